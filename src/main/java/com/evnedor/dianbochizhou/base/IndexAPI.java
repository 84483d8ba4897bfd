/*
 * Holds the index-page constants: broadcast action strings, int request ids and URLs for the
 * hot-item scroll list, the news child list and a third news list with its own action and id.
 */
package com.evnedor.dianbochizhou.base;

/**
 * API类
 */
public interface IndexAPI extends API {
    /**
     * 发送广播定义
     */
    public static final String INDEX_LIST_MESSAGE = "com.evnedor.dianbochizhou.index.list.message";
    /**
     * Goes with INDEX_NEWS_LIST_API and API_INDEX_NEWS_LIST_URL by name.
     */
    public static final String INDEX_NEWS_LIST_MESSAGE = "com.evnedor.dianbochizhou.index.news.list.message";

    //获取长江新闻信息
    public static final String CJ_INDEX_NEWS_LIST_MESSAGE = "com.evnedor.dianbochizhou.index.new.news.list.message";
    //获取长江新闻接口
    public static final String CJ_API_INDEX_NEWS_LIST_URL = "http://app.newsportal.example:8081//interface/AppCSIndexAPI.ashx?action=GetChangjiangAPI";

    /**
     * API对应的数字
     */
    public static final int INDEX_LIST_API = 100;
    public static final int INDEX_NEWS_LIST_API = 101;
    /**
     * 10001 stands apart from 100 and 101. Those two values are also used in GoodsAPI and
     * StartPageAPI.
     */
    public static final int CJ_INDEX_NEWS_LIST_API = 10001;
    /**
     * API_URL
     */
    /**
     * 常州全站找热点滚动接口
     */
    public static final String API_INDEX_LIST_URL = "http://app.newsportal.example:8081/interface/IndexAPI.ashx?action=GetIndexListShangla";

    /**
     * 常州全站找热点新闻内容列表接口
     */

    public static final String API_INDEX_NEWS_LIST_URL = "http://app.newsportal.example:8081/interface/NewsChildAPI.ashx?action=GetNewsChildUpList";

}
