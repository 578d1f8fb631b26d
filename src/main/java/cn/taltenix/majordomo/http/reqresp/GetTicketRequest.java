/*
 * Looks up a coupon by verify_code and b_id at UrlConfig.getCouponByVerify(). Its response type,
 * GetTicketResponse, comes from the model package rather than this one.
 */
package cn.taltenix.majordomo.http.reqresp;

import cn.taltenix.majordomo.http.UrlConfig;
import cn.taltenix.majordomo.http.model.GetTicketResponse;

public class GetTicketRequest extends BasalRequest<GetTicketResponse> {
    public String b_id;
    public String verify_code;

    /**
     * verify_code comes first in the arguments even though b_id is assigned first.
     */
    public GetTicketRequest(String verify_code, String b_id) {
        super(GetTicketResponse.class, UrlConfig.getCouponByVerify());
        this.b_id = b_id;
        this.verify_code = verify_code;
    }
}
