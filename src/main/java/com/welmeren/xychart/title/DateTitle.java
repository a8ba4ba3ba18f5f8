package com.welmeren.xychart.title;

import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;

import java.io.Serializable;
import java.text.DateFormat;
import java.util.Calendar;

/**
 * 时间标题.
 */
public class DateTitle extends TextTitle implements Serializable {

	private static final long serialVersionUID = -2554457933483445155L;

	/** 时间 */
	private Calendar calendar;

	/** 日期格式 */
	private int style;

	/**
	 * 构造一个缺省的时间标题实例.
	 * 
	 * @param cal
	 *            时间
	 */
	public DateTitle(Calendar cal) {
		this(cal, DateFormat.MEDIUM);
	}

	/**
	 * 构造一个时间标题实例.
	 * 
	 * @param cal
	 *            时间
	 * @param style
	 *            格式
	 */
	public DateTitle(Calendar cal, int style) {
		// A null calendar gives a null text. Otherwise the date is formatted at the given style in
		// the default locale, the same way formatDate does it.
		super(cal == null ? null : DateFormat.getDateInstance(style).format(cal.getTime()));
		this.calendar = cal;
		this.style = style;
	}

	/**
	 * 获取时间.
	 * 
	 * @return 时间
	 */
	public Calendar getCalendar() {
		return calendar;
	}

	/**
	 * 设置时间.
	 * 
	 * @param cal
	 *            时间
	 */
	public void setCalendar(Calendar cal) {
		// The text is reformatted only when the new calendar differs from the current one, so an
		// equal calendar leaves the text unchanged.
		if (!EqualsUtil.equals(this.calendar, cal)) {
			this.calendar = cal;
			setText(formatDate());
		}
	}

	/**
	 * 获取日期格式.
	 * 
	 * @return 日期格式
	 */
	public int getStyle() {
		return style;
	}

	/**
	 * 设置日期格式.
	 * 
	 * @param style
	 *            格式
	 */
	public void setStyle(int style) {
		if (this.style != style) {
			this.style = style;
			setText(formatDate());
		}
	}

	/**
	 * Returns null when there is no calendar, matching what the constructor passes up for a null
	 * calendar.
	 */
	private String formatDate() {
		if (this.calendar != null) {
			DateFormat format = DateFormat.getDateInstance(this.style);
			return format.format(this.calendar.getTime());
		}
		return null;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof DateTitle)) {
			return false;
		}
		if (!super.equals(obj)) {
			return false;
		}
		DateTitle that = (DateTitle) obj;
		if (!EqualsUtil.equals(this.calendar, that.calendar)) {
			return false;
		}
		if (this.style != that.style) {
			return false;
		}
		return true;
	}

	/**
	 * This uses the same fields as equals, so equal titles hash alike.
	 */
	public int hashCode() {
		int result = super.hashCode();
		result = 29 * result + HashcodeUtil.hashCode(this.calendar);
		result = 29 * result + this.style;
		return result;
	}

	/**
	 * Returns a clone of the title.
	 * 
	 * @return A clone.
	 * 
	 * @throws CloneNotSupportedException
	 *             if some component of the title does not support cloning.
	 */
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

}
