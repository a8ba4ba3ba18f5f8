/*
 * Draws an ellipse that fills the shape's draw area, with background, border and text, turned
 * about the area's top-left corner, and adds four selection anchors at the edge midpoints. draw
 * works inside a saved graphics state and calls drawSelect only after restoring it, so the anchors
 * are placed from the draw area's position. calculateTransformedShape caches a hit region whose
 * form depends on transformShapeType, while getHotspotShape builds a pie-arc region anew on each
 * call. Equality and hashing add transformShapeType to what the superclass compares.
 */
package com.welmeren.xychart.shape;

import com.welmeren.xychart.constant.HorizontalAlignment;
import com.welmeren.xychart.constant.ShapeType;
import com.welmeren.xychart.constant.TransformShapeType;
import com.welmeren.xychart.ui.Graphics2DState;
import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.GeometryUtil;
import com.welmeren.xychart.util.HashcodeUtil;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;

/**
 * 椭圆形文本图形.<br>
 * 图形内可以添加文本.
 * 
 */
public class EllipseTextChartShape extends AbstractRectangleTextChartShape
		implements Cloneable, Serializable {

	/** 版本ID */
	private static final long serialVersionUID = -1395248184199467210L;

	/** 默认轮廓绘制类型 */
	public static final TransformShapeType DEFAULT_TRANSFORM_SHAPE_TYPE = TransformShapeType.INSIDE;

	/** 该形状中轮廓绘制类型 */
	private TransformShapeType transformShapeType = DEFAULT_TRANSFORM_SHAPE_TYPE;

	/**
	 * 构造函数.
	 * 
	 * @param drawArea 绘图区域
	 * @param text 绘制文本
	 */
	public EllipseTextChartShape(final Rectangle2D drawArea, final String text) {
		// Passes a null font on to the three-argument constructor, so text created this way is
		// also centered horizontally.
		this(drawArea, text, null);
	}

	/**
	 * 构造函数.
	 * 
	 * @param drawArea 绘图区域
	 * @param text 绘制文本
	 * @param textFont 文本字体
	 */
	public EllipseTextChartShape(final Rectangle2D drawArea,
			final String text, final Font textFont) {
		super(drawArea, text, textFont);
		// Both constructors end here, so every ellipse starts with horizontally centered text.
		setTextHorizontalAlign(HorizontalAlignment.CENTER);
	}

	/**
	 * 获取图形轮廓绘制类型.
	 * 
	 * @return 图形轮廓绘制类型
	 */
	public TransformShapeType getTransformShapeType() {
		return transformShapeType;
	}

	/**
	 * 设置图形轮廓绘制类型.
	 * 
	 * @param type 图形轮廓绘制类型
	 */
	public void setTransformShapeType(final TransformShapeType type) {
		if (type == null) {
			throw new IllegalArgumentException("Null 'type' argument");
		}

		// 改变后再次构造轮廓，引起窗口重新绘制
		if (!transformShapeType.equals(type)) {
			transformShapeType = type;
			fireChartShapeChanged();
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

		// 获取区域结果
		Rectangle2D drawArea = getDrawArea();

		// 坐标轴转换
		g2.translate(drawArea.getX(), drawArea.getY());
		// The translate comes before the rotate, so the ellipse turns about the draw area's
		// top-left corner, not its center.
		g2.rotate(getRotate());

		// 图形绘制前处理
		beforeDraw(g2);

		// 生成文本区域和椭圆
		Rectangle2D cloneArea = new Rectangle2D.Double(0, 0, drawArea
				.getWidth(), drawArea.getHeight());
		// The ellipse and the text rectangle share the origin and size, so the text box is the
		// ellipse's bounding box in the rotated frame.
		Ellipse2D ellipse = new Ellipse2D.Double(0, 0, drawArea.getWidth(),
				drawArea.getHeight());

		// 绘制填充
		drawBackground(g2, ellipse);

		// 绘制边框
		drawBorder(g2, ellipse);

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
	 * 在图形四边中点绘制图形拖动变色指示点.<br>
	 * 绘制指示点时的坐标系为矩形的坐标系
	 * 
	 * @param g2 2D图形绘制
	 */
	@Override
	protected void drawSelect(final Graphics2D g2) {
		if (g2 == null) {
			throw new IllegalArgumentException("Null 'g2' argument.");
		}

		if (isSelected()) {
			Rectangle2D drawArea = getDrawArea();

			double areaWidth = drawArea.getWidth();
			double areaHeight = drawArea.getHeight();

			// 以左上为原点的中间位置的顶点坐标
			Point2D.Double[] points = new Point2D.Double[] {
					new Point2D.Double(areaWidth / 2.0, 0),
					new Point2D.Double(0, areaHeight / 2.0),
					new Point2D.Double(areaWidth, areaHeight / 2.0),
					new Point2D.Double(areaWidth / 2.0, areaHeight) };

			// The anchor points are relative to the draw area's top-left corner, which is passed
			// as the offset. For a 100 by 40 area they are (50,0), (0,20), (100,20) and (50,40).
			drawAnchorByPoints(g2, drawArea.getX(), drawArea.getY(), points);
		}
	}

	/**
	 * 计算相对坐标点生成图形，<br>
	 * 将构建一个与绘制时完全相同的图形路径.<br>
	 * 只在尚未生成时计算.
	 */
	@Override
	protected void calculateTransformedShape() {
		// The result is reused while transformedShape stays non-null. If the type is neither
		// INSIDE nor OUTLINE, nothing is assigned and it stays null.
		if (transformedShape == null) {
			AffineTransform transform = new AffineTransform();

			// 处理图形平移和旋转
			// 以绘图区域左上角为原点
			Rectangle2D area = getDrawArea();
			transform.translate(area.getX(), area.getY());
			// 绕矩形左上角旋转
			transform.rotate(getRotate());

			// 内部则填充，否则则绘制轮廓
			if (transformShapeType.equals(TransformShapeType.INSIDE)) {
				Ellipse2D newArea = new Ellipse2D.Double(0, 0, area.getWidth(),
						area.getHeight());

				transformedShape = transform.createTransformedShape(newArea);
			} else if (transformShapeType.equals(TransformShapeType.OUTLINE)) {
				// OUTLINE makes a ring about 2 units wide that straddles the border. For a 100 by
				// 40 area, the outer ellipse is (-1,-1,102,42) and the inner one is (1,1,98,38).
				final float gapSize = 1.0f;
				final float doubleGapSize = gapSize * 2.0f;

				// 外椭圆
				Ellipse2D outline = new Ellipse2D.Double(-gapSize, -gapSize,
						area.getWidth() + doubleGapSize, area.getHeight()
								+ doubleGapSize);

				// 内椭圆
				Ellipse2D inside = new Ellipse2D.Double(gapSize, gapSize, area
						.getWidth()
						- doubleGapSize, area.getHeight() - doubleGapSize);

				Area outlineArea = new Area(outline);

				Area insideArea = new Area(inside);

				// 从外椭圆上去掉内椭圆的区域就是轮廓区域
				outlineArea.subtract(insideArea);

				transformedShape = transform.createTransformedShape(outlineArea);
			}
		}
	}

	/**
	 * 获取图形鼠标事件热点图形.
	 * 
	 * @return 图形鼠标事件热点图形
	 */
	@Override
	protected Shape getHotspotShape() {
		// This method does not use transformedShape. It builds a fresh region with the same
		// translate-then-rotate as draw, so the hit area follows the current draw area and
		// rotation.
		Rectangle2D drawArea = getDrawArea();

		// 左上角为原点的平移
		AffineTransform transform = AffineTransform.getTranslateInstance(
				drawArea.getX(), drawArea.getY());
		// 旋转
		transform.rotate(getRotate());

		// 圆弧热点区域
		Arc2D arc = new Arc2D.Double(0, 0, drawArea.getWidth(), drawArea
				.getHeight(), 0, 360, Arc2D.PIE);

		GeneralPath arcPath = GeometryUtil.getArcPath(arc);

		return transform.createTransformedShape(arcPath);
	}

	/**
	 * 获取图形类型.
	 * 
	 * @return 图形类型
	 */
	@Override
	public ShapeType getShapeType() {
		return ShapeType.SHAPE_TEXT_IN_ELLIPSE;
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

		// This check runs before super.equals, so null and objects of other classes return false
		// early.
		if (!(obj instanceof EllipseTextChartShape)) {
			return false;
		}

		if (!super.equals(obj)) {
			return false;
		}

		EllipseTextChartShape that = (EllipseTextChartShape) obj;

		if (!EqualsUtil.equals(transformShapeType, that.transformShapeType)) {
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
		int hashCode = super.hashCode();
		// Each step multiplies the running value by 37 and adds the next field's hash.
		hashCode = 37 * hashCode + HashcodeUtil.hashCode(transformShapeType);
		return hashCode;
	}

	/**
	 * 克隆对象.
	 * 
	 * @return 克隆后的对象
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	/**
	 * 把对象转化为字符串(用于调试目的).
	 * 
	 * @return 字符串
	 */
	@Override
	public String toString() {
		// Only the text is reported; geometry and transformShapeType are left out.
		return new StringBuffer().append("[").append("text=").append(getText())
				.append(
				"]").toString();
	}
}
