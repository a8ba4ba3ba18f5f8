package com.welmeren.xychart.event;

import com.welmeren.xychart.client.WelmeRen;
import com.welmeren.xychart.shape.IChartShape;

import java.awt.event.MouseEvent;
import java.io.Serializable;
import java.util.EventObject;

/**
 * 图表所产生的鼠标事件
 */
public class ChartMouseEvent extends EventObject implements Serializable {

	private static final long serialVersionUID = 6773809220715647191L;

	private WelmeRen chart;

	private MouseEvent trigger;

	private IChartShape shape;

	/**
	 * 构造函数
	 * 
	 * @param chart 相关图表
	 * @param trigger 触发事件
	 * @param shape 图表组成形状
	 */
	public ChartMouseEvent(WelmeRen chart, MouseEvent trigger, IChartShape shape) {
		// The chart is the event source and must not be null. trigger and shape are stored without
		// checks.
		super(chart);
		this.chart = chart;
		this.trigger = trigger;
		this.shape = shape;
	}

	/**
	 * 取得相关图表
	 * 
	 * @return 相关图表
	 */
	public WelmeRen getChart() {
		return chart;
	}

    /**
     * 取得引发鼠标事件
     * @return 鼠标事件
     */
	public MouseEvent getTrigger() {
		return trigger;
	}

	/**
	 * 取得相关图表组成形状
	 * 
	 * @return 相关图表组成形状
	 */
	public IChartShape getShape() {
		return shape;
	}
}
