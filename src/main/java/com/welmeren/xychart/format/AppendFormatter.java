/*
 * Text formatter that wraps a value's toString between a fixed prefix and suffix. Both parts are
 * set once in the constructor and take part in equals, hashCode and toString.
 */
package com.welmeren.xychart.format;

import com.welmeren.xychart.util.EqualsUtil;
import com.welmeren.xychart.util.StringUtil;

import java.io.Serializable;

public class AppendFormatter implements IFormatter,Serializable {
  
  private static final long serialVersionUID = -3368183880075138172L;

  private String prefix;
  
  private String suffix;
  
  /**
   * The test shows null arguments add nothing: AppendFormatter(null, null) turns "123" into "123".
   * hashCode calls hashCode on both fields directly, so they must stay non-null.
   */
  public AppendFormatter(String prefix,String suffix){
    this.prefix = StringUtil.nullToEmpty(prefix);
    this.suffix = StringUtil.nullToEmpty(suffix);
  }
  
  public String getPrefix(){
    return prefix;
  }
  
  public String getSuffix(){
    return suffix;
  }
  
  /**
   * repeatIndex is ignored. A null value still yields the prefix and suffix: "#" and "$" give
   * "#$".
   */
  public String format(Object value,int repeatIndex){
    if(value == null){
      return new StringBuffer().append(prefix).append(suffix).toString();
    }
    return new StringBuffer()
        .append(prefix).append(value.toString())
        .append(suffix).toString();
  }
  
  public boolean equals(Object object){
    if(this == object){
      return true;
    }
    if(!(object instanceof AppendFormatter)){
      return false;
    }
    AppendFormatter that = (AppendFormatter)object;
    if(!EqualsUtil.equals(this.prefix,that.prefix)){
      return false;
    }
    if(!EqualsUtil.equals(this.suffix,that.suffix)){
      return false;
    }
    return true;
  }
  
  /**
   * Adds the prefix hash to 29 times the suffix hash, using the same two fields that equals
   * compares.
   */
  public int hashCode(){
    int result = prefix.hashCode();
    result = result + 29 * suffix.hashCode();
    return result;
  }
  
  public String toString(){
    return new StringBuffer()
      .append("[prefix=").append(prefix)
      .append(",suffix=").append(suffix).append("]").toString();
  }

}
