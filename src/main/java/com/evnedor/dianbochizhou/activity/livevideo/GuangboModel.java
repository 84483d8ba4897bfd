/*
 * Holds one program entry as ten string fields filled through setters; only the program name and
 * play time can be read back, so the other fields are written but never returned by this class.
 */
package com.evnedor.dianbochizhou.activity.livevideo;

public class GuangboModel {

	/**
	 * Values are stored exactly as given, with no parsing, trimming or null checks, so getPlayTime
	 * returns whatever string setPlayTime received.
	 */
	private String ID;
	private String CreateTime;
	private String ProgramName;
	private String Week;
	private String PlayTime;
	private String EndTime;
	private String LChID;
	private String Status;
	private String ReMark;
	private String Url;

	public void setID(String ID) {
		this.ID = ID;
	}

	public void setCreateTime(String CreateTime) {
		this.CreateTime = CreateTime;
	}

	public String getProgramName() {
		return ProgramName;
	}

	public void setProgramName(String ProgramName) {
		this.ProgramName = ProgramName;
	}

	public void setWeek(String Week) {
		this.Week = Week;
	}

	public String getPlayTime() {
		return PlayTime;
	}

	public void setPlayTime(String PlayTime) {
		this.PlayTime = PlayTime;
	}

	public void setEndTime(String EndTime) {
		this.EndTime = EndTime;
	}

	public void setLChID(String LChID) {
		this.LChID = LChID;
	}

	public void setStatus(String Status) {
		this.Status = Status;
	}

	public void setReMark(String ReMark) {
		this.ReMark = ReMark;
	}

	public void setUrl(String Url) {
		this.Url = Url;
	}
}
