/*
 * Maps the ORMLite table "UserCenterModel", whose only column is the string primary key ID.
 */
package com.evnedor.dianbochizhou.db.news;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "UserCenterModel")
public class UserCenterModel {

	@DatabaseField(id = true)
	public String ID;
}
