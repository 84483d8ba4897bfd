package com.evnedor.dianbochizhou.base;

import android.content.Context;
import android.content.Intent;
import android.os.Messenger;
import android.support.v4.app.Fragment;
import android.view.View;

import com.evnedor.dianbochizhou.acivity.caipiao.CaiPiaoService;
import com.evnedor.dianbochizhou.service.ADHttpService;
import com.evnedor.dianbochizhou.service.BaoLiaoHttpService;
import com.evnedor.dianbochizhou.service.DianBoService;
import com.evnedor.dianbochizhou.service.HttpService;
import com.evnedor.dianbochizhou.service.IndexHttpService;
import com.evnedor.dianbochizhou.service.NewsHttpService;
import com.evnedor.dianbochizhou.service.UserCenterHttpService;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.umeng.analytics.MobclickAgent;

/**
 * Base fragment whose helpers each pack their arguments into an Intent and start one of the app's
 * HTTP services. The reply comes back through the Messenger. The extra keys and the "api" number
 * are matched exactly by the receiving service, so renaming a key or changing a number here breaks
 * that request.
 */
public class BaseFragment extends Fragment {
	public View view;
	public DataHelper dataHelper;

	/**
	 * 获取我的投稿
	 * 
	 * @param context
	 * @param url
	 *            接口地址
	 * @param UserGUID
	 *            用户guid
	 * @param Sign
	 *            签名标识
	 * @param messenger
	 */
	public void get_my_baoliao(Context context, String url, String UserGUID,
			String Sign, Messenger messenger) {
		Intent service = new Intent(context, BaoLiaoHttpService.class);
		// 202 selects the "my submissions" request in BaoLiaoHttpService; get_all_baoliao uses 201
		// on the same service.
		service.putExtra("api", 202);
		// Each request uses its own Messenger key so the service can tell which caller to answer.
		service.putExtra("com.evnedor.dianbochizhou.baoliao.my_baoliao.message", messenger);
		service.putExtra("url", url);
		service.putExtra("UserGUID", UserGUID);
		service.putExtra("Sign", Sign);
		context.startService(service);
	}

	/**
	 * 获取所有的投稿
	 * 
	 * @param context
	 * @param url
	 *            接口地址
	 * @param top
	 * @param dtop
	 * @param StID
	 *            站点ID
	 * @param sign
	 *            签名标识
	 * @param messenger
	 *            返回结果
	 */
	public void get_all_baoliao(Context context, String url, String top,
			String dtop, String StID, String sign, Messenger messenger) {
		Intent service = new Intent(context, BaoLiaoHttpService.class);
		service.putExtra("api", 201);
		service.putExtra("com.evnedor.dianbochizhou.baoliao.all_baoliao.message", messenger);
		service.putExtra("url", url);
		service.putExtra("top", top);
		service.putExtra("dtop", dtop);
		service.putExtra("StID", StID);
		service.putExtra("sign", sign);
		context.startService(service);
	}

	/**
	 * 获取视频列表
	 * 
	 * @param context
	 * @param url
	 *            接口地址
	 * @param StID
	 *            站点ID
	 * @param top
	 * @param dtop
	 *            仅在 type 为 up 时传递
	 * @param ChannelID
	 *            栏目id
	 * @param type
	 *            up或down
	 * @param messenger
	 *            传递的信息
	 */
	public void get_video_list(Context context, String url, String StID,
			String top, String dtop, String ChannelID, String type,
			Messenger messenger) {
		Intent service = new Intent(context, HttpService.class);
		// HttpService is also used by the shake requests (29, 30, 33); 10 is the video list.
		service.putExtra("api", 10);
		service.putExtra("com.evnedor.dianbochizhou.setting.VideoList.message", messenger);
		service.putExtra("StID", StID);
		service.putExtra("top", top);
		service.putExtra("url", url);
		service.putExtra("type", type);
		service.putExtra("ChannelID", ChannelID);
		// "up".equals(type) is false for a null type, so dtop is left out of the Intent rather
		// than causing an exception.
		if ("up".equals(type))
			service.putExtra("dtop", dtop);
		context.startService(service);
	}

	/**
	 * 获取分类新闻的列表
	 * 
	 * @param context
	 * @param url
	 *            接口地址
	 * @param num
	 * @param chid
	 * @param sign
	 * @param str
	 * @param state
	 *            数据加载类型 "" 加载最新数据，其他值 加载更多数据
	 * @param messenger
	 */
	public void get_new_list(Context context, String url, String num,
			String chid, String sign, String str, String state,
			Messenger messenger) {
		Intent service = new Intent(context, NewsHttpService.class);
		// NewsHttpService serves several requests here (3, 60, 61, 62, 854, 1000, 5001); this one
		// is 3.
		service.putExtra("api", 3);
		service.putExtra("com.evnedor.dianbochizhou.activity.news.news_activity.message", messenger);
		service.putExtra("state", state);
		service.putExtra("url", url);
		// A null state does not equal "", so it takes the load-more branch below, the same as any
		// non-empty value.
		if ("".equals(state)) {
			service.putExtra("top", num);
			service.putExtra("chid", chid);
			service.putExtra("sign", sign);
		} else {
			// 加载更多时参数整体后移：chid 作为 dtop，sign 作为 chid，str 作为 sign
			service.putExtra("top", num);
			service.putExtra("dtop", chid);
			service.putExtra("chid", sign);
			service.putExtra("sign", str);
		}
		context.startService(service);
	}

	/**
	 * Gets the ORMLite helper on first call and caches it in dataHelper, so OpenHelperManager is
	 * asked at most once per fragment through this method. Call it only while the fragment is
	 * attached, since getActivity() is null before attach and after detach.
	 */
	public DataHelper getHelper() {
		if (dataHelper == null) {
			dataHelper = OpenHelperManager.getHelper(getActivity(),
					DataHelper.class);
		}
		return dataHelper;
	}

	/**
	 * 删除收藏的方法
	 * 
	 * @param context
	 * @param url
	 *            接口地址
	 * @param ID
	 *            收藏记录ID
	 * @param messager
	 */
	public void del_user_collects(Context context, String url, String ID,
			Messenger messager) {
		Intent service = new Intent(context, UserCenterHttpService.class);
		service.putExtra("url", url);
		// 13 deletes, 12 adds and 14 lists collections on UserCenterHttpService. Only the record
		// ID is needed to delete.
		service.putExtra("api", 13);
		service.putExtra("com.evnedor.dianbochizhou.userDelCollects.message", messager);

		service.putExtra("ID", ID);
		context.startService(service);
	}

	/**
	 * 添加收藏的方法
	 * 
	 * 
	 * @param context
	 * @param url
	 *            接口地址
	 * @param CollectType
	 *            收藏类别
	 * @param stid
	 * @param CollectID
	 *            收藏ID
	 * @param UserGUID
	 * @param userName
	 * @param messager
	 */
	public void add_user_collects(Context context, String url, String CollectType,
			String stid, String CollectID, String UserGUID, String userName,
			Messenger messager) {
		Intent service = new Intent(context, UserCenterHttpService.class);
		service.putExtra("url", url);
		service.putExtra("api", 12);
		service.putExtra("com.evnedor.dianbochizhou.userCollects.message", messager);
		service.putExtra("CollectType", CollectType);
		service.putExtra("stid", stid);
		service.putExtra("CollectID", CollectID);
		service.putExtra("UserGUID", UserGUID);
		service.putExtra("userName", userName);
		context.startService(service);
	}

	@Override
	public void onResume() {
		// super.onResume() runs first, then page timing starts; onPause mirrors this, so every
		// start has a matching end under the same name.
		super.onResume();
		// The runtime class name is used, so each subclass is reported as its own page rather than
		// as BaseFragment.
		MobclickAgent.onPageStart(this.getClass().getName()); // 统计页面
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(this.getClass().getName());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (dataHelper != null) {
			OpenHelperManager.releaseHelper();
			dataHelper = null;
		}
	}

	/**
	 * 首页获取列表
	 * 
	 * @param context
	 * @param url
	 *            接口地址
	 * @param StID
	 *            站点ID
	 * @param num
	 * @param top
	 * @param dtop
	 * @param sign
	 * @param state
	 *            数据加载类型
	 * @param ID
	 * @param messenger
	 */
	public void get_index_list(Context context, String url, String StID,
			String num, String top, String dtop, String sign, String state,
			String ID, Messenger messenger) {
		Intent service = new Intent(context, IndexHttpService.class);
		// Unlike get_new_list, every paging value is sent unconditionally, whatever state holds.
		service.putExtra("api", 100);
		service.putExtra("com.evnedor.dianbochizhou.index.list.message", messenger);
		service.putExtra("state", state);
		service.putExtra("ID", ID);
		service.putExtra("url", url);
		service.putExtra("StID", StID);
		service.putExtra("num", num);
		service.putExtra("top", top);
		service.putExtra("dtop", dtop);
		service.putExtra("sign", sign);
		context.startService(service);
	}

	/**
	 * 获取广告列表
	 * 
	 * @param context
	 * @param url
	 *            接口地址
	 * @param StID
	 * @param ChID
	 *            栏目ID
	 * @param ADtype
	 *            广告模式
	 * @param ADFor
	 *            广告平台
	 * @param IsIndexAD
	 *            0=非首页广告，1=首页广告
	 * @param sign
	 * @param messager
	 */
	public void get_ad_list(Context context, String url, String StID,
			String ChID, String ADtype, String ADFor, String IsIndexAD,
			String sign, Messenger messager) {
		Intent service = new Intent(context, ADHttpService.class);
		service.putExtra("api", 1000);
		service.putExtra("com.evnedor.dianbochizhou.ad.list.message", messager);
		service.putExtra("url", url);
		service.putExtra("ADType", ADtype);
		service.putExtra("ADFor", ADFor);
		// The key is "Chid" here but "ChID" in get_ad_compare. Each must keep the spelling its
		// request is read with.
		service.putExtra("Chid", ChID);
		service.putExtra("IsIndexAD", IsIndexAD);
		service.putExtra("sign", sign);
		service.putExtra("StID", StID);
		context.startService(service);
	}

	/**
	 * 启动页广告对比
	 * 
	 * @param context
	 * @param url
	 *            接口地址
	 * @param StID
	 *            sTID
	 * @param ChID
	 *            栏目ID
	 * @param ADType
	 *            广告模式
	 * @param sign
	 * @param messager
	 */
	public void get_ad_compare(Context context, String url, String StID,
			String ChID, String ADType, String sign, Messenger messager) {
		Intent service = new Intent(context, ADHttpService.class);
		// 1000, 1001 and 1002 on ADHttpService are the ad list, the launch-ad comparison and the
		// view/click record.
		service.putExtra("api", 1001);
		service.putExtra("com.evnedor.dianbochizhou.ad.compare.message", messager);
		service.putExtra("url", url);
		service.putExtra("StID", StID);
		service.putExtra("ADType", ADType);
		service.putExtra("ChID", ChID);
		service.putExtra("sign", sign);
		context.startService(service);
	}

	/**
	 * 添加广告浏览点击记录的方法
	 * 
	 * @param context
	 * @param url
	 *            接口地址
	 * @param OPType
	 *            操作类别
	 * @param OPID
	 *            广告ID
	 * @param OPName
	 *            广告栏目位置
	 * @param UserGUID
	 *            用户ID
	 * @param Device
	 *            设备号
	 * @param System
	 *            系统
	 * @param Resolution
	 *            分辨率
	 * @param Network
	 *            网络
	 * @param CarrierOperator
	 *            运营商
	 * @param StID
	 * @param sign
	 *            标识
	 * @param messager
	 */
	public void get_ad_click(Context context, String url, String OPType,
			String OPID, String OPName, String UserGUID, String Device,
			String System, String Resolution, String Network,
			String CarrierOperator, String StID, String sign, Messenger messager) {
		Intent service = new Intent(context, ADHttpService.class);
		// All device fields are passed through as given; this method does not fill any of them in.
		service.putExtra("api", 1002);
		service.putExtra("com.evnedor.dianbochizhou.ad.click.message", messager);
		service.putExtra("url", url);
		service.putExtra("OPType", OPType);
		service.putExtra("OPID", OPID);
		service.putExtra("OPName", OPName);
		service.putExtra("UserGUID", UserGUID);

		service.putExtra("Device", Device);
		service.putExtra("System", System);
		service.putExtra("Resolution", Resolution);
		service.putExtra("Network", Network);
		service.putExtra("CarrierOperator", CarrierOperator);

		service.putExtra("StID", StID);
		service.putExtra("sign", sign);
		context.startService(service);
	}

	/**
	 * 获取收藏列表
	 * 
	 * @param context
	 * @param url
	 *            接口地址
	 * @param CollectType
	 *            收藏栏目类型
	 * @param stid
	 * @param UserGUID
	 *            UserGUID
	 * @param messager
	 */
	public void get_collects_list(Context context, String url, String CollectType, String stid, String UserGUID, Messenger messager) {
		Intent service = new Intent(context, UserCenterHttpService.class);
		service.putExtra("url", url);
		service.putExtra("api", 14);
		service.putExtra("com.evnedor.dianbochizhou.GetCollectsList.message", messager);
		service.putExtra("CollectType", CollectType);
		service.putExtra("stid", stid);
		service.putExtra("UserGUID", UserGUID);
		context.startService(service);
	}

	/**
	 * 获取电子报信息
	 * 
	 * @param context
	 * @param url
	 *            接口地址
	 * @param num
	 * @param PagesID
	 *            PagesID
	 * @param top
	 * @param dtop
	 * @param messenger
	 */
	public void getNewspaperInfo(Context context, String url, String num, String PagesID, String top, String dtop, Messenger messenger) {
		Intent service = new Intent(context, NewsHttpService.class);
		// The Messenger key here has no ".message" suffix, unlike most other requests.
		service.putExtra("api", 854);
		service.putExtra("com.evnedor.dianbochizhou.NEWSLIST", messenger);
		service.putExtra("url", url);
		service.putExtra("num", num);
		service.putExtra("PagesID", PagesID);
		service.putExtra("top", top);
		service.putExtra("dtop", dtop);
		context.startService(service);
	}

	/**
	 * 获取首页新闻列表
	 * 
	 * @param context
	 * @param url
	 *            接口地址
	 * @param num
	 * @param dtop
	 *            仅在 state 不为空时传递
	 * @param state
	 *            数据加载类型
	 * @param stid
	 * @param messager
	 */
	public void get_cj_index_news_list(Context context, String url, String num, String dtop, String state, String stid, Messenger messager) {
		Intent service = new Intent(context, IndexHttpService.class);
		// 10001 on IndexHttpService is the front-page news list; 100 on the same service is
		// get_index_list.
		service.putExtra("api", 10001);
		service.putExtra("com.evnedor.dianbochizhou.index.new.news.list.message", messager);
		service.putExtra("state", state);
		service.putExtra("url", url);
		service.putExtra("stid", stid);
		// Both branches send "num"; only the non-empty state adds "dtop". A null state lands in
		// the else branch and sends dtop too.
		if ("".equals(state)) {
			service.putExtra("num", num);
		} else {
			service.putExtra("num", num);
			service.putExtra("dtop", dtop);
		}
		context.startService(service);
	}

	/**
	 * 获取所有彩票列表
	 * 
	 * @param context
	 * @param url
	 *            接口地址
	 * @param messenger
	 */
	public void get_all_caipiao_list(Context context, String url, Messenger messenger) {
		Intent service = new Intent(context, CaiPiaoService.class);
		// Only the url and the Messenger are sent; CaiPiaoService takes no paging or sign values
		// for 501.
		service.putExtra("api", 501);
		service.putExtra("com.evnedor.dianbochizhou.acivity.get_caipiao.messager", messenger);
		service.putExtra("url", url);
		context.startService(service);
	}
	
	/**
	 * 获取我的订阅的新闻列表
	 * @param context
	 * @param url
	 * @param UserGUID
	 * @param top
	 * @param dtop
	 * @param messager
	 */
	public void get_my_sub_new_list(Context context, String url,String UserGUID,String top,String dtop,
			Messenger messager) {
		Intent service = new Intent(context, NewsHttpService.class);
		// The same number 1000 is used by get_ad_list for ADHttpService. The "api" code is only
		// meaningful within the service class the Intent targets.
		service.putExtra("api", 1000);
		service.putExtra("com.evnedor.dianbochizhou.activity.subscribe.message", messager);
		service.putExtra("UserGUID", UserGUID);
		service.putExtra("url",  url);
		service.putExtra("top", top);
		service.putExtra("dtop", dtop);
		context.startService(service);
	}
	/**
	 * 获取我关注的新闻列表
	 * @param context
	 * @param url
	 * @param UserGUID
	 * @param Num
	 * @param dtop
	 * @param messager
	 */
	public void get_my_rep_new_list(Context context, String url,String UserGUID,String Num,String dtop,
			Messenger messager) {
		Intent service = new Intent(context, NewsHttpService.class);
		service.putExtra("api", 5001);
		// Sends "Num" with a capital N, unlike the lowercase "num" used by other requests.
		service.putExtra("com.evnedor.dianbochizhou.setting.activity.subscribe.IndexMySubFragement.message", messager);
		service.putExtra("UserGUID", UserGUID);
		service.putExtra("url",  url);
		service.putExtra("Num", Num);
		service.putExtra("dtop", dtop);
		context.startService(service);
	}
	
	/**
	 * 获取所有频道列表
	 * 
	 * @param context
	 * @param url
	 * @param messager
	 */
	public void get_all_channel_list(Context context, String url,Messenger messager) {
		Intent service = new Intent(context, DianBoService.class);
		// DianBoService handles 101 (all channels), 102 (recommended programs) and 109 (bus
		// lines).
		service.putExtra("api", 101);
		service.putExtra("com.evnedor.dianbochizhou.dianbo.allchannel.messeger", messager);
		service.putExtra("url",  url);
		context.startService(service);
	}
	/**
	 * 获取推荐节目
	 * 
	 * @param context
	 * @param url
	 * @param messager
	 */
	public void get_tuijian_programs(Context context, String url,Messenger messager) {
		Intent service = new Intent(context, DianBoService.class);
		service.putExtra("api", 102);
		service.putExtra("com.evnedor.dianbochizhou.dianbo.tuijian.messeger", messager);
		service.putExtra("url",  url);
		context.startService(service);
	}
	
	/**
	 * 获取摇一摇奖券信息
	 * 
	 * @param context
	 * @param url
	 *            接口地址
	 * @param messager
	 */
	public void get_shake_gold(Context context, String url,Messenger messager) {
		Intent service = new Intent(context, HttpService.class);
		service.putExtra("api", 29);
		service.putExtra("com.evnedor.dianbochizhou.yaoyaole.SHAKEGOLD.message", messager);
		service.putExtra("url",  url);
		context.startService(service);
	}

	/**
	 * 摇奖规则
	 * 
	 * @param context
	 * @param url
	 *            接口地址
	 * @param messager
	 */
	public void get_shake_rule(Context context, String url,Messenger messager) {
		Intent service = new Intent(context, HttpService.class);
		service.putExtra("api", 33);
		service.putExtra("com.evnedor.dianbochizhou.weather.SHAKERULE.message", messager);
		service.putExtra("url",  url);
		context.startService(service);
	}

	/**
	 * 摇奖记录
	 * 
	 * @param context
	 * @param url
	 *            接口地址
	 * @param messager
	 */
	public void get_shake_prize(Context context, String url,Messenger messager) {
		Intent service = new Intent(context, HttpService.class);
		service.putExtra("api", 30);
		service.putExtra("com.evnedor.dianbochizhou.yaoyaole.SHAKEPRIZE.message", messager);
		service.putExtra("url",  url);
		context.startService(service);
	}

	public void send_exchange(Context context, String url, Messenger messager) {
		Intent service = new Intent(context, HttpService.class);
		service.putExtra("api", 31);
		service.putExtra("com.evnedor.dianbochizhou.yaoyaole.SENDEXCHANGE.message", messager);
		service.putExtra("url", url);
		context.startService(service);
	}

	/**
	 * 获取公交线路
	 * 
	 * @param context
	 * @param url 接口地址
	 * @param messager
	 */
	public void get_bus_collection(Context context, String url,Messenger messager){
		Intent service = new Intent(context, DianBoService.class);
		service.putExtra("api", 109);
		service.putExtra("com.evnedor.dianbochizhou.bus.GETBUSLINE.message", messager);
		service.putExtra("url",  url);
		context.startService(service);
	}

	public void send_busline_collection(Context context, String url, String[] busLines,
			Messenger messager) {
		Intent service = new Intent(context, DianBoService.class);
		service.putExtra("api", 107);
		service.putExtra("com.evnedor.dianbochizhou.bus.SENDBUS.message", messager);
		service.putExtra("url", url);
		service.putExtra("array", busLines);
		context.startService(service);
	}

	public void isCollection(Context context, String url, Messenger messager) {
		Intent service = new Intent(context, DianBoService.class);
		service.putExtra("api", 110);
		service.putExtra("com.evnedor.dianbochizhou.bus.ISCOLLECTION.message", messager);
		service.putExtra("url", url);
		context.startService(service);
	}

	public void delete_bus_collection(Context context, String url, Messenger messager) {
		Intent service = new Intent(context, DianBoService.class);
		service.putExtra("api", 108);
		service.putExtra("com.evnedor.dianbochizhou.bus.DELETEBUSLINE.message", messager);
		service.putExtra("url", url);
		context.startService(service);
	}
	
	/**
	 * 直播频道
	 * 
	 * @param context
	 * @param url
	 *            接口地址
	 * @param sign
	 *            签名
	 * @param messenger
	 */
	public void get_live_channels(Context context, String url,
			String sign, Messenger messenger) {
		Intent service = new Intent(context, NewsHttpService.class);
		service.putExtra("api", 60);
		service.putExtra("com.evnedor.dianbochizhou.activity.livevideo.message", messenger);
		service.putExtra("url", url);
		service.putExtra("sign", sign);
		context.startService(service);
	}
	/**
	 * 直播列表
	 * 
	 * @param context
	 * @param url
	 *            接口地址
	 * @param Week
	 * @param LChID
	 * @param dtop
	 * @param messenger
	 */
	public void get_today_list(Context context, String url, String Week,
			String LChID,String dtop, Messenger messenger) {
		Intent service = new Intent(context, NewsHttpService.class);
		service.putExtra("api", 61);
		// Shares its Messenger key with get_live_channels (api 60); the api number distinguishes
		// the two requests.
		service.putExtra("com.evnedor.dianbochizhou.activity.livevideo.message", messenger);
		service.putExtra("url", url);
		service.putExtra("dtop", dtop);
		// Parameter Week is stored under the lowercase key "week".
		service.putExtra("week", Week);
		service.putExtra("LChID", LChID);
		context.startService(service);
	}
	/**
	 * 获取精品列表
	 * 
	 * @param context
	 * @param url
	 *            接口地址
	 * @param messenger
	 */
	public void get_jingpin(Context context, String url,
			Messenger messenger) {
		Intent service = new Intent(context, NewsHttpService.class);
		service.putExtra("api", 62);
		service.putExtra("com.evnedor.dianbochizhou.activity.dianbo.message", messenger);
		service.putExtra("url", url);
		context.startService(service);
	}
}
