/*
 * Draws each numeric cell of a matrix dataset as a short line at the value's position instead of a
 * bar: each row is a category slot split into equal sub-slots, one per column, and a segment of
 * the computed bar width is centred in each. The constructor turns on automatic selection of
 * border paint and stroke, while drawAllItems uses each column's fill paint as its line color.
 * drawAllItems builds a LineChartShape and passes it as the last argument of createItemShape with
 * a null rectangle, and createItemShapeOnly returns its appendParam unchanged as the shape. One
 * shape or null is appended to renderShapes for each visited cell.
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
import com.welmeren.xychart.shape.LineChartShape;
import com.welmeren.xychart.ui.RectangleEdge;

import java.awt.geom.Rectangle2D;
import java.io.Serializable;

/**
 * 水平线显示器
 */
public class LevelRender extends AbstractCategoryRender implements Cloneable, Serializable {

	/**
	* 串行版本标识符
	*/
	private static final long serialVersionUID = 1914794249796802410L;

	/**
	 * 创建一个水平线显示器，并指定矩阵数据集
	 */
	public LevelRender(IMatrixDataset dataset) {
		
		super(dataset);
		
		// 自动选用不同系列的画线显示颜色
		this.setAutoSelectBorderPaint(true);
		
		// 自动选用不同系列的画线样式
		this.setAutoSelectBorderStroke(true);
		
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
		// appending anything.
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
		
		// 系列的数量
		int        columnCount = dataset.getColumnCount();
		
		// 分类的数量
		int        rowCount  = dataset.getRowCount();
		
		// 每列的填充显示颜色
		fillPaints = this.getFillPaints(columnCount);
		
		// 画线颜色直接使用填充颜色
		this.getBorderPaints(columnCount);
		
		// Lines take the fill color of their column; getBorderPaints is still called above, and
		// its result is not used.
		borderPaints = fillPaints;
		
		// 每列的画线显示样式
		borderStrokes = this.getBorderStrokes(columnCount);
		
		// 垂直图型
		if (orientation.equals(ChartOrientation.VERTICAL)) {
			
			// 分类间隙的宽度
			double categoryGapWith = 0.0;
			
			// 分类数据区域的宽度
			double categoryWithAll = 0.0;
			
			// Example: width 500, lower and upper margin 0.05, category margin 0.2, item margin
			// 0.1, 4 rows and 3 columns give slots of 87.5, a total item gap of 500*0.9*0.1/4 =
			// 11.25, sub-slots of (87.5-11.25)/3 = 25.42 and a gap of 3.75 per column.
			if (rowCount > 1) {
				categoryGapWith = dataArea.getWidth() * categoryXAxis.getCategoryMargin() / (rowCount - 1);
			}

			// 所有类别坐标轴的边缘宽度比例
			double marginProportion = categoryXAxis.getLowerMargin() + categoryXAxis.getUpperMargin() + (rowCount == 1 ? 0.0 : categoryXAxis.getCategoryMargin());
			
			// 分类数据区域的宽度（不包括管理间隙的宽度）
			categoryWithAll = dataArea.getWidth() * (1.0 - marginProportion) / rowCount;
			
			// 每个分类中数据项间隙的总宽度
			double itemSpace = dataArea.getWidth() * (1.0 - categoryXAxis.getLowerMargin() - categoryXAxis.getUpperMargin()) * this.getItemMargin() / rowCount;
			
			// 在每个系列中的数据项宽度
			double itemSpaceWidth = (categoryWithAll - itemSpace) / columnCount;
			
			// 设置的数据项柱型宽度
			double reallyBarWidth = Math.min(itemSpaceWidth, this.getMaximumBarWidth());
			
			// When the capped width falls below the minimum, the method returns and no row gets
			// any shapes.
			if (reallyBarWidth < this.getMinimumBarWidth()) {
				return;
			}

			// 每个数据项之间的间隙宽度
			double itemSpaceInterval = itemSpace / columnCount;
			
			// 分类数据的起始坐标位置
			double startX = dataArea.getX() + dataArea.getWidth() * categoryXAxis.getLowerMargin();
			
			// 用于绘制的分类系列起始坐标
			double toDrawCategoryX = 0.0;
			
			// 绘制时的数值Y坐标信息
			double toDrawDataY = 0.0;
			
			// 逐个分类处理
			for (int rowIndex = 0; rowIndex < rowCount; rowIndex++) {

				// Each row is one category, so the category index passed to createItemShape is the
				// row index.
				int            categoryIndex  = rowIndex;
				
				// 获取当前行所有列坐标
				int            currRowCols = dataset.getColumnCount(rowIndex);
				
				// 用于绘制的分类系列起始坐标
				toDrawCategoryX = startX + (categoryWithAll + categoryGapWith) * categoryIndex;
				
				// 列坐标处理
				for (int colIndex = 0; colIndex < currRowCols; colIndex++) {

					IChartData chartData = dataset.getData(rowIndex, colIndex);
					
					// Missing or non-numeric cells still append null, keeping one entry for each
					// visited cell in row-then-column order.
					if (chartData == null || !(chartData instanceof NumberChartData)) {
						renderShapes.addDataItemShape(null);
						continue;
					}
					
					// 当前列的数值
					double colValue = ((NumberChartData)chartData).getValue();
					
					// 当前列的的Y轴坐标位置
					double colYScop = valueYAxis.valueToJava2D(dataArea, valueAxisEdge, colValue, false);
					
					// Unlike a bar, a level line needs no base value, so only an unmappable value
					// is skipped and a value on the base line is still drawn.
					if (colYScop == Double.MIN_VALUE) {
						
						renderShapes.addDataItemShape(null);
						continue;
						
					}
					
					// With the numbers above and no width cap, column 1 starts at the slot start
					// plus 1.875 + 0 + 29.17*1 = 31.04 and ends 25.42 later; the half-gap before
					// each sub-slot centres the group in the category.
					toDrawDataY = colYScop;
					
					// 当前绘制线的区域边界
					LineChartShape lineShape = new LineChartShape(
							toDrawCategoryX + 0.5 * itemSpaceInterval + 0.5 * (itemSpaceWidth - reallyBarWidth) + (itemSpaceWidth + itemSpaceInterval) * colIndex,
							toDrawDataY,
							toDrawCategoryX + 0.5 * itemSpaceInterval + 0.5 * (itemSpaceWidth - reallyBarWidth) + (itemSpaceWidth + itemSpaceInterval) * colIndex + reallyBarWidth,
							toDrawDataY);
					
					// The rectangle argument is null because the line shape travels in the last
					// argument.
					IChartShape shape = this.createItemShape(
							orientation,
							valueYAxis,
							categoryIndex,
							colIndex,
							null,
							fillPaints[colIndex],
							borderPaints[colIndex],
							borderStrokes[colIndex],
							alpha,
							lineShape);
					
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
			
			// Same layout as the vertical branch, using the data area's height; each segment is
			// vertical, at the value's x position, spanning its sub-slot along y.
			if (rowCount > 1) {
				categoryGapWith = dataArea.getHeight() * categoryXAxis.getCategoryMargin() / (rowCount - 1);
			}

			// 所有类别坐标轴的边缘宽度比例
			double marginProportion = categoryXAxis.getLowerMargin() + categoryXAxis.getUpperMargin() + (rowCount == 1 ? 0.0 : categoryXAxis.getCategoryMargin());
			
			// 分类数据区域的宽度（不包括管理间隙的宽度）
			categoryWithAll = dataArea.getHeight() * (1.0 - marginProportion) / rowCount;
			
			// 每个分类中数据项间隙的总宽度
			double itemSpace = dataArea.getHeight() * (1.0 - categoryXAxis.getLowerMargin() - categoryXAxis.getUpperMargin()) * this.getItemMargin() / rowCount;
			
			// 在每个系列中的数据项宽度
			double itemSpaceWidth = (categoryWithAll - itemSpace) / columnCount;
			
			// 设置的数据项柱型宽度
			double reallyBarWidth = Math.min(itemSpaceWidth, this.getMaximumBarWidth());
			
			// When the capped width falls below the minimum, nothing is drawn and no shapes are
			// appended.
			if (reallyBarWidth < this.getMinimumBarWidth()) {
				return;
			}

			// 每个数据项之间的间隙宽度
			double itemSpaceInterval = itemSpace / columnCount;
			
			// 分类数据的起始坐标位置
			double startY = dataArea.getY() + dataArea.getHeight() * categoryXAxis.getUpperMargin();
			
			// 用于绘制的分类系列起始坐标
			double toDrawCategoryY = 0.0;
			
			// 绘制时的数值X坐标信息
			double toDrawDataX = 0.0;
			
			// 逐个分类处理
			for (int rowIndex = 0; rowIndex < rowCount; rowIndex++) {

				// startY is offset from the top of the data area by the upper margin.
				int            categoryIndex  = rowIndex;
				
				// 获取当前行所有列坐标
				int            currRowCols = dataset.getColumnCount(rowIndex);
				
				// 用于绘制的分类系列起始坐标
				toDrawCategoryY = startY + (categoryWithAll + categoryGapWith) * categoryIndex;
				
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
					
					// As in the vertical branch, only an unmappable value is skipped; there is no
					// comparison with a base position.
					if (colXScop == Double.MIN_VALUE) {
						
						renderShapes.addDataItemShape(null);
						continue;
						
					}
					
					toDrawDataX = colXScop;

					// 当前绘制线的区域边界
					LineChartShape lineShape = new LineChartShape(
							toDrawDataX,
							toDrawCategoryY + 0.5 * itemSpaceInterval + 0.5 * (itemSpaceWidth - reallyBarWidth) + (itemSpaceWidth + itemSpaceInterval) * colIndex,
							toDrawDataX,
							toDrawCategoryY + 0.5 * itemSpaceInterval + 0.5 * (itemSpaceWidth - reallyBarWidth) + (itemSpaceWidth + itemSpaceInterval) * colIndex + reallyBarWidth);
					
					IChartShape shape = this.createItemShape(
							orientation,
							valueYAxis,
							categoryIndex,
							colIndex,
							null,
							fillPaints[colIndex],
							borderPaints[colIndex],
							borderStrokes[colIndex],
							alpha,
							lineShape);
					
					renderShapes.addDataItemShape(shape);
					
				}

			}
			
		}

	}

	/**
	 * 创建数据项的显示形状
	 * 
	 * rect 绘制的矩形界面（没有内容就为null）
	 * text 文本
	 * appendParam 附加的参数，即要返回的显示形状
	 * 返回的数据项显示形状
	 */
	protected IChartShape createItemShapeOnly(Rectangle2D rect, String text, Object appendParam) {
		
		// A null appendParam throws instead of returning a null shape, so every call must pass the
		// shape to use.
		if (appendParam == null) {
			throw new IllegalArgumentException("Null 'appendParam' argument.");
		}
		
		return (IChartShape)appendParam; 
		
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
		if (!(obj instanceof LevelRender)) {
			return false;
		}
		
		// The class adds no fields, so equality rests on the type check and the superclass state.
		if (!super.equals(obj)) {
			return false;
		}

		return true;
		
	}
	
	/**
	 * 生成对象的哈希编码
	 */
	public int hashCode() {
		// Matches equals, which adds nothing beyond the superclass state.
		return super.hashCode();
	}
		
	/**
	 * 克隆当前对象
	 */
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
	
	/**
	 * 获取对象描述字符串
	 */
	public String toString() {
		return "LevelRender";
	}

}
