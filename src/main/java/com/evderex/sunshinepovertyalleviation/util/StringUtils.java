/*
 * Unwraps callback-style replies: isHasBracket checks for a "(" with a ")" somewhere after it, and
 * deleteBracket cuts the text between them.
 */
package com.evderex.sunshinepovertyalleviation.util;

/**
 * 处理回调形式的返回，如 renderReverse&&renderReverse({...})。
 */
public class StringUtils {

	/** 是否有一对圆括号 */
	public static boolean isHasBracket(String str) {
		return str != null && str.indexOf("(") >= 0 && str.lastIndexOf(")") > str.indexOf("(");
	}

	/** 取第一个"("与最后一个")"之间的内容 */
	public static String deleteBracket(String str) {
		// Expects isHasBracket(str) to be true; for "f({a:(1)})" it returns "{a:(1)}".
		return str.substring(str.indexOf("(") + 1, str.lastIndexOf(")"));
	}
}
