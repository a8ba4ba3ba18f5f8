package com.welmeren.xychart.listener;

import com.welmeren.xychart.event.ChartChangeEvent;

import java.util.EventListener;

/**
 * 
 * 图表变化监听器接口
 *
 */
public interface IChartChangeListener extends EventListener{
	/**
	 * 图表改变时
	 * @param event 图表变化事件
	 */
	public void chartChanged(ChartChangeEvent event);
}
