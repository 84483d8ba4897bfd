/*
 * Shows one news column's list, loaded in pages of 20, with pull-down to reload and pull-up to
 * append; a tap hands the item to ChooseLanmu.toLanmu. The host sets the column with setLanmuID
 * and controls loading through isInite, refresh and initData, which may be called before the view
 * exists. getData sends the request, and handler applies the reply according to state, which
 * decides whether it replaces or extends listData. downup lets only one request run at a time.
 */
package com.evnedor.dianbochizhou.activity.news;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.base.BaseFragment;
import com.evnedor.dianbochizhou.db.news.NewsListModel;
import com.evnedor.dianbochizhou.index.CommonSubscriptMethod;
import com.evnedor.dianbochizhou.index.viewholder.NewsViewHolder1;
import com.evnedor.dianbochizhou.util.ChooseLanmu;
import com.evnedor.dianbochizhou.util.MyImageLoader;
import com.evnedor.dianbochizhou.util.WutuSetting;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻栏目页：栏目的新闻列表，下拉刷新，上拉加载更多，点击打开新闻详情
 */
public class NewsActivity extends BaseFragment {
	private String lanmuID;
	/**
	 * Set when loading was asked for before the view existed; onCreateView checks it and loads
	 * then.
	 */
	private boolean isInit = false;
	private boolean reload = false;
	/**
	 * True while a request is in flight: getData returns early and handler clears the flag on any
	 * reply, so pulls made during a load are dropped.
	 */
	private boolean downup = false;
	/**
	 * Empty for a first load or a pull-down and "up" for a pull-up; handler reads it to choose
	 * between replacing and appending.
	 */
	private String state = "";
	private PullToRefreshListView lvNews;
	private List<NewsListModel> listData = new ArrayList<NewsListModel>();
	private NewsListAdapter adapter;

	public void setLanmuID(String lanmuID) {
		this.lanmuID = lanmuID;
	}

	/**
	 * true：页面创建后立即加载
	 */
	public void isInite(boolean isInit) {
		this.isInit = isInit;
	}

	/**
	 * 0 点击栏目标签，重新加载；1 滑动到本页，已有数据则不再加载
	 */
	public void refresh(int type) {
		reload = type == 0;
	}

	/**
	 * 加载第一页；页面还没有创建时，创建后加载
	 */
	public void initData() {
		// On a column that already has 20 items, refresh(0) followed by initData reloads page one,
		// while refresh(1) followed by initData keeps the 20 items and sends nothing.
		if (lvNews == null || getActivity() == null) {
			isInit = true;
		} else if (reload || listData.size() == 0) {
			reload = false;
			// Reset so that the reply replaces the list instead of appending to it.
			state = "";
			getData();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// When the system recreates the fragment the setter has not run, so the column is read
		// back from the state saved in onSaveInstanceState.
		if (lanmuID == null && savedInstanceState != null) {
			lanmuID = savedInstanceState.getString("lanmuID");
		}
		View mMainView = inflater.inflate(R.layout.activity_news, container, false);
		lvNews = (PullToRefreshListView) mMainView.findViewById(R.id.lvNews);
		adapter = new NewsListAdapter();
		lvNews.setAdapter(adapter);
		lvNews.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				state = "";
				getData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				state = "up";
				getData();
			}
		});
		lvNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The item comes from parent.getItemAtPosition, which resolves the position
				// through the list's own adapter and so stays correct when header rows shift
				// positions.
				ChooseLanmu.toLanmu(getActivity(),
						(NewsListModel) parent.getItemAtPosition(position));
			}
		});
		if (isInit) {
			initData();
		}
		return mMainView;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("lanmuID", lanmuID);
	}

	/**
	 * 第一页 20 条；加载更多时从已有条数(dtop)往后取
	 */
	private void getData() {
		if (downup) {
			return;
		}
		downup = true;
		if ("up".equals(state)) {
			String url = "http://app.newsportal.example:8081/interface/NewsChildAPI.ashx?action=GetNewsChildUpList";
			// With 40 items loaded, the pull-up request asks for 20 more and passes 40 as the
			// count already shown.
			get_new_list(getActivity(), url, "20", String.valueOf(listData.size()),
					lanmuID, "1", state, new Messenger(handler));
		} else {
			String url = "http://app.newsportal.example:8081/interface/NewsChildAPI.ashx?action=GetNewsChildDownList";
			get_new_list(getActivity(), url, "20", lanmuID, "1", "", state,
					new Messenger(handler));
		}
	}

	private Handler handler = new Handler() {

		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			// Cleared before the switch, so a reply with any code, including unknown ones, lets
			// the next request through.
			downup = false;
			switch (msg.what) {
			case 1111:
				ArrayList<NewsListModel> temp = (ArrayList<NewsListModel>) msg
						.getData().getParcelableArrayList("list").get(0);
				if (!"up".equals(state)) {
					listData.clear();
				}
				listData.addAll(temp);
				adapter.notifyDataSetChanged();
				break;
			case 0:
				// 没有取到新数据：提示，列表为空时显示缓存的本栏目新闻
				Toast.makeText(getActivity(), (String) msg.obj,
						Toast.LENGTH_SHORT).show();
				if (listData.size() == 0) {
					listData.addAll((ArrayList<NewsListModel>) msg.getData()
							.getParcelableArrayList("list").get(0));
					adapter.notifyDataSetChanged();
				}
				break;
			}
			// Called for every reply so the pull indicator stops, even after an error.
			lvNews.onRefreshComplete();
		}
	};

	private class NewsListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return listData.size();
		}

		@Override
		public Object getItem(int position) {
			return listData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			NewsListModel m = listData.get(position);
			if (!WutuSetting.getIsImg()) {
				return WutuSetting.getView(getActivity(), convertView,
						m.getTitle(), m.getSummary(), m.getResourceFlag(),
						m.getFakeReadNo(), m.getGetGoodPoint());
			}
			NewsViewHolder1 h;
			// A recycled row is reused only when its tag is a NewsViewHolder1; any other recycled
			// row is replaced by a fresh inflate.
			if (convertView != null && convertView.getTag() instanceof NewsViewHolder1) {
				h = (NewsViewHolder1) convertView.getTag();
			} else {
				convertView = LayoutInflater.from(getActivity()).inflate(
						R.layout.index_news_style1, null);
				h = new NewsViewHolder1();
				h.setImgNewsStyle1((ImageView) convertView.findViewById(R.id.imgNewsStyle1));
				h.setTxtNewsTitleStyle1((TextView) convertView.findViewById(R.id.txtNewsTitleStyle1));
				h.setTxtNewsSummaryStyle1((TextView) convertView.findViewById(R.id.txtNewsSummaryStyle1));
				h.setTxtNewsSubscriptStyle1((TextView) convertView.findViewById(R.id.txtNewsSubscriptStyle1));
				convertView.setTag(h);
			}
			h.getTxtNewsTitleStyle1().setText(m.getTitle());
			h.getTxtNewsSummaryStyle1().setText(m.getSummary());
			ImageLoader.getInstance().displayImage(m.getSmallPicUrl(),
					h.getImgNewsStyle1(), MyImageLoader.option());
			CommonSubscriptMethod.getNewsSubscript(h, m.getResourceFlag(), getActivity());
			return convertView;
		}
	}
}
