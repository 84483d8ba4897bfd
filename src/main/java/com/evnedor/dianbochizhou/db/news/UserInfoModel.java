/*
 * ORMLite row for table UserInfoModel holding one user's profile, keyed by ID. UserIcon has the
 * only setter; every other column is read-only from outside.
 */
package com.evnedor.dianbochizhou.db.news;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "UserInfoModel")
public class UserInfoModel {

	/**
	 * Primary key, so ORMLite's createOrUpdate with an existing ID replaces that user's row
	 * instead of adding a second one.
	 */
	@DatabaseField(id = true)
	private String ID;
	@DatabaseField
	private String LoginMode;
	@DatabaseField
	private String UserAddress;
	@DatabaseField
	private String UserEmail;
	@DatabaseField
	private String UserGUID;
	@DatabaseField
	private String UserIcon;
	@DatabaseField
	private String UserName;
	@DatabaseField
	private String UserNickName;
	@DatabaseField
	private String UserPhone;

	public String getID() {
		return ID;
	}

	public String getLoginMode() {
		return LoginMode;
	}

	public String getUserAddress() {
		return UserAddress;
	}

	public String getUserEmail() {
		return UserEmail;
	}

	public String getUserGUID() {
		return UserGUID;
	}

	public String getUserIcon() {
		return UserIcon;
	}

	public void setUserIcon(String UserIcon) {
		this.UserIcon = UserIcon;
	}

	public String getUserName() {
		return UserName;
	}

	public String getUserNickName() {
		return UserNickName;
	}

	public String getUserPhone() {
		return UserPhone;
	}
}
