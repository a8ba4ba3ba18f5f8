package com.welmeren.xychart.listener;

import com.welmeren.xychart.event.AxisChangeEvent;

import java.util.EventListener;

/**
 * 
 * 坐标轴修改监听器接口，用于XY图或者分类图的坐标轴修改监听器
 *
 */
public interface IAxisChangeListener extends EventListener{
	/**
	 * 坐标轴改变时
	 * @param event 坐标轴图表变化事件
	 */
	public void axisChanged(AxisChangeEvent event);
}
