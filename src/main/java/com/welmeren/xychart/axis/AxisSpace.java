package com.welmeren.xychart.axis;

import com.welmeren.xychart.ui.RectangleEdge;

/**
 * 坐标轴占用空间：记录绘图区域四条边上坐标轴所占的宽度（或高度），
 * 绘图时据此从绘图区域中扣除坐标轴的空间，得到数据区域。
 */
public class AxisSpace {

	/** 顶边上坐标轴占用的高度 */
	private double top;

	/** 底边上坐标轴占用的高度 */
	private double bottom;

	/** 左边上坐标轴占用的宽度 */
	private double left;

	/** 右边上坐标轴占用的宽度 */
	private double right;

	/**
	 * 构造一个四边空间都为0的实例.
	 */
	public AxisSpace() {
		this.top = 0.0;
		this.bottom = 0.0;
		this.left = 0.0;
		this.right = 0.0;
	}

	/**
	 * 在指定的边上增加空间. 同一条边上的多根坐标轴的空间会累加.
	 * 
	 * @param space
	 *            增加的空间
	 * @param edge
	 *            边（<code>null</code> 不允许）
	 */
	public void add(double space, RectangleEdge edge) {
		if (edge == null) {
			throw new IllegalArgumentException("Null 'edge' argument.");
		}
		if (edge.equals(RectangleEdge.TOP)) {
			this.top += space;
		} else if (edge.equals(RectangleEdge.BOTTOM)) {
			this.bottom += space;
		} else if (edge.equals(RectangleEdge.LEFT)) {
			this.left += space;
		} else if (edge.equals(RectangleEdge.RIGHT)) {
			this.right += space;
		} else {
			throw new IllegalStateException("Unrecognised 'edge' argument.");
		}
	}

	/**
	 * 获取顶边空间.
	 * 
	 * @return 顶边空间
	 */
	public double getTop() {
		return this.top;
	}

	/**
	 * 设置顶边空间.
	 * 
	 * @param space
	 *            顶边空间
	 */
	public void setTop(double space) {
		this.top = space;
	}

	/**
	 * 获取底边空间.
	 * 
	 * @return 底边空间
	 */
	public double getBottom() {
		return this.bottom;
	}

	/**
	 * 设置底边空间.
	 * 
	 * @param space
	 *            底边空间
	 */
	public void setBottom(double space) {
		this.bottom = space;
	}

	/**
	 * 获取左边空间.
	 * 
	 * @return 左边空间
	 */
	public double getLeft() {
		return this.left;
	}

	/**
	 * 设置左边空间.
	 * 
	 * @param space
	 *            左边空间
	 */
	public void setLeft(double space) {
		this.left = space;
	}

	/**
	 * 获取右边空间.
	 * 
	 * @return 右边空间
	 */
	public double getRight() {
		return this.right;
	}

	/**
	 * 设置右边空间.
	 * 
	 * @param space
	 *            右边空间
	 */
	public void setRight(double space) {
		this.right = space;
	}

}
