/*
 * Programme schedule row of seven text columns; only CreateTime and ProgramName have setters, and
 * ID is not a key, so ORMLite cannot update or delete these rows by id.
 */
package com.evnedor.dianbochizhou.db.livevideo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "LiveProgramListModel")
public class LiveProgramListModel {

	@DatabaseField
	private String CreateTime;
	@DatabaseField
	private String EndTime;
	@DatabaseField
	private String ID;
	/**
	 * PlayTime and EndTime are strings, so comparing them orders times correctly only when both
	 * share one fixed-width format.
	 */
	@DatabaseField
	private String PlayTime;
	@DatabaseField
	private String ProgramName;
	@DatabaseField
	private String Url;
	@DatabaseField
	private String Week;

	public void setCreateTime(String CreateTime) {
		this.CreateTime = CreateTime;
	}

	public String getEndTime() {
		return EndTime;
	}

	public String getID() {
		return ID;
	}

	public String getPlayTime() {
		return PlayTime;
	}

	public String getProgramName() {
		return ProgramName;
	}

	public void setProgramName(String ProgramName) {
		this.ProgramName = ProgramName;
	}

	public String getUrl() {
		return Url;
	}

	public String getWeek() {
		return Week;
	}
}
