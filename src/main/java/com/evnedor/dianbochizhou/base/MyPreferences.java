package com.evnedor.dianbochizhou.base;

import android.content.Context;

/**
 * Which screens have shown their guide overlay, by activity class name.
 */
public class MyPreferences {

	private static final String NAME = "GUIDE";

	public static boolean activityIsGuided(Context context, String className) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE)
				.getBoolean(className, false);
	}

	public static void setIsGuided(Context context, String className) {
		context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit()
				.putBoolean(className, true).commit();
	}
}
