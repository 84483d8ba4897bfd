/*
 * Adds the version-update request: id 207, a message string, and a URL that hard-codes StID,
 * VersionType and sign.
 */
package com.evnedor.dianbochizhou.base;

/**
 * 常量接口
 * 
 * 
 */
public interface AppUploadAPI extends API{
	
	/** 版本更新的数据信息 */
	public final static String API_UPDATE_VERSION_URL = COMMON_URL + "Interface/VersionsAPI.ashx?action=GetVersion&StID=1&VersionType=Android&sign=1";
	public final static int UPDATE_VERSION__API = 207;
	public final static String UPDATE_VERSION_MESSAGE = "com.evnedor.dianbochizhou.update.version.message";


}
