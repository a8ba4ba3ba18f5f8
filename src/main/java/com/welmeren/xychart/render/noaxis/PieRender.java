package com.welmeren.xychart.render.noaxis;

import com.welmeren.xychart.chartinfo.RenderShapeCollection;
import com.welmeren.xychart.constant.ChartOrientation;
import com.welmeren.xychart.constant.Rotation;
import com.welmeren.xychart.data.IChartData;
import com.welmeren.xychart.data.NumberChartData;
import com.welmeren.xychart.dataset.IMatrixDataset;
import com.welmeren.xychart.dataset.SingleRowDataset;
import com.welmeren.xychart.label.DefaultPieChartLabelGenerator;
import com.welmeren.xychart.label.ILabelGenerator;
import com.welmeren.xychart.render.INoAxisRender;
import com.welmeren.xychart.render.noaxis.pie.PieLabelDistributor;
import com.welmeren.xychart.render.noaxis.pie.PieLabelRecord;
import com.welmeren.xychart.shape.EllipseTextChartShape;
import com.welmeren.xychart.shape.GeneralPathChartShape;
import com.welmeren.xychart.shape.IChartShape;
import com.welmeren.xychart.shape.PieOutsideLabelChartShape;
import com.welmeren.xychart.shape.RingChartShape;
import com.welmeren.xychart.shape.SectorChartShape;
import com.welmeren.xychart.ui.RectangleInsets;
import com.welmeren.xychart.util.DatasetUtil;
import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.GeometryUtil;
import com.welmeren.xychart.util.HashcodeUtil;
import com.welmeren.xychart.util.SerialUtil;
import com.welmeren.xychart.util.StringUtil;
import com.welmeren.xychart.util.TextUtil;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Paint;
import java.awt.Polygon;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

/**
 * Renders a single row dataset as a pie chart, optionally with a 3D
 * effect or drawn as a ring.
 */
public class PieRender extends AbstractNoAxisRender implements INoAxisRender,
    Cloneable, Serializable {
    
    private static final long serialVersionUID = -8256706621708900226L;
    
    /** Default gap. */
    public static final double DEFAULT_INTERIOR_GAP = 0.10;
    
    /** Default value is drawing circle or not. */
    public static final boolean DEFAULT_IS_CIRCLE = false;
    
    /** The maximum interior gap (expressed as a percentage of the drawing area. */
    public static final double MAX_INTERIOR_GAP = 0.40;
    
    /** The default starting angle. (top is 90 degrees(counter clockwise))*/
    public static final double DEFAULT_START_ANGLE = 90.0;
    
    /** The default direction for pie rotation. */
    public static final Rotation DEFAULT_PIE_ROTATION = Rotation.CLOCKWISE;
    
    /** The default setting for the section outline visible flag. */
    public static final boolean DEFAULT_SECTION_OUTLINES_VISIBLE = true;
    
    /** The default shadow x-offset (in pixels). */
    public static final double DEFAULT_SHADOW_X_OFFSET = 2;
    
    /** The default shadow y-offset (in pixels). */
    public static final double DEFAULT_SHADOW_Y_OFFSET = 2;
    
    /** The default label background paint. */
    public static final Paint DEFAULT_LABEL_BACKGROUND_PAINT = new Color(
            255, 255, 192);
    
    /** The default label outline paint. */
    public static final Paint DEFAULT_LABEL_OUTLINE_PAINT = Color.black;
    
    /** The default label outline stroke. */
    public static final Stroke DEFAULT_LABEL_OUTLINE_STROKE = new BasicStroke(
            0.5f);
    
    /** The default section label shadow paint. */
    public static final Paint DEFAULT_LABEL_SHADOW_PAINT = new Color(
            0x97, 0x97, 0x97, 0x80);
    
    /** The default minimum arc angle to draw. */
    public static final double DEFAULT_MINIMUM_ARC_ANGLE_TO_DRAW = 0.00001;
    
    /** The default shadow paint. */
    public static final Paint DEFAULT_PIE_SHADOW_PAINT = Color.gray;
    
    /** The default setting for drawing labels inside the pie. */ 
    public static final boolean DEFAULT_LABEL_IN_PIE = true;
    
    /** The default label padding. */
    public static final RectangleInsets DEFAULT_LABEL_PADDING =
        new RectangleInsets(2, 2, 2, 2);
    
    /** The default maximum label width (as a percentage of the plot width). */
    public static final double DEFAULT_MAXIMUM_LABEL_WIDTH = 0.20;
    
    /** The default label gap (expressed as a percentage of the plot width). */
    public static final double DEFAULT_LABEL_GAP = 0.02;
    
    /** The default visibility for the lines linking pie sections to their labels. */
    public final static boolean DEFAULT_LABEL_LINKS_VISIBLE = true;
    
    /**
     * The default setting for the 'label link margin'.  This is the margin
     * between the outer pie chart and the inner labels (specified as a
     * percentage of the plot width).
     */
    public final static double DEFAULT_LABEL_LINK_MARGIN = 0.05;
    
    /** The default outline paint for the label links. */
    public final static Paint DEFAULT_LABEL_LINK_PAINT = Color.black;
    
    /** The default label link stroke. */
    public final static Stroke DEFAULT_LABEL_LINK_STROKE = new BasicStroke(
            0.5f);
    
    /** The default value for the 'simple labels' flag. */
    public final static boolean DEFAULT_SIMPLE_LABELS = false;
    
    /** The default value for the 'pie is 3D' flag. */
    public final static boolean DEFAULT_PIE_IS_3D = false;
    
    /** The default pie depth for 3D pie charts. */
    public final static double DEFAULT_DEPTH_3D = 8;
    
    /** The default value for the 'draw as ring' flag. */
    public final static boolean DEFAULT_DRAW_AS_RING = false;
    
    /** The amount of interior space to leave around the pie (a percentage
     * of the width and height of the data area).*/
    private double interiorGap;
    
    /** The flag that indicates whether the drawing area is circular or oval. */
    private boolean circular;
    
    /** The start angle. for pie chart. */
    private double startAngle;
    
    /** The direction of pie rotation. */
    private Rotation pieRotation;
    
    /** A flag that controls whether or not the section outlines are drawn. */
    private boolean sectionOutlinesVisible;
    
    /** The paint used for the pie shadow. */
    private transient Paint pieShadowPaint;
    
    /** The x-offset for the pie shadow. */
    private double shadowXOffset;
    
    /** The y-offset for the pie shadow. */
    private double shadowYOffset;
    
    /** Percentage to offset each section from the centre of the pie chart. */
    private Map explodePercentages;
    
    /** The background paint for the labels. */
    private transient Paint labelBackgroundPaint;
    
    /** The paint for the outline around each label displayed in the pie plot. */
    private transient Paint labelOutlinePaint;
    
    /** The stroke for the outline around each label displayed in the pie plot. */
    private transient Stroke labelOutlineStroke;
    
    /** The paint for the shadow for label displayed in the pie plot. */
    private transient Paint labelShadowPaint;
    
    /** A flag that controls whether labels are drawn inside the pie. */
    private boolean labelInPie;
    
    /** The padding between the labels and (a) the pie section, and (b) the label links. */
    private RectangleInsets labelPadding;
    
    /** The maximum label width (as a percentage of the plot width). */
    private double maximumLabelWidth;
    
    /** The label gap (expressed as a percentage of the plot width). */
    private double labelGap;
    
    /** A flag that controls whether or not links are drawn from the label to the pie. */
    private boolean labelLinksVisible;
    
    /**
     * The margin between the outer pie chart and the inner labels (specified
     * as a percentage of the plot width).
     */
    private double labelLinkMargin;
    
    /** The outline paint for the label links. */
    private transient Paint labelLinkPaint;
    
    /** The stroke for the label links. */
    private transient Stroke labelLinkStroke;
    
    /**
     * A flag that controls whether or not inexpensive/simple labels are used.
     */
    private boolean simpleLabels;
    
    /** The minimum arc angle that must be used for a section to be drawn. */
    private double minimumArcAngleToDraw;
    
    /** The flag for 3D effect. */
    private boolean pie3D;
    
    /** The pie depth for the 3D effect. */
    private double depth3D;
    
    /** The flag for draw as ring. */
    private boolean drawAsRing;
    
    /** The factor to determine how long of the ring (in diameter).*/
    private double ringLengthFactor;
    
    /**
     * Creates a pie render with the specified dataset.
     *
     * @param dataset
     *            the dataset.
     */
    public PieRender(SingleRowDataset dataset) {
        this(dataset, false);
    }

    /**
     * Creates a new pie render for the specified dataset.
     *
     * @param dataset
     *            the dataset (<code>null</code> permitted).
     * @param is3D
     *            use 3D filtering effect or not.
     */
    public PieRender(SingleRowDataset dataset, boolean is3D) {
        super(dataset);
        this.pie3D = is3D;
        this.depth3D = DEFAULT_DEPTH_3D;
        this.drawAsRing = DEFAULT_DRAW_AS_RING;
        // The ring band defaults to 30% of the diameter; there is no constant for it.
        this.ringLengthFactor = 0.3;
        
        this.interiorGap = DEFAULT_INTERIOR_GAP;
        this.circular = DEFAULT_IS_CIRCLE;
        this.startAngle = DEFAULT_START_ANGLE;
        this.pieRotation = DEFAULT_PIE_ROTATION;
        this.sectionOutlinesVisible = DEFAULT_SECTION_OUTLINES_VISIBLE;
        this.pieShadowPaint = DEFAULT_PIE_SHADOW_PAINT;
        this.shadowXOffset = DEFAULT_SHADOW_X_OFFSET;
        this.shadowYOffset = DEFAULT_SHADOW_Y_OFFSET;
        this.explodePercentages = new HashMap();
        this.labelBackgroundPaint = DEFAULT_LABEL_BACKGROUND_PAINT;
        this.labelOutlinePaint = DEFAULT_LABEL_OUTLINE_PAINT;
        this.labelOutlineStroke = DEFAULT_LABEL_OUTLINE_STROKE;
        this.labelShadowPaint = DEFAULT_LABEL_SHADOW_PAINT;

        this.labelInPie = DEFAULT_LABEL_IN_PIE;
        this.labelPadding = DEFAULT_LABEL_PADDING;
        this.maximumLabelWidth = DEFAULT_MAXIMUM_LABEL_WIDTH;
        this.labelGap = DEFAULT_LABEL_GAP;
        this.labelLinksVisible = DEFAULT_LABEL_LINKS_VISIBLE;
        this.labelLinkMargin = DEFAULT_LABEL_LINK_MARGIN;
        this.labelLinkPaint = DEFAULT_LABEL_LINK_PAINT;
        this.labelLinkStroke = DEFAULT_LABEL_LINK_STROKE;
        this.simpleLabels = DEFAULT_SIMPLE_LABELS;
        this.minimumArcAngleToDraw = DEFAULT_MINIMUM_ARC_ANGLE_TO_DRAW;

        // A default label generator is set, so outside label space is reserved by default.
        setLabelGenerator(new DefaultPieChartLabelGenerator());
        // The background paint starts as null, so drawBackground adds nothing by default.
        setBackgroundPaint(null);
    }
    
    /**
     * Returns the interior gap, measured as a percentage of the available drawing
     * space.
     * 
     * @return The interior gap.
     */
    public double getInteriorGap() {
        return this.interiorGap;
    }
    
    /**
     * Sets the interior gap.  This is a percentage of the total width, so that
     * the plot occupies a portion of the available drawing space.
     * 
     * @param gapSize The interior gap.
     */
    public void setInteriorGap(double gapSize) {
        // The accepted range is 0 up to, but not including, 1. A gap of 1 would leave no width for
        // the pie.
        if ((gapSize < 0.0) || (gapSize >= 1.0)) {
            throw new IllegalArgumentException(
                "Argument 'gapSize' must be in interval [0.0,1.0).");
        }
        
        if (this.interiorGap != gapSize) {
            this.interiorGap = gapSize;
            fireRenderChanged();
        }
    }

    /**
     * Returns the flag that indicates whether the drawing area is circular or
     * elliptical.
     * 
     * @return The flag
     */
    public boolean isCircular() {
        return this.circular;
    }
    
    /**
     * Sets the circular attribute.  If true, then the pie is drawn as a
     * circular shape, otherwise an oval shape is drawn.
     * 
     * @param flag The flag.
     */
    public void setCircular(boolean flag) {
        if (this.circular != flag) {
            this.circular = flag;
            fireRenderChanged();
        }
    }
    
    /**
     * Returns the offset angle to the first section, in degrees.
     * 
     * @return The start angle.
     */
    public double getStartAngle() {
        return this.startAngle;
    }
    
    /**
     * Sets the offset angle to the first section, measured in a counter
     * clockwise direction (with zero degrees pointing from the center of the
     * pie to the right), and fires a change event.
     * 
     * @param angle The angle.
     */
    public void setStartAngle(double angle) {
        if (this.startAngle != angle) {
            this.startAngle = angle;
            fireRenderChanged();
        }
    }
    
    /**
     * Returns the direction for pie sections (clockwise or anticlockwise) as
     * set for the plot.
     * 
     * @return The direction (never <code>null</code>).
     */
    public Rotation getPieRotation() {
        return this.pieRotation;
    }
    
    /**
     * Sets the direction for the pie sections and fires a render change
     * event.
     * 
     * @param rotation
     *            the rotation (clockwise or anticlockwise) <code>null</code>
     *            not permitted.
     */
    public void setPieRotation(Rotation rotation) {
        if (rotation == null) {
            throw new IllegalArgumentException("Null 'rotation' argument");
        }
        // The null check comes first because equals is called on the current rotation and compared
        // with the argument.
        if (!this.pieRotation.equals(rotation)) {
            this.pieRotation = rotation;
            fireRenderChanged();
        }
    }
    
    /**
     * Returns true if the section outlines are visible.
     * 
     * @return The section outline visible flag.
     */
    public boolean isSectionOutlinesVisible() {
        return this.sectionOutlinesVisible;
    }
    
    /**
     * Sets a flag that controls whether or not the section outlines are drawn.
     * 
     * @param flag The flag.
     */
    public void setSectionOutlinesVisible(boolean flag) {
        if (this.sectionOutlinesVisible != flag) {
            this.sectionOutlinesVisible = flag;
            fireRenderChanged();
        }
    }
    
    /**
     * Returns the paint used for section shadow.
     * 
     * @return The paint.
     */
    public Paint getPieShadowPaint() {
        return this.pieShadowPaint;
    }
    
    /**
     * Sets the section shadow paint.
     * 
     * @param paint The paint.
     */
    public void setPieShadowPaint(Paint paint) {
        // This fires unless both the old and new paint are null. A non-null paint fires even when
        // it equals the current one.
        if (this.pieShadowPaint != null || paint != null) {
            this.pieShadowPaint = paint;
            fireRenderChanged();
        }
    }
    
    /**
     * Returns the x-offset for the shadow effect.
     * 
     * @return The offset.
     */
    public double getShadowXOffset() {
        return this.shadowXOffset;
    }
    
    /**
     * Sets the x-offset for the shadow effect, a positive value shifts the
     * shadow to the right.
     * 
     * @param offset The offset (>=0).
     */
    public void setShadowXOffset(double offset) {
        // Only the x-offset rejects negative values; the y-offset setter accepts any value.
        if (offset < 0) {
            throw new IllegalArgumentException(
                "Argument 'offset' must be >=0.");
        }
        if (this.shadowXOffset != offset) {
            this.shadowXOffset = offset;
            fireRenderChanged();
        }
    }
    
    /**
     * Returns the y-offset for the shadow effect.
     * 
     * @return The offset.
     */
    public double getShadowYOffset() {
        return this.shadowYOffset;
    }
    
    /**
     * Sets the y-offset for the shadow effect, a positive value moves the shadow
     * down. 
     * 
     * @param offset The offset.
     */
    public void setShadowYOffset(double offset) {
        if (this.shadowYOffset != offset) {
            this.shadowYOffset = offset;
            fireRenderChanged();
        }
    }
    
    /**
     * Returns the explode percentage for a section.
     * 
     * @param index The index of the section.
     * 
     * @return The explode percentage.
     */
    public double getExplodePercentages(int index) {
        double result = 0;
        if (this.explodePercentages != null) {
            // Indexes without an entry read as 0, meaning no explode.
            Number percent = (Number) this.explodePercentages.get(
                         new Integer(index));
            if (percent != null) {
                result = percent.doubleValue();
            }
        }
        return result;
    }
    
    /**
     * Sets the explode percentage for a section and fires a render change
     * event.
     * 
     * @param index The section index.
     * @param percent The explode percent for this section.
     */
    public void setExplodePercent(int index, double percent) {
        if (index < 0) {
            throw new IllegalArgumentException(
                "Argument 'index' must be >=0.");
        }
        // This always replaces the value and fires an event, even if it is unchanged. The percent
        // itself has no range check.
        this.explodePercentages.put(new Integer(index), new Double(percent));
        fireRenderChanged();
    }
    
    /**
     * Returns the label background paint.
     *
     * @return The paint (possibly <code>null</code>).
     * 
     * @see #setLabelBackgroundPaint(Paint)
     */
    public Paint getLabelBackgroundPaint() {
        return this.labelBackgroundPaint;
    }

    /**
     * Sets the label background paint and fires a render change event.
     *
     * @param paint The paint (<code>null</code> permitted).
     * 
     * @see #getLabelBackgroundPaint()
     */
    public void setLabelBackgroundPaint(Paint paint) {
        if (this.labelBackgroundPaint != null || paint != null) {
            this.labelBackgroundPaint = paint;
            fireRenderChanged();
        }
    }
    
    /**
     * Returns the label outline paint.
     *
     * @return The paint (possibly <code>null</code>).
     * 
     * @see #setLabelOutlinePaint(Paint)
     */
    public Paint getLabelOutlinePaint() {
        return this.labelOutlinePaint;
    }

    /**
     * Sets the label outline paint and fires a render change event.
     *
     * @param paint The paint (<code>null</code> permitted).
     * 
     * @see #getLabelOutlinePaint()
     */
    public void setLabelOutlinePaint(Paint paint) {
        if (this.labelOutlinePaint != null || paint != null) {
            this.labelOutlinePaint = paint;
            fireRenderChanged();
        }
    }
    
    /**
     * Returns the label section outline stroke.
     *
     * @return The stroke (possibly <code>null</code>).
     * 
     * @see #setLabelOutlineStroke(Stroke)
     */
    public Stroke getLabelOutlineStroke() {
        return this.labelOutlineStroke;
    }

    /**
     * Sets the label section outline stroke and fires a render change event.
     *
     * @param stroke The stroke (<code>null</code> permitted).
     * 
     * @see #getLabelOutlineStroke()
     */
    public void setLabelOutlineStroke(Stroke stroke) {
        if (this.labelOutlineStroke != null || stroke != null) {
            this.labelOutlineStroke = stroke;
            fireRenderChanged();
        }
    }
    
    /**
     * Returns the paint used for label shadow.
     *
     * @return The paint (possibly <code>null</code>).
     * 
     * @see #setLabelShadowPaint(Paint)
     */
    public Paint getLabelShadowPaint() {
        return this.labelShadowPaint;
    }

    /**
     * Sets the paint used to draw the shadow for each label and fires a
     * render change event.
     *
     * @param paint The paint (<code>null</code> permitted).
     * 
     * @see #getLabelShadowPaint()
     */
    public void setLabelShadowPaint(Paint paint) {
        if (this.labelShadowPaint != null || paint != null) {
            this.labelShadowPaint = paint;
            fireRenderChanged();
        }
    }
    
    /**
     * Returns the flag that controls whether or not labels are drawn on the
     * inside of the pie.
     *
     * @return <code>true</code> or <code>false</code>.
     * 
     * @see #setLabelInPie(boolean) 
     */
    public boolean isLabelInPie() {
        return this.labelInPie;
    }

    /**
     * Sets the flag that controls whether or not labels are drawn on the
     * inside of the pie and fires a render change event.
     *
     * @param flag The flag.
     * 
     * @see #isLabelInPie()
     */
    public void setLabelInPie(boolean flag) {
        if (this.labelInPie != flag) {
            this.labelInPie = flag;
            fireRenderChanged();
        }
    }
    
    /**
     * Returns the label padding.
     *
     * @return The padding (never <code>null</code>).
     * 
     * @see #setLabelPadding(RectangleInsets)
     */
    public RectangleInsets getLabelPadding() {
        return this.labelPadding;
    }

    /**
     * Sets the label padding and fires a render change event.
     *
     * @param padding The padding (<code>null</code> not permitted).
     * 
     * @see #getLabelPadding() 
     */
    public void setLabelPadding(RectangleInsets padding) {
        if (padding == null) {
            throw new IllegalArgumentException("Null 'padding' argument");
        }
        // Unlike the numeric setters, this always fires, even if the padding is unchanged.
        this.labelPadding = padding;
        fireRenderChanged();
    }
    
    /**
     * Returns the maximum label width (as a percentage of the plot width).
     *
     * @return The maximum label width.
     * @see #setMaximumLabelWidth(double)
     */
    public double getMaximumLabelWidth() {
        return this.maximumLabelWidth;
    }

    /**
     * Sets the maximum label width (as a percentage of the plot width) and
     * fires a render change event.
     *
     * @param maximumWidth The percentage.
     * @see #getMaximumLabelWidth()
     */
    public void setMaximumLabelWidth(double maximumWidth) {
        if (maximumWidth <= 0.0) {
            throw new IllegalArgumentException(
                "Argument 'maximumWidth' must be >0.");
        }
        if (this.maximumLabelWidth != maximumWidth) {
            this.maximumLabelWidth = maximumWidth;
            fireRenderChanged();
        }
    }
    
    /**
     * Returns the label gap (as a percentage of the plot width).
     *
     * @return The gap.
     * 
     * @see #setLabelGap(double)
     */
    public double getLabelGap() {
        return this.labelGap;
    }

    /**
     * Sets the label gap (as a percentage of the plot width) and fires a
     * render change event.
     *
     * @param gap The gap.
     * 
     * @see #getLabelGap()
     */
    public void setLabelGap(double gap) {
        if (gap < 0.0) {
            throw new IllegalArgumentException("Argument 'gap' must be >=0.");
        }
        if (this.labelGap != gap) {
            this.labelGap = gap;
            fireRenderChanged();
        }
    }
    
    /**
     * Returns the flag that controls whether or not links are drawn from each
     * label to its corresponding pie section.
     *
     * @return <code>true</code> or <code>false</code>.
     */
    public boolean isLabelLinksVisible() {
        return this.labelLinksVisible;
    }

    /**
     * Sets the label link visible flag and fires a render change event.
     *
     * @param flag The flag.
     */
    public void setLabelLinksVisible(boolean flag) {
        if (this.labelLinksVisible != flag) {
            this.labelLinksVisible = flag;
            fireRenderChanged();
        }
    }
    
    /**
     * Returns the 'label link margin' expressed as a percentage of the plot
     * width.  This is the distance between the outer pie and the inner column
     * of labels.
     *
     * @return A percentage.
     * 
     * @see #setLabelLinkMargin(double)
     */
    public double getLabelLinkMargin() {
        return this.labelLinkMargin;
    }

    /**
     * Sets the label link margin (expressed as a percentage of the plot width)
     * and fires a render change event.
     *
     * @param margin The margin.
     * 
     * @see #getLabelLinkMargin()
     */
    public void setLabelLinkMargin(double margin) {
        if (this.labelLinkMargin != margin) {
            this.labelLinkMargin = margin;
            fireRenderChanged();
        }
    }
    
    /**
     * Returns the paint used for the label linking lines.
     *
     * @return The paint (never <code>null</code>).
     * 
     * @see #setLabelLinkPaint(Paint)
     */
    public Paint getLabelLinkPaint() {
        return this.labelLinkPaint;
    }

    /**
     * Sets the paint used for the label linking lines.
     *
     * @param paint The paint (<code>null</code> not permitted).
     * 
     * @see #getLabelLinkPaint()
     */
    public void setLabelLinkPaint(Paint paint) {
        if (paint == null) {
            throw new IllegalArgumentException("Null 'paint' argument");
        }
        this.labelLinkPaint = paint;
        fireRenderChanged();
    }
    
    /**
     * Returns the stroke used for the label linking lines.
     *
     * @return The stroke (never <code>null</code>).
     * 
     * @see #setLabelLinkStroke(Stroke)
     */
    public Stroke getLabelLinkStroke() {  
        return this.labelLinkStroke;
    }

    /**
     * Sets the stroke used for the label linking lines.
     *
     * @param stroke The stroke (<code>null</code> not permitted).
     * 
     * @see #getLabelLinkStroke()
     */
    public void setLabelLinkStroke(Stroke stroke) {
        if (stroke == null) {
            throw new IllegalArgumentException("Null 'stroke' argument");
        }
        this.labelLinkStroke = stroke;
        fireRenderChanged();
    }
    
    /**
     * Returns the flag that controls whether or not simple labels are used. 
     *
     * @return <code>true</code> or <code>false</code>.
     * @see #setSimpleLabels(boolean)
     */
    public boolean isSimpleLabels() {
        return this.simpleLabels;
    }

    /**
     * Sets the flag that controls whether or not simple labels are used, and
     * fires a render change event.
     *
     * @param flag The flag.
     * @see #isSimpleLabels()
     */
    public void setSimpleLabels(boolean flag) {
        if (this.simpleLabels != flag) {
            this.simpleLabels = flag;
            fireRenderChanged();
        }
    }
    
    /**
     * Returns the minimum arc angle to draw.
     *
     * @return The minimum arc angle to draw.
     * @see #setMinimumArcAngleToDraw(double)
     */
    public double getMinimumArcAngleToDraw() {
        return this.minimumArcAngleToDraw;
    }

    /**
     * Sets the minimum arc angle that must be used to represent a
     * section.
     *
     * @param angle The angle.
     * @see #getMinimumArcAngleToDraw()
     */
    public void setMinimumArcAngleToDraw(double angle) {
        if (angle < 0) {
            throw new IllegalArgumentException(
                "Argument 'angle' must be >=0");
        }

        if (this.minimumArcAngleToDraw != angle) {
            this.minimumArcAngleToDraw = angle;
            fireRenderChanged();
        }
    }
    
    /**
     * Returns the flag for 3D or not effect.
     *
     * @return The flag.
     * @see #setPie3D(boolean)
     */
    public boolean isPie3D() {
        return this.pie3D;
    }

    /**
     * Sets the value that control whether or not the pie is
     * drawn in 3D distortion or not.
     * 
     * @param flag The flag.
     * @see #isPie3D()
     */
    public void setPie3D(boolean flag) {
        if (this.pie3D != flag) {
            this.pie3D = flag;
            fireRenderChanged();
        }
    }
    
    /**
     * Returns the depth of the 3D effect.
     *
     * @return The depth.
     * @see #setDepth3D(double)
     */
    public double getDepth3D() {
        return this.depth3D;
    }

    /**
     * Sets the depth of the 3D effect.  Negative values are ignored.
     *
     * @param depth3D
     *            the new depth.
     * 
     * @see #getDepth3D()
     */
    public void setDepth3D(double depth3D) {
        if (depth3D < 0.0) {
            // Negative depths are ignored silently, with no exception and no event.
            return;
        }
        if (this.depth3D != depth3D) {
            this.depth3D = depth3D;
            fireRenderChanged();
        }
    }
    
    /**
     * Returns the flag for draw as ring or not.
     * @return The flag.
     */
    public boolean isDrawAsRing() {
        return this.drawAsRing;
    }

    /**
     * Sets the value that control whether or not the pie is
     * drawn as ring.
     * 
     * @param flag The flag.
     */
    public void setDrawAsRing(boolean flag) {
        if (this.drawAsRing != flag) {
            this.drawAsRing = flag;
            fireRenderChanged();
        }
    }

    /**
     * @return Returns the ringLengthFactor.
     */
    public double getRingLengthFactor() {
        return this.ringLengthFactor;
    }

    /**
     * The ring length factor, must be in (0, 1].
     * @param ringLengthFactor The ringLengthFactor to set.
     */
    public void setRingLengthFactor(double ringLengthFactor) {
        // The factor is the band's share of the diameter, so 1 leaves no hole.
        if ((ringLengthFactor <= 0.0) || (ringLengthFactor > 1.0)) {
            throw new IllegalArgumentException(
                "Argument 'factor' must be in interval (0,1].");
        }
        
        if (this.ringLengthFactor != ringLengthFactor) {
            this.ringLengthFactor = ringLengthFactor;
            fireRenderChanged();
        }
    }

    /**
     * Creates the shapes for all pie sections and their labels and adds them
     * to the given shape collection.
     * 
     * @param dataArea The area within which the plot should be drawn.
     * @param renderShapes The RenderShapeCollection contains all shapes needed.
     * @param alpha The alpha transparent value.
     *
     * @throws IllegalArgumentException If 'dataArea' or 'renderShapes' is null,
     * or 'alpha' is outside 0.0 to 1.0.
     */
    public void drawAllItems(Rectangle2D dataArea,
                             RenderShapeCollection renderShapes,
                             float alpha) {
        if (dataArea == null) {
            throw new IllegalArgumentException(
                "Null 'dataArea' argument.");
        }
        if (renderShapes == null) {
            throw new IllegalArgumentException(
            "Null 'renderShapes' argument.");
        }
        if (alpha < 0.0f || alpha > 1.0f) {
            throw new IllegalArgumentException(
                "The 'alpha' value must be in the range 0.0f to 1.0f.");
        }
        
        IMatrixDataset dataset = getDataset();
        // An empty dataset adds no shapes at all, not even null placeholders.
        if (dataset.isEmpty()) {
            return;
        }
        
        int columns = dataset.getColumnCount();
        // These arrays are indexed by column and must hold at least getColumnCount() entries,
        // because they are read as fillPaints[i] below.
        this.fillPaints = this.getFillPaints(columns);
        this.borderPaints = this.getBorderPaints(columns);
        this.borderStrokes = this.getBorderStrokes(columns);
        
        double labelWidth = 0.0;
        // Label space is reserved only when outside labels will be drawn, that is when a generator
        // exists and simple labels are off.
        if (getLabelGenerator() != null && !this.simpleLabels) {
            labelWidth = this.labelGap + this.maximumLabelWidth
                    + this.labelLinkMargin;
        }
        // The width reserves room for outside labels on both sides. With the defaults, 0.10 + 0.02
        // + 0.20 + 0.05 = 0.37 of the width is removed, so a 400 pixel area leaves a 252 pixel
        // link area. The height loses only the interior gap.
        double gapHorizontal = dataArea.getWidth() * (this.interiorGap
                + labelWidth);
        double gapVertical = dataArea.getHeight() * this.interiorGap;

        double linkX = dataArea.getX() + gapHorizontal / 2;
        double linkY = dataArea.getY() + gapVertical / 2;
        double linkW = dataArea.getWidth() - gapHorizontal;
        double linkH = dataArea.getHeight() - gapVertical;

        // make the link area a square if the pie chart is to be circular...
        if (this.circular) {
            // The link area is reduced to a square centred on the original one. A 252 x 270 area
            // becomes 252 x 252, shifted down by 9.
            double min = Math.min(linkW, linkH) / 2;
            linkX = (linkX + linkX + linkW) / 2 - min;
            linkY = (linkY + linkY + linkH) / 2 - min;
            linkW = 2 * min;
            linkH = 2 * min;
        }

        Rectangle2D linkArea = new Rectangle2D.Double(linkX, linkY, linkW,
                linkH);
        double linkMargin = 0.0;
        if (!this.simpleLabels) {
            linkMargin = this.labelLinkMargin;
        }
        // The link margin is a fraction of the link area itself. 0.05 of 252 gives 12.6 pixels,
        // half on each side. Simple labels use no margin.
        double horizontalMargin = linkArea.getWidth() * linkMargin;
        double verticalMargin = linkArea.getHeight() * linkMargin;
        Rectangle2D explodeArea = new Rectangle2D.Double(linkX
                + horizontalMargin / 2, linkY + verticalMargin / 2, linkW
                - horizontalMargin, linkH - verticalMargin);

        double maximumExplodePercent = getMaximumExplodePercent();
        // Shrinks the pie so that the most exploded section still fits inside explodeArea. With a
        // maximum explode of 0.25, percent is 0.25 / 1.25 = 0.2, so the pie loses 20% of the
        // explode area's width and height, 10% on each side.
        double percent = maximumExplodePercent / (1.0 + maximumExplodePercent);
        double explodeHorizontalInset = explodeArea.getWidth() * percent;
        double explodeVerticalInset = explodeArea.getHeight() * percent;
        Rectangle2D pieArea = new Rectangle2D.Double(explodeArea.getX()
                + explodeHorizontalInset / 2, explodeArea.getY()
                + explodeVerticalInset / 2, explodeArea.getWidth()
                - explodeHorizontalInset, explodeArea.getHeight()
                - explodeVerticalInset);

        // Shadows are the section shapes moved by the shadow offsets. For a ring, the ring band is
        // moved, not the full sector.
        AffineTransform transform = AffineTransform.getTranslateInstance(
                this.shadowXOffset, this.shadowYOffset);
        
        // The dataset must be a SingleRowDataset, and each data item a NumberChartData or null;
        // anything else fails with a ClassCastException.
        SingleRowDataset singleDataset = (SingleRowDataset) dataset;
        double totalValue = DatasetUtil.calculateDatasetTotalForPieChart(
                singleDataset);
        int cols = singleDataset.getColumnCount();
        double angleTotal = this.startAngle;
        int rotationFactor = this.pieRotation.getFactor();
        for (int i = 0; i < cols; i++) {
            IChartData data = singleDataset.getData(0, i);
            NumberChartData numberData = (NumberChartData) data;
            if (numberData == null) {
                // A null pair is added for each skipped column, so data item index i in the
                // collection still matches column i.
                renderShapes.addShadowShape(null);
                renderShapes.addDataItemShape(null);
                continue;
            }
            double value = numberData.getValue();
            // NaN, zero and negative values get no section and do not advance the running angle. A
            // zero total skips every column.
            if (Double.isNaN(value) || (value <= 0)
                    || totalValue == 0) {
                renderShapes.addShadowShape(null);
                renderShapes.addDataItemShape(null);
                continue; // ignore the data value
            }
            
            double valuePercent = value / totalValue;
            double extentAngle = 0;

            // Every section except the last gets its share of 360 degrees. The rotation factor's
            // sign sets the direction of the sweep from startAngle.
            if (i != cols - 1) {
                extentAngle = rotationFactor * valuePercent * 360.0;
            }
            else {
                // forces the pie segments to add to 360 degrees because at
                // least one segment is being depicted...
                extentAngle = rotationFactor * (360 - Math.abs(angleTotal
                        - this.startAngle));
            }
            // Sections whose extent is at or below the minimum are dropped. With the default of
            // 0.00001 degrees, only near-empty sections go.
            if (this.minimumArcAngleToDraw >= Math.abs(extentAngle)) {
                renderShapes.addShadowShape(null);
                renderShapes.addDataItemShape(null);
                continue;
            }
            double explode = getExplodePercentages(i);
            Rectangle2D arcBounds = getArcBounds(pieArea, angleTotal,
                    extentAngle, explode);
            Arc2D.Double arc = new Arc2D.Double(arcBounds, angleTotal,
                    extentAngle, Arc2D.PIE);
            
            // With no shadow paint, no shadow entry at all is added for a drawn section.
            if (this.pieShadowPaint != null) {
                Shape shadowShape = null;
                if (drawAsRing) {
                    double arcWidth = arc.getWidth();
                    double arcHeight = arc.getHeight();
                    double arcHoleLen = 1.0 - ringLengthFactor;
                    double halfFactor = ringLengthFactor * 0.5;
                    // The hole is the same arc scaled by (1 - ringLengthFactor) and centred in
                    // arcBounds. With the default factor of 0.3 and a 200 pixel wide arc, the hole
                    // is 140 wide and inset 30 on each side, which leaves a 30 pixel band. The
                    // hole sweeps 10% further than the section, so its end edge lies past the
                    // section's end edge.
                    Arc2D arcHole = new Arc2D.Double(arcWidth * (halfFactor)
                            + arcBounds.getX(), arcHeight * (halfFactor)
                            + arcBounds.getY(), arcWidth * arcHoleLen,
                            arcHeight * arcHoleLen, angleTotal,
                            extentAngle * 1.1, arc.getArcType());
                    Area ringArea = new Area(arc);
                    ringArea.subtract(new Area(arcHole));
                    shadowShape = transform
                            .createTransformedShape(ringArea);
                } else {
                    shadowShape = transform.createTransformedShape(arc);
                }
                GeneralPath path = new GeneralPath(shadowShape);
                GeneralPathChartShape shadowChartShape = new 
                    GeneralPathChartShape(path);
                shadowChartShape.setFillShape(true);
                shadowChartShape.setFillPaint(this.pieShadowPaint);
                shadowChartShape.setDrawBorder(false);
                
                renderShapes.addShadowShape(shadowChartShape);
            }
            
             ILabelGenerator labelGen = this.getLabelGenerator();
             String label = null;
             // Without a generator, the column key's text is used as the label. A null key leaves
             // the label null.
             if (labelGen != null) {
                 label = labelGen.generateLabel((IMatrixDataset)
                         this.getDataset(), 0, i);
             }
             else {
             	Object labelObj = singleDataset.getColKey(i);
             	if (labelObj != null) {
                 label = labelObj.toString();
             	}
             }
            
             SectorChartShape sector = null;
             if (this.drawAsRing) {
            	 sector = new RingChartShape(arc, linkArea, label);
             } else {
            	 sector = new SectorChartShape(arc, linkArea, label);
             }
             
             sector.setSectorShadowXOffset(shadowXOffset);
             sector.setSectorShadowXOffset(shadowYOffset);
             sector.setSectorShadowPaint(null);
             sector.setDrawBorder(this.sectionOutlinesVisible); 
             sector.setSectorShadowXOffset(shadowXOffset);
             sector.setSectorShadowYOffset(shadowYOffset);
             sector.setLabelBackgroundPaint(this.labelBackgroundPaint);
             sector.setLabelOutlinePaint(this.labelOutlinePaint);
             sector.setLabelOutlineStroke(this.labelOutlineStroke);
             // In 3D mode the in-pie label gets no shadow.
             sector.setLabelShadowPaint(pie3D ? null : this.labelShadowPaint);
             sector.setLabelPadding(this.labelPadding);
             sector.setSector3D(false);
            
             // The sector is passed as appendParam, which createItemShapeOnly returns as the item
             // shape.
             IChartShape chartShape = this.createItemShape(0, i,
                     this.fillPaints[i], this.borderPaints[i],
                     this.borderStrokes[i], alpha, sector);
             
             // Outside labels are built separately by drawLabels. Drawing the text here as well
             // would show every label twice.
             if (!this.simpleLabels) {
            	 //If comes to labels outside of pie, we need to draw them manually in 
            	 //later steps. So set "drawText" to false to omit the rendering of labels.
            	 sector.setDrawText(false);
             }
            
             renderShapes.addDataItemShape(chartShape);
               
            //Draw 3d effect shape.
             if (this.pie3D && !this.drawAsRing) {
	           	 SectorChartShape sector3D = new SectorChartShape(arc, 
	           			 linkArea, label);
	           	 sector3D.setDrawBorder(false);
	           	 sector3D.setFillShape(false);
	           	 sector3D.setDrawText(false);
	           	 sector3D.setSector3D(true);
	           	 sector3D.setLabelShadowPaint(null);
	           	 sector3D.setFillPaint(this.fillPaints[i]);
	           	 sector3D.setSectorShadowPaint(null);
	           	 sector3D.setBorderPaint(this.borderPaints[i]);
	           	 sector3D.setBorderStroke(this.borderStrokes[i]);
	           	 sector.setSectorShadowPaint(null);
	           	 sector3D.setDepth3D(this.depth3D);
	           	 renderShapes.addPie3DEffectShape(sector3D);
             }
            angleTotal += extentAngle;
        }
        
        if (!this.simpleLabels) {
            drawLabels(totalValue, dataArea, pieArea, linkArea,
                    renderShapes);
        }
    }

    /**
     * Calculates the bounds of an (optionally "exploded") circle representing
     * a single pie chart section.
     * 
     * @param unexploded The bounds of the un-exploded pie.
     * @param startAngle The arc start angle.
     * @param extent The arc extent.
     * @param explodePercent The explode percent.
     * 
     * @return The bounds of the exploded pie.
     */
    protected Rectangle2D getArcBounds(Rectangle2D unexploded,
            double startAngle, double extent, double explodePercent) {
        if (explodePercent == 0.0) {
            // With no explode, this returns the caller's rectangle itself, not a copy, so callers
            // must not modify the result.
            return unexploded;
        }
        
        Arc2D arc = new Arc2D.Double(unexploded, startAngle, extent,
                Arc2D.PIE);
        
        Point2D center = new Point2D.Double(arc.getCenterX(), 
                arc.getCenterY());
        // The shift direction runs from the centre towards the midpoint of the chord between the
        // arc's start and end points.
        Point2D middle = GeometryUtil.middlePoint(arc.getStartPoint(),
                arc.getEndPoint());
        // The shift distance is the mean of the two radii times the explode percent. A 200 x 100
        // pie with an explode of 0.25 moves (100 + 50) / 2 * 0.25 = 18.75 pixels.
        double selectedShiftDis = 
            (unexploded.getWidth() * 0.5 + unexploded.getHeight() * 0.5)
            * 0.5 * explodePercent;

        Point2D extentPoint = GeometryUtil.extentPoint(center, middle, 
                selectedShiftDis);
        double deltaX = extentPoint.getX() - center.getX();
        double deltaY = extentPoint.getY() - center.getY();
        
        // Only the position changes; the exploded bounds keep the width and height of the
        // unexploded pie.
        double x = arc.getX() + deltaX;
        double y = arc.getY() + deltaY;
        return new Rectangle2D.Double(x, y, arc.getWidth(), arc.getHeight());
    }
    
    protected IChartShape createItemShapeOnly(Rectangle2D rect, String title,
            Object appendParam) {
        if (appendParam == null) {
            throw new IllegalArgumentException("Null 'appendParam' argument.");
        }
        
        // This returns the prebuilt shape passed as appendParam; rect and title are not used. A
        // null appendParam is rejected.
        return (IChartShape) appendParam;
    }
    
    /**
     * Draws the background for the pie render.
     * 
     * @param dataArea The area within which the plot should be drawn.
     * @param orientation The orientation of the plot.
     * @param renderShapes The RenderShapeCollection contains all shapes needed.
     *
     * @throws IllegalArgumentException If 'dataArea', 'orientation' and
     * 'renderShapes' is null.
     */
    public void drawBackground(Rectangle2D dataArea,
            ChartOrientation orientation, RenderShapeCollection renderShapes) {
        if (dataArea == null) {
            throw new IllegalArgumentException("Null 'dataArea' argument.");
        }
        if (orientation == null) {
            throw new IllegalArgumentException("Null 'orientation' argument.");
        }
        if (renderShapes == null) {
            throw new IllegalArgumentException("Null 'renderShapes' argument.");
        }
        
        Paint p = getBackgroundPaint();
        // The constructor sets the background paint to null, so no background shape is added
        // unless one is set later.
        if (p == null) {
            return;
        }
        
        if (p instanceof GradientPaint) {
            GradientPaint gp = (GradientPaint) p;
            // A gradient is re-anchored to the data area. Vertical runs from color1 at the bottom
            // to color2 at the top; horizontal runs from left to right. Any other orientation
            // keeps the paint as given.
            if (orientation.equals(ChartOrientation.VERTICAL)) {
                p = new GradientPaint((float) dataArea.getCenterX(),
                        (float) dataArea.getMaxY(), gp.getColor1(),
                        (float) dataArea.getCenterX(), (float) dataArea.getMinY(), 
                        gp.getColor2());
            }
            else if (orientation.equals(ChartOrientation.HORIZONTAL)) {
                p = new GradientPaint((float) dataArea.getMinX(), 
                        (float) dataArea.getCenterY(), gp.getColor1(),
                        (float) dataArea.getMaxX(), (float) dataArea.getCenterY(),
                        gp.getColor2());
            }
        }
        
        // The background is an ellipse filling the data area, with no border.
        EllipseTextChartShape shape = new EllipseTextChartShape(dataArea,
                null);
        shape.setDrawBorder(false);
        shape.setFillPaint(p);
        shape.setFillShape(true);
        renderShapes.setBackgroundShape(shape);
    }
    
    /**
     * Returns the maximum explode percent value.
     *
     * @return The value.
     */
    public double getMaximumExplodePercent() {
        // With no explode percents set, this returns 0, and the pie keeps the full explode area.
        double result = 0.0;
        Iterator iterator = this.explodePercentages.values().iterator();
        while (iterator.hasNext()) {
            // This cast requires every value in explodePercentages to be a Double;
            // setExplodePercent is the only writer shown. The result is never below 0, even if
            // only negative percents are stored.
            Double percent = (Double) iterator.next();
            result = Math.max(result, percent.doubleValue());
        }
        return result;
    }
    
    /**
     * Draws all the pie label shapes.
     *
     * @param totalValue The total value of all data items.
     * @param dataArea The data area.
     * @param pieArea The pie area.
     * @param linkArea The link area.
     * @param renderShapes The RenderShapeCollection contains all shapes needed.
     */
    protected void drawLabels(double totalValue, Rectangle2D dataArea,
            Rectangle2D pieArea, Rectangle2D linkArea,
            RenderShapeCollection renderShapes) {
        Hashtable leftKeys = new Hashtable();
        Hashtable rightKeys = new Hashtable();

        SingleRowDataset singleDataset = (SingleRowDataset) 
            this.getDataset();
        int cols = singleDataset.getColumnCount();
        double runningTotal = 0;
        for (int i = 0; i < cols; i++) {
             boolean include = true;
             double v = 0;
             NumberChartData aData = (NumberChartData) singleDataset.getData(0, i);
             if (aData == null) {
                 include = false;
             }
             else {
                 v = aData.getValue();
                 // Only positive values get a label, and NaN fails this test. The minimum arc
                 // angle used in drawAllItems is not applied here, so a section too small to be
                 // drawn can still be labelled.
                 include = v > 0;
             }    
            if (include) {
                runningTotal += v;
                double factor = this.pieRotation.getFactor();
                // This is the angle of the middle of the section, using the same start angle and
                // rotation as drawAllItems. With values 1 and 3, a start of 90 and a factor of -1,
                // the first section's middle is 90 - (1 - 0.5) * 360 / 4 = 45 degrees.
                double mid = this.startAngle + (factor * ((runningTotal 
                        - ( v / 2)) * 360)) / totalValue;
                // Angles run counter-clockwise from the right, as in Arc2D. A negative cosine puts
                // the section middle on the left half. Sections whose middle is exactly at the top
                // or bottom go to the right side.
                if (Math.cos(Math.toRadians(mid)) < 0.0) {
                    leftKeys.put(new Integer(i), new Double(mid));
                }
                else {
                    rightKeys.put(new Integer(i), new Double(mid));
                }
            }
        }
        drawLeftLabels(leftKeys, dataArea, linkArea, pieArea, 
                renderShapes);
        drawRightLabels(rightKeys, dataArea, linkArea, pieArea,
                renderShapes);
    }

    /**
     * Draws the labels on the left side of the pie.
     *
     * @param leftKeys Data set keys.
     * @param dataArea The data area.
     * @param linkArea The link area.
     * @param pieArea The pie area.
     * @param renderShapes The RenderShapeCollection contains all shapes needed.
     */
    protected void drawLeftLabels(Hashtable leftKeys, Rectangle2D dataArea,
            Rectangle2D linkArea, Rectangle2D pieArea,
            RenderShapeCollection renderShapes) {
        double lGap = dataArea.getWidth() * this.labelGap;
        double verticalLinkRadius = linkArea.getHeight() / 2;
        
        ILabelGenerator labelGen = getLabelGenerator();
        PieLabelDistributor labelDistributor = 
            new PieLabelDistributor();
        
        double labelWidthExtent = 6.0;
        double labelHeightExtent = 4.0;
        
        Enumeration keys = leftKeys.keys();
        while (keys.hasMoreElements()) {
            Integer key = (Integer) keys.nextElement();
            Double value = (Double) leftKeys.get(key);
            
            String label = null;
            if (labelGen != null && isItemLabelVisible(0, 
                    key.intValue())) {
                label = labelGen.generateLabel((
                        IMatrixDataset) getDataset(), 0, key.intValue());
            }
            // A label is built only when a generator exists and the item label is visible. Columns
            // with an empty or null label get no record, so they get no link line either.
            if (!StringUtil.isEmpty(label)) {
                Rectangle2D textRect = TextUtil.getStringBound(
                        getItemLabelFont(0, key.intValue()), label);
                // Horizontal padding of 3 on the left side, against 4 on the right side.
                RectangleInsets inset = new RectangleInsets(2, 3, 2, 3);
                inset.expandRect(textRect);
                double theta = Math.toRadians(value.doubleValue());
                // Screen y grows downward, so a positive sine moves the base position up from the
                // pie centre.
                double baseY = pieArea.getCenterY() - 
                    Math.sin(theta) * verticalLinkRadius;
                double textHeight = textRect.getHeight();
                // The gap to the label grows with how far the angle points sideways: lGap / 2 * (1
                // - cos(theta)). With a 400 pixel data area and a label gap of 0.02, lGap is 8.
                // This gives 8 at 180 degrees, 4 at the top or bottom, and 0 at 0 degrees on the
                // right. The link starts at 90% of the pie radius plus the section's explode
                // percent, so 1.15 of the radius for an explode of 0.25.
                PieLabelRecord record = new PieLabelRecord(key, theta, baseY,
                        textRect, label, textHeight, lGap / 2 + (lGap / 2) * 
                        -Math.cos(theta), 0.9 + getExplodePercentages(
                                key.intValue()));
                labelDistributor.addPieLabelRecord(record);
            }
        }
        // The distributor gets the data area's vertical span. The allocated Y read back for each
        // record below comes from this step.
        labelDistributor.distributeLabels(dataArea.getMinY(), 
                dataArea.getHeight());
        
        for (int i = 0; i < labelDistributor.getItemCount(); i++) {
            PieLabelRecord record = labelDistributor.getPieLabelRecord(i);
            int colIdx = ((Integer) record.getKey()).intValue();
            if (isItemLabelVisible(0, colIdx)) {
                // The anchor is the left edge of linkArea. Labels are placed outward from it by
                // the record's gap.
                double anchorX = linkArea.getMinX();
                double targetX = anchorX - record.getGap();
                double targetY = record.getAllocatedY();

                Polygon linkLine = null;
                if (this.labelLinksVisible) {
                    double theta = record.getAngle();
                    // Start of the link line, on the pie edge scaled by the record's link percent,
                    // at the section's middle angle.
                    double linkX = pieArea.getCenterX() + (Math.cos(theta) * pieArea
                            .getWidth() / 2 * record.getLinkPercent());
                    double linkY = pieArea.getCenterY() - (Math.sin(theta) * pieArea
                            .getHeight() / 2 * record.getLinkPercent());
                    // The elbow lies on the ellipse of linkArea at the same angle, outside the
                    // pie.
                    double elbowX = pieArea.getCenterX() + (Math.cos(theta) * linkArea
                            .getWidth() / 2);
                    double elbowY = pieArea.getCenterY() - (Math.sin(theta) * linkArea
                            .getHeight() / 2);
                    double anchorY = elbowY;
                    // The link runs from the pie edge, to the elbow, horizontally to the linkArea
                    // edge at the elbow's height, then to the label. Each coordinate is truncated
                    // to an int pixel.
                    int[] xPoints = {(int) (linkX), (int) (elbowX), 
                            (int) (anchorX), (int) (targetX)};
                    int[] yPoints = {(int) (linkY), (int) (elbowY),
                            (int) (anchorY), (int) (targetY)};
                    linkLine = new Polygon(xPoints, yPoints, 
                            xPoints.length);
                }
                
                Rectangle2D labelRect = record.getLabelRect();
                
                // The label box adds 6 pixels of width and 4 of height around the padded text
                // bounds.
                double width = labelRect.getWidth() + labelWidthExtent;
                double height = labelRect.getHeight() + labelHeightExtent;
                // On the left, the label box ends at targetX, so its text grows away from the pie.
                // It is centred vertically on the allocated Y.
                Rectangle2D textRect = new Rectangle2D.Double(targetX - width, targetY -
                        height / 2, width + 4, 
                        height);
               
                PieOutsideLabelChartShape pieLabel = new 
                    PieOutsideLabelChartShape(textRect, record.getLabel(),
                        linkLine);
                pieLabel.setForceShowAllText(true);
                pieLabel.setLinkPaint(this.labelLinkPaint);
                pieLabel.setLinkStroke(this.labelLinkStroke);
                
                renderShapes.addPieLabelShape(pieLabel);
            }
        }
    }

    /**
     * Draws the labels on the right side of the pie.
     *
     * @param rightKeys Data set keys.
     * @param dataArea The data area.
     * @param linkArea The link area.
     * @param pieArea The pie area.
     * @param renderShapes The RenderShapeCollection contains all shapes needed.
     */
    protected void drawRightLabels(Hashtable rightKeys, 
            Rectangle2D dataArea, Rectangle2D linkArea, Rectangle2D pieArea,
            RenderShapeCollection renderShapes) {
        double lGap = dataArea.getWidth() * this.labelGap;
        double verticalLinkRadius = linkArea.getHeight() / 2;

        ILabelGenerator labelGen = getLabelGenerator();
        PieLabelDistributor labelDistributor 
            = new PieLabelDistributor();
        
        double labelWidthExtent = 8.0d;
        double labelHeightExtent = 4.0d;
        
        Enumeration keys = rightKeys.keys();
        while (keys.hasMoreElements()) {
            Integer key = (Integer) keys.nextElement();
            Double value = (Double) rightKeys.get(key);
            
            String label = null;
            if (labelGen != null && isItemLabelVisible(0, 
                    key.intValue())) {
                label = labelGen.generateLabel((
                        IMatrixDataset) getDataset(), 0, key.intValue());
            }
        
            if (!StringUtil.isEmpty(label)) {
                Rectangle2D textRect = TextUtil.getStringBound(
                        getItemLabelFont(0, key.intValue()), label);
                RectangleInsets inset = new RectangleInsets(2, 4, 2, 4);
                inset.expandRect(textRect);
                double theta = Math.toRadians(value.doubleValue());
                double baseY = pieArea.getCenterY() - Math.sin(
                        theta) * verticalLinkRadius;
                double textHeight = textRect.getHeight();
                PieLabelRecord record = new PieLabelRecord(key, theta, baseY,
                        textRect, label, textHeight, lGap / 2 
                        + (lGap / 2) * Math.cos(theta), 0.9 + 
                        getExplodePercentages(key.intValue()));
                labelDistributor.addPieLabelRecord(record);
            }
        }
        labelDistributor.distributeLabels(dataArea.getMinY(), 
                dataArea.getHeight());
        
        for (int i = 0; i < labelDistributor.getItemCount(); i++) {
            PieLabelRecord record = labelDistributor.getPieLabelRecord(i);
            int colIdx = ((Integer) record.getKey()).intValue();
            if (isItemLabelVisible(0, colIdx)) {
                // The anchor is the right edge of linkArea. Labels are placed outward from it by
                // the record's gap.
                double anchorX = linkArea.getMaxX();
                double targetX = anchorX + record.getGap();
                double targetY = record.getAllocatedY();

                Polygon linkLine = null;
                if (this.labelLinksVisible) {
                    double theta = record.getAngle();
                    double linkX = pieArea.getCenterX() + (Math.cos(theta) * pieArea
                            .getWidth() / 2 * record.getLinkPercent());
                    double linkY = pieArea.getCenterY() - (Math.sin(theta) * pieArea
                            .getHeight() / 2 * record.getLinkPercent());
                    double elbowX = pieArea.getCenterX() + (Math.cos(theta) 
                            * linkArea.getWidth() / 2);
                    double elbowY = pieArea.getCenterY() - (Math.sin(theta) 
                            * linkArea.getHeight() / 2);
                    double anchorY = elbowY;
                    int[] xPoints = {(int) (linkX), (int) (elbowX),
                            (int) (anchorX), (int) (targetX)};
                    int[] yPoints = {(int) (linkY), (int) (elbowY), 
                            (int) (anchorY), (int) (targetY)};
                    linkLine = new Polygon(xPoints, yPoints, 
                            xPoints.length);
                }
                
                Rectangle2D labelRect = record.getLabelRect();
                // The right side uses 8 pixels of extra width, against 6 on the left, around the
                // padded text bounds.
                double width = labelRect.getWidth() + labelWidthExtent;
                double height = labelRect.getHeight() + labelHeightExtent;
                // On the right, the label box starts at targetX and is centred vertically on the
                // allocated Y.
                Rectangle2D textRect = new Rectangle2D.Double(targetX, targetY -
                         height / 2, width + 4, height);
                
                PieOutsideLabelChartShape pieLabel = new 
                    PieOutsideLabelChartShape(textRect, record.getLabel(),
                        linkLine);
                pieLabel.setForceShowAllText(true);
                pieLabel.setLinkPaint(this.labelLinkPaint);
                pieLabel.setLinkStroke(this.labelLinkStroke);
                
                renderShapes.addPieLabelShape(pieLabel);
            }
        }
    }

    /**
     * Tests this PieRender object for equality with an arbitrary object.
     * This method returns <code>true</code> if and only if:
     * <ul>
     * <li><code>obj</code> is not <code>null</code>;</li>
     * <li><code>obj</code> is an instance of the 
     * <code>PieRender</code> class;</li>
     * <li>both objects have the same field values.</li>
     * </ul>
     * 
     * @param obj The object to compare to (<code>null</code> permitted).
     * 
     * @return A boolean.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PieRender)) {
            return false;
        }
        // The superclass state must match before this class's fields are compared.
        if (!super.equals(obj)) {
           return false;
        }
        PieRender that = (PieRender) obj;
        if (this.interiorGap != that.interiorGap) {
            return false;
        }
        if (this.circular != that.circular) {
            return false; 
        }
        if (this.startAngle != that.startAngle) {
            return false;
        }
        if (!EqualsUtil.equals(this.pieRotation, that.pieRotation)) {
            return false;
        }
        if (this.sectionOutlinesVisible != that.sectionOutlinesVisible) {
            return false;
        }
        if (!EqualsUtil.equals(this.pieShadowPaint, that.pieShadowPaint)) {
            return false;
        }
        if (this.shadowXOffset != that.shadowXOffset) {
            return false;
        }
        if (this.shadowYOffset != that.shadowYOffset) {
            return false;
        }
        // Map equality compares the Integer keys and the Double percents of both renders.
        if (!EqualsUtil.equals(this.explodePercentages, 
                that.explodePercentages)) {
            return false;
        }
        if (!EqualsUtil.equals(this.labelBackgroundPaint,
                that.labelBackgroundPaint)) {
            return false;
        }
        if (!EqualsUtil.equals(this.labelOutlinePaint,
                that.labelOutlinePaint)) {
            return false;
        }
        if (!EqualsUtil.equals(this.labelOutlineStroke,
                that.labelOutlineStroke)) {
            return false;
        }
        if (!EqualsUtil.equals(this.labelShadowPaint, 
                that.labelShadowPaint)) {
            return false;
        }
        if (this.labelInPie != that.labelInPie) {
            return false;
        }
        if (!EqualsUtil.equals(this.labelPadding, that.labelPadding)) {
            return false;
        }
        if (this.maximumLabelWidth != that.maximumLabelWidth) {
            return false;
        }
        if (this.labelGap != that.labelGap) {
            return false;
        }
        if (this.labelLinksVisible != that.labelLinksVisible) {
            return false;
        }
        if (this.labelLinkMargin != that.labelLinkMargin) {
            return false;
        }
        if (!EqualsUtil.equals(this.labelLinkPaint, that.labelLinkPaint)) {
            return false;
        }
        if (!EqualsUtil.equals(this.labelLinkStroke, that.labelLinkStroke)) {
            return false;
        }
        if (this.simpleLabels != that.simpleLabels) {
            return false;
        }
        if (this.minimumArcAngleToDraw != that.minimumArcAngleToDraw) {
            return false;
        }
        if (this.pie3D != that.pie3D) {
            return false;
        }
        if (this.depth3D != that.depth3D) {
            return false;
        }
        if (this.drawAsRing != that.drawAsRing) {
            return false;
        }
        if (this.ringLengthFactor != that.ringLengthFactor) {
            return false;
        }
        return true;
    }
    
    /**
     * Computes and returns a hash code for this object.
     * 
     * @return int
     */
    public int hashCode() {
        // The hash is built as a double and narrowed to an int once at the end. Java clamps values
        // beyond the int range to Integer.MAX_VALUE or MIN_VALUE. The fields combined are the same
        // ones compared in equals.
        double result = super.hashCode();
        result = 37 * result + this.interiorGap;
        result = 37 * result + HashcodeUtil.hashCode(this.circular);
        result = 37 * result + this.startAngle;
        result = 37 * result + HashcodeUtil.hashCode(this.pieRotation);
        result = 37 * result + HashcodeUtil.hashCode(
                this.sectionOutlinesVisible);
        result = 37 * result + HashcodeUtil.hashCode(
                this.pieShadowPaint);
        result = 37 * result + this.shadowXOffset;
        result = 37 * result + this.shadowYOffset;
        result = 37 * result + HashcodeUtil.hashCode(
                this.explodePercentages);
        result = 37 * result + HashcodeUtil.hashCode(
                this.labelBackgroundPaint);
        result = 37 * result + HashcodeUtil.hashCode(
                this.labelOutlinePaint);
        result = 37 * result + HashcodeUtil.hashCode(
                this.labelOutlineStroke);
        result = 37 * result + HashcodeUtil.hashCode(
                this.labelShadowPaint);
        result = 37 * result + HashcodeUtil.hashCode(this.labelInPie);
        result = 37 * result + HashcodeUtil.hashCode(
                this.labelPadding);
        result = 37 * result + this.maximumLabelWidth;
        result = 37 * result + this.labelGap;
        result = 37 * result + HashcodeUtil.hashCode(
                this.labelLinksVisible);
        result = 37 * result + this.labelLinkMargin;
        result = 37 * result + HashcodeUtil.hashCode(this.labelLinkPaint);
        result = 37 * result + HashcodeUtil.hashCode(this.labelLinkStroke);
        result = 37 * result + HashcodeUtil.hashCode(this.simpleLabels);
        result = 37 * result + this.minimumArcAngleToDraw;
        result = 37 * result + HashcodeUtil.hashCode(this.pie3D);
        result = 37 * result + this.depth3D;
        result = 37 * result + HashcodeUtil.hashCode(this.drawAsRing);
        result = 37 * result + 100 * this.ringLengthFactor;
        return (int) result;
    }
    
    /**
     * Returns a clone of the render.
     * 
     * @return The cloned render.
     * 
     * @throws CloneNotSupportedException
     *             if the render cannot be cloned.
     */
    public Object clone() throws CloneNotSupportedException {
        // The explodePercentages map is copied so that the clone does not share it.
        PieRender clone = (PieRender) super.clone();
        clone.explodePercentages = new HashMap(this.explodePercentages);
        return clone;
    }
    
    /**
     * Returns a string representation of this <code>PieRender</code> 
     * instance.
     * 
     * @return The string.
     */
    public String toString() {
        return "PieRender";
    }
    
    /**
     * Provides serialization support.
     * 
     * @param stream The output stream.
     * 
     * @throws IOException If there is an I/O error.
     */
    private void writeObject(ObjectOutputStream stream) throws IOException {
        stream.defaultWriteObject();
        // The transient paints and strokes follow the default fields, five paints and then two
        // strokes. readObject must read them in exactly this order.
        SerialUtil.writePaint(stream, this.pieShadowPaint);
        SerialUtil.writePaint(stream, this.labelBackgroundPaint);
        SerialUtil.writePaint(stream, this.labelOutlinePaint);
        SerialUtil.writePaint(stream, this.labelShadowPaint);
        SerialUtil.writePaint(stream, this.labelLinkPaint);
        SerialUtil.writeStroke(stream, this.labelOutlineStroke);
        SerialUtil.writeStroke(stream, this.labelLinkStroke);
    }

    /**
     * Provides serialization support.
     * 
     * @param stream The input stream.
     * 
     * @throws IOException If there is an I/O error.
     * @throws ClassNotFoundException If there is a classpath problem.
     */
    private void readObject(ObjectInputStream stream)
            throws IOException, ClassNotFoundException {
        stream.defaultReadObject();
        // This must mirror the order in writeObject, or paints and strokes land in the wrong
        // fields.
        this.pieShadowPaint = SerialUtil.readPaint(stream);
        this.labelBackgroundPaint = SerialUtil.readPaint(stream);
        this.labelOutlinePaint = SerialUtil.readPaint(stream);
        this.labelShadowPaint = SerialUtil.readPaint(stream);
        this.labelLinkPaint = SerialUtil.readPaint(stream);
        this.labelOutlineStroke = SerialUtil.readStroke(stream);
        this.labelLinkStroke = SerialUtil.readStroke(stream);
    }
}
