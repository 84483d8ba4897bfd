/*
 * Shows a logged-in user's subscribed channels in a list placed as the header of a pinned-header
 * list whose body holds the other channel groups. onCreate reads the user's GUID, sets up a title
 * bar when opened with from=index, requests the channel list and builds the views. A broadcast
 * receiver then turns add and remove requests into server calls. Server replies come back to the
 * handler, where code 10000 rebuilds the three shared lists, refreshes both adapters and resizes
 * the header list, and the other action codes show a progress dialog and request the list again.
 */
package com.evnedor.dianbochizhou.activity.subscribe;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.activity.news.NewsListActivity;
import com.evnedor.dianbochizhou.adapter.news.MySubChannelAdapter;
import com.evnedor.dianbochizhou.adapter.news.MySubChannelTowAdapter;
import com.evnedor.dianbochizhou.base.BaseActivity;
import com.evnedor.dianbochizhou.db.news.MySubscribeList;
import com.evnedor.dianbochizhou.db.news.UserAndChannelMTM;
import com.evnedor.dianbochizhou.db.news.UserAndChannelMTMs;
import com.evnedor.dianbochizhou.db.news.UserInfoModel;
import com.evnedor.dianbochizhou.index.IndexNewsActivity;
import com.evnedor.dianbochizhou.setting.LoginActivity;
import com.evnedor.dianbochizhou.util.Assistant;
import com.evnedor.dianbochizhou.view.ZDYProgressDialog;

import java.util.ArrayList;
import java.util.List;

import za.co.immedia.pinnedheaderlistview.PinnedHeaderListView;

public class MySubscribeChannelActivity extends BaseActivity {

	private ListView lv;
	private MySubChannelTowAdapter subAdapter;
	private PinnedHeaderListView listView;
	private MySubChannelAdapter adapter;

	/**
	 * Channel groups taken from every entry of a reply after the first, each carrying its own
	 * child channels; handed to the pinned list's adapter.
	 */
	private List<UserAndChannelMTMs> list1 = new ArrayList<UserAndChannelMTMs>();

	/**
	 * The user's subscribed channels, taken from the first entry of a reply; backs the header
	 * list, its click handler and the Done button.
	 */
	private List<MySubscribeList> mySubList = new ArrayList<MySubscribeList>();
	/**
	 * Every child channel of every group in one flat list, handed to the pinned list's adapter
	 * beside list1.
	 */
	private List<UserAndChannelMTM> ChannelList = new ArrayList<UserAndChannelMTM>();

	private UserAndChannelMTM mUserAndChannelMTM = new UserAndChannelMTM();

	private ZDYProgressDialog dialog;

	//调用获取动态栏目接口需要用到的参数
	private String flag = "add";
	/**
	 * These values are passed to getDate on each reload; UserGUID is also sent with every add and
	 * remove request.
	 */
	private String parentID = "0";
	private String UserGUID = "";
	private String stID = "1";
	
	private boolean mFirst = true;
	
	private String tag = MySubscribeChannelActivity.class.getSimpleName();

	private UserInfoModel userInfoByOrm;
	
	/**
	 * Set when the launching intent carries from=index; only then is the title bar with the Done
	 * button set up.
	 */
	private boolean isIndex = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mysub_channel);
		// With no stored user, a login screen is opened and this activity is finished.
		if(Assistant.getUserInfoByOrm(this)!=null){
			
			userInfoByOrm = Assistant.getUserInfoByOrm(this);
			UserGUID= userInfoByOrm.getUserGUID();
			Log.e("xhqxxx", UserGUID);
		
		}
		else{
			Toast.makeText(this, "请先登录！", 1000).show();
			Intent intent=new Intent(this,LoginActivity.class);
			startActivity(intent);
			finish();
		}
		Intent intent = getIntent();
		try {
			String from = intent.getStringExtra("from");
			if("index".equals(from)){
				isIndex=true;
			}
		} catch (Exception e) {
		}
		
		if(isIndex){
			findViewById(R.id.mysub_title_bar).setVisibility(View.VISIBLE);
			((TextView)findViewById(R.id.title_bar_center)).setText("订阅栏目");
			findViewById(R.id.title_bar_right_img).setVisibility(View.GONE);
			findViewById(R.id.title_bar_right_text).setVisibility(View.VISIBLE);
			((TextView)findViewById(R.id.title_bar_right_text)).setText("完成");
			findViewById(R.id.title_bar_right_text).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Each ID and name is followed by the separator, so IDs 5 and 9 give
					// "5@,@9@,@" with a trailing separator; the two strings stay aligned by
					// position.
					StringBuffer idstr = new StringBuffer();
					StringBuffer namestr = new StringBuffer();
					for (MySubscribeList mysub : mySubList) {
						idstr.append(mysub.getID());
						idstr.append("@,@");
						namestr.append(mysub.getChannelName());
						namestr.append("@,@");
					}
					// Both strings are stored in the UserInfo preferences as lanmuName and lanmuID
					// before the index screen is opened.
					SharedPreferences sp = getSharedPreferences("UserInfo",MODE_PRIVATE);
					sp.edit().putString("lanmuName", namestr.toString()).commit();
					sp.edit().putString("lanmuID", idstr.toString()).commit();
				
					Intent mIntent = new Intent(MySubscribeChannelActivity.this, IndexNewsActivity.class);
					startActivity(mIntent);
					finish();
				}
			});
			ImageView back = (ImageView) findViewById(R.id.title_bar_back);
			back.setImageDrawable(getResources().getDrawable(R.drawable.dt_standard_index_nav_back));
			findViewById(R.id.title_bar_back).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}
		
		getDate(parentID,UserGUID,stID);
		inti();
		
		//注册广播接收器，用于监听订阅或者取消订阅
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("add_dingyue");
		intentFilter.addAction("del_dingyue");
		// Registered here and unregistered in onDestroy, so subscribe and unsubscribe broadcasts
		// are acted on only while this activity exists.
		registerReceiver(mChannelListener, intentFilter);
		

	}

	private void getHistorydate() {
	}

	private ArrayList<MySubscribeList> intis() {
		Log.e(tag, "intis");
		ArrayList<MySubscribeList> lsits = new ArrayList<MySubscribeList>();
		for (int i = 0; i < 10; i++) {
			MySubscribeList list = new MySubscribeList();
			list.setChannelName("测试数据" + i);
			list.setReMark("测试书记" + i);
			lsits.add(list);
		}
		return lsits;

	}

	private ArrayList<UserAndChannelMTMs> intiss() {
		ArrayList<UserAndChannelMTMs> lsits = new ArrayList<UserAndChannelMTMs>();
		for (int i = 0; i < 10; i++) {
			UserAndChannelMTMs list = new UserAndChannelMTMs();
			list.setChannelName("测试数据" + i);
			list.setReMark("都是酸酸酸酸酸酸" + i);
			lsits.add(list);
		}
		return lsits;

	}
	/**
	 * 设置this代表listview的高度
	 */
	private void SetHeight() {
		// The header list sits inside another list, so it is given a fixed height covering all its
		// rows: each row is built and measured, then the dividers between rows are added; three
		// rows of 100 px with 2 px dividers give 300 + 2 × 2 = 304.
		int totalHeight = 0;
		for (int i = 0; i < subAdapter.getCount(); i++) {
			View listItem = subAdapter.getView(i, null, lv);
			// A measure spec of 0 means UNSPECIFIED mode with size 0, so each row reports its
			// natural height.
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = lv.getLayoutParams();

		params.height = totalHeight + lv.getDividerHeight()
				* (subAdapter.getCount() - 1);

		lv.setLayoutParams(params);

	}

	private void inti() {
		dialog = new ZDYProgressDialog(this);
		// The subscribed-channel list is inflated from its own layout and added as a header of the
		// pinned list, so both scroll together; the header is added before setAdapter, which older
		// ListView versions require.
		View top = (LinearLayout) ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.item_mysub_channel, null);
		lv = (ListView) top.findViewById(R.id.llMySubChannels);
		listView = (PinnedHeaderListView) findViewById(R.id.pinnedListView);
		subAdapter = new MySubChannelTowAdapter(this, mySubList, UserGUID);
		lv.setAdapter(subAdapter);
		listView.addHeaderView(top);

		adapter = new MySubChannelAdapter(this, list1, ChannelList);
		listView.setAdapter(adapter);

		// A tap opens the news list for the subscribed channel at that row, passing its name and
		// ID.
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(MySubscribeChannelActivity.this,
						NewsListActivity.class);
				intent.putExtra("ChannelName", mySubList.get(position)
						.getChannelName());
				String lanmuChID = mySubList.get(position).getID();
				intent.putExtra("lanmuChID", lanmuChID);
				startActivity(intent);

			}
		});

	}

	private void getDate(String parentID, String userGUID, String stID) {

		String url = "http://app.broadcaster.example:8081/interface/NewsChannelAPI.ashx"
				+ "?action=GetNewsChannelList&stID=1&parentID=0&Sign=1";
		// The reply is delivered to handler as messages through the Messenger passed here.
		get_subscribe_list(MySubscribeChannelActivity.this, url,
				new Messenger(handler));

	}
	


	private void DelMySubChannel(String UserGuid, String Chid, String StID) {
		String url = "http://app.broadcaster.example:8081/Interface/UserAndChannelMTMAPI.ashx?action=DelUserAndChannelMTM";
		// Removal and addition both send the user GUID, channel ID and stID, and route the reply
		// to the same handler.
		del_subscribe_list(MySubscribeChannelActivity.this, url, UserGuid, Chid,
				StID, new Messenger(handler));
	}

	private void AddMySubChannel(String UserGuid, String Chid, String StID) {
		String url = "http://app.broadcaster.example:8081/Interface/UserAndChannelMTMAPI.ashx?action=InsertUserAndChannelMTM";
		AddUserDingYue(MySubscribeChannelActivity.this, url, flag, UserGuid, Chid,
				StID, new Messenger(handler));

	}

	public Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// Message codes choose between an error toast, a reload of the channel list and
			// rebuilding the lists from returned data.
			switch (msg.what) {
			case 0:
				Toast.makeText(MySubscribeChannelActivity.this, "数据异常",
						Toast.LENGTH_SHORT).show();
				break;
			// Codes 102 and 7001 disable both lists and show the progress dialog while the channel
			// list is requested again; the lists stay disabled until a 10000 reply re-enables
			// them.
			case 102:
			case 7001:
				lv.setEnabled(false);
				listView.setEnabled(false);
				try {
					if (dialog != null) {
						dialog.createDialog("正在操作...");
						dialog.showDialog();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				getDate(parentID, UserGUID, stID);
				break;
			// As for 102 and 7001, but the header height is also recomputed at once from the rows
			// currently present.
			case 7000:
				lv.setEnabled(false);
				listView.setEnabled(false);
				try {
					if (dialog != null) {
						dialog.createDialog("正在操作...");
						dialog.showDialog();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				getDate(parentID, UserGUID, stID);
				SetHeight();
				break;
			case 10000:
				// The three lists are cleared and refilled in place, so the instances handed to
				// the adapter constructors in inti are the ones that change.
				MySubscribeChannelActivity.this.mySubList.clear();
				MySubscribeChannelActivity.this.ChannelList.clear();
				MySubscribeChannelActivity.this.list1.clear();
				ArrayList<UserAndChannelMTMs> lists = new ArrayList<UserAndChannelMTMs>();
				// The bundle's "list" entry is read as a list whose first element is itself the
				// list of channel groups.
				lists = (ArrayList<UserAndChannelMTMs>) msg.getData().getParcelableArrayList("list")
						.get(0);
				
				for (int i = 0; i < lists
						.size(); i++) {
					// Entry 0 is not a group: it carries the user's subscribed channels, copied
					// one by one into mySubList; each later entry becomes a group for the pinned
					// list.
					if (i == 0) {
						ArrayList<MySubscribeList> mList = lists.get(0)
								.getMySubscribeList();
						for (MySubscribeList m : mList) {
							MySubscribeList c = new MySubscribeList();
							c.setID(m.getID());
							c.setChannelName(m.getChannelName());
							c.setParentID(m.getParentID());
							c.setReMark(m.getReMark());
							c.setIsSubscribe(m.getIsSubscribe());
							MySubscribeChannelActivity.this.mySubList.add(c);
						}
					} else {
						UserAndChannelMTMs n = new UserAndChannelMTMs();
						n.setID(lists.get(i).getID());
						n.setChannelName(lists.get(
								i).getChannelName());
						n.setParentID(lists.get(
								i).getParentID());
						n.setReMark(lists.get(
								i).getReMark());
						n.setIsSubscribe(lists.get(
								i).getIsSubscribe());

						try {
							// Each child channel is added both to the flat ChannelList and to this
							// group's own ctemp list; an exception while copying children is
							// caught and ignored, and the group is still added to list1.
							ArrayList<UserAndChannelMTM> channels = lists.get(
									i).getUserAndChannelMTM();
							ArrayList<UserAndChannelMTM> ctemp = new ArrayList<UserAndChannelMTM>();
							for (UserAndChannelMTM u : channels) {
								UserAndChannelMTM a = new UserAndChannelMTM();
								a.setID(u.getID());
								a.setChannelName(u
										.getChannelName());
								a.setParentID(u.getParentID());
								a.setReMark(u.getReMark());
								a.setIsSubscribe(u.getIsSubscribe());
								MySubscribeChannelActivity.this.ChannelList
										.add(a);
								ctemp.add(a);
							}
							n.setUserAndChannelMTM(ctemp);
						} catch (Exception e) {
						}
						MySubscribeChannelActivity.this.list1
								.add(n);
					}

				}
				if(mFirst){
					mFirst = false;
				}
				// Re-enables the lists disabled by the reload codes, refreshes both adapters,
				// closes the dialog if it is showing, then resizes the header to the new rows.
				lv.setEnabled(true);
				listView.setEnabled(true);
				subAdapter.notifyDataSetChanged();
				adapter.notifyDataSetChanged();

				if (dialog != null && dialog.getDialog() != null) {
					if (dialog.getDialog().isShowing())
						dialog.dismissDialog();
				}
				SetHeight();

				break;
			default:
				break;
			}
		};
	};
	
	private BroadcastReceiver mChannelListener = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// add_dingyue reads the channel ID from extra "chid" and del_dingyue from "chID"; the
			// key's case differs between the two actions.
			if ("add_dingyue".equals(action)) {
				String Chid = intent.getStringExtra("chid");
				AddMySubChannel(UserGUID,Chid, stID);
			} else if ("del_dingyue".equals(action)) {
				String chID = intent.getStringExtra("chID");
				DelMySubChannel(UserGUID, chID, stID);

			}
		}

	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(mChannelListener);
	}

}
