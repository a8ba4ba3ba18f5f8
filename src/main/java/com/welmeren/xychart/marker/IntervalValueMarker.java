package com.welmeren.xychart.marker;

import com.welmeren.xychart.ui.DefaultGradientPaintTransformer;
import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Paint;
import java.awt.Stroke;
import java.io.Serializable;

/**
* 主要用于 在单个图表上，划分不同区间的背景色
*/
public class IntervalValueMarker extends AbstractMarker implements Cloneable,
		Serializable {

	/** For serialization. */
	private static final long serialVersionUID = -1903053798912850872L;

	/** The start value for the interval. */
	private double startValue;

	/** The end value for the interval. */
	private double endValue;

	private DefaultGradientPaintTransformer gradientPaintTransformer;

	/**
	 * Defaults are a light gray fill, a gray border, a 0.5-wide stroke and 0.8 fill alpha.
	 */
	public IntervalValueMarker(double start, double end) {
		this(start, end, Color.LIGHT_GRAY, Color.gray, new BasicStroke(0.5f),
				0.8f);
	}

	/**
	 * Start and end are stored as given; nothing requires start to be below end. The gradient
	 * transformer starts out null.
	 */
	public IntervalValueMarker(double start, double end, Paint fillPaint,
			Paint borderPaint, Stroke borderStroke, float fillAlpha) {
		super(fillPaint, borderPaint, borderStroke, fillAlpha);
		this.startValue = start;
		this.endValue = end;
		this.gradientPaintTransformer = null;
	}

	/**
	 * Returns the start value.
	 * 
	 * @return The start value.
	 */
	public double getStartValue() {
		return this.startValue;
	}

	/**
	 * Sets the start value.
	 * 
	 * @param value
	 *            the start value.
	 */
	public void setStartValue(double value) {
		// Fires only on a real change. NaN never compares equal, so setting NaN over NaN fires
		// every time.
		if (this.startValue != value) {
			this.startValue = value;
			fireMarkerChanged();
		}
	}

	/**
	 * Returns the end value.
	 * 
	 * @return The end value.
	 */
	public double getEndValue() {
		return this.endValue;
	}

	/**
	 * Sets the end value.
	 * 
	 * @param value
	 *            the end value.
	 */
	public void setEndValue(double value) {
		if (this.endValue != value) {
			this.endValue = value;
			fireMarkerChanged();
		}
	}

	public DefaultGradientPaintTransformer getGradientPaintTransformer() {
		return this.gradientPaintTransformer;
	}

	public void setGradientPaintTransformer(
			DefaultGradientPaintTransformer transformer) {
		// Null is accepted, and listeners are notified even when the same transformer is set
		// again.
		this.gradientPaintTransformer = transformer;
		fireMarkerChanged();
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

		// Is is really the same object
		if (obj == this) {
			return true;
		}

		// Is it a IntervalValueMarker object
		if (!(obj instanceof IntervalValueMarker)) {
			return false;
		}

		// Is Marker equal
		if (!super.equals(obj)) {
			return false;
		}

		// Is IntervalValueMarker equal
		IntervalValueMarker that = (IntervalValueMarker) obj;
		if (this.startValue != that.startValue) {
			return false;
		}
		if (this.endValue != that.endValue) {
			return false;
		}
		if (!EqualsUtil.equals(this.gradientPaintTransformer,
				that.gradientPaintTransformer)) {
			return false;
		}
		return true;
	}

	/**
	 * Calculates a hash code for this object.
	 * 
	 * @return A hash code.
	 */
	public int hashCode() {
		// Each bound is scaled by 100 and truncated. For example, 1.234 and 1.239 both add 123, so
		// values that differ below 0.01 collide. Equal markers still hash alike.
		int result = HashcodeUtil.hashCode(this.gradientPaintTransformer);
		result = 37 * result + (int) (100.0 * this.startValue);
		result = 37 * result + (int) (100.0 * this.endValue);
		return result;
	}

	/**
	 * Creates and returns an independent copy of this object.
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
