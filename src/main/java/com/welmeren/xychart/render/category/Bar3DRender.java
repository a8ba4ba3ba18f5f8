/*
 * Draws each bar as a parallelepiped, offsetting the bar area by a required 3D effect whose X and
 * Y offsets also become the shape's depth. The effect is the only state added here, and it feeds
 * shape creation, equality, hashing and the printed form.
 */
package com.welmeren.xychart.render.category;

import com.welmeren.xychart.dataset.IMatrixDataset;
import com.welmeren.xychart.shape.IChartShape;
import com.welmeren.xychart.shape.ParallelepipedTextChartShape;
import com.welmeren.xychart.ui.IEffect3D;

import java.awt.geom.Rectangle2D;
import java.io.Serializable;

/**
 * 在Bar2DRender的基础上添加3D效果，主要设置了3D效果的类型
 */
public class Bar3DRender extends Bar2DRender implements Cloneable, Serializable {

	private static final long serialVersionUID = 1889234991548074717L;
	/**
	 * Never null, because the constructor and the setter both reject null, so hashCode can call it
	 * without a check.
	 */
	private IEffect3D effect;//设置3D效果的类型

	public Bar3DRender(IEffect3D effect3D, IMatrixDataset dataset) {
		super(dataset);
		if (effect3D == null) {
			throw new IllegalArgumentException("Null 'effect3D' argument.");
		}
		this.effect = effect3D;
	}

	public IEffect3D getEffect3D() {
		return this.effect;
	}

	public void setEffect3D(IEffect3D effect3D) {
		if (effect3D == null) {
			throw new IllegalArgumentException("Null 'effect3D' argument.");
		}
		this.effect = effect3D;
		// Listeners are told only after the new effect is stored, so a redraw sees it.
		this.fireRenderChanged();
	}


	/**
	 * 具体创建每一个条形图形的地方
	 *
	 * @param rect 每一个条形所占区域位置
	 * @param text 条形上的文本值
	 */
	protected IChartShape createItemShapeOnly(Rectangle2D rect, String text, Object appendParam) {

		// Working on a copy leaves the caller's rectangle unchanged.
		Rectangle2D cloneRect = (Rectangle2D) rect.clone();
		// Moves the area left by the X offset and down by the Y offset; e.g. rect (10,20,30,40)
		// with offsets 8 and 6 becomes (2,26,30,40).
		cloneRect.setRect(cloneRect.getX() - effect.getXOffset(), cloneRect.getY() + effect.getYOffset(), cloneRect.getWidth(), cloneRect.getHeight());
		ParallelepipedTextChartShape shape = new ParallelepipedTextChartShape(cloneRect, text);
		shape.setXOffset(effect.getXOffset());
		shape.setYOffset(effect.getYOffset());
		return shape;
	}

	public boolean equals(Object obj) {

		if (obj == this) {
			return true;
		}
		if (!(obj instanceof Bar3DRender)) {
			return false;
		}
		if (!super.equals(obj)) {
			return false;
		}
		Bar3DRender that = (Bar3DRender) obj;
		// Effects are compared by reference, so two distinct effect objects make the renders
		// unequal even if their offsets match.
		if (this.effect != that.effect) {
			return false;
		}
		return true;
	}

	public int hashCode() {
		int result = super.hashCode();
		result = 37 * result + this.effect.hashCode();
		return result;
	}

	public Object clone() throws CloneNotSupportedException {
		Object obj = super.clone();
		return obj;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("[effect=").append(this.effect).append("]");
		return sb.toString();
	}

}
