package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu Map SDK's marker: a position with an image, as MarkerOptions gave it.
 */
public class Marker extends Overlay {
	LatLng position;
	BitmapDescriptor icon;
	int zIndex;

	public LatLng getPosition() {
		return position;
	}
}
