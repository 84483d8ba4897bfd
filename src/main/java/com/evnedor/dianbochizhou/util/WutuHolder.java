package com.evnedor.dianbochizhou.util;

import android.widget.TextView;

/**
 * Views of a text-only list row, kept in the row's tag by WutuSetting.
 */
public class WutuHolder {
	TextView title;
	TextView summary;
	TextView subscript;
	TextView readNum;
	TextView goodNum;
}
