/*
 * Computes the data range of one axis of an XY stacked bar chart, with the axis type deciding
 * which coordinate is measured. For the X axis, the range covers each bar's full width, derived
 * from the render's interval width and position factor. For the Y axis, it either fixes percentage
 * bounds by sign or hands the stacked sum to DatasetUtil. A user-defined range short-circuits all
 * of this, and an axis type that is neither X nor Y yields RANGE_ZERO. Passing isDateAxis swaps in
 * a date tick unit.
 */
package com.welmeren.xychart.axis.value;

import com.welmeren.xychart.constant.XYValueAxisType;
import com.welmeren.xychart.data.XYNumberChartData;
import com.welmeren.xychart.dataset.IMatrixDataset;
import com.welmeren.xychart.exception.InvalidChartDataException;
import com.welmeren.xychart.range.NumberRange;
import com.welmeren.xychart.render.xy.XYStackedBarRender;
import com.welmeren.xychart.tickunit.DateTickUnit;
import com.welmeren.xychart.util.DatasetUtil;

import java.io.Serializable;

/**
 * XY堆积条形图，数值坐标轴.
 * <p>
 * 提供根据数据集自动计算坐标轴数据值范围的接口.
 * </p>
 */
public class StackedXYBarValueAxis extends AbstractNumberValueAxisWithType implements Cloneable,
        Serializable {
	/**
	 * 序列化版本号.
	 */
	private static final long serialVersionUID = -1692716848932596732L;

	/**
	 * 堆积条形图数据绘制器.
	 */
	private XYStackedBarRender stackedRender;

	/**
	 * 构造方法.
	 * 
	 * @param dataset
	 *            数据集
	 * @param render
	 *            堆积条形图数据绘制器
	 * @param valueAxisType
	 *            XY坐标轴数值类型
	 * @param isDateAxis
	 *            是否为日期坐标轴
	 */
	public StackedXYBarValueAxis(IMatrixDataset dataset, XYStackedBarRender render,
	        XYValueAxisType valueAxisType,boolean isDateAxis) {
		this(null,dataset, render, valueAxisType,isDateAxis);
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
	 * @param valueAxisType
	 *            XY坐标轴数值类型
	 * @param isDateAxis
	 *            是否为日期坐标轴
	 */
	public StackedXYBarValueAxis(String label,IMatrixDataset dataset, XYStackedBarRender render,
	        XYValueAxisType valueAxisType,boolean isDateAxis) {
		super(label,dataset,valueAxisType);
		// The render must be present because getXAxisDataRange reads its interval width and
		// position factor without a null check. The setter keeps the same rule.
		if(render == null) {
			throw new IllegalArgumentException("Null 'render' argument.");
		}
		this.stackedRender = render;
		// Only date axes replace the tick unit; otherwise the unit set up by the superclass stays.
		if(isDateAxis){
			this.tickUnit = new DateTickUnit(null);
		}
	}

	/**
	 * 返回堆积条形图数据绘制器
	 * 
	 * @return 堆积条形图数据绘制器
	 */
	public XYStackedBarRender getXYStackedBarRender() {
		return stackedRender;
	}

	/**
	 * 设置堆积条形图数据绘制器,该方法不办返回值.
	 * 
	 * @param render
	 *            堆积条形图数据绘制器
	 */
	public void setXYStackedBarRender(XYStackedBarRender render) {
		if(render == null) {
			throw new IllegalArgumentException("Null 'render' argument.");
		}
		this.stackedRender = render;
		// The axis change is fired after the new render is stored, so a recomputed X range uses
		// its interval settings.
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
		//如果用户定义了范围值,则直接返回用户定义的范围
		if(this.getUserDefineDatasetRange() != null){
			return this.getUserDefineDatasetRange();
		}

		IMatrixDataset dataset = this.getDataset();
		// The axis type is fixed at construction and picks which coordinate of each
		// XYNumberChartData is measured.
		if(this.getValueAxisType().equals(XYValueAxisType.XY_VALUE_AXIS_X)){
			return this.getXAxisDataRange(dataset);
		}else if(this.getValueAxisType().equals(XYValueAxisType.XY_VALUE_AXIS_Y)){
			return this.getYAxisDataRange(dataset);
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
	private NumberRange getXAxisDataRange(IMatrixDataset dataset){
		// 数值的最小值
		double minValue = Double.NaN;
		// 数值的最大值
		double maxValue = Double.NaN;
		if (dataset != null) {
			// The factor is the share of the bar's width placed before its x value. With x = 10
			// and interval width 2, a factor of 0.5 spans 9..11 and a factor of 0 spans 10..12.
			// The range is the smallest start and the largest end over all non-NaN x values.
			double intervalWidth = this.stackedRender.getIntervalWidth();
			double factor = this.stackedRender.getIntervalPositionFactor();
			int rows = dataset.getRowCount();
			for (int i = 0; i < rows; i++) {
				int currRowCols = dataset.getColumnCount(i);
				for(int j=0;j<currRowCols;j++){
					Object data = dataset.getData(i,j);
					if(data != null){
						// Null cells are skipped; any other non-null cell that is not
						// XYNumberChartData throws.
						if(!(data instanceof XYNumberChartData)){
							throw new InvalidChartDataException("Invalid chart data type," +
									"musts be 'XYNumberChartData'.");
						}
						XYNumberChartData numberData = (XYNumberChartData) data;
						double xValue = numberData.getX();
						if(!Double.isNaN(xValue)){
							double startXValue = xValue - factor*intervalWidth;
							double endXValue = xValue + (1 - factor)*intervalWidth;
							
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
	private NumberRange getYAxisDataRange(IMatrixDataset dataset) throws InvalidChartDataException{
		// 数值的最小值
		double minValue = Double.NaN;
		// 数值的最大值
		double maxValue = Double.NaN;
		if (dataset != null) {
			
			// Percentage mode uses only the signs of the y values. All positive gives 0..100, all
			// negative gives -100..0, and mixed signs, or only zeros, NaNs and nulls, give
			// -100..100.
			if(this.stackedRender != null && this.stackedRender.isRenderAsPercentages()){
				boolean positive = false;
				boolean negative = false;
				
				int rows = dataset.getRowCount();
				for (int i = 0; i < rows; i++) {
					int currRowCols = dataset.getColumnCount(i);
					for (int j = 0; j < currRowCols; j++) {
						Object data = dataset.getData(i, j);
						if (data != null) {
							if (!(data instanceof XYNumberChartData)) {
								throw new InvalidChartDataException(
										"Invalid chart data type,musts be 'XYNumberChartData'.");
							}
							XYNumberChartData numberData = (XYNumberChartData) data;
							double value = numberData.getY();
							if (!Double.isNaN(value)) {
								if(value > 0){
									positive = true;
								}else if(value < 0){
									negative = true;
								}
								// The method returns as soon as both signs have been seen, so
								// later cells are never read.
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
			}else{
				// Without percentages, the stacked Y range comes wholly from
				// DatasetUtil.getDatasetYRangeForStackBarRender.
				return DatasetUtil.getDatasetYRangeForStackBarRender(dataset);				
			}
		}
		
		// 若范围值不合法,则默认为0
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
		// Beyond the type check, equality is decided entirely by the superclass, and hashCode
		// matches by returning the superclass hash.
		if (!(obj instanceof StackedXYBarValueAxis)) {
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
		StringBuffer buf = new StringBuffer();
		buf.append("[render=");
		buf.append(this.stackedRender);
		buf.append("]");
		return buf.toString();
	}
}
