package com.welmeren.xychart.data;

import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;

import java.io.Serializable;

/**
 * An XY point with an extra (deltaX, deltaY) offset. The x and y values live in the superclass.
 * Sorting is inherited and uses x only, so the deltas never affect order.
 */
public class VectorChartData extends XYNumberChartData implements Cloneable,
		Serializable {
	private static final long serialVersionUID = -1676082811933304776L;

	private Number deltaX;

	private Number deltaY;

	public VectorChartData(double x, double y, double deltaX, double deltaY) {
		this(new Double(x), new Double(y), new Double(deltaX), new Double(
				deltaY));
	}

	/**
	 * The superclass constructor runs first and rejects a null x or y before the deltas are
	 * checked.
	 */
	public VectorChartData(Number x, Number y, Number deltaX, Number deltaY) {
		super(x, y);
		if (deltaX == null)
			throw new IllegalArgumentException("Null 'deltaX' argument.");
		if (deltaY == null)
			throw new IllegalArgumentException("Null 'deltaY' argument.");
		this.deltaX = deltaX;
		this.deltaY = deltaY;
	}

	/**
	 * 取得Object 型deltaX
	 * 
	 * @return Object型deltaX
	 */
	public Number getDeltaXData() {
		return deltaX;
	}

	/**
	 * 取得Object型deltaY
	 * 
	 * @return Object型deltaY
	 */
	public Number getDeltaYData() {
		return deltaY;
	}

	/**
	 * 取得数值型deltaX
	 * 
	 * @return 数值型deltaX
	 */
	public double getDeltaX() {
		return deltaX.doubleValue();
	}

	/**
	 * 取得数值型deltaY
	 * 
	 * @return 数值型deltaY
	 */
	public double getDeltaY() {
		return deltaY.doubleValue();
	}

	public String getLabelText() {
		StringBuffer buffer = new StringBuffer();
		// Passes the double values from getX and the other getters, where the superclass passes
		// its Number fields to the formatter.
		buffer.append("(").append(formatNumber(getX()));
		buffer.append(",").append(formatNumber(getY()));
		buffer.append(",").append(formatNumber(getDeltaX()));
		buffer.append(",").append(formatNumber(getDeltaY()));
		buffer.append(")");
		return buffer.toString();
	}

	public String getAreaFunctionArguments() {
		StringBuffer buffer = new StringBuffer();
		buffer.append(formatNumberForFunction(getX()));
		buffer.append(",").append(formatNumberForFunction(getY()));
		buffer.append(",").append(formatNumberForFunction(getDeltaX()));
		buffer.append(",").append(formatNumberForFunction(getDeltaY()));
		return buffer.toString();
	}

	public String getAreaURLFragment() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("x=").append(formatNumber(getX()));
		buffer.append("&y=").append(formatNumber(getY()));
		buffer.append("&deltaX=").append(formatNumber(getDeltaX()));
		buffer.append("&deltaY=").append(formatNumber(getDeltaY()));
		return buffer.toString();
	}

	/**
	 * Tests this object for equality with an arbitrary object, checking the
	 * type, the equals method inherited from XYNumberChartData and the delta
	 * x and delta y values.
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
		if (!(object instanceof VectorChartData)) {
			return false;
		}
		// The superclass check covers x and y, so only the deltas are left to compare here.
		if (!super.equals(object)) {
			return false;
		}
		VectorChartData that = (VectorChartData) object;
		if (!EqualsUtil.equals(this.deltaX, that.deltaX)) {
			return false;
		}
		if (!EqualsUtil.equals(this.deltaY, that.deltaY)) {
			return false;
		}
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
		// Extends the superclass hash of x and y with deltaX and then deltaY.
		result = 37 * result + HashcodeUtil.hashCode(this.deltaX);
		result = 37 * result + HashcodeUtil.hashCode(this.deltaY);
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
		buffer.append("x=").append(getX());
		buffer.append(",y=").append(getY());
		buffer.append(",deltaX=").append(getDeltaX());
		buffer.append(",deltaY=").append(getDeltaY());
		buffer.append("]");
		return buffer.toString();
	}
}
