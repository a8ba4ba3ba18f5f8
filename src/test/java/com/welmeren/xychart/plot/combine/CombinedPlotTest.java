/*
 * Tests the four combined plot classes, each built from two sub-plots. Every combination is drawn
 * as a chart in both orientations, and the test checks where the sub-plots' areas, items and axis
 * labels end up. It also checks how domain axis space is measured on a sub-plot's share, and that
 * an oversized plot gap fails with a message naming the side it overflows. Helpers build small
 * category or XY datasets offset by base, so the two sub-plots have separate value ranges.
 * combined() maps a kind number to one combine class and adds two sub-plots, the second with the
 * extra argument 2.
 */
package com.welmeren.xychart.plot.combine;

import com.welmeren.xychart.axis.category.CategoryAxis;
import com.welmeren.xychart.axis.value.NumberValueAxis;
import com.welmeren.xychart.axis.value.XYNumberValueAxis;
import com.welmeren.xychart.chartinfo.AxisShapeCollection;
import com.welmeren.xychart.chartinfo.PlotShapeCollection;
import com.welmeren.xychart.chartinfo.RenderShapeCollection;
import com.welmeren.xychart.client.WelmeRen;
import com.welmeren.xychart.constant.ChartOrientation;
import com.welmeren.xychart.constant.XYValueAxisType;
import com.welmeren.xychart.data.NumberChartData;
import com.welmeren.xychart.data.XYNumberChartData;
import com.welmeren.xychart.dataset.DefaultMatrixDataset;
import com.welmeren.xychart.plot.AbstractPlot;
import com.welmeren.xychart.plot.CategoryPlot;
import com.welmeren.xychart.plot.XYPlot;
import com.welmeren.xychart.render.category.Bar2DRender;
import com.welmeren.xychart.render.xy.XYLineAndShapeRender;
import com.welmeren.xychart.shape.IChartShape;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import junit.framework.TestCase;

/**
 * Draws each combined plot, built from two sub-plots and wrapped in a chart, in both
 * orientations.
 */
public class CombinedPlotTest extends TestCase {

	/**
	 * Builds 2 by 2 values of base + 3r + 2c. Base 1 gives 1, 3, 4, 6 and base 50 gives 50, 52,
	 * 53, 55, so the ranges never overlap.
	 */
	private static DefaultMatrixDataset categoryData(double base) {
		DefaultMatrixDataset d = new DefaultMatrixDataset();
		d.addColKey("A");
		d.addColKey("B");
		d.addRowKey("S1");
		d.addRowKey("S2");
		d.addRowData(2);
		for (int r = 0; r < 2; r++) {
			for (int c = 0; c < 2; c++) {
				d.addData(r, new NumberChartData(base + r * 3 + c * 2));
			}
		}
		return d;
	}

	/**
	 * Builds one series of four points (base + 10c, base + c²). Base 1 gives (1,1), (11,2),
	 * (21,5), (31,10).
	 */
	private static DefaultMatrixDataset xyData(double base) {
		DefaultMatrixDataset d = new DefaultMatrixDataset();
		d.addRowKey("X1");
		d.addRowData(1);
		for (int c = 0; c < 4; c++) {
			d.addData(0, new XYNumberChartData(base + c * 10, base + c * c));
		}
		return d;
	}

	private static CategoryPlot categoryPlot(double base, ChartOrientation orientation) {
		DefaultMatrixDataset d = categoryData(base);
		// Both axes and the render take the same dataset instance.
		CategoryPlot plot = new CategoryPlot(new CategoryAxis("c", d), new NumberValueAxis("v", d), new Bar2DRender(d));
		plot.setOrientation(orientation);
		return plot;
	}

	private static XYPlot xyPlot(double base, ChartOrientation orientation) {
		DefaultMatrixDataset d = xyData(base);
		XYPlot plot = new XYPlot(new XYNumberValueAxis("x", d, XYValueAxisType.XY_VALUE_AXIS_X),
				new XYNumberValueAxis("y", d, XYValueAxisType.XY_VALUE_AXIS_Y), new XYLineAndShapeRender(d));
		plot.setOrientation(orientation);
		return plot;
	}

	/**
	 * Kind 0 shares the category axis, kind 1 shares the value axis of category plots, kind 2
	 * shares the domain axis of XY plots, and 3 or any other number shares the value axis of XY
	 * plots.
	 */
	private static AbstractPlot combined(int kind, ChartOrientation o) {
		switch (kind) {
		case 0: {
			CombineCategoryAxisCategoryPlot p = new CombineCategoryAxisCategoryPlot();
			p.addSubPlot(categoryPlot(1, o));
			p.addSubPlot(categoryPlot(50, o), 2);
			return p;
		}
		case 1: {
			CombineValueAxisCategoryPlot p = new CombineValueAxisCategoryPlot();
			p.addSubPlot(categoryPlot(1, o));
			p.addSubPlot(categoryPlot(50, o), 2);
			return p;
		}
		case 2: {
			CombineDomainAxisXYPlot p = new CombineDomainAxisXYPlot();
			p.addSubPlot(xyPlot(1, o));
			p.addSubPlot(xyPlot(50, o), 2);
			return p;
		}
		default: {
			CombineValueAxisXYPlot p = new CombineValueAxisXYPlot();
			p.addSubPlot(xyPlot(1, o));
			p.addSubPlot(xyPlot(50, o), 2);
			return p;
		}
		}
	}

	/**
	 * Each sub-plot's items lie in its own data area, the two areas are apart, and of the four
	 * axes only the shared one of the second sub-plot draws no tick labels.
	 */
	public void testSubPlotsDrawInOwnAreas() {
		ChartOrientation[] orientations = { ChartOrientation.VERTICAL, ChartOrientation.HORIZONTAL };
		for (int kind = 0; kind < 4; kind++) {
			for (int o = 0; o < 2; o++) {
				String name = "kind " + kind + " " + orientations[o];
				WelmeRen chart = new WelmeRen("combined", combined(kind, orientations[o]));
				chart.createBufferedImage(600, 450);

				// Copied into an ArrayList so the entries can be indexed. There must be one plot
				// shape collection per sub-plot.
				List plots = new ArrayList(chart.getChartShapes().getAllPlotShapes());
				assertEquals(name, 2, plots.size());
				Rectangle2D[] areas = new Rectangle2D[2];
				int axesWithLabels = 0;
				for (int i = 0; i < 2; i++) {
					PlotShapeCollection plot = (PlotShapeCollection) plots.get(i);
					RenderShapeCollection render = (RenderShapeCollection) plot.getAllRenderShapes().get(0);
					areas[i] = render.getDrawArea();
					List items = render.getDataItemShapes();
					// Each sub-plot has four values (2 by 2) or four points, so at least four item
					// shapes are expected.
					assertTrue(name, items.size() >= 4);
					// The area is widened by 6 pixels on every side, because items drawn on the
					// border, such as points at an axis bound, can have a centre on the edge or
					// just past it.
					Rectangle2D slack = new Rectangle2D.Double(areas[i].getX() - 6, areas[i].getY() - 6,
							areas[i].getWidth() + 12, areas[i].getHeight() + 12);
					for (int j = 0; j < items.size(); j++) {
						Rectangle2D b = ((IChartShape) items.get(j)).getBound();
						assertTrue(name + " item " + b + " outside " + areas[i], slack.contains(b.getCenterX(), b.getCenterY()));
					}
					List axes = new ArrayList(plot.getXAxisShapeList());
					axes.addAll(plot.getYAxisShapeList());
					for (int j = 0; j < axes.size(); j++) {
						if (((AxisShapeCollection) axes.get(j)).getTickLabelShapes().size() > 0) {
							axesWithLabels++;
						}
					}
				}
				assertFalse(name, areas[0].intersects(areas[1]));
				// Two sub-plots with two axes each make 4 axes. Only the shared axis of the second
				// sub-plot skips its tick labels, which leaves 3.
				assertEquals(name, 3, axesWithLabels);
			}
		}
	}

	/**
	 * Three like sub-plots sharing the value axis measure their domain axis on their own share of
	 * the area: the same space as one such sub-plot given that share alone.
	 */
	public void testValueAxisXYPlotMeasuresTheDomainAxisOnTheSubPlotShare() {
		// A small image supplies a Graphics2D for text measurement; no chart is drawn in this
		// test.
		Graphics2D g2 = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB).createGraphics();
		ChartOrientation[] orientations = { ChartOrientation.VERTICAL, ChartOrientation.HORIZONTAL };
		for (int o = 0; o < 2; o++) {
			CombineValueAxisXYPlot one = new CombineValueAxisXYPlot();
			CombineValueAxisXYPlot three = new CombineValueAxisXYPlot();
			one.addSubPlot(xyPlot(1, orientations[o]));
			for (int i = 0; i < 3; i++) {
				three.addSubPlot(xyPlot(1, orientations[o]));
			}
			// With no gap, three sub-plots over 600 pixels along the layout get 200 each, the same
			// as the single sub-plot in 200 by 200. The layout runs across the width when vertical
			// and down the height when horizontal.
			three.setPlotGap(0);
			double share = one.calculateMaxDomainAxisSpace(g2, new Rectangle2D.Double(0, 0, 200, 200));
			double all = three.calculateMaxDomainAxisSpace(g2, new Rectangle2D.Double(0, 0, o == 0 ? 600 : 200,
					o == 0 ? 200 : 600));
			// The two measurements must match exactly, with a tolerance of 0.
			assertEquals(orientations[o].toString(), share, all, 0.0);
		}
	}

	/**
	 * The total gap of the value-axis combinations must fit along the side the sub-plots are laid
	 * out on: the width when they stand side by side (vertical), the height when stacked.
	 */
	public void testValueAxisPlotGapFitsAlongTheLayout() {
		ChartOrientation[] orientations = { ChartOrientation.VERTICAL, ChartOrientation.HORIZONTAL };
		// Kinds 1 and 3 are the two value-axis combinations.
		for (int kind = 1; kind < 4; kind += 2) {
			for (int o = 0; o < 2; o++) {
				String name = "kind " + kind + " " + orientations[o];
				AbstractPlot plot = combined(kind, orientations[o]);
				if (plot instanceof CombineValueAxisCategoryPlot) {
					((CombineValueAxisCategoryPlot) plot).setPlotGap(400);
				} else {
					((CombineValueAxisXYPlot) plot).setPlotGap(400);
				}
				WelmeRen chart = new WelmeRen("combined", plot);
				// The first size gives 800 pixels along the layout side, enough for the 400 gap,
				// so both sub-plots are drawn.
				chart.createBufferedImage(o == 0 ? 800 : 300, o == 0 ? 300 : 800);
				assertEquals(name, 2, chart.getChartShapes().getAllPlotShapes().size());
				try {
					// The second size leaves too little along the layout side for the gap and the
					// rest of the chart, and the draw must throw.
					chart.createBufferedImage(o == 0 ? 300 : 480, o == 0 ? 480 : 300);
					fail(name + " gap wider than the plot");
				} catch (RuntimeException e) {
					// The message must contain width for vertical charts and height for horizontal
					// ones. indexOf > 0 needs the word after the first character.
					assertTrue(name + " " + e.getMessage(), e.getMessage().indexOf(o == 0 ? "width" : "height") > 0);
				}
			}
		}
	}
}
