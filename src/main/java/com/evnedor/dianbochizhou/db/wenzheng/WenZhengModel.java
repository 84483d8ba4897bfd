/*
 * ORMLite row for table WenZhengModel holding one question's title, content, reply, reply
 * department, counts and picture and video URLs, all as read-only text. Implementing Comparable
 * lets Collections.sort order a list of these by CreateTime alone.
 */
package com.evnedor.dianbochizhou.db.wenzheng;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "WenZhengModel")
public class WenZhengModel implements Comparable<WenZhengModel> {

	@DatabaseField
	private String CommentCount;
	/**
	 * compareTo orders by this text, so its format must sort as a string in time order; a null
	 * value throws during a sort.
	 */
	@DatabaseField
	private String CreateTime;
	@DatabaseField
	private String ID;
	@DatabaseField
	private String IsReply;
	@DatabaseField
	private String PicCount;
	@DatabaseField
	private String PicSmallUrl;
	@DatabaseField
	private String PoliticsContent;
	@DatabaseField
	private String PoliticsTitle;
	@DatabaseField
	private String PoliticsTypeCombine;
	@DatabaseField
	private String Reply;
	@DatabaseField
	private String ReplyDepartment;
	@DatabaseField
	private String VideoCount;
	@DatabaseField
	private String VideoImageUrl;
	@DatabaseField
	private String VideoUrl;

	public String getCommentCount() {
		return CommentCount;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public String getID() {
		return ID;
	}

	public String getIsReply() {
		return IsReply;
	}

	public String getPicCount() {
		return PicCount;
	}

	public String getPicSmallUrl() {
		return PicSmallUrl;
	}

	public String getPoliticsContent() {
		return PoliticsContent;
	}

	public String getPoliticsTitle() {
		return PoliticsTitle;
	}

	public String getPoliticsTypeCombine() {
		return PoliticsTypeCombine;
	}

	public String getReply() {
		return Reply;
	}

	public String getReplyDepartment() {
		return ReplyDepartment;
	}

	public String getVideoCount() {
		return VideoCount;
	}

	public String getVideoImageUrl() {
		return VideoImageUrl;
	}

	public String getVideoUrl() {
		return VideoUrl;
	}

	/**
	 * Natural order: newest first by CreateTime ("yyyy-MM-dd HH:mm:ss", which sorts as text).
	 */
	@Override
	public int compareTo(WenZhengModel another) {
		// Reverses the usual string order by comparing the argument's time against this one's. If
		// another's time is greater as text, the result is positive and this object sorts after
		// it. Equal times give 0, so Collections.sort keeps such items in their original order.
		return another.CreateTime.compareTo(CreateTime);
	}
}
