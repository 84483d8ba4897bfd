/*
 * Plain holder for one media item: its type, its URL and an image URL, each with a getter and a
 * setter. Unlike the models around it, it has no ORMLite annotations.
 */
package com.evnedor.dianbochizhou.db.biaoliao;

public class BaoLiaoMedia {

	private String imageurl;
	private String type;
	private String url;

	public String getImageurl() {
		return imageurl;
	}

	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
