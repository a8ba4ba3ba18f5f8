package com.welmeren.xychart.constant;

import java.io.Serializable;

/**
 * 排序类型
 * {@code SortType.java}<br>
 *
 */
public final class SortType implements Serializable {

	/**
	 * Changing this value breaks reading previously serialized SortType objects.
	 */
	private static final long serialVersionUID = 7892514112204080184L;

	/** Ascending. 升序*/
	public static final SortType ASCENDING = new SortType("SortType.Ascending");

	/** Descending. 降序*/
	public static final SortType DESCENDING = new SortType("SortType.Descending");

	/**
	 * name . 名字
	 */
	private String name;

	/**
	 * Instantiates a new type. 实例化一个新的类型
	 * 
	 * @param name
	 *            the name. 名字
	 */
	private SortType(String name) {
		this.name = name;
	}

	/**
	 * Tests for equality. 测试平等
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
		if (!(obj instanceof SortType)) {
			return false;
		}
		SortType tmp = (SortType) obj;
		// Equality rests on the name alone, so a deserialized copy of ASCENDING still equals
		// ASCENDING, though it is a different object.
		return name.equals(tmp.name);
	}

	/**
	 * Returns the name of this instance. 返回此实例的名称
	 * 
	 * @return the name. 名字
	 */
	public String toString() {
		// ASCENDING prints as "[name=SortType.Ascending]".
		return "[name=" + this.name + "]";
	}

	/**
	 * Get hash code. 获取哈希代码
	 * 
	 * @return the hash code. 散列码
	 */
	public int hashCode() {
		return (this.name == null ? 0 : this.name.hashCode());
	}

}
