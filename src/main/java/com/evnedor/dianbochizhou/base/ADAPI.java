/*
 * Gathers the ad feature's constants: three requests each have an int id, a dotted message string
 * and a URL, while AD_GET_ERROR has only an id.
 */
package com.evnedor.dianbochizhou.base;

/**
 * 常量接口
 * 
 * 
 */
public interface ADAPI extends API{





	/**
	 * 广告列表
	 */
	int AD_LIST_API = 1000;
	String AD_LIST_MESSAGE = "com.evnedor.dianbochizhou.ad.list.message";
	/**
	 * These URLs are full literals, not built from COMMON_URL, so changing the host in API leaves
	 * every ad URL here as it is.
	 */
	String AD_LIST_API_URL = "http://app.example:8081/interface/ADsAPI.ashx?action=ListAd";
	
	/**
	 * 今日更新
	 */
	int AD_COMPARE_API = 1001;
	String AD_COMPARE_MESSAGE = "com.evnedor.dianbochizhou.ad.compare.message";
	String AD_COMPARE_API_URL = "http://app.example:8081/interface/CompareAPI.ashx?action=CompareData";
	
	
	/**
	 * 广告点击率统计
	 */
	int AD_CLICK_COUNT_API = 1002;
	String AD_CLICK_COUNT_MESSAGE = "com.evnedor.dianbochizhou.ad.click.message";
	String AD_CLICK_COUNT_URL = "http://app.example:8081/interface/StatisticsAPI.ashx?action=InsertADStatistics";
	
	/**
	 * 广告获取失败
	 */
	int AD_GET_ERROR = 1003;

	


}
