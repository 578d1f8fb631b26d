/*
 * Response for the new-version query: the shared result fields plus an info object read as
 * PlatFormInfo, with a getter and setter.
 */
package cn.taltenix.majordomo.http.reqresp;

import cn.taltenix.majordomo.http.model.PlatFormInfo;

import com.google.api.client.util.Key;

public class GetNewverReponse extends BasalResponse {
    @Key("info")
    private PlatFormInfo newversion;

    public PlatFormInfo getNewversion() {
        return newversion;
    }

    public void setNewversion(PlatFormInfo newversion) {
        this.newversion = newversion;
    }
}
