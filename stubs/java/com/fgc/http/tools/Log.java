/*
 * Stand-in for the fgc HTTP file-download library's logger (com.fgc.http.tools.Log).
 * Does: writes an error line to Android's log. Doesn't: anything else.
 */
package com.fgc.http.tools;

public class Log {
	public static void e(String tag, String msg) {
		android.util.Log.e(tag, msg);
	}
}
