package com.welmeren.xychart.listener;

import com.welmeren.xychart.event.MarkerChangeEvent;

import java.util.EventListener;

/**
 * 
 * 标记修改监听器接口，用于XY图或者分类图的标记修改监听器
 *
 */
public interface IMarkerChangeListener extends EventListener{
	/**
	 * 标记改变时
	 * @param event 标记图表变化事件
	 */
	public void markerChanged(MarkerChangeEvent event);
}
