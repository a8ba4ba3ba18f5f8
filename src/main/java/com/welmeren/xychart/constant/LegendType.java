package com.welmeren.xychart.constant;

import java.io.Serializable;

/**
 * {@code LegendType.java}<br>
 * <br>
 * Whether the legend items of a render come from the dataset rows or columns.
 * 图例类型: 按行或按列.
 *
 */
public final class LegendType implements Serializable {

	/** For serialization. */
	private static final long serialVersionUID = 1250839691789098209L;

	/** One legend item per row. 每行一个图例项. */
	public static final LegendType ROW = new LegendType("LegendType.ROW");

	/** One legend item per column. 每列一个图例项. */
	public static final LegendType COLUMN = new LegendType("LegendType.COLUMN");

	/** The name. 名字 */
	private String name;

	/**
	 * Instantiates a new type. 实例化一个新的类型
	 * 
	 * @param name
	 *            the name. 名字
	 */
	private LegendType(String name) {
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
		if (!(obj instanceof LegendType)) {
			return false;
		}
		LegendType that = (LegendType) obj;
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
