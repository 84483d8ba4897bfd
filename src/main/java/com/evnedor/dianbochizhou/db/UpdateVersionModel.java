/*
 * Version record mapped by ORMLite to table UpdateVersionModel. It holds a version number and its
 * download URL, both strings with getters only.
 */
package com.evnedor.dianbochizhou.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "UpdateVersionModel")
public class UpdateVersionModel {

	@DatabaseField
	private String VersionNo;
	@DatabaseField
	private String DownLoadUrl;

	public String getVersionNo() {
		return VersionNo;
	}

	public String getDownLoadUrl() {
		return DownLoadUrl;
	}
}
