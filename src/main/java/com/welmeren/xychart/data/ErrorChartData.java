package com.welmeren.xychart.data;

import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;

import java.io.Serializable;

/**
 * An error-bar item: a point (x,y) with a low and a high bound for each of x and y.
 * <p>
 * 误差数据：点(x,y)以及x、y各自的误差下限与上限。
 * <p>
 * Only nulls are rejected. No check ties the bounds to the value, and a <code>Double.NaN</code>
 * in any of the six values makes the render skip the item.
 */
public class ErrorChartData extends AbstractChartData implements Cloneable,
		Serializable {

	private static final long serialVersionUID = 6415240178839613307L;

	/** x值 */
	private Number x;

	/** x误差下限 */
	private Number xLow;

	/** x误差上限 */
	private Number xHigh;

	/** y值 */
	private Number y;

	/** y误差下限 */
	private Number yLow;

	/** y误差上限 */
	private Number yHigh;

	/**
	 * Creates an error item from double values.
	 * 
	 * @param x the x value.
	 * @param xLow the low bound of x.
	 * @param xHigh the high bound of x.
	 * @param y the y value.
	 * @param yLow the low bound of y.
	 * @param yHigh the high bound of y.
	 */
	public ErrorChartData(double x, double xLow, double xHigh, double y,
			double yLow, double yHigh) {
		this(new Double(x), new Double(xLow), new Double(xHigh), new Double(y),
				new Double(yLow), new Double(yHigh));
	}

	/**
	 * Creates an error item. Every argument must be non-null.
	 * 
	 * @param x the x value.
	 * @param xLow the low bound of x.
	 * @param xHigh the high bound of x.
	 * @param y the y value.
	 * @param yLow the low bound of y.
	 * @param yHigh the high bound of y.
	 * @throws IllegalArgumentException if an argument is <code>null</code>.
	 */
	public ErrorChartData(Number x, Number xLow, Number xHigh, Number y,
			Number yLow, Number yHigh) {
		if (x == null)
			throw new IllegalArgumentException("Null 'x' argument.");
		if (xLow == null)
			throw new IllegalArgumentException("Null 'xLow' argument.");
		if (xHigh == null)
			throw new IllegalArgumentException("Null 'xHigh' argument.");
		if (y == null)
			throw new IllegalArgumentException("Null 'y' argument.");
		if (yLow == null)
			throw new IllegalArgumentException("Null 'yLow' argument.");
		if (yHigh == null)
			throw new IllegalArgumentException("Null 'yHigh' argument.");
		this.x = x;
		this.xLow = xLow;
		this.xHigh = xHigh;
		this.y = y;
		this.yLow = yLow;
		this.yHigh = yHigh;
	}

	/**
	 * 取得x值
	 * 
	 * @return The x value.
	 */
	public double getXValue() {
		return this.x.doubleValue();
	}

	/**
	 * 取得x误差下限
	 * 
	 * @return The low bound of x.
	 */
	public double getXLowValue() {
		return this.xLow.doubleValue();
	}

	/**
	 * 取得x误差上限
	 * 
	 * @return The high bound of x.
	 */
	public double getXHighValue() {
		return this.xHigh.doubleValue();
	}

	/**
	 * 取得y值
	 * 
	 * @return The y value.
	 */
	public double getYValue() {
		return this.y.doubleValue();
	}

	/**
	 * 取得y误差下限
	 * 
	 * @return The low bound of y.
	 */
	public double getYLowValue() {
		return this.yLow.doubleValue();
	}

	/**
	 * 取得y误差上限
	 * 
	 * @return The high bound of y.
	 */
	public double getYHighValue() {
		return this.yHigh.doubleValue();
	}

	/**
	 * 默认排序根据x升序排列. A null argument returns -1, and NaN on either side gives 1.
	 */
	public int compareTo(Object object) {
		if (object == null)
			return -1;
		if (!(object instanceof ErrorChartData))
			throw new ClassCastException("Must be 'ErrorChartData'.");

		ErrorChartData data = (ErrorChartData) object;
		double temp = getXValue() - data.getXValue();
		return temp < 0 ? -1 : temp == 0 ? 0 : 1;
	}

	/**
	 * The label has the form (x,xLow,xHigh,y,yLow,yHigh).
	 */
	public String getLabelText() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("(").append(formatNumber(this.x));
		buffer.append(",").append(formatNumber(this.xLow));
		buffer.append(",").append(formatNumber(this.xHigh));
		buffer.append(",").append(formatNumber(this.y));
		buffer.append(",").append(formatNumber(this.yLow));
		buffer.append(",").append(formatNumber(this.yHigh));
		buffer.append(")");
		return buffer.toString();
	}

	public String getAreaFunctionArguments() {
		StringBuffer buffer = new StringBuffer();
		buffer.append(formatNumberForFunction(this.x));
		buffer.append(",").append(formatNumberForFunction(this.xLow));
		buffer.append(",").append(formatNumberForFunction(this.xHigh));
		buffer.append(",").append(formatNumberForFunction(this.y));
		buffer.append(",").append(formatNumberForFunction(this.yLow));
		buffer.append(",").append(formatNumberForFunction(this.yHigh));
		return buffer.toString();
	}

	public String getAreaURLFragment() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("x=").append(formatNumber(this.x));
		buffer.append("&xLow=").append(formatNumber(this.xLow));
		buffer.append("&xHigh=").append(formatNumber(this.xHigh));
		buffer.append("&y=").append(formatNumber(this.y));
		buffer.append("&yLow=").append(formatNumber(this.yLow));
		buffer.append("&yHigh=").append(formatNumber(this.yHigh));
		return buffer.toString();
	}

	/**
	 * Tests this object for equality with an arbitrary object, checking the type, the equals
	 * method inherited from AbstractChartData and the six values.
	 * 
	 * @param object the object to test against (<code>null</code> permitted).
	 * @return A boolean.
	 */
	public boolean equals(Object object) {
		if (object == this)
			return true;
		if (!(object instanceof ErrorChartData))
			return false;
		if (!super.equals(object))
			return false;
		ErrorChartData that = (ErrorChartData) object;
		if (!EqualsUtil.equals(this.x, that.x))
			return false;
		if (!EqualsUtil.equals(this.xLow, that.xLow))
			return false;
		if (!EqualsUtil.equals(this.xHigh, that.xHigh))
			return false;
		if (!EqualsUtil.equals(this.y, that.y))
			return false;
		if (!EqualsUtil.equals(this.yLow, that.yLow))
			return false;
		if (!EqualsUtil.equals(this.yHigh, that.yHigh))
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
		result = 37 * result + HashcodeUtil.hashCode(this.x);
		result = 37 * result + HashcodeUtil.hashCode(this.xLow);
		result = 37 * result + HashcodeUtil.hashCode(this.xHigh);
		result = 37 * result + HashcodeUtil.hashCode(this.y);
		result = 37 * result + HashcodeUtil.hashCode(this.yLow);
		result = 37 * result + HashcodeUtil.hashCode(this.yHigh);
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
		buffer.append("[x=").append(this.x);
		buffer.append(",xLow=").append(this.xLow);
		buffer.append(",xHigh=").append(this.xHigh);
		buffer.append(",y=").append(this.y);
		buffer.append(",yLow=").append(this.yLow);
		buffer.append(",yHigh=").append(this.yHigh);
		buffer.append("]");
		return buffer.toString();
	}
}
