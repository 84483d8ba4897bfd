/*
 * Shows the newest reader tips inside both side drawers. onCreate builds the drawer, wires the
 * title bar and list taps, then starts the list request with a Messenger on handler. The handler
 * stores the returned models in listdata and sets a new two-line adapter, and a tap reads listdata
 * by position to pass the tip's ID to BaoliaoDetailActivity. A back press opens the menu, and a
 * second press within two seconds calls ExitApplication's exit.
 */
package com.evnedor.dianbochizhou.activity.baoliao;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.application.ExitApplication;
import com.evnedor.dianbochizhou.base.BaoLiaoAPI;
import com.evnedor.dianbochizhou.base.BaseActivity;
import com.evnedor.dianbochizhou.db.biaoliao.BaoliaoModel;
import com.evnedor.widget.DrawerView;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 爆料 (drawer subject 9; an Activity despite its name): the newest reader tips (reply 201, any
 * other reply shows its text). A tap opens the tip.
 */
public class AllBaoLiaoFragment extends BaseActivity implements View.OnClickListener {
	private SlidingMenu slidingMenu;
	private ListView listView;
	/**
	 * Set only by the handler. Taps index into it, so it has to match the rows of the adapter
	 * built from it.
	 */
	private List<BaoliaoModel> listdata;
	/**
	 * Time of the last back press that showed the exit hint. Starting at 0 means the first press
	 * always shows the hint.
	 */
	private long exitTime = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_baoliao_all);
		// The drawer has to exist before the title bar clicks and onKeyDown use it.
		slidingMenu = new DrawerView(this).initSlidingMenu();
		((TextView) findViewById(R.id.title_bar_center)).setText("爆料");
		findViewById(R.id.title_bar_back).setOnClickListener(this);
		findViewById(R.id.title_bar_right_img).setOnClickListener(this);
		listView = (ListView) findViewById(R.id.lv_simple);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(AllBaoLiaoFragment.this,
						BaoliaoDetailActivity.class);
				intent.putExtra("ID", listdata.get(position).ID);
				startActivity(intent);
			}
		});
		// The reply arrives later on handler, so listdata stays null until then.
		get_all_baoliao(this, BaoLiaoAPI.API_BAOLIAO_ALL_BAOLIAO_UP_URL, "10",
				"0", BaoLiaoAPI.STID, "1", new Messenger(handler));
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Reply 201 carries the models as element 0 of the "list" parcelable array. A reply
			// with another code and a null obj is dropped without a message.
			if (msg.what == 201) {
				listdata = (List<BaoliaoModel>) msg.getData()
						.getParcelableArrayList("list").get(0);
				listView.setAdapter(adapter(AllBaoLiaoFragment.this, listdata));
			} else if (msg.obj != null) {
				Toast.makeText(AllBaoLiaoFragment.this, msg.obj.toString(),
						Toast.LENGTH_SHORT).show();
			}
		}
	};

	/** Two-line rows: the tip's text over its time. Also used by MyBaoLiaoFragment. */
	static SimpleAdapter adapter(Context context, List<BaoliaoModel> list) {
		// Each model becomes a map keyed content and time, kept in list order, so row i matches
		// listdata index i for the tap handler.
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (BaoliaoModel model : list) {
			Map<String, String> row = new HashMap<String, String>();
			row.put("content", model.RevelationContent);
			row.put("time", model.CreateTime);
			rows.add(row);
		}
		return new SimpleAdapter(context, rows, android.R.layout.simple_list_item_2,
				new String[] { "content", "time" }, new int[] { android.R.id.text1,
						android.R.id.text2 });
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The left button toggles the primary menu and the right one toggles the secondary menu.
		case R.id.title_bar_back:
			if (slidingMenu.isMenuShowing()) {
				slidingMenu.showContent();
			} else {
				slidingMenu.showMenu();
			}
			break;
		case R.id.title_bar_right_img:
			if (slidingMenu.isSecondaryMenuShowing()) {
				slidingMenu.showContent();
			} else {
				slidingMenu.showSecondaryMenu();
			}
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// The menu opens on every back press, whether or not the exit follows.
			slidingMenu.showMenu();
			// Example: presses at 10000 ms and 11500 ms are 1500 apart, so the second one exits.
			// Presses at 10000 and 12500 show the hint again and restart the window.
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出程序",
						Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			} else {
				ExitApplication.getInstance().exit();
			}
			// Returning true consumes the event, so the default back action does not finish the
			// activity.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
