package com.welmeren.xychart.render.noaxis.pie;

import java.awt.geom.Rectangle2D;

/**
 * 饼图标签记录.
 * <p>
 * Holds what the pie render knows about one outside section label: the section key, the
 * section's middle angle, the Y where the label would sit if nothing moved it (the base Y), the
 * label bounds, the text, the label height, the horizontal gap from the link area to the label
 * and the link percent (where the link line starts, as a fraction of the pie radius). The
 * {@link PieLabelDistributor} moves the label to its allocated Y so labels on one side of the pie
 * do not overlap.
 * </p>
 */
public class PieLabelRecord {

	/**
	 * 分区键(列索引).
	 */
	private Integer key;

	/**
	 * 分区中线角度(弧度).
	 */
	private double angle;

	/**
	 * 标签的基准Y坐标.
	 */
	private double baseY;

	/**
	 * 分配后的Y坐标.
	 */
	private double allocatedY;

	/**
	 * 标签区域.
	 */
	private Rectangle2D labelRect;

	/**
	 * 标签文本.
	 */
	private String label;

	/**
	 * 标签高度.
	 */
	private double labelHeight;

	/**
	 * 标签与链接区域之间的水平间隙.
	 */
	private double gap;

	/**
	 * 链接线起点相对饼半径的百分比.
	 */
	private double linkPercent;

	/**
	 * Creates a record. The allocated Y starts at the base Y.
	 * 
	 * @param key
	 *            the section key. 分区键
	 * @param angle
	 *            the middle angle of the section, in radians. 角度(弧度)
	 * @param baseY
	 *            the base Y of the label. 基准Y坐标
	 * @param labelRect
	 *            the label bounds. 标签区域
	 * @param label
	 *            the label text. 标签文本
	 * @param labelHeight
	 *            the label height. 标签高度
	 * @param gap
	 *            the horizontal gap from the link area to the label. 间隙
	 * @param linkPercent
	 *            where the link line starts, as a fraction of the pie radius. 链接百分比
	 */
	public PieLabelRecord(Integer key, double angle, double baseY, Rectangle2D labelRect,
			String label, double labelHeight, double gap, double linkPercent) {
		this.key = key;
		this.angle = angle;
		this.baseY = baseY;
		this.allocatedY = baseY;
		this.labelRect = labelRect;
		this.label = label;
		this.labelHeight = labelHeight;
		this.gap = gap;
		this.linkPercent = linkPercent;
	}

	/**
	 * Returns the section key.
	 * 
	 * @return the key.
	 */
	public Integer getKey() {
		return this.key;
	}

	/**
	 * Returns the middle angle of the section, in radians.
	 * 
	 * @return the angle.
	 */
	public double getAngle() {
		return this.angle;
	}

	/**
	 * Returns the base Y: where the label sits before it is moved.
	 * 
	 * @return the base Y.
	 */
	public double getBaseY() {
		return this.baseY;
	}

	/**
	 * Returns the allocated Y: the centre Y of the label after distribution.
	 * 
	 * @return the allocated Y.
	 */
	public double getAllocatedY() {
		return this.allocatedY;
	}

	/**
	 * Sets the allocated Y.
	 * 
	 * @param y
	 *            the allocated Y.
	 */
	public void setAllocatedY(double y) {
		this.allocatedY = y;
	}

	/**
	 * Returns the label bounds.
	 * 
	 * @return the label bounds.
	 */
	public Rectangle2D getLabelRect() {
		return this.labelRect;
	}

	/**
	 * Returns the label text.
	 * 
	 * @return the label text.
	 */
	public String getLabel() {
		return this.label;
	}

	/**
	 * Returns the label height.
	 * 
	 * @return the label height.
	 */
	public double getLabelHeight() {
		return this.labelHeight;
	}

	/**
	 * Returns the horizontal gap from the link area to the label.
	 * 
	 * @return the gap.
	 */
	public double getGap() {
		return this.gap;
	}

	/**
	 * Returns where the link line starts, as a fraction of the pie radius.
	 * 
	 * @return the link percent.
	 */
	public double getLinkPercent() {
		return this.linkPercent;
	}

}
