package com.welmeren.xychart.event;

import com.welmeren.xychart.shape.IChartShape;
import com.welmeren.xychart.util.EqualsUtil;

import java.io.Serializable;
import java.util.EventObject;

/**
 * 构成图表的各个形状发生变化时，将产生该事件。
 */
public class ChartShapeChangeEvent extends EventObject implements Serializable {

	private IChartShape chartShape;

	/**
	 * Creates a new chart shape change event.
	 * 
	 * @param source
	 *        the source.
	 * @param chartShape
	 *        the changed shape.
	 */
	public ChartShapeChangeEvent(Object source, IChartShape chartShape) {
		super(source);
		this.chartShape = chartShape;
	}

	/**
	 * Returns the changed shape.
	 * 
	 * @return An object.
	 */
	public IChartShape getChartShape() {
		return this.chartShape;
	}

	/**
	 * Returns an integer derived from the event's properties.
	 * 
	 * @return A hash code.
	 */
	public int hashCode() {
		// EventObject rejects a null source at construction, so only chartShape needs a null
		// guard. A null shape adds 0, giving 29 * source hash.
		int result = source.hashCode();
		result = 29 * result + (this.chartShape != null ? this.chartShape.hashCode() : 0);
		return result;
	}

	/**
	 * Tests this <code>ChartShapeChangeEvent</code> for equality with an arbitrary object.
	 * This method returns <code>true</code> if and only if:
	 * <ul>
	 * <li><code>obj</code> is an instance of <code>ChartShapeChangeEvent</code>;</li>
	 * <li>both objects have the same <code>source</code>;</li>
	 * <li>both objects have the same <code>chartShape</code>.</li>
	 * </ul>
	 * 
	 * @param obj
	 *        the object (<code>null</code> permitted).
	 * 
	 * @return A boolean.
	 */
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof ChartShapeChangeEvent)) {
			return false;
		}
		ChartShapeChangeEvent that = (ChartShapeChangeEvent) obj;
		// Compares the same two fields that hashCode combines, which keeps the two methods
		// consistent.
		return EqualsUtil.equals(this.source, that.source)
				&& EqualsUtil.equals(this.chartShape, that.chartShape);
	}
}
