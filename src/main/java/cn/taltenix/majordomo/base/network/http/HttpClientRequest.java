/*
 * Runs one HTTP call for RoboSpice. Public fields of the concrete request become parameters, sent
 * in the query for GET and as a form body otherwise. The JSON reply is parsed into RESULT, and the
 * HTTP status is copied in. Subclasses fill shared fields in buildCommFiledsValue, which runs
 * through attachContext before loading.
 */
package cn.taltenix.majordomo.base.network.http;

import android.content.Context;

import cn.taltenix.majordomo.util.Logger;

import com.google.api.client.http.GenericUrl;
import com.google.api.client.http.HttpMethods;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpResponse;
import com.google.api.client.http.UrlEncodedContent;
import com.google.api.client.json.JsonObjectParser;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.client.util.Key;
import com.octo.android.robospice.request.googlehttpclient.GoogleHttpClientSpiceRequest;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * <http 请求基类>：把请求的 public 字段（有 @Key 时用其名称）作为表单参数发往 url，
 * 并把 JSON 应答解析成 RESULT
 */
public abstract class HttpClientRequest<RESULT extends HttpClientResponse> extends GoogleHttpClientSpiceRequest<RESULT> {

	protected static final String TAG = Logger.makeLogTag(HttpClientRequest.class);

	private final HttpClientUrl mUrl;
	private final String mMethod;
	/**
	 * -1 keeps the client's default read timeout; any value of 0 or more is applied to the
	 * request.
	 */
	private int mReadTimeout = -1;

	public HttpClientRequest(Class<RESULT> clazz, HttpClientUrl url) {
		this(clazz, url, HttpMethods.POST);
	}

	public HttpClientRequest(Class<RESULT> clazz, HttpClientUrl url, String method) {
		super(clazz);
		mUrl = url;
		mMethod = method;
	}

	/**
	 * 填写每个请求都带的公共字段，发送前由执行请求的服务调用
	 */
	protected void buildCommFiledsValue(Context context) {
	}

	/**
	 * HttpClientService 在请求入队时交给它 Context
	 */
	public void attachContext(Context context) {
		buildCommFiledsValue(context);
	}

	public void setReadTimeout(int readTimeout) {
		mReadTimeout = readTimeout;
	}

	@Override
	public RESULT loadDataFromNetwork() throws Exception {
		Map<String, Object> params = new LinkedHashMap<String, Object>();
		// getFields lists public fields only, inherited ones included, so protected or private
		// state is never sent.
		for (Field field : getClass().getFields()) {
			Object value = field.get(this);
			// Static constants are skipped, and so are null fields, so a field left unset is left
			// out of the request.
			if (Modifier.isStatic(field.getModifiers()) || value == null) {
				continue;
			}
			Key key = field.getAnnotation(Key.class);
			// An @Key with its own value renames the parameter, e.g. @Key("t_id") on a field tid
			// sends t_id; with no @Key, or the "##default" value, the field name is used.
			params.put(key == null || "##default".equals(key.value()) ? field.getName() : key.value(), value);
		}
		HttpRequest request;
		if (HttpMethods.GET.equals(mMethod)) {
			// The shared URL is cloned so that adding the parameters does not change mUrl for
			// later calls.
			GenericUrl url = mUrl.clone();
			url.putAll(params);
			request = getHttpRequestFactory().buildGetRequest(url);
		} else {
			request = getHttpRequestFactory().buildRequest(mMethod, mUrl, new UrlEncodedContent(params));
		}
		if (mReadTimeout >= 0) {
			request.setReadTimeout(mReadTimeout);
		}
		request.setParser(new JsonObjectParser(new JacksonFactory()));
		Logger.d(TAG, "%s %s %s", mMethod, mUrl, params);
		HttpResponse response = request.execute();
		RESULT result = response.parseAs(getResultType());
		result.mStatusCode = response.getStatusCode();
		result.mStatusMessage = response.getStatusMessage();
		return result;
	}
}
