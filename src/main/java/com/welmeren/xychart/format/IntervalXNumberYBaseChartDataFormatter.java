/*
 * Renders an interval-x, number-y chart data cell as "(startX,endX,y)", with a separate
 * DecimalFormat for each of the three numbers. The formats are built once from masks in the
 * constructor. format looks up the cell in the dataset and returns null when the cell holds
 * something else. The four-argument format comes from the adapter and returns null.
 */
package com.welmeren.xychart.format;

import com.welmeren.xychart.data.IntervalXNumberYBaseChartData;
import com.welmeren.xychart.dataset.IMatrixDataset;
import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class IntervalXNumberYBaseChartDataFormatter 
extends AbstractChartDataFormatterAdapter 
implements IChartDataFormatter,Cloneable,Serializable {

  private static final long serialVersionUID = 5591486090077456413L;
  
  /**
   * The three formats are created from NumberFormat.getInstance(), so symbols such as the decimal
   * separator follow the default locale.
   */
  private DecimalFormat startXFormat;

  private DecimalFormat endXFormat;
  
  private DecimalFormat yFormat;

  /**
   * All three masks are checked for null before any format is built. A malformed pattern makes
   * applyPattern throw IllegalArgumentException.
   */
  public IntervalXNumberYBaseChartDataFormatter(String startXMask,String endXMask,String yMask){
    if(startXMask == null){
      throw new IllegalArgumentException("Null 'startXMask' argument.");
    }
    if(endXMask == null){
      throw new IllegalArgumentException("Null 'endXMask' argument.");
    }
    if(yMask == null){
      throw new IllegalArgumentException("Null 'yMask' argument.");
    }
    this.startXFormat = (DecimalFormat)NumberFormat.getInstance();
    this.startXFormat.applyPattern(startXMask);
    this.endXFormat = (DecimalFormat)NumberFormat.getInstance();
    this.endXFormat.applyPattern(endXMask);
    this.yFormat = (DecimalFormat)NumberFormat.getInstance();
    this.yFormat.applyPattern(yMask);
  }
  
  /**
   * The row and column must be non-negative. Any other range check is left to dataset.getData.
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
    // A null cell or a cell of another type falls through to return null rather than throwing.
    if(obj != null && obj instanceof IntervalXNumberYBaseChartData){
      IntervalXNumberYBaseChartData data = (IntervalXNumberYBaseChartData)obj;
      // With masks "0.0", "0.0" and "0", start 1, end 2.5 and y 3 give "(1.0,2.5,3)".
      StringBuffer buf = new StringBuffer(30);
      buf.append("(").append(startXFormat.format(data.getStartXValue()));
      buf.append(",").append(endXFormat.format(data.getEndXValue()));
      buf.append(",").append(yFormat.format(data.getYValue()));
      buf.append(")");
      return buf.toString();
    }
    return null;
  }
  
  /**
   * Two instances are equal when all three DecimalFormats are equal, which compares their patterns
   * and symbols rather than the masks as given.
   */
  public boolean equals(Object object){
    if(this == object){
      return true;
    }
    if(!(object instanceof IntervalXNumberYBaseChartDataFormatter)){
      return false;
    }
    IntervalXNumberYBaseChartDataFormatter that = 
        (IntervalXNumberYBaseChartDataFormatter)object;
    if(!EqualsUtil.equals(this.startXFormat,that.startXFormat)){
      return false;
    }
    if(!EqualsUtil.equals(this.endXFormat,that.endXFormat)){
      return false;
    }
    if(!EqualsUtil.equals(this.yFormat,that.yFormat)){
      return false;
    }
    return true;
  }

  /**
   * Object.clone is shallow, so the copy shares the same DecimalFormat instances with the
   * original.
   */
  @Override
  protected Object clone() throws CloneNotSupportedException {
    return super.clone();
  }
  
  /**
   * Folds the three format hashes in field order, with 37 as the multiplier.
   */
  public int hashCode() {
    int result = HashcodeUtil.hashCode(this.startXFormat);
    result = 37 * result + HashcodeUtil.hashCode(this.endXFormat);
    result = 37 * result + HashcodeUtil.hashCode(this.yFormat);
    return result;
  }
  
  public String toString(){
    return new StringBuffer()
        .append("[startXFormat=").append(this.startXFormat)
        .append(",endXFormat=").append(this.endXFormat)
        .append(",startYFormat=").append(this.yFormat)
        .append("]").toString();
  }
  
}
