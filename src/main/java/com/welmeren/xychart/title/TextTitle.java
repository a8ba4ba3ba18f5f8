package com.welmeren.xychart.title;

import com.welmeren.xychart.chartinfo.ChartShapeCollection;
import com.welmeren.xychart.chartinfo.TitleShapeCollection;
import com.welmeren.xychart.constant.HorizontalAlignment;
import com.welmeren.xychart.constant.VerticalAlignment;
import com.welmeren.xychart.shape.RectangleTextChartShape;
import com.welmeren.xychart.ui.Rectangle;
import com.welmeren.xychart.ui.RectangleEdge;
import com.welmeren.xychart.ui.RectangleInsets;
import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;
import com.welmeren.xychart.util.SerialUtil;
import com.welmeren.xychart.util.StringUtil;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * <ul>
 * <li>Common class for a basic text title, or any other text-based title
 * component.</li>
 * </ul>
 */
public class TextTitle extends AbstractTitle implements Cloneable, Serializable {

	private static final long serialVersionUID = -8398763896448424325L;

	/** The default font. */
	public static final Font DEFAULT_FONT = new Font("SansSerif", Font.BOLD, 12);

	/** The default text paint. */
	public static final Paint DEFAULT_TEXT_PAINT = Color.black;

	/** The default expand to fit space */
	public static final boolean DEFAULT_EXPAND_TO_FIT_SPACE = false;

	private String text;

	private Font textFont;

	/**
	 * Paint is not Serializable in general. It is written and read by writeObject/readObject
	 * instead of default serialization.
	 */
	private transient Paint textPaint;

	private boolean expandToFitSpace;

	/**
	 * Creates a new title with default attributes.
	 * 
	 * @param text
	 *            the text (<code>null</code> not permitted).
	 */
	public TextTitle(String text) {
		this(text, DEFAULT_FONT, DEFAULT_TEXT_PAINT,
				DEFAULT_TITLE_POSITION,
				DEFAULT_HORIZONTAL_ALIGNMENT,
				DEFAULT_VERTICAL_ALIGNMENT, DEFAULT_PADDING);
	}

	/**
	 * Creates a simple title with the specified text and default attributes.
	 * 
	 * @param text
	 *            The text (<code>null</code> not permitted).
	 * @param font
	 *            The font.
	 */
	public TextTitle(String text, Font font) {
		this(text, font, DEFAULT_TEXT_PAINT,
				DEFAULT_TITLE_POSITION,
				DEFAULT_HORIZONTAL_ALIGNMENT,
				DEFAULT_VERTICAL_ALIGNMENT, DEFAULT_PADDING);
	}

	/**
	 * Creates a new title with the specified attributes.
	 * 
	 * @param text
	 *            the text (<code>null</code> not permitted).
	 * @param font
	 *            the font (<code>null</code> not permitted).
	 * @param textPaint
	 *            the text paint (<code>null</code> not permitted).
	 * @param position
	 *            the position (<code>null</code> not permitted).
	 * @param horizontalAlignment
	 *            the horizontal alignment (<code>null</code> not permitted).
	 * @param verticalAlignment
	 *            the vertical alignment (<code>null</code> not permitted).
	 * @param padding
	 *            the padding (<code>null</code> not permitted).
	 */
	public TextTitle(String text, Font font, Paint textPaint,
			RectangleEdge position, HorizontalAlignment horizontalAlignment,
			VerticalAlignment verticalAlignment, RectangleInsets padding) {

		// super must run first, so null checks follow it. Null here throws NullPointerException,
		// while the setters throw IllegalArgumentException.
		super(position, horizontalAlignment, verticalAlignment, padding);

		if (text == null) {
			throw new NullPointerException("Null 'text' argument.");
		}

		if (font == null) {
			throw new NullPointerException("Null 'font' argument.");
		}

		if (textPaint == null) {
			throw new NullPointerException("Null 'textPaint' argument.");
		}

		this.text = text;
		this.textFont = font;
		this.textPaint = textPaint;
		this.expandToFitSpace = DEFAULT_EXPAND_TO_FIT_SPACE;

	}

	/**
	 * Returns the text for the title.
	 * 
	 * @return The text (never <code>null</code>).
	 */
	public String getText() {
		return this.text;
	}

	/**
	 * Sets the text for the title.
	 * 
	 * @param text
	 *            the text (<code>null</code> not permitted).
	 */
	public void setText(String text) {
		if (text == null) {
			throw new IllegalArgumentException("Null 'text' argument.");
		}

		// A change event fires only when the text actually differs.
		if (!this.text.equals(text)) {
			this.text = text;
			fireTitleChanged();
		}
	}

	/**
	 * Returns the font for the title text.
	 * 
	 * @return The font (never <code>null</code>).
	 */
	public Font getTextFont() {
		return this.textFont;
	}

	/**
	 * Sets the font for the title text.
	 * 
	 * @param font
	 *            the font (<code>null</code> not permitted).
	 */
	public void setTextFont(Font font) {
		if (font == null) {
			throw new IllegalArgumentException("Null 'font' argument.");
		}

		if (!this.textFont.equals(font)) {
			this.textFont = font;
			fireTitleChanged();
		}
	}

	/**
	 * Returns the color for the title text.
	 * 
	 * @return The color (never <code>null</code>).
	 */
	public Paint getTextPaint() {
		return this.textPaint;
	}

	/**
	 * Sets the color for the text in the title.
	 * 
	 * @param paint
	 *            the paint (<code>null</code> not permitted).
	 */
	public void setTextPaint(Paint paint) {
		if (paint == null) {
			throw new IllegalArgumentException("Null 'paint' argument.");
		}

		// Unlike the other setters, this always fires a change event, even for an equal paint.
		this.textPaint = paint;
		fireTitleChanged();
	}

	/**
	 * Check expand to fit space
	 * 
	 * @return <code>true</code> or <code>false</code>.
	 */
	public boolean getExpandToFitSpace() {
		return this.expandToFitSpace;
	}

	/**
	 * Set to expand to fit space
	 * 
	 * @param flag
	 *            the expand to fit space flag to set
	 */
	public void setExpandToFitSpace(boolean flag) {
		if (this.expandToFitSpace != flag) {
			this.expandToFitSpace = flag;
			fireTitleChanged();
		}
	}

	/**
	 * Draw this text title
	 * 
	 * @param g2
	 *            Graphics2D used to draw
	 * @param chartArea
	 *            Rectangle2D of the chart drawing surface (excluding title and
	 *            legend areas) (can used chartArea as constrains)
	 * @param shapeCollection
	 *            object used to collect drawing shapes
	 * 
	 * @return Rectangle bound estimate for this title
	 */
	@Override
	public Rectangle draw(Graphics2D g2, Rectangle2D chartArea,
			ChartShapeCollection shapeCollection) {

		if (g2 == null) {
			throw new IllegalArgumentException("Null 'g2' argument.");
		}

		if (chartArea == null) {
			throw new IllegalArgumentException("Null 'chartArea' argument.");
		}

		if (shapeCollection == null) {
			throw new IllegalArgumentException(
					"Null 'shapeCollection' argument.");
		}

		// Empty text adds no shape and reserves no space.
		if (StringUtil.isEmpty(text)) {
			return Rectangle.RECTANGLE_ZERO;
		}

		// Estimate draw bound
		RectangleTextChartShape estimateShape = null;
		RectangleEdge position = getPosition();

		if (RectangleEdge.isTopOrBottom(position)) {
			estimateShape = new RectangleTextChartShape(chartArea, getText());
		} else if (RectangleEdge.isLeftOrRight(position)) {

			// Left/right titles are drawn rotated, so the text is measured against swapped width
			// and height. titleArea width then runs along the text, and height is its thickness.
			Rectangle2D estimateChartArea = new Rectangle2D.Double(0, 0,
					chartArea.getHeight(), chartArea.getWidth());

			estimateShape = new RectangleTextChartShape(estimateChartArea,
					getText());
		}

		estimateShape.setForceShowAllText(true);
		estimateShape.setTextFont(getTextFont());
		estimateShape.setMargin(getPadding());
		estimateShape.setDrawBorder(isBorderVisible());
		estimateShape.setBorderStroke(getBorderStroke());

		// Get minimum bound
		Rectangle titleArea = estimateShape.getMinimumBound(g2);

		// Thickness is capped to the chart's extent across the title. E.g. a top title 40 high in
		// a 30-high area becomes 30 high.
		if (RectangleEdge.isTopOrBottom(position)) {
			if (titleArea.getHeight() > chartArea.getHeight()) {
				titleArea = new Rectangle(titleArea.getWidth(),
						chartArea.getHeight());
			}
		} else if (RectangleEdge.isLeftOrRight(position)) {
			if (titleArea.getHeight() > chartArea.getWidth()) {
				titleArea = new Rectangle(titleArea.getWidth(),
						chartArea.getWidth());
			}
		}

		Rectangle2D titleRect = null;

		// For left/right, titleRect keeps the unrotated width and height. The shape's rotation
		// below turns it upright.
		if (position.equals(RectangleEdge.TOP)) {

			// Check expand to fit space
			if (expandToFitSpace) {
				titleRect = new Rectangle2D.Double(chartArea.getX(),
						chartArea.getY(), chartArea.getWidth(),
						titleArea.getHeight());
			} else {
				titleRect = new Rectangle2D.Double(
						getTitleXPosition(chartArea, titleArea),
						chartArea.getY(), titleArea.getWidth(),
						titleArea.getHeight());
			}

		} else if (position.equals(RectangleEdge.BOTTOM)) {

			// Check expand to fit space
			if (expandToFitSpace) {

				titleRect = new Rectangle2D.Double(chartArea.getX(),
						chartArea.getMaxY() - titleArea.getHeight(),
						chartArea.getWidth(), titleArea.getHeight());

			} else {
				titleRect = new Rectangle2D.Double(
						getTitleXPosition(chartArea, titleArea),
						chartArea.getMaxY() - titleArea.getHeight(),
						titleArea.getWidth(), titleArea.getHeight());
			}

		} else if (position.equals(RectangleEdge.LEFT)) {

			// Check expand to fit space
			if (expandToFitSpace) {

				titleRect = new Rectangle2D.Double(chartArea.getX(),
						chartArea.getMaxY(), chartArea.getHeight(),
						titleArea.getHeight());

			} else {

				titleRect = new Rectangle2D.Double(chartArea.getX(),
						getTitleYPosition(chartArea, titleArea),
						titleArea.getWidth(), titleArea.getHeight());
			}

		} else if (position.equals(RectangleEdge.RIGHT)) {

			// Check expand to fit space
			if (expandToFitSpace) {

				// The right title's x is maxX minus the title thickness (titleArea height).
				titleRect = new Rectangle2D.Double(chartArea.getMaxX()
						- titleArea.getHeight(), chartArea.getMaxY(), chartArea
						.getHeight(), titleArea.getHeight());

			} else {

				titleRect = new Rectangle2D.Double(chartArea.getMaxX()
						- titleArea.getHeight(),
						getTitleYPosition(chartArea, titleArea),
						titleArea.getWidth(), titleArea.getHeight());
			}

		}

		// Define chart shape
		RectangleTextChartShape titleChartShape = new RectangleTextChartShape(
				titleRect, getText());

		// Set text property
		titleChartShape.setTextVerticalAlign(getVerticalAlignment());
		titleChartShape.setTextHorizontalAlign(getHorizontalAlignment());
		titleChartShape.setTextFont(this.textFont);
		titleChartShape.setTextPaint(this.textPaint);
		titleChartShape.setMargin(getPadding());
		titleChartShape.setTooltipText(getToolTipText());
		titleChartShape.setURL(getURLText());
		titleChartShape.setDrawBorder(isBorderVisible());
		titleChartShape.setBorderStroke(getBorderStroke());
		titleChartShape.setBorderPaint(getBorderPaint());

		// Set property for fill background
		titleChartShape.setFillShape(isFillBackground());
		titleChartShape.setFillPaint(getBackgroundPaint());
		titleChartShape.setFillAlpha(getBackgroundAlpha());

		// Ensure text always visible
		titleChartShape.setForceShowAllText(true);

		// Re-define for up-direction
		if (RectangleEdge.isLeftOrRight(position)) {
			// Rotating by -PI/2 makes the text read bottom to top.
			titleChartShape.setRotate(-Math.PI / 2);
		}

		// Define clip area
		Rectangle2D clipAre = null;
		if (RectangleEdge.isLeftOrRight(position)) {

			// The clip spans the full chart height (or width for top/bottom) from chartArea's
			// origin.
			clipAre = new Rectangle2D.Double(titleRect.getX(), chartArea.getY(), titleRect
					.getWidth(), chartArea.getHeight());

		} else if (RectangleEdge.isTopOrBottom(position)) {

			clipAre = new Rectangle2D.Double(chartArea.getX(), titleRect.getY(), chartArea
					.getWidth(), titleRect.getHeight());

		}

		TitleShapeCollection titleShapeCollection = new TitleShapeCollection();
		titleShapeCollection.setDrawArea(clipAre);
		titleShapeCollection.addTitleShape(titleChartShape);
		shapeCollection.addTitleShapes(titleShapeCollection);

		// Returns the unrotated size, not titleRect, even when the title was expanded to fit.
		return titleArea;

	}

	/**
	 * Example for CENTER: x 0, width 400, title 100 gives 0 + (400 - 100) * 0.5 = 150.
	 */
	private double getTitleXPosition(Rectangle2D chartArea, Rectangle titleArea) {

		double x = chartArea.getX();
		HorizontalAlignment hAlign = getHorizontalAlignment();

		if (hAlign.equals(HorizontalAlignment.LEFT)) {
			x = chartArea.getX();
		} else if (hAlign.equals(HorizontalAlignment.CENTER)) {
			x = chartArea.getX() + (chartArea.getWidth() - titleArea.getWidth())
					* 0.5;
		} else if (hAlign.equals(HorizontalAlignment.RIGHT)) {
			x = chartArea.getMaxX() - titleArea.getWidth();
		}

		return x;
	}

	/**
	 * Horizontal alignment is mapped onto the vertical axis for rotated text: LEFT gives maxY and
	 * RIGHT gives getY() + title width. Example for CENTER: y 0, height 300, title 100 gives 300 -
	 * 100 = 200.
	 */
	private double getTitleYPosition(Rectangle2D chartArea, Rectangle titleArea) {

		double y = chartArea.getMaxY();
		HorizontalAlignment hAlign = getHorizontalAlignment();

		if (hAlign.equals(HorizontalAlignment.LEFT)) {
			y = chartArea.getMaxY();
		} else if (hAlign.equals(HorizontalAlignment.CENTER)) {
			y = chartArea.getMaxY()
					- (chartArea.getHeight() - titleArea.getWidth()) * 0.5;
		} else if (hAlign.equals(HorizontalAlignment.RIGHT)) {
			y = chartArea.getY() + titleArea.getWidth();
		}

		return y;
	}

	/**
	 * check if this object if equal to the other object
	 * 
	 * @param obj
	 *            object for test
	 * @return <code>true</code> or <code>false</code>
	 */
	@Override
	public boolean equals(Object obj) {

		if (obj == this) {
			return true;
		}

		if (!(obj instanceof TextTitle)) {
			return false;
		}

		if (!super.equals(obj)) {
			return false;
		}

		TextTitle that = (TextTitle) obj;
		if (!EqualsUtil.equals(this.text, that.text)) {
			return false;
		}

		if (!EqualsUtil.equals(this.textFont, that.textFont)) {
			return false;
		}

		if (!EqualsUtil.equals(this.textPaint, that.textPaint)) {
			return false;
		}

		if (this.expandToFitSpace != that.expandToFitSpace) {
			return false;
		}

		return true;
	}

	/**
	 * Get hash code
	 * 
	 * @return hash code
	 */
	@Override
	public int hashCode() {
		// The superclass hash is combined with the same fields equals compares, so equal titles
		// hash equally.
		int result = super.hashCode();
		result = 29 * result + HashcodeUtil.hashCode(this.text);
		result = 29 * result + HashcodeUtil.hashCode(this.textFont);
		result = 29 * result + HashcodeUtil.hashCode(this.textPaint);
		result = 29 * result + HashcodeUtil.hashCode(this.expandToFitSpace);
		return result;
	}

	/**
	 * Override clone
	 * 
	 * @see java.lang.Object#clone()
	 * 
	 * @return cloned object
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		// No field of this class is copied here, so font and paint references are shared with the
		// clone.
		return super.clone();
	}

	/**
	 * Override write object, with care for paint
	 * 
	 * @param stream
	 *            output stream
	 * @throws IOException
	 *             throw if cannot access stream
	 */
	private void writeObject(ObjectOutputStream stream) throws IOException {
		// Default fields are written first, then the paint. readObject must read in the same
		// order.
		stream.defaultWriteObject();
		SerialUtil.writePaint(stream, this.textPaint);
	}

	/**
	 * Override read object, with care for paint
	 * 
	 * @param stream
	 *            input stream
	 * @throws IOException
	 *             throw if cannot access stream
	 * @throws ClassNotFoundException
	 *             throw if cannot cast stream
	 */
	private void readObject(ObjectInputStream stream) throws IOException,
			ClassNotFoundException {
		stream.defaultReadObject();
		this.textPaint = SerialUtil.readPaint(stream);
	}

}
