/*
 * Builds a stacked bar renderer whose segments are 3D parallelepipeds. It keeps all stacking
 * geometry from StackedBarRender and overrides only the per-item shape factory. That factory
 * shifts each rectangle by the 3D effect's x and y offsets and passes the same offsets to a
 * ParallelepipedTextChartShape. The effect is shared state read on every shape creation, and
 * replacing it through setEffect3D fires a render-changed event.
 */
package com.welmeren.xychart.render.category;

import com.welmeren.xychart.dataset.IMatrixDataset;
import com.welmeren.xychart.shape.IChartShape;
import com.welmeren.xychart.shape.ParallelepipedTextChartShape;
import com.welmeren.xychart.ui.DefaultEffect3D;
import com.welmeren.xychart.ui.IEffect3D;
import com.welmeren.xychart.util.HashcodeUtil;

import java.awt.geom.Rectangle2D;
import java.io.Serializable;

/**
 * 3D 堆积条形呈现器.
 * 
 */
public class StackedBar3DRender extends StackedBarRender implements Cloneable,
		Serializable {

	private static final long serialVersionUID = 1747431073320337955L;

	/** 条形的背景3D效果 */
	private IEffect3D effect;

	public StackedBar3DRender(IMatrixDataset dataset) {
		super(dataset);
		this.effect = new DefaultEffect3D();
	}

	/**
	 * 构造指定使用几何参数规格的呈现器.
	 * 
	 * @param effect3D
	 *            背景3D效果
	 * @param dataset
	 *            取值数据集
	 */
	public StackedBar3DRender(IEffect3D effect3D, IMatrixDataset dataset) {
		// Passes false, so a renderer built this way starts in plain (non-percentage) mode, just
		// like one built with the one-argument constructor.
		super(dataset, false);
		if (effect3D == null) {
			throw new IllegalArgumentException("Null 'effect3D' argument.");
		}
		this.effect = effect3D;
	}

	public IEffect3D getEffect3D() {
		return this.effect;
	}

	/**
	 * 设置条形效果.
	 * 
	 * @param effect
	 *            条形效果
	 */
	public void setEffect3D(IEffect3D effect) {
		if (effect == null) {
			throw new IllegalArgumentException("Null 'effect3D' argument.");
		}
		this.effect = effect;
		fireRenderChanged();
	}

	protected IChartShape createItemShapeOnly(Rectangle2D rect, String text,
			Object appendParam) {
		// 根据3D参数重新构造除矩形参数
		Rectangle2D cloneRect = (Rectangle2D) rect.clone();
		// The work is done on a clone, so the caller's rectangle is untouched. X moves left by the
		// x offset and y moves down by the y offset, with size kept: offsets 8 and 6 turn a
		// rectangle at (100, 50) into one at (92, 56).
		cloneRect.setRect(cloneRect.getX() - effect.getXOffset(), cloneRect
				.getY()
				+ effect.getYOffset(), cloneRect.getWidth(), cloneRect
				.getHeight());
		ParallelepipedTextChartShape shape = new ParallelepipedTextChartShape(
				cloneRect, text);
		shape.setXOffset(effect.getXOffset());
		shape.setYOffset(effect.getYOffset());
		return shape;
	}

	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof StackedBar3DRender))
			return false;
		if (!super.equals(obj))
			return false;
		StackedBar3DRender that = (StackedBar3DRender) obj;
		// Effects are compared by reference, so two renderers holding equal but distinct effect
		// objects are not equal.
		if (this.effect != that.effect)
			return false;
		return true;
	}

	public int hashCode() {
		int hashcode = super.hashCode();
		hashcode = hashcode * 37 + HashcodeUtil.hashCode(this.effect);
		return hashcode;
	}

	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	public String toString() {
		StringBuffer buf = new StringBuffer();
		// Reports only the effect, not the percentage flag or other inherited state.
		buf.append("[effect=").append(this.effect).append("]");
		return buf.toString();
	}
}
