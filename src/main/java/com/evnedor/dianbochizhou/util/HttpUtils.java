package com.evnedor.dianbochizhou.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Requests to the app's server, all over HttpURLConnection. Bodies are read as UTF-8.
 */
public class HttpUtils {

	private static final int CONNECT_TIMEOUT = 10000;
	private static final int READ_TIMEOUT = 20000;

	/**
	 * GET; any failure gives null, for callers running in a plain thread.
	 */
	public static String GetJsonStrByURL(String url) {
		try {
			return GetJsonStrByURL2(url);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * GET; failures reach the caller, whose catches tell timeouts from other network errors.
	 */
	public static String GetJsonStrByURL2(String url) throws IOException {
		return request(url, "GET", null);
	}

	public static String GetJsonStrByURL3(String url) throws IOException {
		return GetJsonStrByURL2(url);
	}

	/**
	 * POST of a form (UTF-8 URL-encoded) to url, which may carry its own query as well.
	 */
	public static String sendPOSTRequest(String url, Map<String, String> form)
			throws IOException {
		StringBuilder body = new StringBuilder();
		for (Map.Entry<String, String> e : form.entrySet()) {
			if (body.length() > 0) {
				body.append('&');
			}
			body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=');
			if (e.getValue() != null) {
				body.append(URLEncoder.encode(e.getValue(), "UTF-8"));
			}
		}
		return request(url, "POST", body.toString());
	}

	/**
	 * POST with the parameters in the url; any failure gives null.
	 */
	public static String executeHttpPost(String url) {
		try {
			return request(url, "POST", "");
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * True when the text is a JSON object or array.
	 */
	public static boolean isJson(String str) {
		if (str == null) {
			return false;
		}
		try {
			Object value = new JSONTokener(str).nextValue();
			return value instanceof JSONObject || value instanceof JSONArray;
		} catch (Exception e) {
			return false;
		}
	}

	private static String request(String url, String method, String body)
			throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(CONNECT_TIMEOUT);
			conn.setReadTimeout(READ_TIMEOUT);
			conn.setRequestMethod(method);
			if (body != null) {
				byte[] data = body.getBytes("UTF-8");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type",
						"application/x-www-form-urlencoded; charset=UTF-8");
				conn.setFixedLengthStreamingMode(data.length);
				OutputStream out = conn.getOutputStream();
				out.write(data);
				out.close();
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			int n;
			while ((n = in.read(b)) != -1) {
				buf.write(b, 0, n);
			}
			in.close();
			return buf.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}
}
