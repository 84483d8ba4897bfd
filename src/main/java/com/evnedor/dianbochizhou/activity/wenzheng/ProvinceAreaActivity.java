/*
 * Lists areas and then questions in one ListView backed by a single string adapter. The areas and
 * questions fields hold the models behind the rows, so a tap position can be mapped back to an ID.
 * Whether questions is null decides what a tap does: before any question reply, a tap requests
 * that area's questions; after it, a tap opens WenZhengDetailActivity with the question's ID.
 */
package com.evnedor.dianbochizhou.activity.wenzheng;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.base.BaseActivity;
import com.evnedor.dianbochizhou.base.WenZhengAPI;
import com.evnedor.dianbochizhou.db.wenzheng.ProvinceAreaModel;
import com.evnedor.dianbochizhou.db.wenzheng.WenZhengModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区: first the areas (reply 301); a tap on an area lists that area's questions (reply 308), and
 * a tap on a question opens its detail. 0 carries a failure text.
 */
public class ProvinceAreaActivity extends BaseActivity {
	private List<ProvinceAreaModel> areas;
	private List<WenZhengModel> questions;
	private ArrayAdapter<String> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_simple_list);
		((TextView) findViewById(R.id.command_title)).setText("地区");
		findViewById(R.id.command_return).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, new ArrayList<String>());
		ListView listView = (ListView) findViewById(R.id.lv_simple);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Once a question reply has arrived this field stays non-null, so every later tap
				// reads from questions.
				if (questions == null) {
					// Requests the questions of the area model at the same position as the tapped
					// row, which keeps rows and areas aligned.
					getAreaWenZheng(ProvinceAreaActivity.this,
							WenZhengAPI.WENZHENG_AREA_DOWN_LIST_URL, "10", "0",
							areas.get(position).ID, new Messenger(handler));
				} else {
					Intent intent = new Intent(ProvinceAreaActivity.this,
							WenZhengDetailActivity.class);
					intent.putExtra("ID", questions.get(position).getID());
					startActivity(intent);
				}
			}
		});
		// The area list is requested first, and until it arrives the list is empty and nothing can
		// be tapped.
		getWenZhengLeaderByArea(this,
				WenZhengAPI.WENZHENG_PROVINCE_AREA_LIST_API_URL, "0",
				new Messenger(handler));
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 301:
				areas = (List<ProvinceAreaModel>) msg.getData()
						.getParcelableArrayList("list").get(0);
				// Clearing before adding keeps row i equal to areas.get(i). ArrayAdapter.add
				// notifies the ListView after each row.
				adapter.clear();
				for (ProvinceAreaModel area : areas) {
					adapter.add(area.AreaName);
				}
				break;
			case 308:
				questions = (List<WenZhengModel>) msg.getData()
						.getParcelableArrayList("list").get(0);
				// Same refill as for areas, so row i now maps to questions.get(i).
				adapter.clear();
				for (WenZhengModel question : questions) {
					adapter.add(question.getPoliticsTitle());
				}
				break;
			case 0:
				if (msg.obj != null) {
					Toast.makeText(ProvinceAreaActivity.this, msg.obj.toString(),
							Toast.LENGTH_SHORT).show();
				}
				break;
			}
		}
	};
}
