/*
 * Holds the start-page picture constants: an action string, id and URL for fetching the picture
 * list, and a second set for asking whether that data has changed.
 */
package com.evnedor.dianbochizhou.base;

public interface StartPageAPI extends  API {

    /**
     * 广播接受者
     */

    public static final String OPENPIC_LIST_MESSAGE="com.evnedor.dianbochizhou.openpic.list.message";//获取启动页图片列表

    /**
     * API返回的数字
     */
    public static final int OPENPIC_LIST_API=100;//获取启动页图片列表

    /**
     * URL地址
     */
    public static final String OPENPIC_LIST_API_URL="http://app.newsportal.example:8081/Interface/OpenPicAPI.ashx?action=GetOpenPicByStID";//获取启动页图片列表

    /**
     * 判断启动页数据是否有更新信息
     */

    public static final String OPENPIC_COMPARE_MESSAGE="com.evnedor.dianbochizhou.openpic.compare.message";//判断启动页数据是否有更新信息
    /**
     * Like OPENPIC_LIST_API's 100, the value 101 is also used for ids in IndexAPI and GoodsAPI.
     */
    public static final int OPENPIC_COMPARE_API=101;//判断启动页数据是否有更新信息
    /**
     * Calls CompareOpenPicData on the same CompareAPI.ashx handler that GoodsAPI's
     * GOODSTYPE_COMPARE_API_URL uses with another action.
     */
    public static final String OPENPIC_COMPARE_API_URL="http://app.newsportal.example:8081/interface/CompareAPI.ashx?action=CompareOpenPicData";//判断启动页数据是否有更新信息
}
