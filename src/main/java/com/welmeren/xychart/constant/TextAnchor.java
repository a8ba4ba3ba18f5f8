package com.welmeren.xychart.constant;

import java.io.Serializable;

/**
 * {@code TextAnchor.java}<br>
 * <br>
 * The point of a text or a category band that a position refers to.
 * 文本锚点.
 *
 */
public final class TextAnchor implements Serializable {

	/** For serialization. */
	private static final long serialVersionUID = 3794891758723939577L;

	/** The start. 开始. */
	public static final TextAnchor START = new TextAnchor("TextAnchor.START");

	/** The middle. 中间. */
	public static final TextAnchor MIDDLE = new TextAnchor("TextAnchor.MIDDLE");

	/** The end. 结束. */
	public static final TextAnchor END = new TextAnchor("TextAnchor.END");

	/** The name. 名字 */
	private String name;

	/**
	 * Instantiates a new type. 实例化一个新的类型
	 * 
	 * @param name
	 *            the name. 名字
	 */
	private TextAnchor(String name) {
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
		if (!(obj instanceof TextAnchor)) {
			return false;
		}
		TextAnchor that = (TextAnchor) obj;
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
