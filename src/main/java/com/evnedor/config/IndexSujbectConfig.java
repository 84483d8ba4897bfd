/*
 * Holds the labels and drawable IDs for the index menu subjects as two parallel arrays, where
 * entry i of SUBJECT_NAME is shown with icon i of SUBJECT_ICON.
 */
package com.evnedor.config;

import com.evnedor.dianbochizhou.R;

public class IndexSujbectConfig {

	/**
	 * Eighteen labels whose order must match SUBJECT_ICON, because the two arrays are paired only
	 * by index.
	 */
	public static String[] SUBJECT_NAME = new String[] { "首页", "新闻", "视频", "直播",
        "点播", "政务公开", "活动", "投票", "TV摇摇乐", "爆料","违章查询","天气预报","自行车","公交","汽车票","水电燃气","数字电视","彩票"};

    /**
     * Eighteen icon IDs in the same order as SUBJECT_NAME; adding, removing or moving an entry
     * here needs the same change there.
     */
    public static int[] SUBJECT_ICON = new int[] {
        R.drawable.dt_standard_index_left_home, R.drawable.dt_standard_index_left_news,
        R.drawable.dt_standard_index_left_video,
        R.drawable.dt_standard_index_left_live, R.drawable.dt_standard_index_left_dianbo,
        R.drawable.dt_standard_index_left_zwgk,
        R.drawable.dt_standard_index_left_huodong,
        R.drawable.dt_standard_index_left_vote,
        R.drawable.dt_standard_index_left_yaoyaole,
        R.drawable.dt_standard_index_left_baoliao,
        R.drawable.dt_standard_index_left_lllegal,
        R.drawable.dt_standard_index_left_weather,
        R.drawable.dt_standard_index_left_bicycle,
        R.drawable.dt_standard_index_left_bus,
        R.drawable.dt_standard_index_left_qcp,
        R.drawable.dt_standard_index_left_shuidian,
        R.drawable.dt_standard_index_left_szds,
        R.drawable.dt_standard_index_left_lottery,
    };
}
