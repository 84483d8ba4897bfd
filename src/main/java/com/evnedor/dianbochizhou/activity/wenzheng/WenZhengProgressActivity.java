/*
 * Loads the logged-in user's questions with their progress and shows them through
 * WenZhengProgressAdapter. Without a stored user, it shows a hint, opens LoginActivity and closes
 * itself before any request is sent. Reply 303 fills the list, reply 0 toasts its text, and other
 * codes are ignored.
 */
package com.evnedor.dianbochizhou.activity.wenzheng;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.adapter.wenzheng.WenZhengProgressAdapter;
import com.evnedor.dianbochizhou.base.BaseActivity;
import com.evnedor.dianbochizhou.base.WenZhengAPI;
import com.evnedor.dianbochizhou.db.news.UserInfoModel;
import com.evnedor.dianbochizhou.db.wenzheng.MyWenzhengModel;
import com.evnedor.dianbochizhou.setting.LoginActivity;
import com.evnedor.dianbochizhou.util.Assistant;

import java.util.List;

/**
 * 进度查询: the progress of the logged-in user's own questions (reply 303, or 0 with a text). A
 * logged-out user is sent to the login screen.
 */
public class WenZhengProgressActivity extends BaseActivity {
	private WenZhengProgressAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_simple_list);
		((TextView) findViewById(R.id.command_title)).setText("进度查询");
		findViewById(R.id.command_return).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The adapter is created without a list so the ListView is ready before the 303 reply
		// supplies the rows.
		adapter = new WenZhengProgressAdapter(this, null);
		((ListView) findViewById(R.id.lv_simple)).setAdapter(adapter);
		UserInfoModel user = Assistant.getUserInfoByOrm(this);
		// The check comes before the request so a missing user's GUID is never read. The return is
		// needed because finish does not end onCreate by itself.
		if (user == null) {
			Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
			startActivity(new Intent(this, LoginActivity.class));
			finish();
			return;
		}
		getWenZhengProgress(this, WenZhengAPI.WENZHENG_MY_API_URL,
				user.getUserGUID(), new Messenger(handler));
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 303:
				// The list in the reply replaces the adapter's rows, and notifyDataSetChanged
				// makes the ListView redraw them.
				adapter.setList((List<MyWenzhengModel>) msg.getData()
						.getParcelableArrayList("list").get(0));
				adapter.notifyDataSetChanged();
				break;
			case 0:
				if (msg.obj != null) {
					Toast.makeText(WenZhengProgressActivity.this, msg.obj.toString(),
							Toast.LENGTH_SHORT).show();
				}
				break;
			}
		}
	};
}
