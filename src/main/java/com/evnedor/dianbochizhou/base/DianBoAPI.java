/*
 * Constants for video-on-demand, comment and bus-line favourite requests: integer api codes 101 to
 * 110 alongside string keys under which a Messenger is passed, plus one program URL. The codes
 * continue after the convenience list's 100. The four bus favourite operations each have their own
 * key: send 107, delete 108, list 109 and check 110.
 */
package com.evnedor.dianbochizhou.base;

public interface DianBoAPI extends API {

	/**
	 * 获取所有频道
	 */
	static final int GET_DIANBO_ALL = 101;

	/**
	 * 所有频道的传递信息
	 */
	static final String DIANBO_GET_ALL_MESSEGER = "com.evnedor.dianbochizhou.dianbo.allchannel.messeger";
	/**
	 * 所有节目
	 */
	static final String DIANBO_ALL_URL = "http://app.example:8081/Interface/VodAPI.ashx?action=GetProgramContent&id=1";

	/**
	 * 获取推荐节目
	 */
	static final int GET_TUIJIAN_PROGRAM = 102;

	/**
	 * 推荐节目的传入信息
	 */
	static final String TUIJIAN_PROGRAM_MESSENGER = "com.evnedor.dianbochizhou.dianbo.tuijian.messeger";
	
	/**
	 * 视频列表
	 */
	static final int GET_VIDEO_LIST = 103;
	/**
	 * 视频列表的传入信息
	 */
	static final String VIDEO_LIST_MESSENGER = "com.evnedor.dianbochizhou.dianbo.video.messeger";
	
	
	/**
	 * 获取所有评论
	 */
	static final int GET_DIANBO_ALL_COMMENT = 104;
	
	/**
	 * Messenger key for fetching all comments, code 104.
	 */
	static final String DIANBO_ALL_COMMENT_MESSENGER = "com.evnedor.dianbochizhou.dianbo.ALLCOMMENT.message";

	/**
	 * 回复评论
	 */
	static final String INSERT_COMMENT_MESSENGER = "com.evnedor.dianbochizhou.dianbo.COMMENT.message";
	/**
	 * Reply (105) and new comment (106) pair by name with INSERT_REPLAY_MESSENGER and
	 * INSERT_COMMENT_MESSENGER.
	 */
	static final int INSERT_REPLAY = 105;
	static final String INSERT_REPLAY_MESSENGER = "com.evnedor.dianbochizhou.dianbo.REPLAY.message";
	static final int INSERT_COMMENT = 106;

	/**
	 * 删除收藏
	 */
	static final int DELETE_BUSCOLLECTION = 108;

	/**
	 * 收藏
	 */
	static final int SEND_BUSCOLLECTION = 107;

	/**
	 * 收藏列表
	 */
	static final int GET_BUSCOLLECTION = 109;

	/**
	 * 判断是否收藏
	 */
	static final int IS_COLLECTION_BUSCOLLECTION = 110;

	/**
	 * 收藏公交路线的 messagenger
	 */
	static final String SEND_BUSLINE_MESSAGE = "com.evnedor.dianbochizhou.bus.SENDBUS.message";

	/**
	 * 获取收藏公交路线的 messagenger
	 */
	static final String GET_BUSLINE_MESSAGE = "com.evnedor.dianbochizhou.bus.GETBUSLINE.message";
	/**
	 * 删除收藏公交路线的 messagenger
	 */
	static final String DELETE_BUSLINE_MESSAGE = "com.evnedor.dianbochizhou.bus.DELETEBUSLINE.message";

	/**
	 * 判断收藏公交路线的 messagenger
	 */
	static final String IS_COLLECTION__BUSLINE_MESSAGE = "com.evnedor.dianbochizhou.bus.ISCOLLECTION.message";


}
