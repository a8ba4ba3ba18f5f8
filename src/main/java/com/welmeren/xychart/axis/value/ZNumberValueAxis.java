/*
 * Computes an axis range from the Z values of the XYZNumberChartData cells in a matrix dataset. It
 * takes the smallest and largest non-NaN Z across every row and column. A user-defined range takes
 * precedence, a date flag can switch ticks to a DateTickUnit, and an empty result is 0..0.
 */
package com.welmeren.xychart.axis.value;

import com.welmeren.xychart.data.XYZNumberChartData;
import com.welmeren.xychart.dataset.IMatrixDataset;
import com.welmeren.xychart.exception.InvalidChartDataException;
import com.welmeren.xychart.range.NumberRange;
import com.welmeren.xychart.tickunit.DateTickUnit;

import java.io.Serializable;

/**
 * Z数值纵坐标<br>
 * 求XYZNumberChartData类型数据Z值的最大值,最小值进行比较,得出最大,最小值<br>
 * 
 */
public class ZNumberValueAxis extends NumberValueAxis implements Cloneable, Serializable {

	private static final long serialVersionUID = -7844512034828849253L;

	/**
	 * 构造方法
	 * @param dataset 数据集合
	 */
	public ZNumberValueAxis(IMatrixDataset dataset)
	{
		this(null,dataset,false);
	}
	
	/**
	 * 构造方法
	 * @param dataset 数据集合
	 * @param isDateAxis 是否日期坐标
	 */
	public ZNumberValueAxis(IMatrixDataset dataset,boolean isDateAxis)
	{
		this(null,dataset,isDateAxis);
	}
	
	/**
	 * 
	 * @param label 标签
	 * @param dataset 数据集合
	 */
	public ZNumberValueAxis(String label,IMatrixDataset dataset)
	{
		this(label,dataset,false);
	}
	
	/**
	 * 构造方法
	 * @param label 标签
	 * @param dataset 数据集合
	 * @param isDateAxis 是否日期坐标
	 */
	public ZNumberValueAxis(String label,IMatrixDataset dataset,boolean isDateAxis)
	{
		super(label, dataset);
		
		// Replaces the inherited tickUnit with a DateTickUnit.
		if(isDateAxis)
			tickUnit = new DateTickUnit(null);
	}

	/**
	 * Null cells are skipped, but any other cell that is not XYZNumberChartData throws
	 * InvalidChartDataException, so one bad cell fails the whole computation.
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
					
					if (!(data instanceof XYZNumberChartData))
						throw new InvalidChartDataException("Invalid chart data type,must be 'XYZNumberChartData'.");
					
					double value = ((XYZNumberChartData)data).getZ();
					
					// Example: Z values 2, NaN and -7 give -7..2. Unlike the XYZ coordinate axis,
					// Z is not widened here.
					if (Double.isNaN(value))
						continue;
					
					// 取最小值
					   if (Double.isNaN(minValue))
					   {
						   // Seeds both bounds with the first valid Z, because Math.min and
						   // Math.max return NaN when compared against the NaN placeholder.
						   minValue = value;
					   }
					   else
					   {
						   minValue = Math.min(minValue, value);
					   }
					   
					   // 取最大值
					   if (Double.isNaN(maxValue))
					   {
						   maxValue = value;
					   }
					   else
					   {
						   maxValue = Math.max(maxValue, value);
					   }
				}
			}
		}
		
		// A null dataset, empty rows, or all-NaN Z values give 0..0.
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
        // Equality and hashing defer to the superclass after the class check.
        if (this == obj) {
            return true;
        }
        
        if (!(obj instanceof ZNumberValueAxis)) {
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
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * 对象描述字符串
     */
    @Override
    public String toString() 
    {
        // Returns only the class name, without the label or the range.
        return "ZNumberValueAxis";
    }

}
