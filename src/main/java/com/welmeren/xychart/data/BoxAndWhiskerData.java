package com.welmeren.xychart.data;

import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The statistics of one box-and-whisker item: mean, median, first and third quartiles, the
 * smallest and largest regular values (the whisker ends), the outlier limits and the outliers.
 * <p>
 * 盒须图数据：均值、中位数、第一四分位数、第三四分位数、最小/最大正常值、最小/最大离群值以及离群点列表。
 * <p>
 * Any of the numbers may be <code>null</code>; its getter then returns <code>Double.NaN</code>
 * and the render leaves that part out. Outliers between a regular value and its outlier limit
 * are drawn as dots, outliers beyond the limit only mark the box as far out.
 */
public class BoxAndWhiskerData extends AbstractChartData implements Cloneable,
		Serializable {

	private static final long serialVersionUID = -4553429575786311716L;

	/** 均值 */
	private Number mean;

	/** 中位数 */
	private Number median;

	/** 第一四分位数 */
	private Number q1;

	/** 第三四分位数 */
	private Number q3;

	/** 最小正常值 */
	private Number minRegularValue;

	/** 最大正常值 */
	private Number maxRegularValue;

	/** 最小离群值 */
	private Number minOutlier;

	/** 最大离群值 */
	private Number maxOutlier;

	/** 离群点(Number)列表 */
	private List outliers;

	/**
	 * Creates a box-and-whisker item from double values. <code>Double.NaN</code> marks a
	 * missing value.
	 * 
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
	public BoxAndWhiskerData(double mean, double median, double q1, double q3,
			double minRegularValue, double maxRegularValue, double minOutlier,
			double maxOutlier, List outliers) {
		this(new Double(mean), new Double(median), new Double(q1), new Double(q3),
				new Double(minRegularValue), new Double(maxRegularValue),
				new Double(minOutlier), new Double(maxOutlier), outliers);
	}

	/**
	 * Creates a box-and-whisker item. Every number may be <code>null</code>. The outlier list is
	 * copied; each of its elements must be a non-null <code>Number</code>.
	 * 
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
	public BoxAndWhiskerData(Number mean, Number median, Number q1, Number q3,
			Number minRegularValue, Number maxRegularValue, Number minOutlier,
			Number maxOutlier, List outliers) {
		this.mean = mean;
		this.median = median;
		this.q1 = q1;
		this.q3 = q3;
		this.minRegularValue = minRegularValue;
		this.maxRegularValue = maxRegularValue;
		this.minOutlier = minOutlier;
		this.maxOutlier = maxOutlier;
		if (outliers != null) {
			for (int i = 0; i < outliers.size(); i++) {
				if (!(outliers.get(i) instanceof Number)) {
					throw new IllegalArgumentException(
							"Each outlier must be a non-null 'Number'.");
				}
			}
			this.outliers = new ArrayList(outliers);
		}
	}

	/**
	 * 取得均值
	 * 
	 * @return The mean, <code>Double.NaN</code> if missing.
	 */
	public double getMean() {
		return toDouble(this.mean);
	}

	/**
	 * 取得中位数
	 * 
	 * @return The median, <code>Double.NaN</code> if missing.
	 */
	public double getMedian() {
		return toDouble(this.median);
	}

	/**
	 * 取得第一四分位数
	 * 
	 * @return The first quartile, <code>Double.NaN</code> if missing.
	 */
	public double getQ1() {
		return toDouble(this.q1);
	}

	/**
	 * 取得第三四分位数
	 * 
	 * @return The third quartile, <code>Double.NaN</code> if missing.
	 */
	public double getQ3() {
		return toDouble(this.q3);
	}

	/**
	 * 取得最小正常值
	 * 
	 * @return The smallest regular value, <code>Double.NaN</code> if missing.
	 */
	public double getMinRegularValue() {
		return toDouble(this.minRegularValue);
	}

	/**
	 * 取得最大正常值
	 * 
	 * @return The largest regular value, <code>Double.NaN</code> if missing.
	 */
	public double getMaxRegularValue() {
		return toDouble(this.maxRegularValue);
	}

	/**
	 * 取得最小离群值
	 * 
	 * @return The lower outlier limit, <code>Double.NaN</code> if missing.
	 */
	public double getMinOutlier() {
		return toDouble(this.minOutlier);
	}

	/**
	 * 取得最大离群值
	 * 
	 * @return The upper outlier limit, <code>Double.NaN</code> if missing.
	 */
	public double getMaxOutlier() {
		return toDouble(this.maxOutlier);
	}

	/**
	 * 取得离群点列表
	 * 
	 * @return A read-only list of <code>Number</code>, or <code>null</code> if the item has
	 *         no outlier list.
	 */
	public List getOutliers() {
		if (this.outliers == null) {
			return null;
		}
		return Collections.unmodifiableList(this.outliers);
	}

	/**
	 * 默认排序根据中位数升序排列. A null argument returns -1, and a missing (NaN) median on
	 * either side gives 1.
	 */
	public int compareTo(Object object) {
		if (object == null)
			return -1;
		if (!(object instanceof BoxAndWhiskerData))
			throw new ClassCastException("Must be 'BoxAndWhiskerData'.");

		BoxAndWhiskerData data = (BoxAndWhiskerData) object;
		double temp = getMedian() - data.getMedian();
		return temp < 0 ? -1 : temp == 0 ? 0 : 1;
	}

	/**
	 * The label has the form (mean,median,q1,q3,minRegularValue,maxRegularValue). The outliers
	 * are left out.
	 */
	public String getLabelText() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("(").append(formatNumber(this.mean));
		buffer.append(",").append(formatNumber(this.median));
		buffer.append(",").append(formatNumber(this.q1));
		buffer.append(",").append(formatNumber(this.q3));
		buffer.append(",").append(formatNumber(this.minRegularValue));
		buffer.append(",").append(formatNumber(this.maxRegularValue));
		buffer.append(")");
		return buffer.toString();
	}

	public String getAreaFunctionArguments() {
		StringBuffer buffer = new StringBuffer();
		buffer.append(formatNumberForFunction(this.mean));
		buffer.append(",").append(formatNumberForFunction(this.median));
		buffer.append(",").append(formatNumberForFunction(this.q1));
		buffer.append(",").append(formatNumberForFunction(this.q3));
		buffer.append(",").append(formatNumberForFunction(this.minRegularValue));
		buffer.append(",").append(formatNumberForFunction(this.maxRegularValue));
		return buffer.toString();
	}

	public String getAreaURLFragment() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("mean=").append(formatNumber(this.mean));
		buffer.append("&median=").append(formatNumber(this.median));
		buffer.append("&q1=").append(formatNumber(this.q1));
		buffer.append("&q3=").append(formatNumber(this.q3));
		buffer.append("&minRegularValue=").append(formatNumber(this.minRegularValue));
		buffer.append("&maxRegularValue=").append(formatNumber(this.maxRegularValue));
		return buffer.toString();
	}

	/**
	 * Tests this object for equality with an arbitrary object, checking the type, the equals
	 * method inherited from AbstractChartData, the eight values and the outliers.
	 * 
	 * @param object the object to test against (<code>null</code> permitted).
	 * @return A boolean.
	 */
	public boolean equals(Object object) {
		if (object == this)
			return true;
		if (!(object instanceof BoxAndWhiskerData))
			return false;
		if (!super.equals(object))
			return false;
		BoxAndWhiskerData that = (BoxAndWhiskerData) object;
		if (!EqualsUtil.equals(this.mean, that.mean))
			return false;
		if (!EqualsUtil.equals(this.median, that.median))
			return false;
		if (!EqualsUtil.equals(this.q1, that.q1))
			return false;
		if (!EqualsUtil.equals(this.q3, that.q3))
			return false;
		if (!EqualsUtil.equals(this.minRegularValue, that.minRegularValue))
			return false;
		if (!EqualsUtil.equals(this.maxRegularValue, that.maxRegularValue))
			return false;
		if (!EqualsUtil.equals(this.minOutlier, that.minOutlier))
			return false;
		if (!EqualsUtil.equals(this.maxOutlier, that.maxOutlier))
			return false;
		if (!EqualsUtil.equals(this.outliers, that.outliers))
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
		result = 37 * result + HashcodeUtil.hashCode(this.mean);
		result = 37 * result + HashcodeUtil.hashCode(this.median);
		result = 37 * result + HashcodeUtil.hashCode(this.q1);
		result = 37 * result + HashcodeUtil.hashCode(this.q3);
		result = 37 * result + HashcodeUtil.hashCode(this.minRegularValue);
		result = 37 * result + HashcodeUtil.hashCode(this.maxRegularValue);
		result = 37 * result + HashcodeUtil.hashCode(this.minOutlier);
		result = 37 * result + HashcodeUtil.hashCode(this.maxOutlier);
		result = 37 * result + HashcodeUtil.hashCode(this.outliers);
		return result;
	}

	/**
	 * Returns a copy of the item. The outlier list is never changed after construction, so the
	 * copy shares it.
	 * 
	 * @return The clone.
	 * @throws CloneNotSupportedException
	 */
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("[mean=").append(this.mean);
		buffer.append(",median=").append(this.median);
		buffer.append(",q1=").append(this.q1);
		buffer.append(",q3=").append(this.q3);
		buffer.append(",minRegularValue=").append(this.minRegularValue);
		buffer.append(",maxRegularValue=").append(this.maxRegularValue);
		buffer.append(",minOutlier=").append(this.minOutlier);
		buffer.append(",maxOutlier=").append(this.maxOutlier);
		buffer.append(",outliers=").append(this.outliers);
		buffer.append("]");
		return buffer.toString();
	}

	/**
	 * Returns the double value of a number, <code>Double.NaN</code> for <code>null</code>.
	 * 
	 * @param number the number.
	 * @return The double value.
	 */
	static double toDouble(Number number) {
		return number == null ? Double.NaN : number.doubleValue();
	}
}
