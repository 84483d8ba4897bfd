/*
 * Plays a live stream whose URL, week and channel id arrive as intent extras, using the shared
 * LibVLC instance. A programme list for that week and channel is fetched into LivePlayerAdapter.
 * One play button pauses or resumes the stream and keeps the static LivePlayerAdapter.isStart in
 * step. onPause stops playback and remembers whether it was running, and onResume restarts it only
 * in that case.
 */
package com.evnedor.dianbochizhou.activity.livevideo;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.base.BaseActivity;
import com.evnedor.dianbochizhou.util.Assistant;

import java.util.ArrayList;
import java.util.List;

import org.videolan.libvlc.EventHandler;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.LibVlcException;
import org.videolan.vlc.util.VLCInstance;

/**
 * 主页面 直播 界面
 */
public class LivePlayerActivity extends BaseActivity {

	private LibVLC mMediaPlayer;
	private String guangboURL, Week, LChID,status;
	Button bt_play;
	private SeekBar bar;
	private LivePlayerAdapter adapter;
	private List<GuangboModel> showList = new ArrayList<GuangboModel>();
	private ListView mListView;
	private ImageView left,right;
	private boolean mReplayOnResume;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lives_guangbo);
		// This must run first, because init's fetch reads LChID and Week and initMedio plays
		// guangboURL.
		inIntent();
		init();
		initMedio();
	}
	private void initMedio(){
		try {
			// If this fails, mMediaPlayer stays null, and the play button and the lifecycle
			// methods each check for null before using it.
			mMediaPlayer = VLCInstance.getLibVlcInstance();
		} catch (LibVlcException e) {
			e.printStackTrace();
			return;
		}
		mMediaPlayer.playMRL(guangboURL);
		// The stream plays on open, whatever another screen left the shared flag at.
		LivePlayerAdapter.isStart = true;
	}
	private void inIntent(){
		Intent intent = getIntent();
		guangboURL = intent.getStringExtra("url");
		Week = intent.getStringExtra("Week");
		LChID = intent.getStringExtra("ID");
		status = intent.getStringExtra("status");
	}
	/**
	 * 初始化控件
	 */
	private void init(){
		mListView = (ListView)findViewById(R.id.lives_broadcast);
		bt_play = (Button) findViewById(R.id.btn_play);
		bar = (SeekBar) findViewById(R.id.progress_bar);
		// The seek bar is disabled here and never enabled in this class.
		bar.setEnabled(false);
		((TextView) findViewById(R.id.title_bar_center)).setText("直播");
        left = (ImageView) findViewById(R.id.title_bar_back);
        left.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				finish();
			}
        });
        left.setImageDrawable(getResources().getDrawable(R.drawable.dt_standard_index_nav_back));
        right = (ImageView) findViewById(R.id.title_bar_right_img);
        right.setImageDrawable(getResources().getDrawable(R.drawable.dt_standard_live_bottom_pinglun));
        right.setVisibility(View.GONE);
		adapter = new LivePlayerAdapter(this);
		adapter.setData(showList);
		mListView.setAdapter(adapter);
		/**进行 getDate() 获取广播节目单 */
		if (Assistant.IsContectInterNet2(this)) {
			getDate();
		}
		
		EventHandler em = EventHandler.getInstance();
		// The handler is registered with the EventHandler singleton and removed again in
		// onDestroy, so the singleton does not keep delivering to a finished activity.
		em.addHandler(mVlcHandler);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		bt_play.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// This flips the static LivePlayerAdapter.isStart, pauses or resumes playback and
				// swaps the button icon. The programme rows' buttons click this button.
				if (mMediaPlayer == null) {
					return;
				}
				if (LivePlayerAdapter.isStart) {
					mMediaPlayer.pause();
					bt_play.setBackgroundResource(R.drawable.dt_standard_live_radio_pause);
					LivePlayerAdapter.isStart = false;
				} else {
					mMediaPlayer.play();
					bt_play.setBackgroundResource(R.drawable.dt_standard_live_radio_play);
					LivePlayerAdapter.isStart = true;
				}
			}
		});
	}
	private Handler mVlcHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg == null || msg.getData() == null)
				return;
			// The switch has only a default case, so every VLC event is received and ignored.
			switch (msg.getData().getInt("event")) {
			default:
				break;
			}
		}
	};
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventHandler em = EventHandler.getInstance();
		em.removeHandler(mVlcHandler);
	}
	@Override
	public void onPause(){
		super.onPause();
		if(mMediaPlayer!=null){
			// The running state is saved before stop() because stop ends the stream. For example,
			// if the user had paused, isStart is false, so nothing replays on resume.
			mReplayOnResume = LivePlayerAdapter.isStart;
			mMediaPlayer.stop();
		}
	}
	@Override
	public void onResume(){
		super.onResume();
		if(mMediaPlayer!=null && mReplayOnResume){
			mReplayOnResume = false;
			// The stream is reopened with playMRL, since stop() ended it, and the shared flag is
			// set back to playing.
			mMediaPlayer.playMRL(guangboURL);
			LivePlayerAdapter.isStart = true;
		}
	}
    private Handler	handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1001:
				// The bundle's parcelable list holds the programme list as its first element. The
				// field is replaced with it, so setData must hand the new reference to the adapter
				// before notifying.
				showList = (ArrayList<GuangboModel>) msg.getData().getParcelableArrayList("list").get(0);
				adapter.setData(showList);
				adapter.notifyDataSetChanged();
				break;

			default:
				break;
			}
		}
	};
	private void getDate(){
		final String url = "http://api.broadcaster.example:8081/Interface/LiveAPI.ashx?action=GetProgramList";
		// The request carries the channel id and week. The handler acts only on what == 1001.
		get_guangbo_list(this, url, LChID, Week, new Messenger(handler));
	}
}
