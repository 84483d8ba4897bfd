/*
 * Stand-in for the libvlc media player (org.videolan.libvlc.EventHandler).
 * Does: keeps the app's handlers and posts each player event to them as a Message whose Bundle
 * holds the event under "event". The stand-in LibVLC sends MediaPlayerPlaying when it starts.
 * Doesn't: send any other event.
 */
package org.videolan.libvlc;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

public class EventHandler {
	public static final int MediaPlayerPlaying = 1;

	private static final EventHandler INSTANCE = new EventHandler();
	private final ArrayList<Handler> handlers = new ArrayList<Handler>();

	public static EventHandler getInstance() {
		return INSTANCE;
	}

	public synchronized void addHandler(Handler h) {
		if (!handlers.contains(h)) {
			handlers.add(h);
		}
	}

	public synchronized void removeHandler(Handler h) {
		handlers.remove(h);
	}

	synchronized void callback(int event) {
		for (Handler h : handlers) {
			Bundle b = new Bundle();
			b.putInt("event", event);
			Message msg = Message.obtain(h);
			msg.setData(b);
			msg.sendToTarget();
		}
	}
}
