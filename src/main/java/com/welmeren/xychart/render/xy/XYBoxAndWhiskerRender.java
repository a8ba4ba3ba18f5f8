/*
 * Turns box-and-whisker statistics into chart shapes. Each IntervalXBoxAndWhiskerData item has its
 * interval start and end mapped through the x axis and its whisker ends, quartiles, mean, median
 * and outliers mapped through the y axis into Java2D pixels. These values feed a
 * BoxAndWhiskerChartShape, which is wrapped by createItemShape and appended to the
 * RenderShapeCollection; an item with NaN or unmappable values gets a null entry instead. The
 * vertical branch reads only row 0, while the horizontal branch reads every row and builds each
 * shape in an unrotated frame anchored at the lower whisker end before setting a quarter-turn
 * rotation. The mean ellipse, outlier dots and far-out arrows are kept only when their edges fall
 * inside the pixel span of the y axis's first and last number ticks. The artifact paint is written
 * and read by hand during Java serialization.
 */
package com.welmeren.xychart.render.xy;

import com.welmeren.xychart.axis.value.AbstractValueAxis;
import com.welmeren.xychart.axis.value.BoxAndWhiskerValueAxis;
import com.welmeren.xychart.axis.value.NumberValueAxis;
import com.welmeren.xychart.chartinfo.RenderShapeCollection;
import com.welmeren.xychart.constant.ChartOrientation;
import com.welmeren.xychart.constant.LegendType;
import com.welmeren.xychart.data.IChartData;
import com.welmeren.xychart.data.IntervalXBoxAndWhiskerData;
import com.welmeren.xychart.dataset.IMatrixDataset;
import com.welmeren.xychart.dataset.SingleRowDataset;
import com.welmeren.xychart.range.NumberRange;
import com.welmeren.xychart.render.category.outlier.Outlier;
import com.welmeren.xychart.render.category.outlier.OutlierList;
import com.welmeren.xychart.render.category.outlier.OutlierListCollection;
import com.welmeren.xychart.shape.BoxAndWhiskerChartShape;
import com.welmeren.xychart.shape.IChartShape;
import com.welmeren.xychart.ui.RectangleEdge;
import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;
import com.welmeren.xychart.util.SerialUtil;

import java.awt.Color;
import java.awt.Paint;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * XYBoxAndWhiskerRender
 */
public class XYBoxAndWhiskerRender
        extends AbstractXYRender
        implements Cloneable, Serializable {

    /**
     * Fixed stream identifier for Java serialization; changing it makes streams written with the
     * current value unreadable by this class.
     */
    private static final long serialVersionUID = 8238411775397449615L;
    /**
     * Starting value of artifactPaint, used by every instance until setArtifactPaint is called.
     */
    public final static Paint DEFAULT_ARTIFACT_PAINT = Color.black;

    /**
     * Paint handed to every BoxAndWhiskerChartShape that drawAllItems builds. It is transient
     * because the Paint interface does not extend Serializable, so writeObject and readObject move
     * it through SerialUtil instead of default serialization.
     */
    private transient Paint artifactPaint = DEFAULT_ARTIFACT_PAINT;


    /**
     *
     *@param dataset SingleRowDataset
     */
    public XYBoxAndWhiskerRender(SingleRowDataset dataset) {
        // The dataset goes to the superclass, and drawAllItems later reads its items back through
        // getDataset. After that the base item border flag is switched on for this renderer.
        super(dataset);
        setBaseItemDrawBorder(true);
    }


    /**
     * getArtifactPaint
     *
     *@return Paint
     */
    public Paint getArtifactPaint() {
        // Returns the paint last stored by setArtifactPaint, or the black default when the setter
        // has not been called.
        return this.artifactPaint;
    }


    /**
     * setArtifactPaint
     *
     *@param paint Paint
     */
    public void setArtifactPaint(Paint paint) {
        // Null is rejected before any state changes, so a failed call keeps the old paint and
        // fires no change event.
        if (paint == null) {
            throw new IllegalArgumentException(
                    "Null 'paint' argument.");
        }
        this.artifactPaint = paint;
        // Runs after the assignment, so anything reacting to fireRenderChanged reads the new paint
        // rather than the old one.
        fireRenderChanged();
    }


    /**
     * Validates every argument, then walks the dataset and builds one BoxAndWhiskerChartShape per
     * usable item in the given orientation. Results go into renderShapes in item order: columns of
     * row 0 when vertical, and row by row, column by column when horizontal. A skipped item either
     * adds a null entry or adds nothing, depending on why it was skipped. Orientations other than
     * VERTICAL and HORIZONTAL add nothing.
     */
    @Override
    public void drawAllItems(AbstractValueAxis xAxis,
                             RectangleEdge xAxisEdge,
                             AbstractValueAxis yAxis,
                             RectangleEdge yAxisEdge,
                             Rectangle2D dataArea,
                             ChartOrientation orientation,
                             RenderShapeCollection renderShapes,
                             float alpha) {

        // ============== 参数正确性校验 ================
        if (xAxis == null) {
            // All checks run before any dataset access, so a null argument or a bad alpha leaves
            // renderShapes unchanged.
            throw new IllegalArgumentException("Null 'xAxis' argument.");
        }
        if (xAxisEdge == null) {
            throw new IllegalArgumentException("Null 'xAxisEdge' argument.");
        }
        if (yAxis == null) {
            throw new IllegalArgumentException("Null 'yAxis' argument.");
        }
        if (yAxisEdge == null) {
            throw new IllegalArgumentException("Null 'yAxisEdge' argument.");
        }
        if (dataArea == null) {
            throw new IllegalArgumentException("Null 'dataArea' argument.");
        }
        if (orientation == null) {
            throw new IllegalArgumentException("Null 'orientation' argument.");
        }
        if (renderShapes == null) {
            throw new IllegalArgumentException("Null 'renderShapes' argument.");
        }
        // Both ends of the range are allowed: 0.0f and 1.0f pass, while -0.1f or 1.5f throw.
        if ((alpha < 0.0F) || (alpha > 1.0F)) {
            throw new IllegalArgumentException(
                    "The 'alpha' value must be in the range 0.0f to 1.0f.");
        }


        // ====================== 数据获取 =======================
        // 1. 数据集
        IMatrixDataset dataset = getDataset();
        // An empty dataset returns before the paint and stroke arrays are fetched, so the
        // renderer's fields and renderShapes stay as they were.
        if (dataset.isEmpty()) {
            return; // 数据集为空直接返回即可
        }

        // The row count sizes the per-row fill paint and stroke arrays fetched below and bounds
        // the horizontal row loop.
        int rows = dataset.getRowCount();


        // 2. Y轴的刻度值（有必要的情况下）
        boolean axisInverted = yAxis.isInverted();

        // Both bounds start as NaN and change only for a NumberValueAxis. Because isBetween
        // returns false whenever a bound is NaN, any other y axis leaves out every mean ellipse,
        // outlier dot and far-out arrow, while the box itself is still built.
        double minTickValue = Double.NaN;
        double maxTickValue = Double.NaN;
        if (yAxis instanceof NumberValueAxis) {
            NumberValueAxis axis = (NumberValueAxis) yAxis;
            // At least one tick string is required, and the first and last must parse with
            // Double.parseDouble; an empty array or non-numeric text throws here.
            String[] numberTicks = axis.getNumberTicks();
            minTickValue = Double.parseDouble(numberTicks[0]);
            // The tick value is replaced by its Java2D coordinate, so both bounds are pixel
            // positions that can be compared with the other mapped values tested by isBetween.
            // Which bound is larger depends on the axis direction, and isBetween accepts either
            // order.
            minTickValue = yAxis.valueToJava2D(dataArea,
                                               yAxisEdge,
                                               minTickValue,
                                               false);

            // The last tick forms the other end of the pixel span. With ticks "0" to "100" mapped
            // to pixels 400 and 20, the span is 20 to 400.
            maxTickValue = Double.parseDouble(numberTicks[numberTicks.length - 1]);
            maxTickValue = yAxis.valueToJava2D(dataArea,
                                               yAxisEdge,
                                               maxTickValue,
                                               false);
        }


        // 3. 默认填充，边框画笔
        fillPaints = getFillPaints(rows);
        getBorderPaints(rows);
        // borderPaints now refers to the same array as fillPaints, so createItemShape receives
        // each row's fill paint as its border paint too.
        borderPaints = fillPaints;

        // 4. 边框描边
        borderStrokes = getBorderStrokes(rows);



        // 之后 要画图了
        // ====================== 逐条画图 ===========================
        if (orientation.equals(ChartOrientation.VERTICAL)) {
            // 只有一条数据
            if (dataset.getRowCount() > 0) {
                // Only row 0 is read in this orientation, so other rows produce no shapes here;
                // the horizontal branch below loops over all rows.
                int i = 0;
                // Columns are counted per row, so rows of different lengths are handled.
                int currRowCols = dataset.getColumnCount(i);
                for (int j = 0; j < currRowCols; j++) {

                    // These are reset for every column. aRadius stays 0 when the mean is NaN, and
                    // that value also sizes the far-out arrows further down.
                    double yyMean = 0.0;
                    double yyOutlier = 0.0;
                    double aRadius = 0;
                    IChartData data = dataset.getData(i, j);
                    // A null item or an item of another type is skipped without adding anything to
                    // renderShapes. The NaN and Double.MIN_VALUE cases below add a null entry
                    // instead.
                    if (data == null || !(data instanceof IntervalXBoxAndWhiskerData)) {
                        continue;
                    }
                    IntervalXBoxAndWhiskerData boxData = (IntervalXBoxAndWhiskerData) data;
                    // The interval start and end become the bar's horizontal extent through the x
                    // axis; the four statistics that follow are mapped through the y axis.
                    double startXValue = boxData.getStartX();
                    double endXValue = boxData.getEndX();
                    double yQ1 = boxData.getQ1();
                    double yQ3 = boxData.getQ3();
                    double yMax = boxData.getMaxRegularValue();
                    double yMin = boxData.getMinRegularValue();
                    // A NaN in any of the six required values adds a null entry for this item and
                    // moves on to the next column.
                    if (Double.isNaN(startXValue) ||
                        Double.isNaN(endXValue) ||
                        Double.isNaN(yQ1) ||
                        Double.isNaN(yQ3) ||
                        Double.isNaN(yMax) ||
                        Double.isNaN(yMin)) {
                        renderShapes.addDataItemShape(null);
                        continue;
                    }
                    double startX = xAxis.valueToJava2D(dataArea,
                                                        xAxisEdge,
                                                        startXValue,
                                                        false);
                    double endX = xAxis.valueToJava2D(dataArea,
                                                      xAxisEdge,
                                                      endXValue,
                                                      false);
                    double yyQ1 = yAxis.valueToJava2D(dataArea,
                                                      yAxisEdge,
                                                      yQ1,
                                                      false);
                    double yyQ3 = yAxis.valueToJava2D(dataArea,
                                                      yAxisEdge,
                                                      yQ3,
                                                      false);
                    double yyMax = yAxis.valueToJava2D(dataArea,
                                                       yAxisEdge,
                                                       yMax,
                                                       false);
                    double yyMin = yAxis.valueToJava2D(dataArea,
                                                       yAxisEdge,
                                                       yMin,
                                                       false);
                    // The item is dropped with a null entry when valueToJava2D returns exactly
                    // Double.MIN_VALUE for any of the six coordinates.
                    if (startX == Double.MIN_VALUE ||
                        endX == Double.MIN_VALUE ||
                        yyQ1 == Double.MIN_VALUE ||
                        yyQ3 == Double.MIN_VALUE ||
                        yyMax == Double.MIN_VALUE ||
                        yyMin == Double.MIN_VALUE) {
                        renderShapes.addDataItemShape(null);
                        continue;
                    }

                    // 均值，就是一个椭圆
                    double yMean = boxData.getMean();
                    // Width and left edge use abs and min, so the result holds whichever way the x
                    // axis orders startX and endX. For example, startX 140 and endX 100 give width
                    // 40 and x 100.
                    double reallyBarWidth = Math.abs(endX - startX);
                    double x = Math.min(startX, endX);
                    // The mean is optional: a NaN mean leaves avgEllipse null and aRadius 0, and
                    // the box is still built.
                    Ellipse2D avgEllipse = null;
                    if (!Double.isNaN(yMean)) {
                        yyMean = yAxis.valueToJava2D(dataArea,
                                                     yAxisEdge,
                                                     yMean,
                                                     false);
                        // For example, a bar width of 40 gives aRadius 10 and an ellipse diameter
                        // of 20.
                        aRadius = reallyBarWidth / 4;// 半径为柱宽的四分之一
                        // 含有均值，且均值椭圆位于[最小坐标，最大坐标]范围内，才有画意
                        if (isBetween(minTickValue, maxTickValue, yyMean + aRadius) &&
                            isBetween(minTickValue, maxTickValue, yyMean - aRadius)) {
                            // The ellipse spans x+aRadius to x+3*aRadius, so it is centred on the
                            // bar. It is built only if both its upper and lower edges lie in the
                            // tick span. With x 100, width 40 and yyMean 200, the bounds are (110,
                            // 190, 20, 20), centred at (120, 200).
                            avgEllipse = new Ellipse2D.Double(
                                    x + aRadius,
                                    yyMean - aRadius,
                                    aRadius * 2,
                                    aRadius * 2);
                        }
                    }

                    // 中位数，一根横线
                    double yMedian = boxData.getMedian();
                    // A missing median stays NaN, and that NaN is passed on to
                    // BoxAndWhiskerChartShape unchanged.
                    double yyMedian = Double.NaN;
                    if (!Double.isNaN(yMedian)) {
                        yyMedian = yAxis.valueToJava2D(dataArea,
                                                       yAxisEdge,
                                                       yMedian,
                                                       false);
                    }

                    // 离群点，一个个小圆圈
                    if (yAxis instanceof BoxAndWhiskerValueAxis) {
                        // Outliers, the box and the item shape are built only for a
                        // BoxAndWhiskerValueAxis; with any other y axis this item gets a null
                        // entry in the else branch.
                        BoxAndWhiskerValueAxis bawAxis = (BoxAndWhiskerValueAxis) yAxis;
                        // The zoomed range is preferred and the full dataset range is the
                        // fallback. One of them must be non-null, or getUpperBound throws
                        // NullPointerException.
                        NumberRange range = bawAxis.getZoomDatasetRange();
                        if (range == null) {
                            range = bawAxis.getDatasetRange();
                        }

                        // 离群小圆
                        double maxAxisValue = yAxis.valueToJava2D(
                                dataArea,
                                yAxisEdge,
                                range.getUpperBound(),
                                false);
                        // The mapped upper and lower range bounds become the tip positions of the
                        // far-out arrows.
                        double minAxisValue = yAxis.valueToJava2D(
                                dataArea,
                                yAxisEdge,
                                range.getLowerBound(),
                                false);
                        // A bar width of 30 gives oRadius 10. The value is stored in each Outlier
                        // and used as the drawn dot diameter below.
                        double oRadius = reallyBarWidth / 3;// 离群小圆的半径
                        // outliers collects the positioned points, and outlierListCollection later
                        // receives them and also records the two far-out flags.
                        List outliers = new ArrayList();
                        OutlierListCollection outlierListCollection =
                                new OutlierListCollection();

                        // 获取实际的数据集，及点的包围圈
                        List yOutliers = boxData.getOutliers();
                        // ellipseList holds the dots to draw. Each arrow path stays null unless a
                        // far-out value exists and its arrow fits inside the tick span.
                        List ellipseList = new ArrayList();
                        GeneralPath highFarBorders = null;
                        GeneralPath lowFarBorders = null;
                        // 逐个处理
                        if (yOutliers != null) {
                            // 遍历离群点，放在离群列表中
                            for (int m = 0; m < yOutliers.size(); m++) {
                                // Each element must be a Number, or the cast throws
                                // ClassCastException. The four limits are read again for every
                                // element.
                                double outlier = ((Number) yOutliers.get(m)).doubleValue();
                                double minOutlier = boxData.getMinOutlier();
                                double maxOutlier = boxData.getMaxOutlier();
                                double minRegular = boxData.getMinRegularValue();
                                double maxRegular = boxData.getMaxRegularValue();

                                // 特离群点只做标记，用箭头显示
                                if (outlier > maxOutlier) {
                                    // The far-out tests come first, so a value above maxOutlier
                                    // only sets the flag and gets no dot, even though it also
                                    // exceeds maxRegular. For example, with regular values 10 to
                                    // 50 and outlier limits 0 to 60: 70 sets the high flag, 55
                                    // becomes a dot, and 30 passes no test and is ignored.
                                    outlierListCollection.setHighFarOut(true);
                                } else if (outlier < minOutlier) {
                                    outlierListCollection.setLowFarOut(true);
                                } else if (outlier > maxRegular) {
                                    // 离群点
                                    yyOutlier = yAxis.valueToJava2D(dataArea,
                                                                    yAxisEdge,
                                                                    outlier,
                                                                    false);
                                    // A high outlier is placed at the bar's horizontal centre, x +
                                    // width/2, at its own mapped y.
                                    outliers.add(new Outlier(
                                            x + reallyBarWidth / 2,
                                            yyOutlier,
                                            oRadius));
                                } else if (outlier < minRegular) {
                                    // 离群点
                                    yyOutlier = yAxis.valueToJava2D(dataArea,
                                                                    yAxisEdge,
                                                                    outlier,
                                                                    false);
                                    // A low outlier gets the same horizontal centre and its own
                                    // mapped y.
                                    outliers.add(new Outlier(
                                            x + reallyBarWidth / 2,
                                            yyOutlier,
                                            oRadius));
                                }
                                // 列表有序化
                                Collections.sort(outliers);
                            }

                            // 离群点加入到离群点列表集合中
                            Iterator iterator = outliers.iterator();
                            // The points are added in sorted order because the list is sorted
                            // after each element in the loop above. Outlier must implement
                            // Comparable for that sort to succeed.
                            while (iterator.hasNext()) {
                                Outlier outlier = (Outlier) iterator.next();
                                outlierListCollection.add(outlier);
                            }

                            // 遍历所有离群点列表，为每个列表生成一个包围圈
                            iterator = outlierListCollection.iterator();
                            // Each OutlierList gives one averaged outlier and a multiple flag. A
                            // multiple list produces a pair of dots, and a single one produces one
                            // dot.
                            while (iterator.hasNext()) {
                                OutlierList list = (OutlierList) iterator.next();
                                Outlier outlier = list.getAveragedOutlier();
                                Point2D point = outlier.getPoint();

                                // getPoint() is the averaged centre moved back by oRadius, so its
                                // x is x + width/2 - oRadius. So dot1 starts at x and dot2 at x +
                                // width - oRadius. With width 30 and oRadius 10, dot1 spans
                                // x..x+10 and dot2 spans x+20..x+30. Each dot has diameter
                                // oRadius, not 2 * oRadius.
                                if (list.isMultiple()) {
                                    // 一群点
                                    if (axisInverted) {
                                        // With an inverted axis the dots span point.y+oRadius to
                                        // point.y+2*oRadius, and both edges must lie inside the
                                        // tick span.
                                        if (isBetween(minTickValue,
                                                      maxTickValue,
                                                      point.getY() + 2 * oRadius) &&
                                            isBetween(minTickValue,
                                                      maxTickValue,
                                                      point.getY() + oRadius)) {
                                            Ellipse2D dot1 = new Ellipse2D.Double(
                                                    point.getX() - reallyBarWidth / 2 + oRadius,
                                                    point.getY() + oRadius,
                                                    oRadius,
                                                    oRadius);
                                            ellipseList.add(dot1);
                                            Ellipse2D dot2 = new Ellipse2D.Double(
                                                    point.getX() + reallyBarWidth / 2,
                                                    point.getY() + oRadius,
                                                    oRadius,
                                                    oRadius);
                                            ellipseList.add(dot2);
                                        }
                                    } else {
                                        // Without inversion the dots span point.y to
                                        // point.y+oRadius, and both edges are tested the same way.
                                        if (isBetween(minTickValue,
                                                      maxTickValue,
                                                      point.getY()) &&
                                            isBetween(minTickValue,
                                                      maxTickValue,
                                                      point.getY() + oRadius)) {
                                            Ellipse2D dot1 = new Ellipse2D.Double(
                                                    point.getX() - reallyBarWidth / 2 + oRadius,
                                                    point.getY(),
                                                    oRadius,
                                                    oRadius);
                                            ellipseList.add(dot1);
                                            Ellipse2D dot2 = new Ellipse2D.Double(
                                                    point.getX() + reallyBarWidth / 2,
                                                    point.getY(),
                                                    oRadius,
                                                    oRadius);
                                            ellipseList.add(dot2);
                                        }
                                    }
                                } else {
                                    // 单独的点
                                    if (axisInverted) {
                                        // A single dot uses the same vertical test as a pair for
                                        // its axis direction; only its horizontal placement
                                        // differs.
                                        if (isBetween(minTickValue,
                                                      maxTickValue,
                                                      point.getY() + 2 * oRadius) &&
                                            isBetween(minTickValue,
                                                      maxTickValue,
                                                      point.getY() + oRadius)) {
                                            // The single dot starts at point.x + oRadius/2. With
                                            // width 30 and oRadius 10 it spans x+10..x+20.
                                            Ellipse2D dot = new Ellipse2D.Double(
                                                    point.getX() + oRadius / 2,
                                                    point.getY() + oRadius,
                                                    oRadius,
                                                    oRadius);
                                            ellipseList.add(dot);
                                        }
                                    } else {
                                        // Non-inverted single dot: it occupies point.y to
                                        // point.y+oRadius, and both edges must be in range.
                                        if (isBetween(minTickValue,
                                                      maxTickValue,
                                                      point.getY()) &&
                                            isBetween(minTickValue,
                                                      maxTickValue,
                                                      point.getY() + oRadius)) {
                                            Ellipse2D dot = new Ellipse2D.Double(
                                                    point.getX() + oRadius / 2,
                                                    point.getY(),
                                                    oRadius,
                                                    oRadius);
                                            ellipseList.add(dot);
                                        }
                                    }
                                }
                            }

                            // 处理特离群点，在轴的上限处画箭头,条件是包含这样的特离群点
                            if (outlierListCollection.isHighFarOut()) {
                                // The arrow is centred on the bar at xx, with its tip at the pixel
                                // of the range's upper bound and its base aRadius away from the
                                // tip.
                                double xx = x + reallyBarWidth / 2;
                                // sign sets which side of the tip the base lies on. It is +1
                                // without inversion, putting the base at a larger pixel y, which
                                // is lower on screen because Java2D y grows downward, and -1 with
                                // inversion. For example, with maxAxisValue 20, aRadius 10 and xx
                                // 120, the base runs from (110, 30) to (130, 30) and the tip is
                                // (120, 20).
                                int sign = axisInverted ? -1 : 1;
                                // Both the tip and the base must lie in the tick span; otherwise
                                // highFarBorders stays null and no high arrow is passed on.
                                if (isBetween(minTickValue,
                                              maxTickValue,
                                              maxAxisValue + sign * aRadius) &&
                                    isBetween(minTickValue,
                                              maxTickValue,
                                              maxAxisValue)) {
                                    // The path forms a triangle with base width 2*aRadius and
                                    // closes back at its first corner.
                                    highFarBorders = new GeneralPath();
                                    highFarBorders.moveTo((float) (xx - aRadius), (float) (maxAxisValue + sign * aRadius));
                                    highFarBorders.lineTo((float) (xx + aRadius), (float) (maxAxisValue + sign * aRadius));
                                    highFarBorders.lineTo((float) xx, (float) maxAxisValue);
                                    highFarBorders.lineTo((float) (xx - aRadius), (float) (maxAxisValue + sign * aRadius));
                                    highFarBorders.closePath();
                                }
                            }

                            // 处理特离群点，在轴的下限处画箭头
                            if (outlierListCollection.isLowFarOut()) {
                                // The low arrow mirrors the high one: its tip is at the pixel of
                                // the range's lower bound, and sign is the opposite of the high
                                // arrow's.
                                double xx = x + reallyBarWidth / 2;
                                // Here +1 applies only when the axis is inverted, so the low
                                // arrow's base lies on the opposite side of its tip from the high
                                // arrow's.
                                int sign = axisInverted ? 1 : -1;
                                if (isBetween(minTickValue,
                                              maxTickValue,
                                              minAxisValue + sign * aRadius) &&
                                    isBetween(minTickValue,
                                              maxTickValue,
                                              minAxisValue)) {
                                    // Built only when both the tip and the base pass isBetween;
                                    // otherwise lowFarBorders stays null.
                                    lowFarBorders = new GeneralPath();
                                    lowFarBorders.moveTo((float) (xx - aRadius), (float) (minAxisValue + sign * aRadius));
                                    lowFarBorders.lineTo((float) (xx + aRadius), (float) (minAxisValue + sign * aRadius));
                                    lowFarBorders.lineTo((float) xx, (float) minAxisValue);
                                    lowFarBorders.lineTo((float) (xx - aRadius), (float) (minAxisValue + sign * aRadius));
                                    lowFarBorders.closePath();
                                }
                            }
                        }


                        // 设置图形
                        BoxAndWhiskerChartShape boxShape = new BoxAndWhiskerChartShape
                                (x,
                                 Math.max(yyMax, yyMin),
                                 reallyBarWidth,
                                 Math.abs(yyMax - yyMin),
                                 axisInverted ? Math.abs(yyMin - yyQ1) : Math.abs(yyQ3 - yyMax),
                                 axisInverted ? Math.abs(yyQ3 - yyMax) : Math.abs(yyMin - yyQ1),
                                 avgEllipse,
                                 yyMedian,
                                 artifactPaint,
                                 null,
                                 (Ellipse2D[]) ellipseList.toArray(new Ellipse2D[0]),
                                 highFarBorders,
                                 lowFarBorders);

                        // An empty rectangle is passed with boxShape in the append slot; this
                        // class's createItemShapeOnly returns that append argument as the
                        // IChartShape. Row index i, always 0 in this branch, selects the paint and
                        // stroke.
                        IChartShape shape = createItemShape(orientation,
                                                            yAxis,
                                                            i,
                                                            j,
                                                            new Rectangle2D.Double(),
                                                            fillPaints[i],
                                                            borderPaints[i],
                                                            borderStrokes[i],
                                                            alpha,
                                                            boxShape);

                        // Shapes are appended in column order j for row 0.
                        renderShapes.addDataItemShape(shape);
                    } else {
                        // A y axis that is not a BoxAndWhiskerValueAxis still adds a null entry,
                        // but only for items that passed the NaN and Double.MIN_VALUE checks.
                        renderShapes.addDataItemShape(null);
                    }
                }
            }
        } else if (orientation.equals(ChartOrientation.HORIZONTAL)) {
            // 逐行画图
            for (int i = 0; i < rows; i++) {
                // Every row is processed in this orientation, and shapes are appended row by row,
                // then column by column.
                int currRowCols = dataset.getColumnCount(i);
                for (int j = 0; j < currRowCols; j++) {
                    // These are reset per item. aRadius stays 0 without a mean, which also sizes
                    // the far-out arrows.
                    double xxMean = 0.0;
                    double aRadius = 0;
                    double xxOutlier = 0.0;
                    IChartData data = dataset.getData(i, j);
                    // A null item or an item of another type adds nothing to renderShapes, just as
                    // in the vertical branch.
                    if (data == null || !(data instanceof IntervalXBoxAndWhiskerData)) {
                        continue;
                    }
                    IntervalXBoxAndWhiskerData boxData = (IntervalXBoxAndWhiskerData) data;
                    // In this orientation the interval still maps through the x axis and gives the
                    // bar's position across, while the statistics along the value direction still
                    // map through yAxis.
                    double startXValue = boxData.getStartX();
                    double endXValue = boxData.getEndX();
                    double xQ1 = boxData.getQ1();
                    double xQ3 = boxData.getQ3();
                    double xMax = boxData.getMaxRegularValue();
                    double xMin = boxData.getMinRegularValue();


                    // startX, endX and the four box values are all tested for NaN.
                    if (Double.isNaN(startXValue) ||
                        Double.isNaN(endXValue) ||
                        Double.isNaN(xQ1) ||
                        Double.isNaN(xQ3) ||
                        Double.isNaN(xMax) ||
                        Double.isNaN(xMin)) {
                        renderShapes.addDataItemShape(null);
                        continue;
                    }
                    double startX = xAxis.valueToJava2D(dataArea,
                                                        xAxisEdge,
                                                        startXValue,
                                                        false);
                    double endX = xAxis.valueToJava2D(dataArea,
                                                      xAxisEdge,
                                                      endXValue,
                                                      false);
                    // The quartiles and whisker ends use yAxis and yAxisEdge, so the caller's
                    // yAxis is the value axis in both orientations.
                    double xxQ1 = yAxis.valueToJava2D(dataArea,
                                                      yAxisEdge,
                                                      xQ1,
                                                      false);
                    double xxQ3 = yAxis.valueToJava2D(dataArea,
                                                      yAxisEdge,
                                                      xQ3,
                                                      false);
                    double xxMax = yAxis.valueToJava2D(dataArea,
                                                       yAxisEdge,
                                                       xMax,
                                                       false);
                    double xxMin = yAxis.valueToJava2D(dataArea,
                                                       yAxisEdge,
                                                       xMin,
                                                       false);
                    // The smaller pixel of the two whisker ends is the origin from which every
                    // distance along the value direction is measured in the geometry below.
                    double minxMaxMin = Math.min(xxMin, xxMax);

                    // Any coordinate equal to Double.MIN_VALUE adds a null entry, as in the
                    // vertical branch.
                    if (startX == Double.MIN_VALUE ||
                        endX == Double.MIN_VALUE ||
                        xxQ1 == Double.MIN_VALUE ||
                        xxQ3 == Double.MIN_VALUE ||
                        xxMax == Double.MIN_VALUE ||
                        xxMin == Double.MIN_VALUE) {
                        renderShapes.addDataItemShape(null);
                        continue;
                    }
                    // The smaller interval pixel is the baseline of the unrotated frame. A value d
                    // pixels past minxMaxMin is placed at y - d, and the shape's rotation is set
                    // after construction.
                    double y = Math.min(startX, endX);
                    double reallyBarWidth = Math.abs(endX - startX);
                    // Half the width centres the dots and arrows across the bar.
                    double halfReallyBarWidth = reallyBarWidth * 0.5;

                    double xMean = boxData.getMean();
                    Ellipse2D avgEllipse = null;
                    // A NaN mean leaves avgEllipse null and aRadius 0.
                    if (!Double.isNaN(xMean)) {
                        xxMean = yAxis.valueToJava2D(dataArea,
                                                     yAxisEdge,
                                                     xMean,
                                                     false);
                        aRadius = reallyBarWidth / 4;// 半径为柱宽的四分之一
                        // The ellipse is built only if both ends, xxMean - aRadius and xxMean +
                        // aRadius, lie in the tick span.
                        if (isBetween(minTickValue, maxTickValue, xxMean - aRadius) &&
                            isBetween(minTickValue, maxTickValue, xxMean + aRadius)) {
                            // For example, with minxMaxMin 100, xxMean 160, y 50 and width 40,
                            // aRadius is 10 and the bounds are (110, -20, 20, 20). The centre
                            // (120, -10) sits half a width right of minxMaxMin and 60 above y,
                            // matching the mean's 60-pixel distance.
                            avgEllipse = new Ellipse2D.Double(minxMaxMin + aRadius,
                                                              y - Math.abs(xxMean - minxMaxMin) - aRadius,
                                                              aRadius * 2,
                                                              aRadius * 2);
                        }
                    }

                    // The median is converted into the same frame: y minus its distance from the
                    // lower whisker end. For example, y 50, median pixel 130 and lower end 100
                    // give 20.
                    double xMedian = boxData.getMedian();
                    double xxMedian = Double.NaN;
                    if (!Double.isNaN(xMedian)) {
                        xxMedian = yAxis.valueToJava2D(dataArea,
                                                       yAxisEdge,
                                                       xMedian,
                                                       false);
                        xxMedian = y - (xxMedian - Math.min(xxMax, xxMin));
                    }

                    // 离群点，一个个小圆圈
                    if (yAxis instanceof BoxAndWhiskerValueAxis) {
                        // The range lookup follows the same zoom-first rule as the vertical
                        // branch, and a null result from both calls throws.
                        BoxAndWhiskerValueAxis bawAxis = (BoxAndWhiskerValueAxis) yAxis;
                        NumberRange range = bawAxis.getZoomDatasetRange();
                        if (range == null) {
                            range = bawAxis.getDatasetRange();
                        }

                        // 离群小圆
                        double maxAxisValue = yAxis.valueToJava2D(
                                dataArea,
                                yAxisEdge,
                                range.getUpperBound(),
                                false);
                        // The mapped range bounds set the arrow distances, which are measured from
                        // minxMaxMin.
                        double minAxisValue = yAxis.valueToJava2D(
                                dataArea,
                                yAxisEdge,
                                range.getLowerBound(),
                                false);
                        // A width of 30 gives oRadius 10, which is used as each dot's diameter.
                        double oRadius = reallyBarWidth / 3;// 离群小圆的半径
                        List outliers = new ArrayList();
                        OutlierListCollection outlierListCollection =
                                new OutlierListCollection();

                        // 获取实际的数据集，及点的包围圈
                        List xOutliers = boxData.getOutliers();
                        // The dots and two optional arrow paths for this item are collected here
                        // and passed to the shape constructor.
                        List ellipseList = new ArrayList();
                        GeneralPath highFarBorder = null;
                        GeneralPath lowFarBorder = null;
                        // 逐个处理
                        if (xOutliers != null) {
                            // 遍历离群点，放在离群列表中
                            for (int m = 0; m < xOutliers.size(); m++) {
                                // Classification follows the same order as the vertical branch:
                                // values beyond the outlier limits only set flags, values between
                                // the regular and outlier limits become dots, and values within
                                // the regular range are ignored.
                                double outlier = ((Number) xOutliers.get(m)).doubleValue();
                                double minOutlier = boxData.getMinOutlier();
                                double maxOutlier = boxData.getMaxOutlier();
                                double minRegular = boxData.getMinRegularValue();
                                double maxRegular = boxData.getMaxRegularValue();

                                // 特离群点只做标记，用箭头显示
                                if (outlier > maxOutlier) {
                                    outlierListCollection.setHighFarOut(true);
                                } else if (outlier < minOutlier) {
                                    outlierListCollection.setLowFarOut(true);
                                } else if (outlier > maxRegular) {
                                    // 离群点
                                    xxOutlier = yAxis.valueToJava2D(dataArea,
                                                                    yAxisEdge,
                                                                    outlier,
                                                                    false);
                                    // The Outlier's x holds the value-direction pixel and its y
                                    // holds the bar centre, y + half width, so point.getX() below
                                    // is a position along the value axis.
                                    outliers.add(new Outlier(
                                            xxOutlier,
                                            y + halfReallyBarWidth,
                                            oRadius));
                                } else if (outlier < minRegular) {
                                    // 离群点
                                    xxOutlier = yAxis.valueToJava2D(dataArea,
                                                                    yAxisEdge,
                                                                    outlier,
                                                                    false);
                                    outliers.add(new Outlier(
                                            xxOutlier,
                                            y + halfReallyBarWidth,
                                            oRadius));
                                }
                                // 列表有序化
                                Collections.sort(outliers);
                            }

                            // 离群点加入到离群点列表集合中
                            Iterator iterator = outliers.iterator();
                            // The points are added already sorted, since the loop above sorts
                            // after each element.
                            while (iterator.hasNext()) {
                                Outlier outlier = (Outlier) iterator.next();
                                outlierListCollection.add(outlier);
                            }

                            // 遍历所有离群点列表，为每个列表生成一个包围圈
                            iterator = outlierListCollection.iterator();
                            // Each list gives an averaged point whose x is converted below into a
                            // distance from minxMaxMin.
                            while (iterator.hasNext()) {
                                OutlierList list = (OutlierList) iterator.next();
                                Outlier outlier = list.getAveragedOutlier();
                                Point2D point = outlier.getPoint();

                                if (list.isMultiple()) {
                                    // 一群点
                                    if (axisInverted) {
                                        // Inverted pair: the tested positions are minxMaxMin + |px
                                        // - minxMaxMin| minus 1.5*oRadius and minus 0.5*oRadius,
                                        // and both must be in the tick span.
                                        if (isBetween(minTickValue,
                                                      maxTickValue,
                                                      minxMaxMin +
                                                      Math.abs(point.getX() -
                                                               minxMaxMin) - oRadius * 1.5) &&
                                            isBetween(minTickValue,
                                                      maxTickValue,
                                                      minxMaxMin +
                                                      Math.abs(point.getX() -
                                                               minxMaxMin) - oRadius * 0.5)) {
                                            // With width 30, oRadius 10 and half width 15, dot1
                                            // spans minxMaxMin to minxMaxMin+10 and dot2 spans
                                            // minxMaxMin+20 to minxMaxMin+30, on either side of
                                            // the centre at +15. Their y is the point's distance
                                            // above y, shifted by 1.5*oRadius.
                                            Ellipse2D dot1 = new Ellipse2D.Double(
                                                    minxMaxMin + halfReallyBarWidth - oRadius * 1.5,
                                                    y - (point.getX() - minxMaxMin) -
                                                    oRadius * 1.5,
                                                    oRadius,
                                                    oRadius);
                                            ellipseList.add(dot1);
                                            Ellipse2D dot2 = new Ellipse2D.Double(
                                                    minxMaxMin + halfReallyBarWidth + oRadius / 2,
                                                    y - (point.getX() - minxMaxMin) -
                                                    oRadius * 1.5,
                                                    oRadius,
                                                    oRadius);
                                            ellipseList.add(dot2);
                                        }
                                    } else {
                                        // Non-inverted pair: the tested positions are minus
                                        // oRadius and minus 2*oRadius, and the dots are placed
                                        // oRadius beyond the point's distance above y.
                                        if (isBetween(minTickValue,
                                                      maxTickValue,
                                                      minxMaxMin +
                                                      Math.abs(point.getX() -
                                                               minxMaxMin) - oRadius) &&
                                            isBetween(minTickValue,
                                                      maxTickValue,
                                                      minxMaxMin +
                                                      Math.abs(point.getX() -
                                                               minxMaxMin) - 2 * oRadius)) {
                                            Ellipse2D dot1 = new Ellipse2D.Double(
                                                    minxMaxMin + halfReallyBarWidth - oRadius * 1.5,
                                                    y - (point.getX() - minxMaxMin) -
                                                    oRadius,
                                                    oRadius,
                                                    oRadius);
                                            ellipseList.add(dot1);
                                            Ellipse2D dot2 = new Ellipse2D.Double(
                                                    minxMaxMin + halfReallyBarWidth + oRadius / 2,
                                                    y - (point.getX() - minxMaxMin) -
                                                    oRadius,
                                                    oRadius,
                                                    oRadius);
                                            ellipseList.add(dot2);
                                        }
                                    }
                                } else {
                                    // 单独的点
                                    if (axisInverted) {
                                        // Inverted single dot: it starts at minxMaxMin + half -
                                        // oRadius/2, so with width 30 and oRadius 10 it spans +10
                                        // to +20, centred on the bar.
                                        if (isBetween(minTickValue,
                                                      maxTickValue,
                                                      minxMaxMin +
                                                      Math.abs(point.getX() -
                                                               minxMaxMin) - oRadius * 1.5) &&
                                            isBetween(minTickValue,
                                                      maxTickValue,
                                                      minxMaxMin +
                                                      Math.abs(point.getX() -
                                                               minxMaxMin) - oRadius * 0.5)) {
                                            Ellipse2D dot = new Ellipse2D.Double(
                                                    minxMaxMin + halfReallyBarWidth - oRadius / 2,
                                                    y - (point.getX() - minxMaxMin) -
                                                    oRadius * 1.5,
                                                    oRadius,
                                                    oRadius);
                                            ellipseList.add(dot);
                                        }
                                    } else {
                                        // Non-inverted single dot: same horizontal centring, with
                                        // a vertical offset of oRadius instead of 1.5*oRadius.
                                        if (isBetween(minTickValue,
                                                      maxTickValue,
                                                      minxMaxMin +
                                                      Math.abs(point.getX() -
                                                               minxMaxMin) - oRadius) &&
                                            isBetween(minTickValue,
                                                      maxTickValue,
                                                      minxMaxMin +
                                                      Math.abs(point.getX() -
                                                               minxMaxMin) - 2 * oRadius)) {
                                            Ellipse2D dot = new Ellipse2D.Double(
                                                    minxMaxMin + halfReallyBarWidth - oRadius / 2,
                                                    y - (point.getX() - minxMaxMin) -
                                                    oRadius,
                                                    oRadius,
                                                    oRadius);
                                            ellipseList.add(dot);
                                        }
                                    }
                                }
                            }

                            // 处理特离群点，在轴的上限处画箭头,条件是包含这样的特离群点
                            if (outlierListCollection.isHighFarOut()) {
                                // The high arrow's base runs across the bar at minxMaxMin + half ±
                                // aRadius; its tip position depends on inversion.
                                if (axisInverted) {
                                    // Inverted: the tested values are minxMaxMin - (maxAxisValue -
                                    // minxMaxMin) and the same minus a further aRadius of
                                    // distance. The tip is at y + (maxAxisValue - minxMaxMin),
                                    // with the base aRadius back toward y.
                                    if (isBetween(minTickValue,
                                                  maxTickValue,
                                                  minxMaxMin -
                                                  (maxAxisValue - minxMaxMin)) &&
                                        isBetween(minTickValue,
                                                  maxTickValue,
                                                  minxMaxMin - (maxAxisValue - minxMaxMin - aRadius))) {
                                        highFarBorder = new GeneralPath();
                                        highFarBorder.moveTo((float) (minxMaxMin + halfReallyBarWidth - aRadius),
                                                             (float) (y + maxAxisValue - minxMaxMin - aRadius));
                                        highFarBorder.lineTo((float) (minxMaxMin + halfReallyBarWidth + aRadius),
                                                             (float) (y + maxAxisValue - minxMaxMin - aRadius));
                                        highFarBorder.lineTo((float) (minxMaxMin + halfReallyBarWidth),
                                                             (float) (y + maxAxisValue - minxMaxMin));
                                        highFarBorder.lineTo((float) (minxMaxMin + halfReallyBarWidth - aRadius),
                                                             (float) (y + maxAxisValue - minxMaxMin - aRadius));
                                        highFarBorder.closePath();
                                    }
                                } else {
                                    // Without inversion, the high arrow tip is placed at
                                    // maxAxisValue, as in the vertical branch.
                                    double len = Math.abs(maxAxisValue - minxMaxMin);
                                    // For example, with minxMaxMin 100, maxAxisValue 400, aRadius
                                    // 10, y 50 and half width 20, len is 300, so 390 and 400 are
                                    // tested. The tip is (120, -250) and the base runs from (110,
                                    // -240) to (130, -240).
                                    if (isBetween(minTickValue,
                                                  maxTickValue,
                                                  minxMaxMin + len - aRadius) &&
                                        isBetween(minTickValue,
                                                  maxTickValue,
                                                  minxMaxMin + len)) {
                                        highFarBorder = new GeneralPath();
                                        highFarBorder.moveTo((float) (minxMaxMin + halfReallyBarWidth - aRadius),
                                                             (float) (y - len + aRadius));
                                        highFarBorder.lineTo((float) (minxMaxMin + halfReallyBarWidth + aRadius),
                                                             (float) (y - len + aRadius));
                                        highFarBorder.lineTo((float) (minxMaxMin + halfReallyBarWidth),
                                                             (float) (y - len));
                                        highFarBorder.lineTo((float) (minxMaxMin + halfReallyBarWidth - aRadius),
                                                             (float) (y - len + aRadius));
                                        highFarBorder.closePath();
                                    }
                                }
                            }

                            // 处理特离群点，在轴的下限处画箭头
                            if (outlierListCollection.isLowFarOut()) {
                                // Inverted low arrow: it tests minAxisValue and minAxisValue -
                                // aRadius. The tip is at y - (minAxisValue - minxMaxMin), with the
                                // base aRadius back toward y.
                                if (axisInverted) {
                                    if (isBetween(minTickValue,
                                                  maxTickValue,
                                                  minxMaxMin + (minAxisValue - minxMaxMin)) &&
                                        isBetween(minTickValue,
                                                  maxTickValue,
                                                  minxMaxMin + (minAxisValue - minxMaxMin - aRadius))) {
                                        lowFarBorder = new GeneralPath();
                                        lowFarBorder.moveTo((float) (minxMaxMin + halfReallyBarWidth - aRadius),
                                                            (float) (y - (minAxisValue - minxMaxMin - aRadius)));
                                        lowFarBorder.lineTo((float) (minxMaxMin + halfReallyBarWidth + aRadius),
                                                            (float) (y - (minAxisValue - minxMaxMin - aRadius)));
                                        lowFarBorder.lineTo((float) (minxMaxMin + halfReallyBarWidth),
                                                            (float) (y - (minAxisValue - minxMaxMin)));
                                        lowFarBorder.lineTo((float) (minxMaxMin + halfReallyBarWidth - aRadius),
                                                            (float) (y - (minAxisValue - minxMaxMin - aRadius)));
                                        lowFarBorder.closePath();
                                    }
                                } else {
                                    // Without inversion, the low arrow tip is placed at
                                    // minAxisValue, as in the vertical branch.
                                    double len = Math.abs(minAxisValue - minxMaxMin);
                                    // Non-inverted low arrow: its tip is at y + len, on the
                                    // opposite side of y from the high arrow, with the base at y +
                                    // len - aRadius. It tests minxMaxMin - (len - aRadius) and
                                    // minxMaxMin - len.
                                    if (isBetween(minTickValue,
                                                  maxTickValue,
                                                  minxMaxMin - (len - aRadius)) &&
                                        isBetween(minTickValue,
                                                  maxTickValue,
                                                  minxMaxMin - len)) {
                                        lowFarBorder = new GeneralPath();
                                        lowFarBorder.moveTo((float) (minxMaxMin + halfReallyBarWidth - aRadius),
                                                            (float) (y + len - aRadius));
                                        lowFarBorder.lineTo((float) (minxMaxMin + halfReallyBarWidth + aRadius),
                                                            (float) (y + len - aRadius));
                                        lowFarBorder.lineTo((float) (minxMaxMin + halfReallyBarWidth),
                                                            (float) (y + len));
                                        lowFarBorder.lineTo((float) (minxMaxMin + halfReallyBarWidth - aRadius),
                                                            (float) (y + len - aRadius));
                                        lowFarBorder.closePath();
                                    }
                                }
                            }
                        }

                        // The box origin is the frame anchor (minxMaxMin, y). The span is |xxMax -
                        // xxMin|, and the two gaps are Q3-to-max and min-to-Q1, swapped when the
                        // axis is inverted. For example, with ends 100 and 250 and quartiles 140
                        // and 200, the span is 150 and the gaps are 50 and 60.
                        BoxAndWhiskerChartShape boxShape = new BoxAndWhiskerChartShape
                                (minxMaxMin,
                                 y,
                                 reallyBarWidth,
                                 Math.abs(xxMax - xxMin),
                                 axisInverted ? Math.abs(xxMin - xxQ1) : Math.abs(xxQ3 - xxMax),
                                 axisInverted ? Math.abs(xxQ3 - xxMax) : Math.abs(xxMin - xxQ1),
                                 avgEllipse,
                                 xxMedian,
                                 artifactPaint,
                                 (Ellipse2D[]) ellipseList.toArray(new Ellipse2D[0]),
                                 highFarBorder,
                                 lowFarBorder);
                        // The rotation is set after every coordinate above has been computed in
                        // the unrotated frame anchored at (minxMaxMin, y).
                        boxShape.setRotate(Math.PI / 2); // 横向的图则需要旋转90度


                        // Each row is reported with its own index and styled with its own fill,
                        // border paint and stroke.
                        IChartShape shape = createItemShape(orientation,
                                                            yAxis,
                                                            i,
                                                            j,
                                                            new Rectangle2D.Double(),
                                                            fillPaints[i],
                                                            borderPaints[i],
                                                            borderStrokes[i],
                                                            alpha,
                                                            boxShape);
                        // Appended in row-major order: all columns of row i come before row i+1.
                        renderShapes.addDataItemShape(shape);
                    } else {
                        // A y axis that is not a BoxAndWhiskerValueAxis adds a null entry for each
                        // item that passed the earlier checks.
                        renderShapes.addDataItemShape(null);
                    }
                }
            }
        }


    }

    /**
     * Legend entries are keyed by row, matching the per-row fill paints and strokes indexed by i
     * when drawing.
     */
    public LegendType getLegendType() {
        return LegendType.ROW;
    }


    /**
     * An inclusive range test that accepts the bounds in either order. For example, isBetween(400,
     * 20, 150) and isBetween(20, 400, 400) are true, and any NaN argument gives false.
     */
    private static boolean isBetween(double minValue, double maxValue, double value) {
        if (Double.isNaN(minValue) ||
            Double.isNaN(maxValue) ||
            Double.isNaN(value)) {
            return false;
        }
        // The second clause handles bounds given high first, which happens when pixel coordinates
        // decrease from the first tick to the last.
        return (value >= minValue) && (value <= maxValue) || (value >= maxValue) && (value <= minValue);
    }

    /**
     * Ignores rect and itemLabel and returns appendParam itself as the shape. drawAllItems passes
     * a BoxAndWhiskerChartShape in that slot of createItemShape.
     */
    protected IChartShape createItemShapeOnly(Rectangle2D rect,
                                              String itemLabel,
                                              Object appendParam) {
        if (appendParam == null) {
            throw new IllegalArgumentException(
                    "Null 'appendParam' argument.");
        }
        // An appendParam that does not implement IChartShape throws ClassCastException here.
        return (IChartShape) appendParam;
    }

    /**
     * equals
     *
     *@param obj Object
     *@return boolean
     */
    public boolean equals(Object obj) {
        // The identity shortcut returns true before any field is compared.
        if (obj == this) {
            return true;
        }
        // instanceof also accepts subclasses, so a subclass instance with equal state can compare
        // equal to an instance of this class.
        if (!(obj instanceof XYBoxAndWhiskerRender)) {
            return false;
        }
        // Inherited state is compared first; artifactPaint is compared only if that passes.
        if (!super.equals(obj)) {
            return false;
        }
        XYBoxAndWhiskerRender that = (XYBoxAndWhiskerRender) obj;
        // The paints are compared through EqualsUtil, the only field this class adds.
        if (!EqualsUtil.equals(this.artifactPaint, that.artifactPaint)) {
            return false;
        }
        return true;
    }

    /**
     * hashCode
     *
     *@return int
     */
    public int hashCode() {
        // Starts from the inherited hash, so objects equal under super.equals begin from the same
        // value.
        int result = super.hashCode();
        // Adds the paint's hash, matching equals, which also compares artifactPaint.
        result = result + HashcodeUtil.hashCode(this.artifactPaint);
        return result;
    }

    /**
     * clone
     *
     *@return Object
     *@throws CloneNotSupportedException
     */
    public Object clone() throws CloneNotSupportedException {
        // This class handles none of its fields separately, so the copy is exactly what
        // super.clone returns.
        return super.clone();
    }


    /**
     * Lists only artifactPaint, for example "[artifactPaint=...]", and leaves out inherited state.
     */
    public String toString() {
        return new StringBuffer()
                .append("[")
                .append("artifactPaint=")
                .append(this.artifactPaint)
                .append("]")
                .toString();
    }


    /**
     * 辅助序列化
     *
     *@param stream ObjectOutputStream
     *@throws IOException
     */
    private void writeObject(ObjectOutputStream stream)
            throws IOException {
        // Default fields are written first and the paint after them; readObject must read in the
        // same order.
        stream.defaultWriteObject();
        // The transient paint is written through SerialUtil because the Paint interface does not
        // extend Serializable.
        SerialUtil.writePaint(stream, this.artifactPaint);
    }

    /**
     * 辅助序列化
     *
     *@param stream ObjectInputStream
     *@throws IOException
     *@throws ClassNotFoundException
     */
    private void readObject(ObjectInputStream stream)
            throws IOException, ClassNotFoundException {
        // Restores the non-transient fields in the order writeObject wrote them.
        stream.defaultReadObject();
        // Restores the transient paint, which would otherwise be null after deserialization
        // instead of the field's initial value.
        artifactPaint = SerialUtil.readPaint(stream);
    }


}
