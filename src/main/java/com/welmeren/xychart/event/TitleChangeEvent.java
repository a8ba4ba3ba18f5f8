/*
 * Carries a changed ITitle to listeners. It is the EventObject source, so null is rejected, and is
 * also kept in a typed field that serialization keeps.
 */
package com.welmeren.xychart.event;

import com.welmeren.xychart.title.ITitle;

import java.io.Serializable;
import java.util.EventObject;

/**
 * 标题变化事件
 */
public class TitleChangeEvent extends EventObject implements Serializable {

	private static final long serialVersionUID = -3965279511911370930L;

	/** 相关标题 */
	private ITitle title;

	public TitleChangeEvent(ITitle title) {
		super(title);
		this.title = title;
	}

	/**
	 * 取得相关标题
	 * 
	 * @return 相关标题
	 */
	public ITitle getTitle() {
		return title;
	}
}
