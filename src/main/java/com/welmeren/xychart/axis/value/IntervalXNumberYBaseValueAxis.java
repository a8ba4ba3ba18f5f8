/*
 * Computes the value range of one axis for chart data where each item carries an X interval (start
 * and end) and a single Y value. getDatasetRange returns a user-defined range from the superclass
 * when one is set. Otherwise it scans every cell of the matrix dataset and folds either the
 * interval ends (X axis) or the Y values (Y axis) into a running minimum and maximum. Equality,
 * hashing and cloning add no state of their own and defer to the superclass.
 */
package com.welmeren.xychart.axis.value;

import com.welmeren.xychart.constant.XYValueAxisType;
import com.welmeren.xychart.data.IntervalXNumberYBaseChartData;
import com.welmeren.xychart.dataset.IMatrixDataset;
import com.welmeren.xychart.exception.InvalidChartDataException;
import com.welmeren.xychart.range.NumberRange;
import com.welmeren.xychart.tickunit.DateTickUnit;

import java.io.Serializable;

/**
 * X轴或Y轴刻度都是数值，且X轴为区间类型数值的轴。
 */
public class IntervalXNumberYBaseValueAxis extends AbstractNumberValueAxisWithType
		implements Cloneable, Serializable {

	private static final long serialVersionUID = 7617402301381796763L;

	/**
	 * 构造一个默认标题为空、X或Y轴的IntervalXNumberYBaseValueAxis实例。
	 * 
	 * @param dataset
	 *            待渲染数据集对象。
	 * @param isDateAxis
	 *            是否是日期刻度类型轴。
	 */
	public IntervalXNumberYBaseValueAxis(IMatrixDataset dataset,
			XYValueAxisType valueAxisType, boolean isDateAxis) {
		this(null, dataset, valueAxisType, isDateAxis);
	}

	/**
	 * 构造一个X或Y轴的IntervalXNumberYBaseValueAxis实例。
	 * 
	 * @param label
	 *            轴标题。
	 * @param dataset
	 *            待渲染数据集对象。
	 * @param isDateAxis
	 *            是否是日期刻度类型轴。
	 */
	public IntervalXNumberYBaseValueAxis(String label, IMatrixDataset dataset,
			XYValueAxisType valueAxisType, boolean isDateAxis) {
		super(label, dataset, valueAxisType);

		// When isDateAxis is set, the inherited tick unit is replaced by a DateTickUnit; otherwise
		// the tick unit set by the superclass is kept.
		if (isDateAxis) {
			tickUnit = new DateTickUnit(null);
		}
	}

	/**
	 * 计算数据集中值范围。
	 * 
	 * @return 数据集中值范围。
	 */
	public NumberRange getDatasetRange() {
		// A user-defined range takes precedence, and the dataset is then not read at all, so the
		// data-type check below is never reached.
		if (getUserDefineDatasetRange() != null) {
			return getUserDefineDatasetRange();
		}

		// NaN means "nothing seen yet". In the Y branch both values start as NaN and become
		// numbers at the same time, so checking the minimum alone is enough there.
		double minValue = Double.NaN;
		double maxValue = Double.NaN;

		IMatrixDataset dataset = getDataset();

		boolean isX = false;
		boolean isY = false;

		// If the axis type is neither X nor Y, both flags stay false: cells are still type-checked
		// but add nothing, and the result falls back to 0..0.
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
					// Empty cells are skipped rather than treated as invalid data.
					if (data == null) {
						continue;
					}

					if (data instanceof IntervalXNumberYBaseChartData) {
						if (isX) {
							double startValue = ((IntervalXNumberYBaseChartData) data)
									.getStartXValue();
							double endValue = ((IntervalXNumberYBaseChartData) data)
									.getEndXValue();

							// Start and end are folded in separately, so an interval with one NaN
							// end still contributes its other end. For example, intervals [3,7]
							// and [1,4] give min 1 and max 7.
							if (!Double.isNaN(startValue)) {
								if (Double.isNaN(minValue)) {
									minValue = startValue;
								} else {
									minValue = Math.min(minValue, startValue);
								}

								if (Double.isNaN(maxValue)) {
									maxValue = startValue;
								} else {
									maxValue = Math.max(maxValue, startValue);
								}
							}

							if (!Double.isNaN(endValue)) {
								if (Double.isNaN(minValue)) {
									minValue = endValue;
								} else {
									minValue = Math.min(minValue, endValue);
								}

								if (Double.isNaN(maxValue)) {
									maxValue = endValue;
								} else {
									maxValue = Math.max(maxValue, endValue);
								}
							}
						} else if (isY) {
							double yValue = ((IntervalXNumberYBaseChartData) data)
									.getYValue();

							// NaN Y values are ignored; for example, Y values 5, NaN and -2 give
							// min -2 and max 5.
							if (!Double.isNaN(yValue)) {
								if (Double.isNaN(minValue)) {
									minValue = yValue;
									maxValue = yValue;
								} else {
									minValue = Math.min(minValue, yValue);
									maxValue = Math.max(maxValue, yValue);
								}
							}
						}
					} else {
						// Any other non-null type aborts the whole computation at the first such
						// cell.
						throw new InvalidChartDataException(
								"Invalid chart data type,musts be 'IntervalXNumberYBaseChartData'.");
					}
				}
			}
		}

		// With no usable value (a null or empty dataset, or only NaN values) the range becomes
		// 0..0.
		if (Double.isNaN(minValue)) {
			minValue = 0d;
		}

		if (Double.isNaN(maxValue)) {
			maxValue = 0d;
		}

		return new NumberRange(minValue, maxValue);
	}

	/**
	 * 比较两个IntervalXNumberYBaseValueAxis实例是否相等。
	 * 
	 * @param obj
	 *            目标对象。
	 * 
	 * @return 两给定对象相等返回true，否则返回false。
	 */
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}

		if (!(obj instanceof IntervalXNumberYBaseValueAxis)) {
			return false;
		}

		// There are no fields here, so equality is the type check plus the superclass comparison.
		// hashCode matches this by using only the superclass hash.
		if (!super.equals(obj)) {
			return false;
		}

		return true;
	}

	/**
	 * 获得该IntervalXNumberYBaseValueAxis实例的散列因子。
	 * 
	 * @return 该IntervalXNumberYBaseValueAxis实例的散列因子。
	 */
	public int hashCode() {
		int result = super.hashCode();

		return result;
	}

	/**
	 * 将该IntervalXNumberYBaseValueAxis实例克隆为新实例后返回。
	 * 
	 * @return 克隆后的新实例。
	 * 
	 * @throws CloneNotSupportedException
	 *             克隆异常。
	 */
	public Object clone() throws CloneNotSupportedException {
		// There are no fields of its own to copy, so the superclass clone is returned unchanged.
		IntervalXNumberYBaseValueAxis clonedAxis = (IntervalXNumberYBaseValueAxis) super
				.clone();

		return clonedAxis;
	}

	/**
	 * 获得标识该IntervalXNumberYBaseValueAxis实例的名称。
	 */
	public String toString() {
		return "IntervalXNumberYBaseValueAxis";
	}

}
