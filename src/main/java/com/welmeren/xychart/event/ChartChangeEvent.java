package com.welmeren.xychart.event;

import com.welmeren.xychart.client.WelmeRen;
import com.welmeren.xychart.constant.ChartChangeEventType;

import java.io.Serializable;
import java.util.EventObject;

/**
 * 图表工作事件
 */
public class ChartChangeEvent extends EventObject implements Serializable {

	private static final long serialVersionUID = -2151626037366856778L;

	/**
	 * 事件类型
	 */
	private ChartChangeEventType type;

	/** 图表 */
	private WelmeRen chart;

	/**
	 * Creates a new event.
	 * 
	 * @param source
	 *        the source.
	 */
	public ChartChangeEvent(Object source) {
		// Defaults to no chart and type GENERAL.
		this(source, null, ChartChangeEventType.GENERAL);
	}

	/**
	 * Creates a new event.
	 * 
	 * @param source
	 *        the source.
	 * @param chart
	 *        the chart.
	 */
	public ChartChangeEvent(Object source, WelmeRen chart) {
		this(source, chart, ChartChangeEventType.GENERAL);
	}

	/**
	 * Creates a new event.
	 * 
	 * @param source
	 *        the source.
	 * @param chart
	 *        the chart that generated the event.
	 * @param type
	 *        the type of change
	 */
	public ChartChangeEvent(Object source, WelmeRen chart, ChartChangeEventType type) {
		// type is stored unchecked, here and in setType. hashCode and equals dereference it, so it
		// must be non-null before they are used.
		super(source);
		this.chart = chart;
		this.type = type;
	}

	/**
	 * 取得相关图表
	 * 
	 * @return 相关图表
	 */
	public WelmeRen getChart() {
		return this.chart;
	}

	/**
	 * 设置相关图表
	 * 
	 * @param chart 相关图表
	 */
	public void setChart(WelmeRen chart) {
		this.chart = chart;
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

	/**
	 * Returns a hash code derived from the event type.
	 * 
	 * @return A hash code.
	 */
	public int hashCode() {
		// Uses only the type. Source and chart are ignored, so this stays consistent with equals.
		return type.hashCode();
	}

	/**
	 * Returns <code>true</code> if this object has the same type as another
	 * {@link ChartChangeEvent}.
	 * 
	 * @param obj
	 *        the other object (<code>null</code> permitted).
	 * 
	 * @return A boolean.
	 */
	public boolean equals(Object obj) {
		if (this == obj)
			return true;

		if (!(obj instanceof ChartChangeEvent))
			return false;
		ChartChangeEvent other = (ChartChangeEvent) obj;
		// Events of the same type are equal even when their sources or charts differ.
		return type.equals(other.type);
	}

	/**
	 * Returns a string representation of the <code>Event</code>, only used for debugging
	 * purposes.
	 * 
	 * @return A string.
	 */
	public String toString() {

		StringBuffer rtn = new StringBuffer();
		rtn.append("[").append("type=").append(type).append("]");

		return rtn.toString();
	}
}
