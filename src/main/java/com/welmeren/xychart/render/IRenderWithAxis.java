package com.welmeren.xychart.render;

import com.welmeren.xychart.axis.value.AbstractValueAxis;
import com.welmeren.xychart.chartinfo.RenderShapeCollection;
import com.welmeren.xychart.constant.ChartOrientation;
import com.welmeren.xychart.constant.ValueAxisOffsetType;
import com.welmeren.xychart.ui.RectangleEdge;

import java.awt.geom.Rectangle2D;

/**
 * Interface for rendering one or more series of data in different styles but
 * all of them need axis information/object/touching involved.
 * 
 */
public interface IRenderWithAxis extends IRender
{
	/**
	 * Returns the value axis offset type used by this render.
	 * 
	 * @return the value axis offset type.
	 */
	public ValueAxisOffsetType getValueAxisOffsetType();

	/**
	 * Draws a marker for display against the ValueAxis
	 * 
	 * @param valueAxis
	 *            the valueAxis of Plot
	 * @param drawInForeground
	 *            define the value marker should draw in front of series or
	 *            backaground of series.
	 * @param edge
	 *            the edge of chart
	 * @param dataArea
	 *            the data draw area of this plot
	 * @param orientation
	 *            the orientation of this plot
	 * @param shapes
	 *            the basic chart component which can be re-used.
	 */
	public abstract void drawValueMarker(AbstractValueAxis valueAxis,
			boolean drawInForeground, RectangleEdge edge, Rectangle2D dataArea,
			ChartOrientation orientation, RenderShapeCollection shapes);

	/**
	 * Draws a Interval marker for display against the ValueAxis
	 * 
	 * @param valueAxis
	 *            the valueAxis of Plot
	 * @param drawInForeground
	 *            define the value marker should draw in front of series or
	 *            backaground of series.
	 * @param edge
	 *            the edge of chart
	 * @param dataArea
	 *            the data draw area of this plot
	 * @param orientation
	 *            the orientation of this plot
	 * @param shapes
	 *            the basic chart component which can be re-used.
	 */
	public abstract void drawIntervalValueMarker(AbstractValueAxis valueAxis,
			boolean drawInForeground, RectangleEdge edge, Rectangle2D dataArea,
			ChartOrientation orientation, RenderShapeCollection shapes);
}
