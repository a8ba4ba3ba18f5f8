package com.welmeren.xychart.tickunit;

import com.welmeren.xychart.util.MathUtil;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * Tick labels for a logarithmic axis. Each range end is mapped to a signed exponent.
 * DoubleTickUnit spaces those exponents, and each label is then rewritten as "base^exponent".
 */
public class LogTickUnit extends DoubleTickUnit implements Cloneable,Serializable{
	private static final long serialVersionUID = 592288758202718238L;
	
	public static final double DEFAULT_LOGARITHM_BASE = 10;
	
	private double logarithmBase;
	
	/**
	 * Holds ln(logarithmBase), so each exponent is ln|x| / baseLogValue. Base 10 gives about
	 * 2.302585.
	 */
	private double baseLogValue;
	
	/**
	 * Bare exponent labels from the last getTickUnits call whose ends differed. It is null until
	 * then, and calls with equal ends or a NaN exponent leave it unchanged.
	 */
	private String[] exponentLabels;
	
	/**
	 * Creates a new tick unit using the default logarithm base and no
	 * fixed tick unit (NaN).
	 */
	public LogTickUnit() {
		this(DEFAULT_LOGARITHM_BASE, Double.NaN);
	}
	
	/**
	 * Creates a new tick unit using the given logarithm base and no
	 * fixed tick unit (NaN). The flag is ignored.
	 */
	public LogTickUnit(double logarithmBase, boolean notUseFlag) {
		this(logarithmBase, Double.NaN);
	}
	
	/**
	 * Creates a new tick unit using the default logarithm base and the
	 * given tick unit. The flag is ignored.
	 */
	public LogTickUnit(boolean notUseFlag, double step) {
		this(DEFAULT_LOGARITHM_BASE, step);
	}
	
	/**
	 * Creates a new tick unit using the given logarithm base and the
	 * given tick unit.
	 * 
	 * @param logarithmBase the logarithm base (must be > 1.0)
	 * @param step The tick unit
	 */
	public LogTickUnit(double logarithmBase, double step) {
		// Java requires super(...) first, so a bad base throws only after the superclass has taken
		// the step.
		super(step);
		if (logarithmBase <= 1.0) {
			throw new IllegalArgumentException("Requires 'logarithmBase' > 1.0.");
		}
		this.logarithmBase = logarithmBase;
		this.baseLogValue  = Math.log(this.logarithmBase);
		this.exponentLabels = null;
	}
	
	/**
	 * Returns the logarithm base.
	 *
	 * @return The logarithm base.
	 */
	public double getLogarithmBase() {
		return this.logarithmBase;
	}
	
	/**
	 * Returns the natural logarithm of the logarithm base.
	 *
	 * @return The baseLogValue.
	 */
	public double getBaseLogValue() {
		return this.baseLogValue;
	}
	
	/**
	 * Returns an array which contains exponents of the tick units.
	 * 
	 * @return A array that represents the tick units
	 */
	public String[] getExponentLabels() {
		return this.exponentLabels;
	}
	
	/**
	 * Throws IllegalArgumentException if minValue > maxValue or maxCount < 1. The exponent of x is
	 * sign(x) * ln|x| / ln(base), so 70 in base 10 gives about 1.845. Exponent 0 is labelled "0".
	 */
	public String[] getTickUnits(double minValue, double maxValue,
			int maxCount,boolean includeZero) {
		String[] tickLabels;
		
		if (minValue > maxValue) {
			throw new IllegalArgumentException(
				"Must be 'minValue'<='maxValue'."
				);
		}
		if (maxCount < 1) {
			throw new IllegalArgumentException("Must be 'maxCount'>0.");
		}
		
		// The sign keeps each value on its side of zero: -70 maps to about -1.845 and 70 to about
		// 1.845.
		double logMinValue = 
			(MathUtil.sign(minValue) * Math.log(Math.abs(minValue))) 
				/ this.baseLogValue;
		double logMaxValue = 
			(MathUtil.sign(maxValue) * Math.log(Math.abs(maxValue))) 
				/ this.baseLogValue;
		
		// A NaN exponent falls back to one plain label holding minValue, not an exponent label.
		if (Double.isNaN(logMinValue) || Double.isNaN(logMaxValue)) {
			tickLabels = new String[]{String.valueOf(minValue)};
			return tickLabels;
		}
		
		// Equal ends give one exponent label without calling super and ignore includeZero: 10..10
		// gives "1.0", shown as "10^1.0".
		if (minValue == maxValue) {
			tickLabels = new String[]{String.valueOf(logMinValue)};
		} else {
			// min/max are needed because the signed log does not keep order below magnitude 1:
			// -0.5 and 0.5 map to about 0.301 and -0.301.
			tickLabels = super.getTickUnits(
				Math.min(logMinValue, logMaxValue), 
				Math.max(logMinValue, logMaxValue),
				maxCount,
				includeZero
				);
			
			// The copy is taken before the loop below rewrites tickLabels, so exponentLabels keeps
			// bare exponents such as "0.5" rather than "10^0.5".
			this.exponentLabels = new String[tickLabels.length];
			System.arraycopy(tickLabels, 0, this.exponentLabels, 0, tickLabels.length);
		}
		
		// "#.#" keeps at most one decimal of the base: 10 prints "10" and 2.5 prints "2.5".
		NumberFormat baseFormat = new DecimalFormat("#.#");
		String formatBase = baseFormat.format(this.logarithmBase);
		for (int i=0; i<tickLabels.length; i++) {
			double value = Double.parseDouble(tickLabels[i]);
			if (value == 0.0) {
				tickLabels[i] = "0";
			} else if (value < 0.0 && minValue <= 0.0) {
				// substring(1) drops the label's leading '-' so the sign can stand before the
				// base: "-1.5" becomes "-10^1.5".
				tickLabels[i] = new StringBuffer()
					.append("-")
					.append(formatBase)
					.append("^")
					.append(tickLabels[i].substring(1))
					.toString();
			} else if (maxValue < 0.0) {
				// Values between -1 and 0 have positive exponents, so the exponent is negated
				// behind the value's sign: 0.3 for -0.5 becomes "-10^-0.3".
				tickLabels[i] = new StringBuffer()
					.append("-")
					.append(formatBase)
					.append("^-")
					.append(tickLabels[i])
					.toString();
			} else {
				// Above zero, or a negative exponent of a value between 0 and 1 in a range above
				// zero: -0.5 there becomes "10^-0.5".
				tickLabels[i] = new StringBuffer()
					.append(formatBase)
					.append("^")
					.append(tickLabels[i])
					.toString();
			}
		}
		
		return tickLabels;
	}
	
	/**
	 * Test if this object is functionally equivalent to an Object.
	 *
	 * @param obj OBject to be tested for equality with the LogTickUnit.
	 *
	 * @return true if the obj object is a LogTickUnit with the same logarithm
	 *         base as this; false otherwise.
	 */
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof LogTickUnit)) {
			return false;
		}
		
		LogTickUnit that = (LogTickUnit) obj;
		// Only logarithmBase is compared; the step and exponentLabels play no part.
		if (this.logarithmBase != that.logarithmBase) {
			return false;
		}
		
		return true;
	}
	
	/**
	 * Clone the LogTickUnit. The logarithm base is an atomic value,
	 * we have the Object.clone() and super.clone() return a shallow copy
	 * of the LogTickUnit.
	 *
	 * @return Clone of this LogTickUnit.
	 *
	 * @exception CloneNotSupportedException If cloning is not supported.
	 */
	public Object clone() throws CloneNotSupportedException{
		return super.clone();
	}
	
	/**
	 * Return the hashcode for this object. It combines the hashcode for the
	 * superclass with the logarithm base.
	 *
	 * @return The hashcode value of this LogTickUnit.
	 */
	public int hashCode() {
		// The sum is computed in double and cast back to int, so results beyond int range saturate
		// instead of wrapping.
		double result = super.hashCode();
		result = (result * 37.0) + this.logarithmBase;
		return (int) result;
	}
	
	/**
	 * Return a simple representation of the LogTickUnit.
	 *
	 * @return  A simple representation of the LogTickUnit.
	 */
	public String toString() {
		return "LogTickUnit";
	}
}
