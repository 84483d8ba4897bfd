package com.evnedor.dianbochizhou.activity.weizhang;

/**
 * 车辆违章查询：网页界面 CarSearchActivity(参数 PageUrl、Title)
 */
public class WeiZhangSearchActivity extends CarSearchActivity {
}
