package com.welmeren.xychart.range;

import com.welmeren.xychart.util.EqualsUtil;


import java.io.Serializable;
import java.text.DateFormat;
import java.util.Date;

/**
 * An extension of {@link NumberRange} representing a time data range.
 * 
 * @see NumberRange
 */
public class DateRange extends NumberRange implements Serializable,Cloneable
{
	private static final long serialVersionUID = 3022002740379937636L;
	/** Lower value and upper value */
	private Date lowerDate, upperDate;

	/**
	 * Constructs a new data range with the given start and end times and use
	 * base NumberRange function with Date.getTime access.
	 * 
	 * @param lower
	 *            the lower date value
	 * @param upper
	 *            the upper date value
	 */
	public DateRange(Date lower, Date upper)
	{
		// Java requires the super call first, so the lower > upper check runs on the millisecond
		// values before any Date is stored; a null argument throws NullPointerException from
		// getTime().
		super(lower.getTime(), upper.getTime());
		// The given Date objects are kept as they are, so getLowerDate() returns the same instance
		// the caller passed in.
		lowerDate = lower;
		upperDate = upper;
	}

	/**
	 * Constructs a new data range with the given start and end times and
	 * constructs a new Date object for each time value.
	 * 
	 * @param lower
	 *            the lower date value (time value)
	 * @param upper
	 *            the upper date value (time value)
	 */
	public DateRange(long lower, long upper)
	{
		super(lower, upper);
		// Both Dates are built from the same millisecond values handed to super, so the Dates and
		// the numeric bounds always agree.
		lowerDate = new Date(lower);
		upperDate = new Date(upper);
	}

	/**
	 * Constructs a new data range with the given upper and lower value,
	 * truncated to long time values, and calls public DateRange(long, long)
	 * to setup the whole instance.
	 * 
	 * @param other
	 *            the other NumberRange value used to get upper and lower value
	 */
	public DateRange(NumberRange other)
	{
		// The cast drops any fractional milliseconds toward zero, e.g. bounds 1500.9 and 2000.2
		// become 1500 and 2000.
		this((long) other.getLowerBound(), (long) other.getUpperBound());
	}

	/**
	 * Returns lower date value
	 * 
	 * @return lower date value
	 */
	public Date getLowerDate()
	{
		return lowerDate;
	}

	/**
	 * Returns upper date value
	 * 
	 * @return upper date value
	 */
	public Date getUpperDate()
	{
		return upperDate;
	}

	/**
	 * Tests the range for equality with an object. An object that is not a
	 * DateRange is compared by the base class alone; a DateRange must contain
	 * equal values in the base class and the same date values.
	 * 
	 * @param obj
	 *            the object (null permitted).
	 * 
	 * @return <code>true</code> or <code>false</code>.
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj)
	{
		if (obj == null)
		{
			return false;
		}
		if (!(obj instanceof DateRange))
		{
			return super.equals(obj);
		}
		// Bounds are compared first; the Dates are only compared once the millisecond values
		// already match.
		if (!super.equals(obj))
		{
			return false;
		}
		DateRange that = (DateRange) obj;
		if (!EqualsUtil.equals(lowerDate, that.lowerDate))
		{
			return false;
		}
		if (!EqualsUtil.equals(upperDate, that.upperDate))
		{
			return false;
		}
		return true;
	}

	/**
	 * Creates a clone of the range.
	 * 
	 * @return The clone.
	 * 
	 * @throws CloneNotSupportedException
	 *             not thrown by this class, but may be by subclasses.
	 */
	protected Object clone() throws CloneNotSupportedException
	{
		// Object.clone copies field references, so the clone shares the same Date instances as
		// this range.
		return super.clone();
	}

	/**
	 * Returns a hash code value for the object.
	 * 
	 * @return The hashcode
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode()
	{
		// Uses the base hash alone, so ranges that are equal under equals(), including plain
		// NumberRange instances with the same bounds, get the same hash.
		int hashcode = super.hashCode();
		return hashcode;
	}

	/**
	 * Returns a string representing this instance, primarily for debugging
	 * purposes.
	 * 
	 * @return a string
	 */
	public String toString()
	{
		// The output depends on the default locale and time zone, so the same range can print
		// differently on other machines.
		DateFormat df = DateFormat.getDateTimeInstance();
		return new StringBuffer().append("[lower=").append(df.format(lowerDate))
				.append(",upper=").append(df.format(upperDate)).append("]")
				.toString();
	}
}
