package com.baidu.mapapi.search.core;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * Part of the stand-in for the Baidu map search service (not an SDK class): the data file that
 * answers the searches. Its path is the setting -Dbaidu.data (Java system property), default
 * stubs/baidu/places.json relative to the working directory. It is a UTF-8 JSON object:
 * "pois": [{"name", "address", "tag", "lat", "lng"}] for the nearby place search (the keyword is
 * matched against name and tag; a bus stop's address lists its lines, "1路;2路", as Baidu gives
 * it), and "buslines": [{"uid", "name", "city", "startTime", "endTime" ("HH:mm"), "stations":
 * [titles]}] for the in-city and bus-line searches. The file is read at each search; a missing or
 * broken file finds nothing.
 */
public class PlaceFile {
	public static JSONArray list(String name) {
		String path = System.getProperty("baidu.data", "stubs/baidu/places.json");
		try {
			InputStream in = new FileInputStream(path);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			in.close();
			JSONArray list = new JSONObject(out.toString("UTF-8")).optJSONArray(name);
			return list != null ? list : new JSONArray();
		} catch (Exception e) {
			System.err.println("baidu stand-in: cannot read " + path + ": " + e);
			return new JSONArray();
		}
	}

	/** Whether a line's city is the request's, one starting with the other ("池州" and "池州市" match). */
	public static boolean sameCity(String city, String requested) {
		return city.startsWith(requested) || requested.startsWith(city);
	}
}
