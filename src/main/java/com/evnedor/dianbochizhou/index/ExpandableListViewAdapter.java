package com.evnedor.dianbochizhou.index;

/**
 * 栏目树列表的适配器：新闻界面只声明了它的字段，没有创建
 */
public class ExpandableListViewAdapter {
}
