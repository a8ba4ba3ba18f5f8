/*
 * Computes the data range of one axis of an XY stacked chart that has no bar width, with the axis
 * type deciding which coordinate is measured. The X axis spans the plain minimum and maximum x
 * values across all cells. The Y axis hands the stacked sum to
 * DatasetUtil.getDatasetYRangeForStackBarRender. A user-defined range wins over both, and any
 * other axis type gives RANGE_ZERO. Passing isDateAxis replaces the inherited tick unit with a
 * date tick unit.
 */
package com.welmeren.xychart.axis.value;

import com.welmeren.xychart.constant.XYValueAxisType;
import com.welmeren.xychart.data.XYNumberChartData;
import com.welmeren.xychart.dataset.IMatrixDataset;
import com.welmeren.xychart.exception.InvalidChartDataException;
import com.welmeren.xychart.range.NumberRange;
import com.welmeren.xychart.tickunit.DateTickUnit;
import com.welmeren.xychart.util.DatasetUtil;

import java.io.Serializable;

/**
 * XY堆积图，数值坐标轴.
 * <p>
 * 提供根据数据集自动计算坐标轴数据值范围的接口.
 * </p>
 */
public class StackedXYValueAxis extends AbstractNumberValueAxisWithType implements Cloneable,
        Serializable {
	/**
	 * 序列化版本号.
	 */
	private static final long serialVersionUID = -6740712922634281858L;

	/**
	 * 构造方法.
	 * 
	 * @param dataset
	 *            数据集
	 * @param valueAxisType
	 *            XY坐标轴数值类型
	 * @param isDateAxis
	 *            是否为日期坐标轴
	 */
	public StackedXYValueAxis(IMatrixDataset dataset, XYValueAxisType valueAxisType,boolean isDateAxis) {
		this(null,dataset,valueAxisType,isDateAxis);
	}

	/**
	 * 构造方法.
	 * 
	 * @param label
	 *            该数值坐标轴的显示标签
	 * @param dataset
	 *            数据集
	 * @param valueAxisType
	 *            XY坐标轴数值类型
	 * @param isDateAxis
	 *            是否为日期坐标轴
	 */
	public StackedXYValueAxis(String label,IMatrixDataset dataset, XYValueAxisType valueAxisType,boolean isDateAxis) {
		super(label,dataset,valueAxisType);
		// Non-date axes keep whatever tick unit the superclass set up.
		if(isDateAxis){
			this.tickUnit = new DateTickUnit(null);
		}
	}
	
	/**
	 * 获取堆积图数据值范围.
	 * <p>
	 * 数据集必须是支持获取行数,列数及数据值得矩阵数据集
	 * </p>
	 * 
	 * @return 数值范围
	 */
	public NumberRange getDatasetRange() {
		//如果用户定义了范围值,则直接返回用户定义的范围
		if(this.getUserDefineDatasetRange() != null){
			return this.getUserDefineDatasetRange();
		}

		IMatrixDataset dataset = this.getDataset();
		// The type fixed at construction decides whether x or y values are measured. Both helpers
		// are static because they read nothing from the axis except the dataset passed in.
		if(this.getValueAxisType().equals(XYValueAxisType.XY_VALUE_AXIS_X)){
			return getXAxisDataRange(dataset);
		}else if(this.getValueAxisType().equals(XYValueAxisType.XY_VALUE_AXIS_Y)){
			return getYAxisDataRange(dataset);
		}
		// 默认返回0值范围.
		return NumberRange.RANGE_ZERO;
	}

	/**
	 * 获取坐标轴的X数据范围.
	 * 
	 * @param dataset 数据集
	 * @return 范围
	 */
	private static NumberRange getXAxisDataRange(IMatrixDataset dataset){
		// 数值的最小值
		double minValue = Double.NaN;
		// 数值的最大值
		double maxValue = Double.NaN;
		if (dataset != null) {
			int rows = dataset.getRowCount();
			for (int i = 0; i < rows; i++) {
				int currRowCols = dataset.getColumnCount(i);
				for(int j=0;j<currRowCols;j++){
					Object data = dataset.getData(i,j);
					if(data != null){
						// Null cells are skipped, but any other non-null cell that is not
						// XYNumberChartData aborts the computation.
						if(!(data instanceof XYNumberChartData)){
							throw new InvalidChartDataException("Invalid chart data type," +
									"musts be 'XYNumberChartData'.");
						}
						XYNumberChartData numberData = (XYNumberChartData) data;
						double xValue = numberData.getX();
						if(!Double.isNaN(xValue)){
							// Points have no width here, so start and end are both the x value
							// itself. For example, x values 3, 7 and 5 give 3..7.
							double startXValue = xValue;
							double endXValue = xValue;
							
							if(Double.isNaN(minValue)){
								minValue = startXValue;
							}else{
								minValue = Math.min(minValue,startXValue);
							}
							if(Double.isNaN(maxValue)){
								maxValue = endXValue;
							}else{
								maxValue = Math.max(maxValue,endXValue);
							}
						}
					}
				}
			}
		}
		
		// 若范围值不合法,则默认为0
		if (Double.isNaN(minValue)) {
			// A null dataset, or one with no non-NaN x value, yields 0..0.
			minValue = 0;
		}
		if (Double.isNaN(maxValue)) {
			maxValue = 0;
		}
		return new NumberRange(minValue, maxValue);
	}
	
	/**
	 * 获取坐标轴的Y数据范围.
	 * 
	 * @param dataset 数据集
	 * @return 范围
	 */
	private static NumberRange getYAxisDataRange(IMatrixDataset dataset) throws InvalidChartDataException{
		return DatasetUtil.getDatasetYRangeForStackBarRender(dataset);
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
		if (!(obj instanceof StackedXYValueAxis)) {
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
		StringBuffer buf = new StringBuffer("StackedXYValueAxis]");
		return buf.toString();
	}
}
