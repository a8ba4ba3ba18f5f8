package com.welmeren.xychart.constant;

import java.io.Serializable;

/**
 * {@code VerticalAlignment.java}<br>
 * <br>
 * Vertical alignment.
 * 垂直对齐方式.
 *
 */
public final class VerticalAlignment implements Serializable {

	/** For serialization. */
	private static final long serialVersionUID = 4363862597268821456L;

	/** Top. 上对齐. */
	public static final VerticalAlignment TOP = new VerticalAlignment("VerticalAlignment.TOP");

	/** Centre. 居中. */
	public static final VerticalAlignment CENTER = new VerticalAlignment("VerticalAlignment.CENTER");

	/** Bottom. 下对齐. */
	public static final VerticalAlignment BOTTOM = new VerticalAlignment("VerticalAlignment.BOTTOM");

	/** The name. 名字 */
	private String name;

	/**
	 * Instantiates a new type. 实例化一个新的类型
	 * 
	 * @param name
	 *            the name. 名字
	 */
	private VerticalAlignment(String name) {
		this.name = name;
	}

	/**
	 * Returns the mirrored alignment: TOP and BOTTOM swap, CENTER stays.
	 * 返回相反的对齐方式.
	 * 
	 * @param alignment
	 *            the alignment (<code>null</code> not permitted). 对齐方式
	 * 
	 * @return the opposite alignment. 相反的对齐方式
	 */
	public static VerticalAlignment getOpposite(VerticalAlignment alignment) {
		if (alignment == null) {
			throw new IllegalArgumentException("Null 'alignment' argument.");
		}
		if (alignment.equals(TOP)) {
			return BOTTOM;
		} else if (alignment.equals(BOTTOM)) {
			return TOP;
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
		if (!(obj instanceof VerticalAlignment)) {
			return false;
		}
		VerticalAlignment that = (VerticalAlignment) obj;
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
