package com.welmeren.xychart.render.util;

import com.welmeren.xychart.shape.IChartShape;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 3D形状排序工具.
 * <p>
 * Buffers the 3D shapes of one category together with a depth value, so that they can be handed
 * over in an order where shapes that must appear in front are drawn later. The depth is the
 * Java2D coordinate of the shape's leading edge along the value axis: its top edge (smaller Y) in
 * a vertical chart, its left edge (smaller X) in a horizontal chart.
 * </p>
 * <p>
 * {@link #sort()} orders the shapes by ascending depth and keeps shapes of equal depth in the
 * order they were added. A vertical chart then adds them from the last to the first (lowest top
 * edge first), a horizontal chart from the first to the last (leftmost first).
 * </p>
 */
public class Shape3DSortUtil {

	/**
	 * 待排序的形状项列表.
	 */
	private List items;

	/**
	 * Creates an empty sorter.
	 */
	public Shape3DSortUtil() {
		this.items = new ArrayList();
	}

	/**
	 * Adds a shape with its depth.
	 * 
	 * @param depth
	 *            the depth (sort key). 排序值
	 * @param shape
	 *            the shape. 形状
	 */
	public void addShape(double depth, IChartShape shape) {
		this.items.add(new DepthItem(depth, shape));
	}

	/**
	 * Sorts the shapes by ascending depth. Shapes of equal depth keep the order they were added
	 * in.
	 */
	public void sort() {
		Collections.sort(this.items, new DepthComparator());
	}

	/**
	 * Returns the shapes in their current order: the order of {@link #sort()} if it was called
	 * after the last addition, otherwise the order they were added in.
	 * 
	 * @return a new list of {@link IChartShape} (never <code>null</code>).
	 */
	public List getAllShapes() {
		List result = new ArrayList(this.items.size());
		for (int i = 0; i < this.items.size(); i++) {
			result.add(((DepthItem) this.items.get(i)).shape);
		}
		return result;
	}

	/**
	 * Removes all shapes.
	 */
	public void clearShapes() {
		this.items.clear();
	}

	/**
	 * A shape and its depth.
	 */
	private static class DepthItem {

		/**
		 * 排序值.
		 */
		private double depth;

		/**
		 * 形状.
		 */
		private IChartShape shape;

		/**
		 * Creates an item.
		 * 
		 * @param depth
		 *            the depth.
		 * @param shape
		 *            the shape.
		 */
		DepthItem(double depth, IChartShape shape) {
			this.depth = depth;
			this.shape = shape;
		}
	}

	/**
	 * Orders items by ascending depth.
	 */
	private static class DepthComparator implements Comparator {

		/**
		 * Compares two items by depth.
		 * 
		 * @param o1
		 *            the first item.
		 * @param o2
		 *            the second item.
		 * 
		 * @return a negative integer, zero or a positive integer.
		 */
		public int compare(Object o1, Object o2) {
			double d1 = ((DepthItem) o1).depth;
			double d2 = ((DepthItem) o2).depth;
			if (d1 < d2) {
				return -1;
			}
			if (d1 > d2) {
				return 1;
			}
			return 0;
		}
	}

}
