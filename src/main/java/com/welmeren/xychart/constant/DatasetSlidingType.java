package com.welmeren.xychart.constant;

import java.io.Serializable;

/**
 * {@code DatasetSlidingType.java}<br>
 * <br>
 * The direction in which a sliding dataset moves its window over the underlying dataset.
 * 滑动数据集的滑动方向.
 *
 */
public final class DatasetSlidingType implements Serializable {

	/** For serialization. */
	private static final long serialVersionUID = 6565640547167649506L;

	/** The window slides over the rows. 按行滑动. */
	public static final DatasetSlidingType ROW = new DatasetSlidingType("DatasetSlidingType.ROW");

	/** The window slides over the columns. 按列滑动. */
	public static final DatasetSlidingType COLUMN = new DatasetSlidingType("DatasetSlidingType.COLUMN");

	/** The name. 名字 */
	private String name;

	/**
	 * Instantiates a new type. 实例化一个新的类型
	 * 
	 * @param name
	 *            the name. 名字
	 */
	private DatasetSlidingType(String name) {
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
		if (!(obj instanceof DatasetSlidingType)) {
			return false;
		}
		DatasetSlidingType that = (DatasetSlidingType) obj;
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
