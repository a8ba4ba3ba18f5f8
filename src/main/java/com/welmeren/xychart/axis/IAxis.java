package com.welmeren.xychart.axis;

import com.welmeren.xychart.chartinfo.AxisShapeCollection;
import com.welmeren.xychart.ui.RectangleEdge;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

/**
 * 坐标轴绘制接口
 *
 */
public interface IAxis{
	/**
	 * 绘制坐标轴
	 * @param g
	 * @param dataArea 绘制区域
	 * @param maxTickLabelArea 标签栏绘制区域
	 * @param edge 坐标轴位置
	 * @param shapeCollection	图形信息收集器
	 * @return 绘制所占轴空间
	 */
	double draw(Graphics2D g,Rectangle2D dataArea,Rectangle2D maxTickLabelArea,RectangleEdge edge,AxisShapeCollection shapeCollection,boolean alignEdge);
	
	/**
	 * 计算轴所需空间
	 * @param g
	 * @param dataArea 绘制区域
	 * @param maxTickLabelArea 标签栏绘制区域
	 * @param edge 坐标轴位置
	 * @return 所需空间
	 */
	double calculateAxisSpace(Graphics2D g, Rectangle2D dataArea,Rectangle2D maxTickLabelArea,RectangleEdge edge);
	
	/**
	 * 获取轴的固定空间，用于轴设置了width或height之后
	 * @return
	 * 	轴的固定空间，-1表示该轴不是绘制空间固定
	 */
	double getFixedAxisSpace();
}
