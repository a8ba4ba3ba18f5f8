package com.welmeren.xychart.range;

import java.io.Serializable;

/**
 * Represents a range between two double values.
 * <p>
 * A Range is defined to include both the lower bound (which is the lesser
 * number) and the upper bound (which is the greater number).
 * 
 */

public class NumberRange implements Serializable, Cloneable
{
	private static final long serialVersionUID = 3112994441705322924L;
	/**
	 * A Range instance representing [0.0, 0.0] frequently useful for plotting
	 * 0.0, float operation will not using strictfp
	 */
	public static final NumberRange RANGE_ZERO = new NumberRange(0.0, 0.0);
	
	/** The lower value of the range. */
	private double lower;

	/** The upper value of the range. */
	private double upper;

	/**
	 * Constructs a new range.
	 * <P>
	 * Note that the lower value must be <= upper value.
	 * 
	 * @param lower
	 *            the lower bound of the range.
	 * @param upper
	 *            the upper bound of the range.
	 */
	public NumberRange(double lower, double upper)
	{
		// Equal bounds are allowed, giving a zero-length range. NaN bounds get past this check
		// because any comparison with NaN is false.
		if (lower > upper)
		{
			String msg = new StringBuffer().append(
					"NumberRange(double, double): require lower (").append(
					lower).append(") <= upper (").append(upper).append(").")
					.toString();
			throw new IllegalArgumentException(msg);
		}
		this.lower = lower;
		this.upper = upper;
	}

	/**
	 * Returns the lower limit of this range.
	 * 
	 * @return The lower limit.
	 */
	public strictfp double getLowerBound()
	{
		return this.lower;
	}

	/**
	 * Returns the upper limit of this range.
	 * 
	 * @return The upper limit.
	 */
	public strictfp double getUpperBound()
	{
		return this.upper;
	}

	/**
	 * Returns the length of this range.
	 * 
	 * @return The length of this range.
	 */
	public strictfp double getLength()
	{
		// Example: [2, 10] has length 8.
		return this.upper - this.lower;
	}

	/**
	 * Returns the central value for the range.
	 * 
	 * @return The central value.
	 */
	public strictfp double getCentralValue()
	{
		// Example: [2, 10] has central value 6.
		return (this.lower + this.upper) / 2.0;
	}

	/**
	 * Tests the range for containment of a value.
	 * 
	 * @param value
	 *            The value.
	 * @return <code>true</code> if this range contains the value.
	 */
	public strictfp boolean contains(double value)
	{
		// Both ends are inclusive, so contains(2) and contains(10) are true for [2, 10].
		return (value >= this.lower && value <= this.upper);
	}

	/**
	 * Resizes the range around its central value.
	 * 
	 * @param percent
	 *            Percent.
	 * @return The resized range (possibly <code>null</code>).
	 */
	public strictfp NumberRange resizeRange(double percent)
	{
		return resizeRange(percent, getCentralValue());
	}

	/**
	 * Resizes the range around a fixed value.
	 * 
	 * @param percent
	 *            Percent.
	 * @param anchorValue
	 *            Anchor value.
	 * @return The resized range (<code>null</code> if percent is not
	 *         positive).
	 */
	public strictfp NumberRange resizeRange(double percent, double anchorValue)
	{
		NumberRange range;
		// percent is a fraction, not 0 to 100. Zero, negative or NaN give null, since NaN > 0.0 is
		// false.
		if (percent > 0.0)
		{
			// The new length is percent times the old length, centred on the anchor. Example: [2,
			// 10], percent 0.5, anchor 6 gives halfLength 2 and the range [4, 8].
			double halfLength = percent * getLength() / 2.0;
			range = new NumberRange(anchorValue - halfLength, anchorValue
					+ halfLength);
		} else
		{
			range = null;
		}
		return range;
	}

	/**
	 * Resizes the range while keeping the specified anchor value invariant.
	 * 
	 * @param percent
	 *            the new length, expressed as a percentage of the current
	 *            length.
	 * @param anchorValue
	 *            a value in the current range that should remain invariant.
	 * 
	 * @return A range (<code>null</code> if percent is not positive).
	 */
	public strictfp NumberRange resizeRange2(double percent, double anchorValue)
	{
		NumberRange range = null;
		if (percent > 0.0)
		{
			// Each side is scaled on its own, so the anchor keeps its relative position. Example:
			// [0, 10], anchor 2, percent 0.5 gives [1, 6]. The new bounds are always percent *
			// length apart, so they stay ordered even for an anchor outside the range.
			double left = anchorValue - getLowerBound();
			double right = getUpperBound() - anchorValue;
			range = new NumberRange(anchorValue - left * percent, anchorValue
					+ right * percent);
		}
		return range;
	}

	/**
	 * Zooms in on the current range.
	 * 
	 * @param lowerPercent
	 *            a percentage to reduce the current range, from the lower end.
	 * @param upperPercent
	 *            a percentage to reduce the current range, from the upper end.
	 * @param inverted
	 *            zoom the Axis toward negative infinity.
	 * @return A new range.
	 */
	public strictfp NumberRange zoomRange(double lowerPercent,
			double upperPercent, boolean inverted)
	{
		// TODO verify range lower < upper constrain when doing range zooming
		// handling
		double start = getLowerBound();
		double end = getUpperBound();
		double length = getLength();
		// The fractions are cut from each end. If they add up to more than 1, the new lower bound
		// passes the upper bound and the constructor throws.
		if (inverted)
		{
			// Inverted swaps which end each fraction applies to. Example: [0, 100], lower 0.1,
			// upper 0.2 gives [20, 90].
			return new NumberRange(start + length * upperPercent, end - length
					* lowerPercent);
		} else
		{
			// Example: [0, 100], lower 0.1, upper 0.2 gives [10, 80].
			return new NumberRange(start + length * lowerPercent, end - length
					* upperPercent);
		}
	}

	/**
	 * Tests the range for equality with an object.
	 * 
	 * @param obj
	 *            the object.
	 * @return A boolean.
	 */
	public strictfp boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		if (!(obj instanceof NumberRange))
		{
			return false;
		}
		NumberRange range = (NumberRange) obj;
		// Primitive != is used, so a NaN bound is never equal and 0.0 equals -0.0. instanceof lets
		// subclasses match on bounds alone.
		if (this.lower != range.lower)
		{
			return false;
		}
		if (this.upper != range.upper)
		{
			return false;
		}
		return true;
	}

	/**
	 * Returns a hash code for this object.
	 * 
	 * @return A hash code
	 * @see java.lang.Object#hashCode()
	 */
	public strictfp int hashCode()
	{
		long temp;
		// Each bound's bit pattern is folded to an int by XOR of its high and low 32 bits, then
		// combined with multiplier 29.
		temp = Double.doubleToLongBits(this.lower);
		int result = (int) (temp ^ (temp >>> 32));
		temp = Double.doubleToLongBits(this.upper);
		result = 29 * result + (int) (temp ^ (temp >>> 32));
		return result;
	}

	/**
	 * Creates a clone of the range.
	 * 
	 * @return The clone.
	 * 
	 * @throws CloneNotSupportedException
	 *             not thrown by this class, but may be by subclasses.
	 */
	protected strictfp Object clone() throws CloneNotSupportedException
	{
		// All fields are primitives, so the copy made by Object.clone shares no state with this
		// range.
		return super.clone();
	}

	/**
	 * Returns a string representing this instance, primarily for debugging
	 * purposes.
	 * 
	 * @return A string.
	 * @see java.lang.Object#toString()
	 */
	public strictfp String toString()
	{
		
		return new StringBuffer().append("[lower=").append(this.lower).
		append(",upper=").append(this.upper).append("]").toString();
	}
}
