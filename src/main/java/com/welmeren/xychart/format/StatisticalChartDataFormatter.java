/*
 * Formats the statistical data in one cell of a matrix dataset as text, showing its mean, its
 * standard deviation, or both as a pair. The constructor builds two DecimalFormat objects from
 * separate masks and fixes a format type, and format uses that type to pick which of them to
 * apply. A cell that is not statistical data, or a type other than the three constants, gives
 * null. Equality and hashing use the type and both formats.
 */
package com.welmeren.xychart.format;

import com.welmeren.xychart.data.StatisticalChartData;
import com.welmeren.xychart.dataset.IMatrixDataset;
import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * 统计数据格式化器
 */
public class StatisticalChartDataFormatter extends
		AbstractChartDataFormatterAdapter implements IChartDataFormatter,Cloneable,Serializable {
    /**
     * 默认格式化对象版本号
     */
    private static final long serialVersionUID = 5417561258233846241L;
	
	/**
	 * 使用均值
	 */
	public static final int STATISTICAL_FORMATTER_TYPE_MEAN = 1;
	
	/**
	 * 使用标准方差
	 */
	public static final int STATISTICAL_FORMATTER_TYPE_DEVIATION = 2;
	
    /**
     * 数据格式化类型：十字组合型，如：(均值,标准方差)
     */
	public static final int STATISTICAL_FORMATTER_TYPE_MEAN_DEVIATION = 3;
	
	/**
	 * 格式化类型
	 */
	private int formatType;
	
	/**
	 * 描述:均值格式化对象
	 */
	private DecimalFormat meanFormat;
	
	/**
	 * 描述:标准方差格式化对象
	 */
	private DecimalFormat deviationFormat;
    
	/**
	 * 构造函数
	 * @param meanMask 均值格式
	 * @param deviationMask 标准方差格式
	 * @param formatType 标注格式化类型
	 */
	public StatisticalChartDataFormatter(String meanMask,String deviationMask,int formatType){
    	if(meanMask == null){
            throw new IllegalArgumentException("Null 'meanMask' argument.");    		
    	}
    	if(deviationMask == null){
            throw new IllegalArgumentException("Null 'deviationMask' argument.");  
    	}
    	// Each mask gets its own default-locale number format, so the two parts can round to
    	// different precisions; a malformed mask makes applyPattern throw
    	// IllegalArgumentException.
    	this.meanFormat = (DecimalFormat) NumberFormat.getInstance();
    	this.meanFormat.applyPattern(meanMask);
    	
    	this.deviationFormat = (DecimalFormat) NumberFormat.getInstance();
    	this.deviationFormat.applyPattern(deviationMask);
    	
    	// The type is stored without a range check; a value outside 1 to 3 is accepted here and
    	// only shows up later as a null result from format.
    	this.formatType = formatType;
	}
    
	/**
	 * 取得格式化类型
	 * @return 格式化类型
	 */
	public int getFormatType() {
		return formatType;
	}
	
	/**
	 * 取得均值格式化对象
	 * @return 格式化对象
	 */
	public DecimalFormat getMeanFormat() {
		return this.meanFormat;
	}
	
	/**
	 * 取得标准方差格式化对象
	 * @return 格式化对象
	 */
	public DecimalFormat getDeviationFormat() {
		return this.deviationFormat;
	}
	
	/**
	 * 格式化为字符串
     * @param dataset 图表数据集
     * @param row 第几行
     * @param column 第几列
     * @return 字符串
	 */
	public String format(IMatrixDataset dataset,int row,int column) {
        if (dataset == null) {
            throw new IllegalArgumentException("Null 'dataset' argument.");
        }
        if (row < 0) {
            throw new IllegalArgumentException("Must be 'row'>=0.");
        }
        if (column < 0) {
            throw new IllegalArgumentException("Must be 'column'>=0.");
        }   
        Object obj = dataset.getData(row, column);
        if(obj!=null && obj instanceof StatisticalChartData){
            StatisticalChartData data = (StatisticalChartData)obj;
            // The branches test the three type constants in turn. With mean 12.345, deviation 0.5,
            // masks "0.0" and "0.00" and type 3 the result is "(12.3,0.50)"; type 1 would give
            // "12.3" and type 2 "0.50".
            if(formatType == STATISTICAL_FORMATTER_TYPE_MEAN){
                return meanFormat.format(data.getMeanValue());
            }else if(formatType == STATISTICAL_FORMATTER_TYPE_DEVIATION){
                return deviationFormat.format(data.getStandDeviationValue());
            }else if(formatType == STATISTICAL_FORMATTER_TYPE_MEAN_DEVIATION){
                StringBuffer sb = new StringBuffer();
                sb.append("(").append(meanFormat.format(data.getMeanValue())).append(",");
                sb.append(deviationFormat.format(data.getStandDeviationValue())).append(")");
                return sb.toString();
            }
            
        }
        // Reached when the cell is missing, holds another data type, or the format type matches
        // none of the constants.
        return null;
	}
    
	/**
	 * 比较函数
     * @param obj 被比较对象
     * @return 比较结果
	 */
	public boolean equals(Object obj) {
		if (this == obj) { 
			return true;
		} 

		if (!(obj instanceof StatisticalChartDataFormatter)) {
			return false;
		}

		StatisticalChartDataFormatter that = (StatisticalChartDataFormatter) obj;

		if (this.formatType != that.formatType) {
			return false;
		}

		if (!EqualsUtil.equals(this.meanFormat,that.meanFormat)) {
			return false;
		}
        if (!EqualsUtil.equals(this.deviationFormat,that.deviationFormat)) {
            return false;
        }

		return true;
	}

	/**
	 * 克隆方法
     * @return 克隆结果
     * @throws CloneNotSupportedException 克隆异常
	 */
	protected Object clone() throws CloneNotSupportedException {
		// Object.clone copies shallowly, so the clone shares both DecimalFormat instances with
		// this object.
		return super.clone();
	}

	/**
	 * HASH函数
     * @return HASH结果
	 */
	public int hashCode() {
        // Folds in the same three fields that equals compares, multiplying the running value by 37
        // before adding each next one.
        int hashCode = HashcodeUtil.hashCode(this.meanFormat);
        hashCode = 37 * hashCode + HashcodeUtil.hashCode(this.deviationFormat);
        hashCode = 37 * hashCode + this.formatType;
        return hashCode;
	}

    /**
     * 以字符串显示本对象
     * @return 字符串
     */
    public String toString() {
        return new StringBuffer().
            append("[").
            append("meanFormat=").append(this.meanFormat). 
            append(",deviationFormat=").append(this.deviationFormat). 
            append("]").
            toString();
    }
}
