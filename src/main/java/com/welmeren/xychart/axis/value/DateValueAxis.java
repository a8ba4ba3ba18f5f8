/*
 * Provides a value axis whose data are dates, measured as millisecond timestamps. Construction
 * replaces the inherited tick unit with a DateTickUnit. getDatasetRange either returns the
 * user-defined range or scans every dataset cell, requiring DateChartData and folding each
 * non-null date's getTime() into a min/max that starts as NaN. Equality, hashing and cloning defer
 * to NumberValueAxis.
 */
package com.welmeren.xychart.axis.value;

import com.welmeren.xychart.data.DateChartData;
import com.welmeren.xychart.dataset.IMatrixDataset;
import com.welmeren.xychart.exception.InvalidChartDataException;
import com.welmeren.xychart.range.NumberRange;
import com.welmeren.xychart.tickunit.DateTickUnit;

import java.io.Serializable;
import java.util.Date;

/**
 * 表示数据为时间的数据轴。
 */
public class DateValueAxis extends NumberValueAxis implements Cloneable, Serializable {
	private static final long serialVersionUID = -796643112864369826L;
	



	/**
	 * 构造数据为时间的数据轴。
	 * @param dataset 图表的数据集。
	 */
	public DateValueAxis(IMatrixDataset dataset) {
		this(null, dataset);
	}
	
	/**
	 * 构造数据为时间的数据轴。
	 * @param label 数据轴的标签。
	 * @param dataset 图表的数据集。
	 */
	public DateValueAxis(String label, IMatrixDataset dataset) {
		super(label, dataset);
		// Overwrites the tick unit the superclass set, so ticks for this axis and its subclasses
		// are generated by DateTickUnit.
		tickUnit = new DateTickUnit(null);
	}

	
	
	/**
	 * 获取数据轴的数据值集合的范围。
	 * @return 数据值集合的范围。
	 * @throws InvalidChartDataException 数据轴的数据类型错误。
	 * @see NumberValueAxis#getDatasetRange()
	 */
	@Override
	public NumberRange getDatasetRange() {
		
		if (getUserDefineDatasetRange() != null) {
			return getUserDefineDatasetRange();
		}
		
		// NaN means no date seen yet; the first dated cell seeds both bounds.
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
					if (!(data instanceof DateChartData)) {
						throw new InvalidChartDataException("Invalid chart data type,musts be 'DateChartData'.");
					}
					DateChartData dateData = (DateChartData) data;
					Date date = dateData.getDate();
					// Cells with a null date are skipped silently, unlike cells of the wrong type,
					// which throw.
					if (date != null) {
						if (Double.isNaN(minValue)) {
							// Timestamps are held as doubles; for example, dates at 1000 ms and
							// 5000 ms give a range of 1000 to 5000.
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
				}
			}
		}
		
		// With no dated cells both bounds stay NaN and become 0, a range that sits at the epoch
		// instant at both ends.
		if (Double.isNaN(minValue)) {
			minValue = 0;
		}
		if (Double.isNaN(maxValue)) {
			maxValue = 0;
		}
		return new NumberRange(minValue, maxValue);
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
		// Accepts only DateValueAxis instances or subclasses; the superclass then compares the
		// shared state.
		if (!(obj instanceof DateValueAxis)) {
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
		int result = super.hashCode();
		return result;
	}
	
	/**
	 * 将此实例的值转换为 String 表示形式。
	 * @return 此实例的 String 表示形式。
	 * @see NumberValueAxis#toString()
	 */
	@Override
	public String toString() {
		// Returns a fixed name; no axis state appears in it.
		return "DateValueAxis";
	}
}
