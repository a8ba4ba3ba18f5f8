/*
 * Draws a statistical bar: a rectangle (the draw area) plus an I-shaped marker whose bottom-left
 * corner is (iShapedLeftX, iShapedBottomY) and which rises iShapedHeight toward negative y. Each
 * method that places geometry works in a frame whose origin is that corner: the draw area is
 * shifted by minus the marker origin, and the frame is then translated back and rotated by
 * getRotate(). draw paints the bar, the marker and the text, while drawSelect, getLockPoint,
 * calculateTransformedShape and getHotspotShape reuse the same frame. The setters fire a change
 * event only when a value really changes, and translate fires one only for a nonzero move.
 */
package com.welmeren.xychart.shape;

import com.welmeren.xychart.constant.ShapeType;
import com.welmeren.xychart.ui.Graphics2DState;
import com.welmeren.xychart.util.EqualsUtil;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;

public class StatisticalBarChartShape extends AbstractRectangleTextChartShape implements Serializable,Cloneable {

	private static final long serialVersionUID = 3402055772412767823L;
	
	/**
	 * I Shaped Left Bottom Point
	 */
	private double iShapedLeftX;
	/**
	 * Y of the marker's bottom edge; its top edge is at iShapedBottomY - iShapedHeight.
	 */
	private double iShapedBottomY;
	
	/**
	 * I Shaped Size
	 * 
	 */
	private double iShapedWidth;
	/**
	 * Measured upward: the marker reaches y = -iShapedHeight in its own frame.
	 */
	private double iShapedHeight;
	
	
	/**
	 * 
	 * @param drawArea
	 *            drawArea
	 * @param text
	 *            text
	 * @param iShapedLeftX
	 *            iShapedLeftX
	 * @param iShapedBottomY
	 *            iShapedBottomY
	 * @param iShapedWidth
	 *            iShapedWidth
	 * @param iShapedHeight
	 *            iShapedHeight
	 */
	public StatisticalBarChartShape(Rectangle2D drawArea, String text,
			double iShapedLeftX,double iShapedBottomY, double iShapedWidth, double iShapedHeight) {
		
		super(drawArea,text);
		this.iShapedLeftX = iShapedLeftX;
		this.iShapedBottomY = iShapedBottomY;
		this.iShapedWidth = iShapedWidth;
		this.iShapedHeight = iShapedHeight;
	}

	/**
	 * 
	 * @return double
	 */
	public double getIShapedLeftX() {
		return iShapedLeftX;
	}

	/**
	 * 
	 * @param iShapedLeftX
	 */
	public void setIShapedLeftX(double iShapedLeftX) {
		// The comparison is exact, so only a changed value fires the event; the other three
		// setters work the same way.
		if(this.iShapedLeftX != iShapedLeftX){
			this.iShapedLeftX = iShapedLeftX;
			fireChartShapeChanged();
		}
	}

	/**
	 * 
	 * @return double
	 */
	public double getIShapedBottomY() {
		return iShapedBottomY;
	}

	/**
	 * 
	 * @param iShapedBottomY
	 */
	public void setIShapedBottomY(double iShapedBottomY) {
		if(this.iShapedBottomY != iShapedBottomY){
			this.iShapedBottomY = iShapedBottomY;
			fireChartShapeChanged();
		}
	}

	/**
	 * 
	 * @return double
	 */
	public double getIShapedWidth() {
		return iShapedWidth;
	}

	/**
	 * 
	 * @param iShapedWidth
	 */
	public void setIShapedWidth(double iShapedWidth) {
		if(this.iShapedWidth != iShapedWidth){
			this.iShapedWidth = iShapedWidth;
			fireChartShapeChanged();
		}
	}

	/**
	 * 
	 * @return double
	 */
	public double getIShapedHeight() {
		return iShapedHeight;
	}

	/**
	 * 
	 * @param iShapedHeight
	 */
	public void setIShapedHeight(double iShapedHeight) {
		if(this.iShapedHeight != iShapedHeight){
			this.iShapedHeight = iShapedHeight;
			fireChartShapeChanged();
		}
	}

	/**
	 * 
	 * @param g2
	 *            g2
	 */
	public void draw(Graphics2D g2) {
		
		if(g2 == null){
			throw new IllegalArgumentException("Null 'g2' argument.");
		}
		
		// 0.
		if(!this.isVisible()){
			return;
		}
		
		// 1.Save state
		Graphics2DState state = new Graphics2DState(g2);
		state.saveOldState();
		
		// 2 Define Shape
		Rectangle2D drawArea = getDrawArea();
		// This is the draw area in the marker frame: a bar at (100,50) with marker origin (110,80)
		// becomes (-10,-30), which lands back at (100,50) after the translate below.
		Rectangle2D cloneArea = new Rectangle2D.Double(drawArea.getX() - iShapedLeftX,drawArea.getY() - iShapedBottomY, drawArea.getWidth(),
				drawArea.getHeight());
		
		GeneralPath iShapedPath = new GeneralPath();
		iShapedPath.moveTo(0,0);
		iShapedPath.lineTo((float)iShapedWidth,0);
		iShapedPath.lineTo((float)(0.5 * iShapedWidth),0);
		iShapedPath.lineTo((float)(0.5 * iShapedWidth),(float)-iShapedHeight);
		iShapedPath.lineTo(0,(float)-iShapedHeight);
		iShapedPath.lineTo((float)iShapedWidth,(float)-iShapedHeight);
		iShapedPath.lineTo((float)(0.5 * iShapedWidth),(float)-iShapedHeight);
		iShapedPath.lineTo((float)(0.5 * iShapedWidth),0);
		iShapedPath.closePath();
				
		// 3.TransForm
		// 1)Translate
		g2.translate(iShapedLeftX,iShapedBottomY);
				
		// 2)Rotate
		g2.rotate(getRotate());
		
		// 4 Draw
		// 1)I Shaped Bar
		// 2)Text
		this.beforeDraw(g2);
		// The bar's background and border are drawn before the marker so the marker stays visible
		// on top.
		this.drawBackground(g2, cloneArea);
		this.drawBorder(g2, cloneArea);
		
		// Draw I Shaped path
		g2.setPaint(this.getBorderPaint());
		// The marker is stroked with the border paint; it has no paint of its own.
		g2.draw(iShapedPath);
		
		// Trans Back LeftTop Point(0,0)
		g2.translate(drawArea.getX() - iShapedLeftX, drawArea.getY() - iShapedBottomY);
		// After g2 has moved by the draw area's offset inside the rotated frame, the area's
		// top-left corner is the origin, so the text rectangle is reset to (0,0).
		cloneArea.setRect(0,0,cloneArea.getWidth(),cloneArea.getHeight());
		this.drawTextWithTrimMarginRect(g2, cloneArea);
		afterDraw(g2);

		// 5 Revert Rotate
		g2.rotate(-getRotate());

		// 6 Rollback state
		state.restoreOldState();
		
		// draw select
		drawSelect(g2);
	}

	protected void drawSelect(Graphics2D g2) {
				
		if (this.isSelected()) {
			
			double rectWidth = this.getSelectRectWidth();
			Rectangle2D drawArea = this.getDrawArea();
			double drawAreaX = drawArea.getX() - iShapedLeftX;
			double drawAreaY = drawArea.getY() - iShapedBottomY;
			double drawAreaWidth = drawArea.getWidth();
			double drawAreaHeight = drawArea.getHeight();
			// Edge midpoints are added only when that side is longer than three anchor widths:
			// with rectWidth 4, a 12-wide area gets none and a 13-wide one gets two. The marker's
			// centre anchors need a width over two anchor widths, and skipped anchors stay null in
			// the array.
			boolean drawRectWidthCenter = drawAreaWidth > 3 * rectWidth;
			boolean drawRectHeightCenter = drawAreaHeight > 3 * rectWidth;
			double halfWidth = 0.5 * iShapedWidth;
			boolean drawCenter = iShapedWidth > 2 * rectWidth;
			Point2D.Double[] points = 
				new Point2D.Double[]{
				// Rectangle Four Points
				new Point2D.Double(drawAreaX, drawAreaY),
				new Point2D.Double(drawAreaX + drawAreaWidth, drawAreaY),
				new Point2D.Double(drawAreaX, drawAreaY
						+ drawAreaHeight),
				new Point2D.Double(drawAreaX
						+ drawAreaWidth, drawAreaY
						+ drawAreaHeight),// Four Points
				// Rectangle Four Middle Points
				drawRectWidthCenter ? new Point2D.Double(drawAreaX
						+ 0.5 * drawAreaWidth, drawAreaY) : null,
				drawRectWidthCenter ? new Point2D.Double(drawAreaX
						+ 0.5 * drawAreaWidth, drawAreaY
						+ drawAreaHeight) : null,
				drawRectHeightCenter ? new Point2D.Double(drawAreaX,
						drawAreaY + 0.5 * drawAreaHeight) : null,
				drawRectHeightCenter ? new Point2D.Double(drawAreaX
						+ drawAreaWidth, drawAreaY + 0.5
						* drawAreaHeight) : null,// Four Middle
													// Points
				// I Shaped Points
				new Point2D.Double(0,0),
				drawCenter ? new Point2D.Double(halfWidth,0) : null,
				new Point2D.Double(iShapedWidth,0),
				new Point2D.Double(0,-iShapedHeight),
				drawCenter ? new Point2D.Double(halfWidth,-iShapedHeight) : null,
				new Point2D.Double(iShapedWidth,-iShapedHeight)
			};
			// Every point above is relative to the marker origin, which is passed as the offset.
			this.drawAnchorByPoints(g2, iShapedLeftX,iShapedBottomY, points);
		}
	}
	
	public void translate(double tx, double ty) {
		
		// A zero move changes nothing and fires no event.
		if (tx != 0 || ty != 0) {
			// The rectangle returned by getDrawArea is changed in place, and the marker origin
			// moves by the same amounts so bar and marker stay aligned.
			Rectangle2D rect = getDrawArea();
			rect.setRect(rect.getX() + tx, rect.getY() + ty, rect.getWidth(),
					rect.getHeight());
			iShapedLeftX = this.iShapedLeftX + tx;
			iShapedBottomY = this.iShapedBottomY + ty;
			fireChartShapeChanged();
		}
	}
	
	public Point2D getTopLeftPoint() {
		
		Rectangle2D rect = getDrawArea();
		// Takes the smaller corner of bar and marker, ignoring rotation: a bar at (10,50) and a
		// marker with left 12, bottom 80 and height 40 give (10,40).
		double minX = Math.min(rect.getX(), iShapedLeftX);
		double minY = Math.min(rect.getY(), iShapedBottomY - iShapedHeight);
		return new Point2D.Double(minX, minY);
	}
	
	/**
	 * Lock Point
	 * 
	 * @return Point2D
	 */
	public Point2D getLockPoint() {

		Rectangle2D drawArea = this.getDrawArea();
		if (drawArea == null) {
			return null;
		}
		// The lock point is the centre of the rotated bar's bounds; the marker is not included.
		Rectangle2D cloneArea = new Rectangle2D.Double(drawArea.getX() - iShapedLeftX,drawArea.getY() - iShapedBottomY, drawArea.getWidth(),
				drawArea.getHeight());

		// Rotate
		AffineTransform transform = AffineTransform.getTranslateInstance(
				iShapedLeftX, iShapedBottomY);
		transform.rotate(getRotate());
		Shape rotateShape = transform.createTransformedShape(cloneArea);
		Rectangle2D rotateBound = rotateShape.getBounds2D();
		return new Point2D.Double(rotateBound.getCenterX(), rotateBound
				.getCenterY());
	}

	protected void calculateTransformedShape() {

		// Built only while transformedShape is null, so the cached shape is reused until that
		// field is cleared.
		if (this.transformedShape == null) {
			
			AffineTransform transform = new AffineTransform();
			// Translate
			transform.translate(iShapedLeftX, iShapedBottomY);
			transform.rotate(getRotate());
			
			float halfWidth =  (float)(0.5 * iShapedWidth);
			float fWidth = (float)iShapedWidth;
			float fHeight = (float)iShapedHeight;
			float expandWidth = 1.5f;
			
			GeneralPath path = new GeneralPath();
			// The outline runs along the top of the bottom bar to the stem's left side, up the
			// stem, round the top bar, down the stem's right side and back along the bottom bar's
			// lower edge.
			path.moveTo(0,-expandWidth);
			path.lineTo(halfWidth - expandWidth,-expandWidth);
			path.lineTo(halfWidth - expandWidth,-fHeight + expandWidth);
			path.lineTo(0,-fHeight + expandWidth);
			path.lineTo(0,-fHeight - expandWidth);
			path.lineTo(fWidth,-fHeight - expandWidth);
			path.lineTo(fWidth,-fHeight + expandWidth);
			path.lineTo(halfWidth + expandWidth,-fHeight + expandWidth);
			path.lineTo(halfWidth + expandWidth,-expandWidth);
			path.lineTo(fWidth,-expandWidth);
			path.lineTo(fWidth,expandWidth);
			path.lineTo(0,expandWidth);
			path.closePath();
			
			Rectangle2D drawArea = getDrawArea();
			Rectangle2D cloneArea = new Rectangle2D.Double(drawArea.getX() - iShapedLeftX,drawArea.getY() - iShapedBottomY, drawArea.getWidth(),
					drawArea.getHeight());
			GeneralPath cloneAreaPath = new GeneralPath(cloneArea);
			// The bar rectangle is appended without joining it to the marker, so the result holds
			// two separate subpaths.
			path.append(cloneAreaPath, false);
			this.transformedShape = transform.createTransformedShape(path);
		}
	}

	/**
	 * 
	 * @return Shape
	 */
	protected Shape getHotspotShape() {
		// The hot spot covers only the rotated bar, not the marker.
		AffineTransform transform = new AffineTransform();
		
		// Translate
		transform.translate(iShapedLeftX, iShapedBottomY);
		transform.rotate(getRotate());

		Rectangle2D drawArea = getDrawArea();
		Rectangle2D newArea = new Rectangle2D.Double(drawArea.getX() - iShapedLeftX,drawArea.getY() - iShapedBottomY, drawArea.getWidth(),
				drawArea.getHeight());
		return transform.createTransformedShape(newArea);
	}
	
	/**
	 * 
	 * @return ShapeType
	 */
	public ShapeType getShapeType() {
		return ShapeType.SHAPE_STATISTICAL_BAR;
	}
	
	/**
	 * 
	 * @param obj
	 * @return boolean
	 */
	public boolean equals(Object obj) {
		
		if(this == obj){
			return true;
		}
		if(!super.equals(obj)){
			return false;
		}
		if(!(obj instanceof StatisticalBarChartShape)){
			return false;
		}
		// Marker values must match within 1e-05 rather than exactly, so 10.0 and 10.000001 compare
		// equal.
		double theta = 1e-05;
		StatisticalBarChartShape that = (StatisticalBarChartShape)obj;
		if (!EqualsUtil.equals(this.iShapedLeftX,that.iShapedLeftX,theta)) {
			return false;
		}
		if (!EqualsUtil.equals(this.iShapedBottomY,that.iShapedBottomY,theta)) {
			return false;
		}
		if (!EqualsUtil.equals(this.iShapedWidth,that.iShapedWidth,theta)) {
			return false;
		}
		if (!EqualsUtil.equals(this.iShapedHeight,that.iShapedHeight,theta)) {
			return false;
		}
		return true;
	}
	
	/**
	 * 
	 * @return int
	 */
	public int hashCode() {
		
		// Each step multiplies by 37 and adds one raw marker double; the total is truncated to int
		// at the end.
		double hashCode = super.hashCode();
		hashCode = hashCode * 37 + this.iShapedLeftX;
		hashCode = hashCode * 37 + this.iShapedBottomY;
		hashCode = hashCode * 37 + this.iShapedWidth;
		hashCode = hashCode * 37 + this.iShapedHeight;
		return (int) hashCode;
	}
	
	/**
	 * 
	 * @return Object
	 * @exception CloneNotSupportedException
	 */
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
	
	/**
	 * 
	 * @return String
	 */
	public String toString(){
		// Prints only the four marker values; the draw area and text are left out.
		return new StringBuffer().append("[")
								 .append("iShapedLeftX=").append(iShapedLeftX)
								 .append(",iShapedBottomY=").append(iShapedBottomY)
								 .append(",iShapedWidth=").append(iShapedWidth)
								 .append(",iShapedHeight=").append(iShapedHeight)
								 .append("]").toString();
	}
}
