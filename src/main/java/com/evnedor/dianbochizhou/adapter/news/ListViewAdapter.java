package com.evnedor.dianbochizhou.adapter.news;

/**
 * 侧边栏栏目列表的适配器：DrawerView 只声明了它的字段，没有创建
 */
public class ListViewAdapter {
}
