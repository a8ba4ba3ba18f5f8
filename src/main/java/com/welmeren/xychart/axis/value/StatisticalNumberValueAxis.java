/*
 * Computes the value range for charts whose cells hold a mean and a standard deviation, so that
 * every mean and its one-deviation band fits on the axis. Cells are visited row by row. A non-null
 * cell that is not StatisticalChartData aborts with an exception, and cells whose mean or
 * deviation is NaN are skipped. A user-defined range overrides the computation, and when no cell
 * contributes, the range is 0..0.
 */
package com.welmeren.xychart.axis.value;

import com.welmeren.xychart.data.StatisticalChartData;
import com.welmeren.xychart.dataset.IMatrixDataset;
import com.welmeren.xychart.exception.InvalidChartDataException;
import com.welmeren.xychart.range.NumberRange;

import java.io.Serializable;

/**
 * 统计数值坐标轴.
 * <p>
 * 提供根据数据集自动计算坐标轴数据值范围的接口.
 * </p>
 */
public class StatisticalNumberValueAxis extends NumberValueAxis implements Cloneable,
        Serializable {
	/**
	 * 序列化版本号.
	 */
	private static final long serialVersionUID = 9110344838088315035L;
	
	/**
	 * 构造方法.
	 * 
	 * @param dataset
	 *            数据集
	 */
	public StatisticalNumberValueAxis(IMatrixDataset dataset) {
		this(null,dataset);
	}
	/**
	 * 构造方法.
	 * 
	 * @param label
	 *            该数值坐标轴的显示标签
	 * @param dataset
	 *            数据集
	 */
	public StatisticalNumberValueAxis(String label,IMatrixDataset dataset) {
		super(label,dataset);
	}
	
	
	/**
	 * 获取数据值范围.
	 * <p>
	 * 数据集必须是支持获取行数,列数及数据值得矩阵数据集
	 * </p>
	 * <p>
	 * 范围取所有数据项的均值、均值减标准差及均值加标准差中的最小值与最大值.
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
			int rows = dataset.getRowCount();
			for (int i = 0; i < rows; i++) {
				int currRowCols = dataset.getColumnCount(i);
				for(int j=0;j<currRowCols;j++){
					Object data = dataset.getData(i,j);
					if(data != null){
						if(!(data instanceof StatisticalChartData)){
							throw new InvalidChartDataException("Invalid chart data type," +
									"must be 'StatisticalChartData'.");
						}
						StatisticalChartData numberData = (StatisticalChartData) data;
						
						double meanValue = numberData.getMeanValue();
						double diviationValue = numberData.getStandDeviationValue();
						// A cell needs both numbers to contribute; one NaN excludes it entirely
						// rather than contributing only its mean.
						if(Double.isNaN(meanValue) || Double.isNaN(diviationValue)){
							continue;
						}
						
						// Each bound also takes the mean itself, so the mean stays inside even
						// when the deviation is negative. Cells (10, 3) and (20, 5) give 7..25,
						// while a lone cell (10, -3) gives 10..10.
						if (Double.isNaN(minValue)) {
							minValue = Math.min(meanValue,meanValue - diviationValue);
						} else {
							minValue = Math.min(minValue,meanValue - diviationValue);
							minValue = Math.min(minValue, meanValue);
						}
						if (Double.isNaN(maxValue)) {
							maxValue = Math.max(meanValue + diviationValue,meanValue);
						} else {
							maxValue = Math.max(maxValue, meanValue + diviationValue);
							maxValue = Math.max(maxValue, meanValue);
						}
					}
				}
			}
		}
		// 若最小值不合法,则默认为0
		if (Double.isNaN(minValue)) {
			minValue = 0;
		}
		// 若最大值不合法,则默认为0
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
		if (!(obj instanceof StatisticalNumberValueAxis)) {
			return false;
		}
		if (!super.equals(obj)) {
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
		StringBuffer buf = new StringBuffer("StatisticalNumberValueAxis");
		return buf.toString();
	}
}
