/*
 * A SpiceManager bound to a given SpiceService class; HttpClient hands its requests to one of
 * these.
 */
package cn.taltenix.majordomo.base.network.http;

import com.octo.android.robospice.SpiceManager;
import com.octo.android.robospice.SpiceService;

/**
 * <http 网络请求管理器>
 */
public class RequestManager extends SpiceManager {

	public RequestManager( Class<? extends SpiceService> spiceServiceClass) {
		super(spiceServiceClass);
	}

}
