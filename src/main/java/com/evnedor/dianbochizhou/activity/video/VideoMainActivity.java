/*
 * Shows one video's page. The title comes from the Title extra, and a detail request for the ID
 * extra is sent with a Messenger on this activity's handler. The handler fills in the description
 * and plays the first detail row, and any other reply that carries a text is shown as a toast.
 */
package com.evnedor.dianbochizhou.activity.video;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.base.API;
import com.evnedor.dianbochizhou.base.BaseActivity;
import com.evnedor.dianbochizhou.db.video.MediaInfo;

import java.util.List;

/**
 * One video (extras ID, Title): its detail (reply 11) gives the description and the video file,
 * which plays here.
 */
public class VideoMainActivity extends BaseActivity {
	private VideoView videoView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_main);
		((TextView) findViewById(R.id.command_title)).setText(getIntent()
				.getStringExtra("Title"));
		findViewById(R.id.command_return).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		videoView = (VideoView) findViewById(R.id.vv_video_main);
		// Gives the VideoView play, pause and seek controls once a video is set on it.
		videoView.setMediaController(new MediaController(this));
		// The reply comes back through the handler below, which uses videoView, so videoView must
		// be assigned before this call.
		get_video_detail(this, API.VIDEO_DETAIL_URL, getIntent()
				.getStringExtra("ID"), new Messenger(handler));
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 11) {
				List<MediaInfo> list = (List<MediaInfo>) msg.getData()
						.getParcelableArrayList("list").get(0);
				// An empty detail list leaves the description and player untouched, and only the
				// first row is used when there are several.
				if (list.size() > 0) {
					((TextView) findViewById(R.id.tv_video_detail))
							.setText(list.get(0).Detail);
					videoView.setVideoURI(Uri.parse(list.get(0).VideoUrl));
					// VideoView records the start request and begins playback once the URI set
					// just above is prepared.
					videoView.start();
				}
			} else if (msg.obj != null) {
				Toast.makeText(VideoMainActivity.this, msg.obj.toString(),
						Toast.LENGTH_SHORT).show();
			}
		}
	};
}
