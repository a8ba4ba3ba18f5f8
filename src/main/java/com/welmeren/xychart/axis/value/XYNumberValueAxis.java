/*
 * Computes an X or Y axis range from the IXYChartData cells of a matrix dataset. The axis type
 * given at construction decides whether each cell contributes getX or getY. The smallest and
 * largest non-NaN values become the range. A user-defined range takes precedence, and when no
 * value qualifies the range is 0..0; an optional flag gives the axis a date tick unit.
 */
package com.welmeren.xychart.axis.value;

import com.welmeren.xychart.constant.XYValueAxisType;
import com.welmeren.xychart.data.IXYChartData;
import com.welmeren.xychart.dataset.IMatrixDataset;
import com.welmeren.xychart.exception.InvalidChartDataException;
import com.welmeren.xychart.range.NumberRange;
import com.welmeren.xychart.tickunit.DateTickUnit;

import java.io.Serializable;

/**
 * XY数值纵坐标<br>
 * 逻辑如下:<br>
 * A.求IXYChartData类型数据X或Y值的最大值,最小值进行比较,得出最大,最小值<br>
 * B.纵坐标类型必须设置,不允许为空<br>
 * 
 */
public class XYNumberValueAxis extends AbstractNumberValueAxisWithType implements Cloneable, Serializable 
{
	private static final long serialVersionUID = -7844512034828849253L;

	/**
	 * 构造方法
	 * @param dataset 数据集合
	 * @param valueAxisType  数值坐标类型
	 */
	public XYNumberValueAxis(IMatrixDataset dataset,XYValueAxisType valueAxisType)
	{
		this(null,dataset,valueAxisType,false);
	}
	
	/**
	 * 构造方法
	 * @param dataset 数据集合
	 * @param valueAxisType  数值坐标类型
	 * @param isDateAxis 是否日期坐标
	 */
	public XYNumberValueAxis(IMatrixDataset dataset,XYValueAxisType valueAxisType,boolean isDateAxis)
	{
		this(null,dataset,valueAxisType,isDateAxis);
	}
	
	/**
	 * 
	 * @param label 标签
	 * @param dataset 数据集合
	 * @param valueAxisType 数值坐标类型
	 */
	public XYNumberValueAxis(String label,IMatrixDataset dataset,XYValueAxisType valueAxisType)
	{
		this(label,dataset,valueAxisType,false);
	}
	
	/**
	 * 构造方法
	 * @param label 标签
	 * @param dataset 数据集合
	 * @param valueAxisType 数值坐标类型
	 * @param isDateAxis 是否日期坐标
	 */
	public XYNumberValueAxis(String label,IMatrixDataset dataset,XYValueAxisType valueAxisType,boolean isDateAxis)
	{
		// The type is checked after the superclass constructor because that call must come first.
		// A null type ends construction with IllegalArgumentException.
		super(label, dataset,valueAxisType);
		
		// 纵坐标类型必须设置
		if(valueAxisType==null)
		{
			throw new IllegalArgumentException("Null 'valueAxisType' argument.");
		}
		
		// Replaces the inherited tickUnit with a DateTickUnit; the range itself is still computed
		// from plain doubles.
		if(isDateAxis)
			tickUnit = new DateTickUnit(null);
	}

	/**
	 * Walks every row and column. Null cells are skipped, and any other cell that is not
	 * IXYChartData throws InvalidChartDataException.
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
		
		// An axis type other than X or Y leaves both flags false, so every value stays NaN and the
		// result is 0..0.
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
					
					if (!(data instanceof IXYChartData))
						throw new InvalidChartDataException("Invalid chart data type,must be 'IXYChartData'.");
					
					double value = Double.NaN; 
					
					if(isX)
						value = ((IXYChartData)data).getX();
					else if(isY)
						value = ((IXYChartData)data).getY();
					
					// NaN coordinates are ignored. Example: on the Y axis, points (1, 5), (2, NaN)
					// and (3, -2) give -2..5.
					if (Double.isNaN(value))
						continue;
					
					// 取最小值
					   if (Double.isNaN(minValue))
					   {
						   // The first valid value seeds both bounds, because Math.min against the
						   // NaN placeholder would yield NaN.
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
		
		// A null dataset, no rows, or only NaN values all fall back to 0..0.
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
        
        if (!(obj instanceof XYNumberValueAxis)) {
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
        return "XYNumberValueAxis";
    }
}
