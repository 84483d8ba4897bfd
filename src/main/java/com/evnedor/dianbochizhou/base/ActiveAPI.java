/*
 * Adds the activity-list request's id, message string and URL, built on COMMON_URL from API.
 */
package com.evnedor.dianbochizhou.base;

/**
 * 常量接口
 * 
 * 
 */
public interface ActiveAPI extends API{


	/**
	 * 活动列表加载
	 */
	String ACTIVE_LIST_MESSAGE = "com.evnedor.dianbochizhou.active.list.message";
	String ACTIVE_LIST_URL = COMMON_URL + "Interface/ActiveAPI.ashx?action=GetActiveListShangla";
	int ACTIVE_LIST_API = 100;


}
