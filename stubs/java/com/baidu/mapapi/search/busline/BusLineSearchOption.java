package com.baidu.mapapi.search.busline;

/**
 * Stand-in for the Baidu map search service's bus-line request: the city and the line's uid,
 * which PoiSearch.searchInCity finds by the line's name.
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
