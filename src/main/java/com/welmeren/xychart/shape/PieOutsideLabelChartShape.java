/*
 * Draws a pie label placed outside the pie: a filled, bordered text box with a drop shadow, and a
 * polyline linking the box to its sector. The box is drawn in local coordinates after moving to
 * the draw area's corner and rotating. The link polygon holds absolute points, so draw shifts a
 * copy of them by the draw area's origin and leaves the stored polygon as it is. The hotspot is
 * only the rotated label rectangle. The paints and the stroke are transient, so writeObject and
 * readObject handle them explicitly after the default fields.
 */
package com.welmeren.xychart.shape;

import com.welmeren.xychart.constant.HorizontalAlignment;
import com.welmeren.xychart.constant.ShapeType;
import com.welmeren.xychart.constant.VerticalAlignment;
import com.welmeren.xychart.ui.Graphics2DState;
import com.welmeren.xychart.util.AnchorUtil;
import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;
import com.welmeren.xychart.util.SerialUtil;
import com.welmeren.xychart.util.StrokeUtil;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Polygon;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 饼图标题的标签外（饼实体外）样式。
 */
public class PieOutsideLabelChartShape extends AbstractRectangleTextChartShape implements Cloneable,
		Serializable {
	private static final long serialVersionUID = -1970743519999857014L;
	/** 默认的标签阴影色 */
	public static final Paint DEFAULT_LABEL_SHADOW_PAINT = new Color(0x97, 0x97, 0x97, 0x80);
	/** 默认标签的横坐标阴影 */
	public static final double DEFAULT_LABEL_SHADOW_X_OFFSET = 3;
	/** 默认标签的y-阴影 */
	public static final double DEFAULT_LABEL_SHADOW_Y_OFFSET = 3;
	/** 默认的饼实体阴影色 */
	public static final Paint DEFAULT_SECTOR_SHADOW_PAINT = Color.gray;
	/** 默认的连接线色 */
	public static final Paint DEFAULT_LINK_PAINT = Color.black;
	/** 默认的连接线画笔 */
	public static final Stroke DEFAULT_LINK_STROKE = new BasicStroke(0.5f);
	/** 标签的阴影色 */
	private transient Paint labelShadowPaint;
	/** 标签的x-阴影偏移 */
	private double labelShadowXOffset;
	/** 标签的y-阴影偏移 */
	private double labelShadowYOffset;
	/** 标签与饼连接线的画笔路径 */
	private Polygon link;
	/** 标签与连接线的颜色 */
	private transient Paint linkPaint;
	/** 标签与连接线的画笔 */
	private transient Stroke linkStroke;

	/**
	 * 使用默认字体构造饼图的外部标签。
	 * @param labelArea the label area
	 * @param labelText the label text
	 * @param link the link
	 */
	public PieOutsideLabelChartShape(Rectangle2D labelArea, String labelText, Polygon link) {
		this(labelArea, labelText, null, link);
	}

	/**
	 * 构造饼图的外部标签。
	 * @param labelArea the label area
	 * @param labelText the label text
	 * @param labelFont the label font
	 * @param link the link
	 */
	public PieOutsideLabelChartShape(Rectangle2D labelArea, String labelText, Font labelFont,
			Polygon link) {
		super(labelArea, labelText, labelFont);
		// Starts from the default shadow and link settings, then turns on border and fill and
		// centres the text both ways. A caller who wants other values must set them after
		// construction.
		this.labelShadowPaint = DEFAULT_LABEL_SHADOW_PAINT;
		this.labelShadowXOffset = DEFAULT_LABEL_SHADOW_X_OFFSET;
		this.labelShadowYOffset = DEFAULT_LABEL_SHADOW_Y_OFFSET;
		this.link = link;
		this.linkPaint = DEFAULT_LINK_PAINT;
		this.linkStroke = DEFAULT_LINK_STROKE;

		setDrawBorder(true);
		setFillShape(true);
		setTextHorizontalAlign(HorizontalAlignment.CENTER);
		setTextVerticalAlign(VerticalAlignment.CENTER);
	}

	/**
	 * 获取标签阴影颜色
	 * @return the label shadow paint
	 */
	public Paint getLabelShadowPaint() {
		return labelShadowPaint;
	}

	/**
	 * 设置标签阴影颜色
	 * @param paint
	 */
	public void setLabelShadowPaint(Paint paint) {
		// Null is accepted and turns the shadow off in draw. The event is skipped only when both
		// the old and new paint are null, so setting an equal non-null paint still fires.
		if (labelShadowPaint != null || paint != null) {
			labelShadowPaint = paint;
			fireChartShapeChanged();
		}
	}

	/**
	 * 获取标签的阴影x-偏移
	 * @return the label shadow x offset
	 */
	public double getLabelShadowXOffset() {
		return labelShadowXOffset;
	}

	/**
	 * 设置标签的阴影x-偏移
	 * @param offset the offset
	 */
	public void setLabelShadowXOffset(double offset) {
		// Only the x offset rejects negatives; the y setter accepts any value, and a negative one
		// lifts the shadow above the box.
		if (offset < 0) {
			throw new IllegalArgumentException("Argument 'offset' must be >=0.");
		}
		if (labelShadowXOffset != offset) {
			labelShadowXOffset = offset;
			fireChartShapeChanged();
		}
	}

	/**
	 * 获取标签的阴影y-偏移
	 * @return the label shadow y offset
	 */
	public double getLabelShadowYOffset() {
		return labelShadowYOffset;
	}

	/**
	 * 设置标签的阴影y-偏移
	 * @param offset the offset
	 */
	public void setLabelShadowYOffset(double offset) {
		if (labelShadowYOffset != offset) {
			labelShadowYOffset = offset;
			fireChartShapeChanged();
		}
	}

	/**
	 * 获取标签与饼图的连接线。
	 * @return the link
	 */
	public Polygon getLink() {
		return link;
	}

	/**
	 * 设置标签与饼图的连接线。
	 * @param link the link
	 */
	public void setLink(Polygon link) {
		// The polygon is kept by reference, so later edits to it by the caller change what draw
		// renders without firing an event. A null link removes the line.
		if (this.link != null || link != null) {
			this.link = link;
			fireChartShapeChanged();
		}
	}

	/**
	 * 获取标签与饼图的连接色。
	 * @return the link paint
	 */
	public Paint getLinkPaint() {
		return linkPaint;
	}

	/**
	 * 设置标签与饼图的连接色。
	 * @param paint
	 */
	public void setLinkPaint(Paint paint) {
		// Unlike the shadow paint, the link paint and stroke can't be null, because draw sets them
		// on g2 whenever a link exists.
		if (paint == null) {
			throw new IllegalArgumentException("Null 'paint' argument");
		}
		linkPaint = paint;
		fireChartShapeChanged();
	}

	/**
	 * 获取标签与饼图的连接笔。
	 * @return the link stroke
	 */
	public Stroke getLinkStroke() {
		return linkStroke;
	}

	/**
	 * 设置标签与饼图的连接笔。
	 * @param stroke
	 */
	public void setLinkStroke(Stroke stroke) {
		if (stroke == null) {
			throw new IllegalArgumentException("Null 'stroke' argument");
		}
		this.linkStroke = stroke;
		fireChartShapeChanged();
	}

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
		Rectangle2D textArea = new Rectangle2D.Double(0, 0, drawArea.getWidth(), drawArea
				.getHeight());

		double x = drawArea.getX();
		double y = drawArea.getY();
		g2.translate(x, y);
		g2.rotate(getRotate());
		beforeDraw(g2);

		// 绘制标签阴影
		if (labelShadowPaint != null) {
			g2.translate(labelShadowXOffset, labelShadowYOffset);
			Paint oldPaint = g2.getPaint();
			g2.setPaint(labelShadowPaint);
			g2.fill(textArea);
			g2.setPaint(oldPaint);
			g2.translate(-labelShadowXOffset, -labelShadowYOffset);
		}

		// 绘制标签文本
		drawBackground(g2, textArea);
		// The border rectangle is inset by half the stroke width so the stroke stays inside the
		// draw area. A stroke 2 wide on a 60x20 area draws at (1,1), sized 58x18. With no border
		// the inset stays 0.
		float strokeWidth = 0;
		if (isDrawBorder()) {
			strokeWidth = StrokeUtil.getStrokeWidth(getBorderStroke());
		}
		Rectangle2D rect = new Rectangle2D.Double(strokeWidth / 2f, strokeWidth / 2f, drawArea
				.getWidth()
				- strokeWidth, drawArea.getHeight() - strokeWidth);
		drawBorder(g2, rect);
		drawTextWithTrimMarginRect(g2, textArea);

		// 绘制连接线
		if (link != null) {
			// The points are copied so that shifting them doesn't alter the caller's polygon. n
			// keeps the loop and drawPolyline inside both arrays even if npoints is larger.
			int[] xLink = link.xpoints;
			int[] yLink = link.ypoints;
			int[] xLinkShallowCopy = new int[xLink.length];
			int[] yLinkShallowCopy = new int[yLink.length];
			System.arraycopy(xLink, 0, xLinkShallowCopy, 0, xLink.length);
			System.arraycopy(yLink, 0, yLinkShallowCopy, 0, yLink.length);
			int n = Math.min(link.npoints, Math.min(xLink.length, yLink.length));
			g2.setPaint(linkPaint);
			g2.setStroke(linkStroke);
			if (xLink != null && yLink != null) {
				for (int i = 0; i < n; i++) {
					// Subtracting the draw area's origin moves the absolute points into the
					// translated frame, truncating to int. A point at (150,80) with the area at
					// (100,50) becomes (50,30). Only the translation is taken out, so the current
					// rotation still applies to the line.
					xLinkShallowCopy[i] -= x;
					yLinkShallowCopy[i] -= y;
				}
				g2.drawPolyline(xLinkShallowCopy, yLinkShallowCopy, n);
			}
		}

		afterDraw(g2);

		// 恢复Graphics2D
		g2.rotate(-getRotate());
		state.restoreOldState();
		// Runs after the state is restored and sets up its own translate, rotate and composite.
		drawSelect(g2);
	}

	protected void drawSelect(Graphics2D g2) {
		if (g2 == null) {
			throw new IllegalArgumentException("Null 'g2' argument.");
		}
		// Anchors go around the plain label rectangle in the same rotated frame as the box,
		// blended at the selection alpha.
		if (isSelected()) {
			Graphics2DState state = new Graphics2DState(g2);
			state.saveOldState();
			g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
					getSelectRectAlpha()));

			Rectangle2D drawArea = getDrawArea();
			double width = getSelectRectWidth();
			g2.translate(drawArea.getX(), drawArea.getY());
			g2.rotate(getRotate());

			g2.setPaint(getSelectAnchorPaint());
			Rectangle2D rect = new Rectangle2D.Double(0, 0, drawArea.getWidth(), drawArea
					.getHeight());
			AnchorUtil.drawAnchor(g2, rect, width);

			g2.rotate(-getRotate());
			state.restoreOldState();
		}
	}

	/**
	 * The hotspot is built only while transformedShape is null. It is the rotated label rectangle
	 * alone, so the link line and the shadow are not hit-testable.
	 */
	protected void calculateTransformedShape() {
		if (transformedShape == null) {
			AffineTransform transform = new AffineTransform();
			transform.translate(getDrawArea().getX(), getDrawArea().getY());
			transform.rotate(getRotate());
			Rectangle2D rect = new Rectangle2D.Double(0, 0, getDrawArea().getWidth(), getDrawArea()
					.getHeight());
			transformedShape = transform.createTransformedShape(rect);
		}
	}

	protected Shape getHotspotShape() {
		calculateTransformedShape();
		return transformedShape;
	}

	public ShapeType getShapeType() {
		return ShapeType.SHAPE_PIE_OUTSIDE_LABEL;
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
		if (!(obj instanceof PieOutsideLabelChartShape)) {
			return false;
		}
		if (!super.equals(obj)) {
			return false;
		}

		PieOutsideLabelChartShape that = (PieOutsideLabelChartShape) obj;
		if (!(EqualsUtil.equals(this.labelShadowPaint, that.labelShadowPaint))) {
			return false;
		}
		if (this.labelShadowXOffset != that.labelShadowXOffset) {
			return false;
		}
		if (this.labelShadowYOffset != that.labelShadowYOffset) {
			return false;
		}
		if (!EqualsUtil.equals(this.link, that.link)) {
			return false;
		}
		if (!(EqualsUtil.equals(this.linkPaint, that.linkPaint))) {
			return false;
		}
		if (!EqualsUtil.equals(this.linkStroke, that.linkStroke)) {
			return false;
		}

		return true;
	}

	public int hashCode() {
		// The sum is kept in double and then cast, and Java clamps values beyond the int range to
		// its bounds. Only the shadow fields are mixed in; equal objects still hash alike because
		// equals compares them too.
		double temp = super.hashCode();
		temp = 37d * temp + (HashcodeUtil.hashCode(labelShadowPaint));
		temp = 37d * temp + labelShadowXOffset;
		temp = 37d * temp + labelShadowYOffset;
		return (int) temp;
	}

	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	public String toString() {
		return "PieOutsideLabelChartShape";
	}

	/**
	 * 保存写入对象流
	 * @param stream the stream
	 * @throws IOException
	 */
	private void writeObject(ObjectOutputStream stream) throws IOException {
		// The paints and the stroke must be written in the same order readObject reads them back:
		// shadow paint, link paint, then link stroke.
		stream.defaultWriteObject();
		SerialUtil.writePaint(stream, labelShadowPaint);
		SerialUtil.writePaint(stream, linkPaint);
		SerialUtil.writeStroke(stream, linkStroke);
	}

	/**
	 * 解析从流读取对象。
	 * @param stream the stream
	 * @throws IOException
	 * @throws ClassNotFoundException
	 */
	private void readObject(ObjectInputStream stream) throws IOException,
			ClassNotFoundException {
		stream.defaultReadObject();
		labelShadowPaint = SerialUtil.readPaint(stream);
		linkPaint = SerialUtil.readPaint(stream);
		linkStroke = SerialUtil.readStroke(stream);
	}
}
