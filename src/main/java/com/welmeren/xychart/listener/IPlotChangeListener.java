package com.welmeren.xychart.listener;

import com.welmeren.xychart.event.PlotChangeEvent;

import java.util.EventListener;

/**
 * 
 * 绘图修改监听器接口，用于XY图或者分类图的绘图修改监听器
 *
 */
public interface IPlotChangeListener extends EventListener{
	/**
	 * 绘图改变时
	 * @param event 绘图图表变化事件
	 */
	public void plotChanged(PlotChangeEvent event);
}
