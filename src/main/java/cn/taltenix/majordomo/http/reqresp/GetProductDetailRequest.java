/*
 * Same URL, response type and fields as GetOrderDetailRequest, namely UrlConfig.getOrderDetail()
 * with order_id and b_id, so both build identical requests.
 */
package cn.taltenix.majordomo.http.reqresp;

import cn.taltenix.majordomo.http.UrlConfig;

public class GetProductDetailRequest extends BasalRequest<GetOrderDetailResponse> {
    public String order_id;
    public String b_id;

    public GetProductDetailRequest(String order_id, String b_id) {
        super(GetOrderDetailResponse.class, UrlConfig.getOrderDetail());
        this.b_id = b_id;
        this.order_id = order_id;
    }
}
