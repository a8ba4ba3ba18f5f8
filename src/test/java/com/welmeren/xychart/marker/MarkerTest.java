/*
 * Checks that markers added to a plot's axes come out as text rectangle shapes in the matching
 * marker list of the render collection, at the pixel positions the axes give for their values or
 * categories, and that changing a marker fires chart change events. Each test runs once per
 * orientation: it builds a chart with ChartFactory, adds markers, renders with
 * createBufferedImage, then compares shape bounds with axis conversions over the same data area.
 * Shapes and the draw area are read only after rendering, since the collections are filled by the
 * draw.
 */
package com.welmeren.xychart.marker;

import com.welmeren.xychart.chartinfo.RenderShapeCollection;
import com.welmeren.xychart.client.ChartFactory;
import com.welmeren.xychart.client.WelmeRen;
import com.welmeren.xychart.constant.ChartOrientation;
import com.welmeren.xychart.constant.TextAnchor;
import com.welmeren.xychart.data.NumberChartData;
import com.welmeren.xychart.data.XYNumberChartData;
import com.welmeren.xychart.dataset.DefaultMatrixDataset;
import com.welmeren.xychart.event.ChartChangeEvent;
import com.welmeren.xychart.listener.IChartChangeListener;
import com.welmeren.xychart.plot.CategoryPlot;
import com.welmeren.xychart.plot.XYPlot;
import com.welmeren.xychart.shape.RectangleTextChartShape;
import com.welmeren.xychart.ui.Layer;

import java.awt.geom.Rectangle2D;
import java.util.List;

import junit.framework.TestCase;

/**
 * Draws value, interval and category markers in both layers and both orientations.
 */
public class MarkerTest extends TestCase {

	/**
	 * Index 0 must stay vertical, because the loops treat o == 0 as the vertical case.
	 */
	private static final ChartOrientation[] ORIENTATIONS = { ChartOrientation.VERTICAL, ChartOrientation.HORIZONTAL };

	/**
	 * Takes the first render collection of the plot. These charts have one render, whose
	 * collection holds the data area and the four marker shape lists.
	 */
	private static RenderShapeCollection render(WelmeRen chart) {
		return (RenderShapeCollection) chart.getChartShapes().getPlotShapes().getAllRenderShapes().get(0);
	}

	/**
	 * Fails unless the list holds exactly one shape, then casts it, so a marker drawn twice or not
	 * at all is caught here.
	 */
	private static RectangleTextChartShape only(String msg, List shapes) {
		assertEquals(msg, 1, shapes.size());
		return (RectangleTextChartShape) shapes.get(0);
	}

	/** Markers on both axes of an XY chart sit at their values, carry their text and redraw. */
	public void testXYMarkers() {
		for (int o = 0; o < 2; o++) {
			boolean vertical = o == 0;
			DefaultMatrixDataset d = new DefaultMatrixDataset();
			d.addRowKey("X1");
			d.addRowData(1);
			for (int c = 0; c < 4; c++) {
				// Four points, at x 0, 10, 20, 30 with y 0, 1, 4, 9, so the value 5 and the domain
				// band 10 to 20 both fall inside the data range.
				d.addData(0, new XYNumberChartData(c * 10, c * c));
			}
			WelmeRen chart = ChartFactory.createXYLineAndShapeChart("xy", "x", "y", d, ORIENTATIONS[o], true, false,
					false, false);
			XYPlot plot = (XYPlot) chart.getPlot();
			ValueMarker value = new ValueMarker(5);
			value.setText("five");
			// The value marker goes in the foreground of the value axis and the interval in the
			// background of the domain axis. The later asserts check that each lands only in its
			// own list and that the other two lists stay empty.
			plot.getValueAxis().addValueMarker(Layer.FOREGROUND, value);
			IntervalValueMarker interval = new IntervalValueMarker(10, 20);
			interval.setText("band");
			plot.getDomainAxis().addIntervalValueMarker(Layer.BACKGROUND, interval);
			chart.createBufferedImage(600, 450);

			String name = ORIENTATIONS[o].toString();
			RenderShapeCollection shapes = render(chart);
			Rectangle2D area = shapes.getDrawArea();
			// Expected positions come from the same axes, edges and draw area the chart used, so
			// margins and tick label space do not affect the test.
			double y5 = plot.getValueAxis().valueToJava2D(area, plot.getValueAxisEdge(), 5, false);
			double x10 = plot.getDomainAxis().valueToJava2D(area, plot.getDomainAxisEdge(), 10, false);
			double x20 = plot.getDomainAxis().valueToJava2D(area, plot.getDomainAxisEdge(), 20, false);

			RectangleTextChartShape line = only(name, shapes.getForegroundMarkerShapes());
			assertEquals(name, "five", line.getText());
			// the marker line is the far edge of the shape, which starts at the data area
			Rectangle2D b = line.getBound();
			// Vertical charts have a vertical value axis, so the marker position is a Y and the
			// shape spans the data area's width. Horizontal charts swap this to X and height. The
			// tolerance is one pixel.
			assertEquals(name, y5, vertical ? b.getMaxY() : b.getMaxX(), 1.0);
			assertEquals(name, vertical ? area.getWidth() : area.getHeight(), vertical ? b.getWidth() : b.getHeight(), 1.0);

			RectangleTextChartShape band = only(name, shapes.getBackgroundIntervalMarkerShapes());
			assertEquals(name, "band", band.getText());
			b = band.getBound();
			// Min and max make the check hold whichever way the domain axis runs in pixels.
			assertEquals(name, Math.min(x10, x20), vertical ? b.getMinX() : b.getMinY(), 1.0);
			assertEquals(name, Math.max(x10, x20), vertical ? b.getMaxX() : b.getMaxY(), 1.0);
			assertTrue(shapes.getBackgroundMarkerShapes().isEmpty());
			assertTrue(shapes.getForegroundIntervalMarkerShapes().isEmpty());

			// A one-element array lets the anonymous listener count. It is added after rendering,
			// so only the two setter calls below are counted.
			final int[] events = new int[1];
			chart.addChangeListener(new IChartChangeListener() {
				public void chartChanged(ChartChangeEvent event) {
					events[0]++;
				}
			});
			value.setValue(6);
			interval.setEndValue(25);
			// Each setter fires exactly one change: one for the value and one for the end value,
			// so 2.
			assertEquals(name, 2, events[0]);
		}
	}

	/** A category marker covers its category; a value marker on the same chart sits at its value. */
	public void testCategoryMarkers() {
		for (int o = 0; o < 2; o++) {
			boolean vertical = o == 0;
			DefaultMatrixDataset d = new DefaultMatrixDataset();
			d.addColKey("A");
			d.addRowKey("S1");
			d.addRowKey("S2");
			d.addRowData(2);
			// There is one column and two rows, S1 = 2 and S2 = 8. The rows are the categories on
			// this bar chart's axis, so the marker key S2 names a category.
			d.addData(0, new NumberChartData(2));
			d.addData(1, new NumberChartData(8));
			WelmeRen chart = ChartFactory.createCategoryBar2DChart("cat", "c", "v", d, ORIENTATIONS[o], true, false);
			CategoryPlot plot = (CategoryPlot) chart.getPlot();
			CategoryMarker category = new CategoryMarker("S2");
			category.setText("second");
			plot.getCategoryAxis().addCategoryMarker(Layer.BACKGROUND, category);
			ValueMarker value = new ValueMarker(4);
			plot.getValueAxis().addValueMarker(Layer.FOREGROUND, value);
			chart.createBufferedImage(600, 450);

			String name = ORIENTATIONS[o].toString();
			RenderShapeCollection shapes = render(chart);
			Rectangle2D area = shapes.getDrawArea();
			// The category centres are taken from the axis after the draw, with no area passed.
			double s1 = plot.getCategoryAxis().categoryToJava2D("S1", TextAnchor.MIDDLE);
			double s2 = plot.getCategoryAxis().categoryToJava2D("S2", TextAnchor.MIDDLE);
			double v4 = plot.getValueAxis().valueToJava2D(area, plot.getValueAxisEdge(), 4, false);

			RectangleTextChartShape band = only(name, shapes.getBackgroundMarkerShapes());
			assertEquals(name, "second", band.getText());
			Rectangle2D b = band.getBound();
			double low = vertical ? b.getMinX() : b.getMinY();
			double high = vertical ? b.getMaxX() : b.getMaxY();
			// The band must hold the centre of S2 strictly inside it and must not reach the centre
			// of S1. It covers its own category without spilling into the neighbour.
			assertTrue(name + " " + b, low < s2 && s2 < high);
			assertFalse(name + " " + b, low < s1 && s1 < high);

			b = only(name, shapes.getForegroundMarkerShapes()).getBound();
			assertEquals(name, v4, vertical ? b.getMaxY() : b.getMaxX(), 1.0);

			final int[] events = new int[1];
			chart.addChangeListener(new IChartChangeListener() {
				public void chartChanged(ChartChangeEvent event) {
					events[0]++;
				}
			});
			// Moving the marker to another key fires one change.
			category.setKey("S1");
			assertEquals(name, 1, events[0]);
		}
		// a marker on the last category of a chart whose categories are columns stays on it
		for (int o = 0; o < 2; o++) {
			boolean vertical = o == 0;
			DefaultMatrixDataset d = new DefaultMatrixDataset();
			// Rows are filled before the column keys exist. In this line chart the four columns C0
			// to C3 are the categories, so C3 is the last one on the axis.
			for (int r = 0; r < 2; r++) {
				d.addRowKey("S" + r);
				d.addRowData();
				d.addDatas(r, new NumberChartData[] {new NumberChartData(1), new NumberChartData(3),
						new NumberChartData(2), new NumberChartData(5 + r)});
			}
			for (int c = 0; c < 4; c++) {
				d.addColKey("C" + c);
			}
			WelmeRen chart = ChartFactory.createCategoryLineAndShapeChart("line", "c", "v", d, ORIENTATIONS[o], true, false);
			CategoryPlot plot = (CategoryPlot) chart.getPlot();
			plot.getCategoryAxis().addCategoryMarker(Layer.FOREGROUND, new CategoryMarker("C3"));
			chart.createBufferedImage(600, 450);
			Rectangle2D b = only("C3", render(chart).getForegroundMarkerShapes()).getBound();
			double c3 = plot.getCategoryAxis().categoryToJava2D("C3", TextAnchor.MIDDLE);
			// The centre of C3 must lie strictly inside the marker's span along the category
			// direction.
			assertTrue(ORIENTATIONS[o] + " " + b + " " + c3, vertical ? b.getMinX() < c3 && c3 < b.getMaxX()
					: b.getMinY() < c3 && c3 < b.getMaxY());
		}
	}
}
