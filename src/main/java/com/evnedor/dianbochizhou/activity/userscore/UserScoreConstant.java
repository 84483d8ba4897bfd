package com.evnedor.dianbochizhou.activity.userscore;

import java.util.HashMap;
import java.util.Map;

/**
 * The score tasks: task code to what earns the score. A code not in ScoreMap earns nothing.
 */
public class UserScoreConstant {

	public static Map<String, String> ScoreMap = new HashMap<String, String>();

	static {
		ScoreMap.put("100101", "登录");
		ScoreMap.put("100103", "分享");
		ScoreMap.put("100201", "阅读首页新闻");
		ScoreMap.put("100202", "点击广告");
		ScoreMap.put("100301", "评论");
		ScoreMap.put("100302", "点赞");
		ScoreMap.put("100307", "阅读新闻");
		ScoreMap.put("100309", "阅读新闻");
		ScoreMap.put("100601", "参与活动");
	}
}
