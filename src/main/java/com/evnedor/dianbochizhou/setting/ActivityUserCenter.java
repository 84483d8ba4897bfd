/*
 * Shows the logged-in user's profile: getUserInfo fills the name, login type and avatar from the
 * first row of the local user table, on create and again on every restart. If
 * Assistant.IsContectInterNet2 reports a connection, getData requests GetUserInfo for that user's
 * GUID through get_all_settinginfo, passing a Messenger around mHandler. Message 556 then carries
 * a SettingBeean that overwrites the name and avatar and fills the score, and 444 shows a toast.
 * The order matters: getUserInfo must load info before getData builds its URL. The buttons open
 * the related screens; log-off deletes the local user and collect rows, blanks the stored login
 * keys and statics, and opens LoginActivity.
 */
package com.evnedor.dianbochizhou.setting;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.activity.offline.OfflineDownloadActivity;
import com.evnedor.dianbochizhou.base.BaseActivity;
import com.evnedor.dianbochizhou.base.UserInfo;
import com.evnedor.dianbochizhou.db.news.UserCenterModel;
import com.evnedor.dianbochizhou.db.news.UserCollects;
import com.evnedor.dianbochizhou.db.news.UserInfoModel;
import com.evnedor.dianbochizhou.user.MyGift;
import com.evnedor.dianbochizhou.user.UserReadTimeActivity;
import com.evnedor.dianbochizhou.util.Assistant;
import com.evnedor.dianbochizhou.view.CircularImage;
import com.evnedor.dianbochizhou.view.ZDYProgressDialog;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户中心
 */
public class ActivityUserCenter extends BaseActivity implements View.OnClickListener {
	private List<SettingBeean> list;
	/**
	 * DAO for the local user table, set in getUserInfo; logoff relies on it having been set there
	 * first.
	 */
	private RuntimeExceptionDao<UserInfoModel, String> user_mode;
	private Dialog mDialog;
	private SharedPreferences sp;
	/**
	 * First row of the user table; getUserInfo and getData both read it, so a row must have been
	 * loaded before either one uses it.
	 */
	private UserInfoModel info;
    private TextView mTvUserName, mTvLoginType;
    private UserCenterModel user_info;// 用户信息的model
	private ZDYProgressDialog dialog;
	private SettingBeean info_bean;
    private TextView userinfo_gold;// 用户积分值
    private CircularImage mUserIcon;

	/**
	 * Created as a field initialiser, so it is bound to the UI thread's looper and may touch views
	 * directly.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
            // 444 signals that mobile data is off; only a toast is shown, and the locally loaded
            // profile stays on screen.
            case 444:
                Toast.makeText(getApplicationContext(), "未开启数据流量", Toast.LENGTH_SHORT).show();
                break;
			// 556 carries the server profile as a Serializable under "obj"; its values replace
			// what getUserInfo showed from the local table.
			case 556:
				
				info_bean = (SettingBeean) msg.getData().getSerializable("obj");
                userinfo_gold.setText(info_bean.UserScore);

				if (info_bean.UserNickName != null
						&& !"".equals(info_bean.UserNickName)) {
					mTvUserName.setText(info_bean.UserNickName);
				} else {
					// Without a nickname, the last three characters of the user name are replaced
					// by "****"; for "13812345678" this gives "13812345****". Math.max keeps the
					// cut at 0 for short names, so "ab" becomes "****".
					mTvUserName.setText(info_bean.UserName.substring(0, Math.max(0, info_bean.UserName.length()-3))+"****");
				}
                DisplayImageOptions options = new DisplayImageOptions.Builder()
                        .cacheInMemory(true).cacheOnDisc(true)
                        .imageScaleType(ImageScaleType.NONE).bitmapConfig(Bitmap.Config.RGB_565)
                        .showImageOnLoading(R.drawable.dt_standard_index_nav_right_photo)
                        .showImageForEmptyUri(R.drawable.dt_standard_index_nav_right_photo)
                        .showImageOnFail(R.drawable.dt_standard_index_nav_right_photo).build();
				// Memory and disk cached, decoded as RGB_565 and unscaled; the default photo shows
				// while loading, for an empty URI and on failure.
				ImageLoader.getInstance().displayImage(info_bean.UserIcon,mUserIcon, options);
				break;

			default:
				break;
			}

		};

	};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center_new);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        initView();
    }

    private void initView() {
        ((TextView) findViewById(R.id.command_title)).setText("个人中心");

        findViewById(R.id.usercenter_updateinfo).setOnClickListener(this);
        findViewById(R.id.usercenter_updatepwd).setOnClickListener(this);
        findViewById(R.id.usercenter_userscore).setOnClickListener(this);
        findViewById(R.id.usercenter_usergift).setOnClickListener(this);
        findViewById(R.id.usercenter_userrili).setOnClickListener(this);
        findViewById(R.id.usercenter_userdownload).setOnClickListener(this);
        findViewById(R.id.usercenter_logoff).setOnClickListener(this);
        findViewById(R.id.command_return).setOnClickListener(this);

        mTvUserName = (TextView) findViewById(R.id.usercenter_username);
        mTvLoginType = (TextView) findViewById(R.id.usercenter_logintype);
        mUserIcon = (CircularImage) findViewById(R.id.usercenter_usericon);
        userinfo_gold = (TextView) findViewById(R.id.userinfo_gold);
        getUserInfo();
        // The server request is skipped unless Assistant.IsContectInterNet2 returns true, so
        // offline the screen keeps only the local values.
        if (Assistant.IsContectInterNet2(getApplicationContext())) {
            getData();
        }
    }

    private void getData() {
        // The GUID comes from info, so getUserInfo must have run first; the reply returns through
        // mHandler.
        String Url = "http://news.example:8081/Interface/RegisterAPI.ashx?action=GetUserInfo&UserGUID="
                + info.getUserGUID();
        get_all_settinginfo(getApplicationContext(), Url, new Messenger(
                mHandler));
    }

    /**
     * When the activity comes back after being stopped, it re-reads only the local table; the
     * server request is not repeated.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        getUserInfo();
    }

    private void getUserInfo() {
        user_mode = getHelper().get_user_mode();
        List<UserInfoModel> u = new ArrayList<UserInfoModel>();
        // Querying only when the table exists; otherwise u stays an empty list and info keeps its
        // previous value.
        if (user_mode.isTableExists()) {
            u = user_mode.queryForAll();
        }
        // Only the first row is used, whatever the table holds.
        if (u.size() > 0) {
            info = u.get(0);
        }
        if (info.getUserNickName() != null
                && !"".equals(info.getUserNickName())) {
            mTvUserName.setText(info.getUserNickName());
        } else {
            String str = info.getUserName().substring(0,
                    Math.max(0, info.getUserName().length() - 3));
            mTvUserName.setText(str + "****");
        }

        // Modes "1" to "4" pick a label; any other value, or null, leaves mTvLoginType as it was.
        String mode = info.getLoginMode();
        if ("1".equals(mode)) {
            mTvLoginType.setText("通过QQ登录");
        } else if ("2".equals(mode)) {
            mTvLoginType.setText("通过新浪微博登录");
        } else if ("3".equals(mode)) {
            mTvLoginType.setText("通过微信登录");
        } else if ("4".equals(mode)) {
            mTvLoginType.setText("通过注册登录");
        }
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .imageScaleType(ImageScaleType.NONE)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .showImageOnLoading(R.drawable.dt_standard_index_nav_right_photo)
                .showImageForEmptyUri(R.drawable.dt_standard_index_nav_right_photo)
                .showImageOnFail(R.drawable.dt_standard_index_nav_right_photo).build();
        ImageLoader.getInstance().displayImage(info.getUserIcon(),mUserIcon, options);
    }

    private void logoff() {
        // User rows, the five "UserInfo" keys and the logged-in statics are cleared only when the
        // table exists. Each key is blanked with its own synchronous commit.
        if (user_mode.isTableExists()) {
            // All user rows are deleted, not just the one shown.
            user_mode.delete(user_mode.queryForAll());
            // 清空用户信息
            sp = getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
            sp.edit().putString("username", "").commit();
            sp.edit().putString("userguid", "").commit();
            sp.edit().putString("userphone", "").commit();
            sp.edit().putString("token", "").commit();
            sp.edit().putString("UserNickName", "").commit();
            UserInfo.USER_LOGINED_GUID = "";
            UserInfo.USER_LOGINED_USERNAME = "";
            UserInfo.USER_LOGINED_PHONE = "";
            UserInfo.USER_LOGINED_UserNickName = "";
        }

        //清空该用户的收藏信息
        RuntimeExceptionDao<UserCollects, String> collects = getHelper().get_collects();
        if(collects != null){
            if(collects.isTableExists()){
                if(collects.queryForAll() != null){
                    collects.delete(collects.queryForAll());
                }
            }
        }

        // logoff runs synchronously right after onClick shows this dialog, so it is dismissed here
        // once the deletes are done.
        if (dialog != null) {
            dialog.dismissDialog();
            dialog = null;
        }

        Toast.makeText(ActivityUserCenter.this, "注销完成！", Toast.LENGTH_SHORT).show();
        // finish() after starting LoginActivity removes this screen, so back does not return to a
        // logged-out profile.
        startActivity(new Intent(ActivityUserCenter.this, LoginActivity.class));
        finish();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

        case R.id.command_return:
            finish();
            break;
        case R.id.usercenter_updateinfo:
            startActivity(new Intent(ActivityUserCenter.this,
                    Edit_UserInfoActivity.class));

            break;
        case R.id.usercenter_updatepwd:
            Intent xiugai = new Intent(ActivityUserCenter.this,
                    ActivityForgetPwd.class);
            xiugai.putExtra("xiugai", "修改密码");
            startActivity(xiugai);
            break;
        case R.id.usercenter_userscore:
            startActivity(new Intent(getApplicationContext(),
                    RegisterUserScoreTask.class));
            break;
        case R.id.usercenter_logoff:
            // The progress dialog is shown before logoff, which does its work on the UI thread and
            // dismisses it at the end.
            dialog = new ZDYProgressDialog(ActivityUserCenter.this);
            dialog.createDialog("正在注销...");
            dialog.showDialog();
            logoff();
            break;
        case R.id.usercenter_usergift:
            startActivity(new Intent(getApplicationContext(), MyGift.class));
            break;
        case R.id.usercenter_userrili:
            startActivity(new Intent(getApplicationContext(), UserReadTimeActivity.class));
            break;

        case R.id.usercenter_userdownload:
            startActivity(new Intent(getApplicationContext(), OfflineDownloadActivity.class));
            break;

        default:
            break;
        }
    }

    // 照片选择
    void showImagePicker() {
        // Full-screen chooser built from dialog_img_choose; its four views send their clicks to
        // this activity's onClick.
        mDialog = new Dialog(this, R.style.Dialog_Fullscreen);
        mDialog.setContentView(R.layout.dialog_img_choose);
        mDialog.findViewById(R.id.camera).setOnClickListener(this);
        mDialog.findViewById(R.id.pic).setOnClickListener(this);
        mDialog.findViewById(R.id.cancel).setOnClickListener(this);
        mDialog.findViewById(R.id.dialog_layout).setOnClickListener(this);
        mDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // super.onActivityResult is reached only when data is non-null; with null data, the result
        // is not passed to it.
        if (data != null) {
            if (resultCode == RESULT_OK) {
                if (requestCode == 3)
                    data.getData();
                else if (requestCode == 4)
                    data.getData();
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
