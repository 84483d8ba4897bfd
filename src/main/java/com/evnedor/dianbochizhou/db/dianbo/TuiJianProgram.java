/*
 * Row of the TuiJianProgram table that can only be read through getters; it has no setters, so
 * values reach the fields by reflection, as when ORMLite loads a row.
 */
package com.evnedor.dianbochizhou.db.dianbo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "TuiJianProgram")
public class TuiJianProgram {

	/**
	 * ID is an ordinary column here, not a key, so saving the same programme twice stores two
	 * rows.
	 */
	@DatabaseField
	private String ID;
	@DatabaseField
	private String ProgramName;
	@DatabaseField
	private String VODType;

	public String getID() {
		return ID;
	}

	public String getProgramName() {
		return ProgramName;
	}

	public String getVODType() {
		return VODType;
	}
}
