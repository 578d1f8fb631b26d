/*
 * A GenericUrl parsed from an already encoded string; GET requests clone it before adding
 * parameters.
 */
package cn.taltenix.majordomo.base.network.http;

import com.google.api.client.http.GenericUrl;

/**
 * <http 请求地址>
 */
public class HttpClientUrl extends GenericUrl {

	public HttpClientUrl(String encodedUrl) {
		super(encodedUrl);
	}
}
