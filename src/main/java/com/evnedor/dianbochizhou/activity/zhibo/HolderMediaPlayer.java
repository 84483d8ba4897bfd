/*
 * Holds a MediaPlayer and its ImageButton together as public fields.
 */
package com.evnedor.dianbochizhou.activity.zhibo;

import android.media.MediaPlayer;
import android.widget.ImageButton;

public class HolderMediaPlayer {
	public MediaPlayer mediaPlayer;
	public ImageButton button;
	
}
