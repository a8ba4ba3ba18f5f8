package com.welmeren.xychart.constant;

import java.io.Serializable;

/**
 * {@code GradientPaintTransformType.java}<br>
 * <br>
 * How a gradient paint is fitted to the shape it fills.
 * 渐变填充模式.
 *
 */
public final class GradientPaintTransformType implements Serializable {

	/** For serialization. */
	private static final long serialVersionUID = 8073436077787560320L;

	/** From left to right. 由左至右. */
	public static final GradientPaintTransformType HORIZONTAL = new GradientPaintTransformType("GradientPaintTransformType.HORIZONTAL");

	/** From top to bottom. 由上至下. */
	public static final GradientPaintTransformType VERTICAL = new GradientPaintTransformType("GradientPaintTransformType.VERTICAL");

	/** From the vertical centre line out to the left and right sides. 由中间向左右两边. */
	public static final GradientPaintTransformType CENTER_HORIZONTAL = new GradientPaintTransformType("GradientPaintTransformType.CENTER_HORIZONTAL");

	/** From the horizontal centre line out to the top and bottom. 由中间向上下两边. */
	public static final GradientPaintTransformType CENTER_VERTICAL = new GradientPaintTransformType("GradientPaintTransformType.CENTER_VERTICAL");

	/** The name. 名字 */
	private String name;

	/**
	 * Instantiates a new type. 实例化一个新的类型
	 * 
	 * @param name
	 *            the name. 名字
	 */
	private GradientPaintTransformType(String name) {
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
		if (!(obj instanceof GradientPaintTransformType)) {
			return false;
		}
		GradientPaintTransformType that = (GradientPaintTransformType) obj;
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
