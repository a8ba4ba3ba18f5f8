/*
 * Represents a straight line between two endpoints held as plain doubles, turned about the first
 * point by the inherited rotation. draw, drawSelect and getLockPoint translate to point 1 and
 * rotate there, so the line is handled as the vector from point 1 to point 2. The hit-test shape
 * and the tooltip angle come from the same endpoints. The single-coordinate setters fire a change
 * event only when the value differs, while the setPoint methods fire every time.
 */
package com.welmeren.xychart.shape;

import com.welmeren.xychart.constant.ShapeType;
import com.welmeren.xychart.ui.Graphics2DState;
import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.StrokeUtil;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;

public class LineChartShape extends AbstractChartShape implements Serializable,
		Cloneable {

	private static final long serialVersionUID = -6721432195276103174L;
	/** 点1坐标X */
	private double x1;
	/** 点1坐标Y */
	private double y1;
	/** 点2坐标X */
	private double x2;
	/** 点2坐标Y */
	private double y2;

	/**
	 * Coordinates are taken as given; equal endpoints give a zero-length line.
	 */
	public LineChartShape(double x1, double y1, double x2, double y2) {
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
	}

	/**
	 * Null points are rejected, and the coordinates are copied, so later changes to p1 or p2 do
	 * not move the line.
	 */
	public LineChartShape(Point2D p1, Point2D p2) {
		if (p1 == null) {
			throw new IllegalArgumentException("Null 'p1' point.");
		}
		if (p2 == null) {
			throw new IllegalArgumentException("Null 'p2' point.");
		}
		this.x1 = p1.getX();
		this.y1 = p1.getY();
		this.x2 = p2.getX();
		this.y2 = p2.getY();
	}

	/**
	 * A null line is rejected with IllegalArgumentException, and the endpoints are copied out of
	 * it.
	 */
	public LineChartShape(Line2D line) {
		if (line == null) {
			throw new IllegalArgumentException("Null 'line' point.");
		}

		this.x1 = line.getX1();
		this.y1 = line.getY1();
		this.x2 = line.getX2();
		this.y2 = line.getY2();
	}

	/**
	 * 在图板上绘制
	 * 
	 * @param g2
	 *            图形
	 */
	public void draw(Graphics2D g2) {
		// A null Graphics2D is rejected before the visibility check.
		if (g2 == null) {
			throw new IllegalArgumentException("Null 'g2' argument.");
		}
		// 不显示
		if (!isVisible()) {
			return;
		}
		// 图形状态
		Graphics2DState state = new Graphics2DState(g2);
		// 保留原图形状态
		state.saveOldState();
		// 坐标偏移
		g2.translate(this.x1, this.y1);
		// 旋转
		g2.rotate(getRotate());
		// 绘图前处理
		beforeDraw(g2);
		// 笔画
		g2.setStroke(getBorderStroke());
		// 边框
		g2.setPaint(getBorderPaint());
		// After translating to point 1, the line is drawn as the vector to point 2, so the
		// rotation pivots on point 1; (1,2)-(4,6) is drawn as (0,0)-(3,4).
		g2.draw(new Line2D.Double(0, 0, (this.x2 - this.x1), (this.y2 - this.y1)));
		// 绘图后处理
		afterDraw(g2);
		// 旋转
		g2.rotate(-getRotate());
		// 恢复原图形状态
		state.restoreOldState();
		// 选中
		drawSelect(g2);
	}

	/**
	 * 选中绘制
	 * 
	 * @param g2
	 *            图形
	 */
	protected void drawSelect(Graphics2D g2) {
		if (g2 == null) {
			throw new IllegalArgumentException("Null 'g2' argument.");
		}
		// 选中
		if (isSelected()) {
			// 保存原图形状态
			Graphics2DState state = new Graphics2DState(g2);
			state.saveOldState();
			// 透明度
			g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
					getSelectRectAlpha()));
			// Each square is rectWidth on a side, and halfRect centres it across the line; one
			// square starts at point 1 and the other ends at point 2.
			double rectWidth = getSelectRectWidth();
			double halfRect = rectWidth / 2d;
			g2.setPaint(getSelectAnchorPaint());
			// 坐标偏移
			g2.translate(this.x1, this.y1);
			// 旋转
			g2.rotate(getRotate());
			// Horizontal and vertical lines skip the trigonometry and place the squares along the
			// axis; (0,5)-(10,5) with rectWidth 2 gives squares over x 0–2 and 8–10 relative to
			// point 1.
			if (this.y1 == this.y2) {
				g2.fill(new Rectangle2D.Double(0, -halfRect, rectWidth,
						rectWidth));
				g2.fill(new Rectangle2D.Double((this.x2 - this.x1 - rectWidth),
						-halfRect, rectWidth, rectWidth));
			} else if (this.x1 == this.x2){
				g2.fill(new Rectangle2D.Double(-halfRect, 0d, rectWidth,
						rectWidth));
				g2.fill(new Rectangle2D.Double(-halfRect, (this.y2 - this.y1 - rectWidth),
						rectWidth, rectWidth));
			}else{
				// Only reached when x differs, so there is no division by zero. When point 2 lies
				// left of point 1, π is subtracted, as in the tooltip angle.
				double theta = Math.atan((this.y2 - this.y1)/(this.x2 - this.x1));
				if(this.x1> this.x2){
					theta -= Math.PI;
				}
				//线长
				double lineLen = Math.sqrt((this.x1 - this.x2) * (this.x1 - this.x2) + (this.y1 - this.y2) * (this.y1 - this.y2));
				// For (1,2)-(4,6), theta = atan(4/3) ≈ 0.927 and lineLen = 5, so with rectWidth 2
				// the squares cover 0–2 and 3–5 along the turned axis.
				g2.rotate(theta);
				g2.fill(new Rectangle2D.Double(0, -halfRect, rectWidth,
						rectWidth));
				g2.fill(new Rectangle2D.Double((lineLen  - rectWidth),
						-halfRect, rectWidth, rectWidth));
				// This turn is undone before the outer rotation, so the rotations unwind in
				// reverse order.
				g2.rotate(-theta);				
			}
			// 还原旋转
			g2.rotate(-getRotate());
			// 恢复原图形状态
			state.restoreOldState();
		}
	}

	/**
	 * 图形移动
	 * 
	 * @param tx
	 *            x变化量
	 * @param ty
	 *            y变化量
	 */
	public void translate(double tx, double ty) {
		// A zero move fires no event; both endpoints shift by the same amount, so the length and
		// angle stay the same.
		if (tx != 0 || ty != 0) {
			this.x1 += tx;
			this.y1 += ty;
			this.x2 += tx;
			this.y2 += ty;
			fireChartShapeChanged();
		}
	}

	/**
	 * 获取左上点
	 * 
	 * @return 左上点
	 */
	public Point2D getTopLeftPoint() {
		// Returns point 1 itself, with no rotation applied.
		return new Point2D.Double(this.x1, this.y1);
	}

	/**
	 * 获取锁点
	 * 
	 * @return 锁点
	 */
	public Point2D getLockPoint() {
		// The lock point is the centre of the bounding box of the rotated line. With rotation 0,
		// (1,2)-(4,6) gives the midpoint (2.5,4). With rotation π/2 the vector (3,4) becomes
		// (-4,3), so the endpoints are (1,2) and (-3,5) and the centre is (-1,3.5).
		Line2D newLine = new Line2D.Double(0, 0, (this.x2 - this.x1),
				(this.y2 - this.y1));
		AffineTransform transform = AffineTransform.getTranslateInstance(
				this.x1, this.y1);
		transform.rotate(getRotate());
		Shape rotateShape = transform.createTransformedShape(newLine);
		Rectangle2D rotateBound = rotateShape.getBounds2D();
		return new Point2D.Double(rotateBound.getCenterX(), rotateBound
				.getCenterY());
	}

	/**
	 * 计算变换图形
	 */
	protected void calculateTransformedShape() {
		// The hit shape is built only while transformedShape is null. The line in absolute
		// coordinates is passed to StrokeUtil together with the rotation, whereas draw translates
		// first.
		if (transformedShape == null) {
			Line2D line = new Line2D.Double(this.x1, this.y1, this.x2, this.y2);
			transformedShape = StrokeUtil
					.lineToRectangle(line, getBorderStroke(), getRotate());
		}
	}

	/**
	 * 获取提示工具图形坐标位移点
	 * 
	 * @return 提示工具图形坐标位移点
	 */
	protected Point2D getTooltipShapeTranslatePoint() {
		// Tooltip placement pivots on point 1, as draw does.
		return new Point2D.Double(this.x1, this.y1);
	}

	/**
	 * 获取提示工具图形旋转角度
	 * 
	 * @return 提示工具图形旋转角度
	 */
	protected double getTooltipShapeRotate() {
		double theta = 0d;
		// Vertical gives ±π/2 directly to avoid dividing by zero.
		if (this.x1 == this.x2) {
			theta = (this.y2 < this.y1) ? -Math.PI / 2d : Math.PI / 2d;
		} else {
			theta = Math.atan((this.y2 - this.y1)/(this.x2 - this.x1));
		}
		// For (0,0) to (-3,0), atan(-0.0) is -0.0, and subtracting π gives -π, which points left.
		if(this.x1 > this.x2){
			theta -= Math.PI;
		}
		return theta;
	}

	/**
	 * 设置点1坐标X
	 * 
	 * @param x1
	 *            点1坐标X
	 */
	public void setX1(double x1) {
		// Setting an unchanged value fires no event.
		if (this.x1 != x1) {
			this.x1 = x1;
			fireChartShapeChanged();
		}
	}

	/**
	 * 获取点1坐标X
	 * 
	 * @return 点1坐标X
	 */
	public double getX1() {
		return this.x1;
	}

	/**
	 * 设置点1坐标Y
	 * 
	 * @param y1
	 *            点1坐标Y
	 */
	public void setY1(double y1) {
		if (this.y1 != y1) {
			this.y1 = y1;
			fireChartShapeChanged();
		}
	}

	/**
	 * 获取点1坐标Y
	 * 
	 * @return 点1坐标Y
	 */
	public double getY1() {
		return this.y1;
	}

	/**
	 * 设置点2坐标X
	 * 
	 * @param x2
	 *            点2坐标X
	 */
	public void setX2(double x2) {
		if (this.x2 != x2) {
			this.x2 = x2;
			fireChartShapeChanged();
		}
	}

	/**
	 * 获取点2坐标X
	 * 
	 * @return 点2坐标X
	 */
	public double getX2() {
		return this.x2;
	}

	/**
	 * 设置点2坐标Y
	 * 
	 * @param y2
	 *            点2坐标Y
	 */
	public void setY2(double y2) {
		if (this.y2 != y2) {
			this.y2 = y2;
			fireChartShapeChanged();
		}
	}

	/**
	 * 获取点2坐标Y
	 * 
	 * @return 点2坐标Y
	 */
	public double getY2() {
		return this.y2;
	}

	/**
	 * 设置点1坐标
	 * 
	 * @param x
	 *            X坐标
	 * @param y
	 *            Y坐标
	 */
	public void setPoint1(double x, double y) {
		// Unlike setX1 and setY1, this fires a change event even when the point is unchanged.
		this.x1 = x;
		this.y1 = y;
		fireChartShapeChanged();
	}

	/**
	 * 设置点2坐标
	 * 
	 * @param x
	 *            X坐标
	 * @param y
	 *            Y坐标
	 */
	public void setPoint2(double x, double y) {
		this.x2 = x;
		this.y2 = y;
		fireChartShapeChanged();
	}

	/**
	 * 设置点1坐标
	 * 
	 * @param p
	 *            点
	 */
	public void setPoint1(Point2D p) {
		// A null point is rejected with IllegalArgumentException before anything is changed.
		if (p == null) {
			throw new IllegalArgumentException("Null 'p' argument.");
		}
		this.x1 = p.getX();
		this.y1 = p.getY();
		fireChartShapeChanged();
	}

	/**
	 * 获取点1坐标
	 * 
	 * @return 点1坐标
	 */
	public Point2D getPoint1() {
		// Each call returns a new Point2D, so callers cannot move the line through it.
		return new Point2D.Double(this.x1, this.y1);
	}

	/**
	 * 设置点2坐标
	 * 
	 * @param p
	 *            点
	 */
	public void setPoint2(Point2D p) {
		if (p == null) {
			throw new IllegalArgumentException("Null 'p' argument.");
		}
		this.x2 = p.getX();
		this.y2 = p.getY();
		fireChartShapeChanged();
	}

	/**
	 * 获取点2坐标
	 * 
	 * @return 点2坐标
	 */
	public Point2D getPoint2() {
		return new Point2D.Double(this.x2, this.y2);
	}

	/**
	 * 获取热点形状
	 * 
	 * @return 热点形状
	 */
	protected Shape getHotspotShape() {
		// The cache is filled on demand before it is returned.
		calculateTransformedShape();
		return transformedShape;
	}

	/**
	 * 获取图形样式
	 * 
	 * @return 图形样式
	 */
	public ShapeType getShapeType() {
		return ShapeType.SHAPE_LINE;
	}

	/**
	 * 判断两对象是否具有相同的值
	 * 
	 * @param obj
	 *            被判断的对象
	 * @return 如果两对象相等则返回ture，否则返回false
	 */
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(super.equals(obj))) {
			return false;
		}
		if (!super.equals(obj)) {
			return false;
		}
		if (!(obj instanceof LineChartShape)) {
			return false;
		}
		// Each coordinate is compared with a tolerance of 0.00001 passed to EqualsUtil, after the
		// inherited state has matched.
		double theta = 0.00001d;
		LineChartShape that = (LineChartShape) obj;
		if (!EqualsUtil.equals(this.x1, that.x1, theta)) {
			return false;
		}
		if (!EqualsUtil.equals(this.y1, that.y1, theta)) {
			return false;
		}
		if (!EqualsUtil.equals(this.x2, that.x2, theta)) {
			return false;
		}
		if (!EqualsUtil.equals(this.y2, that.y2, theta)) {
			return false;
		}
		return true;
	}

	/**
	 * 获取哈希散列值
	 * 
	 * @return 哈希散列值
	 */
	public int hashCode() {
		// The hash is mixed in double and cast at the end; the cast drops fractions and clamps
		// out-of-range values to the int limits.
		double hashCode = super.hashCode();
		hashCode = 37f * hashCode + this.x1;
		hashCode = 37f * hashCode + this.y1;
		hashCode = 37f * hashCode + this.x2;
		hashCode = 37f * hashCode + this.y2;
		return (int) hashCode;
	}

	/**
	 * 图形拷贝
	 * 
	 * @return 拷贝图形
	 * @throws CloneNotSupportedException
	 *             克隆不支持
	 */
	public Object clone() throws CloneNotSupportedException {
		// A shallow copy is enough, because this class's own state is four primitive doubles.
		return super.clone();
	}

	/**
	 * 以字符串方式输出所有属性及值
	 * 
	 * @return 以字符串方式输出所有属性及值
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append("[x1=");
		buf.append(this.x1);
		buf.append(",y1=");
		buf.append(this.y1);
		buf.append(",x2=");
		buf.append(this.x2);
		buf.append(",y2=");
		buf.append(this.y2);
		buf.append("]");
		return buf.toString();
	}

}
