package com.evnedor.dianbochizhou.activity.video;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.adapter.video.video_search_adapter;
import com.evnedor.dianbochizhou.base.API;
import com.evnedor.dianbochizhou.base.BaseFragment;
import com.evnedor.dianbochizhou.db.video.MediaList;
import com.evnedor.dianbochizhou.util.Assistant;

import java.util.List;

/**
 * The newest videos of one channel (argument ChannelID) in a two-column grid (reply 10). A tap
 * opens the video's page with its ID and name.
 */
public class VideoChannelFragment extends BaseFragment {
	private GridView gridView;
	private List<MediaList> listdata;

	public static VideoChannelFragment newInstance(String channelID) {
		VideoChannelFragment fragment = new VideoChannelFragment();
		Bundle args = new Bundle();
		args.putString("ChannelID", channelID);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		gridView = (GridView) inflater.inflate(R.layout.fragment_video_channel,
				container, false);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(getActivity(), VideoMainActivity.class);
				intent.putExtra("ID", listdata.get(position).getID2());
				intent.putExtra("Title", listdata.get(position).getName());
				startActivity(intent);
			}
		});
		get_video_list(getActivity(), API.VIDEO_LIST_XIALA_URL, API.STID, "10",
				"0", getArguments().getString("ChannelID"), "down",
				new Messenger(handler));
		return gridView;
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// A reply can arrive after another channel's page replaced this one.
			if (getActivity() == null) {
				return;
			}
			if (msg.what == 10) {
				listdata = (List<MediaList>) msg.getData()
						.getParcelableArrayList("list").get(0);
				gridView.setAdapter(new video_search_adapter(getActivity(),
						listdata, getHelper().get_collects(), Assistant
								.getUserInfoByOrm(getActivity()), handler));
			} else if (msg.what != 195 && msg.obj != null) {
				Toast.makeText(getActivity(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
			}
		}
	};
}
