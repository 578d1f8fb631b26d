/*
 * Paged order list for business b_id at UrlConfig.getGetOrderList(), answered with
 * GetUserOrderResponse. Three subclasses in this package add a filter field on top of b_id,
 * nowpage and pagesize.
 */
package cn.taltenix.majordomo.http.reqresp;

import cn.taltenix.majordomo.http.UrlConfig;

public class GetUserOrderRequest extends BasalRequest<GetUserOrderResponse> {
    public String b_id;
    public int nowpage;
    public int pagesize;

    public GetUserOrderRequest(String b_id, int mNowpage, int mPagesize) {
        super(GetUserOrderResponse.class, UrlConfig.getGetOrderList());
        this.b_id = b_id;
        this.nowpage = mNowpage;
        this.pagesize = mPagesize;
    }
}
