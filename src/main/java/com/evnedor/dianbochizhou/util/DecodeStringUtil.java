package com.evnedor.dianbochizhou.util;

import java.nio.charset.Charset;

import android.util.Base64;

/**
 * The server sends its text fields Base64-encoded.
 */
public class DecodeStringUtil {

	/**
	 * Base64 text to a UTF-8 string. Text that is not Base64 throws IllegalArgumentException,
	 * and null throws too: callers use that to put their own value in place.
	 */
	public static String DecodeBase64ToUTF8(String str) {
		return new String(Base64.decode(str, Base64.DEFAULT), Charset.forName("UTF-8"));
	}
}
