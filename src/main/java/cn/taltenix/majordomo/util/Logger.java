/*
 * Logging helpers: tags share a prefix, messages are formatted only when arguments are given, and
 * Bundles are rendered as text.
 */
package cn.taltenix.majordomo.util;

import android.os.Bundle;
import android.util.Log;

/**
 * 日志工具：消息按 String.format 格式化后写入 android.util.Log
 */
public class Logger {

	private static final String PREFIX = "majordomo_";

	/**
	 * e.g. makeLogTag(XListView.class) gives "majordomo_XListView".
	 */
	public static String makeLogTag(Class<?> cls) {
		return PREFIX + cls.getSimpleName();
	}

	public static void d(String tag, String format, Object... args) {
		Log.d(tag, format(format, args));
	}

	public static void v(String tag, String format, Object... args) {
		Log.v(tag, format(format, args));
	}

	public static void e(String tag, String format, Object... args) {
		Log.e(tag, format(format, args));
	}

	/**
	 * 把 Bundle 的键值写成 "prefix{key=value, ...}"，null 写成 "null"
	 */
	public static String buildBundle(String prefix, Bundle bundle) {
		if (bundle == null) {
			return prefix + "null";
		}
		StringBuilder sb = new StringBuilder(prefix).append('{');
		for (String key : bundle.keySet()) {
			// A comma goes before each entry except the first, detected by the builder still
			// ending in '{'; keys a=1 and b=2 under prefix "x" give "x{a=1, b=2}".
			if (sb.charAt(sb.length() - 1) != '{') {
				sb.append(", ");
			}
			sb.append(key).append('=').append(bundle.get(key));
		}
		return sb.append('}').toString();
	}

	private static String format(String format, Object... args) {
		// With no arguments the text is logged as is, so "100%" alone is not parsed as a format.
		return args == null || args.length == 0 ? format : String.format(format, args);
	}
}
