package com.welmeren.xychart.ui;

import java.awt.geom.Rectangle2D;
import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * Space around the four sides of a rectangle (top, left, bottom, right), in absolute units.
 * Used for paddings, margins and offsets: {@link #trim(Rectangle2D)} takes the space from inside
 * an area, {@link #expandRect(Rectangle2D)} adds it around one.
 * 矩形四边（上、左、下、右）的留白，单位为绝对长度。
 */
public class RectangleInsets implements Serializable {

	/** For serialization. */
	private static final long serialVersionUID = 1902273207559319996L;

	/** No space on any side. 四边均为0 */
	public static final RectangleInsets INSETS_ZERO = new RectangleInsets(0.0, 0.0, 0.0, 0.0);

	/** A space of 2 on every side. 四边均为2 */
	public static final RectangleInsets INSETS_TWO = new RectangleInsets(2.0, 2.0, 2.0, 2.0);

	/** The unit the four values are given in. 单位类型 */
	private UnitType unitType;

	/** The top space. 上 */
	private double top;

	/** The left space. 左 */
	private double left;

	/** The bottom space. 下 */
	private double bottom;

	/** The right space. 右 */
	private double right;

	/**
	 * Creates insets in absolute units. 以绝对单位创建
	 * 
	 * @param top
	 *            the top space.
	 * @param left
	 *            the left space.
	 * @param bottom
	 *            the bottom space.
	 * @param right
	 *            the right space.
	 */
	public RectangleInsets(double top, double left, double bottom, double right) {
		this(UnitType.ABSOLUTE, top, left, bottom, right);
	}

	/**
	 * Creates insets in the given unit. 以给定单位创建
	 * 
	 * @param unitType
	 *            the unit (<code>null</code> not permitted).
	 * @param top
	 *            the top space.
	 * @param left
	 *            the left space.
	 * @param bottom
	 *            the bottom space.
	 * @param right
	 *            the right space.
	 */
	public RectangleInsets(UnitType unitType, double top, double left, double bottom, double right) {
		if (unitType == null) {
			throw new IllegalArgumentException("Null 'unitType' argument.");
		}
		this.unitType = unitType;
		this.top = top;
		this.left = left;
		this.bottom = bottom;
		this.right = right;
	}

	/**
	 * Returns the unit the values are given in. 返回单位类型
	 * 
	 * @return the unit type (never <code>null</code>).
	 */
	public UnitType getUnitType() {
		return this.unitType;
	}

	/**
	 * Returns the top space. 返回上边留白
	 * 
	 * @return the top space.
	 */
	public double getTop() {
		return this.top;
	}

	/**
	 * Returns the left space. 返回左边留白
	 * 
	 * @return the left space.
	 */
	public double getLeft() {
		return this.left;
	}

	/**
	 * Returns the bottom space. 返回下边留白
	 * 
	 * @return the bottom space.
	 */
	public double getBottom() {
		return this.bottom;
	}

	/**
	 * Returns the right space. 返回右边留白
	 * 
	 * @return the right space.
	 */
	public double getRight() {
		return this.right;
	}

	/**
	 * Shrinks the rectangle in place by these insets. The width and height left are never below
	 * zero. 就地按留白缩小矩形
	 * 
	 * @param area
	 *            the rectangle to change (<code>null</code> not permitted).
	 */
	public void trim(Rectangle2D area) {
		if (area == null) {
			throw new IllegalArgumentException("Null 'area' argument.");
		}
		area.setRect(area.getX() + this.left, area.getY() + this.top,
				Math.max(0.0, area.getWidth() - this.left - this.right),
				Math.max(0.0, area.getHeight() - this.top - this.bottom));
	}

	/**
	 * Returns a new rectangle: the given one shrunk by these insets. The given rectangle is not
	 * changed. 返回缩小后的新矩形，原矩形不变
	 * 
	 * @param area
	 *            the rectangle (<code>null</code> not permitted).
	 * 
	 * @return a new rectangle.
	 */
	public Rectangle2D getTrimArea(Rectangle2D area) {
		if (area == null) {
			throw new IllegalArgumentException("Null 'area' argument.");
		}
		Rectangle2D result = new Rectangle2D.Double(area.getX(), area.getY(), area.getWidth(),
				area.getHeight());
		trim(result);
		return result;
	}

	/**
	 * Grows the rectangle in place by these insets. 就地按留白放大矩形
	 * 
	 * @param area
	 *            the rectangle to change (<code>null</code> not permitted).
	 */
	public void expandRect(Rectangle2D area) {
		if (area == null) {
			throw new IllegalArgumentException("Null 'area' argument.");
		}
		area.setRect(area.getX() - this.left, area.getY() - this.top,
				area.getWidth() + this.left + this.right,
				area.getHeight() + this.top + this.bottom);
	}

	/**
	 * Returns a new rectangle: the given one grown by these insets. The given rectangle is not
	 * changed. 返回放大后的新矩形，原矩形不变
	 * 
	 * @param area
	 *            the rectangle (<code>null</code> not permitted).
	 * 
	 * @return a new rectangle.
	 */
	public Rectangle2D createOutsetRectangle(Rectangle2D area) {
		if (area == null) {
			throw new IllegalArgumentException("Null 'area' argument.");
		}
		Rectangle2D result = new Rectangle2D.Double(area.getX(), area.getY(), area.getWidth(),
				area.getHeight());
		expandRect(result);
		return result;
	}

	/**
	 * Returns new insets with each side raised to at least the given value. These insets are
	 * not changed. 返回每边至少为给定值的新留白
	 * 
	 * @param minimum
	 *            the least space for each side.
	 * 
	 * @return new insets.
	 */
	public RectangleInsets ensureAtLeast(double minimum) {
		return new RectangleInsets(this.unitType, Math.max(this.top, minimum),
				Math.max(this.left, minimum), Math.max(this.bottom, minimum),
				Math.max(this.right, minimum));
	}

	/**
	 * Tests for equality: same unit and the same four values. 测试是否相等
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
		if (!(obj instanceof RectangleInsets)) {
			return false;
		}
		RectangleInsets that = (RectangleInsets) obj;
		return this.unitType.equals(that.unitType) && this.top == that.top
				&& this.left == that.left && this.bottom == that.bottom
				&& this.right == that.right;
	}

	/**
	 * Returns a hash code. 返回哈希码
	 * 
	 * @return a hash code.
	 */
	public int hashCode() {
		int result = this.unitType.hashCode();
		long bits = Double.doubleToLongBits(this.top);
		result = 37 * result + (int) (bits ^ (bits >>> 32));
		bits = Double.doubleToLongBits(this.left);
		result = 37 * result + (int) (bits ^ (bits >>> 32));
		bits = Double.doubleToLongBits(this.bottom);
		result = 37 * result + (int) (bits ^ (bits >>> 32));
		bits = Double.doubleToLongBits(this.right);
		result = 37 * result + (int) (bits ^ (bits >>> 32));
		return result;
	}

	/**
	 * Returns a text form. 返回文本形式
	 * 
	 * @return a string.
	 */
	public String toString() {
		return "RectangleInsets[t=" + this.top + ",l=" + this.left + ",b=" + this.bottom + ",r="
				+ this.right + "]";
	}

	/**
	 * The unit that inset values are given in. Only absolute units (the same units as the
	 * rectangle) are used. 留白的单位类型，仅有绝对单位。
	 */
	public static final class UnitType implements Serializable {

		/** For serialization. */
		private static final long serialVersionUID = -6374302614870924157L;

		/** Absolute units: the values are lengths. 绝对单位 */
		public static final UnitType ABSOLUTE = new UnitType("UnitType.ABSOLUTE");

		/** The name. 名字 */
		private String name;

		/**
		 * Creates a unit type. 创建单位类型
		 * 
		 * @param name
		 *            the name.
		 */
		private UnitType(String name) {
			this.name = name;
		}

		/**
		 * Tests for equality on the name. 测试是否相等
		 * 
		 * @param obj
		 *            the object to compare to.
		 * 
		 * @return true if the object is a unit type of the same name.
		 */
		public boolean equals(Object obj) {
			if (this == obj) {
				return true;
			}
			if (!(obj instanceof UnitType)) {
				return false;
			}
			return this.name.equals(((UnitType) obj).name);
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
		 * Keeps one instance after deserialization. 反序列化后保持单例
		 * 
		 * @return the matching constant.
		 * 
		 * @throws ObjectStreamException
		 *             not thrown here.
		 */
		private Object readResolve() throws ObjectStreamException {
			if (this.equals(ABSOLUTE)) {
				return ABSOLUTE;
			}
			return this;
		}

	}

}
