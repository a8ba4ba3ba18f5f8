/*
 * Draws one slice of a ring chart by turning the sector's arc into a band: a centred elliptical
 * hole, sized by lengthFactor, is subtracted from the arc, and the band is then filled, outlined
 * and labelled. draw, calculateTransformedShape and getHotspotShape each rebuild the band or its
 * outline in a local frame whose origin is the arc's top-left corner. They then translate by the
 * arc's position and rotate by getRotate(), so all three agree on placement. draw and getLockPoint
 * compute the label pivot the same way, and setLengthFactor fires a chart shape change event.
 */
package com.welmeren.xychart.shape;

import com.welmeren.xychart.constant.ShapeType;
import com.welmeren.xychart.ui.Graphics2DState;
import com.welmeren.xychart.util.GeometryUtil;
import com.welmeren.xychart.util.StringUtil;
import com.welmeren.xychart.util.StrokeUtil;
import com.welmeren.xychart.util.TextUtil;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RingChartShape extends SectorChartShape implements
		Cloneable, Serializable{

	private static final long serialVersionUID = -5714745448985058124L;

	
	/**
	 * Length Factor
	 */
	public static final double DEFAULT_LENGTH_FACTOR = 0.3;
	
	/** Length Factor (0,1] */
	private double lengthFactor = DEFAULT_LENGTH_FACTOR;
	
	
	/**
	 * 
	 * @param arc
	 * @param drawArea
	 * @param text
	 */
	public RingChartShape(Arc2D arc, Rectangle2D drawArea,
			String text) {
		// lengthFactor starts at DEFAULT_LENGTH_FACTOR, so a new ring's band is 0.3 of the outer
		// radius thick.
		super(arc, drawArea, text, false);
	}

	
	/**
	 * 
	 * @return
	 */
	public double getLengthFactor() {
		return lengthFactor;
	}


	/**
	 * 
	 * @param factor
	 */
	public void setLengthFactor(double factor) {

		// The interval is (0,1]: 1 shrinks the hole to zero size so the band fills the whole
		// sector, while 0 or less would leave no band at all.
		if (factor <= 0 || factor > 1) {
			throw new IllegalArgumentException(
					"Argument 'factor' must be in interval (0,1].");
		}
		// Only a real change fires the event, so setting the same factor again notifies nobody.
		if (lengthFactor != factor) {
			this.lengthFactor = factor;
			fireChartShapeChanged();
		}
	}


	/**
	 * 
	 * @param g2
	 *            g2
	 */
	public void draw(Graphics2D g2) {

		// Param Check
		if(g2 == null){
			throw new IllegalArgumentException("Null 'g2' argument.");
		}
		if (!isVisible()) {
			return;
		}

		// 1.Save state
		Graphics2DState state = new Graphics2DState(g2);
		// State is saved before the translate, rotate and paint changes below so restoreOldState
		// can roll them back at the end.
		state.saveOldState();

		Arc2D arc = getArc();
		double angleStart = arc.getAngleStart();
		double angleExtent = arc.getAngleExtent();

		double arcX = arc.getX();
		double arcY = arc.getY();
		double arcWidth = arc.getWidth();
		double arcHeight = arc.getHeight();
				
		// The arc is rebuilt at (0,0) because g2 is later translated to the arc's corner; drawing
		// the original arc there would offset it twice.
		Arc2D newArc = new Arc2D.Double(0, 0, arcWidth, arcHeight,
				angleStart, angleExtent, arc.getArcType());

		double arcHoleLen = 1 - lengthFactor;
		double halfFactor = lengthFactor * 0.5;
		// The hole is a full 360-degree ellipse centred in the arc's box: for a 200x200 arc and
		// factor 0.3 it sits at (30,30) with size 140x140, leaving a band 30 wide, which is
		// lengthFactor times the outer radius of 100.
		Arc2D arcHole = new Arc2D.Double(arcWidth * halfFactor,
				arcHeight * halfFactor, arcWidth * arcHoleLen,
				arcHeight * arcHoleLen, angleStart, 360, arc.getArcType());

		/*
		 *  2.TransForm
		 */
		// 1)Translate
		g2.translate(arcX, arcY);
				
		// 2)Rotate
		g2.rotate(getRotate());

		// 3.Draw
		this.beforeDraw(g2);

		// Subtracting the hole from the sector leaves only the band between the two ellipses.
		Area ringArea = new Area(newArc);// Ring Area
		ringArea.subtract(new Area(arcHole));

		if (getSectorShadowPaint() != null) {
			// The shadow is the same band shifted by the shadow offsets and filled before the
			// background, so the band covers it.
			AffineTransform transform = AffineTransform.getTranslateInstance(
					getSectorShadowXOffset(), getSectorShadowYOffset());
			Shape shadowRingArea = transform.createTransformedShape(ringArea);
			g2.setPaint(getSectorShadowPaint());
			g2.fill(shadowRingArea);
		}
		drawBackground(g2, ringArea);
		drawBorder(g2, ringArea);

		/*
		 * text & label
		 */
		String label = getText();
		if (isDrawText() && !StringUtil.isEmpty(label)) {

			g2.setFont(this.getTextFont());
			Rectangle2D bounds = TextUtil.getStringBoundWithFm(g2, label);
			Rectangle2D out = getLabelPadding().createOutsetRectangle(bounds);

			// Label Pivot Position
			Arc2D middleArc = new Arc2D.Double(arc.getX(), arc.getY(),
					arc.getWidth(), arc.getHeight(), arc.getAngleStart(),
					arc.getAngleExtent() / 2.0, Arc2D.PIE);
			// The end point of a pie arc with half the extent is the point on the outer edge at
			// the sector's middle angle.
			Point2D arcMiddle = middleArc.getEndPoint();// arc middle point
			Point2D arcCenter = new Point2D.Double(arc.getCenterX(), arc
					.getCenterY());
			// Scaling that radius by 1 - lengthFactor/2 puts the pivot midway across the band:
			// factor 0.3 gives 0.85 of the radius, between the hole at 0.7 and the edge at 1.0.
			double dis = GeometryUtil.distanceOfPoints(arcCenter, arcMiddle)
					* (1 - lengthFactor / 2.0);
			Point2D labelPosition = GeometryUtil.extentPoint(arcCenter,
					arcMiddle, dis);

			float strokeWidth = StrokeUtil.getStrokeWidth(getLabelOutlineStroke());
			// The pivot is in absolute coordinates, so arcX and arcY are subtracted to match g2's
			// translated origin; the box is centred on the pivot from the padded text size, and
			// its width and height grow by twice the outline stroke width.
			Rectangle2D labelBound = new Rectangle2D.Double(labelPosition
					.getX()
					- arcX - 0.5 * out.getWidth(), labelPosition.getY() - arcY
					- 0.5 * out.getHeight(), out.getWidth() + 2.0f
					* strokeWidth, out.getHeight() + 2.0f * strokeWidth);
			if (getLabelShadowPaint() != null) {
				Rectangle2D shadowBound = new Rectangle2D.Double(labelBound
						.getX()
						+ getLabelShadowXOffset(), labelBound.getY()
						+ getLabelShadowYOffset(), labelBound.getWidth(),
						labelBound.getHeight());
				g2.setPaint(getLabelShadowPaint());
				g2.fill(shadowBound);
			}
			if (getLabelBackgroundPaint() != null) {
				g2.setPaint(getLabelBackgroundPaint());
				g2.fill(labelBound);
			}
			if (getLabelOutlinePaint() != null
					&& getLabelOutlineStroke() != null) {
				g2.setPaint(getLabelOutlinePaint());
				g2.setStroke(getLabelOutlineStroke());
				g2.draw(labelBound);
			}
			this.drawTextWithTrimMarginRect(g2,labelBound);
		}
		afterDraw(g2);

		// 4 Revert Rotate
		g2.rotate(-getRotate());

		// 5 Rollback state
		state.restoreOldState();
		
		// draw select
		drawSelect(g2);
	}	
	
	
	/**
	 * Label Pivot
	 * 
	 * @return Point2D
	 */
	public Point2D getLockPoint() {

		Arc2D arc = this.getArc();
		if (arc == null) {
			// No arc yet means no pivot.
			return null;
		}
		double arcX = arc.getX();
		double arcY = arc.getY();
		
		Arc2D middleArc = new Arc2D.Double(arc.getX(), arc.getY(),
				arc.getWidth(), arc.getHeight(), arc.getAngleStart(), arc
						.getAngleExtent()
						/ 2.0, Arc2D.PIE);
		Point2D arcMiddle = middleArc.getEndPoint();// arc middle point
		Point2D arcCenter = new Point2D.Double(arc.getCenterX(), arc
				.getCenterY());
		double dis = GeometryUtil.distanceOfPoints(arcCenter, arcMiddle)
				* (1 - lengthFactor / 2.0);
		Point2D labelPos = GeometryUtil.extentPoint(arcCenter, arcMiddle, dis);
		// A 1x1 box at the pivot, in the arc-local frame, goes through the same translate and
		// rotate that draw uses, and the centre of its bounds gives the rotated pivot in chart
		// coordinates.
		Rectangle2D labelBound = new Rectangle2D.Double(labelPos.getX()
				- arcX, labelPos.getY() - arcY, 1.0, 1.0);

		// Rotate
		AffineTransform transform = AffineTransform.getTranslateInstance(
				arcX, arcY);
		transform.rotate(getRotate());
		Shape rotateShape = transform.createTransformedShape(labelBound);
		Rectangle2D rotateBound = rotateShape.getBounds2D();
		return new Point2D.Double(rotateBound.getCenterX(), rotateBound
				.getCenterY());
	}
	
	protected void calculateTransformedShape() {
		
		// The band is built only while transformedShape is null, so the cached shape is reused
		// until that field is cleared.
		if (this.transformedShape == null) {

			Arc2D arc = getArc();
			double angleStart = arc.getAngleStart();
			double angleExtent = arc.getAngleExtent();

			double arcX = arc.getX();
			double arcY = arc.getY();
			double arcWidth = arc.getWidth();
			double arcHeight = arc.getHeight();

			Arc2D newArc = new Arc2D.Double(0, 0, arcWidth, arcHeight,
					angleStart, angleExtent, arc.getArcType());

			// 1.Inside hole
			double halfFactor = lengthFactor * 0.5;
			double arcHoleLen = 1 - lengthFactor;
			Arc2D arcHole = new Arc2D.Double(arcWidth * halfFactor,
					arcHeight * halfFactor, arcWidth * arcHoleLen, arcHeight
							* arcHoleLen, angleStart, 360, arc.getArcType());

			Area ringArea = new Area(newArc);// Ring Area
			ringArea.subtract(new Area(arcHole));

			// 2.TransForm
			AffineTransform transform = new AffineTransform();
			// Translate
			transform.translate(arcX, arcY);
			// Because the translation comes first, rotation turns about the arc's top-left corner,
			// as in draw.
			transform.rotate(getRotate());
			this.transformedShape = transform.createTransformedShape(ringArea);
		}
	}
	
	/**
	 * @return Shape
	 */
	protected Shape getHotspotShape() {
		
		/*
		 *  HotSpot
		 *  1.Outer arc path joined with the reversed inner arc path
		 *  2.Translate and rotate
		 */
		Arc2D arc = getArc();
		double angleStart = arc.getAngleStart();
		// The extent is capped at 360 so the inner path never runs past a full turn.
		double angleExtent = Math.min(arc.getAngleExtent(), 360);
		
		double arcWidth = arc.getWidth();
		double arcHeight = arc.getHeight();

		// 1.Arc2D.Inside
		double arcHoleLen = 1 - lengthFactor;
		double halfFactor = lengthFactor * 0.5;
		// The inner arc is built at the origin with the hole's size and the same start and extent;
		// its points are shifted by the hole's offset further down.
		Arc2D arcHole = new Arc2D.Double(0, 0, arcWidth * arcHoleLen,
				arcHeight * arcHoleLen, angleStart,angleExtent,arc.getArcType());

		// 2.HotSpot
		GeneralPath outPath = GeometryUtil.getArcPath(arc);
		GeneralPath inPath = GeometryUtil.getArcPath(arcHole);
		
		List inPoints = new ArrayList();
		PathIterator inPathIter = inPath.getPathIterator(null);
		float temp[] =new float[6];
		// The first coordinate pair of each inner segment is recorded in order.
		while (!inPathIter.isDone()){
			inPathIter.currentSegment(temp);
			inPoints.add(new float[] {temp[0],temp[1]});
			inPathIter.next();
		}

		float arcHoleX = (float) (arcWidth * halfFactor);
		float arcHoleY = (float) (arcHeight * halfFactor);
		// Adding the inner points backwards after the outer arc makes one outline that runs along
		// the outer edge and returns along the inner edge, so closePath gives the band's boundary.
		for(int i = inPoints.size()-1;i>=0;i--){
			float points[] =(float[]) inPoints.get(i);
			outPath.lineTo(points[0] + arcHoleX,points[1] + arcHoleY);
		}		
		outPath.closePath();

		// 3.Rotate
		AffineTransform transform = AffineTransform.getTranslateInstance(arc
				.getX(), arc.getY());
		transform.rotate(getRotate());
		return transform.createTransformedShape(outPath);
	}

	/**
	 * 
	 * @return ShapeType
	 */
	public ShapeType getShapeType() {
		return ShapeType.SHAPE_RING_SECTOR;
	}

	/**
	 * 
	 * @return int
	 */
	public int hashCode() {
		double result = super.hashCode();
		// For example, a parent hash of 10 and factor 0.3 give 10*37 + 30 = 400; the double is
		// truncated to int.
		result = result * 37 + 100 * lengthFactor;
		return (int) result;
	}

	/**
	 * 
	 * @return boolean
	 */
	public boolean equals(Object obj) {

		if (this == obj) {
			return true;
		}
		if (!(obj instanceof RingChartShape)) {
			return false;
		}
		if (!super.equals(obj)) {
			return false;
		}
		RingChartShape that = (RingChartShape) obj;
		// The factors are compared exactly, with no tolerance.
		if (this.lengthFactor != that.lengthFactor) {
			return false;
		}
		return true;
	}
	
	/**
	 * 
	 * @return Object
	 * @exception CloneNotSupportedException
	 */
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
