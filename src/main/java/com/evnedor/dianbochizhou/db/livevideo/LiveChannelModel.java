/*
 * Live channel row of eight text columns, from channel and programme names to video URL and
 * comment count, readable only through getters. With no setters, values reach the fields by
 * reflection, as when ORMLite loads a row; ID is a plain column, so saving one channel twice
 * stores two rows.
 */
package com.evnedor.dianbochizhou.db.livevideo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "LiveChannelModel")
public class LiveChannelModel {

	@DatabaseField
	private String LiveChannelName;
	@DatabaseField
	private String LiveImageUrl;
	@DatabaseField
	private String LiveProgramDate;
	@DatabaseField
	private String LiveProgramName;
	@DatabaseField
	private String LiveType;
	@DatabaseField
	private String ID;
	@DatabaseField
	private String VideoUrl;
	@DatabaseField
	private String CommentsNum;

	public String getLiveChannelName() {
		return LiveChannelName;
	}

	public String getLiveImageUrl() {
		return LiveImageUrl;
	}

	public String getLiveProgramDate() {
		return LiveProgramDate;
	}

	public String getLiveProgramName() {
		return LiveProgramName;
	}

	public String getLiveType() {
		return LiveType;
	}

	public String getID() {
		return ID;
	}

	public String getVideoUrl() {
		return VideoUrl;
	}

	public String getCommentsNum() {
		return CommentsNum;
	}
}
