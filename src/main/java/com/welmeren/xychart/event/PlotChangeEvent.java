package com.welmeren.xychart.event;

import com.welmeren.xychart.constant.ChartChangeEventType;
import com.welmeren.xychart.plot.AbstractPlot;

import java.io.Serializable;
import java.util.EventObject;

/**
 * 绘图区属性变化事件
 */
public class PlotChangeEvent extends EventObject implements Serializable {

	private static final long serialVersionUID = 7722880742840654073L;

	/** 相关绘图区 */
	private AbstractPlot plot;

	/**
	 * 事件类型
	 */
	private ChartChangeEventType type;

	/**
	 * Constructs a new event to be sent to the listeners registered with the specified
	 * plot.
	 * 
	 * @param plot
	 *        the plot that generated the event (<code>null</code> not permitted).
	 */
	public PlotChangeEvent(AbstractPlot plot) {
		// Defaults the event type to GENERAL.
		this(plot, ChartChangeEventType.GENERAL);
	}

	/**
	 * Constructs a new event to be sent to the listeners registered with the plot.
	 * 
	 * @param plot
	 *        the source.
	 * @param type
	 *        the event type.
	 */
	public PlotChangeEvent(AbstractPlot plot, ChartChangeEventType type) {
		// super must run first, so a null plot is rejected by EventObject before the type check. A
		// null type fails here, but setType accepts null without a check.
		super(plot);
		if (type == null)
			throw new IllegalArgumentException("Null 'type' argument.");
		this.plot = plot;
		this.type = type;
	}

	/**
	 * 取得相关绘图区
	 * 
	 * @return 相关绘图区
	 */
	public AbstractPlot getPlot() {
		return plot;
	}

	/**
	 * 取得事件类型
	 * 
	 * @return 事件类型
	 */
	public ChartChangeEventType getType() {
		return this.type;
	}

	/**
	 * 设置事件类型
	 * 
	 * @param type 事件类型
	 */
	public void setType(ChartChangeEventType type) {
		this.type = type;
	}
}
