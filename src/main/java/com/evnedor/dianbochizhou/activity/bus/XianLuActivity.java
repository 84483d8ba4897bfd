/*
 * Searches a bus line by name and tracks whether the user has saved it. The search button runs a
 * city POI search in 池州. onGetPoiResult passes the uid of the first bus-line result to a bus-line
 * search. onGetBusLineResult stores the typed name in line, shows the stations and times in a new
 * BusDetailsFragment, resets collected, and for a logged-in user asks whether the line is saved.
 * The collect toggle sends an insert or a delete depending on collected, and handler updates
 * collected and the toggle text from replies 110, 107 and 108.
 */
package com.evnedor.dianbochizhou.activity.bus;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import com.baidu.mapapi.search.busline.BusLineResult;
import com.baidu.mapapi.search.busline.BusLineSearch;
import com.baidu.mapapi.search.busline.BusLineSearchOption;
import com.baidu.mapapi.search.busline.OnGetBusLineSearchResultListener;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.base.BaseFragment;
import com.evnedor.dianbochizhou.db.bus.BusInfo;
import com.evnedor.dianbochizhou.db.news.UserInfoModel;
import com.evnedor.dianbochizhou.util.Assistant;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 公交“线路”：按线路名称（如“1路”）在池州查到线路的 uid，再查询这条公交线路，
 * 在 BusDetailsFragment 中列出它的站点；
 * 登录用户可收藏或取消收藏这条线路（DianBoService 107 / 108，是否已收藏 110）
 */
public class XianLuActivity extends BaseFragment implements OnGetBusLineSearchResultListener,
		OnGetPoiSearchResultListener {
	private static final String BUS_URL = "http://app.example:8081/Interface/BusAPI.ashx?action=";
	private View mMainView;
	private EditText et_keyword;
	private TextView tv_collect;
	private BusLineSearch busLineSearch;
	private PoiSearch poiSearch;
	private String line;
	/**
	 * Reset to false for each new line and changed afterwards only by handler.
	 */
	private boolean collected;

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (getActivity() == null) {
				return;
			}
			switch (msg.what) {
			case 110:
				// Only the exact text True counts as saved. Anything else, null included, means
				// not saved.
				collected = "True".equals(msg.obj);
				break;
			case 107:
				collected = "Success".equals(msg.obj);
				Toast.makeText(getActivity(), collected ? "收藏成功" : "收藏失败", Toast.LENGTH_SHORT).show();
				break;
			case 108:
				// Removal fails unless obj is Success, in which case collected stays true and the
				// toggle keeps 已收藏.
				collected = !"Success".equals(msg.obj);
				Toast.makeText(getActivity(), collected ? "取消收藏失败" : "已取消收藏", Toast.LENGTH_SHORT).show();
				break;
			default:
				// Any other code shows obj, and the toggle text is then refreshed from the
				// unchanged flag.
				Toast.makeText(getActivity(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
				break;
			}
			// Runs after every case, so the toggle text always matches collected.
			tv_collect.setText(collected ? "已收藏" : "收藏");
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mMainView = inflater.inflate(R.layout.fragment_bus_line, container, false);
		et_keyword = (EditText) mMainView.findViewById(R.id.et_bus_keyword);
		et_keyword.setHint("请输入线路，如 1路");
		tv_collect = (TextView) mMainView.findViewById(R.id.tv_bus_collect);
		busLineSearch = BusLineSearch.newInstance();
		busLineSearch.setOnGetBusLineSearchResultListener(this);
		poiSearch = PoiSearch.newInstance();
		poiSearch.setOnGetPoiSearchResultListener(this);
		mMainView.findViewById(R.id.btn_bus_search).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String keyword = et_keyword.getText().toString().trim();
				if (keyword.length() == 0) {
					Toast.makeText(getActivity(), "请输入线路", Toast.LENGTH_SHORT).show();
					return;
				}
				poiSearch.searchInCity(new PoiCitySearchOption().city("池州").keyword(keyword));
			}
		});
		tv_collect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UserInfoModel user = Assistant.getUserInfoByOrm(getActivity());
				if (user == null) {
					Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
					return;
				}
				if (collected) {
					// line is the name from the last successful line search, not the field's
					// current text.
					delete_bus_collection(getActivity(), BUS_URL + "DelBusCollection&UserGUID="
							+ user.getUserGUID() + "&BusLine=" + line, new Messenger(handler));
				} else {
					send_busline_collection(getActivity(), BUS_URL + "InsertBusCollection&UserGUID="
							+ user.getUserGUID(), new String[] { line }, new Messenger(handler));
				}
			}
		});
		return mMainView;
	}

	/**
	 * The line is searched by the uid of the first bus line that the city search finds by its
	 * name.
	 */
	@Override
	public void onGetPoiResult(PoiResult result) {
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			for (PoiInfo poi : result.getAllPoi()) {
				// Results of other types, such as stops, are skipped. The return stops the loop at
				// the first bus line.
				if (poi.type == PoiInfo.POITYPE.BUS_LINE) {
					busLineSearch.searchBusLine(new BusLineSearchOption().city("池州").uid(poi.uid));
					return;
				}
			}
		}
		// Reached on a search error or when no result is a bus line. Hiding the toggle keeps the
		// previous line from being saved or removed.
		tv_collect.setVisibility(View.GONE);
		Toast.makeText(getActivity(), "未找到该线路", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult result) {
	}

	@Override
	public void onGetBusLineResult(BusLineResult result) {
		if (result.error != SearchResult.ERRORNO.NO_ERROR) {
			tv_collect.setVisibility(View.GONE);
			Toast.makeText(getActivity(), "未找到该线路", Toast.LENGTH_SHORT).show();
			return;
		}
		// Taken from the field when the result arrives, so editing the field between the search
		// and the result changes what gets saved.
		line = et_keyword.getText().toString().trim();
		BusInfo busInfo = new BusInfo();
		busInfo.setStartTime(time(result.getStartTime()));
		busInfo.setEndTime(time(result.getEndTime()));
		BusDetailsFragment details = new BusDetailsFragment();
		// Stations and times go in through the two setData overloads before the fragment is
		// attached.
		details.setData(result.getStations());
		details.setData(busInfo);
		// commitAllowingStateLoss lets the replace go through even if the result arrives after the
		// activity has saved its state.
		getFragmentManager().beginTransaction().replace(R.id.fl_bus_details, details).commitAllowingStateLoss();
		// Cleared before the check request, so a line never shows the previous line's saved state.
		collected = false;
		tv_collect.setText("收藏");
		tv_collect.setVisibility(View.VISIBLE);
		UserInfoModel user = Assistant.getUserInfoByOrm(getActivity());
		if (user != null) {
			isCollection(getActivity(), BUS_URL + "IsBusCollection&UserGUID=" + user.getUserGUID()
					+ "&BusLine=" + line, new Messenger(handler));
		}
	}

	private String time(Date date) {
		// A null time shows as empty. A time of 6:05 in the morning formats as 06:05.
		return date == null ? "" : new SimpleDateFormat("HH:mm").format(date);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Both search instances are released when the fragment is destroyed.
		busLineSearch.destroy();
		poiSearch.destroy();
	}
}
