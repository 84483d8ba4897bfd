/*
 * Stand-in for the fgc HTTP file-download library (com.fgc.http.protocal.FileRequest).
 * Does: names a file to download (URL) and where to save it (path), with the app's id.
 * Doesn't: carry headers or resume offsets.
 */
package com.fgc.http.protocal;

public class FileRequest {
	private final String url;
	private final String path;
	private int id;

	public FileRequest(String url, String path) {
		this.url = url;
		this.path = path;
	}

	public String getUrl() {
		return url;
	}

	public String getPath() {
		return path;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}
}
