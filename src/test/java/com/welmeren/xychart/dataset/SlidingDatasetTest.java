/*
 * Puts a SlidingDataset window over a one-row dataset of five columns and draws a category bar
 * chart from it. The values carried by the registered bar shapes show which columns are in view. A
 * change listener counts the notices sent when setStartIndex or setMaxCount moves the window. A
 * row window checks clipping at the last row and the refusal of a start past the end.
 */
package com.welmeren.xychart.dataset;

import com.welmeren.xychart.chartinfo.PlotShapeCollection;
import com.welmeren.xychart.chartinfo.RenderShapeCollection;
import com.welmeren.xychart.client.ChartFactory;
import com.welmeren.xychart.client.WelmeRen;
import com.welmeren.xychart.constant.ChartOrientation;
import com.welmeren.xychart.constant.DatasetSlidingType;
import com.welmeren.xychart.data.NumberChartData;
import com.welmeren.xychart.event.ChartChangeEvent;
import com.welmeren.xychart.listener.IChartChangeListener;
import com.welmeren.xychart.shape.IChartShape;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import junit.framework.TestCase;

/**
 * A chart drawn from a {@link SlidingDataset}: moving the window tells the chart and changes the
 * bars drawn.
 */
public class SlidingDatasetTest extends TestCase {

	/** Values of the five columns of the one row under the window. */
	private static final double[] VALUES = { 1, 2, 3, 4, 5 };

	private static DefaultMatrixDataset underlying() {
		DefaultMatrixDataset ds = new DefaultMatrixDataset();
		// The row key and row are added first, and each column key is added with its value, so
		// keys and data stay aligned.
		ds.addRowKey("S");
		ds.addRowData();
		for (int i = 0; i < VALUES.length; i++) {
			ds.addColKey("C" + i);
			ds.addData(0, new NumberChartData(VALUES[i]));
		}
		return ds;
	}

	/** The data of the bars drawn, in drawing order. */
	private static List drawnValues(WelmeRen chart) {
		// The chart is drawn first so the shape lists reflect the current window. Every item shape
		// must carry NumberChartData, or the cast fails.
		chart.createBufferedImage(400, 300);
		List result = new ArrayList();
		PlotShapeCollection plotShapes = chart.getChartShapes().getPlotShapes();
		for (Iterator it = plotShapes.getAllRenderShapes().iterator(); it.hasNext();) {
			List items = ((RenderShapeCollection) it.next()).getDataItemShapes();
			for (int i = 0; i < items.size(); i++) {
				IChartShape shape = (IChartShape) items.get(i);
				result.add(new Double(((NumberChartData) shape.getData()).getValue()));
			}
		}
		return result;
	}

	private static List doubles(double[] values) {
		List result = new ArrayList();
		for (int i = 0; i < values.length; i++) {
			result.add(new Double(values[i]));
		}
		return result;
	}

	public void testMovingTheWindowRedrawsTheChart() {
		// Start 0 with at most 3 columns shows C0..C2, values 1, 2, 3.
		SlidingDataset window = new SlidingDataset(underlying(), DatasetSlidingType.COLUMN, 0, 3);
		WelmeRen chart = ChartFactory.createCategoryBar2DChart("Sliding", "x", "y", window,
				ChartOrientation.VERTICAL, false, false);
		assertEquals(doubles(new double[] { 1, 2, 3 }), drawnValues(chart));

		final int[] told = new int[1];
		chart.addChangeListener(new IChartChangeListener() {
			public void chartChanged(ChartChangeEvent event) {
				told[0]++;
			}
		});
		// Start 3 with a maximum of 3 over 5 columns shows only C3 and C4, values 4 and 5.
		window.setStartIndex(3);
		assertEquals(1, told[0]);
		// The window is clipped at the end of the underlying row.
		assertEquals(2, window.getColumnCount());
		assertEquals("C3", window.getColKey(0));
		assertEquals(doubles(new double[] { 4, 5 }), drawnValues(chart));

		told[0] = 0;
		// A maximum of 1 leaves only C3.
		window.setMaxCount(1);
		assertEquals(1, told[0]);
		assertEquals(doubles(new double[] { 4 }), drawnValues(chart));
	}

	public void testRowWindow() {
		DefaultMatrixDataset ds = new DefaultMatrixDataset();
		ds.addRowData(3);
		for (int r = 0; r < 3; r++) {
			ds.addRowKey("R" + r);
			ds.addData(r, new NumberChartData(r + 10));
		}
		// Start 1 with a maximum of 5 over 3 rows keeps rows 1 and 2, so window row 1 is R2 with
		// value 2 + 10 = 12.
		SlidingDataset window = new SlidingDataset(ds, DatasetSlidingType.ROW, 1, 5);
		assertEquals(2, window.getRowCount());
		assertEquals("R1", window.getRowKey(0));
		assertEquals(new NumberChartData(12), window.getData(1, 0));
		try {
			// Start 3 equals the row count, so it is refused and the start stays at 1.
			window.setStartIndex(3);
			fail("a start past the last row is refused");
		} catch (IllegalArgumentException expected) {
			assertEquals(1, window.getStartIndex());
		}
	}
}
