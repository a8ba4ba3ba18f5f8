package com.welmeren.xychart.render.xy;

import com.welmeren.xychart.constant.LegendType;
import com.welmeren.xychart.constant.SortType;
import com.welmeren.xychart.data.IChartData;
import com.welmeren.xychart.data.IXYChartData;
import com.welmeren.xychart.dataset.IMatrixDataset;
import com.welmeren.xychart.exception.RowXValueDuplicateException;
import com.welmeren.xychart.shape.GeneralPathChartShape;
import com.welmeren.xychart.shape.IChartShape;

import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 带区域绘图的<code>AbstractXYRender</code>实现，
 * 它预先计算了与数据集中所有行关联的唯一 X 数值，还实现了给定数值位置对应的索引的快速匹配。
 */
public abstract class AbstractXYAreaRender extends AbstractXYRender
		implements Cloneable, Serializable {

	/**
	 * 确保序列化
	 */
	private static final long serialVersionUID = -851274132171292876L;

	/**
	 * 此列表储存了所有不重复的 X 数值
	 */
	protected List uniqueXValues;

	/**
	 * 构造方法
	 * 
	 * @param dataset 数据集 <code>IMatrixDataset</code>，
	 * 		不能为<code>null</code>
	 */
	public AbstractXYAreaRender(IMatrixDataset dataset) {
		super(dataset);
	}

	/**
	 * 创建一个区域图形的<code>IChartShape</code>，
	 * 并在采样数据点的位置构造其 Tooltip 图形
	 * 
	 * @param rect 数据区域（此处未使用）
	 * @param text 图形的文本
	 * @param appendParam 长度为 2 的数组，第一个元素为区域的图形路径
	 * 		<code>GeneralPath</code>，第二个元素为采样数据点的坐标
	 * 		<code>double[]</code>，不能为<code>null</code>
	 * @return <code>IChartShape</code>，不会为<code>null</code>
	 */
	protected IChartShape createItemShapeOnly(Rectangle2D rect, 
			String text, Object appendParam) {
		
		if(appendParam == null) {
			throw new IllegalArgumentException("Null 'appendParam' argument.");
		}

		// 首先获取函数曲线的图形路径和采样数据的 X 、Y 数值位置信息，
		// 这些信息在此传入的 appendParam 参数中
		Object[] params = (Object[])appendParam;
		// appendParam must be an Object[] with at least two entries; a wrong element type throws
		// ClassCastException.
		GeneralPath path = (GeneralPath)params[0];
		double[] tooltipPoint = (double[])params[1];
		
		// 构造区域图形
		GeneralPathChartShape shape = new GeneralPathChartShape(path);
		shape.setText(text);
		
		// 构造函数曲线采样数据点的 Tooltip
		double tooltipShapeWidth = 2;
		double halfWidth = 0.5 * tooltipShapeWidth;
		// The tooltip is a circle 2 units wide centred on the sample point: a point at (100, 50)
		// gives the bounding box (99, 49, 2, 2).
		Ellipse2D circle = new Ellipse2D.Double(
				tooltipPoint[0] - halfWidth, tooltipPoint[1] - halfWidth, 
				tooltipShapeWidth, tooltipShapeWidth);
		shape.setOriginTooltipShape(circle);
		
		return shape;
	}

	/**
	 * Returns one double[uniqueX][3] per row, in row order, and recalculates uniqueXValues first
	 * because binarySearch below needs it sorted ascending. Where a row has no point at an X, Y
	 * stays NaN and the column slot keeps the array default 0, so check Y for NaN before trusting
	 * the column index.
	 */
	protected Object[] processDataset() {
		// 大体数据处理流程如下：
		// 1、计算出数据集中所有不重复的 X 数值，按照从小到大升序排序。
		// 2、然后依次获取到数据集中的每行，
		//  以不重复的 X 数值的个数为参数，创建一个二维数组，
		// 	每组中的第一个元素为 uniqueXValues 中的 X 数值，
		// 	第二个元素为对应的 Y 数值（没有时为 NaN），
		// 	第三个元素为此 X 数值在原始数据集中对应的列的索引。
		
		// 首先要生成一下不重复的 X 数值列表
		calculateUniqueXValues();
		
		// 然后获取数据集，并依次操作数据集中的每一行数据
		IMatrixDataset dataset = getDataset();
		
		// 获取所有数值的个数
		int rows = dataset.getRowCount();
		int xValuesCount = uniqueXValues.size();
		
		// 构建数据集数组
		Object[] dataRows = new Object[rows];
		
		for(int i = 0; i < rows; i ++) {
			
			// 创建二维数组
			double[][] rowNumberData = new double[xValuesCount][3];
			// Rows {1, 3} and {3, 2} give X values [1.0, 2.0, 3.0], so row 0 becomes (1, y, 0),
			// (2, NaN, 0), (3, y, 1).
			dataRows[i] = rowNumberData;
			
			// 初始化数组，X 为不重复的 X 数值，Y 数值为 NaN
			for(int j = 0; j < xValuesCount; j ++) {
				// 设置 X 数值
				rowNumberData[j][0] = 
						((Number)uniqueXValues.get(j)).doubleValue();
				
				// 设置 Y 数值
				rowNumberData[j][1] = Double.NaN;
			}
			
			// 再向数组中填充 Y 数值
			int currRowCols = dataset.getColumnCount(i);
			// Every non-null cell is cast to IXYChartData without a type check, so any other data
			// type throws ClassCastException here.
			for(int j = 0; j < currRowCols; j ++) {
				
				// 获取数据对象，如果数据为空，则忽略处理
				IXYChartData object = (IXYChartData)dataset.getData(i, j);
				if(object == null) {
					continue;
				}
				
				// 获取 X 数值，如果没有则不处理
				double x = object.getX();
				if(Double.isNaN(x)) {
					continue;
				}
				
				// 使用二分查找法，在 uniqueXValues 命中 X 数值
				// 此时返回的是此数值在数组中的索引值
				int index = Collections.binarySearch(uniqueXValues, 
						new Double(x));
				
				// 当索引值不小于 0 ，则将 Y 数值添加到临时数组中的相应位置，
				// 并将相应点的列信息也添加进临时数组中
				// （用于在后续的进行 Tooltip 绘制时寻找具体数据使用）。
				if(index >= 0) {
					// If a row holds the same X twice, the later column overwrites the earlier Y
					// and column index; checkRowDataDuplicate rejects such rows.
					rowNumberData[index][1] = object.getY();
					rowNumberData[index][2] = j;
				}
			}
		}
		
		return dataRows;
	}

	/**
	 * 计算<code>dataset</code>中所有不重复的 X 数值
	 */
	protected void calculateUniqueXValues() {

		// 先创建存储数据的列表，存储方式为 Double 对象（因为 List 存储的都是对象）
		uniqueXValues = new ArrayList();
		
		IMatrixDataset dataset = getDataset();
		
		// 获取行数，然后依次获取每一行中的数据并提取其中的所有不重复的数值
		int rows = dataset.getRowCount();
		for(int i = 0; i < rows; i ++) {
			
			// 获取当前行的数据个数
			int currRowCols = dataset.getColumnCount(i);
			for(int j = 0; j < currRowCols; j ++) {
				
				// 获取数据，如果不是函数数据或数据为空，则不处理
				IChartData data = dataset.getData(i, j);
				if(data == null || ! (data instanceof IXYChartData)) {
					continue;
				}
				
				// 将函数数据的 X 数值转换为 Double 类型，
				// 如果列表中没有此 Double 对象且数值不为 NaN，则将其添加进列表中。
				// contains 方法使用 Double 的 equals 方法按数值进行比较。
				IXYChartData chartData = (IXYChartData)data;
				double x = chartData.getX();
				Double xData = new Double(x);
				
				// contains is a linear scan, so this pass costs points times distinct X values.
				// NaN is never added. Double.equals and compareTo treat -0.0 and 0.0 as different,
				// so both are kept, with -0.0 sorted first.
				if (! uniqueXValues.contains(xData) && ! Double.isNaN(x)) {
					uniqueXValues.add(xData);
				}
			}
		}
		
		// 最后将列表进行升序排序，此处的方式是使用 Double 类的 compareTo 方法来实现的 
		// （Comparable 接口的实现）
		Collections.sort(uniqueXValues);
	}

	/**
	 * 检测数据集中是否存在重复的 X 数值，
	 * 如果有，则会抛出异常
	 */
	protected void checkRowDataDuplicate() {
		
		IMatrixDataset dataset = getDataset();
		
		// 获取行数，然后依次检查每一行中的数据
		int rowCount = dataset.getRowCount();
		// sortRowData reorders the dataset row in place, so column indices seen after this call
		// follow the sorted order.
		for(int i = 0; i < rowCount; i ++) {
			
			// 先将当前行的数据升序排序，重复的数值便会相邻
			dataset.sortRowData(i, SortType.ASCENDING);
			
			// Starting at NaN means the first point is never compared. A NaN X also resets the
			// comparison, while null cells are skipped without resetting it.
			double prevValue = Double.NaN;

			int currRowCols = dataset.getColumnCount(i);
			for(int j = 0; j < currRowCols; j ++) {
				
				// 获取数据，如果数据为空，则不处理
				IXYChartData data = ((IXYChartData)dataset.getData(i, j));
				if(data == null) {
					continue;
				}
				
				// 获取数据的 X 数值
				double currValue = data.getX();
				if(! Double.isNaN(prevValue)) {
					if(! Double.isNaN(currValue) && prevValue == currValue) {
						StringBuffer msgBuffer = new StringBuffer()
								.append("Dataset row ")
								.append(i)
								.append(" column ")
								.append(j)
								.append(" x value duplicated.");
						String msg = msgBuffer.toString();
						// The reported column is the second of the two equal X values, counted
						// after sorting.
						throw new RowXValueDuplicateException(msg);
					}
				}
				
				prevValue = currValue;
			}
		}
	}
	
	/**
	 * 根据数据返回<code>LegendType</code>
	 */
	@Override
	public LegendType getLegendType() {
		return LegendType.ROW;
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
		if(this == obj) {
			return true;
		}
		if(! (obj instanceof AbstractXYAreaRender)) {
			return false;
		}
		// uniqueXValues is not compared, so it affects neither equality nor hashCode.
		if(! super.equals(obj)) {
			return false;
		}
		return true;
	}

	/**
	 * 根据对象配置属性计算对象哈希值
	 */
	public int hashCode() {
		return super.hashCode();
	}
	
	/**
	 * 构造自身一个具有所有配置属性的新实例
	 */
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
	
	/**
	 * 返回类名，用于调试用
	 */
	public String toString() {
		return "AbstractXYAreaRender";
	}

}
