package com.baidu.mapapi.search.busline;

/**
 * Stand-in for the Baidu map search service's bus-line search listener. Called on the main
 * thread.
 */
public interface OnGetBusLineSearchResultListener {
	void onGetBusLineResult(BusLineResult result);
}
