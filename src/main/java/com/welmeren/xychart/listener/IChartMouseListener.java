package com.welmeren.xychart.listener;

import com.welmeren.xychart.event.ChartMouseEvent;

import java.util.EventListener;

/**
 * 
 * 图表鼠标事件监听器
 *
 */
public interface IChartMouseListener extends EventListener{
	/**
	 * 图标鼠标事件点击时
	 * @param event 图表鼠标事件
	 */
	public void chartMouseClicked(ChartMouseEvent event);
	
	/**
	 * 图表鼠标事件移动时
	 * @param event 图表鼠标事件
	 */
	public void chartMouseMoved(ChartMouseEvent event);
	
	/**
	 * 图标鼠标事件按压时
	 * @param event 图表鼠标事件
	 */
	public void chartMousePressed(ChartMouseEvent event);
	
	/**
	 * 图标鼠标事件释放时
	 * @param event 图表鼠标事件
	 */
	public void chartMouseReleased(ChartMouseEvent event);
	
	/**
	 * 图标鼠标事件进入时
	 * @param event 图表鼠标事件
	 */
	public void chartMouseEntered(ChartMouseEvent event);
	
	/**
	 * 图标鼠标事件退出时
	 * @param event 图表鼠标事件
	 */
	public void chartMouseExited(ChartMouseEvent event);
}
