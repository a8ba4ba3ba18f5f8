/*
 * Draws a Gantt-style bar. The draw area is filled and bordered as a rotated rectangle, then two
 * optional sub-rectangles for the completed and uncompleted parts are filled over it, and the text
 * goes on top. Each sub-rectangle is given in the same absolute coordinates as the draw area.
 * Before it is rotated, it is shifted relative to the draw area's top-left corner, so all pieces
 * turn together about that corner. The rectangles and paints are transient and are stored by
 * custom writeObject and readObject.
 */
package com.welmeren.xychart.shape;

import com.welmeren.xychart.constant.ShapeType;
import com.welmeren.xychart.ui.Graphics2DState;
import com.welmeren.xychart.util.SerialUtil;
import com.welmeren.xychart.util.StrokeUtil;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class GranttChartShape extends RectangleTextChartShape implements
		Cloneable, Serializable {
	private static final long serialVersionUID = 7657341253377361689L;
	// 甘特图区域
	private transient Rectangle2D granttArea;
	// 完成区域
	private transient Rectangle2D completeArea;
	// 未完成区域
	private transient Rectangle2D incompleteArea;
	
	// 完成区域画笔
	private transient Paint completeAreaPaint;
	// 未完成区域画笔
	private transient Paint incompleteAreaPaint;

	public GranttChartShape(Rectangle2D granttArea, Rectangle2D completeArea,
			Rectangle2D incompleteArea) {
		this(granttArea, completeArea, incompleteArea, null);
	}

	public GranttChartShape(Rectangle2D granttArea, Rectangle2D completeArea,
			Rectangle2D incompleteArea, String text) {
		super(granttArea, text);
		this.granttArea = granttArea;
		this.completeArea = completeArea;
		this.incompleteArea = incompleteArea;

		// Both paints start null, so draw fills the two sub-areas white until a paint is set.
		this.completeAreaPaint = null;
		this.incompleteAreaPaint = null;
	}

	/**
	 * @return granttArea the granttArea
	 */
	public Rectangle2D getGanttArea() {
		return granttArea;
	}

	/**
	 * @param granttArea the granttArea to set
	 */
	public void setGranttArea(Rectangle2D granttArea) {
		if (granttArea == null) {
			throw new IllegalArgumentException(
					"Null 'granttArea' argument.");
		}
		this.granttArea = granttArea;

		// The rectangle also becomes the inherited draw area, which draw, the background, the text
		// and the hotspot all read.
		setDrawArea(granttArea);
	}

	/**
	 * @return completeArea the completeArea
	 */
	public Rectangle2D getCompleteArea() {
		return completeArea;
	}

	/**
	 * @param completeArea the completeArea to set
	 */
	public void setCompleteArea(Rectangle2D completeArea) {
		// An event fires whenever the old or the new value is non-null; replacing null with null
		// changes nothing and fires no event.
		if(this.completeArea !=null || completeArea != null) {
			this.completeArea = completeArea;
		
			fireChartShapeChanged();
		}
	}

	/**
	 * @return incompleteArea the incompleteArea
	 */
	public Rectangle2D getIncompleteArea() {
		return incompleteArea;
	}

	/**
	 * @param incompleteArea the incompleteArea to set
	 */
	public void setIncompleteArea(Rectangle2D incompleteArea) {
		if(this.incompleteArea != null || incompleteArea !=null) {
			this.incompleteArea = incompleteArea;
		
			fireChartShapeChanged();
		}
	}
	
	/**
	 * @return the completeAreaPaint
	 */
	public Paint getCompleteAreaPaint() {
		return completeAreaPaint;
	}

	/**
	 * @param paint the completeAreaPaint to set
	 */
	public void setCompleteAreaPaint(Paint paint) {
		if(this.completeAreaPaint != null || paint != null) {
			this.completeAreaPaint = paint;
			
			fireChartShapeChanged();
		}
		
	}
	
	/**
	 * @return the incompleteAreaPaint
	 */
	public Paint getIncompleteAreaPaint() {
		return incompleteAreaPaint;
	}

	/**
	 * @param paint the incompleteAreaPaint to set
	 */
	public void setIncompleteAreaPaint(Paint paint) {
		if(this.incompleteAreaPaint != null || paint != null) {
			this.incompleteAreaPaint = paint;
			
			fireChartShapeChanged();
		}
	}

	@Override
	public void draw(Graphics2D g2) {
		if (g2 == null) {
			throw new IllegalArgumentException("Null 'g2' argument.");
		}

		if (!isVisible()) {
			return;
		}

		Graphics2DState state = new Graphics2DState(g2);
		state.saveOldState();

		Rectangle2D drawArea = getDrawArea();
		Rectangle2D cloneArea = new Rectangle2D.Double(0, 0, drawArea
				.getWidth(), drawArea.getHeight());

		// The background, border and text are drawn in a local frame whose origin is the draw
		// area's top-left corner, with the shape's rotation applied.
		g2.translate(drawArea.getX(), drawArea.getY());
		g2.rotate(getRotate());

		// before draw
		beforeDraw(g2);
		// 画背景
		float strokeWidth = 0;
		// With a border, its rectangle is inset by half the stroke width on every side so the
		// stroke stays inside the area; e.g. width 2 on a 100 x 40 area gives the rectangle (1, 1,
		// 98, 38).
		if(isDrawBorder()) {
			strokeWidth = StrokeUtil.getStrokeWidth(getBorderStroke());
		}

		drawBackground(g2, cloneArea);

		// draw border
		drawBorder(g2, new Rectangle2D.Double(strokeWidth / 2f, strokeWidth / 2f, 
				 drawArea.getWidth() - strokeWidth, drawArea.getHeight() - strokeWidth));

		// rotate -
		g2.rotate(-getRotate());
		// The transform is restored before each fill because drawArea builds its own translation
		// and rotation from absolute coordinates.
		state.restoreTransform();

		drawArea(g2, completeArea, completeAreaPaint);
		
		state.restoreTransform();
		drawArea(g2, incompleteArea, incompleteAreaPaint);

		state.restoreTransform();
		// rotate
		g2.translate(drawArea.getX(), drawArea.getY());
		g2.rotate(getRotate());

		// draw text
		drawTextWithTrimMarginRect(g2, cloneArea);

		// after draw
		afterDraw(g2);

		// rotate -
		g2.rotate(-getRotate());
		state.restoreOldState();

		drawSelect(g2);

	}
	
	/**
	 * Fills one sub-rectangle in the rotated frame of the draw area; a null area is skipped and a
	 * null paint falls back to white. Example: draw area at (50, 20) and area (60, 20, 30, 40)
	 * give the local rectangle (10, 0, 30, 40), which is then rotated about (50, 20) with the bar.
	 */
	private void drawArea(Graphics2D g2, Rectangle2D area, Paint paint) {
		if(area != null) {
			Paint drawPaint = paint;
			if(drawPaint == null) {
				drawPaint = Color.WHITE;
			}
			
			Graphics2DState state = new Graphics2DState(g2);
			state.saveOldState();
			
			Rectangle2D drawArea = getDrawArea();
			
			// 转换成相对于绘制区域的坐标
			Rectangle2D completeCloneArea = new Rectangle2D.Double(area
					.getX() - drawArea.getX(), area.getY() - drawArea.getY(), area
					.getWidth(), area.getHeight());

			g2.translate(drawArea.getX(), drawArea.getY());
			g2.rotate(getRotate());

			g2.setPaint(drawPaint);
			g2.fill(completeCloneArea);
			
			g2.rotate(-getRotate());

			state.restoreOldState();
		}
	}
	
	@Override
	protected Shape getHotspotShape() {
		// The hotspot is the whole draw area rotated about its top-left corner, the same frame
		// draw uses; the sub-areas do not change it.
		Rectangle2D drawArea = getDrawArea();
		AffineTransform transform = AffineTransform.getTranslateInstance(
				drawArea.getX(), drawArea.getY());
		transform.rotate(getRotate());

		Rectangle2D rect = new Rectangle2D.Double(0, 0, drawArea.getWidth(),
				drawArea.getHeight());
		return transform.createTransformedShape(rect);
	}

	@Override
	public ShapeType getShapeType() {
		return ShapeType.SHAPE_GRANTT;
	}

	/**
	 * The transient fields are written after the default data in a fixed order, and readObject
	 * reads them back in that same order, so the two methods must change together.
	 */
	private void writeObject(ObjectOutputStream stream) throws IOException {
		stream.defaultWriteObject();
		
		SerialUtil.writeShape(stream, granttArea);
		SerialUtil.writeShape(stream, completeArea);
		SerialUtil.writeShape(stream, incompleteArea);
		SerialUtil.writePaint(stream, completeAreaPaint);
		SerialUtil.writePaint(stream, incompleteAreaPaint);
	}

	private void readObject(ObjectInputStream stream) throws IOException,
			ClassNotFoundException {
		stream.defaultReadObject();
		
		this.granttArea = (Rectangle2D)SerialUtil.readShape(stream);
		this.completeArea = (Rectangle2D)SerialUtil.readShape(stream);
		this.incompleteArea = (Rectangle2D)SerialUtil.readShape(stream);
		this.completeAreaPaint = SerialUtil.readPaint(stream);
		this.incompleteAreaPaint = SerialUtil.readPaint(stream);
	}
}
