package com.welmeren.xychart.constant;

import java.io.Serializable;

/**
 * {@code Rotation.java}<br>
 * <br>
 * The direction of rotation, e.g. the order of pie sections.
 * 旋转方向.
 *
 */
public final class Rotation implements Serializable {

	/** For serialization. */
	private static final long serialVersionUID = 7708922436063776538L;

	/** Clockwise. 顺时针. */
	public static final Rotation CLOCKWISE = new Rotation("Rotation.CLOCKWISE", -1);

	/** Anticlockwise. 逆时针. */
	public static final Rotation ANTICLOCKWISE = new Rotation("Rotation.ANTICLOCKWISE", 1);

	/** The name. 名字 */
	private String name;

	/** The sign of an angle step. 角度增量的符号 */
	private int factor;

	/**
	 * Instantiates a new type. 实例化一个新的类型
	 * 
	 * @param name
	 *            the name. 名字
	 * @param factor
	 *            the sign of an angle step. 角度增量的符号
	 */
	private Rotation(String name, int factor) {
		this.name = name;
		this.factor = factor;
	}

	/**
	 * Returns the sign to multiply an angle step by. Java2D arc angles run anticlockwise, so
	 * ANTICLOCKWISE gives 1 and CLOCKWISE gives -1.
	 * 返回角度增量的符号.
	 * 
	 * @return 1 or -1.
	 */
	public int getFactor() {
		return this.factor;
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
		if (!(obj instanceof Rotation)) {
			return false;
		}
		Rotation that = (Rotation) obj;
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
