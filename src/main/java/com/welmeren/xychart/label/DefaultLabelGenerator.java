/*
 * Turns one cell, or one group entry inside a cell, of a matrix dataset into label text. Both
 * generate methods reject a null dataset and negative indices, then hand the whole job to the
 * formatter when one is set; only without a formatter do they read the cell's chart data
 * themselves. The group flag matters only on that no-formatter path, where it lets group chart
 * data produce text for a single entry. Formatter and flag are fixed at construction and together
 * define equality and the hash code.
 */
package com.welmeren.xychart.label;

import com.welmeren.xychart.data.IChartData;
import com.welmeren.xychart.data.group.AbstractGroupChartData;
import com.welmeren.xychart.dataset.IMatrixDataset;
import com.welmeren.xychart.format.IChartDataFormatter;
import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;

import java.io.Serializable;

/**
 * 默认标签生成器
 * 
 *
 */
public class DefaultLabelGenerator extends LabelGeneratorAdaptor implements ILabelGenerator,Cloneable,Serializable{
	private static final long serialVersionUID = 7901078192031332107L;
	public static final boolean DEFAULT_LABEL_GENERATOR_GROUP = false;
	//成员属性:-----------------------------------------------
	private IChartDataFormatter formatter;
	private boolean group;
	//构造器:-------------------------------------------------
	/**
	 * 默认构造器
	 */
	public DefaultLabelGenerator(){
		// Neither formatter nor group mode, so labels come straight from each cell's own label
		// text.
		this(null,DEFAULT_LABEL_GENERATOR_GROUP);
	}
	
	/**
	 * 是否有组
	 * @param group true 为组，false为非组
	 */
	public DefaultLabelGenerator(boolean group){
		this(null,group);
	}
	
	/**
	 * 数据格式化接口
	 * @param formatter 数据格式化接口
	 */
	public DefaultLabelGenerator(IChartDataFormatter formatter){
		this(formatter,DEFAULT_LABEL_GENERATOR_GROUP);
	}
	
	/**
	 * 数据格式化接口
	 * @param formatter 数据格式化接口
	 * @param group 是否有组
	 */
	public DefaultLabelGenerator(IChartDataFormatter formatter,boolean group){
		this.formatter = formatter;
		this.group = group;
	}
	
	//获取成员属性的值:-----------------------------------------
	/**
	 * 获取数据格式化接口
	 * @return 数据格式化接口
	 */
	public IChartDataFormatter getFormatter() {
		return formatter;
	}

	/**
	 * 是否有组 
	 * @return 是否有组 true 为组，false为非组
	 */
	public boolean isGroup() {
		// Overrides the adaptor, which always answers false, so callers see the flag given at
		// construction.
		return group;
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
		// A formatter takes precedence over everything below, so the cell data is never read when
		// one is set.
		if(formatter != null)
			return formatter.format(dataset,row,column);
		IChartData data = dataset.getData(row,column);
		// An empty cell yields an empty string rather than null.
		if(data == null)
			return "";
		else
			return data.getLabelText();
	}
		
	/**
	 * 生成某一单元格下组的文本
	 * @param dataset 数据集合
	 * @param row  行索引
	 * @param column 列索引
	 * @param index 索引
	 * @return 标签文本
	 */
	public String generateGroupLabel(IMatrixDataset dataset,int row,int column,int index){
		if(dataset == null)
			throw new IllegalArgumentException("Null 'dataset' argument.");
		if(row < 0)
			throw new IllegalArgumentException("Must be row>=0.");
		if(column < 0)
			throw new IllegalArgumentException("Must be column>=0.");
		if(index < 0)
			throw new IllegalArgumentException("Must be index>=0.");
		// With a formatter set the group flag is ignored; the formatter receives the index and
		// decides what to show.
		if(formatter != null)
			return formatter.format(dataset,row,column,index);
		IChartData data = dataset.getData(row,column);
		if(data == null)
			return "";
		// Both conditions are needed: with group false, or with ordinary data in the cell, the
		// index is ignored and the whole cell's label text is returned, so index 2 and index 0
		// give the same text.
		if(group && (data instanceof AbstractGroupChartData)){
			AbstractGroupChartData groupData = (AbstractGroupChartData)data; 
			return groupData.toLabelText(index);
		}
		return data.getLabelText();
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
		if(!(obj instanceof DefaultLabelGenerator))
			return false;
		DefaultLabelGenerator that = (DefaultLabelGenerator)obj;
		if(!EqualsUtil.equals(this.formatter,that.formatter))
			return false;
		if(this.group != that.group)
			return false;
		return true;
	}
	
	/**
	 * 此方法创建此对象的副本。
	 * @throws CloneNotSupportedException
	 */
	protected Object clone()  throws CloneNotSupportedException{
		// Field-by-field copy, so the copy shares the same formatter instance.
		return super.clone();
	}

	/**
	 * 返回对象的哈希码
	 * @return 对象的哈希码
	 */
	public int hashCode(){
		int result = HashcodeUtil.hashCode(formatter);
			   // Folds the flag into the formatter hash with multiplier 37, covering the same two
			   // fields that equals compares.
			   result = 37*result+HashcodeUtil.hashCode(group);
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
					 buffer.append(",");
					 buffer.append("group");
					 buffer.append("=");
					 buffer.append(group);
					 buffer.append("]");
		return buffer.toString();
	}
	
}
