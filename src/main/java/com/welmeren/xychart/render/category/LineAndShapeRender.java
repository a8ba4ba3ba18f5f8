/*
 * Turns each row of a matrix dataset into one polyline series of markers for vertical or
 * horizontal charts. Categories are spaced evenly along the category axis, and values are placed
 * through the value axis. Per-row switches for line, marker and fill live in three Hashtables
 * keyed by the row number as a string, and a base flag applies when a row has no entry.
 * drawAllItems appends one entry per dataset cell to a RenderShapeCollection, null for cells it
 * cannot plot, and getLegendItemShapes builds matching per-row legend samples. equals, hashCode
 * and clone cover all six settings on top of the superclass state.
 */
package com.welmeren.xychart.render.category;

import com.welmeren.xychart.axis.category.CategoryAxis;
import com.welmeren.xychart.axis.value.AbstractValueAxis;
import com.welmeren.xychart.chartinfo.RenderShapeCollection;
import com.welmeren.xychart.constant.ChartOrientation;
import com.welmeren.xychart.constant.LegendType;
import com.welmeren.xychart.constant.TextPosition;
import com.welmeren.xychart.data.IChartData;
import com.welmeren.xychart.data.NumberChartData;
import com.welmeren.xychart.dataset.IMatrixDataset;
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
import java.util.Hashtable;

/**
 * 绘制折线图以及形状。
 * 
 *
 */
public class LineAndShapeRender
	extends AbstractCategoryRender
	implements Cloneable, Serializable
{

	private static final long serialVersionUID = 1914794249796802410L;

	/**
	 * 基本项是否绘制折线的默认值(<code>true</code>)。
	 */
	public static final boolean DEFAULT_BASE_ITEM_LINE_VISIBLE = true;

	/**
	 * 基本项是否绘制形状的默认值(<code>true</code>)。
	 */
	public static final boolean DEFAULT_BASE_ITEM_SHAPE_VISIBLE = true;

	/**
	 * 基本项形状MatrixDataset内部是否填充的默认值(<code>true</code>)。
	 */
	public static final boolean DEFAULT_BASE_ITEM_SHAPE_FILLED = true;

	/**
	 * 列表项是否绘制折线。 key: 行序号字符串
	 *                    value: Boolean
	 */
	private Hashtable rowItemLineVisible;

	/**
	 * 基本项是否绘制折线。
	 */
	private boolean baseItemLineVisible;

	/**
	 * 列表项是否绘制形状。 key: 行序号字符串
	 *                    value: Boolean
	 */
	private Hashtable rowItemShapeVisible;

	/**
	 * 基本项是否绘制形状。
	 */
	private boolean baseItemShapeVisible;

	/**
	 * 列表项形状MatrixDataset内部是否填充。 key: 行序号字符串
	 *                               value: Boolean
	 */
	private Hashtable rowItemShapeFilled;

	/**
	 * 基本项形状MatrixDataset内部是否填充。
	 */
	private boolean baseItemShapeFilled;

	/**
	 * 构造函数。
	 * 
	 * @param matrixDataset MatrixDataset对象。
	 */
	public LineAndShapeRender(IMatrixDataset matrixDataset)
	{
		super(matrixDataset);

		// Each row table starts empty, so during drawing every row follows the matching base flag
		// (true by default) until that row is set explicitly.
		this.rowItemLineVisible = new Hashtable();
		this.baseItemLineVisible = DEFAULT_BASE_ITEM_LINE_VISIBLE;
		this.rowItemShapeVisible = new Hashtable();
		this.baseItemShapeVisible = DEFAULT_BASE_ITEM_SHAPE_VISIBLE;
		this.rowItemShapeFilled = new Hashtable();
		this.baseItemShapeFilled = DEFAULT_BASE_ITEM_SHAPE_FILLED;

		// By default markers get a border, the border paint is chosen automatically, and item
		// labels sit above the point.
		this.setBaseItemDrawBorder(true);
		this.setAutoSelectBorderPaint(true);
		this.setBaseItemLabelPosition(TextPosition.OUTSIDE_TOP);
	}

	/**
	 * 取得参数据列项是否绘制折线。
	 * 
	 * @param row 行序号。
	 * 
	 * @return 参数据列项是否绘制折线。
	 */
	public boolean isRowItemLineVisible(int row)
	{
		// A row with no entry reads as false here, not as the base value; drawing uses
		// isLineVisible instead, which falls back to baseItemLineVisible.
		Boolean drawLine = (Boolean) this.rowItemLineVisible
			.get(intToKey(row));
		if (drawLine != null)
		{
			return drawLine.booleanValue();
		}
		return false;
	}

	/**
	 * 设置参数据列项是否绘制折线。
	 * 
	 * @param row 行序号。
	 * @param visible 列项是否绘制折线值。
	 */
	public void setRowItemLineVisible(int row, boolean visible)
	{
		// The row is stored under its decimal string (row 3 under key "3") with the boolean
		// autoboxed, and the notification fires even when the value is unchanged, unlike the base
		// setter.
		this.rowItemLineVisible.put(intToKey(row), visible);
		fireRenderChanged();
	}

	/**
	 * 取得基本项是否绘制折线。
	 * 
	 * @return 基本项是否绘制折线。
	 */
	public boolean isBaseItemLineVisible()
	{
		return this.baseItemLineVisible;
	}

	/**
	 * 设置基本项是否绘制折线。
	 * 
	 * @param visible 基本项是否绘制折线值。
	 */
	public void setBaseItemLineVisible(boolean visible)
	{
		// Listeners are notified only on an actual change, so setting the current value again
		// raises no event.
		if (this.baseItemLineVisible != visible)
		{
			this.baseItemLineVisible = visible;
			fireRenderChanged();
		}
	}

	/**
	 * 取得参数据列项是否绘制形状。
	 * 
	 * @param row 行序号。
	 * 
	 * @return 参数据列项是否绘制形状。
	 */
	public boolean isRowItemShapeVisible(int row)
	{
		// As with lines, an unset row reads as false here, while isShapeVisible, used for drawing,
		// returns the base flag.
		Boolean shapeVisible = (Boolean) this.rowItemShapeVisible
			.get(intToKey(row));
		if (shapeVisible != null)
		{
			return shapeVisible.booleanValue();
		}
		return false;
	}

	/**
	 * 设置参数据列项是否绘制形状。
	 * 
	 * @param row 行序号。
	 * @param visible 列项是否绘制形状值。
	 */
	public void setRowItemShapeVisible(int row, boolean visible)
	{
		this.rowItemShapeVisible.put(intToKey(row), visible);
		fireRenderChanged();
	}

	/**
	 * 取得基本项是否绘制形状。
	 * 
	 * @return 基本项是否绘制形状。
	 */
	public boolean isBaseItemShapeVisible()
	{
		return this.baseItemShapeVisible;
	}

	/**
	 * 设置基本项是否绘制形状。
	 * 
	 * @param visible 基本项是否绘制形状值。
	 */
	public void setBaseItemShapeVisible(boolean visible)
	{
		if (this.baseItemShapeVisible != visible)
		{
			this.baseItemShapeVisible = visible;
			fireRenderChanged();
		}
	}

	/**
	 * 取得参数据列项形状MatrixDataset内部是否填充。
	 * 
	 * @param row 行序号。
	 * 
	 * @return 参数据列项形状MatrixDataset内部是否填充。
	 */
	public boolean isRowItemShapeFilled(int row)
	{
		Boolean filled = (Boolean) this.rowItemShapeFilled
			.get(intToKey(row));
		if (filled != null)
		{
			return filled.booleanValue();
		}
		else
		{
			// 未设置时返回false
			return false;
		}
	}

	/**
	 * 设置参数据列项形状MatrixDataset内部是否填充。
	 * 
	 * @param row 行序号。
	 * @param filled 列项形状MatrixDataset内部是否填充值。
	 */
	public void setRowItemShapeFilled(int row, boolean filled)
	{
		this.rowItemShapeFilled.put(intToKey(row), filled);
		fireRenderChanged();
	}

	/**
	 * 取得基本项形状MatrixDataset内部是否填充。
	 * 
	 * @return 基本项形状MatrixDataset内部是否填充。
	 */
	public boolean isBaseItemShapeFilled()
	{
		return this.baseItemShapeFilled;
	}

	/**
	 * 设置基本项形状MatrixDataset内部是否填充。
	 * 
	 * @param filled 基本项形状MatrixDataset内部是否填充值。
	 */
	public void setBaseItemShapeFilled(boolean filled)
	{
		if (this.baseItemShapeFilled != filled)
		{
			this.baseItemShapeFilled = filled;
			fireRenderChanged();
		}
	}

	/**
	 * 项形状是否填充。
	 * 
	 * @param row 行序号。
	 * @param column 列序号。
	 * 
	 * @return 项形状是否填充。
	 */
	public boolean isItemFill(int row, int column)
	{
		// The column is ignored: fill is decided per row, and baseItemShapeFilled applies when the
		// row has no entry.
		return isShapeFilled(row);
	}

	/**
	 * 绘制所有数据项。
	 * 
	 * @param categoryAxis CategoryAxis对象。
	 * @param valueAxis ValueAxis对象。
	 * @param valueAxisEdge 值轴显示轴线。
	 * @param dataArea 数据区域。
	 * @param orientation 图表朝向。
	 * @param renderShapes RenderShapeCollection对象。
	 * @param alpha alpha透明度。
	 */
	public void drawAllItems(CategoryAxis categoryAxis,
		AbstractValueAxis valueAxis, RectangleEdge valueAxisEdge,
		Rectangle2D dataArea, ChartOrientation orientation,
		RenderShapeCollection renderShapes, float alpha)
	{
		// Every argument is checked before any field is touched, so a rejected call leaves the
		// paint arrays and renderShapes unchanged.
		if (categoryAxis == null)
		{
			throw new IllegalArgumentException(
				"Null 'categoryAxis' argument.");
		}
		if (valueAxis == null)
		{
			throw new IllegalArgumentException("Null 'valueAxis' argument.");
		}
		if (valueAxisEdge == null)
		{
			throw new IllegalArgumentException(
				"Null 'valueAxisEdge' argument.");
		}
		if (dataArea == null)
		{
			throw new IllegalArgumentException("Null 'dataArea' argument.");
		}
		if (orientation == null)
		{
			throw new IllegalArgumentException("Null 'orientation' argument.");
		}
		if (renderShapes == null)
		{
			throw new IllegalArgumentException(
				"Null 'renderShapes' argument.");
		}
		if ((alpha < 0.0f) || (alpha > 1.0f))
		{
			throw new IllegalArgumentException(
				"The 'alpha' value must be in the range 0.0f to 1.0f.");
		}

		IMatrixDataset dataset = getDataset();
		// With no data nothing is appended to renderShapes, and the paint arrays keep whatever
		// they held before.
		if (dataset.isEmpty())
		{
			return;
		}

		// columnSize sets the spacing, but each row loops only over its own getColumnCount(r), so
		// a row may hold fewer cells than columnSize.
		int columnSize = dataset.getColumnCount();
		int rowSize = dataset.getRowCount();
		// 初始化列表项绘图特性
		this.fillPaints = getFillPaints(rowSize);
		getBorderPaints(rowSize);
		// The border paints point to the same array as the fill paints, so each row's line and
		// marker border use that row's fill colour.
		this.borderPaints = this.fillPaints;
		this.borderStrokes = getBorderStrokes(rowSize);

		// 垂直
		if (orientation.equals(ChartOrientation.VERTICAL))
		{
			int totalItemCount = columnSize;
			// With a single column there are no gaps, so the category margin is dropped and the
			// one item gets all the width left after the axis margins.
			double margin = (totalItemCount == 1) ? 0 : categoryAxis
				.getCategoryMargin();
			double axisMargin = categoryAxis.getLowerMargin()
				+ categoryAxis.getUpperMargin();
			// 取得每一项的宽度
			double frameWidth = (dataArea.getWidth() * (1 - margin - axisMargin))
				/ totalItemCount;
			// Example: width 400, five columns, category margin 0.2, lower and upper margins 0.05
			// each. Then frameWidth = 400*0.7/5 = 56 and each gap = 400*0.2/4 = 20, so five slots
			// and four gaps fill the 360 pixels between the axis margins.
			double spaqceNeedToDeduct = 0.0;
			if (totalItemCount > 1)
			{
				// 取得每一项目的间隔大小
				spaqceNeedToDeduct = dataArea.getWidth() * margin
					/ (totalItemCount - 1);
			}
			// 起始坐标
			double startX = dataArea.getX() + dataArea.getWidth()
				* categoryAxis.getLowerMargin();
			// Points sit at slot centres. With the numbers above and dataArea x = 0, startX = 20 +
			// 28 = 48 and column c lands at 48 + 76c. The last column is then at 352, half a slot
			// short of the upper margin edge at 380.
			double movement = frameWidth * 0.5;
			startX = startX + movement;
			// The previous point carries over from one row to the next, but column 0 never gets a
			// line, so a row is never joined to the end of the row before it.
			double lastX = Double.NaN;
			double lastY = Double.NaN;
			// 形状提供器
			IDrawingSupplier shapesProvider = getDrawingSupplier();
			// 绘制所有列项
			for (int r = 0; r < rowSize; r++)
			{
				boolean itemLineVisible = isLineVisible(r);
				boolean itemShapeVisible = isShapeVisible(r);
				Shape currentShape = null;
				if (itemShapeVisible)
				{
					// One marker shape is taken per row and reused for all its cells; a row with
					// hidden markers gets null and does not advance the supplier.
					currentShape = shapesProvider.getNextShape();
				}

				// 取得当前行内的列项目数
				int categoryCount = dataset.getColumnCount(r);

				for (int c = 0; c < categoryCount; c++)
				{
					double x = startX + ((c) * ((frameWidth + spaqceNeedToDeduct)));

					IChartData data = dataset.getData(r, c);
					// 显示空
					if ((data == null) || !(data instanceof NumberChartData))
					{
						// A missing or non-numeric cell breaks the line: clearing the previous
						// point keeps the next cell from connecting across the gap, and the null
						// entry keeps exactly one renderShapes entry per cell.
						lastX = Double.NaN;
						lastY = Double.NaN;
						renderShapes.addDataItemShape(null);
						continue;
					}

					double v = ((NumberChartData) data).getValue();
					double y = valueAxis.valueToJava2D(dataArea, valueAxisEdge,
						v, false);
					// A Double.MIN_VALUE coordinate from the value axis is treated the same way as
					// a missing cell.
					if (y == Double.MIN_VALUE)
					{
						lastX = Double.NaN;
						lastY = Double.NaN;
						renderShapes.addDataItemShape(null);
						continue;
					}
					Line2D line = null;
					if (c == 0)
					{
						line = null;
					}
					else
					{
						// 其他的列，都可以按照左边的点来绘制折线
						if (!Double.isNaN(lastX) && !Double.isNaN(lastY)
							&& itemLineVisible)
						{
							// The segment is stored relative to the current point, running from
							// the previous point's offset to (0,0). For a previous point (48, 200)
							// and a current point (124, 150) it runs from (-76, 50) to (0, 0).
							line = new Line2D.Double(lastX - x, lastY - y, 0, 0);
						}
					}

					// line is null for column 0, after a break, or when the row's line is hidden,
					// and then only the marker is carried.
					LineAndShapeChartShape instance = new LineAndShapeChartShape(x,
						y, currentShape, line);

					// The rectangle argument is null; the LineAndShapeChartShape goes in as the
					// last argument together with the row's paints and stroke.
					IChartShape shape = createItemShape(orientation,
						valueAxis, r, c, null, this.fillPaints[r],
						this.borderPaints[r], this.borderStrokes[r],
						alpha, instance);

					renderShapes.addDataItemShape(shape);

					lastX = x;
					lastY = y;
				}
			}
		}
		/// 水平
		else if (orientation.equals(ChartOrientation.HORIZONTAL))
		{
			// The layout mirrors the vertical branch with the axes swapped: categories spread down
			// the height, and the value axis supplies x.
			int totalItemCount = columnSize;
			double margin = (totalItemCount == 1) ? 0 : categoryAxis
				.getCategoryMargin();
			double axisMargin = categoryAxis.getLowerMargin()
				+ categoryAxis.getUpperMargin();
			// 取得每一项的高度
			double frameWidth = (dataArea.getHeight() * (1 - margin - axisMargin))
				/ totalItemCount;
			double spaqceNeedToDeduct = 0.0;
			if (totalItemCount > 1)
			{
				spaqceNeedToDeduct = dataArea.getHeight() * margin
					/ (totalItemCount - 1);
			}
			// 起始坐标
			double startY = dataArea.getY() + dataArea.getHeight()
				* categoryAxis.getUpperMargin();
			// Slots start from the top edge offset by the upper margin rather than the lower one,
			// so column 0 is the topmost point.
			double movement = frameWidth * 0.5;
			startY = startY + movement;
			double lastX = Double.NaN;
			double lastY = Double.NaN;

			// 形状提供器
			IDrawingSupplier shapesProvider = getDrawingSupplier();
			// 绘制所有列项
			for (int r = 0; r < rowSize; r++)
			{
				boolean itemLineVisible = isLineVisible(r);
				boolean itemShapeVisible = isShapeVisible(r);
				Shape currentShape = null;
				if (itemShapeVisible)
				{
					currentShape = shapesProvider.getNextShape();
				}

				// 取得当前行内的列项目数
				int categoryCount = dataset.getColumnCount(r);

				for (int c = 0; c < categoryCount; c++)
				{
					double y = startY
						+ ((c) * (frameWidth + spaqceNeedToDeduct));

					IChartData data = dataset.getData(r, c);
					if ((data == null) || !(data instanceof NumberChartData))
					{
						lastX = Double.NaN;
						lastY = Double.NaN;
						renderShapes.addDataItemShape(null);
						continue;
					}

					double v = ((NumberChartData) data).getValue();
					double x = valueAxis.valueToJava2D(dataArea, valueAxisEdge,
						v, false);
					if (x == Double.MIN_VALUE)
					{
						lastX = Double.NaN;
						lastY = Double.NaN;
						renderShapes.addDataItemShape(null);
						continue;
					}
					Line2D line = null;
					if (c == 0)
					{
						line = null;
					}
					else
					{
						// 其他的列，都可以按照前一个点来绘制折线
						if (!Double.isNaN(lastX) && !Double.isNaN(lastY)
							&& itemLineVisible)
						{
							line = new Line2D.Double(lastX - x, lastY - y, 0, 0);
						}
					}

					LineAndShapeChartShape instance = new LineAndShapeChartShape(x,
						y, currentShape, line);

					IChartShape shape = createItemShape(orientation,
						valueAxis, r, c, null, this.fillPaints[r],
						this.borderPaints[r], this.borderStrokes[r],
						alpha, instance);

					renderShapes.addDataItemShape(shape);

					lastX = x;
					lastY = y;
				}
			}
		}
	}

	/**
	 * 取得图例项类型。
	 * 
	 * @return 图例项类型。
	 */
	public LegendType getLegendType()
	{
		// One legend entry per dataset row, matching drawAllItems, which draws each row as one
		// series.
		return LegendType.ROW;
	}

	/**
	 * 取得图例项IChartShape数组。
	 * 
	 * @param rowSize 图例项数。
	 *
	 * @return IChartShape数组。
	 */
	protected IChartShape[] getLegendItemShapes(int rowSize)
	{
		// A rowSize of zero or less returns null, not an empty array.
		if (rowSize > 0)
		{
			IDrawingSupplier laegendItemShapeProvider = getDrawingSupplier();
			IChartShape[] shapes = new IChartShape[rowSize];
			for (int r = 0; r < rowSize; r++)
			{
				Shape shape = laegendItemShapeProvider.getNextShape();
				// getNextShape is called for every row, even one with a hidden marker, and a
				// hidden marker is replaced by the empty rectangle.
				if (!isShapeVisible(r))
				{
					// 不绘制形状时使用空矩形。
					shape = LineAndShapeChartShape.ZERO_RECT;
				}
				Rectangle2D bBox = shape.getBounds();
				Line2D line = null;
				// The legend line extends 6 units past the shape's bounds on each side at y = 0;
				// for bounds from -3 to 3 it runs from -9 to 9.
				if (isLineVisible(r))
				{
					line = new Line2D.Double(bBox.getMinX() - 6, 0.0,
						bBox.getMaxX() + 6, 0.0);
				}
				LineAndShapeChartShape shapeInstance = new LineAndShapeChartShape(0.0, 0.0,
					shape, line);

				// Column 0's item settings serve as the style of the whole row's legend sample.
				shapeInstance.setDrawBorder(isItemDrawBorder(r, 0));
				shapeInstance.setFillShape(isItemFill(r, 0));
				shapeInstance.setGradientPaintTransformType(
					getItemFillPaintTransformer(r, 0));
				// Explicit border paint and stroke are set only when automatic selection is off;
				// otherwise they are left unset on the sample.
				if (!isAutoSelectBorderPaint())
				{
					shapeInstance.setBorderPaint(
						getItemBorderPaint(r, 0));
				}
				if (!isAutoSelectBorderStroke())
				{
					shapeInstance.setBorderStroke(
						getItemBorderStroke(r, 0));
				}

				shapes[r] = shapeInstance;
			}
			return shapes;
		}
		return null;
	}

	/**
	 * 创建单个项IChartShape对象。
	 * 
	 * @param rect 矩形。
	 * @param text 项文本。
	 * @param appendParam 以追加参数。
	 * 
	 * @return 单个项IChartShape对象。
	 */
	protected IChartShape createItemShapeOnly(Rectangle2D rect,
		String text, Object appendParam)
	{
		// The rect argument is not used, since drawAllItems has already positioned the shape.
		if (appendParam == null)
		{
			throw new IllegalArgumentException("Null 'appendParam' argument.");
		}

		// Only a LineAndShapeChartShape receives the item text. Any other appendParam is returned
		// unchanged, and one that does not implement IChartShape makes the cast throw
		// ClassCastException.
		if (appendParam instanceof LineAndShapeChartShape)
		{
			LineAndShapeChartShape instance = (LineAndShapeChartShape) appendParam;
			instance.setText(text);
		}

		return (IChartShape) appendParam;
	}

	/**
	 * 将行序号转换成Hashtable中使用的Key对象。
	 * 
	 * @param row 行序号。
	 * 
	 * @return Key对象。
	 */
	private static Object intToKey(int row)
	{
		// Because keys are strings, all table reads and writes must go through this method so that
		// the same row always maps to the same key.
		return String.valueOf(row);
	}

	/**
	 * 取得参数据项是否绘制折线。
	 * 
	 * @param row 行序号。
	 * 
	 * @return 参数据项是否绘制折线。
	 */
	private boolean isLineVisible(int row)
	{
		// Drawing and legends read row settings through these private lookups, which return the
		// base flag for rows with no entry.
		Boolean lineVisibled = (Boolean) this.rowItemLineVisible
			.get(intToKey(row));
		if (lineVisibled != null)
		{
			return lineVisibled.booleanValue();
		}
		else
		{
			// 未设置时使用基本项的值
			return this.baseItemLineVisible;
		}
	}

	/**
	 * 取得参数据项是否绘制形状。
	 * 
	 * @param row 行序号。
	 * 
	 * @return 参数据项是否绘制形状。
	 */
	private boolean isShapeVisible(int row)
	{
		Boolean shapeVisible = (Boolean) this.rowItemShapeVisible
			.get(intToKey(row));
		if (shapeVisible != null)
		{
			return shapeVisible.booleanValue();
		}
		else
		{
			// 未设置时使用基本项的值
			return this.baseItemShapeVisible;
		}
	}

	/**
	 * 取得参数据项形状MatrixDataset内部是否填充。
	 * 
	 * @param row 行序号。
	 * 
	 * @return 参数据项形状MatrixDataset内部是否填充。
	 */
	private boolean isShapeFilled(int row)
	{
		Boolean filled = (Boolean) this.rowItemShapeFilled
			.get(intToKey(row));
		if (filled != null)
		{
			return filled.booleanValue();
		}
		else
		{
			// 未设置时使用基本项的值
			return this.baseItemShapeFilled;
		}
	}

	/**
	 * 判断两个对象是否相等。
	 * 
	 * @param obj 任何对象。
	 * 
	 * @return 两个对象是否相等。
	 */
	public boolean equals(Object obj)
	{
		if (obj == this)
		{
			return true;
		}
		if (!(obj instanceof LineAndShapeRender))
		{
			return false;
		}
		// Equality first needs superclass equality, then matching row tables and matching base
		// flags.
		if (!super.equals(obj))
		{
			return false;
		}

		LineAndShapeRender that = (LineAndShapeRender) obj;
		if (!EqualsUtil.equals(this.rowItemLineVisible,
			that.rowItemLineVisible))
		{
			return false;
		}
		if (this.baseItemLineVisible != that.baseItemLineVisible)
		{
			return false;
		}
		if (!EqualsUtil.equals(this.rowItemShapeVisible,
			that.rowItemShapeVisible))
		{
			return false;
		}
		if (this.baseItemShapeVisible != that.baseItemShapeVisible)
		{
			return false;
		}
		if (!EqualsUtil.equals(this.rowItemShapeFilled,
			that.rowItemShapeFilled))
		{
			return false;
		}
		if (this.baseItemShapeFilled != that.baseItemShapeFilled)
		{
			return false;
		}
		return true;
	}

	/**
	 * 取得该对象的哈希码。
	 * 
	 * @return 该对象的哈希码。
	 */
	public int hashCode()
	{
		// Folds the same six settings that equals compares into the superclass hash, using a
		// multiplier of 37 at each step.
		int result = super.hashCode();
		result = 37 * result
			+ HashcodeUtil.hashCode(this.rowItemLineVisible);
		result = 37 * result
			+ HashcodeUtil.hashCode(this.baseItemLineVisible);
		result = 37 * result
			+ HashcodeUtil.hashCode(this.rowItemShapeVisible);
		result = 37 * result
			+ HashcodeUtil.hashCode(this.baseItemShapeVisible);
		result = 37 * result
			+ HashcodeUtil.hashCode(this.rowItemShapeFilled);
		result = 37 * result
			+ HashcodeUtil.hashCode(this.baseItemShapeFilled);
		return result;
	}

	/**
	 * 取得该对象的一个拷贝。
	 * 
	 * @return 该对象的一个拷贝。
	 *
	 * @throws CloneNotSupportedException 不支持拷贝时。
	 */
	public Object clone()
		throws CloneNotSupportedException
	{
		// The row tables are copied so that the copy's row settings are independent.
		LineAndShapeRender clone = (LineAndShapeRender) super.clone();
		// Hashtable.clone copies the table but not its entries; sharing the entries does no harm
		// because Boolean values are immutable.
		clone.rowItemLineVisible = (Hashtable) this.rowItemLineVisible.clone();
		clone.rowItemShapeVisible = (Hashtable) this.rowItemShapeVisible.clone();
		clone.rowItemShapeFilled = (Hashtable) this.rowItemShapeFilled.clone();
		return clone;
	}

	/**
	 * 取得类名字符串。
	 * 
	 * @return 类名字符串。
	 */
	public String toString()
	{
		return "LineAndShapeRender";
	}

}
