package com.evnedor.dianbochizhou.activity.subscribe;

import com.evnedor.dianbochizhou.base.BaseFragment;

/**
 * 首页"我的订阅"栏目页：主界面只声明了它的字段，没有创建
 */
public class IndexMySubFragement extends BaseFragment {
}
