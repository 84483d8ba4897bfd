package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu Map SDK's my-location display settings: only the mode names exist.
 */
public class MyLocationConfiguration {
	public enum LocationMode {
		NORMAL
	}
}
