package com.evnedor.dianbochizhou.db.biaoliao;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "BaoliaoModel")
public class BaoliaoModel {

	@DatabaseField(id = true)
	public String ID;
}
