/*
 * Constants for the convenience-service list request: its api code, Messenger key and endpoint
 * URL.
 */
package com.evnedor.dianbochizhou.base;

public interface ConvenienceAPI extends API {
	
	/**
	 * 便民服务列表
	 */
	static final int CONVENIENCE_LIST_API = 100;
	
	/**
	 * 传递信息
	 */
	static final String CONVENIENCE_LIST_MESSAGE = "com.evnedor.dianbochizhou.convenience.list.message";
	
	static final String CONVENIENCE_LIST_URL = "http://app.example:8081/interface/ConvenienceAPI.ashx?action=GetConvenienceList";

}
