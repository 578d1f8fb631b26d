/*
 * Sends account a_name with a new password and a verification code to
 * UrlConfig.getBizUpForgetPass(); only the shared result fields come back.
 */
package cn.taltenix.majordomo.http.reqresp;

import cn.taltenix.majordomo.http.UrlConfig;

public class UpForgetPassRequest extends BasalRequest<BasalResponse> {
    public String a_name;
    public String newpass;
    public String vericode;

    /**
     * The parameter vericodes is stored in the field vericode.
     */
    public UpForgetPassRequest(String a_name, String newpass, String vericodes) {
        super(BasalResponse.class, UrlConfig.getBizUpForgetPass());
        this.a_name = a_name;
        this.newpass = newpass;
        this.vericode = vericodes;
    }
}
