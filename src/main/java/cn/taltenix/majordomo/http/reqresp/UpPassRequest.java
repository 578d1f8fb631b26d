/*
 * Sends account a_name with oldpass and newpass to UrlConfig.getBizEditPass(); only the base
 * result code, message and count are read back.
 */
package cn.taltenix.majordomo.http.reqresp;

import cn.taltenix.majordomo.http.UrlConfig;

public class UpPassRequest extends BasalRequest<BasalResponse> {
    public String a_name;
    public String oldpass;
    public String newpass;

    /**
     * The arguments follow the field order: account, old value, then new value.
     */
    public UpPassRequest(String a_name, String oldpass, String newpass) {
        super(BasalResponse.class, UrlConfig.getBizEditPass());
        this.a_name = a_name;
        this.oldpass = oldpass;
        this.newpass = newpass;
    }
}
