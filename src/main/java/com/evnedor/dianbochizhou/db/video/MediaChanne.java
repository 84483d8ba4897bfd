package com.evnedor.dianbochizhou.db.video;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A video channel: its id (sent as ChannelID) and name.
 */
@DatabaseTable(tableName = "MediaChanne")
public class MediaChanne {

	@DatabaseField(id = true)
	public String ID;
	@DatabaseField
	public String Name;
}
