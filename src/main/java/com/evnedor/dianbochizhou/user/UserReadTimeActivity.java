/*
 * Shows the news the user has read, grouped by day, in a two-level list. The groups are requested
 * in onCreate, and a reply of 100 rebuilds the group and child maps and the adapter. Tapping a
 * child opens NewsDetailActivity with that news's ResourceGUID. A long press on a day row deletes
 * that day's readings by its MTMReadDate; the 5000 reply requests the groups again, and 400 clears
 * the list and shows its text.
 */
package com.evnedor.dianbochizhou.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.SimpleExpandableListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.activity.news.NewsDetailActivity;
import com.evnedor.dianbochizhou.base.API;
import com.evnedor.dianbochizhou.base.BaseActivity;
import com.evnedor.dianbochizhou.db.news.Goup;
import com.evnedor.dianbochizhou.db.news.GoupItem;
import com.evnedor.dianbochizhou.util.Assistant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 阅读日历: the news the user has read, one group per day (UserReadTimeService api 301).
 * Reply 100 carries the groups in "list"; 400 and 404 a text. A tap opens the news; a long press
 * on a day deletes that day's readings (api 302, reply 5000), and the list is asked for again.
 */
public class UserReadTimeActivity extends BaseActivity {

	private ExpandableListView list;
	/**
	 * Kept in step with the adapter by position, so group and child indexes from clicks index
	 * straight into it.
	 */
	private List<Goup> groups = new ArrayList<Goup>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_read_time);
		((TextView) findViewById(R.id.command_title)).setText("阅读日历");
		findViewById(R.id.command_return).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		list = (ExpandableListView) findViewById(R.id.read_time_list);
		list.setOnChildClickListener(new OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				Intent intent = new Intent(UserReadTimeActivity.this, NewsDetailActivity.class);
				intent.putExtra("newsGuid",
						groups.get(groupPosition).News.get(childPosition).ResourceGUID);
				startActivity(intent);
				return true;
			}
		});
		list.setOnItemLongClickListener(new OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				// The long-press position is a flat row index; it is converted to a packed
				// position, and child rows return false so the long press is not consumed.
				if (ExpandableListView.getPackedPositionType(list.getExpandableListPosition(position))
						!= ExpandableListView.PACKED_POSITION_TYPE_GROUP) {
					return false;
				}
				// The deletion is keyed by the day's date text and the user's GUID, both of which
				// must come from the same groups list the adapter was built from.
				del_groups(UserReadTimeActivity.this,
						"http://app.newsportal.example:8081/Interface/ReadAndUserMTMAPI.ashx?action=DelReadingAndRegisterUser",
						groups.get(ExpandableListView.getPackedPositionGroup(list
								.getExpandableListPosition(position))).MTMReadDate,
						Assistant.getUserInfoByOrm(UserReadTimeActivity.this).getUserGUID(),
						new Messenger(handler));
				return true;
			}
		});
		getGroups();
	}

	private void getGroups() {
		get_all_groupsList(this, API.YUE_LI_URL,
				Assistant.getUserInfoByOrm(this).getUserGUID(), new Messenger(handler));
	}

	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 100) {
				groups = (List<Goup>) msg.getData().getParcelableArrayList("list").get(0);
				List<Map<String, String>> days = new ArrayList<Map<String, String>>();
				List<List<Map<String, String>>> news = new ArrayList<List<Map<String, String>>>();
				for (Goup goup : groups) {
					Map<String, String> day = new HashMap<String, String>();
					day.put("text", goup.MTMReadDate);
					days.add(day);
					List<Map<String, String>> items = new ArrayList<Map<String, String>>();
					// A day with no News gets an empty list, so it shows no children and a later
					// child tap never reads a null list.
					if (goup.News == null) {
						goup.News = new ArrayList<GoupItem>();
					}
					for (GoupItem item : goup.News) {
						Map<String, String> row = new HashMap<String, String>();
						row.put("text", item.Title);
						items.add(row);
					}
					news.add(items);
				}
				// Both levels use the key "text" and map it to text1 of the stock layouts.
				String[] from = { "text" };
				int[] to = { android.R.id.text1 };
				list.setAdapter(new SimpleExpandableListAdapter(UserReadTimeActivity.this,
						days, android.R.layout.simple_expandable_list_item_1, from, to, news,
						android.R.layout.simple_list_item_1, from, to));
			} else if (msg.what == 5000) {
				// A successful deletion shows no toast; it only fetches the groups again.
				getGroups();
			} else if (msg.what == 400) {
				// Clearing groups together with the adapter keeps taps from indexing stale days;
				// the cast picks the ExpandableListAdapter overload of setAdapter.
				groups = new ArrayList<Goup>();
				list.setAdapter((SimpleExpandableListAdapter) null);
				Toast.makeText(UserReadTimeActivity.this, msg.obj.toString(),
						Toast.LENGTH_SHORT).show();
			} else if (msg.obj != null) {
				Toast.makeText(UserReadTimeActivity.this, msg.obj.toString(),
						Toast.LENGTH_SHORT).show();
			}
		}
	};
}
