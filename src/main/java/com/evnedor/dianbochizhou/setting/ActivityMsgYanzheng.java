/*
 * A phone-number sign-up screen: the user types a phone number, requests an SMS code, enters that
 * code and a password twice, and the form goes to NewsHttpService through an Intent carrying a
 * Messenger on `handler`, so replies arrive as Messages on the main thread. The code returned by a
 * successful code request is kept in iphoneCode, and the form is only sent when the typed code
 * equals it. A Timer then counts mSecond down once a second, posting to timeHandler, which greys
 * out and relabels the request button until the count reaches zero. Three ShareSDK buttons start a
 * third-party login instead: onComplete posts the profile map through UIHandler to handleMessage,
 * which URL-encodes the fields and passes them to user_thread_login with a Messenger on handler3.
 * On a successful reply, the nickname, GUID and phone go into the "UserInfo" preferences and
 * UserInfo's static fields, then ActivityUserCenter opens and this screen finishes.
 */
package com.evnedor.dianbochizhou.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;
import android.os.Messenger;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.CustomPlatform;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.utils.UIHandler;
import cn.sharesdk.onekeyshare.ShareCore;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.activity.userscore.ShowJiFen;
import com.evnedor.dianbochizhou.activity.userscore.UserScoreConstant;
import com.evnedor.dianbochizhou.base.BaseActivity;
import com.evnedor.dianbochizhou.base.UserInfo;
import com.evnedor.dianbochizhou.db.news.UserInfoModel;
import com.evnedor.dianbochizhou.service.NewsHttpService;
import com.evnedor.dianbochizhou.util.Assistant;
import com.evnedor.dianbochizhou.util.DateTool;
import com.evnedor.dianbochizhou.view.ZDYProgressDialog;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 注册主界面
 */
public class ActivityMsgYanzheng extends BaseActivity implements
		OnClickListener, PlatformActionListener, Callback,
		OnFocusChangeListener {

	private String tag = "ActivityMsgYanzheng";
	private EditText mEtPhone, mEtYanzheng, mEtPwd, mEtRePwd;
	/**
	 * Length of one countdown in seconds; timeHandler resets mSecond to this value when a
	 * countdown reaches zero.
	 */
	static int LOADING_TIME = 60;
	private Button mTvHuoqu;
	/**
	 * Set when a third-party button is tapped and cleared by onComplete or onCancel; onComplete
	 * only sends 1010 to handler while it is still true.
	 */
	private boolean isLoading = false;
	private String mPhone, mPwd;
	private boolean mIsSetting;
	private Timer mTimer;
	/**
	 * Seconds left in the current countdown; it is decremented on the Timer thread and read on the
	 * main thread by timeHandler.
	 */
	private int mSecond;
	private TextView textView;
	private ImageView zhang, mi, mi2;
	private UserInfoModel user;
	private SharedPreferences sp;
	private String UserIcon, UserSex, UserSource, ThirdUser;
	private RuntimeExceptionDao<UserInfoModel, String> user_mode;
	Platform plat;
	private ZDYProgressDialog dialog;
	private String userid;
	/**
	 * Expected SMS code taken from the 1112 reply; it stays null until such a reply, so zhuce
	 * rejects every code before then.
	 */
	private String iphoneCode;
	private View view1, view2, view3, view4;
	private ImageView iv1, iv2, iv3, iv4;
	/**
	 * color1 marks the underline of the focused field, color2 the underline of an unfocused one.
	 */
	private int color1, color2;
	private View hint1, hint2;
	/**
	 * Only written by setType, so it stays 0 unless that is called; with 0 the third-party buttons
	 * pass null to showUser.
	 */
	private int type;

	/**
	 * Receives the replies to the code request and the registration through a Messenger; it is
	 * created with the activity, so messages are handled on the main thread.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Starts a countdown like 1112 does, but without storing a code.
			case 100:

				if (mTimer != null) {
					mTimer = null;
				}
				// 获取短信验证码成功后，开启倒计时
				mTimer = new Timer();
				// Delay 0 and period 1000 mean the first tick runs at once, so the button shows 59
				// immediately after a 60-second start; the task runs off the main thread, so it
				// only posts 9001 and leaves the UI to timeHandler.
				mTimer.schedule(new TimerTask() {

					@Override
					public void run() {
						mSecond--;
						// After 60 ticks mSecond reaches 0 and the Timer is cancelled; the 9001
						// still sent afterwards lets timeHandler reset the button.
						if (mSecond == 0) {
							try {
								mTimer.cancel();
							} catch (Exception e) {
							}
						}
						timeHandler.sendEmptyMessage(9001);
					}
				}, 0, 1000);

				break;

			// Request failure: the button is made clickable, green and labelled for a retry, and
			// the reply text in msg.obj is shown as a toast.
			case 101:
				mTvHuoqu.setOnClickListener(ActivityMsgYanzheng.this);
				mTvHuoqu.setTextColor(Color.parseColor("#1a95d4"));
				mTvHuoqu.setOnClickListener(ActivityMsgYanzheng.this);
				mTvHuoqu.setBackgroundResource(R.drawable.bac_green);
				mTvHuoqu.setText("重新获取");
				Toast.makeText(ActivityMsgYanzheng.this, msg.obj.toString(),
						Toast.LENGTH_SHORT).show();
				break;

			// Sent by getCode when there is no network connection; it restores the button the same
			// way as a failed request.
			case 400:
				mTvHuoqu.setOnClickListener(ActivityMsgYanzheng.this);
				mTvHuoqu.setTextColor(Color.parseColor("#1a95d4"));
				mTvHuoqu.setBackgroundResource(R.drawable.bac_green);
				mTvHuoqu.setText("重新获取");
				Toast.makeText(ActivityMsgYanzheng.this, "请检查网络连接",
						Toast.LENGTH_SHORT).show();
				break;

			// Successful registration; a points popup is shown only when a stored user exists and
			// ScoreMap holds the key "100101".
			case 401:

				if (Assistant.getUserInfoByOrm(ActivityMsgYanzheng.this) != null) {
					if (UserScoreConstant.ScoreMap.containsKey("100101")) {
						new ShowJiFen(ActivityMsgYanzheng.this, "100101", "1",
								"1", Assistant
										.getUserInfoByOrm(ActivityMsgYanzheng.this));
					}
				}
				// The first element of the bundle's "list" is itself cast to the user list, so an
				// empty outer list throws here.
				@SuppressWarnings("unchecked")
				ArrayList<UserInfoModel> temp_list = (ArrayList<UserInfoModel>) msg
						.getData().getParcelableArrayList("list").get(0);

				// When the inner list is empty, user keeps whatever value it had before.
				if (temp_list.size() > 0) {
					user = temp_list.get(0);
				}
				if (user != null) {
					// Each key gets its own commit, and "UserNickName" and "username" both receive
					// the nickname.
					sp = getSharedPreferences("UserInfo", MODE_PRIVATE);
					sp.edit().putString("UserNickName", user.getUserNickName())
							.commit();// 昵称
					sp.edit().putString("userguid", user.getUserGUID())
							.commit();// 用户GUID
					sp.edit().putString("userphone", user.getUserPhone())
							.commit();// 电话号码
					sp.edit().putString("username", user.getUserNickName())
							.commit();
					UserInfo.USER_LOGINED_USERNAME = user.getUserNickName();// 当前登入的用户名
					UserInfo.USER_LOGINED_PHONE = user.getUserPhone();// 当前登入的电话
					UserInfo.USER_LOGINED_GUID = user.getUserGUID();// 当前登入的用户GUID
					UserInfo.USER_LOGINED_UserNickName = user.getUserNickName();// 用户的昵称
				}
				// The dialog is dismissed and dropped so a later reply or callback does not
				// dismiss it again.
				if (dialog != null) {
					dialog.dismissDialog();
					dialog = null;
				}
				startActivity(new Intent(ActivityMsgYanzheng.this,
						ActivityUserCenter.class));
				finish();
				break;
			// Registration refused: the reply text is shown and the dialog closed, while the form
			// stays open for another try.
			case 410:
				Toast.makeText(ActivityMsgYanzheng.this, msg.obj.toString(),
						Toast.LENGTH_SHORT).show();
				if (dialog != null) {
					dialog.dismissDialog();
					dialog = null;
				}
				break;
			case 1112:// 获取手机验证码成功
				// The reply text becomes the code that zhuce compares with the user's input.
				if (msg.obj.toString() != null) {
					iphoneCode = msg.obj.toString();
				}
				if (mTimer != null) {
					mTimer = null;
				}
				// 获取短信验证码成功后，开启倒计时
				mTimer = new Timer();
				mTimer.schedule(new TimerTask() {

					@Override
					public void run() {
						mSecond--;
						if (mSecond == 0) {
							try {
								mTimer.cancel();
							} catch (Exception e) {
							}
						}
						timeHandler.sendEmptyMessage(9001);
					}
				}, 0, 1000);
				break;

			case 1113:// 获取手机验证码失败
				mTvHuoqu.setOnClickListener(ActivityMsgYanzheng.this);
				mTvHuoqu.setTextColor(Color.parseColor("#1a95d4"));
				mTvHuoqu.setOnClickListener(ActivityMsgYanzheng.this);
				mTvHuoqu.setBackgroundResource(R.drawable.bac_green);
				mTvHuoqu.setText("重新获取");
				Toast.makeText(ActivityMsgYanzheng.this, msg.obj.toString(),
						Toast.LENGTH_SHORT).show();
				break;

			default:
				break;
			}
		};
	};

	/**
	 * Runs each countdown tick on the main thread. mIsSetting makes the grey, unclickable styling
	 * happen once per countdown rather than on every tick.
	 */
	final Handler timeHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 9001:
				// At zero, mSecond and mIsSetting are reset so the next countdown again starts
				// from LOADING_TIME and greys the button on its first tick.
				if (mSecond == 0) {
					mSecond = LOADING_TIME;
					mIsSetting = true;

					mTvHuoqu.setTextColor(Color.parseColor("#1a95d4"));
					mTvHuoqu.setOnClickListener(ActivityMsgYanzheng.this);
					mTvHuoqu.setBackgroundResource(R.drawable.bac_green);
					mTvHuoqu.setText("重新获取");

				} else {
					// Example: the first tick has mSecond 59 and mIsSetting true, so the click
					// listener is removed and the button turns grey; later ticks only change the
					// text, e.g. "58秒后重发".
					if (mIsSetting) {
						mTvHuoqu.setOnClickListener(null);

						mTvHuoqu.setTextColor(Color.parseColor("#ADADAD"));

						mTvHuoqu.setBackgroundResource(R.drawable.bac_huise);
						mIsSetting = false;
					}
					mTvHuoqu.setText(mSecond + "秒后重发");
				}
				break;
			}
		};
	};

	/**
	 * Binds the views, wires the listeners and takes the user DAO; the countdown state starts out
	 * the same as after a reset.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_duanxinyanzhen);

		mSecond = LOADING_TIME;

		mIsSetting = true;

		((TextView) findViewById(R.id.command_title)).setText("注册");
		mEtPhone = (EditText) findViewById(R.id.etphone);
		mEtYanzheng = (EditText) findViewById(R.id.etyanzheng);
		mTvHuoqu = (Button) findViewById(R.id.tvhuoqu);
		mEtPwd = (EditText) findViewById(R.id.etpassword);
		mEtRePwd = (EditText) findViewById(R.id.etrespassword);
		textView = (TextView) findViewById(R.id.tvUserProtorl);

		zhang = (ImageView) findViewById(R.id.zhangdelete);

		mi = (ImageView) findViewById(R.id.midelete);

		mi2 = (ImageView) findViewById(R.id.mi2delete);

		// The phone clear icon is shown only while the field holds text.
		mEtPhone.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s.length() > 0) {

					zhang.setVisibility(View.VISIBLE);
				} else {
					zhang.setVisibility(View.GONE);
				}
			}
		});

		// mEtRePwd gets two watchers: this one toggles its clear icon mi2, the later one toggles
		// hint2.
		mEtRePwd.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s.length() > 0) {

					mi2.setVisibility(View.VISIBLE);
				} else {
					mi2.setVisibility(View.GONE);
				}
			}
		});

		// Each clear icon empties its field and hides itself; setText("") also runs the field's
		// watcher, which hides the icon as well.
		zhang.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mEtPhone.setText("");
				zhang.setVisibility(View.GONE);
			}
		});
		mi.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mEtPwd.setText("");
				mi.setVisibility(View.GONE);
			}
		});
		mi2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mEtRePwd.setText("");
				mi2.setVisibility(View.GONE);
			}
		});

		textView.setText(Html.fromHtml("<u>《用户服务协议》</u>"));

		view1 = (View) findViewById(R.id.view1);
		view2 = (View) findViewById(R.id.view2);
		view3 = (View) findViewById(R.id.view3);
		view4 = (View) findViewById(R.id.view4);

		iv1 = (ImageView) findViewById(R.id.iv1);
		iv2 = (ImageView) findViewById(R.id.iv2);
		iv3 = (ImageView) findViewById(R.id.iv3);
		iv4 = (ImageView) findViewById(R.id.iv4);

		// onFocusChange switches only on the four text-field ids, so focus events from these icons
		// and from mTvHuoqu fall to its default branch.
		iv1.setOnFocusChangeListener(this);
		iv2.setOnFocusChangeListener(this);
		iv3.setOnFocusChangeListener(this);
		iv4.setOnFocusChangeListener(this);

		color1 = Color.parseColor("#4fd68a");
		color2 = Color.parseColor("#D9D9D9");

		mEtPhone.setOnFocusChangeListener(this);
		mEtYanzheng.setOnFocusChangeListener(this);
		mTvHuoqu.setOnFocusChangeListener(this);
		mEtPwd.setOnFocusChangeListener(this);
		mEtRePwd.setOnFocusChangeListener(this);

		findViewById(R.id.tvok).setOnClickListener(this);
		mTvHuoqu.setOnClickListener(this);
		findViewById(R.id.command_return).setOnClickListener(this);
		findViewById(R.id.tvUserProtorl).setOnClickListener(this);
		findViewById(R.id.register_sinaimg).setOnClickListener(this);
		findViewById(R.id.register_qqimg).setOnClickListener(this);
		findViewById(R.id.register_weixinimg).setOnClickListener(this);

		hint1 = findViewById(R.id.etpassword_hint);
		hint2 = findViewById(R.id.etrespassword_hint);

		// The password field drives both its placeholder hint1 and its clear icon mi, which show
		// in opposite states.
		mEtPwd.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				int len = s.length();// 输入长度
				if (len > 0) {
					hint1.setVisibility(View.GONE);
					mi.setVisibility(View.VISIBLE);
				} else {
					hint1.setVisibility(View.VISIBLE);
					mi.setVisibility(View.GONE);
				}
			}
		});

		mEtRePwd.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				int len = s.length();// 输入长度
				if (len > 0) {
					hint2.setVisibility(View.GONE);
				} else {
					hint2.setVisibility(View.VISIBLE);
				}
			}
		});

		// The DAO is used by handler3 to store a third-party user for later automatic login.
		user_mode = getHelper().get_user_mode();
	}

	/**
	 * Each judge method marks its field with an error through showError and returns false when the
	 * check fails.
	 */
	private boolean judgePhone(String phone) {
		boolean flag = true;
		if (!DateTool.isPhone(phone)) {
			showError(mEtPhone, "请输入正确的电话号码！");
			flag = false;
		}
		return flag;
	}

	private boolean judgePwd1(String password) {
		boolean flag = true;
		if (password == null || "".equals(password)) {
			showError(mEtPwd, "密码不能为空！");
			flag = false;
		}
		return flag;
	}

	/**
	 * An empty second password is reported first; otherwise any difference from the first one
	 * fails, including a null first password.
	 */
	private boolean judgePwd2(String password, String password2) {
		boolean flag = true;
		if (password2 == null || "".equals(password2)) {
			showError(mEtRePwd, "确认密码不能为空！");
			flag = false;
		} else if (!password2.equals(password)) {
			flag = false;
			showError(mEtRePwd, "密码和确认密码不相同");
		}
		return flag;
	}

	private boolean judgeCode(String code) {
		boolean flag = true;
		if (code == null || "".equals(code)) {
			showError(mEtYanzheng, "请输入验证码");
			flag = false;
		}
		return flag;
	}

	/**
	 * The message is placed inside a blue font tag and parsed as HTML, so markup in content would
	 * be interpreted.
	 */
	public static void showError(EditText text, String content) {
		text.setError(Html.fromHtml("<font color='blue'>" + content + "</font>"));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.command_return:
			finish();
			break;
		case R.id.tvok:
			// 请求 接口
			zhuce();
			break;
		case R.id.tvhuoqu:
			getCode();
			break;
		case R.id.tvUserProtorl:
			Log.e("xhqxxx", "点击了");
			startActivity(new Intent(ActivityMsgYanzheng.this,
					UserProActivity.class));
			break;
		// 注册处为新浪微博的按钮
		case R.id.register_sinaimg:
			isLoading = true;
			plat = ShareSDK.getPlatform(SinaWeibo.NAME);
			if (plat.isValid()) {
				ShareSDK.removeCookieOnAuthorize(false);

				plat.removeAccount();
				return;
			}

			plat.getName();
			plat.setPlatformActionListener(this);
			String userId = plat.getDb().getUserId();

			// The stored user id is passed only when type is non-zero; with the default type 0 it
			// is null.
			plat.showUser(type != 0 ? userId : null);
			break;

		case R.id.register_qqimg:
			isLoading = true;
			plat = ShareSDK.getPlatform(QQ.NAME);

			String huo = plat.getName();
			plat.setPlatformActionListener(this);
			String userId1 = null;
			// userId1 is set only when the platform name is SinaWeibo or TencentWeibo, and it is
			// passed to showUser only when type is non-zero.
			if ("SinaWeibo".equals(huo)) {
				userId1 = SDK_SINAWEIBO_UID;
			} else if ("TencentWeibo".equals(huo)) {
				userId1 = SDK_TENCENTWEIBO_UID;
			}

			plat.showUser(type == 0 ? null : userId1);
			break;
		case R.id.register_weixinimg:

			isLoading = true;
			plat = ShareSDK.getPlatform(Wechat.NAME);
			String shiname = plat.getName();
			plat.setPlatformActionListener(this);
			String userId3 = null;
			if ("SinaWeibo".equals(shiname)) {
				userId3 = SDK_SINAWEIBO_UID;
			} else if ("TencentWeibo".equals(shiname)) {
				userId3 = SDK_TENCENTWEIBO_UID;

			}
			plat.showUser(type != 0 ? userId3 : null);
			break;
		}
	}

	/**
	 * 显示Toast
	 */
	private String showToast(String showToast) {
		Toast.makeText(getApplicationContext(), showToast, Toast.LENGTH_SHORT)
				.show();
		return showToast;
	}

	/**
	 * 获取验证码
	 */
	private void getCode() {
		String phone = mEtPhone.getText().toString();
		if (DateTool.isEmpty(phone)) {
			showToast("请先输入手机号.");
		} else if (!DateTool.isPhone(phone)) {
			showToast("手机号码格式不对.");
		} else {
			if (Assistant.IsContectInterNet(ActivityMsgYanzheng.this, false)) {
				mTvHuoqu.setOnClickListener(null);

				mTvHuoqu.setTextColor(Color.parseColor("#ADADAD"));

				mTvHuoqu.setBackgroundResource(R.drawable.bac_huise);
				mTvHuoqu.setText("请求中");
				getCode(phone);

			} else {
				handler.sendEmptyMessage(400);
			}
		}
	}

	/**
	 * 注册
	 */
	private void zhuce() {
		String yzm;
		mPhone = mEtPhone.getText().toString();
		yzm = mEtYanzheng.getText().toString();
		mPwd = mEtPwd.getText().toString();
		String repwd = mEtRePwd.getText().toString();
		if (DateTool.isEmpty(mPhone)) {
			showToast("请先输入手机号.");
		} else {
			// A badly formatted phone only shows a toast here and does not stop the method;
			// judgePhone below fails on it again and blocks sending.
			if (!DateTool.isPhone(mPhone)) {
				showToast("手机号码格式不对.");
			}
			// DateTool.isPwd decides validity; the toast states a rule of six to sixteen
			// characters.
			if (!DateTool.isPwd(mPwd)) {
				showToast("密码不能低于六位,高于十六位");
			} else {
				// The typed code must equal the code from the 1112 reply; a null or empty stored
				// code always leads to the toast.
				if (iphoneCode != null && (!"".equals(iphoneCode)
						&& iphoneCode.equals(yzm))) {
					if (judgePhone(mPhone) && judgeCode(yzm)
							&& judgePwd1(mPwd) && judgePwd2(mPwd, repwd)) {
						sendRegister(mPhone, mPwd, yzm, "");
					}
				} else {
					showToast("请输入正确的验证码");
				}
			}
		}
	}

	/**
	 * Each value is put into the Intent as an extra under its own name, with api 6002 and the
	 * reply Messenger under the long key; NewsHttpService reads them from there.
	 */
	private void send_register(Context paramContext, String url,
			String UserAddress, String UserEmail, String UserName,
			String UserPassWord, String UserPhone, String UserRealName,
			String UserNickName, String UserZipPost, String UserSource,
			String UserSex, String StID, String sign, String Phone,
			String Code, String OthersInviteCode, Messenger paramMessenger) {
		Intent localIntent = new Intent(paramContext, NewsHttpService.class);
		localIntent.putExtra("api", 6002);
		localIntent.putExtra(
				"com.evnedor.dianbochizhou.setting.ActivityMsgYanzheng.message",
				paramMessenger);
		localIntent.putExtra("url", url);
		localIntent.putExtra("UserAddress", UserAddress);
		localIntent.putExtra("UserEmail", UserEmail);
		localIntent.putExtra("UserName", UserName);
		localIntent.putExtra("UserPassWord", UserPassWord);
		localIntent.putExtra("UserPhone", UserPhone);
		localIntent.putExtra("UserRealName", UserRealName);
		localIntent.putExtra("UserNickName", UserNickName);
		localIntent.putExtra("UserZipPost", UserZipPost);
		localIntent.putExtra("UserSource", UserSource);
		localIntent.putExtra("UserSex", UserSex);
		localIntent.putExtra("StID", StID);
		localIntent.putExtra("sign", sign);
		// 手机号码
		localIntent.putExtra("Phone", Phone);
		localIntent.putExtra("Code", Code);
		localIntent.putExtra("OthersInviteCode", OthersInviteCode);
		paramContext.startService(localIntent);
	}

	// 注册接口
	private void sendRegister(String phone, String password, String telCode,
			String yaoqing) {

		// The progress dialog stays open until handler handles 401 or 410.
		dialog = new ZDYProgressDialog(this);

		dialog.createDialog("正在注册...");
		dialog.showDialog();
		// Example: "13812345678" becomes "1381234****".
		String UserTruePhone = phone.substring(0, phone.length() - 4) + "****";
		// The phone fills UserName, UserPhone and Phone; the literals "2", "2" and "1" fill
		// UserSource, UserSex and StID, and yaoqing goes to OthersInviteCode (zhuce passes "").
		send_register(
				ActivityMsgYanzheng.this,
				"http://app.tvstation.example:8081/Interface/PhoneRegisterAPI.ashx?action=PhoneInsertRegister",
				"", "", phone, password, phone, "", "", "", "2", "2", "1", "",
				phone, telCode, yaoqing, new Messenger(handler));
	}

	/**
	 * 获取手机验证码
	 */
	private void getCode(String phone) {
		// The phone is appended to the query string as typed; getCode only calls this after
		// DateTool.isPhone has accepted it.
		String url = "http://app.tvstation.example:8081/Interface/PhoneRegisterNewAPI.ashx?action=PhoneRegisterAd&Phone="
				+ phone + "&StID=1";
		get_code_tel(ActivityMsgYanzheng.this, url, new Messenger(handler));

	}

	/**
	 * 查询手机验证码
	 */
	private void getTelCode(String phone) {
		get_tel_code(ActivityMsgYanzheng.this, phone, new Messenger(handler));

	}

	/**
	 * 判断号码是否合法
	 */
	public static boolean isMobileNO(String mobiles) {

		// A "1", any digit, then nine more digits, eleven in all; matches needs the whole string,
		// so "13912345678" passes and the ten-digit "1391234567" fails.
		String telRegex = "[1][0123456789]\\d{9}";
		if (TextUtils.isEmpty(mobiles))
			return false;
		else
			return mobiles.matches(telRegex);
	}

	@Override
	protected void onDestroy() {

		// Cancelling the Timer stops ticks from posting to timeHandler after the screen is gone.
		super.onDestroy();
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
	}

	/** 设置显示平台，当type为0时，显示全部平台，此外显示指定平台 */
	public void setType(int type) {
		this.type = type;

		Platform[] tmp = ShareSDK.getPlatformList();
		platforms = new ArrayList<Platform>();
		if (tmp != null) {
			if (type == 0) {
				for (Platform p : tmp) {
					String name = p.getName();
					if (p instanceof CustomPlatform) {
						// 如果是JustPhone，则不必添加到平台列表展示
					} else if (!ShareCore.canGetUserInfo(p.getContext(), name)) {
						// 如果仅获取授权不能获取用户信息，则不显示此平台
					} else {
						platforms.add(p);
					}
				}
			} else {
				for (Platform p : tmp) {
					String name = p.getName();
					if ("SinaWeibo".equals(name)
							|| "TencentWeibo".equals(name)) {
						platforms.add(p);
					}
				}
			}
		}

	}

	/**
	 * This ShareSDK callback closes a showing dialog, clears the flags and posts arg1 3 through
	 * UIHandler so handleMessage handles it.
	 */
	@Override
	public void onCancel(Platform plat, int action) {
		if (dialog != null && dialog.getDialog() != null
				&& dialog.getDialog().isShowing()) {
			dialog.dismissDialog();
		}
		isStart = true;
		isLoading = false;
		Message msg = new Message();
		msg.arg1 = 3;
		msg.arg2 = action;
		msg.obj = plat;
		UIHandler.sendMessage(msg, this);
	}

	private boolean isStart = false;

	/**
	 * Posts two messages: the first has what 0 and arg1 1, which reaches the default branch of
	 * handleMessage, where no case matches arg1 1. The second, what 1, carries the profile map.
	 * userid is read from the platform before that second post, so handleMessage can use it.
	 */
	@Override
	public void onComplete(Platform plat, int action,
			HashMap<String, Object> res) {

		if (isLoading) {
			handler.sendEmptyMessage(1010);
		}
		isLoading = false;

		Message msg = new Message();
		msg.arg1 = 1;
		msg.arg2 = action;
		msg.obj = plat;
		UIHandler.sendMessage(msg, this);

		userid = plat.getDb().getUserId();

		Message msg2 = new Message();
		msg2.what = 1;
		msg2.obj = res;
		UIHandler.sendMessage(msg2, this);
	}

	/**
	 * The account removed is the field plat (the platform last tapped), not the palt argument; the
	 * message with arg1 2 makes handleMessage show "授权失败".
	 */
	@Override
	public void onError(Platform palt, int action, Throwable t) {
		isStart = true;
		t.printStackTrace();
		if (plat != null && plat.isValid()) {
			plat.removeAccount();
		}
		if (dialog != null && dialog.getDialog() != null
				&& dialog.getDialog().isShowing()) {
			dialog.dismissDialog();
		}
		Message msg = new Message();
		msg.arg1 = 2;
		msg.arg2 = action;
		msg.obj = palt;
		UIHandler.sendMessage(msg, this);
	}

	/**
	 * Runs for messages posted through UIHandler with this activity as callback; what 1 carries a
	 * profile map, and everything else is handled by its arg1.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {

		case 1:
			HashMap<String, Object> map = (HashMap<String, Object>) msg.obj;
			String UserName = "";
			String UserNickName = "";
			String StID = "";
			// The field plat, i.e. the platform last tapped, decides which keys are read from the
			// map; a missing key throws on toString.
			if ("QQ".equals(plat.getName())) {
				UserName = userid;// 用户名
				UserNickName = map.get("nickname").toString();// 用户昵称
				StID = "1";// 站点
				UserIcon = map.get("figureurl_qq_2").toString();// 头像
				UserSex = map.get("gender").toString();// 性别
				// Gender is mapped to "1" or "0": for QQ "男" gives 1 and "女" gives 0, with other
				// values kept as they are; Sina gives 1 only for "m", WeChat 1 only for "1".
				if ("男".equals(UserSex)) {
					UserSex = "1";
				} else if ("女".equals(UserSex)) {
					UserSex = "0";
				}
				UserSource = "2";// 来源
				ThirdUser = "1";// 标注为qq用户
			} else if ("SinaWeibo".equals(plat.getName())) {
				UserName = userid;// 用户名
				UserNickName = map.get("name").toString();// 用户昵称
				StID = "1";// 站点
				UserIcon = map.get("avatar_large").toString();// 头像
				UserSex = map.get("gender").toString();// 性别
				if ("m".equals(UserSex)) {
					UserSex = "1";
				} else {
					UserSex = "0";
				}
				UserSource = "2";// 来源
				ThirdUser = "2";// 标注为新浪微博用户
			} else if ("Wechat".equals(plat.getName())) {
				UserName = userid;// 用户名
				UserNickName = map.get("nickname").toString();// 用户昵称
				StID = "1";// 站点
				UserIcon = map.get("headimgurl").toString();// 头像
				UserSex = map.get("sex").toString();// 性别
				if ("1".equals(UserSex)) {
					UserSex = "1";
				} else {
					UserSex = "0";
				}
				UserSource = "2";// 来源
				ThirdUser = "3";// 标注为微信用户
			}
			// The values are UTF-8 URL-encoded in order; if one fails, the exception is swallowed
			// and later fields stay unencoded.
			try {
				UserName = URLEncoder.encode(UserName, "UTF-8");
				UserNickName = URLEncoder.encode(UserNickName, "UTF-8");
				StID = URLEncoder.encode(StID, "UTF-8");
				UserIcon = URLEncoder.encode(UserIcon, "UTF-8");
				UserSex = URLEncoder.encode(UserSex, "UTF-8");
				UserSource = URLEncoder.encode(UserSource, "UTF-8");
				ThirdUser = URLEncoder.encode(ThirdUser, "UTF-8");
			} catch (Exception e) {
			}
			// The reply goes to handler3, not handler, so third-party logins take their own
			// success path.
			user_thread_login(
					ActivityMsgYanzheng.this,
					"http://app.tvstation.example:8081/interface/RegisterAPI.ashx?action=InsertThirdRegister",
					StID, UserName, UserNickName, UserIcon, UserSex,
					UserSource, ThirdUser, new Messenger(handler3));
			break;

		default:
			// This local plat hides the field of the same name inside the default branch.
			Platform plat = (Platform) msg.obj;
			switch (msg.arg1) {
			case 2: {
				if (dialog != null && dialog.getDialog() != null
						&& dialog.getDialog().isShowing()) {
					dialog.dismissDialog();
				}
				Toast.makeText(ActivityMsgYanzheng.this, "授权失败",
						Toast.LENGTH_SHORT).show();

			}
				break;

			case 3:

				if (dialog != null && dialog.getDialog() != null
						&& dialog.getDialog().isShowing()) {
					dialog.dismissDialog();
				}
				break;
			}
		}
		return false;
	}

	private List<Platform> platforms;
	public static final String SDK_SINAWEIBO_UID = "uid@sharing.example";
	public static final String SDK_TENCENTWEIBO_UID = "shareSDK";

	/**
	 * Handles the reply to the third-party login; only what 10 is acted on.
	 */
	private Handler handler3 = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 10:
				@SuppressWarnings("unchecked")
				ArrayList<UserInfoModel> temp_list = (ArrayList<UserInfoModel>) msg
						.getData().getParcelableArrayList("list").get(0);
				String message = (String) msg.obj;
				// Unlike handler's 401 case, an empty list clears user here, but the user center
				// is still opened.
				if (temp_list.size() > 0) {
					user = temp_list.get(0);
				} else {
					user = null;
				}
				// idExists on the user's ID keeps the same user from being inserted twice.
				if (user != null && user_mode.isTableExists()) {
					// 如果数据库中不存在该条数据
					if (!user_mode.idExists(user.getID())) {
						// 存入数据库 下次自动登入
						user_mode.create(user);
					}
				}
				if (user != null) {
					sp = getSharedPreferences("UserInfo", MODE_PRIVATE);
					sp.edit().putString("UserNickName", user.getUserNickName())
							.commit();// 昵称
					sp.edit().putString("userguid", user.getUserGUID())
							.commit();// 用户GUID
					sp.edit().putString("userphone", user.getUserPhone())
							.commit();// 电话号码
					sp.edit().putString("username", user.getUserNickName())
							.commit();
					UserInfo.USER_LOGINED_USERNAME = user.getUserNickName();// 当前登入的用户名
					UserInfo.USER_LOGINED_PHONE = user.getUserPhone();// 当前登入的电话
					UserInfo.USER_LOGINED_GUID = user.getUserGUID();// 当前登入的用户GUID
					UserInfo.USER_LOGINED_UserNickName = user.getUserNickName();// 用户的昵称
				}
				startActivity(new Intent(ActivityMsgYanzheng.this,
						ActivityUserCenter.class));
				finish();
				break;
			default:
				break;
			}
		};
	};

	/**
	 * A focused field gets the color1 underline and its highlighted icon; losing focus restores
	 * color2, the plain icon, and hides the clear icon.
	 */
	@Override
	@SuppressLint("NewApi")
	public void onFocusChange(View v, boolean hasFocus) {
		switch (v.getId()) {
		case R.id.etphone:
			if (hasFocus) {
				// The text is trimmed here but not in the text watcher, so a phone field holding "
				// " shows its clear icon while typing but not when it gains focus.
				String ii = mEtPhone.getText().toString().trim();
				if (ii != null && !"".equals(ii)) {
					zhang.setVisibility(View.VISIBLE);
				} else {
					zhang.setVisibility(View.GONE);
				}
				view1.setBackgroundColor(color1);
				iv1.setImageResource(R.drawable.dt_standard_signin_phone);
			} else {
				iv1.setImageResource(R.drawable.register_phone);
				view1.setBackgroundColor(color2);
				zhang.setVisibility(View.GONE);
			}
			break;
		case R.id.etyanzheng:
			if (hasFocus) {

				view2.setBackgroundColor(color1);
				iv2.setImageResource(R.drawable.dt_standard_signin_code);
			} else {
				iv2.setImageResource(R.drawable.register_yanzhengma);
				view2.setBackgroundColor(color2);
			}
			break;
		case R.id.etpassword:
			if (hasFocus) {
				String ii = mEtPwd.getText().toString().trim();
				if (ii != null && !"".equals(ii)) {
					mi.setVisibility(View.VISIBLE);
				} else {
					mi.setVisibility(View.GONE);
				}

				view3.setBackgroundColor(color1);
				iv3.setImageResource(R.drawable.dt_standard_signin_password);
			} else {
				iv3.setImageResource(R.drawable.register_password);
				view3.setBackgroundColor(color2);
				mi.setVisibility(View.GONE);
			}
			break;
		case R.id.etrespassword:
			if (hasFocus) {
				String ii = mEtRePwd.getText().toString().trim();
				if (ii != null && !"".equals(ii)) {
					mi2.setVisibility(View.VISIBLE);
				} else {
					mi2.setVisibility(View.GONE);
				}
				view4.setBackgroundColor(color1);
				iv4.setImageResource(R.drawable.dt_standard_signin_password);
			} else {
				iv4.setImageResource(R.drawable.register_password);
				view4.setBackgroundColor(color2);
				mi2.setVisibility(View.GONE);
			}
			break;

		default:
			break;
		}

	}

}
