/*
 * Lists the score tasks for the logged-in user's GUID as one text row each. The request is sent in
 * onCreate with a Messenger on handler, and a reply of 1 fills the list. Any other reply that
 * carries a text shows it as a toast.
 */
package com.evnedor.dianbochizhou.setting;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.base.BaseActivity;
import com.evnedor.dianbochizhou.base.UsercenterAPI;
import com.evnedor.dianbochizhou.db.userscore.UserScoreList;
import com.evnedor.dianbochizhou.util.Assistant;

import java.util.ArrayList;

/**
 * 积分任务: the score tasks and the points each earns, from UserCenterHttpService api 22.
 * Reply 1 carries the tasks in "list"; 0 an error text.
 */
public class RegisterUserScoreTask extends BaseActivity {

	private ListView list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_list);
		((TextView) findViewById(R.id.command_title)).setText("积分任务");
		findViewById(R.id.command_return).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		list = (ListView) findViewById(R.id.user_list);
		// The user's GUID is read from the locally stored user, so a logged-in user must be
		// present.
		get_userscore_list(this, UsercenterAPI.USER_SCORE_URL, "1", Assistant
				.getUserInfoByOrm(this).getUserGUID(), new Messenger(handler));
	}

	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				ArrayList<UserScoreList> tasks = (ArrayList<UserScoreList>) msg
						.getData().getParcelableArrayList("list").get(0);
				ArrayList<String> rows = new ArrayList<String>();
				for (UserScoreList task : tasks) {
					// For example, a task named A with TaskScore 5 shows as "A    +5积分".
					rows.add(task.TaskName + "    +" + task.TaskScore + "积分");
				}
				list.setAdapter(new ArrayAdapter<String>(RegisterUserScoreTask.this,
						android.R.layout.simple_list_item_1, rows));
			} else if (msg.obj != null) {
				Toast.makeText(RegisterUserScoreTask.this, msg.obj.toString(),
						Toast.LENGTH_SHORT).show();
			}
		}
	};
}
