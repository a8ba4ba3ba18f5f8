/*
 * Holds the appearance every plot shares (insets, background paint and image, border,
 * transparency, no-data message, drawing supplier, render order) and turns axis, dataset and
 * render change notices into plot change events for its own listeners. Property setters store the
 * new value and call firePlotChanged, which builds a PlotChangeEvent and passes it through
 * notifyListeners to each registered IPlotChangeListener. Subclasses supply draw. The protected
 * helpers drawBackground, drawBackgroundImage, drawBorder and drawNoDataMessage paint nothing
 * themselves: each builds one shape and stores it in the given PlotShapeCollection for later
 * painting. Zoom and click hooks are empty here, and two static helpers map an axis location and a
 * chart orientation to the plot edge the axis sits on.
 */
package com.welmeren.xychart.plot;

import com.welmeren.xychart.chartinfo.ChartShapeCollection;
import com.welmeren.xychart.chartinfo.PlotShapeCollection;
import com.welmeren.xychart.constant.AxisLocation;
import com.welmeren.xychart.constant.ChartChangeEventType;
import com.welmeren.xychart.constant.ChartOrientation;
import com.welmeren.xychart.constant.HorizontalAlignment;
import com.welmeren.xychart.constant.PlotType;
import com.welmeren.xychart.constant.RenderDrawOrder;
import com.welmeren.xychart.constant.VerticalAlignment;
import com.welmeren.xychart.event.AxisChangeEvent;
import com.welmeren.xychart.event.DatasetChangeEvent;
import com.welmeren.xychart.event.PlotChangeEvent;
import com.welmeren.xychart.event.RenderChangeEvent;
import com.welmeren.xychart.listener.IAxisChangeListener;
import com.welmeren.xychart.listener.IDatasetChangeListener;
import com.welmeren.xychart.listener.IPlotChangeListener;
import com.welmeren.xychart.listener.IRenderChangeListener;
import com.welmeren.xychart.shape.RectangleImageChartShape;
import com.welmeren.xychart.shape.RectangleTextChartShape;
import com.welmeren.xychart.ui.Align;
import com.welmeren.xychart.ui.RectangleEdge;
import com.welmeren.xychart.ui.RectangleInsets;
import com.welmeren.xychart.ui.supplier.DefaultDrawingSupplier;
import com.welmeren.xychart.ui.supplier.IDrawingSupplier;
import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;
import com.welmeren.xychart.util.SerialUtil;
import com.welmeren.xychart.util.StringUtil;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Paint;
import java.awt.Stroke;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.swing.event.EventListenerList;

/**
 * 抽象类：监听Axis、DataSet、Render的改变事件,
 * 并将其转换为Plot改变事件通知给该Plot上注册的侦听器,
 * 同时提供了缩放相关接口的默认实现，
 * 定义了统一接口@see IZoomable
 */
@SuppressWarnings("unchecked")
public abstract class AbstractPlot
    implements IAxisChangeListener, IDatasetChangeListener, IRenderChangeListener,
               IZoomable, Cloneable, Serializable {

    /** Serialization. */
    private static final long serialVersionUID = 7489360884354202222L;

    /** 默认的四边预留区域 */
    public static final RectangleInsets DEFAULT_INSETS = new RectangleInsets(4.0, 8.0, 4.0, 10.0);

    /** 默认边框样式 */
    public static final Stroke DEFAULT_BORDER_STROKE = new BasicStroke(0.5f);

    /** 默认边框颜色 */
    public static final Paint DEFAULT_BORDER_PAINT = Color.gray;

    /** 默认的前景色Alpha值  */
    public static final float DEFAULT_FOREGROUND_ALPHA = 1.0f;

    /** 默认的背景色Alpha值 */
    public static final float DEFAULT_BACKGROUND_ALPHA = 1.0f;

    /** 默认的背景颜色 */
    public static final Paint DEFAULT_BACKGROUND_PAINT = Color.white;

    /** 绘制 plot的最小宽度 */
    public static final int DEFAULT_MINIMUM_WIDTH_TO_DRAW = 10;

    /** 绘制 plot 最小高度 */
    public static final int DEFAULT_MINIMUM_HEIGHT_TO_DRAW = 10;

    /** 无数据时显示的默认文字 */
    public static final String DEFAULT_NO_DATA_MESSAGE = "No data available";

    /** 默认显示的无数据时的文字字体 */
    public static final Font DEFAULT_NO_DATA_MESSAGE_FONT = new Font("SansSerif", Font.PLAIN, 12);

    /** 默认显示的无数据时的文字颜色 */
    public static final Paint DEFAULT_NO_DATA_MESSAGE_PAINT = Color.black;

    /** 默认背景边框是否显示 */
    public static final boolean DEFAULT_BORDER_VISIBLE = false;

    /** 默认的背景图位置对齐方式 */
    public static final Align DEFAULT_BACKGROUND_IMAGE_ALIGNMENT = Align.FIT;

    /** 默认是否绘制无数据时的文字 */
    public static final boolean DEFAULT_DRAW_NO_DATA_MESSAGE = true;
    
    /** 默认的绘图提供者 @see IDrawingSupplier */
    public static final IDrawingSupplier DEFAULT_DRAWINT_SUPPLIER = new DefaultDrawingSupplier();
    
    /** 默认绘制顺序 @see RenderDrawOrder */
    public static final RenderDrawOrder DEFAULT_RENDER_CALL_ORDER = RenderDrawOrder.FORWARD;

    /** 
     * 是否绘制“没有数据”字符串,当该Plot中没有数据时可绘制特定字符串【如：“no data available"】<br>
     * 默认：为true
     * @see #isDrawNoDataMessage
     */
    public  boolean drawNoDataMessage;

    /** 
     * 当该Plot中没有数据时显示的字符串 
     * @see #getNoDataMessage
     * @see #setNoDataMessage 
     */
    private String noDataMessage;

    /** 
     * 绘制‘无数据’字符串使用的字体
     * @see #getNoDataMessageFont
     * @see #setNoDataMessageFont 
     */
    private Font noDataMessageFont;

    /** 
     * 绘制‘没有数据’所使用的画笔 
     * @see #getNoDataMessagePaint
     * @see #setNoDataMessagePaint  
     */
    private transient Paint noDataMessagePaint;
    
    /** 存放上，左，下，右预留区域宽度大小属性 */
    private RectangleInsets insets;
    
    /** 标识该Plot是否需要绘制边框 */
    private boolean borderVisible;
    
    /** 
     * 绘制Plot边框所使用的画笔样式
     * @see #drawBorder 
     * @see #borderVisible
     */
    private transient Stroke borderStroke;
    
    /** 
     * 绘制Plot边框所使用的画笔颜色
     * @see #drawBorder 
     * @see #borderVisible
     */
    private transient Paint borderPaint;

    /** 背景颜色 */
    private transient Paint backgroundPaint;

    /** 背景图 */
    private transient Image backgroundImage;

    /** 背景图位置对齐方式 */
    private Align backgroundImageAlignment = null;

    /** 背景图透明度 */
    private float backgroundImageAlpha;

    /** 前景色Alpha值  */
    private float foregroundAlpha;

    /** 背景色Alpha值 */
    private float backgroundAlpha;

    /** 绘制点、文字所使用的画笔集合等 @see IDrawingSupplier */
    private IDrawingSupplier drawingSupplier;

    /** 该Plot上所注册的侦听器集合 */
    private transient EventListenerList listenerList;

    /** 绘制顺序策略 @see RenderDrawOrder */
    protected RenderDrawOrder renderingOrder;

    /**
     * 该Plot中绘制器生成的绘图元素集合
     */
    protected List renderShapesList;

    /**
     * 当前Plot绘制区域
     */
    protected Rectangle2D dataArea;
    
    /** Plot上端绘制元素集合 */
    protected PlotShapeCollection plotShapes;

    /**
     * 创建一个Plot
     */
    protected AbstractPlot() {
        // Each appearance field starts from the shared static defaults, so many plots hold the
        // same inset, paint, stroke and font objects. The setters in this class replace a
        // reference and never modify the object it points to.
        insets = DEFAULT_INSETS;
        backgroundPaint = DEFAULT_BACKGROUND_PAINT;
        backgroundAlpha = DEFAULT_BACKGROUND_ALPHA;
        foregroundAlpha = DEFAULT_FOREGROUND_ALPHA;

        backgroundImage = null;
        backgroundImageAlignment = DEFAULT_BACKGROUND_IMAGE_ALIGNMENT;
        // The background image starts half transparent at 0.5, while the foreground and background
        // alphas start fully opaque at 1.0.
        backgroundImageAlpha = 0.5f;

        borderVisible = DEFAULT_BORDER_VISIBLE;
        borderStroke = DEFAULT_BORDER_STROKE;
        borderPaint = DEFAULT_BORDER_PAINT;

        drawNoDataMessage = DEFAULT_DRAW_NO_DATA_MESSAGE;
        noDataMessage = DEFAULT_NO_DATA_MESSAGE;
        noDataMessageFont = DEFAULT_NO_DATA_MESSAGE_FONT;
        noDataMessagePaint = DEFAULT_NO_DATA_MESSAGE_PAINT;

        // The default supplier is one static instance, so every plot built with this constructor
        // shares it until setDrawingSupplier replaces it.
        drawingSupplier = DEFAULT_DRAWINT_SUPPLIER;
        renderingOrder = DEFAULT_RENDER_CALL_ORDER;
        // Each instance gets its own listener list. clone and readObject also build a fresh one,
        // so a copy never inherits the original's listeners.
        this.listenerList = new EventListenerList();
        // dataArea stays null until a subclass assigns it, so getDataArea returns null before the
        // first layout.
        this.dataArea = null;
    }

    /**
     * 获取通知文字：该Plot对应的数据为空时，在Plot上显示的通知文字
     * @see #noDataMessage
     */
    public String getNoDataMessage() {
        // Returns the stored message as is. It may be null, because setNoDataMessage accepts null.
        return noDataMessage;
    }

    /**
     * 设置通知文字：该Plot对应的数据为空时，在Plot上显示的通知文字
     * @param message 通知文字
     * @see #noDataMessage
     */
    public void setNoDataMessage(String message) {
        // There is no null check and no equality test here, so any value is stored and listeners
        // are told on every call. drawNoDataMessage later skips a message that StringUtil.isEmpty
        // reports as empty.
        this.noDataMessage = message;
        firePlotChanged();
    }

    /**
     * 获取通知文字的字体
     * @see #noDataMessageFont
     */
    public Font getNoDataMessageFont() {
        return noDataMessageFont;
    }

    /**
     * 设置通知文字字体
     * @param font 字体
     * @see #noDataMessageFont
     */
    public void setNoDataMessageFont(Font font) {
        // A null font is rejected, so after any call to this setter the stored font is non-null
        // when the no-data text shape is built.
        if (font == null) {
            throw new IllegalArgumentException("Null 'font' argument.");
        }
        this.noDataMessageFont = font;
        firePlotChanged();
    }

    /**
     * 获取通知文字颜色
     * @see #noDataMessagePaint
     */
    public Paint getNoDataMessagePaint() {
        return noDataMessagePaint;
    }

    /**
     * 设置通知文字颜色
     * @param paint 颜色
     * @see #noDataMessagePaint
     */
    public void setNoDataMessagePaint(Paint paint) {
        // A null paint is rejected. Unlike the alpha setters, this one fires an event even when
        // the same paint is set again.
        if (paint == null) {
            throw new IllegalArgumentException("Null 'paint' argument.");
        }
        this.noDataMessagePaint = paint;
        firePlotChanged();
    }

    /**
     * 获取该plot类型，子类实现
     */
    public abstract PlotType getPlotType();

    /**
     * 获取四边预留区域，顺序(top,left,bottom,right) 
     * @see #insets
     */
    public RectangleInsets getInsets() {
        return insets;
    }

    /**
     * 设置四边预留区域，顺序(top,left,bottom,right)  
     * @param insets 预留区域
     * @see #insets
     */
    public void setInsets(RectangleInsets insets) {
        // Insets are required because the plot's reserved margins are read from them.
        if (insets == null) {
            throw new IllegalArgumentException("Null 'insets' argument.");
        }
        // Listeners are told only when the new insets differ by equals from the current ones, so
        // setting equal insets a second time fires nothing.
        if (!this.insets.equals(insets)) {
            this.insets = insets;
            firePlotChanged();
        }
    }

    /**
     * 获取该plot背景色
     * @see #backgroundPaint
     */
    public Paint getBackgroundPaint() {
        return this.backgroundPaint;
    }

    /**
     * 设置该plot背景色
     * @param paint 颜色
     * @see #backgroundPaint
     */
    public void setBackgroundPaint(Paint paint) {
        // Null is allowed and means no background fill, because drawBackground then returns early.
        // The event is skipped only when both the old and the new paint are null; every other call
        // fires, even one that sets the same paint again.
        if ((this.backgroundPaint != null) || (paint != null)) {
            this.backgroundPaint = paint;
            firePlotChanged();
        }
    }

    /**
     * 获取该plot背景色透明度
     * @see #backgroundAlpha
     */
    public float getBackgroundAlpha() {
        return this.backgroundAlpha;
    }

    /**
     * 设置该plot背景色透明度
     * @param alpha 透明度
     * @see #backgroundAlpha
     */
    public void setBackgroundAlpha(float alpha) {
        // The range check includes both ends, so 0.0f and 1.0f are accepted and 1.5f throws.
        if ((alpha < 0.0f) || (alpha > 1.0f)) {
            throw new IllegalArgumentException(
                "The 'alpha' value must be in the range 0.0f to 1.0f.");
        }
        // An exact float comparison decides whether anything changed; only a real change reaches
        // the listeners.
        if (this.backgroundAlpha != alpha) {
            this.backgroundAlpha = alpha;
            firePlotChanged();
        }
    }

    /**
     * 获取该plot背景图
     * @see #backgroundImage
     */
    public Image getBackgroundImage() {
        return this.backgroundImage;
    }

    /**
     * 设置该plot背景图
     * @param image 背景图
     * @see #backgroundImage
     */
    public void setBackgroundImage(Image image) {
        // Passing null removes the image, since drawBackgroundImage returns early when it is null.
        // Every call fires, even one with the same image.
        this.backgroundImage = image;
        firePlotChanged();
    }

    /**
     * 获取该plot背景图对齐方式
     * @see #backgroundImageAlignment
     */
    public Align getBackgroundImageAlignment() {
        return this.backgroundImageAlignment;
    }

    /**
     * 设置该plot背景图对齐方式
     * @param alignment 对齐方式
     * @see #backgroundImageAlignment
     */
    public void setBackgroundImageAlignment(Align alignment) {
        // equals is called on the current value, which starts as FIT. Listeners hear only about an
        // alignment that differs from the current one.
        if (!this.backgroundImageAlignment.equals(alignment)) {
            this.backgroundImageAlignment = alignment;
            firePlotChanged();
        }
    }

    /**
     * 获取该plot背景图透明度
     * @see #backgroundImageAlpha
     */
    public float getBackgroundImageAlpha() {
        return this.backgroundImageAlpha;
    }

    /**
     * 设置该plot背景图透明度
     * @param alpha 透明度
     * @see #backgroundImageAlpha
     */
    public void setBackgroundImageAlpha(float alpha) {
        // This uses the same 0 to 1 range rule as the other alpha setters; the value becomes the
        // image shape's alpha in drawBackgroundImage.
        if ((alpha < 0.0f) || (alpha > 1.0f)) {
            throw new IllegalArgumentException(
                "The 'alpha' value must be in the range 0.0f to 1.0f.");
        }
        if (this.backgroundImageAlpha != alpha) {
            this.backgroundImageAlpha = alpha;
            firePlotChanged();
        }
    }

    /**
     * 获取该plot边框是否显示
     * @see #borderVisible
     */
    public boolean isBorderVisible() {
        return this.borderVisible;
    }

    /**
     * 设置该plot边框是否显示
     * @param visible 是否显示
     * @see #borderVisible
     */
    public void setBorderVisible(boolean visible) {
        // An event is fired only when the flag actually flips.
        if (this.borderVisible != visible) {
            this.borderVisible = visible;
            firePlotChanged();
        }
    }

    /**
     * 获取plot边框画笔样式
     * @see #borderStroke
     */
    public Stroke getBorderStroke() {
        return this.borderStroke;
    }

    /**
     * 设置plot边框画笔样式
     * @param stroke 画笔样式
     * @see #borderStroke
     */
    public void setBorderStroke(Stroke stroke) {
        // A null stroke is rejected here, although drawBorder still checks for null before
        // building the border shape.
        if (stroke == null) {
            throw new IllegalArgumentException("Null 'stroke' argument.");
        }
        this.borderStroke = stroke;
        firePlotChanged();
    }

    /**
     * 获取plot边框画笔颜色
     * @see #borderPaint
     */
    public Paint getBorderPaint() {
        return this.borderPaint;
    }

    /**
     * 设置plot边框画笔颜色
     * @param paint 画笔颜色
     * @see #borderPaint
     */
    public void setBorderPaint(Paint paint) {
        // A null paint is rejected; each accepted call fires, changed or not.
        if (paint == null) {
            throw new IllegalArgumentException("Null 'paint' argument.");
        }
        this.borderPaint = paint;
        firePlotChanged();
    }

    /**
     * 获取plot前景色透明度
     * @see #foregroundAlpha
     */
    public float getForegroundAlpha() {
        return foregroundAlpha;
    }

    /**
     * 设置plot前景色透明度
     * @param alpha 透明度
     * @see #foregroundAlpha
     */
    public void setForegroundAlpha(float alpha) {
        // This uses the same inclusive 0 to 1 range as the background alpha; out-of-range values
        // throw before anything is stored.
        if ((alpha < 0.0f) || (alpha > 1.0f)) {
            throw new IllegalArgumentException(
                "The 'alpha' value must be in the range 0.0f to 1.0f.");
        }
        if (this.foregroundAlpha != alpha) {
            this.foregroundAlpha = alpha;
            firePlotChanged();
        }
    }

    /**
     * 获取当前plot是否绘制 无数据时显示的文字
     * @see #drawNoDataMessage
     */
    public boolean isDrawNoDataMessage() {
        return this.drawNoDataMessage;
    }

    /**
     * 设置当前plot是否绘制 无数据时显示的文字
     * @param flag 是否绘制
     * @see #drawNoDataMessage
     */
    public void setDrawNoDataMessage(boolean flag) {
        // drawNoDataMessage reads this flag, and the event fires only when it changes.
        if (drawNoDataMessage != flag) {
            drawNoDataMessage = flag;
            firePlotChanged();
        }
    }

    /**
     * 获取绘图提供者
     * @see #drawingSupplier
     */
    public IDrawingSupplier getDrawingSupplier() {
        return this.drawingSupplier;
    }

    /**
     * 设置绘图提供者
     * @param supplier 绘图提供者
     * @see #drawingSupplier
     */
    public void setDrawingSupplier(IDrawingSupplier supplier) {
        // The supplier cannot be null, so code reading it through getDrawingSupplier always gets
        // an object.
        if (supplier == null) {
            throw new IllegalArgumentException("Null 'supplier' argument.");
        }
        this.drawingSupplier = supplier;
        firePlotChanged();
    }

    /**
     * 抽象方法:绘制当前Plot
     * @param g2 画笔
     * @param area 绘制区域
     * @param shapeCollection 绘制元素集合
     */
    public abstract void draw(
        Graphics2D g2, Rectangle2D area, ChartShapeCollection shapeCollection);

    /**
     * 抽象方法：在给定点处绘制十字准线
     * @param anchor 对象锚点
     */
    public abstract boolean drawCrosshair(Point2D anchor);

    /**
     * 计算十字准线的交叉点，默认直接返回给定点，子类覆写
     * @param anchor 锚点
     */
    public Point2D getCrosshairPoint(Point2D anchor) {
        // With no override, the crosshair point is the same Point2D object the caller passed in,
        // unchanged.
        return anchor;
    }

    /**
     * 绘制背景色
     * @param plotArea 绘制区域
     * @param orientation 绘制方向
     * @param shapeCollection 绘制元素集合
     */
    protected void drawBackground(
        Rectangle2D plotArea, ChartOrientation orientation, PlotShapeCollection shapeCollection) {
        // All three arguments are required, and they are checked before the missing-paint early
        // return.
        if (plotArea == null) {
            throw new IllegalArgumentException("Null 'plotArea' argument.");
        }
        if (orientation == null) {
            throw new IllegalArgumentException("Null 'orientation' argument.");
        }
        if (shapeCollection == null) {
            throw new IllegalArgumentException("Null 'shapeCollection' argument.");
        }
        //无背景色
        if (this.backgroundPaint == null) {
            // With no background paint, no background shape is stored, so the collection keeps
            // whatever it already held.
            return;
        }
        //构建背景色
        Paint p = this.backgroundPaint;
        // A GradientPaint keeps its two colours but gets new end points taken from plotArea, so it
        // spans the current plot. Vertical runs color1 at bottom centre to color2 at top centre;
        // horizontal runs color1 at left middle to color2 at right middle. Any other orientation,
        // and any non-gradient paint, is used as given.
        if (p instanceof GradientPaint) {
            GradientPaint gp = (GradientPaint) p;
            if (orientation.equals(ChartOrientation.VERTICAL)) {
                p = new GradientPaint(
                    (float) plotArea.getCenterX(),
                    (float) plotArea.getMaxY(),
                    gp.getColor1(),
                    (float) plotArea.getCenterX(),
                    (float) plotArea.getMinY(),
                    gp.getColor2());
            }
            else
                if (orientation.equals(ChartOrientation.HORIZONTAL)) {
                    p = new GradientPaint(
                        (float) plotArea.getMinX(),
                        (float) plotArea.getCenterY(),
                        gp.getColor1(),
                        (float) plotArea.getMaxX(),
                        (float) plotArea.getCenterY(),
                        gp.getColor2());
                }
        }
        //构建图像
        Rectangle2D drawArea =
            new Rectangle2D.Double(
                plotArea.getX(),
                plotArea.getY() - 0.5,
                plotArea.getWidth(),
                plotArea.getHeight() + 1);
        // The fill rectangle built above reaches half a unit past the top and bottom of plotArea.
        // For example, y=10 and height=100 become y=9.5 and height=101, covering 9.5 to 110.5. The
        // shape gets null text, so it only fills.
        RectangleTextChartShape shape = new RectangleTextChartShape(drawArea, null);
        shape.setDrawBorder(false);
        shape.setFillPaint(p);
        shape.setFillShape(true);
        // The background alpha travels with the shape instead of being applied to a Graphics2D
        // here.
        shape.setFillAlpha(this.backgroundAlpha);
        shapeCollection.setBackgroundShape(shape);
    }

    /**
     * 绘制背景图片
     * @param plotArea 绘制区域
     * @param shapeCollection 绘制元素集合
     */
    protected void drawBackgroundImage(Rectangle2D plotArea, PlotShapeCollection shapeCollection) {
        // Both arguments are checked before the no-image early return, so a null argument throws
        // even when there is no image.
        if (plotArea == null) {
            throw new IllegalArgumentException("Null 'plotArea' argument.");
        }
        if (shapeCollection == null) {
            throw new IllegalArgumentException("Null 'shapeCollection' argument.");
        }
        //无背景图片
        if (this.backgroundImage == null) {
            return;
        }
        //背景图片绘制区域
        Rectangle2D dest =
            new Rectangle2D.Double(
                0.0,
                0.0,
                this.backgroundImage.getWidth(null),
                this.backgroundImage.getHeight(null));
        // dest has the image's own pixel size at the origin. Align.align places a rectangle of
        // that size within plotArea according to backgroundImageAlignment, FIT by default.
        Rectangle2D imageRect = Align.align(dest, plotArea, this.backgroundImageAlignment);
        // The placed rectangle is widened and heightened by one unit with its corner kept, so a
        // 200 by 100 result becomes 201 by 101.
        imageRect.setRect(
            imageRect.getX(),
            imageRect.getY(),
            imageRect.getWidth() + 1,
            imageRect.getHeight() + 1);
        //构建shape
        RectangleImageChartShape shape =
            new RectangleImageChartShape(imageRect, this.backgroundImage);
        shape.setDrawBorder(false);
        shape.setFillShape(false);
        // The image is not filled or bordered; only its own alpha, 0.5 by default, is applied.
        shape.setImageAlpha(this.backgroundImageAlpha);
        shapeCollection.setBackgroundImageShape(shape);
    }

    /**
     * 绘制边框
     * @param plotArea 绘制区域
     * @param shapeCollection 绘制元素集合
     */
    protected void drawBorder(Rectangle2D plotArea, PlotShapeCollection shapeCollection) {
        // Both arguments are checked before the border-visibility test.
        if (plotArea == null) {
            throw new IllegalArgumentException("Null 'plotArea' argument.");
        }
        if (shapeCollection == null) {
            throw new IllegalArgumentException("Null 'shapeCollection' argument.");
        }
        //如果当前不绘制边框
        if ((!this.borderVisible) || (this.borderStroke == null) || (this.borderPaint == null)) {
            // No border shape is stored when the border is hidden or its stroke or paint is
            // missing; the border is hidden by default.
            return;
        }
        //构建shape
        RectangleTextChartShape shape = new RectangleTextChartShape(plotArea, null);
        shape.setDrawBorder(true);
        shape.setBorderPaint(this.borderPaint);
        shape.setBorderStroke(this.borderStroke);
        shape.setFillShape(false);
        shapeCollection.setBorderShape(shape);
    }

    /**
     * 绘制无数据时的通知信息
     * @param plotArea 绘制区域
     * @param shapeCollection 绘制元素集合
     */
    protected void drawNoDataMessage(Rectangle2D plotArea, PlotShapeCollection shapeCollection) {
        // Both arguments are checked first, even when the message will not be drawn.
        if (plotArea == null) {
            throw new IllegalArgumentException("Null 'plotArea' argument.");
        }
        if (shapeCollection == null) {
            throw new IllegalArgumentException("Null 'shapeCollection' argument.");
        }
        //如果不显示或当前要显示的文字为空
        if (!this.drawNoDataMessage || StringUtil.isEmpty(noDataMessage)) {
            // Nothing is stored when the flag is off or when StringUtil.isEmpty reports the
            // message as empty, so a null message is handled here.
            return;
        }
        //构建显示文字shape
        RectangleTextChartShape shape = new RectangleTextChartShape(plotArea, this.noDataMessage);
        shape.setDrawBorder(false);
        shape.setFillShape(false);
        shape.setTextFont(this.noDataMessageFont);
        shape.setTextPaint(this.noDataMessagePaint);
        shape.setTextHorizontalAlign(HorizontalAlignment.CENTER);
        shape.setTextVerticalAlign(VerticalAlignment.CENTER);
        shapeCollection.setNoDataMessageShape(shape);
    }

    /**-------------- render 相关操作  the begin of render operation -----------------*/

    /**
     * 获取绘制的顺序策略
     * @see #renderingOrder
     */
    public RenderDrawOrder getRenderDrawOrder() {
        // Returns the order set by the constructor (FORWARD) or by setRenderDrawOrder; it is never
        // null.
        return this.renderingOrder;
    }

    /**
     * 设置绘制的顺序策略
     * @param order 策略
     */
    public void setRenderDrawOrder(RenderDrawOrder order) {
        // The null check keeps a later getRenderDrawOrder result non-null, which the equals call
        // below relies on.
        if (order == null) {
            throw new IllegalArgumentException("Null 'order' argument.");
        }
        // Only a different order notifies. It goes straight to notifyListeners, which is the same
        // thing firePlotChanged does.
        if (!this.renderingOrder.equals(order)) {
            renderingOrder = order;
            notifyListeners(new PlotChangeEvent(this));
        }
    }

    /**
     * 获取render中用于作图的绘图元素集合(只读)
     * @see #renderShapesList
     */
    public Collection getRenderShapesList() {
        // Returns a read-only view backed by the list, so later changes a subclass makes to
        // renderShapesList show through it. renderShapesList is not assigned in this class, so a
        // subclass must set it before this is called, or the wrapper throws NullPointerException.
        return Collections.unmodifiableCollection(this.renderShapesList);
    }

    /**
     * 获取render注册列表，由子类实现
     */
    public abstract Collection getRenders();

    /**-------------- render 相关操作  the end of render operation -----------------*/
    /**
     * 获取当前Plot绘制区域
     * @see #dataArea
     */
    public Rectangle2D getDataArea() {
        // Returns the stored rectangle itself, not a copy, and null before a subclass sets it.
        return this.dataArea;
    }

    /**
     * 判断该Plot是否可以X方向进行缩放(通常这个返回true)
     */
    public boolean isDomainZoomable() {
        // Plots are zoomable along X by default; a subclass returns false to opt out.
        return true;
    }

    /**
     * 判断该Plot是否可以Y方向进行缩放(通常这个返回true)
     */
    public boolean isValueZoomable() {
        // Likewise, Y zoom is on unless a subclass overrides this.
        return true;
    }

    /**
     * 获取该Plot中的子Plot集合,Plot通常返回null
     */
    public Collection getSubPlots() {
        // Returns null rather than an empty collection, so callers must test for null before
        // iterating.
        return null;
    }

    /**
     * IZoomable方法：沿着X轴的方向进行缩放(图形化形式)<br>
     * 各个子Plot需要覆写该方法
     * @param zoomArea 选择需要缩放的矩形框
     * @param dataArea 需要被缩放的矩形框 
     * @param source 选择缩放区域的锚点
     */
    public void zoomDomainAxes(Rectangle2D zoomArea, Rectangle2D dataArea, Point2D source) {
        // 由子类实现
    }

    /**
     * 沿着Y轴的方向进行缩放(图形化形式)<br>
     * 各个子Plot需要覆写该方法
     * @param zoomArea 选择需要缩放的矩形框
     * @param dataArea 需要被缩放的矩形框 
     * @param source 选择缩放区域的锚点
     */
    public void zoomValueAxes(Rectangle2D zoomArea, Rectangle2D dataArea, Point2D source) {
        // 由子类实现
    }
     
    /**
     * IZoomable方法：处理鼠标点击事件，非Zoom事件<br>
     * 各个子Plot需要覆写该方法
     * @param x 取整后的X坐标
     * @param y 取整后的y坐标
     */
    public void handleClick(int x, int y, ChartShapeCollection shapeCollection) {
        // 由子类实现
    }
    /**
     * 封装消息：当Axis改变时调用该函数<br>
     * 警告帧听:该Axis所在的Plot发放警告帧听事件
     * @param event Axis改变事件
     * @see AxisChangeEvent
     */
    public void axisChanged(AxisChangeEvent event) {
        // The axis event's own content is not passed on: listeners receive a new plot event whose
        // source is this plot, with the event type left at its default.
        notifyListeners(new PlotChangeEvent(this));
    }

    /**
     * 封装消息：当Dataset改变时调用该函数<br>
     * 警告帧听:该Dataset所在的Plot发放类型为DATASET_UPDATED的警告帧听事件
     * @param event dataset改变事件
     * @see DatasetChangeEvent
     */
    public void datasetChanged(DatasetChangeEvent event) {
        // Only dataset changes set a type, DATASET_UPDATED, which lets listeners tell data updates
        // from appearance changes.
        PlotChangeEvent newEvent = new PlotChangeEvent(this);
        newEvent.setType(ChartChangeEventType.DATASET_UPDATED);
        notifyListeners(newEvent);
    }

    /**-------------- 监听相关操作  the begin of listener operation-----------------*/
    /**
     * 添加Plot监听事件
     * @param listener 监听事件
     */
    public void addChangeListener(IPlotChangeListener listener) {
        // A null listener is rejected before the cached class object is looked up.
        if (listener == null) {
            throw new IllegalArgumentException("Null 'listener' argument.");
        }
        // Listeners are kept in a Swing EventListenerList under the IPlotChangeListener class
        // object, which is loaded once by name and cached in IPlotChangeListenerClass.
        // EventListenerList keeps duplicates, so a listener added twice is notified twice.
        this.listenerList.add(
            ((IPlotChangeListenerClass == null)
                ? (IPlotChangeListenerClass =
                    class$("com.welmeren.xychart.listener.IPlotChangeListener"))
                : IPlotChangeListenerClass),
            listener);
    }

    /**
     * 移除Plot监听事件
     * @param listener 监听事件
     */
    public void removeChangeListener(IPlotChangeListener listener) {
        // A null listener is rejected, as in addChangeListener.
        if (listener == null) {
            throw new IllegalArgumentException("Null 'listener' argument.");
        }
        // The listener must be removed under the same class key used by addChangeListener.
        // EventListenerList drops one matching entry per call, so a listener added twice needs two
        // removals.
        this.listenerList.remove(
            ((IPlotChangeListenerClass == null)
                ? (IPlotChangeListenerClass =
                    class$("com.welmeren.xychart.listener.IPlotChangeListener"))
                : IPlotChangeListenerClass),
            listener);
    }

    /**
     * 向Plot的监听器发送Plot改变消息
     */
    protected void firePlotChanged() {
        // Each call makes a new event with the default type and this plot as source.
        notifyListeners(new PlotChangeEvent(this));
    }

    /**
     * 封装消息：当Render改变时调用该函数
     * @param event render改变事件
     * @see RenderChangeEvent
     */
    public void renderChanged(RenderChangeEvent event) {
        // Handled like axisChanged: the render event is replaced by a plain plot change event.
        notifyListeners(new PlotChangeEvent(this));
    }

    /**
     * 发送Plot改变状态
     * @param event Plot状态改变事件
     */
    protected void notifyListeners(PlotChangeEvent event) {
        // A null event is rejected before any listener is called.
        if (event == null) {
            throw new IllegalArgumentException("Null 'event' argument.");
        }
        // The array holds pairs of a class key followed by a listener. Walking from the end in
        // steps of two reaches the newest listener first: with A then B added, the array is [key,
        // A, key, B] and B is called before A.
        Object[] listeners = this.listenerList.getListenerList();
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            // Class keys are compared by identity, so only entries stored under the cached
            // IPlotChangeListener class are called.
            if (listeners[i] == (
                ((IPlotChangeListenerClass == null)
                    ? (IPlotChangeListenerClass =
                        class$("com.welmeren.xychart.listener.IPlotChangeListener"))
                    : IPlotChangeListenerClass))) {
                ((IPlotChangeListener) listeners[i + 1]).plotChanged(event);
            }
        }
    }
    /**-------------- 监听相关操作  the end of listener operation-----------------*/

    /** =================   the begin of help operation ==============*/
    /**
     * 根据轴在图纸上的位置，确定轴所在dataarea区域的位置<br>
     * 当图表为：VERTICAL 时，其关系如下：
     * <li>AxisLocation.TOP_OR_RIGHT --->  RectangleEdge.TOP</li><br>
     * <li>AxisLocation.TOP_OR_LEFT  ---> RectangleEdge.TOP</li><br>
     * <li>AxisLocation.BOTTOM_OR_RIGHT ---> RectangleEdge.BOTTOM</li><br>
     * <li>AxisLocation.BOTTOM_OR_LEFT  ---> RectangleEdge.BOTTOM</li><br>
     * 当图表为：HORIZONTAL 时，其关系如下：<br>
     * <li>AxisLocation.TOP_OR_RIGHT --->  RectangleEdge.RIGHT</li><br>
     * <li>AxisLocation.TOP_OR_LEFT  ---> RectangleEdge.LEFT</li><br>
     * <li>AxisLocation.BOTTOM_OR_RIGHT ---> RectangleEdge.RIGHT</li><br>
     * <li>AxisLocation.BOTTOM_OR_LEFT  ---> RectangleEdge.LEFT</li><br>
     * @param location 轴在图纸上(相对dataArea区域<含四边预留>)的位置
     * @param orientation 图表显示的方向
     * @return 对应plot上的位置
     */
    public static RectangleEdge resolveDomainAxisLocation(
        AxisLocation location, ChartOrientation orientation) {
        // Both arguments are required.
        if (location == null) {
            throw new IllegalArgumentException("Null 'location' argument.");
        }
        if (orientation == null) {
            throw new IllegalArgumentException("Null 'orientation' argument.");
        }
        // result stays null if location or orientation matches none of the constants tested below,
        // and null is then returned.
        RectangleEdge result = null;
        // For the domain axis, a vertical chart keeps the TOP/BOTTOM word of the location name and
        // a horizontal chart keeps the LEFT/RIGHT word. For example, BOTTOM_OR_LEFT with
        // HORIZONTAL gives LEFT.
        if (location.equals(AxisLocation.TOP_OR_RIGHT)) {
            if (orientation.equals(ChartOrientation.HORIZONTAL)) {
                result = RectangleEdge.RIGHT;
            }
            else
                if (orientation.equals(ChartOrientation.VERTICAL)) {
                    result = RectangleEdge.TOP;
                }
        }
        else
            if (location.equals(AxisLocation.TOP_OR_LEFT)) {
                if (orientation.equals(ChartOrientation.HORIZONTAL)) {
                    result = RectangleEdge.LEFT;
                }
                else
                    if (orientation.equals(ChartOrientation.VERTICAL)) {
                        result = RectangleEdge.TOP;
                    }
            }
            else
                if (location.equals(AxisLocation.BOTTOM_OR_RIGHT)) {
                    if (orientation.equals(ChartOrientation.HORIZONTAL)) {
                        result = RectangleEdge.RIGHT;
                    }
                    else
                        if (orientation.equals(ChartOrientation.VERTICAL)) {
                            result = RectangleEdge.BOTTOM;
                        }
                }
                else
                    if (location.equals(AxisLocation.BOTTOM_OR_LEFT)) {
                        if (orientation.equals(ChartOrientation.HORIZONTAL)) {
                            result = RectangleEdge.LEFT;
                        }
                        else
                            if (orientation.equals(ChartOrientation.VERTICAL)) {
                                result = RectangleEdge.BOTTOM;
                            }
                    }
        // The returned edge may be null, as noted where result is set to null.
        return result;
    }

    /**
     * 根据轴在图纸上的位置，确定轴所在dataarea区域的位置<br>
     * 当图表为：VERTICAL 时，其关系如下:<br>
     * <li>AxisLocation.TOP_OR_RIGHT --->  RectangleEdge.RIGHT</li><br>
     * <li>AxisLocation.TOP_OR_LEFT  ---> RectangleEdge.LEFT</li><br>
     * <li>AxisLocation.BOTTOM_OR_RIGHT ---> RectangleEdge.RIGHT</li><br>
     * <li>AxisLocation.BOTTOM_OR_LEFT  ---> RectangleEdge.LEFT</li><br>
     * 当图表为：HORIZONTAL 时，其关系如下：<br>
     * <li>AxisLocation.TOP_OR_RIGHT --->  RectangleEdge.TOP</li><br>
     * <li>AxisLocation.TOP_OR_LEFT  ---> RectangleEdge.TOP</li><br>
     * <li>AxisLocation.BOTTOM_OR_RIGHT ---> RectangleEdge.BOTTOM</li><br>
     * <li>AxisLocation.BOTTOM_OR_LEFT  ---> RectangleEdge.BOTTOM</li><br>
     * @param location 轴在图纸上(相对dataArea区域<含四边预留>)的位置
     * @param orientation 图表显示的方向
     * @return 对应plot上的位置
     */
    public static RectangleEdge resolveValueAxisLocation(
        AxisLocation location, ChartOrientation orientation) {
        // Both arguments are required.
        if (location == null) {
            throw new IllegalArgumentException("Null 'location' argument.");
        }
        if (orientation == null) {
            throw new IllegalArgumentException("Null 'orientation' argument.");
        }
        // As in the domain method, null is returned when nothing below matches.
        RectangleEdge result = null;
        // This is the reverse rule of the domain method: a vertical chart keeps the LEFT/RIGHT
        // word and a horizontal chart keeps the TOP/BOTTOM word. So a domain axis and a value axis
        // given the same location and orientation end up on edges at right angles, e.g.
        // TOP_OR_RIGHT with VERTICAL puts the domain axis on TOP and the value axis on RIGHT.
        if (location.equals(AxisLocation.TOP_OR_RIGHT)) {
            if (orientation.equals(ChartOrientation.HORIZONTAL)) {
                result = RectangleEdge.TOP;
            }
            else
                if (orientation.equals(ChartOrientation.VERTICAL)) {
                    result = RectangleEdge.RIGHT;
                }
        }
        else
            if (location.equals(AxisLocation.TOP_OR_LEFT)) {
                if (orientation.equals(ChartOrientation.HORIZONTAL)) {
                    result = RectangleEdge.TOP;
                }
                else
                    if (orientation.equals(ChartOrientation.VERTICAL)) {
                        result = RectangleEdge.LEFT;
                    }
            }
            else
                if (location.equals(AxisLocation.BOTTOM_OR_RIGHT)) {
                    if (orientation.equals(ChartOrientation.HORIZONTAL)) {
                        result = RectangleEdge.BOTTOM;
                    }
                    else
                        if (orientation.equals(ChartOrientation.VERTICAL)) {
                            result = RectangleEdge.RIGHT;
                        }
                }
                else
                    if (location.equals(AxisLocation.BOTTOM_OR_LEFT)) {
                        if (orientation.equals(ChartOrientation.HORIZONTAL)) {
                            result = RectangleEdge.BOTTOM;
                        }
                        else
                            if (orientation.equals(ChartOrientation.VERTICAL)) {
                                result = RectangleEdge.LEFT;
                            }
                    }
        // The result may be null, as in the domain method.
        return result;
    }
    /** =================   the end of help operation ==============*/
    //---------------	equals--hashCode--clone	the begin of equals--hashCode--clone ------------------------
    public boolean equals(Object obj) {
        // Only appearance settings and the render order are compared. Listeners, dataArea,
        // renderShapesList, plotShapes and the drawNoDataMessage flag take no part in equality.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AbstractPlot)) {
            return false;
        }
        AbstractPlot that = (AbstractPlot) obj;
        // Each field is checked in turn, and the first mismatch returns false.
        if (!EqualsUtil.equals(this.noDataMessage, that.noDataMessage)) {
            return false;
        }
        if (!EqualsUtil.equals(this.noDataMessageFont, that.noDataMessageFont)) {
            return false;
        }
        if (!EqualsUtil.equals(this.noDataMessagePaint, that.noDataMessagePaint)) {
            return false;
        }
        if (!EqualsUtil.equals(this.insets, that.insets)) {
            return false;
        }
        if (this.borderVisible != that.borderVisible) {
            return false;
        }
        if (!EqualsUtil.equals(this.borderStroke, that.borderStroke)) {
            return false;
        }
        if (!EqualsUtil.equals(this.borderPaint, that.borderPaint)) {
            return false;
        }
        if (!EqualsUtil.equals(this.backgroundPaint, that.backgroundPaint)) {
            return false;
        }

        if (!EqualsUtil.equals(this.backgroundImage, that.backgroundImage)) {
            return false;
        }
        if (!EqualsUtil.equals(this.backgroundImageAlignment, that.backgroundImageAlignment)) {
            return false;
        }
        // The three alpha values are compared exactly as floats, with no tolerance.
        if (this.backgroundImageAlpha != that.backgroundImageAlpha) {
            return false;
        }
        if (this.foregroundAlpha != that.foregroundAlpha) {
            return false;
        }
        if (this.backgroundAlpha != that.backgroundAlpha) {
            return false;
        }

        if (!EqualsUtil.equals(this.drawingSupplier, that.drawingSupplier)) {
            return false;
        }
        if (!EqualsUtil.equals(this.renderingOrder, that.renderingOrder)) {
            return false;
        }
        // Reaching here means every compared field matched.
        return true;
    }

    public int hashCode() {
        // Starts from a constant and folds in each field that equals compares, with multiplier 37.
        int result = 17;
        result = 37 * result + HashcodeUtil.hashCode(noDataMessage);
        result = 37 * result + HashcodeUtil.hashCode(noDataMessageFont);
        result = 37 * result + HashcodeUtil.hashCode(noDataMessagePaint);

        result = 37 * result + HashcodeUtil.hashCode(insets);
        result = 37 * result + HashcodeUtil.hashCode(borderVisible);
        result = 37 * result + HashcodeUtil.hashCode(borderStroke);
        result = 37 * result + HashcodeUtil.hashCode(borderPaint);
        result = 37 * result + HashcodeUtil.hashCode(backgroundPaint);
        result = 37 * result + HashcodeUtil.hashCode(backgroundImage);
        result = 37 * result + HashcodeUtil.hashCode(backgroundImageAlignment);
        // Each alpha is scaled by 100 and truncated, so 0.5 adds 50 and 0.505 also adds 50. Plots
        // that equals treats as different can share a hash, but plots it treats as equal always
        // hash alike, because their alphas are identical.
        result = 37 * result + (int) (100.0f * this.backgroundImageAlpha);
        result = 37 * result + (int) (100.0f * this.foregroundAlpha);
        result = 37 * result + (int) (100.0f * this.backgroundAlpha);

        result = 37 * result + HashcodeUtil.hashCode(drawingSupplier);
        result = 37 * result + HashcodeUtil.hashCode(renderingOrder);
        return result;
    }

    public Object clone() throws CloneNotSupportedException {
        // super.clone copies fields shallowly, so the insets, paints, image, supplier,
        // renderShapesList and dataArea are the same objects the original holds.
        AbstractPlot clone = (AbstractPlot) super.clone();
        // The clone starts with no listeners, so events it fires never reach the original's
        // listeners.
        clone.listenerList = new EventListenerList();
        return clone;
    }
    //------------------	equals--hashCode--clone the end of equals--hashCode--clone  ------------------------

    //------------------	 writeObject the begin of writeObject ------------------------
    private void writeObject(ObjectOutputStream stream) throws IOException {
        // defaultWriteObject writes the non-transient fields. The four transient Paint and Stroke
        // fields are then written through SerialUtil in a fixed order. backgroundImage and
        // listenerList are transient and not written, so a deserialized plot has no background
        // image.
        stream.defaultWriteObject();
        SerialUtil.writePaint(stream, this.noDataMessagePaint);
        SerialUtil.writeStroke(stream, this.borderStroke);
        SerialUtil.writePaint(stream, this.borderPaint);
        SerialUtil.writePaint(stream, this.backgroundPaint);
    }

    private void readObject(ObjectInputStream stream)
        throws IOException, ClassNotFoundException {
        // The non-transient fields are restored first, then the four transient values are read
        // back in exactly the order writeObject wrote them; swapping any two would assign a value
        // to the wrong field.
        stream.defaultReadObject();
        this.noDataMessagePaint = SerialUtil.readPaint(stream);
        this.borderStroke = SerialUtil.readStroke(stream);
        this.borderPaint = SerialUtil.readPaint(stream);
        this.backgroundPaint = SerialUtil.readPaint(stream);
        //重新创建侦听器集合
        this.listenerList = new EventListenerList();
    }

    //------------------	writeObject ------------------------
    /**
     * 在list的指定位置设置元素，索引超出当前大小时先用null补齐
     */
     protected void setListObject(List list, int index, Object obj) {
        // A null list is rejected.
        if (list == null) {
            throw new IllegalArgumentException("Null 'list' argument.");
        }
        // A negative index is rejected, so only growth at the end is possible.
        if (index < 0) {
            throw new IllegalArgumentException("Must be 'index'>=0.");
        }
        //索引超出当前大小时用null补齐
        int size = list.size();
        if (index > size - 1) {
            for (int i = 0; i < index - (size - 1); i++) {
                list.add(null);
            }
        }
        // After the padding, set always hits a valid slot and replaces whatever was there,
        // including an earlier non-null element.
        list.set(index, obj);
    }
    
    //按类名加载类，找不到时抛出NoClassDefFoundError
    static Class class$(String className) {
        // The class is loaded once and the result is cached by the callers in
        // IPlotChangeListenerClass, so repeated add, remove and notify calls skip the lookup.
        Class clazz = null;
        try {
            clazz = Class.forName(className);
        } catch (ClassNotFoundException e) {
            // A missing class becomes a NoClassDefFoundError that keeps the original exception as
            // its cause, so callers need no checked-exception handling.
            NoClassDefFoundError error = new NoClassDefFoundError();
            error.initCause(e);
            throw error;
        }
        return clazz;
    }

    /** 缓存的IPlotChangeListener类对象 */
    static Class IPlotChangeListenerClass;
}
// abstract class  the end of abstract class AbstractPlot
