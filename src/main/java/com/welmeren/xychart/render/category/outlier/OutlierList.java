package com.welmeren.xychart.render.category.outlier;

import java.util.ArrayList;
import java.util.List;

/**
 * 离群点组.
 * <p>
 * A group of outliers whose dots overlap. The group is drawn once, at the averaged position of
 * its members (see {@link #getAveragedOutlier()}), as one dot when it holds a single outlier and
 * as a double dot when it holds several (see {@link #isMultiple()}).
 * </p>
 */
public class OutlierList {

	/**
	 * 组中的离群点.
	 */
	private List outliers;

	/**
	 * 组内离群点的平均位置.
	 */
	private Outlier averagedOutlier;

	/**
	 * Creates a group holding one outlier.
	 * 
	 * @param outlier
	 *            the first outlier (<code>null</code> not permitted).
	 */
	public OutlierList(Outlier outlier) {
		if (outlier == null) {
			throw new IllegalArgumentException("Null 'outlier' argument.");
		}
		this.outliers = new ArrayList();
		this.outliers.add(outlier);
		this.averagedOutlier = outlier;
	}

	/**
	 * Adds an outlier to this group and updates the averaged outlier.
	 * 
	 * @param outlier
	 *            the outlier (<code>null</code> not permitted).
	 */
	public void add(Outlier outlier) {
		if (outlier == null) {
			throw new IllegalArgumentException("Null 'outlier' argument.");
		}
		this.outliers.add(outlier);
		updateAveragedOutlier();
	}

	/**
	 * Returns <code>true</code> if this group holds more than one outlier.
	 * 
	 * @return a boolean.
	 */
	public boolean isMultiple() {
		return this.outliers.size() > 1;
	}

	/**
	 * Returns an outlier placed at the average centre of the members, with their average radius.
	 * 
	 * @return the averaged outlier (never <code>null</code>).
	 */
	public Outlier getAveragedOutlier() {
		return this.averagedOutlier;
	}

	/**
	 * Returns <code>true</code> if the given outlier overlaps any member of this group.
	 * 
	 * @param other
	 *            the outlier (<code>null</code> not permitted).
	 * 
	 * @return a boolean.
	 */
	public boolean isOverlapped(Outlier other) {
		if (other == null) {
			throw new IllegalArgumentException("Null 'other' argument.");
		}
		for (int i = 0; i < this.outliers.size(); i++) {
			Outlier member = (Outlier) this.outliers.get(i);
			if (member.overlaps(other)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Recalculates the averaged outlier from the members.
	 */
	private void updateAveragedOutlier() {
		double totalX = 0.0;
		double totalY = 0.0;
		double totalRadius = 0.0;
		int size = this.outliers.size();
		for (int i = 0; i < size; i++) {
			Outlier member = (Outlier) this.outliers.get(i);
			totalX += member.getX();
			totalY += member.getY();
			totalRadius += member.getRadius();
		}
		this.averagedOutlier = new Outlier(totalX / size, totalY / size, totalRadius / size);
	}

}
