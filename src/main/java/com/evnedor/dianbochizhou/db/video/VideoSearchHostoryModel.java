/*
 * ORMLite row type for table VideoSearchHostoryModel, keyed only by its public ID.
 */
package com.evnedor.dianbochizhou.db.video;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "VideoSearchHostoryModel")
public class VideoSearchHostoryModel {

	@DatabaseField(id = true)
	public String ID;
}
