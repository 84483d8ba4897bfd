/*
 * Caches the screen width in pixels in a static field; the value stays 0 until getWindowSize runs
 * with an activity.
 */
package com.evnedor.dianbochizhou.util;

import android.app.Activity;
import android.util.DisplayMetrics;

public class WindowsUtils {

	/** Screen width in pixels, set by getWindowSize. */
	public static int width;

	public static void getWindowSize(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		width = dm.widthPixels;
	}
}
