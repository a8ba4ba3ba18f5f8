/*
 * Lays out and paints a category chart: a plot with category axes, value axes and renders, which
 * records every drawn shape into collections for later lookup. The setters put axes, renders and
 * category axis locations into index slots; they move this plot's change-listener registration
 * from the old object to the new one and fire a PlotChangeEvent. draw trims the insets and paints
 * the background, then stops with a no-data message if no value axis has data. Otherwise drawAxes
 * measures and places every axis, and the data area it returns is where the gridlines and each
 * render's markers, items and annotations go. The renders are visited in forward or reverse order
 * according to the render draw order. clone, equals, hashCode and the serialization hooks cover
 * the render and location lists that this class adds to its superclass.
 */
package com.welmeren.xychart.plot;

import com.welmeren.xychart.axis.AbstractAxis;
import com.welmeren.xychart.axis.AxisSpace;
import com.welmeren.xychart.axis.IAxis;
import com.welmeren.xychart.axis.category.CategoryAxis;
import com.welmeren.xychart.axis.category.CategoryAxis3D;
import com.welmeren.xychart.axis.value.AbstractValueAxis;
import com.welmeren.xychart.axis.value.NumberValueAxis3D;
import com.welmeren.xychart.chartinfo.AnnotationShapeCollection;
import com.welmeren.xychart.chartinfo.AxisShapeCollection;
import com.welmeren.xychart.chartinfo.ChartShapeCollection;
import com.welmeren.xychart.chartinfo.PlotShapeCollection;
import com.welmeren.xychart.chartinfo.RenderShapeCollection;
import com.welmeren.xychart.constant.AxisLocation;
import com.welmeren.xychart.constant.ChartOrientation;
import com.welmeren.xychart.constant.PlotType;
import com.welmeren.xychart.constant.RenderDrawOrder;
import com.welmeren.xychart.event.PlotChangeEvent;
import com.welmeren.xychart.render.category.AbstractCategoryRender;
import com.welmeren.xychart.ui.IEffect3D;
import com.welmeren.xychart.ui.RectangleEdge;
import com.welmeren.xychart.ui.RectangleInsets;
import com.welmeren.xychart.ui.supplier.IDrawingSupplier;
import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;

import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Stroke;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Index-aligned lists tie things together: render i finds its axes through the superclass maps or
 * by its own index, and category axis i takes its edge from categoryAxisLocations entry i.
 */
public class CategoryPlot extends AbstractAxisPlot implements Cloneable,
		Serializable {

	private static final long serialVersionUID = -8558646343845309287L;

	public static final boolean DEFAULT_CATEGORY_CROSSHAIR_VISIBLE = false;

	public static final boolean DEFAULT_CATEGORY_CROSSHAIR_LOCKED_ON_DATA = true;

	/**
	 * Render slots by index; an entry may be null (the default constructor stores a null render at
	 * 0), and draw skips such slots.
	 */
	private List renders;

	/**
	 * Location per category axis index; a missing or null entry is read as the opposite of entry
	 * 0, which the constructor always sets.
	 */
	private List categoryAxisLocations = new ArrayList();

	/**
	 * Delegates with all nulls; the main constructor registers listeners only for non-null
	 * arguments, so this yields a plot with empty slots at index 0.
	 */
	public CategoryPlot() {
		this(null, null, null);
	}

	/**
	 * Fills slot 0 of each list and registers this plot as a listener on each non-null argument.
	 * Both axis locations default to BOTTOM_OR_LEFT. Value axis 0 is mapped to render 0 so that
	 * render 0 resolves its value axis through the map. The location setter fires a change event,
	 * so listeners may be notified during construction.
	 */
	public CategoryPlot(CategoryAxis xAxis, AbstractValueAxis yAxis,
			AbstractCategoryRender render) {
		super();
		setListObject(domainAxes, 0, xAxis);
		if (xAxis != null) {
			xAxis.addChangeListener(this);
		}
		setListObject(valueAxes, 0, yAxis);
		if (yAxis != null) {
			yAxis.addChangeListener(this);
		}
		renders = new ArrayList();
		setListObject(renders, 0, render);
		if (render != null) {
			render.addChangeListener(this);
		}
		setCategoryAxisLocation(AxisLocation.BOTTOM_OR_LEFT);
		setValueAxisLocation(AxisLocation.BOTTOM_OR_LEFT);
		mapValueAxisToRender(0, 0);
	}

	public int getCategoryAxisCount() {
		return domainAxes.size();
	}

	public CategoryAxis getCategoryAxis() {
		return getCategoryAxis(0);
	}

	/**
	 * Returns null for an index past the end rather than throwing; a negative index is passed to
	 * get unchecked.
	 */
	public CategoryAxis getCategoryAxis(int index) {
		CategoryAxis result = null;
		if (index < domainAxes.size()) {
			result = (CategoryAxis) domainAxes.get(index);
		}
		return result;
	}

	public void setCategoryAxis(CategoryAxis axis) {
		setCategoryAxis(0, axis, true);
	}

	/**
	 * Uses the render-to-domain-axis map when render i has an entry, otherwise the render index
	 * itself. Either index is clamped to the last axis when it is too large; for example, with two
	 * axes an unmapped render 5 gets axis 1. The returned slot itself may be null.
	 */
	public CategoryAxis getCategoryAxisByRenderIndex(int renderIndex) {
		Integer axisIndex = (Integer) renderToDomainAxis.get(new Integer(
				renderIndex));
		if (axisIndex != null) {
			int idx = axisIndex.intValue();
			if (idx < domainAxes.size()) {
				return (CategoryAxis) domainAxes.get(idx);
			} else {
				return (CategoryAxis) domainAxes.get(domainAxes.size() - 1);
			}

		} else {
			if (renderIndex < domainAxes.size()) {
				return (CategoryAxis) domainAxes.get(renderIndex);
			} else {
				return (CategoryAxis) domainAxes.get(domainAxes.size() - 1);
			}
		}
	}

	public void setCategoryAxis(int index, CategoryAxis axis) {
		setCategoryAxis(index, axis, true);
	}

	/**
	 * The old axis in the slot stops notifying this plot before the new one is wired in, so a
	 * replaced axis no longer triggers redraws. Batch callers pass notify false and fire a single
	 * event themselves.
	 */
	public void setCategoryAxis(int index, CategoryAxis axis, boolean notify) {
		if (index < 0) {
			throw new IllegalArgumentException("Must be 'index'>=0.");
		}
		if (axis == null) {
			throw new IllegalArgumentException("Null 'axis' argument.");
		}
		if (index < domainAxes.size()) {
			CategoryAxis existing = (CategoryAxis) domainAxes.get(index);
			if (existing != null) {
				existing.removeChangeListener(this);
			}
		}
		setListObject(domainAxes, index, axis);
		axis.addChangeListener(this);
		if (notify) {
			notifyListeners(new PlotChangeEvent(this));
		}
	}

	public void setCategoryAxes(CategoryAxis[] axes) {
		setCategoryAxes(axes, 0);
	}

	/**
	 * Axes go to consecutive slots from startIndex, and one event is fired after all of them; an
	 * empty array changes nothing and fires nothing. A null element makes setCategoryAxis throw
	 * part way through, leaving the earlier slots set and no event sent.
	 */
	public void setCategoryAxes(CategoryAxis[] axes, int startIndex) {
		if (axes == null) {
			throw new IllegalArgumentException("Null 'axes' argument.");
		}
		if (startIndex < 0) {
			throw new IllegalArgumentException("Must be 'startIndex'>=0.");
		}
		if (axes.length > 0) {
			for (int i = 0; i < axes.length; i++) {
				setCategoryAxis(startIndex + i, axes[i], false);
			}
			notifyListeners(new PlotChangeEvent(this));
		}
	}

	/**
	 * List.indexOf compares with equals, so an equal but distinct axis matches too; -1 means not
	 * present.
	 */
	public int getCategoryAxisIndex(CategoryAxis axis) {
		if (axis == null) {
			throw new IllegalArgumentException("Null 'axis' argument.");
		}
		return domainAxes.indexOf(axis);
	}

	public AbstractCategoryRender getRender() {
		return getRender(0);
	}

	/**
	 * Unlike getCategoryAxis, a negative index is rejected here; an index past the end gives null.
	 */
	public AbstractCategoryRender getRender(int index) {
		if (index < 0) {
			throw new IllegalArgumentException("Must be 'index'>=0.");
		}
		AbstractCategoryRender result = null;
		if (renders.size() > index) {
			result = (AbstractCategoryRender) renders.get(index);
		}
		return result;
	}

	/**
	 * A read-only view over the live list, so later setRender calls show through it.
	 */
	public Collection getRenders() {
		return Collections.unmodifiableCollection(renders);
	}

	public void setRender(AbstractCategoryRender render) {
		setRender(0, render, true);
	}

	public void setRender(AbstractCategoryRender render, boolean notify) {
		setRender(0, render, notify);
	}

	public void setRender(int index, AbstractCategoryRender render) {
		setRender(index, render, true);
	}

	/**
	 * Same listener hand-over as setCategoryAxis: the old render in the slot is detached, the new
	 * one is stored and attached, and the event is optional.
	 */
	public void setRender(int index, AbstractCategoryRender render,
			boolean notify) {
		if (render == null) {
			throw new IllegalArgumentException("Null 'render' argument.");
		}
		if (index < renders.size()) {
			AbstractCategoryRender existing = (AbstractCategoryRender) renders
					.get(index);
			if (existing != null) {
				existing.removeChangeListener(this);
			}
		}
		setListObject(renders, index, render);
		render.addChangeListener(this);
		if (notify) {
			notifyListeners(new PlotChangeEvent(this));
		}
	}

	/**
	 * The parameter shadows the renders field, so every use of renders in this method refers to
	 * the array, and setRender reaches the field.
	 */
	public void setRenders(AbstractCategoryRender[] renders, int startIndex) {
		if (renders == null) {
			throw new IllegalArgumentException("Null 'renders' argument.");
		}
		if (startIndex < 0) {
			throw new IllegalArgumentException("Must be 'startIndex'>=0.");
		}
		if (renders.length > 0) {
			for (int i = 0; i < renders.length; i++) {
				setRender(startIndex + i, renders[i], false);
			}
			notifyListeners(new PlotChangeEvent(this));
		}
	}

	/**
	 * Returns -1 when the render is absent; equality follows List.indexOf.
	 */
	public int getRenderIndex(AbstractCategoryRender render) {
		return renders.indexOf(render);
	}

	public AxisLocation getCategoryAxisLocation() {
		return getCategoryAxisLocation(0);
	}

	/**
	 * A slot past the end or holding null falls back to the opposite of location 0. For example,
	 * with only index 0 set to BOTTOM_OR_LEFT, index 1 gets the opposite of BOTTOM_OR_LEFT. The
	 * recursive call ends because entry 0 is set in the constructor and the setter refuses null.
	 */
	public AxisLocation getCategoryAxisLocation(int index) {
		if (index < 0) {
			throw new IllegalArgumentException("Must be 'index'>=0.");
		}
		AxisLocation result = null;
		if (index < categoryAxisLocations.size()) {
			result = (AxisLocation) categoryAxisLocations.get(index);
		}
		if (result == null) {
			result = AxisLocation.getOpposite(getCategoryAxisLocation(0));
		}
		return result;
	}

	public void setCategoryAxisLocation(AxisLocation location) {
		setCategoryAxisLocation(0, location);
	}

	/**
	 * Every call fires a change event, including the one made by the constructor.
	 */
	public void setCategoryAxisLocation(int index, AxisLocation location) {
		if (index < 0) {
			throw new IllegalArgumentException("Must be 'index'>=0");
		}
		if (location == null) {
			throw new IllegalArgumentException("Null 'location' argument.");
		}
		setListObject(categoryAxisLocations, index, location);
		notifyListeners(new PlotChangeEvent(this));
	}

	public RectangleEdge getCategoryAxisEdge() {
		return getCategoryAxisEdge(0);
	}

	/**
	 * Turns the abstract location into a concrete edge for the current orientation, so the same
	 * location can mean the bottom or the left edge depending on how the plot is oriented.
	 */
	public RectangleEdge getCategoryAxisEdge(int index) {
		AxisLocation location = getCategoryAxisLocation(index);
		if (location == null) {
			location = AxisLocation.BOTTOM_OR_LEFT;
		}
		return AbstractPlot.resolveDomainAxisLocation(location,
				getOrientation());
	}

	/**
	 * Category plots never allow zooming along the category axis.
	 */
	public boolean isDomainZoomable() {
		return false;
	}

	/**
	 * The order of drawing matters for what ends up on top: background, then axes, then gridlines,
	 * then per render markers, items and annotations. Each step records its shapes into plotShapes
	 * so they can be looked up later.
	 */
	public void draw(Graphics2D g2, Rectangle2D plotArea,
			ChartShapeCollection chartShapes) {
		if (g2 == null) {
			throw new IllegalArgumentException("Null 'g2' argument.");
		}
		if (plotArea == null) {
			throw new IllegalArgumentException("Null 'plotArea' argument.");
		}
		if (chartShapes == null) {
			throw new IllegalArgumentException("Null 'chartShapes' argument.");
		}
		// A plot area 10 pixels or less in either direction is skipped entirely, and nothing is
		// added to chartShapes for it.
		if (plotArea.getWidth() <= 10 || plotArea.getHeight() <= 10) {
			return;
		}
		// plotShapes is replaced on every draw and attached to chartShapes first, so even the
		// no-data path leaves a record of the area.
		plotShapes = new PlotShapeCollection();
		plotShapes.setDrawArea(plotArea);
		chartShapes.addPlotShapes(plotShapes);
		ChartOrientation orientation = getOrientation();
		RectangleInsets insets = getInsets();
		// The insets are applied to plotArea before the border, background and axes use it.
		insets.trim(plotArea);
		drawBorder(plotArea, plotShapes);
		drawBackground(plotArea, orientation, plotShapes);
		drawBackgroundImage(plotArea, plotShapes);
		// Drawing goes on only if at least one non-null value axis has a non-empty dataset; with
		// no value axes at all, the no-data message is shown.
		boolean isAllDatasetEmpty = true;
		for (int i = 0; i < valueAxes.size(); i++) {
			AbstractAxis valueAxis = (AbstractAxis) valueAxes.get(i);
			if (valueAxis != null && !valueAxis.getDataset().isEmpty()) {
				isAllDatasetEmpty = false;
				break;
			}
		}
		if (isAllDatasetEmpty) {
			drawNoDataMessage(plotArea, plotShapes);
			return;
		}
		// Render shape slot 0 is attached here, before the axes are drawn, because drawAxes adds
		// value lines into the collection of the render mapped to each value axis. The other slots
		// are attached inside the render loops.
		allocateRenderShapesList(renders.size());
		RenderShapeCollection renderShapes = (RenderShapeCollection) renderShapesList
				.get(0);
		plotShapes.addRenderShape(renderShapes);
		dataArea = drawAxes(g2, plotArea, plotShapes);
		if (dataArea == null) {
			return;
		}
		// For a 3D plot the render clip area is widened to the left by the x offset and downward
		// by the y offset. For example, a data area at (50,20) sized 300x200 with offsets 10 and 8
		// becomes (40,20) sized 310x208.
		if (this instanceof IEffect3D) {
			IEffect3D effect = (IEffect3D) this;
			double xOffset = effect.getXOffset();
			double yOffset = effect.getYOffset();
			Rectangle2D clipArea = new Rectangle2D.Double(dataArea.getX()
					- xOffset, dataArea.getY(), dataArea.getWidth() + xOffset,
					dataArea.getHeight() + yOffset);
			renderShapes.setDrawArea(clipArea);
		} else {
			renderShapes.setDrawArea(dataArea);
		}
		// Gridlines go into collection 0 before any render draws, so items paint over them.
		drawCategoryGridlines(g2, dataArea, renderShapes);
		drawValueGridlines(g2, dataArea, renderShapes, valueAxes.size());
		// In the forward branch the drawing supplier is reset once and then shared by all renders
		// in order. The reverse branch resets it again for each render, so there every render
		// starts the supplier's sequence afresh.
		RenderDrawOrder drawOrder = getRenderDrawOrder();
		if (drawOrder.equals(RenderDrawOrder.FORWARD)) {
			IDrawingSupplier supplier = getDrawingSupplier();
			supplier.reset();
			for (int i = 0; i < renders.size(); i++) {
				if (renders.get(i) == null
						|| !(renders.get(i) instanceof AbstractCategoryRender)) {
					continue;
				}
				AbstractCategoryRender render = (AbstractCategoryRender) renders
						.get(i);
				render.setDrawingSupplier(supplier);
				// Render 0 alone paints the render background, border and background image and
				// uses collection 0, which is already attached. Every other render gets its own
				// slot attached below.
				if (i == 0) {
					render.drawBackground(dataArea, orientation, renderShapes);
					render.drawDrawAreaBorder(dataArea, renderShapes);
					render.drawBackgroundImage(dataArea, renderShapes);
					// Markers are drawn before items, and only for an axis that exists for this
					// render.
					CategoryAxis categoryAxis = getCategoryAxisByRenderIndex(i);
					if (categoryAxis != null) {
						render.drawCategoryMarker(categoryAxis, dataArea,
								orientation, renderShapes);
					}
					AbstractValueAxis valueAxis = getValueAxisByRenderIndex(i);
					// The edge is found by identity in valueAxes and is null when the render's
					// axis is not in the list.
					RectangleEdge edge = getEdgeForValueAxis(valueAxis);
					if (valueAxis != null) {
						render.drawValueMarker(valueAxis, true, edge, dataArea,
								orientation, renderShapes);
						render.drawIntervalValueMarker(valueAxis, true, edge,
								dataArea, orientation, renderShapes);
					}
					// A missing axis or edge is filled from the nearest non-null slot, so a render
					// with an unset axis still draws against some axis.
					categoryAxis = categoryAxis == null ? getNotNullCategoryAxis(i)
							: categoryAxis;
					valueAxis = valueAxis == null ? getNotNullValueAxis(i)
							: valueAxis;
					edge = edge == null ? getNotNullValueAxisEdge(i) : edge;
					// Items and annotations need a value axis; the category axis may still be null
					// here. Each render gets a fresh annotation collection sized to the data area.
					if (domainAxes != null && valueAxis != null) {
						renderShapes.setDataset(render.getDataset());
						render.drawAllItems(categoryAxis, valueAxis, edge,
								dataArea, orientation, renderShapes,
								getForegroundAlpha());
						AnnotationShapeCollection annotationShapes = new AnnotationShapeCollection();
						annotationShapes.setDrawArea(dataArea);
						plotShapes.addAnnotationShape(annotationShapes);
						render.drawAllAnnotation(categoryAxis, valueAxis, edge,
								dataArea, orientation, annotationShapes);
					}
				} else {
					// A null shape slot ends the whole draw at once, skipping the remaining
					// renders and translateMarkerShapes.
					RenderShapeCollection tmpRenderShapes = (RenderShapeCollection) renderShapesList
							.get(i);
					if (tmpRenderShapes == null) {
						return;
					}
					// Renders other than the first use the plain data area, without the 3D
					// widening given to slot 0.
					tmpRenderShapes.setDrawArea(dataArea);
					plotShapes.addRenderShape(tmpRenderShapes);
					CategoryAxis categoryAxis = getCategoryAxisByRenderIndex(i);
					if (categoryAxis != null) {
						render.drawCategoryMarker(categoryAxis, dataArea,
								orientation, tmpRenderShapes);
					}
					AbstractValueAxis valueAxis = getValueAxisByRenderIndex(i);
					RectangleEdge edge = getEdgeForValueAxis(valueAxis);
					if (valueAxis != null) {
						render.drawValueMarker(valueAxis, true, edge, dataArea,
								orientation, tmpRenderShapes);
						render.drawIntervalValueMarker(valueAxis, true, edge,
								dataArea, orientation, tmpRenderShapes);
					}
					categoryAxis = categoryAxis == null ? getNotNullCategoryAxis(i)
							: categoryAxis;
					valueAxis = valueAxis == null ? getNotNullValueAxis(i)
							: valueAxis;
					edge = edge == null ? getNotNullValueAxisEdge(i) : edge;
					if (domainAxes != null && valueAxis != null) {
						tmpRenderShapes.setDataset(render.getDataset());
						render.drawAllItems(categoryAxis, valueAxis, edge,
								dataArea, orientation, tmpRenderShapes,
								getForegroundAlpha());
						AnnotationShapeCollection annotationShapes = new AnnotationShapeCollection();
						annotationShapes.setDrawArea(dataArea);
						plotShapes.addAnnotationShape(annotationShapes);
						render.drawAllAnnotation(categoryAxis, valueAxis, edge,
								dataArea, orientation, annotationShapes);
					}
				}
			}
		} else {
			// Here the last render is drawn first, so it takes the background role and shape slot
			// 0, and earlier renders paint over it.
			for (int i = renders.size() - 1; i >= 0; i--) {
				if (renders.get(i) == null
						|| !(renders.get(i) instanceof AbstractCategoryRender)) {
					continue;
				}
				AbstractCategoryRender render = (AbstractCategoryRender) renders
						.get(i);
				IDrawingSupplier supplier = getDrawingSupplier();
				supplier.reset();
				render.setDrawingSupplier(supplier);
				if (i == renders.size() - 1) {
					render.drawBackground(dataArea, orientation, renderShapes);
					render.drawDrawAreaBorder(dataArea, renderShapes);
					render.drawBackgroundImage(dataArea, renderShapes);
					CategoryAxis categoryAxis = getCategoryAxisByRenderIndex(i);
					if (categoryAxis != null) {
						render.drawCategoryMarker(categoryAxis, dataArea,
								orientation, renderShapes);
					}
					AbstractValueAxis valueAxis = getValueAxisByRenderIndex(i);
					RectangleEdge edge = getEdgeForValueAxis(valueAxis);
					if (valueAxis != null) {
						render.drawValueMarker(valueAxis, true, edge, dataArea,
								orientation, renderShapes);
						render.drawIntervalValueMarker(valueAxis, true, edge,
								dataArea, orientation, renderShapes);
					}
					categoryAxis = categoryAxis == null ? getNotNullCategoryAxis(i)
							: categoryAxis;
					valueAxis = valueAxis == null ? getNotNullValueAxis(i)
							: valueAxis;
					edge = edge == null ? getNotNullValueAxisEdge(i) : edge;
					if (domainAxes != null && valueAxis != null) {
						renderShapes.setDataset(render.getDataset());
						render.drawAllItems(categoryAxis, valueAxis, edge,
								dataArea, orientation, renderShapes,
								getForegroundAlpha());
						AnnotationShapeCollection annotationShapes = new AnnotationShapeCollection();
						annotationShapes.setDrawArea(dataArea);
						plotShapes.addAnnotationShape(annotationShapes);
						render.drawAllAnnotation(categoryAxis, valueAxis, edge,
								dataArea, orientation, annotationShapes);
					}
				} else {
					// Slot 0 already belongs to the last render, so render 0 takes the last slot.
					// With three renders: render 2 uses slot 0, render 1 uses slot 1, and render 0
					// uses slot 2.
					RenderShapeCollection tmpRenderShapes = (RenderShapeCollection) renderShapesList
							.get(i == 0 ? renders.size() - 1 : i);
					if (tmpRenderShapes == null) {
						return;
					}
					tmpRenderShapes.setDrawArea(dataArea);
					plotShapes.addRenderShape(tmpRenderShapes);
					CategoryAxis categoryAxis = getCategoryAxisByRenderIndex(i);
					if (categoryAxis != null) {
						render.drawCategoryMarker(categoryAxis, dataArea,
								orientation, tmpRenderShapes);
					}
					AbstractValueAxis valueAxis = getValueAxisByRenderIndex(i);
					RectangleEdge edge = getEdgeForValueAxis(valueAxis);
					if (valueAxis != null) {
						render.drawValueMarker(valueAxis, true, edge, dataArea,
								orientation, tmpRenderShapes);
						render.drawIntervalValueMarker(valueAxis, true, edge,
								dataArea, orientation, tmpRenderShapes);
					}
					categoryAxis = categoryAxis == null ? getNotNullCategoryAxis(i)
							: categoryAxis;
					valueAxis = valueAxis == null ? getNotNullValueAxis(i)
							: valueAxis;
					edge = edge == null ? getNotNullValueAxisEdge(i) : edge;
					if (domainAxes != null && valueAxis != null) {
						tmpRenderShapes.setDataset(render.getDataset());
						render.drawAllItems(categoryAxis, valueAxis, edge,
								dataArea, orientation, tmpRenderShapes,
								getForegroundAlpha());
						AnnotationShapeCollection annotationShapes = new AnnotationShapeCollection();
						annotationShapes.setDrawArea(dataArea);
						plotShapes.addAnnotationShape(annotationShapes);
						render.drawAllAnnotation(categoryAxis, valueAxis, edge,
								dataArea, orientation, annotationShapes);
					}
				}
			}
		}
		// Reached only when every render slot had a shape collection, since a null slot returns
		// early.
		translateMarkerShapes();
	}

	/**
	 * Works in two passes. The first measures each axis and shrinks a copy of plotArea by its
	 * width, category axes before value axes. The second places the axes edge by edge (top,
	 * bottom, left, right), stacking them from the plot edge inward in reverse index order. The
	 * shrunken copy is returned as the data area, and plotArea itself is left unchanged.
	 */
	protected Rectangle2D drawAxes(Graphics2D g2, Rectangle2D plotArea,
			PlotShapeCollection shapeCollection) {
		if (g2 == null) {
			throw new IllegalArgumentException("Null 'g2' argument.");
		}
		if (plotArea == null) {
			throw new IllegalArgumentException("Null 'plotArea' argument.");
		}
		if (shapeCollection == null) {
			throw new IllegalArgumentException(
					"Null 'shapeCollection' argument.");
		}
		AxisSpace axisSpace = new AxisSpace();
		Rectangle2D clonePlotArea = (Rectangle2D) plotArea.clone();
		// Only non-null axes are counted; the 3D left-to-right swap below is allowed only when
		// there is at most one category axis.
		int categoryAxesCount = 0;
		for (int i = 0; i < domainAxes.size(); i++) {
			IAxis xAxis = (IAxis) domainAxes.get(i);
			if (xAxis == null) {
				continue;
			}
			categoryAxesCount++;
		}
		boolean firstLeftAxis = false;
		double[] categoryAxisWidthArr = new double[domainAxes.size()];
		for (int i = 0; i < domainAxes.size(); i++) {
			IAxis xAxis = (IAxis) domainAxes.get(i);
			if (xAxis == null) {
				continue;
			}
			RectangleEdge edge = getCategoryAxisEdge(i);
			// a single 3D category axis on the left is laid out on the right
			if (categoryAxesCount <= 1 && !firstLeftAxis && xAxis instanceof IEffect3D) {
				if (edge.equals(RectangleEdge.LEFT)) {
					edge = RectangleEdge.RIGHT;
					firstLeftAxis = true;
				}
			}
			// A positive fixed space overrides measurement. Each measurement sees the copy as
			// already trimmed by the axes before it, so later axes measure against less room.
			double fixedSpace = xAxis.getFixedAxisSpace();
			double axisWidth = 0;
			if (fixedSpace > 0) {
				axisWidth = fixedSpace;
			} else {
				axisWidth = xAxis.calculateAxisSpace(g2, plotArea,
						clonePlotArea, edge);
			}
			axisSpace.add(axisWidth, edge);
			// Widths are stored by index for the placement pass; a null axis leaves 0 in its slot.
			categoryAxisWidthArr[i] = axisWidth;
			edge.trim(clonePlotArea, axisWidth);
		}
		double[] valueAxisWidthArr = new double[valueAxes.size()];
		for (int i = 0; i < valueAxes.size(); i++) {
			IAxis yAxis = (IAxis) valueAxes.get(i);
			if (yAxis == null) {
				continue;
			}
			RectangleEdge edge = getValueAxisEdge(i);
			double fixedSpace = yAxis.getFixedAxisSpace();
			double axisWidth = 0;
			if (fixedSpace > 0) {
				axisWidth = fixedSpace;
			} else {
				axisWidth = yAxis.calculateAxisSpace(g2, plotArea, clonePlotArea, edge);
			}
			axisSpace.add(axisWidth, edge);
			valueAxisWidthArr[i] = axisWidth;
			edge.trim(clonePlotArea, axisWidth);
		}
		// The axis offset, at least 1 on each side, is also trimmed off the data area. Its
		// horizontal and vertical sums lengthen each axis strip so that the strip spans the data
		// area plus the gap.
		RectangleInsets atLeastAxisOffset = getAxisOffset().ensureAtLeast(1.0);
		atLeastAxisOffset.trim(clonePlotArea);
		double axisOffsetWidth = atLeastAxisOffset.getLeft()
				+ atLeastAxisOffset.getRight();
		double axisOffsetHeight = atLeastAxisOffset.getTop()
				+ atLeastAxisOffset.getBottom();
		// Each edge total is capped at the plot size; for example, 120 of top space on a plot 100
		// high becomes 100.
		axisSpace.setTop(Math.min(plotArea.getHeight(), axisSpace.getTop()));
		axisSpace
				.setBottom(Math.min(plotArea.getHeight(), axisSpace.getBottom()));
		axisSpace.setLeft(Math.min(plotArea.getWidth(), axisSpace.getLeft()));
		axisSpace.setRight(Math.min(plotArea.getWidth(), axisSpace.getRight()));
		// Top axes stack downward from the plot's top. Once one would push the stack past the plot
		// height, the loop stops and no further top category axes are drawn.
		double topSize = 0;
		for (int i = domainAxes.size() - 1; i >= 0; i--) {
			IAxis xAxis = (IAxis) domainAxes.get(i);
			if (xAxis == null) {
				continue;
			}
			RectangleEdge edge = getCategoryAxisEdge(i);
			if (edge.equals(RectangleEdge.TOP)) {
				if (topSize + categoryAxisWidthArr[i] > plotArea.getHeight()) {
					break;
				}
				// Horizontal strips start after the left axis space and run the data width plus
				// the offset gap.
				Rectangle2D axisArea = new Rectangle2D.Double(plotArea.getX()
						+ axisSpace.getLeft(),
						plotArea.getY() + topSize, clonePlotArea.getWidth()
								+ axisOffsetWidth, categoryAxisWidthArr[i]);
				AxisShapeCollection xAxisShapes = new AxisShapeCollection();
				xAxisShapes.setEdge(edge);
				xAxisShapes.setDrawArea(axisArea);
				topSize += categoryAxisWidthArr[i];
				xAxis.draw(g2, plotArea, axisArea, edge, xAxisShapes, false);
				shapeCollection.addXAxisShape(xAxisShapes);
			}
		}
		for (int i = valueAxes.size() - 1; i >= 0; i--) {
			IAxis yAxis = (IAxis) valueAxes.get(i);
			if (yAxis == null) {
				continue;
			}
			RectangleEdge edge = getValueAxisEdge(i);
			if (edge.equals(RectangleEdge.TOP)) {
				if (topSize + valueAxisWidthArr[i] > plotArea.getHeight()) {
					break;
				}
				Rectangle2D axisArea = new Rectangle2D.Double(plotArea.getX()
						+ axisSpace.getLeft(), plotArea.getY() + topSize,
						clonePlotArea.getWidth() + axisOffsetWidth,
						valueAxisWidthArr[i]);
				AxisShapeCollection yAxisShapes = new AxisShapeCollection();
				yAxisShapes.setEdge(edge);
				yAxisShapes.setDrawArea(axisArea);
				topSize += valueAxisWidthArr[i];
				yAxis.draw(g2, plotArea, axisArea, edge, yAxisShapes,false);
				// A value axis also draws its value line into the shape collection of the render
				// mapped to it, when that render has one.
				if (yAxis instanceof AbstractValueAxis) {
					int renderIndex = getRenderIndexForValueAxis(i);
					RenderShapeCollection renderShapes = getRenderShapeCollection(renderIndex);
					if (renderShapes != null) {
						((AbstractValueAxis) yAxis).drawValueLine(g2, clonePlotArea,
								edge, renderShapes);
					}
				}
				shapeCollection.addYAxisShape(yAxisShapes);
			}
		}
		// only the first 3D axis on an edge is drawn in 3D, the others are forced to 2D
		int firstBottom3DIndex = -1;
		// The first bottom 3D category axis in index order stays 3D. Nothing here sets force-2D
		// back to false, so an axis forced once stays 2D.
		int bottom3DAxisCount = 0;
		for (int i = 0; i < domainAxes.size(); i++) {
			IAxis xAxis = (IAxis) domainAxes.get(i);
			if (xAxis == null || !(xAxis instanceof CategoryAxis3D)) {
				continue;
			}
			RectangleEdge edge = getCategoryAxisEdge(i);
			if (edge.equals(RectangleEdge.BOTTOM)) {
				if (firstBottom3DIndex < 0) {
					firstBottom3DIndex = i;
				}
				bottom3DAxisCount++;
			}
		}
		if (bottom3DAxisCount > 1) {
			for (int i = 0; i < domainAxes.size(); i++) {
				IAxis xAxis = (IAxis) domainAxes.get(i);
				if (xAxis == null || !(xAxis instanceof CategoryAxis3D)) {
					continue;
				}
				RectangleEdge edge = getCategoryAxisEdge(i);
				if (edge.equals(RectangleEdge.BOTTOM) && i != firstBottom3DIndex) {
					((CategoryAxis3D) xAxis).setForce2D(true);
				}
			}
		}
		// Bottom axes stack upward from the plot's bottom edge, and the overflow check counts the
		// top stack too. For example, with maxY 400 and widths 30 then 20, the strips start at y
		// 370 and 350.
		double bottomSize = 0;
		for (int i = domainAxes.size() - 1; i >= 0; i--) {
			IAxis xAxis = (IAxis) domainAxes.get(i);
			if (xAxis == null) {
				continue;
			}
			RectangleEdge edge = getCategoryAxisEdge(i);
			if (edge.equals(RectangleEdge.BOTTOM)) {
				if (topSize + bottomSize + categoryAxisWidthArr[i] > plotArea.getHeight()) {
					break;
				}
				bottomSize += categoryAxisWidthArr[i];
				Rectangle2D axisArea = new Rectangle2D.Double(plotArea.getX()
						+ axisSpace.getLeft(),
						plotArea.getMaxY() - bottomSize, clonePlotArea.getWidth()
								+ axisOffsetWidth, categoryAxisWidthArr[i]);
				AxisShapeCollection xAxisShapes = new AxisShapeCollection();
				xAxisShapes.setEdge(edge);
				xAxisShapes.setDrawArea(axisArea);
				xAxis.draw(g2, plotArea, axisArea, edge, xAxisShapes,false);
				shapeCollection.addXAxisShape(xAxisShapes);
			}
		}
		// Same rule for bottom 3D value axes: only the first in index order keeps its 3D look.
		int firstBottomValue3DIndex = -1;
		int leftBottom3DAxisCount = 0;
		for (int i = 0; i < valueAxes.size(); i++) {
			IAxis yAxis = (IAxis) valueAxes.get(i);
			if (yAxis == null || !(yAxis instanceof NumberValueAxis3D)) {
				continue;
			}
			RectangleEdge edge = getValueAxisEdge(i);
			if (edge.equals(RectangleEdge.BOTTOM)) {
				if (firstBottomValue3DIndex < 0) {
					firstBottomValue3DIndex = i;
				}
				leftBottom3DAxisCount++;
			}
		}
		if (leftBottom3DAxisCount > 1) {
			for (int i = 0; i < valueAxes.size(); i++) {
				IAxis yAxis = (IAxis) valueAxes.get(i);
				if (yAxis == null || !(yAxis instanceof NumberValueAxis3D)) {
					continue;
				}
				RectangleEdge edge = getValueAxisEdge(i);
				if (edge.equals(RectangleEdge.BOTTOM) && i != firstBottomValue3DIndex) {
					((NumberValueAxis3D) yAxis).setForce2D(true);
				}
			}
		}
		for (int i = valueAxes.size() - 1; i >= 0; i--) {
			IAxis yAxis = (IAxis) valueAxes.get(i);
			if (yAxis == null) {
				continue;
			}
			RectangleEdge edge = getValueAxisEdge(i);
			if (edge.equals(RectangleEdge.BOTTOM)) {
				if (topSize + bottomSize + valueAxisWidthArr[i] > plotArea.getHeight()) {
					break;
				}
				bottomSize += valueAxisWidthArr[i];
				Rectangle2D axisArea = new Rectangle2D.Double(plotArea.getX()
						+ axisSpace.getLeft(), plotArea.getMaxY() - bottomSize,
						clonePlotArea.getWidth() + axisOffsetWidth,
						valueAxisWidthArr[i]);
				AxisShapeCollection yAxisShapes = new AxisShapeCollection();
				yAxisShapes.setEdge(edge);
				yAxisShapes.setDrawArea(axisArea);
				yAxis.draw(g2, plotArea, axisArea, edge, yAxisShapes,false);
				if (yAxis instanceof AbstractValueAxis) {
					int renderIndex = getRenderIndexForValueAxis(i);
					RenderShapeCollection renderShapes = getRenderShapeCollection(renderIndex);
					if (renderShapes != null) {
						((AbstractValueAxis) yAxis).drawValueLine(g2, clonePlotArea,
								edge, renderShapes);
					}
				}
				shapeCollection.addYAxisShape(yAxisShapes);
			}
		}
		// Same rule for left 3D category axes.
		int firstLeftCategory3DIndex = -1;
		int leftCategory3DAxisCount = 0;
		for (int i = 0; i < domainAxes.size(); i++) {
			IAxis xAxis = (IAxis) domainAxes.get(i);
			if (xAxis == null || !(xAxis instanceof CategoryAxis3D)) {
				continue;
			}
			RectangleEdge edge = getCategoryAxisEdge(i);
			if (edge.equals(RectangleEdge.LEFT)) {
				if (firstLeftCategory3DIndex < 0) {
					firstLeftCategory3DIndex = i;
				}
				leftCategory3DAxisCount++;
			}
		}
		if (leftCategory3DAxisCount > 1) {
			for (int i = 0; i < domainAxes.size(); i++) {
				IAxis xAxis = (IAxis) domainAxes.get(i);
				if (xAxis == null || !(xAxis instanceof CategoryAxis3D)) {
					continue;
				}
				RectangleEdge edge = getCategoryAxisEdge(i);
				if (edge.equals(RectangleEdge.LEFT) && i != firstLeftCategory3DIndex) {
					((CategoryAxis3D) xAxis).setForce2D(true);
				}
			}
		}
		// leftToRight marks that the single 3D left category axis has been moved to the right
		// side, matching the edge swap made while measuring.
		double leftSize = 0;
		double rightSize = 0;
		boolean leftToRight = false;
		for (int i = domainAxes.size() - 1; i >= 0; i--) {
			IAxis xAxis = (IAxis) domainAxes.get(i);
			if (xAxis == null) {
				continue;
			}
			RectangleEdge edge = getCategoryAxisEdge(i);
			if (edge.equals(RectangleEdge.LEFT)) {
				if (xAxis instanceof IEffect3D && !leftToRight && categoryAxesCount <= 1) {
					if (rightSize + leftSize + categoryAxisWidthArr[i] > plotArea.getWidth()) {
						break;
					}
					rightSize += categoryAxisWidthArr[i];
					IEffect3D effect = (IEffect3D) xAxis;
					// The moved axis is shifted right by its x offset and up by its y offset, and
					// it is drawn as a RIGHT axis while its shape collection still records the
					// LEFT edge.
					Rectangle2D axisArea = new Rectangle2D.Double(plotArea.getMaxX() - rightSize +
							effect.getXOffset(), plotArea.getY()
							+ axisSpace.getTop() - effect.getYOffset(), categoryAxisWidthArr[i],
							clonePlotArea.getHeight() + axisOffsetHeight);
					AxisShapeCollection xAxisShapes = new AxisShapeCollection();
					xAxisShapes.setEdge(edge);
					xAxisShapes.setDrawArea(axisArea);
					xAxis.draw(g2, plotArea, axisArea, RectangleEdge.RIGHT, xAxisShapes,false);
					shapeCollection.addXAxisShape(xAxisShapes);
					leftToRight = true;
				} else {
					// Plain left axes stack rightward from the plot's left edge; this overflow
					// check counts only the left stack.
					if (leftSize + categoryAxisWidthArr[i] > plotArea.getWidth()) {
						break;
					}
					Rectangle2D axisArea = new Rectangle2D.Double(plotArea.getX()
							+ leftSize, plotArea.getY()
							+ axisSpace.getTop(), categoryAxisWidthArr[i],
							clonePlotArea.getHeight() + axisOffsetHeight);
					AxisShapeCollection xAxisShapes = new AxisShapeCollection();
					xAxisShapes.setEdge(edge);
					xAxisShapes.setDrawArea(axisArea);
					leftSize += categoryAxisWidthArr[i];
					xAxis.draw(g2, plotArea, axisArea, edge, xAxisShapes,false);
					shapeCollection.addXAxisShape(xAxisShapes);
				}
			}
		}
		int firstLeftValue3DIndex = -1;
		int leftValue3DAxisCount = 0;
		for (int i = 0; i < valueAxes.size(); i++) {
			IAxis yAxis = (IAxis) valueAxes.get(i);
			if (yAxis == null || !(yAxis instanceof NumberValueAxis3D)) {
				continue;
			}
			RectangleEdge edge = getValueAxisEdge(i);
			if (edge.equals(RectangleEdge.LEFT)) {
				if (firstLeftValue3DIndex < 0) {
					firstLeftValue3DIndex = i;
				}
				leftValue3DAxisCount++;
			}
		}
		if (leftValue3DAxisCount > 1) {
			for (int i = 0; i < valueAxes.size(); i++) {
				IAxis yAxis = (IAxis) valueAxes.get(i);
				if (yAxis == null || !(yAxis instanceof NumberValueAxis3D)) {
					continue;
				}
				RectangleEdge edge = getValueAxisEdge(i);
				if (edge.equals(RectangleEdge.LEFT) && i != firstLeftValue3DIndex) {
					((NumberValueAxis3D) yAxis).setForce2D(true);
				}
			}
		}
		// Left value axes continue the same stack, outside any left category axes already placed.
		for (int i = valueAxes.size() - 1; i >= 0; i--) {
			IAxis yAxis = (IAxis) valueAxes.get(i);
			if (yAxis == null) {
				continue;
			}
			RectangleEdge edge = getValueAxisEdge(i);
			if (edge.equals(RectangleEdge.LEFT)) {
				if (leftSize + valueAxisWidthArr[i] > plotArea.getWidth()) {
					break;
				}
				Rectangle2D axisArea = new Rectangle2D.Double(plotArea.getX()
						+ leftSize, plotArea.getY() + axisSpace.getTop(),
						valueAxisWidthArr[i], clonePlotArea.getHeight()
								+ axisOffsetHeight);
				AxisShapeCollection yAxisShapes = new AxisShapeCollection();
				yAxisShapes.setEdge(edge);
				yAxisShapes.setDrawArea(axisArea);
				leftSize += valueAxisWidthArr[i];
				yAxis.draw(g2, plotArea, axisArea, edge, yAxisShapes,false);
				if (yAxis instanceof AbstractValueAxis) {
					int renderIndex = getRenderIndexForValueAxis(i);
					RenderShapeCollection renderShapes = getRenderShapeCollection(renderIndex);
					if (renderShapes != null) {
						((AbstractValueAxis) yAxis).drawValueLine(g2, clonePlotArea,
								edge, renderShapes);
					}
				}
				shapeCollection.addYAxisShape(yAxisShapes);
			}
		}
		// Right axes stack leftward from the plot's right edge, and the check counts both side
		// stacks.
		for (int i = domainAxes.size() - 1; i >= 0; i--) {
			IAxis xAxis = (IAxis) domainAxes.get(i);
			if (xAxis == null) {
				continue;
			}
			RectangleEdge edge = getCategoryAxisEdge(i);
			if (edge.equals(RectangleEdge.RIGHT)) {
				if (rightSize + leftSize + categoryAxisWidthArr[i] > plotArea.getWidth()) {
					break;
				}
				rightSize += categoryAxisWidthArr[i];
				Rectangle2D axisArea = new Rectangle2D.Double(plotArea.getMaxX()
						- rightSize, plotArea
						.getY()
						+ axisSpace.getTop(), categoryAxisWidthArr[i],
						clonePlotArea.getHeight() + axisOffsetHeight);
				AxisShapeCollection xAxisShapes = new AxisShapeCollection();
				xAxisShapes.setEdge(edge);
				xAxisShapes.setDrawArea(axisArea);
				xAxis.draw(g2, plotArea, axisArea, edge, xAxisShapes,false);
				shapeCollection.addXAxisShape(xAxisShapes);
			}
		}
		for (int i = valueAxes.size() - 1; i >= 0; i--) {
			IAxis yAxis = (IAxis) valueAxes.get(i);
			if (yAxis == null) {
				continue;
			}
			RectangleEdge edge = getValueAxisEdge(i);
			if (edge.equals(RectangleEdge.RIGHT)) {
				// Returning here ends layout just as a break would, since this is the last
				// placement loop.
				if (rightSize + leftSize + valueAxisWidthArr[i] > plotArea.getWidth()) {
					return clonePlotArea;
				}
				rightSize += valueAxisWidthArr[i];
				Rectangle2D axisArea = new Rectangle2D.Double(plotArea.getMaxX()
						- rightSize, plotArea.getY() + axisSpace.getTop(),
						valueAxisWidthArr[i], clonePlotArea.getHeight()
								+ axisOffsetHeight);
				AxisShapeCollection yAxisShapes = new AxisShapeCollection();
				yAxisShapes.setEdge(edge);
				yAxisShapes.setDrawArea(axisArea);
				yAxis.draw(g2, plotArea, axisArea, edge, yAxisShapes,false);
				if (yAxis instanceof AbstractValueAxis) {
					int renderIndex = getRenderIndexForValueAxis(i);
					RenderShapeCollection renderShapes = getRenderShapeCollection(renderIndex);
					if (renderShapes != null) {
						((AbstractValueAxis) yAxis).drawValueLine(g2, clonePlotArea,
								edge, renderShapes);
					}
				}
				shapeCollection.addYAxisShape(yAxisShapes);
			}
		}
		return clonePlotArea;
	}

	/**
	 * Searches backward from index-1 and then forward from index+1, and a forward hit replaces a
	 * backward one. For example, with [A, null, C] and index 1, A is found first but C is
	 * returned. The slot at index itself is never checked, and null means no other axis exists.
	 */
	protected CategoryAxis getNotNullCategoryAxis(int index) {
		Object result = null;
		int size = domainAxes.size();
		int start = index - 1;
		for (int i = start; i >= 0; i--) {
			if (i < size) {
				Object obj = domainAxes.get(i);
				if (obj != null) {
					result = obj;
					break;
				}
			}
		}
		start = index + 1;
		for (int i = start; i < size; i++) {
			if (i >= 0) {
				Object obj = domainAxes.get(i);
				if (obj != null) {
					result = obj;
					break;
				}
			}
		}
		return (CategoryAxis) result;
	}

	/**
	 * Same search over the value axes: a forward hit wins over a backward one, and null comes back
	 * if every other slot is empty.
	 */
	protected AbstractValueAxis getNotNullValueAxis(int index) {
		Object result = null;
		int size = valueAxes.size();
		int start = index - 1;
		for (int i = start; i >= 0; i--) {
			if (i < size) {
				Object obj = valueAxes.get(i);
				if (obj != null) {
					result = obj;
					break;
				}
			}
		}
		start = index + 1;
		for (int i = start; i < size; i++) {
			if (i >= 0) {
				Object obj = valueAxes.get(i);
				if (obj != null) {
					result = obj;
					break;
				}
			}
		}
		return (AbstractValueAxis) result;
	}

	/**
	 * Runs the same search as getNotNullValueAxis and returns the edge of the axis found, so the
	 * two fallbacks agree; null if none is found.
	 */
	protected RectangleEdge getNotNullValueAxisEdge(int index) {
		int find = -1;
		int size = valueAxes.size();
		int start = index - 1;
		for (int i = start; i >= 0; i--) {
			if (i < size) {
				Object obj = valueAxes.get(i);
				if (obj != null) {
					find = i;
					break;
				}
			}
		}
		start = index + 1;
		for (int i = start; i < size; i++) {
			if (i >= 0) {
				Object obj = valueAxes.get(i);
				if (obj != null) {
					find = i;
					break;
				}
			}
		}
		RectangleEdge result = null;
		if (find >= 0) {
			result = getValueAxisEdge(find);
		}
		return result;
	}

	/**
	 * Only category axis 0 draws gridlines, at the edge of location 0; nothing is drawn when that
	 * slot is empty.
	 */
	private void drawCategoryGridlines(Graphics2D g2, Rectangle2D dataArea,
			RenderShapeCollection renderShapes) {
		if (isDomainGridlineVisible() && domainAxes.size() > 0) {
			RectangleEdge axisEdge = getCategoryAxisEdge();
			Stroke gridStroke = getDomainGridlineStroke();
			Paint gridPaint = getDomainGridlinePaint();
			AbstractAxis axis = (AbstractAxis) domainAxes.get(0);
			if (axis != null) {
				axis.drawGridLine(g2, dataArea, axisEdge,
						renderShapes, gridStroke, gridPaint);
			}
		}

	}

	/**
	 * Matches by identity, not equals, so an equal copy of an axis gets no edge; a null axis gives
	 * null.
	 */
	private RectangleEdge getEdgeForValueAxis(AbstractValueAxis axis) {
		for (int j = 0; j < valueAxes.size(); j++) {
			if (axis != null && valueAxes.get(j) == axis) {
				return getValueAxisEdge(j);
			}
		}
		return null;
	}

	public PlotType getPlotType() {
		return PlotType.PLOT_TYPE_CATEGORY;
	}

	/**
	 * Adds the render list and category location list to the superclass comparison; equality of
	 * renders follows their own equals.
	 */
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof CategoryPlot)) {
			return false;
		}
		if (!super.equals(obj)) {
			return false;
		}
		CategoryPlot that = (CategoryPlot) obj;
		if (!EqualsUtil.equals(renders, that.renders)) {
			return false;
		}
		if (!EqualsUtil.equals(categoryAxisLocations, that.categoryAxisLocations)) {
			return false;
		}
		return true;
	}

	/**
	 * Hashes the same two lists that equals compares, so equal plots hash alike.
	 */
	public int hashCode() {
		int result = super.hashCode();
		result = 29 * result + HashcodeUtil.hashCode(renders);
		result = 29 * result + HashcodeUtil.hashCode(categoryAxisLocations);

		return result;
	}

	/**
	 * Axes are deep-copied, but renders are shared with the original. The shared renders get the
	 * clone as an extra listener, so a render change notifies both plots.
	 */
	public Object clone() throws CloneNotSupportedException {
		CategoryPlot clone = (CategoryPlot) super.clone();
		// The list is emptied first so setCategoryAxis finds no old entry to detach, which leaves
		// the original plot still listening to its own axes. Each setCategoryAxis call fires an
		// event on the clone.
		clone.domainAxes = new ArrayList();
		for (int i = 0; i < domainAxes.size(); i++) {
			CategoryAxis xAxis = (CategoryAxis) domainAxes.get(i);
			if (xAxis != null) {
				CategoryAxis clonedAxis = (CategoryAxis) xAxis.clone();
				clone.setCategoryAxis(i, clonedAxis);
			}
		}
		clone.valueAxes = new ArrayList();
		for (int i = 0; i < valueAxes.size(); i++) {
			AbstractValueAxis yAxis = (AbstractValueAxis) valueAxes.get(i);
			if (yAxis != null) {
				AbstractValueAxis clonedAxis = (AbstractValueAxis) yAxis
						.clone();
				clone.setValueAxis(i, clonedAxis);
			}
		}
		clone.renders = new ArrayList(renders);
		for (int i = 0; i < renders.size(); i++) {
			AbstractCategoryRender render = (AbstractCategoryRender) renders.get(i);
			if (render != null) {
				render.addChangeListener(clone);
			}
		}
		// The location list is copied, but its AxisLocation entries are the same objects.
		clone.categoryAxisLocations = new ArrayList(categoryAxisLocations);
		return clone;
	}

	public String toString(){
		return "CategoryPlot";
	}
	
	/**
	 * After default reading, this plot is registered again on each non-null render. Removing first
	 * keeps it listed only once if the render already holds it. Axes are not re-registered here.
	 */
	private void readObject(ObjectInputStream stream) throws IOException,
			ClassNotFoundException {
		stream.defaultReadObject();
		int renderCount = renders.size();
		for (int i = 0; i < renderCount; i++) {
			AbstractCategoryRender render = (AbstractCategoryRender) renders
					.get(i);
			if (render != null) {
				render.removeChangeListener(this);
				render.addChangeListener(this);
			}
		}
	}

	private void writeObject(ObjectOutputStream stream) throws IOException {
		stream.defaultWriteObject();
	}
}
