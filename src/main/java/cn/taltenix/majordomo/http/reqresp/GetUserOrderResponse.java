/*
 * Response whose JSON info array is read into a list of UserOrder, one page of orders, while the
 * inherited count field arrives alongside it.
 */
package cn.taltenix.majordomo.http.reqresp;

import cn.taltenix.majordomo.http.model.UserOrder;

import com.google.api.client.util.Key;

import java.util.List;

public class GetUserOrderResponse extends BasalResponse {
    @Key("info")
    private List<UserOrder> mOrderList;

    public List<UserOrder> getOrderList() {
        return mOrderList;
    }

    public void setOrderList(List<UserOrder> mOrderList) {
        this.mOrderList = mOrderList;
    }
}
