/*
 * Shows the comments on one news item or newspaper article and posts new ones. onCreate accepts
 * either naming of the extras, shows the count and asks NewsHttpService for the list, while send()
 * posts through send_user_pinglun. Both replies come back to the one handler. Reply 4 replaces the
 * list. Reply 3001 raises the count, stores and returns it, and reloads the list. Any other reply
 * only has its obj text toasted.
 */
package com.evnedor.dianbochizhou.activity.news;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.base.BaseActivity;
import com.evnedor.dianbochizhou.db.news.NewsPinglun;
import com.evnedor.dianbochizhou.db.news.UserInfoModel;
import com.evnedor.dianbochizhou.service.NewsHttpService;
import com.evnedor.dianbochizhou.setting.LoginActivity;
import com.evnedor.dianbochizhou.util.Assistant;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 新闻跟帖：显示新闻标题、来源、时间、跟帖数和服务器上的评论(新的在前)，发表评论。
 * 新闻详情传 newID、title、date，报纸详情传 DID、Title、newDate；
 * 跟帖数写入 SharedPreferences "UserInfo" 的 count，并以结果码 30 带回 gentie。
 */
public class NewsPinglunActivity extends BaseActivity {
	/**
	 * Id of the item being commented on, sent as rid both when listing and when posting.
	 */
	private String newsGuid;
	/**
	 * Starts from the gentie extra and grows by one for each reply 3001.
	 */
	private int count;
	private TextView tvPinglunCount;
	private EditText etPinglun;
	/**
	 * Backs the adapter, so it is cleared and refilled in place rather than replaced.
	 */
	private List<NewsPinglun> pinglunList = new ArrayList<NewsPinglun>();
	private ArrayAdapter<NewsPinglun> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_pinglun);
		Intent intent = getIntent();
		// News details pass newID and newspaper details pass DID; with neither extra, newsGuid is
		// null.
		newsGuid = intent.hasExtra("newID") ? intent.getStringExtra("newID")
				: intent.getStringExtra("DID");
		String title = intent.hasExtra("title") ? intent.getStringExtra("title")
				: intent.getStringExtra("Title");
		String date = intent.hasExtra("date") ? intent.getStringExtra("date")
				: intent.getStringExtra("newDate");
		try {
			// A missing or non-numeric gentie makes parseInt throw, and the count then starts at
			// 0.
			count = Integer.parseInt(intent.getStringExtra("gentie"));
		} catch (Exception e) {
			count = 0;
		}
		((TextView) findViewById(R.id.title_bar_center)).setText("跟帖");
		findViewById(R.id.title_bar_back).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
		((TextView) findViewById(R.id.tvPinglunTitle)).setText(title);
		((TextView) findViewById(R.id.tvPinglunSource)).setText(intent
				.getStringExtra("source") + "  " + date);
		tvPinglunCount = (TextView) findViewById(R.id.tvPinglunCount);
		tvPinglunCount.setText(count + " 跟帖");
		adapter = new ArrayAdapter<NewsPinglun>(this,
				android.R.layout.simple_list_item_2, android.R.id.text1, pinglunList) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Passing text1 as the field id makes super.getView write toString() there; the
				// lines below overwrite it with the nickname and time, and text2 gets the body.
				View v = super.getView(position, convertView, parent);
				NewsPinglun p = getItem(position);
				((TextView) v.findViewById(android.R.id.text1)).setText(p.UserNickName
						+ "  " + p.CreateTime);
				((TextView) v.findViewById(android.R.id.text2)).setText(p.CommentContent);
				return v;
			}
		};
		((ListView) findViewById(R.id.lvPinglun)).setAdapter(adapter);
		// The service runs the request and the reply arrives later through the Messenger, on the
		// main thread that created the handler.
		get_news_pinglun();
		etPinglun = (EditText) findViewById(R.id.etPinglun);
		findViewById(R.id.btnPinglunSend).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						send();
					}
				});
	}

	private void send() {
		UserInfoModel user = Assistant.getUserInfoByOrm(this);
		String content = etPinglun.getText().toString().trim();
		// Checks run in this order: network, then login, then content. A comment that is blank
		// after trim sends nothing, and a logged-out user is taken to LoginActivity.
		if (!Assistant.IsContectInterNet(this, false)) {
			Toast.makeText(this, "请检查网络！", Toast.LENGTH_SHORT).show();
		} else if (user == null) {
			Toast.makeText(this, "请您先登录后再评论！", Toast.LENGTH_SHORT).show();
			startActivity(new Intent(this, LoginActivity.class));
		} else if (content.length() == 0) {
			Toast.makeText(this, "请先输入内容", Toast.LENGTH_SHORT).show();
		} else {
			try {
				// The comment is URL-encoded as UTF-8 so that spaces, ampersands and Chinese text
				// survive in the query; pid is left empty.
				String url = "http://app.newsportal.example:8081/interface/CommentAPI.ashx?action=InsertContent&commentContent="
						+ URLEncoder.encode(content, "UTF-8")
						+ "&GetGoodPoint=0&pid=&userGUID=" + user.getUserGUID()
						+ "&rid=" + newsGuid + "&Sign=1&StID=1";
				send_user_pinglun(this, url, new Messenger(handler));
			} catch (Exception e) {
			}
		}
	}

	/**
	 * 请求本新闻的评论：NewsHttpService api 4，回复 4 带评论列表
	 */
	private void get_news_pinglun() {
		Intent intent = new Intent(this, NewsHttpService.class);
		intent.putExtra("api", 4);
		intent.putExtra("com.evnedor.dianbochizhou.activity.news.NewsPinglunActivity.message",
				new Messenger(handler));
		intent.putExtra("url", "http://app.newsportal.example:8081/interface/CommentAPI.ashx?action=GetCommentList");
		intent.putExtra("rid", newsGuid);
		startService(intent);
	}

	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			// Reply 4 carries the comment list as the first element of the parcelable list under
			// "list". It returns early, so its obj is never toasted.
			if (msg.what == 4) {
				pinglunList.clear();
				pinglunList.addAll((ArrayList<NewsPinglun>) msg.getData()
						.getParcelableArrayList("list").get(0));
				adapter.notifyDataSetChanged();
				return;
			}
			if (msg.obj != null) {
				Toast.makeText(NewsPinglunActivity.this, msg.obj.toString(),
						Toast.LENGTH_SHORT).show();
			}
			if (msg.what == 3001) {
				count++;
				tvPinglunCount.setText(count + " 跟帖");
				etPinglun.setText("");
				getSharedPreferences("UserInfo", 0).edit()
						.putString("count", count + "").commit();
				// setResult only records the result, and the caller gets code 30 when this screen
				// finishes. After several posts it holds the latest count, e.g. 5 becomes 7 after
				// two.
				setResult(30, new Intent().putExtra("gentie", count + ""));
				get_news_pinglun();
			}
		}
	};
}
