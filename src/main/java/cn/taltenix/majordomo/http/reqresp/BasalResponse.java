/*
 * Common response shape: @Key maps the JSON fields resultcode, message and count onto protected
 * fields that subclasses inherit, and success is judged from the result code alone.
 */
package cn.taltenix.majordomo.http.reqresp;

import cn.taltenix.majordomo.base.network.http.HttpClientResponse;

import com.google.api.client.util.Key;

/**
 * Http 响应通用类
 */
public class BasalResponse extends HttpClientResponse {
    public final static String RESULTCODE_SUCCESS = "00000";
    public final static String MESSAGE_SUCCESS = "success";

    @Key("resultcode")
    protected String mResultCode;
    @Key("message")
    protected String mMessage;
    @Key("count")
    protected int mCount;

    /**
     * 是否成功
     */
    public boolean isSuccess() {
        // Calling equals on the constant means a null or missing resultcode gives false rather
        // than throwing, and only the exact string "00000" counts as success.
        return RESULTCODE_SUCCESS.equals(mResultCode);
    }

    public String getResultcode() {
        return mResultCode;
    }

    public String getMessage() {
        return mMessage;
    }

    public int getCount() {
        return mCount;
    }

    @Override
    public String toString() {
        // Also prints the status code and message inherited from HttpClientResponse.
        return "BasalResponse [mResultCode=" + mResultCode + ", mMessage=" + mMessage + ", mCount=" + mCount + ", mStatusCode=" + mStatusCode + ", mStatusMessage=" + mStatusMessage
                + ", isSuccess()=" + isSuccess() + ", isSuccessStatusCode()=" + isSuccessStatusCode() + "]";
    }
}
