package com.welmeren.xychart.shape.change;

import com.welmeren.xychart.shape.IChartShape;

import java.awt.Graphics2D;

/**
 * Both hooks do nothing, so a subclass overrides only the one it needs.
 */
public abstract class AbstractShapeChangeAdapter implements IShapeChange {
    /**
     * Draw the shape before.
     * @param shape The shape.
     * @param g2 The graphics2D.
     */
    public void beforeDraw(final IChartShape shape, final Graphics2D g2){

    }

    /**
     * Draw the shape after.
     * @param shape The shape.
     * @param g2 The graphics2D.
     */
    public void afterDraw(final IChartShape shape, final Graphics2D g2){

    }
}
