/*
 * ORMLite row for table MediaList with ID2, image URL and name, all read-only, and no primary key
 * column.
 */
package com.evnedor.dianbochizhou.db.video;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "MediaList")
public class MediaList {

	@DatabaseField
	private String ID2;
	@DatabaseField
	private String ImageUrl;
	@DatabaseField
	private String Name;

	public String getID2() {
		return ID2;
	}

	public String getImageUrl() {
		return ImageUrl;
	}

	public String getName() {
		return Name;
	}
}
