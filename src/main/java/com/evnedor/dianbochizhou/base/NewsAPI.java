/*
 * Collects constants for the news side of the app: channel lists, news lists and details,
 * subscriptions, live streams and their comments, newspaper pages and articles, verification codes
 * for registration and password reset, and search. As in the other API interfaces, these are
 * broadcast action strings, int request ids and URL strings, with no methods or state. The ids are
 * scattered values between 1 and 6005 rather than a sequence. Several URLs stop at "action=" or
 * "?", so the caller has to append the action name or the query.
 */
package com.evnedor.dianbochizhou.base;

/**
 *
 * 主要设置一些新闻类相关的API
 *
 */
public interface NewsAPI extends API {

    /**
     * 发送广播定义
     */
    /** 我的订阅 */
    public static final String INDEX_MYSUB_NEW_MESSAGE = "com.evnedor.dianbochizhou.activity.subscribe.message";
    /**

     * 下面是新闻的栏目请求广播
     */
    public static final String NEW_LANMU_MESSAGE = "com.evnedor.dianbochizhou.news.lanmu.message";
    /**下拉栏目*/
    public static final String NEW_LANMU_PARENT_MESSAGE = "com.evnedor.dianbochizhou.activity.newsPARENTRT.news_activity.message";

    /** 新闻首页详情页的请求广播*/
    public static final String NEW_LIST_MESSAGE = "com.evnedor.dianbochizhou.activity.news.news_activity.message";

    /** 新闻详情的请求广播*/
    public static final String NEW_DETAIL_MESSAGE = "com.evnedor.dianbochizhou.activity.news.NewsDetailActivity.message";

    /** 直播 访问接口 */
    public static final String ZHIBO_LIST_MESSAGE = "com.evnedor.dianbochizhou.activity.zhibo.ActivityZhiboList.message";
    /** 直播详情 访问接口 */
    public static final String ZHIBODETAIL_LIST_MESSAGE = "com.evnedor.dianbochizhou.activity.zhibo.FragmentZhiboList.message";
    /** 直播互动 访问接口列表 */
    public static final String ZHIBOHUDONG_LIST_MESSAGE = "com.evnedor.dianbochizhou.activity.zhibo.FragmentHUDONGList.message";

    /** 首页设置推荐栏目 */
    public static final String INDEX_MYREP_NEW_MESSAGE = "com.evnedor.dianbochizhou.setting.activity.subscribe.IndexMySubFragement.message";
    /**.  默认设置首页栏目*/
    public static final String SETTING_TUIJIAN= "com.evnedor.dianbochizhou.setting.SettingActivityNew.message";
    /**预览精彩栏目的广播信息*/
    public static final  String DIAOBO_JINGPIN_MESSAGE="com.evnedor.dianbochizhou.activity.dianbo.message";
    /** 直播的视频列表信息 */
    public static final  String LIVE_VIDEO_LIST_MESSAGE="com.evnedor.dianbochizhou.activity.livevideo.message";

    /** 直播今日的视频信息 */
    public static final  String LIVE_TODAY_LIST_MESSAGE="com.evnedor.dianbochizhou.activity.livevideo.message";

    /**
     *我的订阅的URL
     */
    public static final String API_INDEX_MYSUB_NEW_URL = "http://app.newsportal.example:8081/Interface/UserAndChannelMTMAPI.ashx?action=";

    /**
     * 我的订阅的
     */
    public static final String API_INDEX_MYREP_NEW_URL = "http://app.newsportal.example:8081/Interface/JournalistAndUserCommentAPI.ashx?action=";
    //获取栏目的接口地址

    public static final String API_NEW_GET_LANMU_URL = "http://app.newsportal.example:8081/interface/NewsChannelAPI.ashx?action=GetNewsChannelList";
    /**
     * 新闻首页的父类id
     */
    public static final String API_PARENTID_LANMU = "0";
    /**
     * 新闻  新闻的id ，默认为0
     */
    public static final String API_NEW_STID = "0";

    /**
     * 新闻  下拉刷新地址
     */
    public static final String API_NEW_DOWN_URL = "";
    /**
     * 新闻  上拉刷新地址
     */
    public static final String API_NEW_UP_URL = "";

    public static final String NEWS_PARENTER = "";


    /**
     * 报纸
     */
    /** 报纸版面页信息发送的广播 */
    public static final String NEWSPAPERS_MESSAGE = "com.evnedor.dianbochizhou.newspage";
    /** 报纸版面信息显示对应的id*/
    public static final int NEWSPAPERS_API = 852;

    /** 报纸版面页信息发送的广播 */
    public static final String NEWSPAPERS_BANMIAN_MESSAGE = "com.evnedor.dianbochizhou.newspagebanmian";
    /** 报纸版面信息显示对应的id*/
    public static final int NEWSPAGERS_BANMIAN_API = 853;

    /** 报纸新闻列表发送的广播 */
    public static final String NEWSPAPERS_NEWSLIST_MESSAGE = "com.evnedor.dianbochizhou.NEWSLIST";
    /** 报纸新闻列表对应的id*/
    public static final int NEWSPAGERS_NEWSLIST_API = 854;

    /** 报纸新闻详情发送的广播 */
    public static final String NEWSPAPERS_NEWSDETAIL_MESSAGE = "com.evnedor.dianbochizhou.NEWSDETAIL";
    /** 报纸新闻详情对应的id*/
    public static final int NEWSPAGERS_NEWSDETAIL_API = 855;

    /** 报纸种类信息发送的广播 */
    public static final String NEWSPAGERSINFO_MESSAGE = "com.evnedor.dianbochizhou.NEWSPAGERSINFO";
    /** 报纸种类信息对应的id*/
    public static final int NEWSPAGERSINFO_API = 856;

    /**
     * 获取报纸版面信息接口
     */
    public static final String NEWSPAPERS_BANMIAN_URL = "http://app.newsportal.example:8081/Interface/NewspaperInfoAPI.ashx?action=GetNewspaperPagesInfo";
    /**
     * These newspaper URLs all use the NewspaperInfoAPI.ashx handler and differ only in their
     * action value. Because each one already ends with that action, further parameters follow with
     * '&'.
     */
    public static final String NEWSPAPERS_NEWSDETAIL_URL = "http://app.newsportal.example:8081/Interface/NewspaperInfoAPI.ashx?action=GetNewsContentInfo";
    /**
     * The ShangLa and XiaLa URLs come in pairs: this line and the next are for the newspaper info
     * list, and the two after them are for the news content list.
     */
    public static final String NEWSPAPERS_SHANGLA_URL="http://app.newsportal.example:8081/Interface/NewspaperInfoAPI.ashx?action=GetNewspaperInfoShangLa";
    /**
     * The XiaLa counterpart of NEWSPAPERS_SHANGLA_URL on the line above.
     */
    public static final String NEWSPAPERS_XIALA_URL="http://app.newsportal.example:8081/Interface/NewspaperInfoAPI.ashx?action=GetNewspaperInfoXiaLa";
    /**
     * Shares the NEWSLIST stem with NEWSPAPERS_NEWSLIST_MESSAGE and with the id
     * NEWSPAGERS_NEWSLIST_API (854). The ids spell the word NEWSPAGERS, which matters when
     * searching.
     */
    public static final String NEWSPAPERS_NEWSLIST_XIALA_URL="http://app.newsportal.example:8081/Interface/NewspaperInfoAPI.ashx?action=GetNewsContentInfoXiaLa";
    /**
     * The ShangLa counterpart of the news content XiaLa URL on the line above.
     */
    public static final String NEWSPAPERS_NEWSLIST_SHANGLA_URL="http://app.newsportal.example:8081/Interface/NewspaperInfoAPI.ashx?action=GetNewsContentInfoShangLa";
    /** 报纸种类信息接口 */
    public static final String NEWSPAGERSINFO_URL = "http://app.newsportal.example:8081/Interface/NewspaperInfoAPI.ashx?action=GetNewspaperKindInfo&StID= 1";


    /**
     * 栏目首页特有的一个参数
     */
    public static final int NEW_LANMU_API = 1;
    /**
     * 下拉栏目对应的id
     */
    public static final int NEW_LANMU_PARENT_API = 333;
    /**
     * 首页设置界面显示我的订阅
     */
    public static final int INDEX_MYSUB_NEW_API = 1000;
    /**
     * 首页设置界面显示推荐订阅
     */
    public static final int TUIJIAN = 5002;

    /**
     * 这里的数字参数是为了判断加载预览精彩上拉下拉刷新
     */

    public static final int DIAOBO_JINGPIN = 62;
    /**
     * 我的订阅
     */
    public static final int INDEX_MYREP_NEW_API = 5001;


    /**
     * 直播对应的api
     */
    public static final int ZHIBO_LIST_API = 700;
    /**
     * 直播详情对应的api
     */
    public static final int ZHIBODETAIL_LIST_API = 701;

    /**
     * 直播互动对应的api
     */
    public static final int ZHIBOHUDONG_LIST_API = 702;

    /**
     * 直播发表评论对应的api
     */
    public static final int ZHIBOHUDONG_ADDPINGLUN_API = 703;
    /*
    *  搜索
    * */

    public static final int SEARCH_LIST_API = 705;
    /**
     * 直播发表点赞对应的api
     */
    public static final int ZHIBOHUDONG_AddGoodPoint_API = 704;


    /**
     * 直播接口 直播收藏直播接口 ,互动接口
     */
    public static final String ZHIBOHUDONG_HUDONG = "http://app.newsportal.example:8081/Interface/NewsLiveCommentSubAPI.ashx?action=";
    /**
     * Holds the same text as ZHIBOHUDONG_HUDONG. Both stop at "action=", so the action name has to
     * be appended before any '&' parameters.
     */
    public static final String ZHIBOHUDONG_HUDONG_TEST = "http://app.newsportal.example:8081/Interface/NewsLiveCommentSubAPI.ashx?action=";
    /**
     * 请求运营的栏目接口
     */
    public static final String Channel_LIST_API_URL
            = "http://app.newsportal.example:8081/interface/NewsChannelAPI.ashx?action=GetNewChannelTypeList";
    /**
     * 运营栏目的广播
     */
    public static final String Channel_LIST_MESSAGE = "com.evnedor.dianbochizhou.channel.list.message";
    /**
     * 对应的请求数据接口
     */

    public static final int Channel_LIST_API = 5;

    /**
     * 发送新闻内容页，在首页显示的对应的数字
     */
    public static final int NEW_LIST_API = 3;

    /**
     * 广播传递过来的数据，我们在新闻栏目解析的时候需要相应的数据
     */
    public static final int NEW_DETAIL_API = 2;

    /**
     * 播放的连接信息获取
     */

    public static final int LIVE_VIDEO_LIST_API = 60;

    /**
     * 直播今日的数据对应的id
     */

    public static final int LIVE_TODAY_LIST_API = 61;

    /**
     * 忘记密码获取验证码的广播效果
     */
    public static final String FORGET_PASSWORD = "com.evnedor.dianbochizhou.setting.ActivityForgetPwd.message";
    /**
     * 忘记密码获取验证码的对应的id
     */
    public static final int FORGET_GET_TEL_CODE_API = 6005;

    /**
     * 获取验证码的广播
     */
    public static final String GET_TEL_CODE = "com.evnedor.dianbochizhou.setting.ActivityMsgYanzheng.message";
    /**
     * 获取验证码对应的id
     */
    public static final int GET_TEL_CODE_API = 6001;
    /**
     * 注册请求对应的id
     */
    public static final int SEND_REGISTER_API = 6002;
    /**
     * 忘记密码对应的id
     */
    public static final int FORGET_PASSWORD_API = 6003;
    /**
     * 搜索接口
     */

    public static final String SEARCH_API_XIALA = "http://api.riverportal.example:82/BIReport/solrweb/querysolrnews?";
    /**
     * Both search URLs use a different host and port from the rest of this interface. Each ends in
     * '?', so the first query parameter is appended directly, with no leading '&'.
     */
    public static final String SEARCH_API_SHANGLA ="http://api.riverportal.example:82/BIReport/solrweb/querysolrnewsla?";
    /**
     * 搜索的广播
     */

    public static final  String SEARCH_LIST_MESSAGE ="com.evnedor.dianbochizhou.setting.activitySearch.FragmentHUDONGList.message";
}
