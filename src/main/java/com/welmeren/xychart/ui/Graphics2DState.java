/*
 * Snapshots the composite, paint, stroke, font and transform of one Graphics2D so that drawing
 * code can change them and put them back. saveOldState must be called before either restore method
 * does anything. The snapshot stays valid for repeated restores until the next save overwrites it.
 */
package com.welmeren.xychart.ui;

import java.awt.Composite;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;

/**
 * Graphics2D的保存状态。
 * 
 */
public final class Graphics2DState
{

    /** Java 2D绘图上下文。 */
    private Graphics2D g2;

    /** 复合模式。 */
    private Composite composite;

    /** 填充颜色。 */
    private Paint paint;

    /** 画笔。 */
    private Stroke stroke;

    /** 字体。 */
    private Font font;

    /** 是否保存。 */
    private boolean isSave;

    /** 变换属性。 */
    private AffineTransform transform;

    /**
     * 构造函数。
     * @param g2 Java 2D绘图上下文
     */
    public Graphics2DState(Graphics2D g2)
    {
        if (g2 == null)
        {
            throw new IllegalArgumentException("Null 'g2' argument.");
        }

        this.g2 = g2;
        // Until saveOldState runs, both restore methods do nothing.
        isSave = false;
    }

    /** 缓存当前状态。 */
    public void saveOldState()
    {
        this.composite = this.g2.getComposite();
        this.paint = this.g2.getPaint();
        this.stroke = this.g2.getStroke();
        this.font = this.g2.getFont();
        this.isSave = true;
        transform = g2.getTransform();
    }

    /** 恢复老状态。 */
    public void restoreOldState()
    {
        if (this.isSave)
        {
            this.g2.setComposite(this.composite);
            this.g2.setPaint(this.paint);
            this.g2.setStroke(this.stroke);
            this.g2.setFont(this.font);
            this.g2.setTransform(transform);
        }
    }

    /** 恢复老的变换属性。 */
    public void restoreTransform()
    {
        // Restores only the transform, leaving any composite, paint, stroke or font changes in
        // place.
        if (this.isSave)
        {
            this.g2.setTransform(transform);
        }
    }

}
