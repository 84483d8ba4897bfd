/*
 * Shows each related news title in Android's built-in one-line layout, whose root is a TextView,
 * so the row can be cast straight to TextView. The list is held by reference and must not be null,
 * because getCount calls size() on it.
 */
package com.evnedor.dianbochizhou.adapter.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnedor.dianbochizhou.db.news.RelatedNewsModel;

import java.util.List;

/**
 * 相关阅读：每行一条相关新闻的标题
 */
public class RelatedNewsListAdapter extends BaseAdapter {
	private Context context;
	private List<RelatedNewsModel> list;

	public RelatedNewsListAdapter(Context context, List<RelatedNewsModel> list) {
		this.context = context;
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
			// Inflated against the parent without attaching, so the list's layout params apply to
			// the row.
			convertView = LayoutInflater.from(context).inflate(
					android.R.layout.simple_list_item_1, parent, false);
		}
		((TextView) convertView).setText(list.get(position).getTitle());
		return convertView;
	}
}
