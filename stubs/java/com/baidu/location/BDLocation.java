package com.baidu.location;

/**
 * Stand-in for the Baidu Location SDK's location fix: the position LocationClient reports. The
 * position comes from a setting, never from a failed scan, so each fix is of the GPS type.
 */
public class BDLocation {
	public static final int TypeGpsLocation = 61;
	public static final int TypeOffLineLocation = 66;
	public static final int TypeNetWorkLocation = 161;

	private double latitude;
	private double longitude;

	BDLocation(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public int getLocType() {
		return TypeGpsLocation;
	}
}
