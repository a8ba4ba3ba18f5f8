package com.welmeren.xychart.constant;

import java.io.Serializable;

/**
 * {@code DataBackgroundShapeDrawType.java}<br>
 * <br>
 * How a render lays out the background shapes of its data items in the render shape collection.
 * 数据项背景元素的排列方式.
 *
 */
public final class DataBackgroundShapeDrawType implements Serializable {

	/** For serialization. */
	private static final long serialVersionUID = 258092847045414605L;

	/** One background shape (or <code>null</code>) per dataset row. 每行一个背景元素. */
	public static final DataBackgroundShapeDrawType ONE_BY_ROW = new DataBackgroundShapeDrawType("DataBackgroundShapeDrawType.ONE_BY_ROW");

	/** The name. 名字 */
	private String name;

	/**
	 * Instantiates a new type. 实例化一个新的类型
	 * 
	 * @param name
	 *            the name. 名字
	 */
	private DataBackgroundShapeDrawType(String name) {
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
		if (!(obj instanceof DataBackgroundShapeDrawType)) {
			return false;
		}
		DataBackgroundShapeDrawType that = (DataBackgroundShapeDrawType) obj;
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
