/*
 * Maps the DownLoadFileModel table to one text column, ID, which is its primary key.
 */
package com.evnedor.dianbochizhou.db.dianbo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "DownLoadFileModel")
public class DownLoadFileModel {

	@DatabaseField(id = true)
	public String ID;
}
