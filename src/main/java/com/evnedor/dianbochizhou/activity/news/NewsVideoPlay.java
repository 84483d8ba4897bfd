/*
 * Plays the video at the video_url extra in a VideoView, starting as soon as the screen is
 * created.
 */
package com.evnedor.dianbochizhou.activity.news;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.base.BaseActivity;

/**
 * 视频播放：播放 video_url
 */
public class NewsVideoPlay extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_video);
		VideoView videoView = (VideoView) findViewById(R.id.vvNewsVideo);
		// The MediaController supplies play, pause and seek controls over the video.
		videoView.setMediaController(new MediaController(this));
		videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("video_url")));
		videoView.start();
	}
}
