/*
 * Logs a network-layer error through android.util.Log, passing the throwable last as Log.e takes
 * it.
 */
package cn.taltenix.majordomo.base.network;

import android.util.Log;

/**
 * 网络层日志
 */
public class Lg {

	public static void e(String tag, Throwable t, String msg) {
		Log.e(tag, msg, t);
	}
}
