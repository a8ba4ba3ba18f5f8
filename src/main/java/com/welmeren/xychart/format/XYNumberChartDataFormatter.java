/*
 * Formats the X/Y number data in one cell of a matrix dataset as text, showing its X value, its Y
 * value, or both as a pair. The constructor builds one DecimalFormat per axis from separate masks
 * and fixes a format type, and format uses that type to pick which of them to apply. A cell that
 * is not X/Y number data, or a type other than the three constants, gives null. Equality and
 * hashing use the type and both formats.
 */
package com.welmeren.xychart.format;

import com.welmeren.xychart.data.XYNumberChartData;
import com.welmeren.xychart.dataset.IMatrixDataset;
import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * XY数值类型格式化器
 */
public class XYNumberChartDataFormatter extends
		AbstractChartDataFormatterAdapter implements IChartDataFormatter,Cloneable,Serializable {
    /**
     * 默认格式化对象版本号
     */
    private static final long serialVersionUID = -7352453872138664734L;
	
	/**
	 * 使用X轴
	 */
	public static final int XYNUMBER_FORMATTER_TYPE_X = 1;
	
    /**
     * 使用Y轴
     */
	public static final int XYNUMBER_FORMATTER_TYPE_Y = 2;
	
    /**
     * 数据格式化类型：十字组合型，如：(45,45)
     */
	public static final int XYNUMBER_FORMATTER_TYPE_XY = 3;
	
	/**
	 * 格式化类型
	 */
	private int formatType;
	
	/**
	 * 描述:X格式化对象
	 */
	private DecimalFormat xFormat;
	
	/**
	 * 描述:Y格式化对象
	 */
	private DecimalFormat yFormat;
    
	/**
	 * 构造函数
	 * @param xMask X轴转换格式
	 * @param yMask Y轴转换格式
	 * @param formatType 标注格式化类型
	 */
	public XYNumberChartDataFormatter(String xMask,String yMask,int formatType){
    	if(xMask == null){
            throw new IllegalArgumentException("Null 'xMask' argument.");    		
    	}
    	if(yMask == null){
            throw new IllegalArgumentException("Null 'yMask' argument.");  
    	}
    	// Each axis gets its own default-locale number format, so X and Y can show different
    	// precisions; a malformed mask makes applyPattern throw IllegalArgumentException.
    	this.xFormat = (DecimalFormat) NumberFormat.getInstance();
    	this.xFormat.applyPattern(xMask);
    	
    	this.yFormat = (DecimalFormat) NumberFormat.getInstance();
    	this.yFormat.applyPattern(yMask);
    	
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
	 * 取得X轴格式化对象
	 * @return 格式化对象
	 */
	public DecimalFormat getXFormat() {
		return this.xFormat;
	}
	
	/**
	 * 取得Y轴格式化对象
	 * @return 格式化对象
	 */
	public DecimalFormat getYFormat() {
		return this.yFormat;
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
        if(obj!=null && obj instanceof XYNumberChartData){
            XYNumberChartData data = (XYNumberChartData)obj;
            // The branches test the three type constants in turn. DecimalFormat rounds half-even
            // by default, so with x 1.25, y 3, masks "0.0" and "0" and type 3 the result is
            // "(1.2,3)"; type 1 would give "1.2" and type 2 "3".
            if(formatType == XYNUMBER_FORMATTER_TYPE_X){
                return xFormat.format(data.getX());
            }else if(formatType == XYNUMBER_FORMATTER_TYPE_Y){
                return yFormat.format(data.getY());
            }else if(formatType == XYNUMBER_FORMATTER_TYPE_XY){
                StringBuffer sb = new StringBuffer();
                sb.append("(").append(xFormat.format(data.getX())).append(",");
                sb.append(yFormat.format(data.getY())).append(")");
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

		if (!(obj instanceof XYNumberChartDataFormatter)) {
			return false;
		}

		XYNumberChartDataFormatter that = (XYNumberChartDataFormatter) obj;

		if (this.formatType != that.formatType) {
			return false;
		}

		if (!EqualsUtil.equals(this.xFormat,that.xFormat)) {
			return false;
		}
        if (!EqualsUtil.equals(this.yFormat,that.yFormat)) {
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
        int hashCode = HashcodeUtil.hashCode(this.xFormat);
        hashCode = 37 * hashCode + HashcodeUtil.hashCode(this.yFormat);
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
            append("xFormat=").append(this.xFormat). 
            append(",yFormat=").append(this.yFormat). 
            append("]").
            toString();
    }
}
