package com.welmeren.xychart.marker;

import com.welmeren.xychart.event.MarkerChangeEvent;
import com.welmeren.xychart.util.HashcodeUtil;

import java.awt.Paint;
import java.awt.Stroke;
import java.io.Serializable;

/**
 * 主要用于 在单个图表上，划分多个不同的背景色
 */
public class CategoryMarker extends AbstractMarker implements Cloneable,
		Serializable {
	
	private static final long serialVersionUID = -3407236529360020764L;

	public static final boolean DEFAULT_DRAW_AS_LINE = false;

	/** The row or column key. */
	private Object datasetRowOrColumnKey;

	/**
	 * A flag that controls whether the marker is drawn to the side of the range
	 * axis, or extends across the plot area from one side to the other.
	 */
	private boolean drawAsLine = false;

	/**
	 * The key must be non-null because equals() calls it without a null check; every constructor
	 * and setKey() reject null to keep that true.
	 */
	public CategoryMarker(Object datasetRowOrColumnKey) {

		if (datasetRowOrColumnKey == null) {
			throw new IllegalArgumentException(
					"Null 'datasetRowOrColumnKey' argument.");
		}
		this.datasetRowOrColumnKey = datasetRowOrColumnKey;
		// The flag starts at DEFAULT_DRAW_AS_LINE (false), so a new marker is drawn down the
		// domain axis rather than as a line.
		this.drawAsLine = DEFAULT_DRAW_AS_LINE;
	}

	/**
	 * Creates a new marker.
	 * 
	 * @param datasetRowOrColumnKey
	 *            the matching item (series or category) - unique within the
	 *            dataset.
	 * @param fillPaint
	 *            the fill paint.
	 */
	public CategoryMarker(Object datasetRowOrColumnKey, Paint fillPaint) {

		// Java requires the super call first, so the fill paint is applied before the key is
		// checked; a null key still throws afterwards.
		super(fillPaint);
		if (datasetRowOrColumnKey == null) {
			throw new IllegalArgumentException(
					"Null 'datasetRowOrColumnKey' argument.");
		}
		this.datasetRowOrColumnKey = datasetRowOrColumnKey;
		this.drawAsLine = DEFAULT_DRAW_AS_LINE;

	}

	/**
	 * Creates a new marker.
	 * 
	 * @param datasetRowOrColumnKey
	 *            the matching item (series or category) - unique within the
	 *            dataset.
	 * @param fillPaint
	 *            the fill paint.
	 * @param borderPaint
	 *            the border paint.
	 * @param borderStroke
	 *            the border stroke.
	 * @param fillAlpha
	 *            the fill alpha.
	 */
	public CategoryMarker(Object datasetRowOrColumnKey, Paint fillPaint,
			Paint borderPaint, Stroke borderStroke, float fillAlpha) {

		super(fillPaint, borderPaint, borderStroke, fillAlpha);
		if (datasetRowOrColumnKey == null) {
			throw new IllegalArgumentException(
					"Null 'datasetRowOrColumnKey' argument.");
		}
		this.datasetRowOrColumnKey = datasetRowOrColumnKey;
		this.drawAsLine = DEFAULT_DRAW_AS_LINE;

	}

	/**
	 * Returns the key used by the marker.
	 * 
	 * @return The key.
	 */
	public Object getKey() {

		return this.datasetRowOrColumnKey;

	}

	/**
	 * Sets the key for the marker location and sends a {@link MarkerChangeEvent}
	 * to all registered listeners.
	 * 
	 * @param datasetRowOrColumnKey
	 *            the key (<code>null</code> not permitted).
	 */
	public void setKey(Object datasetRowOrColumnKey) {

		if (datasetRowOrColumnKey == null) {
			throw new IllegalArgumentException(
					"Null 'datasetRowOrColumnKey' argument.");
		}
		this.datasetRowOrColumnKey = datasetRowOrColumnKey;
		// Unlike setDrawAsLine(), this notifies listeners on every call, even when the new key
		// equals the current one.
		notifyListeners(new MarkerChangeEvent(this));

	}

	/**
	 * Returns the value of the <code>drawAsLine</code> flag.
	 * <p>
	 * If this flag is <code>false</code> (the default), the marker is drawn
	 * down the domain axis. If the flag is <code>true</code>, the marker is
	 * drawn across the plot at the position of a data item on the domain axis.
	 * 
	 * @return The flag.
	 * 
	 */
	public boolean isDrawAsLine() {

		return this.drawAsLine;

	}

	/**
	 * Sets the flag that controls whether the marker is to be displayed as a
	 * band (quadrilateral) or a line.
	 * 
	 * @param draw
	 *            the flag.
	 */
	public void setDrawAsLine(boolean draw) {

		// Listeners hear about a change only when the flag actually flips, so repeated calls with
		// the same value are silent.
		if (this.drawAsLine != draw) {
			this.drawAsLine = draw;
			notifyListeners(new MarkerChangeEvent(this));
		}

	}

	/**
	 * Returns a hash code for this marker.
	 * 
	 * @return A hash code.
	 */
	public int hashCode() {

		// Mixes in the same two fields that equals() compares, on top of the superclass hash, so
		// equal markers always hash alike.
		int result = super.hashCode();
		result = 37 * result + HashcodeUtil.hashCode(this.datasetRowOrColumnKey);
		result = 37 * result + HashcodeUtil.hashCode(this.drawAsLine);
		return result;

	}

	/**
	 * Tests an object for equality with this instance.
	 * 
	 * @param obj
	 *            the other object.
	 * @return <code>true</code> or <code>false</code>.
	 */
	public boolean equals(Object obj) {

		if (obj == null) {
			return false;
		}
		if (!(obj instanceof CategoryMarker)) {
			return false;
		}
		if (!super.equals(obj)) {
			return false;
		}
		CategoryMarker that = (CategoryMarker) obj;
		// No null guard is needed here because the key is never null.
		if (!this.datasetRowOrColumnKey.equals(that.datasetRowOrColumnKey)) {
			return false;
		}
		if (this.drawAsLine != that.drawAsLine) {
			return false;
		}
		return true;

	}

	/**
	 * Returns an independent copy of the marker.
	 * 
	 * @return A clone.
	 * 
	 * @throws CloneNotSupportedException
	 *             if there is a problem cloning the marker.
	 */
	public Object clone() throws CloneNotSupportedException {

		// Adds no copying of its own; the key and flag are handled only by whatever super.clone()
		// does.
		return super.clone();

	}

	/**
	 * Returns a string representing this instance, primarily used for
	 * debugging/testing.
	 * 
	 * @return A string.
	 */
	public String toString() {

		return "[datasetRowOrColumnKey=" + this.datasetRowOrColumnKey
				+ ",drawAsLine=" + this.drawAsLine + "]";

	}

}
