/*
 * Stand-in for the fgc HTTP file-download library (com.fgc.http.engine.HttpEngine).
 * Does: requestFile downloads the file for real with java.net.HttpURLConnection (so the JVM's
 * -Dhttp.proxyHost/-Dhttp.proxyPort reach it) on a worker thread, into the request's path
 * (folders made as needed). It calls done(req, resp) on that thread each time the percent
 * grows (state RUNNING), then once at the end with OK and 100, or with FAILED and the percent
 * reached. init() starts the worker threads and uninit() stops them and the downloads under
 * way; both may be called again and again. needDebug(true) logs each download's start and end.
 * Doesn't: resume broken downloads, retry, or give any other kind of request.
 */
package com.fgc.http.engine;

import com.fgc.http.protocal.Controller;
import com.fgc.http.protocal.FileRequest;
import com.fgc.http.protocal.FileResponse;
import com.fgc.http.protocal.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpEngine {
	private static final HttpEngine INSTANCE = new HttpEngine();
	private ExecutorService executor;
	private boolean debug;

	public interface FileObserver {
		void done(FileRequest req, FileResponse resp);
	}

	public static HttpEngine instance() {
		return INSTANCE;
	}

	public synchronized void init() {
		if (executor == null) {
			executor = Executors.newCachedThreadPool();
		}
	}

	public synchronized void uninit() {
		if (executor != null) {
			executor.shutdownNow();
			executor = null;
		}
	}

	public void needDebug(boolean debug) {
		this.debug = debug;
	}

	public synchronized Controller requestFile(final FileRequest req, final FileObserver observer) {
		if (executor == null) {
			throw new IllegalStateException("HttpEngine not initialised");
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				download(req, observer);
			}
		});
		return new Controller();
	}

	private void download(FileRequest req, FileObserver observer) {
		Response.State state = Response.State.OK;
		int percent = 0;
		if (debug) {
			android.util.Log.d("HttpEngine", "download " + req.getUrl() + " -> " + req.getPath());
		}
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(req.getUrl()).openConnection();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode());
			}
			long length = conn.getContentLength();
			File file = new File(req.getPath());
			file.getParentFile().mkdirs();
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buf = new byte[8192];
				long got = 0;
				for (int n; (n = in.read(buf)) != -1;) {
					if (Thread.interrupted()) {
						throw new InterruptedIOException("uninit");
					}
					out.write(buf, 0, n);
					got += n;
					int now = length > 0 ? (int) (got * 100 / length) : 0;
					if (now > percent && now < 100) {
						percent = now;
						observer.done(req, new FileResponse(Response.State.RUNNING, percent));
					}
				}
				percent = 100;
			} finally {
				out.close();
				in.close();
				conn.disconnect();
			}
		} catch (IOException e) {
			state = Response.State.FAILED;
		}
		if (debug) {
			android.util.Log.d("HttpEngine", state + " " + percent + "% " + req.getUrl());
		}
		observer.done(req, new FileResponse(state, percent));
	}
}
