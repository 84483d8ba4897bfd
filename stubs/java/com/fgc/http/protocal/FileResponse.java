/*
 * Stand-in for the fgc HTTP file-download library (com.fgc.http.protocal.FileResponse).
 * Does: one progress report of a file download: its state and the percent saved so far.
 */
package com.fgc.http.protocal;

public class FileResponse extends Response {
	private final int percent;

	public FileResponse(State state, int percent) {
		super(state);
		this.percent = percent;
	}

	public int getDownloadPercent() {
		return percent;
	}
}
