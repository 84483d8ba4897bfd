/*
 * Supplies the events ListView: each row binds one ActiveModel's name into tv_active_name and
 * loads its logo URL into iv_active_logo with the shared image options.
 */
package com.evnedor.dianbochizhou.activity.active;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.db.active.ActiveModel;
import com.evnedor.dianbochizhou.util.MyImageLoader;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Rows of the events list: the event's logo above its name. The list is held by reference, so the
 * caller changes it and calls notifyDataSetChanged.
 */
public class ActiveAdapter extends BaseAdapter {
	private Context context;
	private List<ActiveModel> list;

	public ActiveAdapter(Context context, List<ActiveModel> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter can be set before the data arrives.
		return list != null ? list.size() : 0;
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
		// Recycled rows are reused as they are. With no view holder, both findViewById lookups run
		// again on every bind.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.active_list_item, null);
		}
		// The model is read by position, so the list must not shrink between getCount and this
		// call without a notifyDataSetChanged.
		ActiveModel model = list.get(position);
		((TextView) convertView.findViewById(R.id.tv_active_name)).setText(model
				.getActiveName());
		ImageLoader.getInstance().displayImage(model.getActiveLogo(),
				(ImageView) convertView.findViewById(R.id.iv_active_logo),
				MyImageLoader.option());
		return convertView;
	}
}
