/*
 * Carries a changed IAxis to listeners. It is stored as the EventObject source, which rejects
 * null, and in a typed field that survives serialization, unlike the transient source.
 */
package com.welmeren.xychart.event;

import com.welmeren.xychart.axis.IAxis;

import java.io.Serializable;
import java.util.EventObject;

/**
 * 坐标轴变化事件
 */
public class AxisChangeEvent extends EventObject implements Serializable {

	private static final long serialVersionUID = 7910425775652970925L;

	private IAxis axis;

	public AxisChangeEvent(IAxis axis) {
		super(axis);
		this.axis = axis;
	}

	/**
	 * 取得相关坐标轴
	 * 
	 * @return 相关坐标轴
	 */
	public IAxis getAxis() {
		return axis;
	}
}
