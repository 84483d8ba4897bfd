/*
 * Stand-in for the ShareSDK share and sign-in service (cn.sharesdk.wechat.moments.WechatMoments).
 * Does: the WechatMoments platform, which the stand-in Platform shares to (reporting completion).
 * Doesn't: reach the real service.
 */
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {
	public static final String NAME = "WechatMoments";

	@Override
	public String getName() {
		return NAME;
	}
}
