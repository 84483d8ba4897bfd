package com.baidu.mapapi.search.route;

/**
 * Stand-in for the Baidu map search service's route plan listener. Called on the main thread.
 */
public interface OnGetRoutePlanResultListener {
	void onGetWalkingRouteResult(WalkingRouteResult result);

	void onGetTransitRouteResult(TransitRouteResult result);

	void onGetDrivingRouteResult(DrivingRouteResult result);
}
