package com.welmeren.xychart.data;

import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;

import java.io.Serializable;
import java.util.List;

/**
 * A box-and-whisker item placed on an X value axis: the statistics of
 * {@link BoxAndWhiskerData} together with the X interval (start X to end X) the box spans.
 * <p>
 * X区间盒须图数据，用于XY盒须图：在盒须统计值之外还带有X轴上的起始值与结束值。
 * <p>
 * Start and end X may be <code>null</code> (read as <code>Double.NaN</code>); start is not
 * required to be below end. Date X values are given as milliseconds.
 */
public class IntervalXBoxAndWhiskerData extends BoxAndWhiskerData implements
		Cloneable, Serializable {

	private static final long serialVersionUID = 2398726316071283855L;

	/** X轴起始值 */
	private Number startX;

	/** X轴结束值 */
	private Number endX;

	/**
	 * Creates an item from double values. <code>Double.NaN</code> marks a missing value.
	 * 
	 * @param startX the start of the X interval.
	 * @param endX the end of the X interval.
	 * @param mean the mean.
	 * @param median the median.
	 * @param q1 the first quartile.
	 * @param q3 the third quartile.
	 * @param minRegularValue the smallest regular value.
	 * @param maxRegularValue the largest regular value.
	 * @param minOutlier the lower outlier limit.
	 * @param maxOutlier the upper outlier limit.
	 * @param outliers the outliers, a list of <code>Number</code> (<code>null</code>
	 *        permitted).
	 */
	public IntervalXBoxAndWhiskerData(double startX, double endX, double mean,
			double median, double q1, double q3, double minRegularValue,
			double maxRegularValue, double minOutlier, double maxOutlier,
			List outliers) {
		this(new Double(startX), new Double(endX), new Double(mean),
				new Double(median), new Double(q1), new Double(q3),
				new Double(minRegularValue), new Double(maxRegularValue),
				new Double(minOutlier), new Double(maxOutlier), outliers);
	}

	/**
	 * Creates an item. Every number may be <code>null</code>.
	 * 
	 * @param startX the start of the X interval.
	 * @param endX the end of the X interval.
	 * @param mean the mean.
	 * @param median the median.
	 * @param q1 the first quartile.
	 * @param q3 the third quartile.
	 * @param minRegularValue the smallest regular value.
	 * @param maxRegularValue the largest regular value.
	 * @param minOutlier the lower outlier limit.
	 * @param maxOutlier the upper outlier limit.
	 * @param outliers the outliers, a list of <code>Number</code> (<code>null</code>
	 *        permitted).
	 * @throws IllegalArgumentException if an outlier is <code>null</code> or not a
	 *         <code>Number</code>.
	 */
	public IntervalXBoxAndWhiskerData(Number startX, Number endX, Number mean,
			Number median, Number q1, Number q3, Number minRegularValue,
			Number maxRegularValue, Number minOutlier, Number maxOutlier,
			List outliers) {
		super(mean, median, q1, q3, minRegularValue, maxRegularValue, minOutlier,
				maxOutlier, outliers);
		this.startX = startX;
		this.endX = endX;
	}

	/**
	 * 取得X轴起始值
	 * 
	 * @return The start X, <code>Double.NaN</code> if missing.
	 */
	public double getStartX() {
		return toDouble(this.startX);
	}

	/**
	 * 取得X轴结束值
	 * 
	 * @return The end X, <code>Double.NaN</code> if missing.
	 */
	public double getEndX() {
		return toDouble(this.endX);
	}

	/**
	 * 默认排序根据起始X值升序排列. A null argument returns -1, and a missing (NaN) start X on
	 * either side gives 1.
	 */
	public int compareTo(Object object) {
		if (object == null)
			return -1;
		if (!(object instanceof IntervalXBoxAndWhiskerData))
			throw new ClassCastException("Must be 'IntervalXBoxAndWhiskerData'.");

		IntervalXBoxAndWhiskerData data = (IntervalXBoxAndWhiskerData) object;
		double temp = getStartX() - data.getStartX();
		return temp < 0 ? -1 : temp == 0 ? 0 : 1;
	}

	/**
	 * The label has the form (startX,endX,mean,median,q1,q3,minRegularValue,maxRegularValue).
	 */
	public String getLabelText() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("(").append(formatNumber(this.startX));
		buffer.append(",").append(formatNumber(this.endX));
		buffer.append(",").append(super.getLabelText().substring(1));
		return buffer.toString();
	}

	public String getAreaFunctionArguments() {
		StringBuffer buffer = new StringBuffer();
		buffer.append(formatNumberForFunction(this.startX));
		buffer.append(",").append(formatNumberForFunction(this.endX));
		buffer.append(",").append(super.getAreaFunctionArguments());
		return buffer.toString();
	}

	public String getAreaURLFragment() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("startX=").append(formatNumber(this.startX));
		buffer.append("&endX=").append(formatNumber(this.endX));
		buffer.append("&").append(super.getAreaURLFragment());
		return buffer.toString();
	}

	/**
	 * Tests this object for equality with an arbitrary object, checking the type, the box
	 * statistics and the X interval.
	 * 
	 * @param object the object to test against (<code>null</code> permitted).
	 * @return A boolean.
	 */
	public boolean equals(Object object) {
		if (object == this)
			return true;
		if (!(object instanceof IntervalXBoxAndWhiskerData))
			return false;
		if (!super.equals(object))
			return false;
		IntervalXBoxAndWhiskerData that = (IntervalXBoxAndWhiskerData) object;
		if (!EqualsUtil.equals(this.startX, that.startX))
			return false;
		if (!EqualsUtil.equals(this.endX, that.endX))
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
		buffer.append(",").append(super.toString().substring(1));
		return buffer.toString();
	}
}
