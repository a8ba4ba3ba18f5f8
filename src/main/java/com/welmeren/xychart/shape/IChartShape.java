package com.welmeren.xychart.shape;

import com.welmeren.xychart.constant.ChartShapeDrawType;
import com.welmeren.xychart.constant.GradientPaintTransformType;
import com.welmeren.xychart.constant.ShapeType;
import com.welmeren.xychart.data.IChartData;
import com.welmeren.xychart.listener.IChartShapeChangeListener;
import com.welmeren.xychart.shape.change.IShapeChange;
import com.welmeren.xychart.ui.RectangleInsets;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * ChartShape 的接口, 定义图表形状应具有的功能方法
 *
 */
public interface IChartShape {

    /**
     * 默认画边框线
     */
    public static final boolean DEFAULT_DRAW_BORDER = false;
    /**
     * 默认填充图形
     */
    public static final boolean DEFAULT_FILL_SHAPE = false;
    /**
     * 填充默认透明度 1.0, 不透明
     */
    public static final float DEFAULT_FILL_ALPHA = 1.0f;

    /**
     * 默认内容颜色
     */
    public static final Paint DEFAULT_CONTENT_PAINT = Color.BLACK;

    /**
     * 默认填充颜色
     */
    public static final Paint DEFAULT_FILL_PAINT = Color.WHITE;

    /**
     * 默认边框线颜色
     */
    public static final Paint DEFAULT_BORDER_PAINT = Color.GRAY;
    /**
     * 默认各个边框留白距离 为 0
     */
    public static final RectangleInsets DEFAULT_MARGIN = RectangleInsets.INSETS_ZERO;

    /**
     * 渐变填充模式默认为左至右 GradientPaintTransformType.HORIZONTAL
     */
    public static final GradientPaintTransformType DEFAULT_GRADIENT_PAINT_TRANSFORM_TYPE = GradientPaintTransformType.HORIZONTAL;

    /**
     * 默认边框画笔
     */
    public static final Stroke DEFAULT_BORDER_STROKE = new BasicStroke(1.0f);

    /**
     * 图形扩充选择框的默认外边框的宽度
     */
    public static final double DEFAULT_SELECT_RECT_WIDTH = 4.0;

    /**
     * 图形扩充选择框的默认外边框的透明度
     */
    public static final float DEFAULT_SELECT_RECT_ALPHA = 0.5f;

    /**
     * 图形扩充选择框的默认内部填充颜色
     */
    public static final Paint DEFAULT_SELECT_FILL_PAINT = Color.BLACK;

    /**
     * 文字的默认字体
     */
    public static final Font DEFAULT_TEXT_FONT = new Font("SansSerif", Font.PLAIN, 12);

    /**
     * tooltip 轮廓的宽度
     */
    public static final double DEFAULT_TOOLTIP_SHAPE_WIDTH = 2.0;

    /**
     * 图形默认是否被选择, 默认为 false
     */
    public static final boolean DEFAULT_SELECTED = false;

    /**
     * 图形坐标映射相关字符定义: 圆形
     */
    public static final String HOTSPOT_TYPE_CIRCLE = "circ";
    
    /**
     * 图形坐标映射相关字符定义: 多边形
     */
    public static final String HOTSPOT_TYPE_POLYGON = "poly";
    
    /**
     * 图形坐标映射相关字符定义: 矩形
     */
    public static final String HOTSPOT_TYPE_RECTANGLE = "rect";

    /**
     * 返回图形id.
     *
     * @return 图形id
     */
    public int getId();

    /**
     * 设置图形id
     *
     * @param id
     *            待设置的id
     */
    public void setId(int id);

    /**
     * 图形绘制时是否重画图形边框
     *
     * @return boolean 绘制时是否重画图形边框
     */
    public boolean isDrawBorder();

    /**
     * 设置图形绘制时是否重画图形边框
     *
     * @param drawBorder
     *            boolean 待设置的 绘制时是否重画图形边框
     */
    public void setDrawBorder(boolean drawBorder);

    /**
     * 返回图形的边框画笔
     *
     * @return Stroke 图形的边框画笔
     */
    public Stroke getBorderStroke();

    /**
     * 设置图形的边框画笔
     *
     * @param borderStroke
     *            Stroke 待设置的 图形的边框画笔
     */
    public void setBorderStroke(Stroke borderStroke);

    /**
     * 返回边框画笔颜色
     *
     * @return Paint 边框画笔颜色
     */
    public Paint getBorderPaint();

    /**
     * 设置边框画笔颜色
     *
     * @param borderPaint
     *            待设置的边框画笔颜色
     */
    public void setBorderPaint(Paint borderPaint);

    /**
     * 是否填充图形
     *
     * @return boolean 是否填充图形
     */
    public boolean isFillShape();

    /**
     * 设置是否填充图形
     *
     * @param fillShape
     *            待设置的 是否填充图形
     */
    public void setFillShape(boolean fillShape);

    /**
     * 返回填充颜色
     *
     * @return Paint 填充颜色
     */
    public Paint getFillPaint();

    /**
     * 设置填充颜色
     *
     * @param contentPaint
     *            待设置的 填充颜色
     */
    public void setFillPaint(Paint contentPaint);

    /**
     * 设置填充时的透明度
     *
     * @param fillAlpha
     *            透明度 取值 0.0 - 1.0, 1.0 为不透明
     */
    public void setFillAlpha(float fillAlpha);

    /**
     * 返回填充时的透明度 取值 0.0 - 1.0, 1.0 为不透明
     *
     * @return float 填充时的透明度 取值 0.0 - 1.0, 1.0 为不透明
     */
    public float getFillAlpha();

    /**
     * 返回由当前点至结束点的渐变填充模式, 当填充颜色为 GradientPaint 时生效
     *
     * @return GradientPaintTransformType 由当前点至结束点的渐变填充模式.
     */
    public GradientPaintTransformType getGradientPaintTransformType();

    /**
     * 设置由当前点至结束点的渐变填充模式, 当填充颜色为 GradientPaint 时生效
     *
     * @param gradientPaintTransformType
     *            由当前点至结束点的渐变填充模式, 待设置值.
     */
    public void setGradientPaintTransformType(GradientPaintTransformType gradientPaintTransformType);

    /**
     * 返回鼠标经过图形时显示的提示文字
     *
     * @return String 提示文字
     */
    public String getTooltipText();

    /**
     * 设置鼠标经过图形时显示的提示文字
     *
     * @param tooltipText
     *            待设置的 tooltip 字符串
     */
    public void setTooltipText(String tooltipText);

    /**
     * 返回点击图形时打开的网址 url
     *
     * @return String 点击图形时打开的网址 url
     */
    public String getURL();

    /**
     * 设置点击图形时打开的网址 url
     *
     * @param url
     *            待设置的 url 网址
     */
    public void setURL(String url);

    /**
     * 绘制图形
     *
     * @param g2
     *            图形绘制器
     */
    public void draw(Graphics2D g2);

    /**
     * 判断坐标 (x, y) 是否在图形的区域内
     *
     * @param x
     *            点的x 坐标
     * @param y
     *            点的y 坐标
     * @return 坐标(x,y) 是否在图形的区域内
     */
    public boolean contains(double x, double y);

    /**
     * 判断坐标 (x, y) 是否在图形的区域内
     *
     * @param point
     *            待判断的坐标
     * @return 点坐标是否在图形的区域内
     */
    public boolean contains(Point2D point);

    /**
     * 返回图形类型, 见com.welmeren.xychart.constant.ShapeType 中的定义的常量
     *
     * @return ShapeType 返回图形类型
     */
    public ShapeType getShapeType();

    /**
     * 返回图形的旋转角度, 以弧度为单位.
     *
     * @return 返回图形的旋转角度, 以弧度为单位.
     */
    public double getRotate();

    /**
     * 设置图形的旋转角度, 以弧度为单位.
     *
     * @param rotate
     *            待设置的图形的旋转角度, 以弧度为单位.
     */
    public void setRotate(double rotate);

    /**
     * 返回图形是否被选择
     *
     * @return boolean 图形是否被选择
     */
    public boolean isSelected();

    /**
     * 设置图形被选择
     *
     * @param selected
     *            待设置的 图形被选择
     */
    public void setSelected(boolean selected);

    /**
     * 获取图形显示提示文字的原始形状 (用于统计图), 该形状有可能未转换坐标系统, 不能直接使用.
     *
     * @return 图形显示提示文字的原始形状
     */
    public Shape getOriginTooltipShape();

    /**
     * 设置图形显示提示文字的原始形状 (用于统计图), 该形状有可能未转换坐标系统, 不能直接使用.
     *
     * @param originTooltipShape
     *            待设置的图形显示提示文字的原始形状
     */
    public void setOriginTooltipShape(Shape originTooltipShape);

    /**
     * 获取图形显示提示文字的形状 (用于统计图), 根据该形状来判断是否需要显示提示信息.
     *
     * @return 提示信息形状
     */
    public Shape getTooltipShape();

    /**
     * 将图形所有 point 进行 translate
     *
     * @param tx
     *            x 轴平移距离
     * @param ty
     *            y 轴平移距离
     */
    public void translate(double tx, double ty);

    /**
     * 返回图形左上角的点
     *
     * @return 图形左上角的点
     */
    public Point2D getTopLeftPoint();

    /**
     * 返回当图形被缩放, 旋转时, 不动的点
     *
     * @return Point2D 当图形被缩放, 旋转时, 不动的点
     */
    public Point2D getLockPoint();

    /**
     * 返回图形的数据模型
     *
     * @return IChartData 图形的数据模型
     */
    public IChartData getData();

    /**
     * 设置图形的数据模型
     *
     * @param data
     *            待设置的数据模型
     */
    public void setData(IChartData data);

    /**
     * 返回包含图形的边框矩形
     *
     * @return Rectangle2D 包含图形的边框矩形
     */
    public Rectangle2D getBound();

    /**
     * 添加实现 {@link com.welmeren.xychart.listener.IChartShapeChangeListener
     * IChartShapeChangeListener} 接口的监听器, 当图形属性发生改变时,
     * 触发监听器的函数 {@link com.welmeren.xychart.listener.IChartShapeChangeListener#chartShapeChanged(
     * com.welmeren.xychart.listener.ChartShapeChangeEvent)
     * chartShapeChanged(ChartShapeChangeEvent event)}
     *
     * @param listener
     *            待添加的监听器
     */
    public void addChangeListener(IChartShapeChangeListener listener);

    /**
     * 删除实现 {@link com.welmeren.xychart.listener.IChartShapeChangeListener
     * IChartShapeChangeListener} 接口的监听器
     *
     * @param listener
     *            待删除的监听器
     */
    public void removeChangeListener(IChartShapeChangeListener listener);

    /**
     * 去除所有实现 {@link com.welmeren.xychart.listener.IChartShapeChangeListener
     * IChartShapeChangeListener} 接口的监听器
     */
    public void removeAllChangeListener();

    /**
     * 强制触发 {@link com.welmeren.xychart.listener.IChartShapeChangeListener#chartShapeChanged(
     * com.welmeren.xychart.listener.ChartShapeChangeEvent)
     * chartShapeChanged(ChartShapeChangeEvent event)}
     */
    public void forceChartShapeChanged();

    /**
     * 返回图形绘制的类型
     *
     * @return 图形绘制的类型
     */
    public ChartShapeDrawType getShapeDrawType();

    /**
     * 设置图形绘制的类型
     *
     * @param shapeDrawType
     *            图形绘制的类型
     */
    public void setShapeDrawType(ChartShapeDrawType shapeDrawType);

    /**
     * 返回图形是否可见, 如为 [false], 则不绘制该图形
     *
     * @return 图形是否可见
     */
    public boolean isVisible();

    /**
     * 设置图形是否可见, 如为 [false], 则不绘制该图形
     *
     * @param visible
     *            待设置的图形是否可见
     */
    public void setVisible(boolean visible);

    /**
     * 设置图形的变换动画
     *
     * @param shapeChange
     *            动画效果
     */
    public void setShapeChange(IShapeChange shapeChange);

    /**
     * 返回图形的变换动画
     *
     * @return 图形的变换动画
     */
    public IShapeChange getShapeChange();

    /**
     * 返回图形显示为超链接时的类型
     * @return String 图形显示为超链接时的类型
     */
    public String getHotspotType();

    /**
     * 返回图形显示为超链接时的坐标字符串
     *
     * @param untransformedArea
     *            即将做相应转换的区域图形
     * @return String 超链接坐标字符串, 坐标系统为屏幕坐标系统. <br>
     *         类型为 {@code HOTSPOT_TYPE_RECTANGLE(rect)}, {@code HOTSPOT_TYPE_POLYGON(poly)}
     *         或 {@code HOTSPOT_TYPE_CIRCLE(circ)}.
     */
    public String getHotspotPolyCoords(Shape untransformedArea);

}
