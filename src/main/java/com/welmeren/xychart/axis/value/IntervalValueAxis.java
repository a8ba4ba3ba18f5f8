/*
 * Produces tick labels for an axis over interval data, where each cell has a start value and an
 * end value. getNumberLabels takes the value range from the user-defined range, from the
 * empty-dataset range, or from a scan of every IntervalChartData cell. It asks the tick unit for
 * labelCount tick strings. It then formats them with the tick value formatter if one is set, or as
 * dates when the tick unit is a DateTickUnit. The raw ticks are also stored in the inherited
 * numberTicks field.
 */
package com.welmeren.xychart.axis.value;

import com.welmeren.xychart.constant.DateTickUnitType;
import com.welmeren.xychart.data.IntervalChartData;
import com.welmeren.xychart.dataset.IMatrixDataset;
import com.welmeren.xychart.exception.InvalidChartDataException;
import com.welmeren.xychart.format.IFormatter;
import com.welmeren.xychart.range.NumberRange;
import com.welmeren.xychart.tickunit.DateTickUnit;

import java.io.Serializable;
import java.text.DateFormat;
import java.util.Date;

/**
 * 表示区间数据的数据轴。
 */
public class IntervalValueAxis extends NumberValueAxis implements Cloneable, Serializable {
	private static final long serialVersionUID = -1625594949243576914L;



	/**
	 * 构造区间数据的数据轴。
	 * @param dataset 图表的数据集。
	 */
	public IntervalValueAxis(IMatrixDataset dataset) {
		super(null, dataset);
	}
	
	/**
	 * 构造数据轴。
	 * @param label 数据轴的标签。
	 * @param dataset 图表的数据集。
	 */
	public IntervalValueAxis(String label, IMatrixDataset dataset) {
		super(label, dataset);
	}

	
	
	/**
	 * 获取数据值集合的数字标签。
	 * @param labelCount 标签个数。
	 * @return 数字标签集合。
	 * @throws InvalidChartDataException 数据轴的数据类型错误。
	 * @see NumberValueAxis#getNumberLabels(int)
	 */
	protected String[] getNumberLabels(int labelCount) {
        // The dataset is dereferenced below without a null check unless a user range is set, so
        // this path expects a dataset to be present.
        IMatrixDataset dataset = getDataset();
		// Bounds start at 0, so the scanned range always includes zero; for example, intervals
		// 5..9 and 12..7 give 0..12.
		double minValue = 0;
		double maxValue = 0;
		
		//获取数据值集合的范围
		if (getUserDefineDatasetRange() != null) {
			NumberRange range = getUserDefineDatasetRange();
			minValue = range.getLowerBound();
			maxValue = range.getUpperBound();
		} else if (dataset.getRowCount() == 0) {
			NumberRange range = getEmptyDatasetRange();
			minValue = range.getLowerBound();
			maxValue = range.getUpperBound();
		} else {
			int rows = dataset.getRowCount();
			for (int i = 0; i < rows; i++) {
				int currRowCols = dataset.getColumnCount(i);
				for (int j = 0; j < currRowCols; j++) {
					Object data = dataset.getData(i, j);
					if (data == null) {
						continue;
					}
					if (!(data instanceof IntervalChartData)) {
						throw new InvalidChartDataException("Invalid chart data type,musts be 'IntervalChartData'.");
					}
					IntervalChartData interval = (IntervalChartData) data;
					// Intervals missing either endpoint are skipped rather than rejected.
					if (interval.getStartData() == null || interval.getEndData() == null) {
						continue;
					}
					double startValue = interval.getStartValue();
					double endValue = interval.getEndValue();
					minValue = Math.min(minValue, Math.min(startValue, endValue));
					maxValue = Math.max(maxValue, Math.max(startValue, endValue));
				}
			}
		}

		//获取刻度集合
		numberTicks = tickUnit.getTickUnits(minValue, maxValue, labelCount, isRangeIncludeZero());
		// The labels begin as a copy of the raw ticks, so numberTicks keeps the unformatted values
		// while the labels are replaced.
		String[] tickUnits = new String[numberTicks.length];
		System.arraycopy(numberTicks, 0, tickUnits, 0, numberTicks.length);

		// 通过刻度值格式化器对刻度集合进行格式化。
		IFormatter formatter = getTickValueFormatter();
		if (formatter != null) {
			for (int i = 0; i < tickUnits.length; i++) {
				// The formatter receives each raw tick string and its index, and its result
				// replaces the copied label.
				tickUnits[i] = formatter.format(numberTicks[i], i);
			}
		} else if (tickUnit instanceof DateTickUnit) {
			DateTickUnit dateUnit = (DateTickUnit) tickUnit;
			//将刻度转为时间对象
			dateUnit.setTimeZone(getTimeZone());
			DateTickUnitType unitType = dateUnit.getUnitType();
			if (unitType == null) {
				// Without a fixed unit type, one is derived from the range and the label count,
				// and that type then picks the default date format.
				unitType = DateTickUnit.calculateDateTickUnitType(minValue, maxValue, tickUnits.length);
			}
			DateFormat dateFormatter = dateUnit.getDateFormatter();
			if (dateFormatter == null) {
				dateFormatter = DateTickUnit.getDataFormatter(unitType);
			}
			for (int i = 0; i < tickUnits.length; i++) {
				// Parsing is base 10, so each date tick string must be an integer millisecond
				// timestamp or Long.parseLong throws.
				long value = Long.parseLong(numberTicks[i], 10);
				Date valueDate = new Date(value);
				tickUnits[i] = dateFormatter.format(valueDate);
			}
		}
		return tickUnits == null ? new String[0] : tickUnits;
	}

	/**
	 * 返回一个值，该值指示此实例是否等于指定的对象。
	 * @param obj 要比较的对象。
	 * @return 如果 obj 等于此实例，则为 true；否则为 false。
	 * @see NumberValueAxis#equals(Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		// Accepts only IntervalValueAxis instances or subclasses; the rest is compared by
		// NumberValueAxis.
		if (!(obj instanceof IntervalValueAxis)) {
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
		return "IntervalValueAxis";
	}
}
