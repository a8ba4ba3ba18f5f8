/*
 * Unit tests for DatasetUtil, built on JUnit 3's TestCase. They check the min/max search over a
 * dataset that contains a null cell and the moving average of OHLC close prices, and they run a
 * histogram conversion whose output is only printed. createDataset1 builds a fixed 47-day OHLC
 * series one day at a time, using createDate, which resets and reuses one shared Calendar to make
 * each Date. Each test builds its own dataset, so no test depends on another or on the order they
 * run in.
 */
package com.welmeren.xychart.util;

import com.welmeren.xychart.constant.HistogramType;
import com.welmeren.xychart.data.DateNumberChartData;
import com.welmeren.xychart.data.IChartData;
import com.welmeren.xychart.data.IntervalXYNumberChartData;
import com.welmeren.xychart.data.NumberChartData;
import com.welmeren.xychart.data.OHLCChartData;
import com.welmeren.xychart.dataset.DefaultMatrixDataset;
import com.welmeren.xychart.dataset.IMatrixDataset;
import com.welmeren.xychart.dataset.SingleRowDataset;

import java.util.Calendar;
import java.util.Date;

import junit.framework.TestCase;

public class DatasetUtilTest extends TestCase {
    /**
     * Shared by every createDate call. Calendar is mutable and not thread-safe, which is why
     * createDate is synchronized and clears it before each use.
     */
    private static final Calendar CALENDAR = Calendar.getInstance();

    /**
     * Constructs a test case with the given name.
     *
     * @param name
     */
    public DatasetUtilTest(String name) {
        super(name);
    }

    /**
     * @see junit.framework.TestCase#setUp()
     */
    @Override
    protected void setUp() throws Exception {
        super.setUp();
    }

    /**
     * @see junit.framework.TestCase#tearDown()
     */
    @Override
    protected void tearDown() throws Exception {
        super.tearDown();
    }

    /**
     * {@link DatasetUtil#findMinAndMaxChartData(IMatrixDataset)} passes over null cells.
     */
    public void testFindMinAndMaxChartDataSkipsNullCells() {
        // One row holding 7, null, -2.5 and 11. The null sits between real values, so the search
        // must step over it and still reach -2.5 and 11 after it.
        DefaultMatrixDataset dataset = new DefaultMatrixDataset();
        dataset.addRowData();
        dataset.addData(0, new NumberChartData(7));
        dataset.addData(0, null);
        dataset.addData(0, new NumberChartData(-2.5));
        dataset.addData(0, new NumberChartData(11));
        // The test reads index 0 as the minimum and index 1 as the maximum, and compares each with
        // a new NumberChartData holding the same value.
        IChartData[] result = DatasetUtil.findMinAndMaxChartData(dataset);
        assertEquals(new NumberChartData(-2.5), result[0]);
        assertEquals(new NumberChartData(11), result[1]);
    }

    /**
     * {@link DatasetUtil#createMovingAverageOHLCDataset(com.welmeren.xychart.dataset.IMatrixDataset, String, String, int)}
     * 对应的 测试用例
     */
    public void testCreateMovingAverageOHLCDataset() {
        // 47 OHLC cells in one row keyed "Series 1". Only the close prices feed the expected
        // averages below.
        IMatrixDataset sourceDataset = createDataset1();
        String rowKeyPrefix = "aa ";
        String rowKeySuffix = " bb";
        int averageLen = 3;

        // A window length of 3 is passed directly here.
        IMatrixDataset actualReturn = DatasetUtil.createMovingAverageOHLCDataset(sourceDataset,
                                           rowKeyPrefix, rowKeySuffix, 3);
        // The new row key is the prefix, then the source key, then the suffix. With this data that
        // gives "aa Series 1 bb".
        assertEquals(actualReturn.getRowKey(0),
                new StringBuffer().append(rowKeyPrefix).append(sourceDataset.getRowKey(0)).append(rowKeySuffix).toString());

        // One expected average per column, taken from the closes in createDataset1. The window
        // grows at the start: 33 is the first close alone, 35 = (33+37)/2 and 39.333... =
        // (33+37+48)/3. After that it slides: 44 = (37+48+47)/3, and the last value is 43 =
        // (44+44+41)/3.
        double[] expectArr = new double[]{
                33,
                35,
                39.333333333333336,
                44,
                49.333333333333336,
                53.666666666666664,
                57.666666666666664,
                55.666666666666664,
                52.333333333333336,
                43.666666666666664,
                45.333333333333336,
                42,
                45.666666666666664,
                47,
                51,
                52.666666666666664,
                47.333333333333336,
                44.666666666666664,
                42.333333333333336,
                44.666666666666664,
                43.333333333333336,
                43,
                42,
                43,
                46.333333333333336,
                48,
                49,
                47.666666666666664,
                46.666666666666664,
                49.666666666666664,
                48.666666666666664,
                46.666666666666664,
                45.666666666666664,
                43.333333333333336,
                44.333333333333336,
                42.333333333333336,
                40,
                37.666666666666664,
                40,
                44,
                50,
                43.666666666666664,
                43.666666666666664,
                41.666666666666664,
                44.666666666666664,
                45.333333333333336,
                43
                };

        int rowCount = actualReturn.getRowCount();
        int col = actualReturn.getColumnCount();
        for (int row = 0; row < rowCount; row++) {
            for (int c = 0; c < col; c++) {
                // Each result cell is cast to DateNumberChartData. Null cells are skipped rather
                // than failed, so only the cells that are present are compared.
                DateNumberChartData data = (DateNumberChartData) actualReturn.getData(row, c);
                if (data != null) {
                    // The delta is 0.0, so each result must match the expected double exactly. The
                    // literals therefore carry the full rounding of a division by 3, for example
                    // 39.333333333333336.
                    assertEquals(expectArr[c], data.getValue().doubleValue(), 0.0);
                }
            }
        }
        // A cell that is not OHLC leaves the window: closes 10, 20, -, 30 average 10, 15, -, 15.
        DefaultMatrixDataset gap = new DefaultMatrixDataset();
        // One row keyed "S" with four columns C0 to C3. The column with a NaN close gets no OHLC
        // cell at all.
        gap.addRowKey("S");
        gap.addRowData(1);
        double[] closes = {10, 20, Double.NaN, 30};
        for (int c = 0; c < closes.length; c++) {
            gap.addColKey("C" + c);
            // The arguments run date, open, high, low, close, volume, the same order
            // createDataset1 uses. Open, high, low and volume are held fixed at 1, 50, 0 and 1, so
            // only the close varies. The dates run from 4 January 2001 onward, one day per column.
            gap.addData(0, Double.isNaN(closes[c]) ? null
                    : new OHLCChartData(createDate(2001, 1, 4 + c, 12, 0), 1, 50, 0, closes[c], 1));
        }
        // Null prefix and suffix, and a window of 2.
        IMatrixDataset average = DatasetUtil.createMovingAverageOHLCDataset(gap, null, null, 2);
        // Where the source cell is missing, the result cell at the same column must be null as
        // well.
        assertNull(average.getData(0, 2));
        assertEquals(15.0, ((DateNumberChartData) average.getData(0, 3)).getValue().doubleValue(), 0.0);
    }

    /**
     * Builds a 47-point daily OHLC series from 4 January 2001 to 20 February 2001, each at 12:00.
     * 16 January has no entry, so one day is skipped. All six arrays are indexed by i in step.
     */
    public static SingleRowDataset createDataset1() {
        Date[] x = new Date[47];
        double[] yHigh = new double[47];
        double[] yLow = new double[47];
        double[] yOpen = new double[47];
        double[] yClose = new double[47];
        double[] yVolume = new double[47];
        int index = 1;
        byte subIndex = 2;
        int i = 0;
        // For each day, the date and the high, low, open, close and volume values are set, and
        // then i is advanced. The last entry does not advance i, so i ends at 46, the last valid
        // index.
        x[i] = createDate(2001, 1, 04, 12, 00);
        yHigh[i] = 47;
        yLow[i] = 33;
        yOpen[i] = 35;
        yClose[i] = 33;
        yVolume[i] = 100;
        i++;
        x[i] = createDate(2001, 1, 05, 12, 00);
        yHigh[i] = 47;
        yLow[i] = 32;
        yOpen[i] = 41;
        yClose[i] = 37;
        yVolume[i] = 150;
        i++;
        x[i] = createDate(2001, 1, 06, 12, 00);
        yHigh[i] = 49;
        yLow[i] = 43;
        yOpen[i] = 46;
        yClose[i] = 48;
        yVolume[i] = 70;
        i++;
        x[i] = createDate(2001, 1, 07, 12, 00);
        yHigh[i] = 51;
        yLow[i] = 39;
        yOpen[i] = 40;
        yClose[i] = 47;
        yVolume[i] = 200;
        i++;
        x[i] = createDate(2001, 1, 8, 12, 00);
        yHigh[i] = 60;
        yLow[i] = 40;
        yOpen[i] = 46;
        yClose[i] = 53;
        yVolume[i] = 120;
        i++;
        x[i] = createDate(2001, 1, 9, 12, 00);
        yHigh[i] = 62;
        yLow[i] = 55;
        yOpen[i] = 57;
        yClose[i] = 61;
        yVolume[i] = 110;
        i++;
        x[i] = createDate(2001, 1, 10, 12, 00);
        yHigh[i] = 65;
        yLow[i] = 56;
        yOpen[i] = 62;
        yClose[i] = 59;
        yVolume[i] = 70;
        i++;
        x[i] = createDate(2001, 1, 11, 12, 00);
        yHigh[i] = 55;
        yLow[i] = 43;
        yOpen[i] = 45;
        yClose[i] = 47;
        yVolume[i] = 20;
        i++;
        x[i] = createDate(2001, 1, 12, 12, 00);
        yHigh[i] = 54;
        yLow[i] = 33;
        yOpen[i] = 40;
        yClose[i] = 51;
        yVolume[i] = 30;
        i++;
        x[i] = createDate(2001, 1, 13, 12, 00);
        yHigh[i] = 47;
        yLow[i] = 33;
        yOpen[i] = 35;
        yClose[i] = 33;
        yVolume[i] = 100;
        i++;
        x[i] = createDate(2001, 1, 14, 12, 00);
        yHigh[i] = 54;
        yLow[i] = 38;
        yOpen[i] = 43;
        yClose[i] = 52;
        yVolume[i] = 50;
        i++;
        x[i] = createDate(2001, 1, 15, 12, 00);
        yHigh[i] = 48;
        yLow[i] = 41;
        yOpen[i] = 44;
        yClose[i] = 41;
        yVolume[i] = 80;
        i++;
        x[i] = createDate(2001, 1, 17, 12, 00);
        yHigh[i] = 60;
        yLow[i] = 30;
        yOpen[i] = 34;
        yClose[i] = 44;
        yVolume[i] = 90;
        i++;
        x[i] = createDate(2001, 1, 18, 12, 00);
        yHigh[i] = 58;
        yLow[i] = 44;
        yOpen[i] = 54;
        yClose[i] = 56;
        yVolume[i] = 20;
        i++;
        x[i] = createDate(2001, 1, 19, 12, 00);
        yHigh[i] = 54;
        yLow[i] = 32;
        yOpen[i] = 42;
        yClose[i] = 53;
        yVolume[i] = 70;
        i++;
        x[i] = createDate(2001, 1, 20, 12, 00);
        yHigh[i] = 53;
        yLow[i] = 39;
        yOpen[i] = 50;
        yClose[i] = 49;
        yVolume[i] = 60;
        i++;
        x[i] = createDate(2001, 1, 21, 12, 00);
        yHigh[i] = 47;
        yLow[i] = 33;
        yOpen[i] = 41;
        yClose[i] = 40;
        yVolume[i] = 30;
        i++;
        x[i] = createDate(2001, 1, 22, 12, 00);
        yHigh[i] = 55;
        yLow[i] = 37;
        yOpen[i] = 43;
        yClose[i] = 45;
        yVolume[i] = 90;
        i++;
        x[i] = createDate(2001, 1, 23, 12, 00);
        yHigh[i] = 54;
        yLow[i] = 42;
        yOpen[i] = 50;
        yClose[i] = 42;
        yVolume[i] = 150;
        i++;
        x[i] = createDate(2001, 1, 24, 12, 00);
        yHigh[i] = 48;
        yLow[i] = 37;
        yOpen[i] = 37;
        yClose[i] = 47;
        yVolume[i] = 120;
        i++;
        x[i] = createDate(2001, 1, 25, 12, 00);
        yHigh[i] = 58;
        yLow[i] = 33;
        yOpen[i] = 39;
        yClose[i] = 41;
        yVolume[i] = 80;
        i++;
        x[i] = createDate(2001, 1, 26, 12, 00);
        yHigh[i] = 47;
        yLow[i] = 31;
        yOpen[i] = 36;
        yClose[i] = 41;
        yVolume[i] = 40;
        i++;
        x[i] = createDate(2001, 1, 27, 12, 00);
        yHigh[i] = 58;
        yLow[i] = 44;
        yOpen[i] = 49;
        yClose[i] = 44;
        yVolume[i] = 20;
        i++;
        x[i] = createDate(2001, 1, 28, 12, 00);
        yHigh[i] = 46;
        yLow[i] = 41;
        yOpen[i] = 43;
        yClose[i] = 44;
        yVolume[i] = 60;
        i++;
        x[i] = createDate(2001, 1, 29, 12, 00);
        yHigh[i] = 56;
        yLow[i] = 39;
        yOpen[i] = 39;
        yClose[i] = 51;
        yVolume[i] = 40;
        i++;
        x[i] = createDate(2001, 1, 30, 12, 00);
        yHigh[i] = 56;
        yLow[i] = 39;
        yOpen[i] = 47;
        yClose[i] = 49;
        yVolume[i] = 70;
        i++;
        x[i] = createDate(2001, 1, 31, 12, 00);
        yHigh[i] = 53;
        yLow[i] = 39;
        yOpen[i] = 52;
        yClose[i] = 47;
        yVolume[i] = 60;
        i++;
        x[i] = createDate(2001, 2, 01, 12, 00);
        yHigh[i] = 51;
        yLow[i] = 30;
        yOpen[i] = 45;
        yClose[i] = 47;
        yVolume[i] = 90;
        i++;
        x[i] = createDate(2001, 2, 02, 12, 00);
        yHigh[i] = 47;
        yLow[i] = 30;
        yOpen[i] = 34;
        yClose[i] = 46;
        yVolume[i] = 100;
        i++;
        x[i] = createDate(2001, 2, 03, 12, 00);
        yHigh[i] = 57;
        yLow[i] = 37;
        yOpen[i] = 44;
        yClose[i] = 56;
        yVolume[i] = 20;
        i++;
        x[i] = createDate(2001, 2, 04, 12, 00);
        yHigh[i] = 49;
        yLow[i] = 40;
        yOpen[i] = 47;
        yClose[i] = 44;
        yVolume[i] = 50;
        i++;
        x[i] = createDate(2001, 2, 05, 12, 00);
        yHigh[i] = 46;
        yLow[i] = 38;
        yOpen[i] = 43;
        yClose[i] = 40;
        yVolume[i] = 70;
        i++;
        x[i] = createDate(2001, 2, 06, 12, 00);
        yHigh[i] = 55;
        yLow[i] = 38;
        yOpen[i] = 39;
        yClose[i] = 53;
        yVolume[i] = 120;
        i++;
        x[i] = createDate(2001, 2, 07, 12, 00);
        yHigh[i] = 50;
        yLow[i] = 33;
        yOpen[i] = 37;
        yClose[i] = 37;
        yVolume[i] = 140;
        i++;
        x[i] = createDate(2001, 2, 8, 12, 00);
        yHigh[i] = 59;
        yLow[i] = 34;
        yOpen[i] = 57;
        yClose[i] = 43;
        yVolume[i] = 70;
        i++;
        x[i] = createDate(2001, 2, 9, 12, 00);
        yHigh[i] = 48;
        yLow[i] = 39;
        yOpen[i] = 46;
        yClose[i] = 47;
        yVolume[i] = 70;
        i++;
        x[i] = createDate(2001, 2, 10, 12, 00);
        yHigh[i] = 55;
        yLow[i] = 30;
        yOpen[i] = 37;
        yClose[i] = 30;
        yVolume[i] = 30;
        i++;
        x[i] = createDate(2001, 2, 11, 12, 00);
        yHigh[i] = 60;
        yLow[i] = 32;
        yOpen[i] = 56;
        yClose[i] = 36;
        yVolume[i] = 70;
        i++;
        x[i] = createDate(2001, 2, 12, 12, 00);
        yHigh[i] = 56;
        yLow[i] = 42;
        yOpen[i] = 53;
        yClose[i] = 54;
        yVolume[i] = 40;
        i++;
        x[i] = createDate(2001, 2, 13, 12, 00);
        yHigh[i] = 49;
        yLow[i] = 42;
        yOpen[i] = 45;
        yClose[i] = 42;
        yVolume[i] = 90;
        i++;
        x[i] = createDate(2001, 2, 14, 12, 00);
        yHigh[i] = 55;
        yLow[i] = 42;
        yOpen[i] = 47;
        yClose[i] = 54;
        yVolume[i] = 70;
        i++;
        x[i] = createDate(2001, 2, 15, 12, 00);
        yHigh[i] = 49;
        yLow[i] = 35;
        yOpen[i] = 38;
        yClose[i] = 35;
        yVolume[i] = 20;
        i++;
        x[i] = createDate(2001, 2, 16, 12, 00);
        yHigh[i] = 47;
        yLow[i] = 38;
        yOpen[i] = 43;
        yClose[i] = 42;
        yVolume[i] = 10;
        i++;
        x[i] = createDate(2001, 2, 17, 12, 00);
        yHigh[i] = 53;
        yLow[i] = 42;
        yOpen[i] = 47;
        yClose[i] = 48;
        yVolume[i] = 20;
        i++;
        x[i] = createDate(2001, 2, 18, 12, 00);
        yHigh[i] = 47;
        yLow[i] = 44;
        yOpen[i] = 46;
        yClose[i] = 44;
        yVolume[i] = 30;
        i++;
        x[i] = createDate(2001, 2, 19, 12, 00);
        yHigh[i] = 46;
        yLow[i] = 40;
        yOpen[i] = 43;
        yClose[i] = 44;
        yVolume[i] = 50;
        i++;
        x[i] = createDate(2001, 2, 20, 12, 00);
        yHigh[i] = 48;
        yLow[i] = 41;
        yOpen[i] = 46;
        yClose[i] = 41;
        yVolume[i] = 100;

        // A single row keyed "Series 1". Its columns are filled in date order by the loop below.
        SingleRowDataset dataset = new SingleRowDataset();
        dataset.addRowKey("Series 1");
        dataset.addRowData();

        for (int j = 0; j < x.length; j++) {
            // The constructor takes open before high and low, so the arrays are passed in a
            // different order from the one they were assigned in.
            dataset.addData(0, new OHLCChartData(x[j], yOpen[j], yHigh[j], yLow[j], yClose[j], yVolume[j]));
        }

        return dataset;
    }

    /**
     * Synchronized because every caller shares the static CALENDAR. Without it, concurrent calls
     * could mix one call's fields into another's.
     */
    public static synchronized Date createDate(int yyyy, int month, int day, int hour, int min) {
        Date d;
        // clear() resets every field, including seconds and milliseconds. Without it, values left
        // from an earlier set or from the current time could leak into the result. It makes each
        // Date fall exactly on the given minute, in the default time zone.
        CALENDAR.clear();
        // Calendar months are zero-based, so a month argument of 1 becomes January (0).
        CALENDAR.set(yyyy, month - 1, day, hour, min);
        d = CALENDAR.getTime();
        return d;
    }

    /**
     * Two rows of ten values each, grouped into 10 bins over the range 2.0 to 8.0. The result is
     * printed, not asserted.
     */
    public void testConvertNumberDatasetToHistogramDataset() {
        DefaultMatrixDataset dataset = new DefaultMatrixDataset();
        dataset.addRowData(2);
        dataset.addRowKey("row1");
        dataset.addRowKey("row2");
        dataset.addColKey("col1");
        dataset.addColKey("col2");
        // Row 0 values lie between about 3.97 and 5.65. Row 1 values run from about 4.52 to 8.51.
        double[] arr1 = new double[]{5.268648197663169, 5.547892181710289, 4.350442895506268, 3.970834052956798,
                         5.543989017181159, 5.653558139818796, 5.202756490040096, 4.13554937079308,
                         5.583472171214038, 4.380578391675992};
        double[] arr2 = new double[]{5.903144182421148, 8.50942094716272, 7.518903724233105, 6.960091324306387,
                         7.436867212137108, 7.288022197296113, 5.145019587606281, 4.5177327626804695,
                         7.354289352215293, 5.315277840027929};

        for (int i = 0; i < arr1.length; i++) {
            dataset.addData(0, new NumberChartData(arr1[i]));
        }
        // arr2 also has ten values, so bounding this loop by arr1.length still covers all of it.
        for (int i = 0; i < arr1.length; i++) {
            dataset.addData(1, new NumberChartData(arr2[i]));
        }

        // With 10 bins over [2.0, 8.0], each bin is (8.0 - 2.0) / 10 = 0.6 wide.
        IMatrixDataset histogram = DatasetUtil.convertToHistogramDataset(dataset, 10, 2.0, 8.0, HistogramType.FREQUENCY);
        int rows = histogram.getRowCount();
        int cols = histogram.getColumnCount();

        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {
                // Each histogram cell is cast to IntervalXYNumberChartData, and its toString
                // output is printed, one row per line.
                IntervalXYNumberChartData data = (IntervalXYNumberChartData) histogram.getData(i, j);
                System.out.print(new StringBuffer().append(data).append("  ").toString());
            }
            System.out.println();
        }

    }
}
