/*
 * Draws a category line chart with a 3D look. For each dataset row, each pair of adjacent numeric
 * points becomes a closed four-corner polygon whose far edge is moved by the effect's X and Y
 * offsets. drawAllItems works out category spacing from the axis margins, walks rows and columns,
 * and appends shapes or null placeholders to the shared RenderShapeCollection. Each polygon and
 * its bounds travel through createItemShape as an Object array, which createItemShapeOnly unpacks.
 */
package com.welmeren.xychart.render.category;

import com.welmeren.xychart.axis.category.CategoryAxis;
import com.welmeren.xychart.axis.value.AbstractValueAxis;
import com.welmeren.xychart.chartinfo.RenderShapeCollection;
import com.welmeren.xychart.constant.ChartOrientation;
import com.welmeren.xychart.data.IChartData;
import com.welmeren.xychart.data.NumberChartData;
import com.welmeren.xychart.dataset.IMatrixDataset;
import com.welmeren.xychart.shape.GeneralPathChartShape;
import com.welmeren.xychart.shape.IChartShape;
import com.welmeren.xychart.ui.IEffect3D;
import com.welmeren.xychart.ui.RectangleEdge;

import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;

public class Line3DRender 
	extends AbstractCategoryRender 
	implements Cloneable, Serializable {
	private static final long serialVersionUID = -6355303315488370760L;
	/**
	 * Never null, because both the constructor and the setter reject null; hashCode relies on
	 * this.
	 */
	private IEffect3D effect;
	public Line3DRender(IEffect3D effect3D, IMatrixDataset dataset) {
		super(dataset);		
		if (effect3D == null) {
	        throw new IllegalArgumentException("Null 'effect3D' argument.");
	    }
		this.effect = effect3D;
	}

	public IEffect3D getEffect3D() {
		return this.effect;
	}
	
	public void setEffect3D(IEffect3D effect3D) {
		if (effect3D == null) {
	        throw new IllegalArgumentException("Null 'effect3D' argument.");
	    }
		this.effect = effect3D;
		// Listeners are notified only after the new effect is stored.
		fireRenderChanged();
	}
	
	public void drawAllItems(CategoryAxis categoryAxis, AbstractValueAxis valueAxis, RectangleEdge valueAxisEdge,
			Rectangle2D dataArea, ChartOrientation orientation, RenderShapeCollection renderShapes, float alpha) {
		if (categoryAxis == null) {
            throw new IllegalArgumentException("Null 'categoryAxis' argument.");
        }
		if (valueAxis == null) {
            throw new IllegalArgumentException("Null 'valueAxis' argument.");
        }
		if (valueAxisEdge == null) {
            throw new IllegalArgumentException("Null 'valueAxisEdge' argument.");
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
		if (alpha < 0.0f || alpha > 1.0f) {
			throw new IllegalArgumentException("The 'alpha' value must be in the range 0.0f to 1.0f.");
		}
		
		IMatrixDataset dataset = getDataset();
		if (dataset.isEmpty()){
			return;
		}
		int columns = dataset.getColumnCount();
		int rows = dataset.getRowCount();
		
		// Styles are fetched per column because each segment takes the style of its starting
		// column, j - 1.
		fillPaints = getFillPaints(columns);
		borderPaints = getBorderPaints(columns);
		borderStrokes = getBorderStrokes(columns);
		
		if (orientation.equals(ChartOrientation.VERTICAL)) {
			// itemWidth相等
			double categoryColumnHGap = 0;
			// The guard avoids dividing by zero with one column. Example: width 400,
			// categoryMargin 0.2 and 5 columns give a gap of 400*0.2/4 = 20.
			if (columns > 1) {
				categoryColumnHGap = dataArea.getWidth() * categoryAxis.getCategoryMargin() / (columns - 1);
			}
			// With lower and upper margins of 0.05, this gives 400*0.7/5 = 56, so startX is
			// x+20+28 and column j is centred at x+48+76j.
			double itemWidth = dataArea.getWidth() * (1 - categoryAxis.getLowerMargin() - categoryAxis.getUpperMargin() 
					- (columns == 1 ? 0 : categoryAxis.getCategoryMargin())) / columns;
			double startX = dataArea.getX() + dataArea.getWidth() * categoryAxis.getLowerMargin() + 0.5 * itemWidth;
			
			for (int i = 0; i < rows; i++) {
				// Reset for each row so a segment never joins the last point of one row to the
				// first of the next.
				double previousY = Double.NaN;
				// A row may hold fewer cells than the dataset-wide column count.
				int currRowCols = dataset.getColumnCount(i);
				for (int j = 0; j < currRowCols; j++) {
					IChartData data = dataset.getData(i, j);
					if (data != null && data instanceof NumberChartData) {
						double value = ((NumberChartData)data).getValue();
						double currentY = valueAxis.valueToJava2D(dataArea, valueAxisEdge, value, false);
						// The first column only records its position and adds no entry.
						if (j == 0) {
							previousY = currentY;
						}
						else if (currentY != Double.MIN_VALUE && !Double.isNaN(previousY) && previousY != Double.MIN_VALUE) {
							
							// A segment is drawn only when neither end is NaN or Double.MIN_VALUE.
							// The X offset flips sign when the value axis is inverted.
							double effectX = effect.getXOffset() * (valueAxis.isInverted() ? -1 : 1);
							double leftX = startX + (j - 1) * (itemWidth + categoryColumnHGap);
							double leftY = previousY;
							
							double rightX = startX + j * (itemWidth + categoryColumnHGap);

							double topLeftX = leftX - effectX;
							double topLeftY = leftY + effect.getYOffset();
							
							double topRightX = rightX - effectX;
							double topRightY = currentY + effect.getYOffset();
							
							previousY = currentY;
							
							// The path runs from the previous point to its offset copy, then to
							// the current point's offset copy and back to the current point,
							// making a slanted band.
							GeneralPath path = new GeneralPath();
							path.moveTo((float)leftX, (float)leftY);
							path.lineTo((float)topLeftX, (float)topLeftY);
							path.lineTo((float)topRightX, (float)topRightY);
							path.lineTo((float)rightX, (float)currentY);
							path.closePath();
							
							// The width is reduced by the raw X offset, not the sign-adjusted
							// effectX.
							Rectangle2D drawArea = new Rectangle2D.Double(leftX, Math.min(leftY, topRightY), 
									Math.abs(rightX - leftX - effect.getXOffset()), Math.abs(topRightY - leftY));
							Object[] params = new Object[] {path, drawArea};
							
							// The shape is indexed by column j - 1, the segment's starting column,
							// which must be within the style arrays sized by columns.
							IChartShape shape = createItemShape(orientation, valueAxis, i, j - 1, null, fillPaints[j - 1], 
													borderPaints[j - 1], borderStrokes[j - 1], alpha, params);
							renderShapes.addDataItemShape(shape);
						}
						else {
							// No shape is drawn here, but previousY still advances so the next
							// segment can start from this point.
							renderShapes.addDataItemShape(null);
							previousY = currentY;
						}
					}
					else {
						// A non-numeric or null cell breaks the line, because NaN blocks the next
						// segment.
						previousY = Double.NaN;
						renderShapes.addDataItemShape(null);
					}
				}
			}
		}
		else if (orientation.equals(ChartOrientation.HORIZONTAL)) {
			// itemWidth相等
			double categoryColumnHGap = 0;
			if (columns > 1) {
				// Same spacing rule as the vertical case, but measured along the height.
				categoryColumnHGap = dataArea.getHeight() * categoryAxis.getCategoryMargin() / (columns - 1);
			}
			double itemWidth = dataArea.getHeight() * (1 - categoryAxis.getLowerMargin() - categoryAxis.getUpperMargin() 
					- (columns == 1 ? 0 : categoryAxis.getCategoryMargin())) / columns;
			// Category positions run down the Y axis, starting below the lower margin at half an
			// item.
			double startY = dataArea.getY() + dataArea.getHeight() * categoryAxis.getLowerMargin() + 0.5 * itemWidth;
			
			for (int i = 0; i < rows; i++) {
				double previousYAxisValue = Double.NaN;
				int currRowCols = dataset.getColumnCount(i);
				for (int j = 0; j < currRowCols; j++) {
					IChartData data = dataset.getData(i, j);
					if (data != null && data instanceof NumberChartData) {
						double xAxisTop = ((NumberChartData)data).getValue();
						double yAxisRight = valueAxis.valueToJava2D(dataArea, valueAxisEdge, xAxisTop, false);
						if (j == 0) {
							previousYAxisValue = yAxisRight;
						}
						else if (yAxisRight != Double.MIN_VALUE && !Double.isNaN(previousYAxisValue) && previousYAxisValue != Double.MIN_VALUE) {
							
							// Unlike the vertical case, the Y offset is negated unless the value
							// axis is inverted.
							double effectY = effect.getYOffset() * (valueAxis.isInverted() ? 1 : - 1);
							double yAxisLeft = previousYAxisValue;
							double xAxisBottom = startY + (j - 1) * (itemWidth + categoryColumnHGap);

							// The category coordinate of the current column; the value coordinate
							// is yAxisRight.
							double rightIgnore = startY + j * (itemWidth + categoryColumnHGap);
							double rightIgnoreYAxisRight = yAxisRight;

							double topLeftX = yAxisLeft - effect.getXOffset();
							double topLeftY = xAxisBottom + effectY;
							
							double topRightX = yAxisRight - effect.getXOffset();
							double topRightY = rightIgnore + effectY;
							
							previousYAxisValue = yAxisRight;
							
							GeneralPath path = new GeneralPath();
							path.moveTo((float)yAxisLeft, (float)xAxisBottom);
							path.lineTo((float)topLeftX, (float)topLeftY);
							path.lineTo((float)topRightX, (float)topRightY);
							path.lineTo((float)yAxisRight, (float)rightIgnore);
							path.closePath();
							
							// Bounds mirror the vertical case with the axes swapped: x is the
							// smaller of the two value positions.
							Rectangle2D drawArea = new Rectangle2D.Double(Math.min(yAxisLeft, rightIgnoreYAxisRight), xAxisBottom, 
									Math.abs(yAxisRight - yAxisLeft - effect.getXOffset()), Math.abs(topRightY - xAxisBottom));
							Object[] params = new Object[] {path, drawArea};
							
							IChartShape shape = createItemShape(orientation, valueAxis, i, j - 1, null, fillPaints[j - 1], 
													borderPaints[j - 1], borderStrokes[j - 1], alpha, params);
							renderShapes.addDataItemShape(shape);
						}
						else {
							renderShapes.addDataItemShape(null);
							// The position is kept so a later segment can start here even though
							// nothing was drawn.
							previousYAxisValue = yAxisRight;
						}
					}
					else {
						previousYAxisValue = Double.NaN;
						renderShapes.addDataItemShape(null);
					}
				}
			}
		}
	}
	
	
	/**
	 * Examples: a base count of 5 gives 4, 1 gives 1, and 0 gives 0.
	 */
	protected int getLegendItemCount() {
		int count = super.getLegendItemCount();
		return count > 0 ? Math.max(1, count - 1) : 0;
	}
	
	/**
	 * appendParam must be the {GeneralPath, Rectangle2D} array built in drawAllItems; any other
	 * layout fails with a ClassCastException.
	 */
	protected IChartShape createItemShapeOnly(Rectangle2D rect, String text, Object appendParam) {
		if (appendParam == null) {
			throw new IllegalArgumentException("Null 'appendParam' argument.");
		}
		Object[] params = (Object[])appendParam;
		GeneralPath path = (GeneralPath)params[0];
		Rectangle2D drawArea = (Rectangle2D)params[1];
		GeneralPathChartShape shape = new GeneralPathChartShape(path, drawArea, null);
		shape.setText(text);
		return shape;
	}
	
	// 重写equals 和 hashCode
	public boolean equals(Object obj) {
		if (obj == this) {
            return true;
        }
		if (!(obj instanceof Line3DRender)) {
            return false;
        }
		if (!super.equals(obj)) {
            return false;
        }
		Line3DRender that = (Line3DRender) obj;
		// Effects are compared by reference, so two renders with distinct but equal effects are
		// not equal.
		if (this.effect != that.effect) {
			return false;
		}
		return true;
	}
	
	public int hashCode() {
		int result = super.hashCode();
		// Safe from NullPointerException because effect can never be null.
		result = 37 * result + this.effect.hashCode();
		return result;
	}

	// 克隆
	public Object clone() throws CloneNotSupportedException{
		// Delegates entirely to the superclass clone.
		return super.clone();
	}
	
	public String toString() {
		// Only the effect is shown; inherited state is left out.
		return new StringBuffer().append("[effect=").append(this.effect).append("]").toString();
	}
}
