package com.welmeren.xychart.constant;

import java.io.Serializable;

/**
 * {@code PlotType.java}<br>
 * <br>
 * The kind of a plot.
 * 绘图区类型.
 *
 */
public final class PlotType implements Serializable {

	/** For serialization. */
	private static final long serialVersionUID = 130674546162070198L;

	/** A category plot. 分类图. */
	public static final PlotType PLOT_TYPE_CATEGORY = new PlotType("PlotType.PLOT_TYPE_CATEGORY");

	/** A 3D category plot. 3D分类图. */
	public static final PlotType PLOT_TYPE_CATEGORY3D = new PlotType("PlotType.PLOT_TYPE_CATEGORY3D");

	/** An XY plot. XY图. */
	public static final PlotType PLOT_TYPE_XYPLOT = new PlotType("PlotType.PLOT_TYPE_XYPLOT");

	/** A plot without axes. 无轴图. */
	public static final PlotType PLOT_TYPE_NO_AXIS = new PlotType("PlotType.PLOT_TYPE_NO_AXIS");

	/** Category plots combined on one category axis. 共用分类轴的组合图. */
	public static final PlotType PLOT_TYPE_COMBINE_CATEGORY_AXIS_CATEGORY_PLOT = new PlotType("PlotType.PLOT_TYPE_COMBINE_CATEGORY_AXIS_CATEGORY_PLOT");

	/** Category plots combined on one value axis. 共用值轴的分类组合图. */
	public static final PlotType PLOT_TYPE_COMBINE_VALUE_AXIS_CATEGORY_PLOT = new PlotType("PlotType.PLOT_TYPE_COMBINE_VALUE_AXIS_CATEGORY_PLOT");

	/** XY plots combined on one domain axis. 共用X轴的XY组合图. */
	public static final PlotType PLOT_TYPE_COMBINE_DOMAIN_AXIS_XY_PLOT = new PlotType("PlotType.PLOT_TYPE_COMBINE_DOMAIN_AXIS_XY_PLOT");

	/** XY plots combined on one value axis. 共用值轴的XY组合图. */
	public static final PlotType PLOT_TYPE_COMBINE_VALUE_AXIS_XY_PLOT = new PlotType("PlotType.PLOT_TYPE_COMBINE_VALUE_AXIS_XY_PLOT");

	/** The name. 名字 */
	private String name;

	/**
	 * Instantiates a new type. 实例化一个新的类型
	 * 
	 * @param name
	 *            the name. 名字
	 */
	private PlotType(String name) {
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
		if (!(obj instanceof PlotType)) {
			return false;
		}
		PlotType that = (PlotType) obj;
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
