/*
 * Turns every row of a matrix dataset into bar rectangles, where each item spans an x interval and
 * reaches from a configurable base value to its y value. Vertical orientation places the interval
 * along screen x; horizontal orientation swaps the axes. For each column, one entry is added to
 * the RenderShapeCollection, null for a missing or wrongly typed item or for any coordinate off
 * the data area. If the orientation is neither VERTICAL nor HORIZONTAL, nothing is added.
 * baseValue takes part in change events, equals, hashCode and toString.
 */
package com.welmeren.xychart.render.xy;

import com.welmeren.xychart.axis.value.AbstractValueAxis;
import com.welmeren.xychart.chartinfo.RenderShapeCollection;
import com.welmeren.xychart.constant.ChartOrientation;
import com.welmeren.xychart.constant.LegendType;
import com.welmeren.xychart.data.IChartData;
import com.welmeren.xychart.data.IntervalXNumberYBaseChartData;
import com.welmeren.xychart.dataset.IMatrixDataset;
import com.welmeren.xychart.shape.IChartShape;
import com.welmeren.xychart.ui.RectangleEdge;

import java.awt.geom.Rectangle2D;
import java.io.Serializable;

public class IntervalXNumberYBaseBar2DRender extends AbstractXYRender implements
		Cloneable, Serializable {

	private static final long serialVersionUID = -8765498132634001690L;

	// 缺省值
	public static final double DEFAULT_BASE_VALUE = 0;

	// 基线值
	private double baseValue = DEFAULT_BASE_VALUE;

	/**
	 * 创建一个新的 IntervalXNumberYBaseBar2DRender 对象。
	 */
	public IntervalXNumberYBaseBar2DRender(IMatrixDataset dataset) {
		super(dataset);
	}

	/**
	 * 返回基线值
	 */
	public double getBaseValue() {
		return baseValue;
	}

	/**
	 * 设置基线值
	 */
	public void setBaseValue(double value) {
		// Fires a render change only when the value differs, compared with exact double
		// inequality.
		if (this.baseValue != value) {
			this.baseValue = value;
			fireRenderChanged();
		}
	}

	/**
	 * 绘制某个区间上所有数据项
	 * 
	 * @param xAxis
	 *            x 坐标轴对象
	 * @param xAxisEdge
	 *            x 坐标轴位于绘图区的边
	 * @param yAxis
	 *            y 坐标轴对象
	 * @param yAxisEdge
	 *            y 坐标轴位于绘图区的边
	 * @param dataArea
	 *            要绘制数据的绘图区域
	 * @param orientation
	 *            绘图方向类型
	 * @param renderShapes
	 *            数据项列表
	 * @param alpha
	 *            alpha透明率
	 */
	public void drawAllItems(AbstractValueAxis xAxis, RectangleEdge xAxisEdge,
			AbstractValueAxis yAxis, RectangleEdge yAxisEdge,
			Rectangle2D dataArea, ChartOrientation orientation,
			RenderShapeCollection renderShapes, float alpha) {

		// 参数校验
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

		if (alpha < 0 || alpha > 1) {
			throw new IllegalArgumentException(
					"The 'alpha' value must be in the range 0.0f to 1.0f.");
		}

		// 取得数据集
		IMatrixDataset dataset = getDataset();
		// An empty dataset returns without adding any entries.
		if (dataset.isEmpty()) {
			return;
		}

		// 生成可复用的数据项外观对象
		int rows = dataset.getRowCount();
		// Inherited per-row appearance arrays, indexed by rowIndex for each item.
		fillPaints = getFillPaints(rows);
		borderPaints = getBorderPaints(rows);
		borderStrokes = getBorderStrokes(rows);

		// 按照绘图方向类型绘制
		if (orientation.equals(ChartOrientation.VERTICAL)) {
			// 取得基线Y坐标
			double baseY = yAxis.valueToJava2D(dataArea, yAxisEdge, baseValue,
					false);
			// 遍历行
			for (int rowIndex = 0; rowIndex < rows; rowIndex++) {

				// 取得当前行有多少有效列
				int currRowCols = dataset.getColumnCount(rowIndex);

				// 遍历本行所有列
				for (int index = 0; index < currRowCols; index++) {
					// 取得数据项
					IChartData data = dataset.getData(rowIndex, index);
					// An item that is null or not an IntervalXNumberYBaseChartData still takes a
					// slot as a null entry, keeping indexes aligned.
					if (data == null || !(data instanceof IntervalXNumberYBaseChartData)) {
						// 生成空数据项
						renderShapes.addDataItemShape(null);
						continue;
					}

					// 转换为应用类型
					IntervalXNumberYBaseChartData xyData = (IntervalXNumberYBaseChartData) data;
					double startXValue = xyData.getStartXValue();
					double endXValue = xyData.getEndXValue();
					double yValue = xyData.getYValue();

					// 求出每个数据项X坐标,Y坐标
					double startX = xAxis.valueToJava2D(dataArea, xAxisEdge,
							startXValue, false);
					// Example (vertical): startX=120, endX=160, baseY=300, y=180 gives the
					// rectangle x=120, y=180, w=40, h=120. A y below the base, such as y=350,
					// gives y=300, h=50.
					double endX = xAxis.valueToJava2D(dataArea, xAxisEdge,
							endXValue, false);
					double y = yAxis.valueToJava2D(dataArea, yAxisEdge, yValue,
							false);

					// 如果数据项坐标超出绘图区域,生成空数据项,退出
					if ((startX == Double.MIN_VALUE)
							|| (endX == Double.MIN_VALUE)
							|| (baseY == Double.MIN_VALUE)
							|| (y == Double.MIN_VALUE)) {
						// 生成空数据项
						renderShapes.addDataItemShape(null);
						// Reached when any mapped coordinate, including the base line, is the
						// Double.MIN_VALUE off-area marker.
						continue;
					}

					// 计算每个数据项的矩形
					Rectangle2D rect = new Rectangle2D.Double(Math.min(startX,
							endX), Math.min(baseY, y), Math.abs(endX - startX),
							Math.abs(baseY - y));

					// 创建统一DataItem外观
					IChartShape shape = createItemShape(orientation, yAxis,
							rowIndex, index, rect, fillPaints[rowIndex],
							borderPaints[rowIndex], borderStrokes[rowIndex],
							alpha, null);

					// 增加外观列表
					renderShapes.addDataItemShape(shape);
				}
			}

		} else if (orientation.equals(ChartOrientation.HORIZONTAL)) {
			// 取得基线Y坐标
			double baseY = yAxis.valueToJava2D(dataArea, yAxisEdge, baseValue,
					false);
			// 遍历行
			for (int rowIndex = 0; rowIndex < rows; rowIndex++) {

				// 取得当前行有多少有效列
				int currRowCols = dataset.getColumnCount(rowIndex);

				// 遍历本行所有列
				for (int index = 0; index < currRowCols; index++) {
					// 取得数据项
					IChartData data = dataset.getData(rowIndex, index);
					// Same type and null filtering as in the vertical branch.
					if (data == null || !(data instanceof IntervalXNumberYBaseChartData)) {
						// 生成空数据项
						renderShapes.addDataItemShape(null);
						continue;
					}

					// 转换为应用类型
					IntervalXNumberYBaseChartData xyData = (IntervalXNumberYBaseChartData) data;
					double startXValue = xyData.getStartXValue();
					double endXValue = xyData.getEndXValue();
					double yValue = xyData.getYValue();

					// 求出每个数据项X坐标,Y坐标
					double startX = xAxis.valueToJava2D(dataArea, xAxisEdge,
							startXValue, false);
					double endX = xAxis.valueToJava2D(dataArea, xAxisEdge,
							endXValue, false);
					// Example (horizontal): baseY=50, y=210, startX=80, endX=100 gives the
					// rectangle x=50, y=80, w=160, h=20. Here the shape is created with xAxis
					// rather than yAxis.
					double y = yAxis.valueToJava2D(dataArea, yAxisEdge, yValue,
							false);

					// 如果数据项坐标超出绘图区域,生成空数据项,退出
					if ((startX == Double.MIN_VALUE)
							|| (endX == Double.MIN_VALUE)
							|| (baseY == Double.MIN_VALUE)
							|| (y == Double.MIN_VALUE)) {
						// 生成空数据项
						renderShapes.addDataItemShape(null);
						continue;
					}

					// 计算每个数据项的矩形
					Rectangle2D rect = new Rectangle2D.Double(Math.min(baseY, y),
							Math.min(startX, endX), Math.abs(baseY - y),
							Math.abs(endX - startX));

					// 创建统一DataItem外观
					IChartShape shape = createItemShape(orientation, xAxis,
							rowIndex, index, rect, fillPaints[rowIndex],
							borderPaints[rowIndex], borderStrokes[rowIndex],
							alpha, null);

					// 增加外观列表
					renderShapes.addDataItemShape(shape);
				}
			}
		}
	}

	/**
	 * 返回图例类型 此方法必须实现
	 */
	public LegendType getLegendType() {
		// One legend entry per dataset row.
		return LegendType.ROW;
	}

	/**
	 * 比较两个IntervalXNumberYBaseBar2DRender是否相等 重载方法
	 * 
	 * @param obj
	 *            比较的对象
	 * @return boolean 比较结果
	 */
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}

		if (!(obj instanceof IntervalXNumberYBaseBar2DRender)) {
			return false;
		}
		if (!super.equals(obj)) {
			return false;
		}

		// 进行具体类属性值的比较
		IntervalXNumberYBaseBar2DRender that = (IntervalXNumberYBaseBar2DRender) obj;
		// baseValue is compared with exact inequality, the same test the setter uses to detect a
		// change.
		if (this.baseValue != that.baseValue) {
			return false;
		}

		return true;
	}

	/**
	 * 求对象hashcode 重载方法
	 * 
	 * @return int hashcode
	 */
	public int hashCode() {
		// baseValue contributes through baseValue*100 truncated to int, so 1.234 adds 123. Equal
		// base values therefore always give equal hashes.
		int result = super.hashCode();
		// 通过自身属性计算Hash值
		result = 37 * result + (int) (this.baseValue * 100);
		return result;
	}

	/**
	 * 对象克隆处理 重载方法
	 * 
	 * @return Object 克隆出来的对象
	 */
	public Object clone() throws CloneNotSupportedException {
		// 基本类型直接调用父类缺省克隆
		return super.clone();
	}

	/**
	 * 对象显示字符串 重载方法
	 * 
	 * @return String 显示字符串
	 */
	public String toString() {
		// Only baseValue is shown, for example "[baseValue=0.0]".
		StringBuffer sb = new StringBuffer();

		sb.append("[baseValue=").append(this.baseValue).append("]");

		return sb.toString();
	}

}
