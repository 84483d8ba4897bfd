/*
 * Detail page for one tip. onCreate sends the ID extra to the detail request with a Messenger on
 * handler, and the handler puts the tip's CreateTime in the info line and its RevelationContent in
 * the content view.
 */
package com.evnedor.dianbochizhou.activity.baoliao;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.base.BaoLiaoAPI;
import com.evnedor.dianbochizhou.base.BaseActivity;
import com.evnedor.dianbochizhou.db.biaoliao.BaoliaoModel;

import java.util.List;

/**
 * One reader's tip (extra ID): its time and text from the detail request (reply 204, any other
 * reply shows its text).
 */
public class BaoliaoDetailActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_text_detail);
		((TextView) findViewById(R.id.command_title)).setText("爆料详情");
		findViewById(R.id.command_return).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		get_BaoliaoDetail(this, BaoLiaoAPI.API_BAOLIAO_DETAIL_BAOLIAO_URL,
				getIntent().getStringExtra("ID"), "1", new Messenger(handler));
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only the first model in the returned list is shown. An empty list leaves both views
			// as they were laid out.
			if (msg.what == 204) {
				List<BaoliaoModel> list = (List<BaoliaoModel>) msg.getData()
						.getParcelableArrayList("list").get(0);
				if (list.size() > 0) {
					((TextView) findViewById(R.id.tv_detail_info))
							.setText(list.get(0).CreateTime);
					((TextView) findViewById(R.id.tv_detail_content))
							.setText(list.get(0).RevelationContent);
				}
			} else if (msg.obj != null) {
				// Any reply other than 204 shows its obj as a toast. With a null obj, nothing
				// happens.
				Toast.makeText(BaoliaoDetailActivity.this, msg.obj.toString(),
						Toast.LENGTH_SHORT).show();
			}
		}
	};
}
