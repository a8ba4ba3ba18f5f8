package com.welmeren.xychart.annotation;

import com.welmeren.xychart.axis.value.AbstractValueAxis;
import com.welmeren.xychart.chartinfo.AnnotationShapeCollection;
import com.welmeren.xychart.constant.ChartOrientation;
import com.welmeren.xychart.ui.RectangleEdge;

import java.awt.geom.Rectangle2D;

/**
 *	An annotation that can be drawn onto an XY plot.
 */
public interface IXYAnnotation extends IAnnotation {

	/**
	 *	Draws the annotation.
	 *
	 *	@param  xAxis               The x axis (<code>null</code> not permitted).
	 *	@param  xAxisEdge           The edge along which the axis lies 
	 *								(top, bottom, left or right).
	 *	@param  yAxis               The y axis (<code>null</code> not permitted).
	 *	@param  yAxisEdge           The edge along which the axis lies 
	 *								(top, bottom, left or right).
	 *	@param  dataArea            The area within which the data is being drawn
	 *								(<code>null</code> not permitted).
	 *	@param  orientation         the plot orientation (horizontal or vertical)
	 *								(<code>null</code> not permitted).
	 *	@param  annotationShapes	the annotationShapes set to update(<code>null</code> not permitted).
	 */
	public abstract void drawAnnotation(
		AbstractValueAxis xAxis, RectangleEdge xAxisEdge, AbstractValueAxis yAxis,
			RectangleEdge yAxisEdge, Rectangle2D dataArea,
			ChartOrientation orientation,
			AnnotationShapeCollection annotationShapes);

}
