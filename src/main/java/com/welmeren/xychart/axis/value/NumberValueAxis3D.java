package com.welmeren.xychart.axis.value;

import com.welmeren.xychart.chartinfo.AxisShapeCollection;
import com.welmeren.xychart.dataset.IMatrixDataset;
import com.welmeren.xychart.shape.GeneralPathChartShape;
import com.welmeren.xychart.shape.IChartShape;
import com.welmeren.xychart.ui.IEffect3D;
import com.welmeren.xychart.ui.RectangleEdge;
import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;
import com.welmeren.xychart.util.StrokeUtil;

import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;

/**
 * 数值刻度类型3D轴(数值轴)。
 */
public class NumberValueAxis3D extends NumberValueAxis implements Cloneable,
		Serializable, IEffect3D {

	private static final long serialVersionUID = -2845943247051527979L;

	/** 特效对象。 */
	private IEffect3D effect3D;

	/** 是否以2D形式绘制。 */
	private boolean force2D;

	/**
	 * 构造一个默认标题为空的NumberValueAxis3D实例。
	 * 
	 * @param dataset
	 *            待渲染数据集对象。
	 * @param effect3D
	 *            特效对象。
	 */
	public NumberValueAxis3D(IMatrixDataset dataset, IEffect3D effect3D) {
		this(null, dataset, effect3D);
	}

	/**
	 * 构造一个NumberValueAxis3D实例。
	 * 
	 * @param label
	 *            轴标题。
	 * @param dataset
	 *            待渲染数据集对象。
	 * @param effect3D
	 *            特效对象。
	 */
	public NumberValueAxis3D(String label, IMatrixDataset dataset,
			IEffect3D effect3D) {
		super(label, dataset);

		// effect3D is required because the offset getters and the 3D axis line use it without
		// further checks.
		if (effect3D == null) {
			throw new IllegalArgumentException("Null 'effect3D' argument.");
		}

		this.effect3D = effect3D;
		// 3D drawing is the default.
		this.force2D = false;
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
	 * Creates the IChartShape for drawing the value line in a 3D plot.
	 * 
	 * @param x1
	 *            start point, x-coordinate (in Java 2D space).
	 * @param y1
	 *            start point, y-coordinate (in Java 2D space).
	 * @param x2
	 *            end point, x-coordinate (in Java 2D space).
	 * @param y2
	 *            end point, y-coordinate (in Java 2D space).
	 * 
	 * @return The value line IChartShape.
	 */
	protected IChartShape createValueLineShape(double x1, double y1, double x2,
			double y2) {
		GeneralPath linePath = new GeneralPath();
		float correct = 2.0f;
		// Only horizontal or vertical lines build a face. For a sloped line the path stays empty
		// and an empty shape is returned.
		if (y1 == y2) {
			linePath.moveTo((float) x1, (float) y1);
			// The near edge is extended by 2 units past x2, and the back edge by the same amount.
			// With x1=10, x2=100, y=50 and offsets 8 and 6, the corners are (10,50), (102,50),
			// (110,44) and (18,44).
			linePath.lineTo((float) x2 + correct, (float) y2);
			linePath.lineTo((float) (x2 + getXOffset() + correct),
					(float) (y2 - getYOffset()));
			linePath.lineTo((float) (x1 + getXOffset()),
					(float) (y2 - getYOffset()));
			linePath.closePath();
		} else if (x1 == x2) {
			// The vertical face is raised by the axis line's stroke width at every corner. With
			// x=40, y1=200, y2=20, offsets 8 and 6 and stroke 1, the corners are (48,193),
			// (48,13), (40,19) and (40,199).
			float strokeWidth = StrokeUtil
					.getStrokeWidth(getAxisLineStroke());
			linePath.moveTo((float) (x1 + getXOffset()), (float) (y1
					- getYOffset() - strokeWidth));
			linePath.lineTo((float) (x2 + getXOffset()), (float) (y2
					- getYOffset() - strokeWidth));
			linePath.lineTo((float) x2, (float) (y2 - strokeWidth));
			linePath.lineTo((float) x1, (float) (y1 - strokeWidth));
			linePath.closePath();
		}

		IChartShape valueLineShape = new GeneralPathChartShape(linePath);
		valueLineShape.setBorderStroke(getValueLineStroke());
		// The face is filled with the value line paint and has no border, so the border stroke set
		// above has no effect unless drawing the border is turned on later.
		valueLineShape.setDrawBorder(false);
		valueLineShape.setFillShape(true);
		valueLineShape.setFillPaint(getValueLinePaint());

		return valueLineShape;
	}

	/**
	 * 比较两个NumberValueAxis3D实例是否相等。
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

		if (!(obj instanceof NumberValueAxis3D)) {
			return false;
		}

		if (!super.equals(obj)) {
			return false;
		}

		NumberValueAxis3D that = (NumberValueAxis3D) obj;
		// Equality also compares effect3D and force2D.
		if (!EqualsUtil.equals(this.effect3D, that.effect3D)) {
			return false;
		}

		if (this.force2D != that.force2D) {
			return false;
		}

		return true;
	}

	/**
	 * 获得该NumberValueAxis3D实例的散列因子。
	 * 
	 * @return 该NumberValueAxis3D实例的散列因子。
	 */
	public int hashCode() {
		int result = super.hashCode();

		// hashCode mixes the same fields as equals, so equal axes hash alike.
		result = 37 * result + HashcodeUtil.hashCode(effect3D);
		result = 37 * result + HashcodeUtil.hashCode(force2D);

		return result;
	}

	/**
	 * 将该NumberValueAxis3D实例克隆为新实例后返回。
	 * 
	 * @return 克隆后的新实例。
	 * 
	 * @throws CloneNotSupportedException
	 *             克隆异常。
	 */
	public Object clone() throws CloneNotSupportedException {
		NumberValueAxis3D clone = (NumberValueAxis3D) super.clone();

		return clone;
	}

	/**
	 * 获得标识该NumberValueAxis3D实例名称。
	 * 
	 * @return 标识该NumberValueAxis3D实例名称。
	 */
	public String toString() {
		return new StringBuffer().append("[").append("effect3D=")
				.append(effect3D).append(",").append("force2D=")
				.append(force2D).append("]").toString();
	}

}
