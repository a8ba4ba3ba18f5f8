/*
 * Represents an alignment as a bit mask and places a rectangle of a given size inside a frame
 * according to it. TOP, BOTTOM, LEFT and RIGHT each own one bit, and CENTER has no bits set. The
 * combined constants OR those bits together, and the compass names are aliases for the same
 * instances. align reads the bits of the chosen value, positions and optionally stretches the
 * width and height, and returns a new rectangle. Equality and hashing depend only on the mask
 * value.
 */
package com.welmeren.xychart.ui;

import java.awt.geom.Rectangle2D;
import java.io.Serializable;

/**
 * 对齐方式。
 * 
 */
public final class Align //
    implements Cloneable, Serializable
{

    /** 默认标识码。 */
    private static final long serialVersionUID = 6465094977727886842L;

    /** 居中。 */
    public static final Align CENTER = new Align(0);

    /** 顶部。 */
    public static final Align TOP = new Align(1);

    /** 底部。 */
    public static final Align BOTTOM = new Align(2);

    /** 左侧。 */
    public static final Align LEFT = new Align(4);

    /** 右侧。 */
    public static final Align RIGHT = new Align(8);

    /** 左上角。 */
    public static final Align TOP_LEFT = new Align(TOP.getValue() | LEFT.getValue());

    /** 右上角。 */
    public static final Align TOP_RIGHT = new Align(TOP.getValue() | RIGHT.getValue());

    /** 左下角。 */
    public static final Align BOTTOM_LEFT = new Align(BOTTOM.getValue() | LEFT.getValue());

    /** 右下角。 */
    public static final Align BOTTOM_RIGHT = new Align(BOTTOM.getValue() | RIGHT.getValue());

    /** 水平充填。 */
    public static final Align FIT_HORIZONTAL = new Align(LEFT.getValue() | RIGHT.getValue());

    /** 垂直充填。 */
    public static final Align FIT_VERTICAL = new Align(TOP.getValue() | BOTTOM.getValue());

    /** 全部充填。 */
    public static final Align FIT = new Align(FIT_HORIZONTAL.getValue() | FIT_VERTICAL.getValue());

    /** 上方。 */
    public static final Align NORTH = TOP;

    /** 下方。 */
    public static final Align SOUTH = BOTTOM;

    /** 西方。 */
    public static final Align WEST = LEFT;

    /** 东方。 */
    public static final Align EAST = RIGHT;

    /** 西北方。 */
    public static final Align NORTH_WEST = TOP_LEFT;

    /** 东北方。 */
    public static final Align NORTH_EAST = TOP_RIGHT;

    /** 西南方。 */
    public static final Align SOUTH_WEST = BOTTOM_LEFT;

    /** 东南方。 */
    public static final Align SOUTH_EAST = BOTTOM_RIGHT;

    /** 值。 */
    private int value;

    /**
     * 构造函数。
     * @param value 值
     */
    private Align(int value)
    {
        this.value = value;
    }

    /**
     * 获得值。
     * @return 值
     */
    public int getValue()
    {
        return this.value;
    }

    /**
     * 根据对齐方式对矩形进行对齐。
     * @param rect 矩形
     * @param frame 矩形框
     * @param align 对齐方式
     * @return 矩形
     */
    public static Rectangle2D align(Rectangle2D rect, Rectangle2D frame, ///
        Align align)
    {
        if (rect == null)
        {
            throw new IllegalArgumentException("Null 'rect' argument.");
        }
        if (frame == null)
        {
            throw new IllegalArgumentException("Null 'frame' argument.");
        }
        if (align == null)
        {
            throw new IllegalArgumentException("Null 'align' argument.");
        }

        // Start from a rectangle centred in the frame; only the width and height of rect are used,
        // never its position. Example: a 20x10 rect in frame (0,0,100,50) with CENTER (0) gives
        // x=40, y=20.
        double x = frame.getCenterX() - rect.getWidth() / 2;
        double y = frame.getCenterY() - rect.getHeight() / 2;

        double w = rect.getWidth();
        double h = rect.getHeight();

        // A fill needs both opposite bits: FIT_VERTICAL is 3, so TOP alone (1) does not stretch.
        // Sizes are settled before positions so that BOTTOM and RIGHT subtract the final height
        // and width; FIT (15) on that frame gives (0,0,100,50).
        if ((align.getValue() & FIT_VERTICAL.getValue()) == FIT_VERTICAL.getValue())
        {
            h = frame.getHeight();
        }
        if ((align.getValue() & FIT_HORIZONTAL.getValue()) == FIT_HORIZONTAL.getValue())
        {
            w = frame.getWidth();
        }

        if ((align.getValue() & TOP.getValue()) == TOP.getValue())
        {
            y = frame.getMinY();
        }

        // BOTTOM is checked after TOP, so when both are set y becomes maxY minus h, which equals
        // minY because h was just set to the frame height. Example: BOTTOM_RIGHT for the 20x10
        // rect in (0,0,100,50) gives x=80, y=40.
        if ((align.getValue() & BOTTOM.getValue()) == BOTTOM.getValue())
        {
            y = frame.getMaxY() - h;
        }

        if ((align.getValue() & LEFT.getValue()) == LEFT.getValue())
        {
            // LEFT alone with the same rect and frame gives x=0 while y stays centred at 20.
            x = frame.getX();
        }

        if ((align.getValue() & RIGHT.getValue()) == RIGHT.getValue())
        {
            x = frame.getMaxX() - w;
        }

        return new Rectangle2D.Double(x, y, w, h);
    }

    /**
     * 获得该对象的字符串表示。
     * @return 字符串
     */
    public String toString()
    {
        return new StringBuffer() //
            .append("[value=").append(this.value).append("]").toString();
    }

    /**
     * 获得hash值。
     * @return hash值
     */
    public int hashCode()
    {
        // The hash depends only on value, matching equals. Compare instances with equals rather
        // than ==, because clone and deserialization produce new objects with the same value.
        long bits = Double.doubleToLongBits(this.value) * 43;
        return (int) bits ^ (int) (bits >> 32);
    }

    /**
     * 比较两个对象是否相等。
     * @param obj 对象
     * @return 相等则返回true，否则返回false。
     */
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (!(obj instanceof Align))
        {
            return false;
        }
        Align other = (Align) obj;
        return this.value == other.value;
    }

    /**
     * 克隆对象。
     * @return 克隆后的对象
     */
    public Object clone() throws CloneNotSupportedException
    {
        return super.clone();
    }

}
