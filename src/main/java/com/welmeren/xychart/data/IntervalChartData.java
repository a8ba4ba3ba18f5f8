package com.welmeren.xychart.data;

import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;

import java.io.Serializable;

/**
 * An interval on the value axis of a category chart, from a start value to an end value, drawn
 * by the interval bar render as a bar from start to end.
 * <p>
 * 区间数据：值轴上从起始值到结束值的区间。
 * <p>
 * Either end may be <code>null</code>; such an interval is skipped by the axis and the render.
 * Start is not required to be below end.
 */
public class IntervalChartData extends AbstractChartData implements Cloneable,
		Serializable {

	private static final long serialVersionUID = -1470123580927066395L;

	/** 起始值 */
	private Number start;

	/** 结束值 */
	private Number end;

	/**
	 * Creates an interval from double values.
	 * 
	 * @param start the start value.
	 * @param end the end value.
	 */
	public IntervalChartData(double start, double end) {
		this(new Double(start), new Double(end));
	}

	/**
	 * Creates an interval.
	 * 
	 * @param start the start value (<code>null</code> permitted).
	 * @param end the end value (<code>null</code> permitted).
	 */
	public IntervalChartData(Number start, Number end) {
		this.start = start;
		this.end = end;
	}

	/**
	 * 取得Object型起始值
	 * 
	 * @return The start, may be <code>null</code>.
	 */
	public Number getStartData() {
		return this.start;
	}

	/**
	 * 取得Object型结束值
	 * 
	 * @return The end, may be <code>null</code>.
	 */
	public Number getEndData() {
		return this.end;
	}

	/**
	 * 取得数值型起始值
	 * 
	 * @return The start, <code>Double.NaN</code> if missing.
	 */
	public double getStartValue() {
		return this.start == null ? Double.NaN : this.start.doubleValue();
	}

	/**
	 * 取得数值型结束值
	 * 
	 * @return The end, <code>Double.NaN</code> if missing.
	 */
	public double getEndValue() {
		return this.end == null ? Double.NaN : this.end.doubleValue();
	}

	/**
	 * 默认排序根据起始值升序排列. A null argument returns -1, and a missing (NaN) start on
	 * either side gives 1.
	 */
	public int compareTo(Object object) {
		if (object == null)
			return -1;
		if (!(object instanceof IntervalChartData))
			throw new ClassCastException("Must be 'IntervalChartData'.");

		IntervalChartData data = (IntervalChartData) object;
		double temp = getStartValue() - data.getStartValue();
		return temp < 0 ? -1 : temp == 0 ? 0 : 1;
	}

	/**
	 * The label has the form (start,end).
	 */
	public String getLabelText() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("(").append(formatNumber(this.start)).append(",").append(
				formatNumber(this.end)).append(")");
		return buffer.toString();
	}

	public String getAreaFunctionArguments() {
		StringBuffer buffer = new StringBuffer();
		buffer.append(formatNumberForFunction(this.start)).append(",").append(
				formatNumberForFunction(this.end));
		return buffer.toString();
	}

	public String getAreaURLFragment() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("start=").append(formatNumber(this.start)).append("&end=")
				.append(formatNumber(this.end));
		return buffer.toString();
	}

	/**
	 * Tests this object for equality with an arbitrary object, checking the type, the equals
	 * method inherited from AbstractChartData and the start and end values.
	 * 
	 * @param object the object to test against (<code>null</code> permitted).
	 * @return A boolean.
	 */
	public boolean equals(Object object) {
		if (object == this)
			return true;
		if (!(object instanceof IntervalChartData))
			return false;
		if (!super.equals(object))
			return false;
		IntervalChartData that = (IntervalChartData) object;
		if (!EqualsUtil.equals(this.start, that.start))
			return false;
		if (!EqualsUtil.equals(this.end, that.end))
			return false;
		return true;
	}

	/**
	 * Returns a hash code value for the object.
	 * 
	 * @return The hash code
	 */
	public int hashCode() {
		int result = super.hashCode();
		result = 37 * result + HashcodeUtil.hashCode(this.start);
		result = 37 * result + HashcodeUtil.hashCode(this.end);
		return result;
	}

	/**
	 * Returns a copy of the item.
	 * 
	 * @return The clone.
	 * @throws CloneNotSupportedException
	 */
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("[start=").append(this.start);
		buffer.append(",end=").append(this.end);
		buffer.append("]");
		return buffer.toString();
	}
}
