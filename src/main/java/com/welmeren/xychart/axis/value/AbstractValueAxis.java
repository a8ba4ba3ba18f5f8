package com.welmeren.xychart.axis.value;

import com.welmeren.xychart.axis.AbstractAxis;
import com.welmeren.xychart.chartinfo.RenderShapeCollection;
import com.welmeren.xychart.dataset.IMatrixDataset;
import com.welmeren.xychart.event.MarkerChangeEvent;
import com.welmeren.xychart.format.IFormatter;
import com.welmeren.xychart.listener.IMarkerChangeListener;
import com.welmeren.xychart.marker.AbstractMarker;
import com.welmeren.xychart.marker.IntervalValueMarker;
import com.welmeren.xychart.marker.ValueMarker;
import com.welmeren.xychart.range.NumberRange;
import com.welmeren.xychart.render.IRenderWithAxis;
import com.welmeren.xychart.ui.Layer;
import com.welmeren.xychart.ui.RectangleEdge;
import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;
import com.welmeren.xychart.util.SerialUtil;

import java.awt.BasicStroke;
import java.awt.Color;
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
 * Base for value axes. It holds the range options, a value (crosshair) line, grid-band paints and
 * four marker lists: point and interval markers, each in a foreground and a background layer. The
 * axis listens to its markers and turns every marker change into an axis change event. Stroke and
 * Paint fields are transient and are written by hand during serialization.
 */
public abstract class AbstractValueAxis extends AbstractAxis implements IMarkerChangeListener,
                                                                        Cloneable, Serializable {

    

   /**
     * serialver for this class
     */
    private static final long serialVersionUID = 450837188238014211L;
    
    /** Default setting for axis-range-include-zero flag. */
    public static final boolean DEFAULT_AXIS_TICK_INCLUDE_ZERO = true;

    /** The default value of the inverted flag. */
    public static final boolean DEFAULT_INVERTED = false;

    /** The default value of the value-line-visible flag. */
    public static final boolean DEFAULT_VALUE_LINE_VISIBLE = false;

    /**
     *  默认的十字线描绘器
     */
    public static final Stroke DEFAULT_CROSSHAIR_STROKE
            = new BasicStroke(
                0.5f, BasicStroke.CAP_BUTT,
                BasicStroke.JOIN_BEVEL, 0.0f,
                new float[] {2.0f, 2.0f}, 0.0f
            );

    /**
     * 默认的十字线画笔
     */
    public static final Paint DEFAULT_CROSSHAIR_PAINT = Color.blue;

    /**
     * 默认的值线的画笔
     */
    public static final Paint DEFAULT_VALUE_PAINT = new Color(0xB6B6B6);

    /**
     * Double.MIN_VALUE is the smallest positive double (about 4.9e-324), not the most negative
     * one. This value therefore sits just above zero and compares greater than any negative
     * coordinate.
     */
    public static final double INVALID_COORDINATE_VALUE = Double.MIN_VALUE;

    /**
     * RGBA colour with alpha 128 of 255, so a band is about half transparent over the plot.
     */
    public static final Paint DEFAULT_GRID_BAND_PAINT = new Color(
            232, 234, 232, 128
    );

    /**
     * ARGB int with hasAlpha true and every component zero. The colour is fully transparent, so
     * alternate bands show nothing by default.
     */
    public static final Paint DEFAULT_GRID_BAND_ALTERNATE_PAINT = new Color(
            0x00000000, true
    );
    
    public static final boolean DEFAULT_GRID_BAND_VISIBLE = false;
    
    /** Axis range includes zero flag. */
    private boolean axisRangeIncludeZero = DEFAULT_AXIS_TICK_INCLUDE_ZERO;
    
    /** A flag that indicates if the axis displays values in reverse. */
    private boolean inverted = DEFAULT_INVERTED;

    /**
     * The range of values to display on the axis when the chart's dataset
     * is empty or <code>null</code>.
     */
    private NumberRange emptyDatasetRange;

    /** A formatter for the tick labels. */
    private IFormatter tickValueFormatter;

    /** A flag that controls whether or not the crosshair is visible. */
    private boolean valueLineVisible;

    /** The crosshair value. */
    private double valueLineValue;

    /** The crosshair stroke. */
    private transient Stroke valueLineStroke;

    /** The crosshair paint. */
    private transient Paint valueLinePaint;

    /** A collection of markers to be placed in the foreground layer. */
    private List foregroundValueMarkers;

    /** A collection of markers to be placed in the background layer. */
    private List backgroundValueMarkers;

    /** A collection of interval markers to be placed in the foreground layer. */
    private List foregroundIntervalValueMarkers;

    /** A collection of interval markers to be placed in the background layer. */
    private List backgroundIntervalValueMarkers;

    /** A flag that controls whether or not grid bands are visible. */
    private boolean gridBandVisible;

    /** The fill paint for grid bands. */
    private transient Paint gridBandPaint;

    /** The fill paint for the alternate grid bands. */
    private transient Paint gridBandAlternatePaint;
    
    /** The render which is using the axis. */
    private IRenderWithAxis render;

    /** ---------- 下面是构造器 ---- */
    // ~ Constructors
    // ------------------------------------------------------------------------------------------------

    /**
     * Constructor
     *
     * @param dataset
     */
    protected AbstractValueAxis(IMatrixDataset dataset) {
        this(null, dataset);
    }
    
    /**
     * Constructor
     *
     * @param label
     * @param dataset
     */
    protected AbstractValueAxis(String label, IMatrixDataset dataset) {
        super(label, dataset);
        this.axisRangeIncludeZero = DEFAULT_AXIS_TICK_INCLUDE_ZERO;
        this.inverted = DEFAULT_INVERTED;
        // Fallback range for an empty or null dataset. It starts as 0.0 to 1.0 and the setter
        // rejects null, so it is never null.
        this.emptyDatasetRange = new NumberRange(0.0, 1.0);
        this.tickValueFormatter = null;

        this.valueLinePaint      = DEFAULT_VALUE_PAINT;
        this.valueLineVisible    = false;
        // NaN means no value line position has been set yet. equals compares it with
        // Double.compare, so two axes that both hold NaN still match.
        this.valueLineValue      = Double.NaN;

        this.foregroundValueMarkers       = new ArrayList();
        this.backgroundValueMarkers       = new ArrayList();
        this.foregroundIntervalValueMarkers = new ArrayList();
        this.backgroundIntervalValueMarkers = new ArrayList();

        this.gridBandVisible        = DEFAULT_GRID_BAND_VISIBLE;
        this.gridBandPaint          = DEFAULT_GRID_BAND_PAINT;
        this.gridBandAlternatePaint = DEFAULT_GRID_BAND_ALTERNATE_PAINT;
        // The value line uses the dashed crosshair stroke: width 0.5, 2 units drawn, then 2 units
        // skipped.
        this.valueLineStroke        = AbstractValueAxis.DEFAULT_CROSSHAIR_STROKE;
        // Value axes start with a lower margin of 0.0.
        setLowerMargin(0.0);
    }

    // ~ Begin | Public API
    // -------------------------------------------------------------------------------------------

    /**
     * Returns the flag that controls whether the axis range includes zero.
     *
     * @return A boolean.
     */
    public boolean isAxisRangeIncludeZero() {
        return this.axisRangeIncludeZero;
    }



    /**
     * Fires only when the flag actually changes. The other boolean setters in this class follow
     * the same pattern.
     */
    public void setAxisRangeIncludeZero(boolean flag) {
        if (this.axisRangeIncludeZero != flag) {
            this.axisRangeIncludeZero = flag;
            fireAxisChanged();
        }
    }

    /**
     * Returns <code>true</code> if the axis is inverted, and
     * <code>false</code> otherwise.  The default value is <code>false</code>.
     *
     * @return A boolean.
     *
     * @see #setInverted(boolean)
     */
    public boolean isInverted() {
        return this.inverted;
    }

    /**
     * Sets the flag that causes the axis to be inverted, and sends an
     * {@link AxisChangeEvent} to all registered listeners.
     *
     * @param flag  the flag.
     *
     *
     * @see #isInverted()
     */
    public void setInverted(boolean flag) {
        if (this.inverted != flag) {
            this.inverted = flag;
            fireAxisChanged();
        }
    }

    /**
     * Returns the range of values that will be displayed on the axis if the
     * dataset is empty.
     *
     * @return The range (never <code>null</code>).
     *
     * @see #setEmptyDatasetRange(NumberRange)
     */
    public NumberRange getEmptyDatasetRange() {
        return this.emptyDatasetRange;
    }

    /**
     * Set the empty dataset range.
     *
     * @param range
     */
    public void setEmptyDatasetRange(NumberRange range) {
        if (range == null) {
            throw new IllegalArgumentException("Null 'range' argument.");
        }
        // Compared with the range's own equals. An equal but distinct range is therefore not
        // stored and fires no event.
        if (!this.emptyDatasetRange.equals(range)) {
            this.emptyDatasetRange = range;
            fireAxisChanged();
        }
    }

    /**
     * Returns the formatter used to format the tick labels/values displayed 
     * on the axis.
     *
     * @return The formatter (possibly <code>null</code>).
     *
     * @see #setTickValueFormatter(IFormatter)
     */
    public IFormatter getTickValueFormatter() {
        return this.tickValueFormatter;
    }



    /**
     * Sets the formatter to be used to format the tick values/labels on the 
     * axis, and sends an {@link AxisChangeEvent} to all registered listeners.
     *
     * @param tickValueFormatter  the tick label formatter (<code>
     *                              null</code> permitted).
     *
     * @see #getTickValueFormatter()
     */
    public void setTickValueFormatter(IFormatter tickValueFormatter) {
        // Fires unless both the old and the new formatter are null. Passing the same non-null
        // formatter again still stores it and fires.
        if (this.tickValueFormatter != null || tickValueFormatter != null) {
            this.tickValueFormatter = tickValueFormatter;
            fireAxisChanged();
        }
    }

    /**
     * Returns the flag that indicates whether or not the value line is
     * visible.
     *
     * @return A boolean.
     *
     * @see #setValueLineVisible(boolean)
     */
    public boolean isValueLineVisible() {
        return this.valueLineVisible;
    }

    /**
     * Sets a flag that controls whether or not the value line for the axis
     * is visible and sends an {@link AxisChangeEvent} to all registered listeners.
     *
     * @param flag  the new value.
     *
     * @see #isValueLineVisible()
     */
    public void setValueLineVisible(boolean flag) {
        if (this.valueLineVisible != flag) {
            this.valueLineVisible = flag;
            fireAxisChanged();
        }
    }

    /**
     * Returns the value line value.
     *
     * @return The value line value.
     *
     * @see #setValueLineValue(double)
     */
    public double getValueLineValue() {
        return this.valueLineValue;
    }

    /**
     * Sets the value line value and sends an {@link AxisChangeEvent} to all
     * registered listeners.
     *
     * @param value  the value.
     *
     * @see #getValueLineValue()
     */
    public void setValueLineValue(double value) {
        // NaN != NaN is always true, so setting NaN again always reassigns the field. An event
        // goes out only while the line is visible; a hidden line's position changes nothing that
        // is shown.
        if (this.valueLineValue != value) {
            this.valueLineValue = value;
            if (isValueLineVisible()) {
                fireAxisChanged();
            }
        }
    }

    /**
     * Returns the stroke used to draw the value line.
     *
     * @return The stroke (never <code>null</code>).
     *
     * @see #setValueLineStroke(Stroke)
     */
    public Stroke getValueLineStroke() {
        return this.valueLineStroke;
    }

    /**
     * Sets the stroke used to draw the value line, and sends an
     * {@link AxisChangeEvent} to all registered listeners.
     *
     * @param stroke  the stroke (<code>null</code> not permitted).
     *
     * @see #getValueLineStroke()
     */
    public void setValueLineStroke(Stroke stroke) {
        if (stroke == null) {
            throw new IllegalArgumentException("Null 'stroke' argument.");
        }
        // These stroke and paint setters fire on every call, even when the same object is passed
        // again.
        this.valueLineStroke = stroke;
        fireAxisChanged();
    }

    /**
     * Returns the paint used to draw the value line.
     *
     * @return The paint (never <code>null</code>).
     *
     * @see #setValueLinePaint(Paint)
     */
    public Paint getValueLinePaint() {
        return this.valueLinePaint;
    }

    /**
     * Sets the paint used to draw the value line , and sends an
     * {@link AxisChangeEvent} to all registered listeners.
     *
     * @param paint  the paint (<code>null</code> not permitted).
     *
     * @see #getValueLinePaint()
     */
    public void setValueLinePaint(Paint paint) {
        if (paint == null) {
            throw new IllegalArgumentException("Null 'paint' argument.");
        }
        this.valueLinePaint = paint;
        fireAxisChanged();
    }

    /**
     * Returns a flag that indicates whether or not the grid bands are visible.
     *
     * @return The flag.
     *
     * @see #setGridBandVisible(boolean)
     */
    public boolean isGridBandVisible() {
        return this.gridBandVisible;
    }

    /**
     * Sets the flag that indicates whether or not the grid bands are visible,
     * and sends an {@link AxisChangeEvent} to all registered listeners.
     *
     * @param visible  the flag.
     *
     * @see #isGridBandVisible()
     */
    public void setGridBandVisible(boolean visible) {
        if (this.gridBandVisible != visible) {
            this.gridBandVisible = visible;
            fireAxisChanged();
        }
    }

    /**
     * Returns the paint used to fill grid bands, if they are visible.  The
     * default value is <code>new Color(232, 234, 232, 128)</code>.
     *
     * @return The paint (never <code>null</code>).
     *
     * @see #setGridBandPaint(Paint)
     */
    public Paint getGridBandPaint() {
        return this.gridBandPaint;
    }

    /**
     * Sets the paint used to fill grid bands (if they are visible), and sends
     * an {@link AxisChangeEvent} to all registered listeners.
     *
     * @param paint  the paint (<code>null</code> not permitted).
     *
     * @see #getGridBandPaint()
     */
    public void setGridBandPaint(Paint paint) {
        if (paint == null) {
            throw new IllegalArgumentException("Null 'paint' argument.");
        }
        this.gridBandPaint = paint;
        fireAxisChanged();
    }

    /**
     * Returns the paint used to fill alternate grid bands, if they are
     * visible.  The default value is <code>new Color(0, 0, 0, 0)</code>
     * (that is, no filling for the alternate grid bands).
     *
     * @return The paint (never <code>null</code>).
     *
     * @see #setGridBandAlternatePaint(Paint)
     */
    public Paint getGridBandAlternatePaint() {
        return this.gridBandAlternatePaint;
    }

    /**
     * Sets the paint for alternate grid bands (if they are visible), and
     * sends an {@link AxisChangeEvent} to all registered listeners.
     *
     * @param paint  the paint (<code>null</code> not permitted).
     *
     * @see #getGridBandAlternatePaint()
     */
    public void setGridBandAlternatePaint(Paint paint) {
        if (paint == null) {
            throw new IllegalArgumentException("Null 'paint' argument.");
        }
        this.gridBandAlternatePaint = paint;
        fireAxisChanged();
    }
    
    /**
     * Returns the render that the axis is attached to, possibly
     * <code>null</code>.
     *
     * @return The render that the axis is attached to, possibly
     *         <code>null</code>.
     *
     */
    public IRenderWithAxis getRender() {
        return this.render;
    }

    /**
     * Sets the render that the axis is attached to, if any.
     *
     * @param render  the render that the axis is attached to (<code>null
     *              </code> permitted).
     *
     */
    public void setRender(IRenderWithAxis render) {
        // Same rule as the formatter setter: an event fires unless both the old and the new render
        // are null.
        if (this.render != null || render != null) {
            this.render = render;
            fireAxisChanged();
        }
    }
    
    /**
     * Draws a value line.
     * <P>
     * This method is intended for internal use only.
     *
     * @param g2  the graphics device (<code>null</code> not permitted).
     * @param dataArea  the data area (<code>null</code> not permitted).
     * @param edge  the edge that the axis is aligned with (<code>null
     *              </code> not permitted).
     * @param axisState  the axis state (<code>null</code> not permitted).
     */
    public abstract void drawValueLine(Graphics2D g2, Rectangle2D dataArea, RectangleEdge edge, RenderShapeCollection axisState);
    
    /**
     * Converts a data value to a coordinate in Java2D space, assuming that
     * the axis runs along one edge of the specified <code>dataArea</code>.
     * <p>
     * Note that it is possible for the coordinate to fall outside the plotArea.
     *
     * @param value  the data value.
     * @param area  the area for plotting the data (<code>null</code> not
     *              permitted).
     * @param edge  the axis location (<code>null</code> not permitted).
     *
     * @return The Java2D coordinate.
     */
    public abstract double valueToJava2D(Rectangle2D area, RectangleEdge edge, double value, boolean transformAvailable);

    /**
     * Converts a data value to a coordinate in Java2D space, assuming that
     * the axis runs along one edge of the specified <code>dataArea</code>.
     * <p>
     * Note that it is possible for the coordinate to fall outside the plotArea.
     *
     * @param value  the data value.
     * @param area  the area for plotting the data (<code>null</code> not
     *              permitted).
     * @param edge  the axis location (<code>null</code> not permitted).
     *
     * @return The Java2D coordinate.
     */
    public abstract double valueToJava2D(Rectangle2D area, RectangleEdge edge, double value, boolean transformAvailable, boolean axisInsertRate);
    
    /**
     * Returns a range for the axis.
     *
     * @return The range.
     */
    public abstract NumberRange getDatasetRange();

    /**
     * Adds a marker that will be drawn in the background or foreground layer.
     * An {@link AxisChangeEvent} is sent to all registered listeners.
     *
     * @param layer  the layer (<code>null</code> not permitted).
     * @param marker  the marker (<code>null</code> not permitted).
     *
     * @see #getValueMarkers(Layer)
     * @see #removeValueMarker(Layer, ValueMarker)
     * @see #clearValueMarkers(Layer)
     */
    public void addValueMarker(Layer layer, ValueMarker marker) {
        if (layer == null) {
            throw new IllegalArgumentException("Null 'layer' not permitted.");
        }
        if (marker == null) {
            throw new IllegalArgumentException("Null 'marker' not permitted.");
        }
        if (layer.equals(Layer.FOREGROUND)) {
            this.foregroundValueMarkers.add(marker);
        }
        else if (layer.equals(Layer.BACKGROUND)) {
            this.backgroundValueMarkers.add(marker);
        }
        // The axis registers itself as a listener so that markerChanged can forward later edits to
        // the marker as axis events. Every removal path must detach this listener again.
        marker.addChangeListener(this);
        fireAxisChanged();
    }

    /**
     * Returns a Collection of the markers for the specified layer.
     *
     * @param layer  the layer (<code>null</code> not permitted).
     *
     * @return A Collection of markers (possibly <code>null</code>).
     *
     * @see #addValueMarker(Layer, ValueMarker)
     */
    public Collection getValueMarkers(Layer layer) {
        if (layer == null) {
            throw new IllegalArgumentException("Null 'layer' not permitted.");
        }

        if (layer.equals(Layer.FOREGROUND)) {
            // Returns a read-only view, not a copy. Later adds and removes show through the view,
            // but callers cannot modify the list with it.
            return Collections.unmodifiableCollection(this.foregroundValueMarkers);
        }
        else if (layer.equals(Layer.BACKGROUND)) {
            return Collections.unmodifiableCollection(this.backgroundValueMarkers);
        }
        else {
            return null;
        }
    }

    /**
     * Removes the specified marker from the axis and sends an
     * {@link AxisChangeEvent} to all registered listeners.
     *
     * @param layer  the layer (<code>null</code> not permitted).
     * @param marker  the marker (<code>null</code> not permitted).
     *
     * @return A boolean (indicates whether or not the marker was successfully
     *     removed).
     *
     * @see #addValueMarker(Layer, ValueMarker)
     */
    public boolean removeValueMarker(Layer layer, ValueMarker marker) {
        if (layer == null) {
            throw new IllegalArgumentException("Null 'layer' not permitted.");
        }
        if (marker == null) {
            throw new IllegalArgumentException("Null 'marker' not permitted.");
        }
        boolean removed = false;
        if (layer.equals(Layer.FOREGROUND)) {
            removed = this.foregroundValueMarkers.remove(marker);
        }
        else if (layer.equals(Layer.BACKGROUND)) {
            removed = this.backgroundValueMarkers.remove(marker);
        }

        // The listener is detached and an event fired only when the marker was actually found in
        // that layer's list. List.remove drops only the first equal element, so a marker added
        // twice stays once.
        if (removed) {
            marker.removeChangeListener(this);
            fireAxisChanged();
        }
        return removed;
    }

    /**
     * Clears the marker lists for the specified layer and sends an
     * {@link AxisChangeEvent} to all registered listeners.
     *
     * @param layer  the layer (<code>null</code> not permitted).
     *
     * @see #addValueMarker(Layer, ValueMarker)
     */
    public void clearValueMarkers(Layer layer) {
        if (layer == null) {
            throw new IllegalArgumentException("Null 'layer' not permitted.");
        }

        // Each layer branch sets notify from its own list size before clearing. An event therefore
        // fires only if something was removed.
        boolean notify = false;
        if (layer.equals(Layer.FOREGROUND)) {
            // Listeners are detached before clear(), so cleared markers no longer reach
            // markerChanged on this axis.
            for (int i = 0; i < this.foregroundValueMarkers.size(); i++) {
                // Entries are cast to AbstractMarker only to call removeChangeListener. A list
                // entry of any other type throws ClassCastException here.
                AbstractMarker marker
                        = (AbstractMarker) this.foregroundValueMarkers.get(i);
                marker.removeChangeListener(this);
            }
            notify = this.foregroundValueMarkers.size() > 0;
            this.foregroundValueMarkers.clear();
        }
        if (layer.equals(Layer.BACKGROUND)) {
            for (int i = 0; i < this.backgroundValueMarkers.size(); i++) {
                AbstractMarker marker
                        = (AbstractMarker) this.backgroundValueMarkers.get(i);
                marker.removeChangeListener(this);
            }
            notify = this.backgroundValueMarkers.size() > 0;
            this.backgroundValueMarkers.clear();
        }
        if (notify) {
            fireAxisChanged();
        }
    }

    /**
     * Adds an interval marker that will be drawn in the background or
     * foreground layer.
     * An {@link AxisChangeEvent} is sent to all registered listeners.
     *
     * @param layer  the layer (<code>null</code> not permitted).
     * @param marker  the marker (<code>null</code> not permitted).
     *
     * @see #getIntervalValueMarkers(Layer)
     * @see #removeValueMarker(Layer, IntervalValueMarker)
     * @see #clearIntervalValueMarkers(Layer)
     */
    public void addIntervalValueMarker(Layer layer, IntervalValueMarker marker) {
        if (layer == null) {
            throw new IllegalArgumentException("Null 'layer' not permitted.");
        }
        if (marker == null) {
            throw new IllegalArgumentException("Null 'marker' not permitted.");
        }
        if (layer.equals(Layer.FOREGROUND)) {
            this.foregroundIntervalValueMarkers.add(marker);
        }
        else if (layer.equals(Layer.BACKGROUND)) {
            this.backgroundIntervalValueMarkers.add(marker);
        }
        // Same listener registration as addValueMarker; removeValueMarker and
        // clearIntervalValueMarkers undo it.
        marker.addChangeListener(this);
        fireAxisChanged();
    }

    /**
     * Returns a Collection of the interval markers for the specified layer.
     *
     * @param layer  the layer (<code>null</code> not permitted).
     *
     * @return A Collection of interval markers (possibly <code>null</code>).
     *
     * @see #addIntervalValueMarker(Layer, IntervalValueMarker)
     */
    public Collection getIntervalValueMarkers(Layer layer) {
        if (layer == null) {
            throw new IllegalArgumentException("Null 'layer' not permitted.");
        }

        if (layer.equals(Layer.FOREGROUND)) {
            // Read-only view of the live list, as in getValueMarkers.
            return Collections.unmodifiableCollection(
                    this.foregroundIntervalValueMarkers
            );
        }
        else if (layer.equals(Layer.BACKGROUND)) {
            return Collections.unmodifiableCollection(
                    this.backgroundIntervalValueMarkers
            );
        }
        else {
            return null;
        }
    }

    /**
     * Removes the specified interval marker from the axis and sends an
     * {@link AxisChangeEvent} to all registered listeners.
     *
     * @param layer  the layer (<code>null</code> not permitted).
     * @param marker  the marker (<code>null</code> not permitted).
     *
     * @return A boolean (indicates whether or not the interval marker
     *         was successfully removed).
     *
     * @see #addIntervalValueMarker(Layer, IntervalValueMarker)
     */
    public boolean removeValueMarker(Layer layer,
                                     IntervalValueMarker marker) {
        // Overload of removeValueMarker for interval markers. Which overload runs depends on the
        // argument's static type, and this one searches only the interval lists.
        if (layer == null) {
            throw new IllegalArgumentException("Null 'layer' not permitted.");
        }
        if (marker == null) {
            throw new IllegalArgumentException("Null 'marker' not permitted.");
        }
        boolean removed = false;
        if (layer.equals(Layer.FOREGROUND)) {
            removed = this.foregroundIntervalValueMarkers.remove(marker);
        }
        else if (layer.equals(Layer.BACKGROUND)) {
            removed = this.backgroundIntervalValueMarkers.remove(marker);
        }

        if (removed) {
            marker.removeChangeListener(this);
            fireAxisChanged();
        }
        return removed;
    }

    /**
     * Clears all the interval marker lists for the specified layer and sends
     * an {@link AxisChangeEvent} to all registered listeners.
     *
     * @param layer  the layer (<code>null</code> not permitted).
     *
     * @see #addIntervalValueMarker(Layer, IntervalValueMarker)
     */
    public void clearIntervalValueMarkers(Layer layer) {
        if (layer == null) {
            throw new IllegalArgumentException("Null 'layer' not permitted.");
        }
        boolean notify = false;
        if (layer.equals(Layer.FOREGROUND)) {
            // Same detach-then-clear order as clearValueMarkers, applied to the interval lists.
            for (int i = 0; i < this.foregroundIntervalValueMarkers.size();
                    i++) {
                AbstractMarker marker
                        = (AbstractMarker) this.foregroundIntervalValueMarkers.get(i);
                marker.removeChangeListener(this);
            }
            notify = this.foregroundIntervalValueMarkers.size() > 0;
            this.foregroundIntervalValueMarkers.clear();
        }
        if (layer.equals(Layer.BACKGROUND)) {
            for (int i = 0; i < this.backgroundIntervalValueMarkers.size();
                    i++) {
                AbstractMarker marker
                        = (AbstractMarker) this.backgroundIntervalValueMarkers.get(i);
                marker.removeChangeListener(this);
            }
            notify = this.backgroundIntervalValueMarkers.size() > 0;
            this.backgroundIntervalValueMarkers.clear();
        }
        if (notify) {
            fireAxisChanged();
        }
    }

    /**
     * Receives notification that a marker belonging to one of this axis's
     * layers has changed, and passes on a {@link AxisChangeEvent}
     * to all registered listeners.
     *
     * @param event  information about the marker change.
     */
    public void markerChanged(MarkerChangeEvent event) {
        // Any change in any registered marker, in either layer, becomes a single axis change
        // event. The event's contents are not inspected.
        fireAxisChanged();
    }

    /**
     * Tests this <code>AbstractValueAxis</code> instance for equality with
     * an arbitrary object.  This method returns <code>true</code> if and only
     * if:
     * <ul>
     * <li><code>obj</code> is not <code>null</code>;</li>
     * <li><code>obj</code> is an instance of the
     * <code>AbstractValueAxis</code> class;</li>
     * <li>both objects have the same attribute values.</li>
     * </ul>
     *
     * @param obj  the object (<code>null</code> permitted).
     *
     * @return A boolean.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof AbstractValueAxis)) {
            return false;
        }
        // Superclass state is compared first. After that every field of this class is compared,
        // including the render and all four marker lists.
        if (!super.equals(obj)) {
            return false;
        }
        AbstractValueAxis that = (AbstractValueAxis) obj;
        if (this.axisRangeIncludeZero != that.axisRangeIncludeZero) {
            return false;
        }
        if (this.inverted != that.inverted) {
            return false;
        }
        if (!EqualsUtil.equals(this.emptyDatasetRange, that.emptyDatasetRange)) {
            return false;
        }
        if (!EqualsUtil.equals(this.tickValueFormatter,
                    that.tickValueFormatter)) {
            return false;
        }
        if (this.valueLineVisible != that.valueLineVisible) {
            return false;
        }
        // the default value is NaN, which never equals itself with '!='
        if (Double.compare(this.valueLineValue, that.valueLineValue) != 0) {
            return false;
        }
        if (!EqualsUtil.equals(this.valueLineStroke, that.valueLineStroke)) {
            return false;
        }
        if (!EqualsUtil.equals(this.valueLinePaint, that.valueLinePaint)) {
            return false;
        }
        if (!EqualsUtil.equals(this.foregroundValueMarkers,
                that.foregroundValueMarkers)) {
            return false;
        }
        if (!EqualsUtil.equals(this.backgroundValueMarkers,
                that.backgroundValueMarkers)) {
            return false;
        }
        if (this.gridBandVisible != that.gridBandVisible) {
            return false;
        }
        if (!EqualsUtil.equals(this.gridBandPaint, that.gridBandPaint)) {
            return false;
        }
        if (!EqualsUtil.equals(this.gridBandAlternatePaint,
                that.gridBandAlternatePaint)) {
            return false;
        }
        if (!EqualsUtil.equals(this.foregroundIntervalValueMarkers,
                that.foregroundIntervalValueMarkers)) {
            return false;
        }
        if (!EqualsUtil.equals(this.backgroundIntervalValueMarkers,
                that.backgroundIntervalValueMarkers)) {
            return false;
        }
        if (!EqualsUtil.equals(this.render, that.render)) {
            return false;
        }
        return true;
    }

    /**
     * Clones the object.
     *
     * @return A clone.
     *
     * @throws CloneNotSupportedException  if there is some problem cloning
     *                                     the object.
     */
    public Object clone() throws CloneNotSupportedException {
        AbstractValueAxis clone = (AbstractValueAxis) super.clone();
        clone.foregroundValueMarkers = clone.copyMarkers(this.foregroundValueMarkers);
        clone.backgroundValueMarkers = clone.copyMarkers(this.backgroundValueMarkers);
        clone.foregroundIntervalValueMarkers
                = clone.copyMarkers(this.foregroundIntervalValueMarkers);
        clone.backgroundIntervalValueMarkers
                = clone.copyMarkers(this.backgroundIntervalValueMarkers);
        return clone;
    }

    /**
     * Returns a new list holding the given markers and registers this axis as a listener on each.
     */
    private List copyMarkers(List markers) {
        List copy = new ArrayList(markers);
        for (int i = 0; i < copy.size(); i++) {
            ((AbstractMarker) copy.get(i)).addChangeListener(this);
        }
        return copy;
    }

    /**
     * Returns a hash code for this object.
     *
     * @return A hash code
     */
    public int hashCode() {
        
        // Must cover the same fields as equals, so that equal axes produce equal hashes.
        int result = super.hashCode();
        result = result * 29 + HashcodeUtil.hashCode(this.axisRangeIncludeZero);
        result = result * 29 + HashcodeUtil.hashCode(this.inverted);
        result = result * 29 + HashcodeUtil.hashCode(this.emptyDatasetRange);
        result = result * 29 + HashcodeUtil.hashCode(this.tickValueFormatter);
        result = 29 * result + HashcodeUtil.hashCode(valueLineVisible);
        // The (int) cast truncates toward zero and maps NaN to 0. Values equal under
        // Double.compare therefore hash alike; unequal values may collide, e.g. 2.9 and 2.1 both
        // give 2.
        result = 29 * result + (int) valueLineValue;
        result = 29 * result + HashcodeUtil.hashCode(valueLineStroke);
        result = 29 * result + HashcodeUtil.hashCode(valueLinePaint);
        result = 29 * result + HashcodeUtil.hashCode(foregroundValueMarkers);
        result = 29 * result + HashcodeUtil.hashCode(backgroundValueMarkers);
        result = 29 * result + HashcodeUtil.hashCode(gridBandVisible);
        result = 29 * result + HashcodeUtil.hashCode(gridBandPaint);
        result = 29 * result + HashcodeUtil.hashCode(gridBandAlternatePaint);
        result = 29 * result + HashcodeUtil.hashCode(foregroundIntervalValueMarkers);
        result = 29 * result + HashcodeUtil.hashCode(backgroundIntervalValueMarkers);
        result = 29 * result + HashcodeUtil.hashCode(render);
        return result;
    }
    
    /**
     * Returns a fixed string that names the class and shows none of the axis state.
     */
    public String toString() {    
        return "AbstractValueAxis";
    }
    
    
    // ~ SerialUtil | Private API
    // ---------------------------------------------------------------------------------------------------

    /**
     * Provides serialization support.
     *
     * @param stream  the stream to write to.
     *
     * @throws IOException  if there is an I/O error.
     */
    private void writeObject(ObjectOutputStream stream) throws IOException {
        // Stroke and Paint are not Serializable in general, so these transient fields are written
        // after the default fields. readObject must read them back in exactly this order: stroke,
        // value-line paint, grid-band paint, alternate grid-band paint.
        stream.defaultWriteObject();
        SerialUtil.writeStroke(stream, this.valueLineStroke);
        SerialUtil.writePaint(stream, this.valueLinePaint);
        SerialUtil.writePaint(stream, this.gridBandPaint);
        SerialUtil.writePaint(stream, this.gridBandAlternatePaint);
    }

    /**
     * Provides serialization support.
     *
     * @param stream  the input stream.
     *
     * @throws IOException  if there is an I/O error.
     * @throws ClassNotFoundException  if there is a classpath problem.
     */
    private void readObject(ObjectInputStream stream)
            throws IOException, ClassNotFoundException {
        // The read order must mirror writeObject exactly. The transient fields hold null after
        // defaultReadObject until they are reassigned here.
        stream.defaultReadObject();
        this.valueLineStroke = SerialUtil.readStroke(stream);
        this.valueLinePaint = SerialUtil.readPaint(stream);
        this.gridBandPaint = SerialUtil.readPaint(stream);
        this.gridBandAlternatePaint = SerialUtil.readPaint(stream);
    }

    // ~ End SerialUtil | Private API
    // -------------------------------------------------------------------------------------------
    

}
