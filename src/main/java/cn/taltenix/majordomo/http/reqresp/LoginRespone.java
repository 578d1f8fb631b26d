/*
 * Login response that reads the JSON info object into a LoginInfo, reached through getInfo and
 * setInfo.
 */
package cn.taltenix.majordomo.http.reqresp;

import cn.taltenix.majordomo.http.model.LoginInfo;

import com.google.api.client.util.Key;

public class LoginRespone extends BasalResponse {
    @Key("info")
    protected LoginInfo Info;

    public LoginInfo getInfo() {
        return Info;
    }

    public void setInfo(LoginInfo info) {
        Info = info;
    }

}
