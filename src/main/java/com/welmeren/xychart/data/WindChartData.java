/*
 * Holds one wind-plot point: a time, a wind direction and a non-negative wind force, each kept as
 * a Number. The time stays a number and becomes a java.util.Date only when rendered, by truncating
 * it to a long count of milliseconds since the epoch, so it must be given in epoch milliseconds.
 * Sorting uses the time alone. Equality and hashing pass all three Number objects to EqualsUtil
 * and HashcodeUtil after the inherited checks.
 */
package com.welmeren.xychart.data;

import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;

import java.io.Serializable;
import java.util.Date;

/**
 * 一个定义了日期，方向与风速的数据结构，相当于wind plot风量图中一个点的数据
 * 
 */
public class WindChartData extends AbstractChartData implements Cloneable,
		Serializable {
	private static final long serialVersionUID = 589040606021635483L;

	/** 时间 */
	private Number date;

	/** 风向 */
	private Number windDirection;

	/** 风力 */
	private Number windForce;

	/**
	 * The long time is widened to a Double. Epoch-millisecond values fit exactly, because a double
	 * holds every integer up to 2^53.
	 */
	public WindChartData(long date, double windDirection, double windForce) {
		this(new Double(date), new Double(windDirection), new Double(windForce));
	}

	/**
	 * Checks run in the order date, direction, force, so the first null found is the one named in
	 * the exception. Direction has no range check, and force only has a sign check.
	 */
	public WindChartData(Number date, Number windDirection, Number windForce) {
		if (date == null)
			throw new IllegalArgumentException("Null 'date' argument");
		if (windDirection == null)
			throw new IllegalArgumentException("Null 'windDirection' argument.");
		if (windForce == null)
			throw new IllegalArgumentException("Null 'windForce' argument.");
		// Example: a force of -0.5 throws and 0 is accepted. A NaN force also passes, because NaN
		// < 0 is false.
		if (windForce.doubleValue() < 0)
			throw new IllegalArgumentException(
					"Argument 'windForce' must be >=0.");

		this.date = date;
		this.windDirection = windDirection;
		this.windForce = windForce;
	}

	public Number getDate() {
		return date;
	}

	public double getDateValue() {
		return date.doubleValue();
	}

	public Number getWindForceData() {
		return windForce;
	}

	public double getWindForce() {
		return windForce.doubleValue();
	}

	public Number getWindDirectionData() {
		return windDirection;
	}

	public double getWindDirection() {
		return windDirection.doubleValue();
	}

	/**
	 * 默认排序根据date升序排列
	 */
	public int compareTo(Object object) {
		if (object == null)
			return -1;
		if (!(object instanceof WindChartData))
			throw new ClassCastException("Must be 'WindChartData'.");

		WindChartData data = (WindChartData) object;
		// Example: times 1000 and 2500 give -1500, so -1. Equal times give 0 whatever the wind
		// values are.
		double temp = date.doubleValue() - data.getDateValue();
		return temp < 0 ? -1 : temp == 0 ? 0 : 1;
	}

	public String getLabelText() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("(");
		// The cast to long drops any fraction, so a time of 1500.9 renders as the Date for 1500
		// ms.
		buffer.append(formatDate(new Date((long) this.getDateValue())));
		buffer.append(",").append(formatNumber(this.getWindDirection()));
		buffer.append(",").append(formatNumber(this.getWindForce()));
		buffer.append(")");
		return buffer.toString();
	}

	public String getAreaFunctionArguments() {
		StringBuffer buffer = new StringBuffer();
		// Uses the same time conversion as the label, but passes the result through the
		// function-argument formatters.
		buffer.append(
				formatDateForFunction(new Date((long) this.getDateValue())))
				.append(",")
				.append(formatNumberForFunction(this.getWindDirection()));
		buffer.append(",").append(formatNumberForFunction(this.getWindForce()));
		return buffer.toString();
	}

	public String getAreaURLFragment() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("date=").append(
				formatDate(new Date((long) this.getDateValue())));
		buffer.append("&windDirection=").append(
				formatNumber(this.getWindDirection()));
		buffer.append("&windForce=").append(formatNumber(this.getWindForce()));
		return buffer.toString();
	}

	/**
	 * Tests this object for equality with an arbitrary object, checking the
	 * type, the equals method inherited from AbstractChartData and the date,
	 * wind direction and wind force values.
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
		if (!(object instanceof WindChartData)) {
			return false;
		}
		if (!super.equals(object)) {
			return false;
		}
		WindChartData that = (WindChartData) object;
		if (!EqualsUtil.equals(this.date, that.date)) {
			return false;
		}
		if (!EqualsUtil.equals(this.windDirection, that.windDirection)) {
			return false;
		}
		if (!EqualsUtil.equals(this.windForce, that.windForce)) {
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
		result = 37 * result + HashcodeUtil.hashCode(this.date);
		result = 37 * result + HashcodeUtil.hashCode(this.windDirection);
		result = 37 * result + HashcodeUtil.hashCode(this.windForce);
		return result;
	}

	/**
	 * Returns an independent copy of the item.
	 * 
	 * @return The clone.
	 * @throws CloneNotSupportedException
	 */
	public Object clone() throws CloneNotSupportedException {
		Object result = super.clone();
		return result;
	}

	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("[");
		// Prints the raw double time rather than a formatted date, so a time of 1000 shows as
		// 1000.0.
		buffer.append("date=").append(this.getDateValue());
		buffer.append(",windDirection=").append(this.getWindDirection());
		buffer.append(",windForce=").append(this.getWindForce());
		buffer.append("]");
		return buffer.toString();
	}
}
