/*
 * Request to UrlConfig.notifyOrder() carrying order_id, verify_code, b_id and order_state, all as
 * strings, and answered with an order detail. Here order_state is a String, while
 * ModifyOrderStateRequest sends it as an int.
 */
package cn.taltenix.majordomo.http.reqresp;

import cn.taltenix.majordomo.http.UrlConfig;

public class NotifyOrderRequest extends BasalRequest<GetOrderDetailResponse> {
    public String order_id;
    public String b_id;
    public String order_state;
    public String verify_code;

    /**
     * The argument order is order_id, verify_code, b_id, order_state, which differs from the field
     * order.
     */
    public NotifyOrderRequest(String order_id, String verify_code, String b_id, String order_state) {
        super(GetOrderDetailResponse.class, UrlConfig.notifyOrder());
        this.order_state = order_state;
        this.order_id = order_id;
        this.b_id = b_id;
        this.verify_code = verify_code;
    }
}
