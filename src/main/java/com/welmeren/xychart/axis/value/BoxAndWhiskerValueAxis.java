/*
 * Computes the numeric range that a box-and-whisker chart axis must cover by scanning every cell
 * of the matrix dataset. getDatasetRange returns the user-defined range when one is set. Otherwise
 * it walks each row up to that row's own column count, skips null cells and rejects any cell that
 * is not BoxAndWhiskerData. It then widens a running min/max that starts as NaN: for a Y axis from
 * each box's regular minimum and maximum, for an X axis from each box's start and end X. Equality,
 * hashing and cloning defer to the superclass, since the class declares no instance fields.
 */
package com.welmeren.xychart.axis.value;

import com.welmeren.xychart.constant.XYValueAxisType;
import com.welmeren.xychart.data.BoxAndWhiskerData;
import com.welmeren.xychart.data.IntervalXBoxAndWhiskerData;
import com.welmeren.xychart.dataset.IMatrixDataset;
import com.welmeren.xychart.exception.InvalidChartDataException;
import com.welmeren.xychart.range.NumberRange;

import java.io.Serializable;

/**
 * 表示盒须图的数据轴。
 */
public class BoxAndWhiskerValueAxis extends AbstractNumberValueAxisWithType implements Cloneable, Serializable {
	private static final long serialVersionUID = -512472221462855248L;



	/**
	 * 构造盒须图的数据轴。
	 * @param dataset 图表的数据集。
	 * @param valueAxisType 数据轴的类型。
	 */
	public BoxAndWhiskerValueAxis(IMatrixDataset dataset, XYValueAxisType valueAxisType) {
		// Delegates with a null label to the three-argument label constructor, which in turn fixes
		// isDateAxis to false.
		this(null, dataset, valueAxisType);
	}
	
	/**
	 * 构造盒须图的数据轴。
	 * @param dataset 图表的数据集。
	 * @param valueAxisType 数据轴的类型。
	 * @param isDateAxis 是否是时间类型
	 */
	public BoxAndWhiskerValueAxis(IMatrixDataset dataset, XYValueAxisType valueAxisType, boolean isDateAxis) {
		this(null, dataset, valueAxisType, isDateAxis);
	}
	
	/**
	 * 构造数据轴。
	 * @param label 数据轴的标签。
	 * @param dataset 图表的数据集。
	 * @param valueAxisType 数据轴的类型。
	 * @param isDateAxis 是否是时间类型
	 */
	public BoxAndWhiskerValueAxis(String label, IMatrixDataset dataset, XYValueAxisType valueAxisType, boolean isDateAxis) {
		super(label, dataset, valueAxisType, isDateAxis);
	}
	
	/**
	 * 构造盒须图的数据轴。
	 * @param label 数据轴的标签。
	 * @param dataset 图表的数据集。
	 * @param valueAxisType 数据轴的类型。
	 */
	public BoxAndWhiskerValueAxis(String label, IMatrixDataset dataset, XYValueAxisType valueAxisType) {
		this(label, dataset, valueAxisType, false);
	}
	
	
	/**
	 * 获取数据轴的数据值集合的范围。
	 * @return 数据值集合的范围。
	 * @throws InvalidChartDataException 数据轴的数据类型错误。
	 * @see ValueAxis#getDatasetRange()
	 */
	@Override
	public NumberRange getDatasetRange() {
		
		// A user-set range wins outright: the dataset is not scanned, so no cell type check
		// happens on this path.
		if (getUserDefineDatasetRange() != null) {
			return getUserDefineDatasetRange();
		}
		
		// NaN means no value seen yet, so the first box seeds both bounds instead of being
		// compared against an arbitrary start such as 0.
		double minValue = Double.NaN;
		double maxValue = Double.NaN;
		IMatrixDataset dataset = getDataset();
		if (dataset != null) {
			for (int i = 0; i < dataset.getRowCount(); i++) {
				int currRowCols = dataset.getColumnCount(i);
				for (int j = 0; j < currRowCols; j++) {
					Object data = dataset.getData(i, j);
					if (data == null) {
						continue;
					}
					// One non-null cell of another type aborts the whole computation, even on an
					// axis type that neither branch below reads.
					if (!(data instanceof BoxAndWhiskerData)) {
						throw new InvalidChartDataException("Invalid chart data type,musts be 'BoxAndWhiskerData'.");
					}
					// Both regular values go through min and max, so a box whose minimum and
					// maximum are swapped still widens the range correctly.
					if (getValueAxisType().equals(XYValueAxisType.XY_VALUE_AXIS_Y)) {
						BoxAndWhiskerData boxData = (BoxAndWhiskerData) data;
						double yMax = boxData.getMaxRegularValue();
						double yMin = boxData.getMinRegularValue();
						
						if (Double.isNaN(minValue)) {
							minValue = Math.min(yMin, yMax);
						} else {
							minValue = Math.min(minValue, Math.min(yMin, yMax));
						}
						if (Double.isNaN(maxValue)) {
							maxValue = Math.max(yMin, yMax);
						} else {
							maxValue = Math.max(maxValue, Math.max(yMin, yMax));
						}
					} else if (getValueAxisType().equals(XYValueAxisType.XY_VALUE_AXIS_X)) {
						IntervalXBoxAndWhiskerData boxData = (IntervalXBoxAndWhiskerData) data;
						// The horizontal extent comes from the interval's start and end X; for
						// example, boxes spanning 2..4 and 7..3 yield a range of 2 to 7.
						double startX = boxData.getStartX();
						double endX = boxData.getEndX();
						if (Double.isNaN(minValue)) {
							minValue = Math.min(endX, startX);
						} else {
							minValue = Math.min(minValue, Math.min(endX, startX));
						}
						if (Double.isNaN(maxValue)) {
							maxValue = Math.max(endX, startX);
						} else {
							maxValue = Math.max(maxValue, Math.max(endX, startX));
						}
					}
				}
			}
		}
		
		// With no dataset, or only null cells, both bounds stay NaN and the range collapses to
		// 0..0.
		if (Double.isNaN(minValue)) {
			minValue = 0;
		}
		if (Double.isNaN(maxValue)) {
			maxValue = 0;
		}
		return new NumberRange(minValue, maxValue);
	}
	
	

	/**
	 * 返回一个值，该值指示此实例是否等于指定的对象。
	 * @param obj 要比较的对象。
	 * @return 如果 obj 等于此实例，则为 true；否则为 false。
	 * @see ValueAxis#equals(Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// Accepts only BoxAndWhiskerValueAxis instances or their subclasses, then leaves all state
		// comparison to the superclass.
		if (!(obj instanceof BoxAndWhiskerValueAxis)) {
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
	 * @see ValueAxis#hashCode()
	 */
	@Override
	public int hashCode() {
		// Matches equals, which compares nothing beyond the superclass state.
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
	 * @see ValueAxis#toString()
	 */
	@Override
	public String toString() {
		// Returns a fixed name; no label, range or dataset content appears in it.
		return "BoxAndWhiskerValueAxis";
	}
}
