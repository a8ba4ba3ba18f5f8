package com.welmeren.xychart.render.category.outlier;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 离群点组集合.
 * <p>
 * Holds the {@link OutlierList} groups of one box-and-whisker item, and two flags that record
 * whether the item has values beyond its outlier limits on the high or on the low side (far
 * outs). Far outs get no dot; the renders mark them with a triangle at the end of the axis.
 * </p>
 */
public class OutlierListCollection {

	/**
	 * 离群点组列表.
	 */
	private List outlierLists;

	/**
	 * 是否有高方向出界的值.
	 */
	private boolean highFarOut;

	/**
	 * 是否有低方向出界的值.
	 */
	private boolean lowFarOut;

	/**
	 * Creates an empty collection with both far-out flags cleared.
	 */
	public OutlierListCollection() {
		this.outlierLists = new ArrayList();
		this.highFarOut = false;
		this.lowFarOut = false;
	}

	/**
	 * Adds an outlier. It joins the first group it overlaps; if it overlaps none, it starts a new
	 * group.
	 * 
	 * @param outlier
	 *            the outlier (<code>null</code> not permitted).
	 */
	public void add(Outlier outlier) {
		if (outlier == null) {
			throw new IllegalArgumentException("Null 'outlier' argument.");
		}
		for (int i = 0; i < this.outlierLists.size(); i++) {
			OutlierList list = (OutlierList) this.outlierLists.get(i);
			if (list.isOverlapped(outlier)) {
				list.add(outlier);
				return;
			}
		}
		this.outlierLists.add(new OutlierList(outlier));
	}

	/**
	 * Returns an iterator over the {@link OutlierList} groups, in the order they were started.
	 * 
	 * @return an iterator.
	 */
	public Iterator iterator() {
		return this.outlierLists.iterator();
	}

	/**
	 * Returns <code>true</code> if there is a value above the high outlier limit.
	 * 
	 * @return a boolean.
	 */
	public boolean isHighFarOut() {
		return this.highFarOut;
	}

	/**
	 * Sets the flag for a value above the high outlier limit.
	 * 
	 * @param farOut
	 *            the flag.
	 */
	public void setHighFarOut(boolean farOut) {
		this.highFarOut = farOut;
	}

	/**
	 * Returns <code>true</code> if there is a value below the low outlier limit.
	 * 
	 * @return a boolean.
	 */
	public boolean isLowFarOut() {
		return this.lowFarOut;
	}

	/**
	 * Sets the flag for a value below the low outlier limit.
	 * 
	 * @param farOut
	 *            the flag.
	 */
	public void setLowFarOut(boolean farOut) {
		this.lowFarOut = farOut;
	}

}
