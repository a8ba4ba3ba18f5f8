package com.welmeren.xychart.render.category;

import com.welmeren.xychart.axis.category.CategoryAxis;
import com.welmeren.xychart.axis.value.AbstractValueAxis;
import com.welmeren.xychart.chartinfo.RenderShapeCollection;
import com.welmeren.xychart.constant.ChartOrientation;
import com.welmeren.xychart.data.IChartData;
import com.welmeren.xychart.data.IntervalChartData;
import com.welmeren.xychart.dataset.IMatrixDataset;
import com.welmeren.xychart.shape.IChartShape;
import com.welmeren.xychart.ui.RectangleEdge;

import java.awt.geom.Rectangle2D;
import java.io.Serializable;

/**
 * A render that draws interval bars, each spanning from the start value to the end value of an IntervalChartData item.
 */
public class IntervalBarRender extends AbstractCategoryRender implements Cloneable, Serializable {

	/**
	 * Rule: the serialized form of this render is tied to this value.
	 */
	private static final long serialVersionUID = -2497523834145271551L;

	/**
	 * constructor of IntervalBarRender
	 * @param dataset the dataset to render
	 */
	public IntervalBarRender(IMatrixDataset dataset){
		super(dataset);
	}
	
	/**
	 * Draws the visual representation of all dataset items.
	 *
	 * @param categoryAxis  the category axis.
	 * @param valueAxis  the value axis.
	 * @param valueAxisEdge  the edge of the value axis.
	 * @param dataArea  the area inside the axes.
	 * @param orientation the orientation of the chart (vertical or horizontal).
	 * @param renderShapes a RenderShapeCollection that collecting shapes generated for chart's data items during rendering.
	 * @param alpha  the alpha transparency (0.0f - 1.0f).
	 */
	public void drawAllItems(CategoryAxis categoryAxis,AbstractValueAxis valueAxis,RectangleEdge valueAxisEdge, Rectangle2D dataArea, 
			ChartOrientation orientation,RenderShapeCollection renderShapes,float alpha){
		if (categoryAxis == null) {
			throw new IllegalArgumentException("Null 'categoryAxis' argument.");
		}
		if (valueAxis == null) {
			throw new IllegalArgumentException("Null 'valueAxis' argument.");
		}
		if (valueAxisEdge == null) {
			throw new IllegalArgumentException("Null 'valueAxisEdge' argument.");
		}
		if (dataArea==null){
			throw new IllegalArgumentException("Null 'dataArea' argument.");
		}
		if (orientation==null){
			throw new IllegalArgumentException("Null 'orientation' argument.");
		}
		if (renderShapes==null){
			throw new IllegalArgumentException("Null 'renderShapes' argument.");
		}
		// 'alpha' must be in the range 0.0f to 1.0f
		if (alpha < 0 || alpha > 1){
			throw new IllegalArgumentException("The 'alpha' value must be in the range 0.0f to 1.0f.");
		}
		
		// handle various situations before data is rendered
		IMatrixDataset dataset=this.getDataset();
		
		// An empty dataset draws nothing and adds no shapes.
		if (dataset.isEmpty()){
			return;
		}
		
		// Paints and strokes are indexed by column, so each column keeps one colour across all
		// categories.
		int columns = dataset.getColumnCount();
		int rows = dataset.getRowCount();

        // get fill paint for each item
        this.fillPaints=this.getFillPaints(columns);
        // get border paint for each item
        this.borderPaints=this.getBorderPaints(columns);
        // get border stroke for each item
        this.borderStrokes=this.getBorderStrokes(columns);
		
        // plotType is vertical
		if (orientation.equals(ChartOrientation.VERTICAL)){
			
			// compute categoryMarginScreen
			double categoryMarginScreen = 0.0;
			// Same slot layout as the other bar renders. There are rows-1 gaps between categories,
			// and none for a single category.
			if (rows>1){
				categoryMarginScreen=categoryAxis.getCategoryMargin()*dataArea.getWidth()/(rows-1);
			}
			
			double entireCategoryMarginScreen=categoryAxis.getLowerMargin()+categoryAxis.getUpperMargin()+
			                                  ((rows==1)?0:(categoryAxis.getCategoryMargin()));
			// compute categoryWidthScreen
			double categoryWidthScreen=dataArea.getWidth()*(1-entireCategoryMarginScreen)/rows;
			// compute categoryItemMarginScreen
			double categoryItemMarginScreen=dataArea.getWidth()*(1-categoryAxis.getLowerMargin()-categoryAxis.getUpperMargin())*this.getItemMargin()/rows;
			// compute shouldBarWidthScreen
			double shouldBarWidthScreen=(categoryWidthScreen-categoryItemMarginScreen)/columns;
			// compute reallyBarWidthScreen
			double reallyBarWidthScreen=Math.min(shouldBarWidthScreen, this.getMaximumBarWidth());
			
			// check reallyBarItemWidth with minimum bar width
			if (reallyBarWidthScreen<this.getMinimumBarWidth()){
				// A bar slot below the minimum width stops the whole draw, and no shapes are
				// added.
				return;
			}
			
			// compute single category margin screen
			double categoryMarginOneScreen=categoryItemMarginScreen/columns;
			
			// draw bars
			for (int i=0;i<rows;i++){
				// compute start x position
				double startXPositionOnScreen=dataArea.getX()+dataArea.getWidth()*categoryAxis.getLowerMargin()+
				                              i*(categoryWidthScreen+categoryMarginScreen);
				
				int currRowCols=dataset.getColumnCount(i);
				for (int j=0;j<currRowCols;j++){
					IChartData data=dataset.getData(i, j);
					// Each skipped item adds a null placeholder, keeping renderShapes at one entry
					// per drawn slot.
					if (data==null||!(data instanceof IntervalChartData)){
						// invalid value
						renderShapes.addDataItemShape(null);
						continue;
					}
					IntervalChartData interval=(IntervalChartData)data;
					
					// both ends of the interval must be present
					if (interval.getStartData()==null||interval.getEndData()==null){
						renderShapes.addDataItemShape(null);
						continue;
					}

					// convert interval ends to java2d
					double intervalStartOnJava2D=valueAxis.valueToJava2D(dataArea, valueAxisEdge, interval.getStartValue(), false);
					double intervalEndOnJava2D=valueAxis.valueToJava2D(dataArea, valueAxisEdge, interval.getEndValue(), false);
					// invalid value
					if (intervalStartOnJava2D==Double.MIN_VALUE||intervalEndOnJava2D==Double.MIN_VALUE||
						intervalStartOnJava2D==intervalEndOnJava2D){
						// An end the axis could not map, or an interval of zero screen length,
						// yields a null placeholder.
						renderShapes.addDataItemShape(null);
						continue;
					}
					
					// compute bar rectangle
					double barRectX=startXPositionOnScreen+0.5*categoryMarginOneScreen+0.5*(shouldBarWidthScreen-reallyBarWidthScreen)+(shouldBarWidthScreen+categoryMarginOneScreen)*j;
					double barRectWidth=reallyBarWidthScreen;
					// min and abs make the order of start and end irrelevant. Example: ends mapped
					// to 300 and 120 give y 120 and height 180.
					double barRectY=Math.min(intervalStartOnJava2D, intervalEndOnJava2D);
					double barRectHeight=Math.abs(intervalStartOnJava2D-intervalEndOnJava2D);
					
					Rectangle2D barRect=new Rectangle2D.Double(barRectX, barRectY, barRectWidth, barRectHeight);
					// No sub-item index is passed, since each item produces exactly one bar.
					IChartShape rectShape=this.createItemShape(orientation, valueAxis, i, j, barRect, fillPaints[j], borderPaints[j], borderStrokes[j], alpha, null);
					renderShapes.addDataItemShape(rectShape);
				}
			}
		}
		else if (orientation.equals(ChartOrientation.HORIZONTAL)){
			// compute categoryMarginScreen
			double categoryMarginScreen = 0.0;
			if (rows>1){
				categoryMarginScreen=categoryAxis.getCategoryMargin()*dataArea.getHeight()/(rows-1);
			}

			double entireCategoryMarginScreen=categoryAxis.getLowerMargin()+categoryAxis.getUpperMargin()+
			                                  ((rows==1)?0:(categoryAxis.getCategoryMargin()));
			// compute categoryWidthScreen
			double categoryWidthScreen=dataArea.getHeight()*(1-entireCategoryMarginScreen)/rows;
			// compute categoryItemMarginScreen
			double categoryItemMarginScreen=dataArea.getHeight()*(1-categoryAxis.getLowerMargin()-categoryAxis.getUpperMargin())*this.getItemMargin()/rows;
			// compute shouldBarWidthScreen
			double shouldBarWidthScreen=(categoryWidthScreen-categoryItemMarginScreen)/columns;
			// compute reallyBarWidthScreen
			double reallyBarWidthScreen=Math.min(shouldBarWidthScreen, this.getMaximumBarWidth());
			
			// check reallyBarItemWidth with minimum bar width
			if (reallyBarWidthScreen<this.getMinimumBarWidth()){
				return;
			}
			
			// compute single category margin screen
			double categoryMarginOneScreen=categoryItemMarginScreen/columns;
			
			// draw bars
			for (int i=0;i<rows;i++){
				// compute start y position
				double startYPositionOnScreen=dataArea.getY()+dataArea.getHeight()*categoryAxis.getUpperMargin()+
				                              i*(categoryWidthScreen+categoryMarginScreen);
				
				// The start position here is offset by the upper margin.
				int currRowCols=dataset.getColumnCount(i);
				for (int j=0;j<currRowCols;j++){
					IChartData data=dataset.getData(i, j);
					if (data==null||!(data instanceof IntervalChartData)){
						// invalid value
						renderShapes.addDataItemShape(null);
						continue;
					}
					IntervalChartData interval=(IntervalChartData)data;
					
					// both ends of the interval must be present
					if (interval.getStartData()==null||interval.getEndData()==null){
						renderShapes.addDataItemShape(null);
						continue;
					}

					// convert interval ends to java2d
					double intervalStartOnJava2D=valueAxis.valueToJava2D(dataArea, valueAxisEdge, interval.getStartValue(), false);
					double intervalEndOnJava2D=valueAxis.valueToJava2D(dataArea, valueAxisEdge, interval.getEndValue(), false);
					// invalid value
					if (intervalStartOnJava2D==Double.MIN_VALUE||intervalEndOnJava2D==Double.MIN_VALUE||
						intervalStartOnJava2D==intervalEndOnJava2D){
						renderShapes.addDataItemShape(null);
						continue;
					}
					
					// compute bar rectangle
					double barRectY=startYPositionOnScreen+0.5*categoryMarginOneScreen+0.5*(shouldBarWidthScreen-reallyBarWidthScreen)+(shouldBarWidthScreen+categoryMarginOneScreen)*j;
					double barRectHeight=reallyBarWidthScreen;
					// A start above the end gives the same rectangle as the reversed interval.
					double barRectX=Math.min(intervalStartOnJava2D, intervalEndOnJava2D);
					double barRectWidth=Math.abs(intervalStartOnJava2D-intervalEndOnJava2D);
					
					Rectangle2D barRect=new Rectangle2D.Double(barRectX, barRectY, barRectWidth, barRectHeight);
					IChartShape rectShape=this.createItemShape(orientation, valueAxis, i, j, barRect, fillPaints[j], borderPaints[j], borderStrokes[j], alpha, null);
					renderShapes.addDataItemShape(rectShape);
				}
			}
		}
	}
	
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}

		if (!(obj instanceof IntervalBarRender)) {
			return false;
		}
		
		// The class adds no fields of its own, so equality is decided entirely by the superclass
		// state.
		if (!super.equals(obj)){
			return false;
		}
		
		return true;
	}

	/**
	 * Kept consistent with equals, which compares only superclass state.
	 */
	public int hashCode(){
		return super.hashCode();
	}

	public Object clone() throws CloneNotSupportedException{
		return super.clone();
	}
	
	public String toString(){
		return "IntervalBarRender";
	}
}
