/*
 * Stand-in for the Umeng analytics SDK (com.umeng.analytics.MobclickAgent): the page and session
 * reports the screens make. Nothing is recorded or sent; every call does nothing.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	public static void onPageStart(String pageName) {
	}

	public static void onPageEnd(String pageName) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
