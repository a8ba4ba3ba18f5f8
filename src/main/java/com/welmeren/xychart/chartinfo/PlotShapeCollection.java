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

/**
 * The shapes of one plot: its background, background image, border and no-data message, the
 * zero baselines and crosshair lines, and the shape collections of its axes, renders and
 * annotations.
 * <p>
 * The plot is painted bottom up: background, background image and border; the background and
 * outline layers of all renders; the zero baselines; the axes; the item layers of all renders;
 * the foreground layers of all renders; the annotations; the no-data message; the crosshairs.
 * <code>findChartShape</code> searches in the opposite order, from the top down.
 */
public class PlotShapeCollection extends AbstractShapeCollection
	implements Cloneable, Serializable {

	/** For serialization. */
	private static final long serialVersionUID = 6121307524893457170L;

	/** The plot background. */
	private IChartShape backgroundShape = null;

	/** The plot background image. */
	private IChartShape backgroundImageShape = null;

	/** The plot border. */
	private IChartShape borderShape = null;

	/** The message shown when the plot has no data. */
	private IChartShape noDataMessageShape = null;

	/** The zero baseline of the domain axis. */
	private IChartShape zeroDomainBaseline = null;

	/** The zero baseline of the value axis. */
	private IChartShape zeroValueBaseline = null;

	/** The vertical crosshair line, which marks an x position. */
	private IChartShape xCrossShape = null;

	/** The horizontal crosshair line, which marks a y position. */
	private IChartShape yCrossShape = null;

	/** The shape collections of the x axes (AxisShapeCollection). */
	private List xAxisShapeList = new ArrayList();

	/** The shape collections of the y axes (AxisShapeCollection). */
	private List yAxisShapeList = new ArrayList();

	/** The shape collections of the renders (RenderShapeCollection), in adding order. */
	private List renderShapeList = new ArrayList();

	/** The shape collections of the annotations (AnnotationShapeCollection). */
	private List annotationShapeList = new ArrayList();

	/**
	 * Creates a new, empty collection.
	 */
	public PlotShapeCollection() {
		super();
	}

	/**
	 * Sets the plot background.
	 *
	 * @param shape the shape (<code>null</code> clears it).
	 */
	public void setBackgroundShape(IChartShape shape) {
		this.backgroundShape = replaceShape(this.backgroundShape, shape,
			ChartShapeDrawType.PLOT_BACKGROUND_SHAPE);
	}

	/**
	 * Sets the plot background image.
	 *
	 * @param shape the shape (<code>null</code> clears it).
	 */
	public void setBackgroundImageShape(IChartShape shape) {
		this.backgroundImageShape = replaceShape(this.backgroundImageShape, shape,
			ChartShapeDrawType.PLOT_BACKGROUND_SHAPE);
	}

	/**
	 * Sets the plot border.
	 *
	 * @param shape the shape (<code>null</code> clears it).
	 */
	public void setBorderShape(IChartShape shape) {
		this.borderShape = replaceShape(this.borderShape, shape,
			ChartShapeDrawType.PLOT_BORDER_SHAPE);
	}

	/**
	 * Sets the message shown when the plot has no data.
	 *
	 * @param shape the shape (<code>null</code> clears it).
	 */
	public void setNoDataMessageShape(IChartShape shape) {
		this.noDataMessageShape = replaceShape(this.noDataMessageShape, shape,
			ChartShapeDrawType.PLOT_NO_DATA_MESSAGE_SHAPE);
	}

	/**
	 * Sets the zero baseline of the domain axis.
	 *
	 * @param shape the shape (<code>null</code> clears it).
	 */
	public void setZeroDomainBaseline(IChartShape shape) {
		this.zeroDomainBaseline = replaceShape(this.zeroDomainBaseline, shape,
			ChartShapeDrawType.PLOT_BASELINE_SHAPE);
	}

	/**
	 * Sets the zero baseline of the value axis.
	 *
	 * @param shape the shape (<code>null</code> clears it).
	 */
	public void setZeroValueBaseline(IChartShape shape) {
		this.zeroValueBaseline = replaceShape(this.zeroValueBaseline, shape,
			ChartShapeDrawType.PLOT_BASELINE_SHAPE);
	}

	/**
	 * Returns the vertical crosshair line.
	 *
	 * @return the shape (possibly <code>null</code>).
	 */
	public IChartShape getXCrossShape() {
		return this.xCrossShape;
	}

	/**
	 * Sets the vertical crosshair line. Clearing a line that is already absent sends no event,
	 * so moving the mouse outside the data area causes no repaint.
	 *
	 * @param shape the shape (<code>null</code> clears it).
	 */
	public void setXCrossShape(IChartShape shape) {
		if (shape != null || this.xCrossShape != null) {
			this.xCrossShape = replaceShape(this.xCrossShape, shape,
				ChartShapeDrawType.PLOT_CROSSHAIR_SHAPE);
		}
	}

	/**
	 * Returns the horizontal crosshair line.
	 *
	 * @return the shape (possibly <code>null</code>).
	 */
	public IChartShape getYCrossShape() {
		return this.yCrossShape;
	}

	/**
	 * Sets the horizontal crosshair line. Clearing a line that is already absent sends no event.
	 *
	 * @param shape the shape (<code>null</code> clears it).
	 */
	public void setYCrossShape(IChartShape shape) {
		if (shape != null || this.yCrossShape != null) {
			this.yCrossShape = replaceShape(this.yCrossShape, shape,
				ChartShapeDrawType.PLOT_CROSSHAIR_SHAPE);
		}
	}

	/**
	 * Adds the shape collection of an x axis. <code>null</code> is ignored.
	 *
	 * @param axisShapes the collection.
	 */
	public void addXAxisShape(AxisShapeCollection axisShapes) {
		addCollection(this.xAxisShapeList, axisShapes);
	}

	/**
	 * Returns the shape collections of the x axes, as a read-only view.
	 *
	 * @return a list of AxisShapeCollection (never <code>null</code>).
	 */
	public List getXAxisShapeList() {
		return Collections.unmodifiableList(this.xAxisShapeList);
	}

	/**
	 * Adds the shape collection of a y axis. <code>null</code> is ignored.
	 *
	 * @param axisShapes the collection.
	 */
	public void addYAxisShape(AxisShapeCollection axisShapes) {
		addCollection(this.yAxisShapeList, axisShapes);
	}

	/**
	 * Returns the shape collections of the y axes, as a read-only view.
	 *
	 * @return a list of AxisShapeCollection (never <code>null</code>).
	 */
	public List getYAxisShapeList() {
		return Collections.unmodifiableList(this.yAxisShapeList);
	}

	/**
	 * Adds the shape collection of a render. <code>null</code> is ignored.
	 *
	 * @param renderShapes the collection.
	 */
	public void addRenderShape(RenderShapeCollection renderShapes) {
		addCollection(this.renderShapeList, renderShapes);
	}

	/**
	 * Returns the shape collections of the renders, as a read-only view.
	 *
	 * @return a list of RenderShapeCollection (never <code>null</code>).
	 */
	public List getAllRenderShapes() {
		return Collections.unmodifiableList(this.renderShapeList);
	}

	/**
	 * Adds the shape collection of a render's annotations. <code>null</code> is ignored.
	 *
	 * @param annotationShapes the collection.
	 */
	public void addAnnotationShape(AnnotationShapeCollection annotationShapes) {
		addCollection(this.annotationShapeList, annotationShapes);
	}

	/**
	 * Draws the plot, bottom layer first (see the class description).
	 *
	 * @param g2 the graphics device.
	 */
	public void draw(Graphics2D g2) {
		if (g2 == null) {
			return;
		}
		drawShape(g2, this.backgroundShape);
		drawShape(g2, this.backgroundImageShape);
		drawShape(g2, this.borderShape);
		drawRenderLayer(g2, RenderShapeCollection.BACKGROUND_LAYER);
		drawRenderLayer(g2, RenderShapeCollection.OUTLINE_LAYER);
		drawShape(g2, this.zeroDomainBaseline);
		drawShape(g2, this.zeroValueBaseline);
		for (int i = 0; i < this.xAxisShapeList.size(); i++) {
			((AxisShapeCollection) this.xAxisShapeList.get(i)).draw(g2);
		}
		for (int i = 0; i < this.yAxisShapeList.size(); i++) {
			((AxisShapeCollection) this.yAxisShapeList.get(i)).draw(g2);
		}
		drawRenderLayer(g2, RenderShapeCollection.ITEM_LAYER);
		drawRenderLayer(g2, RenderShapeCollection.FOREGROUND_LAYER);
		for (int i = 0; i < this.annotationShapeList.size(); i++) {
			AnnotationShapeCollection annotationShapes =
				(AnnotationShapeCollection) this.annotationShapeList.get(i);
			// An annotation collection clips to its draw area, so one without an area is skipped.
			if (annotationShapes.getDrawArea() != null) {
				annotationShapes.draw(g2);
			}
		}
		drawShape(g2, this.noDataMessageShape);
		drawShape(g2, this.xCrossShape);
		drawShape(g2, this.yCrossShape);
	}

	/**
	 * Draws one layer of every render, in adding order.
	 *
	 * @param g2 the graphics device.
	 * @param layer the layer.
	 */
	private void drawRenderLayer(Graphics2D g2, int layer) {
		for (int i = 0; i < this.renderShapeList.size(); i++) {
			((RenderShapeCollection) this.renderShapeList.get(i)).drawLayer(g2, layer);
		}
	}

	/**
	 * Draws a single shape, if there is one.
	 *
	 * @param g2 the graphics device.
	 * @param shape the shape (<code>null</code> permitted).
	 */
	private static void drawShape(Graphics2D g2, IChartShape shape) {
		if (shape != null) {
			shape.draw(g2);
		}
	}

	/**
	 * Translates the draw area, the shapes and the nested collections.
	 *
	 * @param transX the x translation.
	 * @param transY the y translation.
	 */
	public void translate(double transX, double transY) {
		if (transX == 0.0 && transY == 0.0) {
			return;
		}
		super.translate(transX, transY);
		translate(transX, transY, getOwnShapes());
		List collections = getCollections();
		for (int i = 0; i < collections.size(); i++) {
			((IShapeCollection) collections.get(i)).translate(transX, transY);
		}
	}

	/**
	 * Removes all listeners from the shapes, here and in the nested collections.
	 */
	public void clearShapesListener() {
		clearShapesListener(getOwnShapes());
		List collections = getCollections();
		for (int i = 0; i < collections.size(); i++) {
			((IShapeCollection) collections.get(i)).clearShapesListener();
		}
	}

	/**
	 * Clears the selected status of all shapes, here and in the nested collections.
	 */
	public void clearSelectedShapes() {
		clearSelectedShape(getOwnShapes());
		List collections = getCollections();
		for (int i = 0; i < collections.size(); i++) {
			((IShapeCollection) collections.get(i)).clearSelectedShapes();
		}
	}

	/**
	 * Finds the top-most shape of the given draw type that contains the point, searching in the
	 * opposite order of painting. The crosshair lines follow the mouse, so they are found only
	 * when PLOT_CROSSHAIR_SHAPE is asked for; a search for any shape looks through them.
	 *
	 * @param point the point (<code>null</code> not permitted).
	 * @param drawType the draw type (<code>null</code> or ANY_SHAPE for any shape).
	 * @return the shape, or <code>null</code> if none is found.
	 */
	public IChartShape findChartShape(Point2D point, ChartShapeDrawType drawType) {
		if (point == null) {
			throw new IllegalArgumentException("Null 'point' argument");
		}
		if (getDrawArea() != null && !getDrawArea().contains(point)) {
			return null;
		}
		boolean anyShape = drawType == null || drawType.equals(ChartShapeDrawType.ANY_SHAPE);
		ChartShapeDrawType type = anyShape ? ChartShapeDrawType.ANY_SHAPE : drawType;
		if (type.equals(ChartShapeDrawType.PLOT_CROSSHAIR_SHAPE)) {
			return findShape(shapeList(new IChartShape[] {this.xCrossShape, this.yCrossShape}), point, type);
		}
		IChartShape shape = findShape(shapeList(new IChartShape[] {this.noDataMessageShape}), point, type);
		if (shape == null) {
			shape = findShape(this.annotationShapeList, point, type);
		}
		if (shape == null) {
			shape = findRenderShape(RenderShapeCollection.FOREGROUND_LAYER, point, type);
		}
		if (shape == null) {
			shape = findRenderShape(RenderShapeCollection.ITEM_LAYER, point, type);
		}
		if (shape == null) {
			shape = findShape(this.yAxisShapeList, point, type);
		}
		if (shape == null) {
			shape = findShape(this.xAxisShapeList, point, type);
		}
		if (shape == null) {
			shape = findShape(shapeList(new IChartShape[] {this.zeroDomainBaseline, this.zeroValueBaseline}), point, type);
		}
		if (shape == null) {
			shape = findRenderShape(RenderShapeCollection.OUTLINE_LAYER, point, type);
		}
		if (shape == null) {
			shape = findRenderShape(RenderShapeCollection.BACKGROUND_LAYER, point, type);
		}
		if (shape == null) {
			shape = findShape(shapeList(new IChartShape[] {this.backgroundShape, this.backgroundImageShape,
				this.borderShape}), point, type);
		}
		return shape;
	}

	/**
	 * Finds the top-most shape in one layer of the renders, the render added last first.
	 *
	 * @param layer the layer.
	 * @param point the point.
	 * @param drawType the draw type.
	 * @return the shape, or <code>null</code> if none is found.
	 */
	private IChartShape findRenderShape(int layer, Point2D point, ChartShapeDrawType drawType) {
		for (int i = this.renderShapeList.size() - 1; i >= 0; i--) {
			IChartShape shape = ((RenderShapeCollection) this.renderShapeList.get(i))
				.findChartShape(layer, point, drawType);
			if (shape != null) {
				return shape;
			}
		}
		return null;
	}

	/**
	 * Returns the hotspot areas of the shapes whose draw type is in the list: first those of the
	 * plot's own shapes, then those of the axes, renders and annotations. As in the other
	 * collections, ANY_SHAPE in the list selects nothing.
	 *
	 * @param drawTypes the draw types (<code>null</code> not permitted).
	 * @param fragment the area fragment.
	 * @return the areas.
	 */
	public List getHotspotAreas(List drawTypes, IAreaFragment fragment) {
		if (drawTypes == null) {
			throw new IllegalArgumentException("Null 'drawTypes' argument.");
		}
		List result = new ArrayList();
		List ownShapes = getOwnShapes();
		for (int i = 0; i < ownShapes.size(); i++) {
			IChartShape shape = (IChartShape) ownShapes.get(i);
			if (drawTypes.contains(shape.getShapeDrawType())) {
				addHotspotArea(result, shape, fragment, shape.getShapeDrawType());
			}
		}
		List collections = getCollections();
		for (int i = 0; i < collections.size(); i++) {
			result.addAll(((IShapeCollection) collections.get(i)).getHotspotAreas(drawTypes, fragment));
		}
		return result;
	}

	/**
	 * Returns the plot's own shapes that are set, in painting order.
	 *
	 * @return a new list without <code>null</code> entries.
	 */
	private List getOwnShapes() {
		return shapeList(new IChartShape[] {this.backgroundShape, this.backgroundImageShape,
			this.borderShape, this.zeroDomainBaseline, this.zeroValueBaseline,
			this.noDataMessageShape, this.xCrossShape, this.yCrossShape});
	}

	/**
	 * Returns the shapes of an array that are not <code>null</code>.
	 *
	 * @param shapes the shapes.
	 * @return a new list.
	 */
	private static List shapeList(IChartShape[] shapes) {
		List result = new ArrayList();
		for (int i = 0; i < shapes.length; i++) {
			if (shapes[i] != null) {
				result.add(shapes[i]);
			}
		}
		return result;
	}

	/**
	 * Returns the nested collections: x axes, y axes, renders, annotations.
	 *
	 * @return a new list.
	 */
	private List getCollections() {
		List result = new ArrayList(this.xAxisShapeList);
		result.addAll(this.yAxisShapeList);
		result.addAll(this.renderShapeList);
		result.addAll(this.annotationShapeList);
		return result;
	}

	/**
	 * Appends a nested collection and listens to it. <code>null</code> is ignored.
	 *
	 * @param list the list.
	 * @param shapes the collection (<code>null</code> permitted).
	 */
	private void addCollection(List list, AbstractShapeCollection shapes) {
		if (shapes == null) {
			return;
		}
		shapes.addChangeListener(this);
		list.add(shapes);
		fireChartShapeChanged(null);
	}

	/**
	 * Returns a clone of this collection.
	 *
	 * @return the clone.
	 * @throws CloneNotSupportedException if the clone fails.
	 */
	public Object clone() throws CloneNotSupportedException {
		PlotShapeCollection clone = (PlotShapeCollection) super.clone();
		clone.xAxisShapeList = new ArrayList(this.xAxisShapeList);
		clone.yAxisShapeList = new ArrayList(this.yAxisShapeList);
		clone.renderShapeList = new ArrayList(this.renderShapeList);
		clone.annotationShapeList = new ArrayList(this.annotationShapeList);
		return clone;
	}

	/**
	 * Returns a hash code made from the shapes and nested collections.
	 *
	 * @return the hash code.
	 */
	public int hashCode() {
		int result = HashcodeUtil.hashCode(this.backgroundShape);
		result = 29 * result + HashcodeUtil.hashCode(this.backgroundImageShape);
		result = 29 * result + HashcodeUtil.hashCode(this.borderShape);
		result = 29 * result + HashcodeUtil.hashCode(this.noDataMessageShape);
		result = 29 * result + HashcodeUtil.hashCode(this.zeroDomainBaseline);
		result = 29 * result + HashcodeUtil.hashCode(this.zeroValueBaseline);
		result = 29 * result + HashcodeUtil.hashCode(this.xCrossShape);
		result = 29 * result + HashcodeUtil.hashCode(this.yCrossShape);
		result = 29 * result + HashcodeUtil.hashCode(this.xAxisShapeList);
		result = 29 * result + HashcodeUtil.hashCode(this.yAxisShapeList);
		result = 29 * result + HashcodeUtil.hashCode(this.renderShapeList);
		result = 29 * result + HashcodeUtil.hashCode(this.annotationShapeList);
		return result;
	}

	/**
	 * Tests this collection for equality with an object.
	 *
	 * @param obj the object (<code>null</code> permitted).
	 * @return <code>true</code> if equal.
	 */
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof PlotShapeCollection)) {
			return false;
		}
		if (!super.equals(obj)) {
			return false;
		}
		PlotShapeCollection that = (PlotShapeCollection) obj;
		if (!EqualsUtil.equals(this.backgroundShape, that.backgroundShape)) {
			return false;
		}
		if (!EqualsUtil.equals(this.backgroundImageShape, that.backgroundImageShape)) {
			return false;
		}
		if (!EqualsUtil.equals(this.borderShape, that.borderShape)) {
			return false;
		}
		if (!EqualsUtil.equals(this.noDataMessageShape, that.noDataMessageShape)) {
			return false;
		}
		if (!EqualsUtil.equals(this.zeroDomainBaseline, that.zeroDomainBaseline)) {
			return false;
		}
		if (!EqualsUtil.equals(this.zeroValueBaseline, that.zeroValueBaseline)) {
			return false;
		}
		if (!EqualsUtil.equals(this.xCrossShape, that.xCrossShape)) {
			return false;
		}
		if (!EqualsUtil.equals(this.yCrossShape, that.yCrossShape)) {
			return false;
		}
		if (!EqualsUtil.equals(this.xAxisShapeList, that.xAxisShapeList)) {
			return false;
		}
		if (!EqualsUtil.equals(this.yAxisShapeList, that.yAxisShapeList)) {
			return false;
		}
		if (!EqualsUtil.equals(this.renderShapeList, that.renderShapeList)) {
			return false;
		}
		if (!EqualsUtil.equals(this.annotationShapeList, that.annotationShapeList)) {
			return false;
		}
		return true;
	}

	/**
	 * Returns a string with the number of nested collections, for debugging.
	 *
	 * @return a string.
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append("[xAxisShapes size=").append(this.xAxisShapeList.size())
			.append(",yAxisShapes size=").append(this.yAxisShapeList.size())
			.append(",renderShapes size=").append(this.renderShapeList.size())
			.append(",annotationShapes size=").append(this.annotationShapeList.size())
			.append(",noData=").append(this.noDataMessageShape != null)
			.append("]");
		return buf.toString();
	}
}
