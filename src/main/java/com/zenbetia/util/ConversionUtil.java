/*
 * Formats a date as text with a SimpleDateFormat built per call.
 */
package com.zenbetia.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ConversionUtil {

	public static String date2String(Date date, String pattern) {
		return new SimpleDateFormat(pattern).format(date);
	}
}
