/*
 * Static string helpers: null-to-empty conversion, float formatting and rounding to a chosen
 * number of decimals, character checks, suffix extraction and integer parsing, with parse failures
 * logged under TAG.
 */
package cn.taltenix.majordomo.util;

import android.text.TextUtils;

import java.text.DecimalFormat;

public class StringUtils {
	private static final String TAG = Logger.makeLogTag(StringUtils.class);

	/**
	 * Null and empty input both return the empty string, so callers can concatenate the result
	 * directly.
	 */
	public static String getNonNullString(String obj) {
		return TextUtils.isEmpty(obj) ? "" : obj;
	}

	public static String getNonNullString(Long obj) {
		return obj == null ? "" : obj.toString();
	}

	public static String getNonNullString(Integer obj) {
		return obj == null ? "" : obj.toString();
	}

	public static String getNonNullString(Float obj) {
		return obj == null ? "" : obj.toString();
	}

	public static String getNonNullString(Double obj) {
		return obj == null ? "" : obj.toString();
	}

	/**
	 * 计算数字的英文字符
	 */
	public static String int2MoreChar(int flag) {
		String letter = "";
		char c;
		// Flags above 25 give one 'A' per full 26 and then the letter for the remainder, e.g. 27
		// gives one 'A', then 27 % 26 = 1 → 'B', so "AB"; negative flags return the empty string.
		if (flag >= 0) {
			if (flag > 25) {
				for (int i = 0; i < (flag / 26); i++)
					letter += "A";
				flag %= 26;
			}
			c = (char) (flag + 65);
			letter += c;
		}
		return letter;
	}

	/**
	 * 将字符串数组转为字符串
	 */
	public static String strArray2Str(String[] arr) {
		// Elements are joined with no separator, null and empty elements are skipped, and a null
		// array yields the empty string.
		StringBuffer sb = new StringBuffer();
		if (arr != null) {
			for (String s : arr) {
				if (!TextUtils.isEmpty(s)) {
					sb.append(s);
				}
			}
			return sb.toString();
		} else {
			return sb.toString();
		}
	}

	/**
	 * 格式化浮点数
	 * 
	 * @param i
	 *            保留几位小数
	 */
	public static String formatFloat2Str(int i, float flo) {
		DecimalFormat df;
		// Only 1 and 2 get decimals; any other count formats with none, and '#' drops trailing
		// zeros, so 3.0f with i = 2 gives "3".
		switch (i) {
		case 1:
			df = new DecimalFormat("######.#");
			break;
		case 2:
			df = new DecimalFormat("######.##");
			break;
		default:
			df = new DecimalFormat("######");
			break;
		}
		return df.format(flo);
	}

	public static double formatFloat2Double(int i, float flo) {
		// Rounds by scaling: i = 2 and 1.236f give round(123.6) = 124, then 124 / 100 = 1.24.
		double pow = Math.pow(10, i);
		long num = Math.round(flo * pow);
		return num / pow;
	}

	/**
	 * 判断输入字符串是不是有数字和字母组成
	 * 
	 * @param test
	 *            待比较的字符串
	 * @return 如果字符串由数字和字母组成，则返回true, 否则返回false
	 */
	public static boolean isNumOrLetter(String test) {
		// True only if every character is an ASCII digit or letter; the loop stops at the first
		// other character, and null or empty input returns false.
		if (!TextUtils.isEmpty(test)) {
			// 遍历输入字符串中的字符是不是由数字和字母组成，不满足则返回false
			boolean flag = false;
			for (int i = 0; i < test.length(); i++) {
				char character = test.charAt(i);
				if (character >= '0' && character <= '9' // '0'---'9'
						|| character >= 'A' && character <= 'Z' // 'A'---'Z'
						|| character >= 'a' && character <= 'z') // 'a'---'z'
				{
					flag = true;
				} else {
					flag = false;
				}
				if (!flag) {
					break;
				}
			}
			return flag;
		} else {
			return false;
		}

	}

	public static String getLastNumStr(String str, int n) {
		if (str == null) {
			return "";
		} else if (str.length() < n) {
			return str;
		} else {
			return str.substring(str.length() - n);
		}
	}

	public static int strToInt(String s) {
		// Integer.MIN_VALUE is returned for null, empty or non-digit input (a leading '-' counts
		// as non-digit) and for values too large for int, whose exception is caught and logged.
		int i = Integer.MIN_VALUE;
		if (!TextUtils.isEmpty(s) && TextUtils.isDigitsOnly(s)) {
			try {
				i = Integer.valueOf(s);
			} catch (Exception e) {
				Logger.e(TAG, "strToInt(String " + s + "):%s", e.getMessage());
			}
		}
		return i;
	}
}
