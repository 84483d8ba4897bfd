package com.evnedor.dianbochizhou.db.news;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

/**
 * Reading-record group of one day: MTMReadDate is its id. Gson fills it; News is not a column
 * (its items are stored as GoupItem rows).
 */
@DatabaseTable(tableName = "Goup")
public class Goup {

	@DatabaseField(id = true)
	public String MTMReadDate;
	public List<GoupItem> News;
}
