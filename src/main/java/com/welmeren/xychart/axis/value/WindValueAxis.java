package com.welmeren.xychart.axis.value;

import com.welmeren.xychart.constant.XYValueAxisType;
import com.welmeren.xychart.data.WindChartData;
import com.welmeren.xychart.dataset.IMatrixDataset;
import com.welmeren.xychart.exception.InvalidChartDataException;
import com.welmeren.xychart.range.NumberRange;
import com.welmeren.xychart.tickunit.DateTickUnit;

import java.io.Serializable;

/**
 * 风向数值纵坐标<br>
 * 逻辑如下:<br>
 * 求WindChartData类型数据日期值(X)或风力值(Y,风向在3到9之间取负值)的最大值,最小值进行比较,得出最大,最小值<br>
 * 
 */
public class WindValueAxis extends AbstractNumberValueAxisWithType implements Cloneable, Serializable 
{
	private static final long serialVersionUID = 3943969332065564998L;

	/**
	 * 构造方法
	 * @param dataset 数据集合
	 * @param valueAxisType  数值坐标类型
	 */
	public WindValueAxis(IMatrixDataset dataset,XYValueAxisType valueAxisType)
	{
		this(null,dataset,valueAxisType,false);
	}
	
	/**
	 * 构造方法
	 * @param dataset 数据集合
	 * @param valueAxisType  数值坐标类型
	 * @param isDateAxis 是否日期坐标
	 */
	public WindValueAxis(IMatrixDataset dataset,XYValueAxisType valueAxisType,boolean isDateAxis)
	{
		this(null,dataset,valueAxisType,isDateAxis);
	}
	
	/**
	 * 
	 * @param label 标签
	 * @param dataset 数据集合
	 * @param valueAxisType 数值坐标类型
	 */
	public WindValueAxis(String label,IMatrixDataset dataset,XYValueAxisType valueAxisType)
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
	public WindValueAxis(String label,IMatrixDataset dataset,XYValueAxisType valueAxisType,boolean isDateAxis)
	{
		super(label, dataset,valueAxisType);
		
		// A date axis swaps the inherited tick unit for a DateTickUnit. The range is computed the
		// same way either way.
		if(isDateAxis)
			tickUnit = new DateTickUnit(null);
	}

	/**
	 * The X axis uses each item's date value. The Y axis uses wind force, made negative unless the
	 * direction lies strictly between 3 and 9, matching the side WindRender draws the arrow on.
	 * Example: direction 6 with force 4 gives 4, while direction 0, 3 or 9 with force 4 gives -4.
	 * Any other axis type leaves every value NaN, so the
	 * range falls back to 0..0.
	 */
	@Override
	public NumberRange getDatasetRange()
	{
		// A user-defined range always wins and the dataset is not scanned.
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
					
					// Null cells are skipped, but any other type that is not WindChartData aborts
					// the whole range with InvalidChartDataException.
					if (!(data instanceof WindChartData))
						throw new InvalidChartDataException("Invalid chart data type,must be 'WindChartData'.");
					
					WindChartData wind = (WindChartData)data;
					
					double value = Double.NaN;
					
					if(isX)
					{
						value = wind.getDateValue();
					}
					else if(isY)
					{
						
						double windDirection = wind.getWindDirection();
						double windForce = wind.getWindForce();
						
						// If either field is NaN, the item is dropped from the Y range.
						if(Double.isNaN(windDirection) || Double.isNaN(windForce))
							continue;
						
						if(windDirection> 3.0 && windDirection<9.0)
						{
							value = windForce;
						}
						else
						{
							value = -1.0 * windForce;
						}
						
					}
					
					// Math.min and Math.max return NaN when either argument is NaN. NaN items are
					// therefore skipped here, and the first value seeds both bounds directly.
					if (Double.isNaN(value))
						continue;
					
					// 取最小值
					   if (Double.isNaN(minValue))
					   {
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
		
		// With no usable value the range falls back to 0..0 instead of NaN bounds.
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
        
        // There are no fields of its own, so equality and the hash rest on the parent class.
        if (!(obj instanceof WindValueAxis)) {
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
        return "WindValueAxis";
    }
}
