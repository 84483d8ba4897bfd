/*
 * Pairs five share-target labels with five drawable IDs by index, so both arrays must keep one
 * order.
 */
package com.evnedor.config;

import com.evnedor.dianbochizhou.R;

public class ShareConfig {

	public static String[] SHARE_NAME = new String[] { "邮件", "朋友圈", "微信", "QQ空间",
        "QQ" };

    public static int[] SHARE_ICON = new int[] { R.drawable.mail,
        R.drawable.friend, R.drawable.weixin, R.drawable.zone, R.drawable.qq };
}
