/*
 * Builds a filled area chart from one closed polygon per data item, each covering the strip
 * between the row's curve and the zero baseline, from halfway to the previous x to halfway to the
 * next x. drawAllItems merges every row onto one sorted list of unique x values and projects those
 * once. It then walks each row left to right, carrying the array p so that each strip's left edge
 * starts where the previous strip's right edge ended. The path and a thin rectangle are passed on
 * as an Object[] pair, which createItemShapeOnly wraps in a GeneralPathChartShape.
 */
package com.welmeren.xychart.render.xy;

import com.welmeren.xychart.axis.value.AbstractValueAxis;
import com.welmeren.xychart.chartinfo.RenderShapeCollection;
import com.welmeren.xychart.constant.ChartOrientation;
import com.welmeren.xychart.dataset.IMatrixDataset;
import com.welmeren.xychart.shape.GeneralPathChartShape;
import com.welmeren.xychart.shape.IChartShape;
import com.welmeren.xychart.ui.RectangleEdge;

import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;

/**
 * <code>XYAreaRender</code> describes a render of area only use lineRender values of scatter data.<br>
 *
 */
public class XYAreaRender extends AbstractXYAreaRender implements Cloneable, Serializable {
	private static final long serialVersionUID = 3788170813830773605L;

	
	/**
	 * constructs with a IMatrixDataset.
	 * 
	 * @param dataset represents render values,different dataset construct different render.
	 */
	public XYAreaRender(IMatrixDataset dataset) {
		super(dataset);
		// Item borders start off for this render, so only fills are drawn unless the base setting
		// is changed later.
		this.setBaseItemDrawBorder(false);
	}

	public void drawAllItems(final AbstractValueAxis xAxis,final RectangleEdge xAxisEdge,final AbstractValueAxis yAxis,
			final RectangleEdge yAxisEdge,final Rectangle2D dataArea,final ChartOrientation orientation,
			final RenderShapeCollection renderShapes,final float alpha) {
		if(xAxis == null) {
			throw new IllegalArgumentException("Null 'xAxis' argument.");
		}
		if(xAxisEdge == null) {
			throw new IllegalArgumentException("Null 'xAxisEdge' argument.");
		}
		if(yAxis == null) {
			throw new IllegalArgumentException("Null 'yAxis' argument.");
		}
		if(yAxisEdge == null) {
			throw new IllegalArgumentException("Null 'yAxisEdge' argument.");
		}
		if(dataArea == null) {
			throw new IllegalArgumentException("Null 'dataArea' argument.");
		}
		if(orientation == null) {
			throw new IllegalArgumentException("Null 'orientation' argument.");
		}
		if(renderShapes == null) {
			throw new IllegalArgumentException("Null 'renderShapes' argument.");
		}
		if(alpha < 0.0f || alpha > 1.0f) {
			throw new IllegalArgumentException("The 'alpha' value must be in the range 0.0f to 1.0f.");
		}
		
		
		IMatrixDataset dataset = this.getDataset();
		if(dataset.isEmpty()) {
			return;
		}
		int rows = dataset.getRowCount();
		
		//闭合图形的Y坐标：p0是左边界点，p1是当前点，p2是与下一个点之间的中点
		double[] p=new double[3];
		double xLeftOffset=0,xRightOffset=0;//xLeftOffset只有j>0时才有值，xRightOffset只有j<count-1时有值
		
		
		// These arrays are sized by the row count and indexed by row i when each shape is created
		// below.
		fillPaints = this.getFillPaints(rows);
        borderPaints = this.getBorderPaints(rows);
        borderStrokes = this.getBorderStrokes(rows);
		
        //为了防止行列不等的情况，需要检查数据是否有重复X，同时需要整合数据，先排序，然后把每一行的值都按X的顺序放到一个列表中
        this.checkRowDataDuplicate();
        // Each element is a row's double[][] aligned to uniqueXValues. Slot j holds the row's
        // point at the j-th unique x, or null when the row has none; index 1 is the y value and
        // index 2 becomes the item index.
        Object[] newDataset = this.processDataset();
        
		//uniqueXValues已经是与X对应的value,不再需要计算其值
		//计算每个x在屏幕上的坐标值
		int uniqueXCount = this.uniqueXValues.size();
		// Screen positions are computed once and shared by all rows, since every row uses the same
		// x slots after processDataset.
		double[] xValuePosition = new double[uniqueXCount];
		for(int i=0;i<uniqueXCount;i++) {
			Number xData = (Number) this.uniqueXValues.get(i);
			xValuePosition[i] = xAxis.valueToJava2D(dataArea, xAxisEdge
					, xData.doubleValue(), false);
		}
		
		double baseValue = 0;
		// The baseline is the screen position of value 0, and every strip closes against it.
		double baseYPos = yAxis.valueToJava2D(dataArea, yAxisEdge, baseValue, false);
		if(baseYPos == Double.MIN_VALUE) {//此时base无法投到y指定区域，则整个图像都无法投到此区域
			return;
		}
		
		
		//判断当前值是否不低于base（屏幕坐标Y不大于baseY），同理nextYPos（有可能是NaN无下一个点）
		boolean isCurrGreat,isNextGreat;
		
		boolean isVertical=orientation.equals(ChartOrientation.VERTICAL);
		
		//默认每一行数据都是按X排序好了的
		for(int i=0;i<rows;i++) {
			// Clearing p for each row stops a row's first strip from inheriting the last edge of
			// the previous row.
			this.arrToNull(p);
			
			double[][] currRowDouble = (double[][])newDataset[i];
			
			
			for(int j=0;j<uniqueXCount;j++) {
				
				double shapeX = xValuePosition[j];
				
				// Each strip extends half the gap to each neighbour. With positions 100, 140 and
				// 200, j=1 gets xLeftOffset 20 and xRightOffset 30, so its strip spans 120 to 170.
				// The first slot has no left half and the last has no right half.
				xLeftOffset=0;xRightOffset=0;
				if(j == 0) {
					if(j < uniqueXCount - 1) {
						xRightOffset = (xValuePosition[j+1]-xValuePosition[j])*0.5;
					}
				}else {
					xLeftOffset = (xValuePosition[j]-xValuePosition[j-1])*0.5;
					if(j < uniqueXCount - 1) {
						xRightOffset = (xValuePosition[j+1]-xValuePosition[j])*0.5;
					}
				}

				double[] data = currRowDouble[j];
				if(data == null || Double.isNaN(data[0]) || Double.isNaN(data[1])) {
					// Clearing p after a gap gives the next point a flat left edge at its own
					// height, through the NaN test on p[2].
					this.arrToNull(p);
					// Every j appends exactly one entry, null for gaps, so each row adds
					// uniqueXCount entries in x order.
					renderShapes.addDataItemShape(null);
					continue;
				}
				
				double currYPos = yAxis.valueToJava2D(dataArea, yAxisEdge, data[1], false);
				
				
				// nextYPos stays NaN for the last slot, or when the next slot is null or its y is
				// NaN. That NaN later selects a baseline or flat right edge.
				double nextYPos = Double.NaN;
				if(j < uniqueXCount - 1) {
					double[] nextData = currRowDouble[j+1];
					if(nextData != null) {
						double nextValue = nextData[1];
						if(!Double.isNaN(nextValue)) {
							nextYPos = yAxis.valueToJava2D(dataArea, yAxisEdge, nextValue, false);
						}
					}
				}
				
				
				// If this point or its neighbour cannot be projected by the axis, the strip is
				// dropped and continuity breaks as at a gap.
				if(currYPos == Double.MIN_VALUE || nextYPos == Double.MIN_VALUE) {
					renderShapes.addDataItemShape(null);
					this.arrToNull(p);
					continue;
				}
				
				
				// A screen Y no greater than the base's counts as on or above it. isNextGreat is
				// false when there is no next value.
				isCurrGreat = currYPos <= baseYPos;
				isNextGreat = !Double.isNaN(nextYPos) && nextYPos <= baseYPos;
				
				//currYPos==baseYPos这种情况已经被归类于>0中了，即是大于又是小于两种情况都视为大于
				Rectangle2D drawArea = null;
				GeneralPath path=new GeneralPath();
				if(isVertical) {
					// The first strip has no left half. Its polygon runs from the current point to
					// the right edge at p[2], down to the baseline, and back under the current
					// point.
					if(j == 0) {
						path.moveTo((float)shapeX,(float)currYPos);
						
						
						p[0]=baseYPos;//起点Y随base
						p[1]=currYPos;//起点Y坐标确定
						//p[2]中点Y坐标不确定
						
						//两条线都经过base,画出的图形在base的两边能都填充同样的颜色，所以一条线必须高于base,
						//另一条线必须低于base,如果正好在一个点处相交那么不与base相连
						p[2]=Double.isNaN(nextYPos)?baseYPos:(currYPos + nextYPos)*0.5;
						// When the current and next points lie on opposite sides of the baseline,
						// the right edge is pinned to the baseline. With base 150, current 80 and
						// next 200, the midpoint 140 becomes 150; a next of 60 would keep the
						// midpoint 70.
						if(isCurrGreat && !isNextGreat) {
							p[2]=baseYPos;
						}else if(!isCurrGreat && isNextGreat) {
							p[2]=baseYPos;
						}
						
						
						path.lineTo((float)(shapeX+xRightOffset),(float)p[2]);
						path.lineTo((float)(shapeX+xRightOffset),(float)baseYPos);
						path.lineTo((float)shapeX,(float)baseYPos);
						path.closePath();
						
					}else {
						//p[0]保存的是上一个的p[2]，即中点Y坐标，有可能是NaN
						p[0]=Double.isNaN(p[2])?currYPos:p[2];
						
						
						//起点Y不能越过base
						if(isCurrGreat) {
							p[0]=Math.min(p[0], baseYPos);//起点Y与base之间的Y更小
						}else {
							p[0]=Math.max(p[0], baseYPos);//起点Y与base之间的Y更大
						}
						path.moveTo((float)(shapeX-xLeftOffset),(float)p[0]);
						
						
						p[1]=currYPos;//当前点Y坐标
						
						
						path.lineTo((float)shapeX,(float)p[1]);
						// For the last slot xRightOffset is 0, so the right edge collapses onto
						// the current point. Before a missing neighbour, the strip instead drops
						// to the baseline at its right edge.
						if(Double.isNaN(nextYPos)){//如果nextYPos是NaN,最后一个点时p[2]等于当前Y，否则等于baseY
							if(j == uniqueXCount-1) {
								p[2]=currYPos;								
							}else {
								p[2] = baseYPos;
							}
							path.lineTo((float)(shapeX+xRightOffset),(float)p[2]);
							path.lineTo((float)(shapeX+xRightOffset),(float)baseYPos); 
						}else {
							// This p[2] becomes the next strip's p[0], so both strips meet at the
							// same height. Pinning it to the baseline at a crossing keeps each
							// strip on one side.
							p[2]=(currYPos + nextYPos)*0.5;
							
							if(isCurrGreat && !isNextGreat) {//跟p[0]必须一致
								p[2]=baseYPos;
							}else if(!isCurrGreat && isNextGreat) {//跟p[0]必须一致
								p[2]=baseYPos;
							}
							
							path.lineTo((float)(shapeX+xRightOffset),(float)p[2]);
							path.lineTo((float)(shapeX+xRightOffset),(float)baseYPos);
						}
						
						
						path.lineTo((float)shapeX,(float)baseYPos);
						path.lineTo((float)(shapeX-xLeftOffset),(float)(isCurrGreat?baseYPos:baseYPos));
						path.closePath();
					}
					
					// drawArea is a one-pixel-wide rectangle between the current point and the
					// baseline at shapeX. Above the baseline it starts at the point; below, it
					// starts at the baseline, since p[1] minus the distance equals baseYPos.
					if(isCurrGreat){
						drawArea=new Rectangle2D.Double(shapeX,p[1], 1
								,Math.abs(currYPos-baseYPos));						
					}else {
						drawArea=new Rectangle2D.Double(shapeX,p[1]-Math.abs(currYPos-baseYPos), 1
								,Math.abs(currYPos-baseYPos));												
					}
					
				}else {
					// Horizontal orientation builds the same polygons with the coordinates
					// swapped: value positions become screen x and slot positions become screen y.
					if(j == 0) {
						path.moveTo((float)currYPos,(float)shapeX);
						
						p[0]=baseYPos;//起点Y随base
						p[1]=currYPos;//起点Y坐标确定
						//p[2]中点Y坐标不确定
						
						//两条线都经过base,画出的图形在base的两边能都填充同样的颜色，所以一条线必须高于base,
						//另一条线必须低于base,如果正好在一个点处相交那么不与base相连
						p[2]=Double.isNaN(nextYPos)?baseYPos:(currYPos + nextYPos)*0.5;
						if(isCurrGreat && !isNextGreat) {
							p[2]=baseYPos;
						}else if(!isCurrGreat && isNextGreat) {
							p[2]=baseYPos;
						}
						
						path.lineTo((float)p[2],(float)(shapeX+xRightOffset));
						path.lineTo((float)baseYPos,(float)(shapeX+xRightOffset));   
						path.lineTo((float)baseYPos,(float)shapeX);
						path.closePath();
						
					}else {
						//p[0]保存的是上一个的p[2]，即中点Y坐标，有可能是NaN
						p[0]=Double.isNaN(p[2])?currYPos:p[2];
						
						
						//起点Y不能越过base
						if(isCurrGreat) {
							p[0]=Math.min(p[0], baseYPos);//起点Y与base之间的Y更小
						}else {
							p[0]=Math.max(p[0], baseYPos);//起点Y与base之间的Y更大
						}
						path.moveTo((float)p[0],(float)(shapeX-xLeftOffset));
						
						
						p[1]=currYPos;//当前点Y坐标
						
						
						path.lineTo((float)p[1],(float)shapeX);
						if(Double.isNaN(nextYPos)){//如果nextYPos是NaN,最后一个点时p[2]等于当前Y，否则等于baseY
							if(j == uniqueXCount-1) {
								p[2]=currYPos;								
							}else {
								p[2] = baseYPos;
							}
							path.lineTo((float)p[2],(float)(shapeX+xRightOffset));
							path.lineTo((float)baseYPos,(float)(shapeX+xRightOffset));
						}else {
							p[2]=(currYPos + nextYPos)*0.5;
							
							if(isCurrGreat && !isNextGreat) {//跟p[0]必须一致
								p[2]=baseYPos;
							}else if(!isCurrGreat && isNextGreat) {//跟p[0]必须一致
								p[2]=baseYPos;
							}
							
							path.lineTo((float)p[2],(float)(shapeX+xRightOffset));
							path.lineTo((float)baseYPos,(float)(shapeX+xRightOffset));
						}
						
						
						path.lineTo((float)baseYPos,(float)shapeX);
						path.lineTo((float)(isCurrGreat?baseYPos:baseYPos),(float)(shapeX-xLeftOffset));
						path.closePath();
					}
					
					if(isCurrGreat){
						drawArea=new Rectangle2D.Double(p[1]
							,shapeX, Math.abs(currYPos-baseYPos), 1);			
					}else {
						drawArea=new Rectangle2D.Double(p[1]-Math.abs(currYPos-baseYPos)
								,shapeX, Math.abs(currYPos-baseYPos), 1);				
					}
				}
				
				
				// createItemShapeOnly reads this array as the path at index 0 and drawArea at
				// index 1.
				Object[] params=new Object[] {path,drawArea};
				IChartShape shape = this.createItemShape(orientation, yAxis, i, (int)data[2], null,  fillPaints[i], borderPaints[i]
					, borderStrokes[i], alpha,params);
				
				
				renderShapes.addDataItemShape(shape);
			}
		}	
		
	}

	
	/**
	 * Wraps the prebuilt path and its drawArea in a GeneralPathChartShape and keeps the text on
	 * one line inside it. A null appendParam throws; an array of other types or order fails its
	 * casts.
	 */
	protected IChartShape createItemShapeOnly(final Rectangle2D rect,final String text,Object appendParam) {
		if(appendParam == null) {
			throw new IllegalArgumentException("Null 'appendParam' argument.");
		}
		Object[] params=(Object[]) appendParam;
		GeneralPath path=(GeneralPath) params[0];
		Rectangle2D drawArea=(Rectangle2D) params[1];
		GeneralPathChartShape shape=new GeneralPathChartShape(path, drawArea, null);
		
		shape.setText(text);
		shape.setForceInsideTextNoWrap(true);
		
		return shape;
	}
	
	
	

	/**
	 * Fills every slot with NaN, which marks p's edges as unknown.
	 */
	private static void arrToNull(double[] arr) {
		for(int i=0;i<arr.length;i++) {
			arr[i]=Double.NaN;
		}
	}
	
	
	
	/**
	 * No fields are added at this level, so equality beyond the type check rests on the
	 * superclass.
	 */
	@Override
	public boolean equals(Object obj) {
		if(this == obj) {
			return true;
		}if(!(obj instanceof XYAreaRender)) {
			return false;
		}
		if(!super.equals(obj)) {
			return false;
		}
		
		return true;
	}
	
	
	/**
	 * Returns the superclass hash unchanged; the round trip through double keeps the same int.
	 */
	@Override
	public int hashCode() {
		double hashcode = super.hashCode();
		return (int) hashcode;
	}
	
	/**
	 * No instance fields are declared at this level, so the superclass copy covers them.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone(); //not any reference attribute
	}
	
	
	@Override
	public String toString() {
		return "XYAreaRender";
	}
	
	
	
}
