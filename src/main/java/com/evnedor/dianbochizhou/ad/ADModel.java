/*
 * Advertisement record stored by ORMLite in table ADModel, with ID as the primary key, so each ad
 * id maps to one row. It holds the image URL, the name and the link target. Every field has a
 * getter except ADTypeID, which has none.
 */
package com.evnedor.dianbochizhou.ad;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "ADModel")
public class ADModel {

	@DatabaseField
	private String ADTypeID;
	@DatabaseField
	private String ADFor;
	@DatabaseField
	private String ADName;
	@DatabaseField
	private String ChID;
	@DatabaseField(id = true)
	private String ID;
	@DatabaseField
	private String ImgUrl;
	@DatabaseField
	private String LinkTo;
	@DatabaseField
	private String LinkUrl;

	public String getADFor() {
		return ADFor;
	}

	public String getADName() {
		return ADName;
	}

	public String getChID() {
		return ChID;
	}

	public String getID() {
		return ID;
	}

	public String getImgUrl() {
		return ImgUrl;
	}

	public String getLinkTo() {
		return LinkTo;
	}

	public String getLinkUrl() {
		return LinkUrl;
	}
}
