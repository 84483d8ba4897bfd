/*
 * Plays a live radio stream through a shared LibVLC instance and shows a seven-tab weekday strip
 * above a ViewPager of per-day schedule fragments, with today's tab always in the middle position
 * 3. onCreate reads the intent extras, builds seven weekday channel models, finds today's index,
 * wires the views and starts playback, then builds the tab labels and pages through the getItem
 * rotation. Whether the stream is running is kept in the static LivePlayerAdapter.isStart flag:
 * the play button toggles it, onResume reads it and onPause stops the player. VLC events arrive
 * through the EventHandler singleton, registered in initView and removed in onDestroy, and both
 * comment views open the comment screen for the channel.
 */
package com.evnedor.dianbochizhou.activity.livevideo;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout.LayoutParams;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.system.text.ShortMessage;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.adapter.news.News_Lanmu_Adapter;
import com.evnedor.dianbochizhou.base.BaseFragmentActivity;
import com.evnedor.dianbochizhou.db.news.NewsChannelModel;
import com.evnedor.dianbochizhou.util.DateTool;
import com.evnedor.dianbochizhou.view.NewsTitleTextView;
import com.evnedor.dianbochizhou.view.SyncHorizontalScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.videolan.libvlc.EventHandler;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.LibVlcException;
import org.videolan.vlc.util.VLCInstance;

/**
 * 直播电台
 */
public class LivesBroadCastActivity extends BaseFragmentActivity implements
		OnClickListener
{
	private static final String TAG = "LivesBroadCastActivity";
	private static final String tag = "LivesBroadCastActivity";
	private Button bt_play;
	private SeekBar bar;
	private int seek;
	private String URL;
	/**
	 * Static, so it keeps the name from the most recent intent across instances; initView shows it
	 * as the title.
	 */
	public static String name = "";
	private String week = "";
	// 定义ViewPager对象
	private ViewPager viewpager;
	/**
	 * Stays null if getLibVlcInstance throws, so every use below is null-checked or wrapped in a
	 * try.
	 */
	private LibVLC mMediaPlayer;
	// 定义ViewPager适配器
	private News_Lanmu_Adapter myViewPagerAdapter;

	/**
	 * Channel ID from the intent, copied into all seven weekday models and passed on to the
	 * comment screen.
	 */
	private String LChID = "";
	private TextView pinglunshu;
	private String CommentsNum = "";
	private List<String> weekList = new ArrayList<String>();
	private List<String> LChIDList = new ArrayList<String>();
	// Tab内容
	private List<NewsChannelModel> channelBeans = new ArrayList<NewsChannelModel>();
	// Fragment列表
	private ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
	// fragment信息
	private List<Map<String, String>> fragmentnames = new ArrayList<Map<String, String>>();
	private String lanmuname = "";
	private String lanmuID = "";

	private TextView tv_Comment;
	private int mCurrentSize = 0;
	private int mPreSelectItem;
	private boolean isFirst = false;
	private ImageView title_bar_back;

	private ImageView rightImg;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.broadcast);
		try
		{
			Intent intent = getIntent();
			URL = intent.getStringExtra("VideoUrl");
			LChID = intent.getStringExtra("ID");
			name = intent.getStringExtra("name");
			CommentsNum = intent.getStringExtra("CommentsNum");
		} catch (Exception e)
		{
		}
		// Order matters: initTitle fills channelBeans before getTabItem searches them, and
		// initView assigns rl_scroll, viewpager and the adapter before initTabValue and
		// initviewpage use them.
		initTitle();
		dateNum = getTabItem();
		initView();
		initTabValue();
		initviewpage();
	}

	/**
	 * Builds seven models at indexes 0 to 6, each named "星期" plus bigNum[i] and all sharing LChID;
	 * if getInt throws, that model keeps no name.
	 */
	private void initTitle()
	{
		for (int i = 0; i < 7; i++)
		{
			NewsChannelModel model = new NewsChannelModel();
			try
			{
				model.setChannelName("星期" + getInt(i));
			} catch (Exception e)
			{
			}
			model.setID(LChID);
			channelBeans.add(model);
		}
	}

	/**
	 * Message codes for mHandler; only HANDLER_BUFFER_END is sent in this class.
	 */
	private static final int HANDLER_BUFFER_START = 1;
	private static final int HANDLER_BUFFER_END = 2;
	private static final int HANDLER_SURFACE_SIZE = 3;

	private static final int SURFACE_BEST_FIT = 0;
	private static final int SURFACE_FIT_HORIZONTAL = 1;
	private static final int SURFACE_FIT_VERTICAL = 2;
	private static final int SURFACE_FILL = 3;
	private static final int SURFACE_16_9 = 4;
	private static final int SURFACE_4_3 = 5;
	private static final int SURFACE_ORIGINAL = 6;

	private void initView()
	{
		((TextView) findViewById(R.id.title_bar_center)).setText(name);
		title_bar_back = (ImageView) findViewById(R.id.title_bar_back);
		title_bar_back.setImageDrawable(getResources().getDrawable(
				R.drawable.dt_standard_index_nav_back));
		bt_play = (Button) findViewById(R.id.btn_play);
		bar = (SeekBar) findViewById(R.id.progress_bar);
		bar.setEnabled(false);
		title_bar_back.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				finish();
			}
		});

		try
		{
			mMediaPlayer = VLCInstance.getLibVlcInstance();
		} catch (LibVlcException e)
		{
			e.printStackTrace();
		}

		rightImg = (ImageView) findViewById(R.id.title_bar_right_img);
		rightImg.setImageDrawable(getResources().getDrawable(
				R.drawable.dt_standard_live_bottom_pinglun));
		pinglunshu = (TextView) findViewById(R.id.pinglunshu);
		pinglunshu.setVisibility(View.VISIBLE);
		pinglunshu.setText(CommentsNum);
		rightImg.setVisibility(View.GONE);
		pinglunshu.setOnClickListener(this);

		mhsv = (SyncHorizontalScrollView) findViewById(R.id.mhsv);
		rl_scroll = (ViewGroup) findViewById(R.id.tab_content);
		viewpager = (ViewPager) findViewById(R.id.viewpagerzhibo);

		tv_Comment = (TextView) findViewById(R.id.tv_Comment);
		tv_Comment.setOnClickListener(this);

		EventHandler em = EventHandler.getInstance();
		em.addHandler(mVlcHandler);

		// Makes the volume keys change the music stream, which carries the audio, while this
		// screen is in front.
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		bt_play.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Toggles on the shared flag rather than asking the player, so pause or play
				// depends on what the flag last held.
				if (mMediaPlayer == null)
					return;
				if (LivePlayerAdapter.isStart)
				{
					mMediaPlayer.pause();
					bt_play.setBackgroundResource(R.drawable.dt_standard_live_radio_pause);
					LivePlayerAdapter.isStart = false;
				} else
				{
					mMediaPlayer.play();
					bt_play.setBackgroundResource(R.drawable.dt_standard_live_radio_play);
					LivePlayerAdapter.isStart = true;
				}
			}
		});

		myViewPagerAdapter = new News_Lanmu_Adapter(
				getSupportFragmentManager(), fragmentList, fragmentnames);

		mhsv.setSomeParam(rl_scroll, null, null, this);
		try
		{
			// If mMediaPlayer is null, this call throws inside the try, the trace is printed and
			// the flag below is not set.
			mMediaPlayer.playMRL(URL);
			// The stream plays on open, whatever another screen left the shared flag at.
			LivePlayerAdapter.isStart = true;
		} catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	/**
	 * Index, from 0 to 6, of the channel whose name matches today's weekday; tab 3 always shows
	 * this day.
	 */
	private int dateNum;

	/**
	 * Keeps the last matching index; when no name matches, dateNum keeps its earlier value, 0 on
	 * first use.
	 */
	private int getTabItem()
	{
		for (int i = 0; i < channelBeans.size(); i++)
		{
			if (channelBeans.get(i).getChannelName()
					.equals(DateTool.getWeekDay()))
			{
				dateNum = i;
			}
		}
		return dateNum;
	}

	// 将标签位置映射为星期下标，今天固定在第4个标签
	private int getItem(int itemNum, int dateNum)
	{
		// Checked case by case, this gives (dateNum + itemNum - 3) mod 7 for both values in 0 to
		// 6, so tabs rotate with today at 3. Example: dateNum 5 gives 2, 3, 4, 5, 6, 0, 1 for tabs
		// 0 to 6, with tab 5 taking the branch 5 + 5 - 4 >= 6 and giving 5 - 5 = 0. Inputs outside
		// any branch return 0.
		int num = 0;
		if (dateNum == 3)
		{
			if (itemNum != 3)
				num = itemNum;
			else if (itemNum == 3)
				num = dateNum;
		} else if (dateNum < 3)
		{
			if (itemNum < 3)
			{
				if ((dateNum + itemNum + 4) <= 6)
					num = dateNum + itemNum + 4;
				else if (dateNum == 2)
					num = itemNum - 1;
				else if (dateNum == 1)
					num = itemNum - 2;
			} else if (itemNum == 3)
			{
				num = dateNum;
			} else if (itemNum > 3)
			{
				if (dateNum == 0)
					num = itemNum - 3;
				else if (dateNum == 1)
					num = itemNum - 2;
				else if (dateNum == 2)
					num = itemNum - 1;
			}
		} else if (dateNum > 3)
		{
			if (itemNum < 3)
			{
				num = dateNum - 3 + itemNum;
			} else if (itemNum == 3)
			{
				num = dateNum;
			} else if (itemNum > 3)
			{
				if ((dateNum + itemNum - 4) >= 6)
				{
					if (dateNum == 4)
						num = itemNum - 6;
					else if (dateNum == 5)
						num = itemNum - 5;
					else if (dateNum == 6)
						num = itemNum - 4;
				} else
				{
					if (dateNum == 4)
						num = itemNum + 1;
					else if (dateNum == 5)
						num = itemNum + 2;
				}
			}
		}

		return num;
	}

	/**
	 * Uses the same rotation as getItem to label a tab with the rotated channel name, but position
	 * 3 always gets "今天" instead.
	 */
	private void getItem(int itemNum, int dateNum, TextView tv)
	{
		if (dateNum == 3)
		{
			tv.setText(channelBeans.get(itemNum).getChannelName());
			if (itemNum == 3)
			{
				tv.setText("今天");
			}
		} else if (dateNum < 3)
		{
			if (itemNum < 3)
			{
				if ((dateNum + itemNum + 4) <= 6)
					tv.setText(channelBeans.get(dateNum + itemNum + 4)
							.getChannelName());
				else if (dateNum == 2)
					tv.setText(channelBeans.get(itemNum - 1).getChannelName());
				else if (dateNum == 1)
					tv.setText(channelBeans.get(itemNum - 2).getChannelName());
			} else if (itemNum == 3)
			{
				tv.setText("今天");
			} else if (itemNum > 3)
			{

				if (dateNum == 0)
					tv.setText(channelBeans.get(itemNum - 3).getChannelName());
				else if (dateNum == 1)
					tv.setText(channelBeans.get(itemNum - 2).getChannelName());
				else if (dateNum == 2)
					tv.setText(channelBeans.get(itemNum - 1).getChannelName());

			}
		} else if (dateNum > 3)
		{
			if (itemNum < 3)
			{
				tv.setText(channelBeans.get(dateNum - 3 + itemNum)
						.getChannelName());
			} else if (itemNum == 3)
			{
				tv.setText("今天");
			} else if (itemNum > 3)
			{
				if ((dateNum + itemNum - 4) >= 6)
				{
					if (dateNum == 4)
						tv.setText(channelBeans.get(itemNum - 6)
								.getChannelName());
					else if (dateNum == 5)
						tv.setText(channelBeans.get(itemNum - 5)
								.getChannelName());
					else if (dateNum == 6)
						tv.setText(channelBeans.get(itemNum - 4)
								.getChannelName());
				} else
				{
					if (dateNum == 4)
						tv.setText(channelBeans.get(itemNum + 1)
								.getChannelName());
					else if (dateNum == 5)
						tv.setText(channelBeans.get(itemNum + 2)
								.getChannelName());
				}
			}
		}
	}

	// 星期栏目添加
	private void initTabValue()
	{
		// Cleared first so that calling this again does not add a second row of tabs.
		rl_scroll.removeAllViews();
		for (int i = 0; i < channelBeans.size(); i++)
		{
			NewsTitleTextView tv = new NewsTitleTextView(this);
			// Each tab gets an equal share of the screen width, one seventh with seven channels.
			int screenWidth = getWindowManager().getDefaultDisplay().getWidth(); // 获取分辨率宽度
			tv.setLayoutParams(new LayoutParams(screenWidth
					/ channelBeans.size(), LayoutParams.MATCH_PARENT));
			tv.setTextSize(13);
			getItem(i, dateNum, tv);
			tv.setGravity(Gravity.CENTER); // 居中显示
			tv.setOnClickListener(new OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					// Because getItem permutes 0 to 6, the loop ends when getItem(i) equals the
					// clicked child's own position, so the page selected is the tab's own index.
					for (int i = 0; i < rl_scroll.getChildCount(); i++) 
					{
						NewsTitleTextView child = (NewsTitleTextView) rl_scroll
								.getChildAt(getItem(i, dateNum));
						if (child == v)
						{
							lanmuname = channelBeans.get(getItem(i, dateNum))
									.getChannelName();
							lanmuID = channelBeans.get(
									getItem(i, dateNum)).getID()
									+ "";
							viewpager.setCurrentItem(getItem(i, dateNum));
							break;
						}
					}
				}
			});
			// Tab 3 starts highlighted to match setCurrentItem(3) in initviewpage, which opens
			// today's page.
			if (i == 3)
			{
				tv.setBackgroundResource(R.drawable.dt_standardnews_newslist_columnbgimg1);
				tv.setIsHorizontaline(false);
				tv.setTextColor(getResources().getColor(R.color.white));
			} else
			{
				tv.setIsHorizontaline(false);
				tv.setTextColor(Color.BLACK);
			}
			rl_scroll.addView(tv);
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		try
		{
			// Removes the handler added in initView so the shared EventHandler stops posting to
			// this activity.
			EventHandler em = EventHandler.getInstance();
			em.removeHandler(mVlcHandler);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// On first launch onResume runs after onCreate, so with the flag set by initView the MRL
		// is played a second time; after a pause it restarts the stream that onPause stopped.
		if (mMediaPlayer != null && LivePlayerAdapter.isStart)
		{
			mMediaPlayer.playMRL(URL);
		}
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// The player is stopped on every pause, and onResume plays the MRL again when the screen
		// returns.
		if (mMediaPlayer != null)
		{
			try
			{
				if (mMediaPlayer != null)
				{
					mMediaPlayer.stop();
				}
			} catch (Exception e)
			{
			}
		}
	}

	/**
	 * Receives LibVLC events after initView registers it; the event type is read from the "event"
	 * int in the message bundle.
	 */
	private Handler mVlcHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			if (msg == null || msg.getData() == null)
				return;
			switch (msg.getData().getInt("event"))
			{
			case EventHandler.MediaPlayerPlaying:
				// Clearing pending BUFFER_END messages first keeps at most one queued per Playing
				// event.
				mHandler.removeMessages(HANDLER_BUFFER_END);
				mHandler.sendEmptyMessage(HANDLER_BUFFER_END);
				break;
			}
		}
	};

	/**
	 * Its switch has no cases, so every message it receives is dropped.
	 */
	private Handler mHandler = new Handler()
	{

		@Override
		public void handleMessage(android.os.Message msg)
		{
			switch (msg.what)
			{

			}
		};
	};
	/**
	 * Indexed by digit: digit i maps to entry i, so initTitle's 0 to 6 cover all seven entries.
	 */
	public String[] bigNum =
		{ "一", "二", "三", "四", "五", "六", "天" };

	// 将数字逐位转换为中文
	public String getInt(int num) throws Exception
	{
		int i, j;
		String strbig = new String("");
		// An int's text has no '.', so b is -1, the first loop does not run, s is the full length
		// and the second loop converts every digit. Example: 3 becomes "3", then getNUM("3")
		// returns bigNum[3].
		String temp = String.valueOf(num);
		int b = temp.indexOf(".");
		int s = temp.length() - (b + 1);
		j = b;
		for (i = 0; i < b; i++)
		{
			strbig += getNUM(temp.substring(i, i + 1));
			j--;
		}
		temp = temp.substring(b + 1, temp.length());
		for (i = 0; i < s; i++)
		{
			strbig += getNUM(temp.substring(i, i + 1));
		}
		return strbig;

	}

	public String getNUM(String strnum)
	{
		// Only digits 0 to 6 have entries; 7 to 9 throw ArrayIndexOutOfBoundsException and a '-'
		// sign throws NumberFormatException, which getInt passes on to its caller.
		int num = Integer.parseInt(strnum);
		return bigNum[num];
	}

	@SuppressLint("NewApi")
	public void initviewpage()
	{
		// The adapter holds fragmentList and fragmentnames by reference, so filling them here
		// changes what the pager shows once notifyDataSetChanged runs.
		fragmentList.clear();
		// Fragment
		if (channelBeans.size() > 0)
		{
			lanmuname = channelBeans.get(0).getChannelName();
			lanmuID = channelBeans.get(0).getID() + "";
		}
		for (int i = 0; i < channelBeans.size(); i++)
		{
			broadCastFragment = new LiveShouBroadCastFragment();
			// Week is the rotated weekday index plus one, a string from "1" to "7"; with dateNum
			// 5, page 0 gets "3".
			broadCastFragment.setWeek(getItem(i, dateNum) + 1 + "");
			broadCastFragment.setLChID(channelBeans.get(getItem(i, dateNum))
					.getID() + "");
			fragmentList.add(broadCastFragment);
			Map<String, String> map = new HashMap<String, String>();
			map.put("name", channelBeans.get(getItem(i, dateNum)).getChannelName());
			map.put("id", channelBeans.get(getItem(i, dateNum)).getID());
			fragmentnames.add(map);
		}
		// viewPaper初始化
		viewpager.setAdapter(myViewPagerAdapter);
		myViewPagerAdapter.notifyDataSetChanged();
		// Opens today's page, because the rotation puts today at position 3.
		viewpager.setCurrentItem(3);
		viewpager.setOnPageChangeListener(new OnPageChangeListener()
		{

			@SuppressLint("NewApi")
			@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
			@Override
			public void onPageSelected(int position)
			{
				// Page positions go through the same rotation, so the stored name is the weekday
				// shown on that tab.
				lanmuname = channelBeans.get(getItem(position, dateNum))
						.getChannelName();
				lanmuID = channelBeans.get(getItem(position, dateNum)).getID()
						+ "";
				// As in the tab click loop, the child at getItem(i) is compared with position, so
				// exactly the child whose index equals position is highlighted and the other six
				// are reset.
				for (int i = 0; i < rl_scroll.getChildCount(); i++)
				{
					NewsTitleTextView itemView = (NewsTitleTextView) rl_scroll
							.getChildAt(getItem(i, dateNum));
					if (position == getItem(i, dateNum))
					{

						itemView.setTextColor(getResources().getColor(
								R.color.white));
						itemView.setIsHorizontaline(false);
						itemView.setBackgroundResource(R.drawable.dt_standardnews_newslist_columnbgimg1);
					} else
					{
						itemView.setTextColor(Color.BLACK);
						itemView.setIsHorizontaline(false);
						// Clears the highlight drawable from tabs that are not selected.
						itemView.setBackground(null);
					}
				}

			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels)
			{
			}

			@Override
			public void onPageScrollStateChanged(int position)
			{
			}
		});
	}

	private LiveShouBroadCastFragment broadCastFragment;
	private SyncHorizontalScrollView mhsv;
	private ViewGroup rl_scroll;

	@Override
	public void onClick(View v)
	{
		// Both the comment text and the count open the same comment screen with the channel ID and
		// current count.
		switch (v.getId())
		{
		case R.id.tv_Comment:
			Intent intent1 = new Intent(LivesBroadCastActivity.this,
					LiveVideoPingLunActivity.class);
			intent1.putExtra("ID", LChID);
			intent1.putExtra("CommentsNum", CommentsNum);
			startActivity(intent1);
			break;

		case R.id.pinglunshu:
			Intent intent = new Intent(LivesBroadCastActivity.this,
					LiveVideoPingLunActivity.class);
			intent.putExtra("ID", LChID);
			intent.putExtra("CommentsNum", CommentsNum);
			startActivity(intent);
			break;
		default:
			break;
		}

	}

	// 分享
	private void showShare()
	{
		// The SDK is initialised before OnekeyShare is built; the stream URL serves as the title
		// link, the shared link and part of the text.
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();

		// 分享时Notification的图标和文字
		oks.setNotification(R.drawable.ic_launcher, getString(R.string.app_name));
		// title标题
		oks.setTitle("直播广播");
		// titleUrl是标题的网络链接
		oks.setTitleUrl(URL);
		// text是分享文本
		String content = "我正在收听直播广播,小伙伴们一起来吧~" + URL;
		// Running the text through Html.fromHtml and back to a String strips any markup from it.
		String shareContent = Html.fromHtml(content).toString();
		oks.setText(shareContent);
		// 分享链接
		oks.setUrl(URL);
		// site是分享此内容的网站名称
		oks.setSite(getString(R.string.app_name));
		oks.setUrl(URL);

		// Runs for each platform before sending, so one target can get different content.
		oks.setShareContentCustomizeCallback(new ShareContentCustomizeDemo());
		// 启动分享GUI
		oks.show(this);
	}

	public class ShareContentCustomizeDemo implements
			ShareContentCustomizeCallback
	{
		@Override
		public void onShare(Platform platform, ShareParams paramsToShare)
		{
			// For the short-message platform, the image URL is replaced with an empty string and
			// the text is shortened to a label plus the URL.
			if (ShortMessage.NAME.equals(platform.getName()))
			{
				paramsToShare.setImageUrl("");
				paramsToShare.setText("直播广播" + URL);
			}
		}
	}
}
