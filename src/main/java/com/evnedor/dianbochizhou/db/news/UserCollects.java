package com.evnedor.dianbochizhou.db.news;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A collected item. CollectID (the item's GUID) is the id; ID is the server's record id,
 * filled in once the server has answered.
 */
@DatabaseTable(tableName = "UserCollects")
public class UserCollects {

	@DatabaseField(id = true)
	private String CollectID;
	@DatabaseField
	private String ID;
	@DatabaseField
	private String UserGUID;
	@DatabaseField
	private String UserName;
	@DatabaseField
	private String CollectType;
	@DatabaseField
	private String Stid;

	public String getCollectID() {
		return CollectID;
	}

	public void setCollectID(String CollectID) {
		this.CollectID = CollectID;
	}

	public String getID() {
		return ID;
	}

	public void setID(String ID) {
		this.ID = ID;
	}

	public void setUserGUID(String UserGUID) {
		this.UserGUID = UserGUID;
	}

	public void setUserName(String UserName) {
		this.UserName = UserName;
	}

	public void setCollectType(String CollectType) {
		this.CollectType = CollectType;
	}

	public void setStid(String Stid) {
		this.Stid = Stid;
	}
}
