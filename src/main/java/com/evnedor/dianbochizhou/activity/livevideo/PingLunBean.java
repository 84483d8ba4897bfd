/*
 * ORMLite table with one column, ID, which is also its primary key.
 */
package com.evnedor.dianbochizhou.activity.livevideo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "PingLunBean")
public class PingLunBean {

	@DatabaseField(id = true)
	public String ID;
}
