/*
 * Holds the app's shared constants: result and handler codes, host prefixes, and for each server
 * request an int id, a dotted message string and a URL made by appending a path and action query
 * to a host prefix. Every interface field is implicitly public static final, so the feature
 * interfaces extend this one to reach these values by simple name. Each value is a compile-time
 * constant and is inlined where it is used. The register and verification-code URLs near the top
 * write API.COMMON_URL with its qualifier, which lets them use a field declared further down, and
 * they still get its full value because that field is a constant.
 */
package com.evnedor.dianbochizhou.base;

/**
 * 常量接口
 * 
 * 
 */
public interface API {


	/**
	 * 评论向上
	 * 
	 */
	public final static String UP = "UP";

	/**
	 * 评论向下
	 * 
	 */
	public final static String DOWN = "DOWN";

	/**
	 * 发送注册信息
	 */
	public final static String SEND_REGISTER = API.COMMON_URL
			+ "Interface/PhoneRegisterAPI.ashx?action=PhoneInsertRegister";

	/**
	 * 获取验证码
	 */
	public final static String GET_TEL_CODE = API.COMMON_URL
			+ "Interface/PhoneRegisterAPI.ashx?action=PhoneRegisterAd";

	/**
	 * 忘记密码获取验证码
	 */
	public final static String FORGET_GET_TEL_CODE = API.COMMON_URL
			+ "Interface/PhoneRegisterNewAPI.ashx?action=PhoneRegisterWdAd";

	/**
	 * 忘记密码的重设
	 */
	public final static String FORGET_PASSWORD_SETNEW = API.COMMON_URL
			+ "Interface/PhoneRegisterAPI.ashx?action=PhoneUserUpdateWjPSW";


	/**
	 * 验证码回传状态码
	 */
	public final static int SUCCESS = 1;

	public final static int UNSUCCESS = -1;

	public final static int EXCEPTION = 0;

	/**
	 * SUCCESS_1 is 11 and SUCCESS_2 is 111, so neither clashes with SUCCESS, UNSUCCESS or
	 * EXCEPTION (1, -1 and 0).
	 */
	public final static int SUCCESS_1 = 11;

	public final static int SUCCESS_2 = 111;

	/**
	 * 数据加载成功，什么都没有
	 */
	public final static int NODATA = 5;

	/**
	 * ARG0 and ARG1 are 3 and 4, next to RESPONSE_SUCCESS at 2 and NODATA at 5, so these small
	 * codes stay distinct when used as labels in one switch.
	 */
	public final static int ARG0 = 3;
	public final static int ARG1 = 4;

	/**
	 * Handler通知LINE加载成功
	 */
	public final static int HANDLER_GETDATA_SUCCESS = 10000;
	/**
	 * This has the same value, 0, as EXCEPTION, so a received 0 cannot tell the two apart, and
	 * both cannot be case labels in one switch.
	 */
	public final static int HANDLER_GETDATA_ERROR = 0;

	/**
	 * 回应成功
	 */
	public final static int RESPONSE_SUCCESS = 2;

	/*********************************************
	 * POST请求
	 ****************************************************************/

	/**
	 * 获取摇一摇金币数量
	 */
	public final static int SHAKE_GOLD = 29;
	/**
	 * The shake, exchange, weather and rule requests use ids 29 to 33, each paired with a dotted
	 * message string, and none of them has a URL declared beside it.
	 */
	public final static String SHAKE_GOLD_MESSAGE = "com.evnedor.dianbochizhou.yaoyaole.SHAKEGOLD.message";

	/**
	 * 摇一摇抽奖
	 */
	public final static int SHAKE_PRIZE = 30;
	public final static String SHAKE_PRIZE_MESSAGE = "com.evnedor.dianbochizhou.yaoyaole.SHAKEPRIZE.message";

	/**
	 * 兑换奖品
	 */
	public final static int SEND_EXCHANGE = 31;
	public final static String SEND_EXCHANGE_MESSENGER = "com.evnedor.dianbochizhou.yaoyaole.SENDEXCHANGE.message";

	/**
	 * 获取天气
	 */
	public final static int GET_WEATHER = 32;
	public final static String GET_WEATHER_MESSENGER = "com.evnedor.dianbochizhou.weather.GETWEATHER.message";

	/**
	 * 摇一摇规则
	 */
	public final static int SHAKE_RULE = 33;
	public final static String SHAKE_RULE_MESSAGE = "com.evnedor.dianbochizhou.weather.SHAKERULE.message";

	/**
	 * It ends with a slash so a report path can be appended directly, and it does not derive from
	 * COMMON_URL.
	 */
	public final static  String COUNT_URL ="http://203.0.113.10:82/BIReport/appimpldb/";
	
	/**
	 * APPconfigID,图片类型
	 */
	public final static String STID = "1"; 
	
	/**
	 * STID and sign are both the string "1", but the recommendation URL and AppUploadAPI's version
	 * URL write StID=1 and sign=1 as literals, so editing these two constants does not change
	 * those URLs.
	 */
	public final static String sign = "1"; 
	
	

    // 主机地址。
    public final static String PRTOCOL_URL = "http://app.example:8081/";

    // 主机地址。
    public final static String COMMON_URL_ = "http://app.example:8081/";
    
    
	// 主机地址。
	public final static String COMMON_URL = "http://app.example:8081/" + "";// 外网

	// 主机地址。
	public final static String ICON_URL = "http://app.example:8081/" + "";// 外网

	// 主机地址。
	public final static String THEME_URL = "http://app.example:8081/" + "";// 外网

	// 主机地址。
	public final static String TEMP_URL = "http://app.example:8081/" + "";// 外网
	
	// 主机地址。
	public final static String SHARE_URL_PR = "http://app.example:8081/" + "";// 外网

	/**
	 * The URL ends with the guid= query parameter, so the identifier is appended to it to make a
	 * share address; it is built from SHARE_URL_PR, not COMMON_URL.
	 */
	public final static String SHARE_URL_GUID = SHARE_URL_PR + "Share/Shares.aspx?guid=";// 外网
	

    /** 文件上传的IP地址 */
    public final static String UPLOAD_FILE_IP_ADDRESS = "203.0.113.20";// 外网
    /** 文件上传端口 */
    public final static int UPLOAD_FILE_PORT = 8888;

	
	/**
	 * 用户约粒API
	 */
	public final static String YUE_LI_URL = COMMON_URL_ + "Interface/ReadAndUserMTMAPI.ashx?action=GetDownList";

    /**
     * 推荐应用的url
     */
    public final static String TUIJIAN = COMMON_URL + "/interface/VersionsAPI.ashx?action=GetAbouts&StID=1&AboutsType=5&sign=1";
	
	
	
	
	/**
	 * 待审核视频视频列表
	 */
	int VIDEO_LIST_API = 10;
	/**
	 * Ids 9, 10 and 11 go to channel, list and detail, and the XIALA and SHANGLA list URLs below
	 * share this single id and message.
	 */
	String VIDEO_LIST_MESSAGE = "com.evnedor.dianbochizhou.setting.VideoList.message";
	String VIDEO_LIST_XIALA_URL = COMMON_URL + "interface/MediaAPI.ashx?action=GetDataByChannelIDXiaLa";
	String VIDEO_LIST_SHANGLA_URL = COMMON_URL + "interface/MediaAPI.ashx?action=GetDataByChannelIDShangLa";
	
	/**
	 * 视频详情
	 */
	int VIDEO_DETAIL_API = 11;
	String VIDEO_DETAIL_MESSAGE = "com.evnedor.dianbochizhou.setting.VideoDetail.message";
	String VIDEO_DETAIL_URL = COMMON_URL + "interface/MediaAPI.ashx?action=GetVideoInfobyId";

	/**
	 * 视频频道
	 */
	int VIDEO_CHANNE_API = 9;
	String VIDEO_CHANNE_MESSAGE = "com.evnedor.dianbochizhou.setting.VideoChanne.message";
	String VIDEO_CHANNE_URL = COMMON_URL + "interface/MediaChannels.ashx?action=GetMediaChannelsList";
	
	/**
	 * 视频删除
	 */
	String VIDEO_DELETE_URL = COMMON_URL + "interface/MediaAPI.ashx?action=DelMedia";

	/**
	 * 我的上传的视频
	 */
	int VIDEO_MY_UPLOAD_API = 21;
	String VIDEO_MY_UPLOAD_URL = COMMON_URL + "interface/MediaAPI.ashx?action=GetVideoListbyUserGUID";
	String VIDEO_MY_UPLOAD_MESSAGE = "com.evnedor.dianbochizhou.setting.MYUPLOADVIDEO.message";
	
	/**
	 * 视频搜索
	 */
	int VIDEO_SEARCH_API = 28;
	String VIDEO_SEARCH_MESSAGE = "com.evnedor.dianbochizhou.setting.VIDEOSEARCH.message";
	String VIDEO_SEARCH_URL = COMMON_URL + "interface/MediaAPI.ashx?action=GetVideoListbySearch";
	
	
	/**
	 * 视频上传
	 */
	String VIDEO_INSERT_MESSAGE = "com.evnedor.dianbochizhou.setting.VIDEOINSERT.message";
	/**
	 * Before adding a request id, check the values already taken here: 9–11, 16–21, 26 and 28–33.
	 * The other interfaces use 100, 201–210 and 1000–1003.
	 */
	String VIDEO_INSERT_URL = COMMON_URL + "interface/MediaAPI.ashx?action=InsertMediaInfo";
	int VIDEO_INSERT_API = 26;
	
	/**
	 * 视频踩
	 */
	int VIDEO_CAI_API = 16;
	String VIDEO_CAI_MESSAGE = "com.evnedor.dianbochizhou.setting.VideocCai.message";
	String VIDEO_CAI_URL = COMMON_URL + "interface/MediaAPI.ashx?action=CaiMedia";
	
	/**
	 * 视频顶
	 */
	int VIDEO_DING_API = 17;
	String VIDEO_DING_MESSAGE = "com.evnedor.dianbochizhou.setting.VideoDing.message";
	String VIDEO_DING_URL = COMMON_URL + "interface/MediaAPI.ashx?action=DingMedia";
	
	/**视频向上加载评论*/
	int VIDEO_COMMENTS_SHANGLA_API = 18;
	/**
	 * Comment loading comes in two directions, 18 for SHANGLA and 19 for XIALA, each with its own
	 * URL and message, while adding a comment uses 20.
	 */
	String VIDEO_COMMENTS_SHANGLA_URL = COMMON_URL + "interface/MediaCommentAPI.ashx?action=GetMediaCommentListShangla";
	String VIDEO_COMMENTS_SHANGLA_MESSAGE = "com.evnedor.dianbochizhou.setting.VideoCommentsShangLa.message";
	
	/**视频向下加载评论*/
	int VIDEO_COMMENTS_XIALA_API = 19;
	String VIDEO_COMMENTS_XIALA_URL = COMMON_URL + "interface/MediaCommentAPI.ashx?action=GetMediaCommentList";
	String VIDEO_COMMENTS_XIALA_MESSAGE = "com.evnedor.dianbochizhou.setting.VideoCommentsXiaLa.message";

	/**视频添加评论*/
	int VIDEO_INSERT_COMMENTS_API = 20;
	String VIDEO_COMMENTS_INSERT_URL =  COMMON_URL + "interface/MediaCommentAPI.ashx?action=InsertMediaComment";
	String VIDEO_INSERT_COMMENTS_MESSAGE = "com.evnedor.dianbochizhou.setting.VideoiNSERTComments.message";
	



}
