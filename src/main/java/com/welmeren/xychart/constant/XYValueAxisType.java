package com.welmeren.xychart.constant;

import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;

import java.io.Serializable;

/**
 * {@code XYValueAxisType.java}<br>
 * 
 * 二维坐标系值轴类型
 *
 */
public final class XYValueAxisType implements Serializable {
	
	/**
	 * Changing this value breaks reading previously serialized instances.
	 */
	private static final long serialVersionUID = -6507977673177075275L;
	
	/** X轴. */
	public static final XYValueAxisType XY_VALUE_AXIS_X = new XYValueAxisType("XYValueAxisType.X-AXIS");
	
	/** Y轴. */
	public static final XYValueAxisType XY_VALUE_AXIS_Y = new XYValueAxisType("XYValueAxisType.Y-AXIS");
	
	/**
	 * 姓名<P>
	 * The name.
	 */
	private String name;
	
	/**
	 * 
	 * Private constructor
	 * 
	 * @param name the name 姓名
	 */
	private XYValueAxisType(String name) {
		super();
		this.name = name;
	}
	
	/**
	 * Tests for equality 测试平等<br>
	 * 
	 * <P>Tests this instance for equality with an arbitrary object. This
	 * 方法将返回 true如果，且仅当该对象是一个名字与此实例的名称匹配。
	 * 
	 * method will return true if and only if the object is a name with the
	 * same name as this instance.
	 * 
	 * @param obj the object to compare to.
	 * @return true if the object is equal to this instance.
	 */
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof XYValueAxisType)) {
			return false;
		}
		XYValueAxisType that = (XYValueAxisType) obj;
		// Only the name is compared, so a deserialized XY_VALUE_AXIS_X still equals the constant.
		// Use equals rather than ==.
		return EqualsUtil.equals(this.name, that.name);
	}
	
	/**
	 * Returns the name of this instance.
	 * 
	 * 返回此实例的名称。
	 * 
	 * @return the name of the id type.
	 * 
	 * 名字
	 */
	public String toString() {
		// XY_VALUE_AXIS_Y prints as "[name=XYValueAxisType.Y-AXIS]".
		return "[name=" + this.name + "]";
	}

	/**
	 * Get hash code. 获得散列码
	 * 
	 * @return the hash code.
	 */
	public int hashCode() {
		// Built from the same name as equals, so equal axis types share a hash code.
		return HashcodeUtil.hashCode(this.name);
	}
	
}
