/*
 * Stand-in for the ShareSDK share and sign-in service (cn.sharesdk.tencent.qzone.QZone).
 * Does: the QZone platform, which the stand-in Platform shares to (reporting completion).
 * Doesn't: reach the real service.
 */
package cn.sharesdk.tencent.qzone;

import cn.sharesdk.framework.Platform;

public class QZone extends Platform {
	public static final String NAME = "QZone";

	@Override
	public String getName() {
		return NAME;
	}
}
