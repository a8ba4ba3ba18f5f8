/*
 * Checks DatasetUtil against hand-computed values: histogram bins from an array and from a one-row
 * matrix dataset must match for each HistogramType, a normal density is sampled at even steps, and
 * plain and date-based moving averages are compared on five points.
 */
package com.welmeren.xychart.util;

import com.welmeren.xychart.constant.HistogramType;
import com.welmeren.xychart.data.IntervalXYNumberChartData;
import com.welmeren.xychart.data.NumberChartData;
import com.welmeren.xychart.data.XYNumberChartData;
import com.welmeren.xychart.dataset.DefaultMatrixDataset;
import com.welmeren.xychart.dataset.IMatrixDataset;
import com.welmeren.xychart.function.NormalDistributionFunction;

import java.util.ArrayList;
import java.util.List;

import junit.framework.TestCase;

/**
 * The data utilities that feed the XY charts: histogram bins, sampled functions and moving
 * averages.
 */
public class DatasetUtilXYDataTest extends TestCase {

	/**
	 * Minimum 1 and maximum 10 give three bins of width 3.
	 */
	private static final double[] VALUES = { 1, 2, 2.5, 5, 9, 10 };

	/** Bins [1,4), [4,7), [7,10] hold 3, 1 and 2 values; the maximum falls in the last bin. */
	public void testHistogramBinsForEachType() {
		// Row 0, keyed S1, is created before the values are appended to it in order.
		DefaultMatrixDataset dataset = new DefaultMatrixDataset();
		dataset.addRowData();
		dataset.addRowKey("S1");
		for (int i = 0; i < VALUES.length; i++) {
			dataset.addData(0, new NumberChartData(VALUES[i]));
		}
		HistogramType[] types = { HistogramType.FREQUENCY, HistogramType.RELATIVE_FREQUENCY, HistogramType.SCALE_AREA_TO_1 };
		// Relative frequency divides counts by the 6 values (3 gives 0.5); scaling the area to 1
		// also divides by the width 3, so 3 becomes 3/18 and the three bars' areas sum to 1.
		double[][] heights = { { 3, 1, 2 }, { 0.5, 1.0 / 6, 1.0 / 3 }, { 3 / 18.0, 1 / 18.0, 2 / 18.0 } };
		for (int t = 0; t < types.length; t++) {
			IntervalXYNumberChartData[] bins = DatasetUtil.convertToHistogramData(VALUES, 3, types[t]);
			IMatrixDataset rows = DatasetUtil.convertToHistogramDataset(dataset, 3, types[t]);
			assertEquals(3, bins.length);
			assertEquals(3, rows.getColumnCount(0));
			for (int k = 0; k < 3; k++) {
				IntervalXYNumberChartData row = (IntervalXYNumberChartData) rows.getData(0, k);
				assertEquals(1 + 3 * k, bins[k].getStartXValue(), 1e-9);
				assertEquals(4 + 3 * k, bins[k].getEndXValue(), 1e-9);
				assertEquals(types[t] + " bin " + k, heights[t][k], bins[k].getEndYValue(), 1e-9);
				assertEquals(types[t] + " row bin " + k, heights[t][k], row.getEndYValue(), 1e-9);
				assertEquals(bins[k].getStartXValue(), row.getStartXValue(), 1e-9);
			}
		}
		// values outside the given limits are clamped into the first and last bins
		IntervalXYNumberChartData[] clamped = DatasetUtil.convertToHistogramData(VALUES, 2, 2.0, 8.0, HistogramType.FREQUENCY);
		// Limits 2 and 8 give bins [2,5) and [5,8]: 1 joins 2 and 2.5 for 3, while 9 and 10 join 5
		// for 3.
		assertEquals(3, clamped[0].getEndYValue(), 0);
		assertEquals(3, clamped[1].getEndYValue(), 0);
	}

	public void testFunctionIsSampledAtEvenStepsIncludingBothEnds() {
		NormalDistributionFunction f = new NormalDistributionFunction(1, 2);
		// Four steps over [-3, 5] give a step of 2 and five samples, both ends included.
		XYNumberChartData[] datas = DatasetUtil.getDatasByFunction(f, -3, 5, 4);
		assertEquals(5, datas.length);
		for (int i = 0; i < datas.length; i++) {
			double x = -3 + 2 * i;
			assertEquals(x, datas[i].getX(), 1e-12);
			// The expected value is the normal density with mean 1 and standard deviation 2, so
			// the exponent divides by 8.
			assertEquals(Math.exp(-(x - 1) * (x - 1) / 8) / (2 * Math.sqrt(2 * Math.PI)), datas[i].getY(), 1e-12);
		}
		try {
			DatasetUtil.getDatasByFunction(f, 1, 1, 4);
			fail("start >= end");
		} catch (IllegalArgumentException expected) {
			// ok
		}
	}

	public void testMovingAveragesSkipLeadingPointsAndAverageTheWindow() {
		long day = 86400000L;
		List points = new ArrayList();
		List datePoints = new ArrayList();
		double[] y = { 2, 5, 3, 7, 9 };
		for (int i = 0; i < y.length; i++) {
			// Date points fall on days 0, 1, 2, 3 and 6, in milliseconds.
			points.add(new XYNumberChartData(i + 1, y[i]));
			// the last point is three days after the one before it, out of a two-day window
			datePoints.add(new XYNumberChartData(day * (i < 4 ? i : 6), y[i]));
		}
		XYNumberChartData[] average = DatasetUtil.calculateMovingAverageDatas(points, 1, 2);
		XYNumberChartData[] dateAverage = DatasetUtil.calculateDateMovingAverageDatas(datePoints, 1, 2);
		// Each average takes a point and the one before, e.g. (3 + 7) / 2 = 5; the date one ends
		// at 9 because day 3 is outside the two days before day 6. The leading NaN is never
		// compared.
		double[] expected = { Double.NaN, 3.5, 4, 5, 8 };
		double[] expectedDate = { Double.NaN, 3.5, 4, 5, 9 };
		assertNull(average[0]);
		assertNull(dateAverage[0]);
		for (int i = 1; i < y.length; i++) {
			assertEquals(i + 1, average[i].getX(), 0);
			assertEquals(expected[i], average[i].getY(), 1e-12);
			assertEquals(((XYNumberChartData) datePoints.get(i)).getX(), dateAverage[i].getX(), 0);
			assertEquals(expectedDate[i], dateAverage[i].getY(), 1e-12);
		}
	}
}
