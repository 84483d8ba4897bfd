/*
 * Plays the stream named by the video_url extra in a VideoView with standard media controls and
 * shows the name extra as the title. The comment button opens CommentActivity with the id extra,
 * and back finishes.
 */
package com.evnedor.dianbochizhou.activity.dianbo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.base.BaseActivity;

/**
 * Plays one VOD program (extras video_url, id, name, logo) and opens its comments (CommentActivity
 * with the program id).
 */
public class VideoPlay extends BaseActivity implements View.OnClickListener {
	/**
	 * Read once in onCreate and kept only to pass to CommentActivity.
	 */
	private String id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_play);
		Intent data = getIntent();
		id = data.getStringExtra("id");
		((TextView) findViewById(R.id.title_bar_center)).setText(data
				.getStringExtra("name"));
		findViewById(R.id.title_bar_back).setOnClickListener(this);
		findViewById(R.id.btn_comment).setOnClickListener(this);
		VideoView videoView = (VideoView) findViewById(R.id.vv_video);
		// MediaController supplies play, pause and the seek bar. start is called right after the
		// URI is set, and VideoView begins playing once the stream is prepared.
		videoView.setMediaController(new MediaController(this));
		videoView.setVideoURI(Uri.parse(data.getStringExtra("video_url")));
		videoView.start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_back:
			finish();
			break;
		case R.id.btn_comment:
			Intent intent = new Intent(this, CommentActivity.class);
			intent.putExtra("id", id);
			startActivity(intent);
			break;
		}
	}
}
