package com.welmeren.xychart.shape;

import com.welmeren.xychart.constant.ShapeType;
import com.welmeren.xychart.ui.Graphics2DState;
import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.StrokeUtil;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;

/**
 * 折线图形.<br>
 * 由三个点定义其形状，三个点中前两个和后两个是在相同横轴或纵轴上的点.<br>
 * 图形内可以添加文本.
 * 
 */
public class DualBreakLineChartShape extends AbstractRectangleTextChartShape
		implements Serializable, Cloneable {

	/** 版本ID */
	private static final long serialVersionUID = -8310766581350360197L;

	/** 点1横坐标 */
	private double x1;

	/** 点1纵坐标 */
	private double y1;

	/** 点2横坐标 */
	private double x2;

	/** 点2纵坐标 */
	private double y2;

	/** 点3横坐标 */
	private double x3;

	/** 点3纵坐标 */
	private double y3;

	/**
	 * 构造函数.
	 * 
	 * @param drawArea 绘图区域
	 * @param text 文本
	 * @param textFont 字体
	 * @param x1 点1横坐标
	 * @param y1 点1纵坐标
	 * @param x2 点2横坐标
	 * @param y2 点2纵坐标
	 * @param x3 点3横坐标
	 * @param y3 点3纵坐标
	 */
	public DualBreakLineChartShape(final Rectangle2D drawArea,
			final String text, final Font textFont, final double x1,
			final double y1, final double x2, final double y2, final double x3,
			final double y3) {
		super(drawArea, text, textFont);

		// Validation runs before any field is assigned. An invalid point set throws
		// IllegalArgumentException from the constructor.
		checkPointsValid(x1, y1, x2, y2, x3, y3);

		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
		this.x3 = x3;
		this.y3 = y3;

	}

	/**
	 * 构造函数.
	 * 
	 * @param drawArea 绘图区域
	 * @param text 文本
	 * @param textFont 字体
	 * @param p1 点1
	 * @param p2 点2
	 * @param p3 点3
	 */
	public DualBreakLineChartShape(final Rectangle2D drawArea,
			final String text, final Font textFont, final Point2D p1,
			final Point2D p2, final Point2D p3) {
		super(drawArea, text, textFont);

		if (p1 == null) {
			throw new IllegalArgumentException("Null 'p1' point.");
		}
		if (p2 == null) {
			throw new IllegalArgumentException("Null 'p2' point.");
		}
		if (p3 == null) {
			throw new IllegalArgumentException("Null 'p3' point.");
		}

		checkPointsValid(p1.getX(), p1.getY(), p2.getX(), p2.getY(), p3.getX(),
				p3.getY());

		x1 = p1.getX();
		y1 = p1.getY();
		x2 = p2.getX();
		y2 = p2.getY();
		x3 = p3.getX();
		y3 = p3.getY();

		// Only this constructor forces all text to be shown; the coordinate constructor keeps the
		// inherited setting.
		setForceShowAllText(true);
	}

	/**
	 * 检测折线三点横坐标或纵坐标是否一致.<br>
	 * 
	 * @param x1 点1横坐标
	 * @param y1 点1纵坐标
	 * @param x2 点2横坐标
	 * @param y2 点2纵坐标
	 * @param x3 点3横坐标
	 * @param y3 点3纵坐标
	 */
	private static void checkPointsValid(final double x1, final double y1,
			final double x2, final double y2, final double x3, final double y3)
			throws IllegalArgumentException {
		// Each segment must be parallel to an axis: point 2 must share x or y with point 1, and x
		// or y with point 3. For example (0,0),(0,10),(6,10) passes, while (0,0),(3,4),(3,9) fails
		// the first test. Coincident points pass both tests.
		if ((x2 != x1) && (y2 != y1)) {
			throw new IllegalArgumentException("Must be x2=x1 or y2=y1.");
		}
		if ((x2 != x3) && (y2 != y3)) {
			throw new IllegalArgumentException("Must be x2=x3 or y2=y3.");
		}
	}

	/**
	 * 图形绘制.
	 * 
	 * @param g2 2D图形绘制
	 */
	@Override
	public void draw(final Graphics2D g2) {
		if (g2 == null) {
			throw new IllegalArgumentException("Null 'g2' argument.");
		}

		if (!isVisible()) {
			return;
		}

		// 保存输入状态
		Graphics2DState state = new Graphics2DState(g2);
		state.saveOldState();

		// 坐标轴转换
		g2.translate(x1, y1);
		// Translating before rotating makes point 1 the pivot. All geometry below is expressed as
		// offsets from point 1.
		g2.rotate(getRotate());

		// 图形绘制前处理
		beforeDraw(g2);

		// 画边框
		g2.setStroke(getBorderStroke());
		g2.setPaint(getBorderPaint());
		// The path goes 1→2→3 and back 3→2→1, so its closing edge has zero length and only the two
		// segments are stroked. The int casts truncate toward zero, so an offset of 2.7 is drawn
		// at 2.
		Polygon polygon = new Polygon();
		polygon.addPoint(0, 0);
		polygon.addPoint((int) (x2 - x1), (int) (y2 - y1));
		polygon.addPoint((int) (x3 - x1), (int) (y3 - y1));
		polygon.addPoint((int) (x2 - x1), (int) (y2 - y1));
		polygon.addPoint(0, 0);
		g2.draw(polygon);

		// 生成文本绘制区域
		Rectangle2D drawArea = getDrawArea();
		// 文本绘制区域相对于当前坐标系的位置
		Rectangle2D cloneArea = new Rectangle2D.Double(drawArea.getX() - x1,
				drawArea.getY() - y1, drawArea.getWidth(), drawArea.getHeight());
		// 绘制文本
		drawTextWithTrimMarginRect(g2, cloneArea);

		// 图形绘制后处理
		afterDraw(g2);

		// 恢复到原来的坐标系
		g2.rotate(-getRotate());

		// 恢复显示环境
		state.restoreOldState();

		// 画选择指示图
		drawSelect(g2);
	}

	/**
	 * 在图形各顶点绘制图形拖动变色指示点.<br>
	 * 绘制指示点时的坐标系以第一点为原点
	 * 
	 * @param g2 2D图形绘制
	 */
	@Override
	protected void drawSelect(final Graphics2D g2) {
		if (g2 == null) {
			throw new IllegalArgumentException("Null 'g2' argument.");
		}

		if (isSelected()) {
			Point2D.Double[] points = new Point2D.Double[] {
					new Point2D.Double(0, 0),
					new Point2D.Double(x2 - x1, y2 - y1),
					new Point2D.Double(x3 - x1, y3 - y1) };

			drawAnchorByPoints(g2, x1, y1, points);
		}
	}

	/**
	 * 移动图形.
	 * 
	 * @param tx 横坐标移动
	 * @param ty 纵坐标移动
	 */
	@Override
	public void translate(final double tx, final double ty) {
		// A zero move changes nothing and sends no change notification.
		if ((tx != 0.0) || (ty != 0.0)) {
			x1 += tx;
			y1 += ty;
			x2 += tx;
			y2 += ty;
			x3 += tx;
			y3 += ty;

			fireChartShapeChanged();
		}
	}

	/**
	 * 获取图形左顶点用于重新定位坐标.
	 * 
	 * @return 左顶点位置
	 */
	@Override
	public Point2D getTopLeftPoint() {

		double topLeftX = Math.min(Math.min(x1, x2), x3);
		double topLeftY = Math.min(Math.min(y1, y2), y3);

		return new Point2D.Double(topLeftX, topLeftY);
	}

	/**
	 * 获取图形锁定点.<br>
	 * 按折线中其中一段直线的中点定位.
	 * 
	 * @return 图形锁定点
	 */
	@Override
	public Point2D getLockPoint() {
		Line2D line = null;
		// When the first segment is vertical, the second segment is used; otherwise the first. The
		// centre of the rotated segment's bounds is its midpoint. Example: (0,0),(0,10),(6,10)
		// with no rotation gives (3,10).
		if (x1 == x2) {
			line = new Line2D.Double(x2 - x1, y2 - y1, x3 - x1, y3 - y1);
		} else {
			line = new Line2D.Double(0, 0, x2 - x1, y2 - y1);
		}

		// 处理旋转调整
		AffineTransform transform = AffineTransform.getTranslateInstance(x1, y1);
		transform.rotate(getRotate());

		Shape rotateShape = transform.createTransformedShape(line);
		Rectangle2D rotateBound = rotateShape.getBounds2D();

		return new Point2D.Double(rotateBound.getCenterX(),
				rotateBound.getCenterY());
	}

	/**
	 * 计算相对坐标点生成图形，<br>
	 * 将构建一个与绘制时完全相同的图形路径.<br>
	 * 只在尚未生成时计算.
	 */
	@Override
	protected void calculateTransformedShape() {
		// The hit shape is cached and is built only while transformedShape is null.
		if (transformedShape == null) {
			// 当前线的宽度
			float strokeWidth = StrokeUtil.getStrokeWidth(getBorderStroke());
			// 最小宽度为3个像素
			if (strokeWidth < 3.0f) {
				strokeWidth = 3;
			}
			// 线宽中起始部分
			float halfStrokeWidth = (float) (strokeWidth * 0.5);

			// 以第一点为原点，生成判断图形
			float fX1 = 0.0f;
			float fY1 = 0.0f;
			float fX2 = (float) (x2 - x1);
			float fY2 = (float) (y2 - y1);
			float fX3 = (float) (x3 - x1);
			float fY3 = (float) (y3 - y1);

			// 相对于第一点-原点的图形，生成半径一致的围绕其一周的图形
			GeneralPath path = new GeneralPath();

			// 移动到原点，左边为负，右边为正
			path.moveTo(0.0f, 0.0f);

			int sign = 0;

			// 第一段为竖线
			if (fX2 == 0.0f) {
				if (fY2 <= 0.0f) {
					sign = (fX3 >= fX2) ? -1 : 1;
					path.moveTo(sign * halfStrokeWidth, 0);
					path.lineTo(sign * halfStrokeWidth, fY2 - halfStrokeWidth);
					path.lineTo(fX3, fY3 - halfStrokeWidth);
					path.lineTo(fX3, fY3 + halfStrokeWidth);
					path.lineTo(fX2 - sign * halfStrokeWidth, fY2
							+ halfStrokeWidth);
					path.lineTo(0.0f - sign * halfStrokeWidth, 0);
				} else {
					sign = (fX3 >= fX2) ? -1 : 1;
					path.moveTo(sign * halfStrokeWidth, 0);
					path.lineTo(sign * halfStrokeWidth, fY2 + halfStrokeWidth);
					path.lineTo(fX3, fY3 + halfStrokeWidth);
					path.lineTo(fX3, fY3 - halfStrokeWidth);
					path.lineTo(fX2 - sign * halfStrokeWidth, fY2
							- halfStrokeWidth);
					path.lineTo(0.0f - sign * halfStrokeWidth, 0);
				}

			}

			// 第一段为横线
			if (fY2 == 0.0f) {
				if (fX2 >= 0.0f) {
					sign = (fY3 <= fY2) ? 1 : -1;
					path.moveTo(0, sign * halfStrokeWidth);
					path.lineTo(fX2 + halfStrokeWidth, sign * halfStrokeWidth);
					path.lineTo(fX3 + halfStrokeWidth, fY3);
					path.lineTo(fX3 - halfStrokeWidth, fY3);
					path.lineTo(fX2 - halfStrokeWidth, fY2 - sign
							* halfStrokeWidth);
					path.lineTo(0.0f, -sign * halfStrokeWidth);
				} else {
					sign = (fY3 <= fY2) ? 1 : -1;
					path.moveTo(0, sign * halfStrokeWidth);
					path.lineTo(fX2 - halfStrokeWidth, sign * halfStrokeWidth);
					path.lineTo(fX3 - halfStrokeWidth, fY3);
					path.lineTo(fX3 + halfStrokeWidth, fY3);
					path.lineTo(fX2 + halfStrokeWidth, fY2 - sign
							* halfStrokeWidth);
					path.lineTo(0.0f, -sign * halfStrokeWidth);

				}
			}

			path.closePath();

			// 处理图形旋转
			AffineTransform transform = new AffineTransform();
			// 平移到第一点
			transform.translate(x1, y1);
			// 绕第一点旋转
			transform.rotate(getRotate());

			transformedShape = transform.createTransformedShape(path);
		}
	}

	/**
	 * 设置点1横坐标.
	 * 
	 * @param x 点1横坐标
	 */
	public void setX1(final double x) {
		// 若有坐标改变，则重新绘制
		if (x1 != x) {
			x1 = x;
			fireChartShapeChanged();
		}
	}

	/**
	 * 获取点1横坐标.
	 * 
	 * @return x 点1横坐标
	 */
	public double getX1() {
		return x1;
	}

	/**
	 * 设置点1纵坐标.
	 * 
	 * @param y 点1纵坐标
	 */
	public void setY1(final double y) {
		// 若有坐标改变，则重新绘制
		if (y1 != y) {
			y1 = y;
			fireChartShapeChanged();
		}
	}

	/**
	 * 获取点1纵坐标.
	 * 
	 * @return y 点1纵坐标
	 */
	public double getY1() {
		return y1;
	}

	/**
	 * 设置点2横坐标.
	 * 
	 * @param x 点2横坐标
	 */
	public void setX2(final double x) {
		// 若有坐标改变，则重新绘制
		if (x2 != x) {
			x2 = x;
			fireChartShapeChanged();
		}
	}

	/**
	 * 获取点2横坐标.
	 * 
	 * @return x 点2横坐标
	 */
	public double getX2() {
		return x2;
	}

	/**
	 * 设置点2纵坐标.
	 * 
	 * @param y 点2纵坐标
	 */
	public void setY2(final double y) {
		// 若有坐标改变，则重新绘制
		if (y2 != y) {
			y2 = y;
			fireChartShapeChanged();
		}
	}

	/**
	 * 获取点2纵坐标.
	 * 
	 * @return y 点2纵坐标
	 */
	public double getY2() {
		return y2;
	}

	/**
	 * 设置点3横坐标.
	 * 
	 * @param x 点3横坐标
	 */
	public void setX3(final double x) {
		// 若有坐标改变，则重新绘制
		if (x3 != x) {
			x3 = x;
			fireChartShapeChanged();
		}
	}

	/**
	 * 获取点3横坐标.
	 * 
	 * @return x 点3横坐标
	 */
	public double getX3() {
		return x3;
	}

	/**
	 * 设置点3纵坐标.
	 * 
	 * @param y 点3纵坐标
	 */
	public void setY3(final double y) {
		// 若有坐标改变，则重新绘制
		if (y3 != y) {
			y3 = y;
			fireChartShapeChanged();
		}
	}

	/**
	 * 获取点3纵坐标.
	 * 
	 * @return y 点3纵坐标
	 */
	public double getY3() {
		return y3;
	}

	/**
	 * 设置点1坐标.
	 * 
	 * @param x x坐标
	 * @param y y坐标
	 */
	public void setPoint1(final double x, final double y) {
		// Unlike setX1 and setY1, this notifies even when the point is unchanged.
		x1 = x;
		y1 = y;
		// 强制重绘
		fireChartShapeChanged();
	}

	/**
	 * 设置点2坐标.
	 * 
	 * @param x x坐标
	 * @param y y坐标
	 */
	public void setPoint2(final double x, final double y) {
		x2 = x;
		y2 = y;
		// 强制重绘
		fireChartShapeChanged();
	}

	/**
	 * 设置点3坐标.
	 * 
	 * @param x x坐标
	 * @param y y坐标
	 */
	public void setPoint3(final double x, final double y) {
		x3 = x;
		y3 = y;
		// 强制重绘
		fireChartShapeChanged();
	}

	/**
	 * 设置点1坐标.
	 * 
	 * @param p point
	 */
	public void setPoint1(final Point2D p) {
		if (p == null) {
			throw new IllegalArgumentException("Null 'p' argument.");
		}

		x1 = p.getX();
		y1 = p.getY();
		// 强制重绘
		fireChartShapeChanged();
	}

	/**
	 * 获取点1坐标.
	 * 
	 * @return 点1坐标
	 */
	public Point2D getPoint1() {
		return new Point2D.Double(x1, y1);
	}

	/**
	 * 设置点2坐标.
	 * 
	 * @param p point
	 */
	public void setPoint2(final Point2D p) {
		if (p == null) {
			throw new IllegalArgumentException("Null 'p' argument.");
		}

		x2 = p.getX();
		y2 = p.getY();
		// 强制重绘
		fireChartShapeChanged();
	}

	/**
	 * 获取点2坐标.
	 * 
	 * @return 点2坐标
	 */
	public Point2D getPoint2() {
		return new Point2D.Double(x2, y2);
	}

	/**
	 * 设置点3坐标.
	 * 
	 * @param p point
	 */
	public void setPoint3(final Point2D p) {
		if (p == null) {
			throw new IllegalArgumentException("Null 'p' argument.");
		}

		x3 = p.getX();
		y3 = p.getY();
		// 强制重绘
		fireChartShapeChanged();
	}

	/**
	 * 获取点3坐标.
	 * 
	 * @return 点3坐标
	 */
	public Point2D getPoint3() {
		return new Point2D.Double(x3, y3);
	}

	/**
	 * 获取热点区域(如鼠标事件点选等).
	 * 
	 * @return 热点区域图形
	 */
	@Override
	protected Shape getHotspotShape() {
		calculateTransformedShape();
		return transformedShape;
	}

	/**
	 * 获取图形类型.
	 * 
	 * @return 图形类型
	 */
	@Override
	public ShapeType getShapeType() {
		return ShapeType.SHAPE_DUAL_BREAK_LINE;
	}

	/**
	 * 比较两个对象值是否完全一样.<br>
	 * 
	 * @param obj 比较对象
	 * @return true 两对象相同 false 两对象不同
	 */
	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}

		if (!super.equals(obj)) {
			return false;
		}

		if (!super.equals(obj)) {
			return false;
		}

		if (!(obj instanceof DualBreakLineChartShape)) {
			return false;
		}

		// 坐标差值在允许范围内则认为相同
		final double theta = 1e-05;

		DualBreakLineChartShape that = (DualBreakLineChartShape) obj;
		if (!EqualsUtil.equals(x1, that.x1, theta)) {
			return false;
		}
		if (!EqualsUtil.equals(y1, that.y1, theta)) {
			return false;
		}
		if (!EqualsUtil.equals(x2, that.x2, theta)) {
			return false;
		}
		if (!EqualsUtil.equals(y2, that.y2, theta)) {
			return false;
		}
		if (!EqualsUtil.equals(x3, that.x3, theta)) {
			return false;
		}
		if (!EqualsUtil.equals(y3, that.y3, theta)) {
			return false;
		}
		return true;
	}

	/**
	 * 计算对象的哈希编码.
	 * 
	 * @return 对象的哈希编码
	 */
	@Override
	public int hashCode() {
		// The hash is accumulated as a double. The final cast truncates and clamps to the int
		// range.
		double hashCode = super.hashCode();
		hashCode = 37 * hashCode + x1;
		hashCode = 37 * hashCode + y1;
		hashCode = 37 * hashCode + x2;
		hashCode = 37 * hashCode + y2;
		hashCode = 37 * hashCode + x3;
		hashCode = 37 * hashCode + y3;
		return (int) hashCode;
	}

	/**
	 * 克隆对象.
	 * 
	 * @return 克隆对象
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		// The six coordinates are primitives, so super.clone copies them.
		return super.clone();
	}

	/**
	 * 把对象转化为字符串(用于调试目的).
	 * 
	 * @return 字符串
	 */
	@Override
	public String toString() {
		return new StringBuffer().append("[").append("x1=").append(x1).append(
				",").append("y1=").append(y1).append(",").append("x2=").append(
				x2).append(",").append("y2=").append(y2).append(",").append(
				"x3=").append(x3).append(",").append("y3=").append(y3).append(
				"]").toString();
	}
}
