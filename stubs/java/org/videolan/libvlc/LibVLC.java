/*
 * Stand-in for the libvlc media player (org.videolan.libvlc.LibVLC).
 * Does: keeps the MRL, whether it plays and the position. The position advances with the wall
 * clock while playing, stops on pause, goes to 0 on stop and to the given time on setTime.
 * Starting to play posts EventHandler.MediaPlayerPlaying.
 * Doesn't: open, decode or output any media. The length is not known without decoding, so
 * getLength answers 0, as libvlc does for a stream of unknown length.
 */
package org.videolan.libvlc;

public class LibVLC {
	private String mrl;
	private boolean playing;
	private long time;
	private long startedAt;

	/** Nothing is buffered. */
	public void clearBuffer() {
	}

	public synchronized void playMRL(String mrl) {
		this.mrl = mrl;
		playing = false;
		time = 0;
		play();
	}

	public synchronized void play() {
		if (mrl == null || playing) {
			return;
		}
		playing = true;
		startedAt = System.currentTimeMillis();
		EventHandler.getInstance().callback(EventHandler.MediaPlayerPlaying);
	}

	public synchronized void pause() {
		time = getTime();
		playing = false;
	}

	public synchronized void stop() {
		playing = false;
		time = 0;
	}

	/** Stops and forgets the MRL. */
	public synchronized void release() {
		stop();
		mrl = null;
	}

	public synchronized boolean isPlaying() {
		return playing;
	}

	public synchronized long getTime() {
		return playing ? time + System.currentTimeMillis() - startedAt : time;
	}

	public synchronized void setTime(long time) {
		this.time = time;
		startedAt = System.currentTimeMillis();
	}

	public long getLength() {
		return 0;
	}
}
