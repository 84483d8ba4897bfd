/*
 * ORMLite row for table ModelZhiboList, keyed only by its ID string.
 */
package com.evnedor.dianbochizhou.activity.zhibo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "ModelZhiboList")
public class ModelZhiboList {

	@DatabaseField(id = true)
	public String ID;
}
