/*
 * Shows a grid of on-demand video items for the channel id passed in the launching intent. When
 * offline it fills the grid from the local ORMLite table, and otherwise it requests the items
 * through get_video_list. Pull-down rebuilds the list from the first ten items, and pull-up asks
 * for ten more starting after the current count. getData records, for each request, whether its
 * reply replaces or extends the list and how long the list was. It then wraps the shared handler
 * in a Messenger that copies those values into replyUp and replyOffset just before the reply is
 * handled. Tapping an item opens VideoPlay with that item's URL, id, name and logo.
 */
package com.evnedor.dianbochizhou.activity.dianbo;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.adapter.dianbo.VideoListAdapter;
import com.evnedor.dianbochizhou.base.BaseActivity;
import com.evnedor.dianbochizhou.db.dianbo.VODChannelsContent;
import com.evnedor.dianbochizhou.util.Assistant;
import com.evnedor.dianbochizhou.util.DateTool;
import com.evnedor.dianbochizhou.util.WindowsUtils;
import com.evnedor.dianbochizhou.view.MyGridView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.ArrayList;
import java.util.List;

public class VideoListActivity extends BaseActivity implements View.OnClickListener {

	private TextView tv_title;

	private ViewGroup rela_anren;

	private MyGridView gridView;
	private VideoListAdapter adapter;
	private List<VODChannelsContent> listdata;
	/**
	 * Channel id from the intent, used both in the request URLs and as the VODCPID filter for
	 * cached rows.
	 */
	private String id;
	/**
	 * Passed to the adapter on every setData call together with the list.
	 */
	private String vODType;
	/**
	 * The loading indicator view currently attached to rela_anren, together with its image and
	 * running animation, kept so startLoading can remove it.
	 */
	private View item;
	private ImageView reload;
	private AnimationDrawable animationDrawable;
	private Thread thread;
	private PullToRefreshScrollView mPullRefreshScrollView;
	/**
	 * Both callbacks set the header labels and the up flag, then call getData only when a
	 * connection is available.
	 */
	private PullToRefreshBase.OnRefreshListener2<ScrollView> mOnRefreshListener = new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

		@Override
		public void onPullDownToRefresh(
				PullToRefreshBase<ScrollView> refreshView) {
			String label = DateTool.getCurrentTime();
			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
			mPullRefreshScrollView.getLoadingLayoutProxy().setRefreshingLabel(
					"正在刷新");
			mPullRefreshScrollView.getLoadingLayoutProxy().setPullLabel("下拉刷新");
			mPullRefreshScrollView.getLoadingLayoutProxy().setReleaseLabel(
					"释放开始刷新");
			// Set before the connectivity check, so up stays true even when the pull-down request
			// is abandoned.
			up = true;
			if (!Assistant.IsContectInterNet(VideoListActivity.this, false)) {
				handler.sendEmptyMessage(404);
				return;
			}

			if (up == true) {
				getData();
			}
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
			String label = DateTool.getCurrentTime();
			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
			mPullRefreshScrollView.getLoadingLayoutProxy().setRefreshingLabel(
					"正在加载");
			mPullRefreshScrollView.getLoadingLayoutProxy().setPullLabel(
					"上拉加载更多");
			mPullRefreshScrollView.getLoadingLayoutProxy().setReleaseLabel(
					"释放开始加载");
			if (!Assistant.IsContectInterNet(VideoListActivity.this, false)) {
				handler.sendEmptyMessage(404);
				return;
			}
			// Set only after the connectivity check passes, so an offline pull-up leaves up with
			// its previous value.
			up = false;
			if (up == false) {
				getData();
			}
		}
	};

	/**
	 * Every handled code calls onRefreshComplete so the pull header never stays stuck in its
	 * refreshing state.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 100:
				mPullRefreshScrollView.onRefreshComplete();
				// Whether this reply replaces or extends the list depends on the request that
				// produced it. The payload is the first element of the
				// "list" parcelable array.
				if (replyUp) {
					listdata = (List<VODChannelsContent>) msg.getData()
							.getParcelableArrayList("list").get(0);
					rela_anren.setVisibility(View.GONE);
					adapter.setData(listdata, vODType);
					adapter.notifyDataSetChanged();
				} else {
					List<VODChannelsContent> tempList = (List<VODChannelsContent>) msg.getData()
							.getParcelableArrayList("list").get(0);
					// A page is appended only if the list still has the length it had when the
					// request was sent. For example, a pull-up sent at 20 items appends its page
					// to reach 30. If a pull-down reply has meanwhile reset the list to 10, that
					// page is dropped because it would no longer follow on.
					if (listdata.size() == replyOffset) {
						listdata.addAll(tempList);
					}
					rela_anren.setVisibility(View.GONE);
					adapter.setData(listdata, vODType);
					adapter.notifyDataSetChanged();
				}
				break;
			// Shows a data error.
			case 3333:
				mPullRefreshScrollView.onRefreshComplete();
				rela_anren.setVisibility(View.GONE);
				Toast.makeText(VideoListActivity.this, "数据异常",
						Toast.LENGTH_SHORT).show();
				break;
			// Sent locally by the pull callbacks or getData when no connection is found.
			case 404:
				mPullRefreshScrollView.onRefreshComplete();
				Toast.makeText(VideoListActivity.this, "无网络连接",
						Toast.LENGTH_SHORT).show();
				rela_anren.setVisibility(View.GONE);
				break;
			// Shows a connection timeout.
			case 555:
				mPullRefreshScrollView.onRefreshComplete();
				Toast.makeText(VideoListActivity.this, "连接超时",
						Toast.LENGTH_SHORT).show();
				rela_anren.setVisibility(View.GONE);
				break;
			// Shows that there is no more data.
			case 333:
				mPullRefreshScrollView.onRefreshComplete();
				Toast.makeText(VideoListActivity.this, "暂无更多数据",
						Toast.LENGTH_SHORT).show();
				rela_anren.setVisibility(View.GONE);
				break;
			}
		};
	};

	/** 标记控制当前是上拉还是下拉 */
	private boolean up = true;
	/**
	 * Set by the Messenger wrapper in getData for each reply, so the 100 branch knows which
	 * request produced it.
	 */
	private boolean replyUp = true;
	private int replyOffset;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_list);
		inite();
	}

	/**
	 * Reads the channel id, type and title from the intent, with the title falling back to a fixed
	 * name when ProgramName is empty. It then wires the grid, adapter and back button.
	 */
	private void inite() {
		WindowsUtils.getWindowSize(this);
		int width = WindowsUtils.width;
		Intent data = getIntent();
		id = data.getStringExtra("id");
		String name = "池州新闻";
		vODType = data.getStringExtra("VODType");
		listdata = new ArrayList<VODChannelsContent>();
		if (!TextUtils.isEmpty(data.getStringExtra("ProgramName"))) {
			name = data.getStringExtra("ProgramName");
		}
		rela_anren = (ViewGroup) findViewById(R.id.rela_anren);

		tv_title = (TextView) findViewById(R.id.title_bar_center);
		gridView = (MyGridView) findViewById(R.id.gv_video);
		adapter = new VideoListAdapter(getLayoutInflater(), null, null, width);
		adapter.setData(listdata, vODType);
		tv_title.setText(name);
		gridView.setAdapter(adapter);
		ImageView btn = (ImageView) findViewById(R.id.title_bar_back);
		btn.setOnClickListener(this);
		btn.setImageDrawable(getResources().getDrawable(
				R.drawable.dt_standard_index_nav_back));
		findViewById(R.id.title_bar_right_img).setVisibility(View.INVISIBLE);

		// The first fill comes from the database when offline, and otherwise from the network.
		if (!Assistant.IsContectInterNet2(this)) {
			getCache();
		} else {
			getData();
		}

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View view,
					int position, long id1) {
				Intent intent = new Intent(VideoListActivity.this,
						VideoPlay.class);
				// The position indexes listdata directly, which is the same list instance the
				// adapter displays.
				intent.putExtra("video_url",
						listdata.get(position).ProgramContentUrl);
				intent.putExtra("id", listdata.get(position).ID);
				intent.putExtra("name", listdata.get(position).ProgramContentName);
				intent.putExtra("logo", listdata.get(position).ProgramContentLogo);
				
				startActivity(intent);
			}
		});
		mPullRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pull_refresh_scrollview);
		mPullRefreshScrollView.setOnRefreshListener(mOnRefreshListener);
	}

	/**
	 * Replaces the list contents with every cached row whose VODCPID equals the channel id.
	 */
	private void getCache() {
		RuntimeExceptionDao<VODChannelsContent, String> v_dao = getHelper()
				.get_pograms();
		List<VODChannelsContent> temp = v_dao.queryForEq("VODCPID", id);
		if (listdata.size() > 0) {
			listdata.clear();
		}
		listdata.addAll(temp);
		adapter.setData(listdata, vODType);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Removes and stops any previous indicator before inflating a new one, so rela_anren holds at
	 * most one spinner.
	 */
	private void startLoading() {
		if (item != null) {
			animationDrawable.stop();
			rela_anren.removeView(item);
		}
		rela_anren.setVisibility(View.VISIBLE);
		item = getLayoutInflater().inflate(R.layout.onclick_reload, null);
		reload = (ImageView) item.findViewById(R.id.reload_btn);
		// -1 is MATCH_PARENT for both width and height, and 17.0f is the layout weight.
		RadioGroup.LayoutParams param = new RadioGroup.LayoutParams(-1, -1,
				17.0f);
		item.setLayoutParams(param);
		reload.setImageResource(R.drawable.progress_round);
		animationDrawable = (AnimationDrawable) reload.getDrawable();
		animationDrawable.start();
		rela_anren.addView(item);
	}

	private int dtop = 0;

	private void getData() {
		if (Assistant.IsContectInterNet2(this)) {
			// The loading animation is shown only while nothing is listed. Each call replaces the
			// indicator view in rela_anren.
			if (listdata.size() == 0) {
				startLoading();
			} else {
				rela_anren.setVisibility(View.GONE);
			}
		} else {
			handler.sendEmptyMessage(404);
			return;
		}
		String FirstRoadData = "";
		// Pull-down asks for the first ten items and has no offset.
		if (up) {
			FirstRoadData = "http://app.vod-news.example:8081/Interface/VodAPI.ashx?action=GetDownConetent&ID=" + id
					+ "&top=10";
		} else {
			// dtop is the current item count, so with 20 items the request uses dtop=20. The
			// increment afterwards has no effect on later calls, because the next pull-up
			// recomputes dtop from the list size.
			dtop = listdata.size();
			FirstRoadData = "http://app.vod-news.example:8081/Interface/VodAPI.ashx?action=GetUpContent&ID=" + id
					+ "&top=10&dtop=" + dtop;
			dtop++;
		}

		// Captured per request so overlapping requests each deliver their own mode and offset,
		// even if up changes before a reply arrives.
		final boolean replace = up;
		final int offset = listdata.size();
		get_video_list(this, FirstRoadData, id, new Messenger(new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// The fields must be set before delegating, because the 100 branch reads them.
				replyUp = replace;
				replyOffset = offset;
				handler.handleMessage(msg);
			}
		}));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
