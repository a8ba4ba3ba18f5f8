/*
 * Draws a text rectangle as a pseudo-3D box. The front face is the draw area, and a top face and a
 * right face are shifted by xOffset to the right and yOffset upward. draw moves the graphics to
 * the draw area's corner and rotates it. It then fills and borders the front, then the two side
 * faces, then lays the text over the front and puts the graphics state back before drawing the
 * selection anchors. calculateTransformedShape builds the outer outline in the same local
 * coordinates for hit testing. The offsets take part in equals, hashCode and toString, and
 * changing one fires a change event.
 */
package com.welmeren.xychart.shape;

import com.welmeren.xychart.constant.ShapeType;
import com.welmeren.xychart.ui.Graphics2DState;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;

/**
 * 带文本显示的平行六面体式样。
 */
public class ParallelepipedTextChartShape extends AbstractRectangleTextChartShape implements Cloneable,
		Serializable {
	private static final long serialVersionUID = 4675937910955105575L;
	/** 默认的图形x偏移 */
	public static final double DEFAULT_X_OFFSET = 12;
	/** 默认的图形y偏移 */
	public static final double DEFAULT_Y_OFFSET = 8;

	/** 图形的x偏移 */
	private double xOffset = DEFAULT_X_OFFSET;
	/** 图形的y偏移 */
	private double yOffset = DEFAULT_Y_OFFSET;

	/**
	 * 构造一个带文本的平行六面体。
	 * @param drawArea the draw area
	 * @param text the text
	 */
	public ParallelepipedTextChartShape(Rectangle2D drawArea, String text) {
		this(drawArea, text, null);
	}

	/**
	 * 构造一个带文本的平行六面体。
	 * @param drawArea the draw area
	 * @param text the text
	 * @param textFont the text font
	 */
	public ParallelepipedTextChartShape(Rectangle2D drawArea, String text, Font textFont) {
		super(drawArea, text, textFont);
	}

	/**
	 * 返回x偏移
	 * @return the x offset
	 */
	public double getXOffset() {
		return xOffset;
	}

	/**
	 * 设置x偏移
	 * @param offset the offset
	 */
	public void setXOffset(double offset) {
		// The change event fires only when the value really differs, so setting the current offset
		// again does nothing.
		if (xOffset != offset) {
			xOffset = offset;
			fireChartShapeChanged();
		}
	}

	/**
	 * 返回y偏移
	 * @return the y offset
	 */
	public double getYOffset() {
		return yOffset;
	}

	/**
	 * 设置y偏移
	 * @param offset the offset
	 */
	public void setYOffset(double offset) {
		// There is no range check, so a negative offset places the side faces to the left or below
		// instead of right and above.
		if (yOffset != offset) {
			yOffset = offset;
			fireChartShapeChanged();
		}
	}

	public void draw(Graphics2D g2) {
		if (g2 == null) {
			throw new IllegalArgumentException("Null 'g2' argument.");
		}

		if (!isVisible()) {
			return;
		}

		// Saves the caller's graphics state so restoreOldState at the end can put it back after
		// the paints and transforms used here.
		Graphics2DState state = new Graphics2DState(g2);
		state.saveOldState();

		// The front face is built at (0,0) with only the draw area's size, and the translate and
		// rotate below place it. Rotation therefore pivots on the draw area's top-left corner.
		Rectangle2D drawArea = new Rectangle2D.Double(0, 0, this.getDrawArea().getWidth(), this
				.getDrawArea().getHeight());
		g2.translate(getDrawArea().getX(), getDrawArea().getY());
		g2.rotate(getRotate());
		beforeDraw(g2);
		fillShape(g2, this.getFillPaint(), drawArea);
		drawShapeBorder(g2, drawArea);

		// 绘制上面
		GeneralPath top = new GeneralPath();
		// The top face is the front's top edge joined to a copy shifted by (+xOffset, -yOffset).
		// With the defaults 12 and 8 and a front 100 wide, its corners are (0,0), (12,-8),
		// (112,-8) and (100,0).
		top.moveTo((float) drawArea.getX(), (float) drawArea.getY());
		top.lineTo((float) (drawArea.getX() + xOffset), (float) (drawArea.getY() - yOffset));
		top.lineTo((float) (drawArea.getMaxX() + xOffset), (float) (drawArea.getY() - yOffset));
		top.lineTo((float) drawArea.getMaxX(), (float) drawArea.getY());
		top.closePath();
		// Only a plain Color can be darkened; any other Paint, such as a gradient, fills the side
		// faces unchanged. Both side faces share this paint.
		Paint topPaint = this.getFillPaint();
		if (topPaint instanceof Color) {
			topPaint = ((Color) topPaint).darker();
		}
		fillShape(g2, topPaint, top);
		drawShapeBorder(g2, top);

		// 绘制右边
		GeneralPath right = new GeneralPath();
		// The right face joins the front's right edge to the same edge shifted by the offsets, so
		// it shares the corner (maxX+xOffset, -yOffset) with the top face.
		right.moveTo((float) drawArea.getMaxX(), (float) drawArea.getY());
		right.lineTo((float) (drawArea.getMaxX() + xOffset), (float) (drawArea.getY() - yOffset));
		right.lineTo((float) (drawArea.getMaxX() + xOffset), (float) (drawArea.getMaxY() - yOffset));
		right.lineTo((float) drawArea.getMaxX(), (float) drawArea.getMaxY());
		right.closePath();
		fillShape(g2, topPaint, right);
		drawShapeBorder(g2, right);

		// The text is drawn after all faces so none covers it, and it is laid out only inside the
		// front rectangle.
		drawTextWithTrimMarginRect(g2, drawArea);
		afterDraw(g2);

		// The rotation is undone before restoring; drawSelect then works with absolute draw-area
		// coordinates passed separately.
		g2.rotate(-getRotate());
		state.restoreOldState();
		drawSelect(g2);
	}

	protected void drawSelect(Graphics2D g2) {
		if (isSelected()) {
			Rectangle2D drawArea = getDrawArea();
			Rectangle2D rect = new Rectangle2D.Double(0, 0, drawArea.getWidth(), drawArea
					.getHeight());

			// Seven visible corners in local coordinates: the four corners of the top face, the
			// front's two bottom corners, and the far bottom corner of the right face.
			Point2D.Double[] points = new Point2D.Double[] {
					new Point2D.Double(rect.getX(), rect.getY()),
					new Point2D.Double(rect.getX() + xOffset, rect.getY() - yOffset),
					new Point2D.Double(rect.getMaxX() + xOffset, rect.getY() - yOffset),
					new Point2D.Double(rect.getMaxX(), rect.getY()),
					new Point2D.Double(rect.getX(), rect.getMaxY()),
					new Point2D.Double(rect.getMaxX(), rect.getMaxY()),
					new Point2D.Double(rect.getMaxX() + xOffset, rect.getMaxY() - yOffset),

			};
			drawAnchorByPoints(g2, drawArea.getX(), drawArea.getY(), points);
		}
	}

	/**
	 * The outline is built only while transformedShape is null, so a cached outline stays in use
	 * until transformedShape is set back to null.
	 */
	protected void calculateTransformedShape() {
		if (transformedShape == null) {
			Rectangle2D drawArea = getDrawArea();

			AffineTransform transform = new AffineTransform();
			transform.translate(drawArea.getX(), drawArea.getY());
			transform.rotate(getRotate());
			GeneralPath shape = new GeneralPath();
			// The path follows the silhouette: the front's top-left, the two back corners of the
			// top face, down the right face's back edge, then the front's bottom-right and
			// bottom-left. The inner edges between faces are left out, so hit testing covers the
			// whole box.
			shape.moveTo(0, 0);
			shape.lineTo((float) xOffset, (float) -yOffset);
			shape.lineTo((float) (drawArea.getWidth() + xOffset), (float) -yOffset);
			shape.lineTo((float) (drawArea.getWidth() + xOffset),
					(float) (drawArea.getHeight() - yOffset));
			shape.lineTo((float) drawArea.getWidth(), (float) drawArea.getHeight());
			shape.lineTo(0, (float) drawArea.getHeight());
			shape.closePath();
			transformedShape = transform.createTransformedShape(shape);
		}
	}

	protected Shape getHotspotShape() {
		calculateTransformedShape();
		return transformedShape;
	}

	public ShapeType getShapeType() {
		return ShapeType.SHAPE_PARALLELEPIPED;
	}

	/**
	 * 测试这个图形是否与另一个对象相等。
	 * @param obj the object
	 * @return a boolean
	 */
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof ParallelepipedTextChartShape)) {
			return false;
		}
		if (!super.equals(obj)) {
			return false;
		}

		ParallelepipedTextChartShape that = (ParallelepipedTextChartShape) obj;
		if (this.xOffset != that.xOffset) {
			return false;
		}
		if (this.yOffset != that.yOffset) {
			return false;
		}

		return true;
	}

	public int hashCode() {
		int hashCode = super.hashCode();
		// The offsets are cut to int before mixing, so 12.2 and 12.7 hash alike though equals
		// tells them apart, which the hashCode contract allows.
		hashCode = 37 * hashCode + (int) xOffset;
		hashCode = 37 * hashCode + (int) yOffset;
		return hashCode;
	}

	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	public String toString() {
		return new StringBuffer().append("[xOffset=").append(xOffset).append(",yOffset=").append(
				yOffset).append("]").toString();
	}
}
