package com.welmeren.xychart.dataset;

import com.welmeren.xychart.event.DatasetChangeEvent;
import com.welmeren.xychart.listener.IDatasetChangeListener;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.event.EventListenerList;

/**
 * The base of the datasets: keeps the change listeners and tells them when the data change.
 * <p>
 * 数据集基类：管理数据集变化监听器，并在数据变化时通知它们。
 * <p>
 * The listener list is transient and is not part of equality: a clone and a deserialized copy
 * start with no listeners, and two datasets with the same data are equal whatever listens to
 * them.
 */
public abstract class AbstractDataset implements IDataset, Cloneable,
		Serializable {

	private static final long serialVersionUID = 6871537298420930498L;

	/** The change listeners. */
	private transient EventListenerList listenerList;

	/**
	 * Creates a dataset with no listeners.
	 */
	protected AbstractDataset() {
		this.listenerList = new EventListenerList();
	}

	/**
	 * @see com.welmeren.xychart.dataset.IDataset#addChangeListener(IDatasetChangeListener)
	 * @throws IllegalArgumentException if listener is <code>null</code>.
	 */
	public void addChangeListener(IDatasetChangeListener listener) {
		if (listener == null) {
			throw new IllegalArgumentException("Null 'listener' argument.");
		}
		this.listenerList.add(IDatasetChangeListener.class, listener);
	}

	/**
	 * @see com.welmeren.xychart.dataset.IDataset#removeChangeListener(IDatasetChangeListener)
	 */
	public void removeChangeListener(IDatasetChangeListener listener) {
		this.listenerList.remove(IDatasetChangeListener.class, listener);
	}

	/**
	 * @see com.welmeren.xychart.dataset.IDataset#removeAllChangeListener()
	 */
	public void removeAllChangeListener() {
		this.listenerList = new EventListenerList();
	}

	/**
	 * Tells whether the listener is registered with this dataset.
	 * 
	 * @param listener the listener.
	 * @return <code>true</code> if the listener is registered.
	 */
	public boolean hasListener(IDatasetChangeListener listener) {
		List list = Arrays.asList(this.listenerList.getListeners(IDatasetChangeListener.class));
		return list.contains(listener);
	}

	/**
	 * @see com.welmeren.xychart.dataset.IDataset#forceDataSetChanged()
	 */
	public void forceDataSetChanged() {
		fireDatasetChanged();
	}

	/**
	 * Sends a {@link DatasetChangeEvent} from this dataset to all its listeners. Subclasses call
	 * it after each change of their data.
	 */
	protected void fireDatasetChanged() {
		notifyListeners(new DatasetChangeEvent(this));
	}

	/**
	 * Sends the event to all listeners, the one added last first.
	 * 
	 * @param event the event.
	 */
	protected void notifyListeners(DatasetChangeEvent event) {
		Object[] listeners = this.listenerList.getListenerList();
		// Pairs of (class, listener); walking back two at a time reads each pair once.
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == IDatasetChangeListener.class) {
				((IDatasetChangeListener) listeners[i + 1]).datasetChanged(event);
			}
		}
	}

	/**
	 * Returns the row keys of the dataset. A dataset without row keys, as this base one, returns
	 * an empty list.
	 * 
	 * @return The row keys.
	 */
	protected List getDatasetRowKeys() {
		return new ArrayList();
	}

	/**
	 * Returns the column keys of the dataset. A dataset without column keys, as this base one,
	 * returns an empty list.
	 * 
	 * @return The column keys.
	 */
	protected List getDatasetColKeys() {
		return new ArrayList();
	}

	/**
	 * Returns a copy of the dataset with no listeners.
	 * 
	 * @return The clone.
	 * @throws CloneNotSupportedException
	 */
	public Object clone() throws CloneNotSupportedException {
		AbstractDataset clone = (AbstractDataset) super.clone();
		clone.listenerList = new EventListenerList();
		return clone;
	}

	/**
	 * The base class holds no data, so two datasets are equal here when they are of the same
	 * class; subclasses compare their data. Listeners are not compared.
	 * 
	 * @param obj the object to test against (<code>null</code> permitted).
	 * @return A boolean.
	 */
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		return obj != null && obj.getClass() == getClass();
	}

	/**
	 * Returns a hash code from the class, matching {@link #equals(Object)}.
	 * 
	 * @return The hash code.
	 */
	public int hashCode() {
		return getClass().getName().hashCode();
	}

	/**
	 * Returns the dataset's row and column keys as <code>[rowKeys=[...],colKeys=[...]]</code>.
	 * 
	 * @return The string.
	 */
	public String toString() {
		return new StringBuffer().append("[rowKeys=").append(getDatasetRowKeys()).append(
				",colKeys=").append(getDatasetColKeys()).append("]").toString();
	}

	/**
	 * Reads the dataset and gives it an empty listener list.
	 * 
	 * @param stream the input stream.
	 * @throws IOException
	 * @throws ClassNotFoundException
	 */
	private void readObject(ObjectInputStream stream) throws IOException,
			ClassNotFoundException {
		stream.defaultReadObject();
		this.listenerList = new EventListenerList();
	}
}
