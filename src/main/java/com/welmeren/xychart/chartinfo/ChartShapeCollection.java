/*
 * Keeps the drawn parts of one chart (border, background, background image, a list of title
 * collections, one legend collection and a list of plot collections) so they can be drawn, moved,
 * hit-tested and turned into hotspot areas together. Each setter and adder registers this
 * collection as change listener on the non-null part it receives. A change from a part arrives in
 * chartShapeChanged, which forwards the event and raises shapeChanged. The parent passed to
 * setWelmeRen receives progress events while drawing, and the optional IChangeChartShape hook runs
 * before and after each draw.
 */
package com.welmeren.xychart.chartinfo;

import com.welmeren.xychart.chartinfo.draw.IChangeChartShape;
import com.welmeren.xychart.client.WelmeRen;
import com.welmeren.xychart.constant.ChartShapeDrawType;
import com.welmeren.xychart.event.ChartProgressEvent;
import com.welmeren.xychart.event.ChartShapeChangeEvent;
import com.welmeren.xychart.shape.IChartShape;
import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;
import com.welmeren.xychart.web.IAreaFragment;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * 图形集合，将一幅图分解成一个一个的图形
 * 这样做的目的是，方便检索，选择图形上的特定组件
 */
public class ChartShapeCollection extends AbstractShapeCollection implements Serializable, Cloneable {
    /**
     * 序列版本号
     */
    private static final long serialVersionUID = 4424033962018298524L;
    /**
     * Both scale factors start at 1.0, which leaves points unscaled; setScaleX and setScaleY
     * accept only values in (0.0, 1.0], and findChartShape divides incoming points by these
     * factors.
     */
    public static final double DEFAULT_SCALE_X_AXIS = 1.0d;
    public static final double DEFAULT_SCALE_Y_AXIS = 1.0d;
    /**
     * 图片边缘的Shape
     */
    private IChartShape borderShape = null;
    /**
     * 绘图面板背景Shape
     */
    private IChartShape backgroundShape = null;
    /**
     * 背景图片Shape
     */
    private IChartShape backgroundImageShape = null;
    /**
     * 标题Shape
     */
    private List titleShapesList = new ArrayList();
    /**
     * 图例Shape集合
     */
    private LegendShapeCollection legendShapes = null;
    /**
     * 绘图面板Shape集合
     */
    private List plotShapesCollection = new ArrayList();

    /**
     * 图形的父图形，可以为null
     */
    private WelmeRen welmeren = null;

    /**
     * 图形是否已改变，该标志可以优化Web环境下的性能
     * 1：当图形第一次绘制输出到浏览器，发送图片请求会重新执行JFreechart#draw()，
     *    实际上可能并不需要，这个标志用于表明图形是否改变，如果没有改变，则直接输出图形
     * 2：这个标志位存在一个问题，如果输入一个图形，客户端获取时，同时对图形进行了编辑，
     *    则需要重新输出图形
     */
    private boolean shapeChanged = false;

    /**
     * X轴比例因子，该比例因子决定要输出的图形的X轴大小
     */
    private double scaleX;
    /**
     * Y轴比例因子，该比例因子决定要输出的图形的Y轴大小
     */
    private double scaleY;

    /**
     * 改变图形的接口
     */
    private IChangeChartShape changeChartShape = null;

    /**
     * 构造函数
     */
    public ChartShapeCollection() {
        // Starting at 1.0 means the coordinate division in findChartShape changes nothing until a
        // smaller scale is set.
        this.scaleX = DEFAULT_SCALE_X_AXIS;
        this.scaleY = DEFAULT_SCALE_Y_AXIS;
    }


    /**
     * 获取背景Shape
     *
     * @return 绘图面板背景Shape
     */
    public IChartShape getBackgroundShape() {
        return backgroundShape;
    }

    /**
     * 设置背景Shape
     *
     * @param shape 绘图面板背景Shape
     */
    public void setBackgroundShape(IChartShape shape) {
        // A null shape removes the background: it gets no id and no listener, but the change event
        // is still fired.
        if (shape != null) {
            // Post-increment hands out the current inherited sequence value and then advances it,
            // so ids follow registration order: if the border takes n, a background set next takes
            // n+1.
            shape.setId(shapeIdSequence++);
            shape.setShapeDrawType(ChartShapeDrawType.CHART_BACKGROUND_SHAPE);
            // Registering this collection routes later edits of the shape into chartShapeChanged,
            // which raises shapeChanged.
            shape.addChangeListener(this);
        }

        this.backgroundShape = shape;

        // 发出事件通知监听器
        fireChartShapeChanged(shape);
    }

    /**
     * 获取背景图片Shape
     *
     * @return 背景图片Shape
     */
    public IChartShape getBackgroundImageShape() {
        return backgroundImageShape;
    }

    /**
     * 设置背景图片Shape
     *
     * @param shape 背景图片Shape
     */
    public void setBackgroundImageShape(IChartShape shape) {
        // Same registration steps as setBackgroundShape, but the shape is tagged
        // CHART_BACKGROUND_IMAGE_SHAPE.
        if (shape != null) {
            shape.setId(shapeIdSequence++);
            shape.setShapeDrawType(ChartShapeDrawType.CHART_BACKGROUND_IMAGE_SHAPE);
            shape.addChangeListener(this);
        }

        this.backgroundImageShape = shape;

        // 发出事件通知监听器
        fireChartShapeChanged(shape);
    }

    /**
     * 设置图片边缘的Shape
     * 这有可能为null
     *
     * @param borderShape 图片边缘的Shape
     */
    public void setBorderShape(IChartShape borderShape) {
        // 图片边缘的图形是可选的，故borderShape有可能为null
        if (borderShape != null) {
            // The border takes an id from the same sequence as the other shapes. When it is null,
            // draw, translate, findChartShape, clearShapesListener and clearSelectedShapes skip
            // it.
            borderShape.setId(shapeIdSequence++);
            borderShape.setShapeDrawType(ChartShapeDrawType.CHART_BORDER_SHAPE);
            borderShape.addChangeListener(this);
        }

        this.borderShape = borderShape;

        // 发出事件通知监听器
        fireChartShapeChanged(borderShape);
    }

    /**
     * 获取图片边缘的Shape
     *
     * @return 图片边缘的Shape
     */
    public IChartShape getBorderShape() {
        return borderShape;
    }

    /**
     * 获得标题列表
     *
     * @return 标题列表，类型为<code>TitleShapeCollection</code>列表
     */
    public List getTitleShapesList() {
        // Callers get a read-only view of the live list, so later addTitleShapes calls show
        // through it, but the caller cannot add or remove entries.
        return Collections.unmodifiableList(this.titleShapesList);
    }

    /**
     * 为图形添加标题图形
     *
     * @param titleShape 标题图形
     */
    public void addTitleShapes(TitleShapeCollection titleShape) {
        // A null title collection is still appended. The draw, translate, clearShapesListener,
        // getHotspotAreas and clearSelectedShapes loops skip null entries.
        if (titleShape != null)
            titleShape.addChangeListener(this);

        this.titleShapesList.add(titleShape);

        // 发出事件通知监听器
        fireChartShapeChanged(null);
    }

    /**
     * 获取标题图形
     *
     * @return 标题图形集合<code>TitleShapeCollection</code>
     */
    public TitleShapeCollection getTitleShapes() {
        // Index 0 is the first title added. On an empty list, ArrayList.get throws
        // IndexOutOfBoundsException.
        return getTitleShapes(0);
    }

    /**
     * 获取标题图形
     *
     * @param index 标题在集合中的位置索引
     * @return 标题图形集合<code>TitleShapeCollection</code>
     */
    public TitleShapeCollection getTitleShapes(int index) {
        // The cast holds because addTitleShapes, the only adder, takes a TitleShapeCollection.
        return (TitleShapeCollection) this.titleShapesList.get(index);
    }

    /**
     * 获取图例图形集合
     *
     * @return 图例图形集合
     */
    public LegendShapeCollection getLegendShapes() {
        return legendShapes;
    }

    /**
     * 设置图例图形集合
     *
     * @param legendShapes 图例图形集合
     */
    public void setLegendShapes(LegendShapeCollection legendShapes) {
        // Setting null drops the legend; draw, translate, findChartShape and getHotspotAreas then
        // skip it.
        if (legendShapes != null)
            legendShapes.addChangeListener(this);

        this.legendShapes = legendShapes;

        // 发出事件通知监听器
        fireChartShapeChanged(null);
    }

    /**
     * 添加绘图区域的图形集合
     *
     * @param plotShapes 绘图区域的图形集合
     */
    public void addPlotShapes(PlotShapeCollection plotShapes) {
        // As with titles, a null entry is appended but skipped by every loop over the plot list.
        if (plotShapes != null)
            plotShapes.addChangeListener(this);

        this.plotShapesCollection.add(plotShapes);

        // 发出事件通知监听器
        fireChartShapeChanged(null);
    }

    /**
     * 获取绘图面板的图形
     *
     * @return 绘图面板的图形
     */
    public PlotShapeCollection getPlotShapes() {
        // The first plot collection added. This throws IndexOutOfBoundsException when none has
        // been added or after clearPlotShapes.
        return getPlotShapes(0);
    }

    /**
     * 获取指定位置的PlotShapeCollection
     *
     * @param index 位置索引
     * @return 位置为<code>index</code>的PlotShapeCollection对象
     */
    public PlotShapeCollection getPlotShapes(int index) {
        return (PlotShapeCollection) this.plotShapesCollection.get(index);
    }
    
    /**
     * 获得所有的PlotShapeCollection
     * @return 所有的PlotShapeCollection对象
     */
    public Collection getAllPlotShapes() {
        // A read-only live view; it reflects later addPlotShapes and clearPlotShapes calls.
        return Collections.unmodifiableCollection(this.plotShapesCollection);
    }

    /**
     * 删除所有的数据绘制对象
     */
    public void clearPlotShapes() {
        // The event fires after the list is emptied, so listeners see a chart with no plot
        // collections.
        this.plotShapesCollection.clear();

        // 发出事件通知监听器
        fireChartShapeChanged(null);
    }

    /**
     * 获取父图形
     *
     * @return 父图形IJChart
     */
    public WelmeRen getWelmeRen() {
        return this.welmeren;
    }

    /**
     * 设置父图形
     *
     * @param chart 父图形
     */
    public void setWelmeRen(WelmeRen chart) {
        // Null is rejected here although the field starts null, so progress events are sent only
        // once this has been called.
        if (chart == null)
            throw new IllegalArgumentException("Null 'chart' argument.");

        this.welmeren = chart;
    }

    /**
     * 判断图片是否改变
     *
     * @return 图片已更新返回true，否则为false
     */
    public boolean isShapeChanged() {
        // Raised by chartShapeChanged and forceChartChanged, and lowered only through
        // setShapeChanged(false), so a caller that outputs the image must reset it itself.
        return this.shapeChanged;
    }

    /**
     * 设置图片改变
     *
     * @param b 为true表示图片改变，false表示没有改变
     */
    public void setShapeChanged(boolean b) {
        this.shapeChanged = b;
    }

    /**
     * 强制改变图片
     */
    public void forceChartChanged() {
        // Unlike setShapeChanged(true), this also fires a change event to this collection's
        // listeners.
        this.shapeChanged = true;

        // 发出事件通知监听器
        fireChartShapeChanged(null);
    }

    /**
     * 获取X轴缩放比例
     *
     * @return X轴缩放比例
     */
    public double getScaleX() {
        return scaleX;
    }

    /**
     * 设置X轴缩放比例
     *
     * @param scale X轴缩放比例
     */
    public void setScaleX(double scale) {
        // Zero, negatives and anything above 1.0 throw, which keeps findChartShape from dividing
        // by zero; for example 0.5 is stored, while 0.0 and 1.5 throw.
        if (scale <= 0.0D || scale > 1.0D)
            throw new IllegalArgumentException("Argument 'scale' must be in (0.0,1.0].");

        this.scaleX = scale;
    }

    /**
     * 获取Y轴缩放比例
     *
     * @return Y轴缩放比例
     */
    public double getScaleY() {
        return scaleY;
    }

    /**
     * 设置Y轴缩放比例
     *
     * @param scale Y轴缩放比例
     */
    public void setScaleY(double scale) {
        // Same (0.0, 1.0] range as setScaleX. The two factors are independent, so one axis can be
        // scaled alone.
        if (scale <= 0.0D || scale > 1.0D)
            throw new IllegalArgumentException("Argument 'scale' must be in (0.0,1.0].");

        this.scaleY = scale;
    }

    /**
     * 获取改变图形的接口
     *
     * @return 改变图形的接口
     */
    public IChangeChartShape getChangeChartShape() {
        return changeChartShape;
    }

    /**
     * 设置改变图形的接口
     *
     * @param change 改变图形的接口
     */
    public void setChangeChartShape(IChangeChartShape change) {
        // Null is allowed and turns off both the beforeDraw and afterDraw calls in draw.
        this.changeChartShape = change;
    }

    /**
     * 绘制图形
     *
     * @param g2 Graphics2D
     */
    public void draw(Graphics2D g2) {
        // 在绘制之前修改图形
        if (this.changeChartShape != null)
            this.changeChartShape.beforeDraw(this);

        // 绘图开始
        notifyProgressListener(4);

        // 设置背景
        if (backgroundShape != null)
            this.backgroundShape.draw(g2);

        // 设置背景图片
        if (backgroundImageShape != null)
            this.backgroundImageShape.draw(g2);

        // 先绘制图片边缘的图形
        if (borderShape != null)
            borderShape.draw(g2);

        // 表明背景绘制完毕
        notifyProgressListener(8);

        // 绘制标题
        for (int i = 0; i < titleShapesList.size(); i++) {
            // Titles are painted in insertion order, after the background layers and before the
            // legend and plots, so later parts cover earlier ones. The stage codes 4, 8, 16, 32
            // and 64 mark these steps for the parent.
            TitleShapeCollection titleShapes = (TitleShapeCollection) this.titleShapesList.get(i);

            if (titleShapes != null)
                titleShapes.draw(g2);
        }
        
        // 表明绘制标题完毕
        notifyProgressListener(16);

        // 绘制图例
        if (legendShapes != null)
            legendShapes.draw(g2);

        // 表明绘制图例完毕
        notifyProgressListener(32);

        // 绘制绘图面板
        if (plotShapesCollection != null) {
            // Plot collections are painted last, in insertion order, so they lie over titles and
            // legend; afterDraw then sees the finished drawing.
            for (int i = 0; i < plotShapesCollection.size(); i++) {
                PlotShapeCollection plotShapes = (PlotShapeCollection) plotShapesCollection.get(i);

                if (plotShapes != null)
                    plotShapes.draw(g2);
            }
        }

        // 表明绘制数据对象完毕
        notifyProgressListener(64);

        // 在绘制之后修改图形
        if (this.changeChartShape != null)
            this.changeChartShape.afterDraw(this);
    }

    /**
     * 图形改变消息响应函数
     *
     * @param event 图形改变事件
     */
    public void chartShapeChanged(ChartShapeChangeEvent event) {
        // 先通知监听图形的监听器
        notifyListeners(event);

        // The flag is raised after listeners are notified, so a listener that reads isShapeChanged
        // during notification still sees the previous value.
        this.shapeChanged = true;
    }

    /**
     * 同步通知通用进度监听器有关绘图的信息
     *
     * @param type 绘图进度,具体到绘制内部组件信息
     */
    private void notifyProgressListener(int type) {
        // With no parent set, progress is dropped. Otherwise one ChartProgressEvent per stage goes
        // out through the parent's notifyListeners.
        if (this.welmeren != null) {
            welmeren.notifyListeners(new ChartProgressEvent(this.welmeren, this, type));
        }
    }

    /**
     * 图形平移
     *
     * @param x X轴平移距离
     * @param y Y轴平移距离
     */
    public void translate(double x, double y) {
        // A zero move returns before the inherited state or any part is touched.
        if (x == 0.0D && y == 0.0D)
            return;

        // The inherited translate runs first. Every part then moves by the same x and y, so the
        // parts stay aligned; positive x moves right and positive y moves down.
        super.translate(x, y);

        // 图片边缘
        if (borderShape != null)
            borderShape.translate(x, y);

        // 背景
        if (backgroundShape != null)
            backgroundShape.translate(x, y);

        // 背景图片
        if (backgroundImageShape != null)
            backgroundImageShape.translate(x, y);

        // 标题
        for (int i = 0; i < titleShapesList.size(); i++) {
            TitleShapeCollection titleShapes = (TitleShapeCollection) titleShapesList.get(i);

            if (titleShapes != null)
                titleShapes.translate(x, y);
        }

        // 图例
        if (legendShapes != null)
            legendShapes.translate(x, y);

        // 绘图面板
        if (plotShapesCollection != null) {
            for (int i = 0; i < plotShapesCollection.size(); i++) {
                PlotShapeCollection plotShapes = (PlotShapeCollection) plotShapesCollection.get(i);

                if (plotShapes != null)
                    plotShapes.translate(x, y);
            }
        }
    }

    /**
     * 清除图形的监听器
     */
    public void clearShapesListener() {
        // The three single shapes lose every listener, this collection included, so later edits to
        // them no longer raise shapeChanged. Title, legend and plot collections clear their own
        // shapes.
        if (borderShape != null)
            borderShape.removeAllChangeListener();

        if (backgroundShape != null)
            backgroundShape.removeAllChangeListener();

        // 背景图片
        if (backgroundImageShape != null)
            backgroundImageShape.removeAllChangeListener();

        for (int i = 0; i < titleShapesList.size(); i++) {
            TitleShapeCollection titleShapes = (TitleShapeCollection) titleShapesList.get(i);

            if (titleShapes != null)
                titleShapes.clearShapesListener();
        }

        // 图例
        if (legendShapes != null)
            legendShapes.clearShapesListener();

        if (plotShapesCollection != null) {
            for (int i = 0; i < plotShapesCollection.size(); i++) {
                PlotShapeCollection plotShapes = (PlotShapeCollection) plotShapesCollection.get(i);

                if (plotShapes != null)
                    plotShapes.clearShapesListener();
            }
        }
    }

    /**
     * 通过位置信息查找某一的图形
     *
     * @param point    位置信息
     * @param drawType 图形类型
     * @return 匹配的图形，可为null
     */
    public IChartShape findChartShape(Point2D point, ChartShapeDrawType drawType) {
        // Null is rejected before any search.
        if (point == null)
            throw new IllegalArgumentException("Null 'point' argument.");

        // 如果绘图区域范围数据为null，则无法判断点是否在图表上
        if (getDrawArea() != null && !getDrawArea().contains(point))
            return null;

        // 调整坐标
        Point2D newPoint = new Point2D.Double(point.getX() / scaleX, point.getY() / scaleY);

        // The draw-area test above uses the caller's point, but every part is searched with the
        // point divided by the scales. With scaleX 0.5 and scaleY 0.8, a click at (100, 40) is
        // looked up at (200, 50).
        IChartShape shape = null;

        // 绘图面板
        if (plotShapesCollection != null) {
            // The search runs top layer first: plots in insertion order, then legend, then titles,
            // then border, background image and background. It returns the first hit.
            for (int i = 0; i < plotShapesCollection.size(); i++) {
                PlotShapeCollection plotShapes = (PlotShapeCollection) plotShapesCollection.get(i);

                if (plotShapes != null)
                    shape = plotShapes.findChartShape(newPoint, drawType);

                // Any earlier hit has already returned, so shape is still null here when a null
                // entry is met, and no stale result can leak.
                if (shape != null)
                    return shape;
            }
        }

        // 图例
        if (legendShapes != null) {
            // The legend applies its own draw-area test to the scaled point before searching its
            // items, border and axis collections.
            shape = legendShapes.findChartShape(newPoint, drawType);

            if (shape != null)
                return shape;
        }

        // 标题
        shape = findShape(titleShapesList, newPoint, drawType);

        if (shape != null)
            return shape;

        // A null drawType counts as ANY_SHAPE. For a specific type, each of the three chart-level
        // shapes below is returned only when the type names that shape.
        boolean isAnyShape = (drawType == null || drawType.equals(ChartShapeDrawType.ANY_SHAPE));

        // 前面的绘图部分都没有点中时，返回底层的图形：边缘、背景图片、背景
        if ((isAnyShape || drawType.equals(ChartShapeDrawType.CHART_BORDER_SHAPE)) &&
                borderShape != null && borderShape.contains(newPoint)) {
            // The border is tested before the background image and background, so where they
            // overlap the border wins.
            return borderShape;
        }

        // 背景图片
        if ((isAnyShape || drawType.equals(ChartShapeDrawType.CHART_BACKGROUND_IMAGE_SHAPE)) &&
                backgroundImageShape != null && backgroundImageShape.contains(newPoint)) {
            return backgroundImageShape;
        }

        // 背景
        if ((isAnyShape || drawType.equals(ChartShapeDrawType.CHART_BACKGROUND_SHAPE)) &&
                backgroundShape != null && backgroundShape.contains(newPoint)) {
            return backgroundShape;
        }

        // Null when no part contains the scaled point, or when the requested type matched none of
        // the parts that do.
        return null;
    }

    /**
     * 获得所有的HotspotArea
     *
     * @param drawTypes HotspotArea的绘图类型
     * @param fragment  产生HotspotArea的IAreaFragment对象
     * @return HotspotArea对象列表
     */
    public List getHotspotAreas(List drawTypes, IAreaFragment fragment) {
        // Each branch calls contains on drawTypes, so null is rejected. An empty list is allowed
        // and yields an empty result from this level.
        if (drawTypes == null)
            throw new IllegalArgumentException("Null 'drawTypes' argument.");

        // Areas are collected in the order background, background image, border, titles, legend,
        // plots. The whole drawTypes list is passed down so each nested collection filters its own
        // types.
        List list = new ArrayList();

        // 背景
        if (drawTypes.contains(ChartShapeDrawType.CHART_BACKGROUND_SHAPE)) {
            addHotspotArea(list, backgroundShape, fragment, ChartShapeDrawType.CHART_BACKGROUND_SHAPE);
        }

        // 背景图片
        if (drawTypes.contains(ChartShapeDrawType.CHART_BACKGROUND_IMAGE_SHAPE)) {
            addHotspotArea(list, backgroundImageShape, fragment, ChartShapeDrawType.CHART_BACKGROUND_IMAGE_SHAPE);
        }

        // 基本边缘
        if (drawTypes.contains(ChartShapeDrawType.CHART_BORDER_SHAPE)) {
            addHotspotArea(list, borderShape, fragment, ChartShapeDrawType.CHART_BORDER_SHAPE);
        }

        // 标题
        for (int i = 0; i < titleShapesList.size(); i++) {
            TitleShapeCollection titleShapes = (TitleShapeCollection) titleShapesList.get(i);

            if (titleShapes != null)
                list.addAll(titleShapes.getHotspotAreas(drawTypes, fragment));
        }

        if (legendShapes != null)
            list.addAll(legendShapes.getHotspotAreas(drawTypes, fragment));

        // 绘图面板
        if (plotShapesCollection != null) {
            for (int i = 0; i < plotShapesCollection.size(); i++) {
                PlotShapeCollection plotShapes = (PlotShapeCollection) plotShapesCollection.get(i);

                if (plotShapes != null)
                    list.addAll(plotShapes.getHotspotAreas(drawTypes, fragment));
            }
        }

        return list;
    }

    /**
     * 清除所有图形被选中标志
     */
    public void clearSelectedShapes() {
        // The three single shapes go through the inherited clearSelectedShape; nested collections
        // clear their own shapes.
        clearSelectedShape(borderShape);
        clearSelectedShape(backgroundShape);
        clearSelectedShape(backgroundImageShape);

        // 标题
        for (int i = 0; i < titleShapesList.size(); i++) {
            TitleShapeCollection titleShapes = (TitleShapeCollection) titleShapesList.get(i);

            if (titleShapes != null)
                titleShapes.clearSelectedShapes();
        }

        if (legendShapes != null)
            legendShapes.clearSelectedShapes();

        if (plotShapesCollection != null) {
            for (int i = 0; i < plotShapesCollection.size(); i++) {
                PlotShapeCollection plotShapes = (PlotShapeCollection) plotShapesCollection.get(i);

                if (plotShapes != null)
                    plotShapes.clearSelectedShapes();
            }
        }
    }


    /**
     * Returns a hash code for this instance.
     *
     * @return A hash code
     */
    public int hashCode() {
        // The hash is summed in a double and cast at the end. Java's cast saturates values past
        // the int range to Integer.MAX_VALUE or MIN_VALUE, so large sums collide rather than wrap.
        double result = 0;
        result = HashcodeUtil.hashCode(this.borderShape);
        result = 29.0D * result + HashcodeUtil.hashCode(this.backgroundShape);
        result = 29.0D * result + HashcodeUtil.hashCode(this.backgroundImageShape);
        result = 29.0D * result + HashcodeUtil.hashCode(this.titleShapesList);
        result = 29.0D * result + HashcodeUtil.hashCode(this.legendShapes);
        result = 29.0D * result + HashcodeUtil.hashCode(this.plotShapesCollection);

        // shapeChanged and changeChartShape are mutable and feed both the hash and equals, so
        // toggling the flag changes this object's hash. The parent WelmeRen is excluded from both.
        result = 29.0D * result + HashcodeUtil.hashCode(this.shapeChanged);

        // Each scale enters as 37 times its value, so the default 1.0 adds 37.0 after the running
        // total is multiplied by 29.
        result = 29.0D * result + 37.0D * this.scaleX;
        result = 29.0D * result + 37.0D * this.scaleY;

        result = 29.0D * result + HashcodeUtil.hashCode(this.changeChartShape);
        return (int) result;
    }

    /**
     * Tests this <code>ChartShapeCollection</code> instance for equality with an arbitrary object.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChartShapeCollection)) {
            return false;
        }
        // Inherited state is compared through super.equals but left out of hashCode. Objects that
        // are equal therefore still share a hash.
        if (!super.equals(obj)) {
            return false;
        }

        ChartShapeCollection that = (ChartShapeCollection) obj;
        if (!EqualsUtil.equals(this.borderShape, that.borderShape)) {
            return false;
        }
        if (!EqualsUtil.equals(this.backgroundShape, that.backgroundShape)) {
            return false;
        }
        if (!EqualsUtil.equals(this.backgroundImageShape, that.backgroundImageShape)) {
            return false;
        }
        if (!EqualsUtil.equals(this.titleShapesList, that.titleShapesList)) {
            return false;
        }
        if (!EqualsUtil.equals(this.legendShapes, that.legendShapes)) {
            return false;
        }
        if (!EqualsUtil.equals(this.plotShapesCollection, that.plotShapesCollection)) {
            return false;
        }

        // Two collections with identical parts are unequal if only one has shapeChanged raised.
        if (this.shapeChanged != that.shapeChanged) {
            return false;
        }
        // Scales are compared exactly, so 0.5 and 0.50000001 differ.
        if (this.scaleX != that.scaleX) {
            return false;
        }
        if (this.scaleY != that.scaleY) {
            return false;
        }
        if (!EqualsUtil.equals(this.changeChartShape, that.changeChartShape)) {
            return false;
        }

        return true;
    }

    /**
     * Creates a clone of this <code>ChartShapeCollection</code>.
     *
     * @return The clone.
     * @throws CloneNotSupportedException if the chart collection cannot be cloned.
     */
    public Object clone() throws CloneNotSupportedException {
        // The title and plot lists are copied; the shapes and parent are whatever super.clone() yields.
        ChartShapeCollection clone = (ChartShapeCollection) super.clone();
        // The new lists hold the same TitleShapeCollection and PlotShapeCollection objects. Adding
        // to the clone's list leaves the original unchanged, but edits to a shared element show in
        // both.
        clone.titleShapesList = new ArrayList(this.titleShapesList);
        clone.plotShapesCollection = new ArrayList(this.plotShapesCollection);
        return clone;
    }

    /**
     * Return a description of the chart shapes
     */
    public String toString() {
        // The description leaves out shapeChanged, the parent and the IChangeChartShape hook.
        return new StringBuffer()
                .append("[borderShape=")
                .append(borderShape)
                .append(",backgroundShape=")
                .append(backgroundShape)
                .append(",backgroundImageShape=")
                .append(backgroundImageShape)
                .append(",titleShape=")
                .append(titleShapesList)
                .append(",legendShape=")
                .append(legendShapes)
                .append(",plotShape=")
                .append(plotShapesCollection)
                .append(",scaleX=")
                .append(scaleX)
                .append(",scaleY=")
                .append(scaleY)
                .append("]")
                .toString();
    }
}
