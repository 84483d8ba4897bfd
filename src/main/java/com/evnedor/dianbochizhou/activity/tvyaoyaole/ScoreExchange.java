package com.evnedor.dianbochizhou.activity.tvyaoyaole;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "ScoreExchange")
public class ScoreExchange {

	@DatabaseField(id = true)
	public String ID;
}
