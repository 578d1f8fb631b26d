/*
 * Sends verify_code and b_id to UrlConfig.upOrderByCoupon() and reads back a
 * GetOrderDetailResponse.
 */
package cn.taltenix.majordomo.http.reqresp;

import cn.taltenix.majordomo.http.UrlConfig;

public class UpOrderRequest extends BasalRequest<GetOrderDetailResponse> {
    public String b_id;
    public String verify_code;

    /**
     * verify_code comes first in the arguments, as in GetTicketRequest.
     */
    public UpOrderRequest(String verify_code, String b_id) {
        super(GetOrderDetailResponse.class, UrlConfig.upOrderByCoupon());
        this.b_id = b_id;
        this.verify_code = verify_code;
    }
}
