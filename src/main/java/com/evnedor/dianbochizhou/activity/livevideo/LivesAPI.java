/*
 * Shared constants for live-video comments: message action strings, the integer request codes
 * paired with them, and the HTTP endpoint addresses for adding comments, adding sub-comments,
 * liking them and listing them.
 */
package com.evnedor.dianbochizhou.activity.livevideo;

import com.evnedor.dianbochizhou.base.API;

public interface LivesAPI extends API {
	/**
	 * 添加信息
	 */
	static final String	ADD	= "com.evnedor.standrd.live.add.message";

	/**
	 * Request codes 104 to 108 are all distinct, so a response can be matched to its request.
	 */
	int LIVES_ADD_API = 108;
	
	int ADD_API = 106;
	
	String LIVE_GET_MSG = "com.evnedor.dianbochizhou.live.comm.message";
	
	String ADD_MSG = "com.evnedor.dianbochizhou.live.add_comm_live.message";
	
	
	/**
	 * 点赞
	 */
	String LIVE_ZAN_MSG = "com.evnedor.dianbochizhou.live.zan_comm_live.message";

	/**
	 * Action string that goes with LIVE_API; the others pair by name.
	 */
	String LIVE_API_MSG = "com.evnedor.dianbochizhou.live.comm_live.message";

	int GET_API = 104;
	
	int LIVE_API = 105;
	
	int LIVE_ZAN_API = 107;
	
	/**
	 * 添加直播评论
	 */
	String LIVE_ADD_COMMS = "http://api.example:8081/Interface/LiveAPI.ashx?action=AddComment";
	
	/**
	 * 添加直播下面的评论
	 */
	String LIVE_API_ADD_PING = "http://api.example:8081/Interface/LiveAPI.ashx?action=AddSubComment";
	
	//评论点赞
	String LIVE_API_ZAN ="http://api.example:8081/Interface/NewsLiveCommentSubAPI.ashx?action= AddGoodPoint";
	
	//查询所有评论
	String LIVE_API_GET_ALL_PING ="http://api.example:8081/Interface/NewsLiveCommentSubAPI.ashx?action=GetLiveCommentSubDownList";
}
