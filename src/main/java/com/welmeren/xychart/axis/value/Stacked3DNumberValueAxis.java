package com.welmeren.xychart.axis.value;

import com.welmeren.xychart.chartinfo.AxisShapeCollection;
import com.welmeren.xychart.dataset.IMatrixDataset;
import com.welmeren.xychart.render.IStackedRender;
import com.welmeren.xychart.ui.IEffect3D;
import com.welmeren.xychart.ui.RectangleEdge;
import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;

import java.awt.geom.Rectangle2D;
import java.io.Serializable;

/**
 * 数值刻度类型堆叠3D轴(数值轴)。
 * 
 * @see StackedNumberValueAxis
 */
public class Stacked3DNumberValueAxis extends StackedNumberValueAxis implements
		Cloneable, Serializable, IEffect3D {

	private static final long serialVersionUID = -1826453119551818560L;

	/** 堆叠渲染对象。 */
	private IStackedRender stackedRender;

	/** 特效对象。 */
	private IEffect3D effect3D;

	/** 是否以2D形式绘制。 */
	private boolean force2D;

	/**
	 * 构造一个默认标题为空的Stacked3DNumberValueAxis实例。
	 * 
	 * @param dataset
	 *            待渲染数据集对象。
	 * @param render
	 *            堆叠渲染对象。
	 * @param effect3D
	 *            特效对象。
	 */
	public Stacked3DNumberValueAxis(IMatrixDataset dataset,
			IStackedRender render, IEffect3D effect3D) {
		this(null, dataset, render, effect3D);
	}

	/**
	 * 构造一个Stacked3DNumberValueAxis实例。
	 * 
	 * @param label
	 *            轴标题。
	 * @param dataset
	 *            待渲染数据集对象。
	 * @param render
	 *            堆叠渲染对象。
	 * @param effect3D
	 *            特效对象。
	 */
	public Stacked3DNumberValueAxis(String label, IMatrixDataset dataset,
			IStackedRender render, IEffect3D effect3D) {
		super(label, dataset, render);

		// The render is also kept in this class's own field. setStackedBarRender replaces only
		// this field and then notifies listeners.
		stackedRender = render;

		// effect3D must be non-null for the offset getters and the 3D axis line, which use it
		// directly.
		this.effect3D = effect3D;
		this.force2D = false;
	}

	/**
	 * 获取堆叠渲染对象。
	 * 
	 * @return 待渲染数据集的堆叠渲染对象。
	 */
	public IStackedRender getStackedBarRender() {
		return stackedRender;
	}

	/**
	 * 设定堆叠渲染对象。
	 * 
	 * @param render
	 *            待渲染数据集的堆叠渲染对象，不能为null。
	 * 
	 * @throws IllegalArgumentException
	 *             如果 render 参数为null。
	 */
	public void setStackedBarRender(IStackedRender render) {
		// A null render is rejected before any state changes.
		if (render == null) {
			throw new IllegalArgumentException("Null 'render' argument.");
		}

		stackedRender = render;

		// Listeners are notified only after the new render is stored.
		fireAxisChanged();
	}

	/**
	 * Returns the x-offset for the 3D effect.
	 * 
	 * @return The x-offset (in Java2D units).
	 */
	public double getXOffset() {
		return effect3D.getXOffset();
	}

	/**
	 * Returns the y-offset for the 3D effect.
	 * 
	 * @return The y-offset (in Java2D units).
	 */
	public double getYOffset() {
		return effect3D.getYOffset();
	}

	/**
	 * Returns the flag that controls whether the plot is rendered using
	 * 2D-style code.
	 * 
	 * @return A boolean.
	 * 
	 * @see #setForce2D(boolean)
	 */
	public boolean isForce2D() {
		return this.force2D;
	}

	/**
	 * Sets the flag that controls whether or not the plot is drawn using 2D
	 * code. The default value is false.
	 * 
	 * @param force2D
	 *            the flag.
	 * 
	 * @see #isForce2D()
	 */
	public void setForce2D(boolean force2D) {
		this.force2D = force2D;
	}

	/**
	 * Draws the axis line.
	 * 
	 * @param dataArea
	 *            the data area.
	 * @param edge
	 *            the edge (top, bottom, left or right).
	 * @param axisShapeCollection
	 *            the shape collection.
	 * 
	 * @return The cursor.
	 */
	protected double drawAxisLine(Rectangle2D dataArea, RectangleEdge edge,
			AxisShapeCollection axisShapeCollection) {
		// force2D switches every edge to the 2D line, ahead of the edge test below.
		if (this.force2D) {
			return super.drawAxisLine(dataArea, edge, axisShapeCollection);
		}

		// TOP和RIGHT边采用2D效果。
		if (edge.equals(RectangleEdge.TOP) || edge.equals(RectangleEdge.RIGHT)) {
			return super.drawAxisLine(dataArea, edge, axisShapeCollection);
		} else {
			// All other edges get the axis line drawn with the 3D offsets of effect3D.
			return super.drawAxis3DLine(effect3D, dataArea, edge,
					axisShapeCollection);
		}
	}

	/**
	 * 比较两个Stacked3DNumberValueAxis实例是否相等。
	 * 
	 * @param obj
	 *            目标对象。
	 * 
	 * @return 两给定对象相等返回true，否则返回false。
	 */
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}

		if (!(obj instanceof Stacked3DNumberValueAxis)) {
			return false;
		}

		if (!super.equals(obj)) {
			return false;
		}

		Stacked3DNumberValueAxis that = (Stacked3DNumberValueAxis) obj;

		// Equality compares the render, effect3D and force2D on top of the superclass fields.
		if (!EqualsUtil.equals(this.stackedRender, that.stackedRender)) {
			return false;
		}

		if (!EqualsUtil.equals(this.effect3D, that.effect3D)) {
			return false;
		}

		if (this.force2D != that.force2D) {
			return false;
		}

		return true;
	}

	/**
	 * 获得该Stacked3DNumberValueAxis实例的散列因子。
	 * 
	 * @return 该Stacked3DNumberValueAxis实例的散列因子。
	 */
	public int hashCode() {
		int result = super.hashCode();

		// hashCode mixes the same fields as equals, so equal axes hash alike.
		result = 37 * result + HashcodeUtil.hashCode(stackedRender);
		result = 37 * result + HashcodeUtil.hashCode(effect3D);
		result = 37 * result + HashcodeUtil.hashCode(force2D);

		return result;
	}

	/**
	 * 将该Stacked3DNumberValueAxis实例克隆为新实例后返回。
	 * 
	 * @return 克隆后的新实例。
	 * 
	 * @throws CloneNotSupportedException
	 *             克隆异常。
	 */
	public Object clone() throws CloneNotSupportedException {
		Stacked3DNumberValueAxis clone = (Stacked3DNumberValueAxis) super
				.clone();

		return clone;
	}

	/**
	 * 获得标识该Stacked3DNumberValueAxis实例名称。
	 * 
	 * @return 标识该Stacked3DNumberValueAxis实例名称。
	 */
	public String toString() {
		// Only effect3D and force2D appear in the text; the render is left out.
		return new StringBuffer().append("[").append("effect3D=")
				.append(effect3D).append(",").append("force2D=")
				.append(force2D).append("]").toString();
	}

}
