/*
 * Groups a label object with a list of second-level values, for chart data that comes in groups.
 * The optional constraint class is checked once in the constructor against each non-null element.
 * The list is stored and returned by reference, so later changes made through getDatas are never
 * checked again. The single-point text methods return null, ordering is unsupported, and
 * toLabelText provides the per-element "group,value" text instead.
 */
package com.welmeren.xychart.data.group;

import com.welmeren.xychart.data.IChartData;
import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;

import java.io.Serializable;
import java.util.List;

public abstract class AbstractGroupChartData implements IChartData,Cloneable,Serializable{

	private static final long serialVersionUID = -6066733976026205484L;

	/**
	 * Group Data Value
	 */
	private Object group;
	
	/**
	 * 组 里面的第二层数据
	 */
	private List datas;
	
	/**
	 * 构造器
	 * @param group 组内的标记字符串
	 */
	public AbstractGroupChartData(Object group){
		
		// Leaves the list null, so toLabelText cannot be used on such an instance.
		this(group,null);
	}
	
	/**
	 * 构造器
	 * @param group 组内的标记字符串
	 * @param datas 数据
	 */
	public AbstractGroupChartData(Object group,List datas){
	
		this(group,datas,null);
	}
	
	/**
	 * 构造器
	 * @param group
	 * @param datas
	 * @param constraint
	 */
	public AbstractGroupChartData(Object group,List datas,Class constraint){
		// Both fields are assigned before validation, but a failed check throws from the
		// constructor, so no half-built object escapes. A null list or a null constraint skips
		// validation entirely.
		this.group=group;
		this.datas=datas;
		if(datas!=null && constraint!=null){
			Object obj;
			for(int i=0;i<datas.size();i++){
				obj=datas.get(i);
				// Null elements are allowed through; only non-null elements of the wrong class are
				// rejected.
				if(obj!=null && !constraint.isInstance(obj)){
					String msg=new StringBuffer().append("Must be '").append(constraint.
							getName()).append("',but is '").
							append(obj.getClass().getName()).append("'").toString();
					throw new IllegalArgumentException(msg);
				}
			}
		}
	}
	
	/**
	 * 获得 分组信息
	 * @return
	 */
	public Object getGroup(){
		return this.group;
	}
	
	/**
	 * 获得具体数据
	 * @return
	 */
	public List getDatas(){
		return this.datas;
	}
	
	public String getLabelText() {
		return null;
	}

	public String getAreaFunctionArguments() {
		return null;
	}

	public String getAreaURLFragment() {
		return null;
	}
	
	/**
	 * 生成标记的文准字符串
	 * @param index
	 * @return
	 */
	public String toLabelText(int index){
		// An index at or beyond the size yields an empty value part. For example, group "A" with
		// datas ["x"] gives "A,x" at index 0 and "A," at index 5. A negative index is passed
		// straight to List.get.
		Object value=null;
		if(index<datas.size()){
			value=datas.get(index);
		}
		return new StringBuffer().append(this.group).append(",").append(value==null ? 
				"" : value.toString()).toString();
	}
	
	/**
	 * Groups have no natural order, so any comparison raises UnsupportedOperationException.
	 */
	public int compareTo(Object o){
		throw new UnsupportedOperationException();
	}
	
	/**
	 * Any two AbstractGroupChartData subclasses with equal group and list compare equal, because
	 * only instanceof on this base type is checked.
	 */
	public boolean equals(Object obj){
		if(obj==this){
			return true;
		}
		if(!(obj instanceof AbstractGroupChartData)){
			return false;
		}
		AbstractGroupChartData that=(AbstractGroupChartData)obj;
		if(!EqualsUtil.equals(this.group,that.group)){
			return false;
		}
		
		if(!EqualsUtil.equals(this.datas,that.datas)){
			return false;
		}
		return true;
	}
	
	public int hashCode(){
		int result=HashcodeUtil.hashCode(this.group);
		result=37*result+HashcodeUtil.hashCode(this.datas);
		return result;
	}
	
	public Object clone() throws CloneNotSupportedException{
		return super.clone();
	}
	
	public String toString(){
		// Reports only the list size, with 0 when the list is null, rather than the elements
		// themselves.
		return new StringBuffer().append("[group=").append(this.group).append(",datas size=").append(this.datas==null ? 
				0 : this.datas.size()).append("]").toString();
	}
}
