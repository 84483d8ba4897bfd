package com.evnedor.dianbochizhou.util;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;

/**
 * JSON replies to beans.
 */
public class JosnOper {

	/**
	 * @param type the list type, e.g. new TypeToken&lt;List&lt;X&gt;&gt;(){}.getType()
	 */
	public <T> List<T> ConvertJsonToArray(String json, Type type) {
		return new Gson().fromJson(json, type);
	}

	/**
	 * The change marker of a CompareAPI reply, {"CompareList":[{"RandomNum":…}]}, or null when
	 * the server has nothing to compare.
	 */
	public String GetCompareMarker(String reply) throws JSONException {
		String jsonstr = new JSONObject(reply).getString("CompareList");
		if (!HttpUtils.isJson(jsonstr) || jsonstr.indexOf("-1") > -1) {
			return null;
		}
		return new JSONArray(DecodeStringUtil.DecodeBase64Rows(jsonstr)).getJSONObject(0)
				.getString("RandomNum");
	}
}
