/*
 * Drives the font screen from the old settings screen. One test starts a font download, records
 * every value the progress label takes, picks a font, and checks that a rebuilt font screen uses
 * the downloaded file's typeface. The other test checks the old screen's version label, its push
 * toggle and its return to the start page.
 */
package com.evnedor.dianbochizhou.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.evnedor.dianbochizhou.AppHost;
import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.activity.startpage.StartPageActivity;

@RunWith(RobolectricTestRunner.class)
public class SetFontActivityTest {

	@Before
	public void server() throws Exception {
		AppHost.start();
	}

	@Test
	public void downloadsTheFontShowingThePercentAndTheChosenFontApplies() throws Exception {
		Activity old = Robolectric.buildActivity(SettingActivity.class).setup().get();
		old.findViewById(R.id.setting_font).performClick();
		// The font screen is reached through the tap rather than built directly, so it gets
		// whatever intent the settings screen sends.
		Activity fonts = AppHost.nextActivity();
		final TextView progress = (TextView) fonts.findViewById(R.id.txt_progress2);
		final List<String> shown = new ArrayList<String>();
		// Each text change is appended, so the list ends up holding the sequence of percentages
		// shown during the download.
		progress.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void afterTextChanged(Editable s) {
				shown.add(s.toString());
			}
		});
		fonts.findViewById(R.id.tvDownload2).performClick();
		// The label shows the sign first, as "%100". The assertion after the wait repeats the
		// condition, so the test fails with the real text if that value was never reached.
		AppHost.until(() -> "%100".equals(progress.getText().toString()));
		assertEquals("%100", progress.getText().toString());
		// More than one entry shows the label passed through earlier values before the end. The
		// list itself is the failure message.
		assertTrue(shown.toString(), shown.size() > 1);

		fonts.findViewById(R.id.setting_fzfont).performClick();
		assertEquals(1, SetFontActivity.FontType);
		fonts.finish();
		// A fresh screen, built after the old one is finished, has to take the choice from what
		// was saved, not from state left in the finished activity.
		Activity again = Robolectric.buildActivity(SetFontActivity.class).setup().get();
		File downloaded = new File(Environment.getExternalStorageDirectory(), "evnedor/standard/photo/DTFont_2.ttf");
		// length() is 0 for a missing file, so this also proves the download was written at that
		// path.
		assertTrue(downloaded.length() > 0);
		Typeface font = ((TextView) again.findViewById(R.id.tvDownload1)).getTypeface();
		assertEquals(Typeface.createFromFile(downloaded.getPath()), font);
	}

	@Test
	public void oldSettingsShowTheVersionAndGoBackToTheStartPicture() throws Exception {
		Activity old = Robolectric.buildActivity(SettingActivity.class).setup().get();
		assertEquals("当前版本号：1.0", ((TextView) old.findViewById(R.id.app_banbenhao)).getText().toString());
		// push shows on when never set, so one tap turns it off
		old.findViewById(R.id.setting_pushToggle).performClick();
		// The default "" makes a missing key fail as well as a wrong value.
		assertEquals("0", old.getSharedPreferences("XGFLAG", Context.MODE_PRIVATE).getString("Flage", ""));
		old.findViewById(R.id.setting_return_ad).performClick();
		Activity start = AppHost.nextActivity();
		assertEquals(StartPageActivity.class, start.getClass());
		assertEquals("dfkda", start.getIntent().getStringExtra("setting"));
	}
}
