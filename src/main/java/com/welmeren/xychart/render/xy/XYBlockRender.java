package com.welmeren.xychart.render.xy;

import com.welmeren.xychart.axis.value.AbstractValueAxis;
import com.welmeren.xychart.chartinfo.RenderShapeCollection;
import com.welmeren.xychart.constant.ChartOrientation;
import com.welmeren.xychart.data.IChartData;
import com.welmeren.xychart.data.XYZNumberChartData;
import com.welmeren.xychart.dataset.IMatrixDataset;
import com.welmeren.xychart.render.paint.IPaintScale;
import com.welmeren.xychart.render.paint.LookupPaintScale;
import com.welmeren.xychart.shape.IChartShape;
import com.welmeren.xychart.shape.PaintScaleLegendChartShape;
import com.welmeren.xychart.shape.RectangleTextChartShape;
import com.welmeren.xychart.ui.RectangleEdge;
import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;

import java.awt.BasicStroke;
import java.awt.Paint;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;

/**
 * <code>XYBlockRender</code> represents a render use large square block to show all dataset values.<br>
 * it needs a paintScale to color block lump.
 *
 */
public class XYBlockRender extends AbstractXYRender implements Cloneable, Serializable{
	private static final long serialVersionUID = 903589175244099948L;
	
	
	/**
	 * default block width
	 */
	public static final double DEFAULT_BLOCK_WIDTH=1.0;
	/**
	 * default block height
	 */
	public static final double DEFAULT_BLOCK_HEIGHT=1.0;
	/**
	 * default paint scale
	 */
	public static final IPaintScale DEFAULT_PAINT_SCALE=new LookupPaintScale();
	/**
	 * default paint scale legend
	 */
	public static final String DEFAULT_LEGEND_LABEL="Legend";
	
	
	
	/**
	 * the block width,the unit is data unit
	 */
	private double blockWidth;
	/**
	 * the block height,the unit is data unit
	 */
	private double blockHeight;
	/**
	 * the paintScale which specifies color of lump
	 */
	private IPaintScale paintScale;
	/**
	 * the legend label of paintScale.
	 */
	private String legendLabel;
	
	
	/**
	 * constructs with a IMatrixDataset and default width,height,paintScale&legendLabel.
	 * 
	 * @param dataset represents render values.
	 */
	public XYBlockRender(IMatrixDataset dataset) {
		this(dataset,DEFAULT_PAINT_SCALE,DEFAULT_LEGEND_LABEL);
	}

	/**
	 * constructs with a IMatrixDataset,paintScale legend label and default width&height.
	 * 
	 * @param dataset represents render values.
	 * @param legendLabel the paintScale legend label.
	 */
	public XYBlockRender(IMatrixDataset dataset,final String legendLabel) {
		this(dataset,DEFAULT_PAINT_SCALE,legendLabel);
	}
	
	/**
	 * constructs with a IMatrixDataset & paintScale.
	 * 
	 * @param dataset represents render values.
	 * @param paintScale the paintScale used to color lump.
	 * @param legendLabel the paintScale legend label.
	 */
	public XYBlockRender(IMatrixDataset dataset,
			final IPaintScale paintScale,final String legendLabel) {
		this(dataset,DEFAULT_BLOCK_WIDTH,DEFAULT_BLOCK_HEIGHT,paintScale,legendLabel);
	}
	
	/**
	 * constructs with a IMatrixDataset & paintScale & block size.
	 * 
	 * @param dataset represents render values.
	 * @param width the block width.
	 * @param height the block height.
	 * @param paintScale the paintScale used to color lump.
	 * @param legendLabel the paintScale legend label.
	 */
	public XYBlockRender(IMatrixDataset dataset,final double width,final double height,
			final IPaintScale paintScale,final String legendLabel) {
		
		super(dataset);
		if(paintScale == null) {
			throw new IllegalArgumentException("Null 'paintScale' argument");
		}
		
		this.blockWidth=width;
		this.blockHeight=height;
		this.paintScale=paintScale;
		this.legendLabel=legendLabel;
	}
	
	
	/**
	 * returns block width in data unit
	 * 
	 * @return the block width in data unit
	 */
	public double getBlockWidth() {
		return this.blockWidth;
	}
	/**
	 * sets block width in data unit
	 * 
	 * @param width block width in data unit
	 */
	public void setBlockWidth(final double width) {
		// The width must be positive. The change event fires only when the value actually differs.
		if(width<=0.0) {
			throw new IllegalArgumentException("Argument \'width\' must be >0.0");
		}
		if(this.blockWidth != width) {
			this.blockWidth = width;
			this.fireRenderChanged();
		}
	}
	
	
	/**
	 * returns block height in data unit
	 * 
	 * @return the block height in data unit
	 */
	public double getBlockHeight() {
		return this.blockHeight;
	}
	/**
	 * sets block height in data unit
	 * 
	 * @param height block height in data unit
	 */
	public void setBlockHeight(final double height) {
		// The height must be positive. The change event fires only when the value actually
		// differs.
		if(height<=0.0) {
			throw new IllegalArgumentException("Argument \'height\' must be >0.0");
		}
		if(this.blockHeight != height) {
			this.blockHeight = height;
			this.fireRenderChanged();
		}
		
	}
	
	/**
	 * returns the paintScale which specifies color of lump
	 * 
	 * @return the paintScale which specifies color of lump
	 */
	public IPaintScale getPaintScale() {
		return this.paintScale;
	}
	/**
	 * sets the paintScale which specifies color of lump
	 * 
	 * @param paintScale the paintScale which specifies color of lump
	 */
	public void setPaintScale(final IPaintScale paintScale) {
		// Unlike the other setters, this one fires a change event even when the same paint scale
		// is set again.
		if(paintScale == null) {
			throw new IllegalArgumentException("Null 'paintScale' argument");
		}
		
		this.paintScale=paintScale;
		this.fireRenderChanged();
	}
	
	
	/**
	 * returns the legend label of paintScale.
	 * 
	 * @return the legend label of paintScale.
	 */
	public String getLegendLabel() {
		return this.legendLabel;
	}
	/**
	 * sets the legend label of paintScale.
	 * 
	 * @param label the legend label of paintScale.
	 */
	public void setLegendLabel(final String label) {
		// Compared null-aware, so setting null twice does not fire an event.
		if(!EqualsUtil.equals(this.legendLabel, label)) {
			this.legendLabel = label;
			this.fireRenderChanged();
		}
	}
	
	
	/**
	 * Adds one entry to renderShapes per dataset cell, with null for cells that are not XYZ data,
	 * contain NaN, or cannot be projected. The Z value chooses the colour.
	 */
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
		
        
        // Blocks are centred on their data point. With x = 5 and width 2, a block spans 4 to 6 in
        // data units.
        final double xOffset = -this.blockWidth / 2.0;
        final double yOffset = -this.blockHeight / 2.0;
        
        int rows = dataset.getRowCount();
        int currRowCols;
    	double x,y,z;
    	double xx0,xx1,yy0,yy1;
    	Paint p;
    	Rectangle2D block;
		
        
        
        //这里只是适应用strokeWidth为1画block
		BasicStroke borderStroke = new BasicStroke(1.0f);
		this.getFillPaints(rows);
		this.getBorderPaints(rows);
		this.getBorderStrokes(rows);
        
        for(int i=0;i<rows;i++) {
        	currRowCols = dataset.getColumnCount(i);
        	
        	for(int j=0;j<currRowCols;j++) {
        		IChartData data = dataset.getData(i, j);
        		// Only XYZNumberChartData carries the Z value needed for the colour.
        		if(data == null || !(data instanceof XYZNumberChartData)) {
        			renderShapes.addDataItemShape(null);
        			continue;
        		}
        		XYZNumberChartData xyz = (XYZNumberChartData) data;
        		x = xyz.getX();
        		y = xyz.getY();
        		z = xyz.getZ();
        		if(Double.isNaN(x) || Double.isNaN(y) || Double.isNaN(z)) {
        			renderShapes.addDataItemShape(null);
        			continue;
        		}
        		
        		// Both corners are projected and the rectangle is built from min and abs. This is
        		// because screen Y grows downward and an axis may run in either direction.
        		xx0 = xAxis.valueToJava2D(dataArea, xAxisEdge, x+xOffset, false);
        		xx1 = xAxis.valueToJava2D(dataArea, xAxisEdge, x + xOffset + this.blockWidth, false);
        		
        		yy0 = yAxis.valueToJava2D(dataArea, yAxisEdge, y+yOffset, false);
        		yy1 = yAxis.valueToJava2D(dataArea, yAxisEdge, y+yOffset+this.blockHeight, false);
        		
        		// Double.MIN_VALUE is treated as "cannot be projected", so the whole block is
        		// skipped.
        		if(xx0 == Double.MIN_VALUE || xx1 ==Double.MIN_VALUE
        				|| yy0 == Double.MIN_VALUE || yy1 == Double.MIN_VALUE) {
        			renderShapes.addDataItemShape(null);
        			continue;
        		}
        		
        		block = null;
        		// In horizontal orientation the Y axis runs across the screen, so the projected Y
        		// values become the rectangle's X.
        		if(orientation.equals(ChartOrientation.HORIZONTAL)) {
        			block=new Rectangle2D.Double(Math.min(yy0,yy1)
		                , Math.min(xx0,xx1)
		                , Math.abs(yy1-yy0)
		                , Math.abs(xx0-xx1));
        		}else {
	        		block=new Rectangle2D.Double(
	                		Math.min(xx0, xx1)
	                		, Math.min(yy0, yy1)
	                		, Math.abs(xx1-xx0), Math.abs(yy1-yy0));
        		}
        		
        		
        		p=this.paintScale.getPaint(z);
        		
        		RectangleTextChartShape shape = new RectangleTextChartShape(block, null);
        		
        		shape.setFillShape(true);
        		shape.setDrawBorder(true);
        		// The same colour is used for fill and border, with a fixed 1-pixel stroke, so
        		// adjacent blocks show no visible outline.
        		IChartShape chartShape=this.createItemShape(orientation, yAxis, i, j, block,  p, p
						, borderStroke, alpha, null);
        		
        		renderShapes.addDataItemShape(chartShape);
        	}
        }
        
		
		
	}

	
	
	@Override
	protected int getLegendItemCount() {
		return 1;
	}

	@Override
	protected String[] getLegendItemLabels() {
		return new String[] {""};
	}

	@Override
	protected IChartShape[] getLegendItemShapes(int legendCount) {
		// Only slot 0 holds the paint-scale legend, and the other slots stay null. A count of 0 or
		// less returns null.
		if(legendCount > 0) {
			PaintScaleLegendChartShape session = new PaintScaleLegendChartShape(this.paintScale, this.legendLabel
					, this.getLegendPositon(), this.getChartArea(), this.getDataset());
			
			IChartShape[] shapes=new IChartShape[legendCount];
			for(int i=0;i<legendCount;i++) {
				//只有第一个位置放图例
				if(i == 0) {
					shapes[i] = session;					
				}else {
					shapes[i]=null;
				}
			}
			
			return shapes;
		}
		return null;
	}

	
	
	
	@Override
	public boolean equals(Object obj) {
		if(this == obj) {
			return true;
		}if(!(obj instanceof XYBlockRender)) {
			return false;
		}
		if(!super.equals(obj)) {
			return false;
		}
		XYBlockRender that=(XYBlockRender) obj;
		
		if(this.blockWidth != that.blockWidth) {
			return false;
		}
		if(this.blockHeight != that.blockHeight) {
			return false;
		}
		if(!EqualsUtil.equals(this.paintScale, that.paintScale)) {
			return false;
		}
		if(!EqualsUtil.equals(this.legendLabel, that.legendLabel)) {
			return false;
		}
		
		
		return true;
	}
	
	
	@Override
	public int hashCode() {
		double hashcode = super.hashCode();
		// The hash is accumulated as a double and folded to an int at the end.
		hashcode = 37* hashcode + this.blockWidth;
		hashcode = 37 * hashcode + this.blockHeight;
		hashcode = 37 * hashcode + HashcodeUtil.hashCode(paintScale);
		hashcode = 37 * hashcode + HashcodeUtil.hashCode(legendLabel);
		return new Double(hashcode).hashCode();
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
	
	
	@Override
	public String toString() {
		return new StringBuffer()
			.append("[blockWidth=").append(this.blockWidth)
			.append(",blockHeight=").append(this.blockHeight)
			.append(",legendLabel=").append(this.legendLabel)
			.append("]").toString();
	}
	

}
