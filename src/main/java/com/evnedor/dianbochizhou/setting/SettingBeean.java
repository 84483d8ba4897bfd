/*
 * Holds one user's profile values as public strings, and is Serializable so instances can go
 * through Java serialization.
 */
package com.evnedor.dianbochizhou.setting;

import java.io.Serializable;

public class SettingBeean  implements Serializable{
	
	/**
	 * Fixed id that keeps serialized instances compatible while the fields stay the same.
	 */
	private static final long serialVersionUID = -4463866270680708579L;
	
	public String UserGUID;
	public String UserName;
	public String UserRealName;
	public String UserNickName;
	public String UserIcon;
	public String UserScore;
	public String OrderNum;
	public String CollectNum;
	

}
