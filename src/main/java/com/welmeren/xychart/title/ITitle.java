package com.welmeren.xychart.title;

import com.welmeren.xychart.chartinfo.ChartShapeCollection;
import com.welmeren.xychart.ui.Rectangle;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

/**
 * 标题接口.
 */
public interface ITitle {

	/**
	 * 绘制标题.
	 * 
	 * @param g2
	 *            2D绘图对象
	 * @param chartArea
	 *            图形区域
	 * @param shapeCollection
	 *            图形数据集合
	 * @return 绘制区域
	 */
	public Rectangle draw(Graphics2D g2, Rectangle2D chartArea, ChartShapeCollection shapeCollection);

}
