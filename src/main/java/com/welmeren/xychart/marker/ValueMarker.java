package com.welmeren.xychart.marker;

import java.awt.Paint;
import java.awt.Stroke;
import java.io.Serializable;

/**
 * 值标记：在数值坐标轴的某一个值上画一条线，并可带有文本
 */
public class ValueMarker extends AbstractMarker implements Cloneable,
		Serializable {

	/** For serialization. */
	private static final long serialVersionUID = 2416447389620718352L;

	/** The value. */
	private double value;

	/**
	 * Creates a new marker at the given value with the default paints, stroke and alpha.
	 * 
	 * @param value
	 *            the value.
	 */
	public ValueMarker(double value) {
		super();
		this.value = value;
	}

	/**
	 * Creates a new marker at the given value.
	 * 
	 * @param value
	 *            the value.
	 * @param fillPaint
	 *            the fill paint (<code>null</code> not permitted).
	 * @param borderPaint
	 *            the paint of the marker line (<code>null</code> not permitted).
	 * @param borderStroke
	 *            the stroke of the marker line (<code>null</code> not permitted).
	 * @param fillAlpha
	 *            the fill alpha (in the range 0.0f to 1.0f).
	 */
	public ValueMarker(double value, Paint fillPaint, Paint borderPaint,
			Stroke borderStroke, float fillAlpha) {
		super(fillPaint, borderPaint, borderStroke, fillAlpha);
		this.value = value;
	}

	/**
	 * Returns the value.
	 * 
	 * @return The value.
	 */
	public double getValue() {
		return this.value;
	}

	/**
	 * Sets the value and sends a marker change event to all registered listeners when it
	 * differs from the current one.
	 * 
	 * @param value
	 *            the value.
	 */
	public void setValue(double value) {
		if (this.value != value) {
			this.value = value;
			fireMarkerChanged();
		}
	}

	/**
	 * Tests this marker for equality with an arbitrary object.
	 * 
	 * @param obj
	 *            the object (<code>null</code> permitted).
	 * 
	 * @return A boolean.
	 */
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof ValueMarker)) {
			return false;
		}
		if (!super.equals(obj)) {
			return false;
		}
		ValueMarker that = (ValueMarker) obj;
		// Compared by bits, as hashCode hashes them, so NaN equals NaN and 0.0 differs from -0.0.
		if (Double.doubleToLongBits(this.value) != Double
				.doubleToLongBits(that.value)) {
			return false;
		}
		return true;
	}

	/**
	 * Returns a hash code for this marker.
	 * 
	 * @return A hash code.
	 */
	public int hashCode() {
		long bits = Double.doubleToLongBits(this.value);
		int result = super.hashCode();
		result = 37 * result + (int) (bits ^ (bits >>> 32));
		return result;
	}

	/**
	 * Returns a clone of this marker.
	 * 
	 * @return A clone.
	 * 
	 * @throws CloneNotSupportedException
	 *             not thrown by this class.
	 */
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

}
