/*
 * Draws a walking route. onCreate reads four double extras into the start and end points and
 * starts a walking route search. onGetWalkingRouteResult draws the first returned route as an
 * overlay and zooms to fit it. The map view is driven through onResume, onPause and onDestroy.
 */
package com.evnedor.dianbochizhou.activity.bus;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.base.BaseActivity;

/**
 * 地图：从起点（startlatitude、startlongitude）到终点（latitude、longitude）的步行路线
 */
public class MapActivity extends BaseActivity implements OnGetRoutePlanResultListener {
	private MapView mMapView;
	private BaiduMap baiduMap;
	private RoutePlanSearch mSearch;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map);
		((TextView) findViewById(R.id.title_bar_center)).setText("路线");
		// This page has no drawer, so the right title button is hidden and back finishes the
		// activity.
		findViewById(R.id.title_bar_right_img).setVisibility(View.GONE);
		findViewById(R.id.title_bar_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mMapView = (MapView) findViewById(R.id.bmapView);
		baiduMap = mMapView.getMap();
		Intent intent = getIntent();
		// A missing extra defaults to 0, which puts that point at latitude 0 or longitude 0.
		LatLng start = new LatLng(intent.getDoubleExtra("startlatitude", 0),
				intent.getDoubleExtra("startlongitude", 0));
		LatLng end = new LatLng(intent.getDoubleExtra("latitude", 0),
				intent.getDoubleExtra("longitude", 0));
		mSearch = RoutePlanSearch.newInstance();
		mSearch.setOnGetRoutePlanResultListener(this);
		// Only a walking route is requested, so the transit and driving callbacks stay empty.
		mSearch.walkingSearch(new WalkingRoutePlanOption().from(PlanNode.withLocation(start))
				.to(PlanNode.withLocation(end)));
	}

	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult result) {
		// Any error, including finding no route, shows a toast and leaves the map without an
		// overlay.
		if (result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
			return;
		}
		WalkingRouteOverlay overlay = new WalkingRouteOverlay(baiduMap);
		// Only the first of the returned route lines is drawn.
		overlay.setData(result.getRouteLines().get(0));
		overlay.addToMap();
		overlay.zoomToSpan();
	}

	@Override
	public void onGetTransitRouteResult(TransitRouteResult result) {
	}

	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult result) {
	}

	@Override
	public void onResume() {
		super.onResume();
		// MapView needs these lifecycle calls passed on to it so it can pause and resume along
		// with the activity.
		mMapView.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		mMapView.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The search instance is released before the map view is destroyed.
		mSearch.destroy();
		mMapView.onDestroy();
	}
}
