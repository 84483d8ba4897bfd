/*
 * Shows the activity list in a pull-to-refresh scroll view and keeps it in step with the server
 * and a local ORMLite table. The first load from onCreate and each pull-down ask getData for the
 * first page, and each pull-up asks for the rows after the countGetDataNum already shown. Requests
 * carry a Messenger around handler, whose handleMessage either rebuilds the list from the
 * active_list table or appends the rows sent in the message, then ends the refresh. Without a
 * network, message 0 refills the list from the cached table instead. The title bar buttons and the
 * back key drive a sliding side menu, and onResume fills in the user's name and avatar.
 */
package com.evnedor.dianbochizhou.activity.active;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.activity.news.NewsWebView;
import com.evnedor.dianbochizhou.application.ExitApplication;
import com.evnedor.dianbochizhou.base.BaseActivity;
import com.evnedor.dianbochizhou.base.DataHelper;
import com.evnedor.dianbochizhou.db.active.ActiveModel;
import com.evnedor.dianbochizhou.db.news.UserInfoModel;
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
import java.util.List;

public class ActiveActivity extends BaseActivity implements View.OnClickListener {

	private PullToRefreshScrollView mPullRefreshScrollView;
	private ScrollView mScrollView;
	
	private MyListView xlvActive; 
	private List<ActiveModel> listData;
	/**
	 * Direction of the last request: "up" loads more, "down" loads a fresh first page. It starts
	 * empty, which getData treats as "down".
	 */
	private String state = "";

	private DataHelper dbHelper;
	private RuntimeExceptionDao<ActiveModel, String> active_list;
	private ActiveAdapter adapter;
	
	private SlidingMenu slidingMenu = null;
	private ImageView left_btn;
	private ImageView right_btn;

	private CircularImage user_icon;
	private TextView txtRightPhotoBG;
	/**
	 * 已经显示了(加载)数据数量
	 */
	private int countGetDataNum = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_active);
		initSlidingMenu();
		initView();
		// initView must run first because it creates listData, which the adapter holds and which
		// later code fills in place before notifying.
		adapter = new ActiveAdapter(ActiveActivity.this, listData);
		xlvActive.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		// state is still empty here, so this first call takes the pull-down branch.
		getData();
	}
	
	
	/**
	 * Replaces the list with every row of the cached table when the table exists; a failure while
	 * reading shows a toast instead.
	 */
	public void getCacheData(){
		try {
			if (active_list.isTableExists()) {
				List<ActiveModel> acCacheData = active_list.queryForAll();
				listData.clear();
				if (acCacheData != null && acCacheData.size() > 0) {
					listData.addAll(acCacheData);
					adapter.notifyDataSetChanged();
				}
			}
		} catch (Exception e) {
			Toast.makeText(ActiveActivity.this, "暂无更多数据，等会再试试。",
					Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * For "up" the offset dtop is the number of rows already shown: after a first page of 10,
	 * countGetDataNum is 10, so the next pull-up sends dtop "10" with top "10". Any other state is
	 * forced to "down" and asks for num "10" from offset 0.
	 */
	public void getData() {
		String URL = "";
		if (state.equals("up")) {
			URL = "http://media.example:8081/interface/ActiveAPI.ashx?action=GetActiveListShangla";
			state = "up";
			String num = "0";
			String top = "10";
			String dtop = String.valueOf(countGetDataNum);
			String StID = "1";
			String sign = "1";
			get_active_list(ActiveActivity.this, URL, "up", num, top, dtop,
					StID, sign, new Messenger(handler));
		} else {
			state = "down";
			URL = "http://media.example:8081/interface/ActiveAPI.ashx?action=GetActiveList";
			String num = "10";
			String top = "0";
			String dtop = "0";
			String StID = "1";
			String sign = "1";
			get_active_list(ActiveActivity.this, URL, "down", num, top, dtop,
					StID, sign, new Messenger(handler));
		}
	}

	public void initView() {
		dbHelper = getHelper();
		active_list = dbHelper.get_active_list();
		TextView title = (TextView) findViewById(R.id.title_bar_center);
		title.setText("活动");
		xlvActive = (MyListView) findViewById(R.id.xlvActive);
		txtRightPhotoBG = (BaseTextView) findViewById(R.id.txtRightPhotoBG);
		
		left_btn = (ImageView) findViewById(R.id.title_bar_back);
		left_btn.setImageDrawable(getResources().getDrawable(
				R.drawable.dt_standard_index_nav));
		right_btn = (ImageView) findViewById(R.id.title_bar_right_img);
		user_icon = (CircularImage) findViewById(R.id.user_icon);

		left_btn.setOnClickListener(this);
		right_btn.setOnClickListener(this);

		listData = new ArrayList<ActiveModel>();

		/**
		 * 获得布局中的PullToRefreshScrollView
		 */
		mPullRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pull_refresh_scrollview);
		/**
		 * 获得PullToRefreshScrollView中的ScrollView
		 */
		mScrollView = mPullRefreshScrollView.getRefreshableView();
		// Both pull directions go to mOnRefreshListener, which sets state before calling getData.
		mPullRefreshScrollView.setOnRefreshListener(mOnRefreshListener);
		
		xlvActive.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				try {
					// Type "0" opens the item's page in NewsWebView with its name and logo; other
					// types only toast their content text. Any exception here, such as a null
					// field, lands in the catch, which opens a fixed fallback page titled 活动.
					if(listData.get(position).getActiveType().toString().trim().equals("0")){
						String strConvenienceName = listData.get(position).getActiveName().toString();
						String strConvenienceUrl = listData.get(position).getActiveUrl().toString();
						String strLogoUrl = listData.get(position).getActiveLogo().toString();
						Intent i = new Intent(ActiveActivity.this,
								NewsWebView.class);
						i.putExtra("PageUrl", strConvenienceUrl);
						i.putExtra("LogoUrl",strLogoUrl);
						i.putExtra("Title", strConvenienceName);
						i.putExtra("Type", " ");
						startActivity(i);
					} else{
						Toast.makeText(ActiveActivity.this, listData.get(position).getActiveContent().toString(), Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					Intent i = new Intent(ActiveActivity.this,NewsWebView.class);
					i.putExtra("PageUrl","http://www.baidu.com");
					i.putExtra("LogoUrl", "http://www.baidu.com/img/bd_logo1.png");
					i.putExtra("Title", "活动");
					i.putExtra("Type", " ");
					startActivity(i);
				}
			}
		});
	}

	@Override
	public DataHelper getHelper() {
		if (dataHelper == null) {
			dataHelper = OpenHelperManager.getHelper(this, DataHelper.class);
		}
		return dataHelper;
	}

	protected void initSlidingMenu() {
		slidingMenu = new DrawerView(this).initSlidingMenu();
	}

	@Override
	public void onClick(View v) {

		// Each title bar button toggles its own menu; pressing it while that menu is open returns
		// to the content.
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
		}

	}

	/**
	 * 设置头像
	 */
	@Override
	public void onResume() {
		super.onResume();
		try {
			UserInfoModel user = Assistant.getUserInfoByOrm(this);
			if (user != null) {
				if (txtRightPhotoBG != null) {
					// With no nickname the user name is masked by turning its last three
					// characters into "****", so "13912345678" shows as "13912345****". Math.max
					// keeps a name shorter than three characters from giving a negative end index;
					// "ab" shows as just "****".
					if (user.getUserNickName() == null
							|| "".equals(user.getUserNickName())) {
						txtRightPhotoBG.setText(user.getUserName().substring(
								0, Math.max(0, user.getUserName().length() - 3))
								+ "****");
					} else {
						txtRightPhotoBG.setText(user.getUserNickName());
					}
					
					String src = user.getUserIcon() == null ? "" : user.getUserIcon();
					if (src.indexOf("http") != src.lastIndexOf("http")) {
						src = src.substring(src.lastIndexOf("http"));
					} else if (src.indexOf("http") == -1) {
						src = "http://media.example:8081/" + src;
					}
					
					// 声明 DisplayImageOptions 对象
					DisplayImageOptions options;
					// 加载图片的相关配置信息
					options = new DisplayImageOptions.Builder()
							.cacheInMemory(true)// 是否緩存都內存中
							.cacheOnDisc(true)// 是否緩存到sd卡上
							.imageScaleType(ImageScaleType.NONE)// 缩放type
							.bitmapConfig(Bitmap.Config.RGB_565)// 设置最低配置
							.showImageOnLoading(
									R.drawable.dt_standard_index_nav_right_photo)// 设置图片在下载期间显示的图片
							.showImageForEmptyUri(
									R.drawable.dt_standard_index_nav_right_photo)// 设置图片Uri为空或是错误的时候显示的图片
							.showImageOnFail(
									R.drawable.dt_standard_index_nav_right_photo)// 设置图片加载/解码过程中错误时候显示的图片
							.build();// 设置图片加载相关配置
					// 定义 ImageSize->缩放图片
					ImageSize mImageSize = new ImageSize(90, 90);
					// The image is decoded for a 90 by 90 target and set on user_icon only when
					// loading completes; a failure shows the default photo with FIT_CENTER
					// scaling.
					ImageLoader.getInstance().loadImage(src, mImageSize, options, new SimpleImageLoadingListener(){
						@Override
						public void onLoadingComplete(String imageUri, View view,
								Bitmap loadedImage) {
							super.onLoadingComplete(imageUri, view, loadedImage);
							user_icon.setImageBitmap(loadedImage);
						}
						@Override
						public void onLoadingFailed(String imageUri, View view,
								FailReason failReason) {
							super.onLoadingFailed(imageUri, view, failReason);
							user_icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
							user_icon
							.setImageResource(R.drawable.dt_standard_index_nav_right_photo);
						}
						@Override
						public void onLoadingCancelled(String imageUri, View view) {
							super.onLoadingCancelled(imageUri, view);
						}
						
					});
				} else {
					txtRightPhotoBG.setText(user.getUserName());
				}

			} else {
				user_icon.setImageResource(R.drawable.dt_standard_index_nav_right_photo);
				txtRightPhotoBG.setText("请先登录");
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Each gesture sets its loading labels, then either records the direction in state and calls
	 * getData, or, offline, posts message 0 so the list comes from the cache.
	 */
	private PullToRefreshBase.OnRefreshListener2<ScrollView> mOnRefreshListener = new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase refreshView) {
			/**
			 * 获得当前时间
			 */
			String label = DateTool.getCurrentTime();

			/**
			 * 设置当前时间到上次更新标签中
			 */
			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
			/**
			 * 设置刷新中的标签内容
			 */
			mPullRefreshScrollView.getLoadingLayoutProxy().setRefreshingLabel(
					"正在刷新");
			/**
			 * 设置下拉时的刷新标签内容
			 */
			mPullRefreshScrollView.getLoadingLayoutProxy().setPullLabel(
					"下拉刷新");
			/**
			 * 设置下拉到一定距离以后，放开时的刷新标签内容
			 */
			mPullRefreshScrollView.getLoadingLayoutProxy().setReleaseLabel(
					"释放开始刷新");
			if (Assistant.IsContectInterNet(ActiveActivity.this, false)) {
				state = "down";
				getData();
			} else {
				handler.sendEmptyMessage(0);
			}
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase refreshView) {
			/**
			 * 获得当前时间
			 */
			DateTool.getCurrentTime();

			/**
			 * 设置刷新中的标签内容
			 */
			mPullRefreshScrollView.getLoadingLayoutProxy().setRefreshingLabel(
					"正在加载");
			/**
			 * 设置上拉时的加载标签内容
			 */
			mPullRefreshScrollView.getLoadingLayoutProxy().setPullLabel(
					"上拉加载更多");
			/**
			 * 设置上拉到一定距离以后，放开时的加载标签内容
			 */
			mPullRefreshScrollView.getLoadingLayoutProxy().setReleaseLabel(
					"释放开始加载");
			if (Assistant.IsContectInterNet(ActiveActivity.this, false)) {
				state = "up";
				getData();
			} else {
				handler.sendEmptyMessage(0);
			}
		}

	};

	/**
	 * Every branch ends the pull-to-refresh animation, even when an exception is thrown.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 100:
				try {
					// Code 100 is a reply; the text "暂无更多数据" means nothing new arrived, so the
					// list stays as it is.
					if (msg.obj.toString().equals("暂无更多数据")) {
						Toast.makeText(ActiveActivity.this, msg.obj.toString(),
								Toast.LENGTH_SHORT).show();
					} else {
						// After a pull-down the list is rebuilt from the cached table, not from
						// the message, and countGetDataNum is reset to the row count; an empty
						// table leaves the current list untouched.
						if (state.equals("down")) {
							List<ActiveModel> acCacheData = active_list
									.queryForAll();
							if (acCacheData.size() > 0) {
								listData.clear();
								countGetDataNum = acCacheData.size();
								listData.addAll(acCacheData);
								adapter.notifyDataSetChanged();
							}
						} else {
							// After a pull-up the rows arrive as the first entry of the "list"
							// parcelable array and are appended: with 10 shown and 5 received,
							// countGetDataNum becomes 15, the offset for the next pull-up.
							ArrayList<ActiveModel> acList = (ArrayList<ActiveModel>) msg
									.getData().getParcelableArrayList("list")
									.get(0);
							if (acList.size() > 0) {
								countGetDataNum += acList.size();
								listData.addAll(acList);
								adapter.notifyDataSetChanged();
							}
						}
					}
					mPullRefreshScrollView.onRefreshComplete();
				} catch (Exception e) {
					mPullRefreshScrollView.onRefreshComplete();
				}
				break;
			case 0:
				getCacheData();
				mPullRefreshScrollView.onRefreshComplete();
				break;
			// Any other code shows the text carried in msg.obj.
			default:
				Toast.makeText(ActiveActivity.this, msg.obj.toString(),
						Toast.LENGTH_SHORT).show();
				mPullRefreshScrollView.onRefreshComplete();
				break;
			}
		}
	};

	/**
	 * Time of the last back press in milliseconds; starting at 0 makes the first press only warn.
	 */
	private long exitTime = 0;

	/**
	 * 双击退出程序 (non-Javadoc)
	 * 
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens the side menu and exits only on a second press within 2000 ms: a press 1500
		// ms after the last exits, one after 2500 ms warns again and restarts the window.
		boolean isReturn = false;
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			slidingMenu.showMenu();
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出程序",
						Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			} else {
				ExitApplication.getInstance().exit();
			}
			isReturn = true;
		} else {
			isReturn = super.onKeyDown(keyCode, event);
		}
		return isReturn;
	}
}
