package com.welmeren.xychart.constant;

import java.io.Serializable;

/**
 * {@code TextDirection.java}<br>
 * <br>
 * The direction in which text is written.
 * 文字排列方向.
 *
 */
public final class TextDirection implements Serializable {

	/** For serialization. */
	private static final long serialVersionUID = 7646942363919820996L;

	/** Horizontal. 水平. */
	public static final TextDirection HORIZONTAL = new TextDirection("TextDirection.HORIZONTAL");

	/** Vertical. 垂直. */
	public static final TextDirection VERTICAL = new TextDirection("TextDirection.VERTICAL");

	/** The name. 名字 */
	private String name;

	/**
	 * Instantiates a new type. 实例化一个新的类型
	 * 
	 * @param name
	 *            the name. 名字
	 */
	private TextDirection(String name) {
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
		if (!(obj instanceof TextDirection)) {
			return false;
		}
		TextDirection that = (TextDirection) obj;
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
