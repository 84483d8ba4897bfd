package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PlaceFile;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the Baidu map search service's place search. searchNearby answers from the data
 * file (see PlaceFile): the places whose name or tag contains the keyword and whose great-circle
 * distance from the centre is within the radius, nearest first, at most one page. searchInCity
 * answers with the bus lines of the data file whose name contains the keyword and whose city
 * matches (PlaceFile.sameCity), each with its uid. The result goes to the listener on the main
 * thread, after the call returns.
 */
public class PoiSearch {
	private Handler handler = new Handler(Looper.getMainLooper());
	private OnGetPoiSearchResultListener listener;

	public static PoiSearch newInstance() {
		return new PoiSearch();
	}

	public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
		this.listener = listener;
	}

	public boolean searchNearby(final PoiNearbySearchOption option) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetPoiResult(nearby(option));
				}
			}
		});
		return true;
	}

	public boolean searchInCity(final PoiCitySearchOption option) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetPoiResult(inCity(option));
				}
			}
		});
		return true;
	}

	public void destroy() {
		listener = null;
		handler.removeCallbacksAndMessages(null);
	}

	private static PoiResult nearby(final PoiNearbySearchOption option) {
		JSONArray pois = PlaceFile.list("pois");
		List<PoiInfo> found = new ArrayList<PoiInfo>();
		for (int i = 0; i < pois.length(); i++) {
			JSONObject o = pois.optJSONObject(i);
			if (!o.optString("name").contains(option.keyword)
					&& !o.optString("tag").contains(option.keyword)) {
				continue;
			}
			PoiInfo info = new PoiInfo();
			info.name = o.optString("name");
			info.address = o.optString("address");
			info.location = new LatLng(o.optDouble("lat"), o.optDouble("lng"));
			if (distance(option.location, info.location) <= option.radius) {
				found.add(info);
			}
		}
		Collections.sort(found, new Comparator<PoiInfo>() {
			@Override
			public int compare(PoiInfo a, PoiInfo b) {
				return Double.compare(distance(option.location, a.location),
						distance(option.location, b.location));
			}
		});
		return result(new ArrayList<PoiInfo>(found.subList(0, Math.min(found.size(), option.pageCapacity))));
	}

	private static PoiResult inCity(PoiCitySearchOption option) {
		JSONArray lines = PlaceFile.list("buslines");
		List<PoiInfo> found = new ArrayList<PoiInfo>();
		for (int i = 0; i < lines.length(); i++) {
			JSONObject line = lines.optJSONObject(i);
			if (line.optString("name").contains(option.keyword)
					&& PlaceFile.sameCity(line.optString("city"), option.city)) {
				PoiInfo info = new PoiInfo();
				info.uid = line.optString("uid");
				info.name = line.optString("name");
				info.type = PoiInfo.POITYPE.BUS_LINE;
				found.add(info);
			}
		}
		return result(found);
	}

	/** The places found, or RESULT_NOT_FOUND when there are none. */
	private static PoiResult result(List<PoiInfo> found) {
		PoiResult result = new PoiResult();
		if (found.isEmpty()) {
			result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		} else {
			result.error = SearchResult.ERRORNO.NO_ERROR;
			result.allPoi = found;
		}
		return result;
	}

	/** Great-circle (haversine) distance in metres. */
	private static double distance(LatLng a, LatLng b) {
		double dLat = Math.toRadians(b.latitude - a.latitude);
		double dLng = Math.toRadians(b.longitude - a.longitude);
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.latitude))
				* Math.cos(Math.toRadians(b.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(h));
	}
}
