/*
 * Shows a live channel's comments and posts new ones, both keyed by the ID extra. getData asks for
 * the list through get_all_lives_comm, and send checks login and input before posting through
 * add_LivesComm. Both reply to handler, which rebuilds rows on a list reply. After a successful
 * post it clears the input and calls getData again so the new comment appears.
 */
package com.evnedor.dianbochizhou.activity.livevideo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.base.BaseActivity;
import com.evnedor.dianbochizhou.db.news.UserInfoModel;
import com.evnedor.dianbochizhou.setting.LoginActivity;
import com.evnedor.dianbochizhou.util.Assistant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播评论：频道(ID)的评论列表和发表评论，标题显示评论数(CommentsNum)
 */
public class LiveVideoPingLunActivity extends BaseActivity {
	private String ID;
	/**
	 * One map per comment, with keys name and content bound by the SimpleAdapter to the two text
	 * lines of simple_list_item_2. The adapter holds this list, so it is refilled in place.
	 */
	private List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
	private SimpleAdapter adapter;
	private EditText etLivePinglun;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_live_pinglun);
		ID = getIntent().getStringExtra("ID");
		((TextView) findViewById(R.id.title_bar_center)).setText("评论("
				+ getIntent().getStringExtra("CommentsNum") + ")");
		findViewById(R.id.title_bar_back).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
		adapter = new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
				new String[] { "name", "content" }, new int[] { android.R.id.text1,
						android.R.id.text2 });
		((ListView) findViewById(R.id.lvLivePinglun)).setAdapter(adapter);
		etLivePinglun = (EditText) findViewById(R.id.etLivePinglun);
		findViewById(R.id.btnLivePinglun).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						send();
					}
				});
		getData();
	}

	private void getData() {
		get_all_lives_comm(this, LivesAPI.LIVE_API_GET_ALL_PING, ID, new Messenger(
				handler));
	}

	private void send() {
		UserInfoModel user = Assistant.getUserInfoByOrm(this);
		String content = etLivePinglun.getText().toString().trim();
		// Login is checked before content, so a logged-out user who has typed text is sent to
		// LoginActivity and the text stays in the box.
		if (user == null) {
			Toast.makeText(this, "请您先登录后再评论！", Toast.LENGTH_SHORT).show();
			startActivity(new Intent(this, LoginActivity.class));
		} else if (content.length() == 0) {
			Toast.makeText(this, "请先输入内容", Toast.LENGTH_SHORT).show();
		} else {
			add_LivesComm(this, LivesAPI.LIVE_ADD_COMMS, ID, content,
					user.getUserGUID(), new Messenger(handler));
		}
	}

	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case LivesAPI.GET_API:
				rows.clear();
				for (LivePinglun p : (ArrayList<LivePinglun>) msg.getData()
						.getParcelableArrayList("list").get(0)) {
					Map<String, String> row = new HashMap<String, String>();
					// Falls back to UserName when the nickname is null or empty: a nickname of ""
					// with user name u01 shows u01.
					row.put("name", p.UserNickName != null && p.UserNickName.length() > 0
							? p.UserNickName : p.UserName);
					row.put("content", p.CommentContent);
					rows.add(row);
				}
				adapter.notifyDataSetChanged();
				break;
			case LivesAPI.ADD_API:
				etLivePinglun.setText("");
				getData();
				break;
			// Failure replies, such as LivesService's code 0 with an error text, land here and are
			// shown as a toast; the input is kept so the user can resend.
			default:
				if (msg.obj != null) {
					Toast.makeText(LiveVideoPingLunActivity.this, (String) msg.obj,
							Toast.LENGTH_SHORT).show();
				}
				break;
			}
		}
	};
}
