package com.welmeren.xychart.render.noaxis.pie;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 饼图标签分布器.
 * <p>
 * Collects the label records of one side of a pie and gives each an allocated Y so that the
 * labels, each centred on its allocated Y, do not overlap and stay inside a vertical range.
 * Labels are kept in the order of their base Y and moved as little as the rules allow: first each
 * label is pushed down below the one above it, then, if the last one runs past the bottom, labels
 * are pulled back up. When the labels do not fit in the range at all they are spread evenly over
 * it and overlap.
 * </p>
 */
public class PieLabelDistributor {

	/**
	 * Default vertical space kept between two neighbouring labels.
	 */
	public static final double DEFAULT_LABEL_SPACING = 4.0;

	/**
	 * 标签记录列表.
	 */
	private List labels;

	/**
	 * 相邻标签之间的最小垂直间距.
	 */
	private double labelSpacing;

	/**
	 * Creates an empty distributor using {@link #DEFAULT_LABEL_SPACING}.
	 */
	public PieLabelDistributor() {
		this.labels = new ArrayList();
		this.labelSpacing = DEFAULT_LABEL_SPACING;
	}

	/**
	 * Adds a record.
	 * 
	 * @param record
	 *            the record (<code>null</code> not permitted).
	 */
	public void addPieLabelRecord(PieLabelRecord record) {
		if (record == null) {
			throw new IllegalArgumentException("Null 'record' argument.");
		}
		this.labels.add(record);
	}

	/**
	 * Returns the number of records.
	 * 
	 * @return the number of records.
	 */
	public int getItemCount() {
		return this.labels.size();
	}

	/**
	 * Returns a record. After {@link #distributeLabels(double, double)} the records are in the
	 * order of their base Y.
	 * 
	 * @param index
	 *            the index.
	 * 
	 * @return the record.
	 */
	public PieLabelRecord getPieLabelRecord(int index) {
		return (PieLabelRecord) this.labels.get(index);
	}

	/**
	 * Sets the allocated Y of every record so that neighbouring labels are at least their half
	 * heights plus the label spacing apart and all labels lie within
	 * <code>[minY, minY + height]</code>.
	 * 
	 * @param minY
	 *            the top of the range.
	 * @param height
	 *            the height of the range.
	 */
	public void distributeLabels(double minY, double height) {
		int count = this.labels.size();
		if (count == 0) {
			return;
		}
		Collections.sort(this.labels, new BaseYComparator());
		double maxY = minY + height;

		double needed = 0.0;
		for (int i = 0; i < count; i++) {
			needed += getPieLabelRecord(i).getLabelHeight();
		}
		needed += (count - 1) * this.labelSpacing;

		if (needed > height) {
			spreadEvenly(minY, maxY);
			return;
		}

		// Push down: start at the base Y, but not above the range, and keep each label below the
		// previous one.
		PieLabelRecord first = getPieLabelRecord(0);
		first.setAllocatedY(Math.max(first.getBaseY(), minY + first.getLabelHeight() / 2.0));
		for (int i = 1; i < count; i++) {
			PieLabelRecord previous = getPieLabelRecord(i - 1);
			PieLabelRecord current = getPieLabelRecord(i);
			double lowest = previous.getAllocatedY() + distance(previous, current);
			current.setAllocatedY(Math.max(current.getBaseY(), lowest));
		}

		// Pull up: keep the last label inside the range and each label above the next one. Since
		// the labels fit, this never moves the first label above minY.
		PieLabelRecord last = getPieLabelRecord(count - 1);
		last.setAllocatedY(Math.min(last.getAllocatedY(), maxY - last.getLabelHeight() / 2.0));
		for (int i = count - 2; i >= 0; i--) {
			PieLabelRecord current = getPieLabelRecord(i);
			PieLabelRecord next = getPieLabelRecord(i + 1);
			double highest = next.getAllocatedY() - distance(current, next);
			current.setAllocatedY(Math.min(current.getAllocatedY(), highest));
		}
	}

	/**
	 * Spreads the labels evenly over the range, used when they cannot all fit.
	 */
	private void spreadEvenly(double minY, double maxY) {
		int count = this.labels.size();
		if (count == 1) {
			getPieLabelRecord(0).setAllocatedY((minY + maxY) / 2.0);
			return;
		}
		double top = minY + getPieLabelRecord(0).getLabelHeight() / 2.0;
		double bottom = maxY - getPieLabelRecord(count - 1).getLabelHeight() / 2.0;
		if (bottom < top) {
			top = (minY + maxY) / 2.0;
			bottom = top;
		}
		double step = (bottom - top) / (count - 1);
		for (int i = 0; i < count; i++) {
			getPieLabelRecord(i).setAllocatedY(top + i * step);
		}
	}

	/**
	 * Returns the smallest distance between the centres of two neighbouring labels.
	 */
	private double distance(PieLabelRecord upper, PieLabelRecord lower) {
		return (upper.getLabelHeight() + lower.getLabelHeight()) / 2.0 + this.labelSpacing;
	}

	/**
	 * Orders records by base Y, top first.
	 */
	private static class BaseYComparator implements Comparator {

		/**
		 * Compares two records by base Y.
		 * 
		 * @param o1
		 *            the first record.
		 * @param o2
		 *            the second record.
		 * 
		 * @return a negative integer, zero or a positive integer.
		 */
		public int compare(Object o1, Object o2) {
			double y1 = ((PieLabelRecord) o1).getBaseY();
			double y2 = ((PieLabelRecord) o2).getBaseY();
			if (y1 < y2) {
				return -1;
			}
			if (y1 > y2) {
				return 1;
			}
			return 0;
		}
	}

}
