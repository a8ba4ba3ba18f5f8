/*
 * Holds a fixed pair of x and y offsets that describe a 3D depth effect, with defaults of 12 and
 * 8. Instances are compared, hashed, cloned and printed by those two values.
 */
package com.welmeren.xychart.ui;

import java.io.Serializable;

/**
 * 缺省的3D效应。
 * 
 */
public class DefaultEffect3D //
    implements IEffect3D, Cloneable, Serializable
{

    /** 默认标识码。 */
    private static final long serialVersionUID = 7988978616311694048L;

    /** X方向的偏移值。 */
    private double xOffset;

    /** Y方向的偏移值。 */
    private double yOffset;

    /** 构造函数。 */
    public DefaultEffect3D()
    {
        // These default offsets are used when none are given.
        this.xOffset = 12;
        this.yOffset = 8;
    }

    /**
     * 构造函数。
     * @param xOffset X方向的偏移值
     * @param yOffset Y方向的偏移值
     */
    public DefaultEffect3D(double xOffset, double yOffset)
    {
        this.xOffset = xOffset;
        this.yOffset = yOffset;
    }

    /**
     * 返回指定效应的X方向偏移值。
     * @return X方向的偏移值。
     */
    public double getXOffset()
    {
        return this.xOffset;
    }

    /**
     * 返回指定效应的Y方向偏移值。
     * @return Y方向的偏移值。
     */
    public double getYOffset()
    {
        return this.yOffset;
    }

    /**
     * 比较两个对象是否相等。
     * @param obj 对象
     * @return 相等则返回true，否则返回false。
     */
    public boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }
        if (!(obj instanceof DefaultEffect3D))
        {
            return false;
        }

        DefaultEffect3D that = (DefaultEffect3D) obj;
        // Doubles are compared with !=, so 0.0 and -0.0 count as equal, and a NaN offset never
        // matches another instance.
        if (this.xOffset != that.xOffset)
        {
            return false;
        }
        if (this.yOffset != that.yOffset)
        {
            return false;
        }

        return true;
    }

    /**
     * 获得hash值。
     * @return hash值
     */
    public int hashCode()
    {
        // Combines the offsets in double arithmetic and truncates to int, so fractional parts
        // matter only through the sum. The defaults give 37*(37*17+12)+8 = 23725.
        double result = 17d;
        result = 37d * result + this.xOffset;
        result = 37d * result + this.yOffset;
        return (int) result;
    }

    /**
     * 克隆对象。
     * @return 克隆后的对象
     */
    public Object clone() throws CloneNotSupportedException
    {
        // The fields are all primitives, so the shallow Object.clone copy is independent of the
        // original.
        return super.clone();
    }

    /**
     * 获得该对象的字符串表示。
     * @return 字符串
     */
    public String toString()
    {
        return new StringBuffer() //
            .append("[xOffset=").append(this.xOffset) //
            .append(",yOffset=").append(this.yOffset) //
            .append("]").toString();
    }

}
