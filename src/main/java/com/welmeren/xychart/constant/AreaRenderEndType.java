package com.welmeren.xychart.constant;

import java.io.Serializable;

/**
 * {@code AreaRenderEndType.java}<br>
 * <br>
 * How an area render closes the area at the first and last category.
 * 面积图在首尾分类处的收尾方式.
 *
 */
public final class AreaRenderEndType implements Serializable {

	/** For serialization. */
	private static final long serialVersionUID = 7653507098585928485L;

	/** The area falls back to the base line at the outer edges of the first and last items. 在首尾项的外侧边缘落回基线. */
	public static final AreaRenderEndType TAPER = new AreaRenderEndType("AreaRenderEndType.TAPER");

	/** The area stops at the centre of the first and last items. 在首尾项的中心截断. */
	public static final AreaRenderEndType TRUNCATE = new AreaRenderEndType("AreaRenderEndType.TRUNCATE");

	/** The name. 名字 */
	private String name;

	/**
	 * Instantiates a new type. 实例化一个新的类型
	 * 
	 * @param name
	 *            the name. 名字
	 */
	private AreaRenderEndType(String name) {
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
		if (!(obj instanceof AreaRenderEndType)) {
			return false;
		}
		AreaRenderEndType that = (AreaRenderEndType) obj;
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
