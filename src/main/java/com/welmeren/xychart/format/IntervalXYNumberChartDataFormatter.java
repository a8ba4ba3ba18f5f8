/*
 * Renders an interval-x, interval-y chart data cell as "(startX,endX,startY,endY)", with its own
 * DecimalFormat for each bound. The formats are built once from four masks. format fetches the
 * dataset cell and returns null when it is not of the matching type. The inherited four-argument
 * format returns null, and equals, hashCode and toString all work on the four formats.
 */
package com.welmeren.xychart.format;

import com.welmeren.xychart.data.IntervalXYNumberChartData;
import com.welmeren.xychart.dataset.IMatrixDataset;
import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class IntervalXYNumberChartDataFormatter 
extends AbstractChartDataFormatterAdapter
implements IChartDataFormatter,Cloneable,Serializable {
  
  private static final long serialVersionUID = -7769356301783300948L;
  
  /**
   * Each format comes from NumberFormat.getInstance(), so its grouping and decimal symbols follow
   * the default locale at construction.
   */
  private DecimalFormat startXFormat;

  private DecimalFormat endXFormat;
  
  private DecimalFormat startYFormat;

  private DecimalFormat endYFormat;

  /**
   * Every mask is checked for null before any format is created, so a failed call leaves no
   * partial state. An invalid pattern makes applyPattern throw IllegalArgumentException.
   */
  public IntervalXYNumberChartDataFormatter(String startXMask,String endXMask,String startYMask,String endYMask){
    if(startXMask == null){
      throw new IllegalArgumentException("Null 'startXMask' argument.");
    }
    if(endXMask == null){
      throw new IllegalArgumentException("Null 'endXMask' argument.");
    }
    if(startYMask == null){
      throw new IllegalArgumentException("Null 'startYMask' argument.");
    }
    if(endYMask == null){
      throw new IllegalArgumentException("Null 'endYMask' argument.");
    }
    this.startXFormat = (DecimalFormat)NumberFormat.getInstance();
    this.startXFormat.applyPattern(startXMask);
    this.endXFormat = (DecimalFormat)NumberFormat.getInstance();
    this.endXFormat.applyPattern(endXMask);
    this.startYFormat = (DecimalFormat)NumberFormat.getInstance();
    this.startYFormat.applyPattern(startYMask);
    this.endYFormat = (DecimalFormat)NumberFormat.getInstance();
    this.endYFormat.applyPattern(endYMask);
  }
  
  /**
   * The row and column must be non-negative. Checking the upper bounds is left to the dataset.
   */
  public String format(IMatrixDataset dataset,int row,int column){
    if(dataset == null){
      throw new IllegalArgumentException("Null 'dataset' argument.");
    }
    if(row < 0){
      throw new IllegalArgumentException("Must be 'row'>=0.");
    }
    if(column < 0){
      throw new IllegalArgumentException("Must be 'column'>=0.");
    }
    Object obj = dataset.getData(row,column);
    // Null cells and cells of other types both end in return null, so callers must handle null
    // instead of catching an exception.
    if(obj != null && obj instanceof IntervalXYNumberChartData){
      IntervalXYNumberChartData data = (IntervalXYNumberChartData)obj;
      // With all masks "0.#", the bounds 1, 2, 0.5 and 4.25 give "(1,2,0.5,4.3)". DecimalFormat
      // rounds half-even by default, and 4.25 becomes 4.2 only under exact decimal input.
      StringBuffer buf = new StringBuffer(30);
      buf.append("(").append(startXFormat.format(data.getStartXValue()));
      buf.append(",").append(endXFormat.format(data.getEndXValue()));
      buf.append(",").append(startYFormat.format(data.getStartYValue()));
      buf.append(",").append(endYFormat.format(data.getEndYValue()));
      buf.append(")");
      return buf.toString();
    }
    return null;
  }
  
  /**
   * Two instances are equal when all four DecimalFormats are equal pairwise, in field order.
   */
  public boolean equals(Object object){
    if(this == object){
      return true;
    }
    if(!(object instanceof IntervalXYNumberChartDataFormatter)){
      return false;
    }
    IntervalXYNumberChartDataFormatter that = 
        (IntervalXYNumberChartDataFormatter)object;
    if(!EqualsUtil.equals(this.startXFormat,that.startXFormat)){
      return false;
    }
    if(!EqualsUtil.equals(this.endXFormat,that.endXFormat)){
      return false;
    }
    if(!EqualsUtil.equals(this.startYFormat,that.startYFormat)){
      return false;
    }
    if(!EqualsUtil.equals(this.endYFormat,that.endYFormat)){
      return false;
    }
    return true;
  }

  /**
   * Object.clone copies field references, so a clone and its original share the four DecimalFormat
   * objects.
   */
  @Override
  protected Object clone() throws CloneNotSupportedException {
    return super.clone();
  }
  
  /**
   * Combines the four format hashes in the same order equals checks them, multiplying by 37 at
   * each step.
   */
  public int hashCode() {
    int result = HashcodeUtil.hashCode(this.startXFormat);
    result = 37 * result + HashcodeUtil.hashCode(this.endXFormat);
    result = 37 * result + HashcodeUtil.hashCode(this.startYFormat);
    result = 37 * result + HashcodeUtil.hashCode(this.endYFormat);
    return result;
  }
  
  public String toString(){
    return new StringBuffer()
        .append("[startXFormat=").append(this.startXFormat)
        .append(",endXFormat=").append(this.endXFormat)
        .append(",startYFormat=").append(this.startYFormat)
        .append(",endYFormat=").append(this.endYFormat)
        .append("]").toString();
  }
  
}
