package com.welmeren.xychart.constant;

import java.io.Serializable;

/**
 * {@code ChartChangeEventType.java}<br>
 * <br>
 * The kind of change that a chart change event reports.
 * 图表更改事件的类型.
 *
 */
public final class ChartChangeEventType implements Serializable {

	/** For serialization. */
	private static final long serialVersionUID = 3471902816696921513L;

	/** A general change. 一般更改. */
	public static final ChartChangeEventType GENERAL = new ChartChangeEventType("ChartChangeEventType.GENERAL");

	/** The data in a dataset has changed. 数据集的数据已更改. */
	public static final ChartChangeEventType DATASET_UPDATED = new ChartChangeEventType("ChartChangeEventType.DATASET_UPDATED");

	/** The name. 名字 */
	private String name;

	/**
	 * Instantiates a new type. 实例化一个新的类型
	 * 
	 * @param name
	 *            the name. 名字
	 */
	private ChartChangeEventType(String name) {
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
		if (!(obj instanceof ChartChangeEventType)) {
			return false;
		}
		ChartChangeEventType that = (ChartChangeEventType) obj;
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
