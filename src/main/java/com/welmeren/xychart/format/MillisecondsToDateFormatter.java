/*
 * Formats a millisecond count as a date through a SimpleDateFormat fixed at construction from a
 * locale and a mask. Numbers are used directly, and other values are parsed as base-10 longs
 * first. Equality and hashing depend only on the locale and the mask.
 */
package com.welmeren.xychart.format;

import com.welmeren.xychart.util.EqualsUtil;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MillisecondsToDateFormatter implements IFormatter,Serializable {

  private static final long serialVersionUID = 6497265622117653748L;
  
  public static final String DATE_MASK_LONG = "yyyy-MM-dd HH:mm:ss";
  
  public static final String DATE_MASK_SHORT = "yyyy-MM-dd";
  
  private Locale locale;
  
  private String mask;
  
  private SimpleDateFormat format;
  
  /**
   * Takes the default locale at construction time.
   */
  public MillisecondsToDateFormatter(String mask){
    this(Locale.getDefault(),mask);
  }
  
  /**
   * Nulls are rejected before the SimpleDateFormat is built.
   */
  public MillisecondsToDateFormatter(Locale locale,String mask){
    if(locale == null){
      throw new IllegalArgumentException("Null 'locale' argument.");
    }
    if(mask == null){
      throw new IllegalArgumentException("Null 'mask' argument.");
    }
    this.locale = locale;
    this.mask   = mask;
    this.format = new SimpleDateFormat(mask,locale);
  }
  
  /**
   * Null gives an empty string. A Number is truncated by longValue, so 1999.9 becomes 1999 ms, and
   * is read as milliseconds since the epoch.
   */
  public String format(Object value,int repeatIndex){
    if(value == null){
      return "";
    }
    if(value instanceof Number){
      Number num = (Number)value;
      return format.format(new Date(num.longValue()));
    }else{
      // Text such as "0" is parsed and formatted as the epoch instant. Text that does not parse as
      // a long, such as "abc" or "12.5", comes back unchanged.
      String txt = value.toString();
      long ms = 0;
      try{
        ms = Long.parseLong(txt,10);
      }catch(NumberFormatException e){
        return txt;
      }
      return format.format(new Date(ms));
    }
  }
  
  /**
   * The format field is left out here and in hashCode because it is built from the locale and the
   * mask.
   */
  public boolean equals(Object object){
    if(this == object){
      return true;
    }
    if(!(object instanceof MillisecondsToDateFormatter)){
      return false;
    }
    MillisecondsToDateFormatter that = (MillisecondsToDateFormatter)object;
    if(!EqualsUtil.equals(this.locale,that.locale)){
      return false;
    }
    if(!EqualsUtil.equals(this.mask,that.mask)){
      return false;
    }
    return true;
  }
  
  public int hashCode(){
    int result = locale.hashCode();
    result = result + 29 * mask.hashCode();
    return result;
  }
  
  public String toString(){
    return new StringBuffer()
        .append("[locale=").append(this.locale)
        .append(",mask=").append(this.mask).append("]").toString();
  }
  
}
