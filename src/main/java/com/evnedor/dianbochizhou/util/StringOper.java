package com.evnedor.dianbochizhou.util;

import java.util.ArrayList;
import java.util.List;

public class StringOper {

	/**
	 * The first len characters, with "..." when the text was longer.
	 */
	public static String CutStringWithDot(int len, String str) {
		if (str == null || str.length() <= len) {
			return str;
		}
		return str.substring(0, len) + "...";
	}

	/**
	 * A count as digits followed by unit; anything that is not a count shows as 0.
	 */
	public static String getNumString(String num, String unit) {
		String n = num == null ? "" : num.trim();
		if (!n.matches("\\d+")) {
			n = "0";
		}
		return Integer.parseInt(n) + unit;
	}

	/**
	 * The URLs of a comma-separated list, empty entries left out.
	 */
	public static List<String> CutStringWithURL(String urls) {
		List<String> list = new ArrayList<String>();
		if (urls != null) {
			for (String url : urls.split(",")) {
				if (url.trim().length() > 0) {
					list.add(url.trim());
				}
			}
		}
		return list;
	}
}
