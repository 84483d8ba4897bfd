/*
 * Lets the user choose which news channels are shown. onCreate fills "mine" from
 * MyApplication.list and puts every other cached channel in "more", matching by ID. A tap in
 * either grid moves that channel to the end of the other list. save() replaces the stored user
 * channels with "mine" in its current order and makes it the application's list. It then opens the
 * main screen or the news tabs, chosen by IndexNewsActivity.TypeGo.
 */
package com.evnedor.dianbochizhou.activity.news;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.application.MyApplication;
import com.evnedor.dianbochizhou.base.BaseActivity;
import com.evnedor.dianbochizhou.db.news.NewsChannelModel;
import com.evnedor.dianbochizhou.db.news.UserChannelModel;
import com.evnedor.dianbochizhou.index.IndexNewsActivity;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 频道管理：我的频道(MyApplication.list)与更多频道(缓存的全部栏目中其余的)，
 * 点击在两者间移动；"完成"存为用户栏目(UserChannelModel)并回到新闻栏目页
 */
public class PinDaoActivity extends BaseActivity {
	/**
	 * Both lists back their grid adapters directly, so they are changed in place and both adapters
	 * are notified afterwards.
	 */
	private List<NewsChannelModel> myChannels = new ArrayList<NewsChannelModel>();
	private List<NewsChannelModel> moreChannels = new ArrayList<NewsChannelModel>();
	private ChannelAdapter myAdapter, moreAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pindao);
		((TextView) findViewById(R.id.title_bar_center)).setText("频道管理");
		findViewById(R.id.title_bar_back).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
		TextView done = (TextView) findViewById(R.id.title_bar_right_text);
		done.setText("完成");
		done.setVisibility(View.VISIBLE);
		done.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				save();
			}
		});
		myChannels.addAll(MyApplication.list);
		// Each cached channel is compared by ID against every chosen one, so no channel ID appears
		// in both grids.
		for (NewsChannelModel n : getHelper().get_new_channe().queryForAll()) {
			boolean mine = false;
			for (NewsChannelModel m : myChannels) {
				mine = mine || m.getID().equals(n.getID());
			}
			if (!mine) {
				moreChannels.add(n);
			}
		}
		myAdapter = new ChannelAdapter(myChannels);
		moreAdapter = new ChannelAdapter(moreChannels);
		GridView gvMy = (GridView) findViewById(R.id.gvMyChannel);
		GridView gvMore = (GridView) findViewById(R.id.gvMoreChannel);
		gvMy.setAdapter(myAdapter);
		gvMore.setAdapter(moreAdapter);
		gvMy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// remove(position) returns the channel it took out, which is appended to the other
				// list. Both lists changed, so both grids refresh.
				moreChannels.add(myChannels.remove(position));
				myAdapter.notifyDataSetChanged();
				moreAdapter.notifyDataSetChanged();
			}
		});
		gvMore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The reverse move; the channel goes to the end of "mine".
				myChannels.add(moreChannels.remove(position));
				myAdapter.notifyDataSetChanged();
				moreAdapter.notifyDataSetChanged();
			}
		});
	}

	private void save() {
		RuntimeExceptionDao<UserChannelModel, String> user_channe = getHelper()
				.get_user_channe();
		try {
			// Every stored user channel is deleted before the inserts. An SQLException here is
			// dropped and the inserts still run.
			user_channe.deleteBuilder().delete();
		} catch (SQLException e) {
		}
		for (NewsChannelModel n : myChannels) {
			// Each chosen channel is copied field by field into a new UserChannelModel row with
			// the same ID.
			UserChannelModel u = new UserChannelModel();
			u.setID(n.getID());
			u.setChannelName(n.getChannelName());
			u.setImageUrl(n.getImageUrl());
			u.setIsAd(n.getIsAd());
			u.setShowOrder(n.getShowOrder());
			u.setChannelUrl(n.getChannelUrl());
			u.setIsHtml(n.getIsHtml());
			user_channe.create(u);
		}
		// The application list now refers to myChannels itself, not to a copy.
		MyApplication.list = myChannels;
		// equals is called on the literal, so a null TypeGo picks NewsActivityTab.
		startActivity(new Intent(this,
				"index".equals(IndexNewsActivity.TypeGo) ? IndexNewsActivity.class
						: NewsActivityTab.class));
		finish();
	}

	private class ChannelAdapter extends ArrayAdapter<NewsChannelModel> {

		ChannelAdapter(List<NewsChannelModel> list) {
			super(PinDaoActivity.this, android.R.layout.simple_list_item_1, list);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// simple_list_item_1 is a single TextView, so the cast holds. Its text is replaced by
			// the channel name instead of toString().
			TextView tv = (TextView) super.getView(position, convertView, parent);
			tv.setText(getItem(position).getChannelName());
			return tv;
		}
	}
}
