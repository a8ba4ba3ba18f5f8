package com.welmeren.xychart.listener;

import com.welmeren.xychart.event.RenderChangeEvent;

import java.util.EventListener;

/**
 * 
 * 渲染变化监听器接口,用于XY图或者分类图的渲染变化修改监听器
 *
 */
public interface IRenderChangeListener extends EventListener{
	/**
	 * 渲染改变时
	 * @param event 渲染图表变化事件
	 */
	public void renderChanged(RenderChangeEvent event);
}
