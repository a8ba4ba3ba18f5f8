package com.welmeren.xychart.constant;

import com.welmeren.xychart.util.EqualsUtil;

import java.io.Serializable;

/**
 * {@code ShapeType.java}<br>
 * <br>
 * Shape type for chart.
 *
 */
// 图例类型
public final class ShapeType implements Serializable {

	/**
	 * Changing this value makes previously serialized ShapeType objects unreadable.
	 */
	private static final long serialVersionUID = 1440631003845631373L;

	/** Rectangle, color fill the rectangle. */
	public static final ShapeType SHAPE_RECTANGLE = new ShapeType("RECTANGLE"); // 矩形

	/** Circle, color fill the circle. */
	public static final ShapeType SHAPE_CIRCLE = new ShapeType("CIRCLE"); // 圆形

	/** Text rectangle. */
	public static final ShapeType SHAPE_TEXT_IN_RECTANGLE = new ShapeType("TEXT_IN_RECTANGLE"); // 矩形图例图

	/** Text in ellipse. */
	public static final ShapeType SHAPE_TEXT_IN_ELLIPSE = new ShapeType("TEXT_IN_ELLIPSE"); // 在椭圆

	/** Image in rectangle. */
	public static final ShapeType SHAPE_IMAGE_IN_RECTANGLE = new ShapeType("IMAGE_IN_RECTANGLE"); // 在矩形图像

	/**
	 * Each constant's type string must stay distinct: equals compares only that string, so two
	 * constants sharing one would count as the same shape.
	 */
	public static final ShapeType SHAPE_LINE = new ShapeType("LINE"); // 折线图

	public static final ShapeType SHAPE_LEGEND = new ShapeType("LEGEND"); // 图例类型

	public static final ShapeType SHAPE_PARALLELEPIPED = new ShapeType("PARALLELEPIPED"); // 平行六面体

	public static final ShapeType SHAPE_GENERALPATH = new ShapeType("GENERALPATH"); // 点点

	public static final ShapeType SHAPE_CYLINDER = new ShapeType("CYLINDER"); // 圆柱

	public static final ShapeType SHAPE_I_SHAPED = new ShapeType("I_SHAPED"); // I形的

	public static final ShapeType SHAPE_STATISTICAL_BAR = new ShapeType("STATISTICAL_BAR"); // 统计条

	public static final ShapeType SHAPE_STATISTICAL_LINE = new ShapeType("STATISTICAL_LINE"); // 统计线

	public static final ShapeType SHAPE_BOXANDWHISKER = new ShapeType("BOXANDWHISKER"); // 盒型

	public static final ShapeType SHAPE_DUAL_BREAK_LINE = new ShapeType("DUAL_BREAK_LINE"); // 双突变线,

	public static final ShapeType SHAPE_GRANTT = new ShapeType("GRANTT"); // 甘特图

	public static final ShapeType SHAPE_LINE_AND_SHAPE = new ShapeType("LINE_AND_SHAPE"); // 线和形状

	public static final ShapeType SHAPE_STOCK = new ShapeType("STOCK"); // 股票图

	public static final ShapeType SHAPE_HIGH_LOW = new ShapeType("HIGH_LOW"); // 高低线

	public static final ShapeType SHAPE_TEXT_ARROW = new ShapeType("TEXT_ARROW"); // 字上箭头

	public static final ShapeType SHAPE_METER_ARC = new ShapeType("METER_ARC"); // 弧的标尺

	public static final ShapeType SHAPE_BLOCK_CHART_LEGEND = new ShapeType("BLOCK_CHART_LEGEND"); // 块图图例

	public static final ShapeType SHAPE_ARC = new ShapeType("ARC"); // 弧形边

	public static final ShapeType SHAPE_PIE_OUTSIDE_LABEL = new ShapeType("PIE_OUTSIDE_LABEL"); // 饼外标签

	public static final ShapeType SHAPE_RING_SECTOR = new ShapeType("RING_SECTOR"); // 环区
	public static final ShapeType SHAPE_ERROR_CROSS = new ShapeType("ERROR_CROSS"); // 误差十字
	public static final ShapeType SHAPE_DBL_HEAD_MATCHSTICK = new ShapeType("DBL_HEAD_MATCHSTICK"); // 双头火柴棒
	public static final ShapeType SHAPE_MIN_AND_MAX = new ShapeType("MIN_AND_MAX"); // 最小值和最大值

	/** The type. */
	private String type;

	/**
	 * Instantiates a new shape type.
	 *
	 * 实例化一个新的形状类型
	 * 
	 * @param type
	 *            the type 型
	 */
	private ShapeType(String type) {

		// The constructor is private, so the constants here are the only instances apart from
		// those made by deserialization.
		this.type = type;
	}

	/**
	 * {@see java.lang.Object#equals(java.lang.Object)}.
	 * 
	 * 同等，平等
	 * 
	 * @param obj
	 *            the object to compare to.
	 * 
	 * @return a boolean.
	 */
	public boolean equals(Object obj) {

		// Identity check first. Deserialized copies fall through to the string comparison below,
		// so compare shapes with equals rather than ==.
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof ShapeType)) {
			return false;
		}
		ShapeType that = (ShapeType) obj;
		return EqualsUtil.equals(this.type, that.type);
	}

	/**
	 * Returns the name of the <code>ShapeType</code>.<br>
	 * 
	 * 返回此<code> ShapeType </ code>的名称
	 * 
	 * <br>
	 * 
	 * 
	 * 
	 * @return the name of the <code>ShapeType</code>.
	 */
	public String toString() {

		// For SHAPE_LINE this gives "[type=LINE]".
		return "[type=" + this.type + "]";
	}

	public int hashCode() {

		// Hashes the same string that equals compares, so equal shapes share a hash code.
		return type.hashCode();
	}
}
