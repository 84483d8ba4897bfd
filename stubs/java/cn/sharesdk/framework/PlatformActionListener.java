/*
 * Stand-in for the ShareSDK share and sign-in service (cn.sharesdk.framework.PlatformActionListener).
 * Does: the callback shape the stand-in Platform reports to. Doesn't: anything else.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
	void onComplete(Platform platform, int action, HashMap<String, Object> res);

	void onError(Platform platform, int action, Throwable t);

	void onCancel(Platform platform, int action);
}
