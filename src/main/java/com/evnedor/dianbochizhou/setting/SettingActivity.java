/*
 * Builds the settings screen and acts on its taps. Night mode, the Wi-Fi flag and font size live
 * in public static fields that other code can read; this class never saves them, so each new
 * process starts from their initial values. Only the push switch is saved, under the key Flage in
 * the XGFLAG preferences file. onCreate restores the switch states, reads the stored server
 * version and wires each row to onClick. The update check reports back through handler as message
 * 100, after onClick has opened the progress dialog that the handler then closes.
 */
package com.evnedor.dianbochizhou.setting;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.Formatter;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.activity.startpage.StartPageActivity;
import com.evnedor.dianbochizhou.base.BaseActivity;
import com.evnedor.dianbochizhou.db.UpdateVersionModel;
import com.evnedor.dianbochizhou.index.LeadActivity;
import com.evnedor.dianbochizhou.util.AppUploadUtil;
import com.evnedor.dianbochizhou.util.Assistant;
import com.evnedor.dianbochizhou.util.CommonTools;
import com.evnedor.dianbochizhou.util.DataCleanManager;
import com.evnedor.dianbochizhou.util.UpdateManager;
import com.evnedor.dianbochizhou.util.WutuSetting;
import com.evnedor.dianbochizhou.view.ZDYProgressDialog;
import com.fgc.http.tools.Log;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.tencent.android.tpush.XGPushManager;

import java.util.List;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
	private ImageButton setting_return;
	/**
	 * 1 means night theme and any other value means day; the switch and its image read it on each
	 * onCreate.
	 */
	public static int NIGHTMODEL=0;
	/**
	 * Kept as the text "1" or "0", not a boolean, and compared with equals, so a null value counts
	 * as off.
	 */
	public static String WIFIFLAG="0";
	public static String NETSTATE="0";
	//字体大小
	public static int FONTSIZE=2;
	//版本号
	public static Float localVersion=1.0f;
	/**
	 * DAO for the table of stored versions; it is set in onCreate before the table is queried.
	 */
	private RuntimeExceptionDao<UpdateVersionModel, String> UpdateVersion;
	private UpdateVersionModel model;
	/**
	 * Changes only when the first stored row's versionNo parses as a float; otherwise it keeps 1.0
	 * or the last parsed value.
	 */
	public static Float serverVersion=1.0f;
	private AppUploadUtil app;
	private TextView cacheNum;
	private long cachesize;
	private ZDYProgressDialog dialog;
	private TextView app_banben,app_upload_xinxi;
	private ToggleButton push_tog,tbNight,tbWifi;
	private SharedPreferences sp;
	/**
	 * Saved push flag: "0" means off, while "1", an empty string or no saved value all mean on.
	 */
	private String Flage;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.activity_setting);
		sp = getSharedPreferences("XGFLAG", Context.MODE_PRIVATE);
		Flage=sp.getString("Flage", "");
		//推送开关
		push_tog = (ToggleButton)findViewById(R.id.setting_pushToggle);
		tbNight=(ToggleButton)findViewById(R.id.tbNight);
		// The switch state is restored before its listener is attached, so the restore does not
		// run the theme code.
		tbNight.setChecked(NIGHTMODEL==1);
		tbNight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Setting the value the button already holds does not fire the listener again, so
				// this line causes no loop.
				tbNight.setChecked(isChecked);
				if (isChecked) {
					NIGHTMODEL=1;
					setTheme(R.style.NightTheme);
				} else {
					NIGHTMODEL=0;
					setTheme(R.style.AppTheme);
				}
				tbNight.setBackgroundResource(isChecked?R.drawable.dt_standard_setting_settingindex_btnonimg:R.drawable.dt_standard_setting_settingindex_btnoffimg);
			}
		});
		tbWifi=(ToggleButton)findViewById(R.id.tbWifi);
		tbWifi.setChecked("1".equals(WIFIFLAG));
		tbWifi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				tbWifi.setChecked(isChecked);
				if (isChecked) {
					WIFIFLAG="1";
					// WIFIFLAG and WutuSetting.setIsWifi are both changed, so code reading either
					// one sees the same state.
					WutuSetting.setIsWifi(true);
				} else {
					WIFIFLAG="0";
					WutuSetting.setIsWifi(false);
				}
				tbWifi.setBackgroundResource(isChecked?R.drawable.dt_standard_setting_settingindex_btnonimg:R.drawable.dt_standard_setting_settingindex_btnoffimg);
			}
		});
		// Any value other than 1 shows the off image, so the last two branches act the same.
		if (NIGHTMODEL==1) {
			tbNight.setBackgroundResource(R.drawable.dt_standard_setting_settingindex_btnonimg);
		} else if (NIGHTMODEL==0) {
			tbNight.setBackgroundResource(R.drawable.dt_standard_setting_settingindex_btnoffimg);
		}else {
			tbNight.setBackgroundResource(R.drawable.dt_standard_setting_settingindex_btnoffimg);
		}
		if ("1".equals(WIFIFLAG)) {
			tbWifi.setBackgroundResource(R.drawable.dt_standard_setting_settingindex_btnonimg);
		} else if ("0".equals(WIFIFLAG)) {
			tbWifi.setBackgroundResource(R.drawable.dt_standard_setting_settingindex_btnoffimg);
		} else {
			tbWifi.setBackgroundResource(R.drawable.dt_standard_setting_settingindex_btnoffimg);
		}
		// An unknown or missing flag shows the on image, the same result the setChecked line below
		// gives.
		if("1".equals(Flage))
			push_tog.setBackgroundResource(R.drawable.dt_standard_setting_settingindex_btnonimg);
		else if("0".equals(Flage))
			push_tog.setBackgroundResource(R.drawable.dt_standard_setting_settingindex_btnoffimg);
		else
			push_tog.setBackgroundResource(R.drawable.dt_standard_setting_settingindex_btnonimg);
		// The switch is on unless the flag is exactly "0", so a first run starts with push on.
		push_tog.setChecked(!"0".equals(Flage));
		push_tog.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				push_tog.setChecked(isChecked);
				if(isChecked){
					XGPushManager.registerPush(getApplicationContext());
					// commit writes at once and blocks, so the flag is saved before the next
					// onCreate reads it.
					sp.edit().putString("Flage", "1").commit();
				}else {
					XGPushManager.unregisterPush(getApplicationContext());
					sp.edit().putString("Flage", "0").commit();
				}
				push_tog.setBackgroundResource(isChecked?R.drawable.dt_standard_setting_settingindex_btnonimg:R.drawable.dt_standard_setting_settingindex_btnoffimg);
			}
			
		});
		// The DAO must be fetched before the version table is checked below.
		UpdateVersion=getHelper().get_UpdateVersion();
		try {
			PackageInfo packageInfo = getApplicationContext()
					.getPackageManager().getPackageInfo(getPackageName(), 0);
			localVersion = Float.valueOf("1.0").floatValue();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// 更新检查
		// 1.获取当前本地的版本信息
		// 2.读取本地数据库 查询版本信息
		if (UpdateVersion.isTableExists()) {
			// Only the first stored row counts. A versionNo that does not parse as a float leaves
			// serverVersion as it was.
			List<UpdateVersionModel> versions = UpdateVersion.queryForAll();
			if (versions != null && versions.size() > 0)
				model = versions.get(0);
			if (model != null)
				try {
					serverVersion = Float.parseFloat(model.getVersionNo());
				} catch (Exception e) {
				}
		}
		
		//字体
		RelativeLayout setting_font=(RelativeLayout)findViewById(R.id.setting_font);
		setting_font.setOnClickListener(this);
		
		//字体大小
		RelativeLayout setting_fontsize=(RelativeLayout)findViewById(R.id.setting_fontsize);
		setting_fontsize.setOnClickListener(this);
		
		//清除缓存
		RelativeLayout setting_clean=(RelativeLayout)findViewById(R.id.setting_cleancache);
		setting_clean.setOnClickListener(this);
		
		//版本更新
		RelativeLayout setting_checkbtn=(RelativeLayout)findViewById(R.id.setting_checkbtn);
		setting_checkbtn.setOnClickListener(this);
		
		//意见反馈
		RelativeLayout setting_feedbackbtn=(RelativeLayout)findViewById(R.id.setting_feedbackbtn);
		setting_feedbackbtn.setOnClickListener(this);
		
		//打分.
		RelativeLayout setting_scorebtn=(RelativeLayout)findViewById(R.id.setting_scorebtn);
		setting_scorebtn.setOnClickListener(this);
		
		//推荐给好友
		RelativeLayout setting_recbtn=(RelativeLayout)findViewById(R.id.setting_recbtn);
		setting_recbtn.setOnClickListener(this);
		
		//使用指南
		RelativeLayout setting_guidebtn=(RelativeLayout)findViewById(R.id.setting_guidebtn);
		setting_guidebtn.setOnClickListener(this);
		
		//关于我们
		RelativeLayout setting_aboutusbtn=(RelativeLayout)findViewById(R.id.setting_aboutusbtn);
		setting_aboutusbtn.setOnClickListener(this);
		
		//广告
		RelativeLayout setting_lookad=(RelativeLayout)findViewById(R.id.setting_return_ad);
		setting_lookad.setOnClickListener(this);
		setting_return = (ImageButton) findViewById(R.id.setting_return);
		setting_return.setOnClickListener(this);
		app_banben=(TextView)findViewById(R.id.app_banbenhao);
		app_upload_xinxi=(TextView)findViewById(R.id.app_upload_xinxi);
		PackageInfo packageInfo = null;
		try {
			packageInfo = getApplicationContext()
					.getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// This String local hides the UpdateVersionModel field of the same name for the rest of
		// onCreate.
		String model = packageInfo.versionName;
		app_banben.setText("当前版本号："+model);
		// The update notice row shows only when "isUpload" holds exactly "Upload" in the same
		// preferences file; otherwise its layout visibility stays.
		if("Upload".equals(sp.getString("isUpload", ""))){
			app_upload_xinxi.setVisibility(View.VISIBLE);
		}
		//设置缓存
		cacheNum=(TextView)findViewById(R.id.setting_cacheNum);
		try {
			// Any exception it throws is caught and logged here, so a badly formed version string
			// never stops the screen from opening.
			queryPacakgeSize("com.evnedor.dianbochizhou");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onClick(View v) {
		// Each case matches one view that onCreate gave this listener; an id with no case does
		// nothing.
		switch (v.getId()) {
		case R.id.setting_return:
			finish();
			break;
		case R.id.setting_font:
			Intent intentFont = new Intent(this, SetFontActivity.class);
			startActivity(intentFont);
			break;
		case R.id.setting_fontsize:
			// The dialog opens with the current FONTSIZE checked, so FONTSIZE must stay between 0
			// and 3, the four choices.
			new AlertDialog.Builder(this)
			.setTitle("请选择")
			.setIcon(android.R.drawable.ic_dialog_info)
			.setSingleChoiceItems(new String[]{"小","中","大","特大"}, FONTSIZE, new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {
					// Keeps the index of the tapped choice, for example 3 for the fourth item; it
					// lasts only while the process lives.
					FONTSIZE=which;
					dialog.dismiss();
					Log.e("xhqxxx", "" + which+" zzz5 5");
				}
			}).setNegativeButton("取消", null).show();
			break;
		//清理缓存
		case R.id.setting_cleancache:
			cleancache();
			break;
		case R.id.setting_return_ad:
			Intent intentAd = new Intent(this, StartPageActivity.class);
			intentAd.putExtra("setting", "dfkda");
			startActivity(intentAd);
			break;
		case R.id.setting_checkbtn:
			// The check runs only when Assistant.IsContectInterNet returns true; otherwise a toast
			// asks the user to check the network.
			if(Assistant.IsContectInterNet(this, true)){
				dialog = new ZDYProgressDialog(this);
				dialog.createDialog("正在检查...");
				dialog.showDialog();
				// The handler is passed in so the result comes back as message 100; dialog is set
				// first because that case dismisses it.
				app = new AppUploadUtil(this,handler);
				app.updateVersion();
			}else
				Toast.makeText(this, "请检查网络！", 1000).show();
			break;
		case R.id.setting_feedbackbtn:
			Intent intentFeedback = new Intent(this, SetFeedback_Activity.class);
			startActivity(intentFeedback);
			break;
		case R.id.setting_recbtn:
			Intent intent=new Intent(android.content.Intent.ACTION_SEND);     
			intent.setType("text/plain");   
			intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "好友分享");   
			intent.putExtra(android.content.Intent.EXTRA_TEXT, "我的正在使用“"+this.getString(R.string.app_name)+"”，这是 一款新媒体产品，该产品成熟、稳定、用户体验优良，建议你也安装一下，请到各大应用市场搜索“"+this.getString(R.string.app_name)+"”下载使用。 "); 
			// The share text is sent through a chooser titled with this screen's title, so the
			// user picks the app.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
			startActivity(Intent.createChooser(intent, getTitle()));
			break;
		case R.id.setting_guidebtn:
			Intent i = new Intent();
	        i.setClass(SettingActivity.this, LeadActivity.class);
	        startActivity(i);
			break;
		case R.id.setting_aboutusbtn:
			Intent intentAboutUs = new Intent(this, AboutUsActivity.class);
			startActivity(intentAboutUs);
			break;
		default:
			break;
		}
	}
	// 解析系统版本号，格式不合法时抛出异常
	public void queryPacakgeSize(String pkgName) throws Exception {
		// A null name skips all parsing, and nothing is thrown.
		if (pkgName != null) {
			getPackageManager();

				try {
					int thisSdkVersion=0,thisSdkVersion2=0;
					String hardwareVersion =CommonTools.getPhoneBanben();
					String maxVersion=null;
					String minVersion=null;
					// Example: "4.4.2" gives maxVersion "4" and minVersion "4", one character
					// after the first dot. "10" has no dot, so both stay null and both numbers
					// stay 0.
					if(hardwareVersion.indexOf(".")!=-1){
						maxVersion=hardwareVersion.substring(0,hardwareVersion.indexOf("."));
						// For "5." the end index 3 passes the length 2, so substring throws, and
						// the catch below logs and rethrows it.
						minVersion=hardwareVersion.substring(hardwareVersion.indexOf(".")+1, hardwareVersion.indexOf(".")+2);
					}
					// When minVersion is set maxVersion is also set, since both come from the same
					// dot; parseInt throws on text such as "a".
					if(minVersion!=null&&!"".equals(minVersion)){
						thisSdkVersion=Integer.parseInt(maxVersion);
						thisSdkVersion2=Integer.parseInt(minVersion);
					}else if(maxVersion!=null&&!"".equals(maxVersion)){
						thisSdkVersion=Integer.parseInt(maxVersion);
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					// Rethrowing passes the error to the caller after it is logged, and the catch
					// in onCreate stops it there.
					throw ex;
				}
		}
	}
	
	/**
	 * Turns a byte count into short text that follows the device locale, such as "1.50 MB" for
	 * 1,572,864 bytes.
	 */
	private  String formateFileSize(long size){
		return Formatter.formatFileSize(this, size);
	}
	
	@SuppressLint("NewApi")
	private void cleancache(){
		AlertDialog.Builder builder=new AlertDialog.Builder(this,R.style.dialog2);
		builder.setTitle("清除缓存");
		builder.setMessage("是否清除当前应用缓存");
		builder.setPositiveButton("清除", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// The label is set to "0kb" without measuring the cache again after the clean.
				DataCleanManager.cleanApplicationData(getApplicationContext());
				cacheNum.setText("0kb");
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		Dialog noticeDialog = builder.create();
		noticeDialog.show();
	}

	/**
	 * This handler is built on the thread that creates the activity, so handleMessage runs there
	 * and may change views.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 100:
				dialog.dismissDialog();
				// msg.obj must be a Boolean; a null value would throw while unboxing. true means
				// an update exists.
				boolean f = (Boolean) msg.obj;
				if(f){
					UpdateManager update = new UpdateManager(
							SettingActivity.this, AppUploadUtil.getVersionModel());
					// UpdateManager gets the version model and download URL that AppUploadUtil
					// keeps in a static field, so both come from the same check.
					update.Update("2131427419", AppUploadUtil
							.getVersionModel().getDownLoadUrl());
				}else
					Toast.makeText(SettingActivity.this, "已经是最新的版本", 1000)
							.show();
				break;
			default:
				break;
			}

		}

	};
}
