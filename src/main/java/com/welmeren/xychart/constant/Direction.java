package com.welmeren.xychart.constant;

import java.io.Serializable;

/**
 * {@code Direction.java}<br>
 * <br>
 * The direction in which a shape stands, e.g. a cylinder.
 * 形状的方向.
 *
 */
public final class Direction implements Serializable {

	/** For serialization. */
	private static final long serialVersionUID = 5581407794407684823L;

	/** Horizontal. 水平. */
	public static final Direction HORIZONTAL = new Direction("Direction.HORIZONTAL");

	/** Vertical. 垂直. */
	public static final Direction VERTICAL = new Direction("Direction.VERTICAL");

	/** The name. 名字 */
	private String name;

	/**
	 * Instantiates a new type. 实例化一个新的类型
	 * 
	 * @param name
	 *            the name. 名字
	 */
	private Direction(String name) {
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
		if (!(obj instanceof Direction)) {
			return false;
		}
		Direction that = (Direction) obj;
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
