/*
 * ORMLite row for table OpenPicModel, with a public string ID as primary key and a read-only
 * picture URL.
 */
package com.evnedor.dianbochizhou.db.startpage;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "OpenPicModel")
public class OpenPicModel {

	@DatabaseField(id = true)
	public String ID;
	@DatabaseField
	private String PicUrl;

	public String getPicUrl() {
		return PicUrl;
	}
}
