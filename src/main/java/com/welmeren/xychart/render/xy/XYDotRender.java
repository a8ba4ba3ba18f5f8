/*
 * Turns every XY item of the dataset into a small rectangle centred on its screen position, sized
 * by dotWidth and dotHeight. drawAllItems projects each point through the two axes and swaps the
 * rectangle's axes for horizontal charts. It appends one entry per item to the shape collection,
 * null where the item cannot be drawn, so positions match dataset indexes. The setters fire change
 * events only when a size actually changes, and equality and hashing cover both sizes.
 */
package com.welmeren.xychart.render.xy;

import com.welmeren.xychart.axis.value.AbstractValueAxis;
import com.welmeren.xychart.chartinfo.RenderShapeCollection;
import com.welmeren.xychart.constant.ChartOrientation;
import com.welmeren.xychart.constant.LegendType;
import com.welmeren.xychart.data.IChartData;
import com.welmeren.xychart.data.IXYChartData;
import com.welmeren.xychart.dataset.IMatrixDataset;
import com.welmeren.xychart.shape.IChartShape;
import com.welmeren.xychart.shape.RectangleTextChartShape;
import com.welmeren.xychart.ui.RectangleEdge;

import java.awt.geom.Rectangle2D;
import java.io.Serializable;

public class XYDotRender extends AbstractXYRender implements Cloneable, Serializable {

	private static final long serialVersionUID = 7954551675645972588L;
	public static final double DEFAULT_DOT_WIDTH = 2.0D;
	public static final double DEFAULT_DOT_HEIGHT = 2.0D;

	/**
	 * Width along screen x in a vertical chart; horizontal charts use it as the rectangle's height
	 * instead.
	 */
	private double dotWidth;
	private double dotHeight;

	public XYDotRender(IMatrixDataset dataset) {
		this(dataset, DEFAULT_DOT_WIDTH, DEFAULT_DOT_HEIGHT);
	}

	public XYDotRender(IMatrixDataset dataset, double dotWidth, double dotHeight) {

		super(dataset);
		this.dotWidth = dotWidth;
		this.dotHeight = dotHeight;
	}

	public double getDotWidth() {
		return dotWidth;
	}

	public void setDotWidth(double width) {
		if (dotWidth != width) {
			dotWidth = width;
			fireRenderChanged();
		}
	}

	public double getDotHeight() {
		return dotHeight;
	}

	public void setDotHeight(double height) {
		if (dotHeight != height) {
			dotHeight = height;
			fireRenderChanged();
		}
	}

	public void drawAllItems(AbstractValueAxis xAxis,
			RectangleEdge xAxisEdge, AbstractValueAxis yAxis,
			RectangleEdge yAxisEdge, Rectangle2D dataArea,
			ChartOrientation orientation, RenderShapeCollection renderShapes,
			float alpha) {

		if (xAxis == null) {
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

		float f = alpha;
		if (f < 0.0F || f > 1.0F) {
			throw new IllegalArgumentException("The 'alpha' value must be in the range 0.0f to 1.0f.");
		}

		IMatrixDataset dataset = getDataset();
		if (dataset.isEmpty()) {
			return;
		}

		int rowCount = dataset.getRowCount();
		fillPaints = this.getFillPaints(rowCount);
		this.getBorderPaints(rowCount);
		// Each row's border paint becomes its fill paint.
		this.borderPaints = fillPaints;
		borderStrokes = this.getBorderStrokes(rowCount);

		double transX2;
		double transY2;
		for (int i = 0; i < rowCount; i++) {
			int rowDataCount = dataset.getColumnCount(i);
			for (int j = 0; j < rowDataCount; j++) {
				IChartData chartData = dataset.getData(i, j);
				if (chartData != null && (chartData instanceof IXYChartData)) {
					double x = ((IXYChartData) chartData).getX();
					transX2 = xAxis.valueToJava2D(dataArea, xAxisEdge, x, false);
					double y = ((IXYChartData) chartData).getY();
					transY2 = yAxis.valueToJava2D(dataArea, yAxisEdge, y, false);

					// Double.MIN_VALUE marks a value the axis could not place; the null entry
					// keeps later entries aligned with their column.
					if (transX2 == Double.MIN_VALUE || transY2 == Double.MIN_VALUE) {

						renderShapes.addDataItemShape(null);
					} else {
						// left and right are the rectangle's corners from the x-axis and y-axis
						// projections: with dotWidth 4, dotHeight 2 and a point at (100, 50), a
						// vertical chart gets the rectangle (98, 49, 4, 2).
						double left = transX2 - dotWidth * 0.5D;
						double right = transY2 - dotHeight * 0.5D;

						Rectangle2D rect = null;
						if (orientation.equals(ChartOrientation.VERTICAL)) {
							rect = new Rectangle2D.Double(left, right, dotWidth, dotHeight);
						} else {
							// Corner and size are both swapped, so the same point in a horizontal
							// chart gives (49, 98, 2, 4).
							rect = new Rectangle2D.Double(right, left, dotHeight, dotWidth);
						}

						RectangleTextChartShape rectangle = new RectangleTextChartShape(rect, null);

						IChartShape chartShape = this.createItemShape(
								orientation,
								yAxis, 
								i, 
								j, 
								null,
								fillPaints[i], borderPaints[i], borderStrokes[i],
								alpha, rectangle);

						renderShapes.addDataItemShape(chartShape);
					}
				} else {

					// Null or non-XY data also gets a null placeholder.
					renderShapes.addDataItemShape(null);
				}
			}
		}

	}

	public LegendType getLegendType() {
		return LegendType.ROW;
	}

	/**
	 * Returns appendParam itself as the item shape, ignoring bounds and alias; an argument that is
	 * not an IChartShape fails with ClassCastException.
	 */
	protected IChartShape createItemShapeOnly(Rectangle2D bounds, String alias,
			Object appendParam) {

		if (appendParam == null) {
			throw new IllegalArgumentException("Null 'appendParam' argument.");
		}

		IChartShape chartShape = (IChartShape) appendParam;
		
		return chartShape;
	}

	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof XYDotRender))
			return false;
		if (!super.equals(obj))
			return false;
		XYDotRender that = (XYDotRender) obj;
		// Compared with !=, so a renderer whose size is NaN is never equal to another.
		if (dotWidth != that.dotWidth)
			return false;
		if (dotHeight != that.dotHeight)
			return false;
		return true;
	}

	public int hashCode() {
		// Built in double arithmetic; the final cast drops the fraction, and a result outside int
		// range becomes Integer.MAX_VALUE or Integer.MIN_VALUE.
		double result = super.hashCode();
		result = result * 37D + dotWidth;
		result = result * 37D + dotHeight;
		return (int) result;
	}

	public Object clone() throws CloneNotSupportedException {
		XYDotRender render = (XYDotRender) super.clone();
		return render;
	}

	public String toString() {
		return "XYDotRender";
	}
}
