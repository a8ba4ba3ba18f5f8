/*
 * Produces pie chart label text for a matrix dataset cell. Without a formatter the label is the
 * column key's text, so the row index matters only to the formatter and every row of one column
 * gets the same label. Group mode is not supported here: isGroup and generateGroupLabel come
 * unchanged from the adaptor, which return false and null.
 */
package com.welmeren.xychart.label;

import com.welmeren.xychart.dataset.IMatrixDataset;
import com.welmeren.xychart.format.IChartDataFormatter;
import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;

import java.io.Serializable;

/**
 * 饼图类型的默认标签生成器
 * 
 *
 */
public class DefaultPieChartLabelGenerator extends LabelGeneratorAdaptor implements ILabelGenerator,Cloneable,Serializable{
	private static final long serialVersionUID = 5490405492194362330L;
	
	//成员属性:-----------------------------------------------
	private IChartDataFormatter formatter;
	//构造器:-------------------------------------------------
	/**
	 * 默认构造器
	 */
	public DefaultPieChartLabelGenerator(){
		this(null);
	}
	
	/**
	 * 数据格式化接口
	 * @param formatter 数据格式化接口
	 */
	public DefaultPieChartLabelGenerator(IChartDataFormatter formatter){
		this.formatter = formatter;
	}
	//获取成员属性的值:-----------------------------------------
	/**
	 * 获取数据格式化接口
	 * @return 数据格式化接口
	 */
	public IChartDataFormatter getFormatter() {
		return formatter;
	}
	//重写父类的方法:-------------------------------------------
	/**
	 * 生成某一单元格的文本
	 * @param dataset 数据集合
	 * @param row  行索引
	 * @param column 列索引
	 * @return 标签文本
	 */
	public String generateLabel(IMatrixDataset dataset,int row,int column){
		if(dataset == null)
			throw new IllegalArgumentException("Null 'dataset' argument.");
		if(row < 0)
			throw new IllegalArgumentException("Must be row>=0.");
		if(column < 0)
			throw new IllegalArgumentException("Must be column>=0.");
		// A formatter, when set, fully replaces the column-key lookup below.
		if(formatter != null)
			return formatter.format(dataset,row,column);
		// The column key names the slice and the cell value is not consulted, e.g. a column 1
		// keyed "East" labels as East for row 0 and row 5 alike.
		Object data = dataset.getColKey(column);
		// A missing key gives an empty string, never null.
		if(data == null)
			return "";
		else
			return data.toString();
	}
	
	//重写Object类的方法:-------------------------------------
	/**
	 * 是否为相同的对象
	 * @param obj 对象
	 * @return 是相则true,否则false
	*/
	public boolean equals(Object obj){
		if(this == obj)
			return true;
		if(!(obj instanceof DefaultPieChartLabelGenerator))
			return false;
		DefaultPieChartLabelGenerator that = (DefaultPieChartLabelGenerator)obj;
		if(!EqualsUtil.equals(this.formatter,that.formatter))
			return false;
		return true;
	}
	
	/**
	 * 此方法创建此对象的副本。
	 * @throws CloneNotSupportedException
	 */
	protected Object clone()  throws CloneNotSupportedException{
		return super.clone();
	}

	/**
	 * 返回对象的哈希码
	 * @return 对象的哈希码
	 */
	public int hashCode(){
		// Only the formatter takes part, matching equals.
		int result = HashcodeUtil.hashCode(formatter);
		return result;
	}
	
	/**
	 * 对象的表示形式
	 * @return 对象的表示形式
	 */
	public String toString(){
		StringBuffer buffer = new StringBuffer();
					 buffer.append("[");
					 buffer.append("formatter");
					 buffer.append("=");
					 buffer.append(formatter);
					 buffer.append("]");
		return buffer.toString();
	}
}
