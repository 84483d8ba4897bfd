/*
 * Shows channels grouped into sections in a pinned-header list. Each UserAndChannelMTMs entry is
 * one section, with a header showing its channel name, and its UserAndChannelMTM children are the
 * rows. Tapping a row's subscribe area sends an "add_dingyue" broadcast carrying the channel's ID,
 * parent ID, name and stID for some receiver to act on. Tapping the row body opens
 * NewsListActivity for that channel. Row and header views are reused by casting convertView,
 * without a holder, so each bind looks up its subviews again.
 */
package com.evnedor.dianbochizhou.adapter.news;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.activity.news.NewsListActivity;
import com.evnedor.dianbochizhou.db.news.UserAndChannelMTM;
import com.evnedor.dianbochizhou.db.news.UserAndChannelMTMs;

import java.util.ArrayList;
import java.util.List;

import za.co.immedia.pinnedheaderlistview.SectionedBaseAdapter;

public class MySubChannelAdapter extends SectionedBaseAdapter {
	private List<UserAndChannelMTMs> list = new ArrayList<UserAndChannelMTMs>();
	private List<UserAndChannelMTM> ChannelList = new ArrayList<UserAndChannelMTM>();
	private Context mContext = null;

	/**
	 * With this constructor the lists stay empty, so there are zero sections.
	 */
	public MySubChannelAdapter() {
		super();
	}

	public MySubChannelAdapter(Context context,
			List<UserAndChannelMTMs> list,
			List<UserAndChannelMTM> ChannelList) {
		super();
		this.list = list;
		this.ChannelList = ChannelList;
		this.mContext = context;
	}

	@Override
	public Object getItem(int section, int position) {
		// The section indexes the outer list and the position indexes the child list within it; an
		// index out of range throws.
		return list.get(section).getUserAndChannelMTM().get(position);
	}

	@Override
	public int getSectionCount() {
		return list.size();
	}

	@Override
	public long getItemId(int section, int position) {
		return 0;
	}

	@Override
	public int getCountForSection(int section) {
		// The ternary returns the child count unchanged: a non-empty section gives its size and an
		// empty one gives 0.
		return list.get(section).getUserAndChannelMTM().size() > 0 ? list.get(
				section).getUserAndChannelMTM().size() : 0;
	}

	@Override
	public View getItemView(final int section, final int position, View convertView,
			ViewGroup parent) {
		LinearLayout layout = null;
		if (convertView == null) {
			LayoutInflater inflator = (LayoutInflater) parent.getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			layout = (LinearLayout) inflator.inflate(
					R.layout.item_subscribe, null);
		} else {
			layout = (LinearLayout) convertView;
		}
		// Both listeners are replaced on every bind and capture the final section and position, so
		// a recycled row always acts for the item it currently shows.
		RelativeLayout rl = (RelativeLayout) layout.findViewById(R.id.rlIsChannl);
		
		//订阅
		rl.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Log.e("xhqxxx", "执行方法++");
				Intent intent=new Intent();
				intent.setAction("add_dingyue");
				// Receivers read the extras under the keys chid, pid, chNAME and stID. The channel
				// ID key differs in case from the chID key used by the del_dingyue broadcast in
				// MySubChannelTowAdapter.
				intent.putExtra("chid", list.get(section).getUserAndChannelMTM().get(position).getID());
				intent.putExtra("pid", list.get(section).getUserAndChannelMTM().get(position).getParentID());
				intent.putExtra("chNAME", list.get(section).getUserAndChannelMTM().get(position).getChannelName());
				intent.putExtra("stID", list.get(section).getUserAndChannelMTM().get(position).getStID());
				mContext.sendBroadcast(intent);
				
				
			}
		});
		
		//转到频道列表
		LinearLayout llCha = (LinearLayout) layout.findViewById(R.id.llCha);
		llCha.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The channel's name and ID are passed under the keys ChannelName and lanmuChID.
				Intent intent = new Intent(mContext,NewsListActivity.class);
				String ChannelName = list.get(section).getUserAndChannelMTM().get(position).getChannelName();
				intent.putExtra("ChannelName", ChannelName);
				String lanmuChID = list.get(section).getUserAndChannelMTM().get(position).getID();
				intent.putExtra("lanmuChID", lanmuChID);
				mContext.startActivity(intent);
				
			}
		});
		
		TextView tv = (TextView) layout.findViewById(R.id.tvChannlName);
		tv.setText(list.get(section).getUserAndChannelMTM().get(position)
				.getChannelName());
		TextView tv1 = (TextView) layout.findViewById(R.id.tvChannlContext);
		tv1.setText(list.get(section).getUserAndChannelMTM().get(position)
				.getReMark());
		
		ImageView iv = (ImageView) layout.findViewById(R.id.ivIsChannl);
		
		// The subscribe icon is set on every row, whatever the item holds.
		iv.setBackgroundResource(R.drawable.dt_standard_channel_dingyue);

		return layout;
	}

	@Override
	public View getSectionHeaderView(int section, View convertView,
			ViewGroup parent) {
		LinearLayout layout = null;
		if (convertView == null) {
			LayoutInflater inflator = (LayoutInflater) parent.getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			layout = (LinearLayout) inflator.inflate(
					R.layout.item_channel_top, null);
		} else {
			layout = (LinearLayout) convertView;
		}
		
		// Headers take the name of the outer entry, not of any child.
		String s = list.get(section).getChannelName();
		TextView textView = (TextView) layout.findViewById(R.id.tvChannelTopName);
		textView.setText(s);
		return layout;
	}

}
