/*
 * Font settings screen where three toggles set the static `FontType` (0, 1 or 2) and three links
 * download font files to external storage. Downloads go through the `HttpEngine` singleton: it is
 * set up in `onCreate`, used by `downloadFile`, and shut down in `onPause` when the activity is
 * finishing. Progress callbacks are wrapped in `UiUpdater` runnables that write a percentage or a
 * failure text into the matching progress view. `setFont` maps types 1 and 2 to the files that
 * download ids 2 and 3 save.
 */
package com.evnedor.dianbochizhou.setting;

import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.base.BaseActivity;
import com.fgc.http.engine.HttpEngine;
import com.fgc.http.protocal.Controller;
import com.fgc.http.protocal.FileRequest;
import com.fgc.http.protocal.FileResponse;
import com.fgc.http.protocal.Response;

import java.util.HashMap;
import java.util.Map;

public class SetFontActivity extends BaseActivity implements
	View.OnClickListener,CompoundButton.OnCheckedChangeListener{    
	ToggleButton setting_yhfont, setting_fzfont,setting_htfont;
	/**
	 * Static, so the choice lasts for the whole process and is shared by every instance, but it is
	 * not saved to disk; 0 is the default.
	 */
	public static int FontType = 0;	
	TextView tvDownload1, tvDownload2, tvDownload3;
	
	
	TextView txt_progress1, txt_progress2, txt_progress3;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Called after `super.onCreate` but still before `setContentView`, which is required for
		// window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_setfont);
		// Must come before any `requestFile`; `onPause` pairs it with `uninit`.
		HttpEngine.instance().init();
		HttpEngine.instance().needDebug(true);
		//设置字体事件监听
		setting_yhfont = (ToggleButton) findViewById(R.id.setting_yhfont);
		setting_yhfont.setOnCheckedChangeListener(this);
		setting_fzfont = (ToggleButton) findViewById(R.id.setting_fzfont);
		setting_fzfont.setOnCheckedChangeListener(this);
		setting_htfont = (ToggleButton) findViewById(R.id.setting_htfont);
		setting_htfont.setOnCheckedChangeListener(this);
		txt_progress1=(TextView)findViewById(R.id.txt_progress1);
		txt_progress2=(TextView)findViewById(R.id.txt_progress2);
		txt_progress3=(TextView)findViewById(R.id.txt_progress3);
		tvDownload1=(TextView)findViewById(R.id.tvDownload1);
		tvDownload2=(TextView)findViewById(R.id.tvDownload2);
		tvDownload3=(TextView)findViewById(R.id.tvDownload3);
		
		tvDownload1.setOnClickListener(this);
		tvDownload2.setOnClickListener(this);		
		tvDownload3.setOnClickListener(this);
		ImageButton setting_return = (ImageButton) findViewById(R.id.setting_return);
		setting_return.setOnClickListener(this);
		// Only the button for the current type gets the "on" background; the other two keep their
		// layout background.
		if(FontType == 0){
			setting_yhfont.setBackgroundResource(R.drawable.dt_standard_setting_settingindex_btnonimg);
		}else if(FontType == 1){
			setting_fzfont.setBackgroundResource(R.drawable.dt_standard_setting_settingindex_btnonimg);
		}else if(FontType == 2){
			setting_htfont.setBackgroundResource(R.drawable.dt_standard_setting_settingindex_btnonimg);
		}
        //设置字体
        setFont();
	}
	public void setFont(){
		try {
			if(FontType == 1 || FontType == 2){
		        // For example, FontType 1 gives "DTFont_2.ttf", the same name the download with id
		        // 2 saves, so download id = FontType + 1.
		        String fontPath = Environment.getExternalStorageDirectory().getPath()+"/evnedor/standard/photo/"+"DTFont_"+(FontType+1)+".ttf";
		    	getAllChildViews(fontPath);
			}
		} catch (Exception e) {
		}
	}
	/**
	 * 设置字体样式
	 * */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// `FontType` is set to the button's index whether the toggle was checked or unchecked;
		// only checking resets the other two backgrounds.
		switch (buttonView.getId()) {
		case R.id.setting_yhfont:
			setting_yhfont.setBackgroundResource(isChecked?R.drawable.dt_standard_setting_settingindex_btnonimg:R.drawable.dt_standard_setting_settingindex_btnoffimg);
			FontType = 0;
			if(isChecked){
	        	setting_fzfont.setBackgroundResource(R.drawable.dt_standard_setting_settingindex_btnoffimg);
	        	setting_htfont.setBackgroundResource(R.drawable.dt_standard_setting_settingindex_btnoffimg);
	        	}
			break;
		case R.id.setting_fzfont:
			setting_fzfont.setBackgroundResource(isChecked?R.drawable.dt_standard_setting_settingindex_btnonimg:R.drawable.dt_standard_setting_settingindex_btnoffimg);
			FontType = 1;
        	if(isChecked){
	        	setting_yhfont.setBackgroundResource(R.drawable.dt_standard_setting_settingindex_btnoffimg);
	        	setting_htfont.setBackgroundResource(R.drawable.dt_standard_setting_settingindex_btnoffimg);
        	}
			break;
		case R.id.setting_htfont:
			setting_htfont.setBackgroundResource(isChecked?R.drawable.dt_standard_setting_settingindex_btnonimg:R.drawable.dt_standard_setting_settingindex_btnoffimg);
			FontType = 2;
        	if(isChecked){
	        	setting_yhfont.setBackgroundResource(R.drawable.dt_standard_setting_settingindex_btnoffimg);
	        	setting_fzfont.setBackgroundResource(R.drawable.dt_standard_setting_settingindex_btnoffimg);
	        }
			break;
		default:
			break;
		}
	}	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.setting_return: 	
			finish();
			break;
		case R.id.tvDownload1: 
			downloadFile(1,false);
			break;
		case R.id.tvDownload2: 
			downloadFile(2,false);
			break;
		case R.id.tvDownload3: 
			downloadFile(3,false);
			break;		
		default:
			break;
		}
	}		

	String mFileDownloadUrl = "http://192.168.1.12:808/fonts/ds.ttf";
	// "@" is replaced by the download id
	String mNormalDownloadSavePath = Environment.getExternalStorageDirectory()
			.getPath()
			+ "/evnedor/standard/photo/"
			+ "DTFont_@.ttf";
	Map<Integer,Controller> mControllerMap = new HashMap<Integer,Controller>();
	/**
	 * Every id downloads the same URL; only the save path differs per id. The controller is stored
	 * so the request can be found by id.
	 */
	void downloadFile(int id, boolean isBreakpoint) {

		FileRequest req;
		// For example, id 2 saves to ".../evnedor/standard/photo/DTFont_2.ttf".
		req = new FileRequest(mFileDownloadUrl, mNormalDownloadSavePath.replace("@", String.valueOf(id)));
		req.setId(id);
		try {
			Controller controller = HttpEngine.instance().requestFile(req,new HttpEngine.FileObserver() {
				@Override
				public void done(FileRequest req, FileResponse resp) {
					// OK and any other state other than FAILED go on to report the percentage;
					// FAILED reports -1 and returns.
					if (resp.getResponseState() == Response.State.OK) {
					}
					else if (resp.getResponseState() == Response.State.FAILED) {
						runOnUiThread(new UiUpdater(req.getId(), -1));
						return;
					}
					runOnUiThread(new UiUpdater(req.getId(),resp.getDownloadPercent()));
				}
			});
			
			if(controller !=null){
				// A repeated click on the same link replaces that id's stored controller.
				mControllerMap .put(id, controller);
			}
		} catch (Exception e) {
			Log.d("1", e.toString());
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Shuts down only when finishing, so the engine survives a pause such as another activity
		// opening on top.
		if (isFinishing()) {
			HttpEngine.instance().uninit();
		}
	}

	/**
	 * Posted with `runOnUiThread`, which lets it update views whichever thread `done()` runs on.
	 */
	private class UiUpdater implements Runnable {

		public UiUpdater(int id, int percent) {
			this.m_Id = id;
			this.m_Percent = percent;
		}

		@Override
		public void run() {
				// A negative value means failure; otherwise the percent sign comes first, so 45
				// gives "%45". Ids other than 1 to 3 update nothing.
				String text = m_Percent < 0 ? "下载失败" : "%" + m_Percent;
				if (m_Id == 1) {
					txt_progress1.setText(text);
				}
				if (m_Id == 2) {
					txt_progress2.setText(text);
				}
				if(m_Id == 3){
					txt_progress3.setText(text);
				}
			
		}

		int m_Percent, m_Id;
		
	}
	
}
