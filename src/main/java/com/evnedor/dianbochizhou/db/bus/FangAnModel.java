/*
 * ORMLite row for table FangAnModel; its single column, ID, is the primary key.
 */
package com.evnedor.dianbochizhou.db.bus;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "FangAnModel")
public class FangAnModel {

	@DatabaseField(id = true)
	public String ID;
}
