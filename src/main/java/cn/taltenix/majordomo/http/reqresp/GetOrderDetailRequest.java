/*
 * Asks UrlConfig.getOrderDetail() for one order's detail, identified by order_id and b_id, and
 * expects a GetOrderDetailResponse.
 */
package cn.taltenix.majordomo.http.reqresp;

import cn.taltenix.majordomo.http.UrlConfig;

public class GetOrderDetailRequest extends BasalRequest<GetOrderDetailResponse> {
    public String order_id;
    public String b_id;

    public GetOrderDetailRequest(String order_id, String b_id) {
        super(GetOrderDetailResponse.class, UrlConfig.getOrderDetail());
        this.b_id = b_id;
        this.order_id = order_id;
    }
}
