package com.welmeren.xychart.render;

/**
 * A marker interface that indicates that the render supports stacked data
 * items, and that allows users to decide if they want plots that use this
 * render to put stacked data in percentage mode.
 * 
 */
public interface IStackedRender extends IRender
{
	/* Return the render as percentages flag. */
	public boolean isRenderAsPercentages();
}
