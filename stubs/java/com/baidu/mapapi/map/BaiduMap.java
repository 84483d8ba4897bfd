package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu Map SDK's map controller. It keeps what it is given: the overlays, the
 * status (centre and zoom) and the marker tap listener, which MapView calls. The map starts on
 * the location setting (-Dbaidu.latitude / -Dbaidu.longitude, see LocationClient) at zoom 12.
 */
public class BaiduMap {
	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	List<Overlay> overlays = new ArrayList<Overlay>();
	MapStatus status = new MapStatus(new LatLng(
			Double.parseDouble(System.getProperty("baidu.latitude", "30.66")),
			Double.parseDouble(System.getProperty("baidu.longitude", "117.49"))), 12);
	OnMarkerClickListener markerClickListener;
	private View view;

	BaiduMap(View view) {
		this.view = view;
	}

	public Overlay addOverlay(OverlayOptions options) {
		Overlay overlay = options.newOverlay();
		overlays.add(overlay);
		view.invalidate();
		return overlay;
	}

	public void setMapStatus(MapStatusUpdate update) {
		status = update.status;
		view.invalidate();
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}
}
