package com.welmeren.xychart.constant;

import java.io.Serializable;

/**
 * {@code ImageType.java}<br>
 * <br>
 * The image format a chart is written in.
 * 图片格式.
 *
 */
public final class ImageType implements Serializable {

	/** For serialization. */
	private static final long serialVersionUID = 876448854689784673L;

	/** PNG. */
	public static final ImageType PNG = new ImageType("PNG");

	/** JPEG. */
	public static final ImageType JPEG = new ImageType("JPEG");

	/** The name. 名字 */
	private String name;

	/**
	 * Instantiates a new type. 实例化一个新的类型
	 * 
	 * @param name
	 *            the name. 名字
	 */
	private ImageType(String name) {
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
		if (!(obj instanceof ImageType)) {
			return false;
		}
		ImageType that = (ImageType) obj;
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
	 * Returns the name, e.g. "PNG". It is written into the image URL and read back from
	 * the request unchanged, so it holds only URL-safe letters.
	 * 返回名字, 用于图片的URL参数.
	 * 
	 * @return the name. 名字
	 */
	public String toString() {
		return this.name;
	}

}
