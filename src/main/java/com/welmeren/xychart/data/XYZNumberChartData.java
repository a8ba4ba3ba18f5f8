package com.welmeren.xychart.data;

import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;

import java.io.Serializable;

/**
 * A point (x,y) with a third value z, read by the bubble, block and shape renders: x and y
 * place the item, z gives its size or colour.
 * <p>
 * 包含(x,y,z)的数值型数据结构。x、y决定位置，z决定气泡大小或颜色。
 * <p>
 * Only nulls are rejected. An item whose z is <code>Double.NaN</code> is left out by the axes
 * and renders.
 */
public class XYZNumberChartData extends AbstractChartData implements
		IXYChartData, Cloneable, Serializable {

	private static final long serialVersionUID = -3321802766403560236L;

	/** x值 */
	private Number x;

	/** y值 */
	private Number y;

	/** z值 */
	private Number z;

	/**
	 * Creates an item from double values.
	 * 
	 * @param x the x value.
	 * @param y the y value.
	 * @param z the z value.
	 */
	public XYZNumberChartData(double x, double y, double z) {
		this(new Double(x), new Double(y), new Double(z));
	}

	/**
	 * Creates an item. Every argument must be non-null.
	 * 
	 * @param x the x value.
	 * @param y the y value.
	 * @param z the z value.
	 * @throws IllegalArgumentException if an argument is <code>null</code>.
	 */
	public XYZNumberChartData(Number x, Number y, Number z) {
		if (x == null)
			throw new IllegalArgumentException("Null 'x' argument.");
		if (y == null)
			throw new IllegalArgumentException("Null 'y' argument.");
		if (z == null)
			throw new IllegalArgumentException("Null 'z' argument.");
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/**
	 * 取得数值型x
	 * 
	 * @return The x value.
	 */
	public double getX() {
		return this.x.doubleValue();
	}

	/**
	 * 取得数值型y
	 * 
	 * @return The y value.
	 */
	public double getY() {
		return this.y.doubleValue();
	}

	/**
	 * 取得数值型z
	 * 
	 * @return The z value.
	 */
	public double getZ() {
		return this.z.doubleValue();
	}

	/**
	 * 取得Object型z
	 * 
	 * @return The z value as given, never <code>null</code>.
	 */
	public Number getZData() {
		return this.z;
	}

	/**
	 * 默认排序根据x升序排列. A null argument returns -1, and NaN on either side gives 1.
	 */
	public int compareTo(Object object) {
		if (object == null)
			return -1;
		if (!(object instanceof XYZNumberChartData))
			throw new ClassCastException("Must be 'XYZNumberChartData'.");

		XYZNumberChartData data = (XYZNumberChartData) object;
		double temp = getX() - data.getX();
		return temp < 0 ? -1 : temp == 0 ? 0 : 1;
	}

	/**
	 * The label has the form (x,y,z).
	 */
	public String getLabelText() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("(").append(formatNumber(this.x));
		buffer.append(",").append(formatNumber(this.y));
		buffer.append(",").append(formatNumber(this.z));
		buffer.append(")");
		return buffer.toString();
	}

	public String getAreaFunctionArguments() {
		StringBuffer buffer = new StringBuffer();
		buffer.append(formatNumberForFunction(this.x));
		buffer.append(",").append(formatNumberForFunction(this.y));
		buffer.append(",").append(formatNumberForFunction(this.z));
		return buffer.toString();
	}

	public String getAreaURLFragment() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("x=").append(formatNumber(this.x));
		buffer.append("&y=").append(formatNumber(this.y));
		buffer.append("&z=").append(formatNumber(this.z));
		return buffer.toString();
	}

	/**
	 * Tests this object for equality with an arbitrary object, checking the type, the equals
	 * method inherited from AbstractChartData and the x, y and z values.
	 * 
	 * @param object the object to test against (<code>null</code> permitted).
	 * @return A boolean.
	 */
	public boolean equals(Object object) {
		if (object == this)
			return true;
		if (!(object instanceof XYZNumberChartData))
			return false;
		if (!super.equals(object))
			return false;
		XYZNumberChartData that = (XYZNumberChartData) object;
		if (!EqualsUtil.equals(this.x, that.x))
			return false;
		if (!EqualsUtil.equals(this.y, that.y))
			return false;
		if (!EqualsUtil.equals(this.z, that.z))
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
		result = 37 * result + HashcodeUtil.hashCode(this.y);
		result = 37 * result + HashcodeUtil.hashCode(this.z);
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
		buffer.append(",y=").append(this.y);
		buffer.append(",z=").append(this.z);
		buffer.append("]");
		return buffer.toString();
	}
}
