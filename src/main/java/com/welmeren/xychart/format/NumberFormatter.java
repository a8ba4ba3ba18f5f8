/*
 * Formats numbers, or text that parses as a double, through a DecimalFormat built from a locale
 * and a mask. The locale and mask are fixed at construction and decide equality, hashing and
 * toString.
 */
package com.welmeren.xychart.format;

import com.welmeren.xychart.util.EqualsUtil;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class NumberFormatter implements IFormatter,Serializable {
	
	private static final long serialVersionUID = -6255602964483109291L;
	
	private Locale locale;
	
	private String mask;
	
	private DecimalFormat format;

	/**
	 * Takes the default locale at construction time.
	 */
	public NumberFormatter(String mask) {
		this(Locale.getDefault(), mask);
	}

	/**
	 * Unlike the chart-data formatters, this class uses the given locale's symbols. For example, a
	 * locale with a comma decimal separator renders 2.5 with a comma.
	 */
	public NumberFormatter(Locale locale,String mask) {
		if(locale == null){
			throw new IllegalArgumentException("Null 'locale' argument.");
		}
		if(mask == null){
			throw new IllegalArgumentException("Null 'mask' argument.");
		}
		this.locale = locale;
		this.mask 	= mask;
		this.format = (DecimalFormat)NumberFormat.getInstance(locale);
		this.format.applyPattern(mask);
	}
	
	public Locale getLocale(){
		return this.locale;
	}
	
	public String getMask(){
		return this.mask;
	}
	
  public DecimalFormat getFormat(){
    return this.format;
  }
	
	/**
	 * Every Number goes through doubleValue, so a long above 2^53 can lose its low digits. Text
	 * such as "2.5" with mask "#.##" gives "2.5". Unparseable text and null both give an empty
	 * string.
	 */
	public String format(Object value,int repeatIndex){
	  if(value == null){
	    return "";
	  }else if(value instanceof Number){
      Number num = (Number)value;
      return this.format.format(num.doubleValue());
    }else{
      try{
        String txt = value.toString();
        double num = Double.parseDouble(txt);
        return this.format.format(num);
      }catch(NumberFormatException e){
        return "";
      }
    }
	}

	/**
	 * The format field is left out here and in hashCode because it is built from the locale and
	 * the mask.
	 */
	public boolean equals(Object object) {
		if (object == this) {
			return true;
		}
		if(!(object instanceof NumberFormatter)){
			return false;
		}
		NumberFormatter that = (NumberFormatter)object;
		if(!EqualsUtil.equals(this.locale,that.locale)){
		  return false;
		}
		if(!EqualsUtil.equals(this.mask,that.mask)){
		  return false;
		}
		return true;
	}
	
	public int hashCode(){
	  int result = this.locale.hashCode();
	  result = result + 29 * this.mask.hashCode();
	  return result;
	}
	
	public String toString(){
	  return new StringBuffer()
	      .append("[locale=").append(this.locale)
	      .append(",mask=").append(this.mask).append("]").toString();
	}

}
