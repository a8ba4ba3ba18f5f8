/*
 * Draws each row (series) of a matrix dataset as a set of interval bars, one segment per item
 * running from its low y to its high y at the item's own x. The segment is wrapped in a
 * double-headed matchstick shape that carries the row's marker shape, or no marker when
 * shapesVisible is false. drawAllItems checks its arguments, fetches per-row paints and strokes,
 * then walks rows and columns and appends exactly one entry to renderShapes per item. An item that
 * cannot be drawn gets a null entry, so the entries stay in row-then-column order.
 * createItemShapeOnly returns whatever prepared shape it is handed as appendParam.
 */
package com.welmeren.xychart.render.xy;

import com.welmeren.xychart.axis.value.AbstractValueAxis;
import com.welmeren.xychart.chartinfo.RenderShapeCollection;
import com.welmeren.xychart.constant.ChartOrientation;
import com.welmeren.xychart.constant.LegendType;
import com.welmeren.xychart.data.IChartData;
import com.welmeren.xychart.data.YIntervalChartData;
import com.welmeren.xychart.dataset.IMatrixDataset;
import com.welmeren.xychart.shape.DblHeadMatchstickChartShape;
import com.welmeren.xychart.shape.IChartShape;
import com.welmeren.xychart.ui.RectangleEdge;
import com.welmeren.xychart.ui.supplier.IDrawingSupplier;
import com.welmeren.xychart.util.HashcodeUtil;

import java.awt.Shape;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;

/**
 * depict the interval data of the matrix dataset
 * where each row is a series and each item holds its own x value
 * 
 *
 */
public class YIntervalRenderer extends AbstractXYRender implements Cloneable,Serializable
{

	private static final long serialVersionUID = 9068816734821305548L;
	
	/** default value of the shapes visible flag */
    public static final boolean DEFAULT_SHAPES_VISIBLE = true;

    /** whether the row shape is drawn at the ends of each interval */
    private boolean shapesVisible;

    public YIntervalRenderer(IMatrixDataset dataset) 
    {
    	super(dataset);
    	this.shapesVisible = DEFAULT_SHAPES_VISIBLE;
    	
    	super.setBaseItemDrawBorder(true);
    	super.setAutoSelectBorderPaint(true);
    }

	public boolean isShapesVisible() {
		return this.shapesVisible;
	}

	public void setShapesVisible(boolean flag) {
		// Listeners are notified only on a real change, so setting the same value again triggers
		// no redraw.
		if ( this.shapesVisible != flag )
		{
			this.shapesVisible = flag;
            fireRenderChanged();
		}
	}

	@Override
	public void drawAllItems(AbstractValueAxis xAxis,
			RectangleEdge xAxisEdge, AbstractValueAxis yAxis,
			RectangleEdge yAxisEdge, Rectangle2D dataArea,
			ChartOrientation orientation, RenderShapeCollection renderShapes, float alpha) 
	{
		if ( xAxis == null )
		{
			throw new IllegalArgumentException( "Null 'xAxis' argument." );
		}
		if ( xAxisEdge == null )
		{
			throw new IllegalArgumentException( "Null 'xAxisEdge' argument." );
		}
		if ( yAxis == null )
		{
			throw new IllegalArgumentException( "Null 'yAxis' argument." );
		}
		if ( yAxisEdge == null )
		{
			throw new IllegalArgumentException( "Null 'yAxisEdge' argument." );
		}
		if ( dataArea == null )
		{
			throw new IllegalArgumentException( "Null 'dataArea' argument." );
		}
		if ( orientation == null )
		{
			throw new IllegalArgumentException( "Null 'orientation' argument." );
		}
		if ( renderShapes == null )
		{
			throw new IllegalArgumentException( "Null 'renderShapes' argument." );
		}
		if ( alpha <0.0f || alpha >1.0f)
		{
			throw new IllegalArgumentException( "The 'alpha' value must be in the range 0.0f to 1.0f." );
		}
		
		IMatrixDataset dataset = this.getDataset();
        // An empty dataset returns before any paints are requested, leaving renderShapes
        // untouched.
        if ( dataset.isEmpty() )
        {
        	return;
        }
		
		//number of rows (series)
        int rows = dataset.getRowCount();
        //one paint per row
        this.fillPaints = super.getFillPaints( rows );
        super.getBorderPaints( rows );
        this.borderStrokes = super.getBorderStrokes( rows );

        IDrawingSupplier supplier = super.getDrawingSupplier();
        Shape rowShape = null;
        
        for ( int r=0; r<rows; r++ )
        {
        	// A shape is taken from the supplier for every row, even when shapes are hidden, so
        	// the supplier advances by one shape per row in both cases.
        	rowShape = supplier.getNextShape();
        	if ( !this.shapesVisible )
        	{
        		rowShape = null;
        	}
			
        	//j is the column index
        	int currRowCols = dataset.getColumnCount( r );
        	for ( int j=0; j<currRowCols; j++ )
        	{
        		IChartData currData = dataset.getData( r, j );
        		// A null entry is still added for items that are not interval data. This keeps
        		// each later entry at the same position as its (row, column) pair.
        		if ( currData == null || !(currData instanceof YIntervalChartData) )
        		{
        			renderShapes.addDataItemShape( null );
        			continue;
        		}
        		
        		//get x and the y interval
        		double currX = ((YIntervalChartData)currData).getX();
        		double currYLow = ((YIntervalChartData)currData).getYLow();
        		double currYHigh = ((YIntervalChartData)currData).getYHigh();
        		
        		// A NaN x, low or high value means the interval has no position, so the item gets
        		// a placeholder instead of a segment.
        		if ( Double.isNaN( currX ) || Double.isNaN( currYLow ) || Double.isNaN(currYHigh) )
        		{
        			renderShapes.addDataItemShape( null );
        			continue;
        		}
        		
    			double currXPos = xAxis.valueToJava2D( dataArea, xAxisEdge, currX, false );
    			double currYLowPos = yAxis.valueToJava2D( dataArea, yAxisEdge, currYLow, false );
    			double currYHighPos = yAxis.valueToJava2D( dataArea, yAxisEdge, currYHigh, false );
    			if ( currXPos == Double.MIN_VALUE || currYLowPos == Double.MIN_VALUE || currYHighPos == Double.MIN_VALUE )
    			{
    				renderShapes.addDataItemShape( null );
					continue;
    			}
    			
    			Line2D line = null;
    			// In vertical orientation the x value maps to the screen x and the interval spans
    			// screen y. With x at 120, low at 300 and high at 80, this gives a line from
    			// (120,300) to (120,80). Horizontal orientation swaps the roles, giving a line
    			// from (300,120) to (80,120). Any other orientation leaves line null, and that
    			// null line is still passed on.
    			if ( orientation.equals( ChartOrientation.VERTICAL ) )
				{
					line = new Line2D.Double( currXPos,currYLowPos,currXPos,currYHighPos );
				}
    			else if ( orientation.equals( ChartOrientation.HORIZONTAL ) )
        		{
        			line = new Line2D.Double( currYLowPos,currXPos,currYHighPos,currXPos );
        		}
    			
    			DblHeadMatchstickChartShape matchShape = new DblHeadMatchstickChartShape( rowShape, line );
    			
    			// Paint and stroke are indexed by the row r, so every item in a series shares
    			// them. The prepared matchstick goes in as the last argument.
    			IChartShape chartShape = super.createItemShape( orientation, yAxis, r, j, null, this.fillPaints[r], this.fillPaints[r], this.borderStrokes[r], alpha, matchShape );
    			renderShapes.addDataItemShape(chartShape);
        	}
        }
	}

	
    /**
     * get the legend Type
     */
    @Override
	public LegendType getLegendType() 
    {
		// Legend entries are per row, matching the per-row paints used when drawing.
		return LegendType.ROW;
	}
    
	/**
     * Returns the shape prepared for the data item.
     *
     * @param dataArea  the data area.
     * @param keyIndex  the key text.
     * @param appendParam  the prepared shape, returned as is.
     *
     * @return The shape.
     */
    @Override
	protected IChartShape createItemShapeOnly( Rectangle2D dataArea, String keyIndex, Object appendParam )
    {
    	// The prepared shape is required, because no other shape is built here.
    	if ( appendParam == null )
    	{
    		throw new IllegalArgumentException( "Null 'appendParam' argument." );
    	}

        return (IChartShape)appendParam;
    }
    
    

	@Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof YIntervalRenderer)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        YIntervalRenderer that = (YIntervalRenderer) obj;
        // shapesVisible is compared here and also mixed into hashCode, which keeps equal
        // renderers' hash codes equal.
        if ( this.shapesVisible != that.shapesVisible ) 
        {
            return false;
        }
        return true;
    }

	@Override
	public int hashCode()
    {
        int result = super.hashCode();
        result = 37 * result + HashcodeUtil.hashCode( shapesVisible );

        return result;
    }

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
	   
    /**
     * Return a string representation of the object.  This cannot be reversed
     * into an object.
     *
     * @return String.
     */
    @Override
	public String toString()
    {
        // Only the class name is returned; no settings are included.
        StringBuilder buffer = new StringBuilder( "YIntervalRenderer" );
        return buffer.toString();
    }
}
