/*
 * Draws a high-low-open-close mark built from up to three optional line segments, each with its
 * own paint, plus text placed in the inherited draw area. Every piece is expressed relative to one
 * pivot, the start point of the first non-null line, and rotated about it. draw, getLockPoint and
 * calculateTransformedShape choose that pivot the same way, and getHotspotShape does too whenever
 * a line exists. translate moves the lines itself and then calls the parent for the draw area. The
 * combined outline is cached in transformedShape, and the lines and paints are transient and
 * stored by custom writeObject and readObject.
 */
package com.welmeren.xychart.shape;

import com.welmeren.xychart.constant.ShapeType;
import com.welmeren.xychart.ui.Graphics2DState;
import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;
import com.welmeren.xychart.util.SerialUtil;
import com.welmeren.xychart.util.StrokeUtil;

import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 高低开收的图形
 * 
 * 实现java序列化
 */
public class HighLowChartShape extends AbstractRectangleTextChartShape
		implements Serializable, Cloneable {

	private static final long serialVersionUID = 1669527055392250812L;

	// 最高最低线
	private transient Line2D highLowLine;

	// 最高最低线颜色
	private transient Paint highLowLinePaint;

	// 开始线
	private transient Line2D openLine;

	// 开线颜色
	private transient Paint openLinePaint;

	// 收线
	private transient Line2D closeLine;

	// 收线颜色
	private transient Paint closeLinePaint;

	/**
	 * 构造函数
	 * 
	 * @param drawArea
	 *            绘制区域
	 * @param text
	 *            文字
	 * @param highLowLine
	 *            最高最低线
	 * @param highLowLinePaint
	 *            最高最低线颜色
	 * @param openLine
	 *            开线
	 * @param openLinePaint
	 *            开线颜色
	 * @param closeLine
	 *            收线
	 * @param closeLinePaint
	 *            收线颜色
	 */
	public HighLowChartShape(Rectangle2D drawArea, String text,
			Line2D highLowLine, Paint highLowLinePaint, Line2D openLine,
			Paint openLinePaint, Line2D closeLine, Paint closeLinePaint) {
		// Any of the three lines may be null, and a line is drawn only when its paint is also
		// non-null.
		super(drawArea, text);

		this.highLowLine = highLowLine;
		this.highLowLinePaint = highLowLinePaint;
		this.openLine = openLine;
		this.openLinePaint = openLinePaint;
		this.closeLine = closeLine;
		this.closeLinePaint = closeLinePaint;
	}

	/**
	 * @return highLowLine the highLowLine
	 */
	public Line2D getHighLowLine() {
		return highLowLine;
	}

	/**
	 * @param line
	 *            the highLowLine to set
	 */
	public void setHighLowLine(Line2D line) {
		if (this.highLowLine == null || line == null) {
			return;
		}

		this.highLowLine = line;
		fireChartShapeChanged();
	}

	/**
	 * @return highLowLinePaint the highLowLinePaint
	 */
	public Paint getHighLowLinePaint() {
		return highLowLinePaint;
	}

	/**
	 * @param paint
	 *            the highLowLinePaint to set
	 */
	public void setHighLowLinePaint(Paint paint) {
		if (this.highLowLinePaint == null || paint == null) {
			return;
		}

		this.highLowLinePaint = paint;
		fireChartShapeChanged();
	}

	/**
	 * @return openLine the openLine
	 */
	public Line2D getOpenLine() {
		return openLine;
	}

	/**
	 * @param line
	 *            the openLine to set
	 */
	public void setOpenLine(Line2D line) {
		if (this.openLine == null || line == null) {
			return;
		}

		this.openLine = line;
		fireChartShapeChanged();
	}

	/**
	 * @return openLinePaint the openLinePaint
	 */
	public Paint getOpenLinePaint() {
		return openLinePaint;
	}

	/**
	 * @param paint
	 *            the openLinePaint to set
	 */
	public void setOpenLinePaint(Paint paint) {
		if (this.openLinePaint == null || paint == null) {
			return;
		}

		this.openLinePaint = paint;
		fireChartShapeChanged();
	}

	/**
	 * @return closeLine the closeLine
	 */
	public Line2D getCloseLine() {
		return closeLine;
	}

	/**
	 * @param line
	 *            the closeLine to set
	 */
	public void setCloseLine(Line2D line) {
		if (this.closeLine == null || line == null) {
			return;
		}

		this.closeLine = line;
		fireChartShapeChanged();
	}

	/**
	 * @return closeLinePaint the closeLinePaint
	 */
	public Paint getCloseLinePaint() {
		return closeLinePaint;
	}

	/**
	 * @param paint
	 *            the closeLinePaint to set
	 */
	public void setCloseLinePaint(Paint paint) {
		if (this.closeLinePaint == null || paint == null) {
			return;
		}

		this.closeLinePaint = paint;
		fireChartShapeChanged();
	}

	@Override
	public void draw(Graphics2D g2) {
		if (g2 == null) {
			throw new IllegalArgumentException("Null 'g2' argument.");
		}

		if (!isVisible()) {
			return;
		}

		// The pivot is the start of the first non-null line in the order high-low, open, close;
		// all pieces are drawn relative to it and rotated about it, and getLockPoint,
		// calculateTransformedShape and getHotspotShape pick it the same way so they stay aligned
		// with the drawing.
		Line2D notNullLine = highLowLine;
		if (notNullLine == null) {
			notNullLine = openLine;
		}

		if (notNullLine == null) {
			notNullLine = closeLine;
		}

		// With no lines at all nothing is drawn, including the text and the selection marks.
		if (notNullLine == null) {
			return;
		}

		Graphics2DState state = new Graphics2DState(g2);
		state.saveOldState();

		// rotate +
		double beginX = notNullLine.getX1();
		double beginY = notNullLine.getY1();
		g2.translate(beginX, beginY);
		g2.rotate(getRotate());

		// before draw
		beforeDraw(g2);

		// All three lines share the inherited border stroke; only their paints differ.
		g2.setStroke(getBorderStroke());

		// 画一条最高最低线
		if (highLowLine != null && highLowLinePaint != null) {
			g2.setPaint(highLowLinePaint);

			// Example: high-low line (10, 5)-(10, 50) acting as pivot becomes (0, 0)-(0, 45) in
			// the local frame.
			Line2D newHighLowLine = new Line2D.Double(highLowLine.getX1()
					- beginX, highLowLine.getY1() - beginY, highLowLine.getX2()
					- beginX, highLowLine.getY2() - beginY);
			g2.draw(newHighLowLine);
		}

		if (openLine != null && openLinePaint != null) {
			g2.setPaint(openLinePaint);

			Line2D newOpenLine = new Line2D.Double(openLine.getX1() - beginX,
					openLine.getY1() - beginY, openLine.getX2() - beginX,
					openLine.getY2() - beginY);
			g2.draw(newOpenLine);
		}

		if (closeLine != null && closeLinePaint != null) {
			g2.setPaint(closeLinePaint);

			Line2D newCloseLine = new Line2D.Double(closeLine.getX1() - beginX,
					closeLine.getY1() - beginY, closeLine.getX2() - beginX,
					closeLine.getY2() - beginY);
			g2.draw(newCloseLine);
		}

		// 获取文本区绘制的位置
		Rectangle2D drawArea = getDrawArea();
		// The text area is shifted by the same pivot offset, so the text turns about the pivot
		// together with the lines rather than about its own corner.
		Rectangle2D newDrawArea = new Rectangle2D.Double(drawArea.getX()
				- beginX, drawArea.getY() - beginY, drawArea.getWidth(),
				drawArea.getHeight());

		// draw text
		drawTextWithTrimMarginRect(g2, newDrawArea);

		// after draw
		afterDraw(g2);

		// rotate -
		g2.rotate(-getRotate());
		state.restoreOldState();

		drawSelect(g2);
	}

	/**
	 * 画选中标识
	 * 
	 * @param g2
	 */
	@Override
	protected void drawSelect(Graphics2D g2) {
		// Selection anchors go only at the two ends of the high-low line, passed as offsets from
		// its start point; without that line no anchors are drawn.
		if (!isSelected() || highLowLine == null) {
			return;
		}

		double x1 = highLowLine.getX1();
		double y1 = highLowLine.getY1();

		Point2D.Double[] points = new Point2D.Double[2];
		points[0] = new Point2D.Double(0, 0);
		points[1] = new Point2D.Double(highLowLine.getX2() - x1, highLowLine
				.getY2()
				- y1);

		// 通过数据点画anchor
		drawAnchorByPoints(g2, x1, y1, points);
	}

	@Override
	public void translate(double x, double y) {
		// A zero move returns before anything changes, so no change event is fired.
		if (x == 0 && y == 0) {
			return;
		}

		if (highLowLine != null) {
			// The lines are changed in place with setLine, so any holder of the same Line2D
			// objects sees them move as well.
			highLowLine.setLine(highLowLine.getX1() + x, highLowLine.getY1()
					+ y, highLowLine.getX2() + x, highLowLine.getY2() + y);
		}

		if (openLine != null) {
			openLine.setLine(openLine.getX1() + x, openLine.getY1() + y,
					openLine.getX2() + x, openLine.getY2() + y);
		}

		if (closeLine != null) {
			closeLine.setLine(closeLine.getX1() + x, closeLine.getY1() + y,
					closeLine.getX2() + x, closeLine.getY2() + y);
		}

		// Moves the text draw area, which is also the hotspot, and fires the change event.
		super.translate(x, y);
	}

	/**
	 * 获取图形的最左上角的坐标
	 * 
	 * @return 左上角坐标
	 */
	@Override
	public Point2D getTopLeftPoint() {
		// The result is the smallest x and the smallest y over all endpoints of the non-null
		// lines, taken separately and ignoring rotation and the text area; with no lines the
		// inherited corner is used. Example: high-low (10, 5)-(10, 50) and open (4, 20)-(10, 20)
		// give (4, 5).
		if (highLowLine == null && openLine == null && closeLine == null) {
			return super.getTopLeftPoint();
		}

		// NaN marks that no line has been seen yet, so the first non-null line supplies the
		// starting minimum.
		double x = Double.NaN;
		double y = Double.NaN;
		if (highLowLine != null) {
			x = Math.min(highLowLine.getX1(), highLowLine.getX2());
			y = Math.min(highLowLine.getY1(), highLowLine.getY2());
		}

		if (openLine != null) {
			if (Double.isNaN(x) || Double.isNaN(y)) {
				x = Math.min(openLine.getX1(), openLine.getX2());
				y = Math.min(openLine.getY1(), openLine.getY2());
			} else {
				x = Math.min(x, Math
						.min(openLine.getX1(), openLine.getX2()));
				y = Math.min(y, Math
						.min(openLine.getY1(), openLine.getY2()));
			}
		}

		if (closeLine != null) {
			if (Double.isNaN(x) || Double.isNaN(y)) {
				x = Math.min(closeLine.getX1(), closeLine.getX2());
				y = Math.min(closeLine.getY1(), closeLine.getY2());
			} else {
				x = Math.min(x, Math
						.min(closeLine.getX1(), closeLine.getX2()));
				y = Math.min(y, Math
						.min(closeLine.getY1(), closeLine.getY2()));
			}
		}

		return new Point2D.Double(x, y);
	}

	/**
	 * 获取锁点，如果是线段线，对线段的两个端点进行旋转，然后取中点
	 * 
	 * @return 如果没有锁点返回null，否则返回绝对坐标系下的点
	 */
	@Override
	public Point2D getLockPoint() {
		// Only the pivot line is used; the other lines do not affect the lock point.
		Line2D notNullLine = highLowLine;
		if (notNullLine == null) {
			notNullLine = openLine;
		}

		if (notNullLine == null) {
			notNullLine = closeLine;
		}

		if (notNullLine == null) {
			return null;
		}

		// 转换成相对坐标系
		double beginX = notNullLine.getX1();
		double beginY = notNullLine.getY1();

		Line2D newLine = new Line2D.Double(notNullLine.getX1() - beginX,
				notNullLine.getY1() - beginY, notNullLine.getX2() - beginX,
				notNullLine.getY2() - beginY);

		// Rotating the line about its own start and taking the centre of the bounds gives the
		// midpoint of the rotated segment. Example: line (0, 0)-(0, 10) rotated by a quarter turn
		// ends at (-10, 0), so the lock point is (-5, 0).
		AffineTransform transform = AffineTransform.getTranslateInstance(
				beginX, beginY);
		transform.rotate(getRotate());

		// 旋转过的新Shape
		Shape rotateShape = transform.createTransformedShape(newLine);
		Rectangle2D rotateBound = rotateShape.getBounds2D();

		return new Point2D.Double(rotateBound.getCenterX(), rotateBound
				.getCenterY());
	}

	/**
	 * 重新计算图形
	 */
	@Override
	protected void calculateTransformedShape() {
		// The result is cached in transformedShape and is rebuilt here only after that field has
		// been cleared to null.
		if (transformedShape != null) {
			return;
		}

		if (highLowLine == null && openLine == null && closeLine == null) {
			transformedShape = null;
			return;
		}

		Line2D notNullLine = highLowLine;
		if (notNullLine == null) {
			notNullLine = openLine;
		}

		if (notNullLine == null) {
			notNullLine = closeLine;
		}

		if (notNullLine == null) {
			return;
		}

		GeneralPath path = new GeneralPath();
		double beginX = notNullLine.getX1();
		double beginY = notNullLine.getY1();

		// Each line with a non-null paint is converted by StrokeUtil.lineToRectangle with the
		// border stroke and appended to one path, so lines without a paint are left out just as
		// draw skips them.
		if (highLowLine != null && highLowLinePaint != null) {
			Line2D newHighLowLine = new Line2D.Double(highLowLine.getX1()
					- beginX, highLowLine.getY1() - beginY, highLowLine.getX2()
					- beginX, highLowLine.getY2() - beginY);
			Shape rect = StrokeUtil.lineToRectangle(newHighLowLine,
					getBorderStroke(), 0);
			path.append(rect.getPathIterator(null), false);
		}

		if (openLine != null && openLinePaint != null) {
			Line2D newOpenLine = new Line2D.Double(openLine.getX1() - beginX,
					openLine.getY1() - beginY, openLine.getX2() - beginX,
					openLine.getY2() - beginY);
			Shape rect = StrokeUtil.lineToRectangle(newOpenLine,
					getBorderStroke(), 0);
			path.append(rect.getPathIterator(null), false);
		}

		if (closeLine != null && closeLinePaint != null) {
			Line2D newCloseLine = new Line2D.Double(closeLine.getX1() - beginX,
					closeLine.getY1() - beginY, closeLine.getX2() - beginX,
					closeLine.getY2() - beginY);
			Shape rect = StrokeUtil.lineToRectangle(newCloseLine,
					getBorderStroke(), 0);
			path.append(rect.getPathIterator(null), false);
		}

		// The path is built in pivot-relative coordinates and then translated and rotated exactly
		// as draw does.
		AffineTransform transform = new AffineTransform();
		transform.translate(beginX, beginY);
		transform.rotate(getRotate());

		transformedShape = transform.createTransformedShape(path);
	}

	/**
	 * 获取hotspot鼠标热点
	 * 
	 * @return shape
	 */
	@Override
	protected Shape getHotspotShape() {
		Rectangle2D drawArea = getDrawArea();
		Line2D notNullLine = highLowLine;
		if (notNullLine == null) {
			notNullLine = openLine;
		}

		if (notNullLine == null) {
			notNullLine = closeLine;
		}

		// The draw area is rotated about the pivot line's start, matching where draw places the
		// text; without any line it turns about its own top-left corner.
		double beginX = drawArea.getX();
		double beginY = drawArea.getY();
		if (notNullLine != null) {
			beginX = notNullLine.getX1();
			beginY = notNullLine.getY1();
		}

		AffineTransform transform = AffineTransform.getTranslateInstance(
				beginX, beginY);
		transform.rotate(getRotate());

		Rectangle2D rect = new Rectangle2D.Double(drawArea.getX() - beginX,
				drawArea.getY() - beginY, drawArea.getWidth(),
				drawArea.getHeight());
		return transform.createTransformedShape(rect);
	}

	@Override
	public ShapeType getShapeType() {
		return ShapeType.SHAPE_HIGH_LOW;
	}

	@Override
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

		if (!(obj instanceof HighLowChartShape)) {
			return false;
		}

		// test fields
		HighLowChartShape that = (HighLowChartShape) obj;
		// Lines and paints are compared with EqualsUtil after the inherited fields have matched.
		if (!EqualsUtil.equals(highLowLine, that.highLowLine)) {
			return false;
		}

		if (!EqualsUtil.equals(highLowLinePaint, that.highLowLinePaint)) {
			return false;
		}

		if (!EqualsUtil.equals(openLine, that.openLine)) {
			return false;
		}

		if (!EqualsUtil.equals(openLinePaint, that.openLinePaint)) {
			return false;
		}

		if (!EqualsUtil.equals(closeLine, that.closeLine)) {
			return false;
		}

		if (!EqualsUtil.equals(closeLinePaint, that.closeLinePaint)) {
			return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		double hashCode = super.hashCode();
		// Each field's hash is mixed in with a multiplier of 37, in the same order as equals
		// checks the fields.
		hashCode = 37 * hashCode + HashcodeUtil.hashCode(highLowLine);
		hashCode = 37 * hashCode + HashcodeUtil.hashCode(highLowLinePaint);

		hashCode = 37 * hashCode + HashcodeUtil.hashCode(openLine);
		hashCode = 37 * hashCode + HashcodeUtil.hashCode(openLinePaint);

		hashCode = 37 * hashCode + HashcodeUtil.hashCode(closeLine);
		hashCode = 37 * hashCode + HashcodeUtil.hashCode(closeLinePaint);

		return (int) hashCode;
	}

	/**
	 * 复制图形
	 * 
	 * @return 新的图形
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		// The lines are replaced with copies because translate changes them in place; without
		// this, moving the clone would also move the original. Paints keep whatever super.clone
		// gives them.
		HighLowChartShape clone = (HighLowChartShape) super.clone();
		if (highLowLine != null) {
			clone.highLowLine = (Line2D) highLowLine.clone();
		}

		if (openLine != null) {
			clone.openLine = (Line2D) openLine.clone();
		}

		if (closeLine != null) {
			clone.closeLine = (Line2D) closeLine.clone();
		}

		return clone;
	}

	@Override
	public String toString() {
		return "HighLowChartShape";
	}

	/**
	 * Each line is written just before its paint, and readObject must read them back in exactly
	 * this order.
	 */
	private void writeObject(ObjectOutputStream stream) throws IOException {
		stream.defaultWriteObject();

		SerialUtil.writeShape(stream, highLowLine);
		SerialUtil.writePaint(stream, highLowLinePaint);
		SerialUtil.writeShape(stream, openLine);
		SerialUtil.writePaint(stream, openLinePaint);
		SerialUtil.writeShape(stream, closeLine);
		SerialUtil.writePaint(stream, closeLinePaint);
	}

	private void readObject(ObjectInputStream stream) throws IOException,
			ClassNotFoundException {
		stream.defaultReadObject();

		this.highLowLine = (Line2D) SerialUtil.readShape(stream);
		this.highLowLinePaint = SerialUtil.readPaint(stream);
		this.openLine = (Line2D) SerialUtil.readShape(stream);
		this.openLinePaint = SerialUtil.readPaint(stream);
		this.closeLine = (Line2D) SerialUtil.readShape(stream);
		this.closeLinePaint = SerialUtil.readPaint(stream);
	}

}
