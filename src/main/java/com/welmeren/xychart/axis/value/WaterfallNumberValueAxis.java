/*
 * Computes the value range for a waterfall chart from a matrix dataset of NumberChartData cells.
 * Within each row, every column but the last is added to a running total, and the row's span
 * covers each intermediate total. The last column is compared as a plain value instead. Row spans
 * are then merged into one range; a user-defined range replaces all of this, and a dataset with no
 * usable values yields 0..0.
 */
package com.welmeren.xychart.axis.value;

import com.welmeren.xychart.data.NumberChartData;
import com.welmeren.xychart.dataset.IMatrixDataset;
import com.welmeren.xychart.exception.InvalidChartDataException;
import com.welmeren.xychart.range.NumberRange;

import java.io.Serializable;

/**
 * 瀑布数据范围纵坐标<br>
 * 逻辑如下:<br>
 * A.求同行数值的累积数值范围<br>
 * B.求各行的最大值,最小值进行比较,得出最大,最小值<br>
 * 
 */
public class WaterfallNumberValueAxis extends NumberValueAxis implements Cloneable, Serializable{
	
	private static final long serialVersionUID = 606607862649138578L;
	
	/**
	 * 构造方法
	 * @param dataset 数据集合
	 */
	public WaterfallNumberValueAxis(IMatrixDataset dataset)
	{
		this(null,dataset);
	}
	
	/**
	 * 构造方法
	 * @param label 标签
	 * @param dataset 数据集合
	 */
	public WaterfallNumberValueAxis(String label,IMatrixDataset dataset)
	{
		super(label, dataset);
	}

	/**
	 * Cells are read row by row through getRowCount, getColumnCount and getData. Null and NaN
	 * cells are skipped, while any other cell that is not NumberChartData aborts with
	 * InvalidChartDataException.
	 */
	@Override
	public NumberRange getDatasetRange()
	{
		if (this.getUserDefineDatasetRange() != null) {
			return this.getUserDefineDatasetRange();
		}
		
		// NaN marks that nothing has been seen yet. Math.min and Math.max return NaN when either
		// argument is NaN, so each update checks for the placeholder first.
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
				double rowMinValue = Double.NaN;	
				double rowMaxValue = Double.NaN;	
				double totalValue = Double.NaN;
				
				// The column count is read per row, so rows may differ in length. The last column
				// is decided by this count, not by the last non-null cell.
				currRowCols = dataset.getColumnCount(i);
				
				for (int j = 0; j < currRowCols; j++) 
				{
					Object data = dataset.getData(i, j);
					
					if (data == null)
						continue;
					
					if (!(data instanceof NumberChartData))
						throw new InvalidChartDataException("Invalid chart data type,musts be 'NumberChartData'.");
					
					double value = ((NumberChartData)data).getValue();
					
					// NAN 数据忽略不记录
					if (Double.isNaN(value))
						continue;
					
					// 如果是最后一列,数值无累积效果
					if (j == (currRowCols - 1))
					{
						// Example: a row of 10, -15, 5 and then 0 gives running totals 10, -5 and
						// 0 plus a last value of 0, so the row spans -5..10. A single-column row
						// only ever takes this last-column path.
						if (Double.isNaN(rowMinValue))
						{
							rowMinValue = value;
						}
						else
						{
							rowMinValue = Math.min(rowMinValue, value);
						}
						if (Double.isNaN(rowMaxValue))
						{
							rowMaxValue = value;
						}
						else
						{
							rowMaxValue = Math.max(rowMaxValue, value);
						}
					}
					
					// 累积数值
				   else
				   {
					   // A skipped null or NaN cell leaves the running total untouched, so later
					   // cells keep adding to it.
					   if (Double.isNaN(totalValue))
					   {
						   totalValue = value;
					   }
					   else
					   {
						   totalValue += value;
					   }
					   
					   // 求同行最大最小值
					   if (Double.isNaN(rowMinValue))
					   {
						   rowMinValue = totalValue;
					   }
					   else
					   {
						   rowMinValue = Math.min(rowMinValue, totalValue);
					   }
					   
					   if (Double.isNaN(rowMaxValue))
					   {
						   rowMaxValue = totalValue;
					   }
					   else
					   {
						   rowMaxValue = Math.max(rowMaxValue, totalValue);
					   }

				   }
				}
				
				// 整行无有效数据则忽略
				if (Double.isNaN(rowMinValue) || Double.isNaN(rowMaxValue))
					continue;
				
				maxValue = Math.max(maxValue, rowMaxValue);
				
				if (Double.isNaN(minValue))
				{
					minValue = rowMinValue;
				}
				else
				{
					minValue = Math.min(minValue, rowMinValue);
				}
				
				if (Double.isNaN(maxValue))
				{
					maxValue = rowMaxValue;
				}
				else
				{
					maxValue = Math.max(maxValue, rowMaxValue);
				}
			}
		}
		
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
        if (this == obj) {
            return true;
        }
        
        // Equality and hashCode both defer to the superclass after the class check, so the two
        // stay consistent.
        if (!(obj instanceof WaterfallNumberValueAxis)) {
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
        return "WaterfallNumberValueAxis";
    }
}
