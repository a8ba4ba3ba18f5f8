package com.welmeren.xychart.constant;

import java.io.Serializable;

/**
 * {@code AxisLocation.java}<br>
 * <br>
 * The location of an axis relative to the data area. The edge it maps to depends on the plot
 * orientation: TOP_OR_LEFT is the top edge for a horizontal axis and the left edge for a vertical
 * one.
 * 坐标轴相对于数据区的位置.
 *
 */
public final class AxisLocation implements Serializable {

	/** For serialization. */
	private static final long serialVersionUID = 7559671235719589202L;

	/** Top or left. 上或左. */
	public static final AxisLocation TOP_OR_LEFT = new AxisLocation("AxisLocation.TOP_OR_LEFT");

	/** Top or right. 上或右. */
	public static final AxisLocation TOP_OR_RIGHT = new AxisLocation("AxisLocation.TOP_OR_RIGHT");

	/** Bottom or left. 下或左. */
	public static final AxisLocation BOTTOM_OR_LEFT = new AxisLocation("AxisLocation.BOTTOM_OR_LEFT");

	/** Bottom or right. 下或右. */
	public static final AxisLocation BOTTOM_OR_RIGHT = new AxisLocation("AxisLocation.BOTTOM_OR_RIGHT");

	/** The name. 名字 */
	private String name;

	/**
	 * Instantiates a new type. 实例化一个新的类型
	 * 
	 * @param name
	 *            the name. 名字
	 */
	private AxisLocation(String name) {
		this.name = name;
	}

	/**
	 * Returns the location on the other side of the data area, for both orientations: TOP_OR_LEFT
	 * and BOTTOM_OR_RIGHT swap, as do TOP_OR_RIGHT and BOTTOM_OR_LEFT.
	 * 返回数据区另一侧的位置.
	 * 
	 * @param location
	 *            the location (<code>null</code> not permitted). 位置
	 * 
	 * @return the opposite location. 相反的位置
	 */
	public static AxisLocation getOpposite(AxisLocation location) {
		if (location == null) {
			throw new IllegalArgumentException("Null 'location' argument.");
		}
		if (location.equals(TOP_OR_LEFT)) {
			return BOTTOM_OR_RIGHT;
		} else if (location.equals(TOP_OR_RIGHT)) {
			return BOTTOM_OR_LEFT;
		} else if (location.equals(BOTTOM_OR_LEFT)) {
			return TOP_OR_RIGHT;
		} else if (location.equals(BOTTOM_OR_RIGHT)) {
			return TOP_OR_LEFT;
		}
		throw new IllegalStateException("Unknown location: " + location);
	}

	/**
	 * Tests for equality by name, so that a deserialized copy equals the constant it was written
	 * from. 按名字测试平等
	 * 
	 * @param obj
	 *            the object to compare to. 要比较的对象
	 * 
	 * @return true if the object is equal to this instance. 如果该对象等于此实例，则为true。
	 */
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof AxisLocation)) {
			return false;
		}
		AxisLocation that = (AxisLocation) obj;
		return this.name.equals(that.name);
	}

	/**
	 * Get hash code. 获取哈希代码
	 * 
	 * @return the hash code. 散列码
	 */
	public int hashCode() {
		return this.name.hashCode();
	}

	/**
	 * Returns the name of this instance. 返回此实例的名称
	 * 
	 * @return the name. 名字
	 */
	public String toString() {
		return "[name=" + this.name + "]";
	}

}
