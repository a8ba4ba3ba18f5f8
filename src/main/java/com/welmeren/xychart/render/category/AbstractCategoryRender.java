package com.welmeren.xychart.render.category;

import com.welmeren.xychart.annotation.ICategoryAnnotation;
import com.welmeren.xychart.axis.category.CategoryAxis;
import com.welmeren.xychart.axis.value.AbstractValueAxis;
import com.welmeren.xychart.chartinfo.AnnotationShapeCollection;
import com.welmeren.xychart.chartinfo.RenderShapeCollection;
import com.welmeren.xychart.constant.ChartOrientation;
import com.welmeren.xychart.dataset.IMatrixDataset;
import com.welmeren.xychart.marker.CategoryMarker;
import com.welmeren.xychart.render.AbstractWithAxisRender;
import com.welmeren.xychart.shape.IChartShape;
import com.welmeren.xychart.shape.RectangleTextChartShape;
import com.welmeren.xychart.ui.Layer;
import com.welmeren.xychart.ui.RectangleEdge;
import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;
import com.welmeren.xychart.util.StrokeUtil;

import java.awt.geom.Rectangle2D;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 
 * Objects of this class represent a rendering object for showing category
 * objects.
 * 
 * 
 */

public abstract class AbstractCategoryRender extends AbstractWithAxisRender
		implements Cloneable, Serializable {

	
	private static final long serialVersionUID = 2470745792704798948L;
	/**
	 * default item margin size, % of category margin
	 */
	public static final double DEFAULT_ITEM_MARGIN = 0.20;

	/**
	 * default base value
	 */

	public static final double DEFAULT_BASE_VALUE = 0.0;

	/**
	 * default Minimum column width, pixels, 0 means column auto fill axis, no
	 * minimum
	 */

	public static final double DEFAULT_MINIMUM_BAR_WIDTH = 0.0;

	/**
	 * default Maximum column width, pixels, Integer.MAX equivalate no maximum
	 */

	public static final double DEFAULT_MAXIMUM_BAR_WIDTH = Integer.MAX_VALUE;

	/**
	 * Width of the bar items in category units, % of category width.
	 */
	private double itemMargin = DEFAULT_ITEM_MARGIN;

	/**
	 * Base value.
	 * 
	 */
	private double baseValue = DEFAULT_BASE_VALUE;

	/**
	 * Minimum bar width.
	 * 
	 */
	private double minimumBarWidth = DEFAULT_MINIMUM_BAR_WIDTH;

	/**
	 * Maximum bar width.
	 * 
	 */
	private double maximumBarWidth = DEFAULT_MAXIMUM_BAR_WIDTH;

	/**
	 * List of annotations (instances of the {@link ICategoryAnnotation}
	 * interface).
	 */
	private List annotations;

	/**
	 * 
	 * Constructor.
	 * 
	 * @param dataset
	 *            dataset for drawing.
	 */
	protected AbstractCategoryRender(IMatrixDataset dataset) {
		super(dataset);
		this.minimumBarWidth = DEFAULT_MINIMUM_BAR_WIDTH;
		// The list must exist before addAnnotation, drawAllAnnotation, equals or hashCode run. No
		// other code assigns it.
		this.annotations = new ArrayList();
	}

	/**
	 * 
	 * Returns the item margin.
	 * 
	 * @return item margin
	 */
	public double getItemMargin() {
		return itemMargin;
	}

	/**
	 * 
	 * Sets the item margin percent.
	 * 
	 * This value is from 0 to 1, caculate item margin by category width.
	 * 
	 * @param percent
	 *            margin as percent
	 */
	public void setItemMargin(double percent) {
		// The doc above gives a range of 0 to 1, but any value is stored. It scales the
		// per-category item margin in drawCategoryMarker.
		if (itemMargin != percent) {
			itemMargin = percent;
			fireRenderChanged();
		}
	}

	/**
	 * 
	 * Returns the base value.
	 * 
	 * @return baseValue
	 */
	public double getBaseValue() {
		return baseValue;
	}

	/**
	 * 
	 * Sets the baseValue.
	 * 
	 * @param value
	 *            base value
	 */
	public void setBaseValue(double value) {
		if (baseValue != value) {
			baseValue = value;
			fireRenderChanged();
		}
	}

	/**
	 * 
	 * Returns minimum bar width.
	 * 
	 * @return the minimum column width
	 */
	public double getMinimumBarWidth() {
		return minimumBarWidth;
	}

	/**
	 * 
	 * Sets the minimumColumnWidth.
	 * 
	 * Current renderer should judge the minimum column. this SetInfo is not
	 * forced size, ONLY used for limit renderer minimum column.
	 * 
	 * @param barWidth
	 *            minimum column width
	 */
	public void setMinimumBarWidth(double barWidth) {
		if (minimumBarWidth != barWidth) {
			minimumBarWidth = barWidth;
			fireRenderChanged();
		}
	}

	/**
	 * 
	 * Returns maximum bar width.
	 * 
	 * @return the maximum column width
	 */
	public double getMaximumBarWidth() {
		return maximumBarWidth;
	}

	/**
	 * 
	 * Sets the maximumColumnWidth.
	 * 
	 * Current renderer should judge the maximum column. this SetInfo is not
	 * forced size, ONLY used for limit renderer maximum column.
	 * 
	 * @param barWidth
	 *            maximum column width
	 */
	public void setMaximumBarWidth(double barWidth) {
		// Zero and negative widths are rejected. The minimum setter has no such check, and 0 there
		// means no minimum.
		if (barWidth <= 0) {
			throw new IllegalArgumentException("Must be 'barWidth'>0.");
		}
		if (maximumBarWidth != barWidth) {
			maximumBarWidth = barWidth;
			fireRenderChanged();
		}
	}

	/**
	 * 
	 * Draw all category markers.
	 * 
	 * 
	 * @param categoryAxis
	 *            the domain axis.
	 * @param dataArea
	 *            data area to draw onto.
	 * @param orientation
	 *            draw orientation.
	 * @param renderShapes
	 *            shape collection to save draw shape.
	 */
	public void drawCategoryMarker(CategoryAxis categoryAxis,
			Rectangle2D dataArea, ChartOrientation orientation,
			RenderShapeCollection renderShapes) {

		if (categoryAxis == null) {
			throw new IllegalArgumentException("Null 'categoryAxis' argument.");
		}
		if (dataArea == null) {
			throw new IllegalArgumentException("Null 'dataArea' argument.");
		}
		if (orientation == null) {
			throw new IllegalArgumentException("Null 'orientation' argument.");
		}
		if (renderShapes == null) {
			throw new IllegalArgumentException("Null 'renderShapes' argument.");
		}

		IMatrixDataset dataset = getDataset();
		int columns = dataset.getColumnCount();
		int rows = dataset.getRowCount();

		// An empty dataset draws nothing. This return also keeps the divisions by rows and columns
		// below from giving infinite or NaN widths.
		if (rows == 0 || columns == 0) {
			return;
		}

		// Both layers are fetched once. Each pair of loops below differs only in which shape list
		// it fills.
		Collection foregroundMarkers = categoryAxis
				.getCategoryMarkers(Layer.FOREGROUND);
		Collection backgroundMarkers = categoryAxis
				.getCategoryMarkers(Layer.BACKGROUND);
		// Any orientation other than VERTICAL or HORIZONTAL falls through and draws nothing.
		if (orientation.equals(ChartOrientation.VERTICAL)) {

			double gapSize = 0;
			// With one row there are no gaps, so there is no division by rows - 1.
			if (rows > 1) {
				gapSize = dataArea.getWidth() * categoryAxis.getCategoryMargin() / (rows - 1);
			}
			
			double lowerMargin = categoryAxis
					.getLowerMargin();
			double upperMargin = categoryAxis
					.getUpperMargin();

			// The category margin counts only with two or more rows, matching gapSize being 0 for
			// one row. Edge margins plus gaps plus rows * categoryWidthRow always add up to the
			// full width.
			double axisMarginRow = lowerMargin + upperMargin + (rows == 1 ? 0 : categoryAxis.getCategoryMargin());
			double axisMarginCol = lowerMargin + upperMargin;
			// Example: width 400, 2 rows, 4 columns, lower and upper margin 0.05, category margin
			// 0.2, item margin 0.2. Then gapSize is 80, categoryWidthRow is 400 * 0.7 / 2 = 140,
			// categoryOneMarginRow is 400 * 0.9 * 0.2 / 2 = 36, and barItemMarginRow is 36 / 4 =
			// 9.
			double categoryWidthRow = dataArea.getWidth()
					* (1 - axisMarginRow) / rows;
			// Column slots split the width less the edge margins by the column count, with no
			// category gaps taken out, so their starts below are spaced by the slot width alone.
			double categoryWidthCol = dataArea.getWidth()
					* (1 - axisMarginCol) / columns;
			double categoryOneMarginRow = dataArea.getWidth()
					* (1 - lowerMargin - upperMargin)
					* getItemMargin() / rows;
			double categoryOneMarginCol = dataArea.getWidth()
					* (1 - lowerMargin - upperMargin)
					* getItemMargin() / columns;
			// The item margin of one slot is shared among its items: row slots split it by the
			// column count, column slots by the row count.
			double barItemMarginRow = categoryOneMarginRow / columns;
			double barItemMarginCol = categoryOneMarginCol / rows;

			Iterator iter = foregroundMarkers.iterator();
			while (iter.hasNext()) {
				Object tempObj = (Object) iter.next();
				// Entries that are not CategoryMarker instances are skipped.
				if (tempObj instanceof CategoryMarker) {
					CategoryMarker marker = (CategoryMarker) tempObj;
					if (marker != null) {
						// A marker whose key matches several rows, or both a row key and a column
						// key, yields one shape per match.
						for (int i = 0; i < rows; i++) {
							if (EqualsUtil.equals(marker.getKey(), dataset
									.getRowKey(i))) {
								float strokeWidth = StrokeUtil
										.getStrokeWidth(marker.getBorderStroke());
								// The band starts at the slot start plus half the item margin, so
								// it is inset equally on both sides. In the example, row 1 starts
								// at x + 20 + 220 + 4.5 = x + 244.5 and is 131 wide.
								double startX = dataArea.getX()
										+ dataArea.getWidth() * lowerMargin
										+ i * (categoryWidthRow + gapSize)
										+ 0.5 * barItemMarginRow;
								Rectangle2D rect = null;
								// A line marker is a strip one stroke wide whose left edge sits at
								// the band centre. In the example, row 0 gives x + 24.5 + 65.5 = x
								// + 90, the middle of its 140-wide slot.
								if (marker.isDrawAsLine()) {
									rect = new Rectangle2D.Double(startX
											+ (categoryWidthRow - barItemMarginRow)
											* 0.5, dataArea.getMinY(),
											strokeWidth, dataArea.getHeight());
								} else {
									rect = new Rectangle2D.Double(startX,
											dataArea.getMinY(), categoryWidthRow
													- barItemMarginRow, dataArea
													.getHeight());
								}
								IChartShape shape = AbstractCategoryRender
										.createCategoryMarkerShape(marker, rect);
								renderShapes.addForegroundMarkerShape(shape);
							}
						}
						for (int i = 0; i < columns; i++) {
							if (EqualsUtil.equals(marker.getKey(), dataset
									.getColKey(i))) {
								float strokeWidth = StrokeUtil
										.getStrokeWidth(marker.getBorderStroke());
								double startX = dataArea.getX()
										+ dataArea.getWidth() * lowerMargin
										+ i * categoryWidthCol
										+ 0.5 * barItemMarginCol;
								Rectangle2D rect = null;
								if (marker.isDrawAsLine()) {
									rect = new Rectangle2D.Double(startX
											+ (categoryWidthCol - barItemMarginCol)
											* 0.5, dataArea.getMinY(),
											strokeWidth, dataArea.getHeight());
								} else {
									rect = new Rectangle2D.Double(startX,
											dataArea.getMinY(), categoryWidthCol
													- barItemMarginCol, dataArea
													.getHeight());
								}
								IChartShape shape = AbstractCategoryRender
										.createCategoryMarkerShape(marker, rect);
								renderShapes.addForegroundMarkerShape(shape);
							}
						}
					}
				}
			}

			// The geometry matches the foreground loop; shapes go to the background list instead.
			iter = backgroundMarkers.iterator();
			while (iter.hasNext()) {
				Object tempObj = (Object) iter.next();
				if (tempObj instanceof CategoryMarker) {
					CategoryMarker marker = (CategoryMarker) tempObj;
					if (marker != null) {
						for (int i = 0; i < rows; i++) {
							if (EqualsUtil.equals(marker.getKey(), dataset
									.getRowKey(i))) {
								float strokeWidth = StrokeUtil
										.getStrokeWidth(marker.getBorderStroke());
								double startX = dataArea.getX()
										+ dataArea.getWidth() * lowerMargin
										+ i * (categoryWidthRow + gapSize)
										+ 0.5 * barItemMarginRow;
								Rectangle2D rect = null;
								if (marker.isDrawAsLine()) {
									rect = new Rectangle2D.Double(startX
											+ (categoryWidthRow - barItemMarginRow)
											* 0.5, dataArea.getMinY(),
											strokeWidth, dataArea.getHeight());
								} else {
									rect = new Rectangle2D.Double(startX,
											dataArea.getMinY(), categoryWidthRow
													- barItemMarginRow, dataArea
													.getHeight());
								}
								IChartShape shape = AbstractCategoryRender
										.createCategoryMarkerShape(marker, rect);
								renderShapes.addBackgroundMarkerShape(shape);
							}
						}
						for (int i = 0; i < columns; i++) {
							if (EqualsUtil.equals(marker.getKey(), dataset
									.getColKey(i))) {
								float strokeWidth = StrokeUtil
										.getStrokeWidth(marker.getBorderStroke());
								double startX = dataArea.getX()
										+ dataArea.getWidth() * lowerMargin
										+ i * categoryWidthCol
										+ 0.5 * barItemMarginCol;
								Rectangle2D rect = null;
								if (marker.isDrawAsLine()) {
									rect = new Rectangle2D.Double(startX
											+ (categoryWidthCol - barItemMarginCol)
											* 0.5, dataArea.getMinY(),
											strokeWidth, dataArea.getHeight());
								} else {
									rect = new Rectangle2D.Double(startX,
											dataArea.getMinY(), categoryWidthCol
													- barItemMarginCol, dataArea
													.getHeight());
								}
								IChartShape shape = AbstractCategoryRender
										.createCategoryMarkerShape(marker, rect);
								renderShapes.addBackgroundMarkerShape(shape);
							}
						}
					}
				}
			}
		} else if (orientation.equals(ChartOrientation.HORIZONTAL)) {

			// This uses the same layout as the vertical branch, measured along the height from the
			// top of the data area.
			double gapSize = 0;
			if (rows > 1) {
				gapSize = dataArea.getHeight() * categoryAxis.getCategoryMargin() / (rows - 1);
			}
			
			double lowerMargin = categoryAxis.getLowerMargin();
			double upperMargin = categoryAxis.getUpperMargin();

			double axisMarginRow = lowerMargin + upperMargin + (rows == 1 ? 0 : categoryAxis.getCategoryMargin());
			double axisMarginCol = lowerMargin + upperMargin;
			double categoryWidthRow = dataArea.getHeight()
					* (1 - axisMarginRow) / rows;
			double categoryWidthCol = dataArea.getHeight()
					* (1 - axisMarginCol) / columns;
			double categoryOneMarginRow = dataArea.getHeight()
					* (1 - lowerMargin - upperMargin)
					* getItemMargin() / rows;
			double categoryOneMarginCol = dataArea.getHeight()
					* (1 - lowerMargin - upperMargin)
					* getItemMargin() / columns;
			double barItemMarginRow = categoryOneMarginRow / columns;
			double barItemMarginCol = categoryOneMarginCol / rows;

			Iterator iter = foregroundMarkers.iterator();
			while (iter.hasNext()) {
				Object tempObj = (Object) iter.next();
				if (tempObj instanceof CategoryMarker) {
					CategoryMarker marker = (CategoryMarker) tempObj;
					if (marker != null) {
						for (int i = 0; i < rows; i++) {
							if (EqualsUtil.equals(marker.getKey(), dataset
									.getRowKey(i))) {
								float strokeWidth = StrokeUtil
										.getStrokeWidth(marker.getBorderStroke());
								// There is no half-margin inset here. The band starts at the slot
								// edge, and the whole barItemMarginRow is trimmed from its far
								// end.
								double startY = dataArea.getY()
										+ dataArea.getHeight() * lowerMargin + i
										* (categoryWidthRow + gapSize);
								Rectangle2D rect = null;
								// The strip's top edge is at the slot centre, categoryWidthRow / 2
								// from the slot start, not at the centre of the trimmed band.
								if (marker.isDrawAsLine()) {
									rect = new Rectangle2D.Double(dataArea
											.getMinX(), startY + categoryWidthRow
											* 0.5, dataArea.getWidth(),
											strokeWidth);
								} else {
									rect = new Rectangle2D.Double(dataArea
											.getMinX(), startY, dataArea
											.getWidth(), categoryWidthRow
											- barItemMarginRow);
								}
								IChartShape shape = AbstractCategoryRender
										.createCategoryMarkerShape(marker, rect);
								renderShapes.addForegroundMarkerShape(shape);
							}
						}
						for (int i = 0; i < columns; i++) {
							if (EqualsUtil.equals(marker.getKey(), dataset
									.getColKey(i))) {
								float strokeWidth = StrokeUtil
										.getStrokeWidth(marker.getBorderStroke());
								double startY = dataArea.getY()
										+ dataArea.getHeight() * lowerMargin + i
										* categoryWidthCol;
								Rectangle2D rect = null;
								if (marker.isDrawAsLine()) {
									rect = new Rectangle2D.Double(dataArea
											.getMinX(), startY + categoryWidthCol
											* 0.5, dataArea.getWidth(),
											strokeWidth);
								} else {
									rect = new Rectangle2D.Double(dataArea
											.getMinX(), startY, dataArea
											.getWidth(), categoryWidthCol
											- barItemMarginCol);
								}
								IChartShape shape = AbstractCategoryRender
										.createCategoryMarkerShape(marker, rect);
								renderShapes.addForegroundMarkerShape(shape);
							}
						}
					}
				}
			}

			// The geometry matches the foreground loop; shapes go to the background list instead.
			iter = backgroundMarkers.iterator();
			while (iter.hasNext()) {
				Object tempObj = (Object) iter.next();
				if (tempObj instanceof CategoryMarker) {
					CategoryMarker marker = (CategoryMarker) tempObj;
					if (marker != null) {
						for (int i = 0; i < rows; i++) {
							if (EqualsUtil.equals(marker.getKey(), dataset
									.getRowKey(i))) {
								float strokeWidth = StrokeUtil
										.getStrokeWidth(marker.getBorderStroke());
								double startY = dataArea.getY()
										+ dataArea.getHeight() * lowerMargin + i
										* (categoryWidthRow + gapSize);
								Rectangle2D rect = null;
								if (marker.isDrawAsLine()) {
									rect = new Rectangle2D.Double(dataArea
											.getMinX(), startY + categoryWidthRow
											* 0.5, dataArea.getWidth(),
											strokeWidth);
								} else {
									rect = new Rectangle2D.Double(dataArea
											.getMinX(), startY, dataArea
											.getWidth(), categoryWidthRow
											- barItemMarginRow);
								}
								IChartShape shape = AbstractCategoryRender
										.createCategoryMarkerShape(marker, rect);
								renderShapes.addBackgroundMarkerShape(shape);
							}
						}
						for (int i = 0; i < columns; i++) {
							if (EqualsUtil.equals(marker.getKey(), dataset
									.getColKey(i))) {
								float strokeWidth = StrokeUtil
										.getStrokeWidth(marker.getBorderStroke());
								double startY = dataArea.getY()
										+ dataArea.getHeight() * lowerMargin + i
										* categoryWidthCol;
								Rectangle2D rect = null;
								if (marker.isDrawAsLine()) {
									rect = new Rectangle2D.Double(dataArea
											.getMinX(), startY + categoryWidthCol
											* 0.5, dataArea.getWidth(),
											strokeWidth);
								} else {
									rect = new Rectangle2D.Double(dataArea
											.getMinX(), startY, dataArea
											.getWidth(), categoryWidthCol
											- barItemMarginCol);
								}
								IChartShape shape = AbstractCategoryRender
										.createCategoryMarkerShape(marker, rect);
								renderShapes.addBackgroundMarkerShape(shape);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * 
	 * Creates the shape drawn for a category marker.
	 * 
	 * @param marker
	 *            marker
	 * @param rect
	 *            rect
	 * @return the chart shape
	 */
	protected static IChartShape createCategoryMarkerShape(
			CategoryMarker marker, Rectangle2D rect) {
		// Each call builds a new shape and copies the marker's fill, border and text settings onto
		// it. Only the rectangle comes from the caller.
		RectangleTextChartShape shape = new RectangleTextChartShape(rect, marker
				.getText());
		shape.setFillShape(marker.isFillShape());
		shape.setFillPaint(marker.getFillPaint());
		shape.setDrawBorder(marker.isDrawBorder());
		shape.setBorderPaint(marker.getBorderPaint());
		shape.setBorderStroke(marker.getBorderStroke());
		shape.setFillAlpha(marker.getFillAlpha());

		shape.setTextFont(marker.getTextFont());
		shape.setTextPaint(marker.getTextPaint());
		shape.setDrawText(marker.isDrawText());
		shape.setMargin(marker.getMargin());
		shape.setTextHorizontalAlign(marker.getTextHorizontalAlign());
		shape.setTextVerticalAlign(marker.getTextVerticalAlign());
		shape.setTextPosition(marker.getTextPosition());

		if (marker.isDrawAsLine()) {
			// must force on LINE model
			shape.setForceInsideTextNoWrap(true);
		}

		return shape;
	}

	/**
	 * 
	 * Draw all item. override it in sub class to draw actual graphic.
	 * 
	 * 
	 * @param categoryAxis
	 *            catefory axis
	 * @param valueAxis
	 *            value axis
	 * @param valueAxisEdge
	 *            value axis edge
	 * @param dataArea
	 *            data area
	 * @param orientation
	 *            row or column
	 * @param renderShapes
	 *            render shape
	 * @param mouseOverIndex
	 *            mouse over index
	 */
	public abstract void drawAllItems(CategoryAxis categoryAxis,
			AbstractValueAxis valueAxis, RectangleEdge valueAxisEdge,
			Rectangle2D dataArea, ChartOrientation orientation,
			RenderShapeCollection renderShapes, float mouseOverIndex);

	/**
	 * 
	 * Adds a checkAnnotation.
	 * 
	 * @param annotation
	 *            the new category annotation.
	 * 
	 */
	public void addAnnotation(ICategoryAnnotation annotation) {

		// Nulls are refused. The same annotation may be added more than once and is then drawn
		// once per entry.
		if (annotation == null) {
			throw new IllegalArgumentException("Null 'annotation' argument.");
		}

		// add checkAnnotation
		annotations.add(annotation);

		// notice listener
		fireRenderChanged();
	}

	/**
	 * 
	 * remove all checkAnnotation.
	 */
	public void removeAllAnnotation() {
		// Like addAnnotation, clearing calls fireRenderChanged.
		annotations.clear();
		fireRenderChanged();
	}

	/**
	 * 
	 * Returns an unmodifiable collection of all rendert annotations.
	 * 
	 * @return the annotations
	 */
	public Collection getAllAnnotations() {
		// prevent external modification!
		return Collections.unmodifiableCollection(this.annotations);
	}

	/**
	 * 
	 * draw all checkAnnotation.
	 * 
	 * @param categoryAxis
	 *            category axis
	 * @param valueAxis
	 *            value axis
	 * @param valueAxisEdge
	 *            value axis edge
	 * @param dataArea
	 *            data area
	 * @param orientation
	 *            orienation
	 * @param annotationShapes
	 *            checkAnnotation shape collection
	 */
	public void drawAllAnnotation(CategoryAxis categoryAxis,
			AbstractValueAxis valueAxis, RectangleEdge valueAxisEdge,
			Rectangle2D dataArea, ChartOrientation orientation,
			AnnotationShapeCollection annotationShapes) {

		// Annotations are drawn in the order they were added.
		for (int i = 0; i < annotations.size(); i++) {
			ICategoryAnnotation annotation = (ICategoryAnnotation) annotations
					.get(i);
			// draw each annotation of this render
			if (annotation != null) {
				annotation.drawAnnotation(categoryAxis, valueAxis,
						valueAxisEdge, dataArea, orientation, annotationShapes);
			}
		}
	}

	/**
	 * 
	 * Returns a hash code.
	 * 
	 * @return hash code
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		int result = super.hashCode();
		// Each double is truncated to hundredths before mixing, e.g. itemMargin 0.2 gives 20. The
		// default maximumBarWidth times 100 exceeds int range, and the cast clamps it to
		// Integer.MAX_VALUE.
		result = 37 * result + (int) (itemMargin * 100);
		result = 37 * result + (int) (baseValue * 100);
		result = 37 * result + (int) (minimumBarWidth * 100);
		result = 37 * result + (int) (maximumBarWidth * 100);
		result = 37 * result + HashcodeUtil.hashCode(annotations);
		return result;
	}

	/**
	 * 
	 * Indicates whether some other object is "equal to" this one.
	 * 
	 * @param obj
	 *            the reference object with which to compare.
	 * @return true, if equals
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj) {

		if (this == obj) {
			return true;
		}
		if (!(obj instanceof AbstractCategoryRender)) {
			return false;
		}
		if (!super.equals(obj)) {
			return false;
		}

		AbstractCategoryRender that = (AbstractCategoryRender) obj;

		// Doubles are compared exactly. Values that differ by less than 0.01 are unequal yet may
		// hash alike, which hashCode allows.
		if (this.itemMargin != that.itemMargin) {
			return false;
		}
		if (this.baseValue != that.baseValue) {
			return false;
		}
		if (this.minimumBarWidth != that.minimumBarWidth) {
			return false;
		}
		if (this.maximumBarWidth != that.maximumBarWidth) {
			return false;
		}

		if (!EqualsUtil.equals(this.annotations, that.annotations)) {
			return false;
		}

		return true;
	}
	
	/**
	 * 
	 * Clone.
	 * 
	 * @return Object return cloned object
	 * @throws CloneNotSupportedException
	 *             no supported
	 * @see java.lang.Object#clone()
	 * 
	 */
	public Object clone() throws CloneNotSupportedException {
		AbstractCategoryRender obj = (AbstractCategoryRender) super.clone();
		obj.annotations = new ArrayList(this.annotations);
		return obj;
	}
	
	/**
	 * 
	 * Converts the render to a string.
	 * 
	 * @return String
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// Annotations are left out of the string.
		StringBuffer ret = new StringBuffer();

		ret.append("[");
		ret.append("itemMargin=");
		ret.append(this.itemMargin);
		ret.append(",");
		ret.append("baseValue=");
		ret.append(this.baseValue);
		ret.append(",");
		ret.append("minimumBarWidth = ");
		ret.append(this.minimumBarWidth);
		ret.append(",");
		ret.append("maximumBarWidth=");
		ret.append(this.maximumBarWidth);
		ret.append("]");

		return ret.toString();
	}

}
