package com.evnedor.dianbochizhou.util;

import java.lang.reflect.Type;
import java.util.List;

import com.google.gson.Gson;

/**
 * JSON array text to a list of beans.
 */
public class JosnOper {

	/**
	 * @param type the list type, e.g. new TypeToken&lt;List&lt;X&gt;&gt;(){}.getType()
	 */
	public <T> List<T> ConvertJsonToArray(String json, Type type) {
		return new Gson().fromJson(json, type);
	}
}
