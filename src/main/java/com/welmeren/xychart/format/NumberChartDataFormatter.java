/*
 * Formats a number chart data cell with a single DecimalFormat built from a mask. format fetches
 * the cell at a row and column and returns null when the cell is not number chart data. The
 * four-argument variant is inherited and returns null.
 */
package com.welmeren.xychart.format;

import com.welmeren.xychart.data.NumberChartData;
import com.welmeren.xychart.dataset.IMatrixDataset;
import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class NumberChartDataFormatter 
extends AbstractChartDataFormatterAdapter
implements IChartDataFormatter, Cloneable, Serializable {

  private static final long serialVersionUID = -7192012279400974875L;

  /**
   * Created from NumberFormat.getInstance(), so its decimal and grouping symbols follow the
   * default locale. getFormat hands out this same instance, so changes made through it affect
   * later formatting.
   */
  private DecimalFormat format;
  
  /**
   * A null mask is rejected, and an invalid pattern makes applyPattern throw
   * IllegalArgumentException.
   */
  public NumberChartDataFormatter(String mask) {
    if(mask == null){
      throw new IllegalArgumentException("Null 'mask' argument.");
    }
    this.format = (DecimalFormat)NumberFormat.getInstance();
    this.format.applyPattern(mask);
  }
  
  public DecimalFormat getFormat(){
    return this.format;
  }
  
  /**
   * Negative indices are rejected here, and upper bounds are left to dataset.getData. A null cell
   * or a cell of another type returns null.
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
    if(obj != null && obj instanceof NumberChartData){
      return format.format(((NumberChartData)obj).getValue());
    }
    return null;
  }
  
  public boolean equals(Object object){
    if(this == object){
      return true;
    }
    if(!(object instanceof NumberChartDataFormatter)){
      return false;
    }
    NumberChartDataFormatter that = (NumberChartDataFormatter)object;
    if(!EqualsUtil.equals(this.format,that.format)){
      return false;
    }
    return true;
  }

  /**
   * Object.clone is shallow, so the clone shares the DecimalFormat.
   */
  @Override
  protected Object clone() throws CloneNotSupportedException {
    return super.clone();
  }
  
  /**
   * Consistent with equals, which compares only the format.
   */
  public int hashCode() {
    return HashcodeUtil.hashCode(this.format);
  }
  
  public String toString(){
    return new StringBuffer()
        .append("[format=").append(this.format).append("]").toString();
  }
  
}
