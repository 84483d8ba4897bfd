/*
 * Stand-in for the ShareSDK share and sign-in service (cn.sharesdk.tencent.qq.QQ).
 * Does: the QQ platform, which the stand-in Platform shares to (reporting completion)
 * and signs the test account in on (see Platform), giving its user data under
 * "nickname", "figureurl_qq_2" and "gender" (男 or 女).
 * Doesn't: reach the real service.
 */
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

import java.util.HashMap;

public class QQ extends Platform {
	public static final String NAME = "QQ";

	@Override
	public String getName() {
		return NAME;
	}

	@Override
	protected HashMap<String, Object> userInfo(String nickname, boolean male, String icon) {
		HashMap<String, Object> res = new HashMap<String, Object>();
		res.put("nickname", nickname);
		res.put("figureurl_qq_2", icon);
		res.put("gender", male ? "男" : "女");
		return res;
	}
}
