/*
 * ORMLite row for table UserScoreList keyed by ID, holding a task name and its score, both kept as
 * text.
 */
package com.evnedor.dianbochizhou.db.userscore;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "UserScoreList")
public class UserScoreList {

	@DatabaseField(id = true)
	public String ID;
	@DatabaseField
	public String TaskName;
	@DatabaseField
	public String TaskScore;
}
