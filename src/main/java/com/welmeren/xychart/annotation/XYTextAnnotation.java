package com.welmeren.xychart.annotation;

import com.welmeren.xychart.axis.value.AbstractValueAxis;
import com.welmeren.xychart.chartinfo.AnnotationShapeCollection;
import com.welmeren.xychart.constant.ChartOrientation;
import com.welmeren.xychart.shape.RectangleTextChartShape;
import com.welmeren.xychart.ui.RectangleEdge;

import java.awt.geom.Rectangle2D;
import java.io.Serializable;

/**
 * A text annotation that can be placed at an arbitrary location in a plot 
 * (in data space).  
 *
 */
public class XYTextAnnotation extends AbstractTextAnnotation 
                              implements IXYAnnotation, 
                                         Cloneable, Serializable 
{

    /** For serialization. */
    private static final long serialVersionUID = 8904611945496504238L;

    /** The x-coordinate (in data space). */
    private double x;

    /** The y-coordinate (in data space). */
    private double y;

    /**
     * Creates a new annotation for the specified text positioned at (x, y) in 
     * data space.
     * 
     * @param text  the text.
     * @param x  the x-coordinate.
     * @param y  the y-coordinate.
     */
    public XYTextAnnotation(String text, double x, double y) 
    {
        super(text);
        this.x = x;
        this.y = y;
    }

    //--------------------------------------------------------------
    /**
     * Returns the x-coordinate of the location for the text, in data space.
     * 
     * @return The x-coordinate.
     */
    public double getX() 
    {
        return this.x;
    }
    
    /**
     * Sets the x-coordinate and sends a {@link AnnotationChangedEvent} to 
     * all registered listeners.
     * 
     * @param x  the x-coordinate.
     */
    public void setX(double x) 
    {
        // An event fires only when the value actually changes. Because NaN != NaN, setting NaN
        // always fires, and switching between 0.0 and -0.0 fires nothing.
        if (this.x != x) {
            this.x = x;
            fireAnnotationChanged();
        }
    }

    /**
     * Returns the y-coordinate of the location for the text, in data space.
     * 
     * @return The y-coordinate.
     */
    public double getY() 
    {
        return this.y;
    }
    
    /**
     * Sets the y-coordinate and sends a {@link AnnotationChangedEvent} to 
     * all registered listeners.
     * 
     * @param y  the y-coordinate.
     */
    public void setY(double y) 
    {
        if (this.y != y) {
            this.y = y;
            fireAnnotationChanged();
        }
    }
    
    /**
     * Draws the annotation.
     * 
     * @param xAxis  the x axis (<code>null</code> not permitted).
     * @param xAxisEdge  the edge along which the axis lies 
     *                   (<code>null</code> not permitted).
     * @param yAxis  the y axis (<code>null</code> not permitted).
     * @param yAxisEdge  the edge along which the axis lies 
     *                   (<code>null</code> not permitted).
     * @param dataArea  the area within which the data is drawn 
     *                  (<code>null</code> not permitted).
     * @param orientation  the plot orientation (horizontal or vertical)
     *                     (<code>null</code> not permitted).
     * @param annotationShapes  the annotation shape collection.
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
        
        // 计算label point的屏幕坐标
        double xPos = xAxis.valueToJava2D(dataArea, xAxisEdge, this.x, false);
        // If either coordinate maps to Double.MIN_VALUE, nothing is added to the collection.
        if (xPos == Double.MIN_VALUE) {
            return;
        }
        double yPos = yAxis.valueToJava2D(dataArea, yAxisEdge, this.y, false);
        if (yPos == Double.MIN_VALUE) {
            return;
        }        
        
        // For any orientation other than the two below, this empty rectangle at the origin is
        // used.
        Rectangle2D rect = new Rectangle2D.Double();
        if (orientation.equals(ChartOrientation.VERTICAL)) {
            // The text is anchored to a 1x1 box at the mapped point; the alignment and position
            // settings below place it relative to that box.
            rect = new Rectangle2D.Double(xPos,yPos, 1, 1);    
        }
        else if (orientation.equals(ChartOrientation.HORIZONTAL)) {
            // In horizontal orientation, yPos is the screen x and xPos the screen y.
            rect = new Rectangle2D.Double(yPos,xPos, 1, 1);    
        }
        
        RectangleTextChartShape annotation = new RectangleTextChartShape(rect, getText(), getTextFont());
        
        // With the border and fill turned off here and below, only the text itself is visible.
        annotation.setDrawBorder(false); 

        // 设置Text的相关属性
        annotation.setTextPaint(getTextPaint());
        annotation.setFillShape(false); 
        annotation.setRotate(getRotationAngle());
        annotation.setForceShowAllText(true);
        annotation.setForceInsideTextNoWrap(true);
        
        // 设置Tooltip
        annotation.setTooltipText(getTooltipText());
        
        // 设置text相对于矩形的对齐/位置
        annotation.setTextHorizontalAlign(getTextHorizontalAlign());
        annotation.setTextVerticalAlign(getTextVerticalAlign());
        annotation.setTextPosition(getTextPosition());
        annotation.setTextDirection(getTextDirection());
        
        // Nothing is painted here; the chart shape is only added to the collection.
        annotationShapes.addAnnotationShape(annotation);        
    }        

    /**
     * Tests this <code>XYTextAnnotation</code> instance for equality with an 
     * arbitrary object.  This method returns <code>true</code> if and only if:
     * <ul>
     * <li><code>obj</code> is not <code>null</code>;</li>
     * <li><code>obj</code> is an instance of the 
     * <code>XYTextAnnotation</code> class;</li>
     * <li>both objects have the same property value.</li>
     * </ul>
     * 
     * @param obj  the object (<code>null</code> permitted). 
     * 
     * @return A boolean indicating whether or not this annotation instance 
     *         is equal to <code>obj</code>.
     */
    public boolean equals(Object obj) 
    {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof XYTextAnnotation)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        XYTextAnnotation that = (XYTextAnnotation) obj;
        // Exact double comparison is used, so a copy holding NaN is never equal, while 0.0 and
        // -0.0 compare equal.
        if (this.x != that.x) {
            return false;
        }    
        if (this.y != that.y) {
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
        double hashcode = super.hashCode();
        // The coordinates are added as raw doubles; the final int cast clamps values outside the
        // int range.
        hashcode = 37.0 * hashcode + this.x;
        hashcode = 37.0 * hashcode + this.y;
        return (int) hashcode;
    }
    
    /**
     * Returns a copy of the annotation.
     * 
     * @return The cloned object.
     * 
     * @throws CloneNotSupportedException if there is a problem cloning the 
     *         annotation.
     */
    public Object clone() throws CloneNotSupportedException 
    {
        return super.clone();
    }

    /**
     * Returns a string describing the object.
     * 
     * @return A string describing the object. Never <code>null</code>. 
     */
    public String toString() 
    {
        // Only the coordinates are printed, not the text or its styling.
        StringBuffer result = new StringBuffer();
        result.append("[");
        result.append("x=");result.append(this.x);
        result.append(",y=");result.append(this.y);
        result.append("]");
        return result.toString();
    }
}
