/*
 * A start time and an end time stored by ORMLite in table BusInfo. Both are plain strings whose
 * format this class never checks, and the table has no id column.
 */
package com.evnedor.dianbochizhou.db.bus;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "BusInfo")
public class BusInfo {

	@DatabaseField
	private String EndTime;
	@DatabaseField
	private String StartTime;

	public String getEndTime() {
		return EndTime;
	}

	public String getStartTime() {
		return StartTime;
	}

	public void setEndTime(String endTime) {
		EndTime = endTime;
	}

	public void setStartTime(String startTime) {
		StartTime = startTime;
	}
}
