/*
 * Twenty-three public text columns keyed by ID, read and written directly with no accessors or
 * checks.
 */
package com.evnedor.dianbochizhou.db.news;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One news item of a reading-record group. Gson fills it, so the field names are the JSON keys.
 */
@DatabaseTable(tableName = "GoupItem")
public class GoupItem {

	/**
	 * Primary key: one news ID appearing in several day groups maps to one row, and createOrUpdate
	 * keeps only the copy saved last.
	 */
	@DatabaseField(id = true)
	public String ID;
	@DatabaseField
	public String ResourceGUID;
	@DatabaseField
	public String Title;
	@DatabaseField
	public String Summary;
	@DatabaseField
	public String SourceForm;
	@DatabaseField
	public String CreateTime;
	@DatabaseField
	public String UpdateTime;
	@DatabaseField
	public String AuditTime;
	@DatabaseField
	public String IsComment;
	@DatabaseField
	public String IsCommentNoName;
	@DatabaseField
	public String ResourceType;
	@DatabaseField
	public String ResourceFlag;
	@DatabaseField
	public String ResourceUrl;
	@DatabaseField
	public String Comments;
	@DatabaseField
	public String ResourceCSS;
	@DatabaseField
	public String UploadPicNames;
	@DatabaseField
	public String SmallPicUrl;
	@DatabaseField
	public String ChID;
	/**
	 * Text, so SQL ordering puts "10" before "9".
	 */
	@DatabaseField
	public String ShowOrder;
	@DatabaseField
	public String Longitude;
	@DatabaseField
	public String Latitude;
	/**
	 * Text count; Integer.parseInt throws NumberFormatException on null or an empty string.
	 */
	@DatabaseField
	public String ReadNo;
	@DatabaseField
	public String RPID;
}
