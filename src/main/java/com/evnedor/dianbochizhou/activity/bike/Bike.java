/*
 * Plain holder for one station. compareTo parses both distance strings as doubles, so sorting a
 * list orders the stations nearest first.
 */
package com.evnedor.dianbochizhou.activity.bike;

import com.baidu.mapapi.model.LatLng;

/**
 * 公共自行车站点：名称、地址、位置和到当前位置的距离（公里，"0.00" 格式）。按距离由近到远排序。
 */
public class Bike implements Comparable<Bike> {
	private String name;
	private String address;
	private String distance;
	private LatLng location;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public LatLng getLocation() {
		return location;
	}

	public void setLocation(LatLng location) {
		this.location = location;
	}

	@Override
	public int compareTo(Bike another) {
		// Both distances must be set and numeric. "0.85" sorts before "1.20", a null throws
		// NullPointerException, and text such as "1.2km" throws NumberFormatException.
		return Double.compare(Double.parseDouble(distance),
				Double.parseDouble(another.distance));
	}
}
