package com.welmeren.xychart.web;

/**
 * Utility class used to get an Id for a chart.
 * 
 * The class uses a singleton pattern to ensure that
 * only one single instance is alive.
 * 
 * The class is thread safe.
 * 
 */
public class ChartID
{
    /** The single instance of this class. */
    private static ChartID instance = new ChartID();
    
    /** The current chart Id. */
    private static long chartId = System.currentTimeMillis();
    
    /**
     * The private constructor.
     */
    private ChartID()
    {
    }

    /**
     * Return the instance of this class.
     * 
     * @return the instance of this class
     */
    public static ChartID getInstance()
    {
        return instance;
    }

    /**
     * Get the next chart Id.  The Ids start at the time the class
     * is loaded and are incremented on each call, which means two
     * calls to this method will always produce two different Ids.
     * 
     * @return the id of the next chart
     */
    public synchronized long getNextChartId()
    {
        return chartId++;
    }
}
