/*
 * Holds one front-page feed item as a single wide row of text columns that mixes article, event
 * and programme data, with ID as primary key. Each persisted field has a plain getter and setter
 * that neither converts nor checks the value, so counts, times, flags and coordinates stay exactly
 * as the feed sent them, and any numeric use needs parsing by the caller. ORMLite names each
 * column after its field, so renaming a field changes the JSON key Gson reads and the table schema
 * at once. Photos is the only field kept outside the table.
 */
package com.evnedor.dianbochizhou.db.index;

import com.evnedor.dianbochizhou.db.news.NewsPhotoModel;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Front-page news row. Gson fills it from the feed's JSON, so the field names are the JSON keys.
 * Photos is built from UploadPicNames and is not a column.
 */
@DatabaseTable(tableName = "CJIndexNewsListModel")
public class CJIndexNewsListModel {

	/**
	 * A key missing from the JSON leaves its field null, and ORMLite stores that as NULL; this
	 * holds for every column below, so any getter here may return null.
	 */
	@DatabaseField
	private String Title;
	@DatabaseField
	private String Summary;
	@DatabaseField
	private String SmallPicUrl;
	/**
	 * Setting UploadPicNames leaves Photos untouched; the two agree only when the caller also
	 * calls setPhotos.
	 */
	@DatabaseField
	private String UploadPicNames;
	/**
	 * Held as text; arithmetic on it needs Integer.parseInt, which throws NumberFormatException
	 * for null or an empty string.
	 */
	@DatabaseField
	private String NewsGetGoodPoint;
	@DatabaseField
	private String FakeReadNo;
	/**
	 * Times are text too, so an SQL ORDER BY on CreateTime, UpdateTime or AuditTime compares
	 * characters; that matches time order only when every value uses the same fixed-width layout
	 * with the largest unit first.
	 */
	@DatabaseField
	private String CreateTime;
	@DatabaseField
	private String ResourceFlag;
	/**
	 * Primary key: ORMLite's createOrUpdate with an ID already stored overwrites that row, while
	 * create with it fails with an SQLException, so saving the same item twice leaves one row.
	 */
	@DatabaseField(id = true)
	private String ID;
	@DatabaseField
	private String ChannelName;
	@DatabaseField
	private String ThemeName;
	@DatabaseField
	private String ResourceGUID;
	@DatabaseField
	private String ResourceCSS;
	@DatabaseField
	private String SourceForm;
	@DatabaseField
	private String UpdateTime;
	@DatabaseField
	private String AuditTime;
	@DatabaseField
	private String IsComment;
	@DatabaseField
	private String IsCommentNoName;
	@DatabaseField
	private String ResourceType;
	@DatabaseField
	private String ResourceUrl;
	@DatabaseField
	private String Comments;
	@DatabaseField
	private String ThemeID;
	@DatabaseField
	private String ChID;
	/**
	 * Sorting on this text column is lexical: the values "2", "9" and "10" come back as "10", "2",
	 * "9"; parse to int first when numeric order is needed.
	 */
	@DatabaseField
	private String ShowOrder;
	/**
	 * Text count: "12" becomes 13 through Integer.parseInt plus one, and goes back in as
	 * setCommentNum("13"), since the column has no number type.
	 */
	@DatabaseField
	private String CommentNum;
	/**
	 * Longitude and Latitude stay text; Double.parseDouble turns "117.5" into 117.5 but throws
	 * NullPointerException on null and NumberFormatException on an empty string.
	 */
	@DatabaseField
	private String Longitude;
	@DatabaseField
	private String Latitude;
	@DatabaseField
	private String ReadNo;
	@DatabaseField
	private String RPID;
	@DatabaseField
	private String AudioUrl;
	@DatabaseField
	private String AudioLength;
	@DatabaseField
	private String BandChID;
	/**
	 * The Event-prefixed columns from here to EventNewsLiveEventGUID, plus EventSurmmy and
	 * EventContentLogo below, share the row with the article fields; an item whose JSON omits them
	 * keeps them null.
	 */
	@DatabaseField
	private String EventID;
	@DatabaseField
	private String EventCreateTime;
	@DatabaseField
	private String EventName;
	@DatabaseField
	private String EventLogo;
	@DatabaseField
	private String EventIsPublic;
	@DatabaseField
	private String EventStID;
	@DatabaseField
	private String EventIsTop;
	@DatabaseField
	private String EventIsRec;
	@DatabaseField
	private String EventShowOrder;
	@DatabaseField
	private String EventStatus;
	@DatabaseField
	private String EventDelStatus;
	@DatabaseField
	private String EventJoinNum;
	@DatabaseField
	private String EventReMark;
	@DatabaseField
	private String EventNewsLiveEventGUID;
	@DatabaseField
	private String IndexType;
	@DatabaseField
	private String IsRec;
	/**
	 * Gson's default naming matches JSON keys to field names exactly, so this spelling has to stay
	 * as it is for the value to arrive; a rename would also give the column a new name.
	 */
	@DatabaseField
	private String EventSurmmy;
	@DatabaseField
	private String EventContentLogo;
	/**
	 * A String column whose name only coincides with java.lang.Void; getVoid and setVoid handle it
	 * like any other text field.
	 */
	@DatabaseField
	private String Void;
	/**
	 * ProgramGUID through VODType share the names ProgramName and VODType with the VOD channel
	 * tables; here they are extra columns beside the article fields and stay null when the JSON
	 * lacks them.
	 */
	@DatabaseField
	private String ProgramGUID;
	@DatabaseField
	private String VoidCreate;
	@DatabaseField
	private String ProgramLogo;
	@DatabaseField
	private String ProgramName;
	@DatabaseField
	private String VODChID;
	@DatabaseField
	private String VODType;
	private NewsPhotoModel[] Photos;

	public String getTitle() {
		return Title;
	}

	public void setTitle(String Title) {
		this.Title = Title;
	}

	public String getSummary() {
		return Summary;
	}

	public void setSummary(String Summary) {
		this.Summary = Summary;
	}

	public String getSmallPicUrl() {
		return SmallPicUrl;
	}

	public void setSmallPicUrl(String SmallPicUrl) {
		this.SmallPicUrl = SmallPicUrl;
	}

	public String getUploadPicNames() {
		return UploadPicNames;
	}

	public void setUploadPicNames(String UploadPicNames) {
		this.UploadPicNames = UploadPicNames;
	}

	public String getNewsGetGoodPoint() {
		return NewsGetGoodPoint;
	}

	public void setNewsGetGoodPoint(String NewsGetGoodPoint) {
		this.NewsGetGoodPoint = NewsGetGoodPoint;
	}

	public String getFakeReadNo() {
		return FakeReadNo;
	}

	public void setFakeReadNo(String FakeReadNo) {
		this.FakeReadNo = FakeReadNo;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String CreateTime) {
		this.CreateTime = CreateTime;
	}

	public String getResourceFlag() {
		return ResourceFlag;
	}

	public void setResourceFlag(String ResourceFlag) {
		this.ResourceFlag = ResourceFlag;
	}

	public String getID() {
		return ID;
	}

	public void setID(String ID) {
		this.ID = ID;
	}

	public String getChannelName() {
		return ChannelName;
	}

	public void setChannelName(String ChannelName) {
		this.ChannelName = ChannelName;
	}

	public String getThemeName() {
		return ThemeName;
	}

	public void setThemeName(String ThemeName) {
		this.ThemeName = ThemeName;
	}

	public String getResourceGUID() {
		return ResourceGUID;
	}

	public void setResourceGUID(String ResourceGUID) {
		this.ResourceGUID = ResourceGUID;
	}

	public String getResourceCSS() {
		return ResourceCSS;
	}

	public void setResourceCSS(String ResourceCSS) {
		this.ResourceCSS = ResourceCSS;
	}

	public String getSourceForm() {
		return SourceForm;
	}

	public void setSourceForm(String SourceForm) {
		this.SourceForm = SourceForm;
	}

	public String getUpdateTime() {
		return UpdateTime;
	}

	public void setUpdateTime(String UpdateTime) {
		this.UpdateTime = UpdateTime;
	}

	public String getAuditTime() {
		return AuditTime;
	}

	public void setAuditTime(String AuditTime) {
		this.AuditTime = AuditTime;
	}

	public String getIsComment() {
		return IsComment;
	}

	public void setIsComment(String IsComment) {
		this.IsComment = IsComment;
	}

	public String getIsCommentNoName() {
		return IsCommentNoName;
	}

	public void setIsCommentNoName(String IsCommentNoName) {
		this.IsCommentNoName = IsCommentNoName;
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

	public void setResourceUrl(String ResourceUrl) {
		this.ResourceUrl = ResourceUrl;
	}

	public String getComments() {
		return Comments;
	}

	public void setComments(String Comments) {
		this.Comments = Comments;
	}

	public String getThemeID() {
		return ThemeID;
	}

	public void setThemeID(String ThemeID) {
		this.ThemeID = ThemeID;
	}

	public String getChID() {
		return ChID;
	}

	public void setChID(String ChID) {
		this.ChID = ChID;
	}

	public String getShowOrder() {
		return ShowOrder;
	}

	public void setShowOrder(String ShowOrder) {
		this.ShowOrder = ShowOrder;
	}

	public String getCommentNum() {
		return CommentNum;
	}

	public void setCommentNum(String CommentNum) {
		this.CommentNum = CommentNum;
	}

	public String getLongitude() {
		return Longitude;
	}

	public void setLongitude(String Longitude) {
		this.Longitude = Longitude;
	}

	public String getLatitude() {
		return Latitude;
	}

	public void setLatitude(String Latitude) {
		this.Latitude = Latitude;
	}

	public String getReadNo() {
		return ReadNo;
	}

	public void setReadNo(String ReadNo) {
		this.ReadNo = ReadNo;
	}

	public String getRPID() {
		return RPID;
	}

	public void setRPID(String RPID) {
		this.RPID = RPID;
	}

	public String getAudioUrl() {
		return AudioUrl;
	}

	public void setAudioUrl(String AudioUrl) {
		this.AudioUrl = AudioUrl;
	}

	public String getAudioLength() {
		return AudioLength;
	}

	public void setAudioLength(String AudioLength) {
		this.AudioLength = AudioLength;
	}

	public String getBandChID() {
		return BandChID;
	}

	public void setBandChID(String BandChID) {
		this.BandChID = BandChID;
	}

	public String getEventID() {
		return EventID;
	}

	public void setEventID(String EventID) {
		this.EventID = EventID;
	}

	public String getEventCreateTime() {
		return EventCreateTime;
	}

	public void setEventCreateTime(String EventCreateTime) {
		this.EventCreateTime = EventCreateTime;
	}

	public String getEventName() {
		return EventName;
	}

	public void setEventName(String EventName) {
		this.EventName = EventName;
	}

	public String getEventLogo() {
		return EventLogo;
	}

	public void setEventLogo(String EventLogo) {
		this.EventLogo = EventLogo;
	}

	public String getEventIsPublic() {
		return EventIsPublic;
	}

	public void setEventIsPublic(String EventIsPublic) {
		this.EventIsPublic = EventIsPublic;
	}

	public String getEventStID() {
		return EventStID;
	}

	public void setEventStID(String EventStID) {
		this.EventStID = EventStID;
	}

	public String getEventIsTop() {
		return EventIsTop;
	}

	public void setEventIsTop(String EventIsTop) {
		this.EventIsTop = EventIsTop;
	}

	public String getEventIsRec() {
		return EventIsRec;
	}

	public void setEventIsRec(String EventIsRec) {
		this.EventIsRec = EventIsRec;
	}

	public String getEventShowOrder() {
		return EventShowOrder;
	}

	public void setEventShowOrder(String EventShowOrder) {
		this.EventShowOrder = EventShowOrder;
	}

	public String getEventStatus() {
		return EventStatus;
	}

	public void setEventStatus(String EventStatus) {
		this.EventStatus = EventStatus;
	}

	public String getEventDelStatus() {
		return EventDelStatus;
	}

	public void setEventDelStatus(String EventDelStatus) {
		this.EventDelStatus = EventDelStatus;
	}

	public String getEventJoinNum() {
		return EventJoinNum;
	}

	public void setEventJoinNum(String EventJoinNum) {
		this.EventJoinNum = EventJoinNum;
	}

	public String getEventReMark() {
		return EventReMark;
	}

	public void setEventReMark(String EventReMark) {
		this.EventReMark = EventReMark;
	}

	public String getEventNewsLiveEventGUID() {
		return EventNewsLiveEventGUID;
	}

	public void setEventNewsLiveEventGUID(String EventNewsLiveEventGUID) {
		this.EventNewsLiveEventGUID = EventNewsLiveEventGUID;
	}

	public String getIndexType() {
		return IndexType;
	}

	public void setIndexType(String IndexType) {
		this.IndexType = IndexType;
	}

	public String getIsRec() {
		return IsRec;
	}

	public void setIsRec(String IsRec) {
		this.IsRec = IsRec;
	}

	public String getEventSurmmy() {
		return EventSurmmy;
	}

	public void setEventSurmmy(String EventSurmmy) {
		this.EventSurmmy = EventSurmmy;
	}

	public String getEventContentLogo() {
		return EventContentLogo;
	}

	public void setEventContentLogo(String EventContentLogo) {
		this.EventContentLogo = EventContentLogo;
	}

	public String getVoid() {
		return Void;
	}

	public void setVoid(String Void) {
		this.Void = Void;
	}

	public String getProgramGUID() {
		return ProgramGUID;
	}

	public void setProgramGUID(String ProgramGUID) {
		this.ProgramGUID = ProgramGUID;
	}

	public String getVoidCreate() {
		return VoidCreate;
	}

	public void setVoidCreate(String VoidCreate) {
		this.VoidCreate = VoidCreate;
	}

	public String getProgramLogo() {
		return ProgramLogo;
	}

	public void setProgramLogo(String ProgramLogo) {
		this.ProgramLogo = ProgramLogo;
	}

	public String getProgramName() {
		return ProgramName;
	}

	public void setProgramName(String ProgramName) {
		this.ProgramName = ProgramName;
	}

	public String getVODChID() {
		return VODChID;
	}

	public void setVODChID(String VODChID) {
		this.VODChID = VODChID;
	}

	public String getVODType() {
		return VODType;
	}

	public void setVODType(String VODType) {
		this.VODType = VODType;
	}

	/**
	 * Keeps the caller's array itself rather than a copy, so later writes to that array show
	 * through this object.
	 */
	public void setPhotos(NewsPhotoModel[] Photos) {
		this.Photos = Photos;
	}
}
