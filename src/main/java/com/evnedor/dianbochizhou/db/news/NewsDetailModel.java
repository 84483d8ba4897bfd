/*
 * Detailed news article row: title, summary, body Content, channel and theme names, counts and
 * times, all as text columns. Every field has a getter but only some have setters, so the rest are
 * set only by reflection, as when ORMLite loads a row.
 */
package com.evnedor.dianbochizhou.db.news;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "NewsDetailModel")
public class NewsDetailModel {

	@DatabaseField
	private String ChID;
	@DatabaseField
	private String ChannelName;
	/**
	 * Count held as text: Integer.parseInt turns "12" into 12, adding one gives 13, and
	 * setCommentNum("13") writes it back; parseInt throws NumberFormatException on null or an
	 * empty string.
	 */
	@DatabaseField
	private String CommentNum;
	@DatabaseField
	private String Content;
	/**
	 * CreateTime and UpdateTime are text, so SQL ordering on them follows time order only when all
	 * values share one fixed-width layout.
	 */
	@DatabaseField
	private String CreateTime;
	/**
	 * Not a primary key: ORMLite's update, refresh and deleteById need an id field, so rows here
	 * are changed with update or delete builders filtered on a column such as ID.
	 */
	@DatabaseField
	private String ID;
	@DatabaseField
	private String NewsGetGoodPoint;
	@DatabaseField
	private String RPID;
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
	private String ThemeID;
	@DatabaseField
	private String ThemeName;
	@DatabaseField
	private String Title;
	@DatabaseField
	private String UpdateTime;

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

	public String getContent() {
		return Content;
	}

	public void setContent(String Content) {
		this.Content = Content;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String CreateTime) {
		this.CreateTime = CreateTime;
	}

	public String getID() {
		return ID;
	}

	public void setID(String ID) {
		this.ID = ID;
	}

	public String getNewsGetGoodPoint() {
		return NewsGetGoodPoint;
	}

	public String getRPID() {
		return RPID;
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

	public void setResourceType(String ResourceType) {
		this.ResourceType = ResourceType;
	}

	public String getResourceUrl() {
		return ResourceUrl;
	}

	public String getSmallPicUrl() {
		return SmallPicUrl;
	}

	public void setSmallPicUrl(String SmallPicUrl) {
		this.SmallPicUrl = SmallPicUrl;
	}

	public String getSourceForm() {
		return SourceForm;
	}

	public void setSourceForm(String SourceForm) {
		this.SourceForm = SourceForm;
	}

	public String getSummary() {
		return Summary;
	}

	public void setSummary(String Summary) {
		this.Summary = Summary;
	}

	public String getThemeID() {
		return ThemeID;
	}

	public String getThemeName() {
		return ThemeName;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String Title) {
		this.Title = Title;
	}

	public String getUpdateTime() {
		return UpdateTime;
	}
}
