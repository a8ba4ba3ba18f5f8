package com.welmeren.xychart.data.group;

import java.io.Serializable;
import java.util.List;

/**
 * A group of numbers, drawn by the group stacked bar render as one stack per item: each number
 * of the list is one segment of the stack.
 * <p>
 * 数值组数据：组标记以及一组数值(Number)。
 */
public class NumberGroupChartData extends AbstractGroupChartData implements
		Cloneable, Serializable {

	private static final long serialVersionUID = 2735021519864360981L;

	/**
	 * Creates a number group. Every non-null element of the list must be a
	 * <code>Number</code>. The list is kept as given.
	 * 
	 * @param group the group key.
	 * @param datas the numbers (<code>null</code> permitted).
	 * @throws IllegalArgumentException if an element is not a <code>Number</code>.
	 */
	public NumberGroupChartData(Object group, List datas) {
		super(group, datas, Number.class);
	}
}
