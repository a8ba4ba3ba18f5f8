/*
 * Lays out a list of XY sub plots in one plot area and makes all of them share a single value
 * range. In vertical orientation the sub plots sit side by side from left to right; in horizontal
 * orientation they stack from the bottom up. The draw method makes every sub plot use the first
 * plot's orientation. It then measures the thickest domain axis and merges every number value axis
 * range into one. Next it pads insets so the data areas line up, and finally splits the area by
 * weight and draws each sub plot. Later sub plots reuse the first plot's drawing supplier and hide
 * their value axes. renderChanged clears the shared range.
 */
package com.welmeren.xychart.plot.combine;

import com.welmeren.xychart.axis.value.AbstractValueAxis;
import com.welmeren.xychart.axis.value.NumberValueAxis;
import com.welmeren.xychart.chartinfo.ChartShapeCollection;
import com.welmeren.xychart.constant.ChartOrientation;
import com.welmeren.xychart.constant.PlotType;
import com.welmeren.xychart.event.RenderChangeEvent;
import com.welmeren.xychart.plot.XYPlot;
import com.welmeren.xychart.range.NumberRange;
import com.welmeren.xychart.ui.RectangleEdge;
import com.welmeren.xychart.ui.RectangleInsets;
import com.welmeren.xychart.ui.supplier.IDrawingSupplier;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;

public class CombineValueAxisXYPlot extends AbstractCombineXYPlot
		implements
			Cloneable,
			Serializable {

	private static final long serialVersionUID = 6242675812528989327L;

	public CombineValueAxisXYPlot() {
		super();
	}

	public void draw(Graphics2D g2, Rectangle2D plotArea, ChartShapeCollection chartShapes) {
		if (g2 == null) {
			throw new IllegalArgumentException("Null 'g2' argument.");
		}
		if (plotArea == null) {
			throw new IllegalArgumentException("Null 'plotArea' argument.");
		}
		if (chartShapes == null) {
			throw new IllegalArgumentException("Null 'chartShapes' argument.");
		}
		
		// remember the whole data area
		this.dataArea = plotArea;
		
		// The whole area is stored even when there are no sub plots, so the early return still
		// leaves dataArea updated.
		int plotCount = subPlots.size();
		if (plotCount == 0) {
			return;
		}
		XYPlot firstPlot = (XYPlot) subPlots.get(0);
		ChartOrientation orientation = firstPlot.getOrientation();

		// make sure all subPlot info configure
		for (int i = 0; i < plotCount; i++) {
			XYPlot subPlot = (XYPlot) subPlots.get(i);
			// every sub plot takes the orientation of the first plot
			if (!subPlot.getOrientation().equals(orientation)) {
				// The first sub plot's orientation wins. The helper methods below read orientation
				// only from the first plot, so they rely on this loop having run.
				subPlot.setOrientation(orientation);
			}
		}

		// calculate max DomainAxisSpace
		double maxSpace = calculateMaxDomainAxisSpace(g2, plotArea);

		// calculate ValueAxisRange, all ValueAxis use this range
		NumberRange maxRange = calculateMaxValueAxisRange();

		// set insets according to domainAxisCount and max DomainAxisSpace
		changetPlotInsets(maxSpace);

		// If every weight is zero, each share below divides zero by zero and the sizes become NaN.
		double totalWight = 0;
		// sum of the sub plot wights
		for (int i = 0; i < plotCount; i++) {
			Double wight = (Double) subPlotWight.get(i);
			totalWight += wight;
		}

		IDrawingSupplier supplier = firstPlot.getDrawingSupplier();
		// The supplier may reset while the first plot draws. From the second plot on, the same
		// supplier is handed over and the flag is set false before that plot draws.
		supplier.setCanReset(true);

		// The gaps sit only between neighbours. For example, four plots with an 8-unit gap need 24
		// units, and that must be smaller than the axis being split, or draw throws.
		double totalGap = (plotCount - 1) * plotGap;
		if (orientation.equals(ChartOrientation.VERTICAL)) {
			// make sure total gap less than plotAreaWidth
			if (totalGap >= plotArea.getWidth()) {
				throw new RuntimeException(
						"Total gap size is greater than the width of plotArea.");
			}
		} else if (orientation.equals(ChartOrientation.HORIZONTAL)) {
			// make sure total gap less than plotAreaHeight
			if (totalGap >= plotArea.getHeight()) {
				throw new RuntimeException(
						"Total gap size is greater than the height of plotArea.");
			}
		}

		double plotX = plotArea.getX();
		double plotY = plotArea.getY();
		double plotMaxY = plotArea.getMaxY();
		double plotWidth = plotArea.getWidth();
		double plotHeight = plotArea.getHeight();

		double totalPlotHeight = 0.0;
		for (int i = 0; i < subPlots.size(); i++) {
			XYPlot subPlot = (XYPlot) subPlots.get(i);
			double plotWight = (Double) subPlotWight.get(i);

			// set the shareing Supplier
			if (i > 0) {
				subPlot.setDrawingSupplier(supplier);
				supplier.setCanReset(false);

				int valueAxisCount = subPlot.getValueAxisCount();
				for (int j = 0; j < valueAxisCount; j++) {
					AbstractValueAxis valueAxis = subPlot.getValueAxis(j);
					// Only the first plot shows value axes. Every sub plot still receives the
					// merged range, so hidden axes scale the same way as the visible ones.
					valueAxis.setVisible(false); // only the first plot shows its value axes
					// all ValueAxis use this range
					if (valueAxis instanceof NumberValueAxis) {
						((NumberValueAxis) valueAxis).setUserDefineDatasetRange(maxRange);
					}
				}
			} else { // the firstPlot
				int valueAxisCount = subPlot.getValueAxisCount();
				if (valueAxisCount > 0) {
					for (int j = 0; j < valueAxisCount; j++) {
						AbstractValueAxis valueAxis = subPlot.getValueAxis(j);
						// all ValueAxis use this range
						if (valueAxis instanceof NumberValueAxis) {
							((NumberValueAxis) valueAxis).setUserDefineDatasetRange(maxRange);
						}
					}
				}
			}

			// set DomainAxis fixed size
			int domainAxisCount = subPlot.getDomainAxisCount();
			for (int j = 0; j < domainAxisCount; j++) {
				// Every domain axis reserves the same thickness, the largest measured one, so the
				// data areas of neighbouring sub plots start and end at the same place.
				subPlot.getDomainAxis(j).setFixedAxisSpace(maxSpace);
			}

			if (orientation.equals(ChartOrientation.VERTICAL)) {
				// The space left after the gaps is split by weight. For a 500-wide area, a gap of
				// 10 and weights 1, 1, 2, the widths are 120, 120 and 240, and the running offset
				// puts them at x+0, x+130 and x+260.
				double subPlotWidth = (plotWidth - totalGap) * plotWight / totalWight;
				Rectangle2D subPlotArea = new Rectangle2D.Double(plotX + totalPlotHeight, plotY,
						subPlotWidth, plotHeight);
				subPlot.draw(g2, subPlotArea, chartShapes);
				totalPlotHeight += subPlotWidth + plotGap;
			} else if (orientation.equals(ChartOrientation.HORIZONTAL)) {
				// Horizontal plots stack upward from the bottom edge. For a 300-high area, a gap
				// of 10 and weights 1, 2, the first is 96.67 high with its top at maxY-96.67. The
				// second is 193.33 high with its top at maxY-300, which is the area's top.
				double subPlotHeight = (plotHeight - totalGap) * plotWight / totalWight;
				totalPlotHeight += subPlotHeight;
				// set subPlotArea
				Rectangle2D subPlotArea = new Rectangle2D.Double(plotX, plotMaxY - totalPlotHeight,
						plotWidth, subPlotHeight);
				totalPlotHeight += plotGap;
				subPlot.draw(g2, subPlotArea, chartShapes);
			}
		}
	}

	/**
	 * The render of the data in the plot has changed. We reset userDefineDatasetRange.
	 * 
	 * @param event
	 *            information about the event.
	 */
	public void renderChanged(RenderChangeEvent event) {
		// Every number value axis loses the range that draw gave it, then the event goes on to the
		// parent class.
		for (int i = 0; i < subPlots.size(); i++) {
			XYPlot subPlot = (XYPlot) subPlots.get(i);

			int valueAxisCount = subPlot.getValueAxisCount();
			for (int j = 0; j < valueAxisCount; j++) {
				AbstractValueAxis domainAxis = subPlot.getValueAxis(j);
				if (domainAxis instanceof NumberValueAxis) {
					((NumberValueAxis) domainAxis).setUserDefineDatasetRange(null);
				}
			}
		}

		super.renderChanged(event);
	}

	protected void changetPlotInsets(double maxSpace) {
		int plotCount = subPlots.size();
		if (plotCount == 0) {
			return;
		}
		XYPlot firstPlot = (XYPlot) subPlots.get(0);
		ChartOrientation orientation = firstPlot.getOrientation();

		// In vertical layout, domain axes lie on the top and bottom edges. A sub plot with fewer
		// axes on an edge than the busiest sub plot gets the missing axes' worth of space as
		// inset, so the data areas align.
		if (orientation.equals(ChartOrientation.VERTICAL)) {
			int maxTopCount = 0;
			int maxBottomCount = 0;
			int[] topAxisCount = new int[plotCount];
			int[] bottomAxisCount = new int[plotCount];

			for (int i = 0; i < plotCount; i++) {
				XYPlot subPlot = (XYPlot) subPlots.get(i);
				topAxisCount[i] = getAxisCountByPosition(subPlot, orientation, RectangleEdge.TOP);
				bottomAxisCount[i] = getAxisCountByPosition(subPlot, orientation,
						RectangleEdge.BOTTOM);
				maxTopCount = Math.max(maxTopCount, topAxisCount[i]);
				maxBottomCount = Math.max(maxBottomCount, bottomAxisCount[i]);
			}

			for (int i = 0; i < plotCount; i++) {
				// Worked case: if the busiest plot has 2 top axes, this one has 1 and maxSpace is
				// 30, then topSpace is 30. The top and bottom insets are replaced outright, while
				// left and right keep their old values.
				double topSpace = (maxTopCount - topAxisCount[i]) * maxSpace;
				double bottomSpace = (maxBottomCount - bottomAxisCount[i]) * maxSpace;

				XYPlot subPlot = (XYPlot) subPlots.get(i);
				RectangleInsets insets = subPlot.getInsets();
				subPlot.setInsets(new RectangleInsets(insets.getUnitType(), topSpace,
						insets.getLeft(), bottomSpace, insets.getRight()));
			}
		} else if (orientation.equals(ChartOrientation.HORIZONTAL)) {
			// Horizontal layout does the same on the left and right edges and keeps the existing
			// top and bottom insets.
			int maxLeftCount = 0;
			int maxRightCount = 0;
			int[] leftAxisCount = new int[plotCount];
			int[] rightAxisCount = new int[plotCount];
			for (int i = 0; i < plotCount; i++) {
				XYPlot subPlot = (XYPlot) subPlots.get(i);
				leftAxisCount[i] = getAxisCountByPosition(subPlot, orientation, RectangleEdge.LEFT);
				rightAxisCount[i] = getAxisCountByPosition(subPlot, orientation,
						RectangleEdge.RIGHT);
				maxLeftCount = Math.max(maxLeftCount, leftAxisCount[i]);
				maxRightCount = Math.max(maxRightCount, rightAxisCount[i]);
			}
			// set insets left and right
			for (int i = 0; i < plotCount; i++) {
				double leftSpace = (maxLeftCount - leftAxisCount[i]) * maxSpace;
				double rightSpace = (maxRightCount - rightAxisCount[i]) * maxSpace;

				XYPlot subPlot = (XYPlot) subPlots.get(i);
				RectangleInsets insets = subPlot.getInsets();
				subPlot.setInsets(new RectangleInsets(insets.getUnitType(), insets.getTop(),
						leftSpace, insets.getBottom(), rightSpace));
			}
		}
	}

	/**
	 * calculate the max DomainSpace, plotArea is the total plotArea
	 * */
	protected double calculateMaxDomainAxisSpace(Graphics2D g2, Rectangle2D plotArea) {
		if (g2 == null) {
			throw new IllegalArgumentException("Null 'g2' argument.");
		}
		if (plotArea == null) {
			throw new IllegalArgumentException("Null 'plotArea' argument.");
		}

		double maxSpace = 0;
		// setRect below changes only this copy, so the caller's plotArea keeps its size.
		Rectangle2D clonePlotArea = (Rectangle2D) plotArea.clone();
		int plotSize = subPlots.size();
		// Reads the first sub plot without checking the list, so an empty list throws here. draw
		// returns before calling this when there are no sub plots.
		XYPlot firstPlot = (XYPlot) subPlots.get(0);
		ChartOrientation orientation = firstPlot.getOrientation();
		double plotWidth = plotArea.getWidth();
		double plotHeight = plotArea.getHeight();
		double totalGap = plotGap * (plotSize - 1);

		double totalWight = 0;
		// sum of the sub plot wights
		for (int i = 0; i < plotSize; i++) {
			Double wight = (Double) subPlotWight.get(i);
			totalWight += wight;
		}

		for (int i = 0; i < plotSize; i++) {
			XYPlot plot = (XYPlot) subPlots.get(i);
			Double wight = (Double) subPlotWight.get(i);

			// set new subPlotArea according wight
			double plotWidthOrHeight = 0;
			if (orientation.equals(ChartOrientation.VERTICAL)) {
				// Each sub plot is measured at the width or height it will actually get in draw,
				// using the same weight split. This is because axis thickness can depend on the
				// space available.
				plotWidthOrHeight = (plotWidth - totalGap) * wight / totalWight;
				clonePlotArea.setRect(clonePlotArea.getX(), clonePlotArea.getY(),
						plotWidthOrHeight, clonePlotArea.getHeight());
			} else if (orientation.equals(ChartOrientation.HORIZONTAL)) {
				plotWidthOrHeight = (plotHeight - totalGap) * wight / totalWight;
				clonePlotArea.setRect(clonePlotArea.getX(), clonePlotArea.getY(),
						clonePlotArea.getWidth(), plotWidthOrHeight);
			}

			// calculate max DomainAxisSpace
			int axisCnt = plot.getDomainAxisCount();
			for (int j = 0; j < axisCnt; j++) {
				AbstractValueAxis domainAxis = plot.getDomainAxis(j);
				// The full area and the sub plot area are both passed. Only the largest result
				// across all sub plots and all domain axes is kept.
				double axisSpace = domainAxis.calculateAxisSpace(g2, plotArea, clonePlotArea, plot
						.getDomainAxisEdge(j));
				maxSpace = Math.max(maxSpace, axisSpace);
			}
		}
		return maxSpace;
	}

	protected NumberRange calculateMaxValueAxisRange() {
		double minValue = Double.NaN;
		double maxValue = Double.NaN;

		boolean first = true;
		for (int i = 0; i < subPlots.size(); i++) {
			XYPlot plot = (XYPlot) subPlots.get(i);
			int axisCnt = plot.getValueAxisCount();
			for (int j = 0; j < axisCnt; j++) {
				AbstractValueAxis valueAxis = plot.getValueAxis(j);
				// all ValueAxis use this range
				if (valueAxis instanceof NumberValueAxis) {
					// A zoomed range is preferred over the full dataset range when one is set.
					NumberRange range = ((NumberValueAxis) valueAxis).getZoomDatasetRange();
					if (range == null) {
						range = ((NumberValueAxis) valueAxis).getDatasetRange();
					}
					// The first number axis seeds the bounds, and later axes only widen them. For
					// example, [0, 50] and [-10, 30] give [-10, 50]. If no sub plot has a number
					// value axis, the range is built from two NaN bounds.
					if (first) {
						minValue = range.getLowerBound();
						maxValue = range.getUpperBound();
						first = false;
					} else {
						minValue = Math.min(minValue, range.getLowerBound());
						maxValue = Math.max(maxValue, range.getUpperBound());
					}
				}
			}
		}

		return new NumberRange(minValue, maxValue);
	}

	public PlotType getPlotType() {
		return PlotType.PLOT_TYPE_COMBINE_VALUE_AXIS_XY_PLOT;
	}

	/**
	 * No fields are added here, so beyond the type check, equality and the hash code both come
	 * from the parent class and stay consistent with each other.
	 */
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof CombineValueAxisXYPlot)) {
			return false;
		}
		if (!super.equals(obj)) {
			return false;
		}
		return true;
	}

	public int hashCode() {
		return super.hashCode();
	}

	/**
	 * Copying is left to the parent class because no state of its own is declared here.
	 */
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
