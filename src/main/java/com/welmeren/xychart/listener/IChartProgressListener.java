package com.welmeren.xychart.listener;

import com.welmeren.xychart.event.ChartProgressEvent;

import java.util.EventListener;

/**
 * 
 * 图表进度监听器
 *
 */
public interface IChartProgressListener extends EventListener{
	/**
	 * 图表进度时
	 * @param event 图表进度事件
	 */
	public void chartProgress(ChartProgressEvent event);
}
