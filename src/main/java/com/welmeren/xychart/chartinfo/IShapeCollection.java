package com.welmeren.xychart.chartinfo;

import com.welmeren.xychart.constant.ChartShapeDrawType;
import com.welmeren.xychart.shape.IChartShape;
import com.welmeren.xychart.web.IAreaFragment;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.List;

/**
 * 图形元素管理接口，用于搜寻图形，绘制图形，复制绘图信息等
 */
public interface IShapeCollection {
    /**
     * Sets the draw area of this object
     *
     * @param drawArea the bounds of draw area
     */
    public void setDrawArea(Rectangle2D drawArea);
    
    /**
     * Returns the draw area of this object
     *
     * @return The draw area
     */
    public Rectangle2D getDrawArea();
    
    /**
     * Test whether a point inside the draw area of this object
     *
     * @param point the point to be tested
     * @return A boolean want to know
     */
    public boolean isDrawAreaContains(Point2D point);

    /**
     * Searches recursively for a shape that contains the specified point
     *
     * @param point    the point to be tested
     * @param drawType the draw type of chart shape
     * @return A chart shape contain the point
     */
    public IChartShape findChartShape(Point2D point, ChartShapeDrawType drawType);

    /**
     * Draws the graph
     *
     * @param g2 graphics to draw
     */
    public void draw(Graphics2D g2);
    
    /**
     * Translates this object by specified translate factors x(> 0 : move right, < 0 : move left) and y(> 0 : move down, < 0 : move up)
     *
     * @param x TranslateX
     * @param y TranslateY
     */
    public void translate(double x, double y);
    
    /**
     * Removes all registered listeners from the shapes.
     */
    public void clearShapesListener();

    /**
     * Resets the shape id sequence.
     */
    public void resetShapeIdSequence();

    /**
     * Clears selected shapes
     */
    public void clearSelectedShapes();
    
    /**
     * Returns a set of hotspot areas that spread for this object
     *
     * @param drawTypes some drawing types of this object having a spree of areas
     * @param fragment  which object to be response for this event
     * @return A list of hotspot areas
     */
    public List getHotspotAreas(List drawTypes, IAreaFragment fragment);
}
