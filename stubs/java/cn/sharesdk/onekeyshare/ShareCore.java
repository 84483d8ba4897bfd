/*
 * Stand-in for the ShareSDK share and sign-in service (cn.sharesdk.onekeyshare.ShareCore).
 * Does: tells which platforms give user info after sign-in (SinaWeibo, QQ, Wechat, the ones
 * the stand-in Platform signs in). Doesn't: anything else.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

public class ShareCore {
	public static boolean canGetUserInfo(Context context, String platform) {
		return SinaWeibo.NAME.equals(platform) || QQ.NAME.equals(platform)
				|| Wechat.NAME.equals(platform);
	}
}
