package com.welmeren.xychart.plot;

import com.welmeren.xychart.axis.value.XYNumberValueAxis;
import com.welmeren.xychart.chartinfo.AxisShapeCollection;
import com.welmeren.xychart.chartinfo.ChartShapeCollection;
import com.welmeren.xychart.chartinfo.PlotShapeCollection;
import com.welmeren.xychart.chartinfo.RenderShapeCollection;
import com.welmeren.xychart.constant.ChartOrientation;
import com.welmeren.xychart.constant.PlotType;
import com.welmeren.xychart.constant.RenderDrawOrder;
import com.welmeren.xychart.constant.XYValueAxisType;
import com.welmeren.xychart.dataset.IMatrixDataset;
import com.welmeren.xychart.event.PlotChangeEvent;
import com.welmeren.xychart.render.AbstractRender;
import com.welmeren.xychart.render.noaxis.AbstractNoAxisRender;
import com.welmeren.xychart.render.noaxis.PolarRender;
import com.welmeren.xychart.ui.RectangleEdge;
import com.welmeren.xychart.ui.RectangleInsets;
import com.welmeren.xychart.ui.supplier.IDrawingSupplier;
import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * The {@link NoAxisPlot} represents plot that doesn't use axes.
 */
public class NoAxisPlot extends AbstractPlot implements Cloneable,
		Serializable{
	/** For serialization. */
	private static final long serialVersionUID = 1166180130999173352L;
	
	/** The renders of this plot. */
	private List renders;
	
	public NoAxisPlot(){
		this(null);
	}
	
	public NoAxisPlot(AbstractNoAxisRender render){
		renders = new ArrayList();
		// With the no-argument constructor, slot 0 may hold null, and getRender then returns null.
		setListObject(renders, 0, render);
		if(render != null){
			render.addChangeListener(this);
		}
		this.renderShapesList = new ArrayList();
		this.setBackgroundPaint(Color.lightGray);
	}
	
	public AbstractNoAxisRender getRender(){
		return getRender(0);
	}
	
	public AbstractNoAxisRender getRender(int index){
		if(index < 0){
			throw new IllegalArgumentException("Must be 'index'>=0.");
		}
		AbstractNoAxisRender result = null;
		// An index past the end gives null, not an exception.
		if(renders.size() > index){
			result = (AbstractNoAxisRender)renders.get(index);
		}
		return result;
	}
	
	public Collection getRenders(){
		// This is a read-only view of the live list, and it may contain null slots.
		return Collections.unmodifiableCollection(renders);
	}
	
	public void setRender(AbstractNoAxisRender render){
		setRender(0, render, true);
	}
	
	public void setRender(AbstractNoAxisRender render, boolean notify){
		setRender(0, render, notify);
	}
	
	public void setRender(int index, AbstractNoAxisRender render){
		setRender(index, render, true);
	}
	
	public void setRender(int index, AbstractNoAxisRender render,
			boolean notify){
		if(render == null){
			throw new IllegalArgumentException("Null 'render' argument.");
		}
		// The plot stops listening to any render it replaces, so only current renders send change
		// events.
		if(index < renders.size()){
			AbstractNoAxisRender existing = 
				(AbstractNoAxisRender)renders.get(index);
			if(existing != null){
				existing.removeChangeListener(this);
			}
		}
		setListObject(renders, index, render);
		render.addChangeListener(this);
		if(notify){
			notifyListeners(new PlotChangeEvent(this));
		}
	}
	
	public void setRenders(AbstractNoAxisRender[] renders, int startIndex){
		if(renders == null){
			throw new IllegalArgumentException("Null 'renders' argument.");
		}
		if(startIndex < 0){
			throw new IllegalArgumentException("Must be 'startIndex'>=0.");
		}
		// One event is sent after all renders are set, and an empty array sends none. A null
		// element throws after the earlier ones are already set, and no event is sent.
		if(renders.length > 0){
			for(int i=0; i<renders.length; i++){
				setRender(startIndex + i, renders[i], false);
			}
			notifyListeners(new PlotChangeEvent(this));
		}
	}
	
	public int getRenderIndex(AbstractNoAxisRender render){
		// Returns -1 when the render is not in this plot.
		return renders.indexOf(render);
	}
	
	public ChartOrientation getOrientation(){
		return null;
	}
	
	/** 
	 * {@inheritDoc}.
	 * 
	 * @param g2 {@inheritDoc}.
	 * @param plotArea {@inheritDoc}.
	 * @param chartShapes {@inheritDoc}.
	 */
	public void draw(Graphics2D g2, Rectangle2D plotArea,
	        ChartShapeCollection chartShapes){
		if(g2 == null){
			throw new IllegalArgumentException("Null 'g2' argument.");
		}
		if(plotArea == null){
			throw new IllegalArgumentException("Null 'plotArea' argument.");
		}
		if(chartShapes == null){
			throw new IllegalArgumentException("Null 'chartShapes' argument.");
		}
		if((plotArea.getWidth() <= 10.0)
		        || (plotArea.getHeight() <= 10.0)){
			return;
		}
		
		//allocate plot data area shapes
		plotShapes = new PlotShapeCollection();
		plotShapes.setDrawArea(plotArea);
		chartShapes.addPlotShapes(plotShapes);
		
		//determines the plot orientation
		ChartOrientation orientation = ChartOrientation.VERTICAL;
		
		//adjust the drawing area for plot insets
		RectangleInsets insets = getInsets();
		insets.trim(plotArea);
		
		//draw plot border
		drawBorder(plotArea, this.plotShapes);
		
		//draw plot background
		drawBackground(plotArea, orientation, this.plotShapes);
		drawBackgroundImage(plotArea, this.plotShapes);
		
		//if no dataset is loaded, draw "no data" message and return
		boolean isAllDatasetEmpty = true;
		Iterator iter = this.getRenders().iterator();
		while(iter.hasNext()){
			AbstractRender render = (AbstractRender)iter.next();
			// The items are drawn only if at least one render has a non-empty dataset. Otherwise
			// only the message is shown and no render shapes are kept.
			if(render != null && !render.getDataset().isEmpty()){
				isAllDatasetEmpty = false;
				break;
			}
		}
		if(isAllDatasetEmpty){
			drawNoDataMessage(plotArea, this.plotShapes);
			return;
		}
		
		//allocate and add render shape at location 0 for this plot
		allocateRenderShapesList(this.renders.size());
		RenderShapeCollection renderShapes = 
			(RenderShapeCollection)this.renderShapesList.get(0);
		this.plotShapes.addRenderShape(renderShapes);
		
		//allocate this.dataArea
		this.dataArea = plotArea;
		renderShapes.setDrawArea(this.dataArea);
		
		//draw all item(general renders draw)
		if(this.getRenderDrawOrder().equals(RenderDrawOrder.FORWARD)){
			
			//get drawing supplier
			IDrawingSupplier supplier = this.getDrawingSupplier();
			// The supplier is reset once and then shared, so later renders carry on the sequence
			// where earlier ones stopped.
			supplier.reset();
			
			for(int i=0; i<this.renders.size(); i++){
				if((this.renders.get(i) == null)
				        || !(this.renders.get(i) instanceof AbstractNoAxisRender)){
					continue;
				}
				AbstractNoAxisRender render = 
					(AbstractNoAxisRender)this.renders.get(i);
				
				//set drawing supplier to this render
				render.setDrawingSupplier(supplier);
				
				//polar plot need special axis
				XYNumberValueAxis axis = null;
				// The axis must be drawn and set before drawAllItems, which draws against it.
				if(render instanceof PolarRender){
					axis = this.drawPolarAxis(g2, this.dataArea, 
							(PolarRender)render, renderShapes);
					((PolarRender)render).setAxis(axis);
				}
				
				// Only the render in slot 0 draws the background, border and image. If slot 0 is
				// null or not a no-axis render, none of them are drawn.
				if(i == 0){
					
					//draw render
					render.drawBackground(plotArea, orientation, renderShapes);
					render.drawDrawAreaBorder(this.dataArea, renderShapes);
					render.drawBackgroundImage(this.dataArea, renderShapes);
					
					//draw all items of this render
					RenderShapeCollection tmpRenderShapes = renderShapes;
					tmpRenderShapes.setDataset(render.getDataset());
					render.drawAllItems(this.dataArea, tmpRenderShapes, 
							this.getForegroundAlpha());
					
				}else{
					//get tmp shapes
					RenderShapeCollection tmpRenderShapes =
						(RenderShapeCollection)this.renderShapesList.get(i);
					if(tmpRenderShapes == null){
						return;
					}
					tmpRenderShapes.setDrawArea(this.dataArea);
					this.plotShapes.addRenderShape(tmpRenderShapes);
					//draw all items of this render
					tmpRenderShapes.setDataset(render.getDataset());
					render.drawAllItems(this.dataArea, tmpRenderShapes, 
							this.getForegroundAlpha());
				}
			}
		}else{
			// The reverse order resets the supplier once per render, so each render starts from
			// the same sequence. The forward branch resets once for all renders, so the sequence
			// carries on from one render to the next.
			for(int i=this.renders.size()-1; i>=0; i--){
				if((this.renders.get(i) == null)
				        || !(this.renders.get(i) instanceof AbstractNoAxisRender)){
					continue;
				}
				AbstractNoAxisRender render = 
					(AbstractNoAxisRender)this.renders.get(i);
				
				//get drawing supplier
				IDrawingSupplier supplier = this.getDrawingSupplier();
				supplier.reset();
								
				//set drawing supplier to this render
				render.setDrawingSupplier(supplier);
				
				//polar plot need special axis
				XYNumberValueAxis axis = null;
				if(render instanceof PolarRender){
					axis = this.drawPolarAxis(g2, this.dataArea, 
							(PolarRender)render, renderShapes);
					((PolarRender)render).setAxis(axis);
				}
				
				// The last render is drawn first here, so it takes slot 0 and owns the background,
				// border and image.
				if(i == (this.renders.size() - 1)){
					
					//draw render
					render.drawBackground(this.dataArea, orientation, 
							renderShapes);
					render.drawDrawAreaBorder(this.dataArea, renderShapes);
					render.drawBackgroundImage(this.dataArea, renderShapes);
					
					//draw all items of this render
					RenderShapeCollection tmpRenderShapes = renderShapes;
					tmpRenderShapes.setDataset(render.getDataset());
					render.drawAllItems(this.dataArea, tmpRenderShapes, 
							this.getForegroundAlpha());
					
				}else{
					//get tmp shapes
					RenderShapeCollection tmpRenderShapes =
						(RenderShapeCollection)this.renderShapesList.get(
								this.renders.size() - 1 - i);
					if(tmpRenderShapes == null){
						return;
					}
					tmpRenderShapes.setDrawArea(this.dataArea);
					this.plotShapes.addRenderShape(tmpRenderShapes);
					//draw all items of this render
					tmpRenderShapes.setDataset(render.getDataset());
					render.drawAllItems(this.dataArea, tmpRenderShapes, 
							this.getForegroundAlpha());
				}
			}
		}
	}
	
	/**
	 * Draw polar plot axis.
	 * 
	 * @param g2 The graphics to use.
	 * @param dataArea The total data area.
	 * @param render The polar render use this axis.
	 * @param renderShapes The collection to save render shapes.
	 * @return The polar axis of the polar render.
	 */
	protected XYNumberValueAxis drawPolarAxis(Graphics2D g2,
			Rectangle2D dataArea, PolarRender render,
			RenderShapeCollection renderShapes){
		if(g2 == null){
			throw new IllegalArgumentException("Null 'g2' argument");
		}
		if(dataArea == null){
			throw new IllegalArgumentException("Null 'dataArea' argument");
		}
		if(render == null){
			throw new IllegalArgumentException("Null 'render' argument");
		}
		if(renderShapes == null){
			throw new IllegalArgumentException("Null 'renderShapes' argument");
		}
		
		//gonna use top-bottom axis to draw polar plot
		double margin = Math.max(0, render.getMargin());
		// This is half the smaller side minus the margin, i.e. the usable radius. For example,
		// 400x300 with margin 20 gives 150 - 20 = 130.
		double areaSize = 
			Math.min(dataArea.getWidth(), dataArea.getHeight()) * 0.5
				- margin;
		// The area is anchored at the center and sized to the radius, so the axis runs from the
		// center outward.
		Rectangle2D axisArea = new Rectangle2D.Double(
				dataArea.getCenterX(), dataArea.getCenterY(), areaSize,
				areaSize);
		RectangleEdge edge = RectangleEdge.TOP;
		
		//allocate axis shape and set draw area
		AxisShapeCollection axisShapes = new AxisShapeCollection();
		axisShapes.setEdge(edge);
		axisShapes.setDrawArea(axisArea);
		
		//allocate appropriate axis and set its properties
		IMatrixDataset dataset = render.getDataset();
		XYNumberValueAxis axis = 
			new XYNumberValueAxis(dataset, 
					XYValueAxisType.XY_VALUE_AXIS_Y);
		// Only the tick labels show. Ticks, axis line and grid lines stay off.
		axis.setAxisLabelVisible(true);
		axis.setTickMarkVisible(false);
		axis.setAxisLineVisible(false);
		axis.setGridLineVisible(false);
		
		//draw axis
		axis.draw(g2, axisArea, axisArea, edge, axisShapes, true);
		
		//add tick labels to renderShapes
		renderShapes.addAllTickLabelShape(axisShapes.getTickLabelShapes());
		
		return axis;
	}
	
	public boolean drawCrosshair(Point2D mouseClickPoint){
		throw new RuntimeException("Method not implented.");
	}
	
	/** 
	 * {@inheritDoc}. 
	 * 
	 * @return Always return false. 
	 */
	public boolean isDomainZoomable(){
		return false;
	}
	
	/** 
	 * {@inheritDoc}. 
	 * 
	 * @return Always return false. 
	 */
	public boolean isValueZoomable(){
		return false;
	}
	
	/**
	 * Allocate the render shapes list.
	 * 
	 * @param renderSize The render size.
	 */
	protected void allocateRenderShapesList(int renderSize){
		//clear old shapes list
		this.renderShapesList.clear();
		
		//re-allocate shapes list
		for(int i=0; i<renderSize; i++){
			this.renderShapesList.add(new RenderShapeCollection());
		}
		// At least one collection is kept even with no renders, so get(0) in draw never fails.
		if(this.renderShapesList.size() == 0){
			this.renderShapesList.add(new RenderShapeCollection());
		}
	}
	
	/** 
	 * {@inheritDoc}. 
	 * 
	 * @return Always return {@link PlotType#PLOT_TYPE_NO_AXIS}. 
	 */
	public PlotType getPlotType(){
		return PlotType.PLOT_TYPE_NO_AXIS;
	}
	
	/**
	 * Tests this {@link NoAxisPlot} for equality with an arbitrary object.
	 * 
	 * @param obj The object to test against for equality. Maybe 
	 *            <code>null</code>.
	 * @return <code>true</code> if this {@link NoAxisPlot} is equal to 
	 *         <code>obj</code>.
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj){
		if(obj == this){
			return true;
		}
		if(!(obj instanceof NoAxisPlot)){
			return false;
		}
		if(!super.equals(obj)){
			return false;
		}
		NoAxisPlot that = (NoAxisPlot)obj;
		
		//test renders
		if(!EqualsUtil.equals(this.renders, that.renders)){
			return false;
		}
		
		return true;
	}
	
	/**
	 * Returns a hash code value for the object.
	 * <p>
	 * This method is supported for the benefit of Java's hashed collections.
	 * 
	 * @return The hash code.
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode(){
		int result = super.hashCode();
		// Renders take part in both equals and hashCode, which keeps the two consistent.
		result = 29 * result + HashcodeUtil.hashCode(this.renders);
		return result;
	}
	
	/**
	 * Creates an independent copy of this {@link NoAxisPlot}.<br>
	 * 
	 * @return A clone of this {@link NoAxisPlot}. 
	 * @throws CloneNotSupportedException If there is a problem with cloning.
	 * @see java.lang.Object#clone()
	 */
	public Object clone() throws CloneNotSupportedException{
		NoAxisPlot clone = null;
		clone = (NoAxisPlot)super.clone();
		clone.renders = new ArrayList(this.renders);
		return clone;
	}
	
	/**
	 * Returns a string describing the plot.
	 * 
	 * @return A string describing the plot.
	 */
	public String toString(){
		return "[NoAxisPlot]";
	}
	
	/**
	 * Provides serialization support.
	 * 
	 * @param inputStream The reader.
	 * @throws IOException If there is an I/O error.
	 * @throws ClassNotFoundException If there is a classpath problem.
	 */
	private void readObject(ObjectInputStream inputStream) throws IOException, 
			ClassNotFoundException{
		inputStream.defaultReadObject();
		int renderCount = this.renders.size();
		for(int i=0; i<renderCount; i++){
			AbstractNoAxisRender render = 
				(AbstractNoAxisRender)this.renders.get(i);
			if(render != null){
				// The plot is removed first so that it is never registered twice on the same
				// render.
				render.removeChangeListener(this);
				render.addChangeListener(this);
			}	
		}	
	}
	
	/**
	 * Provides serialization support.
	 * 
	 * @param outputStream The writer.
	 * @throws IOException If there is an I/O error.
	 */
	private void writeObject(ObjectOutputStream outputStream) 
			throws IOException{
		outputStream.defaultWriteObject();
	}
}
