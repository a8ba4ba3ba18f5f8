package com.welmeren.xychart.dataset;

import com.welmeren.xychart.listener.IDatasetChangeListener;

/**
 * The interface of common method for jchart datasets.
 * 
 */
public interface IDataset {

    /**
     * Add the <code>IDatasetChangeListener</code> to this dataset.
     * 
     * @param listener
     */
    public void addChangeListener(IDatasetChangeListener listener);

    /**
     * Remove the <code>IDatasetChangeListener</code> from this dataset.
     * 
     * @param listener
     */
    public void removeChangeListener(IDatasetChangeListener listener);

    /**
     * Remove all <code>IDatasetChangeListener</code> from this dataset.
     */
    public void removeAllChangeListener();

    /**
     * Notify all listeners that the underlying data has changed.
     */
    public void forceDataSetChanged();

    /**
     * Decide whether this dataset data type is same as the input parameter clazz. If any one of data is not the
     * same type as input parameter clazz, then return false, otherwise return true.
     * <p>
     * If the dataset is empty, it also returns true.
     * 
     * @param clazz
     *            the class type
     * @return <code>true</code> is the dataset data type is same as clazz type, <code>false</code> is not.
     */
    public boolean isThisDataType(Class clazz);
}
