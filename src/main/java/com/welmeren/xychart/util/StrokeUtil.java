/*
 * Reads a stroke's width and turns a line segment into a rectangle-shaped Shape as thick as that
 * stroke. lineToRectangle chooses one of six cases by the direction from the first point to the
 * second. Each case builds an axis-aligned rectangle or path, moves it to a corner offset by half
 * the width, and rotates it onto the line. The caller's rotate is added to that rotation.
 */
package com.welmeren.xychart.util;

import java.awt.BasicStroke;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

/**
 * 笔触相关的工具方法
 *
 */
public abstract class StrokeUtil {

	/**
	 * Null counts as no width, a BasicStroke reports its line width, and any other Stroke is taken
	 * as 1.
	 */
	public static float getStrokeWidth(Stroke stroke) {
		if (stroke == null) {
			return 0.0f;
		}
		
		if (stroke instanceof BasicStroke) {
			BasicStroke basicStroke = (BasicStroke) stroke;
			return basicStroke.getLineWidth();
		}
		
		return 1.0f;
	}

	/**
	 * 将line当作矩形来处理，具体为：所在直线为矩形的中心线，线宽为所在矩形的高
	 * 
	 * @param line
	 * @param stroke
	 * @param rotate	矩形旋转角度（顺时针为正）
	 * @return 转换后的Shape
	 */
	public static Shape lineToRectangle(Line2D line, Stroke stroke, double rotate) {
		if (line == null) {
			return null;
		}
		
		// A null stroke would give 1, but any width below 3 is raised to 3, so the outline is
		// never thinner than 3 units.
		float strokeWidth = stroke == null ? 1.0f : StrokeUtil.getStrokeWidth(stroke);
		// 避免strokeWidth过小导致矩形无法绘制
		if (strokeWidth < 3) {
			strokeWidth = 3;
		}
		
		double halfStrokeWidth = 0.5 * strokeWidth;
		Shape result = null;
		
		double x1 = line.getX1();
		double y1 = line.getY1();
		double x2 = line.getX2();
		double y2 = line.getY2();
		// In the slanted cases, angle is atan(dx/dy), the line's tilt from vertical. The corner is
		// moved half the width across the line, and the rotation turns about that corner.
		if (x1 <= x2) {
			// Example: (10,0) to (10,20) with width 4 gives angle 0 and corner (8,0), so the 4 by
			// 20 rectangle covers x 8 to 12 and y 0 to 20.
			if (y1 < y2) {
				double boundWidth = Math.abs(x2 - x1);
				double boundHeight = Math.abs(y2 - y1);
				double angle = Math.atan(boundWidth / boundHeight);
				double x = x1 - halfStrokeWidth * Math.cos(angle);
				double y = y1 + halfStrokeWidth * Math.sin(angle);
				double height = Math.sqrt(Math.pow(x2 - x1, 2) + Math.pow(y2 - y1, 2));
				result = new Rectangle2D.Double(0, 0, strokeWidth, height);
				AffineTransform transform = AffineTransform.getTranslateInstance(x, y);
				transform.rotate(rotate - angle);
				result = transform.createTransformedShape(result);
			} else if (y1 == y2) {
				Rectangle2D rect = new Rectangle2D.Double(0, 0, x2 - x1, strokeWidth);
				AffineTransform transform = AffineTransform.getTranslateInstance(x1, y1 - halfStrokeWidth);
				transform.rotate(rotate);
				result = transform.createTransformedShape(rect);
			} else {
				double boundWidth = Math.abs(x2 - x1);
				double boundHeight = Math.abs(y2 - y1);
				double angle = Math.atan(boundWidth / boundHeight);
				double x = x1 - halfStrokeWidth * Math.cos(angle);
				double y = y1 - halfStrokeWidth * Math.sin(angle);
				double height = Math.sqrt(Math.pow(x2 - x1, 2) + Math.pow(y2 - y1, 2));
				result = new Rectangle2D.Double(0, 0, height, strokeWidth);
				AffineTransform transform = AffineTransform.getTranslateInstance(x, y);
				transform.rotate(rotate - 0.5 * Math.PI + angle);
				result = transform.createTransformedShape(result);
			}
		} else {	// x1 > x2 以x1为参照，即：x1 < x2的处理应与该位置一致
			if (y1 < y2) {
				double boundWidth = Math.abs(x2 - x1);
				double boundHeight = Math.abs(y2 - y1);
				double angle = Math.atan(boundWidth / boundHeight);
				double x = x1 - halfStrokeWidth * Math.cos(angle);
				double y = y1 - halfStrokeWidth * Math.sin(angle);
				double height = Math.sqrt(Math.pow(x2 - x1, 2) + Math.pow(y2 - y1, 2));
				result = new Rectangle2D.Double(0, 0, strokeWidth, height);
				AffineTransform transform = AffineTransform.getTranslateInstance(x, y);
				transform.rotate(rotate + angle);
				result = transform.createTransformedShape(result);
			} else if (y1 == y2) {
				Rectangle2D rect = new Rectangle2D.Double(0, 0, x1 - x2, strokeWidth);
				AffineTransform transform = AffineTransform.getTranslateInstance(x1, y1 + halfStrokeWidth);
				transform.rotate(rotate + Math.PI);
				result = transform.createTransformedShape(rect);
			} else {
				double boundWidth = Math.abs(x2 - x1);
				double boundHeight = Math.abs(y2 - y1);
				double angle = Math.atan(boundWidth / boundHeight);
				double x = x1 - halfStrokeWidth * Math.cos(angle);
				double y = y1 + halfStrokeWidth * Math.sin(angle);
				float height = (float) Math.sqrt(Math.pow(x2 - x1, 2) + Math.pow(y2 - y1, 2));
				// 产生了一个坐标系变换，所以：顺时针旋转angle后，为转换为原坐标系需逆时针旋转angle
				
				// 图形封装为Path，需确保在全局坐标系之下，即：x, y为图形上的某一点，其他最初坐标值均为以x, y为原点的相对值
				// 以下方法将相对坐标转换为绝对坐标方式处理
				GeneralPath path = new GeneralPath();
				path.moveTo(0, 0);
				path.lineTo(0, -height);
				path.lineTo(strokeWidth, -height);
				path.lineTo(strokeWidth, 0);
				path.closePath();
				
				AffineTransform transform = AffineTransform.getTranslateInstance(x, y);
				transform.rotate(rotate - angle);
				result = transform.createTransformedShape(path);
			}
		}
		
		return result;
	}
	
}
