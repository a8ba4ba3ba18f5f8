package com.welmeren.xychart.ui.supplier;

import java.awt.Paint;
import java.awt.Shape;
import java.awt.Stroke;

/**
 * The source of the paints, strokes and shapes that series are drawn with. Each call hands out
 * the next item of its sequence, so that series drawn one after another differ.
 * 绘图提供者：依次提供序列的填充颜色、边框颜色、边框笔触和形状。
 */
public interface IDrawingSupplier {

	/**
	 * Returns the next fill paint. 返回下一个填充颜色
	 * 
	 * @return a paint (never <code>null</code>).
	 */
	public Paint getNextFillPaint();

	/**
	 * Returns the next border paint. 返回下一个边框颜色
	 * 
	 * @return a paint (never <code>null</code>).
	 */
	public Paint getNextBorderPaint();

	/**
	 * Returns the next border stroke. 返回下一个边框笔触
	 * 
	 * @return a stroke (never <code>null</code>).
	 */
	public Stroke getNextBorderStroke();

	/**
	 * Returns the next shape. 返回下一个形状
	 * 
	 * @return a shape (never <code>null</code>).
	 */
	public Shape getNextShape();

	/**
	 * Starts every sequence again from its first item, when resetting is allowed (see
	 * {@link #setCanReset(boolean)}); otherwise does nothing.
	 * 允许复位时，使所有序列从头开始；否则不做任何事。
	 */
	public void reset();

	/**
	 * Sets whether {@link #reset()} may start the sequences again. Combined plots turn it off
	 * so that later sub plots carry on with the styles after those of the first.
	 * 设置是否允许复位。
	 * 
	 * @param canReset
	 *            true to allow resetting.
	 */
	public void setCanReset(boolean canReset);

}
