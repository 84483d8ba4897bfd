/*
 * Lists pushed news and opens one on tap. onCreate wires the back button and the row click, then a
 * background thread fetches the push list, decodes each entry's Base64 Title and NewsGUID into two
 * parallel lists, and signals handler with what 1 on success or 0 on any exception. handler then
 * runs on the main thread and either builds an ArrayAdapter over the titles or shows a failure
 * toast; a row click reads the GUID at the same position.
 */
package com.evnedor.dianbochizhou.xinge.push;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.activity.news.NewsDetailActivity;
import com.evnedor.dianbochizhou.base.BaseActivity;
import com.evnedor.dianbochizhou.util.DecodeStringUtil;
import com.evnedor.dianbochizhou.util.HttpUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 消息推送: the news the station has pushed, newest first as the server lists them
 * ({"PushList":[{Title, NewsGUID}]}, Base64 fields). A tap opens the news.
 */
public class PushListActivity extends BaseActivity {

	private ListView list;
	/**
	 * titles and guids are parallel: index i in both comes from PushList entry i, which is what
	 * lets a clicked position find its GUID.
	 */
	private ArrayList<String> titles = new ArrayList<String>();
	private ArrayList<String> guids = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_list);
		((TextView) findViewById(R.id.command_title)).setText("消息推送");
		findViewById(R.id.command_return).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		list = (ListView) findViewById(R.id.user_list);
		list.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(PushListActivity.this, NewsDetailActivity.class);
				// The position indexes guids directly because the adapter's rows are the titles
				// list, which was filled in the same order.
				intent.putExtra("newsGuid", guids.get(position));
				startActivity(intent);
			}
		});
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String strjson = HttpUtils
							.GetJsonStrByURL("http://app.tvstation.example:8081/interface/PushAPI.ashx?action=GetPushList&StID=1");
					JSONArray array = new JSONObject(strjson).getJSONArray("PushList");
					for (int i = 0; i < array.length(); i++) {
						JSONObject push = array.getJSONObject(i);
						titles.add(DecodeStringUtil.DecodeBase64ToUTF8(push.getString("Title")));
						guids.add(DecodeStringUtil.DecodeBase64ToUTF8(push.getString("NewsGUID")));
					}
					handler.sendEmptyMessage(1);
				} catch (Exception e) {
					// Any failure from the request, the JSON or the decoding lands here; entries
					// added before it stay in the lists, but no adapter is set.
					handler.sendEmptyMessage(0);
				}
			}
		}).start();
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				list.setAdapter(new ArrayAdapter<String>(PushListActivity.this,
						android.R.layout.simple_list_item_1, titles));
			} else {
				Toast.makeText(PushListActivity.this, "推送消息加载失败！", Toast.LENGTH_SHORT).show();
			}
		}
	};
}
