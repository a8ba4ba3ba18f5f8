package com.welmeren.xychart.constant;

import java.io.Serializable;

/**
 * {@code AxisLabelType.java}<br>
 * <br>
 * Which keys of the dataset a category axis takes as its labels.
 * 分类轴标签取数据集的行标签还是列标签.
 *
 */
public final class AxisLabelType implements Serializable {

	/** For serialization. */
	private static final long serialVersionUID = 3213672806955107832L;

	/** The axis labels are the row keys. 取行标签. */
	public static final AxisLabelType ROW = new AxisLabelType("AxisLabelType.ROW");

	/** The axis labels are the column keys. 取列标签. */
	public static final AxisLabelType COLUMN = new AxisLabelType("AxisLabelType.COLUMN");

	/** The name. 名字 */
	private String name;

	/**
	 * Instantiates a new type. 实例化一个新的类型
	 * 
	 * @param name
	 *            the name. 名字
	 */
	private AxisLabelType(String name) {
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
		if (!(obj instanceof AxisLabelType)) {
			return false;
		}
		AxisLabelType that = (AxisLabelType) obj;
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
