/*
 * Computes the ticks and labels of a numeric value axis, maps data values to Java2D pixel
 * positions, and adds tick marks, tick labels, a value line, grid lines and grid bands as shapes
 * to the given collections. The drawing methods first call calculateLabels. It fills the shared
 * tickLabels, numberTicks and valueTicks fields from getNumberLabels, which asks the tick unit for
 * ticks over the zoom range, the user range or the dataset's own minimum and maximum. The pixel
 * positions of the ticks are cached in xTickPositions or yTickPositions through valueToJava2D.
 * drawTickMark clears that cache, so it must run before drawTickLabel, drawValueLine and
 * drawGridLine in the same pass, or those reuse positions from an earlier area. Most setters fire
 * an axis-changed event only when the old or the new value is non-null.
 */
package com.welmeren.xychart.axis.value;

import com.welmeren.xychart.chartinfo.AxisShapeCollection;
import com.welmeren.xychart.chartinfo.RenderShapeCollection;
import com.welmeren.xychart.constant.DateTickUnitType;
import com.welmeren.xychart.constant.ValueAxisOffsetType;
import com.welmeren.xychart.data.NumberChartData;
import com.welmeren.xychart.dataset.IMatrixDataset;
import com.welmeren.xychart.exception.InvalidChartDataException;
import com.welmeren.xychart.format.IFormatter;
import com.welmeren.xychart.range.NumberRange;
import com.welmeren.xychart.render.IRenderWithAxis;
import com.welmeren.xychart.shape.IChartShape;
import com.welmeren.xychart.shape.LineChartShape;
import com.welmeren.xychart.shape.RectangleTextChartShape;
import com.welmeren.xychart.tickunit.DateTickUnit;
import com.welmeren.xychart.tickunit.DoubleTickUnit;
import com.welmeren.xychart.tickunit.INumberTickUnit;
import com.welmeren.xychart.tickunit.LogTickUnit;
import com.welmeren.xychart.ui.Graphics2DState;
import com.welmeren.xychart.ui.Rectangle;
import com.welmeren.xychart.ui.RectangleEdge;
import com.welmeren.xychart.ui.RectangleInsets;
import com.welmeren.xychart.util.AngleUtil;
import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;
import com.welmeren.xychart.util.MathUtil;
import com.welmeren.xychart.util.StringUtil;
import com.welmeren.xychart.util.TextUtil;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * 数字轴类,继承AbstractValueAxis.<br>
 * 
 * 负责计算数字刻度和标签,在Java2D绘制上的位置,以及绘制等工作.<br>
 * 如果要得到Java2D坐标系上,一个值对应值轴对应的Java2D坐标位置,可以调用
 * valueToJava2D相关的方法实现.<br>
 */
public class NumberValueAxis extends AbstractValueAxis
        implements Cloneable, Serializable {
    
    private static final long serialVersionUID = -4108110604308595030L;

    /** 默认的数字刻度单位(<com.welmeren.xychart.tickunit.DoubleTickUnit>). */
    public static final INumberTickUnit DEFAULT_NUMBER_TICK_UNIT = new DoubleTickUnit();
    
    /** 数字刻度的均分单位,默认为<com.welmeren.xychart.tickunit.DoubleTickUnit>.<br> */
    protected INumberTickUnit tickUnit = DEFAULT_NUMBER_TICK_UNIT;
    
    /** 轴时区,<tickUnit>为日期类型刻度单位<DateTickUnit>的时候有效.<br> */
    private TimeZone timeZone;
    
    /** 记录数字刻度对应的标签,一般根据numberTicks来格式化得到.<br> */
    protected String[] tickLabels = null;
    
    /** 记录tickLabels对应的数字刻度的字符串表示,根据刻度单位<tickUnit>可以得到.<br> */
    protected String[] numberTicks;
    
    /** 记录tickLabels对应的Number刻度,double类型.<br> */
    protected double[] valueTicks;
    
    /** 记录刻度在Java2D坐标系上的x像素坐标.<br> */
    private double[] xTickPositions;
    
    /** 记录刻度在Java2D坐标系上的y像素坐标.<br> */
    private double[] yTickPositions;
    
    /** 用户指定数据集范围,设置后getDatasetRange()直接返回该范围.<br> */
    private NumberRange userDefineDatasetRange = null;
    
    /** 
     * 缩放数据集范围,当值轴指定了缩放值范围的时候使用该变量.<br>
     * 用来计算每个刻度上的标签值,刻度位置按该范围计算且不考虑上下margin.<br>
     * 一旦设置了该变量,则变量<tickLabels>只保留数值在该变量范围内的刻度.<br>
     */
    private NumberRange zoomDatasetRange = null;
    
    /** 
     * 创建一个值轴对象.<br>
     * 
     * @param dataset  轴关联的数据体.
     */
    public NumberValueAxis(IMatrixDataset dataset) {
        // Passes a null axis label to the two-argument constructor; the dataset goes on to the
        // superclass unchanged.
        this(null, dataset);
    }
    
    /** 
     * 根据轴标签创建一个值轴对象,并指定继承的图表数据体.<br>
     * 
     * @param label    轴标签.
     * @param dataset  轴关联的数据体,不能为null.
     */
    public NumberValueAxis(String label, IMatrixDataset dataset) {
        super(label, dataset);
        // A null time zone here is what getNumberLabels later hands to any DateTickUnit through
        // setTimeZone, each time labels are formatted.
        this.timeZone = null;
    }
    
    /** 返回数字刻度的均分单位<tickUnit>.<br> */
    public INumberTickUnit getTickUnit() {
        return this.tickUnit;
    }

    /** 设置数字刻度的均分单位<tickUnit>.<br> */
    public void setTickUnit(INumberTickUnit tickUnit) {
        // A null unit is rejected, so the field keeps its non-null default or a value set here,
        // and the equals call below cannot fail on a null receiver.
        if( tickUnit == null )
            throw new IllegalArgumentException("Null 'tickUnit' argument.");
        // The change event fires only when the new unit differs by equals, so setting an equal
        // unit again triggers no redraw.
        if( this.tickUnit.equals(tickUnit) == false ) {
            this.tickUnit = tickUnit;
            this.fireAxisChanged();
        }
    }
    
    /** 返回轴时区<timeZone>.<br> */
    public TimeZone getTimeZone() {
        return this.timeZone;
    }

    /** 设置轴时区<timeZone>.<br> */
    public void setTimeZone(TimeZone timeZone) {
        // Nothing happens only when both the old and the new zone are null; in every other case
        // the zone is assigned and the event fires, even when the same zone is set again.
        if( this.timeZone != null || timeZone != null ) {
            this.timeZone = timeZone;
            this.fireAxisChanged();
        }
    }
    
    /** 得到数字刻度字符串,为数字的字符串表示.<br> */
    public String[] getNumberTicks() {
        // Returns the live array from the last calculateLabels, not a copy; with a zoom range it
        // holds the zoom bounds plus the ticks strictly inside them, so its length can differ from
        // tickLabels.
        return this.numberTicks;
    }
    
    /** 获取用户指定的数据集范围<userDefineDatasetRange>.<br> */
    public NumberRange getUserDefineDatasetRange() {
        return this.userDefineDatasetRange;
    }

    /** 由用户手动指定数据集范围<userDefineDatasetRange>.<br> */
    public void setUserDefineDatasetRange(double lower, double upper) {
       // Wraps the two bounds in a NumberRange and goes through the range setter, so the same null
       // and change-event rules apply.
       this.setUserDefineDatasetRange(new NumberRange(lower, upper));
    }
    
    /** 由用户手动指定数据集范围<userDefineDatasetRange>.<br> */
    public void setUserDefineDatasetRange(NumberRange range) {
        // Passing null clears a user range, after which getDatasetRange falls back to scanning the
        // dataset values; the event fires whenever either the old or the new range is non-null.
        if( this.userDefineDatasetRange != null || range != null ) {
            this.userDefineDatasetRange = range;
            this.fireAxisChanged();
        }
    }

    
    /** 获得用户指定的缩放数据集范围<zoomDatasetRange>.<br> */
    public NumberRange getZoomDatasetRange() {
        // Returns the zoom range as stored; null means ticks follow the user or dataset range with
        // the axis margins applied.
        return this.zoomDatasetRange;
    }
    
    /** 
     * 设置缩放数据集范围<zoomDatasetRange>参数.<br>
     * 会影响在指定范围区间内的标签值选择和显示.<br>
     * 
     * @param datasetRange  如果为null,则表示按照默认的刻度计算规则来计算刻度和标签.<br>
     */
    public void setZoomDatasetRange(NumberRange datasetRange) {
        // A non-null zoom range changes several paths at once: getNumberLabels uses it as the tick
        // range, isRangeIncludeZero returns false, valueToJava2D drops the margins, and
        // calculateLabels keeps only ticks inside it.
        if( this.zoomDatasetRange != null || datasetRange != null ) {
            this.zoomDatasetRange = datasetRange;
            this.fireAxisChanged();
        }
    }

    /** 
     * 估算值轴的高/宽度.<br>
     * 
     * <pre>
     * 1.左边轴或右边轴:
     *   1.1.轴线宽度.<br>
     *   1.2.刻度外侧长度.<br>
     *   1.3.刻度边距.<br>
     *   1.4.刻度标签最大宽度.<br>
     *   1.5.轴标签宽度.<br>
     * 2.上边轴或下边轴:
     *   1.1.轴线宽度.<br>
     *   1.2.刻度外侧长度.<br>
     *   1.3.刻度边距.<br>
     *   1.4.刻度标签最大高度.<br>
     *   1.5.轴标签高度.<br>
     * </pre>
     */
    public double estimateAxisWidth(RectangleEdge edge, String maxLengthLabel) {
        // Starts from 1 pixel and reads the real width only when the axis line stroke is a
        // BasicStroke; any other Stroke type counts as 1 pixel wide.
        float strokeWidth = 1.0f;
        Stroke stroke = this.getAxisLineStroke();
        if( stroke != null && (stroke instanceof BasicStroke) ) {
            BasicStroke tmpStroke = (BasicStroke)stroke;
            strokeWidth = tmpStroke.getLineWidth();
        }
        
        // The outside tick length counts only when tick marks are visible; the inside part lies
        // within the data area and takes no room from the axis strip.
        double tickMarkLength = 0d;
        if( this.isTickMarkVisible() )
            tickMarkLength = this.getTickMarkOutsideLength();

        // A fixed 3-pixel gap between tick marks and labels, added only when tick marks are
        // visible.
        double tickMargin = 0d;
        if( this.isTickMarkVisible() )
            tickMargin = 3.0;
        
        double tickLabelLen = 0d;
        // The caller supplies the longest label text; it is measured with the tick label font and
        // nothing is added when labels are hidden or the text is empty.
        if( this.isTickLabelsVisible() && StringUtil.isEmpty(maxLengthLabel) == false ) { 
            Rectangle2D bound = TextUtil.getStringBound(this.getTickLabelFont(), maxLengthLabel);
            // Horizontal axes stack their parts vertically, so the label height counts for top and
            // bottom edges, and the width counts for left and right edges.
            if( RectangleEdge.isTopOrBottom(edge) ) {
                tickLabelLen = bound.getHeight();
            }
            else {
                tickLabelLen = bound.getWidth();
            }
        }
        
        double axisLabelLen = 0d;
        if( this.isAxisLabelVisible() ) {
            // The axis label is measured unrotated with its own font, even if it is later drawn at
            // an angle.
            Rectangle2D bound = TextUtil.getStringBound(this.getAxisLabelFont(), this.getAxisLabel());
            if( RectangleEdge.isTopOrBottom(edge) ) {
                axisLabelLen = bound.getHeight();
            }
            else {
                axisLabelLen = bound.getWidth();
            }
        }
        
        // Example for a left axis: stroke 1 + outside tick 4 + gap 3 + tick label width 30 + axis
        // label width 12 gives an estimate of 50 pixels.
        return strokeWidth + tickMarkLength + tickMargin + tickLabelLen + axisLabelLen;
    }
    
    /** 
     * 计算刻度位置,并将刻度线记录到`shapeCollection`集合中.<br>
     * 如果值轴不显示刻度线，则直接返回.<br>
     * 
     * @param g2               Graphics2D 图形对象.<br>
     * @param axisArea         值轴的分配数据区域.<br>
     * @param edge             值轴绘制在数据区域的方位.<br>
     * @param shapeCollection  值轴绘图时形状和文本集合体.<br>
     * @param cursor           值轴绘制前,在Java2D坐标系上的坐标位置.<br>
     * @return 返回绘制刻度线后的当前坐标.<br>
     * 
     * <pre>
     * 当`shapeCollection`为null的时候，只计算`tickLabels`和`numberTicks`等变量并返回0，
     * 供后面的`drawTickLabel`等方法使用.<br>
     * </pre>
     */
    protected double drawTickMark(Graphics2D g2, Rectangle2D axisArea, 
             RectangleEdge edge, AxisShapeCollection shapeCollection, double cursor) {
        // Clearing the cached positions makes the next calculateXTickPositions or
        // calculateYTickPositions recompute them for this axisArea; the later label, value line
        // and grid steps of the same pass reuse that cache.
        this.xTickPositions = null;
        this.yTickPositions = null;
        
        // 不需要绘图的情况
        if( shapeCollection == null ) {
            // 计算数字刻度标签等.
            this.calculateLabels(g2, axisArea, edge);
            // In measure-only mode the label fields are filled for later callers and 0 is returned
            // in place of a cursor.
            return 0d;
        }
        
        // 计算数字刻度标签等.
        this.calculateLabels(g2, axisArea, edge);

        // 值轴不显示刻度的情况
        if( this.isTickMarkVisible() == false )
            return cursor;

        // Runs calculateLabels once more and returns tickLabels, which lets the loops below skip
        // marks whose label is empty.
        String[] formatedLabels = this.getFormatedTickLabels(g2, axisArea, edge);
        LineChartShape shape = null;
        
        // The tick count comes from tickLabels, which calculateLabels keeps the same length as
        // valueTicks and therefore as the cached position arrays.
        int tickMarkCount = this.getTickMarkCount();
        boolean offsetValueLine = this.isOffsetValueLine();
        int offsetTickMarkCount = 0;
        // In half-category offset mode each mark moves by half the tick spacing, so the last one
        // would fall past the final tick; with more than one tick it is dropped. Example: ticks at
        // 0, 25, 50, 75, 100 px become marks at 12.5, 37.5, 62.5 and 87.5.
        if( offsetValueLine ) {
            offsetTickMarkCount = tickMarkCount > 1 ? -1 : 0;
        }
        // For horizontal axes the positions run along x; vertical axes below use the same steps
        // with y.
        if( RectangleEdge.isTopOrBottom(edge) ) {
            // 计算xTickPositions
            this.calculateXTickPositions(axisArea, edge);
            double categoryWidth = 0d;
            // The spacing is taken from the first two positions and stays 0 with a single tick, so
            // the offset is then also 0.
            if( xTickPositions.length > 1 )
                categoryWidth = Math.abs(xTickPositions[0] - xTickPositions[1]);
            double offsetLength = 0;
            if( offsetValueLine ) {
                offsetLength = 0.5 * categoryWidth;
            }
            for(int i = 0; i < (xTickPositions.length + offsetTickMarkCount); i ++ ) {
                // 为空的时候是否要画刻度
                if( this.isDrawEmptyLabelTickMark() || formatedLabels == null
                        || i >= formatedLabels.length 
                        || StringUtil.isEmpty(formatedLabels[i]) == false ) {
                    // Adds the half-spacing offset, which is 0 outside offset mode.
                    double x = xTickPositions[i] + offsetLength;
                    // Ticks whose extrapolated position lies outside the axis area are skipped
                    // instead of being drawn beyond it.
                    if( x >= axisArea.getMinX() && x <= axisArea.getMaxX() ) {
                        if( edge.equals(RectangleEdge.TOP) ) {
                            // On a top axis the mark runs from the outside length above the cursor
                            // to the inside length below it.
                            shape = new LineChartShape(x, cursor - this.getTickMarkOutsideLength(), 
                                    x, cursor + this.getTickMarkInsideLength());
                        }
                        else if( edge.equals(RectangleEdge.BOTTOM) ) {
                            // On a bottom axis the mark is anchored at the axis area's top edge,
                            // extending inside length up and outside length down.
                            shape = new LineChartShape(x, axisArea.getY() - this.getTickMarkInsideLength(), 
                                    x, axisArea.getY() + this.getTickMarkOutsideLength());
                        }
                        // The line is drawn through its border settings, so the border flag, tick
                        // stroke and tick paint are all set on it.
                        shape.setDrawBorder(true);
                        shape.setBorderStroke(this.getTickMarkStroke());
                        shape.setBorderPaint(this.getTickMarkPaint());
                        shapeCollection.addTickMarkShape(shape);
                    }
                }
            }
            // The cursor moves outward by the outside tick length, up for a top axis and down for
            // a bottom axis, so labels are placed beyond the marks.
            if( edge.equals(RectangleEdge.TOP) ) {
                cursor -= this.getTickMarkOutsideLength();
            }
            else if( edge.equals(RectangleEdge.BOTTOM) ) {
                cursor += this.getTickMarkOutsideLength();
            }
        }
        else if( RectangleEdge.isLeftOrRight(edge) ) {
            // 计算yTickPositions
            this.calculateYTickPositions(axisArea, edge);
            // Same spacing rule as the horizontal branch, measured along y.
            double categoryWidth = 0d;
            if( yTickPositions.length > 1 )
                categoryWidth = Math.abs(yTickPositions[0] - yTickPositions[1]);
            double offsetLength = 0;
            if( offsetValueLine ) {
                offsetLength = 0.5 * categoryWidth;
            }
            // The loop bound uses the label count, which equals the position count, minus one mark
            // in offset mode.
            for(int i = 0; i < (tickMarkCount + offsetTickMarkCount); i ++ ) {
                // 为空的时候是否要画刻度
                if( this.isDrawEmptyLabelTickMark() || formatedLabels == null
                        || i >= formatedLabels.length 
                        || StringUtil.isEmpty(formatedLabels[i]) == false ) {
                    // Adds the half-spacing offset along y in offset mode.
                    double y = yTickPositions[i] + offsetLength;
                    // Marks whose position lies outside the vertical extent of the axis area are
                    // skipped.
                    if( y >= axisArea.getMinY() && y <= axisArea.getMaxY() ) {
                        // 点计算(x，y是刻度开始点),edge为左边轴
                        //    (cursor-tickMarkOutsideLength,y1)==>刻度线==>(cursor+tickMarkInnerLength,y1)
                        // 
                        // 左边轴左边为轴负方向
                        if( edge.equals(RectangleEdge.LEFT) ) {
                            // For a left axis the outside part points to smaller x, away from the
                            // data area.
                            shape = new LineChartShape(cursor - this.getTickMarkOutsideLength(), y, 
                                    cursor + this.getTickMarkInsideLength(), y);
                        }
                        else if( edge.equals(RectangleEdge.RIGHT) ) {
                            // For a right axis the inside part points left into the data area and
                            // the outside part points right.
                            shape = new LineChartShape(cursor - this.getTickMarkInsideLength(), y, 
                                    cursor + this.getTickMarkOutsideLength(), y);
                        }
                        shape.setDrawBorder(true);
                        shape.setBorderStroke(this.getTickMarkStroke());
                        shape.setBorderPaint(this.getTickMarkPaint());
                        shapeCollection.addTickMarkShape(shape);
                    }
                }
            }
            // The cursor moves left for a left axis and right for a right axis by the outside tick
            // length.
            if( edge.equals(RectangleEdge.LEFT) ) {
                cursor -= this.getTickMarkOutsideLength();
            }
            else if( edge.equals(RectangleEdge.RIGHT) ) {
                cursor += this.getTickMarkOutsideLength();
            }
        }
        // Returns the cursor past the tick marks, where drawTickLabel starts placing labels.
        return cursor;
    }
    
    /**
     * 得到刻度个数.<br>
     */
    protected int getTickMarkCount() {
        // Counts current labels, 0 before calculateLabels has run; the offset, grid and band loops
        // all size themselves from this.
        return this.tickLabels == null ? 0 : this.tickLabels.length;
    }

    /**
     * 绘制刻度轴标签.<br>
     * 
     * <pre>
     * 只绘制刻度位置在axisArea范围内的刻度标签.
     * </pre>
     */
    protected double drawTickLabel(Graphics2D g2, Rectangle2D plotArea, Rectangle2D axisArea,
                RectangleEdge edge, AxisShapeCollection shapeCollection, double cursor) {
        // 值轴不显示,或者刻度标签不显示的情况
        if( this.isVisible() == false || this.isTickLabelsVisible() == false )
            return cursor;
        
        // getTickLabels returns an empty array when no labels exist yet, so the emptiness check
        // needs no null test.
        String[] labels = this.getTickLabels(g2, axisArea, edge);
        // When StringUtil reports the labels as empty, nothing is added and the cursor is returned
        // unchanged.
        if( StringUtil.isEmpty(labels, true) )
            return cursor;
        
        // The actual placement is split out so a subclass can supply its own label array and still
        // reuse the layout.
        return this.drawTickLabelReally(g2, plotArea, axisArea, edge, shapeCollection, cursor, labels);
    }
    
    /**
     * 绘制刻度轴标签真实.<br>
     * 
     * <pre>
     * 只绘制刻度位置在axisArea范围内的刻度标签.
     * </pre>
     */
    protected double drawTickLabelReally(Graphics2D g2, Rectangle2D plotArea, Rectangle2D axisArea,
                RectangleEdge edge, AxisShapeCollection shapeCollection, double cursor, String[] labels) {
        
        // 绘制刻度标签的属性:
        // 刻度线坐标tickX(Y),
        // 刻度标签最大宽度labelMaxWidth,刻度标签方向labelAngle,
        // 刻度标签文本字体tickLabelFont,刻度标签文本颜色tickLabelPaint,
        // 显示的刻度标签labels(数组长度和刻度个数一样),
        // 刻度标签边距tickLabelInsets,刻度标签对齐方式.
       
        double tickX = 0;
        // 刻度个数
        int tickMarkCount = labels.length;
        // 刻度标签最大绘制宽度
        double tickLabelMaxWidth = this.getLabelMaxDrawWidth(g2, plotArea, edge, labels);
        // Holds the rectangle of the label currently being placed; it is rebuilt for each tick
        // inside the axis area.
        Rectangle2D tickLabelDrawRect = null;
        
        // Offset mode draws one label fewer than there are ticks, matching the marks drawn by
        // drawTickMark.
        int tickLabelCount = tickMarkCount;
        boolean offsetValueLine = this.isOffsetValueLine();
        int offsetTickLabelCount = 0;
        if( offsetValueLine ) {
            offsetTickLabelCount = tickMarkCount > 1 ? -1 : 0;
        }
        tickLabelCount += offsetTickLabelCount;
        
        if( RectangleEdge.isTopOrBottom(edge) ) {
            // 刻度(方条)宽度
            this.calculateXTickPositions(axisArea, edge);
            // The tick spacing is passed to calculateLabelBound as the room each label may occupy
            // along the axis.
            double categoryWidth = 0d;
            if( xTickPositions.length > 1 )
                categoryWidth = Math.abs(xTickPositions[0] - xTickPositions[1]);
            // 刻度标签外包络矩形(origin点为第一个文本显示的左上点)
            Rectangle2D labelRect = this.calculateLabelBound(g2, 
                    categoryWidth, tickLabelMaxWidth, this.getTickLabelAngle(), edge,
                    labels, this.getTickLabelFont(), this.getTickLabelInsets());
            
            // 刻度标签旋转包络矩形
            AffineTransform transform = AffineTransform.getRotateInstance(this.getTickLabelAngle());
            // Rotating the shared label rectangle gives the extent used to center each label on
            // its tick.
            Rectangle2D rotateBound = transform.createTransformedShape(labelRect).getBounds2D();
            // 刻度标签外包络矩形中文本居于文本域的x位置=X-(旋转外包络矩形宽度*0.5)
            double offsetX = rotateBound.getWidth() * 0.5;
            // Offset mode shifts labels by half a spacing so they sit between ticks, in line with
            // the shifted marks.
            double offsetLength = 0;
            if( offsetValueLine ) {
                offsetLength = 0.5 * categoryWidth;
            }

            // Stays 0 until the first label inside the area is placed; if none fall inside, the
            // cursor is returned unchanged.
            double cursorOffset = 0f;
            for(int i =0; i < tickLabelCount; i ++ ) {
                // Each label is centered by starting half the rotated width to the left of its
                // tick.
                tickX = xTickPositions[i] + offsetLength;
                // Only labels whose tick lies within the horizontal extent of the axis area are
                // created.
                if( tickX >= axisArea.getMinX() && tickX <= axisArea.getMaxX()) {
                    if( edge.equals(RectangleEdge.TOP) ) {
                        // The label's y comes from the cursor plus the rectangle's own y, which
                        // calculateLabelBound sets for the edge.
                        tickLabelDrawRect = new Rectangle2D.Double(
                                (tickX - offsetX), cursor + labelRect.getY(),
                                labelRect.getWidth(), labelRect.getHeight());
                        // cursor必须为原始位置，取第一个绘制的刻度标签旋转后的高度作为上边轴新的cursor偏移
                        if( cursorOffset == 0f ) {
                            // Negative because a top axis grows upward; only the first placed
                            // label's rotated height sets how far the cursor moves.
                            cursorOffset = -this.getTickLabelRotateBound(
                                    tickLabelDrawRect, this.getTickLabelAngle()).getHeight();
                        }
                    }
                    else if( edge.equals(RectangleEdge.BOTTOM) ) {
                        // Same rectangle as for a top axis; the difference lies only in the sign
                        // of the cursor offset.
                        tickLabelDrawRect = new Rectangle2D.Double(
                            (tickX - offsetX), cursor + labelRect.getY(),
                            labelRect.getWidth(), labelRect.getHeight());
                        // cursor必须为原始位置，取第一个绘制的刻度标签旋转后的高度作为下边轴新的cursor偏移
                        if( cursorOffset == 0f ) {
                            // Positive because a bottom axis grows downward, by the first placed
                            // label's rotated height.
                            cursorOffset = this.getTickLabelRotateBound(
                                    tickLabelDrawRect, this.getTickLabelAngle()).getHeight();
                        }
                    }
                    // Each label becomes a text shape carrying the tick label angle, font, paint
                    // and alignment from createChartShape.
                    shapeCollection.addTickLabelShape(this.createChartShape(tickLabelDrawRect, labels[i]));
                }
            }
            // Applied once after the loop so every label was placed from the same starting cursor.
            cursor += cursorOffset;
        }
        else if( RectangleEdge.isLeftOrRight(edge) ) {
            // 刻度(方条)宽度
            this.calculateYTickPositions(axisArea, edge);
            // Vertical axes use the spacing between the first two y positions as the room per
            // label.
            double categoryWidth = 0d;
            if( yTickPositions.length > 1 )
                categoryWidth = Math.abs(yTickPositions[0] - yTickPositions[1]);
            // 刻度标签外包络矩形(origin点为第一个文本显示的左上点)
            Rectangle2D labelRect = this.calculateLabelBound(g2, 
                    categoryWidth, tickLabelMaxWidth, this.getTickLabelAngle(), edge,
                    labels, this.getTickLabelFont(), this.getTickLabelInsets());
            
            // 刻度标签旋转包络矩形
            AffineTransform transform = AffineTransform.getRotateInstance(this.getTickLabelAngle());
            // The rotated height of the label rectangle gives the half-height used to center
            // labels vertically on their ticks.
            Rectangle2D rotateBound = transform.createTransformedShape(labelRect).getBounds2D();
            // 刻度标签外包络矩形中文本居于文本域的y位置=Y-(旋转外包络矩形高度*0.5)
            double offsetY = rotateBound.getHeight() * 0.5;
            // Half a tick spacing along y in offset mode, otherwise 0.
            double offsetLength = 0;
            if( offsetValueLine ) {
                offsetLength = 0.5 * categoryWidth;
            }
            
            // As in the horizontal branch, set by the first label inside the area and 0 when none
            // is inside.
            double cursorOffset = 0f;
            for(int i =0; i < tickLabelCount; i ++ ) {
                // Despite its name the variable holds the y position of the tick here.
                tickX = yTickPositions[i] + offsetLength;
                // Only labels whose tick lies within the vertical extent of the axis area are
                // created.
                if( tickX >= axisArea.getMinY() && tickX <= axisArea.getMaxY() ) {
                    if( edge.equals(RectangleEdge.LEFT) ) {
                        // The x of the label box is the cursor plus the rectangle's own x offset
                        // for this edge.
                        tickLabelDrawRect = new Rectangle2D.Double(
                                (cursor + labelRect.getX()), tickX - offsetY,
                                labelRect.getWidth(), labelRect.getHeight());
                        // cursor必须为原始位置，取第一个绘制的刻度标签旋转后的宽度作为左边轴新的cursor偏移
                        if( cursorOffset == 0f ) {
                            // A left axis grows to smaller x, so the cursor moves left by the
                            // first placed label's rotated width.
                            cursorOffset = -this.getTickLabelRotateBound(
                                    tickLabelDrawRect, this.getTickLabelAngle()).getWidth();
                        }
                    }
                    else if( edge.equals(RectangleEdge.RIGHT) ) {
                        // Same rectangle placement for a right axis; only the cursor direction
                        // differs.
                        tickLabelDrawRect = new Rectangle2D.Double(
                                (cursor + labelRect.getX()), tickX - offsetY,
                                labelRect.getWidth(), labelRect.getHeight());
                        // cursor必须为原始位置，取第一个绘制的刻度标签旋转后的宽度作为右边轴新的cursor偏移
                        if( cursorOffset == 0f ) {
                            // A right axis grows to larger x, so the cursor moves right by the
                            // first label's rotated width.
                            cursorOffset = this.getTickLabelRotateBound(
                                    tickLabelDrawRect, this.getTickLabelAngle()).getWidth();
                        }
                    }
                    // The label shape is built from the box and text and added as a tick label
                    // shape.
                    IChartShape shape = this.createChartShape(tickLabelDrawRect, labels[i]);
                    shapeCollection.addTickLabelShape(shape);
                }
            }
            // Applied once after all labels so each used the original cursor.
            cursor += cursorOffset;
        }
        
        // Returns the cursor past the labels, where the axis label is expected to be placed.
        return cursor;
    }

    /** 获取格式化之后的刻度标签.<br> */
    protected String[] getTickLabels(Graphics2D g2, Rectangle2D dataArea, RectangleEdge edge) {
        // Returns the current array without copying or recomputing; the graphics, area and edge
        // arguments are not used here.
        return this.tickLabels == null ? new String[0] : this.tickLabels;
    }
    
    /** 
     * 绘制值轴标签线.<br>
     * 
     */
    public void drawValueLine(Graphics2D g2, Rectangle2D dataArea, 
      RectangleEdge edge, RenderShapeCollection shapeCollection) {
        // All four arguments must be non-null, since each is dereferenced below.
        if( g2 == null )
            throw new IllegalArgumentException("Null 'g2' argument.");
        if( dataArea == null )
            throw new IllegalArgumentException("Null 'dataArea' argument.");
        if( edge == null )
            throw new IllegalArgumentException("Null 'edge' argument.");
        if( shapeCollection == null )
            throw new IllegalArgumentException("Null 'shapeCollection' argument.");
       
        // 不显示值轴线(没有刻度线也就没有值轴线)
        if( this.isValueLineVisible() == false ||
                this.tickLabels == null || this.tickLabels.length <= 1 )
            return; 
        
        // 标签线值
        double value = this.getValueLineValue();
        // 不是一个数值
        if( Double.isNaN(value) )
            return;
        
        // Remains null when the value lies outside the tick range, in which case nothing is added.
        IChartShape shape = null;
        // Offset mode shifts the line by half a tick spacing, the same as marks and labels.
        boolean offsetValueLine = this.isOffsetValueLine();
        
        double minTickValue = 0d;
        double maxTickValue = 0d;
        // Under a log unit the bounds come from the unit's exponent labels parsed as doubles, not
        // from valueTicks, and the value is compared with them as given.
        if( this.isLogTickUnit() ) {
            String[] ticks = ((LogTickUnit)this.tickUnit).getExponentLabels();
            minTickValue = Double.parseDouble(ticks[0]);
            maxTickValue = Double.parseDouble(ticks[ticks.length - 1]);
            // 偏移量和minTickValue无关
            if( offsetValueLine ) {
                // In offset mode the last tick has no mark, so the second-to-last tick becomes the
                // upper bound.
                maxTickValue = Double.parseDouble(ticks[ticks.length - 2]);
            }
        }
        else {
            // valueTicks has as many entries as tickLabels, and the guard above requires more than
            // one, so both indexes here are valid.
            minTickValue = this.valueTicks[0];
            maxTickValue = this.valueTicks[this.valueTicks.length - 1];
            // 偏移量和minTickValue无关
            if( offsetValueLine ) {
                // The second-to-last value becomes the maximum in offset mode, mirroring the log
                // branch.
                maxTickValue = this.valueTicks[this.valueTicks.length - 2];
            }
        }
        
        if( RectangleEdge.isTopOrBottom(edge) ) {
            // The line is placed within the data area minus the margins. Example: x 0, width 200,
            // margins 0.05 give startX 10 and endX 190.
            double startX = dataArea.getX() + dataArea.getWidth() * this.getLowerMargin();
            double endX = dataArea.getMaxX() - dataArea.getWidth() * this.getUpperMargin();
            // Reuses cached positions if drawTickMark already filled them for this pass; they only
            // serve to find the offset spacing here.
            this.calculateXTickPositions(dataArea, edge);
            double categoryWidth = 0d;
            if( xTickPositions.length > 1 )
                categoryWidth = Math.abs(xTickPositions[0] - xTickPositions[1]);
            double offsetLength = 0;
            if( offsetValueLine ) {
                offsetLength = 0.5 * categoryWidth;
            }
            // A value outside the tick range produces no line.
            if( value >= minTickValue && value <= maxTickValue ) {
                double lineValueLen = 0;
                // 最小刻度值等于最大刻度值
                if( minTickValue == maxTickValue ) {
                    lineValueLen = startX;
                }
                else {
                    // Linear share of the span. Example: value 50 in ticks 0..100 with startX 10
                    // and endX 190 gives 0.5 times 180, so the line sits at x 100.
                    lineValueLen = (value - minTickValue) / (maxTickValue - minTickValue) * (endX - startX);
                }
                double valueLineX = 0;
                // An inverted axis measures from the right end, so larger values lie further left.
                if( this.isInverted() )
                    valueLineX = endX - lineValueLen;
                else
                    valueLineX = startX + lineValueLen;
                // The line spans the full height of the data area at the computed x plus the
                // offset.
                shape = this.createValueLineShape(valueLineX + offsetLength, 
                        dataArea.getMinY(), valueLineX + offsetLength, dataArea.getMaxY());
            }
        }
        else if( RectangleEdge.isLeftOrRight(edge) ) {
            // Java2D y grows downward, so the top end takes the upper margin and the bottom end
            // the lower margin, and larger values lie higher.
            double startY = dataArea.getY() + dataArea.getHeight() * this.getUpperMargin();
            double endY = dataArea.getMaxY() - dataArea.getHeight() * this.getLowerMargin();
            // Same cache reuse as the horizontal branch, for the vertical spacing.
            this.calculateYTickPositions(dataArea, edge);
            double categoryWidth = 0d;
            if( yTickPositions.length > 1 )
                categoryWidth = Math.abs(yTickPositions[0] - yTickPositions[1]);
            double offsetLength = 0;
            if( offsetValueLine ) {
                offsetLength = 0.5 * categoryWidth;
            }
            // Outside the tick range no line is created.
            if( value >= minTickValue && value <= maxTickValue ) {
                double lineValueLen = 0;
                // 最小刻度值等于最大刻度值
                if( minTickValue == maxTickValue ) {
                    lineValueLen = startY;
                }
                else {
                    // Example: value 25 in ticks 0..100 with startY 20 and endY 380 gives 0.25
                    // times 360, that is 90.
                    lineValueLen = (value - minTickValue) / (maxTickValue - minTickValue) * (endY - startY);
                }
                double valueLineY = 0;
                // Not inverted, the value is measured up from the bottom end; inverted, it is
                // measured down from the top end.
                if( this.isInverted() )
                    valueLineY = startY + lineValueLen;
                else
                    valueLineY = endY - lineValueLen;
                // The horizontal line spans the full data area width at the computed y plus the
                // offset.
                shape = this.createValueLineShape(dataArea.getX(), valueLineY + offsetLength, dataArea.getMaxX(), valueLineY + offsetLength);
            }
        }
        // Only a line that was actually computed is added to the collection.
        if( shape != null )
            shapeCollection.addValueLineShape(shape);
    }
    
    /** 
     * 创建一个值轴标签线Shape对象.<br>
     * 
     * <pre>
     * (x1,y1)标签开始点,(x2,y2)标签结束点.
     * </pre>
     */
    protected IChartShape createValueLineShape(double x1, double y1, double x2, double y2) {
        // The value line is a plain line whose stroke and paint come from the value line settings.
        IChartShape lineShape = new LineChartShape(x1, y1, x2, y2);
        lineShape.setBorderStroke(this.getValueLineStroke());
        lineShape.setBorderPaint(this.getValueLinePaint());
        return lineShape;
    }
    
    /**
     * 返回刻度标签最大绘制尺寸(高/宽).<br>
     * 
     * <pre>
     * 取旋转后各刻度标签的最大尺寸,但不超过以下可用尺寸:
     * plotArea尺寸乘以最大标签宽度比例,再减去轴标签尺寸和刻度线外侧长度.<br>
     * </pre>
     */
    protected double getLabelMaxDrawWidth(Graphics2D g2, Rectangle2D plotArea, 
            RectangleEdge edge, String[] formatedLabels) {

        // 刻度标签最大绘制区域为0.
        if( this.isTickLabelsVisible() == false )
            return 0d;
        // 刻度标签为空,最大绘制宽度为0.
        if( StringUtil.isEmpty(formatedLabels, true) )
            return 0d;
        
        // Stays 0 for an edge that is neither vertical nor horizontal, which caps the returned
        // size at 0.
        double areaWidth = 0d;
        
        // 计算轴标签的尺寸，为轴标签预留位置
        if( RectangleEdge.isLeftOrRight(edge) ) {
            double labelWidth = 0d;
            if( this.isAxisLabelVisible() ) {
                // The label box gets the plot height as its length, since a vertical axis label
                // runs along the plot's height before rotation.
                Rectangle2D labelRect = new Rectangle2D.Double(0,0,plotArea.getHeight(),0);
                RectangleTextChartShape shape = new RectangleTextChartShape(labelRect, this.getAxisLabel());
                shape.setMargin(this.getAxisLabelInsets());
                shape.setTextFont(this.getAxisLabelFont());
                // The minimum bound is the space the axis label text needs within its insets and
                // font.
                Rectangle bound = shape.getMinimumBound(g2);
                AffineTransform transform = AffineTransform.getRotateInstance(this.getAxisLabelAngle());
                // The rotated bound's width is how much horizontal room the axis label takes
                // beside a vertical axis.
                labelWidth = transform.createTransformedShape(bound.toRectangle2D()).getBounds().getWidth();
            }
            
            // 刻度标签最大绘制宽度为plotArea的可用宽度减去(轴标签宽度+刻度线外侧长度)
            areaWidth = plotArea.getWidth() * this.getMaximumCategoryLabelWidthRatio();
            // Example: plot width 600 and ratio 0.25 give 150; minus an axis label width of 20 and
            // an outside tick length of 4 leaves 126 pixels for tick labels.
            areaWidth -= labelWidth; 
            if( this.isTickMarkVisible() ) {
                areaWidth -= this.getTickMarkOutsideLength();
            }
        }
        else if( RectangleEdge.isTopOrBottom(edge) ) {
            double labelHeight = 0d;
            if( this.isAxisLabelVisible() ) {
                // For horizontal axes the label box gets the plot width as its length.
                Rectangle2D labelRect = new Rectangle2D.Double(0,0,plotArea.getWidth(),0);
                RectangleTextChartShape shape = new RectangleTextChartShape(labelRect, this.getAxisLabel());
                shape.setMargin(this.getAxisLabelInsets());
                shape.setTextFont(this.getAxisLabelFont());
                Rectangle bound = shape.getMinimumBound(g2);
                AffineTransform transform = AffineTransform.getRotateInstance(this.getAxisLabelAngle());
                // The rotated height is the vertical room the axis label takes below or above the
                // plot.
                labelHeight = transform.createTransformedShape(bound.toRectangle2D()).getBounds().getHeight();
            }
            
            // 刻度标签最大绘制高度为plotArea的可用高度减去(轴标签高度+刻度线外侧长度)
            areaWidth = plotArea.getHeight() * this.getMaximumCategoryLabelWidthRatio();
            // The vertical room left for tick labels is the scaled plot height minus the axis
            // label height and, when marks are visible, the outside tick length.
            areaWidth -= labelHeight; 
            if( this.isTickMarkVisible() ) {
                areaWidth -= this.getTickMarkOutsideLength();
            }
        }
        
        // Each label may set a different font on g2, so the previous state is saved here and
        // restored after the loop.
        Graphics2DState state = new Graphics2DState(g2);
        state.saveOldState();

        AffineTransform transform = AffineTransform.getRotateInstance(
                this.getTickLabelAngle());
        // 刻度标签边框
        RectangleInsets insets = this.getTickLabelInsets();
        Rectangle2D bound = null;
        Shape shape = null;
        double maxWidth = 0;
        for(int i = 0; i < formatedLabels.length; i ++ ) {
            // Uses the font chosen for this particular label, which can differ between labels.
            g2.setFont(this.getTickLabelFont(formatedLabels[i]));
            bound = TextUtil.getStringBound(g2, formatedLabels[i]);
            // The insets enlarge the measured bound so the label's margins count toward its size.
            if( insets != null )
                insets.expandRect(bound);
            shape = transform.createTransformedShape(bound);
            // Shape.getBounds rounds the rotated outline outward to whole pixels.
            bound = shape.getBounds();
            
            // Vertical axes keep the widest rotated label, horizontal axes the tallest.
            if( RectangleEdge.isLeftOrRight(edge) ) {
                maxWidth = (bound.getWidth() > maxWidth) ?
                        bound.getWidth() : maxWidth;
            }
            else if( RectangleEdge.isTopOrBottom(edge) ) {
                maxWidth = (bound.getHeight() > maxWidth) ?
                        bound.getHeight() : maxWidth;
            }
        }
        // Restores the font and other state saved before the measuring loop.
        state.restoreOldState();
        
        // The result is the largest rotated label size, capped at the room left in the plot area.
        if( maxWidth > areaWidth )
            return areaWidth;
        else
            return maxWidth;
    }
    
    /**
     * 得到格式化之后的值轴标签文本.<br>
     */
    protected String[] getFormatedTickLabels(Graphics2D g2, Rectangle2D maxAxisArea, RectangleEdge edge) {
        // Each argument is checked before it is passed on to calculateLabels.
        if( g2 == null )
            throw new IllegalArgumentException("Null 'g2' argument.");
        if( maxAxisArea == null )
            throw new IllegalArgumentException("Null 'maxAxisArea' argument.");
        if( edge == null )
            throw new IllegalArgumentException("Null 'edge' argument.");
        
        // Recomputes the labels for the given area and returns the refreshed field.
        this.calculateLabels(g2, maxAxisArea, edge);
        return this.tickLabels;
    }
    
    /**
     * 计算刻度标签.<br>
     * 
     * <pre>
     * 计算tickLabels,numberTicks和valueTicks数组.<br>
     * 
     * 先按照文本高度估算刻度个数,再按照旋转后刻度标签的最大尺寸重新估算刻度个数,
     * 标签个数过多时按估算个数的3/4重新计算.<br>
     * 然后去掉缩放范围外的刻度和重复的刻度标签.<br>
     * 设置了缩放数据集范围时,numberTicks只保留范围内的刻度,并以范围的下界和上界作为首尾刻度.<br>
     * </pre>
     */
    protected void calculateLabels(Graphics2D g2, Rectangle2D axisArea, RectangleEdge edge) {
        // calculateLabels sets the tick label font on g2 for measuring, so the prior state is
        // saved and restored at the end.
        Graphics2DState graphicsState = new Graphics2DState(g2);
        graphicsState.saveOldState();
        
        // All measuring in this method uses the axis-wide tick label font, not per-label fonts.
        g2.setFont(this.getTickLabelFont());

        // 用作估算字符缺省高度的示例文本
        String sampleText = "123afgj";
        // 示例文本的高度
        double textHeight = TextUtil.getStringBound(g2, sampleText).getHeight();
        // 初始化刻度个数
        int estimateCount = 0;
        // 刻度标签旋转
        AffineTransform transform = AffineTransform.getRotateInstance(this.getTickLabelAngle());

        // 轴的刻度尺寸范围(减去上下margin之后)
        if( RectangleEdge.isLeftOrRight(edge) ) { 
            // The usable axis length excludes both margins. Example: height 400 and margins 0.05
            // each give 360; with a text height of 15 that allows 24 labels in a first estimate.
            double axisDrawLabelWidth = axisArea.getHeight() * (1 - this.getLowerMargin() -this.getUpperMargin());
            estimateCount = (int)(axisDrawLabelWidth / textHeight);
            // At least one tick is requested, even when the axis is shorter than one line of text.
            estimateCount = estimateCount <= 0 ? 1 : estimateCount;
            
            // A first set of labels is made only to measure the real rotated sizes; it is replaced
            // below.
            tickLabels = this.getNumberLabels(estimateCount);
            double maxWidth = 1d;
            for(int i = 0; i < tickLabels.length; i ++ ) {
                if( StringUtil.isEmpty(tickLabels[i]) == false ) {
                    Rectangle2D textBound = TextUtil.getStringBound(g2, tickLabels[i]);
                    // For vertical axes labels stack along y, so the rotated height of each label
                    // limits how many fit.
                    double tickLabelHeight = transform.createTransformedShape(textBound).getBounds2D().getHeight();
                    maxWidth = Math.max(maxWidth, tickLabelHeight);
                }
            }
            // Example: 360 pixels over a tallest rotated label of 18 pixels gives 20 ticks.
            // maxWidth starts at 1, which keeps the divisor positive.
            estimateCount = (int)(axisDrawLabelWidth / maxWidth);
        }
        else if( RectangleEdge.isTopOrBottom(edge) ) {
            // Horizontal axes use the width after margins for the same two-step estimate.
            double axisDrawLabelWidth = axisArea.getWidth() * (1 - this.getLowerMargin() -this.getUpperMargin());
            estimateCount = (int)(axisDrawLabelWidth / textHeight);
            estimateCount = estimateCount <= 0 ? 1 : estimateCount;
            
            tickLabels = this.getNumberLabels(estimateCount);
            double maxWidth = 1d;
            for(int i = 0; i < tickLabels.length; i ++ ) {
                if( StringUtil.isEmpty(tickLabels[i]) == false ) {
                    Rectangle2D textBound = TextUtil.getStringBound(g2, tickLabels[i]);
                    // The 0.5-pixel addition keeps a small gap between neighbouring labels on
                    // horizontal axes.
                    double tickLabelWidth = transform.createTransformedShape(textBound).getBounds2D().getWidth() + 0.5;
                    maxWidth = Math.max(maxWidth, tickLabelWidth);
                }
            }
            // Example: 500 usable pixels and a widest rotated label of 40.5 pixels give 12 ticks.
            estimateCount = (int)(axisDrawLabelWidth / maxWidth);
        }

        // Very long labels can drive the estimate to 0; at least one tick is still requested.
        if( estimateCount <= 0 )
           estimateCount = 1;

        // 得到ticks和numberTicks
        this.tickLabels = this.getNumberLabels(estimateCount);
        // 尽量不要占满整个区域，减去1/4
        if( estimateCount > 2 && this.tickLabels.length >= estimateCount * 0.75 ) {
            // If the unit returns at least three quarters of the requested count, the count is cut
            // to 75 percent so labels do not fill the axis. Example: estimate 20 returning 16
            // ticks is redone with 15.
            int labelCount = (estimateCount <= 2) ? estimateCount : (int)(estimateCount * 0.75);
            this.tickLabels = this.getNumberLabels(labelCount);
        }
        
        if( this.tickLabels != null ) {
            // flagArr marks entries to drop; removeCnt only has to tell whether any entry was
            // marked.
            int removeCnt = 0;
            int len = this.tickLabels.length;
            // 标记删除的位置
            int[] flagArr = new int[len];
            for(int i = 0; i < len; i ++ ) {
                // With a zoom range, a tick outside it is dropped; a tick inside it, or any tick
                // without zoom, only looks for a later duplicate label.
                if( this.zoomDatasetRange == null ||
                        this.zoomDatasetRange.contains(this.convertNumberTick(this.numberTicks[i])) ) {
                    // Only the first later entry with the same label is marked. Example: ticks
                    // 1.0, 1.4 and 2.0 formatted as 1, 1 and 2 lose the second entry.
                    for(int j = i + 1; j < len; j ++ ) {
                        if( this.tickLabels[i] == null ||
                                this.tickLabels[i].equals(this.tickLabels[j]) ) {
                            removeCnt ++;
                            flagArr[j] = 1;
                            // 找到一个就不找了
                            break;
                        }
                    }
                }
                else {
                    removeCnt ++;
                    flagArr[i] = 1;
                }
            }
            // Collects the numberTicks entries that survive, so valueTicks stays parallel to the
            // filtered labels; numberTicks itself is not filtered here.
            List numbers = new ArrayList();
            if( removeCnt > 0) {
                List newTickLabels = new ArrayList();
                for(int i = 0; i < this.tickLabels.length; i ++ ) {
                    if( flagArr[i] != 1 ) {
                        newTickLabels.add(this.tickLabels[i]);
                        numbers.add(this.numberTicks[i]);
                    }
                }
                // tickLabels now holds only the kept labels, in their original order.
                this.tickLabels = (String[])newTickLabels.toArray(new String[0]);
            }
            else {
                // With nothing removed, all tick strings become values unchanged.
                numbers = Arrays.asList(this.numberTicks);
            }
            
            // valueTicks ends with exactly as many entries as tickLabels, which the position
            // caches and drawValueLine rely on.
            this.valueTicks = new double[numbers.size()];
            for(int i = 0; i < numbers.size(); i ++ ) {
                String number = (String)numbers.get(i);
                // Tick strings can be plain numbers or base^exponent forms; convertNumberTick
                // handles both.
                this.valueTicks[i] = this.convertNumberTick(number);
            }
        }
        
        // With a zoom range, numberTicks is rebuilt as the zoom bounds plus the ticks strictly
        // inside them. Example: zoom 5..95 over ticks 0, 20, ..., 100 yields 5.0, then ticks 20 to
        // 80, then 95.0.
        if( this.zoomDatasetRange != null ) {
            double lower = this.zoomDatasetRange.getLowerBound();
            double upper = this.zoomDatasetRange.getUpperBound();
            List newNumberTicks = new ArrayList();
            for(int i = 0; i < this.numberTicks.length; i ++ ) {
                double v = this.convertNumberTick(this.numberTicks[i]);
                // Ticks equal to a bound are skipped because the bounds are added explicitly
                // below.
                if( zoomDatasetRange.contains(v) && (v != lower) && (v != upper) ) {
                    newNumberTicks.add(this.numberTicks[i]);
                }
            }
            if( this.isLogTickUnit() ) {
                LogTickUnit logUnit = (LogTickUnit)this.tickUnit;
                // For a log unit the lower bound becomes an exponent (signed log divided by the
                // unit's base log value) and is written as base^exponent so convertNumberTick can
                // read it back.
                String lowerUnit = String.valueOf(
                        MathUtil.sign(lower) * Math.log(lower) / logUnit.getBaseLogValue());
                newNumberTicks.add(0, (new StringBuffer()).append(logUnit.getLogarithmBase()).append("^").append(lowerUnit).toString());
                // The upper bound is turned into a base^exponent string the same way and appended
                // last.
                String upperUnit = String.valueOf(
                        MathUtil.sign(upper) * Math.log(upper) / logUnit.getBaseLogValue());
                newNumberTicks.add((new StringBuffer()).append(logUnit.getLogarithmBase()).append("^").append(upperUnit).toString());
            }
            else {
                // For other units the bounds are written with Double.toString at the two ends.
                newNumberTicks.add(0, Double.toString(lower));
                newNumberTicks.add(Double.toString(upper));
            }
            // numberTicks may now differ in length from tickLabels and valueTicks; getDataPosition
            // and valueToJava2D read this version.
            this.numberTicks = (String[])newNumberTicks.toArray(new String[0]);
        }

        // Restores the font and other state saved at the start.
        graphicsState.restoreOldState();
    }

    /**
     * 得到数字刻度Number和标签ticks.<br>
     * <pre>
     * 计算numberTicks,并返回格式化之后的刻度标签;
     * 结果为null时返回空数组.
     * </pre>
     */
    protected String[] getNumberLabels(int labelCount) {
        // The dataset is read directly and must be non-null, since isEmpty is called on it.
        IMatrixDataset dataset = this.getDataset();
        double minValue = 0d;
        double maxValue = 0d;
        
        // For an empty dataset the zoom range is used if set, otherwise the superclass's
        // empty-dataset range.
        if( dataset.isEmpty() ) {
            // 值轴缩放数据集范围(有用户指定)
            NumberRange range = this.zoomDatasetRange;
            if( range == null ) {
                // 空数据集的默认数据范围
                range = this.getEmptyDatasetRange();
            }
            minValue = range.getLowerBound();
            maxValue = range.getUpperBound();
        }
        else {
            // 值轴缩放数据集范围(有用户指定)
            NumberRange range = this.zoomDatasetRange;
            // getDatasetRange already prefers the user range, so the order is zoom range, then
            // user range, then scanned data.
            if( range == null ) {
                // 数据集范围
                range = this.getDatasetRange();
            }
            // If no range is found the bounds stay 0 and 0.
            if( range != null ) {
                minValue = range.getLowerBound();
                maxValue = range.getUpperBound();
            }
        }
        
        // 得到刻度文本
        this.numberTicks = this.tickUnit.getTickUnits(minValue, maxValue, labelCount, this.isRangeIncludeZero());
        // A copy is formatted so numberTicks keeps the raw tick strings that convertNumberTick and
        // the date parsing need.
        String[] tickUnits = new String[this.numberTicks.length];
        System.arraycopy(this.numberTicks, 0, tickUnits, 0, this.numberTicks.length);
        
        // A formatter, when set, gets each raw tick string with its index and overrides date
        // formatting.
        IFormatter formatter = this.getTickValueFormatter();
        if( formatter != null ) {
            for(int i = 0; i< tickUnits.length; i ++ ) {
                tickUnits[i] = formatter.format(this.numberTicks[i], i);
            }
        }
        else {
            //  如果类型为DateTickUnit，刻度文本不能为numberTicks,需要转为日期文本
            if( this.tickUnit instanceof DateTickUnit ) {
                // A date unit gets the axis time zone on every call, so a zone set on the unit
                // directly is replaced.
                DateTickUnit dateUnit = (DateTickUnit)this.tickUnit;
                dateUnit.setTimeZone(this.timeZone);
                // With no unit type set, one is derived from the value range and the number of
                // ticks.
                DateTickUnitType unitType = dateUnit.getUnitType();
                if( unitType == null ) {
                    // 自动计算刻度单位类型
                    unitType = DateTickUnit.calculateDateTickUnitType(minValue, maxValue, tickUnits.length);
                }
                // With no explicit date format, one matching the unit type is used.
                DateFormat dateFormatter = dateUnit.getDateFormatter();
                if( dateFormatter == null ) {
                    // 自动得到日期格式
                    dateFormatter = DateTickUnit.getDataFormatter(unitType);
                }
                // 刻度日期文本格式化处理
                for(int i = 0; i< tickUnits.length; i ++ ) {
                    // Each tick string must be a plain base-10 integer of milliseconds; a decimal
                    // or power form makes Long.parseLong throw NumberFormatException.
                    long value = Long.parseLong(this.numberTicks[i], 10);
                    Date valueDate = new Date(value);
                    tickUnits[i] = dateFormatter.format(valueDate);
                }
            }
        }
        // Returns the formatted labels, one for each entry of numberTicks.
        return tickUnits == null ? new String[0] : tickUnits;
    }
    
    /**
     * 返回数据集范围.<br>
     * 
     * <pre>
     * 如果用户指定了数据集范围,则直接返回之.
     * 否则取数据集中所有NumberChartData值的最小值和最大值;
     * 如果数据集为空,或者数据集中各项没有值,则返回新的[0,0]范围值.
     * </pre>
     */
    public NumberRange getDatasetRange() {
        // A user range, when set, is returned as is without scanning the data.
        if( this.getUserDefineDatasetRange() != null )
            return this.getUserDefineDatasetRange();
        // NaN marks bounds not yet seen, so the first real value sets both.
        double minValue = Double.NaN;
        double maxValue = Double.NaN;
        IMatrixDataset dataset = this.getDataset();
        if( dataset != null ) {
            // Rows may have different column counts, so each row's count is asked separately.
            int rows = dataset.getRowCount();
            for(int i = 0; i < rows; i ++ ) {
                int currRowCols = dataset.getColumnCount(i);
                for(int j = 0; j < currRowCols; j ++ ) {
                    Object data = dataset.getData(i, j);
                    if( data != null ) {
                        // Every non-null cell must be a NumberChartData; any other type aborts
                        // with InvalidChartDataException.
                        if( (data instanceof NumberChartData) == false )
                            throw new InvalidChartDataException("Invalid chart data type,musts be 'NumberChartData'.");
                        NumberChartData numberData = (NumberChartData)data;
                        double value = numberData.getValue();
                        // NaN values are skipped. Example: values 3, NaN, -2 and 7 give the range
                        // -2 to 7.
                        if( Double.isNaN(value) == false ) {
                            if( Double.isNaN(minValue) )
                                minValue = value;
                            else
                                minValue = Math.min(minValue, value);
                            if( Double.isNaN(maxValue) )
                                maxValue = value;
                            else
                                maxValue = Math.max(maxValue, value);
                        }
                    }
                }
            }
        }
        // With no dataset or no numeric values, both bounds fall back to 0, giving a zero-width
        // range.
        if( Double.isNaN(minValue) )
            minValue = 0.0d;
        if( Double.isNaN(maxValue) )
            maxValue = 0.0d;
        return new NumberRange(minValue, maxValue);
    }
    
    /**
     * 得到刻度数据范围.<br>
     */
    public NumberRange getTickRange() {
        // A zoom range, when set, is the tick range regardless of the computed ticks.
        if( this.zoomDatasetRange != null )
            return this.zoomDatasetRange;
        
        // Before labels are calculated, or with no ticks, null is returned.
        if( this.valueTicks == null || this.valueTicks.length == 0 )
            return null;
        
        // A single tick gives a zero-width range at that value.
        if( this.valueTicks.length == 1 )
            return new NumberRange(this.valueTicks[0],this.valueTicks[0]);
        
        // Otherwise the range runs from the first to the last tick value in the order
        // calculateLabels produced them.
        return new NumberRange(this.valueTicks[0],
                this.valueTicks[this.valueTicks.length - 1]);
    }
    
    /**
     * 根据传入的刻度标签绘制矩形，创建刻度标签形状对象.<br> 
     * 
     * @param tickLabelDrawRect 刻度标签绘制矩形.<br>
     * @param tickLabel         标签文本.<br>
     */
    protected IChartShape createChartShape(Rectangle2D tickLabelDrawRect, String tickLabel) {
        // One text shape is made per label, sized by the draw rectangle worked out in
        // drawTickLabelReally.
        RectangleTextChartShape shape = new RectangleTextChartShape(tickLabelDrawRect, tickLabel);
        // 刻度标签旋转角度
        shape.setRotate(AngleUtil.conversionAngle(this.getTickLabelAngle()));
        // Font and paint may vary per label, since both are looked up with the label text.
        shape.setTextFont(this.getTickLabelFont(tickLabel));
        shape.setTextPaint(this.getTickLabelPaint(tickLabel));
        shape.setMargin(this.getTickLabelInsets());
        // 设置只显示一行标签字符
        shape.setTextMaxShowLine(1); 
        // Text is limited to one line, and all text is forced to show only when the axis allows
        // more than one label line.
        shape.setForceShowAllText(this.getTickLabelLines() > 1 ? true : false);
        shape.setDrawBorder(false);
        // 鼠标悬浮显示内容: 字符串全体
        shape.setTooltipText(tickLabel);
        // 设置刻度标签文字的水平和垂直对齐方式
        shape.setTextHorizontalAlign(this.getTickLabelHorizontalAlign());
        // Alignment comes from the axis settings, the same for every label.
        shape.setTextVerticalAlign(this.getTickLabelVerticalAlign());
        return shape;
    }
    
    /**
     * 绘制值轴网格线或者网格线背景.<br>
     * 
     * <pre>
     *  1.网格线:
     *    a.有多个刻度
     *      在刻度tick的位置上画一条线,数据区域起始边框上的线不画.<br>
     *    b.只有1个刻度且没有缩放数据集范围
     *      在去掉margin之后的数据区域中间画一条线.<br>
     *  2.网格背景(多于1个刻度时):
     *      以刻度为中心,交替填充网格背景色.<br>
     * </pre>
     */
    public void drawGridLine(Graphics2D g2, Rectangle2D dataArea, RectangleEdge axisEdge,
            RenderShapeCollection shapeCollection, Stroke stroke, Paint paint) {
        // All six arguments must be non-null, since each is used in building the shapes.
        if( g2 == null )
            throw new IllegalArgumentException("Null 'g2' argument.");
        if( dataArea == null )
            throw new IllegalArgumentException("Null 'dataArea' argument.");
        if( axisEdge == null )
            throw new IllegalArgumentException("Null 'axisEdge' argument.");
        if( shapeCollection == null )
            throw new IllegalArgumentException("Null 'shapeCollection' argument.");
        if( stroke == null )
            throw new IllegalArgumentException("Null 'stroke' argument.");
        if( paint == null )
            throw new IllegalArgumentException("Null 'paint' argument.");

        // With no labels calculated there are no ticks, so neither lines nor bands are added.
        int tickMarkCount = this.getTickMarkCount();
        if( tickMarkCount == 0 )
            return;
      
        if( this.isGridLineVisible() ) {
            LineChartShape shape = null;
            // Offset mode drops the last line and shifts the rest by half a spacing, as in
            // drawTickMark.
            boolean offsetValueLine = this.isOffsetValueLine();
            int offsetTickMarkCount = 0;
            if( offsetValueLine ) {
                offsetTickMarkCount = tickMarkCount > 1 ? -1 : 0;
            }
            // 水平方向轴
            if( RectangleEdge.isTopOrBottom(axisEdge) ) {
                // The lower margin sets where the usable span starts on a horizontal axis.
                double startX = dataArea.getX() + dataArea.getWidth() * this.getLowerMargin();
                // 只有一个刻度
                if( tickMarkCount == 1 && this.zoomDatasetRange == null ) {
                    double endX = dataArea.getMaxX() - dataArea.getWidth() * this.getUpperMargin();
                    double centerX = (startX + endX) * 0.5;
                    shape = new LineChartShape(centerX, dataArea.getMinY(), centerX, dataArea.getMaxY());
                    shape.setDrawBorder(true);
                    shape.setBorderStroke(stroke);
                    shape.setBorderPaint(paint);
                    shapeCollection.addValueGridLineShape(shape);
                }
                else {
                    // Reuses the tick positions cached in this pass when present.
                    this.calculateXTickPositions(dataArea, axisEdge);
                    double categoryWidth = 0d;
                    if( xTickPositions.length > 1 )
                        categoryWidth = Math.abs(xTickPositions[0] - xTickPositions[1]);
                    double offsetLength = 0;
                    if( offsetValueLine ) {
                        offsetLength = 0.5 * categoryWidth;
                    }
                    for(int i = 0; i < (tickMarkCount + offsetTickMarkCount); i ++ ) {
                        double x = xTickPositions[i] + offsetLength;
                        if( x >= dataArea.getMinX() && x <= dataArea.getMaxX() ) {
                            // A line exactly on the left edge is skipped, since it would sit on
                            // the data area's border.
                            if( x == dataArea.getMinX() )
                                continue;
                            // Each grid line spans the full height of the data area at its tick's
                            // x.
                            shape = new LineChartShape(x, dataArea.getMinY(), x, dataArea.getMaxY());
                            // 绘制参数
                            shape.setDrawBorder(true);
                            shape.setBorderStroke(stroke);
                            shape.setBorderPaint(paint);
                            // 添加网格线形状对象
                            shapeCollection.addValueGridLineShape(shape);
                        }
                    }
                }
            }
            // 垂直方向
            else if( RectangleEdge.isLeftOrRight(axisEdge) ) {
                // The upper margin sets where the usable span starts at the top of a vertical
                // axis.
                double startY = dataArea.getY() + dataArea.getHeight() * this.getUpperMargin();
                // 只有一个刻度
                if( tickMarkCount == 1 && this.zoomDatasetRange == null ) {
                    double endY = dataArea.getMaxY() - dataArea.getHeight() * this.getLowerMargin();
                    double centerY = (startY + endY) * 0.5;
                    shape = new LineChartShape(dataArea.getMinX(), centerY, dataArea.getMaxX(), centerY);
                    shape.setDrawBorder(true);
                    shape.setBorderStroke(stroke);
                    shape.setBorderPaint(paint);
                    shapeCollection.addValueGridLineShape(shape);
                }
                else {
                    // Uses the cached y positions of the ticks, computing them only if the cache
                    // was cleared.
                    this.calculateYTickPositions(dataArea, axisEdge);
                    double categoryWidth = 0d;
                    if( yTickPositions.length > 1 )
                        categoryWidth = Math.abs(yTickPositions[0] - yTickPositions[1]);
                    double offsetLength = 0;
                    if( offsetValueLine ) {
                        offsetLength = 0.5 * categoryWidth;
                    }
                    for(int i =0; i < (tickMarkCount + offsetTickMarkCount); i ++ ) {
                        double y = yTickPositions[i] + offsetLength;
                        if( y >= dataArea.getMinY() && y <= dataArea.getMaxY() ) {
                            // A line exactly on the bottom edge, where the vertical axis starts,
                            // is skipped.
                            if( y == dataArea.getMaxY() )
                                continue;
                            // Each grid line spans the full width of the data area at its tick's
                            // y.
                            shape = new LineChartShape(dataArea.getMinX(), y, dataArea.getMaxX(), y);
                            shape.setDrawBorder(true);
                            shape.setBorderStroke(stroke);
                            shape.setBorderPaint(paint);
                            shapeCollection.addValueGridLineShape(shape);
                        }
                    }
                }
            }
        }
        // Bands need at least two ticks, because they alternate between them.
        if( this.isGridBandVisible() && tickMarkCount > 1 ) {
            boolean offsetValueLine = this.isOffsetValueLine();
            int offsetTickMarkCount = 0;
            if( offsetValueLine ) {
                offsetTickMarkCount = tickMarkCount > 1 ? -1 : 0;
            }
            if( RectangleEdge.isTopOrBottom(axisEdge) ) {
                double startX = dataArea.getX() + dataArea.getWidth() * this.getLowerMargin();
                // Band width is the usable span divided evenly into intervals, not taken from the
                // tick positions. Example: width 200, no margins and 5 ticks give 50.
                double categoryWidth = (dataArea.getWidth() * (1.0 - 
                        this.getLowerMargin() - this.getUpperMargin()))/
                         (tickMarkCount <= 1 ? 1 : tickMarkCount - 1);
                double offsetLength = 0;
                if( offsetValueLine ) {
                    offsetLength = 0.5 * categoryWidth;
                }
                for(int i = 0; i < (tickMarkCount + offsetTickMarkCount); i ++ ) {
                    // Band i runs from half a width before tick i to half a width after it,
                    // clipped to the data area. Example: band 0 spans 0 to 25 with the numbers
                    // above.
                    double x1 = Math.max(dataArea.getMinX(), startX + (i - 0.5) * categoryWidth);
                    double x2 = Math.min(dataArea.getMaxX(), startX + (i + 0.5) * categoryWidth);
                    // The offset moves the band's start without changing its width.
                    Rectangle2D drawArea = new Rectangle2D.Double(x1 + offsetLength, dataArea.getMinY(), 
                            x2 - x1, dataArea.getHeight());
                    RectangleTextChartShape bandShape = new RectangleTextChartShape(drawArea, null);
                    bandShape.setDrawBorder(false);
                    bandShape.setFillShape(true);
                    // Even bands use the band paint and odd bands the alternate paint.
                    bandShape.setFillPaint(i % 2 == 0 ? 
                            this.getGridBandPaint() : this.getGridBandAlternatePaint());
                    shapeCollection.addValueGridBandShape(bandShape);
                }
            }
            // 垂直方向
            else if( RectangleEdge.isLeftOrRight(axisEdge) ) {
                // Vertical bands count down from the top of the margin-adjusted span, so band 0
                // lies at the top.
                double startY = dataArea.getY() + dataArea.getHeight() * this.getUpperMargin();
                double categoryWidth = (dataArea.getHeight() * (1.0 - 
                        this.getLowerMargin() - this.getUpperMargin()))/
                         (tickMarkCount <= 1 ? 1 : tickMarkCount - 1);
                double offsetLength = 0;
                if( offsetValueLine ) {
                    offsetLength = 0.5 * categoryWidth;
                }
                for(int i =0; i < (tickMarkCount + offsetTickMarkCount); i ++ ) {
                    // Band i spans half a width above and below its center, clipped to the top and
                    // bottom of the data area.
                    double y1 = Math.max(dataArea.getMinY(), startY + (i - 0.5) * categoryWidth);
                    double y2 = Math.min(dataArea.getMaxY(), startY + (i + 0.5) * categoryWidth);
                    Rectangle2D drawArea = new Rectangle2D.Double(dataArea.getMinX(), y1 + offsetLength, 
                            dataArea.getWidth(), y2 - y1);
                    RectangleTextChartShape bandShape = new RectangleTextChartShape(drawArea, null);
                    bandShape.setDrawBorder(false);
                    bandShape.setFillShape(true);
                    // Paints alternate by band index, as on horizontal axes.
                    bandShape.setFillPaint(i % 2 == 0 ? 
                            this.getGridBandPaint() : this.getGridBandAlternatePaint());
                    shapeCollection.addValueGridBandShape(bandShape);
                }
            }
        }
    }

    /** 
     * 将值转换为Java2D坐标系上的位置,值不在刻度范围内时扩展范围计算.<br>
     * 
     * @param forceInDataArea  是否固定在数据区域内.<br> 
     */
    public double valueToJava2D(Rectangle2D dataArea, RectangleEdge edge, double value, boolean forceInDataArea) {
        // The default expands the range, so values outside the ticks are extrapolated unless
        // forceInDataArea clamps them.
        return this.valueToJava2D(dataArea, edge, value, forceInDataArea, true);
    }
    
    /** 
     * 将值转换为Java2D坐标系上的位置.<br>
     * 
     * @param forceInDataArea  是否固定在数据区域内.<br> 
     * @param expandAxisRange  如果值不在刻度值范围内,是否要扩展范围.<br> 
     */
    public double valueToJava2D(Rectangle2D dataArea, RectangleEdge edge, double value, 
            boolean forceInDataArea, boolean expandAxisRange) {
        // Both the area and the edge are required for the position math below.
        if( dataArea == null )
            throw new IllegalArgumentException("Null 'dataArea' argument.");
        if( edge == null )
            throw new IllegalArgumentException("Null 'edge' argument.");
        // axisValue may become a log exponent below; value keeps the caller's original number.
        double axisValue = value;
        // 没有刻度的情况，直接忽略
        if( this.numberTicks == null || this.numberTicks.length == 0 || Double.isNaN(axisValue) ) {
            // Double.MIN_VALUE is returned as a marker for no position; a null tick array is also
            // replaced by an empty one here.
            if( this.numberTicks == null )
                this.numberTicks = new String[0];
            return Double.MIN_VALUE;
        }

        // 最小刻度值和最大刻度值.(针对log需要特殊处理，不用numberTicks)
        double minTickValue = Double.NaN;
        double maxTickValue = Double.NaN;
        // For a log unit the value is turned into a signed exponent, the log of its absolute value
        // divided by the unit's base log value.
        if( this.isLogTickUnit() ) {
            LogTickUnit logUnit = (LogTickUnit)this.tickUnit;
            // log值
            axisValue = MathUtil.sign(axisValue) * Math.log(Math.abs(axisValue)) / logUnit.getBaseLogValue();
            // log结果不是数值的情况
            if( Double.isNaN(axisValue) )
                axisValue = 0;
            // log刻度标签
            String[] logTickLabels = logUnit.getExponentLabels();
            // Zoom bounds go through the same signed log conversion so they compare with the
            // converted value.
            if( this.zoomDatasetRange != null ) {
                double v = this.zoomDatasetRange.getLowerBound();
                minTickValue = MathUtil.sign(v) * Math.log(Math.abs(v)) / logUnit.getBaseLogValue();
                v = this.zoomDatasetRange.getUpperBound();
                maxTickValue = MathUtil.sign(v) * Math.log(Math.abs(v)) / logUnit.getBaseLogValue();
            }
            else {
                if( logTickLabels.length > 0 ) {
                    // Without zoom the bounds come from the unit's exponent labels, the last one
                    // taken at the index of the last numberTicks entry.
                    minTickValue = Double.parseDouble(logTickLabels[0]);
                    maxTickValue = Double.parseDouble(logTickLabels[this.numberTicks.length - 1]);
                }
                else {
                    // With no exponent labels both bounds are 0, which routes the value to the
                    // midpoint or to an end.
                    minTickValue = 0;
                    maxTickValue = 0;
                }
            }
        }
        else {
            // Without a log unit the bounds are the zoom range when present, else the first and
            // last tick strings parsed as numbers.
            if( this.zoomDatasetRange != null ) {
                minTickValue = this.zoomDatasetRange.getLowerBound();
                maxTickValue = this.zoomDatasetRange.getUpperBound();
            }
            else {
                if( this.numberTicks.length > 0 ) {
                    minTickValue = this.convertNumberTick(this.numberTicks[0]);
                    maxTickValue = this.convertNumberTick(this.numberTicks[this.numberTicks.length - 1]);
                }
                else {
                    minTickValue = 0d;
                    maxTickValue = 0d;
                }
            }
        }
        // A zoom range spans the whole area, so both margins count as 0 while zoom is active.
        double lMargin = this.zoomDatasetRange == null ? this.getLowerMargin() : 0; 
        double uMargin = this.zoomDatasetRange == null ? this.getUpperMargin() : 0;

        if( RectangleEdge.isTopOrBottom(edge) ) {
            // Example: x 0, width 200, margins 0.05 give startX 10 and endX 190.
            double startX = dataArea.getX() + dataArea.getWidth() * lMargin;
            double endX = dataArea.getMaxX() - dataArea.getWidth() * uMargin;
            // Values within the tick bounds are placed along the span by getDataPosition.
            if( axisValue >= minTickValue && axisValue <= maxTickValue ) {
                double lineValueLen = 0;
                // 最小刻度值等于最大刻度值时取中点
                if( minTickValue == maxTickValue ) {
                    // With equal bounds every in-range value maps to the middle of the span.
                    return (startX + endX) * 0.5;
                }
                
                // 根据刻度计算刻度值所占的距离
                lineValueLen = this.getDataPosition(startX, endX, axisValue);
                
                double valueLineX = 0;
                // Inverted axes measure from the right end; otherwise from the left end.
                if( this.isInverted() )
                    valueLineX = endX - lineValueLen;
                else
                    valueLineX = startX + lineValueLen;
                return valueLineX;
            }
            else {
                // 将值固定在数据区域
                if( forceInDataArea ) {
                    if( this.isInverted() ) {
                        // When inverted the minimum lies at endX, so a value nearer the minimum is
                        // clamped there.
                        if( (Math.abs(axisValue - minTickValue)) < (Math.abs(axisValue - maxTickValue)) ) {
                            return endX;
                        }
                        return startX;
                    }
                    else {
                        if( (Math.abs(axisValue - maxTickValue)) < (Math.abs(axisValue - minTickValue)) ) {
                            return endX;
                        }
                        return startX;
                    }
                }
                else if( expandAxisRange ) {
                    // Extrapolates past the ends at the same pixels per unit. Example inverted,
                    // 0..100 over 10..190, value -10: 190 + (-10)(180)/(-100) gives 208.
                    if( this.isInverted() ) {
                        if( (Math.abs(axisValue - minTickValue)) < (Math.abs(axisValue - maxTickValue)) ) {
                            if( minTickValue == maxTickValue ) {
                                return endX;
                            }
                            return endX + 
                                (axisValue - minTickValue) * (endX - startX) / (minTickValue - maxTickValue);
                        }
                        else {
                            if( minTickValue == maxTickValue ) {
                                return startX;
                            }
                            return startX -
                                 (maxTickValue - axisValue) * (endX - startX) / (minTickValue - maxTickValue);
                        } 
                    }
                    else {
                        // Not inverted, values below the minimum extend left of startX. Example:
                        // -10 gives 10 - 10 times 1.8, that is -8.
                        if( (Math.abs(axisValue - minTickValue)) < (Math.abs(axisValue - maxTickValue)) ) {
                            if( minTickValue == maxTickValue ) {
                                return startX;
                            }
                            return startX - 
                                (minTickValue - axisValue) * (endX - startX) / (maxTickValue - minTickValue);
                        }
                        else {
                            if( minTickValue == maxTickValue ) {
                                return endX;
                            }
                            // Values above the maximum extend right of endX. Example: 120 gives
                            // 190 + 20 times 1.8, that is 226.
                            return endX +
                                 (axisValue - maxTickValue) * (endX - startX) / (maxTickValue - minTickValue);
                        } 
                    }
                }
                else {
                    // With neither clamping nor expansion an out-of-range value gets the
                    // Double.MIN_VALUE marker.
                    return Double.MIN_VALUE;
                }
            }
        }
        else if( RectangleEdge.isLeftOrRight(edge) ) {
            // Java2D y grows downward, so startY is the top with the upper margin and endY the
            // bottom with the lower margin.
            double startY = dataArea.getY() + dataArea.getHeight() * uMargin;
            double endY = dataArea.getMaxY() - dataArea.getHeight() * lMargin;
            
            // In-range values are measured with the same getDataPosition as horizontal axes.
            if( axisValue >= minTickValue && axisValue <= maxTickValue ) {
                double lineValueLen = 0;
                // 最小刻度值等于最大刻度值时取中点
                if( minTickValue == maxTickValue ) {
                    // Equal bounds place every in-range value at the vertical middle.
                    return (startY + endY) * 0.5;
                }
                
                // 根据刻度计算刻度值所占的距离
                lineValueLen = this.getDataPosition(startY, endY, axisValue);
                
                double valueLineY = 0;
                // Not inverted, values rise from the bottom end; inverted, they fall from the top
                // end.
                if( this.isInverted() )
                    valueLineY = startY + lineValueLen;
                else
                    valueLineY = endY - lineValueLen;
                return valueLineY;
            }
            else {
                // 将值固定在数据区域
                if( forceInDataArea ) {
                    // Inverted, the minimum lies at the top, so values nearer it are clamped to
                    // startY.
                    if( this.isInverted() ) { 
                        if( (Math.abs(axisValue - minTickValue)) < (Math.abs(axisValue - maxTickValue)) ) {
                            return startY;
                        }
                        return endY;
                    }
                    else {
                        // Not inverted, values nearer the maximum are clamped to the top, the rest
                        // to the bottom.
                        if( (Math.abs(axisValue - maxTickValue)) < (Math.abs(axisValue - minTickValue)) ) {
                            return startY;
                        }
                        return endY;
                    }
                }
                else if( expandAxisRange ) {
                    // Inverted extrapolation: below the minimum goes above startY, above the
                    // maximum goes below endY.
                    if( this.isInverted() ) {
                        if( (Math.abs(axisValue - minTickValue)) < (Math.abs(axisValue - maxTickValue)) ) {
                            if( minTickValue == maxTickValue )
                                return startY;
                            return startY - 
                                (minTickValue - axisValue) * (endY - startY) / (maxTickValue - minTickValue);
                        }
                        else {
                            if( minTickValue == maxTickValue )
                                return endY;
                            return endY +
                                 (axisValue - maxTickValue) * (endY - startY) / (maxTickValue - minTickValue);
                        }
                    }
                    else {
                        // Not inverted, values below the minimum extend below endY and values
                        // above the maximum rise above startY. Example: 110 on 0..100 over 20..380
                        // gives 20 - 10 times 3.6, that is -16.
                        if( (Math.abs(axisValue - minTickValue)) < (Math.abs(axisValue - maxTickValue)) ) {
                            if( minTickValue == maxTickValue )
                                return endY;
                            return endY + 
                                (minTickValue - axisValue) * (endY - startY) / (maxTickValue - minTickValue);
                        }
                        else {
                            if( minTickValue == maxTickValue )
                                return startY;
                            return startY -
                                 (axisValue - maxTickValue) * (endY - startY) / (maxTickValue - minTickValue);
                        }
                    }
                }
                else {
                    // Without clamping or expansion, the marker value is returned for out-of-range
                    // values.
                    return Double.MIN_VALUE;
                }
            }
        }
        else {
            // An edge that is neither horizontal nor vertical has no position.
            return Double.MIN_VALUE;
        }
    }
    
    /**
     * 是否包含0点.<br>
     */
    protected boolean isRangeIncludeZero() {
        // While a zoom range is active, zero is never forced into the tick range, so ticks follow
        // the zoom bounds.
        return this.zoomDatasetRange == null ? this.isAxisRangeIncludeZero() : false;
    }

    /**
     * 获取当前值所占的距离,即当前值的X(Y)值.<br>
     * 
     *  @param startPos  开始位置.
     *  @param endPos    结束位置.
     *  @param value     数值所在位置.
     */
    private double getDataPosition(double startPos, double endPos, double value) {
        // With fewer than two tick strings, the span start is returned as the distance.
        if( this.numberTicks == null || this.numberTicks.length < 2 )
            return startPos;
        // 将刻度文本转化为double值,然后根据[firstDoubleTickValue,lastDoubleTickValue]线性关系计算位置
        int tickCount = this.numberTicks.length;
        // Distances are measured from the span start regardless of direction, so the callers apply
        // inversion.
        double length = Math.abs(endPos - startPos);
        double oneTickLength = tickCount <= 1 ? 0 : (length / (tickCount - 1));
        double[] tickValues = new double[tickCount];
        // Log units use the exponent labels as tick values, matching the converted axisValue from
        // valueToJava2D.
        if( this.isLogTickUnit() ) {
            String[] ticks = ((LogTickUnit)this.tickUnit).getExponentLabels();
            for(int i = 0; i < tickCount; i ++ ) {
                tickValues[i] = Double.parseDouble(ticks[i]);
            }
        }
        else {
            for(int i = 0; i < tickCount; i ++ )
                tickValues[i] = this.convertNumberTick(this.numberTicks[i]);
        }
        for(int i = 0; i < (tickCount - 1); i ++ ) {
            // The segment test only checks that the value lies inside the ticks; the distance is
            // then a share of the whole range. Example: ticks 0 to 100 over 180 pixels put 25 at
            // 45.
            if( value >= tickValues[i] && value <= tickValues[i + 1] ) {
                // Two equal neighbouring ticks map the value to that tick's evenly spaced slot.
                if( tickValues[i + 1] == tickValues[i] ) {
                    return i * oneTickLength;
                }
                
                double valueLen = value - tickValues[0];
                double maxValueLen = tickValues[0] - tickValues[tickCount - 1];
                return Math.abs(valueLen/maxValueLen * length);
            }
        }
        // A value matching no segment returns startPos unchanged.
        return startPos;
    } 
    
    /**
     * 是否对值标签线和刻度线位置进行偏移.<br>
     * 渲染器的值轴偏移类型为半个分类时偏移.<br>
     */
    protected boolean isOffsetValueLine() {
        // Offset mode depends on the renderer; with no renderer or no offset type it is off.
        IRenderWithAxis render = this.getRender();
        boolean offsetValueLine = false;
        if( render != null ) {
            ValueAxisOffsetType offsetType = render.getValueAxisOffsetType();
            if( offsetType != null && offsetType.equals(ValueAxisOffsetType.OFFSET_TYPE_HALF_CATEGORY) )
                offsetValueLine = true;
        }
        return offsetValueLine;
    }
    
    /**
     * 是否是log对数刻度.<br>
     */
    protected boolean isLogTickUnit() {
        // Log handling in this class is chosen only by the tick unit's runtime type.
        return this.tickUnit != null && (this.tickUnit instanceof LogTickUnit);
    }
    
    /**
     * 将刻度标签字符串以Double类型返回.<br>
     * 
     * <pre>
     * 刻度标签字符串可能是普通数字字符串，也可能是幂的形式,比如10^5,-10^8,要包括负的.<br>
     * 如果是幂的形式,会返回计算结果的double值.<br> 
     *       
     * </pre>
     * 
     * @param tick   刻度标签字符串值.<br> 
     */
    protected double convertNumberTick(String tick) {
        // Strings with a caret are read as base^exponent. Examples: 10^5 gives 100000, -10^8 gives
        // -100000000, 10^-2 gives 0.01; plain strings go to Double.parseDouble.
        String number = new String(tick);
        int idx = number.indexOf("^");
        if( idx >= 0 ) {
            int sign = 1;
            // 只有开头的负号表示负数,指数中的负号保留
            if( number.startsWith("-") ) {
                sign = -1;
                number = number.substring(1);
                idx = number.indexOf("^");
            }
            String value = number.substring(0, idx);
            String power = number.substring(idx + 1);
            // The sign is applied after Math.pow, so the base itself is parsed without its leading
            // minus.
            return sign * Math.pow(Double.parseDouble(value), Double.parseDouble(power));
        }
        else {
            return Double.parseDouble(number);
        }
    }

    /**
     * 根据刻度值，计算横向刻度的Java2D坐标位置.<br>
     */
    private void calculateXTickPositions(Rectangle2D axisArea, RectangleEdge edge) {
        // Positions are computed once per cleared cache from valueTicks, so calculateLabels must
        // have run first; out-of-range ticks are extrapolated, and callers filter them by area.
        if( this.xTickPositions == null ) {
            this.xTickPositions = new double[this.valueTicks.length];
            for(int i = 0; i < this.valueTicks.length; i ++ )
                xTickPositions[i] = this.valueToJava2D(axisArea, edge, this.valueTicks[i], false);
        }
    }
    
    /**
     * 根据刻度值，计算纵向刻度的Java2D坐标位置.<br>
     */
    private void calculateYTickPositions(Rectangle2D axisArea, RectangleEdge edge) {
        // Same caching for vertical axes, with positions computed against the area passed on the
        // first call after a reset.
        if( this.yTickPositions == null ) {
            this.yTickPositions = new double[this.valueTicks.length];
            for(int i = 0; i < this.valueTicks.length; i ++ )
                yTickPositions[i] = this.valueToJava2D(axisArea, edge, this.valueTicks[i], false);
        }
    }
    
    /**
     * Returns a clone of the axis.
     *
     * @return A clone.
     *
     * @throws CloneNotSupportedException  this class will not throw this
     *     exception, but subclasses (if any) might.
     */
    public Object clone() throws CloneNotSupportedException {
        // Returns the superclass clone; no field of this class is copied separately here.
        return super.clone();
    }
    
    /**
     * Tests this <code>NumberValueAxis</code> instance for equality with an
     * arbitrary object.  This method returns <code>true</code> if and only if:
     * <ul>
     * <li><code>obj</code> is not <code>null</code>;</li>
     * <li><code>obj</code> is an instance of the <code>NumberValueAxis</code>
     * class;</li>
     * <li>both objects have the same field values.</li>
     * </ul>
     *
     * @param obj  the object (<code>null</code> permitted).
     *
     * @return A boolean.
     */
    public boolean equals(Object obj) {
        // An identical reference is equal without comparing fields.
        if( obj == this )
            return true;
        if( (obj instanceof NumberValueAxis) == false )
            return false;
        if( super.equals(obj) == false )
            return false;
        
        NumberValueAxis that = (NumberValueAxis)obj;
        // Equality covers the tick unit, labels, tick strings and both ranges; time zone,
        // valueTicks and cached positions are not compared.
        if( EqualsUtil.equals(this.tickUnit, that.tickUnit) == false )
            return false;
        if( EqualsUtil.equals(this.tickLabels, that.tickLabels) == false )
            return false;
        if( EqualsUtil.equals(this.numberTicks, that.numberTicks) == false )
            return false;
        if( EqualsUtil.equals(this.userDefineDatasetRange, that.userDefineDatasetRange) == false )
            return false;
        if( EqualsUtil.equals(this.zoomDatasetRange, that.zoomDatasetRange) == false )
            return false;
        return true;
    }
    
    /**
     * A hash code for this object.
     *
     * @return A hash code.
     */
    public int hashCode() {
        // Combines the same fields that equals compares, with a multiplier of 29, so equal axes
        // give equal hash codes.
        int result = super.hashCode();
        result = 29 * result + HashcodeUtil.hashCode(this.tickUnit);
        result = 29 * result + HashcodeUtil.hashCode(this.tickLabels);
        result = 29 * result + HashcodeUtil.hashCode(this.numberTicks);
        result = 29 * result + HashcodeUtil.hashCode(this.userDefineDatasetRange);
        result = 29 * result + HashcodeUtil.hashCode(this.zoomDatasetRange);
        return result;
    }
    
    public String toString() {
        // Every instance returns the same fixed text, without any field values.
        return "NumberValueAxis";
    }
}
