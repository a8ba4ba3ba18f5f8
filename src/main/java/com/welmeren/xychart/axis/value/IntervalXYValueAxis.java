/*
 * Computes the value range of one axis for chart data where each item carries both an X interval
 * and a Y interval. getDatasetRange prefers a user-defined range from the superclass. Otherwise it
 * scans every cell of the matrix dataset, takes the start and end of this axis's interval, and
 * widens a running minimum and maximum with whichever ends are not NaN. On the X axis the interval
 * is first moved back by half its width when the attached render is an XYClusteredBar2DRender set
 * to centre bars at their start value.
 */
package com.welmeren.xychart.axis.value;

import com.welmeren.xychart.constant.XYValueAxisType;
import com.welmeren.xychart.data.IntervalXYNumberChartData;
import com.welmeren.xychart.dataset.IMatrixDataset;
import com.welmeren.xychart.exception.InvalidChartDataException;
import com.welmeren.xychart.range.NumberRange;
import com.welmeren.xychart.render.xy.XYClusteredBar2DRender;
import com.welmeren.xychart.tickunit.DateTickUnit;

import java.io.Serializable;

/**
 * X轴和Y轴刻度都是数值，且X轴和Y轴为区间类型数值的轴。
 */
public class IntervalXYValueAxis extends AbstractNumberValueAxisWithType
		implements Cloneable, Serializable {

	private static final long serialVersionUID = -7844512034828849253L;

	/**
	 * 构造一个默认标题为空、X或Y轴的IntervalXYValueAxis实例。
	 * 
	 * @param dataset
	 *            待渲染数据集对象。
	 * @param isDateAxis
	 *            是否是日期刻度类型轴。
	 */
	public IntervalXYValueAxis(IMatrixDataset dataset,
			XYValueAxisType valueAxisType, boolean isDateAxis) {
		this(null, dataset, valueAxisType, isDateAxis);
	}

	/**
	 * 构造一个X或Y轴的IntervalXYValueAxis实例。
	 * 
	 * @param label
	 *            轴标题。
	 * @param dataset
	 *            待渲染数据集对象。
	 * @param isDateAxis
	 *            是否是日期刻度类型轴。
	 */
	public IntervalXYValueAxis(String label, IMatrixDataset dataset,
			XYValueAxisType valueAxisType, boolean isDateAxis) {
		super(label, dataset, valueAxisType);

		// When isDateAxis is set, the inherited tick unit is replaced by a DateTickUnit; otherwise
		// the superclass tick unit is kept.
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
		// A user-defined range takes precedence, and the dataset is then not scanned or
		// type-checked.
		if (getUserDefineDatasetRange() != null) {
			return getUserDefineDatasetRange();
		}

		double minValue = Double.NaN;
		double maxValue = Double.NaN;

		IMatrixDataset dataset = getDataset();

		boolean isX = false;
		boolean isY = false;

		// If the axis type is neither X nor Y, start and end stay NaN for every cell. Cells are
		// still type-checked, but the result falls back to 0..0.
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

					if (data instanceof IntervalXYNumberChartData) {
						// Start and end are reset to NaN for each cell, so values from an earlier
						// cell never carry over.
						double startValue = Double.NaN;
						double endValue = Double.NaN;

						if (isX) {
							startValue = ((IntervalXYNumberChartData) data)
									.getStartXValue();
							endValue = ((IntervalXYNumberChartData) data)
									.getEndXValue();
							// Bars centred on their start value reach half an interval before it.
							if (getRender() instanceof XYClusteredBar2DRender
									&& ((XYClusteredBar2DRender) getRender()).isCenterBarAtStartValue()) {
								// Half the width is subtracted from both ends, so the width stays
								// the same. For example, start 10 and end 20 give a shift of 5 and
								// the interval 5..15.
								double shift = (endValue - startValue) / 2;
								startValue -= shift;
								endValue -= shift;
							}
						} else if (isY) {
							startValue = ((IntervalXYNumberChartData) data)
									.getStartYValue();
							endValue = ((IntervalXYNumberChartData) data)
									.getEndYValue();
						}

						// The three cases cover start missing, end missing, or both present. When
						// both are NaN the minimum stays unchanged. Taking the smaller end means a
						// reversed interval such as start 8, end 2 still contributes 2.
						if (Double.isNaN(minValue)) {
							if (Double.isNaN(startValue)
									&& !Double.isNaN(endValue)) {
								minValue = endValue;
							} else if (!Double.isNaN(startValue)
									&& Double.isNaN(endValue)) {
								minValue = startValue;
							} else if (!Double.isNaN(startValue)
									&& !Double.isNaN(endValue)) {
								minValue = Math.min(startValue, endValue);
							}
						} else {
							if (Double.isNaN(startValue)
									&& !Double.isNaN(endValue)) {
								minValue = Math.min(minValue, endValue);
							} else if (!Double.isNaN(startValue)
									&& Double.isNaN(endValue)) {
								minValue = Math.min(minValue, startValue);
							} else if (!Double.isNaN(startValue)
									&& !Double.isNaN(endValue)) {
								minValue = Math.min(minValue, Math.min(
										startValue, endValue));
							}
						}

						// This mirrors the minimum logic with the larger non-NaN end; for example,
						// a first cell [2,9] sets max to 9.
						if (Double.isNaN(maxValue)) {
							if (Double.isNaN(startValue)
									&& !Double.isNaN(endValue)) {
								maxValue = endValue;
							} else if (!Double.isNaN(startValue)
									&& Double.isNaN(endValue)) {
								maxValue = startValue;
							} else if (!Double.isNaN(startValue)
									&& !Double.isNaN(endValue)) {
								maxValue = Math.max(startValue, endValue);
							}
						} else {
							if (Double.isNaN(startValue)
									&& !Double.isNaN(endValue)) {
								maxValue = Math.max(maxValue, endValue);
							} else if (!Double.isNaN(startValue)
									&& Double.isNaN(endValue)) {
								maxValue = Math.max(maxValue, startValue);
							} else if (!Double.isNaN(startValue)
									&& !Double.isNaN(endValue)) {
								maxValue = Math.max(maxValue, Math.max(
										startValue, endValue));
							}
						}
					} else {
						// Any other non-null type aborts the whole computation at the first such
						// cell.
						throw new InvalidChartDataException(
								"Invalid chart data type,musts be 'IntervalXYNumberChartData'.");
					}
				}
			}
		}

		// With no usable value (a null or empty dataset, or only NaN ends) the range becomes 0..0.
		if (Double.isNaN(minValue)) {
			minValue = 0d;
		}

		if (Double.isNaN(maxValue)) {
			maxValue = 0d;
		}

		return new NumberRange(minValue, maxValue);
	}

	/**
	 * 比较两个IntervalXYValueAxis实例是否相等。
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

		if (!(obj instanceof IntervalXYValueAxis)) {
			return false;
		}

		// There are no fields here, so equality is the type check plus the superclass comparison,
		// and hashCode uses only the superclass hash.
		if (!super.equals(obj)) {
			return false;
		}

		return true;
	}

	/**
	 * 获得该IntervalXYValueAxis实例的散列因子。
	 * 
	 * @return 该IntervalXYValueAxis实例的散列因子。
	 */
	public int hashCode() {
		int result = super.hashCode();

		return result;
	}

	/**
	 * 将该IntervalXYValueAxis实例克隆为新实例后返回。
	 * 
	 * @return 克隆后的新实例。
	 * 
	 * @throws CloneNotSupportedException
	 *             克隆异常。
	 */
	public Object clone() throws CloneNotSupportedException {
		// There are no fields of its own to copy, so the superclass clone is returned unchanged.
		IntervalXYValueAxis clonedAxis = (IntervalXYValueAxis) super.clone();

		return clonedAxis;
	}

	/**
	 * 获得标识该IntervalXYValueAxis实例的名称。
	 */
	public String toString() {
		return "IntervalXYValueAxis";
	}

}
