package com.evnedor.dianbochizhou.activity.tvyaoyaole;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A prize of the TV shake game: its name and the points it costs.
 */
@DatabaseTable(tableName = "ScoreExchange")
public class ScoreExchange {

	@DatabaseField(id = true)
	public String ID;
	@DatabaseField
	public String Name;
	@DatabaseField
	public String Score;
}
