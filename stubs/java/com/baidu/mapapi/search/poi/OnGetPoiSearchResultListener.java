package com.baidu.mapapi.search.poi;

/**
 * Stand-in for the Baidu map search service's place search listener. Called on the main thread.
 */
public interface OnGetPoiSearchResultListener {
	void onGetPoiResult(PoiResult result);

	void onGetPoiDetailResult(PoiDetailResult result);
}
