package com.welmeren.xychart.render.category;

import com.welmeren.xychart.axis.category.CategoryAxis;
import com.welmeren.xychart.axis.value.AbstractValueAxis;
import com.welmeren.xychart.chartinfo.RenderShapeCollection;
import com.welmeren.xychart.constant.ChartOrientation;
import com.welmeren.xychart.constant.LegendType;
import com.welmeren.xychart.data.IChartData;
import com.welmeren.xychart.data.group.NumberGroupChartData;
import com.welmeren.xychart.dataset.IMatrixDataset;
import com.welmeren.xychart.exception.InvalidChartDataException;
import com.welmeren.xychart.shape.IChartShape;
import com.welmeren.xychart.ui.RectangleEdge;

import java.awt.geom.Rectangle2D;
import java.io.Serializable;
import java.util.List;

/**
 * This class draws stacked group bars, but it can be rendered as percentages instead of their actual values.
 * 
 * The data item of this render must be a 'NumberGroupChartData' instance,notice each NumberGroupChartData instance 
 * has a datas list,these stacked values are kept in this list and are drawn in list order, positive values 
 * stacked away from the base line on one side and negative values on the other side.
 */
public class GroupStackedBarRender extends StackedBarRender implements Cloneable, Serializable {
	
	/**
	 * Rule: the serialized form of this render is tied to this value.
	 */
	private static final long serialVersionUID = 1618799877383395810L;

	public GroupStackedBarRender(IMatrixDataset dataset){
		this(dataset,false);
	}
	
	/**
	 * When renderAsPercentages is true, each stacked value is scaled against the largest item
	 * total in the whole dataset before it is mapped to the axis.
	 */
	public GroupStackedBarRender(IMatrixDataset dataset, boolean renderAsPercentages) {
		super(dataset,renderAsPercentages);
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
		
		// An empty dataset draws nothing and adds no shapes to renderShapes.
		if (dataset.isEmpty()){
			return;
		}
		
		int columns = dataset.getColumnCount();
		int rows = dataset.getRowCount();

        /**
         * NOTICE:
         * Compute baseline for each stake value is needless.
         * The baseline stake value for all stacked values is also 0 in each data item.
         */
		
        // get base position on java2d
        double baseOnJava2D=valueAxis.valueToJava2D(dataArea, valueAxisEdge, 0.0D, false);
        // invalid value
		if (baseOnJava2D==Double.MIN_VALUE){
			// The zero base line could not be mapped by the value axis, so nothing is drawn and no
			// shapes are added.
			return;
		}
		
		// get datasetMaxPointTotal
		double datasetMaxPointTotal=this.getDatasetMaxPointTotal();
		
		// Paints and strokes below are sized by the longest stack in the dataset, so every stack
		// index m used in the loops has an entry.
		boolean percentages = this.isRenderAsPercentages();
		
		// get maximum stake datas
		int maxDatasCount=this.getDatasetMaxPointDatas();
		
		// get fill paint for each stake value
		fillPaints=this.getFillPaints(maxDatasCount);
		// get border paint for each stake value
		borderPaints=this.getBorderPaints(maxDatasCount);
		// get border stroke for each stake value
		borderStrokes=this.getBorderStrokes(maxDatasCount);
		
		// plotType is vertical
		if (orientation.equals(ChartOrientation.VERTICAL)){
			
			// compute categoryMarginScreen
			double categoryMarginScreen = 0.0;
			// There are rows-1 gaps between categories. The guard keeps a single category from
			// dividing by zero, and that category gets no gap.
			if (rows>1){
				categoryMarginScreen=categoryAxis.getCategoryMargin()*dataArea.getWidth()/(rows-1);
			}
			
			// Example: width 400, lower and upper margin 0.05, category margin 0.2, 2 rows, 3
			// columns, item margin 0.1. That gives a gap of 80, a category width of 140, an item
			// margin of 18, bars 40.67 wide and 6 between bars. The total is 20+140+80+140+20=400.
			double entireCategoryMarginScreen=categoryAxis.getLowerMargin()+categoryAxis.getUpperMargin()+
			                                  ((rows==1)?0:(categoryAxis.getCategoryMargin()));
			// compute categoryWidthScreen
			double categoryWidthScreen=dataArea.getWidth()*(1-entireCategoryMarginScreen)/rows;
			// compute categoryItemMarginScreen
			double categoryItemMarginScreen=dataArea.getWidth()*(1-categoryAxis.getLowerMargin()-categoryAxis.getUpperMargin())*getItemMargin()/rows;
			// compute shouldBarWidthScreen
			double shouldBarWidthScreen=(categoryWidthScreen-categoryItemMarginScreen)/columns;
			// compute reallyBarWidthScreen
			double reallyBarWidthScreen=Math.min(shouldBarWidthScreen, this.getMaximumBarWidth());
			
			// check reallyBarItemWidth with minimum bar width
			if (reallyBarWidthScreen<this.getMinimumBarWidth()){
				// A bar slot below the minimum width stops the whole draw, and no shapes are added
				// for any item.
				return;
			}
			
			// compute single category margin screen
			double categoryMarginOneScreen=categoryItemMarginScreen/columns;
			
			// draw bars
			for (int i=0;i<rows;i++){
				// compute start x position
				double startXPositionOnScreen=dataArea.getX()+dataArea.getWidth()*categoryAxis.getLowerMargin()+
				                              i*(categoryWidthScreen+categoryMarginScreen);
				
				// A row may hold fewer items than columns. Slot positions are still laid out for
				// columns slots, so the trailing slots stay empty.
				int currRowCols=dataset.getColumnCount(i);
				for (int j=0;j<currRowCols;j++){
					IChartData data=dataset.getData(i, j);
					// An unusable item adds a single null placeholder, not one per stack value.
					if (data==null||!(data instanceof NumberGroupChartData)){
						renderShapes.addDataItemShape(null);
						continue;
					}
					NumberGroupChartData groupData=(NumberGroupChartData)data;
					
					List datas=groupData.getDatas();
					if (datas==null){
						// A null value list is skipped without adding any placeholder.
						continue;
					}
					
					// screen extents already stacked above and below the base line
					double positiveTotalScreenTemp=0.0;
					// These totals are reset for each item, so every stack starts at the base
					// line.
					double negativeTotalScreenTemp=0.0;
					
					// compute barRectX, barRectWidth
					double barRectX=startXPositionOnScreen+0.5*categoryMarginOneScreen+0.5*(shouldBarWidthScreen-reallyBarWidthScreen)+(shouldBarWidthScreen+categoryMarginOneScreen)*j;
					double barRectWidth=reallyBarWidthScreen;
					
					// Values are stacked in list order. Index m picks the paint, so the same stack
					// position shares its colour across all items.
					for (int m=0;m<datas.size();m++){
						Number number=(Number)datas.get(m);
						if (number==null){
							renderShapes.addDataItemShape(null);
							continue;
						}
						
						// get current number data value
						double currDataValue=number.doubleValue();
						
						if (percentages){
							// Example: a value of 30 with a largest item total of 120 becomes
							// 25.0. A total of 0 leaves the raw value.
							currDataValue=(datasetMaxPointTotal!=0.0d)?(100.0*currDataValue/datasetMaxPointTotal):currDataValue;
                        }
						
						double barRectY=0.0;
						double barRectHeight=0.0;
						// compute barRectY, barRectHeight in each circle
						double currStackedScreen=valueAxis.valueToJava2D(dataArea, valueAxisEdge, currDataValue, false);
						// invalid stacked value
						if (currStackedScreen==Double.MIN_VALUE||currStackedScreen==baseOnJava2D){
							// A value that maps onto the base line adds no extent. It gets a null
							// placeholder and does not move the stack.
							renderShapes.addDataItemShape(null);
							continue;
						}
						
						if (currStackedScreen<baseOnJava2D){
							// Smaller screen y lies above the base line, and each segment is
							// shifted past the extent already stacked there. Example: with the
							// base at 300, values mapped to 250 and 280 give segments spanning
							// 250-300 and 230-250.
							barRectY=Math.min(currStackedScreen,baseOnJava2D)-positiveTotalScreenTemp;
							positiveTotalScreenTemp=positiveTotalScreenTemp+(baseOnJava2D-currStackedScreen);
							barRectHeight=Math.abs(baseOnJava2D-currStackedScreen);
						}
						else{
							// Segments on the other side grow downward from the base line by the
							// extent already stacked below it.
							barRectY=Math.min(currStackedScreen,baseOnJava2D)+negativeTotalScreenTemp;
							negativeTotalScreenTemp=negativeTotalScreenTemp+(currStackedScreen-baseOnJava2D);
							barRectHeight=Math.abs(currStackedScreen-baseOnJava2D);
						}
						
						Rectangle2D barRect=new Rectangle2D.Double(barRectX, barRectY, barRectWidth, barRectHeight);
						// The stack index is passed as the last argument to identify the segment
						// within its item.
						IChartShape rectShape=this.createItemShape(orientation, valueAxis, i, j, barRect, fillPaints[m], borderPaints[m], borderStrokes[m], alpha, new Integer(m));
						renderShapes.addDataItemShape(rectShape);
					}
				}
			}
		}
		else if (orientation.equals(ChartOrientation.HORIZONTAL)){
			// compute categoryMarginScreen
			double categoryMarginScreen = 0.0;
			if (rows>1){
				// Same layout as the vertical branch, measured along the height of the data area.
				categoryMarginScreen=categoryAxis.getCategoryMargin()*dataArea.getHeight()/(rows-1);
			}

			double entireCategoryMarginScreen=categoryAxis.getLowerMargin()+categoryAxis.getUpperMargin()+
			                                  ((rows==1)?0:(categoryAxis.getCategoryMargin()));
			// compute categoryWidthScreen
			double categoryWidthScreen=dataArea.getHeight()*(1-entireCategoryMarginScreen)/rows;
			// compute categoryItemMarginScreen
			double categoryItemMarginScreen=dataArea.getHeight()*(1-categoryAxis.getLowerMargin()-categoryAxis.getUpperMargin())*getItemMargin()/rows;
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
				double startYPositionOnScreen=dataArea.getY()+dataArea.getHeight()*categoryAxis.getLowerMargin()+
				                              i*(categoryWidthScreen+categoryMarginScreen);
				
				int currRowCols=dataset.getColumnCount(i);
				for (int j=0;j<currRowCols;j++){
					IChartData data=dataset.getData(i, j);
					if (data==null||!(data instanceof NumberGroupChartData)){
						renderShapes.addDataItemShape(null);
						continue;
					}
					NumberGroupChartData groupData=(NumberGroupChartData)data;
					
					List datas=groupData.getDatas();
					if (datas==null){
						continue;
					}
					
					// screen extents already stacked on both sides of the base line
					double positiveTotalScreenTemp=0.0;
					double negativeTotalScreenTemp=0.0;
					
					// compute barRectY, barRectHeight
					double barRectY=startYPositionOnScreen+0.5*categoryMarginOneScreen+0.5*(shouldBarWidthScreen-reallyBarWidthScreen)+(shouldBarWidthScreen+categoryMarginOneScreen)*j;
					double barRectHeight=reallyBarWidthScreen;
					
					for (int m=0;m<datas.size();m++){
						Number number=(Number)datas.get(m);
						if (number==null){
							renderShapes.addDataItemShape(null);
							continue;
						}
						
						// get current number data value
						double currDataValue=number.doubleValue();
						if (percentages){
							currDataValue=(datasetMaxPointTotal!=0.0d)?(100.0*currDataValue/datasetMaxPointTotal):currDataValue;
                        }
						
						double barRectX=0.0;
						double barRectWidth=0.0;
						// compute barRectX, barRectWidth in each circle
						double currStackedScreen=valueAxis.valueToJava2D(dataArea, valueAxisEdge, currDataValue, false);
						// invalid stacked value
						if (currStackedScreen==Double.MIN_VALUE||currStackedScreen==baseOnJava2D){
							renderShapes.addDataItemShape(null);
							continue;
						}
						
						if (currStackedScreen<baseOnJava2D){
							// Segments on the smaller-x side of the base line are shifted left by
							// the extent already stacked there. The other side grows right.
							barRectX=Math.min(currStackedScreen,baseOnJava2D)-positiveTotalScreenTemp;
							positiveTotalScreenTemp=positiveTotalScreenTemp+(baseOnJava2D-currStackedScreen);
							barRectWidth=Math.abs(baseOnJava2D-currStackedScreen);
						}
						else{
							barRectX=Math.min(currStackedScreen,baseOnJava2D)+negativeTotalScreenTemp;
							negativeTotalScreenTemp=negativeTotalScreenTemp+(currStackedScreen-baseOnJava2D);
							barRectWidth=Math.abs(currStackedScreen-baseOnJava2D);
						}
						
						Rectangle2D barRect=new Rectangle2D.Double(barRectX, barRectY, barRectWidth, barRectHeight);
						IChartShape rectShape=this.createItemShape(orientation, valueAxis, i, j, barRect, fillPaints[m], borderPaints[m], borderStrokes[m], alpha, new Integer(m));
						renderShapes.addDataItemShape(rectShape);
					}
				}
			}
		}
	}
	
	/**
	 * return the legend item type in a IChartRender
	 * @return the legend item type of IChartRender
	 */
	public LegendType getLegendType(){
		return LegendType.ROW;
	}
	
	/**
	 * Returns the number of items in the legend for this render.
	 */
	protected int getLegendItemCount(){
		IMatrixDataset dataset=this.getDataset();
		
		// There is one legend entry per stack position, matching the paint index m used when
		// drawing.
		return (dataset!=null)?this.getDatasetMaxPointDatas():0;
	}
	
	/**
	 * Return the max stake value count of all dataset data item.
	 * @return the max stake value count of all dataset data items.
	 */
	private int getDatasetMaxPointDatas(){
		int maxCount=0;
		
		IMatrixDataset dataset=this.getDataset();
		int rows=dataset.getRowCount();
		
		if (dataset!=null){
			for (int i=0;i<rows;i++){
				int currRowCols=dataset.getColumnCount(i);
				for (int j=0;j<currRowCols;j++){
					Object data=dataset.getData(i, j);
					if (data==null){
						continue;
					}
					else if (!(data instanceof NumberGroupChartData)){
						// Any non-null item of another type throws here. This runs before
						// drawAllItems reaches its per-item checks.
						throw new InvalidChartDataException("Invalid chart data type,musts be 'NumberGroupChartData'.");
					}
					else{
						NumberGroupChartData numberData=(NumberGroupChartData)data;
						List datas=numberData.getDatas();
						if (datas!=null){
							maxCount=Math.max(maxCount, datas.size());
						}
					}
				}
			}
		}
		
		return maxCount;
	}
	
	/**
	 * Return the max point total value of all dataset data item.
	 * @return the largest sum of absolute stacked values of a data item, or 0 when not rendering as percentages.
	 */
	private double getDatasetMaxPointTotal(){
		double maxPointTotal=0.0d;
		
		IMatrixDataset dataset=this.getDataset();
		int rows=dataset.getRowCount();
		
		// The total is only computed in percentage mode. Otherwise the result stays 0.
		if (dataset!=null&&this.isRenderAsPercentages()){
			for (int i=0;i<rows;i++){
				int currRowCols=dataset.getColumnCount(i);
				for (int j=0;j<currRowCols;j++){
					Object data=dataset.getData(i, j);
					if (data==null){
						continue;
					}
					else if (!(data instanceof NumberGroupChartData)){
						throw new InvalidChartDataException("Invalid chart data type,musts be 'NumberGroupChartData'.");
					}
					else{
						double totalPoint=0.0d;
						
						NumberGroupChartData numberData=(NumberGroupChartData)data;
						List datas=numberData.getDatas();
						if (datas==null){
							continue;
						}
						else{
							for (int m=0;m<datas.size();m++){
								Number number=(Number)datas.get(m);
								if (number==null){
									continue;
								}
								else{
									// Absolute values are summed, so negative values also add to
									// the total. Example: [30, -50, 40] totals 120.
									totalPoint=totalPoint+Math.abs(number.doubleValue());
								}
							}
						}
						
						// Percentages are relative to this dataset-wide maximum, not to each
						// item's own total. An item totalling 60 reaches 50 when the maximum is
						// 120.
						maxPointTotal=Math.max(maxPointTotal, totalPoint);
					}
				}
			}
		}
		
		return maxPointTotal;
	}
	
}
