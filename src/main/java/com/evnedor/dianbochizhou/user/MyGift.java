/*
 * Lists the prizes the user has exchanged, as one text row each. The request is sent in onCreate
 * with the user's GUID and a Messenger on handler, and a reply of 1 fills the list. Any other
 * reply that carries a text shows it as a toast.
 */
package com.evnedor.dianbochizhou.user;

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
import com.evnedor.dianbochizhou.base.GiftBean;
import com.evnedor.dianbochizhou.util.Assistant;

import java.util.ArrayList;

/**
 * 我的奖品: the prizes the user has exchanged for score, from MyGiftService api 555. Reply 1
 * carries the GiftBean rows in "list"; 0 an error text.
 */
public class MyGift extends BaseActivity {

	private ListView list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_list);
		((TextView) findViewById(R.id.command_title)).setText("我的奖品");
		findViewById(R.id.command_return).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		list = (ListView) findViewById(R.id.user_list);
		// The user's GUID is read from the locally stored user, so a logged-in user must be
		// present.
		get_all_myGift(this,
				"http://app.example:8081/Interface/RegisterUserScoreAPI.ashx?action=GetExchangeByUserGUID",
				Assistant.getUserInfoByOrm(this).getUserGUID(), new Messenger(handler));
	}

	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				ArrayList<GiftBean> gifts = (ArrayList<GiftBean>) msg.getData()
						.getParcelableArrayList("list").get(0);
				ArrayList<String> rows = new ArrayList<String>();
				for (GiftBean gift : gifts) {
					// For example, a prize named A with ExchangeScore 50 shows as "A" on one line
					// and "兑换积分:50    " followed by its CreateTime on the next.
					rows.add(gift.ExchangeName + "\n兑换积分:" + gift.ExchangeScore + "    "
							+ gift.CreateTime);
				}
				list.setAdapter(new ArrayAdapter<String>(MyGift.this,
						android.R.layout.simple_list_item_1, rows));
			} else if (msg.obj != null) {
				Toast.makeText(MyGift.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
			}
		}
	};
}
