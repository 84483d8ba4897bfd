/*
 * Single Integer ID column, generated by the database on insert and set back by ORMLite.
 */
package com.evnedor.dianbochizhou.db.news;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "NewsADModel")
public class NewsADModel {

	@DatabaseField(generatedId = true)
	public Integer ID;
}
