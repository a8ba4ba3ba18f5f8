/*
 * Turns a matrix dataset into stacked bar shapes, with each dataset row as one category slot and
 * each column in that row as a segment stacked on the earlier ones. drawAllItems sizes the slots
 * from the category axis margins and maps values through the value axis to Java2D coordinates.
 * Segments on either side of the zero baseline stack away from it separately, and in percentage
 * mode values are first scaled against the row's absolute total from getDatasetRowTotal. In 2D
 * each cell appends either its shape or null to renderShapes in order. In 3D the row's shapes go
 * to a Shape3DSortUtil and are flushed via add3DShapes when the row's last column is reached.
 */
package com.welmeren.xychart.render.category;

import com.welmeren.xychart.axis.category.CategoryAxis;
import com.welmeren.xychart.axis.value.AbstractValueAxis;
import com.welmeren.xychart.chartinfo.RenderShapeCollection;
import com.welmeren.xychart.constant.ChartOrientation;
import com.welmeren.xychart.data.IChartData;
import com.welmeren.xychart.data.NumberChartData;
import com.welmeren.xychart.dataset.IMatrixDataset;
import com.welmeren.xychart.exception.InvalidChartDataException;
import com.welmeren.xychart.render.IStackedRender;
import com.welmeren.xychart.render.util.Shape3DSortUtil;
import com.welmeren.xychart.shape.IChartShape;
import com.welmeren.xychart.ui.RectangleEdge;
import com.welmeren.xychart.util.HashcodeUtil;

import java.awt.geom.Rectangle2D;
import java.io.Serializable;

/**
 * 堆积条形呈现器.
 * 
 */
public class StackedBarRender extends AbstractCategoryRender implements
		IStackedRender, Cloneable, Serializable {

	private static final long serialVersionUID = 843845810370805515L;

	/** 是否以百分比形式进行展示 */
	private boolean renderAsPercentages;

	public StackedBarRender(IMatrixDataset dataset) {
		this(dataset, false);
	}

	public StackedBarRender(IMatrixDataset dataset, boolean renderAsPercentages) {
		super(dataset);
		this.renderAsPercentages = renderAsPercentages;
	}

	public boolean isRenderAsPercentages() {
		return this.renderAsPercentages;
	}

	/**
	 * A change event fires only when the flag really changes.
	 */
	public void setRenderAsPercentages(boolean asPercentages) {
		if (this.renderAsPercentages != asPercentages) {
			this.renderAsPercentages = asPercentages;
			fireRenderChanged();
		}
	}

	public void drawAllItems(CategoryAxis categoryAxis,
			AbstractValueAxis valueAxis, RectangleEdge valueAxisEdge,
			Rectangle2D dataArea, ChartOrientation orientation,
			RenderShapeCollection renderShapes, float alpha) {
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
		// An alpha outside 0 to 1 fails before anything is drawn.
		if (alpha < 0.0f || alpha > 1.0f) {
			throw new IllegalArgumentException(
					"The 'alpha' value must be in the range 0.0f to 1.0f.");
		}

		// An empty dataset adds nothing to renderShapes.
		IMatrixDataset dataset = getDataset();
		if (dataset.isEmpty()) {
			return;
		}

		// 取值点数
		int rows = dataset.getRowCount();
		int columns = dataset.getColumnCount();

		/** ---计算图形的各个取值点的图形界限值--- */

		// 条形柱的基准位置（Y值为0所对应的坐标位置）
		double basePosition = valueAxis.valueToJava2D(dataArea, valueAxisEdge,
				0, false);
		// Double.MIN_VALUE is treated as the value axis failing to map a value. Without a mapped
		// zero there is no baseline to stack from, so nothing is drawn.
		if (basePosition == Double.MIN_VALUE) {
			return;
		}

		// These arrays are sized by the dataset's overall column count and indexed by column j
		// below, so every segment in the same column shares one style.
		fillPaints = getFillPaints(columns);
		borderPaints = getBorderPaints(columns);
		borderStrokes = getBorderStrokes(columns);
		// The 3D path is chosen by runtime type, so StackedBar3DRender and any subclass use the
		// sorter.
		boolean is3D = (this instanceof StackedBar3DRender ? true : false);
		// 场景下并拥有统一x坐标的3D图形排序工具
		Shape3DSortUtil sortUtil = new Shape3DSortUtil();

		if (orientation.equals(ChartOrientation.VERTICAL)) {
			/**
			 * ----垂直方向----
			 */
			// 间距宽度
			double gapSize = 0d;
			// With one row there are no gaps. Worked case: width 500, lower and upper margins
			// 0.05, category margin 0.2, 5 rows gives a gap of 500*0.2/4 = 25 and a slot width of
			// 500*0.7/5 = 70. Then 25 + 5*70 + 4*25 + 25 fills exactly 500.
			if (rows > 1) {
				gapSize = dataArea.getWidth() * categoryAxis.getCategoryMargin()
						/ (rows - 1);
			}
			// 减值间隙（包括边缘间隙）
			double axisMargin = categoryAxis.getLowerMargin()
					+ categoryAxis.getUpperMargin()
					+ (rows == 1 ? 0 : categoryAxis.getCategoryMargin());
			// 每个取值点的位置区域宽度（不包括间距宽度）
			double categoryWidth = dataArea.getWidth() * (1d - axisMargin)
					/ (double) rows;
			// 独立取值点的真实宽度（不包括间距宽度）
			double reallyBarWidth = Math.min(categoryWidth,
					getMaximumBarWidth());
			// 条形柱小于最小宽度时不进行绘制
			if (reallyBarWidth < getMinimumBarWidth()) {
				// Returns before any shape is added, so a layout too narrow for the minimum bar
				// width draws nothing at all.
				return;
			}

			// 计算出的各个取值点的x坐标位置及宽度
			// 循环每一行(每次循环表示每个X值上的所有项)
			for (int i = 0; i < rows; i++) {
				// The sorter is reused for every row, so it must be cleared for each category to
				// sort and flush only its own shapes.
				sortUtil.clearShapes();
				// 获取该行的数据值总和（按行相加）
				double rowTotal = getDatasetRowTotal(i);
				// x开始坐标
				double startX = dataArea.getX() + dataArea.getWidth()
						* categoryAxis.getLowerMargin() + i
						* (categoryWidth + gapSize);
				// 正值的累计高度
				double positiveY = 0d;
				// 负值的累计高度
				double negativeY = 0d;
				// 取值点的x坐标
				double x11 = startX + 0.5d * (categoryWidth - reallyBarWidth);

				// Column counts are read per row, so rows may differ in length. The bar sits
				// centred in its slot: with slot width 70 and bar width 40, x11 is 15 past the
				// slot start.
				int currRowCols = dataset.getColumnCount(i);
				// 循环当前行的每一个Y值
				for (int j = 0; j < currRowCols; j++) {
					// 获取取值
					IChartData data = dataset.getData(i, j);
					// 数据不存在或者不是NumberChartData类型时将不进行绘制
					if (data == null || !(data instanceof NumberChartData)) {
						// The flush happens only at the last column. If that cell is skipped the
						// row must still flush here, or the shapes gathered earlier would be lost
						// when the next row clears the sorter.
						if (is3D && j == currRowCols - 1) {
							add3DShapes(renderShapes, orientation, sortUtil);
						}
						renderShapes.addDataItemShape(null);
						continue;
					}
					double value = ((NumberChartData) data).getValue();
					// 如果不是有效数字（NaN），则不进行绘制该图形
					if (Double.isNaN(value)) {
						// 如果为3D，并且已加入到最后一项，则添加所有3D集合形到呈现数据集合中
						if (is3D && j == currRowCols - 1) {
							add3DShapes(renderShapes, orientation, sortUtil);
						}
						renderShapes.addDataItemShape(null);
						continue;
					}
					// 转换为百分比意义的值（相对于各行的数据值总和的百分比值）
					if (renderAsPercentages && rowTotal != 0d) {
						// A zero row total leaves the raw value. Values 20, -10, 50 have an
						// absolute total of 80 and become 25, -12.5 and 62.5.
						value = 100d * value / rowTotal;
					}
					// 在Java2D坐标中y坐标
					double y = valueAxis.valueToJava2D(dataArea, valueAxisEdge,
							value, false);
					// 如果是无效值或者y刚好为0（基准轴），则不进行绘制该图形
					if (y == Double.MIN_VALUE || y == basePosition) {
						// 如果为3D，并且已加入到最后一项，则添加所有3D集合形到呈现数据集合中
						if (is3D && j == currRowCols - 1) {
							add3DShapes(renderShapes, orientation, sortUtil);
						}
						renderShapes.addDataItemShape(null);
						continue;
					}
					// 取值点的y坐标
					double rectY = Math.min(y, basePosition);
					// 计算出为正值还是负值
					if (y < basePosition) {
						// Above the baseline (smaller y), each segment sits on top of those
						// already stacked. With base 300, a first y of 250 spans 250..300. A
						// second y of 220 gives rectY 220 - 50 = 170 and height 80, spanning
						// 170..250.
						rectY = rectY - positiveY;
						// 更新总正值
						positiveY = positiveY + (basePosition - y);
					} else {
						// Below the baseline, each segment starts under the ones already stacked
						// there and grows downward.
						rectY = rectY + negativeY;
						// 更新总负值
						negativeY = negativeY + (y - basePosition);
					}
					// 根据上面计算出来的x、y坐标及数据取值的宽高值组成一个矩形，表示取值的最小矩形框区域
					Rectangle2D rect = new Rectangle2D.Double(x11, rectY,
							reallyBarWidth, Math.abs(basePosition - y));
					IChartShape shape = createItemShape(orientation, valueAxis,
							i, j, rect, fillPaints[j], borderPaints[j],
							borderStrokes[j], alpha, null);
					// 3D集合形特殊处理（为了处理叠压序）
					if (is3D) {
						// Keyed by the segment's top y so the sorter can order overlapping 3D
						// faces.
						sortUtil.addShape(rectY, shape);
						// 如果为3D，并且已加入到最后一项，则添加所有3D集合形到呈现数据集合中
						if (j == currRowCols - 1) {
							add3DShapes(renderShapes, orientation, sortUtil);
						}
					} else {
						renderShapes.addDataItemShape(shape);
					}
				}

			}
		} else if (orientation.equals(ChartOrientation.HORIZONTAL)) {
			/**
			 * ----水平方向----
			 */
			// 间距高度
			double gapSize = 0d;
			// Uses the same slot arithmetic as the vertical case but along the height, with the
			// first row placed nearest the top after the upper margin.
			if (rows > 1) {
				gapSize = dataArea.getHeight()
						* categoryAxis.getCategoryMargin() / (rows - 1);
			}
			// 减值间隙（包括边缘间隙）
			double axisMargin = categoryAxis.getLowerMargin()
					+ categoryAxis.getUpperMargin()
					+ (rows == 1 ? 0 : categoryAxis.getCategoryMargin());

			// 每个取值点的位置区域高度（不包括间距高度）
			double categoryWidth = dataArea.getHeight() * (1d - axisMargin)
					/ (double) rows;
			// 独立取值点的真实高度（不包括间距高度）
			double reallyBarWidth = Math.min(categoryWidth,
					getMaximumBarWidth());
			// 条形柱小于最小宽度时不进行绘制
			if (reallyBarWidth < getMinimumBarWidth()) {
				return;
			}

			// 计算出的各个取值点的y坐标位置及高度
			// 循环每一行(每次循环表示每个X值上的所有项)
			for (int i = 0; i < rows; i++) {
				sortUtil.clearShapes();
				// 获取该行的数据值总和（按行相加）
				double rowTotal = getDatasetRowTotal(i);
				// y开始坐标
				double startY = dataArea.getY() + dataArea.getHeight()
						* categoryAxis.getUpperMargin() + i
						* (categoryWidth + gapSize);
				// 取值点的y坐标
				double y11 = startY + 0.5d * (categoryWidth - reallyBarWidth);
				// 正值的累计宽度
				double positiveX = 0d;
				// 负值的累计宽度
				double negativeX = 0d;
				int currRowCols = dataset.getColumnCount(i);
				// 循环当前行的每一个Y值
				for (int j = 0; j < currRowCols; j++) {
					// 获取取值
					IChartData data = dataset.getData(i, j);
					// 数据不存在或者不是NumberChartData类型时将不进行绘制
					if (data == null || !(data instanceof NumberChartData)) {
						if (is3D && j == currRowCols - 1) {
							add3DShapes(renderShapes, orientation, sortUtil);
						}
						renderShapes.addDataItemShape(null);
						continue;
					}
					double value = ((NumberChartData) data).getValue();
					// 如果不是有效数字（NaN），则不进行绘制该图形
					if (Double.isNaN(value)) {
						// 如果为3D，并且已加入到最后一项，则添加所有3D集合形到呈现数据集合中
						if (is3D && j == currRowCols - 1) {
							add3DShapes(renderShapes, orientation, sortUtil);
						}
						renderShapes.addDataItemShape(null);
						continue;
					}
					// 转换为百分比意义的值（相对于各行的数据值总和的百分比值）
					if (renderAsPercentages && rowTotal != 0d) {
						value = 100d * value / rowTotal;
					}
					// 在Java2D坐标中x坐标
					double x = valueAxis.valueToJava2D(dataArea, valueAxisEdge,
							value, false);
					// 如果是无效值或者x刚好为0（基准轴），则不进行绘制该图形
					if (x == Double.MIN_VALUE || x == basePosition) {
						// 如果为3D，并且已加入到最后一项，则添加所有3D集合形到呈现数据集合中
						if (is3D && j == currRowCols - 1) {
							add3DShapes(renderShapes, orientation, sortUtil);
						}
						renderShapes.addDataItemShape(null);
						continue;
					}
					// 取值点所属的开始点的x坐标
					double rectX = Math.min(x, basePosition);
					// 计算出为正值还是负值
					if (x < basePosition) {
						// Segments left of the baseline extend leftward past those already stacked
						// there, and segments on the right extend rightward.
						rectX = rectX - positiveX;
						// 更新总正值
						positiveX = positiveX + (basePosition - x);
					} else {
						rectX = rectX + negativeX;
						// 更新总负值
						negativeX = negativeX + (x - basePosition);
					}
					// 根据上面计算出来的x、y坐标及数据取值的宽高值组成一个矩形，表示取值的最小矩形框区域
					Rectangle2D rect = new Rectangle2D.Double(rectX, y11,
							Math.abs(basePosition - x), reallyBarWidth);
					IChartShape shape = createItemShape(orientation, valueAxis,
							i, j, rect, fillPaints[j], borderPaints[j],
							borderStrokes[j], alpha, null);
					// 3D集合形特殊处理（为了处理叠压序）
					if (is3D) {
						// Keyed by the segment's left x for 3D overlap ordering.
						sortUtil.addShape(rectX, shape);
						// 如果为3D，并且已加入到最后一项，则添加所有3D集合形到呈现数据集合中
						if (j == currRowCols - 1) {
							add3DShapes(renderShapes, orientation, sortUtil);
						}
					} else {
						renderShapes.addDataItemShape(shape);
					}
				}
			}
		}

	}
	
	/**
	 * 获取数据数据集中指定行所有数据值的总和.
	 * 
	 * @param row
	 *            指定行
	 * @return 该行的数据值总和（按行相加）
	 */
	private double getDatasetRowTotal(int row) {
		// Sums absolute values, so negatives enlarge the total. It returns 0 outside percentage
		// mode or with no dataset, and drawAllItems then leaves values unscaled.
		double rowTotal = 0d;
		IMatrixDataset dataset = getDataset();
		// 该块数据只有在百分比绘制时才有效
		if (dataset != null && renderAsPercentages) {
			int currRowCols = dataset.getColumnCount(row);
			// 循环对当前行的每列进行累加
			for (int j = 0; j < currRowCols; j++) {
				// 获取取值
				Object data = dataset.getData(row, j);
				// 数据不存在时将不进行累加计算
				if (data == null) {
					continue;
				}
				if (data instanceof NumberChartData) {
					NumberChartData numberData = (NumberChartData) data; 
					if (!Double.isNaN(numberData.getValue())) {
						rowTotal = rowTotal + Math.abs(numberData.getValue());
					}
				} else {
					// In percentage mode a non-numeric cell throws here, whereas drawAllItems on
					// its own would just skip it.
					throw new InvalidChartDataException(
							"Invalid chart data type,musts be 'NumberChartData'.");
				}
			}
		}
		return rowTotal;
	}

	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof StackedBarRender))
			return false;
		if (!super.equals(obj))
			return false;
		StackedBarRender that = (StackedBarRender) obj;
		// Equality adds only the percentage flag to the inherited comparison.
		if (this.renderAsPercentages != that.renderAsPercentages)
			return false;
		return true;
	}

	public int hashCode() {
		int hashcode = super.hashCode();
		hashcode = hashcode * 37 + HashcodeUtil.hashCode(renderAsPercentages);
		return hashcode;
	}

	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	public String toString() {
		StringBuffer buf = new StringBuffer();
		// Reports only the percentage flag.
		buf.append("[renderAsPercentages=").append(renderAsPercentages).append(
				"]");
		return buf.toString();
	}
}
