/*
 * Declares constants for the goods, order, comment, contact-address, area and goods-type-compare
 * requests, in three kinds: broadcast action strings, int request ids and HTTP endpoint URLs. The
 * kinds share name stems, for example GOODS_GOODSDETAIL_MESSAGE, GOODS_GOODSDETAIL_API and
 * API_GOODS_GOODSDETAIL_URL, but nothing in the interface links them, so any pairing is made by
 * the code that reads them. Every field is implicitly public static final, and there are no
 * methods and no state, so no order of calls applies.
 */
package com.evnedor.dianbochizhou.base;

/**
 * Extending API means API's constants can also be reached through GoodsAPI and through any class
 * that implements it.
 */
public interface GoodsAPI extends API {

    /**
     * 发送广播定义
     */

    /**
     * 商品列表信息
     */
    public static final String GOODS_GOODSLIST_MESSAGE = "com.evnedor.dianbochizhou.goods.goodslist.message";
    /**
     * 商品详情信息
     */
    public static final String GOODS_GOODSDETAIL_MESSAGE = "com.evnedor.dianbochizhou.goods.goodsdetail.message";
    /**
     * 商品提交信息（生成订单）
     */
    public static final String GOODS_GOODSORDER_INSERT_MESSAGE = "com.evnedor.dianbochizhou.goods.goodssubmit.message";
    /**
     * 商品分类
     */
    public static final String GOODS_GOODSTYPE_MESSAGE = "com.evnedor.dianbochizhou.goods.goodstype.message";
    /**
     * 用户订单列表信息
     */
    public static final String GOODS_GOODSORDERS_MESSAGE = "com.evnedor.dianbochizhou.goods.goodsorders.message";

    /**
     * 评论内容列表
     */
    public static final String GOODS_COMMENT_MESSAGE = "com.evnedor.dianbochizhou.goods.comment.message";

    /**
     * 商品评论列表
     */
    public static final String GOODS_GOODSCOMMLIST_MESSAGE = "com.evnedor.dianbochizhou.goods.goodscommlist.message";

    /**
     * 删除订单信息
     */
    public static final String GOODS_GOODSORDERDEL_MESSAGE = "com.evnedor.dianbochizhou.goods.goodssubmit.message";
    /**
     * 提交商品评论
     */
    public static final String GOODS_GOODSCOMM_INSERT_MESSAGE = "com.evnedor.dianbochizhou.goods.goodscomm_insert.message";

    /**
     * 分类商品列表信息
     */
    public static final String GOODS_GOODSTYEP_GOODSLIST_MESSAGE = "com.evnedor.dianbochizhou.goods.goodstype_goodslist.message";

    /**
     * 搜索商品列表信息
     */
    public static final String GOODS_SEARCH_GOODSLIST_MESSAGE = "com.evnedor.dianbochizhou.goods.search_goodslist.message";

    /**
     * 用户联系地址列表
     */
    public static final String GOODS_CONTACTS_ADDRESS_MESSAGE = "com.evnedor.dianbochizhou.goods.contacts_address.message";
    /**
     * 删除用户联系地址
     */
    public static final String GOODS_DEL_CONTACTSADDRESS_MESSAGE = "com.evnedor.dianbochizhou.goods.del_contacts_address.message";

    /**
     * 设置默认联系人地址
     */
    public static final String GOODS_DEFAULT_CONTACTSADDRESS_MESSAGE = "com.evnedor.dianbochizhou.goods.default_contacts_address.message";

    /**
     * 添加用户联系人地址
     */
    public static final String GOODS_ADD_CONTACTSADDRESS_MESSAGE = "com.evnedor.dianbochizhou.goods.add_contacts_address.message";

    /**
     * 修改用户联系人地址
     */
    public static final String GOODS_UPDATE_CONTACTSADDRESS_MESSAGE = "com.evnedor.dianbochizhou.goods.update_contacts_address.message";

    /**
     * 获取商品推荐信息
     */
    public static final String GOODS_GOODSINDEX_MESSAGE = "com.evnedor.dianbochizhou.goods.goodsindex.message";

    /**
     * 商品城微页面
     */
    public static final String GOODSMORE_GOODSINDEX_MESSAGE = "com.evnedor.dianbochizhou.goodsmore.goodsindex.message";

    /**
     * 上拉刷新商品城微页面
     */
    public static final String GOODSMORE_GOODSINDEX_UP_MESSAGE = "com.evnedor.dianbochizhou.goodsmore.goodsindex_up.message";

    /**
     * 城市区域信息
     */
    public static final String GOODS_CITY_AREA_MESSAGE = "com.evnedor.dianbochizhou.baoliao.goodstop_baoliao.message";

    /**
     * 对比栏目类型数据
     */
    public static final String GOODSTYPE_COMPARE_MESSAGE = "com.evnedor.dianbochizhou.goodstype.compare.message";

    /**
     * API对应的数字
     */
    public static final int GOODS_GOODSLIST_API = 101;
    /**
     * The ids from here through GOODS_GOODSINDEX_API rise by one per line, 102 to 116, continuing
     * from GOODS_GOODSLIST_API at 101. That 101 is also the value of IndexAPI.INDEX_NEWS_LIST_API
     * and StartPageAPI.OPENPIC_COMPARE_API, so a number alone does not pick out one request across
     * these interfaces.
     */
    public static final int GOODS_GOODSDETAIL_API = 102;
    /**
     * Shares its stem with GOODS_GOODSORDER_INSERT_MESSAGE, but the matching URL constant is
     * spelled API_GOODS_GOODSORER_INSERT_URL, so a search by the exact stem will not find it.
     */
    public static final int GOODS_GOODSORDER_INSERT_API = 103;
    /**
     * Goes with GOODS_GOODSTYPE_MESSAGE and API_GOODS_GOODSTYPE_URL, which calls the
     * GetGoodsTypeList action.
     */
    public static final int GOODS_GOODSTYPE_API = 104;
    /**
     * Goes with API_GOODS_GOODSORDERS_URL, whose action GetGoodsOrdersListByUserGUID lists orders
     * by user GUID.
     */
    public static final int GOODS_GOODSORDERS_API = 105;
    /**
     * Shares the GOODSCOMMLIST stem with its message and URL. It is a separate id from
     * GOODS_COMMENT_API (408), whose URL uses the GetGoodsCommentListShangla action instead.
     */
    public static final int GOODS_GOODSCOMMLIST_API = 106;
    /**
     * Goes with API_GOODS_GOODSORDERDEL_URL, the DelOrders action on the same orders handler as
     * order creation and the order list.
     */
    public static final int GOODS_GOODSORDERDEL_API = 107;
    /**
     * The double underscore before API, here and in the next seven ids, is part of each name and
     * has to be typed exactly.
     */
    public static final int GOODS_GOODSCOMM_INSERT__API = 108;
    /**
     * One id serves two URLs with this stem: API_GOODS_GOODSTYEP_GOODSLIST_URL (GetGoodsList) and
     * its _UP_ variant (GetGoodsListShangla).
     */
    public static final int GOODS_GOODSTYEP_GOODSLIST__API = 109;
    /**
     * Goes with API_GOODS_SEARCH_GOODSLIST_URL, the GetGoodsListBySearch action.
     */
    public static final int GOODS_SEARCH_GOODSLIST__API = 110;
    /**
     * Ids 111 to 115 cover the contact-address actions on the RegisterUserContactsAPI handler:
     * list, delete, set default, insert and update.
     */
    public static final int GOODS_CONTACTS_ADDRESS__API = 111;
    public static final int GOODS_DEL_CONTACTSADDRESS__API = 112;
    /**
     * Default-address id; its URL calls UpdateContactsDefaultData, which is distinct from the
     * plain UpdateContactsData action used by GOODS_UPDATE_CONTACTSADDRESS__API.
     */
    public static final int GOODS_DEFAULT_CONTACTSADDRESS__API = 113;
    public static final int GOODS_ADD_CONTACTSADDRESS__API = 114;
    public static final int GOODS_UPDATE_CONTACTSADDRESS__API = 115;
    /**
     * Its URL, API_GOODS_GOODSINDEX_URL, holds the same address as API_GOODS_GOODSLIST_DOWN_URL;
     * both call GetGoodsIndexList.
     */
    public static final int GOODS_GOODSINDEX_API = 116;

    /**
     * Breaks from the 1xx run. This id and the next form a pair whose URLs differ only by the
     * ShangLa inserted into the action name.
     */
    public static final int GOODSMORE_GOODSINDEX_API = 410;
    public static final int GOODSMORE_GOODSINDEX_UP_API = 411;
    /**
     * Goes with API_GOODS_CITY_AREA_URL, which calls GetAreaListByCityName on the area handler.
     */
    public static final int GOODS_CITY_AREA__API = 210;

    /**
     * Its URL constant puts API_URL at the end of the name, GOODSTYPE_COMPARE_API_URL, rather than
     * starting with API_. It calls CompareChannelData on the same compare handler that
     * StartPageAPI uses.
     */
    public static final int GOODSTYPE_COMPARE_API = 409;

    /**
     * This id, its message and the URL on the next line are declared together here, unlike the
     * other ids, whose URLs sit in the block below.
     */
    public static final int GOODS_COMMENT_API = 408;//获取商品评论列表信息
    /**
     * Every URL in this interface points at the same host and port and already ends with an action
     * query parameter, so any further parameter has to be added with '&' and not with '?'.
     */
    public static final String GOODS_COMMENT_URL = "http://app.newsportal.example:8081/interface/GoodsCommentAPI.ashx?action=GetGoodsCommentListShangla";


    /**
     * API对应的URL
     */

    /**
     * 商品推荐的列表信息
     */
    public static final String API_GOODS_GOODSINDEX_URL = "http://app.newsportal.example:8081/interface/GoodsIndexAPI.ashx?action=GetGoodsIndexList";

    /**
     * 商品城微页面的列表信息
     */
    public static final String API_GOODSMORE_GOODSINDEX_URL = "http://app.newsportal.example:8081/interface/GoodsIndexAPI.ashx?action=GetGoodsIndexListForAllGoodsByAreaAndShowOrders";

    /**
     * 商品城微页面的列表信息上拉刷新
     */
    public static final String API_GOODSMORE_GOODSINDEX_UP_URL = "http://app.newsportal.example:8081/interface/GoodsIndexAPI.ashx?action=GetGoodsIndexListShangLaForAllGoodsByAreaAndShowOrders";


    /**
     * 商品列表（推荐）信息（下拉刷新）
     */
    public static final String API_GOODS_GOODSLIST_DOWN_URL = "http://app.newsportal.example:8081/interface/GoodsIndexAPI.ashx?action=GetGoodsIndexList";
    /**
     * 商品列表（推荐）信息（上拉刷新）
     */
    public static final String API_GOODS_GOODSLIST_UP_URL = "http://app.newsportal.example:8081/interface/GoodsIndexAPI.ashx?action=GetGoodsIndexListShangLa";
    /**
     * 商品列表信息
     */
    public static final String API_GOODS_GOODSTYEP_GOODSLIST_URL = "http://app.newsportal.example:8081/interface/GoodsListAPI.ashx?action=GetGoodsList";
    /**
     * 商品列表信息（上拉刷新）
     */
    public static final String API_GOODS_GOODSTYEP_GOODSLIST_UP_URL = "http://app.newsportal.example:8081/interface/GoodsListAPI.ashx?action=GetGoodsListShangla";
    /**
     * 商品详情信息
     */
    public static final String API_GOODS_GOODSDETAIL_URL = "http://app.newsportal.example:8081/interface/GoodsIndexAPI.ashx?action=GetGoodsDetail";
    /**
     * 商品分类信息
     */
    public static final String API_GOODS_GOODSTYPE_URL = "http://app.newsportal.example:8081/interface/GoodsTypeAPI.ashx?action=GetGoodsTypeList";
    /**
     * 商品搜索列表信息
     */
    public static final String API_GOODS_SEARCH_GOODSLIST_URL = "http://app.newsportal.example:8081/interface/GoodsSearchAPI.ashx?action=GetGoodsListBySearch";
    /**
     * 评论内容列表
     */
    public static final String API_GOODS_GOODSCOMMLIST_URL = "http://app.newsportal.example:8081/interface/GoodsCommentAPI.ashx?action=GetGoodsCommentList";

    /**
     * 商品提交信息生成订单
     */
    public static final String API_GOODS_GOODSORER_INSERT_URL = "http://app.newsportal.example:8081/interface/GoodsOrdersAPI.ashx?action=InsertOrders";
    /**
     * 用户订单列表信息
     */
    public static final String API_GOODS_GOODSORDERS_URL = "http://app.newsportal.example:8081/interface/GoodsOrdersAPI.ashx?action=GetGoodsOrdersListByUserGUID";
    /**
     * 删除订单
     */
    public static final String API_GOODS_GOODSORDERDEL_URL = "http://app.newsportal.example:8081/interface/GoodsOrdersAPI.ashx?action=DelOrders";
    /**
     * 提交商品评论
     */
    public static final String API_GOODS_GOODSCOMM_INSERT_URL = "http://app.newsportal.example:8081/interface/GoodsCommentAPI.ashx?action=InsertGoodsComment";

    /**
     * 用户收货地址信息
     */
    public static final String API_GOODS_CONTACTSADDRESS_URL = "http://app.newsportal.example:8081/Interface/RegisterUserContactsAPI.ashx?action=GetContactsDataByUserGUID";
    /**
     * 删除用户收货地址信息
     */
    public static final String API_GOODS_DELCONTACTSADDRESS_URL = "http://app.newsportal.example:8081/Interface/RegisterUserContactsAPI.ashx?action=DelContactsData";
    /**
     * 修改设置默认收货地址
     */
    public static final String API_GOODS_DEFAULT_CONTACTSADDRESS_URL = "http://app.newsportal.example:8081/Interface/RegisterUserContactsAPI.ashx?action=UpdateContactsDefaultData";

    /**
     * 添加用户收货地址
     */
    public static final String API_GOODS_ADD_CONTACTSADDRESS_URL = "http://app.newsportal.example:8081/Interface/RegisterUserContactsAPI.ashx?action=InsertUserContacts";

    /**
     * 修改用户收货地址
     */
    public static final String API_GOODS_UPDATE_CONTACTSADDRESS_URL = "http://app.newsportal.example:8081/Interface/RegisterUserContactsAPI.ashx?action=UpdateContactsData";

    /**
     * 按商品分类对应的城市信息
     */
    public static final String API_GOODS_CITY_AREA_URL = "http://app.newsportal.example:8081/interface/AreaAPI.ashx?action=GetAreaListByCityName";

    /**
     * 对比栏目类型是否有更新
     */
    public static final String GOODSTYPE_COMPARE_API_URL = "http://app.newsportal.example:8081/interface/CompareAPI.ashx?action=CompareChannelData";

}
