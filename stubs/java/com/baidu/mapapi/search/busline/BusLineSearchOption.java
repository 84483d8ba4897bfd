package com.baidu.mapapi.search.busline;

/**
 * Stand-in for the Baidu map search service's bus-line request: the city and the line's uid,
 * which in the stand-in's data file is the line's name (e.g. "1路").
 */
public class BusLineSearchOption {
	String city;
	String uid;

	public BusLineSearchOption city(String city) {
		this.city = city;
		return this;
	}

	public BusLineSearchOption uid(String uid) {
		this.uid = uid;
		return this;
	}
}
