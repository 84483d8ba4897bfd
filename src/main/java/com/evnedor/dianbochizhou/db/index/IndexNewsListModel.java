/*
 * Keeps one channel feed item as text columns keyed by ID, each with a plain getter and setter,
 * plus an in-memory Photos array. Its columns are a subset of the front-page row's article fields
 * with ChannelLogo and RPNum added; it has no event or programme columns, and Gson by default
 * skips JSON keys that match no field, so such keys in an item are dropped on parsing.
 */
package com.evnedor.dianbochizhou.db.index;

import com.evnedor.dianbochizhou.db.news.NewsPhotoModel;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Per-channel news row. Gson fills it from the feed's JSON, so the field names are the JSON keys.
 * Photos is built from UploadPicNames and is not a column.
 */
@DatabaseTable(tableName = "IndexNewsListModel")
public class IndexNewsListModel {

	@DatabaseField
	private String SmallPicUrl;
	@DatabaseField
	private String AuditTime;
	@DatabaseField
	private String BandChID;
	@DatabaseField
	private String ChID;
	/**
	 * Text time: string order in SQL equals time order only if every value has the same
	 * fixed-width layout.
	 */
	@DatabaseField
	private String CreateTime;
	/**
	 * Primary key: createOrUpdate on an existing ID replaces the stored row, and create with it
	 * throws SQLException, so each item is stored once however often it is saved.
	 */
	@DatabaseField(id = true)
	private String ID;
	@DatabaseField
	private String IsComment;
	/**
	 * Latitude and Longitude are text; Double.parseDouble gives 30.6 from "30.6" but fails on null
	 * or an empty string.
	 */
	@DatabaseField
	private String Latitude;
	@DatabaseField
	private String Longitude;
	@DatabaseField
	private String ReadNo;
	@DatabaseField
	private String ResourceGUID;
	@DatabaseField
	private String ResourceType;
	@DatabaseField
	private String ResourceFlag;
	@DatabaseField
	private String ResourceUrl;
	/**
	 * Compared as text in SQL, so "10" sorts before "9"; Integer.parseInt gives numeric order but
	 * throws NumberFormatException on null or empty input.
	 */
	@DatabaseField
	private String ShowOrder;
	@DatabaseField
	private String SourceForm;
	@DatabaseField
	private String Summary;
	@DatabaseField
	private String Title;
	@DatabaseField
	private String UpdateTime;
	@DatabaseField
	private String UploadPicNames;
	@DatabaseField
	private String CommentNum;
	@DatabaseField
	private String RPID;
	@DatabaseField
	private String ChannelLogo;
	@DatabaseField
	private String RPNum;
	/**
	 * Only in memory: rows loaded by ORMLite come back with Photos null, and setting
	 * UploadPicNames does not refresh it.
	 */
	private NewsPhotoModel[] Photos;

	public String getSmallPicUrl() {
		return SmallPicUrl;
	}

	public void setSmallPicUrl(String SmallPicUrl) {
		this.SmallPicUrl = SmallPicUrl;
	}

	public String getAuditTime() {
		return AuditTime;
	}

	public void setAuditTime(String AuditTime) {
		this.AuditTime = AuditTime;
	}

	public String getBandChID() {
		return BandChID;
	}

	public void setBandChID(String BandChID) {
		this.BandChID = BandChID;
	}

	public String getChID() {
		return ChID;
	}

	public void setChID(String ChID) {
		this.ChID = ChID;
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

	public String getIsComment() {
		return IsComment;
	}

	public void setIsComment(String IsComment) {
		this.IsComment = IsComment;
	}

	public String getLatitude() {
		return Latitude;
	}

	public void setLatitude(String Latitude) {
		this.Latitude = Latitude;
	}

	public String getLongitude() {
		return Longitude;
	}

	public void setLongitude(String Longitude) {
		this.Longitude = Longitude;
	}

	public String getReadNo() {
		return ReadNo;
	}

	public void setReadNo(String ReadNo) {
		this.ReadNo = ReadNo;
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

	public String getResourceFlag() {
		return ResourceFlag;
	}

	public void setResourceFlag(String ResourceFlag) {
		this.ResourceFlag = ResourceFlag;
	}

	public String getResourceUrl() {
		return ResourceUrl;
	}

	public void setResourceUrl(String ResourceUrl) {
		this.ResourceUrl = ResourceUrl;
	}

	public String getShowOrder() {
		return ShowOrder;
	}

	public void setShowOrder(String ShowOrder) {
		this.ShowOrder = ShowOrder;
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

	public String getTitle() {
		return Title;
	}

	public void setTitle(String Title) {
		this.Title = Title;
	}

	public String getUpdateTime() {
		return UpdateTime;
	}

	public void setUpdateTime(String UpdateTime) {
		this.UpdateTime = UpdateTime;
	}

	public String getUploadPicNames() {
		return UploadPicNames;
	}

	public void setUploadPicNames(String UploadPicNames) {
		this.UploadPicNames = UploadPicNames;
	}

	public String getCommentNum() {
		return CommentNum;
	}

	public void setCommentNum(String CommentNum) {
		this.CommentNum = CommentNum;
	}

	public String getRPID() {
		return RPID;
	}

	public void setRPID(String RPID) {
		this.RPID = RPID;
	}

	public String getChannelLogo() {
		return ChannelLogo;
	}

	public void setChannelLogo(String ChannelLogo) {
		this.ChannelLogo = ChannelLogo;
	}

	public String getRPNum() {
		return RPNum;
	}

	public void setRPNum(String RPNum) {
		this.RPNum = RPNum;
	}

	/**
	 * Stores the given array reference, not a copy.
	 */
	public void setPhotos(NewsPhotoModel[] Photos) {
		this.Photos = Photos;
	}
}
