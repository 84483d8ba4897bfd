/*
 * Holds one Anhui city's display name and weather code; the city picker shows the name and returns
 * the id.
 */
package com.evnedor.dianbochizhou.activity.weather;

/**
 * anhui.txt 中的一个安徽城市：城市名和天气城市代码
 */
public class AnhuiBean {
	private String name;
	private String id;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
