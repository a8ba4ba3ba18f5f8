/*
 * Draws each dataset cell that holds VectorChartData as an arrow from (x, y) to (x + deltaX, y +
 * deltaY), with both points mapped to screen space through the axes. drawAllItems checks its
 * arguments and fetches per-row paints and strokes. It then walks the rows and columns, building
 * an arrowhead path and a shaft line for each cell. These are wrapped in a GeneralPathChartShape
 * and passed to createItemShape. Each cell adds exactly one entry, or null when skipped, to
 * renderShapes, so entries keep row-major cell order. The two length fractions take part in equals
 * and hashCode.
 */
package com.welmeren.xychart.render.xy;

import com.welmeren.xychart.axis.value.AbstractValueAxis;
import com.welmeren.xychart.chartinfo.RenderShapeCollection;
import com.welmeren.xychart.constant.ChartOrientation;
import com.welmeren.xychart.constant.LegendType;
import com.welmeren.xychart.data.IChartData;
import com.welmeren.xychart.data.VectorChartData;
import com.welmeren.xychart.dataset.IMatrixDataset;
import com.welmeren.xychart.shape.GeneralPathChartShape;
import com.welmeren.xychart.shape.IChartShape;
import com.welmeren.xychart.ui.RectangleEdge;

import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;

public class VectorRender extends AbstractXYRender implements Cloneable,
		Serializable {
	private static final long serialVersionUID = -8354530224829336944L;

	/**
	 * Fraction of the screen-space vector, measured back from the tip, where the wide base of the
	 * arrowhead sits; 0.14 places it 86% of the way from start to tip.
	 */
	public static final double DEFAULT_ARROW_HEAD_LENGTH = 0.14;
	/**
	 * Fraction measured back from the tip to the notch where the head meets the shaft; 0.1 places
	 * it 90% of the way along.
	 */
	public static final double DEFAULT_ARROW_SHAFT_LENGTH = 0.1;

	private double arrowHeadLength = DEFAULT_ARROW_HEAD_LENGTH;
	private double arrowShaftLength = DEFAULT_ARROW_SHAFT_LENGTH;

	public VectorRender(IMatrixDataset dataset) {
		super(dataset);
		this.setBaseItemDrawBorder(true);
	}

	public double getArrowHeadLength() {
		return arrowHeadLength;
	}

	/**
	 * Zero and negative values are rejected. A change event fires only when the value actually
	 * differs, so repeating the same value notifies no one.
	 */
	public void setArrowHeadLength(double length) {
		if (length <= 0.0) {
			throw new IllegalArgumentException("Argument 'length' must be >0.");
		}
		if (this.arrowHeadLength != length) {
			this.arrowHeadLength = length;
			this.fireRenderChanged();
		}
	}

	public double getArrowShaftLength() {
		return arrowShaftLength;
	}

	/**
	 * Same rules as the head length: the value must be positive, and an event fires only on a real
	 * change.
	 */
	public void setArrowShaftLength(double length) {
		if (length <= 0.0) {
			throw new IllegalArgumentException("Argument 'length' must be >0.");
		}
		if (this.arrowShaftLength != length) {
			this.arrowShaftLength = length;
			this.fireRenderChanged();
		}
	}

	@Override
	public void drawAllItems(AbstractValueAxis xAxis, RectangleEdge xAxisEdge,
			AbstractValueAxis yAxis, RectangleEdge yAxisEdge,
			Rectangle2D dataArea, ChartOrientation orientation,
			RenderShapeCollection renderShapes, float alpha) {
		if (xAxis == null) {
			throw new java.lang.IllegalArgumentException("Null 'xAxis' argument.");
		}
		if (xAxisEdge == null) {
			throw new java.lang.IllegalArgumentException("Null 'xAxisEdge' argument.");
		}
		if (yAxis == null) {
			throw new java.lang.IllegalArgumentException("Null 'yAxis' argument.");
		}
		if (yAxisEdge == null) {
			throw new java.lang.IllegalArgumentException("Null 'yAxisEdge' argument.");
		}
		if (dataArea == null) {
			throw new java.lang.IllegalArgumentException("Null 'dataArea' argument.");
		}
		if (orientation == null) {
			throw new java.lang.IllegalArgumentException("Null 'orientation' argument.");
		}
		if (renderShapes == null) {
			throw new java.lang.IllegalArgumentException("Null 'renderShapes' argument.");
		}
		if ((alpha < 0.0f) || (alpha > 1.0f))
			throw new IllegalArgumentException("The 'alpha' value must be in the range 0.0f to 1.0f.");
		// An empty dataset returns before paints are fetched, so renderShapes receives no entries
		// at all.
		if (this.getDataset().isEmpty()) {
			return;
		}
		IMatrixDataset dataset = this.getDataset();
		final int rows = dataset.getRowCount();
		// Styles are per row: every vector in row i uses fillPaints[i] and borderStrokes[i].
		fillPaints = this.getFillPaints(rows);
		borderPaints = this.getBorderPaints(rows);
		borderStrokes = this.getBorderStrokes(rows);

		for (int i = 0; i < rows; i++) {
			final int currRowCols = dataset.getColumnCount(i);

			for (int j = 0; j < currRowCols; j++) {
				final IChartData data = dataset.getData(i, j);
				// Null cells and cells of another data type still add a null placeholder, keeping
				// one renderShapes entry per cell.
				if (data == null || !(data instanceof VectorChartData)) {
					renderShapes.addDataItemShape(null);
					continue;
				}
				VectorChartData vectorData = (VectorChartData) data;

				final double x = vectorData.getX();
				final double y = vectorData.getY();
				final double vectorX = vectorData.getDeltaX();
				final double vectorY = vectorData.getDeltaY();

				final double xx0 = xAxis.valueToJava2D(dataArea, xAxisEdge, x, false);
				final double yy0 = yAxis.valueToJava2D(dataArea, yAxisEdge, y, false);

				// The tip is converted from the summed data value, so the on-screen arrow length
				// follows each axis's own scale.
				final double xx1 = xAxis.valueToJava2D(dataArea, xAxisEdge, x + vectorX, false);
				final double yy1 = yAxis.valueToJava2D(dataArea, yAxisEdge, y + vectorY, false);

				// Double.MIN_VALUE from valueToJava2D is taken to mean an unmappable point; if any
				// of the four coordinates has it, the whole arrow becomes a null entry.
				if (xx0 == Double.MIN_VALUE || yy0 == Double.MIN_VALUE
						|| xx1 == Double.MIN_VALUE || yy1 == Double.MIN_VALUE) {
					renderShapes.addDataItemShape(null);
					// no need to do any further processing
				} else {
					// 绘制线段
					Line2D line = null;
					// Horizontal orientation swaps the roles, so the x-axis pixel becomes screen y
					// and the y-axis pixel becomes screen x.
					if (orientation.equals(ChartOrientation.HORIZONTAL)) {
						line = new Line2D.Double(yy0, xx0, yy1, xx1);
					} else {
						line = new Line2D.Double(xx0, yy0, xx1, yy1);
					}
					// 绘制箭头部分
					final double dxx = xx1 - xx0;
					final double dyy = yy1 - yy0;

					// Notch point; with shaft 0.1 and dxx = 100, bx = xx0 + 90.
					final double bx = xx0 + (1.0 - arrowShaftLength) * dxx;
					final double by = yy0 + (1.0 - arrowShaftLength) * dyy;

					// Centre of the head's base; with head 0.14 and dxx = 100, cx = xx0 + 86.
					final double cx = xx0 + (1.0 - arrowHeadLength) * dxx;
					final double cy = yy0 + (1.0 - arrowHeadLength) * dyy;

					// The angle makes (deltaX, -deltaY) perpendicular to the vector, and the barbs
					// sit 2 pixels either side of (cx, cy). For dxx = 100 and dyy = 0, angle =
					// PI/2, so the barbs are at cy -/+ 2. When dxx is 0 (a vertical vector), angle
					// stays 0 and the barbs are offset horizontally instead.
					double angle = 0.0;
					if (dxx != 0.0) {
						angle = Math.PI / 2 - Math.atan(dyy / dxx);
					}
					final double deltaX = 2.0 * Math.cos(angle);
					final double deltaY = 2.0 * Math.sin(angle);
					final double leftx = cx + deltaX;
					final double lefty = cy - deltaY;
					final double rightx = cx - deltaX;
					final double righty = cy + deltaY;

					GeneralPath path = new GeneralPath();

					GeneralPath hotspotPath = null;					

					// The head outline runs tip, right barb, notch, left barb. It is cloned before
					// closing, so the hotspot copy stays open at the left barb.
					if (orientation.equals(ChartOrientation.VERTICAL)) {
						path.moveTo((float) xx1, (float) yy1);
						path.lineTo((float) rightx, (float) righty);
						path.lineTo((float) bx, (float) by);
						path.lineTo((float) leftx, (float) lefty);
						// 创建事件路径对象
						hotspotPath = (GeneralPath) path.clone();
					} else {
						path.moveTo((float) yy1, (float) xx1);
						path.lineTo((float) righty, (float) rightx);
						path.lineTo((float) by, (float) bx);
						path.lineTo((float) lefty, (float) leftx);
						// 创建事件路径对象
						hotspotPath = (GeneralPath) path.clone();
					}
					// 创建事件路径对象
					path.closePath();
					// The line is appended unconnected, so the drawn shape is a closed head plus a
					// separate shaft.
					path.append(line, false);
					// Connecting the line joins the left barb to the start point and then to the
					// tip, turning the hotspot into one polygon that covers the shaft and the
					// head.
					hotspotPath.append(line, true);					
					
					// 创建渲染图形对象
					GeneralPathChartShape chartShape = new GeneralPathChartShape(
							path, hotspotPath);
					// The composed GeneralPathChartShape goes in as the last argument; i and j
					// identify the cell.
					IChartShape pathShape = this.createItemShape(orientation,
							yAxis, i, j, null, fillPaints[i], fillPaints[i],
							borderStrokes[i],alpha, chartShape);
					renderShapes.addDataItemShape(pathShape);
				}
			}
		}
	}

	/**
	 * 获取图例类型
	 * 
	 */
	public LegendType getLegendType() {
		// Legend entries are per row, matching the per-row paints used when drawing.
		return LegendType.ROW;
	}

	/**
	 * Returns appendParam unchanged; null is rejected, and an object that is not an IChartShape
	 * would fail the cast with ClassCastException.
	 */
	protected IChartShape createItemShapeOnly(Rectangle2D rect, String text, Object appendParam) {
		if(appendParam == null)
			throw new IllegalArgumentException("Null 'appendParam' argument.");
		return (IChartShape)appendParam;
	}
	
	/**
	 * 判断两个对象的值是否相等
	 * 
	 */
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof VectorRender)) {
			return false;
		}
		if(!super.equals(obj))
			return false;
		VectorRender that = (VectorRender) obj;
		// Exact double comparison; hashCode mixes in the same two fields, so renders that are
		// equal here also hash alike.
		if (this.arrowHeadLength != that.arrowHeadLength) {
			return false;
		}
		if (this.arrowShaftLength != that.arrowShaftLength) {
			return false;
		}
		return true;
	}

	/**
	 * 返回HASH码
	 * 
	 */
	public int hashCode() {
		// Computed in double, then narrowed. With a super hash of 1 and the defaults: 1*37 + 14 =
		// 51, then 51*37 + 10 = 1897. Results outside the int range clamp to Integer.MAX_VALUE or
		// MIN_VALUE.
		double result = super.hashCode();
		
		result = Double.valueOf(result) * 37f 
			+ Double.valueOf(100 * arrowHeadLength); 
		result = Double.valueOf(result) * 37f 
			+ Double.valueOf(100 * arrowShaftLength);
		return (int) result;
	}

	/**
	 * 复制
	 * 
	 */
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	/**
	 * 获取此渲染的描述
	 * 
	 */
	public String toString() {
		return "VectorRender";
	}
}
