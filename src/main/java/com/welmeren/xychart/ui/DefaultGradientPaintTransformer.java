package com.welmeren.xychart.ui;

import java.awt.GradientPaint;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;

import com.welmeren.xychart.constant.GradientPaintTransformType;

/**
 * Fits a gradient paint to the bounds of the shape it fills, the way a
 * {@link GradientPaintTransformType} says. The two colours of the gradient are kept; only its
 * two points change.
 * 按渐变填充模式把渐变画笔调整到所填充形状的边界上，保留两种颜色。
 */
public class DefaultGradientPaintTransformer implements Serializable {

	/** For serialization. */
	private static final long serialVersionUID = -7383154820612472961L;

	/** How the gradient is fitted. 渐变填充模式 */
	private GradientPaintTransformType type;

	/**
	 * Creates a transformer. 创建一个渐变变换器
	 * 
	 * @param type
	 *            how the gradient is fitted (<code>null</code> not permitted).
	 */
	public DefaultGradientPaintTransformer(GradientPaintTransformType type) {
		if (type == null) {
			throw new IllegalArgumentException("Null 'type' argument.");
		}
		this.type = type;
	}

	/**
	 * Returns a gradient with the colours of the given one, stretched over the bounds of the
	 * shape:
	 * <ul>
	 * <li>HORIZONTAL: the first colour on the left side, the second on the right side;</li>
	 * <li>VERTICAL: the first colour on the top side, the second on the bottom side;</li>
	 * <li>CENTER_HORIZONTAL: the first colour on the vertical centre line, the second on the
	 * left and right sides;</li>
	 * <li>CENTER_VERTICAL: the first colour on the horizontal centre line, the second on the top
	 * and bottom sides.</li>
	 * </ul>
	 * HORIZONTAL and VERTICAL keep the cyclic flag of the given gradient; the centre types are
	 * always cyclic, so that the gradient is mirrored about the centre line.
	 * 返回按形状边界拉伸的渐变画笔。
	 * 
	 * @param paint
	 *            the gradient (<code>null</code> not permitted).
	 * @param target
	 *            the shape to fill (<code>null</code> not permitted).
	 * 
	 * @return a gradient paint.
	 */
	public GradientPaint transform(GradientPaint paint, Shape target) {
		if (paint == null) {
			throw new IllegalArgumentException("Null 'paint' argument.");
		}
		if (target == null) {
			throw new IllegalArgumentException("Null 'target' argument.");
		}
		Rectangle2D bounds = target.getBounds2D();
		float minX = (float) bounds.getMinX();
		float maxX = (float) bounds.getMaxX();
		float minY = (float) bounds.getMinY();
		float maxY = (float) bounds.getMaxY();
		float centerX = (float) bounds.getCenterX();
		float centerY = (float) bounds.getCenterY();
		if (this.type.equals(GradientPaintTransformType.HORIZONTAL)) {
			return new GradientPaint(minX, centerY, paint.getColor1(), maxX, centerY,
					paint.getColor2(), paint.isCyclic());
		} else if (this.type.equals(GradientPaintTransformType.VERTICAL)) {
			return new GradientPaint(centerX, minY, paint.getColor1(), centerX, maxY,
					paint.getColor2(), paint.isCyclic());
		} else if (this.type.equals(GradientPaintTransformType.CENTER_HORIZONTAL)) {
			return new GradientPaint(centerX, centerY, paint.getColor1(), maxX, centerY,
					paint.getColor2(), true);
		} else if (this.type.equals(GradientPaintTransformType.CENTER_VERTICAL)) {
			return new GradientPaint(centerX, centerY, paint.getColor1(), centerX, maxY,
					paint.getColor2(), true);
		}
		return paint;
	}

	/**
	 * Tests for equality: equal when the object is a transformer of the same type.
	 * 测试是否相等
	 * 
	 * @param obj
	 *            the object (<code>null</code> permitted).
	 * 
	 * @return true if equal.
	 */
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof DefaultGradientPaintTransformer)) {
			return false;
		}
		DefaultGradientPaintTransformer that = (DefaultGradientPaintTransformer) obj;
		return this.type.equals(that.type);
	}

	/**
	 * Returns a hash code. 返回哈希码
	 * 
	 * @return a hash code.
	 */
	public int hashCode() {
		return this.type.hashCode();
	}

}
