/*
 * Stand-in for the XG push service (com.tencent.android.tpush.XGPushManager).
 * Does: registration and unregistration always succeed. onActivityStarted returns a click
 * result when the activity was opened from a push, that is when its intent carries the string
 * extra "tpush.customContent" (the push's custom content, e.g. {"PageUrl":...,"Title":...}
 * or {"newsGuid":...}); the extra is then taken off the intent, so one click is reported once.
 * Otherwise it returns null.
 * Doesn't: connect to a push server, receive or show messages, or report statistics
 * (onActivityStoped does nothing).
 */
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class XGPushManager {
	private static final String EXTRA_CUSTOM_CONTENT = "tpush.customContent";

	public static void registerPush(Context context) {
	}

	public static void unregisterPush(Context context) {
	}

	public static XGPushClickedResult onActivityStarted(Activity activity) {
		Intent intent = activity.getIntent();
		if (intent == null || !intent.hasExtra(EXTRA_CUSTOM_CONTENT)) {
			return null;
		}
		String content = intent.getStringExtra(EXTRA_CUSTOM_CONTENT);
		intent.removeExtra(EXTRA_CUSTOM_CONTENT);
		return new XGPushClickedResult(content);
	}

	public static void onActivityStoped(Activity activity) {
	}
}
