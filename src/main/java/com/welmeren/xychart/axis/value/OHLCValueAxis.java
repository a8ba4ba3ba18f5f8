/*
 * Computes the price range of OHLC data. For each item, the open, close, high and low values are
 * all folded into a running minimum and maximum through two helpers that ignore NaN, so a missing
 * price in one item does not spoil the range. A user-defined range from the superclass overrides
 * the scan. With no usable value the range is 0..0.
 */
package com.welmeren.xychart.axis.value;

import com.welmeren.xychart.data.OHLCChartData;
import com.welmeren.xychart.dataset.IMatrixDataset;
import com.welmeren.xychart.dataset.SingleRowDataset;
import com.welmeren.xychart.exception.InvalidChartDataException;
import com.welmeren.xychart.range.NumberRange;

import java.io.Serializable;

/**
 * OHLC(开高低收)类型专用轴(数值轴)。
 */
public class OHLCValueAxis extends NumberValueAxis implements Cloneable,
		Serializable {

	private static final long serialVersionUID = -8712965106900992718L;

	/**
	 * 构造一个默认标题为空的OHLCValueAxis实例。
	 * 
	 * @param dataset
	 *            待渲染的基准列数据集。
	 */
	public OHLCValueAxis(SingleRowDataset dataset) {
		this(null, dataset);
	}

	/**
	 * 构造一个OHLCValueAxis实例。
	 * 
	 * @param label
	 *            轴标题。
	 * @param dataset
	 *            待渲染的基准列数据集。
	 */
	public OHLCValueAxis(String label, SingleRowDataset dataset) {
		super(label, dataset);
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

						// All four prices are included, not only high and low, so the range still
						// covers an item whose high or low is NaN or lies inside its open and
						// close. For example, open 10, close 12, high 15 and low NaN give min 10
						// and max 15.
						double open = ohlcData.getOpen();
						double close = ohlcData.getClose();
						double high = ohlcData.getHigh();
						double low = ohlcData.getLow();

						minValue = getMinValue(minValue, open);
						minValue = getMinValue(minValue, close);
						minValue = getMinValue(minValue, high);
						minValue = getMinValue(minValue, low);

						maxValue = getMaxValue(maxValue, open);
						maxValue = getMaxValue(maxValue, close);
						maxValue = getMaxValue(maxValue, high);
						maxValue = getMaxValue(maxValue, low);
					} else {
						// Any other non-null type aborts the whole computation at the first such
						// cell.
						throw new InvalidChartDataException(
								"Invalid chart data type,musts be 'OHLCChartData'.");
					}
				}
			}
		}

		// With no usable price (a null or empty dataset, or only NaN values) the range becomes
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
	 * 获取最小值。
	 * 
	 * @param min
	 *            先前最小值。
	 * @param value
	 *            被比较值。
	 * 
	 * @return 新的最小值。
	 */
	private static double getMinValue(double min, double value) {
		// A NaN value keeps the previous minimum, and the first non-NaN value replaces a NaN
		// minimum: (NaN, 7) gives 7, (7, NaN) gives 7, (7, 3) gives 3. Math.min alone would return
		// NaN whenever either argument is NaN.
		double minValue = min;

		if (Double.isNaN(min)) {
			if (!Double.isNaN(value)) {
				minValue = value;
			}
		} else {
			if (!Double.isNaN(value)) {
				minValue = Math.min(min, value);
			}
		}

		return minValue;
	}

	/**
	 * 获取最大值。
	 * 
	 * @param max
	 *            先前最大值。
	 * @param value
	 *            被比较值。
	 * 
	 * @return 新的最大值。
	 */
	private static double getMaxValue(double max, double value) {
		// This mirrors getMinValue for the maximum: (NaN, 7) gives 7, (7, NaN) gives 7, (7, 9)
		// gives 9.
		double maxValue = max;

		if (Double.isNaN(max)) {
			if (!Double.isNaN(value)) {
				maxValue = value;
			}
		} else {
			if (!Double.isNaN(value)) {
				maxValue = Math.max(max, value);
			}
		}

		return maxValue;
	}

	/**
	 * 将该OHLCValueAxis实例克隆为新实例后返回。
	 * 
	 * @return 克隆后的新实例。
	 * 
	 * @throws CloneNotSupportedException
	 *             克隆异常。
	 */
	public Object clone() throws CloneNotSupportedException {
		// There are no fields of its own to copy, so the superclass clone is returned unchanged.
		OHLCValueAxis clonedAxis = (OHLCValueAxis) super.clone();

		return clonedAxis;
	}

	/**
	 * 比较两个OHLCValueAxis实例是否相等。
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

		if (!(obj instanceof OHLCValueAxis)) {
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
	 * 获得该OHLCValueAxis实例的散列因子。
	 * 
	 * @return 该OHLCValueAxis实例的散列因子。
	 */
	public int hashCode() {
		int result = super.hashCode();

		return result;
	}

	/**
	 * 获得标识该OHLCValueAxis实例的名称。
	 */
	public String toString() {
		return "OHLCValueAxis";
	}

}
