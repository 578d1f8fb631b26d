/*
 * Joins the RoboSpice result and progress callbacks into one listener type for HttpClientResponse
 * results.
 */
package cn.taltenix.majordomo.base.network.http;

import com.octo.android.robospice.request.listener.RequestListener;
import com.octo.android.robospice.request.listener.RequestProgressListener;

public interface HttpRequestListener<RESULT extends HttpClientResponse> extends RequestListener<RESULT>, RequestProgressListener {

}
