/*
 * Formats epoch milliseconds in the default time zone, with a new SimpleDateFormat on each call.
 */
package cn.taltenix.majordomo.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

	/**
	 * 毫秒时间格式化为 "yyyy.MM.dd"
	 */
	public static String formatdateDot(long millis) {
		return new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(new Date(millis));
	}
}
