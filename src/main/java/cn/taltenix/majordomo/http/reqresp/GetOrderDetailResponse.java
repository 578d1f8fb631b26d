/*
 * Response holding a single OrderDetail read from the JSON info field. Five requests in this
 * package share it: order detail, product detail, modify state, notify and the verify-code order.
 */
package cn.taltenix.majordomo.http.reqresp;

import cn.taltenix.majordomo.http.model.OrderDetail;

import com.google.api.client.util.Key;

public class GetOrderDetailResponse extends BasalResponse {
    @Key("info")
    private OrderDetail mOrderDetail;

    public OrderDetail getOrderDetail() {
        return mOrderDetail;
    }

    public void setOrderDetail(OrderDetail mOrderDetail) {
        this.mOrderDetail = mOrderDetail;
    }
}
