/*
 * Base activity for the app's screens. On creation it applies the day or night theme from a static
 * flag, locks portrait, records the screen size and registers with the application's activity
 * list, and resume and pause are reported to an analytics agent. Its request methods each wrap one
 * remote call as an explicit Intent to a background HTTP service. That Intent carries an integer
 * "api" code, the caller's Messenger under a screen-specific key, the URL and named string
 * parameters. A lazily opened OrmLite helper is released in onDestroy, and onStart may lay a
 * one-time guide image over the content view.
 */
package com.evnedor.dianbochizhou.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Messenger;
import android.support.v4.app.FragmentActivity;
import android.view.Display;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.application.ExitApplication;
import com.evnedor.dianbochizhou.service.ADHttpService;
import com.evnedor.dianbochizhou.service.HttpService;
import com.evnedor.dianbochizhou.service.NewsHttpService;
import com.evnedor.dianbochizhou.service.UserCenterHttpService;
import com.evnedor.dianbochizhou.setting.SettingActivityNew;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.umeng.analytics.MobclickAgent;

public class BaseFragmentActivity extends FragmentActivity {

	private int screenHeight;
	private int screenWidth;
	/*
	 * 闪烁动画
	 */
	Animation shake;
//增加数据库的支持
public DataHelper dataHelper;

/**
 * Opens the OrmLite helper on the first call and reuses it afterwards; OpenHelperManager counts
 * these acquisitions, so onDestroy releases it once, and only when this method actually obtained
 * one.
 */
public DataHelper getHelper() {
	if(dataHelper==null){
		dataHelper = OpenHelperManager.getHelper(this, DataHelper.class);
		}
    return dataHelper;
}
	
	
	/*
	 * 获取视频的详细信息
	 */
	public void get_video_detail(Context context, String url, String ID,
			Messenger messenger) {
		// Every request method follows this shape: the target service class, the numeric "api"
		// code and the Messenger key together select the operation, and the call returns right
		// after startService with no result here.
		Intent intent = new Intent(context, HttpService.class);
		intent.putExtra("api", 11);
		intent.putExtra("com.evnedor.dianbochizhou.setting.VideoDetail.message", messenger);
		intent.putExtra("url", url);
		intent.putExtra("ID", ID);
		context.startService(intent);
	}

	public void get_photos_tuji(Context context, String url, String PhotosID,
			String gr, Messenger messenger) {
		Intent intent = new Intent(context, UserCenterHttpService.class);
		// gr is sent under the key "sign"; the service reads extras by these exact, case-sensitive
		// names.
		intent.putExtra("api", 15);
		intent.putExtra("com.evnedor.dianbochizhou.PhotosTuji.message", messenger);
		intent.putExtra("url", url);
		intent.putExtra("PhotosID", PhotosID);
		intent.putExtra("sign", gr);
		context.startService(intent);
	}

	/*
	 * 获取新闻内容详情
	 */
	public void get_new_detail(Context context, String url, String guid,
			String sign, Messenger messenger) {
		Intent intent = new Intent(context, NewsHttpService.class);
		intent.putExtra("api", 2);
		intent.putExtra("com.evnedor.dianbochizhou.activity.news.NewsDetailActivity.message", messenger);
		intent.putExtra("url", url);
		intent.putExtra("guid", guid);
		intent.putExtra("sign", sign);
		context.startService(intent);
	}

	/*
	 * 获取视频频道
	 */
	public void get_video_channe(Context context, String url, String stid,
			String stidpartend, Messenger messenger) {
		Intent intent = new Intent(context, HttpService.class);
		// api codes are only distinct within one service: 9 goes to HttpService here, while 5 is
		// used both for the user center service and for the news service.
		intent.putExtra("api", 9);
		intent.putExtra("com.evnedor.dianbochizhou.setting.VideoChanne.message", messenger);
		intent.putExtra("url", url);
		// stidpartend travels as "ParentID", and the capitalised "StID" key differs from the
		// "stID" and "stid" spellings used by other requests; Bundle keys must match exactly.
		intent.putExtra("StID", stid);
		intent.putExtra("ParentID", stidpartend);
		context.startService(intent);
	}

	/*
	 * 用户登录
	 */
	public void user_login(Context context, String url, String stid,
			String userName, String userPassWord, Messenger messenger) {
		Intent intent = new Intent(context, UserCenterHttpService.class);
		intent.putExtra("api", 7);
		intent.putExtra("com.evnedor.dianbochizhou.setting.UserLogin.message", messenger);
		intent.putExtra("url", url);
		intent.putExtra("StID", stid);
		intent.putExtra("UserName", userName);
		intent.putExtra("UserPassWord", userPassWord);
		context.startService(intent);
	}

	/**
	 * 删除个人收藏
	 */
	public void del_user_collects(Context context, String url, String id,
			Messenger messenger) {
		Intent intent = new Intent(context, UserCenterHttpService.class);
		// 1.参数
		intent.putExtra("url", url);
		// 2.api是哪个
		intent.putExtra("api", 13);
		intent.putExtra("com.evnedor.dianbochizhou.userDelCollects.message", messenger);

		// The favourite is identified by id alone; unlike add_user_collects, no user GUID or name
		// is attached.
		intent.putExtra("ID", id);
		context.startService(intent);
	}

	/**
	 * 新增个人收藏
	 */

	public void add_user_collects(Context context, String url,
			String dataType, String stID, String dataID, String userGuid,
			String username, Messenger messenger) {
		Intent intent = new Intent(context, UserCenterHttpService.class);
		// 1.参数
		intent.putExtra("url", url);
		// 2.api是哪个
		intent.putExtra("api", 12);
		intent.putExtra("com.evnedor.dianbochizhou.userCollects.message", messenger);
		// dataType and dataID become CollectType and CollectID, and stID is sent as lowercase
		// "stid".
		intent.putExtra("CollectType", dataType);
		intent.putExtra("stid", stID);
		intent.putExtra("CollectID", dataID);
		intent.putExtra("UserGUID", userGuid);
		intent.putExtra("userName", username);
		context.startService(intent);

	}

	/*
	 * 获取新闻栏目
	 */
	public void get_news_lanmu(Context context, String url, String stid,
			String pid, String gr, Messenger messenger) {
		Intent intent = new Intent(context, NewsHttpService.class);
		intent.putExtra("api", 1);
		intent.putExtra("com.evnedor.dianbochizhou.news.lanmu.message", messenger);
		intent.putExtra("stID", stid);
		intent.putExtra("parentID", pid);
		intent.putExtra("sign", gr);
		intent.putExtra("url", url);
		context.startService(intent);
	}

	/*
	 * 获取新闻父栏目
	 */
	public void get_news_parent_lanmu(Context context, String url,
			String stID, String PID, String Sign, Messenger messenger) {
		Intent intent = new Intent(context, NewsHttpService.class);
		// 333 is the NewsHttpService code for parent columns, distinct from 1 in get_news_lanmu,
		// even though both send stID, parentID and sign.
		intent.putExtra("api", 333);
		intent.putExtra("com.evnedor.dianbochizhou.activity.newsPARENTRT.news_activity.message",
				messenger);
		intent.putExtra("url", url);
		intent.putExtra("stID", stID);
		intent.putExtra("parentID", PID);
		intent.putExtra("sign", Sign);
		context.startService(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
		// IS_NIGHT is read once per creation, so changing it only affects activities created
		// afterwards; the theme is set before a subclass inflates its layout after super.onCreate.
		if (SettingActivityNew.IS_NIGHT == true) {
			this.setTheme(R.style.NightTheme);
		} else {
			this.setTheme(R.style.AppTheme);
		}
		// Every subclass is pinned to portrait.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// 得到屏幕尺寸
		Display display = getWindowManager().getDefaultDisplay();
		// Sizes are in pixels, as reported by the default display at creation time.
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
				// Adds this activity to the list kept by the ExitApplication singleton.
				ExitApplication.getInstance().addActivity(this);
	}

	/**
	 * 用户中心
	 * 
	 * @param context
	 * @param userGuid
	 * @param url
	 * @param messenger
	 */
	public void user_center(Context context, String userGuid, String url,
			Messenger messenger) {
		Intent intent = new Intent(context, UserCenterHttpService.class);
		intent.putExtra("api", 5);
		intent.putExtra("com.evnedor.dianbochizhou.setting.UserCenterModel.message", messenger);
		intent.putExtra("UserGUID", userGuid);
		intent.putExtra("url", url);
		context.startService(intent);
	}

	/**
	 * 修改个人信息
	 * 
	 * @param context
	 * @param userid
	 * @param url
	 * @param guid
	 * @param messenger
	 */
	public void user_modify(Context context, String userid, String url,
			String guid, String userAddress, String userEmail,
			String userZipPost, String userPhone, String userNickName,
			String userRealName, Messenger messenger) {
		Intent intent = new Intent(context, UserCenterHttpService.class);
		intent.putExtra("api", 6);
		intent.putExtra("com.evnedor.dianbochizhou.setting.UserModify.message", messenger);
		// guid is sent as "UserGUID" and userid separately as "userid"; the profile fields use
		// capitalised key names.
		intent.putExtra("UserGUID", guid);
		intent.putExtra("url", url);
		intent.putExtra("UserAddress", userAddress);
		intent.putExtra("UserEmail", userEmail);
		intent.putExtra("UserRealName", userRealName);
		intent.putExtra("UserNickName", userNickName);
		intent.putExtra("UserPhone", userPhone);
		intent.putExtra("UserZipPost", userZipPost);
		intent.putExtra("userid", userid);
		context.startService(intent);
	}

	/**
	 * 修改密码
	 * 
	 * @param context
	 * @param url
	 * @param userGuid
	 * @param messenger
	 */
	public void user_modify_pwd(Context context, String url, String userGuid,
			String userOldPassWord, String userNewPassWord, Messenger messenger) {
		Intent intent = new Intent(context, UserCenterHttpService.class);
		intent.putExtra("api", 8);
		intent.putExtra("com.evnedor.dianbochizhou.setting.UserModifyPwd.message", messenger);
		intent.putExtra("UserGUID", userGuid);
		intent.putExtra("url", url);
		intent.putExtra("UserOldPassWord", userOldPassWord);
		intent.putExtra("UserNewPassWord", userNewPassWord);
		context.startService(intent);
	}

	/**
	 * 用户注册
	 * 
	 * @param context
	 * @param registerUrl
	 * @param messenger
	 */
	public void user_register(Context context, String registerUrl,
			String userPass, String userZip, String userName,
			String userRealName, String userNickName, String userStid,
			String userEmail, String userAddress, String userPhone,
			Messenger messenger) {
		Intent intent = new Intent(context, UserCenterHttpService.class);
		// Registration keys mix styles: "UserPassWord" and "stID" differ from the lower-camel
		// names of the other fields, and userZip goes out as "userZipPost".
		intent.putExtra("api", 4);
		intent.putExtra("com.evnedor.dianbochizhou.setting.RegisterActivity.message", messenger);
		intent.putExtra("url", registerUrl);
		intent.putExtra("UserPassWord", userPass);
		intent.putExtra("userZipPost", userZip);
		intent.putExtra("userName", userName);
		intent.putExtra("userRealName", userRealName);
		intent.putExtra("userNickName", userNickName);
		intent.putExtra("stID", userStid);
		intent.putExtra("userEmail", userEmail);
		intent.putExtra("userAddress", userAddress);
		intent.putExtra("userPhone", userPhone);
		context.startService(intent);
	}

	/**
	 * 获取频道列表
	 * 
	 * @param context
	 * @param channelUrl
	 * @param param
	 * @param stID
	 * @param messenger
	 */
	public void get_channel_list(Context context, String channelUrl,
			String param, String stID, Messenger messenger) {
		Intent intent = new Intent(context, NewsHttpService.class);
		// Here 5 is a NewsHttpService code, and param is sent as "parentID".
		intent.putExtra("api", 5);
		intent.putExtra("com.evnedor.dianbochizhou.channel.list.message", messenger);
		intent.putExtra("url", channelUrl);
		intent.putExtra("parentID", param);
		intent.putExtra("StID", stID);
		context.startService(intent);
	}


	

	/**
	 * 发表评论
	 * 
	 * @param context
	 * @param url
	 * @param messenger
	 */
	public void send_user_pinglun(Context context, String url,
			Messenger messenger) {
		Intent intent = new Intent(context, UserCenterHttpService.class);
		// Only the URL is sent, so any comment text has to be carried inside it.
		intent.putExtra("api", 104);
		intent.putExtra("com.evnedor.test.TestNewsDetailActivity.message",
				messenger);
		intent.putExtra("url", url);
		context.startService(intent);

	}

	

	

	

	/**
	 * 获取文章列表
	 * 
	 * @param context
	 * @param url
	 * @param num
	 * @param chid
	 * @param sign
	 * @param str
	 * @param state
	 * @param messenger
	 */
	public void get_new_list(Context context, String url, String num,
			String chid, String sign, String str,
			String state, Messenger messenger) {
		Intent intent = new Intent(context, NewsHttpService.class);
		intent.putExtra("api", 3);
		intent.putExtra("com.evnedor.dianbochizhou.activity.news.news_activity.message", messenger);
		intent.putExtra("state", state);
		intent.putExtra("url", url);
		// An empty state selects the plain list: num, chid and sign go to top, chid and sign. Any
		// other state shifts the parameters: chid is sent as "dtop", sign as "chid" and str as
		// "sign". With state "1", chid "20", sign "5" and str "x", the extras are top=num,
		// dtop=20, chid=5 and sign=x. A null state takes the else branch, because "".equals(null)
		// is false.
		if ("".equals(state)) {

			intent.putExtra("top", num);
			intent.putExtra("chid", chid);
			intent.putExtra("sign", sign);
		} else {
			intent.putExtra("top", num);
			intent.putExtra("dtop", chid);
			intent.putExtra("chid", sign);
			intent.putExtra("sign", str);
		}

		context.startService(intent);

	}

	/**
	 * 获取广告更换
	 * 
	 * @param context
	 * @param url
	 * @param Own
	 * @param ID
	 * @param TypeTt
	 * @param GT
	 * @param messenger
	 */
	public void get_ad_compare(Context context, String url, String Own,
			String ID, String TypeTt, String GT, Messenger messenger) {
		Intent intent = new Intent(context, ADHttpService.class);
		// Parameters are renamed on the way: Own becomes StID, ID becomes ChID, TypeTt becomes
		// ADType and GT becomes sign.
		intent.putExtra("api", 1001);
		intent.putExtra("com.evnedor.dianbochizhou.ad.compare.message", messenger);
		intent.putExtra("url", url);
		intent.putExtra("ADType", TypeTt);
		intent.putExtra("StID", Own);
		intent.putExtra("ChID", ID);
		intent.putExtra("sign", GT);
		context.startService(intent);

	}

	/**
	 * 点击了广告后与服务器的交互
	 * 
	 * @param context
	 * @param url
	 * @param opType
	 * @param opId
	 * @param opName
	 * @param userGuid
	 * @param device
	 * @param system
	 * @param resolution
	 * @param network
	 * @param carrierOperator
	 * @param stID
	 * @param sign
	 * @param messenger
	 */
	public void get_ad_click(Context context, String url, String opType,
			String opId, String opName, String userGuid, String device,
			String system, String resolution, String network,
			String carrierOperator, String stID, String sign, Messenger messenger) {
		Intent intent = new Intent(context, ADHttpService.class);
		// Reports an ad tap with the device, system, resolution, network and carrier strings
		// supplied by the caller; none of them is gathered here.
		intent.putExtra("api", 1002);
		intent.putExtra("com.evnedor.dianbochizhou.ad.click.message", messenger);
		intent.putExtra("url", url);
		intent.putExtra("OPType", opType);
		intent.putExtra("OPID", opId);
		intent.putExtra("OPName", opName);
		intent.putExtra("UserGUID", userGuid);
		intent.putExtra("Device", device);
		intent.putExtra("System", system);
		intent.putExtra("Resolution", resolution);
		intent.putExtra("Network", network);
		intent.putExtra("CarrierOperator", carrierOperator);
		intent.putExtra("StID", stID);
		intent.putExtra("sign", sign);
		context.startService(intent);
	}

	/**
	 * 从网络上获取广告列表
	 * 
	 * @param context
	 * @param url
	 * @param stID
	 * @param chid
	 * @param adType
	 * @param adFor
	 * @param isIndexAD
	 * @param sign
	 * @param messenger
	 */
	public void get_ad_list(Context context, String url, String stID, String chid,
			String adType, String adFor, String isIndexAD, String sign,
			Messenger messenger) {
		Intent intent = new Intent(context, ADHttpService.class);
		// The three ad requests share ADHttpService and are told apart only by the codes 1000,
		// 1001 and 1002.
		intent.putExtra("api", 1000);
		intent.putExtra("com.evnedor.dianbochizhou.ad.list.message", messenger);
		intent.putExtra("url", url);
		intent.putExtra("ADType", adType);
		intent.putExtra("ADFor", adFor);
		intent.putExtra("Chid", chid);
		intent.putExtra("IsIndexAD", isIndexAD);
		intent.putExtra("sign", sign);
		intent.putExtra("StID", stID);
		context.startService(intent);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with onPause, so the analytics agent sees each period in which the activity is in
		// the foreground.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases only when getHelper ran, and clears the field so a later getHelper acquires
		// afresh instead of reusing a released helper.
		if (dataHelper != null) {
			OpenHelperManager.releaseHelper();
			dataHelper = null;
		}
	}
	
	 /**
	  * Drawable for the guide overlay; 0 means no overlay is shown.
	  */
	 private int guideResourceId = 0;

	 /**
	  * Set once the overlay is added and never reset, so repeated onStart calls on the same
	  * instance add it at most once.
	  */
	 private boolean guideImageAdded = false;

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start; the overlay is added once and stays until it has been tapped.
		addGuideImage();
	}
	
	/**
	 * Adds the guide only when the layout has a view with id my_content_view and MyPreferences has
	 * no guided flag for this concrete class name, so each subclass is guided separately.
	 */
	public void addGuideImage() {
		//活動引導
		View contentView = this.getWindow().getDecorView().findViewById(R.id.my_content_view);
		if (contentView != null) {
			if (!MyPreferences.activityIsGuided(this, this.getClass().getName())) {
				ViewParent parent = contentView.getParent();

				// When the content view's direct parent is not a FrameLayout, the search jumps
				// three levels up; if that ancestor is not a FrameLayout either, nothing is added.
				if (!FrameLayout.class.isInstance(parent))
					parent = contentView.getParent().getParent().getParent();

				if (FrameLayout.class.isInstance(parent)) {
					final FrameLayout frameLayout = (FrameLayout) parent;
					if (guideResourceId != 0 && !guideImageAdded) {
						final ImageView guideImage = new ImageView(this);
						// A full-size FIT_XY image stretched over the whole frame, added last so
						// it draws above the existing children.
						FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
						guideImage.setLayoutParams(layoutParams);
						guideImage.setScaleType(ImageView.ScaleType.FIT_XY);
						guideImage.setImageResource(guideResourceId);
						guideImage.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								// A tap removes the overlay and stores the guided flag under the
								// same class name, so later checks skip this screen.
								frameLayout.removeView(guideImage);
								MyPreferences.setIsGuided(getApplicationContext(), BaseFragmentActivity.this.getClass().getName());
							}
						});
						frameLayout.addView(guideImage);
						guideImageAdded = true;
					}
				} 
			}
		}
	}
	
	/**
	 * Must be set before onStart runs, or addGuideImage called again afterwards, since with 0
	 * nothing is shown.
	 */
	protected void setGuideResId(int resId) {
		guideResourceId = resId;
	}
	
}
