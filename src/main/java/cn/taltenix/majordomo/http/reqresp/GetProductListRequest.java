/*
 * Paged order-list request that adds order_state under the JSON key order_state, reusing the URL
 * and response of GetUserOrderRequest.
 */
package cn.taltenix.majordomo.http.reqresp;

import com.google.api.client.util.Key;

public class GetProductListRequest extends GetUserOrderRequest {
    @Key("order_state")
    public int order_state;

    public GetProductListRequest(String b_id, int mNowpage, int mPagesize, int order_state) {
        super(b_id, mNowpage, mPagesize);
        this.order_state = order_state;
    }
}
