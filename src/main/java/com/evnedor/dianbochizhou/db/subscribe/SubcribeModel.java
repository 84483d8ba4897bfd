/*
 * ORMLite row for table SubcribeModel describing a channel with its URL, image, flags, remark and
 * display order, all as text with getters only.
 */
package com.evnedor.dianbochizhou.db.subscribe;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "SubcribeModel")
public class SubcribeModel {

	@DatabaseField
	private String ChannelName;
	@DatabaseField
	private String ChannelUrl;
	/**
	 * ID is an ordinary column rather than the id, so the table has no primary key and ORMLite's
	 * id-based calls cannot be used on it.
	 */
	@DatabaseField
	private String ID;
	@DatabaseField
	private String ImageUrl;
	@DatabaseField
	private String IsAd;
	@DatabaseField
	private String IsDel;
	@DatabaseField
	private String IsDingYue;
	@DatabaseField
	private String IsHtml;
	@DatabaseField
	private String ReMark;
	@DatabaseField
	private String ShowOrder;

	public String getChannelName() {
		return ChannelName;
	}

	public String getChannelUrl() {
		return ChannelUrl;
	}

	public String getID() {
		return ID;
	}

	public String getImageUrl() {
		return ImageUrl;
	}

	public String getIsAd() {
		return IsAd;
	}

	public String getIsDel() {
		return IsDel;
	}

	public String getIsDingYue() {
		return IsDingYue;
	}

	public String getIsHtml() {
		return IsHtml;
	}

	public String getReMark() {
		return ReMark;
	}

	public String getShowOrder() {
		return ShowOrder;
	}
}
