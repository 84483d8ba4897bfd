/*
 * Describes one row of the ORMLite table WenZhengPoliticsAreaModel: a post with its title,
 * content, area, author, media links, reply, audit and display-order data. Every field is a
 * String, including counts, yes/no flags and times such as VideoCount, IsReply and CreateTime, so
 * any numeric or date use needs parsing by the reader.
 */
package com.evnedor.dianbochizhou.db.wenzheng;

import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "WenZhengPoliticsAreaModel")
public class WenZhengPoliticsAreaModel {
	private String ID;
	private String StID;
	private String PoliticsTitle;
	private String PoliticsContent;

	private String PoliticsType;
	private String PoliticsTypeCombine;
	private String IsReply;
	private String IsComment;
	private String IsPublic;

	private String PoliticsAreaCode;
	private String PoliticsAreaName;
	private String UserGUID;
	private String UserPhone;
	private String UserRealName;
	private String VideoCount;
	private String VideoUrl;
	private String VideoImageUrl;
	private String PicUrl;
	private String PicMidUrl;
	private String PicSmallUrl;
	private String PicCount;
	private String Reply;
	private String ReplyTime;
	private String ReplyDepartment;
	private String Progress;
	private String CommentCount;
	private String IsNoName;
	private String Status;
	private String CreateTime;
	private String AuditTime;
	private String AuditAdminID;
	private String UploadType;
	private String ShowOrder;
	private String ReadNo;
	private String ReMark;

	/**
	 * Public with an empty body, so finalization does nothing for this class and super.finalize is
	 * not called.
	 */
	@Override
	public void finalize() throws Throwable {

	}
}
