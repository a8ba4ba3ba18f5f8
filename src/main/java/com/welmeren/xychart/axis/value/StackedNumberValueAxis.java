/*
 * Computes the value range that a stacked category chart needs on its numeric axis. Normally it
 * sums each stack's negative and positive parts separately. When the render draws percentages, it
 * instead fixes the span to percentage bounds chosen by the signs of the values. The render
 * supplies the two settings read on every range query: the percentage flag, and the legend type
 * that decides whether stacks run along the rows or the columns of the matrix dataset. A
 * user-defined range set on the axis overrides both paths, and replacing the render fires an axis
 * change.
 */
package com.welmeren.xychart.axis.value;

import com.welmeren.xychart.constant.LegendType;
import com.welmeren.xychart.data.NumberChartData;
import com.welmeren.xychart.dataset.IMatrixDataset;
import com.welmeren.xychart.exception.InvalidChartDataException;
import com.welmeren.xychart.range.NumberRange;
import com.welmeren.xychart.render.IStackedRender;
import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;

import java.io.Serializable;

/**
 * 堆积条形图，数值坐标轴.
 * <p>
 * 提供根据数据集自动计算坐标轴数据值范围的接口.
 * </p>
 */
public class StackedNumberValueAxis extends NumberValueAxis implements Cloneable,
        Serializable {
	/**
	 * 序列化版本号.
	 */
	private static final long serialVersionUID = 1488878936787053004L;

	/**
	 * 堆积条形图数据绘制器.
	 */
	private IStackedRender stackedRender;

	/**
	 * 构造方法.
	 * 
	 * @param dataset
	 *            数据集
	 * @param render
	 *            堆积条形图数据绘制器
	 */
	public StackedNumberValueAxis(IMatrixDataset dataset,IStackedRender render) {
		this(null, dataset, render);
	}

	/**
	 * 构造方法.
	 * 
	 * @param label
	 *            该数值坐标轴的显示标签
	 * @param dataset
	 *            数据集
	 * @param render
	 *            堆积条形图数据绘制器
	 */
	public StackedNumberValueAxis(String label, IMatrixDataset dataset, IStackedRender render) {
		super(label, dataset);
		// A null render is rejected because the non-percentage path of getDatasetRange calls the
		// render's getLegendType without a null check. The setter applies the same rule, so that
		// call always has a render to read.
		if (render == null) {
			throw new IllegalArgumentException("Null 'render' argument.");
		}
		this.stackedRender = render;
	}

	/**
	 * 返回堆积条形图数据绘制器
	 * 
	 * @return 堆积条形图数据绘制器
	 */
	public IStackedRender getStackedBarRender() {
		return stackedRender;
	}

	/**
	 * 设置堆积条形图数据绘制器,该方法不办返回值.
	 * 
	 * @param render
	 *            堆积条形图数据绘制器
	 */
	public void setStackedBarRender(IStackedRender render) {
		if (render == null) {
			throw new IllegalArgumentException("Null 'render' argument.");
		}
		this.stackedRender = render;
		// Listeners are notified only after the field is assigned, so any range they recompute
		// already uses the new render's percentage flag and legend type.
		fireAxisChanged();
	}

	/**
	 * 获取堆积条形图数据值范围.
	 * <p>
	 * 数据集必须是支持获取行数,列数及数据值得矩阵数据集
	 * </p>
	 * 
	 * @return 数值范围
	 */
	public NumberRange getDatasetRange() {
		// 如果用户定义了范围值,则直接返回用户定义的范围
		if(this.getUserDefineDatasetRange() != null){
			return this.getUserDefineDatasetRange();
		}

		// 数值的最小值
		double minValue = Double.NaN;
		// 数值的最大值
		double maxValue = Double.NaN;
		final IMatrixDataset dataset = this.getDataset();
		if (dataset != null) {
			// Percentage mode ignores magnitudes and looks only at signs. The axis spans 0..100
			// when every non-NaN value is positive and -100..0 when every one is negative.
			// Otherwise it spans -100..100, which includes the case where all cells are zero, NaN
			// or null.
			if(this.stackedRender != null && this.stackedRender.isRenderAsPercentages()){
				boolean positive = false;
				boolean negative = false;
				
				int rows = dataset.getRowCount();
				for (int i = 0; i < rows; i++) {
					int currRowCols = dataset.getColumnCount(i);
					for (int j = 0; j < currRowCols; j++) {
						Object data = dataset.getData(i, j);
						if (data != null) {
							if (!(data instanceof NumberChartData)) {
								// A non-null cell of any other type aborts the whole range
								// computation, while null cells are simply skipped.
								throw new InvalidChartDataException(
										"Invalid chart data type,musts be 'NumberChartData'.");
							}
							NumberChartData numberData = (NumberChartData) data;
							double value = numberData.getValue();
							if (!Double.isNaN(value)) {
								// Zero sets neither flag. For values 2, 0, -1 the method returns
								// -100..100 at the third cell without reading the rest of the
								// dataset.
								if(value > 0){
									positive = true;
								}else if(value < 0){
									negative = true;
								}
								if(positive && negative){
									return new NumberRange(-100,100);
								}
							}
						}
					}
				}
				//上述计算过程已经做出判断
				if(negative && !positive){
					return new NumberRange(-100,0);
				}else if(positive && !negative){
					return new NumberRange(0,100);
				}else{
					return new NumberRange(-100,100);
				}
			}
			
			// With any legend type other than COLUMN or ROW, neither loop runs, so both bounds
			// stay NaN and the result becomes 0..0 below.
			LegendType legendType = this.stackedRender.getLegendType();
			if (legendType.equals(LegendType.COLUMN)) {
				// 图例类型为垂直方向排序

				// 计算每行的数据值
				int rows = dataset.getRowCount();
				for (int i = 0; i < rows; i++) {
					// Each dataset row is one stack. Negatives accumulate into rowMinValue and
					// positives into rowMaxValue, so a row of 3, -2, 5 gives -2 and 8. Both sums
					// start at 0, so every stack contains zero, and so does the final range
					// whenever at least one row exists.
					double rowMinValue = 0;
					double rowMaxValue = 0;
					int currRowCols = dataset.getColumnCount(i);
					for (int j = 0; j < currRowCols; j++) {
						Object data = dataset.getData(i, j);
						if (data != null) {
							if (!(data instanceof NumberChartData)) {
								throw new InvalidChartDataException(
										"Invalid chart data type,musts be 'NumberChartData'.");
							}
							NumberChartData numberData = (NumberChartData) data;
							double value = numberData.getValue();
							if (!Double.isNaN(value)) {
								rowMinValue += Math.min(0, value);
								rowMaxValue += Math.max(0, value);
							}
						}
					}
					// The first stack seeds each bound and later stacks only widen it. For
					// example, stacks of -2..8 and -6..4 give -6..8.
					if (Double.isNaN(minValue)) {
						minValue = rowMinValue;
					} else {
						minValue = Math.min(minValue, rowMinValue);
					}
					if (Double.isNaN(maxValue)) {
						maxValue = rowMaxValue;
					} else {
						maxValue = Math.max(maxValue, rowMaxValue);
					}
				}
			} else if (legendType.equals(LegendType.ROW)) {
				int rows = dataset.getRowCount();
				// Here each column is a stack, summed down all rows through getData(j, i). The
				// number of stacks comes from the parameterless getColumnCount, not from per-row
				// counts.
				int cols = dataset.getColumnCount();
				for (int i = 0; i < cols; i++) {
					double rowMinValue = 0;
					double rowMaxValue = 0;
					for (int j = 0; j < rows; j++) {
						Object data = dataset.getData(j, i);
						if (data != null) {
							if (!(data instanceof NumberChartData)) {
								throw new InvalidChartDataException(
										"Invalid chart data type,musts be 'NumberChartData'.");
							}
							NumberChartData numberData = (NumberChartData) data;
							double value = numberData.getValue();
							if (!Double.isNaN(value)) {
								rowMinValue += Math.min(0, value);
								rowMaxValue += Math.max(0, value);
							}
						}
					}
					if (Double.isNaN(minValue)) {
						minValue = rowMinValue;
					} else {
						minValue = Math.min(minValue, rowMinValue);
					}
					if (Double.isNaN(maxValue)) {
						maxValue = rowMaxValue;
					} else {
						maxValue = Math.max(maxValue, rowMaxValue);
					}
				}
			}
		}

		// A null or empty dataset leaves both bounds NaN, and they become 0..0.
		if (Double.isNaN(minValue)) {
			minValue = 0;
		}
		if (Double.isNaN(maxValue)) {
			maxValue = 0;
		}
		return new NumberRange(minValue, maxValue);
	}

	/**
	 * 比较对象.
	 * 
	 * @param obj
	 *            对象
	 * @return 比较结果
	 */
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof StackedNumberValueAxis)) {
			return false;
		}
		if (!super.equals(obj)) {
			return false;
		}
		StackedNumberValueAxis that = (StackedNumberValueAxis) obj;
		// Besides the superclass state, two axes must hold equal renders. hashCode mixes in the
		// same render, so equal axes hash alike.
		if (!EqualsUtil.equals(this.stackedRender, that.stackedRender)) {
			return false;
		}
		return true;
	}

	/**
	 * 获取哈希码.
	 * 
	 * @return 哈希码
	 */
	public int hashCode() {
		int hashCode = super.hashCode();
		hashCode = 37 * hashCode + HashcodeUtil.hashCode(stackedRender);
		return hashCode;
	}

	/**
	 * 对象克隆.
	 * 
	 * @return 克隆后的对象
	 * @exception CloneNotSupportedException
	 *                组件不支持克隆
	 */
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	/**
	 * 转化为字符串
	 * 
	 * @return 字符串
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append("[render=");
		buf.append(this.stackedRender);
		buf.append("]");
		return buf.toString();
	}
}
