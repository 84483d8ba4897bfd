package com.evnedor.dianbochizhou.util;

import java.nio.charset.Charset;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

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

	/**
	 * The rows of a JSON array with every field Base64-decoded, as JSON text again.
	 */
	public static String DecodeBase64Rows(String jsonstr) throws JSONException {
		JSONArray rows = new JSONArray(jsonstr);
		for (int i = 0; i < rows.length(); i++) {
			JSONObject row = rows.getJSONObject(i);
			JSONArray keys = row.names();
			for (int j = 0; keys != null && j < keys.length(); j++) {
				row.put(keys.getString(j), DecodeBase64ToUTF8(row.getString(keys.getString(j))));
			}
		}
		return rows.toString();
	}
}
