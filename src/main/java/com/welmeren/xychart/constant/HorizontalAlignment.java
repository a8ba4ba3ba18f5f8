package com.welmeren.xychart.constant;

import java.io.Serializable;

/**
 * {@code HorizontalAlignment.java}<br>
 * <br>
 * Horizontal alignment.
 * 水平对齐方式.
 *
 */
public final class HorizontalAlignment implements Serializable {

	/** For serialization. */
	private static final long serialVersionUID = 6398369571487776706L;

	/** Left. 左对齐. */
	public static final HorizontalAlignment LEFT = new HorizontalAlignment("HorizontalAlignment.LEFT");

	/** Centre. 居中. */
	public static final HorizontalAlignment CENTER = new HorizontalAlignment("HorizontalAlignment.CENTER");

	/** Right. 右对齐. */
	public static final HorizontalAlignment RIGHT = new HorizontalAlignment("HorizontalAlignment.RIGHT");

	/** The name. 名字 */
	private String name;

	/**
	 * Instantiates a new type. 实例化一个新的类型
	 * 
	 * @param name
	 *            the name. 名字
	 */
	private HorizontalAlignment(String name) {
		this.name = name;
	}

	/**
	 * Returns the mirrored alignment: LEFT and RIGHT swap, CENTER stays.
	 * 返回相反的对齐方式.
	 * 
	 * @param alignment
	 *            the alignment (<code>null</code> not permitted). 对齐方式
	 * 
	 * @return the opposite alignment. 相反的对齐方式
	 */
	public static HorizontalAlignment getOpposite(HorizontalAlignment alignment) {
		if (alignment == null) {
			throw new IllegalArgumentException("Null 'alignment' argument.");
		}
		if (alignment.equals(LEFT)) {
			return RIGHT;
		} else if (alignment.equals(RIGHT)) {
			return LEFT;
		}
		return alignment;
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
		if (!(obj instanceof HorizontalAlignment)) {
			return false;
		}
		HorizontalAlignment that = (HorizontalAlignment) obj;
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
