/*
 * Computes an X or Y axis range from XYZNumberChartData cells. Each point's coordinate is widened
 * on both sides by half the magnitude of its Z value. Cells whose Z is NaN are left out entirely.
 * The axis type, required to be non-null at construction, picks the coordinate. A user-defined
 * range overrides the computation, and no usable cells give 0..0.
 */
package com.welmeren.xychart.axis.value;

import com.welmeren.xychart.constant.XYValueAxisType;
import com.welmeren.xychart.data.XYZNumberChartData;
import com.welmeren.xychart.dataset.IMatrixDataset;
import com.welmeren.xychart.exception.InvalidChartDataException;
import com.welmeren.xychart.range.NumberRange;
import com.welmeren.xychart.tickunit.DateTickUnit;

import java.io.Serializable;

/**
 * XYZ数值纵坐标<br>
 * 逻辑如下:<br>
 * A.求XYZNumberChartData类型数据X或Y值的最大值,最小值进行比较,得出最大,最小值<br>
 * B.纵坐标类型必须设置,不允许为空<br>
 * C.Z值为空的数据忽略，数值范围按每个数据Z值绝对值的一半向两侧扩展<br>
 * 
 */
public class XYZNumberValueAxis extends AbstractNumberValueAxisWithType implements Cloneable, Serializable {
	
	private static final long serialVersionUID = -7346907187181397256L;

	/**
	 * 构造方法
	 * @param dataset 数据集合
	 * @param valueAxisType  数值坐标类型
	 */
	public XYZNumberValueAxis(IMatrixDataset dataset,XYValueAxisType valueAxisType)
	{
		this(null,dataset,valueAxisType,false);
	}
	
	/**
	 * 构造方法
	 * @param dataset 数据集合
	 * @param valueAxisType  数值坐标类型
	 * @param isDateAxis 是否日期坐标
	 */
	public XYZNumberValueAxis(IMatrixDataset dataset,XYValueAxisType valueAxisType,boolean isDateAxis)
	{
		this(null,dataset,valueAxisType,isDateAxis);
	}
	
	/**
	 * 
	 * @param label 标签
	 * @param dataset 数据集合
	 * @param valueAxisType 数值坐标类型
	 */
	public XYZNumberValueAxis(String label,IMatrixDataset dataset,XYValueAxisType valueAxisType)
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
	public XYZNumberValueAxis(String label,IMatrixDataset dataset,XYValueAxisType valueAxisType,boolean isDateAxis)
	{
		// The type check follows the superclass constructor because that call must come first. A
		// null type throws IllegalArgumentException.
		super(label, dataset,valueAxisType);
		
		// 纵坐标类型必须设置
		if(valueAxisType==null)
		{
			throw new IllegalArgumentException("Null 'valueAxisType' argument.");
		}
		
		// A date axis swaps the inherited tickUnit for a DateTickUnit.
		if(isDateAxis)
			tickUnit = new DateTickUnit(null);
	}

	/**
	 * Null cells are skipped, and any other cell that is not XYZNumberChartData throws
	 * InvalidChartDataException. With a type other than X or Y, every value stays NaN and the
	 * range is 0..0.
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
					
					if (!(data instanceof XYZNumberChartData))
						throw new InvalidChartDataException("Invalid chart data type,must be 'XYZNumberChartData'.");
					
					XYZNumberChartData xyz = (XYZNumberChartData)data;
					
					double z = xyz.getZ();
					
					// 计算(Z轴数值*0.5)范围作为数值范围
					double halfZ = 0.5 * Math.abs(z);
					
					// Skipping here discards the halfZ just computed, so a point with no Z never
					// affects the range even when its X or Y is valid.
					if (Double.isNaN(z))
						continue;
					
					double value = Double.NaN; 
					
					if(isX)
						value = ((XYZNumberChartData)data).getX();
					else if(isY)
						value = ((XYZNumberChartData)data).getY();
					
					if (Double.isNaN(value))
						continue;
					
					// 取最小值
					   if (Double.isNaN(minValue))
					   {
						   // Example: x = 10 with z = -4 gives halfZ = 2, so this point spans
						   // 8..12.
						   minValue = value - halfZ;
					   }
					   else
					   {
						   // Points are widened before they are compared, so a bound can come from
						   // a point whose coordinate is not the extreme. For example, x = 0 with
						   // z = 10 reaches -5, below x = -3 with z = 0.
						   minValue = Math.min(minValue, value - halfZ);
					   }
					   
					   // 取最大值
					   if (Double.isNaN(maxValue))
					   {
						   maxValue = value + halfZ;
					   }
					   else
					   {
						   maxValue = Math.max(maxValue, value + halfZ);
					   }
				}
			}
		}
		
		// Falls back to 0..0 when the dataset is null or empty, or when no point has both a valid
		// Z and a valid coordinate.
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
        // Equality and hashing both defer to the superclass after the class check.
        if (this == obj) {
            return true;
        }
        
        if (!(obj instanceof XYZNumberValueAxis)) {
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
        return "XYZNumberValueAxis";
    }
}
