package com.welmeren.xychart.shape;

import com.welmeren.xychart.constant.HorizontalAlignment;
import com.welmeren.xychart.constant.ShapeType;
import com.welmeren.xychart.constant.VerticalAlignment;
import com.welmeren.xychart.ui.Graphics2DState;
import com.welmeren.xychart.ui.RectangleInsets;
import com.welmeren.xychart.util.AnchorUtil;
import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;
import com.welmeren.xychart.util.SerialUtil;
import com.welmeren.xychart.util.StrokeUtil;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * A chart shape that draws an image inside a rectangle.
 *  
 */
public class RectangleImageChartShape extends AbstractImageChartShape 
                                 implements Cloneable, Serializable {

    /**
     * For serialization.
     */
    private static final long serialVersionUID = 3707797035200370907L;

    /** The default value of the imageFill field. */
    public static final boolean DEFAULT_IMAGE_FILL_AREA = false;
    
    /**
	 * Indicates the draw area. 
	 */
	private transient Rectangle2D drawArea;
	
	/**
	 * Image fill the draw area or not.
	 */
	private boolean imageFill;
	
    /**
     * Constructs a new image chart shape. 
     * 
     * @param drawArea the draw area (<code>null</code> not permitted).
     * @param image the image.
     */
	public RectangleImageChartShape(Rectangle2D drawArea, Image image) {
        // The two-argument form always starts with the border turned off.
        this(drawArea, image, false);
    }

	/**
	 * Constructs a new image chart shape.
	 * 
	 * @param drawArea the draw area for shape (<code>null</code> not permitted). 
	 * @param image the image.
	 * @param drawBorder whether the shape will draw rectangle border. 
	 */
    public RectangleImageChartShape(Rectangle2D drawArea, Image image, boolean drawBorder) {
		super(image);
		
		// The caller's rectangle is kept, and translate later moves it in place with setRect, so
		// anyone holding that rectangle sees the move.
		this.drawArea = drawArea;
		this.setDrawBorder(drawBorder);
		this.imageFill = DEFAULT_IMAGE_FILL_AREA;
	}

    //--------- draw ---------------------------------------------------
	
	/**
     * Draws the image. 
     *
     * @param g2  the graphics device.
     */
    public void draw(Graphics2D g2) {
        
    	// Null graphics is rejected before any state is saved or changed.
    	if(g2 == null) {
			throw new IllegalArgumentException("Null 'g2' argument.");
		}

    	// An invisible shape returns before drawSelect too, so its selection anchors are not shown
    	// either.
    	if(!this.isVisible()) {
    		return;
    	}

    	//Save g2 state for restore.
    	Graphics2DState state = new Graphics2DState(g2);
    	// Taken before the translate and rotate below and paired with restoreOldState at the end
    	// of the method.
    	state.saveOldState();
    	
        // Everything below works in shape-local coordinates, so the area starts at the origin.
        Rectangle2D cloneArea = new Rectangle2D.Double(
        		0.0, 0.0, drawArea.getWidth(), drawArea.getHeight());

        // Translate comes before rotate, so the shape turns about its top-left corner. Reversing
        // the two would also rotate the offset.
        g2.translate(drawArea.getX(), drawArea.getY());
        g2.rotate(getRotate()); 
        
        this.beforeDraw(g2);
        
        // With no border the width stays 0, and every stroke inset below drops to nothing.
        float strokeWidth = 0.0f;//draw border with stroke width.
		if(this.isDrawBorder()) {
			strokeWidth = StrokeUtil.getStrokeWidth(getBorderStroke());
		}
        this.drawBackground(g2, cloneArea);
		// The path is inset by half the stroke so the stroke, which is centred on the path, stays
		// inside the area. For a 100x50 area with stroke 2 the rectangle is (1, 1, 98, 48).
		this.drawBorder(g2, new Rectangle2D.Double(
				strokeWidth/2, strokeWidth/2, 
				drawArea.getWidth()-strokeWidth, 
				drawArea.getHeight()-strokeWidth));
		
		//Always image rendering.
        g2.setComposite(
        		AlphaComposite.getInstance(AlphaComposite.SRC_OVER, this.getImageAlpha()));
		
        //draw image.
        Image image = this.getImage();
        if(image != null) {
        	// The image area loses the full stroke on each side. For example, 100x50 with stroke 2
        	// gives 96x46 before the margin is taken off.
        	cloneArea.setRect(
        			0.0, 0.0,
        			cloneArea.getWidth()-strokeWidth*2, 
        			cloneArea.getHeight()-strokeWidth*2);
        	//first trim margin. 
        	RectangleInsets margin = this.getMargin();
        	// After this call only the width and height of cloneArea are read. The left and top
        	// offset comes from the translate that follows.
        	margin.trim(cloneArea);
        	
        	//translate to margin left and top.
        	g2.translate(margin.getLeft()+strokeWidth, margin.getTop()+strokeWidth);
        	
        	// Image.getWidth/getHeight return -1 while the size is not yet known, and such images
        	// fall into the first branch.
        	int imageWidth = image.getWidth(null);
        	int imageHeight = image.getHeight(null);
        	
        	// Fill mode, or an image larger than the area on both axes, is stretched to exactly
        	// the area and its aspect ratio is not kept. All other images are aligned.
        	if(imageWidth <= 0 || imageHeight <= 0) {
        		//do nothing.
        	} else if(this.isImageFill() || 
        			(imageWidth > cloneArea.getWidth() && imageHeight > cloneArea.getHeight())) {
        		//First resize the image to the area, then draw it.
        		Image scaledImage = image.getScaledInstance(
        				(int)cloneArea.getWidth(), (int)cloneArea.getHeight(), Image.SCALE_SMOOTH);
        		g2.drawImage(scaledImage, 
        				0, 0, (int)cloneArea.getWidth(), (int)cloneArea.getHeight(), 
        				null);
        	} else {
        		//cutter fit area image, adjust the image, resize it.
        		Image img = image;
        		// Each axis is clipped to the area on its own. For a 300x40 image in a 200x100
        		// area the result is 200x40.
        		int destImageWidth = (int)Math.min(imageWidth, cloneArea.getWidth());
        		int destImageHeight = (int)Math.min(imageHeight, cloneArea.getHeight());
        		// The image is scaled only when one axis overflows. Otherwise it is drawn at its
        		// native size.
        		if(imageWidth > cloneArea.getWidth() || imageHeight > cloneArea.getHeight()) {
        			img = image.getScaledInstance(
        					destImageWidth, destImageHeight, Image.SCALE_SMOOTH);
        		}
        		//align left or center or right.
        		double destX = 0.0;
        		double destY = 0.0;
        		HorizontalAlignment hAlign = this.getImageHorizontalAlign();
        		// Alignment values other than LEFT, CENTER and RIGHT leave destX at 0.
        		if(hAlign.equals(HorizontalAlignment.LEFT)) {
        			destX = 0.0;
        		} else if(hAlign.equals(HorizontalAlignment.CENTER)) {
        			// From the 200x40 example, CENTER gives destX 0. The vertical CENTER below
        			// gives destY 30.
        			destX = 
        				(cloneArea.getWidth()-destImageWidth)/2.0;
        		} else if(hAlign.equals(HorizontalAlignment.RIGHT)) {
        			destX = 
        				cloneArea.getWidth()-destImageWidth;
        		}
        		//align top or center or bottom
        		VerticalAlignment vAlign = this.getImageVerticalAlign();
        		if(vAlign.equals(VerticalAlignment.TOP)) {
        			destY = 0.0;
        		} else if(vAlign.equals(VerticalAlignment.CENTER)) {
        			destY = 
        				(cloneArea.getHeight()-destImageHeight)/2.0;
        		} else if(vAlign.equals(VerticalAlignment.BOTTOM)) {
        			destY = 
        				cloneArea.getHeight()-destImageHeight;
        		}
        		// The offsets are truncated to whole pixels.
        		g2.drawImage(img, 
        				(int)destX, (int)destY, destImageWidth, destImageHeight, 
        				null);
        	}
        }//if image end
        
		// afterDraw still runs inside the translated and rotated local space.
		this.afterDraw(g2);

		//reset Graphics2D rotation.
        g2.rotate(-getRotate());
        
        //Restore g2 state originally.
		state.restoreOldState();
		
        // This is called after the restore because drawSelect applies its own translate and
        // rotate. Calling it earlier would apply the transform twice.
        this.drawSelect(g2);
    } 

    /**
     * Draws select rectangle, active panel call this method, graph
     * edit design.
     * 
     * @param g2 the graphics device.
     */
    protected void drawSelect(Graphics2D g2) {
    	
    	if(g2 == null) {
			throw new IllegalArgumentException("Null 'g2' argument.");
		}
    	
		if(this.isSelected()) {
			
			//Save g2 state for restore.
			Graphics2DState state = new Graphics2DState(g2);
	    	state.saveOldState();
	    	
			g2.setComposite(AlphaComposite.getInstance(
					AlphaComposite.SRC_OVER, this.getSelectRectAlpha()));
			
			//draw anchor point.
			double rectWidth = this.getSelectRectWidth();
			g2.translate(drawArea.getX(), drawArea.getY());
			g2.rotate(this.getRotate());
			g2.setPaint(this.getSelectAnchorPaint());
			AnchorUtil.drawAnchor(g2, drawArea, rectWidth);
			g2.rotate(-getRotate());
			
			//Restore g2 state originally.
			state.restoreOldState();
		}
    }
    
    /**
     * Calculate transformed shape object.
     */
    protected void calculateTransformedShape() {
    	
    	// The outline is built once and then reused while transformedShape is non-null. It uses
    	// the same translate-then-rotate as draw, so hit-testing matches the painted outline.
    	if(transformedShape == null) {
    		AffineTransform trans = new AffineTransform();
            trans.translate(drawArea.getX(), drawArea.getY());
            trans.rotate(this.getRotate());
            
			Rectangle2D newArea = new Rectangle2D.Double(
					0.0, 0.0, 
					drawArea.getWidth(), drawArea.getHeight());
            transformedShape = trans.createTransformedShape(newArea);
    	}
    }
    
    /**
	 * Translates the lock point and all anchor points.
	 * 
	 * @param transX the translate on X axis
	 * @param transY the translate on Y axis
	 */
	public void translate(final double transX, final double transY) {
		
		// A zero move changes nothing and fires no event.
		if (transX != 0.0 || transY != 0.0) {  

			drawArea.setRect(
					drawArea.getX()+transX, 
					drawArea.getY()+transY, 
					drawArea.getWidth(), 
					drawArea.getHeight());
			
			this.fireChartShapeChanged();
		}
	}
	
	/**
	 * Return top left point from bound.
	 * 
	 * @return Top left point.
	 */
	public Point2D getTopLeftPoint() {
		
		// This is the unrotated corner, which is also the rotation pivot.
		return new Point2D.Double(drawArea.getX(), drawArea.getY());
	}
	
	/**
	 * Return lock point. 
	 * 
	 * @return the lock point.
	 */
	public Point2D getLockPoint() {

		// The lock point is the centre of the axis-aligned bounds of the rotated rectangle, not
		// the corner. For area (10, 20, 40, 20) rotated by pi/2 the bounds are x -10..10 and y
		// 20..60, giving (0, 40).
		Rectangle2D area = this.getDrawArea();
		Rectangle2D newArea = new Rectangle2D.Double(
				0.0, 0.0, area.getWidth(), area.getHeight());
	    AffineTransform trans = AffineTransform.getTranslateInstance(area.getX(), area.getY());
	    trans.rotate(this.getRotate());
	    Shape rotateShape = trans.createTransformedShape(newArea);
	    
	    Rectangle2D rotateBound = rotateShape.getBounds2D();
	    
	    return new Point2D.Double(rotateBound.getCenterX(), rotateBound.getCenterY());	}
    
    /**
     * Return the shape object for hotspot.
     * 
     * @return Shape object for hotspot.
     */
    protected Shape getHotspotShape() {
    	
    	calculateTransformedShape();
    	return transformedShape;
    }
    
    /**
     * Get shape type.
     * 
     * @return Chart shape type.
     */
    public ShapeType getShapeType() {
    	
    	return ShapeType.SHAPE_IMAGE_IN_RECTANGLE;
    }
    
    //--------- properties ---------------------------------------------------

    /**
     * Sets the draw area.
     * 
     * @param drawArea the draw area.
     */
    public void setDrawArea(Rectangle2D drawArea) {
        // Unlike the constructors, this setter rejects null.
        if(drawArea == null) {
			throw new IllegalArgumentException("Null 'drawArea' argument.");
		}
        this.drawArea = drawArea;
        
        this.fireChartShapeChanged();
    }
    
    /**
     * Return the draw area.
     * 
     * @return the draw area.
     */
    public Rectangle2D getDrawArea() {
        return this.drawArea;
    }
    
    /**
     * Image fill draw area, overwrite default image drawn from the top left corner of the bounds. 
     * 
     * @return true if image fill the draw area, otherwise is false.
     */
    public boolean isImageFill() {
    	
    	return imageFill;
    }
    
    /**
     * Image fill draw area, overwrite default image drawn from the top left corner of the bounds.
     * 
     * @param fill true if image fill the area, otherwise is false.
     */
    public void setImageFill(boolean fill) {
    	// A listener is notified only on a real change.
    	if(imageFill != fill) {
    		imageFill = fill;
    		
    		this.fireChartShapeChanged();
    	}
    }
    
	/**
     * Create show tool tip shape prop from tooltip object.
     * 
     * @return The tooltip shape prop point.
     */
	protected Point2D getTooltipShapeTranslatePoint() {
    	// Returns null when there is no area.
    	if(drawArea != null) {
    		return new Point2D.Double(drawArea.getX(), drawArea.getY());
    	}
    	return null;
    }
    
    //--------------Override Object ------------------------------------

    /**
     * Tests this <code>RectangleImageChartShape</code> object for equality with 
     * another.
     * 
     * @param obj  the object (<code>null</code> permitted).
     * 
     * @return A boolean.
     */
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof RectangleImageChartShape)) {
			return false;
		}
		if(!super.equals(obj)) {
			return false;
		}
		RectangleImageChartShape that = (RectangleImageChartShape) obj;
		// Compared on the same fields that hashCode mixes, so equal shapes hash alike.
		if(!EqualsUtil.equals(this.drawArea, that.drawArea)) {
			return false;
		}
		if(imageFill != that.imageFill) {
			return false;
		}
		return true;
	}
	
    /**
     * Returns a hash code value for the object (it's unlikely that two different
     * objects will return the same value from their <code>hashCode()</code>
     * implementation).
     * 
     * @return A hash code.
     */
	public int hashCode() {
		int hashCode = super.hashCode();
		hashCode = 37 * hashCode + HashcodeUtil.hashCode(drawArea);
		hashCode = 37 * hashCode + HashcodeUtil.hashCode(imageFill);
		return hashCode;
	}

    /**
     * Returns a clone of this RectangleImageChartShape. 
     * 
     * @return A new <code>RectangleImageChartShape</code> instance, with 
     *      properties equal to this RectangleImageChartShape.
     * 
     * @throws CloneNotSupportedException if clone fail.
     */
    public Object clone() throws CloneNotSupportedException {
    	RectangleImageChartShape clone = (RectangleImageChartShape) super.clone();
    	if(drawArea != null) {
    		clone.drawArea = (Rectangle2D) drawArea.clone();
    	}
    	return clone;
    }
    
	/**
     * Returns a string representation of the <code>RectangleImageChartShape</code> 
     * instance, primarily used for testing or debugging (does not 
     * return a locale-sensitive result).
     * 
     * @return A string.
     */
    public String toString() {
    	Image image = this.getImage();
    	return new StringBuffer().append("[")
    	.append("drawArea=").append(drawArea)
		.append(",image=").append((image == null) ? "null" : 
			new StringBuffer().append(image.getWidth(null)).append(" x ")
				.append(image.getHeight(null)).toString())
    	.append("]").toString();
    }
    
    /**
     * Provides serialization support.
     * 
     * @param stream the output stream.
     * 
     * @throws IOException  if there is an I/O error.
     */
    private void writeObject(ObjectOutputStream stream) throws IOException {
        
    	stream.defaultWriteObject();
        // drawArea is transient, so it is written here after the default fields. readObject must
        // read it back in this same order.
        SerialUtil.writeShape(stream, drawArea);
    }

    /**
     * Provides serialization support.
     * 
     * @param stream the input stream.
     * 
     * @throws IOException  if there is an I/O error.
     * @throws ClassNotFoundException  if there is a classpath problem.
     */
    private void readObject(ObjectInputStream stream)
        throws IOException, ClassNotFoundException {
      
    	stream.defaultReadObject();
		// The read order matches writeObject: default fields first, then the area.
		drawArea = (Rectangle2D) SerialUtil.readShape(stream);
    }
    
}
