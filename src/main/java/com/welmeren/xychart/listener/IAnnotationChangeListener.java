package com.welmeren.xychart.listener;

import com.welmeren.xychart.event.AnnotationChangeEvent;

import java.util.EventListener;

/**
 * 
 * 注解修改监听器接口，用于XY图或者分类图的注解改变的监听器
 *
 */
public interface IAnnotationChangeListener extends EventListener{
	/**
	 * 注解改变时
	 * @param event 注解图表变化事件
	 */
	public void annotationChanged(AnnotationChangeEvent event);
}
