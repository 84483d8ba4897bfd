/*
 * ORMLite row for table JournalistInfoModel with a journalist's icon, office, remark and real
 * name. It has only getters and no id column.
 */
package com.evnedor.dianbochizhou.db.reporter;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "JournalistInfoModel")
public class JournalistInfoModel {

	@DatabaseField
	private String JournalistIcon;
	@DatabaseField
	private String NewspaperOffice;
	@DatabaseField
	private String ReMark;
	@DatabaseField
	private String RealName;

	public String getJournalistIcon() {
		return JournalistIcon;
	}

	public String getNewspaperOffice() {
		return NewspaperOffice;
	}

	public String getReMark() {
		return ReMark;
	}

	public String getRealName() {
		return RealName;
	}
}
