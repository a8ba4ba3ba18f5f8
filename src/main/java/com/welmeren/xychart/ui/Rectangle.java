package com.welmeren.xychart.ui;

import java.awt.geom.Rectangle2D;
import java.io.Serializable;

/**
 * A size: a width and a height, without a position. Titles, legends and axes return one to
 * say how much room they took from the area they were given.
 * 一个尺寸：宽度和高度，不含位置。
 */
public class Rectangle implements Cloneable, Serializable {

	/** For serialization. */
	private static final long serialVersionUID = -4217391468815467312L;

	/** A size of zero width and zero height. 宽高均为0的尺寸 */
	public static final Rectangle RECTANGLE_ZERO = new Rectangle(0.0, 0.0);

	/** The width. 宽度 */
	private double width;

	/** The height. 高度 */
	private double height;

	/**
	 * Creates a new size. 创建一个新的尺寸
	 * 
	 * @param width
	 *            the width. 宽度
	 * @param height
	 *            the height. 高度
	 */
	public Rectangle(double width, double height) {
		this.width = width;
		this.height = height;
	}

	/**
	 * Returns the width. 返回宽度
	 * 
	 * @return the width.
	 */
	public double getWidth() {
		return this.width;
	}

	/**
	 * Returns the height. 返回高度
	 * 
	 * @return the height.
	 */
	public double getHeight() {
		return this.height;
	}

	/**
	 * Returns a new rectangle of this size placed at (0, 0). 返回位于原点的同尺寸矩形
	 * 
	 * @return a new rectangle.
	 */
	public Rectangle2D toRectangle2D() {
		return new Rectangle2D.Double(0.0, 0.0, this.width, this.height);
	}

	/**
	 * Tests this size for equality with an object: equal when it is a Rectangle of the same
	 * width and height. 测试是否相等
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
		if (!(obj instanceof Rectangle)) {
			return false;
		}
		Rectangle that = (Rectangle) obj;
		return Double.doubleToLongBits(this.width) == Double.doubleToLongBits(that.width)
				&& Double.doubleToLongBits(this.height) == Double.doubleToLongBits(that.height);
	}

	/**
	 * Returns a hash code. 返回哈希码
	 * 
	 * @return a hash code.
	 */
	public int hashCode() {
		long bits = Double.doubleToLongBits(this.width);
		int result = (int) (bits ^ (bits >>> 32));
		bits = Double.doubleToLongBits(this.height);
		result = 37 * result + (int) (bits ^ (bits >>> 32));
		return result;
	}

	/**
	 * Returns a copy of this size. 返回副本
	 * 
	 * @return a clone.
	 * 
	 * @throws CloneNotSupportedException
	 *             not thrown by this class.
	 */
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	/**
	 * Returns a text form of this size. 返回文本形式
	 * 
	 * @return a string.
	 */
	public String toString() {
		return "Rectangle[width=" + this.width + ",height=" + this.height + "]";
	}

}
