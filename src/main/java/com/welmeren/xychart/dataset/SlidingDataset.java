/*
 * Presents a window onto an underlying IMatrixDataset. Depending on the sliding type, it shows at
 * most maxCount rows or columns starting at startIndex, while the other dimension passes through
 * unchanged. Each accessor checks slidingType and either shifts the index by startIndex or
 * forwards it as it is, so every read goes straight to the underlying dataset and nothing is
 * copied. Setters validate their argument and call fireDatasetChanged only when the stored value
 * actually changes. Type checks and row sorting are handed to the underlying dataset.
 */
package com.welmeren.xychart.dataset;

import com.welmeren.xychart.constant.DatasetSlidingType;
import com.welmeren.xychart.constant.SortType;
import com.welmeren.xychart.data.IChartData;
import com.welmeren.xychart.util.EqualsUtil;

import java.io.Serializable;

/**
 * 滑动数据集。 滑动方向 在行为对象或列为对象 视方向而定。
 */
public class SlidingDataset extends AbstractDataset implements IMatrixDataset,
		Serializable, Cloneable {

	private static final long serialVersionUID = 5983215559558424039L;

	/**
	 * Backing dataset that all reads are forwarded to; it is set once in the constructor and never
	 * replaced.
	 */
	private IMatrixDataset underlyingDataset;

	private DatasetSlidingType slidingType;

	/**
	 * Offset of the first visible row or column in the underlying dataset, checked to be below
	 * that dimension's size at the time it is set.
	 */
	private int startIndex;

	/**
	 * Upper bound on the visible rows or columns; zero is accepted and gives an empty window.
	 */
	private int maxCount;

	public SlidingDataset(IMatrixDataset dataset, DatasetSlidingType slidingType,
			int startIndex, int maxCount) {

		if (dataset == null)
			throw new IllegalArgumentException("Null 'dataset' argument");

		if (slidingType == null)
			throw new IllegalArgumentException("Null 'slidingType' argument");

		// Both fields are assigned before the startIndex checks because those checks read
		// this.slidingType and underlyingDataset.
		this.underlyingDataset = dataset;
		this.slidingType = slidingType;

		// The bound depends on the sliding type: ROW needs startIndex below the row count, COLUMN
		// below the column count, so an empty sliding dimension rejects every start index, even 0.
		if (startIndex < 0)
			throw new IllegalArgumentException("Argument 'startIndex' must be >=0");
		if (this.slidingType.equals(DatasetSlidingType.ROW)
				&& startIndex >= underlyingDataset.getRowCount())
			throw new IllegalArgumentException("Argument 'startIndex' must be <"
					+ underlyingDataset.getRowCount());
		if (this.slidingType.equals(DatasetSlidingType.COLUMN)
				&& startIndex >= underlyingDataset.getColumnCount())
			throw new IllegalArgumentException("Argument 'startIndex' must be <"
					+ underlyingDataset.getColumnCount());
		this.startIndex = startIndex;

		if (maxCount < 0)
			throw new IllegalArgumentException("Argument 'maxCount' must be >=0.");
		this.maxCount = maxCount;
	}

	/**
	 * 取得底层数据集。
	 * 
	 * @return 底层数据集。
	 */
	public IMatrixDataset getUnderlyingDataset() {
		return underlyingDataset;
	}

	public DatasetSlidingType getSlidingType() {
		return slidingType;
	}

	public void setSlidingType(DatasetSlidingType slidingType) {
		if (slidingType == null)
			throw new IllegalArgumentException("Null 'slidingType' argument");
		// Switching the type does not recheck startIndex against the other dimension's size.
		if (!this.slidingType.equals(slidingType)) {
			this.slidingType = slidingType;
			fireDatasetChanged();
		}
	}

	/**
	 * 取得滑动区初始位置。
	 * 
	 * @return 滑动区初始位置。
	 */
	public int getStartIndex() {
		return startIndex;
	}

	/**
	 * 设置滑动区初始位置。
	 * 
	 * @param startIndex
	 *        初始位置。
	 */
	public void setStartIndex(int startIndex) {

		if (startIndex < 0) {
			throw new IllegalArgumentException("Argument 'startIndex' must be >=0");
		}
		// The check uses the current slidingType, so a change of type should come before a start
		// index that is only valid for the new type.
		if (slidingType.equals(DatasetSlidingType.ROW)
				&& startIndex >= underlyingDataset.getRowCount()) {
			throw new IllegalArgumentException("Argument 'startIndex' must be <"
					+ underlyingDataset.getRowCount());
		}
		if (slidingType.equals(DatasetSlidingType.COLUMN)
				&& startIndex >= underlyingDataset.getColumnCount()) {
			throw new IllegalArgumentException("Argument 'startIndex' must be <"
					+ underlyingDataset.getColumnCount());
		}
		if (this.startIndex != startIndex) {
			this.startIndex = startIndex;
			fireDatasetChanged();
		}
	}

	public int getMaxCount() {
		return maxCount;
	}

	public void setMaxCount(int maxCount) {
		if (maxCount < 0)
			throw new IllegalArgumentException("Argument 'maxCount' must be >=0.");
		if (this.maxCount != maxCount) {
			this.maxCount = maxCount;
			fireDatasetChanged();
		}
	}

	public int getRowCount() {
		// Example: 10 underlying rows, startIndex 7, maxCount 5 gives min(5, 10 - 7) = 3 visible
		// rows; COLUMN mode reports all rows. Any other type yields 0.
		if (slidingType.equals(DatasetSlidingType.ROW))
			return Math.min(maxCount, underlyingDataset.getRowCount() - startIndex);
		else if (slidingType.equals(DatasetSlidingType.COLUMN))
			return underlyingDataset.getRowCount();
		else
			return 0;
	}

	public Object getRowKey(int index) {
		// Only the sliding dimension is shifted; with startIndex 7, window row 1 maps to
		// underlying row 8.
		if (slidingType.equals(DatasetSlidingType.ROW))
			return underlyingDataset.getRowKey(startIndex + index);
		else if (slidingType.equals(DatasetSlidingType.COLUMN))
			return underlyingDataset.getRowKey(index);
		else
			return null;
	}

	public int getColumnCount() {
		if (slidingType.equals(DatasetSlidingType.ROW))
			return underlyingDataset.getColumnCount();
		else if (slidingType.equals(DatasetSlidingType.COLUMN))
			return Math
					.min(maxCount, underlyingDataset.getColumnCount() - startIndex);
		else
			return 0;
	}

	public int getColumnCount(int rowIdx) {
		// Rows may differ in length, so in COLUMN mode a short row is clamped at 0. Example:
		// startIndex 6, maxCount 3, a row of 4 gives max(-2, 0) = 0; a row of 10 gives min(3, 4) =
		// 3.
		if (slidingType.equals(DatasetSlidingType.ROW))
			return underlyingDataset.getColumnCount(rowIdx);
		else if (slidingType.equals(DatasetSlidingType.COLUMN))
			return Math.min(maxCount, Math.max(underlyingDataset.getColumnCount(rowIdx)
					- startIndex, 0));
		else
			return 0;
	}

	public Object getColKey(int index) {
		if (slidingType.equals(DatasetSlidingType.ROW))
			return underlyingDataset.getColKey(index);
		else if (slidingType.equals(DatasetSlidingType.COLUMN))
			return underlyingDataset.getColKey(startIndex + index);
		else
			return null;
	}

	public IChartData getData(int rowIndex, int colIndex) {
		// Window indices become underlying indices by adding startIndex in the sliding dimension
		// only; the other index is passed unchanged.
		if (slidingType.equals(DatasetSlidingType.ROW))
			return underlyingDataset.getData(rowIndex + startIndex, colIndex);
		else if (slidingType.equals(DatasetSlidingType.COLUMN))
			return underlyingDataset.getData(rowIndex, startIndex + colIndex);
		else
			return null;
	}

	public boolean isEmpty() {
		// In ROW mode the scan runs from startIndex to the last underlying row, with no maxCount
		// limit, and stops at the first row that has a column.
		if (slidingType.equals(DatasetSlidingType.ROW)) {
			int size = underlyingDataset.getRowCount();
			if (size == 0) {
				return true;
			}
			for (int i = startIndex; i < size; i++) {
				if (underlyingDataset.getColumnCount(i) > 0) {
					return false;
				}
			}
		} else if (slidingType.equals(DatasetSlidingType.COLUMN)) {
			int cols = underlyingDataset.getColumnCount();
			if (cols == 0) {
				return true;
			}
			int rows = underlyingDataset.getRowCount();
			// A row counts as non-empty only if it has more than startIndex columns, that is, at
			// least one cell inside the window.
			for (int i = 0; i < rows; i++) {
				if (underlyingDataset.getColumnCount(i) > startIndex) {
					return false;
				}
			}
		}
		return true;
	}

	public boolean isThisDataType(Class c) {
		return underlyingDataset.isThisDataType(c);
	}

	public void sortRowData(int rowIndex, SortType sortType) {
		underlyingDataset.sortRowData(rowIndex, sortType);
	}

	public String toString() {
		StringBuffer rtn = new StringBuffer();
		rtn.append("[")
		.append("slidingType=")
		.append(slidingType)
		.append(",")
		.append("startIndex=")
		.append(startIndex)
		.append(",")
		.append("maxCount=")
		.append(maxCount)
		.append("]");
		return rtn.toString();
	}

	public int hashCode() {
		// Combines the superclass hash with the window parameters. underlyingDataset is left out,
		// which still gives equal objects equal hashes because equals also compares it.
		int result = super.hashCode();

		result = 29 * result + slidingType.hashCode();
		result = 29 * result + startIndex;
		result = 29 * result + maxCount;

		return result;
	}

	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof SlidingDataset))
			return false;
		if (!super.equals(obj))
			return false;

		SlidingDataset other = (SlidingDataset) obj;

		// Two windows are equal only if their underlying datasets, types, offsets and limits all
		// match, after the superclass check.
		if (!EqualsUtil.equals(underlyingDataset, other.underlyingDataset))
			return false;
		if (!EqualsUtil.equals(slidingType, other.slidingType))
			return false;
		if (startIndex != other.startIndex)
			return false;
		if (maxCount != other.maxCount)
			return false;

		return true;
	}
}
