package com.welmeren.xychart.data;

import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;

import java.io.Serializable;

/**
 * An X interval with one Y value: a bar from start X to end X that rises from the base line to
 * Y.
 * <p>
 * X区间、Y数值数据：X轴上从起始值到结束值，Y轴上从基线到Y值。
 * <p>
 * Only nulls are rejected; start X is not required to be below end X. Date X values are given
 * as milliseconds.
 */
public class IntervalXNumberYBaseChartData extends AbstractChartData implements
		Cloneable, Serializable {

	private static final long serialVersionUID = 4807393853611945560L;

	/** X轴起始值 */
	private Number startX;

	/** X轴结束值 */
	private Number endX;

	/** Y值 */
	private Number y;

	/**
	 * Creates an item from double values.
	 * 
	 * @param startX the start X.
	 * @param endX the end X.
	 * @param y the y value.
	 */
	public IntervalXNumberYBaseChartData(double startX, double endX, double y) {
		this(new Double(startX), new Double(endX), new Double(y));
	}

	/**
	 * Creates an item. Every argument must be non-null.
	 * 
	 * @param startX the start X.
	 * @param endX the end X.
	 * @param y the y value.
	 * @throws IllegalArgumentException if an argument is <code>null</code>.
	 */
	public IntervalXNumberYBaseChartData(Number startX, Number endX, Number y) {
		if (startX == null)
			throw new IllegalArgumentException("Null 'startX' argument.");
		if (endX == null)
			throw new IllegalArgumentException("Null 'endX' argument.");
		if (y == null)
			throw new IllegalArgumentException("Null 'y' argument.");
		this.startX = startX;
		this.endX = endX;
		this.y = y;
	}

	/**
	 * 取得X轴起始值
	 * 
	 * @return The start X.
	 */
	public double getStartXValue() {
		return this.startX.doubleValue();
	}

	/**
	 * 取得X轴结束值
	 * 
	 * @return The end X.
	 */
	public double getEndXValue() {
		return this.endX.doubleValue();
	}

	/**
	 * 取得Y值
	 * 
	 * @return The y value.
	 */
	public double getYValue() {
		return this.y.doubleValue();
	}

	/**
	 * 默认排序根据X轴起始值升序排列. A null argument returns -1, and NaN on either side gives 1.
	 */
	public int compareTo(Object object) {
		if (object == null)
			return -1;
		if (!(object instanceof IntervalXNumberYBaseChartData))
			throw new ClassCastException("Must be 'IntervalXNumberYBaseChartData'.");

		IntervalXNumberYBaseChartData data = (IntervalXNumberYBaseChartData) object;
		double temp = getStartXValue() - data.getStartXValue();
		return temp < 0 ? -1 : temp == 0 ? 0 : 1;
	}

	/**
	 * The label has the form (startX,endX,y).
	 */
	public String getLabelText() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("(").append(formatNumber(this.startX));
		buffer.append(",").append(formatNumber(this.endX));
		buffer.append(",").append(formatNumber(this.y));
		buffer.append(")");
		return buffer.toString();
	}

	public String getAreaFunctionArguments() {
		StringBuffer buffer = new StringBuffer();
		buffer.append(formatNumberForFunction(this.startX));
		buffer.append(",").append(formatNumberForFunction(this.endX));
		buffer.append(",").append(formatNumberForFunction(this.y));
		return buffer.toString();
	}

	public String getAreaURLFragment() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("startX=").append(formatNumber(this.startX));
		buffer.append("&endX=").append(formatNumber(this.endX));
		buffer.append("&y=").append(formatNumber(this.y));
		return buffer.toString();
	}

	/**
	 * Tests this object for equality with an arbitrary object, checking the type, the equals
	 * method inherited from AbstractChartData and the three values.
	 * 
	 * @param object the object to test against (<code>null</code> permitted).
	 * @return A boolean.
	 */
	public boolean equals(Object object) {
		if (object == this)
			return true;
		if (!(object instanceof IntervalXNumberYBaseChartData))
			return false;
		if (!super.equals(object))
			return false;
		IntervalXNumberYBaseChartData that = (IntervalXNumberYBaseChartData) object;
		if (!EqualsUtil.equals(this.startX, that.startX))
			return false;
		if (!EqualsUtil.equals(this.endX, that.endX))
			return false;
		if (!EqualsUtil.equals(this.y, that.y))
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
		result = 37 * result + HashcodeUtil.hashCode(this.startX);
		result = 37 * result + HashcodeUtil.hashCode(this.endX);
		result = 37 * result + HashcodeUtil.hashCode(this.y);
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
		buffer.append("[startX=").append(this.startX);
		buffer.append(",endX=").append(this.endX);
		buffer.append(",y=").append(this.y);
		buffer.append("]");
		return buffer.toString();
	}
}
