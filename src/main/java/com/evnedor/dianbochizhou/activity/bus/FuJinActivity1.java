/*
 * Lists the bus stops near the device. onCreateView sets up the list, a POI search and a location
 * client, then starts locating. The first fix stops the client, saves the position in
 * MyApplication's static latitude and lontitude, and searches 公交站 within 2000 m. Each result is
 * kept in pois and shown at the same index in the adapter, and a tap opens MapActivity with the
 * stop as the destination and the saved position as the start.
 */
package com.evnedor.dianbochizhou.activity.bus;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.application.MyApplication;
import com.evnedor.dianbochizhou.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 公交“附近”：定位后列出 2000 米内的公交站（由近到远），点击站点显示到站点的路线。
 * 定位结果存入 MyApplication.latitude / lontitude，供其他页面使用。
 */
public class FuJinActivity1 extends BaseFragment implements BDLocationListener,
		OnGetPoiSearchResultListener {
	private View mMainView;
	private LocationClient client;
	private PoiSearch poiSearch;
	/**
	 * Kept parallel to adapter: index i in both is the same stop, which the tap handler relies on.
	 */
	private List<PoiInfo> pois = new ArrayList<PoiInfo>();
	private ArrayAdapter<String> adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mMainView = inflater.inflate(R.layout.fragment_bus_list, container, false);
		ListView listView = (ListView) mMainView.findViewById(R.id.lv_bus_result);
		adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getActivity(), MapActivity.class);
				intent.putExtra("latitude", pois.get(position).location.latitude);
				intent.putExtra("longitude", pois.get(position).location.longitude);
				// The start is whatever the last fix stored in MyApplication, the same static
				// fields that HuanChengActivity reads.
				intent.putExtra("startlatitude", MyApplication.latitude);
				intent.putExtra("startlongitude", MyApplication.lontitude);
				startActivity(intent);
			}
		});
		poiSearch = PoiSearch.newInstance();
		poiSearch.setOnGetPoiSearchResultListener(this);
		client = new LocationClient(getActivity());
		client.registerLocationListener(this);
		client.start();
		return mMainView;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// Stopping after the first fix means one search per view creation. Later movement does not
		// refresh the list.
		client.stop();
		MyApplication.latitude = location.getLatitude();
		MyApplication.lontitude = location.getLongitude();
		poiSearch.searchNearby(new PoiNearbySearchOption().keyword("公交站")
				.location(new LatLng(MyApplication.latitude, MyApplication.lontitude)).radius(2000));
	}

	@Override
	public void onGetPoiResult(PoiResult result) {
		// Both lists are cleared before the error check, so a failed search also empties the list.
		pois.clear();
		adapter.clear();
		if (result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(getActivity(), "附近没有公交站", Toast.LENGTH_SHORT).show();
			return;
		}
		for (PoiInfo info : result.getAllPoi()) {
			pois.add(info);
			// Name and address go on two lines of one simple_list_item_1 row.
			adapter.add(info.name + "\n" + info.address);
		}
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult result) {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the client in case no fix arrived, then releases the search instance.
		client.stop();
		poiSearch.destroy();
	}
}
