package com.welmeren.xychart.constant;

import java.io.Serializable;

/**
 * {@code ChartOrientation.java}<br>
 * <br>
 * The orientation of a chart: which way the value axis runs.
 * 图表的方向.
 *
 */
public final class ChartOrientation implements Serializable {

	/** For serialization. */
	private static final long serialVersionUID = 7083885102923041804L;

	/** Horizontal: the value axis runs left to right. 水平方向. */
	public static final ChartOrientation HORIZONTAL = new ChartOrientation("ChartOrientation.HORIZONTAL");

	/** Vertical: the value axis runs bottom to top. 垂直方向. */
	public static final ChartOrientation VERTICAL = new ChartOrientation("ChartOrientation.VERTICAL");

	/** The name. 名字 */
	private String name;

	/**
	 * Instantiates a new type. 实例化一个新的类型
	 * 
	 * @param name
	 *            the name. 名字
	 */
	private ChartOrientation(String name) {
		this.name = name;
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
		if (!(obj instanceof ChartOrientation)) {
			return false;
		}
		ChartOrientation that = (ChartOrientation) obj;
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
