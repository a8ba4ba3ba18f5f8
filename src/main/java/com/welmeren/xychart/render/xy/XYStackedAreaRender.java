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
 * 累积面积图 实体类
 * 支持多行数据并绘制累积
 * 支持改变图表显示方向、改变数据图形填充绘画、边框画笔、边框画笔粗细
 */
public class XYStackedAreaRender extends AbstractXYAreaRender implements
		Cloneable, Serializable {

	/** Added for serialization. */
	private static final long serialVersionUID = 3662576111161305961L;

	/**
	 * the constructor
	 * 
	 * @param xyDataset a value of matrix dataset
	 */
	public XYStackedAreaRender(IMatrixDataset xyDataset) {
		super(xyDataset);
	}

	/**
	 * draw all shapes of the dataset,it's different with the super class method.
	 * it will draw a group shapes to construct a cumulative area chart.
	 * @param xAxis a value of AbstractValueAxis
	 * @param xAxisEdge a value of RectangleEdge representing the x axis' position in the dataArea
	 * @param yAxis a value of AbstractValueAxis
	 * @param 	yAxisEdge a value of RectangleEdge representing the y axis' position in the dataArea
	 * @param dataArea a value of Rectangle2D representing the area which we will draw in
	 * @param orientation horizontal or vertical.it's depends on the ChartOrientation
	 * @param renderShapes RenderShapeCollection which has stored shapes for each data item,it's for the real-time tooltip
	 * @param alpha a value of float(0.0~1.0)
	 */
	@Override
	public void drawAllItems(AbstractValueAxis xAxis,RectangleEdge xAxisEdge,AbstractValueAxis yAxis,RectangleEdge yAxisEdge,
			Rectangle2D dataArea,ChartOrientation orientation,RenderShapeCollection renderShapes,float alpha) {
		if(xAxis==null){
			throw new IllegalArgumentException("Null 'xAxis' argument.");
		}
		if(xAxisEdge==null){
			throw new IllegalArgumentException("Null 'xAxisEdge' argument.");
		}
		if(yAxis==null){
			throw new IllegalArgumentException("Null 'yAxis' argument.");
		}
		if(yAxisEdge==null){
			throw new IllegalArgumentException("Null 'yAxisEdge' argument.");
		}
		if(dataArea==null){
			throw new IllegalArgumentException("Null 'dataArea' argument.");
		}
		if(orientation==null){
			throw new IllegalArgumentException("Null 'orientation' argument.");
		}
		if(renderShapes==null){
			throw new IllegalArgumentException("Null 'renderShapes' argument.");
		}
		if ((alpha < 0.0f) || (alpha > 1.0f)) {
			throw new IllegalArgumentException(
					"The 'alpha' value must be in the range 0.0f to 1.0f.");
		}
		IMatrixDataset dataset = this.getDataset();
		if(dataset.isEmpty()){
			return;
		}
		int rows = dataset.getRowCount();
		// Paints and strokes are fetched for the row count and indexed by row i below.
		this.fillPaints = this.getFillPaints(rows);
		this.borderPaints = this.getBorderPaints(rows);
		this.borderStrokes = this.getBorderStrokes(rows);
		// check the data
		checkRowDataDuplicate();
		// Each row entry is a double[][] indexed by unique x position. An entry may be null, [1]
		// holds the plotted value and [2] is passed on below as an int.
		Object[] newDataset = processDataset();
		int uniqueXCount = this.uniqueXValues.size();
		double[] xValuePosition = new double[uniqueXCount];
		for(int i=0;i<uniqueXCount;i++){
			// Every unique x value must be a Number.
			Number xData = (Number) this.uniqueXValues.get(i);
			xValuePosition[i] = xAxis.valueToJava2D(dataArea, xAxisEdge, xData.doubleValue(), false);
		}
		// find the base position
		double basePosition = yAxis.valueToJava2D(dataArea, yAxisEdge, 0.0, false);
	    // the position is to small that we had to give up
	    if(basePosition==Double.MIN_VALUE){
	    	// A base equal to Double.MIN_VALUE is treated as unplottable. The whole chart is
	    	// skipped and no entries are added, not even nulls.
	    	return;
	    }
	    // store all the positive value's realposition(three points for each item)
	    double[] allLowPos = new double[uniqueXCount*3];
	    // store all the negative value's realposition(three points for each item)
	    double[] allHighPos = new double[uniqueXCount*3];
	    // init the array
	    for(int i=0;i<allLowPos.length;i++){
	    	// Both sides start at the base, so the first row is offset from the base itself.
	    	allLowPos[i] = basePosition;
	    	allHighPos[i] = basePosition;
	    }
	    // posArr carries the previous item's right half-way point into the next item's left edge
	    // within one row. It is reset to NaN at each row start and after every gap, so a piece
	    // after a gap starts from its own top.
	    double[] posArr = new double[3]; // to store the three points
	    double leftCategoryWidth = 0.0;
	    double rightCategoryWidth = 0.0;
	    // Any orientation other than VERTICAL swaps the two coordinates of every point.
	    boolean isVertical = orientation.equals(ChartOrientation.VERTICAL);
		for(int i=0;i<rows;i++){
			// reset the posArr
			arrToNull(posArr);
			double[][] currRowDouble = (double[][]) newDataset[i];
			for(int j=0;j<uniqueXCount;j++){
				// the result real position
				double shapeX = xValuePosition[j];
				// Half the distance to each neighbour. Positions 100, 140 and 200 give j=1 a left
				// width of 20 and a right width of 30. The first x has no left part, the last none
				// on the right, and a single x gets zero width.
				leftCategoryWidth = 0.0;
				rightCategoryWidth = 0.0;
				if(j==0){
					if(j<uniqueXCount-1){
						rightCategoryWidth = (xValuePosition[j+1]-xValuePosition[j])*0.5;
					}
				} else {
					leftCategoryWidth = (xValuePosition[j]-xValuePosition[j-1])*0.5;
					if(j<uniqueXCount-1){
						rightCategoryWidth = (xValuePosition[j+1]-xValuePosition[j])*0.5;
					}
				}
				// get the two dimension data for curr
				double[] data = currRowDouble[j];
				if(data==null||Double.isNaN(data[0])||Double.isNaN(data[1])){
					// reset the posArr and add a null shape
					arrToNull(posArr);
					// A null is still added so the collection keeps one entry per row and unique
					// x, in row order.
					renderShapes.addDataItemShape(null);
					continue;
				}
				double currYPos = yAxis.valueToJava2D(dataArea, yAxisEdge, data[1], false);
				double nextYPos = Double.NaN;
				// check whether exist next data item
				if(j<uniqueXCount-1){
					double[] nextData = currRowDouble[j+1];
					if(nextData!=null){
						double nextValue = nextData[1];
						if(!Double.isNaN(nextValue))
							nextYPos = yAxis.valueToJava2D(dataArea, yAxisEdge, nextValue, false);
					} 
				}
				// An unplottable next value also drops the current item, because its right edge
				// needs the next position.
				if(currYPos==Double.MIN_VALUE||nextYPos==Double.MIN_VALUE){
					// reset the posArr and add a null shape
					renderShapes.addDataItemShape(null);
					arrToNull(posArr);
					continue;
				}
				// whether is the positive value
				boolean isCurrPositive = currYPos<=basePosition?true:false;
				// in some condition,the next data may not exist
				boolean isNextPositive = false;
				if(!Double.isNaN(nextYPos))
					isNextPositive = nextYPos<=basePosition?true:false;
				// A coordinate at or before basePosition (equal counts) stacks in allLowPos, a
				// larger one in allHighPos. The two sides stack independently, so items on
				// opposite sides never offset each other.
				double realCurrPos = 0.0;
				// add the stored position
				if(isCurrPositive){
					// Stacking: the stored center left by earlier rows on the same side is shifted
					// by this row's own offset from the base. Example: base 300, earlier rows left
					// the center at 250, this value maps to 260, so the top lands at 250 + (260 -
					// 300) = 210.
					realCurrPos = allLowPos[j*3+1] + currYPos - basePosition;
				} else {
					realCurrPos = allHighPos[j*3+1] + currYPos - basePosition;
				}
				double realNextPos = 0.0;
				// add the stored value
				if(Double.isNaN(nextYPos)){
					realNextPos = Double.NaN;
				} else {
					if(isNextPositive){
						realNextPos = allLowPos[(j+1)*3+1] + nextYPos - basePosition;
					} else {
						realNextPos = allHighPos[(j+1)*3+1] + nextYPos - basePosition;
					}
				}
				Rectangle2D drawArea = null;
				GeneralPath path = new GeneralPath();
				if(isVertical){
					// the first item of the row
					if(j==0){
						path.moveTo((float)shapeX, (float)realCurrPos);
						posArr[0] = basePosition;
						posArr[1] = realCurrPos;
						// get the mid position
						posArr[2] = (realCurrPos + realNextPos)*0.5;
						// if the value is boundary,we should opt for the 2D position
						if(isCurrPositive&&!isNextPositive){
							// When the next item lies on the other side, the right edge ends on
							// the earlier rows' outline, so this row's slice closes at zero
							// thickness there.
							posArr[2] = allLowPos[j*3+2];
						} else if (!isCurrPositive&&(isNextPositive||Double.isNaN(nextYPos))) {
							posArr[2] = allHighPos[j*3+2];
						}
						path.lineTo((float)(shapeX + rightCategoryWidth), (float)posArr[2]);
						path.lineTo((float)(shapeX + rightCategoryWidth), (float)(isCurrPositive?allLowPos[j*3+2]:allHighPos[j*3+2]));
						//close the path 
						path.lineTo((float)shapeX, (float)(isCurrPositive?allLowPos[j*3+1]:allHighPos[j*3+1]));
						path.closePath();
						// all item position
					} else {
						// is boundary,we should reset the posArr.because in some condition,the posArr[2] may not updated 
						posArr[0] = Double.isNaN(posArr[2])?realCurrPos:posArr[2];
						// The clamp keeps the left edge from falling back inside the earlier rows'
						// outline on this side, for example when the carried point came from a
						// neighbour on the other side.
						if(isCurrPositive)
							posArr[0] = Math.min(posArr[0], allLowPos[j*3]);
						else
							posArr[0] = Math.max(posArr[0], allHighPos[j*3]);
						path.moveTo((float)(shapeX-leftCategoryWidth), (float)(posArr[0]));
						posArr[1] = realCurrPos;
						path.lineTo((float)shapeX, (float)(posArr[1]));
						if(Double.isNaN(nextYPos)){
							// Next value missing: the last x has zero right width, so the edge
							// stays at the top. Elsewhere the right edge drops to the earlier
							// rows' outline, ending the area before the gap.
							if(j==uniqueXCount-1){
								posArr[2] = realCurrPos;
							} else {
								posArr[2] = isCurrPositive?allLowPos[j*3+2]:allHighPos[j*3+2];
							}
							path.lineTo((float)(shapeX + rightCategoryWidth), (float)(posArr[2]));
							path.lineTo((float)(shapeX + rightCategoryWidth), (float)(isCurrPositive?allLowPos[j*3+2]:allHighPos[j*3+2]));
						} else {
							// get the mid position
							posArr[2] = (realCurrPos + realNextPos)*0.5;
							// if the value is boundary,we should opt for the 2D position
							if(isCurrPositive&&!isNextPositive){
								posArr[2] = allLowPos[j*3+2];
							} else if (!isCurrPositive&&isNextPositive) {
								posArr[2] = allHighPos[j*3+2];
							}
							path.lineTo((float)(shapeX + rightCategoryWidth), (float)(posArr[2]));
							path.lineTo((float)(shapeX + rightCategoryWidth), (float)(isCurrPositive?allLowPos[j*3+2]:allHighPos[j*3+2]));
						}
						path.lineTo((float)(shapeX), (float)(isCurrPositive?allLowPos[j*3+1]:allHighPos[j*3+1]));
						path.lineTo((float)(shapeX-leftCategoryWidth), (float)(isCurrPositive?allLowPos[j*3]:allHighPos[j*3]));
						path.closePath();
					}
					// The tooltip area is a one-pixel strip at x. It spans only this row's own
					// height, from its stacked top back toward the base.
					if(isCurrPositive){
						// the area to identity the tooltip region
						drawArea = new Rectangle2D.Double(shapeX,posArr[1],1,Math.abs(currYPos - basePosition));
					} else {
						// the area to identity the tooltip region
						drawArea = new Rectangle2D.Double(shapeX,posArr[1]-Math.abs(currYPos - basePosition),1,Math.abs(currYPos - basePosition));
					}
				} else {
					// the first item of the row
					if(j==0){
						path.moveTo((float)realCurrPos, (float)shapeX);
						posArr[0] = basePosition;
						posArr[1] = realCurrPos;
						// get the mid position
						posArr[2] = (realCurrPos + realNextPos)*0.5;
						// if the value is boundary,we should opt for the 2D position
						if(isCurrPositive&&!isNextPositive){
							posArr[2] = allLowPos[j*3+2];
						} else if (!isCurrPositive&&(isNextPositive||Double.isNaN(nextYPos))) {
							posArr[2] = allHighPos[j*3+2];
						}
						path.lineTo((float)(posArr[2]), (float)(shapeX + rightCategoryWidth));
						path.lineTo((float)(isCurrPositive?allLowPos[j*3+2]:allHighPos[j*3+2]), (float)(shapeX + rightCategoryWidth));
						//close the path 
						path.lineTo((float)(isCurrPositive?allLowPos[j*3+1]:allHighPos[j*3+1]), (float)(shapeX));
						path.closePath();
						// all item position
					} else {
						// is boundary,we should reset the posArr.because in some condition,the posArr[2] may not updated 
						posArr[0] = Double.isNaN(posArr[2])?realCurrPos:posArr[2];
						if(isCurrPositive)
							posArr[0] = Math.min(posArr[0], allLowPos[j*3]);
						else
							posArr[0] = Math.max(posArr[0], allHighPos[j*3]);
						path.moveTo((float)(posArr[0]), (float)(shapeX-leftCategoryWidth));
						posArr[1] = realCurrPos;
						path.lineTo((float)(posArr[1]), (float)(shapeX));
						if(Double.isNaN(nextYPos)){
							if(j==uniqueXCount-1){
								posArr[2] = realCurrPos;
							} else {
								posArr[2] = isCurrPositive?allLowPos[j*3+2]:allHighPos[j*3+2];
							}
							path.lineTo((float)(posArr[2]), (float)(shapeX + rightCategoryWidth));
							path.lineTo((float)(isCurrPositive?allLowPos[j*3+2]:allHighPos[j*3+2]), (float)(shapeX + rightCategoryWidth));
						} else {
							// get the mid position
							posArr[2] = (realCurrPos + realNextPos)*0.5;
							// if the value is boundary,we should opt for the 2D position
							if(isCurrPositive&&!isNextPositive){
								posArr[2] = allLowPos[j*3+2];
							} else if (!isCurrPositive&&isNextPositive) {
								posArr[2] = allHighPos[j*3+2];
							}
							path.lineTo((float)(posArr[2]), (float)(shapeX + rightCategoryWidth));
							path.lineTo((float)(isCurrPositive?allLowPos[j*3+2]:allHighPos[j*3+2]), (float)(shapeX + rightCategoryWidth));
						}
						path.lineTo((float)(isCurrPositive?allLowPos[j*3+1]:allHighPos[j*3+1]), (float)(shapeX));
						path.lineTo((float)(isCurrPositive?allLowPos[j*3]:allHighPos[j*3]), (float)(shapeX-leftCategoryWidth));
						path.closePath();
					}
					if(isCurrPositive){
						drawArea = new Rectangle2D.Double(posArr[1],shapeX,Math.abs(currYPos - basePosition),1);
					} else {
						// the area to identity the tooltip region
						drawArea = new Rectangle2D.Double(posArr[1]-Math.abs(currYPos - basePosition),shapeX,Math.abs(currYPos - basePosition),1);
					}
				}
				Object[] params = {path,drawArea};
				IChartShape shape = this.createItemShape(orientation,yAxis,i,(int)data[2],null,fillPaints[i],borderPaints[i],borderStrokes[i],alpha,params);
				renderShapes.addDataItemShape(shape);
				// update the posArr
				if(isCurrPositive){
					// The stored points are overwritten only after the shape is built, so the
					// path's inner edge above still follows the earlier rows' outline. Skipped
					// items leave the stored points untouched.
					allLowPos[j*3] = posArr[0];
					allLowPos[j*3+1] = posArr[1];
					allLowPos[j*3+2] = posArr[2];
				} else {
					allHighPos[j*3] = posArr[0];
					allHighPos[j*3+1] = posArr[1];
					allHighPos[j*3+2] = posArr[2];
				}
			}
		}
	}
	
	/**
	 * @param appendParam is an Object[] array,has 2 elements: 0~GeneralPath path 1~Rectangle2D drawArea
	 * @see com.welmeren.xychart.render.xy.AbstractDataItemRender#createItemShapeOnly(java.awt.geom.Rectangle2D, java.lang.String, java.lang.Object)
	 */
	@Override
	protected IChartShape createItemShapeOnly(Rectangle2D rect, String text,
			Object appendParam) {
		if(appendParam==null){
			throw new IllegalArgumentException("Null 'appendParam' argument.");
		}
		// appendParam must be the two-element Object[] built in drawAllItems, a GeneralPath
		// followed by a Rectangle2D. Anything else fails with a cast exception.
		Object[] params = (Object[]) appendParam;
		GeneralPath path = (GeneralPath) params[0];
		Rectangle2D drawArea = (Rectangle2D) params[1];
		GeneralPathChartShape shape = new GeneralPathChartShape(path,drawArea,null);
		shape.setText(text);
		shape.setForceInsideTextNoWrap(true);
		return shape;
	}

	/**
	 * to set the array's elements value to NaN
	 * @param arr
	 */
	private static void arrToNull(double[] arr){
		for(int i=0;i<arr.length;i++){
			arr[i] = Double.NaN;
		}
	}
	   
	/**
	 * Tests this <code>XYStackedAreaRender</code> instance for equality with an
	 * arbitrary object.  This method returns <code>true</code> if and only if:
	 * <br><br>
	 * <ul>
	 * <li><code>obj</code> is not <code>null</code>;</li>
	 * <li><code>obj</code> is an instance of <code>XYStackedAreaRender</code>;</li>
	 * <li>the superclass has equivalent attribute values.</li>
	 * </ul>
	 * @param obj
	 * @return a boolean
	 */
	public boolean equals(Object obj){
		if(this==obj){
			return true;
		}
	    if (!(obj instanceof XYStackedAreaRender)) {
	        return false;
	    }
	    if (!super.equals(obj)) {
	        return false;
	    }
		return true;
	}
	
	/**
	 * get the hash code
	 * @return a value of int
	 */
	@Override
	public int hashCode(){
		// This class adds no fields, so the hash comes from the superclass and stays consistent
		// with equals.
		return super.hashCode();
	}
	   
	/**
	 * Returns a clone of the render.
	 * @return a Object
	 * @throws CloneNotSupportedException 
	 */
	@Override
	public Object clone() throws CloneNotSupportedException{
		// No fields of its own to copy, so the superclass clone is enough.
		return super.clone();
	}
	
	/**
	 * Return a string representing this object.
	 * 
	 * @return a string,the class's name 
	 */
	@Override
	public String toString(){
		return "XYStackedAreaRender";
	}
}
