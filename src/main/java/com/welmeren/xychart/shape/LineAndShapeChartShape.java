/*
 * Draws a chart element made of an optional outline shape and an optional line, both kept in local
 * coordinates and placed by an offset and the inherited rotation. draw, calculateTransformedShape
 * and getLockPoint all translate by the offset and then rotate, so the painted element, the
 * hit-test shape and the lock point line up. The offset setters, setShape, setLine and translate
 * fire a change event. The hit shape is cached in the inherited transformedShape field. The shape
 * and line are transient and are written by hand in writeObject and readObject.
 */
package com.welmeren.xychart.shape;

import com.welmeren.xychart.constant.ShapeType;
import com.welmeren.xychart.constant.VerticalAlignment;
import com.welmeren.xychart.ui.Graphics2DState;
import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;
import com.welmeren.xychart.util.SerialUtil;
import com.welmeren.xychart.util.StrokeUtil;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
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
 * 线条和形状标签
 */
public class LineAndShapeChartShape extends AbstractRectangleTextChartShape
		implements Cloneable, Serializable {

	private static final long serialVersionUID = 4428700269943560757L;

	/** 空矩形 */
	public static final Rectangle2D ZERO_RECT = new Rectangle2D.Double(0d, 0d,
			0d, 0d);
	/** 偏移X坐标 */
	private double offsetX;
	/** 偏移Y坐标 */
	private double offsetY;
	/** 形状外框 */
	private transient Shape shape;
	/** 形状线 */
	private transient Line2D line;

	/**
	 * 构造函数
	 * 
	 * @param offsetX
	 *            偏移X坐标
	 * @param offsetY
	 *            偏移Y坐标
	 * @param shape
	 *            形状外框
	 * @param line
	 *            形状线
	 */
	public LineAndShapeChartShape(double offsetX, double offsetY, Shape shape,
			Line2D line) {
		// Delegates with a null text, so the element starts with no label.
		this(offsetX, offsetY, shape, line, null);
	}

	/**
	 * 构造函数
	 * 
	 * @param offsetX
	 *            偏移X坐标
	 * @param offsetY
	 *            偏移Y坐标
	 * @param shape
	 *            形状外框
	 * @param line
	 *            形状线
	 * @param text
	 *            文本
	 */
	public LineAndShapeChartShape(double offsetX, double offsetY, Shape shape,
			Line2D line, String text) {
		// The superclass gets the shape's bounds in local coordinates, or the zero-size ZERO_RECT
		// when shape is null, so a line-only element passes an empty rectangle; the offset is not
		// added here.
		super(shape == null ? ZERO_RECT : shape.getBounds2D(), text);
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.shape = shape;
		this.line = line;
		// 设置文本垂直对齐方式为中
		setTextVerticalAlign(VerticalAlignment.CENTER);
	}

	/**
	 * 获取偏移X坐标
	 * 
	 * @return 偏移X坐标
	 */
	public double getOffsetX() {
		return this.offsetX;
	}

	/**
	 * 设置偏移X坐标
	 * 
	 * @param offsetX
	 *            偏移X坐标
	 */
	public void setOffsetX(double offsetX) {
		// Setting the same value fires no change event; the shape and line keep their local
		// coordinates and only the drawing position moves.
		if (this.offsetX != offsetX) {
			this.offsetX = offsetX;
			fireChartShapeChanged();
		}
	}

	/**
	 * 获取偏移Y坐标
	 * 
	 * @return 偏移Y坐标
	 */
	public double getOffsetY() {
		return this.offsetY;
	}

	/**
	 * 设置偏移Y坐标
	 * 
	 * @param offsetY
	 *            偏移Y坐标
	 */
	public void setOffsetY(double offsetY) {
		if (this.offsetY != offsetY) {
			this.offsetY = offsetY;
			fireChartShapeChanged();
		}
	}

	/**
	 * 获取形状外框
	 * 
	 * @return 形状外框
	 */
	public Shape getShape() {
		return this.shape;
	}

	/**
	 * 设置形状外框
	 * 
	 * @param shape
	 *            形状外框
	 */
	public void setShape(Shape shape) {
		// A change is fired unless both the old and new values are null; passing the same non-null
		// shape again still fires an event.
		if ((this.shape != null) || (shape != null)) {
			this.shape = shape;
			fireChartShapeChanged();
		}
	}

	/**
	 * 获取形状线
	 * 
	 * @return 形状线
	 */
	public Line2D getLine() {
		return this.line;
	}

	/**
	 * 设置形状线
	 * 
	 * @param line
	 *            形状线
	 */
	public void setLine(Line2D line) {
		if ((this.line != null) || (line != null)) {
			this.line = line;
			fireChartShapeChanged();
		}
	}

	/**
	 * 在图板上绘制
	 * 
	 * @param g2
	 *            图形
	 */
	public void draw(Graphics2D g2) {
		// A null Graphics2D is rejected with IllegalArgumentException before anything is drawn;
		// the line is painted before the shape, so the shape covers the line where they overlap.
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
		// 绘制线
		if (this.line != null) {
			// 坐标偏移
			g2.translate(offsetX, offsetY);
			// 旋转
			g2.rotate(getRotate());
			// 绘图前处理
			beforeDraw(g2);
			// 绘制线
			drawBorder(g2, this.line);
			// 绘图后处理
			afterDraw(g2);
			// 旋转
			g2.rotate(-getRotate());
		}
		// 绘制形状
		if (this.shape != null) {
			// After the line branch the rotation is undone but the offset translation is still in
			// effect, so the saved transform is restored first; without this the shape would be
			// shifted by twice the offset.
			state.restoreTransform();
			// 坐标偏移
			g2.translate(offsetX, offsetY);
			// 旋转
			g2.rotate(getRotate());
			// 绘图前处理
			beforeDraw(g2);
			// 绘制填充关背景及边框
			drawBackground(g2, this.shape);
			// The fill is painted before the border, so the outline stays on top.
			drawBorder(g2, this.shape);
			// 绘图后处理
			afterDraw(g2);
			// 旋转
			g2.rotate(-getRotate());
		}
		// 绘制文本
		drawText(g2, new Rectangle2D.Double(offsetX, offsetY, 0f, 0f));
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
		if (isSelected() && (this.line != null)) {
			// Anchors are drawn only for the line, so a shape-only element shows no selection
			// marks even when selected; the endpoints are local, so the offset is added when
			// moving to the start point below.
			double x1 = this.line.getX1();
			double y1 = this.line.getY1();
			double x2 = this.line.getX2();
			double y2 = this.line.getY2();
			// 保存原图形状态
			Graphics2DState state = new Graphics2DState(g2);
			state.saveOldState();
			// 透明度
			g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
					getSelectRectAlpha()));

			// Each anchor is a square rectWidth on a side, and halfRect centres it across the
			// line; with rectWidth 6 the square spans -3 to 3 perpendicular to the line.
			double rectWidth = getSelectRectWidth();
			double halfRect = rectWidth / 2d;
			g2.setPaint(getSelectAnchorPaint());

			// 坐标偏移
			g2.translate((offsetX + x1), (offsetY + y1));
			// 旋转
			g2.rotate(getRotate());
			// For a horizontal line one square starts at the start point and the other ends at the
			// end point, measured along x from the start; (0,5) to (10,5) with rectWidth 2 gives
			// squares over x 0–2 and 8–10.
			if (y1 == y2) {
				g2.fill(new Rectangle2D.Double(0, -halfRect, rectWidth,
						rectWidth));
				g2.fill(new Rectangle2D.Double((x2 - x1 - rectWidth),
						-halfRect, rectWidth, rectWidth));
			} else if (x1 == x2) {
				// A vertical line uses the same layout along y, with the squares centred on x.
				g2.fill(new Rectangle2D.Double(-halfRect, 0, rectWidth,
						rectWidth));
				g2.fill(new Rectangle2D.Double(-halfRect,
						(y2 - y1 - rectWidth), rectWidth, rectWidth));
			} else {
				// atan only returns -π/2 to π/2. When the end lies left of the start, π is
				// taken off. For (0,0) to (-3,-4), atan(4/3) ≈ 0.927 becomes ≈ -2.214.
				double theta = Math.atan((y2 - y1) / (x2 - x1));
				if (x1 > x2) {
					theta -= Math.PI;
				}
				// 线长
				double lineLen = Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2)
						* (y1 - y2));
				// The canvas is turned to the line's direction so both squares can be laid along
				// the x axis; (0,0) to (3,4) gives lineLen 5, and with rectWidth 2 the squares
				// cover 0–2 and 3–5.
				g2.rotate(theta);
				g2.fill(new Rectangle2D.Double(0, -halfRect, rectWidth,
						rectWidth));
				g2.fill(new Rectangle2D.Double((lineLen - rectWidth),
						-halfRect, rectWidth, rectWidth));
				// This turn is undone before the outer rotation, so the two rotations unwind in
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
	 * 计算变换图形
	 */
	protected void calculateTransformedShape() {
		// The hit shape is built only while transformedShape is null and is then reused until that
		// field is cleared; each point p maps to offset plus p rotated, which matches draw.
		if (transformedShape == null) {
			// 形状转换器
			AffineTransform transform = new AffineTransform();
			// 平移
			transform.translate(this.offsetX, this.offsetY);
			// 旋转
			transform.rotate(getRotate());
			// 图形路径
			GeneralPath path = new GeneralPath();
			if (this.shape != null) {
				// Segments are appended unconnected (false), so the outline of the shape and the
				// outline of the line stay separate subpaths.
				path.append(this.shape.getPathIterator(null), false);
			}
			if (this.line != null) {
				// 利用笔画矩形方法生成精确线矩形
				Shape shape = StrokeUtil.lineToRectangle(this.line,
						getBorderStroke(), 0d);
				// The line is turned into the outline of its stroke, so clicks within the stroke
				// width hit it; rotation 0 is passed because the shared transform rotates the
				// whole path.
				path.append(shape, false);
			}
			// 变换图形
			transformedShape = transform.createTransformedShape(path);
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
		// A zero move fires no event. The geometry moves and the offsets stay the same; the shape
		// is replaced by a translated copy, while the line object is changed in place.
		if (tx != 0 || ty != 0) {
			if (shape != null) {
				// 转换器
				AffineTransform transform = AffineTransform.getTranslateInstance(
						tx, ty);
				// 变换图形
				this.shape = transform.createTransformedShape(this.shape);
			}
			if (line != null) {

				// Because the existing Line2D is changed, a caller holding the object from getLine
				// sees the move as well.
				this.line.setLine(line.getX1() + tx, line.getY1() + ty,
						line.getX2() + tx, line.getY2() + ty);
			}
			fireChartShapeChanged();
		}

	}

	/**
	 * 获取左上点
	 * 
	 * @return 左上点
	 */
	public Point2D getTopLeftPoint() {
		// The top-left point is the minimum corner of the unrotated local bounds plus the offset;
		// rotation is not taken into account.
		if (this.shape != null && this.line == null) {
			Rectangle2D rect = this.shape.getBounds2D();
			return new Point2D.Double(rect.getMinX() + this.offsetX, rect
					.getMinY()
					+ this.offsetY);
		} else if (this.shape == null && this.line != null) {
			return new Point2D.Double(Math.min(this.line.getX1(), this.line
					.getX2())
					+ this.offsetX, Math.min(this.line.getY1(), this.line
					.getY2())
					+ this.offsetY);
		} else if (this.shape != null && this.line != null) {
			// With shape bounds starting at (2,3), a line from (5,1) to (0,4) and offset (10,20),
			// the mins are x 0 and y 1, giving (10,21).
			Rectangle2D rect1 = this.shape.getBounds2D();
			Rectangle2D rect2 = this.line.getBounds2D();
			return new Point2D.Double(Math
					.min(rect1.getMinX(), rect2.getMinX())
					+ this.offsetX, Math.min(rect1.getMinY(), rect2.getMinY())
					+ this.offsetY);
		} else {
			// With neither a shape nor a line there is no point, so null is returned.
			return null;
		}

	}

	/**
	 * 获取锁点
	 * 
	 * @return 锁点
	 */
	public Point2D getLockPoint() {
		// The shape takes priority and the line is used only when there is no shape, so a combined
		// element locks to the centre of its shape alone.
		Shape lockShape = null;
		if (this.shape != null) {
			lockShape = this.shape;
		}
		if (lockShape == null && this.line != null) {
			lockShape = this.line;
		}
		if (lockShape == null) {
			return null;
		} else {
			// The lock shape is transformed in the same order as draw; with rotation 0, shape
			// bounds (0,0,4,2) and offset (10,10), the lock point is (12,11).
			AffineTransform transform = AffineTransform.getTranslateInstance(
					this.offsetX, this.offsetY);
			transform.rotate(getRotate());
			Shape rotateShape = transform.createTransformedShape(lockShape);
			Rectangle2D rotateBound = rotateShape.getBounds2D();
			return new Point2D.Double(rotateBound.getCenterX(), rotateBound
					.getCenterY());
		}
	}

	/**
	 * 获取热点形状
	 * 
	 * @return 热点形状
	 */
	protected Shape getHotspotShape() {
		// The cache is filled on demand, so this method never returns an unbuilt hot spot.
		calculateTransformedShape();
		return transformedShape;
	}

	/**
	 * 获取图形样式
	 * 
	 * @return 图形样式
	 */
	public ShapeType getShapeType() {
		return ShapeType.SHAPE_LINE_AND_SHAPE;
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
		if (!(obj instanceof LineAndShapeChartShape)) {
			return false;
		}
		// Inherited state is compared first. Offsets then use exact double comparison, so 0.0 and
		// -0.0 count as equal, while NaN never equals itself.
		if (!super.equals(obj)) {
			return false;
		}
		LineAndShapeChartShape that = (LineAndShapeChartShape) obj;
		if (this.offsetX != that.offsetX) {
			return false;
		}
		if (this.offsetY != that.offsetY) {
			return false;
		}
		if (!EqualsUtil.equals(shape, that.shape)) {
			return false;
		}
		if (!EqualsUtil.equals(line, that.line)) {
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
		// The hash is mixed in double, with the offsets added unrounded; the final cast drops
		// fractions and clamps values outside the int range to Integer.MIN_VALUE or
		// Integer.MAX_VALUE.
		double hashCode = super.hashCode();
		hashCode = 37f * hashCode + this.offsetX;
		hashCode = 37f * hashCode + this.offsetY;
		hashCode = 37f * hashCode + HashcodeUtil.hashCode(this.shape);
		hashCode = 37f * hashCode + HashcodeUtil.hashCode(this.line);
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
		// The line is copied because translate changes it in place. The shape stays shared, but
		// the methods here replace the shape rather than change it, so they do not affect the
		// clone.
		LineAndShapeChartShape clone = (LineAndShapeChartShape) super.clone();
		if (this.line != null) {
			clone.line = (Line2D) this.line.clone();
		}
		return clone;
	}

	/**
	 * 以字符串方式输出所有属性及值
	 * 
	 * @return 以字符串方式输出所有属性及值
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append("[offsetX=");
		buf.append(this.offsetX);
		buf.append(",offsetY=");
		buf.append(this.offsetY);
		buf.append(",shape=");
		buf.append(this.shape);
		buf.append(",line=");
		buf.append(this.line);
		buf.append("]");
		return buf.toString();
	}

	/**
	 * 写对象
	 * 
	 * @param stream
	 *            对象输出流
	 * @throws IOException
	 *             输出异常
	 */
	private void writeObject(ObjectOutputStream stream) throws IOException {
		// The Shape interface is not Serializable, so the transient shape and line are written by
		// SerialUtil after the default fields; readObject reads them back in this same order.
		stream.defaultWriteObject();
		SerialUtil.writeShape(stream, this.shape);
		SerialUtil.writeShape(stream, this.line);
	}

	/**
	 * 读对象
	 * 
	 * @param stream
	 *            对象输入流
	 * @throws IOException
	 *             输入异常
	 * @throws ClassNotFoundException
	 *             类没有发现异常
	 */
	private void readObject(ObjectInputStream stream) throws IOException,
			ClassNotFoundException {
		stream.defaultReadObject();
		this.shape = SerialUtil.readShape(stream);
		// The second value read is the line, so it is cast back to Line2D.
		this.line = (Line2D) SerialUtil.readShape(stream);
	}

}
