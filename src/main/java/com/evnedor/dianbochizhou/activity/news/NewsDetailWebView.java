package com.evnedor.dianbochizhou.activity.news;

/**
 * 新闻正文里的网页链接(PageUrl、Title、LogoUrl)，与 NewsWebView 同一界面
 */
public class NewsDetailWebView extends NewsWebView {
}
