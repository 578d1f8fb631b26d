/*
 * Paged order-list request that adds order_type under that JSON key, reusing the URL and response
 * type of GetUserOrderRequest.
 */
package cn.taltenix.majordomo.http.reqresp;

import com.google.api.client.util.Key;

public class GetAllOrderRequest extends GetUserOrderRequest {
    @Key("order_type")
    public int order_type;

    public GetAllOrderRequest(String b_id, int mNowpage, int mPageSize, int order_type) {
        super(b_id, mNowpage, mPageSize);
        this.order_type = order_type;
    }
}
