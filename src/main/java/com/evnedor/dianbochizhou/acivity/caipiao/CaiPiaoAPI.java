/*
 * Collects the lottery endpoint URLs plus the request codes and extras keys that CaiPiaoService
 * uses to route each request and find its reply Messenger.
 */
package com.evnedor.dianbochizhou.acivity.caipiao;

import com.evnedor.dianbochizhou.base.API;

public interface CaiPiaoAPI extends API{
	/**
	 * 用这个方法获取所有信息
	 * */
	public static final String GET_ALL_CAIPIAO_BYCAIZHONG = "http://app.station.example:8081/Interface/LotteryAPI.ashx?action=GetLottery";
	/**
	 * 玩法
	 * */
	public static final String GET_ALL_WANFA = "http://standard.vendor.example/interface/NewsChannelAPI.ashx?action=GetNewsChannelList&stID=1&parentID=264&Sign=1";
	/***
	 * 获取彩票公告
	 * */
	public static final String CAIPIAO_GET_ALL = "http://app.station.example:8081/Interface/LotteryAPI.ashx?action=GetLotteryList";

	/**
	 * Value of the "api" extra that makes CaiPiaoService fetch the full list; it also selects
	 * CAIPIAO_GET_MSG as the reply key.
	 */
	public static final int CAIPIAO_GET_API = 0x1f5;
	
	/**
	 * Value of the "api" extra for a per-type query, whose reply Messenger is read from
	 * BY_CAIZHONG_MSG.
	 */
	public static final int CAIZHONG_API = 0x1f6;
	
	public static final String CAIPIAO_GET_MSG = "com.evnedor.dianbochizhou.acivity.get_caipiao.messager";
	
	public static final String BY_CAIZHONG_MSG = "com.evnedor.dianbochizhou.acivity.get_caipiao_by_caizhong.messager";
}
