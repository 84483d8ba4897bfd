/*
 * Logs info messages under one tag; a null message appears as "null".
 */
package com.evnedor.dianbochizhou.util;

import android.util.Log;

public class Logcat {

	private static final String TAG = "dianbochizhou";

	public static void I(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}
}
