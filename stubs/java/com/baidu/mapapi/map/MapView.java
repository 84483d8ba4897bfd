package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Baidu Map SDK's map view. There are no map tiles: it is a plain view that
 * draws the markers of its BaiduMap (each by its image, else a dot; higher zIndex on top) around
 * the status centre, at 2^(18 - zoom) metres a pixel, and hands a tap on a marker to the map's
 * marker listener.
 */
public class MapView extends View {
	private BaiduMap map = new BaiduMap(this);
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Map<Integer, Bitmap> icons = new HashMap<Integer, Bitmap>();

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaiduMap getMap() {
		return map;
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
		map.overlays.clear();
	}

	private List<Marker> markers() {
		List<Marker> markers = new ArrayList<Marker>();
		for (Overlay o : map.overlays) {
			markers.add((Marker) o);
		}
		Collections.sort(markers, new Comparator<Marker>() {
			@Override
			public int compare(Marker a, Marker b) {
				return a.zIndex - b.zIndex;
			}
		});
		return markers;
	}

	private PointF toScreen(LatLng p) {
		LatLng c = map.status.target;
		double metresPerPixel = Math.pow(2, 18 - map.status.zoom);
		double dx = (p.longitude - c.longitude) * 111320 * Math.cos(Math.toRadians(c.latitude));
		double dy = (p.latitude - c.latitude) * 111320;
		return new PointF((float) (getWidth() / 2 + dx / metresPerPixel),
				(float) (getHeight() / 2 - dy / metresPerPixel));
	}

	private Bitmap icon(Marker m) {
		if (m.icon == null) {
			return null;
		}
		if (!icons.containsKey(m.icon.resourceId)) {
			icons.put(m.icon.resourceId, BitmapFactory.decodeResource(getResources(), m.icon.resourceId));
		}
		return icons.get(m.icon.resourceId);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float dot = 6 * getResources().getDisplayMetrics().density;
		for (Marker m : markers()) {
			PointF p = toScreen(m.position);
			Bitmap b = icon(m);
			if (b != null) {
				canvas.drawBitmap(b, p.x - b.getWidth() / 2, p.y - b.getHeight(), paint);
			} else {
				paint.setColor(0xFF3385FF);
				canvas.drawCircle(p.x, p.y, dot, paint);
			}
		}
	}

	/** A tap goes to the top marker whose drawn centre is within 32 dp of it. */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && map.markerClickListener != null) {
			float reach = 32 * getResources().getDisplayMetrics().density;
			Marker hit = null;
			for (Marker m : markers()) {
				PointF p = toScreen(m.position);
				Bitmap b = icon(m);
				float y = b == null ? p.y : p.y - b.getHeight() / 2;
				if (Math.hypot(event.getX() - p.x, event.getY() - y) <= reach) {
					hit = m;
				}
			}
			if (hit != null) {
				map.markerClickListener.onMarkerClick(hit);
			}
		}
		return true;
	}
}
