/*
 * Subscription list row of five text columns, each with a getter and setter; with no id field,
 * ORMLite can insert and query these rows, but its update, refresh and deleteById calls cannot be
 * used.
 */
package com.evnedor.dianbochizhou.db.news;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "MySubscribeList")
public class MySubscribeList {

	@DatabaseField
	private String ChannelName;
	/**
	 * Plain column: saving the same ID twice adds a second row rather than replacing the first.
	 */
	@DatabaseField
	private String ID;
	@DatabaseField
	private String IsSubscribe;
	@DatabaseField
	private String ParentID;
	@DatabaseField
	private String ReMark;

	public String getChannelName() {
		return ChannelName;
	}

	public void setChannelName(String ChannelName) {
		this.ChannelName = ChannelName;
	}

	public String getID() {
		return ID;
	}

	public void setID(String ID) {
		this.ID = ID;
	}

	public String getIsSubscribe() {
		return IsSubscribe;
	}

	public void setIsSubscribe(String IsSubscribe) {
		this.IsSubscribe = IsSubscribe;
	}

	public String getParentID() {
		return ParentID;
	}

	public void setParentID(String ParentID) {
		this.ParentID = ParentID;
	}

	public String getReMark() {
		return ReMark;
	}

	public void setReMark(String ReMark) {
		this.ReMark = ReMark;
	}
}
