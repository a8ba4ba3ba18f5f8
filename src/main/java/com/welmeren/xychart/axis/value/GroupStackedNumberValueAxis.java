/*
 * Computes the value range of a stacked bar axis whose cells each hold a group of numbers. When
 * the stacked bar renderer draws percentages, only the signs of the values matter, and the result
 * is a fixed range of -100..0, 0..100 or -100..100. Otherwise each group is stacked on its own by
 * summing its negatives and its positives separately, and the axis spans the most negative and the
 * most positive stacks. A user-defined range overrides both paths.
 */
package com.welmeren.xychart.axis.value;

import com.welmeren.xychart.data.group.NumberGroupChartData;
import com.welmeren.xychart.dataset.IMatrixDataset;
import com.welmeren.xychart.exception.InvalidChartDataException;
import com.welmeren.xychart.range.NumberRange;
import com.welmeren.xychart.render.category.StackedBarRender;

import java.io.Serializable;
import java.util.List;

/**
 * 表示堆积条型图的数据轴。
 */
public class GroupStackedNumberValueAxis extends StackedNumberValueAxis implements Cloneable, Serializable {
	private static final long serialVersionUID = 3147973847602967466L;


	
	/**
	 * 构造堆积条型图的数据轴。
	 * @param dataset 数据集。
	 * @param render 堆积条型图的呈现器。
	 */
	public GroupStackedNumberValueAxis(IMatrixDataset dataset, StackedBarRender render) {
		this(null, dataset, render);
	}
	
	/**
	 * 构造堆积条型图的数据轴。
	 * @param label 数据轴的标识。
	 * @param dataset 数据集。
	 * @param render 堆积条型图的呈现器。
	 */
	public GroupStackedNumberValueAxis(String label, IMatrixDataset dataset, StackedBarRender render) {
		super(label, dataset, render);
	}

	
	
	/**
	 * 获取数据轴的数据值集合的范围。
	 * @return 数据值集合的范围。
	 * @throws InvalidChartDataException 数据轴的数据类型错误。
	 * @see StackedNumberValueAxis#getDatasetRange()
	 */
	@Override
	public NumberRange getDatasetRange() {
		
		if (getUserDefineDatasetRange() != null) {
			return getUserDefineDatasetRange();
		}
		
		// Both bounds start at 0 rather than NaN, so every range built from them includes zero.
		double minValue = 0;
		double maxValue = 0;
		IMatrixDataset dataset = getDataset();
		if (dataset != null) {
			// The renderer selects the mode; with no renderer, the plain stacked sums are used.
			if (getStackedBarRender() != null && getStackedBarRender().isRenderAsPercentages()) {
				boolean positive = false;
				boolean negative = false;
				int rows = dataset.getRowCount();
				for (int i = 0; i < rows; i++) {
					int currRowCols = dataset.getColumnCount(i);
					for (int j = 0; j < currRowCols; j++) {
						Object data = dataset.getData(i, j);
						if (data == null) {
							continue;
						}
						if (!(data instanceof NumberGroupChartData)) {
							throw new InvalidChartDataException("Invalid chart data type,musts be 'NumberGroupChartData'.");
						}
						NumberGroupChartData groupData = (NumberGroupChartData) data;
						List datas = groupData.getDatas();
						if (datas != null) {
							for (int m = 0; m < datas.size(); m++) {
								Number number = (Number) datas.get(m);
								if (number != null && !Double.isNaN(number.doubleValue())) {
									double value = number.doubleValue();
									
									// Zero sets neither flag, so all-zero data leaves the
									// percentage path with both flags false.
									if (value > 0) {
										positive = true;
									} else if (value < 0) {
										negative = true;
									}
									if (positive && negative) {
										// This break leaves only the loop over the list; the check
										// after that loop returns for the whole dataset.
										break;
									}
								}
							}
						}
						if (positive && negative) {
							// Once both signs have been seen the answer cannot change, so the scan
							// stops early.
							return new NumberRange(-100D, 100D);
						}
					}
				}
				
				// If neither sign was found, control falls through to the 0..0 range built from
				// the initial bounds.
				if (negative && !positive) {
					return new NumberRange(-100D, 0D);
				} else if (positive && !negative) {
					return new NumberRange(0D, 100D);
				}
				
			} else {
				int rows = dataset.getRowCount();
				for (int i = 0; i < rows; i++) {
					int currRowCols = dataset.getColumnCount(i);
					for (int j = 0; j < currRowCols; j++) {
						Object data = dataset.getData(i, j);
						if (data == null) {
							continue;
						}
						if (!(data instanceof NumberGroupChartData)) {
							throw new InvalidChartDataException("Invalid chart data type,musts be 'NumberGroupChartData'.");
						}
						
						NumberGroupChartData numberData = (NumberGroupChartData) data;
						// Each group is one stack, with negatives piling down and positives piling
						// up from 0; for example, values 3, -2 and 5 give -2 and 8.
						double groupMinValue = 0;
						double groupMaxValue = 0;
						List datas = numberData.getDatas();
						if (datas != null) {
							for (int m = 0; m < datas.size(); m++) {
								Number number = (Number) datas.get(m);
								if (number != null && !Double.isNaN(number.doubleValue())) {
									double value = number.doubleValue();
									groupMinValue = groupMinValue + Math.min(0, value);
									groupMaxValue = groupMaxValue + Math.max(0, value);
								}
							}
							// Only groups with a non-null list update the bounds; null or NaN
							// entries inside a list are skipped.
							minValue = Math.min(minValue, groupMinValue);
							maxValue = Math.max(maxValue, groupMaxValue);
						}
					}
				}
			}
		}
		return new NumberRange(minValue, maxValue);
	}
}
