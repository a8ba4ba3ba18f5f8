/*
 * Moves a Shape in one of two ways: by rebuilding it segment by segment while subtracting the
 * offsets, or by applying an AffineTransform translation, which adds them. The same arguments
 * therefore move a shape in opposite directions. For example, the point (10,10) with offsets (3,4)
 * becomes (7,6) in the first method and (13,14) in the second.
 */
package com.welmeren.xychart.util;

import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;

/**
 * 绘图相关的工具方法
 *
 */
public abstract class GraphicsUtil {

	public static Shape translateShapeByPath(Shape shape, float translateX, float translateY) {
		PathIterator pathIterator = shape.getPathIterator(null);
		GeneralPath newShape = new GeneralPath();
		
		// Six floats hold the largest segment, a cubic with three points. Curves are copied as
		// curves, not flattened, and the new path takes GeneralPath's default winding rule, not
		// the source's.
		float[] coordinates = new float[6];
		while(!pathIterator.isDone()) {
			
			int type = pathIterator.currentSegment(coordinates);
			switch(type) {
				case PathIterator.SEG_MOVETO:
					newShape.moveTo(coordinates[0] - translateX, coordinates[1] - translateY);
					break;
				case PathIterator.SEG_LINETO:
					newShape.lineTo(coordinates[0] - translateX, coordinates[1] - translateY);		
					break;
				case PathIterator.SEG_QUADTO:
					newShape.quadTo(coordinates[0] - translateX, coordinates[1] - translateY, 
									coordinates[2] - translateX, coordinates[3] - translateY);
					break;
				case PathIterator.SEG_CUBICTO:
					newShape.curveTo(coordinates[0] - translateX, coordinates[1] - translateY, 
									 coordinates[2] - translateX, coordinates[3] - translateY, 
									 coordinates[4] - translateX, coordinates[5] - translateY);
					break;
				case PathIterator.SEG_CLOSE:
					newShape.closePath();
					break;
				default:
					break;
			}
			
			pathIterator.next();
		} 

		return newShape;
	}

	public static Shape translateShapeByTransform(Shape shape, float translateX, float translateY) {
		AffineTransform transform = new AffineTransform();
		transform.translate(translateX, translateY);
		
		return transform.createTransformedShape(shape);
	}
	
}
