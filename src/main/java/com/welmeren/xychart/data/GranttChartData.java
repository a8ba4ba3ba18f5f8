package com.welmeren.xychart.data;

import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;

import java.io.Serializable;
import java.util.Date;

/**
 * One task of a Gantt chart: its planned start and end dates and the share of it already
 * complete.
 * <p>
 * 甘特图任务数据：计划开始时间、计划结束时间以及完成百分比。
 * <p>
 * Start and end may be <code>null</code>: the value axis then uses the one date that is
 * present, and the render draws no bar. A <code>null</code> percent complete draws the bar
 * without a complete part. The dates are kept as given, not copied.
 */
public class GranttChartData extends AbstractChartData implements Cloneable,
		Serializable {

	private static final long serialVersionUID = -3207465342157062493L;

	/** 计划开始时间 */
	private Date start;

	/** 计划结束时间 */
	private Date end;

	/** 完成百分比, 0.0 to 1.0 */
	private Double percentComplete;

	/**
	 * Creates a task with no percent complete.
	 * 
	 * @param start the planned start (<code>null</code> permitted).
	 * @param end the planned end (<code>null</code> permitted).
	 */
	public GranttChartData(Date start, Date end) {
		this(start, end, null);
	}

	/**
	 * Creates a task.
	 * 
	 * @param start the planned start (<code>null</code> permitted).
	 * @param end the planned end (<code>null</code> permitted).
	 * @param percentComplete the completed share, from 0.0 to 1.0 (<code>null</code>
	 *        permitted).
	 * @throws IllegalArgumentException if percentComplete lies outside 0.0 to 1.0.
	 */
	public GranttChartData(Date start, Date end, Double percentComplete) {
		if (percentComplete != null) {
			double percent = percentComplete.doubleValue();
			if (!(percent >= 0.0 && percent <= 1.0)) {
				throw new IllegalArgumentException(
						"Argument 'percentComplete' must be between 0.0 and 1.0.");
			}
		}
		this.start = start;
		this.end = end;
		this.percentComplete = percentComplete;
	}

	/**
	 * 取得计划开始时间
	 * 
	 * @return The start, may be <code>null</code>.
	 */
	public Date getStart() {
		return this.start;
	}

	/**
	 * 取得计划结束时间
	 * 
	 * @return The end, may be <code>null</code>.
	 */
	public Date getEnd() {
		return this.end;
	}

	/**
	 * 取得完成百分比
	 * 
	 * @return The completed share from 0.0 to 1.0, may be <code>null</code>.
	 */
	public Double getPercentComplete() {
		return this.percentComplete;
	}

	/**
	 * 默认排序根据开始时间升序排列. A null argument returns -1. A task without a start comes
	 * before a task with one.
	 */
	public int compareTo(Object object) {
		if (object == null)
			return -1;
		if (!(object instanceof GranttChartData))
			throw new ClassCastException("Must be 'GranttChartData'.");

		GranttChartData data = (GranttChartData) object;
		if (this.start == null) {
			return data.start == null ? 0 : -1;
		}
		if (data.start == null) {
			return 1;
		}
		return this.start.compareTo(data.start);
	}

	/**
	 * The label has the form (start,end,percentComplete).
	 */
	public String getLabelText() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("(").append(formatDate(this.start));
		buffer.append(",").append(formatDate(this.end));
		buffer.append(",").append(formatNumber(this.percentComplete));
		buffer.append(")");
		return buffer.toString();
	}

	public String getAreaFunctionArguments() {
		StringBuffer buffer = new StringBuffer();
		buffer.append(formatDateForFunction(this.start));
		buffer.append(",").append(formatDateForFunction(this.end));
		buffer.append(",").append(formatNumberForFunction(this.percentComplete));
		return buffer.toString();
	}

	public String getAreaURLFragment() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("start=").append(formatDate(this.start));
		buffer.append("&end=").append(formatDate(this.end));
		buffer.append("&percentComplete=").append(formatNumber(this.percentComplete));
		return buffer.toString();
	}

	/**
	 * Tests this object for equality with an arbitrary object, checking the type, the equals
	 * method inherited from AbstractChartData, the dates and the percent complete.
	 * 
	 * @param object the object to test against (<code>null</code> permitted).
	 * @return A boolean.
	 */
	public boolean equals(Object object) {
		if (object == this)
			return true;
		if (!(object instanceof GranttChartData))
			return false;
		if (!super.equals(object))
			return false;
		GranttChartData that = (GranttChartData) object;
		if (!EqualsUtil.equals(this.start, that.start))
			return false;
		if (!EqualsUtil.equals(this.end, that.end))
			return false;
		if (!EqualsUtil.equals(this.percentComplete, that.percentComplete))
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
		result = 37 * result + HashcodeUtil.hashCode(this.start);
		result = 37 * result + HashcodeUtil.hashCode(this.end);
		result = 37 * result + HashcodeUtil.hashCode(this.percentComplete);
		return result;
	}

	/**
	 * Returns a copy of the item. The copy shares the date objects.
	 * 
	 * @return The clone.
	 * @throws CloneNotSupportedException
	 */
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("[start=").append(this.start);
		buffer.append(",end=").append(this.end);
		buffer.append(",percentComplete=").append(this.percentComplete);
		buffer.append("]");
		return buffer.toString();
	}
}
