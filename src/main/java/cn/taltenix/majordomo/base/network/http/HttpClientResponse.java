/*
 * Base for parsed replies: HttpClientRequest sets the status code and message after Jackson
 * parsing, and isSuccessStatusCode treats any 2xx code as success.
 */
package cn.taltenix.majordomo.base.network.http;

import com.google.api.client.http.HttpStatusCodes;

/**
 * <http 响应基类>，状态码与状态信息取自 HTTP 应答
 */
public class HttpClientResponse {

	protected int mStatusCode;
	protected String mStatusMessage;

	public boolean isSuccessStatusCode() {
		return HttpStatusCodes.isSuccess(mStatusCode);
	}

	public int getStatusCode() {
		return mStatusCode;
	}
}
