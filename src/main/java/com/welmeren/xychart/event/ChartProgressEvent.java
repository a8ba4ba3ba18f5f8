package com.welmeren.xychart.event;

import com.welmeren.xychart.client.WelmeRen;

import java.io.Serializable;
import java.util.EventObject;

/**
 * 图形生成进度通知。 提供图形生成各个阶段的进度通知，进而可以知道图形生成所处阶段，可以根据其作相应的事情。 所有进度通知均来源于
 * <code>com.welmeren.xychart.client.WelmeRen</code>的实例， 也就是说， 其接口 getChart() 得到的值就是进度通知的产生者。
 */
public class ChartProgressEvent extends EventObject implements Serializable {

	/**
	 * The stage codes are distinct powers of two from 1 to 64.
	 */
	private static final long serialVersionUID = -3253616779019448339L;

	/**
	 * 开始计算图表数据属于图表生成的准备时期
	 */
	public final static int PROGRESS_CALCULATE_STARTED = 1;

	/**
	 * 结束计算图表数据属于图表生成的准备时期
	 */
	public final static int PROGRESS_CALCULATE_FINISHED = 2;

	/**
	 * 开始绘制图表属于图表生成的绘制时期
	 */
	public final static int PROGRESS_DRAWING_SHAPES_STARTED = 4;

	/**
	 * 开始绘制标题属于图表生成的绘制时期，属于阶段进度通知
	 */
	public final static int PROGRESS_DRAWING_TITLE_SHAPES_STARTED = 8;

	/**
	 * 开始绘制图例属于图表生成的绘制时期，属于阶段进度通知
	 */
	public final static int PROGRESS_DRAWING_LEGEND_SHAPES_STARTED = 16;

	/**
	 * 开始绘制绘图区属于图表生成的绘制时期，属于阶段进度通知
	 */
	public final static int PROGRESS_DRAWING_PLOT_SHAPES_STARTED = 32;

	/**
	 * 完成图表的绘制活动属于图表生成的绘制时期
	 */
	public final static int PROGRESS_DRAWING_SHAPES_FINISHED = 64;

	/**
	 * 当前进度。
	 */
	private int eventType;

	/** 图表 */
	private WelmeRen chart;

	/**
	 * 构造函数
	 * 
	 * @param chart 相关图表
	 * @param source 事件源
	 * @param eventType 事件类型
	 */
	public ChartProgressEvent( WelmeRen chart, Object source, int eventType) {
		// The source may differ from the chart. It must not be null, while chart may be null.
		// eventType gets no range check, in the constructor or in setType.
		super(source);
		this.chart = chart;
		this.eventType = eventType;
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
	public int getType() {
		return this.eventType;
	}

	/**
	 * 设置事件类型
	 * 
	 * @param eventType 事件类型
	 */
	public void setType(int eventType) {
		this.eventType = eventType;
	}

}
