package com.evnedor.dianbochizhou.tmip.zshangchuan.dbtable;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date stamps of the submission rows.
 */
public class DateTool {

	/**
	 * Style 2, the one the rows use, is the date and time to the second; any other style is the
	 * date alone.
	 */
	public static String formatDate(int style, Date date) {
		return new SimpleDateFormat(style == 2 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd").format(date);
	}
}
