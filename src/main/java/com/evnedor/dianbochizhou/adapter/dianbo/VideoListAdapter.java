package com.evnedor.dianbochizhou.adapter.dianbo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.db.dianbo.VODChannelsContent;
import com.evnedor.dianbochizhou.util.MyImageLoader;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.videolan.libvlc.LibVLC;

import java.util.List;

/**
 * Program rows of one VOD channel. VODType "1" (video, shown in a two-column grid) shows the
 * program logo above its name; any other type (audio) shows the name only. Each row has a play
 * button and a line that the list screen shows on the row being played; the row button pauses and
 * resumes the player like the bottom button. isStart tells whether playback was started and not
 * paused.
 */
public class VideoListAdapter extends BaseAdapter {
	public static boolean isStart = false;
	private LayoutInflater inflater;
	private Button btn_play;
	private LibVLC mMediaPlayer;
	private int width;
	private List<VODChannelsContent> list;
	private String vODType;

	public VideoListAdapter(LayoutInflater inflater, Button btn_play,
			LibVLC mMediaPlayer, int width) {
		this.inflater = inflater;
		this.btn_play = btn_play;
		this.mMediaPlayer = mMediaPlayer;
		this.width = width;
	}

	public void setData(List<VODChannelsContent> list, String vODType) {
		this.list = list;
		this.vODType = vODType;
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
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
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.dianbo_video_item, null);
			final Button itemButton = (Button) convertView.findViewById(R.id.btn_play);
			itemButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int icon;
					if (mMediaPlayer.isPlaying()) {
						mMediaPlayer.pause();
						icon = R.drawable.dt_standard_live_radio_pause;
						isStart = false;
					} else {
						mMediaPlayer.play();
						icon = R.drawable.dt_standard_live_radio_play;
						isStart = true;
					}
					itemButton.setBackgroundResource(icon);
					btn_play.setBackgroundResource(icon);
				}
			});
		}
		VODChannelsContent content = list.get(position);
		((TextView) convertView.findViewById(R.id.tv_name))
				.setText(content.ProgramContentName);
		ImageView logo = (ImageView) convertView.findViewById(R.id.iv_logo);
		if ("1".equals(vODType)) {
			// Two columns share the screen width; the logo keeps a 4:3 shape.
			logo.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, width / 2 * 3 / 4));
			logo.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(content.ProgramContentLogo,
					logo, MyImageLoader.option());
		}
		return convertView;
	}
}
