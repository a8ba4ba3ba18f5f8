/*
 * Lays out nested bars for a matrix dataset: each row is one category slot, and every numeric
 * column value in that row becomes a bar drawn at the same position, each one narrower than the
 * bar before it and centred inside it. drawAllItems works out the slot and bar width from the
 * category axis margins, maps each value and the base value through the value axis, and appends
 * one shape, or null, to renderShapes for each cell it visits. barWidthFactor sets how much each
 * later layer shrinks. The per-column paint and stroke arrays are fetched once before the loops
 * and indexed by column.
 */
package com.welmeren.xychart.render.category;

import com.welmeren.xychart.axis.category.CategoryAxis;
import com.welmeren.xychart.axis.value.AbstractValueAxis;
import com.welmeren.xychart.chartinfo.RenderShapeCollection;
import com.welmeren.xychart.constant.ChartOrientation;
import com.welmeren.xychart.data.IChartData;
import com.welmeren.xychart.data.NumberChartData;
import com.welmeren.xychart.dataset.IMatrixDataset;
import com.welmeren.xychart.shape.IChartShape;
import com.welmeren.xychart.ui.RectangleEdge;

import java.awt.geom.Rectangle2D;
import java.io.Serializable;

/**
 * 分层柱型显示
 */
public class LayeredBarRender extends AbstractBaseValueCategoryRender implements Cloneable, Serializable {

	/**
	* 串行版本标识符
	*/
	private static final long serialVersionUID = 5959956324715821934L;
	
	/** 缺省的柱型宽度比例 */
	public static final double DEFAULT_BAR_WIDTH_FACTOR = 0.80;
	
	/** 柱型宽度比例 */
	private double barWidthFactor = DEFAULT_BAR_WIDTH_FACTOR;
	
	/**
	 * 创建一个柱型显示器，并指定矩阵数据集
	 */
	public LayeredBarRender(IMatrixDataset dataset) {
		
		super(dataset);
		
	}
	
	/**
	 * 返回柱型宽度比例
	 */
	public double getBarWidthFactor() {

		return barWidthFactor;
		
	}

	/**
	 * 设置柱型宽度比例
	 * 
	 * 注意： 该数值必须在区间(0.0,1.0)，否则将引发异常
	 * 
	 */
	public void setBarWidthFactor(double factor) {

		// The bounds are exclusive: a factor of 0.0 would give every bar after the first zero
		// width, and 1.0 would draw every layer at the same full width with no visible nesting.
		if (factor <= 0.0 || factor >= 1.0) {
			throw new IllegalArgumentException("Argument 'factor' must be in interval (0.0,1.0).");
		}
		
		// fireRenderChanged is called only when the stored value really changes, so setting the
		// same factor again raises no second notification.
		if (barWidthFactor != factor) {

			barWidthFactor = factor;
			
			this.fireRenderChanged();
			
		}
		
	}

	/**
	 * 绘制所有数据项
	 * 
	 * categoryXAxis 列坐标轴参考
	 * valueYAxis 值坐标轴参考
	 * valueAxisEdge 值坐标轴在数据区域的位置
	 * dataArea 数据区域的矩形坐标
	 * orientation 图型方向
	 * renderShapes 数据项显示信息
	 * alpha 透明度
	 */
	public void drawAllItems(
			CategoryAxis categoryXAxis,
			AbstractValueAxis valueYAxis,
			RectangleEdge valueAxisEdge,
			Rectangle2D dataArea,
			ChartOrientation orientation,
			RenderShapeCollection renderShapes,
			float alpha) {
		
		// Every argument is checked before the dataset is read, so a bad call throws without
		// appending anything to renderShapes.
		if (categoryXAxis == null) {
			throw new IllegalArgumentException("Null 'categoryAxis' argument.");
		}
		if (valueYAxis == null) {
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
		
		// An empty dataset appends no shapes at all.
		if (dataset.isEmpty()) {
			return;
		}
		
		// 系列的列数
		int        columnCount = dataset.getColumnCount();
		
		// 系列的行数
		int        rowCount  = dataset.getRowCount();
		
		// 基值的坐标
		double  baseYScope  = valueYAxis.valueToJava2D(dataArea, valueAxisEdge, this.getBaseValue(), true);
		
		// If the base value maps to Double.MIN_VALUE, the method returns before any paints are
		// fetched or shapes appended.
		if (baseYScope == Double.MIN_VALUE) {
			return;
		}
		
		// 每列的填充显示颜色
		fillPaints = this.getFillPaints(columnCount);
		
		// 每列的画线显示颜色
		borderPaints = this.getBorderPaints(columnCount);
		
		// 每列的画线显示样式
		borderStrokes = this.getBorderStrokes(columnCount);
		
		// 垂直图型
		if (orientation.equals(ChartOrientation.VERTICAL)) {
			
			// 分类间隙的宽度
			double categoryGapWith = 0.0;
			
			// 分类数据区域的宽度
			double categoryWithAll = 0.0;
			
			// Example: width 500, lower and upper margin 0.05, category margin 0.2 and 4 rows give
			// a gap of 500*0.2/3 = 33.3 between slots and slots of 500*(1-0.3)/4 = 87.5 each; with
			// one row no gap is used and the category margin is left out of the proportion.
			if (rowCount > 1) {
				categoryGapWith = dataArea.getWidth() * categoryXAxis.getCategoryMargin() / (rowCount - 1);
			}

			// 所有类别坐标轴的边缘宽度比例
			double marginProportion = categoryXAxis.getLowerMargin() + categoryXAxis.getUpperMargin() + (rowCount == 1 ? 0.0 : categoryXAxis.getCategoryMargin());
			
			// 分类数据区域的宽度（不包括管理间隙的宽度）
			categoryWithAll = dataArea.getWidth() * (1.0 - marginProportion) / rowCount;
				
			// 设置的数据项柱型宽度
			double reallyBarWidth = Math.min(categoryWithAll, this.getMaximumBarWidth());
			
			// When the capped width falls below the minimum, nothing is drawn for any row and
			// renderShapes gets no entries.
			if (reallyBarWidth < this.getMinimumBarWidth()) {
				return;
			}

			// 分类偏移量
			double offsetX = 0.0;
			
			// 下一个分类的宽度
			double nextReallyBarWidth = reallyBarWidth;
			
			// 逐个分类处理
			for (int rowIndex = 0; rowIndex < rowCount; rowIndex++) {

				// 当前分类数据的起始坐标位置
				double startX = dataArea.getX() + dataArea.getWidth() * categoryXAxis.getLowerMargin() + rowIndex * (categoryWithAll + categoryGapWith);
				
				// Offset and width are reset for each row, so every category's stack starts again
				// at the full bar width centred in its slot.
				offsetX = 0.0;
				nextReallyBarWidth = reallyBarWidth;
				
				int            categoryIndex  = rowIndex;
				
				// 获取当前行所有列坐标
				int            currRowCols = dataset.getColumnCount(rowIndex);
				
				// 列坐标处理
				for (int colIndex = 0; colIndex < currRowCols; colIndex++) {

					IChartData chartData = dataset.getData(rowIndex, colIndex);
					
					// Missing or non-numeric cells still append null, so renderShapes keeps one
					// entry for each visited cell in row-then-column order.
					if (chartData == null || !(chartData instanceof NumberChartData)) {
						renderShapes.addDataItemShape(null);
						continue;
					}
					
					// 当前列的数值
					double colValue = ((NumberChartData)chartData).getValue();
					
					// 当前列的的Y轴坐标位置
					double colYScop = valueYAxis.valueToJava2D(dataArea, valueAxisEdge, colValue, false);
					
					// The bar spans from the base position to the value position, so a value on
					// the base line would have zero height and is appended as null; skipped cells
					// do not advance the offset or shrink the width, so the next drawn bar takes
					// that layer.
					if (colYScop == Double.MIN_VALUE || colYScop == baseYScope) {
						
						renderShapes.addDataItemShape(null);
						continue;
						
					}
					
					// 当前柱型的区域边界
					Rectangle2D bar = new Rectangle2D.Double(
							startX + 0.5 * (categoryWithAll - reallyBarWidth) + offsetX,
							Math.min(colYScop, baseYScope),
							nextReallyBarWidth,
							Math.abs(baseYScope - colYScop));
					
					// Each layer moves in by half the width it loses. With a width of 40 and
					// factor 0.8, bars are 40 at offset 0, 32 at offset 4, then 25.6 at offset
					// 7.2, so each stays centred on the first.
					offsetX += nextReallyBarWidth * (1 - barWidthFactor) * 0.5;
					
					nextReallyBarWidth = nextReallyBarWidth * barWidthFactor;
					
					// The paint and stroke arrays were sized by the dataset's overall column count
					// and are indexed here by colIndex.
					IChartShape shape = this.createItemShape(
							orientation,
							valueYAxis,
							categoryIndex,
							colIndex,
							bar,
							fillPaints[colIndex],
							borderPaints[colIndex],
							borderStrokes[colIndex],
							alpha,
							null);
					
					renderShapes.addDataItemShape(shape);

				}

			}
			
		}
		// 水平图型
		else if (orientation.equals(ChartOrientation.HORIZONTAL)) {
			
			// 分类间隙的宽度
			double categoryGapWith = 0.0;
			
			// 分类数据区域的宽度
			double categoryWithAll = 0.0;
			
			// Same layout as the vertical branch, but using the data area's height: bars grow
			// along x from the base, and layers nest along y.
			if (rowCount > 1) {
				categoryGapWith = dataArea.getHeight() * categoryXAxis.getCategoryMargin() / (rowCount - 1);
			}

			// 所有类别坐标轴的边缘宽度比例
			double marginProportion = categoryXAxis.getLowerMargin() + categoryXAxis.getUpperMargin() + (rowCount == 1 ? 0.0 : categoryXAxis.getCategoryMargin());
			
			// 分类数据区域的宽度（不包括管理间隙的宽度）
			categoryWithAll = dataArea.getHeight() * (1.0 - marginProportion) / rowCount;
				
			// 设置的数据项柱型宽度
			double reallyBarWidth = Math.min(categoryWithAll, this.getMaximumBarWidth());
			
			if (reallyBarWidth < this.getMinimumBarWidth()) {
				return;
			}

			// 分类偏移量
			double offsetY = 0.0;
			
			// 下一个分类的宽度
			double nextReallyBarWidth = reallyBarWidth;
			
			// 逐个分类处理
			for (int rowIndex = 0; rowIndex < rowCount; rowIndex++) {

				// 当前分类数据的起始坐标位置
				double startY = dataArea.getY() + dataArea.getHeight() * categoryXAxis.getUpperMargin() + rowIndex * (categoryWithAll + categoryGapWith);
				
				// The first slot starts below the top edge by the upper margin.
				offsetY = 0.0;
				nextReallyBarWidth = reallyBarWidth;
				
				int            categoryIndex  = rowIndex;
				
				// 获取当前行所有列坐标
				int            currRowCols = dataset.getColumnCount(rowIndex);
				
				// 列坐标处理
				for (int colIndex = 0; colIndex < currRowCols; colIndex++) {

					IChartData chartData = dataset.getData(rowIndex, colIndex);
					
					if (chartData == null || !(chartData instanceof NumberChartData)) {
						renderShapes.addDataItemShape(null);
						continue;
					}
					
					// 当前列的数值
					double colValue = ((NumberChartData)chartData).getValue();
					
					// 当前列的的X轴坐标位置
					double colXScop = valueYAxis.valueToJava2D(dataArea, valueAxisEdge, colValue, false);
					
					// baseYScope here is an x position, since the value axis is mapped onto the
					// horizontal edge in this orientation.
					if (colXScop == Double.MIN_VALUE || colXScop == baseYScope) {
						
						renderShapes.addDataItemShape(null);
						continue;
						
					}

					// 当前柱型的区域边界
					Rectangle2D bar = new 
							Rectangle2D.Double(Math.min(colXScop, baseYScope),
									startY + 0.5 * (categoryWithAll - reallyBarWidth) + offsetY,
									Math.abs(baseYScope - colXScop),
									nextReallyBarWidth);
					
					offsetY += nextReallyBarWidth * (1 - barWidthFactor) * 0.5;
					
					nextReallyBarWidth = nextReallyBarWidth * barWidthFactor;
					
					IChartShape shape = this.createItemShape(
							orientation,
							valueYAxis,
							categoryIndex,
							colIndex,
							bar,
							fillPaints[colIndex],
							borderPaints[colIndex],
							borderStrokes[colIndex],
							alpha,
							null);
					
					renderShapes.addDataItemShape(shape);
					
				}

			}
			
		}

	}

	/**
	 * 判定当前对象是否与指定对象相等
	 * obj 需要比较的对象
	 * 返回值为true表示相等，否则不相等
	 */
	public boolean equals(Object obj) {
		
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof LayeredBarRender)) {
			return false;
		}
		
		// Equality also needs the superclass state to match, then an exact match of the layer
		// factor.
		if (!super.equals(obj)) {
			return false;
		}
		
		if (barWidthFactor != ((LayeredBarRender) obj).barWidthFactor) {
			return false;
		}

		return true;
		
	}
	
	/**
	 * 生成对象的哈希编码
	 */
	public int hashCode() {
		// The factor's 64 bits are folded into an int as Double.hashCode does, then mixed with the
		// superclass hash, so equal objects get equal codes.
		long bits = Double.doubleToLongBits(barWidthFactor);
		return 31 * super.hashCode() + (int) (bits ^ (bits >>> 32));
	}
		
	/**
	 * 克隆当前对象
	 */
	public Object clone() throws CloneNotSupportedException {
		// barWidthFactor is a primitive, so the copy made by the superclass carries its value.
		return super.clone();
	}
	
	/**
	 * 获取对象描述字符串
	 */
	public String toString() {
		return "LayeredBarRender";
	}

}
