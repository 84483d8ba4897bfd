/*
 * Stand-in for the ShareSDK share and sign-in service (cn.sharesdk.sina.weibo.SinaWeibo).
 * Does: the SinaWeibo platform, which the stand-in Platform shares to (reporting completion)
 * and signs the test account in on (see Platform), giving its user data under
 * "name", "avatar_large" and "gender" (m or f).
 * Doesn't: reach the real service.
 */
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

import java.util.HashMap;

public class SinaWeibo extends Platform {
	public static final String NAME = "SinaWeibo";

	@Override
	public String getName() {
		return NAME;
	}

	@Override
	protected HashMap<String, Object> userInfo(String nickname, boolean male, String icon) {
		HashMap<String, Object> res = new HashMap<String, Object>();
		res.put("name", nickname);
		res.put("avatar_large", icon);
		res.put("gender", male ? "m" : "f");
		return res;
	}
}
