/*
 * Base for chart annotations that keeps a tooltip text and a Swing listener list. Setters and
 * subclasses call fireAnnotationChanged, which wraps this annotation in an AnnotationChangeEvent
 * and hands it to notifyListeners. Because the class is itself a listener, one annotation can be
 * registered on another, and annotationChanged re-broadcasts the received event to its own
 * listeners. The listener list is transient and is rebuilt by clone and readObject, so copies
 * start with no listeners. Equality and hashing use only the tooltip text.
 */
package com.welmeren.xychart.annotation;

import com.welmeren.xychart.event.AnnotationChangeEvent;
import com.welmeren.xychart.listener.IAnnotationChangeListener;
import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import javax.swing.event.EventListenerList;

/**
 * 圖表標註,提供通用的事件操作機制
 */
public abstract class AbstractAnnotation implements IAnnotation, Cloneable,
		Serializable, IAnnotationChangeListener {

	private static final long serialVersionUID = -1305605489266328820L;

	/**
	 * Not serialized; clone and readObject give each instance its own empty list.
	 */
	private transient EventListenerList listenerList = new EventListenerList();

	private String tooltipText = null;

	public String getTooltipText() {
		return this.tooltipText;
	}

	public void setTooltipText(String text) {
		if (!EqualsUtil.equals(this.tooltipText, text)) {
			this.tooltipText = text;
			fireAnnotationChanged();
		}
	}

	@Override
	public void annotationChanged(AnnotationChangeEvent event) {
		this.notifyListeners(event);
	}

	@Override
	public void addChangeListener(IAnnotationChangeListener listener) {
		this.listenerList
				.add(IAnnotationChangeListener.class, listener);
	}

	@Override
	public void removeChangeListener(IAnnotationChangeListener listener) {
		this.listenerList.remove(IAnnotationChangeListener.class,
				listener);
	}

	@Override
	public void removeAllChangeListener() {
		// Swing stores listeners as a flat array of class/listener pairs, so even indices hold the
		// class and i + 1 holds the listener; with two listeners the length is 4 and i visits 2,
		// then 0.
		Object[] oListener = listenerList.getListenerList();

		// 由尾掃描清單
		for (int i = (oListener.length - 2); i >= 0; i -= 2) {
			this.listenerList.remove(
					IAnnotationChangeListener.class,
					(IAnnotationChangeListener) oListener[i + 1]);
		}
	}

	@Override
	public boolean hasListener(IAnnotationChangeListener listener) {
		// The flat array also holds the Class entries, and contains compares each element with
		// equals.
		List<Object> list = Arrays.asList(listenerList.getListenerList());

		return list.contains(listener);
	}

	protected void fireAnnotationChanged() {
		notifyListeners(new AnnotationChangeEvent(this));
	}

	protected void notifyListeners(AnnotationChangeEvent event) {
		Object[] oListener = listenerList.getListenerList();

		// 由尾掃描清單
		for (int i = oListener.length - 2; i >= 0; i -= 2) {
			// 查詢事件型態
			if (oListener[i] == IAnnotationChangeListener.class) {
				((IAnnotationChangeListener) oListener[i + 1])
						.annotationChanged(event);
			}
		}
	}

	public boolean equals(Object obj) {
		if (this == obj)
			return true;

		if (!(obj instanceof AbstractAnnotation))
			return false;

		AbstractAnnotation that = (AbstractAnnotation) obj;

		if (!EqualsUtil.equals(tooltipText, that.tooltipText))
			return false;

		return true;
	}

	/**
	 * 取得雜湊值
	 */
	public int hashCode() {
		int hashcode = 17;

		hashcode = 37 * hashcode + HashcodeUtil.hashCode(tooltipText);

		return hashcode;
	}

	public Object clone() throws CloneNotSupportedException {
		AbstractAnnotation clone = (AbstractAnnotation) super.clone();
		clone.listenerList = new EventListenerList();

		return clone;
	}

	private void readObject(ObjectInputStream stream) throws IOException,
			ClassNotFoundException {
		stream.defaultReadObject();
		// Without this the transient field would be null after deserialization, and add or notify
		// calls would fail.
		this.listenerList = new EventListenerList();
	}

}
