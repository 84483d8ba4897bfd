/*
 * Stand-in for the XG push service (com.tencent.android.tpush.XGPushClickedResult).
 * Does: carries the custom content of the push message that started an activity.
 * Doesn't: carry the message's title, text or ids.
 */
package com.tencent.android.tpush;

public class XGPushClickedResult {
	private final String customContent;

	XGPushClickedResult(String customContent) {
		this.customContent = customContent;
	}

	public String getCustomContent() {
		return customContent;
	}
}
