/*
 * Computes the range of a date axis for OHLC data. Each non-null date in the dataset is converted
 * to milliseconds since the epoch and folded into a minimum and maximum, so the range is numeric
 * time. The constructor always installs a DateTickUnit, and a user-defined range from the
 * superclass overrides the scan.
 */
package com.welmeren.xychart.axis.value;

import com.welmeren.xychart.data.OHLCChartData;
import com.welmeren.xychart.dataset.IMatrixDataset;
import com.welmeren.xychart.dataset.SingleRowDataset;
import com.welmeren.xychart.exception.InvalidChartDataException;
import com.welmeren.xychart.range.NumberRange;
import com.welmeren.xychart.tickunit.DateTickUnit;

import java.io.Serializable;
import java.util.Date;

/**
 * 日期数值刻度类型轴(数值轴)。
 */
public class OHLCDateAxis extends NumberValueAxis implements Cloneable,
		Serializable {

	private static final long serialVersionUID = -796643112864369826L;

	/**
	 * 构造一个默认标题为空的OHLCDateAxis实例。
	 * 
	 * @param dataset
	 *            待渲染的基准列数据集。
	 */
	public OHLCDateAxis(SingleRowDataset dataset) {
		this(null, dataset);
	}

	/**
	 * 构造一个OHLCDateAxis实例。
	 * 
	 * @param label
	 *            轴标题。
	 * @param dataset
	 *            待渲染的基准列数据集。
	 */
	public OHLCDateAxis(String label, SingleRowDataset dataset) {
		super(label, dataset);

		// There is no flag as on the interval axes: this axis always uses a DateTickUnit.
		tickUnit = new DateTickUnit(null);
	}

	/**
	 * 计算数据集中值范围。
	 * 
	 * @return 数据集中值范围。
	 */
	public NumberRange getDatasetRange() {
		// A user-defined range takes precedence, and the dataset is then not read or type-checked.
		if (getUserDefineDatasetRange() != null) {
			return getUserDefineDatasetRange();
		}

		double minValue = Double.NaN;
		double maxValue = Double.NaN;

		IMatrixDataset dataset = getDataset();
		if (dataset != null) {
			int rows = dataset.getRowCount();
			for (int i = 0; i < rows; i++) {
				int currRowCols = dataset.getColumnCount(i);
				for (int j = 0; j < currRowCols; j++) {
					Object data = dataset.getData(i, j);
					if (data == null) {
						continue;
					}

					if (data instanceof OHLCChartData) {
						OHLCChartData ohlcData = (OHLCChartData) data;

						Date date = ohlcData.getDate();
						// Items without a date are skipped, and their prices play no part on this
						// axis. For example, dates at 1000 ms and 5000 ms give the range
						// 1000..5000.
						if (date != null) {
							if (Double.isNaN(minValue)) {
								minValue = date.getTime();
							} else {
								minValue = Math.min(minValue, date.getTime());
							}

							if (Double.isNaN(maxValue)) {
								maxValue = date.getTime();
							} else {
								maxValue = Math.max(maxValue, date.getTime());
							}
						}
					} else {
						// Any other non-null type aborts the whole computation at the first such
						// cell.
						throw new InvalidChartDataException(
								"Invalid chart data type,musts be 'OHLCChartData'.");
					}
				}
			}
		}

		// With no dated item (or a null or empty dataset) the range becomes 0..0, which is the
		// epoch itself.
		if (Double.isNaN(minValue)) {
			minValue = 0d;
		}

		if (Double.isNaN(maxValue)) {
			maxValue = 0d;
		}

		return new NumberRange(minValue, maxValue);
	}

	/**
	 * 将该OHLCDateAxis实例克隆为新实例后返回。
	 * 
	 * @return 克隆后的新实例。
	 * 
	 * @throws CloneNotSupportedException
	 *             克隆异常。
	 */
	public Object clone() throws CloneNotSupportedException {
		// There are no fields of its own to copy, so the superclass clone is returned unchanged.
		OHLCDateAxis clonedAxis = (OHLCDateAxis) super.clone();

		return clonedAxis;
	}

	/**
	 * 比较两个OHLCDateAxis实例是否相等。
	 * 
	 * @param obj
	 *            目标对象。
	 * 
	 * @return 两给定对象相等返回true，否则返回false。
	 */
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}

		if (!(obj instanceof OHLCDateAxis)) {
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
	 * 获得该OHLCDateAxis实例的散列因子。
	 * 
	 * @return 该OHLCDateAxis实例的散列因子。
	 */
	public int hashCode() {
		int result = super.hashCode();

		return result;
	}

	/**
	 * 获得标识该OHLCDateAxis实例的名称。
	 */
	public String toString() {
		return "OHLCDateAxis";
	}

}
