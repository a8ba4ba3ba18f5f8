package com.welmeren.xychart.dataset;

import com.welmeren.xychart.constant.SortType;
import com.welmeren.xychart.data.IChartData;
import com.welmeren.xychart.util.EqualsUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Default Matrix dataset.
 *
 */
public class DefaultMatrixDataset extends AbstractDataset implements IMatrixDataset, Serializable, Cloneable {

	private static final long serialVersionUID = 8482292279759724354L;

	/**
	 * Row key list.
	 */
	private List<Object> rowKeyList = null;

	/**
	 * Column key list.
	 */
	private List<Object> colKeyList = null;

	/**
	 * Row datas.
	 */
	private List<List<IChartData>> dataList = null;

	/**
	 * Construction.
	 */
	public DefaultMatrixDataset() {
		// All three lists start empty. The constructor is the only code here that assigns them, so
		// later methods do not null-check the lists themselves.
		this.rowKeyList = new ArrayList<Object>();
		this.colKeyList = new ArrayList<Object>();
		this.dataList = new ArrayList<List<IChartData>>();
	}

	/**
	 * Add a row key.
	 *
	 * @param rowKey
	 *            the row key to be added.
	 */
	public void addRowKey(Object rowKey) {
		this.rowKeyList.add(rowKey);
		fireDatasetChanged();
	}

	/**
	 * Replace the row key at the specified index.
	 *
	 * @param index
	 *            the index of row key.
	 * @param rowKey
	 *            the new row key.
	 */
	public void setRowKey(int index, Object rowKey) {
		checkRowKeyIndex(index);

		this.rowKeyList.set(index, rowKey);
		fireDatasetChanged();
	}

	/**
	 * Delete the row key.
	 *
	 * @param index
	 *            the index of row key.
	 * @return the deleted row key.
	 */
	public Object deleteRowKey(int index) {
		checkRowKeyIndex(index);

		Object rowKey = this.rowKeyList.remove(index);
		fireDatasetChanged();
		return rowKey;
	}

	/**
	 * Delete the row key.
	 *
	 * @param rowKey
	 *            the row to be deleted
	 * @return <code>true</code> if the row key was removed.
	 */
	public boolean deleteRowKey(Object rowKey) {
		// The change event fires even when the key was not present and nothing was removed.
		boolean b = this.rowKeyList.remove(rowKey);
		fireDatasetChanged();
		return b;
	}

	/**
	 * @see com.welmeren.xychart.dataset.IMatrixDataset#getRowKey(int)
	 */
	@Override
	public Object getRowKey(int rowIndex) {
		// Any index outside the key list, negative or too large, yields null rather than an
		// exception. Row keys are independent of data rows.
		try {
			return this.rowKeyList.get(rowIndex);
		} catch (Exception ex) {
			return null;
		}
	}

	/**
	 * Add a column key.
	 *
	 * @param colKey
	 *            the column key to be added.
	 */
	public void addColKey(Object colKey) {
		this.colKeyList.add(colKey);
		fireDatasetChanged();
	}

	/**
	 * Replace the column key at the specified index.
	 *
	 * @param index
	 *            the index of column key.
	 * @param colKey
	 *            the new column key.
	 */
	public void setColKey(int index, Object colKey) {
		checkColKeyIndex(index);

		this.colKeyList.set(index, colKey);
		fireDatasetChanged();
	}

	/**
	 * Delete the column key.
	 *
	 * @param index
	 *            the index of column
	 * @return the deleted column key.
	 */
	public Object deleteColKey(int index) {
		checkColKeyIndex(index);

		Object colKey = this.colKeyList.remove(index);
		fireDatasetChanged();
		return colKey;
	}

	/**
	 * Delete the column key.
	 *
	 * @param colKey
	 *            the column key to be deleted.
	 * @return <code>true</code> if the column key was removed.
	 */
	public boolean deleteColKey(Object colKey) {
		boolean b = this.colKeyList.remove(colKey);
		fireDatasetChanged();
		return b;
	}

	/**
	 * @see com.welmeren.xychart.dataset.IMatrixDataset#getColKey(int)
	 */
	@Override
	public Object getColKey(int colIndex) {
		// Out-of-range column indexes yield null, as with getRowKey.
		try {
			return this.colKeyList.get(colIndex);
		} catch (Exception ex) {
			return null;
		}
	}

	/**
	 * Add one empty row.
	 */
	public void addRowData() {
		addRowData(1);
	}

	/**
	 * Add the given number of empty rows.
	 *
	 * @param count
	 *            the number of rows to add.
	 */
	public void addRowData(int count) {
		// A count of zero or less adds no rows and fires no event.
		for (int i = 0; i < count; i++) {
			this.dataList.add(new ArrayList<IChartData>());
		}
		if (count > 0) {
			fireDatasetChanged();
		}
	}

	/**
	 * Delete the row at the specified index.
	 *
	 * @param rowIndex
	 *            the index of row.
	 */
	public void deleteRow(int rowIndex) {
		checkDataIndex(rowIndex);

		this.dataList.remove(rowIndex);
		fireDatasetChanged();
	}

	/**
	 * Append a data to the specified row.
	 *
	 * @param rowIndex
	 *            the index of row.
	 * @param chartData
	 *            the data to be added.
	 */
	public void addData(int rowIndex, IChartData chartData) {
		checkDataIndex(rowIndex);

		List<IChartData> rowData = this.dataList.get(rowIndex);
		rowData.add(chartData);
		fireDatasetChanged();
	}

	@SuppressWarnings("unchecked")
	public void addDatas(int rowIndex, Collection chartDatas) {
		checkDataIndex(rowIndex);

		// Every element is checked before anything is appended, so a bad element leaves the row
		// unchanged. Null elements are accepted.
		for (Iterator iter = chartDatas.iterator(); iter.hasNext();) {
			Object obj = iter.next();
			if (obj != null && !(obj instanceof IChartData)) {
				throw new IllegalArgumentException(
						"Chartdata must be 'IChartData'.");
			}
		}

		List<IChartData> rowData = this.dataList.get(rowIndex);
		rowData.addAll(chartDatas);
		fireDatasetChanged();
	}

	public void addDatas(int rowIndex, IChartData[] chartDatas) {
		checkDataIndex(rowIndex);

		List<IChartData> rowData = this.dataList.get(rowIndex);
		// The array is typed, so no element check is needed. Null entries are appended as cells.
		rowData.addAll(Arrays.asList(chartDatas));
		fireDatasetChanged();
	}

	/**
	 * Replace the data at the specified row and column.
	 *
	 * @param rowIndex
	 *            the index of row.
	 * @param colIndex
	 *            the index of column.
	 * @param chartData
	 *            the new data.
	 */
	public void setData(int rowIndex, int colIndex, IChartData chartData) {
		// Only an existing cell can be replaced. To grow a row, use addData.
		checkDataIndex(rowIndex, colIndex);

		List<IChartData> rowData = this.dataList.get(rowIndex);
		if (rowData == null) {
			rowData = new ArrayList<IChartData>();
			this.dataList.set(rowIndex, rowData);
		}

		rowData.set(colIndex, chartData);
		fireDatasetChanged();
	}

	/**
	 * @see com.welmeren.xychart.dataset.IMatrixDataset#getRowCount()
	 */
	public int getRowCount() {
		return this.dataList.size();
	}

	/**
	 * @see com.welmeren.xychart.dataset.IMatrixDataset#getColumnCount()
	 */
	public int getColumnCount() {
		// Rows can be ragged, so this returns the widest row. For example, rows of sizes 2 and 3
		// give 3.
		int result = 0;
		for (int i = 0; i < this.dataList.size(); i++) {
			List<IChartData> list = this.dataList.get(i);
			if (list != null) {
				result = Math.max(result, list.size());
			}
		}
		return result;
	}

	/**
	 * @see com.welmeren.xychart.dataset.IMatrixDataset#getColumnCount(int)
	 */
	public int getColumnCount(int rowIdx) {
		int dataSize = this.dataList.size();
		// An index past the last row falls back to the widest row's count.
		if (rowIdx >= dataSize) {
			return getColumnCount();
		}

		List<IChartData> list = this.dataList.get(rowIdx);
		return list == null ? 0 : list.size();
	}

	/**
	 * @see com.welmeren.xychart.dataset.IMatrixDataset#getData
	 */
	@Override
	public IChartData getData(int rowIndex, int colIndex) {
		// The row index must be valid or this throws. A column past the row's end returns null
		// instead.
		checkDataIndex(rowIndex);

		List<IChartData> rowData = this.dataList.get(rowIndex);
		try {
			return rowData.get(colIndex);
		} catch (Exception ex) {
			return null;
		}
	}

	/**
	 * Get the unmodifiable data list of the specified row.
	 *
	 * @param rowIndex
	 *            the index of row.
	 * @return the data of the row.
	 */
	public List<IChartData> getRowDatas(int rowIndex) {
		checkDataIndex(rowIndex);
		return Collections.unmodifiableList(this.dataList.get(rowIndex));
	}

	/**
	 * @see com.welmeren.xychart.dataset.AbstractDataset#getDatasetRowKeys()
	 */
	@Override
	public List getDatasetRowKeys() {
		List result = new ArrayList();
		int rowCount = getRowCount();
		// This walks the data row count, not the key count. Rows without a key contribute null.
		for (int i = 0; i < rowCount; i++) {
			result.add(getRowKey(i));
		}
		return result;
	}

	/**
	 * @see com.welmeren.xychart.dataset.IDataset#isThisDataType(java.lang.Class)
	 */
	public boolean isThisDataType(Class c) {
		if (c == null) {
			throw new IllegalArgumentException("Null 'c' argument.");
		}

		// Null cells are ignored, so an empty or all-null dataset returns true for any class.
		for (int i = 0; i < this.dataList.size(); i++) {
			List<IChartData> list = this.dataList.get(i);
			for (int j = 0; j < list.size(); j++) {
				Object obj = list.get(j);
				if (obj != null && !c.isInstance(obj)) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * @see com.welmeren.xychart.dataset.IMatrixDataset#isEmpty()
	 */
	public boolean isEmpty() {
		if (this.dataList.size() == 0) {
			return true;
		}

		for (int i = 0; i < this.dataList.size(); i++) {
			List<IChartData> rowData = this.dataList.get(i);
			for (int j = 0; j < rowData.size(); j++) {
				if (rowData.get(j) != null) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * @see com.welmeren.xychart.dataset.IMatrixDataset#sortRowData(int,
	 *      com.welmeren.xychart.constant.SortType)
	 */
	@SuppressWarnings("unchecked")
	public void sortRowData(int rowIndex, SortType sortType) {
		if (sortType == null) {
			throw new IllegalArgumentException("Null 'sortType' argument.");
		}

		int datasetSize = this.dataList.size();
		// A row index past the end is silently ignored.
		if (rowIndex < datasetSize) {
			List datas = this.dataList.get(rowIndex);
			int datasSize = datas.size();
			List notNullDatas = new ArrayList(datasSize);
			int nullObjCount = 0;
			for (int i = 0; i < datasSize; i++) {
				Object obj = datas.get(i);
				if (obj == null) {
					nullObjCount++;
				} else {
					notNullDatas.add(obj);
				}
			}

			// The non-null cells must be mutually Comparable, or sorting throws
			// ClassCastException.
			Collections.sort(notNullDatas);
			datas.clear();
			// Ascending puts nulls first and descending puts them last. For example, [3, null, 1]
			// becomes [null, 1, 3] or [3, 1, null].
			if (sortType.equals(SortType.ASCENDING)) {
				for (int i = 0; i < nullObjCount; i++) {
					datas.add(null);
				}

				datas.addAll(notNullDatas);
			} else {
				Collections.reverse(notNullDatas);
				datas.addAll(notNullDatas);
				for (int i = 0; i < nullObjCount; i++) {
					datas.add(null);
				}
			}
			fireDatasetChanged();
		}
	}

	/**
	 * @see com.welmeren.xychart.dataset.AbstractDataset#getDatasetColKeys()
	 */
	@Override
	protected List getDatasetColKeys() {
		List result = new ArrayList();
		// The key count follows the widest row, so missing column keys appear as null.
		int colCount = getColumnCount();
		for (int i = 0; i < colCount; i++) {
			result.add(getColKey(i));
		}
		return result;
	}

	/**
	 * Check the row index when call data related interface.
	 *
	 * @param rowIndex
	 *            the index to be checked.
	 */
	private void checkDataIndex(int rowIndex) {
		// Index 0 is valid; only negative indexes are rejected here.
		if (rowIndex < 0) {
			throw new IllegalArgumentException(
					"rowIndex must be great than 0.");
		}

		if (rowIndex > (this.dataList.size() - 1)) {
			throw new IndexOutOfBoundsException(new StringBuffer().append(
					"Row index:").append(rowIndex).append(",Size:").append(
					this.dataList.size()).toString());
		}
	}

	/**
	 * Check row index and column index when call data related interface.
	 *
	 * @param rowIndex
	 *            the row index to be checked.
	 * @param colIndex
	 *            the column index to be checked.
	 */
	private void checkDataIndex(int rowIndex, int colIndex) {
		checkDataIndex(rowIndex);

		if (colIndex < 0) {
			throw new IllegalArgumentException(
					"colIndex must be great than 0.");
		}

		List<IChartData> rowData = this.dataList.get(rowIndex);
		// This is bounded by the size of this particular row, not the widest row.
		if (colIndex > (rowData.size() - 1)) {
			throw new IndexOutOfBoundsException(new StringBuffer().append(
					"Column index:").append(colIndex).append(",size:").append(
					rowData.size()).toString());
		}
	}

	/**
	 * Check the row index when call row key related interface.
	 *
	 * @param index
	 *            the row index to be checked.
	 */
	private void checkRowKeyIndex(int index) {
		if (index < 0) {
			throw new IllegalArgumentException(
					"index must be great than 0.");
		}

		if (index > (this.rowKeyList.size() - 1)) {
			throw new IndexOutOfBoundsException(new StringBuffer().append(
					"Index:").append(index).append(",Size:").append(
					this.rowKeyList.size()).toString());
		}
	}

	/**
	 * Check the index of column index when call column key related interface.
	 *
	 * @param index
	 *            the column index to be checked.
	 */
	private void checkColKeyIndex(int index) {
		if (index < 0) {
			throw new IllegalArgumentException(
					"index must be great than 0.");
		}

		if (index > (this.colKeyList.size() - 1)) {
			throw new IndexOutOfBoundsException(new StringBuffer().append(
					"Index:").append(index).append(",Size:").append(
					this.colKeyList.size()).toString());
		}
	}

	/**
	 * @see com.welmeren.xychart.dataset.AbstractDataset#hashCode()
	 */
	@Override
	public int hashCode() {
		// Only keys feed the hash, and null keys are skipped. Datasets that differ only in cell
		// data may share a hash, and equals then tells them apart.
		int result = super.hashCode();
		for (int i = 0; i < this.rowKeyList.size(); i++) {
			if (this.rowKeyList.get(i) != null) {
				result = 29 * result
						+ this.rowKeyList.get(i).hashCode();
			}
		}

		for (int i = 0; i < this.colKeyList.size(); i++) {
			if (this.colKeyList.get(i) != null) {
				result = 29 * result
						+ this.colKeyList.get(i).hashCode();
			}
		}

		return result;
	}

	/**
	 * Returns a copy with its own key lists and data rows; the data items themselves are shared.
	 *
	 * @return the clone.
	 * @throws CloneNotSupportedException
	 *             if the dataset cannot be cloned.
	 */
	public Object clone() throws CloneNotSupportedException {
		DefaultMatrixDataset clone = (DefaultMatrixDataset) super.clone();
		clone.rowKeyList = new ArrayList<Object>(this.rowKeyList);
		clone.colKeyList = new ArrayList<Object>(this.colKeyList);
		clone.dataList = new ArrayList<List<IChartData>>();
		for (int i = 0; i < this.dataList.size(); i++) {
			clone.dataList.add(new ArrayList<IChartData>(this.dataList.get(i)));
		}
		return clone;
	}

	/**
	 * @see com.welmeren.xychart.dataset.AbstractDataset#equals(java.lang.Object)
	 */
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}

		if (!(obj instanceof DefaultMatrixDataset)) {
			return false;
		}

		if (!super.equals(obj)) {
			return false;
		}

		DefaultMatrixDataset other = (DefaultMatrixDataset) obj;

		if (!EqualsUtil.equals(this.rowKeyList, other.rowKeyList)) {
			return false;
		}

		if (!EqualsUtil.equals(this.colKeyList, other.colKeyList)) {
			return false;
		}

		// Rows are compared in order, so the same cells in a different row order are not equal.
		if (this.dataList.size() != other.dataList.size()) {
			return false;
		} else {
			for (int i = 0; i < this.dataList.size(); i++) {
				if (!EqualsUtil.equals((List) this.dataList.get(i),
						(List) other.dataList.get(i))) {
					return false;
				}
			}
		}

		return true;

	}
}
