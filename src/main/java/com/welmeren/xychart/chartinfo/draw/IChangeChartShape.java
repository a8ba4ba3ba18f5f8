package com.welmeren.xychart.chartinfo.draw;

import com.welmeren.xychart.chartinfo.ChartShapeCollection;

/**
 * 改变ChartShapeCollection
 *
 */
public interface IChangeChartShape {

	/**
	 * 绘制之前操作ChartShapeCollection
	 *
	 */
	public void beforeDraw(ChartShapeCollection chartShapes);
	
	/**
	 * 绘制之后操作ChartShapeCollection
	 *
	 */
	public void afterDraw(ChartShapeCollection chartShapes);
}
