package com.zenbetia.util;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

public class DateUtil implements Serializable {
	/**
	 * get last date of specified month by year and month
	 * @param year
	 * @param month
	 * @return
	 */
	public static String getLastDateOfMonth(int year, int month) {
		// Month is not range-checked; any value other than 2, 4, 6, 9 or 11 yields 31. The day is
		// at least 28, so it never needs padding. Example: (2024, 2) gives "2024-02-29".
		int lastDay = 31;
		if (month == 4 || month == 6 || month == 9 || month == 11) {
			lastDay = 30;
		}
		if (month == 2) {
			if (isLeapYear(year)) {
				lastDay = 29;
			} else {
				lastDay = 28;
			}
		}
		StringBuffer result = new StringBuffer();
		result.append(year).append("-")
		      .append(month >= 10 ? month : ("0" + month))
		      .append("-").append(lastDay);
		return result.toString();
	}

	/**
	 * get days count of specified month
	 * @param year
	 * @param month
	 * @return
	 */
	public static int getDayCountOfMonth(int year, int month) {
		int dayCount = 31;
		if (month == 4 || month == 6 || month == 9 || month == 11) {
			dayCount = 30;
		}
		if (month == 2) {
			if (isLeapYear(year)) {
				dayCount = 29;
			} else {
				dayCount = 28;
			}
		}
		return dayCount;
	}

	/**
	 * judge the specified year is or not a leap year
	 * @param year
	 * @return
	 */
	public static boolean isLeapYear(int year) {
		// Example: 1900 is not a leap year, but 2000 is.
		return ((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0));
	}

	/**
	 * auto truncate date
	 * @param value input value
	 * @return return truncated value
	 */
	public static Object autoTruncateDate(Object value) {
		Object result = value;
		if (value != null && !(value.toString().trim().equals(""))) {
			// Assumes the "yyyy-MM-dd HH:mm:ss" layout that java.sql.Timestamp prints with a
			// trailing ".0". "2020-01-05 00:00:00.0" becomes "2020-01-05"; other times are cut to
			// whole seconds. Shorter values are returned unchanged.
			if (value.toString().length() >= 19) {
				String temp = value.toString().substring(11);
				if (temp.equals("00:00:00.0") || temp.equals("00:00:00")) {
					return value.toString().substring(0, 10);
				} else {
					return value.toString().substring(0, 19);
				}
			}
		}
		return result;
	}

	/**
	 * convert date to date range
	 * @param d1 start date
	 * @param d2 end date
	 * @return date range
	 */
	public static Calendar[] wrap(Date d1, Date d2) {
		Calendar c1 = Calendar.getInstance();
		c1.setTime(d1);
		Calendar c2 = Calendar.getInstance();
		c2.setTime(d2);
		return new Calendar[] {c1, c2};
	}
}
