package com.evnedor.dianbochizhou;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.evnedor.dianbochizhou.setting.LoginActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * The host's part, as the Android system would do it: the server stand-in
 * reached through the JVM's proxy setting, the services the app starts, the
 * main looper, and the activities the app starts.
 */
public class AppHost {

	/**
	 * A fresh start for each test: Robolectric gives each test a new application and database,
	 * but ORMLite's shared helper is a static that would still point at the last test's database.
	 */
	public static void start() throws Exception {
		OpenHelperManager.setHelper(null);
		useServer();
	}

	/** Points every HTTP request of the app at the server stand-in; starts one unless -Dhttp.proxyPort names a running one. */
	public static void useServer() throws Exception {
		if (System.getProperty("http.proxyPort") != null) {
			return;
		}
		int port;
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		File log = new File("target/server.log");
		final Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
				"stubs/server/Server.java", "" + port, "stubs/server/data.json")
				.redirectErrorStream(true).redirectOutput(log).start();
		Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
		for (int i = 0; i < 300; i++) {
			try (Socket s = new Socket("127.0.0.1", port)) {
				System.setProperty("http.proxyHost", "127.0.0.1");
				System.setProperty("http.proxyPort", "" + port);
				return;
			} catch (Exception e) {
				Thread.sleep(100);
			}
		}
		throw new IllegalStateException("server stand-in did not start, see " + log);
	}

	/** Runs each service the app started, each IntentService on its worker thread, and the main looper until the replies are in. */
	public static void runServices() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		ShadowApplication shadowApp = shadowOf(app);
		int startId = 0;
		Intent intent;
		while ((intent = shadowApp.getNextStartedService()) != null) {
			@SuppressWarnings("unchecked")
			Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
			ServiceController<? extends Service> controller = Robolectric.buildService(cls, intent).create();
			controller.get().onStartCommand(intent, 0, ++startId);
			long end = System.currentTimeMillis() + 20000;
			while (!shadowOf(controller.get()).isStoppedBySelf() && System.currentTimeMillis() < end) {
				idle();
				Thread.sleep(10);
			}
			idle();
		}
	}

	/** Runs what is due on the main looper. */
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the clock run on, firing the app's delayed messages, services included. */
	public static void runFor(long millis) throws Exception {
		for (long t = 0; t < millis; t += 100) {
			ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
			runServices();
		}
	}

	/** A finger's pull down from the top (fromEnd false) or up from the bottom of a pull-to-refresh view, then the replies. */
	public static void pull(PullToRefreshBase<?> view, boolean fromEnd) throws Exception {
		View inner = view.getRefreshableView();
		inner.scrollTo(0, fromEnd ? 1000000 : 0);
		float x = view.getWidth() / 2f, y = fromEnd ? view.getHeight() - 10 : 10;
		float step = fromEnd ? -40 : 40;
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 20; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + i * step, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, y + 20 * step, 0));
		runServices();
	}

	/** Runs the main looper, services included, until the app's own threads have brought about the condition. */
	public static void until(BooleanSupplier condition) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			runFor(100);
			Thread.sleep(20);
		}
	}

	/** Logs in on the app's login screen with a user of the server stand-in's data (phone 13800000001, password 123456). */
	public static void logIn() throws Exception {
		logIn("13800000001", "123456");
	}

	/** Logs in on the app's login screen with that phone and password. */
	public static void logIn(String phone, String password) throws Exception {
		Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.login_phone)).setText(phone);
		((EditText) login.findViewById(R.id.login_password)).setText(password);
		login.findViewById(R.id.login_btn).performClick();
		runServices();
		if (!login.isFinishing()) {
			throw new IllegalStateException("log-in refused");
		}
	}

	/** Opens the main screen and taps the left drawer's subject at that position; the screen it opens. */
	public static Activity openSubject(int position) throws Exception {
		Activity main = Robolectric.buildActivity(com.evnedor.dianbochizhou.index.IndexNewsActivity.class).setup().get();
		runServices();
		((android.widget.GridView) main.findViewById(R.id.gvLeftMenu)).performItemClick(null, position, position);
		Activity screen = nextActivity();
		runServices();
		return screen;
	}

	/** The SMS code the server stand-in last printed to its log for the phone. */
	public static String smsCode(String phone) throws Exception {
		String code = null;
		for (String line : Files.readAllLines(Paths.get("target/server.log"))) {
			if (line.startsWith("SMS code for " + phone + ": ")) {
				code = line.substring(line.lastIndexOf(' ') + 1);
			}
		}
		return code;
	}

	/** Starts the next activity the app asked for, or returns null. */
	public static Activity nextActivity() throws Exception {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (intent == null) {
			return null;
		}
		@SuppressWarnings("unchecked")
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
		runServices();
		return activity;
	}

	/** Opens the screen, leaves it until the system destroys it, and says whether it left a receiver registered. */
	public static boolean leavesAReceiver(Class<? extends Activity> screen) throws Exception {
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		int before = app.getRegisteredReceivers().size();
		Robolectric.buildActivity(screen).setup().pause().stop().destroy();
		runServices();
		return app.getRegisteredReceivers().size() > before;
	}

	/** Starts an activity as the launcher does and follows the activities it starts until one of the given class is up. */
	public static <T extends Activity> T follow(Class<? extends Activity> first, Class<T> until) throws Exception {
		Activity activity = Robolectric.buildActivity(first).setup().get();
		runServices();
		for (int i = 0; i < 100 && !until.isInstance(activity); i++) {
			Activity next = nextActivity();
			if (next != null) {
				activity = next;
			} else {
				runFor(500);
			}
		}
		return until.cast(activity);
	}
}
