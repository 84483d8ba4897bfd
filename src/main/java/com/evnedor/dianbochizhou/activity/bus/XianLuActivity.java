package com.evnedor.dianbochizhou.activity.bus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.baidu.mapapi.search.busline.BusLineResult;
import com.baidu.mapapi.search.busline.BusLineSearch;
import com.baidu.mapapi.search.busline.BusLineSearchOption;
import com.baidu.mapapi.search.busline.OnGetBusLineSearchResultListener;
import com.baidu.mapapi.search.core.SearchResult;
import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.adapter.bus.BusDetailAdapter;
import com.evnedor.dianbochizhou.base.BaseFragment;

import java.util.ArrayList;

/**
 * 公交“线路”：按线路名称（如“1路”）查询池州的公交线路，列出它的站点
 */
public class XianLuActivity extends BaseFragment implements OnGetBusLineSearchResultListener {
	private View mMainView;
	private EditText et_keyword;
	private BusLineSearch busLineSearch;
	private BusDetailAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mMainView = inflater.inflate(R.layout.fragment_bus_search, container, false);
		et_keyword = (EditText) mMainView.findViewById(R.id.et_bus_keyword);
		et_keyword.setHint("请输入线路，如 1路");
		adapter = new BusDetailAdapter(inflater);
		((ListView) mMainView.findViewById(R.id.lv_bus_result)).setAdapter(adapter);
		busLineSearch = BusLineSearch.newInstance();
		busLineSearch.setOnGetBusLineSearchResultListener(this);
		mMainView.findViewById(R.id.btn_bus_search).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String line = et_keyword.getText().toString().trim();
				if (line.length() == 0) {
					Toast.makeText(getActivity(), "请输入线路", Toast.LENGTH_SHORT).show();
					return;
				}
				busLineSearch.searchBusLine(new BusLineSearchOption().city("池州").uid(line));
			}
		});
		return mMainView;
	}

	@Override
	public void onGetBusLineResult(BusLineResult result) {
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			adapter.setData(result.getStations());
		} else {
			adapter.setData(new ArrayList<BusLineResult.BusStation>());
			Toast.makeText(getActivity(), "未找到该线路", Toast.LENGTH_SHORT).show();
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		busLineSearch.destroy();
	}
}
