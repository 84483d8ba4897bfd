/*
 * Stand-in for the ShareSDK share and sign-in service (cn.sharesdk.onekeyshare.OnekeyShare).
 * Does: collects the share content; show() takes the platform the user would pick, named by
 * the system property -Dsharesdk.sharePlatform=NAME (default ShortMessage), passes the content
 * through the customize callback and shares it there, so that platform's listener gets
 * onComplete with the params.
 * Doesn't: show the platform grid or edit page, or post a notification.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.system.text.ShortMessage;

public class OnekeyShare {
	private final Platform.ShareParams params = new Platform.ShareParams();
	private ShareContentCustomizeCallback customizeCallback;

	/** SSO is not offered, so there is nothing to turn off. */
	public void disableSSOWhenAuthorize() {
	}

	/** No notification is posted. */
	public void setNotification(int icon, String title) {
	}

	public void setTitle(String title) {
		params.setTitle(title);
	}

	public void setTitleUrl(String titleUrl) {
		params.setTitleUrl(titleUrl);
	}

	public void setText(String text) {
		params.setText(text);
	}

	public void setImageUrl(String imageUrl) {
		params.setImageUrl(imageUrl);
	}

	public void setUrl(String url) {
		params.setUrl(url);
	}

	public void setSite(String site) {
		params.setSite(site);
	}

	public void setSiteUrl(String siteUrl) {
		params.setSiteUrl(siteUrl);
	}

	public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
		customizeCallback = callback;
	}

	public void show(Context context) {
		Platform platform = ShareSDK.getPlatform(System.getProperty(
				"sharesdk.sharePlatform", ShortMessage.NAME));
		if (customizeCallback != null) {
			customizeCallback.onShare(platform, params);
		}
		platform.share(params);
	}
}
