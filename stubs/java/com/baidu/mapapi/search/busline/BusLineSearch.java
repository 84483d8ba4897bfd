package com.baidu.mapapi.search.busline;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PlaceFile;
import com.baidu.mapapi.search.core.SearchResult;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * Stand-in for the Baidu map search service's bus-line search. searchBusLine answers from the
 * data file (see PlaceFile): the line with the uid and whose city starts with the
 * request's city or the other way round ("池州" and "池州市" match). The result goes to the
 * listener on the main thread, after the call returns.
 */
public class BusLineSearch {
	private Handler handler = new Handler(Looper.getMainLooper());
	private OnGetBusLineSearchResultListener listener;

	public static BusLineSearch newInstance() {
		return new BusLineSearch();
	}

	public void setOnGetBusLineSearchResultListener(OnGetBusLineSearchResultListener listener) {
		this.listener = listener;
	}

	public boolean searchBusLine(final BusLineSearchOption option) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetBusLineResult(find(option));
				}
			}
		});
		return true;
	}

	public void destroy() {
		listener = null;
		handler.removeCallbacksAndMessages(null);
	}

	private static BusLineResult find(BusLineSearchOption option) {
		BusLineResult result = new BusLineResult();
		result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		JSONArray lines = PlaceFile.list("buslines");
		for (int i = 0; i < lines.length(); i++) {
			JSONObject line = lines.optJSONObject(i);
			if (line.optString("uid").equals(option.uid)
					&& PlaceFile.sameCity(line.optString("city"), option.city)) {
				JSONArray titles = line.optJSONArray("stations");
				result.stations = new ArrayList<BusLineResult.BusStation>();
				for (int j = 0; titles != null && j < titles.length(); j++) {
					result.stations.add(new BusLineResult.BusStation(titles.optString(j)));
				}
				try {
					SimpleDateFormat time = new SimpleDateFormat("HH:mm");
					result.startTime = time.parse(line.optString("startTime"));
					result.endTime = time.parse(line.optString("endTime"));
				} catch (ParseException e) {
					// a line without its times
				}
				result.error = SearchResult.ERRORNO.NO_ERROR;
				break;
			}
		}
		return result;
	}
}
