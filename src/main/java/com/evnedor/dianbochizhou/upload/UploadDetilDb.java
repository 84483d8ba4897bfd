/*
 * ORMLite table with one string column, ID, which is also its primary key.
 */
package com.evnedor.dianbochizhou.upload;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "UploadDetilDb")
public class UploadDetilDb {

	@DatabaseField(id = true)
	public String ID;
}
