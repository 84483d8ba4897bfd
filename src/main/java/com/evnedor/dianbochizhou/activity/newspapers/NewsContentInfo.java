/*
 * Holds one article from the newspaper detail response, with read-only getters over ten string
 * fields. Nothing in the class sets them, and every value, including CommentNum, is kept as a
 * string.
 */
package com.evnedor.dianbochizhou.activity.newspapers;

/**
 * 报纸新闻内容：报纸详情请求返回的一篇文章
 */
public class NewsContentInfo {

	private String ID;
	private String NewsGUID;
	private String Title;
	private String Summary;
	private String NewsContent;
	private String SourceForm;
	private String SmallPicUrl;
	private String CreateTime;
	private String CommentNum;
	private String ResourceType;

	public String getID() {
		return ID;
	}

	public String getNewsGUID() {
		return NewsGUID;
	}

	public String getTitle() {
		return Title;
	}

	public String getSummary() {
		return Summary;
	}

	public String getNewsContent() {
		return NewsContent;
	}

	public String getSourceForm() {
		return SourceForm;
	}

	public String getSmallPicUrl() {
		return SmallPicUrl;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public String getCommentNum() {
		return CommentNum;
	}

	public String getResourceType() {
		return ResourceType;
	}
}
