/*
 * ORMLite row type for table AreaModel, keyed only by ID.
 */
package com.evnedor.dianbochizhou.db.wenzheng;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "AreaModel")
public class AreaModel {

	@DatabaseField(id = true)
	public String ID;
}
