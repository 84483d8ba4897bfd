/*
 * ORMLite table NewsPageBean with one column, the string ID, which is its primary key.
 */
package com.evnedor.dianbochizhou.activity.newspapers;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "NewsPageBean")
public class NewsPageBean {

	@DatabaseField(id = true)
	public String ID;
}
