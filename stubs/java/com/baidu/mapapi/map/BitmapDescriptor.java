package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu Map SDK's marker image: it keeps the drawable resource id that MapView
 * draws.
 */
public class BitmapDescriptor {
	final int resourceId;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}
}
