/*
 * Lists live channels fetched with get_live_channels and opens the matching player for a tapped
 * one. The fetch reply arrives in handler, which refills channels in place and notifies the
 * adapter; the click handler reads the same list by position. Channels with LiveType "1" go to
 * LivesBroadCastActivity with VideoUrl, name and CommentsNum, and the rest go to
 * LivePlayerActivity with url and the current Week from DateTool. Both kinds get ID.
 */
package com.evnedor.dianbochizhou.activity.livevideo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.adapter.livevideo.LiveChannelListAdapter;
import com.evnedor.dianbochizhou.base.BaseFragment;
import com.evnedor.dianbochizhou.db.livevideo.LiveChannelModel;
import com.evnedor.dianbochizhou.util.DateTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播频道列表；点击电视频道打开它的直播和一周节目单(LivesBroadCastActivity)，
 * 点击广播频道打开广播播放和今天的节目单(LivePlayerActivity)
 */
public class LiveVideoListActivity extends BaseFragment {
	/**
	 * The adapter was built on this list object, so the list is cleared and refilled rather than
	 * reassigned; reassigning it would leave the adapter showing the old list.
	 */
	private List<LiveChannelModel> channels = new ArrayList<LiveChannelModel>();
	private LiveChannelListAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ListView lv = (ListView) inflater.inflate(R.layout.fragment_live_video_list,
				container, false);
		adapter = new LiveChannelListAdapter(channels, getActivity());
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				LiveChannelModel channel = channels.get(position);
				Intent intent;
				// The rows mark radio channels (LiveType other than "1") with the radio icon.
				if ("1".equals(channel.getLiveType())) {
					intent = new Intent(getActivity(), LivesBroadCastActivity.class);
					intent.putExtra("VideoUrl", channel.getVideoUrl());
					intent.putExtra("name", channel.getLiveChannelName());
					intent.putExtra("CommentsNum", channel.getCommentsNum());
				} else {
					intent = new Intent(getActivity(), LivePlayerActivity.class);
					intent.putExtra("url", channel.getVideoUrl());
					// Week is computed from DateTool.getDay at tap time, not when the list loaded.
					intent.putExtra("Week", DateTool.getDay());
				}
				intent.putExtra("ID", channel.getID());
				startActivity(intent);
			}
		});
		get_live_channels(getActivity(),
				"http://api.broadcaster.example:8081/Interface/LiveAPI.ashx?action=GetLiveChannelList",
				"1", new Messenger(handler));
		return lv;
	}

	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			// Any other message with a string in obj is shown as a toast, but only while the
			// fragment is attached; messages without obj are ignored.
			if (msg.what == 1000) {
				channels.clear();
				channels.addAll((ArrayList<LiveChannelModel>) msg.getData()
						.getParcelableArrayList("list").get(0));
				adapter.notifyDataSetChanged();
			} else if (msg.obj != null && getActivity() != null) {
				Toast.makeText(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT).show();
			}
		}
	};
}
