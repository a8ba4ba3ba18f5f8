package com.welmeren.xychart.listener;

import com.welmeren.xychart.event.DatasetChangeEvent;

import java.util.EventListener;

/**
 * 
 * 数据集合修改监听器接口，用于XY图或者分类图的数据修改监听器
 *
 */
public interface IDatasetChangeListener extends EventListener{
	/**
	 * 数据集合改变时
	 * @param event 数据集合图表变化事件
	 */
	public void datasetChanged(DatasetChangeEvent event);
}
