/*
 * Stand-in for the ShareSDK share and sign-in service (cn.sharesdk.wechat.friends.Wechat).
 * Does: the Wechat platform, which the stand-in Platform shares to (reporting completion)
 * and signs the test account in on (see Platform), giving its user data under
 * "nickname", "headimgurl" and "sex" (1 or 2).
 * Doesn't: reach the real service.
 */
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

import java.util.HashMap;

public class Wechat extends Platform {
	public static final String NAME = "Wechat";

	@Override
	public String getName() {
		return NAME;
	}

	@Override
	protected HashMap<String, Object> userInfo(String nickname, boolean male, String icon) {
		HashMap<String, Object> res = new HashMap<String, Object>();
		res.put("nickname", nickname);
		res.put("headimgurl", icon);
		res.put("sex", male ? "1" : "2");
		return res;
	}
}
