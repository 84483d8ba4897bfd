/*
 * ORMLite row for table MyWenzhengModel with a type string, progress and reply time, all text,
 * read-only and without a primary key.
 */
package com.evnedor.dianbochizhou.db.wenzheng;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "MyWenzhengModel")
public class MyWenzhengModel {

	@DatabaseField
	private String PoliticsTypeCombine;
	@DatabaseField
	private String Progress;
	@DatabaseField
	private String ReplyTime;

	public String getPoliticsTypeCombine() {
		return PoliticsTypeCombine;
	}

	public String getProgress() {
		return Progress;
	}

	public String getReplyTime() {
		return ReplyTime;
	}
}
