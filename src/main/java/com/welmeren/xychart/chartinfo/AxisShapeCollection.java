package com.welmeren.xychart.chartinfo;

import com.welmeren.xychart.constant.ChartShapeDrawType;
import com.welmeren.xychart.shape.IChartShape;
import com.welmeren.xychart.ui.RectangleEdge;
import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;
import com.welmeren.xychart.web.IAreaFragment;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 
 * (x,y)coordinate system axis shape collection for draw,write,translate and so on.
 */
public class AxisShapeCollection 
	extends AbstractShapeCollection 
	implements Cloneable,Serializable {

	/** For serialization. */
	private static final long serialVersionUID = 2021786712035447236L;

	/** The axis edge position. */
	private RectangleEdge edge = null;

	/** List of AxisLabelShape. */
	private List axisLabelShape = new ArrayList();

	/** List of AxisLineShape. */
	private List axisLineShape = new ArrayList();

    /** List of AxisLine3DShape. */
	private List axisLine3DShape = new ArrayList();

	/** List of tick label. */
	private List tickLabelShape = new ArrayList();

	/** List of tick mark. */
	private List tickMarkShape = new ArrayList();

	/**
	 * Constructs an AxisShapeCollection.
	 */
	public AxisShapeCollection() {
		super();
	}

	/**
	 * Returns the axis edge.
	 *
	 * @return RectangleEdge as the axis edge.
	 */
	public RectangleEdge getEdge() {
		return edge;
	}

	/**
	 * Sets the axis edge.
	 *
	 * @param edge RectangleEdge as the axis edge.
	 */
	public void setEdge(RectangleEdge edge) {
		this.edge = edge;
	}

	/**
	 * Returns the read only list of axis label.
	 *
	 * @return List of AxisLabelShape.
	 */
	public List getAxisLabelShapes() {
	    // The returned view is read-only but reflects later adds and clears on this collection.
	    return Collections.unmodifiableList(axisLabelShape);
	}

	/**
     * Clears the axis label shape and send shape changed event.
     */
	public void clearAxisLabelShapes() {
	    // The listener must be detached before clear(), because once the list is empty its shapes
	    // can no longer be reached. Skipping this leaves the removed shapes still notifying this
	    // collection.
	    removeShapesListener(this.axisLabelShape,this);
	    this.axisLabelShape.clear();
	    // A null shape in the event means the change is not tied to a single shape.
	    fireChartShapeChanged(null);
	}

	/**
	 * Adds an axis label shape.
	 *
	 * @param axisLabelShape the axis label shape.
	 */
	public void addAxisLabelShape(IChartShape axisLabelShape) {
	    // Only a non-null shape gets the next id, its draw type and this collection as listener. A
	    // null is still appended and announced.
	    if(axisLabelShape != null) {
	        // The id sequence is shared by all five add methods, so ids increase across every list
	        // in adding order. Three shapes added in any mix get three consecutive ids.
	        axisLabelShape.setId(shapeIdSequence++);
	        axisLabelShape.setShapeDrawType(ChartShapeDrawType.AXIS_LABEL_SHAPE);
	        // Registering this collection as listener lets later changes to the shape reach this
	        // collection's listeners.
	        axisLabelShape.addChangeListener(this);
	    }
	    this.axisLabelShape.add(axisLabelShape);
	    fireChartShapeChanged(axisLabelShape);
	}

	/**
	 * Adds an axis line shape.
	 *
	 * @param axisLineShape the axis line shape.
	 */
	public void addAxisLineShape(IChartShape axisLineShape) {
	    if(axisLineShape != null) {
            axisLineShape.setId(shapeIdSequence++);
            axisLineShape.setShapeDrawType(ChartShapeDrawType.AXIS_LINE_SHAPE);
            axisLineShape.addChangeListener(this);
        }
	    this.axisLineShape.add(axisLineShape);
	    fireChartShapeChanged(axisLineShape);
	}

	/**
     * Returns the read only list of axis line.
     *
     * @return List of AxisLineShape.
     */
	public List getAxisLineShapes() {
	    return Collections.unmodifiableList(axisLineShape);
	}

	/**
     * Clears the axis line shape and send shape changed event.
     */
	public void clearAxisLineShapes() {
	    removeShapesListener(this.axisLineShape,this);
	    this.axisLineShape.clear();
	    fireChartShapeChanged(null);
	}
	
	/**
     * Adds an axis line 3d shape.
     *
     * @param line3DShape the axis line 3d shape.
     */
    public void addAxisLine3DShape(IChartShape line3DShape) {
        if(line3DShape != null) {
            line3DShape.setId(shapeIdSequence++);
            line3DShape.setShapeDrawType(ChartShapeDrawType.AXIS_LINE_3D_SHAPE);
            line3DShape.addChangeListener(this);
        }
        this.axisLine3DShape.add(line3DShape);
        fireChartShapeChanged(line3DShape);
    }
    
    /**
     * Returns the read only list of axis line3d shape.
     *
     * @return List of AxisLine3DShape.
     */
    public List getAxisLine3DShapes() {
        return Collections.unmodifiableList(axisLine3DShape);
    }

    /**
     * Clears the axis line3d shape and send shape changed event.
     */
    public void clearAxisLine3DShapes() {
        removeShapesListener(this.axisLine3DShape,this);
        this.axisLine3DShape.clear();
        fireChartShapeChanged(null);
    }

	/**
	 * Adds an axis tick label shape.
	 *
	 * @param labelShape the axis tick label shape.
	 */
	public void addTickLabelShape(IChartShape labelShape) {
	    if(labelShape != null) {
	        labelShape.setId(shapeIdSequence++);
	        labelShape.setShapeDrawType(ChartShapeDrawType.AXIS_TICK_LABEL_SHAPE);
	        labelShape.addChangeListener(this);
	    }
	    this.tickLabelShape.add(labelShape);
	    fireChartShapeChanged(labelShape);
	}

	/**
     * Returns the read only list of axis tick label.
     *
     * @return List of AxisTickLabelShape.
     */
    public List getTickLabelShapes() {
        return Collections.unmodifiableList(tickLabelShape);
    }

    /**
	 * Adds an axis tick mark shape.
	 *
	 * @param markShape the axis tick mark shape.
	 */
	public void addTickMarkShape(IChartShape markShape) {
	    if(markShape != null) {
	        markShape.setId(shapeIdSequence++);
	        markShape.setShapeDrawType(ChartShapeDrawType.AXIS_TICK_MARK_SHAPE);
	        markShape.addChangeListener(this);
	    }
	    this.tickMarkShape.add(markShape);
	    fireChartShapeChanged(markShape);
	}
	
	/**
     * Returns the read only list of axis tick mark.
     *
     * @return List of AxisTickMarkShape.
     */
	public List getTickMarkShapes() {
	    return Collections.unmodifiableList(tickMarkShape);
	}
	
	/**
     * Clears the axis tick mark shape and send shape changed event.
     */
	public void clearTickMarkShapes() {
	    removeShapesListener(this.tickMarkShape,this);
	    this.tickMarkShape.clear();
	    fireChartShapeChanged(null);
	}

	/**
     * Draw axis shape to graphics2D.
     *
     * @param g2 the Graphics2D that the shape draw to.
     */
	public void draw(final Graphics2D g2) {
        // Lists are painted in this order, so later ones cover earlier ones. Tick labels end up on
        // top and axis lines at the bottom.
        draw(g2,axisLineShape);
        draw(g2,axisLine3DShape);
	    draw(g2,axisLabelShape);
	    draw(g2,tickMarkShape);
	    draw(g2,tickLabelShape);
	}
	
	/**
     * Translates the axis shape.
     *
     * @param transX the x translation factor.
     * @param transY the y translation factor.
     */
	public void translate(double transX,double transY) {
		// A translation of zero in both directions is a no-op, and no shape is visited.
		if(transX != 0||transY != 0) {
			super.translate(transX,transY);
			translate(transX,transY,axisLineShape);
			translate(transX,transY,axisLine3DShape);
			translate(transX,transY,axisLabelShape);
			translate(transX,transY,tickMarkShape);
			translate(transX,transY,tickLabelShape);
		}
	}
	
	/**
     * Clears all shapes' change listener.
     */
	public void clearShapesListener() {
	    clearShapesListener(axisLineShape);
	    clearShapesListener(axisLine3DShape);
	    clearShapesListener(axisLabelShape);
	    clearShapesListener(tickMarkShape);
	    clearShapesListener(tickLabelShape);
	}
	
	/**
	 * Clear the selected all shape and its change listener.
	 */
	public void clearSelectedShapes() {
	    clearSelectedShape(axisLineShape);
	    clearSelectedShape(axisLine3DShape);
	    clearSelectedShape(axisLabelShape);
	    clearSelectedShape(tickMarkShape);
	    clearSelectedShape(tickLabelShape);
	}
	
	/**
	 * Copy all shapes from specified axis shape collection to current 
	 * shape collection.
	 *
	 * @param axisShapes to be copied.
	 */
	public void copyShapes(AxisShapeCollection axisShapes) {
	    // The same shape instances are appended, not replaced or duplicated. Copied shapes keep
	    // their ids and draw types, and they are not registered with this collection as listener.
	    // A null argument does nothing and fires no event.
	    if(axisShapes != null) {
	        this.axisLabelShape.addAll(axisShapes.getAxisLabelShapes());
	        this.axisLineShape.addAll(axisShapes.getAxisLineShapes());
	        this.axisLine3DShape.addAll(axisShapes.getAxisLine3DShapes());
	        this.tickMarkShape.addAll(axisShapes.getTickMarkShapes());
	        this.tickLabelShape.addAll(axisShapes.getTickLabelShapes());
	        fireChartShapeChanged(null);
	    }
	}

	/**
	 * Finds the first chart shape that is visible at the specified point or intercepts
	 * the bounding box of the shape.
	 *
	 * @param point the point to be traversed.
	 * @param drawType the shape draw type.
	 *
	 * @return IChartShape map to the point with the shape draw type. 
	 */
	public IChartShape findChartShape(Point2D point,ChartShapeDrawType drawType) {
		// Search order decides which shape wins where shapes overlap: tick labels, then tick
		// marks, 3D axis lines, axis lines and finally axis labels. The first match is returned
		// and the later lists are not searched.
		if (point == null) {
			throw new IllegalArgumentException("Null 'point' argument");
		}
		// A null draw area means no bounds check. Otherwise a point outside the draw area returns
		// null without looking at any shape.
		if(getDrawArea() == null||getDrawArea().contains(point)) {
			IChartShape shape = null;
			// A null drawType is treated the same as ANY_SHAPE, so every list is searched.
			boolean anyShape = (drawType == null||drawType.equals(ChartShapeDrawType.ANY_SHAPE));
			if(anyShape||drawType.equals(ChartShapeDrawType.AXIS_TICK_LABEL_SHAPE)) {
				shape = findShape(tickLabelShape,point,drawType);
				if(shape != null){
					return shape;
				}
			}
			if(anyShape||drawType.equals(ChartShapeDrawType.AXIS_TICK_MARK_SHAPE)) {
				shape = findShape(tickMarkShape,point,drawType);
				if(shape != null){
					return shape;
				}
			}
			if(anyShape||drawType.equals(ChartShapeDrawType.AXIS_LINE_3D_SHAPE)) {
				shape = findShape(axisLine3DShape,point,drawType);
				if(shape != null){
					return shape;
				}
			}
			if(anyShape||drawType.equals(ChartShapeDrawType.AXIS_LINE_SHAPE)) {
				shape = findShape(axisLineShape,point,drawType);
				if(shape != null){
					return shape;
				}
			}
			if(anyShape||drawType.equals(ChartShapeDrawType.AXIS_LABEL_SHAPE)) {
				shape = findShape(axisLabelShape,point,drawType);
				if(shape != null){
					return shape;
				}
			}
		}
		return null;
	}

    /**
     * Returns the hotspot areas of the axis shapes whose draw type is in the
     * specified list.
     *
     * @param drawTypes the shape draw types to collect.
     * @param areaFragment the area fragment.
     *
     * @return List of hotspot areas.
     */
    public List getHotspotAreas(List drawTypes,IAreaFragment areaFragment) {
    	// Unlike findChartShape, ANY_SHAPE in drawTypes selects nothing here. Each wanted type
    	// must be listed, and results come back in tick label, tick mark, 3D line, line, label
    	// order.
    	if(drawTypes == null) {
    		throw new IllegalArgumentException("Null 'drawTypes' argument.");
    	}
    	List toolTipsArea = new ArrayList();
    	if(drawTypes.contains(ChartShapeDrawType.AXIS_TICK_LABEL_SHAPE)) {
    		addHotspotArea(toolTipsArea,tickLabelShape,areaFragment,
    				ChartShapeDrawType.AXIS_TICK_LABEL_SHAPE);
    	}
    	if(drawTypes.contains(ChartShapeDrawType.AXIS_TICK_MARK_SHAPE)) {
    		addHotspotArea(toolTipsArea,tickMarkShape,areaFragment,
    				ChartShapeDrawType.AXIS_TICK_MARK_SHAPE);
    	}
    	if(drawTypes.contains(ChartShapeDrawType.AXIS_LINE_3D_SHAPE)) {
    		addHotspotArea(toolTipsArea,axisLine3DShape,areaFragment,
    				ChartShapeDrawType.AXIS_LINE_3D_SHAPE);
    	}
        if(drawTypes.contains(ChartShapeDrawType.AXIS_LINE_SHAPE)) {
            addHotspotArea(toolTipsArea,axisLineShape,areaFragment,
            		ChartShapeDrawType.AXIS_LINE_SHAPE);
        }
        if(drawTypes.contains(ChartShapeDrawType.AXIS_LABEL_SHAPE)) {
            addHotspotArea(toolTipsArea,axisLabelShape,areaFragment,
            		ChartShapeDrawType.AXIS_LABEL_SHAPE);
        }
    	return toolTipsArea;
    }

	/**
	 * Returns a clone of the instance.
	 *
	 * @return A clone of the instance.
	 *
	 * @throws java.lang.CloneNotSupportedException
	 */
    public Object clone() throws CloneNotSupportedException {
    	AxisShapeCollection clone = (AxisShapeCollection)super.clone();
    	clone.axisLabelShape = new ArrayList(axisLabelShape);
    	clone.axisLineShape = new ArrayList(axisLineShape);
    	clone.axisLine3DShape = new ArrayList(axisLine3DShape);
    	clone.tickLabelShape = new ArrayList(tickLabelShape);
    	clone.tickMarkShape = new ArrayList(tickMarkShape);
    	return clone;
    }
    
    /**
     * Computes a hash code for the instance; objects that are equal must have
     * equal hash codes. This overrides Object.hashCode().
     *
     * @return hash code.
     */
    public int hashCode() {
        // Superclass state is left out here while equals also checks it. Equal objects still get
        // equal hashes, because equals compares a superset of these fields.
        int result = HashcodeUtil.hashCode(axisLabelShape);
        result = 29 * result + HashcodeUtil.hashCode(edge);
        result = 29 * result + HashcodeUtil.hashCode(axisLineShape);
        result = 29 * result + HashcodeUtil.hashCode(axisLine3DShape);
        result = 29 * result + HashcodeUtil.hashCode(tickLabelShape);
        result = 29 * result + HashcodeUtil.hashCode(tickMarkShape);
        return result;
    }
    
    /**
	 * Returns true if the specified object is 
	 * equal to the current object otherwise false.This overrides Object.equals(Object).
	 *
	 * @param obj the Object to be compared
	 *
	 * @return true if the specified object is 
	 * equal to the current object otherwise false.
	 */
    public boolean equals(Object obj) {
    	if (obj == this) {
    		return true;
    	}
    	if (!(obj instanceof AxisShapeCollection)) {
    		return false;
    	}
    	if(!super.equals(obj)) {
    		return false;
    	}
    	AxisShapeCollection that = (AxisShapeCollection)obj;
    	if (!EqualsUtil.equals(this.edge,that.edge)) {
    		return false;
    	}
        if (!EqualsUtil.equals(this.axisLabelShape,that.axisLabelShape)) {
            return false;
        }
        if (!EqualsUtil.equals(this.axisLineShape,that.axisLineShape)) {
            return false;
        }
        if (!EqualsUtil.equals(this.axisLine3DShape,that.axisLine3DShape)) {
            return false;
        }
        if (!EqualsUtil.equals(this.tickLabelShape,that.tickLabelShape)) {
            return false;
        }
        if (!EqualsUtil.equals(this.tickMarkShape,that.tickMarkShape)) {
            return false;
        }
    	return true;
    }
    
    /**
     * Returns a string representation of the instance.
     *
     * @return the edge and the size of each shape list.
     */
    public String toString() {
    	StringBuffer ret = new StringBuffer();
    	ret.append("[");
    	ret.append("edge=");ret.append(edge);ret.append(",");
        ret.append("labelShape size=");ret.append(axisLabelShape.size());ret.append(",");
        ret.append("axisLineShape size=");ret.append(axisLineShape.size());ret.append(",");
        ret.append("axisLine3DShape size=");ret.append(axisLine3DShape.size());ret.append(",");
        ret.append("tickLabelShape size=");ret.append(tickLabelShape.size());ret.append(",");
        ret.append("tickMarkShape size=");ret.append(tickMarkShape.size());
        ret.append("]");
    	return ret.toString();
    }
    
}
