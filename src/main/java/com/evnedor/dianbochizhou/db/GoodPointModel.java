/*
 * ORMLite row for table GoodPointModel whose only column, ID, is the primary key.
 */
package com.evnedor.dianbochizhou.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "GoodPointModel")
public class GoodPointModel {

	@DatabaseField(id = true)
	public String ID;
}
