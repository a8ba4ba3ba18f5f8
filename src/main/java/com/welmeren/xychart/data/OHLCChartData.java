/*
 * Holds one open-high-low-close price bar for a date plus a volume, and renders it as a label, as
 * function arguments and as a URL fragment using inherited formatting helpers. Volume is stored
 * and compared in equals but left out of all three renderings and of the hash. Sorting looks only
 * at the open price, so two bars with different dates but the same open compare as 0.
 */
package com.welmeren.xychart.data;

import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;

import java.io.Serializable;
import java.util.Date;

public class OHLCChartData extends AbstractChartData implements Cloneable,
		Serializable {
	private static final long serialVersionUID = 904308870087722360L;

	/**
	 * Only the date is null-checked; the five doubles are stored exactly as given.
	 */
	private Date date;

	private double open;

	private double close;

	private double high;

	private double low;

	private double volume;

	/**
	 * Arguments come in date, open, high, low, close, volume order. All five numbers are plain
	 * doubles, so the compiler cannot catch callers that pass them in a different order.
	 */
	public OHLCChartData(Date date, double open, double high, double low,
			double close, double volume) {
		if (date == null)
			throw new IllegalArgumentException("Null 'date' argument.");
		this.date = date;
		this.open = open;
		this.close = close;
		this.high = high;
		this.low = low;
		this.volume = volume;
	}

	/**
	 * Returns the date.
	 * 
	 * @return The date.
	 */
	public Date getDate() {
		// Returns the stored Date object itself, so changing it through this reference also
		// changes this item.
		return this.date;
	}

	public double getOpen() {
		return open;
	}

	public double getClose() {
		return close;
	}

	public double getHigh() {
		return high;
	}

	public double getLow() {
		return low;
	}

	public double getVolume() {
		return volume;
	}

	public String getLabelText() {
		// Produces "(date,open,high,low,close)", which is the constructor order without the
		// volume.
		StringBuffer buffer = new StringBuffer();
		buffer.append("(");
		buffer.append(formatDate(this.date));
		buffer.append(",").append(formatNumber(this.open));
		buffer.append(",").append(formatNumber(this.high));
		buffer.append(",").append(formatNumber(this.low));
		buffer.append(",").append(formatNumber(this.close));
		buffer.append(")");
		return buffer.toString();
	}

	public String getAreaFunctionArguments() {
		StringBuffer buffer = new StringBuffer();
		buffer.append(formatDateForFunction(this.date));
		buffer.append(",").append(formatNumberForFunction(this.open));
		buffer.append(",").append(formatNumberForFunction(this.high));
		buffer.append(",").append(formatNumberForFunction(this.low));
		buffer.append(",").append(formatNumberForFunction(this.close));
		return buffer.toString();
	}

	/**
	 * Keys follow the label order. Each value goes through the same formatNumber and formatDate
	 * helpers as the label, not through the function-argument formatters.
	 */
	public String getAreaURLFragment() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("date=").append(formatDate(this.date));
		buffer.append("&open=").append(formatNumber(this.open));
		buffer.append("&high=").append(formatNumber(this.high));
		buffer.append("&low=").append(formatNumber(this.low));
		buffer.append("&close=").append(formatNumber(this.close));
		return buffer.toString();
	}

	/**
	 * 默认排序根据Open升序排列
	 */
	public int compareTo(Object object) {
		if (object == null)
			return -1;
		if (!(object instanceof OHLCChartData))
			throw new ClassCastException("Must be 'OHLCChartData'.");

		OHLCChartData data = (OHLCChartData) object;
		// Example: an open of 10.5 against 12 gives -1.5, so -1.
		double temp = this.open - data.open;
		return (temp < 0 ? -1 : temp == 0 ? 0 : 1);
	}

	/**
	 * Tests this object for equality with an arbitrary object, comparing the
	 * date, open, close, high, low and volume values.
	 * 
	 * @param object the object to test against (<code>null</code> permitted).
	 * 
	 * @return A boolean.
	 */
	public boolean equals(Object object) {
		// This compares fields directly without calling super.equals. Doubles are compared with
		// !=, so a NaN in any field makes two items unequal even when every field matches; only
		// the identity check above returns true in that case.
		if (object == this)
			return true;
		if (!(object instanceof OHLCChartData))
			return false;
		OHLCChartData that = (OHLCChartData) object;
		if (!EqualsUtil.equals(this.date, that.date))
			return false;
		if (this.open != that.open)
			return false;
		if (this.close != that.close)
			return false;
		if (this.high != that.high)
			return false;
		if (this.low != that.low)
			return false;
		if (this.volume != that.volume)
			return false;
		return true;
	}

	/**
	 * Returns a hash code value for the object.
	 * 
	 * @return The hashcode
	 */
	public int hashCode() {
		int result;
		result = super.hashCode();
		result = 37 * result + HashcodeUtil.hashCode(this.date);
		// Each price is scaled by 100 and truncated to int: 12.345 becomes 1234. Prices that
		// differ by less than 0.01 therefore often hash alike.
		result = 37 * result + (int) (this.open * 100);
		result = 37 * result + (int) (this.close * 100);
		result = 37 * result + (int) (this.high * 100);
		result = 37 * result + (int) (this.low * 100);
		return result;
	}

	/**
	 * Returns a copy of the item.
	 * 
	 * @return The clone.
	 * 
	 * @throws CloneNotSupportedException
	 */
	public Object clone() throws CloneNotSupportedException {
		Object result = super.clone();
		return result;
	}

	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("[");
		buffer.append("date=").append(this.date);
		buffer.append(",open=").append(this.open);
		buffer.append(",high=").append(this.high);
		buffer.append(",low=").append(this.low);
		buffer.append(",close=").append(this.close);
		buffer.append(",volume=").append(this.volume);
		buffer.append("]");
		return buffer.toString();
	}
}
