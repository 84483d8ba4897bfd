package com.evnedor.dianbochizhou.db.wenzheng;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "ProvinceAreaModel")
public class ProvinceAreaModel {

	@DatabaseField(id = true)
	public String ID;
}
