/*
 * A Jackson-based RoboSpice service that, as each request is added, gives HttpClientRequest
 * instances the service as their Context.
 */
package cn.taltenix.majordomo.http;

import cn.taltenix.majordomo.base.network.http.HttpClientRequest;

import com.octo.android.robospice.Jackson2GoogleHttpClientSpiceService;
import com.octo.android.robospice.request.CachedSpiceRequest;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.Set;

/**
 * 执行 http 请求的 RoboSpice 服务，请求入队时把服务的 Context 交给它
 */
public class HttpClientService extends Jackson2GoogleHttpClientSpiceService {

	@Override
	public void addRequest(CachedSpiceRequest<?> request, Set<RequestListener<?>> listRequestListener) {
		// Attaching comes before super.addRequest, so common fields are set before the request can
		// run; other request types pass through unchanged.
		if (request.getSpiceRequest() instanceof HttpClientRequest) {
			((HttpClientRequest<?>) request.getSpiceRequest()).attachContext(this);
		}
		super.addRequest(request, listRequestListener);
	}
}
