/*
 * Builds a two-sided SlidingMenu for a host Activity and sends taps in either drawer to other
 * screens. initSlidingMenu must run first. It creates the menu, inflates the left and right
 * layouts and caches each parent channel's children from the ORMLite database into static lists.
 * It then calls initLeftView and initRightView, which look up views inside the inflated menu.
 * Left-grid positions are turned into screens by selectItem. The right-drawer views all use this
 * object as their listener, so onClick picks the target by view id, and several targets need a
 * logged-in user first. The static lists, adapters and DAO are shared by every instance and
 * rewritten by whichever instance initialises last.
 */
package com.evnedor.widget;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.evnedor.config.IndexSujbectConfig;
import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.acivity.caipiao.CaiPiaoActivity;
import com.evnedor.dianbochizhou.activity.active.ActiveActivity;
import com.evnedor.dianbochizhou.activity.baoliao.AllBaoLiaoFragment;
import com.evnedor.dianbochizhou.activity.baoliao.MyBaoLiaoFragment;
import com.evnedor.dianbochizhou.activity.bike.BikeActivity;
import com.evnedor.dianbochizhou.activity.bus.BusActivity;
import com.evnedor.dianbochizhou.activity.dianbo.DianBoActivity;
import com.evnedor.dianbochizhou.activity.livevideo.LiveViewPagerActivity;
import com.evnedor.dianbochizhou.activity.meiqichaxun.ElectricityAndGasActivity;
import com.evnedor.dianbochizhou.activity.news.PinDaoActivity;
import com.evnedor.dianbochizhou.activity.offline.OfflineDownloadActivity;
import com.evnedor.dianbochizhou.activity.saoyisao.GoodsCaptureActivity;
import com.evnedor.dianbochizhou.activity.shuzidianshi.DigitalTVActivity;
import com.evnedor.dianbochizhou.activity.tvyaoyaole.ShakeActivity;
import com.evnedor.dianbochizhou.activity.video.VideoTabActivity;
import com.evnedor.dianbochizhou.activity.weather.WeatherActivity;
import com.evnedor.dianbochizhou.activity.weizhang.CarSearchActivity;
import com.evnedor.dianbochizhou.activity.weizhang.LeftIndexWebView;
import com.evnedor.dianbochizhou.activity.weizhang.WeiZhangSearchActivity;
import com.evnedor.dianbochizhou.activity.wenzheng.WenZhengActivity;
import com.evnedor.dianbochizhou.adapter.news.ListViewAdapter;
import com.evnedor.dianbochizhou.base.DataHelper;
import com.evnedor.dianbochizhou.db.ChannelModel;
import com.evnedor.dianbochizhou.db.ParentChannelModel;
import com.evnedor.dianbochizhou.db.news.MoreChannelModel;
import com.evnedor.dianbochizhou.db.news.UserInfoModel;
import com.evnedor.dianbochizhou.index.ActivityNewsFromIndex;
import com.evnedor.dianbochizhou.index.ChannelListViewAdapter;
import com.evnedor.dianbochizhou.index.ChannelSubListViewAdapter;
import com.evnedor.dianbochizhou.index.IndexLeftMenuAdapter;
import com.evnedor.dianbochizhou.index.IndexNewsActivity;
import com.evnedor.dianbochizhou.setting.ActivitySearch;
import com.evnedor.dianbochizhou.setting.ActivityUserCenter;
import com.evnedor.dianbochizhou.setting.CollectsActivity;
import com.evnedor.dianbochizhou.setting.LoginActivity;
import com.evnedor.dianbochizhou.setting.LotteryActivity;
import com.evnedor.dianbochizhou.setting.RegisterUserScoreTask;
import com.evnedor.dianbochizhou.setting.SettingActivityNew;
import com.evnedor.dianbochizhou.setting.UploadHeadImgActivity;
import com.evnedor.dianbochizhou.user.MyGift;
import com.evnedor.dianbochizhou.util.AppUploadUtil;
import com.evnedor.dianbochizhou.util.Assistant;
import com.evnedor.dianbochizhou.view.CircularImage;
import com.evnedor.dianbochizhou.view.ZDYProgressDialog;
import com.evnedor.dianbochizhou.xinge.push.PushListActivity;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps the host Activity for building intents and finishing, and acts as the single click
 * listener for every right-drawer view registered in initRightView.
 */
public class DrawerView implements View.OnClickListener {
	private final Activity activity;
	/**
	 * Assigned only in initSlidingMenu, and every other method dereferences it, so calling them
	 * before initSlidingMenu throws NullPointerException.
	 */
	SlidingMenu localSlidingMenu;
	private GridView gvLeftMenu;
	private IndexLeftMenuAdapter leftAdapter;

	/**
	 * Each entry is the child channel list of one parent, in the order
	 * dao_partent_channel.queryForAll returned the parents. initSlidingMenu clears and refills
	 * this list.
	 */
	public static List<List<ChannelModel>> pidToChanceList = new ArrayList<List<ChannelModel>>();
	public static List<ChannelModel> chanceList = new ArrayList<ChannelModel>();
	ListView lvParent, lvSub;
	private ListViewAdapter lvAdapter;
	public static ChannelListViewAdapter mChannelListViewAdapter;
	public static ChannelSubListViewAdapter mChannelSubListViewAdapter;
	RuntimeExceptionDao<ChannelModel, String> dao_channel;
	/**
	 * Static and reassigned on every initSlidingMenu call, so all instances see the DAO from the
	 * most recent call.
	 */
	public static RuntimeExceptionDao<ParentChannelModel, String> dao_partent_channel;
	private AppUploadUtil app;
	private ZDYProgressDialog dialog;
	private BaseTextView etSearchMenu;
	private boolean isUpload = false;
	private List<MoreChannelModel> pinDaoInfos1 = new ArrayList<MoreChannelModel>();
	private int thisNum = 0;

	private GridView gvIndexLeft;

	/**
	 * Only stores the host; no view or database work happens until initSlidingMenu is called.
	 */
	public DrawerView(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Order matters here: the menu layouts must be set before the database caching and the
	 * init*View calls, because those calls find their views inside the inflated layouts. Returns
	 * the configured menu to the caller.
	 */
	public SlidingMenu initSlidingMenu() {
		localSlidingMenu = new SlidingMenu(activity);

		// 当menu显示时划出的方式。 LEFT_RIGHT左右两边都可划出
		localSlidingMenu.setMode(SlidingMenu.LEFT_RIGHT);
		// The behind offset is how much of the content stays visible when a menu is open, read
		// from a dimension resource so it can vary by screen size.
		localSlidingMenu.setBehindOffsetRes(R.dimen.index_left_width);

		// With TOUCHMODE_MARGIN, a swipe opens a drawer only when it starts near the screen edge,
		// which leaves horizontal gestures in the content free.
		localSlidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);

		// Any exception from attaching is ignored and setup carries on with the remaining
		// configuration.
		try {
			// 作用是设置当menu展开时的显示类型 SlideingMenu.SLIDING_CONTENT是slideMenu划出时主页面显示的剩余视图
			localSlidingMenu.attachToActivity(activity,
					SlidingMenu.SLIDING_CONTENT);
		} catch (Exception e) {

		}

		// 设置slideMenu的布局文件
		localSlidingMenu.setMenu(R.layout.activity_index_left);
		// 右侧
		localSlidingMenu.setSecondaryMenu(R.layout.activity_index_right);

		// The DAOs come from the shared ORMLite helper for this Activity; the channel DAO is kept
		// on the instance and the parent DAO in a static field.
		DataHelper dataHelper = OpenHelperManager.getHelper(activity,
				DataHelper.class);
		dao_partent_channel = dataHelper.get_parentchannel_list();
		dao_channel = dataHelper.get_channel_list();
		// 得到所有父栏目
		List<ParentChannelModel> list = dao_partent_channel.queryForAll();
		// 缓存父子关系
		pidToChanceList.clear();
		// One query runs per parent, so index k of pidToChanceList holds the children of the k-th
		// parent. Example: parents [A, B], where A has 3 children and B has none, give [[3
		// models], []]. A parent with no children still gets an empty entry, so the indexes stay
		// aligned.
		for (ParentChannelModel m : list) {
			pidToChanceList.add(dao_channel.queryForEq("ParentID",
					m.getID()));
		}

		localSlidingMenu.setOnCloseListener(new SlidingMenu.OnCloseListener() {

			@Override
			public void onClose() {
				localSlidingMenu.isMenuShowing();
			}
		});

		// Both calls run after setMenu and setSecondaryMenu because their findViewById lookups
		// return null until those layouts are inflated.
		initLeftView();
		initRightView();
		return localSlidingMenu;
	}

	/**
	 * Builds one map per left-menu item from the parallel config arrays. The keys "ItemImage" and
	 * "ItemText" are handed to IndexLeftMenuAdapter.
	 */
	private void initLeftView() {

		gvLeftMenu = (GridView) localSlidingMenu.findViewById(R.id.gvLeftMenu);

		ArrayList<HashMap<String, Object>> lstImageItem = new ArrayList<HashMap<String, Object>>();

		// 菜单：名称,图
		int j = 0;
		// The loop is bounded by SUBJECT_NAME alone, so SUBJECT_ICON needs at least as many
		// entries or the lookup throws ArrayIndexOutOfBoundsException.
		for (j = 0; j < IndexSujbectConfig.SUBJECT_NAME.length; j++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("ItemImage", IndexSujbectConfig.SUBJECT_ICON[j]);
			map.put("ItemText", IndexSujbectConfig.SUBJECT_NAME[j]);
			lstImageItem.add(map);
		}

		// If building the adapter or setting the listener throws, the exception is ignored and the
		// grid is left without an adapter or click handling.
		try {
			leftAdapter = new IndexLeftMenuAdapter(activity, lstImageItem);
			gvLeftMenu.setAdapter(leftAdapter);
			gvLeftMenu
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							// The grid position equals the index in SUBJECT_NAME, so reordering
							// the config arrays also changes which case of selectItem each item
							// opens.
							selectItem(position);
						}
					});
		} catch (Exception e) {

		}
	}

	// 根据用户的选择改变主界面的视图
	private void selectItem(int position) {

		// For each known position, if the host already is the target class the drawer just closes
		// through showContent. Otherwise the target starts and, except at position 1, the host is
		// finished so the screens don't stack. Example: tapping position 2 from IndexNewsActivity
		// opens VideoTabActivity and closes IndexNewsActivity. Positions above 17 fall to default
		// and do nothing.
		switch (position) {
		case 0:
			if (activity instanceof IndexNewsActivity) {
				localSlidingMenu.showContent();
			} else {
				Intent i = new Intent(activity, IndexNewsActivity.class);
				activity.startActivity(i);
				activity.finish();
			}

			break;
		case 1:
			// Unlike the other cases, this branch leaves the host running, so Back returns to it.
			if (activity instanceof ActivityNewsFromIndex) {
				localSlidingMenu.showContent();
			} else {
				Intent i = new Intent(activity, ActivityNewsFromIndex.class);
				activity.startActivity(i);
			}

			break;
		case 2:
			if (activity instanceof VideoTabActivity) {
				localSlidingMenu.showContent();
			} else {
				Intent i = new Intent(activity, VideoTabActivity.class);
				activity.startActivity(i);
				activity.finish();
			}

			break;
		case 3:
			if (activity instanceof LiveViewPagerActivity) {
				localSlidingMenu.showContent();
			} else {
				Intent i = new Intent(activity, LiveViewPagerActivity.class);
				activity.startActivity(i);
				activity.finish();
			}

			break;
		case 4:
			if (activity instanceof DianBoActivity) {
				localSlidingMenu.showContent();
			} else {
				Intent i = new Intent(activity, DianBoActivity.class);
				activity.startActivity(i);
				activity.finish();
			}

			break;
		case 5:
			if (activity instanceof WenZhengActivity) {
				localSlidingMenu.showContent();
			} else {
				Intent i = new Intent(activity, WenZhengActivity.class);
				activity.startActivity(i);
				activity.finish();
			}

			break;
		case 6:
			if (activity instanceof ActiveActivity) {
				localSlidingMenu.showContent();
			} else {
				Intent i = new Intent(activity, ActiveActivity.class);
				activity.startActivity(i);
				activity.finish();
			}

			break;
		case 7:
			if (activity instanceof LeftIndexWebView) {
				localSlidingMenu.showContent();
			} else {
				Intent i = new Intent(activity, LeftIndexWebView.class);
				// LeftIndexWebView gets its page title and URL as extras; the same "Title" and
				// "PageUrl" keys are used in cases 10 and 14.
				i.putExtra("Title", "投票");
				i.putExtra("PageUrl",
						"http://app.newsportal.example:8081/VoteHtml/votelist.aspx");
				activity.startActivity(i);
				activity.finish();
			}

			break;
		case 8:
			if (activity instanceof ShakeActivity) {
				localSlidingMenu.showContent();
			} else {
				Intent i = new Intent(activity, ShakeActivity.class);
				activity.startActivity(i);
				activity.finish();
			}
			break;

		case 9:
			// AllBaoLiaoFragment is launched as an Activity class here, with the same instanceof
			// check as the other cases.
			if (activity instanceof AllBaoLiaoFragment) {
				localSlidingMenu.showContent();
			} else {
				Intent i = new Intent(activity, AllBaoLiaoFragment.class);
				activity.startActivity(i);
				activity.finish();
			}

			break;

		case 10:
			if (activity instanceof WeiZhangSearchActivity) {
				localSlidingMenu.showContent();
			} else {
				Intent i = new Intent(activity, WeiZhangSearchActivity.class);
				// The search screen gets a URL whose GoTo parameter picks the section, "weizhang"
				// here and "qichepiao" in case 14.
				i.putExtra("PageUrl",
						"http://app.newsportal.example:8081/APP/Redierct.html?GoTo=weizhang");
				i.putExtra("Title", "违章查询");
				activity.startActivity(i);
				activity.finish();
			}

			break;
		case 11:
			if (activity instanceof WeatherActivity) {
				localSlidingMenu.showContent();
			} else {
				Intent i = new Intent(activity, WeatherActivity.class);
				activity.startActivity(i);
				activity.finish();
			}
			break;
		case 12:
			if (activity instanceof BikeActivity) {
				localSlidingMenu.showContent();
			} else {
				Intent i = new Intent(activity, BikeActivity.class);
				activity.startActivity(i);
				activity.finish();
			}
			break;
		case 13:
			if (activity instanceof BusActivity) {
				localSlidingMenu.showContent();
			} else {
				Intent i = new Intent(activity, BusActivity.class);
				activity.startActivity(i);
				activity.finish();
			}
			break;
		case 14:
			if (activity instanceof CarSearchActivity) {
				localSlidingMenu.showContent();
			} else {
				Intent i = new Intent(activity, CarSearchActivity.class);
				i.putExtra("PageUrl",
						"http://app.newsportal.example:8081/APP/Redierct.html?GoTo=qichepiao");
				i.putExtra("Title", "汽车票");
				activity.startActivity(i);
				activity.finish();
			}

			break;
		case 15:
			if (activity instanceof ElectricityAndGasActivity) {
				localSlidingMenu.showContent();
			} else {
				Intent i = new Intent(activity, ElectricityAndGasActivity.class);
				activity.startActivity(i);
				activity.finish();
			}
			break;
		case 16:
			if (activity instanceof DigitalTVActivity) {
				localSlidingMenu.showContent();
			} else {
				Intent i = new Intent(activity, DigitalTVActivity.class);
				activity.startActivity(i);
				activity.finish();
			}
			break;
		case 17:
			if (activity instanceof CaiPiaoActivity) {
				localSlidingMenu.showContent();
			} else {
				Intent i = new Intent(activity, CaiPiaoActivity.class);
				activity.startActivity(i);
				activity.finish();
			}
			break;
		default:
			break;
		}

	}

	private UserInfoModel UserInfoModel;
	private BaseTextView txtVersion;
	private LinearLayout txtRightMessage;
	private BaseTextView txtRightUser, txtRightPhotoBG, txtRightSetting,
			tv_search, tv_weather, tv_prize, txtBaoLiao,
			tv_offline, tv_scan;
	private LinearLayout txtRightCollect;
	private CircularImage user_icon;

	private LinearLayout ll_shangcheng, ll_jifenrenwu;

	/**
	 * Looks up every right-drawer view inside the secondary menu and registers this object as its
	 * click listener. The menu must already be set up, or these lookups return null and the
	 * setOnClickListener calls throw.
	 */
	private void initRightView() {
		txtVersion = (BaseTextView) localSlidingMenu.findViewById(R.id.txtVersion);
		try {
			// The version label uses a fixed package name. If no package has that name, the stack
			// trace is printed and the label keeps its layout text. Example: versionName "2.1"
			// shows "版本号:V2.1".
			PackageInfo packageInfo = activity.getPackageManager()
					.getPackageInfo("com.evnedor.dianbochizhou", 0);
			String versionName = packageInfo.versionName;
			txtVersion.setText("版本号:V" + versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		txtRightUser = (BaseTextView) localSlidingMenu
				.findViewById(R.id.txtRightUser);

		txtRightPhotoBG = (BaseTextView) localSlidingMenu
				.findViewById(R.id.txtRightPhotoBG);
		txtRightSetting = (BaseTextView) localSlidingMenu
				.findViewById(R.id.txtRightSetting);

		txtRightCollect = (LinearLayout) localSlidingMenu
				.findViewById(R.id.txtRightCollect);

		ll_shangcheng = (LinearLayout) localSlidingMenu
				.findViewById(R.id.ll_shangcheng);
		ll_jifenrenwu = (LinearLayout) localSlidingMenu
				.findViewById(R.id.ll_renwu);
		tv_search = (BaseTextView) localSlidingMenu
				.findViewById(R.id.tv_search);
		tv_weather = (BaseTextView) localSlidingMenu
				.findViewById(R.id.tv_weather);
		tv_prize = (BaseTextView) localSlidingMenu.findViewById(R.id.tv_prize);
		txtBaoLiao = (BaseTextView) localSlidingMenu
				.findViewById(R.id.txtBaoLiao);
		tv_offline = (BaseTextView) localSlidingMenu
				.findViewById(R.id.tv_offline);
		tv_scan = (BaseTextView) localSlidingMenu
				.findViewById(R.id.tv_saoyisao);
		txtRightMessage = (LinearLayout) localSlidingMenu
				.findViewById(R.id.txtRightMessage);
		user_icon = (CircularImage) localSlidingMenu
				.findViewById(R.id.user_icon);
		// Because they all share one listener, each id registered here needs a matching case in
		// onClick, or the tap falls to default and does nothing.
		txtRightUser.setOnClickListener(this);
		txtRightPhotoBG.setOnClickListener(this);
		txtRightSetting.setOnClickListener(this);
		txtRightCollect.setOnClickListener(this);
		tv_search.setOnClickListener(this);
		ll_shangcheng.setOnClickListener(this);
		ll_jifenrenwu.setOnClickListener(this);
		tv_weather.setOnClickListener(this);
		tv_prize.setOnClickListener(this);
		txtBaoLiao.setOnClickListener(this);
		tv_offline.setOnClickListener(this);
		tv_scan.setOnClickListener(this);
		txtRightMessage.setOnClickListener(this);
		user_icon.setOnClickListener(this);
		// This view is not kept in a field; it is looked up and registered in one step, and
		// onClick handles it under R.id.txtRightRec.
		localSlidingMenu.findViewById(R.id.txtRightRec).setOnClickListener(this);
	}

	/**
	 * Dispatches by view id. None of these branches finish the host, unlike selectItem, so Back
	 * returns to the current screen.
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.user_icon:// 用户头像
			Intent u2 = null;
			// A non-null result from Assistant.getUserInfoByOrm counts as logged in. Otherwise a
			// toast asks the user to log in and LoginActivity opens instead; the same check guards
			// the photo, points-task, collect, user, prize and tip-off entries.
			if (Assistant.getUserInfoByOrm(activity) != null) {
				u2 = new Intent(activity, UploadHeadImgActivity.class);
			} else {
				Toast.makeText(activity, "请先登录！", 1000).show();
				u2 = new Intent(activity, LoginActivity.class);
			}
			activity.startActivity(u2);
			break;
		// The photo background and txtRightUser both open ActivityUserCenter behind the same login
		// check.
		case R.id.txtRightPhotoBG:// 用户名
			Intent u = null;
			if (Assistant.getUserInfoByOrm(activity) != null) {
				u = new Intent(activity, ActivityUserCenter.class);
			} else {
				Toast.makeText(activity, "请先登录！", 1000).show();
				u = new Intent(activity, LoginActivity.class);
			}
			activity.startActivity(u);
			break;

		// Opens ShakeActivity with extra "right" set to true, while the left menu's position 8
		// opens it with no extras, so the two entry points can be told apart. No login check is
		// made here.
		case R.id.ll_shangcheng:// 积分商城
			Intent l = new Intent(activity, ShakeActivity.class);
			l.putExtra("right", true);
			activity.startActivity(l);
			break;
		// Unlike the other gated cases, each branch here builds and starts its own intent.
		case R.id.ll_renwu:// 积分任务
			if (Assistant.getUserInfoByOrm(activity) != null) {
				Intent m = new Intent(activity, RegisterUserScoreTask.class);
				activity.startActivity(m);
			} else {
				Toast.makeText(activity, "请先登录！", 1000).show();
				Intent m = new Intent(activity, LoginActivity.class);
				activity.startActivity(m);
			}
			break;
		case R.id.txtRightCollect:// 我的收藏
			Intent s1 = null;
			if (Assistant.getUserInfoByOrm(activity) != null) {
				s1 = new Intent(activity, CollectsActivity.class);
			} else {
				Toast.makeText(activity, "请先登录！", 1000).show();
				s1 = new Intent(activity, LoginActivity.class);
			}
			activity.startActivity(s1);
			break;
		// Push messages, search, weather, scan, offline download, settings and the lottery entry
		// open without any login check.
		case R.id.txtRightMessage:// 消息推送
			Intent m = new Intent(activity, PushListActivity.class);
			activity.startActivity(m);
			break;
		case R.id.txtRightUser:// 我的积分
			Intent i = null;
			if (Assistant.getUserInfoByOrm(activity) != null) {
				i = new Intent(activity, ActivityUserCenter.class);
			} else {
				Toast.makeText(activity, "请先登录！", 1000).show();
				i = new Intent(activity, LoginActivity.class);
			}
			activity.startActivity(i);
			break;
		case R.id.tv_search:// 检索
			Intent i1 = new Intent(activity, ActivitySearch.class);
			activity.startActivity(i1);
			break;
		case R.id.tv_prize:// 我的奖品
			Intent i2 = null;
			if (Assistant.getUserInfoByOrm(activity) != null) {
				i2 = new Intent(activity, MyGift.class);
			} else {
				Toast.makeText(activity, "请先登录！", 1000).show();
				i2 = new Intent(activity, LoginActivity.class);
			}
			activity.startActivity(i2);
			break;
		case R.id.tv_weather:// 天气
			Intent i3 = new Intent(activity, WeatherActivity.class);
			activity.startActivity(i3);
			break;
		case R.id.tv_saoyisao:// 扫一扫
			Intent i4 = new Intent(activity, GoodsCaptureActivity.class);
			activity.startActivity(i4);
			break;
		case R.id.txtBaoLiao:// 我的爆料
			Intent i5 = new Intent();
			if (Assistant.getUserInfoByOrm(activity) != null) {
				i5 = new Intent(activity, MyBaoLiaoFragment.class);
			} else {
				Toast.makeText(activity, "请先登录！", 1000).show();
				i5 = new Intent(activity, LoginActivity.class);
			}
			activity.startActivity(i5);
			break;
		case R.id.tv_offline:
			Intent i6 = new Intent();
			i6.setClass(activity, OfflineDownloadActivity.class);
			activity.startActivity(i6);
			break;
		case R.id.txtRightSetting: {
			Intent x = new Intent(activity, SettingActivityNew.class);
			activity.startActivity(x);

		}
			break;
		// The static IndexNewsActivity.TypeGo is written before startActivity, so the value is
		// already set when PinDaoActivity is created.
		case R.id.main_iv_right:
			Intent ix = new Intent(activity, PinDaoActivity.class);
			IndexNewsActivity.TypeGo = "index";
			activity.startActivity(ix);

			break;
		// Starts LotteryActivity through setClass on an empty Intent, which sets the same target
		// as the two-argument constructor.
		case R.id.txtRightRec: {
			Intent ix1 = new Intent();
			ix1.setClass(activity, LotteryActivity.class);
			activity.startActivity(ix1);

		}

			break;

		default:
			break;
		}

	}
}
