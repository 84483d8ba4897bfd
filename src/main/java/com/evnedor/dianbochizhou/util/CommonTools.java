package com.evnedor.dianbochizhou.util;

import android.os.Build;

public class CommonTools {

	/**
	 * The Android version of the phone, e.g. "4.4.2".
	 */
	public static String getPhoneBanben() {
		return Build.VERSION.RELEASE;
	}
}
