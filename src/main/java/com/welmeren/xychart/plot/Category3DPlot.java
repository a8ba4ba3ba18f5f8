/*
 * Lays out a category plot with a fake depth effect, shifting the back plane right by xOffset and
 * up by yOffset. drawAxes runs the steps in a fixed order: it checks the axes with checkHas3DAxis,
 * shrinks the area by both offsets, and lets the superclass lay out the axes. It then adds filled
 * floor and wall polygons beside the bottom and left axis lines, and shifts the top and right axis
 * shapes onto the back plane. Last, it moves the returned render rectangle by the same vector and
 * adds closing lines where no axis borders the render area. Both offsets are shared state read by
 * every one of these steps.
 */
package com.welmeren.xychart.plot;

import com.welmeren.xychart.axis.AbstractAxis;
import com.welmeren.xychart.axis.IAxis;
import com.welmeren.xychart.axis.category.CategoryAxis;
import com.welmeren.xychart.axis.category.CategoryAxis3D;
import com.welmeren.xychart.axis.value.AbstractValueAxis;
import com.welmeren.xychart.chartinfo.AxisShapeCollection;
import com.welmeren.xychart.chartinfo.PlotShapeCollection;
import com.welmeren.xychart.chartinfo.RenderShapeCollection;
import com.welmeren.xychart.constant.ChartOrientation;
import com.welmeren.xychart.constant.PlotType;
import com.welmeren.xychart.render.category.AbstractCategoryRender;
import com.welmeren.xychart.shape.GeneralPathChartShape;
import com.welmeren.xychart.shape.IChartShape;
import com.welmeren.xychart.shape.LineChartShape;
import com.welmeren.xychart.ui.IEffect3D;
import com.welmeren.xychart.ui.RectangleEdge;
import com.welmeren.xychart.util.StrokeUtil;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能 主要用于 渲染图像到xy坐标轴时候，增加3D 效果 主要设置两个属性， x轴偏移量，y轴偏移量
 */
public class Category3DPlot extends CategoryPlot implements Cloneable,
		Serializable, IEffect3D {

	private static final long serialVersionUID = -1771424243934790323L;

	/**
	 * Default horizontal depth in Java2D units; the effect spans 12 units to the right.
	 */
	public static final double DEFAULT_X_OFFSET = 12.0;

	public static final double DEFAULT_Y_OFFSET = 8.0;

	/**
	 * Horizontal depth read by drawAxes, both polygon builders and translateAxesShapes; the setter
	 * rejects non-positive values.
	 */
	private double xOffset = DEFAULT_X_OFFSET;

	private double yOffset = DEFAULT_Y_OFFSET;

	/**
	 * Passes null axes and a null render to the main constructor, so they must be set before
	 * drawing.
	 */
	public Category3DPlot() {
		this(null, null, null);
	}

	/**
	 * The category axis parameter is typed CategoryAxis3D; the value axis and render go to the
	 * superclass unchanged.
	 */
	public Category3DPlot(CategoryAxis3D categoryAxis,
			AbstractValueAxis valueAxis, AbstractCategoryRender render) {
		super(categoryAxis, valueAxis, render);
	}

	public double getXOffset() {
		return this.xOffset;
	}

	public void setXOffset(double offset) {
		// The equality test runs before validation, so passing the current value returns quietly
		// with no event and no check.
		if (this.xOffset != offset) {
			// A rejected value leaves the old offset in place and fires nothing.
			if (offset <= 0.0) {
				throw new IllegalArgumentException(
						"Argument 'offset' must be greater than 0.");
			}
			this.xOffset = offset;
			// Listeners hear of the change only when the offset actually differs.
			firePlotChanged();
		}
	}

	/**
	 * Returns the y-offset (in Java2D units) for the 3D effect.
	 * 
	 * @return The y-offset.
	 * 
	 * @see #setYOffset(double)
	 */
	public double getYOffset() {
		return this.yOffset;
	}

	/**
	 * Sets the y-offset (in Java2D units) for the 3D effect, and sends a
	 * {@link com.welmeren.xychart.event.PlotChangeEvent} to all registered
	 * listeners.
	 * 
	 * @param offset
	 *            the y-offset (must be greater than 0.0).
	 * 
	 * @see #getYOffset()
	 */
	public void setYOffset(double offset) {
		// Same rule as the x-offset: unchanged values are ignored, and only a different
		// non-positive value throws.
		if (this.yOffset != offset) {
			if (offset <= 0.0) {
				throw new IllegalArgumentException(
						"Argument 'offset' must be greater than 0.");
			}
			this.yOffset = offset;
			firePlotChanged();
		}
	}

	/**
	 * Reports the 3D category type to callers that choose behaviour by PlotType.
	 */
	public PlotType getPlotType() {
		return PlotType.PLOT_TYPE_CATEGORY3D;
	}

	protected Rectangle2D drawAxes(Graphics2D g2, Rectangle2D plotArea,
			PlotShapeCollection plotShapes) {

		if (g2 == null) {
			throw new IllegalArgumentException("Null 'g2' argument.");
		}

		if (plotArea == null) {
			throw new IllegalArgumentException("Null 'plotArea' argument.");
		}

		if (plotShapes == null) {
			throw new IllegalArgumentException("Null 'plotShapes' argument.");
		}

		// Throws before any layout if the category or value axes fail the 3D test, so no shapes
		// are added for an invalid setup.
		checkHas3DAxis();

		// Reserves a top strip of yOffset and a right strip of xOffset for depth; with plotArea
		// (0,0,400,300) and offsets 12 and 8 this gives (0,8,388,292).
		Rectangle2D newArea = new Rectangle2D.Double(plotArea.getX(),
				plotArea.getY() + this.yOffset, plotArea.getWidth()
						- this.xOffset, plotArea.getHeight() - this.yOffset);
		// Returns null when the offsets consume the whole area, so callers must handle a null
		// render area.
		if (newArea.getWidth() <= 0.0 || newArea.getHeight() <= 0.0) {
			return null;
		}

		// The superclass places the axes in the reduced area and returns the front-plane render
		// rectangle.
		Rectangle2D result = super.drawAxes(g2, newArea, plotShapes);

		// 添加底部和左侧的3D轴线
		addBottomAxis3DShape(plotShapes, result);
		// Both polygons are built from the unshifted front rectangle, so they must be added before
		// the rectangle is moved below.
		addLeftAxis3DShape(plotShapes, result);

		// 平移上方和右侧的轴
		translateAxesShapes(plotShapes);
		// Moves the render area onto the back plane; for example (50,8,338,250) with offsets 12
		// and 8 becomes (62,0,338,250), matching the shift applied to the top and right axis
		// shapes.
		result.setRect(result.getX() + this.xOffset, result.getY()
				- this.yOffset, result.getWidth(), result.getHeight());

		// 画出渲染区域的闭合线条
		drawCloseRenderAreaLine(result, plotShapes);
		// Closing lines are already added, computed against this shifted rectangle.
		return result;
	}

	/**
	 * Draws the top and right borders of the shifted render area wherever no axis occupies that
	 * edge. In vertical plots category axes are checked for TOP and value axes for RIGHT. In
	 * horizontal plots only value axes are checked for TOP, and no right-hand line is added.
	 */
	private void drawCloseRenderAreaLine(Rectangle2D renderArea,
			PlotShapeCollection plotShapes) {
		// Step 1:确定图主方向,先画出上方线条
		ChartOrientation orientation = getOrientation();

		if (orientation.equals(ChartOrientation.VERTICAL)) {
			// 画出上方线条
			int categoryAxisCount = getCategoryAxisCount();
			// The scan stops at the first TOP axis; firstAxis keeps the first non-null axis, whose
			// line paint and stroke style the closing line.
			boolean drawTop = false;
			AbstractAxis firstAxis = null;
			for (int i = 0; i < categoryAxisCount; i++) {
				CategoryAxis categoryAxis = getCategoryAxis(i);
				if (categoryAxis != null) {
					if (firstAxis == null) {
						firstAxis = categoryAxis;
					}
					RectangleEdge edge = getCategoryAxisEdge(i);
					if (edge.equals(RectangleEdge.TOP)) {
						drawTop = true;
						break;
					}
				}
			}

			// 如果上方没找到轴线， 那么就需要画出一条线条
			if (!drawTop) {
				// Horizontal line from the left to the right edge at the top y of the render area.
				LineChartShape closeLine = new LineChartShape(
						renderArea.getX(), renderArea.getY(),
						renderArea.getMaxX(), renderArea.getY());
				closeLine.setDrawBorder(true);
				closeLine.setBorderPaint(firstAxis.getAxisLinePaint());
				closeLine.setBorderStroke(firstAxis.getAxisLineStroke());

				// 将线条放入到视图上
				List renderShapesListLocal = plotShapes.getAllRenderShapes();
				int renderShapesListLocalSize = renderShapesListLocal.size();
				// Only the first non-null render collection receives the line, so it is drawn once
				// even with several renders.
				for (int i = 0; i < renderShapesListLocalSize; i++) {
					RenderShapeCollection renderShapes = (RenderShapeCollection) renderShapesListLocal
							.get(i);
					if (renderShapes != null) {
						renderShapes.addChart3DCloseLinesShape(closeLine);
						break;
					}
				}

			}
		}

		// Second pass for vertical plots checks value axes for a right-edge position.
		if (orientation.equals(ChartOrientation.VERTICAL)) {
			// 画出右侧线条
			int valueAxisCount = getValueAxisCount();
			boolean drawRight = false;
			AbstractAxis firstAxis = null;
			for (int i = 0; i < valueAxisCount; i++) {
				AbstractValueAxis valueAxis = getValueAxis(i);
				if (valueAxis != null) {
					if (firstAxis == null) {
						firstAxis = valueAxis;
					}
					RectangleEdge edge = getValueAxisEdge(i);
					if (edge.equals(RectangleEdge.RIGHT)) {
						drawRight = true;
						break;
					}
				}
			}

			// 如果右侧没找到轴线， 那么就需要画出一条线条
			if (!drawRight) {
				// Vertical line along maxX from the top to the bottom of the render area.
				LineChartShape closeLine = new LineChartShape(
						renderArea.getMaxX(), renderArea.getY(),
						renderArea.getMaxX(), renderArea.getMaxY());
				closeLine.setDrawBorder(true);
				closeLine.setBorderPaint(firstAxis.getAxisLinePaint());
				closeLine.setBorderStroke(firstAxis.getAxisLineStroke());
				// 将线条放入到视图上
				List renderShapesListLocal = plotShapes.getAllRenderShapes();
				int renderShapesListLocalSize = renderShapesListLocal.size();
				for (int i = 0; i < renderShapesListLocalSize; i++) {
					RenderShapeCollection renderShapes = (RenderShapeCollection) renderShapesListLocal
							.get(i);
					if (renderShapes != null) {
						renderShapes.addChart3DCloseLinesShape(closeLine);
						break;
					}
				}
			}
			// Returns so the horizontal branch is never evaluated for a vertical plot.
			return;

		}

		// In a horizontal plot the value axis runs along the top or bottom, so value axes decide
		// whether a top line is needed.
		if (orientation.equals(ChartOrientation.HORIZONTAL)) {
			// 画出上方线条
			int valueAxisCount = getValueAxisCount();
			boolean drawTop = false;
			AbstractAxis firstAxis = null;
			for (int i = 0; i < valueAxisCount; i++) {
				AbstractValueAxis valueAxis = getValueAxis(i);
				if (valueAxis != null) {
					if (firstAxis == null) {
						firstAxis = valueAxis;
					}
					RectangleEdge edge = getValueAxisEdge(i);
					if (edge.equals(RectangleEdge.TOP)) {
						drawTop = true;
						break;
					}
				}
			}

			// 如果上方没找到轴线， 那么就需要画出一条线条
			if (!drawTop) {
				LineChartShape closeLine = new LineChartShape(
						renderArea.getX(), renderArea.getY(),
						renderArea.getMaxX(), renderArea.getY());
				closeLine.setDrawBorder(true);
				closeLine.setBorderPaint(firstAxis.getAxisLinePaint());
				closeLine.setBorderStroke(firstAxis.getAxisLineStroke());

				// 将线条放入到视图上
				List renderShapesListLocal = plotShapes.getAllRenderShapes();
				int renderShapesListLocalSize = renderShapesListLocal.size();
				for (int i = 0; i < renderShapesListLocalSize; i++) {
					RenderShapeCollection renderShapes = (RenderShapeCollection) renderShapesListLocal
							.get(i);
					if (renderShapes != null) {
						renderShapes.addChart3DCloseLinesShape(closeLine);
						break;
					}
				}
			}
			return;
		}
	}

	/**
	 * Checks the axes for a 3D axis and throws a
	 * <code>RuntimeException</code> if none is found.
	 */
	private void checkHas3DAxis() {

		// 检查x轴
		int categoryAxisCount = getCategoryAxisCount();
		// Breaks at the first 3D axis and throws only when the last index holds a non-null axis
		// that is not 3D. Null entries are skipped, and zero axes never throw. For example,
		// [plain, 3D] passes, while [null, plain] throws at index 1.
		for (int i = 0; i < categoryAxisCount; i++) {
			IAxis axis = getCategoryAxis(i);
			if (axis != null) {
				if (axis instanceof IEffect3D) {
					break;
				} else if (i == categoryAxisCount - 1) {
					if (!(axis instanceof IEffect3D)) {
						throw new RuntimeException(
								"No 3D category axis found.");
					}
				}
			}
		}

		// 检查y轴
		int valueAxisCount = getValueAxisCount();
		// Same test applied to the value axes.
		for (int i = 0; i < valueAxisCount; i++) {
			IAxis axis = getValueAxis(i);
			if (axis != null) {
				if (axis instanceof IEffect3D) {
					break;
				} else if (i == valueAxisCount - 1) {
					if (!(axis instanceof IEffect3D)) {
						throw new RuntimeException("No 3D value axis found.");
					}
				}
			}
		}

	}

	/**
	 * 底部轴线效果
	 * 
	 * @param plotShapes
	 * @param renderArea
	 */
	private void addBottomAxis3DShape(PlotShapeCollection plotShapes,
			Rectangle2D renderArea) {

		// 确定x轴，底边轴已有3D线条则不用画
		List xAxisShapes = plotShapes.getXAxisShapeList();
		// Returns early if any bottom-edge x-axis collection already has 3D shapes, so the floor
		// is never doubled.
		for (int i = 0; i < xAxisShapes.size(); i++) {
			AxisShapeCollection axisShapes = (AxisShapeCollection) xAxisShapes
					.get(i);
			if (axisShapes.getEdge().equals(RectangleEdge.BOTTOM)) {
				if (axisShapes.getAxisLine3DShapes().size() > 0) {
					// 底部线条已经画
					return;
				}
			}
		}

		// 确定y轴，底边轴已有3D线条则不用画
		List yAxisShapes = plotShapes.getYAxisShapeList();
		// Same early return for y-axis collections on the bottom edge.
		for (int i = 0; i < yAxisShapes.size(); i++) {
			AxisShapeCollection axisShapes = (AxisShapeCollection) yAxisShapes
					.get(i);
			if (axisShapes.getEdge().equals(RectangleEdge.BOTTOM)) {
				if (axisShapes.getAxisLine3DShapes().size() > 0) {
					// 底部线条已经画
					return;
				}
			}
		}

		int categoryAxisCount = getCategoryAxisCount();
		// 线条偏移
		float correct = 0.5f;
		// Takes style from the first non-null category axis, then leaves the loop after one
		// polygon.
		for (int i = 0; i < categoryAxisCount; i++) {
			CategoryAxis axis = getCategoryAxis(i);
			if (axis == null) {
				continue;
			}

			// Half the axis stroke width, used to butt the back edge against the line.
			float strokeWidth = (float) (StrokeUtil.getStrokeWidth(axis
					.getAxisLineStroke()) * correct);

			// polygon 的底部
			GeneralPath path = new GeneralPath();
			// Floor quad; with render (50,8,338,250), offsets 12 and 8 and stroke 1 the corners
			// are (49.5,258.5), (61.5,250.5), (400,250.5) and (388,258.5).
			path.moveTo((float) (renderArea.getX() - correct),
					(float) (renderArea.getMaxY() + correct));
			path.lineTo((float) (renderArea.getX() + this.xOffset - correct),
					(float) (renderArea.getMaxY() - this.yOffset + strokeWidth));
			path.lineTo((float) (renderArea.getMaxX() + this.xOffset),
					(float) (renderArea.getMaxY() - this.yOffset + strokeWidth));
			path.lineTo((float) (renderArea.getMaxX()),
					(float) (renderArea.getMaxY() + correct));
			path.closePath();

			IChartShape axisLine = new GeneralPathChartShape(path);

			set3DAxisLineProperties(axis, axisLine);
			// 暂时只考虑一个轴
			List axisShapes = plotShapes.getXAxisShapeList();
			// Attached only to the first x-axis collection; with an empty list the polygon is
			// dropped.
			if (axisShapes.size() > 0) {
				((AxisShapeCollection) axisShapes.get(0))
						.addAxisLine3DShape(axisLine);
			}
			break;
		}
	}

	/**
	 * 左侧轴线效果
	 * 
	 * @param plotShapes
	 * @param renderArea
	 */
	private void addLeftAxis3DShape(PlotShapeCollection plotShapes,
			Rectangle2D renderArea) {

		// 确定x轴，左侧轴已有3D线条则不用画
		List xAxisShapes = plotShapes.getXAxisShapeList();
		// Skips the wall if any left-edge x-axis collection already carries 3D shapes.
		for (int i = 0; i < xAxisShapes.size(); i++) {
			AxisShapeCollection axisShapes = (AxisShapeCollection) xAxisShapes
					.get(i);
			if (axisShapes.getEdge().equals(RectangleEdge.LEFT)) {
				if (axisShapes.getAxisLine3DShapes().size() > 0) {
					// 左侧线条已经画
					return;
				}
			}
		}

		// 确定y轴，左侧轴已有3D线条则不用画
		List yAxisShapes = plotShapes.getYAxisShapeList();
		// Same early return for y-axis collections on the left edge.
		for (int i = 0; i < yAxisShapes.size(); i++) {
			AxisShapeCollection axisShapes = (AxisShapeCollection) yAxisShapes
					.get(i);
			if (axisShapes.getEdge().equals(RectangleEdge.LEFT)) {
				if (axisShapes.getAxisLine3DShapes().size() > 0) {
					// 左侧线条已经画
					return;
				}
			}
		}

		int categoryAxisCount = getCategoryAxisCount();
		// 线条偏移
		float correct = 0.5f;
		// As with the floor, only the first non-null category axis is used.
		for (int i = 0; i < categoryAxisCount; i++) {
			CategoryAxis axis = getCategoryAxis(i);
			if (axis == null) {
				continue;
			}
			float strokeWidth = (float) (StrokeUtil.getStrokeWidth(axis
					.getAxisLineStroke()) * correct);

			// polygon 的左侧
			GeneralPath path = new GeneralPath();
			// Wall quad; with the same numbers the corners are (61.5,-1), (61.5,250.5),
			// (49.5,258.5) and (49.5,7), the extra unit extending the top edge.
			path.moveTo((float) (renderArea.getX() + this.xOffset - strokeWidth),
					(float) (renderArea.getY() - this.yOffset - 1));
			path.lineTo(
					(float) (renderArea.getX() + this.xOffset - strokeWidth),
					(float) (renderArea.getMaxY() - this.yOffset + correct));
			path.lineTo((float) (renderArea.getX() - correct),
					(float) (renderArea.getMaxY() + correct));
			path.lineTo((float) (renderArea.getX() - correct),
					(float) (renderArea.getY() - 1));
			path.closePath();

			IChartShape axisLine = new GeneralPathChartShape(path);
			set3DAxisLineProperties(axis, axisLine);
			// 暂时只考虑一个轴
			List axisShapes = plotShapes.getYAxisShapeList();
			// Attached only to the first y-axis collection, and dropped if there is none.
			if (axisShapes.size() > 0) {
				((AxisShapeCollection) axisShapes.get(0))
						.addAxisLine3DShape(axisLine);
			}
			break;
		}
	}

	/**
	 * Gives both polygons the axis line paint and stroke as a border and fills them. A brighter
	 * fill is set only when the line paint is a Color; otherwise the shape keeps its own fill
	 * paint.
	 */
	private static void set3DAxisLineProperties(AbstractAxis axis,
			IChartShape shape) {
		Paint linePaint = axis.getAxisLinePaint();
		shape.setBorderPaint(linePaint);
		shape.setBorderStroke(axis.getAxisLineStroke());
		shape.setDrawBorder(true);
		shape.setFillShape(true);
		if (linePaint instanceof Color) {
			shape.setFillPaint(((Color) linePaint).brighter());
		}
	}

	/**
	 * Merges the x and y collections so one loop handles both. Only TOP and RIGHT collections
	 * move, by (xOffset, -yOffset), onto the back plane; bottom and left axes stay on the front
	 * plane.
	 */
	private void translateAxesShapes(PlotShapeCollection plotShapes) {
		List newList = new ArrayList();
		List xAxes = plotShapes.getXAxisShapeList();
		newList.addAll(xAxes);

		List yAxes = plotShapes.getYAxisShapeList();
		newList.addAll(yAxes);

		for (int i = 0; i < newList.size(); i++) {
			AxisShapeCollection axisShapes = (AxisShapeCollection) newList
					.get(i);

			if (axisShapes != null) {
				RectangleEdge edge = axisShapes.getEdge();
				if ((edge != null && edge.equals(RectangleEdge.TOP))
						|| edge.equals(RectangleEdge.RIGHT)) {
					axisShapes.translate(this.xOffset, -this.yOffset);
				}
			}
		}
	}

	/**
	 * Tests this <code>Category3DPlot</code> instance for equality with an
	 * arbitrary object. This method returns <code>true</code> if and only if:
	 * <ul>
	 * <li><code>obj</code> is not <code>null</code>;</li>
	 * <li><code>obj</code> is an instance of the <code>Category3DPlot</code>
	 * class;</li>
	 * <li><code>obj</code> has the same field values as this
	 * <code>Category3DPlot</code>.</li>
	 * </ul>
	 * 
	 * @param obj
	 *            the object (<code>null</code> permitted).
	 * 
	 * @return A boolean.
	 */
	public boolean equals(Object obj) {

		if (this == obj) {
			return true;
		}
		if (!(obj instanceof Category3DPlot)) {
			return false;
		}
		// Offsets are compared only after the superclass fields match.
		if (!super.equals(obj)) {
			return false;
		}
		Category3DPlot that = (Category3DPlot) obj;
		if (this.xOffset != that.xOffset) {
			return false;
		}
		if (this.yOffset != that.yOffset) {
			return false;
		}

		return true;
	}

	/**
	 * Returns a hash code for this <code>Category3DPlot</code> instance.
	 * 
	 * @return A hash code.
	 */
	public int hashCode() {
		int hashCode = super.hashCode();
		// Offsets are truncated to int, so 12.3 and 12.7 hash alike; equal offsets still give
		// equal hashes, as equals requires.
		hashCode = 37 * hashCode + (int) this.xOffset;
		hashCode = 37 * hashCode + (int) this.yOffset;
		return hashCode;
	}

	/**
	 * Creates an independent copy of this plot.
	 * 
	 * @return The cloned plot.
	 * 
	 * @throws CloneNotSupportedException
	 *             if there is a problem cloning the plot.
	 */
	public Object clone() throws CloneNotSupportedException {

		// All copying is left to the superclass clone.
		return super.clone();

	}

	/**
	 * Returns a string representing this <code>Category3DPlot</code> instance.
	 * 
	 * @return A string.
	 */
	public String toString() {
		// Lists only the two offsets, not the superclass state.
		return "[xOffset=" + this.xOffset + ",yOffset" + this.yOffset
				+ "]";
	}

}
