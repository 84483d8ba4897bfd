/*
 * Runs the settings screen. It reads stored choices from the "SETTING" preferences into public
 * static flags and labels, toggles push and night mode on tap, and opens sub-screens for read
 * type, font size, font type, feedback, guide, about and privacy. On creation it asks
 * PackageManager, by reflection, for this package's stats; PkgSizeObserver gets the answer on a
 * binder thread and posts the formatted cache size to the UI thread. The version check runs
 * through AppUploadUtil, which reports to the handler as message 100, while message 11 carries
 * recommendation text for a share chooser. onRestart either re-reads the settings or rebuilds the
 * screen if the font type changed.
 */
package com.evnedor.dianbochizhou.setting;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcelable;
import android.os.RemoteException;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.application.MyApplication;
import com.evnedor.dianbochizhou.base.BaseActivity;
import com.evnedor.dianbochizhou.index.LeadActivity;
import com.evnedor.dianbochizhou.service.NewsHttpService;
import com.evnedor.dianbochizhou.util.AppUploadUtil;
import com.evnedor.dianbochizhou.util.Assistant;
import com.evnedor.dianbochizhou.util.CommonTools;
import com.evnedor.dianbochizhou.util.DataCleanManager;
import com.evnedor.dianbochizhou.util.UpdateManager;
import com.evnedor.dianbochizhou.util.WutuSetting;
import com.evnedor.dianbochizhou.view.ZDYProgressDialog;
import com.tencent.android.tpush.XGPushManager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 设置页面
 * 
 */

public class SettingActivityNew extends BaseActivity implements View.OnClickListener {
	private ZDYProgressDialog dialog;
	private AppUploadUtil app;
	private boolean isGetDate;
	public static String WEBVIEW_BACK = "";
	public static String WEBVIEW_TEXT_TITLE = "";
	public static String WEBVIEW_TEXT_TIME = "";
	public static String WEBVIEW_TEXT_CONTEXT = "";

	/**
	 * Public and static, so the value last loaded or toggled here stays readable from other
	 * classes after this screen is gone.
	 */
	public static boolean IS_NIGHT = false; // 是否为夜间模式

	public static int sce = 600;

	/**
	 * Written by PkgSizeObserver on a binder thread and read inside the runnable it posts to the
	 * UI thread.
	 */
	private long cachesize;

	/**
	 * 0 means small, 1 medium, any other value large; initSetting reloads it from preferences with
	 * 1 as the default.
	 */
	public static int FONTSIZE; // 字体大小

	public static boolean IS_PUSH; // 是否开启推送
	public static boolean IS_CLEAN = false;

	private CheckBox mCbNight; // 夜间模式复选框
	private CheckBox mCbPush; // 开启推送复选框
	private TextView mTvFontSize; // 正文字号显示
	private TextView mTvReadType; // 阅读模式显示
	private View mTitleBar; // 标题栏布局
	private View mMain; // 主布局
	private TextView titleContext,cacheNum;
	private TextView setting_type_read,setting_type_fonttype,setting_type_fankui,setting_type_zhiying;
	private TextView setting_type_tuijian,setting_type_push,setting_type_clean,setting_type_guanyu;
	private TextView setting_type_genxin,setting_type_fontsize,setting_type_pingfen,setting_type_night;
	private TextView setting_type_bottom1,setting_type_bottom2,setting_type_bottom3,setting_cacheNum;
	private View rl_setting_read,rl_setting_clean,rl_setting_push,rl_setting_fontsize,rlfankui,rlzhiyin,rlguanyu,rlgengxin,rlpingfen,rlinbottom,rltuijian,rl_setting_night,rl_setting_fonttype;
	private TextView txtVersion;
	private View titleXiahua,v1,v2,v4,settingV1,settingV2,settingV3,settingV4,settingV9,settingV10,settingV11,settingV12,settingV5,settingV7,settingV6,settingV8,Vtype;
	/**
	 * Snapshot of MyApplication.FONTTYPE taken in init; onRestart compares it with the current
	 * value to decide whether to rebuild the screen.
	 */
	int type;
	private SharedPreferences mSp;
	private int color1,color2,color3,color4,color5,color6,color7,color8,color9;
	

	/**
	 * Message 100 carries a Boolean saying whether a newer version exists; message 11 carries the
	 * text to share.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 100:
				dialog.dismissDialog();
				// The cast and unboxing assume msg.obj is a non-null Boolean; anything else throws
				// here.
				boolean f = (Boolean) msg.obj;
				if (f == true) {
					UpdateManager updateManager = new UpdateManager(
							SettingActivityNew.this, AppUploadUtil
									.getVersionModel());
					updateManager.Update("2131427419",
							AppUploadUtil.getVersionModel().getDownLoadUrl());
				} else {

					Toast.makeText(SettingActivityNew.this, "已经是最新的版本", 1000)
							.show();
				}
				break;
			// 推荐好友
			case 11:
				isGetDate = false;
				String json = msg.obj.toString();
				// An empty result falls back to a built-in recommendation that names the app twice
				// through R.string.app_name.
				if (TextUtils.isEmpty(json))
					json = "我的正在使用“"+getString(R.string.app_name) + "”，这是 一款新媒体产品，该产品成熟、稳定、用户体验优良，建议你也安装一下，请到各大应用市场搜索“"
							+ getString(R.string.app_name) + "”下载使用。 ";
				
				String shareJson = json;
				
				Intent mShare = new Intent(Intent.ACTION_SEND);
				mShare.setType("image/*");
				mShare.putExtra(Intent.EXTRA_SUBJECT, "推荐好友");
				mShare.putExtra(Intent.EXTRA_TEXT, shareJson);
				// Starts the chooser as a new task, as the flag requires.
				mShare.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(Intent.createChooser(mShare, "推荐好友"));
				break;

			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_setting);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		init();
	}

	private void init() {
		isGetDate = false;
		settingV1 = findViewById(R.id.settingV1);
		settingV2 = findViewById(R.id.settingV2);
		settingV3 = findViewById(R.id.settingV3);
		settingV4 = findViewById(R.id.settingV4);
		settingV9 = findViewById(R.id.settingV9);
		settingV10 = findViewById(R.id.settingV10);
		settingV11 = findViewById(R.id.settingV11);
		v2 = findViewById(R.id.setting_view2);
		v4 = findViewById(R.id.setting_view4);
		v2.setOnClickListener(this);
		v4.setOnClickListener(this);
		findViewById(R.id.rl_setting_push).setOnClickListener(this);
		findViewById(R.id.rl_setting_clean).setOnClickListener(this);
		findViewById(R.id.rlgengxin).setOnClickListener(this);
		findViewById(R.id.rlfankui).setOnClickListener(this);
		findViewById(R.id.rlzhiyin).setOnClickListener(this);
		findViewById(R.id.rlguanyu).setOnClickListener(this);
		findViewById(R.id.command_return).setOnClickListener(this);
		findViewById(R.id.rlyinsi).setOnClickListener(this);
		findViewById(R.id.rl_setting_read).setOnClickListener(this);
		findViewById(R.id.rl_setting_fontsize).setOnClickListener(this);
		rl_setting_night = findViewById(R.id.rl_setting_night);
		rl_setting_night.setOnClickListener(this);
		mCbNight = (CheckBox) findViewById(R.id.cb_setting_night);
		rl_setting_fonttype = findViewById(R.id.rl_setting_fonttype);
		rl_setting_fonttype.setOnClickListener(this);
		// 控件定义
		titleContext = (TextView) findViewById(R.id.command_title);
		titleContext.setText("设置");
		titleXiahua  = findViewById(R.id.vXiaHua);
		mTvFontSize = (TextView) findViewById(R.id.tv_setting_fontsize);
		mTvReadType = (TextView) findViewById(R.id.tv_setting_readtype);
		mCbPush = (CheckBox) findViewById(R.id.cb_setting_push);
		mTitleBar = findViewById(R.id.title_bar_two);
		mMain = findViewById(R.id.rl_setting_main);

		rl_setting_read       = findViewById(R.id.rl_setting_read);
		rl_setting_clean 	  = findViewById(R.id.rl_setting_clean);  
		rl_setting_push 	  = findViewById(R.id.rl_setting_push);  
		rl_setting_fontsize   = findViewById(R.id.rl_setting_fontsize);   
		rlfankui              = findViewById(R.id.rlfankui); 
		rlzhiyin              = findViewById(R.id.rlzhiyin); 
		rlguanyu              = findViewById(R.id.rlguanyu); 
		rlgengxin             = findViewById(R.id.rlgengxin); 
		rlinbottom            = findViewById(R.id.rlinbottom); 
		
		setting_type_clean    = (TextView) findViewById(R.id.setting_type_clean);
		setting_type_push 	  = (TextView) findViewById(R.id.setting_type_push);
		setting_type_fankui   = (TextView) findViewById(R.id.setting_type_fankui);
		setting_type_zhiying  = (TextView) findViewById(R.id.setting_type_zhiying);
		setting_type_guanyu   = (TextView) findViewById(R.id.setting_type_guanyu);
		setting_type_genxin   = (TextView) findViewById(R.id.setting_type_genxin);
		setting_type_bottom1  = (TextView) findViewById(R.id.setting_type_bottom1);
		setting_type_bottom2  = (TextView) findViewById(R.id.setting_type_bottom2);
		setting_type_bottom3  = (TextView) findViewById(R.id.setting_type_bottom3);
		setting_cacheNum      = (TextView) findViewById(R.id.setting_clean_cacheNum); 
		// Uses the same view id as setting_type_bottom3, so both fields point at one TextView; a
		// null version makes the label read "vnull".
		txtVersion            = (TextView) findViewById(R.id.setting_type_bottom3);
		txtVersion.setText("v"+getVersion());
		
		color1 = Color.parseColor("#ffffff");
		color2 = Color.parseColor("#242424");
		color3 = Color.parseColor("#4d4d4d");
		color4 = Color.parseColor("#f1f1f1");
		color5 = Color.parseColor("#000000");
		color6 = Color.parseColor("#f0f0f0");
		color7 = Color.parseColor("#222222");
		color8 = Color.parseColor("#333333");
		color9 = Color.parseColor("#999999");

		mSp = getSharedPreferences("SETTING", Context.MODE_PRIVATE);
		
		// Recorded before any sub-screen can change the font type, so onRestart can detect the
		// change.
		type = MyApplication.FONTTYPE ;
		
		initSetting();
		// Failures of the reflective size query are printed and swallowed, so init still finishes
		// and the cache label keeps its layout text.
		try {
			queryPacakgeSize("com.evnedor.dianbochizhou");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取缓存数据
	 * 
	 * @param pkgName
	 * @throws Exception
	 */
	public void queryPacakgeSize(String pkgName) throws Exception {
		// A null package name returns without any query, so no size callback arrives.
		if (pkgName != null) {
			PackageManager pm = getPackageManager();
			try {
				// 反射 得到PackageManager 中的getPackageSizeInfo方法
				// 通过调用此方法来获取缓存数据，此方法有两个参数需要传递，一个是包名，一个是callback回调执行类。
				String banben = CommonTools.getPhoneBanben();
				String banben1 = banben; // "9" 起的版本号没有小数点
				String banben2 = null;
				// Takes the major part before the first dot and only one digit after it: "4.4.2"
				// gives "4" and "4", and "4.12" gives "4" and "1".
				if (banben.indexOf(".") != -1) {
					banben1 = banben.substring(0, banben.indexOf("."));
					banben2 = banben.substring(
							banben.indexOf(".") + 1,
							banben.indexOf(".") + 2);
				}
				int x = 0;
				int y = 0;

				// With no minor part, the whole string is parsed as the major number and y stays
				// 0, so "10" gives x=10, y=0.
				if (banben2 == null || "".equals(banben2)) {
					if (banben1 != null && !"".equals(banben1)) {
						x = Integer.parseInt(banben1);
					}
				} else {
					x = Integer.parseInt(banben1);
					y = Integer.parseInt(banben2);
				}

				// 4.2 及以上版本的方法多一个用户 id 参数，8.0 起名为 getPackageSizeInfoAsUser
				if (!(x >= 5 || (x >= 4 && y >= 2))) {
					Method method = pm.getClass().getDeclaredMethod(
							"getPackageSizeInfo",
							new Class[] { String.class, IPackageStatsObserver.class });
					method.invoke(pm, new Object[] { pkgName,
							new PkgSizeObserver() });
				} else {

					Method method2 = pm
							.getClass()
							.getDeclaredMethod(
									Build.VERSION.SDK_INT >= 26 ? "getPackageSizeInfoAsUser" : "getPackageSizeInfo",
									new Class[] { String.class, int.class,
											IPackageStatsObserver.class });

					// The uid divided by 100000 gives the user id: uid 1010123 becomes 10, and uid
					// 10123 becomes 0.
					method2.invoke(pm, new Object[] { pkgName, android.os.Process.myUid()
							/ 100000, new PkgSizeObserver() });
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Rethrown after printing, so the caller sees the failure too; init catches it
				// again.
				throw e;
			}
		}
	}

	/**
	 * As a binder stub it can be handed to PackageManager as the callback; it reaches back into
	 * the activity's fields and runOnUiThread.
	 */
	public class PkgSizeObserver extends IPackageStatsObserver.Stub {
		/***
		 * 回调函数，
		 * 
		 * @param pStats
		 *            ,cacheSize 代表缓存大小，codeSize 代表的是应用包大小，dataSize 代表的是应用的数据大小
		 */
		@SuppressLint("NewApi")
		@Override
		public void onGetStatsCompleted(PackageStats pStats,
				boolean succeeded) throws RemoteException {
			// Sums internal and external cache, so the figure covers both. The result comes on a
			// binder thread, so the label is set on the UI thread.
			cachesize = pStats.cacheSize + pStats.externalCacheSize;
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// The label can only be touched on the UI thread, hence the post.
					setting_cacheNum.setText(formateFileSize(cachesize));
				}
			});
		}

		// byte 转为 KB、MB 等单位
		private String formateFileSize(long size) {
			// Turns a byte count into a readable size in the activity's locale.
			return Formatter.formatFileSize(SettingActivityNew.this, size);
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// 字型改变后重新打开页面
		if(type != MyApplication.FONTTYPE){
			 startActivity(new Intent(this, SettingActivityNew.class));
			 finish();
		}else{
			initSetting();
		}
	}

	/**
	 * 初始化设置
	 */
	private void initSetting() {
		// 0 is image and text, 1 is text only, and any other value shows smart mode.
		if (WutuSetting.getType() == 0) {// 图文
			mTvReadType.setText("图文");
		} else if (WutuSetting.getType() == 1) { // 文本
			mTvReadType.setText("文本");
		} else { // 智能
			mTvReadType.setText("智能");
		}

		// 字号初始化
		FONTSIZE = mSp.getInt("FONTSIZE", 1);
		if (FONTSIZE == 0) { // 小
			mTvFontSize.setText("小");
		} else if (FONTSIZE == 1) { // 中
			mTvFontSize.setText("中");
		} else { // 大
			mTvFontSize.setText("大");
		}

		// 是否开启推送
		IS_PUSH = mSp.getBoolean("IS_PUSH", true);
		mCbPush.setChecked(IS_PUSH);

		// 夜间模式
		IS_NIGHT = mSp.getBoolean("IS_NIGHT", false);
		mCbNight.setChecked(IS_NIGHT);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.command_return:
			finish();
			break;
		case R.id.rl_setting_read: // 阅读模式
			Intent allComment = new Intent(this,
					ActivitySettingReadType.class);
			startActivity(allComment);
			break;
		case R.id.rl_setting_push: // 开启推送
			// The flag, checkbox and stored value are all updated before push registration
			// changes, and commit writes synchronously.
			IS_PUSH = IS_PUSH ? false : true;
			mCbPush.setChecked(IS_PUSH);
			if (IS_PUSH) {
				mSp.edit().putBoolean("IS_PUSH", IS_PUSH).commit();
				XGPushManager.registerPush(getApplicationContext());
			} else {
				mSp.edit().putBoolean("IS_PUSH", IS_PUSH).commit();
				XGPushManager.unregisterPush(getApplicationContext());
			}
			break;
		case R.id.rl_setting_night: // 夜间模式
			// Kept like the push flag; the screens read it when they are created or come back.
			IS_NIGHT = IS_NIGHT ? false : true;
			mCbNight.setChecked(IS_NIGHT);
			mSp.edit().putBoolean("IS_NIGHT", IS_NIGHT).commit();
			break;
		case R.id.rl_setting_fontsize: // 字号
			startActivity(new Intent(this, ActivitySettingFontSize.class));
			break;
		case R.id.rl_setting_fonttype: // 字体
			startActivity(new Intent(this, ActivitySettingFontType.class));
			break;
		case R.id.rl_setting_clean: // 清除缓存
			// The label is set to "0KB" directly instead of querying the package size again.
			DataCleanManager.cleanApplicationData(getApplicationContext());
			Toast.makeText(this, "清除完成！", Toast.LENGTH_LONG).show();
			setting_cacheNum.setText("0KB");
			break;
		case R.id.rlfankui: // 意见反馈
			Intent fankui = new Intent(this, SetFeedback_Activity.class);
			startActivity(fankui);
			break;
		case R.id.rlzhiyin: // 指引
			startActivity(new Intent(this, LeadActivity.class));
			break;
		case R.id.rlguanyu: // 关于
			startActivity(new Intent(this, AboutUsActivity.class));
			break;
		case R.id.rlyinsi: // 隐私
			Intent yinsi = new Intent(this, YinsiActivity.class);
			startActivity(yinsi);
			break;
		case R.id.rlgengxin: // 版本更新
			// The dialog is kept in a field because the handler dismisses it when message 100
			// arrives.
			if (Assistant.IsContectInterNet(this, true)) {
				dialog = new ZDYProgressDialog(this);
				dialog.createDialog("正在检查...");
				dialog.showDialog();
				app = new AppUploadUtil(this, handler);
				app.updateVersion();
			} else {
				Toast.makeText(this, "请检查网络！", 1000).show();
			}
			break;

		}
	}

	/**
	 * 获取推荐好友的分享文案
	 * 
	 * @param mContext
	 *            : 上下文
	 * @param returnTo
	 *            ： 接收结果
	 */
	@SuppressWarnings("unused")
	private void getTuijian(Context mContext, Messenger returnTo) {
		// Asks NewsHttpService for request 5002, passing the Messenger under this class-qualified
		// extra key along with the request URL.
		Intent it = new Intent(mContext, NewsHttpService.class);
		it.putExtra("api", 5002);
		it.putExtra(
				"com.evnedor.dianbochizhou.setting.SettingActivityNew.message",
				returnTo);
		it.putExtra(
				"url",
				"http://app.example:8081//interface/VersionsAPI.ashx?action=GetAbouts&StID=1&AboutsType=5&sign=1");
		mContext.startService(it);
	}

	// 手机默认的分享
	@SuppressWarnings("unused")
	private void share(String sharContent) {  

		Intent it = new Intent(Intent.ACTION_SEND);
		it.setType("text/plain");
		// Lists every activity that handles plain-text ACTION_SEND.
		List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(
				it, 0);
		if (!resInfo.isEmpty()) {
			List<Intent> targetedShareIntents = new ArrayList<Intent>();
			for (ResolveInfo info : resInfo) {
				Intent targeted = new Intent(Intent.ACTION_SEND);
				targeted.setType("image/*");
				String packageName = info.activityInfo.packageName;
				if (packageName.contains("mms")
						|| packageName.contains("com.tencent.mm")
						|| packageName.contains("tencent.mobileqq")
						|| packageName.contains("com.sina.weibo")) {

					targeted.putExtra("android.intent.extra.TEXT", sharContent);
					targeted.setPackage(info.activityInfo.packageName);  
					targeted.setClassName(packageName, info.activityInfo.name);
					targetedShareIntents.add(targeted);
				}
			}

			// The first kept intent becomes the chooser's base, and the others are added as
			// initial intents so they show up beside it.
			Intent chooserIntent = Intent.createChooser(
					targetedShareIntents.remove(0), "推荐给好友");
			if (chooserIntent == null) {
				return;
			}
			chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
					targetedShareIntents.toArray(new Parcelable[] {}));
			try {
				startActivity(chooserIntent);
			} catch (ActivityNotFoundException ex) {
				return;
			}
		}
	}

	// 当前版本号
	public String getVersion() {
		// Returns this package's versionName, or null if the lookup throws.
		try {
			PackageManager manager = this.getPackageManager();
			PackageInfo info = manager.getPackageInfo(this.getPackageName(),
					0);
			String version = info.versionName;
			return version;
		} catch (Exception e) {  
			e.printStackTrace();
			return null;
		}
	}
	

}
