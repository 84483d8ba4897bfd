/*
 * ORMLite row for table RelatedNewsModel linking a resource GUID to a related GUID and title; only
 * the related side is readable.
 */
package com.evnedor.dianbochizhou.db.news;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "RelatedNewsModel")
public class RelatedNewsModel {

	@DatabaseField
	private String ResourceGUID;
	@DatabaseField
	private String RelatedResourceGUID;
	@DatabaseField
	private String Title;

	public String getRelatedResourceGUID() {
		return RelatedResourceGUID;
	}

	public String getTitle() {
		return Title;
	}
}
