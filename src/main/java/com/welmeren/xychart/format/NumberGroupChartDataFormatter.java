/*
 * Turns one element of a number-group cell in a matrix dataset into text, using one DecimalFormat
 * built from a mask in the constructor. Callers build it with a mask, then call format with a row,
 * a column and an element index. The cell is looked up through the dataset, and when it holds
 * number-group data the chosen element is formatted. Equality, hashing and toString all rest on
 * that single format field.
 */
package com.welmeren.xychart.format;

import com.welmeren.xychart.data.IChartData;
import com.welmeren.xychart.data.group.NumberGroupChartData;
import com.welmeren.xychart.dataset.IMatrixDataset;
import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

/**
 * 数值组类型数据格式化器
 */
public class NumberGroupChartDataFormatter extends
		AbstractChartDataFormatterAdapter implements IChartDataFormatter,Cloneable,Serializable {
    /**
     * 默认格式化对象版本号
     */
    private static final long serialVersionUID = -7192012279400974875L;
    
    /**
	 * 描述:格式化对象
	 */
	private DecimalFormat format;
    
	/**
	 * 构造函数
	 * @param mask 格式
	 */
	public NumberGroupChartDataFormatter(String mask){
    	if(mask == null){
            throw new IllegalArgumentException("Null 'mask' argument.");    		
    	}
    	// NumberFormat.getInstance supplies the default locale's symbols and applyPattern replaces
    	// only the pattern, so a mask of "0.00" fixes two decimals while the separator still
    	// follows the locale; a malformed mask makes applyPattern throw IllegalArgumentException.
    	this.format = (DecimalFormat) NumberFormat.getInstance();
    	this.format.applyPattern(mask);
	}
    
	/**
	 * 取得格式化对象
	 * @return 格式化对象
	 */
	public DecimalFormat getFormat() {
		// Returns the live format object, so changes made through it affect every later format
		// call.
		return this.format;
	}
	
	/**
	 * 格式化为字符串
     * @param dataset 图表数据集
     * @param row 第几行
     * @param column 第几列
     * @param index 第几个
     * @return 字符串化后的结果
	 */
	public String format(IMatrixDataset dataset,int row,int column,int index) {
        if (dataset == null) {
            throw new IllegalArgumentException("Null 'dataset' argument.");
        }
        if (row < 0) {
            throw new IllegalArgumentException("Must be 'row'>=0.");
        }
        if (column < 0) {
            throw new IllegalArgumentException("Must be 'column'>=0.");
        }   
        IChartData data = dataset.getData(row, column);
        if(data!=null && data instanceof NumberGroupChartData){
            List datas = ((NumberGroupChartData) data).getDatas();
            // Only an index below the list size is formatted; a missing cell, another data type or
            // too few elements all fall through to the empty string. Elements are cast to Number
            // and formatted via their double value, so with mask "0.00" an Integer 3 becomes 3.00
            // where the locale uses a dot.
            if(datas != null && index < datas.size()){
                Number number = (Number)datas.get(index);
                return this.format.format(number.doubleValue());
            }
        }
        return "";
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

		if (!(obj instanceof NumberGroupChartDataFormatter)) {
			return false;
		}

		NumberGroupChartDataFormatter that = (NumberGroupChartDataFormatter) obj;

		if (!EqualsUtil.equals(this.format,that.format)) {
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
		// Object.clone copies shallowly, so the clone shares this same DecimalFormat instance.
		return super.clone();
	}

	/**
	 * HASH函数
     * @return HASH结果
	 */
	public int hashCode() {
		return HashcodeUtil.hashCode(this.format);
	}

    /**
     * 以字符串显示本对象
     * @return 字符串
     */
    public String toString() {
        return new StringBuffer().
            append("[").
            append("format=").append(this.format). 
            append("]").
            toString();
    }
}
