/*
 * Stand-in for the ShareSDK share and sign-in service (cn.sharesdk.framework.utils.UIHandler).
 * Does: hands a message to the callback on the main thread's looper.
 * Doesn't: anything else.
 */
package cn.sharesdk.framework.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class UIHandler {
	public static boolean sendMessage(Message msg, Handler.Callback callback) {
		return new Handler(Looper.getMainLooper(), callback).sendMessage(msg);
	}
}
