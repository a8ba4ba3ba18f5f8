/*
 * Turns a matrix dataset into step-line shapes for a category chart, with each row as one series
 * and each column as one category slot. drawAllItems checks its arguments and splits the category
 * axis length, less its two margins, into equal slots. For each numeric cell it builds a
 * DualBreakLineChartShape: a run across the cell's slot at the cell's value position, plus a riser
 * at the slot's end to the next cell's position. Rows after the first can be shifted by a stagger
 * width so overlapping series stay apart, and each row's fill colour is also its border colour.
 * Shapes, or null for cells that cannot be drawn, go into the RenderShapeCollection in
 * row-then-column order, and createItemShapeOnly returns the prebuilt shape it receives. Changing
 * either stagger setting fires a render-changed event, and equals and hashCode include both
 * settings.
 */
package com.welmeren.xychart.render.category;

import com.welmeren.xychart.axis.category.CategoryAxis;
import com.welmeren.xychart.axis.value.AbstractValueAxis;
import com.welmeren.xychart.chartinfo.RenderShapeCollection;
import com.welmeren.xychart.constant.ChartOrientation;
import com.welmeren.xychart.constant.LegendType;
import com.welmeren.xychart.data.IChartData;
import com.welmeren.xychart.data.NumberChartData;
import com.welmeren.xychart.dataset.IMatrixDataset;
import com.welmeren.xychart.shape.DualBreakLineChartShape;
import com.welmeren.xychart.shape.IChartShape;
import com.welmeren.xychart.ui.RectangleEdge;
import com.welmeren.xychart.util.HashcodeUtil;

import java.awt.geom.Rectangle2D;
import java.io.Serializable;

/**
 * 阶梯图渲染器。<br>
 * <br>
 * 该类同时实现了Cloneable接口，可以克隆使用；<br>
 * <br>
 * 该类同时也实现了Serializable接口，可以被持久化；<br>
 * 
 * @Package com.welmeren.xychart.render.category
 * @ClassName: StepRender
 */
public class StepRender extends AbstractCategoryRender implements Cloneable, Serializable {

    /** 序列号 */
    private static final long serialVersionUID = -117708221320750599L;

    /** 默认：条目之间是否交错 */
    public static final boolean DEFAULT_STAGGER = true;
    
    /** 默认：条目之间交错大小 */
    public static final int DEFAULT_STAGGER_WIDTH = 5;
    

    /** 条目之间是否交错 */
    private boolean stagger;
    
    /** 条目之间交错大小 */
    public int staggerWidth;

    
    /**
     * 使用前，必须先设置数据集。<br>
     * 
     * @param dataset 数据集
     */
    public StepRender(IMatrixDataset dataset) {
        // The dataset is held by the superclass, and drawAllItems reads it back through
        // getDataset().
        super(dataset);
        
        // A new renderer staggers by 5 Java2D units per row, so row 2 is offset by 10 until the
        // settings are changed.
        this.stagger = DEFAULT_STAGGER;
        this.staggerWidth = DEFAULT_STAGGER_WIDTH;
    }
    


    /**
     * 得到 条目之间是否交错。
     * @return 条目之间是否交错。
     */
    public boolean isStagger() {
        return this.stagger;
    }

    /**
     * 设置 条目之间是否交错。
     * @param stagger 条目之间是否交错。
     */
    public void setStagger(boolean stagger) {
        // Only a real change updates the field and fires the event, so setting the same value
        // again fires nothing.
        if(this.stagger != stagger) {
            this.stagger = stagger;
            super.fireRenderChanged();
        }
    }

    /**
     * 得到 条目之间交错大小。
     * @return 条目之间交错大小。
     */
    public int getStaggerWidth() {
        return this.staggerWidth;
    }

    /**
     * 设置 条目之间交错大小。
     * @param staggerWidth 条目之间交错大小。
     */
    public void setStaggerWidth(int staggerWidth) {
        // Any int is accepted; a negative width makes every row offset negative, which
        // drawAllItems clamps to zero, so nothing is staggered.
        if(this.staggerWidth != staggerWidth) {
            this.staggerWidth = staggerWidth;
            super.fireRenderChanged();
        }
    }



    /**
     * 绘制所有条目。
     * @param categoryAxis 分类轴。
     * @param valueAxis 数值轴。
     * @param valueAxisEdge 数值轴边沿位置。
     * @param dataArea 图表绘制数据的区域。
     * @param orientation 图表方向。
     * @param renderShapes 绘制的图形集合。
     * @param alpha alpha 透明度。
     */
    @Override
    public void drawAllItems(CategoryAxis categoryAxis,
                             AbstractValueAxis valueAxis,
                             RectangleEdge valueAxisEdge,
                             Rectangle2D dataArea,
                             ChartOrientation orientation,
                             RenderShapeCollection renderShapes,
                             float alpha) {

        // check arguments..
        if(categoryAxis == null) {
            throw new IllegalArgumentException("Null 'categoryAxis' argument.");
        }
        if(valueAxis == null) {
            throw new IllegalArgumentException("Null 'valueAxis' argument.");
        }
        if(valueAxisEdge == null) {
            throw new IllegalArgumentException("Null 'valueAxisEdge' argument.");
        }
        if(dataArea == null) {
            throw new IllegalArgumentException("Null 'dataArea' argument.");
        }
        if(orientation == null) {
            throw new IllegalArgumentException("Null 'orientation' argument.");
        }
        if(renderShapes == null) {
            throw new IllegalArgumentException("Null 'renderShapes' argument.");
        }
        // An alpha outside 0 to 1 is rejected before the dataset is read; NaN fails both
        // comparisons and so passes.
        if(alpha < 0 || alpha > 1) {
            throw new IllegalArgumentException("The 'alpha' value must be in the range 0.0f to 1.0f.");
        }

        // The dataset comes from the superclass, as set in the constructor.
        IMatrixDataset dataset = this.getDataset();

        // 如果数据为空，则不处理..
        if (dataset.isEmpty()) {
            // An empty dataset adds nothing to renderShapes, not even null entries.
            return;
        }

        // columns is the dataset-wide count that sets every row's slot width and which column is
        // treated as last; rows sizes the per-row paint and stroke arrays.
        int columns = dataset.getColumnCount();
        int rows = dataset.getRowCount();
        
        // 计算基准值的坐标位置..
        double basePosition = valueAxis.valueToJava2D(dataArea, valueAxisEdge, this.getBaseValue(), true);
        // 坐标位置错误，直接中断，不进行绘制..
        if(basePosition == Double.MIN_VALUE) {
            // Double.MIN_VALUE is treated as an unmappable position throughout this method; if the
            // base value cannot be placed, the whole chart draws nothing. basePosition is not used
            // after this check.
            return;
        }

        // 填充条目颜色集合
        fillPaints = this.getFillPaints(rows);
        // 边框条目颜色集合（边框使用填充颜色）
        getBorderPaints(rows);
        // fillPaints and borderPaints now refer to the same array, indexed by row below; the array
        // returned by getBorderPaints is not kept.
        borderPaints = fillPaints;
        // 边框条目笔触集合
        this.borderStrokes = getBorderStrokes(rows);

        
        // Every branch below assigns both of these before they are used, so no shape carries over
        // from one cell to the next.
        DualBreakLineChartShape dualLineShapeLine = null;
        Rectangle2D lineChartShape = null;
        // 绘制条目..
        if(orientation.equals(ChartOrientation.VERTICAL)) {
            // This is the share of the axis left after both category margins. For example, margins
            // of 0.05 and 0.05 give 0.9, and a data area 400 wide with 4 columns then gives slots
            // of 400*0.9/4 = 90.
            double activeAreaWidth = 1.0d - (categoryAxis.getLowerMargin()+categoryAxis.getUpperMargin());
            double onePartByteWidth = (dataArea.getWidth() * activeAreaWidth) / columns;
            for(int row=0; row<rows; row++) {
                // Slots begin after the lower margin, measured from the left edge of the data
                // area. The value is the same for every row.
                double startX = dataArea.getX() + (dataArea.getWidth() * categoryAxis.getLowerMargin());
                double y1 = 0;
                double y2 = 0;
                //交叉宽度
                double staggerWidth = 0;
                // Row r is offset by r*staggerWidth, and once that reaches the slot width it falls
                // back to half a slot. With a slot of 90 and a width of 5, row 3 gets 15, while
                // row 18 gets 90, which is not below 90, so 45.
                if(isStagger()) {
                    staggerWidth = row * this.staggerWidth;
                    if(staggerWidth >= onePartByteWidth) {
                        staggerWidth = onePartByteWidth*0.5d;
                    }
                }
                // This clamps offsets that a negative staggerWidth setting would make negative;
                // row 0 always gets zero.
                staggerWidth = Math.max(0, staggerWidth);
                // 当前行的列数..
                int currentRowCols = dataset.getColumnCount(row);
                // 上一条目的终点
                double lineY2 = Double.NaN;
                // The loop runs to this row's own column count, while the last-column test below
                // compares col with the dataset-wide columns.
                for(int col=0; col<currentRowCols; col++) {
                    // 得到数据..
                    IChartData chartData = dataset.getData(row, col);
                    // Each visited cell adds exactly one entry to renderShapes, a shape or null;
                    // empty or non-numeric cells add null.
                    if (chartData == null || !(chartData instanceof NumberChartData)) {
                        // 添加一个空的item..
                        renderShapes.addDataItemShape(null);
                        continue;
                    }
                    // 得到当前条目的内容值..
                    double dataValue = ((NumberChartData)chartData).getValue();
                    
                    // 当前条目的起点
                    double lineY1 = (Double.isNaN(lineY2)) ? valueAxis.valueToJava2D(dataArea, valueAxisEdge, dataValue, false) : lineY2;
                    // lineY1 reuses lineY2, the position of this cell already mapped while drawing
                    // the previous cell's riser, and maps dataValue itself only when lineY2 is NaN
                    // (the first cell, or after a break). A MIN_VALUE position, including one
                    // carried from the previous cell, adds a null entry and resets the carry to
                    // NaN so the next cell maps its own value.
                    if(lineY1 == Double.MIN_VALUE) {
                        // 添加一个空的item..
                        renderShapes.addDataItemShape(null);
                    
                        // 重新设置..
                        lineY2 = Double.NaN;
                    } else {
                        // 输入的参数应该是最小数值先传..
                        y1 = startX + (col * onePartByteWidth) + (col == 0 ? 0 : staggerWidth) ;
                        // Despite their names, y1 and y2 are the x extent of this cell's run.
                        // Inner slot boundaries move right by the row's stagger, while the first
                        // run still starts and the last run still ends on the slot edges. With
                        // startX 10, slot 50, stagger 5 and 3 columns, col 0 spans 10..65, col 1
                        // spans 65..115 and col 2 spans 115..160, so neighbouring runs meet end to
                        // end. With a single column no stagger is applied.
                        y2 = y1 + onePartByteWidth + (col == 0 && columns > 1 ? staggerWidth : 0) + (col == columns-1 && columns > 1 ? -staggerWidth : 0);
                        
                        // 如果当前条目是本行内容的最后一条..
                        if(col == columns - 1) {
                            // For the last column there is a flat run at lineY1 with no riser, so
                            // the third point repeats the run's end; the rectangle is the run's
                            // box, one unit tall.
                            lineChartShape = new Rectangle2D.Double(Math.min(y1, y2), lineY1, Math.abs(y2-y1), 1);
                            // After the rectangle and two nulls come three x,y points: the run's
                            // start, the run's end and the riser's end.
                            dualLineShapeLine = new DualBreakLineChartShape(lineChartShape,
                                                                         null,
                                                                         null,
                                                                         y1,
                                                                         lineY1,
                                                                         y2,
                                                                         lineY1,
                                                                         y2,
                                                                         lineY1);
                        } else {
                            // 得到下一条目的数据..
                            IChartData nextChartData = dataset.getData(row, col + 1);
                            // When the next cell is empty or non-numeric, the carry is reset so
                            // the cell after it maps its own value, and this cell gets a flat run
                            // only.
                            if (nextChartData == null || !(nextChartData instanceof NumberChartData)) {
                                // 上一条目的终点
                                lineY2 = Double.NaN;

                                lineChartShape = new Rectangle2D.Double(Math.min(y1, y2), lineY1, Math.abs(y2-y1), 1);
                                dualLineShapeLine = new DualBreakLineChartShape(lineChartShape,
                                                                             null,
                                                                             null,
                                                                             y1,
                                                                             lineY1,
                                                                             y2,
                                                                             lineY1,
                                                                             y2,
                                                                             lineY1);
                            } else {
                                // 得到下一条目的内容值..
                                double nextDataValue = ((NumberChartData)nextChartData).getValue();

                                // The next value is mapped once here; it serves both as this
                                // cell's riser end and, through the carry, as the next cell's
                                // start.
                                lineY2 = valueAxis.valueToJava2D(dataArea, valueAxisEdge, nextDataValue, false);
                                
                                // 如果下一条目的位置是无效的..
                                if(lineY2 == Double.MIN_VALUE) {
                                    // When the next position is unmappable, this cell gets a flat
                                    // run only; lineY2 keeps MIN_VALUE, so the next iteration
                                    // takes the null-entry branch.
                                    lineChartShape = new Rectangle2D.Double(Math.min(y1, y2), lineY1, Math.abs(y2-y1), 1);
                                    dualLineShapeLine = new DualBreakLineChartShape(lineChartShape,
                                                                                 null,
                                                                                 null,
                                                                                 y1,
                                                                                 lineY1,
                                                                                 y2,
                                                                                 lineY1,
                                                                                 y2,
                                                                                 lineY1);
                                } else {
                                    // In the usual case the points run from (y1,lineY1) to
                                    // (y2,lineY1) and then to (y2,lineY2). For example, positions
                                    // 120 and then 80 give a vertical riser at x = y2 from 120 up
                                    // to 80.
                                    lineChartShape = new Rectangle2D.Double(Math.min(y1, y2), lineY1, Math.abs(y2-y1), 1);
                                    // 终点连接到下一条目的位置
                                    dualLineShapeLine = new DualBreakLineChartShape(lineChartShape,
                                                                                 null,
                                                                                 null,
                                                                                 y1,
                                                                                 lineY1,
                                                                                 y2,
                                                                                 lineY1,
                                                                                 y2,
                                                                                 lineY2);
                                }
                            }
                        }

                        // 生成一个ITEMSHAPE..
                        IChartShape itemShape = createItemShape(orientation,
                                                              valueAxis,
                                                              row,
                                                              col,
                                                              null,
                                                              fillPaints[row],
                                                              borderPaints[row],
                                                              borderStrokes[row],
                                                              alpha,
                                                              dualLineShapeLine);
                        // 添加一个item..
                        renderShapes.addDataItemShape(itemShape);
                    }
                }
            }
            
        } else if(orientation.equals(ChartOrientation.HORIZONTAL)) {
            // Same layout as the vertical branch with x and y swapped: slots divide the data area
            // height, and each run is vertical at the value's x position.
            double activeAreaWidth = 1.0d - (categoryAxis.getLowerMargin()+categoryAxis.getUpperMargin());
            double onePartByteWidth = (dataArea.getHeight() * activeAreaWidth) / columns;
            for(int row=0; row<rows; row++) {
                //交叉宽度
                double staggerWidth = 0;
                if(isStagger()) {
                    staggerWidth = row * this.staggerWidth;
                    if(staggerWidth >= onePartByteWidth) {
                        staggerWidth = onePartByteWidth*0.5d;
                    }
                }
                staggerWidth = Math.max(0, staggerWidth);
                // Slots begin below the top edge by the upper margin, where the vertical branch
                // uses the lower margin from the left edge.
                double startY = dataArea.getY() + (dataArea.getHeight() * categoryAxis.getUpperMargin());
                double x1 = 0;
                double x2 = 0;
                // 当前行的列数..
                int currentRowCols = dataset.getColumnCount(row);
                // 上一条目的终点
                double lineX2 = Double.NaN;
                for(int col=0; col<currentRowCols; col++) {
                    // 得到数据..
                    IChartData chartData = dataset.getData(row, col);
                    // As in the vertical branch, each visited cell adds exactly one entry, null
                    // for empty or non-numeric cells.
                    if (chartData == null || !(chartData instanceof NumberChartData)) {
                        // 添加一个空的item..
                        renderShapes.addDataItemShape(null);
                        continue;
                    }
                    // 得到当前条目的内容值..
                    double dataValue = ((NumberChartData)chartData).getValue();
 
                    // 当前条目的起点
                    double lineX1 = (Double.isNaN(lineX2)) ? valueAxis.valueToJava2D(dataArea, valueAxisEdge, dataValue, false) : lineX2;
                    // lineX1 reuses the carried lineX2 when it is not NaN; a MIN_VALUE position
                    // adds null and resets the carry.
                    if(lineX1 == Double.MIN_VALUE) {
                        // 添加一个空的item..
                        renderShapes.addDataItemShape(null);
                    
                        // 重新设置..
                        lineX2 = Double.NaN;
                    } else {
                        // Here x1 and x2 hold the y extent of the run, staggered exactly as in the
                        // vertical branch.
                        x1 = startY + (col * onePartByteWidth) + (col == 0 ? 0 : staggerWidth) ;
                        x2 = x1 + onePartByteWidth + (col == 0 && columns > 1 ? staggerWidth : 0) + (col == columns-1 && columns > 1 ? -staggerWidth : 0);
                        
                        // 如果当前条目是本行内容的最后一条..
                        if(col == columns - 1) {
                            // The run is at x = lineX1 from x1 to x2, with a bounding rectangle
                            // one unit wide and no riser.
                            lineChartShape = new Rectangle2D.Double(lineX1, x1, 1, Math.abs(x2-x1));
                            dualLineShapeLine = new DualBreakLineChartShape(lineChartShape,
                                                                         null,
                                                                         null,
                                                                         lineX1,
                                                                         x1,
                                                                         lineX1,
                                                                         x2,
                                                                         lineX1,
                                                                         x2);
                        } else {
                            // 得到下一条目的数据..
                            IChartData nextChartData = dataset.getData(row, col + 1);
                            // When the next cell is not numeric, the carry is reset and this cell
                            // gets a run with no riser.
                            if (nextChartData == null || !(nextChartData instanceof NumberChartData)) {
                                // 上一条目的终点
                                lineX2 = Double.NaN;

                                lineChartShape = new Rectangle2D.Double(lineX1, x1, 1, Math.abs(x2-x1));
                                dualLineShapeLine = new DualBreakLineChartShape(lineChartShape,
                                                                             null,
                                                                             null,
                                                                             lineX1,
                                                                             x1,
                                                                             lineX1,
                                                                             x2,
                                                                             lineX1,
                                                                             x2);
                            } else {
                                // 得到下一条目的内容值..
                                double nextDataValue = ((NumberChartData)nextChartData).getValue();

                                // The next value's x position is both this cell's riser end and
                                // the next cell's start.
                                lineX2 = valueAxis.valueToJava2D(dataArea, valueAxisEdge, nextDataValue, false);
                                
                                // 如果下一条目的位置是无效的..
                                if(lineX2 == Double.MIN_VALUE) {
                                    // When the next position is unmappable there is no riser, and
                                    // the MIN_VALUE kept in lineX2 makes the next cell add a null
                                    // entry.
                                    lineChartShape = new Rectangle2D.Double(lineX1, x1, 1, Math.abs(x2-x1));
                                    dualLineShapeLine = new DualBreakLineChartShape(lineChartShape,
                                                                                 null,
                                                                                 null,
                                                                                 lineX1,
                                                                                 x1,
                                                                                 lineX1,
                                                                                 x2,
                                                                                 lineX1,
                                                                                 x2);
                                } else {
                                    // The run is followed by a horizontal riser at y = x2, going
                                    // from lineX1 to lineX2.
                                    lineChartShape = new Rectangle2D.Double(lineX1, x1, 1, Math.abs(x2-x1));
                                    // 终点连接到下一条目的位置
                                    dualLineShapeLine = new DualBreakLineChartShape(lineChartShape,
                                                                                 null,
                                                                                 null,
                                                                                 lineX1,
                                                                                 x1,
                                                                                 lineX1,
                                                                                 x2,
                                                                                 lineX2,
                                                                                 x2);
                                }
                            }
                        }

                        // 生成一个ITEMSHAPE..
                        IChartShape itemShape = createItemShape(orientation,
                                                              valueAxis,
                                                              row,
                                                              col,
                                                              null,
                                                              fillPaints[row],
                                                              borderPaints[row],
                                                              borderStrokes[row],
                                                              alpha,
                                                              dualLineShapeLine);
                        // 添加一个item..
                        renderShapes.addDataItemShape(itemShape);
                    }
                }
            }
        }
    }

    /**
     * 创建一个图形。
     * @param rect 条目区域
     * @param text 文本
     * @param appendParam 已生成的图形
     * @return 图形
     */
    @Override
    protected IChartShape createItemShapeOnly(Rectangle2D rect,
                                            String text,
                                            Object appendParam) {
        // The shape arrives fully built, so rect and text are not used; a null appendParam is
        // rejected, and one that is not an IChartShape fails the cast.
        if(appendParam == null) {
            throw new IllegalArgumentException("Null 'appendParam' argument.");
        }
        return (IChartShape)appendParam;
    }


    /**
     * 得到图例的类型。
     * @return 行。
     */
    public LegendType getLegendType() {
        // Legend entries follow rows, matching the one-series-per-row layout and the per-row
        // paints.
        return LegendType.ROW;
    }



    /**
     * 重写equals方法..
     * @return 判断是否相等。
     */
    @Override
    public boolean equals(Object obj) {

        if (obj == this) {
            return true;
        }
        if (!(obj instanceof StepRender)) {
            return false;
        }
        // Superclass equality is checked first, then the two stagger settings.
        if (!super.equals(obj)) {
            return false;
        }
        StepRender that = (StepRender) obj;
        if (this.stagger != that.stagger) {
            return false;
        }
        if(this.staggerWidth != that.staggerWidth) {
            return false;
        }

        return true;
    }

    /**
     * 重写hashCode方法..
     * @return hashCode
     */
    @Override
    public int hashCode() {
        // The value builds up as a double, times 37 at each step, over the same two fields that
        // equals compares; the final cast to int saturates at Integer.MAX_VALUE or MIN_VALUE when
        // the result is out of range.
        double result = super.hashCode();
        result = 37*result + HashcodeUtil.hashCode(this.stagger);
        result = 37*result + this.staggerWidth;

        return (int)result;
    }

    /**
     * 克隆。
     * @return 克隆实体
     * @throws CloneNotSupportedException 不支持克隆
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // Both fields added here are primitives, and nothing beyond the superclass clone is done
        // for them.
        return super.clone();
    }

    /**
     * 获取类名。
     * @return StepRender
     */
    @Override
    public String toString() {
        // Returns a fixed name, not the stagger settings.
        return "StepRender";
    }
}
