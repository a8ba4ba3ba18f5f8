package com.welmeren.xychart.data;

import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * {@code AbstractChartData.java}<br>
 * 
 * Defines an abstract chart data item. Note that this class is not intended
 * to be used directly in a chart, instead users should subclass this directly.
 * 
 * 定义一个抽象图表数据项。请注意，此类不是在图表中直接使用的，而是用户应直接将其子类化。
 * 
 * 
 * @see IChartData,IXYChartData
 */
public abstract class AbstractChartData implements IChartData,
		Serializable, Cloneable {
	
	/**
	 * Changing this value also breaks reading serialized instances of the subclasses.
	 */
	private static final long serialVersionUID = -2256608502372530107L;

	/**
	 * Default date pattern. The trimming in formatDate depends on the time part following a space.
	 */
	public static final String DATE_MASK_LONG = "yyyy-MM-dd HH:mm:ss";

	/** The date format. */
	private DateFormat dateFormat;
	
	/** The number format. */
	private NumberFormat numberFormat;
	
	/**
	 * Constructs an abstract chart data item. Uses the Locale.US number format with a maximum number of three decimal places.
	 * 
	 * 构造一个抽象的图表数据项。使用最多三个小数位的 Locale.US 数字格式
	 * 
	 * @see java.text.NumberFormat#getNumberInstance(Locale)
	 */
	public AbstractChartData() {
		
		// Each item gets its own format objects, so by default no two items share one, except a
		// clone and its original.
		this.dateFormat = new SimpleDateFormat(DATE_MASK_LONG);
		this.numberFormat = NumberFormat.getNumberInstance(Locale.US);
		// At most three fraction digits: 1.23456 formats as "1.235" before formatNumber trims it.
		this.numberFormat.setMaximumFractionDigits(3);
		
	}
	
	/**
	 * Returns the date format.
	 * 返回日期格式。
	 * 
	 * @return The date format.
	 */
	public DateFormat getDateFormat() {
		return this.dateFormat;		
	}
	
	/**
	 * Sets the date format.
	 * 设置日期格式。
	 * 
	 * @param dateFormat The date format to set
	 */
	public void setDateFormat(DateFormat dateFormat) {
		// Stores the reference as given. A null format makes the date methods fall back to
		// Date.toString. A SimpleDateFormat shared by several items is not synchronized, so
		// concurrent formatting needs outside locking.
		this.dateFormat = dateFormat;		
	}
	
	/**
	 * Returns the number format.
	 * 
	 * 返回数字格式
	 * 
	 * @return The number format.
	 */
	public NumberFormat getNumberFormat() {
		return this.numberFormat;		
	}
	
	/**
	 * Sets the number format.
	 * 
	 * 设置数字格式
	 * 
	 * @param numberFormat The number format to set
	 */
	public void setNumberFormat(NumberFormat numberFormat) {
		// Null is accepted. The number methods then fall back to Number.toString.
		this.numberFormat = numberFormat;		
	}
	
	/*
	 * CHECKSTYLE:OFF
	 * @see com.welmeren.xychart.data.IChartData#getLabelText()
	 */
	public String getLabelText() {
		// The base versions of these three methods return null. DateChartData and
		// DateNumberChartData override all of them.
		return null;
	}

	/*
	 * @see com.welmeren.xychart.data.IChartData#getAreaFunctionArguments()
	 */
	public String getAreaFunctionArguments() {
		return null;
	}

	/*
	 * @see com.welmeren.xychart.data.IChartData#getAreaURLFragment()
	 */
	public String getAreaURLFragment() {
		return null;
	}
	
	/*
	 * CHECKSTYLE:ON
	 */

	/**
	 * Returns the formatted date, if no date format specified, the 
	 * <code>toString</code> method of java.util.Date will be used,
	 * unless date is null.
	 * 返回格式化日期，如果未指定日期格式，则将使用java.util.Date的<code> toString </ code>方法，除非日期为null。
	 * 
	 * @param date 日期.
	 * @return The formatted date. 格式化日期
	 */
	protected String formatDate(Date date) {
		
		// A null date gives null, not an empty string. With no format, the raw Date.toString text
		// is returned untrimmed.
		if(date == null) {
			return null;
		} else if (this.dateFormat == null) {
			return date.toString();
		}
		
		String str = this.dateFormat.format(date);
		if (str == null) {
			return str;
		}
		str = str.trim();
		
		// Zero seconds and minutes are stripped only when a space is present, i.e. when a time
		// part follows the date. "<day> 10:30:00" becomes "<day> 10:30", and "<day> 00:00:00"
		// becomes "<day> 00".
		if (str.indexOf(" ") >= 0) {
			while (str.endsWith(":00")) {
				//去除后面三位的字符5567:00 ->5567
				str = str.substring(0, str.length() - 3);
			}
		}
		
		// A bare midnight hour left by the loop is removed as well, so "<day> 00" becomes "<day>".
		if (str.endsWith(" 00")) {
			str = str.substring(0, str.length() - 3);
		}
		
		// Drops one trailing blank if the steps above left one.
		if (str.endsWith(" ")) {
			str = str.substring(0, str.length() - 1);
		}
		
		return str;
	}
	
	/**
	 * Returns the formatted date, which is used for function arguments of area.
	 * If no date format specified, the <code>toString</code> method of
	 * java.util.Date will be used unless date is null.
	 * <p>
	 * NOTE: The function arguments of area should be string enclosed by single quotation, that's why we add
	 * 注意：区域的函数参数应该是用单引号括起来的字符串，这就是为什么我们添加
	 * single quotation here. 这儿所以要用''区分一下
	 * 
	 * @param date The date.
	 * @return The formatted date for function arguments.
	 */
	protected String formatDateForFunction(Date date) {
		
		if(date == null) {
			// A null date yields '' (an empty quoted string), unlike formatDate, which returns
			// null.
			return "''";
		} else if (this.dateFormat == null) {
			//加上''
			return "'" + date.toString() + "'";
		}
		
		// Same trimming as formatDate, then the result is wrapped in single quotes.
		String str = this.dateFormat.format(date);
		if (str == null) {
			return "''";
		}
		str = str.trim();
		
		if (str.indexOf(" ") >= 0) {
			while (str.endsWith(":00")) {
				str = str.substring(0, str.length() - 3);
			}
		}
		
		if (str.endsWith(" 00")) {
			str = str.substring(0, str.length() - 3);
		}
		
		if (str.endsWith(" ")) {
			str = str.substring(0, str.length() - 1);
		}
		
		str = "'" + str + "'";
		
		return str;
	}
	
	/**
	 * Returns the formatted number or an empty string,
	 * if double value is not a number ("NaN").
	 * 
	 * 返回格式化的数字或空字符串，如果双精度值不是数字（“ NaN”）。
	 * 
	 * @param value double value 双值
	 * @return The formatted number. 格式化数字
	 */
	protected String formatNumber(double value) { // double value 双值
		// NaN gives an empty string, while a null Number in the overload below gives null.
		if(Double.isNaN(value)) {
			return "";
		}
		return formatNumber(new Double(value));
	}
	
	/**
	 * Returns the formatted number.
	 * If no number format specified, the <code>toString</code> method of
	 * <code>java.lang.Number</code>  be used,
	 * unless number is null.
	 * 
	 * @param number The number.
	 * @return The formatted number.
	 */
	protected String formatNumber(Number number) {
		
		if(number == null) {
			return null;
		} else if (this.numberFormat == null) {
			return number.toString();
		}
		
		// Formats through doubleValue, so Long values beyond 2^53 lose precision.
		String str = this.numberFormat.format(number.doubleValue());
		
		//str 不会是空的，下面的操作也没有意义呀
		if (str == null) {
			return str;
		}
		
		// Trailing zeros are dropped only when a '.' is present, so "100" keeps its zeros while
		// "2.50" becomes "2.5".
		if (str.indexOf(".") >= 0) {
			while (str.endsWith("0")) {
				str = str.substring(0, str.length() - 1);
			}
		}
		
		if (str.endsWith(".")) {
			str = str.substring(0, str.length() - 1);
		}
		
		if (str.length() == 0) {
			str = "0";
		}
		
		// Grouping separators go last: with a locale that groups by comma, 1234.5 formats as
		// "1,234.5" and returns "1234.5".
		str = str.replaceAll(",", "");
		
		return str;
	}

	/**
	 * Returns the formatted number or an empty string,
	 * which is used for function arguments of area,
	 * if double value is not a number ("NaN").
	 * <p>
	 * NOTE: The function arguments of area should be string enclosed by single quotation, that's why we add
	 * single quotation here.
	 * 
	 * @param value The double value.
	 * @return The formatted number for function arguments.
	 */
	protected String formatNumberForFunction(double value) {
		if(Double.isNaN(value)) {
			// Only NaN and null come back as ''. Real numbers are returned unquoted, unlike dates.
			return "''";
		}
		return formatNumberForFunction(new Double(value));
	}
	
	/**
	 * Returns the formatted number, which is used for function arguments of area.
	 * If no number format specified, the <code>toString</code> method of
	 * <code>java.lang.Number</code> be used, unless number is null.
	 * <p>
	 * NOTE: The function arguments of area should be string enclosed by single quotation, that's why we add
	 * single quotation here.
	 * 
	 * @param number The number.
	 * @return The formatted number for function arguments.
	 */
	protected String formatNumberForFunction(Number number) {
		
		if(number == null) {
			return "''";
		} else if (this.numberFormat == null) {
			// Without a format, Number.toString is returned as is, with no trimming or quotes.
			return number.toString();
		}
		
		String str = this.numberFormat.format(number.doubleValue());
		if (str == null) {
			return "''";
		}
		
		if (str.indexOf(".") >= 0) {
			while (str.endsWith("0")) {
				str = str.substring(0, str.length() - 1);
			}
		}
		
		if (str.endsWith(".")) {
			str = str.substring(0, str.length() - 1);
		}
		
		if (str.length() == 0) {
			str = "0";
		}
		
		str = str.replaceAll(",", "");
		
		return str;
	}
	
	/**
	 * Tests this {@link AbstractChartData} for equality with an arbitrary
	 * object: it is equal to another chart data item with equal date and number formats.
	 * Subclasses add their values.
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof AbstractChartData)) {
			return false;
		}
		
		AbstractChartData that = (AbstractChartData) obj;
		if (!EqualsUtil.equals(this.dateFormat, that.dateFormat)) {
			return false;
		}
		if (!EqualsUtil.equals(this.numberFormat, that.numberFormat)) {
			return false;
		}
		return true;
	}
	
	/**
	 * Get hash code.获取哈希代码
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		double result = 17;
		result = 37 * result + HashcodeUtil.hashCode(this.dateFormat);
		result = 37 * result + HashcodeUtil.hashCode(this.numberFormat);
		return (int) result;
	}
	
	/**
	 * Creates a clone of this instance.
	 * 超类中的默认方法
	 * @return Clone of this instance.
	 * @exception CloneNotSupportedException
	 */
	public Object clone() throws CloneNotSupportedException {
		// Object.clone copies fields shallowly, so the clone shares its dateFormat and
		// numberFormat objects with the original.
		return super.clone();
	}
	
	/**
	 * Get string representation.
	 * 
	 * @return The string representation.
	 */
	public String toString() {
		return "[dateFormat=" + this.dateFormat
				+ ",numberFormat=" + this.numberFormat
				+ "]";
	}
}
