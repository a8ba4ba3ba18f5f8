package com.welmeren.xychart.event;

import com.welmeren.xychart.dataset.IDataset;

import java.io.Serializable;
import java.util.EventObject;

/**
 * 数据集变化事件. A dataset sends it to its listeners when its data change; plots and renders
 * pass it on as their own change event, so the chart is drawn again.
 */
public class DatasetChangeEvent extends EventObject implements Serializable {

	private static final long serialVersionUID = -2367283429719427734L;

	/** 相关数据集 */
	private IDataset dataset;

	/**
	 * Constructs a new event. The dataset is also the event source.
	 * 
	 * @param dataset the dataset that changed (<code>null</code> not permitted).
	 */
	public DatasetChangeEvent(IDataset dataset) {
		super(dataset);
		this.dataset = dataset;
	}

	/**
	 * 取得相关数据集
	 * 
	 * @return The dataset that changed.
	 */
	public IDataset getDataset() {
		return this.dataset;
	}
}
