package com.welmeren.xychart.constant;

import java.io.Serializable;

/**
 * {@code MeterShapeType.java}<br>
 * <br>
 * How a meter closes the dial arc.
 * 仪表盘的形状.
 *
 */
public final class MeterShapeType implements Serializable {

	/** For serialization. */
	private static final long serialVersionUID = 1972082665712176084L;

	/** The dial is a full circle. 圆形. */
	public static final MeterShapeType CIRCLE = new MeterShapeType("MeterShapeType.CIRCLE");

	/** The arc is closed through the centre, like a pie section. 扇形. */
	public static final MeterShapeType PIE = new MeterShapeType("MeterShapeType.PIE");

	/** The arc is closed by a straight line between its ends. 弓形. */
	public static final MeterShapeType CHORD = new MeterShapeType("MeterShapeType.CHORD");

	/** The name. 名字 */
	private String name;

	/**
	 * Instantiates a new type. 实例化一个新的类型
	 * 
	 * @param name
	 *            the name. 名字
	 */
	private MeterShapeType(String name) {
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
		if (!(obj instanceof MeterShapeType)) {
			return false;
		}
		MeterShapeType that = (MeterShapeType) obj;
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
