package com.welmeren.xychart.util;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * A utility class for the anchor.
 * 
 *
 */
public abstract class AnchorUtil {
	
	/**
	 * Draws a representation of the plot anchor.
	 *
	 * @param g2  the graphics device.
	 * @param drawArea  the drawing area.
	 * @param anchorWidth the anchor width
	 */
    public static void drawAnchor(Graphics2D g2, Rectangle2D drawArea, double anchorWidth) {
        	
        // Nothing is drawn only when the area is both narrower and shorter than one anchor; if
        // just one side is too small, the corner squares are still drawn and may overlap.
        if (g2 == null) {
            throw new IllegalArgumentException("Null 'g2' argument.");
        }
        
        if (drawArea == null) {
            throw new IllegalArgumentException("Null 'drawArea' argument.");
        }
        
        if(  drawArea.getWidth() < anchorWidth && drawArea.getHeight() < anchorWidth ){
        	return;
        }
        
        double rectWidth = anchorWidth;
        // Squares are centred on the corners of a box at the origin, so drawArea's x and y are not
        // used and the device must already be translated; width 100 with anchorWidth 6 puts the
        // top-right square at x 97 to 103.
        double halfRect = rectWidth / 2.0;
        
        // left top
        g2.fill(new Rectangle2D.Double(-halfRect, -halfRect, rectWidth, rectWidth));
        // right top
        g2.fill(new Rectangle2D.Double(drawArea.getWidth() - halfRect, -halfRect, rectWidth, rectWidth));
        // left bottom
        g2.fill(new Rectangle2D.Double(-halfRect, drawArea.getHeight() - halfRect,rectWidth, rectWidth));
        // right bottom
        g2.fill(new Rectangle2D.Double(drawArea.getWidth() - halfRect, drawArea.getHeight() - halfRect,rectWidth, rectWidth));
        // top center
        if( drawArea.getWidth() > 3.0 * rectWidth ){
	        // Mid-edge squares need room for three anchors, e.g. width 19 with anchorWidth 6,
	        // giving x = (19 - 6) / 2 = 6.5.
	        g2.fill(new Rectangle2D.Double(
	        		(drawArea.getWidth() - rectWidth) / 2.0, 
	        		-halfRect, 
	        		rectWidth, rectWidth));
	        // bottom center
	        g2.fill(new Rectangle2D.Double(
	        		(drawArea.getWidth() - rectWidth) / 2.0, 
	        		(drawArea.getHeight() - halfRect), 
	        		rectWidth, rectWidth));
        }
        // left center
        if( drawArea.getHeight() > 3.0 * rectWidth ){
	        g2.fill(new Rectangle2D.Double(-halfRect,
	        					(drawArea.getHeight() - rectWidth) / 2.0 , 
	        					rectWidth, rectWidth));
	        // right center
	        g2.fill(new Rectangle2D.Double(drawArea.getWidth() - halfRect, 
	        		(drawArea.getHeight() - rectWidth) / 2.0,
	        		rectWidth, rectWidth));
        }
    }// End.
    
	/**
	 * Retrieves the anchor rectangle.
	 * 
	 * @param anchorCenterPoint  the center point of the anchor.
	 * @param anchorWidth  the anchor width.
	 * @return the rectangle.
	 */
	public static Rectangle2D getAnchorRect(Point2D anchorCenterPoint, double anchorWidth){
		
		if (anchorCenterPoint == null) {
            throw new IllegalArgumentException("Null 'point' argument");
        }
		
		// Centre (10, 20) with width 6 gives x 7, y 17, size 6 by 6.
		double halfWidth = 0.5 * anchorWidth;
		
		return new Rectangle2D.Double(
				anchorCenterPoint.getX() - halfWidth, 
				anchorCenterPoint.getY() - halfWidth, 
				anchorWidth, 
				anchorWidth);
	}// End.
}// End.
