/*
 * Lets the user reset or change a password after confirming a phone number with an SMS
 * verification code. The screen title comes from the "wangji" or "xiugai" intent extra. Asking for
 * a code starts NewsHttpService with api 6005, and submitting starts it with api 6003; each
 * request carries a Messenger that wraps handle. handle reads the reply codes: 100 starts a
 * 60-second Timer that posts 9001 to timeHandler each second to drive the resend countdown. 101
 * and 400 re-enable the code button. 200 and 201 end the update request, and on 200 the screen
 * moves to LoginActivity.
 */
package com.evnedor.dianbochizhou.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.base.BaseActivity;
import com.evnedor.dianbochizhou.service.NewsHttpService;
import com.evnedor.dianbochizhou.util.Assistant;
import com.evnedor.dianbochizhou.view.ZDYProgressDialog;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 忘记密码
 */
@SuppressLint("HandlerLeak")
public class ActivityForgetPwd extends BaseActivity implements OnClickListener,
		OnFocusChangeListener {

	private EditText mEtPhone;
	private EditText mEtYanzheng;
	private EditText mEtPwd;
	private EditText mEtPwd2;
	private String mingzi;
	private Button mTvHuoqu;
	private TextView title;
	/**
	 * Number captured at the last code request; Determine reads the field again instead of using
	 * this value.
	 */
	private String mPhone;
	private ImageView iv1;// 叉叉
	private ImageView iv2;
	private ImageView iv3;
	private View hint1, hint2;// 密码为空的提示

	/**
	 * Countdown length in seconds; it is static and not final, so it is shared by every instance.
	 */
	static int LOADING_TIME = 60;
	/**
	 * Seconds left before a resend is allowed; the Timer thread decrements it and timeHandler
	 * reads it.
	 */
	private int mSecond;
	/**
	 * True while the code button still has its normal look; the first countdown tick sets it false
	 * so the grey styling is applied only once per countdown.
	 */
	private boolean mIsSetting;// 验证码是否设置
	private Timer mTimer;
	/**
	 * Non-null only while a password update is in flight; cases 0, 200 and 201 in handle dismiss
	 * it and clear it.
	 */
	private ZDYProgressDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_password);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 强制竖屏
		getValueIntent();
		initView();
	}

	private void getValueIntent() {
		Intent intent = getIntent();
		// "wangji" is checked first; if neither extra matches, mingzi stays null and the title
		// shows no text.
		if ("忘记密码".equals(intent.getStringExtra("wangji"))) {
			mingzi = intent.getStringExtra("wangji");
		} else if ("修改密码".equals(intent.getStringExtra("xiugai"))) {
			mingzi = intent.getStringExtra("xiugai");
		}

	}

	private void initView() {

		// Start with a full countdown and the button in its ready state.
		mSecond = LOADING_TIME;
		mIsSetting = true;
		title = (TextView) findViewById(R.id.command_title);
		title.setText(mingzi);
		// 账号
		mEtPhone = (EditText) findViewById(R.id.et_forget_phone);
		mEtYanzheng = (EditText) findViewById(R.id.et_forget_code);
		mTvHuoqu = (Button) findViewById(R.id.tv_forget_huoqu);
		mEtPwd = (EditText) findViewById(R.id.et_forget_pwd);
		mEtPwd2 = (EditText) findViewById(R.id.et_forget_pwd2);

		mEtPhone.setOnFocusChangeListener(this);
		mEtPwd.setOnFocusChangeListener(this);
		mEtPwd2.setOnFocusChangeListener(this);
		iv1 = (ImageView) findViewById(R.id.wang1delete);
		iv2 = (ImageView) findViewById(R.id.wang2delete);
		iv3 = (ImageView) findViewById(R.id.wang3delete);
		iv1.setOnClickListener(this);
		iv2.setOnClickListener(this);
		iv3.setOnClickListener(this);

		// Each clear icon shows only while its field holds text.
		mEtPhone.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s.length() > 0) {
					iv1.setVisibility(View.VISIBLE);
				} else {
					iv1.setVisibility(View.GONE);
				}
			}
		});
		mEtPwd.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s.length() > 0) {
					iv2.setVisibility(View.VISIBLE);
				} else {
					iv2.setVisibility(View.GONE);
				}
			}
		});
		mEtPwd2.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s.length() > 0) {
					iv3.setVisibility(View.VISIBLE);
				} else {
					iv3.setVisibility(View.GONE);
				}
			}
		});
		// 完成
		findViewById(R.id.tv_forget_ok).setOnClickListener(this);
		mTvHuoqu.setOnClickListener(this);
		// 返回
		findViewById(R.id.command_return).setOnClickListener(this);

		hint1 = findViewById(R.id.et_forget_pwd_hint);
		hint2 = findViewById(R.id.et_forget_pwd2_hint);

		// A second watcher on the same field; both watchers run, and this one shows the "empty
		// password" hint only while the field is empty.
		mEtPwd.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
				int len = s.length();
				// 密码框输入有值时隐藏密码是否正确的提示
				if (len > 0) {
					hint1.setVisibility(View.GONE);
				} else {
					hint1.setVisibility(View.VISIBLE);
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

		});
		mEtPwd2.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
				int len = s.length();
				// 密码框输入有值时隐藏重复密码是否正确的提示
				if (len > 0) {
					hint2.setVisibility(View.GONE);
				} else {
					hint2.setVisibility(View.VISIBLE);
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.command_return:
			finish();
			break;
		case R.id.wang1delete:
			mEtPhone.setText("");
			iv1.setVisibility(View.GONE);
			break;
		case R.id.tv_forget_huoqu:
			getCode();
			break;
		case R.id.wang2delete:
			mEtPwd.setText("");
			iv2.setVisibility(View.GONE);
			break;
		case R.id.wang3delete:
			mEtPwd2.setText("");
			iv3.setVisibility(View.GONE);
			break;
		case R.id.tv_forget_ok: 
			Determine();
			
			break;
		}

	}

	// 确定
	private void Determine() {
		String phone = mEtPhone.getText().toString();
		String yanzheng = mEtYanzheng.getText().toString();
		String pwd = mEtPwd.getText().toString();
		String pwd2 = mEtPwd2.getText().toString();		

		// Checks run in order and the first failure wins, e.g. an empty phone field is reported
		// before an empty code.
		if (TextUtils.isEmpty(phone)) {
			Toast.makeText(this, "号码不能为空！", Toast.LENGTH_SHORT).show();
			
		} else if(!isMobileNO(phone)){
			Toast.makeText(this, "号码格式不对！", Toast.LENGTH_SHORT).show();
			
		}else if(TextUtils.isEmpty(yanzheng)){
			Toast.makeText(this, "验证码不能为空！", Toast.LENGTH_SHORT).show();
		}else if (TextUtils.isEmpty(pwd)) {
			Toast.makeText(this, "密码不能为空!", Toast.LENGTH_SHORT).show();
		} else if (pwd.length() < 6) {
			// A five-character password such as "abc12" is rejected here.
			Toast.makeText(this, "密码不能少于6位!", Toast.LENGTH_SHORT).show();
		} else {
			if ("".equals(pwd2)) {
				Toast.makeText(this, "确认密码不能空", 1000).show();
				return;
			}
			if (!pwd.equals(pwd2)) {
				Toast.makeText(this, "两次密码不一致", 1000).show();
				return;
			}
			// The progress dialog is shown before the service starts, so the reply cases can
			// always dismiss it.
			dialog = new ZDYProgressDialog(this);
			dialog.createDialog("正在修改...");
			dialog.showDialog();
			//数据发送到服务器
			send_forget_new_pwd(this, phone, pwd, yanzheng, new Messenger(handle));
		}

	}

	// 忘记密码修改密码
	private void send_forget_new_pwd(Context context, String Phone,
			String UserNewPassWord, String Code, Messenger messenger) {
		// 拼装地址
		String url = "http://app.tvstation.example:8081/Interface/PhoneRegisterAPI.ashx?action=PhoneUserUpdateWjPSW";
		// 封装请求
		Intent localIntent = new Intent(context, NewsHttpService.class);
		// 请求类型 忘记密码修改密码
		localIntent.putExtra("api", 6003);
		// 请求回调
		localIntent.putExtra("com.evnedor.dianbochizhou.setting.ActivityForgetPwd.message", messenger);
		// 传入服务地址
		localIntent.putExtra("url", url);
		// Request parameters travel as intent extras for the service to post.
		localIntent.putExtra("Phone", Phone);
		localIntent.putExtra("UserNewPassWord", UserNewPassWord);
		localIntent.putExtra("Code", Code);
		context.startService(localIntent);

	}

	// 获取验证码
	private void getCode() {
		mPhone = mEtPhone.getText().toString();
		// 如果手机号为空，给出提示
		if (TextUtils.isEmpty(mPhone)) {
			Toast.makeText(this, "号码不能为空！", Toast.LENGTH_LONG).show();

		} else if (!isMobileNO(mPhone)) {
			Toast.makeText(this, "号码格式不对！", Toast.LENGTH_LONG).show();
		} else {

			if (Assistant.IsContectInterNet(this, false)) {
				// 如果有网络
				mTvHuoqu.setOnClickListener(null);
				mTvHuoqu.setTextColor(Color.parseColor("#ADADAD"));
				mTvHuoqu.setBackgroundResource(R.drawable.bac_huise);
				mTvHuoqu.setText("请求中");
				// 获取验证码
				get_forget_tel_code(this, mPhone, new Messenger(handle));

			} else {
				// 无网络
				handle.sendEmptyMessage(0);
			}
		}
	}

	// 获取找回密码验证码
	private void get_forget_tel_code(Context context, String Phone,
			Messenger messenger) {
		// 拼装地址
		String url = "http://app.tvstation.example:8081/Interface/PhoneRegisterNewAPI.ashx?action=PhoneRegisterWdAd";
		// 封装请求
		Intent localIntent = new Intent(context, NewsHttpService.class);
		// 请求类型 找回密码获取验证码
		localIntent.putExtra("api", 6005);
		// 请求回调
		localIntent.putExtra("com.evnedor.dianbochizhou.setting.ActivityForgetPwd.message", messenger);
		// 传入服务地址
		localIntent.putExtra("url", url);
		localIntent.putExtra("Phone", Phone);
		context.startService(localIntent);
	}

	/**
	 * 验证手机格式
	 */
	public static boolean isMobileNO(String mobiles) {
		// 第一位为1，后面共10位数字
		String telRegex = "[1][0123456789]\\d{9}";
		if (TextUtils.isEmpty(mobiles)) {
			return false;
		} else {
			return mobiles.matches(telRegex);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the ticks and drops queued 9001 messages so nothing updates views after the
		// activity is destroyed.
		if (mTimer != null)
			mTimer.cancel();
		timeHandler.removeCallbacksAndMessages(null);
	}

	private Handler handle = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 0:
				// 提示没有网络
				Toast.makeText(ActivityForgetPwd.this, "请检查网络连接", Toast.LENGTH_SHORT)
						.show();
				if (dialog != null) {
					dialog.dismissDialog();
					dialog = null;
				}
				break;
			// Code sent: the Timer runs with no delay and a one-second period. The first tick
			// takes mSecond from 60 to 59 and shows "59秒后重发", and the 60th tick reaches 0, stops
			// the Timer and restores the button.
			case 100:
				// 提示收到了验证码
				if (mTimer != null) {
					mTimer = null;
				}
				mTimer = new Timer();
				mTimer.schedule(new TimerTask() {
					@Override
					public void run() {
						// This runs on the Timer's own thread, so view changes go through
						// timeHandler.
						mSecond -= 1;
						if (mSecond == 0) {
							// 计时结束后停止计时器
							mTimer.cancel();
						}
						// 发送消息给Handler，消息为空
						timeHandler.sendEmptyMessage(9001);
					}
				}, 0, 1000);
				// The reply must carry an obj, since its text is shown as the toast.
				String myCode = msg.obj.toString();
				Toast.makeText(ActivityForgetPwd.this, myCode,
						Toast.LENGTH_SHORT).show();
				break;
			// Code request failed: make the button tappable again and show the server's message.
			case 101:
				mTvHuoqu.setOnClickListener(ActivityForgetPwd.this);
				mTvHuoqu.setTextColor(Color.parseColor("#1a95d4"));
				mTvHuoqu.setOnClickListener(ActivityForgetPwd.this);
				mTvHuoqu.setBackgroundResource(R.drawable.bac_green);
				mTvHuoqu.setText("重新获取");
				Toast.makeText(ActivityForgetPwd.this, msg.obj.toString(),
						Toast.LENGTH_SHORT).show();
				break;
			// Update succeeded: close the dialog, open the login screen and close this one.
			case 200:
				//修改成功
				if (dialog != null) {
					dialog.dismissDialog();
					dialog = null;
				}
				Toast.makeText(ActivityForgetPwd.this, "修改成功",Toast.LENGTH_SHORT)
				.show();
				startActivity(new Intent(ActivityForgetPwd.this, LoginActivity.class));
				finish();
				break;
			case 201:
				//修改失败
				if (dialog != null) {
					dialog.dismissDialog();
					dialog = null;
				}
				Toast.makeText(ActivityForgetPwd.this, msg.obj.toString(),Toast.LENGTH_LONG)
				.show();				
				break;
			// Network error on the code request: restore the button so the user can retry.
			case 400:

				mTvHuoqu.setOnClickListener(ActivityForgetPwd.this);
				mTvHuoqu.setTextColor(Color.parseColor("#1a95d4"));
				mTvHuoqu.setBackgroundResource(R.drawable.bac_green);
				mTvHuoqu.setText("重新获取");
				Toast.makeText(ActivityForgetPwd.this, "请检查网络连接",
						Toast.LENGTH_SHORT).show();

				break;
			}
		}

	};
	final Handler timeHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 9001:
				// 如果时间为零，重置Button为可用状态，否则设为不可点击并显示倒计时
				if (mSecond == 0) {
					mSecond = LOADING_TIME; // 初始化秒数
					mIsSetting = true;
					mTvHuoqu.setTextColor(Color.parseColor("#1a95d4"));
					mTvHuoqu.setOnClickListener(ActivityForgetPwd.this);
					mTvHuoqu.setBackgroundResource(R.drawable.bac_green);
					mTvHuoqu.setText("重新获取");
				} else {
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
		}
	};

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		switch (v.getId()) {
		case R.id.et_forget_phone:
			if (hasFocus) {
				if (mEtPhone.getText().toString().trim() == null
						|| "".equals(mEtPhone.getText().toString().trim())) {
					iv1.setVisibility(View.GONE);
				} else {
					iv1.setVisibility(View.VISIBLE);
				}
			} else {
				iv1.setVisibility(View.GONE);
			}
			break;
		case R.id.et_forget_pwd:
			if (hasFocus) {
				if (mEtPwd.getText().toString().trim() == null
						|| "".equals(mEtPwd.getText().toString().trim())) {
					iv2.setVisibility(View.GONE);
				} else {
					iv2.setVisibility(View.VISIBLE);
				}
			} else {
				iv2.setVisibility(View.GONE);
			}
			break;
		case R.id.et_forget_pwd2:
			if (hasFocus) {
				if (mEtPwd2.getText().toString().trim() == null
						|| "".equals(mEtPwd2.getText().toString().trim())) {
					iv3.setVisibility(View.GONE);
				} else {
					iv3.setVisibility(View.VISIBLE);
				}
			} else {
				iv3.setVisibility(View.GONE);
			}
			break;

		}

	}

}
