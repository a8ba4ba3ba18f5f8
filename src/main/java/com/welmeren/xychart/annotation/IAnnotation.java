package com.welmeren.xychart.annotation;

import com.welmeren.xychart.listener.IAnnotationChangeListener;

/**
 *	Chart annotation: the change listeners every annotation keeps.
 */
public interface IAnnotation {

	/**
	 * Adds a listener that is told when the annotation changes.
	 * 
	 * @param listener the listener
	 */
	public void addChangeListener(IAnnotationChangeListener listener);

	/**
	 * Removes a listener.
	 * 
	 * @param listener the listener
	 */
	public void removeChangeListener(IAnnotationChangeListener listener);

	/**
	 * Removes every listener.
	 */
	public void removeAllChangeListener();

	/**
	 * Tells whether the listener is registered.
	 * 
	 * @param listener the listener
	 * @return true if it is registered
	 */
	public boolean hasListener(IAnnotationChangeListener listener);

}
