package com.evnedor.dianbochizhou.db.video;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One video's detail: its description and the address of the video file.
 */
@DatabaseTable(tableName = "MediaInfo")
public class MediaInfo {

	@DatabaseField(id = true)
	public String ID;
	@DatabaseField
	public String Detail;
	@DatabaseField
	public String VideoUrl;
}
