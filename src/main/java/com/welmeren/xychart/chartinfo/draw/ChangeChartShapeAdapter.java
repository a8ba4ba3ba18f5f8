package com.welmeren.xychart.chartinfo.draw;

import com.welmeren.xychart.chartinfo.ChartShapeCollection;

/**
 * 改变ChartShapeCollection的实现
 *
 */
public class ChangeChartShapeAdapter implements IChangeChartShape {

	/**
	 * 绘制之前操作ChartShapeCollection
	 *
	 */
	public void beforeDraw(ChartShapeCollection chartShapes) {
		
	}

	/**
	 * 绘制之后操作ChartShapeCollection
	 *
	 */
	public void afterDraw(ChartShapeCollection chartShapes) {
		
	}

}
