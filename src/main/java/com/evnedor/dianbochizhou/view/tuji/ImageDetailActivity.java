/*
 * Loads photos for the Intent's RPID extra into the TuJiActivity viewer: initPhotos gives
 * get_photos_tuji a Messenger on handler, and a reply with what 15 carries a list whose first
 * element is the photo list, shown from index 0; any other reply with an obj is toasted.
 */
package com.evnedor.dianbochizhou.view.tuji;

import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.widget.Toast;

import com.evnedor.dianbochizhou.activity.news.TuJiActivity;
import com.evnedor.dianbochizhou.db.news.Photos;

import java.util.ArrayList;

/**
 * 图集详情：按 RPID 请求图集的图片，再同 TuJiActivity 一样浏览
 */
public class ImageDetailActivity extends TuJiActivity {

	@Override
	protected void initPhotos() {
		get_photos_tuji(this,
				"http://app.example:8081/Interface/D5MTImgsApi.ashx?action=GetImgsByPhotosId",
				getIntent().getStringExtra("RPID"), "1", new Messenger(handler));
	}

	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 15) {
				showPhotos((ArrayList<Photos>) msg.getData()
						.getParcelableArrayList("list").get(0), 0);
			} else if (msg.obj != null) {
				Toast.makeText(ImageDetailActivity.this, (String) msg.obj,
						Toast.LENGTH_SHORT).show();
			}
		}
	};
}
