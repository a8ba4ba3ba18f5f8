package com.welmeren.xychart.constant;

import java.io.Serializable;

/**
 * {@code GranttDrawType.java}<br>
 * <br>
 * How a gantt render places the bars of one category.
 * 甘特图的绘制方式.
 *
 */
public final class GranttDrawType implements Serializable {

	/** For serialization. */
	private static final long serialVersionUID = 3854352684560854801L;

	/** The bars sit side by side across the category. 并排. */
	public static final GranttDrawType PARALLELA = new GranttDrawType("GranttDrawType.PARALLELA");

	/** The bars are stacked in one line along the category. 垂直排列. */
	public static final GranttDrawType VERTICAL = new GranttDrawType("GranttDrawType.VERTICAL");

	/** The name. 名字 */
	private String name;

	/**
	 * Instantiates a new type. 实例化一个新的类型
	 * 
	 * @param name
	 *            the name. 名字
	 */
	private GranttDrawType(String name) {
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
		if (!(obj instanceof GranttDrawType)) {
			return false;
		}
		GranttDrawType that = (GranttDrawType) obj;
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
