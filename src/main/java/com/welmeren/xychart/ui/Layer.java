package com.welmeren.xychart.ui;

import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * The layer an item is drawn on: behind the data (BACKGROUND) or in front of it (FOREGROUND).
 * 绘制层：数据之后（背景）或数据之前（前景）。
 */
public final class Layer implements Serializable {

	/** For serialization. */
	private static final long serialVersionUID = -3261458760149310642L;

	/** Drawn in front of the data. 前景 */
	public static final Layer FOREGROUND = new Layer("Layer.FOREGROUND");

	/** Drawn behind the data. 背景 */
	public static final Layer BACKGROUND = new Layer("Layer.BACKGROUND");

	/** The name. 名字 */
	private String name;

	/**
	 * Creates a layer. 创建一个层
	 * 
	 * @param name
	 *            the name.
	 */
	private Layer(String name) {
		this.name = name;
	}

	/**
	 * Tests for equality on the name. 测试是否相等
	 * 
	 * @param obj
	 *            the object to compare to.
	 * 
	 * @return true if the object is a Layer of the same name.
	 */
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof Layer)) {
			return false;
		}
		return this.name.equals(((Layer) obj).name);
	}

	/**
	 * Returns a hash code. 返回哈希码
	 * 
	 * @return the hash code.
	 */
	public int hashCode() {
		return this.name.hashCode();
	}

	/**
	 * Returns the name. 返回名字
	 * 
	 * @return the name.
	 */
	public String toString() {
		return this.name;
	}

	/**
	 * Keeps one instance per layer after deserialization. 反序列化后保持单例
	 * 
	 * @return the matching constant.
	 * 
	 * @throws ObjectStreamException
	 *             not thrown here.
	 */
	private Object readResolve() throws ObjectStreamException {
		if (this.equals(Layer.FOREGROUND)) {
			return Layer.FOREGROUND;
		} else if (this.equals(Layer.BACKGROUND)) {
			return Layer.BACKGROUND;
		}
		return this;
	}

}
