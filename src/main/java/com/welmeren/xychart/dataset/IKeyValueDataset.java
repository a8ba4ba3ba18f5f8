package com.welmeren.xychart.dataset;

import com.welmeren.xychart.data.IChartData;

import java.util.List;

/**
 * Key-value dataset interface.
 *
 */
public interface IKeyValueDataset extends IDataset {

	/**
	 * Get all of keys in the dataset.
	 *
	 * @return {@link List}
	 */
	public List getAllKeys();

	/**
	 * Get data by specific key.
	 *
	 * @param key
	 *            Specific key.
	 * @return {@link IChartData}
	 */
	public IChartData getDataByKey(Object key);

	/**
	 * Get index of specific key.
	 *
	 * @param key
	 *            Specific key.
	 * @return index of key.
	 */
	public int getKeyIndex(Object key);

	/**
	 * Get the size of data.
	 *
	 * @return The size of data.
	 */
	public int getDataSize();
}
