/*
 * Finds bus stops by name to plan a transfer. The button reads the two fields into start and end,
 * then searches 公交站 within 50 km of MyApplication's stored position, returning up to 50 results.
 * onGetPoiResult takes, for each field, the first result whose name contains that text, then opens
 * MapActivity from the first stop to the second.
 */
package com.evnedor.dianbochizhou.activity.bus;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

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

/**
 * 公交“换乘”：按名称找到起点站和终点站（50 公里内的公交站），在地图上显示两站之间的路线
 */
public class HuanChengActivity extends BaseFragment implements OnGetPoiSearchResultListener {
	private View mMainView;
	private EditText et_start, et_end;
	private PoiSearch poiSearch;
	/**
	 * Read by onGetPoiResult, so they hold the text from the latest button press.
	 */
	private String start, end;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mMainView = inflater.inflate(R.layout.fragment_bus_huancheng, container, false);
		et_start = (EditText) mMainView.findViewById(R.id.et_bus_start);
		et_end = (EditText) mMainView.findViewById(R.id.et_bus_end);
		poiSearch = PoiSearch.newInstance();
		poiSearch.setOnGetPoiSearchResultListener(this);
		mMainView.findViewById(R.id.btn_bus_search).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				start = et_start.getText().toString().trim();
				end = et_end.getText().toString().trim();
				if (start.length() == 0 || end.length() == 0) {
					Toast.makeText(getActivity(), "请输入起点站和终点站", Toast.LENGTH_SHORT).show();
					return;
				}
				// The center is the static position last written by FuJinActivity1's location
				// callback.
				poiSearch.searchNearby(new PoiNearbySearchOption().keyword("公交站")
						.location(new LatLng(MyApplication.latitude, MyApplication.lontitude))
						.radius(50000).pageCapacity(50));
			}
		});
		return mMainView;
	}

	@Override
	public void onGetPoiResult(PoiResult result) {
		PoiInfo from = null, to = null;
		// A failed search leaves both stops null and falls through to the not-found toast.
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			for (PoiInfo info : result.getAllPoi()) {
				// This is a substring match on the name: 火车站 matches a stop named 池州火车站. One stop
				// can fill both ends if both texts match it.
				if (from == null && info.name.contains(start)) {
					from = info;
				}
				if (to == null && info.name.contains(end)) {
					to = info;
				}
			}
		}
		// Both stops must be found. Finding only one still shows 未找到站点.
		if (from == null || to == null) {
			Toast.makeText(getActivity(), "未找到站点", Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent(getActivity(), MapActivity.class);
		intent.putExtra("startlatitude", from.location.latitude);
		intent.putExtra("startlongitude", from.location.longitude);
		intent.putExtra("latitude", to.location.latitude);
		intent.putExtra("longitude", to.location.longitude);
		startActivity(intent);
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult result) {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the search instance when the fragment is destroyed.
		poiSearch.destroy();
	}
}
