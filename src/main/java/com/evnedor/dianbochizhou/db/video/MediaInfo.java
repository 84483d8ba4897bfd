package com.evnedor.dianbochizhou.db.video;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "MediaInfo")
public class MediaInfo {

	@DatabaseField(id = true)
	public String ID;
}
