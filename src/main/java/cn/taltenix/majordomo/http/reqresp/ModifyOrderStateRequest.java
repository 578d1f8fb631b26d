/*
 * Sends a new order_state for order_id of business b_id to UrlConfig.modifyOrderState() and reads
 * back a GetOrderDetailResponse.
 */
package cn.taltenix.majordomo.http.reqresp;

import cn.taltenix.majordomo.http.UrlConfig;

public class ModifyOrderStateRequest extends BasalRequest<GetOrderDetailResponse> {
    public String b_id;
    public String order_id;
    public int order_state;

    public ModifyOrderStateRequest(String b_id, String order_id, int order_state) {
        super(GetOrderDetailResponse.class, UrlConfig.modifyOrderState());
        // keyseed is preset to order_id, so the shared-field step leaves it alone rather than
        // deriving it from the user ID or phone number.
        this.keyseed = order_id;
        this.order_id = order_id;
        this.b_id = b_id;
        this.order_state = order_state;
    }
}
