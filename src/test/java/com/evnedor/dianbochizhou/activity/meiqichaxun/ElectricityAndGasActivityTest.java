/*
 * Checks the electricity and gas bill query opened through Subjects.open(15). An account number
 * typed in and searched must open ResultActivity, titled 查询结果 and showing that same number.
 */
package com.evnedor.dianbochizhou.activity.meiqichaxun;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.evnedor.dianbochizhou.AppHost;
import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.activity.Subjects;

@RunWith(RobolectricTestRunner.class)
public class ElectricityAndGasActivityTest {

	@Before
	public void server() throws Exception {
		AppHost.start();
	}

	@Test
	public void theDrawersBillsQueryShowsTheAccountsResult() throws Exception {
		Activity bills = Subjects.open(15);
		((EditText) bills.findViewById(R.id.et_count)).setText("310012345");
		// The search opens the result screen directly, with no AppHost.runFor before nextActivity.
		bills.findViewById(R.id.btn_search).performClick();
		Activity result = AppHost.nextActivity();
		assertEquals(ResultActivity.class, result.getClass());
		assertEquals("查询结果", ((TextView) result.findViewById(R.id.title_bar_center)).getText().toString());
		assertEquals("310012345", ((TextView) result.findViewById(R.id.tv_count)).getText().toString());
	}
}
