/*
 * Checks where the start page leads. On the first run it goes to the guide and then the main
 * screen, on later runs straight to the main screen, and when opened from the settings to nothing
 * at all. The first test's two launches share the app's stored state, so their order matters.
 */
package com.evnedor.dianbochizhou.activity.startpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.content.Intent;

import com.evnedor.dianbochizhou.AppHost;
import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.base.DataHelper;
import com.evnedor.dianbochizhou.index.IndexNewsActivity;
import com.evnedor.dianbochizhou.index.LeadActivity;
import com.j256.ormlite.android.apptools.OpenHelperManager;

@RunWith(RobolectricTestRunner.class)
public class StartPageActivityTest {

	@Before
	public void server() throws Exception {
		AppHost.start();
	}

	@Test
	public void firstRunShowsTheGuideWhichEndsInTheMainScreenThenLaterRunsGoStraightThere() throws Exception {
		LeadActivity guide = AppHost.follow(StartPageActivity.class, LeadActivity.class);
		DataHelper helper = OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DataHelper.class);
		// The first launch must fill the splash picture list in the local database.
		assertTrue("start picture cached", helper.get_openpic_list().queryForAll().size() > 0);
		guide.findViewById(R.id.btnLeadStart).performClick();
		assertEquals(IndexNewsActivity.class, AppHost.nextActivity().getClass());
		assertTrue(guide.isFinishing());

		// This launch runs after the guide has been passed, so it skips the guide.
		assertEquals(IndexNewsActivity.class,
				AppHost.follow(StartPageActivity.class, IndexNewsActivity.class).getClass());
	}

	@Test
	public void fromTheSettingsItOnlyShowsThePictureAndReturns() throws Exception {
		Activity splash = Robolectric
				.buildActivity(StartPageActivity.class,
						new Intent(RuntimeEnvironment.getApplication(), StartPageActivity.class).putExtra("setting", "dfkda"))
				.setup().get();
		AppHost.runServices();
		// The wait has to outlast the picture, after which a normal launch would open the next
		// screen.
		AppHost.runFor(3500);
		assertTrue(splash.isFinishing());
		assertNull(AppHost.nextActivity());
		// left with back before the picture ends: nothing opens after it
		Robolectric.buildActivity(StartPageActivity.class).setup().pause().stop().destroy();
		AppHost.runServices();
		AppHost.runFor(3500);
		assertNull(AppHost.nextActivity());
	}
}
