package com.welmeren.xychart.constant;

import java.io.Serializable;

/**
 * {@code RenderDrawOrder.java}<br>
 * <br>
 * The order in which a plot draws its renders.
 * 绘制顺序策略.
 *
 */
public final class RenderDrawOrder implements Serializable {

	/** For serialization. */
	private static final long serialVersionUID = 2865670983550582840L;

	/** The renders are drawn in index order. 正序. */
	public static final RenderDrawOrder FORWARD = new RenderDrawOrder("RenderDrawOrder.FORWARD");

	/** The renders are drawn in reverse index order. 倒序. */
	public static final RenderDrawOrder REVERSE = new RenderDrawOrder("RenderDrawOrder.REVERSE");

	/** The name. 名字 */
	private String name;

	/**
	 * Instantiates a new type. 实例化一个新的类型
	 * 
	 * @param name
	 *            the name. 名字
	 */
	private RenderDrawOrder(String name) {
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
		if (!(obj instanceof RenderDrawOrder)) {
			return false;
		}
		RenderDrawOrder that = (RenderDrawOrder) obj;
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
