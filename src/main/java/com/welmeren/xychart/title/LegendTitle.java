/*
 * Lays out the legend items of a collection of renderers into a bordered box at one edge of the
 * chart area and reports the space it needs. draw checks its arguments, attaches a fresh
 * LegendShapeCollection to the caller's shape collection, then asks each AbstractRender for its
 * legend item shapes. Each item gets a draw area relative to the legend's own origin, wrapping to
 * a new column (left/right) or a new line (top/bottom) when space runs out. The padding offset,
 * the border from createBorderShape and a final translation into chartArea follow, and the
 * estimated size is returned so the caller can reserve it.
 */
package com.welmeren.xychart.title;

import com.welmeren.xychart.chartinfo.ChartShapeCollection;
import com.welmeren.xychart.chartinfo.LegendShapeCollection;
import com.welmeren.xychart.render.AbstractRender;
import com.welmeren.xychart.shape.LegendItemChartShape;
import com.welmeren.xychart.shape.PaintScaleLegendChartShape;
import com.welmeren.xychart.shape.RectangleTextChartShape;
import com.welmeren.xychart.ui.Rectangle;
import com.welmeren.xychart.ui.RectangleEdge;
import com.welmeren.xychart.ui.RectangleInsets;
import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * <ul>
 * <li>Legend title</li>
 * </ul>
 */
public class LegendTitle extends AbstractTitle implements Cloneable, Serializable {

	private static final long serialVersionUID = -5483594814444393524L;

	/**
	 * Never null, as both the constructor and setRenders reject null; draw skips elements that are
	 * null or not an AbstractRender.
	 */
	private Collection renders;

	/**
	 * Constructeur
	 * 
	 * @param renders
	 *            renderer
	 */
	public LegendTitle(Collection renders) {
		if (renders == null) {
			throw new IllegalArgumentException("Null 'renders' argument.");
		}

		this.renders = renders;
		// The border is on by default, so createBorderShape sets the border to be drawn unless a
		// caller turns it off.
		setBorderVisible(true);
	}

	/**
	 * @return the renders
	 */
	public Collection getRenders() {
		return this.renders;
	}

	/**
	 * Set the list of renders
	 * 
	 * @param renders
	 *            render collection to set
	 */
	public void setRenders(Collection renders) {
		if (renders == null) {
			throw new IllegalArgumentException("Null 'renders' argument.");
		}

		this.renders = renders;
		// Unlike the constructor, replacing the renderers notifies title listeners.
		fireTitleChanged();
	}

	/**
	 * Override setToolTipText
	 * 
	 * @param tooltip
	 *            tooltip text
	 */
	@Override
	public void setToolTipText(String tooltip) {
		// Legends carry no tooltip, so any call throws, including a call with null.
		throw new UnsupportedOperationException("Not supported.");
	}

	/**
	 * Override setURLText
	 * 
	 * @param url
	 *            url text
	 */
	@Override
	public void setURLText(String url) {
		throw new UnsupportedOperationException("Not supported.");
	}

	/**
	 * Draw this legend
	 * 
	 * @param g2
	 *            Graphics2D used to draw
	 * @param chartArea
	 *            Rectangle2D of the chart drawing surface (excluding title and
	 *            legend areas) (can used chartArea as constrains)
	 * @param shapeCollection
	 *            object used to collect drawing shapes
	 * 
	 * @return Rectangle bound estimate for this legend (maybe null)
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

		// Spacing between items, and also between the legend and the chart area edge.
		final double LEGEND_ITEM_GAP = 2;
		// In the left/right layout these track the current column: widest item, height used
		// including the gaps, x offset of the column, and tallest column so far.
		double columnWidthMax = 0;
		double columnHeightTotal = 0;
		double rowHeightMax = 0;
		double rowWidthTotal = 0;
		// legendItemDrawn counts items over all renderers; columnItemDrawn counts items in the
		// current column or line, so the first item of each is placed even if it alone overflows.
		int legendItemDrawn = 0;
		int columnItemDrawn = 0;
		// Only the first usable renderer in iteration order has its drawing supplier reset.
		int renderIdx = 0;
		Rectangle returnEstimatedRect = null;

		RectangleInsets paddingInsets = getPadding();
		LegendShapeCollection legendShapeCollection = new LegendShapeCollection();
		// Attached before layout and detached again at the end if no item is found.
		shapeCollection.setLegendShapes(legendShapeCollection);

		RectangleEdge legendPosition = getPosition();
		// A position that is neither left/right nor top/bottom skips both branches, so the empty
		// collection stays attached and null is returned.
		if (RectangleEdge.isLeftOrRight(legendPosition)) {

			/* Left or right */
			for (Iterator iterRender = this.renders.iterator(); iterRender
					.hasNext();) {

				Object render = iterRender.next();
				if (render != null && render instanceof AbstractRender) {

					AbstractRender currentRender = (AbstractRender) render;
					// The renderer needs the chart area and legend position before
					// calculateLegendItemShapes can size its items.
					currentRender.setChartArea(chartArea);
					currentRender.setLegendPositon(legendPosition);

					if (renderIdx++ == 0) {
						currentRender.getDrawingSupplier().reset();
					}

					List legendList = currentRender.calculateLegendItemShapes();
					for (int legendIdx = 0; legendIdx < legendList.size(); legendIdx++) {

						Object legendObject = legendList.get(legendIdx);
						if (legendObject != null
								&& legendObject instanceof LegendItemChartShape) {

							legendItemDrawn++;
							columnItemDrawn++;

							LegendItemChartShape legendShape = (LegendItemChartShape) legendObject;

							legendShapeCollection.addLegendShape(legendShape);
							Rectangle legendDrawBound = legendShape
									.estimateDrawBound(g2);
							// The width is taken before the overflow check, so on a wrap it is
							// reset to this item's width below.
							columnWidthMax = Math.max(columnWidthMax,
									legendDrawBound.getWidth());
							double legendShapeHeight = legendDrawBound
									.getHeight();

							// Check if remaining space is enough
							if ((columnHeightTotal + legendShapeHeight
									+ LEGEND_ITEM_GAP > chartArea.getHeight())
									&& (columnItemDrawn > 1)) {

								// Use another column
								rowWidthTotal = rowWidthTotal + columnWidthMax
										+ LEGEND_ITEM_GAP;
								// Example with chart height 100 and items 30 high: items sit at y
								// 0, 32 and 64 (total 96). The fourth needs 96+30+2=128>100, so it
								// starts a new column at y 0 and rowHeightMax becomes 96.
								rowHeightMax = Math.max(rowHeightMax,
										columnHeightTotal);
								columnWidthMax = legendDrawBound.getWidth();
								// This item is the first of the new column, so the next one may
								// wrap again.
								columnItemDrawn = 1;

								Rectangle2D legendDrawArea = new Rectangle2D.Double(
										rowWidthTotal, 0,
										legendDrawBound.getWidth(),
										legendDrawBound.getHeight());

								// Register
								legendShape.setDrawArea(legendDrawArea);
								columnHeightTotal = legendShapeHeight
										+ LEGEND_ITEM_GAP;

							} else {

								// Get draw are
								Rectangle2D legendDrawArea = null;
								// Paint scale items get a draw area 7 shorter than their estimate,
								// while the column still advances by the full estimated height.
								if (legendShape.getShape() instanceof PaintScaleLegendChartShape) {

									legendDrawArea = new Rectangle2D.Double(
											rowWidthTotal, columnHeightTotal,
											legendDrawBound.getWidth(),
											legendDrawBound.getHeight() - 7);

								} else {

									legendDrawArea = new Rectangle2D.Double(
											rowWidthTotal, columnHeightTotal,
											legendDrawBound.getWidth(),
											legendDrawBound.getHeight());

								}

								legendShape.setDrawArea(legendDrawArea);
								columnHeightTotal = columnHeightTotal
										+ legendShapeHeight + LEGEND_ITEM_GAP;
							}

						}

					}

				}
			}

			// With no items the legend is detached and null tells the caller to reserve no space.
			if (legendItemDrawn == 0) {
				shapeCollection.setLegendShapes(null);
				return null;
			}

			// Closes the last column, adding its width without a trailing gap.
			rowWidthTotal = rowWidthTotal + columnWidthMax;
			rowHeightMax = Math.max(rowHeightMax, columnHeightTotal);

			// Items were laid out from the origin; shifting by the left and top padding puts them
			// inside the border.
			legendShapeCollection.translate(paddingInsets.getLeft(),
					paddingInsets.getTop());

			double legendBoundWidth = rowWidthTotal + paddingInsets.getLeft()
					+ paddingInsets.getRight();

			// The height is capped at the chart height, then one gap is removed, which is the gap
			// added after the last item of a column: three 30-high items give 96, then 94.
			double legendBoundHeight = Math.min((rowHeightMax
					+ paddingInsets.getTop() + paddingInsets.getBottom()),
					chartArea.getHeight());
			legendBoundHeight = legendBoundHeight - LEGEND_ITEM_GAP;

			// Define border rectangle
			Rectangle2D legendBorderRect = new Rectangle2D.Double(0, 0,
					legendBoundWidth, legendBoundHeight);
			RectangleTextChartShape legendBorderShape = createBorderShape(legendBorderRect);
			legendShapeCollection.setBorderShape(legendBorderShape);
			// The reported width adds one gap for the space between the legend and the chart edge.
			returnEstimatedRect = new Rectangle(
					legendBorderRect.getWidth() + LEGEND_ITEM_GAP,
					legendBorderRect.getHeight());

			// Perform location for border
			double legendBoundX = 0;
			double legendBoundY = 0;

			if (legendPosition.equals(RectangleEdge.LEFT)) {

				// The left legend sits one gap inside the chart area's left edge.
				legendBoundX = chartArea.getX() + LEGEND_ITEM_GAP;
				// The legend is centred vertically on the item height without padding: chart y 0
				// and height 100 with rowHeightMax 96 gives y 2.
				legendBoundY = chartArea.getY()
						+ (chartArea.getHeight() - rowHeightMax) * 0.5;

				// This second translation moves the padded, legend-local shapes into chart
				// coordinates.
				legendShapeCollection.translate(legendBoundX, legendBoundY);

			} else if (legendPosition.equals(RectangleEdge.RIGHT)) {

				// Right aligned with one gap: chart x 0, width 400 and legend width 102 give x
				// 296.
				legendBoundX = chartArea.getX() + chartArea.getWidth()
						- legendBorderRect.getWidth() - LEGEND_ITEM_GAP;
				legendBoundY = chartArea.getY()
						+ (chartArea.getHeight() - rowHeightMax) * 0.5;

				legendShapeCollection.translate(legendBoundX, legendBoundY);
			}

			// Define legend bound
			Rectangle2D legendDrawBound = new Rectangle2D.Double(legendBoundX,
					legendBoundY, legendBoundWidth, legendBoundHeight);

			// The whole legend box, in chart coordinates, becomes the collection's draw area.
			legendShapeCollection.setDrawArea(legendDrawBound);

		} else if (RectangleEdge.isTopOrBottom(legendPosition)) {

			/* Top or bottom */
			double lineWidthTotal = 0;
			double lineHeightMax = 0;
			double totalHeight = 0;
			double maxWidth = 0;
			// Width inside the padding less one gap; each item's width is capped to this, so an
			// over-wide item still occupies one line.
			double availableWidth = chartArea.getWidth()
					- paddingInsets.getLeft() - paddingInsets.getRight()
					- LEGEND_ITEM_GAP;

			for (Iterator iterRender = this.renders.iterator(); iterRender
					.hasNext();) {

				Object render = iterRender.next();
				if (render != null && render instanceof AbstractRender) {

					AbstractRender currentRender = (AbstractRender) render;
					currentRender.setChartArea(chartArea);
					currentRender.setLegendPositon(legendPosition);

					if (renderIdx++ == 0) {
						currentRender.getDrawingSupplier().reset();
					}

					List legendList = currentRender.calculateLegendItemShapes();
					// A renderer returning null contributes no items here.
					if (legendList != null) {

						for (int legendIdx = 0; legendIdx < legendList.size(); legendIdx++) {

							Object legendObject = legendList.get(legendIdx);
							if (legendObject != null
									&& legendObject instanceof LegendItemChartShape) {

								legendItemDrawn++;
								columnItemDrawn++;

								LegendItemChartShape legendShape = (LegendItemChartShape) legendObject;

								legendShapeCollection.addLegendShape(legendShape);
								Rectangle legendDrawBound = legendShape
										.estimateDrawBound(g2);
								// The tallest item on the current line sets how far the next line
								// drops.
								lineHeightMax = Math.max(lineHeightMax,
										legendDrawBound.getHeight());
								double legendShapeWidth = Math.min(
										legendDrawBound.getWidth(),
										availableWidth);

								// Check if remaining space is enough
								if (((lineWidthTotal + legendShapeWidth + LEGEND_ITEM_GAP) > chartArea
										.getWidth())
										&& (columnItemDrawn > 1)) {

									// Use another line
									totalHeight = totalHeight + lineHeightMax
											+ LEGEND_ITEM_GAP;
									// Example with chart width 300 and items 100 wide: items sit
									// at x 0 and 102 (total 204). The third needs
									// 204+100+2=306>300, so it moves to x 0 one line lower, and
									// maxWidth becomes 204.
									maxWidth = Math.max(maxWidth, lineWidthTotal);
									lineHeightMax = legendDrawBound.getHeight();
									columnItemDrawn = 1;

									Rectangle2D legendDrawArea = new Rectangle2D.Double(
											0, totalHeight,
											Math.min(
													legendDrawBound.getWidth(),
													availableWidth),
											legendDrawBound.getHeight());

									// Register
									legendShape.setDrawArea(legendDrawArea);
									// The wrapped item now opens the new line, followed by a gap.
									lineWidthTotal = legendShapeWidth
											+ LEGEND_ITEM_GAP;

								} else {

									// Get draw area
									Rectangle2D legendDrawArea = new Rectangle2D.Double(
											lineWidthTotal, totalHeight,
											Math.min(
													legendDrawBound.getWidth(),
													availableWidth),
											legendDrawBound.getHeight());

									legendShape.setDrawArea(legendDrawArea);
									lineWidthTotal = lineWidthTotal
											+ legendShapeWidth + LEGEND_ITEM_GAP;
								}

							}

						}

					}

				}

			}

			// No items: detach and report no size, as in the left/right case.
			if (legendItemDrawn == 0) {
				shapeCollection.setLegendShapes(null);
				return null;
			}

			// Calculate bound
			totalHeight = totalHeight + lineHeightMax;
			// maxWidth still contains the trailing gap of a line, which the width below subtracts
			// again.
			maxWidth = Math.max(maxWidth, lineWidthTotal);

			legendShapeCollection.translate(paddingInsets.getLeft(),
					paddingInsets.getTop());

			double legendBoundWidth = (maxWidth + paddingInsets.getLeft()
					+ paddingInsets.getRight() - LEGEND_ITEM_GAP);

			// The height is capped one gap short of the chart height.
			double legendBoundHeight = Math.min((totalHeight
					+ paddingInsets.getTop() + paddingInsets.getBottom()),
					chartArea.getHeight() - LEGEND_ITEM_GAP);

			// Define border
			Rectangle2D legendBorderRect = new Rectangle2D.Double(0, 0,
					legendBoundWidth, legendBoundHeight);
			RectangleTextChartShape legendBorderShape = createBorderShape(legendBorderRect);

			legendShapeCollection.setBorderShape(legendBorderShape);
			// For top/bottom, the returned height includes the gap between the legend and the
			// chart edge, so the caller reserves it as well.
			returnEstimatedRect = new Rectangle(legendBorderRect.getWidth(),
					legendBorderRect.getHeight() + LEGEND_ITEM_GAP);

			// Perform location for border
			double legendBoundX = 0;
			double legendBoundY = 0;

			if (legendPosition.equals(RectangleEdge.TOP)) {

				// Centred on the item width without padding: chart width 400 and maxWidth 204 give
				// x 98.
				legendBoundX = chartArea.getX()
						+ (chartArea.getWidth() - maxWidth) * 0.5;
				legendBoundY = chartArea.getY() + LEGEND_ITEM_GAP;

				legendShapeCollection.translate(legendBoundX, legendBoundY);

			} else if (legendPosition.equals(RectangleEdge.BOTTOM)) {

				legendBoundX = chartArea.getX()
						+ (chartArea.getWidth() - maxWidth) * 0.5;
				// Bottom placement leaves one gap below the border: y is the chart's bottom edge
				// less the border height less the gap.
				legendBoundY = chartArea.getY()
						+ (chartArea.getHeight() - legendBorderRect.getHeight())
						- LEGEND_ITEM_GAP;

				legendShapeCollection.translate(legendBoundX, legendBoundY);
			}

			// Define legend bound
			Rectangle2D legendDrawBound = new Rectangle2D.Double(legendBoundX,
					legendBoundY, legendBoundWidth, legendBoundHeight);

			legendShapeCollection.setDrawArea(legendDrawBound);

		}

		// Null if the position matched neither branch.
		return returnEstimatedRect;
	}

	/**
	 * Builds a textless rectangle shape carrying the title's alignment, padding, border and
	 * background settings, used as the legend frame.
	 */
	private RectangleTextChartShape createBorderShape(Rectangle2D borderRect) {

		RectangleTextChartShape chartShape = new RectangleTextChartShape(
				borderRect, null);

		// Set property from title
		chartShape.setTextVerticalAlign(getVerticalAlignment());
		chartShape.setMargin(getPadding());
		chartShape.setDrawBorder(isBorderVisible());
		chartShape.setBorderStroke(getBorderStroke());
		chartShape.setBorderPaint(getBorderPaint());

		// Set property for background
		chartShape.setFillShape(isFillBackground());
		chartShape.setFillPaint(getBackgroundPaint());
		chartShape.setFillAlpha(getBackgroundAlpha());

		return chartShape;
	}

	/**
	 * Get hashcode for this object.
	 * 
	 * @return hashcode
	 */
	@Override
	public int hashCode() {
		// Only the renderers feed the hash; objects that are equal have equal renderers, so their
		// hashes agree.
		return HashcodeUtil.hashCode(renders);
	}

	/**
	 * Check if this object is equal to another object.
	 * 
	 * @param obj
	 *            object to check
	 * 
	 * @return true if both objects are equal
	 */
	@Override
	public boolean equals(Object obj) {

		if (obj == this) {
			return true;
		}

		if (!(obj instanceof LegendTitle)) {
			return false;
		}

		// Inherited title settings are compared as AbstractTitle defines them.
		if (!super.equals(obj)) {
			return false;
		}

		LegendTitle that = (LegendTitle) obj;
		if (!EqualsUtil.equals(this.renders, that.renders)) {
			return false;
		}

		return true;
	}

	/**
	 * @see java.lang.Object#clone()
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		// No copying of the renders collection is done here beyond what AbstractTitle.clone
		// performs.
		return super.clone();
	}

}
