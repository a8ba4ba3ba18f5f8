/*
 * Carries a changed AbstractMarker to listeners. The marker is passed as the EventObject source,
 * so null is rejected, and is also kept in a typed, serializable field that getMarker returns.
 */
package com.welmeren.xychart.event;

import com.welmeren.xychart.marker.AbstractMarker;

import java.io.Serializable;
import java.util.EventObject;

/**
 * 标注间接收器变化
 */
public class MarkerChangeEvent extends EventObject implements Serializable {

	private static final long serialVersionUID = 2682399668002746372L;

	/** 相关标注间接收器 */
	private AbstractMarker marker;

	public MarkerChangeEvent(AbstractMarker marker) {
		super(marker);
		this.marker = marker;
	}

	/**
	 * 取得相关标注间接收器
	 * 
	 * @return 相关标注间接收器
	 */
	public AbstractMarker getMarker() {
		return marker;
	}
}
