package com.welmeren.xychart.client;

import java.awt.Color;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import junit.framework.TestCase;

import com.welmeren.xychart.axis.category.CategoryAxis;
import com.welmeren.xychart.axis.value.StackedNumberValueAxis;
import com.welmeren.xychart.chartinfo.AxisShapeCollection;
import com.welmeren.xychart.chartinfo.ChartShapeCollection;
import com.welmeren.xychart.chartinfo.PlotShapeCollection;
import com.welmeren.xychart.chartinfo.RenderShapeCollection;
import com.welmeren.xychart.constant.ChartOrientation;
import com.welmeren.xychart.constant.ChartShapeDrawType;
import com.welmeren.xychart.constant.TextAnchor;
import com.welmeren.xychart.data.BoxAndWhiskerData;
import com.welmeren.xychart.data.GranttChartData;
import com.welmeren.xychart.data.IChartData;
import com.welmeren.xychart.data.IntervalChartData;
import com.welmeren.xychart.data.NumberChartData;
import com.welmeren.xychart.data.StatisticalChartData;
import com.welmeren.xychart.data.group.NumberGroupChartData;
import com.welmeren.xychart.dataset.DefaultMatrixDataset;
import com.welmeren.xychart.label.DefaultLabelGenerator;
import com.welmeren.xychart.plot.CategoryPlot;
import com.welmeren.xychart.render.category.StackedBar3DRender;
import com.welmeren.xychart.render.category.StackedBarRender;
import com.welmeren.xychart.shape.AbstractRectangleTextChartShape;
import com.welmeren.xychart.shape.BoxAndWhiskerChartShape;
import com.welmeren.xychart.shape.IChartShape;

/**
 * Every category chart of {@link ChartFactory}, in both orientations, built from a small
 * dataset and saved as PNG and JPEG: the chart must register one data item shape per drawn item,
 * placed along the value axis where the item's values put it.
 */
public class CategoryChartsTest extends TestCase {

	/** Pixel tolerance of a position read back from the tick labels. */
	private static final double PX = 1.5;

	private static final ChartOrientation[] ORIENTATIONS = {ChartOrientation.VERTICAL, ChartOrientation.HORIZONTAL};

	/** The chart drawn last by {@link #draw}. */
	private WelmeRen chart;

	/** Two rows of three numbers, shared by the plain number charts. */
	private static final double[][] NUMBERS = {{1, 3, 2}, {2, 4, 1}};

	private static NumberChartData[][] numbers() {
		NumberChartData[][] d = new NumberChartData[NUMBERS.length][];
		for (int r = 0; r < NUMBERS.length; r++) {
			d[r] = new NumberChartData[NUMBERS[r].length];
			for (int c = 0; c < NUMBERS[r].length; c++) {
				d[r][c] = new NumberChartData(NUMBERS[r][c]);
			}
		}
		return d;
	}

	private static DefaultMatrixDataset dataset(IChartData[][] rows) {
		DefaultMatrixDataset ds = new DefaultMatrixDataset();
		for (int r = 0; r < rows.length; r++) {
			ds.addRowKey("S" + r);
			ds.addRowData();
			ds.addDatas(r, rows[r]);
		}
		for (int c = 0; c < rows[0].length; c++) {
			ds.addColKey("C" + c);
		}
		return ds;
	}

	private static Date day(int d) {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(2024, 0, d);
		return c.getTime();
	}

	/**
	 * Calls the factory method of the given name as a library user does, with a legend and
	 * tooltips.
	 */
	private static WelmeRen create(String name, DefaultMatrixDataset ds, ChartOrientation o) {
		String t = name;
		if (name.equals("Bar2D")) return ChartFactory.createCategoryBar2DChart(t, "Category", "Value", ds, o, true, true);
		if (name.equals("Bar3D")) return ChartFactory.createCategoryBar3DChart(t, "Category", "Value", ds, o, true, true);
		if (name.equals("Cylinder")) return ChartFactory.createCylinderChart(t, "Category", "Value", ds, o, true, true);
		if (name.equals("IntervalBar")) return ChartFactory.createIntervalBarChart(t, "Category", "Value", ds, o, true, true);
		if (name.equals("LayeredBar")) return ChartFactory.createLayeredBarChart(t, "Category", "Value", ds, o, true, true);
		if (name.equals("StackedBar")) return ChartFactory.createStackedBarChart(t, "Category", "Value", ds, o, true, true);
		if (name.equals("StackedBar3D")) return ChartFactory.createStackedBar3DChart(t, "Category", "Value", ds, o, true, true);
		if (name.equals("GroupStackedBar")) return ChartFactory.createGroupStackedBarChart(t, "Category", "Value", ds, o, true, true);
		if (name.equals("StatisticalBar")) return ChartFactory.createStaticalBarChart(t, "Category", "Value", ds, o, true, true);
		if (name.equals("StatisticalLine")) return ChartFactory.createStaticalLineChart(t, "Category", "Value", ds, o, true, true);
		if (name.equals("Waterfall")) return ChartFactory.createWaterfallBarChart(t, "Category", "Value", ds, o, true, true);
		if (name.equals("Area")) return ChartFactory.createAreaChart(t, "Category", "Value", ds, o, true, true);
		if (name.equals("StackedArea")) return ChartFactory.createStackedAreaChart(t, "Category", "Value", ds, o, true, true);
		if (name.equals("BoxAndWhisker")) return ChartFactory.createCategoryBoxAndWhiskerChart(t, "Category", "Value", ds, o, true, true);
		if (name.equals("Step")) return ChartFactory.createCategoryStepChart(t, "Category", "Value", ds, o, true, true);
		if (name.equals("Grantt")) return ChartFactory.createGranttChart(t, "Task", "Date", ds, o, true, true);
		if (name.equals("Level")) return ChartFactory.createCategoryLevelChart(t, "Category", "Value", ds, o, true, true);
		if (name.equals("LineAndShape")) return ChartFactory.createCategoryLineAndShapeChart(t, "Category", "Value", ds, o, true, true);
		if (name.equals("MinMax")) return ChartFactory.createCategoryMinMaxChart(t, "Category", "Value", ds, o, true, true);
		if (name.equals("SymbolLine")) return ChartFactory.createSymbolCategoryLineChart(t, "Category", "Value", ds,
				new String[] {"low", "mid", "high"}, o, true, true);
		if (name.equals("Line3D")) return ChartFactory.createLine3DChart(t, "Category", "Value", ds, o, true, true);
		throw new IllegalArgumentException(name);
	}

	/**
	 * Builds the chart, saves it as PNG and as JPEG and returns its data item shapes, which must
	 * number <code>count</code>.
	 */
	private List draw(String name, DefaultMatrixDataset ds, ChartOrientation o, int count) throws Exception {
		chart = create(name, ds, o);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		chart.saveChartAsPNG(png, 500, 350);
		assertEquals(name + " PNG", (byte) 0x89, png.toByteArray()[0]);
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		chart.saveChartAsJPEG(jpeg, 500, 350);
		assertEquals(name + " JPEG", (byte) 0xFF, jpeg.toByteArray()[0]);
		List items = items(chart.getChartShapes());
		assertEquals(name + " " + o + " items", count, items.size());
		return items;
	}

	/** The non-null data item shapes of every render, in drawing order. */
	private static List items(ChartShapeCollection shapes) {
		List result = new ArrayList();
		for (Iterator p = shapes.getAllPlotShapes().iterator(); p.hasNext();) {
			List renders = ((PlotShapeCollection) p.next()).getAllRenderShapes();
			for (Iterator r = renders.iterator(); r.hasNext();) {
				List list = ((RenderShapeCollection) r.next()).getDataItemShapes();
				for (int i = 0; i < list.size(); i++) {
					IChartShape shape = (IChartShape) list.get(i);
					if (shape != null) {
						assertEquals(ChartShapeDrawType.RENDER_DATA_ITEM_SHAPE, shape.getShapeDrawType());
						result.add(shape);
					}
				}
			}
		}
		return result;
	}

	/** The shape drawn for the given data item. */
	private static IChartShape shapeOf(List items, IChartData data) {
		for (int i = 0; i < items.size(); i++) {
			if (((IChartShape) items.get(i)).getData() == data) {
				return (IChartShape) items.get(i);
			}
		}
		fail("no shape for " + data);
		return null;
	}

	/** The end of the shape nearer to the low values of the value axis, growing with the value. */
	private static double low(IChartShape s, ChartOrientation o) {
		Rectangle2D b = s.getBound();
		return o.equals(ChartOrientation.VERTICAL) ? -b.getMaxY() : b.getMinX();
	}

	/** The end of the shape nearer to the high values of the value axis, growing with the value. */
	private static double high(IChartShape s, ChartOrientation o) {
		Rectangle2D b = s.getBound();
		return o.equals(ChartOrientation.VERTICAL) ? -b.getMinY() : b.getMaxX();
	}

	private static double length(IChartShape s, ChartOrientation o) {
		return high(s, o) - low(s, o);
	}

	/**
	 * Returns where the value lies along the value axis of the chart drawn last, in the units of
	 * {@link #low} and {@link #high}, as read from the lowest and highest numeric tick labels.
	 */
	private double at(double value, ChartOrientation o) {
		List axes = chart.getChartShapes().getPlotShapes().getYAxisShapeList();
		List ticks = ((AxisShapeCollection) axes.get(0)).getTickLabelShapes();
		double v0 = Double.MAX_VALUE, p0 = 0, v1 = -Double.MAX_VALUE, p1 = 0;
		for (int i = 0; i < ticks.size(); i++) {
			AbstractRectangleTextChartShape tick = (AbstractRectangleTextChartShape) ticks.get(i);
			double v = Double.parseDouble(tick.getText());
			Rectangle2D b = tick.getBound();
			double p = o.equals(ChartOrientation.VERTICAL) ? -b.getCenterY() : b.getCenterX();
			if (v < v0) {
				v0 = v;
				p0 = p;
			}
			if (v > v1) {
				v1 = v;
				p1 = p;
			}
		}
		return p0 + (value - v0) * (p1 - p0) / (v1 - v0);
	}

	private static void assertLonger(String msg, IChartShape big, IChartShape small, ChartOrientation o) {
		assertTrue(msg + " " + o + " longer", length(big, o) > length(small, o) + 1);
	}

	private static void assertFurther(String msg, IChartShape big, IChartShape small, ChartOrientation o) {
		assertTrue(msg + " " + o + " high end further", high(big, o) > high(small, o) + 1);
		assertTrue(msg + " " + o + " low end not nearer", low(big, o) >= low(small, o) - 0.5);
	}

	/** The picture holds background, title, both axes with tick labels, the bars and the legend. */
	public void testCategoryBar2DChart() throws Exception {
		for (int k = 0; k < ORIENTATIONS.length; k++) {
			ChartOrientation o = ORIENTATIONS[k];
			NumberChartData[][] d = numbers();
			List items = draw("Bar2D", dataset(d), o, 6);
			for (int r = 0; r < d.length; r++) {
				for (int c = 0; c < d[r].length; c++) {
					assertEquals("Bar2D " + o + " base", at(0, o), low(shapeOf(items, d[r][c]), o), PX);
					assertEquals("Bar2D " + o + " end", at(d[r][c].getValue(), o), high(shapeOf(items, d[r][c]), o), PX);
				}
			}

			WelmeRen bars = ChartFactory.createCategoryBar2DChart("Bars", "Category", "Value", dataset(d), o, true, false);
			BufferedImage image = bars.createBufferedImage(500, 350);
			ChartShapeCollection shapes = bars.getChartShapes();
			assertNotNull(shapes.getBackgroundShape());
			assertEquals(1, shapes.getTitleShapes().getTitleShapes().size());
			assertEquals(3, shapes.getLegendShapes().getLegendShapes().size());
			List axes = new ArrayList(shapes.getPlotShapes().getXAxisShapeList());
			axes.addAll(shapes.getPlotShapes().getYAxisShapeList());
			assertEquals(2, axes.size());
			for (int i = 0; i < axes.size(); i++) {
				assertTrue(((AxisShapeCollection) axes.get(i)).getTickLabelShapes().size() >= 2);
			}
			items = items(shapes);
			assertEquals(6, items.size());
			for (int i = 0; i < items.size(); i++) {
				IChartShape bar = (IChartShape) items.get(i);
				Point2D centre = new Point2D.Double(bar.getBound().getCenterX(), bar.getBound().getCenterY());
				assertSame(bar, shapes.findChartShape(centre, ChartShapeDrawType.RENDER_DATA_ITEM_SHAPE));
				assertEquals(((Color) bar.getFillPaint()).getRGB(), image.getRGB((int) centre.getX(), (int) centre.getY()));
			}

			bars = ChartFactory.createCategoryBar2DChart("Bars", "Category", "Value", dataset(d), o, false, false);
			bars.createBufferedImage(500, 350);
			assertNull(bars.getChartShapes().getLegendShapes());
		}

		// labels turned a quarter turn either way stand centred under their categories
		for (int s = -1; s <= 1; s += 2) {
			WelmeRen turned = ChartFactory.createCategoryBar2DChart("Bars", "Category", "Value", dataset(numbers()),
					ChartOrientation.VERTICAL, false, false);
			CategoryAxis axis = ((CategoryPlot) turned.getPlot()).getCategoryAxis();
			axis.setTickLabelAngle(s * Math.PI / 2);
			turned.createBufferedImage(500, 350);
			List ticks = ((AxisShapeCollection) turned.getChartShapes().getPlotShapes().getXAxisShapeList().get(0))
					.getTickLabelShapes();
			assertEquals(2, ticks.size());
			for (int i = 0; i < ticks.size(); i++) {
				AbstractRectangleTextChartShape tick = (AbstractRectangleTextChartShape) ticks.get(i);
				assertEquals(s + " " + tick.getText(), axis.categoryToJava2D(tick.getText(), TextAnchor.MIDDLE),
						tick.getBound().getCenterX(), 3.0);
			}
		}
	}

	/** The 3D bars, cylinders and layered bars grow with their values. */
	public void testBar3DCylinderAndLayeredBarCharts() throws Exception {
		String[] names = {"Bar3D", "Cylinder", "LayeredBar"};
		for (int n = 0; n < names.length; n++) {
			for (int k = 0; k < ORIENTATIONS.length; k++) {
				NumberChartData[][] d = numbers();
				List items = draw(names[n], dataset(d), ORIENTATIONS[k], 6);
				assertLonger(names[n], shapeOf(items, d[1][1]), shapeOf(items, d[0][0]), ORIENTATIONS[k]);
				assertLonger(names[n], shapeOf(items, d[0][1]), shapeOf(items, d[0][2]), ORIENTATIONS[k]);
			}
		}
		// a missing last bar must not take the other 3D bars of its category with it
		for (int k = 0; k < ORIENTATIONS.length; k++) {
			IChartData[][] gap = {{new NumberChartData(1), new NumberChartData(3), null}, numbers()[1]};
			draw("Bar3D", dataset(gap), ORIENTATIONS[k], 5);
		}
	}

	/** An interval bar spans from its start to its end value. */
	public void testIntervalBarChart() throws Exception {
		IntervalChartData[][] d = {
			{new IntervalChartData(1, 3), new IntervalChartData(2, 6)},
			{new IntervalChartData(0, 2), new IntervalChartData(1, 4)}};
		for (int k = 0; k < ORIENTATIONS.length; k++) {
			ChartOrientation o = ORIENTATIONS[k];
			List items = draw("IntervalBar", dataset(d), o, 4);
			IChartShape a = shapeOf(items, d[0][0]);
			IChartShape b = shapeOf(items, d[0][1]);
			assertFurther("IntervalBar", b, a, o);
			assertEquals(at(1, o), low(a, o), PX);
			assertEquals(at(3, o), high(a, o), PX);
			assertEquals(at(2, o), low(b, o), PX);
			assertEquals(at(6, o), high(b, o), PX);
		}
	}

	/** Stacked segments join end to start, so the stack is as long as the row's sum. */
	public void testStackedBarChart() throws Exception {
		for (int k = 0; k < ORIENTATIONS.length; k++) {
			ChartOrientation o = ORIENTATIONS[k];
			NumberChartData[][] d = numbers();
			List items = draw("StackedBar", dataset(d), o, 6);
			IChartShape first = shapeOf(items, d[0][0]);
			IChartShape second = shapeOf(items, d[0][1]);
			IChartShape third = shapeOf(items, d[0][2]);
			assertEquals(high(first, o), low(second, o), 1.0);
			assertEquals(high(second, o), low(third, o), 1.0);
			assertEquals(at(0, o), low(first, o), PX);
			assertEquals(at(1 + 3 + 2, o), high(third, o), PX);
			// as percentages, a NaN item is skipped and the others are still drawn
			NumberChartData[][] nan = {{new NumberChartData(1), new NumberChartData(Double.NaN), new NumberChartData(3)}};
			WelmeRen pct = ChartFactory.createStackedBarChart("pct", "Category", "Value", dataset(nan), o, true, false);
			((StackedBarRender) ((CategoryPlot) pct.getPlot()).getRender()).setRenderAsPercentages(true);
			pct.createBufferedImage(500, 350);
			assertEquals("StackedBar % " + o, 2, items(pct.getChartShapes()).size());
		}
	}

	/** Each 3D segment is stacked on the one before it. */
	public void testStackedBar3DChart() throws Exception {
		for (int k = 0; k < ORIENTATIONS.length; k++) {
			ChartOrientation o = ORIENTATIONS[k];
			NumberChartData[][] d = numbers();
			List items = draw("StackedBar3D", dataset(d), o, 6);
			assertFurther("StackedBar3D", shapeOf(items, d[0][1]), shapeOf(items, d[0][0]), o);
			assertFurther("StackedBar3D", shapeOf(items, d[0][2]), shapeOf(items, d[0][1]), o);
			assertLonger("StackedBar3D", shapeOf(items, d[0][1]), shapeOf(items, d[0][0]), o);
		}
		// a render built on the dataset alone draws with the default 3D effect
		DefaultMatrixDataset ds = dataset(numbers());
		StackedBar3DRender render = new StackedBar3DRender(ds);
		WelmeRen plain = new WelmeRen("plain", new CategoryPlot(new CategoryAxis("c", ds),
				new StackedNumberValueAxis("v", ds, render), render));
		plain.createBufferedImage(500, 350);
		assertEquals(6, items(plain.getChartShapes()).size());
	}

	/**
	 * Each number of a group is one segment of that group's stack, whose tooltip names the group
	 * and the value; the row labels stand beyond the group labels, the axis label keeps its line.
	 */
	public void testGroupStackedBarChart() throws Exception {
		NumberGroupChartData[][] d = {
			{group("G1", 1, 2), group("G2", 3, 1)},
			{group("G1", 2, 2), group("G2", 1, 1)}};
		// a group label generator names the group and the value at the index
		assertEquals("G2,1.0", new DefaultLabelGenerator(true).generateGroupLabel(dataset(d), 0, 1, 1));
		double labelHeight = 0;
		for (int k = 0; k < ORIENTATIONS.length; k++) {
			ChartOrientation o = ORIENTATIONS[k];
			List items = draw("GroupStackedBar", dataset(d), o, 8);
			// items 2 and 3 are the segments 3 and 1 of group G2 in row S0
			IChartShape three = (IChartShape) items.get(2);
			IChartShape one = (IChartShape) items.get(3);
			assertEquals(at(0, o), low(three, o), PX);
			assertEquals(at(3, o), high(three, o), PX);
			assertEquals(at(3, o), low(one, o), PX);
			assertEquals(at(3 + 1, o), high(one, o), PX);
			assertEquals("(S0,C1)=G2,3.0", three.getTooltipText());
			AxisShapeCollection axis = (AxisShapeCollection) chart.getChartShapes().getPlotShapes().getXAxisShapeList().get(0);
			// the axis label "Category" keeps to one line in both orientations
			List labels = axis.getAxisLabelShapes();
			Rectangle2D label = ((IChartShape) labels.get(labels.size() - 1)).getBound();
			if (k == 0) {
				labelHeight = label.getHeight();
			}
			assertEquals(labelHeight, label.getHeight(), 0.5);
			List ticks = axis.getTickLabelShapes();
			for (int i = 0; i < ticks.size(); i++) {
				for (int j = 0; j < ticks.size(); j++) {
					AbstractRectangleTextChartShape g = (AbstractRectangleTextChartShape) ticks.get(i);
					AbstractRectangleTextChartShape r = (AbstractRectangleTextChartShape) ticks.get(j);
					if (g.getText().startsWith("G") && r.getText().startsWith("S")) {
						Rectangle2D gb = g.getBound();
						Rectangle2D rb = r.getBound();
						assertTrue(o + " " + r.getText() + " beyond " + g.getText(), o.equals(ChartOrientation.VERTICAL)
								? rb.getMinY() >= gb.getMaxY() : rb.getMaxX() <= gb.getMinX());
					}
				}
			}
		}
		// rows of different lengths: each group item gets its own label, in order
		NumberGroupChartData[][] ragged = {{group("G1", 1, 2)}, {group("G1", 2, 2), group("G2", 1, 1)}};
		DefaultMatrixDataset raggedData = dataset(ragged);
		raggedData.addColKey("C1");
		draw("GroupStackedBar", raggedData, ChartOrientation.VERTICAL, 6);
		List groupLabels = new ArrayList();
		List raggedTicks = ((AxisShapeCollection) chart.getChartShapes().getPlotShapes().getXAxisShapeList().get(0))
				.getTickLabelShapes();
		for (int i = 0; i < raggedTicks.size(); i++) {
			String text = ((AbstractRectangleTextChartShape) raggedTicks.get(i)).getText();
			if (text.startsWith("G")) {
				groupLabels.add(text);
			}
		}
		assertEquals(Arrays.asList(new String[] {"G1", "G1", "G2"}), groupLabels);
	}

	private static NumberGroupChartData group(String key, double a, double b) {
		return new NumberGroupChartData(key, Arrays.asList(new Object[] {new Double(a), new Double(b)}));
	}

	/** A statistical bar or line item reaches up to mean plus deviation. */
	public void testStatisticalBarAndLineCharts() throws Exception {
		String[] names = {"StatisticalBar", "StatisticalLine"};
		for (int n = 0; n < names.length; n++) {
			StatisticalChartData[][] d = {
				{new StatisticalChartData(3, 1), new StatisticalChartData(6, 0.5)},
				{new StatisticalChartData(2, 0.5), new StatisticalChartData(4, 1)}};
			for (int k = 0; k < ORIENTATIONS.length; k++) {
				List items = draw(names[n], dataset(d), ORIENTATIONS[k], 4);
				assertFurther(names[n], shapeOf(items, d[0][1]), shapeOf(items, d[0][0]), ORIENTATIONS[k]);
				assertFurther(names[n], shapeOf(items, d[1][1]), shapeOf(items, d[1][0]), ORIENTATIONS[k]);
				// mean 6 plus deviation 0.5
				assertEquals(names[n], at(6.5, ORIENTATIONS[k]), high(shapeOf(items, d[0][1]), ORIENTATIONS[k]), PX);
			}
		}
	}

	/** The first and last bars stand on the base; each step hangs from the end of the one before. */
	public void testWaterfallBarChart() throws Exception {
		NumberChartData[][] d = {{new NumberChartData(1), new NumberChartData(3), new NumberChartData(2), new NumberChartData(6)}};
		for (int k = 0; k < ORIENTATIONS.length; k++) {
			ChartOrientation o = ORIENTATIONS[k];
			List items = draw("Waterfall", dataset(d), o, 4);
			IChartShape first = shapeOf(items, d[0][0]);
			IChartShape total = shapeOf(items, d[0][3]);
			assertEquals(high(first, o), low(shapeOf(items, d[0][1]), o), 1.0);
			assertEquals(high(shapeOf(items, d[0][1]), o), low(shapeOf(items, d[0][2]), o), 1.0);
			assertEquals(low(first, o), low(total, o), 1.0);
			assertEquals(high(shapeOf(items, d[0][2]), o), high(total, o), 1.0);
			assertEquals(at(0, o), low(first, o), PX);
			assertEquals(at(1, o), high(first, o), PX);
			assertEquals(at(6, o), high(total, o), PX);
		}
		// a later row without values keeps the range of the rows before it
		NumberChartData nan = new NumberChartData(Double.NaN);
		DefaultMatrixDataset withEmptyRow = dataset(new NumberChartData[][] {d[0], {nan, nan, nan, nan}});
		WelmeRen waterfall = create("Waterfall", withEmptyRow, ChartOrientation.VERTICAL);
		waterfall.createBufferedImage(500, 350);
		assertEquals(6.0, ((CategoryPlot) waterfall.getPlot()).getValueAxis().getDatasetRange().getUpperBound(), 0.0);
	}

	/** The area reaches higher where the value is higher; stacked areas add up. */
	public void testAreaAndStackedAreaCharts() throws Exception {
		for (int k = 0; k < ORIENTATIONS.length; k++) {
			ChartOrientation o = ORIENTATIONS[k];
			NumberChartData[][] d = numbers();
			List items = draw("Area", dataset(d), o, 6);
			assertFurther("Area", shapeOf(items, d[1][1]), shapeOf(items, d[0][0]), o);
			assertEquals(at(4, o), high(shapeOf(items, d[1][1]), o), PX);
			// an area followed by a missing item still reaches its own value, no further
			IChartData[][] hole = {{new NumberChartData(4), null, new NumberChartData(4)}};
			items = draw("Area", dataset(hole), o, 2);
			assertEquals(at(4, o), high(shapeOf(items, hole[0][0]), o), PX);

			d = numbers();
			items = draw("StackedArea", dataset(d), o, 6);
			IChartShape lower = shapeOf(items, d[0][1]);
			IChartShape upper = shapeOf(items, d[1][1]);
			// column C1 holds 3 and 4: the upper area reaches 3 + 4 = 7
			assertEquals(at(3, o), high(lower, o), PX);
			assertEquals(at(3 + 4, o), high(upper, o), PX);
		}
	}

	/** A box spans its whiskers, splits at its quartiles and shows its outlier. */
	public void testCategoryBoxAndWhiskerChart() throws Exception {
		BoxAndWhiskerData[][] d = {{
			new BoxAndWhiskerData(5, 5, 3, 6, 2, 8, 0, 12, Arrays.asList(new Object[] {new Double(10)})),
			new BoxAndWhiskerData(10, 10, 8, 12, 6, 14, 0, 20, null)}};
		for (int k = 0; k < ORIENTATIONS.length; k++) {
			ChartOrientation o = ORIENTATIONS[k];
			List items = draw("BoxAndWhisker", dataset(d), o, 2);
			BoxAndWhiskerChartShape a = (BoxAndWhiskerChartShape) shapeOf(items, d[0][0]);
			BoxAndWhiskerChartShape b = (BoxAndWhiskerChartShape) shapeOf(items, d[0][1]);
			assertFurther("BoxAndWhisker", b, a, o);
			// the whiskers run from 2 to 8 (the bound also holds the outlier dot)
			double whiskerStart = o.equals(ChartOrientation.VERTICAL) ? -a.getBottomY() : a.getLeftX();
			assertEquals(at(2, o), whiskerStart, PX);
			assertEquals(at(8, o) - at(2, o), a.getHeight(), PX);
			// whiskers 2..8, quartiles 3..6: the upper whisker is 2 of 6, the lower one 1 of 6
			assertEquals(2.0 / 6.0, a.getTopLineLength() / a.getHeight(), 0.02);
			assertEquals(1.0 / 6.0, a.getBottomLineLength() / a.getHeight(), 0.02);
			assertEquals(1, a.getAverageValueEllipse().length);
			assertEquals(0, b.getAverageValueEllipse().length);
		}
	}

	/** Step, level, line, min-max and symbol line items sit further along for higher values. */
	public void testStepLevelLineMinMaxAndSymbolCharts() throws Exception {
		String[] names = {"Step", "Level", "LineAndShape", "MinMax", "SymbolLine"};
		// more series than categories
		NumberChartData[][] tall = {{new NumberChartData(1), new NumberChartData(2)},
			{new NumberChartData(3), new NumberChartData(4)}, {new NumberChartData(5), new NumberChartData(6)}};
		draw("MinMax", dataset(tall), ChartOrientation.VERTICAL, 6);
		for (int n = 0; n < names.length; n++) {
			for (int k = 0; k < ORIENTATIONS.length; k++) {
				NumberChartData[][] d = numbers();
				List items = draw(names[n], dataset(d), ORIENTATIONS[k], 6);
				// first column: 2 in S1 against 1 in S0
				assertFurther(names[n], shapeOf(items, d[1][0]), shapeOf(items, d[0][0]), ORIENTATIONS[k]);
				if (n > 0 && n < 4) {
					// level, line and min-max marks are centred on the value
					IChartShape s = shapeOf(items, d[1][0]);
					assertEquals(names[n], at(2, ORIENTATIONS[k]), (low(s, ORIENTATIONS[k]) + high(s, ORIENTATIONS[k])) / 2, PX);
				}
			}
		}
	}

	/** A 3D line draws one ribbon per pair of neighbouring columns; after a gap it goes on from the next value. */
	public void testLine3DChart() throws Exception {
		for (int k = 0; k < ORIENTATIONS.length; k++) {
			List items = draw("Line3D", dataset(numbers()), ORIENTATIONS[k], 4);
			// S1 runs 2 to 4 where S0 runs 1 to 3
			assertFurther("Line3D", (IChartShape) items.get(2), (IChartShape) items.get(0), ORIENTATIONS[k]);
			NumberChartData[][] gap = {{new NumberChartData(11), null, new NumberChartData(2), new NumberChartData(10)}};
			shapeOf(draw("Line3D", dataset(gap), ORIENTATIONS[k], 1), gap[0][2]);
		}
	}

	/** A dataset of null cells shows the no-data message, unless the plot is told not to draw it. */
	public void testNoDataMessage() throws Exception {
		NumberChartData[][] d = {{null, null}};
		draw("Bar2D", dataset(d), ChartOrientation.VERTICAL, 0);
		Point2D centre = new Point2D.Double(250, 175);
		assertNotNull(chart.getChartShapes().findChartShape(centre, ChartShapeDrawType.PLOT_NO_DATA_MESSAGE_SHAPE));
		chart.getPlot().setDrawNoDataMessage(false);
		chart.saveChartAsPNG(new ByteArrayOutputStream(), 500, 350);
		assertNull(chart.getChartShapes().findChartShape(centre, ChartShapeDrawType.PLOT_NO_DATA_MESSAGE_SHAPE));
	}

	/** A Gantt task spans from its start date to its end date. */
	public void testGranttChart() throws Exception {
		GranttChartData[][] d = {
			{new GranttChartData(day(1), day(5)), new GranttChartData(day(3), day(10))},
			{new GranttChartData(day(2), day(4)), new GranttChartData(day(6), day(8))}};
		for (int k = 0; k < ORIENTATIONS.length; k++) {
			ChartOrientation o = ORIENTATIONS[k];
			List items = draw("Grantt", dataset(d), o, 4);
			IChartShape a = shapeOf(items, d[0][0]);
			IChartShape b = shapeOf(items, d[0][1]);
			assertEquals(7.0 / 4.0, length(b, o) / length(a, o), 0.03);
			assertEquals(2.0 / 4.0, (low(b, o) - low(a, o)) / length(a, o), 0.03);
		}
	}
}
