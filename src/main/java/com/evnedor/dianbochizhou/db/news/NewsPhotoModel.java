/*
 * Photo row keyed by ID, with RID, PhotoUrl, CreateTime and PhotoDescription as text columns;
 * apart from ID these fields have setters only, and the news feed models keep arrays of it in
 * memory as Photos.
 */
package com.evnedor.dianbochizhou.db.news;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "NewsPhotoModel")
public class NewsPhotoModel {

	@DatabaseField(id = true)
	private String ID;
	@DatabaseField
	private String RID;
	@DatabaseField
	private String PhotoUrl;
	@DatabaseField
	private String CreateTime;
	@DatabaseField
	private String PhotoDescription;

	public String getID() {
		return ID;
	}

	public void setID(String ID) {
		this.ID = ID;
	}

	public void setRID(String RID) {
		this.RID = RID;
	}

	public void setPhotoUrl(String PhotoUrl) {
		this.PhotoUrl = PhotoUrl;
	}

	public void setCreateTime(String CreateTime) {
		this.CreateTime = CreateTime;
	}

	public void setPhotoDescription(String PhotoDescription) {
		this.PhotoDescription = PhotoDescription;
	}
}
