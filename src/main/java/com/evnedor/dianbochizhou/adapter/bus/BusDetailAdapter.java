/*
 * List adapter for the stations of one Baidu bus line, shown in the order setData receives them,
 * with each row numbered from 1. setData only swaps the list, so the caller must call
 * notifyDataSetChanged afterwards.
 */
package com.evnedor.dianbochizhou.adapter.bus;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.busline.BusLineResult;
import com.evnedor.dianbochizhou.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 公交线路的站点列表适配器：按顺序显示“序号. 站名”
 */
public class BusDetailAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Starts empty so getCount is 0 before setData is called.
	 */
	private List<BusLineResult.BusStation> list = new ArrayList<BusLineResult.BusStation>();

	public BusDetailAdapter(LayoutInflater inflater) {
		this.inflater = inflater;
	}

	public void setData(List<BusLineResult.BusStation> list) {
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
		// Inflates only when no recycled row is given. The station text is rewritten on every
		// call, so a reused row shows the right station; for example, position 0 becomes "1. "
		// plus the title.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.bus_detail_item, null);
		}
		((TextView) convertView.findViewById(R.id.tv_station)).setText((position + 1) + ". "
				+ list.get(position).getTitle());
		return convertView;
	}
}
