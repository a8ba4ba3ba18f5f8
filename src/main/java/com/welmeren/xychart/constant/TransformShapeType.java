package com.welmeren.xychart.constant;

import java.io.Serializable;

/**
 * {@code TransformShapeType.java}<br>
 * <br>
 * The change shape types. 变化形状类型
 *
 */
public final class TransformShapeType implements Serializable {

	/**
	 * Changing this value breaks reading previously serialized instances.
	 */
	private static final long serialVersionUID = -2567632848788967764L;

	/** 里面的.  */
	public static final TransformShapeType INSIDE = new TransformShapeType("TransformShapeType.INSIDE");

	/** 轮廓.  */
	public static final TransformShapeType OUTLINE = new TransformShapeType("TransformShapeType.OUTLINE");

	/** 姓名.  */
	private String name;

	/**
	 * 实例化一个新的TransformShapeType  this class is not publicly instantiable. 这个类不是公开可实例化的
	 * 
	 * @param name
	 *            the name. 名字
	 */
	private TransformShapeType(String name) {

		this.name = name;
	}

	/**
	 * Get hash code.获取哈希代码
	 * 
	 * @return the hash code. 哈希码
	 */
	public int hashCode() {

		// Hashes the name that equals compares, so the two stay consistent.
		return name.hashCode();
	}

	/**
	 * Tests for equality.测试平等
	 * 
	 * @param object
	 *            the object to compare to. 要比较的对象
	 * 
	 * @return true if the object is equal to this instance.如果对象等于此实例，则为true。
	 */
	public boolean equals(Object object) {

		if(this == object) {
			return true;
		}

		if (!(object instanceof TransformShapeType)) {
			return false;
		}

		TransformShapeType that = (TransformShapeType) object;
		// Only the name decides equality. A deserialized OUTLINE equals OUTLINE, though it is not
		// the same object.
		if (!name.equals(that.name)) {
			return false;
		}

		return true;

	}

	/**
	 * Returns the name of this instance.返回此实例的名称
	 * 
	 * @return the name. 姓名
	 */
	public String toString() {
		// Returns the bare name, e.g. "TransformShapeType.OUTLINE".
		return name;
	}

}
