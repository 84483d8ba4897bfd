/*
 * Lets the user edit the nickname, phone, email and address of the user record stored in the local
 * ORMLite table, and submit the changes through user_modify. onCreate wires up five text fields,
 * four clear icons and the submit button, then initData fills the fields from the first stored
 * row. The submit listener validates the input, shows a progress dialog and passes the URL-encoded
 * values to user_modify along with a Messenger wrapping handler. handler closes the dialog; on
 * code 10000 it also copies the new nickname and phone into UserInfo statics and finishes. Focus
 * changes recolour the labels and marker views, and a touch outside the focused field hides the
 * keyboard.
 */
package com.evnedor.dianbochizhou.setting;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.base.BaseActivity;
import com.evnedor.dianbochizhou.base.UserInfo;
import com.evnedor.dianbochizhou.db.news.UserInfoModel;
import com.evnedor.dianbochizhou.view.ZDYProgressDialog;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Edit_UserInfoActivity extends BaseActivity implements OnFocusChangeListener, OnClickListener {
	/**
	 * et1 shows the user name but is never submitted and has no clear icon; et2 to et5 hold
	 * nickname, phone, email and address.
	 */
	private EditText et1;
	private EditText et2;
	private EditText et3;
	private EditText et4;
	private EditText et5;
	private TextView tv1;
	private TextView tv2;
	private TextView tv3;
	private TextView tv4;
	private TextView tv5;
	/**
	 * v1 to v5 and tv1 to tv5 pair with et1 to et5 by number and are recoloured in onFocusChange.
	 */
	private View v1;
	private View v2;
	private View v3;
	private View v4;
	private View v5;
	/**
	 * iv1 to iv4 clear et2 to et5 respectively, each being offset by one from its field.
	 */
	private ImageView iv1;
	private ImageView iv2;
	private ImageView iv3;
	private ImageView iv4;
	/**
	 * color1 (#4ad18e) marks the focused row, and color2 (#D9D9D9) marks every other row.
	 */
	private int color1, color2;
	private Intent intent;
	/**
	 * First row of the user table, or null when the table is missing or empty; supplies the GUID
	 * and ID sent with an update.
	 */
	private UserInfoModel userInfo;
	/**
	 * mNickName, mEmail and mPhone are the stored values loaded by initData; the mNew fields are
	 * read from the form on submit, and handler publishes mNewNickName and mNewPhone on success.
	 */
	private String mNewNickName, mEmail, mNewEmail, mNewPhone, mPhone, mNickName;
	private RuntimeExceptionDao<UserInfoModel, String> user_mode;
	private ZDYProgressDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_edit__userinfo);
		color1 = Color.parseColor("#4ad18e");
		color2 = Color.parseColor("#D9D9D9");
		((TextView) this.findViewById(R.id.command_title)).setText("用户资料修改");
		this.findViewById(R.id.command_return).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		tv1 = (TextView) this.findViewById(R.id.editInfo_tv1);
		tv2 = (TextView) this.findViewById(R.id.editInfo_tv2);
		tv3 = (TextView) this.findViewById(R.id.editInfo_tv3);
		tv4 = (TextView) this.findViewById(R.id.editInfo_tv4);
		tv5 = (TextView) this.findViewById(R.id.editInfo_tv5);
		et1 = (EditText) this.findViewById(R.id.editInfo_et1);
		et2 = (EditText) this.findViewById(R.id.editInfo_et2);
		et3 = (EditText) this.findViewById(R.id.editInfo_et3);
		et4 = (EditText) this.findViewById(R.id.editInfo_et4);
		et5 = (EditText) this.findViewById(R.id.editInfo_et5);
		v1 = this.findViewById(R.id.userinfo_view1);
		v2 = this.findViewById(R.id.userinfo_view2);
		v3 = this.findViewById(R.id.userinfo_view3);
		v4 = this.findViewById(R.id.userinfo_view4);
		v5 = this.findViewById(R.id.userinfo_view5);
		iv1 = (ImageView) this.findViewById(R.id.imgdelete);
		iv2 = (ImageView) this.findViewById(R.id.img2delete);
		iv3 = (ImageView) this.findViewById(R.id.img3delete);
		iv4 = (ImageView) this.findViewById(R.id.img4delete);
		iv1.setOnClickListener(this);
		iv2.setOnClickListener(this);
		iv3.setOnClickListener(this);
		iv4.setOnClickListener(this);
		// Each watcher shows its clear icon while the field has any text, including only spaces,
		// and hides it once the field is empty.
		et2.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
				if (arg0.length() > 0) {
					iv1.setVisibility(View.VISIBLE);
				} else {
					iv1.setVisibility(View.GONE);
				}
			}
		});
		et3.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
				if (arg0.length() > 0) {
					iv2.setVisibility(View.VISIBLE);
				} else {
					iv2.setVisibility(View.GONE);
				}
			}
		});
		et4.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
				if (arg0.length() > 0) {
					iv3.setVisibility(View.VISIBLE);
				} else {
					iv3.setVisibility(View.GONE);
				}
			}
		});
		et5.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
				if (arg0.length() > 0) {
					iv4.setVisibility(View.VISIBLE);
				} else {
					iv4.setVisibility(View.GONE);
				}
			}
		});
		this.findViewById(R.id.send_userinfo).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				try {
					mNewPhone = et3.getText().toString();
					mNewEmail = et4.getText().toString();
					mNewNickName = et2.getText().toString();
					// Spaces are stripped before matching, so "138 1234 5678" becomes
					// "13812345678", which passes: 1, then 3 from the 3-8 range, then nine more
					// digits.
					mNewPhone = mNewPhone.replaceAll("\\s*", "");
					String check2 = "^[1][3-8]\\d{9}$";
					Pattern regex = Pattern.compile(check2);
					Matcher matcher = regex.matcher(mNewPhone);
					boolean isMatched = matcher.matches();
					String check_email = "^[a-zA-Z0-9_-]+@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+$";
					regex = Pattern.compile(check_email);
					matcher = regex.matcher(mNewEmail);
					boolean isMatched1 = matcher.matches();
					if (mNickName.equals(mNewNickName) && mEmail.equals(mNewEmail)) {
						mPhone.equals(mNewPhone);
					}
					// Only the first failing check is reported, in the order nickname, phone,
					// email; the nickname check compares with "" exactly, so a nickname made only
					// of spaces passes.
					if ("".equals(mNewNickName)) {
						Toast.makeText(Edit_UserInfoActivity.this, "昵称不能为空！", 1000).show();
					} else if (!isMatched) {
						Toast.makeText(Edit_UserInfoActivity.this, "手机号格式不正确！", 1000).show();
					} else if (!isMatched1) {
						Toast.makeText(Edit_UserInfoActivity.this, "邮箱格式不正确！", 1000).show();
					} else {
						// The dialog is kept in a field so that handler can dismiss it when the
						// result arrives.
						dialog = new ZDYProgressDialog(Edit_UserInfoActivity.this);
						dialog.createDialog("正在修改...");
						dialog.showDialog();
						String url = "http://api.example:8081/Interface/RegisterUserupdateAPI.ashx?action=RegisterUserUpdateInfo";
						String userid = "", UserAddress, UserEmail, UserGUID = "", UserNickName, UserPhone, UserRealName, UserZipPost;
						UserGUID = "";
						// Values are URL-encoded as UTF-8 for the query; the phone uses the
						// space-stripped mNewPhone, and the address is sent without validation.
						UserAddress = URLEncoder.encode(et5.getText().toString(), "UTF-8");
						UserEmail = URLEncoder.encode(et4.getText().toString(), "UTF-8");
						UserRealName = "";
						UserNickName = URLEncoder.encode(et2.getText().toString(), "UTF-8");
						UserPhone = URLEncoder.encode(mNewPhone, "UTF-8");
						UserZipPost = "";
						// Without a stored user, the GUID and user ID stay empty strings.
						if (userInfo != null) {
							UserGUID = userInfo.getUserGUID();
							userid = userInfo.getID();
						}
						// The result comes back as a Message to handler through the Messenger.
						user_modify(Edit_UserInfoActivity.this, userid, url, UserGUID, UserAddress, UserEmail, UserZipPost, UserPhone, UserNickName, UserRealName, new Messenger(handler));
					}
				} catch (Exception e) {

				}
			}
		});
		et1.setOnFocusChangeListener(this);
		et2.setOnFocusChangeListener(this);
		et3.setOnFocusChangeListener(this);
		et4.setOnFocusChangeListener(this);
		et5.setOnFocusChangeListener(this);
		// The DAO must be assigned before initData, which queries it.
		user_mode = getHelper().get_user_mode();
		intent = this.getIntent();
		initData();
	}

	private void initData() {
		ArrayList<UserInfoModel> arrs = new ArrayList<UserInfoModel>();
		if (user_mode.isTableExists()) {
			arrs = (ArrayList<UserInfoModel>) user_mode.queryForAll();
		}
		if (arrs.size() > 0) {
			userInfo = arrs.get(0);
		}
		if (userInfo != null) {
			try {
				// Appending "" turns a null column into the text "null", which is then shown in
				// the field.
				mPhone = userInfo.getUserPhone() + "";
				mNickName = userInfo.getUserNickName() + "";
				mEmail = userInfo.getUserEmail() + "";
				et1.setText(userInfo.getUserName());
				et2.setText(mNickName);
				et3.setText(mPhone);
				et4.setText(mEmail);
				et5.setText(userInfo.getUserAddress());
			} catch (Exception e) {

			}
		}
	}

	// 10000: update succeeded, 0: update failed
	private Handler handler = new Handler() {
		// Any code other than 10000 or 0 is ignored, so the dialog stays open.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 10000:
				if (dialog != null) {
					dialog.dismissDialog();
					// Clearing the reference stops a later message from dismissing the same dialog
					// again.
					dialog = null;
				}
				// Only the nickname and phone are copied to UserInfo; the email and address are
				// not.
				UserInfo.USER_LOGINED_UserNickName = mNewNickName;
				UserInfo.USER_LOGINED_PHONE = mNewPhone;
				Toast.makeText(Edit_UserInfoActivity.this, "修改信息成功！", 1000).show();
				finish();
				break;
			case 0:
				if (dialog != null) {
					dialog.dismissDialog();
					dialog = null;
				}
				Toast.makeText(Edit_UserInfoActivity.this, "修改信息失败！", 1000).show();
				break;
			}
		}
	};

	/**
	 * On a press, the keyboard is hidden when the focused view is an EditText and the touch falls
	 * outside it, and the event is then dispatched normally. Other actions go straight to the
	 * window, falling back to onTouchEvent when the window does not consume them.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean ret = false;
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isShouldHideInput(v, ev)) {
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				if (imm != null) {
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
			ret = super.dispatchTouchEvent(ev);
		} else {
			if (getWindow().superDispatchTouchEvent(ev)) {
				ret = true;
			} else {
				ret = onTouchEvent(ev);
			}
		}
		return ret;
	}

	/**
	 * Compares the focused view's window position and size with the touch point, using strict
	 * bounds. Example: a field at left 20, top 100, 300 by 50 gives right 320 and bottom 150; a
	 * touch at (200,120) returns false, while (200,160) or one exactly on an edge returns true.
	 * Views that are null or not an EditText return false.
	 */
	public boolean isShouldHideInput(View v, MotionEvent event) {
		if (v != null && (v instanceof EditText)) {
			int[] leftTop = { 0, 0 };
			v.getLocationInWindow(leftTop);
			int left = leftTop[0], top = leftTop[1], bottom = top + v.getHeight(), right = left + v.getWidth();
			if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
				return false;
			} else {
				return true;
			}
		}
		return false;
	}

	@Override
	public void onFocusChange(View view, boolean check) {
		// Each focus gain paints that row's marker and label in color1 and the other four in
		// color2.
		if (view.getId() == et1.getId() && check) {
			v1.setBackgroundColor(color1);
			v2.setBackgroundColor(color2);
			v3.setBackgroundColor(color2);
			v4.setBackgroundColor(color2);
			v5.setBackgroundColor(color2);
			tv1.setTextColor(color1);
			tv2.setTextColor(color2);
			tv3.setTextColor(color2);
			tv4.setTextColor(color2);
			tv5.setTextColor(color2);
		}
		if (view.getId() == et2.getId() && check) {
			// Unlike the watcher, this check trims the text first, so a field holding only spaces
			// gets no clear icon when it gains focus.
			if (et2.getText().toString().trim() != null && !("".equals(et2.getText().toString().trim()))) {
				iv1.setVisibility(View.VISIBLE);
			} else {
				iv1.setVisibility(View.GONE);
			}
			v1.setBackgroundColor(color2);
			v2.setBackgroundColor(color1);
			v3.setBackgroundColor(color2);
			v4.setBackgroundColor(color2);
			v5.setBackgroundColor(color2);
			tv1.setTextColor(color2);
			tv2.setTextColor(color1);
			tv3.setTextColor(color2);
			tv4.setTextColor(color2);
			tv5.setTextColor(color2);
		} else {
			// Each else branch hides that icon on any event other than its own field gaining
			// focus, including that field losing focus. As a result, at most one clear icon stays
			// visible after a focus change.
			iv1.setVisibility(View.GONE);
		}
		if (view.getId() == et3.getId() && check) {
			if (et3.getText().toString().trim() != null && !("".equals(et3.getText().toString().trim()))) {
				iv2.setVisibility(View.VISIBLE);
			} else {
				iv2.setVisibility(View.GONE);
			}
			v1.setBackgroundColor(color2);
			v2.setBackgroundColor(color2);
			v3.setBackgroundColor(color1);
			v4.setBackgroundColor(color2);
			v5.setBackgroundColor(color2);
			tv1.setTextColor(color2);
			tv2.setTextColor(color2);
			tv3.setTextColor(color1);
			tv4.setTextColor(color2);
			tv5.setTextColor(color2);
		} else {
			iv2.setVisibility(View.GONE);
		}
		if (view.getId() == et4.getId() && check) {
			if (et4.getText().toString().trim() != null && !("".equals(et4.getText().toString().trim()))) {
				iv3.setVisibility(View.VISIBLE);
			} else {
				iv3.setVisibility(View.GONE);
			}
			v1.setBackgroundColor(color2);
			v2.setBackgroundColor(color2);
			v3.setBackgroundColor(color2);
			v4.setBackgroundColor(color1);
			v5.setBackgroundColor(color2);
			tv1.setTextColor(color2);
			tv2.setTextColor(color2);
			tv3.setTextColor(color2);
			tv4.setTextColor(color1);
			tv5.setTextColor(color2);
		} else {
			iv3.setVisibility(View.GONE);
		}
		if (view.getId() == et5.getId() && check) {
			if (et5.getText().toString().trim() != null && !("".equals(et5.getText().toString().trim()))) {
				iv4.setVisibility(View.VISIBLE);
			} else {
				iv4.setVisibility(View.GONE);
			}
			v1.setBackgroundColor(color2);
			v2.setBackgroundColor(color2);
			v3.setBackgroundColor(color2);
			v4.setBackgroundColor(color2);
			v5.setBackgroundColor(color1);
			tv1.setTextColor(color2);
			tv2.setTextColor(color2);
			tv3.setTextColor(color2);
			tv4.setTextColor(color2);
			tv5.setTextColor(color1);
		} else {
			iv4.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.imgdelete:
			et2.setText("");
			iv1.setVisibility(View.GONE);
			break;
		case R.id.img2delete:
			et3.setText("");
			iv2.setVisibility(View.GONE);
			break;
		case R.id.img3delete:
			et4.setText("");
			iv3.setVisibility(View.GONE);
			break;
		case R.id.img4delete:
			et5.setText("");
			iv4.setVisibility(View.GONE);
			break;
		}
	}
}
