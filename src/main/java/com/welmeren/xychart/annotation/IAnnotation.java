package com.welmeren.xychart.annotation;

/**
 *	Marker interface for chart annotations.
 */
public interface IAnnotation {


}
