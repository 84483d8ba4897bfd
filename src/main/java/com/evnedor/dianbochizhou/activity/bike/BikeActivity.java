/*
 * Shows a pull-to-refresh list of public bicycle points near the user, with sliding side menus and
 * the signed-in user's name and avatar. On creation it wires the views and shows a loading
 * animation. It then either searches at once from the app-wide coordinates, or starts the location
 * client and searches from the first usable fix. Nearby search results become Bike entries with a
 * distance from the search origin, are sorted and replace the list, and status is reported through
 * numbered handler messages. Each pull-up widens the search radius and page size and repeats the
 * search, and tapping an entry opens the map with the stop and start coordinates.
 */
package com.evnedor.dianbochizhou.activity.bike;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.activity.bus.MapActivity;
import com.evnedor.dianbochizhou.application.ExitApplication;
import com.evnedor.dianbochizhou.application.MyApplication;
import com.evnedor.dianbochizhou.base.BaseActivity;
import com.evnedor.dianbochizhou.db.news.UserInfoModel;
import com.evnedor.dianbochizhou.setting.SettingActivityNew;
import com.evnedor.dianbochizhou.util.Assistant;
import com.evnedor.dianbochizhou.view.CircularImage;
import com.evnedor.dianbochizhou.view.MyListView;
import com.evnedor.widget.BaseTextView;
import com.evnedor.widget.DrawerView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Acts as its own location listener, nearby-search result listener and click listener, so all of
 * those callbacks arrive on this one instance.
 */
public class BikeActivity extends BaseActivity implements BDLocationListener,
		OnGetPoiSearchResultListener, View.OnClickListener {
	private String city = "池州";
	/**
	 * Seeded from the application-wide coordinates when the activity is constructed; if both are
	 * zero, start() asks the location client for a fix instead of searching.
	 */
	private double startLatitude = MyApplication.latitude;
	private double startLongitude = MyApplication.lontitude;
	private boolean isFirst = true;
	private static boolean isLocate = false;
	private MyListView mListView;
	private List<Bike> bikes;
	private LocationClient client;
	private BikeListAdapter adapter;
	private PoiSearch poiSearch;
	/**
	 * sartLatLng holds the origin of the latest search, so every result's distance is measured
	 * from the point that search used.
	 */
	private LatLng sartLatLng, endLatLng;
	/**
	 * Both values grow on each pull-up, 10000 m and 10 results becoming 15000 m and 20 after the
	 * first pull, and every search re-reads them.
	 */
	private int radius = 10000;// 搜索半径（米）
	private int pageNum = 10;// 一页数据（条）
	private ViewGroup rela_anren;
	private View item;
	private ImageView reload;
	private AnimationDrawable animationDrawable;
	private SlidingMenu slidingMenu;
	private CircularImage user_icon;
	private TextView txtRightPhotoBG;
	private boolean isToNight;
	private int fontType;
	private ImageView right_btn,left_btn;
	private PullToRefreshScrollView mPullRefreshScrollView;

	/**
	 * Maps result codes to UI feedback. Codes 5, 1 and 0 end the pull-to-refresh animation, with 5
	 * and 0 also showing a toast. Codes 666 and 555 show a toast and hide the loading area.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 5:
				Toast.makeText(BikeActivity.this, "暂无更多数据", Toast.LENGTH_SHORT).show();
				mPullRefreshScrollView.onRefreshComplete();
				break;
			case 1:
				mPullRefreshScrollView.onRefreshComplete();
				break;
			case 666:
				Toast.makeText(BikeActivity.this, "未搜索到数据", Toast.LENGTH_SHORT).show();
				rela_anren.setVisibility(View.GONE);
				break;
			case 555:
				Toast.makeText(BikeActivity.this, "网络连接不给力", Toast.LENGTH_SHORT).show();
				rela_anren.setVisibility(View.GONE);
				break;
			case 0:
				Toast.makeText(BikeActivity.this, "请检查网络连接", Toast.LENGTH_SHORT).show();
				mPullRefreshScrollView.onRefreshComplete();
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_bike);

		inite();

	}

	/**
	 * Configures the client with GPS on, bd09ll coordinates, address lookup and a 1000 ms scan
	 * span, so fixes keep arriving until onReceiveLocation stops the client.
	 */
	private void setClientOption() {
		LocationClientOption option = new LocationClientOption();
		if (!option.isOpenGps()) {
			option.setOpenGps(true);
		}
		option.setCoorType("bd09ll");
		option.setIsNeedAddress(true);
		option.setScanSpan(1000);
		client.setLocOption(option);
	}

	/**
	 * Binds an empty list to the adapter before any search can run. When a connection exists, this
	 * shows the loading animation inside rela_anren; when there is none, it only hides that area
	 * and shows a toast.
	 */
	private void initData() {
		((TextView) findViewById(R.id.title_bar_center)).setText("公共自行车");
		bikes = new ArrayList<Bike>();
		adapter = new BikeListAdapter(getLayoutInflater());
		adapter.setData(bikes);
		mListView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		if (!Assistant.IsContectInterNet2(this)) {
			Toast.makeText(this, "无网络连接", Toast.LENGTH_SHORT).show();
			rela_anren.setVisibility(View.GONE);
		} else {
			if (bikes.size() == 0) {
				startLoading();
			} else {
				rela_anren.setVisibility(View.GONE);
			}

		}
	}

	/*
	 * 
	 * 初始化侧滑控件
	 */
	protected void initSlidingMenu() {
		slidingMenu = new DrawerView(this).initSlidingMenu();
	}

	/**
	 * The order matters: the sliding menu must exist before its two views are looked up, and the
	 * list and adapter must be set up by initData before start() can trigger a search whose
	 * results fill them.
	 */
	private void inite() {
		mPullRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pull_refresh_scrollview);
		mPullRefreshScrollView.setOnRefreshListener(mOnRefreshListener);
		initSlidingMenu();
		txtRightPhotoBG = (BaseTextView) slidingMenu
				.findViewById(R.id.txtRightPhotoBG);
		user_icon = (CircularImage) slidingMenu.findViewById(R.id.user_icon);
		// Remembered so onResume can tell whether night mode or the font setting changed while
		// this screen was in the background.
		isToNight = SettingActivityNew.IS_NIGHT;
		fontType = MyApplication.FONTTYPE;
		rela_anren = (ViewGroup) findViewById(R.id.rela_anren);
		right_btn = (ImageView) findViewById(R.id.title_bar_right_img);
		left_btn = (ImageView) findViewById(R.id.title_bar_back);
		right_btn.setOnClickListener(this);
		left_btn.setOnClickListener(this);
		mListView = (MyListView) findViewById(R.id.lv_bike);
		mListView.setVerticalScrollBarEnabled(false);
		initData();

		client = new LocationClient(this);// 定位服务
		client.registerLocationListener(this);
		setClientOption();
		start();

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Passes the tapped stop's coordinates and the current start point, so the map can
				// show both.
				Intent intent = new Intent(BikeActivity.this,
						MapActivity.class);
				intent.putExtra("latitude", bikes.get(position).getLocation().latitude);
				intent.putExtra("longitude", bikes.get(position).getLocation().longitude);
				intent.putExtra("startlatitude", startLatitude);
				intent.putExtra("startlongitude", startLongitude);
				startActivity(intent);
			}
		});

	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// With a 1000 ms scan span the listener fires repeatedly, so isFirst lets only the first
		// usable fix start a search, and the client is then stopped.
		if (null != location && isFirst
				&& (location.getLocType() == BDLocation.TypeGpsLocation
						|| location.getLocType() == BDLocation.TypeNetWorkLocation
						|| location.getLocType() == BDLocation.TypeOffLineLocation)) {
			startLatitude = location.getLatitude();
			startLongitude = location.getLongitude();
			// Runs the nearby search with the coordinates just stored, then stops further fixes.
			setOption();
			client.stop();
			isFirst = false;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			slidingMenu.showMenu();
			// The first back press, or any press more than 2000 ms after the last hint, shows the
			// hint and records the time; a second press within 2000 ms exits the whole
			// application.
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			} else {
				ExitApplication.getInstance().exit();
			}
			// Consuming the event keeps the default back handling from finishing the activity.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Starts at zero, so the first back press is always more than 2000 ms later and shows the
	 * hint.
	 */
	private long exitTime = 0;
	/**
	 * Builds a keyword search around the current start coordinates using the current radius and
	 * page size. Results arrive asynchronously in onGetPoiResult.
	 */
	private void setOption() {
		PoiNearbySearchOption option = new PoiNearbySearchOption();
		option.keyword("公共自行车");
		sartLatLng = new LatLng(startLatitude, startLongitude);
		option.location(sartLatLng);
		option.radius(radius);
		option.pageCapacity(pageNum);
		// Created once and reused, so repeated searches share a single result listener.
		if (poiSearch == null) {
			poiSearch = PoiSearch.newInstance();
			poiSearch.setOnGetPoiSearchResultListener(this);
		}
		poiSearch.searchNearby(option);
	}

	// 球面余弦公式计算两点间距离（公里）
	public String getDistance(LatLng start, LatLng end) {
		DecimalFormat df = new DecimalFormat("######0.00");
		// 0.017453292519943295 is π/180, converting degrees to radians for the spherical law of
		// cosines, with 6371 km as the earth's radius.
		double lat1 = 0.017453292519943295 * start.latitude;
		double lat2 = 0.017453292519943295 * end.latitude;
		double lon1 = 0.017453292519943295 * start.longitude;
		double lon2 = 0.017453292519943295 * end.longitude;
		double r = 6371.0;
		// For example, two points 0.01° of latitude apart on the same meridian give 0.01 × π/180 ×
		// 6371 ≈ 1.112 km, formatted as "1.11"; the pattern always keeps two decimals and at least
		// one integer digit, as in "0.50".
		double d = Math.acos(Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1)
				* Math.cos(lat2) * Math.cos(lon2 - lon1))
				* r;
		return df.format(d);
	}

	public void start() {
		// Zero for both coordinates means no position is known yet, so a location fix is
		// requested; otherwise the search starts immediately.
		if (startLatitude == 0 && startLongitude == 0) {
			if (!isLocate) {
				client.start();
				isLocate = false;
			}
		} else {
			setOption();
		}
	}

	private void startLoading() {
		item = getLayoutInflater().inflate(R.layout.onclick_reload, null);
		reload = (ImageView) item.findViewById(R.id.reload_btn);
		// -1 for width and height is MATCH_PARENT, so the loading view fills rela_anren.
		android.widget.RadioGroup.LayoutParams params = new android.widget.RadioGroup.LayoutParams(
				-1, -1, 17.0f);
		item.setLayoutParams(params);
		reload.setImageResource(R.drawable.progress_round);
		animationDrawable = (AnimationDrawable) reload.getDrawable();
		animationDrawable.start();
		rela_anren.addView(item);
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult result) {

	}

	@Override
	public void onGetPoiResult(PoiResult poiResult) {
		// Each search replaces the list rather than appending to it. A larger pull-up search
		// therefore returns the earlier stops again along with the new ones.
		if (poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
			List<Bike> temp_list = new ArrayList<Bike>();
			List<PoiInfo> allPoi = poiResult.getAllPoi();
			if (allPoi != null) {
				for (PoiInfo info : allPoi) {
					// Logs each stop name under the tag "xf" before building its Bike.
					Log.d("xf", info.name);
					endLatLng = info.location;
					Bike bike = new Bike();
					bike.setLocation(endLatLng);
					bike.setAddress(info.address);
					bike.setDistance(getDistance(sartLatLng, endLatLng));
					bike.setName(info.name);

					temp_list.add(bike);
				}
				// A non-empty result the same size as the current list counts as "no more data"
				// and leaves the list untouched.
				if (temp_list.size() != 0 && temp_list.size() == bikes.size()) {
					handler.sendEmptyMessage(5);
					return;
				}
				if (temp_list.size() != 0) {
					bikes.clear();
					bikes.addAll(temp_list);
					rela_anren.setVisibility(View.GONE);
					// Sorted by Bike's own ordering before the adapter is refreshed.
					Collections.sort(bikes);// 排序
					adapter.setData(bikes);
					adapter.notifyDataSetChanged();
					handler.sendEmptyMessage(1);
				} else {
					// A successful but empty result shows the network message after 2000 ms, while
					// the refresh animation ends at once.
					handler.sendEmptyMessageDelayed(555, 2000);
					handler.sendEmptyMessage(1);
				}
			} else {
				handler.sendEmptyMessage(666);
			}
		} else {
			// A not-found error shows the "no data" toast; any other error shows the network
			// toast, and both then end the refresh.
			handler.sendEmptyMessage(poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND ? 666 : 555);
			handler.sendEmptyMessage(1);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// If night mode or the font setting changed elsewhere, the screen restarts itself so its
		// layout is rebuilt with the new setting.
		if (isToNight != SettingActivityNew.IS_NIGHT
				|| fontType != MyApplication.FONTTYPE) {
			startActivity(new Intent(this, BikeActivity.class));
			finish();
		}
		try {
			UserInfoModel userModel = Assistant
					.getUserInfoByOrm(this);
			if (null != userModel) {
				if (null != txtRightPhotoBG) {
					if (null != userModel.getUserNickName()
							&& !"".equals(userModel.getUserNickName())) {
						txtRightPhotoBG.setText(userModel.getUserNickName());
					} else {
						// Masks the last three characters, for example "13812345678" becomes
						// "13812345****". A name shorter than three characters becomes "****".
						txtRightPhotoBG.setText(userModel.getUserName()
								.substring(
										0,
										Math.max(0, userModel.getUserName().length() - 3))
								+ "****");
					}
					String path = userModel.getUserIcon();
					if (path.indexOf("http") != path.lastIndexOf("http")) {
						path = path.substring(path.lastIndexOf("http"));
					} else if (path.indexOf("http") == -1) {
						path = "http://media.example:8081/" + path;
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
					// Requests the avatar decoded at a 90 × 90 target size, using the default
					// photo while loading, for an empty address and on failure.
					ImageSize mImageSize = new ImageSize(90, 90);
					ImageLoader.getInstance().loadImage(path, mImageSize,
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
									user_icon
											.setImageResource(R.drawable.dt_standard_index_nav_right_photo);
								}

								@Override
								public void onLoadingCancelled(String imageUri,
										View view) {
									super.onLoadingCancelled(imageUri, view);
								}
							});
				} else {
					txtRightPhotoBG.setText(userModel.getUserName());
				}
			} else {
				// With no stored user, the menu shows the default photo and a prompt to log in.
				user_icon
						.setImageResource(R.drawable.dt_standard_index_nav_right_photo);
				txtRightPhotoBG.setText("请先登录");
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onClick(View v) {
		// Each title-bar button toggles its own side of the sliding menu: back opens or closes the
		// main menu, and the right image opens or closes the secondary menu.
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
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering before stopping keeps late fixes from reaching the destroyed activity; the
		// search object exists only if a search was ever started.
		client.unRegisterLocationListener(this);
		client.stop();
		if (poiSearch != null) {
			poiSearch.destroy();
		}
	}
	/**
	 * Pull-down only ends the animation. Pull-up sets the loading labels, enlarges the search, and
	 * reruns it when online; when offline it posts code 0 to end the refresh with a network toast.
	 */
	private PullToRefreshBase.OnRefreshListener2<ScrollView> mOnRefreshListener = new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
			mPullRefreshScrollView.onRefreshComplete();
		}
		
		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
			mPullRefreshScrollView.getLoadingLayoutProxy().setRefreshingLabel(
					"正在加载");
			mPullRefreshScrollView.getLoadingLayoutProxy().setPullLabel(
					"上拉加载更多");
			mPullRefreshScrollView.getLoadingLayoutProxy().setReleaseLabel(
					"释放开始加载");
			// Grows before the connectivity check, so an offline pull still enlarges the next
			// search.
			radius += 5000;
			pageNum += 10;
			if (Assistant.IsContectInterNet(BikeActivity.this, false)) {
				setOption();}else{
				handler.sendEmptyMessage(0);
			}
		}
		
	};
}
