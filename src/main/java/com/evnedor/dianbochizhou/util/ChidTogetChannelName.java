package com.evnedor.dianbochizhou.util;

import java.util.HashMap;
import java.util.Map;

import android.app.Activity;

import com.evnedor.dianbochizhou.base.DataHelper;
import com.evnedor.dianbochizhou.db.ParentChannelModel;
import com.j256.ormlite.android.apptools.OpenHelperManager;

/**
 * Channel id to channel name, for the channels the main screen has stored.
 */
public class ChidTogetChannelName {

	public static Map<String, String> CHANNEL_NAMES = new HashMap<String, String>();

	/**
	 * Fills CHANNEL_NAMES again from the stored channels.
	 */
	public static void ChidTogetChannelName(Activity activity) {
		CHANNEL_NAMES.clear();
		for (ParentChannelModel m : OpenHelperManager
				.getHelper(activity, DataHelper.class).get_parentchannel_list()
				.queryForAll()) {
			CHANNEL_NAMES.put(m.getID(), m.getChannelName());
		}
	}
}
