/*
 * ORMLite row for table ChannelModel holding a channel name, a parent channel ID and a remark; it
 * has no id field and only getters.
 */
package com.evnedor.dianbochizhou.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "ChannelModel")
public class ChannelModel {

	@DatabaseField
	private String ParentID;
	@DatabaseField
	private String ChannelName;
	@DatabaseField
	private String ReMark;

	public String getParentID() {
		return ParentID;
	}

	public String getChannelName() {
		return ChannelName;
	}

	public String getReMark() {
		return ReMark;
	}
}
