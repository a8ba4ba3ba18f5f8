/*
 * Contract for turning one value into text, given a repeat index.
 */
package com.welmeren.xychart.format;

public interface IFormatter {
  
  public String format(Object value,int repeatIndex);
  
}
