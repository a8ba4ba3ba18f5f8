package com.welmeren.xychart.data;

/**
 * A chart data item that is a point with an x value and a y value, read by the XY value axes
 * and the XY renders.
 * <p>
 * 带有(x,y)坐标的数据项接口。
 */
public interface IXYChartData extends IChartData {

	/**
	 * Returns the x value.
	 * <p>
	 * 取得x值。
	 * 
	 * @return The x value, may be <code>Double.NaN</code>.
	 */
	public double getX();

	/**
	 * Returns the y value.
	 * <p>
	 * 取得y值。
	 * 
	 * @return The y value, may be <code>Double.NaN</code>.
	 */
	public double getY();
}
