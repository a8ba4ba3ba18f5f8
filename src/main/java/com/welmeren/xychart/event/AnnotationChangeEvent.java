/*
 * Carries a changed IAnnotation to listeners. The annotation is both the EventObject source, which
 * rejects null, and a typed field; the field survives serialization, while EventObject's transient
 * source does not.
 */
package com.welmeren.xychart.event;

import com.welmeren.xychart.annotation.IAnnotation;

import java.io.Serializable;
import java.util.EventObject;

/**
 * 标注变化事件
 */
public class AnnotationChangeEvent extends EventObject implements Serializable {

	private static final long serialVersionUID = 3547303035689252334L;

	/** 相关标注 */
	private IAnnotation annotation;

	public AnnotationChangeEvent(IAnnotation annotation) {
		super(annotation);
		this.annotation = annotation;
	}

	/**
	 * 取得相关标注
	 * 
	 * @return 相关标注
	 */
	public IAnnotation getAnnotation() {
		return annotation;
	}
}
