package com.welmeren.xychart.dataset;

import com.welmeren.xychart.constant.SortType;
import com.welmeren.xychart.data.IChartData;

/**
 * Matrix dataset interface.
 * 
 */
public interface IMatrixDataset extends IDataset {

    /**
     * Get row count of dataset.
     * 
     * @return the row count.
     */
    public int getRowCount();

    /**
     * Get row key of dataset.
     * 
     * @param rowIndex
     *            The index of row data.
     * @return the row key.
     */
    public Object getRowKey(int rowIndex);

    /**
     * Get column count of dataset.
     * 
     * @return the column count.
     */
    public int getColumnCount();

    /**
     * Get column count in row of dataset.
     * 
     * @param rowIdx
     *            The index of row data.
     * @return the column count of the row.
     */
    public int getColumnCount(int rowIdx);

    /**
     * Get the column key of dataset.
     * 
     * @param colIndex
     *            The index of column data.
     * @return the column key.
     */
    public Object getColKey(int colIndex);

    /**
     * Get specific data by row and column index.
     * 
     * @param rowIndex
     *            The index of row data.
     * @param colIndex
     *            The index of column data.
     * @return the data.
     */
    public IChartData getData(int rowIndex, int colIndex);

    /**
     * Test the dataset is empty. If all data is null in the dataset, then return true.
     * 
     * @return <code>true</code> is dataset is empty, and <code>false</code> is not empty.
     */
    public boolean isEmpty();

    /**
     * Sort the data of row by a specified sort type.
     * 
     * @param rowIndex
     *            The row index.
     * @param sortType
     *            {@link SortType}
     */
    public void sortRowData(int rowIndex, SortType sortType);
}
