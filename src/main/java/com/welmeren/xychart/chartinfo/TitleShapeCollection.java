package com.welmeren.xychart.chartinfo;

import com.welmeren.xychart.constant.ChartShapeDrawType;
import com.welmeren.xychart.shape.IChartShape;
import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;
import com.welmeren.xychart.web.IAreaFragment;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TitleShapeCollection extends AbstractShapeCollection
		implements Cloneable, Serializable {

	/** For serialization. */
	private static final long serialVersionUID = 5979848672019099732L;

	/** 标题 */
	private List titleShapes;

	/**
	 * 构造函数
	 */
	public TitleShapeCollection() {
		super();
		this.titleShapes = new ArrayList();
	}

	/**
	 * 将shape增加到TitleShapeCollection中
	 * 
	 * @param shape
	 */
	public void addTitleShape(IChartShape shape) {
		if (shape != null) {
			// The sequence value is used and then advanced, so shapes added one after another get
			// increasing ids.
			shape.setId(shapeIdSequence++);
			shape.setShapeDrawType(ChartShapeDrawType.TITLE_SHAPE);
			// Registered so shape changes reach this collection; clearTitleShapes removes it
			// again.
			shape.addChangeListener(this);
		}
		// A null shape is still appended and announced, but it gets no id, draw type or listener.
		titleShapes.add(shape);
		fireChartShapeChanged(shape);
	}

	public List getTitleShapes() {
		// This is a read-only view, so shapes can only be added through addTitleShape, which
		// assigns ids and listeners.
		return Collections.unmodifiableList(this.titleShapes);
	}

	public void clearTitleShapes() {
		// Listeners must be detached before clearing, because afterwards the list no longer holds
		// the shapes.
		removeShapesListener(this.titleShapes, this);
		this.titleShapes.clear();
		// Null signals that the whole collection changed rather than one shape.
		fireChartShapeChanged(null);
	}

	/**
	 * Draws the shape collection.
	 * 
	 * @param g2
	 *            The graphics device.
	 */
	public void draw(Graphics2D g2) {
		super.clip(g2);
		draw(g2, this.titleShapes);
		// Must follow the draw so the clip set above does not affect later drawing.
		super.restoreClip(g2);
	}

	/**
	 * Translates the entire shape collection, including all the shapes
	 * belonging to the collection.
	 * 
	 * @param x
	 *            The x-translation.
	 * @param y
	 *            The y-translation.
	 */
	public void translate(double x, double y) {
		// ignore translation if both x and y are zero
		if (x == 0.0d && y == 0.0d) {
			return;
		}
		// translate the collection first
		super.translate(x, y);

		// now translate all the shapes...
		translate(x, y, this.titleShapes);
	}

	/**
	 * Clears the listeners for all shapes.
	 */
	public void clearShapesListener() {
		clearShapesListener(this.titleShapes);
	}

	/**
	 * Clear all the previously selected shapes by resetting the selected states
	 * to <code>false</code> for all shapes in the collection.
	 */
	public void clearSelectedShapes() {
		clearSelectedShape(this.titleShapes);
	}

	// /////////////////////////////////////////////////////////////////////////
	// Shape list query methods

	/**
	 * Returns the shape that contains the specified point.
	 * <P>
	 * If <code>null</code> is used for the <code>drawType</code> filter, then
	 * all shapes are tested regardless of their type flags.
	 * 
	 * @param point
	 *            point to test (<code>null</code> not allowed).
	 * @param drawType
	 *            filter to restrict the shapes that are tested.
	 * @return the shape containing the specified point, or <code>null</code>
	 *         when the point cannot be found in any of the shapes.
	 */
	public IChartShape findChartShape(Point2D point, ChartShapeDrawType drawType) {
		if (point == null) {
			throw new IllegalArgumentException("Null 'point' argument");
		}
		// With no draw area set, every shape is tested.
		if (getDrawArea() != null) {
			if (!getDrawArea().contains(point)) {
				return null;
			}
		}
		// Null and ANY_SHAPE both mean no filter; any other type except TITLE_SHAPE finds nothing
		// here.
		boolean anyShapeType = ((drawType == null) || drawType
				.equals(ChartShapeDrawType.ANY_SHAPE));
		IChartShape shape = null;
		if (anyShapeType || drawType.equals(ChartShapeDrawType.TITLE_SHAPE)) {
			shape = findShape(this.titleShapes, point, drawType);
			if (shape != null) {
				return shape;
			}
		}
		return null;
	}

	public List getHotspotAreas(List drawTypes, IAreaFragment areaFragment) {

		if (drawTypes == null) {
			throw new IllegalArgumentException("Null 'drawTypes' argument.");
		}

		List result = new ArrayList();

		// Only TITLE_SHAPE yields areas; other types give an empty list.
		if (drawTypes.contains(ChartShapeDrawType.TITLE_SHAPE)) {
			addHotspotArea(result, this.titleShapes, areaFragment,
					ChartShapeDrawType.TITLE_SHAPE);
		}

		return result;
	}

	// /////////////////////////////////////////////////////////////////////////
	// Cloning and serialisation

	/**
	 * Returns a clone of the shape collection.
	 * 
	 * @return A clone.
	 * 
	 * @throws CloneNotSupportedException
	 *             if there is a problem cloning the collection.
	 */
	public Object clone() throws CloneNotSupportedException {
		TitleShapeCollection clone = (TitleShapeCollection) super.clone();
		clone.titleShapes = new ArrayList(this.titleShapes);
		return clone;
	}

	public int hashCode() {
		// Equal collections have equal title lists, so hashing only the list stays consistent with
		// equals.
		return HashcodeUtil.hashCode(this.titleShapes);
	}

	/**
	 * Returns <code>true</code> if this <code>ShapeCollection</code> is equal
	 * to the specified object, and <code>false</code> otherwise.
	 * 
	 * @param obj
	 *            the object (<code>null</code> permitted).
	 * 
	 * @return A boolean.
	 */
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof TitleShapeCollection)) {
			return false;
		}
		if (!super.equals(obj)) {
			return false;
		}
		TitleShapeCollection that = (TitleShapeCollection) obj;
		if (!EqualsUtil.equals(this.titleShapes, that.titleShapes)) {
			return false;
		}
		return true;
	}

	public String toString() {
		return "[title shapes size=" + this.titleShapes.size() + "]";
	}

}
