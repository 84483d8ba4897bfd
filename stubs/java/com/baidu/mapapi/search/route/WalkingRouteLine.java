package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map search service's walking route: the stand-in has no street data, so
 * a route is the straight way from its start to its end.
 */
public class WalkingRouteLine {
	private LatLng start;
	private LatLng end;

	WalkingRouteLine(LatLng start, LatLng end) {
		this.start = start;
		this.end = end;
	}

	public LatLng getStartLocation() {
		return start;
	}

	public LatLng getEndLocation() {
		return end;
	}
}
