/*
 * Requests a verification code for account a_name from UrlConfig.getBizVerifyCode(); only the base
 * result fields are read back.
 */
package cn.taltenix.majordomo.http.reqresp;

import cn.taltenix.majordomo.http.UrlConfig;

public class GetVericodeRequest extends BasalRequest<BasalResponse> {

    public String a_name;

    public GetVericodeRequest(String name) {
        super(BasalResponse.class, UrlConfig.getBizVerifyCode());
        this.a_name = name;
    }
}
