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
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * The newest videos of one channel (argument ChannelID) in a two-column grid (reply 10): a pull
 * down loads the newest ten again, a pull up the ten after those shown. A tap opens the video's
 * page with its ID and name.
 */
public class VideoChannelFragment extends BaseFragment {
	private GridView gridView;
	private PullToRefreshScrollView mPullRefreshScrollView;
	private List<MediaList> listdata = new ArrayList<MediaList>();
	/** Whether the pending request is a pull up, whose rows are added to those shown. */
	private boolean up;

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
		mPullRefreshScrollView = (PullToRefreshScrollView) inflater.inflate(
				R.layout.fragment_video_channel, container, false);
		gridView = (GridView) mPullRefreshScrollView.findViewById(R.id.gv_video_channel);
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
		mPullRefreshScrollView.setOnRefreshListener(
				new PullToRefreshBase.OnRefreshListener2<android.widget.ScrollView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<android.widget.ScrollView> refreshView) {
						getData(false);
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<android.widget.ScrollView> refreshView) {
						getData(true);
					}
				});
		getData(false);
		return mPullRefreshScrollView;
	}

	private void getData(boolean up) {
		this.up = up;
		String channelID = getArguments().getString("ChannelID");
		if (up) {
			get_video_list(getActivity(), API.VIDEO_LIST_SHANGLA_URL, API.STID, "10",
					String.valueOf(listdata.size()), channelID, "up", new Messenger(handler));
		} else {
			get_video_list(getActivity(), API.VIDEO_LIST_XIALA_URL, API.STID, "10",
					"0", channelID, "down", new Messenger(handler));
		}
	}

	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			// A reply can arrive after another channel's page replaced this one.
			if (getActivity() == null || msg.what == 195) {
				return;
			}
			mPullRefreshScrollView.onRefreshComplete();
			if (msg.what == 10) {
				if (!up) {
					listdata.clear();
				}
				listdata.addAll((List<MediaList>) msg.getData()
						.getParcelableArrayList("list").get(0));
				// The adapter keeps a copy of the rows it is given.
				gridView.setAdapter(new video_search_adapter(getActivity(), listdata,
						getHelper().get_collects(), Assistant
								.getUserInfoByOrm(getActivity()), handler));
			} else if (msg.obj != null) {
				Toast.makeText(getActivity(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
			}
		}
	};
}
