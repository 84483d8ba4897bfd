package com.evnedor.dianbochizhou.db.biaoliao;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A reader's tip (爆料): its text and when it was sent.
 */
@DatabaseTable(tableName = "BaoliaoModel")
public class BaoliaoModel {

	@DatabaseField(id = true)
	public String ID;
	@DatabaseField
	public String RevelationContent;
	@DatabaseField
	public String CreateTime;
}
