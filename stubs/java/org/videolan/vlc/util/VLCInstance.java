/*
 * Stand-in for the VLC app's player helper (org.videolan.vlc.util.VLCInstance).
 * Does: hands out the one stand-in LibVLC player of the process.
 * Doesn't: read VLC settings or load native code, so it never throws.
 */
package org.videolan.vlc.util;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.LibVlcException;

public class VLCInstance {
	private static LibVLC instance;

	public static synchronized LibVLC getLibVlcInstance() throws LibVlcException {
		if (instance == null) {
			instance = new LibVLC();
		}
		return instance;
	}
}
