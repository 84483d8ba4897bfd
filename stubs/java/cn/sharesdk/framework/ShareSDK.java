/*
 * Stand-in for the ShareSDK share and sign-in service (cn.sharesdk.framework.ShareSDK).
 * Does: keeps one Platform object per name (SinaWeibo, QQ, QZone, Wechat, WechatMoments,
 * ShortMessage) for the whole process and hands them out by name.
 * Doesn't: load a platform config, talk to any server, or keep web cookies.
 */
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {
	static Context context;
	private static final Platform[] PLATFORMS = { new SinaWeibo(), new QQ(),
			new QZone(), new Wechat(), new WechatMoments(), new ShortMessage() };

	public static void initSDK(Context ctx) {
		context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
	}

	/** The platform of that name, or null if there is none. */
	public static Platform getPlatform(String name) {
		for (Platform p : PLATFORMS) {
			if (p.getName().equals(name)) {
				return p;
			}
		}
		return null;
	}

	public static Platform[] getPlatformList() {
		return PLATFORMS.clone();
	}

	/** No web cookies are kept, so there is nothing to remove. */
	public static void removeCookieOnAuthorize(boolean remove) {
	}
}
