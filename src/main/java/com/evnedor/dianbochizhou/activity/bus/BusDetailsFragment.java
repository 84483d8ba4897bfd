/*
 * Lists the stations of one bus line. Tapping a station shows a long toast with its title and the
 * line's first and last times. Callers pass the data through the two setData overloads before the
 * view is created, because init reads the fields only once, in onCreateView.
 */
package com.evnedor.dianbochizhou.activity.bus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.baidu.mapapi.search.busline.BusLineResult;
import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.adapter.bus.BusDetailAdapter;
import com.evnedor.dianbochizhou.base.BaseFragment;
import com.evnedor.dianbochizhou.db.bus.BusInfo;

import java.util.ArrayList;
import java.util.List;

public class BusDetailsFragment  extends BaseFragment {
	private View mMainView;
	private ListView mListView;
	private List<BusLineResult.BusStation> stations;
	private BusDetailAdapter adapter;
	private BusInfo busInfo;
	/**
	 * Must be called before onCreateView. If no stations are set, init builds no list.
	 */
	public void setData( List<BusLineResult.BusStation> stations){
		this.stations = stations;
	}
	/**
	 * Supplies the start and end times for the item-click toast; this value is read only when a
	 * row is tapped.
	 */
	public void setData( BusInfo busInfo){
		this.busInfo = busInfo;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		mMainView = inflater.inflate(R.layout.fragement_bus_details, container,false);
		init();
		return mMainView;
	}
	private void init(){
		// A null list is replaced by an empty one, but the ListView then gets no adapter or
		// listener, so nothing is shown.
		if(stations==null){
			stations = new ArrayList<BusLineResult.BusStation>();
		}else{
			mListView = (ListView) mMainView.findViewById(R.id.lv_buslist);
			adapter = new BusDetailAdapter(getActivity().getLayoutInflater());
			adapter.setData(stations);
			mListView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			mListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// position indexes the same stations list the adapter was given, so the toast
					// names the tapped row.
					Toast.makeText(getActivity(), "该站点为" + stations.get(position).getTitle()+";该线路首末时间为"+busInfo.getStartTime()+"-"+busInfo.getEndTime(), Toast.LENGTH_LONG).show();
				}
			});
		}
	}
}
