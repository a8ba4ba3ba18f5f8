package com.welmeren.xychart.client;

import com.welmeren.xychart.chartinfo.ChartShapeCollection;
import com.welmeren.xychart.constant.ChartOrientation;
import com.welmeren.xychart.constant.ChartShapeDrawType;
import com.welmeren.xychart.event.ChartChangeEvent;
import com.welmeren.xychart.event.ChartMouseEvent;
import com.welmeren.xychart.event.ChartProgressEvent;
import com.welmeren.xychart.event.ChartShapeChangeEvent;
import com.welmeren.xychart.listener.IChartChangeListener;
import com.welmeren.xychart.listener.IChartMouseListener;
import com.welmeren.xychart.listener.IChartProgressListener;
import com.welmeren.xychart.listener.IChartShapeChangeListener;
import com.welmeren.xychart.plot.AbstractAxisPlot;
import com.welmeren.xychart.plot.AbstractPlot;
import com.welmeren.xychart.plot.NoAxisPlot;
import com.welmeren.xychart.shape.IChartShape;
import com.welmeren.xychart.util.SerialUtil;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Paint;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.AffineTransform;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EventListener;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.ToolTipManager;
import javax.swing.event.EventListenerList;

/**
 * Panel that draws an WelmeRen through an off-screen buffer, scales it when space falls below the
 * minimum draw size, and turns mouse drags into axis zooms. Shape positions are kept in unscaled
 * chart space, and the panel converts them using the insets and scaleX/scaleY.
 */
public class ChartPanel extends JPanel implements IChartChangeListener,
		IChartShapeChangeListener, IChartProgressListener, MouseListener,
		MouseMotionListener, Serializable {

	/** For serialization. */
	private static final long serialVersionUID = -3787661459210554930L;

	/** The default panel width. */
	public static final int DEFAULT_WIDTH = 680;

	/** The default panel height. */
	public static final int DEFAULT_HEIGHT = 420;

	/** The default limit below which chart scaling kicks in. */
	public static final int DEFAULT_MINIMUM_DRAW_WIDTH = 300;

	/** The default limit below which chart scaling kicks in. */
	public static final int DEFAULT_MINIMUM_DRAW_HEIGHT = 200;

	/** The default maximum draw width. */
	public static final int DEFAULT_MAXIMUM_DRAW_WIDTH = 800;

	/** The default maximum draw height. */
	public static final int DEFAULT_MAXIMUM_DRAW_HEIGHT = 600;

	/** The default zoom trigger distance. */
	public static final int DEFAULT_ZOOM_TRIGGER_DISTANCE = 10;

	/** The default zoom factor. */
	public static final double DEFAULT_ZOOM_IN_FACTOR = 0.5;

	/** The default zoom factor. */
	public static final double DEFAULT_ZOOM_OUT_FACTOR = 2.0;

	/** Vertical axis trace. */
	public static final boolean DEFAULT_VERTICAL_AXIS_TRACE = false;

	/** Horizontal axis trace. */
	public static final boolean DEFAULT_HORIZONTAL_AXIS_TRACE = false;

	/** Fill zoom rectangle? */
	public static final boolean DEFAULT_FILL_ZOOM_RECTANGLE = true;

	/** Zoom rectangle border paint. */
	public static final Paint DEFAULT_ZOOM_BORDER_PAINT = Color.blue;

	/** Zoom rectangle fill paint. */
	public static final Paint DEFAULT_ZOOM_FILL_PAINT = new Color(0, 0, 255, 63);

	/** The flag means able to zoom into the chart. */
	public static final boolean DEFAULT_ZOOMABLE = true;

	// ///////////////////////////////////////////////////////////////////////
	// FIELDS
	// ///////////////////////////////////////////////////////////////////////

	/** The chart that is displayed in the panel. */
	private WelmeRen chart;

	/** Storage for registered (chart) mouse listeners. */
	private EventListenerList chartMouseListeners;

	/** The drawing buffer. */
	private transient Image chartBuffer;

	/** A flag that indicates that the buffer is out of sync with the chart. */
	private boolean refreshBuffer;

	/** The scale factor for the horizontal direction. */
	private double scaleX;

	/** The scale factor for the vertical direction. */
	private double scaleY;

	/** Minimum width, in pixels, below which the chart is scaled. */
	private double minimumDrawWidth;

	/** Minimum height, in pixels, below which the chart is scaled. */
	private double minimumDrawHeight;

	/** The width of the drawing buffer, in pixels. */
	private int chartBufferWidth;

	/** The height of the drawing buffer, in pixels. */
	private int chartBufferHeight;

	/** Orientation for the plot. */
	private ChartOrientation orientation;

	/** A flag that controls whether or not the domain axis is zoomable. */
	private boolean domainZoomable;

	/** A flag that controls whether or not the value axis is zoomable. */
	private boolean valueZoomable;

	/** The zoom rectangle starting point (selected by the user with the mouse). */
	private Point2D zoomPoint;

	/** The zoom rectangle (selected by the user with the mouse). */
	private transient Rectangle2D zoomRectangle;

	/** The color used to draw the zoom rectangle outline. */
	private transient Paint zoomBorderPaint;

	/** The color used to draw the zoom rectangle fill. */
	private transient Paint zoomFillPaint;

	/** A flag that indicates whether or not the zoom rectangle should be solidly filled. */
	private boolean fillZoomRectangle;

	/** The zoom trigger distance. */
	private double zoomTriggerDistance;

	/** horizontal axis trace. */
	private boolean horizontalAxisTrace;

	/** Vertical axis trace. */
	private boolean verticalAxisTrace;

	/** The line that displays the horizontal trace. Transient */
	private transient Line2D verticalTraceLine;

	/** The line that displays the vertical trace. Transient */
	private transient Line2D horizontalTraceLine;

	/** A flag indicating whether the panel's own tooltip delays are currently active. */
	private boolean ownToolTipDelaysActive;

	/** Temporary storage for the default initial tooltip delay. */
	private int originalToolTipInitialDelay;

	/** Temporary storage for the default reshow tooltip delay. */
	private int originalToolTipReshowDelay;

	/** Temporary storage for the default dismiss tooltip delay. */
	private int originalToolTipDismissDelay;

	/** An optional delay that overrides the default initial tooltip delay. */
	private int ownToolTipInitialDelay;

	/** An optional delay that overrides the default reshow tooltip delay. */
	private int ownToolTipReshowDelay;

	/** An optional delay that overrides the default dismiss tooltip delay. */
	private int ownToolTipDismissDelay;

	/** The zoom in factor. */
	private double zoomInFactor;

	/** The zoom out factor. */
	private double zoomOutFactor;

	/** 绘制时是否已经有参照位置 */
	private boolean useAnchor;

	/** 缓存的图形对象集合 */
	private ChartShapeCollection chartShapes = null;

	/** 控件上一次的大小，如果与当前大小不一样，则需要重新生绘图形 */
	private Rectangle2D oldPanelSize = null;

	private transient RenderingHints renderingHints;

	/** 图形鼠标点击所使用的点 */
	private Point mouseClickPoint;

	/** 图像是否有鼠标单击 */
	private boolean mouseChanged;

	// 控制提示语生成的的图形类型
	private List<ChartShapeDrawType> showTooltipShapeType = null;

	/** 是否可以进行缩放功能，默认为可以 */
	private boolean zoomable;

	/** Cached class object of the chart mouse listener type. */
	static Class iChartMouseListenerClass;

	// ///////////////////////////////////////////////////////////////////////
	// CONSTRUCTORS （构造方法）
	// ///////////////////////////////////////////////////////////////////////
	/**
	 * Constructs a panel displaying the specified chart.
	 * 
	 * @param chart
	 *            the chart.
	 */
	public ChartPanel(WelmeRen chart) {
		this(chart, true);
	}

	/**
	 * Constructs a panel displaying the specified chart.
	 * 
	 * @param chart
	 *            the chart.
	 * @param showTooltips
	 */
	public ChartPanel(WelmeRen chart, boolean showTooltips) {
		this(chart, DEFAULT_WIDTH, DEFAULT_HEIGHT, DEFAULT_MINIMUM_DRAW_WIDTH, DEFAULT_MINIMUM_DRAW_HEIGHT,
				showTooltips);
	}

	/**
	 * Constructs a panel displaying the specified chart.
	 * 
	 * @param chart
	 *            the chart.
	 * @param width
	 *            the preferred width for the panel.
	 * @param height
	 *            the preferred height for the panel.
	 * @param minimumDrawWidth
	 *            the chart will be scaled if the available width is less than
	 *            this value.
	 * @param minimumDrawHeight
	 *            the chart will be scaled if the available height is less than
	 *            this value.
	 * @param showTooltips
	 */
	public ChartPanel(WelmeRen chart, int width, int height, int minimumDrawWidth, int minimumDrawHeight,
			boolean showTooltips) {
		// setChart runs first, so its repaint request comes before the other fields are set.
		setChart(chart);
		this.chartMouseListeners = new EventListenerList();
		setPreferredSize(new Dimension(width, height));
		// The first paint still redraws, because chartBuffer is null and creating it sets
		// refreshBuffer.
		this.refreshBuffer = false;
		this.minimumDrawWidth = minimumDrawWidth;
		this.minimumDrawHeight = minimumDrawHeight;
		this.zoomTriggerDistance = DEFAULT_ZOOM_TRIGGER_DISTANCE;
		this.zoomPoint = null;
		this.zoomRectangle = null;
		this.zoomBorderPaint = DEFAULT_ZOOM_BORDER_PAINT;
		this.zoomFillPaint = DEFAULT_ZOOM_FILL_PAINT;
		this.fillZoomRectangle = DEFAULT_FILL_ZOOM_RECTANGLE;
		this.horizontalAxisTrace = DEFAULT_HORIZONTAL_AXIS_TRACE;
		this.verticalAxisTrace = DEFAULT_VERTICAL_AXIS_TRACE;
		this.zoomOutFactor = DEFAULT_ZOOM_OUT_FACTOR;
		this.zoomInFactor = DEFAULT_ZOOM_IN_FACTOR;
		this.zoomable = DEFAULT_ZOOMABLE;

		enableEvents(AWTEvent.MOUSE_EVENT_MASK);
		enableEvents(AWTEvent.MOUSE_MOTION_EVENT_MASK);
		setDisplayToolTips(showTooltips);
		addMouseListener(this);
		addMouseMotionListener(this);

		// take the tooltip manager's current delays as the panel's own delays
		ToolTipManager ttm = ToolTipManager.sharedInstance();
		// The panel's own delays start equal to the shared manager's, so swapping them changes
		// nothing until they are set.
		this.ownToolTipInitialDelay = ttm.getInitialDelay();
		this.ownToolTipDismissDelay = ttm.getDismissDelay();
		this.ownToolTipReshowDelay = ttm.getReshowDelay();

		this.useAnchor = false;
		this.chartShapes = null;
		this.oldPanelSize = null;
		this.mouseClickPoint = null;
		this.mouseChanged = false;

		renderingHints = new RenderingHints(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		renderingHints.put(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);

		// 默认参与提示语的图形类型，按顺序查找，可以根据需要进行重设
		showTooltipShapeType = new ArrayList<ChartShapeDrawType>();
		// List order sets tooltip priority: axis shapes are tried first and data items last.
		showTooltipShapeType.add(ChartShapeDrawType.AXIS_LABEL_SHAPE);
		showTooltipShapeType.add(ChartShapeDrawType.AXIS_TICK_LABEL_SHAPE);
		showTooltipShapeType.add(ChartShapeDrawType.AXIS_TICK_MARK_SHAPE);
		showTooltipShapeType.add(ChartShapeDrawType.TITLE_SHAPE);
		showTooltipShapeType.add(ChartShapeDrawType.LEGEND_SHAPE);
		showTooltipShapeType.add(ChartShapeDrawType.RENDER_DATA_ITEM_SHAPE);
	}

	// ///////////////////////////////////////////////////////////////////////
	// METHODS （方法）
	// ///////////////////////////////////////////////////////////////////////
	/**
	 * 获取chart
	 * 
	 * @return gets the chart for the panel.
	 */
	public WelmeRen getChart() {
		return this.chart;
	}

	/**
	 * 设置最新的chart.
	 * 
	 * @param chart
	 *            the chart.
	 */
	public void setChart(WelmeRen chart) {
		// stop listening for changes to the existing chart
		if (this.chart != null) {
			// Detaching from the old chart stops its events from repainting this panel.
			this.chart.removeChangeListener(this);
			this.chart.removeProgressListener(this);
		}

		// handle new chart
		this.chart = chart;
		if (this.chart != null) {
			this.chart.addChangeListener(this);
			this.chart.addProgressListener(this);

			// Zoom flags and orientation come from the new chart's plot. With no chart,
			// orientation keeps its last value.
			AbstractPlot plot = chart.getPlot();
			this.domainZoomable = plot.isDomainZoomable();
			this.valueZoomable = plot.isValueZoomable();
			this.orientation = plot.getOrientation();
		} else {
			this.domainZoomable = false;
			this.valueZoomable = false;
		}
		// Drops the cached shapes and forces a full redraw on the next paint.
		this.chartShapes = null;
		this.refreshBuffer = true;
		repaint();
	}

	/**
	 * 返回图形不进行缩放时的最小绘制宽度
	 * 
	 * @return the minimumDrawWidth.
	 */
	public double getMinimumDrawWidth() {
		return this.minimumDrawWidth;
	}

	/**
	 * Sets the minimum drawing width for the chart.
	 * 
	 * @param width
	 *            the width.
	 */
	public void setMinimumDrawWidth(double width) {
		this.minimumDrawWidth = width;
	}

	/**
	 * Returns the minimum drawing height for the chart.
	 * 
	 * @return the minimum drawing height.
	 */
	public double getMinimumDrawHeight() {
		return this.minimumDrawHeight;
	}

	/**
	 * Sets the minimum drawing height for the chart.
	 * 
	 * @param height
	 *            the height.
	 */
	public void setMinimumDrawHeight(double height) {
		this.minimumDrawHeight = height;
	}

	/**
	 * Returns the scale factor used to draw the chart on the panel in the
	 * horizontal direction.
	 * 
	 * @return the scale factor.
	 */
	public double getScaleX() {
		return this.scaleX;
	}

	/**
	 * Returns the scale factor used to draw the chart on the panel in the
	 * vertical direction.
	 * 
	 * @return the scale factor.
	 */
	public double getScaleY() {
		return this.scaleY;
	}

	/**
	 * @param flag
	 */
	public void setMouseZoomable(boolean flag) {
		this.setMouseZoomable(flag, true);
	}

	/**
	 * Sets the domain and value zoomable flags and whether the zoom rectangle
	 * is filled.
	 * 
	 * @param flag
	 * @param fillRectangle
	 */
	public void setMouseZoomable(boolean flag, boolean fillRectangle) {
		setDomainZoomable(flag);
		setValueZoomable(flag);
		setFillZoomRectangle(fillRectangle);
	}

	/**
	 * 返回 domain axis是否可以放大
	 */
	public boolean isDomainZoomable() {
		return domainZoomable;
	}

	/**
	 * Sets the domain zoomable property.
	 * 
	 * @param flag
	 */
	public void setDomainZoomable(boolean flag) {
		if (flag) { // make sure the underlying plot supports domain
			// zooming...
			this.domainZoomable = (flag) && getChart().getPlot().isDomainZoomable();
		} else {
			this.domainZoomable = false;
		}
	}

	/**
	 * 获取值轴是否可以放大
	 */
	public boolean isValueZoomable() {
		return valueZoomable;
	}

	/**
	 * Sets the value zoomable flag.
	 * 
	 * @param flag
	 */
	public void setValueZoomable(boolean flag) {
		if (flag) { // make sure the underlying plot supports value
			// zooming...
			this.valueZoomable = (flag) && getChart().getPlot().isValueZoomable();
		} else {
			this.valueZoomable = false;
		}
	}

	/**
	 * 获取展示zoom的区域的边界采用的颜色
	 */
	public Paint getZoomBorderPaint() {
		return this.zoomBorderPaint;
	}

	/**
	 * Sets the paint used to draw the outline of the zoom selection rectangle.
	 * 
	 * @param paint
	 */
	public void setZoomBorderPaint(Paint paint) {
		if (paint == null) {
			throw new IllegalArgumentException("Null 'paint' argument.");
		}
		this.zoomBorderPaint = paint;
	}

	/**
	 * Returns the fill paint used to fill the zoom selection rectangle, if the
	 * useFillPaint flag is set.
	 * 
	 * @return the Paint used to fill the zoom rectangle (never <code>null</code>).
	 */
	public Paint getZoomFillPaint() {
		return this.zoomFillPaint;
	}

	/**
	 * Sets the fill paint used to fill the zoom selection rectangle, if the
	 * useFillPaint flag is set.
	 * 
	 * @param paint
	 */
	public void setZoomFillPaint(Paint paint) {
		if (paint == null) {
			throw new IllegalArgumentException("Null 'paint' argument.");
		}
		this.zoomFillPaint = paint;
	}

	/**
	 * A flag that indicates whether the zoom rectangle is filled or just
	 * outlined.
	 * 
	 * @return the flag.
	 */
	public boolean isFillZoomRectangle() {
		return this.fillZoomRectangle;
	}

	/**
	 * A flag indicating whether the zoom rectangle is filled or drawn as a
	 * rectangular outline.
	 * 
	 * @param flag
	 *            true indicates that the zoom rectangle is filled.
	 */
	public void setFillZoomRectangle(boolean flag) {
		this.fillZoomRectangle = flag;
	}

	/**
	 * 获取触发缩放所需的最小鼠标拖动距离
	 */
	public double getZoomTriggerDistance() {
		return this.zoomTriggerDistance;
	}

	/**
	 * 设置触发缩放所需的最小鼠标拖动距离
	 */
	public void setZoomTriggerDistance(double distance) {
		this.zoomTriggerDistance = distance;
	}

	/**
	 * 获取是否绘制水平轴标线。
	 */
	public boolean getHorizontalAxisTrace() {
		return this.horizontalAxisTrace;
	}

	/**
	 * 设置是否绘制水平轴标线。
	 */
	public void setHorizontalAxisTrace(boolean flag) {
		this.horizontalAxisTrace = flag;
	}

	/**
	 * 获取垂直轴标线所画的水平线
	 */
	public Line2D getHorizontalTraceLine() {
		return horizontalTraceLine;
	}

	/**
	 * 设置垂直轴标线所画的水平线
	 */
	public void setHorizontalTraceLine(Line2D line) {
		this.horizontalTraceLine = line;
	}

	/**
	 * 获取是否绘制垂直轴标线。
	 */
	public boolean isVerticalAxisTrace() {
		return verticalAxisTrace;
	}

	/**
	 * 设置是否绘制垂直轴标线。
	 */
	public void setVerticalAxisTrace(boolean flag) {
		this.verticalAxisTrace = flag;
	}

	protected Line2D getVerticalTraceLine() {
		return verticalTraceLine;
	}

	protected void setVerticalTraceLine(Line2D line) {
		verticalTraceLine = line;
	}

	/**
	 * 是否允许提示某些信息
	 */
	public void setDisplayToolTips(boolean flag) {
		if (flag) {
			ToolTipManager.sharedInstance().registerComponent(this);
		} else {
			ToolTipManager.sharedInstance().unregisterComponent(this);
		}
	}

	/**
	 * Returns the tooltip text for the event. This method overrides the method
	 * in the superclass to return tooltip text specific to the location of the
	 * mouse event.
	 * 
	 * @param event
	 *            the mouse event.
	 * @return The tooltip text for the event (possibly <code>null</code>).
	 */
	public String getToolTipText(MouseEvent event) {
		if (event == null) {
			throw new IllegalArgumentException("Null 'event' argument.");
		}

		if (getChart() == null) {
			return null;
		}
		ChartShapeCollection shapes = getChart().getChartShapes();
		Insets insets = getInsets();
		// Converts panel pixels to chart space by removing the insets and undoing the scale.
		// Example: left inset 5, scaleX 0.5 and event x 105 give chart x 200.
		double x = (event.getX() - insets.left) / this.scaleX;
		double y = (event.getY() - insets.top) / this.scaleY;
		int size = this.showTooltipShapeType.size();
		// Types are tried in list order and the first hit wins, so earlier types take priority
		// where shapes overlap.
		for (int i = 0; i < size; i++) {
			ChartShapeDrawType drawType = this.showTooltipShapeType.get(i);
			IChartShape shape = shapes.findChartShape(new Point2D.Double(x, y), drawType);
			if (shape != null) {
				return shape.getTooltipText();
			}
		}
		return null;
	}

	/**
	 * Translates a Java2D point on the chart to a screen location. 将图形中的坐标转换为面板（屏幕）上的坐标
	 * 
	 * @param java2DPoint
	 *            the Java2D point.
	 * @return The screen location.
	 */
	public Point2D translateJava2DToScreen(Point2D java2DPoint) {
		if (java2DPoint == null) {
			throw new IllegalArgumentException("Null 'java2DPoint' argument.");
		}

		// translate from our size back to the specified panelSize
		Insets insets = getInsets();
		double x = java2DPoint.getX() * this.scaleX + insets.left;
		double y = java2DPoint.getY() * this.scaleY + insets.top;
		return new Point2D.Double(x, y);
	}

	/**
	 * 将面板（屏幕）上的坐标转换为图形中的坐标。
	 * 
	 * @param screenPoint
	 *            the screen point.
	 * @return the Java2D point.
	 */
	public Point2D translateScreenToJava2D(Point2D screenPoint) {
		if (screenPoint == null) {
			throw new IllegalArgumentException("Null 'screenPoint' argument.");
		}

		Insets insets = getInsets();
		double x = (screenPoint.getX() - insets.left) / this.scaleX;
		double y = (screenPoint.getY() - insets.top) / this.scaleY;
		return new Point2D.Double(x, y);
	}

	/**
	 * 将图形中的区域映射到JPanel所绘制的区域上。
	 * 
	 * @param rect
	 *            the rectangle.
	 * @return the rectangle.
	 */
	public Rectangle2D scale(Rectangle2D rect) {
		if (rect == null) {
			throw new IllegalArgumentException("Null 'rect' argument.");
		}

		Insets insets = getInsets();
		double x = rect.getX() * getScaleX() + insets.left;
		double y = rect.getY() * getScaleY() + insets.top;
		double w = rect.getWidth() * getScaleX();
		double h = rect.getHeight() * getScaleY();
		return new Rectangle2D.Double(x, y, w, h);
	}

	/**
	 * 获取JPanel上的点所对应的图形，如果该处不存在，证明为null.
	 * 
	 * @param point
	 *            the point in screen space.
	 * @return The chart shape at the specified point, or <code>null</code>.
	 */
	public IChartShape getShapeForPoint(Point2D point) {
		return getShapeForPoint(point, ChartShapeDrawType.ANY_SHAPE);
	}

	/**
	 * 获取JPanel上一点所对应的指定类型的图形，如果该处不存在，证明为null.
	 * 
	 * @param point
	 *            the point in screen space.
	 * @param drawType
	 * @return The chart shape at the specified point, or <code>null</code>.
	 */
	public IChartShape getShapeForPoint(Point2D point, ChartShapeDrawType drawType) {
		if (point == null) {
			throw new IllegalArgumentException("Null 'point' argument.");
		}
		if (drawType == null) {
			throw new IllegalArgumentException("Null 'drawType' argument");
		}
		ChartShapeCollection shapes = getChart().getChartShapes();
		Insets insets = getInsets();
		double x = (point.getX() - insets.left) / this.scaleX;
		double y = (point.getY() - insets.top) / this.scaleY;
		return shapes.findChartShape(new Point2D.Double(x, y), drawType);
	}

	/**
	 * 是否更新图形的缓存
	 */
	public boolean isRefreshBuffer() {
		return refreshBuffer;
	}

	/**
	 * 设置更新图形的缓存.
	 */
	public void setRefreshBuffer(boolean flag) {
		this.refreshBuffer = flag;
	}

	/**
	 * 添加显示提示语的图形类型
	 * 
	 * @param drawType
	 */
	public void addShowTooltipShapeType(ChartShapeDrawType drawType) {
		if (drawType == null) {
			throw new IllegalArgumentException("Null 'drawType' argument");
		}
		// Duplicates are ignored so each type is searched only once.
		if (!this.showTooltipShapeType.contains(drawType)) {
			this.showTooltipShapeType.add(drawType);
		}
	}

	/**
	 * 删除显示提示语的图形类型
	 * 
	 * @param drawType
	 */
	public void removeShowTooltipShapeType(ChartShapeDrawType drawType) {
		if (drawType == null) {
			throw new IllegalArgumentException("Null 'drawType' argument");
		}
		this.showTooltipShapeType.remove(drawType);
	}

	/**
	 * 清空所有显示提示语的图形类型
	 */
	public void clearShowTooltipShapeType() {
		this.showTooltipShapeType.clear();
	}

	/**
	 * 获取所有显示提示语的图形类型
	 */
	public List getShowTooltipShapeTypeList() {
		// Read-only view; later edits made through this panel show through it.
		return Collections.unmodifiableList(this.showTooltipShapeType);
	}

	/**
	 * 是否可以缩放
	 */
	public boolean isZoomable() {
		return zoomable;
	}

	/**
	 * 是否可以缩放
	 */
	public void setZoomable(boolean flag) {
		this.zoomable = flag;
	}

	/**
	 * Paints the component by drawing the chart to fill the entire component,
	 * but allowing for the insets (which will be non-zero if a border has been
	 * set for this component).
	 * <p>
	 * To increase performance (at the expense of memory), an off-screen buffer
	 * image can be used.
	 * 
	 * @param g
	 *            the graphics device for drawing on.
	 */
	public void paintComponent(Graphics g) {
		// A click sets mouseChanged. If the chart drew no crosshair at the click point the flag is
		// cleared and the paint goes on as any other: the buffer as it stands, or a pending change.
		if (this.mouseChanged) {
			boolean isAddCrosshair = false;
			if (this.chart != null) {
				isAddCrosshair = this.chart.drawCrosshair(translateScreenToJava2D(this.mouseClickPoint));
			}
			if (!isAddCrosshair) {
				this.mouseChanged = false;
			}
		}

		super.paintComponent(g);
		if (this.chart == null) {
			this.mouseChanged = false;
			return;
		}
		Graphics2D g2 = (Graphics2D) g;
		g2.addRenderingHints(renderingHints);

		// first determine the size of the chart rendering area...
		Rectangle2D visible = getVisibleRect();
		// Any change of the visible rectangle, scrolling included, discards the cached shapes so
		// the chart is laid out afresh.
		if (this.oldPanelSize == null || !visible.equals(this.oldPanelSize)) {
			this.chartShapes = null;
			this.oldPanelSize = visible;
		}

		Insets insets = getInsets();
		Rectangle2D available = new Rectangle2D.Double(insets.left, insets.top, visible.getWidth() - insets.left
				- insets.right, visible.getHeight() - insets.top - insets.bottom);

		boolean scale = false;
		double drawWidth = available.getWidth();
		double drawHeight = available.getHeight();
		this.scaleX = 1.0;
		this.scaleY = 1.0;

		// Below the minimum size the chart is laid out at the minimum and scaled down. Example:
		// 150 px available with a minimum of 300 gives scaleX 0.5 and a 300 px wide layout.
		if (drawWidth < this.minimumDrawWidth) {
			this.scaleX = drawWidth / this.minimumDrawWidth;
			drawWidth = this.minimumDrawWidth;
			scale = true;
		}
		if (drawHeight < this.minimumDrawHeight) {
			this.scaleY = drawHeight / this.minimumDrawHeight;
			drawHeight = this.minimumDrawHeight;
			scale = true;
		}

		boolean shouldClearBuffer = true;
		// A new image is needed whenever the layout size changes. A fresh image starts blank, so
		// it skips clearing but must be fully redrawn.
		if (this.chartBuffer == null || this.chartBufferWidth != drawWidth || this.chartBufferHeight != drawHeight) {
			this.chartBufferWidth = (int) drawWidth;
			this.chartBufferHeight = (int) drawHeight;
			this.chartBuffer = createImage(chartBufferWidth, chartBufferHeight);
			shouldClearBuffer = false;
			this.refreshBuffer = true;
		}

		Rectangle2D chartArea = new Rectangle2D.Double(0.0, 0.0, drawWidth, drawHeight);
		// The buffer is redrawn when flagged or when the cached shapes report a change. Otherwise
		// the existing image is copied to the screen unchanged.
		if (this.refreshBuffer || (this.chartShapes != null && this.chartShapes.isShapeChanged())) {

			Graphics2D bufferG2 = (Graphics2D) this.chartBuffer.getGraphics();
			bufferG2.setRenderingHints(renderingHints);
			if (shouldClearBuffer) {
				bufferG2.clearRect(0, 0, this.chartBufferWidth, this.chartBufferHeight);
			}

			if (scale) {
				AffineTransform st = AffineTransform.getScaleInstance(this.scaleX, this.scaleY);
				bufferG2.transform(st);

				// Cached shapes are replayed without laying out the chart again. They are only
				// null after a chart change, a change of visible area, or setChart.
				if (this.chartShapes != null) {
					this.chartShapes.draw(bufferG2);
				} else {
					// On a click-triggered repaint the chart is not laid out again. Its current
					// shape collection is taken and drawn as it stands.
					if (!this.mouseChanged) {
						this.chart.draw(bufferG2, chartArea);
					}
					this.chartShapes = this.chart.getChartShapes();
					// Dropping all listeners before adding this panel keeps it registered exactly
					// once, so each shape change triggers one refresh.
					this.chartShapes.removeAllChangeListener();
					this.chartShapes.addChangeListener(this);
					this.chartShapes.draw(bufferG2);
				}
			} else {
				if (this.chartShapes != null) {
					this.chartShapes.draw(bufferG2);
				} else {
					if (!this.mouseChanged) {
						this.chart.draw(bufferG2, chartArea);
					}
					this.chartShapes = this.chart.getChartShapes();
					this.chartShapes.removeAllChangeListener();
					this.chartShapes.addChangeListener(this);
					this.chartShapes.draw(bufferG2);
				}
			}

			bufferG2.dispose();
			this.refreshBuffer = false;
		}

		if (this.chartShapes != null) {
			// Cleared after every paint so the same shape change does not force another redraw.
			this.chartShapes.setShapeChanged(false);
		}
		g2.drawImage(this.chartBuffer, insets.left, insets.top, this);
		drawZoomRectangle(g2);

		// The buffer image just drawn has wiped out any XOR trace lines, so the stored lines are
		// dropped. Otherwise the next mouse move would XOR the old line back onto the screen
		// instead of erasing it.
		this.verticalTraceLine = null;
		this.horizontalTraceLine = null;
		this.mouseChanged = false;
	}

	/**
	 * 如果数据被更新，则重新绘制.
	 * 
	 * @param event
	 *            a chart change event.
	 */
	public void chartChanged(ChartChangeEvent event) {
		this.refreshBuffer = true;
		this.chartShapes = null;
		repaint();
	}

	/**
	 * 如果Shape发生变动（重新绘制）
	 * 
	 * @param event
	 */
	public void chartShapeChanged(ChartShapeChangeEvent event) {
		this.refreshBuffer = true;
		repaint();
	}

	/**
	 * 实现IChartProgressListener接口，此处暂不进行处理
	 * 
	 * @param event
	 *            the event.
	 */
	public void chartProgress(ChartProgressEvent event) {
	}

	/**
	 * 当鼠标进入时，进行事件处理
	 * 
	 * @param event
	 *            the event.
	 */
	public void mouseEntered(MouseEvent event) {
		// The ToolTipManager is shared by every component, so its delays are saved on entry and
		// put back on exit. The flag stops a second entry from saving the panel's own delays as
		// the originals.
		if (!this.ownToolTipDelaysActive) {
			ToolTipManager ttm = ToolTipManager.sharedInstance();
			this.originalToolTipInitialDelay = ttm.getInitialDelay();
			ttm.setInitialDelay(this.ownToolTipInitialDelay);
			this.originalToolTipReshowDelay = ttm.getReshowDelay();
			ttm.setReshowDelay(this.ownToolTipReshowDelay);
			this.originalToolTipDismissDelay = ttm.getDismissDelay();
			ttm.setDismissDelay(this.ownToolTipDismissDelay);
			this.ownToolTipDelaysActive = true;
		}

		Insets insets = getInsets();
		double x = (event.getX() - insets.left) / this.scaleX;
		double y = (event.getY() - insets.top) / this.scaleY;
		// The listener class is looked up once and cached in a static field on first use.
		final Object[] listeners = this.chartMouseListeners.getListeners((iChartMouseListenerClass == null
				? iChartMouseListenerClass = classForName("com.welmeren.xychart.listener.IChartMouseListener")
				: iChartMouseListenerClass));
		// With no chart mouse listeners, the shape lookup is skipped.
		if (listeners.length == 0 || this.chart == null) {
			return;
		}
		ChartShapeCollection shapes = getChart().getChartShapes();
		IChartShape shape = shapes.findChartShape(new Point2D.Double(x, y), ChartShapeDrawType.ANY_SHAPE);
		ChartMouseEvent chartEvent = new ChartMouseEvent(getChart(), event, shape);
		// Listeners are notified from the last registered to the first.
		for (int i = listeners.length - 1; i >= 0; i -= 1) {
			((IChartMouseListener) listeners[i]).chartMouseEntered(chartEvent);
		}
	}

	/**
	 * 鼠标退出时
	 * 
	 * @param event
	 *            the event.
	 */
	public void mouseExited(MouseEvent event) {

		// Puts back the delays saved on entry, but only if they were swapped.
		if (this.ownToolTipDelaysActive) {
			ToolTipManager ttm = ToolTipManager.sharedInstance();
			ttm.setInitialDelay(this.originalToolTipInitialDelay);
			ttm.setReshowDelay(this.originalToolTipReshowDelay);
			ttm.setDismissDelay(this.originalToolTipDismissDelay);
			this.ownToolTipDelaysActive = false;
		}

		Insets insets = getInsets();
		double x = (event.getX() - insets.left) / this.scaleX;
		double y = (event.getY() - insets.top) / this.scaleY;
		final Object[] listeners = this.chartMouseListeners.getListeners((iChartMouseListenerClass == null
				? iChartMouseListenerClass = classForName("com.welmeren.xychart.listener.IChartMouseListener")
				: iChartMouseListenerClass));
		if (listeners.length == 0 || this.chart == null) {
			return;
		}
		ChartShapeCollection shapes = getChart().getChartShapes();
		IChartShape shape = shapes.findChartShape(new Point2D.Double(x, y), ChartShapeDrawType.ANY_SHAPE);
		ChartMouseEvent chartEvent = new ChartMouseEvent(getChart(), event, shape);
		for (int i = listeners.length - 1; i >= 0; i -= 1) {
			((IChartMouseListener) listeners[i]).chartMouseExited(chartEvent);
		}
	}

	/**
	 * 处理鼠标按下时间时处理图形的缩放事件
	 * 
	 * @param event
	 *            the event.
	 */
	public void mousePressed(MouseEvent event) {
		// A new start point is taken only when no selection is in progress.
		if (this.zoomRectangle == null) {
			Rectangle2D screenDataArea = getScreenDataArea(event.getX(), event.getY());
			// the chart may not have been drawn yet.
			if (screenDataArea != null) {
				// The press point is clamped into the data area under it. A press outside every
				// data area leaves zoomPoint null, and later drags are then ignored.
				this.zoomPoint = getPointInRectangle(new Point2D.Double(event.getX(), event.getY()), screenDataArea);
			} else {
				this.zoomPoint = null;
			}
		}

		Insets insets = getInsets();
		double x = (event.getX() - insets.left) / this.scaleX;
		double y = (event.getY() - insets.top) / this.scaleY;
		final Object[] listeners = this.chartMouseListeners.getListeners((iChartMouseListenerClass == null
				? iChartMouseListenerClass = classForName("com.welmeren.xychart.listener.IChartMouseListener")
				: iChartMouseListenerClass));
		if (listeners.length == 0 || this.chart == null) {
			return;
		}
		ChartShapeCollection shapes = getChart().getChartShapes();
		IChartShape shape = shapes.findChartShape(new Point2D.Double(x, y), ChartShapeDrawType.ANY_SHAPE);
		ChartMouseEvent chartEvent = new ChartMouseEvent(getChart(), event, shape);
		for (int i = listeners.length - 1; i >= 0; i -= 1) {
			((IChartMouseListener) listeners[i]).chartMousePressed(chartEvent);
		}
	}

	/**
	 * 将点限制在指定区域之内。
	 * 
	 * @param point
	 *            the point.
	 * @param area
	 *            the area.
	 * @return The point.
	 */
	private static Point2D getPointInRectangle(Point2D point, Rectangle2D area) {
		// ceil and floor keep the result on whole pixels inside the area. Example: for an area
		// spanning x 10.4 to 200.7, point 5 becomes 11, point 250 becomes 200, and point 50 stays
		// 50.
		double x = Math.max(Math.ceil(area.getMinX()), Math.min(point.getX(), Math.floor(area.getMaxX())));
		double y = Math.max(Math.ceil(area.getMinY()), Math.min(point.getY(), Math.floor(area.getMaxY())));
		return new Point2D.Double(x, y);
	}

	/**
	 * 处理鼠标拖动时间时处理图形的缩放事件
	 * 
	 * @param event
	 *            the event.
	 */
	public void mouseDragged(MouseEvent event) {
		// if no initial zoom point was set, ignore dragging...
		if (this.zoomPoint == null) {
			return;
		}

		boolean hZoom = false;
		boolean vZoom = false;
		if (this.orientation != null) {
			// In horizontal orientation the value axis runs across the screen, so the horizontal
			// and vertical zoom flags swap.
			if (this.orientation.equals(ChartOrientation.HORIZONTAL)) {
				hZoom = isValueZoomable();
				vZoom = isDomainZoomable();
			} else if (this.orientation.equals(ChartOrientation.VERTICAL)) {
				hZoom = isDomainZoomable();
				vZoom = isValueZoomable();
			}
		}

		Rectangle2D scaledDataArea = getScreenDataArea((int) this.zoomPoint.getX(), (int) this.zoomPoint.getY());

		// Only the far edges are clipped to the data area. Dragging left or up gives a negative
		// width or height.
		if (hZoom && vZoom) {
			// selected rectangle shouldn't extend outside the data area...
			double xmax = Math.min(event.getX(), scaledDataArea.getMaxX());
			double ymax = Math.min(event.getY(), scaledDataArea.getMaxY());
			this.zoomRectangle = new Rectangle2D.Double(this.zoomPoint.getX(), this.zoomPoint.getY(), xmax
					- this.zoomPoint.getX(), ymax - this.zoomPoint.getY());
		} else if (hZoom) {
			double xmax = Math.min(event.getX(), scaledDataArea.getMaxX());
			this.zoomRectangle = new Rectangle2D.Double(this.zoomPoint.getX(), scaledDataArea.getMinY(), xmax
					- this.zoomPoint.getX(), scaledDataArea.getHeight());
		} else if (vZoom) {
			double ymax = Math.min(event.getY(), scaledDataArea.getMaxY());
			this.zoomRectangle = new Rectangle2D.Double(scaledDataArea.getMinX(), this.zoomPoint.getY(), scaledDataArea
					.getWidth(), ymax - this.zoomPoint.getY());
		}

		// A repaint is only needed when zooming is on and there is a rectangle to show.
		if (this.zoomable && this.zoomRectangle != null) {
			repaint();
		}
	}

	/**
	 * 处理鼠标按下之后停止的时间相应。
	 * 
	 * @param event
	 *            the event.
	 */
	public void mouseReleased(MouseEvent event) {

		if (this.zoomable && this.zoomRectangle != null) {
			boolean hZoom = false;
			boolean vZoom = false;
			if (this.orientation.equals(ChartOrientation.HORIZONTAL)) {
				hZoom = valueZoomable;
				vZoom = domainZoomable;
			} else { // VERTICAL
				hZoom = domainZoomable;
				vZoom = valueZoomable;
			}

			// zoom
			boolean zoomTrigger1 = hZoom
					&& (Math.abs(event.getX() - this.zoomPoint.getX()) >= this.zoomTriggerDistance);
			boolean zoomTrigger2 = vZoom
					&& (Math.abs(event.getY() - this.zoomPoint.getY()) >= this.zoomTriggerDistance);
			if (zoomTrigger1 || zoomTrigger2) {
				// Dragging left or up past the trigger resets the axes to their automatic ranges
				// rather than zooming.
				if ((hZoom && (event.getX() < this.zoomPoint.getX())) || (vZoom && event.getY() < this.zoomPoint.getY())) {
					restoreAutoBounds();
				} else {
					// build a Rectangle2D using the intersection of data area
					// and the displayed zoom rectangle...
					double x = 0;
					double y = 0;
					double w = 0;
					double h = 0;
					Rectangle2D screenDataArea = getScreenDataArea((int) this.zoomPoint.getX(), (int) this.zoomPoint.getY());
					// In a one-direction zoom, the other direction spans the whole data area.
					if (!vZoom) { // 只有X方面放大
						x = this.zoomPoint.getX();
						y = screenDataArea.getMinY();
						w = Math.min(this.zoomRectangle.getWidth(), screenDataArea.getMaxX() - this.zoomPoint.getX());
						h = screenDataArea.getHeight();
					} else if (!hZoom) {
						x = screenDataArea.getMinX();
						y = this.zoomPoint.getY();
						w = screenDataArea.getWidth();
						h = Math.min(this.zoomRectangle.getHeight(), screenDataArea.getMaxY() - this.zoomPoint.getY());
					} else {
						x = this.zoomPoint.getX();
						y = this.zoomPoint.getY();
						w = Math.min(this.zoomRectangle.getWidth(), screenDataArea.getMaxX() - this.zoomPoint.getX());
						h = Math.min(this.zoomRectangle.getHeight(), screenDataArea.getMaxY() - this.zoomPoint.getY());
					}

					// A selection that ends up with no area is dropped without zooming.
					if (w > 0 && h > 0) {
						Rectangle2D zoomArea = new Rectangle2D.Double(x, y, w, h);
						zoom(zoomArea);
					}
				}
			}
			// With zooming on, the selection is cleared on every release, whether or not a zoom
			// happened.
			this.zoomRectangle = null;
			repaint();
		}

		Insets insets = getInsets();
		double x = (event.getX() - insets.left) / this.scaleX;
		double y = (event.getY() - insets.top) / this.scaleY;
		final Object[] listeners = this.chartMouseListeners.getListeners((iChartMouseListenerClass == null
				? iChartMouseListenerClass = classForName("com.welmeren.xychart.listener.IChartMouseListener")
				: iChartMouseListenerClass));
		if (listeners.length == 0 || this.chart == null) {
			return;
		}
		ChartShapeCollection shapes = getChart().getChartShapes();
		IChartShape shape = shapes.findChartShape(new Point2D.Double(x, y), ChartShapeDrawType.ANY_SHAPE);
		ChartMouseEvent chartEvent = new ChartMouseEvent(getChart(), event, shape);
		for (int i = listeners.length - 1; i >= 0; i -= 1) {
			((IChartMouseListener) listeners[i]).chartMouseReleased(chartEvent);
		}
	}

	public void mouseClicked(MouseEvent event) {
		// Set before the null check so that the next paint takes the crosshair path.
		this.mouseChanged = true;
		this.mouseClickPoint = event.getPoint();
		if (this.chart == null) {
			return;
		}

		Insets insets = getInsets();
		double x = (event.getX() - insets.left) / this.scaleX;
		double y = (event.getY() - insets.top) / this.scaleY;

		AbstractPlot plot = this.chart.getPlot();
		if (plot instanceof AbstractAxisPlot) {
			AbstractAxisPlot axisPlot = (AbstractAxisPlot) plot;
			// The chart is asked to notify only when an axis plot shows a crosshair.
			if (axisPlot.isDomainCrosshairVisible() || axisPlot.isValueCrosshairVisible()) {
				this.chart.setNotify(true);
			}
		}
		final Object[] listeners = this.chartMouseListeners.getListeners((iChartMouseListenerClass == null
				? iChartMouseListenerClass = classForName("com.welmeren.xychart.listener.IChartMouseListener")
				: iChartMouseListenerClass));
		if (listeners.length == 0) {
			return;
		}
		ChartShapeCollection shapes = getChart().getChartShapes();
		IChartShape shape = shapes.findChartShape(new Point2D.Double(x, y), ChartShapeDrawType.ANY_SHAPE);
		ChartMouseEvent chartEvent = new ChartMouseEvent(getChart(), event, shape);
		for (int i = listeners.length - 1; i >= 0; i -= 1) {
			((IChartMouseListener) listeners[i]).chartMouseClicked(chartEvent);
		}
	}

	public void mouseMoved(MouseEvent event) {

		if (this.chart == null) {
			return;
		}

		// 描绘鼠标画点的位置画线。
		Graphics2D g2 = (Graphics2D) getGraphics();
		if (this.horizontalAxisTrace) {
			drawHorizontalAxisTrace(g2, event.getX());
		}
		if (this.verticalAxisTrace) {
			drawVerticalAxisTrace(g2, event.getY());
		}
		g2.dispose();
		final Object[] listeners = this.chartMouseListeners.getListeners((iChartMouseListenerClass == null
				? iChartMouseListenerClass = classForName("com.welmeren.xychart.listener.IChartMouseListener")
				: iChartMouseListenerClass));
		if (listeners.length == 0) {
			return;
		}

		Insets insets = getInsets();
		// Here the chart coordinates are truncated to whole units before the shape lookup, unlike
		// in the other mouse handlers.
		int x = (int) ((event.getX() - insets.left) / this.scaleX);
		int y = (int) ((event.getY() - insets.top) / this.scaleY);
		ChartShapeCollection shapes = getChart().getChartShapes();
		IChartShape shape = shapes.findChartShape(new Point2D.Double(x, y), ChartShapeDrawType.ANY_SHAPE);
		ChartMouseEvent chartEvent = new ChartMouseEvent(getChart(), event, shape);
		for (int i = listeners.length - 1; i >= 0; i -= 1) {
			((IChartMouseListener) listeners[i]).chartMouseMoved(chartEvent);
		}
	}

	/**
	 * 缩放到区域
	 * 
	 * @param selection
	 *            the zoom rectangle (in Java2D space).
	 */
	public void zoom(Rectangle2D selection) {
		if (selection == null) {
			throw new IllegalArgumentException("Null 'selection' argument.");
		}
		// Zero size is rejected. A negative width or height passes this check, but the inner test
		// then skips the zoom.
		if (selection.getWidth() == 0.0 || selection.getHeight() == 0.0) {
			throw new IllegalArgumentException("The width or height of 'selection' must be >0.");
		}

		// Plots without axes and a switched-off zoom leave the axes untouched.
		if (this.chart != null && (this.zoomable) && !(this.chart.getPlot() instanceof NoAxisPlot)) {
			ChartOrientation orient = this.chart.getPlot().getOrientation();
			if (orient == null) {
				return;
			}
			// The data area is picked at the selection's centre, so with subplots the subplot
			// holding the selection is used.
			Rectangle2D scaledDataArea = getScreenDataArea((int) selection.getCenterX(), (int) selection.getCenterY());
			if (selection.getHeight() > 0.0 && selection.getWidth() > 0.0) {

				Point2D center = new Point2D.Double(selection.getCenterX(), selection.getCenterY());
				AbstractPlot plot = this.chart.getPlot();
				plot.zoomDomainAxes(selection, scaledDataArea, center);
				plot.zoomValueAxes(selection, scaledDataArea, center);
			}
		}
	}

	/**
	 * 恢复自动边界
	 */
	public void restoreAutoBounds() {
		restoreAutoDomainBounds();
		restoreAutoValueBounds();
	}

	/**
	 * 恢复自动域（X轴）边界
	 */
	public void restoreAutoDomainBounds() {
		if (this.chart == null) {
			return;
		}
		AbstractPlot plot = this.chart.getPlot();

		// Null rectangles restore the automatic range, with the last press point passed as the
		// anchor.
		plot.zoomDomainAxes(null, null, this.zoomPoint);
	}

	/**
	 * 恢复自动值（Y轴）边界
	 */
	public void restoreAutoValueBounds() {
		if (this.chart == null) {
			return;
		}
		AbstractPlot plot = this.chart.getPlot();

		plot.zoomValueAxes(null, null, this.zoomPoint);
	}

	/**
	 * Returns the screen data area for the chart (the area inside the axes).
	 * 
	 * @return the screen data area.
	 */
	public Rectangle2D getScreenDataArea() {
		if (this.chart == null) {
			return null;
		}

		Rectangle2D dataArea = this.chart.getPlot().getDataArea();
		Insets insets = getInsets();
		// Maps the plot's data area from chart space to panel pixels: scale first, then offset by
		// the insets.
		double x = dataArea.getX() * this.scaleX + insets.left;
		double y = dataArea.getY() * this.scaleY + insets.top;
		double w = dataArea.getWidth() * this.scaleX;
		double h = dataArea.getHeight() * this.scaleY;
		return new Rectangle2D.Double(x, y, w, h);
	}

	/**
	 * 返回包含指定点的数据区域（屏幕坐标）；存在子图时只返回包含该点的子图区域
	 * 
	 * @param x
	 *            the x coordinate (in screen space).
	 * @param y
	 *            the y coordinate (in screen space).
	 * @return the data area.
	 */
	public Rectangle2D getScreenDataArea(int x, int y) {
		if (this.chart == null) {
			return null;
		}

		AbstractPlot plot = this.chart.getPlot();

		Collection subPlots = plot.getSubPlots();
		// Without subplots, the whole data area is returned whatever the point. With subplots,
		// only the one containing the point is returned, or null if none does.
		if (subPlots == null || subPlots.size() == 0) {
			return getScreenDataArea();
		}

		Iterator iter = subPlots.iterator();
		while (iter.hasNext()) {
			AbstractPlot subPlot = (AbstractPlot) iter.next();
			Rectangle2D dataArea = scale(subPlot.getDataArea());
			if (dataArea.contains(x, y)) {
				return dataArea;
			}
		}
		// no data area candidate, return null
		return null;
	}

	/**
	 * 获取默认的提示语延迟显示初始值
	 */
	public int getInitialDelay() {
		return ownToolTipInitialDelay;
	}

	/**
	 * 设置默认的提示语延迟显示初始值
	 */
	public void setInitialDelay(int delay) {
		this.ownToolTipInitialDelay = delay;
	}

	/**
	 * 获取提示语重新显示的延迟
	 */
	public int getReshowDelay() {
		return ownToolTipReshowDelay;
	}

	/**
	 * 设置提示语重新显示的延迟
	 */
	public void setReshowDelay(int delay) {
		this.ownToolTipReshowDelay = delay;
	}

	/**
	 * 获取提示语消失的倒计时
	 */
	public int getDismissDelay() {
		return ownToolTipDismissDelay;
	}

	/**
	 * 设置提示语消失的倒计时
	 */
	public void setDismissDelay(int delay) {
		this.ownToolTipDismissDelay = delay;
	}

	/**
	 * 获取放大系数
	 */
	public double getZoomInFactor() {
		return zoomInFactor;
	}

	/**
	 * 设置放大系数
	 */
	public void setZoomInFactor(double factor) {
		this.zoomInFactor = factor;
	}

	/**
	 * 获取缩小系数
	 */
	public double getZoomOutFactor() {
		return zoomOutFactor;
	}

	/**
	 * 设置缩小系数
	 */
	public void setZoomOutFactor(double factor) {
		this.zoomOutFactor = factor;
	}

	public Point getMouseClickPoint() {
		return mouseClickPoint;
	}

	/**
	 * Returns the rendering hints for the chart panel.
	 * 
	 * @return The RenderingHints for the panel.
	 */
	public RenderingHints getRenderingHints() {
		return renderingHints;
	}

	/**
	 * Sets the rendering hints to use.
	 * 
	 * @param renderingHints
	 *            the new hints.
	 */
	public void setRenderingHints(RenderingHints renderingHints) {
		if (renderingHints == null) {
			throw new IllegalArgumentException("Null 'renderingHints' argument.");
		}
		this.renderingHints = renderingHints;
	}

	/**
	 * Gets the status for anti-aliasing.
	 * 
	 * @return <code>true</code> if anti-aliasing is on, and <code>false</code>
	 *         otherwise.
	 */
	public boolean getAntiAlias() {
		Object val = this.renderingHints.get(RenderingHints.KEY_ANTIALIASING);
		return RenderingHints.VALUE_ANTIALIAS_ON.equals(val);
	}

	/**
	 * Sets the flag to use anti-aliased rendering.
	 * 
	 * @param flag
	 *            the new value of the flag.
	 */
	public void setAntiAlias(boolean flag) {
		Object val = this.renderingHints.get(RenderingHints.KEY_ANTIALIASING);
		if (val == null) {
			val = RenderingHints.VALUE_ANTIALIAS_DEFAULT;
		}
		// Nothing to do when the hint already matches. A missing hint counts as the default, so
		// either flag then writes a value.
		if ((!flag && RenderingHints.VALUE_ANTIALIAS_OFF.equals(val))
				|| (flag && RenderingHints.VALUE_ANTIALIAS_ON.equals(val))) {
			return;
		}
		if (flag) {
			this.renderingHints.put(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		} else {
			this.renderingHints.put(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
		}
	}

	/**
	 * Returns the constant for anti-aliasing for text.
	 * 
	 * @return A constant from <code>RenderingHints.VALUE_TEXT_ANTIALIAS_XXX
	 *         </code> fields, or <code>null</code> if the hint is not present.
	 */
	public Object getTextAntiAlias() {
		return this.renderingHints.get(RenderingHints.KEY_TEXT_ANTIALIASING);
	}

	/**
	 * Sets the flag used to turn anti-aliasing on/off when rendering text.
	 * 
	 * @param flag
	 *            the flag.
	 */
	public void setTextAntiAlias(boolean flag) {
		if (flag) {
			setTextAntiAlias(RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		} else {
			setTextAntiAlias(RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
		}
	}

	/**
	 * Sets the mode for anti-aliasing of text.
	 * 
	 * @param val
	 *            a constant from <code>RenderingHints.VALUE_TEXT_ANTIALIAS_XXX
	 *            </code> fields.
	 */
	public void setTextAntiAlias(Object val) {
		this.renderingHints.put(RenderingHints.KEY_TEXT_ANTIALIASING, val);
	}

	// ///////////////////////////////////////////////////////////////////////
	// 画图相关函数
	// ///////////////////////////////////////////////////////////////////////

	/**
	 * Draws the zoom rectangle (if present), either filled or as an outline.
	 * 
	 * @param g2
	 *            the graphics target.
	 */
	private void drawZoomRectangle(Graphics2D g2) {
		// Nothing is drawn without a chart, with zooming off, before a drag, or for a plot without
		// axes.
		if (this.chart == null || (!this.zoomable) || this.zoomRectangle == null
				|| this.chart.getPlot() instanceof NoAxisPlot) {
			return;
		}

		// The rectangle is either filled or outlined, never both.
		if (this.fillZoomRectangle) {
			g2.setPaint(this.zoomFillPaint);
			g2.fill(this.zoomRectangle);
		} else {
			g2.setPaint(this.zoomBorderPaint);
			g2.draw(this.zoomRectangle);
		}
	}

	/**
	 * 以XOR模式绘制水平轴的跟踪线（穿过x的垂直线）。
	 * 
	 * @param g2
	 *            the graphics object.
	 * @param x
	 *            the x-coordinate (in Java2D space).
	 */
	private void drawHorizontalAxisTrace(Graphics2D g2, double x) {
		Rectangle2D dataArea = getScreenDataArea();
		g2.setXORMode(Color.orange);
		// XOR mode: drawing the old line a second time erases it, then the line is moved and drawn
		// at the new spot. The bounds are exclusive, so no line appears on the data area's edge or
		// outside it.
		if ((int) dataArea.getMinX() < x && x < (int) dataArea.getMaxX()) {
			// time to get rid of the old lines
			if (this.verticalTraceLine != null) {
				g2.draw(this.verticalTraceLine);
				this.verticalTraceLine.setLine(x, dataArea.getMinY(), x, dataArea.getMaxY());
			} else {
				this.verticalTraceLine = new Line2D.Double(x, dataArea.getMinY(), x, dataArea.getMaxY());
			}
			g2.draw(this.verticalTraceLine);
		}
		// Restores normal painting so later drawing with this graphics is not XORed.
		g2.setPaintMode();
	}

	/**
	 * 以XOR模式绘制垂直轴的跟踪线（穿过y的水平线）。
	 * 
	 * @param g2
	 *            the graphics object.
	 * @param y
	 *            the y-coordinate (in Java2D space).
	 */
	private void drawVerticalAxisTrace(Graphics2D g2, double y) {
		Rectangle2D dataArea = getScreenDataArea();

		g2.setXORMode(Color.orange);
		// Same XOR erase-and-redraw as the vertical line, limited to strictly inside the data
		// area's height.
		if ((int) dataArea.getMinY() < y && y < (int) dataArea.getMaxY()) {
			// get rid of the old line
			if (this.horizontalTraceLine != null) {
				g2.draw(this.horizontalTraceLine);
				this.horizontalTraceLine.setLine(dataArea.getMinX(), y, dataArea.getMaxX(), y);
			} else {
				this.horizontalTraceLine = new Line2D.Double(dataArea.getMinX(), y, dataArea.getMaxX(), y);
			}
			g2.draw(this.horizontalTraceLine);
		}
		g2.setPaintMode();
	}

	// 注册事件
	/**
	 * Adds a mouse listener to the panel.
	 * 
	 * @param listener
	 *            the listener.
	 */
	public void addChartMouseListener(IChartMouseListener listener) {
		if (listener == null) {
			throw new IllegalArgumentException("Null 'listener' argument.");
		}
		this.chartMouseListeners.add(iChartMouseListenerClass == null ? iChartMouseListenerClass = classForName("com.welmeren.xychart.listener.IChartMouseListener")
				: iChartMouseListenerClass, listener);
	}

	/**
	 * Removes a mouse listener from the panel.
	 * 
	 * @param listener
	 *            the listener to remove.
	 */
	public void removeChartMouseListener(IChartMouseListener listener) {
		this.chartMouseListeners.remove(iChartMouseListenerClass == null ? iChartMouseListenerClass = classForName("com.welmeren.xychart.listener.IChartMouseListener")
				: iChartMouseListenerClass, listener);
	}

	/**
	 * Returns an array of the listeners of the given type that are registered
	 * with this panel.
	 * 
	 * @param listenerType
	 *            the listenerType.
	 */
	public EventListener[] getListeners(Class listenerType) {
		// Chart mouse listeners live in their own list; every other type goes to JComponent.
		if (listenerType == (iChartMouseListenerClass == null ? iChartMouseListenerClass = classForName("com.welmeren.xychart.listener.IChartMouseListener")
				: iChartMouseListenerClass)) {
			return this.chartMouseListeners.getListeners(listenerType);
		}
		return super.getListeners(listenerType);
	}

	/**
	 * 要序列化的
	 */
	private void writeObject(ObjectOutputStream stream) throws IOException {
		stream.defaultWriteObject();
		// Paint need not be Serializable, so both paints are transient and written here.
		// readObject must read them back in the same order.
		SerialUtil.writePaint(stream, zoomFillPaint);
		SerialUtil.writePaint(stream, zoomBorderPaint);
	}

	private void readObject(ObjectInputStream stream) throws IOException,
			ClassNotFoundException {
		stream.defaultReadObject();
		zoomFillPaint = SerialUtil.readPaint(stream);
		zoomBorderPaint = SerialUtil.readPaint(stream);
		// The deserialized listener list is replaced by an empty one, so chart mouse listeners
		// must be added again.
		chartMouseListeners = new EventListenerList();
		renderingHints = new RenderingHints(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		renderingHints.put(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		if (chart != null) {
			// Only the change listener is registered with the chart again.
			chart.addChangeListener(this);
		}
	}

	static Class classForName(String className) {
		try {
			Class theClass = Class.forName(className);
			return theClass;
		} catch (ClassNotFoundException e) {
			// A missing listener class is rethrown as an unchecked NoClassDefFoundError that
			// carries the original cause.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}

}
