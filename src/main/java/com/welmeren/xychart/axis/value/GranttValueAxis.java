/*
 * Computes the time span that a Gantt-style axis must cover, as millisecond timestamps. It
 * inherits the DateTickUnit setup from DateValueAxis and replaces only the range scan. Each
 * non-null cell must be GranttChartData, and its start and end dates, when present, widen a
 * min/max that starts as NaN. A user-defined range short-circuits the scan, and a dataset without
 * dates yields 0..0.
 */
package com.welmeren.xychart.axis.value;

import com.welmeren.xychart.data.GranttChartData;
import com.welmeren.xychart.dataset.IMatrixDataset;
import com.welmeren.xychart.exception.InvalidChartDataException;
import com.welmeren.xychart.range.NumberRange;

import java.io.Serializable;
import java.util.Date;

/**
 * 表示甘特图的数据轴。
 */
public class GranttValueAxis extends DateValueAxis implements Cloneable, Serializable {
	private static final long serialVersionUID = -3603802904902691604L;
	


	/**
	 * 构造甘特图的数据轴。
	 * @param dataset 图表的数据集。
	 */
	public GranttValueAxis(IMatrixDataset dataset) {
		// The null label goes straight to DateValueAxis, whose constructor installs the
		// DateTickUnit.
		super(null, dataset);
	}
	
	/**
	 * 构造甘特图的数据轴。
	 * @param label 数据轴的标签。
	 * @param dataset 图表的数据集。
	 */
	public GranttValueAxis(String label, IMatrixDataset dataset) {
		super(label, dataset);
	}

	
	
	/**
	 * 获取数据轴的数据值集合的范围。
	 * @return 数据值集合的范围。
	 * @throws InvalidChartDataException 数据轴的数据类型错误。
	 * @see DateValueAxis#getDatasetRange()
	 */
	@Override
	public NumberRange getDatasetRange() {
		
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
					if (!(data instanceof GranttChartData)) {
						throw new InvalidChartDataException("Invalid chart data type,musts be 'GranttChartData'.");
					}
					// Start and end are handled independently, so a task with only one known date
					// still affects the range.
					GranttChartData granttData = (GranttChartData) data;
					Date startDate = granttData.getStart();
					if (startDate != null) {
						// For example, a single task from 1000 ms to 4000 ms produces a range of
						// 1000..4000.
						long start = startDate.getTime();
						if (Double.isNaN(minValue)) {
							minValue = start;
						} else {
							minValue = Math.min(minValue, startDate.getTime());
						}
						if (Double.isNaN(maxValue)) {
							maxValue = start;
						} else {
							maxValue = Math.max(maxValue, startDate.getTime());
						}
					}
					// The end is folded in with both min and max, so a task whose end precedes its
					// start still produces the correct bounds.
					Date endDate = granttData.getEnd();
					if (endDate != null) {
						double end = endDate.getTime();
						if (Double.isNaN(minValue)) {
							minValue = end;
						} else {
							minValue = Math.min(minValue, end);
						}
						if (Double.isNaN(maxValue)) {
							maxValue = end;
						} else {
							maxValue = Math.max(maxValue, end);
						}
					}
					
				}
			}
		}
		
		// Still NaN when there is no dataset or no cell carries a date.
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
	 * @see DateValueAxis#clone()
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	/**
	 * 返回一个值，该值指示此实例是否等于指定的对象。
	 * @param obj 要比较的对象。
	 * @return 如果 obj 等于此实例，则为 true；否则为 false。
	 * @see DateValueAxis#equals(Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		// Accepts only GranttValueAxis instances or subclasses before delegating to DateValueAxis.
		if (!(obj instanceof GranttValueAxis)) {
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
	 * @see DateValueAxis#hashCode()
	 */
	@Override
	public int hashCode() {
		int result = super.hashCode();
		return result;
	}
	
	/**
	 * 将此实例的值转换为 String 表示形式。
	 * @return 此实例的 String 表示形式。
	 * @see DateValueAxis#toString()
	 */
	@Override
	public String toString() {
		// Returns a fixed name; no axis state appears in it.
		return "GranttValueAxis";
	}
}
