package com.evnedor.dianbochizhou.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTool {

	private static final String[] WEEK_NAMES = { "星期一", "星期二", "星期三", "星期四",
			"星期五", "星期六", "星期天" };

	/**
	 * Time of the last refresh, as pull-to-refresh labels show it.
	 */
	public static String getCurrentTime() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
	}

	public static String getNow() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/**
	 * Minutes since 1970, so that a difference counts the minutes passed.
	 */
	public static int getMinute() {
		return (int) (System.currentTimeMillis() / 60000);
	}

	/**
	 * Today's weekday as the programme lists number it: "1" Monday to "7" Sunday.
	 */
	public static String getDay() {
		return String.valueOf(weekIndex() + 1);
	}

	/**
	 * The weekday of the programme rows' Week field, numbered as getDay.
	 */
	public static String getWeekday() {
		return getDay();
	}

	/**
	 * Today's name as the weekday tabs spell it: "星期一" to "星期天".
	 */
	public static String getWeekDay() {
		return WEEK_NAMES[weekIndex()];
	}

	/** 0 for Monday to 6 for Sunday. */
	private static int weekIndex() {
		return (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;
	}

	public static boolean isEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}

	/**
	 * An 11-digit mobile number starting with 1.
	 */
	public static boolean isPhone(String str) {
		return str != null && str.matches("1\\d{10}");
	}

	/**
	 * A password of 6 to 16 characters.
	 */
	public static boolean isPwd(String str) {
		return str != null && str.length() >= 6 && str.length() <= 16;
	}
}
