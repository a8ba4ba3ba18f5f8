/*
 * Holds one chart point made of x, y and a y interval from yLow to yHigh, each kept as a non-null
 * Number. The point can be read back as the stored Number or as a double. It can also be turned
 * into text in three forms: a bracketed label, a comma-separated argument list and a query-style
 * fragment. Points are ordered by x alone. Equality and hashing cover the state of the superclass
 * plus all four values.
 */
package com.welmeren.xychart.data;

import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;

import java.io.Serializable;

public class YIntervalChartData extends AbstractChartData implements IXYChartData,Cloneable,Serializable{

	private static final long serialVersionUID = 8089886747708391233L;

	/**
	 * Area X Axis
	 */
	private Number x;
	
	/**
	 * Area Y Axis
	 */
	private Number y;

	/**
	 * Area Y Low Axis
	 */
	private Number yLow;
	
	/**
	 * Area Y High Axis
	 */
	private Number yHigh;
	
	/**
	 * Boxes each primitive into a Double and delegates, so the null checks in the Number
	 * constructor always pass on this path.
	 */
	public YIntervalChartData(double x,double y,double yLow,double yHigh){
		
		this(new Double(x),new Double(y),new Double(yLow),new Double(yHigh));
	}
	
	/**
	 * Each value is checked in turn, and the first null one raises IllegalArgumentException naming
	 * that argument. Nothing is assigned until all four checks pass. No ordering between yLow, y
	 * and yHigh is enforced.
	 */
	public YIntervalChartData(Number x,Number y,Number yLow,Number yHigh){
		if(x==null){
			throw new IllegalArgumentException("Null 'x' argument.");
		}
		if(y==null){
			throw new IllegalArgumentException("Null 'y' argument.");
		}
		if(yLow==null){
			throw new IllegalArgumentException("Null 'yLow' argument");
		}
		if(yHigh==null){
			throw new IllegalArgumentException("Null 'yHigh' argument");
		}
		this.x=x;
		this.y=y;
		this.yLow=yLow;
		this.yHigh=yHigh;
	}
	
	public Number getXData() {
		return x;
	}

	public Number getYData() {
		return y;
	}

	public Number getYLowData() {
		return yLow;
	}

	public Number getYHighData() {
		return yHigh;
	}
	
	public double getX(){
		return x.doubleValue();
	}
	
	public double getY(){
		return y.doubleValue();
	}
	
	public double getYLow(){
		return yLow.doubleValue();
	}
	
	public double getYHigh(){
		
		return yHigh.doubleValue();
	}
	
	/**
	 * Compares x only, so two points with equal x and different y values compare as 0 while equals
	 * can still be false. For example, x 1.5 against 3.0 gives temp -1.5, which returns -1. A null
	 * argument returns -1, and an object of another type raises ClassCastException.
	 */
	public int compareTo(Object o){
		if(o==null){
			return -1;
		}
		if(!(o instanceof YIntervalChartData)){
			throw new ClassCastException("Must be 'YIntervalChartData'.");
		}
		
		YIntervalChartData data=(YIntervalChartData)o;
		
		double temp=this.x.doubleValue()-data.getX();
		return (temp<0 ? -1 : (temp==0 ? 0 : 1));
	}
	
	/**
	 * Produces "(x,y,yLow,yHigh)" using the inherited formatNumber, for example "(1,2,0.5,3)" if
	 * that formatter drops trailing zeros.
	 */
	public String getLabelText(){
		StringBuffer buffer=new StringBuffer();
		buffer.append("(");
		buffer.append(this.formatNumber(x));
		buffer.append(",");
		buffer.append(this.formatNumber(y));
		buffer.append(",");
		buffer.append(this.formatNumber(yLow));
		buffer.append(",");
		buffer.append(this.formatNumber(yHigh));
		buffer.append(")");
		return buffer.toString();
	}
	
	/**
	 * Same four values in the same order as the label, but without parentheses and passed through
	 * formatNumberForFunction instead.
	 */
	public String getAreaFunctionArguments(){
		
		StringBuffer buffer=new StringBuffer();
		buffer.append(this.formatNumberForFunction(x));
		buffer.append(",");
		buffer.append(this.formatNumberForFunction(y));
		buffer.append(",");
		buffer.append(this.formatNumberForFunction(yLow));
		buffer.append(",");
		buffer.append(this.formatNumberForFunction(yHigh));
		return buffer.toString();
	}
	
	/**
	 * Builds "x=...&y=...&yLow=...&yHigh=..." from formatNumber output. No encoding is applied
	 * here.
	 */
	public String getAreaURLFragment(){
		StringBuffer buffer=new StringBuffer();
		buffer.append("x=");
		buffer.append(this.formatNumber(x));
		buffer.append("&y=");
		buffer.append(this.formatNumber(y));
		buffer.append("&yLow=");
		buffer.append(this.formatNumber(yLow));
		buffer.append("&yHigh=");
		buffer.append(this.formatNumber(yHigh));
		return buffer.toString();
	}
	
	/**
	 * Requires super.equals to pass before the four values are compared, so any state held by
	 * AbstractChartData also takes part in equality.
	 */
	public boolean equals(Object obj){		
		if(obj == this){		
			return true;		
		}		
		if(!(obj instanceof YIntervalChartData)){		
			return false;		
		}		
		if(!super.equals(obj)){		
			return false;		
		}		
		YIntervalChartData that=(YIntervalChartData)obj;		
		if(!EqualsUtil.equals(this.x,that.x)){		
			return false;		
		}		
		if(!EqualsUtil.equals(this.y,that.y)){		
			return false;		
		}		
		if(!EqualsUtil.equals(this.yLow,that.yLow)){		
			return false;		
		}		
		if(!EqualsUtil.equals(this.yHigh,that.yHigh)){		
			return false;		
		}		
		return true;		
	}
	
	/**
	 * Starts from the superclass hash and folds in the values with multiplier 37, in the same
	 * order that equals compares them.
	 */
	public int hashCode(){
		int result=super.hashCode();
		result=37*result+HashcodeUtil.hashCode(this.x);
		result=37*result+HashcodeUtil.hashCode(this.y);
		result=37*result+HashcodeUtil.hashCode(this.yLow);
		result=37*result+HashcodeUtil.hashCode(this.yHigh);
		return result;
	}
	
	/**
	 * The copy is shallow, so the clone refers to the same four Number objects.
	 */
	public Object clone() throws CloneNotSupportedException{
		return super.clone();
	}
	
	/**
	 * Uses the double getters, so the output shows Java's default double text, such as "1.0",
	 * rather than formatNumber output.
	 */
	public String toString(){
		return new StringBuffer("[x=").append(this.getX()).append(",y=").
		append(this.getY()).append(",yLow=").append(this.getYLow()).
		append(",yHigh=").append(this.getYHigh()).append("]").toString();
	}
}
