package com.welmeren.xychart.annotation;

import com.welmeren.xychart.axis.category.CategoryAxis;
import com.welmeren.xychart.axis.value.AbstractValueAxis;
import com.welmeren.xychart.chartinfo.AnnotationShapeCollection;
import com.welmeren.xychart.constant.ChartOrientation;
import com.welmeren.xychart.constant.TextAnchor;
import com.welmeren.xychart.shape.TextAndPointerChartShape;
import com.welmeren.xychart.ui.RectangleEdge;
import com.welmeren.xychart.util.AngleUtil;
import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;
import com.welmeren.xychart.util.SerialUtil;
import com.welmeren.xychart.util.TextUtil;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 	An annotation that displays an string of text on a category axis with a 
 * 	linear arrow pointing to a specific data value.
 */
public class CategoryTextAndPointerAnnotation 
								extends CategoryTextAnnotation
								implements ICategoryAnnotation,
											Cloneable,
											Serializable {

	/**	For serialization. */
	private static final long serialVersionUID = -1039185223778566014L;

	/** The default arrow angle in radians. */
	public static final double DEFAULT_ARROW_ANGLE = Math.PI / 2.0;
	
	/**	The default base radius in Java2D units. */
	public static final double DEFAULT_BASE_RADIUS = 30.0;

	/** The default arrow length. */
	public static final double DEFAULT_ARROW_LENGTH = 5.0;
	
	/** The default arrow width. */
	public static final double DEFAULT_ARROW_WIDTH = 3.0;

	/** The default arrow paint. */
	public static final Paint DEFAULT_ARROW_PAINT = Color.black;

	/** The default stroke for drawing the line. */
	public static final Stroke DEFAULT_ARROW_STROKE = new BasicStroke(1.0f);

	/** The default label offset. */
	public static final double DEFAULT_LABEL_OFFSET = 3.0;

	/** The arrow angle in radians. */
	private double arrowAngle;
	
	/**	The length of the line joining the label to the arrow. */
	private double baseRadius;
	
	/** The arrow length. */
	private double arrowLength;
	
	/** The arrow width. */
	private double arrowWidth;

	/** The arrow paint. */
	private transient Paint arrowPaint;

	/** The stroke used to draw the arrow line. */
	private transient Stroke arrowStroke;

	/** The gap between the end of the arrow and the label. */
	private double labelOffset;
	
	/**
	 *	Creates a new annotation to be displayed at the given location.
	 *	The text is displayed with its top left corner in the given location.
	 *
	 *	@param text			the text (<code>null</code> not permitted).
	 *	@param category		the category (<code>null</code> not permitted).
	 *	@param value		the value.
	 */
	public CategoryTextAndPointerAnnotation(String text, 
											Object category, 
											double value) {

		// Uses DEFAULT_ARROW_ANGLE of PI/2. Java2D y grows downward, so with this angle the arrow
		// tail and the label lie straight below the data point.
		this(text, category, value, DEFAULT_ARROW_ANGLE);

	}

	/**
	 *	Creates a new annotation to be displayed at the given location.
	 *	The text is displayed with its top left corner in the given location.
	 *
	 *	@param text			the text (<code>null</code> not permitted).
	 *	@param category		the category (<code>null</code> not permitted).
	 *	@param value		the value.
	 *	@param angle		the angle of the arrow in radians.
	 */
	public CategoryTextAndPointerAnnotation(String text, 
											Object category, 
											double value, 
											double angle) {
		// The superclass rejects a null category, so the arrow settings below are only set on an
		// instance with a valid category.
		super(text, category, value);
		this.arrowAngle = angle;
		this.baseRadius = DEFAULT_BASE_RADIUS;
		this.arrowLength = DEFAULT_ARROW_LENGTH; 
		this.arrowWidth = DEFAULT_ARROW_WIDTH;
		this.labelOffset = DEFAULT_LABEL_OFFSET;
		this.arrowStroke = DEFAULT_ARROW_STROKE;
		this.arrowPaint = DEFAULT_ARROW_PAINT;
	}

	/**
	 * Returns the arrow angle in radians.
	 * 
	 * @return The arrow angle.
	 */
	public double getArrowAngle() {
		return this.arrowAngle;
	}

	/**
	 * Sets the arrow angle in radians and sends an 
	 * {@link AnnotationChangeEvent} to all registered listeners.
	 * 
	 * @param angle		the angle.
	 */
	public void setArrowAngle(double angle) {
		// Listeners are notified only on a real change. A NaN angle never compares equal, so
		// setting NaN fires an event every time; the other numeric setters behave the same way.
		if (this.arrowAngle != angle) {
			this.arrowAngle = angle;
			fireAnnotationChanged();
		}
	}

	/**
	 * Returns the base radius, which is the length of the line joining the 
	 * label to the arrow.
	 * 
	 * @return The base radius.
	 * 
	 * @see #setBaseRadius(double)
	 */
	public double getBaseRadius() {
		return this.baseRadius;
	}

	/**
	 * Sets the base radius, which is the length of the line joining the label 
	 * to the arrow.
	 * 
	 * @param radius 	the radius.
	 * 
	 * @see #getBaseRadius()
	 */
	public void setBaseRadius(double radius) {
		if (this.baseRadius != radius) {
			this.baseRadius = radius;
			fireAnnotationChanged();
		}
	}

	/**
	 * Returns the arrow length.
	 * 
	 * @return The length.
	 * 
	 * @see #setArrowLength(double)
	 */
	public double getArrowLength() {
		return this.arrowLength;
	}

	/**
	 * Sets the arrow length.
	 * 
	 * @param length 	The length.
	 * 
	 * @see #getArrowLength()
	 */
	public void setArrowLength(double length) {
		if (this.arrowLength != length) {
			this.arrowLength = length;
			fireAnnotationChanged();
		}
	}

	/**
	 * Returns the arrow width.
	 * 
	 * @return The width.
	 * 
	 * @see #setArrowWidth(double)
	 */
	public double getArrowWidth() {
		return this.arrowWidth;
	}

	/**
	 * Sets the arrow width.
	 * 
	 * @param width 	The width.
	 * 
	 * @see #getArrowWidth()
	 */
	public void setArrowWidth(double width) {
		if (this.arrowWidth != width) {
			this.arrowWidth = width;
			fireAnnotationChanged();
		}
	}

	/**
	 * Returns the label offset, which is the gap between the end of the arrow 
	 * and the label.
	 * 
	 * @return The offset.
	 * 
	 * @see #setLabelOffset(double)
	 */
	public double getLabelOffset() {
		return this.labelOffset;
	}
	
	/**
	 * Sets the label offset, which is the gap between the end of the arrow and 
	 * the label.
	 * 
	 * @param offset 	The offset.
	 * 
	 * @see #getLabelOffset()
	 */
	public void setLabelOffset(double offset) {
		if (this.labelOffset != offset) {
			this.labelOffset = offset;
			fireAnnotationChanged();
		}
	}

	/**
	 * Returns the paint used to draw the arrow.
	 * 
	 * @return The paint (never <code>null</code>).
	 * 
	 * @see #setArrowPaint(Paint)
	 */
	public Paint getArrowPaint() {
		return this.arrowPaint;
	}

	/**
	 * Sets the paint used to draw the arrow and sends an
	 * {@link AnnotationChangeEvent} to all registered listeners.
	 * 
	 * @param paint		the paint (<code>null</code> not permitted).
	 * 
	 * @see #getArrowPaint()
	 */
	public void setArrowPaint(Paint paint) {
		// Null is rejected so drawing never needs a fallback paint. Unlike the numeric setters, an
		// event fires even when the same paint is set again.
		if (paint == null) {
			throw new IllegalArgumentException("Null 'paint' argument.");
		}
		this.arrowPaint = paint;
		fireAnnotationChanged();
	}

	/**
	 * Returns the stroke used to draw the arrow line.
	 * 
	 * @return The stroke used to draw the arrow line (never <code>null</code>).
	 * 
	 * @see #setArrowStroke(Stroke)
	 */
	public Stroke getArrowStroke() {
		return this.arrowStroke;
	}

	/**
	 * Sets the stroke used to draw the arrow line and sends an
	 * {@link AnnotationChangeEvent} to all registered listeners.
	 * 
	 * @param stroke	 the stroke (<code>null</code> not permitted).
	 * 
	 * @see #getArrowStroke()
	 */
	public void setArrowStroke(Stroke stroke) {
		if (stroke == null) {
			throw new IllegalArgumentException("Null 'stroke' argument.");
		}
		this.arrowStroke = stroke;
		fireAnnotationChanged();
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
		// calculate the position for the annotation in Java2D space
		double xPos = categoryAxis.categoryToJava2D(getCategory(), TextAnchor.MIDDLE);
		// The category is always located at its MIDDLE anchor, whatever the text alignment. A
		// negative position ends the call without adding a shape.
		if (xPos < 0.0) {
			return;
		}
		double yPos = valueAxis.valueToJava2D(dataArea, valueAxisEdge, getValue(), false);
		// Double.MIN_VALUE marks a value the axis cannot place and is matched exactly. In that
		// case no shape is added.
		if (yPos == Double.MIN_VALUE) {
			return;
		}
		// draw the arrow head
		GeneralPath arrowPath = new GeneralPath();
		// Builds the arrow head as a triangle with its tip at the origin and its base toward +x.
		// With the defaults the corners are (0,0), (5,-3) and (5,3), so the head is 5 long and 6
		// wide.
		arrowPath.moveTo(0.0f, 0.0f);
		arrowPath.lineTo((float) this.arrowLength, (float) -this.arrowWidth);
		arrowPath.lineTo((float) this.arrowLength, (float) this.arrowWidth);
		arrowPath.closePath();
		
		// draw the arrow line
		Line2D arrowLine = new Line2D.Double(this.arrowLength, 0.0,this.arrowLength + this.baseRadius, 0.0);
		// connect is false, so the shaft starts a separate subpath instead of being joined to the
		// triangle's closing point.
		arrowPath.append(arrowLine, false);

		// tip is at (0, 0) - need to rotate to make the arrow point in from 
		// the right place and then translate it
		AffineTransform transform = new AffineTransform();
		// Order matters here. The rotation is set after the translation, so it applies to the path
		// first: the arrow turns about its tip and is then moved to the data point. Reversing the
		// two would swing the arrow around the Java2D origin.
		if (orientation.equals(ChartOrientation.VERTICAL)) {
			transform.translate(xPos, yPos);
		} else if (orientation.equals(ChartOrientation.HORIZONTAL)) {
			// In horizontal plots the value position is the x coordinate and the category position
			// is the y coordinate.
			transform.translate(yPos, xPos);
		}
		transform.rotate(this.arrowAngle);
		Shape arrowShape = arrowPath.createTransformedShape(transform);
		
		// draw the label
		double refRadius = this.arrowLength + this.baseRadius + this.labelOffset;
		double circleX = refRadius * Math.cos(this.arrowAngle);
		double circleY = refRadius * Math.sin(this.arrowAngle);
		// Quadrants are as numbered by AngleUtil. For quadrants 3 and 4 the anchor is moved up by
		// the height of the text laid out on one line, so the label ends at the circle instead of
		// starting there.
		int quadrant = AngleUtil.getQuadrantByRadianAngle(this.arrowAngle);
		double textHeight = 0.0;
		if (quadrant == 3 || quadrant == 4) {
			textHeight = -1 * TextUtil
					.getStringNoWrapBounds(getText(), getTextFont()).getHeight();
		}
		Rectangle2D textRect = null;
		if (orientation.equals(ChartOrientation.VERTICAL)) {
			// A 1 x 1 rectangle marks the label's anchor point. The arrow shape passed along with
			// it is already rotated and translated.
			textRect = new Rectangle2D.Double(xPos + circleX, yPos + circleY + textHeight, 1, 1);
		} else if (orientation.equals(ChartOrientation.HORIZONTAL)) {
			textRect = new Rectangle2D.Double(yPos + circleX, xPos + circleY + textHeight, 1, 1);
		}
		TextAndPointerChartShape annotation = new TextAndPointerChartShape(textRect , getText(), arrowShape);
		annotation.setDrawBorder(false);
		annotation.setTextPaint(getTextPaint());
		annotation.setFillShape(false);
		annotation.setRotate(getRotationAngle());
		annotation.setForceShowAllText(true);
		annotation.setTooltipText(getTooltipText());

		// Alignment, position and direction come from the inherited text settings, the same ones
		// the plain category text annotation passes on.
		annotation.setTextHorizontalAlign(getTextHorizontalAlign());
		annotation.setTextVerticalAlign(getTextVerticalAlign());
		annotation.setTextPosition(getTextPosition());
		annotation.setTextDirection(getTextDirection());
		
		// This method paints nothing itself; the combined text and arrow shape is only added to
		// the collection.
		annotationShapes.addAnnotationShape(annotation);
	}

	/**
	 * Returns <code>true</code> if this
	 * <code>CategoryTextAndPointerAnnotation</code> instance is equal to the
	 * specified object, and <code>false</code> otherwise.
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
		if (!(obj instanceof CategoryTextAndPointerAnnotation)) {
			return false;
		}
		if (!super.equals(obj)) {
			return false;
		}
		CategoryTextAndPointerAnnotation that = (CategoryTextAndPointerAnnotation) obj;
		// Doubles are compared with !=, so -0.0 equals 0.0, while a NaN field makes an instance
		// unequal to any other instance.
		if (this.arrowAngle != that.arrowAngle) {
			return false;
		}
		if (this.baseRadius != that.baseRadius) {
			return false;
		}
		if (this.arrowLength != that.arrowLength) {
			return false;
		}
		if (this.arrowWidth != that.arrowWidth) {
			return false;
		}
		if (this.labelOffset != that.labelOffset) {
			return false;
		}
		if (!EqualsUtil.equals(this.arrowPaint, that.arrowPaint)) {
			return false;
		}
		if (!EqualsUtil.equals(this.arrowStroke, that.arrowStroke)) {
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
		// Every field compared in equals feeds the hash, so equal instances hash alike. Scaling by
		// 100 lets fractions such as 0.25 change the result before the final cast. The cast
		// truncates, and totals outside the int range saturate at Integer.MAX_VALUE or MIN_VALUE.
		double result = super.hashCode();
		result = 37 * result + (100 * this.arrowAngle);
		result = 37 * result + (100 * this.baseRadius);
		result = 37 * result + (100 * this.arrowLength);
		result = 37 * result + (100 * this.arrowWidth);
		result = 37 * result + (100 * this.labelOffset);
		result = 37 * result + HashcodeUtil.hashCode(arrowStroke);
		result = 37 * result + HashcodeUtil.hashCode(this.arrowPaint);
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
		return "[arrowAngle=" + this.arrowAngle + ",baseRadius=" + this.baseRadius + ",arrowLength="
				+ this.arrowLength + ",arrowWidth=" + this.arrowWidth + ",labelOffset=" + this.labelOffset + "]";
	}

    /**
     * Provides serialization support.
     *
     * @param stream  the output stream.
     *
     * @throws IOException  if there is an I/O error.
     */
    private void writeObject(ObjectOutputStream stream)
            throws IOException {
        // Paint and Stroke are transient because not every implementation is Serializable.
        // SerialUtil writes them after the default fields, and readObject must read them back in
        // that same order.
        stream.defaultWriteObject();
        SerialUtil.writePaint(stream, this.arrowPaint);
        SerialUtil.writeStroke(stream, this.arrowStroke);
    }

    /**
     * Provides serialization support.
     *
     * @param stream  the input stream.
     *
     * @throws IOException  if there is an I/O error.
     * @throws ClassNotFoundException  if there is a classpath problem.
     */
    private void readObject(ObjectInputStream stream)
            throws IOException, ClassNotFoundException {
        // Reads in the order writeObject wrote: default fields first, then the paint, then the
        // stroke.
        stream.defaultReadObject();
        this.arrowPaint = SerialUtil.readPaint(stream);
        this.arrowStroke = SerialUtil.readStroke(stream);
    }
}
