/*
 * Base Android activity whose subclasses inherit its setup: on creation it picks the day or night
 * theme, locks portrait orientation, acquires a cached ORMLite database helper and registers
 * itself with the ExitApplication singleton, and on destroy it releases that helper. Resume and
 * pause report page starts and ends to Umeng analytics under the runtime class name. Most methods
 * are request builders that each pack a numeric "api" code, usually an endpoint URL, request
 * fields and often a reply Messenger into an Intent, then hand it to one of several service
 * classes with startService. Every builder returns void, so a result can only come back through
 * the Messenger it was given. A recursive helper also walks the window's view tree and applies a
 * font file to each text view it finds.
 */
package com.evnedor.dianbochizhou.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Messenger;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.acivity.caipiao.CaiPiaoService;
import com.evnedor.dianbochizhou.activity.livevideo.LivesService;
import com.evnedor.dianbochizhou.activity.weather.WeatherService;
import com.evnedor.dianbochizhou.application.ExitApplication;
import com.evnedor.dianbochizhou.service.ADHttpService;
import com.evnedor.dianbochizhou.service.ActiveHttpService;
import com.evnedor.dianbochizhou.service.BaoLiaoHttpService;
import com.evnedor.dianbochizhou.service.DianBoService;
import com.evnedor.dianbochizhou.service.HttpService;
import com.evnedor.dianbochizhou.service.MyGiftService;
import com.evnedor.dianbochizhou.service.NewsHttpService;
import com.evnedor.dianbochizhou.service.StartPageHttpService;
import com.evnedor.dianbochizhou.service.UserCenterHttpService;
import com.evnedor.dianbochizhou.service.UserReadTimeService;
import com.evnedor.dianbochizhou.service.WenZhengHttpService;
import com.evnedor.dianbochizhou.setting.SettingActivityNew;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Apart from getAllChildViews, the methods below use only the Context argument they are given,
 * never this, both to build the Intent and to call startService, so any Context can launch these
 * requests through an instance.
 */
public class BaseActivity extends Activity {

	/**
	 * Holds the helper taken from OpenHelperManager. It is null before the first getHelper call
	 * and again after onDestroy, and getHelper is the only method here that fills it. It is
	 * public, so direct reads elsewhere see null outside that window.
	 */
	public DataHelper dataHelper = null;
	// 屏幕的宽度
	private int screenWidth;
	// 动画
	Animation shake;

	/**
	 * Lazily acquires the helper once per activity instance. OpenHelperManager keeps a usage count
	 * shared by all callers, so caching the reference here means repeated getHelper calls add one
	 * reference in total, which matches the single releaseHelper call in onDestroy.
	 */
	public DataHelper getHelper() {
		if (dataHelper == null) {
			// The helper class is passed explicitly. OpenHelperManager creates the DataHelper on
			// the first acquisition in the process and hands the same instance to later callers
			// until the count drops back to zero.
			dataHelper = OpenHelperManager.getHelper(this, DataHelper.class);
		}
		return dataHelper;
	}
	
	
	
	
	
	
	
	
	
	/*天气的服务*/
	public void getAllWeather(Context context,String url,Messenger messenger){
		// Starts WeatherService with api 505. visit_section sends the same number to
		// UserCenterHttpService, so the pair of class and code, not the code alone, tells these
		// requests apart. The Messenger is Parcelable, which is why it can ride in the Intent and
		// let the service send Message objects back to the caller's Handler.
		Intent intent = new Intent(context, WeatherService.class);
		intent.putExtra("api", 505);
		intent.putExtra("com.evnedor.dianbochizhou.activity.weather", messenger);
		intent.putExtra("url", url);
		context.startService(intent);
	}
	/* 爆料功能 */
	public void get_my_baoliao(Context context, String url, String UserGUID,
			String Sign, Messenger messenger) {
		// Fetches the user's own reports from BaoLiaoHttpService with api 202. UserGUID and Sign
		// go under capitalised keys here, while get_all_baoliao uses lowercase "sign". Extras keys
		// are case-sensitive strings, so the service must read exactly the spelling each builder
		// writes.
		Intent intent = new Intent(context, BaoLiaoHttpService.class);
		intent.putExtra("api", 202);
		intent.putExtra("com.evnedor.dianbochizhou.baoliao.my_baoliao.message",
				messenger);
		intent.putExtra("url", url);
		intent.putExtra("UserGUID", UserGUID);
		intent.putExtra("Sign", Sign);
		context.startService(intent);
	}

	public void get_all_baoliao(Context context, String url, String top,
			String dtop, String StID, String sign, Messenger messenger) {
		// Paged fetch with api 201. top and dtop are passed through unchanged as strings, so
		// working out the boundaries of the next page is left to the caller. No value is checked
		// here; a null String passed to putExtra is stored as null rather than left out.
		Intent intent = new Intent(context, BaoLiaoHttpService.class);
		intent.putExtra("api", 201);
		intent.putExtra("com.evnedor.dianbochizhou.baoliao.all_baoliao.message",
				messenger);
		intent.putExtra("url", url);
		intent.putExtra("top", top);
		intent.putExtra("dtop", dtop);
		intent.putExtra("StID", StID);
		intent.putExtra("sign", sign);
		context.startService(intent);
	}
	
	
	// 设置信息
		public  void get_all_settinginfo(Context  context ,String url,Messenger   messenger ){
			// The reply Messenger sits under the short key "setting_info" rather than a
			// package-style name. Api 879 goes to UserReadTimeService, the same class that
			// receives the reading-group requests further down.
			Intent   intent = new   Intent(context,  UserReadTimeService.class);
			intent.putExtra("setting_info", messenger);
			intent.putExtra("url", url);
			intent.putExtra("api", 879);
			context.startService(intent);
		}
		
	public void get_all_baoliao_down(Context context, String url,
			String top,  String StID, String sign,
			Messenger messenger) {
		// Downward counterpart of get_all_baoliao, with api 210 and its own messenger key. Only
		// top is sent here and no dtop extra, so reading "dtop" from this Intent yields null.
		Intent intent = new Intent(context, BaoLiaoHttpService.class);
		intent.putExtra("api", 210);
		intent.putExtra("com.evnedor.dianbochizhou.baoliao.all_baoliao_down.message", messenger);
		intent.putExtra("url", url);
		intent.putExtra("top", top);
		intent.putExtra("StID", StID);
		intent.putExtra("sign", sign);
		context.startService(intent);
	}

	/* 视频接口 */
	public void insert_video(Context context, String url, String ChannelID,
			String UserName, String Name, String ImageUrl, String Detail,
			String UploadType, String FileDate, String UserGUID, String StID,
			String sign, String FileName, String FileExt, Messenger messenger) {
		// Sends a video record to HttpService with api 26: thirteen strings including the URL,
		// each under a key spelled like its parameter. Every entry is a String, so two arguments
		// passed in the wrong order still compile and go out unnoticed.
		Intent intent = new Intent(context, HttpService.class);
		intent.putExtra("api", 26);
		intent.putExtra("com.evnedor.dianbochizhou.setting.VIDEOINSERT.message",
				messenger);
		intent.putExtra("url", url);
		intent.putExtra("ChannelID", ChannelID);
		intent.putExtra("UserName", UserName);
		intent.putExtra("Name", Name);
		intent.putExtra("ImageUrl", ImageUrl);
		intent.putExtra("Detail", Detail);
		intent.putExtra("UploadType", UploadType);
		intent.putExtra("FileDate", FileDate);
		intent.putExtra("UserGUID", UserGUID);
		intent.putExtra("StID", StID);
		intent.putExtra("sign", sign);
		intent.putExtra("FileName", FileName);
		intent.putExtra("FileExt", FileExt);
		context.startService(intent);
	}

	/**
	 * 搜索
	 * 
	 * @param context
	 * @param url
	 * @param UserGUID
	 * @param sign
	 * @param messenger
	 */
	public void video_search(Context context, String url, String UserGUID,
			String sign, Messenger messenger) {
	}

	/**
	 * 我的视频上传
	 * 
	 * @param context
	 * @param url
	 * @param UserGUID
	 * @param sign
	 * @param messenger
	 */
	public void get_myupload_video(Context context, String url,
			String UserGUID, String sign, Messenger messenger) {
		// Lists the given user's uploads with api 21 on HttpService, keyed by UserGUID and signed
		// with sign. The method builds no URL itself, so the caller alone chooses the endpoint.
		Intent intent = new Intent(context, HttpService.class);
		intent.putExtra("api", 21);
		intent.putExtra(
				"com.evnedor.dianbochizhou.setting.MYUPLOADVIDEO.message",
				messenger);
		intent.putExtra("url", url);
		intent.putExtra("UserGUID", UserGUID);
		intent.putExtra("sign", sign);
		context.startService(intent);
	}

	/**
	 * 获取视频详细
	 * 
	 * @param context
	 * @param url
	 * @param VideoID
	 * @param messenger
	 */
	public void get_video_detail(Context context, String url, String VideoID,
			Messenger messenger) {
		// Fetches one video by VideoID with api 11. Unlike the upload list and search requests,
		// this one sends no signature.
		Intent intent = new Intent(context, HttpService.class);
		intent.putExtra("api", 11);
		intent.putExtra(
				"com.evnedor.dianbochizhou.setting.VideoDetail.message",
				messenger);
		intent.putExtra("url", url);
		intent.putExtra("VideoID", VideoID);
		context.startService(intent);
	}

	/**
	 * 视频评论添加
	 * 
	 * @param context
	 * @param url
	 * @param commentContent
	 * @param userGUID
	 * @param MID
	 * @param messenger
	 */
	public void insert_video_comments(Context context, String url,
			String commentContent, String userGUID, String MID,
			Messenger messenger) {
		// Posts a comment with api 20. The user key here is lowercase "userGUID", not the
		// "UserGUID" used by the upload calls; the two are different keys to the receiving Bundle.
		Intent intent = new Intent(context, HttpService.class);
		intent.putExtra("api", 20);
		intent.putExtra(
				"com.evnedor.dianbochizhou.setting.VideoiNSERTComments.message",
				messenger);
		intent.putExtra("url", url);
		intent.putExtra("commentContent", commentContent);
		intent.putExtra("userGUID", userGUID);
		intent.putExtra("MID", MID);
		context.startService(intent);

	}

	// 礼品的获取
	public void get_all_myGift(Context context, String url, String useid,
			Messenger messenger) {
		// The parameter named useid is stored under the key "userid". Renaming the parameter
		// changes nothing, but changing the key string changes what the service has to look up.
		Intent intent = new Intent(context, MyGiftService.class);
		intent.putExtra("api", 555);
		intent.putExtra("com.evnedor.dianbochizhou.gift.messeger", messenger);
		intent.putExtra("url", url);
		intent.putExtra("userid", useid);
		context.startService(intent);
	}

	// 阅历组自己的所有孩子的分组
	public void get_all_groupsList(Context context, String url, String userid,
			Messenger messenger) {
		// Sends api 301 to UserReadTimeService. getWenZhengLeaderByArea sends the same number to
		// WenZhengHttpService, and only the target class separates the two.
		Intent intent = new Intent(context, UserReadTimeService.class);
		intent.putExtra("api", 301);
		intent.putExtra("com.evnedor.dianbochizhou.yueli.allchild.messeger",
				messenger);
		intent.putExtra("url", url);
		intent.putExtra("userid", userid);
		context.startService(intent);
	}

	// 删除选中的组
	public void del_groups(Context context, String url, String id,
			String userid, Messenger messenger) {
		// The id parameter goes under the key "groupid", not "id". The owner's userid is sent
		// alongside it with api 302.
		Intent intent = new Intent(context, UserReadTimeService.class);
		intent.putExtra("api", 302);
		intent.putExtra("com.evnedor.dianbochizhou.yueli.group.messeger",
				messenger);
		intent.putExtra("url", url);
		intent.putExtra("groupid", id);
		intent.putExtra("userid", userid);
		context.startService(intent);
	}

	// 添加分组
	public void insert_yueli(Context context, String url, String userid,
			String ReID, String reMark, Messenger messenger) {
		// ReID and reMark are stored under the lowercase keys "reid" and "remark". The messenger
		// key differs from the one in del_groups only by the plural "groups", so the two are easy
		// to mix up when wiring a Handler.
		Intent intent = new Intent(context, UserReadTimeService.class);
		intent.putExtra("api", 303);
		intent.putExtra(
				"com.evnedor.dianbochizhou.yueli.groups.messeger", messenger);
		intent.putExtra("url", url);
		intent.putExtra("userid", userid);
		intent.putExtra("reid", ReID);
		intent.putExtra("remark", reMark);
		context.startService(intent);
	}

	/**
	 * 视频评论上拉
	 * 
	 * @param context
	 * @param url
	 * @param top
	 * @param dtop
	 * @param MID
	 * @param sign
	 * @param messenger
	 */
	public void get_video_comments_shangla(Context context, String url,
			String top, String dtop, String MID, String sign,
			Messenger messenger) {
		// Pull-up paging of the comments for video MID with api 18. It sends both page boundaries,
		// top and dtop, while the pull-down counterpart below sends a count num instead.
		Intent intent = new Intent(context, HttpService.class);
		intent.putExtra("api", 18);
		intent.putExtra(
				"com.evnedor.dianbochizhou.setting.VideoCommentsShangLa.message",
				messenger);
		intent.putExtra("url", url);
		intent.putExtra("top", top);
		intent.putExtra("dtop", dtop);
		intent.putExtra("MID", MID);
		intent.putExtra("sign", sign);
		context.startService(intent);
	}

	/**
	 * 
	 * @param context
	 * @param url
	 * @param num
	 * @param MID
	 * @param sign
	 * @param messenger
	 */
	public void get_video_comments_xiala(Context context, String url,
			String num, String MID, String sign, Messenger messenger) {
		// Pull-down refresh with api 19. The window is described by num alone, so no top or dtop
		// extras are present on this Intent.
		Intent intent = new Intent(context, HttpService.class);
		intent.putExtra("api", 19);
		intent.putExtra(
				"com.evnedor.dianbochizhou.setting.VideoCommentsXiaLa.message",
				messenger);
		intent.putExtra("url", url);
		intent.putExtra("num", num);
		intent.putExtra("MID", MID);
		intent.putExtra("sign", sign);
		context.startService(intent);
	}

	/**
	 * 视频顶
	 * 
	 * @param context
	 * @param url
	 * @param ID
	 * @param messenger
	 */
	public void video_ding(Context context, String url, String ID,
			Messenger messenger) {
		// Up-vote with api 17. video_cai is identical apart from api 16 and its messenger key.
		// Both send only the item ID, so no user identity goes with the vote from this side.
		Intent intent = new Intent(context, HttpService.class);
		intent.putExtra("api", 17);
		intent.putExtra(
				"com.evnedor.dianbochizhou.setting.VideoDing.message",
				messenger);
		intent.putExtra("url", url);
		intent.putExtra("ID", ID);
		context.startService(intent);
	}

	/**
	 * 视频踩
	 * 
	 * @param context
	 * @param url
	 * @param ID
	 * @param messenger
	 */
	public void video_cai(Context context, String url, String ID,
			Messenger messenger) {
		Intent intent = new Intent(context, HttpService.class);
		intent.putExtra("api", 16);
		intent.putExtra(
				"com.evnedor.dianbochizhou.setting.VideocCai.message",
				messenger);
		intent.putExtra("url", url);
		intent.putExtra("ID", ID);
		context.startService(intent);
	}

	/**
	 * 获取图集
	 * 
	 * @param context
	 * @param url
	 * @param PhotosID
	 * @param sign
	 * @param messenger
	 */
	public void get_photos_tuji(Context context, String url, String PhotosID,
			String sign, Messenger messenger) {
		// Gallery requests go to UserCenterHttpService with api 15, not to the news or video
		// services, so the code that handles a gallery reply sits behind that class.
		Intent intent = new Intent(context, UserCenterHttpService.class);
		intent.putExtra("api", 15);
		intent.putExtra(
				"com.evnedor.dianbochizhou.PhotosTuji.message",
				messenger);
		intent.putExtra("url", url);
		intent.putExtra("PhotosID", PhotosID);
		intent.putExtra("sign", sign);
		context.startService(intent);
	}

	/**
	 * 获取新闻详情
	 * 
	 * @param context
	 * @param url
	 * @param guid
	 * @param sign
	 * @param messenger
	 */
	public void get_new_detail(Context context, String url, String guid,
			String sign, Messenger messenger) {
		// News detail by guid with api 2 on NewsHttpService. The same class also receives api 1
		// (get_news_lanmu), api 3 (get_new_list) and api 5 (get_channel_list) from this activity.
		Intent intent = new Intent(context, NewsHttpService.class);
		intent.putExtra("api", 2);
		intent.putExtra(
				"com.evnedor.dianbochizhou.activity.news.NewsDetailActivity.message",
				messenger);
		intent.putExtra("url", url);
		intent.putExtra("guid", guid);
		intent.putExtra("sign", sign);
		context.startService(intent);
	}

	/**
	 * 获取视频频道
	 * 
	 * @param context
	 * @param url
	 * @param StID
	 * @param ParentID
	 * @param messenger
	 */
	public void get_video_channe(Context context, String url, String StID,
			String ParentID, Messenger messenger) {
		// Video channel list under ParentID for station StID, with api 9 on HttpService. No
		// signature is sent.
		Intent intent = new Intent(context, HttpService.class);
		intent.putExtra("api", 9);
		intent.putExtra(
				"com.evnedor.dianbochizhou.setting.VideoChanne.message",
				messenger);
		intent.putExtra("url", url);
		intent.putExtra("StID", StID);
		intent.putExtra("ParentID", ParentID);
		context.startService(intent);
	}

	/**
	 * 
	 * @param context
	 * @param url
	 * @param stid
	 * @param UserName
	 * @param UserPassWord
	 * @param messenger
	 */
	public void user_login(Context context, String url, String stid,
			String UserName, String UserPassWord, Messenger messenger) {
		// Login with api 7. The credentials go into the Intent as plain String extras, and the
		// stid parameter is stored under the capitalised key "StID".
		Intent intent = new Intent(context, UserCenterHttpService.class);
		intent.putExtra("api", 7);
		intent.putExtra(
				"com.evnedor.dianbochizhou.setting.UserLogin.message", messenger);
		intent.putExtra("url", url);
		intent.putExtra("StID", stid);
		intent.putExtra("UserName", UserName);
		intent.putExtra("UserPassWord", UserPassWord);
		context.startService(intent);
	}

	/**
	 * 获取所有栏目
	 * 
	 * @param context
	 * @param url
	 * @param stID
	 * @param parentID
	 * @param sign
	 * @param messenger
	 */
	public void get_news_lanmu(Context context, String url, String stID,
			String parentID, String sign, Messenger messenger) {
		// Uses the keys "stID" and "parentID", while get_channel_list sends "StID" with the same
		// "parentID". The two requests therefore differ in key spelling as well as in api code.
		Intent intent = new Intent(context, NewsHttpService.class);
		intent.putExtra("api", 1);
		intent.putExtra("com.evnedor.dianbochizhou.news.lanmu.message",
				messenger);
		intent.putExtra("url", url);
		intent.putExtra("stID", stID);
		intent.putExtra("parentID", parentID);
		intent.putExtra("sign", sign);
		context.startService(intent);
	}

	/**
	 * Themes apply only to views inflated after setTheme, so a subclass must call super.onCreate
	 * before its own setContentView for the night or day style to take effect.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The static night flag is read only here. Changing it affects activities created
		// afterwards; an activity already on screen keeps its theme until it is recreated.
		if (SettingActivityNew.IS_NIGHT)
			setTheme(R.style.NightTheme);
		else
			setTheme(R.style.AppTheme);
		// Every subclass is forced to portrait. The width read on the next lines is therefore
		// taken in that orientation.
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		Display display = getWindowManager().getDefaultDisplay();
		// Display.getWidth returns pixels at creation time. The field is assigned only here and is
		// never refreshed afterwards.
		screenWidth = display.getWidth();
		display.getHeight();
		// Acquires the database helper up front. This is the reference onDestroy releases; later
		// getHelper calls return the cached instance without a second acquisition.
		getHelper();

		// Registers each instance with the ExitApplication singleton as soon as it is created.
		ExitApplication.getInstance().addActivity(this);
	}

	/**
	 * 首页业务中获取用户所有收藏
	 * 
	 * @param context
	 * @param url
	 * @param CollectType
	 * @param stid
	 * @param UserGUID
	 * @param messenger
	 */
	public void get_collects_list(Context context, String url,
			String CollectType, String stid, String UserGUID,
			Messenger messenger) {
		// CollectType, stid and UserGUID are sent as given with api 14. The station key is
		// lowercase "stid" here and in add_user_collects, unlike the "StID" used elsewhere.
		Intent intent = new Intent(context, UserCenterHttpService.class);
		intent.putExtra("url", url);
		intent.putExtra("api", 14);
		intent.putExtra(
				"com.evnedor.dianbochizhou.GetCollectsList.message", messenger);
		intent.putExtra("CollectType", CollectType);
		intent.putExtra("stid", stid);
		intent.putExtra("UserGUID", UserGUID);
		context.startService(intent);

	}

	/**
	 * 获取用户所有的主题
	 * 
	 * @param context
	 * @param url
	 * @param UserGUID
	 * @param messenger
	 */
	public void get_myTheme_list(Context context, String url, String UserGUID,
			Messenger messenger) {
		// Api 31 here targets UserCenterHttpService. send_exchange sends 31 to HttpService
		// instead.
		Intent intent = new Intent(context, UserCenterHttpService.class);
		intent.putExtra("url", url);
		intent.putExtra("UserGUID", UserGUID);
		intent.putExtra("api", 31);
		intent.putExtra(
				"com.evnedor.stabdard.GetThemeList.message", messenger);
		context.startService(intent);
	}

	/**
	 * 删除已关注主题
	 * 
	 * @param context
	 * @param url
	 * @param ThemeID
	 * @param userGuid
	 * @param messenger
	 */
	public void del_user_theme(Context context, String url, String ThemeID,
			String userGuid, Messenger messenger) {
		// The user key is spelled "userGuid" here but "UserGUID" in get_myTheme_list. The handlers
		// for api 31 and api 32 therefore read the same user under different keys.
		Intent intent = new Intent(context, UserCenterHttpService.class);
		intent.putExtra("url", url);
		intent.putExtra("userGuid", userGuid);
		intent.putExtra("api", 32);
		intent.putExtra(
				"com.evnedor.stabdard.DelThemeList.message", messenger);
		intent.putExtra("ThemeID", ThemeID);
		context.startService(intent);
	}

	/**
	 * 获取记者信息
	 * 
	 * @param context
	 * @param url
	 * @param UserGUID
	 * @param messenger
	 */
	public void get_journalistInfo(Context context, String url,
			String UserGUID, Messenger messenger) {
		// Journalist info uses api 41. Adding and deleting a subscription use 43 and 44; all three
		// share the UserGUID key, and the latter two also send JournaID.
		Intent intent = new Intent(context, UserCenterHttpService.class);
		intent.putExtra("url", url);
		intent.putExtra("UserGUID", UserGUID);
		intent.putExtra("api", 41);
		intent.putExtra(
				"com.evnedor.stabdard.GetJournaList.message", messenger);
		context.startService(intent);
	}

	/**
	 * 添加记者订阅
	 * 
	 * @param context
	 * @param url
	 * @param JournaID
	 * @param UserGUID
	 * @param messenger
	 */
	public void add_journalistInfo(Context context, String url,
			String JournaID, String UserGUID, Messenger messenger) {
		// Subscribe counterpart of del_journalistInfo. The two send the same extras and differ
		// only in api code and messenger key.
		Intent intent = new Intent(context, UserCenterHttpService.class);
		intent.putExtra("url", url);
		intent.putExtra("JournaID", JournaID);
		intent.putExtra("UserGUID", UserGUID);
		intent.putExtra("api", 43);
		intent.putExtra(
				"com.evnedor.stabdard.GetJournabeList.message", messenger);
		context.startService(intent);
	}

	/**
	 * 删除记者订阅
	 * 
	 * @param context
	 * @param url
	 * @param JournaID
	 * @param UserGUID
	 * @param messenger
	 */
	public void del_journalistInfo(Context context, String url,
			String JournaID, String UserGUID, Messenger messenger) {
		Intent intent = new Intent(context, UserCenterHttpService.class);
		intent.putExtra("url", url);
		intent.putExtra("JournaID", JournaID);
		intent.putExtra("UserGUID", UserGUID);
		intent.putExtra("api", 44);
		intent.putExtra(
				"com.evnedor.stabdard.DelJournaList.message", messenger);
		context.startService(intent);
	}
	public void isSubReporter(Context context, String url,
			String JournaID, String UserGUID, Messenger messenger) {
		// Carries the same extras and the same messenger key as del_journalistInfo. Api 998 is the
		// only field that marks this request as different from a deletion.
		Intent intent = new Intent(context, UserCenterHttpService.class);
		intent.putExtra("url", url);
		intent.putExtra("JournaID", JournaID);
		intent.putExtra("UserGUID", UserGUID);
		intent.putExtra("api", 998);
		intent.putExtra(
				"com.evnedor.stabdard.DelJournaList.message", messenger);
		context.startService(intent);
	}
	

	/**
	 * 删除收藏
	 * 
	 * @param context
	 * @param url
	 * @param ID
	 * @param messenger
	 */
	public void del_user_collects(Context context, String url, String ID,
			Messenger messenger) {

		// Deletes a favourite by its own record ID with api 13. No user or station id is sent with
		// it.
		Intent intent = new Intent(context, UserCenterHttpService.class);
		intent.putExtra("url", url);
		intent.putExtra("api", 13);
		intent.putExtra(
				"com.evnedor.dianbochizhou.userDelCollects.message", messenger);
		intent.putExtra("ID", ID);
		context.startService(intent);
	}

	/**
	 * 添加收藏
	 * 
	 * @param context
	 * @param url
	 * @param CollectType
	 * @param stid
	 * @param CollectID
	 * @param UserGUID
	 * @param userName
	 * @param messenger
	 */
	public void add_user_collects(Context context, String url,
			String CollectType, String stid, String CollectID,
			String UserGUID, String userName, Messenger messenger) {

		// Seven strings plus the Messenger, with api 12. userName goes under the lowercase key
		// "userName", unlike the "UserName" used by the login and video calls.
		Intent intent = new Intent(context, UserCenterHttpService.class);
		intent.putExtra("url", url);
		intent.putExtra("api", 12);
		intent.putExtra(
				"com.evnedor.dianbochizhou.userCollects.message", messenger);
		intent.putExtra("CollectType", CollectType);
		intent.putExtra("stid", stid);
		intent.putExtra("CollectID", CollectID);
		intent.putExtra("UserGUID", UserGUID);
		intent.putExtra("userName", userName);
		context.startService(intent);
	}

	/**
	 * 
	 * @param context
	 * @param userGuid
	 * @param url
	 * @param messenger
	 */
	public void user_center(Context context, String userGuid, String url,
			Messenger messenger) {
		// In this signature userGuid comes before url, the reverse of most builders. Both are
		// Strings, so swapping them at a call site compiles and sends the GUID where the URL is
		// expected.
		Intent intent = new Intent(context, UserCenterHttpService.class);
		intent.putExtra("api", 5);
		intent.putExtra("com.evnedor.dianbochizhou.setting.UserCenterModel.message",
				messenger);
		intent.putExtra("UserGUID", userGuid);
		intent.putExtra("url", url);
		context.startService(intent);
	}

	/**
	 * 修改用户基本信息
	 * 
	 * @param context
	 * @param userid
	 * @param url
	 * @param UserGUID
	 * @param UserAddress
	 * @param UserEmail
	 * @param UserZipPost
	 * @param UserPhone
	 * @param UserNickName
	 * @param UserRealName
	 * @param messenge
	 */
	public void user_modify(Context context, String userid, String url,
			String UserGUID, String UserAddress, String UserEmail,
			String UserZipPost, String UserPhone, String UserNickName,
			String UserRealName, Messenger messenge) {
		// userid and url come before UserGUID in this signature. All nine strings are sent with
		// api 6 whatever their values, so the service receives every field on each edit.
		Intent intent = new Intent(context, UserCenterHttpService.class);
		intent.putExtra("api", 6);
		intent.putExtra(
				"com.evnedor.dianbochizhou.setting.UserModify.message",
				messenge);
		intent.putExtra("url", url);
		intent.putExtra("UserGUID", UserGUID);
		intent.putExtra("UserAddress", UserAddress);
		intent.putExtra("UserEmail", UserEmail);
		intent.putExtra("UserRealName", UserRealName);
		intent.putExtra("UserNickName", UserNickName);
		intent.putExtra("UserPhone", UserPhone);
		intent.putExtra("UserZipPost", UserZipPost);
		intent.putExtra("userid", userid);
		context.startService(intent);
	}

	/**
	 * 用户修改密码
	 * 
	 * @param context
	 * @param url
	 * @param UserGUID
	 * @param UserOldPassWord
	 * @param UserNewPassWord
	 * @param messenger
	 */
	public void user_modify_pwd(Context context, String url, String UserGUID,
			String UserOldPassWord, String UserNewPassWord, Messenger messenger) {
		// The old and new passwords travel as plain String extras with api 8. Nothing here
		// compares or validates them before the service is started.
		Intent intent = new Intent(context, UserCenterHttpService.class);
		intent.putExtra("api", 8);
		intent.putExtra(
				"com.evnedor.dianbochizhou.setting.UserModifyPwd.message",
				messenger);
		intent.putExtra("url", url);
		intent.putExtra("UserGUID", UserGUID);
		intent.putExtra("UserOldPassWord", UserOldPassWord);
		intent.putExtra("UserNewPassWord", UserNewPassWord);
		context.startService(intent);
	}

	/**
	 * 第三方登陆
	 * 
	 * @param context
	 * @param url
	 * @param StID
	 * @param UserName
	 * @param UserNickName
	 * @param UserIcon
	 * @param UserSex
	 * @param UserSource
	 * @param ThirdUser
	 * @param messenger
	 */
	public void user_thread_login(Context context, String url, String StID,
			String UserName, String UserNickName, String UserIcon,
			String UserSex, String UserSource, String ThirdUser,
			Messenger messenger) {
		// Third-party sign-in with api 27. It sends the external profile fields, ThirdUser
		// included, in place of a password; StID is the same station key that user_login uses.
		Intent intent = new Intent(context, UserCenterHttpService.class);
		intent.putExtra("api", 27);
		intent.putExtra(
				"com.evnedor.dianbochizhou.setting.USERTHREADMESSAGE.message",
				messenger);
		intent.putExtra("url", url);
		intent.putExtra("StID", StID);
		intent.putExtra("UserName", UserName);
		intent.putExtra("UserNickName", UserNickName);
		intent.putExtra("UserIcon", UserIcon);
		intent.putExtra("UserSex", UserSex);
		intent.putExtra("UserSource", UserSource);
		intent.putExtra("ThirdUser", ThirdUser);
		context.startService(intent);
	}

	public void user_register(Context context, String url,
			String UserPassWord, String userZipPost, String userName,
			String userRealName, String userNickName, String stID,
			String userEmail, String userAddress, String userPhone,
			String UserSource, String UserSex, Messenger messenger) {
		// Twelve strings including the URL, sent with api 4. Each is stored under its parameter
		// name, with mixed casing ("UserPassWord", "UserSource" and "UserSex" capitalised, the
		// rest lowercase-first), and the service must use those exact keys.
		Intent intent = new Intent(context, UserCenterHttpService.class);
		intent.putExtra("api", 4);
		intent.putExtra(
				"com.evnedor.dianbochizhou.setting.RegisterActivity.message",
				messenger);
		intent.putExtra("url", url);
		intent.putExtra("UserPassWord", UserPassWord);
		intent.putExtra("userZipPost", userZipPost);
		intent.putExtra("userName", userName);
		intent.putExtra("userRealName", userRealName);
		intent.putExtra("userNickName", userNickName);
		intent.putExtra("stID", stID);
		intent.putExtra("userEmail", userEmail);
		intent.putExtra("userAddress", userAddress);
		intent.putExtra("userPhone", userPhone);
		intent.putExtra("UserSource", UserSource);
		intent.putExtra("UserSex", UserSex);
		context.startService(intent);
	}

	public void get_BaoliaoDetail(Context context, String url, String ID,
			String Sign, Messenger messenger) {
		// Single report by ID with api 204. It uses the capitalised "Sign" key, as get_my_baoliao
		// does.
		Intent intent = new Intent(context, BaoLiaoHttpService.class);
		intent.putExtra("api", 204);
		intent.putExtra("com.evnedor.dianbochizhou.baoliao.detail_baoliao.message", messenger);
		intent.putExtra("url", url);
		intent.putExtra("ID", ID);
		intent.putExtra("Sign", Sign);
		context.startService(intent);
	}

	public void get_all_lives_comm(Context context, String url, String id,
			Messenger messenger) {
		// Live-stream requests go to LivesService with codes 104, 105, 106 and 108. This one sends
		// only the item id.
		Intent intent = new Intent(context, LivesService.class);
		intent.putExtra("api", 104);
		intent.putExtra(
				"com.evnedor.dianbochizhou.live.comm.message", messenger);
		intent.putExtra("url", url);
		intent.putExtra("id", id);
		context.startService(intent);
	}

	public void get_LivesComm(Context context, String url, String num,
			String drop, String rid, Messenger messenger) {
		// drop, num and rid are passed through unchanged with api 105. The order of the putExtra
		// calls has no effect on the Bundle, so drop being written before num means nothing.
		Intent intent = new Intent(context, LivesService.class);
		intent.putExtra("api", 105);
		intent.putExtra(
				"com.evnedor.dianbochizhou.live.comm_live.message", messenger);
		intent.putExtra("url", url);
		intent.putExtra("drop", drop);
		intent.putExtra("num", num);
		intent.putExtra("rid", rid);
		context.startService(intent);
	}

	// 接口调取
	public void add_LiveComms(Context context, String url, String lid,
			String content, String userid, String stld, Messenger messenger) {
		// The name differs from add_LivesComm by one letter. This one uses api 108, sends lid,
		// content and stld, and its messenger key lies outside the dianbochizhou prefix, so check
		// which of the two a screen calls before changing either.
		Intent intent = new Intent(context, LivesService.class);
		intent.putExtra("api", 108);
		intent.putExtra("url", url);
		intent.putExtra("lid", lid);
		intent.putExtra("content", content);
		intent.putExtra("userid", userid);
		intent.putExtra("stld", stld);
		intent.putExtra("com.evnedor.standrd.live.add.message", messenger);
		context.startService(intent);
	}

	/**
	 * 
	 * @param context
	 * @param url
	 * @param rid
	 * @param commentContent
	 * @param userid
	 * @param messenger
	 */
	public void add_LivesComm(Context context, String url, String rid,
			String commentContent, String userid, Messenger messenger) {
		// The commentContent parameter is stored under the key "comment", not under its own name,
		// with api 106.
		Intent intent = new Intent(context, LivesService.class);
		intent.putExtra("api", 106);
		intent.putExtra("url", url);
		intent.putExtra("rid", rid);
		intent.putExtra("comment", commentContent);
		intent.putExtra("userid", userid);
		intent.putExtra("com.evnedor.dianbochizhou.live.add_comm_live.message",
				messenger);
		context.startService(intent);
	}
	
	

	public void get_BaoliaoComm(Context context, String url, String drop,
			String num, String rid, String Sign, Messenger messenger) {
		// Report comment page with api 205. It uses the same drop, num and rid keys as
		// get_LivesComm but goes to BaoLiaoHttpService and adds the capitalised "Sign".
		Intent intent = new Intent(context, BaoLiaoHttpService.class);
		intent.putExtra("api", 205);
		intent.putExtra(
				"com.evnedor.dianbochizhou.baoliao.comm_baoliao.message",
				messenger);
		intent.putExtra("url", url);
		intent.putExtra("drop", drop);
		intent.putExtra("num", num);
		intent.putExtra("rid", rid);
		intent.putExtra("Sign", Sign);
		context.startService(intent);
	}

	/**
	 * 发布评论，要评论的必须是登陆用户
	 * 
	 * @param context
	 * @param url
	 * @param rid
	 * @param commentContent
	 * @param GetGoodPoint
	 * @param pid
	 * @param userGUID
	 * @param Sign
	 * @param messenger
	 */
	public void add_BaoliaoComm(Context context, String url, String rid,
			String commentContent, String GetGoodPoint, String pid,
			String userGUID, String Sign, Messenger messenger) {
		// Nothing on this side checks the login requirement: userGUID, GetGoodPoint and pid are
		// forwarded with api 206 exactly as given, null included.
		Intent intent = new Intent(context, BaoLiaoHttpService.class);
		intent.putExtra("api", 206);
		intent.putExtra(
				"com.evnedor.dianbochizhou.baoliao.addcomm_baoliao.message",
				messenger);
		intent.putExtra("url", url);
		intent.putExtra("rid", rid);
		intent.putExtra("commentContent", commentContent);
		intent.putExtra("GetGoodPoint", GetGoodPoint);
		intent.putExtra("pid", pid);
		intent.putExtra("userGUID", userGUID);
		intent.putExtra("Sign", Sign);
		context.startService(intent);
	}

	/**
	 * 
	 * @param context
	 * @param url
	 * @param StID
	 * @param UserGUID
	 * @param messenger
	 */
	public void get_userscore_list(Context context, String url, String StID,
			String UserGUID, Messenger messenger) {
		// User score list with api 22, keyed by StID and UserGUID.
		Intent intent = new Intent(context, UserCenterHttpService.class);
		intent.putExtra("api", 22);
		intent.putExtra(
				"com.evnedor.dianbochizhou.setting.USERSCORE.message", messenger);
		intent.putExtra("url", url);
		intent.putExtra("StID", StID);
		intent.putExtra("UserGUID", UserGUID);
		context.startService(intent);
	}
	
	/**
	 * The Umeng page name is the runtime class name, so each subclass is reported as its own page,
	 * and the same string is passed to onPageEnd in onPause to pair the two calls.
	 */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getClass().getName());
		// Logs the class name under the tag "tag" each time an activity on this base resumes.
		Log.i("tag",getClass().getName()+"?");
		MobclickAgent.onResume(this);
	}

	/**
	 * Ends the page opened in onResume, using the same getClass().getName() key so that start and
	 * end match.
	 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getName());
		MobclickAgent.onPause(this);
	}

	/**
	 * The null check and reset mean each instance releases at most once, matching its single
	 * acquisition in getHelper.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (dataHelper != null) {
			OpenHelperManager.releaseHelper();
			dataHelper = null;
		}
	}

	
	
	
	
	
	
	public void insert_Baoliao(Context context, String url, String StID,
			String RevelationContent, String UserPhone,
			String RevelationType, String PicUrl, String VideoUrl,
			String Longitude, String Latitude, String Sign, String UserGUID,
			String FileDate, Messenger messenger) {
		// PicUrl and VideoUrl are plain strings, so this request carries references to media
		// rather than file contents. Longitude and Latitude are strings as well, in whatever
		// format the caller produced.
		Intent intent = new Intent(context, BaoLiaoHttpService.class);
		intent.putExtra("api", 208);
		intent.putExtra(
				"com.evnedor.dianbochizhou.baoliao.insert_baoliao.message",messenger);
		intent.putExtra("url", url);
		intent.putExtra("StID", StID);
		intent.putExtra("RevelationContent", RevelationContent);
		intent.putExtra("UserGUID", UserGUID);
		intent.putExtra("UserPhone", UserPhone);
		intent.putExtra("RevelationType", RevelationType);
		intent.putExtra("PicUrl", PicUrl);
		intent.putExtra("VideoUrl", VideoUrl);
		intent.putExtra("Longitude", Longitude);
		intent.putExtra("Latitude", Latitude);
		intent.putExtra("Sign", Sign);
		intent.putExtra("FileDate", FileDate);
		context.startService(intent);
	}
	
	
	
	public void get_user_score_count(Context context, String url, String StID,
			String UserGUID, String TaskCode, Messenger messenger) {
		// Score count for one TaskCode with api 25. Unlike get_userscore_list, the request names a
		// task.
		Intent intent = new Intent(context, UserCenterHttpService.class);
		intent.putExtra("api", 25);
		intent.putExtra(
				"com.evnedor.dianbochizhou.setting.USERSCORECOUNT.message", messenger);
		intent.putExtra("url", url);
		intent.putExtra("StID", StID);
		intent.putExtra("UserGUID", UserGUID);
		intent.putExtra("TaskCode", TaskCode);
		context.startService(intent);
	}
	
	
	// 粉丝中一个积分变化的接口
	public void get_userscore_history(Context context, String url, String StID,
			String UserGUID, String ScoreType, Messenger messenger) {
		// Reuses the messenger key of add_userscore. The two requests differ in api code (24 here,
		// 23 there) and in this one sending ScoreType without TaskCode or ExchangeID.
		Intent intent = new Intent(context, UserCenterHttpService.class);
		intent.putExtra("api", 24);
		intent.putExtra(
				"com.evnedor.dianbochizhou.setting.USERSCOREADD.message", messenger);
		intent.putExtra("url", url);
		intent.putExtra("StID", StID);
		intent.putExtra("UserGUID", UserGUID);
		intent.putExtra("ScoreType", ScoreType);
		context.startService(intent);
	}
	public void add_userscore(Context context, String url, String UserGUID,
			String UserName, String ScoreType, String TaskCode,
			String ExchangeID, String StID, 
			Messenger messenger) {
		// Eight strings including the URL are forwarded with api 23. None of ScoreType, TaskCode
		// or ExchangeID is checked here.
		Intent intent = new Intent(context, UserCenterHttpService.class);
		intent.putExtra("api", 23);
		intent.putExtra("com.evnedor.dianbochizhou.setting.USERSCOREADD.message",messenger);
		intent.putExtra("url", url);
		intent.putExtra("UserGUID", UserGUID);
		intent.putExtra("UserName", UserName);
		intent.putExtra("ScoreType", ScoreType);
		intent.putExtra("TaskCode", TaskCode);
		intent.putExtra("ExchangeID", ExchangeID);
		intent.putExtra("StID", StID);
		context.startService(intent);
	}

	// 广告接口
	public void get_ad_list(Context context, String url, String StID,
			String Chid, String ADType, String ADFor, String IsIndexAD,
			String sign, Messenger messenger) {
		// Ad requests to ADHttpService use 1000, 1001 and 1002 for list, compare and click. Flags
		// such as IsIndexAD are strings, so their form is whatever text the caller chose.
		Intent intent = new Intent(context, ADHttpService.class);
		intent.putExtra("api", 1000);
		intent.putExtra("com.evnedor.dianbochizhou.ad.list.message", messenger);
		intent.putExtra("url", url);
		intent.putExtra("ADType", ADType);
		intent.putExtra("ADFor", ADFor);
		intent.putExtra("Chid", Chid);
		intent.putExtra("sign", sign);
		intent.putExtra("StID", StID);
		intent.putExtra("IsIndexAD", IsIndexAD);
		context.startService(intent);
	}

	public void get_ad_compare(Context context, String url, String StID,
			String ChID, String ADType, String sign, Messenger messenger) {
		// The channel key is "ChID" here but "Chid" in get_ad_list, so the two requests name the
		// channel differently.
		Intent intent = new Intent(context, ADHttpService.class);
		intent.putExtra("api", 1001);
		intent.putExtra("com.evnedor.dianbochizhou.ad.compare.message",
				messenger);
		intent.putExtra("url", url);
		intent.putExtra("StID", StID);
		intent.putExtra("ADType", ADType);
		intent.putExtra("ChID", ChID);
		intent.putExtra("sign", sign);
		context.startService(intent);
	}

	public void get_ad_click(Context context, String url, String OPType,
			String OPID, String OPName, String UserGUID, String Device,
			String System, String Resolution, String Network,
			String CarrierOperator, String StID, String sign,
			Messenger messenger) {
		// Reports a click together with device details gathered by the caller. Nothing in this
		// method reads the device itself; Device, System, Resolution, Network and CarrierOperator
		// arrive ready-made.
		Intent intent = new Intent(context, ADHttpService.class);
		intent.putExtra("api", 1002);
		intent.putExtra("com.evnedor.dianbochizhou.ad.click.message", messenger);
		intent.putExtra("url", url);
		intent.putExtra("OPType", OPType);
		intent.putExtra("OPID", OPID);
		intent.putExtra("OPName", OPName);
		intent.putExtra("UserGUID", UserGUID);
		intent.putExtra("Device", Device);
		intent.putExtra("System", System);
		intent.putExtra("Resolution", Resolution);
		intent.putExtra("Network", Network);
		intent.putExtra("CarrierOperator", CarrierOperator);
		intent.putExtra("StID", StID);
		intent.putExtra("sign", sign);
		context.startService(intent);
	}

	// 开机启动页接口
	public void get_openpic_list(Context context, String url, String StID,
			String sign, String ForApp, Messenger messenger) {
		// Api 100 on StartPageHttpService. get_active_list also sends 100, but to
		// ActiveHttpService.
		Intent intent = new Intent(context, StartPageHttpService.class);
		intent.putExtra("api", 100);
		intent.putExtra("com.evnedor.dianbochizhou.openpic.list.message",
				messenger);
		intent.putExtra("url", url);
		intent.putExtra("StID", StID);
		intent.putExtra("sign", sign);
		intent.putExtra("ForApp", ForApp);
		context.startService(intent);
	}

	public void get_openpic_compare(Context context, String url, String StID,
			String ForApp, String sign, Messenger messenger) {
		// Api 101 on StartPageHttpService. AddUserGenZong sends 101 to UserCenterHttpService.
		Intent intent = new Intent(context, StartPageHttpService.class);
		intent.putExtra("api", 101);
		intent.putExtra("com.evnedor.dianbochizhou.openpic.compare.message",
				messenger);
		intent.putExtra("url", url);
		intent.putExtra("StID", StID);
		intent.putExtra("ForApp", ForApp);
		intent.putExtra("sign", sign);
		context.startService(intent);
	}
	
	public void video_search(Context context, String url, String Search,
			String sign, String StID, Messenger messenger) {

		// This six-argument overload sends api 28 to HttpService, with the search text under
		// "Search" along with sign and StID.
		Intent intent = new Intent(context, HttpService.class);
		intent.putExtra("api", 28);
		intent.putExtra(
				"com.evnedor.dianbochizhou.setting.VIDEOSEARCH.message",
				messenger);
		intent.putExtra("url", url);
		intent.putExtra("Search", Search);
		intent.putExtra("sign", sign);
		intent.putExtra("StID", StID);
		context.startService(intent);

	}
	
	/* 以下是报纸接口 */
	public void getNewsPagerByPull(Context context,String url, String num,
			String top, String dtop, String KindsId, Messenger messenger) {
		// Newspaper requests to NewsHttpService use 852 to 856. This one pages a newspaper kind
		// using num, top, dtop and KindsId.
		Intent intent = new Intent(context, NewsHttpService.class);
		intent.putExtra("api",852);
		intent.putExtra("com.evnedor.dianbochizhou.newspage", messenger);
		intent.putExtra("num", num);
		intent.putExtra("url", url);
		intent.putExtra("top", top);
		intent.putExtra("dtop", dtop);
		intent.putExtra("KindsId",KindsId);
		context.startService(intent);
	}
	//获取报纸大版面接口
	public void getNewsPagerBanMian(Context context,String url, String NewspaperID, Messenger messenger) {
		// Sends only NewspaperID and the URL, with api 853.
		Intent intent = new Intent(context, NewsHttpService.class);
		intent.putExtra("api",853);
		intent.putExtra("com.evnedor.dianbochizhou.newspagebanmian", messenger);
		intent.putExtra("NewspaperID", NewspaperID);
		intent.putExtra("url", url);
		context.startService(intent);
	}
	
	//获取报纸新闻上拉下拉
	public void getNewspaperInfo(Context context,String url,String num,String PagesID,String top,String dtop,Messenger messenger){
		// Unlike get_new_list, no state extra is sent here. top and dtop are always present on the
		// Intent, even when the caller passes null.
		Intent intent = new Intent(context, NewsHttpService.class);
		intent.putExtra("api", 854);
		intent.putExtra("com.evnedor.dianbochizhou.NEWSLIST", messenger);
		intent.putExtra("url", url);
		intent.putExtra("num", num);
		intent.putExtra("PagesID", PagesID);
		intent.putExtra("top", top);
		intent.putExtra("dtop", dtop);
		context.startService(intent);
	}
	
	// 获取报纸新闻的详情
	public void getNewspaperDetail(Context context, String url, String NewsGUID,
			Messenger messenger) {
		// Fetches a newspaper article by NewsGUID with api 855.
		Intent intent = new Intent(context, NewsHttpService.class);
		intent.putExtra("api", 855);
		intent.putExtra("com.evnedor.dianbochizhou.NEWSDETAIL", messenger);
		intent.putExtra("url", url);
		intent.putExtra("NewsGUID", NewsGUID);
		context.startService(intent);
	}

	// 获取注册接口
	/* 获取验证码 */
	public void get_code_tel(Context context, String url, Messenger messenger) {
		// The reply Messenger goes under the key "zhucejiekou", with api 1111 on NewsHttpService.
		Intent intent = new Intent(context, NewsHttpService.class);
		intent.putExtra("api", 1111);
		intent.putExtra("url", url);
		intent.putExtra("zhucejiekou", messenger);
		context.startService(intent);
	}

	/* 获取验证码接口 */
	public void get_tel_code(Context context, String phone, Messenger messenger) {
		// The endpoint is fixed in code instead of coming from a parameter, so only the phone
		// number varies between calls; changing the host means editing this line.
		String url = "http://app.example:8081/Interface/PhoneRegisterAPI.ashx?action=PhoneRegisterAd";
		Intent intent = new Intent(context, NewsHttpService.class);
		intent.putExtra("api", 6001);
		intent.putExtra(
				"com.evnedor.dianbochizhou.setting.ActivityMsgYanzheng.message",
				messenger);
		intent.putExtra("url", url);
		intent.putExtra("Phone", phone);

		context.startService(intent);

	}

	// 以下是设置字体等相关的方法；
	public List<View> getAllChildViews(String fontPath) {
		// Starts from the window's decor view, so every view in the window is covered, including
		// views outside the content layout. Call it after setContentView, or the tree holds none
		// of the activity's layout yet.
		View view = this.getWindow().getDecorView();
		return getAllChildViews(view, fontPath);
	}

	private List<View> getAllChildViews(View view, String fontPath) {
		// Each call builds its own list, and the parent appends the child's list with addAll. For
		// a tree decor, A (a ViewGroup) holding B (a TextView) and C, the result is [A, B, C], and
		// only B gets the typeface.
		List<View> allchildren = new ArrayList<View>();
		// fontPath is a filesystem path read through Typeface.createFromFile, not an asset name.
		// It is not checked here.
		Typeface tf = Typeface.createFromFile(fontPath);
		// A view that is not a ViewGroup returns an empty list, which ends the recursion. The view
		// passed in is never added to its own result, so the decor view is absent from the
		// returned list.
		if (view instanceof ViewGroup) {
			ViewGroup vp = (ViewGroup) view;
			for (int i = 0; i < vp.getChildCount(); i++) {
				View viewchild = vp.getChildAt(i);
				allchildren.add(viewchild);
				allchildren.addAll(getAllChildViews(viewchild, fontPath));
				// instanceof also matches TextView subclasses, so Button and EditText children
				// receive the font too.
				if (viewchild instanceof TextView) {
					((TextView) viewchild).setTypeface(tf);
				}
			}
			return allchildren;
		}
		return allchildren;
	}

	// 获取报纸名称
	public void GetNewspaperKindInfo(Context context,String url,Messenger messenger){
		// Fetches the newspaper kinds with api 856, sending only the URL.
		Intent intent = new Intent(context, NewsHttpService.class);
		intent.putExtra("api", 856);
		intent.putExtra("com.evnedor.dianbochizhou.NEWSPAGERSINFO", messenger);
		intent.putExtra("url", url);
		context.startService(intent);
	}

	public void AddUserGenZong(Context context, String url, String flag,
			String UserGUID, String ThemeID, String StID, Messenger messenger) {
		// flag is passed through unchanged alongside ThemeID with api 101. AddUserDingYue has the
		// same shape, with ChannelID in place of ThemeID and api 102.
		Intent intent = new Intent(context, UserCenterHttpService.class);
		intent.putExtra("api", 101);
		intent.putExtra("com.evnedor.dianbochizhou.addgenzong.message",
				messenger);
		intent.putExtra("url", url);
		intent.putExtra("flag", flag);
		intent.putExtra("UserGUID", UserGUID);
		intent.putExtra("ThemeID", ThemeID);
		intent.putExtra("StID", StID);
		context.startService(intent);
	}

	public void AddUserDingYue(Context context, String url, String flag,
			String UserGUID, String ChannelID, String StID, Messenger messenger) {
		Intent intent = new Intent(context, UserCenterHttpService.class);
		intent.putExtra("api", 102);
		intent.putExtra("com.evnedor.dianbochizhou.adddingyue.message",
				messenger);
		intent.putExtra("url", url);
		intent.putExtra("flag", flag);
		intent.putExtra("UserGUID", UserGUID);
		intent.putExtra("ChannelID", ChannelID);
		intent.putExtra("StID", StID);
		context.startService(intent);
	}

	/**
	 * 获取新闻列表
	 * 
	 * @param context
	 * @param url
	 * @param num
	 * @param chid
	 * @param sign
	 * @param sign2
	 * @param state
	 * @param messenger
	 */
	public void get_new_list(Context context, String url, String num,
			String chid, String sign, String sign2, String state,
			Messenger messenger) {
		// The meaning of the positional parameters depends on state. With an empty state, num,
		// chid and sign fill top, chid and sign. With any other state, including null, the later
		// arguments shift one key over.
		Intent intent = new Intent(context, NewsHttpService.class);
		intent.putExtra("api", 3);
		intent.putExtra(
				"com.evnedor.dianbochizhou.activity.news.news_activity.message",
				messenger);
		// state is always sent, null included, so the service can see which layout of keys was
		// used.
		intent.putExtra("state",state);

		intent.putExtra("url", url);
		// "".equals(state) treats null without throwing, and null falls into the else branch. A
		// call with state "" leaves dtop absent from the Intent.
		if("".equals(state)){
			intent.putExtra("top", num);
			intent.putExtra("chid", chid);
			intent.putExtra("sign", sign);
		}else{
			// 非空状态下参数依次为 top、dtop、chid、sign
			intent.putExtra("top",num);
			// Trace: state "up", num "10", chid "5", sign "3", sign2 "x" gives top "10", dtop "5",
			// chid "3" and sign "x". The parameter named chid therefore carries dtop in this
			// branch.
			intent.putExtra("dtop",chid);
			intent.putExtra("chid",sign );
			intent.putExtra("sign",sign2);
		}
	
		context.startService(intent);
	}

	public void get_subscribe_list(Context context, String url,
			Messenger messenger) {
		// Sends only the URL with api 42, with no user key; any user identity can only reach the
		// service inside the URL.
		Intent intent = new Intent(context, UserCenterHttpService.class);
		intent.putExtra("url", url);
		intent.putExtra("api", 42);
		intent.putExtra(
				"com.evnedor.stabdard.GetSubscribeList.message", messenger);

		context.startService(intent);
	}

	
	
	/**
	 * 频道管理
	 * 
	 * @param context
	 * @param url
	 * @param parentID
	 * @param StID
	 * @param messenger
	 */
	public void get_channel_list(Context context, String url,
			String parentID, String StID, 
			Messenger messenger) {
		// Api 5 on NewsHttpService. user_center sends 5 to UserCenterHttpService, which is a
		// separate request.
		Intent intent = new Intent(context, NewsHttpService.class);
		intent.putExtra("api", 5);
		intent.putExtra(
				"com.evnedor.dianbochizhou.channel.list.message", messenger);
		intent.putExtra("url", url);
		intent.putExtra("parentID", parentID);
		intent.putExtra("StID", StID);
		context.startService(intent);
	}
	//删除订阅频道
	public void del_subscribe_list(Context context, String url, String UserGuid,
			String Chid,String StID, Messenger messenger) {
		// The user key is "UserGuid" here, yet another spelling beside "UserGUID" and "userGuid".
		// Api 45 goes to UserCenterHttpService.
		Intent intent = new Intent(context, UserCenterHttpService.class);
		intent.putExtra("url", url);
		intent.putExtra("UserGuid", UserGuid);
		intent.putExtra("StID", StID);
		intent.putExtra("Chid", Chid);
		intent.putExtra("api", 45);
		intent.putExtra(
				"com.evnedor.stabdard.DELSubscribeList.message", messenger);

		context.startService(intent);
	}
	
	//查询记者发布的文章列表
	public void get_upArticleList(Context context, String url, String JournalistGUID,
			String Num,String dtop, Messenger messenger) {
		// "Num" is capitalised here, unlike the "num" key of other paging calls. The messenger key
		// is the full name of the reporter detail screen class, with api 46.
		Intent intent = new Intent(context, UserCenterHttpService.class);
		intent.putExtra("url", url);
		intent.putExtra("JournalistGUID", JournalistGUID);
		intent.putExtra("Num", Num);
		intent.putExtra("dtop", dtop);
		intent.putExtra("api", 46);
		intent.putExtra(
				"com.evnedor.dianbochizhou.activity.reporter.ReporterDetailsInfoActivity.message", messenger);

		context.startService(intent);
	}

	//获取及修改app推送标识
	public void get_app_token(Context context) {
		// No URL and no Messenger: api 500 is the only extra, so the caller gets no reply through
		// this call. modify_app_token has the same shape with 501.
		Intent intent = new Intent(context, UserCenterHttpService.class);
		intent.putExtra("api", 500);
		context.startService(intent);
	}
	
	public void modify_app_token(Context context) {
		Intent intent = new Intent(context, UserCenterHttpService.class);
		intent.putExtra("api", 501);
		context.startService(intent);
	}
	
	/**
	 * 统计用户访问数据
	 * @param context
	 * @param type
	 */
	public void visit_app(Context context,String type) {
		// The statistics calls (api 502, 503, 505, 506) pass neither a Messenger nor a URL. Only
		// the target service decides where the data goes, and the caller receives nothing back.
		Intent intent = new Intent(context, UserCenterHttpService.class);
		intent.putExtra("api", 502);
		intent.putExtra("type", type);
		context.startService(intent);
	}
	
	/**
	 * 统计用户访问栏目数据
	 * @param context--上下文
	 * @param type--访问类型
	 * @param cid--栏目id
	 * @param cpid--栏目pid
	 * @param cname--栏目名称
	 * @param ctype--点击的条目类型
	 */
	public void visit_section(Context context,String type,String cid,String cpid,String cname,String ctype) {
		// Api 505 here goes to UserCenterHttpService. getAllWeather sends the same number to
		// WeatherService.
		Intent intent = new Intent(context, UserCenterHttpService.class);
		intent.putExtra("api", 505);
		intent.putExtra("type", type);
		intent.putExtra("cid", cid);
		intent.putExtra("cpid", cpid);
		intent.putExtra("cname", cname);
		intent.putExtra("ctype", ctype);
		context.startService(intent);
	}
	
	/**
	 * 统计用户访问爆料数据
	 * @param context--上下文
	 * @param type--访问类型
	 * @param rid--爆料id
	 * @param rname--爆料内容
	 * @param mid--爆料所在栏目id
	 */
	public void visit_broke(Context context,String type,String rid,String rname,String mid) {
		// Report visit statistics with api 506, sending rid, rname and mid as given.
		Intent intent = new Intent(context, UserCenterHttpService.class);
		intent.putExtra("api", 506);
		intent.putExtra("type", type);
		intent.putExtra("rid", rid);
		intent.putExtra("rname",rname);
		intent.putExtra("mid",mid);
		context.startService(intent);
	}
	
	/**
	 * 统计用户举报信息
	 * @param context--上下文
	 * @param type--访问类型
	 * @param rid--举报id
	 * @param rname--举报内容
	 */
	public void visit_report(Context context,String type,String rid,String rname) {
		// Report statistics with api 503, sending the report's rid and rname.
		Intent intent = new Intent(context, UserCenterHttpService.class);
		intent.putExtra("api", 503);
		intent.putExtra("type", type);
		intent.putExtra("rid", rid);
		intent.putExtra("rname", rname);
		context.startService(intent);
	}
	
	/**
	 * 首页中是否关注当前主题
	 * @param context 上下文对象
	 * @param url 站点域名
	 * @param UserGUID 用户唯一标识
	 * @param ChID
	 * @param ThemeID
	 * @param messenger
	 */
	public void get_user_exist_theme(Context context, String url, String UserGUID,
			String ChID, String ThemeID, 
			Messenger messenger) {
		// Checks whether the user follows a theme, with api 103. ChID and ThemeID are both sent
		// with UserGUID.
		Intent intent = new Intent(context, UserCenterHttpService.class);
		intent.putExtra("api", 103);
		intent.putExtra("com.evnedor.dianbochizhou.user.exist.theme.message", messenger);
		intent.putExtra("url", url);
		intent.putExtra("UserGUID", UserGUID);
		intent.putExtra("ChID", ChID);
		intent.putExtra("ThemeID", ThemeID);
		context.startService(intent);
	}
	
	/**
	 * 获取正在进行的活动
	 */
	
	public void  get_action_detail(Context context) {
		// Api 200 with no other extras and no Messenger, so nothing comes back to the caller
		// through this call.
		Intent  intent =new Intent(context ,UserCenterHttpService.class);
		intent.putExtra("api", 200);
		context.startService(intent);
	}
	
	/**
	 * 发布评论
	 * 
	 * @param context
	 * @param url
	 * @param messenger
	 */
	public void send_user_pinglun(Context context, String url, Messenger messenger) {
		// Only a URL and the Messenger are sent, so any comment content can reach the service only
		// inside that URL.
		Intent intent = new Intent(context, UserCenterHttpService.class);
		intent.putExtra("api", 104);
		intent.putExtra("com.evnedor.test.TestNewsDetailActivity.message", messenger);
		intent.putExtra("url", url);
		context.startService(intent);
	}
	
	/**
	 * 点赞
	 * 
	 * @param context
	 * @param url
	 * @param messenger
	 */
	public void news_dianzan(Context context, String url, Messenger messenger) {
		// Same shape as send_user_pinglun, with api 10086 and a different messenger key.
		Intent intent = new Intent(context, UserCenterHttpService.class);
		intent.putExtra("api", 10086);
		intent.putExtra("com.evnedor.test.dianzan.message", messenger);
		intent.putExtra("url", url);
		context.startService(intent);
	}
	
	
	
	
	
	
	
	
	/**
	 * 政务接口开始
	 */
	
	/*
	 * 上拉
	 * @param  请求接口的地址，top，dtop，StID
	 */
	public void getWenZhengListByUp(Context context,String url,String top,String dtop,String StID, String sign,Messenger messenger){
		// state is fixed to "up" here and to "down" in getWenZhengListByDown, so the caller picks
		// the direction by choosing the method. The up request also carries dtop.
		Intent intent = new Intent(context,  WenZhengHttpService.class);
		intent.putExtra("api", 305);
		intent.putExtra("com.evnedor.dianbochizhou.wenzheng.list_up_wenzheng.message", messenger);
		intent.putExtra("state", "up");
		intent.putExtra("url", url);
		intent.putExtra("top", top);
		intent.putExtra("dtop", dtop);
		intent.putExtra("StID", StID);
		intent.putExtra("sign", sign);
		context.startService(intent);
	}
	
	/**
	 * 问政地区领导及其代表
	 * @param url--请求接口的地址
	 * @param ParentID--用户所选地区项id
	 * @param messenger
	 */
	public  void getWenZhengLeaderByArea(Context context, String url,String ParentID,Messenger messenger){
		// Leaders for the chosen area, by ParentID, with api 301 on WenZhengHttpService.
		Intent intent = new Intent(context,  WenZhengHttpService.class);
		intent.putExtra("api", 301);
		intent.putExtra("com.evnedor.dianbochizhou.wenzheng.all_wenzheng.message", messenger);
		intent.putExtra("ParentID", ParentID);
		intent.putExtra("url", url);
		context.startService(intent);
	}
	
	/**
	 * 新增问政
	 * @param context 上下文环境
	 * @param url 站点域名
	 * @param messenger 用于返回结果
	 * @param UploadType 上传文件类型
	 * @param FileDate 用户发表问政时间
	 * @param sign 签名
	 */
	public  void addWenZheng(Context context,String url,String StID,String PoliticsTitle,String PoliticsContent,String UserGUID,
			String UserPhone,String PoliticsType,String PoliticsTypeOne,String PoliticsTypeTwo,String IsNoName,
			String PoliticsAreaCode,String UserRealName,String PicUrl,String VideoUrl,String UploadType,String FileDate,
			String sign,Messenger messenger){
		// Seventeen strings including the URL, each stored under its parameter name, with api 302.
		// All are Strings in one long positional list, so an argument in the wrong position still
		// compiles.
		Intent intent = new Intent(context,  WenZhengHttpService.class);
		intent.putExtra("api", 302);
		intent.putExtra("com.evnedor.dianbochizhou.wenzheng.add_wenzheng.message",messenger );
		intent.putExtra("url", url);
		intent.putExtra("StID", StID);
		intent.putExtra("PoliticsTitle", PoliticsTitle);
		intent.putExtra("PoliticsContent", PoliticsContent);
		intent.putExtra("UserGUID", UserGUID);
		intent.putExtra("UserPhone", UserPhone);
		intent.putExtra("PoliticsType", PoliticsType);
		intent.putExtra("PoliticsTypeOne", PoliticsTypeOne);
		intent.putExtra("PoliticsTypeTwo", PoliticsTypeTwo);
		intent.putExtra("IsNoName", IsNoName);
		intent.putExtra("PoliticsAreaCode", PoliticsAreaCode);
		intent.putExtra("UserRealName", UserRealName);
		intent.putExtra("PicUrl", PicUrl);
		intent.putExtra("VideoUrl", VideoUrl);
		intent.putExtra("UploadType", UploadType);
		intent.putExtra("FileDate", FileDate);
		intent.putExtra("sign", sign);
		context.startService(intent);
	}
	
	
	/**
	 * 获取问政列表下拉
	 * @param String  请求接口的地址 top , StID
	 */
	public void getWenZhengListByDown(Context context,String url,String top,String StID, String sign,Messenger messenger ){
		
		// Down variant with api 304. It sends top but no dtop.
		Intent intent = new Intent(context, WenZhengHttpService.class);
		intent.putExtra("api", 304);             
		intent.putExtra("com.evnedor.dianbochizhou.wenzheng.list_down_wenzheng.message",messenger);
		intent.putExtra("state", "down");
		intent.putExtra("url", url);
		intent.putExtra("top", top);
		intent.putExtra("StID", StID);
		intent.putExtra("sign", sign);
		context.startService(intent);
		
	}
	
	
	/**
	 * 问政详情
	 * @param url--请求地址域名
	 * @param ID--是问政列表中当前所查阅信息ID
	 * @param messenger--用于接收返回的数据
	 */
	public  void getWenZhengDetail(Context context,String url,String ID,Messenger messenger){
		// Detail by ID with api 306. No signature is sent.
		Intent intent = new Intent(context,  WenZhengHttpService.class);
		intent.putExtra("api", 306);
		intent.putExtra("com.evnedor.dianbochizhou.wenzheng.detail_wenzheng.message", messenger);
		intent.putExtra("ID", ID);
		intent.putExtra("url", url);
		context.startService(intent);
	}
	
	/**
	 * 查询用户问政发布进度
	 * @param context 上下文环境
	 * @param url 站点域名
	 * @param UserGUID 用户ID
	 * @param messenger 用于返回结果
	 */
	public  void getWenZhengProgress(Context context,String url,String UserGUID,Messenger messenger){
		// Progress of one user's submissions with api 303, keyed by UserGUID.
		Intent intent = new Intent(context,  WenZhengHttpService.class);
		intent.putExtra("api", 303);
		intent.putExtra("com.evnedor.dianbochizhou.wenzheng.my_wenzheng.message",messenger );
		intent.putExtra("UserGUID", UserGUID);
		intent.putExtra("url", url);
		context.startService(intent);
	}
	
	/**
	 * 获取当天该区部门政务列表
	 * @param String top第一条的ID 
	 *        String  dtop最后一条的ID
	 *        String PoliticsAreaCode区域编码
	 * @param messenger
	 */
	public void getAreaWenZheng(Context context,String url,String top,String dtop,String PoliticsAreaCode, Messenger messenger) {
		// Area list with api 308. It sends both boundaries plus PoliticsAreaCode, but neither
		// state, StID nor sign.
		Intent intent = new Intent(context,  WenZhengHttpService.class);
		intent.putExtra("api", 308);
		intent.putExtra("com.evnedor.dianbochizhou.wenzheng.area.down.message", messenger);
		intent.putExtra("top", top);
		intent.putExtra("url", url);
		intent.putExtra("dtop", dtop);
		intent.putExtra("PoliticsAreaCode", PoliticsAreaCode);
		context.startService(intent);	
	}
	
	
	
	/**
	 * 政务接口完毕
	 */
	
	
	
	
	
	
	

	public void get_today_list(Context context, String url,
			String Week, String LChID, String dtop, 
			Messenger messenger) {
		// The Week parameter is stored under the lowercase key "week". Api 61 goes to
		// NewsHttpService with a messenger key under the livevideo package.
		Intent intent = new Intent(context, NewsHttpService.class);
		intent.putExtra("api", 61);
		intent.putExtra("com.evnedor.dianbochizhou.activity.livevideo.message", messenger);
		intent.putExtra("url", url);
		intent.putExtra("dtop", dtop);
		intent.putExtra("week", Week);
		intent.putExtra("LChID", LChID);
		context.startService(intent);
	}

	public void get_guangbo_list(Context context, String url, String lchid,
			String week, Messenger messenger) {
		// lchid goes under the key "id", with api 304 on UserReadTimeService.
		// getWenZhengListByDown sends 304 to WenZhengHttpService.
		Intent intent = new Intent(context, UserReadTimeService.class);
		intent.putExtra("api", 304);
		intent.putExtra("com.evnedor.guangbo.messager", messenger);
		intent.putExtra("url", url);
		intent.putExtra("id", lchid);
		intent.putExtra("week", week);
		context.startService(intent);

	}

	public void get_video_list(Context context, String url, String id,
			Messenger messenger) {
		// DianBoService receives codes 103 to 110 from this activity. This one sends the item id
		// with api 103.
		Intent intent = new Intent(context, DianBoService.class);
		intent.putExtra("api", 103);
		intent.putExtra("com.evnedor.dianbochizhou.dianbo.video.messeger", messenger);
		intent.putExtra("url", url);
		intent.putExtra("id", id);
		context.startService(intent);
	}
	public void send_exchange(Context context, String url, Messenger messenger) {
		// Api 31 on HttpService with only a URL. get_myTheme_list sends 31 to
		// UserCenterHttpService.
		Intent intent = new Intent(context, HttpService.class);
		intent.putExtra("api", 31);
		intent.putExtra("com.evnedor.dianbochizhou.yaoyaole.SENDEXCHANGE.message", messenger);
		intent.putExtra("url", url);
		context.startService(intent);	
	}
	
	public void getALLcaipiao_Bycaizhong(Context context, String url,
			String caizhong,String num, Messenger messenger) {
		// Lottery results by caizhong and num, with api 502 on CaiPiaoService. visit_app sends 502
		// to UserCenterHttpService.
		Intent intent = new Intent(context, CaiPiaoService.class);
		intent.putExtra("api", 502);
		intent.putExtra("com.evnedor.dianbochizhou.acivity.get_caipiao_by_caizhong.messager",
				messenger);
		intent.putExtra("url", url);
		intent.putExtra("caizhong",caizhong);
		intent.putExtra("num",num);
		context.startService(intent);
	}
	public void get_weather(Context context, String url, Messenger messenger) {
// A second weather path: this one goes to HttpService with api 32, while getAllWeather uses
// WeatherService with 505.
Intent intent = new Intent(context, HttpService.class);
		
		intent.putExtra("api", 32);
		intent.putExtra("com.evnedor.dianbochizhou.weather.GETWEATHER.message", messenger);
		intent.putExtra("url", url);
		context.startService(intent);
	}
 
	public void get_dianbo_comment(Context context, String url, Messenger messenger) {
		// This request and the two after it send only a URL and a Messenger, so every parameter
		// has to travel inside the URL.
		Intent intent = new Intent(context, DianBoService.class);
		intent.putExtra("api", 104);
		intent.putExtra("com.evnedor.dianbochizhou.dianbo.ALLCOMMENT.message",messenger);
		intent.putExtra("url", url);
		context.startService(intent);
		
	}

	public void insert_dianbo_replay(Context context, String url, Messenger messenger) {
		Intent intent = new Intent(context, DianBoService.class);
		intent.putExtra("api", 105);
		intent.putExtra("com.evnedor.dianbochizhou.dianbo.REPLAY.message",messenger);
		intent.putExtra("url", url);
		context.startService(intent);
	}

	public void insert_comment(Context context, String url,
			Messenger messenger) {
		Intent intent = new Intent(context, DianBoService.class);
		intent.putExtra("api", 106);
		intent.putExtra("com.evnedor.dianbochizhou.dianbo.COMMENT.message",messenger);	
		intent.putExtra("url", url);
		context.startService(intent);
	}

	public void send_busline_collection(Context context, String url,String[] busLines,
			Messenger messager) {
		// This is the only builder that sends an array. busLines goes under the key "array", the
		// counterpart of getStringArrayExtra, and a null array is stored as null.
		Intent intent = new Intent(context, DianBoService.class);
		intent.putExtra("api", 107);
		intent.putExtra("com.evnedor.dianbochizhou.bus.SENDBUS.message", messager);
		intent.putExtra("url", url);
		intent.putExtra("array", busLines);
		context.startService(intent);

	}

	public void isCollection(Context context, String url,Messenger messenger) {
		// Checks collection state with api 110. Fetching (109) and deleting (108) the collection
		// send the same URL-only shape.
		Intent intent = new Intent(context, DianBoService.class);
		intent.putExtra("api", 110);
		intent.putExtra("com.evnedor.dianbochizhou.bus.ISCOLLECTION.message",messenger);
		intent.putExtra("url", url);
		context.startService(intent);
	}
	public void get_bus_collection(Context context, String url, Messenger messenger) {
		Intent intent = new Intent(context, DianBoService.class);
		intent.putExtra("api", 109);
		intent.putExtra("com.evnedor.dianbochizhou.bus.GETBUSLINE.message",messenger);
		intent.putExtra("url", url);
		context.startService(intent);
		
	}

	public void delete_bus_collection(Context context, String url, Messenger messenger) {
		Intent intent = new Intent(context, DianBoService.class);
		intent.putExtra("api", 108);
		intent.putExtra("com.evnedor.dianbochizhou.bus.DELETEBUSLINE.message",messenger);
		intent.putExtra("url", url);
		context.startService(intent);
	}

	public void get_active_list(Context context, String url,
			String state, String num, String top, String dtop,
			String StID, String sign, Messenger messenger) {
		// Api 100 on ActiveHttpService. Unlike get_new_list, state is passed through as given, and
		// no keys are remapped by its value.
		Intent intent = new Intent(context, ActiveHttpService.class);
		intent.putExtra("api", 100);
		intent.putExtra("com.evnedor.dianbochizhou.active.list.message", messenger);
		intent.putExtra("url", url);
		intent.putExtra("state", state);
		intent.putExtra("num", num);
		intent.putExtra("top", top);
		intent.putExtra("dtop", dtop);
		intent.putExtra("StID", StID);
		intent.putExtra("sign", sign);
		context.startService(intent);	
	}

}
