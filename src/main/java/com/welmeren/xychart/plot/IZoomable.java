package com.welmeren.xychart.plot;

import com.welmeren.xychart.constant.ChartOrientation;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * Plots that can zoom along the x axis, the y axis or both. isDomainZoomable() and
 * isValueZoomable() report which of zoomDomainAxes() and zoomValueAxes() applies.
 */
public interface IZoomable {

	/**
	 * 检查是不是沿着x轴缩放
	 * 
	 * @return 返回true说明可以沿着x轴缩放, 否则不行
	 */
	public boolean isDomainZoomable();

	/**
	 * 检查是不是沿着y轴缩放
	 * 
	 * @return 返回true说明可以沿着y轴缩放, 否则不行
	 */
	public boolean isValueZoomable();

	/**
	 * 返回视图的主方向
	 * 
	 * @return 水平或者垂直
	 */
	public ChartOrientation getOrientation();

	/**
	 * 沿着x轴缩放
	 * 
	 * @param plotArea
	 *            视图区域
	 * @param dataArea
	 *            渲染区域
	 * @param source
	 *            源点
	 */
	public void zoomDomainAxes(Rectangle2D plotArea, Rectangle2D dataArea,
			Point2D source);

	/**
	 * 沿着y轴缩放
	 * 
	 * @param plotArea
	 *            视图区域
	 * @param dataArea
	 *            渲染区域
	 * @param source
	 *            源点
	 */
	public void zoomValueAxes(Rectangle2D plotArea, Rectangle2D dataArea,
			Point2D source);
}
