/*
 * Computes the range that an error-bar chart axis must span, covering each point's value together
 * with its low and high error bounds. The constructor forwards to the typed superclass and
 * installs a DateTickUnit only for date axes. getDatasetRange decides once whether the axis is X
 * or Y, then scans each dataset cell and requires ErrorChartData. It folds the three values for
 * that axis through getMinValue and getMaxValue, helpers that treat NaN as a missing value. A
 * user-defined range bypasses the scan, and a scan that finds no usable value yields 0..0.
 */
package com.welmeren.xychart.axis.value;

import com.welmeren.xychart.constant.XYValueAxisType;
import com.welmeren.xychart.data.ErrorChartData;
import com.welmeren.xychart.dataset.IMatrixDataset;
import com.welmeren.xychart.exception.InvalidChartDataException;
import com.welmeren.xychart.range.NumberRange;
import com.welmeren.xychart.tickunit.DateTickUnit;

import java.io.Serializable;

/**
 * 表示误差数据图的数据轴。
 */
public class ErrorValueAxis extends AbstractNumberValueAxisWithType implements Cloneable, Serializable {
	private static final long serialVersionUID = -8410470857385527244L;



	/**
	 * 构造误差数据图的数据轴。
	 * @param dataset 图表的数据集。
	 * @param valueAxisType 数据轴的类型。
	 * @param isDateAxis 是否是时间类型
	 */
	public ErrorValueAxis(IMatrixDataset dataset, XYValueAxisType valueAxisType, boolean isDateAxis) {
		this(null, dataset, valueAxisType, isDateAxis);
	}
	
	/**
	 * 构造数据轴。
	 * @param label 数据轴的标签。
	 * @param dataset 图表的数据集。
	 * @param valueAxisType 数据轴的类型。
	 * @param isDateAxis 是否是时间类型
	 */
	public ErrorValueAxis(String label, IMatrixDataset dataset, XYValueAxisType valueAxisType, boolean isDateAxis) {
		// The date flag is not passed to the superclass here; it only decides, below, whether the
		// tick unit is replaced.
		super(label, dataset, valueAxisType);
		if (isDateAxis) {
			// Only date axes replace the inherited tick unit; other axes keep the superclass
			// default.
			tickUnit = new DateTickUnit(null);
		}
	}

	
	
	/**
	 * 获取数据轴的数据值集合的范围。
	 * @return 数据值集合的范围。
	 * @throws InvalidChartDataException 数据轴的数据类型错误。
	 * @see ValueAxis#getDatasetRange()
	 */
	@Override
	public NumberRange getDatasetRange() {
		
		if (getUserDefineDatasetRange() != null) {
			return getUserDefineDatasetRange();
		}
		
		double minValue = Double.NaN;
		double maxValue = Double.NaN;
		IMatrixDataset dataset = getDataset();
		// The axis type is resolved before the loop, so each cell tests only booleans; a type that
		// is neither X nor Y still checks cell types but contributes no values.
		boolean isX = false;
		boolean isY = false;
		if (getValueAxisType().equals(XYValueAxisType.XY_VALUE_AXIS_X)) {
			isX = true;
		} else if (getValueAxisType().equals(XYValueAxisType.XY_VALUE_AXIS_Y)) {
			isY = true;
		}
		if (dataset != null) {
			int rows = dataset.getRowCount();
			for (int i = 0; i < rows; i++) {
				int currRowCols = dataset.getColumnCount(i);
				for (int j = 0; j < currRowCols; j++) {
					Object data = dataset.getData(i, j);
					if (data == null) {
						continue;
					}
					if (!(data instanceof ErrorChartData)) {
						throw new InvalidChartDataException("Invalid chart data type,musts be 'ErrorChartData'.");
					}
					// Centre, low and high values are all folded in, so the range covers the error
					// bars and not just the points; for example, x=5 with xLow=3 and xHigh=8
					// contributes 3..8.
					if (isX) {
						ErrorChartData errorData = (ErrorChartData) data;
						double x = errorData.getXValue();
						double xLow = errorData.getXLowValue();
						double xHigh = errorData.getXHighValue();
						minValue = getMinValue(minValue, x);
						minValue = getMinValue(minValue, xLow);
						minValue = getMinValue(minValue, xHigh);
						maxValue = getMaxValue(maxValue, x);
						maxValue = getMaxValue(maxValue, xLow);
						maxValue = getMaxValue(maxValue, xHigh);
					} else if (isY) {
						ErrorChartData errorData = (ErrorChartData) data;
						double y = errorData.getYValue();
						double yLow = errorData.getYLowValue();
						double yHigh = errorData.getYHighValue();
						minValue = getMinValue(minValue, y);
						minValue = getMinValue(minValue, yLow);
						minValue = getMinValue(minValue, yHigh);
						maxValue = getMaxValue(maxValue, y);
						maxValue = getMaxValue(maxValue, yLow);
						maxValue = getMaxValue(maxValue, yHigh);
					}
				}
			}
		}
		
		// Still NaN only when there is no dataset, no cell was read for this axis type, or every
		// value read was NaN.
		if (Double.isNaN(minValue)) {
			minValue = 0;
		}
		if (Double.isNaN(maxValue)) {
			maxValue = 0;
		}
		return new NumberRange(minValue, maxValue);
	}
	
	
	/**
	 * 获取两个数据中的最小值。
	 * @param min 最小的数值。
	 * @param value 数值。
	 * @return 两个数据中的最小值。
	 */
	private static double getMinValue(double min, double value) {
		// NaN in either argument counts as absent. getMinValue(NaN, 4) is 4 and getMinValue(2,
		// NaN) is 2, and the result is NaN only when both arguments are NaN.
		if (Double.isNaN(min) && !Double.isNaN(value)) {
			return value;
		} else if (Double.isNaN(value)) {
			return min;
		}
		// Both arguments are real numbers by this point, so Math.min never sees NaN here.
		return Math.min(min, value);
	}
	
	/**
	 * 获取两个数据中的最大值。
	 * @param max 最大的数值。
	 * @param value 数值。
	 * @return 两个数据中的最大值。
	 */
	private static double getMaxValue(double max, double value) {
		// Mirrors getMinValue: getMaxValue(NaN, 4) is 4 and getMaxValue(6, NaN) is 6.
		if (Double.isNaN(max) && !Double.isNaN(value)) {
			return value;
		} else if (Double.isNaN(value)) {
			return max;
		}
		return Math.max(max, value);
	}

	/**
	 * 返回一个值，该值指示此实例是否等于指定的对象。
	 * @param obj 要比较的对象。
	 * @return 如果 obj 等于此实例，则为 true；否则为 false。
	 * @see NumberValueAxis#equals(Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// Accepts only ErrorValueAxis instances or subclasses; field comparison is left to the
		// superclass.
		if (!(obj instanceof ErrorValueAxis)) {
			return false;
		}
		if (!super.equals(obj)) {
			return false;
		}
		return true;
	}

	/**
	 * 获取当前实例的哈希值。
	 * @return 该实例的哈希值。
	 * @see NumberValueAxis#hashCode()
	 */
	@Override
	public int hashCode() {
		// Matches equals, which adds no comparison beyond the superclass.
		return super.hashCode();
	}
	
	/**
	 * 克隆当前的实例。
	 * @return 被克隆的实例。
	 * @throws CloneNotSupportedException 克隆不被支持。
	 * @see NumberValueAxis#clone()
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
	
	/**
	 * 将此实例的值转换为 String 表示形式。
	 * @return 此实例的 String 表示形式。
	 * @see NumberValueAxis#toString()
	 */
	@Override
	public String toString() {
		// Returns a fixed name; no axis state appears in it.
		return "ErrorValueAxis";
	}
}
