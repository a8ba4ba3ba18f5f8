/*
 * Holds one (x, y) point as two non-null Numbers and is the base class that VectorChartData
 * extends with deltas. Ordering uses x only, so points that share x but differ in y compare as 0.
 * Equality and hashing also cover y and the inherited AbstractChartData state. The three
 * renderings use the inherited formatting helpers, while toString bypasses them and prints raw
 * doubles.
 */
package com.welmeren.xychart.data;

import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;

import java.io.Serializable;

/**
 * 只包含(x,y)的数值型数据结构。
 * 
 */
public class XYNumberChartData extends AbstractChartData implements
		IXYChartData, Cloneable, Serializable {
	private static final long serialVersionUID = -1702439423962943708L;

	/**
	 * x值 object型
	 */
	private Number x;

	/**
	 * y值 object型
	 */
	private Number y;

	/**
	 * 构造方法 double格式
	 * 
	 * @param x double x值
	 * @param y double y值
	 */
	public XYNumberChartData(double x, double y) {
		// Boxing makes both values non-null, so the checks in the Number constructor never fire
		// from here.
		this(new Double(x), new Double(y));
	}

	/**
	 * 构造方法 object格式
	 * 
	 * @param x object x值
	 * @param y object y值
	 */
	public XYNumberChartData(Number x, Number y) {
		if (x == null)
			throw new IllegalArgumentException("Null 'x' argument.");
		if (y == null)
			throw new IllegalArgumentException("Null 'y' argument.");
		this.x = x;
		this.y = y;
	}

	/**
	 * 取得objectx类型数据
	 * 
	 * @return objectx类型数据
	 */
	public Number getXData() {
		return x;
	}

	/**
	 * 取得objecty类型数据
	 * 
	 * @return objecty类型数据
	 */
	public Number getYData() {
		return y;
	}

	/**
	 * 取得数值型x
	 * 
	 * @return 数值型x
	 */
	public double getX() {
		return x.doubleValue();
	}

	/**
	 * 取得数值型y
	 * 
	 * @return 数值型y
	 */
	public double getY() {
		return y.doubleValue();
	}

	/**
	 * 默认排序根据x升序排列
	 */
	public int compareTo(Object object) {
		// Null sorts after this point (returns -1). Any type that is not an XYNumberChartData
		// throws ClassCastException, but a VectorChartData passes the check and is compared by x
		// alone.
		if (object == null)
			return -1;
		if (!(object instanceof XYNumberChartData))
			throw new ClassCastException("Must be 'XYNumberChartData'.");

		XYNumberChartData data = (XYNumberChartData) object;
		// Example: x of 3 against 5 gives -2, so -1. A NaN x gives 1 because it fails both tests.
		double temp = x.doubleValue() - data.getX();
		return temp < 0 ? -1 : temp == 0 ? 0 : 1;
	}

	public String getLabelText() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("(").append(formatNumber(this.x)).append(",").append(
				formatNumber(this.y)).append(")");
		return buffer.toString();
	}

	public String getAreaFunctionArguments() {
		StringBuffer buffer = new StringBuffer();
		buffer.append(formatNumberForFunction(this.x)).append(",").append(
				formatNumberForFunction(this.y));
		return buffer.toString();
	}

	public String getAreaURLFragment() {
		StringBuffer buffer = new StringBuffer();
		// Produces "x=<formatted x>&y=<formatted y>" with no leading '?' or '&'.
		buffer.append("x=").append(formatNumber(this.x)).append("&y=").append(
				formatNumber(this.y));
		return buffer.toString();
	}

	/**
	 * 判断是否对象相等 若一下条件成立则两个对象相等
	 * 
	 * <ul>
	 * <li>对象不为空</li>
	 * <li>对象类型都是XYNumberChartData,且父类判断相等</li>
	 * <li>同样的x值，y值</li>
	 * <ul>
	 * 
	 * @param object 比较的对象
	 * @return boolean 相等返回true
	 */
	public boolean equals(Object object) {
		if (object == this)
			return true;
		if (!(object instanceof XYNumberChartData))
			return false;
		if (!super.equals(object))
			return false;
		XYNumberChartData that = (XYNumberChartData) object;
		if (!EqualsUtil.equals(this.x, that.x))
			return false;
		if (!EqualsUtil.equals(this.y, that.y))
			return false;
		return true;
	}

	/**
	 * 返回hashcode值
	 * 
	 * @return hashcode
	 */
	public int hashCode() {
		// Starts from the inherited hash and folds in x and then y with a multiplier of 37.
		// Because field order matters, swapping x and y generally gives a different hash.
		int result = super.hashCode();
		result = 37 * result + HashcodeUtil.hashCode(this.x);
		result = 37 * result + HashcodeUtil.hashCode(this.y);
		return result;
	}

	public Object clone() throws CloneNotSupportedException {
		Object clone = super.clone();
		return clone;
	}

	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("[");
		// Uses getX and getY, so each value prints as a double: an Integer 2 shows as 2.0.
		buffer.append("x=").append(getX());
		buffer.append(",y=").append(getY());
		buffer.append("]");
		return buffer.toString();
	}
}
