package com.welmeren.xychart.ui.supplier;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RectangularShape;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

/**
 * The default drawing supplier. It hands out, in turn, a fixed sequence of fill colours, of
 * border colours (the fill colours darkened), of border strokes and of small marker shapes
 * centred on (0, 0). Each sequence starts again after its last item. {@link #reset()} starts all
 * of them again from the first item, unless resetting has been turned off with
 * {@link #setCanReset(boolean)}.
 * <p>
 * The sequences are fixed, so they are not written when the supplier is serialized: they are
 * built again when it is read; only the positions and the reset flag are stored.
 * 缺省的绘图提供者。
 */
public class DefaultDrawingSupplier implements IDrawingSupplier, Serializable {

	/** For serialization. */
	private static final long serialVersionUID = -2741305839271632580L;

	/** The size of the marker shapes. 形状大小 */
	private static final double SHAPE_SIZE = 6.0;

	/** The fill paint sequence. 填充颜色序列 */
	private transient Paint[] fillPaintSequence;

	/** The border paint sequence. 边框颜色序列 */
	private transient Paint[] borderPaintSequence;

	/** The border stroke sequence. 边框笔触序列 */
	private transient Stroke[] borderStrokeSequence;

	/** The shape sequence. 形状序列 */
	private transient Shape[] shapeSequence;

	/** The position of the next fill paint. */
	private int fillPaintIndex;

	/** The position of the next border paint. */
	private int borderPaintIndex;

	/** The position of the next border stroke. */
	private int borderStrokeIndex;

	/** The position of the next shape. */
	private int shapeIndex;

	/** Whether {@link #reset()} may start the sequences again. 是否允许复位 */
	private boolean canReset;

	/**
	 * Creates a supplier at the start of its sequences, with resetting allowed.
	 * 创建绘图提供者
	 */
	public DefaultDrawingSupplier() {
		createSequences();
		this.canReset = true;
	}

	/**
	 * Builds the fixed sequences.
	 */
	private void createSequences() {
		Color[] colors = new Color[] {
				new Color(65, 105, 225),
				new Color(220, 60, 50),
				new Color(250, 170, 30),
				new Color(60, 160, 80),
				new Color(140, 80, 170),
				new Color(30, 170, 190),
				new Color(230, 110, 160),
				new Color(130, 130, 40),
				new Color(110, 70, 40),
				new Color(90, 90, 90),
				new Color(170, 210, 60),
				new Color(20, 60, 130) };
		this.fillPaintSequence = new Paint[colors.length];
		this.borderPaintSequence = new Paint[colors.length];
		for (int i = 0; i < colors.length; i++) {
			this.fillPaintSequence[i] = colors[i];
			this.borderPaintSequence[i] = colors[i].darker();
		}
		this.borderStrokeSequence = new Stroke[] { new BasicStroke(1.0f) };
		this.shapeSequence = createShapes(SHAPE_SIZE);
	}

	/**
	 * Builds the marker shapes, each centred on (0, 0).
	 * 
	 * @param size
	 *            the width and height of the shapes.
	 * 
	 * @return the shapes.
	 */
	private static Shape[] createShapes(double size) {
		double d = size;
		double h = size / 2.0;
		double q = size / 4.0;
		return new Shape[] {
				// square
				new Rectangle2D.Double(-h, -h, d, d),
				// circle
				new Ellipse2D.Double(-h, -h, d, d),
				// triangle pointing up
				polygon(new double[] { 0.0, h, -h }, new double[] { -h, h, h }),
				// diamond
				polygon(new double[] { 0.0, h, 0.0, -h }, new double[] { -h, 0.0, h, 0.0 }),
				// flat rectangle
				new Rectangle2D.Double(-h, -q, d, h),
				// triangle pointing down
				polygon(new double[] { -h, h, 0.0 }, new double[] { -h, -h, h }),
				// flat ellipse
				new Ellipse2D.Double(-h, -q, d, h),
				// triangle pointing right
				polygon(new double[] { -h, h, -h }, new double[] { -h, 0.0, h }),
				// tall rectangle
				new Rectangle2D.Double(-q, -h, h, d),
				// triangle pointing left
				polygon(new double[] { -h, h, h }, new double[] { 0.0, -h, h }) };
	}

	/**
	 * Builds a closed polygon.
	 * 
	 * @param xs
	 *            the x coordinates.
	 * @param ys
	 *            the y coordinates.
	 * 
	 * @return the polygon.
	 */
	private static Shape polygon(double[] xs, double[] ys) {
		GeneralPath path = new GeneralPath();
		path.moveTo((float) xs[0], (float) ys[0]);
		for (int i = 1; i < xs.length; i++) {
			path.lineTo((float) xs[i], (float) ys[i]);
		}
		path.closePath();
		return path;
	}

	/**
	 * Returns the next fill paint. 返回下一个填充颜色
	 * 
	 * @return a paint.
	 */
	public Paint getNextFillPaint() {
		Paint result = this.fillPaintSequence[this.fillPaintIndex % this.fillPaintSequence.length];
		this.fillPaintIndex = (this.fillPaintIndex + 1) % this.fillPaintSequence.length;
		return result;
	}

	/**
	 * Returns the next border paint. 返回下一个边框颜色
	 * 
	 * @return a paint.
	 */
	public Paint getNextBorderPaint() {
		Paint result = this.borderPaintSequence[this.borderPaintIndex
				% this.borderPaintSequence.length];
		this.borderPaintIndex = (this.borderPaintIndex + 1) % this.borderPaintSequence.length;
		return result;
	}

	/**
	 * Returns the next border stroke. 返回下一个边框笔触
	 * 
	 * @return a stroke.
	 */
	public Stroke getNextBorderStroke() {
		Stroke result = this.borderStrokeSequence[this.borderStrokeIndex
				% this.borderStrokeSequence.length];
		this.borderStrokeIndex = (this.borderStrokeIndex + 1) % this.borderStrokeSequence.length;
		return result;
	}

	/**
	 * Returns a copy of the next shape, so a caller that changes it leaves the sequence as it
	 * was. 返回下一个形状的副本
	 * 
	 * @return a shape.
	 */
	public Shape getNextShape() {
		Shape result = this.shapeSequence[this.shapeIndex % this.shapeSequence.length];
		this.shapeIndex = (this.shapeIndex + 1) % this.shapeSequence.length;
		if (result instanceof RectangularShape) {
			return (Shape) ((RectangularShape) result).clone();
		} else if (result instanceof GeneralPath) {
			return (Shape) ((GeneralPath) result).clone();
		}
		return result;
	}

	/**
	 * Starts every sequence again from its first item, when resetting is allowed.
	 * 允许复位时，使所有序列从头开始
	 */
	public void reset() {
		if (!this.canReset) {
			return;
		}
		this.fillPaintIndex = 0;
		this.borderPaintIndex = 0;
		this.borderStrokeIndex = 0;
		this.shapeIndex = 0;
	}

	/**
	 * Sets whether {@link #reset()} may start the sequences again. 设置是否允许复位
	 * 
	 * @param canReset
	 *            true to allow resetting.
	 */
	public void setCanReset(boolean canReset) {
		this.canReset = canReset;
	}

	/**
	 * Tests for equality: equal when the object is a supplier of the same class at the same
	 * positions in its sequences, with the same reset flag, so both hand out the same items
	 * next. 测试是否相等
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
		if (obj == null || obj.getClass() != this.getClass()) {
			return false;
		}
		DefaultDrawingSupplier that = (DefaultDrawingSupplier) obj;
		return this.fillPaintIndex == that.fillPaintIndex
				&& this.borderPaintIndex == that.borderPaintIndex
				&& this.borderStrokeIndex == that.borderStrokeIndex
				&& this.shapeIndex == that.shapeIndex && this.canReset == that.canReset;
	}

	/**
	 * Returns a hash code. It rests on the class alone, so it does not change as the supplier
	 * hands out items. 返回哈希码
	 * 
	 * @return a hash code.
	 */
	public int hashCode() {
		return getClass().getName().hashCode();
	}

	/**
	 * Reads the positions and the reset flag, then builds the fixed sequences again.
	 * 
	 * @param stream
	 *            the input stream.
	 * 
	 * @throws IOException
	 *             if there is an I/O error.
	 * @throws ClassNotFoundException
	 *             if there is a classpath problem.
	 */
	private void readObject(ObjectInputStream stream) throws IOException,
			ClassNotFoundException {
		stream.defaultReadObject();
		createSequences();
	}

}
