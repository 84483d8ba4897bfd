/*
 * Builds one row per broadcast entry with its time and text. The audio button shows only when the
 * entry has an audio URL, and the video frame only when it has a video URL. Taps share state
 * through public fields: playAudio keeps the current AudioPlayer and its button in mPlayer and
 * mButton, and the video listener keeps the current VideoView and its play overlay in mVideoView
 * and mPlay. Starting a new clip therefore stops the clip held before it and resets that clip's
 * control.
 */
package com.evnedor.dianbochizhou.activity.zhibo;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.VideoView;

import com.evnedor.dianbochizhou.R;

import java.util.List;

/**
 * 直播内容：时间、文字，有音频时一个播放按钮，有视频时一个视频框(点击播放)。
 * 同一时间只播放一段音频(mPlayer/mButton)和一段视频(mVideoView/mPlay)。
 */
public class AdapterZhiboDetail extends BaseAdapter {
	private Context context;
	private List<ModelZhiboDetail> list;
	/**
	 * The audio clip started last and the button that started it; both stay null until the first
	 * audio tap.
	 */
	public AudioPlayer mPlayer;
	public ImageButton mButton;
	/**
	 * The video playing now and its play overlay, which is shown again when another video starts;
	 * both stay null until the first video tap.
	 */
	public VideoView mVideoView;
	public View mPlay;

	public AdapterZhiboDetail(Context context, List<ModelZhiboDetail> list) {
		this.context = context;
		this.list = list;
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
		final ModelZhiboDetail model = list.get(position);
		// A fresh row is inflated on every call, so no visibility or listener carries over from
		// another entry.
		View view = LayoutInflater.from(context).inflate(R.layout.item_zhibo_detail, null);
		((TextView) view.findViewById(R.id.tvZhiboTime)).setText(model.getCreateTime());
		((TextView) view.findViewById(R.id.tvZhiboContent)).setText(model.getContent());
		final ImageButton audio = (ImageButton) view.findViewById(R.id.ibZhiboAudio);
		if (!TextUtils.isEmpty(model.getAudioUrl())) {
			audio.setVisibility(View.VISIBLE);
			audio.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					playAudio(audio, model.getAudioUrl());
				}
			});
		}
		final VideoView video = (VideoView) view.findViewById(R.id.vvZhibo);
		final View play = view.findViewById(R.id.ivZhiboPlay);
		if (!TextUtils.isEmpty(model.getVideoUrl())) {
			view.findViewById(R.id.flZhiboVideo).setVisibility(View.VISIBLE);
			play.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Stops the previous video and shows its overlay again before this row takes
					// over the shared fields.
					if (mVideoView != null) {
						mVideoView.stopPlayback();
						mPlay.setVisibility(View.VISIBLE);
					}
					mVideoView = video;
					mPlay = play;
					play.setVisibility(View.GONE);
					video.setVideoPath(model.getVideoUrl());
					video.start();
				}
			});
		}
		return view;
	}

	/**
	 * 点正在播放的按钮暂停/继续，点另一段音频则停掉原来的再播放
	 */
	private void playAudio(ImageButton button, String url) {
		// A tap on the current clip's button toggles it, using mWasPlaying as the state: true
		// pauses the clip and flips the flag to false, and false resumes it.
		if (mPlayer != null && mButton == button) {
			if (mPlayer.mWasPlaying) {
				mPlayer.getMediaPlayer().pause();
			} else {
				mPlayer.getMediaPlayer().start();
			}
			mPlayer.mWasPlaying = !mPlayer.mWasPlaying;
		} else {
			// A different clip: the old player is released and its button reset to the play icon,
			// then a new thread starts for this url.
			if (mPlayer != null) {
				mPlayer.interrupt();
				mButton.setImageResource(R.drawable.zhibo_seekbar_play);
			}
			mPlayer = new AudioPlayer(url);
			mButton = button;
			mPlayer.start();
		}
		// Runs after both branches. A new player starts with mWasPlaying true, so its button shows
		// the pause icon while the clip is still preparing on its thread.
		mButton.setImageResource(mPlayer.mWasPlaying ? R.drawable.zhibo_seekbar_pause
				: R.drawable.zhibo_seekbar_play);
	}

	/**
	 * 在自己的线程里准备并开始播放一段音频；interrupt 时释放播放器
	 */
	public class AudioPlayer extends Thread {
		private MediaPlayer mediaPlayer = new MediaPlayer();
		private String url;
		/**
		 * Starts true so that the first toggle pauses; run() sets it false if setDataSource or
		 * prepare throws.
		 */
		public boolean mWasPlaying = true;

		public AudioPlayer(String url) {
			this.url = url;
		}

		public MediaPlayer getMediaPlayer() {
			return mediaPlayer;
		}

		@Override
		public void run() {
			try {
				mediaPlayer.setDataSource(url);
				// prepare() blocks until the source is ready, which is why this work runs on its
				// own thread.
				mediaPlayer.prepare();
				mediaPlayer.start();
			} catch (Exception e) {
				mWasPlaying = false;
			}
		}

		@Override
		public void interrupt() {
			super.interrupt();
			// Releases the MediaPlayer as well, so this object cannot play again; playAudio
			// replaces it with a new AudioPlayer.
			mediaPlayer.release();
		}
	}
}
