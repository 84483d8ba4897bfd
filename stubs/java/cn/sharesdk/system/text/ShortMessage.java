/*
 * Stand-in for the ShareSDK share and sign-in service (cn.sharesdk.system.text.ShortMessage).
 * Does: the ShortMessage platform, which the stand-in Platform shares to (reporting completion).
 * Doesn't: reach the real service.
 */
package cn.sharesdk.system.text;

import cn.sharesdk.framework.Platform;

public class ShortMessage extends Platform {
	public static final String NAME = "ShortMessage";

	@Override
	public String getName() {
		return NAME;
	}
}
