package com.evnedor.dianbochizhou.activity.news;

/**
 * 订阅栏目打开的栏目新闻(ChannelName、lanmuChID)，即 NewsActivityTab
 */
public class NewsListActivity extends NewsActivityTab {
}
