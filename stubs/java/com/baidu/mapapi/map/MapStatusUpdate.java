package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu Map SDK's map status change: a new status, or a zoom step.
 */
public class MapStatusUpdate {
	private MapStatus status;
	private float zoomBy;

	MapStatusUpdate(MapStatus status, float zoomBy) {
		this.status = status;
		this.zoomBy = zoomBy;
	}

	MapStatus apply(MapStatus current) {
		if (status == null) {
			return new MapStatus(current.target, current.zoom + zoomBy);
		}
		return new MapStatus(status.target != null ? status.target : current.target,
				Float.isNaN(status.zoom) ? current.zoom : status.zoom);
	}
}
