/*
 * Shows a Baidu map of nearby lottery outlets and walking routes to them. With a network, init
 * starts a location client; the first usable fix in onReceiveLocation stores latitude and
 * longitude and calls setOption, which marks and centres that point and runs a nearby keyword
 * search. onGetPoiResult adds outlet markers, and a tap on any marker asks mSearch for a walking
 * route from the stored point, drawn by onGetWalkingRouteResult. onDestroy releases the location
 * client, both searches and the map view.
 */
package com.evnedor.dianbochizhou.acivity.caipiao;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;
import com.baidu.mapapi.search.busline.BusLineResult;
import com.baidu.mapapi.search.busline.OnGetBusLineSearchResultListener;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.base.BaseFragment;
import com.evnedor.dianbochizhou.util.Assistant;

import java.util.List;

public class WangDianActivity extends BaseFragment implements
		BDLocationListener, OnGetPoiSearchResultListener,
		OnGetBusLineSearchResultListener, OnGetRoutePlanResultListener {
	private View mView;
	private MapView mMapView;
	private BaiduMap baiduMap;
	private LocationClient client;
	private PoiSearch poiSearch;
	private LatLng sartLatLng;
	/**
	 * Fallback start point: marker taps route from these values until the first fix overwrites
	 * them, so a tap before then starts from this default.
	 */
	private double latitude = 30.65;
	private double longitude = 117.48;
	/**
	 * Cleared after the first accepted fix so setOption runs once per fragment instance.
	 */
	private boolean isFirst = true;
	private static boolean isLocate = false;
	private ViewGroup rela_anren;
	private MyLocationConfiguration.LocationMode locationMode = MyLocationConfiguration.LocationMode.NORMAL;
	private Marker marker = null;
	private RoutePlanSearch mSearch;
	private List<PoiInfo> allPoi;
	private AnimationDrawable animationDrawable;
	private View item;
	private ImageView reload;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent; init looks every child view up in mView, so it must run after
		// this.
		mView = inflater.inflate(R.layout.wangdian_map, null);
		init();
		return mView;
	}
	private void init() {
		rela_anren = (ViewGroup) mView.findViewById(R.id.rela_anren);
		mMapView = (MapView) mView.findViewById(R.id.bmapView);
		baiduMap = mMapView.getMap();
		client = new LocationClient(getActivity());
		mSearch = RoutePlanSearch.newInstance();
		mSearch.setOnGetRoutePlanResultListener(this);
		// Offline, the location client is never started and no marker click listener is set, so
		// the map shows no outlets; message 5 just hides the overlay and shows a toast.
		if (!Assistant.IsContectInterNet2(getActivity()))
		{
			handler.sendEmptyMessage(5);
		}else{
			client.registerLocationListener(this);
			setClientOption();
			start();
			baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
				@Override
				public boolean onMarkerClick(Marker arg0) {
					LatLng latLng = arg0.getPosition();
					PlanNode stNode = PlanNode.withLocation(new LatLng(latitude, longitude));
					PlanNode enNode = PlanNode.withLocation(latLng);
					mSearch.walkingSearch(new WalkingRoutePlanOption().from(stNode).to(enNode));
					return true;
				}
			});
		}
	}
	public void start() {
		if (!isLocate) {
			client.start();
			isLocate = false;
			rela_anren.setVisibility(View.GONE);
		}
	}
	private void setClientOption() {
		LocationClientOption option = new LocationClientOption();
		if (!option.isOpenGps())// 判断是否开了GPS
		{
			option.setOpenGps(true);
		}
		// bd09ll gives coordinates in Baidu's own latitude/longitude system, the one the map draws
		// in, so fixes can be placed without conversion.
		option.setCoorType("bd09ll");
		option.setIsNeedAddress(true);
		// A scan span of 5000 ms makes the client repeat fixes; unusable fix types are ignored
		// until a usable one arrives.
		option.setScanSpan(5000);
		client.setLocOption(option);
	}
	private void setOption() {
		PoiNearbySearchOption option = new PoiNearbySearchOption();
		option.keyword("彩票网点");
		sartLatLng = new LatLng(latitude, longitude);
		option.location(sartLatLng);
		// Radius is in metres, so 50000 searches 50 km around the fix; pageCapacity 10 limits the
		// first result page to ten outlets.
		option.radius(50000);
		option.pageCapacity(10);
		BitmapDescriptor bitmap = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_marka);
		OverlayOptions options = new MarkerOptions().position(sartLatLng)
				.icon(bitmap);
		baiduMap.addOverlay(options);
		MapStatus mMapStatus = new MapStatus.Builder().target(sartLatLng)
				.zoom(16).build();
		MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
				.newMapStatus(mMapStatus);
		baiduMap.setMapStatus(mMapStatusUpdate);
		// Kept in a field so onDestroy can destroy it; it stays null when no fix arrived, which is
		// why onDestroy checks it.
		poiSearch = PoiSearch.newInstance();
		poiSearch.setOnGetPoiSearchResultListener(this);
		poiSearch.searchNearby(option);
	}
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 5:
				rela_anren.setVisibility(View.GONE);
				Toast.makeText(getActivity(), "无网络连接", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}
	};

	private void startLoading() {
		// Builds a full-size spinner view, starts its frame animation and adds it to rela_anren.
		item = getActivity().getLayoutInflater().inflate(
				R.layout.onclick_reload, null);
		reload = (ImageView) item.findViewById(R.id.reload_btn);
		RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.FILL_PARENT,
				RadioGroup.LayoutParams.FILL_PARENT, 17);
		item.setLayoutParams(params);
		reload.setImageResource(R.drawable.progress_round);
		animationDrawable = (AnimationDrawable) reload.getDrawable();
		animationDrawable.start();
		rela_anren.addView(item);
	}

	@Override
	public void onDestroy() {
		// Stops location updates first so no callback reaches setOption while the searches and map
		// are being destroyed.
		client.unRegisterLocationListener(this);
		client.stop();
		// poiSearch exists only after a usable fix; mSearch is always created in init, so it needs
		// no check.
		if (poiSearch != null) {
			poiSearch.destroy();
		}
		mSearch.destroy();
		super.onDestroy();
		mMapView.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// MapView needs each lifecycle call forwarded; onResume and onPause keep it in step with
		// the fragment.
		mMapView.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		mMapView.onPause();
	}

	@Override
	public void onGetBusLineResult(BusLineResult result) {
		if (result == null) {
			return;
		}
		// Logs each station title under tag xf; a null result or station list is ignored.
		List<BusLineResult.BusStation> list = result.getStations();
		if (list != null) {
			for (BusLineResult.BusStation r : list) {
				Log.d("xf", r.getTitle());
			}
		}
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult result) {
		if (result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(getActivity(), "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(getActivity(),
					result.getName() + ": " + result.getAddress(),
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onGetPoiResult(PoiResult result) {
		// A failed search returns silently, leaving only the position marker on the map.
		if (result.error != SearchResult.ERRORNO.NO_ERROR)
			return;
		allPoi = result.getAllPoi();
		for (PoiInfo p : allPoi) {
			LatLng lat = p.location;
			BitmapDescriptor bitmap = BitmapDescriptorFactory
					.fromResource(R.drawable.caipiao_icon);
			OverlayOptions option = new MarkerOptions().position(lat)
					.icon(bitmap);
			
			// Each outlet gets two markers at the same point, one at zIndex 5 and one default;
			// with 10 results that is 20 overlays, and marker ends up holding only the last
			// zIndex-5 one.
			MarkerOptions ooB = new MarkerOptions().position(lat).icon(bitmap).zIndex(5);  
			marker = (Marker) baiduMap.addOverlay(ooB);
			baiduMap.addOverlay(option);
		}
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// Only the first usable fix moves the centre and runs the search. Stopping the client
		// ends the 5000 ms updates.
		if (location != null && isFirst
				&& (location.getLocType() == BDLocation.TypeGpsLocation
						|| location.getLocType() == BDLocation.TypeNetWorkLocation
						|| location.getLocType() == BDLocation.TypeOffLineLocation)) {
			latitude = location.getLatitude();
			longitude = location.getLongitude();
			setOption();//根据关键字检索
			client.stop();
			isFirst = false;
		}
	}
	/**
	 * Only walking searches are issued through mSearch here, so the driving and transit callbacks
	 * stay empty.
	 */
	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult result) {
	}
	@Override
	public void onGetTransitRouteResult(TransitRouteResult result) {
	}
	
	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult result) {
		// no route found: nothing to draw
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR
				|| result.getRouteLines() == null || result.getRouteLines().isEmpty()) {
			return;
		}
		// Only the first route line is drawn; zoomToSpan then fits the map to it.
		WalkingRouteOverlay overlay = new WalkingRouteOverlay(baiduMap);  
        overlay.setData((WalkingRouteLine) result.getRouteLines().get(0));  
        overlay.addToMap();  
        overlay.zoomToSpan(); 
	}
}
