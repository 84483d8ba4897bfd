package com.evnedor.dianbochizhou.activity.news;

import com.evnedor.test.TestNewsDetailActivity;

/**
 * 新闻详情，与 TestNewsDetailActivity 同一界面(相同的参数 ID、ResourceType)
 */
public class NewsDetailActivity extends TestNewsDetailActivity {
}
