/*
 * Lets a signed-in user send a feedback text and lists that user's earlier feedback with the
 * replies to it. Network work runs on plain threads, which only post numbered messages to
 * `handler`. The handler runs on the UI thread, swaps in the shared `list`, toggles the loading
 * and reload views, and shows toasts. Submitting goes from `onClick` (check the text and
 * URL-encode it) to `pub()` (post, then send message 1, 2 or 30). Message 1 starts
 * `loadFeedbackData()` again. The adapter reads the activity's `list` field directly, so that
 * field is only replaced on the UI thread and is followed by `notifyDataSetChanged`.
 */
package com.evnedor.dianbochizhou.setting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.base.BaseActivity;
import com.evnedor.dianbochizhou.db.news.UserInfoModel;
import com.evnedor.dianbochizhou.util.Assistant;
import com.evnedor.dianbochizhou.util.DecodeStringUtil;
import com.evnedor.dianbochizhou.util.DeviceCommonInfoByActivity;
import com.evnedor.dianbochizhou.util.HttpUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SetFeedback_Activity extends BaseActivity implements View.OnClickListener {
	private EditText et_text;
	private ImageView left,right,iv_reload_feedback;
	private TextView tijiao,tv_publish;
	private LinearLayout show,ll_loading_feedback_info;
	private RelativeLayout rl_feedback_content;
	private ListView lv_feedback;
	private SharedPreferences sp = null;
	private String uname = "";
	/**
	 * Holds the URL-encoded user id from preferences; `loadFeedbackData` overwrites it with the
	 * database user's GUID when one exists, and it is appended raw to the query.
	 */
	private String userid ;
	/**
	 * Holds the trimmed, URL-encoded text set by `onClick`; the `pub()` worker thread reads it
	 * later.
	 */
	private String content = "";
	private String uphone = "";
	private FeedbackAdapter fAdapter ;
	/**
	 * Data behind `FeedbackAdapter`; message 3 replaces it with the list built off-thread.
	 */
	private List<Map<String, Object>> list;
	private AlertDialog.Builder dialog;
	String Device;
	String System;
	private UserInfoModel user;
	/**
	 * Built while the activity is constructed on the main thread, so `handleMessage` runs on the
	 * main looper and may touch views. Codes: 1 submit ok, 2 submit failed, 3 list loaded, 4 load
	 * failed, 5 no entries, 30 not logged in.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
            case 1:
            	ll_loading_feedback_info.setVisibility(View.GONE);
            	iv_reload_feedback.setVisibility(View.GONE);
            	et_text.setText("");
            	
            	// Reloads from the server so the entry just submitted shows up; the list is
            	// refreshed later by message 3.
            	loadFeedbackData();
            	fAdapter.notifyDataSetChanged();
            	Toast.makeText(getApplicationContext(), "您的反馈信息提交成功!", Toast.LENGTH_LONG)
				.show();
				break;
            case 2:
            	et_text.setText("");
            	ll_loading_feedback_info.setVisibility(View.GONE);
            	iv_reload_feedback.setVisibility(View.GONE);
            	Toast.makeText(SetFeedback_Activity.this, "提交失败，请重试！", Toast.LENGTH_LONG)
				.show();
				break;
            case 3:
            	// The object comes from `getFeedbackData` and is always a list of maps with the
            	// keys ID, OpinionContent and ManagerAnswer.
            	list = (List<Map<String, Object>>) msg.obj;
            	iv_reload_feedback.setVisibility(View.GONE);
            	ll_loading_feedback_info.setVisibility(View.GONE);
            	lv_feedback.setVisibility(View.VISIBLE);
            	// The adapter is first attached here, so the list view stays empty until a load
            	// succeeds.
            	lv_feedback.setAdapter(fAdapter);
            	fAdapter.notifyDataSetChanged();
            	break;
            case 4:
            	iv_reload_feedback.setVisibility(View.VISIBLE);
            	ll_loading_feedback_info.setVisibility(View.GONE);
            	lv_feedback.setVisibility(View.GONE);
            	Toast.makeText(SetFeedback_Activity.this, "反馈信息加载失败！", Toast.LENGTH_LONG)
				.show();
            	break;
            // The server answered with only its "-1" placeholder, so there is nothing to show and
            // nothing went wrong.
            case 5:
            	iv_reload_feedback.setVisibility(View.GONE);
            	ll_loading_feedback_info.setVisibility(View.GONE);
            	lv_feedback.setVisibility(View.GONE);
            	break;
            case 30:
            	Toast.makeText(SetFeedback_Activity.this, "请先登录！", 1000)
				.show();
				break;
            }
        }
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A window feature must be requested before `setContentView`.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.set_feedback);
		fAdapter = new FeedbackAdapter(this);
		// Set up before any load so that `getCount` never sees null.
		list = new ArrayList<Map<String,Object>>();
		//读取用户信息
		sp = getSharedPreferences("UserInfo", 0);
		// Preference defaults apply when the keys are missing; each value is URL-encoded once
		// here.
		uname = (sp.getString("username", "未注册用户"));
		uname = URLEncoder.encode(uname);
		userid = (sp.getString("userid", "未注册用户id"));
		userid = URLEncoder.encode(userid);
		uphone = (sp.getString("phone", "无电话"));
		uphone = URLEncoder.encode(uphone);
		//从数据库读取用户信息
		user = Assistant.getUserInfoByOrm(this);
		
		left = (ImageView) findViewById(R.id.title_bar_back);
		left.setImageDrawable(getResources().getDrawable(R.drawable.dt_standard_index_nav_back));
		left.setOnClickListener(this);
		right = (ImageView) findViewById(R.id.title_bar_right_img);
		right.setVisibility(View.GONE);
		TextView title = (TextView) findViewById(R.id.title_bar_center);
		title.setText("意见反馈");
		tijiao = (TextView) findViewById(R.id.title_bar_right_text);
		tijiao.setVisibility(View.VISIBLE);
		tijiao.setText("提交");
		findViewById(R.id.title_bar_right_text).setOnClickListener(this);
		et_text = (EditText) findViewById(R.id.setFeedback_etText);
		show = (LinearLayout) findViewById(R.id.setFeedback_show);
		rl_feedback_content=(RelativeLayout)findViewById(R.id.rl_feedback_content);
		ll_loading_feedback_info = (LinearLayout) findViewById(R.id.ll_loading_feedback_info);
		iv_reload_feedback=(ImageView)findViewById(R.id.iv_reload_feedback);
		lv_feedback = (ListView) findViewById(R.id.lv_feedback);
		loadFeedbackData();
		iv_reload_feedback.setOnClickListener(this);
		
		// One builder is reused for the empty-input prompt.
		dialog = new AlertDialog.Builder(this);
		
		
		DeviceCommonInfoByActivity device = new DeviceCommonInfoByActivity();
		// Spaces are removed from the device name before it goes into the submitted CellPhoneType
		// value.
		Device = device.getDevice().replaceAll(" ", "");
		System = device.getDeviceVERSION();
	}

	/**
	 * Shows the spinner, picks the id, and fetches on a new thread. With no id it hides the views
	 * and sends no request. A null GUID from a non-null user takes this branch too.
	 */
	private void loadFeedbackData() {
		//获取反馈信息
		ll_loading_feedback_info.setVisibility(View.VISIBLE);
		// The database GUID is not URL-encoded, unlike the preference value it replaces.
		if(user!=null){userid = user.getUserGUID();}
		if (userid == null || userid.equals("")) {
			iv_reload_feedback.setVisibility(View.GONE);
			ll_loading_feedback_info.setVisibility(View.GONE);
		} else {
			new Thread(){
				public void run() {
					String uri = "http://app.example:8081/interface/RegisterFeedBackAPI.ashx?action=GetUserFeedBackByUserGUID&StID=1&UserGUID="
							+ userid;
					// Runs on the worker thread; results reach the UI only through `handler`.
					getFeedbackData(uri);
				};
			}.start();
			
		}
		
	}

	/**
	 * Reads the whole response body into memory, parses the "UserFeedBack" array and posts message
	 * 3, 5 or 4.
	 */
	private void getFeedbackData(String uri) {
		HttpURLConnection conn = null;
		InputStream is = null;
		try {
			URL url = new URL(uri);

			conn = (HttpURLConnection) url.openConnection();

			is = conn.getInputStream();

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len = -1;

			while ((len = is.read(buffer)) != -1) {
				baos.write(buffer, 0, len);
			}
			is.close();
			baos.close();
			// Decodes the bytes with the platform default charset.
			String result = new String(baos.toByteArray());

			JSONObject js = new JSONObject(result);
			JSONArray jArr = js.getJSONArray("UserFeedBack");
			// A new list, handed to the shown one on the UI thread (message 3)
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			String id = "";
			Boolean bool = true;
			for (int i = 0; i < jArr.length(); i++) {
				Map<String, Object> map = new HashMap<String, Object>();
				JSONObject jobj = jArr.getJSONObject(i);
				id = jobj.getString("ID");
				// If the first element has ID "-1", `bool` becomes false and every later row is
				// skipped. For example, `[{"ID":"-1",...}]` gives an empty list and message 5.
				if(i==0&&"-1".equals(id)){
					bool = false;
				}
				if(bool){
					String opinionContent = jobj.getString("FeedBackContent");
					String managerAnswer = jobj.getString("Answer");
					map.put("ID", id);
					// The question is trimmed before Base64 decoding; the answer is decoded as it
					// is.
					map.put("OpinionContent", DecodeStringUtil.DecodeBase64ToUTF8(opinionContent.trim()));
					map.put("ManagerAnswer",DecodeStringUtil.DecodeBase64ToUTF8(managerAnswer));
					list.add(map);
				}
			}
			Message msg = handler.obtainMessage();				
			msg.what = 3;
			msg.obj = list;
			if(!bool){
				msg.what = 5;
			}
			handler.sendMessage(msg);
		
		} catch (Exception e) {
			e.printStackTrace();
			Message msg = handler.obtainMessage();
			msg.what = 4;
			handler.sendMessage(msg);
		} finally {
			// Closes the stream and the connection on the error path as well.
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
		
	}

	@Override
	public void onClick(View v) {
		 if (v.getId() == R.id.title_bar_back) {
			finish();
		}else if(v.getId() == R.id.title_bar_right_text){
			// Text that is blank after trimming opens the prompt dialog and sends nothing.
			content = et_text.getText().toString().trim();
			if (content.length()==0 ) {
				dialog.setMessage("提示  请输入您的宝贵意见！");
				dialog.show();
			} else {
				// Encoded only here; `pub()` inserts `content` into the query without encoding it
				// again.
				content = URLEncoder.encode(content);
				ll_loading_feedback_info.setVisibility(View.VISIBLE);
				iv_reload_feedback.setVisibility(View.GONE);
				pub();
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);  
				// `toggleSoftInput` flips the keyboard's state, hiding it when it is shown.
				if (imm.isActive()) {  
				    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);  
				    
				}  
			}
		}else if(v.getId() == R.id.iv_reload_feedback){
			// Hides the icon before reloading; message 4 shows it again if the load fails once
			// more.
			iv_reload_feedback.setVisibility(View.GONE);
			loadFeedbackData();
		}
	}

	/**
	 * Re-reads the user from the database on a worker thread. It builds the query from the user's
	 * GUID and name, the text and the device, and treats any response containing "Success" as
	 * accepted.
	 */
	private void pub() {
		
		
		new Thread(new Runnable() {
			

			@Override
			public void run() {
				String info = getInfo();
				info = URLEncoder.encode(info);
				//从数据库读取用户信息
				UserInfoModel user = Assistant.getUserInfoByOrm(SetFeedback_Activity.this);
				
				if(user!=null){
					String UserGUID = URLEncoder.encode(String.valueOf(user.getUserGUID()));
					String UserName = URLEncoder.encode(String.valueOf(user.getUserName()));
					String FeedBackContent = content;
					// Sent as one encoded value of the form "Android:<device>,<version>".
					String CellPhoneType = URLEncoder.encode("Android:"+Device+","+System);
					String uri = "http://app.example:8081/Interface/RegisterFeedBackAPI.ashx?action=InsertUserFeedBack&UserGUID="+UserGUID+"&UserName="+UserName+"&FeedBackContent="+FeedBackContent+"&CellPhoneType="+CellPhoneType+"&StID=1";
					String json = HttpUtils.executeHttpPost(uri);
					if(json!=null&&json.indexOf("Success")!=-1){
						handler.sendEmptyMessage(1);
					}else{
						handler.sendEmptyMessage(2);
					}
				}else{
					// Message 30 shows the login toast; the login screen is started straight from
					// this worker thread through the activity context.
					handler.sendEmptyMessage(30);
					{
						Intent intent = new Intent(SetFeedback_Activity.this, LoginActivity.class);
						startActivity(intent);
					}
				}
				
			}
		}).start();
		
		
	}

	private String getInfo(){
	    return Build.MODEL;
	}
	/**
	 * Reads the outer `list` field on every call, so it always shows whatever list the handler
	 * last assigned.
	 */
	private class FeedbackAdapter extends BaseAdapter{

		private Context context;
		public FeedbackAdapter(Context context) {
			this.context = context;
		}
		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The holder pattern stores the child views in the row's tag so that recycled rows
			// skip `findViewById`.
			ViewHolder holder;  
			Map<String, Object> map = list.get(position);
	        if (convertView == null)  
	        {  
	            holder = new ViewHolder();    
	            convertView = LayoutInflater.from(context).inflate(R.layout.setfeedback_item, null);
	            holder.questionView = (TextView) convertView.findViewById(R.id.tv_feedback_question);
	            holder.answeeView = (LinearLayout) convertView.findViewById(R.id.ll_feedback_answer);
	            holder.textAnswerView = (TextView) convertView.findViewById(R.id.tv_feedback_answer);
	            holder.idView = (TextView) convertView.findViewById(R.id.tv_feedback_id);
	            convertView.setTag(holder);  
	        }  
	        else  
	        {  
	            holder = (ViewHolder) convertView.getTag();  
	        }  
	        holder.idView.setText(map.get("ID").toString());
	        // Numbering is 1-based: position 0 is shown as "1.".
	        holder.questionView.setText((position+1)+"."+map.get("OpinionContent").toString());
	        String answer = map.get("ManagerAnswer").toString();
	        // An empty answer shows a placeholder text instead of a blank line.
	        if(answer!=null&&!"".equals(answer)){
	        	holder.textAnswerView.setText(answer);
	        }else{
	        	holder.textAnswerView.setText("暂无");
	        }
	        
	        
			return convertView;
		}
		
	}
	private class ViewHolder { 
        
        public TextView textAnswerView;  
        public TextView questionView; 
        public TextView idView; 
        public LinearLayout answeeView;
    } 
	
	public void onPause() {
		super.onPause();
	}

	public void onResume() {
		super.onResume();
	}
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean intercept;
		if(ev.getAction() == MotionEvent.ACTION_DOWN){
			View v = getCurrentFocus();
			if(isShouldHideInput(v,ev)){
				InputMethodManager im =(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				if(im!=null){
					im.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
			intercept = super.dispatchTouchEvent(ev);
		}else{
			intercept = getWindow().superDispatchTouchEvent(ev);
			if(intercept)
				;
			else
				intercept = onTouchEvent(ev);
		}
	
		return intercept;
	}
	/**
	 * Compares the event's x and y with the focused view's box from `getLocationInWindow`. With
	 * the box at (20,100) and size 300×80, a touch at (50,250) is outside and returns true.
	 * Touches exactly on an edge count as outside, and a view that is not an EditText returns
	 * false.
	 */
	public boolean isShouldHideInput(View v, MotionEvent event) {
		if (v != null && (v instanceof EditText)) {
			int[] leftTop = { 0, 0 };
			v.getLocationInWindow(leftTop);
			int left = leftTop[0],
					top = leftTop[1],
					bottom=top+v.getHeight(),
					right=left+v.getWidth();
			if (event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom) {
				return false;
			} else {
				return true;
			}
		}
		return false;
	}
}
