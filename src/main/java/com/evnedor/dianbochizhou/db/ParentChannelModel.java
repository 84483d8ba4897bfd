/*
 * Top-level channel stored by ORMLite in table ParentChannelModel. Every field is a String,
 * including the flag-like IsAd, IsDel, IsDingYue and IsHtml and the ShowOrder, so any comparison
 * is on text; as strings, a ShowOrder of "10" sorts before "9". ID is a plain column here, not a
 * primary key, so the table itself does not stop two rows from sharing an ID. ImageUrl, IsAd and
 * ShowOrder have setters but no getters.
 */
package com.evnedor.dianbochizhou.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "ParentChannelModel")
public class ParentChannelModel {

	@DatabaseField
	private String ChannelName;
	@DatabaseField
	private String ChannelUrl;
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
	private String ShowOrder;

	public String getChannelName() {
		return ChannelName;
	}

	public void setChannelName(String ChannelName) {
		this.ChannelName = ChannelName;
	}

	public String getChannelUrl() {
		return ChannelUrl;
	}

	public void setChannelUrl(String ChannelUrl) {
		this.ChannelUrl = ChannelUrl;
	}

	public String getID() {
		return ID;
	}

	public void setID(String ID) {
		this.ID = ID;
	}

	public void setImageUrl(String ImageUrl) {
		this.ImageUrl = ImageUrl;
	}

	public void setIsAd(String IsAd) {
		this.IsAd = IsAd;
	}

	public String getIsDel() {
		return IsDel;
	}

	public void setIsDel(String IsDel) {
		this.IsDel = IsDel;
	}

	public String getIsDingYue() {
		return IsDingYue;
	}

	public void setIsDingYue(String IsDingYue) {
		this.IsDingYue = IsDingYue;
	}

	public String getIsHtml() {
		return IsHtml;
	}

	public void setIsHtml(String IsHtml) {
		this.IsHtml = IsHtml;
	}

	public void setShowOrder(String ShowOrder) {
		this.ShowOrder = ShowOrder;
	}
}
