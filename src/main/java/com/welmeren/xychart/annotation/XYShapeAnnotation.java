package com.welmeren.xychart.annotation;

import com.welmeren.xychart.axis.value.AbstractValueAxis;
import com.welmeren.xychart.chartinfo.AnnotationShapeCollection;
import com.welmeren.xychart.constant.ChartOrientation;
import com.welmeren.xychart.shape.GeneralPathChartShape;
import com.welmeren.xychart.ui.RectangleEdge;
import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;
import com.welmeren.xychart.util.SerialUtil;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * A shape that can be placed at an arbitrary location in a plot (in data 
 * space).  
 *
 */
public class XYShapeAnnotation extends AbstractAnnotation 
                               implements IXYAnnotation, 
                                          Cloneable, Serializable 
{

    /** For serialization. */
    private static final long serialVersionUID = 1405561837582323285L;

    /** The default border paint. */
    public static final Paint DEFAULT_BORDER_PAINT = Color.black;

    /** The default border stroke. */
    public static final Stroke DEFAULT_BORDER_STROKE = new BasicStroke(1.0f);

    /** The shape to display (in data space). */
    private transient Shape shape;

    /** The outline paint. */
    private transient Paint borderPaint;
    
    /** The stroke used to draw the shape outline. */
    private transient Stroke borderStroke;

    /** The paint used to fill the shape. */
    private transient Paint fillPaint;

    /**
     * Creates a new shape annotation whose shape is given in data space.
     * 
     * @param shape  the shape to display.
     */
    public XYShapeAnnotation(Shape shape) 
    {
        // Defaults are a black 1.0-wide outline and no fill, so a shape built this way draws only
        // its border.
        this(shape, DEFAULT_BORDER_PAINT, DEFAULT_BORDER_STROKE, null);
    }

    /**
     * Creates a new shape annotation whose shape is given in data space.
     * 
     * @param shape  the shape to display.
     * @param borderPaint  the border paint.
     * @param borderStroke  the border stroke.
     */
    public XYShapeAnnotation(Shape shape, Paint borderPaint, 
                             Stroke borderStroke) 
    {
        this(shape, borderPaint, borderStroke, null);
    }

    /**
     * Creates a new shape annotation whose shape is given in data space.
     * 
     * @param shape  the shape to display.
     * @param borderPaint  the border paint.
     * @param borderStroke  the border stroke.
     * @param fillPaint  the fill paint (null permitted).
     */
    public XYShapeAnnotation(Shape shape, Paint borderPaint, 
                             Stroke borderStroke, Paint fillPaint) 
    {
        super();
        // Only the shape is required; a null border paint, stroke or fill is stored and later just
        // turns that part off when drawing.
        if (shape == null) {
            throw new IllegalArgumentException("Null 'shape' argument.");    
        }
        this.shape = shape;
        this.borderPaint = borderPaint;
        this.borderStroke = borderStroke;
        this.fillPaint = fillPaint;
    }

    //----------------------------------------------------
    /**
     * Returns the shape.
     * 
     * @return The shape (never <code>null</code>) 
     */
    public Shape getShape() 
    {
        return this.shape;
    }
    
    /**
     * Sets the shape and sends an {@link AnnotationChangedEvent} to all 
     * registered listeners.
     * 
     * @param shape  the shape (<code>null</code> not permitted).
     */
    public void setShape(Shape shape) 
    {
        if (shape == null) {
            throw new IllegalArgumentException("Null 'shape' argument.");    
        }
        this.shape = shape;
        fireAnnotationChanged();
    }

    /**
     * Returns the paint used for the shape outline.
     * 
     * @return The paint (possibly <code>null</code>).
     */
    public Paint getBorderPaint() 
    {
        return this.borderPaint;
    }
    
    /**
     * Sets the border paint and sends an {@link AnnotationChangedEvent} to
     * all registered listeners.
     * 
     * @param paint  the paint (<code>null</code> permitted).
     */
    public void setBorderPaint(Paint paint) 
    {
        // The early return happens only when both the old and the new value are null; any other
        // call fires an event, even when the same paint is passed again.
        if (this.borderPaint == null && paint == null) {
            return;
        }
        this.borderPaint = paint;
        fireAnnotationChanged();
    }
    
    /**
     * Returns the stroke used to draw the shape outline.
     * 
     * @return The stroke (possibly <code>null</code>). 
     */
    public Stroke getBorderStroke() 
    {
        return this.borderStroke;
    }

    /**
     * Sets the stroke used for the shape outline and sends an 
     * {@link AnnotationChangedEvent} to all registered listeners.
     *
     * @param stroke  the stroke (<code>null</code> permitted).
     */
    public void setBorderStroke(Stroke stroke) 
    {
        if (this.borderStroke == null && stroke == null) {
            return;
        }
        this.borderStroke = stroke;
        fireAnnotationChanged();
    }
    
    /**
     * Returns the fill paint.
     * 
     * @return The fill paint (possibly <code>null</code>). 
     */
    public Paint getFillPaint() 
    {
        return this.fillPaint;
    }

    /**
     * Sets the fill paint and sends an {@link AnnotationChangedEvent} to all 
     * registered listeners.
     * 
     * @param paint  the paint (<code>null</code> permitted).
     */
    public void setFillPaint(Paint paint) 
    {
        if (this.fillPaint == null && paint == null) {
            return;    
        }
        this.fillPaint = paint;
        fireAnnotationChanged();
    }
    
    //--------------------------------------------------------
    /**
     * Draws the annotation.
     * 
     * @param xAxis  the x axis.
     * @param xAxisEdge  the edge along which the axis lies (top or bottom 
     *                   of the data area).
     * @param yAxis  the y axis.
     * @param yAxisEdge  the edge along which the axis lies (left or right 
     *                   of the data area).
     * @param dataArea  the area in which the data is being displayed.
     * @param orientation  the plot orientation.
     * @param annotationShapes  the storage of the annotation shapes.
     */
	public void drawAnnotation(AbstractValueAxis xAxis, RectangleEdge xAxisEdge, 
	                           AbstractValueAxis yAxis, RectangleEdge yAxisEdge, 
	                           Rectangle2D dataArea, ChartOrientation orientation,
	                           AnnotationShapeCollection annotationShapes) 
    {
        if (xAxis == null) {
            throw new IllegalArgumentException("Null 'xAxis' argument.");
        }
        if (xAxisEdge == null) {
            throw new IllegalArgumentException("Null 'xAxisEdge' argument.");
        }
        if (yAxis == null) {
            throw new IllegalArgumentException("Null 'yAxis' argument.");
        }
        if (yAxisEdge == null) {
            throw new IllegalArgumentException("Null 'yAxisEdge' argument.");
        }
        if (dataArea == null) {
            throw new IllegalArgumentException("Null 'dataArea' argument.");
        }
        if (orientation == null) {
            throw new IllegalArgumentException("Null 'orientation' argument.");
        }
        if (annotationShapes == null) {
            throw new IllegalArgumentException("Null 'annotationShapes' argument.");
        }

        // 计算base shape的包围盒
        Rectangle2D bounds = this.shape.getBounds2D();
        
        // X方向 数据值到屏幕坐标的转换
        double x0 = bounds.getMinX();
        double x1 = bounds.getMaxX();
        double xx0 = xAxis.valueToJava2D(dataArea, xAxisEdge, x0, false);
        // If either end of the x range maps to Double.MIN_VALUE, the method returns without adding
        // any shape.
        if (xx0 == Double.MIN_VALUE) {
            return;
        }
        double xx1 = xAxis.valueToJava2D(dataArea, xAxisEdge, x1, false);
        if (xx1 == Double.MIN_VALUE) {
            return;
        }
        // This is a linear map from data x to screen x built from the two ends of the bounds. For
        // data 0..10 drawn at 100..300 px, m00 = 200 / 10 = 20 and m02 = 100 - 0 * 20 = 100.
        // Bounds of zero width make the divisor zero, giving NaN or an infinite scale in double
        // arithmetic.
        double m00 = (xx1 - xx0) / (x1 - x0);
        double m02 = xx0 - (x0 * m00);

        // Y方向 数据值到屏幕坐标的转换
        double y0 = bounds.getMaxY();
        double y1 = bounds.getMinY();
        double yy0 = yAxis.valueToJava2D(dataArea, yAxisEdge, y0, false);
        if (yy0 == Double.MIN_VALUE) {
            return;
        }
        double yy1 = yAxis.valueToJava2D(dataArea, yAxisEdge, y1, false);
        if (yy1 == Double.MIN_VALUE) {
            return;
        }
        double m11 = (yy1 - yy0) / (y1 - y0);
        double m12 = yy0 - (m11 * y0);

        // create the new shape
        Shape s = null;
        // Only HORIZONTAL and VERTICAL assign s.
        if (orientation.equals(ChartOrientation.HORIZONTAL)) {
            // This matrix swaps the coordinates, so x' = y and y' = x. In horizontal charts the
            // data y values run along the screen x direction.
            AffineTransform t1 = new AffineTransform(0.0f, 1.0f, 1.0f, 0.0f, 0.0f, 0.0f);
            // After the swap, screen x holds data y and is scaled by the y-axis factors, and
            // screen y uses the x-axis factors. The swap must come first: applying this matrix
            // before t1 would scale each coordinate with the wrong axis.
            AffineTransform t2 = new AffineTransform(m11, 0.0, 0.0, m00, m12, m02);
            s = t1.createTransformedShape(this.shape);
            s = t2.createTransformedShape(s);
        }
        else if (orientation.equals(ChartOrientation.VERTICAL)) {
            AffineTransform t = new AffineTransform(m00, 0.0, 0.0, m11, m02, m12);
            s = t.createTransformedShape(this.shape);
        }
        
        // The transformed shape is wrapped in a GeneralPath for the chart shape. The stored
        // data-space shape is never modified.
        GeneralPathChartShape pathShape = new GeneralPathChartShape(new GeneralPath(s));

        // add到AnnotationShapeCollection中
        pathShape.setTooltipText(getTooltipText());
        // A border is drawn only when both paint and stroke are set; if either one is null, the
        // whole outline is turned off.
        if (this.borderPaint != null && this.borderStroke != null) {
            pathShape.setDrawBorder(true);
            pathShape.setBorderPaint(this.borderPaint);
            pathShape.setBorderStroke(this.borderStroke);
        }
        else {
            pathShape.setDrawBorder(false);
        }
        
        // There is no else branch, so with a null fill paint setFillShape is never called here.
        if (this.fillPaint != null) {
            pathShape.setFillShape(true);
            pathShape.setFillPaint(this.fillPaint);
        }
        
        // Nothing is painted here; the result is only added to the collection.
        annotationShapes.addAnnotationShape(pathShape);
    }

    /**
     * Tests this <code>XYShapeAnnotation</code> instance for equality with an 
     * arbitrary object.  This method returns <code>true</code> if and only if:
     * <ul>
     * <li><code>obj</code> is not <code>null</code>;</li>
     * <li><code>obj</code> is an instance of the 
     * <code>XYShapeAnnotation</code> class;</li>
     * <li>both objects have the same property values.</li>
     * </ul>
     * 
     * @param obj object for comparison (<code>null</code> permitted).
     * 
     * @return A boolean. 
     */
    public boolean equals(Object obj) 
    {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof XYShapeAnnotation)) {
            return false;
        }
        // The base class properties are compared before the casts and the field checks below.
        if (!super.equals(obj)) {
            return false;
        }
        XYShapeAnnotation that = (XYShapeAnnotation) obj;
        if (!EqualsUtil.equals(this.shape, that.shape)) {
            return false;    
        }    
        if (!EqualsUtil.equals(this.borderPaint, that.borderPaint)) {
            return false;    
        }    
        if (!EqualsUtil.equals(this.borderStroke, that.borderStroke)) {
            return false;    
        }
        if (!EqualsUtil.equals(this.fillPaint, that.fillPaint)) {
            return false;    
        }
        return true;        
    }

    /**
     * Returns a hash code for this instance.
     * 
     * @return A hash code. 
     */
    public int hashCode() 
    {
        // The hash is built in double and narrowed at the end. Java's cast clamps results beyond
        // the int range to Integer.MAX_VALUE or MIN_VALUE, but equal objects still produce equal
        // hashes.
        double hashcode = super.hashCode();
        hashcode = 37.0 * hashcode + HashcodeUtil.hashCode(this.shape);
        hashcode = 37.0 * hashcode + HashcodeUtil.hashCode(this.borderPaint);
        hashcode = 37.0 * hashcode + HashcodeUtil.hashCode(this.borderStroke);
        hashcode = 37.0 * hashcode + HashcodeUtil.hashCode(this.fillPaint);
        return (int) hashcode;
    }

    /**
     * Returns a copy of the annotation.
     * 
     * @return The cloned annotation.
     * 
     * @throws CloneNotSupportedException if there is a problem cloning 
     *         the annotation.
     */
    public Object clone() throws CloneNotSupportedException 
    {
        // shape, paints and stroke are shared with the copy
        return super.clone();
    }

    /**
     * Returns a string describing the object.
     * 
     * @return A string describing the object. Never <code>null</code>. 
     */
    public String toString() 
    {
        // No property values are included, so every instance prints the same text.
        return "XYShapeAnnotation";
    }
    
    /**
     * Provides serialization support.
     * 
     * @param stream  the output stream.
     * 
     * @throws IOException if there is an I/O error.
     */
    private void writeObject(ObjectOutputStream stream) 
        throws IOException 
    {
        // The four fields are transient because Shape, Paint and Stroke are interfaces without a
        // Serializable guarantee. They are written by hand after the default fields.
        stream.defaultWriteObject();
        SerialUtil.writeShape(stream, this.shape);
        SerialUtil.writePaint(stream, this.borderPaint);
        SerialUtil.writeStroke(stream, this.borderStroke);
        SerialUtil.writePaint(stream, this.fillPaint);
    }

    /**
     * Provides serialization support.
     * 
     * @param stream  the input stream.
     * 
     * @throws IOException if there is an I/O error.
     * @throws ClassNotFoundException if there is a classpath problem.
     */
    private void readObject(ObjectInputStream stream) 
        throws IOException, ClassNotFoundException 
    {
        stream.defaultReadObject();
        // The read order must match writeObject exactly. Both paints use readPaint, so the
        // position in the stream is the only thing that tells border from fill.
        this.shape = SerialUtil.readShape(stream);
        this.borderPaint = SerialUtil.readPaint(stream);
        this.borderStroke = SerialUtil.readStroke(stream);
        this.fillPaint = SerialUtil.readPaint(stream);
    }
}
