/*
 * Holds one piece of content (title, text, page link, logo link) and posts it through ShareSDK,
 * either through the one-key share dialog or straight to Sina Weibo, QQ, QZone, WeChat or WeChat
 * Moments. The constructor initialises the SDK and normalises the inputs once, and every share
 * method reads those fields. Each direct share method builds a fresh ShareParams with share type
 * 4, registers a listener and only then calls share. On completion, each direct share method
 * creates a ShowJiFen for score key "100103" when a stored user is found and
 * UserScoreConstant.ScoreMap contains that key.
 */
package com.evnedor.widget;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.activity.userscore.ShowJiFen;
import com.evnedor.dianbochizhou.activity.userscore.UserScoreConstant;
import com.evnedor.dianbochizhou.util.Assistant;
import com.fgc.http.tools.Log;

import java.util.HashMap;

public class BaseShare {
	Context context;
	private String strTitle;
	private String strContent;
	private String strPageUrl;
	private String strLogoUrl;

	/**
	 * A null title, content or logo throws NullPointerException at length(). Strings shorter than
	 * two characters are replaced, so "A" becomes " ". As a result, the title, content and logo
	 * fields are never empty afterwards.
	 */
	public BaseShare(Context context, String strTitle, String strContent, String strPageUrl, String strLogoUrl,String strType, String strGuid) {
		ShareSDK.initSDK(context);
		this.context = context;
		if (strTitle.length() > 1) {
			this.strTitle = strTitle;
		} else {
			this.strTitle = " ";
		}
		if (strContent.length() > 1) {
			this.strContent = strContent;
		} else {
			this.strContent = " ";
		}
		// type "99" shares the given page, others go through the server's share page
		if("99".equals(strType)){
			this.strPageUrl = strPageUrl;
		}else{
			// The guid is appended as is; string concatenation turns a null guid into the text
			// "null".
			this.strPageUrl = "http://app.share.example:8081/Share/Shares.aspx?guid="+strGuid;
		}
		if (strLogoUrl.length() > 1) {
			this.strLogoUrl = strLogoUrl;
		} else {
			// The default logo is used when the given one has fewer than two characters, so the
			// later isEmpty checks on strLogoUrl always pass.
			this.strLogoUrl = "http://www.logo.example/sucai/logo.gif";
		}
	}

	/**
	 * The page link is used as title link, link and site link only when it is non-empty, which can
	 * happen only for type "99". Html.fromHtml turns the content into plain text by dropping
	 * markup. The callback then adjusts the parameters per chosen platform before the dialog
	 * posts.
	 */
	public void oneShare() {
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();
		oks.setNotification(R.drawable.ic_launcher,
				context.getString(R.string.app_name));
		oks.setTitle(strTitle);
		if (!strPageUrl.isEmpty()) {
			oks.setTitleUrl(strPageUrl);
			oks.setUrl(strPageUrl);
			oks.setSiteUrl(strPageUrl);
		}
		String content="";
		if(!TextUtils.isEmpty(strContent)){
			content = Html.fromHtml(strContent).toString();
		}
		oks.setText(content);
		if (!strLogoUrl.isEmpty()) {
			oks.setImageUrl(strLogoUrl);
		}
		oks.setSite(context.getString(R.string.app_name));

		oks.setShareContentCustomizeCallback(new ShareContentCustomizeDemo());
		// 启动分享GUI
		oks.show(context);
	}

	public class ShareContentCustomizeDemo implements
			ShareContentCustomizeCallback {

		@Override
		public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
			if (ShortMessage.NAME.equals(platform.getName())) {
				paramsToShare.setImageUrl("");
				paramsToShare.setText(strTitle + strPageUrl);
			} else {
				if (!strLogoUrl.isEmpty()) {
					paramsToShare.setImageUrl(strLogoUrl);
				}
			}
		}

	}

	/**
	 * Weibo receives only text, image and site name, with no title or link. Errors are logged
	 * under tag "fbc", and cancel does nothing.
	 */
	public void ShareWeibo() {
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setText(strContent);
		if (!strLogoUrl.isEmpty()) {
			sp.setImageUrl(strLogoUrl);
		}
		sp.setSite(context.getString(R.string.app_name));
		Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
		sp.setShareType(4);
		weibo.SSOSetting(true); // 设置false表示使用SSO授权方式
		weibo.setPlatformActionListener(new PlatformActionListener() {
			@Override
			public void onError(Platform platform, int action, Throwable t) {
				Log.e("fbc", t.toString());
			}

			@Override
			public void onComplete(Platform platform, int action,
					HashMap<String, Object> hash) {
				// getUserInfoByOrm is called twice: once for the check and again to pass the user
				// to ShowJiFen.
				if(Assistant.getUserInfoByOrm(context)!=null&&UserScoreConstant.ScoreMap.containsKey("100103")){
					new ShowJiFen(context, "100103","1","1", Assistant.getUserInfoByOrm(context));
				}
			}

			@Override
			public void onCancel(Platform platform, int action) {
			}
		});
		weibo.share(sp);
	}

	/**
	 * The logo URL is passed both as image path and image URL. Errors and cancel are ignored.
	 */
	public void ShareQQ() {
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setTitle(strTitle);
		if (!strPageUrl.isEmpty()) {
			sp.setTitleUrl(strPageUrl);
			sp.setSiteUrl(strPageUrl);
		}
		sp.setText(strContent);
		if (!strLogoUrl.isEmpty()) {
			sp.setImagePath(strLogoUrl);
			sp.setImageUrl(strLogoUrl);
		}
		sp.setSite(context.getString(R.string.app_name));
		Platform qq = ShareSDK.getPlatform(QQ.NAME);
		sp.setShareType(4);
		qq.setPlatformActionListener(new PlatformActionListener() {
			@Override
			public void onError(Platform platform, int action, Throwable t) {
			}

			@Override
			public void onComplete(Platform platform, int action,
					HashMap<String, Object> hash) {
				if(Assistant.getUserInfoByOrm(context)!=null&&UserScoreConstant.ScoreMap.containsKey("100103")){
					new ShowJiFen(context, "100103","1","1", Assistant.getUserInfoByOrm(context));
				}
			}

			@Override
			public void onCancel(Platform platform, int action) {
			}
		});
		qq.share(sp);
	}

	/**
	 * Builds the same title, link, text and image parameters as QQ, but passes the logo only as
	 * image URL.
	 */
	public void ShareQQZone() {
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setTitle(strTitle);
		if (!strPageUrl.isEmpty()) {
			sp.setTitleUrl(strPageUrl);
			sp.setSiteUrl(strPageUrl);
		}
		sp.setText(strContent);
		if (!strLogoUrl.isEmpty()) {
			sp.setImageUrl(strLogoUrl);
		}
		sp.setSite(context.getString(R.string.app_name));
		sp.setShareType(4);
		Platform qzone = null;
		try {
			qzone = ShareSDK.getPlatform(QZone.NAME);
		} catch (Exception e) {
			String error = e.toString();
			Log.e("xhqxxx", error);
		}
		qzone.setPlatformActionListener(new PlatformActionListener() {
			@Override
			public void onError(Platform platform, int action, Throwable t) {
			}

			@Override
			public void onComplete(Platform platform, int action,
					HashMap<String, Object> hash) {
				if(Assistant.getUserInfoByOrm(context)!=null&&UserScoreConstant.ScoreMap.containsKey("100103")){
					new ShowJiFen(context, "100103","1","1", Assistant.getUserInfoByOrm(context));
				}
			}

			@Override
			public void onCancel(Platform platform, int action) {
			}
		});
		qzone.share(sp);
	}

	/**
	 * Unlike QQ, this also sets the page link through setUrl. Error, completion and cancel are all
	 * logged under tag "fbc".
	 */
	public void ShareWeiXin() {
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setTitle(strTitle);
		if (!strPageUrl.isEmpty()) {
			sp.setTitleUrl(strPageUrl);
			sp.setSiteUrl(strPageUrl);
			sp.setUrl(strPageUrl);
		}
		sp.setText(strContent);
		if (!strLogoUrl.isEmpty()) {
			sp.setImagePath(strLogoUrl);
			sp.setImageUrl(strLogoUrl);
		}
		sp.setSite(context.getString(R.string.app_name));
		sp.setShareType(4);
		Platform wexin = ShareSDK.getPlatform(Wechat.NAME);
		wexin.setPlatformActionListener(new PlatformActionListener() {
			@Override
			public void onError(Platform platform, int action, Throwable t) {
				Log.e("fbc", t.toString());
			}

			@Override
			public void onComplete(Platform platform, int action,
					HashMap<String, Object> hash) {
				if(Assistant.getUserInfoByOrm(context)!=null&&UserScoreConstant.ScoreMap.containsKey("100103")){
					new ShowJiFen(context, "100103","1","1", Assistant.getUserInfoByOrm(context));
				}
				Log.e("fbc", "2222222222");
			}

			@Override
			public void onCancel(Platform platform, int action) {
				Log.e("fbc", "3333333333");
			}
		});
		wexin.share(sp);
	}

	/**
	 * Uses the same parameters as ShareWeiXin but targets WeChat Moments, and ignores errors and
	 * cancel.
	 */
	public void ShareFriends() {
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setTitle(strTitle);
		if (!strPageUrl.isEmpty()) {
			sp.setTitleUrl(strPageUrl);
			sp.setSiteUrl(strPageUrl);
			sp.setUrl(strPageUrl);
		}
		sp.setText(strContent);
		if (!strLogoUrl.isEmpty()) {
			sp.setImagePath(strLogoUrl);
			sp.setImageUrl(strLogoUrl);
		}
		sp.setSite(context.getString(R.string.app_name));
		sp.setShareType(4);
		Platform friends = ShareSDK.getPlatform(WechatMoments.NAME);
		friends.setPlatformActionListener(new PlatformActionListener() {
			@Override
			public void onError(Platform platform, int action, Throwable t) {
			}

			@Override
			public void onComplete(Platform platform, int action,
					HashMap<String, Object> hash) {
				if(Assistant.getUserInfoByOrm(context)!=null&&UserScoreConstant.ScoreMap.containsKey("100103")){
					new ShowJiFen(context, "100103","1","1", Assistant.getUserInfoByOrm(context));
				}
			}

			@Override
			public void onCancel(Platform platform, int action) {
			}
		});
		friends.share(sp);
	}
}
