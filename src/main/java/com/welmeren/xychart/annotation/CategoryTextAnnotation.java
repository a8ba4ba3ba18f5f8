package com.welmeren.xychart.annotation;

import com.welmeren.xychart.axis.category.CategoryAxis;
import com.welmeren.xychart.axis.value.AbstractValueAxis;
import com.welmeren.xychart.chartinfo.AnnotationShapeCollection;
import com.welmeren.xychart.constant.ChartOrientation;
import com.welmeren.xychart.constant.TextAnchor;
import com.welmeren.xychart.shape.RectangleTextChartShape;
import com.welmeren.xychart.ui.RectangleEdge;
import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;

import java.awt.geom.Rectangle2D;
import java.io.Serializable;

/**
 *	An annotation for adding a text label to a category axis.
 */
public class CategoryTextAnnotation extends AbstractTextAnnotation
									implements ICategoryAnnotation, 
												Cloneable,
												Serializable {
	/**	For serialization. */
	private static final long serialVersionUID = 7690180863186598581L;

	/** The category. */
	private Object category;

	/** The value. */
	private double value;

	/**
	 *	Creates a new annotation to be displayed at the given location.
	 *	The text is displayed with its top left corner in the given location.
	 *
	 *	@param text			the text (<code>null</code> not permitted).
	 *	@param category		the category (<code>null</code> not permitted).
	 *	@param value		the value.
	 */
	public CategoryTextAnnotation(String text, 
								  Object category, 
								  double value) {
		// super(text) must be the first statement, so the null check on category runs after the
		// superclass has taken the text.
		super(text);
		if (category == null) {
			throw new IllegalArgumentException("Null 'category' argument.");
		}
		this.category = category;
		this.value = value;
	}

	/**
	 * Returns the category for the annotation.
	 * 
	 * @return The category (never <code>null</code>).
	 * 
	 * @see #setCategory(Object)
	 */
	public Object getCategory() {
		return this.category;
	}

	/**
	 * Sets the category and sends an {@link AnnotationChangeEvent} to all
	 * registered listeners.
	 * 
	 * @param category
	 *            the category (<code>null</code> not permitted).
	 * 
	 * @see #getCategory()
	 */
	public void setCategory(Object category) {
		// Null is rejected so getCategory never returns null. An event fires even when the same
		// category is set again.
		if (category == null) {
			throw new IllegalArgumentException("Null 'category' argument.");
		}
		this.category = category;
		fireAnnotationChanged();
	}

	/**
	 * Returns the y-value for the annotation.
	 * 
	 * @return The value.
	 * 
	 * @see #setValue(double)
	 */
	public double getValue() {
		return this.value;
	}

	/**
	 * Sets the y-value for the annotation and sends an
	 * {@link AnnotationChangeEvent} to all registered listeners.
	 * 
	 * @param value
	 *            the value.
	 * 
	 * @see #getValue()
	 */
	public void setValue(double value) {
		// Only a real change notifies listeners. A NaN value never compares equal, so setting NaN
		// fires an event every time.
		if (this.value != value) {
			this.value = value;
			fireAnnotationChanged();
		}
	}

	/**
	 *	Draws the annotation.
	 *
	 *	@param  categoryAxis		the category axis (<code>null</code> not 
	 *								permitted).
	 *	@param  valueAxis			the value axis (<code>null</code> not permitted).
	 *	@param  valueAxisEdge		the edge along which the value axis lies.
	 *	@param  dataArea			the area within which the plot is being drawn 
	 *								(<code>null</code> not permitted).
	 *	@param  orientation			the plot orientation (<code>null</code> not 
	 *								permitted).
	 *	@param  annotationShapes	the annotationShapes set to update (<code>null</code> 
	 *								not permitted).
	 */
	public void drawAnnotation(CategoryAxis categoryAxis,  
							   AbstractValueAxis valueAxis,
							   RectangleEdge valueAxisEdge, 
							   Rectangle2D dataArea, 
							   ChartOrientation orientation, 
							   AnnotationShapeCollection annotationShapes) {
		if (categoryAxis == null) {
			throw new IllegalArgumentException(
										"Null 'categoryAxis' argument.");
		}
		if (valueAxis == null) {
			throw new IllegalArgumentException("Null 'valueAxis' argument.");
		}
		if (valueAxisEdge == null) {
			throw new IllegalArgumentException(
										"Null 'valueAxisEdge' argument.");
		}
		if (dataArea == null) {
			throw new IllegalArgumentException("Null 'dataArea' argument.");
		}
		if (annotationShapes == null) {
			throw new IllegalArgumentException("Null 'annotationShapes' argument.");
		}
		// The category's position along its axis follows the horizontal text alignment, so
		// changing the alignment also moves the anchor point.
		TextAnchor anchor = horizontalAlignToAnchor(getTextHorizontalAlign());
		double xPos = categoryAxis.categoryToJava2D(this.category,
				anchor);
		// A negative category position, or a value position of exactly Double.MIN_VALUE, means the
		// point cannot be placed and no shape is added.
		if (xPos < 0.0) {
			return;
		}
		double yPos = valueAxis.valueToJava2D(dataArea, valueAxisEdge, this.value, false);
		if (yPos == Double.MIN_VALUE) {
			return;
		}
		Rectangle2D rect = new Rectangle2D.Double();
		// The 1 x 1 rectangle only marks the anchor point.
		if (orientation.equals(ChartOrientation.VERTICAL)) {
			rect = new Rectangle2D.Double(xPos, yPos, 1.0, 1.0);
		} else if (orientation.equals(ChartOrientation.HORIZONTAL)) {
			// In horizontal plots the value position becomes x and the category position becomes
			// y.
			rect = new Rectangle2D.Double(yPos, xPos, 1.0, 1.0);
		}
		RectangleTextChartShape annotation = new RectangleTextChartShape(rect, getText(),getTextFont());
		annotation.setDrawBorder(false);
		annotation.setTextPaint(getTextPaint());
		annotation.setFillShape(false);
		annotation.setRotate(getRotationAngle());
		annotation.setForceShowAllText(true);
		annotation.setTooltipText(getTooltipText());
		annotation.setForceInsideTextNoWrap(true);
		
		annotation.setForceInsideTextNoWrap(true);
		annotation.setTextHorizontalAlign(getTextHorizontalAlign());
		annotation.setTextVerticalAlign(getTextVerticalAlign());
		annotation.setTextPosition(getTextPosition());
		annotation.setTextDirection(getTextDirection());

		annotationShapes.addAnnotationShape(annotation);
	}

	/**
	 * Returns <code>true</code> if this
	 * <code>CategoryTextAnnotation</code> instance is equal to the specified
	 * object, and <code>false</code> otherwise.
	 * 
	 * @param obj
	 *            the object (<code>null</code> not permitted).
	 * 
	 * @return A boolean.
	 */
	public boolean equals(Object obj) {

		if (obj == this) {
			return true;
		}
		if (!(obj instanceof CategoryTextAnnotation)) {
			return false;
		}
		if (!super.equals(obj)) {
			return false;
		}
		CategoryTextAnnotation that = (CategoryTextAnnotation) obj;
		if (!EqualsUtil.equals(this.category, that.category)) {
			return false;
		}
		// Exact double comparison: -0.0 equals 0.0, and a NaN value is never equal.
		if (this.value != that.value) {
			return false;
		}
		return true;
	}

	/**
	 * Returns a hash code for this instance.
	 * 
	 * @return A hash code.
	 */
	public int hashCode() {
		// The category and the value both feed the hash, matching equals. The value is scaled by
		// 100 so fractional values count before the truncating int cast.
		double result = super.hashCode();
		result = 37 * result + HashcodeUtil.hashCode(category);
		result = 37 * result + (100 * this.value);
		return (int) result;
	}

	/**
	 * Returns a clone of this annotation.
	 * 
	 * @return The cloned instance.
	 * 
	 * @throws CloneNotSupportedException
	 *             if the object cannot be cloned.
	 */
	public Object clone() throws CloneNotSupportedException {
		Object clone = super.clone();
		return clone;
	}

	/**
	 * Returns a string representation of this annotation.
	 * 
	 * @return A string.
	 */
	public String toString() {
		return "[category=" + this.category + ",value=" + this.value 
				+ ",text=" + getText() + "]";
	}
}
