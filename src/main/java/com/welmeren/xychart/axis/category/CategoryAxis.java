/*
 * Lays out a category axis over an IMatrixDataset whose row keys or column keys, chosen by the
 * axis label type, become evenly spaced categories. Tick marks, tick labels and grid lines are not
 * painted directly; they are built as shapes and added to an AxisShapeCollection or
 * RenderShapeCollection. drawTickMark, drawTickLabel and drawGridLine all use the same spacing
 * rule: the axis length minus the lower, upper and category margins is split into equal category
 * widths, and the category margin is shared among the gaps (drawTickLabel halves the width when
 * there is a single category). drawTickLabel first fills the categoryLabelPosition map and the
 * acategoryWidth field, which categoryToJava2D reads afterwards, so category lookups give results
 * only after a label pass has run. Foreground and background CategoryMarker lists register this
 * axis as their change listener, and both setters and marker changes call fireAxisChanged.
 */
package com.welmeren.xychart.axis.category;

import com.welmeren.xychart.axis.AbstractAxis;
import com.welmeren.xychart.chartinfo.AxisShapeCollection;
import com.welmeren.xychart.chartinfo.RenderShapeCollection;
import com.welmeren.xychart.constant.AxisLabelType;
import com.welmeren.xychart.constant.HorizontalAlignment;
import com.welmeren.xychart.constant.TextAnchor;
import com.welmeren.xychart.dataset.IMatrixDataset;
import com.welmeren.xychart.event.MarkerChangeEvent;
import com.welmeren.xychart.format.IFormatter;
import com.welmeren.xychart.listener.IMarkerChangeListener;
import com.welmeren.xychart.marker.AbstractMarker;
import com.welmeren.xychart.marker.CategoryMarker;
import com.welmeren.xychart.shape.IChartShape;
import com.welmeren.xychart.shape.LineChartShape;
import com.welmeren.xychart.shape.RectangleTextChartShape;
import com.welmeren.xychart.ui.Graphics2DState;
import com.welmeren.xychart.ui.Layer;
import com.welmeren.xychart.ui.Rectangle;
import com.welmeren.xychart.ui.RectangleEdge;
import com.welmeren.xychart.ui.RectangleInsets;
import com.welmeren.xychart.util.AngleUtil;
import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;
import com.welmeren.xychart.util.StringUtil;
import com.welmeren.xychart.util.TextUtil;

import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;

/**
 * 数据分类轴实现类
 */
public class CategoryAxis extends AbstractAxis implements IMarkerChangeListener,
        Cloneable,Serializable {
    /**
     * 序列化标识ID
     */
    private static final long serialVersionUID = 8531674170929821783L;

    /**
     * 默认的分类之间的距离
     */
    public static final double DEFAULT_CATEGORY_MARGIN = 0.10;

    /**
     * 默认的标签水平对齐方式
     */
    public static final HorizontalAlignment DEFAULT_HORIZONTAL_ALIGNMENT =
            HorizontalAlignment.CENTER;

    /**
     * 默认的标签在轴上显示的最大行数
     */
    public static final int DEFAULT_MAX_CATEGORY_LABEL_LINE = Integer.MAX_VALUE;

    /**
     * 数据分类之间的间隙(占轴长度的比例)
     */
    private double categoryMargin = DEFAULT_CATEGORY_MARGIN;

    /**
     * 标签在轴上显示的最大行数
     */
    private int maximumCategoryLabelLines = DEFAULT_MAX_CATEGORY_LABEL_LINE;

    /**
     * 标签在轴上显示的方向(居左or居右or居中)
     */
    private HorizontalAlignment categoryLabelHorizontalAlignment =
            DEFAULT_HORIZONTAL_ALIGNMENT;

    /**
     * 存放所有的前景分类标识对象(CategoryMarker)
     */
    private  List foregroundCategoryMarkers = new ArrayList();

        /**
     * 存放所有的背景分类标识对象(CategoryMarker)
     */
    private  List backgroundCategoryMarkers = new ArrayList();

    /**
     * 存放分类在轴上的位置(分类在Java2D画布上的位置)
     */
    protected  Hashtable categoryLabelPosition = new Hashtable();

    /**
     * 存储每个分类的宽度(分类在Java2D画布上的宽度)
     */
    protected double acategoryWidth = 0.0;

    /**
     * 构造函数
     *
     * @param axisDataset 此轴对应的矩阵数据
     */
    public CategoryAxis(IMatrixDataset axisDataset) {
        // Delegates with a null axis label, so only the dataset and the default margins are set.
        this(null, axisDataset);
    }

    /**
     * 指定的参数构造对象实例
     *
     * @param axisLabel 轴的标签
     * @param axisDataset 此轴对应的矩阵数据
     */
    public CategoryAxis(String axisLabel, IMatrixDataset axisDataset) {
        super(axisLabel, axisDataset);
        // Reserves 5% of the axis length before the first category and 5% after the last one;
        // every position calculation below subtracts these fractions before dividing the rest
        // among the categories.
        setLowerMargin(0.05);
        setUpperMargin(0.05);
    }

    /**
     * 获取分类之间的距离值
     *
     * @return double 分类之间的距离值
     */
    public double getCategoryMargin() {
        return categoryMargin;
    }

    /**
     * 设置分类之间的距离
     *
     * @param margin 指定设置的分类之间的距离(为图片宽度（或者高度）的百分比）
     */
    public void setCategoryMargin(double margin) {
        // Listeners are notified only when the value really changes. The margin is a fraction of
        // the whole axis length that is shared out among the n-1 gaps between categories, and the
        // layout code ignores it when there is only one category.
        if (categoryMargin != margin) {
            categoryMargin = margin;
            fireAxisChanged();
        }
    }

    /**
     * 获取标签的最大显示行数
     *
     * @return int 标签的最大显示行数
     */
    public int getMaximumCategoryLabelLines() {
        return maximumCategoryLabelLines;
    }

    /**
     * 设置标签在轴上的最大显示行数
     *
     * @param lines 指定设置的行数
     */
    public void setMaximumCategoryLabelLines(int lines) {
        // The limit is not used during layout; createChartShape passes it to every tick label
        // shape as that shape's maximum number of text lines.
        if (maximumCategoryLabelLines != lines) {
            maximumCategoryLabelLines = lines;
            fireAxisChanged();
        }
    }

    /**
     * 返回标签一行显示的方式(居左or居中or居右)
     * 如果标签占多行 此设置没有意义
     *
     * @return HorizontalAlignment 标签占一行时 显示的位置
     */
    public HorizontalAlignment getCategoryLabelHorizontalAlignment() {
        return categoryLabelHorizontalAlignment;
    }

    /**
     * 设置标签在轴一行时显示的位置
     *
     * @param align 显示在轴上的位置(居左or居中or居右)
     */
    public void setCategoryLabelHorizontalAlignment(
            HorizontalAlignment align) {
        // Null is rejected first, because the equals check below is called on the current value
        // with the argument.
        if (align == null) {
            throw new IllegalArgumentException("Null 'align' argument.");
        }
        if (!categoryLabelHorizontalAlignment.equals(align)) {
            categoryLabelHorizontalAlignment = align;
            fireAxisChanged();
        }
    }

    /**
     * 计算并画出刻度线
     *
     * @param g2     Graphics2D 画笔
     * @param axisArea 整个轴显示的矩形区域
     * @param edge AxisEdge 轴显示的位置(顶、底、左、右)
     * @param state AxisShapeCollection 此轴的相关信息集合
     * @param cursor 当前光标位置
     *
     * @return double 光标下一个(刻度线显示完成后)的位置
     */
    protected double drawTickMark(Graphics2D g2, Rectangle2D axisArea,
                                  RectangleEdge edge,
                                  AxisShapeCollection state, double cursor) {
        // 如果不显示刻度线 直接返回 不执行下面的代码
        if (!isTickMarkVisible()) {
            // When tick marks are hidden the cursor is returned unchanged, so no space is reserved
            // for them.
            return cursor;
        }
        // 获取轴对应的二维矩阵数据
        IMatrixDataset dataset = getDataset();
        // 根据数据的类型判断数据分类标签是取的行标签还是列标签
        // 确定某种分类的(数据是一个一个分类显示的)个数
        int tickMarkCount = getAxisLabelType().equals(AxisLabelType.ROW) ? dataset
                .getRowCount() : dataset.getColumnCount();
        // An empty dataset produces no tick shapes and leaves the cursor where it was.
        if (tickMarkCount == 0) { // 假如轴的分类数量为0
            return cursor; // 不显示任何刻度线 直接返回
        }
        // 计算分类显示的宽度
        double categoryWidth = 0;
        // 计算分类之间显示间隙
        double gapSize = 0;
        LineChartShape shape = null;
        // The formatted labels are fetched only to decide which tick marks to skip when a label is
        // empty.
        String[] formatedLabels = getFormatedTickLabels(g2, axisArea, edge);
        // Worked example: width 1000, lower and upper margins 0.05, categoryMargin 0.10, 4
        // categories. categoryWidth = 1000*(1-0.05-0.05-0.10)/4 = 200, gapSize = 1000*0.10/3 ≈
        // 33.33, and startX = x + 50 + 100. Ticks fall at offsets 150, 383.33, 616.67 and 850, so
        // the last category ends at 950, where the upper margin begins.
        if (RectangleEdge.isTopOrBottom(edge)) {
            // 轴显示在Java2D平面画布的顶或底
            // 此时使用X轴
            // 各个分类刻度线平均分配在X轴上

            categoryWidth = axisArea.getWidth()
                    * (1 - getLowerMargin() - getUpperMargin()
                    - (tickMarkCount == 1 ? 0.0 : categoryMargin))
                    / tickMarkCount;

            // With one category the denominator n-1 would be zero; gapSize stays 0, and the
            // category margin was already left out of the width above.
            if (tickMarkCount > 1) { // 当分类数大于1时才有分类间显示间隙问题
                gapSize = axisArea.getWidth() * categoryMargin
                        / (tickMarkCount - 1);
            }
            // Adding half a category width puts each tick at the centre of its category rather
            // than at its left edge.
            double startX = axisArea.getX() + axisArea.getWidth()
                    * getLowerMargin() + 0.5 * categoryWidth;
            for (int i = 0; i < tickMarkCount; i++) {
                // A tick is kept when empty-label ticks are allowed, when there is no label array,
                // when the index is past the end of the labels, or when the label text is not
                // empty; only a category with a present but empty label loses its tick.
                if (isDrawEmptyLabelTickMark() || formatedLabels == null
                        || i >= formatedLabels.length
                        || !StringUtil.isEmpty(formatedLabels[i])) {
                    // Each step along the axis moves by one category width plus one gap, which
                    // matches the positions stored by calculateCategoryPosition.
                    double x = startX + i * (categoryWidth + gapSize);
                    if (edge.equals(RectangleEdge.TOP)) {
                        // On the top edge the tick runs from cursor minus the outside length (away
                        // from the plot) to cursor plus the inside length (into the plot).
                        shape = new LineChartShape(x, cursor
                                - getTickMarkOutsideLength(), x, cursor
                                + getTickMarkInsideLength());
                    } else if (edge.equals(RectangleEdge.BOTTOM)) {
                        // On the bottom edge the tick is anchored at the top of axisArea, reaching
                        // up by the inside length and down by the outside length.
                        shape = new LineChartShape(x, axisArea.getY()
                                - getTickMarkInsideLength(), x, axisArea.getY()
                                + getTickMarkOutsideLength());

                    }
                    // All tick shapes are drawn as borders, using the axis tick stroke and paint.
                    shape.setDrawBorder(true);
                    shape.setBorderStroke(getTickMarkStroke());
                    shape.setBorderPaint(getTickMarkPaint());
                    state.addTickMarkShape(shape);
                }
            }
            // Only the outside length moves the cursor, because the inside part overlaps the plot
            // and takes no axis space; the top edge moves it up and the bottom edge moves it down.
            if (edge.equals(RectangleEdge.TOP)) {
                cursor = cursor - getTickMarkOutsideLength();

            } else if (edge.equals(RectangleEdge.BOTTOM)) {
                cursor = cursor + getTickMarkOutsideLength();
            }
        } else if (RectangleEdge.isLeftOrRight(edge)) {
            // 轴显示在Java2D平面画布的左或右
            // 此时使用Y轴
            // 各个分类刻度线平均分配在Y轴上

            categoryWidth = axisArea.getHeight()
                    * (1 - getLowerMargin() - getUpperMargin()
                    - (tickMarkCount == 1 ? 0.0 : categoryMargin))
                    / tickMarkCount;

            if (tickMarkCount > 1) { // 当分类数大于1时才有分类间显示间隙问题
                gapSize = axisArea.getHeight() * categoryMargin
                        / (tickMarkCount - 1);
            }
            // Vertical layout measures from the top of the area using the upper margin, so
            // category 0 is the one nearest the top of the canvas.
            double startY = axisArea.getY() + axisArea.getHeight()
                    * getUpperMargin() + 0.5 * categoryWidth;
            for (int i = 0; i < tickMarkCount; i++) {
                if (isDrawEmptyLabelTickMark() || formatedLabels == null
                        || i >= formatedLabels.length
                        || !StringUtil.isEmpty(formatedLabels[i])) {
                    double y = startY + i * (categoryWidth + gapSize);
                    if (edge.equals(RectangleEdge.LEFT)) {
                        shape = new LineChartShape(cursor
                                - getTickMarkOutsideLength(), y, cursor
                                + getTickMarkInsideLength(), y);
                    } else if (edge.equals(RectangleEdge.RIGHT)) {
                        shape = new LineChartShape(cursor
                                - getTickMarkInsideLength(), y, cursor
                                + getTickMarkOutsideLength(), y);
                    }
                    shape.setDrawBorder(true);
                    shape.setBorderStroke(getTickMarkStroke());
                    shape.setBorderPaint(getTickMarkPaint());
                    state.addTickMarkShape(shape);
                }
            }

            // Left axes grow leftward (cursor decreases), right axes grow rightward.
            if (edge.equals(RectangleEdge.LEFT)) {
                cursor = cursor - getTickMarkOutsideLength();
            } else if (edge.equals(RectangleEdge.RIGHT)) {
                cursor = cursor + getTickMarkOutsideLength();
            }
        }
        return cursor;
    }

    /**
     * 计算并绘制标签
     *
     * @param g2     Graphics2D 画笔
     * @param plotArea 绘图区域
     * @param axisArea Rectangle2D 整个轴显示的矩形区域
     * @param edge  AxisEdge 轴显示的位置(顶、底、左、右)
     * @param state AxisShapeCollection 此轴的相关信息集合
     * @param cursor 当前光标位置
     *
     * @return double 光标下一个(刻度标签显示完成后)的位置
     */
    protected double drawTickLabel(Graphics2D g2, Rectangle2D plotArea,
                                   Rectangle2D axisArea, RectangleEdge edge,
                                   AxisShapeCollection state, double cursor) {
        // 根据刻度线位置计算出分类的位置(为后面数据点转换为分类位置做准备)
        calculateCategoryPosition(axisArea, edge);
        // Category positions are recalculated before the visibility check, so categoryToJava2D has
        // current positions even when the axis or its labels are hidden.
        if (!isVisible() || !isTickLabelsVisible()) {
            // 轴禁止显示或如果刻度标签不显示 直接返回光标位置，不执行下面代码
            return cursor;
        }

        // The labels come from the dataset keys through the row or column formatter; their count
        // sets how many label shapes are built.
        String[] keyArr = getFormatedTickLabels(null, null, null);
        // If StringUtil judges the label array empty, no label shapes are created and the cursor
        // stays where it was.
        if (StringUtil.isEmpty(keyArr, true)) {
            return cursor;
        }
        int tickMarkCount = keyArr.length;
        double categoryWidth = 0;
        double gapSize = 0;
        // This depth is the label thickness perpendicular to the axis, capped by the space the
        // plot allows; it needs a non-null g2 to measure text.
        double tickLabelMaxHeight = getLabelMaxDrawWidth(g2, plotArea, edge);
        Rectangle2D tickLabelDrawRect = null;
        if (RectangleEdge.isTopOrBottom(edge)) {
            // A single label gets half the usable length as its width instead of the whole usable
            // length.
            if (tickMarkCount == 1) {
                // 此时只显示一个标签(为了使标签居中于图片中间，故设置其宽度为轴可绘画的一半)
                categoryWidth = axisArea.getWidth()
                        * (1 - getLowerMargin() - getUpperMargin()) / 2;
            } else {
                // With several labels the width matches the tick-mark calculation, so each label
                // slot lines up with its tick.
                categoryWidth = axisArea.getWidth()
                        * (1 - getLowerMargin() - getUpperMargin() - categoryMargin)
                        / tickMarkCount;
            }

            if (tickMarkCount > 1) { // 当分类数大于1时才有分类间显示间隙问题
                gapSize = axisArea.getWidth() * categoryMargin
                        / (tickMarkCount - 1);
            }

            // One bound is computed from the category width and the label depth and reused for
            // every label, so all label rectangles are the same size and differ only by their
            // offset along the axis.
            Rectangle2D labelRect = calculateLabelBound(g2, categoryWidth,
                    tickLabelMaxHeight, getTickLabelAngle(), edge, keyArr,
                    getTickLabelFont(), RectangleInsets.INSETS_ZERO);
            // Unlike the tick marks, this start has no half-width offset: for several labels each
            // rectangle is placed relative to the left edge of its category.
            double startX = axisArea.getX() + axisArea.getWidth()
                    * getLowerMargin();
            for (int i = 0; i < tickMarkCount; i++) {
                double x = startX + i * (categoryWidth + gapSize);
                // For a single label the rectangle is moved by half of its halved width; with
                // width 1000 and 0.05 margins, categoryWidth = 450 and x = 50 + 225 = 275 from the
                // area's left edge.
                if (tickMarkCount <= 1) {
                    x += categoryWidth / 2;
                }
                if (edge.equals(RectangleEdge.TOP)) {
                    tickLabelDrawRect = new Rectangle2D.Double(x
                            + labelRect.getX(), cursor + labelRect.getY(),
                            labelRect.getWidth(), labelRect.getHeight());
                    // The cursor moves only once, after the last label. Because all rectangles
                    // share one size, the rotated bound of the last one gives the depth used by
                    // every label.
                    if (i == tickMarkCount - 1) {
                        cursor = cursor
                                - getTickLabelRotateBound(tickLabelDrawRect,
                                getTickLabelAngle()).getHeight();
                    }
                } else if (edge.equals(RectangleEdge.BOTTOM)) {
                    tickLabelDrawRect = new Rectangle2D.Double(x
                            + labelRect.getX(), cursor + labelRect.getY(),
                            labelRect.getWidth(), labelRect.getHeight());
                    if (i == tickMarkCount - 1) {
                        cursor = cursor
                                + getTickLabelRotateBound(tickLabelDrawRect,
                                getTickLabelAngle()).getHeight();
                    }
                }
                // The label index is passed along so the shape can use the font and paint set for
                // that dataset key.
                state.addTickLabelShape(createChartShape(tickLabelDrawRect,
                        keyArr[i], i));
            }
        } else if (RectangleEdge.isLeftOrRight(edge)) {
            // The vertical branch repeats the horizontal width rules, measured along the area
            // height.
            if (tickMarkCount == 1) {
                categoryWidth = axisArea.getHeight()
                        * (1 - getLowerMargin() - getUpperMargin()) / 2;
            } else {
                categoryWidth = axisArea.getHeight()
                        * (1 - getLowerMargin() - getUpperMargin() - categoryMargin)
                        / tickMarkCount;
            }
            if (tickMarkCount > 1) {
                gapSize = axisArea.getHeight() * categoryMargin
                        / (tickMarkCount - 1);
            }
            Rectangle2D labelRect = calculateLabelBound(g2, categoryWidth,
                    tickLabelMaxHeight, getTickLabelAngle(), edge, keyArr,
                    getTickLabelFont(), RectangleInsets.INSETS_ZERO);
            // As with the ticks, vertical labels start below the upper margin, so label 0 sits at
            // the top.
            double startY = axisArea.getY() + axisArea.getHeight()
                    * getUpperMargin();
            for (int i = 0; i < tickMarkCount; i++) {
                double y = startY + i * (categoryWidth + gapSize);
                if (tickMarkCount <= 1) {
                    y += categoryWidth / 2;
                }
                // Left and right labels use the rotated bound's width rather than its height to
                // move the cursor, because their depth runs horizontally.
                if (edge.equals(RectangleEdge.LEFT)) {
                    tickLabelDrawRect = new Rectangle2D.Double(cursor
                            + labelRect.getX(), y + labelRect.getY(),
                            labelRect.getWidth(), labelRect.getHeight());
                    if (i == tickMarkCount - 1) {
                        cursor = cursor
                                - getTickLabelRotateBound(tickLabelDrawRect,
                                getTickLabelAngle()).getWidth();
                    }
                } else if (edge.equals(RectangleEdge.RIGHT)) {
                    tickLabelDrawRect = new Rectangle2D.Double(cursor
                            + labelRect.getX(), y + labelRect.getY(),
                            labelRect.getWidth(), labelRect.getHeight());
                    if (i == tickMarkCount - 1) {
                        cursor = cursor
                                + getTickLabelRotateBound(tickLabelDrawRect,
                                getTickLabelAngle()).getWidth();
                    }
                }
                state.addTickLabelShape(createChartShape(tickLabelDrawRect,
                        keyArr[i], i));
            }
        }
        // The returned cursor marks the outer edge of the labels, where the next part of the axis,
        // such as the axis label, can be laid out.
        return cursor;
    }

    /**
     * 计算分类在Java2D画布上的位置
     *
     * @param axisArea Rectangle2D 轴显示位置的矩形区域
     * @param edge AxisEdge 轴显示的方向
     */
    private void calculateCategoryPosition(Rectangle2D axisArea,
                                          RectangleEdge edge) {
        // 获取轴对应的矩阵数据集对象
        IMatrixDataset dataset = getDataset();
        // 清除原有的数据（以免有不一致）
        categoryLabelPosition.clear();
        // 判断数据集的标签类型
        boolean isRow = getAxisLabelType().equals(AxisLabelType.ROW);
        // 根据标签类型获取标签总数
        int tickMarkCount = isRow ? dataset.getRowCount() : dataset.getColumnCount();
        // With no categories the map stays empty, so every categoryToJava2D lookup returns -1;
        // acategoryWidth keeps its previous value.
        if (tickMarkCount == 0) {
            // 如果数据个数为0 则不显示
            return;
        }
        double gapSize = 0;
        // The formula matches drawTickMark and drawGridLine, so stored positions are the tick
        // centres; acategoryWidth is kept for the START and END anchors of categoryToJava2D.
        if (RectangleEdge.isTopOrBottom(edge)) {
            // 如果轴显示在上或下 说明分类在X轴上
            // 各个分类间距相同
            acategoryWidth = axisArea.getWidth()
                    * (1 - getLowerMargin() - getUpperMargin()
                            - (tickMarkCount == 1 ? 0.0 : categoryMargin))
                    / tickMarkCount;
            // gapSize is only computed for two or more categories, which avoids dividing by zero.
            if (tickMarkCount > 1) {
                gapSize = axisArea.getWidth() * categoryMargin
                        / (tickMarkCount - 1);
            }
            // Positions are category centres: area start plus the lower-margin share plus half a
            // category.
            double startX = axisArea.getX() + axisArea.getWidth()
                    * getLowerMargin() + 0.5 * acategoryWidth;
            for (int i = 0; i < tickMarkCount; i++) {
                double x = startX + i * (acategoryWidth + gapSize);
                // 将分类的位置信息保存到Hash数组中
                if (isRow) {
                    // The map key is the dataset key passed through StringUtil.nullToString. If
                    // two indices give equal keys, the later index overwrites the earlier
                    // position.
                    categoryLabelPosition.put(StringUtil.nullToString(dataset.getRowKey(i)),
                            new Double(x));
                } else {
                    categoryLabelPosition.put(StringUtil.nullToString(dataset.getColKey(i)),
                            new Double(x));
                }
            }
        } else if (RectangleEdge.isLeftOrRight(edge)) {
            // 如果轴显示在左或右 说明分类在Y轴上 而不在X轴
            acategoryWidth = axisArea.getHeight()
                    * (1 - getLowerMargin() - getUpperMargin()
                            - (tickMarkCount == 1 ? 0.0 : categoryMargin))
                    / tickMarkCount;
            if (tickMarkCount > 1) {
                gapSize = axisArea.getHeight() * categoryMargin
                        / (tickMarkCount - 1);
            }
            double startY = axisArea.getY() + axisArea.getHeight()
                    * getUpperMargin() + 0.5 * acategoryWidth;
            for (int i = 0; i < tickMarkCount; i++) {
                double y = startY + i * (acategoryWidth + gapSize);
                // 将分类的位置信息保存到Hash数组中
                if (isRow) {
                    categoryLabelPosition.put(StringUtil.nullToString(dataset.getRowKey(i)),
                            new Double(y));
                } else {
                    categoryLabelPosition.put(StringUtil.nullToString(dataset.getColKey(i)),
                            new Double(y));
                }
            }
        }
    }

    /**
     * 传入轴上的数据分类
     * 获取此分类在Java2D画布上的位置
     *
     * @param category Object 值的分类位置
     * @param anchor TextAnchor 此值在轴分类上出现的方式(从头到尾 or 从尾到头 or 控制中间)
     *
     * @return double 分类在轴上的位置 未找到分类时返回-1
     */
    public double categoryToJava2D(Object category, TextAnchor anchor) {
        // The argument must be equal to the key stored by calculateCategoryPosition, which is the
        // nullToString form of a row or column key; any other object falls through to -1.
        Object position = categoryLabelPosition.get(category);
        if (position != null) {
            if (anchor == null) {
                return ((Double) position).doubleValue();
            } else if (anchor.equals(TextAnchor.START)) {
                // START moves half a category back from the centre. With centre 383.33 and width
                // 200, START gives 283.33, MIDDLE 383.33 and END 483.33.
                return ((Double) (position)).doubleValue() - 0.5
                        * acategoryWidth;
            } else if (anchor.equals(TextAnchor.MIDDLE)) {
                return ((Double) (position)).doubleValue();
            } else if (anchor.equals(TextAnchor.END)) {
                return ((Double) (position)).doubleValue() + 0.5
                        * acategoryWidth;
            } else {
                // Anchors other than START, MIDDLE and END, like null, fall back to the category
                // centre.
                return ((Double) (position)).doubleValue();
            }
        } else {
            // -1 signals that the category is unknown, including before any label pass has filled
            // the map; callers that use it as a coordinate will plot just off the axis start.
            return -1.0;
        }
    }

    /**
     *
     * 创建标签对应的图形对象
     *
     * @param tickLabelDrawRect 此标签绘制的位置区域
     * @param tickLabel 标签的显示内容
     * @param rowKeyIndex 标签对应的矩阵数据RowKey数据标识Index
     *
     * @return IChartShape 标签对应的图形对象
     */
    protected IChartShape createChartShape(Rectangle2D tickLabelDrawRect,
            String tickLabel, int rowKeyIndex) {
        // 获取轴对应的数据集对象
        IMatrixDataset dataset = getDataset();
        // 获取此标签对应的RowKey数据标识对象
        Object rowKey = getAxisLabelType().equals(AxisLabelType.ROW) ? dataset
                .getRowKey(rowKeyIndex) : dataset.getColKey(rowKeyIndex);

        // The rectangle comes from drawTickLabel's shared label bound; text fitting inside it is
        // left to the shape.
        RectangleTextChartShape shape = new RectangleTextChartShape(
                tickLabelDrawRect, tickLabel);
        // The tick label angle goes through AngleUtil.conversionAngle before being stored as the
        // shape's rotation.
        shape.setRotate(AngleUtil.conversionAngle(getTickLabelAngle()));
        // Font and paint are looked up per key, so individual categories can be styled differently
        // from the rest of the axis.
        shape.setTextFont(getTickLabelFont(rowKey));
        shape.setTextPaint(getTickLabelPaint(rowKey));
        shape.setMargin(getTickLabelInsets());
        shape.setTextMaxShowLine(maximumCategoryLabelLines);
        shape.setDrawBorder(false);
        // The tooltip repeats the full label, which keeps the text available when the line limit
        // cuts it short.
        shape.setTooltipText(tickLabel);
        shape.setTextHorizontalAlign(getTickLabelHorizontalAlign());
        shape.setTextVerticalAlign(getTickLabelVerticalAlign());
        return shape;
    }

    /**
     *
     * 获取标签的最大绘制宽度
     *
     * @param g2D Graphics2D
     * @param plotArea 绘图区域
     * @param edge AxisEdge 轴显示的位置
     *
     * @return double 标签最大绘制宽度
     */
    protected double getLabelMaxDrawWidth(Graphics2D g2D,
            Rectangle2D plotArea, RectangleEdge edge) {
        // 如果标签不显示 直接返回0
        if (!isTickLabelsVisible()) {
            return 0.0;
        }

        // Labels are produced the same way as in drawTickLabel, so the measured text is exactly
        // the text that gets drawn.
        String[] rowKeyArr = getFormatedTickLabels(null, null, null);
        if (StringUtil.isEmpty(rowKeyArr, true)) {
            return 0.0;
        }
        double areaWidth = 0.0;
        // 首先获取显示标签的最大可用区域

        if (RectangleEdge.isLeftOrRight(edge)) {
            // 如果标签显示在左或右
            // 则减去轴标签的宽度值
            double labelWidth = 0.0;
            // The axis label is measured as a shape as wide as the plot height, then rotated by
            // the axis label angle; its rotated width is the room it takes beside a vertical axis.
            if (isAxisLabelVisible()) {
                Rectangle2D labelRect = new Rectangle2D.Double(0.0, 0.0,
                        plotArea.getHeight(), 0.0);
                RectangleTextChartShape shape = new RectangleTextChartShape(
                        labelRect, getAxisLabel());
                shape.setMargin(getAxisLabelInsets());
                shape.setTextFont(getAxisLabelFont());
                Rectangle bound = shape.getMinimumBound(g2D);
                AffineTransform transform = AffineTransform
                        .getRotateInstance(getAxisLabelAngle());
                labelWidth = transform.createTransformedShape(
                        bound.toRectangle2D()).getBounds().getWidth();
            }
            // The available depth is a fraction of the plot width
            // (getMaximumCategoryLabelWidthRatio), minus the axis label and the outside tick
            // length. For example, 600 * a ratio of 0.3 = 180, minus 20 for the axis label and 4
            // for the ticks, leaves 156.
            areaWidth = plotArea.getWidth() * getMaximumCategoryLabelWidthRatio();

            areaWidth = areaWidth - labelWidth;
            if (isTickMarkVisible()) {
                // 显示刻度线的话 需要减去刻度线的长度
                areaWidth = areaWidth - getTickMarkOutsideLength();
            }
        } else if (RectangleEdge.isTopOrBottom(edge)) {
            // 如果标签在上或下来显示
            // 则减去轴标签的高度值
            double labelHeight = 0.0;
            if (isAxisLabelVisible()) {
                Rectangle2D labelRect = new Rectangle2D.Double(0.0, 0.0,
                        plotArea.getWidth(), 0.0);
                RectangleTextChartShape shape = new RectangleTextChartShape(
                        labelRect, getAxisLabel());
                shape.setMargin(getAxisLabelInsets());
                shape.setTextFont(getAxisLabelFont());
                Rectangle bound = shape.getMinimumBound(g2D);
                AffineTransform transform = AffineTransform
                        .getRotateInstance(getAxisLabelAngle());
                labelHeight = transform.createTransformedShape(
                        bound.toRectangle2D()).getBounds().getHeight();
            }
            // For a horizontal axis the same budget is taken from the plot height, and the axis
            // label's rotated height is subtracted.
            areaWidth = plotArea.getHeight() * getMaximumCategoryLabelWidthRatio();
            areaWidth = areaWidth - labelHeight;
            if (isTickMarkVisible()) {
                // 显示刻度线的话 需要减去刻度线的长度
                areaWidth = areaWidth - getTickMarkOutsideLength();
            }
        }
        // 获取对应的矩阵数据
        IMatrixDataset dataset = getDataset();
        // 暂存画布状态
        Graphics2DState state = new Graphics2DState(g2D);
        // The Graphics2D state is saved because the loop below changes its font for every label;
        // restoreOldState puts it back.
        state.saveOldState();
        // 获取旋转角度的画布仿射
        AffineTransform transform = AffineTransform
                .getRotateInstance(getTickLabelAngle());
        RectangleInsets insets = getTickLabelInsets();
        double maxWidth = 0.0;
        for (int i = 0; i < rowKeyArr.length; i++) {
            // Each label is measured in its own key's font, which is the same font
            // createChartShape later gives that label.
            g2D.setFont(getTickLabelFont(getAxisLabelType().equals(AxisLabelType.ROW)
                    ? dataset.getRowKey(i) : dataset.getColKey(i)));
            Rectangle2D bound = TextUtil.getStringBound(g2D, rowKeyArr[i]);
            if (insets != null) {
                // Insets enlarge the text bound before rotation, so padding is counted in the
                // measured depth.
                insets.expandRect(bound);
            }
            // Rotating the padded bound and taking its axis-aligned box gives the space the turned
            // label really needs.
            Shape shape = transform.createTransformedShape(bound);
            bound = shape.getBounds();
            // 如果标签显示在左右（竖着） 则标签的宽度作为最大宽度值
            if (RectangleEdge.isLeftOrRight(edge)) {
                maxWidth = Math.max(bound.getWidth(), maxWidth);
            } else if (RectangleEdge.isTopOrBottom(edge)) {
                // 如果标签在上下显示（横着） 则标签的高度作为最大宽度值
                maxWidth = Math.max(bound.getHeight(), maxWidth);
            }
        }
        // The state is restored before returning, so callers see the same font they had before the
        // call.
        state.restoreOldState();
        // The result is the smaller of the widest label and the budget: a 170-wide label against a
        // 156 budget returns 156, while a 120-wide label returns 120.
        if (maxWidth > areaWidth) {
            return areaWidth;
        }
        return maxWidth;
    }

    /**
     * 获取格式化后的标签显示值
     *
     * @param g2D Graphics2D
     * @param maxAxisArea Rectangle2D
     * @param edge AxisEdge
     *
     * @return String[] 格式化后的标签显示值
     */
    protected String[] getFormatedTickLabels(Graphics2D g2D,
            Rectangle2D maxAxisArea, RectangleEdge edge) {
        IMatrixDataset dataset = getDataset();
        if (getAxisLabelType().equals(AxisLabelType.ROW)) {
            // A formatter, when set, gets both the key and its index and has priority over
            // toString.
            IFormatter formatter = getRowKeyFormatter();
            int rowCount = dataset.getRowCount();
            String[] rowKeyArr = new String[rowCount];
            for (int i = 0; i < rowCount; i++) {
                Object rowKey = dataset.getRowKey(i);
                if (formatter != null) {
                    rowKeyArr[i] = formatter.format(rowKey, i);

                } else if (rowKey != null) {
                    // A null key without a formatter leaves a null entry in the array rather than
                    // a placeholder string.
                    rowKeyArr[i] = rowKey.toString();
                }
            }
            return rowKeyArr;
        } else if (getAxisLabelType().equals(AxisLabelType.COLUMN)) {
            IFormatter formatter = getColKeyFormatter();
            int columnCount = dataset.getColumnCount();
            String[] columnKeyArr = new String[columnCount];
            for (int i = 0; i < columnCount; i++) {
                Object colKey = dataset.getColKey(i);
                if (formatter != null) {
                    columnKeyArr[i] = formatter.format(colKey, i);

                } else if (colKey != null) {
                    columnKeyArr[i] = colKey.toString();
                }
            }
            return columnKeyArr;
        }
        // Label types other than ROW and COLUMN give null; drawTickMark treats that as no labels
        // and draws every tick.
        return null;

    }

    /**
     * 添加一个分类标识
     *
     * @param layer Layer 添加到的层(前景或背景)
     * @param marker CategoryMarker 需要添加的标识对象
     */
    public void addCategoryMarker(Layer layer, CategoryMarker marker) {
        if (layer == null) {
            throw new IllegalArgumentException("Null 'layer' not permitted.");
        }
        if (marker == null) {
            throw new IllegalArgumentException("Null 'marker' not permitted.");
        }
        // The list allows duplicates, so adding the same marker twice stores it twice.
        if (layer.equals(Layer.FOREGROUND)) {
            foregroundCategoryMarkers.add(marker);
        } else if (layer.equals(Layer.BACKGROUND)) {
           backgroundCategoryMarkers.add(marker);
        }
        // Registering as listener routes later marker edits through markerChanged to
        // fireAxisChanged.
        marker.addChangeListener(this);
        fireAxisChanged();
    }

    /**
     * 获取分类标识的集合
     *
     * @param layer Layer 分类标识所在的层(前景或背景)
     *
     * @return Collection 分类标识集合
     */
    public Collection getCategoryMarkers(Layer layer) {
        if (layer == null) {
            throw new IllegalArgumentException("Null 'layer' not permitted.");
        }
        if (layer.equals(Layer.FOREGROUND)) {
            // The caller gets a read-only view backed by the live list, so later additions and
            // removals show through it.
            return Collections.unmodifiableCollection(foregroundCategoryMarkers);
         } else if (layer.equals(Layer.BACKGROUND)) {
             return Collections.unmodifiableCollection(backgroundCategoryMarkers);
         }
         return null;
    }

    /**
     * 移除指定的分类标识
     *
     * @param layer Layer 分类标识所在的层(前景或背景)
     * @param marker CategoryMarker 需要移除的分类标识对象
     *
     * @return boolean 是否移除成功
     */
    public boolean removeCategoryMarker(Layer layer, CategoryMarker marker) {
        if (layer == null) {
            throw new IllegalArgumentException("Null 'layer' not permitted.");
        }
        if (marker == null) {
            throw new IllegalArgumentException("Null 'marker' not permitted.");
        }
        boolean removed = false;
        if (layer.equals(Layer.FOREGROUND)) {
            // ArrayList.remove deletes only the first equal marker; a marker added twice needs two
            // calls.
            removed = foregroundCategoryMarkers.remove(marker);
        } else if (layer.equals(Layer.BACKGROUND)) {
            removed = backgroundCategoryMarkers.remove(marker);
        }
        // The listener is detached and change listeners are notified only when something was
        // actually removed.
        if (removed) {
            marker.removeChangeListener(this);
            fireAxisChanged();
        }
        return removed;
    }

    /**
     * 删除所有的分类标识
     *
     * @param layer Layer 需要清除的层(前景或背景)
     */
    public void clearCategoryMarkers(Layer layer) {
        if (layer == null) {
            throw new IllegalArgumentException("Null 'layer' not permitted.");
        }
        boolean notify = false;
        if (layer.equals(Layer.FOREGROUND)) {
            // Every marker is detached as a listener before the list is emptied, so cleared
            // markers no longer trigger axis changes.
            for (int i = 0; i < foregroundCategoryMarkers.size(); i++) {
               AbstractMarker marker = (AbstractMarker) foregroundCategoryMarkers.get(i);
               marker.removeChangeListener(this);
           }
           // Notification happens only if the cleared list held markers, so clearing an empty
           // layer is silent.
           notify = foregroundCategoryMarkers.size() > 0;
           foregroundCategoryMarkers.clear();
        }
        if (layer.equals(Layer.BACKGROUND)) {
            for (int i = 0; i < backgroundCategoryMarkers.size(); i++) {
                AbstractMarker marker = (AbstractMarker) backgroundCategoryMarkers.get(i);
                marker.removeChangeListener(this);
           }
           notify = backgroundCategoryMarkers.size() > 0;
           backgroundCategoryMarkers.clear();
        }
        if (notify) {
            fireAxisChanged();
        }

    }

    /**
     * 绘制数据网格线
     *
     * @param g2D Graphics2D
     * @param dataArea Rectangle2D 绘制区域的大小范围值
     * @param axisEdge AxisEdge 轴显示的位置
     * @param shapeCollection RenderShapeCollection 图形集合
     * @param stroke Stroke 绘制画笔
     * @param paint Paint 绘制画刷
     */
    public void drawGridLine(Graphics2D g2D, Rectangle2D dataArea,
            RectangleEdge axisEdge, RenderShapeCollection shapeCollection,
            Stroke stroke, Paint paint) {
        // All six arguments are checked up front, so a call with any null fails before any shape
        // is added.
        if (g2D == null) {
            throw new IllegalArgumentException("Null 'g2' argument.");
        }
        if (dataArea == null) {
            throw new IllegalArgumentException("Null 'dataArea' argument.");
        }
        if (axisEdge == null) {
            throw new IllegalArgumentException("Null 'edge' argument.");
        }
        if (shapeCollection == null) {
            throw new IllegalArgumentException(
                    "Null 'shapeCollection' argument.");
        }
        if (stroke == null) {
            throw new IllegalArgumentException("Null 'stroke' argument.");
        }
        if (paint == null) {
            throw new IllegalArgumentException("Null 'paint' argument.");
        }
        // Hidden grid lines and empty datasets both return without adding shapes.
        if (!isGridLineVisible()) {
            return;
        }
        IMatrixDataset dataset = getDataset();
        int tickMarkCount = getAxisLabelType().equals(AxisLabelType.ROW) ? dataset.getRowCount()
                : dataset.getColumnCount();
        if (tickMarkCount == 0) {
            return;
        }

        double categoryWidth = 0;
        double gapSize = 0;
        // The spacing here is computed over dataArea rather than the axis area, so the lines sit
        // at the category centres within the plotted region.
        if (RectangleEdge.isTopOrBottom(axisEdge)) {
            categoryWidth = (dataArea.getWidth() * (1 - getLowerMargin()
                    - getUpperMargin() - (tickMarkCount == 1 ? 0.0
                    : categoryMargin)))
                    / tickMarkCount;
            if (tickMarkCount > 1) {
                gapSize = dataArea.getWidth() * categoryMargin
                        / (tickMarkCount - 1);
            }
            double startX = dataArea.getX() + dataArea.getWidth()
                    * getLowerMargin() + 0.5 * categoryWidth;
            for (int i = 0; i < tickMarkCount; i++) {
                double x = startX + i * (categoryWidth + gapSize);
                // Each line spans the full height of the data area at a category centre and is
                // stored as a domain grid line.
                LineChartShape shape = new LineChartShape(x, dataArea.getMinY(),
                    x, dataArea.getMaxY());
                shape.setDrawBorder(true);
                shape.setBorderStroke(stroke);
                shape.setBorderPaint(paint);
                shapeCollection.addDomainGridLineShape(shape);
            }
        } else if (RectangleEdge.isLeftOrRight(axisEdge)) {
            categoryWidth = (dataArea.getHeight() * (1 - getLowerMargin()
                    - getUpperMargin() - (tickMarkCount == 1 ? 0.0
                    : categoryMargin)))
                    / tickMarkCount;
            if (tickMarkCount > 1) {
                gapSize = dataArea.getHeight() * categoryMargin
                        / (tickMarkCount - 1);
            }
            double startY = dataArea.getY() + dataArea.getHeight()
                    * getUpperMargin() + 0.5 * categoryWidth;
            for (int i = 0; i < tickMarkCount; i++) {
                double y = startY + i * (categoryWidth + gapSize);
                // Horizontal grid lines span the full data width, one per category, at the same
                // top-down order as the labels.
                LineChartShape shape = new LineChartShape(dataArea.getMinX(), y,
                        dataArea.getMaxX(), y);
                shape.setDrawBorder(true);
                shape.setBorderStroke(stroke);
                shape.setBorderPaint(paint);
                shapeCollection.addDomainGridLineShape(shape);
            }
        }
    }

    /**
     * 当分类标识发生变化时
     *
     * @param event  事件对象
     */
    public void markerChanged(MarkerChangeEvent event) {
        // Every marker change is passed on as an axis change, so the chart redraws with the
        // updated marker.
        fireAxisChanged();
    }

    /**
     * 克隆此分类轴
     *
     * @return Object 克隆后的对象
     */
    public Object clone() throws CloneNotSupportedException {
        // The clone comes from super.clone, with its own marker lists and position map.
        CategoryAxis clone = (CategoryAxis) super.clone();
        // The new lists hold the same marker objects, and those markers still report changes to
        // the original axis rather than to the clone.
        clone.foregroundCategoryMarkers = new ArrayList(foregroundCategoryMarkers);
        clone.backgroundCategoryMarkers = new ArrayList(backgroundCategoryMarkers);
        // Hashtable.clone copies the map structure but shares the key and value objects.
        clone.categoryLabelPosition = (Hashtable) categoryLabelPosition.clone();
        return clone;
    }

    /**
     * 判断两个类是否相等
     *
     * @param obj Object
     * @return boolean
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CategoryAxis)) {
            return false;
        }
        // The comparison covers the layout settings and marker lists but not categoryLabelPosition
        // or acategoryWidth, which are rebuilt on each label pass.
        if (!super.equals(obj)) {
            return false;
        }
        CategoryAxis that = (CategoryAxis) obj;
        // The margins are compared exactly as doubles, so values that differ only by rounding make
        // the axes unequal.
        if (this.categoryMargin != that.categoryMargin) {
            return false;
        }

        if (this.maximumCategoryLabelLines != that.maximumCategoryLabelLines) {
            return false;
        }
        if (!EqualsUtil.equals(this.categoryLabelHorizontalAlignment,
                that.categoryLabelHorizontalAlignment)) {
            return false;
        }

        // The marker lists are compared in order, so the same markers added in a different order
        // make the axes unequal.
        if (!EqualsUtil.equals(this.foregroundCategoryMarkers,
                that.foregroundCategoryMarkers)) {
            return false;
        }
        if (!EqualsUtil.equals(this.backgroundCategoryMarkers,
                that.backgroundCategoryMarkers)) {
            return false;
        }
        return true;
    }

    /**
     * 获取此对象的Hash标识值
     *
     * @return int Hash标识值
     */
    public int hashCode() {
        int result = super.hashCode();
        // The margin is scaled by 100 and truncated, e.g. 0.10 gives 10; nearby margins such as
        // 0.105 give the same value, which still keeps equal objects hashing equally.
        result = 29 * result + (int) (100.0 * categoryMargin);
        // int multiplication wraps on overflow, which is harmless for a hash even with the
        // Integer.MAX_VALUE default line limit.
        result = 29 * result + 29 * maximumCategoryLabelLines;
        result = 29 * result + HashcodeUtil.hashCode(categoryLabelHorizontalAlignment);
        result = 29 * result + HashcodeUtil.hashCode(foregroundCategoryMarkers);
        result = 29 * result + HashcodeUtil.hashCode(backgroundCategoryMarkers);
        return result;
    }
}
