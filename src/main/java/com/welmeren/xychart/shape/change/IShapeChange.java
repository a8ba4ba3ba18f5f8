package com.welmeren.xychart.shape.change;

import com.welmeren.xychart.shape.IChartShape;

import java.awt.Graphics2D;

/**
 * A pair of hooks, one before and one after a shape is drawn, each given the shape and graphics.
 */
public interface IShapeChange {
    /**
     * Draw the shape before.
     * @param shape The shape.
     * @param g2 The graphics2D.
     */
    void beforeDraw(IChartShape shape, Graphics2D g2);
    /**
     * Draw the shape after.
     * @param shape The shape.
     * @param g2 The graphics2D.
     */
    void afterDraw(IChartShape shape, Graphics2D g2);
}
