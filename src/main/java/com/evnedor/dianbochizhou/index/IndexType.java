/*
 * A plain holder for a corner label's text, its colour string and its background drawable; nothing
 * here parses the colour, so the string is passed on exactly as set.
 */
package com.evnedor.dianbochizhou.index;

import android.graphics.drawable.Drawable;

/**
 * 列表角标：文字、文字颜色(#RRGGBB)和背景图
 */
public class IndexType {
	private String type;
	private String colorString;
	private Drawable draw;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getColorString() {
		return colorString;
	}

	public void setColorString(String colorString) {
		this.colorString = colorString;
	}

	public Drawable getDraw() {
		return draw;
	}

	public void setDraw(Drawable draw) {
		this.draw = draw;
	}
}
