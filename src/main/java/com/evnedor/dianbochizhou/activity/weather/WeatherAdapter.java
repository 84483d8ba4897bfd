/*
 * Adapts a list of forecast days to rows of the weather_list_item layout. The list starts empty
 * and is replaced through setmList, after which the caller must call notifyDataSetChanged for the
 * view to redraw.
 */
package com.evnedor.dianbochizhou.activity.weather;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnedor.dianbochizhou.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 逐日天气预报列表适配器：日期和星期、天气、温度区间和风向
 */
public class WeatherAdapter extends BaseAdapter {
	private Context context;
	private List<TianQiBean> mList = new ArrayList<TianQiBean>();

	public WeatherAdapter(Context context) {
		this.context = context;
	}

	public void setmList(List<TianQiBean> mList) {
		// The list is kept by reference, not copied, so later changes made by the caller appear on
		// the next redraw.
		this.mList = mList;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflating with a null parent ignores the root layout parameters. Recycled rows skip
			// this step and have every text view overwritten below.
			convertView = LayoutInflater.from(context).inflate(R.layout.weather_list_item, null);
		}
		TianQiBean bean = mList.get(position);
		((TextView) convertView.findViewById(R.id.tv_weather_day)).setText(bean.getWeilairiqi()
				+ " " + bean.getWeilaizhouji());
		((TextView) convertView.findViewById(R.id.tv_weather_tianqi)).setText(bean.getWenlaitianqi());
		((TextView) convertView.findViewById(R.id.tv_weather_wendu)).setText(bean
				.getWeilaiwenduqujian() + " " + bean.getWenlaifengxiang());
		return convertView;
	}
}
