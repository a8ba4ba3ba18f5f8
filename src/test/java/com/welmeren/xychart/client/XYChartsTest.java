/*
 * Builds each XY chart from ChartFactory out of small matrix datasets and checks what the first
 * render registered while drawing. The dataset builders feed ChartFactory. draw then writes the
 * chart through both savers and returns a fresh image. items and render read back the data item
 * shapes, so they give nothing useful before a draw. assertLinear checks that shape positions or
 * sizes are an affine function of the data values. colourNear samples the image at those positions
 * to check which paint was used. Every drawing uses 500 by 350 pixels, so the bounds from the last
 * drawing match the pixels of the returned image.
 */
package com.welmeren.xychart.client;

import com.welmeren.xychart.chartinfo.AxisShapeCollection;
import com.welmeren.xychart.chartinfo.PlotShapeCollection;
import com.welmeren.xychart.chartinfo.RenderShapeCollection;
import com.welmeren.xychart.constant.ChartOrientation;
import com.welmeren.xychart.constant.HistogramType;
import com.welmeren.xychart.constant.XYValueAxisType;
import com.welmeren.xychart.data.ErrorChartData;
import com.welmeren.xychart.data.IChartData;
import com.welmeren.xychart.data.IntervalXBoxAndWhiskerData;
import com.welmeren.xychart.data.IntervalXNumberYBaseChartData;
import com.welmeren.xychart.data.IntervalXYNumberChartData;
import com.welmeren.xychart.data.NumberChartData;
import com.welmeren.xychart.data.VectorChartData;
import com.welmeren.xychart.data.WindChartData;
import com.welmeren.xychart.data.XYNumberChartData;
import com.welmeren.xychart.data.XYZNumberChartData;
import com.welmeren.xychart.data.YIntervalChartData;
import com.welmeren.xychart.dataset.DefaultMatrixDataset;
import com.welmeren.xychart.dataset.SingleRowDataset;
import com.welmeren.xychart.function.NormalDistributionFunction;
import com.welmeren.xychart.plot.XYPlot;
import com.welmeren.xychart.render.paint.LookupPaintScale;
import com.welmeren.xychart.render.xy.XYBlockRender;
import com.welmeren.xychart.render.xy.XYShapeRender;
import com.welmeren.xychart.render.xy.XYStackedBarRender;
import com.welmeren.xychart.shape.AbstractChartShape;
import com.welmeren.xychart.shape.AbstractTextChartShape;
import com.welmeren.xychart.shape.BoxAndWhiskerChartShape;
import com.welmeren.xychart.util.DatasetUtil;

import java.awt.Color;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import junit.framework.TestCase;

/**
 * Every XY chart of ChartFactory, built from a small dataset as a user would, saved as PNG and
 * JPEG, and checked through the data item shapes the render registered while drawing.
 */
public class XYChartsTest extends TestCase {

	private static final ChartOrientation V = ChartOrientation.VERTICAL;
	private static final ChartOrientation H = ChartOrientation.HORIZONTAL;
	/**
	 * One day in milliseconds, so the wind and date rows step one day at a time from T0.
	 */
	private static final long DAY = 86400000L;
	private static final long T0 = 1700000000000L;

	/**
	 * Rows are keyed S1, S2, ... in array order, and each row's items go in column order; null
	 * entries are passed on as missing data.
	 */
	private static DefaultMatrixDataset ds(IChartData[][] rows) {
		DefaultMatrixDataset d = new DefaultMatrixDataset();
		// addRowData must come before addData for row i, because data is added by row index.
		for (int i = 0; i < rows.length; i++) {
			d.addRowData();
			d.addRowKey("S" + (i + 1));
			for (int j = 0; j < rows[i].length; j++) {
				d.addData(i, rows[i][j]);
			}
		}
		// Column keys come from the length of row 0 alone, so every row is expected to be as long
		// as the first; an empty outer array throws here.
		for (int j = 0; j < rows[0].length; j++) {
			d.addColKey("C" + j);
		}
		return d;
	}

	/**
	 * Two rows at x = 1..4. Row 0's y values 2, 5, 3, 7 are the expected values in the point and
	 * stacked bar tests.
	 */
	private static DefaultMatrixDataset xy() {
		return ds(new IChartData[][] {
				{ new XYNumberChartData(1, 2), new XYNumberChartData(2, 5), new XYNumberChartData(3, 3), new XYNumberChartData(4, 7) },
				{ new XYNumberChartData(1, 4), new XYNumberChartData(2, 1), new XYNumberChartData(3, 6), new XYNumberChartData(4, 4) } });
	}

	/**
	 * Row 0 has bar starts 0, 1, 2 and heights 3, 5, 2, which the bar tests check.
	 */
	private static DefaultMatrixDataset intervalXY() {
		return ds(new IChartData[][] {
				{ new IntervalXYNumberChartData(0, 1, 0, 3), new IntervalXYNumberChartData(1, 2, 0, 5), new IntervalXYNumberChartData(2, 3, 0, 2) },
				{ new IntervalXYNumberChartData(0, 1, 0, 4), new IntervalXYNumberChartData(1, 2, 0, 1), new IntervalXYNumberChartData(2, 3, 0, 6) } });
	}

	/**
	 * One row on a 2 by 2 grid of x and y, with z values 1, 5, 9, 3 for the paint scale test.
	 */
	private static DefaultMatrixDataset xyz() {
		return ds(new IChartData[][] { { new XYZNumberChartData(1, 1, 1), new XYZNumberChartData(2, 1, 5),
				new XYZNumberChartData(1, 2, 9), new XYZNumberChartData(2, 2, 3) } });
	}

	/**
	 * The last two arguments are the low and high ends, so row 0 spans 4 - 2 = 2, 7 - 4 = 3 and 3
	 * - 1 = 2.
	 */
	private static DefaultMatrixDataset yInterval() {
		return ds(new IChartData[][] {
				{ new YIntervalChartData(1, 3, 2, 4), new YIntervalChartData(2, 5, 4, 7), new YIntervalChartData(3, 2, 1, 3) },
				{ new YIntervalChartData(1, 6, 5, 7), new YIntervalChartData(2, 2, 1, 2.5), new YIntervalChartData(3, 4, 3, 5) } });
	}

	private static DefaultMatrixDataset wind() {
		return ds(new IChartData[][] { { new WindChartData(T0, 0, 5), new WindChartData(T0 + DAY, 3, 8),
				new WindChartData(T0 + 2 * DAY, 6, 10) } });
	}

	/** Row 0 is below row 1 in columns 0-1 and 4-5, above it in columns 2-3. */
	private static DefaultMatrixDataset difference() {
		return ds(new IChartData[][] {
				{ new XYNumberChartData(1, 2), new XYNumberChartData(2, 3), new XYNumberChartData(3, 5),
						new XYNumberChartData(4, 6), new XYNumberChartData(5, 4), new XYNumberChartData(6, 2) },
				{ new XYNumberChartData(1, 4), new XYNumberChartData(2, 5), new XYNumberChartData(3, 3),
						new XYNumberChartData(4, 3), new XYNumberChartData(5, 5), new XYNumberChartData(6, 6) } });
	}

	/** Draws the chart as the savers do, checks both savers, and returns the image. */
	private static BufferedImage draw(WelmeRen chart) throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		chart.saveChartAsPNG(png, 500, 350);
		byte[] b = png.toByteArray();
		// A PNG file carries "PNG" in bytes 1 to 3 of its signature; the length check rejects an
		// empty or near-empty image.
		assertTrue(b.length > 1000 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G');
		ByteArrayOutputStream jpg = new ByteArrayOutputStream();
		chart.saveChartAsJPEG(jpg, 500, 350);
		b = jpg.toByteArray();
		// Bytes are signed in Java, so they are masked with 0xff before being compared with the
		// JPEG start marker FF D8.
		assertTrue(b.length > 1000 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8);
		// Drawn at the same size as the savers, so the shapes registered by this last drawing line
		// up with the returned pixels.
		return chart.createBufferedImage(500, 350);
	}

	private static RenderShapeCollection render(WelmeRen chart) {
		PlotShapeCollection plot = chart.getChartShapes().getPlotShapes();
		// Only the first render's shapes are checked.
		return (RenderShapeCollection) plot.getAllRenderShapes().get(0);
	}

	/** The bounds of the non-null data items, in drawing order. */
	private static Rectangle2D[] items(WelmeRen chart, int expectedCount) {
		List shapes = render(chart).getDataItemShapes();
		List bounds = new ArrayList();
		for (int i = 0; i < shapes.size(); i++) {
			// Null slots, such as the one left by a missing data point, are skipped, so the count
			// below is the number of drawn items.
			if (shapes.get(i) != null) {
				bounds.add(((AbstractChartShape) shapes.get(i)).getBound());
			}
		}
		assertEquals("data item count", expectedCount, bounds.size());
		return (Rectangle2D[]) bounds.toArray(new Rectangle2D[0]);
	}

	/** Asserts pixels = a * values + b with a of the given sign, within 1.5 pixels. */
	private static void assertLinear(String what, double[] values, double[] pixels, int sign) {
		// The slope comes from the first and last points, and only the points between them are
		// checked. With values {3, 5, 2} and heights {60, 100, 40}, a = (40 - 60) / (2 - 3) = 20
		// and item 1 must be 60 + 20 * 2 = 100. The first and last values must differ; otherwise a
		// is infinite or NaN.
		double a = (pixels[pixels.length - 1] - pixels[0]) / (values[values.length - 1] - values[0]);
		// Use sign -1 for screen y, which grows downward as the value rises.
		assertTrue(what + " direction", a * sign > 0);
		for (int i = 1; i < values.length - 1; i++) {
			double expected = pixels[0] + a * (values[i] - values[0]);
			assertEquals(what + " item " + i, expected, pixels[i], 1.5);
		}
	}

	/**
	 * These three helpers read the items in the half-open range from..to.
	 */
	private static double[] centerX(Rectangle2D[] r, int from, int to) {
		double[] d = new double[to - from];
		for (int i = from; i < to; i++) {
			d[i - from] = r[i].getCenterX();
		}
		return d;
	}

	private static double[] centerY(Rectangle2D[] r, int from, int to) {
		double[] d = new double[to - from];
		for (int i = from; i < to; i++) {
			d[i - from] = r[i].getCenterY();
		}
		return d;
	}

	private static double[] heights(Rectangle2D[] r, int from, int to) {
		double[] d = new double[to - from];
		for (int i = from; i < to; i++) {
			d[i - from] = r[i].getHeight();
		}
		return d;
	}

	/** True when a pixel near (x, y) is mostly the given channel: 0 red, 1 green, 2 blue. */
	private static boolean colourNear(BufferedImage img, double x, double y, int channel) {
		// A 5 by 5 block around the rounded point is scanned, so a thin line a pixel or two off
		// the exact spot still counts; getRGB throws if the block leaves the image.
		for (int dx = -2; dx <= 2; dx++) {
			for (int dy = -2; dy <= 2; dy++) {
				int rgb = img.getRGB((int) Math.round(x) + dx, (int) Math.round(y) + dy);
				int[] c = { (rgb >> 16) & 0xff, (rgb >> 8) & 0xff, rgb & 0xff };
				// The channel must beat each of the other two by more than 60. For example, (200,
				// 80, 90) counts as red, since 200 > 140 and 200 > 150.
				if (c[channel] > c[(channel + 1) % 3] + 60 && c[channel] > c[(channel + 2) % 3] + 60) {
					return true;
				}
			}
		}
		return false;
	}

	public void testLineStepSymbolAndAreaChartsDrawEveryItem() throws Exception {
		double[] x = { 1, 2, 3, 4 };
		WelmeRen[] charts = {
				ChartFactory.createXYLineAndShapeChart("t", "X", "Y", xy(), V, true, true, false, false),
				ChartFactory.createXYStepLineChart("t", "X", "Y", xy(), V, true, true, false, false),
				ChartFactory.createSymbolXYLineChart("t", "X", "Y", xy(), new String[] { "A", "B", "C" },
						XYValueAxisType.XY_VALUE_AXIS_X, V, true, true),
				ChartFactory.createSymbolXYLineChart("t", "X", "Y", xy(), new String[] { "A", "B", "C" },
						XYValueAxisType.XY_VALUE_AXIS_Y, H, true, true),
				ChartFactory.createStackedXYAreaChart("t", "X", "Y", xy(), V, true, true, false, false),
				ChartFactory.createXYAreaChart("t", "X", "Y", xy(), H, true, true, false, false),
				ChartFactory.createXYStackedStepAreaChart("t", "X", "Y", xy(), V, true, true, false, false) };
		for (int c = 0; c < charts.length; c++) {
			draw(charts[c]);
			// Each chart draws 2 rows of 4 points, so 8 items.
			Rectangle2D[] r = items(charts[c], 8);
			if (c == 0) {
				// a line item spans from the previous point to its own, so its right edge is its x
				double[] right = new double[4];
				for (int i = 0; i < 4; i++) {
					right[i] = r[i].getMaxX();
				}
				assertLinear("line x", x, right, 1);
			}
		}
	}

	public void testStackedAreaNegativeItemBeforeAGapClosesAtTheBase() throws Exception {
		// row 0 is negative at x=1 and has no point at x=2, so its slice closes at the base there
		DefaultMatrixDataset d = ds(new IChartData[][] {
				{ new XYNumberChartData(1, -3), null, new XYNumberChartData(3, -2) },
				{ new XYNumberChartData(1, -2), new XYNumberChartData(2, -4), new XYNumberChartData(3, -1) } });
		WelmeRen chart = ChartFactory.createStackedXYAreaChart("t", "X", "Y", d, V, true, true, false, false);
		draw(chart);
		// Six slots less the null one give 5 items. Row 1 starts at index 2, so r[2] is row 1 at x
		// = 1.
		Rectangle2D[] r = items(chart, 5);
		// row 1 at x=1 stacks below row 0 and rises to the base where row 0 closes
		assertEquals("row 1 rises to the base", r[0].getMinY(), r[2].getMinY(), 1.5);
	}

	public void testStepLineHoldsTheValueUntilTheNextXInBothOrientations() throws Exception {
		WelmeRen v = ChartFactory.createXYStepLineChart("t", "X", "Y", xy(), V, false, false, false, false);
		BufferedImage img = draw(v);
		// item 1 of row 0 steps from (1,2) to (2,5): first along x at the old y (the lower edge)
		Rectangle2D r = items(v, 8)[1];
		// Row 0 rises from 2 to 5, and screen y grows downward, so the old level is the lower edge
		// of the item's bound.
		assertTrue(colourNear(img, r.getCenterX(), r.getMaxY(), 2));

		WelmeRen h = ChartFactory.createXYStepLineChart("t", "X", "Y", xy(), H, false, false, false, false);
		img = draw(h);
		// horizontal: x runs up the screen, so the first leg is vertical at the old y (left edge)
		r = items(h, 8)[1];
		assertTrue(colourNear(img, r.getMinX(), r.getCenterY(), 2));
	}

	public void testDateAxisShowsDatesAsTickLabels() throws Exception {
		DefaultMatrixDataset d = ds(new IChartData[][] { { new XYNumberChartData(T0, 2), new XYNumberChartData(T0 + DAY, 5),
				new XYNumberChartData(T0 + 2 * DAY, 3) } });
		// This differs from the other line charts here only in the third flag, which is set true.
		WelmeRen chart = ChartFactory.createXYLineAndShapeChart("t", "Date", "Y", d, V, true, true, true, false);
		draw(chart);
		items(chart, 3);
		AxisShapeCollection axis = (AxisShapeCollection) chart.getChartShapes().getPlotShapes().getXAxisShapeList().get(0);
		List labels = axis.getTickLabelShapes();
		assertTrue(labels.size() > 1);
		for (int i = 0; i < labels.size(); i++) {
			String text = ((AbstractTextChartShape) labels.get(i)).getText();
			// Each tick label must start with two digits, a dash and two more digits.
			assertTrue(text, text.matches("\\d\\d-\\d\\d.*"));
		}
	}

	public void testBarChartsPlaceBarsByTheirIntervalsAndValues() throws Exception {
		double[] row0 = { 3, 5, 2 };
		WelmeRen interval = ChartFactory.createIntervalXYBar2DChart("t", "X", "Y", intervalXY(), V, true, true, false, false);
		draw(interval);
		Rectangle2D[] r = items(interval, 6);
		assertLinear("interval height", row0, heights(r, 0, 3), 1);
		assertLinear("interval x", new double[] { 0, 1, 2 }, new double[] { r[0].getMinX(), r[1].getMinX(), r[2].getMinX() }, 1);

		WelmeRen clustered = ChartFactory.createClusteredXYBar2DChart("t", "X", "Y", intervalXY(), V, true, true, false, false);
		draw(clustered);
		r = items(clustered, 6);
		assertLinear("clustered height", row0, heights(r, 0, 3), 1);
		// Row 1's bar for a column starts at or just after the end of row 0's bar, within 1 pixel.
		assertTrue("row 1 beside row 0", r[3].getMinX() >= r[0].getMaxX() - 1);
		// each cluster is centred on its start value, where that value's tick label stands
		List labels = ((AxisShapeCollection) clustered.getChartShapes().getPlotShapes().getXAxisShapeList().get(0))
				.getTickLabelShapes();
		int found = 0;
		for (int i = 0; i < labels.size(); i++) {
			AbstractTextChartShape label = (AbstractTextChartShape) labels.get(i);
			// Every x tick label is parsed as a number, so a label that is not numeric fails the
			// test with NumberFormatException.
			double v = Double.parseDouble(label.getText());
			if (v == 0 || v == 1 || v == 2) {
				int j = (int) v;
				// Cluster j runs from the left of row 0's bar j to the right of row 1's bar, which
				// sits at index 3 + j. The label must stand at the midpoint.
				assertEquals("label " + v, (r[j].getMinX() + r[3 + j].getMaxX()) / 2, label.getBound().getCenterX(), 1.5);
				found++;
			}
		}
		// Each of the ticks 0, 1 and 2 must appear; a repeated label would push the count past 3.
		assertEquals(3, found);
		assertTrue("first cluster inside the plot", r[0].getMinX() >= clustered.getPlot().getDataArea().getMinX());

		DefaultMatrixDataset base = ds(new IChartData[][] { { new IntervalXNumberYBaseChartData(0, 1, 3),
				new IntervalXNumberYBaseChartData(1, 2, 5), new IntervalXNumberYBaseChartData(2, 3, 2) } });
		WelmeRen xBase = ChartFactory.createIntervalXBaseYBar2DChart("t", "X", "Y", base, V, true, true, false, false);
		draw(xBase);
		// One row with heights 3, 5, 2, the same as row 0 of intervalXY.
		assertLinear("x base height", row0, heights(items(xBase, 3), 0, 3), 1);

		WelmeRen stacked = ChartFactory.createStackedXYBarChart("t", "X", "Y", xy(), V, true, true, false, false);
		draw(stacked);
		r = items(stacked, 8);
		assertLinear("stacked height", new double[] { 2, 5, 3, 7 }, heights(r, 0, 4), 1);
		// Row 1's bar bottom (maxY) must meet row 0's bar top (minY).
		assertEquals("row 1 on top of row 0", r[0].getMinY(), r[4].getMaxY(), 1.5);
		// one point per row leaves no gap to size the bars by, so they take the fixed width
		WelmeRen single = ChartFactory.createStackedXYBarChart("t", "X", "Y", ds(new IChartData[][] {
				{ new XYNumberChartData(1, 3) }, { new XYNumberChartData(1, 5) } }), V, true, true, false, false);
		XYStackedBarRender singleRender = (XYStackedBarRender) ((XYPlot) single.getPlot()).getRender();
		// This is checked before any drawing.
		assertEquals(singleRender.getFixedIntervalWidth(), singleRender.getIntervalWidth(), 0.0);
		draw(single);
		r = items(single, 2);
		assertEquals("single row 1 on top of row 0", r[0].getMinY(), r[1].getMaxY(), 1.5);

		// The expected counts 3, 1, 2 match three bins of width 3 over 1..10: 1, 2 and 2.5 in the
		// first, 5 in the second, 9 and 10 in the third.
		DefaultMatrixDataset values = ds(new IChartData[][] { { new NumberChartData(1), new NumberChartData(2),
				new NumberChartData(2.5), new NumberChartData(5), new NumberChartData(9), new NumberChartData(10) } });
		WelmeRen histogram = ChartFactory.createHistogramChart("t", "X", "Count",
				DatasetUtil.convertToHistogramDataset(values, 3, HistogramType.FREQUENCY), H, true, true);
		draw(histogram);
		r = items(histogram, 3);
		// The chart is horizontal, so a bar's length is its width.
		assertLinear("histogram length", new double[] { 3, 1, 2 },
				new double[] { r[0].getWidth(), r[1].getWidth(), r[2].getWidth() }, 1);
	}

	public void testPointChartsPlaceItemsAtTheirValues() throws Exception {
		double[] x = { 1, 2, 3, 4 };
		double[] y = { 2, 5, 3, 7 };
		WelmeRen[] charts = { ChartFactory.createScatterChart("t", "X", "Y", xy(), V, true, true, false, false),
				ChartFactory.createXYDotChart("t", "X", "Y", xy(), V, true, true, false, false),
				ChartFactory.createScatterChart("t", "X", "Y", xy(), H, true, true, false, false) };
		for (int c = 0; c < charts.length; c++) {
			draw(charts[c]);
			Rectangle2D[] r = items(charts[c], 8);
			// The first two charts are vertical, with x across and y growing up the screen. The
			// horizontal scatter chart swaps them: x runs up the screen and y runs across.
			if (c < 2) {
				assertLinear("x", x, centerX(r, 0, 4), 1);
				assertLinear("y", y, centerY(r, 0, 4), -1);
			} else {
				assertLinear("x", x, centerY(r, 0, 4), -1);
				assertLinear("y", y, centerX(r, 0, 4), 1);
			}
		}

		DefaultMatrixDataset bubbles = ds(new IChartData[][] { { new XYZNumberChartData(1, 1, 0.3),
				new XYZNumberChartData(2, 3, 0.5), new XYZNumberChartData(3, 4, 0.8) } });
		WelmeRen bubble = ChartFactory.createXYBubbleChart("t", "X", "Y", bubbles, V, true, true, false, false);
		draw(bubble);
		Rectangle2D[] r = items(bubble, 3);
		assertLinear("bubble x", new double[] { 1, 2, 3 }, centerX(r, 0, 3), 1);
		assertLinear("bubble y", new double[] { 1, 3, 4 }, centerY(r, 0, 3), -1);
		// The third bubble must be 0.8 / 0.3, about 2.67, times as wide as the first, so the
		// diameter grows in proportion to z.
		assertEquals(0.8 / 0.3, r[2].getWidth() / r[0].getWidth(), 0.05);
	}

	public void testBlockAndShapeChartsColourItemsThroughThePaintScale() throws Exception {
		LookupPaintScale scale = new LookupPaintScale();
		scale.add(0, Color.BLUE);
		scale.add(4, Color.GREEN);
		scale.add(8, Color.RED);
		// z values 1, 5, 9, 3 fall into the bands starting at 0, 4, 8, 0, giving blue, green, red,
		// blue.
		Color[] expected = { Color.BLUE, Color.GREEN, Color.RED, Color.BLUE };
		WelmeRen block = ChartFactory.createXYBlockChart("t", "X", "Y", "Z", xyz(), V, true, true, false, false);
		((XYBlockRender) ((XYPlot) block.getPlot()).getRender()).setPaintScale(scale);
		WelmeRen shape = ChartFactory.createXYShapeChart("t", "X", "Y", "Z", xyz(), H, true, true, false, false);
		((XYShapeRender) ((XYPlot) shape.getPlot()).getRender()).setPaintScale(scale);
		WelmeRen[] charts = { block, shape };
		for (int c = 0; c < charts.length; c++) {
			draw(charts[c]);
			Rectangle2D[] r = items(charts[c], 4);
			List shapes = render(charts[c]).getDataItemShapes();
			for (int i = 0; i < 4; i++) {
				// Fill paints are compared in item order, which is also the data order.
				assertEquals(expected[i], ((AbstractChartShape) shapes.get(i)).getFillPaint());
			}
			// items 0 and 1 share y = 1 and differ in x; items 0 and 2 share x = 1
			if (c == 0) {
				// For the vertical block chart, equal y means an equal screen centre y. The
				// horizontal shape chart below swaps the axes.
				assertEquals(r[0].getCenterY(), r[1].getCenterY(), 0.5);
				assertTrue(r[1].getCenterX() > r[0].getCenterX() && r[2].getCenterY() < r[0].getCenterY());
			} else {
				assertEquals(r[0].getCenterX(), r[1].getCenterX(), 0.5);
				assertTrue(r[1].getCenterY() < r[0].getCenterY() && r[2].getCenterX() > r[0].getCenterX());
			}
		}
	}

	public void testVectorAndWindArrowsFollowLengthAndDirection() throws Exception {
		DefaultMatrixDataset vectors = ds(new IChartData[][] { { new VectorChartData(1, 1, 1, 0),
				new VectorChartData(2, 1, 0, 1), new VectorChartData(3, 2, -1, -1) } });
		WelmeRen vector = ChartFactory.createVectorChart("t", "X", "Y", vectors, V, true, true, false, false);
		draw(vector);
		Rectangle2D[] r = items(vector, 3);
		// The first vector points along x only and the second along y only, so each bound is long
		// on one side and thin on the other.
		assertTrue("along x", r[0].getWidth() > 50 && r[0].getHeight() < 10);
		assertTrue("along y", r[1].getHeight() > 50 && r[1].getWidth() < 10);
		assertTrue("diagonal", r[2].getWidth() > 50 && r[2].getHeight() > 50);

		// every arrow starts at 0 and reaches its force on the side the value axis allows for it
		ChartOrientation[] orientations = { V, H };
		for (int o = 0; o < 2; o++) {
			WelmeRen chart = ChartFactory.createWindChart("t", "Date", "Force", wind(), orientations[o], true, true, true, false);
			draw(chart);
			// Each arrow must stay within 1 pixel of the render's draw area along the value axis:
			// y for the vertical chart, x for the horizontal one.
			Rectangle2D area = render(chart).getDrawArea();
			r = items(chart, 3);
			for (int i = 0; i < 3; i++) {
				if (o == 0) {
					assertTrue("wind " + i, r[i].getMinY() >= area.getMinY() - 1 && r[i].getMaxY() <= area.getMaxY() + 1);
				} else {
					assertTrue("wind " + i, r[i].getMinX() >= area.getMinX() - 1 && r[i].getMaxX() <= area.getMaxX() + 1);
				}
			}
		}
	}

	public void testErrorDeviationAndYIntervalChartsSpanLowToHigh() throws Exception {
		DefaultMatrixDataset errors = ds(new IChartData[][] { { new ErrorChartData(1, 0.5, 1.5, 3, 2, 4),
				new ErrorChartData(2, 1.8, 2.2, 5, 4.5, 6), new ErrorChartData(3, 2.5, 3.5, 2, 1, 2.5) } });
		WelmeRen error = ChartFactory.createXYErrorChart("t", "X", "Y", errors, V, true, true, false, false);
		draw(error);
		Rectangle2D[] r = items(error, 3);
		// The x spans are 1, 0.4 and 1. They are listed as items 0, 2, 1 so the first and last
		// values differ and give assertLinear a slope. The y spans 4 - 2, 6 - 4.5 and 2.5 - 1 are
		// 2, 1.5, 1.5.
		assertLinear("x error", new double[] { 1, 1, 0.4 }, new double[] { r[0].getWidth(), r[2].getWidth(), r[1].getWidth() }, 1);
		assertLinear("y error", new double[] { 2, 1.5, 1.5 }, heights(r, 0, 3), 1);

		WelmeRen deviation = ChartFactory.createDeviationChart("t", "X", "Y", yInterval(), V, true, true, false, false);
		draw(deviation);
		// Only the count is checked: 2 rows of 3.
		items(deviation, 6);

		ChartOrientation[] orientations = { V, H };
		for (int o = 0; o < 2; o++) {
			WelmeRen chart = ChartFactory.createYIntervalChart("t", "X", "Y", yInterval(), orientations[o], true, true, false, false);
			draw(chart);
			r = items(chart, 6);
			// Spans 2, 3, 2 for items 0, 1, 2. Reordered to items 0, 2, 1 they become 2, 2, 3, so
			// the endpoints differ.
			double[] spans = { 2, 2, 3 };
			if (o == 0) {
				assertLinear("y interval", spans, new double[] { r[0].getHeight(), r[2].getHeight(), r[1].getHeight() }, 1);
				assertLinear("x", new double[] { 1, 2, 3 }, centerX(r, 0, 3), 1);
			} else {
				assertLinear("y interval", spans, new double[] { r[0].getWidth(), r[2].getWidth(), r[1].getWidth() }, 1);
				// When horizontal, x runs up the screen, so pixel y falls as x rises.
				assertLinear("x", new double[] { 1, 2, 3 }, centerY(r, 0, 3), -1);
			}
		}
	}

	public void testDifferenceAreaIsColouredByWhichSeriesIsAbove() throws Exception {
		ChartOrientation[] orientations = { V, H };
		for (int o = 0; o < 2; o++) {
			WelmeRen chart = ChartFactory.createXYDifferenceChart("t", "X", "Y", difference(), orientations[o], true, true, false, false);
			BufferedImage img = draw(chart);
			Rectangle2D[] r = items(chart, 12);
			// the middle of the segments of columns 0-1 and 2-3 of both rows lies inside the area
			double x01 = (r[1].getCenterX() + r[7].getCenterX()) / 2;
			double y01 = (r[1].getCenterY() + r[7].getCenterY()) / 2;
			double x23 = (r[3].getCenterX() + r[9].getCenterX()) / 2;
			double y23 = (r[3].getCenterY() + r[9].getCenterY()) / 2;
			assertTrue("row 0 below: negative paint", colourNear(img, x01, y01, 0));
			assertTrue("row 0 above: positive paint", colourNear(img, x23, y23, 1));
		}
		// a missing point ends a run instead of breaking the chart
		DefaultMatrixDataset gap = difference();
		// Removing one of the 12 points leaves 11 drawn items.
		gap.setData(0, 2, null);
		WelmeRen chart = ChartFactory.createXYDifferenceChart("t", "X", "Y", gap, V, true, true, false, false);
		draw(chart);
		items(chart, 11);
	}

	public void testBoxAndWhiskerAndFunctionCharts() throws Exception {
		SingleRowDataset box = new SingleRowDataset();
		box.addRowData();
		box.addRowKey("S1");
		List outliers = new ArrayList();
		outliers.add(new Double(0.5));
		box.addData(0, new IntervalXBoxAndWhiskerData(0, 1, 5, 5, 4, 6, 2, 8, 1, 9, outliers));
		box.addData(0, new IntervalXBoxAndWhiskerData(2, 3, 6, 6.5, 5, 7, 3, 9, 2, 10, null));
		box.addColKey("C0");
		box.addColKey("C1");
		// a box with three outliers (two above the regular range, one below) takes all its dots
		SingleRowDataset three = new SingleRowDataset();
		three.addRowData();
		three.addRowKey("S1");
		List dots = new ArrayList();
		dots.add(new Double(6));
		dots.add(new Double(31));
		dots.add(new Double(35));
		three.addData(0, new IntervalXBoxAndWhiskerData(0, 1, 20, 20, 15, 25, 10, 30, 5, 50, dots));
		three.addColKey("C0");
		ChartOrientation[] orientations = { V, H };
		for (int o = 0; o < 2; o++) {
			WelmeRen chart = ChartFactory.createXYBoxAndWhiskerChart("t", "X", "Y", box, orientations[o], true, true, false, false);
			draw(chart);
			items(chart, 2);
			chart = ChartFactory.createXYBoxAndWhiskerChart("t", "X", "Y", three, orientations[o], true, true, false, false);
			draw(chart);
			items(chart, 1);
			// The outlier dot positions are checked only in the horizontal orientation.
			if (orientations[o] == H) {
				// the dot for 6 lies beyond the lower whisker end, below the unrotated shape's bottom
				BoxAndWhiskerChartShape shape = (BoxAndWhiskerChartShape) render(chart).getDataItemShapes().get(0);
				Ellipse2D[] dotsDrawn = shape.getAverageValueEllipse();
				// The largest minY belongs to the dot lowest on screen; starting at negative
				// infinity lets the first dot replace it.
				double lowest = Double.NEGATIVE_INFINITY;
				for (int i = 0; i < dotsDrawn.length; i++) {
					lowest = Math.max(lowest, dotsDrawn[i].getMinY());
				}
				assertTrue(lowest > shape.getBottomY());
			}
		}

		// Thirty steps over -3..3 give 31 points 0.2 apart, so index 15 is x = 0 and index 5 is x
		// = -2.
		IChartData[] bell = DatasetUtil.getDatasByFunction(new NormalDistributionFunction(0, 1), -3, 3, 30);
		WelmeRen normal = ChartFactory.createXYLineAndShapeChart("t", "X", "Y", ds(new IChartData[][] { bell }), V, true, true, false, false);
		draw(normal);
		Rectangle2D[] r = items(normal, 31);
		// the peak at x = 0 is the highest point
		assertEquals(r[15].getMinY(), Math.min(r[14].getMinY(), r[16].getMinY()), 3.5);
		assertTrue(r[15].getMinY() < r[5].getMinY());
	}
}
