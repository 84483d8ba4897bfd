/*
 * Shows the weather screen for one city and fills in the side menu's user details. onCreate
 * reloads three GBK "name,id" asset lists into static lists, binds the views and, when online,
 * starts the location client and requests weather for city_code with a Messenger that wraps the
 * handler. Message 500 swaps in new data, refreshes the forecast list, fills the text views, picks
 * a background from today's description and closes the loading dialog. A city picked in
 * WeatherAllCityActivity comes back through onActivityResult and triggers another request, while
 * onResume rebuilds the screen when the night or font setting has changed.
 */
package com.evnedor.dianbochizhou.activity.weather;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.application.ExitApplication;
import com.evnedor.dianbochizhou.application.MyApplication;
import com.evnedor.dianbochizhou.base.BaseActivity;
import com.evnedor.dianbochizhou.db.news.UserInfoModel;
import com.evnedor.dianbochizhou.setting.SettingActivityNew;
import com.evnedor.dianbochizhou.util.Assistant;
import com.evnedor.dianbochizhou.view.CircularImage;
import com.evnedor.dianbochizhou.view.NoScrollListView;
import com.evnedor.dianbochizhou.view.ZDYProgressDialog;
import com.evnedor.widget.BaseTextView;
import com.evnedor.widget.DrawerView;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 显示天气界面,注册百度定位
 * 
 */
public class WeatherActivity extends BaseActivity implements View.OnClickListener,
		BDLocationListener {
	private LocationClient client;
	/**
	 * Static, so every instance shares it; start() calls client.start() only while it is false.
	 */
	private static boolean isLocate = false;
	private LinearLayout background;// 背景图
	private TextView city, todaytianqi, chengshi, xiugashijian, wendu, fengli,
			fengxiang, shidu, richushijian, riluoshijian, kongqizhiliang,
			kongqizhiliangcanshu, kongqidengji, pm, jianyi, zhouyan,
			eryanhuadan, xirukeliwu, eryanhualiu, chenlianzhishu,
			chenlianxiangxi, sushiduzhishu, sushiduxiangxi, chuanyizhishu,
			chuanyixiangxi, ganmaozhishu, ganmaoxiangxi, ziwaixianzhishu,
			ziwaixianxiangxi, xichezhishu, xichexiangxi;
	private ImageView back, right;
	private SlidingMenu slidingMenu;
	private NoScrollListView mListView;
	private WeatherAdapter adapter;

	private SeekBar bar;
	/**
	 * These three static lists are filled by the readTxtFile methods and cleared at the start of
	 * onCreate, so building the activity again does not add duplicate entries.
	 */
	public static ArrayList<CityBean> cityBeans = new ArrayList<CityBean>();
	public static List<AnhuiBean> anhuiBeans = new ArrayList<AnhuiBean>();
	public static List<ShengFengBean> shengFengBeans = new ArrayList<ShengFengBean>(); 
	private String city_name;
	private CityBean bean;
	private AnhuiBean bean2;
	private ShengFengBean bean3;
	private ZDYProgressDialog loading;

	/**
	 * The time of the last back press, in milliseconds. Starting at zero means the first press
	 * always shows the toast, since the current time minus 0 is far above 2000.
	 */
	private long exitTime = 0;// 退出程序计时
	private DisplayImageOptions option;
	private TextView txtRightPhotoBG;// 登录用户名
	private CircularImage user_icon;// 用户头像

	private List<WeatherBean> weatherList = new ArrayList<WeatherBean>();
	private List<TianQiBean> tianQiBeans = new ArrayList<TianQiBean>();
	private WeatherBean weatherBean = new WeatherBean();
	/**
	 * The city requested until a picked city or a name match in message 484 replaces it.
	 */
	private String city_code = "101221701";
	private boolean isFirst = true;
	private TextView lvyouzhishumingchen,yuehuizhishumingchen,ziwaixianzhishumingchen,
	sushiduzhishumingchen,xichezhishumingchen,chenlianzhishumingchen,chuanyizhishumingchen,
	yusanzhishumingchen,ganmaozhishumingchen,yundongzhishumingchen,liangsaizhishumingchen
	,lvyouzhishu,yuehuizhishu,yusanzhishu,yundongzhishu,liangsaizhishu,xiugaishijian,dengji
	,yewanfengdengji,yewantianqi,baitianfengdengji,baitiantianqi,yewanfengxiang
	,baitianfengxiang,zuotiandiwen,zuotiangaowen,zuotianshijian;
	
	/**
	 * This and fontType hold the night-mode and font settings as they were when inite ran;
	 * onResume compares them with the current values.
	 */
	private boolean isToNight;
	private int fontType;
	
	
	/**
	 * Runs on the main thread and acts on three message codes: 484 resolves a city name to its
	 * code, 500 brings new weather data and 5 reports no network.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 484:
				// A linear scan in which the last matching name wins. city_name has to be set
				// before this message comes, because equals is called on it.
				for (int i = 0; i < cityBeans.size(); i++) {
					if (city_name.equals(cityBeans.get(i).getName())) {
						city_code = cityBeans.get(i).getId();
					}
				}
				getData();
				break;
			case 500:
				// The "list" extra is a parcelable ArrayList whose first element is itself the
				// List of WeatherBean, hence the unchecked cast. An empty list throws here.
				weatherList = (List<WeatherBean>) msg.getData()
						.getParcelableArrayList("list").get(0);
				weatherBean = weatherList.get(0);
				tianQiBeans = weatherBean.getList();
				adapter.setmList(tianQiBeans);
				adapter.notifyDataSetChanged();
				if (weatherBean != null) {
					setTextView();
				}
				// The dialog is dismissed only when it exists and is showing, so a repeated 500 or
				// a dialog that was never created is not touched.
				if (loading != null) {
					if (loading.getDialog() != null) {
						if (loading.getDialog().isShowing()) {
							loading.dismissDialog();
						}
					}
				}
				break;
			case 5:
				Toast.makeText(getApplicationContext(), "无网络连接", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		};
	};

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_weather);
		initSlidingMenu();// 左右侧导航滑出框
		// The lists are static and outlive the activity, so they are emptied before reading again.
		cityBeans.clear(); anhuiBeans.clear(); shengFengBeans.clear();
		readTxtFile();
		readTxtFile1();//安徽的
		readTxtFile2();
		inite();
		initListener();

	};

	/**
	 * Each line of city.txt is split on commas: the first field becomes the name and the second
	 * the id, so "A,1" gives name "A" and id "1". A line with no comma throws, and the outer catch
	 * ends the read while keeping the lines already added. The stream is closed in finally.
	 */
	private void readTxtFile() {

		try {
			String encoding = "GBK";
			InputStream is = getAssets().open("city.txt");
			try {
			InputStreamReader inputStreamReader = new InputStreamReader(is, encoding);
			BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
			String TXT = null;
			while ((TXT = bufferedReader.readLine()) != null)
			{
				bean=new CityBean();
				String[] cityarr = TXT.toString().split(",");
				bean.setName(cityarr[0]);
				bean.setId(cityarr[1]);
				cityBeans.add(bean);
			}
			} finally {
				is.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
/**
 * Same "name,id" parsing as readTxtFile, but it reads anhui.txt into anhuiBeans.
 */
private void readTxtFile1() {

		
		try {
			String encoding = "GBK";
			InputStream is = getAssets().open("anhui.txt");
			try {
			InputStreamReader inputStreamReader = new InputStreamReader(is, encoding);
			BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
			String TXT = null;
			while ((TXT = bufferedReader.readLine()) != null)
			{
				bean2=new AnhuiBean();
				String[] cityarr = TXT.toString().split(",");
				bean2.setName(cityarr[0]);
				bean2.setId(cityarr[1]);
				anhuiBeans.add(bean2);
			}
			} finally {
				is.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
/**
 * Same "name,id" parsing as readTxtFile, but it reads shenghui.txt into shengFengBeans.
 */
private void readTxtFile2() {

	
	try {
		String encoding = "GBK";
		InputStream is = getAssets().open("shenghui.txt");
		try {
		InputStreamReader inputStreamReader = new InputStreamReader(is, encoding);
		BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
		String TXT = null;
		while ((TXT = bufferedReader.readLine()) != null)
		{
			bean3=new ShengFengBean();
			String[] cityarr = TXT.toString().split(",");
			bean3.setName(cityarr[0]);
			bean3.setId(cityarr[1]);
			shengFengBeans.add(bean3);
		}
		} finally {
			is.close();
		}
	} catch (Exception e) {
		e.printStackTrace();
	}

}
	/**
	 * The sliding menu must already exist, since onCreate calls initSlidingMenu first, because the
	 * user name and avatar views are looked up inside it. The adapter is made in both branches,
	 * and handling message 500 uses it.
	 */
	private void inite() {
		client = new LocationClient(getApplicationContext());
		isToNight=SettingActivityNew.IS_NIGHT;
		fontType=MyApplication.FONTTYPE;
		option = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		txtRightPhotoBG = (BaseTextView) slidingMenu
				.findViewById(R.id.txtRightPhotoBG);
		user_icon = (CircularImage) slidingMenu.findViewById(R.id.user_icon);
		back = (ImageView) findViewById(R.id.title_bar_back);
		right = (ImageView) findViewById(R.id.title_bar_right_img);
		background = (LinearLayout) findViewById(R.id.weather_background);
		city = (TextView) findViewById(R.id.tv_change_city);
		bar = (SeekBar) findViewById(R.id.weather_seekbar);
		// =============================今日气象
		todaytianqi = (TextView) findViewById(R.id.tv_weather_description);
		chengshi = (TextView) findViewById(R.id.tv_city);
		xiugashijian = (TextView) findViewById(R.id.tv_date);
		wendu = (TextView) findViewById(R.id.tv_temperature);
		fengli = (TextView) findViewById(R.id.tv_wind);
		fengxiang = (TextView) findViewById(R.id.tv_temperature_des);
		shidu = (TextView) findViewById(R.id.tv_humidity);
		richushijian = (TextView) findViewById(R.id.tv_sunrise);
		riluoshijian = (TextView) findViewById(R.id.tv_sunset);
		// ===============================空气指数
		kongqizhiliang = (TextView) findViewById(R.id.tv_air_quality);
		kongqizhiliangcanshu = (TextView) findViewById(R.id.zhiliangcanshu);
		kongqidengji = (TextView) findViewById(R.id.kongqidengji);
		pm = (TextView) findViewById(R.id.pmxi);
		jianyi = (TextView) findViewById(R.id.xiaotieshi);
		zhouyan = (TextView) findViewById(R.id.chouyanceng);
		eryanhuadan = (TextView) findViewById(R.id.eryanghuatan);
		xirukeliwu = (TextView) findViewById(R.id.xirukeli);
		eryanhualiu = (TextView) findViewById(R.id.eryanhualiu);
		// ====================生活指数
		mListView = (NoScrollListView) findViewById(R.id.tianqi_xlistview);// 弹出的list

		chenlianzhishu = (TextView) findViewById(R.id.chenlianzhishu);
		chenlianxiangxi = (TextView) findViewById(R.id.chenlianjianyi);

		sushiduzhishu = (TextView) findViewById(R.id.shushiduzhishu);
		sushiduxiangxi = (TextView) findViewById(R.id.shushidujianyi);

		chuanyizhishu = (TextView) findViewById(R.id.chuanyizhishu);
		chuanyixiangxi = (TextView) findViewById(R.id.chuanyijianyi);
		ganmaozhishu = (TextView) findViewById(R.id.ganmaozhishu);
		ganmaoxiangxi = (TextView) findViewById(R.id.ganmaojianyi);

		ziwaixianzhishu = (TextView) findViewById(R.id.ziwaixianzhishu);
		ziwaixianxiangxi = (TextView) findViewById(R.id.ziwaixianjianyi);

		xichezhishu = (TextView) findViewById(R.id.xichezhishu);
		xichexiangxi = (TextView) findViewById(R.id.xichejianyi);
		
		// The seek bar only shows the air-quality value and the list only displays forecasts, so
		// both are disabled for touch.
		bar.setEnabled(false);
		mListView.setEnabled(false);
		// 加载动画
		loading = new ZDYProgressDialog(this);
		loading.createDialog("正在加载...");
		loading.showDialog();
		// When offline, message 5 shows a toast and no location or weather request is made.
		boolean connected = Assistant.IsContectInterNet2(getApplicationContext());
		if (!connected) {
			handler.sendEmptyMessage(5);
			adapter = new WeatherAdapter(getApplicationContext());
			adapter.setmList(tianQiBeans);
			mListView.setAdapter(adapter);
		} else {
			// 注册定位
			client.registerLocationListener(this);
			setClientOption();
			start();
			// This first request uses the default city_code, because no city has been picked yet.
			getData();
			adapter = new WeatherAdapter(getApplicationContext());
			adapter.setmList(tianQiBeans);
			mListView.setAdapter(adapter);
		}
	}

	public void start() {
		if (!isLocate) {
			client.start();
			isLocate = false;
		}
	}

	/**
	 * 设置定位参数
	 */
	private void setClientOption() {
		// GPS is turned on, results use bd09ll coordinates and include the address, and the scan
		// span of 5000 ms asks for a fresh location every five seconds while the client runs.
		LocationClientOption option = new LocationClientOption();
		if (!option.isOpenGps()) {
			// 可选,是否使用gps
			option.setOpenGps(true);
		}
		option.setCoorType("bd09ll"); // 可选，默认gcj02，设置返回的定位结果坐标系，如果配合百度地图使用，建议设置为bd09ll;
		option.setIsNeedAddress(true);// 可选，设置是否需要地址信息，默认不需要
		option.setScanSpan(5000);
		client.setLocOption(option);
	}

	/**
	 * 设置TextView显示
	 */
	private void setTextView() {
		// tianQiBeans must hold at least one entry, because index 0 supplies today's description,
		// date, temperature range and wind direction.
		todaytianqi.setText(tianQiBeans.get(0).getWenlaitianqi());
		kongqidengji.setText(weatherBean.getDengji());
		pm.setText(weatherBean.getPm());
		jianyi.setText(weatherBean.getJianyi());

		zhouyan.setText(weatherBean.getZhouyan());
		eryanhuadan.setText(weatherBean.getEryanhuadan());
		xirukeliwu.setText(weatherBean.getXirukeliwu());
		eryanhualiu.setText(weatherBean.getEryanhualiu());

		chenlianzhishu.setText(weatherBean.getChenlianzhishu());
		chenlianxiangxi.setText(weatherBean.getChenlianxiangxi());

		sushiduzhishu.setText(weatherBean.getSushiduzhishu());
		sushiduxiangxi.setText(weatherBean.getSushiduxiangxi());

		chuanyizhishu.setText(weatherBean.getChuanyizhishu());
		chuanyixiangxi.setText(weatherBean.getChuanyixiangxi());

		ganmaozhishu.setText(weatherBean.getGanmaozhishu());
		ganmaoxiangxi.setText(weatherBean.getGanmaoxiangxi());

		ziwaixianzhishu.setText(weatherBean.getZiwaixianzhishu());
		ziwaixianxiangxi.setText(weatherBean.getZiwaixianxiangxi());

		xichezhishu.setText(weatherBean.getXichezhishu());
		xichexiangxi.setText(weatherBean.getXichexiangxi());

		kongqizhiliangcanshu.setText(weatherBean.getKongqizhiliang());
		// The air-quality value is also moved onto the seek bar. A value that is not an integer
		// leaves the bar unchanged, and the text above still shows the raw string.
		try {
			bar.setProgress(Integer.parseInt(weatherBean.getKongqizhiliang()));
		} catch (NumberFormatException e1) {
			e1.printStackTrace();
		}

		//=============================================今日天气
		xiugashijian.setText(tianQiBeans.get(0).getWeilairiqi()
				+ "\t\t\t\t" + tianQiBeans.get(0).getWeilaizhouji());
		wendu.setText(weatherBean.getWendu()+"°");
		fengli.setText("风力\n"+weatherBean.getFengli() );
		fengxiang.setText(tianQiBeans.get(0)
				.getWeilaiwenduqujian()
				+ "\t\t\t" + tianQiBeans.get(0).getWenlaifengxiang());
		shidu.setText("湿度\n"+weatherBean.getShidu());
		richushijian.setText("日出\n"+weatherBean.getRichushijian());
		riluoshijian.setText("日落\n"+weatherBean.getRiluoshijian());
		
		//=============================================空气指数
		kongqizhiliang.setText("空气质量:\t\t"+weatherBean.getKongqizhiliang()+"\t"+weatherBean.getDengji());
		//==================================================城市
		chengshi.setText(weatherBean.getChengshi());
		//====================================================设置背景
		jieWeather(tianQiBeans.get(0).getWenlaitianqi());

	}
	/**
	 * For a changing forecast such as "晴转多云", "转" is found at index 1, so the background follows
	 * the first part, "晴". A string that has no "转", or has it only at index 0, is passed through
	 * whole.
	 */
	private void jieWeather(String weather) {
		if (weather.indexOf("转") > 0) {
			String[] pic = weather.split("转");
			String picWeather = pic[0];
			getWetherBackPic(picWeather);
		}else {
			getWetherBackPic(weather);
		}
	}
	
	/** 获取背景图*/
	private void getWetherBackPic(String weather) {
		// A description that matches none of these branches leaves the current background as it
		// is.
		if ("大雨".equals(weather)) {
			background.setBackgroundResource(R.drawable.dayu);
		} else if ("阵雨".equals(weather)) {
			background.setBackgroundResource(R.drawable.dayu);
		} else if ("雷阵雨".equals(weather)) {
			background.setBackgroundResource(R.drawable.leidian);
		} else if ("雷阵雨有冰雹".equals(weather)) {
			background.setBackgroundResource(R.drawable.leidian);
		} else if ("雨夹雪".equals(weather)) {
			background.setBackgroundResource(R.drawable.xuetian);
		} else if ("中雨".equals(weather)) {
			background.setBackgroundResource(R.drawable.dayu);
		} else if ("暴雨".equals(weather)) {
			background.setBackgroundResource(R.drawable.dayu);
		} else if ("大暴雨".equals(weather)) {
			background.setBackgroundResource(R.drawable.dayu);
		} else if ("特大暴雨".equals(weather)) {
			background.setBackgroundResource(R.drawable.dayu);
		} else if ("冻雨".equals(weather)) {
			background.setBackgroundResource(R.drawable.dayu);
		} else if ("多云".equals(weather)) {
			background.setBackgroundResource(R.drawable.duoyun);
		} else if ("雷电".equals(weather)) {
			background.setBackgroundResource(R.drawable.leidian);
		} else if ("晴".equals(weather)) {
			background.setBackgroundResource(R.drawable.qingtian);
		} else if ("雾".equals(weather)) {
			background.setBackgroundResource(R.drawable.wumai);
		} else if ("雾霾".equals(weather)) {
			background.setBackgroundResource(R.drawable.wumai);
		} else if ("沙尘暴".equals(weather)) {
			background.setBackgroundResource(R.drawable.wumai);
		} else if ("浮尘".equals(weather)) {
			background.setBackgroundResource(R.drawable.wumai);
		}
		else if ("扬沙".equals(weather)) {
			background.setBackgroundResource(R.drawable.wumai);
		} else if ("强沙尘暴".equals(weather)) {
			background.setBackgroundResource(R.drawable.wumai);
		} else if ("小雨".equals(weather)) {
			background.setBackgroundResource(R.drawable.xiaoyu);
		} else if ("阵雪".equals(weather)) {
			background.setBackgroundResource(R.drawable.xuetian);
		}  else if ("小雪".equals(weather)) {
			background.setBackgroundResource(R.drawable.xuetian);
		} else if ("中雪".equals(weather)) {
			background.setBackgroundResource(R.drawable.xuetian);
		}  else if ("大雪".equals(weather)) {
			background.setBackgroundResource(R.drawable.xuetian);
		} else if ("暴雪".equals(weather)) {
			background.setBackgroundResource(R.drawable.xuetian);
		} else if ("阴".equals(weather)) {
			background.setBackgroundResource(R.drawable.yintian);
		}
	}

	/**
	 * The city code is appended as the CityID query value. The request gets a Messenger wrapping
	 * the handler, whose case 500 consumes the returned list.
	 */
	private void getData() {
		String URL = "http://api.example:8081/Interface/WeatherApi.ashx?action=Weather&CityID="
				+ city_code;
		getAllWeather(getApplicationContext(), URL, new Messenger(handler));
	}

	// =======================百度定位========================

	@Override
	public void onReceiveLocation(BDLocation location) {
	}

	// =================================================================

	private void initListener() {
		// The menu toggles and the city picker all go through onClick.
		back.setOnClickListener(this);
		right.setOnClickListener(this);
		city.setOnClickListener(this);
	}

	/**
	 * 初始化SlidingMenu
	 */
	protected void initSlidingMenu() {
		// DrawerView builds the left and secondary menus. inite looks up the user name and avatar
		// inside the result.
		slidingMenu = new DrawerView(this).initSlidingMenu();
	}

	@Override
	public void onClick(View v) {
		// The back icon toggles the left menu and the right icon toggles the secondary menu; both
		// close back to the content when their menu is open.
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
		case R.id.tv_change_city:// 切换城市
			Intent intent = new Intent(getApplicationContext(),
					WeatherAllCityActivity.class);
			// Request code 101, although onActivityResult does not check the code.
			startActivityForResult(intent, 101);
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result that carries data triggers a refresh, whatever the request or result code. If
		// the "code" extra is missing, city_code becomes null and the request is sent with that
		// value.
		if (data != null) {
			city_code = null;
			city_code = data.getStringExtra("code");
			loading.showDialog();
			getData();
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// If night mode or the font type changed while the activity was away, a fresh instance is
		// started so it picks up the new style. This one then finishes, although the rest of this
		// method still runs.
		if(isToNight!=SettingActivityNew.IS_NIGHT || fontType!=MyApplication.FONTTYPE){
			Intent intent=new Intent(WeatherActivity.this,WeatherActivity.class);
			startActivity(intent);
			WeatherActivity.this.finish();
		}
		try {
			// Any exception in this block, such as a null user icon path, is caught below and
			// falls back to the default avatar.
			UserInfoModel user = Assistant.getUserInfoByOrm(this);
			if (user != null) {// 如果不为空
				if (txtRightPhotoBG != null) {
					if (user.getUserNickName() != null
							&& !"".equals(user.getUserNickName())) {
						txtRightPhotoBG.setText(user.getUserNickName());
					} else {
						// A user without a nickname is shown as the user name with its last three
						// characters replaced by "****". For example, "abcdefgh" becomes
						// "abcde****". A name shorter than three characters becomes "****".
						txtRightPhotoBG
								.setText(user
										.getUserName()
										.substring(
												0,
												Math.max(0, user.getUserName().length() - 3))
										+ "****");
					}
					// 头像
					String src = user.getUserIcon();
					if (src.indexOf("http") != src.lastIndexOf("http")) {
						src = src.substring(src.lastIndexOf("http"));
					} else if (src.indexOf("http") == -1) {
						src = "http://api.example:8081/" + src;
					}

					// 头像显示
					DisplayImageOptions options = new DisplayImageOptions.Builder()
							.cacheInMemory(true)
							.cacheOnDisc(true)
							.imageScaleType(ImageScaleType.NONE)
							.bitmapConfig(Bitmap.Config.RGB_565)
							.showImageOnLoading(
									R.drawable.dt_standard_index_nav_right_photo)
							.showImageForEmptyUri(
									R.drawable.dt_standard_index_nav_right_photo)
							.showImageOnFail(
									R.drawable.dt_standard_index_nav_right_photo)
							.build();
					// The avatar is decoded at 90 by 90 and shown only through the callbacks
					// below, because loadImage is not given a target view.
					ImageSize mImageSize = new ImageSize(90, 90);
					ImageLoader.getInstance().loadImage(src, mImageSize, options,
							new SimpleImageLoadingListener() {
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
									// On failure the default avatar is shown scaled with
									// FIT_CENTER.
									user_icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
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
					txtRightPhotoBG.setText(user.getUserName());// 设置用名户
				}
			} else {
				// With no stored user, the menu shows the default avatar and asks the user to log
				// in.
				user_icon.setImageResource(R.drawable.dt_standard_index_nav_right_photo);
				txtRightPhotoBG.setText("请先登录");
			}
		} catch (Exception e) {
			e.printStackTrace();
			// user_icon is checked here because the exception may have come before the views were
			// bound.
			if (user_icon != null) {
				user_icon.setImageResource(R.drawable.dt_standard_index_nav_right_photo);
			}
		}
	}

	@Override
	protected void onDestroy() {
		// The listener is removed and the client stopped before super.onDestroy, so location
		// callbacks stop reaching a destroyed activity.
		if (client != null) {
			client.unRegisterLocationListener(this);
			client.stop();
		}
		super.onDestroy();
	}

	// =================================================================================================================================
	// 双击退出程序
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Each back press opens the left menu. A second press within 2000 ms exits the whole
		// application. For example, a press at 10000 with exitTime 0 shows the toast and stores
		// 10000; a press at 11500 gives 1500, which is within 2000, so the app exits.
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
			// The event is consumed, so back never finishes this activity directly.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	};

}
