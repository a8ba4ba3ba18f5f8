/*
 * Holds a render's drawing settings and turns them into chart shapes for subclasses to build on.
 * Most per-item properties live in three Hashtables: one keyed by cell ("row,column"), one by
 * column and one by row. The resolving getters generally check them in that order, then fall back
 * to a base value, or to true for visibility. Each setter stores a value and calls
 * fireRenderChanged, which passes a RenderChangeEvent to the registered IRenderChangeListeners;
 * dataset changes are forwarded the same way. calculateLegendItemShapes merges drawing-supplier
 * paints with those overrides into legend entries, and writeObject/readObject carry the transient
 * Paint and Stroke fields through SerialUtil in a fixed order.
 */
package com.welmeren.xychart.render;

import com.welmeren.xychart.chartinfo.RenderShapeCollection;
import com.welmeren.xychart.constant.ChartOrientation;
import com.welmeren.xychart.constant.GradientPaintTransformType;
import com.welmeren.xychart.constant.HorizontalAlignment;
import com.welmeren.xychart.constant.LegendType;
import com.welmeren.xychart.constant.TextDirection;
import com.welmeren.xychart.constant.TextPosition;
import com.welmeren.xychart.constant.VerticalAlignment;
import com.welmeren.xychart.data.IChartData;
import com.welmeren.xychart.data.NumberChartData;
import com.welmeren.xychart.dataset.IMatrixDataset;
import com.welmeren.xychart.event.DatasetChangeEvent;
import com.welmeren.xychart.event.RenderChangeEvent;
import com.welmeren.xychart.label.DefaultLabelGenerator;
import com.welmeren.xychart.label.ILabelGenerator;
import com.welmeren.xychart.listener.IDatasetChangeListener;
import com.welmeren.xychart.listener.IRenderChangeListener;
import com.welmeren.xychart.render.util.Shape3DSortUtil;
import com.welmeren.xychart.render.xy.XYLineAndShapeRender;
import com.welmeren.xychart.shape.AbstractRectangleTextChartShape;
import com.welmeren.xychart.shape.IChartShape;
import com.welmeren.xychart.shape.LegendItemChartShape;
import com.welmeren.xychart.shape.LineAndShapeChartShape;
import com.welmeren.xychart.shape.PaintScaleLegendChartShape;
import com.welmeren.xychart.shape.RectangleImageChartShape;
import com.welmeren.xychart.shape.RectangleTextChartShape;
import com.welmeren.xychart.tooltip.DefaultTooltipGenerator;
import com.welmeren.xychart.tooltip.IToolTipGenerator;
import com.welmeren.xychart.ui.Align;
import com.welmeren.xychart.ui.RectangleEdge;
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
import java.awt.Image;
import java.awt.Paint;
import java.awt.Stroke;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

import javax.swing.event.EventListenerList;

/**
 * 所有render的基类
 */
public abstract class AbstractRender implements IDatasetChangeListener,
		IRender, Cloneable, Serializable {

	/**
	 * Java serialization compares this value with the one recorded in a stream, so readObject only
	 * accepts streams written with the same number; change it only when the serialized layout
	 * changes incompatibly.
	 */
	private static final long serialVersionUID = 2470745792704798948L;

	/** 默认Item 描边画笔 */
	public static final Paint DEFAULT_BASE_BORDER_PAINT = Color.LIGHT_GRAY;

	/** 默认Item 描边笔触 */
	public static final Stroke DEFAULT_BASE_BORDER_STROKE = new BasicStroke(1.0f);

	/** 默认是否显示Item 标签 */
	public static final boolean DEFAULT_BASE_ITEM_LABEL_VISIBLE = false;

	/** 默认Item 标签字体 */
	public static final Font DEFAULT_BASE_ITEM_LABEL_FONT = new Font(
			"SansSerif", Font.PLAIN, 10);

	/** 默认Item 标签颜色 */
	public static final Paint DEFAULT_BASE_ITEM_LABEL_PAINT = Color.black;

	/** 默认Item 水平对齐方式 */
	public static final HorizontalAlignment DEFAULT_BASE_ITEM_LABEL_HORIZONTAL_ALIGNMENT = HorizontalAlignment.CENTER;

	/** 默认Item 垂直对齐方式 */
	public static final VerticalAlignment DEFAULT_BASE_ITEM_LABEL_VERTICAL_ALIGNMENT = VerticalAlignment.CENTER;

	/** 默认背景颜色 */
	public static final Paint DEFAULT_BACKGROUND_PAINT = Color.lightGray;

	/** 默认背景图片定位方式 */
	public static final Align DEFAULT_BACKGROUND_IMAGE_ALIGNMENT = Align.FIT;

	/** 默认是否显示渲染区域边框 */
	public static final boolean DEFAULT_RENDER_AREA_BORDER_VISIBLE = false;

	/** 默认渲染区域边框笔触 */
	public static final Stroke DEFAULT_BORDER_STROKE = new BasicStroke(0.5f);

	/** 默认渲染区域边框颜色 */
	public static final Paint DEFAULT_BORDER_PAINT = Color.gray;

	/** 默认Item 填充颜色 */
	public static final Paint DEFAULT_BASE_ITEM_FILL_PAINT = Color.gray;

	/** 默认Item 是否绘制边框 */
	public static final boolean DEFAULT_DRAW_BORDER = false;

	/**
	 * 默认是否使用填充配色方案
	 * 当设置自定义填充方案时，此参数无效
	 */
	public static final boolean DEFAULT_AUTO_SELECT_FILL_PAINT = true;

	/** 
	 * 默认是否使用边框配色方案
	 * 当设置自定义边框方案时，此参数无效
	 */
	public static final boolean DEFAULT_AUTO_SELECT_BORDER_PAINT = true;

	/**
	 * 默认是否使用边框笔触 * 当设置自定义边框笔触时，此参数无效
	 */
	public static final boolean DEFAULT_AUTO_SELECT_BORDER_STROKE = false;

	/** 默认是否填充 */
	public static final boolean DEFAULT_BASE_ITEM_FILL = true;

	/** 默认填充画笔提供源 */
	public static final IDrawingSupplier DEFAULT_DRAWINT_SUPPLIER = new DefaultDrawingSupplier();

	/** 默认Label Generator */
	public static final ILabelGenerator DEFAULT_LABEL_GENERATOR = new DefaultLabelGenerator();

	/** 默认ToolTip Generator */
	public static final IToolTipGenerator DEFAULT_TOOLTIP_GENERATOR = new DefaultTooltipGenerator();

	/** 默认是否使用URL生成器 */
	public static final boolean DEFAULT_GENERATOR_URL = false;

	/** 默认是否使用Tooltip生成器 */
	public static final boolean DEFAULT_GENERATOR_TOOLTIP = false;

	/** 默认Item填充画笔渐变方式 */
	public static final GradientPaintTransformType DEFAULT_BASE_ITEM_FILL_PAINT_TRANSFORMER = GradientPaintTransformType.CENTER_HORIZONTAL;

	/** 存储每个Item是否可见 */
	private Hashtable itemVisible;

	/** 存储每一列Item是否可见 */
	private Hashtable itemColumnVisible;

	/** 存储每一行Item是否可见 */
	private Hashtable itemRowVisible;

	/** 存储每Item的填充颜色 */
	private transient Hashtable itemFillPaint;

	/** 存储每一列Item的填充颜色 */
	private transient Hashtable itemColumnFillPaint;

	/** 存储每一行Item的填充颜色 */
	private transient Hashtable itemRowFillPaint;

	/** 存储默认Item的填充颜色 */
	private transient Paint baseItemFillPaint;

	/** 是否自动选择填充颜色 */
	private boolean autoSelectFillPaint;

	/** 存储每个Item是否填充 */
	private Hashtable itemFill;

	/** 存储每一列Item是否填充 */
	private Hashtable itemColumnFill;

	/** 存储每一行Item是否填充 */
	private Hashtable itemRowFill;

	/** 存储默认Item是否填充 */
	private boolean baseItemFill;

	/** 存储每个Item的填充画笔渐变方式 */
	private Hashtable itemFillPaintTransformer;

	/** 存储每一列Item的填充画笔渐变方式 */
	private Hashtable itemColumnFillPaintTransformer;

	/** 存储每一行Item填充画笔渐变方式 */
	private Hashtable itemRowFillPaintTransformer;

	/** 存储默认Item填充画笔渐变方式 */
	private GradientPaintTransformType baseItemFillPaintTransformer;

	/** 存储每个Item是否绘制边框 */
	private Hashtable itemDrawBorder;

	/** 存储每一列Item是否绘制边框 */
	private Hashtable itemColumnDrawBorder;

	/** 存储每一行Item是否绘制边框 */
	private Hashtable itemRowDrawBorder;

	/** 存储默认Item是否绘制边框 */
	private boolean baseItemDrawBorder;

	/** 存储每个Item的描边颜色 */
	private transient Hashtable itemBorderPaint;

	/** 存储每一列Item的描边颜色 */
	private transient Hashtable itemColumnBorderPaint;

	/** 存储每一行Item的描边颜色 */
	private transient Hashtable itemRowBorderPaint;

	/** 存储默认Item的描边颜色 */
	private transient Paint baseItemBorderPaint;

	/** 是否自动选择绘制边框颜色 */
	private boolean autoSelectBorderPaint;

	/** 存储每个Item Border Stroke */
	private transient Hashtable itemBorderStroke;

	/** 存储每一列Item Border Stroke */
	private transient Hashtable itemColumnBorderStroke;

	/** 存储每一行Item Border Stroke */
	private transient Hashtable itemRowBorderStroke;

	/** 存储默认Item Border Stroke */
	private transient Stroke baseItemBorderStroke;

	/** 自动选择边框笔触 */
	private boolean autoSelectBorderStroke;

	/** 存储每个Item 标签是否可见 */
	private Hashtable itemLabelVisible;

	/** 存储每一列Item 标签是否可见 */
	private Hashtable itemColumnLabelVisible;

	/** 存储每一行 的Item 标签是否可见 */
	private Hashtable itemRowLabelVisible;

	/** 存储默认Item 标签是否可见 */
	private boolean baseItemLabelVisible;

	/** 存储每个Item 的标签字体 */
	private Hashtable itemLabelFont;

	/** 存储每一列Item 的标签字体 */
	private Hashtable itemColumnLabelFont;

	/** 存储每一行Item 的标签字体 */
	private Hashtable itemRowLabelFont;

	/** 存储默认Item 的标签字体 */
	private Font baseItemLabelFont;

	/** 存储每个Item 的标签颜色 */
	private transient Hashtable itemLabelPaint;

	/** 存储每一列 Item的标签颜色 */
	private transient Hashtable itemColumnLabelPaint;

	/** 存储每一行Item的标签颜色 */
	private transient Hashtable itemRowLabelPaint;

	/** 存储默认Item 标签颜色 */
	private transient Paint baseItemLabelPaint;

	/** 存储每个Item 标签位置 */
	private Hashtable itemLabelPosition;

	/** 存储每一列 Item标签位置 */
	private Hashtable itemColumnLabelPosition;

	/** 存储每一行 Item标签位置 */
	private Hashtable itemRowLabelPosition;

	/** 存储默认Item 标签位置 */
	private TextPosition baseItemLabelPosition;

	/** 存储每个Item 的水平对齐方式 */
	private Hashtable itemLabelHorizontalAlignment;

	/** 存储每一列Item 的水平对齐方式 */
	private Hashtable itemColumnLabelHorizontalAlignment;

	/** 存储每一行Item 的水平对齐方式 */
	private Hashtable itemRowLabelHorizontalAlignment;

	/** 为所有负数Item 提供水平对齐方式 */
	private HorizontalAlignment negativeItemLabelHorizontalAlignment;

	/** 为所有正数Item 提供水平对齐方式 */
	private HorizontalAlignment positiveItemLabelHorizontalAlignment;

	/** 存储默认Item 的水平对齐方式 */
	private HorizontalAlignment baseItemLabelHorizontalAlignment;

	/** 存储每个Item 的垂直对齐方式 */
	private Hashtable itemLabelVerticalAlignment;

	/** 存储每一列Item 的垂直对齐方式 */
	private Hashtable itemColumnLabelVerticalAlignment;

	/** 存储每一行Item 的垂直对齐方式 */
	private Hashtable itemRowLabelVerticalAlignment;

	/** 为所有负数Item 提供垂直对齐方式 */
	private VerticalAlignment negativeItemLabelVerticalAlignment;

	/** 为所有正数Item 提供垂直对齐方式 */
	private VerticalAlignment positiveItemLabelVerticalAlignment;

	/** 存储默认Item 的垂直对齐方式 */
	private VerticalAlignment baseItemLabelVerticalAlignment;

	/** 存储Item 标签 方向 */
	private Hashtable itemLabelDirection;

	/** 存储每一列Item 标签方向 */
	private Hashtable itemColumnLabelDirection;

	/** 存储每一行Item 标签方向 */
	private Hashtable itemRowLabelDirection;

	/** 存储默认Item标签方向 */
	private TextDirection baseItemLabelDirection;

	/** 渲染区背景颜色 */
	private transient Paint backgroundPaint;

	/** 渲染区背景图 */
	private transient Image backgroundImage;

	/** 渲染区背景图对齐方式 */
	private Align backgroundImageAlignment = null;

	/** 渲染区背景图透明度 */
	private float backgroundImageAlpha;

	/** 是否显示渲染区边框 */
	private boolean renderAreaBorderVisible;

	/** 渲染区边框笔触 */
	private transient Stroke renderAreaBorderStroke;

	/** 渲染区边框颜色 */
	private transient Paint renderAreaBorderPaint;

	/** 标签生成器 */
	private ILabelGenerator labelGenerator;

	/** ToolTips生成器 */
	private IToolTipGenerator tooltipGenerator;

	/** 数据集 */
	private IMatrixDataset dataset;

	/** 自定义图例排列方式 （行优先还是列优先） */
	private LegendType customLegendType;

	/** 存储所有Listener,并触发变化事件 */
	private transient EventListenerList listenerList;

	/** 存储渲染区域画笔 填充颜色、填充笔刷、边框颜色、边框笔刷等 */
	private IDrawingSupplier drawingSupplier;

	/** Item 默认填充颜色 */
	protected transient Paint[] fillPaints;

	/** Item 默认描边颜色 */
	protected transient Paint[] borderPaints;

	/** Item 默认描边笔触 */
	protected transient Stroke[] borderStrokes;

	/** 是否使用URL生成器 */
	private boolean generatorUrl;

	/** 是否使用Tooltip生成器 */
	private boolean generatorTooltip;

	/** 存放Chart的最外框区域 */
	private Rectangle2D chartArea;

	/** 存放图例放置位置 */
	private RectangleEdge legendPositon;

	/**
	 * 构造方法
	 * 
	 * @param dataset
	 */
	protected AbstractRender(IMatrixDataset dataset) {
		// The dataset is required. The render subscribes to it at the end of construction, and the
		// alignment getters call dataset.getData without a null check, so no field is assigned
		// until this check passes.
		if (dataset == null) {
			throw new IllegalArgumentException("Null 'dataset' argument.");
		}

		// Every override table starts empty, so each resolving getter falls through to its base
		// field, or to true for visibility, until a setter adds an entry for that cell, column or
		// row.
		this.itemVisible = new Hashtable();
		this.itemColumnVisible = new Hashtable();
		this.itemRowVisible = new Hashtable();
		this.itemFillPaint = new Hashtable();
		this.itemColumnFillPaint = new Hashtable();
		this.itemRowFillPaint = new Hashtable();
		this.baseItemFillPaint = DEFAULT_BASE_ITEM_FILL_PAINT;
		this.autoSelectFillPaint = DEFAULT_AUTO_SELECT_FILL_PAINT;
		this.itemFill = new Hashtable();
		this.itemColumnFill = new Hashtable();
		this.itemRowFill = new Hashtable();
		this.baseItemFill = DEFAULT_BASE_ITEM_FILL;
		this.itemFillPaintTransformer = new Hashtable();
		this.itemColumnFillPaintTransformer = new Hashtable();
		this.itemRowFillPaintTransformer = new Hashtable();
		this.baseItemFillPaintTransformer = DEFAULT_BASE_ITEM_FILL_PAINT_TRANSFORMER;
		this.itemDrawBorder = new Hashtable();
		this.itemColumnDrawBorder = new Hashtable();
		this.itemRowDrawBorder = new Hashtable();
		this.baseItemDrawBorder = DEFAULT_DRAW_BORDER;
		this.autoSelectBorderPaint = DEFAULT_AUTO_SELECT_BORDER_PAINT;
		this.itemBorderPaint = new Hashtable();
		this.itemColumnBorderPaint = new Hashtable();
		this.itemRowBorderPaint = new Hashtable();
		this.baseItemBorderPaint = DEFAULT_BASE_BORDER_PAINT;
		this.itemBorderStroke = new Hashtable();
		this.itemColumnBorderStroke = new Hashtable();
		this.itemRowBorderStroke = new Hashtable();
		this.baseItemBorderStroke = DEFAULT_BASE_BORDER_STROKE;
		this.autoSelectBorderStroke = DEFAULT_AUTO_SELECT_BORDER_STROKE;
		this.itemLabelVisible = new Hashtable();
		this.itemColumnLabelVisible = new Hashtable();
		this.itemRowLabelVisible = new Hashtable();
		this.baseItemLabelVisible = DEFAULT_BASE_ITEM_LABEL_VISIBLE;
		this.itemLabelFont = new Hashtable();
		this.itemColumnLabelFont = new Hashtable();
		this.itemRowLabelFont = new Hashtable();
		this.baseItemLabelFont = DEFAULT_BASE_ITEM_LABEL_FONT;
		this.itemLabelPaint = new Hashtable();
		this.itemColumnLabelPaint = new Hashtable();
		this.itemRowLabelPaint = new Hashtable();
		this.baseItemLabelPaint = DEFAULT_BASE_ITEM_LABEL_PAINT;
		this.itemLabelPosition = new Hashtable();
		this.itemColumnLabelPosition = new Hashtable();
		this.itemRowLabelPosition = new Hashtable();
		this.baseItemLabelPosition = TextPosition.INSIDE;
		this.itemLabelDirection = new Hashtable();
		this.itemColumnLabelDirection = new Hashtable();
		this.itemRowLabelDirection = new Hashtable();
		this.baseItemLabelDirection = TextDirection.HORIZONTAL;
		this.itemLabelHorizontalAlignment = new Hashtable();
		this.itemColumnLabelHorizontalAlignment = new Hashtable();
		this.itemRowLabelHorizontalAlignment = new Hashtable();
		// The sign-based alignments start null, which makes getItemLabelHorizontalAlignment and
		// getItemLabelVerticalAlignment skip their positive/negative step until one of those
		// setters stores a value.
		this.negativeItemLabelHorizontalAlignment = null;
		this.positiveItemLabelHorizontalAlignment = null;
		this.baseItemLabelHorizontalAlignment = DEFAULT_BASE_ITEM_LABEL_HORIZONTAL_ALIGNMENT;
		this.itemLabelVerticalAlignment = new Hashtable();
		this.itemColumnLabelVerticalAlignment = new Hashtable();
		this.itemRowLabelVerticalAlignment = new Hashtable();
		this.negativeItemLabelVerticalAlignment = null;
		this.positiveItemLabelVerticalAlignment = null;
		this.baseItemLabelVerticalAlignment = DEFAULT_BASE_ITEM_LABEL_VERTICAL_ALIGNMENT;
		this.backgroundPaint = DEFAULT_BACKGROUND_PAINT;
		this.backgroundImage = null;
		this.backgroundImageAlignment = DEFAULT_BACKGROUND_IMAGE_ALIGNMENT;
		// 0.5f is the starting background image alpha and lies inside the inclusive 0.0f to 1.0f
		// range that setBackgroundImageAlpha enforces.
		this.backgroundImageAlpha = 0.5f;
		this.renderAreaBorderVisible = DEFAULT_RENDER_AREA_BORDER_VISIBLE;
		this.renderAreaBorderStroke = DEFAULT_BORDER_STROKE;
		this.renderAreaBorderPaint = DEFAULT_BORDER_PAINT;
		this.labelGenerator = DEFAULT_LABEL_GENERATOR;
		this.tooltipGenerator = DEFAULT_TOOLTIP_GENERATOR;
		this.generatorUrl = DEFAULT_GENERATOR_URL;
		this.generatorTooltip = DEFAULT_GENERATOR_TOOLTIP;

		this.dataset = dataset;
		// listenerList must exist before the dataset registration below, because a dataset event
		// goes through datasetChanged straight to notifyListeners, which reads listenerList.
		this.listenerList = new EventListenerList();
		this.drawingSupplier = DEFAULT_DRAWINT_SUPPLIER;
		this.chartArea = null;
		this.legendPositon = null;
		// A null customLegendType means getLegendItemCount uses getLegendType();
		// setCustomLegendType stores a replacement without firing an event.
		this.customLegendType = null;

		// Registration comes last so that every field is assigned before the dataset can call
		// datasetChanged on this object.
		this.dataset.addChangeListener(this);
	}

	/**
	 * 获取数据集
	 * 
	 * @return IMatrixDataset
	 * 
	 * @see com.welmeren.xychart.render#getDataset()
	 */
	public IMatrixDataset getDataset() {
		return this.dataset;
	}

	/**
	 * 
	 * @param dataset
	 */
	public void setDataset(IMatrixDataset dataset) {
		if (dataset == null) {
			throw new IllegalArgumentException("Null 'dataset' argument.");
		}
		// The new dataset must not be null. Replacing it fires a render change event, and the
		// render listens to the new dataset instead of the old one.
		this.dataset.removeChangeListener(this);
		this.dataset = dataset;
		this.dataset.addChangeListener(this);

		fireRenderChanged();
	}

	/**
	 * 指定位置的Item是否可见，数据得行列号是从0开始的
	 * 
	 * @param row
	 *            IChartData行
	 * @param column
	 *            IChartData列
	 * 
	 * @return 是否可见
	 * 
	 * @see com.welmeren.xychart.render#isItemVisible(int,int)
	 */
	public boolean isItemVisible(final int row, final int column) {
		// Only negative indices are rejected here; an index beyond the dataset's size is looked up
		// like any other and, finding no entry, resolves to visible.
		checkRowAndColumn(row, column);

		Object result;

		// Precedence is cell, then column, then row. After setRowItemVisible(1, false) and
		// setColumnItemVisible(2, true), cell (1,2) is visible because the column entry is found
		// before the row entry is consulted, while cell (1,0) is hidden.
		result = itemVisible.get(intToKey(row, column));
		if (result != null) {
			return ((Boolean) result).booleanValue();
		}

		result = itemColumnVisible.get(String.valueOf(column));
		if (result != null) {
			return ((Boolean) result).booleanValue();
		}

		result = itemRowVisible.get(String.valueOf(row));
		if (result != null) {
			return ((Boolean) result).booleanValue();
		}

		// 默认都可见
		return true;
	}

	/**
	 * 设置指定位置的Item 是否可见
	 * 
	 * @param row
	 *            IChartData行
	 * @param column
	 *            IChartData列
	 * @param visible
	 *            是否可见
	 * 
	 * @see com.welmeren.xychart.render#setItemVisible(int,int,boolean)
	 */
	public void setItemVisible(final int row, final int column,
			final boolean visible) {
		checkRowAndColumn(row, column);
		// The boolean is autoboxed to Boolean and replaces any earlier entry for the same cell.
		// The event fires even when the stored value does not change.
		this.itemVisible.put(intToKey(row, column), visible);
		fireRenderChanged();
	}

	/**
	 * 获取列Item 是否可见
	 * 
	 * @param column
	 *            IChartData的列
	 * @return 是否可见
	 * 
	 * @see com.welmeren.xychart.render#isColumnItemVisible(int)
	 */
	public Boolean isColumnItemVisible(final int column) {
		checkColumnValid(column);

		// Returns null when no column entry exists, so callers can tell unset from false;
		// calculateLegendItemShapes treats null as visible.
		return ((Boolean) itemColumnVisible.get(String.valueOf(column)));
	}

	/**
	 * 设置列Item 是否可见
	 * 
	 * @param column
	 *            IChartData的列
	 * @param visible
	 *            是否可见
	 * 
	 * @see com.welmeren.xychart.render#setColumnItemVisible(int,boolean)
	 */
	public void setColumnItemVisible(final int column, final boolean visible) {
		checkColumnValid(column);
		// Column keys are bare indices such as "2", kept in a table separate from cell keys such
		// as "1,2", so a column entry and a cell entry never share a key.
		this.itemColumnVisible.put(String.valueOf(column), visible);
		fireRenderChanged();
	}

	/**
	 * 获取行Item 是否可见
	 * 
	 * @param row
	 *            IChartData的行
	 * @return 是否可见
	 * 
	 * @see com.welmeren.xychart.render#isRowItemVisible(int)
	 */
	public Boolean isRowItemVisible(final int row) {
		checkRowValid(row);

		// Null means the row has no entry. A row entry only decides visibility for cells that have
		// neither a cell entry nor a column entry.
		return ((Boolean) itemRowVisible.get(String.valueOf(row)));
	}

	/**
	 * 设置行Item 是否可见
	 * 
	 * @param row
	 *            IChartData的行
	 * @param visible
	 *            是否可见
	 * 
	 * @see com.welmeren.xychart.render#setRowItemVisible(int,boolean)
	 */
	public void setRowItemVisible(final int row, final boolean visible) {
		checkRowValid(row);

		// Hashtable keys are strings, so row 7 is stored under "7"; the same row index in the
		// column table is an unrelated entry.
		this.itemRowVisible.put(String.valueOf(row), visible);
		fireRenderChanged();
	}

	/**
	 * 判断Item 是否填充
	 * 
	 * @param row
	 *            IChartData的行
	 * @param column
	 *            IChartData的列
	 * @return Item 是否填充
	 * 
	 * @see com.welmeren.xychart.render#isItemFill(int,int)
	 */
	public boolean isItemFill(final int row, final int column) {
		// Unlike visibility, this chain ends at baseItemFill. Changing the base through
		// setBaseItemFill therefore affects every cell without a cell, column or row entry.
		checkRowAndColumn(row, column);

		Object result;
		// Cell entries win, so setItemFill(0, 0, false) hides the fill of that one cell even when
		// setColumnItemFill(0, true) is also in effect.
		result = itemFill.get(intToKey(row, column));
		if (result != null) {
			return ((Boolean) result).booleanValue();
		}

		result = itemColumnFill.get(String.valueOf(column));
		if (result != null) {
			return ((Boolean) result).booleanValue();
		}

		result = itemRowFill.get(String.valueOf(row));
		if (result != null) {
			return ((Boolean) result).booleanValue();
		}

		return baseItemFill;
	}

	/**
	 * 设置Item 是否填充
	 * 
	 * @param row
	 *            IChartData的行
	 * @param column
	 *            IChartData的列
	 * @param flag
	 *            是否填充
	 * 
	 * @see com.welmeren.xychart.render#setItemFill(int,int,boolean)
	 */
	public void setItemFill(final int row, final int column, final boolean flag) {
		checkRowAndColumn(row, column);
		// Each call fires, even when the flag is unchanged.
		this.itemFill.put(intToKey(row, column), flag);
		fireRenderChanged();
	}

	/**
	 * 判断列Item 是否填充
	 * 
	 * @param column
	 *            IChartData的列
	 * @return 列Item 是否填充
	 * 
	 * @see com.welmeren.xychart.render#isColumnItemFill(int)
	 */
	public Boolean isColumnItemFill(final int column) {
		checkColumnValid(column);

		// The tri-state result feeds calculateLegendItemShapes, which uses baseItemFill for legend
		// entries whose column returns null here.
		return ((Boolean) itemColumnFill.get(String.valueOf(column)));
	}

	/**
	 * 设置Item 是否填充
	 * 
	 * @param column
	 *            IChartData的列
	 * @param visible
	 *            是否填充
	 * 
	 * @see com.welmeren.xychart.render#setColumnItemFill(int,boolean)
	 */
	public void setColumnItemFill(final int column, final boolean visible) {
		checkColumnValid(column);

		// The parameter is named visible but holds the fill flag; it is read back by
		// isColumnItemFill and isItemFill.
		itemColumnFill.put(String.valueOf(column), visible);
		fireRenderChanged();
	}

	/**
	 * 判断行Item 是否填充
	 * 
	 * @param row
	 *            IChartData的行
	 * @return 行Item 是否填充
	 * 
	 * @see com.welmeren.xychart.render#isRowItemFill(int)
	 */
	public Boolean isRowItemFill(final int row) {
		checkRowValid(row);

		// Null when no row entry exists, which calculateLegendItemShapes replaces with
		// baseItemFill for row-ordered legends.
		return ((Boolean) itemRowFill.get(String.valueOf(row)));
	}

	/**
	 * 设置行Item 是否填充
	 * 
	 * @param row
	 *            IChartData的行
	 * @param visible
	 *            是否填充
	 * 
	 * @see com.welmeren.xychart.render#setRowItemFill(int,boolean)
	 */
	public void setRowItemFill(final int row, final boolean visible) {
		checkRowValid(row);

		// The parameter holds the fill flag for the row, stored under the row index as a string.
		itemRowFill.put(String.valueOf(row), visible);
		fireRenderChanged();
	}

	/**
	 * 判断默认Item是填充
	 * 
	 * @return 默认Item 是否填充
	 * 
	 * @see com.welmeren.xychart.render#isBaseItemFill()
	 */
	public boolean isBaseItemFill() {
		return this.baseItemFill;
	}

	/**
	 * 设置默认Item 是否填充
	 * 
	 * @param flag
	 *            是否填充
	 * 
	 * @see com.welmeren.xychart.render#setBaseItemFill(boolean)
	 */
	public void setBaseItemFill(final boolean flag) {
		// Fires only on a real change, unlike the per-cell, per-column and per-row setters, which
		// fire on every call.
		if (this.baseItemFill != flag) {
			this.baseItemFill = flag;
			fireRenderChanged();
		}
	}

	/**
	 * 获取Item 填充颜色
	 * 
	 * @param row
	 *            IChartData的行
	 * @param column
	 *            IChartData的列
	 * @return Item 填充颜色
	 * 
	 * @see com.welmeren.xychart.render#getItemFillPaint(int,int)
	 */
	public Paint getItemFillPaint(final int row, final int column) {
		checkRowAndColumn(row, column);

		Object result;

		// Same cell, column, row precedence. The base paint can be null because
		// setBaseItemFillPaint accepts null; in that case a cell with no overrides resolves to
		// null.
		result = itemFillPaint.get(intToKey(row, column));
		if (result != null) {
			return ((Paint) result);
		}

		result = itemColumnFillPaint.get(String.valueOf(column));
		if (result != null) {
			return ((Paint) result);
		}

		result = itemRowFillPaint.get(String.valueOf(row));
		if (result != null) {
			return ((Paint) result);
		}

		return baseItemFillPaint;

	}

	/**
	 * 设置Item 的配色
	 * 
	 * @param row
	 *            IChartData的行
	 * @param column
	 *            IChartData的列
	 * @param paint
	 *            Item的配色
	 * 
	 * @see com.welmeren.xychart.render#setItemFillPaint(int,int,Paint)
	 */
	public void setItemFillPaint(final int row, final int column,
			final Paint paint) {
		checkRowAndColumn(row, column);
		// Hashtable.put throws NullPointerException for a null value, so a null paint fails here
		// after the index check and before any event is fired.
		this.itemFillPaint.put(intToKey(row, column), paint);
		fireRenderChanged();
	}

	/**
	 * 获取列 Item 填充颜色
	 * 
	 * @param column
	 *            IChartData的列
	 * @return Item填充颜色
	 * 
	 * @see com.welmeren.xychart.render#getColumnItemFillPaint(int)
	 */
	public Paint getColumnItemFillPaint(final int column) {
		checkColumnValid(column);
		// Returns the raw column entry or null; no fallback to the base paint is applied, unlike
		// getItemFillPaint.
		return ((Paint) itemColumnFillPaint.get(String.valueOf(column)));
	}

	/**
	 * 
	 * @param column
	 *            IChartData的列
	 * @param paint
	 *            Item的填充颜色
	 * 
	 * @see com.welmeren.xychart.render#setColumnItemFillPaint(int,Paint)
	 */
	public void setColumnItemFillPaint(final int column, final Paint paint) {
		checkColumnValid(column);
		// A column entry affects every cell in the column that has no cell entry of its own, and
		// it also feeds the legend for column-ordered legends when auto fill selection is off.
		itemColumnFillPaint.put(String.valueOf(column), paint);
		fireRenderChanged();
	}

	/**
	 * 获取行Item 填充颜色
	 * 
	 * @param row
	 *            IChartData的行
	 * 
	 * @return Item填充颜色
	 * 
	 * @see com.welmeren.xychart.render#getRowItemFillPaint(int)
	 */
	public Paint getRowItemFillPaint(final int row) {
		checkRowValid(row);
		// Raw row entry or null, with no fallback; calculateLegendItemShapes reads it for
		// row-ordered legends.
		return ((Paint) itemRowFillPaint.get(String.valueOf(row)));
	}

	/**
	 * 设置行Item 填充颜色
	 * 
	 * @param row
	 *            IChartData的行
	 * @param paint
	 *            Item填充颜色
	 * 
	 * @see com.welmeren.xychart.render#setRowItemFillPaint(int,Paint)
	 */
	public void setRowItemFillPaint(final int row, final Paint paint) {
		checkRowValid(row);
		// Row entries rank below cell and column entries in getItemFillPaint, so a row paint shows
		// only where neither of those is set.
		itemRowFillPaint.put(String.valueOf(row), paint);
		fireRenderChanged();
	}

	/**
	 * 获取默认Item 填充颜色
	 * 
	 * @return 默认Item 填充颜色
	 * 
	 * @see com.welmeren.xychart.render#getBaseItemFillPaint()
	 */
	public Paint getBaseItemFillPaint() {
		return this.baseItemFillPaint;
	}

	/**
	 * 设置默认Item 填充颜色
	 * 
	 * @param paint
	 *            默认Item 填充颜色
	 * 
	 * @see com.welmeren.xychart.render#setBaseItemFillPaint(Paint)
	 */
	public void setBaseItemFillPaint(Paint paint) {
		// The event is skipped only when old and new values are both null. Any other call,
		// including setting the same non-null paint again, stores the value and fires.
		if (baseItemFillPaint != null || paint != null) {
			baseItemFillPaint = paint;
			fireRenderChanged();
		}
	}

	/**
	 * 是否自动选择填充颜色
	 * 
	 * @return 是否自动选择填充颜色
	 * 
	 * @see com.welmeren.xychart.render#isAutoSelectFillPaint()
	 */
	public boolean isAutoSelectFillPaint() {
		return this.autoSelectFillPaint;
	}

	/**
	 * 设置自动选择填充颜色
	 * 
	 * @param flag
	 *            是否自动选择填充颜色
	 * 
	 * @see com.welmeren.xychart.render#setAutoSelectFillPaint(boolean)
	 */
	public void setAutoSelectFillPaint(final boolean flag) {
		// Turning this on makes getItemFillPaintHelper prefer a non-null automatic paint, and
		// makes calculateLegendItemShapes skip the column or row fill overrides for legend
		// entries.
		if (this.autoSelectFillPaint != flag) {
			this.autoSelectFillPaint = flag;
			fireRenderChanged();
		}
	}

	/**
	 * 获取存储每个Item 的填充画笔渐变方式
	 * 
	 * @param row
	 *            IChartData的行
	 * @param column
	 *            IChartData的列
	 * 
	 * @return Item 的填充画笔渐变方式
	 * 
	 * @see com.welmeren.xychart.render#getItemFillPaintTransformer(int,int)
	 */
	public GradientPaintTransformType getItemFillPaintTransformer(int row,
			int column) {
		checkRowAndColumn(row, column);

		Object result;

		// Resolved in the same cell, column, row order; the base starts as CENTER_HORIZONTAL but
		// setBaseItemFillPaintTransformer can make it null.
		result = itemFillPaintTransformer.get(intToKey(row, column));
		if (result != null) {
			return ((GradientPaintTransformType) result);
		}

		result = itemColumnFillPaintTransformer.get(String.valueOf(column));
		if (result != null) {
			return ((GradientPaintTransformType) result);
		}

		result = itemRowFillPaintTransformer.get(String.valueOf(row));
		if (result != null) {
			return ((GradientPaintTransformType) result);
		}

		return baseItemFillPaintTransformer;
	}

	/**
	 * 设置Item 的填充画笔渐变方式
	 * 
	 * @param row
	 *            IChartData的行
	 * @param column
	 *            IChartData的列
	 * @param transformer
	 *            Item的填充画笔渐变方式
	 * 
	 * @see com.welmeren.xychart.render#setItemFillPaintTransformer(int,int,GradientPaintTransformType)
	 */
	public void setItemFillPaintTransformer(final int row, final int column,
			final GradientPaintTransformType transformer) {
		checkRowAndColumn(row, column);

		// Fires on every call; a null transformer makes Hashtable.put throw NullPointerException.
		itemFillPaintTransformer.put(intToKey(row, column), transformer);
		fireRenderChanged();

	}

	/**
	 * 获取列Item 的填充画笔渐变方式
	 * 
	 * @param column
	 *            IChartData的列
	 * @return Item的填充画笔渐变方式
	 * 
	 * @see com.welmeren.xychart.render#getColumnItemFillPaintTransformer(int)
	 */
	public GradientPaintTransformType getColumnItemFillPaintTransformer(
			final int column) {
		checkColumnValid(column);
		// Raw column entry or null; calculateLegendItemShapes substitutes
		// baseItemFillPaintTransformer when this returns null.
		return ((GradientPaintTransformType) itemColumnFillPaintTransformer
				.get(String.valueOf(column)));
	}

	/**
	 * 设置列Item 的填充画笔渐变方式
	 * 
	 * @param column
	 *            IChartData的列
	 * @param transformer
	 *            Item的填充画笔渐变方式
	 * 
	 * @see com.welmeren.xychart.render#setColumnItemFillPaintTransformer(int,GradientPaintTransformType)
	 */
	public void setColumnItemFillPaintTransformer(final int column,
			final GradientPaintTransformType transformer) {
		checkColumnValid(column);
		// Column entries rank below cell entries, so a cell-level transformer still overrides this
		// one.
		itemColumnFillPaintTransformer.put(String.valueOf(column), transformer);
		fireRenderChanged();
	}

	/**
	 * 获取行Item 的填充画笔渐变方式
	 * 
	 * @param row
	 *            IChartData的行
	 * @return Item的填充画笔渐变方式
	 * 
	 * @see com.welmeren.xychart.render#getRowItemFillPaintTransformer(int)
	 */
	public GradientPaintTransformType getRowItemFillPaintTransformer(int row) {
		checkRowValid(row);
		// Raw row entry or null, read by the legend code for row-ordered legends.
		return ((GradientPaintTransformType) itemRowFillPaintTransformer
				.get(String.valueOf(row)));
	}

	/**
	 * 设置行Item 的填充画笔渐变方式
	 * 
	 * @param row
	 *            IChartData的行
	 * @param transformer
	 *            Item的填充画笔渐变方式
	 * 
	 * @see com.welmeren.xychart.render#setRowItemFillPaintTransformer(int,GradientPaintTransformType)
	 */
	public void setRowItemFillPaintTransformer(final int row,
			final GradientPaintTransformType transformer) {
		checkRowValid(row);
		// Row entries are consulted only after cell and column entries are missing.
		itemRowFillPaintTransformer.put(String.valueOf(row), transformer);
		fireRenderChanged();
	}

	/**
	 * 获取默认Item的填充画笔渐变方式
	 * 
	 * @return Item的填充画笔渐变方式
	 * 
	 * @see com.welmeren.xychart.render#getBaseItemFillPaintTransformer()
	 */
	public GradientPaintTransformType getBaseItemFillPaintTransformer() {
		// The value may be null if null was passed to the setter below.
		return this.baseItemFillPaintTransformer;
	}

	/**
	 * 设置默认Item 的填充画笔渐变方式
	 * 
	 * @param transformer
	 *            Item的填充画笔渐变方式
	 * 
	 * @see com.welmeren.xychart.render#setBaseItemFillPaintTransformer(GradientPaintTransformType)
	 */
	public void setBaseItemFillPaintTransformer(
			GradientPaintTransformType transformer) {
		// There is neither a null check nor a change check: null is stored as the base, and every
		// call fires an event.
		this.baseItemFillPaintTransformer = transformer;
		fireRenderChanged();
	}

	/**
	 * 指定的Item 是否绘制边框
	 * 
	 * @param row
	 *            IChartData的行
	 * @param column
	 *            IChartData的列
	 * @return 是否绘制边框
	 * 
	 * @see com.welmeren.xychart.render#isItemDrawBorder(int,int)
	 */
	public boolean isItemDrawBorder(int row, int column) {

		// 判断columnKey和rowKey是否越界
		checkRowAndColumn(row, column);

		Object result;
		// Border flags resolve cell, column, row, then baseItemDrawBorder, which starts false, so
		// no item border is drawn until one of those levels turns it on.
		result = itemDrawBorder.get(intToKey(row, column));

		if (result != null) {
			return ((Boolean) result).booleanValue();
		}

		result = itemColumnDrawBorder.get(String.valueOf(column));
		if (result != null) {
			return ((Boolean) result).booleanValue();
		}

		result = itemRowDrawBorder.get(String.valueOf(row));
		if (result != null) {
			return ((Boolean) result).booleanValue();
		}

		return baseItemDrawBorder;
	}

	/**
	 * 设置指定的Item 是否绘制边框
	 * 
	 * @param row
	 *            IChartData的行
	 * @param column
	 *            IChartData的列
	 * @param visible
	 *            是否绘制边框
	 * 
	 * @see com.welmeren.xychart.render#setItemDrawBorder(int,int,boolean)
	 */
	public void setItemDrawBorder(final int row, final int column,
			final boolean visible) {
		checkColumnValid(row);
		// The cell key joins both indices with a comma, so (3,0) is stored as "3,0".
		itemDrawBorder.put(intToKey(row, column), visible);
		fireRenderChanged();
	}

	/**
	 * 指定的列Item 是否绘制边框
	 * 
	 * @param column
	 *            IChartData的列
	 * @return 是否绘制边框
	 * 
	 * @see com.welmeren.xychart.render#isColumnItemDrawBorder(int)
	 */
	public Boolean isColumnItemDrawBorder(final int column) {
		checkColumnValid(column);

		// Raw column entry or null; it is not combined with the base flag here.
		return ((Boolean) itemColumnDrawBorder.get(String.valueOf(column)));
	}

	/**
	 * 设置指定列Item 是否绘制边框
	 * 
	 * @param column
	 *            IChartData的列
	 * @param visible
	 *            是否绘制边框
	 * 
	 * @see com.welmeren.xychart.render#setColumnItemDrawBorder(int,boolean)
	 */
	public void setColumnItemDrawBorder(final int column, final boolean visible) {
		checkColumnValid(column);

		// Fires on every call, even if the column already holds the same flag.
		itemColumnDrawBorder.put(String.valueOf(column), visible);
		fireRenderChanged();
	}

	/**
	 * 指定的行Item 是否绘制边框
	 * 
	 * @param row
	 *            IChartData的行
	 * @return 是否绘制边框
	 * 
	 * @see com.welmeren.xychart.render#isRowItemDrawBorder(int)
	 */
	public Boolean isRowItemDrawBorder(final int row) {
		checkRowValid(row);

		// Null means the row has no entry of its own.
		return ((Boolean) itemRowDrawBorder.get(String.valueOf(row)));
	}

	/**
	 * 设置指定的行Item 是否绘制边框
	 * 
	 * @param row
	 *            IChartData的行
	 * @param visible
	 *            是否绘制边框
	 * 
	 * @see com.welmeren.xychart.render#setRowItemDrawBorder(int,boolean)
	 */
	public void setRowItemDrawBorder(final int row, boolean visible) {
		checkRowValid(row);

		// Row entries decide the border only for cells without a cell or column entry.
		itemRowDrawBorder.put(String.valueOf(row), visible);
		fireRenderChanged();
	}

	/**
	 * 判断默认的 Item 是否绘制边框
	 * 
	 * @return 是否绘制边框
	 * 
	 * @see com.welmeren.xychart.render#isBaseItemDrawBorder()
	 */
	public boolean isBaseItemDrawBorder() {
		return this.baseItemDrawBorder;
	}

	/**
	 * 设置默认的Item 是否绘制边框
	 * 
	 * @param visible
	 *            是否绘制边框
	 * 
	 * @see com.welmeren.xychart.render#setBaseItemDrawBorder(boolean)
	 */
	public void setBaseItemDrawBorder(boolean visible) {
		// Fires only when the flag actually changes.
		if (this.baseItemDrawBorder != visible) {
			this.baseItemDrawBorder = visible;
			fireRenderChanged();
		}
	}

	/**
	 * 获取指定的 Item 描边颜色
	 * 
	 * @param row
	 *            IChartData的行
	 * @param column
	 *            IChartData的列
	 * @return Item 描边颜色
	 * 
	 * @see com.welmeren.xychart.render#getItemBorderPaint(int,int)
	 */
	public Paint getItemBorderPaint(final int row, final int column) {

		checkRowAndColumn(row, column);

		Object result;

		// Border paint resolves cell, column, row, then baseItemBorderPaint, which starts as light
		// gray.
		result = itemBorderPaint.get(intToKey(row, column));
		if (result != null) {
			return ((Paint) result);
		}

		result = itemColumnBorderPaint.get(String.valueOf(column));
		if (result != null) {
			return ((Paint) result);
		}

		result = itemRowBorderPaint.get(String.valueOf(row));
		if (result != null) {
			return ((Paint) result);
		}

		return baseItemBorderPaint;
	}

	/**
	 * 设置指定Item 的描边颜色
	 * 
	 * @param row
	 *            IChartData的行
	 * @param column
	 *            IChartData的列
	 * @param paint
	 *            Item 描边颜色
	 * 
	 * @see com.welmeren.xychart.render#setItemBorderPaint(int,int,Paint)
	 */
	public void setItemBorderPaint(final int row, final int column,
			final Paint paint) {
		checkColumnValid(row);

		// A null paint makes Hashtable.put throw NullPointerException; otherwise the entry is
		// replaced and an event fires.
		itemBorderPaint.put(intToKey(row, column), paint);
		fireRenderChanged();
	}

	/**
	 * 获取列Item 的描边颜色
	 * 
	 * @param column
	 *            IChartData的列
	 * @return Item 描边颜色
	 * 
	 * @see com.welmeren.xychart.render#getColumnItemBorderPaint(int)
	 */
	public Paint getColumnItemBorderPaint(final int column) {
		checkColumnValid(column);
		// Raw column entry or null; calculateLegendItemShapes uses it when auto border selection
		// is off.
		return ((Paint) itemColumnBorderPaint.get(String.valueOf(column)));
	}

	/**
	 * 设置列Item 的描边颜色
	 * 
	 * @param column
	 *            IChartData的列
	 * @param paint
	 *            Item 描边颜色
	 * 
	 * @see com.welmeren.xychart.render#setColumnItemBorderPaint(int,Paint)
	 */
	public void setColumnItemBorderPaint(final int column, final Paint paint) {
		checkColumnValid(column);
		// Fires on every call; the column entry ranks below any cell entry.
		itemColumnBorderPaint.put(String.valueOf(column), paint);
		fireRenderChanged();
	}

	/**
	 * 获取行Item 的描边颜色
	 * 
	 * @param row
	 *            IChartData的行
	 * @return Item 描边颜色
	 * 
	 * @see com.welmeren.xychart.render#getRowItemBorderPaint(int)
	 */
	public Paint getRowItemBorderPaint(final int row) {
		checkRowValid(row);

		// Raw row entry or null, read for row-ordered legends.
		return ((Paint) itemRowBorderPaint.get(String.valueOf(row)));
	}

	/**
	 * 设置行Item 的描边颜色
	 * 
	 * @param row
	 *            IChartData的行
	 * @param paint
	 *            Item 描边颜色
	 * 
	 * @see com.welmeren.xychart.render#setRowItemBorderPaint(int,Paint)
	 */
	public void setRowItemBorderPaint(final int row, final Paint paint) {
		checkRowValid(row);

		// Row entries apply only where no cell or column entry exists.
		itemRowBorderPaint.put(String.valueOf(row), paint);
		fireRenderChanged();
	}

	/**
	 * 获取默认的Item 描边颜色
	 * 
	 * @return Item 描边颜色
	 * 
	 * @see com.welmeren.xychart.render#getBaseItemBorderPaint()
	 */
	public Paint getBaseItemBorderPaint() {
		return this.baseItemBorderPaint;
	}

	/**
	 * 设置默认的Item 描边颜色
	 * 
	 * @param paint
	 *            Item 描边颜色
	 * 
	 * @see com.welmeren.xychart.render#setBaseItemBorderPaint(Paint)
	 */
	public void setBaseItemBorderPaint(final Paint paint) {
		// Unlike the fill paint base, the border paint base rejects null, so this setter cannot
		// leave getItemBorderPaint with a null fallback. It fires on every call, with no change
		// check.
		if (paint == null) {
			throw new IllegalArgumentException("Null 'paint' argument.");
		}
		this.baseItemBorderPaint = paint;
		fireRenderChanged();
	}

	/**
	 * 是否自动选择边框颜色
	 * 
	 * @return 是否自动选择边框颜色
	 * 
	 * @see com.welmeren.xychart.render#isAutoSelectBorderPaint()
	 */
	public boolean isAutoSelectBorderPaint() {
		return this.autoSelectBorderPaint;
	}

	/**
	 * 设置自动选边框色
	 * 
	 * @param flag
	 *            是否自动选择边框颜色
	 * 
	 * @see com.welmeren.xychart.render#setAutoSelectBorderPaint(boolean)
	 */
	public void setAutoSelectBorderPaint(final boolean flag) {
		// With this off, calculateLegendItemShapes replaces supplier border paints with column or
		// row border entries where those exist.
		if (this.autoSelectBorderPaint != flag) {
			this.autoSelectBorderPaint = flag;
			fireRenderChanged();
		}
	}

	/**
	 * 获取指定的Item 描边笔触
	 * 
	 * @param row
	 *            IChartData的行
	 * @param column
	 *            IChartData的列
	 * @return Item 描边笔触
	 * 
	 * @see com.welmeren.xychart.render#getItemBorderStroke(int,int)
	 */
	public Stroke getItemBorderStroke(final int row, final int column) {
		checkRowAndColumn(row, column);

		Object result;

		// Stroke resolution follows the same cell, column, row, base order; the base starts as a
		// 1.0-wide BasicStroke.
		result = itemBorderStroke.get(intToKey(row, column));
		if (result != null) {
			return ((Stroke) result);
		}
		result = itemColumnBorderStroke.get(String.valueOf(column));
		if (result != null) {
			return ((Stroke) result);
		}
		result = itemRowBorderStroke.get(String.valueOf(row));
		if (result != null) {
			return ((Stroke) result);
		}

		return baseItemBorderStroke;
	}

	/**
	 * 设置指定的Item 描边笔触
	 * 
	 * @param row
	 *            IChartData的行
	 * @param column
	 *            IChartData的列
	 * @param stroke
	 *            Item 描边笔触
	 * 
	 * @see com.welmeren.xychart.render#setItemBorderStroke(int,int,Stroke)
	 */
	public void setItemBorderStroke(final int row, final int column,
			final Stroke stroke) {
		checkColumnValid(row);
		// A null stroke makes Hashtable.put throw NullPointerException; each successful call fires
		// an event.
		itemBorderStroke.put(intToKey(row, column), stroke);
		fireRenderChanged();
	}

	/**
	 * 获取列Item 的描边笔触
	 * 
	 * @param column
	 *            IChartData的列
	 * @return Item 描边笔触
	 * 
	 * @see com.welmeren.xychart.render#getColumnItemBorderStroke(int)
	 */
	public Stroke getColumnItemBorderStroke(final int column) {
		checkColumnValid(column);
		// Raw column entry or null, read by the legend code when automatic stroke selection is
		// off.
		return ((Stroke) itemColumnBorderStroke.get(String.valueOf(column)));
	}

	/**
	 * 设置列Item 的描边笔触
	 * 
	 * @param column
	 *            IChartData的列
	 * @param stroke
	 *            Item 描边笔触
	 * 
	 * @see com.welmeren.xychart.render#setColumnItemBorderStroke(int,Stroke)
	 */
	public void setColumnItemBorderStroke(final int column, final Stroke stroke) {
		checkColumnValid(column);
		// Column strokes rank below cell strokes in getItemBorderStroke.
		itemColumnBorderStroke.put(String.valueOf(column), stroke);
		fireRenderChanged();
	}

	/**
	 * 获取行Item 的描边笔触
	 * 
	 * @param row
	 *            IChartData的行
	 * @return Item 描边笔触
	 * 
	 * @see com.welmeren.xychart.render#getRowItemBorderStroke(int)
	 */
	public Stroke getRowItemBorderStroke(final int row) {
		checkRowValid(row);

		// The null test only restates the cast: the result is the row entry or null.
		Object result = itemRowBorderStroke.get(String.valueOf(row));

		if (result != null) {
			return ((Stroke) result);
		}
		return null;
	}

	/**
	 * 设置行Item 的描边笔触
	 * 
	 * @param row
	 *            IChartData的行
	 * @param stroke
	 *            Item 描边笔触
	 * 
	 * @see com.welmeren.xychart.render#setRowItemBorderStroke(int,Stroke)
	 */
	public void setRowItemBorderStroke(final int row, final Stroke stroke) {
		checkRowValid(row);
		// Row strokes are consulted only after cell and column entries are missing.
		itemRowBorderStroke.put(String.valueOf(row), stroke);
		fireRenderChanged();
	}

	/**
	 * 获取默认 Item 的描边笔触
	 * 
	 * @return Item 描边笔触
	 * 
	 * @see com.welmeren.xychart.render#getBaseItemBorderStroke()
	 */
	public Stroke getBaseItemBorderStroke() {
		return baseItemBorderStroke;
	}

	/**
	 * 设置默认Item 的描边笔触
	 * 
	 * @param stroke
	 *            Item 描边笔触
	 * 
	 * @see com.welmeren.xychart.render#setBaseItemBorderStroke(Stroke)
	 */
	public void setBaseItemBorderStroke(final Stroke stroke) {
		// Null is rejected, so the base stroke set here is always a real Stroke; every call fires,
		// even for the same stroke.
		if (stroke == null) {
			throw new IllegalArgumentException("Null 'stroke' argument.");
		}
		this.baseItemBorderStroke = stroke;
		fireRenderChanged();
	}

	/**
	 * 是否自动选择边框笔触
	 * 
	 * @return 是否自动选择边框笔触
	 * 
	 * @see com.welmeren.xychart.render#isAutoSelectBorderStroke()
	 */
	public boolean isAutoSelectBorderStroke() {
		return this.autoSelectBorderStroke;
	}

	/**
	 * 设置自动选择边框笔触
	 * 
	 * @param flag
	 *            是否自动选择边框笔触
	 * 
	 * @see com.welmeren.xychart.render#setAutoSelectBorderStroke(boolean)
	 */
	public void setAutoSelectBorderStroke(final boolean flag) {
		// This starts false, so calculateLegendItemShapes uses column or row stroke entries by
		// default, where they exist, instead of supplier strokes.
		if (this.autoSelectBorderStroke != flag) {
			this.autoSelectBorderStroke = flag;
			fireRenderChanged();
		}
	}

	/**
	 * 某个Item 标签是否可见
	 * 
	 * @param row
	 *            IChartData行
	 * @param column
	 *            IChartData列
	 * @return 结果
	 * 
	 * @see com.welmeren.xychart.render#isItemLabelVisible(int,int)
	 */
	public boolean isItemLabelVisible(final int row, final int column) {

		checkRowAndColumn(row, column);

		Object result;

		// Label visibility resolves cell, column, row, then baseItemLabelVisible, which starts
		// false, so no labels show until one of those levels turns them on.
		result = itemLabelVisible.get(intToKey(row, column));
		if (result != null) {
			return ((Boolean) result).booleanValue();
		}

		result = itemColumnLabelVisible.get(String.valueOf(column));
		if (result != null) {
			return ((Boolean) result).booleanValue();
		}

		result = itemRowLabelVisible.get(String.valueOf(row));
		if (result != null) {
			return ((Boolean) result).booleanValue();
		}

		return baseItemLabelVisible;
	}

	/**
	 * 指定Item 标签是否可见
	 * 
	 * @param row
	 *            IChartData中的行
	 * @param column
	 *            IChartData中的列
	 * @param visible
	 *            标签是否可见
	 * 
	 * @see com.welmeren.xychart.render#setItemLabelVisible(int,int,boolean)
	 */
	public void setItemLabelVisible(final int row, final int column,
			boolean visible) {
		checkRowAndColumn(row, column);
		// Fires on every call, whether or not the value changed.
		itemLabelVisible.put(intToKey(row, column), visible);
		fireRenderChanged();
	}

	/**
	 * 指定列的标签是否可见
	 * 
	 * @param column
	 *            IChartData列
	 * @return 标签是否可见
	 * 
	 * @see com.welmeren.xychart.render#isColumnItemLabelVisible(int)
	 */
	public Boolean isColumnItemLabelVisible(final int column) {
		checkColumnValid(column);

		// Raw column entry or null; no fallback is applied.
		return ((Boolean) itemColumnLabelVisible.get(String.valueOf(column)));
	}

	/**
	 * 指定列的标签是否可见
	 * 
	 * @param column
	 *            IChartData列
	 * @param visible
	 *            标签是否可见
	 * 
	 * @see com.welmeren.xychart.render#setColumnItemLabelVisible(int,boolean)
	 */
	public void setColumnItemLabelVisible(final int column,
			final boolean visible) {
		checkColumnValid(column);

		// A column entry shows or hides labels for every cell in that column without its own cell
		// entry.
		itemColumnLabelVisible.put(String.valueOf(column), visible);
		fireRenderChanged();
	}

	/**
	 * 指定行的标签是否可见
	 * 
	 * @param row
	 *            IChartData行
	 * @return 标签是否可见
	 * 
	 * @see com.welmeren.xychart.render#isRowItemLabelVisible(int)
	 */
	public Boolean isRowItemLabelVisible(final int row) {
		checkRowValid(row);

		// Raw row entry or null.
		return ((Boolean) itemRowLabelVisible.get(String.valueOf(row)));
	}

	/**
	 * 指定行的标签是否可见
	 * 
	 * @param row
	 *            IChartData行
	 * @param visible
	 *            标签是否可见
	 * 
	 * @see com.welmeren.xychart.render#setRowItemLabelVisible(int,boolean)
	 */
	public void setRowItemLabelVisible(final int row, final boolean visible) {
		checkColumnValid(row);

		// Row entries apply only below cell and column entries.
		itemRowLabelVisible.put(String.valueOf(row), visible);
		fireRenderChanged();
	}

	/**
	 * 基础标签是否可见
	 * 
	 * @return 标签是否可见
	 * 
	 * @see com.welmeren.xychart.render#getBaseItemLabelVisible()
	 */
	public boolean getBaseItemLabelVisible() {
		return this.baseItemLabelVisible;
	}

	/**
	 * 基础标签是否可见
	 * 
	 * @param visible
	 *            是否可见
	 * 
	 * @see com.welmeren.xychart.render#setBaseItemLabelVisible(boolean)
	 */
	public void setBaseItemLabelVisible(boolean visible) {
		// Fires only on a real change.
		if (this.baseItemLabelVisible != visible) {
			this.baseItemLabelVisible = visible;
			fireRenderChanged();
		}
	}

	/**
	 * 指定Item的标签字体
	 * 
	 * @param row
	 *            IChartData的行
	 * @param column
	 *            IChartData的列
	 * @return 标签字体
	 * 
	 * @see com.welmeren.xychart.render#getItemLabelFont(int,int)
	 */
	public Font getItemLabelFont(final int row, final int column) {
		checkRowAndColumn(row, column);

		Object result;

		// Font resolves cell, column, row, then the base font, which starts as 10-point plain
		// SansSerif.
		result = itemLabelFont.get(intToKey(row, column));
		if (result != null) {
			return ((Font) result);
		}

		result = itemColumnLabelFont.get(String.valueOf(column));
		if (result != null) {
			return ((Font) result);
		}

		result = itemRowLabelFont.get(String.valueOf(row));
		if (result != null) {
			return ((Font) result);
		}

		return baseItemLabelFont;
	}

	/**
	 * 设置指定Item 标签的字体
	 * 
	 * @param row
	 *            IChartData的行
	 * @param column
	 *            IChartData的列
	 * @param font
	 *            标签字体
	 * 
	 * @see com.welmeren.xychart.render#setItemLabelFont(int,int,Font)
	 */
	public void setItemLabelFont(final int row, final int column,
			final Font font) {
		checkRowAndColumn(row, column);
		// A null font makes Hashtable.put throw NullPointerException.
		itemLabelFont.put(intToKey(row, column), font);
		fireRenderChanged();
	}

	/**
	 * 获取指定列的Item 标签字体
	 * 
	 * @param column
	 *            IChartData的列
	 * @return 列的Item 标签字体
	 * 
	 * @see com.welmeren.xychart.render#getColumnItemLabelFont(int)
	 */
	public Font getColumnItemLabelFont(final int column) {
		checkColumnValid(column);
		// Raw column entry or null.
		return ((Font) itemColumnLabelFont.get(String.valueOf(column)));
	}

	/**
	 * 设置列的Item 标签字体
	 * 
	 * @param column
	 *            IChartData的列
	 * @param font
	 *            列的Item 标签字体
	 * 
	 * @see com.welmeren.xychart.render#setColumnItemLabelFont(int,Font)
	 */
	public void setColumnItemLabelFont(final int column, final Font font) {
		checkColumnValid(column);
		// Column fonts rank below cell fonts.
		itemColumnLabelFont.put(String.valueOf(column), font);
		fireRenderChanged();
	}

	/**
	 * 获取行的Item 标签字体
	 * 
	 * @param row
	 *            IChartData的行
	 * @return 行的Item 标签字体
	 * 
	 * @see com.welmeren.xychart.render#getRowItemLabelFont(int)
	 */
	public Font getRowItemLabelFont(final int row) {
		checkRowValid(row);
		// Raw row entry or null.
		return ((Font) itemRowLabelFont.get(String.valueOf(row)));
	}

	/**
	 * 设置行的Item 标签字体
	 * 
	 * @param row
	 *            IChartData的行
	 * @param font
	 *            字体
	 * 
	 * @see com.welmeren.xychart.render#setRowItemLabelFont(int,Font)
	 */
	public void setRowItemLabelFont(final int row, final Font font) {
		checkRowValid(row);
		// Row fonts apply only where no cell or column font exists.
		itemRowLabelFont.put(String.valueOf(row), font);
		fireRenderChanged();
	}

	/**
	 * 获取默认的Item 标签字体
	 * 
	 * @return 默认的Item 标签字体
	 * 
	 * @see com.welmeren.xychart.render#getBaseItemLabelFont()
	 */
	public Font getBaseItemLabelFont() {
		return this.baseItemLabelFont;
	}

	/**
	 * 设置默认的Item 标签字体
	 * 
	 * @param font
	 *            字体
	 * 
	 * @see com.welmeren.xychart.render#setBaseItemLabelFont(Font)
	 */
	public void setBaseItemLabelFont(Font font) {
		if (font == null) {
			throw new IllegalArgumentException("Null 'font' argument.");
		}
		// The current base is non-null because the constructor sets a default and null is rejected
		// above; passing an equal font stores nothing and fires no event.
		if (!this.baseItemLabelFont.equals(font)) {
			this.baseItemLabelFont = font;
			fireRenderChanged();
		}
	}

	/**
	 * 获取指定的Item 标签字体颜色
	 * 
	 * @param row
	 *            IChartData的行
	 * @param column
	 *            IChartData的列
	 * @return Item 标签字体颜色
	 * 
	 * @see com.welmeren.xychart.render#getItemLabelPaint(int,int)
	 */
	public Paint getItemLabelPaint(final int row, final int column) {

		checkRowAndColumn(row, column);

		Object result;

		// Label paint resolves cell, column, row, then the base, which starts black.
		result = itemLabelPaint.get(intToKey(row, column));
		if (result != null) {
			return ((Paint) result);
		}

		result = itemColumnLabelPaint.get(String.valueOf(column));
		if (result != null) {
			return ((Paint) result);
		}

		result = itemRowLabelPaint.get(String.valueOf(row));
		if (result != null) {
			return ((Paint) result);
		}

		return this.baseItemLabelPaint;
	}

	/**
	 * 设置指定的Item 标签字体颜色
	 * 
	 * @param row
	 *            IChartData的行
	 * @param column
	 *            IChartData的列
	 * @param paint
	 *            Item 标签字体颜色
	 * 
	 * @see com.welmeren.xychart.render#setItemLabelPaint(int,int,Paint)
	 */
	public void setItemLabelPaint(final int row, final int column,
			final Paint paint) {
		checkRowAndColumn(row, column);
		// Fires on every call; a null paint throws from Hashtable.put.
		itemLabelPaint.put(intToKey(row, column), paint);
		fireRenderChanged();
	}

	/**
	 * 获取指定列的Item 标签字体颜色
	 * 
	 * @param column
	 *            IChartData的列
	 * @return Item 标签字体颜色
	 * 
	 * @see com.welmeren.xychart.render#getColumnItemLabelPaint(int)
	 */
	public Paint getColumnItemLabelPaint(final int column) {
		checkColumnValid(column);
		// Raw column entry or null.
		return ((Paint) itemColumnLabelPaint.get(String.valueOf(column)));
	}

	/**
	 * 设置指定列的Item 标签颜色
	 * 
	 * @param column
	 *            IChartData的列
	 * @param paint
	 *            Item标签颜色
	 * 
	 * @see com.welmeren.xychart.render#setColumnItemLabelPaint(int,Paint)
	 */
	public void setColumnItemLabelPaint(final int column, final Paint paint) {
		checkColumnValid(column);
		// Column label paints rank below cell entries.
		itemColumnLabelPaint.put(String.valueOf(column), paint);
		fireRenderChanged();
	}

	/**
	 * 获取指定行的Item 标签颜色
	 * 
	 * @param row
	 *            IChartData的行
	 * @return Item 标签颜色
	 * 
	 * @see com.welmeren.xychart.render#getRowItemLabelPaint(int)
	 */
	public Paint getRowItemLabelPaint(final int row) {
		checkRowValid(row);
		// Raw row entry or null.
		return ((Paint) itemRowLabelPaint.get(String.valueOf(row)));
	}

	/**
	 * 设置指定行的Item 标签颜色
	 * 
	 * @param row
	 *            IChartData的行
	 * @param paint
	 *            Item 标签颜色
	 * 
	 * @see com.welmeren.xychart.render#setRowItemLabelPaint(int,Paint)
	 */
	public void setRowItemLabelPaint(final int row, final Paint paint) {
		checkRowValid(row);
		// Row label paints apply only below cell and column entries.
		itemRowLabelPaint.put(String.valueOf(row), paint);
		fireRenderChanged();
	}

	/**
	 * 获取默认Item 标签颜色
	 * 
	 * @return Item 标签颜色
	 * 
	 * @see com.welmeren.xychart.render#getBaseItemLabelPaint()
	 */
	public Paint getBaseItemLabelPaint() {
		return this.baseItemLabelPaint;
	}

	/**
	 * 设置默认Item 标签颜色
	 * 
	 * @param paint
	 *            Item 标签颜色
	 * 
	 * @see com.welmeren.xychart.render#setBaseItemLabelPaint(Paint)
	 */
	public void setBaseItemLabelPaint(Paint paint) {
		if (paint == null) {
			throw new IllegalArgumentException("Null 'paint' argument.");
		}
		// Null is rejected above; there is no change check, so the event fires even for the same
		// paint.
		this.baseItemLabelPaint = paint;
		fireRenderChanged();
	}

	/**
	 * 获取指定的Item 的标签位置
	 * 
	 * @param row
	 *            IChartData的行
	 * @param column
	 *            IChartData的列
	 * @return Item 的标签位置
	 * 
	 * @see com.welmeren.xychart.render#getItemLabelPosition(int,int)
	 */
	public TextPosition getItemLabelPosition(final int row, final int column) {

		checkRowAndColumn(row, column);

		Object result;

		// Label position resolves cell, column, row, then baseItemLabelPosition, which starts as
		// TextPosition.INSIDE.
		result = itemLabelPosition.get(intToKey(row, column));
		if (result != null) {
			return ((TextPosition) result);
		}

		result = itemColumnLabelPosition.get(String.valueOf(column));
		if (result != null) {
			return ((TextPosition) result);
		}

		result = itemRowLabelPosition.get(String.valueOf(row));
		if (result != null) {
			return ((TextPosition) result);
		}
		return baseItemLabelPosition;
	}

	/**
	 * 设置指定的Item 标签位置
	 * 
	 * @param row
	 *            IChartData的行
	 * @param column
	 *            IChartData的列
	 * @param position
	 *            Item 标签位置
	 * 
	 * @see com.welmeren.xychart.render#setItemLabelPosition(int,int,TextPosition)
	 */
	public void setItemLabelPosition(final int row, final int column,
			final TextPosition position) {
		checkRowAndColumn(row, column);
		// Fires on every call; a null position throws from Hashtable.put.
		itemLabelPosition.put(intToKey(row, column), position);
		fireRenderChanged();
	}

	/**
	 * 获取指定列Item 的标签位置
	 * 
	 * @param column
	 *            IChartData的列
	 * @return 列Item 标签位置
	 * 
	 * @see com.welmeren.xychart.render#getColumnItemLabelPosition(int)
	 */
	public TextPosition getColumnItemLabelPosition(final int column) {
		checkColumnValid(column);
		// Raw column entry or null.
		return ((TextPosition) itemColumnLabelPosition.get(String
				.valueOf(column)));
	}

	/**
	 * 设置指定列 的Item标签位置
	 * 
	 * @param column
	 *            IChartData的列
	 * @param position
	 *            Item 标签位置
	 * 
	 * @see com.welmeren.xychart.render#setColumnItemLabelPosition(int,TextPosition)
	 */
	public void setColumnItemLabelPosition(final int column,
			final TextPosition position) {
		checkColumnValid(column);
		// Column positions rank below cell positions.
		itemColumnLabelPosition.put(String.valueOf(column), position);
		fireRenderChanged();
	}

	/**
	 * 获取行 的Item 标签位置
	 * 
	 * @param row
	 *            IChartData的行
	 * @return 行的Item 标签位置
	 * 
	 * @see com.welmeren.xychart.render#getRowItemLabelPosition(int)
	 */
	public TextPosition getRowItemLabelPosition(final int row) {
		checkRowValid(row);
		// Raw row entry or null.
		return ((TextPosition) itemRowLabelPosition.get(String.valueOf(row)));
	}

	/**
	 * 设置行的Item 标签位置
	 * 
	 * @param row
	 *            IChartData的行
	 * @param position
	 *            Item 标签位置
	 * 
	 * @see com.welmeren.xychart.render#setRowItemLabelPosition(int,TextPosition)
	 */
	public void setRowItemLabelPosition(final int row,
			final TextPosition position) {
		checkRowValid(row);
		// Row positions apply only below cell and column entries.
		itemRowLabelPosition.put(String.valueOf(row), position);
		fireRenderChanged();
	}

	/**
	 * 获取默认的Item 标签位置
	 * 
	 * @return Item 标签位置
	 * 
	 * @see com.welmeren.xychart.render#getBaseItemLabelPosition()
	 */
	public TextPosition getBaseItemLabelPosition() {
		return this.baseItemLabelPosition;
	}

	/**
	 * 设置默认的Item 标签位置
	 * 
	 * @param position
	 *            Item 标签位置
	 * 
	 * @see com.welmeren.xychart.render#setBaseItemLabelPosition(TextPosition)
	 */
	public void setBaseItemLabelPosition(TextPosition position) {
		if (position == null) {
			throw new IllegalArgumentException("Null 'position' argument.");
		}
		// The base is never null here, since it starts as INSIDE and null is rejected above; an
		// equal position fires nothing.
		if (!this.baseItemLabelPosition.equals(position)) {
			this.baseItemLabelPosition = position;
			fireRenderChanged();
		}
	}

	/**
	 * 获取某Item 的标签方向
	 * 
	 * @param row
	 *            IChartData的行
	 * @param column
	 *            IChartData的列
	 * @return Item 的标签方向
	 * 
	 * @see com.welmeren.xychart.render#getItemLabelDirection(int,int)
	 */
	public TextDirection getItemLabelDirection(final int row, final int column) {
		checkRowAndColumn(row, column);

		Object result;

		// Direction resolves cell, column, row, then baseItemLabelDirection, which starts as
		// TextDirection.HORIZONTAL.
		result = itemLabelDirection.get(intToKey(row, column));
		if (result != null) {
			return ((TextDirection) result);
		}

		result = itemColumnLabelDirection.get(String.valueOf(column));
		if (result != null) {
			return ((TextDirection) result);
		}

		result = itemRowLabelDirection.get(String.valueOf(row));
		if (result != null) {
			return ((TextDirection) result);
		}

		return this.baseItemLabelDirection;
	}

	/**
	 * 设置指定Item 的标签方向
	 * 
	 * @param row
	 *            IChartData的行
	 * @param column
	 *            IChartData的列
	 * @param direction
	 *            Item 的标签方向
	 * 
	 * @see com.welmeren.xychart.render#setItemLabelDirection(int,int,TextDirection)
	 */
	public void setItemLabelDirection(final int row, final int column,
			final TextDirection direction) {
		checkRowAndColumn(row, column);
		// Fires on every call; a null direction throws from Hashtable.put.
		itemLabelDirection.put(intToKey(row, column), direction);
		fireRenderChanged();
	}

	/**
	 * 获取指定列Item 的标签方向
	 * 
	 * @param column
	 *            IChartData的列
	 * @return 列Item 标签方向
	 * 
	 * @see com.welmeren.xychart.render#getColumnItemLabelDirection(int)
	 */
	public TextDirection getColumnItemLabelDirection(final int column) {
		checkColumnValid(column);
		// Raw column entry or null.
		return ((TextDirection) itemColumnLabelDirection.get(String
				.valueOf(column)));

	}

	/**
	 * 设置指定列的Item 标签方向
	 * 
	 * @param column
	 *            IChartData的列
	 * @param direction
	 *            Item 标签方向
	 * 
	 * @see com.welmeren.xychart.render#setColumnItemLabelDirection(int,TextDirection)
	 */
	public void setColumnItemLabelDirection(final int column,
			final TextDirection direction) {
		checkColumnValid(column);
		// Column directions rank below cell directions.
		itemColumnLabelDirection.put(String.valueOf(column), direction);
		fireRenderChanged();
	}

	/**
	 * 获取指定行的Item 标签方向
	 * 
	 * @param row
	 *            IChartData的行
	 * @return 行Item 的标签方向
	 * 
	 * @see com.welmeren.xychart.render#getRowItemLabelDirection(int)
	 */
	public TextDirection getRowItemLabelDirection(final int row) {
		checkRowValid(row);
		// Raw row entry or null.
		return ((TextDirection) itemRowLabelDirection.get(String.valueOf(row)));

	}

	/**
	 * 设置指定行的Item 标签方向
	 * 
	 * @param row
	 *            IChartData的行
	 * @param direction
	 *            Item 标签方向
	 * 
	 * @see com.welmeren.xychart.render#setRowItemLabelDirection(int,TextDirection)
	 */
	public void setRowItemLabelDirection(final int row,
			final TextDirection direction) {
		checkRowValid(row);
		// Row directions apply only below cell and column entries.
		itemRowLabelDirection.put(String.valueOf(row), direction);
		fireRenderChanged();
	}

	/**
	 * 获取默认的Item 标签方向
	 * 
	 * @return Item 标签方向
	 * 
	 * @see com.welmeren.xychart.render#getBaseItemLabelDirection()
	 */
	public TextDirection getBaseItemLabelDirection() {
		return this.baseItemLabelDirection;
	}

	/**
	 * 设置默认的Item 标签方向
	 * 
	 * @param direction
	 *            标签方向
	 * @see com.welmeren.xychart.render#setBaseItemLabelDirection(TextDirection)
	 */
	public void setBaseItemLabelDirection(final TextDirection direction) {
		if (direction == null) {
			throw new IllegalArgumentException("Null 'direction' argument.");
		}
		// An equal direction leaves the base untouched and fires no event.
		if (!this.baseItemLabelDirection.equals(direction)) {
			this.baseItemLabelDirection = direction;
			fireRenderChanged();
		}
	}

	/**
	 * 获取指定Item 的水平对齐方式
	 * 
	 * @param row
	 *            IChartData的行
	 * @param column
	 *            IChartData的列
	 * @return Item 水平对齐方式
	 * 
	 * @see com.welmeren.xychart.render#getItemLabelHorizontalAlignment(int,int)
	 */
	public HorizontalAlignment getItemLabelHorizontalAlignment(
			final int row, final int column) {
		checkRowAndColumn(row, column);

		Object result;

		// A cell entry is checked first and beats everything else, including the sign-based
		// alignment below.
		result = itemLabelHorizontalAlignment.get(intToKey(row, column));
		if (result != null) {
			return ((HorizontalAlignment) result);
		}

		// The sign rule sits between the cell and column levels. For a NumberChartData value of -3
		// with a negative alignment set, that alignment is returned even if a column or row entry
		// exists, and a value of exactly 0 counts as positive. Null data, another IChartData type,
		// or an unset sign alignment falls through to the column table.
		IChartData data = dataset.getData(row, column);
		if (data != null && data instanceof NumberChartData) {
			NumberChartData intervalData = (NumberChartData) data;
			if (intervalData.getValue() >= 0
					&& positiveItemLabelHorizontalAlignment != null) {
				return positiveItemLabelHorizontalAlignment;
			}
			if (intervalData.getValue() < 0
					&& negativeItemLabelHorizontalAlignment != null) {
				return negativeItemLabelHorizontalAlignment;
			}
		}

		// Column, then row, then the CENTER base, reached only when neither the cell nor the sign
		// step produced a value.
		result = itemColumnLabelHorizontalAlignment.get(String.valueOf(column));
		if (result != null) {
			return ((HorizontalAlignment) result);
		}
		result = itemRowLabelHorizontalAlignment.get(String.valueOf(row));
		if (result != null) {
			return ((HorizontalAlignment) result);
		}

		return baseItemLabelHorizontalAlignment;
	}

	/**
	 * 设置指定的Item 的水平对齐方式
	 * 
	 * @param row
	 *            IChartData的行
	 * @param column
	 *            IChartData的列
	 * @param align
	 *            Item水平对齐方式
	 * 
	 * @see com.welmeren.xychart.render#setItemLabelHorizontalAlignment(int,int,HorizontalAlignment)
	 */
	public void setItemLabelHorizontalAlignment(final int row,
			final int column, final HorizontalAlignment align) {
		checkRowAndColumn(row, column);
		// Fires on every call; a null alignment throws from Hashtable.put.
		itemLabelHorizontalAlignment.put(intToKey(row, column), align);
		fireRenderChanged();
	}

	/**
	 * 获取指定列Item 的水平对齐方式
	 * 
	 * @param column
	 *            IChartData的列
	 * @return 列Item的水平对齐方式
	 * 
	 * @see com.welmeren.xychart.render#getColumnItemLabelHorizontalAlignment(int)
	 */
	public HorizontalAlignment getColumnItemLabelHorizontalAlignment(
			final int column) {
		checkColumnValid(column);
		// Raw column entry only: the sign rule and the base are not applied here.
		return ((HorizontalAlignment) itemColumnLabelHorizontalAlignment
				.get(String.valueOf(column)));
	}

	/**
	 * 设置指定列Item 的水平对齐方式
	 * 
	 * @param column
	 *            IChartData的列
	 * @param align
	 *            列水平对齐方式
	 * 
	 * @see com.welmeren.xychart.render#setColumnItemLabelHorizontalAlignment(int,HorizontalAlignment)
	 */
	public void setColumnItemLabelHorizontalAlignment(final int column,
			final HorizontalAlignment align) {
		checkColumnValid(column);
		// A column entry is outranked by both cell entries and any matching sign alignment.
		itemColumnLabelHorizontalAlignment.put(String.valueOf(column), align);
		fireRenderChanged();
	}

	/**
	 * 获取指定行Item 对齐
	 * 
	 * @param row
	 *            IChartData的行
	 * @return 行Item 水平对齐方式
	 * 
	 * @see com.welmeren.xychart.render#getRowItemLabelHorizontalAlignment(int)
	 */
	public HorizontalAlignment getRowItemLabelHorizontalAlignment(final int row) {
		checkRowValid(row);
		// Raw row entry or null.
		return ((HorizontalAlignment) itemRowLabelHorizontalAlignment
				.get(String.valueOf(row)));

	}

	/**
	 * 设置指定行Item 对齐
	 * 
	 * @param row
	 *            IChartData的行
	 * @param align
	 *            水平对齐方式
	 * @see com.welmeren.xychart.render#setRowItemLabelHorizontalAlignment(int,HorizontalAlignment)
	 */
	public void setRowItemLabelHorizontalAlignment(final int row,
			final HorizontalAlignment align) {
		checkRowValid(row);
		// Row entries are the last override checked before the base.
		itemRowLabelHorizontalAlignment.put(String.valueOf(row), align);
		fireRenderChanged();
	}

	/**
	 * 获取所有负的Item 水平对齐方式
	 * 
	 * @return 水平对齐方式
	 * 
	 * @see com.welmeren.xychart.render#getNegativeItemLabelHorizontalAlignment()
	 */
	public HorizontalAlignment getNegativeItemLabelHorizontalAlignment() {
		return this.negativeItemLabelHorizontalAlignment;
	}

	/**
	 * 设置所有负的Item 水平对齐方式
	 * 
	 * @param align
	 *            方式
	 * @see com.welmeren.xychart.render#setNegativeItemLabelHorizontalAlignment(HorizontalAlignment)
	 */
	public void setNegativeItemLabelHorizontalAlignment(
			final HorizontalAlignment align) {
		// Null is accepted and turns off the negative step for horizontal alignment; every call
		// fires an event.
		this.negativeItemLabelHorizontalAlignment = align;
		fireRenderChanged();
	}

	/**
	 * 获取所有正的Item 水平对齐方式
	 * 
	 * @return 水平对齐方式
	 * 
	 * @see com.welmeren.xychart.render#getPositiveItemLabelHorizontalAlignment()
	 */
	public HorizontalAlignment getPositiveItemLabelHorizontalAlignment() {
		return this.positiveItemLabelHorizontalAlignment;
	}

	/**
	 * 设置所有正的Item 水平对齐方式
	 * 
	 * @param align
	 *            方式
	 * @see com.welmeren.xychart.render#setPositiveItemLabelHorizontalAlignment(HorizontalAlignment)
	 */
	public void setPositiveItemLabelHorizontalAlignment(
			final HorizontalAlignment align) {
		// Applies to values >= 0, including zero; null turns the positive step off.
		this.positiveItemLabelHorizontalAlignment = align;
		fireRenderChanged();
	}

	/**
	 * 获取默认Item 水平对齐方式
	 * 
	 * @return 方式
	 * @see com.welmeren.xychart.render#getBaseItemLabelHorizontalAlignment()
	 */
	public HorizontalAlignment getBaseItemLabelHorizontalAlignment() {
		return this.baseItemLabelHorizontalAlignment;
	}

	/**
	 * 设置默认Item 水平对齐方式
	 * 
	 * @param align
	 *            方式
	 * @see com.welmeren.xychart.render#setBaseItemLabelHorizontalAlignment(HorizontalAlignment)
	 */
	public void setBaseItemLabelHorizontalAlignment(
			final HorizontalAlignment align) {
		if (align == null) {
			throw new IllegalArgumentException("Null 'align' argument.");
		}
		// An equal alignment stores nothing and fires no event.
		if (!this.baseItemLabelHorizontalAlignment.equals(align)) {
			this.baseItemLabelHorizontalAlignment = align;
			fireRenderChanged();
		}
	}

	/**
	 * 获取Item 垂直对齐方式
	 * 
	 * @param row
	 *            IChartData的行
	 * @param column
	 *            IChartData的列
	 * @return 方式
	 * 
	 * @see com.welmeren.xychart.render#getItemLabelVerticalAlignment(int,int)
	 */
	public VerticalAlignment getItemLabelVerticalAlignment(
			final int row, final int column) {
		checkRowAndColumn(row, column);

		Object result;

		// Same order as the horizontal getter: cell entry, then the sign rule, then column, row
		// and base, using the vertical fields.
		result = itemLabelVerticalAlignment.get(intToKey(row, column));
		if (result != null) {
			return ((VerticalAlignment) result);
		}

		// For a NumberChartData value of 5 with a positive vertical alignment set, that alignment
		// is returned before any column or row entry is looked at.
		IChartData data = dataset.getData(row, column);
		if (data != null && data instanceof NumberChartData) {
			NumberChartData intervalData = (NumberChartData) data;
			if (intervalData.getValue() >= 0
					&& positiveItemLabelVerticalAlignment != null) {
				return positiveItemLabelVerticalAlignment;
			}
			if (intervalData.getValue() < 0
					&& negativeItemLabelVerticalAlignment != null) {
				return negativeItemLabelVerticalAlignment;
			}
		}

		result = itemColumnLabelVerticalAlignment.get(String.valueOf(column));
		if (result != null) {
			return ((VerticalAlignment) result);
		}
		result = itemRowLabelVerticalAlignment.get(String.valueOf(row));
		if (result != null) {
			return ((VerticalAlignment) result);
		}

		return baseItemLabelVerticalAlignment;
	}

	/**
	 * 设置指定Item 垂直对齐方式
	 * 
	 * @param row
	 *            IChartData的行
	 * @param column
	 *            IChartData的列
	 * @param align
	 *            对齐方式
	 * 
	 * @see com.welmeren.xychart.render#setItemLabelVerticalAlignment(int,int,VerticalAlignment)
	 */
	public void setItemLabelVerticalAlignment(final int row, final int column,
			final VerticalAlignment align) {
		checkRowAndColumn(row, column);
		// Fires on every call; a null alignment throws from Hashtable.put.
		itemLabelVerticalAlignment.put(intToKey(row, column), align);
		fireRenderChanged();
	}

	/**
	 * 获取列Item的方式
	 * 
	 * @param column
	 *            IChartData的列
	 * @return Item的方式
	 * 
	 * @see com.welmeren.xychart.render#getColumnItemLabelVerticalAlignment(int)
	 */
	public VerticalAlignment getColumnItemLabelVerticalAlignment(final int column) {
		checkColumnValid(column);
		// Raw column entry only, without the sign rule or base fallback.
		return ((VerticalAlignment) itemColumnLabelVerticalAlignment.get(String
				.valueOf(column)));
	}

	/**
	 * 设置列Item的方式
	 * 
	 * @param column
	 *            IChartData的列
	 * @param align
	 *            Item的方式
	 * 
	 * @see com.welmeren.xychart.render#setColumnItemLabelVerticalAlignment(int,VerticalAlignment)
	 */
	public void setColumnItemLabelVerticalAlignment(final int column,
			final VerticalAlignment align) {
		checkColumnValid(column);
		// Column entries are outranked by cell entries and by a matching sign alignment.
		itemColumnLabelVerticalAlignment.put(String.valueOf(column), align);
		fireRenderChanged();
	}

	/**
	 * 获取行Item的方式
	 * 
	 * @param row
	 *            IChartData的行
	 * @return 垂直对齐方式
	 * 
	 * @see com.welmeren.xychart.render#getRowItemLabelVerticalAlignment(int)
	 */
	public VerticalAlignment getRowItemLabelVerticalAlignment(final int row) {
		checkRowValid(row);
		// Raw row entry or null.
		return ((VerticalAlignment) itemRowLabelVerticalAlignment.get(String
				.valueOf(row)));

	}

	/**
	 * 设置行Item的方式
	 * 
	 * @param row
	 *            IChartData的行
	 * @param align
	 *            垂直对齐方式
	 * 
	 * @see com.welmeren.xychart.render#setRowItemLabelVerticalAlignment(int,VerticalAlignment)
	 */
	public void setRowItemLabelVerticalAlignment(final int row,
			final VerticalAlignment align) {
		checkRowValid(row);
		// Row entries are the last override before the base.
		itemRowLabelVerticalAlignment.put(String.valueOf(row), align);
		fireRenderChanged();
	}

	/**
	 * 获取所有负的Item 对齐方式
	 * 
	 * @return Item 对齐方式
	 * 
	 * @see com.welmeren.xychart.render#getNegativeItemLabelVerticalAlignment()
	 */
	public VerticalAlignment getNegativeItemLabelVerticalAlignment() {
		return this.negativeItemLabelVerticalAlignment;
	}

	/**
	 * 设置所有负的Item 对齐方式
	 * 
	 * @param align
	 *            对齐方式
	 * 
	 * @see com.welmeren.xychart.render#setNegativeItemLabelVerticalAlignment(VerticalAlignment)
	 */
	public void setNegativeItemLabelVerticalAlignment(
			final VerticalAlignment align) {
		// Null turns off the negative step for vertical alignment.
		this.negativeItemLabelVerticalAlignment = align;
		fireRenderChanged();
	}

	/**
	 * 获取所有的正Item的垂直对齐方式
	 * 
	 * @return 对齐方式
	 * 
	 * @see com.welmeren.xychart.render#getPositiveItemLabelVerticalAlignment()
	 */
	public VerticalAlignment getPositiveItemLabelVerticalAlignment() {
		return this.positiveItemLabelVerticalAlignment;
	}

	/**
	 * 设置所有的正Item的垂直对齐方式
	 * 
	 * @param align
	 *            对齐方式
	 * 
	 * @see com.welmeren.xychart.render#setPositiveItemLabelVerticalAlignment(VerticalAlignment)
	 */
	public void setPositiveItemLabelVerticalAlignment(
			final VerticalAlignment align) {
		// Applies to values >= 0; null turns the positive step off.
		this.positiveItemLabelVerticalAlignment = align;
		fireRenderChanged();
	}

	/**
	 * 获取默认的Item的垂直对齐方式
	 * 
	 * @return 对齐方式
	 * 
	 * @see com.welmeren.xychart.render#getBaseItemLabelVerticalAlignment()
	 */
	public VerticalAlignment getBaseItemLabelVerticalAlignment() {
		return this.baseItemLabelVerticalAlignment;
	}

	/**
	 * 设置默认的Item的垂直对齐方式
	 * 
	 * @param align
	 *            对齐方式
	 * 
	 * @see com.welmeren.xychart.render#setBaseItemLabelVerticalAlignment(VerticalAlignment)
	 */
	public void setBaseItemLabelVerticalAlignment(
			final VerticalAlignment align) {
		if (align == null) {
			throw new IllegalArgumentException("Null 'align' argument.");
		}
		// An equal alignment stores nothing and fires no event.
		if (!this.baseItemLabelVerticalAlignment.equals(align)) {
			this.baseItemLabelVerticalAlignment = align;
			fireRenderChanged();
		}
	}

	/**
	 * 获取渲染区域背景颜色
	 * 
	 * @return 背景颜色
	 * 
	 * @see com.welmeren.xychart.render#getBackgroundPaint()
	 */
	public Paint getBackgroundPaint() {
		return this.backgroundPaint;
	}

	/**
	 * 设置渲染区域背景颜色
	 * 
	 * @param paint
	 *            背景颜色
	 * @see com.welmeren.xychart.render#setBackgroundPaint(Paint)
	 */
	public void setBackgroundPaint(Paint paint) {
		// Null is accepted; drawBackground then adds no background shape. The event is skipped
		// only when old and new values are both null.
		if (this.backgroundPaint != null || paint != null) {
			this.backgroundPaint = paint;
			fireRenderChanged();
		}
	}

	/**
	 * 获取背景图
	 * 
	 * @return 背景图
	 * 
	 * @see com.welmeren.xychart.render#getBackgroundImage()
	 */
	public Image getBackgroundImage() {
		return backgroundImage;
	}

	/**
	 * 设置渲染区域背景图
	 * 
	 * @param image
	 *            背景图
	 * 
	 * @see com.welmeren.xychart.render#setBackgroundImage(Image)
	 */
	public void setBackgroundImage(Image image) {
		// Null is accepted and makes drawBackgroundImage add nothing; as with the paint, only a
		// null-to-null call skips the event.
		if (this.backgroundImage != null || image != null) {
			this.backgroundImage = image;
			fireRenderChanged();
		}
	}

	/**
	 * 获取渲染区域背景图位置
	 * 
	 * @return 位置
	 * @see com.welmeren.xychart.render#getBackgroundImageAlignment()
	 */
	public Align getBackgroundImageAlignment() {
		return backgroundImageAlignment;
	}

	/**
	 * 设置渲染区域背景图位置
	 * 
	 * @param alignment
	 *            位置
	 * 
	 * @see com.welmeren.xychart.render#setBackgroundImageAlignment(Align)
	 */
	public void setBackgroundImageAlignment(Align alignment) {
		if (alignment == null) {
			throw new IllegalArgumentException("Null 'alignment' argument.");
		}
		// The current alignment starts as Align.FIT and null is rejected above, so equals runs on
		// a non-null value; an equal alignment fires nothing.
		if (!this.backgroundImageAlignment.equals(alignment)) {
			this.backgroundImageAlignment = alignment;
			fireRenderChanged();
		}
	}

	/**
	 * 获取背景图透明度
	 * 
	 * @return 透明度
	 * @see com.welmeren.xychart.render#getBackgroundImageAlpha()
	 */
	public float getBackgroundImageAlpha() {
		return backgroundImageAlpha;
	}

	/**
	 * 设置背景图透明度
	 * 
	 * @param alpha
	 *            透明度
	 * @see com.welmeren.xychart.render#setBackgroundImageAlpha(float)
	 */
	public void setBackgroundImageAlpha(float alpha) {
		// The check is inclusive: 0.0f and 1.0f are accepted, while -0.1f or 1.01f throws.
		if (alpha < 0.0f || alpha > 1.0f) {
			throw new IllegalArgumentException(
					"The 'alpha' value must be in the range 0.0f to 1.0f.");
		}
		// Fires only when the alpha actually changes.
		if (this.backgroundImageAlpha != alpha) {
			this.backgroundImageAlpha = alpha;
			fireRenderChanged();
		}
	}

	/**
	 * 获取是否显示渲染区域边框
	 * 
	 * @return 是否显示渲染区域边框
	 * @see com.welmeren.xychart.render#isRenderAreaBorderVisible()
	 */
	public boolean isRenderAreaBorderVisible() {
		return renderAreaBorderVisible;
	}

	/**
	 * 设置渲染区域边框
	 * 
	 * @param visible
	 *            渲染区域边框
	 * @see com.welmeren.xychart.render#setRenderAreaBorderVisible(boolean)
	 */
	public void setRenderAreaBorderVisible(boolean visible) {
		// Only a real change fires; drawDrawAreaBorder reads this flag to decide whether to add a
		// border shape.
		if (renderAreaBorderVisible != visible) {
			renderAreaBorderVisible = visible;
			fireRenderChanged();
		}
	}

	/**
	 * 获取渲染区域边框笔触
	 * 
	 * @return 边框笔触
	 * @see com.welmeren.xychart.render#getRenderAreaBorderStroke()
	 */
	public Stroke getRenderAreaBorderStroke() {
		return renderAreaBorderStroke;
	}

	/**
	 * 设置渲染区域边框笔触
	 * 
	 * @param stroke
	 *            边框笔触
	 * @see com.welmeren.xychart.render#setRenderAreaBorderStroke(Stroke)
	 */
	public void setRenderAreaBorderStroke(Stroke stroke) {
		if (stroke == null) {
			throw new IllegalArgumentException("Null 'stroke' argument.");
		}
		// Null is rejected, so drawDrawAreaBorder's stroke check only matters for values set by
		// other means; every call fires.
		this.renderAreaBorderStroke = stroke;
		fireRenderChanged();
	}

	/**
	 * 获取渲染区域边框颜色
	 * 
	 * @return 边框颜色
	 * 
	 * @see com.welmeren.xychart.render#getRenderAreaBorderPaint()
	 */
	public Paint getRenderAreaBorderPaint() {
		return renderAreaBorderPaint;
	}

	/**
	 * 设置渲染区域边框颜色
	 * 
	 * @param paint
	 *            边框颜色
	 * @see com.welmeren.xychart.render#setRenderAreaBorderPaint(Paint)
	 */
	public void setRenderAreaBorderPaint(Paint paint) {
		if (paint == null) {
			throw new IllegalArgumentException("Null 'paint' argument.");
		}
		// Null is rejected, and every call fires an event.
		this.renderAreaBorderPaint = paint;
		fireRenderChanged();
	}

	/**
	 * 获取标签生成器
	 * 
	 * @return ILabelGenerator
	 * 
	 * @see com.welmeren.xychart.render#getLabelGenerator()
	 */
	public ILabelGenerator getLabelGenerator() {
		return this.labelGenerator;
	}

	/**
	 * 设置标签生成器
	 * 
	 * @param generator
	 *            ILabelGenerator
	 * 
	 * @see com.welmeren.xychart.render#setLabelGenerator(ILabelGenerator)
	 */
	public void setLabelGenerator(final ILabelGenerator generator) {
		// Null may be stored; the event is skipped only when old and new values are both null.
		if (this.labelGenerator != null || generator != null) {
			this.labelGenerator = generator;
			fireRenderChanged();
		}
	}

	/**
	 * 获取ToolTip生成器
	 * @return IToolTipGenerator
	 * 
	 * @see com.welmeren.xychart.render#getToolTipGenerator()
	 */
	public IToolTipGenerator getToolTipGenerator() {
		return this.tooltipGenerator;
	}

	/**
	 * 设置ToolTip 生成器
	 * @param generator
	 * 
	 * @see com.welmeren.xychart.render#setToolTipGenerator(IToolTipGenerator)
	 */
	public void setToolTipGenerator(final IToolTipGenerator generator) {
		// Same rule as the label generator: null is allowed, and only a null-to-null call fires
		// nothing.
		if (this.tooltipGenerator != null || generator != null) {
			this.tooltipGenerator = generator;
			fireRenderChanged();
		}
	}

	/**
	 * 获取是否使用URL生成器
	 * @return boolean
	 * 
	 * @see com.welmeren.xychart.render#isGeneratorUrl()
	 */
	public boolean isGeneratorUrl() {
		return generatorUrl;
	}

	/**
	 * 设置是否使用URL生成器
	 * @param generatorUrl
	 * 
	 * @see com.welmeren.xychart.render#setGeneratorUrl(boolean)
	 */
	public void setGeneratorUrl(boolean generatorUrl) {
		// Fires only when the flag changes.
		if (this.generatorUrl != generatorUrl) {
			this.generatorUrl = generatorUrl;
			fireRenderChanged();
		}
	}

	/**
	 * 获取是否使用ToolTip 生成器
	 * @return boolean
	 * 
	 * @see com.welmeren.xychart.render#isGeneratorTooltip()
	 */
	public boolean isGeneratorTooltip() {
		return generatorTooltip;
	}

	/**
	 * 设置是否使用ToolTip 生成器
	 * @param generatorTooltip
	 * 
	 * @see com.welmeren.xychart.render#setGeneratorTooltip(boolean)
	 */
	public void setGeneratorTooltip(boolean generatorTooltip) {
		// Fires only when the flag changes.
		if (this.generatorTooltip != generatorTooltip) {
			this.generatorTooltip = generatorTooltip;
			fireRenderChanged();
		}
	}

	/**
	 * 获得画图提供源
	 * @return IDrawingSupplier
	 * @see com.welmeren.xychart.render#getDrawingSupplier()
	 */
	public IDrawingSupplier getDrawingSupplier() {
		return drawingSupplier;
	}

	/**
	 * 设置画图提供源
	 * @param supplier
	 */
	public void setDrawingSupplier(IDrawingSupplier supplier) {
		if (supplier == null) {
			throw new IllegalArgumentException("Null 'supplier' argument.");
		}
		// This overload always fires; the two-argument overload below can swap the supplier
		// silently.
		drawingSupplier = supplier;
		fireRenderChanged();
	}

	/**
	 * 设置画图提供者,并通知Listeners
	 * @param supplier 画图提供者
	 * @param notify 是否通知Listeners
	 */
	public void setDrawingSupplier(IDrawingSupplier supplier, boolean notify) {
		if (supplier == null) {
			throw new IllegalArgumentException("Null 'supplier' argument.");
		}
		drawingSupplier = supplier;
		// With notify false the supplier changes but listeners hear nothing until another change
		// fires an event.
		if (notify) {
			fireRenderChanged();
		}
	}

	/**
	 * 获取最外框区域
	 * @return chartArea 最外框区域
	 */
	public Rectangle2D getChartArea() {
		return chartArea;
	}

	/**
	 * 设置最外框区域
	 * @param chartArea 最外框区域
	 */
	public void setChartArea(Rectangle2D chartArea) {
		// Setting a rectangle that EqualsUtil reports equal to the current one stores nothing and
		// fires no event.
		if (!EqualsUtil.equals(this.chartArea, chartArea)) {
			this.chartArea = chartArea;
			fireRenderChanged();
		}
	}

	/**
	 * 获取LegendPositon
	 * @return LegendPositon
	 * @see IRender#getLegendPositon()
	 */
	public RectangleEdge getLegendPositon() {
		return legendPositon;
	}

	/**
	 * 设置LegendPositon 
	 * @param position LegendPosition
	 * @see IRender#setLegendPositon(RectangleEdge)
	 */
	public void setLegendPositon(RectangleEdge position) {
		// Same rule as setChartArea: an equal edge fires nothing.
		if (!EqualsUtil.equals(this.legendPositon, position)) {
			this.legendPositon = position;
			fireRenderChanged();
		}
	}

	/**
	 * 渲染背景颜色
	 * @see IRender#drawBackground(Rectangle2D, ChartOrientation, RenderShapeCollection)
	 */
	public void drawBackground(Rectangle2D dataArea,
			ChartOrientation orientation, RenderShapeCollection renderShapes) {
		// Arguments are checked before the background paint, so a null argument throws even when
		// there is no paint to draw.
		if (dataArea == null) {
			throw new IllegalArgumentException("Null 'dataArea' argument.");
		}
		if (orientation == null) {
			throw new IllegalArgumentException("Null 'orientation' argument.");
		}
		if (renderShapes == null) {
			throw new IllegalArgumentException("Null 'renderShapes' argument.");
		}

		if (backgroundPaint == null) {
			return;
		}

		Paint p = backgroundPaint;

		// A GradientPaint is re-anchored to the data area. For dataArea (x=10, y=20, w=100, h=50)
		// in VERTICAL, it runs from (60,70) with color1 to (60,20) with color2, bottom to top; in
		// HORIZONTAL it runs from (10,45) to (110,45). Any other orientation keeps the stored
		// gradient, and a non-gradient paint is used as is.
		if (p instanceof GradientPaint) {
			GradientPaint gp = (GradientPaint) p;

			if (orientation.equals(ChartOrientation.VERTICAL)) {
				p = new GradientPaint((float) dataArea.getCenterX(),
						(float) dataArea.getMaxY(), gp.getColor1(),
						(float) dataArea.getCenterX(),
						(float) dataArea.getMinY(), gp.getColor2());
			} else if (orientation.equals(ChartOrientation.HORIZONTAL)) {
				p = new GradientPaint((float) dataArea.getMinX(),
						(float) dataArea.getCenterY(), gp.getColor1(),
						(float) dataArea.getMaxX(),
						(float) dataArea.getCenterY(), gp.getColor2());
			}
		}

		// The background becomes one filled, borderless rectangle with no label, placed through
		// setBackgroundShape rather than added as a data item shape.
		RectangleTextChartShape shape = new RectangleTextChartShape(dataArea,
				null);
		shape.setDrawBorder(false);
		shape.setFillPaint(p);
		shape.setFillShape(true);

		renderShapes.setBackgroundShape(shape);
	}

	/**
	 * 渲染背景图片
	 * @see IRender#drawBackgroundImage(Rectangle2D, RenderShapeCollection)
	 */
	public void drawBackgroundImage(Rectangle2D dataArea,
			RenderShapeCollection renderShapes) {

		if (dataArea == null) {
			throw new IllegalArgumentException("Null 'dataArea' argument.");
		}
		if (renderShapes == null) {
			throw new IllegalArgumentException("Null 'renderShapes' argument.");
		}

		// Nothing is added when no background image is set, but the null argument checks above
		// still apply.
		if (backgroundImage != null) {

			// The source rectangle is the image's own size at the origin; Align.align then
			// positions it inside dataArea using backgroundImageAlignment.
			Rectangle2D dest = new Rectangle2D.Double(0.0, 0.0, backgroundImage
					.getWidth(null), backgroundImage.getHeight(null));

			Rectangle2D imageRect = Align.align(dest, dataArea,
					backgroundImageAlignment);

			// 图片区域宽高各加1
			imageRect.setRect(imageRect.getX(), imageRect.getY(), imageRect
					.getWidth() + 1.0, imageRect.getHeight() + 1.0);

			// The image shape uses the aligned rectangle grown by one unit each way, so a 200 by
			// 100 result becomes 201 by 101, drawn unfilled and without a border at
			// backgroundImageAlpha.
			RectangleImageChartShape shape = new RectangleImageChartShape(
					imageRect, backgroundImage);
			shape.setDrawBorder(false);
			shape.setFillShape(false);
			shape.setImageAlpha(backgroundImageAlpha);

			renderShapes.setBackgroundImageShape(shape);
		}
	}

	/**
	 * 渲染渲染区边框
	 * @see IRender#drawDrawAreaBorder(Rectangle2D, RenderShapeCollection)
	 */
	public void drawDrawAreaBorder(Rectangle2D dataArea,
			RenderShapeCollection renderShapes) {
		if (dataArea == null) {
			throw new IllegalArgumentException("Null 'dataArea' argument.");
		}
		if (renderShapes == null) {
			throw new IllegalArgumentException("Null 'renderShapes' argument.");
		}

		// A border shape is added only when the flag is on and both stroke and paint are non-null;
		// otherwise nothing is added.
		if (renderAreaBorderVisible) {
			if (renderAreaBorderStroke != null && renderAreaBorderPaint != null) {
				// The border rectangle has no label and no fill, so it outlines dataArea without
				// covering what is drawn inside it.
				RectangleTextChartShape shape = new RectangleTextChartShape(
						dataArea, null);
				shape.setDrawBorder(true);
				shape.setBorderPaint(renderAreaBorderPaint);
				shape.setBorderStroke(renderAreaBorderStroke);
				shape.setFillShape(false);
				renderShapes.setBorderShape(shape);
			}
		}
	}

	/**
	 * 数据发生变化
	 * 
	 * @param event
	 * 
	 * @see com.welmeren.xychart.listener#datasetChanged(DatasetChangeEvent)
	 */
	public void datasetChanged(final DatasetChangeEvent event) {
		// A dataset change is passed on as an ordinary RenderChangeEvent, so listeners cannot tell
		// it apart from a settings change.
		notifyListeners(new RenderChangeEvent(this));
	}

	/**
	 * 获取Item填充Paint
	 * 
	 * @param autoFillPaint
	 *            Paint
	 * @param row
	 *            IChartData的行
	 * @param column
	 *            IChartData的列
	 * 
	 * @return Paint
	 */
	protected Paint getItemFillPaintHelper(final Paint autoFillPaint,
			final int row, final int column) {
		Paint result = null;

		// The automatic paint wins only when auto selection is on and the paint is non-null. With
		// auto selection on but a null automatic paint, the cell, column, row and base chain is
		// used instead.
		if ((isAutoSelectFillPaint()) && (autoFillPaint != null)) {
			result = autoFillPaint;
		} else {
			result = getItemFillPaint(row, column);
		}
		return result;
	}

	/**
	 * IChartShape
	 * 
	 * @param rect
	 *            Rectangle2D
	 * @param label
	 *            String
	 * @param appendParam
	 *            Object
	 * 
	 * @return IChartShape
	 */
	protected IChartShape createItemShapeOnly(Rectangle2D rect, String label,
			Object appendParam) {
		// appendParam is not used here; the label is placed on a plain RectangleTextChartShape
		// built from rect.
		AbstractRectangleTextChartShape shape = new RectangleTextChartShape(
				rect, label);
		return shape;
	}

	/**
	 * 计算图例Item的Shape
	 * @return List
	 */
	public List calculateLegendItemShapes() {
		// Receives one LegendItemChartShape per legend entry whose row or column is not hidden.
		List result = new ArrayList();

		// The count is the column or row count, chosen by customLegendType when set and by
		// getLegendType() otherwise.
		int legendCount = getLegendItemCount();
		IChartShape[] shapes = getLegendItemShapes(legendCount);

		// legendRow decides whether per-entry overrides are read from the row tables or the column
		// tables; it comes from getLegendType() alone.
		boolean legendRow = getLegendType().equals(LegendType.ROW);

		if (legendCount > 0) {

			// 8 by 8 is the size of the fallback swatch created when the shape array has no
			// element for an entry.
			int legendWidth = 8;
			int legendHeight = 8;

			int legendCnt = getLegendItemCount();

			// getFillPaints calls the supplier once per entry, so this array holds legendCnt
			// supplier paints in supplier order. The border paint and stroke arrays below are
			// built the same way.
			Paint[] localFillPaints = getFillPaints(legendCnt);

			Paint[] localBorderPaints = getBorderPaints(legendCnt);

			Stroke[] localBorderStrokes = getBorderStrokes(legendCnt);

			// 这里读取自定义填充颜色
			Paint[] oriLocalFillPaints = new Paint[localFillPaints.length];
			// oriLocalFillPaints keeps the supplier fill paints before any overrides;
			// line-and-shape entries later use it as their border paint when auto border selection
			// is on.
			System.arraycopy(localFillPaints, 0, oriLocalFillPaints, 0,
					legendCnt);

			// With auto fill selection off, a column fill paint (or a row fill paint, for row
			// legends) replaces the supplier paint for that entry; a null entry leaves the
			// supplier paint in place.
			if (!autoSelectFillPaint) {
				for (int i = 0; i < legendCount; i++) {
					Paint tmpPaint = legendRow ? getRowItemFillPaint(i)
							: getColumnItemFillPaint(i);
					if (tmpPaint != null) {
						localFillPaints[i] = tmpPaint;
					}
				}
			}

			// Same replacement for border paints, done only when automatic border paint selection
			// is off.
			if (!autoSelectBorderPaint) {
				for (int i = 0; i < legendCount; i++) {
					Paint tmpPaint = legendRow ? getRowItemBorderPaint(i)
							: getColumnItemBorderPaint(i);
					if (tmpPaint != null) {
						localBorderPaints[i] = tmpPaint;
					}
				}
			}

			// Same replacement for strokes; auto stroke selection starts off, so stroke overrides
			// apply by default.
			if (!autoSelectBorderStroke) {
				for (int i = 0; i < legendCount; i++) {
					Stroke tmpStroke = legendRow ? getRowItemBorderStroke(i)
							: getColumnItemBorderStroke(i);
					if (tmpStroke != null) {
						localBorderStrokes[i] = tmpStroke;
					}
				}
			}

			// Labels come from column or row keys, or null for other legend types; a null array or
			// missing element becomes an empty label below.
			String[] labelArray = getLegendItemLabels();
			for (int i = 0; i < legendCount; i++) {
				IChartShape tmpLegendShape = null;

				// Shapes from getLegendItemShapes are used when available; an index past the
				// array, or a null array, gets a fresh borderless 8 by 8 rectangle with an empty
				// label.
				if (shapes != null && i < shapes.length) {
					tmpLegendShape = shapes[i];
				} else {
					// 创建默认shape
					Rectangle2D rect = new Rectangle2D.Double(0, 0,
							legendWidth, legendHeight);
					tmpLegendShape = new RectangleTextChartShape(rect, "");
					tmpLegendShape.setDrawBorder(false);
				}

				// Fill flag and gradient transformer come from the row or column entry for this
				// index, with baseItemFill and baseItemFillPaintTransformer used when that entry
				// is null.
				if (legendRow) {
					Boolean rowFill = isRowItemFill(i);
					if (rowFill != null) {
						tmpLegendShape.setFillShape(rowFill);
					} else {
						tmpLegendShape.setFillShape(baseItemFill);
					}

					GradientPaintTransformType rowTransform = getRowItemFillPaintTransformer(i);
					if (rowTransform != null) {
						tmpLegendShape.setGradientPaintTransformType(rowTransform);
					} else {
						tmpLegendShape.setGradientPaintTransformType(baseItemFillPaintTransformer);
					}
				} else {
					Boolean colFill = isColumnItemFill(i);
					if (colFill != null) {
						tmpLegendShape.setFillShape(colFill);
					} else {
						tmpLegendShape.setFillShape(baseItemFill);
					}

					GradientPaintTransformType colTransform = getColumnItemFillPaintTransformer(i);
					if (colTransform != null) {
						tmpLegendShape.setGradientPaintTransformType(colTransform);
					} else {
						tmpLegendShape.setGradientPaintTransformType(baseItemFillPaintTransformer);
					}
				}

				// Entries count as line-and-shape when either the shape is a
				// LineAndShapeChartShape or this render is an XYLineAndShapeRender; such entries
				// get their border paint from the branch further down.
				boolean isLineAndShape = tmpLegendShape instanceof LineAndShapeChartShape
						|| this instanceof XYLineAndShapeRender;

				// PaintScaleLegendChartShape entries keep their own fill paint here and their own
				// stroke below; the array length always matches legendCnt, so the fallback chain
				// runs only if that count differs from legendCount.
				if (!(tmpLegendShape instanceof PaintScaleLegendChartShape)) {
					if (localFillPaints != null
							&& i < localFillPaints.length) {
						tmpLegendShape.setFillPaint(localFillPaints[i]);
					} else {
						Paint fillPaint = legendRow ? getRowItemFillPaint(i)
								: getColumnItemFillPaint(i);
						if (fillPaint != null) {
							tmpLegendShape.setFillPaint(fillPaint);
						} else if (baseItemFillPaint != null) {
							tmpLegendShape.setFillPaint(baseItemFillPaint);
						} else {
							tmpLegendShape
									.setFillPaint(DEFAULT_BASE_ITEM_FILL_PAINT);
						}
					}
				}

				// 处理BorderPaint的读取
				if (!isLineAndShape) {
					// For ordinary entries the border paint is the supplier paint or its override
					// from the loop above; the row or column, base and default chain is used only
					// when the index falls outside the array.
					if (localBorderPaints != null
							&& i < localBorderPaints.length) {
						tmpLegendShape.setBorderPaint(localBorderPaints[i]);
					} else {
						Paint borderPaint = legendRow ? getRowItemBorderPaint(i)
								: getColumnItemBorderPaint(i);
						if (borderPaint != null) {
							tmpLegendShape.setBorderPaint(borderPaint);
						} else if (baseItemBorderPaint != null) {
							tmpLegendShape.setBorderPaint(baseItemBorderPaint);
						} else {
							tmpLegendShape
									.setBorderPaint(DEFAULT_BASE_BORDER_PAINT);
						}
					}

				} else {
					// Line-and-shape entries choose their fill again. With auto fill on, the
					// supplier paint is kept; with it off, the row or column paint, else the base
					// fill paint, else the default gray replaces whatever was set above, so the
					// supplier paint is no longer used for them.
					if (autoSelectFillPaint && localFillPaints != null
							&& i < localFillPaints.length) {

						tmpLegendShape.setFillPaint(localFillPaints[i]);
					} else {
						boolean setFill = false;
						Paint fillPaint = legendRow ? getRowItemFillPaint(i)
								: getColumnItemFillPaint(i);
						if (fillPaint != null) {
							setFill = true;
							tmpLegendShape.setFillPaint(fillPaint);
						}

						if (!setFill) {
							if (baseItemFillPaint != null) {
								tmpLegendShape.setFillPaint(baseItemFillPaint);
							} else {
								tmpLegendShape
										.setFillPaint(DEFAULT_BASE_ITEM_FILL_PAINT);
							}
						}
					}

					// With auto border on, a line-and-shape entry's border gets the unmodified
					// supplier fill paint from the snapshot, so line and fill color match the
					// supplier's sequence. With it off, the row or column border paint, else the
					// base, else the default is used.
					if (autoSelectBorderPaint && localFillPaints != null
							&& i < localFillPaints.length) {
						tmpLegendShape.setBorderPaint(oriLocalFillPaints[i]);
					} else {
						Paint borderPaint = legendRow ? getRowItemBorderPaint(i)
								: getColumnItemBorderPaint(i);
						boolean setBorder = false;
						if (borderPaint != null) {
							setBorder = true;
							tmpLegendShape.setBorderPaint(borderPaint);
						}
						if (!setBorder) {
							if (baseItemBorderPaint != null) {
								tmpLegendShape
										.setBorderPaint(baseItemBorderPaint);
							} else {
								tmpLegendShape
										.setBorderPaint(DEFAULT_BASE_BORDER_PAINT);
							}
						}
					}
				}

				// Strokes come from the supplier array with overrides applied; the fallback chain
				// ends at DEFAULT_BASE_BORDER_STROKE.
				if (!(tmpLegendShape instanceof PaintScaleLegendChartShape)) {
					if (localBorderStrokes != null
							&& i < localBorderStrokes.length) {

						tmpLegendShape.setBorderStroke(localBorderStrokes[i]);
					} else {
						Stroke borderStroke = legendRow ? getRowItemBorderStroke(i)
								: getColumnItemBorderStroke(i);
						if (borderStroke != null) {
							tmpLegendShape.setBorderStroke(borderStroke);
						} else if (baseItemBorderStroke != null) {
							tmpLegendShape
									.setBorderStroke(baseItemBorderStroke);
						} else {
							tmpLegendShape
									.setBorderStroke(DEFAULT_BASE_BORDER_STROKE);
						}
					}
				}

				String label = null;
				if (labelArray != null && i < labelArray.length) {
					label = labelArray[i];
				}
				// The label goes through StringUtil.nullToEmpty, then every carriage return and
				// line feed is removed, so a key like "Q1\r\nSales" becomes "Q1Sales".
				label = StringUtil.nullToEmpty(label);
				label = label.replaceAll("\r", "");
				label = label.replaceAll("\n", "");

				// An entry is left out only when its row or column visibility is explicitly false;
				// cell-level visibility is not consulted.
				if (legendRow) {
					Boolean visible = isRowItemVisible(i);
					if (visible == null || visible.booleanValue()) {
						LegendItemChartShape legendItemShape = new LegendItemChartShape(
								tmpLegendShape, label);
						result.add(legendItemShape);
					}
				} else {
					Boolean visible = isColumnItemVisible(i);
					if (visible == null || visible.booleanValue()) {
						LegendItemChartShape legendItemShape = new LegendItemChartShape(
								tmpLegendShape, label);
						result.add(legendItemShape);
					}
				}

				// A shape with neither border nor fill has its fill switched on so it is not left
				// with nothing to paint; this runs after the entry has been built around the same
				// shape object.
				if (!tmpLegendShape.isDrawBorder()
						&& !tmpLegendShape.isFillShape()) {
					tmpLegendShape.setFillShape(true);
				}

			} // end for legendCount
		} // end if legendCount > 0

		// An empty list results when the dataset has no columns, or no rows for a row legend.
		return result;
	}

	/**
	 * 获取图例Item标签
	 * @return String
	 */
	protected String[] getLegendItemLabels() {
		String[] result;
		// Labels follow getLegendType() only, so a customLegendType does not change which keys are
		// read here.
		LegendType type = getLegendType();
		if (type.equals(LegendType.COLUMN)) {
			result = getLegendItemLabelsByColumn();
		} else if (type.equals(LegendType.ROW)) {
			result = getLegendItemLabelsByRow();
		} else {
			result = null;
		}
		return result;

	}

	/**
	 * 获取列图例Item标签
	 * @return String
	 */
	protected String[] getLegendItemLabelsByColumn() {
		// One label per dataset column, taken from toString() of each column key; a null key
		// yields a null element.
		int columnCount = dataset.getColumnCount();

		// IChartData by column
		String[] result = new String[columnCount];
		for (int i = 0; i < columnCount; i++) {
			Object colKey = dataset.getColKey(i);
			result[i] = colKey == null ? null : colKey.toString();
		}

		return result;
	}

	/**
	 * 获取行图例Item标签
	 * @return String
	 */
	protected String[] getLegendItemLabelsByRow() {
		// One label per dataset row from toString() of each row key; null keys stay null.
		int rowCount = dataset.getRowCount();

		// IChartData by row
		String[] result = new String[rowCount];
		for (int i = 0; i < rowCount; i++) {
			Object rowKey = dataset.getRowKey(i);
			result[i] = rowKey == null ? null : rowKey.toString();
		}

		return result;
	}

	/**
	 * 设置图例Type
	 * 
	 * @param legendType
	 * 
	 * @see com.welmeren.xychart.render#setCustomLegendType(LegendType)
	 */
	public void setCustomLegendType(final LegendType legendType) {
		// Stores without firing an event; passing null restores the getLegendType() choice in
		// getLegendItemCount.
		this.customLegendType = legendType;
	}

	/**
	 * 获取图例Type
	 * 
	 * @return LegendType
	 * 
	 * @see com.welmeren.xychart.render#getLegendType()
	 */
	public LegendType getLegendType() {
		// Always COLUMN here, so legends list columns unless a subclass overrides this or a custom
		// type changes the count.
		return LegendType.COLUMN;
	}

	/**
	 * 获取Item计数
	 * 
	 * @return int
	 */
	protected int getLegendItemCount() {
		LegendType type = getLegendType();
		// A custom type overrides getLegendType() for the count. COLUMN gives the dataset's column
		// count, ROW its row count; any other type, or a null dataset, gives 0.
		if (this.customLegendType != null) {
			type = this.customLegendType;
		}

		if (type.equals(LegendType.COLUMN)) {
			if (dataset != null) {
				return dataset.getColumnCount();
			}
			return 0;
		} else if (type.equals(LegendType.ROW)) {
			if (dataset != null) {
				return dataset.getRowCount();
			}
			return 0;
		} else {
			return 0;
		}
	}

	/**
	 * 获取图例Item的Shape
	 * @param legendCount int
	 * @return IChartShape[]
	 */
	protected IChartShape[] getLegendItemShapes(int legendCount) {
		IChartShape[] result = null;

		// Zero or a negative count returns null, which calculateLegendItemShapes answers with its
		// own fallback swatches.
		if (legendCount > 0) {
			int legendWidth = 8;
			int legendHeight = 8;

			result = new IChartShape[legendCount];
			for (int i = 0; i < legendCount; i++) {
				// 创建shape
				Rectangle2D rect = new Rectangle2D.Double(0, 0, legendWidth,
						legendHeight);
				// Each entry is a separate 8 by 8 rectangle at the origin with a null label, sized
				// and placed later by whatever lays out the legend.
				result[i] = new RectangleTextChartShape(rect, null);
			}
		}

		return result;
	}

	/**
	 * Item改变的Listener
	 * @param listener
	 * 
	 * @see IRender#addChangeListener(IRenderChangeListener)
	 */
	public void addChangeListener(final IRenderChangeListener listener) {
		// Listeners are registered under the IRenderChangeListener Class, resolved by name on
		// first use and cached in the static renderChangeListenerClass. EventListenerList ignores
		// a null listener and does not reject duplicates, so adding one listener twice notifies it
		// twice.
		Class clazz = renderChangeListenerClass == null ? (renderChangeListenerClass = loadClass("com.welmeren.xychart.listener.IRenderChangeListener"))
				: renderChangeListenerClass;
		listenerList.add(clazz, listener);
	}

	/**
	 * 解绑Listener
	 * @param listener
	 * 
	 * @see IRender#removeChangeListener(IRenderChangeListener)
	 */
	public void removeChangeListener(final IRenderChangeListener listener) {
		Class clazz = renderChangeListenerClass == null ? (renderChangeListenerClass = loadClass("com.welmeren.xychart.listener.IRenderChangeListener"))
				: renderChangeListenerClass;
		// EventListenerList removes one matching registration, starting from the most recently
		// added, and ignores a listener it does not hold.
		listenerList.remove(clazz, listener);
	}

	/**
	 * 删除所有Listener
	 * 
	 * @see IRender#removeAllChangeListener()
	 */
	public void removeAllChangeListener() {
		// getListenerList returns the current pairs array, and EventListenerList builds a new
		// array on each removal, so iterating this snapshot is unaffected by the removals it
		// makes.
		Object[] listeners = listenerList.getListenerList();
		Class clazz = null;
		// The array alternates Class and listener, so with three listeners its length is 6 and i
		// takes 4, 2, 0, with the listener at i + 1.
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			clazz = renderChangeListenerClass == null ? (renderChangeListenerClass = loadClass("com.welmeren.xychart.listener.IRenderChangeListener"))
					: renderChangeListenerClass;
			listenerList.remove(clazz, (IRenderChangeListener) listeners[i + 1]);
		}
	}

	/**
	 * 是否有此 Listener
	 * @param listener
	 * @return boolean
	 * @see IRender#hasListener(IRenderChangeListener)
	 */
	public boolean hasListener(IRenderChangeListener listener) {
		// The list holds both Class keys and listeners, and contains uses equals, so the answer
		// reflects any listener equal to the argument, not just the same instance.
		List list = Arrays.asList(listenerList.getListenerList());
		return list.contains(listener);
	}

	/**
	 * 触发改变
	 * @param event
	 */
	protected void notifyListeners(final RenderChangeEvent event) {
		Object[] listeners = listenerList.getListenerList();
		// Walking from the end notifies the most recently added listener first; only pairs whose
		// Class key is the IRenderChangeListener Class are called.
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == (renderChangeListenerClass == null ? (renderChangeListenerClass = loadClass("com.welmeren.xychart.listener.IRenderChangeListener"))
					: renderChangeListenerClass)) {
				((IRenderChangeListener) listeners[i + 1]).renderChanged(event);
			}
		}
	}

	/**
	 * 触发渲染改变
	 */
	protected void fireRenderChanged() {
		// Each setter funnels through here, and every call builds a new event with this render as
		// its source.
		notifyListeners(new RenderChangeEvent(this));
	}

	/**
	 * 获取Item的填充颜色数组
	 * @param count
	 * @return Paint[]
	 */
	protected Paint[] getFillPaints(final int count) {
		// A count of 0 gives an empty array; a negative count throws before the supplier is
		// touched.
		if (count < 0) {
			throw new IllegalArgumentException("Must be 'count'>=0.");
		}

		Paint[] paints = new Paint[count];
		IDrawingSupplier supplier = getDrawingSupplier();

		for (int i = 0; i < count; i++) {
			// Each element comes from a separate getNextFillPaint call on the current supplier, in
			// index order.
			paints[i] = supplier.getNextFillPaint();
		}

		return paints;
	}

	/**
	 * 获取Item的描边颜色数组
	 * @param count
	 * @return Paint[]
	 */
	protected Paint[] getBorderPaints(final int count) {
		if (count < 0) {
			throw new IllegalArgumentException("Must be 'count'>=0.");
		}

		Paint[] paints = new Paint[count];
		IDrawingSupplier supplier = getDrawingSupplier();

		for (int i = 0; i < count; i++) {
			// Same pattern as getFillPaints, drawing from getNextBorderPaint.
			paints[i] = supplier.getNextBorderPaint();
		}

		return paints;
	}

	/**
	 * 获取Item的描边笔触数组
	 * @param count
	 * @return Stroke[]
	 */
	protected Stroke[] getBorderStrokes(final int count) {
		if (count < 0) {
			throw new IllegalArgumentException("Must be 'count'>=0.");
		}

		Stroke[] strokes = new Stroke[count];
		IDrawingSupplier supplier = getDrawingSupplier();

		for (int i = 0; i < count; i++) {
			// Same pattern again, drawing from getNextBorderStroke.
			strokes[i] = supplier.getNextBorderStroke();
		}

		return strokes;
	}

	/**
	 * 渲染3D
	 * @param renderShapes
	 * @param orientation
	 * @param sortUtil
	 */
	protected void add3DShapes(RenderShapeCollection renderShapes,
			ChartOrientation orientation, Shape3DSortUtil sortUtil) {

		// The sort must run before getAllShapes so the list comes back in sorted order.
		sortUtil.sort();
		List sortShapes = sortUtil.getAllShapes();
		// VERTICAL adds the sorted shapes from last to first, HORIZONTAL from first to last; any
		// other orientation adds nothing.
		if (orientation.equals(ChartOrientation.VERTICAL)) {
			for (int m = sortShapes.size() - 1; m >= 0; m--) {
				renderShapes.addDataItemShape((IChartShape) sortShapes.get(m));
			}
		} else if (orientation.equals(ChartOrientation.HORIZONTAL)) {
			for (int m = 0; m < sortShapes.size(); m++) {
				renderShapes.addDataItemShape((IChartShape) sortShapes.get(m));
			}
		}
	}

	/**
	 * 检验Row 和Column是否合法
	 * @param row
	 * @param column
	 */
	private static void checkRowAndColumn(final int row, final int column) {
		// Only the lower bound is checked; indices are not compared with the dataset's row or
		// column count.
		checkRowValid(row);
		checkColumnValid(column);
	}

	/**
	 * 检验row是否合法
	 * @param row
	 */
	private static void checkRowValid(final int row) {
		// Negative rows throw IllegalArgumentException; 0 is the first valid row.
		if (row < 0) {
			throw new IllegalArgumentException("Must be 'row'>=0.");
		}
	}

	/**
	 * 检验column是否合法
	 * @param column
	 */
	private static void checkColumnValid(final int column) {
		// Negative columns throw IllegalArgumentException; 0 is the first valid column.
		if (column < 0) {
			throw new IllegalArgumentException("Must be 'column'>=0.");
		}
	}

	/**
	 * 将row和column拼成String
	 * @param row
	 * @param column
	 * @return String
	 */
	private static String intToKey(final int row, final int column) {
		// Row 12, column 3 becomes "12,3"; the comma keeps it distinct from row 1, column 23,
		// which becomes "1,23".
		return new StringBuffer().append(row).append(",").append(column)
				.toString();
	}

	/**
	 * 重写Equals
	 * 
	 * @param obj
	 * 
	 * @return boolean
	 * 
	 * @see java.lang.Object#equals(Object)
	 */
	public boolean equals(Object obj) {

		if (this == obj) {
			return true;
		}

		// Any AbstractRender subclass can compare equal, since only AbstractRender fields are
		// compared and the runtime class is not.
		if (!(obj instanceof AbstractRender)) {
			return false;
		}

		AbstractRender that = (AbstractRender) obj;

		// Every override table, base value, flag, generator, dataset, supplier, chart area and
		// legend edge takes part; listenerList, customLegendType and the protected paint and
		// stroke arrays are left out.
		if (!EqualsUtil.equals(itemVisible, that.itemVisible)) {
			return false;
		}

		if (!EqualsUtil.equals(itemColumnVisible, that.itemColumnVisible)) {
			return false;
		}

		if (!EqualsUtil.equals(itemRowVisible, that.itemRowVisible)) {
			return false;
		}

		if (!EqualsUtil.equals(itemFillPaint, that.itemFillPaint)) {
			return false;
		}

		if (!EqualsUtil.equals(itemColumnFillPaint, that.itemColumnFillPaint)) {
			return false;
		}

		if (!EqualsUtil.equals(itemRowFillPaint, that.itemRowFillPaint)) {
			return false;
		}

		if (!EqualsUtil.equals(baseItemFillPaint, that.baseItemFillPaint)) {
			return false;
		}

		if (autoSelectFillPaint != that.autoSelectFillPaint) {
			return false;
		}

		if (!EqualsUtil.equals(itemFillPaintTransformer,
				that.itemFillPaintTransformer)) {
			return false;
		}

		if (!EqualsUtil.equals(itemColumnFillPaintTransformer,
				that.itemColumnFillPaintTransformer)) {
			return false;
		}

		if (!EqualsUtil.equals(itemRowFillPaintTransformer,
				that.itemRowFillPaintTransformer)) {
			return false;
		}

		if (!EqualsUtil.equals(baseItemFillPaintTransformer,
				that.baseItemFillPaintTransformer)) {
			return false;
		}

		if (!EqualsUtil.equals(itemDrawBorder, that.itemDrawBorder)) {
			return false;
		}

		if (!EqualsUtil.equals(itemColumnDrawBorder, that.itemColumnDrawBorder)) {
			return false;
		}

		if (!EqualsUtil.equals(itemRowDrawBorder, that.itemRowDrawBorder)) {
			return false;
		}

		if (baseItemDrawBorder != that.baseItemDrawBorder) {
			return false;
		}

		if (!EqualsUtil.equals(itemBorderPaint, that.itemBorderPaint)) {
			return false;
		}

		if (!EqualsUtil.equals(itemColumnBorderPaint,
				that.itemColumnBorderPaint)) {
			return false;
		}

		if (!EqualsUtil.equals(itemRowBorderPaint, that.itemRowBorderPaint)) {
			return false;
		}

		if (!EqualsUtil.equals(baseItemBorderPaint, that.baseItemBorderPaint)) {
			return false;
		}

		if (autoSelectBorderPaint != that.autoSelectBorderPaint) {
			return false;
		}

		if (!EqualsUtil.equals(itemBorderStroke, that.itemBorderStroke)) {
			return false;
		}

		if (!EqualsUtil.equals(itemColumnBorderStroke,
				that.itemColumnBorderStroke)) {
			return false;
		}

		if (!EqualsUtil.equals(itemRowBorderStroke, that.itemRowBorderStroke)) {
			return false;
		}

		if (!EqualsUtil.equals(baseItemBorderStroke, that.baseItemBorderStroke)) {
			return false;
		}

		if (autoSelectBorderStroke != that.autoSelectBorderStroke) {
			return false;
		}

		if (!EqualsUtil.equals(itemLabelVisible, that.itemLabelVisible)) {
			return false;
		}

		if (!EqualsUtil.equals(itemColumnLabelVisible,
				that.itemColumnLabelVisible)) {
			return false;
		}

		if (!EqualsUtil.equals(itemRowLabelVisible, that.itemRowLabelVisible)) {
			return false;
		}

		if (baseItemLabelVisible != that.baseItemLabelVisible) {
			return false;
		}

		if (!EqualsUtil.equals(itemLabelFont, that.itemLabelFont)) {
			return false;
		}
		if (!EqualsUtil.equals(itemColumnLabelFont, that.itemColumnLabelFont)) {
			return false;
		}
		if (!EqualsUtil.equals(itemRowLabelFont, that.itemRowLabelFont)) {
			return false;
		}
		if (!EqualsUtil.equals(baseItemLabelFont, that.baseItemLabelFont)) {
			return false;
		}

		// itemLabelPaint, itemColumnLabelPaint, itemRowLabelPaint,
		// baseItemLabelPaint
		if (!EqualsUtil.equals(itemLabelPaint, that.itemLabelPaint)) {
			return false;
		}
		if (!EqualsUtil
				.equals(itemColumnLabelPaint, that.itemColumnLabelPaint)) {
			return false;
		}
		if (!EqualsUtil.equals(itemRowLabelPaint, that.itemRowLabelPaint)) {
			return false;
		}
		if (!EqualsUtil.equals(baseItemLabelPaint, that.baseItemLabelPaint)) {
			return false;
		}

		if (!EqualsUtil.equals(itemLabelPosition, that.itemLabelPosition)) {
			return false;
		}

		if (!EqualsUtil.equals(itemColumnLabelPosition,
				that.itemColumnLabelPosition)) {
			return false;
		}

		if (!EqualsUtil.equals(itemRowLabelPosition, that.itemRowLabelPosition)) {
			return false;
		}

		if (!EqualsUtil.equals(baseItemLabelPosition,
				that.baseItemLabelPosition)) {
			return false;
		}

		if (!EqualsUtil
				.equals(itemLabelDirection, that.itemLabelDirection)) {
			return false;
		}

		if (!EqualsUtil.equals(itemColumnLabelDirection,
				that.itemColumnLabelDirection)) {
			return false;
		}

		if (!EqualsUtil.equals(itemRowLabelDirection,
				that.itemRowLabelDirection)) {
			return false;
		}

		if (!EqualsUtil.equals(baseItemLabelDirection,
				that.baseItemLabelDirection)) {
			return false;
		}

		if (!EqualsUtil.equals(itemLabelHorizontalAlignment,
				that.itemLabelHorizontalAlignment)) {
			return false;
		}

		if (!EqualsUtil.equals(itemColumnLabelHorizontalAlignment,
				that.itemColumnLabelHorizontalAlignment)) {
			return false;
		}

		if (!EqualsUtil.equals(itemRowLabelHorizontalAlignment,
				that.itemRowLabelHorizontalAlignment)) {
			return false;
		}

		if (!EqualsUtil.equals(negativeItemLabelHorizontalAlignment,
				that.negativeItemLabelHorizontalAlignment)) {
			return false;
		}

		if (!EqualsUtil.equals(positiveItemLabelHorizontalAlignment,
				that.positiveItemLabelHorizontalAlignment)) {
			return false;
		}

		if (!EqualsUtil.equals(baseItemLabelHorizontalAlignment,
				that.baseItemLabelHorizontalAlignment)) {
			return false;
		}

		if (!EqualsUtil.equals(itemLabelVerticalAlignment,
				that.itemLabelVerticalAlignment)) {
			return false;
		}

		if (!EqualsUtil.equals(itemColumnLabelVerticalAlignment,
				that.itemColumnLabelVerticalAlignment)) {
			return false;
		}

		if (!EqualsUtil.equals(itemRowLabelVerticalAlignment,
				that.itemRowLabelVerticalAlignment)) {
			return false;
		}

		if (!EqualsUtil.equals(negativeItemLabelVerticalAlignment,
				that.negativeItemLabelVerticalAlignment)) {
			return false;
		}

		if (!EqualsUtil.equals(positiveItemLabelVerticalAlignment,
				that.positiveItemLabelVerticalAlignment)) {
			return false;
		}

		if (!EqualsUtil.equals(baseItemLabelVerticalAlignment,
				that.baseItemLabelVerticalAlignment)) {
			return false;
		}

		if (!EqualsUtil.equals(backgroundPaint, that.backgroundPaint)) {
			return false;
		}

		if (!EqualsUtil.equals(backgroundImage, that.backgroundImage)) {
			return false;
		}

		if (!EqualsUtil.equals(backgroundImageAlignment,
				that.backgroundImageAlignment)) {
			return false;
		}

		// Alpha is compared with !=, so two renders must hold exactly the same float.
		if (backgroundImageAlpha != that.backgroundImageAlpha) {
			return false;
		}

		if (renderAreaBorderVisible != that.renderAreaBorderVisible) {
			return false;
		}

		if (!EqualsUtil.equals(renderAreaBorderStroke,
				that.renderAreaBorderStroke)) {
			return false;
		}

		if (!EqualsUtil.equals(renderAreaBorderPaint,
				that.renderAreaBorderPaint)) {
			return false;
		}

		if (!EqualsUtil.equals(labelGenerator, that.labelGenerator)) {
			return false;
		}

		if (!EqualsUtil.equals(tooltipGenerator, that.tooltipGenerator)) {
			return false;
		}

		if (generatorUrl != that.generatorUrl) {
			return false;
		}

		if (generatorTooltip != that.generatorTooltip) {
			return false;
		}

		// The dataset and drawing supplier are compared with EqualsUtil, so the result depends on
		// how those types define equality.
		if (!EqualsUtil.equals(dataset, that.dataset)) {
			return false;
		}

		if (!EqualsUtil.equals(drawingSupplier, that.drawingSupplier)) {
			return false;
		}

		if (!EqualsUtil.equals(chartArea, that.chartArea)) {
			return false;
		}

		if (!EqualsUtil.equals(legendPositon, that.legendPositon)) {
			return false;
		}

		// All compared fields matched.
		return true;
	}

	/**
	 * 获取HashCode
	 * @return int
	 */
	public int hashCode() {
		// Fields are folded in with multiplier 37 in the same order and over the same set that
		// equals compares, so equal renders hash alike.
		int result = 37 + HashcodeUtil.hashCode(itemVisible);
		result = 37 * result + HashcodeUtil.hashCode(itemColumnVisible);
		result = 37 * result + HashcodeUtil.hashCode(itemRowVisible);
		result = 37 * result + HashcodeUtil.hashCode(itemFillPaint);
		result = 37 * result + HashcodeUtil.hashCode(itemColumnFillPaint);
		result = 37 * result + HashcodeUtil.hashCode(itemRowFillPaint);
		result = 37 * result + HashcodeUtil.hashCode(baseItemFillPaint);
		result = 37 * result + HashcodeUtil.hashCode(autoSelectFillPaint);
		result = 37 * result + HashcodeUtil.hashCode(itemFillPaintTransformer);
		result = 37 * result
				+ HashcodeUtil.hashCode(itemColumnFillPaintTransformer);
		result = 37 * result
				+ HashcodeUtil.hashCode(itemRowFillPaintTransformer);
		result = 37 * result
				+ HashcodeUtil.hashCode(baseItemFillPaintTransformer);
		result = 37 * result + HashcodeUtil.hashCode(itemDrawBorder);
		result = 37 * result + HashcodeUtil.hashCode(itemColumnDrawBorder);
		result = 37 * result + HashcodeUtil.hashCode(itemRowDrawBorder);
		result = 37 * result + HashcodeUtil.hashCode(baseItemDrawBorder);
		result = 37 * result + HashcodeUtil.hashCode(itemBorderPaint);
		result = 37 * result + HashcodeUtil.hashCode(itemColumnBorderPaint);
		result = 37 * result + HashcodeUtil.hashCode(itemRowBorderPaint);
		result = 37 * result + HashcodeUtil.hashCode(baseItemBorderPaint);
		result = 37 * result + HashcodeUtil.hashCode(autoSelectBorderPaint);
		result = 37 * result + HashcodeUtil.hashCode(itemBorderStroke);
		result = 37 * result + HashcodeUtil.hashCode(itemColumnBorderStroke);
		result = 37 * result + HashcodeUtil.hashCode(itemRowBorderStroke);
		result = 37 * result + HashcodeUtil.hashCode(baseItemBorderStroke);
		result = 37 * result + HashcodeUtil.hashCode(autoSelectBorderStroke);
		result = 37 * result + HashcodeUtil.hashCode(itemLabelVisible);
		result = 37 * result + HashcodeUtil.hashCode(itemColumnLabelVisible);
		result = 37 * result + HashcodeUtil.hashCode(itemRowLabelVisible);
		result = 37 * result + HashcodeUtil.hashCode(baseItemLabelVisible);
		result = 37 * result + HashcodeUtil.hashCode(itemLabelFont);
		result = 37 * result + HashcodeUtil.hashCode(itemColumnLabelFont);
		result = 37 * result + HashcodeUtil.hashCode(itemRowLabelFont);
		result = 37 * result + HashcodeUtil.hashCode(baseItemLabelFont);
		result = 37 * result + HashcodeUtil.hashCode(itemLabelPaint);
		result = 37 * result + HashcodeUtil.hashCode(itemColumnLabelPaint);
		result = 37 * result + HashcodeUtil.hashCode(itemRowLabelPaint);
		result = 37 * result + HashcodeUtil.hashCode(baseItemLabelPaint);

		result = 37 * result + HashcodeUtil.hashCode(itemLabelPosition);
		result = 37 * result + HashcodeUtil.hashCode(itemColumnLabelPosition);
		result = 37 * result + HashcodeUtil.hashCode(itemRowLabelPosition);
		result = 37 * result + HashcodeUtil.hashCode(baseItemLabelPosition);

		result = 37 * result + HashcodeUtil.hashCode(itemLabelDirection);
		result = 37 * result + HashcodeUtil.hashCode(itemColumnLabelDirection);
		result = 37 * result + HashcodeUtil.hashCode(itemRowLabelDirection);
		result = 37 * result + HashcodeUtil.hashCode(baseItemLabelDirection);

		result = 37 * result
				+ HashcodeUtil.hashCode(itemLabelHorizontalAlignment);
		result = 37 * result
				+ HashcodeUtil.hashCode(itemColumnLabelHorizontalAlignment);
		result = 37 * result
				+ HashcodeUtil.hashCode(itemRowLabelHorizontalAlignment);
		result = 37 * result
				+ HashcodeUtil.hashCode(negativeItemLabelHorizontalAlignment);
		result = 37 * result
				+ HashcodeUtil.hashCode(positiveItemLabelHorizontalAlignment);
		result = 37 * result
				+ HashcodeUtil.hashCode(baseItemLabelHorizontalAlignment);

		result = 37 * result + HashcodeUtil.hashCode(itemLabelVerticalAlignment);
		result = 37 * result
				+ HashcodeUtil.hashCode(itemColumnLabelVerticalAlignment);
		result = 37 * result
				+ HashcodeUtil.hashCode(itemRowLabelVerticalAlignment);
		result = 37 * result
				+ HashcodeUtil.hashCode(negativeItemLabelVerticalAlignment);
		result = 37 * result
				+ HashcodeUtil.hashCode(positiveItemLabelVerticalAlignment);
		result = 37 * result
				+ HashcodeUtil.hashCode(baseItemLabelVerticalAlignment);

		result = 37 * result + HashcodeUtil.hashCode(backgroundPaint);
		result = 37 * result + HashcodeUtil.hashCode(backgroundImage);
		result = 37 * result + HashcodeUtil.hashCode(backgroundImageAlignment);
		// Alpha contributes (int)(alpha * 100), so 0.5f adds 50 and 0.505f also adds 50; equal
		// alphas still give equal hashes.
		result = 37 * result + (int) (backgroundImageAlpha * 100);
		result = 37 * result + HashcodeUtil.hashCode(renderAreaBorderVisible);
		result = 37 * result + HashcodeUtil.hashCode(renderAreaBorderStroke);
		result = 37 * result + HashcodeUtil.hashCode(renderAreaBorderPaint);
		result = 37 * result + HashcodeUtil.hashCode(labelGenerator);
		result = 37 * result + HashcodeUtil.hashCode(tooltipGenerator);
		result = 37 * result + HashcodeUtil.hashCode(generatorUrl);
		result = 37 * result + HashcodeUtil.hashCode(generatorTooltip);

		// dataset and drawingSupplier hash codes come from those objects, so a change inside the
		// dataset can change this render's hash.
		result = 37 * result + HashcodeUtil.hashCode(dataset);
		result = 37 * result + HashcodeUtil.hashCode(drawingSupplier);
		result = 37 * result + HashcodeUtil.hashCode(chartArea);
		result = 37 * result + HashcodeUtil.hashCode(legendPositon);
		return result;
	}

	/**
	 * 克隆
	 * @return Object
	 * @throws CloneNotSupportedException
	 * 
	 * @see java.lang.Object#clone()
	 */
	public Object clone() throws CloneNotSupportedException {
		// Object.clone copies every field as it stands; only the listener list is replaced below.
		AbstractRender clone = (AbstractRender) super.clone();

		// The clone starts with no render listeners of its own, so notifying it never reaches the
		// original's listeners.
		clone.listenerList = new EventListenerList();

		return clone;
	}

	/**
	 * ToString
	 * @return String
	 * 
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// A fixed string; it describes no settings.
		return "AbstractRender";
	}

	/**
	 * 写入对象
	 * @param stream
	 * @throws IOException
	 */
	private void writeObject(ObjectOutputStream stream) throws IOException {
		// The non-transient fields go first through defaultWriteObject, then 19 transient Paint
		// and Stroke values in a fixed order that readObject reads back exactly.
		stream.defaultWriteObject();
		SerialUtil.writeHashtablePaint(stream, itemFillPaint);
		SerialUtil.writeHashtablePaint(stream, itemColumnFillPaint);
		SerialUtil.writeHashtablePaint(stream, itemRowFillPaint);
		SerialUtil.writePaint(stream, baseItemFillPaint);

		SerialUtil.writeHashtablePaint(stream, itemBorderPaint);
		SerialUtil.writeHashtablePaint(stream, itemColumnBorderPaint);
		SerialUtil.writeHashtablePaint(stream, itemRowBorderPaint);
		SerialUtil.writePaint(stream, baseItemBorderPaint);

		SerialUtil.writeHashtableStroke(stream, itemBorderStroke);
		SerialUtil.writeHashtableStroke(stream, itemColumnBorderStroke);
		SerialUtil.writeHashtableStroke(stream, itemRowBorderStroke);
		SerialUtil.writeStroke(stream, baseItemBorderStroke);

		SerialUtil.writeHashtablePaint(stream, itemLabelPaint);
		SerialUtil.writeHashtablePaint(stream, itemColumnLabelPaint);
		SerialUtil.writeHashtablePaint(stream, itemRowLabelPaint);
		SerialUtil.writePaint(stream, baseItemLabelPaint);

		// After the four groups of four item values come the background paint, then the
		// render-area border stroke and paint.
		SerialUtil.writePaint(stream, backgroundPaint);

		SerialUtil.writeStroke(stream, renderAreaBorderStroke);
		SerialUtil.writePaint(stream, renderAreaBorderPaint);
	}

	/**
	 * 从流读取对象
	 * @param stream
	 * @throws IOException
	 * @throws ClassNotFoundException
	 */
	private void readObject(ObjectInputStream stream) throws IOException,
			ClassNotFoundException {
		// Reads mirror writeObject one for one; reordering either method alone would assign paints
		// and strokes to the wrong fields.
		stream.defaultReadObject();
		this.itemFillPaint = SerialUtil.readHashtablePaint(stream);
		this.itemColumnFillPaint = SerialUtil.readHashtablePaint(stream);
		this.itemRowFillPaint = SerialUtil.readHashtablePaint(stream);
		this.baseItemFillPaint = SerialUtil.readPaint(stream);

		this.itemBorderPaint = SerialUtil.readHashtablePaint(stream);
		this.itemColumnBorderPaint = SerialUtil.readHashtablePaint(stream);
		this.itemRowBorderPaint = SerialUtil.readHashtablePaint(stream);
		this.baseItemBorderPaint = SerialUtil.readPaint(stream);

		this.itemBorderStroke = SerialUtil.readHashtableStroke(stream);
		this.itemColumnBorderStroke = SerialUtil.readHashtableStroke(stream);
		this.itemRowBorderStroke = SerialUtil.readHashtableStroke(stream);
		this.baseItemBorderStroke = SerialUtil.readStroke(stream);

		this.itemLabelPaint = SerialUtil.readHashtablePaint(stream);
		this.itemColumnLabelPaint = SerialUtil.readHashtablePaint(stream);
		this.itemRowLabelPaint = SerialUtil.readHashtablePaint(stream);
		this.baseItemLabelPaint = SerialUtil.readPaint(stream);

		this.backgroundPaint = SerialUtil.readPaint(stream);

		this.renderAreaBorderStroke = SerialUtil.readStroke(stream);
		this.renderAreaBorderPaint = SerialUtil.readPaint(stream);

		// listenerList is transient. It is rebuilt empty, so a deserialized render starts with no
		// listeners. The dataset's listeners are transient too, so the render registers again.
		this.listenerList = new EventListenerList();
		this.dataset.addChangeListener(this);
	}

	/**
	 * Shared by all instances and package-visible; it is filled on first use by the listener
	 * methods and reused afterwards.
	 */
	static Class renderChangeListenerClass;

	/**
	 * 根据name读取Class
	 * @param className
	 * @return Class
	 */
	static Class loadClass(String className) {

		Class theClass = null;
		try {
			// Resolves the class by name through Class.forName, using the caller's class loader.
			theClass = Class.forName(className);
		} catch (ClassNotFoundException e) {
			// A missing class is rethrown as NoClassDefFoundError with the original
			// ClassNotFoundException as its cause, so callers need no checked exception handling.
			NoClassDefFoundError error = new NoClassDefFoundError();
			throw (NoClassDefFoundError) (error.initCause(e));
		}

		return theClass;
	}

}
