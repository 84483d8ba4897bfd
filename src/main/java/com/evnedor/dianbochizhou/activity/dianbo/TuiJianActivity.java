/*
 * Shows the recommended programme list inside DianBoActivity's pager, with a loading spinner,
 * pull-to-refresh, and a tap that opens a video or audio list for the chosen programme. On
 * creation it loads from the network when connected, or from the ORMLite cache table otherwise.
 * Results and errors come back to handler as message codes that stop the refresh animation, hide
 * the spinner and update the adapter. listdata is the list that both the adapter and the item
 * click read, so handler swaps it in for each new result. refresh lets the parent screen trigger a
 * reload, limited by a minute stamp kept in SharedPreferences.
 */
package com.evnedor.dianbochizhou.activity.dianbo;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Toast;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.adapter.dianbo.TuiJianProgramAdapter;
import com.evnedor.dianbochizhou.base.BaseFragment;
import com.evnedor.dianbochizhou.db.dianbo.TuiJianProgram;
import com.evnedor.dianbochizhou.util.Assistant;
import com.evnedor.dianbochizhou.util.DateTool;
import com.evnedor.dianbochizhou.view.MyListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.ArrayList;
import java.util.List;

/**
 * 点播推荐页面
 * 
 */
public class TuiJianActivity extends BaseFragment {
	private LayoutInflater inflater;
	private TuiJianProgramAdapter adapter;
	private MyListView mListView;
	private View mMainView;
	private List<TuiJianProgram> listdata;
	private ViewGroup rela_anren;
	private View item;
	private ImageView reload;
	private AnimationDrawable animationDrawable;
	private PullToRefreshScrollView mPullRefreshScrollView;
	/**
	 * Holds the "tuijian" key: the DateTool.getMinute value of the last triggered refresh, or 0 if
	 * there is none.
	 */
	private SharedPreferences sp;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mMainView = inflater.inflate(R.layout.activity_dianbo_tuijian,
				container, false);
		inite();

		return mMainView;
	}

	/**
	 * Adds the animated reload view over the list and also binds mPullRefreshScrollView and its
	 * listener. The handler and refresh use that field, so this must run before any data arrives.
	 */
	private void startLoading() {
		item = getActivity().getLayoutInflater().inflate(
				R.layout.onclick_reload, null);
		reload = (ImageView) item.findViewById(R.id.reload_btn);
		RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT,
				RadioGroup.LayoutParams.MATCH_PARENT, 17);
		item.setLayoutParams(params);
		reload.setImageResource(R.drawable.progress_round);
		animationDrawable = (AnimationDrawable) reload.getDrawable();
		animationDrawable.start();
		rela_anren.addView(item);
		mPullRefreshScrollView = (PullToRefreshScrollView) mMainView.findViewById(R.id.comment_scrollview);
		mPullRefreshScrollView.setOnRefreshListener(mOnRefreshListener);
	}

	// 初始化
	private void inite() {
		sp = getActivity().getSharedPreferences("refresh_time", Context.MODE_PRIVATE);
		rela_anren = (ViewGroup) mMainView.findViewById(R.id.rela_anren);
		listdata = new ArrayList<TuiJianProgram>();
		inflater = LayoutInflater.from(getActivity());
		adapter = new TuiJianProgramAdapter(inflater);
		adapter.setData(listdata);
		// Offline, this shows the spinner and then the cached rows from the database. Online, it
		// shows the spinner and sends a network request whose reply hides it.
		if (!Assistant.IsContectInterNet2(getActivity())) {
			if (listdata.size() == 0) {
				startLoading();
			} else {
				rela_anren.setVisibility(View.GONE);
			}
			getCacheData();
		} else {
			startLoading();
			getData();
		}
		mListView = (MyListView) mMainView
				.findViewById(R.id.tuijian_program_list);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// VODType "1" opens the video list, and any other value opens the audio list; both
				// receive the programme id, type and name.
				if ("1".equals(listdata.get(position).getVODType())) {//视频
					Intent intent = new Intent(getActivity(),
							VideoListActivity.class);
					intent.putExtra("id", listdata.get(position).getID());
					intent.putExtra("VODType", listdata.get(position).getVODType());
					intent.putExtra("ProgramName", listdata.get(position).getProgramName());
					startActivity(intent);
				} else {//音频
					Intent intent = new Intent(getActivity(),
							BroadCastListActivity.class);
					intent.putExtra("id", listdata.get(position).getID());
					intent.putExtra("VODType", listdata.get(position).getVODType());
					intent.putExtra("ProgramName", listdata.get(position).getProgramName());
					startActivity(intent);
				}
			}
		});
		mListView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	// 获取缓存
	private void getCacheData() {
		RuntimeExceptionDao<TuiJianProgram, String> tuijian_dao = getHelper().get_tuijian_program();
		// Rows are read only if the cache table exists. Message 1111 then stops the refresh
		// animation and hides the spinner.
		if (tuijian_dao.isTableExists()) {
			List<TuiJianProgram> temp_list = tuijian_dao.queryForAll();
			if (temp_list != null) {
				listdata.addAll(temp_list);
				handler.sendEmptyMessage(1111);
				adapter.notifyDataSetChanged();
			}
		}
	}

	// 请求数据
	public void refresh(int num) {
		int time = sp.getInt("tuijian", 0);
		int temp = DateTool.getMinute();
		// num 0 always refreshes. Any other value refreshes only when more than 5 minutes have
		// passed since the stored stamp, or when no stamp is stored. Example: stored 30 and now 36
		// gives 6, which refreshes; now 34 gives 4, which does nothing.
		if (num == 0) {
			// After a 1000 ms delay, setRefreshing puts the scroll view in its refreshing state,
			// which runs mOnRefreshListener and so getData. The new minute stamp is then saved.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					mPullRefreshScrollView.setRefreshing();
					 sp.edit().putInt("tuijian", DateTool.getMinute()).commit();
				}
			}, 1000);
		}else {
			if (temp-time > 5 || 0 == time) {
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						mPullRefreshScrollView.setRefreshing();
						sp.edit().putInt("tuijian", DateTool.getMinute()).commit();
					}
				}, 1000);
			}
		}
	}

	private void getData() {
		String url = "http://app.example:8081/Interface/VodAPI.ashx?action=GetResByTrueProgram";
		// The Messenger wraps handler, so the request's outcome arrives as one of the what codes
		// handled below.
		get_tuijian_programs(getActivity(), url,
						new Messenger(handler));
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// A reply may arrive after the fragment is detached; without an activity the toasts
			// and views can't be used, so the message is dropped.
			if (getActivity() == null) {
				return;
			}
			// Every code ends the pull-to-refresh animation; all codes except 555 (timeout) also
			// hide the loading spinner.
			switch (msg.what) {
			case 100:
				mPullRefreshScrollView.onRefreshComplete();
				// The programme list is the first element of the "list" parcelable array.
				// Replacing listdata keeps item clicks aligned with what the adapter shows.
				listdata = (List<TuiJianProgram>) msg.getData().getParcelableArrayList("list").get(0);
				rela_anren.setVisibility(View.GONE);
				adapter.setData(listdata);
				adapter.notifyDataSetChanged();
				break;
			case 555:// 连接超时
				mPullRefreshScrollView.onRefreshComplete();
				Toast.makeText(getActivity(), "连接超时", Toast.LENGTH_SHORT).show();
				break;
			case 333:// 暂无数据
				mPullRefreshScrollView.onRefreshComplete();
				Toast.makeText(getActivity(), "暂无更多数据", Toast.LENGTH_SHORT).show();
				rela_anren.setVisibility(View.GONE);
				break;
			case 404:// 无网络连接
				mPullRefreshScrollView.onRefreshComplete();
				Toast.makeText(getActivity(), "无网络连接", Toast.LENGTH_SHORT).show();
				rela_anren.setVisibility(View.GONE);
				break;
			case 3333:// 数据异常
				mPullRefreshScrollView.onRefreshComplete();
				rela_anren.setVisibility(View.GONE);
				Toast.makeText(getActivity(), "数据异常", Toast.LENGTH_SHORT).show();
				break;
			case 1111:// 缓存
				mPullRefreshScrollView.onRefreshComplete();
				rela_anren.setVisibility(View.GONE);
				break;
			}
		};
	};
	
	 /**
	  * Pull down and pull up both set their labels and then call getData when online, so each one
	  * reloads the whole list. Offline, they post 404 to end the refresh.
	  */
	 private PullToRefreshBase.OnRefreshListener2<ScrollView> mOnRefreshListener = new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

	        @Override
	        public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {

	        	String label = DateTool.getCurrentTime();
	        	refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
	        	mPullRefreshScrollView.getLoadingLayoutProxy().setRefreshingLabel("正在刷新");// 刷新时
	        	mPullRefreshScrollView.getLoadingLayoutProxy().setPullLabel("下拉刷新");// 下来时
	        	mPullRefreshScrollView.getLoadingLayoutProxy().setReleaseLabel("释放开始刷新");// 释放时
				if (Assistant.IsContectInterNet(getActivity(), false)) {
					// 获取最新数据(刷新)
					getData();
		        } else {
		        	handler.sendEmptyMessage(404);// 无网络连接
				}
	        }

	        @Override
	        public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

	        	String label = DateTool.getCurrentTime();
	        	refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
	            mPullRefreshScrollView.getLoadingLayoutProxy().setRefreshingLabel("正在加载");// 刷新时
	            mPullRefreshScrollView.getLoadingLayoutProxy().setPullLabel("上拉加载更多");// 下来时
	            mPullRefreshScrollView.getLoadingLayoutProxy().setReleaseLabel("释放开始加载");// 释放时
				if (Assistant.IsContectInterNet(getActivity(), false)) {
					// 获取更多数据(加载)
					getData();
		        } else {
		        	handler.sendEmptyMessage(404);// 无网络连接
				}
	        }
	    };
}
