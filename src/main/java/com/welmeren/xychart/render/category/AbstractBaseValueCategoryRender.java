package com.welmeren.xychart.render.category;

import com.welmeren.xychart.dataset.IMatrixDataset;

import java.io.Serializable;

/**
 * 
 * Objects of this class have a base value to calculate positions.
 * 
 * 
 */

public abstract class AbstractBaseValueCategoryRender extends
		AbstractCategoryRender implements Cloneable, Serializable{

	
	private static final long serialVersionUID = -8111708088439649571L;

	/**
	 * default base value
	 */

	public static final double DEFAULT_BASE_VALUE = 0.0;

	/**
	 * Base value.
	 * 
	 */
	private double baseValue = DEFAULT_BASE_VALUE;

	/**
	 * 
	 * Constructor.
	 * 
	 * @param dataset
	 *            dataset for drawing.
	 */
	protected AbstractBaseValueCategoryRender(IMatrixDataset dataset) {
		super(dataset);
	}

	/**
	 * 
	 * Returns the base value.
	 * 
	 * @return baseValue
	 */
	public double getBaseValue() {
		// This accessor overrides the parent one and reads this class's own field, not the private
		// field of the same name in AbstractCategoryRender.
		return baseValue;
	}

	/**
	 * 
	 * Sets the baseValue.
	 * 
	 * @param value
	 *            base value
	 */
	public void setBaseValue(double value) {
		// Listeners are notified only on a real change. A NaN argument always compares unequal, so
		// setting NaN always fires.
		if (baseValue != value) {
			baseValue = value;
			fireRenderChanged();
		}
	}
	
	/**
	 * 
	 * Returns a hash code.
	 * 
	 * @return hash code
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		int result = super.hashCode();
		// The value is truncated to hundredths, e.g. 1.234 gives 123, so values within 0.01 of
		// each other may collide. Equal values still hash alike.
		result = 37 * result + (int)(baseValue * 100);
		return result;
	}

	/**
	 * 
	 * Indicates whether some other object is "equal to" this one.
	 * 
	 * @param obj
	 *            the reference object with which to compare.
	 * @return true, if equals
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj) {

		if (this == obj) {
			return true;
		}
		if (!(obj instanceof AbstractBaseValueCategoryRender)) {
			return false;
		}
		if (!super.equals(obj)) {
			return false;
		}

		AbstractBaseValueCategoryRender that = (AbstractBaseValueCategoryRender) obj;

		// Exact comparison, so 0.0 and -0.0 count as equal here, and both hash to 0.
		if (this.baseValue != that.baseValue) {
			return false;
		}
		
		return true;
	}

	/**
	 * 
	 * Clone.
	 * 
	 * @return Object return cloned object
	 * @throws CloneNotSupportedException
	 *             no supported
	 * @see java.lang.Object#clone()
	 * 
	 */
	public Object clone() throws CloneNotSupportedException {
		AbstractBaseValueCategoryRender obj = (AbstractBaseValueCategoryRender) super
				.clone();
		return obj;
	}
	
	/**
	 * 
	 * Converts the render to a string.
	 * 
	 * @return String
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// Only this class's base value is written; the parent's fields are left out.
		StringBuffer ret = new StringBuffer();

		ret.append("[");
		ret.append("baseValue=");
		ret.append(this.baseValue);
		ret.append("]");

		return ret.toString();
	}

}
