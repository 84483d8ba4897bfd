/*
 * Holds one city's weather as strings: the current conditions, sun times, and air quality with its
 * pollutants. It also holds index and advice pairs for morning exercise, comfort, clothing, colds,
 * ultraviolet and car washing, plus the daily forecast list. Only the forecast list has a setter.
 * The other fields have no setter or constructor here, so they are filled from outside this
 * class's methods. All values are text, so any numeric comparison needs parsing first.
 */
package com.evnedor.dianbochizhou.activity.weather;

import java.util.List;

/**
 * 一个城市的天气：实况、空气质量、生活指数和逐日预报（list）
 */
public class WeatherBean {
	private String chengshi;// 城市
	private String wendu;// 温度
	private String fengli;// 风力
	private String shidu;// 湿度
	private String richushijian;// 日出时间
	private String riluoshijian;// 日落时间
	private String kongqizhiliang;// 空气质量指数
	private String dengji;// 空气质量等级
	private String pm;// PM2.5
	private String jianyi;// 空气质量建议
	private String zhouyan;// 臭氧
	private String eryanhuadan;// 二氧化氮
	private String xirukeliwu;// 可吸入颗粒物
	private String eryanhualiu;// 二氧化硫
	private String chenlianzhishu;// 晨练指数
	private String chenlianxiangxi;// 晨练建议
	private String sushiduzhishu;// 舒适度指数
	private String sushiduxiangxi;// 舒适度建议
	private String chuanyizhishu;// 穿衣指数
	private String chuanyixiangxi;// 穿衣建议
	private String ganmaozhishu;// 感冒指数
	private String ganmaoxiangxi;// 感冒建议
	private String ziwaixianzhishu;// 紫外线指数
	private String ziwaixianxiangxi;// 紫外线建议
	private String xichezhishu;// 洗车指数
	private String xichexiangxi;// 洗车建议
	private List<TianQiBean> list;// 逐日预报

	public String getChengshi() {
		return chengshi;
	}

	public String getWendu() {
		return wendu;
	}

	public String getFengli() {
		return fengli;
	}

	public String getShidu() {
		return shidu;
	}

	public String getRichushijian() {
		return richushijian;
	}

	public String getRiluoshijian() {
		return riluoshijian;
	}

	public String getKongqizhiliang() {
		return kongqizhiliang;
	}

	public String getDengji() {
		return dengji;
	}

	public String getPm() {
		return pm;
	}

	public String getJianyi() {
		return jianyi;
	}

	public String getZhouyan() {
		return zhouyan;
	}

	public String getEryanhuadan() {
		return eryanhuadan;
	}

	public String getXirukeliwu() {
		return xirukeliwu;
	}

	public String getEryanhualiu() {
		return eryanhualiu;
	}

	public String getChenlianzhishu() {
		return chenlianzhishu;
	}

	public String getChenlianxiangxi() {
		return chenlianxiangxi;
	}

	public String getSushiduzhishu() {
		return sushiduzhishu;
	}

	public String getSushiduxiangxi() {
		return sushiduxiangxi;
	}

	public String getChuanyizhishu() {
		return chuanyizhishu;
	}

	public String getChuanyixiangxi() {
		return chuanyixiangxi;
	}

	public String getGanmaozhishu() {
		return ganmaozhishu;
	}

	public String getGanmaoxiangxi() {
		return ganmaoxiangxi;
	}

	public String getZiwaixianzhishu() {
		return ziwaixianzhishu;
	}

	public String getZiwaixianxiangxi() {
		return ziwaixianxiangxi;
	}

	public String getXichezhishu() {
		return xichezhishu;
	}

	public String getXichexiangxi() {
		return xichexiangxi;
	}

	public List<TianQiBean> getList() {
		// Returns the stored list itself, so changes made through the result change this bean.
		return list;
	}

	public void setList(List<TianQiBean> list) {
		// Stores the given list by reference without copying, with entry 0 taken as today.
		this.list = list;
	}
}
