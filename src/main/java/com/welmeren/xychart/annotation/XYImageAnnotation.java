package com.welmeren.xychart.annotation;

import com.welmeren.xychart.axis.value.AbstractValueAxis;
import com.welmeren.xychart.chartinfo.AnnotationShapeCollection;
import com.welmeren.xychart.constant.ChartOrientation;
import com.welmeren.xychart.shape.RectangleImageChartShape;
import com.welmeren.xychart.ui.RectangleEdge;
import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;

import java.awt.Image;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;

/**
 *	A class used to annotate an XY plot with an image at a specific location.
 */
public class XYImageAnnotation extends AbstractAnnotation
								implements IXYAnnotation,
											Cloneable, Serializable {
	/**	For serialization. */
	private static final long serialVersionUID = 4699783784755025592L;

	/** The x location for the image. */
	private double x;

	/** The y location for the image. */
	private double y;
	
	/** The preferred width of the image annotation. */
	private int imageWidth;
	
	/** The preferred height of the image annotation. */
	private int imageHeight;
	
	/** The image. */
	private transient Image image;

	/**
	 * Creates a new image annotation.  The image annotation will be drawn
	 * using its intrinsic dimensions.
	 * 
	 * @param x
	 *            the x-coordinate (measured against the chart's domain axis).
	 * @param y
	 *            the y-coordinate (measured against the chart's range axis).
	 * @param image
	 *            the image (<code>null</code> not permitted).
	 * 
	 * @see #XYImageAnnotation(double, double, Image, int, int)
	 */
	public XYImageAnnotation(double x, double y, Image image) {
		// A size of -1 for both dimensions means the image's own width and height are looked up
		// when drawing.
		this(x, y, image, -1, -1);
	}

	/**
	 * Creates a new image annotation.  You can specify the image 
	 * dimensions (use -1 to use the intrinsic dimensions of the image).
	 * 
	 * @param x the x-coordinate (measured against the chart's domain axis).
	 * @param y	the y-coordinate (measured against the chart's range axis).
	 * @param image	the image (<code>null</code> not permitted).
	 * @param imageWidth the preferred image width (or -1 for the image's 
	 *            intrinsic width).
	 * @param imageHeight the preferred image height (or -1 for the image's 
	 *            intrinsic height).
	 */
	public XYImageAnnotation(double x, double y, Image image, 
			int imageWidth, int imageHeight) {
		// Null is rejected so drawAnnotation can ask the image for its size without a check.
		if (image == null) {
			throw new IllegalArgumentException("Null 'image' argument.");
		}
		this.x = x;
		this.y = y;
		this.image = image;
		this.imageWidth = imageWidth;
		this.imageHeight = imageHeight;
	}

	/**
	 * Returns the x-coordinate (measured against the chart's domain axis)
	 * for the annotation.
	 * 
	 * @return The x coordinate.
	 * 
	 * @see #setX(double)
	 */
	public double getX() {
		return this.x;
	}

	/**
	 * Sets the x-coordinate for the annotation and sends an 
	 * {@link AnnotationChangeEvent} to all registered listeners.
	 * 
	 * @param x    the x coordinate.
	 * 
	 * @see #getX()
	 */
	public void setX(double x) {
		if (this.x != x) {
			this.x = x;
			fireAnnotationChanged();
		}
	}

	/**
	 * Returns the y-coordinate (measured against the chart's range axis)
	 * for the annotation.
	 * 
	 * @return The y coordinate.
	 * 
	 * @see #setY(double)
	 */
	public double getY() {
		return this.y;
	}

	/**
	 * Sets the y-coordinate for the annotation and sends an 
	 * {@link AnnotationChangeEvent} to all registered listeners.
	 * 
	 * @param y  the y coordinate.
	 * 
	 * @see #getY()
	 */
	public void setY(double y) {
		if (this.y != y) {
			this.y = y;
			fireAnnotationChanged();
		}
	}

	/**
	 * Returns the image displayed by the annotation.
	 * 
	 * @return The image (never <code>null</code>).
	 * 
	 * @see #setImage(Image)
	 */
	public Image getImage() {
		return this.image;
	}

	/**
	 * Sets the image that is displayed by the annotation and sends an 
	 * {@link AnnotationChangeEvent} to all registered listeners.
	 * 
	 * @param image   the image (<code>null</code> not permitted).
	 * 
	 * @see #getImage()
	 */
	public void setImage(Image image) {
		// Keeps getImage non-null. An event fires even when the same image is set again.
		if (image == null) {
			throw new IllegalArgumentException("Null 'image' argument.");
		}
		this.image = image;
		fireAnnotationChanged();
	}
	
	/**
	 * Returns the image width.
	 * 
	 * @return The image width (or -1 to use the image's intrinsic width).
	 * 
	 * @see #setImageWidth(int)
	 */
	public int getImageWidth() {
		return this.imageWidth;
	}
	
	/**
	 * Sets the image width.
	 * 
	 * @param width the width (use -1 to use the image's intrinsic width).
	 * 
	 * @see #getImageWidth()
	 */
	public void setImageWidth(int width) {
		if (this.imageWidth != width) {
			this.imageWidth = width;
			fireAnnotationChanged();
		}
	}
	
	/**
	 * Returns the image height.
	 * 
	 * @return The image height (or -1 to use the image's intrinsic height).
	 * 
	 * @see #setImageHeight(int)
	 */
	public int getImageHeight() {
		return this.imageHeight;
	}
	
	/**
	 * Sets the image height.
	 * 
	 * @param height the height (use -1 to use the image's intrinsic height).
	 * 
	 * @see #getImageHeight()
	 */
	public void setImageHeight(int height) {
		if (this.imageHeight != height) {
			this.imageHeight = height;
			fireAnnotationChanged();
		}
	}
	
	/**
	 * Draws the annotation.
	 * 
	 * @param xAxis the x-axis (<code>null</code> not permitted).
	 * @param xAxisEdge	the edge of the x-axis.
	 * @param yAxis	the y-axis (<code>null</code> not permitted).
	 * @param yAxisEdge	the edge of the y-axis.
	 * @param dataArea the area within which the data is being drawn	 
	 * @param orientation the plot orientation 
	 * @param annotationShapes	the annotationShapes set to update (<code>null</code> 
	 * 			not permitted).
	 */
	public void drawAnnotation(AbstractValueAxis xAxis, 
								RectangleEdge xAxisEdge,
								AbstractValueAxis yAxis, 
								RectangleEdge yAxisEdge, 
								Rectangle2D dataArea, 
								ChartOrientation orientation, 
								AnnotationShapeCollection annotationShapes) {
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
		// Double.MIN_VALUE is the axis's marker for a value it cannot place and is compared
		// exactly. If either axis returns it, no shape is added.
		double xPos = xAxis.valueToJava2D(dataArea, xAxisEdge, this.x, false);
		if (xPos == Double.MIN_VALUE) {
			return;
		}
		double yPos = yAxis.valueToJava2D(dataArea, yAxisEdge, this.y, false);
		if (yPos == Double.MIN_VALUE) {
			return;
		}
		
		// Any size of 0 or less, not only -1, falls back to the intrinsic size.
		// Image.getWidth(null) and getHeight(null) return -1 while the size is still unknown, for
		// example before the image has loaded.
		int imageWidth = this.imageWidth <= 0 ? image.getWidth(null) : this.imageWidth;
	    int imageHeight = this.imageHeight <= 0 ? image.getHeight(null) : this.imageHeight;
	    
	    Rectangle2D drawArea = null;
    	// In horizontal plots the x axis runs vertically, so xPos becomes the y coordinate and
    	// yPos the x coordinate. Width and height are cut at the data area's right and bottom
    	// edges. For example, maxX 500, a left edge of 450 and a width of 80 give a width of 50.
    	if (orientation.equals(ChartOrientation.HORIZONTAL)) {
    		drawArea = new Rectangle2D.Double(yPos, xPos,
  				Math.min(imageWidth, dataArea.getMaxX() - yPos), 
  				Math.min(imageHeight, dataArea.getMaxY() - xPos));
		} else if (orientation.equals(ChartOrientation.VERTICAL)) {
			// Vertical plots use the positions as they are, with the same cut at the data area's
			// right and bottom edges.
			drawArea = new Rectangle2D.Double(xPos, yPos,
					Math.min(imageWidth, dataArea.getMaxX() - xPos), 
					Math.min(imageHeight, dataArea.getMaxY() - yPos));
		}
        // This method paints nothing itself; only a shape carrying the image and its tooltip text
        // is added to the collection.
        RectangleImageChartShape imageShape = new RectangleImageChartShape(drawArea, image);
        imageShape.setTooltipText(getTooltipText());
        annotationShapes.addAnnotationShape(imageShape);
	}

	/**
	 * Returns <code>true</code> if this
	 * <code>XYImageAnnotation</code> instance is equal to the specified
	 * object, and <code>false</code> otherwise.
	 * 
	 * @param obj the object (<code>null</code> not permitted).
	 * 
	 * @return A boolean.
	 */
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof XYImageAnnotation)) {
			return false;
		}
		if (!super.equals(obj)) {
			return false;
		}
		XYImageAnnotation that = (XYImageAnnotation) obj;
		// Positions are compared exactly: -0.0 equals 0.0, and a NaN coordinate is never equal.
		if (this.x != that.x) {
			return false;
		}
		if (this.y != that.y) {
			return false;
		}
		if (!EqualsUtil.equals(this.image, that.image)) {
			return false;
		}
		if (this.imageWidth != that.imageWidth) {
			return false;
		}
		if (this.imageHeight != that.imageHeight) {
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
		// The hash is accumulated as an int, with each coordinate folded from its bits. Sizes of -1
		// feed in unchanged, so an instance using intrinsic sizes hashes differently from one
		// given explicit sizes.
		int result = super.hashCode();
		result = 37 * result + hashDouble(this.x);
		result = 37 * result + hashDouble(this.y);
		result = 37 * result + HashcodeUtil.hashCode(this.image);
		result = 37 * result + this.imageWidth;
		result = 37 * result + this.imageHeight;
		return result;
	}

	private static int hashDouble(double value) {
		long bits = Double.doubleToLongBits(value == 0.0 ? 0.0 : value);
		return (int) (bits ^ (bits >>> 32));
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
		return "XYImageAnnotation";
	}
}
