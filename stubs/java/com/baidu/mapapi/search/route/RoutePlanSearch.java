package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.Collections;

/**
 * Stand-in for the Baidu map search service's route planner. walkingSearch answers with one
 * route, the straight way between the two nodes (there is no street data), given to the
 * listener on the main thread after the call returns.
 */
public class RoutePlanSearch {
	private Handler handler = new Handler(Looper.getMainLooper());
	private OnGetRoutePlanResultListener listener;

	public static RoutePlanSearch newInstance() {
		return new RoutePlanSearch();
	}

	public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
		this.listener = listener;
	}

	public boolean walkingSearch(final WalkingRoutePlanOption option) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				WalkingRouteResult result = new WalkingRouteResult();
				result.error = SearchResult.ERRORNO.NO_ERROR;
				result.routeLines = Collections.singletonList(new WalkingRouteLine(
						option.from.getLocation(), option.to.getLocation()));
				if (listener != null) {
					listener.onGetWalkingRouteResult(result);
				}
			}
		});
		return true;
	}

	public void destroy() {
		listener = null;
		handler.removeCallbacksAndMessages(null);
	}
}
