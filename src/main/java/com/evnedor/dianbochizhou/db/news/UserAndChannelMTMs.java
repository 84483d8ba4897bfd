/*
 * ORMLite row for table UserAndChannelMTMs holding a group's name, id, parent id, remark and
 * subscribe flag as text columns. The group's channels and the subscription list are held in
 * memory only.
 */
package com.evnedor.dianbochizhou.db.news;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;

/**
 * A group of subscribable channels. The first group of a reply also carries the user's
 * subscribed channels (MySubscribeList).
 */
@DatabaseTable(tableName = "UserAndChannelMTMs")
public class UserAndChannelMTMs {

	@DatabaseField
	private String ChannelName;
	@DatabaseField
	private String ID;
	@DatabaseField
	private String IsSubscribe;
	/**
	 * Not a DatabaseField, so this list is never written to or read from the table; after a query
	 * it stays null until set.
	 */
	private ArrayList<MySubscribeList> MySubscribeList;
	@DatabaseField
	private String ParentID;
	@DatabaseField
	private String ReMark;
	private ArrayList<UserAndChannelMTM> UserAndChannelMTM;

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

	/**
	 * Returns the stored list itself, not a copy, so a caller's changes to it show through this
	 * object.
	 */
	public ArrayList<MySubscribeList> getMySubscribeList() {
		return MySubscribeList;
	}

	public void setMySubscribeList(ArrayList<MySubscribeList> MySubscribeList) {
		this.MySubscribeList = MySubscribeList;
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

	public ArrayList<UserAndChannelMTM> getUserAndChannelMTM() {
		return UserAndChannelMTM;
	}

	public void setUserAndChannelMTM(ArrayList<UserAndChannelMTM> UserAndChannelMTM) {
		this.UserAndChannelMTM = UserAndChannelMTM;
	}
}
