/*
 * Activity entry stored by ORMLite in table ActiveModel, with its name, logo, content, type and
 * URL. Every field, the type included, is kept as text. The class declares no id field and has
 * getters but no setters.
 */
package com.evnedor.dianbochizhou.db.active;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "ActiveModel")
public class ActiveModel {

	@DatabaseField
	private String ActiveContent;
	@DatabaseField
	private String ActiveLogo;
	@DatabaseField
	private String ActiveName;
	@DatabaseField
	private String ActiveType;
	@DatabaseField
	private String ActiveUrl;

	public String getActiveContent() {
		return ActiveContent;
	}

	public String getActiveLogo() {
		return ActiveLogo;
	}

	public String getActiveName() {
		return ActiveName;
	}

	public String getActiveType() {
		return ActiveType;
	}

	public String getActiveUrl() {
		return ActiveUrl;
	}
}
