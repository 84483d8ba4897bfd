/*
 * News list row of sixteen text columns with no id field, so ORMLite can insert and query these
 * rows but cannot update, refresh or delete them by id. Most fields have only getters; as all of
 * them are Strings, the object serializes with no custom code.
 */
package com.evnedor.dianbochizhou.db.news;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * News list row. Serializable, as it is handed to the gallery screen as an Intent extra.
 */
@DatabaseTable(tableName = "NewsListModel")
public class NewsListModel implements Serializable {

	/**
	 * Fixed stream version: adding or removing a field keeps old streams readable, with fields
	 * absent from the stream left null and unknown ones skipped, rather than throwing
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	@DatabaseField
	private String ChID;
	@DatabaseField
	private String ChannelName;
	/**
	 * Count as text; setCommentNum takes the new value already formatted, e.g. "13" after parsing
	 * "12" and adding one.
	 */
	@DatabaseField
	private String CommentNum;
	/**
	 * Text time, so string order matches time order only with one fixed-width layout.
	 */
	@DatabaseField
	private String CreateTime;
	@DatabaseField
	private String FakeReadNo;
	@DatabaseField
	private String GetGoodPoint;
	@DatabaseField
	private String ResourceCSS;
	@DatabaseField
	private String ResourceFlag;
	@DatabaseField
	private String ResourceGUID;
	@DatabaseField
	private String ResourceType;
	@DatabaseField
	private String ResourceUrl;
	@DatabaseField
	private String SmallPicUrl;
	@DatabaseField
	private String SourceForm;
	@DatabaseField
	private String Summary;
	@DatabaseField
	private String Title;
	@DatabaseField
	private String UploadPicNames;

	public String getChID() {
		return ChID;
	}

	public String getChannelName() {
		return ChannelName;
	}

	public String getCommentNum() {
		return CommentNum;
	}

	public void setCommentNum(String CommentNum) {
		this.CommentNum = CommentNum;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String CreateTime) {
		this.CreateTime = CreateTime;
	}

	public String getFakeReadNo() {
		return FakeReadNo;
	}

	public String getGetGoodPoint() {
		return GetGoodPoint;
	}

	public String getResourceCSS() {
		return ResourceCSS;
	}

	public String getResourceFlag() {
		return ResourceFlag;
	}

	public String getResourceGUID() {
		return ResourceGUID;
	}

	public void setResourceGUID(String ResourceGUID) {
		this.ResourceGUID = ResourceGUID;
	}

	public String getResourceType() {
		return ResourceType;
	}

	public String getResourceUrl() {
		return ResourceUrl;
	}

	public String getSmallPicUrl() {
		return SmallPicUrl;
	}

	public void setSourceForm(String SourceForm) {
		this.SourceForm = SourceForm;
	}

	public String getSummary() {
		return Summary;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String Title) {
		this.Title = Title;
	}

	public String getUploadPicNames() {
		return UploadPicNames;
	}
}
