/*
 * Formats java.util.Date values as text through a SimpleDateFormat built once from a locale and a
 * mask. The locale and mask are fixed at construction and feed equals, hashCode and toString along
 * with the derived format object. The two mask constants give a date-time layout and a date-only
 * layout.
 */
package com.welmeren.xychart.format;

import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.HashcodeUtil;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatter implements IFormatter,Serializable {
  
  private static final long serialVersionUID = -8049160336426759787L;
  
  public static final String DATE_MASK_LONG = "yyyy-MM-dd HH:mm:ss";
  
  public static final String DATE_MASK_SHORT = "yyyy-MM-dd";
  
  private Locale locale;
  
  private String mask;
  
  private SimpleDateFormat format;
  
  /**
   * Takes the default locale at the moment of construction, so later changes to the default do not
   * affect this instance.
   */
  public DateFormatter(String mask){
    this(Locale.getDefault(),mask);
  }
  
  /**
   * Both arguments are checked before the SimpleDateFormat is built, so a null never reaches its
   * constructor.
   */
  public DateFormatter(Locale locale,String mask){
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
  
  public Locale getLocale(){
    return this.locale;
  }
  
  public String getMask(){
    return this.mask;
  }
  
  public SimpleDateFormat getFormat(){
    return this.format;
  }
  
  /**
   * Null gives an empty string. Any other value is cast to Date, so a non-Date value throws
   * ClassCastException. repeatIndex is ignored.
   */
  public String format(Object value,int repeatIndex){
    if(value == null){
      return "";
    }
    Date date = (Date)value;
    return format.format(date);
  }
  
  public boolean equals(Object object){
    if(this == object){
      return true;
    }
    if(!(object instanceof DateFormatter)){
      return false;
    }
    DateFormatter that = (DateFormatter)object;
    if(!EqualsUtil.equals(this.locale,that.locale)){
      return false;
    }
    if(!EqualsUtil.equals(this.mask,that.mask)){
      return false;
    }
    if(!EqualsUtil.equals(this.format,that.format)){
      return false;
    }
    return true;
  }
  
  /**
   * Starts from the locale hash plus 29 times the mask hash, then multiplies by 37 and adds the
   * format's hash.
   */
  public int hashCode(){
    int result = locale.hashCode();
    result = result + 29 * mask.hashCode();
    result = 37 * result + HashcodeUtil.hashCode(format);
    return result;
  }
  
  public String toString(){
    return new StringBuffer()
        .append("[locale=").append(this.locale)
        .append(",mask=").append(this.mask).append("]").toString();
  }

}
