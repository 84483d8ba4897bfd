/*
 * Holds the codes, message strings and URLs for the two SurroundAPI requests, listing and info,
 * under codes 1000 and 1001. Both URLs share one handler path and differ only in the action
 * parameter.
 */
package com.evnedor.dianbochizhou.base;

public interface ZhouBianAPI extends API {

    /**
     * 周边，频道 列表
     */
    int ZHOUBIAN_LIST_API = 1000;

    String ZHOUBIAN_LIST_MESSAGE = "com.evnedor.dianbochizhou.zhoubian.list.message";

    String ZHOUBIAN_LIST_URL = "http://app.example:8081/Interface/SurroundAPI.ashx.ashx?action=GetSurroundChannelsInfo";

    int ZHOUBIAN_INFO_API = 1001;

    String ZHOUBIAN_INFO_MESSAGE = "com.evnedor.dianbochizhou.zhoubian.info.message";

    String ZHOUBIAN_INFO_URL = "http://app.example:8081/Interface/SurroundAPI.ashx.ashx?action=GetSurroundInfoBySCID";
}
