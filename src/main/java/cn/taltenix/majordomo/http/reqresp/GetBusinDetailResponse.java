/*
 * Response for a business's related details: besides the shared result fields, the JSON info
 * object is read into one BusinDetailInfo.
 */
package cn.taltenix.majordomo.http.reqresp;

import cn.taltenix.majordomo.http.model.BusinDetailInfo;

import com.google.api.client.util.Key;

/**
 * 商家关联信息
 *
 */
public class GetBusinDetailResponse extends BasalResponse {

    @Key("info")
    private BusinDetailInfo mBusinDetailInfo;

    public BusinDetailInfo getBusinDetailInfo() {
        return mBusinDetailInfo;
    }

    public void setBusinDetailInfo(BusinDetailInfo mBusinDetailInfo) {
        this.mBusinDetailInfo = mBusinDetailInfo;
    }

    @Override
    public String toString() {
        // Prints only the info object, not the inherited result code, message or count.
        return "GetBusinDetailResponse [mBusinDetailInfo=" + mBusinDetailInfo + "]";
    }
}
