/*
 * Uses the root of dianbo_program_item directly as the name's TextView, so that layout must keep a
 * TextView at its root. getCount is 0 while no list is set. setData does not refresh the list
 * view; calling notifyDataSetChanged is the caller's job.
 */
package com.evnedor.dianbochizhou.adapter.dianbo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.db.dianbo.TuiJianProgram;

import java.util.List;

/**
 * Rows of the recommended programs: one program name per row. The list is held by reference.
 */
public class TuiJianProgramAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<TuiJianProgram> list;

	public TuiJianProgramAdapter(LayoutInflater inflater) {
		this.inflater = inflater;
	}

	public void setData(List<TuiJianProgram> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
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
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.dianbo_program_item, null);
		}
		((TextView) convertView).setText(list.get(position).getProgramName());
		return convertView;
	}
}
