/*
 * Draws each row of a matrix dataset of x/y items as a polyline with a marker at every point,
 * which also serves for scatter plots when lines are hidden. Five boolean settings (line visible,
 * shape visible, shape filled, auto sort, allow duplicate x) each have a base value and per-row
 * overrides held in a Hashtable keyed by the row number as a String; a lookup returns the override
 * if present, else the base. On each draw, drawAllItems first sorts and checks every row through
 * sortDataAndCheckDuplicateXvalues, then maps each item to screen coordinates and adds one entry
 * per item to the RenderShapeCollection. getLegendItemShapes builds a legend marker per row,
 * equals and hashCode cover all ten settings fields, and clone gives the copy its own override
 * tables.
 */
package com.welmeren.xychart.render.xy;

import com.welmeren.xychart.axis.value.AbstractValueAxis;
import com.welmeren.xychart.chartinfo.RenderShapeCollection;
import com.welmeren.xychart.constant.ChartOrientation;
import com.welmeren.xychart.constant.LegendType;
import com.welmeren.xychart.constant.SortType;
import com.welmeren.xychart.data.IChartData;
import com.welmeren.xychart.data.IXYChartData;
import com.welmeren.xychart.dataset.IMatrixDataset;
import com.welmeren.xychart.exception.RowXValueDuplicateException;
import com.welmeren.xychart.shape.IChartShape;
import com.welmeren.xychart.shape.LineAndShapeChartShape;
import com.welmeren.xychart.ui.RectangleEdge;
import com.welmeren.xychart.ui.supplier.IDrawingSupplier;
import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;

import java.awt.Shape;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;

/**
 * XYLineAndShapeRender class can be used for scatter plot charts and line&shape plot charts.
 * 这个类可以用作散点图的Render，也可以用作折线图的Render
 * <br/>每一行的值绘制成折线和各个值位置上的形状
 */
public class XYLineAndShapeRender extends AbstractXYRender 
	implements Cloneable, Serializable {

    /** Used to store the line visibility for each row. */
    private Hashtable rowItemLineVisible;

    /** The line visibility for the base row. */
    private boolean baseItemLineVisible;

    /** Used to store the shape visibility for each row. */
    private Hashtable rowItemShapeVisible;

    /** The shape visibility for the base row. */
    private boolean baseItemShapeVisible;

    /** Used to store the shape filled for each row. */
    private Hashtable rowItemShapeFilled;

    /** The shape filled for the base row. */
    private boolean baseItemShapeFilled;

    /** 每行数据自动排序 */
    private Hashtable rowItemAutoSort;

    /** 基准自动排序 */
    private boolean baseItemAutoSort;

    /**
     * Per-row overrides of the duplicate x rule, keyed like the other row tables through intToKey;
     * a row with no entry uses baseItemAllowDuplicateXvalues.
     */
    private Hashtable rowItemAllowDuplicateXvalue;

    /**
     * Base flag for duplicate x values. When it is false, rows without an override throw during
     * drawing if two items share an x value.
     */
    private boolean baseItemAllowDuplicateXvalues;

    /** Serialization version ID. */
    private static final long serialVersionUID = -327114058266793685L;

    /**
     * All five defaults are true, so a new render draws lines and filled shapes, sorts every row
     * by x and accepts duplicate x values until a setter changes that.
     */
    public static final boolean DEFAULT_BASE_ITEM_LINE_VISIBLE = true;

    public static final boolean DEFAULT_BASE_ITEM_SHAPE_VISIBLE = true;

    public static final boolean DEFAULT_BASE_ITEM_SHAPE_FILLED = true;

    public static final boolean DEFAULT_BASE_ITEM_AUTO_SORT = true;

    public static final boolean DEFAULT_BASE_ALLOW_DUPLICATE_XVALUE = true;

    /**
     * Starts with empty override tables, so every row reads the base values until a row setter
     * adds an entry for it.
     */
    public XYLineAndShapeRender(IMatrixDataset dataset) {
        super( dataset );
        rowItemLineVisible = new Hashtable();
        //lines between points
        baseItemLineVisible = DEFAULT_BASE_ITEM_LINE_VISIBLE;

        //本类会使用允许绘制边界这个属性
        setBaseItemDrawBorder( true );
        //serial shape border color equivalent with fill color.
        setAutoSelectBorderPaint( true );

        rowItemShapeVisible = new Hashtable();
        baseItemShapeVisible = DEFAULT_BASE_ITEM_SHAPE_VISIBLE;

        rowItemShapeFilled = new Hashtable();
        baseItemShapeFilled = DEFAULT_BASE_ITEM_SHAPE_FILLED;

        rowItemAutoSort = new Hashtable();
        baseItemAutoSort = DEFAULT_BASE_ITEM_AUTO_SORT;

        rowItemAllowDuplicateXvalue = new Hashtable();
        baseItemAllowDuplicateXvalues = DEFAULT_BASE_ALLOW_DUPLICATE_XVALUE;
    }

    /**
     * 某行的数据点之间是否用线连起来
     *
     * @param row int
     * @return boolean
     */
    public boolean isRowItemLineVisible( int row ) {
        // The lookup converts the row through intToKey; a row with no stored entry gives null here
        // and the base flag is returned instead.
        Boolean flag = ( Boolean ) rowItemLineVisible.get( intToKey( row ) );
        if( flag != null ) {
            return flag.booleanValue();
        }
        else {
            return this.baseItemLineVisible;
        }
    }

    /**
     * 设置某行的数据点之间是否用线连起来
     *
     * @param row int
     * @param visible boolean
     */
    public void setRowItemLineVisible( int row, boolean visible ) {
        // Unlike the base setter, this stores the value and fires a change even when nothing
        // differs; once stored, the override hides later changes of the base flag for this row.
        this.rowItemLineVisible.put( intToKey( row ), visible );
        fireRenderChanged();
    }

    /**
     * 数据点之间是否用线连起来
     * @return boolean
     */
    public boolean isBaseItemLineVisible() {
        return this.baseItemLineVisible;
    }

    /**
     * 设置数据点之间是否用线连起来
     * @param visible boolean
     */
    public void setBaseItemLineVisible( boolean visible ) {
        // The change event fires only when the flag actually flips, so repeated calls with the
        // same value notify nothing.
        if( this.baseItemLineVisible != visible ) {
            this.baseItemLineVisible = visible;
            fireRenderChanged();
        }
    }

    /**
     * 某行的数据点上是否显示形状
     *
     * @param row int
     * @return boolean
     */
    public boolean isRowItemShapeVisible( int row ) {
        Boolean flag = ( Boolean ) rowItemShapeVisible.get( intToKey( row ) );
        if( flag != null ) {
            return flag.booleanValue();
        }
        else {
            return this.baseItemShapeVisible;
        }
    }

    /**
     * 某行的数据点上设置是否显示形状
     *
     * @param row int
     * @param visible boolean
     */
    public void setRowItemShapeVisible( int row, boolean visible ) {
        // Hiding a row's shape keeps its lines; drawAllItems then passes a null shape for every
        // item of that row.
        this.rowItemShapeVisible.put( intToKey( row ), visible );
        fireRenderChanged();
    }

    /**
     * 当前的基准是数据点上是否显示形状
     *
     * @return boolean
     */
    public boolean isBaseItemShapeVisible() {
        return this.baseItemShapeVisible;
    }

    /**
     * 当前的基准数据点上设置是否显示形状
     *
     * @param visible boolean
     */
    public void setBaseItemShapeVisible( boolean visible ) {
        if( this.baseItemShapeVisible != visible ) {
            this.baseItemShapeVisible = visible;
            fireRenderChanged();
        }
    }

    /**
     * 某行是否填充数据点位置出的形状
     *
     * @param row int
     * @return boolean
     */
    public boolean isRowItemShapeFilled( int row ) {
        Boolean flag = ( Boolean ) rowItemShapeFilled.get( intToKey( row ) );
        if( flag != null ) {
            return flag.booleanValue();
        }
        else {
            return this.baseItemShapeFilled;
        }
    }

    /**
     * 某行设置是否填充数据点位置出的形状
     * @param row int
     * @param filled boolean
     */
    public void setRowItemShapeFilled( int row, boolean filled ) {
        this.rowItemShapeFilled.put( intToKey( row ), filled );
        fireRenderChanged();
    }

    /**
     *基准是否填充数据点位置出的形状
     *
     * @return boolean
     */
    public boolean isBaseItemShapeFilled() {
        return this.baseItemShapeFilled;
    }

    /**
     * 基准设置是否填充数据点位置出的形状
     * @param filled boolean
     */
    public void setBaseItemShapeFilled( boolean filled ) {
        if( this.baseItemShapeFilled != filled ) {
            this.baseItemShapeFilled = filled;
            fireRenderChanged();
        }
    }

    /**
     * 设置某行是否自动根据x轴的数值升序排列
     * @param row int
     * @param autoSort boolean
     */
    public void setRowItemAutoSort( int row, boolean autoSort ) {
        // Takes effect on the next draw, when sortDataAndCheckDuplicateXvalues sorts the row
        // inside the dataset before any item of it is read.
        rowItemAutoSort.put( intToKey( row ), autoSort );
        fireRenderChanged();
    }

    /**
     * 某行是否自动根据x轴的数值升序排列
     * @param row int
     * @return boolean
     */
    public boolean isRowItemAutoSort( int row ) {
        Boolean flag = ( Boolean ) rowItemAutoSort.get( intToKey( row ) );
        if( flag != null ) {
            return flag.booleanValue();
        }
        else {
            return this.baseItemAutoSort;
        }
    }

    /**
     * 基准是否自动根据x轴的数值升序排列
     * @return boolean
     */
    public boolean isBaseItemAutoSort() {
        return baseItemAutoSort;
    }

    /**
     * 基准设置自动根据x轴的数值升序排列
     * @param autoSort boolean
     */
    public void setBaseItemAutoSort( boolean autoSort ) {
        if( this.baseItemAutoSort != autoSort ) {
            this.baseItemAutoSort = autoSort;
            fireRenderChanged();
        }
    }

    public void setRowItemAllowDuplicateXvalue( int row,
                                                boolean allowDuplicateXvalue ) {
        // With false stored here, the next draw throws RowXValueDuplicateException if two items of
        // this row share an x value, whatever the base flag says.
        rowItemAllowDuplicateXvalue.put( intToKey( row ), allowDuplicateXvalue );
        fireRenderChanged();
    }

    /**
     * 某行数据是否允许数据点中有重复的x值
     * @param row int
     * @return boolean
     */
    public boolean isRowItemAllowDuplicateXvalue( int row ) {
        Boolean flag = ( Boolean ) rowItemAllowDuplicateXvalue.get( intToKey(
            row ) );
        if( flag != null ) {
            return flag.booleanValue();
        }
        else {
            return baseItemAllowDuplicateXvalues;
        }
    }

    /**
     * 基准数据是否允许数据点中有重复的x值
     * @return boolean
     */
    public boolean isBaseItemAllowDuplicateXvalues() {
        return baseItemAllowDuplicateXvalues;
    }

    /**
     * 基准数据设置允许数据点中有重复的x值
     * @param allowDuplicateXValues boolean
     */
    public void setBaseItemAllowDuplicateXvalues( boolean allowDuplicateXValues ) {
        // Changing this affects only rows without an override; rows set through
        // setRowItemAllowDuplicateXvalue keep their own value.
        if( baseItemAllowDuplicateXvalues != allowDuplicateXValues ) {
            baseItemAllowDuplicateXvalues = allowDuplicateXValues;
            fireRenderChanged();
        }
    }

    /**
     * drawAllItems
     *
     * @param xAxis AbstractValueAxis
     * @param xAxisEdge RectangleEdge
     * @param yAxis AbstractValueAxis
     * @param yAxisEdge RectangleEdge
     * @param dataArea Rectangle2D
     * @param orientation ChartOrientation
     * @param renderShapes RenderShapeCollection
     * @param fillPaintAlpha float
     */
    public void drawAllItems( AbstractValueAxis xAxis, RectangleEdge xAxisEdge,
                              AbstractValueAxis yAxis, RectangleEdge yAxisEdge,
                              Rectangle2D dataArea,
                              ChartOrientation orientation,
                              RenderShapeCollection renderShapes,
                              float fillPaintAlpha ) {

        // Each argument is checked before the dataset is sorted, so a bad call fails without
        // changing row order or adding any shape.
        if( xAxis == null ) {
            throw new IllegalArgumentException( "Null 'xAxis' argument." );
        }
        if( xAxisEdge == null ) {
            throw new IllegalArgumentException( "Null 'xAxisEdge' argument." );
        }
        if( yAxis == null ) {
            throw new IllegalArgumentException( "Null 'yAxis' argument." );
        }
        if( yAxisEdge == null ) {
            throw new IllegalArgumentException( "Null 'yAxisEdge' argument." );
        }
        if( dataArea == null ) {
            throw new IllegalArgumentException( "Null 'dataArea' argument." );
        }
        if( orientation == null ) {
            throw new IllegalArgumentException( "Null 'orientation' argument." );
        }
        if( renderShapes == null ) {
            throw new IllegalArgumentException( "Null 'renderShapes' argument." );
        }
        // Alpha is an opacity fraction; both ends, 0.0f and 1.0f, are accepted.
        if( fillPaintAlpha < 0.0f || fillPaintAlpha > 1.0f ) {
            throw new IllegalArgumentException(
                "The 'alpha' value must be in the range 0.0f to 1.0f." );
        }
        IMatrixDataset dataset = this.getDataset();
        // An empty dataset adds no shapes and skips sorting and the duplicate check.
        if( dataset.isEmpty() ) {
            return;
        }
        //排序的方法需要IMatrixDataset含有排序操作,检查重复的x值
        sortDataAndCheckDuplicateXvalues( dataset );
        // Rows are read after any sorting, so the column indexes handed to createItemShape below
        // are positions in the sorted row.
        final int rowCount = dataset.getRowCount();

        // Paints and strokes are fetched once for all rows and indexed by row inside the loop.
        fillPaints = this.getFillPaints( rowCount );
        this.getBorderPaints( rowCount );
        // The border paint array is the fill paint array itself, so each row's markers are
        // outlined in their fill paint.
        borderPaints = fillPaints;
        borderStrokes = this.getBorderStrokes( rowCount );
        //上一个数据，与这个组成直线，假设第一个无组成
        double previousDataX = Double.NaN;
        // These hold the screen position of the last added item and are not reset between rows;
        // rows still do not join because the first column never gets a line.
        double previousDataY = Double.NaN;

        IDrawingSupplier drawingSupplier = this.getDrawingSupplier();
        for( int currRow = 0; currRow < rowCount; currRow++ ) {

            boolean currentRowLineVisible = this.isLineVisible( currRow );

            // One shape is taken from the supplier per row even when it is then hidden, so each
            // row consumes one shape whether or not it shows it.
            Shape shape = drawingSupplier.getNextShape();
            if( !this.isShapeVisible( currRow ) ) {
                shape = null;
            }

            // Rows may have different column counts, so each row's own count bounds the inner
            // loop.
            int currRowCols = dataset.getColumnCount( currRow );
            for( int currCol = 0; currCol < currRowCols; currCol++ ) {

                IChartData data = dataset.getData( currRow, currCol );

                // A missing or non-x/y item breaks the polyline and still adds a null entry, so
                // the collection keeps one entry per item in column order.
                if( data == null || !( data instanceof IXYChartData ) ) {
                    previousDataX = Double.NaN;
                    previousDataY = Double.NaN;
                    renderShapes.addDataItemShape(
                        null );
                    continue;
                }
                double valueX = ( ( IXYChartData ) data ).getX();
                // Both values are mapped into screen space within dataArea along their axis edge
                // before any line is built.
                double x = xAxis.valueToJava2D( dataArea, xAxisEdge,
                                                valueX, false );
                double valueY = ( ( IXYChartData ) data ).getY();
                double y = yAxis.valueToJava2D( dataArea, yAxisEdge,
                                                valueY, false );
                // For HORIZONTAL orientation the two mapped coordinates are swapped, so the x
                // value sets the vertical position; the previous point is saved after the swap and
                // stays in the same space.
                if( orientation.equals( ChartOrientation.HORIZONTAL ) ) {
                    double temp = x;
                    x = y;
                    y = temp;
                }

                // A coordinate equal to Double.MIN_VALUE is treated as having no position: a null
                // entry is added and the polyline breaks, as for a missing item.
                if( x == Double.MIN_VALUE || y == Double.MIN_VALUE ) {
                    previousDataX = Double.NaN;
                    previousDataY = Double.NaN;
                    renderShapes.addDataItemShape( null );
                    continue;
                }

                double minX = x, minY = y;
                Line2D line = null;

                // The first item of every row gets no line, which keeps a row from joining the
                // last point of the row before it.
                if( currCol == 0 ) {
                    line = null;
                }
                else if( !Double.isNaN( previousDataX ) &&
                         !Double.isNaN( previousDataY ) &&
                         currentRowLineVisible
                    ) {
                    // line relative to the current point, from the previous point to it
                    line = new Line2D.Double(
                        previousDataX - minX, previousDataY - minY,
                        0, 0 );
                }
                // Example: previous point (100, 50), current (120, 40); the line runs from (-20,
                // 10) to (0, 0) and the shape is anchored at (120, 40), so the segment ends at the
                // current marker. With lines hidden or after a break, line stays null and only the
                // marker remains.
                LineAndShapeChartShape lineChartShape = new
                    LineAndShapeChartShape(
                    minX, minY,
                    shape, line );

                // The prebuilt LineAndShapeChartShape goes in as the final argument, together with
                // this row's fill paint, border paint, border stroke and the checked alpha.
                IChartShape chartShape = createItemShape(
                    orientation, yAxis,
                    currRow, currCol,
                    null,
                    fillPaints[ currRow ],
                    borderPaints[ currRow ],
                    borderStrokes[ currRow ],
                    fillPaintAlpha,
                    lineChartShape
                    );
                renderShapes.addDataItemShape(
                    chartShape );
                // Saved only after an entry is added, so after a skipped item both are NaN and the
                // next item starts without a line.
                previousDataX = x;
                previousDataY = y;
            }
        }
    }

    /**
     * Legend entries are per row, matching one polyline per dataset row.
     */
    public LegendType getLegendType() {
        return LegendType.ROW;
    }

    /**
     * getLegendItemShapes
     *
     * @param legendItemCount int
     * @return IChartShape[]
     */
    protected IChartShape[] getLegendItemShapes( int legendItemCount ) {
        // A count of zero or less returns null rather than an empty array.
        if( legendItemCount > 0 ) {

            IDrawingSupplier drawingSupplier = this.getDrawingSupplier();
            IChartShape[] shapes = new IChartShape[ legendItemCount ];
            for( int row = 0; row < legendItemCount; row++ ) {

                // Legend rows take shapes from the supplier in row order, one per row, as
                // drawAllItems does.
                Shape shape = drawingSupplier.getNextShape();
                if( !this.isShapeVisible( row ) ) {
                    // A hidden shape is replaced by ZERO_RECT so shape is never null when its
                    // bounds are read below.
                    shape = LineAndShapeChartShape.ZERO_RECT;
                }
                Rectangle2D bounds = shape.getBounds();

                Line2D fakeLine = null;
                if( this.isLineVisible( row ) ) {
                    // The legend line is horizontal at y = 0 and reaches 6 units past the shape on
                    // each side; for bounds from -3 to 3 it runs from -9 to 9.
                    fakeLine = new Line2D.Double(
                        bounds.getMinX() - 6,
                        0,
                        bounds.getMaxX() + 6,
                        0 );
                }
                LineAndShapeChartShape lineAndShape = new
                    LineAndShapeChartShape( 0, 0,
                                            shape,
                                            fakeLine );

                // Legend markers always draw a border; fill and gradient transform come from the
                // item settings of column 0 of the row.
                lineAndShape.setDrawBorder( true );
                lineAndShape.setFillShape( this.isItemFill( row, 0 ) );
                lineAndShape.setGradientPaintTransformType(
                    this.getItemFillPaintTransformer( row, 0 ) );

                // Border paint and stroke are set only when auto selection is off; otherwise none
                // is set here.
                if( !this.isAutoSelectBorderPaint() ) {
                    lineAndShape.setBorderPaint(
                        this.getItemBorderPaint( row, 0 ) );
                }
                if( !this.isAutoSelectBorderStroke() ) {
                    lineAndShape.setBorderStroke(
                        this.getItemBorderStroke( row, 0 ) );
                }
                shapes[ row ] = lineAndShape;
            }
            return shapes;
        }
        return null;
    }

    protected IChartShape createItemShapeOnly( Rectangle2D dataArea,
                                               String itemRendered,
                                               Object appendParam ) {
        // Returns the passed object cast to IChartShape and ignores dataArea and itemRendered; a
        // non-null argument that is not an IChartShape fails with ClassCastException.
        if( appendParam == null ) {
            throw new IllegalArgumentException( "Null 'appendParam' argument." );
        }
        return ( IChartShape ) appendParam;
    }

    private static Object intToKey( int value ) {
        // Keys are Strings, so row 7 is stored under "7"; all five row tables and their lookups
        // share this form.
        return String.valueOf( value );
    }

    /**
     * Same lookup as isRowItemLineVisible: the row override if present, else baseItemLineVisible.
     */
    private boolean isLineVisible( int row ) {
        Boolean flag = ( Boolean ) rowItemLineVisible.get( intToKey( row ) );
        if( flag != null ) {
            return flag.booleanValue();
        }
        else {
            return baseItemLineVisible;
        }
    }

    private boolean isShapeVisible( int row ) {
        Boolean flag = ( Boolean ) rowItemShapeVisible.get( intToKey( row ) );
        if( flag != null ) {
            return flag.booleanValue();
        }
        else {
            return baseItemShapeVisible;
        }
    }

    /**
     * Returns the unboxed override if one exists, else the base flag.
     */
    private boolean isRowAutoSort( int row ) {
        Boolean visible = ( Boolean ) rowItemAutoSort.get( intToKey( row ) );
        if( visible != null ) {
            return visible;
        }
        return baseItemAutoSort;
    }

    private boolean isRowAllowDuplicate( int row ) {
        Boolean visible = ( Boolean ) rowItemAllowDuplicateXvalue.get( intToKey( row ) );
        if( visible != null ) {
            return visible;
        }
        return baseItemAllowDuplicateXvalues;
    }

    private void sortDataAndCheckDuplicateXvalues( IMatrixDataset dataset ) {
        if( dataset != null ) {
            int rowCount = dataset.getRowCount();
            for( int currRow = 0; currRow < rowCount; currRow++ ) {

                if( isRowAutoSort( currRow ) ) {
                    // Sorting reorders the row inside the dataset itself, so the order persists
                    // after drawing and later column indexes refer to sorted positions.
                    dataset.sortRowData( currRow, SortType.ASCENDING );
                }

                // Items, null ones included, are copied into the list in column order.
                List datas = new ArrayList();
                int currRowCols = dataset.getColumnCount( currRow );
                for( int currCol = 0; currCol < currRowCols; currCol++ ) {

                    datas.add( dataset.getData( currRow, currCol ) );
                }

                // The check runs on the row as read after any sorting, comparing each item's x
                // value with all earlier ones. The column in the message is the later item of the
                // equal pair.
                if( !isRowAllowDuplicate( currRow ) ) {

                    // The set holds Double x values; adding 0.0 turns -0.0 into 0.0, so both zeros
                    // count as equal although Double.equals tells them apart. NaN x values and
                    // non-x/y items are skipped. Example: x values 1, 3, 3 in row 0 fail on the
                    // third item.
                    Set xValues = new HashSet();
                    int datasSize = datas.size();
                    for( int i = 0; i < datasSize; i++ ) {

                        Object item = datas.get( i );
                        if( item instanceof IXYChartData &&
                            !Double.isNaN( ( ( IXYChartData ) item ).getX() ) &&
                            !xValues.add( new Double( ( ( IXYChartData ) item ).getX() + 0.0 ) ) ) {
                            // For that example the message reads "Dataset row 0 column 2 x value
                            // duplicated."
                            String msg = new StringBuffer( "Dataset row " ).append(
                                currRow ).
                                append(
                                    " column " ).append( i ).append(
                                    " x value duplicated." ).toString();
                            // The exception leaves drawAllItems before any shape is added for any
                            // row; rows already sorted in this pass stay sorted.
                            throw new RowXValueDuplicateException( msg );
                        }
                    }
                }
            }
        }
    }

    public boolean equals( Object obj ) {
        if( obj == this ) {
            return true;
        }
        if( !( obj instanceof XYLineAndShapeRender ) ) {
            return false;
        }
        // Superclass state is compared first, then each override table through EqualsUtil and each
        // base flag.
        if( !super.equals( obj ) ) {
            return false;
        }
        XYLineAndShapeRender that = ( XYLineAndShapeRender ) obj;
        if( !EqualsUtil.equals( this.rowItemLineVisible, that.rowItemLineVisible ) ) {
            return false;
        }
        if( this.baseItemLineVisible != that.baseItemLineVisible ) {
            return false;
        }

        if( !EqualsUtil.equals( this.rowItemShapeVisible,
                             that.rowItemShapeVisible ) ) {
            return false;
        }
        if( this.baseItemShapeVisible != that.baseItemShapeVisible ) {
            return false;
        }
        if( !EqualsUtil.equals( this.rowItemShapeFilled,
                               that.rowItemShapeFilled ) ) {
            return false;
        }
        if( this.baseItemShapeFilled != that.baseItemShapeFilled ) {
            return false;
        }

        if( !EqualsUtil.equals( this.rowItemAutoSort,
                               that.rowItemAutoSort ) ) {
            return false;
        }
        if( this.baseItemAutoSort != that.baseItemAutoSort ) {
            return false;
        }
        if( !EqualsUtil.equals( this.rowItemAllowDuplicateXvalue,
                               that.rowItemAllowDuplicateXvalue ) ) {
            return false;
        }
        if( this.baseItemAllowDuplicateXvalues !=
            that.baseItemAllowDuplicateXvalues ) {
            return false;
        }

        return true;
    }

    public int hashCode() {

        int result = super.hashCode();
        // Each field is folded in with the factor 37, in the same order as equals compares them.
        result = 37 * result + HashcodeUtil.hashCode( this.rowItemLineVisible );
        result = 37 * result + HashcodeUtil.hashCode( this.baseItemLineVisible );
        result = 37 * result + HashcodeUtil.hashCode( this.rowItemShapeVisible );
        result = 37 * result + HashcodeUtil.hashCode( this.baseItemShapeVisible );
        result = 37 * result + HashcodeUtil.hashCode( this.rowItemShapeFilled );
        result = 37 * result + HashcodeUtil.hashCode( this.baseItemShapeFilled );
        result = 37 * result + HashcodeUtil.hashCode( this.rowItemAutoSort );
        result = 37 * result + HashcodeUtil.hashCode( this.baseItemAutoSort );
        result = 37 * result + HashcodeUtil.hashCode( this.rowItemAllowDuplicateXvalue );
        result = 37 * result + HashcodeUtil.hashCode( this.baseItemAllowDuplicateXvalues );

        return result;
    }

    public Object clone() throws
        CloneNotSupportedException {
        XYLineAndShapeRender clone = ( XYLineAndShapeRender ) super.clone();
        // Hashtable.clone copies the table but not its entries; since keys are Strings and values
        // Booleans, the clone can change its row overrides without touching this render.
        clone.rowItemLineVisible = ( Hashtable ) this.rowItemLineVisible.clone();
        clone.rowItemShapeVisible = ( Hashtable ) this.rowItemShapeVisible.clone();
        clone.rowItemShapeFilled = ( Hashtable ) this.rowItemShapeFilled.clone();
        clone.rowItemAutoSort = ( Hashtable ) this.rowItemAutoSort.clone();
        clone.rowItemAllowDuplicateXvalue = ( Hashtable ) this.rowItemAllowDuplicateXvalue.clone();
        return clone;
    }

    /**
     * Returns a fixed name, not the settings.
     */
    public String toString() {
        return "XYLineAndShapeRender";
    }
}
