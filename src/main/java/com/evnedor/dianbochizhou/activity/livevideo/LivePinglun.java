/*
 * Maps one comment row to the ORMLite table "LivePinglun", with every persisted column kept as a
 * String. It is Serializable, so it can travel in an Intent or Bundle.
 */
package com.evnedor.dianbochizhou.activity.livevideo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.List;

@DatabaseTable(tableName = "LivePinglun")
public class LivePinglun implements Serializable {

	private static final long serialVersionUID = 6307766398564496549L;

	@DatabaseField
	public String ID;
	@DatabaseField
	public String CreateTime;
	@DatabaseField
	public String CommentTime;
	@DatabaseField
	public String UserName;
	@DatabaseField
	public String UserIcon;
	@DatabaseField
	public String CommentContent;
	@DatabaseField
	public String UserNickName;
	@DatabaseField
	public String GetGoodPoint;
	@DatabaseField
	public String UserGUID;
	@DatabaseField
	public String UserIP;
	
	public List<PingLunBean> SubCommentList;
	

}
