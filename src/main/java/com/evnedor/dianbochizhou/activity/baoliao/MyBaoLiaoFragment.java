/*
 * Lists the logged-in user's tips. onCreate reads the stored user's GUID and requests that user's
 * tips with a Messenger on handler. The handler fills listdata and reuses AllBaoLiaoFragment's
 * two-line adapter, and a tap passes the tapped tip's ID to BaoliaoDetailActivity.
 */
package com.evnedor.dianbochizhou.activity.baoliao;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.base.BaoLiaoAPI;
import com.evnedor.dianbochizhou.base.BaseActivity;
import com.evnedor.dianbochizhou.db.biaoliao.BaoliaoModel;
import com.evnedor.dianbochizhou.util.Assistant;

import java.util.List;

/**
 * 我的爆料 (an Activity, opened for a logged-in user): the user's own tips (reply 202, any other
 * reply shows its text). A tap opens the tip.
 */
public class MyBaoLiaoFragment extends BaseActivity {
	private ListView listView;
	/**
	 * Null until reply 202 arrives. The tap listener reads it by position, which matches the rows
	 * because the adapter is built from it in the same order.
	 */
	private List<BaoliaoModel> listdata;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_simple_list);
		((TextView) findViewById(R.id.command_title)).setText("我的爆料");
		// Return only finishes this activity; this page has no drawer.
		findViewById(R.id.command_return).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		listView = (ListView) findViewById(R.id.lv_simple);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(MyBaoLiaoFragment.this,
						BaoliaoDetailActivity.class);
				intent.putExtra("ID", listdata.get(position).ID);
				startActivity(intent);
			}
		});
		// The stored user is dereferenced at once, so this activity must be started with a user
		// logged in.
		get_my_baoliao(this, BaoLiaoAPI.API_BAOLIAO_MY_BAOLIAO_URL, Assistant
				.getUserInfoByOrm(this).getUserGUID(), "1", new Messenger(handler));
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Code 202 carries the models as element 0 of "list". Other codes toast obj when it is
			// non-null.
			if (msg.what == 202) {
				listdata = (List<BaoliaoModel>) msg.getData()
						.getParcelableArrayList("list").get(0);
				// A new adapter is set on each reply, so a repeated reply replaces the rows
				// instead of adding to them.
				listView.setAdapter(AllBaoLiaoFragment.adapter(MyBaoLiaoFragment.this,
						listdata));
			} else if (msg.obj != null) {
				Toast.makeText(MyBaoLiaoFragment.this, msg.obj.toString(),
						Toast.LENGTH_SHORT).show();
			}
		}
	};
}
