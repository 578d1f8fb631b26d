/*
 * A RoboSpice listener that only logs: success at debug level, failure at error level, progress
 * ignored, all under a tag built from the runtime class.
 */
package cn.taltenix.majordomo.base.network.http;

import cn.taltenix.majordomo.util.Logger;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestProgress;

/**
 * 只记录日志的请求监听，子类按需覆盖
 */
public class DefaultRequestListener<RESULT extends HttpClientResponse> implements HttpRequestListener<RESULT> {

	/**
	 * getClass() is the runtime subclass, so a DialogRequestListener logs as
	 * majordomo_DialogRequestListener.
	 */
	protected final String TAG = Logger.makeLogTag(getClass());

	@Override
	public void onRequestSuccess(RESULT result) {
		Logger.d(TAG, "onRequestSuccess(%s)", result);
	}

	@Override
	public void onRequestFailure(SpiceException spiceException) {
		Logger.e(TAG, "onRequestFailure(%s)", spiceException);
	}

	@Override
	public void onRequestProgressUpdate(RequestProgress progress) {
	}
}
