/*
 * Draws each bar as a cylinder, reusing the parent's 3D effect and adding an orientation that
 * picks both how far the bar area moves and which way the cylinder runs. Shape creation checks the
 * orientation twice, first to shift a copy of the area by half an offset and then to set the
 * direction, before copying the full offsets onto the shape. Orientation also takes part in
 * equality and hashing, after the parent's checks on the effect.
 */
package com.welmeren.xychart.render.category;

import com.welmeren.xychart.constant.ChartOrientation;
import com.welmeren.xychart.constant.Direction;
import com.welmeren.xychart.dataset.IMatrixDataset;
import com.welmeren.xychart.event.RenderChangeEvent;
import com.welmeren.xychart.shape.CylinderTextChartShape;
import com.welmeren.xychart.shape.IChartShape;
import com.welmeren.xychart.ui.IEffect3D;
import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;

import java.awt.geom.Rectangle2D;
import java.io.Serializable;

public class CylinderRender extends Bar3DRender implements Cloneable, Serializable {

	private static final long serialVersionUID = 5959510001868929426L;
	/**
	 * Never null, because the constructor and the setter both reject null.
	 */
	private ChartOrientation chartOrientation;//图形方向

	public CylinderRender(IEffect3D effect3D, IMatrixDataset dataset, ChartOrientation chartOrientation) {
		super(effect3D, dataset);
		if (chartOrientation == null) {
			throw new IllegalArgumentException("Null 'chartOrientation' argument.");
		}
		this.chartOrientation = chartOrientation;
	}

	public ChartOrientation getChartOrientation() {
		return this.chartOrientation;
	}

	public void setOrientation(ChartOrientation chartOrientation) {
		if (chartOrientation == null) {
			throw new IllegalArgumentException("Null 'chartOrientation' argument.");
		}
		this.chartOrientation = chartOrientation;
		// Listeners are notified only after the new orientation is stored.
		notifyListeners(new RenderChangeEvent(this));
	}

	protected IChartShape createItemShapeOnly(Rectangle2D rect,String text,Object appendParam){
		Rectangle2D cloneRect = (Rectangle2D) rect.clone();
		// 按方向将区域平移半个3D偏移量
		if (chartOrientation.equals(ChartOrientation.VERTICAL)) {
			// Vertical bars move down by half the Y offset; e.g. a Y offset of 6 moves y from 20
			// to 23, and x stays as it is.
			cloneRect.setRect(cloneRect.getX(), cloneRect.getY() + getEffect3D().getYOffset() * 0.5, cloneRect.getWidth(), cloneRect.getHeight());
		} else if (chartOrientation.equals(ChartOrientation.HORIZONTAL)) {
			// Horizontal bars move left by half the X offset; e.g. an X offset of 8 moves x from
			// 10 to 6.
			cloneRect.setRect(cloneRect.getX() - getEffect3D().getXOffset() * 0.5, cloneRect.getY(), cloneRect.getWidth(), cloneRect.getHeight());
		}
		CylinderTextChartShape cylinder = new CylinderTextChartShape(cloneRect, text);
		// Any orientation other than these two leaves the area unshifted and the direction unset.
		if (chartOrientation.equals(ChartOrientation.VERTICAL)) {
			cylinder.setDirection(Direction.VERTICAL);
		} else if (chartOrientation.equals(ChartOrientation.HORIZONTAL)) {
			cylinder.setDirection(Direction.HORIZONTAL);
		}
		// The shape gets the full offsets even though the area was moved by only half of one of
		// them.
		cylinder.setXOffset(getEffect3D().getXOffset());
		cylinder.setYOffset(getEffect3D().getYOffset());
		return cylinder;
	}

	public boolean equals(Object obj) {

		if (obj == this) {
			return true;
		}
		if (!(obj instanceof CylinderRender)) {
			return false;
		}
		if (!super.equals(obj)) {
			return false;
		}
		CylinderRender that = (CylinderRender) obj;
		// Reached only after super.equals has matched the effect by reference.
		if (!EqualsUtil.equals(this.chartOrientation, that.chartOrientation)) {
			return false;
		}
		return true;
	}

	public int hashCode() {
		int result = super.hashCode();
		result = 37 * result + HashcodeUtil.hashCode(this.chartOrientation);
		return result;
	}

	public Object clone() throws CloneNotSupportedException {
		Object obj = super.clone();
		return obj;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		// Only the orientation is printed; the effect is not included.
		sb.append("[chartOrientation=").append(this.chartOrientation).append("]");
		return sb.toString();
	}
}
