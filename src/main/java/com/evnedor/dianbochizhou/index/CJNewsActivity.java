package com.evnedor.dianbochizhou.index;

/**
 * 主界面第一页"首页"，即首页列表 IndexActivity
 */
public class CJNewsActivity extends IndexActivity {
}
