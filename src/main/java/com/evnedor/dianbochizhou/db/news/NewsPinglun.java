/*
 * Comment row of nickname, content and creation time, keyed by an Integer ID the database
 * generates on insert.
 */
package com.evnedor.dianbochizhou.db.news;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "NewsPinglun")
public class NewsPinglun {

	@DatabaseField(generatedId = true)
	public Integer ID;
	@DatabaseField
	public String UserNickName;
	@DatabaseField
	public String CommentContent;
	@DatabaseField
	public String CreateTime;
}
