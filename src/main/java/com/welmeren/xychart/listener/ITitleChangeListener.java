package com.welmeren.xychart.listener;

import com.welmeren.xychart.event.TitleChangeEvent;

import java.util.EventListener;

/**
 * 
 * 标题修改监听器接口，用于XY图或者分类图的标题修改监听器
 *
 */
public interface ITitleChangeListener extends EventListener{
	/**
	 * 标题改变时
	 * @param event 标题图表变化事件
	 */
	public void titleChanged(TitleChangeEvent event);
}
