package com.welmeren.xychart.data;

import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;

import java.io.Serializable;

/**
 * 起始值数据
 * 
 */
public class StartEndNumberChartData extends AbstractChartData implements
		Cloneable, Serializable {
	private static final long serialVersionUID = 1097817016865389461L;

	private Number start;

	private Number end;

	public StartEndNumberChartData(double start, double end) {
		this(new Double(start), new Double(end));
	}

	/**
	 * Both bounds must be non-null. Start is not required to be below end.
	 */
	public StartEndNumberChartData(Number start, Number end) {
		if (start == null)
			throw new IllegalArgumentException("Null 'start' argument.");
		if (end == null)
			throw new IllegalArgumentException("Null 'end' argument.");
		this.start = start;
		this.end = end;
	}

	public Number getStartData() {
		return start;
	}

	public Number getEndData() {
		return end;
	}

	/**
	 * 取得起始值
	 * 
	 * @return 起始值
	 */
	public double getStartValue() {
		return start.doubleValue();
	}

	/**
	 * 取得结束值
	 * 
	 * @return 结束值
	 */
	public double getEndValue() {
		return end.doubleValue();
	}

	/**
	 * 默认排序根据start值升序排列
	 */
	public int compareTo(Object object) {
		// Only start is compared, so two items with the same start compare as 0 whatever their
		// end. A null argument returns -1, and NaN gives 1.
		if (object == null)
			return -1;
		if (!(object instanceof StartEndNumberChartData))
			throw new ClassCastException("Must be 'StartEndNumberChartData'.");

		StartEndNumberChartData temp = (StartEndNumberChartData) object;
		// The difference is used only for its sign. A start of 3 against 5 gives -2, and so -1.
		double result = start.doubleValue() - temp.getStartValue();
		return (result < 0 ? -1 : result == 0 ? 0 : 1);
	}

	public String getLabelText() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("(").append(formatNumber(start)).append(",").append(
				formatNumber(end)).append(")");
		return buffer.toString();
	}

	public String getAreaFunctionArguments() {
		StringBuffer buffer = new StringBuffer();
		buffer.append(formatNumberForFunction(start)).append(",").append(
				formatNumberForFunction(end));
		return buffer.toString();
	}

	/**
	 * Yields start=...&end=... with each bound passed through formatNumber.
	 */
	public String getAreaURLFragment() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("start=").append(formatNumber(start)).append("&end=")
				.append(formatNumber(end));
		return buffer.toString();
	}

	/**
	 * Tests this object for equality with an arbitrary object, checking the
	 * type, the inherited equals method and the start and end values.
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
		if (!(object instanceof StartEndNumberChartData)) {
			return false;
		}
		if (!super.equals(object)) {
			return false;
		}
		StartEndNumberChartData that = (StartEndNumberChartData) object;
		if (!EqualsUtil.equals(this.start, that.start)) {
			return false;
		}
		if (!EqualsUtil.equals(this.end, that.end)) {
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
		// Start is folded in before end, so swapping the two values usually changes the hash.
		result = 37 * result + HashcodeUtil.hashCode(this.start);
		result = 37 * result + HashcodeUtil.hashCode(this.end);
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
		// Prints double values, so an Integer start of 3 shows as 3.0.
		buffer.append("start=").append(start.doubleValue());
		buffer.append(",end=").append(end.doubleValue());
		buffer.append("]");
		return buffer.toString();
	}
}
