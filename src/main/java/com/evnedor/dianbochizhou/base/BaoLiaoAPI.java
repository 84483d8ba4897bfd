/*
 * Collects the baoliao feature's constants: listing everyone's and the user's own entries,
 * details, deletion, insertion, and comments with replies and likes. Each request has an int id, a
 * dotted message string and a URL appended to COMMON_URL from API. The ids used here are 201–206
 * and 208–210, and 207 belongs to AppUploadAPI's version update, so a new id here must avoid it.
 */
package com.evnedor.dianbochizhou.base;

/**
 * 常量接口
 * 
 * 
 */
public interface BaoLiaoAPI extends API{
	
	/** 所有爆料的数据信息 */
	public final static String API_BAOLIAO_ALL_BAOLIAO_UP_URL = COMMON_URL + "Interface/RevelationManagementAPI.ashx?action=GetRevelationListShangLa";
	/**
	 * Listing all entries is split by direction: the UP URL pairs with id 201 and its message, and
	 * the DOWN URL pairs with id 210 and the separate down message.
	 */
	public final static String API_BAOLIAO_ALL_BAOLIAO_DOWN_URL = COMMON_URL + "Interface/RevelationManagementAPI.ashx?action=GetRevelationListXiaLa";
	public final static int BAOLIAO_ALL_BAOLIAO__API = 201;
	public final static String BAOLIAO_ALL_BAOLIAO_MESSAGE = "com.evnedor.dianbochizhou.baoliao.all_baoliao.message";
	public final static String BAOLIAO_ALL_BAOLIAO_DOWN_MESSAGE = "com.evnedor.dianbochizhou.baoliao.all_baoliao_down.message";
	public final static int BAOLIAO_ALL_BAOLIAO_DOWN_API = 210;
	
	
	/** 自己爆料的数据信息 */
	public final static String API_BAOLIAO_MY_BAOLIAO_URL = COMMON_URL + "Interface/RevelationManagementAPI.ashx?action=GetRevelationListByUserGUID";
	public final static int BAOLIAO_MY_BAOLIAO__API = 202;
	public final static String BAOLIAO_MY_BAOLIAO_MESSAGE = "com.evnedor.dianbochizhou.baoliao.my_baoliao.message";

	
	/** 删除自己爆料的数据信息 */
	public final static String API_BAOLIAO_DEL_BAOLIAO_URL = COMMON_URL + "interface/RevelationManagementAPI.ashx?action=DelRevelation";
	public final static int BAOLIAO_DEL_BAOLIAO__API = 203;
	public final static String BAOLIAO_DEL_BAOLIAO_MESSAGE = "com.evnedor.dianbochizhou.baoliao.del_baoliao.message";

	/**评论此条爆料**/
	public final static String BAOLIAO_COMM_BAOLIAO_MESSAGE = "com.evnedor.dianbochizhou.baoliao.comm_baoliao.message";
	public final static int BAOLIAO_COMM_BAOLIAO__API = 205;
	public final static String API_BAOLIAO_COMM_BAOLIAO_URL_DOWN = COMMON_URL + "interface/RevelationCommentAPI.ashx?action=GetUp";
	
	

	
	
	/**评论回复**/
	public final static String BAOLIAO_ADDCOMM_BAOLIAO_MESSAGE = "com.evnedor.dianbochizhou.baoliao.addcomm_baoliao.message";
	public final static int BAOLIAO_ADDCOMM_BAOLIAO__API = 206;
	/**
	 * Adding a reply has id 206 and a message string of its own, separate from the comment-loading
	 * id 205 and its message.
	 */
	public final static String API_BAOLIAO_ADDCOMM_BAOLIAO_URL = COMMON_URL + "interface/RevelationCommentAPI.ashx?action=InsertContent";

	
	/**获取爆料的详情**/
	public final static String API_BAOLIAO_DETAIL_BAOLIAO_URL = COMMON_URL + "interface/RevelationManagementAPI.ashx?action=GetRevelationInfoByID";
	public final static int BAOLIAO_DETAIL_BAOLIAO__API = 204;
	public final static String BAOLIAO_DETAIL_BAOLIAO_MESSAGE = "com.evnedor.dianbochizhou.baoliao.detail_baoliao.message";

	
	/**评论点赞**/
	public final static String API_BAOLIAO_GOODTOP_BAOLIAO_URL = COMMON_URL + "interface/RevelationCommentAPI.ashx?action=DingRevelationComment";
	public final static int BAOLIAO_GOODTOP_BAOLIAO__API = 209;
	public final static String BAOLIAO_GOODTOP_BAOLIAO_MESSAGE = "com.evnedor.dianbochizhou.baoliao.goodstop_baoliao.message";
	
	/**插入新的爆料**/
	public final static String API_BAOLIAO_INSERT_BAOLIAO_URL = COMMON_URL + "interface/RevelationManagementAPI.ashx?action=InsertRevelation";
	/**
	 * Id 208 follows 207 from AppUploadAPI, and 209 is already taken by the like request above, so
	 * the ids here are not in declaration order.
	 */
	public final static int BAOLIAO_INSERT_BAOLIAO__API = 208;
	public final static String BAOLIAO_INSERT_BAOLIAO_MESSAGE = "com.evnedor.dianbochizhou.baoliao.insert_baoliao.message";


}
