package com.welmeren.xychart.constant;

import java.io.Serializable;

/**
 * {@code DateTickUnitType.java}<br>
 * <br>
 * The calendar unit by which a date tick unit steps.
 * 时间刻度单位类型.
 *
 */
public final class DateTickUnitType implements Serializable {

	/** For serialization. */
	private static final long serialVersionUID = 2906351219169253942L;

	/** Millisecond. 毫秒. */
	public static final DateTickUnitType DATE_UNIT_MILLISECOND = new DateTickUnitType("DateTickUnitType.DATE_UNIT_MILLISECOND");

	/** Second. 秒. */
	public static final DateTickUnitType DATE_UNIT_SECOND = new DateTickUnitType("DateTickUnitType.DATE_UNIT_SECOND");

	/** Minute. 分钟. */
	public static final DateTickUnitType DATE_UNIT_MINUTE = new DateTickUnitType("DateTickUnitType.DATE_UNIT_MINUTE");

	/** Hour. 小时. */
	public static final DateTickUnitType DATE_UNIT_HOUR = new DateTickUnitType("DateTickUnitType.DATE_UNIT_HOUR");

	/** Day. 天. */
	public static final DateTickUnitType DATE_UNIT_DAY = new DateTickUnitType("DateTickUnitType.DATE_UNIT_DAY");

	/** Month. 月. */
	public static final DateTickUnitType DATE_UNIT_MONTH = new DateTickUnitType("DateTickUnitType.DATE_UNIT_MONTH");

	/** Year. 年. */
	public static final DateTickUnitType DATE_UNIT_YEAR = new DateTickUnitType("DateTickUnitType.DATE_UNIT_YEAR");

	/** The name. 名字 */
	private String name;

	/**
	 * Instantiates a new type. 实例化一个新的类型
	 * 
	 * @param name
	 *            the name. 名字
	 */
	private DateTickUnitType(String name) {
		this.name = name;
	}

	/**
	 * Tests for equality by name, so that a deserialized copy equals the constant it was written
	 * from. 按名字测试平等
	 * 
	 * @param obj
	 *            the object to compare to. 要比较的对象
	 * 
	 * @return true if the object is equal to this instance. 如果该对象等于此实例，则为true。
	 */
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof DateTickUnitType)) {
			return false;
		}
		DateTickUnitType that = (DateTickUnitType) obj;
		return this.name.equals(that.name);
	}

	/**
	 * Get hash code. 获取哈希代码
	 * 
	 * @return the hash code. 散列码
	 */
	public int hashCode() {
		return this.name.hashCode();
	}

	/**
	 * Returns the name of this instance. 返回此实例的名称
	 * 
	 * @return the name. 名字
	 */
	public String toString() {
		return "[name=" + this.name + "]";
	}

}
