/*
 * Base for chart-data formatters whose two format variants both return null, so a subclass
 * overrides only the variant it supports.
 */
package com.welmeren.xychart.format;

import com.welmeren.xychart.dataset.IMatrixDataset;

public abstract class AbstractChartDataFormatterAdapter implements IChartDataFormatter {
  
  public String format(IMatrixDataset dataset,int row,int column){
    return null;
  }
  
  public String format(IMatrixDataset dataset, int row,int column,int legendIndex){
    return null;
  }
  
}
