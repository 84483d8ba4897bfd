/*
 * Contract for drag-grid adapters: reorder items and hide one position.
 */
package com.evnedor.dianbochizhou.adapter.news;

public interface DragGridBaseAdapter {
	
	/** 重新排列数据 **/
	public void reorderItems(int oldPosition, int newPosition);
	
	/** 设置某个item隐藏 **/
	public void setHideItem(int hidePosition);
	
}
