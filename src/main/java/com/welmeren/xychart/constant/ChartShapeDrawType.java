package com.welmeren.xychart.constant;

import java.io.Serializable;

/**
 * {@code ChartShapeDrawType.java}<br>
 * <br>
 * The part of a chart that a drawn shape belongs to. Shape collections tag their shapes with it, and
 * look shapes up by it when finding the shape under a point, building hotspot areas or showing
 * tooltips. ANY_SHAPE is the wildcard: asked for, it matches every type.
 * 绘图元素所属的图表部分.
 *
 */
public final class ChartShapeDrawType implements Serializable {

	/** For serialization. */
	private static final long serialVersionUID = 3501630693605827405L;

	/** Any shape; a search by this type matches all shapes. 任意元素. */
	public static final ChartShapeDrawType ANY_SHAPE = new ChartShapeDrawType("ANY_SHAPE");

	/** The chart background. 图表背景. */
	public static final ChartShapeDrawType CHART_BACKGROUND_SHAPE = new ChartShapeDrawType("CHART_BACKGROUND_SHAPE");

	/** The chart background image. 图表背景图片. */
	public static final ChartShapeDrawType CHART_BACKGROUND_IMAGE_SHAPE = new ChartShapeDrawType("CHART_BACKGROUND_IMAGE_SHAPE");

	/** The chart border. 图表边框. */
	public static final ChartShapeDrawType CHART_BORDER_SHAPE = new ChartShapeDrawType("CHART_BORDER_SHAPE");

	/** A title. 标题. */
	public static final ChartShapeDrawType TITLE_SHAPE = new ChartShapeDrawType("TITLE_SHAPE");

	/** A legend item. 图例项. */
	public static final ChartShapeDrawType LEGEND_SHAPE = new ChartShapeDrawType("LEGEND_SHAPE");

	/** The legend border. 图例边框. */
	public static final ChartShapeDrawType LEGEND_BORDER_SHAPE = new ChartShapeDrawType("LEGEND_BORDER_SHAPE");

	/** An axis label. 坐标轴标签. */
	public static final ChartShapeDrawType AXIS_LABEL_SHAPE = new ChartShapeDrawType("AXIS_LABEL_SHAPE");

	/** An axis line. 坐标轴线. */
	public static final ChartShapeDrawType AXIS_LINE_SHAPE = new ChartShapeDrawType("AXIS_LINE_SHAPE");

	/** The 3D side of an axis line. 坐标轴的3D线. */
	public static final ChartShapeDrawType AXIS_LINE_3D_SHAPE = new ChartShapeDrawType("AXIS_LINE_3D_SHAPE");

	/** An axis tick label. 坐标轴刻度标签. */
	public static final ChartShapeDrawType AXIS_TICK_LABEL_SHAPE = new ChartShapeDrawType("AXIS_TICK_LABEL_SHAPE");

	/** An axis tick mark. 坐标轴刻度线. */
	public static final ChartShapeDrawType AXIS_TICK_MARK_SHAPE = new ChartShapeDrawType("AXIS_TICK_MARK_SHAPE");

	/** An annotation. 注释. */
	public static final ChartShapeDrawType ANNOTATION_SHAPE = new ChartShapeDrawType("ANNOTATION_SHAPE");

	/** A data item drawn by a render. 数据项. */
	public static final ChartShapeDrawType RENDER_DATA_ITEM_SHAPE = new ChartShapeDrawType("RENDER_DATA_ITEM_SHAPE");

	/** The plot background or background image. 绘图区背景. */
	public static final ChartShapeDrawType PLOT_BACKGROUND_SHAPE = new ChartShapeDrawType("PLOT_BACKGROUND_SHAPE");

	/** The plot border. 绘图区边框. */
	public static final ChartShapeDrawType PLOT_BORDER_SHAPE = new ChartShapeDrawType("PLOT_BORDER_SHAPE");

	/** The message a plot shows when it has no data. 无数据提示. */
	public static final ChartShapeDrawType PLOT_NO_DATA_MESSAGE_SHAPE = new ChartShapeDrawType("PLOT_NO_DATA_MESSAGE_SHAPE");

	/** A zero baseline of a plot. 零基准线. */
	public static final ChartShapeDrawType PLOT_BASELINE_SHAPE = new ChartShapeDrawType("PLOT_BASELINE_SHAPE");

	/** A crosshair line of a plot. 十字准线. */
	public static final ChartShapeDrawType PLOT_CROSSHAIR_SHAPE = new ChartShapeDrawType("PLOT_CROSSHAIR_SHAPE");

	/** The background, background image or a quadrant background of a render's data area. 数据区背景. */
	public static final ChartShapeDrawType RENDER_BACKGROUND_SHAPE = new ChartShapeDrawType("RENDER_BACKGROUND_SHAPE");

	/** The border of a render's data area. 数据区边框. */
	public static final ChartShapeDrawType RENDER_BORDER_SHAPE = new ChartShapeDrawType("RENDER_BORDER_SHAPE");

	/** A grid line or grid band of a render. 网格线. */
	public static final ChartShapeDrawType RENDER_GRIDLINE_SHAPE = new ChartShapeDrawType("RENDER_GRIDLINE_SHAPE");

	/** A value or interval marker of a render. 标记. */
	public static final ChartShapeDrawType RENDER_MARKER_SHAPE = new ChartShapeDrawType("RENDER_MARKER_SHAPE");

	/** A shape painted under the data items: item background, shadow, 3D effect or deviation. 数据项背景. */
	public static final ChartShapeDrawType RENDER_ITEM_BACKGROUND_SHAPE = new ChartShapeDrawType("RENDER_ITEM_BACKGROUND_SHAPE");

	/** A helper line of a render: join, guide, value or closing line. 辅助线. */
	public static final ChartShapeDrawType RENDER_LINE_SHAPE = new ChartShapeDrawType("RENDER_LINE_SHAPE");

	/** A shape painted over the data items: min-max mark or meter needle. 数据项附加元素. */
	public static final ChartShapeDrawType RENDER_ITEM_EXTRA_SHAPE = new ChartShapeDrawType("RENDER_ITEM_EXTRA_SHAPE");

	/** A label a render draws apart from its items: pie label, tick label or meter unit. 标签. */
	public static final ChartShapeDrawType RENDER_LABEL_SHAPE = new ChartShapeDrawType("RENDER_LABEL_SHAPE");

	/** The name. 名字 */
	private String name;

	/**
	 * Instantiates a new type. 实例化一个新的类型
	 * 
	 * @param name
	 *            the name. 名字
	 */
	private ChartShapeDrawType(String name) {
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
		if (!(obj instanceof ChartShapeDrawType)) {
			return false;
		}
		ChartShapeDrawType that = (ChartShapeDrawType) obj;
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
	 * Returns the name, e.g. "TITLE_SHAPE". It is written into the shape_type attribute of
	 * hotspot area tags, so it holds only letters, digits and underscores.
	 * 返回名字.
	 * 
	 * @return the name. 名字
	 */
	public String toString() {
		return this.name;
	}

}
