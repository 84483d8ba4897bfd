/*
 * Gets the ORMLite helper through OpenHelperManager and checks that two of its tables exist. It
 * also writes rows through two of its DAOs and finds them again by id and by a column value.
 */
package com.evnedor.dianbochizhou.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.evnedor.dianbochizhou.AppHost;
import com.evnedor.dianbochizhou.db.news.UserCollects;
import com.evnedor.dianbochizhou.index.IndexListModel;
import com.j256.ormlite.android.apptools.OpenHelperManager;

@RunWith(RobolectricTestRunner.class)
public class DataHelperTest {

	@Test
	public void createsItsTablesAndFindsRowsByTheQueriedColumn() throws Exception {
		AppHost.start();
		DataHelper helper = OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DataHelper.class);
		assertTrue(helper.get_channel_list().isTableExists());
		assertTrue(helper.get_userScore().isTableExists());

		UserCollects collect = new UserCollects();
		collect.setCollectID("guid-1");
		collect.setUserGUID("user-1");
		helper.get_collects().create(collect);
		// queryForEq takes the column name, here UserGUID, and returns exactly the one row written
		// for user-1.
		List<UserCollects> found = helper.get_collects().queryForEq("UserGUID", "user-1");
		assertEquals(1, found.size());
		// idExists finds the row by the value given to setCollectID, so that field serves as the
		// table's id.
		assertTrue(helper.get_collects().idExists("guid-1"));

		IndexListModel row = new IndexListModel();
		row.setID("7");
		row.setAppIndexTitle("头条");
		helper.get_index_list_mode().create(row);
		// The index row is found through its ID column, and its title comes back unchanged.
		assertEquals("头条", helper.get_index_list_mode().queryForEq("ID", "7").get(0).getAppIndexTitle());
	}
}
