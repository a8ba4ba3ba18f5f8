/*
 * Draws several category sub-plots in one plot area, side by side when the first sub-plot is
 * vertical and stacked when it is horizontal, so that they share one value range and one
 * category-axis thickness. draw forces every sub-plot to the first one's orientation and measures
 * the largest category-axis space and the union of the value-axis ranges. It then pads the insets
 * so the axes line up, splits the area by the weights in subPlotWight minus plotGap, and draws
 * each sub-plot in turn. renderChanged clears the shared ranges that draw pushed into the number
 * axes.
 */
package com.welmeren.xychart.plot.combine;

import com.welmeren.xychart.axis.category.CategoryAxis;
import com.welmeren.xychart.axis.value.AbstractValueAxis;
import com.welmeren.xychart.axis.value.NumberValueAxis;
import com.welmeren.xychart.chartinfo.ChartShapeCollection;
import com.welmeren.xychart.constant.ChartOrientation;
import com.welmeren.xychart.constant.PlotType;
import com.welmeren.xychart.event.RenderChangeEvent;
import com.welmeren.xychart.plot.CategoryPlot;
import com.welmeren.xychart.range.NumberRange;
import com.welmeren.xychart.ui.RectangleEdge;
import com.welmeren.xychart.ui.RectangleInsets;
import com.welmeren.xychart.ui.supplier.IDrawingSupplier;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;

public class CombineValueAxisCategoryPlot 
       extends AbstractCombineCategoryPlot
       implements Cloneable,Serializable{


	private static final long serialVersionUID = 3287850791965823558L;


	public CombineValueAxisCategoryPlot(){
		
	}

	
	
	
	public void draw(Graphics2D g2,
			         Rectangle2D plotArea,
			         ChartShapeCollection chartShapes){
		
		// All three arguments are required, and a null one fails before any sub-plot state is
		// touched.
		if(g2 == null){
			   throw new IllegalArgumentException("Null 'g2' argument.");
		   }
		   if(plotArea == null){
			   throw new IllegalArgumentException("Null 'plotArea' argument.");
		   }
		   if(chartShapes == null){
			   throw new IllegalArgumentException("Null 'chartShapes' argument.");
		   }
		   
		   // dataArea is recorded before the empty check, so it is updated even when there is
		   // nothing to draw.
		   this.dataArea = plotArea;
           	    
		    int plotCount = subPlots.size();
		    if(plotCount == 0){
			   return;
		    }
		    
		    
		//------step1:check the orientation of plots------
		    CategoryPlot firstPlot = (CategoryPlot)subPlots.get(0);
		    // The first sub-plot's orientation governs the layout; any later sub-plot with a
		    // different orientation is overwritten here, not rejected.
		    ChartOrientation orientation = firstPlot.getOrientation();
		    for(int i=0;i<plotCount;i++){
		    	 CategoryPlot subPlot = (CategoryPlot)subPlots.get(i);
			     if(!subPlot.getOrientation().equals(orientation)){
				     subPlot.setOrientation(orientation);
			     }//end if
		    }
		    
	    //------step2:calulate maximum category axis space and the maximum range of value axis-----	
		   double maxSpace = calculateMaxCategoryAxisSpace(g2,plotArea);
		   
		   // Computed before any axis is given the shared range, so each axis still reports its
		   // own zoom or dataset range.
		   NumberRange maxRange = calculateMaxValueAxisRange();
		    
		    
		//------step3:change plot insets according to the maximum space-------	
		   changetPlotInsets(maxSpace);
		    
		//------step4: draw sub plots-------
		   double totalWight = 0.0;
		   // Weights pair with sub-plots by index; weights 1, 1 and 2 give a total of 4, so the
		   // plots get a quarter, a quarter and a half of the free length.
		   for(int i=0;i<plotCount;i++){
			   Double wight = (Double)subPlotWight.get(i);
			   totalWight += wight;
		   }
		   
		   // The first sub-plot's drawing supplier is handed to every later sub-plot, so all of
		   // them draw from one supplier.
		   IDrawingSupplier supplier = firstPlot.getDrawingSupplier();
		   supplier.setCanReset(true);//allow the first plot reset
		   
		   // Gaps sit only between neighbours: three plots with a gap of 10 use 20.
		   double totalGap = (plotCount-1)*plotGap;
		   
		   if(orientation.equals(ChartOrientation.VERTICAL)){
			   // The free length left for plots would be zero or negative, so drawing stops with
			   // an exception instead.
			   if(totalGap >= plotArea.getWidth()){
				  throw new RuntimeException("Total gap size is greater than the width of plotArea.");
			   }
			   
		   }
		   else if(orientation.equals(ChartOrientation.HORIZONTAL)){
			   if(totalGap >= plotArea.getHeight()){
				   throw new RuntimeException("Total gap size is greater than the height of plotArea.");
			   }
		   }
		   
		   double plotX = plotArea.getX();
		   double plotY = plotArea.getY();
		   double plotMaxY = plotArea.getMaxY();
		   double plotWidth = plotArea.getWidth();
		   double plotHeight = plotArea.getHeight();
		   
		   //calculate sub plot's area according to their wight 
		   double totalPlotHeight = 0.0;
		   for(int i=0;i<subPlots.size();i++){
			   CategoryPlot subPlot = (CategoryPlot)subPlots.get(i);
			   double plotWight = (Double)subPlotWight.get(i);
			   
			   //ensure each sub plot have the same value axis range.
			   if(i>0){//begin with second level
				   // From the second sub-plot on, the shared supplier is attached and may no
				   // longer be reset, so only the first draw may reset it.
				   subPlot.setDrawingSupplier(supplier);
				   supplier.setCanReset(false);
				   
				   int valueAxisCount = subPlot.getValueAxisCount();
				   for(int j=0;j<valueAxisCount;j++){
					   AbstractValueAxis valueAxis = subPlot.getValueAxis(j);
					   // Later sub-plots hide their value axes, so only the first one shows the
					   // shared scale.
					   valueAxis.setVisible(false);
					   // Only number axes receive the shared range; other value-axis kinds keep
					   // their own.
					   if(valueAxis instanceof NumberValueAxis){
					       ((NumberValueAxis)valueAxis).setUserDefineDatasetRange(maxRange);
					   }
				   }
			   }//end if
			   else{//first level
				   int valueAxisCount = subPlot.getValueAxisCount();
				   if(valueAxisCount > 0){
					   for(int j=0;j<valueAxisCount;j++){
						   AbstractValueAxis valueAxis = subPlot.getValueAxis(j);
						   if(valueAxis instanceof NumberValueAxis){
							   ((NumberValueAxis)valueAxis).setUserDefineDatasetRange(maxRange);
						   }
					   }//end for
					   
				   }//end if
			   }//end else
			   
			   //ensure each sub plot have the same category axis space.
			   int categoryAxisCount = subPlot.getCategoryAxisCount();
			   // Every category axis is given the same thickness, so the data areas of all
			   // sub-plots line up.
			   for(int j=0;j<categoryAxisCount;j++){
				   CategoryAxis categoryAxis = subPlot.getCategoryAxis(j);
				   categoryAxis.setFixedAxisSpace(maxSpace);
			   }
			   
			   //reset plot area accroding to maximun space and plot gap
			   if(orientation.equals(ChartOrientation.VERTICAL)){
				   // For example, width 620, total gap 20 and weights 1, 1, 2 give widths 150, 150
				   // and 300 at x offsets 0, 160 and 320; totalPlotHeight here holds the running x
				   // offset.
				   double subPlotWidth =  (plotWidth-totalGap)*plotWight/totalWight;
				   Rectangle2D subPlotArea = new Rectangle2D.Double(plotX+totalPlotHeight,plotY,subPlotWidth,plotHeight);
				   subPlot.draw(g2, subPlotArea, chartShapes);
				   totalPlotHeight += (subPlotWidth+ plotGap);
			   }
			   else if(orientation.equals(ChartOrientation.HORIZONTAL)){
				   // Horizontal sub-plots stack upward from plotMaxY, so the first one is at the
				   // bottom.
				   double subPlotHeight =  (plotHeight-totalGap)*plotWight/totalWight;
				   totalPlotHeight += subPlotHeight;
				   // For example, maxY 500, height 420, gap 20 and weights 1, 1, 2 give heights
				   // 95, 95 and 190 at y 405, 290 and 80, which ends exactly at the top.
				   Rectangle2D subPlotArea = new Rectangle2D.Double(plotX,plotMaxY-totalPlotHeight,plotWidth,subPlotHeight);
				   totalPlotHeight +=plotGap;
				   subPlot.draw(g2, subPlotArea, chartShapes);
			   }
		   }//end for
	}//end method

	   
	

	public void renderChanged(RenderChangeEvent event) {
		// Clearing the forced range lets each number axis fall back to its own data until the next
		// draw sets the shared range again.
		for(int i=0;i<subPlots.size();i++){
		    CategoryPlot subPlot = (CategoryPlot)subPlots.get(i);
			int valueAxisCount = subPlot.getValueAxisCount();
			for(int j=0;j<valueAxisCount;j++){
				   AbstractValueAxis valueAxis = subPlot.getValueAxis(j);
				   if(valueAxis instanceof NumberValueAxis){
				       ((NumberValueAxis)valueAxis).setUserDefineDatasetRange(null);
				   }
			 }
		}//end for
		// The superclass is notified only after the ranges are cleared.
		super.renderChanged(event);
	}

	/**
	 * Pads sub-plots that have fewer category axes on an edge than the most crowded one, adding
	 * maxSpace per missing axis so the data areas align. If one plot has one top axis and another
	 * has none, the second gets a top inset of maxSpace. In the vertical case the old top and
	 * bottom insets are replaced; in the horizontal case the old left and right insets are.
	 */
	protected void changetPlotInsets(double maxSpace) {
		int plotCount = subPlots.size();
		if(plotCount == 0){
			return;
		}
		CategoryPlot firstPlot = (CategoryPlot)subPlots.get(0);
		ChartOrientation orientation = firstPlot.getOrientation();
		if(orientation.equals(ChartOrientation.VERTICAL)){
			int maxTopCount = 0;
			int maxBottomCount = 0;
			// Counts per sub-plot are kept so the second loop can compare each against the
			// maximum.
			int[] topAxisCount = new int[plotCount];
			int[] bottomAxisCount = new int[plotCount];
			for(int i=0;i<plotCount;i++){
				CategoryPlot subPlot = (CategoryPlot)subPlots.get(i);
				topAxisCount[i] = getAxisCountByPosition(subPlot, orientation, RectangleEdge.TOP);
				bottomAxisCount[i] = getAxisCountByPosition(subPlot,orientation,RectangleEdge.BOTTOM);
				maxTopCount = Math.max(maxTopCount, topAxisCount[i]);
				maxBottomCount = Math.max(maxBottomCount, bottomAxisCount[i]);
			}
			
			for(int i=0;i<plotCount;i++){
				// A plot already at the maximum count gets zero extra space on that edge.
				double topSpace = (maxTopCount-topAxisCount[i])*maxSpace;
				double bottomSpace = (maxBottomCount-bottomAxisCount[i])*maxSpace;
				CategoryPlot subPlot = (CategoryPlot)subPlots.get(i);
				RectangleInsets insets = subPlot.getInsets();
				subPlot.setInsets(new RectangleInsets(insets.getUnitType(),
						                              topSpace,
						                              insets.getLeft(),
						                              bottomSpace,
						                              insets.getRight()));
			}
		}
		else if(orientation.equals(ChartOrientation.HORIZONTAL)){
		    int maxLeftCount = 0;
		    int maxRightCount = 0;
		    int[] leftAxisCount = new int[plotCount];
		    int[] rightAxisCount = new int[plotCount];
		    for(int i = 0;i<plotCount;i++){
		    	  CategoryPlot subPlot = (CategoryPlot)subPlots.get(i);
		    	  leftAxisCount[i] = getAxisCountByPosition(subPlot, orientation, RectangleEdge.LEFT);
		    	  rightAxisCount[i] = getAxisCountByPosition(subPlot, orientation, RectangleEdge.RIGHT);
		    	  maxLeftCount = Math.max(maxLeftCount, leftAxisCount[i]);
		    	  maxRightCount = Math.max(maxRightCount, rightAxisCount[i]);
		    }
		    
		    for(int i = 0;i<plotCount;i++){
		        // Same padding as the vertical case, applied to the left and right edges.
		        double leftSpace = (maxLeftCount-leftAxisCount[i])*maxSpace;
		        double rightSpace = (maxRightCount-rightAxisCount[i])*maxSpace;
		        CategoryPlot subPlot = (CategoryPlot)subPlots.get(i);
		        RectangleInsets insets = subPlot.getInsets();
		        subPlot.setInsets(new RectangleInsets(insets.getUnitType(),
		        		                              insets.getTop(),
		        		                              leftSpace,
		        		                              insets.getBottom(),
		        		                              rightSpace));
		    }
		}
	}
	
	
	
	
	/**
	 * Returns the thickest category axis across all sub-plots, measured at each sub-plot's own
	 * share of the area. It reads the first sub-plot unconditionally, so it needs a non-empty
	 * list; draw checks for that before calling it.
	 */
	protected double calculateMaxCategoryAxisSpace(Graphics2D g2,Rectangle2D plotArea){
		if(g2 == null){
			throw new IllegalArgumentException("Null 'g2' argument.");
		}
		if(plotArea == null){
			throw new IllegalArgumentException("Null 'plotArea' argument.");
		}
		
		double maxSpace = 0.0;
		// Measuring uses a copy, so resizing it does not alter the caller's rectangle.
		Rectangle2D clonePlotArea = (Rectangle2D)plotArea.clone();
		int plotSize = subPlots.size();
		
		CategoryPlot firstPlot = (CategoryPlot)subPlots.get(0);
		ChartOrientation orientation = firstPlot.getOrientation();
		
		double plotWidth = plotArea.getWidth();
		double plotHeight = plotArea.getHeight();
		
		double totalGap = plotGap*(plotSize-1);
		
		double totalWight = 0.0;
		for(int i=0;i<plotSize;i++){
			Double wight = (Double)subPlotWight.get(i);
			totalWight += wight;
		}
		
		
		for(int i=0;i<plotSize;i++){
			CategoryPlot plot = (CategoryPlot)subPlots.get(i);
            Double wight = (Double)subPlotWight.get(i);
            double plotWidthOrHeight = 0.0;
            
            if(orientation.equals(ChartOrientation.VERTICAL)){
            	// The same share formula as in draw is used, so each axis is measured against the
            	// size it will be drawn in; only the size changes, not the origin.
            	plotWidthOrHeight = (plotWidth-totalGap)*wight/totalWight;
            	clonePlotArea.setRect(clonePlotArea.getX(),
        			                  clonePlotArea.getY(),
        			                  plotWidthOrHeight,
        			                  clonePlotArea.getHeight());
            }
            else if(orientation.equals(ChartOrientation.HORIZONTAL)){
            	plotWidthOrHeight = (plotHeight-totalGap)*wight/totalWight;
            	clonePlotArea.setRect(clonePlotArea.getX(),
        			                  clonePlotArea.getY(),
        			                  clonePlotArea.getWidth(),
        			                  plotWidthOrHeight);
            }
            
            
            int axisCnt = plot.getCategoryAxisCount();
            for(int j=0;j<axisCnt;j++){
            	CategoryAxis categoryAxis = plot.getCategoryAxis(j);
			    // The full area and the sub-plot's share are both passed along with the axis edge,
			    // and the result is kept only if it is the largest so far.
			    double axisSpace = categoryAxis.calculateAxisSpace(g2,
		    		                                               plotArea,
		    		                                               clonePlotArea,
		    		                                               plot.getCategoryAxisEdge(j));
			    maxSpace = Math.max(maxSpace, axisSpace);
            }
		}
		
		return maxSpace;
		
	}
	

	
	/**
	 * Builds the union of every number value axis's range, preferring the zoomed range; ranges [0,
	 * 50] and [-10, 30] give [-10, 50]. If no sub-plot has a number axis, both bounds stay NaN.
	 */
	protected NumberRange calculateMaxValueAxisRange(){
		double minValue = Double.NaN;
		double maxValue = Double.NaN;
		
		boolean first = true;
		for(int i=0;i<subPlots.size();i++){
			CategoryPlot plot = (CategoryPlot)subPlots.get(i);
			int axisCnt = plot.getValueAxisCount();
			for(int j=0;j<axisCnt;j++){
				AbstractValueAxis valueAxis = plot.getValueAxis(j);
				if(valueAxis instanceof NumberValueAxis){
			        NumberRange range = ((NumberValueAxis)valueAxis).getZoomDatasetRange();
			        // Without a zoom, the axis's dataset range is used.
			        if(range == null){
			        	range = ((NumberValueAxis)valueAxis).getDatasetRange();
			        }
					// The first range seeds both bounds, because Math.min and Math.max with the
					// NaN starting values would return NaN.
					if(first){
						minValue = range.getLowerBound();
						maxValue = range.getUpperBound();
						first = false;
					}
					else{
						minValue = Math.min(minValue, range.getLowerBound());
				        maxValue = Math.max(maxValue, range.getUpperBound());
					}
				}
			}
		}
		
		return new NumberRange(minValue,maxValue);
	}



	

	/**
	 * Identifies this plot kind by a fixed constant.
	 */
	public PlotType getPlotType(){
		return PlotType.PLOT_TYPE_COMBINE_VALUE_AXIS_CATEGORY_PLOT;
	}



	/**
	 * No fields are added here, so equality rests on the type check plus the superclass
	 * comparison.
	 */
	public boolean equals(Object obj) {
		if(obj == this){
			return true;
		}
		
		if(!(obj instanceof CombineValueAxisCategoryPlot)){
			return false;
		}
		
		if(!super.equals(obj)){
			return false;
		}
		
		return true;
	}


	/**
	 * Matches equals by using the superclass hash alone.
	 */
	public int hashCode() {
		return super.hashCode();
	}


	/**
	 * Cloning is left entirely to the superclass, since this class adds no state.
	 */
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}



	
}//end class
