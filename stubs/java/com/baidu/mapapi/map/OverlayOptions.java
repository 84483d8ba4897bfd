package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu Map SDK's overlay description, from which BaiduMap.addOverlay makes the
 * overlay.
 */
public abstract class OverlayOptions {
	abstract Overlay newOverlay();
}
