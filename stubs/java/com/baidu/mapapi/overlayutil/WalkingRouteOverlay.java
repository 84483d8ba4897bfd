package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.WalkingRouteLine;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu map helper that draws a walking route: addToMap puts markers at the
 * route's start and end, zoomToSpan centres the map between them at a zoom that shows both on
 * about 300 pixels, and as a marker listener it takes the taps on its own markers.
 */
public class WalkingRouteOverlay implements BaiduMap.OnMarkerClickListener {
	private BaiduMap map;
	private WalkingRouteLine line;
	private List<Overlay> overlays = new ArrayList<Overlay>();

	public WalkingRouteOverlay(BaiduMap map) {
		this.map = map;
	}

	public void setData(WalkingRouteLine line) {
		this.line = line;
	}

	public void addToMap() {
		overlays.add(map.addOverlay(new MarkerOptions().position(line.getStartLocation()).zIndex(10)));
		overlays.add(map.addOverlay(new MarkerOptions().position(line.getEndLocation()).zIndex(10)));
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

	@Override
	public boolean onMarkerClick(Marker marker) {
		return overlays.contains(marker);
	}
}
