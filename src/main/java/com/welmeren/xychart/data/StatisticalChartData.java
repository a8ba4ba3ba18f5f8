package com.welmeren.xychart.data;

import com.welmeren.xychart.util.EqualsUtil;

import java.io.Serializable;

/**
 * 与StatisticalChart相关数据包括均值与标准偏差
 * 
 */
public class StatisticalChartData extends AbstractChartData implements
		Cloneable, Serializable {
	private static final long serialVersionUID = -8379483985317556165L;

	private Number mean;

	private Number standardDeviation;

	public StatisticalChartData(double mean, double standardDeviation) {
		this(new Double(mean), new Double(standardDeviation));
	}

	/**
	 * Both values must be non-null. No check is made that the deviation is zero or more.
	 */
	public StatisticalChartData(Number mean, Number standardDeviation) {
		if (mean == null)
			throw new IllegalArgumentException("Null 'mean' argument.");
		if (standardDeviation == null)
			throw new IllegalArgumentException(
					"Null 'standardDeviation' argument.");
		this.mean = mean;
		this.standardDeviation = standardDeviation;
	}

	/**
	 * 取得Object格式均值
	 * 
	 * @return Object格式的均值
	 */
	public Number getMeanData() {
		return mean;
	}

	/**
	 * 取得数值型均值
	 * 
	 * @return 数值型均值
	 */
	public double getMeanValue() {
		if (mean == null)
			return Double.NaN;
		return mean.doubleValue();
	}

	/**
	 * 取得Object型标准偏差
	 * 
	 * @return Object型标准偏差
	 */
	public Number getStandDeviationData() {
		return standardDeviation;
	}

	/**
	 * 取得数值型标准偏差
	 * 
	 * @return 数值型标准偏差
	 */
	public double getStandDeviationValue() {
		if (standardDeviation == null)
			return Double.NaN;
		return standardDeviation.doubleValue();
	}

	/**
	 * The label has the form (mean,deviation), using the inherited number formatter.
	 */
	public String getLabelText() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("(").append(formatNumber(mean)).append(",").append(
				formatNumber(standardDeviation)).append(")");
		return buffer.toString();
	}

	public String getAreaFunctionArguments() {
		StringBuffer buffer = new StringBuffer();
		buffer.append(formatNumberForFunction(mean)).append(",").append(
				formatNumberForFunction(standardDeviation));
		return buffer.toString();
	}

	public String getAreaURLFragment() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("mean=").append(formatNumber(mean)).append(
				"&standardDeviation=").append(formatNumber(standardDeviation));
		return buffer.toString();
	}

	/**
	 * 默认排序根据mean升序排列
	 */
	public int compareTo(Object object) {
		// Only mean takes part, and standard deviation is ignored. A null argument returns -1, and
		// NaN on either side gives 1.
		if (object == null)
			return -1;
		if (!(object instanceof StatisticalChartData))
			throw new ClassCastException("Must be 'StatisticalChartData'.");

		StatisticalChartData data = (StatisticalChartData) object;
		double temp = mean.doubleValue() - data.getMeanValue();
		return temp < 0 ? -1 : temp == 0 ? 0 : 1;
	}

	/**
	 * Tests this object for equality with an arbitrary object, checking the
	 * type, the equals method inherited from AbstractChartData and the mean
	 * and standard deviation values.
	 * 
	 * @param object the object to test against (<code>null</code>
	 *            permitted).
	 * 
	 * @return A boolean.
	 */
	public boolean equals(Object object) {
		if (object == this) { // quick ID check
			return true;
		}
		if (!(object instanceof StatisticalChartData)) {
			return false;
		}
		if (!super.equals(object)) {
			return false;
		}
		StatisticalChartData that = (StatisticalChartData) object;
		if (!EqualsUtil.equals(this.mean, that.mean)) {
			return false;
		}
		if (!EqualsUtil.equals(this.standardDeviation,
				that.standardDeviation)) {
			return false;
		}
		return true;
	}

	/**
	 * Returns a hash code value for the object.
	 * 
	 * @return The hash code
	 */
	public int hashCode() {
		int result;
		result = super.hashCode();
		double temp;
		// Unlike the other items, the values here are hashed as value*100 truncated to int. A mean
		// of 2.756 adds 275, and a null counts as 0.0. Values within 0.01 of each other can hash
		// alike, and NaN adds 0.
		temp = (this.mean == null ? 0.0 : this.mean.doubleValue());
		result = 37 * result + (int) (temp * 100);
		temp = (this.standardDeviation == null ? 0.0
				: this.standardDeviation.doubleValue());
		result = 37 * result + (int) (temp * 100);
		return result;
	}

	/**
	 * Returns an independent copy of the item.
	 * 
	 * @return The clone.
	 * @throws CloneNotSupportedException
	 */
	public Object clone() throws CloneNotSupportedException {
		// Any copying of fields happens in the superclass clone. The Number fields are not touched
		// here.
		Object result = super.clone();
		return result;
	}

	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("[");
		// Appends the Number objects themselves, so an Integer mean prints as 2 and a Double mean
		// as 2.0.
		buffer.append("mean=").append(mean);
		buffer.append(",standardDeviation=").append(standardDeviation);
		buffer.append("]");
		return buffer.toString();
	}
}
