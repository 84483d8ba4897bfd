/*
 * Builds the video section screen. On create it sets up the drawer menus and asks for the channel
 * list, and the handler turns each channel in the reply into a clickable text tab in a horizontal
 * strip. Selecting a tab recolours the strip and swaps in a VideoChannelFragment for the channel
 * ID that the tab carries as its tag. The title bar buttons toggle the left and right drawer
 * menus, and the back key opens the left menu and exits on a second press within two seconds.
 */
package com.evnedor.dianbochizhou.activity.video;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.application.ExitApplication;
import com.evnedor.dianbochizhou.base.API;
import com.evnedor.dianbochizhou.base.BaseFragmentActivity;
import com.evnedor.dianbochizhou.db.video.MediaChanne;
import com.evnedor.widget.DrawerView;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.List;

/**
 * 视频 (drawer subject 2): the video channels (reply 9) as tabs over the selected channel's videos.
 * The channel named by the extra videoChID is selected first, else the first channel.
 */
public class VideoTabActivity extends BaseFragmentActivity implements View.OnClickListener {
	private SlidingMenu slidingMenu;
	private LinearLayout ll_channels;
	/**
	 * Time of the last back press that showed the exit hint. Because it starts at zero, the first
	 * press always shows the hint.
	 */
	private long exitTime = 0;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_video_tab);
		slidingMenu = new DrawerView(this).initSlidingMenu();
		((TextView) findViewById(R.id.title_bar_center)).setText("视频");
		findViewById(R.id.title_bar_back).setOnClickListener(this);
		findViewById(R.id.title_bar_right_img).setOnClickListener(this);
		ll_channels = (LinearLayout) findViewById(R.id.ll_video_channels);
		// The channels, or a failure text, come back on the handler below, which builds the tabs.
		get_video_channe(this, API.VIDEO_CHANNE_URL, API.STID, "0",
				new Messenger(handler));
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Offline or on a failure the text comes with the cached channels.
			if (msg.what != 9 && msg.obj != null) {
				Toast.makeText(VideoTabActivity.this, msg.obj.toString(),
						Toast.LENGTH_SHORT).show();
			}
			// With no list there is nothing to build, so a reply without cached channels stops
			// after its toast.
			if (msg.getData().getParcelableArrayList("list") == null) {
				return;
			}
			List<MediaChanne> channels = (List<MediaChanne>) msg.getData()
					.getParcelableArrayList("list").get(0);
			String videoChID = getIntent().getStringExtra("videoChID");
			// Clearing first means a later reply rebuilds the strip instead of appending a second
			// set of tabs.
			ll_channels.removeAllViews();
			View selected = null;
			for (MediaChanne channel : channels) {
				TextView tab = new TextView(VideoTabActivity.this);
				tab.setText(channel.Name);
				// selectChannel reads this channel ID back from the tag to create the channel's
				// fragment.
				tab.setTag(channel.ID);
				tab.setGravity(Gravity.CENTER);
				tab.setPadding(30, 0, 30, 0);
				// The tabs have no view ID of their own, so their clicks fall to the default
				// branch of onClick.
				tab.setOnClickListener(VideoTabActivity.this);
				ll_channels.addView(tab, new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.MATCH_PARENT));
				// The first tab is kept until a channel whose ID equals the videoChID extra turns
				// up. For example, with extra b and channels a, b, c, the first pass picks a and
				// the second picks b, and c is skipped. A null extra never matches, so the first
				// channel stays selected.
				if (selected == null || channel.ID.equals(videoChID)) {
					selected = tab;
				}
			}
			// An empty channel list leaves no tab selected and no fragment shown.
			if (selected != null) {
				selectChannel(selected);
			}
		}
	};

	/** Marks the tab (white on #4fd68a, the others #333333) and shows its channel's videos. */
	private void selectChannel(View tab) {
		for (int i = 0; i < ll_channels.getChildCount(); i++) {
			// Every child of the strip is a TextView added by the handler, so this cast holds.
			TextView child = (TextView) ll_channels.getChildAt(i);
			child.setTextColor(child == tab ? Color.WHITE : Color.parseColor("#333333"));
			child.setBackgroundColor(child == tab ? Color.parseColor("#4fd68a")
					: Color.TRANSPARENT);
		}
		// replace drops the previous channel's fragment. commitAllowingStateLoss lets this run
		// from a reply that arrives after the activity's state was saved.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.fl_video_channel,
						VideoChannelFragment.newInstance((String) tab.getTag()))
				.commitAllowingStateLoss();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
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
		default:
			selectChannel(v);
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// Each back press shows the left menu, and returning true consumes the key.
			slidingMenu.showMenu();
			// For example, a press at time t shows the hint and stores t. A second press at t plus
			// 1500 ms exits, while one at t plus 2500 ms shows the hint again.
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出程序",
						Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			} else {
				ExitApplication.getInstance().exit();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
