/*
 * Stand-in for the ShareSDK share and sign-in service
 * (cn.sharesdk.onekeyshare.ShareContentCustomizeCallback).
 * Does: lets the app change the params for the chosen platform before OnekeyShare shares.
 */
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
	void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
