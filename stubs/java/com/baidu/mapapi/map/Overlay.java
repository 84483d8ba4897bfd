package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu Map SDK's overlay: something BaiduMap keeps and MapView shows. Markers
 * are the only kind.
 */
public abstract class Overlay {
	Overlay() {
	}
}
