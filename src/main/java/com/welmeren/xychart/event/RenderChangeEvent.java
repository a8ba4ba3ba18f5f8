/*
 * Carries a changed IRender to listeners. It is the EventObject source, so null is rejected, and
 * is also kept in a typed field that survives serialization.
 */
package com.welmeren.xychart.event;

import com.welmeren.xychart.render.IRender;

import java.io.Serializable;
import java.util.EventObject;

/**
 * 渲染器变化事件
 */
public class RenderChangeEvent extends EventObject implements Serializable {

	private static final long serialVersionUID = 185017193765399466L;

	private IRender render;

	public RenderChangeEvent(IRender render) {
		super(render);
		this.render = render;
	}

	/**
	 * 取得相关渲染器
	 * 
	 * @return 相关渲染器
	 */
	public IRender getRender() {
		return render;
	}
}
