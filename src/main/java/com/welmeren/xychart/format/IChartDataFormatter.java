/*
 * Contract for turning the dataset entry at a row and column into display text, optionally with an
 * extra index.
 */
package com.welmeren.xychart.format;

import com.welmeren.xychart.dataset.IMatrixDataset;

public interface IChartDataFormatter {

  public String format(IMatrixDataset dataset,int row,int column);
  
  public String format(IMatrixDataset dataset, int row,int column,int index);
  
}
