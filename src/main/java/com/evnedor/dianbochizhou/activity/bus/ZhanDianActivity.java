/*
 * Searches bus stops near the location stored in MyApplication and lists those whose name contains
 * the typed text. Tapping one opens MapActivity with that stop as the destination and the stored
 * location as the start. The search button sends an asynchronous nearby query through PoiSearch,
 * and onGetPoiResult, registered as its listener, rebuilds pois and the adapter together so one
 * list position indexes both. The PoiSearch created in onCreateView is released in onDestroy.
 */
package com.evnedor.dianbochizhou.activity.bus;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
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

import java.util.ArrayList;
import java.util.List;

/**
 * 公交“站点”：按名称查找 50 公里内的公交站（中心为 MyApplication 记下的位置），点击站点显示路线
 */
public class ZhanDianActivity extends BaseFragment implements OnGetPoiSearchResultListener {
	private View mMainView;
	private EditText et_keyword;
	private PoiSearch poiSearch;
	/**
	 * Set when the search button passes its check and read later by onGetPoiResult, so results are
	 * filtered by the text of the latest search.
	 */
	private String keyword;
	/**
	 * Kept in step with the adapter's rows: row i shows the name and address of pois.get(i), and
	 * the click handler relies on that.
	 */
	private List<PoiInfo> pois = new ArrayList<PoiInfo>();
	private ArrayAdapter<String> adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mMainView = inflater.inflate(R.layout.fragment_bus_search, container, false);
		et_keyword = (EditText) mMainView.findViewById(R.id.et_bus_keyword);
		et_keyword.setHint("请输入站点名称");
		ListView listView = (ListView) mMainView.findViewById(R.id.lv_bus_result);
		adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getActivity(), MapActivity.class);
				intent.putExtra("latitude", pois.get(position).location.latitude);
				intent.putExtra("longitude", pois.get(position).location.longitude);
				intent.putExtra("startlatitude", MyApplication.latitude);
				intent.putExtra("startlongitude", MyApplication.lontitude);
				startActivity(intent);
			}
		});
		poiSearch = PoiSearch.newInstance();
		poiSearch.setOnGetPoiSearchResultListener(this);
		mMainView.findViewById(R.id.btn_bus_search).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				keyword = et_keyword.getText().toString().trim();
				// The text is trimmed first, so input of only spaces is rejected like empty input
				// and no query is sent.
				if (keyword.length() == 0) {
					Toast.makeText(getActivity(), "请输入站点名称", Toast.LENGTH_SHORT).show();
					return;
				}
				// The server query asks only for the bus-stop category, within 50000 m and at most
				// 50 results. The typed name is applied afterwards as a substring filter: typing
				// 东门 keeps 东门公交站 and drops other stops.
				poiSearch.searchNearby(new PoiNearbySearchOption().keyword("公交站")
						.location(new LatLng(MyApplication.latitude, MyApplication.lontitude))
						.radius(50000).pageCapacity(50));
			}
		});
		return mMainView;
	}

	@Override
	public void onGetPoiResult(PoiResult result) {
		// Both collections are cleared even on an error result, so a failed search empties the
		// list and ends with the not-found toast.
		pois.clear();
		adapter.clear();
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			for (PoiInfo info : result.getAllPoi()) {
				if (info.name.contains(keyword)) {
					pois.add(info);
					adapter.add(info.name + "\n" + info.address);
				}
			}
		}
		if (pois.size() == 0) {
			Toast.makeText(getActivity(), "未找到该站点", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult result) {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		poiSearch.destroy();
	}
}
