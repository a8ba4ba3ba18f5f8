package com.welmeren.xychart.ui;

import java.awt.geom.Rectangle2D;
import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * An edge of a rectangle: titles, legends and axes take their room from one edge of the area
 * they are given.
 * 矩形的一条边：标题、图例和坐标轴从所给区域的某条边上占用空间。
 */
public final class RectangleEdge implements Serializable {

	/** For serialization. */
	private static final long serialVersionUID = 5271945360982231806L;

	/** Top. 上边 */
	public static final RectangleEdge TOP = new RectangleEdge("RectangleEdge.TOP");

	/** Bottom. 下边 */
	public static final RectangleEdge BOTTOM = new RectangleEdge("RectangleEdge.BOTTOM");

	/** Left. 左边 */
	public static final RectangleEdge LEFT = new RectangleEdge("RectangleEdge.LEFT");

	/** Right. 右边 */
	public static final RectangleEdge RIGHT = new RectangleEdge("RectangleEdge.RIGHT");

	/** The name. 名字 */
	private String name;

	/**
	 * Creates an edge. 创建一条边
	 * 
	 * @param name
	 *            the name.
	 */
	private RectangleEdge(String name) {
		this.name = name;
	}

	/**
	 * Returns true if the edge is TOP or BOTTOM. 是否为上边或下边
	 * 
	 * @param edge
	 *            the edge (<code>null</code> gives false).
	 * 
	 * @return a boolean.
	 */
	public static boolean isTopOrBottom(RectangleEdge edge) {
		return TOP.equals(edge) || BOTTOM.equals(edge);
	}

	/**
	 * Returns true if the edge is LEFT or RIGHT. 是否为左边或右边
	 * 
	 * @param edge
	 *            the edge (<code>null</code> gives false).
	 * 
	 * @return a boolean.
	 */
	public static boolean isLeftOrRight(RectangleEdge edge) {
		return LEFT.equals(edge) || RIGHT.equals(edge);
	}

	/**
	 * Takes a strip of the given size off this edge of the rectangle, changing the rectangle in
	 * place. For example LEFT with 60 on (0, 0, 500, 300) leaves (60, 0, 440, 300). The size
	 * left is never below zero.
	 * 从矩形的这条边上裁去给定大小的一条（就地修改矩形）。
	 * 
	 * @param area
	 *            the rectangle to change (<code>null</code> not permitted).
	 * @param amount
	 *            the size of the strip.
	 */
	public void trim(Rectangle2D area, double amount) {
		if (area == null) {
			throw new IllegalArgumentException("Null 'area' argument.");
		}
		double x = area.getX();
		double y = area.getY();
		double w = area.getWidth();
		double h = area.getHeight();
		if (this.equals(TOP)) {
			area.setRect(x, y + amount, w, Math.max(0.0, h - amount));
		} else if (this.equals(BOTTOM)) {
			area.setRect(x, y, w, Math.max(0.0, h - amount));
		} else if (this.equals(LEFT)) {
			area.setRect(x + amount, y, Math.max(0.0, w - amount), h);
		} else if (this.equals(RIGHT)) {
			area.setRect(x, y, Math.max(0.0, w - amount), h);
		}
	}

	/**
	 * Tests for equality on the name. 测试是否相等
	 * 
	 * @param obj
	 *            the object to compare to.
	 * 
	 * @return true if the object is an edge of the same name.
	 */
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof RectangleEdge)) {
			return false;
		}
		return this.name.equals(((RectangleEdge) obj).name);
	}

	/**
	 * Returns a hash code. 返回哈希码
	 * 
	 * @return the hash code.
	 */
	public int hashCode() {
		return this.name.hashCode();
	}

	/**
	 * Returns the name. 返回名字
	 * 
	 * @return the name.
	 */
	public String toString() {
		return this.name;
	}

	/**
	 * Keeps one instance per edge after deserialization. 反序列化后保持单例
	 * 
	 * @return the matching constant.
	 * 
	 * @throws ObjectStreamException
	 *             not thrown here.
	 */
	private Object readResolve() throws ObjectStreamException {
		if (this.equals(TOP)) {
			return TOP;
		} else if (this.equals(BOTTOM)) {
			return BOTTOM;
		} else if (this.equals(LEFT)) {
			return LEFT;
		} else if (this.equals(RIGHT)) {
			return RIGHT;
		}
		return this;
	}

}
