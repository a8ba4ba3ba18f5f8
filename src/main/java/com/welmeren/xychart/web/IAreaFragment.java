package com.welmeren.xychart.web;

import com.welmeren.xychart.data.IChartData;

/**
 * Interface of the area fragment.
 * <br>
 * 
 */
public interface IAreaFragment
{
    /**
     * Produce a fragment for an image map.
     * 
     * @param shapeIndex the shape index
     * @param data a chart data
     * 
     * @return the fragment, never be null
     */
    public String getFragment(int shapeIndex, IChartData data);
}
