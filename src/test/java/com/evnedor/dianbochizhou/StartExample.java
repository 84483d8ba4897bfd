/*
 * Runs the app from its launcher screen to the main screen and records what a user would see
 * there. It follows started activities up to the first-run guide, taps its start button, lets four
 * seconds of clock run and dismisses the overlay. It then collects the shown texts and draws the
 * decor view into a PNG, which needs the class's native graphics mode.
 */
package com.evnedor.dianbochizhou;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnedor.dianbochizhou.activity.startpage.StartPageActivity;
import com.evnedor.dianbochizhou.index.IndexNewsActivity;
import com.evnedor.dianbochizhou.index.LeadActivity;

/**
 * The start: the launcher's splash, the first-run guide, then the main screen, fed by the
 * server stand-in. Prints the main screen's visible texts and writes its picture.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

	@Test
	public void start() throws Exception {
		AppHost.start();
		LeadActivity guide = AppHost.follow(StartPageActivity.class, LeadActivity.class);
		System.out.println("guide: " + guide.getClass().getSimpleName());
		guide.findViewById(R.id.btnLeadStart).performClick();
		Activity main = AppHost.nextActivity();
		// Four seconds of clock fire the main screen's delayed messages and the services they
		// start before anything is read.
		AppHost.runFor(4000);
		assertTrue(main instanceof IndexNewsActivity);
		// The one-time guide overlay lies over the screen until it is tapped.
		ViewGroup host = (ViewGroup) main.findViewById(R.id.my_content_view).getParent();
		// The overlay is the last child of the content view's parent; clicking it dismisses it,
		// and idle runs what that click posts.
		host.getChildAt(host.getChildCount() - 1).performClick();
		AppHost.idle();

		View window = main.getWindow().getDecorView();
		StringBuilder texts = new StringBuilder();
		visibleTexts(window, texts);
		System.out.println("main screen:" + texts);
		Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(picture));
		File png = new File("target/main-screen.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("picture: " + png.getAbsolutePath());
	}

	/**
	 * Walks depth-first in child order; isShown is false when the view or any ancestor is hidden,
	 * so a hidden group's whole subtree is skipped, and empty texts are dropped.
	 */
	static void visibleTexts(View view, StringBuilder texts) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.append("\n  ").append(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				visibleTexts(group.getChildAt(i), texts);
			}
		}
	}
}
