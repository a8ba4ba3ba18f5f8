package com.welmeren.xychart.render.noaxis;

import com.welmeren.xychart.chartinfo.RenderShapeCollection;
import com.welmeren.xychart.constant.ChartOrientation;
import com.welmeren.xychart.constant.HorizontalAlignment;
import com.welmeren.xychart.constant.MeterShapeType;
import com.welmeren.xychart.constant.TextPosition;
import com.welmeren.xychart.data.StartEndNumberChartData;
import com.welmeren.xychart.dataset.IMatrixDataset;
import com.welmeren.xychart.dataset.SingleRowDataset;
import com.welmeren.xychart.range.NumberRange;
import com.welmeren.xychart.render.INoAxisRender;
import com.welmeren.xychart.shape.GeneralPathChartShape;
import com.welmeren.xychart.shape.IChartShape;
import com.welmeren.xychart.shape.MeterArcChartShape;
import com.welmeren.xychart.shape.RectangleTextChartShape;
import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;
import com.welmeren.xychart.util.SerialUtil;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Paint;
import java.awt.Polygon;
import java.awt.Stroke;
import java.awt.geom.Arc2D;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Draws a single-row dataset of start/end value pairs as coloured arcs on a square dial. It also
 * adds the current value as text under the hub and, when that value lies in the data range, a
 * needle pointing at it.
 */
public class MeterRender extends AbstractNoAxisRender implements INoAxisRender, Cloneable,
		Serializable {
	/** For serialization. */
	private static final long serialVersionUID = 3605520744974137715L;

	/** The default meter shape type. */
	public static final MeterShapeType DEFAULT_METER_SHAPE_TYPE = MeterShapeType.CIRCLE;
	
	/** The default needle paint. */
	public static final Paint DEFAULT_NEEDLE_PAINT = Color.BLACK;

	/** The default visibility of the tick labels. */
	public static final boolean DEFAULT_TICK_LABEL_VISIBLE = true;
	
	/** The default value font. */
	public static final Font DEFAULT_VALUE_FONT = new Font("SansSerif", Font.BOLD, 12);

	/** The default value paint. */
	public static final Paint DEFAULT_VALUE_PAINT =  Color.BLACK;
	
	/** The default meter angle. */
	public static final int DEFAULT_METER_ANGLE = 270;

	/** The default range. */
	public static final NumberRange DEFAULT_RANGE = new NumberRange(0.0, 100.0);

	/** The default tickSize size. */
	public static final double DEFAULT_TICK_SIZE = 10.0;

	/** The default tickSize paint. */
	public static final Paint DEFAULT_TICK_PAINT = Color.lightGray;

	/** The default tickSize stroke. */
	public static final Stroke DEFAULT_TICK_STROKE = new BasicStroke(2.5f);

	/** The default units in the meter. */
	public static final String DEFAULT_UNITS = "Units";
	
	/** The default border size. */
	public static final float DEFAULT_BORDER_SIZE = 0.5f * 6;

	/** The default circle size. */
	public static final float DEFAULT_CIRCLE_SIZE = 10.0f;

	/** The default label font. */
	public static final Font DEFAULT_LABEL_FONT = new Font("SansSerif", Font.BOLD, 10);

	/** The default label paint. */
	public static final Paint DEFAULT_TICK_LABEL_PAINT =  Color.black;

	/** The default gap size. */
	public static final double DEFAULT_GAP_SIZE = 4.0D;
	
	/** The default label when put no needle value. */
	public static final String DEFAULT_NO_NEEDLE_VALUE_LABEL = "No value";

	/** The meter shape type. */
	private MeterShapeType meterShapeType = DEFAULT_METER_SHAPE_TYPE;

	/** The meter angle. */
	private double meterAngle = DEFAULT_METER_ANGLE;
	
	/** The data range. */
	private NumberRange range;

	/** The interval between tickSize marks. */
	private double tickSize;

	/** The paint for the tickSize marks. */
	private transient Paint tickPaint;

	/** The stroke used for the tickSize marks. */
	private transient Stroke tickStroke;

	/** The units for the meter. */
	private String units;

	/** The border stroke size. */
	private double borderSize;

	/** The size of the arrow circle. */
	private float circleSize;
	
	/** The font for the value labels just below the arrow. */
	private Font valueFont;

	/** The paint for the meter value labels shown just below the arrow. */
	private transient Paint valuePaint;
	
	/** The current value of the meter. */
	private double value;
	
	/** The meter arrow paint. */
	private transient Paint needlePaint;

	/** The label string for no needle value. */
	private String noNeedleValueLabel;

	/** A flag that controls whether or not the tick labels are visible. */
	private boolean tickLabelVisible;

	/** The font used to display the tickSize labels. */
	private Font tickLabelFont;

	/** The tag label paint. */
	private transient Paint tickLabelPaint;

	/** The tag label format. */
	private NumberFormat tickLabelFormat;

	/** The gap between the dial and the meter border. */
	private double gapSize;

	/**
	 * Constructor.
	 *
	 * @param dataset  the dataset.
	 */
	public MeterRender(SingleRowDataset dataset) {
		// NaN means no needle value, so no needle is drawn and noNeedleValueLabel is shown.
		this(dataset, Double.NaN);
	}

	/**
	 * Constructs a new meter render instance.
	 *
	 * @param dataset  the dataset.
	 * @param value initial needle value.
	 */
	public MeterRender(SingleRowDataset dataset, double value) {
		super(dataset);

		this.value = value;
		
		// This default is replaced from the data by calculateRange on every draw.
		this.range = DEFAULT_RANGE;
		this.tickSize = DEFAULT_TICK_SIZE;
		this.tickPaint = DEFAULT_TICK_PAINT;
		this.tickStroke = DEFAULT_TICK_STROKE;
		this.units = DEFAULT_UNITS;

		this.valueFont = DEFAULT_VALUE_FONT;
		this.valuePaint = DEFAULT_VALUE_PAINT;

		this.borderSize = DEFAULT_BORDER_SIZE;
		this.circleSize = DEFAULT_CIRCLE_SIZE;
		this.circleSize = DEFAULT_CIRCLE_SIZE;

		this.needlePaint = DEFAULT_NEEDLE_PAINT;

		this.noNeedleValueLabel = DEFAULT_NO_NEEDLE_VALUE_LABEL;

		// default setting for tickSize labels...
		this.tickLabelVisible = DEFAULT_TICK_LABEL_VISIBLE;
		this.tickLabelFont = DEFAULT_LABEL_FONT;
		this.tickLabelPaint = DEFAULT_TICK_LABEL_PAINT;

		this.gapSize = DEFAULT_GAP_SIZE;
		this.tickLabelFormat = NumberFormat.getInstance();
		this.gapSize = DEFAULT_GAP_SIZE;
		
		// The background is off until a paint is set.
		setBackgroundPaint(null);
	}

	/**
	 * Return the meter shape type.
	 *
	 * @return the meter shape type.
	 */
	public MeterShapeType getMeterShapeType() {
		
		return this.meterShapeType;
	}

	/**
	 * Sets the meter shape type and sends a {@link XYChartRenderChangeEvent} to all
	 * registered listeners.
	 *
	 * @param shapeType  the shape type (<code>null</code> not permitted).
	 *
	 * @see #getMeterShapeType()
	 */
	public void setMeterShapeType(MeterShapeType shapeType) {
		if (shapeType == null) {
			throw new IllegalArgumentException("Null 'shapeType' argument.");
		}
		this.meterShapeType = shapeType;
		fireRenderChanged();
	}
	
	/**
	 * Return the meter angle.
	 *
	 * @return the meter angle.
	 */
	public double getMeterAngle() {
		
		return this.meterAngle;
	}
	
	/**
	 * Sets the meter angle and sends a {@link XYChartRenderChangeEvent} to all
	 * registered listeners.
	 *
	 * @param angle  the meter angle.
	 *
	 * @see #getMeterAngle()
	 */
	public void setMeterAngle(double angle) {
		if (this.meterAngle != angle) {
			this.meterAngle = angle;
			fireRenderChanged();
		}
	}

	/**
	 * Return the interval between tick marks.
	 *
	 * @return the interval.
	 */
	public double getTickSize() {
		
		return this.tickSize;
	}

	/**
	 * Sets the interval between tick marks and sends a {@link XYChartRenderChangeEvent} to all
	 * registered listeners.
	 *
	 * @param tickSize  the interval.
	 *
	 * @see #getTickSize()
	 */
	public void setTickSize(double tickSize) {
		if (this.tickSize != tickSize) {
			this.tickSize = tickSize;
			fireRenderChanged();
		}
	}

	/**
	 * Return the paint for the tick marks.
	 *
	 * @return the paint (never <code>null</code>).
	 */
	public Paint getTickPaint() {
		
		return this.tickPaint;
	}

	/**
	 * Sets the paint for the tick marks and sends an {@link ChartRenderChangeEvent}
	 * to all registered listeners.
	 *
	 * @param paint  the paint (<code>null</code> not permitted).
	 *
	 * @see #getTickPaint()
	 */
	public void setTickPaint(Paint paint) {
		if (paint == null) {
			throw new IllegalArgumentException("Null 'paint' argument.");
		}
		this.tickPaint = paint;
		fireRenderChanged();
	}

	/**
	 * Returns the stroke used to draw tick marks.
	 *
	 * @return The tick stroke (possibly <code>null</code>).
	 */
	public Stroke getTickStroke() {
		
		return this.tickStroke;
	}

	/**
	 * Sets the stroke used to draw the tick marks and sends a
	 * {@link XYChartRenderChangeEvent} to all registered listeners.
	 *
	 * @param stroke  the tick stroke (<code>null</code> permitted).
	 *
	 * @see #getTickStroke()
	 */
	public void setTickStroke(Stroke stroke) {
		// The event is skipped only when both the old and new strokes are null. Any other call
		// fires, even with an equal stroke.
		if (this.tickStroke != null || stroke != null) {
			this.tickStroke = stroke;
			fireRenderChanged();
		}
	}

	/**
	 * Returns chart units.
	 *
	 * @return The chart units (possibly <code>null</code>).
	 */
	public String getUnits() {
		
		return this.units;
	}

	/**
	 * Sets the chart units and sends a {@link XYChartRenderChangeEvent} to all
	 * registered listeners.
	 *
	 * @param units  the chart units (<code>null</code> permitted).
	 *
	 * @see #getUnits()
	 */
	public void setUnits(String units) {
		if (!EqualsUtil.equals(this.units, units)) {
			this.units = units;
			fireRenderChanged();
		}
	}

	/**
	 * Returns the border stroke size.
	 *
	 * @return The border stroke size.
	 */
	public double getBorderSize() {
		
		return this.borderSize;
	}

	/**
	 * Sets the border stroke size and sends a {@link XYChartRenderChangeEvent} to all
	 * registered listeners.
	 *
	 * @param size  the border stroke size.
	 *
	 * @see #getBorderSize()
	 */
	public void setBorderSize(double size) {
		if (this.borderSize != size) {
			this.borderSize = size;
			fireRenderChanged();
		}
	}

	/**
	 * Returns the arrow circle size
	 *
	 * @return The arrow circle size.
	 */
	public float getCircleSize() {
		
		return this.circleSize;
	}

	/**
	 * Sets the arrow circle size and sends a {@link XYChartRenderChangeEvent} to all
	 * registered listeners.
	 *
	 * @param size  the arrow circle size.
	 *
	 * @see #getCircleSize()
	 */
	public void setCircleSize(float size) {
		if (this.circleSize != size) {
			this.circleSize = size;
			fireRenderChanged();
		}
	}

	/**
	 * Return the font for the value labels just below the arrow.
	 *
	 * @return the font (never <code>null</code>).
	 */
	public Font getValueFont() {
		
		return this.valueFont;
	}

	/**
	 * Sets the value font and sends chart render change event to all
	 * registered listeners.
	 *
	 * @param font  the font (<code>null</code> not permitted).
	 *
	 * @see #getValueFont()
	 */
	public void setValueFont(Font font) {
		if (font == null) {
			throw new IllegalArgumentException("Null 'font' argument.");
		}
		this.valueFont = font;
		fireRenderChanged();
	}

	/**
	 * Return the meter value label paint.
	 *
	 * @return the paint (never <code>null</code>).
	 */
	public Paint getValuePaint() {
		
		return this.valuePaint;
	}

	/**
	 * Sets the meter value label paint and sends chart render change event to all
	 * registered listeners.
	 *
	 * @param paint  the meter value label paint (<code>null</code> not permitted).
	 *
	 * @see #getValuePaint()
	 */
	public void setValuePaint(Paint paint) {
		if (paint == null) {
			throw new IllegalArgumentException("Null 'paint' argument.");
		}
		this.valuePaint = paint;
		fireRenderChanged();
	}

	/**
	 * Returns the current meter value.
	 *
	 * @return The meter value.
	 */
	public double getValue() {
		
		return this.value;
	}

	/**
	 * Sets the meter value and sends a {@link XYChartRenderChangeEvent} to all
	 * registered listeners.
	 *
	 * @param value  the value.
	 *
	 * @see #getValue()
	 */
	public void setValue(double value) {
		if (this.value != value) {
			this.value = value;
			fireRenderChanged();
		}
	}

	/**
	 * Return the meter needle paint.
	 *
	 * @return the paint (never <code>null</code>).
	 */
	public Paint getNeedlePaint() {
		
		return this.needlePaint;
	}

	/**
	 * Sets the needle paint and sends chart render change event to all
	 * registered listeners.
	 *
	 * @param paint  the meter needle paint (<code>null</code> not permitted).
	 *
	 * @see #getNeedlePaint()
	 */
	public void setNeedlePaint(Paint paint) {
		if (paint == null) {
			throw new IllegalArgumentException("Null 'paint' argument.");
		}
		this.needlePaint = paint;
		fireRenderChanged();
	}
	
	/**
	 * Returns label string when put no needle value.
	 *
	 * @return The label string when put no needle value (possibly <code>null</code>).
	 */
	public String getNoNeedleValueLabel() {
		
		return this.noNeedleValueLabel;
	}

	/**
	 * Sets label string when put no needle value and sends a {@link XYChartRenderChangeEvent} to all
	 * registered listeners.
	 *
	 * @param label  the label string (<code>null</code> permitted).
	 *
	 * @see #getNoNeedleValueLabel()
	 */
	public void setNoNeedleValueLabel(String label) {
		// The event is skipped only when both labels are null; any other call fires, even with an
		// equal label.
		if (this.noNeedleValueLabel != null || label != null) {
			this.noNeedleValueLabel = label;
			fireRenderChanged();
		}
	}

	/**
	 * Return a boolean that indicates whether or not the tag labels are visible.
	 *
	 * @return A boolean.
	 */
	public boolean isTickLabelVisible() {
		
		return this.tickLabelVisible;
	}

	/**
	 * Sets the flag that controls whether or not the tag labels are visible,
	 * and sends a {@link XYChartRenderChangeEvent} to all registered listeners.
	 *
	 * @param flag  the flag.
	 *
	 * @see #isTickLabelVisible()
	 */
	public void setTickLabelVisible(boolean flag) {
		if (this.tickLabelVisible != flag) {
			this.tickLabelVisible = flag;
			fireRenderChanged();
		}
	}

	/**
	 * Returns the font for tag label.
	 *
	 * @return The font (never <code>null</code>).
	 */
	public Font getTickLabelFont() {
		
		return this.tickLabelFont;
	}

	/**
	 * Sets the tag label font and sends chart render change event to all
	 * registered listeners.
	 *
	 * @param font  the font (<code>null</code> not permitted).
	 *
	 * @see #getTickLabelFont()
	 */
	public void setTickLabelFont(Font font) {
		if (font == null) {
			throw new IllegalArgumentException("Null 'font' argument.");
		}
		this.tickLabelFont = font;
		fireRenderChanged();
	}

	/**
	 * Returns the tag label paint.
	 *
	 * @return The paint (never <code>null</code>).
	 */
	public Paint getTickLabelPaint() {
		
		return this.tickLabelPaint;
	}

	/**
	 * Sets the tag label paint and sends chart render change event to all
	 * registered listeners.
	 *
	 * @param paint  the paint (<code>null</code> not permitted).
	 *
	 * @see #getTickLabelPaint()
	 */
	public void setTickLabelPaint(Paint paint) {
		if (paint == null) {
			throw new IllegalArgumentException("Null 'paint' argument.");
		}
		this.tickLabelPaint = paint;
		fireRenderChanged();
	}

	/**
	 * Return the tag label format.
	 *
	 * @return the tag label format (never <code>null</code>).
	 */
	public NumberFormat getTickLabelFormat() {
		
		return this.tickLabelFormat;
	}

	/**
	 * Sets the tag label format and sends chart render change event to all
	 * registered listeners.
	 *
	 * @param format  the format (<code>null</code> not permitted).
	 *
	 * @see #getTickLabelFormat()
	 */
	public void setTickLabelFormat(NumberFormat format) {
		if (format == null) {
			throw new IllegalArgumentException("Null 'format' argument.");
		}
		this.tickLabelFormat = format;
		fireRenderChanged();
	}

	/**
	 * Returns the gap between the dial and the meter frame.
	 *
	 * @return The gap size.
	 */
	public double getGapSize() {
		
		return this.gapSize;
	}

	/**
	 * Sets the gap between the dial and the meter frame and sends a
	 * {@link XYChartRenderChangeEvent} to all registered listeners.
	 *
	 * @param size  the gap size.
	 *
	 * @see #getGapSize()
	 */
	public void setGapSize(double size) {
		if (this.gapSize != size) {
			this.gapSize = size;
			fireRenderChanged();
		}
	}

	/**
	 * Draws all the renders in the meter.
	 *
	 * @param dataArea  the data area.
	 * @param renderShapes	the chart shape collection for renders.
	 * @param alpha  the alpha transparency.
	 */
	public void drawAllItems(Rectangle2D dataArea, RenderShapeCollection renderShapes, float alpha) {
		if (dataArea == null) {
			throw new IllegalArgumentException("Null 'dataArea' argument.");
		}
		if (renderShapes == null) {
			throw new IllegalArgumentException("Null 'renderShapes' argument.");
		}
		if ((alpha < 0.0f) || (alpha > 1.0f)) {
			throw new IllegalArgumentException("The 'alpha' value must be in the range 0.0f to 1.0f.");
		}

		// get dataset.
		IMatrixDataset dataset = getDataset();
		// An empty dataset adds no shapes at all, not even the value text or the needle.
		if (dataset.isEmpty()) {
			return;
		}
		
		// calculate range.
		calculateRange();

		// the number of columns in matrix dataset.
		int columns = dataset.getColumnCount();

		// calculate the meter outer bounds.
		Rectangle2D newArea = new Rectangle2D.Double(dataArea.getX() + gapSize,
				dataArea.getY() + gapSize, dataArea.getWidth() - (2 * gapSize),
				dataArea.getHeight() - (2 * gapSize));
		
		// calculate the meter area.
		double meterX = newArea.getX() + borderSize;
		double meterY = newArea.getY() + borderSize;
		double meterW = newArea.getWidth() - (borderSize * 2D);
		// For dials of 180 degrees or less that are not CIRCLE, the height is extended by height /
		// 1.25 before squaring. This lowers the centre so the upper half of the dial can use the
		// area. Example: height 100 with border 3 gives 94 + 80 = 174.
		double meterH = (newArea.getHeight() - (borderSize * 2D)) + (meterAngle <= 180 && (!meterShapeType.equals(MeterShapeType.CIRCLE)) ? (newArea.getHeight() / 1.25) : 0);
		// The meter area is made square and centred on the bordered rectangle so the arcs stay
		// circular. Example: 200 by 100 gives min 50, which is a 100 by 100 square centred
		// horizontally.
		double min = Math.min(meterW, meterH) / 2.0;
		meterX = ((meterX + meterX + meterW) / 2.0) - min;
		meterY = ((meterY + meterY + meterH) / 2.0) - min;
		meterW = min * 2.0;
		meterH = min * 2.0;
		Rectangle2D meterArea = new Rectangle2D.Double(meterX, meterY, meterW, meterH);

		double meterMiddleX = meterArea.getCenterX();
		double meterMiddleY = meterArea.getCenterY();
		
		// initialize the colors, paints and strokes...
		fillPaints = getFillPaints(columns);
		borderPaints = getBorderPaints(columns);
		borderStrokes = getBorderStrokes(columns);


		// draw data
		
		// calculat tickSize system.
		double tickStartAngle = valueToAngle(range.getLowerBound()); 
		// This is one tick interval in degrees. It is negative because angles fall as values rise,
		// hence the Math.abs below. With 270 degrees over 0 to 100 and tickSize 10 it is -27.
		double tickAngle = valueToAngle(range.getLowerBound() + tickSize);
		double tickAngleSize = tickAngle - tickStartAngle;

		// The row number in the matrix
		// for single row matrix, row number always be 0.
		SingleRowDataset singleDataset = (SingleRowDataset)dataset;
		// Only row 0 is read. Every non-null item must be a StartEndNumberChartData or the cast
		// throws.
		int cols = singleDataset.getColumnCount();
		for (int i = 0; i < cols; i++) {
			StartEndNumberChartData aData = (StartEndNumberChartData)singleDataset.getData(0, i);
			if (aData != null) {
				double start = aData.getStartValue();
				double end = aData.getEndValue();
				if (Double.isNaN(start) == false
					&& Double.isNaN(end) == false) {
					
					// get start and end value.
					double startValue = Math.max(start, end);
					double endValue = Math.min(start, end);

					// convert value to angle.
					double startAngle = valueToAngle(startValue);
					double endAngle = valueToAngle(endValue);
					double extent = endAngle - startAngle;
					
					// create arc shape.
					Arc2D.Double arc = new Arc2D.Double(meterX, meterY, meterW, meterH, startAngle, extent, Arc2D.PIE);
					
					// calculate start tickSize angle.
					double startTickAngle = calculateArcStartTickAngle(startValue, endValue);
					
					// calculate arc tickSize labels.
					Number[] tickLabels = calculateArcTickLables(endValue, startValue, i);
					
					// create meter arc shape.
					MeterArcChartShape arcShape = new MeterArcChartShape(arc, startTickAngle, Math.abs(tickAngleSize), tickLabels);
					arcShape.setTickPaint(tickPaint);
					arcShape.setTickStroke(tickStroke);
					arcShape.setTickLabelFont(tickLabelFont);
					arcShape.setDrawTickLabel(tickLabelVisible);
					arcShape.setTickLabelFont(tickLabelFont);
					arcShape.setTickLabelPaint(tickLabelPaint);
					arcShape.setTickLabelFormat(tickLabelFormat);
					arcShape.setBorderSize(borderSize);
					
					// a data point was created without problems
					IChartShape chartShape = createItemShape(0, i, this.fillPaints[i], this.borderPaints[i], this.borderStrokes[i], alpha, arcShape);
					renderShapes.addDataItemShape(chartShape);
				} else {
					// A null placeholder goes in for each skipped column, so exactly one entry is
					// added per column, in column order.
					renderShapes.addDataItemShape(null);
				}
			} else {
				renderShapes.addDataItemShape(null);
			}
		}
		
		// draw value string and arrow.
		String valueStr = noNeedleValueLabel;
		// NaN means no value, so noNeedleValueLabel is shown instead of the formatted value and
		// units.
		if (Double.isNaN(value) == false) {
			valueStr = tickLabelFormat.format(value);
			if (units != null) {
				valueStr += " " + units;
			}
		}
		// align to bottom.
		float fontHalfSize = valueFont.getSize() * 0.5f;
		// This is a 1 by 1 anchor placed half the font size below the centre. With the text
		// centred outside its bottom, the value sits under the hub; font size 12 gives 6 px.
		Rectangle2D textRect = new Rectangle2D.Double(meterMiddleX, meterMiddleY + fontHalfSize, 1.0D, 1.0D);
		RectangleTextChartShape textShape = new RectangleTextChartShape(textRect, valueStr);
		textShape.setDrawBorder(false);
		textShape.setFillShape(false);
		textShape.setTextPaint(valuePaint);
		textShape.setTextFont(valueFont);
		textShape.setForceInsideTextNoWrap(true);
		textShape.setTextHorizontalAlign(HorizontalAlignment.CENTER);
		textShape.setTextPosition(TextPosition.OUTSIDE_BOTTOM);
		renderShapes.setMeterUnitShape(textShape);

		// check is there a needle value.
		if ((Double.isNaN(value) == false) && (range.contains(value) == true)) {
			// The tip reaches past the dial rim by the border size plus 10 px.
			double radius = (meterArea.getWidth() / 2.0) + borderSize + 10D;
			double valueAngle = valueToAngle(value);
			// Sine is subtracted because screen y grows downward; an angle of 90 puts the tip
			// straight above the centre.
			double valueP1 = meterMiddleX + (radius * Math.cos(Math.PI * valueAngle / 180D));
			double valueP2 = meterMiddleY - (radius * Math.sin(Math.PI * valueAngle / 180D));
			Polygon arrow = new Polygon();
			// Within 45 degrees of horizontal the needle base is spread vertically, otherwise
			// horizontally, so the base stays across the needle. Its width is circleSize / 2,
			// which is 5 px by default. The bounds are exclusive, so exactly 225 or -45 take the
			// horizontal base.
			if (((valueAngle > 135) && (valueAngle < 225)) || ((valueAngle < 45) && (valueAngle > -45))) {
				double valueP3 = meterMiddleY - (circleSize / 4.0f);
				double valueP4 = meterMiddleY + (circleSize / 4.0f);
				// Polygon holds int coordinates, so these casts drop the fraction.
				arrow.addPoint((int)(meterMiddleX), (int)valueP3);
				arrow.addPoint((int)(meterMiddleX), (int)valueP4);
			} else {
				arrow.addPoint((int)(meterMiddleX - (circleSize / 4.0f)), (int)(meterMiddleY));
				arrow.addPoint((int)(meterMiddleX + (circleSize / 4.0f)), (int)(meterMiddleY));
			}
			arrow.addPoint((int)(valueP1), (int)(valueP2));
			
			Ellipse2D circle = new Ellipse2D.Double(
					meterMiddleX - (circleSize / 2.0f),
					meterMiddleY - (circleSize / 2.0f),
					circleSize, circleSize);
			// Polygon's path iterator reports the even-odd winding rule, so this path inherits it.
			// Where the triangle overlaps the hub circle the two fills would cancel out, and
			// appending their intersection as a third layer makes the overlap odd again, so the
			// whole needle is filled.
			GeneralPath arrowShape = new GeneralPath(arrow);
			arrowShape.append(circle, false);
			Area areaArrow = new Area(arrow);
			areaArrow.intersect(new Area(circle));
			
			arrowShape.append(areaArrow, false);
			GeneralPathChartShape pathShape = new GeneralPathChartShape(arrowShape);
			pathShape.setDrawBorder(false);
			pathShape.setFillShape(true);
			pathShape.setFillAlpha(alpha);
			pathShape.setFillPaint(needlePaint);
			
			renderShapes.setMeterNeedleShape(pathShape);
		}
	}

	/**
	 * Returns start dial angle. If the start value is not multiple of tickSize interval, get the first
	 * tickSize value greater than start angle;
	 * 
	 * @param start	start value.
	 * @param end	end value.
	 * 
	 * @return the start value of an arc of tick marks.
	 */
	protected double calculateArcStartTickAngle(double start, double end) {
		// This rounds start up to a tickSize multiple before converting it to an angle. For start
		// 23 and tickSize 10, reside is 3 and the tick starts at 30; an exact multiple such as 20
		// is kept.
		double reside = start % tickSize;
		double tickStart = start;
		if (reside != 0D) {
			tickStart = Math.ceil(start / tickSize) * tickSize;
		}
		
		return valueToAngle(tickStart);
	}

	/**
	 * Returns the start value and end value created label. If index is not first,
	 * and the string label end value must be same with arc end value, the end value is set null.
	 * 
	 * @param start	end value of the arc.
	 * @param end	start value of the arc.
	 * @param index	Which arc the tick mark value belong to, the start is 0.
	 * 
	 * @return tick labels contain start value and end value.
	 */
	protected Number[] calculateArcTickLables(double start, double end, int index)
	{
		// This collects the tickSize multiples from the first one not below start up to end,
		// capped at the range's upper bound. The loop only advances when tickSize is positive. Arc
		// 0 keeps its first and last labels and later arcs keep only their last, so a tick shared
		// by adjacent arcs is labelled once. Example with tickSize 10: arc 0 over 0 to 30 yields
		// 30, null, null, 0 after reversal, and arc 1 over 30 to 60 yields 60, null, null, null.
		List tickLabels = new ArrayList();

		// reside will be zero, if end value is the multiple of tickSize interval.
		double reside = start % tickSize;
		double tickStart = start;
		if (reside != 0D) {
			tickStart = Math.ceil(start / tickSize) * tickSize;
		}
		
		// End tick value.
		double rangeEndValue = this.range.getUpperBound();
		
		// Get all tick values which are inside a arc range.
		while ((tickStart <= end) && (tickStart<= rangeEndValue)) {
			tickLabels.add(new Double(tickStart));
			tickStart = tickStart + tickSize;
		}
		
		// Set proper tick label.
		int size = tickLabels.size();
		// An arc with no tick multiple inside gives an empty array. A single tick keeps its label
		// whatever the index.
		if (size > 0) {
			// If it is first arc, the first tick label is same with arc start value.
			// Other tick labels in this arc are all same with arc end value,
			// but the last and first tick labels of this arc are same with the second and last tick label of next arc.
			if (index == 0) {
				for (int i = 1; i < (size - 1); i++) {
					tickLabels.set(i, null);
				}
			} else {
			// It is not first arc, tick labels except last tick label of this arc will be ignored.
				for (int i = 0; i < (size - 1); i++) {
					tickLabels.set(i, null);
				}	
			}
		}
		
		// Reverse tickLabels sequence, extend to angle direction (same with tick mark).
		Collections.reverse(tickLabels);
		
		return (Number[])tickLabels.toArray(new Number[0]);
	}

	/**
	 * Creates a new data item shape.
	 * 
	 * @param rect		rectangle bounds.
	 * @param text		label text.
	 * @param appendParam	other paramers for special implement.
	 * 
	 * @return appendParam shape.
	 */
	protected IChartShape createItemShapeOnly(Rectangle2D rect, String text,
											   Object appendParam) {
		// appendParam is the prebuilt shape and is returned as it is. rect and text are not used,
		// and a non-IChartShape argument throws on the cast.
		if (appendParam == null) {
			throw new IllegalArgumentException("Null 'appendParam' argument.");
		}
		
		return (IChartShape) appendParam;
	}

	/**
	 * Calculate range of all rows.
	 */
	protected void calculateRange() {

		// get dataset.
		SingleRowDataset singleDataset = (SingleRowDataset)this.getDataset();
		if (singleDataset.isEmpty()) {
			this.range = DEFAULT_RANGE;
			return;
		}

		// NaN seeds mean nothing has been seen yet. Null items and NaN bounds are skipped, so only
		// finite start and end values widen the range.
		double min = Double.NaN;
		double max = Double.NaN;

		// The row number in the matrix
		// for single row matrix, row number always be 0.
		int currRowCols = singleDataset.getColumnCount(0);

		for (int i = 0; i < currRowCols; i++) {
			StartEndNumberChartData aData = (StartEndNumberChartData)singleDataset.getData(0, i);
			if (aData != null) {
				double start = aData.getStartValue();
				double end = aData.getEndValue();
				if (!Double.isNaN(start)) {
					if (Double.isNaN(min)) {
						min = start;
					} else {
						min = Math.min(min, start);
					}
					if (Double.isNaN(max)) {
						max = start;
					} else {
						max = Math.max(max, start);
					}
				}

				if (!Double.isNaN(end)) {
					if (Double.isNaN(min)) {
						min = end;
					} else {
						min = Math.min(min, end);
					}

					if (Double.isNaN(max)) {
						max = end;
					} else {
						max = Math.max(max, end);
					}
				}
			}
		}

		if (!Double.isNaN(min) && !Double.isNaN(max)) {
			this.range = new NumberRange(Math.min(min, max), Math.max(min, max));
		} else {
			// With no usable bound at all, the range falls back to 0 to 100.
			this.range = DEFAULT_RANGE;
		}
	}

	/**
	 * Converts a value to a dial angle.
	 * 
	 * @param value		value
	 * 
	 * @return a dial angle.
	 */
	public double valueToAngle(double value) {
		// Angles are in degrees, counter-clockwise from three o'clock as Arc2D uses them, and they
		// fall as values rise. baseAngle is the angle of the lower bound, which centres the sweep
		// on 90 degrees (straight up). With meterAngle 270 and range 0 to 100, 0 maps to 225, 50
		// to 90 and 100 to -45.
		double v = value - this.range.getLowerBound();
		double baseAngle = 180D + (this.meterAngle - 180D) / 2.0D;
		
		// A range of zero length, as when every bound in the data is the same number, divides by
		// zero here and gives a non-finite angle.
		return baseAngle - v / this.range.getLength() * this.meterAngle;
	}

	/**
	 * Renders the background.
	 * 
	 * @param dataArea	the data area.
	 * @param orientation	the chart orientation.
	 * @param renderShapes	the chart shape collection for renders.
	 */
	public void drawBackground(Rectangle2D dataArea, ChartOrientation orientation,
							   RenderShapeCollection renderShapes) {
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
		// The constructor sets no background paint, so by default no background shape is added.
		if (p == null) {
			return;
		}

		if (p instanceof GradientPaint) {
			GradientPaint gp = (GradientPaint) p;
			// Vertical orientation runs the gradient bottom to top through the centre, and
			// horizontal runs it left to right. Other orientations keep the paint as given.
			if (orientation.equals(ChartOrientation.VERTICAL)) {
				p = new GradientPaint(
						(float) dataArea.getCenterX(), (float) dataArea.getMaxY(), gp.getColor1(),
						(float) dataArea.getCenterX(), (float) dataArea.getMinY(), gp.getColor2()
				);
			}
			else if (orientation.equals(ChartOrientation.HORIZONTAL)) {
				p = new GradientPaint(
						(float) dataArea.getMinX(), (float) dataArea.getCenterY(), gp.getColor1(),
						(float) dataArea.getMaxX(), (float) dataArea.getCenterY(), gp.getColor2()
				);
			}
		}

		// calculate the meter outer bounds.
		Rectangle2D newArea = new Rectangle2D.Double(dataArea.getX() + gapSize,
				dataArea.getY() + gapSize, dataArea.getWidth() - (2 * gapSize),
				dataArea.getHeight() - (2 * gapSize));

		// calculate the meter area.
		double meterX = newArea.getX() + borderSize;
		double meterY = newArea.getY() + borderSize;
		double meterW = newArea.getWidth() - (borderSize * 2D);
		double meterH = (newArea.getHeight() - (borderSize * 2D)) + (meterAngle <= 180 && (!meterShapeType.equals(MeterShapeType.CIRCLE)) ? (newArea.getHeight() / 1.25) : 0);
		double min = Math.min(meterW, meterH) / 2.0;
		meterX = ((meterX + meterX + meterW) / 2.0) - min;
		meterY = ((meterY + meterY + meterH) / 2.0) - min;
		meterW = min * 2.0;
		meterH = min * 2.0;

		// The range is recomputed here so the background does not depend on drawAllItems having
		// run first.
		calculateRange();
		double dataMin = this.range.getLowerBound();
		double dataMax = this.range.getUpperBound();

		// Convert data range to dial angles
		double startAngle = valueToAngle(dataMax);
        double endAngle = valueToAngle(dataMin);
		double extent = endAngle - startAngle;
		
		// PIE always closes to the centre. CHORD closes straight across only when the dial spans
		// more than 180 degrees, and falls back to PIE otherwise. CIRCLE always draws a full 360
		// degree pie. Any other shape type leaves the arc open.
		int joinType = Arc2D.OPEN;
		if (meterShapeType.equals(MeterShapeType.PIE)) {
			joinType = Arc2D.PIE;
		} else if (meterShapeType.equals(MeterShapeType.CHORD)) {
			if (meterAngle > 180) {
				joinType = Arc2D.CHORD;
			} else {
				joinType = Arc2D.PIE;
			}
		} else if (meterShapeType.equals(MeterShapeType.CIRCLE)) {
			joinType = Arc2D.PIE;
			extent = 360;
		}
		// The background is enlarged by 1 percent on each side so it shows just beyond the dial. A
		// 200 px dial gets 2 px each side, 204 in all.
		double offX = meterW * 0.01D;
		double offY = meterH * 0.01D;
		Arc2D.Double arc = new Arc2D.Double(meterX - offX, meterY - offY, meterW + 2.0D * offX,
				meterH + 2.0D * offY, startAngle, extent, joinType);

		MeterArcChartShape arcShape = new MeterArcChartShape(arc);
		arcShape.setFillPaint(p);
		arcShape.setDrawBorder(false);
		arcShape.setFillShape(true);
		arcShape.setDrawTick(false);
		arcShape.setDrawRadius(false);

		// create chart shape.
		renderShapes.setBackgroundShape(arcShape);
	}

	/**
	 * Tests this <code>MeterRender</code> instance for equality with an arbitrary object.
	 *
	 * @param obj  the object to test against.
	 *
	 * @return A boolean.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof MeterRender)) {
			return false;
		}
		if (!super.equals(obj)) {
			return false;
		}
		MeterRender that = (MeterRender)obj;
		if (!EqualsUtil.equals(this.meterShapeType, that.meterShapeType)) {
			return false;
		}
		if (this.meterAngle != that.meterAngle) {
			return false;
		}
		if (!EqualsUtil.equals(this.range, that.range)) {
			return false;
		}
		if (this.tickSize != that.tickSize) {
			return false;
		}
		if (!EqualsUtil.equals(this.tickPaint, that.tickPaint)) {
			return false;
		}
		if (!EqualsUtil.equals(this.tickStroke, that.tickStroke)) {
			return false;
		}
		if (!EqualsUtil.equals(this.units, that.units)) {
			return false;
		}
		if (this.borderSize != that.borderSize) {
			return false;
		}
		if (this.circleSize != that.circleSize) {
			return false;
		}
		if (!EqualsUtil.equals(this.valueFont, that.valueFont)) {
			return false;
		}
		if (!EqualsUtil.equals(this.valuePaint, that.valuePaint)) {
			return false;
		}
		if (this.value != that.value
				&& !(Double.isNaN(this.value) && Double.isNaN(that.value))) {
			return false;
		}
		if (!EqualsUtil.equals(this.needlePaint, that.needlePaint)) {
			return false;
		}
		if (!EqualsUtil.equals(this.noNeedleValueLabel, that.noNeedleValueLabel)) {
			return false;
		}
		if (this.tickLabelVisible != that.tickLabelVisible) {
			return false;
		}
		if (!EqualsUtil.equals(this.tickLabelFont, that.tickLabelFont)) {
			return false;
		}
		if (!EqualsUtil.equals(this.tickLabelPaint, that.tickLabelPaint)) {
			return false;
		}
		if (!EqualsUtil.equals(this.tickLabelFormat, that.tickLabelFormat)) {
			return false;
		}
		if (this.gapSize != that.gapSize) {
			return false;
		}
		return true;
	}

	/**
	 * Returns a hash code for this instance.
	 *
	 * @return A hash code.
	 */
	@Override
	public int hashCode() {
		double result = super.hashCode();
		result = 37.0 * result + HashcodeUtil.hashCode(this.meterShapeType);
		result = 37.0 * result + this.meterAngle;
		result = 37.0 * result + HashcodeUtil.hashCode(this.range);
		result = 37.0 * result + this.tickSize;
		result = 37.0 * result + HashcodeUtil.hashCode(this.tickPaint);
		result = 37.0 * result + HashcodeUtil.hashCode(this.tickStroke);
		result = 37.0 * result + HashcodeUtil.hashCode(this.units);
		result = 37.0 * result + this.borderSize;
		result = 37.0 * result + this.circleSize;
		result = 37.0 * result + HashcodeUtil.hashCode(this.valueFont);
		result = 37.0 * result + HashcodeUtil.hashCode(this.valuePaint);
		result = 37.0 * result + this.value;
		result = 37.0 * result + HashcodeUtil.hashCode(this.needlePaint);
		result = 37.0 * result + HashcodeUtil.hashCode(this.noNeedleValueLabel);
		result = 37.0 * result + HashcodeUtil.hashCode(this.tickLabelVisible);
		result = 37.0 * result + HashcodeUtil.hashCode(this.tickLabelFont);
		result = 37.0 * result + HashcodeUtil.hashCode(this.tickLabelPaint);
		result = 37.0 * result + HashcodeUtil.hashCode(this.tickLabelFormat);
		result = 37.0 * result + this.gapSize;

		// The cast drops the fraction and clamps values beyond the int range; a NaN result, as
		// from the default NaN value, gives 0.
		return (int) result;
	}

	/**
	 * Returns a clone of this instance.
	 *
	 * @return A clone of this instance.
	 *
	 * @throws CloneNotSupportedException if there is a problem cloning this instance.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		
		return super.clone();
	}

	@Override
	public String toString() {
		
		return "MeterRender";
	}
	
	/**
	 * Provides serialization support.
	 *
	 * @param stream  the output stream.
	 *
	 * @throws IOException if there is an I/O error.
	 */
	private void writeObject(ObjectOutputStream stream) throws IOException {
		// The transient paints and stroke follow the default fields in this fixed order, and
		// readObject must read them back in the same order.
		stream.defaultWriteObject();
		
		SerialUtil.writePaint(stream, this.tickPaint);

		SerialUtil.writeStroke(stream, this.tickStroke);

		SerialUtil.writePaint(stream, this.valuePaint);
		
		SerialUtil.writePaint(stream, this.needlePaint);

		SerialUtil.writePaint(stream, this.tickLabelPaint);
	}

	/**
	 * Provides serialization support.
	 *
	 * @param stream  the input stream.
	 *
	 * @throws IOException if there is an I/O error.
	 * @throws ClassNotFoundException if there is a classpath problem.
	 */
	private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
		// Reads occur in exactly the order writeObject wrote them.
		stream.defaultReadObject();
		
		this.tickPaint = SerialUtil.readPaint(stream);

		this.tickStroke = SerialUtil.readStroke(stream);

		this.valuePaint = SerialUtil.readPaint(stream);

		this.needlePaint = SerialUtil.readPaint(stream);

		this.tickLabelPaint = SerialUtil.readPaint(stream);
	}
}
