package com.evnedor.dianbochizhou.db.dianbo;

/**
 * A video-on-demand comment, as its adapter shows it: who wrote it, when, the text and the number
 * of likes. ID is the comment's id, which a reply sends as LCID.
 */
public class CommentModel {
	private String ID;
	private String UserName;
	private String CommentContent;
	private String CreateTime;
	private String GoodPoint;

	public String getID() {
		return ID;
	}

	public String getUserName() {
		return UserName;
	}

	public String getCommentContent() {
		return CommentContent;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public String getGoodPoint() {
		return GoodPoint;
	}
}
