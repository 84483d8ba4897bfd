/*
 * Shows one web page in a WebView with a title bar, a share button and a back button. onCreate
 * reads the page address, title, logo and type from the launching intent, and onResume may replace
 * the address and title with the custom content of a tapped push notification before initview
 * loads the page. Because initview runs on every resume, the page is loaded again each time the
 * screen returns. Leaving by back, the home key or the user-leave hint first loads an empty
 * address.
 */
package com.evnedor.dianbochizhou.activity.active;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.system.text.ShortMessage;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.activity.userscore.ShowJiFen;
import com.evnedor.dianbochizhou.activity.userscore.UserScoreConstant;
import com.evnedor.dianbochizhou.base.BaseActivity;
import com.evnedor.dianbochizhou.util.Assistant;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;

import org.json.JSONException;
import org.json.JSONObject;

public class ActiveWebView extends BaseActivity {

	private WebView webView = null;
	private Button imgBack = null;
	private String PageUrl = "http://media.example:8081/";
	private String strTitle = "";
	private String strLogo = ""; 
	private String strType = " ";
	TextView txtTitle;
	private String rid = ""; 
	private String rname = ""; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_webview);
		Intent intent=this.getIntent();
		txtTitle=(TextView) findViewById(R.id.txtTitle);
		// If PageUrl or Type is absent, isEmpty on null throws; the catch keeps the defaults of
		// any fields not yet set and leaves strType as a single space.
		try {
			if(!intent.getStringExtra("PageUrl").isEmpty()){
				PageUrl = intent.getStringExtra("PageUrl");
			}
			if(intent.getStringExtra("Title")!=null && !intent.getStringExtra("Title").isEmpty()){
				strTitle = intent.getStringExtra("Title");
			}else{
				strTitle = " ";
			}
			if(intent.getStringExtra("LogoUrl")!=null && !intent.getStringExtra("LogoUrl").isEmpty()){
				strLogo = intent.getStringExtra("LogoUrl");
			}else{
				strLogo = getString(R.drawable.ic_launcher); 
			}
			// An empty Type becomes "" while a missing one ends as " "; showShare chooses its text
			// by comparing against " ".
			if(!intent.getStringExtra("Type").isEmpty()){
				strType = intent.getStringExtra("Type");
			}else{
				strType = "";
			}
		} catch (Exception e) {
			strType = " "; 
		}
		
		try { 
			// Points are shown only for a logged-in user whose score table holds this key; any
			// error is ignored.
			if(Assistant.getUserInfoByOrm(this)!=null){
				if(UserScoreConstant.ScoreMap.containsKey("100601")){
					new ShowJiFen(this, "100601", "100601","1",Assistant.getUserInfoByOrm(this));
				}
			}
		} catch (Exception e) {
		}
		
		findViewById(R.id.imgActiveShare).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showShare();
			}
		});
	}
	@Override
	public void onResume() {
		super.onResume();
		//手机通知获取数据
	    XGPushClickedResult click = XGPushManager.onActivityStarted(this);
	    if (click != null) {
	         String customContent = click.getCustomContent();
	         if (customContent != null && customContent.length() != 0) {
			    try {
					JSONObject obj = new JSONObject(customContent);
					// Only fields present and non-null in the JSON override the intent values;
					// malformed JSON is printed and ignored.
					if(!obj.isNull("PageUrl")){
						PageUrl = obj.getString("PageUrl");
					}
					if(!obj.isNull("Title")){
						strTitle = obj.getString("Title");
					}
			    } catch (JSONException e) {
					e.printStackTrace();
			    }
	         }
	     }
		initview();
	}
	
	private void initview(){
		txtTitle.setText(strTitle);
		findViewById(R.id.imgBack).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				webView.loadUrl("");
				finish();
			}
		});
		
		webView = (WebView) findViewById(R.id.wvCommon);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
		webView.loadUrl(PageUrl);
	}
	
	
	private void showShare() {
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();
		// 分享时Notification的图标和文字
		oks.setNotification(R.drawable.ic_launcher, getString(R.string.app_name));
		oks.setTitle(strTitle);
		// titleUrl是标题的网络链接
		oks.setTitleUrl(PageUrl);
		String ShareText;
		// A Type other than a single space puts a fixed invitation sentence before the address;
		// otherwise title and address are joined. Html.fromHtml turns any markup in the text into
		// plain text.
		if (strType!=null && !strType.equals(" ")) {
			ShareText="我刚刚看到一个活动，太赞了！朋友们快来围观~"+PageUrl;
			ShareText=Html.fromHtml(ShareText).toString();
		}else {
			ShareText=strTitle+PageUrl;
			ShareText=Html.fromHtml(ShareText).toString();
		}
		oks.setText(ShareText);
		oks.setImageUrl(strLogo);  
		oks.setUrl(PageUrl);
		// 分享内容的网站名称
		oks.setSite(getString(R.string.app_name));
		// 分享内容的网站链接
		oks.setSiteUrl(PageUrl);
		// 定义ShareContentCustomizeCallback对象，传入oks,可以在适当的时候回调各个方法，如onShare
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeDemo());
 

		// 启动分享GUI，分享显示界面
		oks.show(this);
	}
	
	public class ShareContentCustomizeDemo implements ShareContentCustomizeCallback {
 
		@Override
		public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
			// The SMS platform gets no image and the title-plus-address text; every other platform
			// keeps the logo image.
			if(ShortMessage.NAME.equals(platform.getName())) {
				paramsToShare.setImageUrl("");
				paramsToShare.setText(strTitle + PageUrl);
			} else {
				paramsToShare.setImageUrl(strLogo);
			}
        }
        
	}
	
	@Override
	protected void onUserLeaveHint(){
		webView.loadUrl("");
		super.onUserLeaveHint();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
			boolean isReturn=false;
			//判定触发条件
			if((keyCode==KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) ||
		    keyCode==KeyEvent.KEYCODE_HOME) {
				webView.loadUrl("");
				finish();
				isReturn=true; 
		    } else {
		    	isReturn=super.onKeyDown(keyCode, event); 
		    }
		    return isReturn;
	 }
	
}
