/*
 * Draws a pair of markers, one at a minimum position and one at a maximum position, optionally
 * joined by a straight line, as a single chart shape that can be rotated, selected, moved and
 * hit-tested. draw, drawSelect and calculateTransformedShape work the same way: they use the min
 * position as the anchor, or the max position when min is null, translate there, rotate by
 * getRotate(), and then place the line and markers at offsets relative to that anchor. Either
 * position may be null, and each method skips the parts that need it. Every setter and translate
 * notify listeners through fireChartShapeChanged.
 */
package com.welmeren.xychart.shape;

import com.welmeren.xychart.constant.ShapeType;
import com.welmeren.xychart.ui.Graphics2DState;
import com.welmeren.xychart.util.AnchorUtil;
import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;
import com.welmeren.xychart.util.SerialUtil;
import com.welmeren.xychart.util.StrokeUtil;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class MinMaxChartShape extends AbstractChartShape implements
		Serializable, Cloneable {
	private static final long serialVersionUID = 3642632434285996119L;
	private static final double DEFAULT_SHAPE_SIZE = 4.0;
	/**
	 * Both default markers are circles of radius 4 centred on the origin. Because each marker's
	 * origin is moved onto its position, a marker ends up centred on its point.
	 */
	public static final Shape DEFAULT_MIN_SHAPE = new Ellipse2D.Double(
			-DEFAULT_SHAPE_SIZE, -DEFAULT_SHAPE_SIZE,
			2.0 * DEFAULT_SHAPE_SIZE, 2.0 * DEFAULT_SHAPE_SIZE);
	public static final Shape DEFAULT_MAX_SHAPE = new Ellipse2D.Double(
			-DEFAULT_SHAPE_SIZE, -DEFAULT_SHAPE_SIZE,
			2.0 * DEFAULT_SHAPE_SIZE, 2.0 * DEFAULT_SHAPE_SIZE);
	public static final Paint DEFAULT_MIN_SHAPE_PAINT = Color.BLACK;
	public static final Paint DEFAULT_MAX_SHAPE_PAINT = Color.BLACK;
	public static final Paint DEFAULT_GROUP_LINE_PAINT = Color.BLACK;
	public static final Stroke DEFAULT_MIN_SHAPE_STROKE = new BasicStroke(1f);
	public static final Stroke DEFAULT_MAX_SHAPE_STROKE = new BasicStroke(1f);
	public static final Stroke DEFAULT_GROUP_LINE_STROKE = new BasicStroke(1f);
	public static final boolean DEFAULT_DRAW_GROUP_LINE = true;

	/**
	 * The shape, paint and stroke fields are transient and go through SerialUtil in writeObject
	 * and readObject. A null paint or stroke means the marker or line is drawn with whatever the
	 * Graphics2D currently has.
	 */
	private transient Shape minShape;
	private transient Shape maxShape;
	private transient Paint minShapePaint;
	private transient Paint maxShapePaint;
	private transient Paint groupLinePaint;
	private transient Stroke minShapeStroke;
	private transient Stroke maxShapeStroke;
	private transient Stroke groupLineStroke;
	/**
	 * The constructor stores the caller's Point2D without copying it, and translate changes it in
	 * place, so the caller's object moves too.
	 */
	private Point2D minShapePos;
	private Point2D maxShapePos;
	private boolean drawGroupLine;

	public MinMaxChartShape(Point2D minShapePos, Point2D maxShapePos) {
		this(minShapePos, maxShapePos, DEFAULT_MIN_SHAPE, DEFAULT_MAX_SHAPE);
	}

	/**
	 * Paints and strokes start from the class defaults and drawGroupLine starts true. Null
	 * positions are accepted and leave that side out of drawing and hit-testing.
	 */
	public MinMaxChartShape(Point2D minShapePos, Point2D maxShapePos,
			Shape minShape, Shape maxShape) {
		super();
		this.minShapePos = minShapePos;
		this.maxShapePos = maxShapePos;
		this.minShape = minShape;
		this.maxShape = maxShape;

		this.minShapePaint = DEFAULT_MIN_SHAPE_PAINT;
		this.maxShapePaint = DEFAULT_MAX_SHAPE_PAINT;
		this.groupLinePaint = DEFAULT_GROUP_LINE_PAINT;
		this.minShapeStroke = DEFAULT_GROUP_LINE_STROKE;
		this.maxShapeStroke = DEFAULT_MAX_SHAPE_STROKE;
		this.groupLineStroke = DEFAULT_GROUP_LINE_STROKE;

		this.drawGroupLine = DEFAULT_DRAW_GROUP_LINE;
	}

	public Shape getMinShape() {
		return minShape;
	}

	/**
	 * This setter and the ones below it skip the change event only when both the old and the new
	 * value are null. Setting the same non-null object again still fires the event.
	 */
	public void setMinShape(Shape shape) {
		if (this.minShape != null || shape != null) {
			this.minShape = shape;
			this.fireChartShapeChanged();
		}
	}

	public Shape getMaxShape() {
		return maxShape;
	}

	public void setMaxShape(Shape shape) {
		if (this.maxShape != null || shape != null) {
			this.maxShape = shape;
			this.fireChartShapeChanged();
		}
	}

	public Paint getMinShapePaint() {
		return minShapePaint;
	}

	public void setMinShapePaint(Paint paint) {
		if (this.minShapePaint != null || paint != null) {
			this.minShapePaint = paint;
			this.fireChartShapeChanged();
		}
	}

	public Paint getMaxShapePaint() {
		return maxShapePaint;
	}

	public void setMaxShapePaint(Paint paint) {
		if (this.maxShapePaint != null || paint != null) {
			this.maxShapePaint = paint;
			this.fireChartShapeChanged();
		}
	}

	public Paint getGroupLinePaint() {
		return groupLinePaint;
	}

	public void setGroupLinePaint(Paint paint) {
		if (this.groupLinePaint != null || paint != null) {
			this.groupLinePaint = paint;
			this.fireChartShapeChanged();
		}
	}

	public Stroke getMinShapeStroke() {
		return minShapeStroke;
	}

	public void setMinShapeStroke(Stroke stroke) {
		if (this.minShapeStroke != null || stroke != null) {
			this.minShapeStroke = stroke;
			this.fireChartShapeChanged();
		}
	}

	public Stroke getMaxShapeStroke() {
		return maxShapeStroke;
	}

	public void setMaxShapeStroke(Stroke stroke) {
		if (this.maxShapeStroke != null || stroke != null) {
			this.maxShapeStroke = stroke;
			this.fireChartShapeChanged();
		}
	}

	public Stroke getGroupLineStroke() {
		return groupLineStroke;
	}

	public void setGroupLineStroke(Stroke stroke) {
		if (this.groupLineStroke != null || stroke != null) {
			this.groupLineStroke = stroke;
			this.fireChartShapeChanged();
		}
	}

	public Point2D getMinShapePos() {
		return minShapePos;
	}

	public void setMinShapePos(Point2D point) {
		if (this.minShapePos != null || point != null) {
			this.minShapePos = point;
			this.fireChartShapeChanged();
		}
	}

	public Point2D getMaxShapePos() {
		return maxShapePos;
	}

	public void setMaxShapePos(Point2D point) {
		if (this.maxShapePos != null || point != null) {
			this.maxShapePos = point;
			this.fireChartShapeChanged();
		}
	}

	public boolean isDrawGroupLine() {
		return drawGroupLine;
	}

	/**
	 * An event fires only when the flag actually flips.
	 */
	public void setDrawGroupLine(boolean flag) {
		if (this.drawGroupLine != flag) {
			this.drawGroupLine = flag;
			this.fireChartShapeChanged();
		}
	}

	/**
	 * Throws for a null g2 and does nothing when the shape is hidden or both positions are null.
	 * For example, with min (10,20) and max (30,50), g2 is translated to (10,20) and rotated, so
	 * the rotation pivots on the min point. The line runs from (0,0) to (20,30), the min marker
	 * sits at (0,0), and the max marker is shifted by (20,30).
	 */
	public void draw(Graphics2D g2) {
		if (g2 == null) {
			throw new IllegalArgumentException("Null 'g2' argument.");
		}
		if (!this.isVisible()) {
			return;
		}
		if (this.minShapePos == null && this.maxShapePos == null) {
			return;
		}
		Graphics2DState state = new Graphics2DState(g2);
		state.saveOldState();
		Point2D translatePos = minShapePos;
		if (translatePos == null) {
			translatePos = maxShapePos;
		}
		g2.translate(translatePos.getX(), translatePos.getY());
		g2.rotate(this.getRotate());

		// beforeDraw runs after the transform is set, so any settings it applies hold for the line
		// and markers drawn below.
		this.beforeDraw(g2);

		if (this.drawGroupLine && minShapePos != null && maxShapePos != null) {
			if (this.groupLinePaint != null) {
				g2.setPaint(this.groupLinePaint);
			}
			if (this.groupLineStroke != null) {
				g2.setStroke(this.groupLineStroke);
			}
			Line2D groupLine = new Line2D.Double(minShapePos.getX()
					- translatePos.getX(),
					minShapePos.getY() - translatePos.getY(), maxShapePos
							.getX()
							- translatePos.getX(), maxShapePos.getY()
							- translatePos.getY());
			g2.draw(groupLine);
		}

		if (this.minShape != null && this.minShapePos != null) {
			if (this.minShapePaint != null) {
				g2.setPaint(this.minShapePaint);
			}
			if (this.minShapeStroke != null) {
				g2.setStroke(this.minShapeStroke);
			}
			// Each marker is shifted by its offset and then shifted back, so the next marker's
			// offset is again measured from the anchor.
			g2.translate(minShapePos.getX() - translatePos.getX(), minShapePos
					.getY()
					- translatePos.getY());
			g2.draw(minShape);
			g2.translate(-(minShapePos.getX() - translatePos.getX()),
					-(minShapePos.getY() - translatePos.getY()));
		}

		if (this.maxShape != null && this.maxShapePos != null) {
			if (this.maxShapePaint != null) {
				g2.setPaint(this.maxShapePaint);
			}
			if (this.maxShapeStroke != null) {
				g2.setStroke(this.maxShapeStroke);
			}
			g2.translate(maxShapePos.getX() - translatePos.getX(), maxShapePos
					.getY()
					- translatePos.getY());
			g2.draw(maxShape);
			g2.translate(-(maxShapePos.getX() - translatePos.getX()),
					-(maxShapePos.getY() - translatePos.getY()));
		}

		this.afterDraw(g2);

		// The rotation is undone and the saved state restored before drawSelect, so the selection
		// handles start from the caller's transform and apply their own.
		g2.rotate(-this.getRotate());
		state.restoreOldState();

		this.drawSelect(g2);
	}

	/**
	 * Paints the selection handles only while the shape is selected. They are filled rectangles of
	 * getSelectRectWidth() size in getSelectAnchorPaint(), blended with getSelectRectAlpha(). The
	 * same anchor, translate and rotate steps as draw are used, so the handles line up with the
	 * drawn shape.
	 */
	protected void drawSelect(Graphics2D g2) {
		if (g2 == null) {
			throw new IllegalArgumentException("Null 'g2' argument.");
		}

		if (this.isSelected()) {
			if (this.minShapePos == null && this.maxShapePos == null) {
				return;
			}
			Graphics2DState state = new Graphics2DState(g2);
			state.saveOldState();

			g2.setComposite(AlphaComposite.getInstance(
					AlphaComposite.SRC_OVER, this.getSelectRectAlpha()));
			double rectWidth = this.getSelectRectWidth();
			g2.setPaint(this.getSelectAnchorPaint());
			Point2D translatePos = minShapePos;
			if (translatePos == null) {
				translatePos = maxShapePos;
			}
			g2.translate(translatePos.getX(), translatePos.getY());
			g2.rotate(this.getRotate());

			// Handles appear only when the line is drawn and both positions exist: one at each end
			// and one at the midpoint. A lone marker gets none.
			if (this.drawGroupLine && minShapePos != null
					&& maxShapePos != null) {
				Point2D point1 = new Point2D.Double(minShapePos.getX()
						- translatePos.getX(), minShapePos.getY()
						- translatePos.getY());
				Rectangle2D anchor1 = AnchorUtil.getAnchorRect(point1,
						rectWidth);
				g2.fill(anchor1);

				// Midpoint in anchor-relative coordinates. With offsets (0,0) and (20,30) this
				// gives (10,15).
				double point2X = (minShapePos.getX() - translatePos.getX() + (maxShapePos
						.getX()
						- translatePos.getX()))
						* 0.5;
				double point2Y = (minShapePos.getY() - translatePos.getY() + (maxShapePos
						.getY()
						- translatePos.getY()))
						* 0.5;
				Point2D point2 = new Point2D.Double(point2X, point2Y);
				Rectangle2D anchor2 = AnchorUtil.getAnchorRect(point2,
						rectWidth);
				g2.fill(anchor2);
				Point2D point3 = new Point2D.Double(maxShapePos.getX()
						- translatePos.getX(), maxShapePos.getY()
						- translatePos.getY());
				Rectangle2D anchor3 = AnchorUtil.getAnchorRect(point3,
						rectWidth);
				g2.fill(anchor3);

				state.restoreTransform();
			}

			g2.rotate(-this.getRotate());
			state.restoreOldState();
		}
	}

	/**
	 * Moves both stored points by the same amount, so the line length and the anchor-relative
	 * offsets stay the same. A zero move fires no event.
	 */
	public void translate(double tx, double ty) {
		if (tx != 0.0 || ty != 0.0) {
			if (this.minShapePos != null) {
				this.minShapePos.setLocation(minShapePos.getX() + tx, minShapePos
						.getY()
						+ ty);
			}
			if (this.maxShapePos != null) {
				this.maxShapePos.setLocation(maxShapePos.getX() + tx,  maxShapePos
						.getY()
						+ ty);
			}
			this.fireChartShapeChanged();
		}
	}

	/**
	 * Takes the smaller x and the smaller y of the non-null positions. Marker sizes and rotation
	 * are not included. With (10,20) and (30,50) the result is (10,20). It returns the origin when
	 * both positions are null or a coordinate is NaN.
	 */
	public Point2D getTopLeftPoint() {
		if (this.minShapePos == null && this.maxShapePos == null) {
			return new Point2D.Double(0, 0);
		}
		double x = Double.NaN;
		double y = Double.NaN;
		if (this.minShapePos != null) {
			x = minShapePos.getX();
			y = minShapePos.getY();
		}
		if (this.maxShapePos != null) {
			// NaN marks that the min position was absent, so the max coordinate is taken as it is
			// rather than through Math.min.
			if(Double.isNaN(x)) {
				x = maxShapePos.getX();
			} else {
				x = Math.min(x, maxShapePos.getX());
			}
			if(Double.isNaN(y)) {
				y = maxShapePos.getY();
			} else {
				y = Math.min(y, maxShapePos.getY());
			}
		}
		if(Double.isNaN(x) || Double.isNaN(y)) {
			return new Point2D.Double(0, 0);
		}
		return new Point2D.Double(x, y);
	}

	/**
	 * With both positions set, this returns their midpoint, for example (20,35) for (10,20) and
	 * (30,50). With only one set, it returns that stored Point2D object itself, so changing the
	 * result moves the shape. With neither set, it returns null.
	 */
	public Point2D getLockPoint() {
		if(this.minShapePos == null && this.maxShapePos == null) {
			return null;
		}
		if(this.minShapePos != null && this.maxShapePos != null) {
			double centerX = (minShapePos.getX() + maxShapePos.getX()) * 0.5;
			double centerY = (minShapePos.getY() + maxShapePos.getY()) * 0.5;
			return new Point2D.Double(centerX, centerY);
		} else {
			return this.minShapePos != null ? this.minShapePos : this.maxShapePos;
		}
	}

	/**
	 * Builds the hit-test outline only while transformedShape is null, so the cached outline is
	 * reused until something clears it. The outline is built in anchor-relative coordinates and
	 * then moved to the anchor and rotated in one final step. This matches draw, so the clickable
	 * area lines up with what is painted.
	 */
	protected void calculateTransformedShape() {
		if (this.transformedShape == null) {
			if (this.minShapePos == null && this.maxShapePos == null) {
				this.transformedShape = null;
				return;
			}
			GeneralPath transformShapePath = new GeneralPath();
			Point2D translatePos = minShapePos;
			if (translatePos == null) {
				translatePos = maxShapePos;
			}

			if (this.drawGroupLine && minShapePos != null
					&& maxShapePos != null) {
				Line2D groupLine = new Line2D.Double(minShapePos.getX()
						- translatePos.getX(),
						minShapePos.getY() - translatePos.getY(), maxShapePos
								.getX()
								- translatePos.getX(), maxShapePos.getY()
								- translatePos.getY());
				// The line has no area, so it is widened to a rectangle using groupLineStroke.
				// That lets points near the line count as hits.
				Shape lineRect = StrokeUtil.lineToRectangle(groupLine,
						this.groupLineStroke, 0.0);
				transformShapePath.append(lineRect, false);
			}

			if (this.minShape != null && this.minShapePos != null) {
				// The offsets are narrowed to float before building the transform, so very large
				// or very precise coordinates may lose a little precision in the hotspot.
				float transX = (float)(minShapePos.getX() - translatePos
						.getX());
				float transY = (float)(minShapePos.getY() - translatePos
						.getY());
				AffineTransform transform = AffineTransform
						.getTranslateInstance(transX, transY);
				Shape transformShape = transform
						.createTransformedShape(this.minShape);
				transformShapePath.append(transformShape, false);
			}

			if (this.maxShape != null && this.maxShapePos != null) {
				float transX = (float)(maxShapePos.getX() - translatePos
						.getX());
				float transY = (float)(maxShapePos.getY() - translatePos
						.getY());
				AffineTransform transform = AffineTransform
						.getTranslateInstance(transX, transY);
				Shape transformShape = transform
						.createTransformedShape(this.maxShape);
				transformShapePath.append(transformShape, false);
			}
			// Translating and then rotating this transform maps points by rotating about the
			// origin first and moving by the anchor second. That is the same effect as
			// g2.translate followed by g2.rotate in draw.
			AffineTransform transform = AffineTransform.getTranslateInstance(
					translatePos.getX(), translatePos.getY());
			transform.rotate(this.getRotate());
			this.transformedShape = transform.createTransformedShape(transformShapePath);
		}
	}

	/**
	 * Makes sure the cached outline exists before returning it. The result is null when both
	 * positions are null.
	 */
	protected Shape getHotspotShape() {
		this.calculateTransformedShape();
		return this.transformedShape;
	}

	public ShapeType getShapeType() {
		return ShapeType.SHAPE_MIN_AND_MAX;
	}

	/**
	 * Two instances are equal only if the superclass state and every field here match, transient
	 * ones included, with EqualsUtil comparing the object fields.
	 */
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!super.equals(obj)) {
			return false;
		}
		if (!super.equals(obj)) {
			return false;
		}
		if (!(obj instanceof MinMaxChartShape)) {
			return false;
		}
		MinMaxChartShape that = (MinMaxChartShape) obj;
		if (!EqualsUtil.equals(this.minShape, that.minShape)) {
			return false;
		}
		if (!EqualsUtil.equals(this.maxShape, that.maxShape)) {
			return false;
		}
		if (!EqualsUtil.equals(this.minShapePaint, that.minShapePaint)) {
			return false;
		}
		if (!EqualsUtil.equals(this.maxShapePaint, that.maxShapePaint)) {
			return false;
		}
		if (!EqualsUtil.equals(this.groupLinePaint, that.groupLinePaint)) {
			return false;
		}
		if (!EqualsUtil.equals(this.minShapeStroke, that.minShapeStroke)) {
			return false;
		}
		if (!EqualsUtil.equals(this.maxShapeStroke, that.maxShapeStroke)) {
			return false;
		}
		if (!EqualsUtil.equals(this.groupLineStroke, that.groupLineStroke)) {
			return false;
		}
		if (!EqualsUtil.equals(this.minShapePos, that.minShapePos)) {
			return false;
		}
		if (!EqualsUtil.equals(this.maxShapePos, that.maxShapePos)) {
			return false;
		}
		if (this.drawGroupLine != that.drawGroupLine) {
			return false;
		}
		return true;
	}

	/**
	 * Each field's hash is folded in with a multiplier of 37, using double arithmetic. The final
	 * cast to int clamps values outside the int range to Integer.MIN_VALUE or Integer.MAX_VALUE,
	 * as Java's narrowing conversion does.
	 */
	public int hashCode() {
		double hashCode = super.hashCode();
		hashCode = 37.0 * hashCode + HashcodeUtil.hashCode(this.minShape);
		hashCode = 37.0 * hashCode + HashcodeUtil.hashCode(this.maxShape);
		hashCode = 37.0 * hashCode + HashcodeUtil.hashCode(this.minShapePaint);
		hashCode = 37.0 * hashCode + HashcodeUtil.hashCode(this.maxShapePaint);
		hashCode = 37.0 * hashCode + HashcodeUtil.hashCode(this.groupLinePaint);
		hashCode = 37.0 * hashCode
				+ HashcodeUtil.hashCode(this.minShapeStroke);
		hashCode = 37.0 * hashCode
				+ HashcodeUtil.hashCode(this.maxShapeStroke);
		hashCode = 37.0 * hashCode
				+ HashcodeUtil.hashCode(this.groupLineStroke);
		hashCode = 37.0 * hashCode + HashcodeUtil.hashCode(this.minShapePos);
		hashCode = 37.0 * hashCode + HashcodeUtil.hashCode(this.maxShapePos);
		hashCode = 37.0 * hashCode
				+ HashcodeUtil.hashCode(this.drawGroupLine);
		return (int) hashCode;
	}

	/**
	 * super.clone copies the field references, and only the two positions are then duplicated, so
	 * translate on the copy leaves the original in place. The shape, paint and stroke objects stay
	 * shared between original and copy.
	 */
	public Object clone() throws CloneNotSupportedException {
		MinMaxChartShape clone = (MinMaxChartShape) super.clone();
		if (this.minShapePos != null) {
			clone.minShapePos = (Point2D) this.minShapePos.clone();
		}
		if (this.maxShapePos != null) {
			clone.maxShapePos = (Point2D) this.maxShapePos.clone();
		}
		return clone;
	}

	/**
	 * Only the two positions are included in the text.
	 */
	public String toString() {
		StringBuffer result = new StringBuffer();
		result.append("[minShapePos=").append(this.minShapePos).append(
				",maxShapePos=").append(this.maxShapePos).append("]");
		return result.toString();
	}

	/**
	 * After the default fields, the positions, shapes, paints and strokes are written in a fixed
	 * order. readObject must read them back in exactly this order.
	 */
	private void writeObject(ObjectOutputStream stream) throws IOException {
		stream.defaultWriteObject();
		SerialUtil.writePoint2D(stream, this.minShapePos);
		SerialUtil.writePoint2D(stream, this.maxShapePos);

		SerialUtil.writeShape(stream, this.minShape);
		SerialUtil.writeShape(stream, this.maxShape);
		SerialUtil.writePaint(stream, this.minShapePaint);
		SerialUtil.writePaint(stream, this.maxShapePaint);
		SerialUtil.writePaint(stream, this.groupLinePaint);
		SerialUtil.writeStroke(stream, this.minShapeStroke);
		SerialUtil.writeStroke(stream, this.maxShapeStroke);
		SerialUtil.writeStroke(stream, this.groupLineStroke);
	}

	private void readObject(ObjectInputStream stream) throws IOException,
			ClassNotFoundException {
		// The transient fields come back from the stream in the same order writeObject wrote them.
		// A change to one method's order must be made in the other too.
		stream.defaultReadObject();

		this.minShapePos= SerialUtil.readPoint2D(stream);
		this.maxShapePos = SerialUtil.readPoint2D(stream);

		this.minShape = SerialUtil.readShape(stream);
		this.maxShape = SerialUtil.readShape(stream);
		this.minShapePaint = SerialUtil.readPaint(stream);
		this.maxShapePaint = SerialUtil.readPaint(stream);
		this.groupLinePaint = SerialUtil.readPaint(stream);
		this.minShapeStroke = SerialUtil.readStroke(stream);
		this.maxShapeStroke = SerialUtil.readStroke(stream);
		this.groupLineStroke = SerialUtil.readStroke(stream);
	}
}
