package com.welmeren.xychart.ui;

/**
 * 3D效应。
 * 
 */
public interface IEffect3D
{

    /**
     * 获得3D效应的X方向偏移值。
     * @return 3D效应的X方向偏移值。
     */
    public abstract double getXOffset();

    /**
     * 获得3D效应的Y方向偏移值。
     * @return 3D效应的Y方向偏移值。
     */
    public abstract double getYOffset();

}
