/*
 * Lays out and draws a two-dimensional plot with any number of domain axes, value axes and
 * renders, recording what it draws in shape collections. draw trims the insets, records the border
 * and backgrounds, and stops with a no-data message when no value axis has data; otherwise it
 * calls drawAxes, which measures every axis, shrinks a copy of the plot area into the data area
 * and places the axes stacked on their edges. With the data area fixed, draw adds quadrant fills,
 * zero baselines and gridlines, then lets each render record its markers, items and annotations in
 * forward or reverse order, sharing one reset drawing supplier. Axes and renders register this
 * plot as their change listener, and most setters fire a plot-changed event. zoomDomainAxes turns
 * a selected rectangle into zoom ranges on the numeric domain axes.
 */
package com.welmeren.xychart.plot;

import com.welmeren.xychart.axis.AbstractAxis;
import com.welmeren.xychart.axis.AxisSpace;
import com.welmeren.xychart.axis.IAxis;
import com.welmeren.xychart.axis.category.CategoryAxis3D;
import com.welmeren.xychart.axis.value.AbstractValueAxis;
import com.welmeren.xychart.axis.value.NumberValueAxis;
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
import com.welmeren.xychart.data.XYNumberChartData;
import com.welmeren.xychart.range.NumberRange;
import com.welmeren.xychart.render.xy.AbstractXYRender;
import com.welmeren.xychart.shape.LineChartShape;
import com.welmeren.xychart.shape.RectangleTextChartShape;
import com.welmeren.xychart.tickunit.INumberTickUnit;
import com.welmeren.xychart.tickunit.LogTickUnit;
import com.welmeren.xychart.ui.IEffect3D;
import com.welmeren.xychart.ui.RectangleEdge;
import com.welmeren.xychart.ui.RectangleInsets;
import com.welmeren.xychart.ui.supplier.IDrawingSupplier;
import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;
import com.welmeren.xychart.util.SerialUtil;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Stroke;
import java.awt.geom.Point2D;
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
 * This is class is basement of two dimension plot, that could draws several data items in the same chart.
 */
public class XYPlot extends AbstractAxisPlot implements Cloneable, Serializable {

    private static final long serialVersionUID = 3226938225090799837L;
    
    /**
     * Starting value of the value zero baseline flag; the constructor copies it, while the domain
     * flag starts from a plain false.
     */
    public static final boolean DEFAULT_VALUE_ZERO_BASELINE_VISIBLE = false;
    
    /**
     * Both coordinates are NaN, which drawQuadrantBackground treats as no origin, so quadrant
     * fills stay off until setQuadrantOrigin supplies real numbers.
     */
    public static final XYNumberChartData DEFAULT_QUADRANT_ORIGIN = 
        new XYNumberChartData(Double.NaN, Double.NaN);
    
    /**
     * Four null paints, one per quadrant in the order 0 to 3; a null entry is skipped when
     * quadrants are filled, so a new plot fills none of them.
     */
    public static final Paint[] DEFAULT_QUADRANT_PAINT = new Paint[] {null, null, null, null};
    
    /**
     * All the renders for the cross axis.
     */
    private List renders;
    
    /**
     * Location of each domain axis by index; an empty slot, or an index past the end, makes
     * getDomainAxisLocation fall back to the opposite of axis 0's location.
     */
    private List domainAxisLocations = new ArrayList();
    
    /**
     * Flag that indicate whether to draw the base line that passed domain zero point.
     */
    private boolean domainZeroBaselineVisible;

    /**
     * Transient like the other strokes and paints here, because writeObject and readObject move
     * these through SerialUtil by hand.
     */
    private transient Stroke domainZeroBaselineStroke;

    private transient Paint domainZeroBaselinePaint;
    
    /**
     * Flag that indicate whether to draw the base line that passed value zero point.
     */
    private boolean valueZeroBaselineVisible;

    private transient Stroke valueZeroBaselineStroke;

    private transient Paint valueZeroBaselinePaint;
    
    /**
     * Data point, in domain and value units, where the four quadrant rectangles meet; it is not
     * null, as the setter rejects null.
     */
    private XYNumberChartData quadrantOrigin;

    /**
     * Four fills, indexed 0 to 3, for the rectangles built in drawQuadrantBackground; each plot
     * owns its array, copied from the default in the constructor and in clone, and rebuilt in
     * readObject.
     */
    private transient Paint[] quadrantPaint;
    
    /**
     * Builds a plot with no axes or render; the null arguments skip listener registration and
     * leave empty slots at index 0.
     */
    public XYPlot() {
        this(null, null, null);
    }
    
    /**
     * Stores each argument in slot 0 of its list and registers this plot as a change listener on
     * those that are non-null, so any of the three may be null. Domain and value axis 0 are both
     * placed at BOTTOM_OR_LEFT, baselines start hidden with a black 0.5 stroke, and quadrants
     * start with no origin and no paints.
     */
    public XYPlot(AbstractValueAxis xAxis, AbstractValueAxis yAxis, AbstractXYRender render) {
        super();
        
        setListObject(domainAxes, 0, xAxis);
        if (xAxis != null) {
            xAxis.addChangeListener(this);
        }
        
        setListObject(valueAxes, 0, yAxis);
        if (yAxis != null) {
            yAxis.addChangeListener(this);
        }
        
        // Index 0 gets an explicit location here; getDomainAxisLocation resolves every later index
        // without its own entry from this one. The call also fires a plot-changed event while the
        // object is still being built.
        setDomainAxisLocation(0, AxisLocation.BOTTOM_OR_LEFT);
        setValueAxisLocation(0, AxisLocation.BOTTOM_OR_LEFT);
        
        // renders is created here, after the axes, because setListObject needs an existing list to
        // write into.
        this.renders = new ArrayList();
        setListObject(renders, 0, render);
        if (render != null) {
            render.addChangeListener(this);
        }
        
        this.domainZeroBaselineVisible = false;
        this.domainZeroBaselinePaint = Color.black;
        this.domainZeroBaselineStroke = new BasicStroke(0.5f);
        
        this.valueZeroBaselineVisible = DEFAULT_VALUE_ZERO_BASELINE_VISIBLE;
        this.valueZeroBaselinePaint = Color.black;
        this.valueZeroBaselineStroke = new BasicStroke(0.5f);
        
        // Points at the shared default origin; setQuadrantOrigin replaces the reference rather
        // than changing that object.
        this.quadrantOrigin = DEFAULT_QUADRANT_ORIGIN;
        // each plot gets its own copy so setQuadrantPaint does not change the shared default
        this.quadrantPaint = (Paint[]) DEFAULT_QUADRANT_PAINT.clone();
        
        mapValueAxisToRender(0, 0);
    }
    
    public AxisLocation getDomainAxisLocation() {
        
        return getDomainAxisLocation(0);
    }
    
    /**
     * Returns the stored location for index; when the list is too short or the slot is null, it
     * returns the location AxisLocation.getOpposite gives for axis 0's location. For example, with
     * only index 0 set to BOTTOM_OR_LEFT, a request for index 2 resolves to the opposite of
     * BOTTOM_OR_LEFT.
     */
    public AxisLocation getDomainAxisLocation(int index) {
        
        if (index < 0) {
            throw new IllegalArgumentException("Must be 'index'>=0.");
        }
        
        AxisLocation result = null;
        if (index < domainAxisLocations.size()) {
            result = (AxisLocation) domainAxisLocations.get(index);
        }
        
        if (result == null) {
            result = AxisLocation.getOpposite(getDomainAxisLocation(0));
        }
        
        return result;
    }
    
    /**
     * @param location The location to set.
     */
    public void setDomainAxisLocation(AxisLocation location) {
        
        setDomainAxisLocation(0, location);
    }
    
    /**
     * @param index The domain axis index.
     * @param location The location to set.
     */
    public void setDomainAxisLocation(int index, AxisLocation location) {
        
        if (index < 0) {
            throw new IllegalArgumentException("Must be 'index'>=0");
        }
        
        if (location == null) {
            throw new IllegalArgumentException("Null 'location' argument.");
        }
        
        // setListObject places location at index in the list; the plot-changed event follows so
        // listeners learn of the new placement.
        setListObject(domainAxisLocations, index, location);
        firePlotChanged();
    }
    
    /**
     * Convert the domain axis location to the edge.
     * 
     * @return The edge.
     */
    public RectangleEdge getDomainAxisEdge() {
        
        return getDomainAxisEdge(0);
    }
    
    /**
     * Convert the domain axis location to the edge.
     * 
     * @param index The domain axis index.
     * @return The edge.
     */
    public RectangleEdge getDomainAxisEdge(int index) {
        
        // The edge depends on both the axis location and the plot orientation; a null location
        // falls back to BOTTOM_OR_LEFT before the lookup in AbstractPlot.
        AxisLocation location = getDomainAxisLocation(index);
        if (location == null) {
            location = AxisLocation.BOTTOM_OR_LEFT;
        }
        
        return AbstractPlot.resolveDomainAxisLocation(location, getOrientation());
    }
    
    public AbstractValueAxis getDomainAxis() {
        
        return getDomainAxis(0);
    }
    
    /**
     * Returns null instead of throwing when index is past the end of the domain axis list, and
     * also when that slot is empty.
     */
    public AbstractValueAxis getDomainAxis(int index) {

        AbstractValueAxis result = null;
        if (index < domainAxes.size()) {
            result = (AbstractValueAxis) domainAxes.get(index);
        }
        
        return result;
    }
    
    /**
     * Picks the domain axis a render uses. An entry for the render in renderToDomainAxis wins,
     * clamped to the last axis when it points past the list; without an entry the axis with the
     * render's own index is used, again clamped to the last axis. Example: with two domain axes,
     * render 3 with no entry gets axis 1, and render 0 mapped to 5 also gets axis 1.
     */
    public AbstractValueAxis getDomainAxisByRenderIndex(int renderIndex) {
        
        Integer axisIndex = (Integer) renderToDomainAxis.get(new Integer(renderIndex));
        if (axisIndex != null) {
            int idx = axisIndex.intValue();
            if (idx < domainAxes.size()) {
                return (AbstractValueAxis) domainAxes.get(idx);
            } else {
                return (AbstractValueAxis) domainAxes.get(domainAxes.size() - 1);
            }
        } else if (renderIndex < domainAxes.size()){
            return (AbstractValueAxis) domainAxes.get(renderIndex);
        } else {
            return (AbstractValueAxis) domainAxes.get(domainAxes.size() - 1);
        }
    }
    
    public void setDomainAxis(AbstractValueAxis axis) {

        setDomainAxis(0, axis, true);
    }
    
    public void setDomainAxis(int index, AbstractValueAxis axis) {
        
        setDomainAxis(index, axis, true);
    }
    
    /**
     * Replaces the axis at index: the old axis, if any, stops notifying this plot and the new one
     * starts. With notify false no event is fired, which lets setDomainAxes install a batch and
     * announce it once.
     */
    public void setDomainAxis(int index, AbstractValueAxis axis, boolean notify) {

        if (index < 0) {
            throw new IllegalArgumentException("Must be 'index'>=0.");
        }
        
        if (axis == null) {
            throw new IllegalArgumentException("Null 'axis' argument.");
        }
        
        // Only an existing slot can hold an old axis; for an index beyond the list there is
        // nothing to unhook.
        if (index < domainAxes.size()) {
            AbstractValueAxis oldAxis = (AbstractValueAxis) domainAxes.get(index);
            if (oldAxis != null) {
                oldAxis.removeChangeListener(this);
            }
        }
        setListObject(domainAxes, index, axis);
        
        axis.addChangeListener(this);
        
        if (notify) {
            firePlotChanged();
        }
    }
    
    public void setDomainAxes(AbstractValueAxis[] axes) {

        setDomainAxes(axes, 0);
    }

    /**
     * Installs axes[i] at startIndex + i without events and then fires one plot-changed event; an
     * empty array changes nothing and fires nothing. A null element makes setDomainAxis throw,
     * with the elements before it already installed.
     */
    public void setDomainAxes(AbstractValueAxis[] axes, int startIndex) {

        if (axes == null) {
            throw new IllegalArgumentException("Null 'axes' argument.");
        }
        
        if (startIndex < 0) {
            throw new IllegalArgumentException("Must be 'startIndex'>=0.");
        }
        
        if (axes.length > 0) {
            for (int i = 0; i < axes.length; ++i) {
                setDomainAxis(startIndex + i, axes[i], false);
            }
            
            firePlotChanged();
        }
    }
    
    /**
     * Get the count for the domain axes.
     * 
     * @return the count for the domain axes.
     */
    public int getDomainAxisCount() {
        
        return domainAxes.size();
    }

    /**
     * Get the index of the domain axis.
     * 
     * @return the index of the domain axis.
     */
    public int getDomainAxisIndex(AbstractValueAxis axis) {

        if (axis == null) {
            throw new IllegalArgumentException("Null 'axis' argument.");
        }
        
        // Uses List.indexOf, so matching is by equals and -1 means the axis is not in the list.
        return domainAxes.indexOf(axis);
    }
    
    /**
     * Get the value of the flag that indicates whether to draw the base line that passed domain zero point.
     * 
     * @return true if to draw base line that passed domain zero point, otherwise false.
     */
    public boolean isDomainZeroBaselineVisible() {
        
        return domainZeroBaselineVisible;
    }

    /**
     * @param visible The domainZeroBaselineVisible to set.
     */
    public void setDomainZeroBaselineVisible(boolean visible) {
        
        // Fires only when the flag actually changes, unlike the stroke and paint setters, which
        // fire on every call.
        if (domainZeroBaselineVisible != visible) {
            domainZeroBaselineVisible = visible;
            firePlotChanged();
        }
    }

    /**
     * @return The domainZeroBaselineStroke
     */
    public Stroke getDomainZeroBaselineStroke() {
        
        return domainZeroBaselineStroke;
    }

    /**
     * @param stroke The domainZeroBaselineStroke to set
     */
    public void setDomainZeroBaselineStroke(Stroke stroke) {
        
        if (stroke == null) {
            throw new IllegalArgumentException("Null 'stroke' argument.");
        }
        
        domainZeroBaselineStroke = stroke;
        firePlotChanged();        
    }
    
    /**
     * Get the paint of the domain zero baseline.
     * 
     * @return the paint of the domain zero baseline.
     */
    public Paint getDomainZeroBaselinePaint() {
        
        return domainZeroBaselinePaint;
    }

    /**
     * Set the paint of the domain zero baseline.
     * @param paint new paint to set.
     */
    public void setDomainZeroBaselinePaint(Paint paint) {

        if (paint == null) {
            throw new IllegalArgumentException("Null 'paint' argument.");
        }
        
        domainZeroBaselinePaint = paint;
        firePlotChanged();
    }
    
    /**
     * Get the value of the flag that indicates whether to draw the base line that passed value zero point.
     * 
     * @return true if to draw base line that passed value zero point, otherwise false.
     */
    public boolean isValueZeroBaselineVisible() {
        
        return valueZeroBaselineVisible;
    }

    /**
     * @param visible The valueZeroBaselineVisible to set.
     */
    public void setValueZeroBaselineVisible(boolean visible) {
        
        if (valueZeroBaselineVisible != visible) {
            valueZeroBaselineVisible = visible;
            firePlotChanged();
        }
    }

    /**
     * @return The valueZeroBaselineStroke
     */
    public Stroke getValueZeroBaselineStroke() {
        
        return valueZeroBaselineStroke;
    }

    /**
     * @param stroke The valueZeroBaselineStroke to set
     */
    public void setValueZeroBaselineStroke(Stroke stroke) {
        
        if (stroke == null) {
            throw new IllegalArgumentException("Null 'stroke' argument.");
        }
        
        valueZeroBaselineStroke = stroke;
        firePlotChanged();        
    }
    
    /**
     * Get the paint of the value zero baseline.
     * 
     * @return the paint of the value zero baseline.
     */
    public Paint getValueZeroBaselinePaint() {
        
        return valueZeroBaselinePaint;
    }

    /**
     * Set the paint of the value zero baseline.
     * 
     * @param paint new paint to set.
     */
    public void setValueZeroBaselinePaint(Paint paint) {

        if (paint == null) {
            throw new IllegalArgumentException("Null 'paint' argument.");
        }
        
        valueZeroBaselinePaint = paint;
        firePlotChanged();
    }

    public XYNumberChartData getQuadrantOrigin() {
        
        return quadrantOrigin;
    }
    
    /**
     * Rejects null but accepts NaN coordinates; either coordinate being NaN turns the quadrant
     * fills off.
     */
    public void setQuadrantOrigin(XYNumberChartData origin) {
        
        if (origin == null) {
            throw new IllegalArgumentException("Null 'origin' argument.");
        }
        
        this.quadrantOrigin = origin;
        firePlotChanged();
    }
    
    /**
     * Indices outside 0 to 3 are rejected because quadrantPaint holds exactly four entries.
     */
    public Paint getQuadrantPaint(int index) {

        if (index < 0 || index > 3) {
            throw new IllegalArgumentException(new StringBuffer().append("The index value (")
                    .append(index).append(") should be in the value 0 to 3.").toString());
        }
        
        return quadrantPaint[index];
    }
   
    /**
     * A null paint is accepted and leaves that quadrant unfilled, since drawQuadrantBackground
     * skips null entries. The array is changed in place, so the event is fired on every call.
     */
    public void setQuadrantPaint(int index, Paint paint) {
        
        if (index < 0 || index > 3) {
            throw new IllegalArgumentException(new StringBuffer().append("The index value (")
                    .append(index).append(") should be in the range 0 to 3.").toString());
        }
        
        quadrantPaint[index] = paint;
        firePlotChanged();
    }
    
    /**
     * Converts a selection rectangle in screen space into a zoom range on every NumberValueAxis
     * among the domain axes; other axis types and empty slots are left alone. A null selectArea or
     * dataArea instead clears the zoom range of each numeric domain axis. The source point is only
     * checked for null.
     */
    public void zoomDomainAxes(Rectangle2D selectArea, Rectangle2D dataArea, Point2D source) {

        if (source == null) {
            throw new IllegalArgumentException("Null 'source' argument.");
        }
        
        boolean restore = (selectArea == null) || (dataArea == null);
        
        for (int i = 0; i < domainAxes.size(); ++i) {
            AbstractAxis valueAxis = (AbstractAxis) domainAxes.get(i);
            if (valueAxis == null) {
                continue;
            }
            
            if (valueAxis instanceof NumberValueAxis) {
                NumberValueAxis numberAxis = (NumberValueAxis) valueAxis;
                
                if (restore) {
                    numberAxis.setZoomDatasetRange(null);
                    continue;
                } 
                
                // The fractions computed below are applied to this tick range.
                NumberRange datasetRange = numberAxis.getTickRange();
                //如果数据集的值范围为空，说明不能放大该坐标轴
                if (datasetRange == null) continue;
                
                // Fractions of the drawable band to cut from its lower and upper ends; they stay 0
                // when the orientation is neither vertical nor horizontal.
                double lowerPercent = 0.0, upperPercent = 0.0;
                
                // In a vertical plot the domain runs along x. The axis margins, as fractions of
                // the data area width, are removed from both ends to get the band that holds data,
                // the selection is clipped to that band, and each fraction is the distance from a
                // band end to the selection edge over the band width. Example: x 0, width 200 and
                // margins 0.05 each give a band 10 to 190 (180 wide); a selection from 55 to 145
                // yields 45/180 = 0.25 for both fractions.
                if (getOrientation().equals(ChartOrientation.VERTICAL)) {
                    double lowerMarginLen = numberAxis.getLowerMargin() * dataArea.getWidth();
                    double upperMarginLen = numberAxis.getUpperMargin() * dataArea.getWidth();
                    
                    double lowerDataAreaX = dataArea.getX() + lowerMarginLen;
                    double upperDataAreaX = dataArea.getMaxX() - upperMarginLen;
                    
                    double selectAreaMinX = Math.max(selectArea.getMinX(), lowerDataAreaX);
                    double selectAreaMaxX = Math.min(selectArea.getMaxX(), upperDataAreaX);

                    double dataAreaDrawWidth = (dataArea.getWidth() - lowerMarginLen - upperMarginLen);
                    lowerPercent = Math.abs(selectAreaMinX - lowerDataAreaX) / dataAreaDrawWidth;
                    upperPercent = Math.abs(selectAreaMaxX - upperDataAreaX) / dataAreaDrawWidth;
                } else if (getOrientation().equals(ChartOrientation.HORIZONTAL)) {
                    double lowerMarginLen = numberAxis.getLowerMargin() * dataArea.getHeight();
                    double upperMarginLen = numberAxis.getUpperMargin() * dataArea.getHeight();
                    
                    double upperDataAreaY = dataArea.getY() + upperMarginLen;
                    double lowerDataAreaY = dataArea.getMaxY() - lowerMarginLen;
                    
                    double selectAreaMinY = Math.max(selectArea.getMinY(), upperDataAreaY);
                    double selectAreaMaxY = Math.min(selectArea.getMaxY(), lowerDataAreaY);
                    
                    double dataAreaDrawHeight = (dataArea.getHeight() - lowerMarginLen - upperMarginLen);
                    lowerPercent = Math.abs(selectAreaMaxY - lowerDataAreaY) / dataAreaDrawHeight;
                    upperPercent = Math.abs(selectAreaMinY - upperDataAreaY) / dataAreaDrawHeight;
                    
                    // The log or linear step after this branch sets the zoom range again from the
                    // same fractions, and that later value is the one the axis keeps.
                    NumberRange zoomRange = 
                        datasetRange.zoomRange(lowerPercent, upperPercent, numberAxis.isInverted());
                    numberAxis.setZoomDatasetRange(zoomRange);
                }

                //---------对应对数坐标轴的放大与缩小
                INumberTickUnit tickUnit = numberAxis.getTickUnit();
                // A logarithmic tick unit has the zoom applied in exponent space: the first and
                // last exponent labels are parsed as numbers to form an exponent range, that range
                // is zoomed with the same fractions, and each bound is mapped back as base to the
                // power of the bound. For example, zoomed exponent bounds 1 and 2 with base 10
                // give a value range of 10 to 100.
                if (tickUnit instanceof LogTickUnit) {
                    LogTickUnit logTickUnit = (LogTickUnit) tickUnit;
                    String[] labels = logTickUnit.getExponentLabels();
                    
                    // The labels must parse as doubles; one that does not makes Double.parseDouble
                    // throw NumberFormatException out of this method.
                    NumberRange range = 
                        new NumberRange(Double.parseDouble(labels[0]) , Double.parseDouble(labels[labels.length - 1]));
                    NumberRange tmpZoomRange = range.zoomRange(lowerPercent, upperPercent, numberAxis.isInverted());
                    
                    double rangeLower = Math.pow(logTickUnit.getLogarithmBase(), tmpZoomRange.getLowerBound());
                    double rangeUpper = Math.pow(logTickUnit.getLogarithmBase(), tmpZoomRange.getUpperBound());
                    
                    NumberRange zoomRange = new NumberRange(rangeLower , rangeUpper);
                    numberAxis.setZoomDatasetRange(zoomRange);
                } else {
                    NumberRange zoomRange = datasetRange.zoomRange(lowerPercent, upperPercent, numberAxis.isInverted());
                    numberAxis.setZoomDatasetRange(zoomRange);
                }
            }
        }        
    }
    
    /**
     * Records one full frame of the plot into chartShapes. The order matters: the plot shape
     * collection is registered first, backgrounds come before axes, and the data area exists only
     * after drawAxes, so quadrants, baselines, gridlines and render output come afterwards and use
     * it. Render markers, items and annotations go into collections from renderShapesList, and
     * each render with both axes also gets a fresh annotation collection.
     */
    public void draw(Graphics2D g2, Rectangle2D plotArea, ChartShapeCollection chartShapes) {

        // validate arguments...
        if (g2 == null) {
            throw new IllegalArgumentException("Null 'g2' argument.");
        }
        
        if (plotArea == null) {
            throw new IllegalArgumentException("Null 'plotArea' argument.");
        }
        
        if (chartShapes == null) {
            throw new IllegalArgumentException("Null 'chartShapes' argument.");
        }
        
        // skip drawing when the plot area is too small
        if (plotArea.getWidth() <= 10 || plotArea.getHeight() <= 10) {
            // A plot area 10 units or less wide or high is skipped before anything is recorded, so
            // chartShapes receives no plot shapes for it.
            return;
        }
        
        // create a new plot shape to record the draw information for the plot
        plotShapes = new PlotShapeCollection();
        // A new collection on each call replaces the one from the previous draw; it is added to
        // chartShapes at once, so it is linked even when drawing stops early below.
        plotShapes.setDrawArea(plotArea);
        chartShapes.addPlotShapes(plotShapes);
        
        ChartOrientation orientation = getOrientation();

        // adjust the insets
        RectangleInsets insets = getInsets();
        // Applies the insets to plotArea before anything is drawn from it, so the border,
        // backgrounds, no-data message and axes all use the inset area.
        insets.trim(plotArea);
        
        // draw the plot border
        drawBorder(plotArea, plotShapes);
        
        // draw the plot background
        drawBackground(plotArea, orientation, plotShapes);
        
        // draw the plot background image
        drawBackgroundImage(plotArea, plotShapes);
        
        // check the dataset whether empty
        boolean isAllDatasetEmpty = true;
        
        //---------the plot could contains multiple value axis
        for (int i = 0; i < valueAxes.size(); ++i) {
            AbstractAxis valueAxis = (AbstractAxis) valueAxes.get(i);
            if (valueAxis != null) {
                if (!valueAxis.getDataset().isEmpty()) {
                    isAllDatasetEmpty = false;
                    break;
                }
            }
        }
        
        // Stays true when no value axis has a non-empty dataset, including when every value axis
        // slot is empty; only the value axes' datasets are checked, not the renders'. In that case
        // axes, gridlines and renders are skipped entirely.
        if (isAllDatasetEmpty) {
            drawNoDataMessage(plotArea, plotShapes);
            return;
        }
        
        // allocate recording information space for renders
        allocateRenderShapesList(renders.size());
        
        // Slot 0 serves whichever render is handled first: render 0 in forward order, the last
        // render in reverse order. It is registered with plotShapes before the axes are drawn,
        // because drawAxes looks up render shape collections when it records value lines.
        RenderShapeCollection renderShapes = (RenderShapeCollection) renderShapesList.get(0);
        
        //---------add the current render to the plot
        plotShapes.addRenderShape(renderShapes);
        
        // draw the axes
        dataArea = drawAxes(g2, plotArea, plotShapes);
        // Returning here leaves the slot-0 render collection registered but without a draw area.
        if (dataArea == null) {
            return;
        }
        
        //---------bind the drawing area for the current render
        renderShapes.setDrawArea(dataArea);
        
        // draw the quadrant backgrounds
        drawQuadrantBackground(dataArea, orientation, getDomainAxis(), getValueAxis(), renderShapes);

        // draw the zero domain baseline if required
        drawZeroDomainBaseline(dataArea, plotShapes);
        
        // draw the zero value baseline if required
        drawZeroValueBaseline(dataArea, plotShapes);
        
        // draw gridlines
        drawDomainGridlines(g2, dataArea, renderShapes);
        
        // draw the value gridlines
        drawValueGridlines(g2, dataArea, renderShapes, valueAxes.size());
     
        //---------the render draw order decides which render is drawn first
        if (getRenderDrawOrder().equals(RenderDrawOrder.FORWARD)) {
            // The supplier is reset once before the loop and handed to every render, so whatever
            // sequence it hands out carries on from one render to the next instead of restarting.
            IDrawingSupplier supplier = getDrawingSupplier();
            supplier.reset();
            
            // Empty slots and entries that are not AbstractXYRender are skipped without touching
            // their shape slots.
            for (int i = 0; i < renders.size(); ++i) {
                if (renders.get(i) == null) {
                    continue;
                }
                if (!(renders.get(i) instanceof AbstractXYRender)) {
                    continue;
                }
                
                AbstractXYRender render = (AbstractXYRender) renders.get(i);
                
                //---------all renders share the plot's drawing supplier
                render.setDrawingSupplier(supplier);
                
                // Render 0 alone records the data area background, border and background image,
                // and it writes all its output into the shared slot-0 collection.
                if (i == 0) {
                    // draw the first render
                    render.drawBackground(dataArea, orientation, renderShapes);
                    render.drawDrawAreaBorder(dataArea, renderShapes);
                    render.drawBackgroundImage(dataArea, renderShapes);
                    
                    // The axis comes from the render mapping, but the edge is looked up with the
                    // render's index as an axis index, so render i is placed using the edge of
                    // domain axis i and value axis i.
                    AbstractValueAxis domainAxis = getDomainAxisByRenderIndex(i);
                    RectangleEdge dEdge = getDomainAxisEdge(i);
                    
                    if (domainAxis != null) {
                        render.drawValueMarker(domainAxis, false, dEdge, dataArea, orientation, renderShapes);
                        render.drawIntervalValueMarker(domainAxis, false, dEdge, dataArea, orientation, renderShapes);
                    }
                    
                    AbstractValueAxis valueAxis = getValueAxisByRenderIndex(i);
                    RectangleEdge vEdge = getValueAxisEdge(i);
                    
                    if (valueAxis != null) {
                        render.drawValueMarker(valueAxis, true, vEdge, dataArea, orientation, renderShapes);
                        render.drawIntervalValueMarker(valueAxis, true, vEdge, dataArea, orientation, renderShapes);
                    }
                    
                    // Render 0 has no fallback to axis 0, so its items and annotations are
                    // recorded only when both looked-up axes are non-null.
                    if (domainAxis != null && valueAxis != null) {
                        renderShapes.setDataset(render.getDataset());
                        render.drawAllItems(domainAxis, dEdge, valueAxis, vEdge, dataArea, orientation, renderShapes, getForegroundAlpha());
                        //---- processing annotations
                        AnnotationShapeCollection annotationShapes = new AnnotationShapeCollection();
                        annotationShapes.setDrawArea(dataArea);
                        plotShapes.addAnnotationShape(annotationShapes);
                        render.drawAllAnnotation(domainAxis, dEdge, valueAxis, vEdge, dataArea, orientation, annotationShapes);
                    }
                } else {
                    // draw the separated render shape
                    RenderShapeCollection tmpRenderShapes = (RenderShapeCollection) renderShapesList.get(i);
                    // Later renders use their own slot; an empty slot ends the whole draw at once,
                    // so the remaining renders and translateMarkerShapes are skipped.
                    if (tmpRenderShapes == null) {
                        return;
                    }
                    tmpRenderShapes.setDrawArea(dataArea);
                    plotShapes.addRenderShape(tmpRenderShapes);
                    
                    // Domain markers of later renders are recorded in the slot-0 collection, while
                    // their value markers, items and annotations go to the render's own
                    // collection.
                    AbstractValueAxis domainAxis = getDomainAxisByRenderIndex(i);
                    RectangleEdge dEdge = getDomainAxisEdge(i);

                    if (domainAxis != null) {
                        render.drawValueMarker(domainAxis, false, dEdge, dataArea, orientation, renderShapes);
                        render.drawIntervalValueMarker(domainAxis, false, dEdge, dataArea, orientation, renderShapes);
                    }
                    
                    AbstractValueAxis valueAxis = getValueAxisByRenderIndex(i);
                    RectangleEdge vEdge = getValueAxisEdge(i);
                    
                    if (valueAxis != null) {
                        render.drawValueMarker(valueAxis, true, vEdge, dataArea, orientation, tmpRenderShapes);
                        render.drawIntervalValueMarker(valueAxis, true, vEdge, dataArea, orientation, tmpRenderShapes);
                    }
                    
                    // When no axis was found, axis 0 stands in so the items can still be recorded;
                    // the edges chosen above stay those of index i.
                    if (domainAxis == null) {
                        domainAxis = getDomainAxis(0);
                    }
                    
                    if (valueAxis == null) {
                        valueAxis = getValueAxis(0);
                    }
                    
                    if (domainAxis != null && valueAxis != null) {
                        tmpRenderShapes.setDataset(render.getDataset());
                        render.drawAllItems(domainAxis, dEdge, valueAxis, vEdge, dataArea, orientation, tmpRenderShapes, getForegroundAlpha());
                        //---- processing annotations
                        AnnotationShapeCollection annotationShapes = new AnnotationShapeCollection();
                        annotationShapes.setDrawArea(dataArea);
                        plotShapes.addAnnotationShape(annotationShapes);
                        render.drawAllAnnotation(domainAxis, dEdge, valueAxis, vEdge, dataArea, orientation, annotationShapes);
                    }
                }
            }
        } else {
            // Reverse order walks the renders from the last index down to 0, so earlier renders
            // are recorded after later ones.
            IDrawingSupplier supplier = getDrawingSupplier();
            supplier.reset();
            
            for (int i = renders.size() - 1; i >= 0; --i) {
                if (renders.get(i) == null) {
                    continue;
                }
                
                if (!(renders.get(i) instanceof AbstractXYRender)) {
                    continue;
                }
                
                AbstractXYRender render = (AbstractXYRender) renders.get(i);
                
                //---------all renders share the plot's drawing supplier
                render.setDrawingSupplier(supplier);

                // In reverse order the last render takes the first render's role: it records the
                // data area background, border and image into the slot-0 collection. Unlike render
                // 0 in forward order, it falls back to axis 0 when an axis is missing.
                if (i == renders.size() - 1) {
                    // draw the first render in reverse order
                    render.drawBackground(dataArea, orientation, renderShapes);
                    render.drawDrawAreaBorder(dataArea, renderShapes);
                    render.drawBackgroundImage(dataArea, renderShapes);
                    
                    AbstractValueAxis domainAxis = getDomainAxisByRenderIndex(i);
                    RectangleEdge dEdge = getDomainAxisEdge(i);
                    
                    if (domainAxis != null) {
                        render.drawValueMarker(domainAxis, false, dEdge, dataArea, orientation, renderShapes);
                        render.drawIntervalValueMarker(domainAxis, false, dEdge, dataArea, orientation, renderShapes);
                    }

                    AbstractValueAxis valueAxis = getValueAxisByRenderIndex(i);
                    RectangleEdge vEdge = getValueAxisEdge(i);
                    
                    if (valueAxis != null) {
                        render.drawValueMarker(valueAxis, true, vEdge, dataArea, orientation, renderShapes);
                        render.drawIntervalValueMarker(valueAxis, true, vEdge, dataArea, orientation, renderShapes);
                    }
                    
                    if (domainAxis == null) {
                        domainAxis = getDomainAxis(0);
                    }
                    
                    if (valueAxis == null) {
                        valueAxis = getValueAxis(0);
                    }
                    
                    if (domainAxis != null && valueAxis != null) {
                        renderShapes.setDataset(render.getDataset());
                        render.drawAllItems(domainAxis, dEdge, valueAxis, vEdge, dataArea, orientation, renderShapes, getForegroundAlpha());
                        //---- processing annotations
                        AnnotationShapeCollection annotationShapes = new AnnotationShapeCollection();
                        annotationShapes.setDrawArea(dataArea);
                        plotShapes.addAnnotationShape(annotationShapes);
                        render.drawAllAnnotation(domainAxis, dEdge, valueAxis, vEdge, dataArea, orientation, annotationShapes);
                    }
                } else {
                    // draw the separated render shape
                    RenderShapeCollection tmpRenderShapes = (RenderShapeCollection) renderShapesList.get(i == 0 ? renders.size() - 1 : i);
                    // Slot 0 is taken by the last render, so render 0 uses the last slot instead
                    // and each slot serves one render. With three renders: render 2 uses slot 0,
                    // render 1 slot 1 and render 0 slot 2. An empty slot ends the draw here as it
                    // does in forward order.
                    if (tmpRenderShapes == null) {
                        return;
                    }
                    tmpRenderShapes.setDrawArea(dataArea);
                    plotShapes.addRenderShape(tmpRenderShapes);
                    
                    AbstractValueAxis domainAxis = getDomainAxisByRenderIndex(i);
                    RectangleEdge dEdge = getDomainAxisEdge(i);
                    
                    if (domainAxis != null) {
                        render.drawValueMarker(domainAxis, false, dEdge, dataArea, orientation, renderShapes);
                        render.drawIntervalValueMarker(domainAxis, false, dEdge, dataArea, orientation, renderShapes);
                    }
                    
                    AbstractValueAxis valueAxis = getValueAxisByRenderIndex(i);
                    RectangleEdge vEdge = getValueAxisEdge(i);

                    if (valueAxis != null) {
                        render.drawValueMarker(valueAxis, true, vEdge, dataArea, orientation, tmpRenderShapes);
                        render.drawIntervalValueMarker(valueAxis, true, vEdge, dataArea, orientation, tmpRenderShapes);
                    }
                    
                    if (domainAxis == null) {
                        domainAxis = getDomainAxis(0);
                    }
                    
                    if (valueAxis == null) {
                        valueAxis = getValueAxis(0);
                    }
                    
                    if (domainAxis != null && valueAxis != null) {
                        tmpRenderShapes.setDataset(render.getDataset());
                        render.drawAllItems(domainAxis, dEdge, valueAxis, vEdge, dataArea, orientation, tmpRenderShapes, getForegroundAlpha());
                        //---- processing annotations
                        AnnotationShapeCollection annotationShapes = new AnnotationShapeCollection();
                        annotationShapes.setDrawArea(dataArea);
                        plotShapes.addAnnotationShape(annotationShapes);
                        render.drawAllAnnotation(domainAxis, dEdge, valueAxis, vEdge, dataArea, orientation, annotationShapes);
                    }
                }
            }
        }
        
        // translate the marker shapes
        translateMarkerShapes();
    }
    
    /**
     * Measures and places every axis and returns the data area left in the middle. A first pass
     * asks each domain axis and then each value axis for its thickness, adds it to that edge's
     * total in axisSpace and trims a copy of plotArea; the axis offset is trimmed next. Only then
     * are axes drawn, edge by edge in the order top, bottom, left, right, each stacked from the
     * plot border inward, so the copy is already final when value lines are recorded against it.
     */
    protected Rectangle2D drawAxes(Graphics2D g2, Rectangle2D plotArea, PlotShapeCollection shapeCollection) {
        
        if (g2 == null) {
            throw new IllegalArgumentException("Null 'g2' argument.");
        }
        
        if (plotArea == null) {
            throw new IllegalArgumentException("Null 'plotArea' argument.");
        }
        
        if (shapeCollection == null) {
            throw new IllegalArgumentException("Null 'shapeCollection' argument.");
        }
        
        // Totals the thickness per edge; the drawing passes use these totals to start top and
        // bottom axes after the left space and side axes after the top space.
        AxisSpace axisSpace = new AxisSpace();
        
        // work on a copy so the caller's plot area stays unchanged
        Rectangle2D clonePlotArea = (Rectangle2D) plotArea.clone();

        // Counts every non-null domain axis, whatever its type; the move of a 3D axis from left to
        // right applies only when this count is at most 1.
        int categoryAxesCount = 0;
        //---------the first time, check how many domain axes in the current collection
        for (int i = 0; i < domainAxes.size(); ++i) {
            IAxis xAxis = (IAxis) domainAxes.get(i);
            if (xAxis == null) {
                continue;
            }
            
            categoryAxesCount += 1;
        }
        
        // Marks that the single 3D domain axis has already been moved from left to right during
        // measuring, so the move happens once.
        boolean firstLeftAxis = false;

        //---------this code is very simple to calculate the axis space, but don't consider recollect axis order
        // in addition to this, comparing the current index with the index of next axis index could be make a
        // optimized method for the space calculation through some callback function
        double[] categoryAxisWidthArr = new double[domainAxes.size()];
        
        for (int i = 0; i < domainAxes.size(); ++i) {
            IAxis xAxis = (IAxis) domainAxes.get(i);
            
            if (xAxis == null) {
                continue;
            }
            
            RectangleEdge edge = getDomainAxisEdge(i);
            
            // a single 3D domain axis on the left is placed on the right
            if ((categoryAxesCount <= 1) && !firstLeftAxis && (xAxis instanceof IEffect3D) && edge.equals(RectangleEdge.LEFT)) {
               // Measuring with RIGHT makes axisSpace and the trimmed copy reserve room on the
               // right side, which is where the left-edge drawing pass later puts this axis.
               edge = RectangleEdge.RIGHT;
               firstLeftAxis = true;
            }
            
            // calculate the axis space, AxisSpace is a structure for saving the axis space information
            // that locates in the all four directions, but in the situation locating in equal direction.
            // the axis space like a stack (the relevant axis space is add according to the calculation time).
            double fixedSpace = xAxis.getFixedAxisSpace();
            double axisWidth = 0.0;
            // A positive fixed space overrides measurement; zero or a negative value makes the
            // axis measure itself against the full plot area and the copy trimmed so far, so axes
            // measured later see less room.
            if (fixedSpace > 0) {
                axisWidth = fixedSpace;
            } else {
                axisWidth = xAxis.calculateAxisSpace(g2, plotArea, clonePlotArea, edge);
            }
            
            axisSpace.add(axisWidth, edge);
            
            // Kept by index so the drawing passes reuse each measured thickness; empty slots keep
            // 0.
            categoryAxisWidthArr[i] = axisWidth;
            
            // consume the bounded rectangle with marked space that occupied by axis alignment in the 
            // current direction
            edge.trim(clonePlotArea, axisWidth);
        }
        
        // calculate the space for the value axis
        double[] valueAxisWidthArr = new double[valueAxes.size()];
        
        // Value axes are measured after all domain axes, so they see the copy already reduced by
        // the domain axes.
        for (int i = 0; i < valueAxes.size(); ++i) {
            IAxis yAxis = (IAxis) valueAxes.get(i);
            if (yAxis == null) {
                continue;
            }
            
            RectangleEdge edge = getValueAxisEdge(i);
            double fixedSpace = yAxis.getFixedAxisSpace();
            double axisWidth = 0.0;
            if (fixedSpace > 0) {
                axisWidth = fixedSpace;
            } else {
                axisWidth = yAxis.calculateAxisSpace(g2, plotArea, clonePlotArea, edge);
            }
            
            axisSpace.add(axisWidth, edge);
            valueAxisWidthArr[i] = axisWidth;
            edge.trim(clonePlotArea, axisWidth);
        }

        // ensureAtLeast(1.0) is applied to the axis offset before it is trimmed, and its left plus
        // right and top plus bottom are kept so axis rectangles can span the data area plus the
        // offset gap.
        RectangleInsets atLeastAxisOffset = getAxisOffset().ensureAtLeast(1.0);
        atLeastAxisOffset.trim(clonePlotArea);
        
        double axisOffsetWidth = atLeastAxisOffset.getLeft() + atLeastAxisOffset.getRight();
        double axisOffsetHeight = atLeastAxisOffset.getTop() + atLeastAxisOffset.getBottom();
        
        // Each edge total is capped at the plot dimension along which it is used as an offset, so
        // axis rectangles start within the plot. Example: a left total of 700 in a 600-wide plot
        // becomes 600.
        axisSpace.setTop(Math.min(plotArea.getHeight(), axisSpace.getTop()));
        axisSpace.setBottom(Math.min(plotArea.getHeight(), axisSpace.getBottom()));
        axisSpace.setLeft(Math.min(plotArea.getWidth(), axisSpace.getLeft()));
        axisSpace.setRight(Math.min(plotArea.getWidth(), axisSpace.getRight()));
        
        // Shared by the domain and value top passes, so top value axes are stacked below the top
        // domain axes already placed.
        double topSize = 0.0;
        
        //---------the direction of the domain axis(search axis to top, NOTE!)
        for (int m = domainAxes.size() - 1; m >= 0; --m) {
            // Walks from the last index to the first, so the highest-index axis sits at the outer
            // edge. Once the next axis would make the stack taller than the plot the loop stops,
            // and the remaining lower-index top axes are not drawn.
            IAxis xAxis = (IAxis) domainAxes.get(m);
            if (xAxis == null) {
                continue;
            }
                
            RectangleEdge edge = getDomainAxisEdge(m);
            if (edge.equals(RectangleEdge.TOP)) {
                if ((topSize + categoryAxisWidthArr[m]) > plotArea.getHeight()) {
                    break;
                }
                
                // The rectangle starts after the left space and spans the data width plus the
                // horizontal axis offsets. Example: plot x 0, left space 50, data width 400 and
                // offsets 2 + 2 give x 50 and width 404, placed at the plot's top plus the height
                // used so far.
                Rectangle2D axisArea = new Rectangle2D.Double(plotArea.getX() + axisSpace.getLeft(),
                                                              plotArea.getY() + topSize,
                                                              clonePlotArea.getWidth() + axisOffsetWidth,
                                                              categoryAxisWidthArr[m]);
                AxisShapeCollection xAxisShapes = new AxisShapeCollection();
                xAxisShapes.setEdge(edge);
                xAxisShapes.setDrawArea(axisArea);
                topSize += categoryAxisWidthArr[m];
                xAxis.draw(g2, plotArea, axisArea, edge, xAxisShapes, false);
                shapeCollection.addXAxisShape(xAxisShapes);
            }
        }
            
        //---------the direction of the value axis(search axis to top, NOTE!)
        for (int n = valueAxes.size() - 1; n >= 0; --n) {
            // Same stacking as the domain pass, continuing from the height the top domain axes
            // used.
            IAxis yAxis = (IAxis) valueAxes.get(n);
            if (yAxis == null) {
                continue;
            }
            
            RectangleEdge edge = getValueAxisEdge(n);
            
            if (edge.equals(RectangleEdge.TOP)) {
                if ((topSize + valueAxisWidthArr[n]) > plotArea.getHeight()) {
                    break;
                }
                
                Rectangle2D axisArea = new Rectangle2D.Double(plotArea.getX() + axisSpace.getLeft(),
                                                              plotArea.getY() + topSize,
                                                              clonePlotArea.getWidth() + axisOffsetWidth,
                                                              valueAxisWidthArr[n]);
                AxisShapeCollection yAxisShapes = new AxisShapeCollection();
                yAxisShapes.setEdge(edge);
                yAxisShapes.setDrawArea(axisArea);
                topSize += valueAxisWidthArr[n];
                yAxis.draw(g2, plotArea, axisArea, edge, yAxisShapes, false);
                
                // For a value axis the value line is recorded in the shape collection of the
                // render found for this axis, against the final data area; when that render has no
                // collection the axis is drawn without it.
                if (yAxis instanceof AbstractValueAxis) {
                    int renderIndex = getRenderIndexForValueAxis(n);
                    RenderShapeCollection renderShapes = getRenderShapeCollection(renderIndex);
                    if (renderShapes != null) {
                        ((AbstractValueAxis) yAxis).drawValueLine(g2, clonePlotArea, edge, renderShapes);
                    }
                }
                
                shapeCollection.addYAxisShape(yAxisShapes);
            }
        }
        
        //------only the first bottom CategoryAxis3D stays 3D, the others are forced to 2D
        int firstBottom3DIndex = -1;
        // The first such axis is the one with the lowest index, not the one drawn outermost, since
        // the bottom pass walks from the highest index. The flag is set on the axis objects
        // themselves before they are drawn.
        int bottom3DAxisCount = 0;
        for (int i = 0; i < domainAxes.size(); ++i) {
            IAxis xAxis = (IAxis) domainAxes.get(i);
            if (xAxis == null ||  !(xAxis instanceof CategoryAxis3D)) {
                continue;
            }
            
             RectangleEdge edge = getDomainAxisEdge(i);
            
             if (edge.equals(RectangleEdge.BOTTOM)) {
                 if (firstBottom3DIndex < 0) {
                     firstBottom3DIndex = i;
                 }
                 
                 bottom3DAxisCount++;
             }
        }
        
        if (bottom3DAxisCount > 1) {
            for (int i = 0; i < domainAxes.size(); ++i) {
                IAxis xAxis = (IAxis) domainAxes.get(i);
                if (xAxis == null || !(xAxis instanceof CategoryAxis3D)) {
                    continue;
                }
                
                RectangleEdge edge = getDomainAxisEdge(i);
                
                if (edge.equals(RectangleEdge.BOTTOM) && i != firstBottom3DIndex) {
                    ((CategoryAxis3D) xAxis).setForce2D(true);
                }
            }
        }
        
        // The bottom height check also counts topSize, so bottom axes only get the height the top
        // axes left.
        double bottomSize = 0.0;
        
        //---------the direction of the domain axis(search axis to bottom, NOTE!)
        for (int m = domainAxes.size() - 1; m >= 0; --m) {
            IAxis xAxis = (IAxis) domainAxes.get(m);
            if (xAxis == null) {
                continue;
            }
            
            RectangleEdge edge = getDomainAxisEdge(m);
            if (edge.equals(RectangleEdge.BOTTOM)) {
                if ((topSize + bottomSize + categoryAxisWidthArr[m]) > plotArea.getHeight()) {
                    break;
                }

                // bottomSize grows before the rectangle is made because bottom axes are placed
                // upward from the plot's bottom border. Example: max y 400 with thicknesses 30
                // then 20 puts the first axis at y 370 and the next at y 350.
                bottomSize += categoryAxisWidthArr[m];
                
                Rectangle2D axisArea = new Rectangle2D.Double(plotArea.getX() + axisSpace.getLeft(),
                                                              plotArea.getMaxY() - bottomSize,
                                                              clonePlotArea.getWidth() + axisOffsetWidth,
                                                              categoryAxisWidthArr[m]);
                AxisShapeCollection xAxisShapes = new AxisShapeCollection();
                xAxisShapes.setEdge(edge);
                xAxisShapes.setDrawArea(axisArea);
                
                xAxis.draw(g2, plotArea, axisArea, edge, xAxisShapes, false);
                shapeCollection.addXAxisShape(xAxisShapes);
            }
        }
        
        //------only the first bottom NumberValueAxis3D stays 3D, the others are forced to 2D
        int firstBottomValue3DIndex = -1;
        // Same rule for NumberValueAxis3D value axes on the bottom edge, applied before the bottom
        // value axes are drawn.
        int leftBottom3DAxisCount = 0;
        for (int i = 0; i < valueAxes.size(); ++i) {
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
            for (int i = 0; i < valueAxes.size(); ++i) {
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
        
        //---------the direction of the value axis(search axis to bottom, NOTE!)
        for (int n = valueAxes.size() - 1; n >= 0; --n) {
            // Bottom value axes continue the bottom stack after the domain axes, with value lines
            // recorded as in the top pass.
            IAxis yAxis = (IAxis) valueAxes.get(n);
            if (yAxis == null) {
                continue;
            }
            
            RectangleEdge edge = getValueAxisEdge(n);
            if (edge.equals(RectangleEdge.BOTTOM)) {
                if ((topSize + bottomSize + valueAxisWidthArr[n]) > plotArea.getHeight()) {
                    break;
                }
                
                bottomSize += valueAxisWidthArr[n];
                
                Rectangle2D axisArea = new Rectangle2D.Double(plotArea.getX() + axisSpace.getLeft(),
                                                              plotArea.getMaxY() - bottomSize,
                                                              clonePlotArea.getWidth() + axisOffsetWidth,
                                                              valueAxisWidthArr[n]);
                AxisShapeCollection yAxisShapes = new AxisShapeCollection();
                yAxisShapes.setEdge(edge);
                yAxisShapes.setDrawArea(axisArea);
                
                yAxis.draw(g2, plotArea, axisArea, edge, yAxisShapes, false);
                
                //---- draw axis line if the axis is value axis
                if (yAxis instanceof AbstractValueAxis) {
                    int renderIndex = getRenderIndexForValueAxis(n);
                    RenderShapeCollection renderShapes = getRenderShapeCollection(renderIndex);
                    if (renderShapes != null) {
                        ((AbstractValueAxis) yAxis).drawValueLine(g2, clonePlotArea, edge, renderShapes);
                    }
                }
                
                shapeCollection.addYAxisShape(yAxisShapes);
            }
        }
        
        //------only the first left CategoryAxis3D stays 3D, the others are forced to 2D
        int firstLeftCategory3DIndex = -1;
        // Same rule for CategoryAxis3D domain axes on the left edge, applied before the left pass,
        // where a lone 3D axis may still be moved to the right.
        int leftCategory3DAxisCount = 0;
        for (int i = 0; i < domainAxes.size(); ++i) {
            IAxis xAxis = (IAxis) domainAxes.get(i);
            if (xAxis == null ||  !(xAxis instanceof CategoryAxis3D)) {
                continue;
            }
            
             RectangleEdge edge = getDomainAxisEdge(i);
            
             if (edge.equals(RectangleEdge.LEFT)) {
                 if (firstLeftCategory3DIndex < 0) {
                     firstLeftCategory3DIndex = i;
                 }
                 
                 leftCategory3DAxisCount++;
             }
        }
        
        if (leftCategory3DAxisCount > 1) {
            for (int i = 0; i < domainAxes.size(); ++i) {
                IAxis xAxis = (IAxis) domainAxes.get(i);
                if (xAxis == null || !(xAxis instanceof CategoryAxis3D)) {
                    continue;
                }
                
                RectangleEdge edge = getDomainAxisEdge(i);
                
                if (edge.equals(RectangleEdge.LEFT) && i != firstLeftCategory3DIndex) {
                    ((CategoryAxis3D) xAxis).setForce2D(true);
                }
            }
        }
        
        // leftSize grows from the plot's left border and rightSize from its right border; they are
        // shared by the left and right passes so each side's width check can include the other.
        double leftSize = 0.0;
        double rightSize = 0.0;
        
        // Set once a 3D axis has been moved to the right side, so only one is moved.
        boolean leftToRight = false;
        
        //---------the direction of the domain axis(search axis to left, NOTE!)
        for (int m = domainAxes.size() - 1; m >= 0; --m) {
            IAxis xAxis = (IAxis) domainAxes.get(m);
            if (xAxis == null) {
                continue;
            }
            
            RectangleEdge edge = getDomainAxisEdge(m);
            if (edge.equals(RectangleEdge.LEFT)) {
                // A 3D domain axis on the left, when it is the only domain axis, is drawn on the
                // right edge shifted by its 3D x and y offsets; draw receives RIGHT while its
                // shape collection still records LEFT. Its width counts toward rightSize, so right
                // axes drawn later are stacked inside it.
                if ((xAxis instanceof IEffect3D) && !leftToRight && (categoryAxesCount <= 1)) {
                    if ((rightSize + leftSize + categoryAxisWidthArr[m]) > plotArea.getWidth()) {
                        break;
                    }

                    rightSize += categoryAxisWidthArr[m];

                    IEffect3D effect = (IEffect3D) xAxis;
                    // Example: plot max x 600 and a 40-wide axis with x offset 8 put the rectangle
                    // at x 568; its y starts at the top space minus the y offset.
                    Rectangle2D axisArea = new Rectangle2D.Double(
                                    plotArea.getMaxX() - rightSize + effect.getXOffset(), 
                                    plotArea.getY() + axisSpace.getTop() - effect.getYOffset(),
                                    categoryAxisWidthArr[m],
                                    clonePlotArea.getHeight() + axisOffsetHeight);
                    AxisShapeCollection xAxisShapes = new AxisShapeCollection();
                    xAxisShapes.setEdge(edge);
                    xAxisShapes.setDrawArea(axisArea);
                    
                    xAxis.draw(g2, plotArea, axisArea, RectangleEdge.RIGHT, xAxisShapes, false);
                    shapeCollection.addXAxisShape(xAxisShapes);

                    leftToRight = true;
                } else {
                    // Regular left axes are placed rightward from the plot's left border, so the
                    // rectangle is made before leftSize grows; the width check here compares
                    // leftSize alone with the plot width.
                    if ((leftSize + categoryAxisWidthArr[m]) > plotArea.getWidth()) {
                        break;
                    }

                    Rectangle2D axisArea = new Rectangle2D.Double(plotArea.getX() + leftSize,
                                                                  plotArea.getY() + axisSpace.getTop(),
                                                                  categoryAxisWidthArr[m],
                                                                  clonePlotArea.getHeight() + axisOffsetHeight);
                    AxisShapeCollection xAxisShapes = new AxisShapeCollection();
                    xAxisShapes.setEdge(edge);
                    xAxisShapes.setDrawArea(axisArea);
                    leftSize += categoryAxisWidthArr[m];

                    xAxis.draw(g2, plotArea, axisArea, edge, xAxisShapes, false);
                    shapeCollection.addXAxisShape(xAxisShapes);
                }
            }
        }
        
        //------only the first left NumberValueAxis3D stays 3D, the others are forced to 2D
        int firstLeftValue3DIndex = -1;
        // Same rule for NumberValueAxis3D value axes on the left edge.
        int leftValue3DAxisCount = 0;
        for (int i = 0; i < valueAxes.size(); ++i) {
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
            for (int i = 0; i < valueAxes.size(); ++i) {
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
        
        //---------the direction of the value axis(search axis to left, NOTE!)
        for (int n = valueAxes.size() - 1; n >= 0; --n) {
            IAxis yAxis = (IAxis) valueAxes.get(n);
            if (yAxis == null) {
                continue;
            }
            
            RectangleEdge edge = getValueAxisEdge(n);
            if (edge.equals(RectangleEdge.LEFT)) {
                // Left value axes continue the left stack after the left domain axes, each one
                // further into the plot, with value lines recorded as in the other value passes.
                if ((leftSize + valueAxisWidthArr[n]) > plotArea.getWidth()) {
                    break;
                }
                
                Rectangle2D axisArea = new Rectangle2D.Double(plotArea.getX() + leftSize,
                                                              plotArea.getY() + axisSpace.getTop(),
                                                              valueAxisWidthArr[n],
                                                              clonePlotArea.getHeight() + axisOffsetHeight);
                AxisShapeCollection yAxisShapes = new AxisShapeCollection();
                yAxisShapes.setEdge(edge);
                yAxisShapes.setDrawArea(axisArea);
                
                leftSize += valueAxisWidthArr[n];
                
                yAxis.draw(g2, plotArea, axisArea, edge, yAxisShapes, false);
                
                //---- draw axis line if the axis is value axis
                if (yAxis instanceof AbstractValueAxis) {
                    int renderIndex = getRenderIndexForValueAxis(n);
                    RenderShapeCollection renderShapes = getRenderShapeCollection(renderIndex);
                    if (renderShapes != null) {
                        ((AbstractValueAxis) yAxis).drawValueLine(g2, clonePlotArea, edge, renderShapes);
                    }
                }
                
                shapeCollection.addYAxisShape(yAxisShapes);
            }
        }
        
        //---------the direction of the domain axis(search axis to right, NOTE!)
        for (int m = domainAxes.size() - 1; m >= 0; --m) {
            // Right domain axes are placed leftward from the plot's right border, after any 3D
            // axis moved there; rightSize grows first, so the rectangle's x is max x minus the
            // total so far.
            IAxis xAxis = (IAxis) domainAxes.get(m);
            if (xAxis == null) {
                continue;
            }
            
            RectangleEdge edge = getDomainAxisEdge(m);
            if (edge.equals(RectangleEdge.RIGHT)) {
                if ((rightSize + leftSize + categoryAxisWidthArr[m]) > plotArea.getWidth()) {
                    break;
                }
                
                rightSize += categoryAxisWidthArr[m];
                
                Rectangle2D axisArea = new Rectangle2D.Double(plotArea.getMaxX() - rightSize,
                                                              plotArea.getY() + axisSpace.getTop(),
                                                              categoryAxisWidthArr[m],
                                                              clonePlotArea.getHeight() + axisOffsetHeight);
                AxisShapeCollection xAxisShapes = new AxisShapeCollection();
                xAxisShapes.setEdge(edge);
                xAxisShapes.setDrawArea(axisArea);
                
                xAxis.draw(g2, plotArea, axisArea, edge, xAxisShapes, false);
                shapeCollection.addXAxisShape(xAxisShapes);
            }
        }
            
        //---------the direction of the value axis(search axis to right, NOTE!)
        for (int n = valueAxes.size() - 1; n >= 0; --n) {
            // Right value axes follow the right domain axes on the same stack and record value
            // lines like the other value passes.
            IAxis yAxis = (IAxis) valueAxes.get(n);
            if (yAxis == null) {
                continue;
            }
            
            RectangleEdge edge = getValueAxisEdge(n);
            if (edge.equals(RectangleEdge.RIGHT)) {
                if ((rightSize + leftSize + valueAxisWidthArr[n]) > plotArea.getWidth()) {
                    break;
                }
                
                rightSize += valueAxisWidthArr[n];
                
                Rectangle2D axisArea = new Rectangle2D.Double(plotArea.getMaxX() - rightSize,
                                                              plotArea.getY() + axisSpace.getTop(),
                                                              valueAxisWidthArr[n],
                                                              clonePlotArea.getHeight() + axisOffsetHeight);
                AxisShapeCollection yAxisShapes = new AxisShapeCollection();
                yAxisShapes.setEdge(edge);
                yAxisShapes.setDrawArea(axisArea);
                
                yAxis.draw(g2, plotArea, axisArea, edge, yAxisShapes, false);
                
                //---- draw axis line if the axis is value axis
                if (yAxis instanceof AbstractValueAxis) {
                    int renderIndex = getRenderIndexForValueAxis(n);
                    RenderShapeCollection renderShapes = getRenderShapeCollection(renderIndex);
                    if (renderShapes != null) {
                        ((AbstractValueAxis) yAxis).drawValueLine(g2, clonePlotArea, edge, renderShapes);
                    }
                }
                
                shapeCollection.addYAxisShape(yAxisShapes);
            }
        }
      
        // The trimmed copy is the data area; draw stores it and passes it to quadrants, baselines,
        // gridlines and renders.
        return clonePlotArea;
    }
    
    /**
     * Records up to four filled rectangles that split the data area at the quadrant origin. The
     * origin's coordinates are converted to screen positions by the axes passed in, using the
     * edges of domain and value axis 0. Nothing is recorded when either coordinate is NaN or a
     * converted position equals Double.MIN_VALUE.
     */
    protected void drawQuadrantBackground(Rectangle2D dataArea, ChartOrientation orientation,
                                          AbstractValueAxis domainAxis, AbstractValueAxis valueAxis,
                                          RenderShapeCollection renderShapes) {

        double x = quadrantOrigin.getX();
        double y = quadrantOrigin.getY();
        if (Double.isNaN(x) || Double.isNaN(y)) {
            return;
        }
        double xPos = domainAxis.valueToJava2D(dataArea, getDomainAxisEdge(), x, false);
        double yPos = valueAxis.valueToJava2D(dataArea, getValueAxisEdge(), y, false);

        if (xPos == Double.MIN_VALUE || yPos == Double.MIN_VALUE) {
            return;
        }
        
        double areaX = dataArea.getX();
        double areaY = dataArea.getY();
        double areaMaxX = dataArea.getMaxX();
        double areaMaxY = dataArea.getMaxY();
        Rectangle2D[] rectArr = new Rectangle2D[4];
        
        // Vertical: domain along x, value along y, quadrant 1 at the top right and the rest
        // counter-clockwise. Example: data area 0 to 100 by 0 to 80 with xPos 40 and yPos 30 gives
        // Q1 (40, 0, 60, 30), Q2 (0, 0, 40, 30), Q3 (0, 30, 40, 50), Q4 (40, 30, 60, 50).
        // Horizontal swaps the roles, with the value position as the x split and the domain
        // position as the y split.
        if (orientation.equals(ChartOrientation.VERTICAL)) {
            //---Quadrant1
            rectArr[0] = new Rectangle2D.Double(xPos, areaY, areaMaxX - xPos, yPos - areaY);
            //---Quadrant2
            rectArr[1] = new Rectangle2D.Double(areaX, areaY, xPos - areaX, yPos - areaY);
            //---Quadrant3
            rectArr[2] = new Rectangle2D.Double(areaX, yPos, xPos - areaX, areaMaxY - yPos);
            //---Quadrant4
            rectArr[3] = new Rectangle2D.Double(xPos, yPos, areaMaxX - xPos, areaMaxY - yPos);
        } else if (orientation.equals(ChartOrientation.HORIZONTAL)) {
            //---Quadrant1
            rectArr[0] = new Rectangle2D.Double(yPos, areaY, areaMaxX - yPos, xPos - areaY);
            //---Quadrant2
            rectArr[1] = new Rectangle2D.Double(areaX, areaY, yPos - areaX, xPos - areaY);
            //---Quadrant3
            rectArr[2] = new Rectangle2D.Double(areaX, xPos, yPos - areaX, areaMaxY - xPos);
            //---Quadrant4
            rectArr[3] = new Rectangle2D.Double(yPos, xPos, areaMaxX - yPos, areaMaxY - xPos);
        }
        
        // Quadrants with a null paint, or with no rectangle because the orientation matched
        // neither case, are skipped; each filled one becomes a borderless filled rectangle shape
        // in the render collection.
        for (int i = 0; i < 4; ++i) {
            if (quadrantPaint == null || quadrantPaint[i] == null || rectArr[i] == null) {
                continue;
            }
            
            RectangleTextChartShape shape = new RectangleTextChartShape(rectArr[i], null);
            shape.setDrawBorder(false);
            shape.setFillPaint(quadrantPaint[i]);
            shape.setFillShape(true);
            
            renderShapes.addQuadrantBackgroundShape(shape);
        }
    }
    
    /**
     * Records a line through domain value 0 across the data area, only when enabled and only when
     * domain axis 0 is a NumberValueAxis. An axis on the top or bottom edge gives a vertical line
     * at the zero x position, one on the left or right a horizontal line. The shape replaces any
     * earlier one on plotShapes, and null is stored for an edge in neither group.
     */
    protected void drawZeroDomainBaseline(Rectangle2D dataArea, PlotShapeCollection plotShapes) {
        
        if (!isDomainZeroBaselineVisible()) {
            return;
        }
        
        AbstractValueAxis domainAxis = getDomainAxis();
        if (domainAxis == null) {
            return;
        }
        
        if (!(domainAxis instanceof NumberValueAxis)) return;
        
        //---------draw the zero baseline according to the axis edge
        RectangleEdge edge = getDomainAxisEdge();
        NumberValueAxis numberAxis = (NumberValueAxis) domainAxis;
        double zeroPosition = numberAxis.valueToJava2D(dataArea, edge, 0d, false);

        LineChartShape lineShape = null;
        if (RectangleEdge.isTopOrBottom(edge)) {
            lineShape = new LineChartShape(zeroPosition, dataArea.getMinY(), 
                                           zeroPosition, dataArea.getMaxY());
        } else if (RectangleEdge.isLeftOrRight(edge)) {
            lineShape = new LineChartShape(dataArea.getMinX(), zeroPosition, 
                                           dataArea.getMaxX(), zeroPosition);
        }
        
        plotShapes.setZeroDomainBaseline(lineShape);
    }
    
    /**
     * Same construction for value 0 on value axis 0, stored as the zero value baseline.
     */
    protected void drawZeroValueBaseline(Rectangle2D dataArea, PlotShapeCollection plotShapes) {
        
        if (!isValueZeroBaselineVisible()) {
            return;
        }
        
        AbstractValueAxis valueAxis = getValueAxis();
        if (valueAxis == null) {
            return;
        }
        
        if (!(valueAxis instanceof NumberValueAxis)) return;
        
        //---------draw the zero baseline according to the axis edge
        RectangleEdge edge = getValueAxisEdge();
        NumberValueAxis numberAxis = (NumberValueAxis) valueAxis;
        double zeroPosition = numberAxis.valueToJava2D(dataArea, edge, 0d, false);

        LineChartShape lineShape = null;
        if (RectangleEdge.isTopOrBottom(edge)) {
            lineShape = new LineChartShape(zeroPosition, dataArea.getMinY(), 
                                           zeroPosition, dataArea.getMaxY());
        } else if (RectangleEdge.isLeftOrRight(edge)) {
            lineShape = new LineChartShape(dataArea.getMinX(), zeroPosition, 
                                           dataArea.getMaxX(), zeroPosition);
        }
        
        plotShapes.setZeroValueBaseline(lineShape);
    }
    
    public AbstractXYRender getRender() {
        
        return getRender(0);
    }
    
    /**
     * Rejects negative indices but returns null past the end of the list or for an empty slot.
     */
    public AbstractXYRender getRender(int index) {
        
        if (index < 0) {
            throw new IllegalArgumentException("Must be 'index'>=0.");
        }
        
        AbstractXYRender result = null;
        if (renders.size() > index) {
            result = (AbstractXYRender) renders.get(index);
        }
        
        return result;
    }
    
    /**
     * A read-only view backed by the live list, so later setRender calls show through it.
     */
    public Collection getRenders() {
        
        return Collections.unmodifiableCollection(renders);
    }

    /**
     * @param render The render to set.
     */
    public void setRender(AbstractXYRender render) {
        
        setRender(0, render, true);
    }
    
    public void setRender(AbstractXYRender render, boolean notify) {

        setRender(0, render, notify);
    }

    /**
     * @param index The index to set.
     * @param render The render to set.
     */
    public void setRender(int index, AbstractXYRender render) {
        
        setRender(index, render, true);
    }
    
    /**
     * Like setDomainAxis: the old render at index stops notifying this plot, the new one is stored
     * and registered, and notify controls the event. Null is rejected, so a slot can be replaced
     * here but not cleared.
     */
    public void setRender(int index, AbstractXYRender render, boolean notify) {
        
        if (render == null) {
            throw new IllegalArgumentException("Null 'render' argument.");
        }
        
        if (index < renders.size()) {
            AbstractXYRender oldRender = (AbstractXYRender) renders.get(index);
            if (oldRender != null) {
                oldRender.removeChangeListener(this);
            }
        }
        setListObject(renders, index, render);
        
        render.addChangeListener(this);
        
        if (notify) {
            firePlotChanged();
        }
    }
    
    /**
     * Installs renders[i] at startIndex + i without events and then fires a single event; an empty
     * array does nothing, and a null element throws after the earlier ones are in place.
     */
    public void setRenders(AbstractXYRender[] renders, int startIndex) {

        if (renders == null) {
            throw new IllegalArgumentException("Null 'renders' argument.");
        }
        
        if (startIndex < 0) {
            throw new IllegalArgumentException("Must be 'startIndex'>=0.");
        }
        
        if (renders.length > 0) {
            for (int i = 0; i < renders.length; ++i) {
                setRender(startIndex + i, renders[i], false);
            }
            firePlotChanged();
        }
    }

    /**
     * Matches by equals and returns -1 for a render not in the list.
     */
    public int getRenderIndex(AbstractXYRender render) {

        return renders.indexOf(render);
    }
    
    public PlotType getPlotType() {
        
        return PlotType.PLOT_TYPE_XYPLOT;
    }

    /**
     * Gridlines come from domain axis 0 only, on axis 0's edge with the plot's gridline stroke and
     * paint; other domain axes add none. No domain axes, or an empty slot 0, means no gridlines.
     */
    private void drawDomainGridlines(Graphics2D g2, Rectangle2D dataArea, RenderShapeCollection renderShapes) {
        
        if (!isDomainGridlineVisible()) {
            return;
        }
        
        if (domainAxes.size() <= 0) {
            return;
        }
        
        RectangleEdge axisEdge = getDomainAxisEdge();
        Stroke gridStroke = getDomainGridlineStroke();
        Paint gridPaint = getDomainGridlinePaint();
        
        AbstractAxis axis = (AbstractAxis) domainAxes.get(0);
        if (axis != null) {
            axis.drawGridLine(g2, dataArea, axisEdge, renderShapes, gridStroke, gridPaint);
        }
    }
    
    /**
     * Mixes the locations, renders, quadrant origin and quadrant paints with the multiplier 29.
     * The baseline settings are left out, which stays consistent with equals because equal plots
     * still agree on these four fields.
     */
    public int hashCode() {
        int result = super.hashCode();
        result = 29 * result + HashcodeUtil.hashCode(domainAxisLocations);
        result = 29 * result + HashcodeUtil.hashCode(renders);
        result = 29 * result + HashcodeUtil.hashCode(quadrantOrigin);
        result = 29 * result + HashcodeUtil.hashCode(quadrantPaint);
        return result;
    }

    /**
     * Compares the current instance with <code>obj</code>
     * @param obj object to compared
     * @return true if 'obj' is same as the current instance
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj) {

        // Equal plots must match the superclass state, the renders, the domain axis locations,
        // both baselines' flag, paint and stroke, the quadrant origin and all four quadrant
        // paints, compared through EqualsUtil or equals.
        if (obj == this) {
            return true;
        }
        
        if (!(obj instanceof XYPlot)) {
            return false;
        }
        
        if (!super.equals(obj)) {
            return false;
        }
        
        XYPlot that = (XYPlot) obj;
        
        if (!EqualsUtil.equals(this.renders, that.renders)) {
            return false;
        }
        
        if (!EqualsUtil.equals(this.quadrantOrigin, that.quadrantOrigin)) {
            return false;
        }
        
        if (!EqualsUtil.equals(this.domainAxisLocations, that.domainAxisLocations)) {
            return false;
        }
        
        if (this.domainZeroBaselineVisible != that.domainZeroBaselineVisible) {
            return false;
        }
        
        if (!EqualsUtil.equals(this.domainZeroBaselinePaint, that.domainZeroBaselinePaint)) {
            return false;
        }
        
        if (!EqualsUtil.equals(this.domainZeroBaselineStroke, that.domainZeroBaselineStroke)) {
            return false;
        }
        
        if (this.valueZeroBaselineVisible != that.valueZeroBaselineVisible) {
            return false;
        }
        
        if (!EqualsUtil.equals(this.valueZeroBaselinePaint, that.valueZeroBaselinePaint)) {
            return false;
        }
        
        if (!EqualsUtil.equals(this.valueZeroBaselineStroke, that.valueZeroBaselineStroke)) {
            return false;
        }
        
        if (!this.quadrantOrigin.equals(that.quadrantOrigin)) {
            return false;
        }
        
        for (int i = 0; i < 4; ++i) {
            if (!EqualsUtil.equals(this.quadrantPaint[i], that.quadrantPaint[i])) {
                return false;
            }
        }
        
        return true;
    }    

    /**
     * Subclass the clone.
     * 
     * @return XYPlot instance that subclass from the current instance.
     * @throws CloneNotSupportedException An error occurred when cloning the current instance.
     * 
     * @see java.lang.Object#clone()
     */
    public Object clone() throws CloneNotSupportedException {
        
        // Each non-null domain and value axis is cloned and installed in a fresh list through
        // setDomainAxis and setValueAxis, so the clone's axes are its own. Renders and locations
        // get new lists holding the same objects, so both plots share render instances, and the
        // clone is not added as a listener on them here. The quadrant paint array is copied so
        // changing one plot's quadrants leaves the other alone.
        XYPlot clone = (XYPlot) super.clone();
        
        clone.domainAxes = new ArrayList();
        for (int i = 0; i < domainAxes.size(); ++i) {
            AbstractValueAxis xAxis = (AbstractValueAxis) domainAxes.get(i);
            if (xAxis == null) {
                continue;
            }

            AbstractValueAxis clonedAxis = 
                (AbstractValueAxis) xAxis.clone();
            // setDomainAxis on a fresh list has no old axis to unhook, registers the clone as the
            // new axis's listener and, with notify true, fires a plot-changed event on the clone
            // for each axis.
            clone.setDomainAxis(i, clonedAxis);
        }
        
        clone.valueAxes = new ArrayList();
        for (int i = 0; i < valueAxes.size(); ++i) {
            AbstractValueAxis yAxis = (AbstractValueAxis) valueAxes.get(i);
            if (yAxis == null) {
                continue;
            }

            AbstractValueAxis clonedAxis = 
                (AbstractValueAxis) yAxis.clone();
            clone.setValueAxis(i, clonedAxis);
        }
        
        clone.quadrantPaint = 
            (Paint[]) ((Paint[]) this.quadrantPaint).clone();
        
        clone.renders = new ArrayList(this.renders);
        clone.domainAxisLocations = new ArrayList(this.domainAxisLocations);
        
        return clone;
    }
    
    /**
     * Get the String representation of the current instance.
     * @return String The String representation of the current instance.
     */
    public String toString() {
        
        // Returns a fixed name with no state, so it does not tell two plots apart.
        return "XYPlot";
    }
    
    /**
     * Ensure the current instance could be serialization.
     * 
     * @param stream The write stream.
     * @throws IOException Some exception occurred during the serialization.
     */
    private void writeObject(ObjectOutputStream stream) throws IOException {
        
        // Writes the non-transient fields by default, then the transient strokes and paints
        // through SerialUtil in a fixed order: value baseline stroke and paint, the four quadrant
        // paints, then domain baseline stroke and paint. readObject must read them back in exactly
        // this order.
        stream.defaultWriteObject();
        SerialUtil.writeStroke(stream, this.valueZeroBaselineStroke);
        SerialUtil.writePaint(stream, this.valueZeroBaselinePaint);
        for (int i = 0; i < 4; ++i) {
            SerialUtil.writePaint(stream, this.quadrantPaint[i]);
        }
        
        SerialUtil.writeStroke(stream, this.domainZeroBaselineStroke);
        SerialUtil.writePaint(stream, this.domainZeroBaselinePaint);
    }
    
    /**
     * Ensure the current instance could be de-serialization.
     * 
     * @param stream The read stream.
     * @throws IOException Some exception occurred during the de-serialization.
     * @throws ClassNotFoundException Some exception occurred during the de-serialization.
     */
    private void readObject(ObjectInputStream stream) 
        throws IOException, ClassNotFoundException {
        
        // Reads in the order writeObject wrote; the quadrant array is rebuilt with four slots
        // before filling, since a transient field is null after default reading.
        stream.defaultReadObject();
        
        this.valueZeroBaselineStroke = SerialUtil.readStroke(stream);
        this.valueZeroBaselinePaint = SerialUtil.readPaint(stream);
        this.quadrantPaint = new Paint[4];
        for (int i = 0; i < 4; ++i) {
            this.quadrantPaint[i] = SerialUtil.readPaint(stream);
        }
        
        this.domainZeroBaselineStroke = SerialUtil.readStroke(stream);
        this.domainZeroBaselinePaint = SerialUtil.readPaint(stream);

        // Render listeners are not serialized, so this plot registers again with its renders.
        for (int i = 0; i < this.renders.size(); i++) {
            AbstractXYRender render = (AbstractXYRender) this.renders.get(i);
            if (render != null) {
                render.addChangeListener(this);
            }
        }
    }
}
