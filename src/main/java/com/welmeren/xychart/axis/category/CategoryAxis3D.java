/*
 * A category axis that draws its main line with a depth effect from a supplied IEffect3D, while
 * CategoryAxis keeps the tick and label drawing. The offsets are read from the effect object on
 * every call, so changes to that object show up on the next draw. The force2D flag starts off
 * false and lets callers switch back to a flat line. Both fields take part in equals, hashCode and
 * toString.
 */
package com.welmeren.xychart.axis.category;

import com.welmeren.xychart.chartinfo.AxisShapeCollection;
import com.welmeren.xychart.dataset.IMatrixDataset;
import com.welmeren.xychart.ui.IEffect3D;
import com.welmeren.xychart.ui.RectangleEdge;
import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;

import java.awt.geom.Rectangle2D;
import java.io.Serializable;

/**
 * 3D效果的分类坐标轴
 *
 */
public class CategoryAxis3D extends CategoryAxis implements Cloneable,Serializable,IEffect3D{
	private static final long serialVersionUID = -6053285868876162111L;
	
	/**	效果类*/
	private IEffect3D effect3D;
	
	/**是否强制使用2D效果*/
	private boolean force2D;
	
	public CategoryAxis3D(IMatrixDataset dataset,IEffect3D effect3D){
		this(null,dataset,effect3D);
	}
	
	public CategoryAxis3D(String label ,IMatrixDataset dataset,IEffect3D effect3D){
		super(label,dataset);
		// A null effect is rejected up front because getXOffset, getYOffset and drawAxisLine all
		// call into it without a check.
		if(effect3D == null){
			throw new IllegalArgumentException("Null 'effect3D' argument.");
		}
		this.effect3D = effect3D;
		this.force2D = false;
	}
	
	public double getXOffset(){
		return effect3D.getXOffset();
	}

	public double getYOffset(){
		return effect3D.getYOffset();
	}
	
	public boolean isForce2D(){
		return force2D;
	}

	public void setForce2D(boolean flag){
		force2D = flag;
	}

	//--------------protected method----------------------------------//
	protected double drawAxisLine(Rectangle2D dataArea,RectangleEdge edge,
			AxisShapeCollection shapeCollection){
		double result = 0;
		// force2D wins outright. Otherwise every edge except TOP and RIGHT gets the 3D line built
		// from effect3D, and TOP and RIGHT keep the flat 2D line.
		if(force2D){
			//强制使用2D线
			result = super.drawAxisLine(dataArea,edge,shapeCollection);
		}else if(!edge.equals(RectangleEdge.TOP) && !edge.equals(RectangleEdge.RIGHT)){
			result = super.drawAxis3DLine(effect3D,dataArea,edge,shapeCollection);
		}else{
			result = super.drawAxisLine(dataArea,edge,shapeCollection);
		}
		return result;
	}

	//--------------public method----------------------------------//
	public boolean equals(Object obj){
		if(this == obj){
			return true;
		}
		if(!(obj instanceof CategoryAxis3D)){
			return false;
		}
		if(!super.equals(obj)){
			return false;
		}
		CategoryAxis3D that = (CategoryAxis3D)obj;
		if(!EqualsUtil.equals(effect3D,that.effect3D)){
			return false;
		}
		if(this.force2D != that.force2D){
			return false;
		}
		return true;
	}
	
	public int hashCode(){
		int hashCode = super.hashCode();
		hashCode = 37 * hashCode + HashcodeUtil.hashCode(effect3D);
		hashCode = 37 * hashCode + HashcodeUtil.hashCode(force2D);
		return hashCode;
	}
	
	/**
	 * 克隆
	 */
	public Object clone() throws CloneNotSupportedException{
		// Adds no copying of its own beyond what the superclass clone does.
		return super.clone();
	}
	
	public String toString(){
		return new StringBuffer().append("[").append("effect3D=").append(effect3D)
			.append(",")
			.append("force2D=").append(force2D).append("]")
			.toString();
	}
}
