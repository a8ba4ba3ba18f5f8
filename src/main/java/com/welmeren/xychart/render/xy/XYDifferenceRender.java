/*
 * Builds the drawable shapes for a chart that fills the area between pairs of XY series.
 * drawAllItems first projects every row's points into screen space. It stores one item shape, or a
 * null placeholder, per column in the shape collection, and keeps each projected point in a
 * coordinate grid. A second pass over that grid pairs rows and closes a polygon over each stretch
 * of columns where one row stays on the same side of the other, filling it with positivePaint or
 * negativePaint. Legend, equality, hashing and serialization all cover the two paints and the
 * shapesVisible flag.
 */
package com.welmeren.xychart.render.xy;

import com.welmeren.xychart.axis.value.AbstractValueAxis;
import com.welmeren.xychart.chartinfo.RenderShapeCollection;
import com.welmeren.xychart.constant.ChartOrientation;
import com.welmeren.xychart.constant.LegendType;
import com.welmeren.xychart.data.IChartData;
import com.welmeren.xychart.data.IXYChartData;
import com.welmeren.xychart.dataset.IMatrixDataset;
import com.welmeren.xychart.shape.GeneralPathChartShape;
import com.welmeren.xychart.shape.IChartShape;
import com.welmeren.xychart.shape.LineAndShapeChartShape;
import com.welmeren.xychart.ui.RectangleEdge;
import com.welmeren.xychart.ui.supplier.IDrawingSupplier;
import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;
import com.welmeren.xychart.util.MathUtil;
import com.welmeren.xychart.util.SerialUtil;

import java.awt.Color;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class XYDifferenceRender extends AbstractXYAreaRender implements
		Cloneable, Serializable {

	private static final long serialVersionUID = -6065692235449239244L;
	public static final Paint DEFAULT_POSITIVE_PAINT = Color.green;
	public static final Paint DEFAULT_NEGATIVE_PAINT = Color.pink;
	public static final boolean DEFAULT_SHAPES_VISIBLE = false;

	/**
	 * Transient because Paint is not required to be serializable; writeObject and readObject carry
	 * both paints by hand, in this order.
	 */
	private transient Paint positivePaint;
	private transient Paint negativePaint;
	/**
	 * When true, drawAllItems takes one marker shape per row from the drawing supplier; when
	 * false, points carry no marker and legend entries use a zero-size rectangle.
	 */
	private boolean shapesVisible;

	public XYDifferenceRender(IMatrixDataset matrixDataset) {

		this(matrixDataset, DEFAULT_POSITIVE_PAINT, DEFAULT_NEGATIVE_PAINT);
	}

	public XYDifferenceRender(IMatrixDataset matrixDataset, Paint positivePaint,
			Paint negativePaint) {

		super(matrixDataset);
		// Neither paint may be null, since every difference polygon is filled with one of them.
		if (positivePaint == null) {
			throw new IllegalArgumentException("Null 'positivePaint' argument");
		}
		if (negativePaint == null) {
			throw new IllegalArgumentException("Null 'negativePaint' argument");
		}

		this.positivePaint = positivePaint;
		this.negativePaint = negativePaint;
		this.shapesVisible = DEFAULT_SHAPES_VISIBLE;
		// Items get borders, and getLegendItemShapes leaves the border paint unset while
		// auto-selection stays on.
		this.setBaseItemDrawBorder(true);
		this.setAutoSelectBorderPaint(true);
	}

	public Paint getPositivePaint() {
		return positivePaint;
	}

	/**
	 * Unlike setShapesVisible, this fires a change event even when the new paint equals the old
	 * one.
	 */
	public void setPositivePaint(Paint paint) {
		if (paint == null) {
			throw new IllegalArgumentException("Null 'paint' argument");
		}
		positivePaint = paint;
		fireRenderChanged();
	}

	public Paint getNegativePaint() {
		return negativePaint;
	}

	public void setNegativePaint(Paint paint) {
		if (paint == null) {
			throw new IllegalArgumentException("Null 'paint' argument");
		}
		negativePaint = paint;
		fireRenderChanged();
	}

	public boolean isShapesVisible() {
		return shapesVisible;
	}

	public void setShapesVisible(boolean flag) {
		if (shapesVisible != flag) {
			shapesVisible = flag;
			fireRenderChanged();
		}
	}

	/**
	 * Entries reach renderShapes in row-major order, exactly one data item entry per column index
	 * of each row, so positions line up with dataset indexes; difference polygons go to a separate
	 * background list.
	 */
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

		// Must lie in 0 to 1; it is passed to each item shape and is also the fill alpha of every
		// difference polygon.
		float f = alpha;
		if (f < 0.0F || f > 1.0F) {
			throw new IllegalArgumentException("The 'alpha' value must be in the range 0.0f to 1.0f.");
		}

		IMatrixDataset dataset = getDataset();
		if (dataset.isEmpty()) {
			return;
		}

		int rowCount = dataset.getRowCount();
		int columnCount = dataset.getColumnCount();
		fillPaints = this.getFillPaints(rowCount);
		this.getBorderPaints(rowCount);
		// Each row's border paint becomes its fill paint.
		this.borderPaints = fillPaints;
		borderStrokes = this.getBorderStrokes(rowCount);

		// transX1/transY1 hold the previous valid point of the current row; NaN means there is
		// none, so the next point gets no connecting line.
		double transX1 = Double.NaN;
		double transY1 = Double.NaN;
		double transX2 = Double.NaN;
		double transY2 = Double.NaN;
		// coordinate[i][j] stays null for any missing, non-XY or unplaceable item, and the second
		// pass treats null as a gap between fills.
		Point2D[][] coordinate = new Point2D[rowCount][columnCount];
		IDrawingSupplier crossSupplier = this.getDrawingSupplier();
		for (int i = 0; i < rowCount; i++) {
			Shape shape = null;
			if (shapesVisible) {
				// One marker shape per row, taken from the shared supplier in row order.
				shape = crossSupplier.getNextShape();
			}

			int m = dataset.getColumnCount(i);
			for (int j = 0; j < m; j++) {
				IChartData chartData = dataset.getData(i, j);
				if (chartData != null && (chartData instanceof IXYChartData)) {
					double x = ((IXYChartData)chartData).getX();
					transX2 = xAxis.valueToJava2D(dataArea, xAxisEdge, x, false);
					double y = ((IXYChartData)chartData).getY();
					transY2 = yAxis.valueToJava2D(dataArea, yAxisEdge, y, false);

					// In horizontal charts the screen x comes from the y axis and vice versa, so
					// the pair is swapped before use.
					if (orientation.equals(ChartOrientation.HORIZONTAL)) {
						double temp = transX2;
						transX2 = transY2;
						transY2 = temp;
					}

					// Double.MIN_VALUE marks a value the axis could not place; the item gets a
					// null placeholder and the chain of connecting lines breaks.
					if (transX2 == Double.MIN_VALUE || transY2 == Double.MIN_VALUE) {
						transX1 = Double.NaN;
						transY1 = Double.NaN;
						renderShapes.addDataItemShape(null);
						continue;
					}

					Line2D line = null;
					if (j == 0) {
						line = null;
					} else {
						if (Double.isNaN(transX1) || Double.isNaN(transY1)) {
							line = null;
						} else {
							// The line runs from the previous point to the current one in
							// coordinates offset by the current point: previous (10, 40) and
							// current (30, 20) give a line from (-20, 20) to (0, 0).
							line = new Line2D.Double(transX1 - transX2, transY1
									- transY2, 0.0D, 0.0D);
						}

					}

					coordinate[i][j] = new Point2D.Double(transX2, transY2);

					LineAndShapeChartShape point = new LineAndShapeChartShape(
							transX2, transY2, shape, line);

					IChartShape chartShape = this.createItemShape(
							orientation,
							yAxis, 
							i, 
							j, 
							null,
							fillPaints[i], borderPaints[i], borderStrokes[i],
							alpha, point);

					renderShapes.addDataItemShape(chartShape);
					transX1 = transX2;
					transY1 = transY2;
				} else {
					// Null or non-XY data also breaks the line and gets a placeholder so entry
					// positions stay aligned.
					transX1 = Double.NaN;
					transY1 = Double.NaN;
					renderShapes.addDataItemShape(null);
				}
			}
		}

		// Rows are paired (0 with 1, 2 with 3, ...) and the area between them is filled.
		for (int i = 0; i < rowCount; i = i + 2) {
			int columnCount1 = dataset.getColumnCount(i);
			// An odd last row has no partner and gets no fill.
			if (i + 1 <= rowCount - 1) {
				int columnCount2 = dataset.getColumnCount(i + 1);
				// Past the end of the shorter row its grid cells are null, which closes the
				// pending run like a gap.
				int columnCount0 = Math.max(columnCount1, columnCount2);
				int startIndex = 0;
				int endIndex = 0;
				// -2 means no side has been seen yet; calcFlag holds the side at the current
				// column.
				int lastFlag = -2;
				int calcFlag = -2;
				boolean isDraw = false;
				boolean isOnZeroLine = false;

				// Vertical charts compare the screen y of the two rows, horizontal charts the
				// screen x.
				boolean pointUp = ChartOrientation.VERTICAL.equals(orientation);

				for (int j = 0; j < columnCount0; j++) {
					Point2D point1 = coordinate[i][j];
					Point2D point2 = coordinate[i + 1][j];

					isOnZeroLine = false;
					// A missing point in either row ends the run at the previous column;
					// isOnZeroLine then makes the next run start after this column and keeps
					// lastFlag unchanged.
					if (point1 == null || point2 == null) {
						endIndex = j - 1;
						isOnZeroLine = true;
						isDraw = true;
					} else {
						// The final column closes the run without its side being computed, so it
						// joins the run in progress.
						if (j == columnCount0 - 1) {
							endIndex = j;
							isOnZeroLine = false;
							isDraw = true;
						}
					}

					if (!isDraw) {
						if (pointUp) {

							calcFlag = MathUtil.sign(point1.getY(),
									point2.getY());
						} else {

							calcFlag = MathUtil.sign(point1.getX(),
									point2.getX());
						}

						// A column where sign yields 0 neither sets nor changes the side, but
						// stays inside the current run's column span.
						if (calcFlag == 0) {
							continue;
						}

						if (lastFlag == -2) {
							lastFlag = calcFlag;
						} else {
							// A change of side ends the run at j-1. Suppose sign gives 1 for
							// columns 0 to 1 and -1 for 2 to 4: column 2 draws columns 0..1 with
							// flag 1, then the last column draws 2..4 with flag -1.
							if (lastFlag != calcFlag) {
								endIndex = j - 1;
								isDraw = true;
							}
						}
					}

					if (j == columnCount0 - 1 && !isOnZeroLine) {
						isDraw = true;
						endIndex = columnCount0 - 1;
					}

					if (isDraw) {
						if (lastFlag != -2 && lastFlag != 0) {
							// A run needs at least two columns to enclose an area; a single column
							// produces nothing.
							if (endIndex > startIndex) {
								// The outline goes forward along row i, back along row i+1, then
								// closes.
								GeneralPath generalPath = new GeneralPath();
								int n = startIndex;
								while (n <= endIndex) {
									Point2D currPoint = coordinate[i][n];
									if (n == startIndex) {
										generalPath.moveTo((float) currPoint
												.getX(), (float) currPoint
												.getY());
									} else {
										generalPath.lineTo((float) currPoint
												.getX(), (float) currPoint
												.getY());
									}
									n++;
								}

								n = endIndex;
								while (n >= startIndex) {
									Point2D currPoint = coordinate[i + 1][n];
									generalPath.lineTo((float) currPoint.getX(),
											(float) currPoint.getY());
									n--;
								}

								generalPath.closePath();
								GeneralPathChartShape path = new GeneralPathChartShape(
										generalPath);

								Paint paint = null;
								// Vertical: lastFlag 1 (row i lower on screen) selects
								// negativePaint on a normal axis. Horizontal: lastFlag 1 (row i
								// further right) selects positivePaint. An inverted axis swaps them.
								if (pointUp) {

									if (yAxis.isInverted()) {
										if (lastFlag == 1) {
											paint = positivePaint;
										} else {
											paint = negativePaint;
										}
									} else {
										if (lastFlag == 1) {
											paint = negativePaint;
										} else {
											paint = positivePaint;
										}
									}

								} else {

									if (yAxis.isInverted()) {
										if (lastFlag == 1) {
											paint = negativePaint;
										} else {
											paint = positivePaint;
										}
									} else {
										if (lastFlag == 1) {
											paint = positivePaint;
										} else {
											paint = negativePaint;
										}
									}

								}

								// Filled, borderless and drawn with the requested alpha, in the
								// background list rather than the item list.
								path.setFillShape(true);
								path.setFillPaint(paint);
								path.setFillAlpha(f);
								path.setDrawBorder(false);

								renderShapes.addDifferenceBackgroundShapes(path);
							}
						}
						// The next run starts here, or after this column when it is missing.
						startIndex = isOnZeroLine ? j + 1 : j;
					}

					// After a side change the next run starts with the new side; after a gap the
					// old side is kept.
					if (isOnZeroLine == false) {
						if (isDraw) {
							lastFlag = calcFlag;
						}
					}
					// Reset so each column decides afresh whether to close a run.
					isDraw = false;
				}

			}
		}

	}

	public LegendType getLegendType() {
		return LegendType.ROW;
	}

	/**
	 * One legend shape per row; null when there are no rows.
	 */
	protected IChartShape[] getLegendItemShapes(int rowCount) {
		if (rowCount > 0) {
			IDrawingSupplier ds = this.getDrawingSupplier();
			IChartShape[] result = new IChartShape[rowCount];
			for (int i = 0; i < rowCount; i++) {
				// A supplier shape is taken for every row even when shapes are hidden, and then
				// replaced by the zero-size rectangle.
				Shape shape = ds.getNextShape();
				if (!shapesVisible) {
					shape = LineAndShapeChartShape.ZERO_RECT;
				}
				Rectangle2D bound = shape.getBounds();
				// The line reaches 6 units past each side of the marker at height 0: a marker
				// spanning -3 to 3 gets a line from -9 to 9.
				Line2D line = new Line2D.Double(bound.getMinX() - 6.0,
						0.0, bound.getMaxX() + 6.0, 0.0);
				
				LineAndShapeChartShape point = new LineAndShapeChartShape(
						0.0, 0.0, shape, line);
				point.setDrawBorder(true);

				point.setFillShape(isItemFill(i, 0));
				point.setGradientPaintTransformType(getItemFillPaintTransformer(i, 0));
				if (isAutoSelectBorderPaint() == false)
					point.setBorderPaint(getItemBorderPaint(i, 0));
				if (isAutoSelectBorderStroke() == false)
					point.setBorderStroke(getItemBorderStroke(i, 0));

				result[i] = point;
			}
			return result;
		} else {
			return null;
		}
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

	/**
	 * Equal only when superclass state, both paints and the shapesVisible flag all match.
	 */
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof XYDifferenceRender))
			return false;
		if (!super.equals(obj))
			return false;
		XYDifferenceRender that = (XYDifferenceRender) obj;
		if (!EqualsUtil.equals(positivePaint, that.positivePaint)) {
			return false;
		}
		if (!EqualsUtil.equals(negativePaint, that.negativePaint)) {
			return false;
		}
		if (shapesVisible != that.shapesVisible) {
			return false;
		}
		return true;
	}

	/**
	 * Mixes the same fields as equals, so equal renderers hash alike.
	 */
	public int hashCode() {
		int hashcode = super.hashCode();
		hashcode = 37 * hashcode + HashcodeUtil.hashCode(positivePaint);
		hashcode = 37 * hashcode + HashcodeUtil.hashCode(negativePaint);
		hashcode = 37 * hashcode + HashcodeUtil.hashCode(shapesVisible);
		return hashcode;
	}

	public Object clone() throws CloneNotSupportedException {
		XYDifferenceRender render = (XYDifferenceRender) super.clone();
		return render;
	}

	public String toString() {
		return "XYDifferenceRender";
	}

	/**
	 * Default fields first, then positivePaint and negativePaint; readObject must read them back
	 * in that same order.
	 */
	private void writeObject(ObjectOutputStream stream) throws IOException {
		stream.defaultWriteObject();
		SerialUtil.writePaint(stream, positivePaint);
		SerialUtil.writePaint(stream, negativePaint);
	}

	private void readObject(ObjectInputStream stream) throws IOException,
			ClassNotFoundException {
		stream.defaultReadObject();
		positivePaint = SerialUtil.readPaint(stream);
		negativePaint = SerialUtil.readPaint(stream);
	}
}
