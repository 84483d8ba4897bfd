/*
 * Shows one channel's broadcast programmes in a list and plays a chosen row as a stream through a
 * LibVLC player. When offline, rows come from the local database. When online, they come from the
 * VOD web service: a pull-down asks for the first ten rows and replaces the list, and a pull-up
 * asks for the ten after those already loaded. Each network reply passes through a small
 * forwarding handler that records which request produced it, then reaches the main handler. That
 * main handler also polls the player once a second to drive the seek bar. The bottom play button
 * and the tapped row's button share the adapter's static isStart flag, so their play and pause
 * icons stay in step.
 */
package com.evnedor.dianbochizhou.activity.dianbo;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.adapter.dianbo.VideoListAdapter;
import com.evnedor.dianbochizhou.base.BaseActivity;
import com.evnedor.dianbochizhou.db.dianbo.VODChannelsContent;
import com.evnedor.dianbochizhou.util.Assistant;
import com.evnedor.dianbochizhou.util.DateTool;
import com.evnedor.dianbochizhou.util.WindowsUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.LibVlcException;
import org.videolan.vlc.util.VLCInstance;

public class BroadCastListActivity extends BaseActivity implements
		android.view.View.OnClickListener {

	private ListView mListView;
	/**
	 * The adapter shows listdata. getCache and pull-up replies change it in place, but a pull-down
	 * reply swaps in a new list object, so setData is called again after every change.
	 */
	private List<VODChannelsContent> listdata, temp;
	private PullToRefreshScrollView mPullRefreshScrollView;
	private VideoListAdapter adapter;
	private ViewGroup rela_anren;
	private Button btn_play, itemButton;
	private LibVLC mMediaPlayer;
	private SeekBar seekBar;
	private TextView tv_title;
	/**
	 * The channel id is both the VODCPID key for cached rows and the ID parameter of every web
	 * request.
	 */
	private String id;
	private LinearLayout ll_progress;
	private View item;
	private ImageView reload;
	private AnimationDrawable animationDrawable;
	/**
	 * url holds the stream address of the row last tapped; playVoice plays whatever it holds.
	 */
	private String vODType, url = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_broadcast_list);
		inite();
	}

	private void inite() {
		WindowsUtils.getWindowSize(this);
		int width = WindowsUtils.width;

		Intent data = getIntent();
		id = data.getStringExtra("id");
		String title = "池州新闻";
		vODType = data.getStringExtra("VODType");
		listdata = new ArrayList<VODChannelsContent>();
		String programName = data.getStringExtra("ProgramName");
		if (!TextUtils.isEmpty(programName)) {
			title = programName;
		}
		rela_anren = (ViewGroup) findViewById(R.id.rela_anren);
		tv_title = (TextView) findViewById(R.id.title_bar_center);
		mListView = (ListView) findViewById(R.id.lv_broadcast);
		ll_progress = (LinearLayout) findViewById(R.id.ll_progress);
		seekBar = (SeekBar) findViewById(R.id.progress_bar);
		btn_play = (Button) findViewById(R.id.btn_play);
		btn_play.setOnClickListener(this);
		try {
			// If LibVLC cannot be created, mMediaPlayer stays null and the adapter is built with
			// null.
			mMediaPlayer = VLCInstance.getLibVlcInstance();
		} catch (LibVlcException e) {
			e.printStackTrace();
		}
		seekBar.setOnSeekBarChangeListener(new SeekBarChangeEvent());
		adapter = new VideoListAdapter(getLayoutInflater(), btn_play,
				mMediaPlayer, width);
		adapter.setData(listdata, vODType);
		tv_title.setText(title);
		mListView.setVisibility(View.VISIBLE);
		mListView.setAdapter(adapter);

		ImageView btn = (ImageView) findViewById(R.id.title_bar_back);
		btn.setOnClickListener(this);
		btn.setImageDrawable(getResources().getDrawable(
				R.drawable.dt_standard_index_nav_back));
		findViewById(R.id.title_bar_right_img).setVisibility(View.INVISIBLE);

		// Offline, only cached rows are shown and no loading overlay appears. Online, getData runs
		// with up still at its initial true, so it fetches the first page.
		if (!Assistant.IsContectInterNet2(this)) {
			getCache(id);
		} else {
			getData();
		}
		// 播放广播
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int postion,
					long arg3) {
				url = listdata.get(postion).ProgramContentUrl;
				ll_progress.setVisibility(View.VISIBLE);
				// The tapped row shows its play button and line and every other row hides them.
				// itemButton keeps the tapped row's button so onClick can later change its icon.
				for (int i = 0; i < listdata.size(); i++) {
					View item = mListView.getChildAt(i);

					if (postion == i) {
						VideoListAdapter.isStart = true;
						itemButton = (Button) item.findViewById(R.id.btn_play);
						itemButton.setVisibility(View.VISIBLE);
						item.findViewById(R.id.tv_line).setVisibility(
								View.VISIBLE);
					} else {
						item.findViewById(R.id.btn_play).setVisibility(
								View.INVISIBLE);
						item.findViewById(R.id.tv_line).setVisibility(
								View.INVISIBLE);
					}
				}
				// The loop has just set isStart for the tapped row, so both buttons switch to the
				// play icon before playback starts.
				if (VideoListAdapter.isStart) {
					btn_play.setBackgroundResource(R.drawable.dt_standard_live_radio_play);
					itemButton
							.setBackgroundResource(R.drawable.dt_standard_live_radio_play);
					adapter.notifyDataSetChanged();
				}
				playVoice();
			}
		});
		mPullRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pull_refresh_scrollview);
		mPullRefreshScrollView.setOnRefreshListener(mOnRefreshListener);
	}


    private void getCache(String id) {
        List<VODChannelsContent> temp = getHelper().get_pograms().queryForEq("VODCPID", id);
        // Clearing and refilling, instead of assigning temp, keeps the same list object the
        // adapter already holds.
        if (listdata.size() > 0) {
            listdata.clear();
        }
        listdata.addAll(temp);
        adapter.setData(listdata, vODType);
        adapter.notifyDataSetChanged();
    }

	private void playVoice() {
		// The buffer is cleared before the new stream starts. Removing any pending what=0 message
		// first keeps a single one-second polling chain when rows are tapped repeatedly; otherwise
		// each tap would start another chain.
		mMediaPlayer.clearBuffer();
		mMediaPlayer.playMRL(url);
		handler.removeMessages(0);
		handler.sendEmptyMessageDelayed(0, 1000);
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// 每次收到消息都刷新播放进度，仅 what=0 时一秒后再次刷新
			seekBar.setMax((int) mMediaPlayer.getLength());
			Log.d("xf", mMediaPlayer.getLength() + "------->");
			seekBar.setProgress((int) mMediaPlayer.getTime());
			// Every message refreshes the seek bar. Only a what=0 message queues another what=0
			// message one second later. The loop only stops when onDestroy removes the pending
			// what=0 messages.
			if (msg.what == 0) {
				handler.sendEmptyMessageDelayed(0, 1000);
			}
			switch (msg.what) {
			case 100:
				mPullRefreshScrollView.onRefreshComplete();
				// The request that produced this reply chooses: a pull-down's reply replaces the
				// list with the fresh first page; a pull-up's rows are appended when they continue
				// from the offset that getData sent as dtop.
				if (replyUp) {
					// The first element of the parcelable list in the bundle is itself the whole
					// row list.
					listdata = (List<VODChannelsContent>) msg.getData()
							.getParcelableArrayList("list").get(0);
					rela_anren.setVisibility(View.GONE);
					adapter.setData(listdata, vODType);
					adapter.notifyDataSetChanged();
				} else {
					temp = (List<VODChannelsContent>) msg.getData()
							.getParcelableArrayList("list").get(0);
					// For example, a pull-up sent with 10 rows loaded records offset 10, and a
					// 10-row reply grows the list to 20. If the list size no longer equals the
					// recorded offset when the reply arrives, that reply's rows are dropped.
					if (listdata.size() == replyOffset) {
						listdata.addAll(temp);
					}
					rela_anren.setVisibility(View.GONE);
					adapter.setData(listdata, vODType);
					adapter.notifyDataSetChanged();
				}
				break;
			case 333:
				mPullRefreshScrollView.onRefreshComplete();
				Toast.makeText(BroadCastListActivity.this, "暂无更多数据",
						Toast.LENGTH_SHORT).show();
				rela_anren.setVisibility(View.GONE);
				break;

			case 404:
				mPullRefreshScrollView.onRefreshComplete();
				Toast.makeText(BroadCastListActivity.this, "无网络连接",
						Toast.LENGTH_SHORT).show();
				rela_anren.setVisibility(View.GONE);
				break;
			case 555:
				rela_anren.setVisibility(View.GONE);
				mPullRefreshScrollView.onRefreshComplete();
				Toast.makeText(BroadCastListActivity.this, "连接超时",
						Toast.LENGTH_SHORT).show();
				break;
			case 3333:
				mPullRefreshScrollView.onRefreshComplete();
				rela_anren.setVisibility(View.GONE);
				Toast.makeText(BroadCastListActivity.this, "数据异常",
						Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	/**
	 * 加载动画
	 */
	private void startLoading() {
		// The previous overlay view is removed and its animation stopped, so repeated calls leave
		// a single spinner in rela_anren.
		if (item != null) {
			animationDrawable.stop();
			rela_anren.removeView(item);
		}
		rela_anren.setVisibility(View.VISIBLE);
		item = getLayoutInflater().inflate(R.layout.onclick_reload, null);
		reload = (ImageView) item.findViewById(R.id.reload_btn);
		// The third argument is the layout weight.
		RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
				RadioGroup.LayoutParams.FILL_PARENT,
				RadioGroup.LayoutParams.FILL_PARENT, 17);
		item.setLayoutParams(params);
		reload.setImageResource(R.drawable.progress_round);
		// The cast only works while progress_round is an animation-list drawable.
		animationDrawable = (AnimationDrawable) reload.getDrawable();
		animationDrawable.start();
		rela_anren.addView(item);
	}

	/**
	 * up chooses which request getData builds. A pull-down sets it before the network check, but a
	 * pull-up sets it only after the check passes, so a failed pull-up leaves the previous value.
	 */
	private boolean up = true;
	/**
	 * replyUp and replyOffset describe the request whose reply is being handled. The forwarding
	 * handler in getData writes them just before dispatching.
	 */
	private boolean replyUp = true;
	private int replyOffset;
	private PullToRefreshBase.OnRefreshListener2<ScrollView> mOnRefreshListener = new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
		@Override
		public void onPullDownToRefresh(
				PullToRefreshBase<ScrollView> refreshView) {
			String label = DateTool.getCurrentTime();
			// 更新最后一次刷新时间
			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
			mPullRefreshScrollView.getLoadingLayoutProxy().setRefreshingLabel(
					"正在刷新");
			mPullRefreshScrollView.getLoadingLayoutProxy().setPullLabel(
					"下拉刷新");
			mPullRefreshScrollView.getLoadingLayoutProxy().setReleaseLabel(
					"释放开始刷新");
			up = true;
			// getData runs only when this check passes.
			if (!Assistant.IsContectInterNet(BroadCastListActivity.this, false)) {
				handler.sendEmptyMessage(404);
				return;
			}
			getData();
		}

		@Override
		public void onPullUpToRefresh(
				PullToRefreshBase<ScrollView> refreshView) {
			String label = DateTool.getCurrentTime();
			// 更新最后一次刷新时间
			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
			mPullRefreshScrollView.getLoadingLayoutProxy().setRefreshingLabel(
					"正在加载");
			mPullRefreshScrollView.getLoadingLayoutProxy().setPullLabel(
					"上拉加载更多");
			mPullRefreshScrollView.getLoadingLayoutProxy().setReleaseLabel(
					"释放开始加载");
			if (!Assistant.IsContectInterNet(BroadCastListActivity.this, false)) {
				handler.sendEmptyMessage(404);
				return;
			}
			up = false;
			getData();
		}
	};

	private void getData() {
		if (!Assistant.IsContectInterNet2(this)) {
			handler.sendEmptyMessage(404);
			return;
		} else {
			// The full-screen loading overlay appears only when no rows are loaded; otherwise it
			// is hidden so existing rows stay visible while the pull indicator runs.
			if(listdata.size()==0){
				startLoading();
			}else{
				rela_anren.setVisibility(View.GONE);
			}
		}
		String url = "";
		if (up) {
			url = "http://app.vod.example:8081/Interface/VodAPI.ashx?action=GetDownConetent&ID="
					+ id + "&top=10";
		} else {
			// Loading more asks for the ten after the rows loaded so far, as the video grid does.
			url = "http://app.vod.example:8081/Interface/VodAPI.ashx?action=GetUpContent&ID="
					+ id + "&top=10&dtop=" + listdata.size();
		}
		// The mode and list size are captured when the request is sent, because another pull may
		// change up and listdata before this reply arrives.
		final boolean replace = up;
		final int offset = listdata.size();
		get_video_list(this, url, id, new Messenger(new Handler() {
			@Override
			public void handleMessage(Message msg) {
				replyUp = replace;
				replyOffset = offset;
				// Calling handleMessage directly processes the reply at once, with replyUp and
				// replyOffset already set for it.
				handler.handleMessage(msg);
			}
		}));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_play:
			// While started, a tap pauses only if the player is actually playing; if it is started
			// but not playing, the tap does nothing. While not started, a tap resumes playback and
			// shows the play icons.
			if (VideoListAdapter.isStart) {
				if (mMediaPlayer.isPlaying()) {
					mMediaPlayer.pause();
					btn_play.setBackgroundResource(R.drawable.dt_standard_live_radio_pause);
					itemButton
							.setBackgroundResource(R.drawable.dt_standard_live_radio_pause);
					VideoListAdapter.isStart = false;
				}

			} else {
				btn_play.setBackgroundResource(R.drawable.dt_standard_live_radio_play);
				itemButton
						.setBackgroundResource(R.drawable.dt_standard_live_radio_play);
				mMediaPlayer.play();
				VideoListAdapter.isStart = true;
			}
			break;

		case R.id.title_bar_back:
			finish();
			break;
		}
	}

	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing the pending what=0 message ends the one-second polling loop. The player is
		// stopped only if it was created.
		handler.removeMessages(0);
		if (mMediaPlayer != null) {
			mMediaPlayer.stop();
		}
	}

	class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
		int progress;

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			// Only user drags seek. The handler's own setProgress calls arrive with fromUser
			// false, so they do not feed back into setTime.
			if (fromUser && mMediaPlayer != null) {
				// Dragging while paused resumes playback before jumping to the new position.
				if (!mMediaPlayer.isPlaying()) {
					mMediaPlayer.play();
				}
				mMediaPlayer.setTime(progress);
			}
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {

		}

	}
}
