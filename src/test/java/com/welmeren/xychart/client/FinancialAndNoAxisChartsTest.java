/*
 * Builds stock, high-low, moving-average, price-volume, pie, 3D pie, ring, meter, polar and
 * spider-web charts through ChartFactory from small hand-made datasets, saves each as PNG and
 * JPEG, then reads back the data item shapes of one render and checks their geometry against the
 * data. The shared checks live in items, assertLinear and assertEvenlySpaced: a screen coordinate
 * must be a linear function of its value, and items an equal data step apart must sit an equal
 * screen step apart. Every test calls save before it reads shapes from the chart. Tolerance is EPS
 * unless a check passes its own.
 */
package com.welmeren.xychart.client;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.geom.Arc2D;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import junit.framework.TestCase;

import com.welmeren.xychart.chartinfo.PlotShapeCollection;
import com.welmeren.xychart.chartinfo.RenderShapeCollection;
import com.welmeren.xychart.constant.ChartOrientation;
import com.welmeren.xychart.constant.ChartShapeDrawType;
import com.welmeren.xychart.constant.MeterShapeType;
import com.welmeren.xychart.data.IntervalXYNumberChartData;
import com.welmeren.xychart.data.NumberChartData;
import com.welmeren.xychart.data.OHLCChartData;
import com.welmeren.xychart.data.StartEndNumberChartData;
import com.welmeren.xychart.data.XYNumberChartData;
import com.welmeren.xychart.dataset.DefaultMatrixDataset;
import com.welmeren.xychart.dataset.SingleRowDataset;
import com.welmeren.xychart.plot.NoAxisPlot;
import com.welmeren.xychart.render.noaxis.MeterRender;
import com.welmeren.xychart.render.noaxis.PolarRender;
import com.welmeren.xychart.shape.HighLowChartShape;
import com.welmeren.xychart.shape.IChartShape;
import com.welmeren.xychart.shape.LineAndShapeChartShape;
import com.welmeren.xychart.shape.LineChartShape;
import com.welmeren.xychart.shape.MeterArcChartShape;
import com.welmeren.xychart.shape.RectangleTextChartShape;
import com.welmeren.xychart.shape.RingChartShape;
import com.welmeren.xychart.shape.SectorChartShape;
import com.welmeren.xychart.shape.StockChartShape;
import com.welmeren.xychart.util.DatasetUtil;

/**
 * The financial and no-axis charts of {@link ChartFactory}, built from small datasets and saved
 * as PNG and JPEG: each data item shape must sit where its values put it.
 */
public class FinancialAndNoAxisChartsTest extends TestCase {

	/** Open, high, low, close of six daily bars. */
	private static final double[][] OHLC = {
		{10, 14, 9, 13}, {13, 15, 11, 12}, {12, 13, 8, 9},
		{9, 12, 9, 11}, {11, 16, 10, 15}, {15, 17, 14, 14}};

	/**
	 * Tolerance in pixels for positions read back from shapes, allowing for rounding in the
	 * layout.
	 */
	private static final double EPS = 1.0;

	private static Date day(int d) {
		// Clearing the calendar zeroes the time-of-day fields, so successive days are exactly one
		// day apart and the candle x positions can be evenly spaced.
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(2024, 0, d);
		return c.getTime();
	}

	/**
	 * One row keyed "ACME" holding an OHLCChartData per OHLC entry on consecutive days; volume
	 * grows as 100, 200, ... 600, so no two bars carry equal volumes.
	 */
	private static SingleRowDataset ohlcDataset() {
		SingleRowDataset ds = new SingleRowDataset();
		ds.addRowData();
		ds.addRowKey("ACME");
		for (int i = 0; i < OHLC.length; i++) {
			ds.addData(0, new OHLCChartData(day(i + 1), OHLC[i][0], OHLC[i][1], OHLC[i][2], OHLC[i][3], 100 * (i + 1)));
		}
		return ds;
	}

	/**
	 * Four values summing to 100, each under its own column key, so each section's share in
	 * percent equals its value.
	 */
	private static SingleRowDataset pieDataset() {
		SingleRowDataset ds = new SingleRowDataset();
		ds.addRowData();
		ds.addRowKey("Share");
		double[] v = {10, 20, 30, 40};
		for (int i = 0; i < v.length; i++) {
			ds.addColKey("K" + i);
			ds.addData(0, new NumberChartData(v[i]));
		}
		return ds;
	}

	/** Saves the chart as PNG and JPEG, as a user does. */
	private static void save(WelmeRen chart) throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		chart.saveChartAsPNG(png, 600, 400);
		ByteArrayOutputStream jpg = new ByteArrayOutputStream();
		chart.saveChartAsJPEG(jpg, 600, 400);
		// Only checks that both encoders wrote bytes; the shapes the tests inspect are read from
		// the chart after this call.
		assertTrue(png.size() > 0 && jpg.size() > 0);
	}

	/** The non-null data item shapes of one render of the chart's plot. */
	private static List items(WelmeRen chart, int render) {
		// Takes the first plot shape collection the iterator yields, so the helper suits charts
		// whose shapes sit in a single plot; render picks the render by index, 0 for the main
		// series and 1 for an overlaid one.
		PlotShapeCollection plot = (PlotShapeCollection) chart.getChartShapes().getAllPlotShapes().iterator().next();
		RenderShapeCollection rs = (RenderShapeCollection) plot.getAllRenderShapes().get(render);
		List result = new ArrayList();
		for (Iterator it = rs.getDataItemShapes().iterator(); it.hasNext();) {
			IChartShape s = (IChartShape) it.next();
			// Null entries are skipped, so the returned count is the number of items that got a
			// shape; every kept entry must also be a data item shape.
			if (s != null) {
				assertEquals(ChartShapeDrawType.RENDER_DATA_ITEM_SHAPE, s.getShapeDrawType());
				result.add(s);
			}
		}
		return result;
	}

	/**
	 * Checks that screen y values follow data values linearly: y(v) = y0 - (v - v0) * scale with
	 * one scale for all (value, y) pairs.
	 */
	private static void assertLinear(String msg, double[] values, double[] ys) {
		// The scale comes from the first two pairs, so values[0] and values[1] must differ; a
		// higher value having a smaller y makes it positive. Example: with 13 at y 100 and 10 at y
		// 130 the scale is 10 pixels per unit, so 15 must sit at 100 - 2 * 10 = 80.
		double scale = (ys[0] - ys[1]) / (values[1] - values[0]);
		assertTrue(msg + " scale", scale > 0);
		for (int i = 2; i < values.length; i++) {
			assertEquals(msg + " point " + i, ys[0] - (values[i] - values[0]) * scale, ys[i], EPS);
		}
	}

	private static void assertEvenlySpaced(String msg, double[] xs) {
		// The first gap sets the step; requiring it to be positive also checks that x grows with
		// the date.
		double step = xs[1] - xs[0];
		assertTrue(msg, step > 0);
		for (int i = 2; i < xs.length; i++) {
			assertEquals(msg + " " + i, step, xs[i] - xs[i - 1], EPS);
		}
	}

	public void testStockChartCandlesSpanOpenCloseAndHighLowOnTheirDates() throws Exception {
		WelmeRen chart = ChartFactory.createStockChart("Stock", "Date", "Price", ohlcDataset(), ChartOrientation.VERTICAL, true, false);
		save(chart);
		List items = items(chart, 0);
		assertEquals(6, items.size());
		double[] values = new double[24];
		double[] ys = new double[24];
		double[] xs = new double[6];
		for (int i = 0; i < 6; i++) {
			StockChartShape s = (StockChartShape) items.get(i);
			Rectangle2D body = s.getOpenCloseRect();
			Line2D wick = s.getHighLowLine();
			// Four (value, y) pairs per candle: body top and bottom against the larger and smaller
			// of open and close, then wick top and bottom against high and low. The wick's y ends
			// are sorted because the shape gives no order for them.
			values[4 * i] = Math.max(OHLC[i][0], OHLC[i][3]);
			ys[4 * i] = body.getMinY();
			values[4 * i + 1] = Math.min(OHLC[i][0], OHLC[i][3]);
			ys[4 * i + 1] = body.getMaxY();
			values[4 * i + 2] = OHLC[i][1];
			ys[4 * i + 2] = Math.min(wick.getY1(), wick.getY2());
			values[4 * i + 3] = OHLC[i][2];
			ys[4 * i + 3] = Math.max(wick.getY1(), wick.getY2());
			xs[i] = body.getCenterX();
			// The wick must run through the middle of the body.
			assertEquals(xs[i], wick.getX1(), EPS);
		}
		assertLinear("stock", values, ys);
		assertEvenlySpaced("candles on daily dates", xs);
	}

	public void testHighLowChartBarsSpanHighLowWithOpenAndCloseTicks() throws Exception {
		WelmeRen chart = ChartFactory.createHighLowChart("HighLow", "Date", "Price", ohlcDataset(), ChartOrientation.VERTICAL, true, false);
		save(chart);
		List items = items(chart, 0);
		assertEquals(6, items.size());
		double[] values = new double[24];
		double[] ys = new double[24];
		double[] xs = new double[6];
		for (int i = 0; i < 6; i++) {
			HighLowChartShape s = (HighLowChartShape) items.get(i);
			Line2D hl = s.getHighLowLine();
			values[4 * i] = OHLC[i][1];
			// The high-low line carries high and low; the open and close ticks are horizontal, so
			// their y1 alone gives their level.
			ys[4 * i] = Math.min(hl.getY1(), hl.getY2());
			values[4 * i + 1] = OHLC[i][2];
			ys[4 * i + 1] = Math.max(hl.getY1(), hl.getY2());
			values[4 * i + 2] = OHLC[i][0];
			ys[4 * i + 2] = s.getOpenLine().getY1();
			values[4 * i + 3] = OHLC[i][3];
			ys[4 * i + 3] = s.getCloseLine().getY1();
			xs[i] = hl.getX1();
		}
		assertLinear("high-low", values, ys);
		assertEvenlySpaced("bars on daily dates", xs);
	}

	public void testHighLowAndAverageChartDrawsTheMovingAverageOnThePriceAxis() throws Exception {
		SingleRowDataset ds = ohlcDataset();
		WelmeRen chart = ChartFactory.createHighLowAndAverageChart("HighLowAvg", "Date", "Price", ds, "MA(", ")", 3, ChartOrientation.VERTICAL, true, false);
		save(chart);
		List bars = items(chart, 0);
		List avg = items(chart, 1);
		assertEquals(6, bars.size());
		assertEquals(6, avg.size());
		// Moving average of the closes 13, 12, 9, 11, 15, 14 over 3 items; the first two points
		// average only the items seen so far, so 13 and (13 + 12) / 2 = 12.5, then (13 + 12 + 9) /
		// 3 = 34/3 and so on up to (11 + 15 + 14) / 3 = 40/3.
		double[] expected = {13, 12.5, 34 / 3.0, 32 / 3.0, 35 / 3.0, 40 / 3.0};
		double[] values = new double[8];
		double[] ys = new double[8];
		Line2D hl = ((HighLowChartShape) bars.get(0)).getHighLowLine();
		// The first bar's high and low fix the price scale, so the average points are checked
		// against the axis the bars use rather than only against each other.
		values[0] = OHLC[0][1];
		ys[0] = Math.min(hl.getY1(), hl.getY2());
		values[1] = OHLC[0][2];
		ys[1] = Math.max(hl.getY1(), hl.getY2());
		for (int i = 0; i < 6; i++) {
			LineAndShapeChartShape p = (LineAndShapeChartShape) avg.get(i);
			values[i + 2] = expected[i];
			ys[i + 2] = p.getOffsetY();
			assertEquals("average on its date", ((HighLowChartShape) bars.get(i)).getHighLowLine().getX1(), p.getOffsetX(), EPS);
		}
		assertLinear("moving average", values, ys);
	}

	public void testPriceVolumeChartDrawsVolumeBarsAndThePriceLine() throws Exception {
		SingleRowDataset vol = new SingleRowDataset();
		vol.addRowData();
		vol.addRowKey("Volume");
		SingleRowDataset price = new SingleRowDataset();
		price.addRowData();
		price.addRowKey("Price");
		double[] v = {100, 300, 200, 500, 400, 250};
		for (int i = 0; i < 6; i++) {
			long t = day(i + 1).getTime();
			// Each volume bar spans twelve hours from the start of its day and rises from 0 to its
			// volume; the price series puts the close at the day's start.
			vol.addData(0, new IntervalXYNumberChartData(t, t + 12 * 3600000L, 0, v[i]));
			price.addData(0, new XYNumberChartData(t, OHLC[i][3]));
		}
		WelmeRen chart = ChartFactory.createPriceVolumeChart("PriceVolume", "Date", "Volume", "Price", vol, price, ChartOrientation.VERTICAL, true, false);
		save(chart);
		List bars = items(chart, 0);
		List line = items(chart, 1);
		assertEquals(6, bars.size());
		assertEquals(6, line.size());
		double[] barValues = new double[7];
		double[] barYs = new double[7];
		double[] priceValues = new double[6];
		double[] priceYs = new double[6];
		Rectangle2D first = ((RectangleTextChartShape) bars.get(0)).getDrawArea();
		// Zero paired with the common bar bottom gives a seventh pair, so the check also proves
		// the bars start at the value 0.
		barValues[0] = 0;
		barYs[0] = first.getMaxY();
		for (int i = 0; i < 6; i++) {
			Rectangle2D r = ((RectangleTextChartShape) bars.get(i)).getDrawArea();
			barValues[i + 1] = v[i];
			barYs[i + 1] = r.getMinY();
			assertEquals("bars stand on zero", first.getMaxY(), r.getMaxY(), EPS);
			priceValues[i] = OHLC[i][3];
			priceYs[i] = ((LineAndShapeChartShape) line.get(i)).getOffsetY();
			assertEquals("bar centred under its price", r.getCenterX(), ((LineAndShapeChartShape) line.get(i)).getOffsetX(), EPS);
		}
		assertLinear("volume", barValues, barYs);
		// The price points are checked only among themselves, since they are on a second axis with
		// their own scale.
		assertLinear("price on its own axis", priceValues, priceYs);
		// Drawn again sideways: the category direction now runs along y, so bar centres are
		// matched to price points by y instead of x.
		chart = ChartFactory.createPriceVolumeChart("PriceVolume", "Date", "Volume", "Price", vol, price, ChartOrientation.HORIZONTAL, true, false);
		save(chart);
		bars = items(chart, 0);
		line = items(chart, 1);
		for (int i = 0; i < 6; i++) {
			assertEquals("bar centred beside its price", ((RectangleTextChartShape) bars.get(i)).getDrawArea().getCenterY(),
					((LineAndShapeChartShape) line.get(i)).getOffsetY(), EPS);
		}
	}

	/** The section of item i spans its share of 360 degrees, the sections following each other. */
	private static void assertPieSections(WelmeRen chart, Class sectionClass) throws Exception {
		save(chart);
		List items = items(chart, 0);
		assertEquals(4, items.size());
		// The dataset total must be 100, so the expected extents are 36, 72, 108 and 144 degrees.
		double total = DatasetUtil.calculateDatasetTotalForPieChart(pieDataset());
		assertEquals(100.0, total, 0.0);
		double[] v = {10, 20, 30, 40};
		Arc2D previous = null;
		for (int i = 0; i < 4; i++) {
			SectorChartShape s = (SectorChartShape) items.get(i);
			assertTrue(sectionClass.isInstance(s));
			Arc2D arc = s.getArc();
			// Only the size of the extent is compared, leaving open whether sections run clockwise
			// or counter-clockwise.
			assertEquals("extent of section " + i, v[i] / total * 360.0, Math.abs(arc.getAngleExtent()), 0.01);
			// the hot area (web image map) of a pie section covers its wedge only
			String[] c = s.getHotspotPolyCoords(null).split(",");
			Rectangle2D hot = new Rectangle2D.Double(Integer.parseInt(c[0]), Integer.parseInt(c[1]), 0, 0);
			for (int k = 2; k + 1 < c.length; k += 2) {
				hot.add(Integer.parseInt(c[k]), Integer.parseInt(c[k + 1]));
			}
			// Ring sections are left out of the box check: their hot area and arc bounds are not
			// compared.
			if (!(s instanceof RingChartShape)) {
				assertEquals("hot area width of section " + i, arc.getBounds2D().getWidth(), hot.getWidth(), 2.0);
				assertEquals("hot area height of section " + i, arc.getBounds2D().getHeight(), hot.getHeight(), 2.0);
			}
			if (previous != null) {
				// Compares signed start plus signed extent, so consecutive sections must also turn
				// the same way.
				assertEquals("section " + i + " starts where the last ended",
						previous.getAngleStart() + previous.getAngleExtent(), arc.getAngleStart(), 0.01);
			}
			previous = arc;
		}
	}

	public void testPieChartSectionsFollowTheirShare() throws Exception {
		assertPieSections(ChartFactory.createPieChart("Pie", pieDataset(), true, false), SectorChartShape.class);
	}

	public void testPie3DChartSectionsFollowTheirShare() throws Exception {
		assertPieSections(ChartFactory.createPie3DChart("Pie3D", pieDataset(), true, false), SectorChartShape.class);
	}

	public void testRingChartSectionsFollowTheirShare() throws Exception {
		assertPieSections(ChartFactory.createRingChart("Ring", pieDataset(), true, false), RingChartShape.class);
	}

	/**
	 * For each meter shape type: one arc per interval and the needle, found by hit testing, along
	 * the value's angle and not along the mirrored one. Tick marks and their labels are painted.
	 */
	public void testMeterChartNeedlePointsAtTheValueForEachShapeType() throws Exception {
		// Each case is (meter angle, value) for the shape type at the same index; the intervals
		// 0-50, 50-80 and 80-100 give a dial from 0 to 100.
		MeterShapeType[] types = {MeterShapeType.CIRCLE, MeterShapeType.PIE, MeterShapeType.CHORD};
		double[][] cases = {{270, 75}, {180, 30}, {270, 10}};
		// Pure colours chosen so that countPixels, which matches exactly, finds only tick and
		// label pixels.
		Color tickPaint = new Color(255, 0, 255);
		Color labelPaint = new Color(0, 255, 0);
		for (int t = 0; t < types.length; t++) {
			SingleRowDataset ds = new SingleRowDataset();
			ds.addRowData();
			ds.addRowKey("Speed");
			ds.addData(0, new StartEndNumberChartData(0, 50));
			ds.addData(0, new StartEndNumberChartData(50, 80));
			ds.addData(0, new StartEndNumberChartData(80, 100));
			WelmeRen chart = ChartFactory.createMeterChart("Meter", ds, true, false);
			MeterRender render = (MeterRender) ((NoAxisPlot) chart.getPlot()).getRender();
			render.setMeterShapeType(types[t]);
			render.setMeterAngle(cases[t][0]);
			render.setValue(cases[t][1]);
			render.setTickPaint(tickPaint);
			render.setTickLabelPaint(labelPaint);
			save(chart);
			BufferedImage image = chart.createBufferedImage(600, 400);
			List arcs = items(chart, 0);
			assertEquals(3, arcs.size());

			Arc2D dial = ((MeterArcChartShape) arcs.get(0)).getArc();
			double cx = dial.getCenterX();
			double cy = dial.getCenterY();
			// The probe point lies at 30 percent of the dial radius, close enough to the centre to
			// be on the needle.
			double r = dial.getWidth() / 2.0 * 0.3;
			// The value's angle in degrees, counter-clockwise from the positive x axis. Example
			// for 270 and 75: 180 + 45 - 0.75 * 270 = 22.5 degrees; for 180 and 30: 180 + 0 - 54 =
			// 126 degrees.
			double angle = Math.toRadians(180 + (cases[t][0] - 180) / 2.0 - cases[t][1] / 100.0 * cases[t][0]);
			String msg = types[t] + " value " + cases[t][1];
			Point2D onNeedle = new Point2D.Double(cx + r * Math.cos(angle), cy - r * Math.sin(angle));
			// The same point reflected across the vertical through the centre; for 22.5 degrees it
			// sits at 157.5, so a needle drawn mirrored would be found there instead.
			Point2D mirrored = new Point2D.Double(cx - r * Math.cos(angle), cy - r * Math.sin(angle));
			assertNotNull(msg, chart.getChartShapes().findChartShape(onNeedle, ChartShapeDrawType.RENDER_ITEM_EXTRA_SHAPE));
			assertNull(msg, chart.getChartShapes().findChartShape(mirrored, ChartShapeDrawType.RENDER_ITEM_EXTRA_SHAPE));
			assertTrue(msg + " tick marks painted", countPixels(image, tickPaint) > 0);
			assertTrue(msg + " tick labels painted", countPixels(image, labelPaint) > 0);
		}
	}

	private static int countPixels(BufferedImage image, Color color) {
		int count = 0;
		for (int x = 0; x < image.getWidth(); x++) {
			for (int y = 0; y < image.getHeight(); y++) {
				// Alpha bits are masked off, so only the exact RGB value counts.
				if ((image.getRGB(x, y) & 0xFFFFFF) == (color.getRGB() & 0xFFFFFF)) {
					count++;
				}
			}
		}
		return count;
	}

	public void testPolarChartPointsSitAtTheirAngleAndRadius() throws Exception {
		DefaultMatrixDataset ds = new DefaultMatrixDataset();
		ds.addRowData(1);
		ds.addRowKey("S1");
		for (int i = 0; i < 8; i++) {
			// Point i sits at angle i * 45 + 10 degrees with radius 2 + i, so points 0 and 4 (10
			// and 190 degrees) are opposite each other.
			ds.addData(0, new XYNumberChartData(i * 45 + 10, 2 + i));
		}
		WelmeRen chart = ChartFactory.createPolarChart("Polar", ds, true, false);
		save(chart);
		List items = items(chart, 0);
		assertEquals(8, items.size());
		// Points at 10 and 190 degrees lie on one line through the centre: the centre divides
		// them in the ratio of their radii.
		Point2D p10 = ((LineChartShape) items.get(0)).getPoint1();
		Point2D p190 = ((LineChartShape) items.get(4)).getPoint1();
		// With radii 2 and 6, the centre lies 2/8 of the way from p10 to p190, and one data unit
		// is half of p10's distance from it.
		double cx = p10.getX() + (p190.getX() - p10.getX()) * 2 / 8.0;
		double cy = p10.getY() + (p190.getY() - p10.getY()) * 2 / 8.0;
		double unit = p10.distance(cx, cy) / 2;
		for (int i = 0; i < 8; i++) {
			Point2D p = ((LineChartShape) items.get(i)).getPoint1();
			double a = Math.toRadians(i * 45 + 10);
			// Angles are measured clockwise from straight up: x grows with the sine and y shrinks
			// with the cosine. Example: point 2 at 100 degrees and radius 4 sits 4 units right and
			// slightly below the centre.
			assertEquals("x of point " + i, cx + (2 + i) * unit * Math.sin(a), p.getX(), EPS);
			assertEquals("y of point " + i, cy - (2 + i) * unit * Math.cos(a), p.getY(), EPS);
		}
		// without radius gridlines the angle spokes still reach the rim
		PolarRender polar = (PolarRender) ((NoAxisPlot) chart.getPlot()).getRender();
		polar.setRadiusGridlinesVisible(false);
		polar.setAngleGridlinePaint(Color.red);
		polar.setAngleGridlineStroke(new BasicStroke(3f));
		// Thresholds are rough counts, high enough that stray pixels of those exact colours could
		// not reach them.
		assertTrue("angle spokes drawn", countPixels(chart.createBufferedImage(600, 400), Color.red) > 300);
		// the angle labels take their font and paint, and are left out when hidden
		polar.setAngleLabelPaint(Color.blue);
		assertTrue("angle labels drawn", countPixels(chart.createBufferedImage(600, 400), Color.blue) > 30);
		polar.setAngleLabelsVisible(false);
		assertEquals("angle labels hidden", 0, countPixels(chart.createBufferedImage(600, 400), Color.blue));
		// a filled second row whose values are all NaN draws nothing and does not fail
		ds.addRowData(1);
		ds.addRowKey("S2");
		for (int i = 0; i < 8; i++) {
			ds.addData(1, new XYNumberChartData(i * 45 + 10, Double.NaN));
		}
		// Passes if saving with the NaN row throws nothing.
		save(chart);
	}

	public void testSpiderWebChartPointsSitAtTheirAngleAndRadius() throws Exception {
		DefaultMatrixDataset ds = new DefaultMatrixDataset();
		ds.addRowData(2);
		ds.addRowKey("S1");
		ds.addRowKey("S2");
		for (int i = 0; i < 7; i++) {
			ds.addColKey("C" + i);
			// Row 0 climbs 1..7 and row 1 falls 7..1, so both rows reach the maximum 7, which maps
			// to the full radius.
			ds.addData(0, new NumberChartData(1 + i));
			ds.addData(1, new NumberChartData(7 - i));
		}
		WelmeRen chart = ChartFactory.createSpiderWebChart("Spider", ds, true, false);
		save(chart);
		List items = items(chart, 0);
		assertEquals(14, items.size());
		// Column 0 holds 1 in row 0 and the maximum 7 in row 1, on the same spoke.
		LineAndShapeChartShape a = (LineAndShapeChartShape) items.get(0);
		LineAndShapeChartShape b = (LineAndShapeChartShape) items.get(7);
		// Item 7 is row 1, column 0 (items are ordered row by row); a at 1/7 and b at 7/7 of the
		// radius differ by 6/7, so the centre is b minus 7/6 of that difference.
		double cx = b.getOffsetX() - (b.getOffsetX() - a.getOffsetX()) * 7 / 6.0;
		double cy = b.getOffsetY() - (b.getOffsetY() - a.getOffsetY()) * 7 / 6.0;
		double radius = Math.sqrt(Math.pow(b.getOffsetX() - cx, 2) + Math.pow(b.getOffsetY() - cy, 2));
		double start = Math.atan2(b.getOffsetY() - cy, b.getOffsetX() - cx);
		// The step is the angle from column 0 to column 1 of row 1; its sign gives the turning
		// direction, which the loop keeps by adding it, not its size.
		double step = Math.atan2(((LineAndShapeChartShape) items.get(8)).getOffsetY() - cy,
				((LineAndShapeChartShape) items.get(8)).getOffsetX() - cx) - start;
		assertEquals("seven equal spokes", 2 * Math.PI / 7, Math.abs(step), 1e-3);
		for (int row = 0; row < 2; row++) {
			for (int j = 0; j < 7; j++) {
				LineAndShapeChartShape p = (LineAndShapeChartShape) items.get(row * 7 + j);
				double value = row == 0 ? 1 + j : 7 - j;
				double ang = start + j * step;
				String msg = "row " + row + " column " + j;
				// Each point should sit at value / 7 of the full radius along its spoke, within a
				// tenth of a pixel.
				assertEquals(msg, cx + radius * value / 7 * Math.cos(ang), p.getOffsetX(), 0.1);
				assertEquals(msg, cy + radius * value / 7 * Math.sin(ang), p.getOffsetY(), 0.1);
			}
		}
		// all values zero: points sit at the centre; a filled row without any value draws nothing
		DefaultMatrixDataset zero = new DefaultMatrixDataset();
		zero.addRowData(2);
		zero.addRowKey("Z");
		zero.addRowKey("N");
		for (int i = 0; i < 5; i++) {
			zero.addColKey("C" + i);
			zero.addData(0, new NumberChartData(0));
			zero.addData(1, new NumberChartData(Double.NaN));
		}
		chart = ChartFactory.createSpiderWebChart("Spider", zero, true, false);
		((NoAxisPlot) chart.getPlot()).getRender().setBaseItemFill(true);
		save(chart);
		items = items(chart, 0);
		// Five shapes from two rows of five show that the all-NaN row adds no shapes.
		assertEquals(5, items.size());
		LineAndShapeChartShape z0 = (LineAndShapeChartShape) items.get(0);
		LineAndShapeChartShape z2 = (LineAndShapeChartShape) items.get(2);
		assertFalse("zero mapped", Double.isNaN(z0.getOffsetX()));
		// Items 0 and 2 lie on different spokes, so matching positions means both collapsed onto
		// the centre.
		assertEquals("zero at the centre", z0.getOffsetX(), z2.getOffsetX(), 0.1);
		assertEquals("zero at the centre", z0.getOffsetY(), z2.getOffsetY(), 0.1);
		// the chart reads back equal, its render with the label paint
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(chart);
		out.close();
		// Compares by the chart's equals, so the round trip must keep every field equals checks,
		// including the render's settings.
		assertEquals(chart, new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject());
	}
}
