package com.welmeren.xychart.axis;

import com.welmeren.xychart.axis.category.CategoryAxis;
import com.welmeren.xychart.chartinfo.AxisShapeCollection;
import com.welmeren.xychart.chartinfo.RenderShapeCollection;
import com.welmeren.xychart.constant.AxisLabelType;
import com.welmeren.xychart.constant.HorizontalAlignment;
import com.welmeren.xychart.constant.VerticalAlignment;
import com.welmeren.xychart.dataset.IMatrixDataset;
import com.welmeren.xychart.event.AxisChangeEvent;
import com.welmeren.xychart.format.IFormatter;
import com.welmeren.xychart.listener.IAxisChangeListener;
import com.welmeren.xychart.shape.GeneralPathChartShape;
import com.welmeren.xychart.shape.IChartShape;
import com.welmeren.xychart.shape.LineChartShape;
import com.welmeren.xychart.shape.RectangleTextChartShape;
import com.welmeren.xychart.ui.Graphics2DState;
import com.welmeren.xychart.ui.IEffect3D;
import com.welmeren.xychart.ui.Rectangle;
import com.welmeren.xychart.ui.RectangleEdge;
import com.welmeren.xychart.ui.RectangleInsets;
import com.welmeren.xychart.util.AngleUtil;
import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;
import com.welmeren.xychart.util.SerialUtil;
import com.welmeren.xychart.util.StringUtil;
import com.welmeren.xychart.util.TextUtil;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Arrays;
import java.util.EventListener;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.event.EventListenerList;

/**
 * Base for chart axes. It holds the appearance settings every axis shares, measures the space an
 * axis needs beside the plot, and builds the axis line and axis label shapes. Subclasses supply
 * the tick labels, tick marks and grid lines. Setters that change state send an AxisChangeEvent to
 * registered listeners.
 */
public abstract class AbstractAxis implements IAxis, Cloneable, Serializable {

	/**
	 * Keep this value fixed so that streams written earlier stay readable.
	 */
	private static final long serialVersionUID = -4392656039369985447L;

	/** The default visibility of the axis. */
	public static final boolean DEFAULT_AXIS_VISIBLE = true;

	/** The default axis label font. */
	public static final Font DEFAULT_AXIS_LABEL_FONT = new Font("SansSerif",
			Font.BOLD, 12);

	/** The default axis label paint. */
	public static final Paint DEFAULT_AXIS_LABEL_PAINT = Color.black;

	/** The default axis label insets. */
	public static final RectangleInsets DEFAULT_AXIS_LABEL_INSETS = RectangleInsets.INSETS_TWO;

	/** The default axis line visibility. */
	public static final boolean DEFAULT_AXIS_LINE_VISIBLE = true;

	/** The default axis line paint. */
	public static final Paint DEFAULT_AXIS_LINE_PAINT = Color.gray;

	/** The default axis 3D fill paint. */
	public static final Paint DEFAULT_3D_AXIS_FILL_PAINT = new Color(221, 221,
			221);

	/** The default axis line stroke. */
	public static final Stroke DEFAULT_AXIS_LINE_STROKE = new BasicStroke(1.0f);

	/** The default tick labels visibility. */
	public static final boolean DEFAULT_TICK_LABELS_VISIBLE = true;

	/** The default tick label font. */
	public static final Font DEFAULT_TICK_LABEL_FONT = new Font("SansSerif",
			Font.PLAIN, 10);

	/** The default tick label paint. */
	public static final Paint DEFAULT_TICK_LABEL_PAINT = Color.black;

	/** The default tick label insets. */
	public static final RectangleInsets DEFAULT_TICK_LABEL_INSETS = IChartShape.DEFAULT_MARGIN;

	/** The default tick marks visibility. */
	public static final boolean DEFAULT_TICK_MARKS_VISIBLE = true;

	/** The default axis label visibility. */
	public static final boolean DEFAULT_AXIS_LABEL_VISIBLE = true;

	/** The default tick mark stroke. */
	public static final Stroke DEFAULT_TICK_MARK_STROKE = new BasicStroke(1);

	/** The default tick mark paint. */
	public static final Paint DEFAULT_TICK_MARK_PAINT = Color.gray;

	/** The default grid lines visibility. */
	public static final boolean DEFAULT_GRID_LINE_VISIBLE = true;

	/** The default tick mark inside length, in Java2D units. */
	public static final float DEFAULT_TICK_MARK_INSIDE_LENGTH = 0.0f;

	/** The default tick mark outside length, in Java2D units. */
	public static final float DEFAULT_TICK_MARK_OUTSIDE_LENGTH = 2.0f;

	/** The default horizontal alignment for the tick labels. */
	public static final HorizontalAlignment DEFAULT_TICK_LABEL_HORIZONTAL_ALIGNMENT = HorizontalAlignment.LEFT;

	/** The default vertical alignment for the tick labels. */
	public static final VerticalAlignment DEFAULT_TICK_LABEL_VERTICAL_ALIGNMENT = VerticalAlignment.CENTER;

	/** The default alignment for the axis label. */
	public static final HorizontalAlignment DEFAULT_LABEL_HORIZONTAL_ALIGNMENT = HorizontalAlignment.CENTER;

	/** Whether the tick label alignment is selected automatically by default. */
	public static final boolean DEFAULT_AUTO_SELECT_TICK_LABEL_ALIGN = true;

	/** The default axis margin. */
	public static final double DEFAULT_AXIS_MARGIN = 0.00;

	/** 刻度与刻度标签之间的 width */
	public static final double WIDTH_TICK_MARK_AND_TICK_LABEL = 3;

	/** The default axis label type */
	public static final AxisLabelType DEFAULT_AXIS_LABEL_TYPE = AxisLabelType.ROW;

	/** The default fixed axis space. */
	public static final double DEFAULT_FIXED_AXIS_SPACE = 0;

	/** The default maximum category label width ratio. */
	public static final float DEFAULT_MAXIMUM_CATEGORY_LABEL_WIDTH_RATIO = 0.4f;

	/** The default flag that enables/disables drawing empty label tick. */
	public static final boolean DEFAULT_DRAW_EMPTY_LABEL_TICK_MARK = true;

	/** Flag indicating whether or not the axis is visible. */
	private boolean axisVisible;

	/** A label for the axis. */
	private String axisLabel;

	/** The font used to display the axis label. */
	private Font axisLabelFont;

	/** The paint used to draw the axis label. */
	private transient Paint axisLabelPaint;

	/** The insets for the axis label. */
	private RectangleInsets axisLabelInsets;

	/** The angle for axis label. */
	private double axisLabelAngle;

	/** A flag that indicates whether or not the axis label is visible. */
	private boolean axisLabelVisible;

	/** A flag that indicates whether or not the axis line is visible. */
	private boolean axisLineVisible;

	/** The pen/brush used to draw the axis line. */
	private transient Stroke axisLineStroke;

	/** The color used to draw the axis line. */
	private transient Paint axisLinePaint;

	/** The color used to flood filed the axis 3d line. */
	private transient Paint axis3DFillPaint;

	/** Flag that controls the visibility of the tick labels. */
	private boolean tickLabelsVisible;

	/** The angle of the tick labels (if visible). */
	private double tickLabelAngle;

	/** The font for displaying the tick labels. */
	private Font tickLabelFont;

	/** The fonts for individual tick labels. */
	private Map tickLabelFontMap;

	/** The color for displaying the tick labels. */
	private transient Paint tickLabelPaint;

	/** The colors for individual tick labels. */
	private transient Map tickLabelPaintMap;

	/** The insets for the tick labels. */
	private RectangleInsets tickLabelInsets;

	/** A flag indicating whether or not tick marks are visible. */
	private boolean tickMarkVisible;

	/** The inside length for the tick marks, measured in Java2D units. */
	private float tickMarkInsideLength;

	/** The outside length for the tick marks, measured in Java2D units. */
	private float tickMarkOutsideLength;

	/** The stroke used to draw the axis tick marks (if visible). */
	private transient Stroke tickMarkStroke;

	/** The color used to draw the tick marks (if visible). */
	private transient Paint tickMarkPaint;

	/** A flag indicating whether or not grid lines are visible. */
	private boolean gridLineVisible;

	/** The horizontal alignment for displaying the tick labels. */
	private HorizontalAlignment tickLabelHorizontalAlign;

	/** The vertical alignment for displaying the tick labels. */
	private VerticalAlignment tickLabelVerticalAlign;

	/** The horizontal alignment for displaying the axis label. */
	private HorizontalAlignment axisLabelHorizontalAlign;

	/** Whether the tick label alignment is selected automatically. */
	private boolean autoSelectTickLabelAlign;

	/** The lower margin for the axis. */
	private double lowerMargin;

	/** The upper margin for the axis. */
	private double upperMargin;

	/**
	 * The width ratio used to control the maximum width for category labels.
	 */
	private float maximumCategoryLabelWidthRatio;

	private IFormatter rowKeyFormatter;

	private IFormatter colKeyFormatter;

	private IFormatter dataFormatter;

	/** Storage for registered change listeners. */
	private transient EventListenerList listenerList;

	private IMatrixDataset dataset;

	private AxisLabelType axisLabelType;

	private double fixedAxisSpace;

	private boolean drawEmptyLabelTickMark;

	/**
	 * Constructor...
	 * 
	 * @param dataset
	 *            the matrix dataset that will appear on the axis.
	 * 
	 */
	protected AbstractAxis(IMatrixDataset dataset) {
		this(null, dataset);
	}

	/**
	 * Constructor...
	 * 
	 * @param label
	 *            the axis label (<code>null</code> permitted).
	 * 
	 * @param dataset
	 *            the matrix dataset that will appear on the axis.
	 */
	protected AbstractAxis(String label, IMatrixDataset dataset) {

		// The dataset is required here and in setDataset, so the field is never null. The label
		// may be null.
		if (dataset == null) {
			throw new IllegalArgumentException("Null 'dataset' argument.");
		}

		this.maximumCategoryLabelWidthRatio = DEFAULT_MAXIMUM_CATEGORY_LABEL_WIDTH_RATIO;

		this.lowerMargin = DEFAULT_AXIS_MARGIN;
		this.upperMargin = DEFAULT_AXIS_MARGIN;

		this.axisLabel = label;

		this.axisVisible = DEFAULT_AXIS_VISIBLE;

		this.axisLabelVisible = DEFAULT_AXIS_LABEL_VISIBLE;
		this.axisLabelFont = DEFAULT_AXIS_LABEL_FONT;
		this.axisLabelPaint = DEFAULT_AXIS_LABEL_PAINT;
		this.axisLabelInsets = DEFAULT_AXIS_LABEL_INSETS;
		this.axisLabelAngle = 0;
		this.axisLabelHorizontalAlign = DEFAULT_LABEL_HORIZONTAL_ALIGNMENT;

		this.axisLineVisible = DEFAULT_AXIS_LINE_VISIBLE;
		this.axisLinePaint = DEFAULT_AXIS_LINE_PAINT;
		this.axis3DFillPaint = DEFAULT_3D_AXIS_FILL_PAINT;
		this.axisLineStroke = DEFAULT_AXIS_LINE_STROKE;

		this.tickLabelsVisible = DEFAULT_TICK_LABELS_VISIBLE;
		this.tickLabelAngle = 0;
		this.tickLabelFont = DEFAULT_TICK_LABEL_FONT;
		// The per-label override maps start empty, so every label falls back to the axis-wide font
		// and paint.
		this.tickLabelFontMap = new HashMap();
		this.tickLabelPaint = DEFAULT_TICK_LABEL_PAINT;
		this.tickLabelPaintMap = new HashMap();
		this.tickLabelInsets = DEFAULT_TICK_LABEL_INSETS;
		this.tickLabelHorizontalAlign = DEFAULT_TICK_LABEL_HORIZONTAL_ALIGNMENT;
		this.tickLabelVerticalAlign = DEFAULT_TICK_LABEL_VERTICAL_ALIGNMENT;
		this.autoSelectTickLabelAlign = DEFAULT_AUTO_SELECT_TICK_LABEL_ALIGN;

		this.tickMarkVisible = DEFAULT_TICK_MARKS_VISIBLE;
		this.tickMarkStroke = DEFAULT_TICK_MARK_STROKE;
		this.tickMarkPaint = DEFAULT_TICK_MARK_PAINT;

		this.gridLineVisible = DEFAULT_GRID_LINE_VISIBLE;
		this.tickMarkInsideLength = DEFAULT_TICK_MARK_INSIDE_LENGTH;
		this.tickMarkOutsideLength = DEFAULT_TICK_MARK_OUTSIDE_LENGTH;

		this.drawEmptyLabelTickMark = DEFAULT_DRAW_EMPTY_LABEL_TICK_MARK;

		this.rowKeyFormatter = null;
		this.colKeyFormatter = null;
		this.dataFormatter = null;

		this.dataset = dataset;

		this.listenerList = new EventListenerList();

		this.axisLabelType = DEFAULT_AXIS_LABEL_TYPE;

		this.fixedAxisSpace = DEFAULT_FIXED_AXIS_SPACE;

	}

	/**
	 * Returns <code>true</code> if the axis is visible, and <code>false</code>
	 * otherwise.
	 * 
	 * @return <code>true</code> if the axis is visible, and <code>false</code>
	 *         otherwise.
	 */
	public boolean isVisible() {
		return this.axisVisible;
	}

	/**
	 * Sets a flag that controls the visibility of the axis, and sends an
	 * {@link AxisChangeEvent} to all registered listeners.
	 * <P>
	 * When the axis is visible, the following components are displayed:
	 * <ul>
	 * <li>the axis label;</li>
	 * <li>tick labels;</li>
	 * <li>the axis line;</li>
	 * <li>tick marks.</li>
	 * </ul>
	 * 
	 * @param visible
	 *            the flag.
	 */
	public void setVisible(boolean visible) {
		if (visible != this.axisVisible) {
			this.axisVisible = visible;
			fireAxisChanged();
		}
	}

	/**
	 * Returns <code>true</code> if the axis label is visible, and
	 * <code>false</code> otherwise.
	 * 
	 * @return <code>true</code> if the axis label is visible, and
	 *         <code>false</code> otherwise.
	 */
	public boolean isAxisLabelVisible() {
		return this.axisLabelVisible;
	}

	/**
	 * Sets a flag that controls the visibility of the axis label, and sends an
	 * {@link AxisChangeEvent} to all registered listeners.
	 * 
	 * @param visible
	 *            the flag.
	 */
	public void setAxisLabelVisible(boolean visible) {
		if (visible != this.axisLabelVisible) {
			this.axisLabelVisible = visible;
			fireAxisChanged();
		}
	}

	/**
	 * Returns the label for the axis.
	 * 
	 * @return The axis label (possibly <code>null</code>).
	 */
	public String getAxisLabel() {
		return this.axisLabel;
	}

	/**
	 * Sets the label for the axis.
	 * <P>
	 * Note that the label can be set to <code>null</code>, in which case no
	 * label will be displayed for the axis.
	 * 
	 * @param label
	 *            the new axis label (<code>null</code> permitted).
	 * 
	 */
	public void setAxisLabel(String label) {
		// This compare allows null on either side. Setting the same label again, or null when it
		// is already null, sends no event.
		String existing = this.axisLabel;
		if (existing != null) {
			if (!existing.equals(label)) {
				this.axisLabel = label;
				fireAxisChanged();
			}
		} else {
			if (label != null) {
				this.axisLabel = label;
				fireAxisChanged();
			}
		}
	}

	/**
	 * Returns the font for the axis label.
	 * 
	 * @return The font (never <code>null</code>).
	 * 
	 */
	public Font getAxisLabelFont() {
		return this.axisLabelFont;
	}

	/**
	 * Sets the font for the axis label and sends an {@link AxisChangeEvent} to
	 * all registered listeners.
	 * 
	 * @param font
	 *            the font (<code>null</code> not permitted).
	 * 
	 */
	public void setAxisLabelFont(Font font) {
		if (font == null) {
			throw new IllegalArgumentException("Null 'font' argument.");
		} else {
			if (!this.axisLabelFont.equals(font)) {
				this.axisLabelFont = font;
				fireAxisChanged();
			}
		}
	}

	/**
	 * Returns the paint used to draw the axis label.
	 * 
	 * @return The paint.
	 */
	public Paint getAxisLabelPaint() {
		return this.axisLabelPaint;
	}

	/**
	 * Sets the paint used to display the axis label and sends an
	 * {@link AxisChangeEvent} to all registered listeners.
	 * 
	 * @param paint
	 *            the label paint (<code>null</code> not permitted).
	 * 
	 */
	public void setAxisLabelPaint(Paint paint) {
		if (paint == null) {
			throw new IllegalArgumentException("Null 'paint' argument.");
		}
		// Unlike the font and insets setters, this fires an event even when the paint is
		// unchanged.
		this.axisLabelPaint = paint;
		fireAxisChanged();
	}

	/**
	 * Returns the insets for the axis label. These insets control the space
	 * allocated to the label before and after it is drawn.
	 * 
	 * @return The insets (never <code>null</code>).
	 * 
	 */
	public RectangleInsets getAxisLabelInsets() {
		return this.axisLabelInsets;
	}

	/**
	 * Sets the insets for the axis label and sends an {@link AxisChangeEvent}
	 * to all registered listeners.
	 * 
	 * @param insets
	 *            the insets (<code>null</code> not permitted).
	 * 
	 */
	public void setAxisLabelInsets(RectangleInsets insets) {
		if (insets == null) {
			throw new IllegalArgumentException("Null 'insets' argument.");
		}
		if (!insets.equals(this.axisLabelInsets)) {
			this.axisLabelInsets = insets;
			fireAxisChanged();
		}
	}

	/**
	 * Returns the axis label angle.
	 * 
	 * @return The axis label angle.
	 */
	public double getAxisLabelAngle() {
		return axisLabelAngle;
	}

	/**
	 * Sets the axis label angle and sends an {@link AxisChangeEvent} to all
	 * registered listeners.
	 * 
	 * @param angle
	 *            the angle of the axis label.
	 * 
	 */
	public void setAxisLabelAngle(double angle) {
		if (axisLabelAngle != angle) {
			axisLabelAngle = angle;
			fireAxisChanged();
		}
	}

	/**
	 * Returns the flag that controls the visibility of the line representing
	 * the axis.
	 * 
	 * @return A boolean.
	 */
	public boolean isAxisLineVisible() {
		return this.axisLineVisible;
	}

	/**
	 * Sets the visibility of the line representing the axis and sends an
	 * {@link AxisChangeEvent} to all registered listeners.
	 * 
	 * @param visible
	 *            the flag that controls the visibility.
	 */
	public void setAxisLineVisible(boolean visible) {
		if (this.axisLineVisible != visible) {
			this.axisLineVisible = visible;
			fireAxisChanged();
		}
	}

	/**
	 * Returns the color used to draw the axis if it is visible.
	 * 
	 * @return The color (never <code>null</code>).
	 */
	public Paint getAxisLinePaint() {
		return this.axisLinePaint;
	}

	/**
	 * Sets the color used to draw the axis line and sends an
	 * {@link AxisChangeEvent} to all registered listeners.
	 * 
	 * @param paint
	 *            the color (<code>null</code> not permitted).
	 * 
	 */
	public void setAxisLinePaint(Paint paint) {
		if (paint == null) {
			throw new IllegalArgumentException("Null 'paint' argument.");
		}
		this.axisLinePaint = paint;
		fireAxisChanged();
	}

	public Paint getAxis3DFillPaint() {
		return axis3DFillPaint;
	}

	public void setAxis3DFillPaint(Paint axis3dFillPaint) {
		// This compares by identity and accepts null. A different but equal paint still fires an
		// event.
		if (this.axis3DFillPaint != axis3dFillPaint) {
			this.axis3DFillPaint = axis3dFillPaint;
			fireAxisChanged();
		}
	}

	/**
	 * Returns the stroke used to draw the axis line (if visible).
	 * 
	 * @return The stroke (never <code>null</code>).
	 */
	public Stroke getAxisLineStroke() {
		return this.axisLineStroke;
	}

	/**
	 * Sets the stroke used to draw the axis line and sends an
	 * {@link AxisChangeEvent} to all registered listeners.
	 * 
	 * @param stroke
	 *            the line stroke.
	 * 
	 */
	public void setAxisLineStroke(Stroke stroke) {
		if (stroke == null) {
			throw new IllegalArgumentException("Null 'stroke' argument.");
		}
		this.axisLineStroke = stroke;
		fireAxisChanged();
	}

	/**
	 * Returns the flag that controls the visibility of the tick labels.
	 * 
	 * @return The flag.
	 */
	public boolean isTickLabelsVisible() {
		return this.tickLabelsVisible;
	}

	/**
	 * Sets the flag that controls the visibility of the tick labels and sends
	 * an {@link AxisChangeEvent} to all registered listeners.
	 * 
	 * @param flag
	 *            the flag.
	 * 
	 * @see #isTickLabelsVisible()
	 */
	public void setTickLabelsVisible(boolean flag) {
		if (flag != this.tickLabelsVisible) {
			this.tickLabelsVisible = flag;
			fireAxisChanged();
		}
	}

	/**
	 * Returns the font used to display the tick labels.
	 * 
	 * @return The font (never <code>null</code>).
	 */
	public Font getTickLabelFont() {
		return this.tickLabelFont;
	}

	/**
	 * Sets the font for the tick labels and sends an {@link AxisChangeEvent} to
	 * all registered listeners.
	 * 
	 * @param font
	 *            the font (<code>null</code> not permitted).
	 */
	public void setTickLabelFont(Font font) {
		if (font == null) {
			throw new IllegalArgumentException("Null 'font' argument.");
		}
		if (!this.tickLabelFont.equals(font)) {
			this.tickLabelFont = font;
			fireAxisChanged();
		}
	}

	/**
	 * Returns the color used to draw the tick labels.
	 * 
	 * @return The color (never <code>null</code>).
	 */
	public Paint getTickLabelPaint() {
		return this.tickLabelPaint;
	}

	/**
	 * Sets the color used to draw the tick labels and sends an
	 * {@link AxisChangeEvent} to all registered listeners.
	 * 
	 * @param paint
	 *            the color (<code>null</code> not permitted).
	 */
	public void setTickLabelPaint(Paint paint) {
		if (paint == null) {
			throw new IllegalArgumentException("Null 'paint' argument.");
		}
		this.tickLabelPaint = paint;
		fireAxisChanged();
	}

	/**
	 * Returns the color used to draw the tick label.
	 * 
	 * @param tickLabel
	 *            the tick label (<code>null</code> permitted).
	 * 
	 * @return The color (never <code>null</code>).
	 */
	public Paint getTickLabelPaint(Object tickLabel) {
		if (tickLabel == null) {
			return getTickLabelPaint();
		} else {
			// A label without an override falls back to the axis-wide paint, so the result is
			// never null.
			Paint paint = (Paint) this.tickLabelPaintMap.get(tickLabel);
			if (paint == null) {
				return getTickLabelPaint();
			}
			return paint;
		}
	}

	/**
	 * Sets the color used to draw the tick label and sends an
	 * {@link AxisChangeEvent} to all registered listeners.
	 * 
	 * @param rowKey
	 *            the tick label (<code>null</code> not permitted).
	 * @param paint
	 *            the color (<code>null</code> removes the tick label's color).
	 */
	public void setTickLabelPaint(Object rowKey, Paint paint) {
		if (rowKey == null) {
			throw new IllegalArgumentException("Null 'rowKey' argument.");
		}
		// A null paint removes the override for that key. An event is fired even if nothing was
		// stored.
		if (paint == null) {
			this.tickLabelPaintMap.remove(rowKey);
		} else {
			this.tickLabelPaintMap.put(rowKey, paint);
		}
		fireAxisChanged();
	}

	/**
	 * Returns the insets for the tick labels.
	 * 
	 * @return The insets (never <code>null</code>).
	 */
	public RectangleInsets getTickLabelInsets() {
		return this.tickLabelInsets;
	}

	/**
	 * Sets the insets for the tick labels and sends an {@link AxisChangeEvent}
	 * to all registered listeners.
	 * 
	 * @param insets
	 *            the insets (<code>null</code> not permitted).
	 * 
	 */
	public void setTickLabelInsets(RectangleInsets insets) {
		if (insets == null) {
			throw new IllegalArgumentException("Null 'insets' argument.");
		}
		if (!this.tickLabelInsets.equals(insets)) {
			this.tickLabelInsets = insets;
			fireAxisChanged();
		}
	}

	/**
	 * Returns the flag that controls the visibility of the tick marks.
	 * 
	 * @return The flag.
	 */
	public boolean isTickMarkVisible() {
		return this.tickMarkVisible;
	}

	/**
	 * Sets the flag that controls the visibility of the tick marks and sends an
	 * {@link AxisChangeEvent} to all registered listeners.
	 * 
	 * @param flag
	 *            the flag.
	 * 
	 */
	public void setTickMarkVisible(boolean flag) {
		if (flag != this.tickMarkVisible) {
			this.tickMarkVisible = flag;
			fireAxisChanged();
		}
	}

	/**
	 * Returns the 'inside' length for the tick marks if they are visible.
	 * 
	 * @return The inside length, in Java2D units.
	 */
	public float getTickMarkInsideLength() {
		return this.tickMarkInsideLength;
	}

	/**
	 * Sets the inside length of the tick marks and sends an
	 * {@link AxisChangeEvent} to all registered listeners.
	 * 
	 * @param length
	 *            the inside length (measured in Java2D units).
	 * 
	 */
	public void setTickMarkInsideLength(float length) {
		if (this.tickMarkInsideLength != length) {
			this.tickMarkInsideLength = length;
			fireAxisChanged();
		}
	}

	/**
	 * Returns the 'outside' length for the tick marks, if they are visible.
	 * 
	 * @return The outside length, in Java2D units.
	 */
	public float getTickMarkOutsideLength() {
		return this.tickMarkOutsideLength;
	}

	/**
	 * Sets the outside length of the tick marks and sends an
	 * {@link AxisChangeEvent} to all registered listeners.
	 * 
	 * @param length
	 *            the outside length (measured in Java2D units).
	 * 
	 */
	public void setTickMarkOutsideLength(float length) {
		if (this.tickMarkOutsideLength != length) {
			this.tickMarkOutsideLength = length;
			fireAxisChanged();
		}
	}

	/**
	 * Returns the stroke used to draw tick marks (if visible).
	 * 
	 * @return The stroke (never <code>null</code>).
	 */
	public Stroke getTickMarkStroke() {
		return this.tickMarkStroke;
	}

	/**
	 * Sets the stroke used to draw tick marks and sends an
	 * {@link AxisChangeEvent} to all registered listeners.
	 * 
	 * @param stroke
	 *            the stroke (<code>null</code> not permitted).
	 * 
	 */
	public void setTickMarkStroke(Stroke stroke) {
		if (stroke == null) {
			throw new IllegalArgumentException("Null 'stroke' argument.");
		}
		if (!this.tickMarkStroke.equals(stroke)) {
			this.tickMarkStroke = stroke;
			fireAxisChanged();
		}
	}

	/**
	 * Returns the color used to draw tick marks (if visible).
	 * 
	 * @return The color (never <code>null</code>).
	 */
	public Paint getTickMarkPaint() {
		return this.tickMarkPaint;
	}

	/**
	 * Sets the paint used to draw tick marks and sends an
	 * {@link AxisChangeEvent} to all registered listeners.
	 * 
	 * @param paint
	 *            the paint (<code>null</code> not permitted).
	 * 
	 */
	public void setTickMarkPaint(Paint paint) {
		if (paint == null) {
			throw new IllegalArgumentException("Null 'paint' argument.");
		}
		this.tickMarkPaint = paint;
		fireAxisChanged();
	}

	/**
	 * Returns the flag that indicates whether or not grid lines are visible for
	 * the axis.
	 * 
	 * @return The flag.
	 */
	public boolean isGridLineVisible() {
		return this.gridLineVisible;
	}

	/**
	 * Sets the flag that indicates whether or not grid lines are visible and
	 * sends an {@link AxisChangeEvent} to all registered listeners.
	 * 
	 * @param flag
	 *            the flag.
	 * 
	 */
	public void setGridLineVisible(boolean flag) {
		if (this.gridLineVisible != flag) {
			this.gridLineVisible = flag;
			fireAxisChanged();
		}
	}

	/**
	 * Registers an object for notification of changes to the axis.
	 * 
	 * @param listener
	 *            the object to be registered.
	 */
	public void addChangeListener(IAxisChangeListener listener) {
		// Listeners are stored in the EventListenerList under the IAxisChangeListener class. That
		// class is looked up once and cached in iAxisChangeListenerClass.
		this.listenerList.add(iAxisChangeListenerClass == null ? (iAxisChangeListenerClass = loadClass("com.welmeren.xychart.listener.IAxisChangeListener"))
				: iAxisChangeListenerClass, listener);
	}

	/**
	 * Returns the matrix dataset associated with the axis.
	 * 
	 * @return The dataset.
	 */
	public IMatrixDataset getDataset() {
		return this.dataset;
	}

	/**
	 * Sets the dataset associated with the axis and sends a
	 * {@link AxisChangeEvent} to all registered listeners.
	 * 
	 * @param dataset
	 *            the matrix dataset (<code>null</code> not permitted).
	 * 
	 */
	public void setDataset(IMatrixDataset dataset) {
		if (dataset == null) {
			throw new IllegalArgumentException("Null 'dataset' argument.");
		}
		this.dataset = dataset;
		fireAxisChanged();
	}

	public IFormatter getRowKeyFormatter() {
		return rowKeyFormatter;
	}

	public void setRowKeyFormatter(IFormatter rowKeyFormatter) {
		// Null is accepted, and an event is fired on every call.
		this.rowKeyFormatter = rowKeyFormatter;
		fireAxisChanged();
	}

	public IFormatter getColKeyFormatter() {
		return colKeyFormatter;
	}

	public void setColKeyFormatter(IFormatter colKeyFormatter) {
		this.colKeyFormatter = colKeyFormatter;
		fireAxisChanged();
	}

	public IFormatter getDataFormatter() {
		return dataFormatter;
	}

	public void setDataFormatter(IFormatter dataFormatter) {
		this.dataFormatter = dataFormatter;
		fireAxisChanged();
	}

	public double getTickLabelAngle() {
		return tickLabelAngle;
	}

	/**
	 * Sets the tick label angle and sends an {@link AxisChangeEvent} to all
	 * registered listeners.
	 * 
	 * @param tickLabelAngle
	 *            the tick label angle of the axis.
	 * 
	 */
	public void setTickLabelAngle(double tickLabelAngle) {
		if (this.tickLabelAngle != tickLabelAngle) {
			this.tickLabelAngle = tickLabelAngle;
			fireAxisChanged();
		}
	}

	public void setTickLabelHorizontalAlign(HorizontalAlignment horizontalAlign) {
		if (horizontalAlign == null) {
			throw new IllegalArgumentException(
					"Null 'horizontalAlign' argument.");
		}
		if (!this.tickLabelHorizontalAlign.equals(horizontalAlign)) {
			this.tickLabelHorizontalAlign = horizontalAlign;
			fireAxisChanged();
		}
	}

	/**
	 * Return the horizontal alignment for the tick labels.
	 * 
	 * @return The horizontal alignment (never <code>null</code>).
	 */
	public HorizontalAlignment getTickLabelHorizontalAlign() {
		return tickLabelHorizontalAlign;
	}

	public void setTickLabelVerticalAlign(VerticalAlignment verticalAlign) {
		if (verticalAlign == null) {
			throw new IllegalArgumentException("Null 'verticalAlign' argument.");
		}
		if (!this.tickLabelVerticalAlign.equals(verticalAlign)) {
			this.tickLabelVerticalAlign = verticalAlign;
			fireAxisChanged();
		}
	}

	/**
	 * Return the vertical alignment for the tick labels.
	 * 
	 * @return The vertical alignment (never <code>null</code>).
	 */
	public VerticalAlignment getTickLabelVerticalAlign() {
		return tickLabelVerticalAlign;
	}

	public void setAxisLabelHorizontalAlign(HorizontalAlignment horizontalAlign) {
		if (horizontalAlign == null) {
			throw new IllegalArgumentException(
					"Null 'horizontalAlign' argument.");
		}
		if (!this.axisLabelHorizontalAlign.equals(horizontalAlign)) {
			this.axisLabelHorizontalAlign = horizontalAlign;
			fireAxisChanged();
		}
	}

	/**
	 * Return the horizontal alignment for the axis label.
	 * 
	 * @return The horizontal alignment (never <code>null</code>).
	 */
	public HorizontalAlignment getAxisLabelHorizontalAlign() {
		return axisLabelHorizontalAlign;
	}

	public void setAutoSelectTickLabelAlign(boolean autoSelectTickLabelAlign) {
		if (this.autoSelectTickLabelAlign != autoSelectTickLabelAlign) {
			this.autoSelectTickLabelAlign = autoSelectTickLabelAlign;
			fireAxisChanged();
		}
		
	}
	
	/**
	 * Return whether to automatically select the alignment
	 * @return whether to automatically select the alignment
	 */
	public boolean isAutoSelectTickLabelAlign() {
		return autoSelectTickLabelAlign;
	}

	/**
	 * Returns the maximum category label width ratio.
	 * 
	 * @return The ratio.
	 */
	public float getMaximumCategoryLabelWidthRatio() {
		return maximumCategoryLabelWidthRatio;
	}

	/**
	 * Sets the maximum category label width ratio.
	 * <P>
	 * If the category label position is left or right, the value is a
	 * percentage of the available (plot) width. If the category label position
	 * is top or bottom, the value is a percentage of the available (plot)
	 * height.
	 * 
	 * @param ratio
	 *            the ratio.
	 * 
	 */
	public void setMaximumCategoryLabelWidthRatio(float ratio) {
		// There is no range check. The ratio multiplies the plot size in calculateAxisSpace, so 0
		// makes that method return 0.
		if (this.maximumCategoryLabelWidthRatio != ratio) {
			this.maximumCategoryLabelWidthRatio = ratio;
			fireAxisChanged();
		}
	}

	/**
	 * Returns the font used to display the tick label.
	 * 
	 * @param tickLabel
	 *            the tick label (<code>null</code> permitted).
	 * 
	 * @return The font (never <code>null</code>).
	 */
	public Font getTickLabelFont(Object tickLabel) {
		if (tickLabel == null) {
			return getTickLabelFont();
		} else {
			// A label without a font override falls back to the axis-wide tick label font.
			Font font = (Font) this.tickLabelFontMap.get(tickLabel);
			if (font == null) {
				return getTickLabelFont();
			}
			return font;
		}
	}

	/**
	 * Sets the font used to draw the tick label and sends an
	 * {@link AxisChangeEvent} to all registered listeners.
	 * 
	 * @param tickLabel
	 *            the tick label (<code>null</code> not permitted).
	 * @param font
	 *            the font (<code>null</code> removes the tick label's font).
	 */
	public void setTickLabelFont(Object tickLabel, Font font) {
		if (tickLabel == null) {
			throw new IllegalArgumentException("Null 'rowKey' argument.");
		}
		if (font == null) {
			// A null font removes the override. An event is fired even if no override existed.
			this.tickLabelFontMap.remove(tickLabel);
		} else {
			this.tickLabelFontMap.put(tickLabel, font);
		}
		fireAxisChanged();
	}

	public AxisLabelType getAxisLabelType() {
		return axisLabelType;
	}

	public void setAxisLabelType(AxisLabelType axisLabelType) {
		if (axisLabelType == null) {
			throw new IllegalArgumentException("Null 'axisLabelType' argument.");
		}
		if (!this.axisLabelType.equals(axisLabelType)) {
			this.axisLabelType = axisLabelType;
			fireAxisChanged();
		}
	}

	public double getFixedAxisSpace() {
		return fixedAxisSpace;
	}

	public void setFixedAxisSpace(double fixedAxisSpace) {
		if (this.fixedAxisSpace != fixedAxisSpace) {
			this.fixedAxisSpace = fixedAxisSpace;
			fireAxisChanged();
		}
	}

	public boolean isDrawEmptyLabelTickMark() {
		return drawEmptyLabelTickMark;
	}

	public void setDrawEmptyLabelTickMark(boolean drawEmptyLabelTickMark) {
		if (this.drawEmptyLabelTickMark != drawEmptyLabelTickMark) {
			this.drawEmptyLabelTickMark = drawEmptyLabelTickMark;
			fireAxisChanged();
		}
	}

	/**
	 * Return the axis space size in the direction of the specified
	 * <code>RectangleEdge</code>.
	 * 
	 * @param g2
	 *            the graphics device.
	 * @param plotArea
	 *            the area inside the axes.
	 * @param maxAxisArea
	 *            the max area available for drawing the axes.
	 * @param edge
	 *            the axis location.
	 * 
	 * @return The axis space size.
	 */
	public double calculateAxisSpace(Graphics2D g2, Rectangle2D plotArea,
			Rectangle2D maxAxisArea, RectangleEdge edge) {

		// A hidden axis reserves no space at all, even though draw may still add tick labels for a
		// CategoryAxis.
		if (!isVisible()) {
			return 0.0;
		}
		double space = 0.0;

		// 垂直于轴的轴线 width
		if (isAxisLineVisible()) {
			// A stroke that is not a BasicStroke, or is null, is counted as 1 unit wide, the same
			// rule drawAxisLine uses.
			float strokeWidth = 1;

			Stroke stroke = getAxisLineStroke();
			if (stroke != null) {
				if (stroke instanceof BasicStroke) {
					BasicStroke basicStroke = (BasicStroke) stroke;
					strokeWidth = basicStroke.getLineWidth();
				}
			}

			// 轴线 width
			space = strokeWidth;
		}

		// The outside tick length plus the fixed gap. The inside length lies over the plot and is
		// not counted.
		if (isTickMarkVisible()) {
			// 刻度的外侧 length
			space += getTickMarkOutsideLength();
			// 刻度与刻度标签之间的 width
			space += WIDTH_TICK_MARK_AND_TICK_LABEL;
		}

		// 分类刻度标签的 width
		if (isTickLabelsVisible()) {
			String[] tickMarkLabels = getFormatedTickLabels(g2, maxAxisArea,
					edge);
			if (!StringUtil.isEmpty(tickMarkLabels, true)) {
				// The loop below changes the font on g2, so the previous state is saved here and
				// restored once the labels are measured.
				Graphics2DState state = new Graphics2DState(g2);
				state.saveOldState();

				AffineTransform rotateLabelAt = AffineTransform
						.getRotateInstance(getTickLabelAngle());
				RectangleInsets insets = getTickLabelInsets();

				double tickLabelMaxWidth = 0;
				for (int i = 0; i < tickMarkLabels.length; i++) {
					String label = tickMarkLabels[i];

					// The font for label i is looked up by the dataset's row or column key at
					// index i, as the axis label type says.
					g2.setFont(getTickLabelFont(getAxisLabelType().equals(AxisLabelType.ROW)
							? this.dataset.getRowKey(i) : this.dataset.getColKey(i)));
					Rectangle2D labelBounds = TextUtil.getStringBound(g2, label);
					if (insets != null) {
						insets.expandRect(labelBounds);
					}
					Shape shape = rotateLabelAt
							.createTransformedShape(labelBounds);
					// getBounds gives the integer rectangle enclosing the rotated shape, so each
					// extent rounds outward to whole units.
					labelBounds = shape.getBounds();

					// 刻度标签的 width
					if (RectangleEdge.isLeftOrRight(edge)) {// 轴在左右边
						// On left or right edges the labels stack horizontally away from the plot,
						// so the widest label counts. On top or bottom edges the tallest label
						// counts.
						tickLabelMaxWidth = Math.max(labelBounds.getWidth(),
								tickLabelMaxWidth);
					} else if (RectangleEdge.isTopOrBottom(edge)) { // 轴在上下边
						tickLabelMaxWidth = Math.max(labelBounds.getHeight(),
								tickLabelMaxWidth);
					}

				}

				// Multi-line subclasses reserve one maximum label extent per line. A negative line
				// count is treated as zero.
				int lines = getTickLabelLines();

				// 刻度标签的 width
				space += tickLabelMaxWidth * Math.max(0, lines);

				state.restoreOldState();
			}
		}

		// 轴标签的 width or height
		if (isAxisLabelVisible() && !StringUtil.isEmpty(getAxisLabel())) {
			if (RectangleEdge.isLeftOrRight(edge)) { // 轴在左右边
				// On a left or right edge the axis label runs along the axis, so its available
				// length is the plot height. The rect has zero height because only the minimum
				// text bound is wanted.
				Rectangle2D rect = new Rectangle2D.Double(0, 0, plotArea
						.getHeight(), 0);

				RectangleTextChartShape shape = new RectangleTextChartShape(
						rect, this.getAxisLabel());
				shape.setMargin(this.getAxisLabelInsets());
				shape.setTextFont(this.getAxisLabelFont());

				Rectangle bounds = shape.getMinimumBound(g2);

				AffineTransform rotateLabelAt = AffineTransform
						.getRotateInstance(this.getAxisLabelAngle());
				Shape rotatedRect = rotateLabelAt.createTransformedShape(bounds
						.toRectangle2D());

				// The width of the label after rotation by the axis label angle is what it adds
				// beside the plot.
				double width = rotatedRect.getBounds().getWidth();

				// 轴标签的 width
				space += width;
			} else if (RectangleEdge.isTopOrBottom(edge)) { // 轴在上下边
				Rectangle2D rect = new Rectangle2D.Double(0, 0, plotArea
						.getWidth(), 0);

				RectangleTextChartShape shape = new RectangleTextChartShape(
						rect, this.getAxisLabel());
				shape.setMargin(this.getAxisLabelInsets());
				shape.setTextFont(this.getAxisLabelFont());

				Rectangle bounds = shape.getMinimumBound(g2);

				AffineTransform rotateLabelAt = AffineTransform
						.getRotateInstance(this.getAxisLabelAngle());
				Shape rotatedRect = rotateLabelAt.createTransformedShape(bounds
						.toRectangle2D());

				double height = rotatedRect.getBounds().getHeight();

				// 轴标签的 height
				space += height;
			}
		}

		// Calculate MaximumCategoryLabelWidthRatio
		if (RectangleEdge.isLeftOrRight(edge)) {
			// The total is capped at a fraction of the plot. With a plot 500 wide and the default
			// ratio 0.4, a left or right axis gets at most 200, however long its labels are.
			space = Math.min(space,
					plotArea.getWidth() * getMaximumCategoryLabelWidthRatio());
		} else if (RectangleEdge.isTopOrBottom(edge)) {
			space = Math.min(space,
					plotArea.getHeight() * getMaximumCategoryLabelWidthRatio());
		}

		return space;
	}

	/**
	 * Subclasses that draw more than one row of tick labels override this. calculateAxisSpace
	 * reserves one maximum label extent for each line.
	 */
	protected int getTickLabelLines() {
		return 1;
	}

	protected abstract String[] getFormatedTickLabels(Graphics2D g2,
			Rectangle2D maxAxisArea, RectangleEdge edge);

	/**
	 * Draws the axis line, tick marks, tick labels and axis label into the
	 * given shape collection.
	 * <p>
	 * 
	 * @param g2
	 *            the graphics device.
	 * @param plotArea
	 *            the area within which the chart should be drawn.
	 * @param axisArea
	 *            the area for the axis.
	 * @param edge
	 *            the axis location.
	 * @param shapeCollection
	 *            storage for the axis line, ticks and ticks labels.
	 * @param alignEdge
	 *            true if axis should be aligned in given location, used for
	 *            axis, which are not on inner sides (left or bottom) of the
	 *            plot.
	 * 
	 * @return The width or height used to draw the axis.
	 */
	public double draw(Graphics2D g2, Rectangle2D plotArea, Rectangle2D axisArea,
			RectangleEdge edge, AxisShapeCollection shapeCollection,
			boolean alignEdge) {

		if (g2 == null) {
			throw new IllegalArgumentException("Null 'g2' argument.");
		}
		if (plotArea == null) {
			throw new IllegalArgumentException("Null 'plotArea' argument.");
		}
		if (axisArea == null) {
			throw new IllegalArgumentException("Null 'axisArea' argument.");
		}
		if (edge == null) {
			throw new IllegalArgumentException("Null 'edge' argument.");
		}
		if (shapeCollection == null) {
			throw new IllegalArgumentException(
					"Null 'shapeCollection' argument.");
		}

		// if the axis is not visible, don't draw it...
		if (!isVisible()) {

			// A hidden axis still runs drawTickMark, but into a fresh collection that is thrown
			// away, so no tick mark reaches the caller's collection.
			drawTickMark(g2, axisArea, edge, new AxisShapeCollection(), 0.0);

			// X轴的标签, Y轴的标签在内部画
			if (this instanceof CategoryAxis) {
				// Only a CategoryAxis puts its tick labels into the caller's collection while
				// hidden. No cursor was advanced, so they are placed from zero.
				drawTickLabel(g2, plotArea, axisArea, edge, shapeCollection,
						0.0);
			}

			// Zero tells the caller this axis takes no space, even when tick labels were added
			// above.
			return 0.0;
		}

		// The cursor starts at the plot-side edge of axisArea and moves outward. It decreases for
		// TOP and LEFT and increases for BOTTOM and RIGHT. Each step takes the cursor and returns
		// the new position, so the call order (line, tick marks, gap, tick labels, axis label)
		// fixes how the parts stack away from the plot.
		double cursor = drawAxisLine(axisArea, edge, shapeCollection);

		cursor = drawTickMark(g2, axisArea, edge, shapeCollection, cursor);
		// This fixed gap between tick marks and tick labels matches the
		// WIDTH_TICK_MARK_AND_TICK_LABEL that calculateAxisSpace adds, so the measured space and
		// the drawn space agree. Its sign follows the outward direction of the cursor.
		if (isTickMarkVisible()) {
			if (edge.equals(RectangleEdge.TOP)) {
				cursor -= WIDTH_TICK_MARK_AND_TICK_LABEL;
			} else if (edge.equals(RectangleEdge.BOTTOM)) {
				cursor += WIDTH_TICK_MARK_AND_TICK_LABEL;
			} else if (edge.equals(RectangleEdge.LEFT)) {
				cursor -= WIDTH_TICK_MARK_AND_TICK_LABEL;
			} else if (edge.equals(RectangleEdge.RIGHT)) {
				cursor += WIDTH_TICK_MARK_AND_TICK_LABEL;
			}
		}

		cursor = drawTickLabel(g2, plotArea, axisArea, edge, shapeCollection,
				cursor);
		cursor = dawAxisLabel(g2, axisArea, edge, shapeCollection, cursor);

		// 对齐绘制的 coordinate
		double axisSize = 0;
		double translateX = 0;
		double translateY = 0;
		// After drawing, the shapes occupy the span between the cursor and the plot-side edge. The
		// translation moves that span flush to the outer edge. For TOP with axisArea y from 0 to
		// 50 and the cursor at 20, the shapes move by -20 and the axis size is 30. For BOTTOM with
		// y from 100 to 150 and the cursor at 130, they move by +20 and the size is 30.
		if (edge.equals(RectangleEdge.TOP)) {
			translateX = 0;
			translateY = -(cursor - axisArea.getMinY());
			axisSize = axisArea.getMaxY() - cursor;
		} else if (edge.equals(RectangleEdge.BOTTOM)) {
			translateX = 0;
			translateY = axisArea.getMaxY() - cursor;
			axisSize = cursor - axisArea.getMinY();
		} else if (edge.equals(RectangleEdge.LEFT)) {
			// Same alignment on the x axis. For LEFT with axisArea x from 0 to 60 and the cursor
			// at 20, the used width is 40, the shapes move by -(60 - 40) = -20 and the axis size
			// is 40.
			translateX = -(axisArea.getWidth() - (axisArea.getMaxX() - cursor));
			translateY = 0;
			axisSize = axisArea.getMaxX() - cursor;
		} else if (edge.equals(RectangleEdge.RIGHT)) {
			translateX = axisArea.getWidth() - (cursor - axisArea.getMinX());
			translateY = 0;
			axisSize = cursor - axisArea.getMinX();
		}

		// 在 edge 处画置换
		if (alignEdge) {
			shapeCollection.translate(translateX, translateY);
		}

		return axisSize;
	}

	protected double dawAxisLabel(Graphics2D g2, Rectangle2D axisArea,
			RectangleEdge edge, AxisShapeCollection shapeCollection,
			double cursor) {

		// 画轴标签
		if (isAxisLabelVisible() && !StringUtil.isEmpty(getAxisLabel())) {
			if (edge.equals(RectangleEdge.TOP)) {
				// The height left for the label is whatever remains between the cursor and the top
				// of axisArea. With axisArea y from 0 to 60 and the cursor at 45, 45 units remain.
				Rectangle2D axisLabelBounds = calculateLabelBound(g2,
						axisArea.getWidth(), axisArea.getHeight()
								- (axisArea.getMaxY() - cursor),
						getAxisLabelAngle(), edge,
						new String[] { getAxisLabel() }, getAxisLabelFont(),
						getAxisLabelInsets());

				// 轴标签的 size
				Rectangle2D tmpRect = new Rectangle2D.Double(0, 0,
						axisLabelBounds.getWidth(), axisLabelBounds.getHeight());
				// The label is rotated about the origin, so these bounds can have a negative minX
				// or minY. The alignment code below uses those values to shift the box back into
				// place.
				Rectangle2D rotatedLabelBounds = getTickLabelRotateBound(
						tmpRect, getAxisLabelAngle());

				double x = axisArea.getX();
				if (getAxisLabelHorizontalAlign().equals(
						HorizontalAlignment.LEFT)) {
					if (rotatedLabelBounds.getMinX() < 0) {
						x = x + (-rotatedLabelBounds.getMinX());
					}
				} else if (getAxisLabelHorizontalAlign().equals(
						HorizontalAlignment.CENTER)) {
					// This centers the rotated width within the axis. Adding |minX| cancels the
					// negative origin the rotation produced.
					x = x + (axisArea.getWidth() - rotatedLabelBounds
							.getWidth())
							* 0.5f
							+ Math.abs(rotatedLabelBounds.getMinX());
				} else if (getAxisLabelHorizontalAlign().equals(
						HorizontalAlignment.RIGHT)) {
					x = x + (axisArea.getWidth() - rotatedLabelBounds
							.getMaxX());
				}

				Rectangle2D axisLabelRect = new Rectangle2D.Double(x, cursor
						+ axisLabelBounds.getY(), axisLabelBounds.getWidth(),
						axisLabelBounds.getHeight());

				// The cursor moves up by the rotated height, past the label, for anything drawn
				// later.
				cursor = cursor - rotatedLabelBounds.getHeight();

				IChartShape chartShape = createAxisLabelChartShape(axisLabelRect);
				shapeCollection.addAxisLabelShape(chartShape);
			} else if (edge.equals(RectangleEdge.BOTTOM)) { // 轴在底部
				// Mirror of TOP: the space left is measured from the cursor down to the bottom of
				// axisArea.
				Rectangle2D axisLabelBounds = calculateLabelBound(g2,
						axisArea.getWidth(), axisArea.getHeight()
								- (cursor - axisArea.getMinY()),
						getAxisLabelAngle(), edge,
						new String[] { getAxisLabel() }, getAxisLabelFont(),
						getAxisLabelInsets());

				// 轴标签的 size
				Rectangle2D tmpRect = new Rectangle2D.Double(0, 0,
						axisLabelBounds.getWidth(), axisLabelBounds.getHeight());
				Rectangle2D rotatedLabelBounds = getTickLabelRotateBound(
						tmpRect, getAxisLabelAngle());

				double x = axisArea.getX();
				if (getAxisLabelHorizontalAlign().equals(
						HorizontalAlignment.LEFT)) {
					if (rotatedLabelBounds.getMinX() < 0) {
						x = x + (-rotatedLabelBounds.getMinX());
					}
				} else if (getAxisLabelHorizontalAlign().equals(
						HorizontalAlignment.CENTER)) {
					x = x + (axisArea.getWidth() - rotatedLabelBounds
							.getWidth())
							* 0.5f
							+ Math.abs(rotatedLabelBounds.getMinX());
				} else if (getAxisLabelHorizontalAlign().equals(
						HorizontalAlignment.RIGHT)) {
					x = x + (axisArea.getWidth() - rotatedLabelBounds
							.getMaxX());
				}

				Rectangle2D axisLabelRect = new Rectangle2D.Double(x, cursor
						+ axisLabelBounds.getY(), axisLabelBounds.getWidth(),
						axisLabelBounds.getHeight());

				cursor = cursor + rotatedLabelBounds.getHeight();

				IChartShape chartShape = createAxisLabelChartShape(axisLabelRect);
				shapeCollection.addAxisLabelShape(chartShape);
			} else if (edge.equals(RectangleEdge.LEFT)) { // 轴在左侧
				Rectangle2D axisLabelBounds = null;

				// A vertical label runs along the axis, so its length is limited by the axis
				// height. Otherwise both limits come from the axis width.
				if (AngleUtil.isVertical(getAxisLabelAngle())) {
					axisLabelBounds = calculateLabelBound(g2, axisArea
							.getHeight(), axisArea.getWidth()
							- (axisArea.getMaxX() - cursor), getAxisLabelAngle(),
							edge, new String[] { getAxisLabel() },
							getAxisLabelFont(), getAxisLabelInsets());
				} else {
					axisLabelBounds = calculateLabelBound(g2, axisArea
							.getWidth(), axisArea.getWidth()
							- (axisArea.getMaxX() - cursor), getAxisLabelAngle(),
							edge, new String[] { getAxisLabel() },
							getAxisLabelFont(), getAxisLabelInsets());
				}

				// 轴标签的 size
				Rectangle2D tmpRect = new Rectangle2D.Double(0, 0,
						axisLabelBounds.getWidth(), axisLabelBounds.getHeight());
				Rectangle2D rotatedLabelBounds = getTickLabelRotateBound(
						tmpRect, getAxisLabelAngle());

				double y = axisArea.getMaxY();
				// On left and right edges the horizontal alignment chooses the end of the axis.
				// LEFT puts the label at the bottom, RIGHT at the top, and CENTER at the middle of
				// axisArea.
				if (getAxisLabelHorizontalAlign().equals(
						HorizontalAlignment.LEFT)) {
					y = y - rotatedLabelBounds.getMaxY();
				} else if (getAxisLabelHorizontalAlign().equals(
						HorizontalAlignment.CENTER)) {
					y = axisArea.getMinY()
							+ 0.5
							* axisArea.getHeight()
							- ((rotatedLabelBounds.getMinY() + rotatedLabelBounds
									.getMaxY()) * 0.5f);
				} else if (getAxisLabelHorizontalAlign().equals(
						HorizontalAlignment.RIGHT)) {
					y = axisArea.getMinY() + Math.abs(rotatedLabelBounds.getMinY());
				}

				// x is chosen so that the right edge of the rotated box touches the cursor.
				Rectangle2D axisLabelRect = new Rectangle2D.Double(cursor
						- rotatedLabelBounds.getMaxX(), y, axisLabelBounds
						.getWidth(), axisLabelBounds.getHeight());

				// The cursor moves left by the rotated width of the label.
				cursor = cursor - rotatedLabelBounds.getWidth();
				
				IChartShape chartShape = createAxisLabelChartShape(axisLabelRect);
				shapeCollection.addAxisLabelShape(chartShape);
			} else if (edge.equals(RectangleEdge.RIGHT)) { // 轴在右侧
				Rectangle2D axisLabelBounds = null;

				if (AngleUtil.isVertical(getAxisLabelAngle())) {
					axisLabelBounds = calculateLabelBound(g2, axisArea
							.getHeight(), axisArea.getWidth()
							- (cursor - axisArea.getX()), getAxisLabelAngle(),
							edge, new String[] { getAxisLabel() },
							getAxisLabelFont(), getAxisLabelInsets());
				} else {
					axisLabelBounds = calculateLabelBound(g2, axisArea
							.getWidth(), axisArea.getWidth()
							- (cursor - axisArea.getX()), getAxisLabelAngle(),
							edge, new String[] { getAxisLabel() },
							getAxisLabelFont(), getAxisLabelInsets());
				}

				// 轴标签的 size
				Rectangle2D tmpRect = new Rectangle2D.Double(0, 0,
						axisLabelBounds.getWidth(), axisLabelBounds.getHeight());
				Rectangle2D rotatedLabelBounds = getTickLabelRotateBound(
						tmpRect, getAxisLabelAngle());

				double y = axisArea.getMaxY();
				if (getAxisLabelHorizontalAlign().equals(
						HorizontalAlignment.LEFT)) {
					y = y - rotatedLabelBounds.getMaxY();
				} else if (getAxisLabelHorizontalAlign().equals(
						HorizontalAlignment.CENTER)) {
					y = axisArea.getMinY()
							+ 0.5
							* axisArea.getHeight()
							- ((rotatedLabelBounds.getMinY() + rotatedLabelBounds
									.getMaxY()) * 0.5f);
				} else if (getAxisLabelHorizontalAlign().equals(
						HorizontalAlignment.RIGHT)) {
					y = axisArea.getMinY() + Math.abs(rotatedLabelBounds.getMinY());
				}

				// different to x axis, translation on X axis corrects start
				// position for text bounds, but translation on Y axis
				// corrects size of text height
				Rectangle2D axisLabelRect = new Rectangle2D.Double(cursor
						+ Math.abs(rotatedLabelBounds.getMinX()), y,
						axisLabelBounds.getWidth(), axisLabelBounds.getHeight());

				cursor = cursor + rotatedLabelBounds.getWidth();

				IChartShape chartShape = createAxisLabelChartShape(axisLabelRect);
				shapeCollection.addAxisLabelShape(chartShape);
			}
		}
		return cursor;
	}

	/**
	 * Calculates the bound of the labels for the given edge and angle, and
	 * selects the tick label alignment if automatic selection is enabled.
	 * 
	 * @param g2
	 * @param labelMaxWidth
	 * @param labelMaxHeight
	 * @param labelAngle
	 * @param edge
	 * @param seriesLabel
	 * @param labelFont
	 * @param inset
	 * @return the label bound.
	 */
	protected Rectangle2D calculateLabelBound(Graphics2D g2,
			double labelMaxWidth, double labelMaxHeight, double labelAngle,
			RectangleEdge edge, String[] seriesLabel, Font labelFont,
			RectangleInsets inset) {

		// Every branch below tests the normalized angle. Only an angle exactly equal to PI / 2 in
		// magnitude takes a vertical branch. Any other angle that AngleUtil does not treat as
		// horizontal goes through the sine and cosine formulas.
		double labelAngleTmp = AngleUtil.conversionAngle(labelAngle);

		double x = 0;
		double y = 0;
		double w = 0;
		double h = 0;

		if (edge.equals(RectangleEdge.TOP)) {
			if (AngleUtil.isHorizontal(labelAngleTmp)) {
				w = labelMaxWidth;
				h = labelMaxHeight;
				Rectangle labelSize = getMaximumBound(g2, w, h, seriesLabel,
						labelFont, inset);

				x = (w - labelSize.getWidth()) * 0.5;

				w = labelSize.getWidth();
				h = labelSize.getHeight();

				y = -h;

				// Besides measuring, this method overwrites the tick label alignment whenever
				// auto-selection is on. Each alignment setter fires an AxisChangeEvent when the
				// value actually changes, so a layout pass that goes through here can notify
				// listeners.
				if (this.isAutoSelectTickLabelAlign()) {
					this.setTickLabelHorizontalAlign(HorizontalAlignment.CENTER);
					this.setTickLabelVerticalAlign(VerticalAlignment.BOTTOM);
				}
			} else {
				if (labelAngleTmp > 0) {
					double sin = Math.sin(labelAngleTmp);
					double cos = Math.cos(labelAngleTmp);

					if (labelAngleTmp == Math.PI / 2) {
						w = labelMaxHeight;
						h = labelMaxWidth;
						Rectangle labelSize = getMaximumBound(g2, w, h,
								seriesLabel, labelFont, inset);

						x = labelMaxWidth
								- ((labelMaxWidth - labelSize.getHeight()) * 0.5);
						y = -labelSize.getWidth();

						w = labelSize.getWidth();
						h = labelSize.getHeight();

						if (this.isAutoSelectTickLabelAlign()) {
							this
									.setTickLabelHorizontalAlign(HorizontalAlignment.RIGHT);
							this
									.setTickLabelVerticalAlign(VerticalAlignment.CENTER);
						}
					} else {
						
						// The label height is the smaller of the two limits. When the height limit
						// is the smaller one, or the limits are equal, it is halved, which leaves
						// the other half of the vertical space for the rotated width.
						h = Math.min(labelMaxWidth, labelMaxHeight);
						if (h == labelMaxHeight) {
							h = h / 2;
						}
						// The width is solved so that the rotated box exactly fills the height
						// available: w * sin + h * cos = labelMaxHeight. For example,
						// labelMaxWidth 100, labelMaxHeight 40 and an angle of PI / 6 give h = 40,
						// halved to 20. Then w = (40 - 20 * 0.866) / 0.5, about 45.4, and 45.4 *
						// 0.5 + 20 * 0.866 is about 40 again.
						w = (labelMaxHeight - (h * cos)) / sin;

						Rectangle labelSize = getMaximumBound(g2, w, h,
								seriesLabel, labelFont, inset);
						w = labelSize.getWidth();
						h = labelSize.getHeight();

						x = 0.5 * labelMaxWidth
								- ((w * cos) - (h * sin) + ((h * sin) * 0.5));
						y = -((w * sin)+(h * cos));

						if (this.isAutoSelectTickLabelAlign()) {
							this
									.setTickLabelHorizontalAlign(HorizontalAlignment.RIGHT);
							this
									.setTickLabelVerticalAlign(VerticalAlignment.CENTER);
						}
					}
				} else {
					labelAngleTmp = Math.abs(labelAngleTmp);

					double sin = Math.sin(labelAngleTmp);
					double cos = Math.cos(labelAngleTmp);

					if (labelAngleTmp == Math.PI / 2) {
						w = labelMaxHeight;
						h = labelMaxWidth;
						Rectangle labelSize = getMaximumBound(g2, w, h,
								seriesLabel, labelFont, inset);

						x = (labelMaxWidth - labelSize.getHeight()) * 0.5;
						y = 0;

						w = labelSize.getWidth();
						h = labelSize.getHeight();

						if (this.isAutoSelectTickLabelAlign()) {
							this
									.setTickLabelHorizontalAlign(HorizontalAlignment.LEFT);
							this
									.setTickLabelVerticalAlign(VerticalAlignment.CENTER);
						}
					} else {
						h = Math.min(labelMaxWidth, labelMaxHeight);
						if (h == labelMaxHeight) {
							h = h / 2;
						}
						w = (labelMaxHeight - (h * cos)) / sin;

						Rectangle labelSize = getMaximumBound(g2, w, h,
								seriesLabel, labelFont, inset);
						w = labelSize.getWidth();
						h = labelSize.getHeight();

						x = 0.5 * labelMaxWidth - (h * sin);
						y = -(h * cos);

						if (this.isAutoSelectTickLabelAlign()) {
							this
									.setTickLabelHorizontalAlign(HorizontalAlignment.LEFT);
							this
									.setTickLabelVerticalAlign(VerticalAlignment.BOTTOM);
						}
					}
				}
			}
		} else if (edge.equals(RectangleEdge.BOTTOM)) {
			if (AngleUtil.isHorizontal(labelAngleTmp)) {
				w = labelMaxWidth;
				h = labelMaxHeight;
				Rectangle labelSize = getMaximumBound(g2, w, h, seriesLabel,
						labelFont, inset);

				x = (w - labelSize.getWidth()) * 0.5;
				w = labelSize.getWidth();
				h = labelSize.getHeight();

				if (this.isAutoSelectTickLabelAlign()) {
					this.setTickLabelHorizontalAlign(HorizontalAlignment.CENTER);
					this.setTickLabelVerticalAlign(VerticalAlignment.TOP);
				}
			} else {
				if (labelAngleTmp > 0) {
					double sin = Math.sin(labelAngleTmp);
					double cos = Math.cos(labelAngleTmp);

					if (labelAngleTmp == Math.PI / 2) {
						w = labelMaxHeight;
						h = labelMaxWidth;
						Rectangle labelSize = getMaximumBound(g2, w, h,
								seriesLabel, labelFont, inset);

						x = labelMaxWidth
								- ((labelMaxWidth - labelSize.getHeight()) * 0.5);

						w = labelSize.getWidth();
						h = labelSize.getHeight();

						if (this.isAutoSelectTickLabelAlign()) {
							this
									.setTickLabelHorizontalAlign(HorizontalAlignment.LEFT);
							this
									.setTickLabelVerticalAlign(VerticalAlignment.CENTER);
						}
					} else {
						h = Math.min(labelMaxWidth, labelMaxHeight);
						if (h == labelMaxHeight) {
							h = h / 2;
						}
						w = (labelMaxHeight - (h * cos)) / sin;

						x = 0.5 * labelMaxWidth + (0.5 * h * sin)
								- ((h * sin) * 0.5);

						Rectangle labelSize = getMaximumBound(g2, w, h,
								seriesLabel, labelFont, inset);
						w = labelSize.getWidth();
						h = labelSize.getHeight();

						x = 0.5 * labelMaxWidth + (0.5 * h * sin)
								- ((h * sin) * 0.5);

						if (this.isAutoSelectTickLabelAlign()) {
							this
									.setTickLabelHorizontalAlign(HorizontalAlignment.LEFT);
							this
									.setTickLabelVerticalAlign(VerticalAlignment.TOP);
						}
					}
				} else {
					labelAngleTmp = Math.abs(labelAngleTmp);
					double sin = Math.sin(labelAngleTmp);
					double cos = Math.cos(labelAngleTmp);

					if (labelAngleTmp == Math.PI / 2) {
						w = labelMaxHeight;
						h = labelMaxWidth;
						Rectangle labelSize = getMaximumBound(g2, w, h,
								seriesLabel, labelFont, inset);

						x = (h - labelSize.getHeight()) * 0.5;

						w = labelSize.getWidth();
						h = labelSize.getHeight();
						y = w;

						if (this.isAutoSelectTickLabelAlign()) {
							this
									.setTickLabelHorizontalAlign(HorizontalAlignment.RIGHT);
							this
									.setTickLabelVerticalAlign(VerticalAlignment.CENTER);
						}
					} else {
						h = Math.min(labelMaxWidth, labelMaxHeight);
						if (h == labelMaxHeight) {
							h = h / 2;
						}
						w = (labelMaxHeight - (h * cos)) / sin;

						Rectangle labelSize = getMaximumBound(g2, w, h,
								seriesLabel, labelFont, inset);
						w = labelSize.getWidth();
						h = labelSize.getHeight();

						y = (w * sin);
						x = 0.5 * labelMaxWidth - (w * cos);

						if (this.isAutoSelectTickLabelAlign()) {
							this
									.setTickLabelHorizontalAlign(HorizontalAlignment.RIGHT);
							this
									.setTickLabelVerticalAlign(VerticalAlignment.TOP);
						}
					}
				}
			}
		} else if (edge.equals(RectangleEdge.LEFT)) {
			if (AngleUtil.isHorizontal(labelAngleTmp)) {
				w = labelMaxHeight;
				h = labelMaxWidth;

				// 重置 x
				x = -w;

				Rectangle labelSize = getMaximumBound(g2, w, h, seriesLabel,
						labelFont, inset);
				y = (h - labelSize.getHeight()) * 0.5;

				w = labelSize.getWidth();
				h = labelSize.getHeight();

				// 重置 x
				x = -w;

				if (this.isAutoSelectTickLabelAlign()) {
					this.setTickLabelHorizontalAlign(HorizontalAlignment.RIGHT);
					this.setTickLabelVerticalAlign(VerticalAlignment.CENTER);
				}
			} else {
				if (labelAngleTmp > 0) {
					double sin = Math.sin(labelAngleTmp);
					double cos = Math.cos(labelAngleTmp);

					if (labelAngleTmp == Math.PI / 2) {
						w = labelMaxWidth;
						h = labelMaxHeight;
						Rectangle labelSize = getMaximumBound(g2, w, h,
								seriesLabel, labelFont, inset);

						y = (w - labelSize.getWidth()) * 0.5;

						w = labelSize.getWidth();
						h = labelSize.getHeight();

						if (this.isAutoSelectTickLabelAlign()) {
							this
									.setTickLabelHorizontalAlign(HorizontalAlignment.CENTER);
							this
									.setTickLabelVerticalAlign(VerticalAlignment.TOP);
						}

					} else {
						h = Math.min(labelMaxWidth, labelMaxHeight);
						if (h == labelMaxHeight) {
							h = h / 2;
						}
						// On left and right edges the space limit runs horizontally, so the width
						// is solved from the horizontal extent instead: w * cos + h * sin =
						// labelMaxHeight. With labelMaxWidth 100, labelMaxHeight 40 and PI / 6, h
						// = 20 and w = (40 - 20 * 0.5) / 0.866, about 34.6.
						w = (labelMaxHeight - h * sin) / cos;

						Rectangle labelSize = getMaximumBound(g2, w, h,
								seriesLabel, labelFont, inset);
						w = labelSize.getWidth();
						h = labelSize.getHeight();

						x = -(w * cos);
						y = 0.5 * labelMaxWidth - (w * sin);

						if (this.isAutoSelectTickLabelAlign()) {
							this
									.setTickLabelHorizontalAlign(HorizontalAlignment.RIGHT);
							this
									.setTickLabelVerticalAlign(VerticalAlignment.CENTER);
						}

					}
				} else {
					labelAngleTmp = Math.abs(labelAngleTmp);

					double sin = Math.sin(labelAngleTmp);
					double cos = Math.cos(labelAngleTmp);

					if (labelAngleTmp == Math.PI / 2) {
						w = labelMaxWidth;
						h = labelMaxHeight;
						Rectangle labelSize = getMaximumBound(g2, w, h,
								seriesLabel, labelFont, inset);

						w = labelSize.getWidth();
						h = labelSize.getHeight();

						x = -h;
						y = labelMaxWidth - ((labelMaxWidth - w) * 0.5);

						if (this.isAutoSelectTickLabelAlign()) {
							this
									.setTickLabelHorizontalAlign(HorizontalAlignment.CENTER);
							this
									.setTickLabelVerticalAlign(VerticalAlignment.BOTTOM);
						}
					} else {
						h = Math.min(labelMaxWidth, labelMaxHeight);
						if (h == labelMaxHeight) {
							h = h / 2;
						}
						w = (labelMaxHeight - h * sin) / cos;

						Rectangle labelSize = getMaximumBound(g2, w, h,
								seriesLabel, labelFont, inset);

						w = labelSize.getWidth();
						h = labelSize.getHeight();

						x = -((w * cos) + (h * sin));
						y = ((labelMaxHeight * 0.5 - h) > 0) ? (labelMaxHeight * 0.5 - h)
								: (0 * cos + w * sin);

						if (this.isAutoSelectTickLabelAlign()) {
							this
									.setTickLabelHorizontalAlign(HorizontalAlignment.RIGHT);
							this
									.setTickLabelVerticalAlign(VerticalAlignment.BOTTOM);
						}
					}
				}
			}
		} else if (edge.equals(RectangleEdge.RIGHT)) {
			if (AngleUtil.isHorizontal(labelAngleTmp)) {
				w = labelMaxHeight;
				h = labelMaxWidth;
				Rectangle labelSize = getMaximumBound(g2, w, h, seriesLabel,
						labelFont, inset);

				y = (h - labelSize.getHeight()) * 0.5;

				w = labelSize.getWidth();
				h = labelSize.getHeight();

				if (this.isAutoSelectTickLabelAlign()) {
					this.setTickLabelHorizontalAlign(HorizontalAlignment.LEFT);
					this.setTickLabelVerticalAlign(VerticalAlignment.CENTER);
				}
			} else {
				if (labelAngleTmp > 0) {
					double sin = Math.sin(labelAngleTmp);
					double cos = Math.cos(labelAngleTmp);

					if (labelAngleTmp == Math.PI / 2) {
						w = labelMaxWidth;
						h = labelMaxHeight;
						Rectangle labelSize = getMaximumBound(g2, w, h,
								seriesLabel, labelFont, inset);

						y = (w - labelSize.getWidth()) * 0.5;

						w = labelSize.getWidth();
						h = labelSize.getHeight();

						x = h;

						if (this.isAutoSelectTickLabelAlign()) {
							this
									.setTickLabelHorizontalAlign(HorizontalAlignment.CENTER);
							this
									.setTickLabelVerticalAlign(VerticalAlignment.BOTTOM);
						}
					} else {
						h = Math.min(labelMaxWidth, labelMaxHeight);
						if (h == labelMaxHeight) {
							h = h / 2;
						}
						w = (labelMaxHeight - h * sin) / cos;

						Rectangle labelSize = getMaximumBound(g2, w, h,
								seriesLabel, labelFont, inset);
						w = labelSize.getWidth();
						h = labelSize.getHeight();

						// SIZE
						x = h * sin;
						y = 0.5 * labelMaxWidth - h * cos;

						if (this.isAutoSelectTickLabelAlign()) {
							this
									.setTickLabelHorizontalAlign(HorizontalAlignment.LEFT);
							this
									.setTickLabelVerticalAlign(VerticalAlignment.BOTTOM);
						}

					}
				} else {
					labelAngleTmp = Math.abs(labelAngleTmp);

					double sin = Math.sin(labelAngleTmp);
					double cos = Math.cos(labelAngleTmp);

					if (labelAngleTmp == Math.PI / 2) {
						w = labelMaxWidth;
						h = labelMaxHeight;
						Rectangle labelSize = getMaximumBound(g2, w, h,
								seriesLabel, labelFont, inset);

						w = labelSize.getWidth();
						h = labelSize.getHeight();

						y = labelMaxWidth - ((labelMaxWidth - w) * 0.5);

						if (this.isAutoSelectTickLabelAlign()) {
							this
									.setTickLabelHorizontalAlign(HorizontalAlignment.CENTER);
							this
									.setTickLabelVerticalAlign(VerticalAlignment.TOP);
						}
					} else {

						h = Math.min(labelMaxWidth, labelMaxHeight);
						if (h == labelMaxHeight) {
							h = h / 2;
						}
						w = (labelMaxHeight - h * sin) / cos;

						Rectangle labelSize = getMaximumBound(g2, w, h,
								seriesLabel, labelFont, inset);
						w = labelSize.getWidth();
						h = labelSize.getHeight();

						// SIZE
						y = (h * cos) * 0.5;

						if (this.isAutoSelectTickLabelAlign()) {
							this
									.setTickLabelHorizontalAlign(HorizontalAlignment.LEFT);
							this
									.setTickLabelVerticalAlign(VerticalAlignment.TOP);
						}
					}
				}
			}
		}

		// x and y are the offset of the label box from the cursor, and w and h are its unrotated
		// size after getMaximumBound has capped it. TOP uses y = -h and LEFT uses x = -w on the
		// horizontal branches, so the box extends away from the plot.
		Rectangle2D bound = new Rectangle2D.Double(x, y, w, h);

		return bound;
	}

	/**
	 * 计算角度标签的 size
	 * 
	 * @param rect
	 * @param ang
	 * @return the bound of the rotated rectangle.
	 */
	protected Rectangle2D getTickLabelRotateBound(Rectangle2D rect, double ang) {

		// Example: a 100 by 20 rectangle rotated by PI / 2 about the origin has bounds x from -20
		// to 0 and y from 0 to 100. Its width and height swap, and minX becomes negative.
		double labelAngle = AngleUtil.conversionAngle(ang);

		AffineTransform rotateLabelAt = AffineTransform
				.getRotateInstance(labelAngle);

		Shape labelRect = rotateLabelAt.createTransformedShape(rect);

		Rectangle2D bounds = labelRect.getBounds2D();

		return bounds;
	}

	/**
	 * Returns the largest width and largest height over all labels, measured separately, each
	 * capped by the given limits. An empty array gives 0 by 0. A null array throws.
	 */
	private static Rectangle getMaximumBound(Graphics2D g2, double width,
			double height, String[] labels, Font labelFont,
			RectangleInsets inset) {

		if (labels == null) {
			throw new IllegalArgumentException("Null 'labels' argument.");
		}

		double maxWidth = 0.0;
		double maxHeight = 0.0;
		Rectangle2D rect = new Rectangle2D.Double(0, 0, width, height);
		for (int i = 0; i < labels.length; i++) {
			RectangleTextChartShape shape = new RectangleTextChartShape(rect,
					labels[i], labelFont);
			shape.setMargin(inset);
			Rectangle r = shape.getMinimumBound(g2);
			maxWidth = Math.max(maxWidth, r.getWidth());
			maxHeight = Math.max(maxHeight, r.getHeight());
		}
		maxWidth = Math.min(maxWidth, width);
		maxHeight = Math.min(maxHeight, height);
		return new Rectangle(maxWidth, maxHeight);
	}

	protected abstract double drawTickMark(Graphics2D g2, Rectangle2D axisArea,
			RectangleEdge edge, AxisShapeCollection shapeCollection,
			double cursor);

	protected abstract double drawTickLabel(Graphics2D g2, Rectangle2D plotArea,
			Rectangle2D axisArea, RectangleEdge edge,
			AxisShapeCollection shapeCollection, double cursor);

	/**
	 * 画轴线, L 字形
	 * 
	 * @param axisArea
	 * @param edge
	 * @param shapeCollection
	 * @return the cursor position after the axis line.
	 */
	protected double drawAxisLine(Rectangle2D axisArea, RectangleEdge edge,
			AxisShapeCollection shapeCollection) {

		if (axisArea == null) {
			throw new IllegalArgumentException("Null 'axisArea' argument.");
		}
		if (edge == null) {
			throw new IllegalArgumentException("Null 'edge' argument.");
		}
		if (shapeCollection == null) {
			throw new IllegalArgumentException(
					"Null 'shapeCollection' argument.");
		}
		// The line lies on the plot-side edge of axisArea, and the cursor starts there. When the
		// line is visible, the cursor steps outward by the stroke width.
		double cursor = 0;

		LineChartShape axisLine = null;

		float strokeWidth = 1.0f;
		if (this.axisLineStroke != null) {
			if (this.axisLineStroke instanceof BasicStroke) {
				BasicStroke bks = (BasicStroke) this.axisLineStroke;
				strokeWidth = bks.getLineWidth();
			}
		}

		if (edge.equals(RectangleEdge.TOP)) {
			cursor = axisArea.getMaxY();
			if (this.axisLineVisible) {
				axisLine = new LineChartShape(axisArea.getX(), axisArea
						.getMaxY(), axisArea.getMaxX(), axisArea.getMaxY());
				// For example, TOP with maxY 50 and a 2-wide stroke draws the line at y 50 and
				// leaves the cursor at 48.
				cursor = cursor - strokeWidth;
			}
		} else if (edge.equals(RectangleEdge.BOTTOM)) {
			cursor = axisArea.getY();
			if (this.axisLineVisible) {
				axisLine = new LineChartShape(axisArea.getX(),
						axisArea.getY(), axisArea.getMaxX(), axisArea.getY());
				cursor = cursor + strokeWidth;
			}
		} else if (edge.equals(RectangleEdge.LEFT)) {
			cursor = axisArea.getMaxX();
			if (this.axisLineVisible) {
				axisLine = new LineChartShape(axisArea.getMaxX(), axisArea
						.getY(), axisArea.getMaxX(), axisArea.getMaxY());
				cursor = cursor - strokeWidth;
			}
		} else if (edge.equals(RectangleEdge.RIGHT)) {
			cursor = axisArea.getX();
			if (this.axisLineVisible) {
				axisLine = new LineChartShape(axisArea.getX(),
						axisArea.getY(), axisArea.getX(), axisArea.getMaxY());
				cursor = cursor + strokeWidth;
			}
		}

		if (axisLine != null) {
			Paint borderPaint = this.axisLinePaint;
			axisLine.setBorderPaint(borderPaint);
			axisLine.setBorderStroke(this.axisLineStroke);
			shapeCollection.addAxisLineShape(axisLine);
		}

		return cursor;
	}

	/**
	 * 画轴线, 三维的 L 字形
	 * 
	 * @param effect3D
	 * @param axisArea
	 * @param edge
	 * @param shapeCollection
	 * @return the cursor position after the axis line.
	 */
	protected double drawAxis3DLine(IEffect3D effect3D, Rectangle2D axisArea,
			RectangleEdge edge, AxisShapeCollection shapeCollection) {

		if (effect3D == null) {
			throw new IllegalArgumentException("Null 'effect3D' argument.");
		}
		if (axisArea == null) {
			throw new IllegalArgumentException("Null 'axisArea' argument.");
		}
		if (edge == null) {
			throw new IllegalArgumentException("Null 'edge' argument.");
		}
		if (shapeCollection == null) {
			throw new IllegalArgumentException(
					"Null 'shapeCollection' argument.");
		}

		double cursor = 0;
		double translateX = effect3D.getXOffset();
		double translateY = effect3D.getYOffset();

		IChartShape axisLine = null;

		float strokeWidth = 1.0f;
		if (this.axisLineStroke != null) {
			if (this.axisLineStroke instanceof BasicStroke) {
				BasicStroke bks = (BasicStroke) this.axisLineStroke;
				strokeWidth = bks.getLineWidth();
			}
		}

		// TOP and RIGHT get the flat line, so only BOTTOM and LEFT have a 3D depth face.
		if (edge.equals(RectangleEdge.TOP)) {

			return drawAxisLine(axisArea, edge, shapeCollection);

		} else if (edge.equals(RectangleEdge.BOTTOM)) {
			cursor = axisArea.getY();
			if (isAxisLineVisible()) {
				// A closed quadrilateral from the axis edge to the same edge shifted by the effect
				// offsets, with x moving right and y moving up. It is filled with axis3DFillPaint
				// and outlined with the line paint.
				GeneralPath line = new GeneralPath();
				line.moveTo((float) axisArea.getX(), (float) (axisArea.getY()));
				line.lineTo((float) (axisArea.getX() + translateX),
						(float) (axisArea.getY() - translateY));
				line.lineTo((float) (axisArea.getMaxX() + translateX),
						(float) (axisArea.getY() - translateY));
				line.lineTo((float) axisArea.getMaxX(), (float) axisArea
						.getY());
				line.closePath();

				axisLine = new GeneralPathChartShape(line);
				// The cursor advances only by the stroke width, as for the flat line. The depth
				// offset does not take axis space here.
				cursor = cursor + strokeWidth;
			}
		} else if (edge.equals(RectangleEdge.LEFT)) {
			cursor = axisArea.getMaxX();
			if (isAxisLineVisible()) {
				GeneralPath line = new GeneralPath();
				line.moveTo((float) axisArea.getMaxX(), (float) axisArea.getY());
				line.lineTo((float) (axisArea.getMaxX() + translateX),
						(float) (axisArea.getY() - translateY));
				line.lineTo((float) (axisArea.getMaxX() + translateX),
						(float) (axisArea.getMaxY() - translateY));
				line.lineTo((float) axisArea.getMaxX(), (float) axisArea
						.getMaxY());
				line.closePath();

				axisLine = new GeneralPathChartShape(line);
				cursor = cursor - strokeWidth;
			}
		} else if (edge.equals(RectangleEdge.RIGHT)) {

			return drawAxisLine(axisArea, edge, shapeCollection);

		}

		if (axisLine != null) {
			Paint borderPaint = getAxisLinePaint();
			axisLine.setBorderPaint(borderPaint);
			axisLine.setBorderStroke(getAxisLineStroke());
			axisLine.setDrawBorder(true);
			axisLine.setFillShape(true);
			axisLine.setFillPaint(this.axis3DFillPaint);
			shapeCollection.addAxisLine3DShape(axisLine);
		}

		return cursor;
	}

	protected IChartShape createAxisLabelChartShape(Rectangle2D axisLabelRect) {

		// 创建 chart shape
		RectangleTextChartShape chartShape = new RectangleTextChartShape(
				axisLabelRect, this.getAxisLabel());
		// The angle is normalized the same way as in calculateLabelBound, so the drawn rotation
		// matches the measured bounds.
		chartShape
				.setRotate(AngleUtil.conversionAngle(this.getAxisLabelAngle()));
		chartShape.setTextFont(this.getAxisLabelFont());
		chartShape.setTextPaint(this.getAxisLabelPaint());
		// 边界
		chartShape.setMargin(this.getAxisLabelInsets());
		chartShape.setDrawBorder(false);
		// 水平垂直对齐
		chartShape.setTextHorizontalAlign(HorizontalAlignment.CENTER);
		chartShape.setTextVerticalAlign(VerticalAlignment.CENTER);

		return chartShape;
	}

	public double getLowerMargin() {
		return lowerMargin;
	}

	public void setLowerMargin(double lowerMargin) {
		// There is no range check, and the margin is only stored here.
		if (this.lowerMargin != lowerMargin) {
			this.lowerMargin = lowerMargin;
			fireAxisChanged();
		}
	}

	public double getUpperMargin() {
		return upperMargin;
	}

	public void setUpperMargin(double upperMargin) {
		if (this.upperMargin != upperMargin) {
			this.upperMargin = upperMargin;
			fireAxisChanged();
		}
	}

	public abstract void drawGridLine(Graphics2D g2, Rectangle2D plotArea,
			RectangleEdge edge, RenderShapeCollection renderShapeCollection,
			Stroke gridLineStroke, Paint gridLinePaint);

	/**
	 * Unregisters an object for notification of changes to the axis.
	 * 
	 * @param listener
	 *            the object to be unregistered.
	 */
	public void removeChangeListener(IAxisChangeListener listener) {
		this.listenerList.remove(iAxisChangeListenerClass == null ? (iAxisChangeListenerClass = loadClass("com.welmeren.xychart.listener.IAxisChangeListener"))
				: iAxisChangeListenerClass, listener);
	}

	/**
	 * Unregisters all objects registered for notification of changes to the
	 * axis.
	 */
	public void removeAllChangeListener() {
		Object[] listeners = this.listenerList.getListenerList();
		// getListenerList holds class and listener pairs, so the loop steps by two and reads the
		// listener at i + 1. The array is a snapshot, so removing pairs during the loop does not
		// disturb it.
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			this.listenerList.remove(
					iAxisChangeListenerClass == null ? (iAxisChangeListenerClass = loadClass("com.welmeren.xychart.listener.IAxisChangeListener"))
							: iAxisChangeListenerClass,
					(IAxisChangeListener) listeners[i + 1]);
		}
	}

	/**
	 * Returns whether the given listener is registered with this axis.
	 */
	public boolean hasListener(EventListener listener) {
		// The flat array holds the class keys as well as the listeners. The lookup uses equals on
		// each element.
		List list = Arrays.asList(this.listenerList.getListenerList());
		return list.contains(listener);
	}

	/**
	 * Sends an {@link AxisChangeEvent} to all registered listeners.
	 * <P>
	 * This method is for internal use only.
	 */
	protected void fireAxisChanged() {
		// Builds a new event on every call. Setters call this after storing the new value.
		notifyListeners(new AxisChangeEvent(this));
	}

	/**
	 * Notifies all registered listeners that the axis has been modified.
	 * 
	 * @param event
	 *            information about the change to the axis.
	 */
	protected void notifyListeners(AxisChangeEvent event) {
		Object[] listeners = this.listenerList.getListenerList();
		// Listeners are notified from last registered to first. A listener that throws stops the
		// rest from being notified.
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == (iAxisChangeListenerClass == null ? (iAxisChangeListenerClass = loadClass("com.welmeren.xychart.listener.IAxisChangeListener"))
					: iAxisChangeListenerClass)) {
				((IAxisChangeListener) listeners[i + 1]).axisChanged(event);
			}
		}
	}

	/**
	 * Returns a clone of the <code>Axis</code>.
	 * 
	 * @return The cloned axis.
	 * 
	 * @throws CloneNotSupportedException
	 *             if there is a problem cloning the axis.
	 */
	public Object clone() throws CloneNotSupportedException {
		// The per-label font and paint maps are copied so that overrides on the clone do not
		// affect this axis, although the keys and values themselves are shared. The dataset and
		// formatters are shared as well.
		AbstractAxis clone = (AbstractAxis) super.clone();
		clone.tickLabelFontMap = new HashMap(this.tickLabelFontMap);
		clone.tickLabelPaintMap = new HashMap(this.tickLabelPaintMap);
		// The clone starts with no listeners. Those registered here are not carried over.
		clone.listenerList = new EventListenerList();
		return clone;
	}

	/**
	 * Returns a hash code for this axis.
	 * 
	 * @return A hash code.
	 */
	public int hashCode() {
		int result = HashcodeUtil.hashCode(axisVisible);

		// Floating fields are scaled and truncated to int, so values that differ only in small
		// fractions hash alike. The label maps contribute only their sizes. Equal axes still
		// produce equal hashes.
		result = 29 * result + (int) (maximumCategoryLabelWidthRatio * 100);
		result = 29 * result + (int) (lowerMargin * 29);
		result = 29 * result + (int) (upperMargin * 100);

		result = 29 * result + HashcodeUtil.hashCode(axisLabel);
		result = 29 * result + HashcodeUtil.hashCode(axisLabelFont);
		result = 29 * result + HashcodeUtil.hashCode(axisLabelPaint);
		result = 29 * result + HashcodeUtil.hashCode(axisLabelInsets);
		result = 29 * result + HashcodeUtil.hashCode(axisLabelVisible);
		result = 29 * result + HashcodeUtil.hashCode(axisLabelHorizontalAlign);
		result = 29 * result + (int) (axisLabelAngle * 100);

		result = 29 * result + HashcodeUtil.hashCode(axisLineVisible);
		result = 29 * result + HashcodeUtil.hashCode(axisLineStroke);
		result = 29 * result + HashcodeUtil.hashCode(axisLinePaint);
		result = 29 * result + HashcodeUtil.hashCode(axis3DFillPaint);

		result = 29 * result + HashcodeUtil.hashCode(tickLabelsVisible);
		result = 29 * result + (int) (tickLabelAngle * 100);
		result = 29 * result + HashcodeUtil.hashCode(tickLabelFont);
		result = 29 * result + tickLabelFontMap.size();
		result = 29 * result + HashcodeUtil.hashCode(tickLabelPaint);
		result = 29 * result + tickLabelPaintMap.size();
		result = 29 * result + HashcodeUtil.hashCode(tickLabelInsets);
		result = 29 * result
				+ HashcodeUtil.hashCode(tickLabelHorizontalAlign);
		result = 29 * result
				+ HashcodeUtil.hashCode(tickLabelVerticalAlign);

		result = 29 * result + HashcodeUtil.hashCode(tickMarkVisible);
		result = 29 * result + (int) (tickMarkInsideLength * 100);
		result = 29 * result + (int) (tickMarkOutsideLength * 100);
		result = 29 * result + HashcodeUtil.hashCode(tickMarkPaint);

		result = 29 * result + HashcodeUtil.hashCode(gridLineVisible);
		result = 29 * result + HashcodeUtil.hashCode(tickMarkStroke);

		result = 29 * result + HashcodeUtil.hashCode(rowKeyFormatter);
		result = 29 * result + HashcodeUtil.hashCode(colKeyFormatter);
		result = 29 * result + HashcodeUtil.hashCode(dataFormatter);

		result = 29 * result + HashcodeUtil.hashCode(dataset);
		result = 29 * result + HashcodeUtil.hashCode(axisLabelType);
		result = 29 * result + (int) fixedAxisSpace;
		result = 29 * result + HashcodeUtil.hashCode(drawEmptyLabelTickMark);

		return result;
	}

	/**
	 * Tests this axis for equality with an arbitrary object. This method
	 * returns <code>true</code> if and only if:
	 * <ul>
	 * <li><code>obj</code> is not <code>null</code>;</li>
	 * <li><code>obj</code> is an instance of <code>AbstractAxis</code> (or
	 * subclass);</li>
	 * <li>both objects have the same field values.</li>
	 * </ul>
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
		// Subclasses are accepted, and listeners are not compared.
		if (!(obj instanceof AbstractAxis)) {
			return false;
		}
		AbstractAxis that = (AbstractAxis) obj;

		if (maximumCategoryLabelWidthRatio != that.maximumCategoryLabelWidthRatio) {
			return false;
		}
		if (this.axisVisible != that.axisVisible) {
			return false;
		}
		if (this.lowerMargin != that.lowerMargin) {
			return false;
		}
		if (this.upperMargin != that.upperMargin) {
			return false;
		}

		if (!EqualsUtil.equals(this.axisLabel, that.axisLabel)) {
			return false;
		}
		if (!EqualsUtil.equals(this.axisLabelFont, that.axisLabelFont)) {
			return false;
		}
		if (!EqualsUtil.equals(this.axisLabelPaint, that.axisLabelPaint)) {
			return false;
		}
		if (!EqualsUtil.equals(this.axisLabelInsets, that.axisLabelInsets)) {
			return false;
		}
		if (this.axisLabelVisible != that.axisLabelVisible) {
			return false;
		}
		if (axisLabelAngle != that.axisLabelAngle) {
			return false;
		}
		if (!EqualsUtil.equals(this.axisLabelHorizontalAlign,
				that.axisLabelHorizontalAlign)) {
			return false;
		}

		if (this.axisLineVisible != that.axisLineVisible) {
			return false;
		}
		if (!EqualsUtil.equals(this.axisLineStroke, that.axisLineStroke)) {
			return false;
		}
		if (!EqualsUtil.equals(this.axisLinePaint, that.axisLinePaint)) {
			return false;
		}
		if (!EqualsUtil.equals(this.axis3DFillPaint, that.axis3DFillPaint)) {
			return false;
		}

		if (this.tickLabelsVisible != that.tickLabelsVisible) {
			return false;
		}
		if (!EqualsUtil.equals(this.tickLabelFont, that.tickLabelFont)) {
			return false;
		}
		if (!EqualsUtil.equals(this.tickLabelFontMap, that.tickLabelFontMap)) {
			return false;
		}
		if (!EqualsUtil.equals(this.tickLabelPaint, that.tickLabelPaint)) {
			return false;
		}
		// Paint maps go through equalsPaintMap rather than plain map equality.
		if (!EqualsUtil.equalsPaintMap(this.tickLabelPaintMap,
				that.tickLabelPaintMap)) {
			return false;
		}
		if (!EqualsUtil.equals(this.tickLabelInsets, that.tickLabelInsets)) {
			return false;
		}
		if (!EqualsUtil.equals(this.tickLabelHorizontalAlign,
				that.tickLabelHorizontalAlign)) {
			return false;
		}
		if (!EqualsUtil.equals(this.tickLabelVerticalAlign,
				that.tickLabelVerticalAlign)) {
			return false;
		}

		if (this.tickMarkVisible != that.tickMarkVisible) {
			return false;
		}
		if (tickLabelAngle != that.tickLabelAngle) {
			return false;
		}
		if (tickMarkInsideLength != that.tickMarkInsideLength) {
			return false;
		}
		if (tickMarkOutsideLength != that.tickMarkOutsideLength) {
			return false;
		}
		if (!EqualsUtil.equals(this.tickMarkPaint, that.tickMarkPaint)) {
			return false;
		}

		if (this.gridLineVisible != that.gridLineVisible) {
			return false;
		}
		if (!EqualsUtil.equals(this.tickMarkStroke, that.tickMarkStroke)) {
			return false;
		}

		if (!EqualsUtil.equals(this.dataset, that.dataset)) {
			return false;
		}

		if (!EqualsUtil.equals(this.rowKeyFormatter, that.rowKeyFormatter)) {
			return false;
		}
		if (!EqualsUtil.equals(this.colKeyFormatter, that.colKeyFormatter)) {
			return false;
		}
		if (!EqualsUtil.equals(this.dataFormatter, that.dataFormatter)) {
			return false;
		}

		if (!EqualsUtil.equals(axisLabelType, that.axisLabelType)) {
			return false;
		}

		if (this.fixedAxisSpace != that.fixedAxisSpace) {
			return false;
		}

		if (this.drawEmptyLabelTickMark != that.drawEmptyLabelTickMark) {
			return false;
		}

		return true;
	}

	/**
	 * Provides serialization support.
	 * 
	 * @param stream
	 *            the output stream.
	 * 
	 * @throws IOException
	 *             if there is an I/O error.
	 */
	private void writeObject(ObjectOutputStream stream) throws IOException {
		// The transient paints and strokes follow the default fields in a fixed order. readObject
		// must read them back in exactly that order.
		stream.defaultWriteObject();
		SerialUtil.writePaint(stream, this.axisLabelPaint);
		SerialUtil.writePaint(stream, this.tickLabelPaint);
		SerialUtil.writeStroke(stream, this.axisLineStroke);
		SerialUtil.writePaint(stream, this.axisLinePaint);
		SerialUtil.writePaint(stream, this.axis3DFillPaint);
		SerialUtil.writeStroke(stream, this.tickMarkStroke);
		SerialUtil.writePaint(stream, this.tickMarkPaint);
		SerialUtil.writePaintMap(stream, this.tickLabelPaintMap);
	}

	/**
	 * Provides serialization support.
	 * 
	 * @param stream
	 *            the input stream.
	 * 
	 * @throws IOException
	 *             if there is an I/O error.
	 * @throws ClassNotFoundException
	 *             if there is a classpath problem.
	 */
	private void readObject(ObjectInputStream stream) throws IOException,
			ClassNotFoundException {
		// Same order as writeObject: four paints and two strokes, interleaved, then the paint map
		// last.
		stream.defaultReadObject();
		this.axisLabelPaint = SerialUtil.readPaint(stream);
		this.tickLabelPaint = SerialUtil.readPaint(stream);
		this.axisLineStroke = SerialUtil.readStroke(stream);
		this.axisLinePaint = SerialUtil.readPaint(stream);
		this.axis3DFillPaint = SerialUtil.readPaint(stream);
		this.tickMarkStroke = SerialUtil.readStroke(stream);
		this.tickMarkPaint = SerialUtil.readPaint(stream);
		// Listeners are never serialized, so a deserialized axis starts with an empty list.
		this.listenerList = new EventListenerList();
		this.tickLabelPaintMap = SerialUtil.readPaintMap(stream);
	}

	/** The listener class used as the key in the listener list. */
	static Class iAxisChangeListenerClass;

	// Loads a class by name, turning a missing class into a NoClassDefFoundError.
	static Class loadClass(String className) {
		// Class.forName uses this class's loader. A missing class surfaces as
		// NoClassDefFoundError, with the original exception as its cause.
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError) new java.lang.NoClassDefFoundError().initCause(e);
		}
	}

}
