package com.evnedor.dianbochizhou.activity.weizhang;

import android.webkit.WebChromeClient;

/**
 * 网页的 WebChromeClient：JavaScript 对话框、网页标题和加载进度按 WebView 的默认方式处理
 */
public class MyWebChromeClient extends WebChromeClient {
}
