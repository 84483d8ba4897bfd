/*
 * ORMLite row type for table UserAndChannelMTMContents, keyed only by its public string ID.
 */
package com.evnedor.dianbochizhou.db.subscribe;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "UserAndChannelMTMContents")
public class UserAndChannelMTMContents {

	@DatabaseField(id = true)
	public String ID;
}
