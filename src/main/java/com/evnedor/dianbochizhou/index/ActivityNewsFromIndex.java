/*
 * Shows news channels as a row of title tabs above a ViewPager, with one page per channel that
 * passes a visibility test. The channel list comes from the local parent-channel and subscription
 * tables, or from a network request whose replies reach the Handler as messages. Every route that
 * changes channelBeans then calls initTabValue and then initViewPage. That order matters because
 * initTabValue appends the user's saved channels through addSub, and initViewPage must see the
 * same beans so that tab index i and page index i mean the same channel. The static ChaItem,
 * lanmuname and lanmuID fields track the selected channel.
 */
package com.evnedor.dianbochizhou.index;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.activity.news.NewsActivity;
import com.evnedor.dianbochizhou.activity.news.NewsChannelWebView;
import com.evnedor.dianbochizhou.activity.subscribe.IndexMySubFragement;
import com.evnedor.dianbochizhou.activity.subscribe.MySubscribeActivity;
import com.evnedor.dianbochizhou.adapter.news.News_Lanmu_Adapter;
import com.evnedor.dianbochizhou.application.ExitApplication;
import com.evnedor.dianbochizhou.application.MyApplication;
import com.evnedor.dianbochizhou.base.BaseFragmentActivity;
import com.evnedor.dianbochizhou.base.DataHelper;
import com.evnedor.dianbochizhou.db.ChannelModel;
import com.evnedor.dianbochizhou.db.ParentChannelModel;
import com.evnedor.dianbochizhou.db.UpdateVersionModel;
import com.evnedor.dianbochizhou.db.news.UserChannelModel;
import com.evnedor.dianbochizhou.db.news.UserInfoModel;
import com.evnedor.dianbochizhou.db.subscribe.SubcribeModel;
import com.evnedor.dianbochizhou.receiver.NetstateReceiver;
import com.evnedor.dianbochizhou.setting.SettingActivity;
import com.evnedor.dianbochizhou.setting.SettingActivityNew;
import com.evnedor.dianbochizhou.util.AppUploadUtil;
import com.evnedor.dianbochizhou.util.Assistant;
import com.evnedor.dianbochizhou.util.ChidTogetChannelName;
import com.evnedor.dianbochizhou.util.Logcat;
import com.evnedor.dianbochizhou.util.UpdateManager;
import com.evnedor.dianbochizhou.util.WutuSetting;
import com.evnedor.dianbochizhou.view.CircularImage;
import com.evnedor.dianbochizhou.view.MyListView;
import com.evnedor.dianbochizhou.view.NewsTitleTextView;
import com.evnedor.dianbochizhou.view.SyncHorizontalScrollView;
import com.evnedor.dianbochizhou.view.ZDYProgressDialog;
import com.evnedor.widget.BaseTextView;
import com.evnedor.widget.DrawerView;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Activity for the news index; it receives the radio group's check changes and the clicks of the
 * title bar, tab bar and update entry.
 */
public class ActivityNewsFromIndex extends BaseFragmentActivity implements
		OnCheckedChangeListener, OnClickListener {

	private String tag = "IndexNewsActivity";
	ExpandableListViewAdapter mExpandableListViewAdapter;
	ExpandableListView mExpandableListView;
	private static int POINT_LENGTH = 4;
	private List<Map<String, String>> fragmentnames;

	/**
	 * Index of the page last selected in the ViewPager; onPageSelected keeps it in step with
	 * lanmuname and lanmuID.
	 */
	public static int ChaItem = 0;
	public static String lanmuname = "新闻";
	public static String TypeGo = "";
	public static Float localVersion = 1.0f;
	public static Float serverVersion = 1.0f;
	/**
	 * Neither leftFlag nor rightFlag is read or written inside this class.
	 */
	static int leftFlag = 0;
	static int rightFlag = 0;
	private RuntimeExceptionDao<UpdateVersionModel, String> UpdateVersion;
	private UpdateVersionModel model;
	public static UpdateVersionModel versionModel;
	ChannelSubListViewAdapter mChannelSubListViewAdapter;
	ListView lvParent, lvSub;
	private int mCurrentIndex;

	private int mPreSelectItem; // 记录前一次索引
	TextView txtRightCheck;

	private TextView net_net;
	private NetstateReceiver netReceiver;
	private AnimationDrawable animationDrawable;

	private ImageView main_iv_right;

	private SharedPreferences sp;

	TextView txtRightPhotoBG;

	private CircularImage user_icon;

	private boolean isNoImg;

	private boolean isToNight;

	private MyApplication myApp;

	private RelativeLayout rela_anren;

	RuntimeExceptionDao<ChannelModel, String> dao_channel;
	RuntimeExceptionDao<ParentChannelModel, String> dao_partent_channel;
	RuntimeExceptionDao<UserChannelModel, String> user_channe;
	private RuntimeExceptionDao<SubcribeModel, String> sub;
	private List<SubcribeModel> subList;
	private DataHelper databaseHelper;
	// 自定义栏目
	private IndexMySubFragement indexMySubFragement;
	private NewsActivity newsActivity;
	private CJNewsActivity cjNewsActivity;

	private ViewPager viewpager;
	private ViewPager mViewPager;
	private SyncHorizontalScrollView mhsv;

	private ViewGroup rl_scroll;

	private ArrayList<Fragment> fragmentList;
	private News_Lanmu_Adapter myViewPagerAdapter;
	public List<ParentChannelModel> channelBeans;

	/**
	 * Selected-tab colours: backColor (green) is the background of the selected tab and Hardcolo
	 * (white) its text; unselected tabs get the transparent colour and grey text.
	 */
	private boolean mIsChanged = false;
	String[] strStrings = { "湖南", "长沙", "北京", "深圳" };

	private ArrayList<View> mViewPagerList;
	private ViewGroup mPointViewGroup;
	private int mCurrentPagePosition = 1;
	private static final int FIRST_ITEM_INDEX = 1;

	/**
	 * Besides being the selected text colour, this white is painted as the background of the tabs
	 * to the left of a clicked tab.
	 */
	private int Hardcolo = Color.parseColor("#ffffff");
	private int backColor = Color.parseColor("#4fd68a");

	/**
	 * True only after the user asks for an update check by hand; it lets handler case 100 show the
	 * "already latest" toast, which the automatic check in onCreate skips.
	 */
	private boolean isUpload = false;

	private int color = Color.parseColor("#00000000");

	private ZDYProgressDialog dialog;
	private AppUploadUtil app;

	// 字体大小
	private int fontType;

	public static String lanmuID;

	private MyListView lvChannel;

	private ImageView reload;
	private View item;

	/**
	 * Built on the thread that creates the activity, so its cases run there and may touch views.
	 * what 0 and 1 carry a channel list, 100 carries the update result, 222 stops the loading
	 * animation, 1111 rebuilds tabs from the current beans and 2222 reports a failed channel
	 * fetch.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				try{
				if (reload != null) {
					rela_anren.removeView(item);
					rela_anren.setVisibility(View.GONE);
				}
				// Case 0 replaces the whole channel list, unlike case 1, which adds to it.
				channelBeans.clear();
				// The bundle's "list" entry holds the channel ArrayList as its first element. A
				// missing key or a wrong type throws into the catch below, which shows the "no
				// channel list returned" toast instead.
				ArrayList<ParentChannelModel> arrs2 = (ArrayList<ParentChannelModel>) msg.getData()
						.getParcelableArrayList("list").get(0);
				// 查找数据库是否有订阅栏目 如果有就把 订阅栏目添加进去
				List<UserChannelModel> all1 = user_channe.queryForAll();

				// Rows in the user channel table take precedence, marked as the user's own as
				// addSub marks its channels. The list from the message is used only when that
				// table is empty.
				if (all1.size() > 0) {

					// Copies each user-channel row into a ParentChannelModel and forces IsDingYue
					// to "true" so that initTabValue and initViewPage keep it whatever its IsDel
					// value.
					for (UserChannelModel u : all1) {
						ParentChannelModel n = new ParentChannelModel();
						n.setID(u.getID());
						n.setChannelName(u.getChannelName());
						n.setImageUrl(u.getImageUrl());
						n.setIsAd(u.getIsAd());
						n.setShowOrder(u.getShowOrder());
						n.setChannelUrl(u.getChannelUrl());
						n.setIsHtml(u.getIsHtml());
						n.setIsDingYue("true");
						channelBeans.add(n);
					}
				} else {
					channelBeans.clear();
					channelBeans.addAll(arrs2);
				}
				// 加入Adapter
				Log.i("test", "initTabValue:294");
				initTabValue();
				initViewPage();
				// 获取消息
				String str1 = (String) msg.obj;
				// The toast text is msg.obj, expected to be a String; it is shown only after the
				// tabs and pages have been rebuilt.
				Toast.makeText(getApplication(), str1, Toast.LENGTH_SHORT)
						.show();
				}catch(Exception e){
					Toast.makeText(getApplication(), "未返回栏目列表数据", Toast.LENGTH_SHORT)
					.show();
				}
				// 不存在数据库 但是网络数据请求失败也是 给用户一个提示
				break;
			case 1: {
				if (reload != null) {
					rela_anren.removeView(item);
					rela_anren.setVisibility(View.GONE);
				}
				// Fetches fresh DAOs before the drawer's child lists are refilled from the
				// parent-channel and channel tables.
				dao_partent_channel = databaseHelper.get_parentchannel_list();
				dao_channel = databaseHelper.get_channel_list();
				ArrayList<ParentChannelModel> arrs = (ArrayList<ParentChannelModel>) msg.getData()
						.getParcelableArrayList("list").get(0);
				// 把每个父栏目下的子栏目加入侧边栏的集合中
				List<ParentChannelModel> prrs = dao_partent_channel
						.queryForAll();
				// Refills pidToChanceList with one child-channel list per parent, in the parent
				// table's query order.
				DrawerView.pidToChanceList.clear();
				// Each parent ID is looked up in the channel table's ParentID column, giving the
				// drawer one list per parent row.
				for (ParentChannelModel m : prrs) {
					DrawerView.pidToChanceList.add(dao_channel.queryForEq(
							"ParentID", m.getID()));
				}

				if (sub.isTableExists()) {
					sub.queryForAll();
				}
				// Case 1 does not clear channelBeans first, so the beans from the message are
				// added after any already held.
				if (arrs.size() > 0) {
					channelBeans.addAll(arrs);
				}
				// 加入Adapter
				initTabValue();
				initViewPage();
			}

				break;
			case 100: {
				if (dialog != null)
					dialog.dismissDialog();
				// msg.obj must be a Boolean; true means a newer version exists, so the download
				// starts and "Upload" is stored under isUpload in the XGFLAG preferences.
				boolean f = (Boolean) msg.obj;
				if (f) {
					UpdateManager update = new UpdateManager(
							ActivityNewsFromIndex.this, AppUploadUtil
									.getVersionModel());
					update.Update("2131427419", AppUploadUtil.getVersionModel()
							.getDownLoadUrl());

					sp.edit().putString("isUpload", "Upload").commit();
				} else {
					// When no update exists, "notUpload" is stored, and the toast appears only for
					// a check the user started.
					sp.edit().putString("isUpload", "notUpload").commit();
					if (isUpload) {
						Toast.makeText(getApplication(), "已经是最新的版本",
								Toast.LENGTH_SHORT).show();
					}
				}
				break;
			}
			// Stops the reload animation that initChannel starts.
			case 222: {
				animationDrawable.stop();
			}
				break;

			// Rebuilds the tabs and pages from channelBeans as they stand, hiding the loading
			// overlay first.
			case 1111:
				if (reload != null) {
					rela_anren.removeView(item);
					rela_anren.setVisibility(View.GONE);
				}
				Log.i("test", "initTabValue:308");
				initTabValue();
				initViewPage();
				break;

			// 频道获取失败
			case 2222:
				Toast.makeText(getApplication(), "栏目获取失败",
						Toast.LENGTH_SHORT).show();
				break;

			}
		}

	};
	SlidingMenu slidingMenu = null;
	ImageButton btnNavLeft = null;
	ImageButton btnNavUser = null;
	/**
	 * Set when the subscription screen returns result code 20 and cleared in onPause; onResume
	 * uses it to rebuild the channels.
	 */
	private boolean isAdd = false;
	/**
	 * Beans appended by the last addSub call, so that initTabValue can take them out before adding
	 * them again.
	 */
	private List<ParentChannelModel> addedSubBeans = new ArrayList<ParentChannelModel>();

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Only NameNotFoundException is caught here; any other exception from this block leaves
		// onCreate.
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.index_list_data_new);
			initSlidingMenu();
			((TextView) findViewById(R.id.title_bar_center)).setText("新闻");

			findViewById(R.id.title_bar_back).setOnClickListener(this);
			findViewById(R.id.title_bar_right_img).setOnClickListener(this);

			// 显示昵称、头像[第一步]
			txtRightPhotoBG = (BaseTextView) slidingMenu
					.findViewById(R.id.txtRightPhotoBG);
			user_icon = (CircularImage) slidingMenu
					.findViewById(R.id.user_icon);
			// The image setting, night mode and (further down) font type are captured now so that
			// onResume can restart the activity when any of them changed while it was away.
			isNoImg = WutuSetting.getIsImg();

			isToNight = SettingActivityNew.IS_NIGHT;

			myApp = (MyApplication) getApplication();
			sp = getSharedPreferences("XGFLAG", Activity.MODE_PRIVATE);

			// Stores "1" for Wi-Fi, "2" for any other active network and "0" when getNetType's
			// lookup throws.
			SettingActivity.NETSTATE = getNetType();

			Logcat.I(SettingActivity.NETSTATE);
			UpdateVersion = getHelper().get_UpdateVersion();
			getApplicationContext().getPackageManager().getPackageInfo(
					getPackageName(), 0);
			localVersion = Float.valueOf("1.0").floatValue();
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}

		// serverVersion takes the VersionNo of the first stored row; a parse error or a missing
		// table is swallowed, and serverVersion keeps its previous static value.
		try {
			if (UpdateVersion.isTableExists()) {
				List<UpdateVersionModel> queryForAll = UpdateVersion
						.queryForAll();
				if (queryForAll != null && queryForAll.size() > 0) {
					model = queryForAll.get(0);
				}
				if (model != null) {
					serverVersion = Float.parseFloat(model.getVersionNo());
				}
			}
		} catch (Exception e) {
		}

		fontType = MyApplication.FONTTYPE;

		// initChannel, called next, must run before anything adds to channelBeans, because it
		// creates that list together with fragmentList and fragmentnames and finds the loading
		// overlay.
		sub = getHelper().get_sub();
		// 初始化频道模块
		initChannel();
		main_iv_right = (ImageView) this.findViewById(R.id.main_iv_right);
		txtRightCheck = (TextView) this.findViewById(R.id.txtRightCheck);

		try {
			main_iv_right.setOnClickListener(this);
			txtRightCheck.setOnClickListener(this);
			user_icon.setOnClickListener(this);
		} catch (Exception e) {
		}

		// 加载frame和Adapter
		myViewPagerAdapter = new News_Lanmu_Adapter(
				getSupportFragmentManager(), fragmentList, fragmentnames);

		databaseHelper = getHelper();
		user_channe = databaseHelper.get_user_channe();
		dao_partent_channel = databaseHelper.get_parentchannel_list();
		List<ParentChannelModel> list = dao_partent_channel.queryForAll();
		// An empty parent-channel table means nothing is cached, so the list is requested from the
		// server and the Handler builds the tabs when the reply arrives.
		if (list.size() == 0) {
				getSubject("0");
				rela_anren.setVisibility(View.GONE);

		} else {
			try {
				rela_anren.setVisibility(View.GONE);
				subList = sub.queryForAll();
				// Subscription rows take precedence over the parent-channel table, as in onResume.
				if (subList != null && subList.size() > 0) {
					for (SubcribeModel u : subList) {
						ParentChannelModel n = new ParentChannelModel();
						n.setID(u.getID());
						n.setChannelName(u.getChannelName());
						n.setImageUrl(u.getImageUrl());
						n.setIsAd(u.getIsAd());
						n.setShowOrder(u.getShowOrder());
						n.setChannelUrl(u.getChannelUrl());
						n.setIsDel(u.getIsDel());
						n.setIsDingYue(u.getIsDingYue());
						n.setIsHtml(u.getIsHtml());

						channelBeans.add(n);
					}
				} else {
					channelBeans.addAll(list);
				}
			} catch (Exception e) {
			}

			// 加入Adapter
			Log.i("test", "initTabValue:435");
			initTabValue();
			initViewPage();
		}
		// A stored partner ID overrides Assistant.NEWS_PARENTER only when it is non-empty.
		String parterid = sp.getString("parterid", "");
		if (parterid != null && !"".equals(parterid)) {
			Assistant.NEWS_PARENTER = parterid;
		}
		net_net = (TextView) findViewById(R.id.net_net);
		// 网络广播
		netReceiver = new NetstateReceiver(this, net_net,handler);
		// The receiver gets the status TextView and the Handler and listens for connectivity
		// changes; onDestroy unregisters it.
		IntentFilter intentFilter = new IntentFilter();
		// 添加网络改变监听广播
		intentFilter.addAction(android.net.ConnectivityManager.CONNECTIVITY_ACTION);

		registerReceiver(netReceiver, intentFilter);

		try {
			net_net.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent wifiSettingsIntent = new Intent(
							Settings.ACTION_SETTINGS);
					startActivity(wifiSettingsIntent);
				}
			});

			// 检查更新
			if (myApp != null && myApp.isUpload()) {
				// Runs the automatic update check once, then clears the application's flag so that
				// the next creation of this activity skips it until the flag is set again.
				app = new AppUploadUtil(ActivityNewsFromIndex.this, handler);
				app.updateVersion();

				myApp.setUpload(false);
			}
		} catch (Exception e) {

		}

	}

	@Override
	public void onPause() {
		super.onPause();
		// onActivityResult runs before the next onResume, so clearing here limits isAdd to the
		// result of the screen that just returned.
		isAdd = false;
	}

	// 初始化侧边栏
	protected void initSlidingMenu() {
		// Must run before onCreate looks up the nickname and avatar views, which live inside the
		// sliding menu it creates.
		DrawerView drawerView = new DrawerView(this);
		slidingMenu = drawerView.initSlidingMenu();
	}

	@Override
	protected void onDestroy() {
		// The null check plus reset keeps a second onDestroy path from unregistering the receiver
		// twice.
		if (netReceiver != null) {
			this.unregisterReceiver(netReceiver);
			netReceiver = null;
		}
		super.onDestroy();
	}

	public void initChannel() {
		mhsv = (SyncHorizontalScrollView) findViewById(R.id.mhsv);
		rl_scroll = (ViewGroup) findViewById(R.id.tab_content);
		RelativeLayout lanmu = (RelativeLayout) findViewById(R.id.rel_lanmu);
		// rela_anren is the loading overlay; the Handler hides it whenever tabs are built.
		rela_anren = (RelativeLayout)findViewById(R.id.rela_anren);
		try {
			lanmu.setOnClickListener(this);

			mhsv.setSomeParam(rl_scroll, null, null, ActivityNewsFromIndex.this);

			// viewpager
			viewpager = (ViewPager) findViewById(R.id.viewpager);

			// These three lists are shared by the tab row, the pager adapter and the page
			// listener, and they are created only here.
			fragmentList = new ArrayList<Fragment>();
			fragmentnames = new ArrayList<Map<String, String>>();
			channelBeans = new ArrayList<ParentChannelModel>();
			// The reload button's drawable must be an AnimationDrawable; otherwise the cast throws
			// and the catch leaves the remaining fields unset.
			animationDrawable = (AnimationDrawable) ((ImageView) rela_anren.findViewById(R.id.reload_btn)).getDrawable();
			animationDrawable.start();
		} catch (Exception e) {
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 20 from any started activity marks the channels as changed; requestCode is
		// not checked.
		if (20 == resultCode) {
			isAdd = true;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Rebuilds the page fragments from channelBeans, using the same filter as initTabValue, so it
	 * must run after initTabValue has added the saved subscription beans.
	 */
	public void initViewPage() {
		try {
			fragmentList.clear();
			fragmentnames.clear();
			for (int i = 0; i < channelBeans.size(); i++) {
				// Exact, case-sensitive comparisons: IsDel must be "True" and IsDingYue must be
				// "true"; a bean with IsDel "true" and no IsDingYue gets no tab and no page.
				if ("True".equals(channelBeans.get(i).getIsDel())
						|| "true".equals(channelBeans.get(i).getIsDingYue())) {
					// IsHtml "True" gives a web-view page for ChannelUrl; anything else gives a
					// NewsActivity list fragment for the channel ID.
					if ("True".equals(channelBeans.get(i).getIsHtml())) {

						NewsChannelWebView fragment = new NewsChannelWebView();
						fragment.setUrl(channelBeans.get(i).getChannelUrl());
						Map<String, String> map = new HashMap<String, String>();
						map.put("name", channelBeans.get(i).getChannelName());
						map.put("id", channelBeans.get(i).getID());
						fragmentnames.add(map);
						fragmentList.add(fragment);
					} else {
						newsActivity = new NewsActivity();
						newsActivity.setLanmuID(channelBeans.get(i).getID()
								+ "");
						// The first page loads on creation; the others when they are selected.
						if (fragmentList.isEmpty()) {
							newsActivity.isInite(true);
						}
						fragmentList.add(newsActivity);
						Map<String, String> map = new HashMap<String, String>();
						map.put("name", channelBeans.get(i).getChannelName());
						map.put("id", channelBeans.get(i).getID());
						fragmentnames.add(map);
					}
				}
			}

			// myViewPagerAdapter was built in onCreate with the fragmentList and fragmentnames
			// that this method has just refilled; notifyDataSetChanged makes the pager pick up the
			// new contents.
			viewpager.setAdapter(myViewPagerAdapter);
			// The offscreen limit equals the page count, so the pager keeps every page alive
			// instead of destroying distant ones.
			viewpager.setOffscreenPageLimit(fragmentnames.size());
			myViewPagerAdapter.notifyDataSetChanged();
			ChidTogetChannelName.ChidTogetChannelName(this);

			// 刷新页面的监听
			viewpager.setOnPageChangeListener(new OnPageChangeListener() {
				// 屏幕宽度
				int screenWidth = getWindowManager().getDefaultDisplay()
						.getWidth();

				@Override
				@SuppressLint("NewApi")
				@TargetApi(14)
				public void onPageSelected(int position) {
					// The page position indexes fragmentnames, fragmentList and the tab views
					// alike. These hold only the beans that passed the IsDel/IsDingYue test in
					// initTabValue and initViewPage.
					ChaItem = position;
					lanmuname = fragmentnames.get(position).get("name");
					lanmuID = fragmentnames.get(position).get("id") + "";

					// Each time a NewsActivity page is selected its list is refreshed with
					// argument 1 and reloaded, and a tab click does the same with argument 0.
					if (fragmentList.get(position) instanceof NewsActivity) {
						((NewsActivity) fragmentList.get(position)).refresh(1);
						((NewsActivity) fragmentList.get(position)).initData();
					}
					// 获取当前view和前一个的view的总宽度
					int totalWidth = 0, l = 0, r, currentWidth;
					// 遍历子view 作用：使被点击的项移动到中间位置
					int totalWidth1 = 0;
					// Recolours every tab and adds up widths: totalWidth is the width of the tabs
					// left of the selected one, and totalWidth1 the width of all tabs.
					for (int i = 0; i < rl_scroll.getChildCount(); i++) {
						// 获取每子项
						NewsTitleTextView view = (NewsTitleTextView) rl_scroll
								.getChildAt(i);

						currentWidth = view.getMeasuredWidth();
						if (i < position) {
							totalWidth = totalWidth + currentWidth;
						}
						totalWidth1 += currentWidth;
						// 判断是否被选中
						if (position == i) {
							view.setBackgroundColor(backColor);
							view.setTextColor(Hardcolo);
							view.setIsHorizontaline(false);

						} else {
							view.setTextColor(Color.GRAY);
							view.setIsHorizontaline(false);
							view.setBackgroundColor(color);

						}

					}
					// Each tab is a NewsTitleTextView, so a pager with more pages than tabs would
					// fail at this lookup.
					r = rl_scroll.getChildAt(position).getMeasuredWidth(); // 得到右边的宽度
					// Scroll offset that centres the selected tab. Example: screen 1080 px, tabs
					// 200 px wide, position 4 gives totalWidth 800 and r 200, so l1 = 800 - (880 /
					// 2) = 360, and the tab then spans 440 to 640 on screen, centred on 540.
					int l1 = (totalWidth - ((screenWidth - r) / 2));
					if (mPreSelectItem < position) {
						// l is always 0. Moving right, the bar scrolls only once the selected
						// tab's right edge reaches half the screen width (540 px in the example).
						if (totalWidth + r + l >= screenWidth / 2) { // 当处于标签栏的中间位置时，移动标签
							mhsv.setScrollX(l1);
						}
					} else {
						// Moving left, the bar scrolls only while the tabs from the selected one
						// to the end are at least half a screen wide, so the start of the bar
						// stays in place.
						if ((totalWidth1 - totalWidth) >= screenWidth / 2) {
							mhsv.setScrollX(l1);
						}
					}
					mPreSelectItem = position; // 保存索引值
				}

				@Override
				public void onPageScrolled(int position, float positionOffset,
						int positionOffsetPixels) {
				}

				@Override
				public void onPageScrollStateChanged(int state) {
				}

			});

		} catch (Exception e) {
		}
	}

	/**
	 * Rebuilds the tab row. It first removes the subscription beans from the previous call so that
	 * repeated rebuilds don't stack copies of them (removeAll matches by equals), then appends
	 * them again through addSub.
	 */
	private void initTabValue() {
		try {
			rl_scroll.removeAllViews(); // 首先需要移除滚到条中所有的view
			channelBeans.removeAll(addedSubBeans);
			addedSubBeans.clear();
			addSub();
			// Uses the same IsDel / IsDingYue filter as initViewPage, so the child index of a tab
			// equals its page index.
			for (int i = 0; i < channelBeans.size(); i++) {
				if ("True".equals(channelBeans.get(i).getIsDel())
						|| "true".equals(channelBeans.get(i).getIsDingYue())) {
					final NewsTitleTextView tv = new NewsTitleTextView(
							ActivityNewsFromIndex.this);

					// measureText测出字符串的长度
					int w = (int) tv.getPaint().measureText(
							channelBeans.get(i).getChannelName());

					// 宽度放大一些，使每个子栏目之间有空格，不挤
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w - w / 2 + w,
							LinearLayout.LayoutParams.WRAP_CONTENT, -1.0f);
					// The width w - w/2 + w is about 1.5 times the text width, using integer
					// division: w = 64 gives 96, and w = 65 gives 98.
					tv.setLayoutParams(lp);
					tv.setTextSize(16);
					tv.setGravity(Gravity.CENTER);
					tv.setText(channelBeans.get(i).getChannelName());

					// The first bean in the list starts out highlighted; if that bean fails the
					// filter, no tab starts highlighted.
					if (i == 0) {
						tv.setBackgroundColor(backColor);
						tv.setTextColor(Hardcolo);
					} else {

						tv.setIsHorizontaline(false);
						tv.setTextColor(Color.GRAY);
					}

					tv.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							rl_scroll.setFocusable(true);
							// Finds the clicked tab's index, which is also its index in
							// fragmentnames and fragmentList.
							for (int i = 0; i < rl_scroll.getChildCount(); i++) {
								NewsTitleTextView child = (NewsTitleTextView) rl_scroll
										.getChildAt(i);
								if (child == v) {

									lanmuname = fragmentnames.get(i).get("name");
									lanmuID = fragmentnames.get(i).get("id") + "";
									if (fragmentList.get(i) instanceof NewsActivity) {
										((NewsActivity) fragmentList.get(i))
												.refresh(0);
										((NewsActivity) fragmentList.get(i))
												.initData();
									}
									child.setBackgroundColor(backColor);
									child.setTextColor(Hardcolo);
									// If the page changes, setCurrentItem also fires
									// onPageSelected, which recolours all tabs and refreshes the
									// page again.
									viewpager.setCurrentItem(i);
									break;
								}
								// Only the tabs to the left of the clicked one reach this line,
								// because the loop breaks on a match.
								child.setBackgroundColor(Hardcolo);
							}
						}
					});
					if (i == 0) {
						tv.setBackgroundColor(backColor);
						tv.setIsHorizontaline(false);
						tv.setTextColor(Hardcolo);
					} else {
						tv.setIsHorizontaline(false);
						tv.setTextColor(Color.GRAY);
					}
					tv.setIsHorizontaline(false);
					rl_scroll.addView(tv);
				}

			}
		} catch (Exception e) {
		}

	}

	/**
	 * 加载数据
	 * 
	 * @param subID
	 */
	public void getSubject(String subID) {
		String url = "http://app.newsportal.example:8081/interface/NewsChannelAPI.ashx?action=GetNewsChannelList";
		String stID = "1";
		// Requests the channel list with the fixed arguments "0" and "1" and a Messenger over the
		// Handler, so any reply sent through it comes back as a message to the Handler.
		get_channel_list(this, url, "0", stID, new Messenger(handler));

	}

	/**
	 * 切换主要栏目
	 */

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Without a connection the check change is ignored; false asks Assistant not to prompt.
		if (!Assistant.IsContectInterNet(ActivityNewsFromIndex.this, false)) {
			return;
		} else {
			// Switches pages only when every bean has a tab, treating checkedId itself as the page
			// index.
			if (channelBeans.size() == rl_scroll.getChildCount()) {
				viewpager.setCurrentItem(checkedId);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 侧边栏
		case R.id.title_bar_back: {
			if (slidingMenu.isMenuShowing()) {
				slidingMenu.showContent();
			} else {
				slidingMenu.showMenu();
			}
		}
			break;
		// 订阅
		case R.id.main_iv_right: {
			// Opens the subscription screen with request code 100; onActivityResult only checks
			// for result code 20.
			Intent i = new Intent(this, MySubscribeActivity.class);
			i.putExtra("from", "index");
			startActivityForResult(i, 100);
		}
			break;
		case R.id.txtRightCheck:
			isUpload = true;
			// A manual check shows a progress dialog, which handler case 100 dismisses when
			// AppUploadUtil reports back.
			if (Assistant.IsContectInterNet(ActivityNewsFromIndex.this, true)) {
				dialog = new ZDYProgressDialog(ActivityNewsFromIndex.this);
				dialog.createDialog("正在检查...");
				dialog.showDialog();

				app = new AppUploadUtil(ActivityNewsFromIndex.this, handler);
				app.updateVersion();
			} else
				Toast.makeText(this, "请检查网络！", Toast.LENGTH_SHORT).show();
			break;
		// The title bar's right image toggles the secondary sliding menu, and the back button
		// toggles the primary one.
		case R.id.title_bar_right_img:
			if (slidingMenu.isSecondaryMenuShowing()) {
				slidingMenu.showContent();
			} else {
				slidingMenu.showSecondaryMenu();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// After the subscriptions change, the channels are rebuilt from the subscription table and
		// the activity restarts itself so that tabs and pages are built from scratch.
		if (isAdd) {
			channelBeans.clear();
			List<SubcribeModel> all = sub.queryForAll();
			for (SubcribeModel u : all) {
				ParentChannelModel n = new ParentChannelModel();
				n.setID(u.getID());
				n.setChannelName(u.getChannelName());
				n.setImageUrl(u.getImageUrl());
				n.setIsAd(u.getIsAd());
				n.setShowOrder(u.getShowOrder());
				n.setChannelUrl(u.getChannelUrl());
				n.setIsDel(u.getIsDel());
				n.setIsDingYue(u.getIsDingYue());
				n.setIsHtml(u.getIsHtml());
				channelBeans.add(n);
			}
			// 加入Adapter
			startActivity(new Intent(this, ActivityNewsFromIndex.class));
			finish();
		}
		// A change in night mode or font size since onCreate also restarts the activity, so that
		// the new settings apply to every view.
		if (!(isToNight == SettingActivityNew.IS_NIGHT)
				|| !(fontType == MyApplication.FONTTYPE)) {
			this.startActivity(new Intent(ActivityNewsFromIndex.this,
					ActivityNewsFromIndex.class));
			this.finish();
		}

		// 更新头像、昵称[第二步]
		try {
			UserInfoModel user = Assistant.getUserInfoByOrm(this);
			// A null user means nobody is logged in, so the default avatar and a login prompt are
			// shown instead.
			if (user != null) {
				if (txtRightPhotoBG != null) {
					if (user.getUserNickName() != null
							&& !"".equals(user.getUserNickName())) {
						txtRightPhotoBG.setText(user.getUserNickName());
					} else {
						// Masks the account name by dropping its last three characters and
						// appending "****"; "13812345678" becomes "13812345****", and names of
						// three characters or fewer become "****".
						txtRightPhotoBG
								.setText(user.getUserName().substring(0,
										Math.max(0, user.getUserName().length() - 3))
										+ "****");
					}
					String src = user.getUserIcon();
					if (src.indexOf("http") != src.lastIndexOf("http")) {
						src = src.substring(src.lastIndexOf("http"));
					} else if (src.indexOf("http") == -1) {
						src = "http://app.newsportal.example:8081/" + src;
					}
					DisplayImageOptions options = new DisplayImageOptions.Builder()
							.cacheInMemory(true).cacheOnDisc(true)
							.imageScaleType(ImageScaleType.NONE)
							.bitmapConfig(Bitmap.Config.RGB_565)
							.showImageOnLoading(
									R.drawable.dt_standard_index_nav_right_photo)
							.showImageForEmptyUri(
									R.drawable.dt_standard_index_nav_right_photo)
							.showImageOnFail(
									R.drawable.dt_standard_index_nav_right_photo)
							.build();
					// Decodes the avatar to about 90x90 and caches it in memory and on disk; the
					// default photo is shown while loading, for an empty URI and on failure.
					ImageSize mImageSize = new ImageSize(90, 90);
					ImageLoader.getInstance().loadImage(src, mImageSize,
							options, new SimpleImageLoadingListener() {

								@Override
								public void onLoadingComplete(String imageUri,
										View view, Bitmap loadedImage) {
									super.onLoadingComplete(imageUri, view,
											loadedImage);
									user_icon.setImageBitmap(loadedImage);
								}

								// On a failed load the scale type is reset so that the placeholder
								// fits the circular view.
								@Override
								public void onLoadingFailed(String imageUri,
										View view, FailReason failReason) {
									super.onLoadingFailed(imageUri, view,
											failReason);
									user_icon
											.setScaleType(ImageView.ScaleType.FIT_CENTER);
									user_icon
											.setImageResource(R.drawable.dt_standard_index_nav_right_photo);
								}

								@Override
								public void onLoadingCancelled(String imageUri,
										View view) {
									super.onLoadingCancelled(imageUri, view);
								}

							});
				}
			} else {
				user_icon
						.setImageResource(R.drawable.dt_standard_index_nav_right_photo);
				txtRightPhotoBG.setText("请先登录");
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 退出应用程序
	 */
	private long exitTime = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// exitTime starts at 0, so the first press always shows the hint. A second press
			// within 2000 ms exits the app; a later press shows the hint again and restarts the
			// window.
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出程序",
						Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			} else {
				ExitApplication.getInstance().exit();
			}
			// Back is consumed in both branches, so the default finish never runs for this
			// activity.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Appends the logged-in user's saved channels to channelBeans and records them in
	 * addedSubBeans; it does nothing for a logged-out user.
	 */
	private void addSub() {
		UserInfoModel user = Assistant.getUserInfoByOrm(this);
		if (user != null) {
			SharedPreferences sp = getSharedPreferences("UserInfo",
					Activity.MODE_PRIVATE);
			try {
				// Names and IDs are stored as "@,@"-joined strings: "A@,@B" splits into ["A",
				// "B"]. An unset key splits into [""], which the check below rejects.
				String[] namestr = sp.getString("lanmuName", "").split("@,@");
				String[] IDstr = sp.getString("lanmuID", "").split("@,@");
				if (!"".equals(namestr[0]) && !"".equals(IDstr[0])) {
					int len = IDstr.length;
					// Loops over the ID count; if there are fewer names than IDs, the index error
					// is caught and the beans added up to that point stay in place.
					for (int i = 0; i < len; i++) {
						ParentChannelModel bean = new ParentChannelModel();
						bean.setID(IDstr[i]);
						bean.setChannelName(namestr[i]);
						// IsDingYue "true" lets these beans pass the tab and page filter even
						// though they have no IsDel value.
						bean.setIsDingYue("true");
						channelBeans.add(bean);
						addedSubBeans.add(bean);

					}
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * 获取网络状态
	 * 
	 * @return 1 表示wifi 2 表示数据
	 */
	public String getNetType() {
		String s = "0";
		try {
			ConnectivityManager cm;
			cm = (ConnectivityManager) this
					.getSystemService(Context.CONNECTIVITY_SERVICE);

			NetworkInfo info = cm.getActiveNetworkInfo();
			// Type 1 is ConnectivityManager.TYPE_WIFI. With no active network, info is null, the
			// call throws, and "0" is returned.
			if (info.getType() == 1) {
				s = "1";
			} else {
				s = "2";
			}

		} catch (Exception e) {
		}
		return s;
	}
}
