/*
 * Shows a short toast from either a text or a string resource id, making a new Toast on each call.
 */
package cn.taltenix.majordomo.util;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {

	public static void show(Context context, CharSequence text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static void show(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}
}
