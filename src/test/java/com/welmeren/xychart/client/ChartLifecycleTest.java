/*
 * These tests take charts built by ChartFactory through their lifecycle: build a dataset, make a
 * chart, draw it, then read the data item shapes that the chart holds after drawing. Change events
 * are counted by a listener added just before the step under test, so each count covers only the
 * events from that step. Serialization writes the chart to bytes and reads it back, and cloning
 * uses clone(). Each copy is checked for equality, for drawing the same shapes, and for passing
 * dataset or component changes on to its listeners.
 */
package com.welmeren.xychart.client;

import com.welmeren.xychart.chartinfo.RenderShapeCollection;
import com.welmeren.xychart.constant.ChartOrientation;
import com.welmeren.xychart.constant.SortType;
import com.welmeren.xychart.data.IChartData;
import com.welmeren.xychart.data.NumberChartData;
import com.welmeren.xychart.data.XYNumberChartData;
import com.welmeren.xychart.data.XYZNumberChartData;
import com.welmeren.xychart.dataset.DefaultMatrixDataset;
import com.welmeren.xychart.event.ChartChangeEvent;
import com.welmeren.xychart.listener.IChartChangeListener;
import com.welmeren.xychart.plot.XYPlot;
import com.welmeren.xychart.render.AbstractRender;
import com.welmeren.xychart.render.xy.XYShapeRender;
import com.welmeren.xychart.shape.IChartShape;
import com.welmeren.xychart.ui.RectangleEdge;

import java.awt.Color;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import junit.framework.TestCase;

/**
 * A chart over live data: dataset changes reach the chart's listeners and the next drawing, and
 * a chart survives serialization and cloning with its listeners joined again.
 */
public class ChartLifecycleTest extends TestCase {

	/** Counts the change events a chart sends. */
	private static class Counter implements IChartChangeListener {
		/**
		 * Each chartChanged call adds one, and the tests reset it to zero by assignment between
		 * steps.
		 */
		int count;

		public void chartChanged(ChartChangeEvent event) {
			this.count++;
		}
	}

	/**
	 * Puts one row keyed "S" with one column per value, named "C0", "C1" and so on; for example
	 * {3, 5, 2} gives columns C0 to C2 holding 3, 5 and 2 in row 0.
	 */
	private static DefaultMatrixDataset categoryData(double[] values) {
		DefaultMatrixDataset ds = new DefaultMatrixDataset();
		ds.addRowKey("S");
		ds.addRowData();
		for (int i = 0; i < values.length; i++) {
			ds.addColKey("C" + i);
			ds.addData(0, new NumberChartData(values[i]));
		}
		return ds;
	}

	/**
	 * The three points (1,3), (2,5) and (4,2) sit in one row, so drawing yields three item shapes,
	 * as the serialization test asserts.
	 */
	private static WelmeRen xyChart() {
		DefaultMatrixDataset ds = new DefaultMatrixDataset();
		ds.addRowKey("S");
		ds.addRowData();
		ds.addData(0, new XYNumberChartData(1, 3));
		ds.addData(0, new XYNumberChartData(2, 5));
		ds.addData(0, new XYNumberChartData(4, 2));
		return ChartFactory.createXYLineAndShapeChart("XY", "x", "y", ds, ChartOrientation.VERTICAL,
				true, false, false, false);
	}

	/** Draws the chart and returns its data item shapes, in drawing order. */
	private static List drawItems(WelmeRen chart) {
		// The image itself is thrown away; the drawing is what fills the shapes that
		// getChartShapes returns below.
		chart.createBufferedImage(400, 300);
		List result = new ArrayList();
		// Flattens each render's item shapes into one list in the iteration order of the render
		// collections.
		Iterator it = chart.getChartShapes().getPlotShapes().getAllRenderShapes().iterator();
		while (it.hasNext()) {
			result.addAll(((RenderShapeCollection) it.next()).getDataItemShapes());
		}
		return result;
	}

	private static List itemData(List items) {
		List result = new ArrayList();
		for (int i = 0; i < items.size(); i++) {
			result.add(((IChartShape) items.get(i)).getData());
		}
		return result;
	}

	private static List itemBounds(List items) {
		List result = new ArrayList();
		for (int i = 0; i < items.size(); i++) {
			result.add(((IChartShape) items.get(i)).getBound());
		}
		return result;
	}

	/**
	 * Only the first render is taken, and it is cast to AbstractRender so its dataset can be read
	 * or replaced.
	 */
	private static AbstractRender render(WelmeRen chart) {
		return (AbstractRender) chart.getPlot().getRenders().iterator().next();
	}

	/**
	 * Closing the stream before taking the bytes flushes everything written, and the object read
	 * back comes from those bytes rather than from the original.
	 */
	private static Object roundTrip(Object obj) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(obj);
		out.close();
		return new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
	}

	public void testDatasetChangeReachesListenerAndNextImage() {
		DefaultMatrixDataset ds = categoryData(new double[] { 3, 5, 2 });
		WelmeRen chart = ChartFactory.createCategoryBar2DChart("Bars", "x", "y", ds,
				ChartOrientation.VERTICAL, true, false);
		List before = drawItems(chart);
		Counter counter = new Counter();
		chart.addChangeListener(counter);

		// Column 1 goes from 5 to 9, so the values become 3, 9, 2 and a single event is expected.
		ds.setData(0, 1, new NumberChartData(9));
		assertEquals(1, counter.count);
		List after = drawItems(chart);
		assertEquals(new NumberChartData(9), ((IChartShape) after.get(1)).getData());
		// The bar of the largest value still reaches the top, so the other bars are shorter.
		assertTrue(((IChartShape) after.get(0)).getBound().getHeight() < ((IChartShape) before
				.get(0)).getBound().getHeight());

		// The counter is reset so that the sort's event is counted on its own.
		counter.count = 0;
		// An ascending sort of 3, 9, 2 gives 2, 3, 9, which is the drawing order asserted below.
		ds.sortRowData(0, SortType.ASCENDING);
		assertEquals(1, counter.count);
		List sorted = new ArrayList();
		sorted.add(new NumberChartData(2));
		sorted.add(new NumberChartData(3));
		sorted.add(new NumberChartData(9));
		assertEquals(sorted, itemData(drawItems(chart)));
	}

	public void testReplacedDatasetIsHeardAndOldOneIsNot() {
		DefaultMatrixDataset old = categoryData(new double[] { 1, 2 });
		WelmeRen chart = ChartFactory.createCategoryBar2DChart("Bars", "x", "y", old,
				ChartOrientation.VERTICAL, false, false);
		DefaultMatrixDataset replacement = categoryData(new double[] { 4, 6 });
		// After the render switches datasets, the chart counts an event from a change to the new
		// dataset but none from a change to the old one.
		render(chart).setDataset(replacement);
		Counter counter = new Counter();
		chart.addChangeListener(counter);

		old.setData(0, 0, new NumberChartData(7));
		assertEquals(0, counter.count);
		replacement.setData(0, 0, new NumberChartData(7));
		assertEquals(1, counter.count);
	}

	public void testSerializedChartIsEqualDrawsTheSameAndListensAgain() throws Exception {
		WelmeRen chart = xyChart();
		List items = drawItems(chart);
		assertEquals(3, items.size());

		// Read back from bytes, the copy must equal the original chart before it is drawn.
		WelmeRen copy = (WelmeRen) roundTrip(chart);
		assertEquals(chart, copy);
		List copyItems = drawItems(copy);
		assertEquals(itemData(items), itemData(copyItems));
		assertEquals(itemBounds(items), itemBounds(copyItems));

		// The listener chain dataset -> render -> plot -> chart is joined again after reading.
		Counter counter = new Counter();
		copy.addChangeListener(counter);
		// The copy's dataset comes from the copy's own render, so the edit below must not touch
		// the original's data.
		DefaultMatrixDataset copyData = (DefaultMatrixDataset) render(copy).getDataset();
		// Point (4,2) in column 2 becomes (4,8), which should produce one event and appear as the
		// third item shape.
		copyData.setData(0, 2, new XYNumberChartData(4, 8));
		assertEquals(1, counter.count);
		IChartData moved = ((IChartShape) drawItems(copy).get(2)).getData();
		assertEquals(new XYNumberChartData(4, 8), moved);
		// The original keeps its own data.
		assertEquals(new XYNumberChartData(4, 2), render(chart).getDataset().getData(0, 2));

		// a chart with a date axis reads back equal, and its plot clones equal
		WelmeRen dated = ChartFactory.createXYLineAndShapeChart("XY", "x", "y", (DefaultMatrixDataset) render(chart)
				.getDataset(), ChartOrientation.VERTICAL, true, false, true, false);
		// The chart is drawn once before it is written, so the equality check below is made on a
		// chart that has already been drawn.
		drawItems(dated);
		assertEquals(dated, roundTrip(dated));
		assertEquals(dated.getPlot(), dated.getPlot().clone());

		// a shape chart with custom guide lines reads back equal and draws its guide lines again
		DefaultMatrixDataset xyz = new DefaultMatrixDataset();
		xyz.addRowKey("S");
		xyz.addRowData();
		xyz.addData(0, new XYZNumberChartData(1, 1, 1));
		xyz.addData(0, new XYZNumberChartData(2, 2, 3));
		WelmeRen shapes = ChartFactory.createXYShapeChart("Shape", "x", "y", "z", xyz, ChartOrientation.VERTICAL,
				true, false, false, false);
		XYShapeRender shapeRender = (XYShapeRender) render(shapes);
		// Guide line visibility and paint are set before writing, so the equality check covers
		// both settings.
		shapeRender.setGuideLineVisible(true);
		shapeRender.setGuideLinePaint(Color.red);
		WelmeRen shapesCopy = (WelmeRen) roundTrip(shapes);
		assertEquals(shapes, shapesCopy);
		// Two XYZ points were added, so the copy draws two item shapes.
		assertEquals(2, drawItems(shapesCopy).size());
	}

	public void testClones() throws Exception {
		WelmeRen chart = xyChart();
		WelmeRen clone = (WelmeRen) chart.clone();
		assertEquals(chart, clone);
		// The clone shares the plot and legend, and hears both like the original.
		Counter counter = new Counter();
		clone.addChangeListener(counter);
		((DefaultMatrixDataset) render(chart).getDataset()).setData(0, 0,
				new XYNumberChartData(1, 4));
		// Changing the original's dataset reaches the clone's listener through the plot they
		// share.
		assertEquals(1, counter.count);
		// Moving the legend sends a second event to the clone's listener through the legend they
		// share.
		chart.getLegendTitle().setPosition(RectangleEdge.TOP);
		assertEquals(2, counter.count);

		// A cloned plot has its own axes; the original plot still hears its own axes.
		XYPlot plot = (XYPlot) chart.getPlot();
		XYPlot plotCopy = (XYPlot) plot.clone();
		assertEquals(plot, plotCopy);
		assertEquals(plot.hashCode(), plotCopy.hashCode());
		// Renaming the copy's domain axis leaves the original's label "x", so the two plots no
		// longer compare equal.
		plotCopy.getDomainAxis().setAxisLabel("other");
		assertEquals("x", plot.getDomainAxis().getAxisLabel());
		assertFalse(plot.equals(plotCopy));
		Counter original = new Counter();
		chart.addChangeListener(original);
		// One event reaches the listener added just before, showing the original axis still
		// reports to its own plot and chart.
		plot.getDomainAxis().setAxisLabel("x2");
		assertEquals(1, original.count);
	}
}
