package com.evnedor.dianbochizhou.activity.offline;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.base.BaseActivity;
import com.evnedor.dianbochizhou.db.ParentChannelModel;
import com.evnedor.dianbochizhou.db.news.UserChannelModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 离线下载: loads the newest news of each of the user's news channels (else the server's channels)
 * through NewsHttpService api 3, which keeps them in the database for reading without a
 * connection. Reply 1111 means the channel is stored; 0 that it failed.
 */
public class OfflineDownloadActivity extends BaseActivity implements OnClickListener {

	private List<String> channels = new ArrayList<String>();
	private TextView state;
	private int downloaded;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_offline_download);
		((TextView) findViewById(R.id.command_title)).setText("离线下载");
		findViewById(R.id.command_return).setOnClickListener(this);
		findViewById(R.id.offline_start).setOnClickListener(this);
		state = (TextView) findViewById(R.id.offline_state);
		ArrayList<String> names = new ArrayList<String>();
		for (UserChannelModel channel : getHelper().get_user_channe().queryForAll()) {
			channels.add(channel.getID());
			names.add(channel.getChannelName());
		}
		// A user who has not chosen channels reads the server's, as the main screen shows them.
		if (channels.isEmpty()) {
			for (ParentChannelModel channel : getHelper().get_parentchannel_list().queryForAll()) {
				channels.add(channel.getID());
				names.add(channel.getChannelName());
			}
		}
		((ListView) findViewById(R.id.offline_list)).setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, names));
		state.setText("共 " + channels.size() + " 个栏目");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.command_return:
			finish();
			break;
		case R.id.offline_start:
			downloaded = 0;
			state.setText("正在下载...");
			for (String channel : channels) {
				get_new_list(this,
						"http://app.newsportal.example:8081/interface/NewsChildAPI.ashx?action=GetNewsChildDownList",
						"20", channel, "1", "", "", new Messenger(handler));
			}
			break;
		}
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1111) {
				downloaded++;
			}
			state.setText("已下载 " + downloaded + "/" + channels.size() + " 个栏目");
		}
	};
}
