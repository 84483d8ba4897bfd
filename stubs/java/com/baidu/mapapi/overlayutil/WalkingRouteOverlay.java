package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.WalkingRouteLine;

/**
 * Stand-in for the Baidu map helper that draws a walking route: addToMap puts markers at the
 * route's start and end, zoomToSpan centres the map between them at a zoom that shows both on
 * about 300 pixels.
 */
public class WalkingRouteOverlay {
	private BaiduMap map;
	private WalkingRouteLine line;

	public WalkingRouteOverlay(BaiduMap map) {
		this.map = map;
	}

	public void setData(WalkingRouteLine line) {
		this.line = line;
	}

	public void addToMap() {
		map.addOverlay(new MarkerOptions().position(line.getStartLocation()).zIndex(10));
		map.addOverlay(new MarkerOptions().position(line.getEndLocation()).zIndex(10));
	}

	public void zoomToSpan() {
		LatLng a = line.getStartLocation();
		LatLng b = line.getEndLocation();
		double dy = Math.abs(a.latitude - b.latitude) * 111320;
		double dx = Math.abs(a.longitude - b.longitude) * 111320 * Math.cos(Math.toRadians(a.latitude));
		float zoom = (float) (18 - Math.log(Math.max(dx, dy) / 300) / Math.log(2));
		map.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
				.target(new LatLng((a.latitude + b.latitude) / 2, (a.longitude + b.longitude) / 2))
				.zoom(zoom).build()));
	}
}
