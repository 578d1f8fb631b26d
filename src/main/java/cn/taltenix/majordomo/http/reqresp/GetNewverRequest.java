/*
 * Version-check request sent to UrlConfig.getNewVersion() and answered with GetNewverReponse,
 * carrying platform, current version, channel and a flag on top of the shared fields.
 */
package cn.taltenix.majordomo.http.reqresp;

import cn.taltenix.majordomo.http.UrlConfig;

/**
 * 版本信息
 *
 */
public class GetNewverRequest extends BasalRequest<GetNewverReponse> {

    public String platform;                // 平台
    public String nowver;                // 当前版本
    public String channel;            // 渠道号
    public String flag;


    /**
     * The argument order is platform, channel, nowver, flag, which differs from the field order,
     * so callers must pass channel second.
     */
    public GetNewverRequest(String platform, String channel, String nowver, String flag) {
        super(GetNewverReponse.class, UrlConfig.getNewVersion());
        this.platform = platform;
        this.channel = channel;
        this.nowver = nowver;
        this.flag = flag;
    }
}
