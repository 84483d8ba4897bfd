/*
 * Table with only a database-generated Integer ID, null on a new object until it is created.
 */
package com.evnedor.dianbochizhou.db.news;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "NewsCommentModel")
public class NewsCommentModel {

	@DatabaseField(generatedId = true)
	public Integer ID;
}
