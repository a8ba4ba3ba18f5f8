package com.welmeren.xychart.chartinfo;

import com.welmeren.xychart.constant.ChartShapeDrawType;
import com.welmeren.xychart.constant.DataBackgroundShapeDrawType;
import com.welmeren.xychart.dataset.IMatrixDataset;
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
 * The shapes that one render builds for one dataset: its data items and everything it adds
 * around them (background, grid lines, markers, shadows, helper lines, labels and so on).
 * <p>
 * The shapes are painted in four layers, so that data is never hidden by what lies behind it:
 * <ol>
 * <li>background layer: background, background image, quadrant backgrounds, background markers,
 * grid bands and grid lines;</li>
 * <li>outline layer: the data area border and the closing lines of a 3D plot;</li>
 * <li>item layer: item backgrounds, shadows, 3D effects, deviation bands and helper lines, then
 * the data items, then the min-max marks and the meter needle;</li>
 * <li>foreground layer: value lines, foreground markers and labels.</li>
 * </ol>
 * All layers but the outline layer are clipped to the draw area when one is set. A plot with
 * several renders paints each layer of all its renders before the next layer (see
 * {@link PlotShapeCollection}), so the markers and grid lines of one render never cover the data
 * items of another.
 * <p>
 * Lists that a render fills with one entry per data item, row or pair keep <code>null</code>
 * entries in place, so a position in the list still maps to the same item. Marker lists drop
 * <code>null</code>, because plots walk them without a null check.
 */
public class RenderShapeCollection extends AbstractShapeCollection
	implements Cloneable, Serializable {

	/** For serialization. */
	private static final long serialVersionUID = -2304412815207591962L;

	/** The background layer, painted first. */
	static final int BACKGROUND_LAYER = 0;

	/** The outline layer, painted after the background layer and not clipped. */
	static final int OUTLINE_LAYER = 1;

	/** The item layer, painted after the axes of the plot. */
	static final int ITEM_LAYER = 2;

	/** The foreground layer, painted last. */
	static final int FOREGROUND_LAYER = 3;

	/** The dataset whose items this collection holds. */
	private IMatrixDataset dataset = null;

	/** How the data item background shapes are laid out (<code>null</code> if not told). */
	private DataBackgroundShapeDrawType dataBackgroundShapeDrawType = null;

	/** The background of the data area. */
	private IChartShape backgroundShape = null;

	/** The background image of the data area. */
	private IChartShape backgroundImageShape = null;

	/** The border of the data area. */
	private IChartShape borderShape = null;

	/** The needle of a meter. */
	private IChartShape meterNeedleShape = null;

	/** The unit text of a meter. */
	private IChartShape meterUnitShape = null;

	/** The quadrant backgrounds. */
	private List quadrantBackgroundShapes = new ArrayList();

	/** The background interval markers. */
	private List backgroundIntervalMarkerShapes = new ArrayList();

	/** The background value markers. */
	private List backgroundMarkerShapes = new ArrayList();

	/** The value grid bands. */
	private List valueGridBandShapes = new ArrayList();

	/** The domain grid lines. */
	private List domainGridLineShapes = new ArrayList();

	/** The value grid lines. */
	private List valueGridLineShapes = new ArrayList();

	/** The radius grid lines of a polar render, one entry per tick. */
	private List radiusGridlineShapes = new ArrayList();

	/** The angle grid lines of a polar render. */
	private List angleGridlineShapes = new ArrayList();

	/** The closing lines of a 3D plot's data area. */
	private List chart3DCloseLinesShapes = new ArrayList();

	/** The data item backgrounds. */
	private List dataItemBackgroundShapes = new ArrayList();

	/** The difference backgrounds. */
	private List differenceBackgroundShapes = new ArrayList();

	/** The shadows of the data items. */
	private List shadowShapes = new ArrayList();

	/** The 3D effects of pie sections. */
	private List pie3DEffectShapes = new ArrayList();

	/** The deviation bands, one entry per pair of neighbouring items. */
	private List deviationShapes = new ArrayList();

	/** The guide lines. */
	private List guideLineShapes = new ArrayList();

	/** The join lines. */
	private List joinLineShapes = new ArrayList();

	/** The lines between min-max values. */
	private List minMaxValueLineShapes = new ArrayList();

	/** The data items, one entry per item visited. */
	private List dataItemShapes = new ArrayList();

	/** The min-max marks, one entry per item visited. */
	private List minMaxShapes = new ArrayList();

	/** The value lines. */
	private List valueLineShapes = new ArrayList();

	/** The foreground interval markers. */
	private List foregroundIntervalMarkerShapes = new ArrayList();

	/** The foreground value markers. */
	private List foregroundMarkerShapes = new ArrayList();

	/** The pie labels. */
	private List pieLabelShapes = new ArrayList();

	/** The tick labels. */
	private List tickLabelShapes = new ArrayList();

	/**
	 * Creates a new, empty collection.
	 */
	public RenderShapeCollection() {
		super();
	}

	/**
	 * Sets the dataset whose items this collection holds.
	 *
	 * @param dataset the dataset (<code>null</code> permitted).
	 */
	public void setDataset(IMatrixDataset dataset) {
		this.dataset = dataset;
	}

	/**
	 * Tells how the data item background shapes are laid out, for example one per dataset row.
	 *
	 * @param drawType the layout (<code>null</code> permitted).
	 */
	public void setDataBackgroundShapeDrawType(DataBackgroundShapeDrawType drawType) {
		this.dataBackgroundShapeDrawType = drawType;
	}

	/**
	 * Sets the background of the data area.
	 *
	 * @param shape the shape (<code>null</code> clears it).
	 */
	public void setBackgroundShape(IChartShape shape) {
		this.backgroundShape = replaceShape(this.backgroundShape, shape,
			ChartShapeDrawType.RENDER_BACKGROUND_SHAPE);
	}

	/**
	 * Sets the background image of the data area.
	 *
	 * @param shape the shape (<code>null</code> clears it).
	 */
	public void setBackgroundImageShape(IChartShape shape) {
		this.backgroundImageShape = replaceShape(this.backgroundImageShape, shape,
			ChartShapeDrawType.RENDER_BACKGROUND_SHAPE);
	}

	/**
	 * Sets the border of the data area.
	 *
	 * @param shape the shape (<code>null</code> clears it).
	 */
	public void setBorderShape(IChartShape shape) {
		this.borderShape = replaceShape(this.borderShape, shape,
			ChartShapeDrawType.RENDER_BORDER_SHAPE);
	}

	/**
	 * Sets the needle of a meter.
	 *
	 * @param shape the shape (<code>null</code> clears it).
	 */
	public void setMeterNeedleShape(IChartShape shape) {
		this.meterNeedleShape = replaceShape(this.meterNeedleShape, shape,
			ChartShapeDrawType.RENDER_ITEM_EXTRA_SHAPE);
	}

	/**
	 * Sets the unit text of a meter.
	 *
	 * @param shape the shape (<code>null</code> clears it).
	 */
	public void setMeterUnitShape(IChartShape shape) {
		this.meterUnitShape = replaceShape(this.meterUnitShape, shape,
			ChartShapeDrawType.RENDER_LABEL_SHAPE);
	}

	/**
	 * Adds a quadrant background.
	 *
	 * @param shape the shape.
	 */
	public void addQuadrantBackgroundShape(IChartShape shape) {
		addShape(this.quadrantBackgroundShapes, shape, ChartShapeDrawType.RENDER_BACKGROUND_SHAPE);
	}

	/**
	 * Adds a background interval marker. <code>null</code> is ignored.
	 *
	 * @param shape the shape.
	 */
	public void addBackgroundIntervalMarkerShape(IChartShape shape) {
		if (shape != null) {
			addShape(this.backgroundIntervalMarkerShapes, shape, ChartShapeDrawType.RENDER_MARKER_SHAPE);
		}
	}

	/**
	 * Returns the background interval markers, as a read-only view.
	 *
	 * @return the shapes (never <code>null</code>).
	 */
	public List getBackgroundIntervalMarkerShapes() {
		return Collections.unmodifiableList(this.backgroundIntervalMarkerShapes);
	}

	/**
	 * Adds a background value marker. <code>null</code> is ignored.
	 *
	 * @param shape the shape.
	 */
	public void addBackgroundMarkerShape(IChartShape shape) {
		if (shape != null) {
			addShape(this.backgroundMarkerShapes, shape, ChartShapeDrawType.RENDER_MARKER_SHAPE);
		}
	}

	/**
	 * Returns the background value markers, as a read-only view.
	 *
	 * @return the shapes (never <code>null</code>).
	 */
	public List getBackgroundMarkerShapes() {
		return Collections.unmodifiableList(this.backgroundMarkerShapes);
	}

	/**
	 * Adds a value grid band.
	 *
	 * @param shape the shape.
	 */
	public void addValueGridBandShape(IChartShape shape) {
		addShape(this.valueGridBandShapes, shape, ChartShapeDrawType.RENDER_GRIDLINE_SHAPE);
	}

	/**
	 * Adds a domain grid line.
	 *
	 * @param shape the shape.
	 */
	public void addDomainGridLineShape(IChartShape shape) {
		addShape(this.domainGridLineShapes, shape, ChartShapeDrawType.RENDER_GRIDLINE_SHAPE);
	}

	/**
	 * Adds a value grid line.
	 *
	 * @param shape the shape.
	 */
	public void addValueGridLineShape(IChartShape shape) {
		addShape(this.valueGridLineShapes, shape, ChartShapeDrawType.RENDER_GRIDLINE_SHAPE);
	}

	/**
	 * Adds a radius grid line of a polar render; <code>null</code> keeps the place of a tick
	 * that has no line.
	 *
	 * @param shape the shape.
	 */
	public void addRadiusGridlineShape(IChartShape shape) {
		addShape(this.radiusGridlineShapes, shape, ChartShapeDrawType.RENDER_GRIDLINE_SHAPE);
	}

	/**
	 * Adds an angle grid line of a polar render.
	 *
	 * @param shape the shape.
	 */
	public void addAngleGridlineShape(IChartShape shape) {
		addShape(this.angleGridlineShapes, shape, ChartShapeDrawType.RENDER_GRIDLINE_SHAPE);
	}

	/**
	 * Adds a closing line of a 3D plot's data area.
	 *
	 * @param shape the shape.
	 */
	public void addChart3DCloseLinesShape(IChartShape shape) {
		addShape(this.chart3DCloseLinesShapes, shape, ChartShapeDrawType.RENDER_LINE_SHAPE);
	}

	/**
	 * Adds a data item background; <code>null</code> keeps the place of a row or item that has
	 * none.
	 *
	 * @param shape the shape.
	 */
	public void addDataItemBackgroundShape(IChartShape shape) {
		addShape(this.dataItemBackgroundShapes, shape, ChartShapeDrawType.RENDER_ITEM_BACKGROUND_SHAPE);
	}

	/**
	 * Adds a difference background.
	 *
	 * @param shape the shape.
	 */
	public void addDifferenceBackgroundShapes(IChartShape shape) {
		addShape(this.differenceBackgroundShapes, shape, ChartShapeDrawType.RENDER_ITEM_BACKGROUND_SHAPE);
	}

	/**
	 * Adds the shadow of a data item; <code>null</code> keeps the place of an item that has none.
	 *
	 * @param shape the shape.
	 */
	public void addShadowShape(IChartShape shape) {
		addShape(this.shadowShapes, shape, ChartShapeDrawType.RENDER_ITEM_BACKGROUND_SHAPE);
	}

	/**
	 * Adds the 3D effect of a pie section.
	 *
	 * @param shape the shape.
	 */
	public void addPie3DEffectShape(IChartShape shape) {
		addShape(this.pie3DEffectShapes, shape, ChartShapeDrawType.RENDER_ITEM_BACKGROUND_SHAPE);
	}

	/**
	 * Adds a deviation band; <code>null</code> keeps the place of a pair that has none.
	 *
	 * @param shape the shape.
	 */
	public void addDeviationShape(IChartShape shape) {
		addShape(this.deviationShapes, shape, ChartShapeDrawType.RENDER_ITEM_BACKGROUND_SHAPE);
	}

	/**
	 * Adds a guide line.
	 *
	 * @param shape the shape.
	 */
	public void addGuideLineShape(IChartShape shape) {
		addShape(this.guideLineShapes, shape, ChartShapeDrawType.RENDER_LINE_SHAPE);
	}

	/**
	 * Adds a join line.
	 *
	 * @param shape the shape.
	 */
	public void addJoinLineShape(IChartShape shape) {
		addShape(this.joinLineShapes, shape, ChartShapeDrawType.RENDER_LINE_SHAPE);
	}

	/**
	 * Adds a line between min-max values.
	 *
	 * @param shape the shape.
	 */
	public void addMinMaxValueLineShape(IChartShape shape) {
		addShape(this.minMaxValueLineShapes, shape, ChartShapeDrawType.RENDER_LINE_SHAPE);
	}

	/**
	 * Adds a data item; <code>null</code> keeps the place of an item that is not drawn, so the
	 * position of each entry matches the order in which the render visits its items.
	 *
	 * @param shape the shape.
	 */
	public void addDataItemShape(IChartShape shape) {
		addShape(this.dataItemShapes, shape, ChartShapeDrawType.RENDER_DATA_ITEM_SHAPE);
	}

	/**
	 * Returns the data items, as a read-only view that may hold <code>null</code> entries.
	 *
	 * @return the shapes (never <code>null</code>).
	 */
	public List getDataItemShapes() {
		return Collections.unmodifiableList(this.dataItemShapes);
	}

	/**
	 * Adds a min-max mark; <code>null</code> keeps the place of an item that has none.
	 *
	 * @param shape the shape.
	 */
	public void addMinMaxShape(IChartShape shape) {
		addShape(this.minMaxShapes, shape, ChartShapeDrawType.RENDER_ITEM_EXTRA_SHAPE);
	}

	/**
	 * Adds a value line.
	 *
	 * @param shape the shape.
	 */
	public void addValueLineShape(IChartShape shape) {
		addShape(this.valueLineShapes, shape, ChartShapeDrawType.RENDER_LINE_SHAPE);
	}

	/**
	 * Adds a foreground interval marker. <code>null</code> is ignored.
	 *
	 * @param shape the shape.
	 */
	public void addForegroundIntervalMarkerShape(IChartShape shape) {
		if (shape != null) {
			addShape(this.foregroundIntervalMarkerShapes, shape, ChartShapeDrawType.RENDER_MARKER_SHAPE);
		}
	}

	/**
	 * Returns the foreground interval markers, as a read-only view.
	 *
	 * @return the shapes (never <code>null</code>).
	 */
	public List getForegroundIntervalMarkerShapes() {
		return Collections.unmodifiableList(this.foregroundIntervalMarkerShapes);
	}

	/**
	 * Adds a foreground value marker. <code>null</code> is ignored.
	 *
	 * @param shape the shape.
	 */
	public void addForegroundMarkerShape(IChartShape shape) {
		if (shape != null) {
			addShape(this.foregroundMarkerShapes, shape, ChartShapeDrawType.RENDER_MARKER_SHAPE);
		}
	}

	/**
	 * Returns the foreground value markers, as a read-only view.
	 *
	 * @return the shapes (never <code>null</code>).
	 */
	public List getForegroundMarkerShapes() {
		return Collections.unmodifiableList(this.foregroundMarkerShapes);
	}

	/**
	 * Adds a pie label.
	 *
	 * @param shape the shape.
	 */
	public void addPieLabelShape(IChartShape shape) {
		addShape(this.pieLabelShapes, shape, ChartShapeDrawType.RENDER_LABEL_SHAPE);
	}

	/**
	 * Adds tick labels, for example those of an axis that the render draws inside its data area.
	 * Each shape gets an id and draw type of this collection. <code>null</code> entries are
	 * skipped.
	 *
	 * @param shapes the shapes (<code>null</code> permitted).
	 */
	public void addAllTickLabelShape(List shapes) {
		if (shapes == null) {
			return;
		}
		for (int i = 0; i < shapes.size(); i++) {
			IChartShape shape = (IChartShape) shapes.get(i);
			if (shape != null) {
				addShape(this.tickLabelShapes, shape, ChartShapeDrawType.RENDER_LABEL_SHAPE);
			}
		}
	}

	/**
	 * Draws all layers of this collection, from the background layer up.
	 *
	 * @param g2 the graphics device.
	 */
	public void draw(Graphics2D g2) {
		drawLayer(g2, BACKGROUND_LAYER);
		drawLayer(g2, OUTLINE_LAYER);
		drawLayer(g2, ITEM_LAYER);
		drawLayer(g2, FOREGROUND_LAYER);
	}

	/**
	 * Draws one layer. All layers but the outline layer are clipped to the draw area, if one is
	 * set.
	 *
	 * @param g2 the graphics device.
	 * @param layer the layer, one of the <code>*_LAYER</code> constants.
	 */
	void drawLayer(Graphics2D g2, int layer) {
		if (g2 == null) {
			return;
		}
		boolean clipped = layer != OUTLINE_LAYER && getDrawArea() != null;
		if (clipped) {
			clip(g2);
		}
		Object[] parts = getLayerParts(layer);
		for (int i = 0; i < parts.length; i += 2) {
			draw(g2, (List) parts[i]);
		}
		if (clipped) {
			restoreClip(g2);
		}
	}

	/**
	 * Translates the draw area and all shapes.
	 *
	 * @param transX the x translation.
	 * @param transY the y translation.
	 */
	public void translate(double transX, double transY) {
		if (transX == 0.0 && transY == 0.0) {
			return;
		}
		super.translate(transX, transY);
		for (int layer = BACKGROUND_LAYER; layer <= FOREGROUND_LAYER; layer++) {
			Object[] parts = getLayerParts(layer);
			for (int i = 0; i < parts.length; i += 2) {
				translate(transX, transY, (List) parts[i]);
			}
		}
	}

	/**
	 * Removes all listeners from the shapes.
	 */
	public void clearShapesListener() {
		for (int layer = BACKGROUND_LAYER; layer <= FOREGROUND_LAYER; layer++) {
			Object[] parts = getLayerParts(layer);
			for (int i = 0; i < parts.length; i += 2) {
				clearShapesListener((List) parts[i]);
			}
		}
	}

	/**
	 * Clears the selected status of all shapes.
	 */
	public void clearSelectedShapes() {
		for (int layer = BACKGROUND_LAYER; layer <= FOREGROUND_LAYER; layer++) {
			Object[] parts = getLayerParts(layer);
			for (int i = 0; i < parts.length; i += 2) {
				clearSelectedShape((List) parts[i]);
			}
		}
	}

	/**
	 * Finds the top-most shape of the given draw type that contains the point, searching from
	 * the foreground layer down.
	 *
	 * @param point the point (<code>null</code> not permitted).
	 * @param drawType the draw type (<code>null</code> or ANY_SHAPE for any shape).
	 * @return the shape, or <code>null</code> if none is found.
	 */
	public IChartShape findChartShape(Point2D point, ChartShapeDrawType drawType) {
		if (point == null) {
			throw new IllegalArgumentException("Null 'point' argument");
		}
		for (int layer = FOREGROUND_LAYER; layer >= BACKGROUND_LAYER; layer--) {
			IChartShape shape = findChartShape(layer, point, drawType);
			if (shape != null) {
				return shape;
			}
		}
		return null;
	}

	/**
	 * Finds the top-most shape of the given draw type in one layer that contains the point. In
	 * the clipped layers only a point inside the draw area (if set) can hit.
	 *
	 * @param layer the layer, one of the <code>*_LAYER</code> constants.
	 * @param point the point (<code>null</code> not permitted).
	 * @param drawType the draw type (<code>null</code> or ANY_SHAPE for any shape).
	 * @return the shape, or <code>null</code> if none is found.
	 */
	IChartShape findChartShape(int layer, Point2D point, ChartShapeDrawType drawType) {
		if (layer != OUTLINE_LAYER && getDrawArea() != null && !getDrawArea().contains(point)) {
			return null;
		}
		boolean anyShape = drawType == null || drawType.equals(ChartShapeDrawType.ANY_SHAPE);
		ChartShapeDrawType type = anyShape ? ChartShapeDrawType.ANY_SHAPE : drawType;
		Object[] parts = getLayerParts(layer);
		// Parts are searched backwards, as the last one painted is on top.
		for (int i = parts.length - 2; i >= 0; i -= 2) {
			if (anyShape || type.equals(parts[i + 1])) {
				IChartShape shape = findShape((List) parts[i], point, type);
				if (shape != null) {
					return shape;
				}
			}
		}
		return null;
	}

	/**
	 * Returns the hotspot areas of the shapes whose draw type is in the list, in painting order.
	 * As in the other collections, ANY_SHAPE in the list selects nothing.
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
		for (int layer = BACKGROUND_LAYER; layer <= FOREGROUND_LAYER; layer++) {
			Object[] parts = getLayerParts(layer);
			for (int i = 0; i < parts.length; i += 2) {
				ChartShapeDrawType type = (ChartShapeDrawType) parts[i + 1];
				if (drawTypes.contains(type)) {
					addHotspotArea(result, (List) parts[i], fragment, type);
				}
			}
		}
		return result;
	}

	/**
	 * Returns the shape lists of a layer in painting order, each followed by the draw type of
	 * its shapes: [list0, type0, list1, type1, ...]. Single shapes are given as lists of zero or
	 * one element.
	 *
	 * @param layer the layer, one of the <code>*_LAYER</code> constants.
	 * @return the lists and types.
	 */
	private Object[] getLayerParts(int layer) {
		switch (layer) {
		case BACKGROUND_LAYER:
			return new Object[] {
				single(this.backgroundShape), ChartShapeDrawType.RENDER_BACKGROUND_SHAPE,
				single(this.backgroundImageShape), ChartShapeDrawType.RENDER_BACKGROUND_SHAPE,
				this.quadrantBackgroundShapes, ChartShapeDrawType.RENDER_BACKGROUND_SHAPE,
				this.backgroundIntervalMarkerShapes, ChartShapeDrawType.RENDER_MARKER_SHAPE,
				this.backgroundMarkerShapes, ChartShapeDrawType.RENDER_MARKER_SHAPE,
				this.valueGridBandShapes, ChartShapeDrawType.RENDER_GRIDLINE_SHAPE,
				this.domainGridLineShapes, ChartShapeDrawType.RENDER_GRIDLINE_SHAPE,
				this.valueGridLineShapes, ChartShapeDrawType.RENDER_GRIDLINE_SHAPE,
				this.radiusGridlineShapes, ChartShapeDrawType.RENDER_GRIDLINE_SHAPE,
				this.angleGridlineShapes, ChartShapeDrawType.RENDER_GRIDLINE_SHAPE };
		case OUTLINE_LAYER:
			return new Object[] {
				single(this.borderShape), ChartShapeDrawType.RENDER_BORDER_SHAPE,
				this.chart3DCloseLinesShapes, ChartShapeDrawType.RENDER_LINE_SHAPE };
		case ITEM_LAYER:
			return new Object[] {
				this.dataItemBackgroundShapes, ChartShapeDrawType.RENDER_ITEM_BACKGROUND_SHAPE,
				this.differenceBackgroundShapes, ChartShapeDrawType.RENDER_ITEM_BACKGROUND_SHAPE,
				this.shadowShapes, ChartShapeDrawType.RENDER_ITEM_BACKGROUND_SHAPE,
				this.pie3DEffectShapes, ChartShapeDrawType.RENDER_ITEM_BACKGROUND_SHAPE,
				this.deviationShapes, ChartShapeDrawType.RENDER_ITEM_BACKGROUND_SHAPE,
				this.guideLineShapes, ChartShapeDrawType.RENDER_LINE_SHAPE,
				this.joinLineShapes, ChartShapeDrawType.RENDER_LINE_SHAPE,
				this.minMaxValueLineShapes, ChartShapeDrawType.RENDER_LINE_SHAPE,
				this.dataItemShapes, ChartShapeDrawType.RENDER_DATA_ITEM_SHAPE,
				this.minMaxShapes, ChartShapeDrawType.RENDER_ITEM_EXTRA_SHAPE,
				single(this.meterNeedleShape), ChartShapeDrawType.RENDER_ITEM_EXTRA_SHAPE };
		case FOREGROUND_LAYER:
			return new Object[] {
				this.valueLineShapes, ChartShapeDrawType.RENDER_LINE_SHAPE,
				this.foregroundIntervalMarkerShapes, ChartShapeDrawType.RENDER_MARKER_SHAPE,
				this.foregroundMarkerShapes, ChartShapeDrawType.RENDER_MARKER_SHAPE,
				this.pieLabelShapes, ChartShapeDrawType.RENDER_LABEL_SHAPE,
				this.tickLabelShapes, ChartShapeDrawType.RENDER_LABEL_SHAPE,
				single(this.meterUnitShape), ChartShapeDrawType.RENDER_LABEL_SHAPE };
		default:
			throw new IllegalArgumentException("Unknown layer: " + layer);
		}
	}

	/**
	 * Returns a single shape as a list.
	 *
	 * @param shape the shape (<code>null</code> permitted).
	 * @return an empty list for <code>null</code>, otherwise a list holding the shape.
	 */
	private static List single(IChartShape shape) {
		return shape == null ? Collections.EMPTY_LIST : Collections.singletonList(shape);
	}

	/**
	 * Appends a shape to a list. A non-null shape gets the next id, the draw type and this
	 * collection as listener; <code>null</code> is appended as a placeholder. A change event is
	 * sent either way.
	 *
	 * @param list the list.
	 * @param shape the shape (<code>null</code> permitted).
	 * @param drawType the draw type.
	 */
	private void addShape(List list, IChartShape shape, ChartShapeDrawType drawType) {
		if (shape != null) {
			shape.setId(shapeIdSequence++);
			shape.setShapeDrawType(drawType);
			shape.addChangeListener(this);
		}
		list.add(shape);
		fireChartShapeChanged(shape);
	}

	/**
	 * Returns a clone of this collection.
	 *
	 * @return the clone.
	 * @throws CloneNotSupportedException if the clone fails.
	 */
	public Object clone() throws CloneNotSupportedException {
		RenderShapeCollection result = (RenderShapeCollection) super.clone();
		result.quadrantBackgroundShapes = new ArrayList(this.quadrantBackgroundShapes);
		result.backgroundIntervalMarkerShapes = new ArrayList(this.backgroundIntervalMarkerShapes);
		result.backgroundMarkerShapes = new ArrayList(this.backgroundMarkerShapes);
		result.valueGridBandShapes = new ArrayList(this.valueGridBandShapes);
		result.domainGridLineShapes = new ArrayList(this.domainGridLineShapes);
		result.valueGridLineShapes = new ArrayList(this.valueGridLineShapes);
		result.radiusGridlineShapes = new ArrayList(this.radiusGridlineShapes);
		result.angleGridlineShapes = new ArrayList(this.angleGridlineShapes);
		result.chart3DCloseLinesShapes = new ArrayList(this.chart3DCloseLinesShapes);
		result.dataItemBackgroundShapes = new ArrayList(this.dataItemBackgroundShapes);
		result.differenceBackgroundShapes = new ArrayList(this.differenceBackgroundShapes);
		result.shadowShapes = new ArrayList(this.shadowShapes);
		result.pie3DEffectShapes = new ArrayList(this.pie3DEffectShapes);
		result.deviationShapes = new ArrayList(this.deviationShapes);
		result.guideLineShapes = new ArrayList(this.guideLineShapes);
		result.joinLineShapes = new ArrayList(this.joinLineShapes);
		result.minMaxValueLineShapes = new ArrayList(this.minMaxValueLineShapes);
		result.dataItemShapes = new ArrayList(this.dataItemShapes);
		result.minMaxShapes = new ArrayList(this.minMaxShapes);
		result.valueLineShapes = new ArrayList(this.valueLineShapes);
		result.foregroundIntervalMarkerShapes = new ArrayList(this.foregroundIntervalMarkerShapes);
		result.foregroundMarkerShapes = new ArrayList(this.foregroundMarkerShapes);
		result.pieLabelShapes = new ArrayList(this.pieLabelShapes);
		result.tickLabelShapes = new ArrayList(this.tickLabelShapes);
		return result;
	}

	/**
	 * Returns a hash code made from the shapes.
	 *
	 * @return the hash code.
	 */
	public int hashCode() {
		int result = HashcodeUtil.hashCode(this.dataBackgroundShapeDrawType);
		for (int layer = BACKGROUND_LAYER; layer <= FOREGROUND_LAYER; layer++) {
			Object[] parts = getLayerParts(layer);
			for (int i = 0; i < parts.length; i += 2) {
				result = 29 * result + HashcodeUtil.hashCode((List) parts[i]);
			}
		}
		return result;
	}

	/**
	 * Tests this collection for equality with an object: the draw area, the dataset, the
	 * background layout and every shape must be equal.
	 *
	 * @param obj the object (<code>null</code> permitted).
	 * @return <code>true</code> if equal.
	 */
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof RenderShapeCollection)) {
			return false;
		}
		if (!super.equals(obj)) {
			return false;
		}
		RenderShapeCollection that = (RenderShapeCollection) obj;
		if (!EqualsUtil.equals(this.dataset, that.dataset)) {
			return false;
		}
		if (!EqualsUtil.equals(this.dataBackgroundShapeDrawType, that.dataBackgroundShapeDrawType)) {
			return false;
		}
		for (int layer = BACKGROUND_LAYER; layer <= FOREGROUND_LAYER; layer++) {
			Object[] these = getLayerParts(layer);
			Object[] those = that.getLayerParts(layer);
			for (int i = 0; i < these.length; i += 2) {
				if (!EqualsUtil.equals((List) these[i], (List) those[i])) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Returns a string with the size of each layer, for debugging.
	 *
	 * @return a string.
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append("[dataItemShapes size=").append(this.dataItemShapes.size());
		String[] names = {"background", "outline", "item", "foreground"};
		for (int layer = BACKGROUND_LAYER; layer <= FOREGROUND_LAYER; layer++) {
			Object[] parts = getLayerParts(layer);
			int count = 0;
			for (int i = 0; i < parts.length; i += 2) {
				count += ((List) parts[i]).size();
			}
			buf.append(",").append(names[layer]).append(" size=").append(count);
		}
		buf.append(",dataBackgroundShapeDrawType=").append(this.dataBackgroundShapeDrawType);
		buf.append("]");
		return buf.toString();
	}
}
