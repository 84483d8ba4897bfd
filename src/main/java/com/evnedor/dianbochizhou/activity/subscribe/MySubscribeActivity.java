package com.evnedor.dianbochizhou.activity.subscribe;

/**
 * 从主界面打开的订阅栏目(from="index")，即 MySubscribeChannelActivity
 */
public class MySubscribeActivity extends MySubscribeChannelActivity {
}
