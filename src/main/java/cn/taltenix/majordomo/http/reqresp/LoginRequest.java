/*
 * Login request that sends name and pass to UrlConfig.userLogin() and is answered with
 * LoginRespone.
 */
package cn.taltenix.majordomo.http.reqresp;

import cn.taltenix.majordomo.http.UrlConfig;

public class LoginRequest extends BasalRequest<LoginRespone> {
    public String name;
    public String pass;

    public LoginRequest(String name, String pass) {
        super(LoginRespone.class, UrlConfig.userLogin());
        // Presetting keyseed to the login name makes buildCommFiledsValue keep it instead of using
        // the stored user ID.
        this.keyseed = name;
        this.name = name;
        this.pass = pass;
    }
}
