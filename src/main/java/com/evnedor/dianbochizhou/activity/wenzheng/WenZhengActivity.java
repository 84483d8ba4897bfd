/*
 * Shows a pull-to-refresh list of question entries with an ad carousel above it and a sliding
 * drawer menu. On creation, cached rows from the local ORM table are shown first, and a network
 * fetch is started when online. Network replies arrive as messages to one Handler, which replaces
 * the list (code 304), appends to it (305), rebinds ads (1000, 1001, 1003) or opens an ad target
 * (1002). The state field, the downup flag and the static row counter must stay in step, because
 * they decide which request getData sends and which page offset it asks for.
 */
package com.evnedor.dianbochizhou.activity.wenzheng;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.activity.bus.ShouCangActivity;
import com.evnedor.dianbochizhou.ad.ADModel;
import com.evnedor.dianbochizhou.ad.MyAdGallery;
import com.evnedor.dianbochizhou.adapter.wenzheng.WenZhengAdapter;
import com.evnedor.dianbochizhou.application.ExitApplication;
import com.evnedor.dianbochizhou.application.MyApplication;
import com.evnedor.dianbochizhou.base.BaseActivity;
import com.evnedor.dianbochizhou.base.DataHelper;
import com.evnedor.dianbochizhou.db.news.UserInfoModel;
import com.evnedor.dianbochizhou.db.wenzheng.WenZhengModel;
import com.evnedor.dianbochizhou.setting.LoginActivity;
import com.evnedor.dianbochizhou.setting.SettingActivityNew;
import com.evnedor.dianbochizhou.util.Assistant;
import com.evnedor.dianbochizhou.util.DateTool;
import com.evnedor.dianbochizhou.view.CircularImage;
import com.evnedor.dianbochizhou.view.MyListView;
import com.evnedor.widget.BaseTextView;
import com.evnedor.widget.DrawerView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Clicks for the title bar, the drawer buttons and the three filter texts all go to onClick below,
 * so each clickable view here must have a matching case.
 */
public class WenZhengActivity extends BaseActivity implements View.OnClickListener {
	
	TextView txtQuestion;
	TextView txtProgressSelect;
	TextView txtAreaSelect;
	private WenZhengAdapter adapter;
	MyListView lvWenZheng;
	private List<WenZhengModel> wzListModel;
	private DataHelper dbHelper;
	private RuntimeExceptionDao<WenZhengModel, String> wzCacheList;
	/**
	 * Holds how many rows have been loaded so far and is sent as the skip offset of the next
	 * pull-up request. Because it is static, every instance of this screen shares one count.
	 */
	private static int countGetDataNum = 0;
	private PullToRefreshScrollView mPullRefreshScrollView; // 刷新列表控件
	private boolean downup = false; // 避免用户进行多次下拉刷新或上拉增加操作 避免请求短时间内被多次调用
	/**
	 * Holds "down" or "up" to say which kind of request is in flight. getData picks its branch by
	 * it, and case 0 of the handler keeps the list when it is "up".
	 */
	private String state = "";
	private UserInfoModel user;
	private RelativeLayout adLayout; // 广告容器
	private View adView;
	private MyAdGallery adgallery; // 存放广告图部分，主要是滚动广告的功能
	private String[] adImageURL;
	private LinearLayout ovalLayout; // 滚动的小圆点的包裹层
	private TextView txtADTitle;
	private String[] adTitle;
	private MyListView lvAD;
	private ShouCangActivity shouCang;
	/**
	 * Time of the last back press that only showed the exit toast. It starts at 0, so the first
	 * press always lands in the toast branch.
	 */
	private long exitTime = 0;
	private SlidingMenu slidingMenu;
	private TextView txtRightPhotoBG;
	private CircularImage user_icon;
	/**
	 * Night mode and font type are copied here in onCreate so that onResume can tell whether the
	 * settings changed while this screen was hidden.
	 */
	private boolean isToNight;
	private int fontType;
	SharedPreferences sp;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consumed = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				slidingMenu.showMenu();
				if ((System.currentTimeMillis() - exitTime) > 2000) {
					Toast.makeText(getApplicationContext(), "再按一次退出程序",
							Toast.LENGTH_SHORT).show();
					exitTime = System.currentTimeMillis();
				} else {
					ExitApplication.getInstance().exit();
				}
				consumed = true;
			}
			break;
		}
		if (!consumed) {
			consumed = super.onKeyDown(keyCode, event);
		}
		return consumed;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wenzheng);
		// 设置左侧滑动菜单
		initSlidingMenu();
		lvWenZheng = (MyListView) findViewById(R.id.lvWenZheng);
		mPullRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pull_refresh_scrollview);
		txtRightPhotoBG = (BaseTextView) slidingMenu.findViewById(R.id.txtRightPhotoBG);
		user_icon = (CircularImage) slidingMenu.findViewById(R.id.user_icon);
		// 夜间模式
		isToNight = SettingActivityNew.IS_NIGHT;
		fontType = MyApplication.FONTTYPE;
		mPullRefreshScrollView.setOnRefreshListener(mOnRefreshListener); // 刷新监听
		ImageButton imgBack = (ImageButton) findViewById(R.id.imgBack);
		imgBack.setOnClickListener(this);
		findViewById(R.id.titlebar_other).setOnClickListener(this);
		txtQuestion=(TextView) findViewById(R.id.txtQuestion);
		txtQuestion.setOnClickListener(this);
		txtProgressSelect=(TextView) findViewById(R.id.txtProgressSelect);
		txtProgressSelect.setOnClickListener(this);
		txtAreaSelect=(TextView) findViewById(R.id.txtAreaSelect);
		txtAreaSelect.setOnClickListener(this);
		wzListModel = new ArrayList<WenZhengModel>();
		adapter = new WenZhengAdapter(this, wzListModel);
		lvWenZheng.setAdapter(adapter);
		sp = getSharedPreferences("SP", Context.MODE_PRIVATE);
		// Seeds RANDOMNUM with "-1" when the key is absent or holds an empty string, so later
		// reads always find a non-empty value.
		if (sp.getString("RANDOMNUM", "").length() < 1) {
			SharedPreferences.Editor editor = sp.edit();
			editor.putString("RANDOMNUM", "-1");
			editor.commit();
		}
		// The DAO has to be set before getCacheData runs, because that method reads from it and
		// skips the cache when it is null.
		wzCacheList = getHelper().get_wenzheng_list();
		getCacheData();
		initADView();
		getADViewFlag();
		lvWenZheng.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(WenZhengActivity.this,
						WenZhengDetailActivity.class);
				intent.putExtra("ID", wzListModel.get(position).getID());
				startActivity(intent);
			}
			
		});
	}
		/**
		 * Receives every network reply and local trigger on the UI thread; the case number decides
		 * which part of the screen is updated.
		 */
		private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// 重置刷新开关
			downup = false;
			switch (msg.what) {
			case 1000:
				try {
					// The reply text that signals no more data means there are no ads, so the
					// whole ad container is hidden (the else branch at the end of this case).
					if (!msg.obj.toString().equals("暂无更多数据")) {
						List<String> typeids = new ArrayList<String>();
						final ArrayList<ADModel> alADCacheData = new ArrayList<ADModel>();
						RuntimeExceptionDao<ADModel, String> adList = getHelper()
								.get_ad_list();
						// "清空" drops the cached ads of this place (ADFor 5) before they are
						// re-read, so only the new set is shown.
						if (msg.obj.toString().equals("清空"))
							adList.delete(adList
									.queryForEq("ADTypeID", "5"));
						ArrayList<ADModel> tempADCacheData = (ArrayList<ADModel>) adList
								.queryForEq("ADTypeID", "5");
						// Only cached rows with ADTypeID "5" are shown. When none are found, only
						// the inner rlAD area is hidden, and the outer ad layout stays visible.
						if (tempADCacheData.size() > 0) {
							RelativeLayout rlAD = (RelativeLayout) WenZhengActivity.this
									.findViewById(R.id.rlAD);
							rlAD.setVisibility(View.VISIBLE);
							alADCacheData.clear();
							alADCacheData.addAll(tempADCacheData);
							adImageURL = new String[alADCacheData.size()];
							adTitle = new String[alADCacheData.size()];
							for (int i = 0; i < alADCacheData.size(); i++) {
								adImageURL[i] = alADCacheData.get(i)
										.getImgUrl();
								adTitle[i] = alADCacheData.get(i).getADName();
							}
							// The URL and title arrays are built at the same index from one list,
							// so slide i and title i always describe the same ad.
							adgallery.start(getApplicationContext(),
									adImageURL, new int[0], 3000, ovalLayout,
									R.drawable.dot_focused,
									R.drawable.dot_normal, txtADTitle, adTitle);
							adgallery
									.setMyOnItemClickListener(new MyAdGallery.MyOnItemClickListener() {
										// A tap records where the ad points and posts 1002.
										// Navigation happens in the 1002 case, which reads these
										// two fields.
										@Override
										public void onItemClick(int curIndex) {
											LinkTo = alADCacheData.get(curIndex)
													.getLinkTo();
											LinkUrl = alADCacheData
													.get(curIndex).getLinkUrl();
											handler.sendEmptyMessage(1002);
										}
									});
						} else {
							RelativeLayout rlAD = (RelativeLayout) WenZhengActivity.this
									.findViewById(R.id.rlAD);
							rlAD.setVisibility(View.GONE);
						}
					} else {
						adLayout.setVisibility(View.GONE);
					}
				} catch (Exception ex) {
				}
				// Recomputes the list height after the ad area may have changed. This runs even
				// when the ad binding threw an exception and was swallowed above.
				SetHeight();
				break;

			case 1001:
				try {
					// 判断是否有新广告
					ArrayList<String> adData = (ArrayList<String>) msg.getData()
							.getParcelableArrayList("list").get(0);
					if (!msg.obj.toString().equals("暂无更多数据")) {
						String strRandomNum = sp.getString("SPGRANDOMNUM",
								"none");
						if (!adData.get(0).toString().equals(strRandomNum)) {
							strRandomNum = adData.get(0).toString();
							SharedPreferences.Editor editor = sp.edit();
							editor.putString("SPGRANDOMNUM", strRandomNum);
							editor.commit();
							getDataByADType();
						} else {
							bindADCacheData();
						}
					}
				} catch (Exception ex) {
				}
				break;
			case 1003:
				bindADCacheData();
				break;
			case 1002:
				try {
					// Only a LinkTo of "1" navigates. LinkUrl is split on commas and its second
					// part is passed as goodsId, so "abc,42" opens the detail screen with "42". A
					// LinkUrl without a comma throws on LinkUrls[1], and the catch below ends the
					// case without navigating.
					if (LinkTo.equals("1")) {
						String[] LinkUrls = LinkUrl.split(",");
						String abbr = LinkUrls[0];
						String GoodsID = LinkUrls[1];
						Intent intent = new Intent(WenZhengActivity.this,
								WenZhengDetailActivity.class);
						intent.putExtra("goodsId", GoodsID);
						startActivity(intent);
					}
				} catch (Exception ex) {
				}
				break;
			case 0: // 联网失败
				// A failed pull-down empties the list, while a failed pull-up keeps the rows
				// already shown. In both cases the refresh spinner is stopped.
				if (wzListModel.size() > 0 && !state.equals("up")) {
					wzListModel.clear();
					adapter.notifyDataSetChanged();
				}
				// 提示用户
				if (msg.obj != null) {
					Toast.makeText(WenZhengActivity.this, msg.obj.toString(),
							Toast.LENGTH_SHORT).show();
				}
				mPullRefreshScrollView.onRefreshComplete();
				break;
			case 304: // 下拉刷新 304返回
				if (!msg.obj.toString().equals("暂无更多数据")) {
					// Pull-down replaces the whole list with the first page. The row counter is
					// reset to the page size, so with 10 rows returned the next pull-up asks to
					// skip 10.
					if (wzListModel != null && wzListModel.size() > 0)
						wzListModel.clear();
					// 刷新前清理旧数据
					ArrayList<WenZhengModel> getListData = (ArrayList<WenZhengModel>) msg.getData()
							.getParcelableArrayList("list").get(0);
					final ArrayList<WenZhengModel> indexCacheData = new ArrayList<WenZhengModel>();
					indexCacheData.addAll(getListData);
					if (indexCacheData.size() > 0) {
						countGetDataNum = indexCacheData.size();
						wzListModel.addAll(indexCacheData);
						// A new adapter is attached here, not only notified, because the list fill
						// in getCacheData may have replaced the adapter the view was using.
						adapter = new WenZhengAdapter(
								WenZhengActivity.this, wzListModel);
						lvWenZheng.setAdapter(adapter);
						adapter.notifyDataSetChanged();
					}
				} else {
					Toast.makeText(WenZhengActivity.this, "暂无更多数据",
							Toast.LENGTH_SHORT).show();
				}
				mPullRefreshScrollView.onRefreshComplete();// 刷新动作结束
				SetHeight();
				break;

			case 305: // 上拉加载方法
				if (!msg.obj.toString().equals("暂无更多数据")) {
					ArrayList<WenZhengModel> getListData = (ArrayList<WenZhengModel>) msg.getData()
							.getParcelableArrayList("list").get(0);
					if (getListData.size() > 0) {
						// Pull-up adds the page size to the offset: 10 loaded plus 10 more gives
						// 20, which getData then sends as dtop. An empty page leaves both the list
						// and the counter unchanged.
						countGetDataNum = countGetDataNum
								+ getListData.size();
						wzListModel.addAll(getListData);
						adapter.notifyDataSetChanged();
					}
				} else {
					Toast.makeText(WenZhengActivity.this, "暂无更多数据",
							Toast.LENGTH_SHORT).show();
				}
				mPullRefreshScrollView.onRefreshComplete();// 刷新动作结束
				SetHeight();
				break;
				

			default:
				break;
			}
		}
	};

	private PullToRefreshBase.OnRefreshListener2<ScrollView> mOnRefreshListener = new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

		// 下拉刷新的时候
		@Override
		public void onPullDownToRefresh(
				PullToRefreshBase<ScrollView> refreshView) {
			String label = DateTool.getCurrentTime();
			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
			mPullRefreshScrollView.getLoadingLayoutProxy().setRefreshingLabel(
					"正在刷新");
			mPullRefreshScrollView.getLoadingLayoutProxy().setPullLabel(
					"下拉刷新");
			mPullRefreshScrollView.getLoadingLayoutProxy().setReleaseLabel(
					"释放开始刷新");
			if (!downup) {
				if (Assistant.IsContectInterNet(WenZhengActivity.this, false)) {
					state = "down";
					downup = true;
					getData();
				} else {
					handler.sendEmptyMessage(0); // 联网失败
				}
			}
		}

		// 上拉刷新时候
		@Override
		public void onPullUpToRefresh(
				PullToRefreshBase<ScrollView> refreshView) {
			String label = DateTool.getCurrentTime();
			mPullRefreshScrollView.getLoadingLayoutProxy().setRefreshingLabel(
					"正在加载");
			mPullRefreshScrollView.getLoadingLayoutProxy().setPullLabel(
					"上拉加载更多");
			mPullRefreshScrollView.getLoadingLayoutProxy().setReleaseLabel(
					"释放开始加载");
			if (!downup) {
				if (Assistant.IsContectInterNet(WenZhengActivity.this, false)) {
					downup = true;
					state = "up";
					getData();
				} else {
					handler.sendEmptyMessage(0); // 联网失败
				}
			}
		}
	};

	/**
	 * Measures every row of the adapter and sets the list to its full height, so it can show all
	 * of its rows inside the scroll view. For example, 3 rows of 100 px with a 2 px divider give
	 * 300 + 2 × 2 = 304 px.
	 */
	private void SetHeight() {

		// 获取ListView对应的Adapter
		ListAdapter listAdapter = adapter;
		int totalHeight = 0;
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目

			View listItem = adapter.getView(i, null, lvWenZheng);
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}
		ViewGroup.LayoutParams params = lvWenZheng.getLayoutParams();
		params.height = totalHeight + lvWenZheng.getDividerHeight()
				* (adapter.getCount() - 1);
		// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		lvWenZheng.setLayoutParams(params);
	}

	// 走接口 获取数据
	public void getData() {
		String URL = "";
		if (state.equals("up")) {
			URL = "http://service.example:8081/Interface/PoliticsAPI.ashx?action=GetPoliticsListShangLa";
			state = "up";
			String top = String.valueOf(10);
			String dtop = String.valueOf(countGetDataNum);
			String StID = "1";
			String sign = "1";
			getWenZhengListByUp(this, URL, top, dtop, StID, sign, new Messenger(
					handler));
		} else { // 下拉
			state = "down";
			URL = "http://service.example:8081/Interface/PoliticsAPI.ashx?action=GetPoliticsListXiaLa";
			String top = String.valueOf(10);
			String StID = "1";
			String sign = "1";
			getWenZhengListByDown(this, URL, top, StID, sign, new Messenger(
					handler));
		}
	}
	

	// 获取数据库数据
	public void getCacheData() {
		// Cached rows are sorted by WenZhengModel's own ordering and shown before any network
		// reply. The counter is set to the cached count, so a pull-up made before a refresh
		// continues after the cached rows.
		if (wzCacheList != null && wzCacheList.isTableExists() == true) {
			List<WenZhengModel> queryForAll = wzCacheList.queryForAll();
			Collections.sort(queryForAll);
			wzListModel.clear(); // 避免重复操作
			if (queryForAll != null && queryForAll.size() > 0) {
				countGetDataNum = queryForAll.size();
				wzListModel.addAll(queryForAll);
				adapter = new WenZhengAdapter(WenZhengActivity.this, wzListModel);
				lvWenZheng.setAdapter(adapter);
			}
		}
		// The network fetch starts only when a connection is available, so offline the cached rows
		// stay on screen as they are.
		if (Assistant.IsContectInterNet2(WenZhengActivity.this)) {
			getData();
		}
	}
	/**
	 * Binds the ad views and hides rlAD until ad data arrives through the handler.
	 */
	public void initADView() {
		adLayout = (RelativeLayout) findViewById(R.id.ad_rela);
		adgallery = (MyAdGallery) findViewById(R.id.adgallery); // 载入广告图片轮播容器
		ovalLayout = (LinearLayout) findViewById(R.id.ovalLayout); // 点点容器
		txtADTitle = (TextView) findViewById(R.id.adtitle);
		RelativeLayout rlAD = (RelativeLayout) findViewById(R.id.rlAD);
		rlAD.setVisibility(View.GONE);
	}
	/**
	 * Set by an ad tap just before message 1002 is posted, and read in the handler's 1002 case to
	 * decide where to navigate.
	 */
	String LinkTo = "";
	String LinkUrl = "";
	/**
	 * Asks the compare endpoint whether ad type 5 has changed; the handler's 1001 case compares
	 * the answer with the value stored in SharedPreferences.
	 */
	public void getADViewFlag() {
		String URL = "http://service.example:8081/interface/CompareAPI.ashx?action=CompareData";
		String StID = "1";
		String ChID = "0";
		String ADType = "5";
		String sign = "1";
		get_ad_compare(WenZhengActivity.this, URL, StID, ChID, ADType, sign, new Messenger(
				handler));
	}
	
	/**
	 * Downloads the ad list with ADType "2" and ADFor "5". The rows that are bound later are read
	 * back from the cache by ADTypeID "5".
	 */
	public void getDataByADType() {
		String URL = "http://service.example:8081/Interface/ADsAPI.ashx?action=ListAd";
		String StID = "1";
		String Chid = "0";
		String ADType = "2";
		String sign = "1";
		String ADFor = "5";
		String IsIndexAD = "False";
		get_ad_list(WenZhengActivity.this, URL, StID, Chid, ADType, ADFor,
				IsIndexAD, sign, new Messenger(handler));
	}
	/**
	 * Binds the carousel from cached ads only, the same way as the 1000 case but without clearing
	 * the cache first. When no cached ads exist, it removes rlAD's child views instead of hiding
	 * it. A failure shows a toast instead of being silently ignored.
	 */
	public void bindADCacheData() {
		try {
			ArrayList<String> typeids = new ArrayList<String>();
			final ArrayList<ADModel> CacheData = new ArrayList<ADModel>();
			ArrayList<ADModel> tempADCacheData = (ArrayList<ADModel>) getHelper()
					.get_ad_list().queryForEq("ADTypeID", "5");
			
			if (tempADCacheData.size() > 0) {
				RelativeLayout rlAD = (RelativeLayout) findViewById(R.id.rlAD);
				rlAD.setVisibility(View.VISIBLE);
				CacheData.clear();
				CacheData.addAll(tempADCacheData);
				adImageURL = new String[CacheData.size()];
				adTitle = new String[CacheData.size()];
				for (int i = 0; i < CacheData.size(); i++) {
					adImageURL[i] = CacheData.get(i).getImgUrl();
					adTitle[i] = CacheData.get(i).getADName();
				}

				adgallery.start(WenZhengActivity.this, adImageURL,
						new int[0], 3000, ovalLayout, R.drawable.dot_focused,
						R.drawable.dot_normal, txtADTitle,
						adTitle);
				adgallery.setMyOnItemClickListener(new MyAdGallery.MyOnItemClickListener() {
					@Override
					public void onItemClick(int curIndex) {
						LinkTo = CacheData.get(curIndex).getLinkTo();
						LinkUrl = CacheData.get(curIndex).getLinkUrl();
						handler.sendEmptyMessage(1002);
					}
				});
			} else {
				RelativeLayout rlAD = (RelativeLayout) findViewById(R.id.rlAD);
				rlAD.removeAllViews();
			}
		} catch (Exception ex) {
			Toast.makeText(WenZhengActivity.this, "绑定出错。",
					Toast.LENGTH_SHORT).show();
		}
	}
	
	
	 /**
	 * 侧滑
	 */
	protected void initSlidingMenu() {
		// Must run before the drawer's views are looked up in onCreate, because those lookups go
		// through slidingMenu.
		slidingMenu = new DrawerView(this).initSlidingMenu();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgBack:
			if (slidingMenu.isMenuShowing()) {
				slidingMenu.showContent();
			} else {
				slidingMenu.showMenu();
			}
			break;
		case R.id.titlebar_other:
			if (slidingMenu.isSecondaryMenuShowing()) {
				slidingMenu.showContent();
			} else {
				slidingMenu.showSecondaryMenu();
			}
			break;
		case R.id.txtQuestion:
			try {
				user = Assistant.getUserInfoByOrm(WenZhengActivity.this);
				if (user.getUserGUID().length()>1) {
					Intent i = new Intent(WenZhengActivity.this,
							AskQuestionActivity.class);
					startActivity(i);
				} else {
					Toast.makeText(WenZhengActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
					Intent i = new Intent(WenZhengActivity.this,
							LoginActivity.class);
					startActivity(i);
				}
			} catch (Exception ex) {
				Toast.makeText(WenZhengActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
				Intent i = new Intent(WenZhengActivity.this,
						LoginActivity.class);
				startActivity(i);
			}
			
			break;
		case R.id.txtProgressSelect:
			Intent i1= new Intent(WenZhengActivity.this,
					WenZhengProgressActivity.class);
			startActivity(i1);
			break;
		case R.id.txtAreaSelect:
			Intent i2= new Intent(WenZhengActivity.this,
					ProvinceAreaActivity.class);
			// The area picker is opened with the "localsearch" extra set.
			i2.putExtra("localsearch", "aaa");
			startActivity(i2);
			break;

		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		getData();
		if (isToNight != SettingActivityNew.IS_NIGHT
				|| fontType != MyApplication.FONTTYPE) {
			Intent intent = new Intent(WenZhengActivity.this,
					WenZhengActivity.class);
			startActivity(intent);
			finish();
		}
		try {
			UserInfoModel user = Assistant.getUserInfoByOrm(this);
			if (user != null) {
				if (txtRightPhotoBG != null) {
					// Uses the nickname when present. Otherwise the user name is shown with its
					// last three characters replaced by "****": "13800001234" becomes
					// "13800001****", and a name shorter than three characters becomes just "****"
					// because of Math.max.
					if(user.getUserNickName()!=null &&(!"".equals(user.getUserNickName()))){
						txtRightPhotoBG.setText(user.getUserNickName());
					}else
						txtRightPhotoBG.setText(user.getUserName().substring(0,
								Math.max(0, user.getUserName().length() - 3))
								+ "****");
					String src = user.getUserIcon();
					// 避免了出现地址末尾部分有重复的现象
					if (src.indexOf("http") != src.lastIndexOf("http")) {
						src = src.substring(src.lastIndexOf("http"));
					} else {
						// 地址仅有一次 或者没有 说明woHttp是合格的状态或者是错误的状态
						if (src.indexOf("http") == -1) {
							src = "http://service.example:8081/" + src; // 补全
						}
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
					// The image is requested at a 90 × 90 target size and placed into user_icon by
					// hand in the callback, because loadImage is not given a view.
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

								@Override
								public void onLoadingFailed(String imageUri,
										View view, FailReason failReason) {

									super.onLoadingFailed(imageUri, view,
											failReason);
									user_icon
											.setScaleType(ImageView.ScaleType.FIT_CENTER);
									// On failure the placeholder is shown with FIT_CENTER scaling.
									user_icon.setImageResource(R.drawable.dt_standard_index_nav_right_photo); // 设置图片显示异常图片信息
								}

								@Override
								public void onLoadingCancelled(String imageUri,
										View view) {

									super.onLoadingCancelled(imageUri, view);
								}
							});
				} else {
					txtRightPhotoBG.setText(user.getUserName());
				}
			} else {
				user_icon
						.setImageResource(R.drawable.dt_standard_index_nav_right_photo);
				// When no user is found, the default avatar and a login prompt are shown. An
				// exception anywhere in this block is swallowed, which leaves the header as it
				// was.
				txtRightPhotoBG.setText("请先登录");
			}
		} catch (Exception ex) {

		}
	}
	@Override
	public DataHelper getHelper() {
		if (dataHelper == null) {
			dataHelper = OpenHelperManager.getHelper(this, DataHelper.class);
		}
		return dataHelper;
	}
}
