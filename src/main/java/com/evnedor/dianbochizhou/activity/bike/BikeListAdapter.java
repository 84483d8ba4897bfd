/*
 * Rows show a station's name, its address, and its distance with a km suffix. The adapter starts
 * empty, and setData swaps in the caller's list.
 */
package com.evnedor.dianbochizhou.activity.bike;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnedor.dianbochizhou.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 公共自行车站点列表适配器
 */
public class BikeListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Starts as an empty list, so getCount returns 0 before setData is called.
	 */
	private List<Bike> list = new ArrayList<Bike>();

	public BikeListAdapter(LayoutInflater inflater) {
		this.inflater = inflater;
	}

	/**
	 * Stores the reference without notifying the view, so the caller has to call
	 * notifyDataSetChanged afterwards.
	 */
	public void setData(List<Bike> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.bike_list_item, null);
		}
		// A distance of "0.85" is shown as 0.85km.
		Bike bike = list.get(position);
		((TextView) convertView.findViewById(R.id.tv_bike_name)).setText(bike.getName());
		((TextView) convertView.findViewById(R.id.tv_bike_address)).setText(bike.getAddress());
		((TextView) convertView.findViewById(R.id.tv_bike_distance)).setText(bike.getDistance() + "km");
		return convertView;
	}
}
