/*
 * Checks BaseFragment.get_index_list, which fetches the index list, stores the rows through
 * DataHelper and replies on a Messenger. The ask helper sends one request, runs the services and
 * removes the single reply, so the replies list is empty again for the next call. A reachable
 * server gives what 100 with twenty rows, and the same twenty rows are in the database table. A
 * failed fetch gives what 0 and still carries a list.
 */
package com.evnedor.dianbochizhou.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.evnedor.dianbochizhou.AppHost;
import com.evnedor.dianbochizhou.base.BaseFragment;
import com.evnedor.dianbochizhou.base.DataHelper;
import com.evnedor.dianbochizhou.index.IndexListModel;
import com.j256.ormlite.android.apptools.OpenHelperManager;

@RunWith(RobolectricTestRunner.class)
public class IndexHttpServiceTest {

	/**
	 * The index URL that every ask call requests.
	 */
	static final String DOWN = "http://api.tvstation.example:8081/interface/IndexAPI.ashx?action=GetIndexList";

	final List<Message> replies = new ArrayList<Message>();
	final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			replies.add(Message.obtain(msg));
		}
	});

	@Before
	public void server() throws Exception {
		AppHost.start();
	}

	private Message ask(String state) throws Exception {
		new BaseFragment().get_index_list(RuntimeEnvironment.getApplication(), DOWN, "1", "20", "20", "0", "1", state, "1",
				messenger);
		AppHost.runServices();
		// Each request must produce exactly one reply. Removing it lets a second ask in the same
		// test read its own reply from index 0.
		assertEquals(1, replies.size());
		return replies.remove(0);
	}

	@Test
	public void decodesCachesAndReplies100() throws Exception {
		Message reply = ask("down");
		assertEquals(100, reply.what);
		@SuppressWarnings("unchecked")
		List<IndexListModel> rows = (List<IndexListModel>) reply.getData().getParcelableArrayList("list").get(0);
		assertEquals(20, rows.size());
		assertFalse(rows.get(0).getAppIndexTitle().isEmpty());
		// The title must be a real one from the data, not the placeholder text the code shows when
		// the server sets none.
		assertFalse(rows.get(0).getAppIndexTitle().equals("服务器未设置标题"));
		DataHelper helper = OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DataHelper.class);
		assertEquals(20, helper.get_index_list_mode().queryForAll().size());
	}

	@Test
	public void unreachableServerReplies0WithTheCachedRows() throws Exception {
		// The first fetch fills the cache, so the failing request that follows has rows to return.
		ask("down");
		String port = System.getProperty("http.proxyPort");
		// The test relies on routing HTTP through proxy port 1 to make the next fetch fail to
		// connect.
		System.setProperty("http.proxyPort", "1");
		try {
			Message reply = ask("down");
			assertEquals(0, reply.what);
			assertNotNull(reply.obj);
			assertNotNull(reply.getData().getParcelableArrayList("list").get(0));
		} finally {
			// Puts the previous port back. System.setProperty throws NullPointerException on a
			// null value, so this relies on the property having been set before the test.
			System.setProperty("http.proxyPort", port);
		}
	}
}
