/*
 * Maps the JingPinProgram table to one column, ID, its primary key.
 */
package com.evnedor.dianbochizhou.db.news;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "JingPinProgram")
public class JingPinProgram {

	@DatabaseField(id = true)
	public String ID;
}
