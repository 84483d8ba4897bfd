package com.evnedor.dianbochizhou.db.wenzheng;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * An area of the question service: its code (ID, sent as PoliticsAreaCode) and name.
 */
@DatabaseTable(tableName = "ProvinceAreaModel")
public class ProvinceAreaModel {

	@DatabaseField(id = true)
	public String ID;
	@DatabaseField
	public String AreaName;
}
