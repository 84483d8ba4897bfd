/*
 * Holds the user-centre constants as an interface of implicitly public static final fields: int
 * request codes, dotted message strings and full endpoint URLs, often grouped as code, message and
 * URL for one feature. Because it extends API, any class implementing or naming it also sees API's
 * members. Within this interface every int code is distinct and every message string is distinct,
 * so each can serve as its own key. The int and String values are compile-time constants, so Java
 * copies them into the classes that use them, and those classes must be recompiled to see a
 * changed value.
 */
package com.evnedor.dianbochizhou.base;

public interface UsercenterAPI extends API {

    /**
     * 用户认证
     */
    int GET_TOKEN_API = 500;
    /**
     * 登录认证
     */
    int LOGIN_TOKEN_API = 501;
    /**
     * APP访问
     */
    int APP_VISIT_API = 502;
    /**
     * 文章访问
     */
    int REPORT_VISIT_API = 503;
    /**
     * 稿件访问
     */
    int MANUSCRIPT_VISIT_API = 504;
    /**
     * 栏目访问
     */
    int SECTION_VISIT_API = 505;
    /**
     * 爆料访问
     */
    int BROKE_VISIT_API = 506;

    /**
     * The value 305 is also held by WENZHENG_LIST_UP_API in WenZhengAPI, so the two cannot both be
     * case labels in one switch statement.
     */
    int YUE_LI = 305;

    int USER_ACTION = 200;

    /**
     * 用户 注册 API
     */
    int USER_REGIST_API = 4;

    /**
     * 获取个人用户信息 API (登录接口)
     */
    int USER_CENTER_API = 5;

    String USER_CENTER_MESSAGE = "com.evnedor.dianbochizhou.setting.UserCenterModel.message";

    /**
     * 用户修改头像，图片，密码
     */
    int USER_MODIFY_API = 6;

    /**
     * 用户登录
     */
    int USER_LOGIN_API = 7;

    /**
     * 修改用户密码
     */
    int USER_MODIFY_PWD_API = 8;

    String USER_MODIFY_PWD_MESSAGE = "com.evnedor.dianbochizhou.setting.UserModifyPwd.message";

    /**
     * 点赞上传。
     */
    int NEW_DIANZAN_API = 10086;
    /**
     * This key sits under com.evnedor.test rather than the com.evnedor.dianbochizhou prefix shared
     * by most message strings here.
     */
    String NEW_DIANZAN_MESSENGER = "com.evnedor.test.dianzan.message";
    /**
     * 获取所有，我的栏目的API
     */
    int GET_MYTHEME_API = 31;

    String GET_MYTHEME_MESSAGE = "com.evnedor.stabdard.GetThemeList.message";

    /**
     * 删除我的栏目的API
     */
    int DEL_MYTHEME_API = 32;

    String DEL_MYTHEME_MESSAGE = "com.evnedor.stabdard.DelThemeList.message";

    /**
     * 获取所有， 我的记者的API
     */
    int GET_JOURNALISTINFO_API = 41;

    String GET_JOURNALISTINFO_MESSAGE = "com.evnedor.stabdard.GetJournaList.message";

    int IS_JOURNALISTINFO_API = 998;

    /**
     * 获取所有，记者栏目的API
     */
    int GET_SUBSCRIBE_API = 42;

    String GET_SUBSCRIBE_API_MESSAGE = "com.evnedor.stabdard.GetSubscribeList.message";
    /**
     * 获取所有文章；
     */
    int GET_UPARTICLELIST_API = 46;
    /**
     * Differs from IS_USER_SUB_MESSAGE only by the extra reporter segment, so the two strings are
     * separate keys and are not interchangeable.
     */
    String GET_UPARTICLELIST_MESSAGE = "com.evnedor.dianbochizhou.activity.reporter.ReporterDetailsInfoActivity.message";

    /**
     * 添加记者的API
     */
    int ADD_JOURNALISTINFO_API = 43;

    String ADD_JOURNALISTINFO_MESSAGE = "com.evnedor.stabdard.GetJournabeList.message";

    /**
     * 删除，记者的API
     */
    int DEL_JOURNALISTINFO_API = 44;

    String DEL_JOURNALISTINFO_MESSAGE = "com.evnedor.stabdard.DelJournaList.message";

    /**
     * 删除，订阅记者文章的API
     */
    int DEL_SUBSCRIBE_API = 45;

    String DEL_SUBSCRIBE_API_MESSAGE = "com.evnedor.stabdard.DELSubscribeList.message";

    /**
     * 获取，我的收藏列表的API
     */

    int GET_COLLECTS_LIST_API = 14;

    String GET_COLLECTS_LIST_MESSAGE = "com.evnedor.dianbochizhou.GetCollectsList.message";

    /**
     * 添加，我的收藏 API
     */

    int ADD_COLLECTS_API = 12;

    String ADD_COLLECTS_MESSAGE = "com.evnedor.dianbochizhou.userCollects.message";

    /**
     * 删除，取消收藏的 API
     */
    int DEL_COLLECTS_API = 13;

    String DEL_COLLECTS_MESSAGE = "com.evnedor.dianbochizhou.userDelCollects.message";

    /**
     * 获取，图集接口
     */
    int PHOTOS_TUJI_API = 15;
    /**
     * 图集,发送Message
     */
    String PHOTOS_TUJI_MESSAGE = "com.evnedor.dianbochizhou.PhotosTuji.message";
    /**
     * 获取图集的接口；
     */
    String PHOTOS_TUJI_URL = "http://app.example:8081/Interface/D5MTImgsApi.ashx?action=GetImgsByPhotosId";

    /**
     * 系统ID
     */
    String SYSTEM_ID_API = "1";

    /**
     * Already in key=value form, so it can be appended to a query string as it stands, while
     * SYSTEM_ID_API is a bare value that still needs a parameter name.
     */
    String DEVICE_TYPE = "deviceType=1";

    /**
     * 栏目，记者列表地址；
     */
    String GET_THEME_LIST_URL = "http://app.example:8081/Interface/ThemeAPI.ashx?action=GetNewByThemeIDAndUserGuid&UserGUID";

    /**
     * 注册用户，发送消息；
     */
    String USER_REGIST_MESSAGE = "com.evnedor.dianbochizhou.setting.RegisterActivity.message";

    /**
     * 用户登录地址；
     */
    String USER_LOGIN_URL = "http://app.example:8081/Interface/RegisterUserLoginAPI.ashx?action=RegisterUserLoginFunction";

    String USER_LOGIN_MESSAGE = "com.evnedor.dianbochizhou.setting.UserLogin.message";

    /**
     * 更新用户信息
     */
    String USER_MODIFY_MESSAGE = "com.evnedor.dianbochizhou.setting.UserModify.message";

    /**
     * 更新用户密码；
     */
    String USER_MODIFY_PWD_URL = "http://app.example:8081/Interface/RegisterUserupdateAPI.ashx?action=RegisterUserUpdatePSW";


    /**
     * Each URL in this interface already carries a query string with an action parameter, so
     * further parameters join with an ampersand rather than a question mark; this one has no int
     * code or message string beside it.
     */
    String USER_SUGRESS_URL = "http://app.example:8081/Interface/RegisterFeedBackAPI.ashx?action=InsertUserFeedBack";

    /**
     * 添加收藏地址
     */
    String ADD_COLLECTS_URL = "http://app.example:8081/interface/RegisterUserCollectAPI.ashx?action=InsertUserCollect";

    /**
     * 删除 收藏栏目；
     */
    String DEL_COLLECTS_URL = "http://app.example:8081/interface/RegisterUserCollectAPI.ashx?action=DelUserCollect";

    /**
     * 获取收藏列表地址
     */
    String GET_COLLECTS_LIST_URL = "http://app.example:8081/interface/RegisterUserCollectAPI.ashx?action=GetCollectByUserGUID";
    /**
     * 用户登录第三方登录地址
     */
    String USER_THERAD_LOGIN_URL = "http://app.example:8081/interface/RegisterAPI.ashx?action=InsertThirdRegister";

    /**
     * Pairs with USER_THERAD_LOGIN_URL and USER_THREAD_LOGIN_MESSAGE; the URL constant's name is
     * spelled differently, so search both spellings when tracing this group.
     */
    int USER_THREAD_LOGIN_API = 27;

    String USER_THREAD_LOGIN_MESSAGE = "com.evnedor.dianbochizhou.setting.USERTHREADMESSAGE.message";

    /**
     * 用户积分API
     */
    int USER_SCORE_API = 22;

    int USER_SCORE_ADD = 23;

    /**
     * The same text is also held by ADD_USER_GENZONG_URL and ADD_USER_DINGYUE_URL; they are
     * separate constants, so editing one leaves the other two unchanged.
     */
    String USER_SCORE_ADD_URL = "http://app.example:8081/Interface/RegisterUserScoreAPI.ashx?action=InsertUserScore";
    /**
     * Message
     */
    String USER_SCORE_ADD_MESSAGE = "com.evnedor.dianbochizhou.setting.USERSCOREADD.message";

    /**
     * User Score Url
     */
    String USER_SCORE_URL = "http://app.example:8081/Interface/RegisterUserScoreAPI.ashx?action=GetScoreTaskList";

    /**
     * 用户积分  task message
     */
    String USER_SCORE_MESSAGE = "com.evnedor.dianbochizhou.setting.USERSCORE.message";

    int USER_SCORE_HISTORY = 24;

    String USER_SCORE_HISTORY_URL = "http://app.example:8081/Interface/RegisterUserScoreAPI.ashx?action=GetScoreHistoryByUserGUID";

    String USER_SCORE_HISTORY_MESSAGE = "com.evnedor.dianbochizhou.setting.USERSCOREHISTORY.message";


    //用户完成任务的条数。
    String USER_SCORE_COUNT_URL = "http://app.example:8081/Interface/RegisterUserScoreAPI.ashx?action=GetTaskNumByUserGUID";

    int USER_SCORE_COUNT = 25;

    String USER_SCORE_COUNT_MESSAGE = "com.evnedor.dianbochizhou.setting.USERSCORECOUNT.message";


    /**
     * Plain lower-case strings, unlike the dotted message strings; ADD_BROADCAST and DEL_BROADCAST
     * share the dingyue suffix and differ only in the leading verb.
     */
    String REPORT_BROADCAST = "report_broadcast";

    String ADD_BROADCAST = "add_dingyue";

    String DEL_BROADCAST = "del_dingyue";

    /**
     * Identical text to USER_SCORE_ADD_URL, so only the code 101 and ADD_USER_GENZONG_MESSAGE set
     * this entry apart from the score-add entry.
     */
    String ADD_USER_GENZONG_URL = "http://app.example:8081/Interface/RegisterUserScoreAPI.ashx?action=InsertUserScore";

    int ADD_USER_GENZONG_API = 101;

    String ADD_USER_GENZONG_MESSAGE = "com.evnedor.dianbochizhou.addgenzong.message";

    /**
     * Also the same text as USER_SCORE_ADD_URL, so this entry is told apart only by code 102 and
     * its message string.
     */
    String ADD_USER_DINGYUE_URL = "http://app.example:8081/Interface/RegisterUserScoreAPI.ashx?action=InsertUserScore";

    String ADD_USER_DINGYUE__MESSAGE = "com.evnedor.dianbochizhou.adddingyue.message";

    int ADD_USER_DINGYUE__API = 102;

    /**
     * 我的定阅里面 用户是否有表中栏目信息；
     */
    String USER_EXIST_THEME_API_MESSAGE = "com.evnedor.dianbochizhou.user.exist.theme.message";

    /**
     * Codes 101 to 104 run in order of declaration, and ACTIVE_LIST_API below takes 100.
     */
    int USER_EXIST_THEME_API = 103;

    String USER_EXIST_THEME_API_URL = "http://app.example:8081/Interface/NewsChildAPI.ashx?action=ExistUserSubscribeChannelAndTheme";

    int SEND_USER_PINGLUN_API = 104;

    String SEND_USER_PINGLUN_MESSAGE = "com.evnedor.test.TestNewsDetailActivity.message";

    int ACTIVE_LIST_API = 100;

    String ACTIVE_LIST_MESSAGE = "com.evnedor.dianbochizhou.active.list.message";

    String ACTIVE_LIST_URL = "http://app.example:8081/Interface/ActiveAPI.ashx?action=GetActiveListShangla";

    /**
     * Unlike the message constants, this string has no .message suffix and reads as a fully
     * qualified class path.
     */
    String USER_GROUPS = "com.evnedor.dianbochizhou.service.UserReadTimeService";
    String IS_USER_SUB_MESSAGE = "com.evnedor.dianbochizhou.activity.ReporterDetailsInfoActivity.message";
}
