/*
 * Static helpers that read an IMatrixDataset (rows of IChartData cells), a value array or a point
 * list, and derive what a chart needs: a stacked-bar y range, lowest and highest items, a pie
 * total, histogram bins, moving averages, sampled function points and an item's cell position. The
 * class has no fields, so no state carries over between calls. The histogram methods come in
 * pairs: the form without bounds finds the smallest and largest non-NaN value, then hands them to
 * the form that takes explicit bounds. Cells of the wrong type raise InvalidChartDataException or
 * IllegalArgumentException rather than being skipped.
 */
package com.welmeren.xychart.util;

import com.welmeren.xychart.constant.HistogramType;
import com.welmeren.xychart.data.DateNumberChartData;
import com.welmeren.xychart.data.IChartData;
import com.welmeren.xychart.data.IntervalXYNumberChartData;
import com.welmeren.xychart.data.NumberChartData;
import com.welmeren.xychart.data.OHLCChartData;
import com.welmeren.xychart.data.XYNumberChartData;
import com.welmeren.xychart.dataset.DefaultMatrixDataset;
import com.welmeren.xychart.dataset.IMatrixDataset;
import com.welmeren.xychart.dataset.SingleRowDataset;
import com.welmeren.xychart.exception.InvalidChartDataException;
import com.welmeren.xychart.function.IFunction;
import com.welmeren.xychart.range.NumberRange;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Declared abstract and holding only static methods, so it is used through the class name and
 * never instantiated.
 */
public abstract class DatasetUtil
{
  /**
   * Stacked bars put positive values above zero and negative values below it. The range therefore
   * spans the largest positive sum and the smallest negative sum found at any one x. Sums continue
   * only while x equals the previous x, so this relies on the data's natural ordering placing
   * equal x values next to each other. Example: (1,3),(1,-2),(1,4),(2,-5) gives sums +7 and -2 at
   * x=1 and -5 at x=2, so the range is [-5,7].
   */
  public static NumberRange getDatasetYRangeForStackBarRender(
          IMatrixDataset dataset)
  {
    double minValue = Double.NaN;
    double maxValue = Double.NaN;

    List allDataList = new ArrayList();

    int rowCount = dataset.getRowCount();
    int cols = dataset.getColumnCount();
    for (int i = 0; i < rowCount; ++i)
    {
      /**
       * 顺序查找每个数据，保证相等x值的数据先后顺序不变
       */
      if (i == 0)
        allDataList = new ArrayList(rowCount * cols);

      int currRowCols = dataset.getColumnCount(i);
      for (int j = 0; j < currRowCols; ++j)
      {
        Object data = dataset.getData(i, j);
        if (data != null)
        {
          // Null cells are skipped, but any other type stops the whole calculation, because every
          // kept item is later cast to XYNumberChartData.
          if (!(data instanceof XYNumberChartData))
            throw new InvalidChartDataException("Invalid chart data type," +
                    "musts be 'XYNumberChartData'.");

          allDataList.add(data);
        }
      }
    }

    // Sorting by the items' own compareTo groups equal x values together; the loop below depends
    // on that.
    Collections.sort(allDataList);

    // NaN never equals any number, so the first valid point always takes the new-group branch.
    double lastX = Double.NaN;
    // Starting both bounds at zero means the range always contains zero, even when every sum has
    // the same sign.
    maxValue = 0.0;
    minValue = 0.0;
    double positiveTotalY = 0.0;
    double negativeTotalY = 0.0;
    for (int i = 0; i < allDataList.size(); ++i)
    {
      XYNumberChartData numberData = (XYNumberChartData) allDataList.get(i);
      double xValue = numberData.getX();
      double yValue = numberData.getY();
      // A point with NaN in x or y is skipped without closing the current group, so equal-x points
      // on either side of it still add up together.
      if (Double.isNaN(xValue) || Double.isNaN(yValue))
        continue;

      if (xValue == lastX)
      {
        if (yValue >= 0.0)
          positiveTotalY += yValue;
        else
          negativeTotalY += yValue;
      }
      else
      {
        // The x changed, so the previous group's sums are folded into the bounds before the sums
        // restart from this point.
        maxValue = Math.max(maxValue, positiveTotalY);
        minValue = Math.min(minValue, negativeTotalY);
        if (yValue >= 0.0)
        {
          positiveTotalY = yValue;
          negativeTotalY = 0.0;
        }
        else
        {
          positiveTotalY = 0.0;
          negativeTotalY = yValue;
        }
        lastX = xValue;
      }
    }
    // The last group is never followed by a new x, so its sums are folded in here.
    maxValue = Math.max(maxValue, positiveTotalY);
    minValue = Math.min(minValue, negativeTotalY);

    if (Double.isNaN(minValue))
      minValue = 0.0;
    if (Double.isNaN(maxValue))
      maxValue = 0.0;

    return new NumberRange(minValue, maxValue);
  }

  /**
   * 获得二维数据集中的最大和最小数据
   */
  public static IChartData[] getMinAndMaxValue(IMatrixDataset dataset,
                                               Comparator comp)
  {
    // A single pass over every non-null cell. The comparator is used if one is given, otherwise
    // the items' compareTo. Both tests are strict, so on ties the first item met in
    // row-then-column order is kept. If the dataset is null or holds no items, both slots of the
    // result are null.
    IChartData minValue = null;
    IChartData maxValue = null;
    if (dataset != null)
    {
      int rowCount = dataset.getRowCount();
      for (int i = 0; i < rowCount; ++i)
      {
        int currRowCols = dataset.getColumnCount(i);
        for (int j = 0; j < currRowCols; ++j)
        {
          IChartData data = dataset.getData(i, j);
          if (data == null)
            continue;

          if (minValue == null)
            minValue = data;
          else if (comp != null)
          {
            if (comp.compare(minValue, data) > 0)
              minValue = data;
          }
          else if (minValue.compareTo(data) > 0)
          {
            minValue = data;
          }

          if (maxValue == null)
            maxValue = data;
          else if (comp != null)
          {
            if (comp.compare(maxValue, data) < 0)
              maxValue = data;
          }
          else if (maxValue.compareTo(data) < 0)
          {
            maxValue = data;
          }
        }
      }
    }
    return new IChartData[] {minValue, maxValue};
  }

  /**
   * Builds one output row per source row, with the same column keys. Each cell holds the date of
   * the source OHLC item and the average of its close over the last averageLen columns. Rejects
   * averageLen of zero or less.
   */
  public static IMatrixDataset createMovingAverageOHLCDataset(
          IMatrixDataset sourceDataset, String rowKeyPrefix,
          String rowKeySuffix, int averageLen)
  {
    if (sourceDataset == null)
      return null;
    if (averageLen <= 0)
      throw new IllegalArgumentException(
              "Argument 'averageLen' must be >=0.");

    DefaultMatrixDataset result = new DefaultMatrixDataset();

    int colCount = sourceDataset.getColumnCount();
    for (int i = 0; i < colCount; ++i)
    {
      result.addColKey(sourceDataset.getColKey(i));
    }

    int rowCount = sourceDataset.getRowCount();
    // Only when both affixes are empty are the source row keys reused as they are; otherwise a
    // null prefix or suffix is treated as empty text.
    if (StringUtil.isEmpty(rowKeyPrefix) &&
        StringUtil.isEmpty(rowKeySuffix))
    {
      for (int i = 0; i < rowCount; ++i)
        result.addRowKey(sourceDataset.getRowKey(i));
    }
    else
    {
      for (int i = 0; i < rowCount; ++i)
        result.addRowKey(new StringBuffer().append(
                StringUtil.nullToEmpty(rowKeyPrefix)).
                append(sourceDataset.getRowKey(i)).
                append(StringUtil.nullToEmpty(rowKeySuffix)).toString());
    }

    // Ring buffer of the last averageLen closes, cleared at the start of each row so that rows
    // never mix.
    double[] arr = new double[averageLen];
    for (int i = 0; i < rowCount; ++i)
    {
      for (int j = 0; j < averageLen; ++j)
      {
        arr[j] = 0.0;
      }

      result.addRowData();

      double total = 0.0;
      int currRowCols = sourceDataset.getColumnCount(i);
      for (int j = 0; j < currRowCols; ++j)
      {
        // The slot at j % averageLen holds the value from exactly averageLen columns back, which
        // is the one leaving the window.
        int currIndex = j % averageLen;
        Object data = sourceDataset.getData(i, j);
        if (data != null && (data instanceof OHLCChartData))
        {
          OHLCChartData ohlc = (OHLCChartData) data;
          Date date = ohlc.getDate();
          double close = ohlc.getClose();
          // Running total: drop the outgoing close and add the new one, so each column costs
          // constant time.
          total = total - arr[currIndex] + close;
          arr[currIndex] = close;

          // Divides by min(j+1, averageLen). With averageLen 3 and closes 10,20,30,40 this gives
          // 10/1=10, 30/2=15, 60/3=20, then (60-10+40)/3=30.
          double average = total / ((j + 1) < averageLen ? (j + 1) : averageLen);
          result.addData(i, new DateNumberChartData(date, new Double(average)));
        }
        else
        {
          // A missing or non-OHLC cell adds zero to the window and produces a null output cell,
          // but its position still counts in later divisors.
          total -= arr[currIndex];
          arr[currIndex] = 0.0;
          result.addData(i, null);
        }
      }
    }
    return result;
  }

  /**
   * Sorts every non-null cell by natural ordering and returns the first and the last. Nulls were
   * never added to the list, so each search loop stops at its first element. An empty dataset
   * yields {null, null}.
   */
  public static IChartData[] findMinAndMaxChartData(IMatrixDataset dataset)
  {
    if (dataset == null)
      throw new IllegalArgumentException("Null 'dataset' argument");

    int rows = dataset.getRowCount();
    List allDatas = new ArrayList();
    for (int i = 0; i < rows; ++i)
    {
      int currRowCols = dataset.getColumnCount(i);
      for (int j = 0; j < currRowCols; ++j)
      {
        IChartData data = dataset.getData(i, j);
        if (data != null)
        {
          allDatas.add(data);
        }
      }
    }
    Collections.sort(allDatas);

    IChartData[] result = new IChartData[2];
    int size = allDatas.size();
    for (int i = 0; i < size; ++i)
    {
      Object obj = allDatas.get(i);
      if (obj != null)
      {
        result[0] = (IChartData) obj;
        break;
      }
    }
    for (int i = size - 1; i >= 0; --i)
    {
      Object obj = allDatas.get(i);

      if (obj != null)
      {
        result[1] = (IChartData) obj;
        break;
      }
    }
    return result;
  }

  /**
   * Only the first row is read. NaN, zero and negative values add nothing, so the total covers
   * just the positive slices. A dataset with no rows gives 0.
   */
  public static double calculateDatasetTotalForPieChart(SingleRowDataset dataset)
  {
    if (dataset == null)
      throw new IllegalArgumentException("Null 'dataset' argument.");

    double totalValue = 0.0;
    int rows = dataset.getRowCount();
    if (rows > 0)
    {
      int currRowCols = dataset.getColumnCount(0);
      for (int i = 0; i < currRowCols; ++i)
      {
        IChartData chartData = dataset.getData(0, i);
        if (chartData != null)
        {
          if (!(chartData instanceof NumberChartData))
            throw new IllegalArgumentException("Data must be " +
                    "'NumberChartData'.");
          NumberChartData data = (NumberChartData) chartData;
          double value = data.getValue();
          if (!Double.isNaN(value) && (value > 0.0))
            totalValue += value;
        }
      }
    }
    return totalValue;
  }

  /**
   * The bounds are taken over all rows, so every row of the result shares the same bin edges. If
   * no value is usable, both bounds stay NaN and are passed on unchanged.
   */
  public static IMatrixDataset convertToHistogramDataset(
          IMatrixDataset dataset, int bins, HistogramType type)
  {
    if (dataset == null)
      throw new IllegalArgumentException("Null 'dataset' argument");

    int rows = dataset.getRowCount();
    double minValue = Double.NaN;
    double maxValue = Double.NaN;
    for (int i = 0; i < rows; ++i)
    {
      int currRowCols = dataset.getColumnCount(i);
      for (int j = 0; j < currRowCols; ++j)
      {
        IChartData chartData = dataset.getData(i, j);
        if (chartData != null)
        {
          if (!(chartData instanceof NumberChartData))
            throw new IllegalArgumentException("Data must be " +
                    "'NumberChartData'.");
          double value = ((NumberChartData)chartData).getValue();
          if (!Double.isNaN(value))
          {
            if (Double.isNaN(minValue))
              minValue = value;
            else
              minValue = Math.min(minValue, value);

            if (Double.isNaN(maxValue))
              maxValue = value;
            else
              maxValue = Math.max(maxValue, value);
          }
        }
      }
    }

    return convertToHistogramDataset(dataset, bins, minValue, maxValue, type);
  }

  /**
   * Each output row holds bins IntervalXYNumberChartData cells, one per bin, spanning x from the
   * bin's lower edge to its upper edge and y from 0 to the bin's height.
   */
  public static IMatrixDataset convertToHistogramDataset(
          IMatrixDataset dataset, int bins, double minimum, double maximum,
          HistogramType type)
  {
    if (dataset == null)
      throw new IllegalArgumentException("Null 'dataset' argument");

    if (bins < 1)
      throw new IllegalArgumentException("The 'bins' value must be at " +
              "least 1.");

    if (type == null)
      throw new IllegalArgumentException("Null 'type' argument");

    // Maps the type to 1, 2 or 3. Any other HistogramType leaves -1, and then every bin height
    // stays NaN.
    int intType = -1;
    if (type.equals(HistogramType.FREQUENCY))
      intType = 1;
    if (type.equals(HistogramType.RELATIVE_FREQUENCY))
      intType = 2;
    if (type.equals(HistogramType.SCALE_AREA_TO_1))
      intType = 3;

    DefaultMatrixDataset result = new DefaultMatrixDataset();

    int rows = dataset.getRowCount();
    int cols = dataset.getColumnCount();

    for (int i = 0; i < cols; ++i)
    {
      result.addColKey(dataset.getColKey(i));
    }

    // binWidth is computed before a zero range is replaced by 1. If every value is equal, the bins
    // have zero width, while the index division below still uses 1 and avoids dividing by zero.
    double binLength = maximum - minimum;
    double binWidth = binLength / bins;
    if (binLength == 0.0)
      binLength = 1.0;

    double lower = minimum;
    double upper = Double.NaN;
    ArrayList binList = new ArrayList(bins);
    // Each bin is {lower, upper, count}. The last bin ends exactly at maximum instead of a
    // computed edge, so rounding cannot leave a gap. Example: minimum 0, maximum 10, 4 bins give
    // edges 0, 2.5, 5, 7.5, 10.
    for (int k = 0; k < bins; ++k)
    {
      double[] histogram = null;
      if (k == (bins - 1))
      {
        histogram = new double[] {lower, maximum, 0.0};
      }
      else
      {
        upper = minimum + (k + 1) * binWidth;
        histogram = new double[] {lower, upper, 0.0};
        lower = upper;
      }

      binList.add(histogram);
    }

    for (int i = 0; i < rows; ++i)
    {
      result.addRowData();
      result.addRowKey(dataset.getRowKey(i));

      // each row counts into its own copy of the bins
      List newBinList = new ArrayList(bins);
      for (int k = 0; k < bins; ++k)
        newBinList.add(((double[])binList.get(k)).clone());

      int currRowCols = dataset.getColumnCount(i);
      for (int j = 0; j < currRowCols; ++j)
      {
        IChartData chartData = dataset.getData(i, j);
        if (chartData != null)
        {
          if (!(chartData instanceof NumberChartData))
            throw new IllegalArgumentException("Data must be "
                    + "'NumberChartData'.");

          NumberChartData data = (NumberChartData) chartData;
          double value = data.getValue();
          if (!Double.isNaN(value))
          {
            // Values at or above maximum go to the last bin; values below minimum clamp to bin 0.
            // With the example edges, 6 gives fraction 0.6, then 0.6*4=2.4, so bin 2; 10 goes to
            // bin 3; -3 goes to bin 0.
            int binIndex = bins - 1;
            if (value < maximum)
            {
              double fraction = (value - minimum) / binLength;
              if (fraction < 0.0)
                fraction = 0.0;
              binIndex = (int) (fraction * bins);
              if (binIndex >= bins)
                binIndex = bins - 1;
            }

            double[] bin = (double[])newBinList.get(binIndex);
            bin[2] = bin[2] + 1;
          }
        }
      }

      for (int k = 0; k < bins; ++k)
      {
        double[] bin = (double[])newBinList.get(k);
        double endY = Double.NaN;
        if (intType == 1)
          endY = bin[2];
        else if (intType == 2)
        {
          // The divisor is the row's cell count, not the number of values actually placed in bins.
          int colLen = dataset.getColumnCount(i);
          if (colLen == 0)
            endY = 0.0;
          else
            endY = bin[2] / colLen;
        }
        else if (intType == 3)
        {
          // Dividing by count times bin width makes the bar areas of a row sum to the share of the
          // row's cells that were placed in bins.
          int colLen = dataset.getColumnCount(i);
          if (colLen == 0)
            endY = 0.0;
          else
            endY = bin[2] / (colLen * binWidth);
        }

        IntervalXYNumberChartData xydata =
                new IntervalXYNumberChartData(bin[0], bin[1], 0.0, endY);
        result.addData(i, xydata);
      }
    }

    return result;
  }

  /**
   * Same binning as the dataset form, applied to one flat array of values and returning the bins
   * directly.
   */
  public static IntervalXYNumberChartData[] convertToHistogramData(
          double[] values, int bins, HistogramType type)
  {
    if (values == null)
      throw new IllegalArgumentException("Null 'values' argument");

    double minValue = Double.NaN;
    double maxValue = Double.NaN;

    for (int i = 0; i < values.length; ++i)
    {
      double value = values[i];
      if (!Double.isNaN(value))
      {
        if (Double.isNaN(minValue))
          minValue = value;
        else
          minValue = Math.min(minValue, value);

        if (Double.isNaN(maxValue))
          maxValue = value;
        else
          maxValue = Math.max(maxValue, value);
      }
    }

    return convertToHistogramData(values, bins, minValue, maxValue, type);
  }

  public static IntervalXYNumberChartData[] convertToHistogramData(
          double[] values, int bins, double minimum, double maximum,
          HistogramType type)
  {
    if (values == null)
      throw new IllegalArgumentException("Null 'values' argument");

    if (bins < 1)
      throw new IllegalArgumentException("The 'bins' value must be at " +
              "least 1.");

    if (type == null)
      throw new IllegalArgumentException("Null 'type' argument");

    // An empty array returns null rather than an empty array, but only after the other arguments
    // have passed their checks.
    if (values.length == 0)
      return null;

    int intType = -1;
    if (type.equals(HistogramType.FREQUENCY))
      intType = 1;
    if (type.equals(HistogramType.RELATIVE_FREQUENCY))
      intType = 2;
    if (type.equals(HistogramType.SCALE_AREA_TO_1))
      intType = 3;

    double binLength = maximum - minimum;
    double binWidth = binLength / bins;
    if (binLength == 0.0)
      binLength = 1.0;

    double lower = minimum;
    double upper = Double.NaN;
    ArrayList binList = new ArrayList(bins);
    for (int k = 0; k < bins; ++k)
    {
      double[] histogram = null;
      if (k == (bins - 1))
      {
        histogram = new double[] {lower, maximum, 0.0};
      }
      else
      {
        upper = minimum + (k + 1) * binWidth;
        histogram = new double[] {lower, upper, 0.0};
        lower = upper;
      }

      binList.add(histogram);
    }

    for (int i = 0; i < values.length; ++i)
    {
      double value = values[i];
      if (!Double.isNaN(value))
      {
        int binIndex = bins - 1;
        if (value < maximum)
        {
          // Same index rule as in the dataset form: values at or above maximum land in the last
          // bin, and values below minimum are clamped into the first.
          double fraction = (value - minimum) / binLength;
          if (fraction < 0.0)
            fraction = 0.0;
          binIndex = (int) (fraction * bins);
          if (binIndex >= bins)
            binIndex = bins - 1;
        }

        double[] bin = (double[])binList.get(binIndex);
        bin[2] = bin[2] + 1;
      }
    }

    IntervalXYNumberChartData[] datas = new IntervalXYNumberChartData[bins];
    for (int i = 0; i < bins; ++i)
    {
      double[] bin = (double[])binList.get(i);
      double endY = Double.NaN;
      if (intType == 1)
        endY = bin[2];
      else if (intType == 2)
      {
        if (values.length == 0)
          endY = 0.0;
        else
          endY = bin[2] / values.length;
      }
      else if (intType == 3)
      {
        if (values.length == 0)
          endY = 0.0;
        else
          endY = bin[2] / (values.length * binWidth);
      }
      datas[i] = new IntervalXYNumberChartData(bin[0], bin[1], 0.0, endY);
    }
    return datas;
  }

  /**
   * Returns samples+1 points, with both ends included. Example: start 0, end 1, samples 4 gives x
   * = 0, 0.25, 0.5, 0.75, 1.
   */
  public static XYNumberChartData[] getDatasByFunction(IFunction function,
                                                       double start, double end,
                                                       int samples)
  {
    if (function == null)
      throw new IllegalArgumentException("Null 'function' argument.");
    if (start >= end)
      throw new IllegalArgumentException("Requires 'start' < 'end'.");
    if (samples < 2)
      throw new IllegalArgumentException("Requires 'samples' > 1");

    XYNumberChartData[] datas = new XYNumberChartData[samples + 1];
    double step = (end - start) / samples;
    for (int i = 0; i <= samples; ++i)
    {
      // Each x is computed from start and i rather than by adding step repeatedly, so rounding
      // error does not build up along the range.
      double x = start + step * i;
      datas[i] = new XYNumberChartData(x, function.getY(x));
    }
    return datas;
  }

  /**
   * 计算XY坐标图数据的移动平均线
   * @param xyNumberData XYNumberChartData数据列表
   * @param skip 前面忽略多少个点不计算平均值
   * @param averageLen 平均期数
   */
  public static XYNumberChartData[] calculateMovingAverageDatas(
          List xyNumberData, int skip, int averageLen)
  {
    // Trailing average for each index i from the end down to skip, over the indices i-averageLen+1
    // to i. Result entries below skip, or for points with a NaN x, stay null. NaN y values are
    // left out of both the sum and the count.
    if (xyNumberData == null)
      throw new IllegalArgumentException("Null 'xyNumberData' argument");

    if (averageLen < 1)
      throw new IllegalArgumentException("'averageLen' must be greater " +
              "than or equal to 1.");

    int size = xyNumberData.size();
    for (int i = 0; i < size; ++i)
    {
      // Every element must be an XYNumberChartData; a null element fails this test too.
      if (!(xyNumberData.get(i) instanceof XYNumberChartData))
        throw new IllegalArgumentException("Elements in 'xyNumberData' " +
                "must be XYNumberChartData.");
    }

    XYNumberChartData result[] = new XYNumberChartData[size];
    XYNumberChartData sourceDatas[] =
            (XYNumberChartData[]) xyNumberData.toArray(new XYNumberChartData[0]);
    for (int i = size - 1; i >= skip; --i)
    {
      XYNumberChartData source = sourceDatas[i];
      if (source == null || Double.isNaN(source.getX()))
        continue;

      double currY = source.getY();
      double total = 0.0;
      int count = 0;
      // Example with averageLen 3 and y values 2, NaN, 4, 6: index 3 averages 6 and 4 to give 5,
      // index 2 averages 4 and 2 to give 3, index 1 gives 2 from index 0 alone, and index 0 gives
      // 2.
      if (!Double.isNaN(currY))
      {
        total = currY;
        ++count;
      }

      for (int j = 1; j <= (averageLen - 1); ++j)
      {
        int idx = i - j;
        if (idx < 0)
          /**
           * 没有数据时就丢弃
           */
          continue;

        XYNumberChartData nextData = sourceDatas[idx];
        if (nextData == null)
          continue;

        double nextY = nextData.getY();
        if (!Double.isNaN(nextY))
        {
          total += nextY;
          ++count;
        }
      }

      double average = Double.NaN;
      // If every y in the window is NaN, count stays 0 and the average is NaN instead of a
      // division by zero.
      if (count != 0)
        average = total / count;

      result[i] = new XYNumberChartData(source.getX(), average);
    }
    return result;
  }

  /**
   * Treats x as millisecond timestamps. The window is bounded both by averageLen points and by
   * averageLen days. Averages start skipDays days after the first point whose x is not NaN.
   */
  public static XYNumberChartData[] calculateDateMovingAverageDatas(
          List xyNumberData, int skipDays, int averageLen)
  {
    if (xyNumberData == null)
      throw new IllegalArgumentException("Null 'xyNumberData' argument");

    if (averageLen < 1)
      throw new IllegalArgumentException("'averageLen' must be greater " +
              "than or equal to 1.");

    int size = xyNumberData.size();
    for (int i = 0; i < size; ++i)
    {
      if (!(xyNumberData.get(i) instanceof XYNumberChartData))
        throw new IllegalArgumentException("Elements in 'xyNumberData' " +
                "must be XYNumberChartData.");
    }

    XYNumberChartData result[] = new XYNumberChartData[size];
    XYNumberChartData sourceDatas[] =
            (XYNumberChartData[])xyNumberData.toArray(new XYNumberChartData[0]);

    // If every x is NaN, the start stays at 0 plus the skipped days.
    double baseX = 0.0;
    for (int i = 0; i < size; ++i)
    {
      XYNumberChartData source = sourceDatas[i];
      double x = source.getX();
      if (!Double.isNaN(x))
      {
        baseX = x;
        break;
      }
    }

    // 86,400,000 fits in an int, so this product does not overflow before it is widened to long.
    long oneDayInMills = 1000 * 60 * 60 * 24;
    long averageDayInMills = oneDayInMills * averageLen;
    baseX += oneDayInMills * skipDays;

    for (int i = size - 1; i >= 0; --i)
    {
      XYNumberChartData source = sourceDatas[i];
      double currX = source.getX();
      if (source == null || Double.isNaN(currX))
        continue;

      // Returning at the first point before the start assumes x rises along the list. Every
      // earlier entry of the result is left null.
      if (currX < baseX)
        return result;

      double currY = source.getY();
      double total = 0.0;
      int count = 0;
      if (!Double.isNaN(currY))
      {
        total = currY;
        ++count;
      }

      for (int j = 1; j <= (averageLen - 1); ++j)
      {
        int idx = i - j;
        if (idx < 0)
          /**
           * 没有数据时就丢弃
           */
          continue;

        XYNumberChartData nextData = sourceDatas[idx];
        if (nextData == null)
          continue;

        double nextX = nextData.getX();
        if (Double.isNaN(nextX))
          continue;

        // With averageLen 3, a point at day 10 includes a neighbour at day 8 (2 days apart) but
        // stops at day 7 (3 days apart). Older neighbours are not examined after that.
        if (currX - nextX >= averageDayInMills)
          break;

        double nextY = nextData.getY();
        if (!Double.isNaN(nextY))
        {
          total += nextY;
          ++count;
        }
      }

      double average = Double.NaN;
      if (count != 0)
        average = total / count;

      result[i] = new XYNumberChartData(currX, average);
    }
    return result;
  }

  /**
   * Compares by identity (==), not equals, and returns the first {row, column} that holds the very
   * same object, or null if none does. Every row is scanned up to the dataset-wide column count. A
   * null data argument matches the first cell for which getData returns null.
   */
  public static int[] findDataPosition(IMatrixDataset dataset,
                                       IChartData data)
  {
    if (dataset == null)
      throw new IllegalArgumentException("Null 'dataset' argument");

    int rowCount = dataset.getRowCount();
    int colCount = dataset.getColumnCount();
    for (int m = 0; m < rowCount; ++m)
    {
      for (int n = 0; n < colCount; ++n)
      {
        if (data == dataset.getData(m, n))
          return new int[] {m, n};
      }
    }
    return null;
  }

}
