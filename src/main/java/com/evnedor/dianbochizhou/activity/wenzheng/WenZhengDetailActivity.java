/*
 * Fetches one question by ID and fills four text views from the first row of the reply. These are
 * the title, a tab-separated line of type, reply department and creation time, the question text
 * and the department's reply.
 */
package com.evnedor.dianbochizhou.activity.wenzheng;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.base.BaseActivity;
import com.evnedor.dianbochizhou.base.WenZhengAPI;
import com.evnedor.dianbochizhou.db.wenzheng.WenZhengModel;

import java.util.List;

/**
 * One question (extra ID; the ad path sends goodsId): title, type, department and time, the
 * question and the department's reply, from the detail request (reply 306, or 0 with a text on
 * failure).
 */
public class WenZhengDetailActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_text_detail);
		((TextView) findViewById(R.id.command_title)).setText("问政详情");
		findViewById(R.id.command_return).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		String id = getIntent().getStringExtra("ID");
		// getStringExtra returns null only when the extra is missing, which triggers the fallback;
		// an empty ID string is kept as it is.
		if (id == null) {
			id = getIntent().getStringExtra("goodsId");
		}
		getWenZhengDetail(this, WenZhengAPI.WENZHENG_DETAIL_API_URL, id,
				new Messenger(handler));
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 306:
				List<WenZhengModel> list = (List<WenZhengModel>) msg.getData()
						.getParcelableArrayList("list").get(0);
				// An empty reply list leaves the views with their layout text.
				if (list.size() > 0) {
					WenZhengModel model = list.get(0);
					((TextView) findViewById(R.id.tv_detail_title)).setText(model
							.getPoliticsTitle());
					((TextView) findViewById(R.id.tv_detail_info)).setText(model
							.getPoliticsTypeCombine() + "\t" + model.getReplyDepartment()
							+ "\t" + model.getCreateTime());
					((TextView) findViewById(R.id.tv_detail_content)).setText(model
							.getPoliticsContent());
					((TextView) findViewById(R.id.tv_detail_extra)).setText(model
							.getReply());
				}
				break;
			case 0:
				if (msg.obj != null) {
					Toast.makeText(WenZhengDetailActivity.this, msg.obj.toString(),
							Toast.LENGTH_SHORT).show();
				}
				break;
			}
		}
	};
}
