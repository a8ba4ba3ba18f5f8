package com.welmeren.xychart.constant;

import java.io.Serializable;

/**
 * {@code HistogramType.java}<br>
 * <br>
 * How the bin values of a histogram are expressed.
 * 直方图的类型.
 *
 */
public final class HistogramType implements Serializable {

	/** For serialization. */
	private static final long serialVersionUID = 7007145164057095462L;

	/** The count of values in each bin. 频数. */
	public static final HistogramType FREQUENCY = new HistogramType("HistogramType.FREQUENCY");

	/** The count divided by the total number of values. 相对频率. */
	public static final HistogramType RELATIVE_FREQUENCY = new HistogramType("HistogramType.RELATIVE_FREQUENCY");

	/** Scaled so that the bars together cover an area of 1. 总面积为1. */
	public static final HistogramType SCALE_AREA_TO_1 = new HistogramType("HistogramType.SCALE_AREA_TO_1");

	/** The name. 名字 */
	private String name;

	/**
	 * Instantiates a new type. 实例化一个新的类型
	 * 
	 * @param name
	 *            the name. 名字
	 */
	private HistogramType(String name) {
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
		if (!(obj instanceof HistogramType)) {
			return false;
		}
		HistogramType that = (HistogramType) obj;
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
