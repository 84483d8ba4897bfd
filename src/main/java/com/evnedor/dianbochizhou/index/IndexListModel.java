/*
 * Maps one home-list entry to a single ORMLite table row, with every value, including counts,
 * prices and times, held as a String. Each field name is also its JSON key and, by ORMLite's
 * default, its column name, so renaming a field both stops Gson filling it and makes it miss the
 * existing column. The class declares no constructor, which leaves the implicit no-argument one
 * that Gson and ORMLite use to build instances.
 */
package com.evnedor.dianbochizhou.index;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Home list row. Gson fills it from the "IndexList" JSON, so the field names are the JSON keys.
 */
@DatabaseTable(tableName = "IndexListModel")
public class IndexListModel {

	/**
	 * Primary key of the table: two entries with the same ID are one row, so storing a second one
	 * must update the first rather than sit beside it.
	 */
	@DatabaseField(id = true)
	private String ID;
	/**
	 * Kept as text, so any ordering or comparison of times on this column, in a query or in Java,
	 * compares strings, not dates.
	 */
	@DatabaseField
	private String CreateTime;
	@DatabaseField
	private String AppIndexTitle;
	@DatabaseField
	private String AppIndexSummary;
	@DatabaseField
	private String ModuleID;
	/**
	 * Stored as the raw text received, with no check that it is one of a known set of values.
	 */
	@DatabaseField
	private String CSSType;
	@DatabaseField
	private String LinkTo;
	@DatabaseField
	private String LinkToUrl;
	/**
	 * Like every URL field here, stored verbatim with no check that it is non-empty or a
	 * well-formed address.
	 */
	@DatabaseField
	private String BannerPicUrl;
	@DatabaseField
	private String SmallPicUrl;
	@DatabaseField
	private String Pictures;
	@DatabaseField
	private String RPNum;
	@DatabaseField
	private String RPID;
	@DatabaseField
	private String PicUrlNative;
	@DatabaseField
	private String NewsChID;
	@DatabaseField
	private String ResourceGUID;
	@DatabaseField
	private String ResourceType;
	@DatabaseField
	private String ResourceFlag;
	@DatabaseField
	private String ResourceUrl;
	/**
	 * A count held as text: it can be shown as received but must be parsed before any arithmetic,
	 * and a null or non-numeric value fails that parse.
	 */
	@DatabaseField
	private String NewsCommentNum;
	@DatabaseField
	private String GoodsChID;
	@DatabaseField
	private String GoodsID;
	/**
	 * Price kept as text, like SellPrice below; compare or subtract the two only after parsing
	 * both, since string order differs from numeric order, e.g. "9.9" sorts after "10".
	 */
	@DatabaseField
	private String GoodsFakePrice;
	@DatabaseField
	private String SellPrice;
	@DatabaseField
	private String MediaChGUID;
	@DatabaseField
	private String MediaGUID;
	@DatabaseField
	private String ActiveID;
	@DatabaseField
	private String ActiveUrl;
	@DatabaseField
	private String RevelationID;
	/**
	 * Another count stored as text, with the same parsing rule as NewsCommentNum.
	 */
	@DatabaseField
	private String RevelationCommentCount;
	@DatabaseField
	private String UserName;
	@DatabaseField
	private String UserNickName;
	@DatabaseField
	private String RevelationContent;
	@DatabaseField
	private String UserIcon;
	@DatabaseField
	private String VideoUrl;
	@DatabaseField
	private String VideoImageUrl;
	@DatabaseField
	private String PicUrl;

	/**
	 * All accessors are bare pass-throughs with no null check, trimming or copying, so a key
	 * absent from the JSON, or a null column, reads back here as null.
	 */
	public String getID() {
		return ID;
	}

	public void setID(String ID) {
		this.ID = ID;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String CreateTime) {
		this.CreateTime = CreateTime;
	}

	public String getAppIndexTitle() {
		return AppIndexTitle;
	}

	public void setAppIndexTitle(String AppIndexTitle) {
		this.AppIndexTitle = AppIndexTitle;
	}

	public String getAppIndexSummary() {
		return AppIndexSummary;
	}

	public void setAppIndexSummary(String AppIndexSummary) {
		this.AppIndexSummary = AppIndexSummary;
	}

	public String getModuleID() {
		return ModuleID;
	}

	public void setModuleID(String ModuleID) {
		this.ModuleID = ModuleID;
	}

	public String getCSSType() {
		return CSSType;
	}

	public void setCSSType(String CSSType) {
		this.CSSType = CSSType;
	}

	public String getLinkTo() {
		return LinkTo;
	}

	public void setLinkTo(String LinkTo) {
		this.LinkTo = LinkTo;
	}

	public String getLinkToUrl() {
		return LinkToUrl;
	}

	public void setLinkToUrl(String LinkToUrl) {
		this.LinkToUrl = LinkToUrl;
	}

	public String getBannerPicUrl() {
		return BannerPicUrl;
	}

	public void setBannerPicUrl(String BannerPicUrl) {
		this.BannerPicUrl = BannerPicUrl;
	}

	public String getSmallPicUrl() {
		return SmallPicUrl;
	}

	public void setSmallPicUrl(String SmallPicUrl) {
		this.SmallPicUrl = SmallPicUrl;
	}

	public String getPictures() {
		return Pictures;
	}

	public void setPictures(String Pictures) {
		this.Pictures = Pictures;
	}

	public String getRPNum() {
		return RPNum;
	}

	public void setRPNum(String RPNum) {
		this.RPNum = RPNum;
	}

	public String getRPID() {
		return RPID;
	}

	public void setRPID(String RPID) {
		this.RPID = RPID;
	}

	public String getPicUrlNative() {
		return PicUrlNative;
	}

	public void setPicUrlNative(String PicUrlNative) {
		this.PicUrlNative = PicUrlNative;
	}

	public String getNewsChID() {
		return NewsChID;
	}

	public void setNewsChID(String NewsChID) {
		this.NewsChID = NewsChID;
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

	public String getNewsCommentNum() {
		return NewsCommentNum;
	}

	public void setNewsCommentNum(String NewsCommentNum) {
		this.NewsCommentNum = NewsCommentNum;
	}

	public String getGoodsChID() {
		return GoodsChID;
	}

	public void setGoodsChID(String GoodsChID) {
		this.GoodsChID = GoodsChID;
	}

	public String getGoodsID() {
		return GoodsID;
	}

	public void setGoodsID(String GoodsID) {
		this.GoodsID = GoodsID;
	}

	public String getGoodsFakePrice() {
		return GoodsFakePrice;
	}

	public void setGoodsFakePrice(String GoodsFakePrice) {
		this.GoodsFakePrice = GoodsFakePrice;
	}

	public String getSellPrice() {
		return SellPrice;
	}

	public void setSellPrice(String SellPrice) {
		this.SellPrice = SellPrice;
	}

	public String getMediaChGUID() {
		return MediaChGUID;
	}

	public void setMediaChGUID(String MediaChGUID) {
		this.MediaChGUID = MediaChGUID;
	}

	public String getMediaGUID() {
		return MediaGUID;
	}

	public void setMediaGUID(String MediaGUID) {
		this.MediaGUID = MediaGUID;
	}

	public String getActiveID() {
		return ActiveID;
	}

	public void setActiveID(String ActiveID) {
		this.ActiveID = ActiveID;
	}

	public String getActiveUrl() {
		return ActiveUrl;
	}

	public void setActiveUrl(String ActiveUrl) {
		this.ActiveUrl = ActiveUrl;
	}

	public String getRevelationID() {
		return RevelationID;
	}

	public void setRevelationID(String RevelationID) {
		this.RevelationID = RevelationID;
	}

	public String getRevelationCommentCount() {
		return RevelationCommentCount;
	}

	public void setRevelationCommentCount(String RevelationCommentCount) {
		this.RevelationCommentCount = RevelationCommentCount;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String UserName) {
		this.UserName = UserName;
	}

	public String getUserNickName() {
		return UserNickName;
	}

	public void setUserNickName(String UserNickName) {
		this.UserNickName = UserNickName;
	}

	public String getRevelationContent() {
		return RevelationContent;
	}

	public void setRevelationContent(String RevelationContent) {
		this.RevelationContent = RevelationContent;
	}

	public String getUserIcon() {
		return UserIcon;
	}

	public void setUserIcon(String UserIcon) {
		this.UserIcon = UserIcon;
	}

	public String getVideoUrl() {
		return VideoUrl;
	}

	public void setVideoUrl(String VideoUrl) {
		this.VideoUrl = VideoUrl;
	}

	public String getVideoImageUrl() {
		return VideoImageUrl;
	}

	public void setVideoImageUrl(String VideoImageUrl) {
		this.VideoImageUrl = VideoImageUrl;
	}

	public String getPicUrl() {
		return PicUrl;
	}

	public void setPicUrl(String PicUrl) {
		this.PicUrl = PicUrl;
	}
}
