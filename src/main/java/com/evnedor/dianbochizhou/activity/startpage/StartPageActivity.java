package com.evnedor.dianbochizhou.activity.startpage;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.widget.ImageView;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.base.BaseActivity;
import com.evnedor.dianbochizhou.base.StartPageAPI;
import com.evnedor.dianbochizhou.db.startpage.OpenPicModel;
import com.evnedor.dianbochizhou.index.IndexNewsActivity;
import com.evnedor.dianbochizhou.index.LeadActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: shows the cached start picture for three seconds while the cache is brought up
 * to date, then opens the guide on the first run, else the main screen. Started from the
 * settings with extra "setting", it only shows the picture and returns.
 */
public class StartPageActivity extends BaseActivity {

	private static final int GO_NEXT = 1;
	private ImageView imgStartPage;
	private SharedPreferences sp;
	/** The marker of the picture list being loaded, saved once the list is in. */
	private String strRandomNum;

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 101: // 启动页变动
				ArrayList<String> data = (ArrayList<String>) msg.getData()
						.getParcelableArrayList("list").get(0);
				if (data.size() > 0
						&& !data.get(0).equals(sp.getString("OPENPICNUM", "none"))) {
					strRandomNum = data.get(0);
					get_openpic_list(StartPageActivity.this,
							StartPageAPI.OPENPIC_LIST_API_URL, "1", "1", "1",
							new Messenger(handler));
				}
				break;
			case 100: // 启动页图片
				if (msg.getData().getParcelableArrayList("list") != null) {
					sp.edit().putString("OPENPICNUM", strRandomNum).commit();
					showPicture();
				}
				break;
			case GO_NEXT:
				if (getIntent().getStringExtra("setting") == null) {
					if (sp.getBoolean("isFirstIn", true)) {
						sp.edit().putBoolean("isFirstIn", false).commit();
						startActivity(new Intent(StartPageActivity.this, LeadActivity.class));
					} else {
						startActivity(new Intent(StartPageActivity.this,
								IndexNewsActivity.class));
					}
				}
				finish();
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start_page);
		imgStartPage = (ImageView) findViewById(R.id.imgStartPage);
		sp = getSharedPreferences("StartPage", MODE_PRIVATE);
		showPicture();
		get_openpic_compare(this, StartPageAPI.OPENPIC_COMPARE_API_URL, "1", "1",
				"1", new Messenger(handler));
		handler.sendEmptyMessageDelayed(GO_NEXT, 3000);
	}

	@Override
	protected void onDestroy() {
		handler.removeMessages(GO_NEXT);
		super.onDestroy();
	}

	/**
	 * Shows the first cached picture; without one the layout's default stays.
	 */
	private void showPicture() {
		List<OpenPicModel> pics = getHelper().get_openpic_list().queryForAll();
		if (pics.size() > 0) {
			ImageLoader.getInstance().displayImage(pics.get(0).getPicUrl(), imgStartPage);
		}
	}
}
