/*
 * Paged order list that adds an order_state filter. Unlike GetProductListRequest, this field has
 * no @Key annotation.
 */
package cn.taltenix.majordomo.http.reqresp;

public class GetUserOrderStateRequest extends GetUserOrderRequest {
    public int order_state;

    public GetUserOrderStateRequest(String b_id, int nowpage, int mPagesize, int order_state) {
        super(b_id, nowpage, mPagesize);
        this.order_state = order_state;
    }
}
