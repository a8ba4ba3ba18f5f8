/*
 * Draws a waterfall bar chart in which each dataset row is one category and its columns are bars
 * set side by side within that category. drawAllItems maps values to screen positions against the
 * position of zero on the value axis. The first and last columns are drawn from that zero
 * baseline, and each middle column is stacked from a running position left by the previous bar.
 * getItemFillPaintHelper picks one of the four paints by column position and sign. The paints are
 * transient and are written and read by writeObject and readObject in a fixed order.
 */
package com.welmeren.xychart.render.category;

import com.welmeren.xychart.axis.category.CategoryAxis;
import com.welmeren.xychart.axis.value.AbstractValueAxis;
import com.welmeren.xychart.chartinfo.RenderShapeCollection;
import com.welmeren.xychart.constant.ChartOrientation;
import com.welmeren.xychart.constant.GradientPaintTransformType;
import com.welmeren.xychart.constant.LegendType;
import com.welmeren.xychart.data.IChartData;
import com.welmeren.xychart.data.NumberChartData;
import com.welmeren.xychart.dataset.IMatrixDataset;
import com.welmeren.xychart.shape.IChartShape;
import com.welmeren.xychart.ui.RectangleEdge;
import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;
import com.welmeren.xychart.util.SerialUtil;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Paint;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WaterfallBarRender extends AbstractCategoryRender implements Cloneable, Serializable
{
	private static final long serialVersionUID = -8053211674538308465L;
	/**
	 * Shared static two-colour gradients used by the one-argument constructor, one each for first,
	 * last, positive and negative bars.
	 */
	public static final Paint DEFAULT_FIRST_BAR_PAINT = new GradientPaint(0.0F, 0.0F, new Color(34, 34, 255), 0.0F, 0.0F, new Color(102, 102, 255));
	public static final Paint DEFAULT_LAST_BAR_PAINT = new GradientPaint(0.0F, 0.0F, new Color(255, 255, 34), 0.0F, 0.0F, new Color(255, 255, 102));
	public static final Paint DEFAULT_POSITIVE_BAR_PAINT = new GradientPaint(0.0F, 0.0F, new Color(34, 255, 34), 0.0F, 0.0F, new Color(102, 255, 102));
	public static final Paint DEFAULT_NEGATIVE_BAR_PAINT = new GradientPaint(0.0F, 0.0F, new Color(255, 34, 34), 0.0F, 0.0F, new Color(255, 102, 102));
	/**
	 * Kept out of default serialization and written explicitly by writeObject, so a new paint
	 * field must be added there and in readObject in the same order.
	 */
	private transient Paint firstBarPaint;
	private transient Paint lastBarPaint;
	private transient Paint positiveBarPaint;
	private transient Paint negativeBarPaint;

	public WaterfallBarRender(IMatrixDataset dataset)
	{
		this(dataset, DEFAULT_FIRST_BAR_PAINT, DEFAULT_POSITIVE_BAR_PAINT, DEFAULT_NEGATIVE_BAR_PAINT, DEFAULT_LAST_BAR_PAINT);
	}

	/**
	 * Every paint must be non-null, so getItemFillPaintHelper only returns null for items it
	 * cannot classify. The minimum bar width of 1 means drawAllItems draws nothing once bars would
	 * be narrower than one unit.
	 */
	public WaterfallBarRender(IMatrixDataset dataset, Paint firstBarPaint, Paint positiveBarPaint, Paint negativeBarPaint, Paint lastBarPaint)
	{
		super(dataset);

		if (firstBarPaint == null)
		{
			throw new IllegalArgumentException("Null 'firstBarPaint' argument");
		}

		if (positiveBarPaint == null)
		{
			throw new IllegalArgumentException("Null 'positiveBarPaint' argument");
		}

		if (negativeBarPaint == null)
		{
			throw new IllegalArgumentException("Null 'negativeBarPaint' argument");
		}

		if (lastBarPaint == null)
		{
			throw new IllegalArgumentException("Null 'lastBarPaint' argument");
		}

		this.firstBarPaint = firstBarPaint;
		this.lastBarPaint = lastBarPaint;
		this.positiveBarPaint = positiveBarPaint;
		this.negativeBarPaint = negativeBarPaint;
		setBaseItemFillPaintTransformer(GradientPaintTransformType.CENTER_VERTICAL);
		setMinimumBarWidth(1.0D);
	}

	public Paint getFirstBarPaint()
	{
		return this.firstBarPaint;
	}

	/**
	 * Each setter rejects null and then fires a change event so listeners can redraw.
	 */
	public void setFirstBarPaint(Paint paint)
	{
		if (paint == null)
		{
			throw new IllegalArgumentException("Null 'paint' argument");
		}

		this.firstBarPaint = paint;
		fireRenderChanged();
	}

	public Paint getLastBarPaint()
	{
		return this.lastBarPaint;
	}

	public void setLastBarPaint(Paint paint)
	{
		if (paint == null)
		{
			throw new IllegalArgumentException("Null 'paint' argument");
		}

		this.lastBarPaint = paint;
		fireRenderChanged();
	}

	public Paint getPositiveBarPaint()
	{
		return this.positiveBarPaint;
	}

	public void setPositiveBarPaint(Paint paint)
	{
		if (paint == null)
		{
			throw new IllegalArgumentException("Null 'paint' argument");
		}

		this.positiveBarPaint = paint;
		fireRenderChanged();
	}

	public Paint getNegativeBarPaint()
	{
		return this.negativeBarPaint;
	}

	public void setNegativeBarPaint(Paint paint)
	{
		if (paint == null)
		{
			throw new IllegalArgumentException("Null 'paint' argument");
		}

		this.negativeBarPaint = paint;
		fireRenderChanged();
	}

	/**
	 * Adds one shape or a null placeholder per visited item to renderShapes, row by row and column
	 * by column, so entries follow dataset order.
	 */
	public void drawAllItems(CategoryAxis categoryAxis, AbstractValueAxis valueAxis, RectangleEdge valueAxisEdge, Rectangle2D dataArea, ChartOrientation orientation, RenderShapeCollection renderShapes, float alpha)
	{
		if (categoryAxis == null)
		{
			throw new IllegalArgumentException("Null 'categoryAxis' argument.");
		}

		if (valueAxis == null)
		{
			throw new IllegalArgumentException("Null 'valueAxis' argument.");
		}

		if (valueAxisEdge == null)
		{
			throw new IllegalArgumentException("Null 'valueAxisEdge' argument.");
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
			throw new IllegalArgumentException("Null 'renderShapes' argument.");
		}

		if ((alpha < 0.0F) || (alpha > 1.0F))
		{
			throw new IllegalArgumentException("The 'alpha' value must be in the range 0.0f to 1.0f.");
		}

		IMatrixDataset dataset = getDataset();

		if (dataset.isEmpty())
		{
			return;
		}

		int columns = dataset.getColumnCount();
		int rows = dataset.getRowCount();
		// Screen position of value zero; all bar heights are measured from it.
		double basePosition = valueAxis.valueToJava2D(dataArea, valueAxisEdge, 0.0D, false);

		// Double.MIN_VALUE from the axis means the value could not be mapped, so the whole chart
		// is skipped.
		if (basePosition == Double.MIN_VALUE)
		{
			return;
		}

		// The per-column fill, border paint and border stroke arrays are indexed by j below.
		fillPaints = getFillPaints(columns);
		borderPaints = getBorderPaints(columns);
		borderStrokes = getBorderStrokes(columns);

		if (orientation.equals(ChartOrientation.VERTICAL))
		{
			double gapSize = 0.0D;

			if (rows > 1)
			{
				// Worked example: width 600, lower and upper margins 0.05, category margin 0.2, 3
				// rows and 4 columns give gap 600*0.2/2 = 60, axisMargin 0.3, categoryWidth
				// 600*0.7/3 = 140 and a bar slot of 35.
				gapSize = dataArea.getWidth() * categoryAxis.getCategoryMargin() / (rows - 1);
			}

			// With a single row there are no gaps, so the category margin is left out.
			double axisMargin = categoryAxis.getLowerMargin() + categoryAxis.getUpperMargin() + (rows == 1 ? 0.0D : categoryAxis.getCategoryMargin());

			double categoryWidth = dataArea.getWidth() * (1.0D - axisMargin) / rows;

			double calculateBarWidth = categoryWidth / columns;

			double reallyBarWidth = Math.min(calculateBarWidth, getMaximumBarWidth());

			// If even the capped width is below the minimum, no bar is drawn for any row.
			if (reallyBarWidth < getMinimumBarWidth())
			{
				return;
			}

			for (int i = 0; i < rows; i++)
			{
				// Continuing the example, row 1 starts at dataArea.x + 30 + 200, since each
				// earlier row takes 140 plus a 60 gap.
				double startX = dataArea.getX() + dataArea.getWidth() * categoryAxis.getLowerMargin() + i * (categoryWidth + gapSize);

				// Running edge for stacking middle bars; it is reset to the baseline for each row.
				double currentYPos = basePosition;
				// Iterates this row's own column count. "Last" below is tested against the
				// dataset-wide count, so a shorter row gets no bar treated as last.
				int currRowCols = dataset.getColumnCount(i);

				for (int j = 0; j < currRowCols; j++)
				{
					IChartData data = dataset.getData(i, j);

					if ((data == null) || (!(data instanceof NumberChartData)))
					{
						renderShapes.addDataItemShape(null);
					}
					else
					{
						double value = ((NumberChartData)data).getValue();
						boolean firstOrLast = (j == 0) || (j == columns - 1);
						double y = valueAxis.valueToJava2D(dataArea, valueAxisEdge, value, firstOrLast);

						// Unmappable values and values that land on the baseline, which would give
						// a zero-height bar, get a placeholder only.
						if ((y == Double.MIN_VALUE) || (y == basePosition))
						{
							renderShapes.addDataItemShape(null);
						}
						else
						{
							// Centres the possibly capped bar within its slot of width
							// calculateBarWidth.
							double x = startX + 0.5D * (calculateBarWidth - reallyBarWidth) + calculateBarWidth * j;
							double rectY = 0.0D;

							// Trace with basePosition 300: the first bar maps to y 200, so its
							// rect starts at 200 with height 100 and the running edge becomes 200.
							// A middle value at y 250 stacks 50 upward, giving rectY 150 and an
							// edge of 150. A middle value at y 320 then stacks 20 downward from
							// 150, leaving the edge at 170.
							if (j == 0)
							{
								currentYPos = y;
								rectY = Math.min(y, basePosition);
							}
							else if (j == columns - 1)
							{
								// The last bar is drawn from the baseline like the first and does
								// not move the running edge.
								rectY = Math.min(y, basePosition);
							}
							else if (y <= basePosition)
							{
								rectY = currentYPos - Math.abs(y - basePosition);
								currentYPos -= Math.abs(basePosition - y);
							}
							else
							{
								rectY = currentYPos;
								currentYPos += Math.abs(basePosition - y);
							}

							Rectangle2D rect = new Rectangle2D.Double(x, rectY, reallyBarWidth, Math.abs(basePosition - y));

							IChartShape shape = createItemShape(orientation, valueAxis, i, j, rect, fillPaints[j], borderPaints[j], borderStrokes[j], alpha, null);

							renderShapes.addDataItemShape(shape);
						}
					}
				}
			}
		}
		else if (orientation.equals(ChartOrientation.HORIZONTAL))
		{
			// Mirrors the vertical branch with axes swapped: category slots run down the height
			// from the upper margin, and values set x positions and widths.
			double gapSize = 0.0D;

			if (rows > 1)
			{
				gapSize = dataArea.getHeight() * categoryAxis.getCategoryMargin() / (rows - 1);
			}

			double axisMargin = categoryAxis.getLowerMargin() + categoryAxis.getUpperMargin() + (rows == 1 ? 0.0D : categoryAxis.getCategoryMargin());

			double categoryWidth = dataArea.getHeight() * (1.0D - axisMargin) / rows;

			double calculateBarWidth = categoryWidth / columns;

			double reallyBarWidth = Math.min(calculateBarWidth, getMaximumBarWidth());

			if (reallyBarWidth < getMinimumBarWidth())
			{
				return;
			}

			for (int i = 0; i < rows; i++)
			{
				double startY = dataArea.getY() + dataArea.getHeight() * categoryAxis.getUpperMargin() + i * (categoryWidth + gapSize);

				double currentYPos = basePosition;
				int currRowCols = dataset.getColumnCount(i);

				for (int j = 0; j < currRowCols; j++)
				{
					IChartData data = dataset.getData(i, j);

					if ((data == null) || (!(data instanceof NumberChartData)))
					{
						renderShapes.addDataItemShape(null);
					}
					else
					{
						double value = ((NumberChartData)data).getValue();
						boolean firstOrLast = (j == 0) || (j == columns - 1);
						double x = valueAxis.valueToJava2D(dataArea, valueAxisEdge, value, firstOrLast);

						if ((x == Double.MIN_VALUE) || (x == basePosition))
						{
							renderShapes.addDataItemShape(null);
						}
						else
						{
							double y = startY + 0.5D * (calculateBarWidth - reallyBarWidth) + calculateBarWidth * j;
							double rectX = 0.0D;

							if (j == 0)
							{
								// The first bar sets the running edge that the middle bars stack
								// from.
								currentYPos = x;
								rectX = Math.min(x, basePosition);
							}
							else if (j == columns - 1)
							{
								rectX = Math.min(x, basePosition);
							}
							else if (x <= basePosition)
							{
								// At or left of the baseline, the bar extends left from the
								// running edge, and the edge moves left by the bar length.
								rectX = currentYPos - Math.abs(x - basePosition);
								currentYPos -= Math.abs(basePosition - x);
							}
							else
							{
								rectX = currentYPos;
								currentYPos += Math.abs(basePosition - x);
							}

							Rectangle2D rect = new Rectangle2D.Double(rectX, y, Math.abs(basePosition - x), reallyBarWidth);

							IChartShape shape = createItemShape(orientation, valueAxis, i, j, rect, fillPaints[j], borderPaints[j], borderStrokes[j], alpha, null);

							renderShapes.addDataItemShape(shape);
						}
					}
				}
			}
		}
	}

	/**
	 * Returns null for positions outside the row's trimmed values and for middle items that are
	 * not numbers. Example: row values [10, 5, null, null] trim to [10, 5], so column 0 gets the
	 * first paint, column 1 gets the last paint, and column 2 gets null.
	 */
	protected Paint getItemFillPaintHelper(Paint autoFillPaint, int row, int column)
	{
		Paint result = null;
		IMatrixDataset dataset = getDataset();
		// Uses the dataset-wide column count, so every row is read to the same width before
		// trimming.
		int cols = dataset.getColumnCount();

		List list = new ArrayList();

		for (int i = 0; i < cols; i++)
		{
			list.add(dataset.getData(row, i));
		}

		// drop trailing empty values so the last present value gets the last bar paint
		for (int i = cols - 1; (i >= 0) && (list.get(i) == null); i--)
		{
			list.remove(i);
		}

		if ((list != null) && (column >= 0) && (column <= list.size() - 1))
		{
			// Column 0 always gets the first paint, whatever its value.
			if (column == 0)
			{
				result = this.firstBarPaint;
			}
			else if (column == list.size() - 1)
			{
				result = this.lastBarPaint;
			}
			else
			{
				Object object = list.get(column);

				if ((object != null) && ((object instanceof NumberChartData)))
				{
					NumberChartData value = (NumberChartData)object;
					double val = value.getValue();

					// Zero counts as positive.
					if (val >= 0.0D)
					{
						result = this.positiveBarPaint;
					}
					else
					{
						result = this.negativeBarPaint;
					}
				}
			}
		}

		return result;
	}

	/**
	 * Legend entries are built per row, matching one category per row.
	 */
	public LegendType getLegendType()
	{
		return LegendType.ROW;
	}

	/**
	 * Equal only if the superclass state and all four paints match.
	 */
	public boolean equals(Object obj)
	{
		if (obj == this)
		{
			return true;
		}

		if (!(obj instanceof WaterfallBarRender))
		{
			return false;
		}

		if (!super.equals(obj))
		{
			return false;
		}
		WaterfallBarRender that = (WaterfallBarRender)obj;

		if (!EqualsUtil.equals(this.firstBarPaint, that.firstBarPaint))
		{
			return false;
		}

		if (!EqualsUtil.equals(this.lastBarPaint, that.lastBarPaint))
		{
			return false;
		}

		if (!EqualsUtil.equals(this.positiveBarPaint, that.positiveBarPaint))
		{
			return false;
		}

		if (!EqualsUtil.equals(this.negativeBarPaint, that.negativeBarPaint))
		{
			return false;
		}

		return true;
	}

	/**
	 * Combines the superclass hash with the four paints using multiplier 37. equals ignores order,
	 * but this fold order is part of the resulting value.
	 */
	public int hashCode()
	{
		int result = super.hashCode();
		result = result * 37 + HashcodeUtil.hashCode(this.firstBarPaint);
		result = result * 37 + HashcodeUtil.hashCode(this.lastBarPaint);
		result = result * 37 + HashcodeUtil.hashCode(this.negativeBarPaint);
		result = result * 37 + HashcodeUtil.hashCode(this.positiveBarPaint);
		return result;
	}

	/**
	 * Relies entirely on the superclass copy; no field here is copied separately.
	 */
	public Object clone() throws CloneNotSupportedException
	{
		return super.clone();
	}

	/**
	 * The four paints follow the default fields in the order first, last, positive, negative, and
	 * readObject must read them back in that order.
	 */
	private void writeObject(ObjectOutputStream stream) throws IOException
	{
		stream.defaultWriteObject();
		SerialUtil.writePaint(stream, this.firstBarPaint);
		SerialUtil.writePaint(stream, this.lastBarPaint);
		SerialUtil.writePaint(stream, this.positiveBarPaint);
		SerialUtil.writePaint(stream, this.negativeBarPaint);
	}

	private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException
	{
		stream.defaultReadObject();
		this.firstBarPaint = SerialUtil.readPaint(stream);
		this.lastBarPaint = SerialUtil.readPaint(stream);
		this.positiveBarPaint = SerialUtil.readPaint(stream);
		this.negativeBarPaint = SerialUtil.readPaint(stream);
	}

	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("[");
		sb.append("firstBarPaint=").append(this.firstBarPaint).append(",");
		sb.append("negativeBarPaint=").append(this.negativeBarPaint).append(",");
		sb.append("positiveBarPaint=").append(this.positiveBarPaint).append(",");
		sb.append("lastBarPaint=").append(this.lastBarPaint).append("]");
		return sb.toString();
	}
}
