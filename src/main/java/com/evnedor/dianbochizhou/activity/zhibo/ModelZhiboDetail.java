/*
 * One broadcast entry mapped by ORMLite to table ModelZhiboDetail, with its creation time, its
 * text and audio and video URLs. AdapterZhiboDetail treats an empty or null URL as having no
 * media.
 */
package com.evnedor.dianbochizhou.activity.zhibo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "ModelZhiboDetail")
public class ModelZhiboDetail {

	@DatabaseField
	private String CreateTime;
	@DatabaseField
	private String Content;
	@DatabaseField
	private String AudioUrl;
	@DatabaseField
	private String VideoUrl;

	public String getCreateTime() {
		return CreateTime;
	}

	public String getContent() {
		return Content;
	}

	public String getAudioUrl() {
		return AudioUrl;
	}

	public String getVideoUrl() {
		return VideoUrl;
	}
}
