package com.welmeren.xychart.render.paint;

import java.awt.Paint;

/**
 * 颜色刻度接口.
 * <p>
 * Maps a data value (for example the z value of an XYZ item) to the paint used to fill it.
 * Renders that colour blocks or shapes by value, and the paint scale legend, use it.
 * </p>
 */
public interface IPaintScale {

	/**
	 * Returns the paint for a value.
	 * 
	 * @param value
	 *            the data value. 数据值
	 * 
	 * @return the paint (never <code>null</code>). 颜色
	 */
	public Paint getPaint(double value);

}
