/*
 * Draws each row's lines through the superclass, then adds a band between every two neighbouring
 * points of a row whose data are YIntervalChartData. For each adjacent pair it reads X and the Y
 * low and high values, maps them to Java2D positions on the given axes, and traces a closed
 * four-sided path from the current interval to the next one. Every adjacent pair in a non-empty
 * dataset adds exactly one entry through addDeviationShape: the band's shape, or null when the
 * pair is skipped.
 */
package com.welmeren.xychart.render.xy;

import com.welmeren.xychart.axis.value.AbstractValueAxis;
import com.welmeren.xychart.chartinfo.RenderShapeCollection;
import com.welmeren.xychart.constant.ChartOrientation;
import com.welmeren.xychart.data.IChartData;
import com.welmeren.xychart.data.YIntervalChartData;
import com.welmeren.xychart.dataset.IMatrixDataset;
import com.welmeren.xychart.shape.GeneralPathChartShape;
import com.welmeren.xychart.shape.IChartShape;
import com.welmeren.xychart.ui.RectangleEdge;

import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;

/**
 * 和<code>XYLineAndShapeRender</code>类似，
 * 但还会把相邻两个采样数据点的 Y 数值区间之间的区域绘制为偏差区域，
 * 只有<code>YIntervalChartData</code>类型的数据才会绘制偏差区域。
 */
public class DeviationRender extends XYLineAndShapeRender
		implements Cloneable, Serializable {

	/**
	 * 确保序列化
	 */
	private static final long serialVersionUID = -8497752197307397614L;

	/**
	 * 构造方法
	 * 
	 * @param dataset 需要绘制的数据集，不能为<code>null</code>
	 */
	public DeviationRender(IMatrixDataset dataset) {
		super(dataset);
	}

	/**
	 * 绘制数据集中的所有函数曲线以及偏差区域
	 * 
	 * @param xAxis x 轴，不能为<code>null</code>
	 * @param xAxisEdge x 轴的安放位置，不能为<code>null</code>
	 * @param yAxis y 轴，不能为<code>null</code>
	 * @param yAxisEdge y 轴的安放位置，不能为<code>null</code>
	 * @param dataArea 图形绘制的具体区域，可以理解为画布中当前可用的部分
	 * 		（这里为扣除了画着其他内容后剩余的部分），不能为<code>null</code>
	 * @param orientation 图表的方向，不能为<code>null</code>
	 * @param renderShapes 用于存储所绘制的函数曲线的图形信息，不能为<code>null</code>
	 * @param alpha 颜色的透明度，取值范围在 [0, 1] 之间
	 */
	public void drawAllItems(
			AbstractValueAxis xAxis, RectangleEdge xAxisEdge, 
			AbstractValueAxis yAxis, RectangleEdge yAxisEdge, 
			Rectangle2D dataArea, ChartOrientation orientation, 
			RenderShapeCollection renderShapes, 
			float alpha) {
		
		// 绘制基类函数曲线接口部分
		super.drawAllItems(
				xAxis, xAxisEdge, yAxis, yAxisEdge, 
				dataArea, orientation, renderShapes, alpha);
		
		IMatrixDataset dataset = getDataset();
		// Lines are drawn even for an empty dataset; only the bands are skipped.
		if(dataset.isEmpty()) {
			return;
		}
		
		int rows = dataset.getRowCount();
		
		// Paints and strokes are fetched per row count and indexed by row i when each band shape
		// is built.
		fillPaints = getFillPaints(rows);
		getBorderPaints(rows);
		getBorderStrokes(rows);
		
		for(int i = 0; i < rows; i ++) {
			int currRowCols = dataset.getColumnCount(i);
			// Stops one column early so that j + 1 stays in range; a row of n points yields n - 1
			// entries, and a row of 0 or 1 points yields none.
			for(int j = 0; j < currRowCols - 1 ; j ++) {
				
				IChartData currData = dataset.getData(i, j);
				IChartData nextData = dataset.getData(i, j + 1);
				
				// A null entry is recorded for the pair instead of skipping it silently, keeping
				// one entry per pair.
				if(currData == null || 
						! (currData instanceof YIntervalChartData)  || 
						nextData == null || 
						! (nextData instanceof YIntervalChartData)) {
					renderShapes.addDeviationShape(null);
					continue;
				}
				
				// A band needs all six values; a NaN in either point's X, low or high leaves that
				// pair without a shape.
				double currX = ((YIntervalChartData)currData).getX();
				double currYLow = ((YIntervalChartData)currData).getYLow();
				double currYHigh = ((YIntervalChartData)currData).getYHigh();
				
				double nextX = ((YIntervalChartData)nextData).getX();
				double nextYLow = ((YIntervalChartData)nextData).getYLow();
				double nextYHigh = ((YIntervalChartData)nextData).getYHigh();

				// 处理两个临近的点的偏差，只有在二者均有效时才能绘制
				if(Double.isNaN(currX) || 
						Double.isNaN(currYLow) || 
						Double.isNaN(currYHigh) || 
						Double.isNaN(nextX) || 
						Double.isNaN(nextYLow) || 
						Double.isNaN(nextYHigh)) {
					renderShapes.addDeviationShape(null);
					continue;
				}
				
				// 计算采样数据的位置和对应的面板坐标
				double currXPos = xAxis.valueToJava2D(
						dataArea, xAxisEdge, currX, false);
				double currYLowPos = yAxis.valueToJava2D(
						dataArea, yAxisEdge, currYLow, false);
				double currYHighPos = yAxis.valueToJava2D(
						dataArea, yAxisEdge, currYHigh, false);
				double nextXPos = xAxis.valueToJava2D(
						dataArea, xAxisEdge, nextX, false);
				double nextYLowPos = yAxis.valueToJava2D(
						dataArea, yAxisEdge, nextYLow, false);
				double nextYHighPos = yAxis.valueToJava2D(
						dataArea, yAxisEdge, nextYHigh, false);
				
				// A pair is also recorded as null when any converted position equals
				// Double.MIN_VALUE.
				if(currXPos == Double.MIN_VALUE || 
						currYLowPos == Double.MIN_VALUE || 
						currYHighPos == Double.MIN_VALUE || 
						nextXPos == Double.MIN_VALUE || 
						nextYLowPos == Double.MIN_VALUE || 
						nextYHighPos == Double.MIN_VALUE) {
					renderShapes.addDeviationShape(null);
					continue;
				}
				
				// 构建偏差的区域形状信息
				GeneralPath path = new GeneralPath();
				// Using min and max of the two pixel positions makes the path independent of which
				// value maps higher on screen: a low of 2 at pixel 300 and a high of 5 at pixel
				// 150 give a vertical edge from 150 to 300. The path runs up the current X, across
				// to the next X, down, and back.
				if(orientation.equals(ChartOrientation.VERTICAL)) {
					path.moveTo(
							(float)currXPos, 
							(float)Math.min(currYLowPos, currYHighPos));
					path.lineTo(
							(float)currXPos, 
							(float)Math.max(currYLowPos, currYHighPos));
					path.lineTo(
							(float)nextXPos, 
							(float)Math.max(nextYLowPos, nextYHighPos));
					path.lineTo(
							(float)nextXPos, 
							(float)Math.min(nextYLowPos, nextYHighPos));
					path.lineTo(
							(float)currXPos, 
							(float)Math.min(currYLowPos, currYHighPos));
				} else if(orientation.equals(ChartOrientation.HORIZONTAL)) {
					// Same outline with the roles swapped: Y positions go on the horizontal axis
					// and X positions on the vertical one.
					path.moveTo(
							(float)Math.min(currYLowPos, currYHighPos), 
							(float)currXPos);
					path.lineTo(
							(float)Math.max(currYLowPos, currYHighPos), 
							(float)currXPos);
					path.lineTo(
							(float)Math.max(nextYLowPos, nextYHighPos), 
							(float)nextXPos);
					path.lineTo(
							(float)Math.min(nextYLowPos, nextYHighPos), 
							(float)nextXPos);
					path.lineTo(
							(float)Math.min(currYLowPos, currYHighPos), 
							(float)currXPos);
				}
				
				// 闭合路径并构建偏差区域的图形信息，边框颜色与填充颜色相同
				path.closePath();
				GeneralPathChartShape deviationShape = 
						new GeneralPathChartShape(path);
				// No text is passed, so the band carries only its paint, stroke and alpha from row
				// i.
				IChartShape chartShape = createItemShape(
						orientation, yAxis, i, j, 
						null, fillPaints[i], 
						borderPaints[i], 
						borderStrokes[i], 
						alpha, deviationShape);
				// The outline takes the fill paint and is always drawn, so the band's border
				// matches its interior.
				chartShape.setBorderPaint(chartShape.getFillPaint());
				chartShape.setDrawBorder(true);
				
				renderShapes.addDeviationShape(chartShape);
			}
		}
	}

	/**
	 * 判断两个对象是否相同，
	 * 判断相同的逻辑依据为配置属性相同
	 * 
	 * @param obj 需要进行相等性比较的对象
	 * @return
	 * 		<code>true</code> 两个对象所有配置属性相同<br/>
	 * 		<code>false</code> 两个对象存在至少一个属性内容不同<br/>
	 */
	public boolean equals(Object obj) {
		if(obj == this) {
			return true;
		}
		if(! (obj instanceof XYLineAndShapeRender)) {
			return false;
		}
		// Adds no fields of its own, so equality is decided entirely by the superclass checks.
		if(! super.equals(obj)) {
			return false;
		}
		return true;
	}

	/**
	 * 根据对象配置属性计算对象哈希值
	 */
	public int hashCode() {
		// Matches equals by relying only on the superclass hash.
		return super.hashCode();
	}
	
	/**
	 * 构造自身一个具有所有配置属性的新实例
	 */
	public Object clone() throws CloneNotSupportedException {
		// Nothing of its own needs copying beyond what the superclass clone handles.
		return super.clone();
	}
	
	/**
	 * 返回类名，用于调试用
	 */
	public String toString() {
		return "DeviationRender";
	}

}
