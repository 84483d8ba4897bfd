/*
 * Shows a live-broadcast detail list in a pull-to-refresh scroll view, fetching pages by starting
 * NewsHttpService with a Messenger wrapped around handler. A pull down or a timer tick asks for
 * the newest entries, while a pull up asks for entries after those already shown. Each reply to
 * handler restarts a timer that makes the next fetch, so the list is polled while the fragment is
 * resumed. The flags downup and isTimeGo let only one request be pending at a time. onStop and
 * onDestroy cancel the timer and stop playback held in the static adapter.
 */
package com.evnedor.dianbochizhou.activity.zhibo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.base.BaseFragment;
import com.evnedor.dianbochizhou.service.NewsHttpService;
import com.evnedor.dianbochizhou.util.Assistant;
import com.evnedor.dianbochizhou.util.DateTool;
import com.evnedor.dianbochizhou.view.MyListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class FragmentZhiboList extends BaseFragment {
	private View mMainView; 
	/**
	 * Static, so every new view replaces it; onStop and clean reach the adapter's player and video
	 * fields through it.
	 */
	public static AdapterZhiboDetail mAdapter;
	private  MyListView mListview;
	/**
	 * Backs the adapter, while mTemListDate collects one reply before it is merged in.
	 */
	private  List<ModelZhiboDetail> mListDate; 
	private  List<ModelZhiboDetail> mTemListDate;
	private  PullToRefreshScrollView mPullRefreshScrollView;
	/**
	 * "up" selects the older-page endpoint with an offset; "down" or "" fetches the newest
	 * entries.
	 */
	private  String state;//加载状态
	/**
	 * True while a pull-triggered request is pending; blocks a second pull and the timer's fetch
	 * until any message reaches handler.
	 */
	private  boolean downup;
	
	private String firstTime;//记录第一条的时间来判断是否出现新的直播数据
	private String ZhiboID;
	private Timer mTimer;//定时器
	/**
	 * Counts down from time by one on each 2-second timer run.
	 */
	private int mSecond;
	private int time = 10;
	/**
	 * True when the timer may start a fetch; cleared while a timer fetch is pending, which blocks
	 * the pulls, and in onStop until onResume.
	 */
	private boolean isTimeGo = true;
	RuntimeExceptionDao<ModelZhiboDetail, String> zhiboDetailList;
	
	@Override
	public View onCreateView(LayoutInflater inflate, ViewGroup container,
			Bundle savedInstanceState) {
		mMainView = inflate.inflate(R.layout.fragment_zhibolist, container, false);  
		initView();
		return mMainView;
	}
	
	/**
	 * The list stays invisible until the first non-empty downward reply, and the first fetch runs
	 * with state "" on the downward endpoint.
	 */
	private void initView() {
		state = "";
		downup = false;
		ZhiboID = ActivityZhiboList.ZhiboID;
		mListDate = new ArrayList<ModelZhiboDetail>();
		mTemListDate = new ArrayList<ModelZhiboDetail>();
		mListview = (MyListView) mMainView.findViewById(R.id.listviewzhibo);
		mListview.setBackgroundColor(Color.parseColor("#f0f0f0"));
		mPullRefreshScrollView = (PullToRefreshScrollView) mMainView.findViewById(R.id.zhibo_pulllistview);
		mPullRefreshScrollView.setOnRefreshListener(mOnRefreshListener);
		mAdapter = new AdapterZhiboDetail(getActivity(), mListDate);
		mListview.setAdapter(mAdapter);
		mListview.setVisibility(View.INVISIBLE);
		getDate();
	}
	/**
	 * With 25 items shown and state "up", this requests GetLiveContentUpList with num "10" and
	 * dtop "25"; in every other state dtop stays "".
	 */
	private void getDate() {
		mTemListDate.clear();
		String dtop = "";
		String num = 10 + "";
		String url ="";
		if (state.equals("up")) {
			url = zhiboAPI+"GetLiveContentUpList";
			dtop = mListDate.size()+"";
		} else {
			url = zhiboAPI+"GetLiveDownContentList";
		}
		get_ZhiboDetail_list(getActivity(), url, num, dtop, ZhiboID, new Messenger(handler));	
	}
	/**
	 * 这是线程的消息机制
	 */
	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			// Replies that arrive after the fragment is detached are dropped, since the Toasts
			// need the activity.
			if (getActivity() == null) {
				return;
			}
			// Cleared before the switch so that a reply with any code unblocks the pulls.
			downup = false;
			switch (msg.what) {
			// The reply list is the first element of the "list" parcelable array. Every reply,
			// success or failure, re-enables polling and restarts the timer while the fragment
			// is resumed.
			case 100:
				isTimeGo = true;
				timeToGetDate();
				ArrayList<ModelZhiboDetail> temp_list = 
						(ArrayList<ModelZhiboDetail>) msg.getData().getParcelableArrayList("list").get(0);
				mTemListDate.addAll(temp_list);
				if (mTemListDate.size() > 0) {//有更多数据
					if(state.equals("up")){
						// An upward page is appended after the items already shown.
						mListDate.addAll(mTemListDate); 
						mAdapter.notifyDataSetChanged();
					} else{
						// A downward load replaces the whole list, but only on the first load or
						// when the newest entry's create time differs from firstTime, which then
						// takes the new time.
						if(TextUtils.isEmpty(firstTime)){
							firstTime = mTemListDate.get(0).getCreateTime();
							mListview.setVisibility(View.VISIBLE);
							mListDate.clear();
							mListDate.addAll(mTemListDate);
							mAdapter.notifyDataSetChanged();
						}else{
							if(!firstTime.equals(mTemListDate.get(0).getCreateTime())){
								firstTime = mTemListDate.get(0).getCreateTime();
								mListview.setVisibility(View.VISIBLE);
								mListDate.clear();
								mListDate.addAll(mTemListDate);
								mAdapter.notifyDataSetChanged();
							}	
						}
					}
				} else {
					Toast.makeText(getActivity(), "暂无更多数据", Toast.LENGTH_SHORT).show();
				}
				mPullRefreshScrollView.onRefreshComplete();
				break;
			// Code 10 is a reply with no data and takes the same path as an empty list.
			case 10:
				isTimeGo = true;
				timeToGetDate();
				mPullRefreshScrollView.onRefreshComplete();
				Toast.makeText(getActivity(), "暂无更多数据", Toast.LENGTH_SHORT).show();
				break;
			// The pull listeners send 222 when the list is empty and 555 otherwise, with the text
			// in msg.obj.
			case 222://第一次连接网络失败
			case 555:
				isTimeGo = true;
				timeToGetDate();
				Toast.makeText(getActivity(), msg.obj.toString(), Toast.LENGTH_LONG).show();
				mPullRefreshScrollView.onRefreshComplete();
				break;
			}
		}
	};
	
	/**
	 * pull-to-refresh 的注册监听
	 */
	private PullToRefreshBase.OnRefreshListener2 mOnRefreshListener = new PullToRefreshBase.OnRefreshListener2() {
		@SuppressWarnings("unchecked")
		@Override  
		public void onPullDownToRefresh(PullToRefreshBase refreshView) {
			String currentTime = DateTool.getCurrentTime();
			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(currentTime);
			mPullRefreshScrollView.getLoadingLayoutProxy().setRefreshingLabel("正在刷新");
			mPullRefreshScrollView.getLoadingLayoutProxy().setPullLabel("下拉刷新");
			mPullRefreshScrollView.getLoadingLayoutProxy().setReleaseLabel("释放开始刷新");
			if(!downup && isTimeGo)
				{
				   if(Assistant.IsContectInterNet(getActivity(), false)){
				    state = "down";
					downup = true;
					getDate();
			       }else{
				    // With no network, a failure message goes through handler so that the
				    // indicator is completed and polling restarts.
				    Message message = handler.obtainMessage();
				    message.obj = "请检查网络连接！";
					if(mListDate != null && mListDate.size() ==0)
					{
						message.what = 222;
					}else{
						message.what = 555;
					}
					handler.sendMessage(message);
				}
			}
		}
		@Override
		public void onPullUpToRefresh(PullToRefreshBase refreshView) {
			DateTool.getCurrentTime();
			mPullRefreshScrollView.getLoadingLayoutProxy().setRefreshingLabel("正在加载");
			mPullRefreshScrollView.getLoadingLayoutProxy().setPullLabel("上拉加载更多");
			mPullRefreshScrollView.getLoadingLayoutProxy().setReleaseLabel("释放开始加载");
			if (!downup && isTimeGo) {
				if (Assistant.IsContectInterNet(getActivity(), false)) {
					downup = true;
					state = "up";
					getDate();
				} else {
					Message message = handler.obtainMessage();
					message.obj = "请检查网络连接！";
					if (mListDate != null && mListDate.size() == 0) {
						message.what = 222;
					} else {
						message.what = 555;
					}
					handler.sendMessage(message);
				}
			}
		}
	};
	String zhiboAPI = "http://api.example:8081/Interface/NewsLiveAPI.ashx?action=";
	/**
	 * Packs the request into Intent extras under api code 701, with the messenger under a
	 * class-qualified key; handler reads the reply codes 100, 10, 222 and 555.
	 */
	public void get_ZhiboDetail_list(Context context, String url, String num,String dtop, String eid,
			Messenger messenger) {
		Intent intent = new Intent(context, NewsHttpService.class);
		intent.putExtra("api", 701);
		intent.putExtra("com.evnedor.dianbochizhou.activity.zhibo.FragmentZhiboList.message", messenger);
		intent.putExtra("url", url);
		intent.putExtra("eid", eid);
		intent.putExtra("dtop", dtop);
		intent.putExtra("num", num);
		context.startService(intent);
	}
	
	final Handler timeHandler = new Handler() {
		public void handleMessage(Message msg) {
			// Skips the tick if a fetch or a pull is pending or the fragment is stopped; with no
			// network the tick is dropped and polling waits for the next reply or onResume.
			if(isTimeGo && !downup)
			{
			if(Assistant.IsContectInterNet(getActivity(), false))
			{
				isTimeGo = false;
				state = "";
				getDate();
			}
			}

		}
	};

	/**
	 * 开启定时器
	 */
	private void timeToGetDate() {
		// Only one timer runs; calls while mTimer is set, or while the fragment is not resumed, do
		// nothing.
		if (mTimer == null && isResumed()) {
			mTimer = new Timer();
			mSecond = time;
			// Runs on the Timer thread at 0 ms, then every 2000 ms, so with time 10 the count
			// reaches zero about 18 s later; the timer then cancels itself and posts 9001, so the
			// fetch runs on the main thread.
			mTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					mSecond--;
					if (mSecond == 0) {
						try { 
							mTimer.cancel();
							mTimer = null;
						} catch (Exception e) {
						}
						timeHandler.sendEmptyMessage(9001);
					}
				}
			}, 0, 2000);
		}

	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Undoes the isTimeGo flag that onStop clears, so polling resumes on return.
		isTimeGo = true;
		timeToGetDate();
	}
	
	@Override
	public void onStop() {
		super.onStop();
		// Stops polling, and isTimeGo set false also blocks both pulls until onResume.
		if(mTimer !=null){
			mTimer.cancel();
			mTimer = null;
		}
		isTimeGo = false;
		// Pauses audio that is playing and resets its button; an exception drops the player
		// reference instead.
		if(mAdapter.mPlayer !=null){
			try {
				if(mAdapter.mPlayer.getMediaPlayer().isPlaying()){
					mAdapter.mPlayer.getMediaPlayer().pause();
					mAdapter.mPlayer.mWasPlaying = false;
					mAdapter.mButton.setImageResource(R.drawable.zhibo_seekbar_play);
				}
			} catch (Exception e) {
				mAdapter.mPlayer = null;
			}
			
		}
		// Stops and releases the video, then shows the play overlay again.
		if (mAdapter.mVideoView !=null) {
			mAdapter.mVideoView.stopPlayback();
			mAdapter.mVideoView = null;
			mAdapter.mPlay.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Unlike onStop, this releases the adapter's player and video references rather than pausing
	 * them.
	 */
	private void clean(){
		if(mAdapter.mPlayer !=null){
			try {
				mAdapter.mPlayer.interrupt();
			} catch (Exception e) {
			}
			mAdapter.mPlayer = null;
		}
		if (mAdapter.mVideoView !=null) {
			mAdapter.mVideoView.stopPlayback();
			mAdapter.mVideoView = null;
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if(mTimer !=null){
			mTimer.cancel();
			mTimer = null;
		}
		clean();
	}
	
}
