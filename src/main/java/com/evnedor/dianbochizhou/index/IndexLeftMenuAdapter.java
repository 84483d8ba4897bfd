/*
 * Fills the left menu's grid with one cell per map in the list. Each cell shows the Integer
 * drawable id stored under "ItemImage" and the text stored under "ItemText".
 */
package com.evnedor.dianbochizhou.index;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnedor.dianbochizhou.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 左侧菜单的栏目格子：图标(ItemImage)和名称(ItemText)
 */
public class IndexLeftMenuAdapter extends BaseAdapter {
	private Activity activity;
	private ArrayList<HashMap<String, Object>> list;

	public IndexLeftMenuAdapter(Activity activity,
			ArrayList<HashMap<String, Object>> list) {
		this.activity = activity;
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
		// Inflates only when no recycled cell is offered; a recycled cell already has this layout,
		// so only its icon and label are reset. A missing ItemImage entry throws
		// NullPointerException on unboxing.
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(
					R.layout.index_drawer_gridview_list_item, null);
		}
		((ImageView) convertView.findViewById(R.id.ItemImage))
				.setImageResource((Integer) list.get(position).get("ItemImage"));
		((TextView) convertView.findViewById(R.id.ItemText)).setText((String) list
				.get(position).get("ItemText"));
		return convertView;
	}
}
