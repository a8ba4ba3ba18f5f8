package com.welmeren.xychart.shape;

import com.welmeren.xychart.axis.value.NumberValueAxis;
import com.welmeren.xychart.axis.value.SymbolValueAxis;
import com.welmeren.xychart.axis.value.ZNumberValueAxis;
import com.welmeren.xychart.chartinfo.AxisShapeCollection;
import com.welmeren.xychart.constant.ShapeType;
import com.welmeren.xychart.data.NumberChartData;
import com.welmeren.xychart.data.XYZNumberChartData;
import com.welmeren.xychart.dataset.DefaultMatrixDataset;
import com.welmeren.xychart.dataset.IMatrixDataset;
import com.welmeren.xychart.exception.InvalidChartDataException;
import com.welmeren.xychart.range.NumberRange;
import com.welmeren.xychart.render.paint.IPaintScale;
import com.welmeren.xychart.render.paint.LookupPaintScale;
import com.welmeren.xychart.tickunit.DoubleTickUnit;
import com.welmeren.xychart.ui.Graphics2DState;
import com.welmeren.xychart.ui.RectangleEdge;
import com.welmeren.xychart.util.AnchorUtil;
import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;
import com.welmeren.xychart.util.StringUtil;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;

/**
 * Creating an chart and coloring legend graphics.
 */
public class PaintScaleLegendChartShape extends AbstractChartShape implements Cloneable, Serializable {

	/** For serialization. */
	private static final long serialVersionUID = -252506601961153884L;
	/** Default division. */
	public static final int DEFAULT_DIVISION = 300;
	/** Default strip width. */
	public static final double DEFAULT_STRIP_WIDTH = 15.0;
	/** Default strip border visible. */
	public static final boolean DEFAULT_DRAW_STRIP_BORDER = true;
	/** Default strip border paint. */
	public static final Paint DEFAULT_STRIP_BORDER_PAINT = Color.gray;
	/** Default strip border stroke. */
	public static final Stroke DEFAULT_STRIP_BORDER_STROKE = new BasicStroke(0.5f);
	/** Default axis offset. */
	public static final double DEFAULT_AXIS_OFFSET = 0.0;
	/** Data rendering color. */
	private IPaintScale paintScale;
	/** chart block location. */
	private RectangleEdge position;
	/** Chart block draw area. */
	private Rectangle2D drawArea;
	/** Number of divisions. */
	private int divisions;
	/** Chart block width. */
	private double stripWidth;
	/** Whether to display the border. */
	private boolean drawStripBorder;
	/** The border color. */
	private transient Paint stripBorderPaint;
	/** The outline line style is used to draw the border. */
	private transient Stroke stripBorderStroke;
	/** Axis offset. */
	private double axisOffset;
	/** Axis element. */
	private AxisShapeCollection axisShapes;
	/** Chart block label. */
	private String label;
	/** axis chart value axis. */
	private NumberValueAxis valueAxis;
	/** Dataset.*/
	private IMatrixDataset dataset;

	/**
	 * Creates a new <code>PaintScaleLegendChartShape</code>.
	 *
	 * @param paintScale
	 *            Data rendering color.
	 * @param label
	 *            Chart block label.
	 * @param position
	 *            Location, see RectangleEdge constant.
	 * @param drawArea
	 *            Chart block draw area.
	 * @param dataset
	 *            Dataset.
	 */
	public PaintScaleLegendChartShape(
			IPaintScale paintScale,
			String label,
			RectangleEdge position,
			Rectangle2D drawArea,
			IMatrixDataset dataset) {
		// Every argument except label is required, and label may be null.
		if (paintScale == null) {
			throw new IllegalArgumentException("Null 'paintScale' argument");
		}
		if (position == null) {
			throw new IllegalArgumentException("Null 'position' argument");
		}
		if (drawArea == null) {
			throw new IllegalArgumentException("Null 'drawArea' argument");
		}

		if (dataset == null) {
			throw new IllegalArgumentException("Null 'dataset' argument");
		}

		this.paintScale = paintScale;
		this.label = label;
		this.position = position;
		this.drawArea = drawArea;
		this.divisions = DEFAULT_DIVISION;
		this.stripWidth = DEFAULT_STRIP_WIDTH;
		this.drawStripBorder = DEFAULT_DRAW_STRIP_BORDER;
		this.stripBorderPaint = DEFAULT_STRIP_BORDER_PAINT;
		this.stripBorderStroke = DEFAULT_STRIP_BORDER_STROKE;
		this.axisOffset = DEFAULT_AXIS_OFFSET;
		this.dataset = dataset;

		// This must run after dataset and label are assigned, since the axis is built from both.
		createValueAxis();
	}

	/**
	 * Returns the paint scale used by the paint chart shape.
	 * 
	 * @return The paint scale (never <code>null</code> ).
	 * 
	 */
	public IPaintScale getPaintScale() {
		return this.paintScale;
	}

	/**
	 * Sets the paint scale and sends a {@link ChartShapeChangeEvent} to
	 * all registered listener.
	 * 
	 * @param scale
	 *            The scale (<code>null</code> not permitted).
	 * 
	 */
	public void setPaintScale(IPaintScale scale) {
		if (scale == null) {
			throw new IllegalArgumentException("Null 'paintScale' argument");
		}
		this.paintScale = scale;
		// The axis type depends on the paint scale, so the axis is rebuilt whenever the scale
		// changes.
		this.createValueAxis();
		fireChartShapeChanged();
	}

	/**
	 * Returns the chart block location.
	 * 
	 * @return Designated chart shape location.
	 */
	public RectangleEdge getPosition() {
		return this.position;
	}

	/**
	 * Sets the chart block location.
	 * 
	 * @param position
	 *            Parameter of chart shape position.
	 */
	public void setPosition(RectangleEdge position) {
		if (position == null) {
			throw new IllegalArgumentException("Null 'position' argument");
		}
		// An unchanged position fires no event.
		if (!this.position.equals(position)) {
			this.position = position;
			fireChartShapeChanged();
		}
	}

	/**
	 * Returns the draw area.
	 * 
	 * @return The area.
	 */
	public Rectangle2D getDrawArea() {
		return this.drawArea;
	}

	/**
	 * Sets the area that the paint chart shape will be drawn into.
	 * 
	 * @param area
	 *            The area (<code>null</code> not permitted).
	 * 
	 */
	public void setDrawArea(Rectangle2D area) {
		if (area == null) {
			throw new IllegalArgumentException("Null 'drawArea' argument");
		}
		this.drawArea = area;
		fireChartShapeChanged();
	}

	/**
	 * Returns the divisions.
	 * 
	 * @return Number of divisions.
	 */
	public int getDivisions() {
		return this.divisions;
	}

	/**
	 * Sets the division.
	 * 
	 * @param divisions
	 *            branch number.
	 */
	public void setDivisions(int divisions) {
		// Zero and negative values are rejected, because draw divides both the length and the
		// range by this count.
		if (divisions <= 0) {
			throw new IllegalArgumentException("Argument 'divisions' must be >=0.");
		}
		if (this.divisions != divisions) {
			this.divisions = divisions;
			fireChartShapeChanged();
		}
	}

	/**
	 * Returns the strip width.
	 * 
	 * @return strip width.
	 */
	public double getStripWidth() {
		return this.stripWidth;
	}

	/**
	 * Sets the strip width.
	 * 
	 * @param width
	 *            Width.
	 */
	public void setStripWidth(double width) {
		// Zero and negative widths are rejected, so the strip always has some extent.
		if (width <= 0) {
			throw new IllegalArgumentException("Argument 'width' must be >=0.");
		}
		if (this.stripWidth != width) {
			this.stripWidth = width;
			fireChartShapeChanged();
		}
	}

	/**
	 * Check whether the border is displayed.
	 * 
	 * @return boolean.
	 */
	public boolean isDrawStripBorder() {
		return drawStripBorder;
	}

	/**
	 * Sets whether to display the border and sends
	 * a {@link ChartShapeChangeEvent} to all registered listeners.
	 * 
	 * @param draw
	 *            <code>true</code> for border shown.
	 * 
	 */
	public void setDrawStripBorder(boolean draw) {
		if (this.drawStripBorder != draw) {
			this.drawStripBorder = draw;
			fireChartShapeChanged();
		}
	}

	/**
	 * Returns strip border paint.
	 * 
	 * @return Border paint.
	 */
	public Paint getStripBorderPaint() {
		return this.stripBorderPaint;
	}

	/**
	 * Sets the border color.
	 * 
	 * @param paint
	 *            Paint.
	 */
	public void setStripBorderPaint(Paint paint) {
		if (paint == null) {
			throw new IllegalArgumentException("Null 'paint' argument");
		}
		this.stripBorderPaint = paint;
		fireChartShapeChanged();
	}

	/**
	 * Returns strip border stroke.
	 * 
	 * @return The border stroke.
	 */
	public Stroke getStripBorderStroke() {
		return this.stripBorderStroke;
	}

	/**
	 * Sets the border line style.
	 * 
	 * @param stroke
	 *            The stroke line style.
	 */
	public void setStripBorderStroke(Stroke stroke) {
		if (stroke == null) {
			throw new IllegalArgumentException("Null 'stroke' argument");
		}
		this.stripBorderStroke = stroke;
		fireChartShapeChanged();
	}

	/**
	 * Returns the axis offset.
	 * 
	 * @return The offset.
	 */
	public double getAxisOffset() {
		return this.axisOffset;
	}

	/**
	 * Sets the axis offset and sends a {@link ChartShapeChangeEvent} to all registered listeners.
	 * 
	 * @param axisOffset
	 *            The shape offset,location value.
	 * 
	 */
	public void setAxisOffset(double axisOffset) {
		if (this.axisOffset != axisOffset) {
			this.axisOffset = axisOffset;
			fireChartShapeChanged();
		}
	}

	/**
	 * Return axis element.
	 * 
	 * @return {@link AxisShapeCollection}.
	 */
	public AxisShapeCollection getAxisShapes() {
		return this.axisShapes;
	}

	/**
	 * Returns the chart block label.
	 * 
	 * @return The label.
	 */
	public String getLabel() {
		return this.label;
	}

	/**
	 * Sets the chart block label.
	 * 
	 * @param text
	 *            The label.
	 */
	public void setLabel(String text) {
		if (!EqualsUtil.equals(this.label, text)) {
			this.label = text;
			this.createValueAxis();
			fireChartShapeChanged();
		}
	}

	/**
	 * Returns the dataset.
	 * 
	 * @return The dataset.
	 */
	public IMatrixDataset getDataset() {
		return this.dataset;
	}

	/**
	 * Set up data set.
	 * 
	 * @param dataset
	 *            dateset.
	 */
	public void setDataset(IMatrixDataset dataset) {
		if (dataset == null) {
			throw new IllegalArgumentException("Null 'dataset' argument");
		}
		this.dataset = dataset;
		// The axis reads from the dataset, so it is rebuilt for the new one.
		this.createValueAxis();
		fireChartShapeChanged();
	}

	private void createValueAxis() {
		// With a LookupPaintScale that has legend symbols, the axis shows those symbols over a
		// numeric axis built from Z values alone. Every item is copied, with non-XYZ or null items
		// kept as null, so row and column positions stay aligned with the source dataset. In all
		// other cases a ZNumberValueAxis reads the dataset directly.
		if (this.paintScale instanceof LookupPaintScale) {
			LookupPaintScale lookupScale = (LookupPaintScale) this.paintScale;
			String[] symbols = lookupScale.getLegendSymbols();
			if (symbols != null && symbols.length != 0) {
				DefaultMatrixDataset newDataset = new DefaultMatrixDataset();
				// Copy dataset.
				int rows = this.dataset.getRowCount();
				for (int i = 0; i < rows; i++) {
					newDataset.addRowData();
					int currRowCols = this.dataset.getColumnCount(i);
					for (int j = 0; j < currRowCols; j++) {
						Object obj = this.dataset.getData(i, j);
						if (obj == null || !(obj instanceof XYZNumberChartData)) {
							newDataset.addData(i, null);
						} else {
							XYZNumberChartData data = (XYZNumberChartData) obj;
							newDataset.addData(i, new NumberChartData(data.getZData()));
						}
					}
				}
				NumberValueAxis numberAxis = new NumberValueAxis(newDataset);
				numberAxis.setTickMarkVisible(false);
				valueAxis = new SymbolValueAxis(label, numberAxis, symbols);
			} else {
				valueAxis = new ZNumberValueAxis(label, this.dataset, false);
			}
		} else {
			valueAxis = new ZNumberValueAxis(label, this.dataset, false);
		}
		valueAxis.setMaximumCategoryLabelWidthRatio(1.0f);
	}

	public void draw(Graphics2D g2) {
		if (g2 == null) {
			throw new IllegalArgumentException("Null 'g2' argument.");
		}
		// An invisible shape also skips its selection anchors.
		if (!isVisible()) {
			return;
		}
		// Save state.
		Graphics2DState state = new Graphics2DState(g2);
		state.saveOldState();
		double drawAreaWidth = this.drawArea.getWidth();
		double drawAreaHeight = this.drawArea.getHeight();
		Rectangle2D newArea = new Rectangle2D.Double(0.0, 0.0, drawAreaWidth, drawAreaHeight);
		// From here on, drawing uses local coordinates with the origin at the draw area's corner,
		// rotated by getRotate(). newArea is the same rectangle placed at (0, 0).
		g2.translate(this.drawArea.getX(), this.drawArea.getY());
		g2.rotate(getRotate());
		beforeDraw(g2);
		this.drawBackground(g2, newArea);
		this.drawBorder(g2, newArea);
		// Draw axis.
		this.axisShapes = new AxisShapeCollection();
		this.axisShapes.setDrawArea(this.drawArea);
		// Get value range.
		NumberRange range = this.valueAxis.getZoomDatasetRange();
		if (range == null) {
			range = this.valueAxis.getDatasetRange(); // 使用原始值的大小范围.
		}
		double base = range.getLowerBound();
		// Length of each heap.
		double increment = range.getLength() / this.divisions;
		if (RectangleEdge.isTopOrBottom(this.position)) {
			// For example, a width of 600 with 300 divisions gives cells 2.0 wide.
			double oneWidth = drawAreaWidth / this.divisions;
			// The strip is never taller than the draw area.
			double barHeight = Math.min(drawAreaHeight, this.stripWidth);
			if (this.position.equals(RectangleEdge.TOP)) {
				// Draw steaps.
				for (int i = 0; i < this.divisions; i++) {
					double currX = i * oneWidth;
					Paint p = this.paintScale.getPaint(base + i * increment);
					// Each cell starts half a unit early and is one unit wider than its share, so
					// neighbouring cells overlap and fractional cell widths leave no seams between
					// them.
					Rectangle2D rect = new Rectangle2D.Double(currX - 0.5, 0.0, oneWidth + 1.0, barHeight);
					g2.setPaint(p);
					g2.fill(rect);
				}
				// Draw border.
				if (this.drawStripBorder) {
					g2.setPaint(this.stripBorderPaint);
					g2.setStroke(this.stripBorderStroke);
					g2.draw(new Rectangle2D.Double(0.0, 0.0, drawAreaWidth, barHeight));
				}
				// Draw axis,check it.
				this.axisShapes.setEdge(RectangleEdge.BOTTOM);
				// The axis is laid out on the bottom edge of the draw area. The collected axis
				// shapes are then moved up by translateY so they sit below the strip. For example,
				// height 100, strip 15, axis 30 and offset 0 move them up by 55.
				double axisHeight = this.valueAxis.draw(g2, this.drawArea, this.drawArea,
						RectangleEdge.BOTTOM, this.axisShapes, true);
				double translateY = drawAreaHeight - barHeight - axisHeight - this.axisOffset;
				this.axisShapes.translate(0, -translateY);
			} else if (this.position.equals(RectangleEdge.BOTTOM)) {
				// Draw axis,check it.
				this.axisShapes.setEdge(RectangleEdge.BOTTOM);
				double axisHeight = this.valueAxis.draw(g2, this.drawArea, this.drawArea,
						RectangleEdge.BOTTOM, this.axisShapes, true);
				// The axis must be drawn before the strip here, because the strip's top depends on
				// the axis height. For example, 100 - 15 - 30 places the strip at y 55, directly
				// above the axis.
				double yPos = drawAreaHeight - barHeight - axisHeight;
				// Draw steaps.
				for (int i = 0; i < this.divisions; i++) {
					double currX = i * oneWidth;
					Paint p = this.paintScale.getPaint(base + i * increment);
					Rectangle2D rect = new Rectangle2D.Double(currX - 0.5, yPos, oneWidth + 1.0, barHeight);
					g2.setPaint(p);
					g2.fill(rect);
				}
				// Draw border.
				if (this.drawStripBorder) {
					g2.setPaint(this.stripBorderPaint);
					g2.setStroke(this.stripBorderStroke);
					g2.draw(new Rectangle2D.Double(0.0, yPos, drawAreaWidth, barHeight));
				}
			}
		} else if (RectangleEdge.isLeftOrRight(this.position)) {
			double oneHeight = drawAreaHeight / this.divisions;
			// The strip is never wider than the draw area.
			double barWidth = Math.min(drawAreaWidth, this.stripWidth);
			// Side axes get their label rotated by -90 degrees.
			this.valueAxis.setAxisLabelAngle(-Math.PI / 2.0);
			if (this.position.equals(RectangleEdge.LEFT)) {
				this.axisShapes.setEdge(RectangleEdge.LEFT);
				double axisWidth = this.valueAxis.draw(g2, this.drawArea, this.drawArea,
						RectangleEdge.LEFT, this.axisShapes, true);
				// On the left, the strip starts right after the axis.
				double xPos = axisWidth;
				// Draw steaps.
				for (int i = 0; i < this.divisions; i++) {
					// Division 0 sits at the top with the lower bound, so values increase
					// downward.
					double currY = i * oneHeight;
					Paint p = this.paintScale.getPaint(base + i * increment);
					Rectangle2D rect = new Rectangle2D.Double(xPos, currY - 0.5, barWidth, oneHeight + 1.0);
					g2.setPaint(p);
					g2.fill(rect);
				}
				// Draw border.
				if (this.drawStripBorder) {
					g2.setPaint(this.stripBorderPaint);
					g2.setStroke(this.stripBorderStroke);
					g2.draw(new Rectangle2D.Double(xPos, 0.0, barWidth, drawAreaHeight));
				}
			} else if (this.position.equals(RectangleEdge.RIGHT)) {
				this.axisShapes.setEdge(RectangleEdge.RIGHT);
				double axisWidth = this.valueAxis.draw(g2, this.drawArea, this.drawArea,
						RectangleEdge.RIGHT, this.axisShapes, true);
				// The strip is pushed against the right side with the axis after it. For example,
				// width 80, strip 15 and axis 40 give xPos 25.
				double xPos = drawAreaWidth - barWidth - axisWidth;
				// Draw steaps.
				for (int i = 0; i < this.divisions; i++) {
					double currY = i * oneHeight;
					Paint p = this.paintScale.getPaint(base + i * increment);
					Rectangle2D rect = new Rectangle2D.Double(xPos, currY - 0.5, barWidth, oneHeight + 1.0);
					g2.setPaint(p);
					g2.fill(rect);
				}
				// Draw border.
				if (this.drawStripBorder) {
					g2.setPaint(this.stripBorderPaint);
					g2.setStroke(this.stripBorderStroke);
					g2.draw(new Rectangle2D.Double(xPos, 0.0, barWidth, drawAreaHeight));
				}
			}
		}
		afterDraw(g2);
		// Recover Rotate.
		g2.rotate(-getRotate());
		// Recover state.
		state.restoreOldState();
		// Draw Selected,Highlight,Active.
		drawSelect(g2);
	}

	protected void drawSelect(Graphics2D g2) {
		if (g2 == null) {
			throw new IllegalArgumentException("Null 'g2' argument.");
		}
		// Judge whether the chart shape selected state.
		if (isSelected()) {
			// Save the current color and style.
			Graphics2DState state = new Graphics2DState(g2);
			state.saveOldState();
			g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, getSelectRectAlpha()));
			// Anchor width.
			double rectWidth = this.getSelectRectWidth();
			g2.translate(this.drawArea.getX(), this.drawArea.getY());
			g2.rotate(getRotate());
			// Set paint.
			g2.setPaint(getSelectAnchorPaint());
			Rectangle2D strip = this.getStripArea();
			// The strip keeps its size but is moved to the local origin, because g2 is already
			// translated to the draw area's corner.
			strip.setRect(0.0, 0.0, strip.getWidth(), strip.getHeight());
			AnchorUtil.drawAnchor(g2, strip, rectWidth);
			// Recover Rotate.
			g2.rotate(-getRotate());
			// Recover color and style.
			state.restoreOldState();
		}
	}

	protected Shape getHotspotShape() {
		this.calculateTransformedShape();
		return this.transformedShape;
	}

	@Override
	public ShapeType getShapeType() {
		return ShapeType.SHAPE_BLOCK_CHART_LEGEND;
	}

	@Override
	public Point2D getTopLeftPoint() {
		if (RectangleEdge.TOP.equals(this.position) || RectangleEdge.LEFT.equals(this.position)) {
			return new Point2D.Double(this.drawArea.getX(), this.drawArea.getY());
		}
		if (RectangleEdge.BOTTOM.equals(this.position)) {
			double axisHeight = this.valueAxis.estimateAxisWidth(this.position, this.getMaximumLengthLabel());
			// BOTTOM starts where the strip and estimated axis begin, never above the draw area.
			// For example, maxY 200, strip 15 and axis 30 give y 155.
			double yPos = Math.max(this.drawArea.getY(), this.drawArea.getMaxY() - this.stripWidth - axisHeight);
			return new Point2D.Double(this.drawArea.getX(), yPos);
		} else if (RectangleEdge.RIGHT.equals(this.position)) {
			double axisWidth = this.valueAxis.estimateAxisWidth(this.position, this.getMaximumLengthLabel());
			// RIGHT likewise starts where the strip and estimated axis begin, never left of the
			// draw area.
			double xPos = Math.max(this.drawArea.getX(), this.drawArea.getMaxX() - this.stripWidth - axisWidth);
			return new Point2D.Double(xPos, this.drawArea.getY());
		}
		return new Point2D.Double(this.drawArea.getX(), this.drawArea.getY());
	}

	@Override
	public void translate(double x, double y) {
		if (x != 0.0 || y != 0.0) {
			// drawArea is changed in place, so the rectangle passed to the constructor or
			// setDrawArea moves too. A zero move fires no event.
			drawArea.setRect(this.drawArea.getX() + x, this.drawArea.getY() + y,
					this.drawArea.getWidth(), this.drawArea.getHeight());
			// Send event.
			fireChartShapeChanged();
		}
	}

	@Override
	protected void calculateTransformedShape() {
		// The shape is built only while transformedShape is null, and the cached result is
		// returned until it is reset.
		if (this.transformedShape == null) {
			Rectangle2D strip = this.getStripArea();
			// make an affine transformation to apply the rotate angle
			AffineTransform transform = new AffineTransform();
			transform.rotate(getRotate(), strip.getX(), strip.getY());
			// calculate pre-transform shape
			Rectangle2D shapeArea = null;
			// The hit area covers the strip plus the estimated axis size, capped at the draw area.
			// For example, strip 15 and axis 30 in a 100-high area give a 45-high band along the
			// top or bottom edge.
			double axisWidth = this.valueAxis.estimateAxisWidth(this.position, this.getMaximumLengthLabel());
			if (RectangleEdge.TOP.equals(this.position)) {
				double height = Math.min(this.drawArea.getHeight(), this.stripWidth + axisWidth);
				shapeArea = new Rectangle2D.Double(drawArea.getX(), this.drawArea.getY(),
						this.drawArea.getWidth(), height);
			} else if (RectangleEdge.LEFT.equals(this.position)) {
				double width = Math.min(this.drawArea.getWidth(), this.stripWidth + axisWidth);
				shapeArea = new Rectangle2D.Double(this.drawArea.getX(), this.drawArea.getY(),
						width, this.drawArea.getHeight());
			} else if (RectangleEdge.BOTTOM.equals(this.position)) {
				double height = Math.min(this.drawArea.getHeight(), this.stripWidth + axisWidth);
				shapeArea = new Rectangle2D.Double(this.drawArea.getX(),
						this.drawArea.getMaxY() - height, this.drawArea.getWidth(), height);
			} else if (RectangleEdge.RIGHT.equals(this.position)) {
				double width = Math.min(this.drawArea.getWidth(), this.stripWidth + axisWidth);
				shapeArea = new Rectangle2D.Double(this.drawArea.getMaxX() - width,
						this.drawArea.getY(), width, this.drawArea.getHeight());
			}
			// Calculated graphics.
			this.transformedShape = transform.createTransformedShape(shapeArea);
		}
	}

	/**
	 * Return whole color strip dimensions.
	 * 
	 * @return Location and Dimensions.
	 */
	private Rectangle2D getStripArea() {
		Rectangle2D result = new Rectangle2D.Double();
		double x = this.drawArea.getX();
		double y = this.drawArea.getY();
		double w = this.drawArea.getWidth();
		double h = this.drawArea.getHeight();
		if (RectangleEdge.isTopOrBottom(this.position)) {
			double barHeight = Math.min(h, this.stripWidth);
			if (this.position.equals(RectangleEdge.TOP)) {
				result = new Rectangle2D.Double(x, y, w, barHeight);
			} else if (this.position.equals(RectangleEdge.BOTTOM)) {
				result = new Rectangle2D.Double(x, y + (h - barHeight), w, barHeight);
			}
		} else if (RectangleEdge.isLeftOrRight(this.position)) {
			double barWidth = Math.min(w, this.stripWidth);
			if (this.position.equals(RectangleEdge.LEFT)) {
				result = new Rectangle2D.Double(x, y, barWidth, h);
			} else if (this.position.equals(RectangleEdge.RIGHT)) {
				result = new Rectangle2D.Double(x + (w - barWidth), y, barWidth, h);
			}
		}
		return result;
	}

	/**
	 * Return the longest label.
	 * 
	 * @return Longest label.
	 */
	protected String getMaximumLengthLabel() {
		// The longest label is used to estimate the axis size. Legend symbols are used when
		// present, otherwise tick labels for the full dataset range, not the zoom range.
		if (this.paintScale instanceof LookupPaintScale) {
			LookupPaintScale lookupScale = (LookupPaintScale) this.paintScale;
			String[] symbols = lookupScale.getLegendSymbols();
			if (symbols != null && symbols.length > 0) {
				return getMaxLengthStr(symbols);
			}
		}
		NumberRange range = this.getDatasetRange();
		DoubleTickUnit tickUnit = new DoubleTickUnit();
		String[] ticks = tickUnit.getTickUnits(range.getLowerBound(), range.getUpperBound(), 5, false);
		return getMaxLengthStr(ticks);
	}

	/**
	 * Return the longest label.
	 * 
	 * @param strs
	 *            Label set.
	 * @return Longest label, or an empty string if there is none.
	 */
	private static String getMaxLengthStr(String[] strs) {
		if (strs == null || strs.length == 0) {
			return "";
		}
		String result = null;
		int maxLength = -1;
		for (int i = 0; i < strs.length; i++) {
			String str = strs[i];
			// The comparison is strict, so the first of equally long labels wins. Null entries are
			// skipped, and an all-null array gives an empty string.
			if (str != null && str.length() > maxLength) {
				result = str;
				maxLength = str.length();
			}
		}
		return StringUtil.nullToEmpty(result);
	}

	/**
	 * Returns the range of data values required to plot the paint chart shape.
	 * 
	 * @return The range.
	 */
	public NumberRange getDatasetRange() {
		// NaN marks that no value has been seen yet. Null items and NaN Z values are skipped. For
		// example, Z values 3, NaN and -1 give the range -1 to 3, and an empty or all-NaN dataset
		// gives 0 to 0.
		double minValue = Double.NaN;
		double maxValue = Double.NaN;
		// Calculate the minimum and maximum Z values.
		if (this.dataset != null) {
			int rows = this.dataset.getRowCount();
			for (int i = 0; i < rows; i++) {
				int currRowCols = dataset.getColumnCount(i);
				for (int j = 0; j < currRowCols; j++) {
					Object data = this.dataset.getData(i, j);
					if (data != null) {
						// Unlike the copy in createValueAxis, a non-null item of another type is
						// an error here rather than being treated as empty.
						if (!(data instanceof XYZNumberChartData)) {
							throw new InvalidChartDataException("Invalid chart data type,musts be 'XYZNumberChartData'.");
						}
						XYZNumberChartData numberData = (XYZNumberChartData) data;
						double value = numberData.getZ();
						// non-null values included in range
						if (!Double.isNaN(value)) {
							if (Double.isNaN(minValue)) {
								minValue = value;
							} else {
								minValue = Math.min(minValue, value);
							}
							if (Double.isNaN(maxValue)) {
								maxValue = value;
							} else {
								maxValue = Math.max(maxValue, value);
							}
						}
					}
				}
			}
		}
		if (Double.isNaN(minValue)) {
			minValue = 0.0;
		}
		if (Double.isNaN(maxValue)) {
			maxValue = 0.0;
		}
		return new NumberRange(minValue, maxValue);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!super.equals(obj)) {
			return false;
		}
		if (!super.equals(obj)) {
			return false;
		}
		if (!(obj instanceof PaintScaleLegendChartShape)) {
			return false;
		}
		PaintScaleLegendChartShape that = (PaintScaleLegendChartShape) obj;
		// The dataset and axisShapes take no part in equality.
		if (!EqualsUtil.equals(this.paintScale, that.paintScale)) {
			return false;
		}
		if (!EqualsUtil.equals(this.label, that.label)) {
			return false;
		}
		if (!EqualsUtil.equals(this.position, that.position)) {
			return false;
		}
		if (!EqualsUtil.equals(this.drawArea, that.drawArea)) {
			return false;
		}
		if (this.divisions != that.divisions) {
			return false;
		}
		if (this.stripWidth != that.stripWidth) {
			return false;
		}
		if (this.drawStripBorder != that.drawStripBorder) {
			return false;
		}
		if (!EqualsUtil.equals(this.stripBorderPaint, that.stripBorderPaint)) {
			return false;
		}
		if (!EqualsUtil.equals(this.stripBorderStroke, that.stripBorderStroke)) {
			return false;
		}
		if (this.axisOffset != that.axisOffset) {
			return false;
		}
		if (!EqualsUtil.equals(this.valueAxis, that.valueAxis)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		double hashCode = super.hashCode();
		hashCode = 37 * hashCode + HashcodeUtil.hashCode(this.paintScale);
		hashCode = 37 * hashCode + HashcodeUtil.hashCode(this.label);
		hashCode = 37 * hashCode + HashcodeUtil.hashCode(this.position);
		hashCode = 37 * hashCode + HashcodeUtil.hashCode(this.drawArea);
		hashCode = 37 * hashCode + this.divisions;
		hashCode = 37 * hashCode + this.stripWidth;
		hashCode = 37 * hashCode + HashcodeUtil.hashCode(this.drawStripBorder);
		hashCode = 37 * hashCode + HashcodeUtil.hashCode(this.stripBorderPaint);
		hashCode = 37 * hashCode + HashcodeUtil.hashCode(this.stripBorderStroke);
		hashCode = 37 * hashCode + this.axisOffset;
		hashCode = 37 * hashCode + HashcodeUtil.hashCode(this.valueAxis);
		return (int) hashCode;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		PaintScaleLegendChartShape clone = (PaintScaleLegendChartShape) super.clone();
		clone.drawArea = (Rectangle2D) this.drawArea.clone();
		return clone;
	}

	@Override
	public String toString() {
		return ("PaintScaleLegendChartShape");
	}
}
