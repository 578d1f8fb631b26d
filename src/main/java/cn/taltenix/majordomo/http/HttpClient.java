/*
 * Static helpers that build a request object from the caller's input and hand it to the given
 * RequestManager together with a listener. The manager runs the request and reports the
 * LoginRespone or BasalResponse through the listener's callbacks. The helpers return at once and
 * keep no state.
 */
package cn.taltenix.majordomo.http;

import cn.taltenix.majordomo.base.network.http.HttpRequestListener;
import cn.taltenix.majordomo.base.network.http.RequestManager;
import cn.taltenix.majordomo.http.reqresp.BasalResponse;
import cn.taltenix.majordomo.http.reqresp.GetVericodeRequest;
import cn.taltenix.majordomo.http.reqresp.LoginRequest;
import cn.taltenix.majordomo.http.reqresp.LoginRespone;
import cn.taltenix.majordomo.util.Logger;

public class HttpClient {

	private static final String TAG = Logger.makeLogTag(HttpClient.class);
	
    public static void login(RequestManager manager, String userno, String userpass,
    		HttpRequestListener<LoginRespone> listener) {
        LoginRequest request = new LoginRequest(userno, userpass);
        manager.execute(request, listener);
    } 
    public static void getVericode(RequestManager manager, String userno,
    		HttpRequestListener<BasalResponse> listener) {
    	GetVericodeRequest request = new GetVericodeRequest(userno);
        manager.execute(request, listener);
    } 

}
