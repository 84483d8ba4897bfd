package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map search service's place (POI) record. A bus line found by the
 * in-city search has the type BUS_LINE and the uid that the bus-line search takes.
 */
public class PoiInfo {
	public String uid;
	public String name;
	public String address;
	public LatLng location;
	public POITYPE type = POITYPE.POINT;

	public enum POITYPE {
		POINT, BUS_LINE
	}
}
