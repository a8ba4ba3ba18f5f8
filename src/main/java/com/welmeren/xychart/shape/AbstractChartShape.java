/*
 * Keeps the drawing style, selection, rotation, tooltip and hotspot state shared by chart shapes,
 * and tells registered IChartShapeChangeListener objects when that state changes. Most setters
 * that affect drawing end in fireChartShapeChanged, which drops the cached transformedShape and
 * notifies listeners, newest registration first. The shape is itself a listener, so
 * chartShapeChanged forwards events from anything it is registered on. Subclasses supply
 * calculateTransformedShape, which contains and getBound call before reading transformedShape,
 * plus getHotspotShape and drawSelect, and can reuse the protected fill, border and anchor
 * helpers. Paints, stroke and tooltip shape are transient and go through SerialUtil in writeObject
 * and readObject, which must keep the same order.
 */
package com.welmeren.xychart.shape;

import com.welmeren.xychart.constant.ChartShapeDrawType;
import com.welmeren.xychart.constant.GradientPaintTransformType;
import com.welmeren.xychart.data.IChartData;
import com.welmeren.xychart.event.ChartShapeChangeEvent;
import com.welmeren.xychart.listener.IChartShapeChangeListener;
import com.welmeren.xychart.shape.change.IShapeChange;
import com.welmeren.xychart.ui.DefaultGradientPaintTransformer;
import com.welmeren.xychart.ui.Graphics2DState;
import com.welmeren.xychart.ui.RectangleInsets;
import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.GraphicsUtil;
import com.welmeren.xychart.util.HashcodeUtil;
import com.welmeren.xychart.util.SerialUtil;

import java.awt.AlphaComposite;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import javax.swing.event.EventListenerList;

/**
 * 图形抽象类
 */
public abstract class AbstractChartShape implements IChartShape, Cloneable, Serializable, IChartShapeChangeListener {

	/** 序列化id */
	private static final long serialVersionUID = 7385508126626790866L;

	/** 图形默认的id */
	public static final int DEFAULT_SHAPE_ID = -1;

	/** 图形默认绘制类型 */
	public static final ChartShapeDrawType DEFAULT_DRAW_TYPE = ChartShapeDrawType.ANY_SHAPE;

	/** 图形默认的visible属性 */
	public static final boolean DEFAULT_VISIBLE = true;

	/** 变换后的图形 */
	protected transient Shape transformedShape;

	/** 渐变填充模式 */
	private GradientPaintTransformType gradientPaintTransformType;

	/** 填充画笔 */
	private transient Paint fillPaint = DEFAULT_FILL_PAINT;

	/** 填充透明度 */
	private float fillAlpha = 1.0f;

	/** 边框填充画笔 */
	private transient Paint borderPaint;

	/** 选中时定位点的客户端填充画笔 */
	private transient Paint selectAnchorPaint;

	/** 边框画笔 */
	private transient Stroke borderStroke;

	/** 是否绘制边框 */
	private boolean drawBorder;

	/** 是否填充图形 */
	private boolean fillShape;

	/** 事件监听列表 */
	private transient EventListenerList listenerList;

	/** 图形绕锁定点顺时针的旋转角度（单位：弧度） */
	private double rotate;

	/** 图形是否被选中 */
	private boolean selected;

	/** 原始的tooltip形状 */
	private transient Shape originTooltipShape;

	/** 选中时定位点的客户端矩形边长 */
	private double selectRectWidth;

	/** 选中时定位点的透明度 */
	private float selectRectAlpha;

	/** 图形和轴所在矩形的距离 */
	private RectangleInsets margin;

	/** 提示内容 */
	private String tooltipText;

	/** 点击事件内容 */
	private String url;

	/** 图形的id */
	private int id;

	/** 点对应的数据对象 */
	private IChartData data;

	/** 图形的绘制方式 */
	private ChartShapeDrawType drawType;

	/** 图形是否可见 */
	private boolean visible;

	/** 图形改变处理器 */
	private IShapeChange shapeChange;

	/**
	 * 创造一个图形抽象类
	 */
	protected AbstractChartShape() {
		super();

		// Fields not set here keep their initializers: fillPaint starts as DEFAULT_FILL_PAINT,
		// fillAlpha as 1.0 (fully opaque), and transformedShape starts null until
		// calculateTransformedShape fills it.
		gradientPaintTransformType = DEFAULT_GRADIENT_PAINT_TRANSFORM_TYPE;

		borderPaint = DEFAULT_BORDER_PAINT;

		borderStroke = DEFAULT_BORDER_STROKE;

		selectAnchorPaint = DEFAULT_SELECT_FILL_PAINT;

		drawBorder = false;

		fillShape = false;

		rotate = 0.0;

		selected = false;

		originTooltipShape = null;

		selectRectWidth = 4.0;

		selectRectAlpha = 0.5f;

		margin = DEFAULT_MARGIN;

		id = DEFAULT_SHAPE_ID;

		data = null;

		drawType = DEFAULT_DRAW_TYPE;

		visible = DEFAULT_VISIBLE;

		shapeChange = null;

		// The listener list is transient and not copied by a useful clone, so clone and readObject
		// build a fresh one too; every add, remove and notify method assumes it is non-null.
		listenerList = new EventListenerList();
	}

	/**
	 * 设置图形的id
	 * 
	 * @param shapeId
	 *            图形的id
	 */
	public void setId(int shapeId) {
		this.id = shapeId;
	}

	/**
	 * 获取图形的id
	 * 
	 * @return 图形的id
	 */
	public int getId() {
		return this.id;
	}

	/**
	 * 获取填充画笔
	 * 
	 * @return 填充画笔
	 */
	public Paint getFillPaint() {
		return fillPaint;
	}

	/**
	 * 获取渐变填充模式
	 * 
	 * @return 渐变填充模式
	 */
	public GradientPaintTransformType getGradientPaintTransformType() {
		return gradientPaintTransformType;
	}

	/**
	 * 获取边框填充画笔
	 * 
	 * @return 边框填充画笔
	 */
	public Paint getBorderPaint() {
		return borderPaint;
	}

	/**
	 * 获取边框画笔
	 * 
	 * @return 边框画笔
	 */
	public Stroke getBorderStroke() {
		return borderStroke;
	}

	/**
	 * 是否绘制边框
	 * 
	 * @return true：是 / false：否
	 */
	public boolean isDrawBorder() {
		return drawBorder;
	}

	/**
	 * 是否填充图形
	 * 
	 * @return true：是 / false：否
	 */
	public boolean isFillShape() {
		return fillShape;
	}

	/**
	 * 设置是否绘制边框
	 * 
	 * @param flag
	 *            true：是 / false：否
	 */
	public void setDrawBorder(boolean flag) {
		// Fires only on a real change, so setting the current value again is silent; setFillShape,
		// setRotate, setSelected, setFillAlpha and setVisible follow the same rule.
		if (drawBorder != flag) {
			drawBorder = flag;

			fireChartShapeChanged();
		}
	}

	/**
	 * 设置填充画笔
	 * 
	 * @param paint
	 *            填充画笔
	 */
	public void setFillPaint(Paint paint) {
		// Null is rejected before assignment, so this setter never leaves fillPaint null; unlike
		// the boolean setters it fires even when the same paint is set again.
		if (paint == null) {
			throw new IllegalArgumentException("Null 'paint' argument.");
		}

		this.fillPaint = paint;

		fireChartShapeChanged();
	}

	/**
	 * 设置是否填充图形
	 * 
	 * @param bFillShape
	 *            是否填充图形
	 */
	public void setFillShape(boolean bFillShape) {
		if (fillShape != bFillShape) {
			fillShape = bFillShape;

			fireChartShapeChanged();
		}
	}

	/**
	 * 设置渐变填充模式
	 * 
	 * @param transformType
	 *            渐变填充模式
	 */
	public void setGradientPaintTransformType(GradientPaintTransformType transformType) {
		// Null is accepted; drawBackground then uses a GradientPaint as it is, without refitting
		// it to the drawn area.
		gradientPaintTransformType = transformType;

		fireChartShapeChanged();
	}

	/**
	 * 设置边框填充画笔
	 * 
	 * @param paint
	 *            边框填充画笔
	 */
	public void setBorderPaint(Paint paint) {
		if (paint == null) {
			throw new IllegalArgumentException("Null 'paint' argument.");
		}

		this.borderPaint = paint;

		fireChartShapeChanged();
	}

	/**
	 * 设置边框画笔
	 * 
	 * @param stroke
	 *            边框画笔
	 */
	public void setBorderStroke(Stroke stroke) {
		if (stroke == null) {
			throw new IllegalArgumentException("Null 'stroke' argument.");
		}

		this.borderStroke = stroke;

		fireChartShapeChanged();
	}

	/**
	 * 设置图形绕锁定点顺时针的旋转角度（单位：弧度）
	 * 
	 * @param theta
	 *            图形绕锁定点顺时针的旋转角度（单位：弧度）
	 */
	public void setRotate(double theta) {
		// Compared with !=, so setting NaN fires every time, because NaN never equals itself.
		if (rotate != theta) {
			rotate = theta;

			fireChartShapeChanged();
		}
	}

	/**
	 * 设置图形是否被选中
	 * 
	 * @param flag
	 *            true：选中 / false：未选中
	 */
	public void setSelected(boolean flag) {
		if (selected != flag) {
			selected = flag;

			fireChartShapeChanged();
		}
	}

	/**
	 * 获得当前图形绕锁定点顺时针的旋转角度（单位：弧度）
	 * 
	 * @return 当前图形绕锁定点顺时针的旋转角度（单位：弧度）
	 */
	public double getRotate() {
		return rotate;
	}

	/**
	 * 图形是否被选中
	 * 
	 * @return true：图形被选中 / false：图形未被选中
	 */
	public boolean isSelected() {
		return selected;
	}

	/**
	 * 获取原始的tooltip形状
	 * 
	 * @return 原始的tooltip形状
	 */
	public Shape getOriginTooltipShape() {
		return this.originTooltipShape;
	}

	/**
	 * 设置原始的tooltip形状
	 * 
	 * @param shape
	 *            原始的tooltip形状
	 */
	public void setOriginTooltipShape(Shape shape) {
		originTooltipShape = shape;
	}

	/**
	 * 获得图形的tooltip形状
	 * 
	 * @return tooltip形状
	 */
	public Shape getTooltipShape() {
		if (originTooltipShape != null) {
			final AffineTransform transform = new AffineTransform();

			final Point2D translatePoint = getTooltipShapeTranslatePoint();

			// Offsets default to 0, so when no translate point is given (the base hook returns
			// null) the transform only rotates and the path translation receives zero offsets.
			float translateX = 0f;
			float translateY = 0f;
			if (translatePoint != null) {
				translateX = (float) translatePoint.getX();
				translateY = (float) translatePoint.getY();
				// 移动到目的点
				transform.translate(translateX, translateY);
			}

			// The shape's own rotation angle is reused for the tooltip.
			final double rotate = getRotate();
			// 旋转
			transform.rotate(rotate);

			// 按路径平移原始的tooltip形状
			final Shape newShape = GraphicsUtil.translateShapeByPath(originTooltipShape, translateX, translateY);

			// Because translate was applied before rotate, a point is first rotated about the
			// origin and then moved: with rotate π/2 and offsets (10, 20), the point (1, 0)
			// becomes (0, 1) and then (10, 21).
			return transform.createTransformedShape(newShape);
		} else {
			// Without an original tooltip shape there is nothing to transform, so callers must
			// handle null.
			return null;
		}
	}

	/**
	 * 获得tooltip形状的移动点
	 * 
	 * @return tooltip形状移动点
	 */
	protected Point2D getTooltipShapeTranslatePoint() {
		// Subclass hook; returning null leaves the tooltip unmoved and rotated about the origin.
		return null;
	}

	/**
	 * 获得tooltip形状的旋转角度
	 * 
	 * @return tooltip形状旋转角度
	 */
	protected double getTooltipShapeRotate() {
		return 0.0;
	}

	/**
	 * 设置选中时定位点的客户端矩形边长
	 * 
	 * @param width
	 *            选中时定位点的客户端矩形边长
	 */
	public void setSelectRectWidth(double width) {
		// Zero and negative widths are rejected; no change event is fired, so listeners are not
		// told of the new width.
		if (width <= 0) {
			throw new IllegalArgumentException("ARgument 'width' must be greater than 0.");
		}

		selectRectWidth = width;
	}

	/**
	 * 设置选中时定位点的客户端填充画笔
	 * 
	 * @param selectAnchorPaint
	 *            选中时定位点的客户端填充画笔
	 */
	public void setSelectAnchorPaint(Paint selectAnchorPaint) {
		// Like setSelectRectWidth, this fires no event.
		if (selectAnchorPaint == null) {
			throw new IllegalArgumentException("Null 'selectAnchorPaint' argument.");
		}

		this.selectAnchorPaint = selectAnchorPaint;
	}

	/**
	 * 获得选中时定位点的客户端矩形边长
	 * 
	 * @return 选中时定位点的客户端矩形边长
	 */
	public double getSelectRectWidth() {
		return selectRectWidth;
	}

	/**
	 * 获取选中时定位点的客户端填充画笔
	 * 
	 * @return 选中时定位点的客户端填充画笔
	 */
	public Paint getSelectAnchorPaint() {
		return selectAnchorPaint;
	}

	/**
	 * 是否包含客户端点
	 * 
	 * @param point
	 *            客户端点
	 * @return true：包含 / false：不包含
	 */
	public boolean contains(Point2D point) {
		if (point == null) {
			throw new IllegalArgumentException("Null 'point' argument.");
		} else {
			// A null point is rejected rather than treated as outside.
			return contains(point.getX(), point.getY());
		}
	}

	/**
	 * 是否包含客户端点
	 * 
	 * @param x
	 *            客户端点的x坐标
	 * @param y
	 *            客户端点的y坐标
	 * @return true：包含 / false：不包含
	 */
	public boolean contains(double x, double y) {
		// Must run before transformedShape is read, because every fired change sets that cache to
		// null; a null result afterwards means no point is inside.
		calculateTransformedShape();

		if (transformedShape != null) {
			return transformedShape.contains(x, y);
		} else {
			return false;
		}
	}

	/**
	 * 计算原始的图形经过自身变换后的图形（最终的画图使用，包含了所有我们加入的改变要素）
	 */
	protected abstract void calculateTransformedShape();

	/**
	 * 设置图形和轴所在矩形的距离
	 * 
	 * @param margin
	 *            图形和轴所在矩形的距离
	 */
	public void setMargin(RectangleInsets margin) {
		// Keeps margin non-null; fires even if the same insets are set again.
		if (margin == null) {
			throw new IllegalArgumentException("Null 'margin' argument.");
		}

		this.margin = margin;

		fireChartShapeChanged();
	}

	/**
	 * 获取图形和轴所在矩形的距离
	 * 
	 * @return 图形和轴所在矩形的距离
	 */
	public RectangleInsets getMargin() {
		return margin;
	}

	/**
	 * 设置选中时定位点的透明度
	 * 
	 * @param selectRectAlpha
	 *            选中时定位点的透明度
	 */
	public void setSelectRectAlpha(float selectRectAlpha) {
		// The negated range test also rejects NaN, since both comparisons are false for it; both
		// ends, 0.0 and 1.0, are allowed. Fires on every accepted call.
		if (!(selectRectAlpha >= 0.0f && selectRectAlpha <= 1.0)) {
			throw new IllegalArgumentException("Argument 'selectRectAlpha' must be between 0.0 and 1.0 .");
		}

		this.selectRectAlpha = selectRectAlpha;

		fireChartShapeChanged();
	}

	/**
	 * 获取选中时定位点的透明度
	 * 
	 * @return 选中时定位点的透明度
	 */
	public float getSelectRectAlpha() {
		return selectRectAlpha;
	}

	/**
	 * 设置填充透明度
	 * 
	 * @param alpha
	 *            填充透明度
	 */
	public void setFillAlpha(float alpha) {
		// Inclusive range: 0.0 makes the fill invisible, 1.0 fully opaque.
		if ((alpha < 0.0f) || (alpha > 1.0f)) {
			throw new IllegalArgumentException("The 'alpha' value must be in the range 0.0f to 1.0f.");
		}

		if (fillAlpha != alpha) {
			fillAlpha = alpha;

			fireChartShapeChanged();
		}
	}

	/**
	 * 获取填充透明度
	 * 
	 * @return 填充透明度
	 */
	public float getFillAlpha() {
		return fillAlpha;
	}

	/**
	 * 设置提示内容
	 * 
	 * @param tooltip
	 *            提示内容
	 */
	public void setTooltipText(String tooltip) {
		// Tooltip text and URL are plain data: setting them fires no event, and equals and
		// hashCode leave them out.
		this.tooltipText = tooltip;
	}

	/**
	 * 获取提示内容
	 * 
	 * @return 提示内容
	 */
	public String getTooltipText() {
		return tooltipText;
	}

	/**
	 * 设置点击事件内容
	 * 
	 * @param url
	 *            点击事件内容
	 */
	public void setURL(String url) {
		this.url = url;
	}

	/**
	 * 获取点击事件内容
	 * 
	 * @return 点击事件内容
	 */
	public String getURL() {
		return url;
	}

	/**
	 * 获取形状范围
	 * 
	 * @return 形状范围
	 */
	@Override
	public Rectangle2D getBound() {
		// Same cache pattern as contains; returns null when the subclass produces no transformed
		// shape.
		calculateTransformedShape();

		if (transformedShape != null) {
			return transformedShape.getBounds2D();
		} else {
			return null;
		}
	}

	/**
	 * 绘制图形背景
	 * 
	 * @param g2
	 *            图形输出对象
	 * @param drawArea
	 *            图形绘制区域
	 */
	protected void drawBackground(Graphics2D g2, Shape drawArea) {
		// Nothing is drawn unless filling is switched on and an area is given.
		if (isFillShape() && drawArea != null) {
			Paint fill = getFillPaint();

			// A GradientPaint is refit to drawArea's bounds through
			// DefaultGradientPaintTransformer only when a transform type is set; any other paint
			// is used unchanged.
			if ((fill instanceof GradientPaint) && (getGradientPaintTransformType() != null)) {
				final DefaultGradientPaintTransformer transformer = new DefaultGradientPaintTransformer(
						getGradientPaintTransformType());

				fill = transformer.transform((GradientPaint) fill, drawArea);
			}

			final Graphics2DState state = new Graphics2DState(g2);
			state.saveOldState();

			// SRC_OVER with fillAlpha blends the fill over what is already drawn; an alpha of 0.5
			// lets half of the underlying colour show through.
			g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, getFillAlpha()));

			g2.setPaint(fill);
			g2.fill(drawArea);

			// saveOldState and restoreOldState bracket the composite and paint changes made to g2
			// above.
			state.restoreOldState();
		}
	}

	/**
	 * 绘制图形边框
	 * 
	 * @param g2
	 *            绘图输出
	 * @param drawArea
	 *            绘制区域
	 */
	protected void drawBorder(Graphics2D g2, Shape drawArea) {
		if (isDrawBorder() && drawArea != null) {
			final Graphics2DState state = new Graphics2DState(g2);
			state.saveOldState();

			// If borderStroke is null, whatever stroke g2 already carries is used.
			if (getBorderStroke() != null) {
				g2.setStroke(getBorderStroke());
			}

			g2.setPaint(getBorderPaint());
			g2.draw(drawArea);

			state.restoreOldState();
		}
	}

	/**
	 * 获取锁定点的坐标（均为客户端坐标）
	 * 
	 * @return 锁定点的坐标（均为客户端坐标）
	 */
	@Override
	public Point2D getLockPoint() {
		// 默认为空
		return null;
	}

	/**
	 * 获得点对应的数据对象
	 * 
	 * @return 点对应的数据对象
	 */
	public IChartData getData() {
		return data;
	}

	/**
	 * 设置点对应的数据
	 * 
	 * @param data
	 *            点对应的数据对象
	 */
	public void setData(IChartData data) {
		// Fires unless old and new are both null; passing the same non-null data again still
		// fires.
		if (this.data != null || data != null) {
			this.data = data;

			fireChartShapeChanged();
		}
	}

	/**
	 * 判断图形是否可见
	 * 
	 * @return true：可见 / false：不可见
	 */
	public boolean isVisible() {
		return visible;
	}

	/**
	 * 设置图形是否可见
	 * 
	 * @param flag
	 *            true：可见 / false：不可见
	 */
	public void setVisible(boolean flag) {
		if (visible != flag) {
			visible = flag;

			fireChartShapeChanged();
		}
	}

	/**
	 * 获得形状的绘制类型
	 * 
	 * @return 形状的绘制类型
	 */
	public ChartShapeDrawType getShapeDrawType() {
		return drawType;
	}

	/**
	 * 设置形状的绘制类型
	 * 
	 * @param drawType
	 *            形状的绘制类型
	 */
	public void setShapeDrawType(ChartShapeDrawType drawType) {
		// Null is rejected; no event fires, and equals ignores drawType.
		if (drawType == null) {
			throw new IllegalArgumentException("Null 'drawType' argument");
		}

		this.drawType = drawType;
	}

	/**
	 * 添加形状改变监听者
	 * 
	 * @param listener
	 *            监听者
	 */
	public void addChangeListener(IChartShapeChangeListener listener) {
		// Listeners are stored under the IChartShapeChangeListener.class key, which
		// notifyListeners filters on.
		listenerList.add(IChartShapeChangeListener.class, listener);
	}

	/**
	 * 移除形状改变监听者
	 * 
	 * @param listener
	 *            监听者
	 */
	public void removeChangeListener(IChartShapeChangeListener listener) {
		listenerList.remove(IChartShapeChangeListener.class, listener);
	}

	/**
	 * 移除所有形状改变监听者
	 */
	public void removeAllChangeListener() {
		// getListenerList returns a flat class, listener, class, listener array, so stepping down
		// by 2 from length-2 visits each pair; with two listeners the length is 4 and i takes 2,
		// then 0. Removal works on the list while the loop reads this snapshot array.
		final Object[] listeners = listenerList.getListenerList();

		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			listenerList.remove(IChartShapeChangeListener.class, (IChartShapeChangeListener) listeners[i + 1]);
		}
	}

	/**
	 * 是否含有形状改变监听者
	 * 
	 * @param listener
	 *            监听者
	 * @return true：含有 / false：不含有
	 */
	public boolean hasListener(IChartShapeChangeListener listener) {
		// Searches the flat pair array, so class keys sit in the list too; a listener is found
		// whatever key it was registered under.
		final List<?> list = Arrays.asList(listenerList.getListenerList());

		return list.contains(listener);
	}

	/**
	 * 强制调用ChartShapeChanged事件
	 */
	public void forceChartShapeChanged() {
		// Fires even when no field changed, for callers that altered state no setter tracks.
		fireChartShapeChanged();
	}

	/**
	 * 监听图表图形改变
	 * 
	 * @param event
	 *            图表图形改变事件
	 */
	public void chartShapeChanged(ChartShapeChangeEvent event) {
		// Clears the cache like fireChartShapeChanged, but forwards the incoming event unchanged
		// to this shape's own listeners instead of building a new event.
		transformedShape = null;

		notifyListeners(event);
	}

	/**
	 * 设置shape改变处理器
	 * 
	 * @param change
	 *            shape改变处理器
	 */
	public void setShapeChange(IShapeChange change) {
		// Same null rule as setData: fires unless old and new handlers are both null.
		if (this.shapeChange != null || change != null) {
			this.shapeChange = change;

			fireChartShapeChanged();
		}
	}

	/**
	 * 获取图形热点多边形坐标字符串
	 * 
	 * @param parentClipArea
	 *            父亲剪切区域（通常为绘图区域）
	 * @return 图形热点多边形坐标字符串
	 */
	public String getHotspotPolyCoords(Shape parentClipArea) {
		final Shape shape = getHotspotShape();

		// A shape without a hotspot yields an empty string, not null.
		if (shape == null) {
			return "";
		} else if ((shape instanceof Rectangle2D) && parentClipArea == null) {
			final Rectangle2D rect = (Rectangle2D) shape;

			// Each value is truncated to int separately: a rectangle at (10.7, 5.2) sized 0.5 by
			// 3.9 gives x1 10, y1 5, x2 10 and y2 8.
			final int x1 = (int) rect.getX();
			final int y1 = (int) rect.getY();
			int x2 = x1 + (int) rect.getWidth();
			int y2 = y1 + (int) rect.getHeight();

			// A width or height that truncates to 0 is widened to 1, so the example above becomes
			// "10,5,11,8".
			if (x2 == x1) {
				x2++;
			}

			if (y2 == y1) {
				y2++;
			}

			return new StringBuffer().append(x1).append(",").append(y1).append(",").append(x2).append(",").append(y2)
					.toString();
		} else {
			// Converting to Area allows clipping by parentClipArea; a null clip keeps the whole
			// hotspot.
			final Area hotspotArea = new Area(shape);

			if (parentClipArea != null) {
				hotspotArea.intersect(new Area(parentClipArea));
			}

			float lastX = 0;
			float lastY = 0;

			final StringBuffer result = new StringBuffer();
			boolean first = true;

			final float[] coords = new float[6];

			// A null transform returns the path in untransformed coordinates.
			final PathIterator pi = hotspotArea.getPathIterator(null);
			while (!pi.isDone()) {
				// Only coords[0] and coords[1] are used, which for curve segments is their first
				// control point. SEG_CLOSE writes no points, so coords keep the previous point and
				// are skipped as a duplicate below.
				pi.currentSegment(coords);

				if (first) {
					first = false;

					result.append((int) coords[0]);
					result.append(",").append((int) coords[1]);

					lastX = coords[0];
					lastY = coords[1];
				} else {
					// The duplicate test compares float values before truncation, so consecutive
					// points (3.2, 1) and (3.7, 1) both appear, each as "3,1".
					if (lastX != coords[0] || lastY != coords[1]) {
						result.append(",");
						result.append((int) coords[0]);
						result.append(",");
						result.append((int) coords[1]);

						lastX = coords[0];
						lastY = coords[1];
					}
				}

				pi.next();
			}

			return result.toString();
		}
	}

	/**
	 * 获取图形热点类型
	 * 
	 * @return 图形热点类型
	 */
	public String getHotspotType() {
		// Returns "poly" whatever the shape; the one-argument overload below distinguishes
		// rectangles.
		return "poly";
	}

	/**
	 * 获取热点图形
	 * 
	 * @return 热点图形
	 */
	protected abstract Shape getHotspotShape();

	/**
	 * 获取图形改变处理器
	 * 
	 * @return 图形改变处理器
	 */
	public IShapeChange getShapeChange() {
		return this.shapeChange;
	}

	/**
	 * 绘制被选择时的高亮显示图形
	 * 
	 * @param g2
	 *            绘图输出对象
	 */
	protected abstract void drawSelect(Graphics2D g2);

	/**
	 * 通知登记的监听者，图形发生改变
	 */
	protected void fireChartShapeChanged() {
		// The cache is cleared before notifying, so a listener that calls contains or getBound
		// during the event sees a recalculated shape.
		transformedShape = null;

		notifyListeners(new ChartShapeChangeEvent(this, this));
	}

	/**
	 * 通知登记的监听者，图形发生改变
	 * 
	 * @param event
	 *            监听事件
	 */
	protected void notifyListeners(ChartShapeChangeEvent event) {
		// Walks pairs from the end, so the listener added last is notified first.
		final Object[] listeners = listenerList.getListenerList();

		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			// Entries registered under another class key are skipped.
			if (listeners[i] == IChartShapeChangeListener.class) {
				((IChartShapeChangeListener) listeners[i + 1]).chartShapeChanged(event);
			}
		}
	}

	/**
	 * 根据点集合画定位点
	 * 
	 * @param g2
	 *            绘图输出对象
	 * @param translateX
	 *            坐标转换的X轴移动距离
	 * @param translateY
	 *            坐标转换的Y轴移动距离
	 * @param points
	 *            点集合
	 */
	protected void drawAnchorByPoints(Graphics2D g2, double translateX, double translateY, Point2D.Double[] points) {
		// g2 is checked before selection, so a null g2 throws even when nothing would be drawn.
		if (g2 == null) {
			throw new IllegalArgumentException("Null 'g2' argument.");
		}

		if (isSelected() && points != null) {
			final Graphics2DState state = new Graphics2DState(g2);
			state.saveOldState();

			g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, getSelectRectAlpha()));

			// 选择正常坐标系
			g2.translate(translateX, translateY);

			// Points are in a frame moved by the offsets and turned by the shape's angle, so
			// anchors follow a rotated shape.
			g2.rotate(getRotate());

			// 设置分量填充颜色
			g2.setPaint(getSelectAnchorPaint());

			final double rectWidth = getSelectRectWidth();
			// Each anchor is a square centred on its point: width 4 makes point (10, 10) the
			// square from (8, 8), 4 by 4.
			final double halfRect = 0.5 * rectWidth;

			for (int i = 0; i < points.length; i++) {
				// Null entries in the array are skipped, not rejected.
				if (points[i] != null) {
					final double pointX = points[i].getX();
					final double pointY = points[i].getY();

					// 画矩形框代替点
					final Rectangle2D anchor = new Rectangle2D.Double(pointX - halfRect, pointY - halfRect, rectWidth,
							rectWidth);

					g2.fill(anchor);
				}
			}

			// 恢复原来的坐标系
			g2.rotate(-getRotate());

			state.restoreOldState();
		}
	}

	/**
	 * 填充图形
	 * 
	 * @param g2
	 *            绘图输出对象
	 * @param fillPaint
	 *            填充画笔
	 * @param shape
	 *            图形
	 */
	protected void fillShape(Graphics2D g2, Paint fillPaint, Shape shape) {
		// All three arguments are checked even when filling is off.
		if (g2 == null) {
			throw new IllegalArgumentException("Null 'g2' argument.");
		}

		if (fillPaint == null) {
			throw new IllegalArgumentException("Null 'fillPaint' argument.");
		}

		if (shape == null) {
			throw new IllegalArgumentException("Null 'shape' argument.");
		}

		// Uses the paint passed in, with no gradient refitting, unlike drawBackground.
		if (isFillShape()) {
			final Graphics2DState state = new Graphics2DState(g2);
			state.saveOldState();

			g2.setPaint(fillPaint);

			g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, getFillAlpha()));
			g2.fill(shape);

			state.restoreOldState();
		}
	}

	/**
	 * 绘制图形边框
	 * 
	 * @param g2
	 *            绘图输出对象
	 * @param shape
	 *            图形
	 */
	protected void drawShapeBorder(Graphics2D g2, Shape shape) {
		if (g2 == null) {
			throw new IllegalArgumentException("Null 'g2' argument.");
		}

		if (shape == null) {
			throw new IllegalArgumentException("Null 'shape' argument.");
		}

		// Unlike drawBorder, no stroke is set here; the stroke already on g2 is used.
		if (isDrawBorder()) {
			final Graphics2DState state = new Graphics2DState(g2);
			state.saveOldState();

			g2.setPaint(getBorderPaint());
			g2.draw(shape);

			state.restoreOldState();
		}
	}

	/**
	 * 绘图之前的动作
	 * 
	 * @param g2
	 *            绘图输出对象
	 */
	protected void beforeDraw(Graphics2D g2) {
		// shapeChange is optional; with none, beforeDraw and afterDraw do nothing.
		if (shapeChange != null) {
			shapeChange.beforeDraw(this, g2);
		}
	}

	/**
	 * 绘图之后的动作
	 * 
	 * @param g2
	 *            绘图输出对象
	 */
	protected void afterDraw(Graphics2D g2) {
		if (shapeChange != null) {
			shapeChange.afterDraw(this, g2);
		}
	}

	/**
	 * 获取图形热点类型
	 * 
	 * @param shape
	 *            图形
	 * @return 图形热点类型
	 */
	protected String getHotspotType(Shape shape) {
		// Maps null to "", a Rectangle2D to "rect", and any other shape to "poly", matching the
		// two formats getHotspotPolyCoords produces.
		if (shape == null) {
			return "";
		} else if (shape instanceof Rectangle2D) {
			return "rect";
		} else {
			return "poly";
		}
	}

	/**
	 * 判断对象是否相等
	 * 
	 * @param obj
	 *            对象
	 * @return true：相等 / false：不相等
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		} else if (!(obj instanceof AbstractChartShape)) {
			return false;
		}

		final AbstractChartShape that = (AbstractChartShape) obj;

		// Compares style, selection, rotation, margin, alpha, data, visibility and change handler;
		// id, tooltip text, URL, draw type, tooltip shape, listeners and the cached shape are left
		// out.
		if (!EqualsUtil.equals(gradientPaintTransformType, that.gradientPaintTransformType)) {
			return false;
		} else if (!EqualsUtil.equals(fillPaint, that.fillPaint)) {
			return false;
		} else if (!EqualsUtil.equals(borderPaint, that.borderPaint)) {
			return false;
		} else if (!EqualsUtil.equals(borderStroke, that.borderStroke)) {
			return false;
		} else if (!EqualsUtil.equals(selectAnchorPaint, that.selectAnchorPaint)) {
			return false;
		} else if (drawBorder != that.drawBorder) {
			return false;
		} else if (fillShape != that.fillShape) {
			return false;
		} else if (rotate != that.rotate) {
			return false;
		} else if (selected != that.selected) {
			return false;
		} else if (selectRectWidth != that.selectRectWidth) {
			return false;
		} else if (!EqualsUtil.equals(margin, that.margin)) {
			return false;
		} else if (selectRectAlpha != that.selectRectAlpha) {
			return false;
		} else if (fillAlpha != that.fillAlpha) {
			return false;
		} else if (!EqualsUtil.equals(data, that.data)) {
			return false;
		} else if (visible != that.visible) {
			return false;
		} else if (!EqualsUtil.equals(shapeChange, that.shapeChange)) {
			return false;
		}

		return true;
	}

	/**
	 * 返回图形的散列码
	 */
	@Override
	public int hashCode() {
		// Uses only fields that equals also compares, so equal shapes hash equally. Doubles and
		// floats are truncated to int before scaling: rotate 0.5 and 0.9 both add 0, and fillAlpha
		// 1.0 adds 100.
		int result = HashcodeUtil.hashCode(gradientPaintTransformType);
		result = 37 * result + HashcodeUtil.hashCode(fillPaint);
		result = 37 * result + HashcodeUtil.hashCode(borderPaint);
		result = 37 * result + HashcodeUtil.hashCode(borderStroke);
		result = 37 * result + HashcodeUtil.hashCode(drawBorder);
		result = 37 * result + HashcodeUtil.hashCode(fillShape);
		result = 37 * result + HashcodeUtil.hashCode(selected);
		result = 37 * result + HashcodeUtil.hashCode(selectAnchorPaint);
		result = 37 * result + ((int) rotate) * 10;
		result = 37 * result + ((int) selectRectWidth) * 10;
		result = 37 * result + HashcodeUtil.hashCode(margin);
		result = 37 * result + ((int) selectRectAlpha) * 100;
		result = 37 * result + ((int) fillAlpha) * 100;
		result = 37 * result + HashcodeUtil.hashCode(data);
		result = 37 * result + HashcodeUtil.hashCode(visible);
		result = 37 * result + HashcodeUtil.hashCode(shapeChange);

		return result;
	}

	/**
	 * 复制图形对象
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		// Object.clone copies fields shallowly, so the clone shares data, shapeChange, paints and
		// the cached transformedShape with this shape.
		final AbstractChartShape clone = (AbstractChartShape) super.clone();
		// A fresh list keeps the clone from notifying, or being changed through, the original's
		// listeners.
		clone.listenerList = new EventListenerList();

		return clone;
	}

	/**
	 * 序列化对象
	 * 
	 * @param stream
	 *            序列化输出流
	 */
	private void writeObject(ObjectOutputStream stream) throws IOException {
		// Transient fields are written after the default fields in this fixed order, which
		// readObject must read back identically.
		stream.defaultWriteObject();
		SerialUtil.writePaint(stream, fillPaint);
		SerialUtil.writePaint(stream, borderPaint);
		SerialUtil.writeStroke(stream, borderStroke);
		SerialUtil.writePaint(stream, selectAnchorPaint);
		SerialUtil.writeShape(stream, originTooltipShape);
	}

	/**
	 * 反序列化对象
	 * 
	 * @param stream
	 *            序列化输入流
	 */
	private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
		stream.defaultReadObject();

		// Reads in exactly the order writeObject wrote.
		fillPaint = SerialUtil.readPaint(stream);
		borderPaint = SerialUtil.readPaint(stream);
		borderStroke = SerialUtil.readStroke(stream);
		selectAnchorPaint = SerialUtil.readPaint(stream);
		originTooltipShape = SerialUtil.readShape(stream);

		// Listeners are not serialized, so a restored shape starts with none; the null cache
		// forces calculateTransformedShape to rebuild before use.
		listenerList = new EventListenerList();

		transformedShape = null;
	}

}
