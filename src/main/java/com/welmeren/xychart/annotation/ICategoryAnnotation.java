package com.welmeren.xychart.annotation;

import com.welmeren.xychart.axis.category.CategoryAxis;
import com.welmeren.xychart.axis.value.AbstractValueAxis;
import com.welmeren.xychart.chartinfo.AnnotationShapeCollection;
import com.welmeren.xychart.constant.ChartOrientation;
import com.welmeren.xychart.ui.RectangleEdge;

import java.awt.geom.Rectangle2D;

/**
 *	An annotation that can be drawn onto a category plot.
 */
public interface ICategoryAnnotation extends IAnnotation{

	/**
	 *	Draws the annotation.
	 *
	 *	@param  categoryAxis		the category axis (<code>null</code> not 
	 *								permitted).
	 *	@param  valueAxis			the value axis (<code>null</code> not permitted).
	 *	@param  valueAxisEdge		the edge along which the value axis lies (top, 
	 *								bottom, left or right).
	 *	@param  dataArea			the area within which the plot is being drawn 
	 *								(<code>null</code> not permitted).
	 *	@param  orientation         the plot orientation (horizontal or vertical) 
	 *								(<code>null</code> not permitted).
	 *	@param  annotationShapes	the annotationShapes set to update (<code>null</code> 
	 *								not permitted).
	 */
	public abstract void drawAnnotation(
		    CategoryAxis categoryAxis,  
			AbstractValueAxis valueAxis, 
			RectangleEdge valueAxisEdge,
			Rectangle2D dataArea, 
			ChartOrientation orientation,
			AnnotationShapeCollection annotationShapes);
	
}
