/*
 * Holds one forecast day as strings with getters only; WeatherAdapter shows date with weekday and
 * temperature range with wind direction.
 */
package com.evnedor.dianbochizhou.activity.weather;

/**
 * 一天的天气预报（列表第 0 项是今天）
 */
public class TianQiBean {
	private String weilairiqi;// 日期
	private String weilaizhouji;// 星期
	private String wenlaitianqi;// 天气，如“小雨转晴”
	private String weilaiwenduqujian;// 温度区间
	private String wenlaifengxiang;// 风向

	public String getWeilairiqi() {
		return weilairiqi;
	}

	public String getWeilaizhouji() {
		return weilaizhouji;
	}

	public String getWenlaitianqi() {
		return wenlaitianqi;
	}

	public String getWeilaiwenduqujian() {
		return weilaiwenduqujian;
	}

	public String getWenlaifengxiang() {
		return wenlaifengxiang;
	}
}
