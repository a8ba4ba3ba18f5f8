/*
 * Computes an axis range from the YIntervalChartData cells of a matrix dataset. On the X axis only
 * each cell's X value counts. On the Y axis, the Y value, the low value and the high value each
 * count on their own, so the range covers whole intervals and not only the Y values. A
 * user-defined range takes precedence, and when no value qualifies the range is 0..0. A flag
 * chosen at construction can switch ticks to a DateTickUnit.
 */
package com.welmeren.xychart.axis.value;

import com.welmeren.xychart.constant.XYValueAxisType;
import com.welmeren.xychart.data.YIntervalChartData;
import com.welmeren.xychart.dataset.IMatrixDataset;
import com.welmeren.xychart.exception.InvalidChartDataException;
import com.welmeren.xychart.range.NumberRange;
import com.welmeren.xychart.tickunit.DateTickUnit;

import java.io.Serializable;

/**
 * Y区间数值纵坐标<br>
 * 逻辑如下:<br>
 * 求YIntervalChartData类型数据X值或Y、Y低值、Y高值的最大值,最小值进行比较,得出最大,最小值<br>
 * 
 */
public class YIntervalValueAxis extends AbstractNumberValueAxisWithType implements Cloneable, Serializable {
	private static final long serialVersionUID = -3658518803469333368L;

	/**
	 * 构造方法
	 * @param dataset 数据集合
	 * @param valueAxisType  数值坐标类型
	 * @param isDateAxis 是否日期坐标
	 */
	public YIntervalValueAxis(IMatrixDataset dataset,XYValueAxisType valueAxisType,boolean isDateAxis)
	{
		this(null,dataset,valueAxisType,isDateAxis);
	}
	
	/**
	 * 构造方法
	 * @param label 标签
	 * @param dataset 数据集合
	 * @param valueAxisType 数值坐标类型
	 * @param isDateAxis 是否日期坐标
	 */
	public YIntervalValueAxis(String label,IMatrixDataset dataset,XYValueAxisType valueAxisType,boolean isDateAxis)
	{
		super(label, dataset,valueAxisType);
		
		// A date axis replaces the inherited tickUnit with a DateTickUnit.
		if(isDateAxis)
			tickUnit = new DateTickUnit(null);
	}

	/**
	 * Null cells are skipped, and any other cell that is not YIntervalChartData throws
	 * InvalidChartDataException. The axis type is read once before the loop. A type that is
	 * neither X nor Y matches no branch, so nothing is recorded.
	 */
	@Override
	public NumberRange getDatasetRange()
	{
		if (this.getUserDefineDatasetRange() != null) {
			return this.getUserDefineDatasetRange();
		}
		
		double minValue = Double.NaN;
		double maxValue = Double.NaN;
		
		IMatrixDataset dataset = this.getDataset();
		
		boolean isX = false;
		boolean isY = false;
		
		if(this.getValueAxisType().equals(XYValueAxisType.XY_VALUE_AXIS_X))
			isX = true;
		else if(this.getValueAxisType().equals(XYValueAxisType.XY_VALUE_AXIS_Y))
			isY = true;
		
		if (dataset != null) 
		{
			// 数据集合行数
			int rows = dataset.getRowCount();
			// 当前行数量
			int currRowCols = 0;
			
			for (int i = 0; i < rows; i++) 
			{
				currRowCols = dataset.getColumnCount(i);
				
				for (int j = 0; j < currRowCols; j++) 
				{
					Object data = dataset.getData(i, j);
					
					if (data == null)
						continue;
					
					if (!(data instanceof YIntervalChartData))
						throw new InvalidChartDataException("Invalid chart data type,must be 'YIntervalChartData'.");
					
					YIntervalChartData yInterval = (YIntervalChartData)data;
					
					if(isX)
					{
						double x = yInterval.getX();
						// A cell whose X is NaN adds nothing to an X axis.
						if (Double.isNaN(x))
							continue;
						
						// 取最小值
						   if (Double.isNaN(minValue))
						   {
							   minValue = x;
						   }
						   else
						   {
							   minValue = Math.min(minValue, x);
						   }
						   
						   // 取最大值
						   if (Double.isNaN(maxValue))
						   {
							   maxValue = x;
						   }
						   else
						   {
							   maxValue = Math.max(maxValue, x);
						   }
					}
					else if(isY)
					{
						
						// The three values are checked separately, so any single valid one is
						// enough. Example: Y 5, low 3 and high 8 give 3..8, and with Y as NaN the
						// cell still gives 3..8.
						double yLow = yInterval.getYLow();
						double yHigh = yInterval.getYHigh();
						double y = yInterval.getY();
				
						// 取Y值最小值
						   if (!Double.isNaN(y))
						   {
							   // The first valid value seeds a bound directly, because Math.min or
							   // Math.max against the NaN placeholder would return NaN.
							   if (Double.isNaN(minValue))
							   {
								   minValue = y;
							   }
							   else
							   {
								   minValue = Math.min(minValue, y);
							   }
							   
							   // 取最大值
							   if (Double.isNaN(maxValue))
							   {
								   maxValue = y;
							   }
							   else
							   {
								   maxValue = Math.max(maxValue, y);
							   }
						   }
						   
						   // 取Y低值最小值
						   if (!Double.isNaN(yLow))
						   {
							   // Each value updates both bounds, so no ordering between low, Y and
							   // high is assumed. A low value above every other value can still
							   // set the maximum.
							   if (Double.isNaN(minValue))
							   {
								   minValue = yLow;
							   }
							   else
							   {
								   minValue = Math.min(minValue, yLow);
							   }
							   
							   // 取最大值
							   if (Double.isNaN(maxValue))
							   {
								   maxValue = yLow;
							   }
							   else
							   {
								   maxValue = Math.max(maxValue, yLow);
							   }
						   }
						   
						   // 取Y高值最小值
						   if (!Double.isNaN(yHigh))
						   {
							   if (Double.isNaN(minValue))
							   {
								   minValue = yHigh;
							   }
							   else
							   {
								   minValue = Math.min(minValue, yHigh);
							   }
							   
							   // 取最大值
							   if (Double.isNaN(maxValue))
							   {
								   maxValue = yHigh;
							   }
							   else
							   {
								   maxValue = Math.max(maxValue, yHigh);
							   }
						   }
					}
				}
			}
		}
		
		// A null dataset, no rows, or only NaN values leave both bounds NaN, giving 0..0.
		if (Double.isNaN(minValue))
		{
			minValue = 0;
		}
		
		if (Double.isNaN(maxValue))
		{
			maxValue = 0;
		}
		
		return new NumberRange(minValue, maxValue);
	}
	
    /**
     * 判断对象是否相等
     * 
     * @param obj
     *            对象
     */
    @Override
    public boolean equals(Object obj) {
        // Equality and hashing both defer to the superclass after the class check, so equal axes
        // hash alike.
        if (this == obj) {
            return true;
        }
        
        if (!(obj instanceof YIntervalValueAxis)) {
            return false;
        }
        
        if (!super.equals(obj)) {
            return false;
        }

        return true;
    }

    /**
     * 对象hash值
     */
    @Override
	public int hashCode() 
    {
		return super.hashCode();
	}

    /**
     * 克隆对象
     */
    @Override
    public Object clone() throws CloneNotSupportedException 
    {
        return super.clone();
    }

    /**
     * 对象描述字符串
     */
    @Override
    public String toString() 
    {
        return "YIntervalValueAxis";
    }
}
