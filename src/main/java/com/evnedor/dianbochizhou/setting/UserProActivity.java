package com.evnedor.dianbochizhou.setting;

/**
 * 用户服务协议: the page the server keeps for the user agreement, shown like 隐私政策.
 */
public class UserProActivity extends YinsiActivity {

	public UserProActivity() {
		title = "用户服务协议";
		aboutsType = "3";
	}
}
