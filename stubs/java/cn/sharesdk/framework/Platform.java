/*
 * Stand-in for the ShareSDK share and sign-in service (cn.sharesdk.framework.Platform).
 * Does: share(params) reports onComplete to the listener with a copy of the params given.
 * showUser(...) signs in the local test account named by the system property
 *   -Dsharesdk.testAccount=USERID,NICKNAME,GENDER,ICONURL   (GENDER m or f)
 * on the platforms that offer sign-in (SinaWeibo, QQ, Wechat): the account's id goes to
 * getDb().getUserId(), isValid() turns true, and onComplete gets the user data under the keys
 * each platform's own user info uses. Without the property, or on another platform, showUser
 * reports onCancel. removeAccount() signs out. Listeners are called at once on the caller's
 * thread.
 * Doesn't: reach any platform, open a sign-in page, upload images or use SSO.
 */
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;

public abstract class Platform {
	private static final int ACTION_USER_INFOR = 8;
	private static final int ACTION_SHARE = 9;

	private PlatformActionListener listener;
	private final PlatformDb db = new PlatformDb();

	public abstract String getName();

	/**
	 * The user data of a signed-in account as this platform's user info names it, or null when
	 * the platform offers no sign-in.
	 */
	protected HashMap<String, Object> userInfo(String nickname, boolean male, String icon) {
		return null;
	}

	public Context getContext() {
		return ShareSDK.context;
	}

	public PlatformDb getDb() {
		return db;
	}

	public boolean isValid() {
		return db.getUserId() != null;
	}

	public void removeAccount() {
		db.userId = null;
	}

	public void setPlatformActionListener(PlatformActionListener l) {
		listener = l;
	}

	/** SSO is not offered, so the choice changes nothing. */
	public void SSOSetting(boolean disable) {
	}

	public void share(ShareParams params) {
		if (listener != null) {
			listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>(params.map));
		}
	}

	public void showUser(String account) {
		String setting = System.getProperty("sharesdk.testAccount");
		String[] a = setting == null ? new String[0] : setting.split(",", 4);
		HashMap<String, Object> res = a.length < 4 ? null
				: userInfo(a[1], "m".equals(a[2]), a[3]);
		if (res == null) {
			if (listener != null) {
				listener.onCancel(this, ACTION_USER_INFOR);
			}
			return;
		}
		db.userId = a[0];
		if (listener != null) {
			listener.onComplete(this, ACTION_USER_INFOR, res);
		}
	}

	/** The content of one share, kept under the names of its setters. */
	public static class ShareParams {
		final HashMap<String, Object> map = new HashMap<String, Object>();

		public void setTitle(String title) {
			map.put("title", title);
		}

		public void setTitleUrl(String titleUrl) {
			map.put("titleUrl", titleUrl);
		}

		public void setText(String text) {
			map.put("text", text);
		}

		public void setImageUrl(String imageUrl) {
			map.put("imageUrl", imageUrl);
		}

		public void setImagePath(String imagePath) {
			map.put("imagePath", imagePath);
		}

		public void setSite(String site) {
			map.put("site", site);
		}

		public void setSiteUrl(String siteUrl) {
			map.put("siteUrl", siteUrl);
		}

		public void setUrl(String url) {
			map.put("url", url);
		}

		public void setShareType(int shareType) {
			map.put("shareType", shareType);
		}
	}
}
