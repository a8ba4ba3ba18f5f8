/*
 * Builds the drawable shapes for a renderer that is tied to a value axis. It makes per-item data
 * shapes that carry fill, border, label and tooltip settings, and rectangle shapes for
 * single-value and interval markers stored on the axis. createItemShape reads per-item settings
 * from the inherited render state. When the value axis is inverted, it mirrors the label position
 * and the alignment along the value direction. drawValueMarker and drawIntervalValueMarker map
 * marker values to screen coordinates with valueToJava2D and build a rectangle inside the data
 * area. They put it in the foreground or background list of the RenderShapeCollection, and each
 * marker is drawn only through the rectangle edges the caller makes visible.
 */
package com.welmeren.xychart.render;

import com.welmeren.xychart.axis.value.AbstractValueAxis;
import com.welmeren.xychart.chartinfo.RenderShapeCollection;
import com.welmeren.xychart.constant.ChartOrientation;
import com.welmeren.xychart.constant.HorizontalAlignment;
import com.welmeren.xychart.constant.TextPosition;
import com.welmeren.xychart.constant.ValueAxisOffsetType;
import com.welmeren.xychart.constant.VerticalAlignment;
import com.welmeren.xychart.dataset.IMatrixDataset;
import com.welmeren.xychart.label.ILabelGenerator;
import com.welmeren.xychart.marker.IntervalValueMarker;
import com.welmeren.xychart.marker.ValueMarker;
import com.welmeren.xychart.shape.AbstractRectangleTextChartShape;
import com.welmeren.xychart.shape.IChartShape;
import com.welmeren.xychart.shape.RectangleTextChartShape;
import com.welmeren.xychart.tooltip.IToolTipGenerator;
import com.welmeren.xychart.ui.Layer;
import com.welmeren.xychart.ui.RectangleEdge;
import com.welmeren.xychart.util.StringUtil;

import java.awt.Paint;
import java.awt.Stroke;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;

/** 此类是使用值轴的Render */
public class AbstractWithAxisRender extends AbstractRender implements IRenderWithAxis,
	Cloneable, Serializable {

    private static final long serialVersionUID = 8433482242289479988L;

    /**
     * 默认构造方法
     * @param dataset - 数据集
     */
    protected AbstractWithAxisRender(IMatrixDataset dataset) {
	// The dataset goes to AbstractRender, which owns it and serves it through getDataset() for
	// labels, tooltips and item data below.
	super(dataset);
    }

    /*
     * （非 Javadoc）
     * @see
     * com.welmeren.xychart.render.IRenderWithAxis#getValueAxisOffsetType()
     */
    public ValueAxisOffsetType getValueAxisOffsetType() {
	// No value-axis offset is applied here. A subclass that needs one overrides this method.
	return ValueAxisOffsetType.OFFSET_TYPE_NONE;
    }

    /*
     * （非 Javadoc）
     *
     * @see
     * com.welmeren.xychart.render.AbstractRender#createItemShape(com.welmeren
     * .xychart.constant.ChartOrientation, AbstractValueAxis, int, int,
     * Rectangle2D, Paint, Paint, Stroke, float, java.lang.Object)
     */
    protected IChartShape createItemShape(ChartOrientation orientation,
	    AbstractValueAxis valueAxis, int row, int column, Rectangle2D rect,
	    Paint autoFillPaint, Paint autoBorderPaint,
	    Stroke autoBorderStroke, float alpha, Object appendParam) {
	// 参数检查
	if (orientation == null) {
	    // Orientation is required because it is dereferenced later, both for equals() and for
	    // getOppositePosition(). valueAxis, by contrast, may be null; then no inversion handling
	    // happens.
	    throw new IllegalArgumentException("Null 'orientation' argument.");
	}

	// 数据项是否可视
	if (!isItemVisible(row, column)) {
	    // An invisible item yields no shape at all, so every caller must accept a null return.
	    return null;
	}

	// 标签
	String label = null;
	// 生成标签
	ILabelGenerator labelGen = this.getLabelGenerator();
	// The label stays null unless a generator exists and the item's label is switched on. A null
	// label still reaches createItemShapeOnly and the text shape.
	if (labelGen != null && this.isItemLabelVisible(row, column)) {
	    // Group generators need a series index within the group. It comes from appendParam when
	    // that is a Number; otherwise the index is 0.
	    if (labelGen.isGroup()) {
		int index = 0;
		// The instanceof test already rejects null. Numbers are truncated: an Integer 2 gives
		// index 2, and a Double 1.7 gives index 1 through intValue().
		if (appendParam != null && appendParam instanceof Number) {
		    // 取得组序列索引
		    index = ((Number) appendParam).intValue();
		}
		label = labelGen.generateGroupLabel(getDataset(), row, column,
			index);
	    } else {
		label = labelGen.generateLabel(this.getDataset(), row, column);
	    }
	}

	// 显示ChartShape
	IChartShape shape = this.createItemShapeOnly(rect, label, appendParam);
	// createItemShapeOnly supplies the geometry for the given rectangle. Its result is
	// dereferenced right away, so it must not return null for a visible item.
	shape.setFillAlpha(alpha);

	// 设置填充色
	Paint fillPaint = getItemFillPaintHelper(autoFillPaint, row,
		column);
	// getItemFillPaintHelper chooses between the auto paint passed in and the item's own paint. A
	// null result leaves whatever fill paint the shape already had.
	if (fillPaint != null) {
	    shape.setFillPaint(fillPaint);
	}
	// 设置是否填充Shape
	shape.setFillShape(isItemFill(row, column));
	// 设置渐变色填充类型
	shape.setGradientPaintTransformType(getItemFillPaintTransformer(row,
		column));
	// 设置是否画边框
	shape.setDrawBorder(isItemDrawBorder(row, column));

	// 设置边框色
	if (isAutoSelectBorderPaint() && autoBorderPaint != null) {
	    // The auto border paint wins only when auto selection is on and a paint was actually
	    // passed. If the flag is on but autoBorderPaint is null, the per-item paint is used
	    // instead.
	    shape.setBorderPaint(autoBorderPaint);
	} else {
	    shape.setBorderPaint(getItemBorderPaint(row, column));
	}
	// 设置边框笔触
	if (isAutoSelectBorderStroke() && autoBorderStroke != null) {
	    // Same rule as the border paint: auto stroke only when enabled and non-null, else the
	    // per-item stroke.
	    shape.setBorderStroke(autoBorderStroke);
	} else {
	    shape.setBorderStroke(getItemBorderStroke(row, column));
	}

	// 设置文本
	if (shape instanceof AbstractRectangleTextChartShape) {
	    // Text settings exist only on rectangle text shapes. Other shape kinds get fill, border,
	    // tooltip and data only.
	    AbstractRectangleTextChartShape textShape = (AbstractRectangleTextChartShape) shape;
	    // Text already placed by createItemShapeOnly is kept. The generated label only fills an
	    // empty or null text.
	    if (StringUtil.isEmpty(textShape.getText())) {
		textShape.setText(label);
	    }
	    TextPosition position = getItemLabelPosition(row, column);
	    // An inverted axis runs values the other way on screen. So the configured position is
	    // replaced by its opposite for this orientation, keeping the label on the same side
	    // relative to the value.
	    if (valueAxis != null && valueAxis.isInverted()) {
		position = position.getOppositePosition(orientation);
	    }
	    textShape.setTextPosition(position);
	    textShape.setTextDirection(this.getItemLabelDirection(row, column));
	    textShape.setDrawText(this.isItemLabelVisible(row, column));
	    textShape.setTextFont(this.getItemLabelFont(row, column));
	    textShape.setTextPaint(this.getItemLabelPaint(row, column));
	    // In a horizontal chart the value direction is horizontal, so only the horizontal
	    // alignment is mirrored on an inverted axis. For example, a configured LEFT becomes
	    // HorizontalAlignment.getOpposite(LEFT).
	    if (orientation.equals(ChartOrientation.HORIZONTAL)) {
		if (valueAxis != null && valueAxis.isInverted()) {
		    HorizontalAlignment align = getItemLabelHorizontalAlignment(
			    row, column);
		    align = HorizontalAlignment.getOpposite(align);
		    textShape.setTextHorizontalAlign(align);
		} else {
		    textShape
			    .setTextHorizontalAlign(getItemLabelHorizontalAlignment(
				    row, column));
		}
	    } else {
		textShape
			.setTextHorizontalAlign(getItemLabelHorizontalAlignment(
				row, column));
	    }
	    // Vertical alignment is mirrored only for vertical charts with an inverted axis. In every
	    // other case the configured vertical alignment is used unchanged.
	    if (orientation.equals(ChartOrientation.VERTICAL)) {
		if (valueAxis != null && valueAxis.isInverted()) {
		    VerticalAlignment align = getItemLabelVerticalAlignment(
			    row, column);
		    align = VerticalAlignment.getOpposite(align);
		    textShape.setTextVerticalAlign(align);
		} else {
		    textShape.setTextVerticalAlign(getItemLabelVerticalAlignment(
			    row, column));
		}
	    } else {
		textShape
			.setTextVerticalAlign(getItemLabelVerticalAlignment(
				row, column));
	    }
	    // Every item text shape is set to keep inside text on one line, whatever the per-item
	    // settings say.
	    textShape.setForceInsideTextNoWrap(true);
	}

	// 设置提示信息
	IToolTipGenerator tooltipGen = this.getToolTipGenerator();
	// Tooltips are produced only when a generator is set and tooltip generation is enabled. The
	// group index rule is the same as for labels.
	if (tooltipGen != null && this.isGeneratorTooltip()) {
	    String tooltip = null;
	    if (tooltipGen.isGroup()) {
		int index = 0;
		if (appendParam != null && appendParam instanceof Number) {
		    // 取得组序列索引
		    index = ((Number) appendParam).intValue();
		}
		tooltip = tooltipGen.generateGroupToolTip(getDataset(), row,
			column, index);
	    } else {
		tooltip = tooltipGen.generateToolTip(this.getDataset(), row,
			column);
	    }
	    // Null, empty or whitespace-only tooltips are not stored on the shape.
	    if (!StringUtil.isEmptyWithTrim(tooltip)) {
		shape.setTooltipText(tooltip);
	    }
	}
	if (shape != null) {
	    // The raw dataset value at (row, column) is attached to the shape.
	    shape.setData(getDataset().getData(row, column));
	}
	return shape;
    }

    /*
     * （非 Javadoc）
     *
     * @see
     * com.welmeren.xychart.render.IRenderWithAxis#drawValueMarker(com.welmeren.
     * xychart.axis.value.AbstractValueAxis, boolean,
     * com.welmeren.xychart.ui.RectangleEdge, java.awt.geom.Rectangle2D,
     * com.welmeren.xychart.constant.ChartOrientation,
     * com.welmeren.xychart.chartinfo.RenderShapeCollection)
     */
    public void drawValueMarker(AbstractValueAxis valueAxis, boolean yAxis,
	    RectangleEdge axisEdge, Rectangle2D dataArea,
	    ChartOrientation orientation, RenderShapeCollection renderShapes) {
	// 参数检查
	if (valueAxis == null) {
	    // All five arguments are mandatory. The checks run before any marker is read, so nothing
	    // is added to renderShapes on bad input.
	    throw new IllegalArgumentException("Null 'valueAxis' argument.");
	}
	if (axisEdge == null) {
	    throw new IllegalArgumentException("Null 'axisEdge' argument.");
	}
	if (dataArea == null) {
	    throw new IllegalArgumentException("Null 'dataArea' argument.");
	}
	if (orientation == null) {
	    throw new IllegalArgumentException("Null 'orientation' argument.");
	}
	if (renderShapes == null) {
	    throw new IllegalArgumentException(
		    "Null 'renderShapes' argument.");
	}

	// 取得值标记集合
	Collection foregroundMarkers = valueAxis
		.getValueMarkers(Layer.FOREGROUND);
	// Markers are fetched per layer. Foreground markers go to the foreground marker list and
	// background markers to the background list; only the target list differs between the loops.
	Collection backgroundMarkers = valueAxis
		.getValueMarkers(Layer.BACKGROUND);

	// 竖着排列
	if (orientation.equals(ChartOrientation.VERTICAL)) {
	    // Vertical orientation. Entries that are not ValueMarker instances are silently ignored.
	    Iterator iter = foregroundMarkers.iterator();
	    while (iter.hasNext()) {
		// 遍历标记
		Object next = iter.next();
		if (next instanceof ValueMarker) {
		    ValueMarker marker = (ValueMarker) next;
		    // 求出标记点的坐标
		    double position = valueAxis.valueToJava2D(dataArea, axisEdge,
			    marker.getValue(), false);
		    // A position equal to Double.MIN_VALUE is treated as unmappable, and that marker
		    // produces no shape.
		    if (position == Double.MIN_VALUE) {
			continue;
		    }
		    // 取得文本的垂直排列方式
		    VerticalAlignment vAlign = marker.getTextVerticalAlign();
		    // TOP and CENTER both put the text on the first side of the line. BOTTOM and any other
		    // value take the else branch.
		    if (vAlign.equals(VerticalAlignment.TOP)
			    || vAlign.equals(VerticalAlignment.CENTER)) {
			// 文本位于上方
			// 根据坐标系求出标记的矩形区域
			IChartShape shape = null;
			// For a y-axis marker the rectangle spans the full width from the top of the data area
			// down to the marker. Only its bottom edge is drawn, which forms the line, and BOTTOM
			// alignment puts the text just above it. Example: y=50, position=130 gives height 80,
			// so the bottom edge is at 130.
			if (yAxis) {
			    Rectangle2D rect = new Rectangle2D.Double(dataArea
				    .getX(), dataArea.getY(), dataArea.getWidth(),
				    Math.abs(position - dataArea.getY()));
			    shape = createValueMarkerShape(marker, rect, marker
				    .getTextHorizontalAlign(),
				    VerticalAlignment.BOTTOM, false, false,
				    false, true);
			} else {
			    // For the other axis the rectangle runs from the left edge of the data area to the
			    // marker. Only its right edge is drawn, and RIGHT alignment puts the text against
			    // the line. Example: x=40, position=100 gives width 60, so the right edge is at
			    // 100.
			    Rectangle2D rect = new Rectangle2D.Double(dataArea
				    .getX(), dataArea.getY(), Math.abs(position
				    - dataArea.getX()), dataArea.getHeight());
			    shape = createValueMarkerShape(marker, rect,
				    HorizontalAlignment.RIGHT, marker
					    .getTextVerticalAlign(), false,
				    true, false, false);
			}
			renderShapes.addForegroundMarkerShape(shape);
		    } else {
			// 文本位于下方
			// 根据坐标系求出标记的矩形区域
			IChartShape shape = null;
			// Text goes below the line. The rectangle starts at the marker and runs to the bottom
			// of the data area, with only its top edge drawn and TOP alignment. Example:
			// position=130, maxY=250 gives height 120.
			if (yAxis) {
			    Rectangle2D rect = new Rectangle2D.Double(dataArea
				    .getX(), position, dataArea.getWidth(),
				    Math.abs(dataArea.getMaxY() - position));
			    shape = createValueMarkerShape(marker, rect, marker
				    .getTextHorizontalAlign(),
				    VerticalAlignment.TOP, false, false, true,
				    false);

			} else {
			    // Text goes right of the line. The rectangle runs from the marker to the right
			    // edge, with only its left edge drawn and the text left-aligned against it.
			    Rectangle2D rect = new Rectangle2D.Double(position,
				    dataArea.getY(), Math.abs(dataArea.getMaxX()
					    - position), dataArea.getHeight());
			    shape = createValueMarkerShape(marker, rect,
				    HorizontalAlignment.LEFT, marker
					    .getTextVerticalAlign(), true,
				    false, false, false);
			}
			renderShapes.addForegroundMarkerShape(shape);
		    }

		}
	    }
	    // 遍历背景区
	    iter = backgroundMarkers.iterator();
	    // Same geometry as the foreground loop above, but results go to the background list.
	    // Changes to one loop must be repeated in the other.
	    while (iter.hasNext()) {
		// 遍历标记
		Object next = iter.next();
		if (next instanceof ValueMarker) {
		    ValueMarker marker = (ValueMarker) next;
		    // 求出标记点的坐标
		    double position = valueAxis.valueToJava2D(dataArea, axisEdge,
			    marker.getValue(), false);
		    if (position == Double.MIN_VALUE) {
			continue;
		    }
		    // 取得文本的垂直排列方式
		    VerticalAlignment vAlign = marker.getTextVerticalAlign();
		    if (vAlign.equals(VerticalAlignment.TOP)
			    || vAlign.equals(VerticalAlignment.CENTER)) {
			// 文本位于上方
			// 根据坐标系求出标记的矩形区域
			IChartShape shape = null;
			if (yAxis) {
			    Rectangle2D rect = new Rectangle2D.Double(dataArea
				    .getX(), dataArea.getY(), dataArea.getWidth(),
				    Math.abs(position - dataArea.getY()));
			    shape = createValueMarkerShape(marker, rect, marker
				    .getTextHorizontalAlign(),
				    VerticalAlignment.BOTTOM, false, false,
				    false, true);
			} else {
			    Rectangle2D rect = new Rectangle2D.Double(dataArea
				    .getX(), dataArea.getY(), Math.abs(position
				    - dataArea.getX()), dataArea.getHeight());
			    shape = createValueMarkerShape(marker, rect,
				    HorizontalAlignment.RIGHT, marker
					    .getTextVerticalAlign(), false,
				    true, false, false);
			}
			renderShapes.addBackgroundMarkerShape(shape);
		    } else {
			// 文本位于下方
			// 根据坐标系求出标记的矩形区域
			IChartShape shape = null;
			if (yAxis) {
			    Rectangle2D rect = new Rectangle2D.Double(dataArea
				    .getX(), position, dataArea.getWidth(),
				    Math.abs(dataArea.getMaxY() - position));
			    shape = createValueMarkerShape(marker, rect, marker
				    .getTextHorizontalAlign(),
				    VerticalAlignment.TOP, false, false, true,
				    false);

			} else {
			    Rectangle2D rect = new Rectangle2D.Double(position,
				    dataArea.getY(), Math.abs(dataArea.getMaxX()
					    - position), dataArea.getHeight());
			    shape = createValueMarkerShape(marker, rect,
				    HorizontalAlignment.LEFT, marker
					    .getTextVerticalAlign(), true,
				    false, false, false);
			}
			renderShapes.addBackgroundMarkerShape(shape);
		    }
		}
	    }

	} else if (orientation.equals(ChartOrientation.HORIZONTAL)) {
	    // 横着排列
	    /*
	     * 遍历每个前景标记
	     */
	    Iterator iter = foregroundMarkers.iterator();
	    // Horizontal orientation swaps the roles: the y-axis is now measured horizontally, so a
	    // y-axis marker becomes a vertical line. An orientation that is neither VERTICAL nor
	    // HORIZONTAL adds no shapes.
	    while (iter.hasNext()) {
		Object next = iter.next();
		if (next instanceof ValueMarker) {
		    ValueMarker marker = (ValueMarker) next;
		    // 求出标记点的坐标
		    double position = valueAxis.valueToJava2D(dataArea, axisEdge,
			    marker.getValue(), false);
		    if (position == Double.MIN_VALUE) {
			continue;
		    }
		    // 取得文本的水平排列方式
		    HorizontalAlignment hAlign = marker.getTextHorizontalAlign();
		    // LEFT and CENTER put the text on the left of the line. RIGHT and any other value put
		    // it on the right.
		    if (hAlign.equals(HorizontalAlignment.LEFT)
			    || hAlign.equals(HorizontalAlignment.CENTER)) {
			// 文本位于左侧
			IChartShape shape = null;
			if (yAxis) {
			    // The rectangle runs from the left edge of the data area to the marker. Only its
			    // right edge is drawn, and RIGHT alignment keeps the text next to the line.
			    Rectangle2D rect = new Rectangle2D.Double(dataArea
				    .getX(), dataArea.getY(), Math.abs(position
				    - dataArea.getX()), dataArea.getHeight());
			    shape = createValueMarkerShape(marker, rect,
				    HorizontalAlignment.RIGHT, marker
					    .getTextVerticalAlign(), false,
				    true, false, false);
			} else {
			    // Here the value runs vertically. The rectangle spans from the top down to the
			    // marker, with only its bottom edge drawn, and the marker's own horizontal
			    // alignment is used.
			    Rectangle2D rect = new Rectangle2D.Double(dataArea
				    .getX(), dataArea.getY(), dataArea
				    .getWidth(), Math.abs(position
				    - dataArea.getY()));
			    shape = createValueMarkerShape(marker, rect, marker
				    .getTextHorizontalAlign(),
				    VerticalAlignment.BOTTOM, false, false,
				    false, true);
			}
			renderShapes.addForegroundMarkerShape(shape);
		    } else {
			// 文本位于右侧
			IChartShape shape = null;
			if (yAxis) {
			    // The rectangle runs from the marker to the right edge of the data area. Only its
			    // left edge is drawn, and LEFT alignment keeps the text next to the line.
			    Rectangle2D rect = new Rectangle2D.Double(position,
				    dataArea.getY(), Math.abs(dataArea.getMaxX()
					    - position), dataArea.getHeight());
			    shape = createValueMarkerShape(marker, rect,
				    HorizontalAlignment.LEFT, marker
					    .getTextVerticalAlign(), true,
				    false, false, false);
			} else {
			    // The rectangle runs from the marker to the bottom of the data area, with only its
			    // top edge drawn. Unlike the matching vertical-chart branch, the horizontal
			    // alignment here is fixed to LEFT rather than taken from the marker.
			    Rectangle2D rect = new Rectangle2D.Double(dataArea
				    .getX(), position, dataArea.getWidth(), Math
				    .abs(dataArea.getMaxY() - position));
			    shape = createValueMarkerShape(marker, rect,
				    HorizontalAlignment.LEFT,
				    VerticalAlignment.TOP, false, false, true,
				    false);
			}
			renderShapes.addForegroundMarkerShape(shape);
		    }
		}
	    }
	    // 遍历所有背景标记
	    iter = backgroundMarkers.iterator();
	    // Mirrors the foreground loop above, only adding to the background list; keep both in
	    // step.
	    while (iter.hasNext()) {
		Object next = iter.next();
		if (next instanceof ValueMarker) {
		    ValueMarker marker = (ValueMarker) next;
		    // 求出标记点的坐标
		    double position = valueAxis.valueToJava2D(dataArea, axisEdge,
			    marker.getValue(), false);
		    if (position == Double.MIN_VALUE) {
			continue;
		    }
		    // 取得文本的水平排列方式
		    HorizontalAlignment hAlign = marker.getTextHorizontalAlign();
		    if (hAlign.equals(HorizontalAlignment.LEFT)
			    || hAlign.equals(HorizontalAlignment.CENTER)) {
			// 文本位于左侧
			IChartShape shape = null;
			if (yAxis) {
			    Rectangle2D rect = new Rectangle2D.Double(dataArea
				    .getX(), dataArea.getY(), Math.abs(position
				    - dataArea.getX()), dataArea.getHeight());
			    shape = createValueMarkerShape(marker, rect,
				    HorizontalAlignment.RIGHT, marker
					    .getTextVerticalAlign(), false,
				    true, false, false);
			} else {
			    Rectangle2D rect = new Rectangle2D.Double(dataArea
				    .getX(), dataArea.getY(), dataArea
				    .getWidth(), Math.abs(position
				    - dataArea.getY()));
			    shape = createValueMarkerShape(marker, rect, marker
				    .getTextHorizontalAlign(),
				    VerticalAlignment.BOTTOM, false, false,
				    false, true);
			}
			renderShapes.addBackgroundMarkerShape(shape);
		    } else {
			// 文本位于右侧
			IChartShape shape = null;
			if (yAxis) {
			    Rectangle2D rect = new Rectangle2D.Double(position,
				    dataArea.getY(), Math.abs(dataArea.getMaxX()
					    - position), dataArea.getHeight());
			    shape = createValueMarkerShape(marker, rect,
				    HorizontalAlignment.LEFT, marker
					    .getTextVerticalAlign(), true,
				    false, false, false);
			} else {
			    Rectangle2D rect = new Rectangle2D.Double(dataArea
				    .getX(), position, dataArea.getWidth(), Math
				    .abs(dataArea.getMaxY() - position));
			    shape = createValueMarkerShape(marker, rect,
				    HorizontalAlignment.LEFT,
				    VerticalAlignment.TOP, false, false, true,
				    false);
			}
			renderShapes.addBackgroundMarkerShape(shape);
		    }
		}
	    }
	}

    }

    /*
     * （非 Javadoc）
     *
     * @see
     * com.welmeren.xychart.render.IRenderWithAxis#drawIntervalValueMarker(com
     * .welmeren.xychart.axis.value.AbstractValueAxis, boolean,
     * com.welmeren.xychart.ui.RectangleEdge, java.awt.geom.Rectangle2D,
     * com.welmeren.xychart.constant.ChartOrientation,
     * com.welmeren.xychart.chartinfo.RenderShapeCollection)
     */
    public void drawIntervalValueMarker(AbstractValueAxis valueAxis,
	    boolean yAxis, RectangleEdge axisEdge, Rectangle2D dataArea,
	    ChartOrientation orientation, RenderShapeCollection renderShapes) {
	// 参数检查
	if (valueAxis == null) {
	    // Same mandatory arguments as drawValueMarker, checked before anything is added.
	    throw new IllegalArgumentException("Null 'valueAxis' argument.");
	}
	if (axisEdge == null) {
	    throw new IllegalArgumentException("Null 'axisEdge' argument.");
	}
	if (dataArea == null) {
	    throw new IllegalArgumentException("Null 'dataArea' argument.");
	}
	if (orientation == null) {
	    throw new IllegalArgumentException("Null 'orientation' argument.");
	}
	if (renderShapes == null) {
	    throw new IllegalArgumentException(
		    "Null 'renderShapes' argument.");
	}

	// 取得值区域标记集合
	Collection foregroundMarkers = valueAxis
		.getIntervalValueMarkers(Layer.FOREGROUND);
	// Interval markers are kept on the axis separately from single-value markers and are fetched
	// per layer here.
	Collection backgroundMarkers = valueAxis
		.getIntervalValueMarkers(Layer.BACKGROUND);

	// 竖着排列
	if (orientation.equals(ChartOrientation.VERTICAL)) {
	    // Entries that are not IntervalValueMarker instances are ignored.
	    Iterator iter = foregroundMarkers.iterator();
	    while (iter.hasNext()) {
		// 遍历标记
		Object next = iter.next();
		if (next instanceof IntervalValueMarker) {
		    IntervalValueMarker marker = (IntervalValueMarker) next;
		    // 求出起止坐标
		    double startPosition = valueAxis.valueToJava2D(dataArea,
			    axisEdge, marker.getStartValue(), false);
		    // Both ends are mapped. If either end comes back as Double.MIN_VALUE, the whole band
		    // is skipped, not clipped.
		    double endPosition = valueAxis.valueToJava2D(dataArea,
			    axisEdge, marker.getEndValue(), false);
		    // 任一坐标无效则跳过
		    if (startPosition == Double.MIN_VALUE
			    || endPosition == Double.MIN_VALUE) {
			continue;
		    }
		    // 确定矩形
		    IChartShape shape = null;
		    // Using min and abs means the order of start and end does not matter. Example:
		    // start=180, end=120 gives y=120, height 60. The top and bottom edges mark both ends
		    // of the band.
		    if (yAxis) {
			Rectangle2D rect = new Rectangle2D.Double(dataArea
				.getX(), Math.min(startPosition, endPosition),
				dataArea.getWidth(), Math.abs(startPosition
					- endPosition));
			shape = createIntervalValueMarkerShape(marker, rect,
				false, false, true, true);

		    } else {
			// For the other axis the band is vertical, from the smaller x to the larger. Its left
			// and right edges are drawn at the two values.
			Rectangle2D rect = new Rectangle2D.Double(Math.min(
				startPosition, endPosition), dataArea.getY(),
				Math.abs(startPosition - endPosition), dataArea
					.getHeight());
			shape = createIntervalValueMarkerShape(marker, rect,
				true, true, false, false);
		    }
		    renderShapes.addForegroundIntervalMarkerShape(shape);
		}
	    }
	    // 遍历背景区
	    iter = backgroundMarkers.iterator();
	    // Same band geometry as the foreground loop, stored in the background interval list.
	    while (iter.hasNext()) {
		// 遍历标记
		Object next = iter.next();
		if (next instanceof IntervalValueMarker) {
		    IntervalValueMarker marker = (IntervalValueMarker) next;
		    // 求出起止坐标
		    double startPosition = valueAxis.valueToJava2D(dataArea,
			    axisEdge, marker.getStartValue(), false);
		    double endPosition = valueAxis.valueToJava2D(dataArea,
			    axisEdge, marker.getEndValue(), false);
		    // 任一坐标无效则跳过
		    if (startPosition == Double.MIN_VALUE
			    || endPosition == Double.MIN_VALUE) {
			continue;
		    }
		    // 确定矩形
		    IChartShape shape = null;
		    if (yAxis) {
			Rectangle2D rect = new Rectangle2D.Double(dataArea
				.getX(), Math.min(startPosition, endPosition),
				dataArea.getWidth(), Math.abs(startPosition
					- endPosition));
			shape = createIntervalValueMarkerShape(marker, rect,
				false, false, true, true);

		    } else {
			Rectangle2D rect = new Rectangle2D.Double(Math.min(
				startPosition, endPosition), dataArea.getY(),
				Math.abs(startPosition - endPosition), dataArea
					.getHeight());
			shape = createIntervalValueMarkerShape(marker, rect,
				true, true, false, false);
		    }
		    renderShapes.addBackgroundIntervalMarkerShape(shape);
		}
	    }
	} else if (orientation.equals(ChartOrientation.HORIZONTAL)) {
	    // 横着排列
	    /*
	     * 遍历每个前景标记
	     */
	    Iterator iter = foregroundMarkers.iterator();
	    // Horizontal orientation swaps which axis produces vertical bands. An orientation that is
	    // neither VERTICAL nor HORIZONTAL adds nothing.
	    while (iter.hasNext()) {
		Object next = iter.next();
		if (next instanceof IntervalValueMarker) {
		    IntervalValueMarker marker = (IntervalValueMarker) next;
		    // 求出标记点的坐标
		    double startPosition = valueAxis.valueToJava2D(dataArea,
			    axisEdge, marker.getStartValue(), false);
		    double endPosition = valueAxis.valueToJava2D(dataArea,
			    axisEdge, marker.getEndValue(), false);
		    if (startPosition == Double.MIN_VALUE
			    || endPosition == Double.MIN_VALUE) {
			continue;
		    }
		    // 确定矩形
		    IChartShape shape = null;
		    if (yAxis) {
			// The y-axis is horizontal here, so the band spans the data area's height between the
			// two x positions. It has left and right edges.
			Rectangle2D rect = new Rectangle2D.Double(Math.min(
				startPosition, endPosition), dataArea.getY(),
				Math.abs(startPosition - endPosition), dataArea
					.getHeight());
			shape = createIntervalValueMarkerShape(marker, rect,
				true, true, false, false);
		    } else {
			// The other axis is vertical here, so the band spans the full width between the two y
			// positions. It has top and bottom edges.
			Rectangle2D rect = new Rectangle2D.Double(dataArea
				.getX(), Math.min(startPosition, endPosition),
				dataArea.getWidth(), Math.abs(startPosition
					- endPosition));
			shape = createIntervalValueMarkerShape(marker, rect,
				false, false, true, true);
		    }
		    renderShapes.addForegroundIntervalMarkerShape(shape);
		}
	    }
	    // 遍历所有背景标记
	    iter = backgroundMarkers.iterator();
	    // Background counterpart of the loop above; geometry must stay identical.
	    while (iter.hasNext()) {
		Object next = iter.next();
		if (next instanceof IntervalValueMarker) {
		    IntervalValueMarker marker = (IntervalValueMarker) next;
		    // 求出标记点的坐标
		    double startPosition = valueAxis.valueToJava2D(dataArea,
			    axisEdge, marker.getStartValue(), false);
		    double endPosition = valueAxis.valueToJava2D(dataArea,
			    axisEdge, marker.getEndValue(), false);
		    if (startPosition == Double.MIN_VALUE
			    || endPosition == Double.MIN_VALUE) {
			continue;
		    }
		    // 确定矩形
		    IChartShape shape = null;
		    if (yAxis) {
			Rectangle2D rect = new Rectangle2D.Double(Math.min(
				startPosition, endPosition), dataArea.getY(),
				Math.abs(startPosition - endPosition), dataArea
					.getHeight());
			shape = createIntervalValueMarkerShape(marker, rect,
				true, true, false, false);
		    } else {
			Rectangle2D rect = new Rectangle2D.Double(dataArea
				.getX(), Math.min(startPosition, endPosition),
				dataArea.getWidth(), Math.abs(startPosition
					- endPosition));
			shape = createIntervalValueMarkerShape(marker, rect,
				false, false, true, true);
		    }
		    renderShapes.addBackgroundIntervalMarkerShape(shape);
		}
	    }
	}
    }

    /**
     * 创建一个值标记Shape
     * @param marker           - 值标记
     * @param rect             - 矩形区域
     * @param hAlign           - HorizontalAlignment类型，非空
     * @param vAlign           - VerticalAlignment类型
     * @param leftLineVisible  - 左侧是否可视
     * @param rightLineVisible - 右侧是否可视
     * @param topLineVisible   - 顶边是否可视
     * @param bottomLineVisible- 底边是否可视
     * @return RectangleTextChartShape
     */
    protected static IChartShape createValueMarkerShape(ValueMarker marker,
	    Rectangle2D rect, HorizontalAlignment hAlign,
	    VerticalAlignment vAlign, boolean leftLineVisible,
	    boolean rightLineVisible, boolean topLineVisible,
	    boolean bottomLineVisible) {
	// The marker supplies text, font, paint, margin, position, border and fill settings. Alignment
	// and edge visibility come from the caller, which knows which side of the line the text sits
	// on.
	RectangleTextChartShape shape = new RectangleTextChartShape(rect, marker
	    .getText());
	// Fill is switched off and the border is on, so the visible result is the chosen edges plus
	// text. Fill paint and alpha are still copied at the end.
	shape.setFillShape(false);
	shape.setDrawBorder(true);
	shape.setTextFont(marker.getTextFont());
	shape.setTextPaint(marker.getTextPaint());
	shape.setDrawText(true);
	shape.setMargin(marker.getMargin());
	shape.setTextHorizontalAlign(hAlign);
	shape.setTextVerticalAlign(vAlign);
	shape.setTextPosition(marker.getTextPosition());
	// Each edge flag is applied separately. drawValueMarker always passes exactly one true flag,
	// which draws the single marker line.
	shape.setBorderVisible(RectangleEdge.LEFT, leftLineVisible);
	shape.setBorderVisible(RectangleEdge.RIGHT, rightLineVisible);
	shape.setBorderVisible(RectangleEdge.TOP, topLineVisible);
	shape.setBorderVisible(RectangleEdge.BOTTOM, bottomLineVisible);
	shape.setBorderPaint(marker.getBorderPaint());
	shape.setBorderStroke(marker.getBorderStroke());
	shape.setFillPaint(marker.getFillPaint());
	shape.setFillAlpha(marker.getFillAlpha());
	return shape;
    }

    /**
     * 创建一个区域值标记Shape
     * @param marker           - 区域值标记
     * @param rect             - 矩形区域
     * @param leftLineVisible  - 左侧是否可视
     * @param rightLineVisible - 右侧是否可视
     * @param topLineVisible   - 顶边是否可视
     * @param bottomLineVisible- 底边是否可视
     * @return RectangleTextChartShape
     */
    private static IChartShape createIntervalValueMarkerShape(
	    IntervalValueMarker marker, Rectangle2D rect, boolean leftLineVisible,
	    boolean rightLineVisible, boolean topLineVisible,
	    boolean bottomLineVisible) {
	// Unlike a value marker, the interval marker controls its own fill, text visibility and both
	// alignments. The caller chooses only the geometry and which edges are drawn.
	RectangleTextChartShape shape = new RectangleTextChartShape(rect, marker
	    .getText());
	// Fill depends on the marker, so a band can be shaded, outlined, or both.
	shape.setFillShape(marker.isFillShape());
	shape.setFillPaint(marker.getFillPaint());
	shape.setFillAlpha(marker.getFillAlpha());
	shape.setDrawBorder(true);
	shape.setTextFont(marker.getTextFont());
	shape.setTextPaint(marker.getTextPaint());
	shape.setDrawText(marker.isDrawText());
	shape.setMargin(marker.getMargin());
	shape.setTextHorizontalAlign(marker.getTextHorizontalAlign());
	shape.setTextVerticalAlign(marker.getTextVerticalAlign());
	shape.setTextPosition(marker.getTextPosition());
	shape.setBorderVisible(RectangleEdge.LEFT, leftLineVisible);
	shape.setBorderVisible(RectangleEdge.RIGHT, rightLineVisible);
	shape.setBorderVisible(RectangleEdge.TOP, topLineVisible);
	shape.setBorderVisible(RectangleEdge.BOTTOM, bottomLineVisible);
	shape.setBorderPaint(marker.getBorderPaint());
	shape.setBorderStroke(marker.getBorderStroke());
	return shape;
    }

    /*
     * （非 Javadoc）
     *
     * @see com.welmeren.xychart.render.AbstractRender#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
	// An identity check skips the field comparison when both references are the same object.
	if (this == obj) {
	    return true;
	}
	// Any subclass instance passes this check. The actual state comparison is left to
	// AbstractRender.equals.
	if (!(obj instanceof AbstractWithAxisRender)) {
	    return false;
	}
	return super.equals(obj);
    }

    /*
     * （非 Javadoc）
     *
     * @see com.welmeren.xychart.render.AbstractRender#hashCode()
     */
    @Override
    public int hashCode() {
	// This class adds no instance fields, so delegating keeps hashCode consistent with equals.
	return super.hashCode();
    }

    /*
     * （非 Javadoc）
     *
     * @see com.welmeren.xychart.render.AbstractRender#clone()
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
	// No fields are declared here, so the superclass clone covers all copied state.
	return super.clone();
    }

    /*
     * （非 Javadoc）
     *
     * @see com.welmeren.xychart.render.AbstractRender#toString()
     */
    @Override
    public String toString() {
	// A fixed string that carries no instance state, so all instances print the same text.
	return "AbstractRenderWithAxis";
    }

}
