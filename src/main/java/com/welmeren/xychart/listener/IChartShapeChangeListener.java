package com.welmeren.xychart.listener;

import com.welmeren.xychart.event.ChartShapeChangeEvent;

import java.util.EventListener;

/**
 * 
 * 图表形状修改监听器接口
 *
 */
public interface IChartShapeChangeListener extends EventListener{
	/**
	 * 图表形状改变时
	 * @param event 图表形状变化事件
	 */
	public void chartShapeChanged(ChartShapeChangeEvent event);
}
