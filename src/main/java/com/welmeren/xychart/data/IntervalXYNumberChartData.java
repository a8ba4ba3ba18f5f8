package com.welmeren.xychart.data;

import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;

import java.io.Serializable;

/**
 * An X interval with a Y interval: a bar from start X to end X and from start Y to end Y, as
 * used by the XY interval bar renders and by histogram bins (start Y 0, end Y the bin's
 * height).
 * <p>
 * X区间、Y区间数值数据。
 * <p>
 * Only nulls are rejected; no start is required to be below its end. Date X values are given
 * as milliseconds.
 */
public class IntervalXYNumberChartData extends AbstractChartData implements
		Cloneable, Serializable {

	private static final long serialVersionUID = -6130893516720519873L;

	/** X轴起始值 */
	private Number startX;

	/** X轴结束值 */
	private Number endX;

	/** Y轴起始值 */
	private Number startY;

	/** Y轴结束值 */
	private Number endY;

	/**
	 * Creates an item from double values.
	 * 
	 * @param startX the start X.
	 * @param endX the end X.
	 * @param startY the start Y.
	 * @param endY the end Y.
	 */
	public IntervalXYNumberChartData(double startX, double endX, double startY,
			double endY) {
		this(new Double(startX), new Double(endX), new Double(startY),
				new Double(endY));
	}

	/**
	 * Creates an item. Every argument must be non-null.
	 * 
	 * @param startX the start X.
	 * @param endX the end X.
	 * @param startY the start Y.
	 * @param endY the end Y.
	 * @throws IllegalArgumentException if an argument is <code>null</code>.
	 */
	public IntervalXYNumberChartData(Number startX, Number endX, Number startY,
			Number endY) {
		if (startX == null)
			throw new IllegalArgumentException("Null 'startX' argument.");
		if (endX == null)
			throw new IllegalArgumentException("Null 'endX' argument.");
		if (startY == null)
			throw new IllegalArgumentException("Null 'startY' argument.");
		if (endY == null)
			throw new IllegalArgumentException("Null 'endY' argument.");
		this.startX = startX;
		this.endX = endX;
		this.startY = startY;
		this.endY = endY;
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
	 * 取得Y轴起始值
	 * 
	 * @return The start Y.
	 */
	public double getStartYValue() {
		return this.startY.doubleValue();
	}

	/**
	 * 取得Y轴结束值
	 * 
	 * @return The end Y.
	 */
	public double getEndYValue() {
		return this.endY.doubleValue();
	}

	/**
	 * 默认排序根据X轴起始值升序排列. A null argument returns -1, and NaN on either side gives 1.
	 */
	public int compareTo(Object object) {
		if (object == null)
			return -1;
		if (!(object instanceof IntervalXYNumberChartData))
			throw new ClassCastException("Must be 'IntervalXYNumberChartData'.");

		IntervalXYNumberChartData data = (IntervalXYNumberChartData) object;
		double temp = getStartXValue() - data.getStartXValue();
		return temp < 0 ? -1 : temp == 0 ? 0 : 1;
	}

	/**
	 * The label has the form (startX,endX,startY,endY).
	 */
	public String getLabelText() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("(").append(formatNumber(this.startX));
		buffer.append(",").append(formatNumber(this.endX));
		buffer.append(",").append(formatNumber(this.startY));
		buffer.append(",").append(formatNumber(this.endY));
		buffer.append(")");
		return buffer.toString();
	}

	public String getAreaFunctionArguments() {
		StringBuffer buffer = new StringBuffer();
		buffer.append(formatNumberForFunction(this.startX));
		buffer.append(",").append(formatNumberForFunction(this.endX));
		buffer.append(",").append(formatNumberForFunction(this.startY));
		buffer.append(",").append(formatNumberForFunction(this.endY));
		return buffer.toString();
	}

	public String getAreaURLFragment() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("startX=").append(formatNumber(this.startX));
		buffer.append("&endX=").append(formatNumber(this.endX));
		buffer.append("&startY=").append(formatNumber(this.startY));
		buffer.append("&endY=").append(formatNumber(this.endY));
		return buffer.toString();
	}

	/**
	 * Tests this object for equality with an arbitrary object, checking the type, the equals
	 * method inherited from AbstractChartData and the four values.
	 * 
	 * @param object the object to test against (<code>null</code> permitted).
	 * @return A boolean.
	 */
	public boolean equals(Object object) {
		if (object == this)
			return true;
		if (!(object instanceof IntervalXYNumberChartData))
			return false;
		if (!super.equals(object))
			return false;
		IntervalXYNumberChartData that = (IntervalXYNumberChartData) object;
		if (!EqualsUtil.equals(this.startX, that.startX))
			return false;
		if (!EqualsUtil.equals(this.endX, that.endX))
			return false;
		if (!EqualsUtil.equals(this.startY, that.startY))
			return false;
		if (!EqualsUtil.equals(this.endY, that.endY))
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
		result = 37 * result + HashcodeUtil.hashCode(this.startY);
		result = 37 * result + HashcodeUtil.hashCode(this.endY);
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
		buffer.append(",startY=").append(this.startY);
		buffer.append(",endY=").append(this.endY);
		buffer.append("]");
		return buffer.toString();
	}
}
