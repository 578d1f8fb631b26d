/*
 * Base class for every request in this package. The constructors pass the response class, the URL
 * and an optional method to HttpClientRequest. buildCommFiledsValue fills the shared fields imei,
 * softver, channelid and keyseed from a Context: the device ID comes from TelephonyManager, the
 * version from PackageInfo, the channel from manifest meta-data, and the key seed from
 * DataPreferences or the phone line number. Subclasses add their own public fields, and some
 * preset keyseed in their constructor.
 */
package cn.taltenix.majordomo.http.reqresp;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.taltenix.majordomo.base.network.Lg;
import cn.taltenix.majordomo.base.network.http.HttpClientRequest;
import cn.taltenix.majordomo.base.network.http.HttpClientUrl;
import cn.taltenix.majordomo.data.DataPreferences;

/**
 * HTTP 请求类通用参数封装
 */
public abstract class BasalRequest<RESULT extends BasalResponse> extends HttpClientRequest<RESULT> {

    public String imei;                 // 设备号
    public String softver;              // 版本号
    public String channelid;            // 渠道号
    public String keyseed;              // 加密种子

    public BasalRequest(Class<RESULT> responeClass, HttpClientUrl url) {
        super(responeClass, url);
    }

    public BasalRequest(Class<RESULT> responeClass, HttpClientUrl url, String method) {
        super(responeClass, url, method);
    }

    @Override
    protected void buildCommFiledsValue(Context context) {
        imei = getIMEI(context);
        softver = getSoftver(context);
        channelid = getChannelid(context);
        // Only an empty keyseed is derived, so a value preset by a subclass constructor survives,
        // such as the login name in LoginRequest or order_id in ModifyOrderStateRequest.
        if (TextUtils.isEmpty(keyseed)){
            keyseed = getKeySeed( context);
        }
    }

    /**
     * 获取设备的IMEI号。
     */
    private String getIMEI(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }

    /**
     * 获取版本号
     */
    private String getSoftver(Context context) {
        // Stays "0" if the package lookup throws, because both catch blocks only log.
        String vername = "0";

        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            vername = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Lg.e(TAG, e, "get getSoftver() exception :");
        } catch (Exception e) {
            Lg.e(TAG, e, "get getSoftver() exception :");
        }
        return vername;
    }
    /**
     * 获取渠道号
     */
    public String getChannelid(Context context) {

        String channelid = "0000000";
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Reads the DOMO_CHANNEL meta-data entry. If the application has no meta-data bundle,
            // the resulting exception is caught and "0000000" is returned; if the key is absent,
            // getString yields null.
            channelid = appInfo.metaData.getString("DOMO_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            Lg.e(TAG, e, "get channelid exception :");
        } catch (Exception e) {
            Lg.e(TAG, e, "get channelid exception :");
        }
        return channelid;
    }

    /**
     * Falls back in order: the stored user ID, then the SIM line number, then "0000000000" when
     * both are empty.
     */
    private String getKeySeed(Context context) {
        String mUserno = new DataPreferences(context).getUserID();
        if (TextUtils.isEmpty(mUserno)) {
            TelephonyManager phoneMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            mUserno = phoneMgr.getLine1Number();
            if (TextUtils.isEmpty(mUserno)) {
                mUserno = "0000000000";
            }
        }
        return mUserno;
    }
}
