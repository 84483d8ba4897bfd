package com.evnedor.dianbochizhou.db.dianbo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One VOD channel of the all-channels page: its id, name and type ("1" video, else audio).
 */
@DatabaseTable(tableName = "DianBoListModel")
public class DianBoListModel {

	@DatabaseField(id = true)
	public String ID;
	@DatabaseField
	public String ProgramName;
	@DatabaseField
	public String VODType;
}
