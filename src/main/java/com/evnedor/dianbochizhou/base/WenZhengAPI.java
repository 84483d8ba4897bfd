/*
 * Groups the request codes, message strings and endpoint URLs for the PoliticsAPI and
 * PoliticsCommentAPI server handlers, as compile-time constants inherited alongside API's members.
 * Request codes run from 301 to 312 without gaps or repeats, one per operation, and each has its
 * own message string and URL. Scrolling lists come in down and up variants with separate codes, so
 * the two results are distinguishable by code alone.
 */
package com.evnedor.dianbochizhou.base;

public interface WenZhengAPI extends API {

    /**
     * Zero lies outside the 301 to 312 request block, so it cannot clash with any code in this
     * interface.
     */
    int WENZHENG_GET_ERROR = 0;

    /**
     * 省级 以及 地区列表
     */
    int  WENZHENG_PROVINCE_AREA_LIST_API = 301;

    String WENZHENG_PROVINCE_AREA_MESSAGE = "com.evnedor.dianbochizhou.wenzheng.all_wenzheng.message";

    String  WENZHENG_PROVINCE_AREA_LIST_API_URL = "http://app.example:8081//Interface/PoliticsAPI.ashx?action=GetLeaderInfo";

    /**
     * 我要提问
     */
    int WENZHENG_ADD_API = 302;

    String  WENZHENG_ADD_API_URL = "http://app.example:8081/interface/PoliticsAPI.ashx?action=InsertPolitics";

    String WENZHENG_ADD_MESSAGE = "com.evnedor.dianbochizhou.wenzheng.add_wenzheng.message";

    /**
     * 我的提问 列表
     */
    int WENZHENG_MY_API = 303;

    String WENZHENG_MY_MESSAGE = "com.evnedor.dianbochizhou.wenzheng.my_wenzheng.message";

    String WENZHENG_MY_API_URL = "http://app.example:8081/Interface/PoliticsAPI.ashx?action=GetPoliticsListByUserGUID";

    /**
     * 市长信箱 列表
     * 向下 + 分页
     */
    int WENZHENG_LIST_DOWN_API = 304;

    String WENZHENG_LIST_DOWN_MESSAGE = "com.evnedor.dianbochizhou.wenzheng.list_down_wenzheng.message";

    String WENZHENG_LIST_DOWN_API_URL = "http://app.example:8081/Interface/PoliticsAPI.ashx?action=GetPoliticsListXiaLa";

    /**
     * 市长信箱 列表
     * 向上 + 分页
     */
    int WENZHENG_LIST_UP_API = 305;

    /**
     * In this list pair down is 304 and up is 305, while the area pair below reverses the order
     * with up at 307 and down at 308.
     */
    String WENZHENG_LIST_UP_API_URL = "http://app.example:8081/Interface/PoliticsAPI.ashx?action=GetPoliticsListShangLa";

    String WENZHENG_LIST_UP_MESSAGE = "com.evnedor.dianbochizhou.wenzheng.list_up_wenzheng.message";

    /**
     * 市民信箱 内容详情；
     */

    int WENZHENG_DETAIL_API = 306;

    String WENZHENG_DETAIL_MESSAGE = "com.evnedor.dianbochizhou.wenzheng.detail_wenzheng.message";

    String WENZHENG_DETAIL_API_URL = "http://app.example:8081/interface/PoliticsAPI.ashx?action=GetPoliticsInfoByID";

    /**
     * 市民信箱 地区列表向上列表；
     */

    int WENZHENG_AREA_UP_LIST_API = 307;

    String WENZHENG_AREA_UP_LIST_MESSAGE = "com.evnedor.dianbochizhou.wenzheng.area.up.message";

    String WENZHENG_AREA_UP_LIST_URL = "http://app.example:8081/Interface/PoliticsAPI.ashx?action=GetPoliticsListForAreaShangLa";

    /**
     * 市民信箱  地区列表向下列表；
     */

    int WENZHENG_AREA_DOWN_LIST_API = 308;

    String WENZHENG_AREA_DOWN_LIST_MESSAGE = "com.evnedor.dianbochizhou.wenzheng.area.down.message";

    String WENZHENG_AREA_DOWN_LIST_URL = "http://app.example:8081/Interface/PoliticsAPI.ashx?action=GetPoliticsListForAreaXiaLa";

    /**
     * 市民信箱  评论列表向下列表；
     */

    int WENZHENG_COMMENT_DOWN_LIST_API = 309;

    /**
     * The comment pair goes back to down first, 309, then up, 310, so code order is no guide to
     * direction across pairs.
     */
    String WENZHENG_COMMENT_DOWN_LIST_MESSAGE = "com.evnedor.dianbochizhou.wenzheng.comment.down.message";

    String WENZHENG_COMMENT_DOWN_LIST_URL = "http://app.example:8081/Interface/PoliticsCommentAPI.ashx?action=GetCommentList";

    /**
     * 市民信箱  评论列表向上列表；
     */

    int WENZHENG_COMMENT_UP_LIST_API = 310;

    String WENZHENG_COMMENT_UP_LIST_MESSAGE = "com.evnedor.dianbochizhou.wenzheng.comment.up.message";

    String WENZHENG_COMMENT_UP_LIST_URL = "http://app.example:8081/Interface/PoliticsCommentAPI.ashx?action=GetUp";

    /**
     * 市民信箱  添加评论；
     */

    int WENZHENG_COMMENT_ADD_API = 311;

    /**
     * Comment add and like, 311 and 312, call PoliticsCommentAPI like the two comment lists, while
     * the earlier URLs in this interface call PoliticsAPI.
     */
    String WENZHENG_COMMENT_ADD_MESSAGE = "com.evnedor.dianbochizhou.wenzheng.comment.add.message";

    String WENZHENG_COMMENT_ADD_URL = "http://app.example:8081/Interface/PoliticsCommentAPI.ashx?action=InsertContent";

    /**
     * 市民信箱  评论点赞；
     */

    int WENZHENG_COMMENT_ZAN_API = 312;

    String WENZHENG_COMMENT_ZAN_MESSAGE = "com.evnedor.dianbochizhou.wenzheng.comment.zan.message";

    String WENZHENG_COMMENT_ZAN_URL = "http://app.example:8081/Interface/PoliticsCommentAPI.ashx?action=DingPoliticsComment";
}
