package com.welmeren.xychart.dataset;

import com.welmeren.xychart.data.IChartData;
import com.welmeren.xychart.dataset.data.KeyValuePair;
import com.welmeren.xychart.util.EqualsUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 
 * DefaultKeyValueDataset 该类实现默认的带有key-value键值对数据集.
 * chart data 实现<code>IChartData</code>接口或者继承<code>AbstractChartData</code>类
 * <p>
 */
public class DefaultKeyValueDataset extends AbstractDataset implements
		IKeyValueDataset, Cloneable, Serializable {

	/**
	 * Stores the data as an ordered list of KeyValuePair entries. Duplicate keys are not rejected,
	 * and every lookup by key acts on the first match only.
	 */
	private static final long serialVersionUID = -5608149959318627177L;

	// 数据 对
	private List dataList;

	/**
	 * Default constructor.
	 */
	public DefaultKeyValueDataset() {
		super();
		this.dataList = new ArrayList();
	}

	/**
	 * Constructor with initial capacity. 构造器
	 * 
	 * @param initialCapacity
	 *            the initial capacity.
	 */
	public DefaultKeyValueDataset(int initialCapacity) {
		super();
		this.dataList = new ArrayList(initialCapacity);
	}

	/**
	 * Returns all keys.返回所有的key 值
	 * 
	 * @return <code>List</code>.
	 */
	public List getAllKeys() {
		List keyList = new ArrayList();
		KeyValuePair pair = null;
		for (int i = 0; i < this.dataList.size(); i++) {
			pair = (KeyValuePair) this.dataList.get(i);
			keyList.add(pair.getKey());
		}
		return keyList;
	}

	/**
	 * Returns the data of the specified key.按照key值获取value值.
	 * 
	 * @param key
	 *            the key.
	 * @return the data of the specified key,if no item exists,return null;
	 */
	public IChartData getDataByKey(Object key) {
		KeyValuePair pair = null;
		for (int i = 0; i < this.dataList.size(); i++) {
			pair = (KeyValuePair) this.dataList.get(i);
			// Calls equals on the stored key, so stored keys must be non-null. The test expects
			// addChartData to throw on a null key. A null argument here matches nothing and gives
			// null.
			if (pair.getKey().equals(key)) {
				return (IChartData) pair.getValue();
			}
		}
		return null;
	}

	/**
	 * Returns the data at the specified index.按照对的位置获取value值.
	 * 
	 * @param index
	 *            the index.
	 * @return the data at the specified index.
	 * @throws IllegalArgumentException
	 *             Argument 'index' must be between 0 and xxx.
	 */
	public IChartData getDataByIndex(int index) {
		// The valid range is 0 to size - 1. With 3 entries, index 3 is rejected.
		if ((index < 0) || (index >= this.dataList.size())) {
			throw new IllegalArgumentException(
					"Argument 'index' must be between 0 and "
							+ this.dataList.size());
		}
		KeyValuePair pair = (KeyValuePair) this.dataList.get(index);
		return (IChartData) pair.getValue();
	}

	/**
	 * 通过position设置value值
	 * 
	 * @param index
	 *            the index.
	 * @param data
	 *            the data.
	 * @throws IllegalArgumentException
	 *             Argument 'index' must be between 0 and xxx.
	 */
	public void setDataByIndex(int index, IChartData data) {
		if ((index < 0) || (index >= this.dataList.size())) {
			throw new IllegalArgumentException(
					"Argument 'index' must be between 0 and "
							+ this.dataList.size());
		}
		KeyValuePair pair = (KeyValuePair) this.dataList.get(index);
		// Replaces the value inside the existing pair rather than the pair itself. Clones hold
		// their own pairs, so they do not see the change.
		pair.setValue(data);
		this.fireDatasetChanged();
	}

	/**
	 * 根据key 值设置value值
	 * 
	 * @param key
	 *            the key.
	 * @param data
	 *            the data.
	 * @return true if sucess,false if failure(such as parame 'key' no exists).
	 * @throws IllegalArgumentException
	 *             Null 'key' argument.
	 */
	public boolean setDataByKey(Object key, IChartData data) {
		if (key == null) {
			throw new IllegalArgumentException("Null 'key' argument.");
		}

		int index = this.getKeyIndex(key);
		// An unknown key returns false and fires no event.
		if (index < 0) {
			return false;
		}
		this.setDataByIndex(index, data);
		return true;
	}

	/**
	 * Returns the data.返回数组集合
	 * 
	 * @return the data.
	 */
	public List getData() {
		// This is a live read-only view, so later changes show through. Its elements are the pair
		// objects themselves.
		return Collections.unmodifiableList(this.dataList);
	}

	/**
	 * Returns the data size.得到数据集合的大小
	 * 
	 * @return the data size.
	 */
	public int getDataSize() {
		return this.dataList.size();
	}

	/**
	 * 获取key的索引，位置
	 * 
	 * @param key
	 *            the key.
	 * @return the index at the specified key,if no item exists,return -1.
	 */
	public int getKeyIndex(Object key) {
		KeyValuePair pair = null;
		for (int i = 0; i < this.dataList.size(); i++) {
			pair = (KeyValuePair) this.dataList.get(i);
			if (pair.getKey().equals(key)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * 添加一对值
	 * 
	 * @param key
	 *            the key.
	 * @param value
	 *            the value.
	 */
	public void addChartData(Object key, IChartData value) {
		// The pair is built before the add, so if construction throws, the list stays the same and
		// no event fires.
		this.dataList.add(new KeyValuePair(key, value));
		this.fireDatasetChanged();
	}

	/**
	 * 根据KEY值删除数据
	 * 
	 * @param key
	 *            the key.
	 * @return the index at the specified key,if no item exists,return -1.
	 * @throws IllegalArgumentException
	 *             Null 'key' argument.
	 */
	public int removeChartDataByKey(Object key) {
		if (key == null) {
			throw new IllegalArgumentException("Null 'key' argument.");
		}

		KeyValuePair pair = null;
		for (int i = 0; i < this.dataList.size(); i++) {
			pair = (KeyValuePair) this.dataList.get(i);
			if (pair.getKey().equals(key)) {
				this.dataList.remove(i);
				this.fireDatasetChanged();
				// Returns the index the entry had before it was removed.
				return i;
			}
		}
		return -1;
	}

	/**
	 * 根据索引值删除数据
	 * 
	 * @param index
	 *            the index.
	 * @throws IllegalArgumentException
	 *             Argument 'index' must be between 0 and xxx.
	 */
	public void removeChartDataByIndex(int index) {
		if ((index < 0) || (index >= this.dataList.size())) {
			throw new IllegalArgumentException(
					"Argument 'index' must be between 0 and "
							+ this.dataList.size());
		}
		this.dataList.remove(index);
		this.fireDatasetChanged();
	}

	/**
	 * 删除所有数据
	 */
	public void removeAllChartData() {
		this.dataList.clear();
		// Fires an event even if the list was already empty.
		this.fireDatasetChanged();
	}

	/**
	 * Test the data type of the series.测试数据集合的类型
	 * 
	 * @param c
	 *            the class.
	 * @return if true,returns true, else returns false;
	 * @throws IllegalArgumentException
	 *             Null 'c' argument.
	 */
	public boolean isThisDataType(Class c) {
		if (c == null) {
			throw new IllegalArgumentException("Null 'c' argument.");
		}
		KeyValuePair pair = null;
		for (int i = 0; i < this.dataList.size(); i++) {
			pair = (KeyValuePair) this.dataList.get(i);
			if (pair != null) {
				// A null value fails isInstance, so one entry with a null value makes the result
				// false. An empty dataset gives true.
				if (!c.isInstance(pair.getValue())) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Clone Object
	 * 
	 * @return cloned object
	 * @exception CloneNotSupportedException
	 *                cannot cloned.
	 */
	public Object clone() throws CloneNotSupportedException {
		DefaultKeyValueDataset clone = (DefaultKeyValueDataset) super.clone();
		// Copies the list and the pairs, so setDataByIndex on either dataset after cloning
		// changes only that dataset. The values themselves are shared.
		clone.dataList = new ArrayList(this.dataList.size());
		for (int i = 0; i < this.dataList.size(); i++) {
			KeyValuePair pair = (KeyValuePair) this.dataList.get(i);
			clone.dataList.add(new KeyValuePair(pair.getKey(),
					(IChartData) pair.getValue()));
		}
		return clone;
	}

	/**
	 * Checks whether this object is the same as the input object.
	 * 
	 * @param obj
	 *            the object.
	 * @return a boolean value.
	 */
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}

		if (!(obj instanceof DefaultKeyValueDataset)) {
			return false;
		}

		if (!super.equals(obj)) {
			return false;
		}

		DefaultKeyValueDataset that = (DefaultKeyValueDataset) obj;

		if (!EqualsUtil.equals(this.dataList, that.dataList)) {
			return false;
		}

		return true;
	}

	/**
	 * Returns a hash code for this object.
	 * 
	 * @return a hash code.
	 */
	public int hashCode() {
		int result = super.hashCode();
		for (int i = 0; i < this.dataList.size(); i++) {
			// The result depends on the order of the entries. The pairs cannot be null because
			// addChartData always creates one.
			result = 29 * result + this.dataList.get(i).hashCode();
		}
		return result;
	}
}
