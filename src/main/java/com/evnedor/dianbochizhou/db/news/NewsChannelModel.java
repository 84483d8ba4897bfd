/*
 * News channel row of seven text columns, each with a getter and setter; ID is an ordinary column,
 * not a key, so a channel saved twice is stored twice.
 */
package com.evnedor.dianbochizhou.db.news;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "NewsChannelModel")
public class NewsChannelModel {

	@DatabaseField
	private String ChannelName;
	@DatabaseField
	private String ChannelUrl;
	@DatabaseField
	private String ID;
	@DatabaseField
	private String ImageUrl;
	/**
	 * IsAd and IsHtml hold text, not booleans; compare with the literal first, as a null value
	 * makes getIsAd().equals(...) throw NullPointerException.
	 */
	@DatabaseField
	private String IsAd;
	@DatabaseField
	private String IsHtml;
	/**
	 * Text, so SQL ordering puts "10" before "9".
	 */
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

	public String getIsHtml() {
		return IsHtml;
	}

	public void setIsHtml(String IsHtml) {
		this.IsHtml = IsHtml;
	}

	public void setShowOrder(String ShowOrder) {
		this.ShowOrder = ShowOrder;
	}

	public String getImageUrl() {
		return ImageUrl;
	}

	public String getIsAd() {
		return IsAd;
	}

	public String getShowOrder() {
		return ShowOrder;
	}
}
