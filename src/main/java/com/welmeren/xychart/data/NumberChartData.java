/*
 * Wraps one non-null Number as a chart data item and renders it three ways through formatting
 * helpers inherited from AbstractChartData: as a label, as function arguments and as a URL query
 * fragment. Ordering works on the double value, while equality and hashing pass the stored Number
 * object to EqualsUtil and HashcodeUtil.
 */
package com.welmeren.xychart.data;

import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;

import java.io.Serializable;

public class NumberChartData extends AbstractChartData implements Cloneable,
		Serializable {
	private static final long serialVersionUID = 3154459145146749996L;

	private Number data;

	/**
	 * The double is boxed, so this constructor never reaches the null check in the Number
	 * constructor.
	 */
	public NumberChartData(double data) {
		this(new Double(data));
	}

	public NumberChartData(Number data) {
		if (data == null)
			throw new IllegalArgumentException("Null 'number' argument.");

		this.data = data;
	}

	/**
	 * 取得Object 型据
	 * 
	 * @return Object 型据
	 */
	public Number getData() {
		return data;
	}

	/**
	 * 取得数值型数据
	 * 
	 * @return 数值型数据
	 */
	public double getValue() {
		return data.doubleValue();
	}

	public String getLabelText() {
		return formatNumber(data);
	}

	public String getAreaFunctionArguments() {
		return formatNumberForFunction(data);
	}

	public String getAreaURLFragment() {
		return "data=" + formatNumber(data);
	}

	/**
	 * Null sorts after this item (returns -1), and any other type throws. The sign of the
	 * difference decides the result: 2.5 against 4 gives -1.5, so -1. A NaN difference fails both
	 * tests and gives 1.
	 */
	public int compareTo(Object object) {
		if (object == null)
			return -1;
		if (!(object instanceof NumberChartData))
			throw new ClassCastException("Must be 'NumberChartData'.");

		NumberChartData o = (NumberChartData) object;
		double temp = data.doubleValue() - o.getValue();
		return temp < 0 ? -1 : temp == 0 ? 0 : 1;
	}

	public boolean equals(Object object) {
		if (object == this)
			return true;
		if (!(object instanceof NumberChartData))
			return false;
		if (!super.equals(object))
			return false;
		NumberChartData that = (NumberChartData) object;
		if (!EqualsUtil.equals(this.data, that.data))
			return false;
		return true;
	}

	public int hashCode() {
		int result = super.hashCode();
		result = 37 * result + HashcodeUtil.hashCode(this.data);
		return result;
	}

	public Object clone() throws CloneNotSupportedException {
		Object clone = super.clone();
		return clone;
	}

	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("[data=").append(getLabelText()).append("]");
		return buffer.toString();
	}
}
