/*
 * Adapter that shows sub-channels as rows holding the channel name and its ReMark text. The list
 * is filled either through the list constructor or through setList after the Activity constructor.
 * getCount and getItem treat a null list as empty, while getView reads the list directly at the
 * given position.
 */
package com.evnedor.dianbochizhou.index;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.db.ChannelModel;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.List;

public class ChannelSubListViewAdapter extends BaseAdapter
{
	private Context context;
	private Activity activity;
	private List<ChannelModel> list;
	RuntimeExceptionDao<ChannelModel, String> dao_partent_channel;
	private IndexListDataAdapter.ImageLoadingListenerImpl mImageLoadingListenerImpl;

	/**
	 * Leaves list null; rows appear only after setList is called and the caller then calls
	 * notifyDataSetChanged.
	 */
	public ChannelSubListViewAdapter(Activity activity)
	{
		super();
		this.activity = activity;
		this.context = activity;
	}

	public void setList(List<ChannelModel> list)
	{
		this.list = list;
	}

	public ChannelSubListViewAdapter(Context context, List<ChannelModel> list)
	{
		super();
		this.context = context;
		this.list = list;
	}

	public int getCount()
	{
		return list != null ? list.size() : 0;
	}

	public Object getItem(int arg0)
	{
		return list != null && arg0 < list.size() ? list.get(arg0) : null;
	}

	public long getItemId(int arg0)
	{
		return arg0;
	}

	/**
	 * Reuses the tagged ViewChild when convertView is supplied, and overwrites both text views on
	 * every call, so a recycled row never keeps old text.
	 */
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewChild mViewChild;
		if (convertView == null)
		{
			mViewChild = new ViewChild();
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_left_channel_sub, null);
			mViewChild.tvChannelName = (TextView) convertView.findViewById(R.id.tvChannelName);
			mViewChild.tvDesc = (TextView) convertView.findViewById(R.id.tvDesc);
			convertView.setTag(mViewChild);
		} else
		{
			mViewChild = (ViewChild) convertView.getTag();
		}
		// 设置栏目名字
		mViewChild.tvChannelName.setText(list.get(position).getChannelName());
		mViewChild.tvDesc.setText(list.get(position).getReMark());

		return convertView;
	}

	static class ViewChild
	{
		TextView tvChannelName;
		TextView tvDesc;
	}

}
