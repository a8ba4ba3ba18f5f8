package com.welmeren.xychart.chartinfo;

import com.welmeren.xychart.constant.ChartShapeDrawType;
import com.welmeren.xychart.shape.IChartShape;
import com.welmeren.xychart.shape.LegendItemChartShape;
import com.welmeren.xychart.shape.PaintScaleLegendChartShape;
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
 * 图例对象集合，图形包含了这些图例对象，每一个图例由名称，以及绘制图形组成
 */
public class LegendShapeCollection extends AbstractShapeCollection implements Cloneable, Serializable {
    /**
     * 序列对象
     */
    private static final long serialVersionUID = 3694564307000186602L;
    /**
     * 图例的边界
     */
    private IChartShape borderShape = null;
    /**
     * 图例列表，名称和图形项组成，类型为<code>LegendItemChartShape</code>
     */
    private List legendShapes = new ArrayList();
    
    /**
     * 存储图例列表中的PaintScale所映射的AxisShapeCollection对象列表
     */
    private List axisShapes = new ArrayList();

    /**
     * Sets the legend border shape
     *
     * @param borderShape the legend border shape
     */
    public void setBorderShape(IChartShape borderShape) {
        // The id comes from the shared sequence, as with legend items. Unlike addLegendShape, no
        // change event is fired here.
        if (borderShape != null) {
            borderShape.setId(shapeIdSequence++);
            borderShape.setShapeDrawType(ChartShapeDrawType.LEGEND_BORDER_SHAPE);
            borderShape.addChangeListener(this);
        }

        this.borderShape = borderShape;
    }

    /**
     * Get the legend border shape
     *
     * @return The legend border shape
     */
    public IChartShape getBorderShape() {
        return this.borderShape;
    }

    /**
     * Adds a legend shape to this list.
     *
     * @param shape the legend shape to be added to the list
     */
    public void addLegendShape(IChartShape shape) {
        // A null shape is still appended. draw() skips null entries.
        if (shape != null) {
            shape.setId(shapeIdSequence++);
            shape.setShapeDrawType(ChartShapeDrawType.LEGEND_SHAPE);
            shape.addChangeListener(this);
        }

        this.legendShapes.add(shape);

        // 发出事件通知监听器
        fireChartShapeChanged(shape);
    }

    /**
     * Returns an unmodifiable list of legend shapes.
     *
     * @return An unmodifiable list of legend shapes
     */
    public List getLegendShapes() {
        return Collections.unmodifiableList(this.legendShapes);
    }

    /**
     * Clears all legend shapes in this object
     */
    public void clearLegendShapes() {
        // Listeners are removed before the list is emptied, because once the shapes are gone they
        // can no longer be reached to unregister this object.
        removeShapesListener(this.legendShapes, this);

        this.legendShapes.clear();

        // 发出事件通知监听器
        fireChartShapeChanged(null);
    }

    /**
     * Gets a list of PaintScaleLegendChartShape's corresponding AxisShapeCollection objects
     *
     * @return A list of PaintScaleLegendChartShape axis images
     */
    public List getLegendAxisShapeCollection() {
        // This list is rebuilt on every draw(), so before the first draw it is empty. Afterwards
        // it holds the axis collections found during the last draw.
        return Collections.unmodifiableList(this.axisShapes);
    }

    /**
     * Draws this legend object
     *
     * @param g2 graphics
     */
    public void draw(Graphics2D g2) {
        if (borderShape != null)
            this.borderShape.draw(g2);

        // The axis list is rebuilt from scratch each draw, so it reflects only the legend items
        // that exist at draw time.
        this.axisShapes.clear();
        
        for (int i = 0; i < legendShapes.size(); i++) {
            IChartShape shape = (IChartShape) legendShapes.get(i);

            if (shape != null) {
                shape.draw(g2);
                
                if (shape instanceof LegendItemChartShape) {
                    LegendItemChartShape legendShape = (LegendItemChartShape)shape;
                    
                    IChartShape itemShape = legendShape.getShape();

					// Only legend items that wrap a PaintScaleLegendChartShape contribute an axis
					// collection. This registers this object as a listener on every draw.
					if (itemShape instanceof PaintScaleLegendChartShape) {
						AxisShapeCollection axisShapeCollection = ((PaintScaleLegendChartShape) itemShape).getAxisShapes();
						axisShapeCollection.addChangeListener(this);
						this.axisShapes.add(axisShapeCollection);
					}
                }
            }
        }
        
        // Axis collections are drawn after all legend items, so they paint over them.
        for (int i = 0; i < this.axisShapes.size(); i++) {
            AxisShapeCollection shape = (AxisShapeCollection) axisShapes.get(i);

            if (shape != null)
                shape.draw(g2);
        }
    }

    /**
     * Translates all the shapes in the list
     *
     * @param x translate in x direction (> 0 : move right, < 0 : move left)
     * @param y translate in y direction (> 0 : move down, < 0 : move up)
     */
    public void translate(double x, double y) {
        if (x == 0.0D && y == 0.0D)
            return;

        super.translate(x, y);

        if (borderShape != null)
            borderShape.translate(x, y);

        translate(x, y, legendShapes);

        // Only the axis collections gathered by the last draw() are moved. The next draw rebuilds
        // the list from getAxisShapes() on each item.
        for (int i = 0; i < this.axisShapes.size(); i++) {
            AxisShapeCollection shape = (AxisShapeCollection) axisShapes.get(i);

            if (shape != null)
                shape.translate(x, y);
        }
    }

    /**
     * clear all listeners for the shapes
     */
    public void clearShapesListener() {
        if (this.borderShape != null)
            this.borderShape.removeAllChangeListener();

        removeShapesListener(this.legendShapes, this);
        
        for (int i = 0; i < this.axisShapes.size(); i++) {
            AxisShapeCollection shape = (AxisShapeCollection) axisShapes.get(i);

            if (shape != null)
                shape.removeAllChangeListener();
        }
    }

    /**
     * Clears selected shapes in this object
     */
    public void clearSelectedShapes() {
        clearSelectedShape(borderShape);
        clearSelectedShape(legendShapes);
        
        for (int i = 0; i < this.axisShapes.size(); i++) {
            AxisShapeCollection shape = (AxisShapeCollection) axisShapes.get(i);

            if (shape != null)
                shape.clearSelectedShapes();
        }
    }

    /**
     * Finds the legend shape that contains the specified point
     *
     * @param point    the point to be tested
     * @param drawType the draw type of the point
     * @return the legend shape contains the point
     */
    public IChartShape findChartShape(Point2D point, ChartShapeDrawType drawType) {
        if (point == null)
            throw new IllegalArgumentException("Null 'point' argument");

        // 如果绘图区域范围数据为null，则无法判断点是否在图表上
        if (getDrawArea() != null && !getDrawArea().contains(point))
            return null;

        // A null drawType counts as any shape, the same as ANY_SHAPE.
        boolean isAnyShape = (drawType == null || drawType.equals(ChartShapeDrawType.ANY_SHAPE));

        // 先在图例中找
        IChartShape shape = null;
        // The search order is legend items, then the border, then axis collections. A point inside
        // both an item and the border returns the item.
        if (isAnyShape || drawType.equals(ChartShapeDrawType.LEGEND_SHAPE)) {
            shape = findShape(legendShapes, point, drawType);

            if (shape != null)
                return shape;
        }

        if ((isAnyShape || drawType.equals(ChartShapeDrawType.LEGEND_BORDER_SHAPE)) &&
                borderShape != null && borderShape.contains(point)) {
            return borderShape;
        }
        
        // Axis collections get the caller's drawType unfiltered and only include those gathered by
        // the last draw().
        for (int i = 0; i < this.axisShapes.size(); i++) {
            AxisShapeCollection shapes = (AxisShapeCollection) axisShapes.get(i);
            
            shape = shapes.findChartShape(point, drawType);

            if (shape != null)
                return shape;
        }

        return null;
    }

    /**
     * 获得所有的HotspotArea
     *
     * @param drawTypes HotspotArea的绘图类型
     * @param fragment  产生HotspotArea的IAreaFragment对象
     * @return HotspotArea对象列表
     */
    public List getHotspotAreas(List drawTypes, IAreaFragment fragment) {
        // drawTypes is not null-checked here. Axis collections add no hotspot areas.
        List list = new ArrayList();

        if (drawTypes.contains(ChartShapeDrawType.LEGEND_BORDER_SHAPE)) {
            addHotspotArea(list, this.borderShape, fragment, ChartShapeDrawType.LEGEND_BORDER_SHAPE);
        }

        if (drawTypes.contains(ChartShapeDrawType.LEGEND_SHAPE)) {
            addHotspotArea(list, legendShapes, fragment, ChartShapeDrawType.LEGEND_SHAPE);
        }
        
        return list;
    }

    /**
     * Creates a clone of this object
     *
     * @return The clone.
     * @throws CloneNotSupportedException if the chart collection cannot be cloned.
     */
    public Object clone() throws CloneNotSupportedException {
        LegendShapeCollection clone = (LegendShapeCollection) super.clone();
        clone.legendShapes = new ArrayList(this.legendShapes);
        clone.axisShapes = new ArrayList(this.axisShapes);
        return clone;
    }

    /**
     * Returns a hash code for this instance. Rewrite the Object#hashCode().
     *
     * @return A hash code
     */
    public int hashCode() {
        int result;
        result = HashcodeUtil.hashCode(this.borderShape);
        result = 29 * result + HashcodeUtil.hashCode(this.legendShapes);
        // axisShapes feeds both the hash and equals, so a draw() that rebuilds it can change this
        // object's hash. Integer overflow in these multiplications wraps silently.
        result = 29 * result + HashcodeUtil.hashCode(this.axisShapes);
        return result;
    }

    /**
     * Tests this <code>LegendShapeCollection</code> instance for equality with an arbitrary object.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LegendShapeCollection)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }

        LegendShapeCollection that = (LegendShapeCollection) obj;
        if (!EqualsUtil.equals(this.borderShape, that.borderShape)) {
           return false;
        }
        if (!EqualsUtil.equals(this.legendShapes, that.legendShapes)) {
            return false;
        }
        
        if (!EqualsUtil.equals(this.axisShapes, that.axisShapes)) {
            return false;
        }
        
        return true;
    }

    /**
     * Return a description of the object
     */
    public String toString() {
        // Only the sizes of the two lists are printed, not their contents.
        return new StringBuffer()
                .append("[borderShape=")
                .append(borderShape)
                .append(",legend shapes size=")
                .append(legendShapes.size())
                .append(",axis shapes collection size=")
                .append(axisShapes.size())
                .append("]")
                .toString();
    }
}
